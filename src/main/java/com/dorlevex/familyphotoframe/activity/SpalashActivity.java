package com.dorlevex.familyphotoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.d.a.b.a.c_2;
import c.d.a.b.a.e_2;
import c.d.a.b.a.k;
import c.d.a.b.a.n;

import com.dorlevex.familyphotoframe.MainActivity;
import com.dorlevex.familyphotoframe.R;

/**
 * Splash screen. It starts the ad SDK, preloads a full-screen ad kept in a static field, and moves
 * to MainActivity on button press.
 */
public class SpalashActivity extends AppCompatActivity {
    public TextView startButton;
    public static k interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before the content view is attached, so the first layout is
        // already drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalash);
        c.d.a.b.a.a0.c_2 initListener = new c.d.a.b.a.a0.c_2() {
            @Override
            public void a(c.d.a.b.a.a0.b_2 initializationStatus) {

            }
        };
        n.a(this, initListener);
        startButton = findViewById(R.id.getstart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        });
        setupAds();
    }

    public final void setupAds() {
        interstitialAd = new k(this);
        interstitialAd.a(getResources().getString(R.string.admob_fullscreen_id));
        loadInterstitialAd();
        // J() requests a new ad so one is ready for the next showing. The other callbacks add
        // nothing to the base behaviour.
        interstitialAd.a(new c_2() {
            @Override
            public void J() {
                super.J();
                reloadInterstitial(SpalashActivity.this);
            }

            @Override
            public void M() {
                super.M();
            }

            @Override
            public void N() {
                super.N();
            }

            @Override
            public void b(int errorCode) {
                super.b(errorCode);
                String data = "ads" + errorCode;

            }
        });
    }

    public static void reloadInterstitial(SpalashActivity activity) {
        activity.loadInterstitialAd();
    }

    public final void loadInterstitialAd() {
        try {
            // Load failures are only logged, and the splash keeps working without an ad.
            if (interstitialAd != null)
                interstitialAd.a(new e_2.a_2().b("YOUR_TEST_DEVICE_ID").a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
