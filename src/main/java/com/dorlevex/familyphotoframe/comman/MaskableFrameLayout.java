package com.dorlevex.familyphotoframe.comman;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * A FrameLayout whose whole drawing (background, children, foreground) is clipped by a mask
 * drawable stretched over the view. Where the mask is transparent the view is transparent, and
 * where it is partly transparent the content is too. Without a mask it draws as a FrameLayout.
 */
public class MaskableFrameLayout extends FrameLayout {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mask;

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** Sets the mask from a drawable resource, for example R.drawable.mask_heart. */
    public void setMask(int drawableRes) {
        mask = ContextCompat.getDrawable(getContext(), drawableRes);
        // Without a background a ViewGroup skips draw() and calls dispatchDraw() alone.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mask == null) {
            super.draw(canvas);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int content = canvas.saveLayer(0, 0, width, height, null);
        super.draw(canvas);
        // The mask goes into its own layer, which is then merged with DST_IN: the content keeps
        // only the mask's alpha.
        int masked = canvas.saveLayer(0, 0, width, height, maskPaint);
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);
        canvas.restoreToCount(masked);
        canvas.restoreToCount(content);
    }
}
