package app.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

import java.io.InputStream;

/**
 * Lists the background categories (one image each) of an asset folder and reports the tapped
 * position to the context.
 */
public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.TextureViewHolder> {

    public AssetManager assets;
    public LayoutInflater inflater;
    public String[] fileNames;
    public String folder;
    public PositionSelectListener listener;

    public TextureAdapter(Context context, String[] fileNames, String folder) {
        this.fileNames = fileNames;
        this.folder = folder;
        assets = context.getAssets();
        this.inflater = LayoutInflater.from(context);
        this.listener = (PositionSelectListener) context;
    }

    @Override
    public TextureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.texture_list, parent, false);
        return new TextureViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TextureViewHolder holder, final int position) {
        try {
            InputStream ims = assets.open(folder + "/" + fileNames[position]);
            holder.imageView.setImageBitmap(BitmapFactory.decodeStream(ims));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onItemSelecte(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileNames.length;
    }

    public interface PositionSelectListener {
        void onItemSelecte(int position);
    }

    public class TextureViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public TextureViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_view);
        }
    }
}
