/*
 * Lists image files from an assets folder as a RecyclerView of choices and reports the tapped
 * index to the hosting Context. The constructor keeps the AssetManager and casts the Context to
 * RatioSelectListener. Each bind decodes folder + "/" + name into the row's ImageView. A tap on
 * the row's add button sends only that row's index, not the bitmap, to the listener.
 */
package app.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

import java.io.InputStream;

public class RatioListAdapter extends RecyclerView.Adapter<RatioListAdapter.RatioViewHolder> {

    public AssetManager assets;
    /**
     * Most recently decoded bitmap; every bind overwrites it.
     */
    public Bitmap bitmap;
    public String[] fileNames;
    public String folder;

    public LayoutInflater inflater;
    public RatioSelectListener listener;

    public RatioListAdapter(Context context, String[] fileNames, String folder){
        this.fileNames = fileNames;
        this.folder = folder;
        assets = context.getAssets();
        this.inflater = LayoutInflater.from(context);

        try {
            // Throws with a fixed message when the Context does not implement RatioSelectListener.
            this.listener = (RatioSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.ratiolist, parent, false);
        RatioViewHolder viewHolder = new RatioViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RatioViewHolder holder, final int position) {
        // The path is folder + "/" + name, so "ratio" and "r1.png" give "ratio/r1.png". Any
        // failure is logged, and the view's image is cleared.
        try (InputStream ims = assets.open(folder+"/"+fileNames[position])) {
            // decodeStream returns null for data it cannot decode. That also leaves the ImageView
            // empty, but without reaching the catch or logging anything.
            bitmap = BitmapFactory.decodeStream(ims);
            holder.imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.e("RatioListAdapter", "Could not load ratio image", e);
            holder.imageView.setImageBitmap(null);
        }
        // The click is attached to the add button rather than the image. Its position is the
        // bind-time index, and each rebind replaces the previous listener.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // listener is non-null here because the constructor either assigns the cast
                // Context or throws.
                listener.onRatioSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileNames.length;
    }

    public interface RatioSelectListener {
        void onRatioSelected(int index);
    }

    public class RatioViewHolder extends  RecyclerView.ViewHolder{
        public ImageView imageView;
        public RelativeLayout addButton;

        public RatioViewHolder(View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.img_btn);
            addButton = itemView.findViewById(R.id.add_btn);
        }
    }
}
