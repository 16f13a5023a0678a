package app.effects;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapBlenderTest {

    @Test
    public void overlayBlendTintsACopyOfThePhotoAtThePhotosSize() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF404040);
        Bitmap overlay = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(0xFFFF0000);

        Bitmap result = BitmapBlender.blend(overlay, photo, PorterDuff.Mode.OVERLAY);

        assertEquals(40, result.getWidth());
        assertEquals(30, result.getHeight());
        // Dark photo channels: 2 * overlay * photo, so red doubles and green/blue go to 0.
        assertEquals(0xFF800000, result.getPixel(39, 29));
        assertEquals(0xFF404040, photo.getPixel(39, 29));
    }
}
