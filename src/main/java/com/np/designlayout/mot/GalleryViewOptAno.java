/*
 * Opens a full-screen dialog with a black background that pages through motivation images. The
 * first constructor filters a list of MotivateDts items. When selectPage is 1 it shows the kept
 * images in a ViewPager backed by ImageSliderAdapter; otherwise it passes the whole unfiltered
 * list to a BannerViewPager. The second constructor shows one image path in the same ViewPager.
 * For each page, the inner adapter loads the image into three views with Glide and fills a card
 * overlay from stored preferences. When selectPage is 1 it also wires a share button that
 * screenshots the page and passes the bitmap on. Because the adapter is an inner class, it reads
 * the outer selectPage, iv_share, pb_share, mrl_share and bitmap fields, so those must be set
 * before the pager builds its pages.
 */
package com.np.designlayout.mot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.MatRepLayout;
import wellelia.OnShare;
import wellelia.OnSnackBar;
import wellelia.helper.ScreenshotUtil;

import java.util.ArrayList;
import java.util.List;

import weltaTro.res.moti.MotivateDts;

public class GalleryViewOptAno implements GlobalData {
    private String TAG = "GalleryViewOptAno";
    private Activity mActivity;
    private ViewPager vp_img;
    private ArrayList<String> imgArray = new ArrayList<>();
    private ImageView iv_share;
    /**
     * Mode flag shared with the inner adapter: 1 means the filtered ViewPager with page sharing,
     * and any other value means the banner pager. The single-image constructor never assigns it,
     * so it stays 0 there.
     */
    private int selectPage = 0;

    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Assigned only after the content view is built. The close listeners read it when tapped,
     * which can only happen after show() has run, so the reference is set by then.
     */
    private AlertDialog eventGallery;
    private ProgressBar pb_share;
    /**
     * Holds the last page screenshot taken by a share tap. It is overwritten on each tap.
     */
    private Bitmap bitmap;
    private BannerViewPager vp_banner;
    private TextView tv_dwnd_per;
    private MatRepLayout mrl_share;


    /**
     * Builds and shows the dialog at once, so constructing the object is all a caller does.
     * currentPosition indexes the unfiltered model list, and selectPage picks the display mode.
     */
    public GalleryViewOptAno(Activity mActivity, List<MotivateDts> model,
                             int currentPosition, int selectPage) {
        this.mActivity = mActivity;
        this.selectPage = selectPage;
        imgArray = new ArrayList<>();
        int filteredPosition = 0;
        // Keeps only image strings that are non-null, non-empty and longer than five characters.
        // It also counts how many kept items lie before currentPosition, so the selected item can
        // be found again in the shorter list.
        for (int z = 0; z < model.size(); z++) {
            if (model.get(z).getImage() != null
                    && !model.get(z).getImage().equals("")
                    && model.get(z).getImage().length() > 5) {
                imgArray.add(model.get(z).getImage());
                // Example: images ["", "a/x.jpg", null, "a/y.jpg"] with currentPosition 3 give
                // imgArray ["a/x.jpg", "a/y.jpg"]. Only index 1 is kept below 3, so
                // filteredPosition is 1, which points at y.jpg. If currentPosition itself was
                // dropped, the count lands on the next kept image.
                if (z < currentPosition)
                    filteredPosition++;
            }
        }


        alertDialogBuilder = new AlertDialog.Builder(mActivity,
                R.style.BottomDialogs);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflated with a null parent because the AlertDialog supplies the window the view is
        // attached to.
        View view = inflater.inflate(R.layout.dlg_slideshow, null);

        vp_img = (ViewPager) view.findViewById(R.id.vp_img);
        pb_share = (ProgressBar) view.findViewById(R.id.pb_share);
        iv_share = (ImageView) view.findViewById(R.id.iv_share);
        vp_banner = (BannerViewPager) view.findViewById(R.id.vp_banner);
        tv_dwnd_per = (TextView) view.findViewById(R.id.tv_dwnd_per);
        mrl_share = (MatRepLayout) view.findViewById(R.id.mrl_share);
        // The share row in the dialog layout starts hidden in both modes, and the adapter hides it
        // again on every page it builds.
        mrl_share.setVisibility(View.GONE);


        if (selectPage == 1) {
            vp_banner.setVisibility(View.GONE);
            vp_img.setVisibility(View.VISIBLE);
            if (imgArray != null)
                vp_img.setAdapter(new ImageSliderAdapter(mActivity,
                        imgArray, 2));
            // currentPosition is mapped onto the filtered imgArray in this branch. The banner
            // branch uses the unfiltered model list with currentPosition as given.
            vp_img.setCurrentItem(filteredPosition);
        } else {
            vp_banner.setVisibility(View.VISIBLE);
            vp_img.setVisibility(View.GONE);
            // The banner receives the unfiltered list and the original currentPosition, so entries
            // with empty or null images are passed along too. Those indices match the caller's
            // list without any remapping.
            vp_banner.setData(mActivity, iv_share, pb_share, currentPosition,
                    getViewPagerDatas(model), tv_dwnd_per, selectPage, new ImageLoaderInterface() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // Image loading for banner pages is delegated to Glide, which loads
                            // whatever path object the banner hands over.
                            Glide.with(context).load(path).into(imageView);
                        }
                    }).setPageTransformer(null).setAutoPlay(false).setOnBannerItemClickListener(new BannerViewPager.OnBannerItemClickListener() {
                @Override
                public void OnClickLister(View view, int position) {

                }


            });
            vp_img.setCurrentItem(currentPosition);
        }

        // Only the close icon and cancelable dismissal close the dialog. No other state is reset
        // on close.
        view.findViewById(R.id.iv_close).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        eventGallery.dismiss();
                    }
                });

        alertDialogBuilder.setView(view);
        // Cancelable, so the back button or a touch outside also dismisses the dialog.
        alertDialogBuilder.setCancelable(true);
        eventGallery = alertDialogBuilder.create();
        eventGallery.show();
        // The background is set after show(), once the dialog window exists. It replaces the
        // style's window background with solid black behind the pager.
        eventGallery.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.BLACK));
    }


    /**
     * Wraps each item's image string in a BannerItemBean in the same order, one per item and
     * without filtering. Position i in the result is position i in the input, and null or empty
     * images are included as they are.
     */
    private List<BannerItemBean> getViewPagerDatas(List<MotivateDts> introductionImgItem) {
        List<BannerItemBean> mBannerItemBeanList;
        mBannerItemBeanList = new ArrayList<>(introductionImgItem.size());

        for (int i = 0; i < introductionImgItem.size(); i++) {
            BannerItemBean bannerItemBean = new BannerItemBean(introductionImgItem.get(i).getImage());
            mBannerItemBeanList.add(bannerItemBean);
        }

        return mBannerItemBeanList;
    }


    /**
     * Non-static inner class, so pages can read and change the outer dialog's views and fields.
     * The card view fields below are overwritten each time a page is built and always refer to the
     * most recently built page.
     */
    class ImageSliderAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private ArrayList<String> images;
        Context mContext;
        int selectPos;
        private RelativeLayout rl_share;
        private ImageView iv_shareAdpt_;
        private ProgressBar pb_share_;
        private ImageView iv_shareAdpt;
        private TextView tv_arabic_name, tv_eng_name, tv_eng_des, tv_mobile_no,
                tv_mail_id, tv_addr;
        private ImageView iv_bus_card, iv_call, iv_mail, iv_loc;


        /**
         * selectPos only decides whether the rl_share block on each page is visible: 1 hides it,
         * and any other value shows it.
         */
        ImageSliderAdapter(Context mActivity, ArrayList<String> models, int selectPos) {
            this.images = models;
            mContext = mActivity;
            this.selectPos = selectPos;
            inflater = LayoutInflater.from(mActivity);
        }

        /**
         * Removes exactly the view that instantiateItem added and returned as the page key. The
         * two must stay paired, or pages would pile up in the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        /**
         * Builds one page for position: inflates the slide layout and finds its views, sets share
         * visibility, and optionally wires sharing. It then loads the image three times and styles
         * the card overlay, then adds the page to the container and returns it as its own key.
         */
        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            View myImageLayout = inflater
                    .inflate(R.layout.adpt_slide, view, false);
            LinearLayout ll_img = (LinearLayout) myImageLayout
                    .findViewById(R.id.ll_img);
            RelativeLayout ll_webview = (RelativeLayout) myImageLayout.findViewById(R.id.ll_webview);
            final ImageView myImage = (ImageView) myImageLayout
                    .findViewById(R.id.image);

            final CardView cv_add_cnt = (CardView) myImageLayout
                    .findViewById(R.id.cv_add_cnt);

            PhotoView photoView = (PhotoView) myImageLayout
                    .findViewById(R.id.photo_view);
            final ImageView iv_background = (ImageView) myImageLayout
                    .findViewById(R.id.iv_background);


            tv_arabic_name = (TextView) myImageLayout.findViewById(R.id.tv_arabic_name);
            tv_eng_name = (TextView) myImageLayout.findViewById(R.id.tv_eng_name);
            tv_eng_des = (TextView) myImageLayout.findViewById(R.id.tv_eng_des);
            tv_mobile_no = (TextView) myImageLayout.findViewById(R.id.tv_mobile_no);
            tv_mail_id = (TextView) myImageLayout.findViewById(R.id.tv_mail_id);
            tv_addr = (TextView) myImageLayout.findViewById(R.id.tv_addr);

            iv_bus_card = (ImageView) myImageLayout.findViewById(R.id.iv_bus_card);
            iv_call = (ImageView) myImageLayout.findViewById(R.id.iv_call);
            iv_mail = (ImageView) myImageLayout.findViewById(R.id.iv_mail);
            iv_loc = (ImageView) myImageLayout.findViewById(R.id.iv_loc);
            iv_shareAdpt = (ImageView) myImageLayout.findViewById(R.id.iv_share);
            iv_shareAdpt_ = (ImageView) myImageLayout.findViewById(R.id.iv_share_);
            pb_share_ = (ProgressBar) myImageLayout.findViewById(R.id.pb_share_);
            rl_share = (RelativeLayout) myImageLayout.findViewById(R.id.rl_share);
            final RelativeLayout rl_main_shot = (RelativeLayout) myImageLayout.findViewById(R.id.rl_screen_shot);
            // The outer dialog's share icon is hidden and the per-page share icon shown, so each
            // page shares itself rather than whatever page is current in the dialog.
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




            // Checks the outer selectPage, not selectPos. With the single-image constructor
            // selectPage stays 0, so the share icon is visible but has no click listener.
            if (selectPage == 1) {

                iv_shareAdpt_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same validity rule as the constructor's filter (non-null, non-empty,
                        // longer than five characters). In this mode imgArray was already
                        // filtered, so normally the first branch runs.
                        if (images.get(position) != null
                                && !images.get(position).equals("")
                                && images.get(position).length() > 5) {
                            // The card is made white before capture so the screenshot shows a
                            // white card behind the content.
                            cv_add_cnt.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
                            try {
                                // Captures rl_main_shot as a bitmap, then hands it to OnShare
                                // together with the dialog's progress bar. Any exception is logged
                                // and swallowed, so a failed capture simply shares nothing.
                                bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(rl_main_shot);
                                new OnShare(mActivity, bitmap, pb_share,1);
                            } catch (NullPointerException n) {
                                Log.e(TAG, "NullPointerException " + n.getMessage());
                            } catch (IllegalArgumentException n) {
                                Log.e(TAG, "NullPointerException " + n.getMessage());
                            } catch (Exception e) {
                                Log.e(TAG, "Exception " + e.getMessage());
                            }
                        } else {
                            // The message is anchored to the dialog's iv_share view, which is
                            // hidden while pages exist.
                            new OnSnackBar(mActivity, iv_share,
                                    "No Original Image Available");
                        }
                    }
                });

            } else {
                Log.e(TAG, "jdsfkjgsbhdjfgbjhksdfbgjh else ");
            }


            // The same URL is loaded into three views: the plain image, the zoomable PhotoView and
            // the background image. Each shows the app logo while loading and also if loading
            // fails.
            Glide.with(mContext)
                    .load(images.get(position))
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .into(myImage);


            Glide.with(mContext)
                    .load(images.get(position))
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .into(photoView);

            Glide.with(mContext)
                    .load(images.get(position))
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .into(iv_background);


            // Must run after the card fields above are assigned for this page, because
            // onContentView styles whatever views those fields currently hold.
            onContentView();
            view.addView(myImageLayout);
            return myImageLayout;
        }

        /**
         * instantiateItem returns the page view itself as the key, so a page matches its key when
         * they are the same view.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }


        /**
         * Fills the card overlay from stored preferences. The card image comes from
         * "select_card_image" when it is longer than five characters, and the default card
         * drawable is used otherwise. One stored hex color then tints all six texts and three
         * icons, followed by six text fields with fallbacks. Each stage has its own try, so a
         * failure in one stage does not skip the later ones.
         */
        private void onContentView() {
            try {
                if (SharedPre.getDef(mActivity, "select_card_image") != null
                        && SharedPre.getDef(mActivity, "select_card_image").length() > 5) {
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


                    // The stored value is prefixed with "#" before parsing, so "1A2B3C" becomes
                    // "#1A2B3C". A null preference gives "#null", which Color.parseColor rejects.
                    // That failure, like any invalid hex, lands in one of the catches below, which
                    // all apply the same default primary and gray colors.
                    tv_arabic_name.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));

                    tv_eng_name.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));

                    tv_eng_des.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));

                    tv_mobile_no.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));

                    tv_mail_id.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));

                    tv_addr.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));


                    iv_call.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
                    iv_mail.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
                    iv_loc.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
                } catch (NumberFormatException n) {

                    tv_arabic_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));

                    tv_eng_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    tv_eng_des.setTextColor(mActivity.getResources().getColor(R.color.gray_color));

                    tv_mobile_no.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    tv_mail_id.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    tv_addr.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    iv_call.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);
                    iv_mail.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);
                    iv_loc.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);

                } catch (NullPointerException n) {
                    tv_arabic_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    tv_eng_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    tv_eng_des.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    tv_mobile_no.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    tv_mail_id.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    tv_addr.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    iv_call.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);
                    iv_mail.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);
                    iv_loc.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);
                } catch (Exception e) {
                    tv_arabic_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    tv_eng_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    tv_eng_des.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    tv_mobile_no.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    tv_mail_id.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    tv_addr.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    iv_call.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);
                    iv_mail.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);
                    iv_loc.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), android.graphics.PorterDuff.Mode.SRC_IN);
                }

            } catch (NumberFormatException n) {

                // Reached only if the outer part fails, such as the card image lookup or load. In
                // that case the default card image and default colors are applied together.
                onWhiteBlueCard("0");
            } catch (NullPointerException n) {
                onWhiteBlueCard("0");
            } catch (Exception e) {
                onWhiteBlueCard("0");
            }
            // Each text field uses its stored preference when that is non-null and non-empty, and
            // falls back to a string resource otherwise. Each field has its own try, so a failure
            // on one field still lets the rest be filled.
            try {
                if (SharedPre.getDef(mActivity, "arabic_name") != null
                        && !SharedPre.getDef(mActivity, "arabic_name").equals("")) {
                    tv_arabic_name.setText(SharedPre.getDef(mActivity, "arabic_name"));
                } else {
                    tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
                }
            } catch (NumberFormatException n) {
                tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
            } catch (NullPointerException n) {
                tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
            } catch (Exception e) {
                tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
            }

            // English name: uses the "eng_name" preference, or the R.string.namic_eng default.
            try {
                if (SharedPre.getDef(mActivity, "eng_name") != null
                        && !SharedPre.getDef(mActivity, "eng_name").equals("")) {
                    tv_eng_name.setText(SharedPre.getDef(mActivity, "eng_name"));
                } else {
                    tv_eng_name.setText(mActivity.getResources().getString(R.string.namic_eng));
                }
            } catch (NumberFormatException n) {
                tv_eng_name.setText(mActivity.getResources().getString(R.string.namic_eng));
            } catch (NullPointerException n) {
                tv_eng_name.setText(mActivity.getResources().getString(R.string.namic_eng));
            } catch (Exception e) {
                tv_eng_name.setText(mActivity.getResources().getString(R.string.namic_eng));
            }

            // Designation: uses the "eng_designation" preference, or the R.string.namic_des
            // default.
            try {
                if (SharedPre.getDef(mActivity, "eng_designation") != null
                        && !SharedPre.getDef(mActivity, "eng_designation").equals("")) {
                    tv_eng_des.setText(SharedPre.getDef(mActivity, "eng_designation"));
                } else {
                    tv_eng_des.setText(mActivity.getResources().getString(R.string.namic_des));
                }
            } catch (NumberFormatException n) {
                tv_eng_des.setText(mActivity.getResources().getString(R.string.namic_des));
            } catch (NullPointerException n) {
                tv_eng_des.setText(mActivity.getResources().getString(R.string.namic_des));
            } catch (Exception e) {
                tv_eng_des.setText(mActivity.getResources().getString(R.string.namic_des));
            }

            // Mobile number: uses the "mobile_no" preference, or the R.string.num default.
            try {
                if (SharedPre.getDef(mActivity, "mobile_no") != null
                        && !SharedPre.getDef(mActivity, "mobile_no").equals("")) {
                    tv_mobile_no.setText(SharedPre.getDef(mActivity, "mobile_no"));
                } else {
                    tv_mobile_no.setText(mActivity.getResources().getString(R.string.num));
                }
            } catch (NumberFormatException n) {
                tv_mobile_no.setText(mActivity.getResources().getString(R.string.num));
            } catch (NullPointerException n) {
                tv_mobile_no.setText(mActivity.getResources().getString(R.string.num));
            } catch (Exception e) {
                tv_mobile_no.setText(mActivity.getResources().getString(R.string.num));
            }

            // Mail address: uses the "mail_id" preference, or the R.string.email_addr default.
            try {
                if (SharedPre.getDef(mActivity, "mail_id") != null
                        && !SharedPre.getDef(mActivity, "mail_id").equals("")) {
                    tv_mail_id.setText(SharedPre.getDef(mActivity, "mail_id"));
                } else {
                    tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
                }
            } catch (NumberFormatException n) {
                tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
            } catch (NullPointerException n) {
                tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
            } catch (Exception e) {
                tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
            }

            // Address: uses the "addr" preference, or the R.string.addr_cus default.
            try {
                if (SharedPre.getDef(mActivity, "addr") != null
                        && !SharedPre.getDef(mActivity, "addr").equals("")) {
                    tv_addr.setText(SharedPre.getDef(mActivity, "addr"));
                } else {
                    tv_addr.setText(mActivity.getResources().getString(R.string.addr_cus));
                }
            } catch (NumberFormatException n) {
                tv_addr.setText(mActivity.getResources().getString(R.string.addr_cus));
            } catch (NullPointerException n) {
                tv_addr.setText(mActivity.getResources().getString(R.string.addr_cus));
            } catch (Exception e) {
                tv_addr.setText(mActivity.getResources().getString(R.string.addr_cus));
            }
        }

        /**
         * Applies the default card drawable plus primary-colored names and gray details and icons.
         * These are the same defaults the color catches above use, so every failure path ends with
         * one consistent look.
         */
        private void onWhiteBlueCard(String colorType) {
            Glide.with(mActivity)
                    .load(R.drawable.bus_card_pure)
                    .into(iv_bus_card);
            tv_arabic_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tv_eng_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tv_eng_des.setTextColor(mActivity.getResources().getColor(R.color.gray_color));

            tv_mobile_no.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
            tv_mail_id.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
            tv_addr.setTextColor(mActivity.getResources().getColor(R.color.gray_color));

            iv_call.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
            iv_mail.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
            iv_loc.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Shows a single image without the constructor's length filter, so the given path is loaded as
     * it is. Glide's error drawable covers a path that cannot be loaded. selectPage is left at 0,
     * so pages get no share listener.
     */
    public GalleryViewOptAno(Activity mActivity, String imagePath) {
        this.mActivity = mActivity;
        imgArray = new ArrayList<>();
        imgArray.add(imagePath);

        alertDialogBuilder = new AlertDialog.Builder(mActivity,
                R.style.BottomDialogs);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.dlg_slideshow, null);

        vp_img = (ViewPager) view.findViewById(R.id.vp_img);
        pb_share = (ProgressBar) view.findViewById(R.id.pb_share);
        iv_share = (ImageView) view.findViewById(R.id.iv_share);
        vp_banner = (BannerViewPager) view.findViewById(R.id.vp_banner);
        tv_dwnd_per = (TextView) view.findViewById(R.id.tv_dwnd_per);
        mrl_share = (MatRepLayout) view.findViewById(R.id.mrl_share);

        // Everything except the image pager is hidden, including the download text and the dialog
        // share icon that the list constructor leaves visible.
        vp_banner.setVisibility(View.GONE);
        mrl_share.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);
        tv_dwnd_per.setVisibility(View.GONE);
        vp_img.setVisibility(View.VISIBLE);


        if (imgArray != null)
            vp_img.setAdapter(new ImageSliderAdapter(mActivity,
                    imgArray, 1));


        view.findViewById(R.id.iv_close).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        eventGallery.dismiss();
                    }
                });

        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(true);
        eventGallery = alertDialogBuilder.create();
        // As in the list constructor, the window background is set after show() so the dialog
        // window exists. The dialog appears as soon as the object is constructed.
        eventGallery.show();
        eventGallery.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.BLACK));
    }
}
