/*
 * Turns raw touch events on a card item into changes to the view itself (setX/setY, setScaleX/Y,
 * setRotation) and, when the gesture ends, into database updates keyed by orderId. A
 * GestureDetector sees every event first, for taps and long presses. The switch then keeps
 * per-gesture state that later MOVE events are measured against: a drag offset, plus the finger
 * distance, angle, scale and rotation taken when the second finger lands. The viewType, fixed at
 * construction, chooses which columns onSave writes and is reported to the OnPhotoEditorListener
 * at start and stop.
 */
package com.np.designlayout.greeting.edit;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import db.DBHelper;
import db.MPRes;

/**
 * Touch handling of one card item: one finger drags it, two fingers scale and rotate it (when pinch is on), a tap or a long
 * press goes to the OnGestureControl. When the finger lifts, the item's place (and for images its scale and rotation) is
 * written to its MP_ADD_EDIT row, so the saved card and a reopened card show it where it was left.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * When false, two-finger moves change nothing, while one-finger drags still move the item.
     */
    private final boolean isPinchScalable;
    private final OnPhotoEditorListener mOnPhotoEditorListener;
    private final View rootView;
    private final String orderId;
    private final ViewType viewType;
    private final GestureDetector gestureDetector;
    private final DBHelper dbHelper;
    private OnGestureControl mOnGestureControl;
    /**
     * Offset from the raw touch point to the view's top-left, so the item keeps the spot where it
     * was grabbed instead of jumping its corner under the finger.
     */
    private float dX, dY;
    /**
     * Baseline taken when the second finger lands; each MOVE scales and turns relative to it
     * rather than adding up small steps.
     */
    private float startDistance, startAngle, startScale, startRotation;

    public MultiTouchListener(Context context, View deleteView, PhotoEditorView parentView, ImageView photoEditImageView,
                              boolean isPinchScalable, OnPhotoEditorListener onPhotoEditorListener, String text,
                              TextView textInputTv, View rootView, String orderId, String textSize, String textColor,
                              String textStyle, String textAlign) {
        // Text items come through here; this constructor fixes ViewType.TEXT, so onSave writes the
        // text position columns.
        this(context, isPinchScalable, onPhotoEditorListener, rootView, orderId, ViewType.TEXT);
    }

    MultiTouchListener(Context context, boolean isPinchScalable, OnPhotoEditorListener onPhotoEditorListener, View rootView,
                       String orderId, ViewType viewType) {
        this.isPinchScalable = isPinchScalable;
        this.mOnPhotoEditorListener = onPhotoEditorListener;
        this.rootView = rootView;
        this.orderId = orderId;
        this.viewType = viewType;
        // Each listener has its own DBHelper, used only by onSave.
        this.dbHelper = new DBHelper(context);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnGestureControl != null) {
                    mOnGestureControl.onClick();
                }
                // onTouch ignores this value and returns true for every event anyway.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mOnGestureControl != null) {
                    mOnGestureControl.onLongClick();
                }
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector is fed every event before the switch, so a tap that ends in ACTION_UP also
        // saves the position.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based and don't move with the view. Example: view at
                // x=100 and finger at raw 300 gives dX=-200, so moving the finger to 350 puts the
                // view at 150.
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                // Raises the touched item above its siblings in the parent's drawing order.
                view.bringToFront();
                if (mOnPhotoEditorListener != null) {
                    mOnPhotoEditorListener.onStartViewChangeListener(viewType);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the baseline; a third finger landing leaves it
                // unchanged.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(view, event);
                    startAngle = angle(view, event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // startDistance > 0 skips a pinch whose baseline was never set or whose
                    // fingers landed on one point, which would divide by zero.
                    if (isPinchScalable && startDistance > 0) {
                        // Example: start scale 1 with fingers 100px apart, spread to 250px, gives
                        // 2.5; results are clamped to 0.2..10.
                        float scale = Math.max(0.2f, Math.min(10f, startScale * distance(view, event) / startDistance));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        // Adds the change in the fingers' angle since the baseline: 30 degrees at
                        // the start and 75 now turns the item 45 degrees further.
                        view.setRotation(startRotation + angle(view, event) - startAngle);
                    }
                } else {
                    view.setX(event.getRawX() + dX);
                    view.setY(event.getRawY() + dY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen goes on dragging from where the item now is.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                // The offset is reset against the remaining finger because the next MOVE has one
                // pointer and is handled as a drag.
                dX = view.getX() - event.getRawX(stay);
                dY = view.getY() - event.getRawY(stay);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL also saves, so a gesture taken over by a parent still stores where the item
            // ended up.
            case MotionEvent.ACTION_CANCEL:
                onSave(view);
                if (mOnPhotoEditorListener != null) {
                    mOnPhotoEditorListener.onStopViewChangeListener(viewType);
                }
                break;
        }
        return true;
    }

    /**
     * Stores the view's current getX/getY as strings. Images also store scaleX (this class always
     * sets scaleY to the same value) and rotation, each through its own UPDATEMP call tagged with
     * the fields to update.
     */
    private void onSave(View view) {
        MPRes res = new MPRes();
        if (viewType == ViewType.TEXT) {
            res.setClmMpTextPosX("" + view.getX());
            res.setClmMpTextPosY("" + view.getY());
            dbHelper.UPDATEMP(res, orderId, "TEXT_XY_POS");
        } else {
            res.setClmMpImgPosX("" + view.getX());
            res.setClmMpImgPosY("" + view.getY());
            res.setClmMpImgScale("" + view.getScaleX());
            res.setClmMpImgRotation("" + view.getRotation());
            dbHelper.UPDATEMP(res, orderId, "IMG_XY_POS");
            dbHelper.UPDATEMP(res, orderId, "IMG_SCALE_XY_POS");
            dbHelper.UPDATEMP(res, orderId, "IMG_XY_ROTATION");
        }
    }

    // Measured in the parent's frame: the event's own coordinates are in the item's frame, which the pinch itself scales
    // and turns, so they are mapped back through the item's matrix first.
    private static float[] inParent(View view, MotionEvent event) {
        // Only the first two pointers are used; distance and angle ignore any further fingers.
        float[] p = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(p);
        return p;
    }

    private static float distance(View view, MotionEvent event) {
        float[] p = inParent(view, event);
        return (float) Math.hypot(p[0] - p[2], p[1] - p[3]);
    }

    private static float angle(View view, MotionEvent event) {
        float[] p = inParent(view, event);
        // atan2 gives -180..180 degrees from finger 0 to finger 1; since y grows downward, a
        // larger angle means a clockwise turn, matching View rotation.
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }

    public void setOnGestureControl(OnGestureControl onGestureControl) {
        mOnGestureControl = onGestureControl;
    }

    /**
     * Tap and long-press callbacks, set through setOnGestureControl; when none is set, gestures
     * only move the item.
     */
    public interface OnGestureControl {
        void onClick();

        void onLongClick();
    }
}
