package com.dorlevex.familyphotoframe.comman;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that can draw an outline (stroke) around its letters and carries one shadow.
 */
public class CustomTextView extends AppCompatTextView {

    private float strokeWidth = 0f;
    private int strokeColor;
    // Set while onDraw swaps the text colour for the stroke, so that swap does not redraw again.
    private boolean drawingStroke = false;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Removes the shadow. */
    public void clearShadow() {
        setShadowLayer(0f, 0f, 0f, 0);
    }

    /** Sets the shadow: blur radius and x/y offsets in pixels, and its colour. */
    public void setShadow(float radius, float dx, float dy, int color) {
        setShadowLayer(radius, dx, dy, color);
    }

    /** Outlines the letters with a stroke of the given width in dp; 0 removes it. */
    public void setStroke(float width, int color) {
        strokeWidth = width * getResources().getDisplayMetrics().density;
        strokeColor = color;
        invalidate();
    }

    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth <= 0f) {
            super.onDraw(canvas);
            return;
        }
        // The outline is drawn first, then the letters in their own colour over it.
        drawingStroke = true;
        ColorStateList textColors = getTextColors();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        setTextColor(strokeColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        super.onDraw(canvas);
        drawingStroke = false;
    }
}
