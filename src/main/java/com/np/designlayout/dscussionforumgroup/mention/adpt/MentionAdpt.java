/*
 * Shows a list of forum mention entries in a RecyclerView, using one shared row layout for every
 * entry, and each entry's detail type decides which half of the row is filled. POST entries fill
 * the post block (rl_post) and hide the reply block (ll_command_reply), while COMMENT, REPLY and
 * PARENT entries do the reverse. The holder hides the optional parts once when it is created, and
 * onBindViewHolder then sets most optional views on both sides of each test, so a recycled holder
 * is overwritten rather than left showing an earlier row. Taps on the message, file and reply
 * areas reach the holder's onClick, which stores the selected identifiers with SharedPre and then
 * opens CommentsAct. The list passed to the constructor is the one the adapter reads and grows
 * through addMensionAdpt.
 */
package com.np.designlayout.dscussionforumgroup.mention.adpt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import autoLink.AutoLink;

import evneLin.disForum.AddCountPinProc;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import drasaRex.pojo.MensionListRes;

public class MentionAdpt extends RecyclerView.Adapter<MentionAdpt.MyViewHolder> implements GlobalData {
   private String TAG = "MentionAdpt";
    /**
     * Used to inflate rows, load images with Glide, read colours, drawables and strings, write
     * SharedPre values and start CommentsAct. It must be set before any holder is built, because
     * the holder constructor reads it.
     */
    Activity mActivity;
    /**
     * Language code. Only the exact value "AR" switches the labels and the important badge to
     * Arabic. A null value would throw in the holder constructor's equals call.
     */
    String selectLang;
    /**
     * The caller's own list, not a copy: addMensionAdpt appends to it. Each Listing's detail type
     * (POST, COMMENT, REPLY or PARENT) drives both binding and clicks.
     */
    List<MensionListRes.Listing> mListings;

    /**
     * Appends a further batch of entries to the end of the shared list, then calls
     * notifyDataSetChanged, which rebinds every visible row rather than only the new range.
     * Existing entries keep their indexes, so rows already on screen stay in place.
     */
    public void addMensionAdpt(List<MensionListRes.Listing> mListings) {
        this.mListings.addAll(mListings);
        notifyDataSetChanged();

    }

    /**
     * Holds references to both halves of the adpt_bus_forum_post row. The plain-named views belong
     * to the post block and the _com views to the comment and reply block. Both sets are looked up
     * for every holder, because the same holder can later be bound to any detail type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rl_announ, rl_post;
        CardView cv_expert, cv_group_msg, cv_pdf;
        CircleImageView civ_user_img;
        TextView tv_expert, tv_user_name, tv_date, tv_title, tv_likes_count_icon,
                tv_like_count, tv_comments_count, tv_like_icon, tv_like, tv_commands_icon,
                tv_commands,tv_commands_com;

         LinearLayout ll_group_msg, ll_like_cmd,
                ll_file, ll_pdf_file, ll_command_reply, ll_like_count, ll_like, ll_comments;
        TextView tv_file_name, tv_file_size, tv_view_count, tv_viewed, tv_imp_en,
                tv_imp_ar, tv_best_icon, tv_un_read, tv_group_name, tv_annoc_title, tv_annoc_category;
        LinearLayout ll_outer_line;
        ImageView iv_one, iv_two, iv_three, iv_four;
        RelativeLayout rl_four;
        FrameLayout fl_more;
        ImageView iv_pin;
        TextView tv_add_more_img;
        //comment
        CardView cv_expert_com, cv_pdf_com;
        CircleImageView civ_user_img_com;
        TextView tv_expert_com, tv_user_name_com, tv_date_com, tv_title_com, tv_likes_count_icon_com,
                tv_like_count_com;
        LinearLayout ll_like_count_com;
        LinearLayout ll_file_com, ll_pdf_file_com;
        TextView tv_file_name_com, tv_file_size_com, tv_best_icon_com, tv_group_name_com,tv_dept;

        ImageView iv_one_com, iv_two_com, iv_three_com, iv_four_com;
        RelativeLayout rl_four_com;
        FrameLayout fl_more_com;
        TextView tv_add_more_img_com;

        /**
         * Runs once per created holder, from onCreateViewHolder. It reads the outer adapter's
         * mActivity and selectLang, which the adapter constructor has already set. It caches every
         * view, styles the icon text views through ImageIcon, hides the optional parts and
         * registers this holder as the click listener.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            rl_announ = itemView.findViewById(R.id.rl_announ);
            rl_post = itemView.findViewById(R.id.rl_post);

            cv_expert = itemView.findViewById(R.id.cv_expert);
            cv_group_msg = itemView.findViewById(R.id.cv_group_msg);
            cv_pdf = itemView.findViewById(R.id.cv_pdf);
            civ_user_img = itemView.findViewById(R.id.civ_user_img);
            tv_expert = itemView.findViewById(R.id.tv_expert);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_likes_count_icon = itemView.findViewById(R.id.tv_likes_count_icon);
            tv_like_count = itemView.findViewById(R.id.tv_like_count);
            tv_comments_count = itemView.findViewById(R.id.tv_comments_count);
            ll_like_count = itemView.findViewById(R.id.ll_like_count);
            ll_like = itemView.findViewById(R.id.ll_like);
            ll_comments = itemView.findViewById(R.id.ll_comments);
            tv_like_icon = itemView.findViewById(R.id.tv_like_icon);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_commands_icon = itemView.findViewById(R.id.tv_commands_icon);
            tv_commands = itemView.findViewById(R.id.tv_commands);

            ll_group_msg = itemView.findViewById(R.id.ll_group_msg);
            ll_like_cmd = itemView.findViewById(R.id.ll_like_cmd);
            ll_file = itemView.findViewById(R.id.ll_file);
            ll_pdf_file = itemView.findViewById(R.id.ll_pdf_file);
            ll_command_reply = itemView.findViewById(R.id.ll_command_reply);
            tv_file_name = itemView.findViewById(R.id.tv_file_name);
            tv_file_size = itemView.findViewById(R.id.tv_file_size);
            tv_view_count = itemView.findViewById(R.id.tv_view_count);
            tv_viewed = itemView.findViewById(R.id.tv_viewed);
            tv_imp_en = itemView.findViewById(R.id.tv_imp_en);
            tv_imp_ar = itemView.findViewById(R.id.tv_imp_ar);
            tv_best_icon = itemView.findViewById(R.id.tv_best_icon);
            tv_un_read = itemView.findViewById(R.id.tv_un_read);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            tv_annoc_title = itemView.findViewById(R.id.tv_annoc_title);
            tv_annoc_category = itemView.findViewById(R.id.tv_annoc_category);
            ll_outer_line = itemView.findViewById(R.id.ll_outer_line);
            iv_one = itemView.findViewById(R.id.iv_one);
            iv_two = itemView.findViewById(R.id.iv_two);
            iv_three = itemView.findViewById(R.id.iv_three);
            iv_four = itemView.findViewById(R.id.iv_four);
            rl_four = itemView.findViewById(R.id.rl_four);
            fl_more = itemView.findViewById(R.id.fl_more);
            iv_pin = itemView.findViewById(R.id.iv_pin);


            tv_add_more_img = itemView.findViewById(R.id.tv_add_more_img);


            // The icon glyphs are text views. ImageIcon styling is applied to them once here, and
            // onBindViewHolder applies it again wherever it resets a typeface to null.
            ImageIcon.imageLogoDisFourm.apply(mActivity, tv_likes_count_icon);
            ImageIcon.imageLogoDisFourm.apply(mActivity, tv_like_icon);
            ImageIcon.imageLogoDisFourm.apply(mActivity, tv_commands_icon);
            ImageIcon.imageLogo1.apply(mActivity, tv_best_icon);


            //comment
            cv_expert_com = itemView.findViewById(R.id.cv_expert_com);
            cv_pdf_com = itemView.findViewById(R.id.cv_pdf_com);
            civ_user_img_com = itemView.findViewById(R.id.civ_user_img_com);
            tv_expert_com = itemView.findViewById(R.id.tv_expert_com);
            tv_user_name_com = itemView.findViewById(R.id.tv_user_name_com);
            tv_date_com = itemView.findViewById(R.id.tv_date_com);
            tv_title_com = itemView.findViewById(R.id.tv_title_com);
            tv_likes_count_icon_com = itemView.findViewById(R.id.tv_likes_count_icon_com);
            tv_like_count_com = itemView.findViewById(R.id.tv_like_count_com);
            ll_like_count_com = itemView.findViewById(R.id.ll_like_count_com);
            ll_file_com = itemView.findViewById(R.id.ll_file_com);
            ll_pdf_file_com = itemView.findViewById(R.id.ll_pdf_file_com);
            tv_file_name_com = itemView.findViewById(R.id.tv_file_name_com);
            tv_file_size_com = itemView.findViewById(R.id.tv_file_size_com);
            tv_best_icon_com = itemView.findViewById(R.id.tv_best_icon_com);
            tv_group_name_com = itemView.findViewById(R.id.tv_group_name_com);
            tv_dept = itemView.findViewById(R.id.tv_dept);


            iv_one_com = itemView.findViewById(R.id.iv_one_com);
            iv_two_com = itemView.findViewById(R.id.iv_two_com);
            iv_three_com = itemView.findViewById(R.id.iv_three_com);
            iv_four_com = itemView.findViewById(R.id.iv_four_com);
            rl_four_com = itemView.findViewById(R.id.rl_four_com);
            fl_more_com = itemView.findViewById(R.id.fl_more_com);
            tv_add_more_img_com = itemView.findViewById(R.id.tv_add_more_img_com);

            ImageIcon.imageLogoDisFourm.apply(mActivity, tv_likes_count_icon_com);
            ImageIcon.imageLogo1.apply(mActivity, tv_best_icon_com);

            // Default state for a fresh holder: file blocks, image slots, the expert card, the
            // pin, the important badges, the group name and the like and comment bar all start
            // hidden, and onBindViewHolder shows only what an entry needs. ll_like_cmd is not made
            // visible anywhere in this adapter.
            ll_pdf_file.setVisibility(View.GONE);
            ll_file.setVisibility(View.GONE);
            iv_one.setVisibility(View.GONE);
            iv_two.setVisibility(View.GONE);
            iv_three.setVisibility(View.GONE);
            rl_four.setVisibility(View.GONE);
            cv_expert.setVisibility(View.GONE);
            iv_pin.setVisibility(View.GONE);
            tv_imp_en.setVisibility(View.GONE);
            tv_imp_ar.setVisibility(View.GONE);
            tv_group_name.setVisibility(View.GONE);
            ll_like_cmd.setVisibility(View.GONE);
            // This holder is registered as listener on three post containers here and three
            // comment containers below, and onClick tells them apart by view id.
            ll_group_msg.setOnClickListener(this);
            ll_file.setOnClickListener(this);
            ll_pdf_file.setOnClickListener(this);

            //comment
            ll_pdf_file_com.setVisibility(View.GONE);
            ll_file_com.setVisibility(View.GONE);

            iv_one_com.setVisibility(View.GONE);
            iv_two_com.setVisibility(View.GONE);
            iv_three_com.setVisibility(View.GONE);
            rl_four_com.setVisibility(View.GONE);
            cv_expert_com.setVisibility(View.GONE);
            // cv_verified and cv_author are not kept as fields. They are hidden once here, and
            // this adapter does not show them again.
            itemView.findViewById(R.id.cv_verified).setVisibility(View.GONE);
            itemView.findViewById(R.id.cv_author).setVisibility(View.GONE);

            tv_group_name_com.setVisibility(View.GONE);
            ll_file_com.setOnClickListener(this);
            ll_pdf_file_com.setOnClickListener(this);
            ll_command_reply.setOnClickListener(this);
            // Attaches AutoLink to the post title view once per holder instead of on every bind.
            new AutoLink(tv_title);
            // Arabic labels replace the layout's default texts only when the language is exactly
            // "AR". Because these texts are set only here, a holder keeps the labels of the
            // language it was created with.
            if (selectLang.equals("AR")) {
                tv_commands.setText("ملاحظة");
                tv_like.setText("إعجاب");
                tv_expert.setText("المختص");
                tv_imp_ar.setText("مهم");

            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or before
            // its layout is updated. Returning early avoids calling mListings.get(-1), which would
            // throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The detail type decides which identifiers are saved and what CommentsAct receives. A
            // null detail type would throw from the string switch, and a type outside the listed
            // cases ignores the tap.
            switch (mListings.get(getAdapterPosition()).getDetailtype()) {
                case "POST":
                    // Any of these ids opens the post. The same id list is tested again in the
                    // COMMENT branch.
                    if (id == R.id.ll_group_msg
                            || id == R.id.tv_title
                            || id == R.id.tv_comments_count
                            || id == R.id.ll_file
                            || id == R.id.ll_pdf_file
                            || id == R.id.ll_command_reply
                            || id == R.id.ll_file_com
                            || id == R.id.ll_pdf_file_com) {

                        // Only the POST branch counts a view of the post before the screen opens.
                        new AddCountPinProc(mActivity, mListings.get(getAdapterPosition()).getDfpid(), tv_view_count, mListings.get(getAdapterPosition()).getViewscount()).execute();

                        // The preferences are written before startActivity, so they are already
                        // stored when CommentsAct is launched. For a post, select_dfPid holds the
                        // post's dfpid, and the extra keyed select_dfgid also carries the dfpid,
                        // not the dfgid.
                        SharedPre.setDef(mActivity, "TAG_SELECTED_DARK_COLOR", "VIEWED");
                        SharedPre.setDef(mActivity, "select_dfPid", mListings.get(getAdapterPosition()).getDfpid());
                        SharedPre.setDef(mActivity, "select_dfgid", mListings.get(getAdapterPosition()).getDfgid());
                        mActivity.startActivity(new Intent(mActivity, CommentsAct.class).putExtra("select_dfgid", mListings.get(getAdapterPosition()).getDfpid()));

                    }
                    break;
                case "COMMENT":
                    if (id == R.id.ll_group_msg
                            || id == R.id.tv_title
                            || id == R.id.tv_comments_count
                            || id == R.id.ll_file
                            || id == R.id.ll_pdf_file
                            || id == R.id.ll_command_reply
                            || id == R.id.ll_file_com
                            || id == R.id.ll_pdf_file_com) {
                        // For a comment, select_dfPid and TAG_SELECTED_DFRID both hold the entry's
                        // own id, while the Intent extra still carries its dfpid. The marker
                        // written is "VIEW" rather than the "VIEWED" used for posts, and no view
                        // count is sent.
                        SharedPre.setDef(mActivity, "TAG_SELECTED_DARK_COLOR", "VIEW");
                        SharedPre.setDef(mActivity, "select_dfPid", mListings.get(getAdapterPosition()).getId());
                        SharedPre.setDef(mActivity, "select_dfgid", mListings.get(getAdapterPosition()).getDfgid());
                        SharedPre.setDef(mActivity, "TAG_SELECTED_DFRID", mListings.get(getAdapterPosition()).getId());
                        mActivity.startActivity(new Intent(mActivity, CommentsAct.class).putExtra("select_dfgid", mListings.get(getAdapterPosition()).getDfpid()));
                    }
                    break;
                case "REPLY":
                case "PARENT":
                    // Unlike the POST and COMMENT lists, this one leaves out ll_file and
                    // ll_pdf_file, so taps on the post file blocks start nothing for reply and
                    // parent entries.
                    if (id == R.id.ll_group_msg
                            || id == R.id.tv_title
                            || id == R.id.tv_comments_count
                            || id == R.id.ll_command_reply
                            || id == R.id.ll_file_com
                            || id == R.id.ll_pdf_file_com) {
                        // select_dfPid is written twice, first with the entry's id and then with
                        // its dfpid, so the stored value ends up as the dfpid. TAG_SELECTED_DFRID
                        // gets the dfrid. The Intent carries the entry's id under select_dfgid,
                        // plus FORUM_COMMENT set to MENTION_FORUM_REPLY.
                        SharedPre.setDef(mActivity, "TAG_SELECTED_DARK_COLOR", "VIEW");
                        SharedPre.setDef(mActivity, "select_dfPid", mListings.get(getAdapterPosition()).getId());
                        SharedPre.setDef(mActivity, "select_dfgid", mListings.get(getAdapterPosition()).getDfgid());
                        SharedPre.setDef(mActivity, "select_dfPid", mListings.get(getAdapterPosition()).getDfpid());
                        SharedPre.setDef(mActivity, "TAG_SELECTED_DFRID", mListings.get(getAdapterPosition()).getDfrid());

                        mActivity.startActivity(new Intent(mActivity, CommentsAct.class).
                                putExtra("select_dfgid", mListings.get(getAdapterPosition()).
                                        getId()).putExtra("FORUM_COMMENT", "MENTION_FORUM_REPLY"));
                    }
                    break;
            }
        }
    }

    /**
     * Stores the list reference as given, so it must be non-null. getItemCount, every bind and
     * every click read it directly.
     */
    public MentionAdpt(Activity activity, String slctdLanguage, List<MensionListRes.Listing> mListings) {
        mActivity = activity;
        selectLang = slctdLanguage;
        this.mListings = mListings;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same adpt_bus_forum_post layout, which holds both the post block and
        // the comment block. attachToRoot is false because the RecyclerView adds the view itself.
        View postView = LayoutInflater.from(mActivity)
                .inflate(R.layout.adpt_bus_forum_post, parent, false);
        return new MyViewHolder(postView);
    }

    /**
     * Fills one half of the shared row according to the detail type and hides the other half
     * through rl_post and ll_command_reply. Each value is read again from mListings.get(position)
     * rather than cached. An unknown detail type leaves the holder exactly as its previous bind
     * left it.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int p) {
        // The bound position is used only while binding. onClick asks for the adapter position
        // again at tap time, because it can change after binding.
        final int position = p;
        switch (mListings.get(position).getDetailtype()) {
            case "POST":

                // POST rows hide the reply block and show the post block; the comment branch below
                // does the reverse.
                holder.ll_command_reply.setVisibility(View.GONE);
                holder.rl_post.setVisibility(View.VISIBLE);
                // Only a photo string longer than five characters is loaded as an image source. A
                // null value or a shorter string, for example one of 4 characters, loads the
                // ic_user drawable instead, which also replaces any avatar left from a recycled
                // row.
                if (mListings.get(position).getPhoto() != null && mListings.get(position).getPhoto().length() > 5)
                    Glide.with(mActivity).load(mListings.get(position).getPhoto()).placeholder(R.drawable.ic_user).
                            error(R.drawable.ic_user).into(holder.civ_user_img);
                else
                    Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).
                            error(R.drawable.ic_user).into(holder.civ_user_img);


                // A null or empty name shows "-" rather than a blank; the date below follows the
                // same rule.
                if (mListings.get(position).getName() != null && mListings.get(position).getName().equals("") != true)
                    holder.tv_user_name.setText(mListings.get(position).getName());
                else holder.tv_user_name.setText("-");

                if (mListings.get(position).getDate() != null && mListings.get(position).getDate().equals("") != true)
                    holder.tv_date.setText(mListings.get(position).getDate());
                else holder.tv_date.setText("-");


                // The group name is shown only when present. Otherwise its text is cleared and the
                // view hidden, so a recycled holder drops the earlier group.
                if (mListings.get(position).getGroupname() != null && mListings.get(position).getGroupname().equals("") != true) {
                    holder.tv_group_name.setText(mListings.get(position).getGroupname());
                    holder.tv_group_name.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_group_name.setText("");
                    holder.tv_group_name.setVisibility(View.GONE);
                }

                // The title is parsed with Html.fromHtml, so markup in it is rendered as
                // formatting rather than shown as tags.
                if (mListings.get(position).getTitle() != null && mListings.get(position).getTitle().equals("") != true)
                    holder.tv_title.setText(Html.fromHtml(mListings.get(position).getTitle()));
                else holder.tv_title.setText("-");


                // The important badge follows the language. When important is "Y", "AR" shows
                // tv_imp_ar and any other language shows tv_imp_en; any other important value,
                // including null, hides both badges.
                if (mListings.get(position).getImportant() != null && mListings.get(position).getImportant().equals("Y")) {
                    if (selectLang.equals("AR")) {
                        holder.tv_imp_ar.setVisibility(View.VISIBLE);
                        holder.tv_imp_en.setVisibility(View.GONE);
                    } else {
                        holder.tv_imp_ar.setVisibility(View.GONE);
                        holder.tv_imp_en.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tv_imp_ar.setVisibility(View.GONE);
                    holder.tv_imp_en.setVisibility(View.GONE);
                }
                // Counts arrive as strings. Null, empty and "0" all show "0", and any other
                // string, numeric or not, is shown as given; the like and comment counts below
                // follow the same rule.
                if (mListings.get(position).getViewscount() != null && mListings.get(position).getViewscount().equals("") != true && mListings.get(position).getViewscount().equals("0") != true)
                    holder.tv_view_count.setText(mListings.get(position).getViewscount());
                else holder.tv_view_count.setText("0");

                if (mListings.get(position).getLikescount() != null && mListings.get(position).getLikescount().equals("") != true && mListings.get(position).getLikescount().equals("0") != true)
                    holder.tv_like_count.setText(mListings.get(position).getLikescount());

                else holder.tv_like_count.setText("0");


                if (mListings.get(position).getCommentcount() != null && mListings.get(position).getCommentcount().equals("") != true && mListings.get(position).getCommentcount().equals("0") != true) {
                    if (selectLang.equals("AR"))
                        holder.tv_comments_count.setText(mListings.get(position).getCommentcount());
                    else if (mListings.get(position).getCommentcount().equals("1"))
                        holder.tv_comments_count.setText(mListings.get(position).getCommentcount());
                    else holder.tv_comments_count.setText(mListings.get(position).getCommentcount());
                } else
                    holder.tv_comments_count.setText("0");

                if (mListings.get(position).getExpertcomment() != null && mListings.get(position).getExpertcomment().equals("Y"))
                    holder.tv_best_icon.setVisibility(View.GONE);
                else holder.tv_best_icon.setVisibility(View.GONE);

                // Verified "Y" shows the expert card; anything else, including null, hides it.
                if (mListings.get(position).getVerified() != null && mListings.get(position).getVerified().equals("Y"))
                    holder.cv_expert.setVisibility(View.VISIBLE);
                else holder.cv_expert.setVisibility(View.GONE);

                // A null announcement, or an empty announcement title, hides rl_announ.
                if (mListings.get(position).getAnnouncement() != null) {
                    if (mListings.get(position).getAnnouncement().getTitle() != null && mListings.get(position).getAnnouncement().getTitle().equals("") != true) {
                        holder.tv_annoc_title.setText(mListings.get(position).getAnnouncement().getTitle());
                        holder.rl_announ.setVisibility(View.VISIBLE);
                    } else {
                        holder.rl_announ.setVisibility(View.GONE);
                        holder.tv_annoc_title.setText("");
                    }

                    // The category text is cleared when it is missing, so a recycled row does not
                    // show an earlier category.
                    if (mListings.get(position).getAnnouncement().getCategory() != null && mListings.get(position).getAnnouncement().getCategory().equals("") != true)
                        holder.tv_annoc_category.setText(mListings.get(position).getAnnouncement().getCategory());
                    else holder.tv_annoc_category.setText("");

                } else holder.rl_announ.setVisibility(View.GONE);

                // A pinned post shows the pin icon and tints both the message card and the PDF
                // card light yellow. Unpinned rows reset both cards to white, which is needed
                // because holders are reused.
                if (mListings.get(position).getPin() != null && mListings.get(position).getPin().equals("Y")) {
                    holder.iv_pin.setVisibility(View.VISIBLE);
                    holder.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                    holder.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                } else {
                    holder.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                    holder.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                    holder.iv_pin.setVisibility(View.GONE);
                }

                // Liked "1" colours the like icon and label with colorPrimary and makes them bold
                // while keeping their typeface. Otherwise they turn black, the typeface is reset
                // to the default through null, and ImageIcon is applied again to restore the icon
                // styling. The viewed block below sets these typefaces once more, so the weight
                // finally shown comes from that block.
                if (mListings.get(position).getLiked() != null && mListings.get(position).getLiked().equals("1")) {
                    holder.tv_like_icon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    holder.tv_like.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    holder.tv_like_icon.setTypeface(holder.tv_like_icon.getTypeface(), Typeface.BOLD);
                    holder.tv_like.setTypeface(holder.tv_like.getTypeface(), Typeface.BOLD);
                } else {
                    holder.tv_like_icon.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                    holder.tv_like.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                    holder.tv_like_icon.setTypeface(null, Typeface.NORMAL);
                    holder.tv_like.setTypeface(null, Typeface.NORMAL);
                    ImageIcon.imageLogoDisFourm.apply(mActivity, holder.tv_like_icon);
                }

                // The four image slots and the "+n" overlay are hidden first, so a recycled holder
                // starts empty; then each file is placed according to its index in filesarr.
                if (mListings.get(position).getFilesarr() != null && mListings.get(position).getFilesarr().size() > 0) {
                    holder.iv_one.setVisibility(View.GONE);
                    holder.iv_two.setVisibility(View.GONE);
                    holder.iv_three.setVisibility(View.GONE);
                    holder.rl_four.setVisibility(View.GONE);
                    holder.fl_more.setVisibility(View.GONE);
                    // Each file's format must be non-null, since equals is called on it. A "pdf"
                    // entry shows the PDF block with its name (default "PDF") and size (default "0
                    // B"); any other format shows the image block. Every entry switches between
                    // the two blocks, so the last entry decides which one stays visible: for [jpg,
                    // pdf] only the PDF block is left, and with several PDFs the last one's name
                    // and size are shown.
                    for (int i = 0; i < mListings.get(position).getFilesarr().size(); i++) {
                        if (mListings.get(position).getFilesarr().get(i).getFormat().equals("pdf")) {
                            holder.ll_file.setVisibility(View.GONE);
                            holder.ll_pdf_file.setVisibility(View.VISIBLE);
                            if (mListings.get(position).getFilesarr().get(i).getFilename() != null && mListings.get(position).getFilesarr().get(i).getFilename().equals("") != true)
                                holder.tv_file_name.setText(mListings.get(position).getFilesarr().get(i).getFilename());
                            else
                                holder.tv_file_name.setText("PDF");

                            if (mListings.get(position).getFilesarr().get(i).getSize() != null && mListings.get(position).getFilesarr().get(i).getSize().equals("") != true)
                                holder.tv_file_size.setText(mListings.get(position).getFilesarr().get(i).getSize());
                            else
                                holder.tv_file_size.setText("0 B");

                        } else {
                            holder.ll_file.setVisibility(View.VISIBLE);
                            holder.ll_pdf_file.setVisibility(View.GONE);
                            // The slot is chosen by the file's index, not by how many images came
                            // before it. An image at index 1 after a PDF at index 0 therefore
                            // fills iv_two and leaves iv_one hidden. Entries at index 4 or later
                            // match no case and are only counted by the "+n" overlay.
                            switch (i) {
                                case 0:
                                    holder.iv_one.setVisibility(View.VISIBLE);
                                    // Same rule as the avatar: a file string of five characters or
                                    // fewer loads the ph_small placeholder instead.
                                    if (mListings.get(position).getFilesarr().get(0).getFile() != null && mListings.get(position).getFilesarr().get(0).getFile().length() > 5) {
                                        Glide.with(mActivity).load(mListings.get(position).getFilesarr().get(0).getFile()).placeholder(R.drawable.ph_small).
                                                error(R.drawable.ph_small).into(holder.iv_one);

                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_one);
                                    }
                                    break;
                                case 1:
                                    holder.iv_two.setVisibility(View.VISIBLE);
                                    if (mListings.get(position).getFilesarr().get(1).getFile() != null && mListings.get(position).getFilesarr().get(1).getFile().length() > 5) {
                                        Glide.with(mActivity).load(mListings.get(position).getFilesarr().get(1).getFile()).placeholder(R.drawable.ph_small).
                                                error(R.drawable.ph_small).into(holder.iv_two);

                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_two);
                                    }
                                    break;
                                case 2:
                                    holder.iv_three.setVisibility(View.VISIBLE);
                                    if (mListings.get(position).getFilesarr().get(2).getFile() != null && mListings.get(position).getFilesarr().get(2).getFile().length() > 5) {
                                        Glide.with(mActivity).load(mListings.get(position).getFilesarr().get(2).getFile()).placeholder(R.drawable.ph_small).
                                                error(R.drawable.ph_small).into(holder.iv_three);

                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_three);
                                    }
                                    break;
                                case 3:
                                    // Fourth slot; any further images are shown as a "+n" count
                                    if (mListings.get(position).getFilesarr().get(3).getFile() != null && mListings.get(position).getFilesarr().get(3).getFile().length() > 5) {
                                        Glide.with(mActivity).load(mListings.get(position).getFilesarr().get(3).getFile()).placeholder(R.drawable.ph_small).
                                                error(R.drawable.ph_small).into(holder.iv_four);

                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_four);
                                    }
                                    // Reaching index 3 shows the fourth slot and also forces
                                    // iv_one visible. With more than four files the overlay shows
                                    // the extra count: for 6 files, 6 - 4 gives "+2". With exactly
                                    // 4 files the overlay is hidden.
                                    holder.rl_four.setVisibility(View.VISIBLE);
                                    holder.iv_one.setVisibility(View.VISIBLE);
                                    if (mListings.get(position).getFilesarr().size() > 4) {
                                        holder.fl_more.setVisibility(View.VISIBLE);
                                        holder.tv_add_more_img.setText("+" + (mListings.get(position).getFilesarr().size() - 4));
                                    } else holder.fl_more.setVisibility(View.GONE);
                                    break;

                            }
                        }
                    }
                } else {
                    // A null or empty file list hides both the image block and the PDF block.
                    holder.ll_file.setVisibility(View.GONE);
                    holder.ll_pdf_file.setVisibility(View.GONE);
                }

                // Only the exact value "YY" takes this branch. It makes the row's texts and icons
                // bold while keeping their typefaces, and gives ll_outer_line the
                // bg_adpt_df_unread background. Both branches hide tv_viewed and tv_un_read.
                if (mListings.get(position).getViewed() != null && mListings.get(position).getViewed().equals("YY")) {
                    holder.tv_user_name.setTypeface(holder.tv_user_name.getTypeface(), Typeface.BOLD);
                    holder.tv_expert.setTypeface(holder.tv_expert.getTypeface(), Typeface.BOLD);
                    holder.tv_date.setTypeface(holder.tv_date.getTypeface(), Typeface.BOLD);
                    holder.tv_title.setTypeface(holder.tv_title.getTypeface(), Typeface.BOLD);
                    holder.tv_file_name.setTypeface(holder.tv_file_name.getTypeface(), Typeface.BOLD);
                    holder.tv_file_size.setTypeface(holder.tv_file_size.getTypeface(), Typeface.BOLD);
                    holder.tv_add_more_img.setTypeface(holder.tv_add_more_img.getTypeface(), Typeface.BOLD);
                    holder.tv_like_count.setTypeface(holder.tv_like_count.getTypeface(), Typeface.BOLD);
                    holder.tv_comments_count.setTypeface(holder.tv_comments_count.getTypeface(), Typeface.BOLD);
                    holder.tv_like.setTypeface(holder.tv_like.getTypeface(), Typeface.BOLD);
                    holder.tv_like_icon.setTypeface(holder.tv_like_icon.getTypeface(), Typeface.BOLD);
                    holder.tv_commands.setTypeface(holder.tv_commands.getTypeface(), Typeface.BOLD);
                    holder.tv_commands_icon.setTypeface(holder.tv_commands_icon.getTypeface(), Typeface.BOLD);
                    holder.tv_viewed.setVisibility(View.GONE);
                    holder.tv_un_read.setVisibility(View.GONE);
                    holder.ll_outer_line.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_adpt_df_unread));

                } else {
                    // Any other value, including null, resets the same texts to the default
                    // typeface at normal weight. Because that also drops the icon typeface, the
                    // like and comment icon strings are set again and ImageIcon is reapplied, and
                    // the outer line gets bg_adpt_df.
                    holder.tv_user_name.setTypeface(null, Typeface.NORMAL);
                    holder.tv_expert.setTypeface(null, Typeface.NORMAL);
                    holder.tv_date.setTypeface(null, Typeface.NORMAL);
                    holder.tv_title.setTypeface(null, Typeface.NORMAL);
                    holder.tv_file_name.setTypeface(null, Typeface.NORMAL);
                    holder.tv_file_size.setTypeface(null, Typeface.NORMAL);
                    holder.tv_add_more_img.setTypeface(null, Typeface.NORMAL);
                    holder.tv_like_count.setTypeface(null, Typeface.NORMAL);
                    holder.tv_comments_count.setTypeface(null, Typeface.NORMAL);
                    holder.tv_like.setTypeface(null, Typeface.NORMAL);
                    holder.tv_like_icon.setTypeface(null, Typeface.NORMAL);
                    holder.tv_commands.setTypeface(null, Typeface.NORMAL);
                    holder.tv_commands_icon.setTypeface(null, Typeface.NORMAL);
                    holder.tv_viewed.setVisibility(View.GONE);
                    holder.tv_un_read.setVisibility(View.GONE);
                    holder.tv_like_icon.setText(mActivity.getResources().getString(R.string.like1_dis_forum_icon));
                    holder.tv_commands_icon.setText(mActivity.getResources().getString(R.string.commants_icon));
                    ImageIcon.imageLogoDisFourm.apply(mActivity, holder.tv_like_icon);
                    ImageIcon.imageLogoDisFourm.apply(mActivity, holder.tv_commands_icon);
                    holder.ll_outer_line.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_adpt_df));
                }


                // tv_dept is set in the POST branch as well as in the comment branch, so it is
                // refreshed for every row type. A missing department hides it.
                if (mListings.get(position).getDepartment() != null && mListings.get(position).getDepartment().equals("") != true) {
                    holder.tv_dept.setText(mListings.get(position).getDepartment());
                    holder.tv_dept.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_dept.setText("-");
                    holder.tv_dept.setVisibility(View.GONE);
                }


                break;
            // Comment, reply and parent entries share one binding path; they are treated
            // differently only in onClick.
            case "COMMENT":
            case "REPLY":
            case "PARENT":
                if (mListings.get(position).getDepartment() != null && !mListings.get(position).getDepartment().equals("")) {
                    holder.tv_dept.setText(mListings.get(position).getDepartment());
                    holder.tv_dept.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_dept.setText("-");
                    holder.tv_dept.setVisibility(View.GONE);
                }

                // Shows the reply block and hides the post block, the reverse of the POST branch.
                holder.ll_command_reply.setVisibility(View.VISIBLE);
                holder.rl_post.setVisibility(View.GONE);

                // Same five-character rule as the post avatar, applied to the comment avatar view.
                if (mListings.get(position).getPhoto() != null && mListings.get(position).getPhoto().length() > 5)
                    Glide.with(mActivity).load(mListings.get(position).getPhoto()).placeholder(R.drawable.ic_user).
                            error(R.drawable.ic_user).into(holder.civ_user_img_com);
                else Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).
                        error(R.drawable.ic_user).into(holder.civ_user_img_com);

                if (mListings.get(position).getName() != null && mListings.get(position).getName().equals("") != true)
                    holder.tv_user_name_com.setText(mListings.get(position).getName());
                else holder.tv_user_name_com.setText("-");

                if (mListings.get(position).getDate() != null && mListings.get(position).getDate().equals("") != true)
                    holder.tv_date_com.setText(mListings.get(position).getDate());
                else holder.tv_date_com.setText("-");

                if (mListings.get(position).getGroupname() != null && mListings.get(position).getGroupname().equals("") != true) {
                    holder.tv_group_name_com.setText(mListings.get(position).getGroupname());
                    holder.tv_group_name_com.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_group_name_com.setText("");
                    holder.tv_group_name_com.setVisibility(View.GONE);
                }

                // The text shown here is dfcComment, parsed as HTML, rather than the title used
                // for posts.
                if (mListings.get(position).getDfcComment() != null && mListings.get(position).getDfcComment().equals("") != true)
                    holder.tv_title_com.setText(Html.fromHtml(mListings.get(position).getDfcComment()));
                else holder.tv_title_com.setText("-");


                // Unlike the post block, a zero, empty or missing like count hides the whole
                // like-count row instead of showing "0".
                if (mListings.get(position).getLikescount() != null && mListings.get(position).getLikescount().equals("") != true && mListings.get(position).getLikescount().equals("0") != true) {
                    holder.tv_like_count_com.setText(mListings.get(position).getLikescount());
                    holder.ll_like_count_com.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_like_count_com.setText("0");
                    holder.ll_like_count_com.setVisibility(View.GONE);
                }


                // The best-comment icon is shown only when expertcomment is "Y".
                if (mListings.get(position).getExpertcomment() != null && mListings.get(position).getExpertcomment().equals("Y"))
                    holder.tv_best_icon_com.setVisibility(View.VISIBLE);
                else holder.tv_best_icon_com.setVisibility(View.GONE);

                if (mListings.get(position).getVerified() != null && mListings.get(position).getVerified().equals("Y"))
                    holder.cv_expert_com.setVisibility(View.VISIBLE);
                else holder.cv_expert_com.setVisibility(View.GONE);

                // Here the pin only tints cards: cv_group_msg is tinted along with cv_pdf_com, and
                // the pin icon is not changed in this branch.
                if (mListings.get(position).getPin() != null && mListings.get(position).getPin().equals("Y")) {
                    holder.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                    holder.cv_pdf_com.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                } else {
                    holder.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                    holder.cv_pdf_com.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));

                }

                // The same placement rules as for post files apply to the _com views. The last
                // entry decides between the image block and the PDF block, images go into the slot
                // of their index, index 3 also forces iv_one_com visible, and more than four files
                // show "+(size - 4)".
                if (mListings.get(position).getFilesarr() != null && mListings.get(position).getFilesarr().size() > 0) {
                    holder.iv_one_com.setVisibility(View.GONE);
                    holder.iv_two_com.setVisibility(View.GONE);
                    holder.iv_three_com.setVisibility(View.GONE);
                    holder.rl_four_com.setVisibility(View.GONE);
                    holder.fl_more_com.setVisibility(View.GONE);
                    for (int i = 0; i < mListings.get(position).getFilesarr().size(); i++) {
                        if (mListings.get(position).getFilesarr().get(i).getFormat().equals("pdf")) {
                            holder.ll_file_com.setVisibility(View.GONE);
                            holder.ll_pdf_file_com.setVisibility(View.VISIBLE);
                            if (mListings.get(position).getFilesarr().get(i).getFilename() != null && mListings.get(position).getFilesarr().get(i).getFilename().equals("") != true)
                                holder.tv_file_name_com.setText(mListings.get(position).getFilesarr().get(i).getFilename());
                            else
                                holder.tv_file_name_com.setText("PDF");

                            if (mListings.get(position).getFilesarr().get(i).getSize() != null && mListings.get(position).getFilesarr().get(i).getSize().equals("") != true)
                                holder.tv_file_size_com.setText(mListings.get(position).getFilesarr().get(i).getSize());
                            else
                                holder.tv_file_size_com.setText("0 B");

                        } else {
                            holder.ll_file_com.setVisibility(View.VISIBLE);
                            holder.ll_pdf_file_com.setVisibility(View.GONE);
                            switch (i) {
                                case 0:
                                    holder.iv_one_com.setVisibility(View.VISIBLE);
                                    if (mListings.get(position).getFilesarr().get(0).getFile() != null && mListings.get(position).getFilesarr().get(0).getFile().length() > 5) {
                                        Glide.with(mActivity).load(mListings.get(position).getFilesarr().get(0).getFile()).placeholder(R.drawable.ph_small).
                                                error(R.drawable.ph_small).into(holder.iv_one_com);

                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_one_com);
                                    }
                                    break;
                                case 1:
                                    holder.iv_two_com.setVisibility(View.VISIBLE);
                                    if (mListings.get(position).getFilesarr().get(1).getFile() != null && mListings.get(position).getFilesarr().get(1).getFile().length() > 5) {
                                        Glide.with(mActivity).load(mListings.get(position).getFilesarr().get(1).getFile()).placeholder(R.drawable.ph_small).
                                                error(R.drawable.ph_small).into(holder.iv_two_com);

                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_two_com);
                                    }
                                    break;
                                case 2:
                                    holder.iv_three_com.setVisibility(View.VISIBLE);
                                    if (mListings.get(position).getFilesarr().get(2).getFile() != null && mListings.get(position).getFilesarr().get(2).getFile().length() > 5) {
                                        Glide.with(mActivity).load(mListings.get(position).getFilesarr().get(2).getFile()).placeholder(R.drawable.ph_small).
                                                error(R.drawable.ph_small).into(holder.iv_three_com);

                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_three_com);
                                    }
                                    break;
                                case 3:
                                    if (mListings.get(position).getFilesarr().get(3).getFile() != null && mListings.get(position).getFilesarr().get(3).getFile().length() > 5) {
                                        Glide.with(mActivity).load(mListings.get(position).getFilesarr().get(3).getFile()).placeholder(R.drawable.ph_small).
                                                error(R.drawable.ph_small).into(holder.iv_four_com);

                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_four_com);
                                    }
                                    holder.rl_four_com.setVisibility(View.VISIBLE);
                                    holder.iv_one_com.setVisibility(View.VISIBLE);
                                    if (mListings.get(position).getFilesarr().size() > 4) {
                                        holder.fl_more_com.setVisibility(View.VISIBLE);
                                        holder.tv_add_more_img_com.setText("+" + (mListings.get(position).getFilesarr().size() - 4));
                                    } else holder.fl_more_com.setVisibility(View.GONE);
                                    break;

                            }

                        }
                    }
                } else {
                    // A null or empty file list hides both comment file blocks.
                    holder.ll_file_com.setVisibility(View.GONE);
                    holder.ll_pdf_file_com.setVisibility(View.GONE);
                }

                break;
        }

    }

    /**
     * Counts every entry in the shared list, so entries appended through addMensionAdpt appear
     * after its notifyDataSetChanged.
     */
    @Override
    public int getItemCount() {
        return mListings.size();
    }

    /**
     * Returns the default from RecyclerView.Adapter, so every row shares one view type and holders
     * from post rows and comment rows are recycled into each other. That is why onBindViewHolder
     * switches both halves of the row on each bind.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
