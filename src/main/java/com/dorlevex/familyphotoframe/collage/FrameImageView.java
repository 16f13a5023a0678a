package com.dorlevex.familyphotoframe.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo view of a frame, whose drawing cache BasePhotoActivity.saveRotatedView rotates and
 * saves.
 */
public class FrameImageView extends ImageView {

    public FrameImageView(Context context) {
        super(context);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
