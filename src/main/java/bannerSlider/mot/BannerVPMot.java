/*
 * Shows a looping image carousel with one indicator dot per item and a caption (title, short
 * description, date) for the current item, stepping forward on a timer. setDataAnnoun hands the
 * list to a BannerMotAdpt and starts the ViewPager at mItemCount * 1000. Every pager position is
 * then reduced with % mItemCount to a list index, and the page-change listener uses that index to
 * refresh the caption and dots. A Handler posts MSG_WHAT every delayMillis to advance one page,
 * and attaching to or detaching from the window restarts or cancels that chain. Images are drawn
 * through the ImageLoaderInterface supplied with the data.
 */
package bannerSlider.mot;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bannerSlider.BannerItemBean;
import bannerSlider.BaseIndicator;
import bannerSlider.ImageLoaderInterface;
import bannerSlider.Indicator;

import com.mm.uihelper.R;

import java.util.List;

public class BannerVPMot extends FrameLayout {
    /**
     * Sole message code the auto-play handler posts and removes, so removeMessages(MSG_WHAT)
     * cancels every pending tick.
     */
    private static final int MSG_WHAT = 0;
    private ViewPager mViewPager;
    private LinearLayout mIndicators;
    private OnBannerItemClickListener mOnBannerClickListener;
    private BannerMotAdpt mBannerAdapter;
    private boolean mAutoPlay;
    /**
     * Divisor for every position % mItemCount; it starts at 1 so the modulo never divides by zero
     * before setDataAnnoun replaces it with the list size.
     */
    private int mItemCount;
    /**
     * Auto-play interval in milliseconds; a change through setDelayMillis applies from the next
     * tick scheduled, not to one already queued.
     */
    private int delayMillis;
    private BaseIndicator mIndicatorView;
    private ViewPager.PageTransformer mPageTransformer;
    private boolean mHaveTitle;
    private LinearLayout ll_announ;
    private TextView tv_title,tv_desc,tv_date;
    private Boolean disable = true;
    private ImageLoaderInterface mImageLoader;
    private String TAG="BannerVPMot";

    public BannerVPMot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerVPMot(Context context) {
        this(context,null);
    }

    public BannerVPMot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void disableScroll(Boolean b){
        disable = b;
    }

    private void init() {
        mHaveTitle = true;
        mAutoPlay = true;
        mItemCount = 1;
        delayMillis = 5000;
        // Views must be inflated before initListener, which registers on mViewPager.
        initView();
        initListener();
        // The first tick is queued at construction; onAttachedToWindow removes and requeues it, so
        // only one chain runs once attached.
        mHandler.sendEmptyMessageDelayed(MSG_WHAT, delayMillis);
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                setTitleAnnoun(position);
                for (int i = 0; i < mIndicators.getChildCount(); i++) {
                    // Example: with 3 items and the pager on page 3001, 3001 % 3 = 2, so only the
                    // third dot is switched on.
                    if (i == position % mItemCount) {
                        ((BaseIndicator) mIndicators.getChildAt(i)).setState(true);
                    } else {
                        ((BaseIndicator) mIndicators.getChildAt(i)).setState(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initView() {
        // Inflating with this as root adds the layout's children to this FrameLayout, which is why
        // the findViewById calls below find them.
        View.inflate(getContext(), R.layout.banner_vp_ano_, this);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mIndicators = (LinearLayout) findViewById(R.id.bannerIndicators);
        ll_announ = (LinearLayout) findViewById(R.id.ll_announ);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_date = (TextView) findViewById(R.id.tv_date);
    }

    /**
     * Must run before any method that reads mBannerAdapter (caption updates, setHaveTitle) or
     * relies on mImageLoader; returns this for chaining.
     */
    public BannerVPMot setDataAnnoun(List<BannerItemBean> datas, ImageLoaderInterface imageLoaderInterface) {
        this.mImageLoader = imageLoaderInterface;
        mBannerAdapter = new BannerMotAdpt(this);
        mBannerAdapter.setData(datas);
        mItemCount = datas.size();
        mViewPager.setAdapter(mBannerAdapter);
        // Example: with 4 items the pager opens on page 4000, and 4000 % 4 = 0 shows the first
        // item.
        mViewPager.setCurrentItem(mItemCount * 1000);
        mViewPager.setOnTouchListener(null);
        setIndicators(datas.size());
        // Because the start page is a multiple of mItemCount, index 0 matches the page now shown.
        setTitleAnnoun(0);
        ll_announ.setVisibility(VISIBLE);
        tv_title.setVisibility(VISIBLE);
        tv_desc.setVisibility(VISIBLE);
        tv_date.setVisibility(VISIBLE);
        Log.e(TAG,"mBannerAdapter----->"+datas.size());
        return this;
    }

    /**
     * Each caption field is shown only when its value is non-null and non-empty; otherwise it is
     * hidden and its text cleared. With mHaveTitle false all three are hidden.
     */
    private void setTitleAnnoun(int position) {
        if (mHaveTitle) {
            if (tv_title.getVisibility()==View.GONE){
                tv_title.setVisibility(GONE);
            }
            if (mBannerAdapter.getData().get(position % mItemCount).getTitle()!=null&&
                    !mBannerAdapter.getData().get(position % mItemCount).getTitle().equals("")){
                tv_title.setText(mBannerAdapter.getData().get(position % mItemCount).getTitle());
                tv_title.setVisibility(VISIBLE);
            }else {
                tv_title.setVisibility(GONE);
                tv_title.setText("");
            }

            if (mBannerAdapter.getData().get(position % mItemCount).getShortDes()!=null&&
                    !mBannerAdapter.getData().get(position % mItemCount).getShortDes().equals("")){
                tv_desc.setText(mBannerAdapter.getData().get(position % mItemCount).getShortDes());
                tv_desc.setVisibility(VISIBLE);
            }else {
                tv_desc.setVisibility(GONE);
                tv_desc.setText("");
            }

            if (mBannerAdapter.getData().get(position % mItemCount).getDate()!=null&&
                    !mBannerAdapter.getData().get(position % mItemCount).getDate().equals("")){
                tv_date.setText(mBannerAdapter.getData().get(position % mItemCount).getDate());
                tv_date.setVisibility(VISIBLE);
            }else {
                tv_date.setVisibility(GONE);
                tv_date.setText("");
            }

        } else {
            tv_title.setVisibility(GONE);
            tv_desc.setVisibility(GONE);
            tv_date.setVisibility(GONE);
        }
    }

    private void setIndicators(int size) {
        // Clearing first keeps repeated calls from stacking extra dots.
        mIndicators.removeAllViews();
        for (int i = 0; i < size; i++) {
            if (mIndicatorView == null) {
                Indicator indicator = new Indicator(getContext());
                // Default dots are 20 reference pixels square with 10 reference pixels of margin
                // on each side, scaled to the screen by getRatioDimension.
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(getRatioDimension(getContext(),20,false),
                                getRatioDimension(getContext(),20,false));
                layoutParams.setMargins(getRatioDimension(getContext(),10,true),0,
                        getRatioDimension(getContext(),10,true),0);
                indicator.setLayoutParams(layoutParams);
                mIndicators.addView(indicator);
            } else {
                // A view can only have one parent, so the custom indicator is detached from
                // wherever it sits before being added here.
                ViewParent parent = mIndicatorView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mIndicatorView);
                }
                mIndicators.addView(mIndicatorView);
            }
        }
        ((BaseIndicator) mIndicators.getChildAt(0)).setState(true);
    }

    public void displayImg(Context context, ImageView img, Object imageUrl) {
        // Delegates to the loader passed to setDataAnnoun; mImageLoader is null until then.
        mImageLoader.displayImage(context,imageUrl, img);
    }

    protected void OnBannerItemClick(View v) {
        if (mOnBannerClickListener != null) {
            // Reports the list index, not the raw pager page, so the listener sees 0 to mItemCount
            // - 1.
            mOnBannerClickListener.OnClickLister(v, mViewPager.getCurrentItem() % mItemCount);
        }
    }


    /**
     * length is in reference pixels. Horizontal lengths scale by widthPixels / 1080,
     * all others by heightPixels / 1920.
     */
    public static int getRatioDimension(Context context, int length, boolean isWidth) {
        // scales against a 1080x1920 reference screen
        Context application = context.getApplicationContext();
        // The result is truncated toward zero by the int cast; on a 720x1280 screen, length 20
        // vertically gives 20 / 1920 * 1280 = 13.33, returned as 13.
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        float maxWidth = metrics.widthPixels;
        float maxHeight = metrics.heightPixels;
        if (isWidth) {
            return (int) (length / 1080.0F * maxWidth);
        } else {
            return (int) (length / 1920.0F * maxHeight);
        }
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    public BannerVPMot setAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
        return this;
    }

    public BannerVPMot setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.mOnBannerClickListener = onBannerItemClickListener;
        return this;
    }

    protected BaseIndicator getIndicatorView() {
        return mIndicatorView;
    }

    /**
     * Rebuilds the dots around the given view and resets the pager to its start page and the
     * caption to item 0.
     */
    private BannerVPMot setIndicatorView(BaseIndicator indicatorView) {
        this.mIndicatorView = indicatorView;
        Log.e("ooo",""+mItemCount);
        mViewPager.setCurrentItem(mItemCount * 1000);
        setIndicators(mItemCount);
        setTitleAnnoun(0);
        return this;
    }

    // 设置ViewPage的切换动画
    public BannerVPMot setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.mPageTransformer = pageTransformer;
        // The true argument asks ViewPager to draw its child pages in reverse order while the
        // transformer runs.
        mViewPager.setPageTransformer(true, pageTransformer);
        return this;
    }

    public BannerVPMot setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    public boolean isHaveTitle() {
        return mHaveTitle;
    }

    public BannerVPMot setHaveTitle(boolean haveTitle) {
        this.mHaveTitle = haveTitle;
        // Refreshes the caption at once for the page currently shown.
        setTitleAnnoun(mViewPager.getCurrentItem());
        return this;
    }

    public interface OnBannerItemClickListener {
        void OnClickLister(View view, int position);
    }

    //自动切换
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mAutoPlay) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                sendEmptyMessageDelayed(MSG_WHAT, delayMillis);
            }
        }
    };


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps this post from running alongside the tick queued in init, which
        // would double the speed.
        mHandler.removeMessages(MSG_WHAT);
        if (mAutoPlay) {
            mHandler.sendEmptyMessageDelayed(MSG_WHAT, delayMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending tick so the handler stops moving the pager while the view is off
        // screen.
        mHandler.removeMessages(MSG_WHAT);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never steals touches from children, so the ViewPager still receives
        // swipes.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach this layout itself are not consumed and pass back to its parent.
        return false;
    }

}
