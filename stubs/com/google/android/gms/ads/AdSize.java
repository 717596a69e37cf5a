/* Stand-in for the ad service's AdSize (ads are not rebuilt here): the sizes the app asks for. */
package com.google.android.gms.ads;

public final class AdSize {
    /** Full width, banner height. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
