package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Lists the blend images of an asset folder. A tap decodes the chosen file and passes the bitmap
 * to the context.
 */
public class AssetFrameAdapter extends AssetImageAdapter {

    public BitmapCallback listener;

    public AssetFrameAdapter(Context context, String[] fileNames, String folder) {
        super(context, fileNames, folder);
        this.listener = (BitmapCallback) context;
    }

    @Override
    public void onItemClick(int position) {
        listener.onBlendSelected(decode(position));
    }

    public interface BitmapCallback {
        void onBlendSelected(Bitmap bitmap);
    }
}
