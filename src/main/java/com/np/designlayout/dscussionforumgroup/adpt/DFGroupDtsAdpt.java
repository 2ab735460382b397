/*
 * Shows discussion-forum posts from a shared list as cards in a RecyclerView and turns taps on
 * those cards into screens, dialogs and background tasks. onBindViewHolder reads one post and sets
 * the author, date, title, badges, pin colour, like state, and either a survey option list or file
 * previews. MyViewHolder looks up its views once, sends every click and long press to itself, and
 * branches on the view id. Taps that open media or comments also run AddCountPinProc, and several
 * of them set the item's viewed flag to "Y" and call notifyDataSetChanged so the unread styling is
 * redrawn. A long press opens OnEditDeleteDlg, and the chosen option comes back through
 * onEditDeleteDF to edit, delete, pin, remind, or put the card colours back.
 */
package com.np.designlayout.dscussionforumgroup.adpt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autoLink.AutoLink;

import evneLin.disForum.AddCountPinProc;
import evneLin.disForum.AddLikeProc;
import evneLin.disForum.DFPostDeleteProc;
import evneLin.disForum.DFRemindarProc;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.announcement.AnnouncementDtsAct;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;
import com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct;
import com.np.designlayout.mot.GalleryViewOpt;

import de.hdodenhof.circleimageview.CircleImageView;

import dlg.df.OnEditDeleteDlg;
import dlg.df.OnLikesDF;
import dlg.df.OnViewDF;

import wellelia.audioPlay.AudioPlay;

import java.io.Serializable;
import java.util.List;

import onInterface.OnInterface;

import dalviLin.OnGlideImg;

import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;

/**
 * The adapter keeps no copy of the posts; it reads getListing directly on every bind. Any change
 * made to the list's items here needs a notify call before it shows on screen. It implements
 * OnRefreshAdpt so that the nested survey adapter it creates can ask for a full rebind.
 */
public class DFGroupDtsAdpt extends RecyclerView.Adapter<DFGroupDtsAdpt.MyViewHolder> implements GlobalData, OnInterface.OnRefreshAdpt {

    /**
     * Log tag; only the CANCEL branch of onEditDeleteDF uses it.
     */
    private String TAG = DFGroupDtsAdpt.class.getSimpleName();
    /**
     * Language code, read once in the constructor. "AR" picks the Arabic important badge and the
     * Arabic button labels in each new holder. A language change made after the adapter is built
     * is not picked up until a new adapter is created.
     */
    String selectLang = "";
    /**
     * Used as the context for inflation, resources, Glide, shared preferences, dialogs and
     * starting other activities.
     */
    Activity mActivity;
    /**
     * Posts to show, one per row, looked up by adapter position. The same list reference is passed
     * to ServayFormAdpt, AddCountPinProc and DFPostDeleteProc. The row handlers here change items
     * in place (viewed, liked and like count) and then call notifyDataSetChanged.
     */
    List<DiscuessFourmPostRes.DiscuessFourmPostDts> getListing;
    /**
     * Page tag from the caller. onLongClick treats "IMPORTANT", "PIN" and "EXPORT" one way and
     * every other value another way, and the tag is also passed on to OnEditDeleteDlg.
     */
    String pageRef;


    /**
     * ServayFormAdpt receives this adapter as its onRefreshAdpt in onBindViewHolder. Only the
     * exact tag "ON_REFRESH" rebinds every row. The position argument is ignored, and any other
     * tag does nothing.
     */
    @Override
    public void onRefreshAdpt(String tag, String position) {
        if (tag.equals("ON_REFRESH")) {
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the references as given. The list must not be null, because getItemCount calls size
     * on it. The language is read here, so holders created later all use the same value.
     */
    public DFGroupDtsAdpt(Activity mActivity, List<DiscuessFourmPostRes.DiscuessFourmPostDts> getListing, String pageRef) {
        this.mActivity = mActivity;
        this.getListing = getListing;
        this.pageRef = pageRef;
        this.selectLang = OnSltLng.Lng(mActivity);
    }


    /**
     * One post card per holder. attachToRoot is false because RecyclerView attaches the view
     * itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_bus_forum_post, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Holders are recycled, so most steps below set a view in both branches; otherwise a card
     * would keep the previous post's badge, colour or visibility. The data always comes from
     * getListing at the given position, and all text fields fall back to a fixed placeholder when
     * they are null or empty.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        //User Img
        new OnGlideImg(mActivity, holder.civ_user_img,
                getListing.get(position).getPhoto(), "USER_IMAGE");

        //User Name
        if (getListing.get(position).getName() != null &&
                !getListing.get(position).getName().equals("")) {
            // A null or empty name shows "-" so the header line never renders blank.
            holder.tv_user_name.setText(getListing.get(position).getName());
        } else {
            holder.tv_user_name.setText("-");
        }


        //User Department
        if (getListing.get(position).getDepartment() != null &&
                !getListing.get(position).getDepartment().equals("")) {
            // The department row is shown only when a value exists; in the empty case the "-" text
            // is set but the view is hidden.
            holder.tv_dept.setText(getListing.get(position).getDepartment());
            holder.tv_dept.setVisibility(View.VISIBLE);
        } else {
            holder.tv_dept.setText("-");
            holder.tv_dept.setVisibility(View.GONE);
        }


        //Date
        if (getListing.get(position).getDate() != null &&
                !getListing.get(position).getDate().equals("")) {
            // The date string is shown exactly as received, with no parsing or formatting.
            holder.tv_date.setText(getListing.get(position).getDate());
        } else {
            holder.tv_date.setText("-");
        }


        //Title or Message
        if (getListing.get(position).getTitle() != null &&
                !getListing.get(position).getTitle().equals("")) {

            // Html.fromHtml folds raw line breaks into spaces, so each "\n" becomes "<br>" first.
            // For example, "Hi\nAll" renders on two lines. Any HTML tags already in the title are
            // rendered as markup too.
            String str = getListing.get(position).getTitle();
            str = str.replace("\n", "<br>");
            holder.tv_title.setText(Html.fromHtml(str));
        } else {
            holder.tv_title.setText("-");
        }


        //Important
        if (getListing.get(position).getImportant() != null
                && getListing.get(position).getImportant().equals("Y")) {
            // The flag must equal "Y" exactly. Only one of the two badges is visible, chosen by
            // the language, and both are hidden for any other value, including null.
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


        //Count Of View
        if (getListing.get(position).getViewscount() != null &&
                !getListing.get(position).getViewscount().equals("") &&
                !getListing.get(position).getViewscount().equals("0")) {
            // For a count that is not null, not empty and not "0", every language branch sets the
            // raw count string, e.g. "12" shows "12". Null, "" and "0" all show "0".
            if (selectLang.equals("AR")) {
                if (getListing.get(position).getViewscount().equals("1")) {
                    holder.tv_view_count.setText(getListing.get(position).getViewscount());
                } else {
                    holder.tv_view_count.setText(getListing.get(position).getViewscount());
                }
            } else {
                if (getListing.get(position).getViewscount().equals("1")) {
                    holder.tv_view_count.setText(getListing.get(position).getViewscount());
                } else {
                    holder.tv_view_count.setText(getListing.get(position).getViewscount());
                }
            }
        } else {
            holder.tv_view_count.setText("0");
        }


        //Count Of Like
        if (getListing.get(position).getLikescount() != null &&
                !getListing.get(position).getLikescount().equals("") &&
                !getListing.get(position).getLikescount().equals("0")) {

            // The like count row appears only when at least one like exists; tapping it opens the
            // list of likers through OnLikesDF.
            holder.tv_like_count.setText(getListing.get(position).getLikescount());
            holder.ll_like_count.setVisibility(View.VISIBLE);
        } else {
            holder.tv_like_count.setText("0");
            holder.ll_like_count.setVisibility(View.GONE);
        }


        //Count Of Comment
        if (getListing.get(position).getCommentcount() != null &&
                !getListing.get(position).getCommentcount().equals("") &&
                !getListing.get(position).getCommentcount().equals("0")) {
            // Unlike the like row, the comment count stays visible and shows "0" when the count is
            // missing or zero.
            if (selectLang.equals("AR")) {
                holder.tv_comments_count.setText(getListing.get(position).getCommentcount());
            } else {
                if (getListing.get(position).getCommentcount().equals("1")) {
                    holder.tv_comments_count.setText(getListing.get(position).getCommentcount());
                } else {
                    holder.tv_comments_count.setText(getListing.get(position).getCommentcount());
                }

            }
        } else {
            holder.tv_comments_count.setText("0");
        }


        //Best
        if (getListing.get(position).getExpertcomment() != null &&
                getListing.get(position).getExpertcomment().equals("Y")) {
            // The "best" icon's glyph styling is applied once in the holder constructor; here only
            // its visibility follows expertcomment == "Y".
            holder.tv_best_icon.setVisibility(View.VISIBLE);
        } else {
            holder.tv_best_icon.setVisibility(View.GONE);

        }


        //Expert
        if (getListing.get(position).getVerified() != null &&
                getListing.get(position).getVerified().equals("Y")) {
            // The expert card is shown only when verified equals "Y"; its label text comes from
            // the designation step further down.
            holder.cv_expert.setVisibility(View.VISIBLE);
        } else {
            holder.cv_expert.setVisibility(View.GONE);
        }


        //Announcement
        if (getListing.get(position).getAnnouncement() != null) {

            if (getListing.get(position).getAnnouncement().getTitle() != null
                    && !getListing.get(position).getAnnouncement().getTitle().isEmpty()) {

                holder.tv_annoc_title.setText(getListing.get(position).getAnnouncement().getTitle());
                holder.rl_announ.setVisibility(View.VISIBLE);
            } else {
                holder.rl_announ.setVisibility(View.GONE);
                holder.tv_annoc_title.setText("");
            }

            if (getListing.get(position).getAnnouncement().getCategory() != null
                    && !getListing.get(position).getAnnouncement().getCategory().isEmpty()) {

                holder.tv_annoc_category.setText(getListing.get(position).getAnnouncement().getCategory());

            } else {
                holder.tv_annoc_category.setText("");
            }

        } else {
            holder.rl_announ.setVisibility(View.GONE);
        }


        //Pin
        holder.ll_group_msg.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
        // The ll_group_msg reset just above clears the gray that onLongClick paints, which would
        // otherwise stay on a recycled card. Pinned posts ("Y") get light yellow on both the
        // message card and the file card; all others get white.
        if (getListing.get(position).getPin() != null &&
                getListing.get(position).getPin().equals("Y")) {
            holder.iv_pin.setVisibility(View.VISIBLE);
            holder.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
            holder.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));


        } else {
            holder.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
            holder.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
            holder.iv_pin.setVisibility(View.GONE);

        }

        //Like
        if (getListing.get(position).getLiked() != null &&
                getListing.get(position).getLiked().equals("1")) {

            // liked == "1" selects the filled like drawable. The ll_like click handler flips this
            // flag and the count, then rebinds so this branch redraws the icon.
            holder.iv_like_icon.setBackground(mActivity.getResources().getDrawable(R.drawable.img_like));
        } else {
            holder.iv_like_icon.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_like_df));

        }


        //Designation
        if (getListing.get(position).getDesignationname() != null &&
                !getListing.get(position).getDesignationname().equals("")) {
            // When no designation name is set, the expert badge falls back to the literal
            // "Expert".
            holder.tv_expert.setText(getListing.get(position).getDesignationname());
        } else {
            holder.tv_expert.setText("Expert");
        }


        //Form type: survey or post with files

        if (getListing.get(position).getFormtype() != null &&
                getListing.get(position).getFormtype().equals("S")) {
            // Survey posts (formtype "S") hide both file sections and the like/comment bar. The
            // option list is shown only when the options are non-empty.
            holder.ll_file.setVisibility(View.GONE);
            holder.ll_pdf_file.setVisibility(View.GONE);
            holder.ll_like_cmt.setVisibility(View.GONE);
            holder.rv_servery_form.setVisibility(View.GONE);
            if (getListing.get(position).getOptions() != null && getListing.get(position).getOptions().size() > 0) {
                holder.rv_servery_form.setVisibility(View.VISIBLE);
                // A new ServayFormAdpt is built on every bind from this post's options, testtaken
                // value, row position, the whole list and the post id. Setting this adapter as its
                // onRefreshAdpt lets the survey rows ask for a full rebind through onRefreshAdpt.
                ServayFormAdpt servayFormAdpt = new ServayFormAdpt(mActivity,
                        getListing.get(position).getOptions(),
                        getListing.get(position).getTesttaken(),
                        position, getListing, getListing.get(position).getDfpid());
                servayFormAdpt.onRefreshAdpt = this;
                holder.rv_servery_form.setAdapter(servayFormAdpt);

            } else {
                holder.rv_servery_form.setVisibility(View.GONE);
            }

        } else {
            // All thumbnails and the "+n" overlay are hidden first, so only the slots the loop
            // reaches become visible again. Each file's type decides which container is shown, and
            // every pass sets both containers. As a result, the last file's type decides what is
            // visible; for example, [image, pdf] ends with only the pdf card showing.
            if (getListing.get(position).getFilesarr() != null &&
                    getListing.get(position).getFilesarr().size() > 0) {
                holder.iv_one.setVisibility(View.GONE);
                holder.iv_two.setVisibility(View.GONE);
                holder.iv_three.setVisibility(View.GONE);
                holder.rl_four.setVisibility(View.GONE);
                holder.fl_more.setVisibility(View.GONE);
                for (int i = 0; i < getListing.get(position).getFilesarr().size(); i++) {

                    // String switches compare exactly and are case-sensitive, which is why "pdf"
                    // and "Pdf" are listed separately. Any other value falls to the thumbnail
                    // grid.
                    switch (getListing.get(position).getFilesarr().get(i).getType()) {
                        case "Audio":
                            holder.ll_file.setVisibility(View.GONE);
                            holder.ll_pdf_file.setVisibility(View.VISIBLE);

                            // The audio card shows the file name, or "Audio" when it is missing,
                            // and the size, or "0 B".
                            if (getListing.get(position).getFilesarr().get(i).getFilename() != null &&
                                    !getListing.get(position).getFilesarr().get(i).getFilename().isEmpty()) {
                                holder.tv_file_name.setText(getListing.get(position).getFilesarr().get(i).getFilename());
                            } else {
                                holder.tv_file_name.setText("Audio");
                            }

                            if (getListing.get(position).getFilesarr().get(i).getSize() != null &&
                                    !getListing.get(position).getFilesarr().get(i).getSize().isEmpty()) {
                                holder.tv_file_size.setText(getListing.get(position).getFilesarr().get(i).getSize());
                            } else {
                                holder.tv_file_size.setText("0 B");
                            }

                            // The card icon is a local drawable loaded through Glide into the same
                            // image view that the pdf branch uses.
                            Glide.with(mActivity).load(R.drawable.ic_audio).into(holder.iv_pdf_audio);
                            break;
                        case "pdf":
                        case "Pdf":
                        case "Document":
                            holder.ll_file.setVisibility(View.GONE);
                            holder.ll_pdf_file.setVisibility(View.VISIBLE);
                            // Same card as audio, with "PDF" as the fallback name and "0 B" as the
                            // fallback size, plus the pdf icon.
                            if (getListing.get(position).getFilesarr().get(i).getFilename() != null &&
                                    !getListing.get(position).getFilesarr().get(i).getFilename().equals("")) {
                                holder.tv_file_name.setText(getListing.get(position).getFilesarr().get(i).getFilename());
                            } else {
                                holder.tv_file_name.setText("PDF");
                            }
                            if (getListing.get(position).getFilesarr().get(i).getSize() != null &&
                                    !getListing.get(position).getFilesarr().get(i).getSize().equals("")) {
                                holder.tv_file_size.setText(getListing.get(position).getFilesarr().get(i).getSize());
                            } else {
                                holder.tv_file_size.setText("0 B");
                            }

                            Glide.with(mActivity).load(R.drawable.ic_pdf).into(holder.iv_pdf_audio);

                            break;
                        //Other types are shown as image thumbnails
                        default:
                            holder.ll_file.setVisibility(View.VISIBLE);
                            holder.ll_pdf_file.setVisibility(View.GONE);

                            // The file's index picks the grid slot: 0, 1 and 2 go to iv_one to
                            // iv_three, and 3 goes to iv_four inside rl_four. Indexes 4 and above
                            // match no case, so they are counted only by the "+n" overlay set at
                            // index 3.
                            switch (i) {
                                case 0:
                                    holder.iv_one.setVisibility(View.VISIBLE);
                                    // A URL counts as usable only when it is longer than five
                                    // characters; otherwise the ph_small placeholder is loaded.
                                    // The same placeholder is shown while loading and when the
                                    // load fails.
                                    if (getListing.get(position).getFilesarr().get(0).getFile() != null && getListing.get(position).getFilesarr().get(0).getFile().length() > 5) {
                                        Glide.with(mActivity)
                                                .load(getListing.get(position).getFilesarr().get(0).getFile())
                                                .placeholder(R.drawable.ph_small)
                                                .error(R.drawable.ph_small)
                                                .into(holder.iv_one);
                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_one);
                                    }
                                    break;
                                case 1:
                                    holder.iv_two.setVisibility(View.VISIBLE);
                                    if (getListing.get(position).getFilesarr().get(1).getFile() != null && getListing.get(position).getFilesarr().get(1).getFile().length() > 5) {
                                        Glide.with(mActivity)
                                                .load(getListing.get(position).getFilesarr().get(1).getFile())
                                                .placeholder(R.drawable.ph_small)
                                                .error(R.drawable.ph_small)
                                                .into(holder.iv_two);
                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_two);
                                    }
                                    break;
                                case 2:
                                    holder.iv_three.setVisibility(View.VISIBLE);
                                    if (getListing.get(position).getFilesarr().get(2).getFile() != null && getListing.get(position).getFilesarr().get(2).getFile().length() > 5) {
                                        Glide.with(mActivity)
                                                .load(getListing.get(position).getFilesarr().get(2).getFile())
                                                .placeholder(R.drawable.ph_small)
                                                .error(R.drawable.ph_small)
                                                .into(holder.iv_three);
                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_three);
                                    }
                                    break;
                                case 3:
                                    if (getListing.get(position).getFilesarr().get(3).getFile() != null && getListing.get(position).getFilesarr().get(3).getFile().length() > 5) {
                                        Glide.with(mActivity)
                                                .load(getListing.get(position).getFilesarr().get(3).getFile())
                                                .placeholder(R.drawable.ph_small)
                                                .error(R.drawable.ph_small)
                                                .into(holder.iv_four);
                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_four);
                                    }
                                    // Index 3 also makes iv_one visible again. The overlay shows
                                    // the number of files beyond four: 6 files show "+2", and
                                    // exactly 4 files keep it hidden.
                                    holder.rl_four.setVisibility(View.VISIBLE);
                                    holder.iv_one.setVisibility(View.VISIBLE);
                                    if (getListing.get(position).getFilesarr().size() > 4) {
                                        holder.fl_more.setVisibility(View.VISIBLE);
                                        holder.tv_add_more_img.setText("+" + (getListing.get(position).getFilesarr().size() - 4));
                                    } else {
                                        holder.fl_more.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                            break;
                    }
                }
                // A post with files is never a survey here, so the survey list is hidden for it.
                holder.rv_servery_form.setVisibility(View.GONE);
            } else {
                // With no files (a null or empty array), both file containers and the survey list
                // are hidden, leaving only the text body.
                holder.ll_file.setVisibility(View.GONE);
                holder.ll_pdf_file.setVisibility(View.GONE);
                holder.rv_servery_form.setVisibility(View.GONE);
            }
            // Every non-survey post shows the like/comment bar, whether or not it has files.
            holder.ll_like_cmt.setVisibility(View.VISIBLE);
        }


        //Unread
        if (getListing.get(position).getViewed() != null &&
                !getListing.get(position).getViewed().equals("Y")) {
            // A post is unread only when viewed is not null and not "Y"; a null value takes the
            // read branch. Bold keeps each view's current typeface family by passing
            // getTypeface(). The outer border switches to the unread background.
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


            holder.ll_outer_line.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_adpt_df_unread));

        } else {
            // These calls replace each typeface with the default at normal weight. The like and
            // comment icon texts are therefore set again below, and ImageIcon.imageLogoDisFourm is
            // applied to them again, just as in the holder constructor.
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
            holder.ll_outer_line.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_adpt_df));

            holder.tv_like_icon.setText(mActivity.getResources().getString(R.string.like1_dis_forum_icon));
            holder.tv_commands_icon.setText(mActivity.getResources().getString(R.string.commants_icon));
            ImageIcon.imageLogoDisFourm.apply(mActivity, holder.tv_like_icon);
            ImageIcon.imageLogoDisFourm.apply(mActivity, holder.tv_commands_icon);


        }

    }


    @Override
    public int getItemCount() {
        // One row per post. The list must be non-null and must not change size without a notify
        // call.
        return getListing.size();

    }

    /**
     * The holder looks up its views once, sets their starting visibility, and registers itself as
     * the click and long-click listener for its interactive views. It also implements
     * OnEditDeleteDF so that the edit/delete dialog's choice returns to the row that opened it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, OnInterface.OnEditDeleteDF {

        CardView cv_expert, cv_group_msg, cv_pdf, cv_announ;
        CircleImageView civ_user_img;
        /**
         * tv_un_read is only looked up and hidden; tv_viewed is hidden again on every bind in both
         * read states.
         */
        TextView tv_user_name, tv_date, tv_title, tv_expert, tv_likes_count_icon,
                tv_like, tv_commands, tv_like_icon, tv_commands_icon,
                tv_like_count, tv_comments_count, tv_file_name,
                tv_file_size, tv_view_count, tv_viewed, tv_imp_ar,
                tv_imp_en, tv_best_icon, tv_un_read,
                tv_add_more_img, tv_dept;
        RecyclerView rv_servery_form;
        /**
         * iv_one to iv_four form the thumbnail grid for image files; iv_pdf_audio shows the icon
         * on the single audio/pdf card.
         */
        ImageView iv_like_icon, iv_one, iv_three, iv_two, iv_four, iv_pdf_audio,iv_pin;
        LinearLayout ll_group_msg, ll_file, ll_pdf_file, ll_like_count,
                ll_like, ll_comments, ll_comments_count, ll_outer_line,
                ll_like_cmt, ll_view_count;
        TextView tv_annoc_title, tv_annoc_category;
        RelativeLayout rl_four, rl_announ;
        FrameLayout fl_more;


        public MyViewHolder(View view) {
            super(view);
            cv_expert = view.findViewById(R.id.cv_expert);

            cv_group_msg = view.findViewById(R.id.cv_group_msg);

            cv_pdf = view.findViewById(R.id.cv_pdf);

            civ_user_img = view.findViewById(R.id.civ_user_img);

            tv_expert = view.findViewById(R.id.tv_expert);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_date = view.findViewById(R.id.tv_date);
            tv_title = view.findViewById(R.id.tv_title);
            tv_likes_count_icon = view.findViewById(R.id.tv_likes_count_icon);
            tv_like_count = view.findViewById(R.id.tv_like_count);
            tv_comments_count = view.findViewById(R.id.tv_comments_count);
            ll_like_count = view.findViewById(R.id.ll_like_count);
            ll_like = view.findViewById(R.id.ll_like);
            ll_comments = view.findViewById(R.id.ll_comments);
            // The layout id is ll_like_cmd while the field is named ll_like_cmt; a search by one
            // name will not find the other.
            ll_like_cmt = view.findViewById(R.id.ll_like_cmd);
            tv_like_icon = view.findViewById(R.id.tv_like_icon);
            tv_like = view.findViewById(R.id.tv_like);
            tv_commands_icon = view.findViewById(R.id.tv_commands_icon);
            tv_commands = view.findViewById(R.id.tv_commands);
            ll_group_msg = view.findViewById(R.id.ll_group_msg);
            ll_file = view.findViewById(R.id.ll_file);
            ll_pdf_file = view.findViewById(R.id.ll_pdf_file);
            tv_file_name = view.findViewById(R.id.tv_file_name);
            tv_file_size = view.findViewById(R.id.tv_file_size);
            tv_view_count = view.findViewById(R.id.tv_view_count);
            iv_like_icon = view.findViewById(R.id.iv_like_icon);
            tv_viewed = view.findViewById(R.id.tv_viewed);
            tv_imp_en = view.findViewById(R.id.tv_imp_en);
            tv_imp_ar = view.findViewById(R.id.tv_imp_ar);
            tv_best_icon = view.findViewById(R.id.tv_best_icon);
            tv_un_read = view.findViewById(R.id.tv_un_read);


            rv_servery_form = view.findViewById(R.id.rv_servery_form);
            iv_pdf_audio = view.findViewById(R.id.iv_pdf_audio);
            ll_outer_line = view.findViewById(R.id.ll_outer_line);
            ll_comments_count = view.findViewById(R.id.ll_comments_count);


            iv_one = view.findViewById(R.id.iv_one);
            iv_two = view.findViewById(R.id.iv_two);
            iv_three = view.findViewById(R.id.iv_three);
            iv_four = view.findViewById(R.id.iv_four);
            rl_four = view.findViewById(R.id.rl_four);
            fl_more = view.findViewById(R.id.fl_more);
            iv_pin = view.findViewById(R.id.iv_pin);
            tv_add_more_img = view.findViewById(R.id.tv_add_more_img);

            tv_dept = view.findViewById(R.id.tv_dept);
            cv_announ = view.findViewById(R.id.cv_announ);
            rl_announ = view.findViewById(R.id.rl_announ);
            tv_annoc_title = view.findViewById(R.id.tv_annoc_title);
            ll_view_count = view.findViewById(R.id.ll_view_count);
            tv_annoc_category = view.findViewById(R.id.tv_annoc_category);


            // The icon styling is applied once per holder. The read-state branch of
            // onBindViewHolder applies it again only to the like and comment icons.
            ImageIcon.imageLogoDisFourm.apply(mActivity, tv_likes_count_icon);
            ImageIcon.imageLogoDisFourm.apply(mActivity, tv_like_icon);
            ImageIcon.imageLogoDisFourm.apply(mActivity, tv_commands_icon);
            ImageIcon.imageLogo1.apply(mActivity, tv_best_icon);


            // Starting state for a fresh holder; onBindViewHolder sets each of these again from
            // the post's data.
            this.ll_pdf_file.setVisibility(View.GONE);
            this.ll_file.setVisibility(View.GONE);
            this.iv_one.setVisibility(View.GONE);
            this.iv_two.setVisibility(View.GONE);
            this.iv_three.setVisibility(View.GONE);
            this.rl_four.setVisibility(View.GONE);
            this.cv_expert.setVisibility(View.GONE);
            this.iv_pin.setVisibility(View.GONE);
            this.tv_imp_en.setVisibility(View.GONE);
            this.tv_imp_ar.setVisibility(View.GONE);
            this.rl_announ.setVisibility(View.GONE);
            this.tv_un_read.setVisibility(View.GONE);

            // Every view listed here goes to onClick, which dispatches on the view id. A new
            // clickable view needs both a listener here and a matching id branch there.
            this.ll_group_msg.setOnClickListener(this);
            this.tv_title.setOnClickListener(this);
            this.ll_like_count.setOnClickListener(this);
            this.tv_view_count.setOnClickListener(this);
            this.ll_view_count.setOnClickListener(this);
            this.ll_like.setOnClickListener(this);
            this.ll_comments.setOnClickListener(this);
            this.tv_comments_count.setOnClickListener(this);
            this.ll_comments_count.setOnClickListener(this);
            this.iv_one.setOnClickListener(this);
            this.iv_two.setOnClickListener(this);
            this.iv_three.setOnClickListener(this);
            this.iv_four.setOnClickListener(this);
            this.fl_more.setOnClickListener(this);
            this.ll_pdf_file.setOnClickListener(this);
            this.cv_announ.setOnClickListener(this);


            new AutoLink(tv_title);


            // Long press is registered on the message body, title, thumbnails, pdf card and
            // announcement card; the counters and like/comment buttons only handle plain clicks.
            ll_group_msg.setOnLongClickListener(this);
            tv_title.setOnLongClickListener(this);
            iv_one.setOnLongClickListener(this);
            iv_two.setOnLongClickListener(this);
            iv_three.setOnLongClickListener(this);
            iv_four.setOnLongClickListener(this);
            ll_pdf_file.setOnLongClickListener(this);
            cv_announ.setOnLongClickListener(this);

            // For "AR", the comment, like and Arabic important labels are replaced with Arabic
            // text. Other languages keep the texts from the layout.
            if (selectLang.equals("AR")) {
                tv_commands.setText("ملاحظة");
                tv_like.setText("إعجاب");
                tv_imp_ar.setText("مهم");
            }

            // The survey list's layout manager is set once per holder, while its adapter is
            // replaced on every bind.
            rv_servery_form.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        }


        /**
         * The row is found through getAdapterPosition at the moment of the click, so it follows
         * the current list even after earlier inserts or removals. Each branch reads the post
         * again from getListing.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();

            if (id == R.id.tv_view_count || id == R.id.ll_view_count) {
                // Both the count text and its container open OnViewDF for this post id.
                new OnViewDF(mActivity, getListing.get(getAdapterPosition()).getDfpid());

            } else if (id == R.id.ll_like_count) {
                // Opens OnLikesDF for this post. The same "P" argument is passed to AddLikeProc
                // from the ll_like branch.
                new OnLikesDF(mActivity, getListing.get(getAdapterPosition()).getDfpid(), "P");

            } else if (id == R.id.iv_one) {
                // Opens the gallery at the first image. It then runs AddCountPinProc with the post
                // id, the view-count label, the current count, the position, the list and this
                // adapter. Finally, it sets viewed to "Y" and rebinds so the bold unread style is
                // cleared.
                new GalleryViewOpt(mActivity, getListing.get(getAdapterPosition()).getFilesarr(), 0);

                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count,
                        getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFGroupDtsAdpt.this).execute();
                getListing.get(getAdapterPosition()).setViewed("Y");
                notifyDataSetChanged();

            } else if (id == R.id.iv_two) {
                // Same steps as the first thumbnail, but the gallery opens at index 1.
                new GalleryViewOpt(mActivity, getListing.get(getAdapterPosition()).getFilesarr(), 1);

                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count,
                        getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFGroupDtsAdpt.this).execute();
                getListing.get(getAdapterPosition()).setViewed("Y");
                notifyDataSetChanged();

            } else if (id == R.id.iv_three) {
                // Same steps as the first thumbnail, but the gallery opens at index 2.
                new GalleryViewOpt(mActivity, getListing.get(getAdapterPosition()).getFilesarr(), 2);

                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count,
                        getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFGroupDtsAdpt.this).execute();
                getListing.get(getAdapterPosition()).setViewed("Y");
                notifyDataSetChanged();

            } else if (id == R.id.fl_more || id == R.id.iv_four) {
                // The fourth thumbnail and the "+n" overlay both open the gallery at index 3; the
                // gallery gets the whole file list, so the files beyond four are reachable there.
                new GalleryViewOpt(mActivity, getListing.get(getAdapterPosition()).getFilesarr(), 3);

                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count,
                        getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFGroupDtsAdpt.this).execute();
                getListing.get(getAdapterPosition()).setViewed("Y");
                notifyDataSetChanged();

            } else if (id == R.id.ll_pdf_file) {
                // The card always acts on the first file in the array. If its type is "Audio",
                // AudioPlay receives its URL; otherwise DocAct is started.
                if (getListing.get(getAdapterPosition()).getFilesarr() != null &&
                        getListing.get(getAdapterPosition()).getFilesarr().get(0).getType() != null &&
                        getListing.get(getAdapterPosition()).getFilesarr().get(0).getType().equals("Audio")) {
                    new AudioPlay(mActivity, getListing.get(getAdapterPosition()).getFilesarr().get(0).getFile(), 1);

                } else {
                    // DocAct gets the file name and URL through the shared-preference keys
                    // "view_pdf_name" and "view_pdf", not through intent extras. These writes must
                    // therefore happen before startActivity.
                    SharedPre.setDef(mActivity, "view_pdf_name", getListing.get(getAdapterPosition()).getFilesarr().get(0).getFilename());
                    SharedPre.setDef(mActivity, "view_pdf", getListing.get(getAdapterPosition()).getFilesarr().get(0).getFile());
                    mActivity.startActivity(new Intent(mActivity, DocAct.class));
                }


                // Opening a file counts as a view and marks the post as read, the same as a
                // thumbnail tap.
                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count,
                        getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFGroupDtsAdpt.this).execute();
                getListing.get(getAdapterPosition()).setViewed("Y");
                notifyDataSetChanged();

            } else if (id == R.id.ll_like) {

                // AddLikeProc is started first, and the local state is flipped right after execute
                // is called. A liked post becomes "0" with one like fewer; for example, "5"
                // becomes "4", and an unparsable count becomes "0".
                new AddLikeProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), "P").execute();

                if (getListing.get(getAdapterPosition()).getLiked() != null &&
                        getListing.get(getAdapterPosition()).getLiked().equals("1")) {
                    getListing.get(getAdapterPosition()).setLiked("0");
                    int likeCount = 0;
                    try {
                        likeCount = Integer.parseInt(getListing.get(getAdapterPosition()).getLikescount()) - 1;
                    } catch (Exception e) {
                        likeCount = 0;
                    }
                    getListing.get(getAdapterPosition()).setLikescount("" + likeCount);
                    notifyDataSetChanged();
                } else {
                    // Liking adds one to the count, so "5" becomes "6"; an unparsable or null
                    // count becomes "1". notifyDataSetChanged then redraws the icon and shows the
                    // like row once the count is nonzero.
                    int likeCount = 0;
                    try {
                        likeCount = Integer.parseInt(getListing.get(getAdapterPosition()).getLikescount()) + 1;
                    } catch (Exception e) {
                        likeCount = 1;
                    }
                    getListing.get(getAdapterPosition()).setLikescount("" + likeCount);
                    getListing.get(getAdapterPosition()).setLiked("1");
                    notifyDataSetChanged();
                }

            } else if (id == R.id.tv_comments_count || id == R.id.ll_comments_count) {
                // Survey posts ignore taps on the comment count; their like/comment bar is hidden
                // anyway.
                if (getListing.get(getAdapterPosition()).getFormtype() != null &&
                        getListing.get(getAdapterPosition()).getFormtype().equals("S")) {
                    return;
                } else {
                    // The post id is saved under "select_dfPid" and also sent as the
                    // "select_dfgid" extra. The extra carries the dfpid value, not the group id.
                    SharedPre.setDef(mActivity, "select_dfPid", getListing.get(getAdapterPosition()).getDfpid());
                    mActivity.startActivity(new Intent(mActivity, CommentsAct.class).putExtra("select_dfgid", getListing.get(getAdapterPosition()).getDfpid()));

                    new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count,
                            getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFGroupDtsAdpt.this).execute();

                    // Only posts without files are marked read here; posts with files are marked
                    // read by the thumbnail and file-card taps.
                    if (getListing.get(getAdapterPosition()).getFilesarr() == null ||
                            getListing.get(getAdapterPosition()).getFilesarr().size() <= 0) {

                        getListing.get(getAdapterPosition()).setViewed("Y");
                        notifyDataSetChanged();

                    }

                }

            } else if (id == R.id.ll_comments) {
                // Same as the comment count tap, plus SELECT_CMD = "KEYBOARD_VIEW" for
                // CommentsAct. Unlike that tap, there is no survey check here.
                SharedPre.setDef(mActivity, "select_dfPid", getListing.get(getAdapterPosition()).getDfpid());
                mActivity.startActivity(new Intent(mActivity, CommentsAct.class).putExtra("select_dfgid", getListing.get(getAdapterPosition()).getDfpid())

                        .putExtra("SELECT_CMD", "KEYBOARD_VIEW"));

                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count,
                        getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFGroupDtsAdpt.this).execute();

                if (getListing.get(getAdapterPosition()).getFilesarr() == null ||
                        getListing.get(getAdapterPosition()).getFilesarr().size() <= 0) {

                    getListing.get(getAdapterPosition()).setViewed("Y");
                    notifyDataSetChanged();

                }

            } else if (id == R.id.cv_announ) {
                // Maps modtype to a summary tag: "C" gives COURSES, "F" gives FAQ, "P" gives
                // PRGM_BENEFITS, "W" gives WHATS_NEW, and any other value gives ANNOUNC. With a
                // null modtype nothing is written, so "select_summary" keeps its previous value.
                String tag = "";
                if (getListing.get(getAdapterPosition()).getModtype() != null) {
                    switch (getListing.get(getAdapterPosition()).getModtype()) {
                        case "C":
                            tag = "COURSES";

                            break;
                        case "F":
                            tag = "FAQ";

                            break;

                        case "P":
                            tag = "PRGM_BENEFITS";

                            break;
                        case "W":
                            tag = "WHATS_NEW";

                            break;
                        default:
                            tag = "ANNOUNC";

                            break;
                    }
                    SharedPre.setDef(mActivity, "select_summary", tag);
                }
                // AnnouncementDtsAct gets the announcement id through shared preferences, so the
                // id is written before the activity starts.
                SharedPre.setDef(mActivity, "select_announ_list_id", getListing.get(getAdapterPosition()).getAnnouncement().getId());
                mActivity.startActivity(new Intent(mActivity, AnnouncementDtsAct.class));
            }
        }


        /**
         * For the listed views, a long press grays the card and opens OnEditDeleteDlg. The mode is
         * "ALL" for the post's author and "PIN" for a post by someone else whose verified value is
         * not null and not "1". In every other case nothing opens, but true is still returned.
         */
        @Override
        public boolean onLongClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_title || id == R.id.ll_group_msg || id == R.id.iv_one || id == R.id.iv_two
                    || id == R.id.iv_three || id == R.id.iv_four || id == R.id.ll_pdf_file || id == R.id.cv_announ) {

                // "IMPORTANT" and "PIN" fall through to the "EXPORT" rule. Any other page applies
                // the same rule, but only to posts whose formtype is not null and not "S".
                switch (pageRef) {

                    case "IMPORTANT":

                    case "PIN":

                    case "EXPORT":
                        // The author check compares the "user_id" stored in shared preferences
                        // with the post's user_id, using exact string equality.
                        if (SharedPre.getDef(mActivity, "user_id").
                                equals(getListing.get(getAdapterPosition()).getUser_id())) {
                            // The gray marks the selected card while the dialog is open. CANCEL,
                            // PIN or the next rebind of this row removes it.
                            this.ll_group_msg.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                            this.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                            this.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                            // The holder passes itself as the callback together with the position
                            // captured now, so onEditDeleteDF acts on this position even if the
                            // list changes before the choice arrives.
                            new OnEditDeleteDlg(mActivity,
                                    "ALL",
                                    getListing.get(getAdapterPosition()).getVerified(),
                                    getListing.get(getAdapterPosition()).getPin(),
                                    getAdapterPosition(),
                                    getListing.get(getAdapterPosition()).getDate(),
                                    pageRef,
                                    this);

                        } else if (getListing.get(getAdapterPosition()).getVerified() == null ||
                                getListing.get(getAdapterPosition()).getVerified().equals("1")) {
                        } else {
                            // Not the author, and verified is set to something other than "1": the
                            // dialog opens in "PIN" mode only, after the same gray marking.
                            this.ll_group_msg.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                            this.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                            this.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                            new OnEditDeleteDlg(mActivity,
                                    "PIN",
                                    getListing.get(getAdapterPosition()).getVerified(),
                                    getListing.get(getAdapterPosition()).getPin(),
                                    getAdapterPosition(),
                                    getListing.get(getAdapterPosition()).getDate(),
                                    pageRef,
                                    this);

                        }


                        break;

                    default:
                        // On other pages, surveys and posts with a null formtype get no menu on
                        // long press.
                        if (getListing.get(getAdapterPosition()).getFormtype() != null &&
                                !getListing.get(getAdapterPosition()).getFormtype().equals("S")) {
                            if (SharedPre.getDef(mActivity, "user_id").
                                    equals(getListing.get(getAdapterPosition()).getUser_id())) {

                                ll_group_msg.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                                this.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                                this.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));

                                // Same author menu as on the IMPORTANT/PIN/EXPORT pages, with this
                                // pageRef passed along.
                                new OnEditDeleteDlg(mActivity,
                                        "ALL",
                                        getListing.get(getAdapterPosition()).getVerified(),
                                        getListing.get(getAdapterPosition()).getPin(),
                                        getAdapterPosition(),
                                        getListing.get(getAdapterPosition()).getDate(),
                                        pageRef,
                                        this);

                            } else if (getListing.get(getAdapterPosition()).getVerified() == null ||
                                    getListing.get(getAdapterPosition()).getVerified().equals("1")) {
                            } else {
                                // Same limited "PIN" menu for someone else's post as on the other
                                // pages.
                                this.ll_group_msg.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                                this.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                                this.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                                new OnEditDeleteDlg(mActivity,
                                        "PIN",
                                        getListing.get(getAdapterPosition()).getVerified(),
                                        getListing.get(getAdapterPosition()).getPin(),
                                        getAdapterPosition(),
                                        getListing.get(getAdapterPosition()).getDate(),
                                        pageRef,
                                        this);

                            }

                        }
                        break;

                }
            }
            // Returning true consumes the long press, so the view's click listener does not
            // also run when the finger lifts.
            return true;
        }

        /**
         * Receives the dialog's choice. It uses the position passed back by the dialog, not
         * getAdapterPosition, and restyles this holder's own card views.
         */
        @Override
        public void onEditDeleteDF(String sltOpt, String key, int position) {
            switch (sltOpt) {
                case "EDIT":

                    // For EDIT, the page tag, group id and post id are written to shared
                    // preferences before the editor starts. The file list is cast to Serializable
                    // for the extra, so its runtime type and items must be serializable or
                    // building the intent fails.
                    SharedPre.setDef(mActivity, "TAG_REFER_PAGE", "EDIT");

                    SharedPre.setDef(mActivity, "select_dfgid", getListing.get(position).getDfgid());
                    SharedPre.setDef(mActivity, "select_dfPid", getListing.get(position).getDfpid());
                    mActivity.startActivity(new Intent(mActivity, DFEditCreatePostAct.class)

                            .putExtra("filesArr", (Serializable) getListing.get(position).getFilesarr())
                            .putExtra("COMMENT", getListing.get(position).getTitle())
                            .putExtra("important", getListing.get(position).getImportant())
                            .putExtra("TYPE", getListing.get(position).getType())
                            .putExtra("userId", getListing.get(position).getUsermention())
                            .putExtra("userType", getListing.get(position).getMentiontype())
                            .putExtra("rawContent", getListing.get(position).getRawcontent())
                            .putExtra("userName", getListing.get(position).getSplitcontent())

                    );


                    break;

                case "DELETE":
                    // Sends the post id, the list, the position, this adapter and both card views
                    // to DFPostDeleteProc; nothing is removed from the list here.
                    new DFPostDeleteProc(mActivity, getListing.get(position).getDfpid(), getListing, position, DFGroupDtsAdpt.this, cv_group_msg, cv_pdf).execute();

                    break;
                case "CANCEL":
                    // For CANCEL, undoes the gray from onLongClick. Pinned posts get light yellow
                    // again. Unpinned posts get white, and their outer border is set again to
                    // match the read state.
                    Log.e(TAG, "sltOpt======" + getListing.get(position).getPin());
                    if (getListing.get(position).getPin() != null
                            && getListing.get(position).getPin().equals("Y")) {
                        this.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                        this.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                        ll_group_msg.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                    } else {
                        this.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                        this.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                        ll_group_msg.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                        if (getListing.get(position).getViewed() != null &&
                                !getListing.get(position).getViewed().equals("Y")) {
                            ll_outer_line.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_adpt_df_unread));

                        } else {
                            ll_outer_line.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_adpt_df));

                        }
                    }
                    break;

                case "PIN":

                    // The card colours and pin icon are switched from the current pin value before
                    // the task runs. The list item is not updated here, so AddCountPinProc
                    // receives the old value; for example, "Y" gives a white card, a hidden pin
                    // icon, and "Y" passed to the task.
                    if (getListing.get(position).getPin() != null &&
                            getListing.get(position).getPin().equals("Y")) {
                        this.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                        this.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                        this.iv_pin.setVisibility(View.GONE);


                    } else {
                        this.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                        this.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                        this.iv_pin.setVisibility(View.VISIBLE);



                    }

                    new AddCountPinProc(mActivity, getListing.get(position).getDfpid(),
                            getListing, position, DFGroupDtsAdpt.this, cv_group_msg,
                            getListing.get(position).getPin(),
                            iv_pin).execute();

                    break;
                case "REMINDER":
                    // For REMINDER, DFRemindarProc gets the message card, the current language and
                    // the post id. No local state changes here.
                    new DFRemindarProc(mActivity, cv_group_msg, selectLang, getListing.get(position).getDfpid()).execute();
                    break;
            }

        }


    }

}
