/*
 * A RecyclerView adapter that shows greeting entries in one of two row styles, chosen by page
 * mode, with the logo placed by a language flag. selectPage and selectLng are set once in the
 * constructor and read on every bind. Each bind sets visibility, fills the title and hands the
 * item's image to OnGlideImg. It also attaches a click listener that writes the selection through
 * SharedPre. Outside the card page, that click also opens GreetingDtsAct.
 */
package com.np.designlayout.greeting;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import java.util.List;

import dalviLin.OnGlideImg;

import weltaTro.res.greetingRes.GreetingListingDts;

public class GreetingAdpt extends RecyclerView.Adapter<GreetingAdpt.MyViewHolder> implements GlobalData {

    private String TAG = "GreetingAdpt";
    private Activity mActivity;
    private List<GreetingListingDts> listing;
    private int selectPage;
    private int selectLng;

    /**
     * selectPage 2 selects the card page, and any other value the greeting list. selectLng 1
     * selects the Arabic title and the right-hand logo.
     */
    public GreetingAdpt(Activity mActivity, List<GreetingListingDts> listing, int selectPage, int selectLng) {
        this.mActivity = mActivity;
        this.listing = listing;
        this.selectPage = selectPage;
        this.selectLng = selectLng;
    }


    /**
     * Every row inflates both cv_greeting_adpt and cv_card_adpt, and onBindViewHolder hides
     * whichever one the page mode does not use.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cv_greeting_adpt, cv_card_adpt;
        TextView tv_count, tv_name;
        ImageView iv_logo, iv_logo_right, iv_card;

        public MyViewHolder(View view) {
            super(view);
            iv_logo = view.findViewById(R.id.iv_logo);
            iv_logo_right = view.findViewById(R.id.iv_logo_right);
            iv_card = view.findViewById(R.id.iv_card);
            tv_name = view.findViewById(R.id.tv_name);
            cv_greeting_adpt = view.findViewById(R.id.cv_greeting_adpt);
            cv_card_adpt = view.findViewById(R.id.cv_card_adpt);
            tv_count = view.findViewById(R.id.tv_count);

            tv_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));

            // These margins are raw pixel values, not dp. They replace the XML layout params of
            // the greeting card only, so cv_card_adpt keeps its inflated params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 8, 10, 0);
            cv_greeting_adpt.setLayoutParams(params);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_greeting_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Both logo views get an explicit visibility, so a recycled holder never keeps a stale
        // state.
        if (selectLng == 1) {
            holder.iv_logo.setVisibility(View.GONE);
            holder.iv_logo_right.setVisibility(View.VISIBLE);
        } else {
            holder.iv_logo.setVisibility(View.VISIBLE);
            holder.iv_logo_right.setVisibility(View.GONE);
        }

        if (selectPage == 2) {
            holder.cv_card_adpt.setVisibility(View.VISIBLE);
            holder.cv_greeting_adpt.setVisibility(View.GONE);
        } else {
            holder.cv_card_adpt.setVisibility(View.GONE);
            holder.cv_greeting_adpt.setVisibility(View.VISIBLE);
        }

        // The empty check reads only the English title, even in Arabic mode. With selectLng 1 and
        // a title of "Eid", getTitlearabic() is shown whatever it holds.
        if (listing.get(position).getTitle() == null || listing.get(position).getTitle().equals("")) {
            holder.tv_name.setText("-");
        } else {
            if (selectLng == 1) {
                holder.tv_name.setText(listing.get(position).getTitlearabic());
            } else {
                holder.tv_name.setText(listing.get(position).getTitle());
            }
        }

        // On the card page the first item shows the upload image
        if (selectPage == 2 && position == 0) {
            Glide.with(mActivity)
                    .load(R.drawable.upload)
                    .dontAnimate()
                    .fitCenter()
                    .into(holder.iv_card);
        } else {
            // The item's image goes to all three image views, including the hidden ones, so
            // switching visibility needs no reload.
            new OnGlideImg(mActivity, holder.iv_logo, listing.get(position).getImage());
            new OnGlideImg(mActivity, holder.iv_logo_right, listing.get(position).getImage());
            new OnGlideImg(mActivity, holder.iv_card, listing.get(position).getImage());
        }

        (selectPage == 2 ? holder.cv_card_adpt : holder.cv_greeting_adpt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener sits only on the visible card and reads the position captured at
                // bind time. On the card page, only the image is stored, under
                // "select_greeting_uri", and no activity starts. Otherwise, the id and the
                // language-matching title are stored before GreetingDtsAct starts.
                if (selectPage == 2) {
                    SharedPre.setDef(mActivity, "select_greeting_uri", listing.get(position).getImage());

                } else {
                    SharedPre.setDef(mActivity, "select_greeting_id", listing.get(position).getId());

                    if (selectLng == 1) {
                        SharedPre.setDef(mActivity, "select_greeting_name", listing.get(position).getTitlearabic());
                    } else {
                        SharedPre.setDef(mActivity, "select_greeting_name", listing.get(position).getTitle());
                    }
                    mActivity.startActivity(new Intent(mActivity, GreetingDtsAct.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count always matches listing, so the list passed to the constructor must not be
        // null.
        return listing.size();
    }

}
