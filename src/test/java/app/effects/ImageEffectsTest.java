package app.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageEffectsTest {

    @Test
    public void effectsReplaceEachOtherAndTheFirstEntryRestoresThePhoto() {
        Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3080C0);
        ImageView slot = new ImageView(RuntimeEnvironment.getApplication());
        slot.setImageBitmap(photo);

        ImageEffects.applySepia(slot);
        Bitmap sepia = shown(slot);
        assertEquals(20, sepia.getWidth());
        assertEquals(10, sepia.getHeight());
        assertNotEquals(photo.getPixel(5, 5), sepia.getPixel(5, 5));
        // A second effect starts again from the photo, so sepia twice equals sepia once.
        ImageEffects.applyGotham(slot);
        assertNotEquals(sepia.getPixel(5, 5), shown(slot).getPixel(5, 5));
        ImageEffects.applySepia(slot);
        assertEquals(sepia.getPixel(5, 5), shown(slot).getPixel(5, 5));

        ImageEffects.applyFilter0(slot);
        assertSame(photo, shown(slot));
        assertEquals(0xFF3080C0, photo.getPixel(5, 5));
    }

    private static Bitmap shown(ImageView slot) {
        return ((BitmapDrawable) slot.getDrawable()).getBitmap();
    }
}
