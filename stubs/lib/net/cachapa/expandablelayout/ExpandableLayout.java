/*
 * Stand-in for net.cachapa.expandablelayout.ExpandableLayout (not served by Maven Central).
 * A FrameLayout whose height follows an expansion fraction from 0 (collapsed, gone) to 1
 * (expanded, full measured height); expand/collapse animate it unless told not to.
 */
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private static final int DURATION = 300;

    private float expansion;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always starts collapsed and reads no attributes, whereas the library takes its starting
        // state and its duration from layout attributes such as el_expanded and el_duration.
        setVisibility(GONE);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = expand ? 1f : 0f;
        if (!animate || expansion == target) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled) {
                    setExpansion(target);
                }
            }
        });
        animator.start();
    }

    private void setExpansion(float fraction) {
        int state = fraction == 0f ? State.COLLAPSED : fraction == 1f ? State.EXPANDED
                : fraction > expansion ? State.EXPANDING : State.COLLAPSING;
        expansion = fraction;
        if (listener != null) {
            listener.onExpansionUpdate(fraction, state);
        }
        setVisibility(fraction == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Only the height follows the fraction here, while the library can also expand
        // horizontally and scale the width instead.
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }
}
