/*
 * Drives the editor's overlay tools with native graphics. Choosing a sticker through Steps.choose
 * adds a StickerView to the content root. A drag moves it, and a tap on its top left handle
 * deletes it. The text dialog turns typed text, a spinner font and a colour from the picker into a
 * BubbleTextView. Touches are built by EditorTest.touch and sent through the root, so the views'
 * own hit testing decides what they reach.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.R;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils.Constant;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.view.BubbleTextView;
import com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.activityes.EditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {

    private static int count(ViewGroup root, Class<? extends View> type) {
        int n = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            // The class must match exactly, not by instanceof, and only direct children of root
            // are counted.
            n += root.getChildAt(i).getClass() == type ? 1 : 0;
        }
        return n;
    }

    /** A tap on the root at x, y, as a finger gives it. */
    private static void tap(View root, float x, float y) {
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // Down and up fall at one point with no move between, so nothing is dragged.
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    @Test
    public void stickerIsAddedDraggedAndDeleted() throws Exception {
        MainActivity editor = Steps.openEditor();
        ViewGroup root = (ViewGroup) editor.findViewById(R.id.mContentRootView);
        // StickerType 1 and position 2 pick the third picture, the same one
        // Constant.stickersList.get(2) loads below.
        Steps.choose(editor, R.id.iv_flip_suit, 1, 2);
        assertEquals(1, count(root, StickerView.class));
        // The new sticker is the root's last child.
        View sticker = root.getChildAt(root.getChildCount() - 1);
        Bitmap art = BitmapFactory.decodeResource(editor.getResources(), Constant.stickersList.get(2));
        // the sticker starts in the middle of its view, in edit mode; its delete handle is its top left corner
        float left = sticker.getLeft() + (sticker.getWidth() - art.getWidth()) / 2f;
        float top = sticker.getTop() + (sticker.getHeight() - art.getHeight()) / 2f;

        // The drag starts inside the art and moves by 40 across and 30 down. The handle follows it
        // to left + 40, top + 30, so the tap at the old corner below hits no handle.
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, left + 60, top + 60));
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, left + 100, top + 90));
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, left + 100, top + 90));
        tap(root, left, top);
        assertEquals("the handle moved with the drag", 1, count(root, StickerView.class));

        // a touch on the empty root (its padding) ends edit mode: the handle is gone, so the first
        // tap on the corner only selects the sticker again, and the second deletes it
        tap(root, 2, 2);
        // left + 40, top + 30 is the corner after the drag's shift.
        tap(root, left + 40, top + 30);
        assertEquals(1, count(root, StickerView.class));
        tap(root, left + 40, top + 30);
        assertEquals(0, count(root, StickerView.class));
    }

    private static Dialog openTextDialog(MainActivity editor) {
        editor.findViewById(R.id.text).performClick();
        // The click shows the dialog at once, so it is the latest one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void textWithFontAndColourBecomesABubble() throws Exception {
        MainActivity editor = Steps.openEditor();
        ViewGroup root = (ViewGroup) editor.findViewById(R.id.mContentRootView);
        Dialog dialog = openTextDialog(editor);
        EditText text = (EditText) dialog.findViewById(R.id.et_view);
        text.setText("Happy Diwali");
        ((Spinner) dialog.findViewById(R.id.spinner_text_style)).setSelection(18);
        // The spinner's selection listener runs through the main looper, so the looper is idled
        // before stylePosition is read.
        Steps.idle(0);
        assertEquals(18, editor.stylePosition);

        // the colour picker: the top right of its saturation/value square is the hue at full strength
        dialog.findViewById(R.id.ibtn_color_text).performClick();
        Steps.idle(0);
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // The touch at x = width, y = 0 picks full saturation and full value. With the picker's
        // starting hue this gives pure red, which the editor's tcolor and the text field must both
        // take.
        square.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, square.getWidth(), 0));
        square.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, square.getWidth(), 0));
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Steps.idle(0);
        assertEquals(Color.RED, editor.tcolor);
        assertEquals(Color.RED, text.getCurrentTextColor());

        dialog.findViewById(R.id.btn_ok).performClick();
        // The looper runs 1000 ms first, so any delayed work after OK is done before the bubble is
        // counted.
        Steps.idle(1000);
        assertEquals(1, count(root, BubbleTextView.class));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyTextIsRefusedAndCancelCloses() throws Exception {
        MainActivity editor = Steps.openEditor();
        ViewGroup root = (ViewGroup) editor.findViewById(R.id.mContentRootView);
        Dialog dialog = openTextDialog(editor);
        ((EditText) dialog.findViewById(R.id.et_view)).setText("   ");
        dialog.findViewById(R.id.btn_ok).performClick();
        Steps.idle(1000);
        assertEquals("Please enter Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(root, BubbleTextView.class));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
