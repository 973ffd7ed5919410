/*
 * Shows a finished picture, whose file path arrives in the launching intent, and lets the user
 * send it to other apps. Every share action turns that path into a FileProvider content URI with a
 * read grant, then targets either one fixed app package or, for the generic button, any app the
 * system offers. On creation the screen randomly either shows a preloaded interstitial or
 * schedules a rate prompt, and in both cases it requests a native ad for a placeholder frame. The
 * home button clears the task and restarts at OptionActivity.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * This activity is the single click listener for every button. onClick dispatches on the view id,
 * and each row layout runs the same code as its matching image button.
 */
public class ShareActivity extends Activity implements View.OnClickListener {

    RelativeLayout rel, allrel;
    RelativeLayout rl_google, rl_twitter, rl_instagram, rl_whatsapp, rl_facebook, rl_share;
    ImageView home;
    ImageView image;
    TextView headertext;
    ImageButton ib_face, ib_what, ib_twitter, ib_google, ib_insta, ib_share;
    /**
     * Holds this activity so the delayed runnable and rateDialog can ask it for isFinishing and
     * isDestroyed.
     */
    Context mContext;
    AlertDialog.Builder rateDialog;
    private TextView mVideoStatus;
    /**
     * The rate dialog that was last shown. Both of its button listeners dismiss it through this
     * field. It is assigned in the same step that shows it, so it is set before either button can
     * be tapped.
     */
    Dialog d;
    /**
     * Path of the picture to show and share. The Glide load and every share path read it.
     */
    String photopath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        mContext = this;

        rel = (RelativeLayout) findViewById(R.id.rel);
        allrel = (RelativeLayout) findViewById(R.id.allrel);
        image = (ImageView) findViewById(R.id.image);
        home = (ImageView) findViewById(R.id.home);

        rl_facebook = (RelativeLayout) findViewById(R.id.rl_facebook);
        rl_whatsapp = (RelativeLayout) findViewById(R.id.rl_whatsapp);
        rl_instagram = (RelativeLayout) findViewById(R.id.rl_instagram);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        rl_twitter = (RelativeLayout) findViewById(R.id.rl_twitter);
        rl_google = (RelativeLayout) findViewById(R.id.rl_google);

        ib_share = (ImageButton) findViewById(R.id.ib_share);
        ib_face = (ImageButton) findViewById(R.id.ib_face);
        ib_what = (ImageButton) findViewById(R.id.ib_what);
        ib_twitter = (ImageButton) findViewById(R.id.ib_twitter);
        ib_google = (ImageButton) findViewById(R.id.ib_google);
        ib_insta = (ImageButton) findViewById(R.id.ib_insta);

        headertext = (TextView) findViewById(R.id.heading);

        // The path comes from the "prth" extra. If the extra is missing this is null, and every
        // later new File(photopath) throws NullPointerException.
        photopath = getIntent().getStringExtra("prth");

        mVideoStatus = (TextView) findViewById(R.id.tv_video_status);

        // Resets two static flags held on BackgroundSelectActivity each time this screen is
        // created.
        BackgroundSelectActivity.ad_maintain_sticker = false;
        BackgroundSelectActivity.ad_maintain_background = false;

        // Loading through the application context ties the Glide request to the app's lifetime
        // rather than to this activity.
        Glide.with(ShareActivity.this.getApplicationContext()).load(photopath).into(image);

        home.setOnClickListener(this);

        rl_facebook.setOnClickListener(this);
        ib_face.setOnClickListener(this);

        rl_whatsapp.setOnClickListener(this);
        ib_what.setOnClickListener(this);

        rl_instagram.setOnClickListener(this);
        ib_insta.setOnClickListener(this);

        rl_share.setOnClickListener(this);
        ib_share.setOnClickListener(this);

        rl_twitter.setOnClickListener(this);
        ib_twitter.setOnClickListener(this);

        rl_google.setOnClickListener(this);
        ib_google.setOnClickListener(this);

        // nextInt(2) yields 0 or 1, so about half of all openings try the interstitial and the
        // rest get the rate prompt instead.
        int r = new Random().nextInt(2);
        if (r == 1) {
            Load_Ads();
        } else {
            try {
                // The rate dialog comes 1500 ms after creation; the finishing and destroyed checks
                // matter because the user may have left, or turned the device, by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                            rateDialog();
                        }
                    }
                }, 1500);
            } catch (Exception e) {

            }
        }

        // Both native ad formats are requested. Whichever one loads fills the placeholder frame.
        refreshAd(true, true);

    }

    /**
     * Shows the interstitial held by the AdManager singleton, but only if one exists and has
     * finished loading; otherwise nothing appears. Any exception is swallowed.
     */
    public void Load_Ads() {
        try {
            InterstitialAd mInterstitialAd = AdManager.getInstance().getAd();
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        // Each row and its image button lead to the same action. Facebook, WhatsApp, Twitter and
        // Google build one identical send intent and differ only in package and toast text.
        switch (v.getId()) {
            case R.id.home:
                Intent i = new Intent(getApplicationContext(), OptionActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                // OptionActivity becomes its new root. finish() then closes this screen as well.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                this.finish();
                break;
            case R.id.rl_facebook:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // setPackage limits delivery to that one app, so no chooser is shown.
                    shareIntent.setPackage("com.facebook.katana");
                    shareIntent.setType("image/*");
                    File fileImage = new File(photopath);

                    // The authority is this app's package name plus ".provider", and it must match
                    // a provider declared for the app. A file outside that provider's configured
                    // paths makes getUriForFile throw IllegalArgumentException, which this catch
                    // does not handle.
                    Uri photoUri = FileProvider.getUriForFile(ShareActivity.this.getApplicationContext(), ShareActivity.this.getApplicationContext().getPackageName() + ".provider", fileImage);

                    // Without this grant the receiving app could not open the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "First Install Facebook than share Image", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same intent as the row above it.
            case R.id.ib_face:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.facebook.katana");
                    shareIntent.setType("image/*");
                    File fileImage = new File(photopath);

                    Uri photoUri = FileProvider.getUriForFile(ShareActivity.this.getApplicationContext(), ShareActivity.this.getApplicationContext().getPackageName() + ".provider", fileImage);

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                    startActivity(shareIntent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "First Install Facebook than share Image", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same steps as the Facebook case, with the type set before the package; that order
            // does not affect the intent.
            case R.id.rl_whatsapp:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.setPackage("com.whatsapp");
                    File fileImage = new File(photopath);

                    Uri photoUri = FileProvider.getUriForFile(ShareActivity.this.getApplicationContext(), ShareActivity.this.getApplicationContext().getPackageName() + ".provider", fileImage);

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "First Install Whatsapp thane share Image", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ib_what:

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.setPackage("com.whatsapp");
                    File fileImage = new File(photopath);

                    Uri photoUri = FileProvider.getUriForFile(ShareActivity.this.getApplicationContext(), ShareActivity.this.getApplicationContext().getPackageName() + ".provider", fileImage);

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "First Install Whatsapp thane share Image", Toast.LENGTH_SHORT).show();
                }
                break;
            // Instagram goes through share_insta, which checks that the app is installed first
            // instead of catching the failure.
            case R.id.rl_instagram:

                share_insta();
                break;
            case R.id.ib_insta:
                share_insta();
                break;
            case R.id.rl_share:
                // An empty package name tells shareImage not to restrict the target, so the system
                // lets the user choose an app.
                shareImage("");
                break;
            case R.id.ib_share:
                shareImage("");
                break;
            // Same pattern as the other fixed-package cases, with its own package and toast.
            case R.id.rl_twitter:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.twitter.android");
                    shareIntent.setType("image/*");
                    File fileImage = new File(photopath);

                    Uri photoUri = FileProvider.getUriForFile(ShareActivity.this.getApplicationContext(), ShareActivity.this.getApplicationContext().getPackageName() + ".provider", fileImage);

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "First Install Twitter than share Image", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ib_twitter:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.twitter.android");
                    shareIntent.setType("image/*");
                    File fileImage = new File(photopath);

                    Uri photoUri = FileProvider.getUriForFile(ShareActivity.this.getApplicationContext(), ShareActivity.this.getApplicationContext().getPackageName() + ".provider", fileImage);

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "First Install Twitter than share Image", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same pattern again. The toast text for this package carries its own prefix.
            case R.id.rl_google:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.google.android.apps.plus");
                    shareIntent.setType("image/*");
                    File fileImage = new File(photopath);

                    Uri photoUri = FileProvider.getUriForFile(ShareActivity.this.getApplicationContext(), ShareActivity.this.getApplicationContext().getPackageName() + ".provider", fileImage);

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "6. First Install Google Plus than share Image", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ib_google:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.google.android.apps.plus");
                    shareIntent.setType("image/*");
                    File fileImage = new File(photopath);

                    Uri photoUri = FileProvider.getUriForFile(ShareActivity.this.getApplicationContext(), ShareActivity.this.getApplicationContext().getPackageName() + ".provider", fileImage);

                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "6. First Install Google Plus than share Image", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds a send intent holding the picture, a subject and a promotional text. It targets
     * packagename only when that name is non-empty.
     */
    private void shareImage(String packagename) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        File fileImage = new File(photopath);

        Uri photoUri = FileProvider.getUriForFile(ShareActivity.this.getApplicationContext(), ShareActivity.this.getApplicationContext().getPackageName() + ".provider", fileImage);

        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

        // The text joins the sharetext string, the app name, sharetext1 and a store listing
        // address that ends in this app's package name.
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sharetext) + " " + getResources().getString(R.string.app_name)
                + ". " + getResources().getString(R.string.sharetext1) + "https://play.google.com/store/apps/details?id=" + getPackageName());

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, photoUri);
        if (!"".equals(packagename)) {
            intent.setPackage(packagename);
        }
        // Unlike the fixed-package cases, this call is not wrapped in a catch.
        startActivity(intent);
    }

    /**
     * Sends the picture straight to the Instagram package if it is installed; otherwise a toast
     * asks the user to install it first.
     */
    public void share_insta() {
        // A null launch intent is taken to mean the package is not installed, so the send never
        // reaches startActivity without a target.
        boolean installed = getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null;
        if (installed) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.instagram.android");
            File fileImage = new File(photopath);

            Uri photoUri = FileProvider.getUriForFile(ShareActivity.this.getApplicationContext(), ShareActivity.this.getApplicationContext().getPackageName() + ".provider", fileImage);

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
            shareIntent.setType("image/*");
            startActivity(shareIntent);
        } else
            Toast.makeText(getApplicationContext(), "First Install Instagram than share Image", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the rate prompt from layout_rate_us and wires its two buttons. "Rate us" opens the
     * store page for this package; "Later" only dismisses the prompt.
     */
    public void rateDialog() {

        rateDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.layout_rate_us, null);
        rateDialog.setView(dialogView);

        // With cancelling off, back presses and outside taps do not close the prompt, so only its
        // buttons do.
        rateDialog.setCancelable(false);

        TextView tvRateMsg = (TextView) dialogView.findViewById(R.id.tvRateMsg);
        Button btnRateUs = (Button) dialogView.findViewById(R.id.btnRateUs);
        Button btnLater = (Button) dialogView.findViewById(R.id.btnLater);

        btnRateUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
                Uri playStoreUri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, playStoreUri);
                // On API 21 and later, NEW_DOCUMENT opens the store in its own recents entry;
                // older versions use NEW_TASK. NO_HISTORY keeps the store page out of the back
                // stack after the user leaves it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    goToPlayStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                } else {
                    goToPlayStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // If nothing handles the market scheme, the same listing opens as a web address in
                // a browser.
                try {
                    startActivity(goToPlayStore);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));

                }
            }
        });

        btnLater.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                d.dismiss();

            }
        });

        // A finishing activity cannot host a dialog window, so in that case no dialog is created
        // and d keeps its earlier value.
        if (!((Activity) mContext).isFinishing()) {
            d = rateDialog.create();
            d.show();
            // The background is made transparent after show(), so the inflated layout supplies the
            // visible shape.
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Binds an app-install native ad to its view. Each asset view is registered with the ad view,
     * the asset's text or image is filled in, and the ad is attached last.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Registering these views lets the ad view know which child shows which asset and handles
        // clicks on them.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        // A video ad plays in the MediaView and hides the still image. Otherwise the first listed
        // image is shown and the MediaView is hidden.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            // Any exception here, such as an empty image list making get(0) fail, leaves the image
            // view as it was inflated.
            try {
                adView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);
                mainImageView.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());
            } catch (Exception e) {

            }
        }

        // INVISIBLE rather than GONE keeps the missing asset's space, so the layout does not
        // shift. Store and star rating below follow the same rule.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after all the asset views are registered and filled.
        adView.setNativeAd(nativeAppInstallAd);

    }

    /**
     * Binds a content native ad. Only the first image is shown, and only when the list has one; a
     * missing logo is hidden, but its space is kept.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // An empty image list leaves the image view as it was inflated.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Requests native ads in the formats selected by the two flags. Loaded ads are inflated into
     * fl_adplaceholder, and each one that arrives replaces the frame's current content.
     */
    private void refreshAd(boolean flagappinstall, boolean flagcontent) {

        // With both flags false there is no format to request, so no loader is built.
        if (!flagappinstall && !flagcontent) {
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");

        if (flagappinstall) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    // A failure while inflating or populating the ad is swallowed, leaving the
                    // frame as it was.
                    try {
                        FrameLayout frameLayout =
                                (FrameLayout) findViewById(R.id.fl_adplaceholder);
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                                .inflate(R.layout.ad_app_install, null);
                        populateAppInstallAdView(appInstallAd, adView);
                        // Clearing the frame first ensures it holds only the newest ad.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    } catch (Exception e) {

                    }
                }
            });
        }

        if (flagcontent) {
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {

                    // Unlike the app-install callback, failures here are not caught.
                    FrameLayout frameLayout =
                            (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.ad_content, null);
                    populateContentAdView(contentAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
        }

        // Default video options are passed on through the native ad options.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The failure callback does nothing, so a failed load leaves the placeholder unchanged.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        // The load is asynchronous; the listeners above run when an ad arrives.
        adLoader.loadAd(new AdRequest.Builder().build());

        // Runs right after the request is sent, before any ad callback could fire.
        mVideoStatus.setText("");

    }
}
