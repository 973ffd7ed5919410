package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.Start;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the way to what a test checks, through the app's own screens.
 */
class Steps {

    /** From the launcher, opens the editor. */
    static MainActivity openEditor() throws Exception {
        Activity launcher = Start.launch();
        launcher.findViewById(R.id.btn_editor).performClick();
        return Start.next(launcher, MainActivity.class);
    }

    /**
     * Presses the editor's button, which opens BackgroundSelectActivity with the given
     * StickerType, taps the picture at position there, and hands its result back to the editor.
     */
    static void choose(MainActivity editor, int buttonId, int stickerType, int position) {
        editor.findViewById(buttonId).performClick();
        // request.intent is passed back at the end so Robolectric can match the result to its
        // request code.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(BackgroundSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(stickerType, request.intent.getIntExtra("StickerType", -1));
        // The picker is built from the editor's own intent, so it reads the same StickerType
        // extra.
        BackgroundSelectActivity picker = Robolectric.buildActivity(BackgroundSelectActivity.class, request.intent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.grid_images);
        // getView with no view to reuse builds a fresh cell; the position is also passed as the
        // item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        ShadowActivity shadowPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        shadowOf(editor).receiveResult(request.intent, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        // Runs what the editor posted while handling the result.
        idle(0);
    }

    /** Lets the main thread run what is due within the next millis. */
    static void idle(long millis) {
        // idleFor moves the paused main looper's clock on; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
