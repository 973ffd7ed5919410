// Stand-in for the Mobile Ads SDK, which no registry here serves: no ad server stands behind it and
// every request ends with no fill. Only the members this app calls are here.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
