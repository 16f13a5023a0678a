/*
 * Shows the home screen and starts the next screen from its four buttons, all of which report to
 * this activity's onClick. Three buttons open PhotoPickerActivity with one editor's full class
 * name in the KEY_EDITOR extra. The fourth opens SavedImagesActivity directly, with no extras.
 */
package com.dorlevex.familyphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlevex.familyphotoframe.activity.CollagePhotoEditActivity;
import com.dorlevex.familyphotoframe.activity.EditphotoActivity;
import com.dorlevex.familyphotoframe.activity.FreeStyleActivity;
import com.dorlevex.familyphotoframe.activity.PhotoPickerActivity;
import com.dorlevex.familyphotoframe.activity.SavedImagesActivity;

/**
 * Home screen. Each editor button opens the photo picker for that editor; the last button lists
 * the saved images.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The editors travel as plain class-name strings, not Class objects, so the picker gets them
     * as an ordinary string extra.
     */
    public static final String COLLAGE_EDITOR = CollagePhotoEditActivity.class.getName();
    public static final String FREE_STYLE_EDITOR = FreeStyleActivity.class.getName();
    public static final String FRAME_EDITOR = EditphotoActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.collage_btn).setOnClickListener(this);
        findViewById(R.id.freestyle_btn).setOnClickListener(this);
        findViewById(R.id.frame_btn).setOnClickListener(this);
        findViewById(R.id.saved_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view id outside the four cases matches nothing, and the tap is ignored.
        switch (v.getId()) {
            case R.id.collage_btn:
                openPicker(COLLAGE_EDITOR);
                return;
            case R.id.freestyle_btn:
                openPicker(FREE_STYLE_EDITOR);
                return;
            case R.id.frame_btn:
                openPicker(FRAME_EDITOR);
                return;
            case R.id.saved_btn:
                startActivity(new Intent(this, SavedImagesActivity.class));
                return;
        }
    }

    /**
     * Only the editor name is put in the intent; the picker starts with no photos chosen.
     */
    public void openPicker(String editor) {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.KEY_EDITOR, editor);
        startActivity(intent);
    }
}
