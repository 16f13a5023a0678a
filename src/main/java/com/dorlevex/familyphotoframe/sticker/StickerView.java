package com.dorlevex.familyphotoframe.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A sticker laid over the collage. A drag moves it, the handle at the bottom-right corner resizes
 * and rotates it around its centre, and a tap on the handle at the top-left corner removes it from
 * its parent. The border and both handles are drawn in code and hidden by setControlItemsHidden(true),
 * so a saved image shows only the content; touching the sticker again shows them.
 */
public abstract class StickerView extends FrameLayout {

    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_SCALE = 2;
    private static final int MODE_DELETE = 3;

    /** The content, inset by the handle radius on every side so the handles fit inside. */
    protected final View mainView;
    protected final float handleRadius;
    private final float minContentSize;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean controlItemsHidden = false;

    private int touchMode = MODE_NONE;
    private float lastRawX;
    private float lastRawY;
    // Start of a resize/rotate gesture, in the parent's coordinates.
    private float centerX;
    private float centerY;
    private float startDistance;
    private float startAngle;
    private float startRotation;
    private float startContentWidth;
    private float startContentHeight;

    protected StickerView(Context context, View mainView, int contentWidthDp, int contentHeightDp) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        this.handleRadius = 12 * density;
        this.minContentSize = 24 * density;
        this.mainView = mainView;
        int inset = (int) handleRadius;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(inset, inset, inset, inset);
        addView(mainView, params);
        // Taken over by addView on the container, which converts it to its own LayoutParams.
        setLayoutParams(new ViewGroup.LayoutParams((int) (contentWidthDp * density) + 2 * inset,
                (int) (contentHeightDp * density) + 2 * inset));

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(2 * density);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setColor(Color.BLACK);
    }

    /**
     * Hides (true) or shows (false) the border and the delete and resize handles. Hidden handles
     * also stop reacting to touches.
     */
    public void setControlItemsHidden(boolean hidden) {
        controlItemsHidden = hidden;
        invalidate();
    }

    /** Sets the content size in pixels; the handles keep their size around it. */
    protected void setContentSize(float width, float height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) (width + 2 * handleRadius);
        params.height = (int) (height + 2 * handleRadius);
        setLayoutParams(params);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (controlItemsHidden) {
            return;
        }
        float r = handleRadius;
        float right = getWidth() - r;
        float bottom = getHeight() - r;
        canvas.drawRect(r, r, right, bottom, borderPaint);
        // Delete handle: a cross in the top-left circle.
        float arm = r * 0.4f;
        canvas.drawCircle(r, r, r, handlePaint);
        canvas.drawLine(r - arm, r - arm, r + arm, r + arm, iconPaint);
        canvas.drawLine(r - arm, r + arm, r + arm, r - arm, iconPaint);
        // Resize/rotate handle: a diagonal double arrow in the bottom-right circle.
        canvas.drawCircle(right, bottom, r, handlePaint);
        canvas.drawLine(right - arm, bottom - arm, right + arm, bottom + arm, iconPaint);
        canvas.drawLine(right + arm, bottom + arm, right + arm, bottom, iconPaint);
        canvas.drawLine(right + arm, bottom + arm, right, bottom + arm, iconPaint);
        canvas.drawLine(right - arm, bottom - arm, right - arm, bottom, iconPaint);
        canvas.drawLine(right - arm, bottom - arm, right, bottom - arm, iconPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The content never handles touches itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // getX/getY are local to this view, with its rotation already undone.
                if (!controlItemsHidden && isOnHandle(event, handleRadius, handleRadius)) {
                    touchMode = MODE_DELETE;
                } else if (!controlItemsHidden && isOnHandle(event, getWidth() - handleRadius, getHeight() - handleRadius)) {
                    startScale(event);
                } else {
                    touchMode = MODE_MOVE;
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                setControlItemsHidden(false);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_MOVE) {
                    setX(getX() + event.getRawX() - lastRawX);
                    setY(getY() + event.getRawY() - lastRawY);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                } else if (touchMode == MODE_SCALE) {
                    scale(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The sticker is removed when the finger is lifted from the delete handle.
                if (touchMode == MODE_DELETE && isOnHandle(event, handleRadius, handleRadius)
                        && getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                touchMode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchMode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    private boolean isOnHandle(MotionEvent event, float handleX, float handleY) {
        return Math.hypot(event.getX() - handleX, event.getY() - handleY) <= handleRadius * 1.5f;
    }

    private void startScale(MotionEvent event) {
        touchMode = MODE_SCALE;
        centerX = getX() + getWidth() / 2f;
        centerY = getY() + getHeight() / 2f;
        float[] point = inParent(event);
        float dx = point[0] - centerX;
        float dy = point[1] - centerY;
        startDistance = (float) Math.hypot(dx, dy);
        startAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        startRotation = getRotation();
        startContentWidth = getWidth() - 2 * handleRadius;
        startContentHeight = getHeight() - 2 * handleRadius;
    }

    private void scale(MotionEvent event) {
        float[] point = inParent(event);
        float dx = point[0] - centerX;
        float dy = point[1] - centerY;
        float factor = (float) Math.hypot(dx, dy) / Math.max(startDistance, 1f);
        // The smaller side never gets below minContentSize.
        factor = Math.max(factor, minContentSize / Math.max(Math.min(startContentWidth, startContentHeight), 1f));
        float width = startContentWidth * factor;
        float height = startContentHeight * factor;
        setContentSize(width, height);
        // Keeps the centre in place; the rotation pivot is the centre by default.
        setX(centerX - (width + 2 * handleRadius) / 2f);
        setY(centerY - (height + 2 * handleRadius) / 2f);
        setRotation(startRotation + (float) Math.toDegrees(Math.atan2(dy, dx)) - startAngle);
    }

    /** The touch point in the parent's coordinates. */
    private float[] inParent(MotionEvent event) {
        int[] location = new int[2];
        ((View) getParent()).getLocationOnScreen(location);
        return new float[]{event.getRawX() - location[0], event.getRawY() - location[1]};
    }
}
