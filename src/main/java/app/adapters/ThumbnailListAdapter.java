/*
 * Shows prebuilt FrameThumbnail bitmaps as a RecyclerView and notifies a FrameListener with a
 * thumbnail's frame when a different thumbnail is tapped. The items and listener are passed in
 * directly, not taken from a Context. Selection is tracked in a static index that the click
 * handler compares and then updates.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

import java.util.List;

import app.photo.frame.model.FrameListener;
import app.photo.frame.model.FrameThumbnail;

public class ThumbnailListAdapter extends RecyclerView.Adapter<ThumbnailListAdapter.ThumbnailViewHolder> {

    public List<FrameThumbnail> items;

    public FrameListener listener;
    /**
     * Static, so all instances share it and it outlives any one adapter, and -1 means nothing is
     * selected yet. For example, if index 2 was last selected in any instance, a tap on index 2 in
     * a new adapter is ignored.
     */
    public static int selectedPosition = -1;
    public ThumbnailListAdapter(List<FrameThumbnail> items, FrameListener listener) {
        new StringBuilder().append("Thumbnails Adapter has ").append(items.size()).append(" items");
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, final int position) {
        final FrameThumbnail thumbnail = items.get(position);
        holder.thumbnailView.setImageBitmap(thumbnail.bitmap);
        holder.thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the already selected row do nothing. The index is updated only after the
                // listener returns, so an exception thrown there keeps the old selection.
                if (selectedPosition != position){
                    listener.onFrameSelected(thumbnail.frame);
                    selectedPosition = position;
                }
            }
        });
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent's Context is why the adapter needs no Context of its own.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_lists, parent, false);
        return new ThumbnailViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.img_view);
        }
    }
}
