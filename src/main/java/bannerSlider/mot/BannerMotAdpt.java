/*
 * Keeps its own copy of the items and reports Integer.MAX_VALUE pages whenever any exist, so
 * swiping appears endless. Each page maps back to an item by modulo. Image loading and taps are
 * passed to the banner through displayImg and OnBannerItemClick.
 */
package bannerSlider.mot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import bannerSlider.BannerItemBean;

/**
 * Pages of BannerVPMot: an endless run of pages over the items (page n shows item n % size), each
 * loaded through the banner's image loader and reporting taps to the banner.
 */
public class BannerMotAdpt extends PagerAdapter {

    private final BannerVPMot banner;
    private final List<BannerItemBean> data = new ArrayList<>();

    public BannerMotAdpt(BannerVPMot banner) {
        this.banner = banner;
    }

    public void setData(List<BannerItemBean> items) {
        // Copies the list, so later changes to the caller's list do not reach the pages until
        // setData runs again; notifyDataSetChanged makes the pager rebuild its pages.
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<BannerItemBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // An empty list reports zero pages, so instantiateItem never computes position % 0, which
        // would throw ArithmeticException.
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Example: with 3 items, page 1000 shows item 1000 % 3 = 1.
        banner.displayImg(container.getContext(), imageView, data.get(position % data.size()).getImage());
        imageView.setOnClickListener(banner::OnBannerItemClick);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
