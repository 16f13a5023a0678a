/*
 * Lets the user build an ordered list of photo paths from MediaStore and hands it to an editor
 * chosen by the caller. onCreate reads the editor class name and asks for read permission if it is
 * missing. Once permission is held, loadPhotos fills the grid, onPhotoClick toggles paths and
 * refreshes the count label, and openEditor checks the count with countAllowed before starting the
 * editor. The one editor string decides both the allowed counts and the class that opens.
 */
package com.dorlevex.familyphotoframe.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlevex.familyphotoframe.MainActivity;
import com.dorlevex.familyphotoframe.R;

import java.util.ArrayList;

import app.adapters.PhotoGridAdapter;
import app.photo.frame.model.PhotoClickListener;
import app.photo.frame.model.PhotoItem;

/**
 * Shows the device's photos in a grid. A tap picks a photo, a second tap puts it back. Next opens
 * the editor named by the KEY_EDITOR extra (a class name) with the picked paths in the
 * "KEY_DATA_RESULT" string list. The frame editor takes 3, 4, 5, 6 or 8 photos, the others 1 to 15.
 */
public class PhotoPickerActivity extends AppCompatActivity implements PhotoClickListener {
    public static final String KEY_EDITOR = "editor";
    /**
     * Example: the frame editor refuses 7 photos because 7 is not listed here.
     */
    public static final int[] FRAME_COUNTS = {3, 4, 5, 6, 8};
    public String editor;
    public ArrayList<PhotoItem> photos = new ArrayList<>();
    /**
     * Paths are kept in tap order and the editor receives them in that order. A path appears at
     * most once, because tapping it again removes it.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public TextView countView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        editor = getIntent().getStringExtra(KEY_EDITOR);
        countView = findViewById(R.id.selected_count);
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor();
            }
        });
        // READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE for photos from Android 13 on.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // With permission already held, the grid loads at once; otherwise it loads only from
        // onRequestPermissionsResult.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            requestPermissions(new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read and the request code is not checked. If the user
        // refuses, no adapter is set and the grid stays empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        }
    }

    /**
     * Reads the file paths of MediaStore's images, newest first, into the grid.
     */
    public void loadPhotos() {
        // The DATA column holds each image's file path, which PhotoItem, the selection and the
        // editor all work with.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves photos empty, but the grid still gets an adapter with no items.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(new PhotoItem(cursor.getString(0)));
            }
            cursor.close();
        }
        PhotoGridAdapter adapter = new PhotoGridAdapter(this, R.layout.photo_grid_item, photos);
        adapter.setListener(this);
        ((GridView) findViewById(R.id.photo_grid)).setAdapter(adapter);
    }

    @Override
    public void onPhotoClick(PhotoItem item) {
        if (selectedPaths.contains(item.getPath())) {
            selectedPaths.remove(item.getPath());
        } else {
            selectedPaths.add(item.getPath());
        }
        countView.setText(getString(R.string.selected_count, selectedPaths.size(), getString(countsText())));
    }

    public boolean isFrameEditor() {
        return MainActivity.FRAME_EDITOR.equals(editor);
    }

    public int countsText() {
        return isFrameEditor() ? R.string.range_frame : R.string.range_collage;
    }

    /**
     * Example: for the frame editor 5 passes and 7 fails; for any other editor 0 and 16 fail while
     * 1 and 15 pass.
     */
    public boolean countAllowed(int count) {
        if (isFrameEditor()) {
            for (int allowed : FRAME_COUNTS) {
                if (count == allowed) {
                    return true;
                }
            }
            return false;
        }
        return count >= 1 && count <= 15;
    }

    public void openEditor() {
        // An out-of-range count only shows a toast and opens nothing; the selection is kept.
        if (!countAllowed(selectedPaths.size())) {
            Toast.makeText(this, getString(R.string.pick_count, getString(countsText())), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // The intent is built from the editor string, so KEY_EDITOR must name an activity class in
        // this app's package.
        intent.setClassName(this, editor);
        intent.putStringArrayListExtra("KEY_DATA_RESULT", selectedPaths);
        startActivity(intent);
    }
}
