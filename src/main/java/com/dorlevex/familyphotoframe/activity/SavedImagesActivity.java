/*
 * Builds the saved-images grid from a plain folder listing. In onCreate the files are read once,
 * sorted by modification time, wrapped as SavedImage paths and shown in a two-column RecyclerView.
 * The empty-state text appears only when nothing was found.
 */
package com.dorlevex.familyphotoframe.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.adapters.SavedImageListAdapter;
import app.photo.frame.model.SavedImage;

/**
 * Lists the images ShareImageActivity saved in its external folder, newest first. A tap opens
 * SeeImageActivity.
 */
public class SavedImagesActivity extends AppCompatActivity {
    public ArrayList<SavedImage> savedImages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_images);
        // The folder ShareImageActivity.saveImageToStorage writes to.
        File imageDir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Familyphotoframe/");
        // listFiles returns null when the folder is missing or cannot be read. That case and an
        // empty folder both end with the empty text shown.
        File[] files = imageDir.listFiles();
        if (files != null) {
            // Comparing b to a puts larger timestamps first: a file modified at 2000 ms sorts
            // before one at 1000 ms. Long.compare avoids the overflow that subtracting and casting
            // to int could give.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // Every entry is listed, subfolders included, since no file type is checked.
                savedImages.add(new SavedImage(file.getAbsolutePath()));
            }
        }
        RecyclerView list = findViewById(R.id.saved_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new SavedImageListAdapter(this, savedImages));
        if (savedImages.isEmpty()) {
            findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
        }
    }
}
