/*
 * Builds each item as a FrameLayout around the content view, adds it centred to the
 * PhotoEditorView, and counts it in addedViews for onAddViewListener. Every frame gets its own
 * GestureDetector and touch listener, which keep per-frame drag and pinch state and change only
 * that frame's position, scale and rotation. The parent view is held in a static field, so
 * building a second editor sends clearHelperBox and all later additions, from either editor, to
 * the new view.
 */
package com.pandian.addmultipleimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text and picture items on a PhotoEditorView: each item is dragged with one finger, scaled and rotated with two (text
 * only when pinch is on), a tap shows its border, a long press on a text hands it to onEditTextChangeListener.
 */
public class PhotoEditorOld {
    /** The view of the last editor built; clearHelperBox acts on it. */
    private static PhotoEditorView parentView;
    private final Context context;
    private final boolean isTextPinchZoomable;
    /**
     * Each add appends here, so onAddViewListener gets 1 for the first item, 2 for the second, and
     * so on.
     */
    private final List<View> addedViews = new ArrayList<>();
    private OnPhotoEditorListener mOnPhotoEditorListener;

    private PhotoEditorOld(Builder builder) {
        context = builder.context;
        // Assigns the static field, replacing the view set by any earlier editor.
        parentView = builder.parentView;
        isTextPinchZoomable = builder.isTextPinchZoomable;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        mOnPhotoEditorListener = onPhotoEditorListener;
    }

    public void addText(String text, TextStyleBuilder styleBuilder, String tag) {
        final TextView textView = new TextView(context);
        textView.setText(text);
        // The default 18sp is set before applyStyle, so the style can replace it.
        textView.setTextSize(18);
        if (styleBuilder != null) {
            styleBuilder.applyStyle(textView);
        }
        FrameLayout frame = frame(textView, ViewType.TEXT, isTextPinchZoomable);
        // The tag goes on the frame, not the TextView, because the frame is the child added to the
        // parent.
        frame.setTag(tag);
        addViewToParent(frame, ViewType.TEXT);
    }

    public void addImage(Bitmap desiredImage) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(desiredImage);
        // setMaxWidth only takes effect when adjustViewBounds is on, which also keeps the
        // picture's aspect ratio.
        imageView.setAdjustViewBounds(true);
        // Caps the picture at half the parent's width; before layout getWidth is 0, so 400px is
        // used instead.
        imageView.setMaxWidth(parentView.getWidth() > 0 ? parentView.getWidth() / 2 : 400);
        // Images are always pinch-scalable, whatever the builder flag says.
        addViewToParent(frame(imageView, ViewType.IMAGE, true), ViewType.IMAGE);
    }

    /** Hides the borders of every item, as before a screenshot of the card. */
    public static void clearHelperBox() {
        if (parentView == null) {
            return;
        }
        for (int i = 0; i < parentView.getChildCount(); i++) {
            // Only FrameLayout children have their background cleared; other children are left as
            // they are.
            if (parentView.getChildAt(i) instanceof FrameLayout) {
                parentView.getChildAt(i).setBackground(null);
            }
        }
    }

    private FrameLayout frame(final View content, final ViewType viewType, final boolean pinch) {
        final FrameLayout frame = new FrameLayout(context);
        frame.addView(content);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Clearing every border first leaves at most one frame outlined: the one just
                // tapped.
                clearHelperBox();
                GradientDrawable border = new GradientDrawable();
                border.setStroke(2, Color.GRAY);
                frame.setBackground(border);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Only text frames react to a long press. The cast holds because TEXT frames are
                // built only by addText, with a TextView as content.
                if (viewType == ViewType.TEXT && mOnPhotoEditorListener != null) {
                    TextView textView = (TextView) content;
                    // The frame, not the TextView, is passed as the root view, together with the
                    // current text and colour.
                    mOnPhotoEditorListener.onEditTextChangeListener(frame, textView.getText().toString(),
                            textView.getCurrentTextColor());
                }
            }
        });
        frame.setOnTouchListener(new View.OnTouchListener() {
            // Kept in the anonymous listener, so each frame has its own gesture state.
            float dX, dY, startDistance, startAngle, startScale, startRotation;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The detector sees each event first, so a tap both outlines the frame and runs
                // the switch below.
                detector.onTouchEvent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Example: frame at x=100 and finger at raw 300 gives dX=-200, so a finger
                        // at 360 later puts the frame at 160.
                        dX = view.getX() - event.getRawX();
                        dY = view.getY() - event.getRawY();
                        view.bringToFront();
                        if (mOnPhotoEditorListener != null) {
                            mOnPhotoEditorListener.onStartViewChangeListener(viewType);
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Runs for every extra finger, so a third finger resets the baseline to
                        // the first two pointers; getX/getY here are relative to the frame itself,
                        // not the parent.
                        startDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                        startAngle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                        startScale = view.getScaleX();
                        startRotation = view.getRotation();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getPointerCount() >= 2) {
                            // startDistance > 0 avoids dividing by zero when both fingers landed
                            // on the same point.
                            if (pinch && startDistance > 0) {
                                float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                                float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                                // Example: start scale 1.5 with fingers 200px apart, pinched to
                                // 100px, gives 0.75; results are clamped to 0.2..10.
                                float scale = Math.max(0.2f, Math.min(10f, startScale * distance / startDistance));
                                view.setScaleX(scale);
                                view.setScaleY(scale);
                                view.setRotation(startRotation + angle - startAngle);
                            }
                        } else {
                            // With one finger, the frame follows the raw screen position plus the
                            // offset taken at ACTION_DOWN.
                            view.setX(event.getRawX() + dX);
                            view.setY(event.getRawY() + dY);
                        }
                        break;
                    // Reports the end of the gesture; the new position, scale and rotation stay
                    // only in the view.
                    case MotionEvent.ACTION_UP:
                        if (mOnPhotoEditorListener != null) {
                            mOnPhotoEditorListener.onStopViewChangeListener(viewType);
                        }
                        break;
                }
                // Consuming every event keeps the frame receiving the rest of the gesture after
                // ACTION_DOWN.
                return true;
            }
        });
        return frame;
    }

    private void addViewToParent(View view, ViewType viewType) {
        // WRAP_CONTENT with CENTER_IN_PARENT places each new item at the centre of the card, above
        // earlier children.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parentView.addView(view, params);
        addedViews.add(view);
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onAddViewListener(viewType, addedViews.size());
        }
    }

    /**
     * Context and parentView are required by the constructor; text pinch defaults to on.
     */
    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        private boolean isTextPinchZoomable = true;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }

        public Builder setPinchTextScalable(boolean isTextPinchZoomable) {
            this.isTextPinchZoomable = isTextPinchZoomable;
            return this;
        }

        public PhotoEditorOld build() {
            return new PhotoEditorOld(this);
        }
    }
}
