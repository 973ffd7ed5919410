package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.content.Intent;
import android.os.Environment;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    /** The file ShareActivity is asked to show, checked to be in the app's folder under that name. */
    private static File sharedFile(MainActivity editor, String namePattern) {
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("prth"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Diwali Photo Frame"), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches(namePattern));
        assertTrue(file.length() > 0);
        return file;
    }

    @Test
    public void saveWritesTheDatedPictureAndOpensShare() throws Exception {
        MainActivity editor = Steps.openEditor();
        editor.findViewById(R.id.lin_save).performClick();
        sharedFile(editor, "\\d{8}_\\d{6}_pixel\\.jpg");
        assertFalse(editor.isFinishing());
    }

    @Test
    public void applyWritesThePictureOpensShareAndClosesTheEditor() throws Exception {
        MainActivity editor = Steps.openEditor();
        long before = System.currentTimeMillis() / 1000;
        editor.findViewById(R.id.tv_applay).performClick();
        // the picture is written on AsyncTask's background thread, then handed back to the main one
        for (int i = 0; i < 200 && shadowOf(editor).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
            Steps.idle(0);
        }
        File file = sharedFile(editor, "Police_\\d+\\.jpg");
        long seconds = Long.parseLong(file.getName().replaceAll("\\D", ""));
        assertTrue(seconds >= before && seconds <= System.currentTimeMillis() / 1000);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backClosesTheEditor() throws Exception {
        MainActivity editor = Steps.openEditor();
        editor.findViewById(R.id.iv_back).performClick();
        assertTrue(editor.isFinishing());
    }
}
