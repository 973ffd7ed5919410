/*
 * Checks helpers in utils: Constant's save and reload of a bitmap through internal storage, and
 * its dp-to-pixel conversion. It also checks ImageUtils' resample factor and target sizes, and
 * ExifUtils' rotation for paths with no EXIF data.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConstantTest {

    @Test
    public void savedPictureLoadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        String folder = new Constant().saveToInternalStorage(context, picture);
        // saveToInternalStorage returns the folder and stores the full path of profile.jpg in the
        // static Constant.tempImagePath, which the reload then reads.
        assertEquals(new File(folder, "profile.jpg").getPath(), Constant.tempImagePath);
        Bitmap loaded = new Constant().loadImageFromStorage(Constant.tempImagePath);
        // sameAs compares size, config and every pixel, so the flat magenta picture must come back
        // unchanged.
        assertTrue(loaded.sameAs(picture));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxUsesTheScreenDensity() {
        // The xhdpi density is 2.0, so 5 dp is 10 px.
        assertEquals(10, Constant.dpToPx(RuntimeEnvironment.getApplication(), 5));
    }

    @Test
    public void resamplingKeepsTheLongerSideAtOrAboveTheBound() {
        // For 300×200 with bound 1000 the factor is 1. For 1999, halving would give 999, below the
        // bound, so the factor stays 1. For 10×2000, halving gives exactly 1000, so the factor is
        // 2.
        assertEquals(1, ImageUtils.getClosestResampleSize(300, 200, 1000));
        assertEquals(1, ImageUtils.getClosestResampleSize(1999, 10, 1000));
        assertEquals(2, ImageUtils.getClosestResampleSize(10, 2000, 1000));

        // The longer side takes the bound and the other side keeps the ratio: 2000×1000 to 500
        // gives 500×250, and 300×900 to 600 gives 200×600.
        BitmapFactory.Options landscape = ImageUtils.getResampling(2000, 1000, 500);
        assertEquals(500, landscape.outWidth);
        assertEquals(250, landscape.outHeight);
        BitmapFactory.Options portrait = ImageUtils.getResampling(300, 900, 600);
        assertEquals(200, portrait.outWidth);
        assertEquals(600, portrait.outHeight);
    }

    @Test
    public void noExifMeansNoRotation() throws Exception {
        // A null path and a file with no EXIF data both give 0 rather than an error.
        assertEquals(0, ExifUtils.getExifRotation(null));
        File plain = File.createTempFile("plain", ".jpg");
        assertEquals(0, ExifUtils.getExifRotation(plain.getPath()));
    }
}
