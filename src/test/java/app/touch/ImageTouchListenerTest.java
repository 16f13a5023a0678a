package app.touch;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageTouchListenerTest {

    @Test
    public void dragMovesAndPinchZoomsThePhotoInItsSlot() {
        ImageView slot = new ImageView(RuntimeEnvironment.getApplication());
        slot.setScaleType(ImageView.ScaleType.FIT_XY);
        slot.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        slot.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        slot.layout(0, 0, 200, 200);
        slot.setOnTouchListener(new ImageTouchListener());

        // The photo fills the 200x200 slot at scale 2 before and after the first touch.
        touch(slot, MotionEvent.ACTION_DOWN, 50, 50);
        assertValues(slot, 2f, 0f, 0f);
        touch(slot, MotionEvent.ACTION_MOVE, 80, 90);
        touch(slot, MotionEvent.ACTION_UP, 80, 90);
        assertValues(slot, 2f, 30f, 40f);

        // Two fingers 40 px apart spread to 80 px around (100, 100): the scale doubles there.
        touch(slot, MotionEvent.ACTION_DOWN, 80, 100);
        touch2(slot, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 120);
        touch2(slot, MotionEvent.ACTION_MOVE, 60, 140);
        assertValues(slot, 4f, 2 * 30f - 100f, 2 * 40f - 100f);
    }

    private static void assertValues(ImageView slot, float scale, float dx, float dy) {
        assertEquals(ImageView.ScaleType.MATRIX, slot.getScaleType());
        float[] v = new float[9];
        slot.getImageMatrix().getValues(v);
        assertEquals(scale, v[Matrix.MSCALE_X], 0.01f);
        assertEquals(scale, v[Matrix.MSCALE_Y], 0.01f);
        assertEquals(dx, v[Matrix.MTRANS_X], 0.01f);
        assertEquals(dy, v[Matrix.MTRANS_Y], 0.01f);
    }

    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Two pointers at (x, 100) and (x2, 100). */
    private static void touch2(View v, int action, float x, float x2) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x;
        coords[0].y = 100;
        coords[1].x = x2;
        coords[1].y = 100;
        MotionEvent e = MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
