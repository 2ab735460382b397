package wellelia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal ViewPager made to page vertically. Touch coordinates are swapped before the pager
 * sees them, and VerticalPageTransformer repositions the pages.
 */
public class CustomViewPager extends ViewPager {

    private boolean swipeLocked;
    private Boolean disable = false;

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Example with height 1920: position -0.5 moves the leaving page up 960 px while translationX
     * cancels the pager's horizontal offset. Position 0.5 scales the incoming page to 0.75 + 0.25
     * × 0.5 = 0.875.
     */
    private static class VerticalPageTransformer implements PageTransformer {

        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1.0f) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0.0f) { // [-1,0]

                view.setAlpha(1);

                // Counteract the default slide transition, we want the current page
                // "in-place" and not show any horizontal translation.
                view.setTranslationX(view.getWidth() * -position);

                // Set vertical swipe movement to match finger drag speed vertically.
                float translationY = position * view.getHeight();
                view.setTranslationY(translationY);

                // Do nothing on scale (scale stays at 1.0f).
                view.setScaleX(1f);
                view.setScaleY(1f);

            } else if (position <= 1.0f) {  // [0,1]

                // The incoming page stays in place horizontally and grows from MIN_SCALE
                // to full size as it comes in.

                view.setAlpha(1);

                // Counteract the default slide transition, we want the current page
                // "in-place" and not show any horizontal translation.
                view.setTranslationX(view.getWidth() * -position);

                // Shrink the page down till it's MIN_SCALE.
                float scaleFactor = MIN_SCALE + (1.0f - MIN_SCALE) * (1.0f - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    public void init() {
        // true draws pages in reverse order, so the page leaving upward is drawn above the page
        // scaling in beneath it.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * null must not be passed, because the touch handlers unbox this value.
     */
    public void disableScroll(Boolean disable) {
        this.disable = disable;
    }

    /**
     * Swaps and rescales the axes, changing the event in place. On a 1080×1920 view a touch at
     * (270, 1440) becomes (810, 480). Applying it again restores (270, 1440), which is why each
     * handler calls it twice.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disable) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev); // return touch coordinates to original reference frame for any child views
        // The pager only processes the event while scrolling is enabled.
        return !disable && intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onTouchEvent(swapXY(ev));
        swapXY(ev); // return touch coordinates to original reference frame for any child views
        return !disable && intercepted;
    }

}
