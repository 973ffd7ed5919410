/*
 * Keeps a small gesture state. On each down the image's current matrix is saved, and every move
 * rebuilds the matrix from that saved copy plus the offset or scale since the gesture began, so
 * changes do not pile up between events. Lifting any finger ends the gesture.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves and zooms the picture of an ImageView whose scaleType is matrix: one finger drags it,
 * two fingers pinch-zoom it about their midpoint.
 */
public class Touch implements View.OnTouchListener {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    // under this distance in pixels two fingers are too close to give a steady scale
    private static final float MIN_SPACING = 10.0f;

    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float oldDist = 1.0f;
    /**
     * One of NONE, DRAG or ZOOM; only DRAG and ZOOM change the matrix on a move.
     */
    private int mode = NONE;

    /**
     * The context is not used.
     */
    public Touch(Context context) {
    }

    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(view.getImageMatrix());
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // With the two fingers closer than MIN_SPACING the mode stays DRAG, so the first
                // finger keeps dragging.
                if (oldDist > MIN_SPACING) {
                    savedMatrix.set(view.getImageMatrix());
                    // The midpoint is fixed here and used as the zoom pivot for the rest of the
                    // gesture.
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                    view.setImageMatrix(matrix);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > MIN_SPACING) {
                        matrix.set(savedMatrix);
                        // The ratio is taken against the spacing at pointer down: fingers 100 px
                        // apart moving to 200 px apart give scale 2 about mid.
                        matrix.postScale(newDist / oldDist, newDist / oldDist, mid.x, mid.y);
                        view.setImageMatrix(matrix);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Mode is also cleared when a second finger lifts, so the remaining finger does
                // not make the picture jump; a new down is needed to drag again.
                mode = NONE;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
