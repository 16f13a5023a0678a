package app.photo.frame.model;

/**
 * One photo of the device, shown as a cell of PhotoGridAdapter.
 */
public class PhotoItem {
    public String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
