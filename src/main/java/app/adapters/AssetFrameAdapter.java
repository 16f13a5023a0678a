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

/**
 * Lists the blend images of an asset folder. A tap decodes the chosen file and passes the bitmap
 * to the context.
 */
public class AssetFrameAdapter extends RecyclerView.Adapter<AssetFrameAdapter.FrameViewHolder> {

    public AssetManager assets;
    public LayoutInflater inflater;
    public String[] fileNames;
    public String folder;
    public BitmapCallback listener;

    public AssetFrameAdapter(Context context, String[] fileNames, String folder) {
        this.fileNames = fileNames;
        this.folder = folder;
        assets = context.getAssets();
        this.inflater = LayoutInflater.from(context);
        this.listener = (BitmapCallback) context;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.asset_frame_list, parent, false);
        return new FrameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FrameViewHolder holder, final int position) {
        try {
            InputStream ims = assets.open(folder + "/" + fileNames[position]);
            holder.imageView.setImageBitmap(BitmapFactory.decodeStream(ims));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    InputStream ims = assets.open(folder + "/" + fileNames[position]);
                    listener.onBitmapSelected2(BitmapFactory.decodeStream(ims));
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

    public interface BitmapCallback {
        void onBitmapSelected2(Bitmap bitmap);
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public FrameViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_view);
        }
    }
}
