/*
 * Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip (android-simple-tooltip,
 * not served by Maven Central): a PopupWindow holding the given content layout, shown above or
 * below its anchor view. Arrow, overlay and animation settings are accepted and not drawn.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class SimpleTooltip {

    private final PopupWindow popupWindow;
    private final View contentView;
    private final View anchorView;
    private final int gravity;
    private final int margin;

    private SimpleTooltip(Builder builder) {
        contentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        int padding = Math.round(builder.padding);
        contentView.setPadding(padding, padding, padding, padding);
        anchorView = builder.anchorView;
        gravity = builder.gravity;
        margin = Math.round(builder.margin);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        if (builder.dismissOnInsideTouch) {
            contentView.setOnClickListener(v -> dismiss());
        }
    }

    public void show() {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Any gravity but TOP puts the popup below the anchor, flush with its left edge, while the
        // library also places the tooltip at the anchor's start or end side for Gravity.START and
        // Gravity.END.
        int yOff = gravity == Gravity.TOP
                ? -(anchorView.getHeight() + contentView.getMeasuredHeight() + margin)
                : margin;
        popupWindow.showAsDropDown(anchorView, 0, yOff);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private float margin;
        private float padding;
        private int contentViewId;
        private boolean focusable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder ignoreOverlay(boolean ignoreOverlay) {
            return this;
        }

        public Builder modal(boolean modal) {
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            return this;
        }

        public Builder animated(boolean animated) {
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            return this;
        }

        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder padding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder animationPadding(float animationPadding) {
            return this;
        }

        public Builder contentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /**
         * Builds without checking that an anchor view was given, so show() fails later on a null
         * anchor, whereas the library's build() throws IllegalArgumentException when the anchor
         * view is missing.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
