package com.dorlevex.familyphotoframe.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlevex.familyphotoframe.R;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows one image, zoomable. The "image" extra is a file path (from the saved list) or a content
 * URI (from the share screen).
 */
public class SeeImageActivity extends AppCompatActivity {
    public PhotoView photoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_image);
        photoView = findViewById(R.id.photo_view);
        String image = getIntent().getStringExtra("image");
        if (image.startsWith("content:")) {
            photoView.setImageURI(Uri.parse(image));
        } else {
            photoView.setImageURI(Uri.fromFile(new File(image)));
        }
    }
}
