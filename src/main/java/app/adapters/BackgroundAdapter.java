package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Lists the background images of an asset folder. A tap decodes the chosen file and passes the bitmap
 * to the context.
 */
public class BackgroundAdapter extends AssetImageAdapter {

    public BitmapSelectListener listener;

    public BackgroundAdapter(Context context, String[] fileNames, String folder) {
        super(context, fileNames, folder);
        this.listener = (BitmapSelectListener) context;
    }

    @Override
    public void onItemClick(int position) {
        listener.onBitmapSelected(decode(position));
    }

    public interface BitmapSelectListener {
        void onBitmapSelected(Bitmap bitmap);
    }
}
