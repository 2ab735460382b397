/*
 * Wraps a ViewPager and a bottom-centred row of dots in one FrameLayout. setData copies the items,
 * installs a fresh adapter, rebuilds one dot per item, clamps the start page and restarts a single
 * self-reposting timer. The timer advances a page every three seconds while autoPlay is on and
 * there are at least two items. Selecting a page repaints the dots through the page listener. Each
 * page view is tagged with its position, which lets the share button find the page on show and
 * draw it into a bitmap.
 */
package bannerSlider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import wellelia.OnShare;

/**
 * Image pager with a row of page dots. It opens on a chosen page, can move on by itself every few
 * seconds (wrapping from the last page to the first), reports taps with the page number, and,
 * when given a share button, shares the image of the page on show.
 */
public class BannerViewPager extends FrameLayout {

    /**
     * Receives the tapped page's view and its index in the list given to setData.
     */
    public interface OnBannerItemClickListener {
        void OnClickLister(View view, int position);
    }

    private static final int DELAY_MILLIS = 3000;
    private final ViewPager viewPager;
    private final LinearLayout indicators;
    private final List<BannerItemBean> items = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerItemClickListener clickListener;
    private boolean autoPlay = true;
    /**
     * Bound to the main looper, so the timer's ticks can change the pager directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself on every tick, so the loop keeps running while autoPlay is off and advances
     * again once it is turned back on. Only removeCallbacks stops it.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && items.size() > 1) {
                // Wraps with modulo: with 4 items, page 3 goes to (3 + 1) % 4 = 0, animated.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
            }
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is built in code rather than inflated, so it is given a unique id here.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(12);
        addView(indicators, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    public BannerViewPager setData(Activity mActivity, int startPos, List<BannerItemBean> datas, int selectPage,
                                   ImageLoaderInterface imageLoaderInterface) {
        this.imageLoader = imageLoaderInterface;
        items.clear();
        items.addAll(datas);
        // A new adapter is set on each call instead of notifying the old one, so pages from a
        // previous list are discarded.
        viewPager.setAdapter(new BannerAdapter());
        setIndicators();
        // Clamps the start page into range: startPos 7 with 3 items gives 2, and -1 gives 0. With
        // an empty list, min yields -1 and max lifts it to 0.
        int start = Math.max(0, Math.min(startPos, items.size() - 1));
        viewPager.setCurrentItem(start, false);
        markIndicator(start);
        // Removing the pending tick first keeps exactly one in the queue, however often setData is
        // called, and restarts the three-second delay.
        handler.removeCallbacks(next);
        handler.postDelayed(next, DELAY_MILLIS);
        return this;
    }

    /**
     * The same, with a share button: a tap on iv_share shares the image on show, with pb_share
     * visible until the share sheet is up.
     */
    public BannerViewPager setData(Activity mActivity, ImageView iv_share, ProgressBar pb_share, int startPos,
                                   List<BannerItemBean> datas, TextView tv_dwnd_per, int selectPage,
                                   ImageLoaderInterface imageLoaderInterface) {
        setData(mActivity, startPos, datas, selectPage, imageLoaderInterface);
        if (tv_dwnd_per != null) {
            // tv_dwnd_per is hidden whenever it is passed.
            tv_dwnd_per.setVisibility(GONE);
        }
        if (iv_share != null) {
            iv_share.setOnClickListener(v -> {
                // Finds the current page by the position tag set in instantiateItem;
                // findViewWithTag compares with equals, so the boxed Integer matches.
                View page = viewPager.findViewWithTag(viewPager.getCurrentItem());
                // A page not yet laid out has zero size, and createBitmap throws for a zero width
                // or height, so the tap is ignored.
                if (page == null || page.getWidth() == 0 || page.getHeight() == 0) {
                    return;
                }
                if (pb_share != null) {
                    pb_share.setVisibility(VISIBLE);
                }
                // The page is drawn into a bitmap of its on-screen size, so the shared image
                // matches what the view shows.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.draw(new Canvas(bitmap));
                new OnShare(mActivity, bitmap, pb_share, 0);
            });
        }
        return this;
    }

    public BannerViewPager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        // true reverses the order in which the pager draws its pages.
        viewPager.setPageTransformer(true, pageTransformer);
        return this;
    }

    /**
     * Only sets the flag; the running timer reads it on each tick.
     */
    public BannerViewPager setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the runnable would keep reposting itself and holding on to this view after
        // it left the window.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void setIndicators() {
        indicators.removeAllViews();
        // One 8 dp dot with 4 dp margins on each side per item, so three items take 3 × 16 = 48 dp
        // of width.
        for (int i = 0; i < items.size(); i++) {
            Indicator indicator = new Indicator(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.setMargins(dp(4), 0, dp(4), 0);
            indicators.addView(indicator, lp);
        }
    }

    /**
     * Casts every child to BaseIndicator, which holds because setIndicators adds only Indicator
     * views.
     */
    private void markIndicator(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            ((BaseIndicator) indicators.getChildAt(i)).setState(i == position);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: 8 dp at density 2.625 is 21 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // This position tag is what the share button searches for.
            imageView.setTag(position);
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), items.get(position).getImage(), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (clickListener != null) {
                    // position is captured when the page is created, so the reported index is the
                    // page's index in items.
                    clickListener.OnClickLister(v, position);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
