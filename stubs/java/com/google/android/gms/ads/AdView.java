// Stand-in for the Google Mobile Ads SDK (play-services-ads), written for this project: it loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An empty view in place of the banner.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Loads nothing and reports nothing; the view stays empty.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
