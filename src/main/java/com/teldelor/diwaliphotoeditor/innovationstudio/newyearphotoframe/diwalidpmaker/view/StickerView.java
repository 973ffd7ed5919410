/*
 * One matrix maps the bitmap onto the view, and drawing, hit testing and the handle positions all
 * come from mapping the bitmap's corners through it. A touch down picks a mode by what it hit and
 * saves the matrix, and each move rebuilds the matrix from that saved copy. The up then decides
 * whether the gesture was a delete, a plain tap or a drag. The listener hears of edits, bringing
 * to front and deletion, while a subclass may override onBitmapClicked to hear of plain taps.
 * setBitmap may be called before layout, because placement waits for a size.
 */
package com.teldelor.diwaliphotoeditor.innovationstudio.newyearphotoframe.diwalidpmaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Fills the editing area and draws one bitmap at its own position, scale and angle. In edit mode a
 * border and two handles show: a tap on the delete handle (top left) deletes it, a drag on the
 * other one (bottom right) scales and turns it about its centre. A drag on the bitmap moves it.
 * A touch elsewhere is not taken, so it reaches the view below.
 */
public class StickerView extends View {
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int TURN = 2;
    private static final int DELETE = 3;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF centre = new PointF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint turnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels, used both as the drawn radius of each handle and as the distance within
     * which a touch counts as on it.
     */
    private final float handleRadius;
    /**
     * How far, in pixels, a finger may move before a gesture stops counting as a tap.
     */
    private final int touchSlop;
    private Bitmap bitmap;
    /**
     * Whether the current bitmap has been centred; setBitmap resets it so each new bitmap is
     * centred once.
     */
    private boolean placed;
    private boolean inEdit;
    /**
     * Becomes true once the finger has gone past touchSlop during the gesture, and stays true
     * until the next down.
     */
    private boolean moved;
    private int mode = NONE;
    private float downX;
    private float downY;
    private float startDistance;
    private float startAngle;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(0xFFD32F2F);
        turnPaint.setColor(0xFF1976D2);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * resId is a drawable resource.
     */
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing placed lets place reset the matrix to a plain centring, dropping any earlier
        // move, scale or turn, either now or at the next size change.
        placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * A tap on the bitmap that did not move it; nothing for a sticker.
     */
    void onBitmapClicked() {
    }

    /**
     * Centres the bitmap once the view has its size.
     */
    private void place() {
        if (bitmap != null && !placed && getWidth() > 0) {
            // setTranslate replaces the whole matrix: a 400 px wide bitmap on a 1080 px wide view
            // gets an x offset of 340.
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
            placed = true;
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Covers a bitmap set before layout, when getWidth was still 0.
        place();
    }

    /**
     * The bitmap's corners on the view, clockwise from the top left: x0, y0, ..., x3, y3.
     */
    private float[] corners() {
        // Must only be called while a bitmap is set.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            // Each step joins a corner to the next one; the modulo 8 takes the last corner back to
            // the first, closing the border.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(p[0], p[1], handleRadius, deletePaint);
            canvas.drawCircle(p[4], p[5], handleRadius, turnPaint);
        }
    }

    private int touchedPart(float x, float y) {
        if (bitmap == null) {
            return NONE;
        }
        float[] p = corners();
        // The delete handle is tested first, so where the two handles overlap on a tiny bitmap a
        // touch deletes rather than turns.
        if (inEdit && Math.hypot(x - p[0], y - p[1]) <= handleRadius) {
            return DELETE;
        }
        if (inEdit && Math.hypot(x - p[4], y - p[5]) <= handleRadius) {
            return TURN;
        }
        // Mapping the touch back into bitmap coordinates keeps the hit test right for a rotated or
        // scaled bitmap, which a plain bounding box would not.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        boolean onBitmap = point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
        return onBitmap ? MOVE : NONE;
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = touchedPart(x, y);
                if (mode == NONE) {
                    // Returning false on the down means no further events of this gesture come to
                    // this view, so they can reach the view below.
                    return false;
                }
                downX = x;
                downY = y;
                moved = false;
                savedMatrix.set(matrix);
                if (mode == TURN) {
                    float[] p = corners();
                    // Corners 0 and 2 are diagonal, so their midpoint is the bitmap's centre,
                    // which is the pivot for scaling and turning.
                    centre.set((p[0] + p[4]) / 2, (p[1] + p[5]) / 2);
                    startDistance = (float) Math.hypot(x - centre.x, y - centre.y);
                    startAngle = angle(x, y);
                } else if (mode == MOVE && operationListener != null) {
                    // Only a touch on the bitmap itself tells the listener; touches on the handles
                    // do not.
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The |= keeps moved true once set, even if the finger comes back near where it
                // went down.
                moved |= Math.hypot(x - downX, y - downY) > touchSlop;
                matrix.set(savedMatrix);
                if (mode == MOVE) {
                    matrix.postTranslate(x - downX, y - downY);
                } else if (mode == TURN) {
                    // The scale is the distance to the centre now over the distance at the down:
                    // 100 px growing to 150 px gives 1.5. The angle change is clockwise on screen
                    // because y grows downward, so going from 0 to 90 degrees turns the bitmap a
                    // quarter turn clockwise.
                    float scale = (float) Math.hypot(x - centre.x, y - centre.y) / startDistance;
                    matrix.postScale(scale, scale, centre.x, centre.y);
                    matrix.postRotate(angle(x, y) - startAngle, centre.x, centre.y);
                }
                invalidate();
                return mode != NONE;
            case MotionEvent.ACTION_UP:
                // A delete fires only if the finger is lifted while still on the delete handle, so
                // sliding off cancels it.
                if (mode == DELETE && touchedPart(x, y) == DELETE) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                } else if (mode == MOVE && !moved) {
                    // A tap that stayed within touchSlop; BubbleTextView overrides this to report
                    // a click.
                    onBitmapClicked();
                }
                mode = NONE;
                return true;
            default:
                // Other actions, such as a second finger going down, are consumed while a gesture
                // is under way.
                return mode != NONE;
        }
    }

    private float angle(float x, float y) {
        // Degrees from the centre, in the range -180 to 180 that atan2 gives. The difference of
        // two such values can jump by 360 across the left side, which turns the matrix to the same
        // place.
        return (float) Math.toDegrees(Math.atan2(y - centre.y, x - centre.x));
    }
}
