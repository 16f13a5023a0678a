/*
 * Sets R.layout.activity_ads_fragment as the content view for each subclass that calls
 * super.onCreate.
 */
package com.dorlevex.familyphotoframe.collage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlevex.familyphotoframe.R;

public abstract class AdsFragmentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_fragment);
    }


}
