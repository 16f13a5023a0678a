/*
 * Shows image files from an assets folder as a RecyclerView of thumbnails and hands the tapped
 * image to the hosting Context. The constructor keeps the AssetManager and casts the Context to
 * MaskSelectListener. Each bind decodes folder + "/" + name into the row's ImageView. A tap
 * decodes the same file again, stores the bitmap in currentBitmap through the static setter, and
 * passes it with its index to the listener. It then rebinds the whole list. Both binds and taps
 * overwrite currentBitmap, so it holds whichever image was decoded last.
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

public class MaskListAdapter extends RecyclerView.Adapter<MaskListAdapter.MaskViewHolder> {

    public AssetManager assets;
    public LayoutInflater inflater;
    public String[] fileNames;
    public String folder;

    /**
     * Last bitmap decoded by either a bind or a tap; both paths write it.
     */
    public Bitmap currentBitmap;
    public MaskSelectListener listener;

    public MaskListAdapter(Context context, String[] fileNames, String folder){
        this.fileNames = fileNames;
        this.folder = folder;
        assets = context.getAssets();
        this.inflater = LayoutInflater.from(context);

        try {
            // Throws with a fixed message when the Context does not implement MaskSelectListener.
            this.listener = (MaskSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public MaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.mask_list, parent, false);
        MaskViewHolder viewHolder = new MaskViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MaskViewHolder holder, final int position) {
        try {
            // With folder "masks" and name "m1.png" the asset path is "masks/m1.png". If opening
            // or decoding fails, the stack trace is printed and the holder keeps whatever image it
            // showed before.
            InputStream ims = assets.open(folder+"/"+fileNames[position]);
            currentBitmap = BitmapFactory.decodeStream(ims);
            ims.close();
            holder.maskView.setImageBitmap(currentBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.maskView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    InputStream ims = assets.open(folder+"/"+fileNames[position]);
                    // The tap decodes a fresh bitmap rather than reading currentBitmap, because
                    // later binds of other rows may already have replaced that field.
                    setCurrentBitmap(MaskListAdapter.this, BitmapFactory.decodeStream(ims));
                    ims.close();
                    listener.onMaskSelected(getCurrentBitmap(MaskListAdapter.this), position);
                    // notifyDataSetChanged rebinds the visible rows, which decodes each of their
                    // images again and leaves currentBitmap set to whichever row bound last.
                    notifyDataSetChanged();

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

    public interface MaskSelectListener {
        void onMaskSelected(Bitmap bitmap, int index);
    }

    public class MaskViewHolder extends  RecyclerView.ViewHolder{
        public ImageView maskView;

        public MaskViewHolder(View itemView){
            super(itemView);
            maskView = itemView.findViewById(R.id.image_vi);
        }
    }

    /**
     * Static accessor that returns the given adapter's currentBitmap; the click handler reads the
     * tapped image through it.
     */
    public static Bitmap getCurrentBitmap(MaskListAdapter adapter) {
        return adapter.currentBitmap;
    }

    /**
     * Stores the bitmap in the given adapter and returns the same bitmap, so a call can both set
     * and pass on the value.
     */
    public static Bitmap setCurrentBitmap(MaskListAdapter adapter, Bitmap bitmap) {
        adapter.currentBitmap = bitmap;
        return bitmap;
    }
}
