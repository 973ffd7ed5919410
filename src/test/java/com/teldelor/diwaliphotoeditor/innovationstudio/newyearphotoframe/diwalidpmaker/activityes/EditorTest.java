/*
 * Robolectric tests of the editor screen. They cover opening with a given photo and frame, fitting
 * a picked gallery photo by its EXIF orientation, dragging and pinch-zooming the photo, and
 * picking frames. Each test opens the editor through Steps, checks views and MainActivity's static
 * fields, and resets the statics it changed so later tests start from frame 0 and no photo. Native
 * graphics mode lets bitmaps be drawn and read back pixel by pixel.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private static int resourceOf(ImageView view) {
        // Reads the drawable resource id that Robolectric recorded when the image was set, so
        // tests compare resources rather than pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void editorOpensWithTheFrameOverThePhoto() throws Exception {
        // Frame 53 is set only to check that the editor still opens with profile_0 rather than
        // that frame.
        MainActivity.frameNo = 53;
        MainActivity.faceBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        MainActivity editor = Steps.openEditor();
        ImageView face = (ImageView) editor.findViewById(R.id.iv_face);
        // assertSame checks that the very same bitmap object is shown, not a copy.
        assertSame(MainActivity.faceBitmap, ((BitmapDrawable) face.getDrawable()).getBitmap());
        assertEquals(R.drawable.profile_0, resourceOf((ImageView) editor.findViewById(R.id.iv_suit)));
        MainActivity.frameNo = 0;
        MainActivity.faceBitmap = null;
    }

    @Test
    public void pickedPhotoIsFittedToTheBoundAndTurnedByItsExif() throws Exception {
        MainActivity editor = Steps.openEditor();
        // 2000 x 1000, red on the left, blue on the right, taken turned: EXIF says rotate 90
        Bitmap taken = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(taken);
        // Clipping to the left half makes drawColor paint only that half red, leaving the right
        // half blue.
        canvas.clipRect(0, 0, 1000, 1000);
        canvas.drawColor(Color.RED);
        File file = new File(editor.getCacheDir(), "taken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            taken.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // The orientation tag asks for a 90 degree clockwise turn, so the editor is expected to
        // turn the decoded picture a quarter turn.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        editor.findViewById(R.id.lin_gallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        // The gallery button is expected to start a chooser for a result with request code 9072;
        // the test answers it with a file uri pointing to the JPEG.
        assertEquals(9072, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // Turned, the 2000 x 1000 picture becomes 1000 x 2000, so when scaled to make its longer
        // side equal bound it is bound tall and bound / 2 wide. A clockwise turn moves the left
        // half to the top, so red is expected near the top and blue near the bottom, each sampled
        // 10 px in from the edge.
        int bound = Math.max(OptionActivity.width, OptionActivity.height);
        Bitmap face = MainActivity.faceBitmap;
        assertEquals(bound, face.getHeight());
        assertEquals(bound / 2, face.getWidth());
        assertEquals(Color.RED, nearest(face.getPixel(face.getWidth() / 2, 10)));
        assertEquals(Color.BLUE, nearest(face.getPixel(face.getWidth() / 2, face.getHeight() - 10)));
        assertSame(face, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_face)).getDrawable()).getBitmap());
        MainActivity.faceBitmap = null;
    }

    /** Red or blue, whichever the JPEG-blurred colour is closer to. */
    private static int nearest(int color) {
        // Comparing only the red and blue channels still gives a clear answer after compression
        // has smeared the colours.
        return Color.red(color) > Color.blue(color) ? Color.RED : Color.BLUE;
    }

    @Test
    public void photoIsDraggedAndPinchZoomed() throws Exception {
        MainActivity editor = Steps.openEditor();
        View face = editor.findViewById(R.id.iv_face);
        // The image matrix is expected to start with no offset, so a drag from 50, 50 to 80, 90
        // should leave a translation of exactly 30, 40.
        face.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        face.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 90));
        face.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 90));
        float[] values = new float[9];
        ((ImageView) face).getImageMatrix().getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(40, values[Matrix.MTRANS_Y], 0.01);

        face.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        // The action code carries pointer index 1 in its upper bits, which marks this as the
        // second finger's down; the two fingers start 100 px apart.
        face.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 150, 50));
        // Moving the second finger to x 250 puts the fingers 200 px apart, so Touch scales by 200
        // / 100 = 2 about their midpoint.
        face.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50, 250, 50));
        ((ImageView) face).getImageMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
        assertEquals(2, values[Matrix.MSCALE_Y], 0.01);
    }

    /** A touch with one pointer a pair of x, y. */
    static MotionEvent touch(int action, float... xy) {
        // The values come in x, y pairs, one pair per pointer, with pointer ids 0, 1 and so on; a
        // trailing odd value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0; metastate, button state, device, edge flags, source and
        // flags are 0; x and y precision are 1.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void chosenFrameIsShownAndFramesFrom51UseTheTallerRoot() throws Exception {
        MainActivity editor = Steps.openEditor();
        View root = editor.findViewById(R.id.mContentRootView);
        ImageView frame = (ImageView) editor.findViewById(R.id.iv_suit);
        View warning = editor.findViewById(R.id.txt_warning);

        // Steps.choose is expected to pick entry 51: the frame shown must be that entry of the
        // frame list, with the content root 1050 tall and the warning visible.
        Steps.choose(editor, R.id.lin_frame, 0, 51);
        assertEquals(51, MainActivity.frameNo);
        assertEquals(Constant.getGardanFrameList().get(51).intValue(), resourceOf(frame));
        assertEquals(1050, root.getLayoutParams().height);
        assertEquals(View.VISIBLE, warning.getVisibility());

        // Entry 50 is expected to bring back the 700 tall root and hide the warning, so the switch
        // falls between 50 and 51.
        Steps.choose(editor, R.id.lin_frame, 0, 50);
        assertEquals(Constant.getGardanFrameList().get(50).intValue(), resourceOf(frame));
        assertEquals(700, root.getLayoutParams().height);
        assertEquals(View.GONE, warning.getVisibility());
        // Resets the static so later tests start from frame 0.
        MainActivity.frameNo = 0;
    }
}
