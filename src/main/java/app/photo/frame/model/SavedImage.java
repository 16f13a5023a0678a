package app.photo.frame.model;

/**
 * One image file saved by ShareImageActivity, shown as a row of SavedImageListAdapter.
 */
public class SavedImage {
    public String path;

    public SavedImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
