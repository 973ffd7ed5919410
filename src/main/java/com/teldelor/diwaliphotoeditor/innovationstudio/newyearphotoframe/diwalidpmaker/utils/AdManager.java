/*
 * Keeps a single, lazily made instance. Each LoadBanner call loads a banner, and the first call
 * also creates and starts loading the one interstitial that screens later fetch with getAd.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the app's one interstitial, which the first banner request creates and loads.
 */
public class AdManager {
    private static AdManager instance;
    private InterstitialAd mInterstitialAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void LoadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
        if (mInterstitialAd == null) {
            // The application context keeps the interstitial from holding on to the activity that
            // owns the banner.
            mInterstitialAd = new InterstitialAd(adView.getContext().getApplicationContext());
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Null until a banner has been loaded.
     */
    public InterstitialAd getAd() {
        return mInterstitialAd;
    }
}
