/*
 * Exercises ShareActivity as Save opens it. Each target button sends the saved picture through the
 * app's FileProvider to one package, or shows a toast when that app is missing. The plain share
 * adds a store link text, and home restarts the launcher on a fresh task. The rate dialog opens
 * the store URI, or the web page when only a browser answers. A last test checks that destroyed
 * instances show no rate dialog. Before each test, external storage is pointed at the one
 * class-wide folder.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.Start;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    /**
     * This is the application id; the provider authority and the store links the screen must build
     * all contain it.
     */
    private static final String PACKAGE = "com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker";

    // FileProvider keeps the roots it has read in a static map, which outlives the storage folder
    // Robolectric makes for each test: the tests here share one folder.
    @ClassRule
    public static TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void shareOneStorageFolder() {
        // This must run before openShare, so the picture is written under the root the provider
        // has already cached.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
    }

    /** The share screen as Save opens it. */
    private static ShareActivity openShare() throws Exception {
        MainActivity editor = Steps.openEditor();
        editor.findViewById(R.id.lin_save).performClick();
        // The share screen is built from the intent Save started, so its "prth" extra names the
        // file just written.
        return Start.next(editor, ShareActivity.class);
    }

    @Test
    public void targetSendsThePictureThroughTheFileProvider() throws Exception {
        ShareActivity share = openShare();
        File picture = new File(share.getIntent().getStringExtra("prth"));
        share.findViewById(R.id.ib_face).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the provider authority, then the root name "external", then the path under
        // storage with its space encoded as %20.
        assertEquals("content://" + PACKAGE + ".provider/external/Diwali%20Photo%20Frame/" + picture.getName(), uri.toString());
        // Opening the URI through the app's own resolver shows that it maps back to the same file,
        // because the served size must equal the file's length.
        try (ParcelFileDescriptor served = share.getContentResolver().openFileDescriptor(uri, "r")) {
            assertEquals(picture.length(), served.getStatSize());
        }
    }

    @Test
    public void missingAppIsToldWithAToast() throws Exception {
        ShareActivity share = openShare();
        // With checkActivities(true), startActivity fails when no installed activity resolves the
        // intent, which is how a missing app is simulated here.
        shadowOf(share.getApplication()).checkActivities(true);
        share.findViewById(R.id.rl_whatsapp).performClick();
        // The expected strings are the app's toast texts as they stand, spelling included.
        assertEquals("First Install Whatsapp thane share Image", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.ib_insta).performClick();
        assertEquals("First Install Instagram than share Image", ShadowToast.getTextOfLatestToast());
        // Both taps ended in a toast, and neither started an activity.
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void shareOffersThePictureWithTheShareText() throws Exception {
        ShareActivity share = openShare();
        share.findViewById(R.id.rl_share).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // No package is set, so any app that handles ACTION_SEND may take the picture.
        assertNull(sent.getPackage());
        assertEquals("I made this picture with Diwali Photo Frame. Make yours too: https://play.google.com/store/apps/details?id=" + PACKAGE,
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeReturnsToTheLauncherOnACleanTask() throws Exception {
        ShareActivity share = openShare();
        share.findViewById(R.id.home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(OptionActivity.class.getName(), home.getComponent().getClassName());
        // The whole flag word is compared, so any extra flag would fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(share.isFinishing());
    }

    @Test
    public void rateUsOpensTheStoreOrElseItsWebPageAndLaterCloses() throws Exception {
        ShareActivity share = openShare();
        share.rateDialog();
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btnRateUs).performClick();
        // Activity checks are still off here, so every start succeeds and the market: URI is the
        // one taken.
        assertEquals("market://details?id=" + PACKAGE, shadowOf(share).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // no store app: only a browser answers
        shadowOf(share.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(share.getPackageManager());
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        // A browser is registered that answers only VIEW on http, so the market: start fails and
        // the fallback is the only intent that resolves.
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        share.rateDialog();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnRateUs).performClick();
        // The fallback uses the http store web page with the same id.
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, shadowOf(share).getNextStartedActivity().getDataString());

        share.rateDialog();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Later must dismiss the dialog without starting anything.
        dialog.findViewById(R.id.btnLater).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void noRateDialogForAScreenAlreadyDestroyed() throws Exception {
        ShareActivity share = openShare();
        share.finish();
        // each visit picks the rate dialog or the interstitial at random: twenty all but surely
        // include the dialog
        for (int visit = 0; visit < 20; visit++) {
            // turning the device destroys the screen without finishing it
            Robolectric.buildActivity(ShareActivity.class, share.getIntent()).setup().pause().stop().destroy();
        }
        // This runs whatever the visits posted within 1.5 seconds of looper time. For destroyed
        // screens, that must show nothing.
        Steps.idle(1500);
        // A null latest dialog means no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
