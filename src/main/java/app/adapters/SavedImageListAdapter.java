package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.SeeImageActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.photo.frame.model.SavedImage;

public class SavedImageListAdapter extends RecyclerView.Adapter<SavedImageListAdapter.SavedImageViewHolder> {

    public ArrayList<SavedImage> items;
    public LayoutInflater inflater;

    public Context context;

    public SavedImageListAdapter(Context context, ArrayList<SavedImage> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(SavedImageViewHolder holder, final int position) {
        final SavedImage item = items.get(position);

        Glide.with(context).load("file://" + item.getPath()).into(holder.imageView);

        File file = new File(item.getPath());

        // A new formatter is built on every bind with the default locale and time zone.
        // lastModified is milliseconds since the epoch, and it is 0 for a missing file, which
        // formats as the epoch day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = dateFormat.format(file.lastModified());

        holder.dateView.setText("" + date);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Context should be an Activity, because starting an activity from other
                // Contexts requires FLAG_ACTIVITY_NEW_TASK, which this Intent does not set.
                Intent intent = new Intent(context, SeeImageActivity.class);
                // The receiving activity reads the path under the key "image", so the key must
                // match on both sides.
                intent.putExtra("image", item.getPath());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public SavedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.save_list, parent, false);
        SavedImageViewHolder viewHolder = new SavedImageViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SavedImageViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public ImageView imageView;

        public SavedImageViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(com.yalantis.ucrop.R.id.time);
            imageView = itemView.findViewById(R.id.image_btn);
        }
    }
}
