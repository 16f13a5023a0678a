/*
 * Lists font files from the app's assets as a RecyclerView, drawing each row's sample text in that
 * row's own typeface and reporting taps to the hosting Context. The constructor stores the sample
 * text and casts the Context to FontSelectListener. Each bind loads "fonts/" plus the file name
 * from assets, then applies the text, visibility and size. It finally wires a click that passes
 * the row's index back to the listener.
 */
package app.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

public class FontListAdapter  extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {
    public LayoutInflater inflater;
    public String[] fonts;
    public Context context;
    /**
     * Sample text shown on every row; an empty string leaves whatever text the item layout already
     * holds.
     */
    public String text = "";

    public FontSelectListener callback;

    /**
     * Throws ClassCastException with a fixed message if the Context does not implement
     * FontSelectListener.
     */
    public FontListAdapter(Context context, String[] fonts, String text){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fonts = fonts;
        this.text = text;

        try {
            this.callback = (FontSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.fontlistitem, parent, false);
        FontListAdapter.FontViewHolder viewHolder = new FontListAdapter.FontViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final FontViewHolder holder, final int position) {

        AssetManager am = context.getAssets();
        String fontName = fonts[position];
        // A new typeface is created from assets on every bind, so a file name such as "a.ttf"
        // loads "fonts/a.ttf"; a missing asset makes createFromAsset throw.
        holder.fontNameView.setTypeface(Typeface.createFromAsset(am, "fonts/"+fontName));

        // The text passed to the constructor must not be null, because equals is called on it
        // here.
        if(!text.equals("")) {
            holder.fontNameView.setText(text);
        }
        holder.fontNameView.setVisibility(View.VISIBLE);

        // Only the row at index 1 gets size 13, and every other row gets 25. Both branches set a
        // size on each bind, so a recycled view never keeps the size from its previous row.
        if(position == 1) {
            holder.fontNameView.setTextSize(13);
        }
        else  {
            holder.fontNameView.setTextSize(25);
        }

        // The listener receives the bind-time index, which the host maps back to its own font
        // array.
        holder.fontNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    callback.onFontSelected(position);
                } catch (final ClassCastException e) {
                    // ignored
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    public interface FontSelectListener {
        void onFontSelected(int index);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontNameView;
        public FontViewHolder(View itemView) {
            super(itemView);
            fontNameView = itemView.findViewById(R.id.app_name);
        }
    }
}
