/*
 * Checks the banner's auto-play on a bare Activity: a three-card adapter fills a 480 by 200
 * banner, the main looper's clock is moved on in whole seconds, and the banner's inner list is
 * asked which card is fully in view. After 5 seconds card 1 shows, after 4 more card 2, and after
 * 4 more it wraps back to card 0. Once auto-play is off, 10 more seconds change nothing.
 */
package welteVel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The home banner (HomeNewFrg.doWhatsNew: setMoveSpeed(1), setAdapter, setAutoPlaying(true)) moves
 * one card every few seconds and starts again after the last; switched off, it stays.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerLayoutTest {

    /**
     * Each card matches the banner's width and height, so exactly one card at a time is fully
     * visible.
     */
    private static class Cards extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView card = new TextView(parent.getContext());
            card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            return new RecyclerView.ViewHolder(card) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("card " + position);
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    /**
     * Reads the first completely visible card from the banner's first child; if no card is fully
     * in view this returns RecyclerView.NO_POSITION, which is -1.
     */
    private int shown(BannerLayout banner) {
        RecyclerView rv = (RecyclerView) banner.getChildAt(0);
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    private void waitSeconds(int seconds) {
        // Moves the paused main looper's clock forward and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void autoPlayMovesCardByCardAndWraps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerLayout banner = new BannerLayout(activity, null);
        activity.setContentView(banner, new ViewGroup.LayoutParams(480, 200));
        banner.setMoveSpeed(1);
        banner.setAdapter(new Cards());
        banner.setAutoPlaying(true);
        // Runs the pending layout so card 0 is placed before the first check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown(banner));

        waitSeconds(5);
        assertEquals(1, shown(banner));
        waitSeconds(4);
        assertEquals(2, shown(banner));
        waitSeconds(4);
        assertEquals(0, shown(banner));

        banner.setAutoPlaying(false);
        waitSeconds(10);
        assertEquals(0, shown(banner));
    }
}
