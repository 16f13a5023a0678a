package com.dorlevex.familyphotoframe.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An image sticker. It starts as a 120dp box at the top-left of its container, shaped to the
 * bitmap's aspect ratio.
 */
public class StickerImageView extends StickerView {

    private static final int SIZE_DP = 120;

    public StickerImageView(Context context) {
        super(context, new ImageView(context), SIZE_DP, SIZE_DP);
        ((ImageView) mainView).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /** Shows the bitmap and fits the box to its aspect ratio, longest side 120dp. */
    public void setImageBitmap(Bitmap bitmap) {
        ((ImageView) mainView).setImageBitmap(bitmap);
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            float size = SIZE_DP * getResources().getDisplayMetrics().density;
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            if (ratio >= 1f) {
                setContentSize(size, size / ratio);
            } else {
                setContentSize(size * ratio, size);
            }
        }
    }
}
