/*
 * Shows the images picked for a comment reply as thumbnails. Tapping a thumbnail opens it in
 * GalleryViewOpt, and tapping its close button removes it from the list. Each bind sets the static
 * CommentsAct.selectImgPdfCmdRly to "IMG". When the last image is removed, the attach icon is
 * shown again, the upload option and image panel are hidden, and that static is cleared.
 */
package com.np.designlayout.dscussionforumgroup.commants.adpt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;
import com.np.designlayout.mot.GalleryViewOpt;

import java.util.List;

import weltaTro.res.discuessFourmGroup.ImgRes;

public class AddImgCmdRlyAdpt extends RecyclerView.Adapter<AddImgCmdRlyAdpt.MyViewHolder> {

    Activity mActivity;
    List<ImgRes> addImg;
    int selectPos = 0;
    LinearLayout ll_select_img;
    TextView tv_attach_icon;
    CardView cv_upload_opt;
    String pageView;

    public AddImgCmdRlyAdpt(Activity mActivity, List<ImgRes> addImg, TextView tv_attach_icon, CardView cv_upload_opt, LinearLayout ll_select_img) {
        this.mActivity = mActivity;
        this.addImg = addImg;
        this.cv_upload_opt = cv_upload_opt;
        this.ll_select_img = ll_select_img;
        this.tv_attach_icon = tv_attach_icon;

        pageView = "VIEW_ALL_IMG";
    }

    @NonNull
    @Override
    public AddImgCmdRlyAdpt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.adpt_all_img, parent, false);
        return new AddImgCmdRlyAdpt.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Glide uses ph_small both while loading and when the path fails to load.
        Glide.with(mActivity).load(addImg.get(position).getImgPath())
                .error(R.drawable.ph_small)
                .placeholder(R.drawable.ph_small)
                .centerCrop()
                .into(holder.iv_select_img);

        // Set on every bind, so the flag reads "IMG" whenever at least one thumbnail has been
        // shown.
        CommentsAct.selectImgPdfCmdRly = "IMG";
        
        // Replaces the listener set in the holder constructor, so the holder's onClick only ever
        // handles iv_close. The position is taken at bind time.
        holder.iv_select_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GalleryViewOpt(mActivity, addImg.get(position).getImgPath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return addImg.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iv_border, iv_close, iv_select_img;

        public MyViewHolder(@NonNull View iv_outer) {
            super(iv_outer);

            iv_select_img = iv_outer.findViewById(R.id.iv_select_img);
            iv_close = iv_outer.findViewById(R.id.iv_close);
            iv_border = iv_outer.findViewById(R.id.iv_border);

            iv_select_img.setOnClickListener(this);
            iv_close.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Reduces to a check for iv_close.
            if (id != R.id.iv_select_img && id == R.id.iv_close) {
                addImg.remove(getAdapterPosition());
                // Rebinds every row so the positions captured by the thumbnail listeners match the
                // shorter list.
                notifyDataSetChanged();

                // For example, with one image left, a close tap takes the size from 1 to 0 and the
                // attach controls are reset.
                if(addImg != null && addImg.size() == 0){
                    tv_attach_icon.setVisibility(View.VISIBLE);
                    cv_upload_opt.setVisibility(View.GONE);
                    ll_select_img.setVisibility(View.GONE);
                    CommentsAct.selectImgPdfCmdRly = "";
                }
            }

        }
    }

}
