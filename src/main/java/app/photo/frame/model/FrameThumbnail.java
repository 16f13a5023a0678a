package app.photo.frame.model;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

/**
 * One entry of the frame list: the thumbnail shown and the frame fragment it stands for.
 */
public class FrameThumbnail {

    public Bitmap bitmap;
    public Fragment frame;

    public FrameThumbnail(Bitmap bitmap, Fragment frame) {
        this.bitmap = bitmap;
        this.frame = frame;
    }
}
