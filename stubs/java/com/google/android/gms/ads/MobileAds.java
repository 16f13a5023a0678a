// Stand-in for the Google Mobile Ads SDK (play-services-ads), written for this project: it loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * Does nothing: there is no SDK to start, and the listener is never called.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
