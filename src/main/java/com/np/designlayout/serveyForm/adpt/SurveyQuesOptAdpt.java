/*
 * Shows one survey question's answer options as tappable rows and writes each tap back into both
 * the option list and the parent question at index viewPos. Rows are drawn in one of three ways:
 * SF_STATUS "READ" shows stored choices without reacting to taps, quesType "CB" lets every option
 * toggle on its own, and any other type acts as single choice driven by userSelected and
 * userSelectedPos. An option whose id is "0" also shows an edit field whose text is copied into
 * the option's and the question's answer. setQuesOptions must run before rows bind outside READ
 * mode, since quesType is otherwise null when it is compared.
 */
package com.np.designlayout.serveyForm.adpt;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.np.designlayout.R;

import java.util.ArrayList;
import java.util.List;

import weltaTro.res.discuessFourmGroup.surveyform.SurveyQuesRes;

public class SurveyQuesOptAdpt extends RecyclerView.Adapter<SurveyQuesOptAdpt.MyViewHolder> {
    Activity mActivity;
    List<SurveyQuesRes.OptionDts> optionsQues = new ArrayList<>();
    int viewPos;
    /**
     * userSelected is "1" once a single-choice question has an answer, and userSelectedPos then
     * holds the chosen row index as a decimal string; SF_STATUS "UNREAD" enables taps and "READ"
     * makes the rows display only.
     */
    String userSelected, userSelectedPos, SF_STATUS, quesType;
    /**
     * A second adapter that is refreshed after every tap, alongside this one; it may be null, and
     * each use checks for that.
     */
    SurveyQuesOptAdpt quesOptAdpt;
    /**
     * The parent question list; viewPos picks the question these options belong to, and every tap
     * or typed answer writes into that entry.
     */
    List<SurveyQuesRes.SurveyQuesDts> serveryQues;
    private String TAG = "SurveyQuesOptAdpt";


    /**
     * The status and selection strings start empty, so no row is checked and taps do nothing until
     * setQuesOptions supplies real values. quesType stays null until then.
     */
    public SurveyQuesOptAdpt(Activity activity, List<SurveyQuesRes.OptionDts> optionsQues,
                             List<SurveyQuesRes.SurveyQuesDts> serveryQues) {
        userSelected = "";
        userSelectedPos = "";
        SF_STATUS = "";
        mActivity = activity;
        this.optionsQues = optionsQues;
        this.serveryQues = serveryQues;
    }

    /**
     * Replaces the options and all selection state at once, then rebinds every row; for example
     * userSelected "1" with userSelectedPos "2" makes row 2 the checked row in single-choice mode.
     */
    public void setQuesOptions(List<SurveyQuesRes.OptionDts> optionsQues, int viewPos, SurveyQuesOptAdpt quesOptAdpt,
                               String userSelected, String userSelectedPos, String SF_STATUS, String quesType) {
        this.optionsQues = optionsQues;
        this.quesOptAdpt = quesOptAdpt;
        this.viewPos = viewPos;
        this.userSelectedPos = userSelectedPos;
        this.userSelected = userSelected;
        this.SF_STATUS = SF_STATUS;
        this.quesType = quesType;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View this_view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_servery_form, parent, false);
        return new MyViewHolder(this_view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A recycled holder may still carry the watcher from an earlier bind; leaving it attached
        // would let the setText calls below and later typing write into the old position's option
        // and question.
        if (holder.otherWatcher != null) {
            holder.et_other_pref.removeTextChangedListener(holder.otherWatcher);
            holder.otherWatcher = null;
        }
        // A null or empty option text gives a blank label rather than stale text from the recycled
        // row.
        if (optionsQues.get(position).getOptions() != null && !optionsQues.get(position).getOptions().equals("")) {
            holder.tv_sf_name.setText(optionsQues.get(position).getOptions());

        } else {
            holder.tv_sf_name.setText("");
        }

        // Read mode trusts each option's own selected flag, so several rows can show as checked;
        // the id "0" row also shows its saved answer in the edit field.
        if (SF_STATUS != null && SF_STATUS.equals("READ")) {
            if (optionsQues.get(position).getSelected() != null && optionsQues.get(position).getSelected().equals("1")) {
                holder.tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_check_icon));

                holder.ll_select_servay_form.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_et_msg));
                ImageIcon.imageLogoChat.apply(mActivity, holder.tv_sf_select);

                holder.tv_sf_name.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                holder.tv_sf_name.setTypeface(holder.tv_sf_name.getTypeface(), Typeface.BOLD);
                if (optionsQues.get(position).getId() != null && optionsQues.get(position).getId().equals("0")) {
                    holder.et_other_pref.setText(optionsQues.get(position).getAnswer());
                    holder.et_other_pref.setVisibility(View.VISIBLE);
                    new OnKeyboardHide(holder.et_other_pref, "FALSE");
                } else {
                    holder.et_other_pref.setVisibility(View.GONE);
                }
            } else {
                holder.tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_uncheck_icon));

                holder.ll_select_servay_form.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_et_msg));
                ImageIcon.imageLogoChat.apply(mActivity, holder.tv_sf_select);

                holder.tv_sf_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                holder.tv_sf_name.setTypeface(null, Typeface.NORMAL);
            }
        } else if (quesType.equals("CB")) {
            holder.et_other_pref.setVisibility(View.GONE);
            if (optionsQues.get(position).getSelected() != null && optionsQues.get(position).getSelected().equals("1")) {
                holder.tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_check_icon));

                holder.ll_select_servay_form.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_et_msg));
                ImageIcon.imageLogoChat.apply(mActivity, holder.tv_sf_select);

                holder.tv_sf_name.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                holder.tv_sf_name.setTypeface(holder.tv_sf_name.getTypeface(), Typeface.BOLD);
            } else {
                holder.tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_uncheck_icon));

                holder.ll_select_servay_form.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_et_msg));
                ImageIcon.imageLogoChat.apply(mActivity, holder.tv_sf_select);

                holder.tv_sf_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                holder.tv_sf_name.setTypeface(null, Typeface.NORMAL);
            }
        } else {

            // Single-choice mode ignores the option flags and compares this row's index with
            // userSelectedPos, so at most one row shows as checked; with userSelectedPos "3", only
            // position 3 matches "" + 3.
            Log.e(TAG, "userSelected====" + userSelected);
            if (userSelected != null && userSelected.equals("1")) {
                if (userSelectedPos != null && userSelectedPos.equals("" + position)) {
                    holder.tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_check_icon));
                    holder.ll_select_servay_form.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_et_msg));
                    ImageIcon.imageLogoChat.apply(mActivity, holder.tv_sf_select);
                    holder.tv_sf_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    holder.tv_sf_name.setTypeface(holder.tv_sf_name.getTypeface(), Typeface.BOLD);
                    if (optionsQues.get(position).getId() != null && optionsQues.get(position).getId().equals("0")) {
                        holder.et_other_pref.setText(optionsQues.get(position).getAnswer());
                        holder.et_other_pref.setVisibility(View.VISIBLE);
                        new OnKeyboardHide(holder.et_other_pref, "TRUE");
                        // The watcher captures the bind-time position; because it is detached on
                        // every rebind, that position always matches the row the field currently
                        // shows.
                        holder.otherWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Each keystroke stores the full text in both the option and the
                                // question, so the answer survives rebinding and is available from
                                // the question list.
                                optionsQues.get(position).setAnswer(s.toString());
                                serveryQues.get(viewPos).setAnswer(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        };
                        holder.et_other_pref.addTextChangedListener(holder.otherWatcher);
                    } else {
                        holder.et_other_pref.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_uncheck_icon));
                    holder.ll_select_servay_form.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_et_msg));
                    ImageIcon.imageLogoChat.apply(mActivity, holder.tv_sf_select);
                    holder.tv_sf_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    holder.tv_sf_name.setTypeface(null, Typeface.NORMAL);
                    holder.et_other_pref.setVisibility(View.GONE);
                }

            } else {
                holder.tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_uncheck_icon));
                holder.ll_select_servay_form.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_et_msg));
                ImageIcon.imageLogoChat.apply(mActivity, holder.tv_sf_select);
                holder.tv_sf_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                holder.tv_sf_name.setTypeface(null, Typeface.NORMAL);
                holder.et_other_pref.setVisibility(View.GONE);
            }

        }


    }


    @Override
    public int getItemCount() {
        // The count follows whichever list setQuesOptions last supplied, so replacing the list
        // changes the number of rows on the next layout.
        return optionsQues.size();
    }


    @Override
    public int getItemViewType(int position) {


        // Every row uses the same layout, so the default single view type is kept.
        return super.getItemViewType(position);
    }

    /**
     * Holds one option row's views and handles taps on it, reading and changing the adapter's
     * shared selection state.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_sf_select;
        LinearLayout ll_select_servay_form;
        TextView tv_sf_name;
        EditText et_other_pref;
        /**
         * The watcher currently attached to et_other_pref, kept so that the next bind can detach
         * exactly that instance.
         */
        TextWatcher otherWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_sf_select = itemView.findViewById(R.id.tv_sf_select);

            ll_select_servay_form = itemView.findViewById(R.id.ll_select_servay_form);
            tv_sf_name = itemView.findViewById(R.id.tv_sf_name);
            et_other_pref = itemView.findViewById(R.id.et_other_pref);
            // The field starts hidden and the icon starts checked and black; onBindViewHolder
            // overwrites both for every row.
            et_other_pref.setVisibility(View.GONE);
            tv_sf_select.setText(mActivity.getResources().getString(R.string.radio_check_icon));
            ImageIcon.imageLogoChat.apply(mActivity, tv_sf_select);
            tv_sf_select.setTextColor(mActivity.getResources().getColor(R.color.black_color));

            // The whole row is the tap target, not just the icon.
            ll_select_servay_form.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Taps only act when SF_STATUS is exactly "UNREAD"; "READ" and the empty value set by
            // the constructor both leave taps without effect.
            if (view.getId() == R.id.ll_select_servay_form && SF_STATUS.equals("UNREAD")) {
                if (quesType.equals("CB")) {
                    // A toggle in multi-choice mode reads the option's flag directly, so the flag
                    // must be non-null here.
                    if (optionsQues.get(getAdapterPosition()).getSelected().equals("1")) {
                        optionsQues.get(getAdapterPosition()).setSelected("0");
                        // Unchecking sets the question's userSelected to "0" and clears its stored
                        // position and id.
                        serveryQues.get(viewPos).setUserSelected("0");
                        serveryQues.get(viewPos).setUserSelectedPos("");
                        serveryQues.get(viewPos).setUserSelectedId("");
                        userSelected = "";
                        userSelectedPos = "";
                        if (quesOptAdpt != null) {
                            quesOptAdpt.notifyDataSetChanged();
                        }
                        // Both adapters are rebound so every row redraws from the updated flags.
                        notifyDataSetChanged();
                    } else {
                        optionsQues.get(getAdapterPosition()).setSelected("1");
                        // Checking stores this row's position and id on the question, so after
                        // several taps the question holds the most recently checked option.
                        serveryQues.get(viewPos).setUserSelected("1");
                        serveryQues.get(viewPos).setUserSelectedPos("" + getAdapterPosition());
                        serveryQues.get(viewPos).setUserSelectedId(optionsQues.get(getAdapterPosition()).getId());
                        userSelected = "1";
                        userSelectedPos = "" + getAdapterPosition();
                        if (quesOptAdpt != null) {
                            quesOptAdpt.notifyDataSetChanged();
                        }
                        notifyDataSetChanged();
                    }
                } else {
                    // The tapped option's flag is set, but rows in this mode are drawn from
                    // userSelectedPos, so only the tapped row shows as checked after the rebind.
                    optionsQues.get(getAdapterPosition()).setSelected("1");
                    serveryQues.get(viewPos).setUserSelected("1");
                    serveryQues.get(viewPos).setUserSelectedPos("" + getAdapterPosition());
                    serveryQues.get(viewPos).setUserSelectedId(optionsQues.get(getAdapterPosition()).getId());
                    Log.e(TAG, "optionsQues.get(getAdapterPosition()).getAnswer()=====" + optionsQues.get(getAdapterPosition()).getAnswer());
                    Log.e(TAG, "optionsQues.get(getAdapterPosition()).getId()=====" + optionsQues.get(getAdapterPosition()).getId());
                    // For the free-text option, text typed earlier is copied into the question at
                    // once, so choosing it again restores the previous answer without new typing.
                    if (optionsQues.get(getAdapterPosition()).getId() != null && optionsQues.get(getAdapterPosition()).getId().equals("0")) {
                        serveryQues.get(viewPos).setAnswer(optionsQues.get(getAdapterPosition()).getAnswer());
                    }
                    // Updating the adapter's own state makes the rebind check the new row; tapping
                    // row 1 sets userSelectedPos to "1" and unchecks all other rows.
                    userSelected = "1";
                    userSelectedPos = "" + getAdapterPosition();
                    if (quesOptAdpt != null) {
                        quesOptAdpt.notifyDataSetChanged();
                    }
                    notifyDataSetChanged();
                }
            }
        }


    }
}
