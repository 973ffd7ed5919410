/*
 * Lets the user pick one image from a fixed list shown in a grid, and hands its index back to the
 * calling activity as the result. onCreate chooses the list from the StickerType extra and binds
 * it to an adapter that builds plain ImageViews. The first tap finishes the activity with
 * RESULT_OK. On the way it may show the shared interstitial, at most once per kind until the
 * static flags are cleared.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils.AdManager;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils.Constant;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Shows the frames (StickerType 0) or the stickers (StickerType 1) in a grid and returns the
 * index of the one tapped as "position".
 */
public class BackgroundSelectActivity extends AppCompatActivity {
    // set once the interstitial has been shown for stickers or frames; ShareActivity clears them
    public static boolean ad_maintain_sticker;
    public static boolean ad_maintain_background;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_select);
        Bundle data = getIntent().getExtras();
        // Bundle.getInt gives 0 when the key is absent, so an intent without StickerType opens the
        // frames.
        boolean stickers = data.getInt("StickerType") == 1;
        ((TextView) findViewById(R.id.tv_menu_title)).setText(data.getString("menuTital"));
        ArrayList<Integer> images = stickers ? Constant.getStickersList() : Constant.getGardanFrameList();
        GridView grid = (GridView) findViewById(R.id.grid_images);
        grid.setAdapter(new ArrayAdapter<Integer>(this, 0, images) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // The ArrayAdapter is given layout resource 0, which is never inflated because
                // getView builds or reuses a bare ImageView itself.
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Constant.dpToPx(getContext(), 100)));
                imageView.setImageResource(getItem(position));
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list chosen above, so the caller must look it up in that
                // same list, either the sticker list or the frame list.
                BackgroundSelectActivity.this.setResult(RESULT_OK, new Intent().putExtra("position", position));
                BackgroundSelectActivity.this.finish();
            }
        });
        // A flag is set only when an ad was actually shown. If none is loaded on the first sticker
        // opening, the flag stays false and the next opening tries again.
        if (stickers && !ad_maintain_sticker) {
            ad_maintain_sticker = showAd();
        } else if (!stickers && !ad_maintain_background) {
            ad_maintain_background = showAd();
        }
    }

    /**
     * Returns whether the interstitial was shown; an interstitial that is null because
     * AdManager.LoadBanner has not run yet, or that is not loaded yet, counts as not shown.
     */
    private boolean showAd() {
        InterstitialAd interstitialAd = AdManager.getInstance().getAd();
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            return false;
        }
        interstitialAd.show();
        return true;
    }
}
