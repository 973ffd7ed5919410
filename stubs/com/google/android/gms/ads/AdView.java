// Stand-in for the Mobile Ads SDK, which no registry here serves: no ad server stands behind it and
// every request ends with no fill. Only the members this app calls are here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner's place in a layout; it stays empty, since no banner is ever filled. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
