/*
 * Shows a fixed list of 23 labeled rows, one per filter index, and passes the tapped index to the
 * context. The context must implement EffectSelectListener, or the constructor throws
 * ClassCastException.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

/**
 * Lists the 23 filter effects (0 to 22) the collage layouts apply and reports the tapped index to
 * the context.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {

    /**
     * Fixes the row count; it matches applyEffect's cases 0 to 22, so a larger value would send
     * indexes that match no case.
     */
    public static final int EFFECT_COUNT = 23;
    public LayoutInflater inflater;
    public EffectSelectListener listener;

    public EffectAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.listener = (EffectSelectListener) context;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.effect_list, parent, false);
        return new EffectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final EffectViewHolder holder, final int position) {
        // The label is just the index: position 5 shows "F5".
        holder.nameView.setText("F" + position);
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index equals the row position, so it always lies from 0 to 22.
                listener.onEffectSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return EFFECT_COUNT;
    }

    public interface EffectSelectListener {
        void onEffectSelected(int index);
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public EffectViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.effect_name);
        }
    }
}
