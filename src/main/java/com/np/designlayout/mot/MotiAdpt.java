/*
 * Binds each MotivateDts entry to a card row with a title, an image and a share icon. selectPage
 * picks product mode (1) or motivation mode (any other value). In product mode a row loads the
 * thumbnail and hides the share icon; otherwise it loads the full image and shows the icon. A
 * share tap either hands a fixed message plus the image link to OnShare (type "P") or starts a
 * DownloadmgTask for the image. A row tap opens GalleryViewOpt on the same list. The list is held
 * by reference, so items the caller appends appear once it notifies the adapter.
 */
package com.np.designlayout.mot;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.imgDwld.DownloadmgTask;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.OnShare;
import wellelia.OnSnackBar;

import java.util.List;

import dalviLin.OnGlideImg;

import weltaTro.res.moti.MotivateDts;

public class MotiAdpt extends RecyclerView.Adapter<MotiAdpt.MyViewHolder> implements GlobalData {
    private Activity mActivity;
    private String TAG = "MotiAdpt";
    private List<MotivateDts> listing;
    /**
     * 1 means product mode. It decides which image field is loaded and whether the share icon is
     * shown, and it is passed on to GalleryViewOpt.
     */
    private int selectPage;

    public MotiAdpt(Activity mActivity, List<MotivateDts> listing, int selectPage) {
        this.mActivity = mActivity;
        this.listing = listing;
        this.selectPage = selectPage;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_home_opt, parent, false);
        return new MotiAdpt.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MotiAdpt.MyViewHolder holder, int position) {

        // A null or empty title shows "-", so a recycled row never keeps the previous item's text.
        if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
            holder.tv_mot_name.setText(listing.get(position).getTitle());
        } else {
            holder.tv_mot_name.setText("-");
        }

        // Product mode loads getThumbimage and the other mode loads getImage. The "PLACE_HOLDER"
        // argument is passed unchanged in both cases.
        if (selectPage == 1) {
            new OnGlideImg(mActivity, holder.iv_mot, listing.get(position).getThumbimage(), "PLACE_HOLDER");
        } else {

            new OnGlideImg(mActivity, holder.iv_mot, listing.get(position).getImage(), "PLACE_HOLDER");
        }

        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener reads holder.getAdapterPosition() when tapped, so it acts on the
                // item the row holds at that moment, not the position captured when it was bound.
                // Type "P" shares a text that ends with the image link instead of downloading.
                if (listing.get(holder.getAdapterPosition()).getType() != null && listing.get(holder.getAdapterPosition()).getType().equals("P")) {

                    // A link that is null, empty or five characters or fewer is ignored here with
                    // no message, unlike the download branch below, which shows a snackbar.
                    if (listing.get(holder.getAdapterPosition()).getImage() != null && !listing.get(holder.getAdapterPosition()).getImage().equals("") && listing.get(holder.getAdapterPosition()).getImage().length() > 5) {


                        // Only the last argument to OnShare changes with the saved language. The
                        // message body is the same fixed text in both branches.
                        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                            new OnShare(mActivity, "نسعد بخدمتكم \n" +
                                    "لمعرفة المزيد من المعلومات عن منتجاتنا، يشرفنا تواصلكم" + "\n\n" +
                                    listing.get(holder.getAdapterPosition()).getImage(), "مشاركة التطبيق");
                        } else {
                            new OnShare(mActivity, "نسعد بخدمتكم \n" +
                                    "لمعرفة المزيد من المعلومات عن منتجاتنا، يشرفنا تواصلكم" + "\n\n" +
                                    listing.get(holder.getAdapterPosition()).getImage(), "Share App");
                        }
                    }

                } else {

                    if (listing.get(holder.getAdapterPosition()).getImage() != null && !listing.get(holder.getAdapterPosition()).getImage().equals("") && listing.get(holder.getAdapterPosition()).getImage().length() > 5) {
                        // The progress bar is shown before the task starts. The task receives the
                        // share icon, the progress bar, the percent text view and the image link.
                        holder.pb_share.setVisibility(View.VISIBLE);
                        new DownloadmgTask(mActivity, holder.iv_share, holder.pb_share, holder.tv_dwnd_per).execute(listing.get(holder.getAdapterPosition()).getImage());

                        Log.e(TAG, "getImage()======" + listing.get(holder.getAdapterPosition()).getImage());
                    } else {
                        // Without a usable link, the progress bar is hidden and a snackbar
                        // anchored to the image view reports it.
                        holder.pb_share.setVisibility(View.GONE);
                        new OnSnackBar(mActivity, holder.iv_mot, "No Original Image Available");
                    }

                }


            }
        });

        // The icon is hidden in product mode, so both share paths above can run only when
        // selectPage is not 1.
        if (selectPage == 1) {
            holder.iv_share.setVisibility(View.GONE);
        } else {
            holder.iv_share.setVisibility(View.VISIBLE);
        }

        holder.rl_mot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole list, the row's current adapter position and the mode, so the
                // gallery can start at the tapped item.
                new GalleryViewOpt(mActivity, listing, holder.getAdapterPosition(), selectPage);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listing.size();
    }


    /**
     * Looks the views up once per holder. It forces the rl_mot block visible and rl_bus_card_white
     * gone, because the inflated adpt_home_opt layout holds both.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_mot, rl_bus_card_white;
        ImageView iv_mot, iv_share;
        TextView tv_mot_name, tv_dwnd_per;
        ProgressBar pb_share;
        CardView cv_opt_adpt;

        public MyViewHolder(@NonNull View view) {
            super(view);

            rl_mot = view.findViewById(R.id.rl_mot);
            iv_mot = view.findViewById(R.id.iv_mot);
            iv_share = view.findViewById(R.id.iv_share);
            tv_mot_name = view.findViewById(R.id.tv_mot_name);
            rl_bus_card_white = view.findViewById(R.id.rl_bus_card_white);
            pb_share = view.findViewById(R.id.pb_share);
            tv_dwnd_per = view.findViewById(R.id.tv_dwnd_per);
            cv_opt_adpt = view.findViewById(R.id.cv_opt_adpt);
            rl_mot.setVisibility(View.VISIBLE);
            rl_bus_card_white.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, not dp, and the bottom margin here is negative.
            params.setMargins(10, 2, 10, -10);
            cv_opt_adpt.setLayoutParams(params);


        }
    }
}
