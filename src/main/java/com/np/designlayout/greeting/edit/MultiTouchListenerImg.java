/*
 * Fixes the item kind to ViewType.IMAGE, so the shared touch code in MultiTouchListener saves the
 * picture's position, scale and rotation. The constructor passes only the context, pinch flag,
 * listener, root view and order id to the base.
 */
package com.np.designlayout.greeting.edit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** MultiTouchListener for a picture item: its place, scale and rotation are kept in the row. */
public class MultiTouchListenerImg extends MultiTouchListener {

    public MultiTouchListenerImg(Context context, View deleteView, PhotoEditorView parentView, ImageView photoEditImageView,
                                 boolean isPinchScalable, OnPhotoEditorListener onPhotoEditorListener, String text,
                                 TextView textInputTv, View rootView, String orderId) {
        super(context, isPinchScalable, onPhotoEditorListener, rootView, orderId, ViewType.IMAGE);
    }

    /**
     * Lets callers name the gesture callback through this class; it declares nothing beyond the
     * base interface.
     */
    public interface OnGestureControl extends MultiTouchListener.OnGestureControl {
    }
}
