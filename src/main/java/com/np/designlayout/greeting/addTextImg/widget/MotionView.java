/*
 * Keeps entities in a list drawn on top of the child views, with at most one selected at a time.
 * ACTION_DOWN picks the entity, and later moves change that entity's layer by the change since the
 * previous event. The previous finger position, distance and angle are kept in fields between
 * events. Selection changes and double taps go to the callback, if one is set.
 */
package com.np.designlayout.greeting.addTextImg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.np.designlayout.greeting.addTextImg.widget.entity.MotionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its entities over its children; a touch selects the top entity under the finger, one finger moves it, two
 * fingers scale and rotate it, a double tap is reported to the callback.
 */
public class MotionView extends FrameLayout {

    public interface MotionViewCallback {
        void onEntitySelected(@Nullable MotionEntity entity);

        void onEntityDoubleTap(@NonNull MotionEntity entity);
    }

    /**
     * List order is draw order: later entries are drawn on top and are hit-tested first.
     */
    private final List<MotionEntity> entities = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private MotionEntity selectedEntity;
    private MotionViewCallback motionViewCallback;
    private GestureDetector gestureDetector;
    /**
     * Values from the previous event. Each move applies only the difference from these, so they
     * must be reset whenever the pointers in use change.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public MotionView(Context context) {
        super(context);
        init(context);
    }

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (selectedEntity != null && motionViewCallback != null) {
                    motionViewCallback.onEntityDoubleTap(selectedEntity);
                }
                return true;
            }
        });
    }

    public void setMotionViewCallback(MotionViewCallback callback) {
        this.motionViewCallback = callback;
    }

    /** Adds the entity in the middle of the view and selects it. */
    public void addEntityAndPosition(MotionEntity entity) {
        if (entity == null) {
            return;
        }
        entity.moveToCanvasCenter();
        entities.add(entity);
        selectEntity(entity);
    }

    private void selectEntity(MotionEntity entity) {
        // Clears the old flag so only one entity is marked selected. A null entity deselects
        // everything, and the callback then receives null.
        if (selectedEntity != null) {
            selectedEntity.setIsSelected(false);
        }
        if (entity != null) {
            entity.setIsSelected(true);
        }
        selectedEntity = entity;
        invalidate();
        if (motionViewCallback != null) {
            motionViewCallback.onEntitySelected(entity);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (MotionEntity entity : entities) {
            entity.draw(canvas, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is fed before the hit test below. On the second tap of a double tap,
        // onDoubleTap therefore reports the entity chosen by the first tap.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                MotionEntity found = null;
                // Scans from the end so the topmost entity under the finger wins; the loop stops
                // at the first hit. A tap on empty space finds nothing and deselects.
                for (int i = entities.size() - 1; i >= 0 && found == null; i--) {
                    if (entities.get(i).pointInLayerRect(new PointF(event.getX(), event.getY()))) {
                        found = entities.get(i);
                    }
                }
                selectEntity(found);
                lastX = event.getX();
                lastY = event.getY();
                // Returning false when nothing was hit means this view receives no more events of
                // that gesture, so a drag that starts on empty space changes nothing.
                return found != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    // Sets the two-finger baseline. For example, fingers 100 px apart that spread
                    // to 150 px scale the layer by 1.5, and a line turning from 30 to 45 degrees
                    // rotates it by 15.
                    lastDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    lastAngle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selectedEntity == null) {
                    return false;
                }
                // With three or more fingers, only pointers 0 and 1 are measured.
                if (event.getPointerCount() >= 2) {
                    float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                    // Skips scaling when the baseline distance is zero, which would divide by
                    // zero.
                    if (lastDistance > 0) {
                        selectedEntity.getLayer().postScale(distance / lastDistance);
                    }
                    selectedEntity.getLayer().postRotate(angle - lastAngle);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    selectedEntity.getLayer().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    // When one of two fingers lifts, the other becomes the drag origin, so the
                    // next one-finger move does not jump. If index 0 lifts, pointer 1 remains.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                }
                return selectedEntity != null;
            default:
                return selectedEntity != null;
        }
    }
}
