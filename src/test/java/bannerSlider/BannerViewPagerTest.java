package bannerSlider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The full-screen image pager of OnLoadAllImage / GalleryViewOpt: it opens on the tapped image,
 * pages on by itself only when auto-play is on, wrapping after the last image, and reports taps
 * with the image's number.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerViewPagerTest {

    @Test
    public void opensOnTheChosenImageAndPagesWhenAutoPlaying() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerViewPager pager = new BannerViewPager(activity, null);
        activity.setContentView(pager, new ViewGroup.LayoutParams(480, 320));
        List<Object> loaded = new ArrayList<>();
        List<Integer> taps = new ArrayList<>();
        List<BannerItemBean> items = Arrays.asList(new BannerItemBean("a.jpg"), new BannerItemBean("b.jpg"), new BannerItemBean("c.jpg"));

        pager.setData(activity, 2, items, 2, (context, path, imageView) -> loaded.add(path))
                .setPageTransformer(null)
                .setAutoPlay(false)
                .setOnBannerItemClickListener((view, position) -> taps.add(position));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager viewPager = (ViewPager) pager.getChildAt(0);
        assertEquals(2, viewPager.getCurrentItem());
        assertTrue(loaded.contains("c.jpg"));

        // auto-play off: it stays on the chosen image
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, viewPager.getCurrentItem());

        // on: one image further every few seconds, back to the first after the last
        pager.setAutoPlay(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, viewPager.getCurrentItem());

        View page = viewPager.findViewWithTag(1);
        page.performClick();
        assertEquals(Arrays.asList(1), taps);
    }
}
