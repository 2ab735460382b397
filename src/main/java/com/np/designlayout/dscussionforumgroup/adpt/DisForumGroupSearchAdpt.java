/*
 * Binds discussion-forum posts from a search result list into RecyclerView rows, and turns taps on
 * a row into navigation, like toggles, view-count calls and gallery or PDF viewers.
 * onBindViewHolder reads each post from the shared getListing list. The holder's click handlers
 * change that same list and call notifyDataSetChanged, so the next bind shows the change. Tapping
 * the like count opens a dialog whose paged likes list onCommands loads into postComments and
 * shows through the inner CommandsAdpt. A long press opens a bottom sheet with edit, delete or pin
 * actions, built by onDlgEditDelete and shown by onShowDlg.
 */
package com.np.designlayout.dscussionforumgroup.adpt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autoLink.AutoLink;

import evneLin.disForum.AddCountPinProc;
import evneLin.disForum.AddLikeProc;
import evneLin.disForum.DFPostDeleteProc;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;
import com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct;
import com.np.designlayout.dscussionforumgroup.search.DFSearchAct;
import com.np.designlayout.mot.GalleryViewOpt;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;
import weltaTro.res.discuessFourmGroup.likeList.LikeListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GlobalData, which supplies the headerMap and passParaMap used in onCommands, since
 * neither is declared in this class or in RecyclerView.Adapter.
 */
public class DisForumGroupSearchAdpt extends RecyclerView.Adapter<DisForumGroupSearchAdpt.MyViewHolder> implements GlobalData {

    /**
     * Log tag for the likes request and response messages in onCommands.
     */
    private String TAG = DisForumGroupSearchAdpt.class.getSimpleName();
    Activity mActivity;
    String selectLang;
    /**
     * Held by reference, not copied. Click handlers write like, count and viewed state straight
     * into these items, and AddCountPinProc and onDlgEditDelete receive this same list object.
     */
    List<DiscuessFourmPostRes.DiscuessFourmPostDts> getListing;
    /**
     * Static, so one value is shared by every instance. The edit action stores the long-pressed
     * row's position here before opening the editor; until then it holds 5555.
     */
    public static int adapterPos = 5555;
    public static String replyId = "";
    public static String replyCommandsId = "";
    /**
     * Views of the likes dialog. OnLikes reassigns all of them each time it inflates a new dialog,
     * so they point at the most recently opened one.
     */
    private AlertDialog.Builder alertDialogBuilder;
    private AlertDialog eventGallery;
    private View viewDlg;
    private TextView tv_back_icon;
    private TextView tv_hd_comments;
    private SwipeToRefresh str_details;
    private RecyclerView rv_commands;
    private TextView tv_smile_icon;
    private TextView tv_mike_icon;
    private EditText et_chat;
    private LinearLayout ll_send_msg;
    private ShimmerFrameLayout sfl_send_msg;
    private LinearLayout ll_hole;
    private LinearLayout ll_bottom;

    /**
     * Paging guard for the likes list. It is true while a page is awaited; the scroll listener
     * clears it only once the item count has grown past mPreviousTotal.
     */
    private boolean mLoading = true;
    /**
     * Item count seen when the last page arrived; the next page is requested only after the count
     * has grown beyond it.
     */
    private int mPreviousTotal = 0;
    /**
     * Next page number to request. onCommands increments it only after a non-empty page arrives,
     * so an empty or failed response leaves the same page to be asked for next.
     */
    int pageCount = 1;
    /**
     * Post id for the open likes dialog, set by OnLikes and sent by onCommands as the id
     * parameter.
     */
    String dfpid;
    /**
     * Backing list of the likes adapter. It is replaced by a new list on every open and refresh,
     * which also lets onCommands detect replies meant for an older list.
     */
    List<LikeListRes.LikeListDts> postComments;

    /**
     * Keeps references only. A selectLang equal to AR switches row labels to the AR texts; any
     * other value uses English.
     */
    public DisForumGroupSearchAdpt(Activity mActivity, String selectLang, List<DiscuessFourmPostRes.DiscuessFourmPostDts> getListing) {
        this.mActivity = mActivity;
        this.selectLang = selectLang;
        this.getListing = getListing;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same adpt_bus_forum_post layout, so viewType is ignored and one
        // holder type covers all posts.
        View itemView = LayoutInflater.from(mActivity)
                .inflate(R.layout.adpt_bus_forum_post, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A photo string of five characters or fewer counts as absent and the user icon is loaded
        // instead. Glide's placeholder and error drawables cover loading and failed URLs.
        if (getListing.get(position).getPhoto() != null && getListing.get(position).getPhoto().length() > 5) {
            Glide.with(mActivity).load(getListing.get(position).getPhoto()).
                    placeholder(R.drawable.ic_user).
                    error(R.drawable.ic_user).into(holder.civ_user_img);
        } else {
            // Loading the drawable through Glide, rather than setting it directly, also replaces
            // any pending Glide request left on the recycled view.
            Glide.with(mActivity).load(R.drawable.ic_user).
                    placeholder(R.drawable.ic_user).
                    error(R.drawable.ic_user).into(holder.civ_user_img);
        }

        // Each text field falls back to a dash when null or empty, because a recycled holder would
        // otherwise keep the previous post's text.
        if (getListing.get(position).getName() != null && !getListing.get(position).getName().equals("")) {
            holder.tv_user_name.setText(getListing.get(position).getName());
        } else {
            holder.tv_user_name.setText("-");
        }

        // The department view is hidden entirely when blank, so the dash set in that branch is
        // never visible.
        if (getListing.get(position).getDepartment() != null && !getListing.get(position).getDepartment().equals("")) {
            holder.tv_dept.setText(getListing.get(position).getDepartment());
            holder.tv_dept.setVisibility(View.VISIBLE);
        } else {
            holder.tv_dept.setText("-");
            holder.tv_dept.setVisibility(View.GONE);
        }

        if (getListing.get(position).getDate() != null && !getListing.get(position).getDate().equals("")) {
            holder.tv_date.setText(getListing.get(position).getDate());
        } else {
            holder.tv_date.setText("-");
        }
        if (getListing.get(position).getDate() != null && !getListing.get(position).getDate().equals("")) {
            holder.tv_date.setText(getListing.get(position).getDate());
        } else {
            holder.tv_date.setText("-");
        }
        if (getListing.get(position).getTitle() != null && !getListing.get(position).getTitle().equals("")) {
            // Titles may carry HTML markup, so they are parsed with Html.fromHtml instead of being
            // set as plain text. The AutoLink attached in the holder constructor works on this
            // same view.
            holder.tv_title.setText(Html.fromHtml(getListing.get(position).getTitle()));
        } else {
            holder.tv_title.setText("-");
        }
        // An important flag of Y shows exactly one badge, chosen by language; any other value, or
        // null, hides both.
        if (getListing.get(position).getImportant() != null && getListing.get(position).getImportant().equals("Y")) {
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
        // Null, empty or 0 view counts leave the text blank. Otherwise the count gets a singular
        // word only for exactly 1: in English, 1 gives 1 View and 12 gives 12 Views. The AR branch
        // uses two different escaped suffixes the same way.
        if (getListing.get(position).getViewscount() != null && !getListing.get(position).getViewscount().equals("") && !getListing.get(position).getViewscount().equals("0")) {
            if (selectLang.equals("AR")) {
                if (getListing.get(position).getViewscount().equals("1")) {
                    holder.tv_view_count.setText(getListing.get(position).getViewscount() + " \u0645\u0634\u0627\u0647\u062F\u0629");
                } else {
                    holder.tv_view_count.setText(getListing.get(position).getViewscount() + " \u0645\u0634\u0627\u0647\u062F\u0627\u062A");
                }
            } else {
                if (getListing.get(position).getViewscount().equals("1")) {
                    holder.tv_view_count.setText(getListing.get(position).getViewscount() + " View");
                } else {
                    holder.tv_view_count.setText(getListing.get(position).getViewscount() + " Views");
                }
            }
        } else {
            holder.tv_view_count.setText("");
        }

        // The like-count strip is hidden for zero likes; the 0 text set in that case only resets
        // the recycled view. The like toggle in onClick rewrites likescount, so this check also
        // hides the strip after an unlike brings the count to 0.
        if (getListing.get(position).getLikescount() != null && !getListing.get(position).getLikescount().equals("") && !getListing.get(position).getLikescount().equals("0")) {
            holder.tv_like_count.setText(getListing.get(position).getLikescount());
            holder.ll_like_count.setVisibility(View.VISIBLE);
        } else {
            holder.tv_like_count.setText("0");
            holder.ll_like_count.setVisibility(View.GONE);
        }
        // English picks Comment for exactly 1 and Comments otherwise, while the AR branch uses one
        // suffix for every count. A missing or 0 count still shows a zero label rather than hiding
        // the view.
        if (getListing.get(position).getCommentcount() != null && !getListing.get(position).getCommentcount().equals("") && !getListing.get(position).getCommentcount().equals("0")) {
            if (selectLang.equals("AR")) {
                holder.tv_comments_count.setText(getListing.get(position).getCommentcount() + " \u0645\u0644\u0627\u062D\u0638\u0627\u062A");
            } else {
                if (getListing.get(position).getCommentcount().equals("1")) {
                    holder.tv_comments_count.setText(getListing.get(position).getCommentcount() + " Comment");
                } else {
                    holder.tv_comments_count.setText(getListing.get(position).getCommentcount() + " Comments");
                }
            }
        } else {
            if (selectLang.equals("AR")) {
                holder.tv_comments_count.setText("0 \u0645\u0644\u0627\u062D\u0638\u0627\u062A");
            } else {
                holder.tv_comments_count.setText("0 Comment");
            }
        }
        // An expertcomment of Y shows the best icon, and a verified value of Y shows the expert
        // card; anything else hides each.
        if (getListing.get(position).getExpertcomment() != null && getListing.get(position).getExpertcomment().equals("Y")) {
            holder.tv_best_icon.setVisibility(View.VISIBLE);
        } else {
            holder.tv_best_icon.setVisibility(View.GONE);
        }
        if (getListing.get(position).getVerified() != null && getListing.get(position).getVerified().equals("Y")) {
            holder.cv_expert.setVisibility(View.VISIBLE);
        } else {
            holder.cv_expert.setVisibility(View.GONE);
        }
        // With no announcement object the card is hidden. With one, the card shows only when its
        // title is non-empty, while the category text is filled either way.
        if (getListing.get(position).getAnnouncement() != null) {
            if (getListing.get(position).getAnnouncement().getTitle() != null && !getListing.get(position).getAnnouncement().getTitle().equals("")) {
                holder.tv_annoc_title.setText(getListing.get(position).getAnnouncement().getTitle());
                holder.cv_announ.setVisibility(View.VISIBLE);
            } else {
                holder.cv_announ.setVisibility(View.GONE);
                holder.tv_annoc_title.setText("");
            }
            if (getListing.get(position).getAnnouncement().getCategory() != null && !getListing.get(position).getAnnouncement().getCategory().equals("")) {
                holder.tv_annoc_category.setText(getListing.get(position).getAnnouncement().getCategory());
            } else {
                holder.tv_annoc_category.setText("");
            }
        } else {
            holder.cv_announ.setVisibility(View.GONE);
        }
        // Pinned posts get the light yellow background on both the message card and the PDF card.
        // The long-press gray and the sheet's cancel and pin actions later set these same two
        // cards.
        if (getListing.get(position).getPin() != null && getListing.get(position).getPin().equals("Y")) {
            holder.iv_pin.setVisibility(View.VISIBLE);
            holder.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
            holder.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
        } else {
            holder.cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
            holder.cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
            holder.iv_pin.setVisibility(View.GONE);
        }
        // A liked value of 1 marks the current user's like in bold primary color. Any other value
        // resets to normal black. Passing null to setTypeface drops the icon typeface, so
        // ImageIcon is applied again to the like icon afterward.
        if (getListing.get(position).getLiked() != null && getListing.get(position).getLiked().equals("1")) {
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
        // All image slots are hidden first, because holders are recycled and the loop below only
        // ever turns slots on.
        if (getListing.get(position).getFilesarr() != null && getListing.get(position).getFilesarr().size() > 0) {
            holder.iv_one.setVisibility(View.GONE);
            holder.iv_two.setVisibility(View.GONE);
            holder.iv_three.setVisibility(View.GONE);
            holder.rl_four.setVisibility(View.GONE);
            holder.fl_more.setVisibility(View.GONE);
            // Each file decides the layout in turn, so the last file wins between the image grid
            // and the PDF strip. Files jpg then pdf end with only the PDF strip visible; pdf then
            // jpg end with only the grid.
            for (int i = 0; i < getListing.get(position).getFilesarr().size(); i++) {
                // With several pdf entries, each overwrites the name and size, leaving the last
                // one shown. The PDF tap handler in onClick picks that same last entry.
                if (getListing.get(position).getFilesarr().get(i).getFormat().equals("pdf")) {
                    holder.ll_file.setVisibility(View.GONE);
                    holder.ll_pdf_file.setVisibility(View.VISIBLE);
                    if (getListing.get(position).getFilesarr().get(i).getFilename() != null && !getListing.get(position).getFilesarr().get(i).getFilename().equals("")) {
                        holder.tv_file_name.setText(getListing.get(position).getFilesarr().get(i).getFilename());
                    } else {
                        holder.tv_file_name.setText("PDF");
                    }
                    if (getListing.get(position).getFilesarr().get(i).getSize() != null && !getListing.get(position).getFilesarr().get(i).getSize().equals("")) {
                        holder.tv_file_size.setText(getListing.get(position).getFilesarr().get(i).getSize());
                    } else {
                        // A missing size is shown as 0 B rather than left with the previous row's
                        // value.
                        holder.tv_file_size.setText("0 B");
                    }
                } else {
                    holder.ll_file.setVisibility(View.VISIBLE);
                    holder.ll_pdf_file.setVisibility(View.GONE);
                    // The slot is chosen by the file's index in the whole array, not by how many
                    // images came before it. An image at index 1 after a PDF at index 0 fills the
                    // second slot. Indexes above 3 match no case and are counted only in the plus
                    // badge.
                    switch (i) {
                        case 0:
                            holder.iv_one.setVisibility(View.VISIBLE);
                            // Same five-character rule as the avatar: null or shorter URLs show
                            // the ph_small placeholder.
                            if (getListing.get(position).getFilesarr().get(0).getFile() != null && getListing.get(position).getFilesarr().get(0).getFile().length() > 5) {
                                Glide.with(mActivity).load(getListing.get(position).getFilesarr().get(0).getFile()).
                                        placeholder(R.drawable.ph_small).
                                        error(R.drawable.ph_small).into(holder.iv_one);
                            } else {
                                Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_one);
                            }
                            break;
                        case 1:
                            holder.iv_two.setVisibility(View.VISIBLE);
                            if (getListing.get(position).getFilesarr().get(1).getFile() != null && getListing.get(position).getFilesarr().get(1).getFile().length() > 5) {
                                Glide.with(mActivity).load(getListing.get(position).getFilesarr().get(1).getFile()).
                                        placeholder(R.drawable.ph_small).
                                        error(R.drawable.ph_small).into(holder.iv_two);
                            } else {
                                Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_two);
                            }
                            break;
                        case 2:
                            holder.iv_three.setVisibility(View.VISIBLE);
                            if (getListing.get(position).getFilesarr().get(2).getFile() != null && getListing.get(position).getFilesarr().get(2).getFile().length() > 5) {
                                Glide.with(mActivity).load(getListing.get(position).getFilesarr().get(2).getFile()).
                                        placeholder(R.drawable.ph_small).
                                        error(R.drawable.ph_small).into(holder.iv_three);
                            } else {
                                Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_three);
                            }
                            break;
                        case 3:
                            // The fourth image sits inside rl_four together with the more overlay,
                            // so both are shown here; iv_one is also switched on.
                            if (getListing.get(position).getFilesarr().get(3).getFile() != null && getListing.get(position).getFilesarr().get(3).getFile().length() > 5) {
                                Glide.with(mActivity).load(getListing.get(position).getFilesarr().get(3).getFile()).
                                        placeholder(R.drawable.ph_small).
                                        error(R.drawable.ph_small).into(holder.iv_four);
                            } else {
                                Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_four);
                            }
                            holder.rl_four.setVisibility(View.VISIBLE);
                            holder.iv_one.setVisibility(View.VISIBLE);
                            // The overlay counts all files beyond the first four, PDFs included.
                            // For example, 7 files show +3, and exactly 4 files hide the overlay.
                            if (getListing.get(position).getFilesarr().size() > 4) {
                                holder.fl_more.setVisibility(View.VISIBLE);
                                holder.tv_add_more_img.setText("+" + (getListing.get(position).getFilesarr().size() - 4));
                            } else {
                                holder.fl_more.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        } else {
            holder.ll_file.setVisibility(View.GONE);
            holder.ll_pdf_file.setVisibility(View.GONE);
        }
        // Only a non-null value other than Y marks a post unread; a null viewed falls into the
        // read branch. Unread rows bold most texts and show the unread badge. This overrides the
        // like-icon typeface chosen for the liked state above.
        if (getListing.get(position).getViewed() != null && !getListing.get(position).getViewed().equals("Y")) {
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
            holder.tv_un_read.setVisibility(View.VISIBLE);
        } else {
            // Read rows reset every typeface to normal. The icon texts are then set again and the
            // icon typeface re-applied, since setTypeface(null, ...) removed it.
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
        }
    }

    @Override
    public int getItemCount() {
        // Counts the live shared list, so changes made through other holders of that list show
        // after the next notify.
        return getListing.size();
    }

    /**
     * One holder per row. It looks up all views once, sets default hidden states, and routes every
     * click and long click on the row to onClick and onLongClick below.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        CardView cv_expert, cv_group_msg, cv_pdf;
        CircleImageView civ_user_img;
        TextView tv_expert, tv_user_name, tv_date, tv_title, tv_likes_count_icon, tv_like_count, tv_comments_count;
        LinearLayout ll_like_count, ll_like, ll_comments, ll_group_msg, ll_file, ll_pdf_file;
        TextView tv_like_icon, tv_like, tv_commands_icon, tv_commands, tv_file_name, tv_file_size, tv_view_count, tv_viewed, tv_imp_en, tv_imp_ar;
        TextView tv_best_icon, tv_un_read, tv_dept;
        ImageView iv_one, iv_two, iv_three, iv_four;
        RelativeLayout rl_four;
        FrameLayout fl_more;
        ImageView iv_pin;
        TextView tv_add_more_img;
        CardView cv_announ;
        TextView tv_annoc_title;
        TextView tv_annoc_category;

        public MyViewHolder(View itemView) {
            super(itemView);
            cv_expert = (CardView) itemView.findViewById(R.id.cv_expert);
            cv_group_msg = (CardView) itemView.findViewById(R.id.cv_group_msg);
            cv_pdf = (CardView) itemView.findViewById(R.id.cv_pdf);
            civ_user_img = (CircleImageView) itemView.findViewById(R.id.civ_user_img);
            tv_expert = (TextView) itemView.findViewById(R.id.tv_expert);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_likes_count_icon = (TextView) itemView.findViewById(R.id.tv_likes_count_icon);
            tv_like_count = (TextView) itemView.findViewById(R.id.tv_like_count);
            tv_comments_count = (TextView) itemView.findViewById(R.id.tv_comments_count);
            ll_like_count = (LinearLayout) itemView.findViewById(R.id.ll_like_count);
            ll_like = (LinearLayout) itemView.findViewById(R.id.ll_like);
            ll_comments = (LinearLayout) itemView.findViewById(R.id.ll_comments);
            tv_like_icon = (TextView) itemView.findViewById(R.id.tv_like_icon);
            tv_like = (TextView) itemView.findViewById(R.id.tv_like);
            tv_commands_icon = (TextView) itemView.findViewById(R.id.tv_commands_icon);
            tv_commands = (TextView) itemView.findViewById(R.id.tv_commands);
            ll_group_msg = (LinearLayout) itemView.findViewById(R.id.ll_group_msg);
            ll_file = (LinearLayout) itemView.findViewById(R.id.ll_file);
            ll_pdf_file = (LinearLayout) itemView.findViewById(R.id.ll_pdf_file);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            tv_file_size = (TextView) itemView.findViewById(R.id.tv_file_size);
            tv_view_count = (TextView) itemView.findViewById(R.id.tv_view_count);
            tv_viewed = (TextView) itemView.findViewById(R.id.tv_viewed);
            tv_imp_en = (TextView) itemView.findViewById(R.id.tv_imp_en);
            tv_imp_ar = (TextView) itemView.findViewById(R.id.tv_imp_ar);
            tv_best_icon = (TextView) itemView.findViewById(R.id.tv_best_icon);
            tv_un_read = (TextView) itemView.findViewById(R.id.tv_un_read);
            tv_dept = (TextView) itemView.findViewById(R.id.tv_dept);
            iv_one = (ImageView) itemView.findViewById(R.id.iv_one);
            iv_two = (ImageView) itemView.findViewById(R.id.iv_two);
            iv_three = (ImageView) itemView.findViewById(R.id.iv_three);
            iv_four = (ImageView) itemView.findViewById(R.id.iv_four);
            rl_four = (RelativeLayout) itemView.findViewById(R.id.rl_four);
            fl_more = (FrameLayout) itemView.findViewById(R.id.fl_more);
            iv_pin = (ImageView) itemView.findViewById(R.id.iv_pin);
            tv_add_more_img = (TextView) itemView.findViewById(R.id.tv_add_more_img);
            cv_announ = (CardView) itemView.findViewById(R.id.cv_announ);
            tv_annoc_title = (TextView) itemView.findViewById(R.id.tv_annoc_title);
            tv_annoc_category = (TextView) itemView.findViewById(R.id.tv_annoc_category);
            // Icon views get their icon typeface once here; bind re-applies it only where it
            // resets a typeface.
            ImageIcon.imageLogoDisFourm.apply(mActivity, tv_likes_count_icon);
            ImageIcon.imageLogoDisFourm.apply(mActivity, tv_like_icon);
            ImageIcon.imageLogoDisFourm.apply(mActivity, tv_commands_icon);
            ImageIcon.imageLogo1.apply(mActivity, tv_best_icon);
            // Defaults for a fresh holder. onBindViewHolder sets each of these again, so they
            // matter only before the first bind.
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
            cv_announ.setVisibility(View.GONE);
            // All tappable parts share this holder as their listener, and onClick tells them apart
            // by view id.
            ll_group_msg.setOnClickListener(this);
            tv_title.setOnClickListener(this);
            ll_like_count.setOnClickListener(this);
            ll_like.setOnClickListener(this);
            ll_comments.setOnClickListener(this);
            tv_comments_count.setOnClickListener(this);
            iv_one.setOnClickListener(this);
            iv_two.setOnClickListener(this);
            iv_three.setOnClickListener(this);
            iv_four.setOnClickListener(this);
            fl_more.setOnClickListener(this);
            ll_pdf_file.setOnClickListener(this);
            new AutoLink(tv_title);
            // Long press is registered on the message body, title, images and PDF, but not on the
            // like, comment or count controls.
            ll_group_msg.setOnLongClickListener(this);
            tv_title.setOnLongClickListener(this);
            iv_one.setOnLongClickListener(this);
            iv_two.setOnLongClickListener(this);
            iv_three.setOnLongClickListener(this);
            iv_four.setOnLongClickListener(this);
            ll_pdf_file.setOnLongClickListener(this);
            // Only AR replaces these fixed labels; English keeps the layout's own texts.
            if (selectLang.equals("AR")) {
                tv_commands.setText("\u0645\u0644\u0627\u062D\u0638\u0629");
                tv_like.setText("\u0625\u0639\u062C\u0627\u0628");
                tv_expert.setText("\u0627\u0644\u0645\u062E\u062A\u0635");
                tv_imp_ar.setText("\u0645\u0647\u0645");
            }
        }

        @Override
        public void onClick(View v) {
            // Like counter used only by the like branch; it stays 0 if parsing fails while
            // unliking.
            int nCtr = 0;
            int id = v.getId();
            // The comment button stores the post id in SharedPre and also passes it as the
            // select_dfgid extra. It adds SELECT_CMD KEYBOARD_VIEW, which the body and title taps
            // below do not send.
            if (id == R.id.ll_comments) {
                SharedPre.setDef(mActivity, "select_dfPid", getListing.get(getAdapterPosition()).getDfpid());
                mActivity.startActivity(new Intent(mActivity, CommentsAct.class)
                        .putExtra("select_dfgid", getListing.get(getAdapterPosition()).getDfpid())
                        .putExtra("SELECT_CMD", "KEYBOARD_VIEW"));
            } else if (id == R.id.ll_like) {
                // The server call is started first, then the row changes locally without waiting
                // for the result, so the UI flips at once whatever the response.
                new AddLikeProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), "P").execute();
                // Unliking: a liked value of 1 becomes 0 and the count drops by one, so 3 becomes
                // 2. If likescount does not parse, nCtr stays 0 and the count is written as 0.
                if (getListing.get(getAdapterPosition()).getLiked() != null && getListing.get(getAdapterPosition()).getLiked().equals("1")) {
                    getListing.get(getAdapterPosition()).setLiked("0");
                    try {
                        nCtr = Integer.parseInt(getListing.get(getAdapterPosition()).getLikescount());
                        nCtr = nCtr - 1;
                    } catch (Exception e) {
                    }
                    getListing.get(getAdapterPosition()).setLikescount("" + nCtr);
                    // notifyDataSetChanged rebinds every row, not just this one; that is how the
                    // like style and the count strip refresh.
                    notifyDataSetChanged();
                } else {
                    // Falls back to a single like when the count can't be parsed
                    nCtr = 1;
                    try {
                        nCtr = Integer.parseInt(getListing.get(getAdapterPosition()).getLikescount()) + 1;
                    } catch (Exception e) {
                    }
                    // For example, a count of 4 is stored as 5 and liked becomes 1.
                    getListing.get(getAdapterPosition()).setLikescount("" + nCtr);
                    getListing.get(getAdapterPosition()).setLiked("1");
                    notifyDataSetChanged();
                }
            } else if (id == R.id.ll_group_msg || id == R.id.tv_title || id == R.id.tv_comments_count) {
                // Body, title and comment-count taps open comments without SELECT_CMD.
                // AddCountPinProc receives this row's view-count view and the static
                // DFSearchAct.dfGroupAdpt, not this adapter instance.
                SharedPre.setDef(mActivity, "select_dfPid", getListing.get(getAdapterPosition()).getDfpid());
                mActivity.startActivity(new Intent(mActivity, CommentsAct.class)
                        .putExtra("select_dfgid", getListing.get(getAdapterPosition()).getDfpid()));
                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count, getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFSearchAct.dfGroupAdpt).execute();
                // Only posts without files are marked viewed here. Posts with files stay unread
                // until one of their images or the PDF is opened.
                if (getListing.get(getAdapterPosition()).getFilesarr() == null || getListing.get(getAdapterPosition()).getFilesarr().size() <= 0) {
                    getListing.get(getAdapterPosition()).setViewed("Y");
                    notifyDataSetChanged();
                }
            } else if (id == R.id.ll_like_count) {
                // Type P is passed on to onCommands as the likes request type.
                OnLikes(mActivity, getListing.get(getAdapterPosition()).getDfpid(), "P");
            } else if (id == R.id.iv_one) {
                // Each image slot opens the gallery on the whole file array, starting at its own
                // index. Every gallery or PDF open also records a view through AddCountPinProc and
                // marks the post viewed locally.
                new GalleryViewOpt(mActivity, getListing.get(getAdapterPosition()).getFilesarr(), 0);
                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count, getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFSearchAct.dfGroupAdpt).execute();
                getListing.get(getAdapterPosition()).setViewed("Y");
                DisForumGroupSearchAdpt.this.notifyDataSetChanged();
            } else if (id == R.id.iv_two) {
                new GalleryViewOpt(mActivity, getListing.get(getAdapterPosition()).getFilesarr(), 1);
                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count, getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFSearchAct.dfGroupAdpt).execute();
                getListing.get(getAdapterPosition()).setViewed("Y");
                DisForumGroupSearchAdpt.this.notifyDataSetChanged();
            } else if (id == R.id.iv_three) {
                new GalleryViewOpt(mActivity, getListing.get(getAdapterPosition()).getFilesarr(), 2);
                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count, getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFSearchAct.dfGroupAdpt).execute();
                getListing.get(getAdapterPosition()).setViewed("Y");
                DisForumGroupSearchAdpt.this.notifyDataSetChanged();
            } else if (id == R.id.fl_more || id == R.id.iv_four) {
                // The more overlay and the fourth image both open the gallery at index 3.
                new GalleryViewOpt(mActivity, getListing.get(getAdapterPosition()).getFilesarr(), 3);
                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count, getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFSearchAct.dfGroupAdpt).execute();
                getListing.get(getAdapterPosition()).setViewed("Y");
                DisForumGroupSearchAdpt.this.notifyDataSetChanged();
            } else if (id == R.id.ll_pdf_file) {
                // Reads the last "pdf" file entry, the one the row shows. The name
                // and URL travel through SharedPre, not Intent extras, so they must be stored
                // before DocAct starts.
                int pdfIdx = 0;
                for (int i = 0; i < getListing.get(getAdapterPosition()).getFilesarr().size(); i++) {
                    if ("pdf".equals(getListing.get(getAdapterPosition()).getFilesarr().get(i).getFormat())) {
                        pdfIdx = i;
                    }
                }
                SharedPre.setDef(mActivity, "view_pdf_name", getListing.get(getAdapterPosition()).getFilesarr().get(pdfIdx).getFilename());
                SharedPre.setDef(mActivity, "view_pdf", getListing.get(getAdapterPosition()).getFilesarr().get(pdfIdx).getFile());
                mActivity.startActivity(new Intent(mActivity, DocAct.class));
                // As with images, the view is recorded and the row marked viewed right after
                // DocAct is started.
                new AddCountPinProc(mActivity, getListing.get(getAdapterPosition()).getDfpid(), tv_view_count, getListing.get(getAdapterPosition()).getViewscount(), getAdapterPosition(), getListing, DFSearchAct.dfGroupAdpt).execute();
                getListing.get(getAdapterPosition()).setViewed("Y");
                DisForumGroupSearchAdpt.this.notifyDataSetChanged();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_title || id == R.id.ll_group_msg || id == R.id.iv_one || id == R.id.iv_two
                    || id == R.id.iv_three || id == R.id.iv_four || id == R.id.ll_pdf_file) {
                // The row's author gets the full sheet in ALL mode: edit, delete and pin. Other
                // users get the sheet only when verified is non-null and not 1, and then in PIN
                // mode, where edit and delete are hidden.
                if (SharedPre.getDef(mActivity, "user_id").equals(getListing.get(getAdapterPosition()).getUser_id())) {
                    // The cards turn gray while the sheet is open; the sheet's cancel and pin
                    // handlers set the final color.
                    cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                    cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                    onDlgEditDelete(mActivity, selectLang, getListing.get(getAdapterPosition()).getDfgid(), getListing.get(getAdapterPosition()).getDfpid(), getListing, getAdapterPosition(), DFSearchAct.dfGroupAdpt, getListing.get(getAdapterPosition()).getFilesarr(), getListing.get(getAdapterPosition()).getTitle(), getListing.get(getAdapterPosition()).getType(), getListing.get(getAdapterPosition()).getPin(), cv_group_msg, iv_pin, "ALL", cv_pdf, getListing.get(getAdapterPosition()).getImportant());
                } else {
                    if (getListing.get(getAdapterPosition()).getVerified() != null && !getListing.get(getAdapterPosition()).getVerified().equals("1")) {
                        cv_group_msg.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                        cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                        onDlgEditDelete(mActivity, selectLang, getListing.get(getAdapterPosition()).getDfgid(), getListing.get(getAdapterPosition()).getDfpid(), getListing, getAdapterPosition(), DFSearchAct.dfGroupAdpt, getListing.get(getAdapterPosition()).getFilesarr(), getListing.get(getAdapterPosition()).getTitle(), getListing.get(getAdapterPosition()).getType(), getListing.get(getAdapterPosition()).getPin(), cv_group_msg, iv_pin, "PIN", cv_pdf, getListing.get(getAdapterPosition()).getImportant());
                    }
                }
            }
            // Returning true consumes every long press, so onClick does not also fire for the same
            // gesture.
            return true;
        }
    }

    /**
     * Opens the likes dialog for one post. It inflates the chat dialog layout, hides its send bar,
     * resets paging state and starts the first page load before showing the dialog. The fields it
     * fills are shared, so opening it again replaces the previous dialog's views and list.
     */
    protected void OnLikes(Activity mActivity, String dfpid, String type) {
        this.dfpid = dfpid;
        // A fresh list on each open; any reply still pending for the previous list is then ignored
        // by onCommands.
        postComments = new ArrayList<>();
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        viewDlg = LayoutInflater.from(mActivity).inflate(R.layout.dlg_chat, null);
        tv_back_icon = (TextView) viewDlg.findViewById(R.id.tv_back_icon);
        tv_hd_comments = (TextView) viewDlg.findViewById(R.id.tv_hd_comments);
        et_chat = (EditText) viewDlg.findViewById(R.id.et_chat);
        tv_smile_icon = (TextView) viewDlg.findViewById(R.id.tv_smile_icon);
        tv_mike_icon = (TextView) viewDlg.findViewById(R.id.tv_mike_icon);
        str_details = (SwipeToRefresh) viewDlg.findViewById(R.id.str_details);
        rv_commands = (RecyclerView) viewDlg.findViewById(R.id.rv_commands);
        ll_hole = (LinearLayout) viewDlg.findViewById(R.id.ll_hole);
        ll_send_msg = (LinearLayout) viewDlg.findViewById(R.id.ll_send_msg);
        ll_bottom = (LinearLayout) viewDlg.findViewById(R.id.ll_bottom);
        sfl_send_msg = (ShimmerFrameLayout) viewDlg.findViewById(R.id.sfl_send_msg);
        // The header text is fixed English for both languages.
        tv_hd_comments.setText("Likes");
        ll_send_msg.setVisibility(View.GONE);
        rv_commands.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // CommandsAdpt keeps a reference to postComments, so pages appended to that list appear
        // after notify. When the list object is replaced, a new adapter must be set, as the
        // refresh listener does.
        rv_commands.setAdapter(commandsAdpt = new CommandsAdpt(mActivity, postComments));

        tv_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // eventGallery is assigned at the end of OnLikes, before the dialog is shown, so
                // it is set by the time this button can be tapped.
                eventGallery.dismiss();
            }
        });

        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh discards the loaded likes and starts again from page 1. mPreviousTotal
                // goes back to 0 so the scroll listener re-arms after the first page; mLoading is
                // left as it was.
                str_details.setRefreshing(true);
                mPreviousTotal = 0;
                postComments = new ArrayList<>();
                rv_commands.setAdapter(commandsAdpt = new CommandsAdpt(mActivity, postComments));
                pageCount = 1;
                // type is the value captured from this OnLikes call, so refreshes keep the same
                // request type.
                onCommands(pageCount, mActivity, type);
            }
        });

        // Scroll-driven paging: mLoading stays true until the item count grows beyond
        // mPreviousTotal. Example: the first page brings 10 items, so total 10 > 0 clears mLoading
        // and stores 10. With 6 children visible and the first visible at 0, 10 - 6 = 4 is at most
        // 0 + 5, so the next page is requested and mLoading set again. An empty page never grows
        // the count, so no more requests follow.
        rv_commands.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                // The layout manager is always a LinearLayoutManager set in OnLikes, which the
                // cast on the next line relies on.
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // Load the next page when within 5 items of the end
                if (!mLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + 5)) {
                    // The page sent is whatever pageCount holds now. mLoading is set right after,
                    // so further scroll events wait until the count grows.
                    onCommands(pageCount, mActivity, type);
                    mLoading = true;
                }
            }
        });

        ImageIcon.imageLogo.apply(mActivity, tv_back_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_mike_icon);
        // Paging state is reset before the first request, because these fields outlive earlier
        // dialogs.
        pageCount = 1;
        mPreviousTotal = 0;
        mLoading = true;
        // ll_bottom is shown while the first page loads; onCloseDlg hides it once a reply or
        // failure arrives.
        ll_bottom.setVisibility(View.VISIBLE);
        onCommands(pageCount, mActivity, type);
        // Cancelable, so back or an outside tap closes the likes dialog, unlike the edit sheet
        // from onShowDlg.
        alertDialogBuilder.setView(viewDlg).setCancelable(true);
        eventGallery = alertDialogBuilder.create();
        eventGallery.show();
    }

    /**
     * Requests one page of likes for the post in dfpid and appends it to postComments. The request
     * is asynchronous. Only a reply that belongs to the current list is applied, and pageCount
     * advances only when that page had items.
     */
    public void onCommands(int page, Activity mActivity, String type) {
        try {
            // headerMap and passParaMap come from GlobalData. As interface fields they are static
            // and shared with every other implementer, so passParaMap is cleared before filling.
            // headerMap is not cleared; only its Accesskey entry is overwritten.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("id", dfpid);
            passParaMap.put("type", type);
            passParaMap.put("page", "" + page);
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
            Log.e(TAG, "passParaMap====>>>>" + passParaMap.toString());
            // Captures the list object this request was made for.
            final List<LikeListRes.LikeListDts> reqLikes = postComments;
            ReturnApi.baseUrl(mActivity).doDisFourmLikes(headerMap, passParaMap).enqueue(new Callback<LikeListRes>() {
                @Override
                public void onResponse(Call<LikeListRes> call, Response<LikeListRes> response) {
                    // A refresh or a reopened dialog replaces postComments, so a reply meant for
                    // the old list is dropped here, without touching the loader or the refresh
                    // spinner.
                    if (reqLikes != postComments) {
                        return;
                    }
                    Log.e(TAG, "response code " + response.code());
                    // Items are added only for HTTP 200 with status true and a non-empty listing;
                    // every other outcome leaves the list and pageCount unchanged.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                Log.e(TAG, "getListing----->" + response.body().getListing().size());
                                postComments.addAll(response.body().getListing());
                                if (commandsAdpt != null) {
                                    commandsAdpt.notifyDataSetChanged();
                                }
                                // pageCount moves on only after items arrive, so the next scroll
                                // request asks for the following page; after page 1 loads,
                                // pageCount is 2.
                                pageCount = pageCount + 1;
                            }
                        } else {
                            Log.e(TAG, "Something Problem");
                        }
                    } else {
                        Log.e(TAG, "Something Problem Please Try Again Later");
                    }
                    // Runs for every applied reply, success or not, to hide the loader and stop
                    // the refresh spinner.
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<LikeListRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                    onCloseDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }

    /**
     * Acts on the views of the most recently opened likes dialog, since the fields are reassigned
     * on each open.
     */
    private void onCloseDlg() {
        ll_bottom.setVisibility(View.GONE);
        str_details.setRefreshing(false);
    }

    //-------------------------------------CommandsAdpt--------------------------------------------------------
    public class CommandsAdpt extends RecyclerView.Adapter<CommandsAdpt.MyViewHolder> {

        /**
         * The same list object as postComments when the adapter was created, so appended pages
         * show up through it.
         */
        List<LikeListRes.LikeListDts> comments;
        Activity mActivity;

        public CommandsAdpt(Activity mActivity, List<LikeListRes.LikeListDts> comments) {
            this.comments = comments;
            this.mActivity = mActivity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row uses adpt_likes, showing the avatar, name and unique id of one user who
            // liked the post.
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_likes, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Same five-character rule as the post avatars, but short or null photos show ph_small
            // here.
            if (comments.get(position).getPhoto() != null && comments.get(position).getPhoto().length() > 5) {
                Glide.with(mActivity).load(comments.get(position).getPhoto()).
                        placeholder(R.drawable.ph_small).
                        error(R.drawable.ph_small).into(holder.civ_user_img);
            } else {
                Glide.with(mActivity).load(R.drawable.ph_small).
                        placeholder(R.drawable.ph_small).
                        error(R.drawable.ph_small).into(holder.civ_user_img);
            }
            // Blank names and ids show a dash, which also resets recycled rows.
            if (comments.get(position).getName() != null && !comments.get(position).getName().equals("")) {
                holder.tv_user_name.setText(comments.get(position).getName());
            } else {
                holder.tv_user_name.setText("-");
            }
            if (comments.get(position).getUniqueid() != null && !comments.get(position).getUniqueid().equals("")) {
                holder.tv_unique_id.setText(comments.get(position).getUniqueid());
            } else {
                holder.tv_unique_id.setText("-");
            }
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }


        /**
         * Looks up the three row views once per inflated row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            CircleImageView civ_user_img;
            TextView tv_user_name, tv_unique_id;

            public MyViewHolder(View itemView) {
                super(itemView);
                civ_user_img = (CircleImageView) itemView.findViewById(R.id.civ_user_img);
                tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
                tv_unique_id = (TextView) itemView.findViewById(R.id.tv_unique_id);
            }
        }
    }

    /**
     * Adapter of the likes list currently attached. OnLikes and refresh reassign it, and
     * onCommands checks it for null before notifying.
     */
    CommandsAdpt commandsAdpt;

    /**
     * Builds the long-press bottom sheet for one post. Every argument is captured by the button
     * listeners, so they act on values from the moment of the long press: pin is the state before
     * any toggle, and adapterPos is the position at that time. A pinType of PIN hides edit and
     * delete; any other value, such as ALL, keeps all four actions.
     */
    protected void onDlgEditDelete(Activity mActivity, String selectLang, String dfgid, String dfpid, List<DiscuessFourmPostRes.DiscuessFourmPostDts> comments,
                                   int adapterPos, DisForumGroupSearchAdpt groupAdpt, List<DiscuessFourmPostRes.FileArray> filesArr,
                                   String title, String type, String pin, CardView mView, ImageView iv_pin, String pinType, CardView cv_pdf, String important) {
        BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        View view = mActivity.getLayoutInflater().inflate(R.layout.dlg_edit_delete, null);
        view.findViewById(R.id.cv_bg).setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cv_dlg));
        TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
        TextView tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        TextView tv_pin = (TextView) view.findViewById(R.id.tv_pin);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        if (pinType.equals("PIN")) {
            tv_edit.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }
        // Under AR, the pin text and the edit, delete and cancel labels use the escaped texts.
        // English sets only the pin text and keeps the layout's labels for the rest.
        if (selectLang.equals("AR")) {
            // The pin label offers the opposite of the current state.
            if (pin != null && pin.equals("Y"))
                tv_pin.setText("\u0627\u0644\u063a\u0627\u0621 \u0645\u0646 \u0627\u0644\u0645\u0641\u0636\u0644\u0629");
            else
                tv_pin.setText("\u0627\u0636\u0627\u0641\u0629 \u0644\u0644\u0645\u0641\u0636\u0644\u0629");

            tv_edit.setText("\u062a\u0639\u062f\u064a\u0644");
            tv_delete.setText("\u062d\u0630\u0641");
            tv_cancel.setText("\u0627\u0644\u063a\u0627\u0621");
        } else {
            // As in the AR branch, Y offers removal and any other value, null included, offers
            // adding.
            if (pin != null && pin.equals("Y"))
                tv_pin.setText("Remove favorite");
            else
                tv_pin.setText("Add as favorite");
        }
        // Pin is shown in both modes; only edit and delete depend on pinType.
        tv_pin.setVisibility(View.VISIBLE);
        // Tapping the sheet background only hides the keyboard.
        view.findViewById(R.id.cv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OnKeyboardHide(mActivity, v);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OnKeyboardHide(mActivity, v);
                // Cancel undoes the gray set on long press by restoring the color for the
                // unchanged pin state.
                if ("Y".equals(pin)) {
                    mView.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                    cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                } else {
                    mView.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                    cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                }
                dialog.dismiss();
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OnKeyboardHide(mActivity, v);
                // The editor gets the position through the static adapterPos and the ids through
                // SharedPre, with TAG_REFER_PAGE set to EDIT. The files, title, important flag and
                // type travel as extras. The Serializable cast requires the runtime list to
                // implement Serializable, or it throws ClassCastException.
                DisForumGroupSearchAdpt.adapterPos = adapterPos;
                SharedPre.setDef(mActivity, "TAG_REFER_PAGE", "EDIT");
                SharedPre.setDef(mActivity, "select_dfgid", dfgid);
                SharedPre.setDef(mActivity, "select_dfPid", dfpid);
                mActivity.startActivity(new Intent(mActivity, DFEditCreatePostAct.class)
                        .putExtra("filesArr", (Serializable) filesArr).putExtra("COMMENT", title).putExtra("important", important).putExtra("TYPE", type));
                dialog.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OnKeyboardHide(mActivity, v);
                // Deletion is handed to DFPostDeleteProc along with the list, position, adapter
                // and cards; this sheet does not change the list itself.
                new DFPostDeleteProc(mActivity, dfpid, comments, adapterPos, groupAdpt, mView, cv_pdf).execute();
                dialog.dismiss();
            }
        });
        tv_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OnKeyboardHide(mActivity, v);
                // The card color and pin icon flip at once from the captured pin value, before the
                // server call finishes; a pin of Y turns the cards white and hides the icon. The
                // item's pin field in the list is not changed here.
                if ("Y".equals(pin)) {
                    mView.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                    cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                    iv_pin.setVisibility(View.GONE);
                } else {
                    mView.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                    cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                    iv_pin.setVisibility(View.VISIBLE);
                }
                // AddCountPinProc receives the pin state from before the toggle, together with the
                // list, position and adapter.
                new AddCountPinProc(mActivity, dfpid, comments, adapterPos, groupAdpt, mView, pin, iv_pin).execute();
                dialog.dismiss();
            }
        });
        onShowDlg(mActivity, dialog, view);
    }

    /**
     * Shows a bottom sheet sized to the full display, with a transparent window background and the
     * BottomDialogsAnimation style.
     */
    private void onShowDlg(Activity mActivity, BottomSheetDialog dialog, View view) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes, so only width and height change.
        lp.copyFrom(window.getAttributes());
        // Makes the dialog take up the full screen size
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        lp.width = size.x;
        lp.height = size.y;
        window.setAttributes(lp);
        // Not cancelable, so back presses and outside taps don't close it; only the cancel, edit,
        // delete and pin handlers dismiss it.
        dialog.setCancelable(false);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle("");
        // The animation style is set on the live attributes before show, so it applies when the
        // sheet appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
    }
}
