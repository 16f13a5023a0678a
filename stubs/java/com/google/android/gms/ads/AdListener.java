// Stand-in for the Google Mobile Ads SDK (play-services-ads), written for this project: it loads no ad.
package com.google.android.gms.ads;

/**
 * Callbacks of an ad. The stand-in never calls them, because it loads no ad.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
