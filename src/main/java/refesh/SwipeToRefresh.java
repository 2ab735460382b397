/*
 * Extends the swipe-to-refresh layout so that it takes over a touch gesture only when the drag is
 * mostly vertical. ACTION_DOWN records the start point, and each later move or up event compares
 * vertical travel with horizontal travel from that point before the parent's own intercept logic
 * is consulted.
 */
package refesh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeToRefresh extends SwipeRefreshLayout {

    // Minimum ratio of vertical to horizontal movement before the swipe is intercepted
    private static final float REFRESH_RATE = 10f;

    private float mDownX;
    private float mDownY;

    public SwipeToRefresh(Context context) {
        super(context);
    }

    public SwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                return doRefresh(ev);

            case MotionEvent.ACTION_MOVE:
                return doRefresh(ev);

            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * For example, a touch down at (0,0) that moves to (5,60) gives 60/5 = 12, which is above 10,
     * so the parent logic decides; a move to (10,60) gives 6, so false is returned and the child
     * keeps the gesture.
     */
    private boolean doRefresh(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();
        float deltaX = Math.abs(curX - mDownX);
        float deltaY = Math.abs(curY - mDownY);

        // With no horizontal travel the ratio is Infinity and passes. With no travel at all it is
        // NaN, so the comparison fails and nothing is intercepted.
        if (deltaY / deltaX > REFRESH_RATE) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }
}
