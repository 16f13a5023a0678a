/*
 * Backs a three-column grid of photos. Each cell is a square one third of the display width wide,
 * its image is loaded from the item's path by Glide, and a tap on the cell goes to an optional
 * PhotoClickListener. The Context must be an Activity, because the constructor reads display
 * metrics from it and getView takes its layout inflater. Rows are recycled through a
 * GridItemViewHolder kept in the row's tag. Square sizing therefore happens once per inflated row,
 * and only the image and click listener change on reuse.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlevex.familyphotoframe.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.photo.frame.model.PhotoClickListener;
import app.photo.frame.model.PhotoItem;

public class PhotoGridAdapter extends ArrayAdapter<PhotoItem> {

    public ArrayList<PhotoItem> items = new ArrayList<>();
    public PhotoClickListener listener;
    public int layoutResId;
    public Context context;
    /**
     * Cell side in pixels, computed once in the constructor; for a 1080-pixel-wide display it is
     * 1080 / 3 = 360, with integer division dropping any remainder.
     */
    public int columnWidth = 0;

    public PhotoGridAdapter(Context context, int layoutResId, ArrayList<PhotoItem> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.context = context;
        this.items = items;
        // Casting to Activity throws ClassCastException when the adapter is built with a
        // non-Activity Context.
        DisplayMetrics displaymetrics = getDisplayMetrics((Activity) context);
        this.columnWidth = displaymetrics.widthPixels / 3;
    }

    /**
     * The listener may stay null; taps are then ignored by the null check in getView.
     */
    public void setListener(PhotoClickListener listener) {
        this.listener = listener;
    }

    public static class GridItemViewHolder {
        public ImageView clickView;
        public ImageView imageView;
        public RelativeLayout layoutRoot;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {


        final GridItemViewHolder holder;
        // A null row means there is no view to reuse. The item layout is inflated, its views are
        // forced to columnWidth squares, and the holder is saved in the tag for later reuse.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);

            holder = new GridItemViewHolder();
            holder.imageView = row.findViewById(R.id.imageItem);
            holder.clickView = row.findViewById(R.id.click);
            holder.layoutRoot = row.findViewById(R.id.layoutRoot);

            holder.layoutRoot.getLayoutParams().height = columnWidth;
            holder.imageView.getLayoutParams().width = columnWidth;
            holder.imageView.getLayoutParams().height = columnWidth;
            holder.clickView.getLayoutParams().width = columnWidth;
            holder.clickView.getLayoutParams().height = columnWidth;

            row.setTag(holder);
        } else {
            holder = (GridItemViewHolder) row.getTag();
        }

        final PhotoItem item = items.get(position);

        // The placeholder shows until loading finishes. Loading into the reused ImageView replaces
        // any Glide request still pending for the cell's previous item.
        Glide.with(context).load(item.getPath()).placeholder(R.drawable.piclist_icon_default).into(holder.imageView);

        // A new listener is set on every call so a recycled row reports the item it now shows, not
        // its earlier one.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPhotoClick(item);
                }
            }
        });
        return row;
    }

    /**
     * Fills metrics for the Activity's default display; widthPixels is that display's full width
     * in pixels.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity){
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
