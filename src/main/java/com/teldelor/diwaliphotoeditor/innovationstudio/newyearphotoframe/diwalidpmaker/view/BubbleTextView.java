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

    public void setOperationListener(final OperationListener operationListener) {
        this.operationListener = operationListener;
        // The wrapper hands callers this BubbleTextView instead of a StickerView; it calls
        // operationListener without a null check, so a null listener must not be passed.
        super.setOperationListener(new StickerView.OperationListener() {
            public void onDeleteClick() {
                operationListener.onDeleteClick();
            }

            public void onEdit(StickerView stickerView) {
                operationListener.onEdit(BubbleTextView.this);
            }

            public void onTop(StickerView stickerView) {
                operationListener.onTop(BubbleTextView.this);
            }
        });
    }

    /**
     * Reached only for a tap on the text that moved less than the touch slop; onEdit and onTop
     * have already fired on the down.
     */
    void onBitmapClicked() {
        if (operationListener != null) {
            operationListener.onClick(this);
        }
    }
}
