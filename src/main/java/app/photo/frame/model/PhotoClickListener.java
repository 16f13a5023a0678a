package app.photo.frame.model;

/**
 * Told by PhotoGridAdapter which photo was tapped.
 */
public interface PhotoClickListener {
    void onPhotoClick(PhotoItem item);
}
