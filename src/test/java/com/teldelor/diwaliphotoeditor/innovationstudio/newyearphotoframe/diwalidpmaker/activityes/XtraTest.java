/*
 * Checks that the creations screen (xtra) lists only the files named *.jpg in the "Diwali Photo
 * Frame" folder, and shows one grid cell for each.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.app.Activity;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XtraTest {

    @Test
    public void myCreationsListsJustTheJpgFilesOfTheFolder() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Diwali Photo Frame");
        // mkdirs on "inside.jpg" makes a folder, and its parent too. The name ends in .jpg, so the
        // screen must skip it for being a folder, not for its name.
        new File(folder, "inside.jpg").mkdirs();
        // c.png is left out by its extension, and d.JPG shows that the match is case-sensitive.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.png", "d.JPG"}) {
            new File(folder, name).createNewFile();
        }
        Activity launcher = Start.launch();
        launcher.findViewById(R.id.btn_creations).performClick();
        xtra creations = Start.next(launcher, xtra.class);

        List<String> names = new ArrayList<>();
        for (File file : creations.inFiles) {
            names.add(file.getName());
        }
        // The names are sorted because the screen's order is not part of the check.
        Collections.sort(names);
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), names);
        RecyclerView grid = (RecyclerView) creations.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getItemCount());
        // A child count of 2 shows both cells were laid out as views, not only counted by the
        // adapter.
        assertEquals(2, grid.getChildCount());
    }
}
