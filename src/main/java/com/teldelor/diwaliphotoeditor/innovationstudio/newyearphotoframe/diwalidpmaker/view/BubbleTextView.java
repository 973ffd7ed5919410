package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.view;

import android.content.Context;

/**
 * A text, given as the bitmap it was drawn into (setBitmap), that is moved, scaled, turned and
 * deleted as a sticker is.
 */
public class BubbleTextView extends StickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }

    private OperationListener operationListener;

    /**
     * The colour and id are taken as the caller gives them: the text comes already drawn, in its
     * own colour, in the bitmap.
     */
    public BubbleTextView(Context context, int color, long id) {
        super(context);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    void onDeleteTouched() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    void onBitmapTouched() {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }

    void onBitmapClicked() {
        if (operationListener != null) {
            operationListener.onClick(this);
        }
    }
}
