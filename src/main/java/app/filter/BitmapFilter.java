package app.filter;

import android.graphics.Bitmap;

/**
 * A filter from the photo-frame editor's filter list: returns a filtered bitmap of the same size.
 */
public interface BitmapFilter {

    Bitmap apply(Bitmap bitmap);
}
