/*
 * Shows an array of color ints as a RecyclerView list of cards and reports taps back to the
 * hosting Context. The constructor casts the Context to ColorSelectListener, so the host must
 * implement it. Each bind paints a card with colors[position] and wires a click that sends that
 * position to the listener, which receives only the index, never the color value.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

public class ColorListAdapter  extends RecyclerView.Adapter<ColorListAdapter.ColorViewHolder> {

    public LayoutInflater inflater;
    public int[] colors;
    public ColorSelectListener callback;

    /**
     * If the Context does not implement ColorSelectListener, the cast fails and is rethrown with a
     * fixed message, so construction fails at once rather than at the first tap.
     */
    public ColorListAdapter(Context context, int[] colors){
        this.inflater = LayoutInflater.from(context);
        this.colors = colors;
        try {
            this.callback = (ColorSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.colorlistitem, parent, false);
        ColorListAdapter.ColorViewHolder viewHolder = new ColorListAdapter.ColorViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder holder, final int position) {

        // Each array entry is used directly as an ARGB color int for the card background.
        holder.colorCardView.setCardBackgroundColor(colors[position]);

        // The captured position is the index at bind time; each rebind of a recycled holder
        // replaces the old click listener with a new one.
        holder.colorCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    callback.onColorSelected(position);
                } catch (final ClassCastException e) {
                    // ignored
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public interface ColorSelectListener {
        void onColorSelected(int index);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public CardView colorCardView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorCardView = itemView.findViewById(R.id.cardfont);
        }
    }
}
