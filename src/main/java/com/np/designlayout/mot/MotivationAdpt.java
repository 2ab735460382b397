/*
 * Binds a list of MotivateDts items to RecyclerView rows inflated from adpt_motivation, loading
 * each item's image into both an ImageView and a PhotoView. Each row has two tap targets. The
 * share icon either shares the image string as text or hands it to DownloadmgTask along with the
 * row's progress views. The row body opens GalleryViewOpt on the full list at the tapped position.
 * The list, Activity and selectPage are fixed at construction and read by every bind and click.
 */
package com.np.designlayout.mot;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.imgDwld.DownloadmgTask;

import com.github.chrisbanes.photoview.PhotoView;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.OnShare;
import wellelia.OnSnackBar;

import java.util.List;

import dalviLin.OnGlideImg;

import weltaTro.res.moti.MotivateDts;

public class MotivationAdpt extends RecyclerView.Adapter<MotivationAdpt.MyViewHolder> implements GlobalData {
    private String TAG = "MotivationAdpt";
    private Activity mActivity;
    private List<MotivateDts> listing;
    /**
     * Not used by this adapter except to pass it through to GalleryViewOpt on a row tap.
     */
    private int selectPage;

    /**
     * Caches the row's child views once per inflated row, so binding a recycled row does no
     * further lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_mot, rl_bus_card_white;
        ImageView iv_mot, iv_share;
        TextView tv_mot_name;
        ProgressBar pb_share;
        TextView tv_dwnd_per;
        CardView cv_opt_adpt;
        PhotoView photo_view;

        public MyViewHolder(View view) {
            super(view);
            rl_mot = (RelativeLayout) view.findViewById(R.id.rl_mot);
            iv_mot = (ImageView) view.findViewById(R.id.iv_mot);
            iv_share = (ImageView) view.findViewById(R.id.iv_share);
            tv_mot_name = (TextView) view.findViewById(R.id.tv_mot_name);
            rl_bus_card_white = (RelativeLayout) view.findViewById(R.id.rl_bus_card_white);
            pb_share = (ProgressBar) view.findViewById(R.id.pb_share);
            tv_dwnd_per = (TextView) view.findViewById(R.id.tv_dwnd_per);
            cv_opt_adpt = (CardView) view.findViewById(R.id.cv_opt_adpt);
            photo_view = (PhotoView) view.findViewById(R.id.photo_view);
        }
    }


    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in binds, clicks and getItemCount.
     */
    public MotivationAdpt(Activity mActivity, List<MotivateDts> listing, int selectPage) {
        this.mActivity = mActivity;
        this.listing = listing;
        this.selectPage = selectPage;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mActivity)
                .inflate(R.layout.adpt_motivation, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The plain image and the zoomable PhotoView are both loaded from the same image string,
        // with "PLACE_HOLDER" passed to OnGlideImg.
        new OnGlideImg(mActivity, holder.iv_mot, listing.get(position).getImage(), "PLACE_HOLDER");
        new OnGlideImg(mActivity, holder.photo_view, listing.get(position).getImage(), "PLACE_HOLDER");
        // The click reads the position again through getAdapterPosition instead of capturing the
        // bound position, because rows can move after binding without being rebound.
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
                       public void onClick(View view) {
                // Type "P" items are shared as a link; other items are downloaded before sharing
                if (listing.get(holder.getAdapterPosition()).getType() != null && listing.get(holder.getAdapterPosition()).getType().equals("P")) {
                    // Only shares when the image string is non-null, non-empty and longer than
                    // five characters; for example, a five-character "a.jpg" fails the length test
                    // and the tap does nothing.
                    if (listing.get(holder.getAdapterPosition()).getImage() != null && !listing.get(holder.getAdapterPosition()).getImage().equals("") && listing.get(holder.getAdapterPosition()).getImage().length() > 5) {
                        // Both branches send the same message body with the image string appended
                        // after two line breaks; only the title passed as the third argument
                        // differs, picked by whether the stored select_lang preference equals
                        // "AR".
                        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                            new OnShare(mActivity, "نسعد بخدمتكم \nلمعرفة المزيد من المعلومات عن منتجاتنا، يشرفنا تواصلكم\n\n" + listing.get(holder.getAdapterPosition()).getImage(), "مشاركة التطبيق");
                        } else {
                            new OnShare(mActivity, "نسعد بخدمتكم \nلمعرفة المزيد من المعلومات عن منتجاتنا، يشرفنا تواصلكم\n\n" + listing.get(holder.getAdapterPosition()).getImage(), "Share App");
                        }
                    }
                } else {
                    if (listing.get(holder.getAdapterPosition()).getImage() != null && !listing.get(holder.getAdapterPosition()).getImage().equals("") && listing.get(holder.getAdapterPosition()).getImage().length() > 5) {
                        // The progress bar is shown before the task starts so feedback appears at
                        // once; the task is given the share icon, progress bar and percentage text
                        // to update.
                        holder.pb_share.setVisibility(View.VISIBLE);
                        new DownloadmgTask(mActivity, holder.iv_share, holder.pb_share, holder.tv_dwnd_per).execute(listing.get(holder.getAdapterPosition()).getImage());
                        Log.e(TAG, "getImage()======" + listing.get(holder.getAdapterPosition()).getImage());
                    } else {
                        // Hides a progress bar that may still be visible on this recycled row,
                        // then reports the missing image in a snackbar anchored on the main image
                        // view.
                        holder.pb_share.setVisibility(View.GONE);
                        new OnSnackBar(mActivity, holder.iv_mot, "No Original Image Available");
                    }

                }
            }
        });
        // Set on every bind, so a recycled row always shows the share icon.
        holder.iv_share.setVisibility(View.VISIBLE);
        holder.rl_mot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands GalleryViewOpt the entire list rather than a single item, together with
                // the current position and selectPage.
                new GalleryViewOpt(mActivity, listing, holder.getAdapterPosition(), selectPage);
            }
        });
    }


    @Override
    public int getItemCount() {
        return listing.size();
    }
}
