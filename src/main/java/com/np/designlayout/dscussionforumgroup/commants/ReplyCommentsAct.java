/*
 * Shows one discussion-forum comment with its replies inside a dialog, and lets the user write,
 * edit, delete and like replies. onReplyComments inflates the dialog, wires every listener and
 * asks for page 1 through onReplyCommands. Each response fills the header through doPostMsg and
 * appends rows to replyComments, which CommandsAdpt renders, while a scroll listener asks for
 * later pages. Typing "@" in met_reply_chat starts a Controller search whose results are shown by
 * onAddSearchProgressReply and picked as mentions. The send icon posts a new reply or an edit
 * depending on replyId, and several static strings carry the attachment choice to the request
 * helpers.
 */
package com.np.designlayout.dscussionforumgroup.commants;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import audioRecord.app.main.MainActivity;

import autoLink.AutoLink;

import evneLin.disForum.AddLikeProc;
import evneLin.disForum.AddReplyCommentProc;
import evneLin.disForum.EditDeleteProc;

import com.bumptech.glide.Glide;
import com.ce.mension.edit.MentionEditText;
import com.ce.mension.text.MentionTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.dscussionforumgroup.adpt.DFSearchAdpt;
import com.np.designlayout.dscussionforumgroup.commants.adpt.AddImgCmdRlyAdpt;
import com.np.designlayout.dscussionforumgroup.like.LikeAct;
import com.np.designlayout.mention.edit.User;
import com.np.designlayout.mention.parser.HtmlTagHandler;
import com.np.designlayout.mention.parser.Parser;
import com.np.designlayout.mention.parser.ParserRemove;
import com.np.designlayout.mot.GalleryViewOpt;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.google.GoogleEmojiProvider;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;

import de.hdodenhof.circleimageview.CircleImageView;

import dlg.df.OnEditDeleteDlg;
import dlg.df.OnLikesDF;

import wellelia.audioPlay.AudioPlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pririTix.popupWindow.PopWindowDlg;

import drasaRex.Controller;

import onInterface.OnInterface;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.discuessFourmGroup.DisForumCommentsRes;
import weltaTro.res.discuessFourmGroup.ImgRes;
import weltaTro.res.discuessFourmGroup.MentionSearchRes;
import weltaTro.res.discuessFourmGroup.reply.ReplyListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rv.RVItemClickListener;

import bradaNex.OnWatermark;

/**
 * Passes itself to each Controller it builds for mention searches; onAddSearchProgressReply and
 * onFetchComplete are the overridden callbacks. replyId, replyCommandsId, adapterPos, headerMap,
 * passParaMap, onDlg, getFileName and getFileSize are used here without a declaration in this
 * class, so they come from the superclass chain and are shared with it.
 */
public class ReplyCommentsAct extends LikeAct implements Controller.DFMentionReplySearch {
    private String TAG = "ReplyCommentsAct";
    protected static final int REQUEST_USER_REPLY_APPEND = 8;

    private LinearLayoutManager linearLayoutManager;
    protected Activity mActivityCmt;
    /**
     * Post id and comment id for the open dialog. Both are cleared when a dialog opens, dfpid then
     * takes the caller's value, and both are overwritten from each successful page response; dfcid
     * is what later pages, refresh, the header like and new replies use.
     */
    String dfpid = "", dfcid = "";
    /**
     * Static, so the values outlive one dialog and other classes can read them. selectCmdRly is
     * "REPLY" while the dialog is open and is cleared on back or close; selectImgPdfCmdRly names
     * the composer attachment kind ("IMG", "AUDIO", "PDF" or empty); savePdfCmdRly holds the
     * attached audio or document path and savePdfCmdRlyID the id of an existing document during an
     * edit.
     */
    public static String selectCmdRly = "", selectImgPdfCmdRly = "", savePdfCmdRly = "", savePdfCmdRlyID = "";
    private LinearLayout ll_reply_msg;
    private CircleImageView civ_user_img;
    private TextView tv_user_name, tv_title, tv_date, tv_like, tv_reply, tv_like_count, tv_likes_count_icon,
            tv_verified, tv_author;
    private CardView cv_author, cv_verified;
    /**
     * Recreated on every onReplyComments call; the back icon, the back key and the "Close" button
     * shown for a deleted reply all dismiss whichever dialog is stored here last.
     */
    private AlertDialog replyCommAtDlg;
    private AlertDialog.Builder replyCommAtDlgBuilder;
    private EditText et_chat;
    private Activity mActivity;

    String selectLng = "EN";

    /**
     * Root of the inflated dialog layout; every header and composer view is looked up from it.
     */
    private View replyComm;
    /**
     * Row container currently highlighted in gray as the reply or edit target. Reply and long
     * click move the highlight by whitening the previous container first, and the field is also
     * handed to the add and edit request helpers.
     */
    private View ll_hole_adpt;
    private TextView tv_smile_icon, tv_mike_icon, tv_back_icon, tv_hd_comments;
    private SwipeToRefresh str_details;
    private RecyclerView rv_commands, rv_search_mention_rly;
    private LinearLayout ll_hole, ll_no_da_found, ll_send_msg, ll_like_count, ll_bottom;
    //progress
    private ShimmerFrameLayout sfl_send_msg;
    /**
     * Infinite-scroll state: mLoading blocks new page requests until the row count grows past
     * mPreviousTotal, and pageCount is the next page to ask for.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0;
    int pageCount = 1, totalReplySize = 0;
    private TextView tv_audio_icon, tv_no_da_found, tv_refresh, tv_dept;
    private LinearLayout ll_file, ll_pdf_file;
    private ImageView iv_one, iv_two, iv_three, iv_four, iv_add_pdf_audio, iv_pdf_audio, iv_close, iv_pin;
    /**
     * commandsAdpt renders this dialog's replies; cmdAdpt is the adapter of the calling comment
     * list, passed with commentValue, adptPos and getSubcomments to AddReplyCommentProc when a new
     * reply is sent.
     */
    private CommandsAdpt commandsAdpt;
    private CommentsAct.CommandsAdpt cmdAdpt;
    private List<DisForumCommentsRes.Comment> commentValue;
    List<DisForumCommentsRes.Subcomment> getSubcomments;
    /**
     * Rows shown by CommandsAdpt; onReplyComments and refresh replace it with a new list instead
     * of clearing it, and page responses append to it.
     */
    List<ReplyListRes.Listing> replyComments;
    private int adptPos;
    private RelativeLayout rl_four;
    private TextView tv_file_name, tv_file_size, tv_file_name_com, tv_file_size_com, tv_attach_icon, tv_add_more_img;
    /**
     * Attachments of the header comment as returned by the server, set by doPostMsg and read by
     * the four header image taps.
     */
    private List<ReplyListRes.Filesarr> getFilesArr;
    private FrameLayout fl_more;

    private CardView cv_upload_opt;
    private LinearLayout ll_pdf_file_com, ll_select_img;
    private RecyclerView rv_img;
    private AddImgCmdRlyAdpt addImgCmdRlyAdpt;
    private TextView tv_select_img;
    /**
     * Images chosen in the composer. The same list instance is handed to AddImgCmdRlyAdpt, so
     * adding to it and notifying that adapter updates the strip; a long click on a row replaces
     * both the list and the adapter together.
     */
    private List<ImgRes> addImgCom = new ArrayList<>();

    /**
     * Local like state of the header comment: likeCountTotal is the shown count and likeCountOpt
     * is "Y" when the user likes it, "N" otherwise; the header like click flips both without
     * waiting for the server.
     */
    private int likeCountTotal = 0;
    private String likeCountOpt = "N";

    /**
     * met_reply_chat is the mention-aware composer. At send time its formatted text is parsed into
     * mtv_chat_final with Parser and into mtv_chat_remove with ParserRemove, and the text of
     * mtv_chat_remove is what is checked for emptiness and sent.
     */
    protected MentionEditText met_reply_chat;
    private Parser mTagParser = new Parser();
    private ParserRemove mTagParserRemove = new ParserRemove();
    private MentionTextView mtv_chat_final, mtv_chat_remove;

    private int wordStartCount = 0, afterAtStartCount = 0, wordBeforeCount = 0, wordAtBeforeCount = 0, wordCount = 0, wordAtCount = 0, lastwordLength = 0;
    /**
     * "OPTION" until the first search starts; every search sets "ADD_REMOVE_DATA", which selects
     * the deletion rule used when a mention is picked.
     */
    String lastTimeInsert = "OPTION";
    private Controller controller;
    private DFSearchAdpt dfSearchAdpt;
    /**
     * Latest mention search results, replaced with each result set, so a tapped position indexes
     * the most recent list handed to dfSearchAdpt.
     */
    private List<User> listings = new ArrayList<>();

    EmojiPopup emojiPopup;
    /**
     * Static flag set to 1 just before the recorder activity is started from the composer's audio
     * icon.
     */
    protected static int viewOpt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds and shows the reply dialog for one comment. The header first shows the caller's
     * values, which doPostMsg later replaces with the server's copy. Type "NOTIFICATION" makes
     * back also finish mActivityCmt, so that field must be set for that type, and type "NORMAL"
     * opens the keyboard automatically. Each call resets paging, reply target and edit state and
     * inflates a fresh view, so rows from a previous dialog are not carried over.
     */
    protected void onReplyComments(Activity activity, String dfpId, String user_photo, String user_name,
                                   String user_msg, String user_time, String total_like, String user_like, String verified, String author, String type,
                                   List<DisForumCommentsRes.Comment> commentValue, int adptPos,
                                   CommentsAct.CommandsAdpt cmdAdpt, List<DisForumCommentsRes.Subcomment> getSubcomments) {
        selectCmdRly = "REPLY";
        this.dfpid = "";
        this.dfcid = "";
        this.replyId = "";
        this.replyCommandsId = "";
        // 5555 marks that no row is being edited; reply clicks and refresh restore it, and the
        // edit menu replaces it with the row position.
        this.adapterPos = 5555;
        this.mActivity = activity;
        this.commentValue = commentValue;
        this.adptPos = adptPos;
        this.cmdAdpt = cmdAdpt;
        this.getSubcomments = getSubcomments;
        // A new list instance, not a cleared one: onReplyCommands compares the list it started
        // with against this field and drops responses for a list that has since been replaced.
        replyComments = new ArrayList<>();
        pageCount = 1;
        mLoading = true;
        mPreviousTotal = 0;
        // The first page request passes this post id in its dfcid parameter; the comment's own id
        // only becomes known from that response.
        this.dfpid = dfpId;
        replyCommAtDlgBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        replyComm = LayoutInflater.from(mActivity).inflate(R.layout.dlg_reply_camments, null);

        ImageView iv_wm = replyComm.findViewById(R.id.iv_wm);
        new OnWatermark(mActivity, iv_wm);

        ll_reply_msg = replyComm.findViewById(R.id.ll_reply_msg);
        ll_like_count = replyComm.findViewById(R.id.ll_like_count);
        civ_user_img = replyComm.findViewById(R.id.civ_user_img);
        tv_user_name = replyComm.findViewById(R.id.tv_user_name);
        tv_title = replyComm.findViewById(R.id.tv_title);
        tv_date = replyComm.findViewById(R.id.tv_date);
        tv_like = replyComm.findViewById(R.id.tv_like);
        tv_reply = replyComm.findViewById(R.id.tv_reply);
        tv_like_count = replyComm.findViewById(R.id.tv_like_count);
        tv_likes_count_icon = replyComm.findViewById(R.id.tv_likes_count_icon);

        cv_author = replyComm.findViewById(R.id.cv_author);
        cv_verified = replyComm.findViewById(R.id.cv_verified);
        tv_author = replyComm.findViewById(R.id.tv_author);
        tv_verified = replyComm.findViewById(R.id.tv_verified);
        tv_author = replyComm.findViewById(R.id.tv_author);

        met_reply_chat = replyComm.findViewById(R.id.met_reply_chat);
        mtv_chat_final = replyComm.findViewById(R.id.mtv_chat_final);
        mtv_chat_remove = replyComm.findViewById(R.id.mtv_chat_remove);
        rv_search_mention_rly = replyComm.findViewById(R.id.rv_search_mention_rly);

        tv_dept = replyComm.findViewById(R.id.tv_dept);
        ll_no_da_found = replyComm.findViewById(R.id.ll_no_da_found);
        tv_no_da_found = replyComm.findViewById(R.id.tv_no_da_found);
        tv_refresh = replyComm.findViewById(R.id.tv_refresh);
        tv_audio_icon = replyComm.findViewById(R.id.tv_audio_icon);
        ll_file = replyComm.findViewById(R.id.ll_file);
        ll_pdf_file = replyComm.findViewById(R.id.ll_pdf_file);
        iv_one = replyComm.findViewById(R.id.iv_one);
        iv_two = replyComm.findViewById(R.id.iv_two);
        iv_three = replyComm.findViewById(R.id.iv_three);
        iv_four = replyComm.findViewById(R.id.iv_four);
        iv_pin = replyComm.findViewById(R.id.iv_pin);
        iv_add_pdf_audio = replyComm.findViewById(R.id.iv_add_pdf_audio);
        iv_pdf_audio = replyComm.findViewById(R.id.iv_pdf_audio);
        rl_four = replyComm.findViewById(R.id.rl_four);
        tv_file_name = replyComm.findViewById(R.id.tv_file_name);
        tv_file_size = replyComm.findViewById(R.id.tv_file_size);
        rl_four = replyComm.findViewById(R.id.rl_four);
        fl_more = replyComm.findViewById(R.id.fl_more);
        tv_add_more_img = replyComm.findViewById(R.id.tv_add_more_img);
        // The header's attachment panels stay hidden until doPostMsg finds files in the server's
        // comment.
        ll_pdf_file.setVisibility(View.GONE);
        ll_file.setVisibility(View.GONE);
        iv_one.setVisibility(View.GONE);
        iv_two.setVisibility(View.GONE);
        iv_three.setVisibility(View.GONE);
        rl_four.setVisibility(View.GONE);

        cv_upload_opt = replyComm.findViewById(R.id.cv_upload_opt);
        iv_close = replyComm.findViewById(R.id.iv_close);
        ll_pdf_file_com = replyComm.findViewById(R.id.ll_pdf_file_com);
        ll_select_img = replyComm.findViewById(R.id.ll_select_img);
        tv_file_name_com = replyComm.findViewById(R.id.tv_file_name_com);
        tv_file_size_com = replyComm.findViewById(R.id.tv_file_size_com);
        tv_select_img = replyComm.findViewById(R.id.tv_select_img);
        tv_attach_icon = replyComm.findViewById(R.id.tv_attach_icon);
        rv_img = replyComm.findViewById(R.id.rv_img);
        // The composer attachment card stays hidden until an image, document or recording is
        // chosen, while the audio icon stays visible.
        cv_upload_opt.setVisibility(View.GONE);
        tv_audio_icon.setVisibility(View.VISIBLE);

        //  added img
        rv_img.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        addImgCom = new ArrayList<>();
        addImgCmdRlyAdpt = new AddImgCmdRlyAdpt(mActivity, addImgCom, tv_attach_icon, cv_upload_opt, ll_select_img);
        rv_img.setAdapter(addImgCmdRlyAdpt);
        rv_search_mention_rly.setLayoutManager(new LinearLayoutManager(mActivity));
        // Mention results start empty and are filled through AddSearch when a search returns.
        dfSearchAdpt = new DFSearchAdpt(mActivity, "EN", new ArrayList<>());
        rv_search_mention_rly.setAdapter(dfSearchAdpt);
        if (type.equals("NOTIFICATION")) {
            ll_reply_msg.setVisibility(View.GONE);
        }

        if (selectLng.equals("AR")) {
            tv_author.setText("الكاتب");
            tv_verified.setText("المختص");
        }

        // Photo strings of five characters or fewer are treated as missing and the placeholder
        // drawable is loaded instead; the placeholder also shows while loading and on error.
        if (user_photo != null && user_photo.length() > 5) {
            Glide.with(mActivity).load(user_photo).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(civ_user_img);
        } else {
            Glide.with(mActivity).load(R.drawable.ph_small).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(civ_user_img);
        }
        if (user_name != null && !user_name.equals("")) {
            tv_user_name.setText(user_name);
        } else {
            tv_user_name.setText("-");
        }
        // Html.fromHtml folds raw newlines into spaces, so each "\n" becomes "<br>" first to keep
        // line breaks; missing text shows "-".
        if (user_msg != null && !user_msg.equals("")) {
            tv_title.setText(Html.fromHtml(user_msg.replace("\n", "<br>")));
        } else {
            tv_title.setText("-");
        }
        if (user_time != null && !user_time.equals("")) {
            tv_date.setText(user_time);
        } else {
            tv_date.setText("-");
        }

        if (verified != null && verified.equals("Y")) {
            cv_verified.setVisibility(View.VISIBLE);
        } else {
            cv_verified.setVisibility(View.GONE);
        }

        if (author != null && author.equals("Y")) {
            cv_author.setVisibility(View.VISIBLE);
        } else {
            cv_author.setVisibility(View.GONE);

        }
        // parseLikes turns null or non-numeric text into 0, so "12" gives 12 and "" gives 0; the
        // count label below is shown only for a non-empty value other than "0".
        likeCountTotal = parseLikes(total_like);
        if (total_like != null && !total_like.equals("") && !total_like.equals("0")) {
            tv_like_count.setText(total_like);
            tv_like_count.setVisibility(View.VISIBLE);
            tv_likes_count_icon.setVisibility(View.VISIBLE);
        } else {
            tv_like_count.setText("0");
            tv_like_count.setVisibility(View.GONE);
            tv_likes_count_icon.setVisibility(View.GONE);
        }

        // Writing "1".equals(user_like) keeps a null value from throwing and treats it as not
        // liked.
        likeCountOpt = "1".equals(user_like) ? "Y" : "N";
        if (user_like != null && user_like.equals("1")) {
            tv_like.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tv_like.setTypeface(tv_like.getTypeface(), Typeface.BOLD);
        } else {
            tv_like.setTextColor(mActivity.getResources().getColor(R.color.black_color));
            tv_like.setTypeface(tv_like.getTypeface(), Typeface.NORMAL);
        }

        //View Icon
        ImageIcon.imageLogoDisFourm.apply(mActivity, tv_likes_count_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_attach_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_audio_icon);
        ll_reply_msg.setVisibility(View.VISIBLE);
        tv_back_icon = replyComm.findViewById(R.id.tv_back_icon);
        tv_hd_comments = replyComm.findViewById(R.id.tv_hd_comments);
        et_chat = replyComm.findViewById(R.id.et_chat);
        tv_smile_icon = replyComm.findViewById(R.id.tv_smile_icon);
        tv_mike_icon = replyComm.findViewById(R.id.tv_mike_icon);
        str_details = replyComm.findViewById(R.id.str_details);
        rv_commands = replyComm.findViewById(R.id.rv_commands);
        ll_hole = replyComm.findViewById(R.id.ll_hole);
        ll_send_msg = replyComm.findViewById(R.id.ll_send_msg);
        ll_bottom = replyComm.findViewById(R.id.ll_bottom);
        sfl_send_msg = replyComm.findViewById(R.id.sfl_send_msg);

        // The language in the "select_lang" preference decides the labels and selectLng, which the
        // row holders read when they are created; Arabic also turns the send icon by 180 degrees.
        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
            tv_hd_comments.setText("مشاركات");
            et_chat.setHint("كتابة الرد");
            met_reply_chat.setHint("كتابة الرد");
            tv_like.setText("إعجاب");
            tv_reply.setText("الرد");
            selectLng = "AR";
            tv_verified.setText("المختص");
            tv_author.setText("الكاتب");
            tv_mike_icon.setRotation(180);
        } else {
            selectLng = "EN";
            tv_hd_comments.setText("Replies");
            tv_verified.setText("Expert");
            et_chat.setHint("Write a Reply");
            met_reply_chat.setHint("Write a Reply");
        }
        AutoLink autoLink = new AutoLink(tv_title);
        AutoLink autoLinkEt = new AutoLink(et_chat, "NO");
        // The two hidden mention views get a LinkMovementMethod for their link spans and one
        // parser each: Parser for the final text, ParserRemove for the text that is sent.
        mtv_chat_final.setMovementMethod(new LinkMovementMethod());
        mtv_chat_final.setParserConverter(mTagParser);
        mtv_chat_remove.setMovementMethod(new LinkMovementMethod());
        mtv_chat_remove.setParserConverter(mTagParserRemove);
        // Drives the mention search; onTextChanged receives the new text with start i, replaced
        // length i1 and inserted count i2.
        met_reply_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A single inserted character updates only the "At" positions. The query is
                // everything after the last "@", spaces included: "hi @ra" gives query "ra" and
                // lastwordLength 2, while "hi @ra x" would search for "ra x".
                if (i2 == 1 && !TextUtils.isEmpty(charSequence)) {
                    afterAtStartCount = i;
                    wordAtCount = i2;
                    wordAtBeforeCount = i1;
                    try {
                        // The text up to the end of the last multi-character change must be
                        // non-empty; when it is empty only text that starts with "@" searches. An
                        // end past the current length makes substring throw, and the catch below
                        // logs it.
                        if (charSequence.toString().contains("@") && !charSequence.toString().substring(0, (wordStartCount + wordCount)).equals("")) {
                            String lastWord = charSequence.toString().substring(charSequence.toString().lastIndexOf("@") + 1);
                            lastwordLength = lastWord.length();
                            rv_search_mention_rly.setVisibility(View.VISIBLE);
                            String searchText = (lastWord);
                            lastTimeInsert = "ADD_REMOVE_DATA";
                            // A new Controller is built per keystroke with this instance and the
                            // group id from "select_dfgid"; lastTimeInsert is set first so the
                            // later pick deletes the typed query.
                            controller = new Controller(mActivity, ReplyCommentsAct.this, "");
                            controller.addSearchReply(SharedPre.getDef(mActivity, "select_dfgid"), searchText);
                        } else if (charSequence.toString().contains("@") && charSequence.toString().startsWith("@")) {
                            String lastWord = charSequence.toString().substring(charSequence.toString().lastIndexOf("@") + 1);
                            lastwordLength = lastWord.length();
                            Log.e(TAG, "lastwordLength====" + lastwordLength);
                            rv_search_mention_rly.setVisibility(View.VISIBLE);
                            String searchText = (lastWord);
                            lastTimeInsert = "ADD_REMOVE_DATA";
                            controller = new Controller(mActivity, ReplyCommentsAct.this, "");
                            controller.addSearchReply(SharedPre.getDef(mActivity, "select_dfgid"), searchText);
                        } else {
                            rv_search_mention_rly.setVisibility(View.GONE);
                        }
                    } catch (StringIndexOutOfBoundsException | NullPointerException stringIndexOutOfBoundsException) {
                        // Thrown substring or search failures are only logged, so that keystroke
                        // simply starts no search.
                        Log.e(TAG, "StringIndexOutOfBoundsException VALUE===" + stringIndexOutOfBoundsException.getMessage());
                    } catch (Exception exception) {
                        Log.e(TAG, "Exception VALUE===" + exception.getMessage());
                    }
                } else {
                    // Deletions, pastes and other changes hide the results first and record every
                    // position, then search again when an "@" is still present and the text up to
                    // the change is non-empty, so deleting back into a mention refreshes the
                    // results.
                    rv_search_mention_rly.setVisibility(View.GONE);
                    afterAtStartCount = i;
                    wordStartCount = i;
                    wordBeforeCount = i1;
                    wordAtBeforeCount = i1;
                    wordCount = i2;
                    wordAtCount = i2;

                    if (charSequence.toString().contains("@") && !charSequence.toString().substring(0, (wordStartCount + wordCount)).equals("")) {
                        String lastWord = charSequence.toString().substring(charSequence.toString().lastIndexOf("@") + 1);
                        lastwordLength = lastWord.length();
                        rv_search_mention_rly.setVisibility(View.VISIBLE);
                        String searchText = (lastWord);
                        lastTimeInsert = "ADD_REMOVE_DATA";
                        controller = new Controller(mActivity, ReplyCommentsAct.this, "");
                        controller.addSearchReply(SharedPre.getDef(mActivity, "select_dfgid"), searchText);
                    } else {
                        Log.e(TAG, "lastWord==ELSE===" + charSequence.toString());
                    }
                }

                // The send icon turns dark blue while the composer has text and gray when it is
                // empty.
                if (charSequence.length() > 0) {
                    if (!charSequence.toString().isEmpty()) {
                        tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.dark_blue));
                    } else {
                        tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.gray));
                    }
                } else {
                    tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //Comments
        rv_commands.setLayoutManager(linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The layout manager set just above is kept in a field because the emoji popup's
        // keyboard-open listener scrolls it to the top; the adapter holds the same list that
        // responses append to, so notifying it shows new rows.
        commandsAdpt = new CommandsAdpt(replyComments);
        rv_commands.setAdapter(commandsAdpt);

        // Back from a notification-opened dialog dismisses it, finishes mActivityCmt and starts
        // HomeNewAct only when HomeNewAct.mActivityBackOpt is null; from other entries it only
        // dismisses. Both paths clear selectCmdRly.
        tv_back_icon.setOnClickListener(view -> {
            selectCmdRly = "";
            if (type.equals("NOTIFICATION")) {
                replyCommAtDlg.dismiss();
                mActivityCmt.finish();
                if (HomeNewAct.mActivityBackOpt == null) {
                    startActivity(new Intent(mActivity, HomeNewAct.class));
                }
            } else {
                replyCommAtDlg.dismiss();
            }
        });

        // Opens onDlg with "FIRST_TIME_DATA", handing it the composer views together with the
        // addImgCom list and its adapter.
        tv_attach_icon.setOnClickListener(view -> {
            onDlg(mActivity, selectLng, tv_attach_icon, 11, ll_pdf_file_com, ll_select_img, cv_upload_opt,
                    addImgCom, addImgCmdRlyAdpt, tv_file_name_com, tv_file_size_com, et_chat, "FIRST_TIME_DATA");
        });

        // HtmlTagHandler's static counter and buffers are cleared and viewOpt is set to 1 before
        // the recorder activity starts; onReplyAudioPath reads a recorded path from the
        // "file_path" preference.
        tv_audio_icon.setOnClickListener(view -> {

            new OnKeyboardHide(mActivity, view);
            HtmlTagHandler.intValue = 0;
            HtmlTagHandler.sbId = new StringBuilder();
            HtmlTagHandler.sbType = new StringBuilder();

            new OnKeyboardHide(mActivity, view);
            viewOpt = 1;
            startActivity(new Intent(mActivity, MainActivity.class));
        });

        // Closing the attachment card clears the static attachment choice and shows the attach
        // icon again; an empty et_chat is filled with a run of spaces, so it is no longer empty
        // afterwards.
        iv_close.setOnClickListener(view -> {
            if (et_chat.getText().toString().equals("") && et_chat.getText().toString().isEmpty()) {
                et_chat.setText("                ");
            }
            selectCmdRly = "";
            savePdfCmdRly = "";
            selectImgPdfCmdRly = "";
            cv_upload_opt.setVisibility(View.GONE);
            tv_attach_icon.setVisibility(View.VISIBLE);
        });

        // Marks the attachment kind as "IMG" and reopens onDlg with "ADD_ANOTHER_IMG" and the same
        // list and adapter.
        tv_select_img.setOnClickListener(view -> {
            selectImgPdfCmdRly = "IMG";

            if (et_chat.getText().toString().equals("") && et_chat.getText().toString().isEmpty()) {
                et_chat.setText("                ");
            }
            onDlg(mActivity, selectLng, tv_attach_icon, 11, ll_pdf_file_com, ll_select_img, cv_upload_opt,
                    addImgCom, addImgCmdRlyAdpt, tv_file_name_com, tv_file_size_com, et_chat, "ADD_ANOTHER_IMG");
        });

        // Opens the likers of the post dfpId with type "P"; the rows use type "C" with a reply id.
        ll_like_count.setOnClickListener(view -> {
            new OnLikesDF(mActivity, dfpId, "P");
        });

        // The emoji provider is destroyed and installed again on each open, and it must be
        // installed before setUpEmojiPopup builds the popup; that method also needs ll_hole,
        // met_reply_chat and linearLayoutManager, which are set above.
        EmojiManager.destroy();
        EmojiManager.install(new GoogleEmojiProvider());
        setUpEmojiPopup();
        tv_smile_icon.setOnClickListener(v -> emojiPopup.toggle());
        // Send. HtmlTagHandler's static counter and id and type buffers are cleared, then both
        // hidden mention views are filled from the composer's formatted text, and the buffers are
        // saved right after, so "TAG_USER_MENTION" and "TAG_USER_MENTION_TYPE" hold only what was
        // gathered for this message.
        tv_mike_icon.setOnClickListener(view -> {

            new OnKeyboardHide(mActivity, view);
            new OnKeyboardHide(mActivity, et_chat);

            HtmlTagHandler.intValue = 0;
            HtmlTagHandler.sbId = new StringBuilder();
            HtmlTagHandler.sbType = new StringBuilder();

            CharSequence text = met_reply_chat.getFormatCharSequence();
            mtv_chat_final.setText(text.toString());
            mtv_chat_remove.setText(text.toString());

            SharedPre.setDef(mActivity, "TAG_USER_MENTION", HtmlTagHandler.sbId.toString());
            SharedPre.setDef(mActivity, "TAG_USER_MENTION_TYPE", HtmlTagHandler.sbType.toString());

            // Nothing is sent when the parsed text is empty; the attachment card is hidden before
            // either request starts.
            if (!mtv_chat_remove.getText().toString().equals("") && !mtv_chat_remove.getText().toString().isEmpty()) {
                cv_upload_opt.setVisibility(View.GONE);
                tv_attach_icon.setVisibility(View.VISIBLE);
                // A non-empty replyId means the edit menu chose a row, so the text, attachment
                // choice and adapterPos go to EditDeleteProc as an edit. Otherwise
                // AddReplyCommentProc posts a new reply under dfpid and dfcid, with
                // replyCommandsId holding the row whose Reply was tapped, or empty when none was.
                if (!replyId.equals("")) {
                    //Edit
                    new EditDeleteProc(mActivity, replyId, replyComments, adapterPos, et_chat, commandsAdpt,
                            "EDIT", ll_hole_adpt, selectImgPdfCmdRly, savePdfCmdRly, addImgCom, cv_upload_opt,
                            tv_attach_icon, savePdfCmdRlyID, "", met_reply_chat, mtv_chat_remove, mtv_chat_remove.getText().toString()).execute();
                } else {
                    //Msg
                    new AddReplyCommentProc(mActivity, dfpid, this.dfcid, et_chat.getText().toString(), replyCommandsId,
                            sfl_send_msg, ll_send_msg, et_chat, replyComments, commandsAdpt, ll_hole_adpt,
                            commentValue, adptPos, cmdAdpt, getSubcomments, selectImgPdfCmdRly, savePdfCmdRly, addImgCom,
                            cv_upload_opt, met_reply_chat, mtv_chat_remove, mtv_chat_remove.getText().toString()).execute();
                }
            } else {
                Log.e(TAG, "Enter Comments");
            }
        });
        // Pull-to-refresh swaps in a new list and adapter, which makes onReplyCommands drop
        // answers to any request started before. The reply and edit targets are cleared, and page
        // 1 is asked for with the dfcid learned from earlier responses rather than the post id
        // used by the first load.
        str_details.setOnRefreshListener(() -> {
            str_details.setRefreshing(true);
            mPreviousTotal = 0;
            mLoading = true;
            replyComments = new ArrayList<>();
            rv_commands.setAdapter(commandsAdpt = new CommandsAdpt(replyComments));
            pageCount = 1;
            replyId = "";
            adapterPos = 5555;
            replyCommandsId = "";
            onReplyCommands(1, this.dfcid);
        });

        // Loads further pages while scrolling. Example: 20 rows, 8 visible and first visible 7
        // give 20 − 8 = 12 ≤ 7 + 5, so the next page is requested once mLoading is false.
        rv_commands.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // mLoading becomes false only when the row count grows past the last total seen,
                // so a page that brings no rows leaves it true and no further page is asked for.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // mLoading is set even when pageCount is still 1 and nothing is requested, so
                // loading resumes only after the row count grows.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItems + 5)) {
                    mLoading = true;
                    // Page 1 is requested by the dialog itself. Until a page has brought rows,
                    // the rows shown are the user's own new replies, and asking for page 1 again
                    // would list them twice.
                    if (pageCount > 1) {
                        onReplyCommands(pageCount, ReplyCommentsAct.this.dfcid);
                    }
                }
            }
        });

        //View Icon
        ImageIcon.imageLogo.apply(mActivity, tv_back_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_mike_icon);

        // Plain composer: same send-icon colouring, and Linkify.ALL adds link spans to the text
        // after every change.
        et_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    if (!charSequence.toString().isEmpty()) {
                        tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.dark_blue));
                    } else {
                        tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.gray));
                    }
                } else {
                    tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Linkify.addLinks(editable, Linkify.ALL);
            }
        });

        // Header like: the local count and style flip at once and AddLikeProc sends the toggle for
        // dfcid. Example: liked with 3 becomes unliked with 2; not liked with 0 becomes liked with
        // 1; unliking at 0 stays at 0.
        tv_like.setOnClickListener(view1 -> {
            if (likeCountOpt.equals("Y")) {
                likeCountOpt = "N";
                if (likeCountTotal > 0) {
                    likeCountTotal = likeCountTotal - 1;
                } else {
                    likeCountTotal = 0;
                }
                tv_like.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                tv_like.setTypeface(null, Typeface.NORMAL);
            } else {
                likeCountOpt = "Y";
                if (likeCountTotal > 0) {
                    likeCountTotal = likeCountTotal + 1;
                } else {
                    likeCountTotal = 1;
                }
                tv_like.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                tv_like.setTypeface(tv_like.getTypeface(), Typeface.BOLD);
            }
            // The count text and ll_like_count follow the new value, and 0 hides ll_like_count.
            tv_like_count.setText("" + likeCountTotal);
            if (likeCountTotal > 0) {
                ll_like_count.setVisibility(View.VISIBLE);
            } else {
                ll_like_count.setVisibility(View.GONE);
            }
            new AddLikeProc(mActivity, this.dfcid, "C").execute();
        });

        // Reply on the header focuses the plain composer and asks for the soft keyboard 300 ms
        // later through a Handler on the current thread's looper.
        tv_reply.setOnClickListener(view1 -> {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    et_chat.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_chat, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 300);

        });

        // Header images open the gallery at slots 0 to 3 of getFilesArr, which doPostMsg fills
        // only when the comment has files.
        iv_one.setOnClickListener(view1 -> {
            new GalleryViewOpt(mActivity, 0, getFilesArr, 0);
        });
        iv_two.setOnClickListener(view1 -> {
            new GalleryViewOpt(mActivity, 1, getFilesArr, 0);
        });
        iv_three.setOnClickListener(view1 -> {
            new GalleryViewOpt(mActivity, 2, getFilesArr, 0);
        });
        iv_four.setOnClickListener(view1 -> {
            new GalleryViewOpt(mActivity, 3, getFilesArr, 0);
        });
        // The header attachment plays with AudioPlay when doPostMsg marked it "AUDIO"; otherwise
        // DocAct is started. Both paths first store its name and path under "view_pdf_name" and
        // "view_pdf".
        ll_pdf_file.setOnClickListener(view1 -> {
            if (pdfAudio.equals("AUDIO")) {
                SharedPre.setDef(mActivity, "view_pdf_name", tv_file_name.getText().toString());
                SharedPre.setDef(mActivity, "view_pdf", pdfPath);
                new AudioPlay(mActivity, pdfPath, 1);
            } else {
                SharedPre.setDef(mActivity, "view_pdf_name", tv_file_name.getText().toString());
                SharedPre.setDef(mActivity, "view_pdf", pdfPath);
                mActivity.startActivity(new Intent(mActivity, DocAct.class));
            }
        });

        //Dlg Keypad Open Automatically
        if (type.equals("NORMAL")) {
            // Entry type "NORMAL" opens the keyboard on the plain composer 800 ms after setup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    et_chat.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_chat, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 800);
        }

        // replyComments was replaced by an empty list above, so the else branch runs: it shows
        // ll_bottom, which onCloseDlg hides again when the request ends; both branches ask for
        // page 1 with the post id.
        if (replyComments.size() > 0) {
            pageCount = 1;
            onReplyCommands(1, dfpid);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            onReplyCommands(1, dfpid);
        }

        // The dialog is created only after every view and listener is wired; requestWindowFeature
        // runs before show, and the soft input mode keeps the keyboard visible with the dialog.
        replyCommAtDlgBuilder.setView(replyComm).setCancelable(true);
        replyCommAtDlg = replyCommAtDlgBuilder.create();
        replyCommAtDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        replyCommAtDlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        replyCommAtDlg.show();

        // The back key is handled on ACTION_DOWN only and returns true to consume it, following
        // the same rules as the back icon; other keys return false and keep their default
        // handling.
        replyCommAtDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    selectCmdRly = "";
                    if (type.equals("NOTIFICATION")) {
                        replyCommAtDlg.dismiss();
                        mActivityCmt.finish();
                        if (HomeNewAct.mActivityBackOpt == null) {
                            startActivity(new Intent(mActivity, HomeNewAct.class));
                        }
                    } else {
                        replyCommAtDlg.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * State of the header's single file panel, set by doPostMsg and read by its tap: pdfPath is
     * the file value and pdfAudio is "AUDIO" or "PDF", "AUDIO" until a response says otherwise.
     */
    String pdfPath = "", pdfAudio = "AUDIO";

    /**
     * Puts a recording into the composer. It acts only when the "file_path" preference holds a
     * non-empty path and takes the path from there; savePdfCmdRly and "AUDIO" then make the next
     * send attach it.
     */
    protected void onReplyAudioPath(Activity mActivity, String filePath) {
        if (SharedPre.getDef(mActivity, "file_path") != null && !SharedPre.getDef(mActivity, "file_path").equals("")) {

            String path = SharedPre.getDef(mActivity, "file_path");
            Glide.with(mActivity).load(R.drawable.ic_audio).into(iv_add_pdf_audio);

            File file = new File(path);
            Uri returnUri = Uri.fromFile(file);

            savePdfCmdRly = path;
            selectImgPdfCmdRly = "AUDIO";
            // The name comes from getFileName on a file Uri; any thrown failure shows "Audio"
            // instead.
            try {
                tv_file_name_com.setText(getFileName(returnUri));
            } catch (NullPointerException | NumberFormatException nullPointerException) {
                tv_file_name_com.setText("Audio");
            } catch (Exception exception) {
                tv_file_name_com.setText("Audio");
            }

            // File.length returns 0 for a missing file, so the label then shows getFileSize of 0;
            // any thrown failure shows "0 B".
            try {
                int size = (int) new File(path.toString()).length();
                tv_file_size_com.setText("" + getFileSize(Long.valueOf(size)));
            } catch (NullPointerException | NumberFormatException nullPointerException) {
                tv_file_size_com.setText("0 B");
            } catch (Exception exception) {
                tv_file_size_com.setText("0 B");
            }

            // The composer card opens on its file section and the attach icon hides until the card
            // is closed.
            cv_upload_opt.setVisibility(View.VISIBLE);
            ll_pdf_file_com.setVisibility(View.VISIBLE);
            tv_attach_icon.setVisibility(View.GONE);
        }
    }

    // Loads one page of replies for the given comment
    public void onReplyCommands(int page, String dfcid) {
        // headerMap and passParaMap belong to the superclass; passParaMap is cleared first so keys
        // from an earlier request do not carry into this one. "dfrid" sends the reply id stored
        // under "TAG_SELECTED_DFRID", the same id the adapter highlights.
        try {

            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

            passParaMap.clear();
            passParaMap.put("dfcid", dfcid);
            passParaMap.put("page", "" + page);
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
            passParaMap.put("dfrid", SharedPre.getDef(mActivity, "TAG_SELECTED_DFRID"));

            Log.e(TAG, "passParaMap====>>>>" + passParaMap.toString());
            Call<ReplyListRes> call = ReturnApi.baseUrl(mActivity).doDisFourmReplyComments(headerMap, passParaMap);
            // The list in use when the request starts. A refresh or a new onReplyComments replaces
            // replyComments, and the identity check in onResponse then drops this late answer so
            // old rows are not added to the new list.
            final List<ReplyListRes.Listing> reqReplies = replyComments;
            call.enqueue(new Callback<ReplyListRes>() {
                @Override
                public void onResponse(Call<ReplyListRes> call, Response<ReplyListRes> response) {
                    if (reqReplies != replyComments) {
                        return;
                    }
                    // Every kept response ends the refresh spinner and hides ll_bottom through
                    // onCloseDlg, even when the status check fails.
                    onCloseDlg();
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                            // The header is rebuilt from the server only when both post and
                            // comment are present.
                            if (response.body().getPost() != null && response.body().getComment() != null) {
                                doPostMsg(response.body().getComment());
                            }

                            // The server's comment id and post id replace the fields, so later
                            // pages, refresh, likes and new replies use them.
                            if (response.body().getComment() != null && response.body().getComment().getId() != null) {
                                ReplyCommentsAct.this.dfcid = response.body().getComment().getId();
                                Log.e(TAG, "dfcid===12345678910=" + ReplyCommentsAct.this.dfcid);
                            }

                            if (response.body().getPost() != null && response.body().getPost().getDfpid() != null) {
                                dfpid = response.body().getPost().getDfpid();
                                Log.e(TAG, "dfpid===12345678910=" + dfpid);
                            }

                            // Rows are appended, not replaced. On the first page the list scrolls
                            // to keypos: "7" scrolls to row 7, while a null or non-numeric keypos
                            // scrolls to 0.
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {

                                replyComments.addAll(response.body().getListing());
                                totalReplySize = response.body().getListing().size();
                                if (pageCount == 1) {
                                    try {
                                        rv_commands.smoothScrollToPosition(Integer.parseInt(response.body().getKeypos()));
                                    } catch (NumberFormatException | NullPointerException numberFormatException) {
                                        rv_commands.smoothScrollToPosition(0);
                                    } catch (Exception exception) {
                                        rv_commands.smoothScrollToPosition(0);
                                    }

                                }
                                if (commandsAdpt != null) {
                                    commandsAdpt.notifyDataSetChanged();
                                }
                                // pageCount advances only after a page that brought rows.
                                pageCount++;
                            }

                        } else if (response.body().getStatus() != null && response.body().getStatus().equals("delete")) {
                            // Status "delete" on the first page replaces the dialog content with a
                            // message and a Close button that dismisses it; the Arabic path keeps
                            // the layout's text when no Arabic message is given.
                            if (pageCount == 1) {
                                ll_no_da_found.setVisibility(View.VISIBLE);
                                if (selectLng.equals("AR")) {

                                    if (response.body().getMessagearabic() != null && !response.body().getMessagearabic().equals("")) {
                                        tv_no_da_found.setText(response.body().getMessagearabic());
                                    }
                                    tv_refresh.setText("Close");
                                } else {
                                    if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                        tv_no_da_found.setText(response.body().getMessage());
                                    } else {
                                        tv_no_da_found.setText("User Delete this Reply");
                                    }
                                    tv_refresh.setText("Close");
                                }
                                tv_refresh.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        replyCommAtDlg.dismiss();
                                    }
                                });
                                // onCloseDlg shows the header, so it runs before the header and
                                // composer are hidden, keeping them hidden.
                                onCloseDlg();
                                ll_reply_msg.setVisibility(View.GONE);
                                ll_send_msg.setVisibility(View.GONE);
                            }
                        } else {
                            Log.e(TAG, "Something Problem");
                        }
                    } else {
                        onCloseDlg();
                        Log.e(TAG, "Something Problem Please Try Again Later");
                    }
                }

                @Override
                public void onFailure(Call<ReplyListRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                    onCloseDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException numberFormatException) {
            // Only exceptions thrown while building and queueing the call land here; exceptions
            // inside the callbacks are not caught by this try.
            Log.e(TAG, "NumberFormatException " + numberFormatException.getMessage());
        } catch (Exception exception) {
            Log.e(TAG, "Exception " + exception.getMessage());
        }
    }

    /**
     * Replaces the header with the server's copy of the comment: photo, name, department, date,
     * text, likes, badges and attachments. Each file toggles both panels, so the last file decides
     * which stays visible: [image, image, pdf] fills image slots one and two yet ends with the
     * file panel shown. Image slots follow the file's index in the whole list, so [pdf, image]
     * puts the image into slot two.
     */
    private void doPostMsg(ReplyListRes.Comment model) {
        if (model.getPhoto() != null && model.getPhoto().length() > 5) {
            Glide.with(mActivity).load(model.getPhoto()).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(civ_user_img);
        } else {
            Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(civ_user_img);
        }
        if (model.getName() != null && !model.getName().equals("")) {
            tv_user_name.setText(model.getName());
        } else {
            tv_user_name.setText("-");
        }
        if (model.getDepartment() != null && !model.getDepartment().equals("")) {
            tv_dept.setText(model.getDepartment());
            tv_dept.setVisibility(View.VISIBLE);
        } else {
            tv_dept.setText("-");
            tv_dept.setVisibility(View.GONE);
        }
        if (model.getDate() != null && !model.getDate().equals("")) {
            tv_date.setText(model.getDate());
        } else {
            tv_date.setText("-");
        }
        if (model.getDfcComment() != null && !model.getDfcComment().equals("")) {
            tv_title.setText(Html.fromHtml(model.getDfcComment().replace("\n", "<br>")));
        } else {
            tv_title.setText("-");
        }
        // Same like parsing as the caller-value path; for "0", empty or null the like row is
        // hidden.
        likeCountTotal = parseLikes(model.getLikes());
        if (model.getLikes() != null && !model.getLikes().equals("") && !model.getLikes().equals("0")) {
            tv_like_count.setText(model.getLikes());
            ll_like_count.setVisibility(View.VISIBLE);
        } else {
            tv_like_count.setText("0");
            ll_like_count.setVisibility(View.GONE);
        }
        // The count icon stays white in both states; only the unliked branch resets the typeface
        // to default and calls ImageIcon.imageLogoDisFourm again.
        likeCountOpt = "1".equals(model.getLiked()) ? "Y" : "N";
        if (model.getLiked() != null && model.getLiked().equals("1")) {
            tv_likes_count_icon.setTextColor(mActivity.getResources().getColor(R.color.white_color));
            tv_like.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tv_likes_count_icon.setTypeface(tv_likes_count_icon.getTypeface(), Typeface.BOLD);
            tv_like.setTypeface(tv_like.getTypeface(), Typeface.BOLD);
        } else {
            tv_likes_count_icon.setTextColor(mActivity.getResources().getColor(R.color.white_color));
            tv_like.setTextColor(mActivity.getResources().getColor(R.color.black_color));
            tv_likes_count_icon.setTypeface(null, Typeface.NORMAL);
            tv_like.setTypeface(null, Typeface.NORMAL);
            ImageIcon.imageLogoDisFourm.apply(mActivity, tv_likes_count_icon);
        }

        if (model.getAuthor() != null && model.getAuthor().equals("Y")) {
            cv_author.setVisibility(View.VISIBLE);
        } else {
            cv_author.setVisibility(View.GONE);
        }
        if (model.getVerified() != null && model.getVerified().equals("Y")) {
            cv_verified.setVisibility(View.VISIBLE);
        } else {
            cv_verified.setVisibility(View.GONE);
        }
        // A designation name replaces the badge label; otherwise it reads "Expert" in both
        // languages.
        if (model.getDesignationname() != null && !model.getDesignationname().equals("")) {
            tv_verified.setText(model.getDesignationname());
        } else {
            tv_verified.setText("Expert");
        }
        if (model.getFilesarr() != null && model.getFilesarr().size() > 0) {
            getFilesArr = new ArrayList<>();
            getFilesArr = model.getFilesarr();
            for (int i = 0; i < model.getFilesarr().size(); i++) {
                switch (model.getFilesarr().get(i).getType()) {
                    case "Audio":
                    case "audio":
                        Glide.with(mActivity).load(R.drawable.ic_audio).into(iv_pdf_audio);
                        ll_file.setVisibility(View.GONE);
                        ll_pdf_file.setVisibility(View.VISIBLE);
                        pdfAudio = "AUDIO";
                        if (model.getFilesarr().get(i).getFile() != null && !model.getFilesarr().get(i).getFile().equals("")) {
                            pdfPath = "" + model.getFilesarr().get(i).getFile();
                        } else {
                            pdfPath = "";
                        }
                        if (model.getFilesarr().get(i).getFilename() != null && !model.getFilesarr().get(i).getFilename().equals("")) {
                            tv_file_name.setText(model.getFilesarr().get(i).getFilename());
                        } else {
                            tv_file_name.setText("Audio");
                        }
                        if (model.getFilesarr().get(i).getSize() != null && !model.getFilesarr().get(i).getSize().equals("")) {
                            tv_file_size.setText(model.getFilesarr().get(i).getSize());
                        } else {
                            tv_file_size.setText("0 B");
                        }
                        break;
                    case "pdf":
                    case "Pdf":
                    case "Document":
                        pdfAudio = "PDF";
                        Glide.with(mActivity).load(R.drawable.ic_pdf).into(iv_pdf_audio);
                        ll_file.setVisibility(View.GONE);
                        ll_pdf_file.setVisibility(View.VISIBLE);
                        if (model.getFilesarr().get(i).getFile() != null && !model.getFilesarr().get(i).getFile().equals("")) {
                            pdfPath = "" + model.getFilesarr().get(i).getFile();
                        } else {
                            pdfPath = "";
                        }
                        if (model.getFilesarr().get(i).getFilename() != null && !model.getFilesarr().get(i).getFilename().equals("")) {
                            tv_file_name.setText(model.getFilesarr().get(i).getFilename());
                        } else {
                            tv_file_name.setText("PDF");
                        }
                        if (model.getFilesarr().get(i).getSize() != null && !model.getFilesarr().get(i).getSize().equals("")) {
                            tv_file_size.setText(model.getFilesarr().get(i).getSize());
                        } else {
                            tv_file_size.setText("0 B");
                        }
                        break;
                    default:
                        ll_file.setVisibility(View.VISIBLE);
                        ll_pdf_file.setVisibility(View.GONE);
                        // Images fill slots by their index in the whole list, and indexes of four
                        // and above fall to the default case and are skipped.
                        switch (i) {
                            case 0:
                                iv_one.setVisibility(View.VISIBLE);
                                if (model.getFilesarr().get(0).getFile() != null && model.getFilesarr().get(0).getFile().length() > 5) {
                                    Glide.with(mActivity).load(model.getFilesarr().get(0).getFile()).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(iv_one);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small).into(iv_one);
                                }
                                break;
                            case 1:
                                iv_two.setVisibility(View.VISIBLE);
                                if (model.getFilesarr().get(1).getFile() != null && model.getFilesarr().get(1).getFile().length() > 5) {
                                    Glide.with(mActivity).load(model.getFilesarr().get(1).getFile()).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(iv_two);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small).into(iv_two);
                                }
                                break;
                            case 2:
                                iv_three.setVisibility(View.VISIBLE);
                                if (model.getFilesarr().get(2).getFile() != null && model.getFilesarr().get(2).getFile().length() > 5) {
                                    Glide.with(mActivity).load(model.getFilesarr().get(2).getFile()).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(iv_three);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small).into(iv_three);
                                }
                                break;
                            case 3:
                                if (model.getFilesarr().get(3).getFile() != null && model.getFilesarr().get(3).getFile().length() > 5) {
                                    Glide.with(mActivity).load(model.getFilesarr().get(3).getFile()).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(iv_four);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small).into(iv_four);
                                }
                                // Slot four also shows slot one and, above four files, a "+N"
                                // badge: six files give "+2".
                                rl_four.setVisibility(View.VISIBLE);
                                iv_one.setVisibility(View.VISIBLE);
                                if (model.getFilesarr().size() > 4) {
                                    fl_more.setVisibility(View.VISIBLE);
                                    tv_add_more_img.setText("+" + (model.getFilesarr().size() - 4));
                                } else {
                                    fl_more.setVisibility(View.GONE);
                                }
                                break;

                            default:
                                break;
                        }
                        break;
                }
            }
        } else {
            ll_file.setVisibility(View.GONE);
            ll_pdf_file.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddSearchProgressReply(MentionSearchRes model) {
        rv_search_mention_rly.addOnItemTouchListener(new RVItemClickListener(mActivity, rv_search_mention_rly, new RVItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // After a search the range from the "@" to the end of the last change is deleted.
                // Example: typing "a" at position 5 into "hi @r" gives end 5 + 1 = 6 and start 6 −
                // 2 − 1 = 3, removing "@ra" and leaving "hi ". A failed delete is swallowed and
                // the mention is still inserted.
                if ("ADD_REMOVE_DATA".equals(lastTimeInsert)) {
                    try {
                        Log.e(TAG, "(wordStartCount+wordCount)====" + (wordStartCount + wordCount));
                        Log.e(TAG, "(wordStartCount+wordCount)====" + (afterAtStartCount + wordAtCount));
                        Log.e(TAG, "(lastwordLength)====" + (lastwordLength));
                        met_reply_chat.getText().delete(afterAtStartCount + wordAtCount - lastwordLength - 1, afterAtStartCount + wordAtCount);
                    } catch (Exception e) {
                    }
                } else {
                    // Without a started search, the range from the end of the last multi-character
                    // change to the end of the last change is deleted.
                    if ((wordStartCount + wordCount) > 0) {
                        met_reply_chat.getText().delete((wordStartCount + wordCount), afterAtStartCount + wordAtCount);
                    } else {
                        met_reply_chat.getText().delete((wordStartCount + wordCount), afterAtStartCount + wordAtCount);
                    }
                }

                rv_search_mention_rly.setVisibility(View.GONE);

                // The pick reads from listings, filled by the latest result set, at the tapped
                // position.
                User selectedItemT = new User(listings.get(position).getUserId(), listings.get(position).getUserName(), listings.get(position).getUserType(), listings.get(position).getUserImg());
                met_reply_chat.insert(selectedItemT, "ADD_MENTION");
                rv_search_mention_rly.setVisibility(View.GONE);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // Each result becomes a User; id, name, type and photo are concatenated with "" so a null
        // value becomes the text "null". Even positions get "Male" and odd ones "Female".
        if (model.getListing() != null && model.getListing().size() > 0) {
            listings = new ArrayList<>();
            List<User> users = new ArrayList<>();
            for (int i = 0; i < model.getListing().size(); i++) {
                User user = new User("" + model.getListing().get(i).getId(), "" + model.getListing().get(i).getName(),
                        "" + model.getListing().get(i).getType(), "" + model.getListing().get(i).getPhoto());
                user.setUserSex((i % 2 == 0) ? "Male" : "Female");
                users.add(user);
            }
            listings.addAll(users);
            rv_search_mention_rly.setVisibility(View.VISIBLE);
            dfSearchAdpt.AddSearch(listings);
        } else {
            // An empty or null listing clears the results and hides the list.
            listings = new ArrayList<>();
            rv_search_mention_rly.setVisibility(View.GONE);
            dfSearchAdpt.AddSearch(listings);
        }
    }

    /**
     * Ends the loading state: hides ll_bottom, shows the header and stops the refresh spinner;
     * onReplyCommands calls it for each response it keeps and on failure.
     */
    private void onCloseDlg() {
        ll_bottom.setVisibility(View.GONE);
        ll_reply_msg.setVisibility(View.VISIBLE);
        str_details.setRefreshing(false);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for text such as "" or
     * "1k", so each such value gives 0.
     */
    private int parseLikes(String likes) {
        try {
            return Integer.parseInt(likes);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Interface callback with nothing to do here.
     */
    @Override
    public void onFetchComplete() {

    }

    /**
     * Renders reply rows from the list it was given and keeps that reference, so rows appended to
     * replyComments appear after notifyDataSetChanged; refresh and reopen build a new adapter for
     * the new list.
     */
    public class CommandsAdpt extends RecyclerView.Adapter<CommandsAdpt.MyViewHolder> {
        List<ReplyListRes.Listing> comments;

        public CommandsAdpt(List<ReplyListRes.Listing> comments) {
            this.comments = comments;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.adpt_reply_comm, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            if (comments.get(position).getPhoto() != null && comments.get(position).getPhoto().length() > 5) {
                Glide.with(mActivity).load(comments.get(position).getPhoto()).placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user).into(holder.civ_user_img);
            } else {
                Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_user_img);
            }
            if (comments.get(position).getName() != null && !comments.get(position).getName().equals("")) {
                holder.tv_user_name.setText(comments.get(position).getName());
            } else {
                holder.tv_user_name.setText("-");
            }
            if (comments.get(position).getDepartment() != null && !comments.get(position).getDepartment().equals("")) {
                holder.tv_dept.setText(comments.get(position).getDepartment());
                holder.tv_dept.setVisibility(View.VISIBLE);
            } else {
                holder.tv_dept.setText("-");
                holder.tv_dept.setVisibility(View.GONE);
            }
            // A reply to another reply is prefixed with "@name" in blue before the text in black,
            // built with Html.fromHtml font tags; newlines become "<br>" as in the header.
            if (comments.get(position).getDfcComment() != null && !comments.get(position).getDfcComment().equals("")) {
                if (comments.get(position).getReplyuser() != null && !comments.get(position).getReplyuser().equals("")) {
                    String chat = "<font color=#0000FF>@" + comments.get(position).getReplyuser() + "</font> <font color=#000000>" + comments.get(position).getDfcComment() + "</font>";
                    holder.tv_title.setText(Html.fromHtml(chat.replace("\n", "<br>")));
                } else {
                    holder.tv_title.setText(Html.fromHtml(comments.get(position).getDfcComment().replace("\n", "<br>")));
                }
                holder.tv_title.setVisibility(View.VISIBLE);
            } else {
                holder.tv_title.setText("-");
                holder.tv_title.setVisibility(View.GONE);
            }
            if (comments.get(position).getDate() != null && !comments.get(position).getDate().equals("")) {
                holder.tv_date.setText(comments.get(position).getDate());
            } else {
                holder.tv_date.setText("-");
            }
            if (comments.get(position).getAuthor() != null && comments.get(position).getAuthor().equals("Y")) {
                holder.cv_author.setVisibility(View.VISIBLE);
            } else {
                holder.cv_author.setVisibility(View.GONE);
            }
            if (comments.get(position).getVerified() != null && comments.get(position).getVerified().equals("Y")) {
                holder.cv_expert.setVisibility(View.VISIBLE);
            } else {
                holder.cv_expert.setVisibility(View.GONE);
            }
            if (comments.get(position).getBest() != null && comments.get(position).getBest().equals("1")) {
                holder.tv_best_icon.setVisibility(View.VISIBLE);
            } else {
                holder.tv_best_icon.setVisibility(View.GONE);
            }
            if (comments.get(position).getLikes() != null && !comments.get(position).getLikes().equals("") && !comments.get(position).getLikes().equals("0")) {
                holder.tv_like_count.setText(comments.get(position).getLikes());
                holder.ll_like.setVisibility(View.VISIBLE);
            } else {
                holder.tv_like_count.setText("0");
                holder.ll_like.setVisibility(View.GONE);
            }

            if (comments.get(position).getLiked() != null && comments.get(position).getLiked().equals("1")) {
                holder.tv_like.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                holder.tv_like.setTypeface(holder.tv_like.getTypeface(), Typeface.BOLD);
            } else {
                holder.tv_like.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                holder.tv_like.setTypeface(holder.tv_like.getTypeface(), Typeface.NORMAL);
            }

            if (comments.get(position).getDesignationname() != null && !comments.get(position).getDesignationname().equals("")) {
                holder.tv_expert.setText(comments.get(position).getDesignationname());
            } else {
                holder.tv_expert.setText("Expert");
            }

            // The separator line is hidden under the last row only.
            if (comments.size() - 1 == position) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }

            // Holders are recycled, so every attachment view is hidden first and a row shows only
            // what its own files turn on. Here only "Audio", "audio" and "Document" use the file
            // panel; every other type goes into an image slot by its index, and as in the header
            // the last file decides which panel stays visible.
            if (comments.get(position).getFilesarr() != null && comments.get(position).getFilesarr().size() > 0) {
                holder.ll_pdf_file.setVisibility(View.GONE);
                holder.ll_file.setVisibility(View.GONE);
                holder.iv_one.setVisibility(View.GONE);
                holder.iv_two.setVisibility(View.GONE);
                holder.iv_three.setVisibility(View.GONE);
                holder.rl_four.setVisibility(View.GONE);

                for (int i = 0; i < comments.get(position).getFilesarr().size(); i++) {
                    switch (comments.get(position).getFilesarr().get(i).getType()) {
                        case "Audio":
                        case "audio":
                            Glide.with(mActivity).load(R.drawable.ic_audio).into(holder.iv_pdf);
                            holder.ll_file.setVisibility(View.GONE);
                            holder.ll_pdf_file.setVisibility(View.VISIBLE);
                            if (comments.get(position).getFilesarr().get(i).getFilename() != null && !comments.get(position).getFilesarr().get(i).getFilename().equals("")) {
                                holder.tv_file_name.setText(comments.get(position).getFilesarr().get(i).getFilename());
                            } else {
                                holder.tv_file_name.setText("Audio");
                            }
                            if (comments.get(position).getFilesarr().get(i).getSize() != null && !comments.get(position).getFilesarr().get(i).getSize().equals("")) {
                                holder.tv_file_size.setText(comments.get(position).getFilesarr().get(i).getSize());
                            } else {
                                holder.tv_file_size.setText("0 B");
                            }
                            break;
                        case "Document":
                            Glide.with(mActivity).load(R.drawable.ic_pdf).into(holder.iv_pdf);
                            holder.ll_file.setVisibility(View.GONE);
                            holder.ll_pdf_file.setVisibility(View.VISIBLE);
                            if (comments.get(position).getFilesarr().get(i).getFilename() != null && !comments.get(position).getFilesarr().get(i).getFilename().equals("")) {
                                holder.tv_file_name.setText(comments.get(position).getFilesarr().get(i).getFilename());
                            } else {
                                holder.tv_file_name.setText("PDF");
                            }
                            if (comments.get(position).getFilesarr().get(i).getSize() != null && !comments.get(position).getFilesarr().get(i).getSize().equals("")) {
                                holder.tv_file_size.setText(comments.get(position).getFilesarr().get(i).getSize());
                            } else {
                                holder.tv_file_size.setText("0 B");
                            }
                            break;
                        default:
                            holder.ll_file.setVisibility(View.VISIBLE);
                            holder.ll_pdf_file.setVisibility(View.GONE);
                            switch (i) {
                                case 0:
                                    holder.iv_one.setVisibility(View.VISIBLE);
                                    if (comments.get(position).getFilesarr().get(0).getFile() != null && comments.get(position).getFilesarr().get(0).getFile().length() > 5) {
                                        Glide.with(mActivity).load(comments.get(position).getFilesarr().get(0).getFile()).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.iv_one);
                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_one);
                                    }
                                    break;
                                case 1:
                                    holder.iv_two.setVisibility(View.VISIBLE);
                                    if (comments.get(position).getFilesarr().get(1).getFile() != null && comments.get(position).getFilesarr().get(1).getFile().length() > 5) {
                                        Glide.with(mActivity).load(comments.get(position).getFilesarr().get(1).getFile()).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.iv_two);
                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_two);
                                    }
                                    break;
                                case 2:
                                    holder.iv_three.setVisibility(View.VISIBLE);
                                    if (comments.get(position).getFilesarr().get(2).getFile() != null && comments.get(position).getFilesarr().get(2).getFile().length() > 5) {
                                        Glide.with(mActivity).load(comments.get(position).getFilesarr().get(2).getFile()).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.iv_three);
                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_three);
                                    }
                                    break;
                                case 3:
                                    if (comments.get(position).getFilesarr().get(3).getFile() != null && comments.get(position).getFilesarr().get(3).getFile().length() > 5) {
                                        Glide.with(mActivity).load(comments.get(position).getFilesarr().get(3).getFile()).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.iv_four);
                                    } else {
                                        Glide.with(mActivity).load(R.drawable.ph_small).into(holder.iv_four);
                                    }
                                    holder.rl_four.setVisibility(View.VISIBLE);
                                    holder.iv_one.setVisibility(View.VISIBLE);
                                    if (comments.get(position).getFilesarr().size() > 4) {
                                        holder.fl_more.setVisibility(View.VISIBLE);
                                        holder.tv_add_more_img.setText("+" + (comments.get(position).getFilesarr().size() - 4));
                                    } else {
                                        holder.fl_more.setVisibility(View.GONE);
                                    }
                                    break;

                                default:
                                    break;
                            }
                            break;
                    }
                }
            } else {
                holder.ll_file.setVisibility(View.GONE);
                holder.ll_pdf_file.setVisibility(View.GONE);
                holder.ll_pdf_file.setVisibility(View.GONE);
                holder.ll_file.setVisibility(View.GONE);
                holder.iv_one.setVisibility(View.GONE);
                holder.iv_two.setVisibility(View.GONE);
                holder.iv_three.setVisibility(View.GONE);
                holder.rl_four.setVisibility(View.GONE);
            }

            // The reply whose id is stored in "TAG_SELECTED_DFRID" turns light yellow while
            // "TAG_SELECTED_DARK_COLOR" is "VIEW"; after 2.5 s the row turns white and the
            // preference becomes "VIEWED", so later binds do not highlight it again.
            if (SharedPre.getDef(mActivity, "TAG_SELECTED_DFRID") != null && SharedPre.getDef(mActivity, "TAG_SELECTED_DFRID").equals(comments.get(position).getId())) {
                if (SharedPre.getDef(mActivity, "TAG_SELECTED_DARK_COLOR") != null && SharedPre.getDef(mActivity, "TAG_SELECTED_DARK_COLOR").equals("VIEW")) {
                    holder.ll_hole.setBackgroundColor(mActivity.getResources().getColor(R.color.light_yellow));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPre.setDef(mActivity, "TAG_SELECTED_DARK_COLOR", "VIEWED");
                            holder.ll_hole.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                        }
                    }, 2500);
                }
            }
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }

        /**
         * Handles taps, long taps and the edit and delete menu choice for one reply row; each
         * event reads the row through getAdapterPosition at the time it fires.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener,
                OnInterface.OnEditDeleteDF {

            View view_line;
            CircleImageView civ_user_img;

            TextView tv_user_name, tv_title, tv_date, tv_like, tv_reply, tv_dept;
            LinearLayout ll_like, ll_hole, ll_pdf_file, ll_file;
            TextView tv_file_name, tv_file_size, tv_like_count, tv_likes_count_icon, tv_verified, tv_author, tv_expert, tv_best_icon;
            ImageView iv_one, iv_two, iv_three, iv_four, iv_pin, iv_pdf;
            View cv_expert, cv_author, cv_verified;
            RelativeLayout rl_four;
            TextView tv_add_more_img;
            FrameLayout fl_more;

            public MyViewHolder(View itemView) {
                super(itemView);
                view_line = itemView.findViewById(R.id.view_line);
                ll_like = itemView.findViewById(R.id.ll_like);
                ll_hole = itemView.findViewById(R.id.ll_hole);
                civ_user_img = itemView.findViewById(R.id.civ_user_img);
                tv_user_name = itemView.findViewById(R.id.tv_user_name);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_like = itemView.findViewById(R.id.tv_like);
                tv_reply = itemView.findViewById(R.id.tv_reply);
                tv_like_count = itemView.findViewById(R.id.tv_like_count);
                tv_likes_count_icon = itemView.findViewById(R.id.tv_likes_count_icon);
                cv_author = itemView.findViewById(R.id.cv_author);
                tv_author = itemView.findViewById(R.id.tv_author);
                cv_verified = itemView.findViewById(R.id.cv_verified);
                tv_verified = itemView.findViewById(R.id.tv_verified);
                tv_best_icon = itemView.findViewById(R.id.tv_best_icon);
                iv_pdf = itemView.findViewById(R.id.iv_pdf);
                tv_dept = itemView.findViewById(R.id.tv_dept);
                cv_expert = itemView.findViewById(R.id.cv_expert);
                tv_expert = itemView.findViewById(R.id.tv_expert);
                iv_one = itemView.findViewById(R.id.iv_one);
                iv_two = itemView.findViewById(R.id.iv_two);
                iv_three = itemView.findViewById(R.id.iv_three);
                iv_four = itemView.findViewById(R.id.iv_four);
                rl_four = itemView.findViewById(R.id.rl_four);
                fl_more = itemView.findViewById(R.id.fl_more);
                iv_pin = itemView.findViewById(R.id.iv_pin);
                tv_add_more_img = itemView.findViewById(R.id.tv_add_more_img);
                ll_file = itemView.findViewById(R.id.ll_file);
                ll_pdf_file = itemView.findViewById(R.id.ll_pdf_file);
                tv_file_name = itemView.findViewById(R.id.tv_file_name);
                tv_file_size = itemView.findViewById(R.id.tv_file_size);

                //View Icon
                ImageIcon.imageLogoDisFourm.apply(mActivity, tv_likes_count_icon);
                ImageIcon.imageLogo1.apply(mActivity, tv_best_icon);

                // Starting state before any bind: normal-weight labels and hidden attachment
                // panels.
                tv_like.setTypeface(tv_like.getTypeface(), Typeface.NORMAL);
                tv_reply.setTypeface(tv_reply.getTypeface(), Typeface.NORMAL);
                ll_pdf_file.setVisibility(View.GONE);
                ll_file.setVisibility(View.GONE);
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.GONE);
                iv_three.setVisibility(View.GONE);
                rl_four.setVisibility(View.GONE);

                // The holder itself handles taps on like, reply, the four images, the more badge
                // and the file panel.
                tv_like.setOnClickListener(this);
                ll_like.setOnClickListener(this);
                tv_reply.setOnClickListener(this);
                iv_one.setOnClickListener(this);
                iv_two.setOnClickListener(this);
                iv_three.setOnClickListener(this);
                iv_four.setOnClickListener(this);
                fl_more.setOnClickListener(this);
                ll_pdf_file.setOnClickListener(this);
                // The verified badge is hidden for rows; cv_expert carries the badge instead.
                cv_verified.setVisibility(View.GONE);

                if (selectLng.equals("AR")) {
                    tv_like.setText("إعجاب");
                    tv_reply.setText("الرد");
                    tv_expert.setText("المختص");
                    tv_author.setText("الكاتب");
                }
                AutoLink autoLink = new AutoLink(tv_title);
                // Each new holder points ll_hole_adpt at its own container, so before any reply or
                // long click the field refers to the most recently created row.
                ll_hole_adpt = ll_hole;
                // Long clicks on the row and on its content all reach onLongClick, which opens the
                // menu only for the user's own replies.
                ll_hole.setOnLongClickListener(this);
                ll_pdf_file.setOnLongClickListener(this);
                ll_file.setOnLongClickListener(this);
                iv_one.setOnLongClickListener(this);
                iv_two.setOnLongClickListener(this);
                iv_three.setOnLongClickListener(this);
                rl_four.setOnLongClickListener(this);
                tv_title.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                // The like request is sent first, then the row flips locally. Liked with likes "4"
                // becomes liked "0" and likes "3"; unliked with "4" becomes "5" and liked "1";
                // unparsable likes give "0" when unliking and "1" when liking.
                if (id == R.id.tv_like) {
                    new AddLikeProc(mActivity, (comments.get(getAdapterPosition()).getId()), "C").execute();
                    int totalCount = 0;
                    if (comments.get(getAdapterPosition()).getLiked() != null && comments.get(getAdapterPosition()).getLiked().equals("1")) {
                        comments.get(getAdapterPosition()).setLiked("0");
                        try {
                            totalCount = (Integer.parseInt(comments.get(getAdapterPosition()).getLikes()) - 1);
                        } catch (Exception e) {
                        }
                    } else {
                        totalCount = 1;
                        try {
                            totalCount = (Integer.parseInt(comments.get(getAdapterPosition()).getLikes()) + 1);
                        } catch (Exception e) {
                        }
                        comments.get(getAdapterPosition()).setLikes("" + totalCount);
                        comments.get(getAdapterPosition()).setLiked("1");
                    }
                    comments.get(getAdapterPosition()).setLikes("" + totalCount);
                    CommandsAdpt.this.notifyDataSetChanged();
                } else if (id == R.id.tv_reply) {
                    // Reply to a row: any edit target is cleared, replyCommandsId becomes this
                    // row's id, the gray highlight moves from the previous row to this one, and
                    // the mention composer gets focus and the keyboard 400 ms later.
                    replyId = "";
                    adapterPos = 5555;
                    replyCommandsId = comments.get(getAdapterPosition()).getId();
                    ll_hole_adpt.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                    ll_hole_adpt = ll_hole;
                    ll_hole.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            met_reply_chat.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(met_reply_chat, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }, 400);
                } else if (id == R.id.ll_like) {
                    new OnLikesDF(mActivity, comments.get(getAdapterPosition()).getId(), "C");
                } else if (id == R.id.iv_one) {
                    // The gallery opens at the tapped slot; fl_more and iv_four both open at index
                    // 3.
                    new GalleryViewOpt(mActivity, comments.get(getAdapterPosition()).getFilesarr(), 0, 0);
                } else if (id == R.id.iv_two) {
                    new GalleryViewOpt(mActivity, comments.get(getAdapterPosition()).getFilesarr(), 1, 0);
                } else if (id == R.id.iv_three) {
                    new GalleryViewOpt(mActivity, comments.get(getAdapterPosition()).getFilesarr(), 2, 0);
                } else if (id == R.id.fl_more || id == R.id.iv_four) {
                    new GalleryViewOpt(mActivity, comments.get(getAdapterPosition()).getFilesarr(), 3, 0);
                } else if (id == R.id.ll_pdf_file) {
                    // Only the first file is looked at: the exact type "Audio" plays with
                    // AudioPlay, and any other type stores its name and file under "view_pdf_name"
                    // and "view_pdf" and starts DocAct.
                    if (comments.get(getAdapterPosition()).getFilesarr() != null && comments.get(getAdapterPosition()).getFilesarr().get(0).getType() != null && comments.get(getAdapterPosition()).getFilesarr().get(0).getType().equals("Audio")) {
                        new AudioPlay(mActivity, comments.get(getAdapterPosition()).getFilesarr().get(0).getFile(), 1);
                    } else {
                        SharedPre.setDef(mActivity, "view_pdf_name", comments.get(getAdapterPosition()).getFilesarr().get(0).getFilename());
                        SharedPre.setDef(mActivity, "view_pdf", comments.get(getAdapterPosition()).getFilesarr().get(0).getFile());
                        mActivity.startActivity(new Intent(mActivity, DocAct.class));
                    }
                }
            }

            /**
             * The menu opens only for the listed views and only when the stored "user_id" equals
             * the row's user id. It moves the gray highlight to this row and gives the composer a
             * fresh image list and adapter, so an edit starts without images left from earlier
             * choices.
             */
            @Override
            public boolean onLongClick(View view) {
                int id = view.getId();
                if ((id == R.id.ll_hole || id == R.id.ll_pdf_file || id == R.id.ll_file || id == R.id.iv_one
                        || id == R.id.iv_two || id == R.id.iv_three || id == R.id.rl_four || id == R.id.tv_title)
                        && SharedPre.getDef(mActivity, "user_id").equals(comments.get(getAdapterPosition()).getUserId())) {
                    ll_hole_adpt.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                    ll_hole_adpt = ll_hole;
                    ll_hole.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));

                    addImgCom = new ArrayList<>();
                    rv_img.setAdapter(addImgCmdRlyAdpt = new AddImgCmdRlyAdpt(mActivity, addImgCom, tv_attach_icon, cv_upload_opt, ll_select_img));
                    new OnEditDeleteDlg(mActivity, "ALL", "", "", getAdapterPosition(),
                            comments.get(getAdapterPosition()).getDate(), "REPLY_EDIT_DELETE", this);
                    // Consumed, so the view's click (gallery or document) does not also run.
                    return true;
                }
                // Returns false when no menu opened, so the long click is not reported as consumed.
                return false;
            }

            /**
             * Receives the edit and delete menu's choice for a row; only "REPLY_EDIT_DELETE" is
             * handled.
             */
            @Override
            public void onEditDeleteDF(String edit, String typeOpt, int position) {
                if ("REPLY_EDIT_DELETE".equals(typeOpt)) {
                    switch (edit) {
                        // Edit loads the reply into both composers and sets replyId and
                        // adapterPos, which routes the next send to EditDeleteProc. Each
                        // attachment becomes an ImgRes with its id and file; "Document" or "PDF"
                        // fills the file section and savePdfCmdRlyID, any other type is added to
                        // addImgCom. Example: two images give two entries and "IMG".
                        case "EDIT":
                            String message = comments.get(position).getDfcComment();
                            List<ReplyListRes.Filesarr> list = comments.get(position).getFilesarr();
                            replyId = comments.get(position).getId();
                            adapterPos = position;
                            et_chat.setText(message);
                            met_reply_chat.setText(message);

                            if (list != null && list.size() > 0) {
                                cv_upload_opt.setVisibility(View.VISIBLE);
                                ll_pdf_file_com.setVisibility(View.GONE);
                                ll_select_img.setVisibility(View.GONE);

                                for (int i = 0; i < list.size(); i++) {

                                    ImgRes imgRes = new ImgRes();
                                    imgRes.setSelectId(list.get(i).getId());
                                    imgRes.setImgPath(list.get(i).getFile());
                                    if (list.get(i).getType().equals("Document") || list.get(i).getType().equals("PDF")) {
                                        selectImgPdfCmdRly = "PDF";
                                        savePdfCmdRly = list.get(i).getFile();
                                        savePdfCmdRlyID = list.get(i).getId();
                                        tv_file_name_com.setText(list.get(i).getFilename());
                                        tv_file_size_com.setText(list.get(i).getSize());
                                        ll_pdf_file_com.setVisibility(View.VISIBLE);
                                        ll_select_img.setVisibility(View.GONE);
                                    } else {
                                        ll_select_img.setVisibility(View.VISIBLE);
                                        ll_pdf_file_com.setVisibility(View.GONE);
                                        addImgCom.add(imgRes);
                                        selectImgPdfCmdRly = "IMG";
                                        if (addImgCmdRlyAdpt != null) {
                                            addImgCmdRlyAdpt.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                            break;
                        // Cancel hides the attachment card, whitens this row, clears the mention
                        // composer and clears the static CommentsAct.selectImgPdfCmdRly.
                        case "CANCEL":
                            cv_upload_opt.setVisibility(View.GONE);
                            ll_hole.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                            CommentsAct.selectImgPdfCmdRly = "";
                            met_reply_chat.setText("");
                            break;
                        // Delete stores "PAGE_refresh" as "YES" and hands the list, position,
                        // adapter and row container to EditDeleteProc.
                        case "DELETE":
                            SharedPre.setDef(mActivity, "PAGE_refresh", "YES");
                            new EditDeleteProc(mActivity, comments.get(position).getId(), comments,
                                    position, et_chat, commandsAdpt, "DELETE", ll_hole).execute();
                            break;
                    }
                }
            }

        }
    }

    /**
     * Builds the emoji popup over ll_hole for met_reply_chat. The shown and dismissed listeners
     * swap the smile icon between the keyboard and emoji glyphs, and a keyboard-open listener
     * scrolls the reply list to the top through linearLayoutManager;
     * PopWindowDlg.initiatePopupWindow is then called with the composer.
     */
    private void setUpEmojiPopup() {
        // Emoji Popup
        emojiPopup = EmojiPopup.Builder.fromRootView(ll_hole).setOnEmojiBackspaceClickListener(v -> {
            Log.e(TAG, "Clicked on Backspace");
        }).setOnEmojiClickListener((ignore, emoji) -> {
            Log.e(TAG, "Clicked on emoji");
        }).setOnEmojiPopupShownListener(new OnEmojiPopupShownListener() {
            @Override
            public void onEmojiPopupShown() {
                tv_smile_icon.setText(mActivity.getResources().getString(R.string.keyboard_icon));
                ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
            }
        }).setOnSoftKeyboardOpenListener(keyBoardHeight -> {
            Log.e(TAG, "Opened soft keyboard");
        }).setOnSoftKeyboardOpenListener(new OnSoftKeyboardOpenListener() {
            @Override
            public void onKeyboardOpen(int keyBoardHeight) {
                linearLayoutManager.scrollToPosition(0);
            }
        }).setOnSoftKeyboardCloseListener(() -> {
            Log.e(TAG, "Closed soft keyboard");
        }).setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
            @Override
            public void onEmojiPopupDismiss() {
                tv_smile_icon.setText(mActivity.getResources().getString(R.string.emoji_icon));
                ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
            }
        }).setKeyboardAnimationStyle(R.style.emoji_fade_animation_style).setPageTransformer(new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
            }
        }).build(met_reply_chat);
        PopWindowDlg.initiatePopupWindow(met_reply_chat);
    }

    /**
     * Last popup created by initiatePopupWindow, returned again if a later call throws.
     */
    private PopupWindow mDropdown;

    /**
     * Inflates the mention tooltip into a full-width, focusable popup that ignores outside touches
     * and shows it at FILL_VERTICAL with offsets 5 and 5 over the given view's window. If
     * inflating or showing throws, the exception is logged and the field's previous value, null on
     * first use, is returned.
     */
    protected PopupWindow initiatePopupWindow(Activity activity, View view) {
        try {
            // We need to get the instance of the LayoutInflater, use the context of this activity
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflate the view from a predefined XML layout
            View layout = inflater.inflate(R.layout.tooltip_mention, null);
            layout.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);

            //Create a window with our parameters
            mDropdown = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            mDropdown.setOutsideTouchable(false);
            //Set the location of the window on the screen
            mDropdown.showAtLocation(view, Gravity.FILL_VERTICAL, 5, 5);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e(TAG, "IllegalArgumentException " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "exception " + e.getMessage());
        }
        return mDropdown;
    }
}
