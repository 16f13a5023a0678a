/*
 * Shows one solid swatch per entry of colors, in array order, and hands the tapped entry's color
 * value, not its position, to the context, which must implement ColorSelectListener or the
 * constructor throws ClassCastException.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

/**
 * Shows one swatch per color and passes the tapped color to the context.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    public LayoutInflater inflater;
    public int[] colors;
    public ColorSelectListener listener;

    public ColorAdapter(Context context, int[] colors) {
        this.inflater = LayoutInflater.from(context);
        this.colors = colors;
        this.listener = (ColorSelectListener) context;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.color_list, parent, false);
        return new ColorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder holder, final int position) {
        // The entry is a packed ARGB int, so its alpha byte applies too; 0xFFFF0000 gives opaque
        // red.
        holder.colorView.setBackgroundColor(colors[position]);
        holder.colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads colors at tap time, so a changed entry is passed even before a rebind.
                listener.onColorSelected(colors[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_view);
        }
    }
}
