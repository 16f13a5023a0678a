/*
 * Shows image files from an assets folder as a RecyclerView of thumbnails and hands the tapped
 * image to the hosting Context as a freshly decoded bitmap. The constructor keeps the AssetManager
 * and casts the Context to StickerSelectListener. Each bind decodes folder + "/" + name into the
 * row's ImageView. A tap decodes the same file again, stores it in currentBitmap through the
 * static setter and passes it to the listener. The listener receives only the bitmap, not the
 * row's index.
 */
package app.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

import java.io.InputStream;

public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerViewHolder> {

    public AssetManager assets;
    public LayoutInflater inflater;
    public String[] fileNames;

    public String folder;
    public StickerSelectListener listener;
    /**
     * Last bitmap decoded by either a bind or a tap. Its value depends on which of these happened
     * most recently, not on which row was tapped last.
     */
    public Bitmap  currentBitmap;

    public StickerListAdapter(Context context, String[] fileNames, String folder){
        this.fileNames = fileNames;
        this.folder = folder;
        this.inflater = LayoutInflater.from(context);
        assets = context.getAssets();

        try {
            // Throws with a fixed message when the Context does not implement
            // StickerSelectListener.
            this.listener = (StickerSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activtiy class on method not found");
        }
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.strcker_list, parent, false);
        StickerViewHolder viewHolder = new StickerViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, final int position) {

        try {
            // With folder "stickers" and name "s1.png" the asset path is "stickers/s1.png". If
            // opening or decoding fails, the stack trace is printed and the holder keeps its
            // previous image.
            InputStream ims = assets.open(folder+"/"+fileNames[position]);

            currentBitmap = BitmapFactory.decodeStream(ims);
            ims.close();
            holder.imageView.setImageBitmap(currentBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    InputStream ims = assets.open(folder+"/"+fileNames[position]);

                    // Decoding again on tap gives the listener this row's image, because later
                    // binds may already have overwritten currentBitmap.
                    setCurrentBitmap(StickerListAdapter.this, BitmapFactory.decodeStream(ims));
                    ims.close();
                    // Unlike the mask list, nothing is refreshed after a tap; only the listener is
                    // told.
                    listener.onStickerSelected(getCurrentBitmap(StickerListAdapter.this));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileNames.length;
    }

    public interface StickerSelectListener {
        void onStickerSelected(Bitmap bitmap);
    }

    public class StickerViewHolder extends  RecyclerView.ViewHolder{

        public ImageView imageView;
        public StickerViewHolder(View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.img_view);
        }
    }

    /**
     * Static accessor that returns the given adapter's currentBitmap; the click handler reads the
     * tapped image through it.
     */
    public static Bitmap getCurrentBitmap(StickerListAdapter adapter) {
        return adapter.currentBitmap;
    }

    /**
     * Stores the bitmap in the given adapter and returns the same bitmap.
     */
    public static Bitmap setCurrentBitmap(StickerListAdapter adapter, Bitmap bitmap) {
        adapter.currentBitmap = bitmap;
        return bitmap;
    }
}
