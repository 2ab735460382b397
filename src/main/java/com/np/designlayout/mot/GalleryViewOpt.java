/*
 * Shows a full-screen black dialog that pages through images, or for document entries an embedded
 * web viewer, taken from several response types or from a single path. Every constructor inflates
 * the same slideshow layout, picks one of two pagers (a BannerViewPager fed by getViewPagerDatas,
 * or a ViewPager with one of three PagerAdapter inner classes), and shows the dialog. The adapters
 * read the outer instance's views and fields, so those must be bound before setAdapter is called.
 * selectPage is the shared switch: adapters attach their share handlers only when it equals 1.
 * Shares use a screenshot of the page, a text link, or a download task, depending on the adapter.
 */
package com.np.designlayout.mot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bannerSlider.BannerItemBean;
import bannerSlider.BannerViewPager;
import bannerSlider.ImageLoaderInterface;

import evneLin.imgDwld.DownloadmgTask;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.bus_card.OnBusinessCardUpdate;

import wellelia.MatRepLayout;
import wellelia.OnShare;
import wellelia.OnSnackBar;
import wellelia.helper.ScreenshotUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import drasaRex.pojo.MensionListRes;

import dalviLin.OnGlideImg;

import weltaTro.res.discuessFourmGroup.DisForumCommentsRes;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;
import weltaTro.res.discuessFourmGroup.reply.ReplyListRes;
import weltaTro.res.moti.MotivateDts;

import bradaNex.OnWatermark;

/**
 * Each constructor builds, wires and shows its own dialog, so an instance is used once and then
 * only holds references to that dialog's views.
 */
public class GalleryViewOpt implements GlobalData {

    /**
     * Log tag for every Log.e call in this class and its inner adapters.
     */
    private String TAG = "GalleryViewOpt";
    private BannerViewPager vp_banner;
    private ViewPager vp_img;
    private TextView tv_dwnd_per;
    /**
     * Created only after the close listener is attached; the listener reads it at tap time, which
     * works because the dialog is already shown by then.
     */
    private AlertDialog eventGallery;
    /**
     * Image paths that pass each constructor's filter; only the single-path and file-list
     * constructors hand this list to an adapter.
     */
    private ArrayList<String> imgArray = new ArrayList<>();
    private Activity mActivity;
    private ImageView iv_share;
    private ProgressBar pb_share;
    /**
     * Holds the most recent page screenshot taken by a share tap, replaced on every tap.
     */
    private Bitmap bitmap;
    /**
     * Read by ImageSliderAdapter and ImageSliderAdptImgPdf: a value of 1 makes them attach a share
     * click handler to each page.
     */
    private int selectPage = 0;
    private MatRepLayout mrl_share;
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Flag shared by every WebView that doViewDoc configures: 1 after a page start, reset to 0
     * when that load finishes.
     */
    private int viewDoc = 0;

    /**
     * Shows MotivateDts entries starting at index s; selectPage both chooses the pager and is kept
     * in the field that gates the share handler in ImageSliderAdptImgPdf.
     */
    public GalleryViewOpt(Activity mActivity, List<MotivateDts> motivDataList, int s, int selectPage) {
        this.mActivity = mActivity;
        this.selectPage = selectPage;
        imgArray = new ArrayList<>();
        for (int i = 0; i < motivDataList.size(); i++) {
            // Keeps paths longer than 5 characters; a 5-character path such as "a.jpg" is dropped,
            // and the empty check is already covered by the length test.
            if (motivDataList.get(i).getImage() != null && !motivDataList.get(i).getImage().equals("") && motivDataList.get(i).getImage().length() > 5) {
                imgArray.add(motivDataList.get(i).getImage());
            }
        }

        // The dialog theme is applied to every dialog this class builds.
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        final View promptsView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_slideshow, null);
        ImageView iv_close = promptsView.findViewById(R.id.iv_close);
        vp_img = promptsView.findViewById(R.id.vp_img);
        pb_share = promptsView.findViewById(R.id.pb_share);
        iv_share = promptsView.findViewById(R.id.iv_share);
        vp_banner = promptsView.findViewById(R.id.vp_banner);
        tv_dwnd_per = promptsView.findViewById(R.id.tv_dwnd_per);
        mrl_share = promptsView.findViewById(R.id.mrl_share);

        mrl_share.setVisibility(View.GONE);
        // For Arabic, the close icon gets new wrap-content params aligned to the parent's right
        // edge, replacing the params it had from the layout.
        if (OnSltLng.Lng(mActivity).equals("AR")) {
            RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            flp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            iv_close.setLayoutParams(flp);
        }
        // Any value other than 1 uses the banner pager with one item per entry (getViewPagerDatas
        // does not filter), so s indexes motivDataList directly.
        if (selectPage != 1) {
            vp_banner.setVisibility(View.VISIBLE);
            vp_img.setVisibility(View.GONE);
            // The banner also receives the dialog's share icon, its progress bar and its
            // download-percent text, plus a Glide loader for each page image.
            vp_banner.setData(mActivity, iv_share, pb_share, s, getViewPagerDatas(motivDataList), tv_dwnd_per, selectPage, new ImageLoaderInterface() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            })
                    .setPageTransformer(null)
                    .setAutoPlay(false)
                    .setOnBannerItemClickListener(new BannerViewPager.OnBannerItemClickListener() {
                        @Override
                        public void OnClickLister(View view, int position) { }
                    });
            vp_img.setCurrentItem(s);
        } else {
            vp_banner.setVisibility(View.GONE);
            vp_img.setVisibility(View.VISIBLE);
            if (imgArray != null) {
                // Value 2 is not 1, so ImageSliderAdptImgPdf leaves each page's share area
                // visible; the adapter pages over motivDataList itself, not the filtered imgArray.
                ImageSliderAdptImgPdf imageSliderAdapter = new ImageSliderAdptImgPdf(mActivity, motivDataList, 2);
                vp_img.setAdapter(imageSliderAdapter);
            }
            vp_img.setCurrentItem(s);
        }

        // Dismisses through the eventGallery field, which is assigned later inside the
        // runOnUiThread block.
        iv_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eventGallery.dismiss();
            }
        });

        // runOnUiThread runs the block at once when already on the UI thread, otherwise it posts
        // it; the dialog is built and shown only if the activity is neither finishing nor
        // destroyed.
        mActivity.runOnUiThread(() -> {
            if (!mActivity.isFinishing()) {
                if (!mActivity.isDestroyed()) {
                    alertDialogBuilder.setView(promptsView).setCancelable(true);
                    eventGallery = alertDialogBuilder.create();
                    eventGallery.show();
                    // The window exists once the dialog is created and shown; requireNonNull turns
                    // an absent window into an immediate NullPointerException.
                    Objects.requireNonNull(eventGallery.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                }
            }
        });
    }

    /**
     * Variant that adds a watermark and, for selectPage 1, a pager whose share area starts a
     * download; the num argument is not read, and the selectPage field keeps its default of 0.
     */
    public GalleryViewOpt(Activity mActivity, List<MotivateDts> motivDataList, int s, int selectPage, String num) {
        this.mActivity = mActivity;
        imgArray = new ArrayList<>();
        for (int j = 0; j < motivDataList.size(); j++) {
            if (motivDataList.get(j).getImage() != null && !motivDataList.get(j).getImage().equals("") && motivDataList.get(j).getImage().length() > 5) {
                imgArray.add(motivDataList.get(j).getImage());
            }
        }

        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        final View promptsView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_slideshow, null);
        // Hands the watermark image view of this dialog to OnWatermark.
        new OnWatermark(mActivity, (ImageView) promptsView.findViewById(R.id.iv_wm));
        vp_img = promptsView.findViewById(R.id.vp_img);
        pb_share = promptsView.findViewById(R.id.pb_share);
        iv_share = promptsView.findViewById(R.id.iv_share);
        vp_banner = promptsView.findViewById(R.id.vp_banner);
        tv_dwnd_per = promptsView.findViewById(R.id.tv_dwnd_per);
        mrl_share = promptsView.findViewById(R.id.mrl_share);

        mrl_share.setVisibility(View.GONE);

        // Same pager choice as the first constructor; here selectPage is only the local parameter.
        if (selectPage != 1) {
            vp_banner.setVisibility(View.VISIBLE);
            vp_img.setVisibility(View.GONE);
            vp_banner.setData(mActivity, iv_share, pb_share, s, getViewPagerDatas(motivDataList), tv_dwnd_per, selectPage, new ImageLoaderInterface() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            })
                    .setPageTransformer(null)
                    .setAutoPlay(false)
                    .setOnBannerItemClickListener(new BannerViewPager.OnBannerItemClickListener() {
                        @Override
                        public void OnClickLister(View view, int position) { }
                    });
            vp_img.setCurrentItem(s);
        } else {
            vp_banner.setVisibility(View.GONE);
            vp_img.setVisibility(View.VISIBLE);
            if (imgArray != null) {
                // ImageSliderAdptImgDwd does not read selectPage, so its download handler is
                // attached on every page regardless of the field.
                ImageSliderAdptImgDwd imageSliderAdapter = new ImageSliderAdptImgDwd(mActivity, motivDataList, 2);
                vp_img.setAdapter(imageSliderAdapter);
            }
            vp_img.setCurrentItem(s);
        }

        promptsView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eventGallery.dismiss();
            }
        });
        // The dialog is created and shown directly, without the activity-state check or
        // runOnUiThread used by the first constructor.
        alertDialogBuilder.setView(promptsView).setCancelable(true);
        eventGallery = alertDialogBuilder.create();
        eventGallery.show();
        Objects.requireNonNull(eventGallery.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /**
     * Shows one image from imgPath in the plain pager, with the dialog's share and download views
     * hidden.
     */
    public GalleryViewOpt(Activity mActivity, String imgPath) {
        this.mActivity = mActivity;
        imgArray = new ArrayList<>();
        imgArray.add(imgPath);

        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        final View promptsView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_slideshow, null);
        new OnWatermark(mActivity, (ImageView) promptsView.findViewById(R.id.iv_wm));
        vp_img = promptsView.findViewById(R.id.vp_img);
        pb_share = promptsView.findViewById(R.id.pb_share);
        iv_share = promptsView.findViewById(R.id.iv_share);
        vp_banner = promptsView.findViewById(R.id.vp_banner);
        tv_dwnd_per = promptsView.findViewById(R.id.tv_dwnd_per);
        mrl_share = promptsView.findViewById(R.id.mrl_share);

        // Only the image pager stays visible; the banner, share bar, share icon and percent text
        // are all hidden.
        vp_banner.setVisibility(View.GONE);
        mrl_share.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);
        tv_dwnd_per.setVisibility(View.GONE);
        vp_img.setVisibility(View.VISIBLE);

        if (imgArray != null) {
            // selectPos 1 hides each page's share area, and selectPage is still 0, so no share
            // handler is attached either.
            ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(mActivity, imgArray, 1);
            vp_img.setAdapter(imageSliderAdapter);
        }

        promptsView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eventGallery.dismiss();
            }
        });
        alertDialogBuilder.setView(promptsView).setCancelable(true);
        eventGallery = alertDialogBuilder.create();
        eventGallery.show();
        Objects.requireNonNull(eventGallery.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /**
     * Builds the list from mention files; the float argument is the start index, truncated by the
     * int cast below, so 2.7f opens page 2.
     */
    public GalleryViewOpt(Activity mActivity, List<MensionListRes.FileArray> fileArrayList, float i) {
        imgArray = new ArrayList<>();
        if (fileArrayList.size() > 0) {
            for (int x = 0; x < fileArrayList.size(); x++) {
                // Unlike the MotivateDts filter there is no minimum length here: any non-null,
                // non-empty path is kept.
                if (fileArrayList.get(x).getFile() != null && !fileArrayList.get(x).getFile().equals(""))
                    imgArray.add(fileArrayList.get(x).getFile());
            }
        }

        OnView(mActivity, imgArray, (int) i);
    }

    /**
     * Shows forum comment files from index s; same filtering and display path as the other
     * file-list constructors.
     */
    public GalleryViewOpt(Activity mActivity, int s, List<DisForumCommentsRes.FileArray> fileArrayList) {
        imgArray = new ArrayList<>();
        if (fileArrayList.size() > 0) {
            for (int i = 0; i < fileArrayList.size(); i++) {
                if (fileArrayList.get(i).getFile() != null && !fileArrayList.get(i).getFile().equals(""))
                    imgArray.add(fileArrayList.get(i).getFile());
            }
        }
        OnView(mActivity, imgArray, s);
    }

    /**
     * The double argument is not read; it gives this overload a signature distinct from (Activity,
     * int, List), since both List types erase to List.
     */
    public GalleryViewOpt(Activity mActivity, int s, List<ReplyListRes.Filesarr> fileArrayList, double i) {
        imgArray = new ArrayList<>();
        if (fileArrayList.size() > 0) {
            for (int x = 0; x < fileArrayList.size(); x++) {
                if (fileArrayList.get(x).getFile() != null && !fileArrayList.get(x).getFile().equals(""))
                    imgArray.add(fileArrayList.get(x).getFile());
            }
        }
        OnView(mActivity, imgArray, s);
    }

    /**
     * Parameter order (Activity, List, int, double) separates this overload from the others; i is
     * the start index and f is not read.
     */
    public GalleryViewOpt(Activity mActivity, List<ReplyListRes.Filesarr> fileArrayList, int i, double f) {
        imgArray = new ArrayList<>();
        if (fileArrayList.size() > 0) {
            for (int x = 0; x < fileArrayList.size(); x++) {
                if (fileArrayList.get(x).getFile() != null && !fileArrayList.get(x).getFile().equals(""))
                    imgArray.add(fileArrayList.get(x).getFile());
            }
        }
        OnView(mActivity, imgArray, i);
    }

    /**
     * Forum post files, starting at index s.
     */
    public GalleryViewOpt(Activity mActivity, List<DiscuessFourmPostRes.FileArray> fileArrayList, int s) {
        imgArray = new ArrayList<>();
        if (fileArrayList.size() > 0) {
            for (int x = 0; x < fileArrayList.size(); x++) {
                if (fileArrayList.get(x).getFile() != null && !fileArrayList.get(x).getFile().equals(""))
                    imgArray.add(fileArrayList.get(x).getFile());
            }
        }
        OnView(mActivity, imgArray, s);
    }

    /**
     * The String argument is not read; it separates this signature from (Activity, List, int),
     * which the post-file overload already uses after erasure.
     */
    public GalleryViewOpt(Activity mActivity, List<DisForumCommentsRes.FileArray> fileArrayList, int s, String i) {
        imgArray = new ArrayList<>();
        if (fileArrayList.size() > 0) {
            for (int x = 0; x < fileArrayList.size(); x++) {
                if (fileArrayList.get(x).getFile() != null && !fileArrayList.get(x).getFile().equals(""))
                    imgArray.add(fileArrayList.get(x).getFile());
            }
        }
        OnView(mActivity, imgArray, s);
    }

    /**
     * Common builder for the file-list constructors: binds the dialog views, hides the banner and
     * share controls, pages imgArray through ImageSliderAdapter, and shows the dialog only when
     * there is at least one path.
     */
    private void OnView(Activity mActivity, ArrayList<String> imgArray, int s) {
        this.mActivity = mActivity;
        // The start index is also stored as selectPage. ImageSliderAdapter reads that field to
        // decide whether the share icon gets a click handler, so the handler is set only when s is
        // 1.
        selectPage = s;
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        final View promptsView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_slideshow, null);
        new OnWatermark(mActivity, (ImageView) promptsView.findViewById(R.id.iv_wm));
        vp_img = promptsView.findViewById(R.id.vp_img);
        pb_share = promptsView.findViewById(R.id.pb_share);
        iv_share = promptsView.findViewById(R.id.iv_share);
        vp_banner = promptsView.findViewById(R.id.vp_banner);
        tv_dwnd_per = promptsView.findViewById(R.id.tv_dwnd_per);
        mrl_share = promptsView.findViewById(R.id.mrl_share);

        vp_banner.setVisibility(View.GONE);
        mrl_share.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);
        tv_dwnd_per.setVisibility(View.GONE);
        vp_img.setVisibility(View.VISIBLE);

        // Always true here, since every caller passes a freshly created list; the start position
        // is set only after the adapter exists so the pager has pages to select.
        if (imgArray != null) {
            // selectPos 1 hides each page's share area.
            ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(mActivity, imgArray, 1);
            vp_img.setAdapter(imageSliderAdapter);
            vp_img.setCurrentItem(s);
        }
        promptsView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eventGallery.dismiss();
            }
        });
        alertDialogBuilder.setView(promptsView).setCancelable(true);
        eventGallery = alertDialogBuilder.create();
        // An empty list, for example when every file entry had a null or empty path, leaves the
        // dialog created but never shown.
        if(imgArray.size()>0){
            eventGallery.show();
        }
        // Runs even when the dialog was not shown, because create already gave it a window.
        Objects.requireNonNull(eventGallery.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /**
     * Maps each entry to a BannerItemBean without filtering, so banner positions line up
     * one-to-one with motivDataList, unlike imgArray.
     */
    private List<BannerItemBean> getViewPagerDatas(List<MotivateDts> motivDataList) {
        List<BannerItemBean> gis = new ArrayList<>(motivDataList.size());
        for (int i = 0; i < motivDataList.size(); i++) {
            gis.add(new BannerItemBean(motivDataList.get(i).getImage()));
        }
        return gis;
    }

    // Shows the document through the Google Docs viewer, reloading until a page start has been seen
    private void doViewDoc(WebView wv_doc, String k_pdf_url, ProgressBar pb_loading) {
        // JavaScript must be on for the injected snippet below to run.
        wv_doc.getSettings().setJavaScriptEnabled(true);
        // Runs a snippet that removes the first element whose class attribute matches the given
        // value; it runs before the viewer URL is loaded and again after every finished load.
        wv_doc.loadUrl("javascript:(function() {document.querySelector('[class=\"ndfHFb-c4YZDc-Wrql6b\"]').remove();})()");
        // Each call installs a new client on this WebView, replacing the one from any earlier
        // call.
        wv_doc.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG, "url----->" + url);
                // Marks that a real page load began, so the next finish counts as success.
                viewDoc = 1;
                pb_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Start then finish resets the flag and hides the spinner; a finish with no start
                // seen since the last reset calls doViewDoc again, which reloads the viewer URL
                // and repeats until a start is observed.
                if (viewDoc == 1) {
                    viewDoc = 0;
                    pb_loading.setVisibility(View.GONE);
                } else {
                    doViewDoc(wv_doc, k_pdf_url, pb_loading);
                }
                Log.e(TAG, "url234567890----->" + url);
                // Runs the removal snippet again, since the element can only be removed after the
                // page has built it.
                wv_doc.loadUrl("javascript:(function() {document.querySelector('[class=\"ndfHFb-c4YZDc-Wrql6b\"]').remove();})()");
            }
        });
        wv_doc.getSettings().setBuiltInZoomControls(false);
        wv_doc.getSettings().setJavaScriptEnabled(true);
        wv_doc.getSettings().setLoadWithOverviewMode(true);
        wv_doc.getSettings().setUseWideViewPort(true);
        // The document URL is percent-encoded with Uri.encode so its own query characters stay
        // inside the viewer's url parameter.
        wv_doc.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(k_pdf_url));
    }

    /**
     * Pages a list of image paths; each page shows the image in three views and, when selectPage
     * is 1, can share a screenshot of itself.
     */
    class ImageSliderAdapter extends PagerAdapter {
        private ArrayList<String> images;
        private LayoutInflater inflater;
        /**
         * ViewPager also instantiates neighbouring pages, so these fields point at whichever page
         * was built last, not necessarily the visible one; the click handler below uses locals and
         * position for that reason.
         */
        private RelativeLayout rl_share;
        private ImageView iv_shareAdpt;
        private ImageView iv_shareAdpt_;
        private ProgressBar pb_share_;
        Context mContext;
        /**
         * 1 hides the page's share area; any other value shows it.
         */
        int selectPos = 0;

        ImageSliderAdapter(Context mContext, ArrayList<String> images, int selectPos) {
            this.images = images;
            this.mContext = mContext;
            this.selectPos = selectPos;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching; the page is added to the container explicitly at the end
            // and returned as the key object that isViewFromObject compares.
            View imageLayout = inflater.inflate(R.layout.adpt_slide, view, false);
            LinearLayout ll_img = imageLayout.findViewById(R.id.ll_img);
            RelativeLayout ll_webview = imageLayout.findViewById(R.id.ll_webview);
            ImageView imageView = imageLayout.findViewById(R.id.image);
            CardView cv_add_cnt = imageLayout.findViewById(R.id.cv_add_cnt);
            PhotoView photoView = imageLayout.findViewById(R.id.photo_view);
            ImageView iv_background = imageLayout.findViewById(R.id.iv_background);
            iv_shareAdpt = imageLayout.findViewById(R.id.iv_share);
            iv_shareAdpt_ = imageLayout.findViewById(R.id.iv_share_);
            pb_share_ = imageLayout.findViewById(R.id.pb_share_);
            rl_share = imageLayout.findViewById(R.id.rl_share);
            RelativeLayout rl_screen_shot = imageLayout.findViewById(R.id.rl_screen_shot);

            // Both the page-level and the dialog-level share icons are hidden on every page build;
            // only the alternate page icon stays visible.
            iv_shareAdpt.setVisibility(View.GONE);
            iv_share.setVisibility(View.GONE);

            iv_shareAdpt_.setVisibility(View.VISIBLE);
            mrl_share.setVisibility(View.GONE);
            pb_share_.setVisibility(View.GONE);

            if (selectPos == 1) {
                rl_share.setVisibility(View.GONE);
            } else {
                rl_share.setVisibility(View.VISIBLE);
            }

            // Reads the outer field, not selectPos: the single-path constructor and OnView leave
            // it at a value whose handler state is decided by their own start index or default.
            if (selectPage == 1) {
                iv_shareAdpt_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same length rule as the MotivateDts filter: the path must be longer than
                        // 5 characters.
                        if (images.get(position) != null && !images.get(position).equals("") && images.get(position).length() > 5) {
                            // Sets a white card background before capturing, so the screenshot is
                            // taken with that background.
                            cv_add_cnt.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
                            try {
                                // Captures the page's screenshot container as a bitmap; the null
                                // and illegal-argument cases are logged separately from other
                                // failures, and no share happens after a failure.
                                bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(rl_screen_shot);
                                // Shares the bitmap using the dialog-level progress bar, not this
                                // page's own bar.
                                new OnShare(mActivity, bitmap, pb_share, 1);
                            } catch (NullPointerException | IllegalArgumentException e) {
                                Log.e(TAG, "NullPointerException " + e.getMessage());
                            } catch (Exception e) {
                                Log.e(TAG, "Exception " + e.getMessage());
                            }
                        } else {
                            new OnSnackBar(mActivity, iv_share, "No Original Image Available");
                        }
                    }
                });
            } else {
                Log.e(TAG, "jdsfkjgsbhdjfgbjhksdfbgjh else ");
            }

            // The same path is loaded into three views with identical placeholder and error
            // drawables; a failed load shows the error drawable in all three.
            Glide.with(mContext).load(images.get(position)).placeholder(R.drawable.ph_loading_small).error(R.drawable.ph_small).into(imageView);
            Glide.with(mContext).load(images.get(position)).placeholder(R.drawable.ph_loading_small).error(R.drawable.ph_small).into(photoView);
            Glide.with(mContext).load(images.get(position)).placeholder(R.drawable.ph_loading_small).error(R.drawable.ph_small).into(iv_background);
            // Lets OnBusinessCardUpdate fill this page's business-card views before the page is
            // added.
            new OnBusinessCardUpdate(mActivity, imageLayout);
            view.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

    }

    /**
     * Pages MotivateDts entries: entries of type "P" open in the embedded web viewer, all others
     * as images over a business card filled from stored preferences.
     */
    class ImageSliderAdptImgPdf extends PagerAdapter {

        private List<MotivateDts> images;
        private LayoutInflater inflater;
        private RelativeLayout rl_share;
        private ImageView iv_shareAdpt;
        private ImageView iv_shareAdpt_;
        private ProgressBar pb_share_;
        Context mContext;
        int selectPos = 0;
        /**
         * Bound anew on each page build and filled by onContentView right after, so onContentView
         * must run inside instantiateItem after these lookups.
         */
        private ImageView iv_bus_card, iv_call, iv_mail, iv_loc;
        private TextView tv_arabic_name, tv_eng_name, tv_eng_des, tv_mobile_no, tv_mail_id, tv_addr
                , tv_select_bus_card_header, tv_arabic_area_branch, tv_arabic_department, tv_eng_branch, tv_eng_department;

        ImageSliderAdptImgPdf(Context mContext, List<MotivateDts> images, int selectPos) {
            this.images = images;
            this.mContext = mContext;
            this.selectPos = selectPos;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.adpt_slide, view, false);
            LinearLayout ll_img = imageLayout.findViewById(R.id.ll_img);
            RelativeLayout ll_webview = imageLayout.findViewById(R.id.ll_webview);
            WebView wv_doc = imageLayout.findViewById(R.id.wv_doc);
            ProgressBar pb_wv = imageLayout.findViewById(R.id.pb_wv);
            ImageView imageView = imageLayout.findViewById(R.id.image);
            CardView cv_add_cnt = imageLayout.findViewById(R.id.cv_add_cnt);
            PhotoView photoView = imageLayout.findViewById(R.id.photo_view);
            ImageView iv_background = imageLayout.findViewById(R.id.iv_background);
            tv_arabic_name = imageLayout.findViewById(R.id.tv_arabic_name);
            tv_eng_name = imageLayout.findViewById(R.id.tv_eng_name);
            tv_eng_des = imageLayout.findViewById(R.id.tv_eng_des);
            tv_mobile_no = imageLayout.findViewById(R.id.tv_mobile_no);
            tv_mail_id = imageLayout.findViewById(R.id.tv_mail_id);
            tv_addr = imageLayout.findViewById(R.id.tv_addr);
            iv_bus_card = imageLayout.findViewById(R.id.iv_bus_card);
            iv_call = imageLayout.findViewById(R.id.iv_call);
            iv_mail = imageLayout.findViewById(R.id.iv_mail);
            iv_loc = imageLayout.findViewById(R.id.iv_loc);
            iv_shareAdpt = imageLayout.findViewById(R.id.iv_share);
            iv_shareAdpt_ = imageLayout.findViewById(R.id.iv_share_);
            pb_share_ = imageLayout.findViewById(R.id.pb_share_);
            rl_share = imageLayout.findViewById(R.id.rl_share);

            tv_select_bus_card_header = imageLayout.findViewById(R.id.tv_select_bus_card_header);
            tv_arabic_area_branch = imageLayout.findViewById(R.id.tv_arabic_area_branch);
            tv_arabic_department = imageLayout.findViewById(R.id.tv_arabic_department);
            tv_eng_branch = imageLayout.findViewById(R.id.tv_eng_branch);
            tv_eng_department = imageLayout.findViewById(R.id.tv_eng_department);

            RelativeLayout rl_screen_shot = imageLayout.findViewById(R.id.rl_screen_shot);

            iv_shareAdpt.setVisibility(View.GONE);
            iv_share.setVisibility(View.GONE);
            iv_shareAdpt_.setVisibility(View.VISIBLE);
            mrl_share.setVisibility(View.GONE);
            pb_share_.setVisibility(View.GONE);

            // The first constructor passes 2, so the share area is shown.
            if (selectPos == 1) {
                rl_share.setVisibility(View.GONE);
            } else {
                rl_share.setVisibility(View.VISIBLE);
            }

            // Set only by the first constructor, so share works only when it was opened with
            // selectPage 1.
            if (selectPage == 1) {
                iv_shareAdpt_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Document entries are shared as text with the document link instead of a
                        // screenshot, because their page is a web view.
                        if (images.get(position).getType() != null && images.get(position).getType().equals("P")) {
                            if (images.get(position).getImage() != null && !images.get(position).getImage().equals("") && images.get(position).getImage().length() > 5) {
                                // Only the chooser title depends on the stored language; the
                                // message body is the same fixed Arabic text in both branches.
                                if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                                    new OnShare(mActivity, "نسعد بخدمتكم \nلمعرفة المزيد من المعلومات عن منتجاتنا، يشرفنا تواصلكم\n\n" + images.get(position).getImage(), "مشاركة التطبيق");
                                } else {
                                    new OnShare(mActivity, "نسعد بخدمتكم \nلمعرفة المزيد من المعلومات عن منتجاتنا، يشرفنا تواصلكم\n\n" + images.get(position).getImage(), "Share App");
                                }
                            }
                        } else {
                            // Non-document entries share a screenshot, with the same length rule,
                            // white background step and error handling as ImageSliderAdapter.
                            if (images.get(position).getImage() != null && !images.get(position).getImage().equals("") && images.get(position).getImage().length() > 5) {
                                cv_add_cnt.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
                                try {
                                    bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(rl_screen_shot);
                                    new OnShare(mActivity, bitmap, pb_share, 1);
                                } catch (NullPointerException | IllegalArgumentException e) {
                                    Log.e(TAG, "NullPointerException " + e.getMessage());
                                } catch (Exception e) {
                                    Log.e(TAG, "Exception " + e.getMessage());
                                }
                            } else {
                                new OnSnackBar(mActivity, iv_share, "No Original Image Available");
                            }
                        }
                    }
                });
            } else {
                Log.e(TAG, "jdsfkjgsbhdjfgbjhksdfbgjh else ");
            }

            // For Arabic, dropping the align-to-end rule moves the share area away from the end
            // edge of its parent.
            if (OnSltLng.Lng(mActivity).equals("AR")) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_share.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                rl_share.setLayoutParams(layoutParams);
            }

            Log.e(TAG, "images.get(position).getType()=====" + images.get(position).getType());
            // A null type falls to the image branch; only the exact string "P" uses the web
            // viewer.
            if (images.get(position).getType() != null && images.get(position).getType().equals("P")) {
                ll_img.setVisibility(View.GONE);
                ll_webview.setVisibility(View.VISIBLE);
                // Passes the entry's image field as the document URL and this page's own progress
                // bar as the loading indicator.
                doViewDoc(wv_doc, images.get(position).getImage(), pb_wv);
            } else {
                ll_img.setVisibility(View.VISIBLE);
                ll_webview.setVisibility(View.GONE);
                // Loads the image into the same three views as the plain adapter, but through
                // OnGlideImg with the placeholder option.
                new OnGlideImg(mActivity, imageView, images.get(position).getImage(), "PLACE_HOLDER");
                new OnGlideImg(mActivity, photoView, images.get(position).getImage(), "PLACE_HOLDER");
                new OnGlideImg(mActivity, iv_background, images.get(position).getImage(), "PLACE_HOLDER");
            }

            // Fills the card fields bound above, so it must follow the lookups for this page.
            onContentView();
            view.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * Fills the business card from stored preferences: background image, text colour, then
         * text values; a colour that cannot be parsed falls back to onWhiteBlueCard.
         */
        private void onContentView() {
            // A stored card image path must be longer than 5 characters to be loaded; otherwise
            // the built-in card drawable is used.
            if (SharedPre.getDef(mActivity, "select_card_image") != null && SharedPre.getDef(mActivity, "select_card_image").length() > 5) {
                Glide.with(mActivity)
                        .load(SharedPre.getDef(mActivity, "select_card_image"))
                        .placeholder(R.drawable.bus_card_pure)
                        .error(R.drawable.bus_card_pure)
                        .into(iv_bus_card);
            } else {
                Glide.with(mActivity)
                        .load(R.drawable.bus_card_pure)
                        .into(iv_bus_card);
            }

            try {
                // The stored colour is a hex string without "#", so "1A2B3C" becomes "#1A2B3C"; a
                // missing value gives "#null", which parseColor rejects.
                tv_arabic_name.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_name.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_des.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_mobile_no.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_mail_id.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_addr.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_arabic_area_branch.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_arabic_department.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_branch.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_department.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));

                iv_call.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
            } catch (NumberFormatException | NullPointerException ex) {
                onWhiteBlueCard("0");
            } catch (Exception ex) {
                onWhiteBlueCard("0");
            }

            tv_arabic_name.setText(SharedPre.onReturnText(mActivity, "arabic_name"));
            tv_eng_name.setText(SharedPre.onReturnText(mActivity, "eng_name"));
            tv_mail_id.setText(SharedPre.onReturnText(mActivity, "mail_id"));
            tv_addr.setText(SharedPre.onReturnText(mActivity, "addr"));

            tv_arabic_area_branch.setText(SharedPre.onReturnText(mActivity, "TAG_CARD_DESIGNATION_ARABIC"));
            tv_arabic_department.setText(SharedPre.onReturnText(mActivity, "TAG_DEPARTMENT_ARABIC"));
            tv_eng_branch.setText(SharedPre.onReturnText(mActivity, "eng_designation"));
            tv_eng_department.setText(SharedPre.onReturnText(mActivity, "TAG_DEPARTMENT_ENG"));
            tv_eng_des.setText(SharedPre.onReturnText(mActivity, "TAG_BRANCH_REGION_NAME"));
            // With country code "966", telephone "1234" and mobile "5555" this gives "Tel : 966
            // 1234 Mobile : 5555"; an empty country code leaves just "Mobile : 5555".
            tv_mobile_no.setText("" + (!SharedPre.onReturnText(mActivity, "TAG_COUNTRY_CODE").isEmpty() ? "Tel : " + SharedPre.onReturnText(mActivity, "TAG_COUNTRY_CODE") + " " + SharedPre.onReturnText(mActivity, "TAG_TELECPHONE_NUMBER") + " " : "") + "Mobile : " + SharedPre.onReturnText(mActivity, "mobile_no"));
        }

        /**
         * Default card styling: built-in card image, primary colour for both names, gray for all
         * other text and icons; the s argument is not read.
         */
        private void onWhiteBlueCard(String s) {
            Glide.with(mActivity)
                    .load(R.drawable.bus_card_pure)
                    .into(iv_bus_card);

            tv_arabic_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tv_eng_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tv_eng_des.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
            tv_mobile_no.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
            tv_mail_id.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
            tv_addr.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
            tv_arabic_area_branch.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
            tv_arabic_department.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
            tv_eng_branch.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
            tv_eng_department.setTextColor(mActivity.getResources().getColor(R.color.gray_color));

            iv_call.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);
            iv_mail.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);
            iv_loc.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Pages MotivateDts entries as images only; tapping a page's share area downloads that page's
     * image with progress shown on the page.
     */
    class ImageSliderAdptImgDwd extends PagerAdapter {

        private List<MotivateDts> images;
        private LayoutInflater inflater;
        private RelativeLayout rl_share;
        private ImageView iv_shareAdpt;
        private ImageView iv_shareAdpt_;
        private ProgressBar pb_share_;
        Context mContext;
        int selectPos = 0;
        private ImageView iv_bus_card, iv_call, iv_mail, iv_loc;
        private TextView tv_arabic_name, tv_eng_name, tv_eng_des, tv_mobile_no, tv_mail_id, tv_addr;

        ImageSliderAdptImgDwd(Context mContext, List<MotivateDts> images, int selectPos) {
            this.images = images;
            this.mContext = mContext;
            this.selectPos = selectPos;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.adpt_slide, view, false);
            LinearLayout ll_img = imageLayout.findViewById(R.id.ll_img);
            RelativeLayout ll_webview = imageLayout.findViewById(R.id.ll_webview);
            WebView wv_doc = imageLayout.findViewById(R.id.wv_doc);
            ProgressBar pb_wv = imageLayout.findViewById(R.id.pb_wv);
            ImageView imageView = imageLayout.findViewById(R.id.image);
            CardView cv_add_cnt = imageLayout.findViewById(R.id.cv_add_cnt);
            PhotoView photoView = imageLayout.findViewById(R.id.photo_view);
            ImageView iv_background = imageLayout.findViewById(R.id.iv_background);
            tv_arabic_name = imageLayout.findViewById(R.id.tv_arabic_name);
            tv_eng_name = imageLayout.findViewById(R.id.tv_eng_name);
            tv_eng_des = imageLayout.findViewById(R.id.tv_eng_des);
            tv_mobile_no = imageLayout.findViewById(R.id.tv_mobile_no);
            tv_mail_id = imageLayout.findViewById(R.id.tv_mail_id);
            tv_addr = imageLayout.findViewById(R.id.tv_addr);
            iv_bus_card = imageLayout.findViewById(R.id.iv_bus_card);
            iv_call = imageLayout.findViewById(R.id.iv_call);
            iv_mail = imageLayout.findViewById(R.id.iv_mail);
            iv_loc = imageLayout.findViewById(R.id.iv_loc);
            iv_shareAdpt = imageLayout.findViewById(R.id.iv_share);
            iv_shareAdpt_ = imageLayout.findViewById(R.id.iv_share_);
            pb_share_ = imageLayout.findViewById(R.id.pb_share_);
            rl_share = imageLayout.findViewById(R.id.rl_share);

            // The share area is always visible here, unlike the other adapters, which decide it
            // from selectPos.
            iv_shareAdpt.setVisibility(View.GONE);
            iv_share.setVisibility(View.GONE);
            iv_shareAdpt_.setVisibility(View.VISIBLE);
            mrl_share.setVisibility(View.GONE);
            pb_share_.setVisibility(View.GONE);
            rl_share.setVisibility(View.VISIBLE);

            // The page is added to the container before its images are requested, unlike the other
            // adapters, which add it last.
            view.addView(imageLayout);
            Log.e(TAG, "images.get(position).getImage()=====" + images.get(position).getImage());
            new OnGlideImg(mActivity, imageView, images.get(position).getImage(), "PLACE_HOLDER");
            new OnGlideImg(mActivity, photoView, images.get(position).getImage(), "PLACE_HOLDER");
            new OnGlideImg(mActivity, iv_background, images.get(position).getImage(), "PLACE_HOLDER");

            // Captured locally because the pb_share_ field is overwritten when neighbouring pages
            // are built; the click must show this page's bar.
            final ProgressBar pb_page = pb_share_;
            rl_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pb_page.setVisibility(View.VISIBLE);
                    // Starts the download with this page's image path, reporting through this
                    // page's bar and the dialog's share icon and percent text.
                    new DownloadmgTask(mActivity, iv_share, pb_page, tv_dwnd_per).execute(images.get(position).getImage());
                }
            });
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }
    }
}
