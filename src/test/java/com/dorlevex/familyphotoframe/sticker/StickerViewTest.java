package com.dorlevex.familyphotoframe.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void layout(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 1000, 1000);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragMovesStickerInItsContainer() {
        RelativeLayout container = new RelativeLayout(context);
        StickerImageView sticker = new StickerImageView(context);
        sticker.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        container.addView(sticker);
        layout(container);

        float x = sticker.getWidth() / 2f;
        float y = sticker.getHeight() / 2f;
        touch(container, MotionEvent.ACTION_DOWN, x, y);
        touch(container, MotionEvent.ACTION_MOVE, x + 50, y + 30);
        touch(container, MotionEvent.ACTION_UP, x + 50, y + 30);

        assertEquals(50f, sticker.getX(), 0.01f);
        assertEquals(30f, sticker.getY(), 0.01f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hiddenControlItemsAreNotDrawn() {
        StickerTextView sticker = new StickerTextView(context);
        sticker.setText("Hi");
        RelativeLayout container = new RelativeLayout(context);
        container.addView(sticker);
        layout(container);
        int r = (int) sticker.handleRadius;
        int right = sticker.getWidth() - r;
        int bottom = sticker.getHeight() - r;

        Bitmap shown = draw(sticker);
        assertNotEquals(Color.TRANSPARENT, shown.getPixel(r - 2, r));
        assertNotEquals(Color.TRANSPARENT, shown.getPixel(right + 2, bottom));

        sticker.setControlItemsHidden(true);
        Bitmap hidden = draw(sticker);
        assertEquals(Color.TRANSPARENT, hidden.getPixel(r - 2, r));
        assertEquals(Color.TRANSPARENT, hidden.getPixel(right + 2, bottom));
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
