/*
 * Shows one three-stop gradient swatch per index of four parallel color lists and passes all four
 * colors at that index to the context. The row count comes from firstColors alone, so the other
 * three lists must be at least as long.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

import java.util.ArrayList;

/**
 * Shows one gradient swatch per index of the four color lists and passes that index's four colors
 * to the context.
 */
public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {

    public LayoutInflater inflater;
    /**
     * Entry i of each list belongs to row i; a shorter second, third or fourth list makes get
     * throw IndexOutOfBoundsException at that row.
     */
    public ArrayList<Integer> firstColors, secondColors, thirdColors, forthColors;
    public GradientSelectListener listener;

    public GradientAdapter(Context context, ArrayList<Integer> firstColors, ArrayList<Integer> secondColors,
                           ArrayList<Integer> thirdColors, ArrayList<Integer> forthColors) {
        this.inflater = LayoutInflater.from(context);
        this.firstColors = firstColors;
        this.secondColors = secondColors;
        this.thirdColors = thirdColors;
        this.forthColors = forthColors;
        this.listener = (GradientSelectListener) context;
    }

    @Override
    public GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.color_list, parent, false);
        return new GradientViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GradientViewHolder holder, final int position) {
        // Only the first three colors are drawn, top to bottom; forthColors never appears on the
        // swatch.
        holder.colorView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{firstColors.get(position), secondColors.get(position), thirdColors.get(position)}));
        holder.colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Integer entries are unboxed for the callback, so a null entry throws
                // NullPointerException on tap.
                listener.onGradientSelected(firstColors.get(position), secondColors.get(position),
                        thirdColors.get(position), forthColors.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sized by firstColors only; an empty first list shows no rows at all.
        return firstColors.size();
    }

    public interface GradientSelectListener {
        void onGradientSelected(int firstColor, int secondColor, int thirdColor, int forthColor);
    }

    public class GradientViewHolder extends RecyclerView.ViewHolder {
        public View colorView;

        public GradientViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_view);
        }
    }
}
