/*
 * Shows a full-screen splash layout, starts the ads SDK with a completion listener that does
 * nothing, and prepares one interstitial shared by the whole process through a static field.
 * setupAds has to run before loading has any effect, because loadInterstitialAd does nothing while
 * the field is null. After that, every close of the ad starts the next load. Leaving by the start
 * button finishes the splash.
 */
package com.dorlevex.familyphotoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.dorlevex.familyphotoframe.MainActivity;
import com.dorlevex.familyphotoframe.R;

/**
 * Splash screen. It starts the ad SDK, requests a full-screen ad kept in a static field, and moves
 * to MainActivity on button press.
 */
public class SpalashActivity extends AppCompatActivity {
    public TextView startButton;
    /**
     * Static, so other screens can reach the same ad after this activity is finished.
     */
    public static InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window is
        // created without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalash);
        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        };
        MobileAds.initialize(this, initListener);
        startButton = findViewById(R.id.getstart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // finish() removes the splash, so Back from MainActivity does not return to it.
                finish();
            }
        });
        setupAds();
    }

    public final void setupAds() {
        // Built with the application context, so the static ad holds no reference to this
        // activity.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_id));
        // The first load is requested before the listener is attached.
        loadInterstitialAd();
        // onAdClosed() requests a new ad so one is ready for the next showing. The other callbacks add
        // nothing to the base behaviour.
        interstitialAd.setAdListener(createAdListener());
    }

    /**
     * Static and with no reference to an activity, so the listener can live as long as the static
     * ad.
     */
    private static AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadInterstitialAd();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                String data = "ads" + errorCode;

            }
        };
    }

    /**
     * The activity argument is used only to reach the static method, so this behaves the same as
     * calling loadInterstitialAd() directly.
     */
    public static void reloadInterstitial(SpalashActivity activity) {
        activity.loadInterstitialAd();
    }

    /**
     * Calls made before setupAds do nothing because of the null check. Any exception from loadAd
     * is logged and swallowed.
     */
    public static void loadInterstitialAd() {
        try {
            if (interstitialAd != null)
                interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
