/*
 * Shows an adapter's cards in a horizontal RecyclerView that snaps one card at a time, and
 * advances the cards on a timer. A single runnable on a main-thread Handler makes each move and
 * reposts itself every four seconds while auto-playing is on. setAutoPlaying and the attach
 * callback remove any pending run before posting, so at most one run waits at a time. The field
 * current is shared: the timer advances it, and the scroll listener sets it to the card the user
 * stopped on.
 */
package welteVel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal banner of cards, one card a page (snapping). With auto-playing on it moves to the next
 * card every few seconds and back to the first after the last; the move speed sets how slowly a
 * move scrolls (1 is the slowest).
 */
public class BannerLayout extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private static final int INTERVAL_MILLIS = 4000;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlaying;
    private int moveSpeed = 1;
    /**
     * Index of the card in view. The timer advances it, the scroll listener updates it, and
     * setAdapter resets it to 0.
     */
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            // With no adapter, or one card or none, nothing moves, but the run still reposts
            // below, so play resumes once more cards arrive.
            if (autoPlaying && adapter != null && adapter.getItemCount() > 1) {
                // Wraps to the first card after the last. With 3 cards, 2 becomes (2 + 1) % 3 = 0.
                current = (current + 1) % adapter.getItemCount();
                LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
                    // At 160 dpi, speed 1 gives 100 / 160 = 0.625 ms a pixel and speed 2 gives
                    // 0.3125. A speed of 0 or below counts as 1.
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // speed 1: 100 ms per inch; each step up halves that
                        return (100f / Math.max(moveSpeed, 1)) / displayMetrics.densityDpi;
                    }
                };
                scroller.setTargetPosition(current);
                layoutManager.startSmoothScroll(scroller);
            }
            if (autoPlaying) {
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // The position is read only once a scroll has settled, so the next timed move
                // starts from the card the user swiped to.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // When no card is fully visible, current is left as it was.
                    if (pos != RecyclerView.NO_POSITION) {
                        current = pos;
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Takes effect on the next timed move, since each move builds a new scroller that reads
     * moveSpeed.
     */
    public void setMoveSpeed(int speed) {
        this.moveSpeed = speed;
    }

    /**
     * Shows the adapter's cards from the first one.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        current = 0;
        recyclerView.setAdapter(adapter);
    }

    public void setAutoPlaying(boolean playing) {
        autoPlaying = playing;
        // Removing first means that calling this twice with true still leaves a single pending
        // run.
        handler.removeCallbacks(next);
        if (playing) {
            handler.postDelayed(next, INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer when the view returns to a window, because detaching removed the
        // pending run.
        handler.removeCallbacks(next);
        if (autoPlaying) {
            handler.postDelayed(next, INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so the runnable does not run while the view is detached.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
