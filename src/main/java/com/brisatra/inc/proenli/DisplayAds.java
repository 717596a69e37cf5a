package com.brisatra.inc.proenli;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial of a page: loaded with ADMOB_INTERSTITIAL_ID, which the page sets first, and shown
 * once it has loaded.
 */
public class DisplayAds {

    public String ADMOB_INTERSTITIAL_ID;
    private Context context;
    private InterstitialAd mInterstitialAd;

    public DisplayAds(Context context) {
        this.context = context;
    }

    public void LoadInterstitial() {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void ShowInterstitial() {
        // Not loaded yet: nothing is shown.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
