// Stand-in for the Mobile Ads SDK, which no registry here serves: no ad server stands behind it and
// every request ends with no fill. Only the members this app calls are here.
package com.google.android.gms.ads;

import android.content.Context;

/** Never loaded, so show() has nothing to show. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
