/*
 * Shows a survey's options as a list of radio-style rows, in post mode or comment mode. The mode
 * string set by the constructor decides which list getItemCount and onBindViewHolder read. In post
 * mode, tapping a row while the survey is not yet taken marks that option selected and sends the
 * answer through Controller. The successful reply comes back in onAddDFAnswer, which marks the
 * post as taken and asks for a refresh through onRefreshAdpt. Comment mode only shows each option
 * and whether it was selected, and taps change nothing.
 */
package com.np.designlayout.dscussionforumgroup.adpt;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.ImageIcon;
import com.np.designlayout.R;

import java.util.ArrayList;
import java.util.List;

import drasaRex.Controller;

import onInterface.OnInterface;

import weltaTro.res.LoginRes;
import weltaTro.res.discuessFourmGroup.DisForumCommentsRes;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;

public class ServayFormAdpt extends RecyclerView.Adapter<ServayFormAdpt.MyViewHolder> implements Controller.DFAnswer {

    private String TAG = "ServayFormAdpt";
    Activity mActivity;
    List<DiscuessFourmPostRes.OptionsRes> optionsPost = new ArrayList<>();
    List<DisForumCommentsRes.OptionsRes> optionsCmd;
    /**
     * cmdPost is "POST" or "CMD" and picks the mode. testTaken is "0" while the user may still
     * answer, and becomes "1" once an answer is accepted.
     */
    String testTaken, dfpid, cmdPost;
    List<DiscuessFourmPostRes.DiscuessFourmPostDts> fourmPostDts;
    /**
     * Index into fourmPostDts of the post these options belong to, used to mark that post as
     * answered.
     */
    int postPos;
    /**
     * Each view holder constructor replaces this with a new Controller, so every holder uses the
     * one created most recently.
     */
    Controller controller;
    OnInterface.OnRefreshAdpt onRefreshAdpt;

    public ServayFormAdpt(Activity mActivity, List<DiscuessFourmPostRes.OptionsRes> optionsPost, String testTaken,
                          int adapterPosition, List<DiscuessFourmPostRes.DiscuessFourmPostDts> fourmPostDts,
                          String dfpid) {

        optionsCmd = new ArrayList<>();
        this.mActivity = mActivity;
        this.optionsPost = optionsPost;
        this.testTaken = testTaken;
        this.postPos = adapterPosition;
        this.fourmPostDts = fourmPostDts;
        this.dfpid = dfpid;
        // "POST" is what lets onClick send answers.
        cmdPost = "POST";
    }

    public ServayFormAdpt(List<DisForumCommentsRes.OptionsRes> optionsCmd, Activity mActivity) {

        /* post-mode fields are unused when showing comment options */
        optionsPost = new ArrayList<>();
        testTaken = "";
        dfpid = "";
        postPos = 0;

        this.mActivity = mActivity;
        this.optionsCmd = optionsCmd;
        // With "CMD", onClick never acts and getItemCount counts optionsCmd.
        cmdPost = "CMD";
    }

    @NonNull
    @Override
    public ServayFormAdpt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.adpt_servery_form, parent, false);
        return new ServayFormAdpt.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ServayFormAdpt.MyViewHolder holder, int position) {
        // Comment mode sets only the text and the check icon, with no background or text styling.
        if (cmdPost.equals("CMD")) {
            if (optionsCmd.get(position).getOptions() != null && !optionsCmd.get(position).getOptions().equals("")) {
                holder.tv_sf_name.setText(optionsCmd.get(position).getOptions());
            } else {
                holder.tv_sf_name.setText("");
            }

            if (optionsCmd.get(position).getSelected() != null && optionsCmd.get(position).getSelected().equals("1")) {
                holder.tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_check_icon));
                ImageIcon.imageLogoChat.apply(mActivity, holder.tv_sf_select);
            } else {
                holder.tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_uncheck_icon));
                ImageIcon.imageLogoChat.apply(mActivity, holder.tv_sf_select);
            }
        } else {
            // Both branches set the background, colour and typeface because recycled holders would
            // otherwise keep a previous row's highlight. For example, a selected row reused for an
            // unselected one goes back to bg_et_msg, black and normal.
            if (optionsPost.get(position).getOptions() != null && !optionsPost.get(position).getOptions().equals("")) {
                holder.tv_sf_name.setText(optionsPost.get(position).getOptions());
            } else {
                holder.tv_sf_name.setText("");
            }

            if (optionsPost.get(position).getSelected() != null && optionsPost.get(position).getSelected().equals("1")) {
                holder.tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_check_icon));
                holder.ll_select_servay_form.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_select_servey));
                ImageIcon.imageLogoChat.apply(mActivity, holder.tv_sf_select);

                holder.tv_sf_name.setTextColor(mActivity.getResources().getColor(R.color.blue_color));
                // Keeps the current typeface family and adds bold to it.
                holder.tv_sf_name.setTypeface(holder.tv_sf_name.getTypeface(), Typeface.BOLD);
            } else {
                holder.tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_uncheck_icon));
                holder.ll_select_servay_form.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_et_msg));
                ImageIcon.imageLogoChat.apply(mActivity, holder.tv_sf_select);

                holder.tv_sf_name.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                holder.tv_sf_name.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (cmdPost.equals("CMD")) {
            return optionsCmd.size();
        } else {
            return optionsPost.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_sf_select, tv_sf_name;
        LinearLayout ll_select_servay_form;

        public MyViewHolder(@NonNull View iv_outer) {
            super(iv_outer);
            tv_sf_select = iv_outer.findViewById(R.id.tv_sf_select);
            ll_select_servay_form = iv_outer.findViewById(R.id.ll_select_servay_form);
            tv_sf_name = iv_outer.findViewById(R.id.tv_sf_name);


            // This blue checked icon is only a starting state, since every bind sets the icon
            // again.
            tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_check_icon));
            ImageIcon.imageLogoChat.apply(mActivity, tv_sf_select);
            tv_sf_select.setTextColor(mActivity.getResources().getColor(R.color.blue_color));

            ll_select_servay_form.setOnClickListener(this);

            // Registers this adapter as the callback for the Controller, so its answer reply
            // arrives in onAddDFAnswer.
            controller = new Controller(mActivity, ServayFormAdpt.this, 0.0);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_select_servay_form) {
                if (cmdPost.equals("POST")) {
                    // Taps count only while testTaken is exactly "0". After a successful answer it
                    // is "1", so later taps do nothing.
                    if (testTaken.equals("0")) {
                        tv_sf_name.setTextColor(mActivity.getResources().getColor(R.color.blue_color));
                        tv_sf_name.setTypeface(tv_sf_name.getTypeface(), Typeface.BOLD);
                        // Marks the model as selected so the next bind draws it highlighted. The
                        // icon and background are not changed here.
                        optionsPost.get(getAdapterPosition()).setSelected("1");
                        controller.addDFAnswer(dfpid, optionsPost.get(getAdapterPosition()).getId());
                    }
                }
            }

        }
    }

    @Override
    public void onFetchComplete() {
        Log.e(TAG, "optionsPost.get(position).getSelected()");
    }

    /* marks the survey as answered and asks the list to refresh */
    @Override
    public void onAddDFAnswer(LoginRes res) {
        // Only a status of "true" changes any state, and any other reply leaves testTaken as it
        // was.
        if (res.getStatus() != null && res.getStatus().equals("true")) {
            testTaken = "1";
            // Writes the answered state into the shared post list too, so the post keeps it when
            // its rows are built again.
            fourmPostDts.get(postPos).setTesttaken("1");
            onRefreshAdpt.onRefreshAdpt("ON_REFRESH","");
        }
    }
}
