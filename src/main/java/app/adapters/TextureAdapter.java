package app.adapters;

import android.content.Context;

/**
 * Lists the background categories (one image each) of an asset folder and reports the tapped
 * position to the context.
 */
public class TextureAdapter extends AssetImageAdapter {

    public PositionSelectListener listener;

    public TextureAdapter(Context context, String[] fileNames, String folder) {
        super(context, fileNames, folder);
        this.listener = (PositionSelectListener) context;
    }

    @Override
    public void onItemClick(int position) {
        listener.onItemSelected(position);
    }

    public interface PositionSelectListener {
        void onItemSelected(int position);
    }
}
