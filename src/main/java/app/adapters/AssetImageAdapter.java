/*
 * Shows one image per file name from an asset folder, read through the context's AssetManager and
 * decoded again on every bind. Row positions follow the order of fileNames, and each tap passes
 * the bound position to the subclass's onItemClick.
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

import java.io.InputStream;

import com.dorlevex.familyphotoframe.R;

/**
 * Lists the images of an asset folder; a tap on a row calls onItemClick with its position.
 */
public abstract class AssetImageAdapter extends RecyclerView.Adapter<AssetImageAdapter.ImageViewHolder> {

    public AssetManager assets;
    public LayoutInflater inflater;
    /**
     * The array is kept, not copied; its order fixes row positions and its length is the item
     * count.
     */
    public String[] fileNames;
    /**
     * Joined with a slash to each name, so folder "frames" and name "a.png" open "frames/a.png".
     */
    public String folder;

    public AssetImageAdapter(Context context, String[] fileNames, String folder) {
        this.fileNames = fileNames;
        this.folder = folder;
        assets = context.getAssets();
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void onItemClick(int position);

    /**
     * Decodes the file at position; null where it cannot be read.
     */
    public Bitmap decode(int position) {
        // The catch covers Exception, so a missing file or a position outside the array also gives
        // null instead of throwing.
        try (InputStream in = assets.open(folder + "/" + fileNames[position])) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.asset_image_list, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        // Decodes the full file on the main thread at every bind, with no cache; a null result
        // leaves the row empty.
        holder.imageView.setImageBitmap(decode(position));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passes the position captured when this row was bound.
                onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileNames.length;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_view);
        }
    }
}
