// Stand-in for the Mobile Ads SDK, which no registry here serves: no ad server stands behind it and
// every request ends with no fill. Only the members this app calls are here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
