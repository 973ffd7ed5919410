/*
 * Drives the editor's two save paths with native graphics, so bitmaps hold real pixels. Save
 * (lin_save) writes a picture whose name is a date and time, opens ShareActivity and leaves the
 * editor open. Apply (tv_applay) writes on an AsyncTask, opens ShareActivity and finishes the
 * editor. sharedFile reads the path the share intent carries under "prth" and checks its folder,
 * name and size. difference compares a saved picture with a capture. A last case makes storage
 * unwritable and expects toasts with no share screen.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    /** The file ShareActivity is asked to show, checked to be in the app's folder under that name. */
    private static File sharedFile(MainActivity editor, String namePattern) {
        // This takes the next started intent off the queue, so sharedFile can be called once per
        // save.
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("prth"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Diwali Photo Frame"), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches(namePattern));
        assertTrue(file.length() > 0);
        return file;
    }

    /** How far apart two pictures of one size are: the mean difference of their colour channels. */
    private static double difference(Bitmap a, Bitmap b) {
        long sum = 0;
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                sum += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q));
            }
        }
        // Each pixel adds three channel gaps, so dividing by 3 × width × height gives the mean gap
        // per channel on a 0–255 scale. For example, 10×10 pictures that differ by 6 in red
        // everywhere give 600 / 300 = 2. Only a's size is walked, so b must be at least as large.
        return sum / (3.0 * a.getWidth() * a.getHeight());
    }

    @Test
    public void saveWritesTheDatedPictureAndOpensShare() throws Exception {
        MainActivity editor = Steps.openEditor();
        editor.findViewById(R.id.lin_save).performClick();
        sharedFile(editor, "\\d{8}_\\d{6}_pixel\\.jpg");
        assertFalse(editor.isFinishing());
    }

    @Test
    public void applyWritesThePictureAsTappedOpensShareAndClosesTheEditor() throws Exception {
        MainActivity editor = Steps.openEditor();
        List<Runnable> background = new ArrayList<>();
        // Background tasks are queued instead of run. The test can then change the editor between
        // the tap and the write, and run the queue by hand.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        View root = editor.mContentRootView;
        // This captures the content root as it looks at the moment of the tap; the saved file is
        // later compared with it.
        Bitmap asTapped = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(asTapped));
        // The digits in the file name are read as epoch seconds, so both bounds are taken in
        // seconds.
        long before = System.currentTimeMillis() / 1000;
        editor.findViewById(R.id.tv_applay).performClick();
        // the editor still changes while the picture is written
        editor.iv_face.setVisibility(View.INVISIBLE);
        // The write runs only now, after iv_face was hidden. A small difference below therefore
        // shows that the file holds the picture from the tap, not the later state.
        background.forEach(Runnable::run);
        // This lets the main thread run what the task posted back before the share intent and the
        // finishing are checked.
        Steps.idle(0);
        File file = sharedFile(editor, "Police_\\d+\\.jpg");
        long seconds = Long.parseLong(file.getName().replaceAll("\\D", ""));
        assertTrue(seconds >= before && seconds <= System.currentTimeMillis() / 1000);
        // The bound of 2 per channel leaves room for JPEG compression loss.
        assertTrue(difference(asTapped, BitmapFactory.decodeFile(file.getPath())) < 2);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void savesThatCannotWriteSaySoAndKeepTheEditorOpen() throws Exception {
        MainActivity editor = Steps.openEditor();
        // Tasks now run at once on the calling thread, so only what Apply posts back to the main
        // thread waits for idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // storage is a plain file, so no folder can be made in it
        File notAFolder = new File(editor.getCacheDir(), "storage");
        assertTrue(notAFolder.createNewFile());
        ShadowEnvironment.setExternalStorageDirectory(notAFolder.toPath());

        editor.findViewById(R.id.lin_save).performClick();
        // After a failed Save, the loading animation must be hidden again and exactly one toast
        // shown.
        assertEquals(View.GONE, editor.lottieAnimationView.getVisibility());
        assertEquals(1, ShadowToast.shownToastCount());

        editor.findViewById(R.id.tv_applay).performClick();
        Steps.idle(0);
        assertEquals(View.GONE, editor.lottieAnimationView.getVisibility());
        // Save and Apply each add one toast, and the latest text is Apply's.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        // No intent was started, so neither failed save reached ShareActivity.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void backClosesTheEditor() throws Exception {
        MainActivity editor = Steps.openEditor();
        editor.findViewById(R.id.iv_back).performClick();
        assertTrue(editor.isFinishing());
    }
}
