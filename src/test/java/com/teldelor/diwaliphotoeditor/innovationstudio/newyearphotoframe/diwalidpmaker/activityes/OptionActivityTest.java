/*
 * Checks the launcher screen under Robolectric. Start.launch() must bring up OptionActivity and
 * copy the display's pixel width and height into its static width and height. Its editor and
 * creations buttons must then start MainActivity and xtra.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionActivityTest {

    @Test
    public void launcherSetsTheBoundsAndOpensEditorAndCreations() throws Exception {
        // The statics are zeroed first because they outlive any one activity, so a value left by
        // an earlier test could otherwise pass the check.
        OptionActivity.width = 0;
        OptionActivity.height = 0;
        Activity launcher = Start.launch();
        assertEquals(OptionActivity.class, launcher.getClass());
        DisplayMetrics metrics = launcher.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, OptionActivity.width);
        assertEquals(metrics.heightPixels, OptionActivity.height);

        launcher.findViewById(R.id.btn_editor).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the next click's
        // check sees only its own start.
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.findViewById(R.id.btn_creations).performClick();
        assertEquals(xtra.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
