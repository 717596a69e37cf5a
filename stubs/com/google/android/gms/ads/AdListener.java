/* Stand-in for the ad service's AdListener (ads are not rebuilt here). */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
