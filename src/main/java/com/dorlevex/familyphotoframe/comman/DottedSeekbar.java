package com.dorlevex.familyphotoframe.comman;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

/**
 * A SeekBar that marks chosen progress values with a drawable on its track, for example the
 * positions where a setting crosses zero.
 */
public class DottedSeekbar extends SeekBar {

    private int[] dots = new int[0];
    private Drawable dotsDrawable;

    public DottedSeekbar(Context context) {
        super(context);
    }

    public DottedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The progress values to mark, each between 0 and getMax(). */
    public void setDots(int[] dots) {
        this.dots = dots;
        invalidate();
    }

    /** The drawable drawn at each dot, centred on the track. */
    public void setDotsDrawable(int drawableRes) {
        this.dotsDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotsDrawable == null || getMax() <= 0) {
            return;
        }
        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // A drawable without a size of its own (a plain shape) is drawn as a small square.
        int fallback = Math.max(1, (int) (4 * getResources().getDisplayMetrics().density));
        int width = dotsDrawable.getIntrinsicWidth() > 0 ? dotsDrawable.getIntrinsicWidth() : fallback;
        int height = dotsDrawable.getIntrinsicHeight() > 0 ? dotsDrawable.getIntrinsicHeight() : fallback;
        for (int dot : dots) {
            int x = getPaddingLeft() + trackWidth * dot / getMax();
            dotsDrawable.setBounds(x - width / 2, centerY - height / 2, x - width / 2 + width, centerY - height / 2 + height);
            dotsDrawable.draw(canvas);
        }
    }
}
