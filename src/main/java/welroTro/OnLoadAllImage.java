/*
 * Shows a list of image URLs as a pager inside the same full-view dialog layout, making the
 * BannerViewPager visible and hiding the single PhotoView. Each URL is wrapped in a
 * BannerItemBean. The pager calls displayImage for each page it shows, which loads the image
 * through OnGlideImg with the "PLACE_HOLDER" type. The dialog is shown only when the list is
 * non-empty, and the close icon dismisses it.
 */
package welroTro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import bannerSlider.BannerItemBean;
import bannerSlider.BannerViewPager;
import bannerSlider.ImageLoaderInterface;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.R;

import java.util.ArrayList;
import java.util.List;

import dalviLin.OnGlideImg;

public class OnLoadAllImage implements GlobalData {
    private Activity mActivity;
    private String TAG = "OnLoadAllImage";
    private int selectPage;
    private AlertDialog.Builder alertDialogBuilder;
    private AlertDialog eventGallery;
    private BannerViewPager vp_banner;

    public OnLoadAllImage(Activity activity, List<String> imgArray, int selectPage) {
        this.mActivity = activity;
        this.selectPage = selectPage;
        alertDialogBuilder = new AlertDialog.Builder(activity, R.style.BottomDialogs);
        View inflatedLayout = LayoutInflater.from(activity).inflate(R.layout.dlg_image_full_view, null);
        vp_banner = inflatedLayout.findViewById(R.id.vp_banner);
        vp_banner.setVisibility(View.VISIBLE);

        com.github.chrisbanes.photoview.PhotoView photo_view = inflatedLayout.findViewById(R.id.photo_view);
        photo_view.setVisibility(View.GONE);

        // selectPage is given in both of the setData positions that take it, once from the
        // parameter and once from the field, which hold the same value.
        vp_banner
                .setData(activity, selectPage, getViewPagerDatas(imgArray), this.selectPage, new ImageLoaderInterface() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // path is turned into a String with toString(), so a null path would throw
                        // here before OnGlideImg can fall back to its placeholder.
                        new OnGlideImg(mActivity, imageView, path.toString(), "PLACE_HOLDER");
                    }
                })
                .setPageTransformer(null)
                .setAutoPlay(false)
                .setOnBannerItemClickListener(new BannerViewPager.OnBannerItemClickListener() {
                    // Page clicks are handled with an empty body, so tapping a page does nothing.
                    @Override
                    public void OnClickLister(View view, int position) {
                    }
                });
        inflatedLayout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventGallery.dismiss();
            }
        });
        alertDialogBuilder.setView(inflatedLayout)
                .setCancelable(true);

        eventGallery = alertDialogBuilder.create();
        // With an empty list, the dialog is created and its background is still set, but it is
        // never shown.
        if (imgArray.size() > 0) {
            eventGallery.show();
        }
        eventGallery.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /**
     * Wraps each URL in a BannerItemBean, keeping the list order. An empty input gives an empty
     * list.
     */
    private List<BannerItemBean> getViewPagerDatas(List<String> list) {
        List<BannerItemBean> datas = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            datas.add(new BannerItemBean(list.get(i)));
        }
        return datas;
    }

}
