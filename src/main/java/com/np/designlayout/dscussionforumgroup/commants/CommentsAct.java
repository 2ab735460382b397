/*
 * Shows one discussion-forum post with its comments and lets the user like the post, comment on it
 * and edit or delete their own comments. onCreate runs OnComments, which binds the views, picks
 * the post id from the intent or shared preferences and calls onCommands. Each Retrofit response
 * fills the header through doPostMsg and appends rows to postComments, the list the inner
 * CommandsAdpt draws. Sending goes through AddCommentProc or EditDeleteProc, audio through
 * AddAudioDFProc with results in onFetchAction and onFetchComplete, and mention search through
 * Controller with results in onAddSearchProgress; reply threads, onDlg and several fields come
 * from ReplyCommentsAct.
 */
package com.np.designlayout.dscussionforumgroup.commants;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import audioRecord.app.main.MainActivity;

import autoLink.AutoLink;

import evneLin.disForum.AddCommentProc;
import evneLin.disForum.AddCountPinProc;
import evneLin.disForum.AddLikeProc;
import evneLin.disForum.EditDeleteProc;

import com.bumptech.glide.Glide;
import com.ce.mension.edit.MentionEditText;
import com.ce.mension.text.MentionTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.announcement.AnnouncementDtsAct;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.dscussionforumgroup.adpt.DFSearchAdpt;
import com.np.designlayout.dscussionforumgroup.adpt.ServayFormAdpt;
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

import dlg.LogoutDlg;
import dlg.df.OnEditDeleteDlg;
import dlg.df.OnLikesDF;
import dlg.df.OnViewDF;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import wellelia.OnSnackBar;
import wellelia.audioPlay.AudioPlay;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import drasaRex.Controller;
import drasaRex.dfaddaudio.AddAudioDFProc;

import onInterface.OnInterface;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.discuessFourmGroup.DisForumCommentsRes;
import weltaTro.res.discuessFourmGroup.ImgRes;
import weltaTro.res.discuessFourmGroup.MentionSearchRes;
import weltaTro.res.discuessFourmGroup.addcomment.DisFourmAddComment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rv.RVItemClickListener;

import bradaNex.OnWatermark;

/**
 * The comment page for one post. It also receives mention search results, dialog actions and audio
 * upload callbacks through the three interfaces it implements, so one instance is the listener for
 * all of them.
 */
public class CommentsAct extends ReplyCommentsAct implements Controller.DFMentionSearch, LogoutDlg.DlgCallbackListener, AddAudioDFProc.CallbackListener {
    String TAG = "CommentsAct";
    /**
     * Paging guard for the scroll listener. It is true while a page request is in flight and false
     * once the list has grown past mPreviousTotal. It starts true, so the first growth of the list
     * is recorded before any further page is asked for.
     */
    private boolean mLoading = true;
    /**
     * mPreviousTotal is the item count seen when the last page arrived. pageCount is the next page
     * to request and advances only when a page brings comments. likeCount is the post's like
     * total, shown in tv_like_count and changed locally on each tap of the like button.
     */
    private int mPreviousTotal = 0, pageCount = 1, likeCount = 0;
    /**
     * likeCountOpt is Y while the current user likes the post. pid is the post id from the server,
     * used when liking. dfgid is the post id sent as dfpid. pdfAudio decides whether the header
     * file row plays audio or opens a document at pdfPath. viewCount is handed to AddCountPinProc.
     */
    private String likeCountOpt = "N", pid = "", dfgid = "", selectLng = "EN", pdfPath = "", viewCount = "0", pdfAudio = "";
    /**
     * Attachments of the comment being written or edited, drawn by AddImgCmdRlyAdpt. A new list is
     * made, and the adapter rebuilt with it, whenever the attach flow or an edit starts.
     */
    private List<ImgRes> addImgCom = new ArrayList<>();
    private CardView cv_expert, cv_upload_opt;
    private LinearLayout ll_pdf_file_com, ll_select_img;
    private RelativeLayout rl_post, rl_four;
    /**
     * Pull-to-refresh wrapper around the comment list. It is hidden while page 1 loads and shown
     * again by onCloseDlg.
     */
    private SwipeToRefresh str_details;
    private RecyclerView rv_commands, rv_img, rv_servery_form;
    RecyclerView rv_search_mention;
    private Activity mActivity;
    Intent mIntent;
    /**
     * The comments drawn by commandsAdpt. A refresh swaps in a new list object, and onCommands
     * compares against it to drop late responses from before the refresh.
     */
    private List<DisForumCommentsRes.Comment> postComments;
    /**
     * Files of the post itself, handed to GalleryViewOpt when a header image is tapped.
     */
    private List<DisForumCommentsRes.FileArray> getFilesArr;
    private CommentsAct.CommandsAdpt commandsAdpt;
    private AddImgCmdRlyAdpt addImgCmdRlyAdpt;
    TextView tv_menu_name, tv_back_icon, tv_likes_count_icon, tv_view_count, tv_audio_icon,
            tv_like_icon, tv_commands_icon, tv_title, tv_like_count, tv_comments_count,
            tv_user_name, tv_date, tv_dept, tv_mike_icon, tv_smile_icon, tv_expert, tv_like, tv_commands,
            tv_refresh, tv_no_da_found, tv_file_name, tv_file_size, tv_imp_ar, tv_imp_en,
            tv_annoc_title, tv_annoc_category, tv_add_more_img,
            tv_file_name_com, tv_file_size_com, tv_select_img, tv_attach_icon;
    /**
     * sfl_home covers the page while page 1 loads, and sfl_send_msg covers the send bar during an
     * audio upload; both are used only on API 23 and up.
     */
    private ShimmerFrameLayout sfl_home, sfl_send_msg;
    private EditText et_chat;
    private ImageView iv_one, iv_two, iv_three, iv_four, iv_pin, iv_add_pdf_audio;
    ImageView iv_like_icon, iv_pdf_audio, iv_close;
    /**
     * Pending attachment of the message being written. savePdfCmdRly holds its local path or
     * server file, savePdfCmdRlyID its server id when editing, and selectImgPdfCmdRly its kind:
     * IMG, AUDIO, PDF or empty. They are static, so other classes can read them and they keep
     * their values across instances until a close, a cancel or a new selection overwrites them.
     */
    public static String savePdfCmdRly = "", savePdfCmdRlyID = "", selectImgPdfCmdRly = "";
    LinearLayout ll_like_count, ll_comments_count, ll_like, ll_comments, ll_file, ll_pdf_file, ll_no_da_found, ll_hole, ll_send_msg,
            ll_chat, ll_bottom;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Blocking loading dialog used below API 23 and during audio upload. A new one is made for
     * each load; onCloseDlg or onFetchComplete dismisses it when it is showing.
     */
    private SmrtDlg smrtDlg;
    DFSearchAdpt dfSearchAdpt;
    /**
     * Request codes checked in onActivityResult: 4 adds a mention to the comment box, 8 adds one
     * to the reply box met_reply_chat.
     */
    public static final int REQUEST_USER_APPEND = 4;
    public static final int REQUEST_TAG_APPEND = 8;
    /**
     * Background of the comment row last highlighted for edit or delete. It is set back to white
     * when another row is picked or a new comment arrives.
     */
    private View ll_hole_adpt;
    /**
     * Mention search client. A new one is built for each search with this activity as its
     * listener.
     */
    private Controller controller;
    /**
     * Tag parsers given to mtv_chat_final and mtv_chat_remove. The send button writes the
     * formatted mention text into those views, and each view converts it with its own parser.
     */
    Parser mTagParser = new Parser();
    ParserRemove mTagParserRemove = new ParserRemove();
    private CircleImageView civ_user_img;
    /**
     * met_chat is the box with mentions whose formatted text the send button reads. et_chat is the
     * box that is focused for the keyboard, linkified, and handed to the send classes.
     */
    private MentionEditText met_chat;
    /**
     * Views that the send button writes into: mtv_chat_final uses Parser and mtv_chat_remove uses
     * ParserRemove. The text of mtv_chat_remove is the one checked for empty and sent.
     */
    private MentionTextView mtv_chat_final, mtv_chat_remove;

    private int wordStartCount = 0, afterAtStartCount = 0, wordBeforeCount = 0, wordAtBeforeCount = 0, wordCount = 0, wordAtCount = 0, lastwordLength = 0;
    String lastTimeInsert = "OPTION";
    /**
     * Users from the last mention search, in the order dfSearchAdpt shows them, so a tapped
     * position maps straight to its User.
     */
    List<User> listings = new ArrayList<>();
    /**
     * Built once in setUpEmojiPopup and shown or hidden by the smile button.
     */
    private EmojiPopup emojiPopup;
    private FrameLayout fl_more;

    CardView cv_announ;
    RelativeLayout rl_announ;


    /**
     * Builds the screen. The language and theme are read and the layout is set before OnComments
     * runs, because OnComments looks up every view by id and then loads the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = CommentsAct.this;
        AppThemeClr GetTheme = new AppThemeClr(mActivity);
        // selectLang is read before the layout is set. OnComments reads it again and sets
        // selectLng, the copy this class checks everywhere else.
        selectLang = OnSltLng.Lng(mActivity);
        setContentView(R.layout.act_post);
        OnWatermark onWatermark = new OnWatermark(mActivity, findViewById(R.id.iv_wm));

        mActivity = this;
        mActivityCmt = this;
        mIntent = getIntent();
        OnComments();


        // OnCenterName gets the menu icon, the title view and the share button with mode ACTIVITY.
        // It runs after OnComments because tv_menu_name is only bound there; before that call the
        // field is still null.
        OnCenterName onCenterName = new OnCenterName(mActivity, findViewById(R.id.tv_menu_icon), tv_menu_name,
                findViewById(R.id.iv_share_all_doc), "ACTIVITY");
    }


    /**
     * Binds all views, sets labels by language, and wires clicks, paging, refresh, both chat
     * watchers and the emoji popup. It then decides which post to show and requests page 1. The
     * comment and file lists start empty so that a rebuild never shows old rows.
     */
    protected void OnComments() {
        postComments = new ArrayList<>();
        getFilesArr = new ArrayList<>();
        // An empty replyId makes the send button post a new comment rather than edit an existing
        // one.
        replyId = "";
        adapterPos = 5555;
        rl_post = findViewById(R.id.rl_post);

        cv_expert = findViewById(R.id.cv_expert);
        civ_user_img = findViewById(R.id.civ_user_img);
        met_chat = findViewById(R.id.met_chat);
        mtv_chat_final = findViewById(R.id.mtv_chat_final);
        mtv_chat_remove = findViewById(R.id.mtv_chat_remove);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_date = findViewById(R.id.tv_date);
        tv_title = findViewById(R.id.tv_title);
        tv_likes_count_icon = findViewById(R.id.tv_likes_count_icon);
        tv_like_count = findViewById(R.id.tv_like_count);
        tv_comments_count = findViewById(R.id.tv_comments_count);
        ll_comments_count = findViewById(R.id.ll_comments_count);
        ll_like_count = findViewById(R.id.ll_like_count);
        ll_like = findViewById(R.id.ll_like);
        ll_comments = findViewById(R.id.ll_comments);
        tv_like_icon = findViewById(R.id.tv_like_icon);
        iv_like_icon = findViewById(R.id.iv_like_icon);
        tv_like = findViewById(R.id.tv_like);
        tv_commands_icon = findViewById(R.id.tv_commands_icon);
        tv_commands = findViewById(R.id.tv_commands);
        ll_file = findViewById(R.id.ll_file);
        ll_pdf_file = findViewById(R.id.ll_pdf_file);
        tv_file_name = findViewById(R.id.tv_file_name);
        tv_expert = findViewById(R.id.tv_expert);
        tv_file_size = findViewById(R.id.tv_file_size);
        tv_view_count = findViewById(R.id.tv_view_count);
        tv_imp_en = findViewById(R.id.tv_imp_en);
        tv_imp_ar = findViewById(R.id.tv_imp_ar);

        tv_dept = findViewById(R.id.tv_dept);
        tv_attach_icon = findViewById(R.id.tv_attach_icon);


        rv_search_mention = findViewById(R.id.rv_search_mention);
        iv_one = findViewById(R.id.iv_one);
        iv_two = findViewById(R.id.iv_two);
        iv_three = findViewById(R.id.iv_three);
        iv_four = findViewById(R.id.iv_four);
        iv_pin = findViewById(R.id.iv_pin);
        rl_four = findViewById(R.id.rl_four);
        fl_more = findViewById(R.id.fl_more);
        tv_add_more_img = findViewById(R.id.tv_add_more_img);
        iv_pdf_audio = findViewById(R.id.iv_pdf_audio);


        //Chat-Option
        tv_back_icon = findViewById(R.id.tv_back_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        sfl_home = findViewById(R.id.sfl_home);
        et_chat = findViewById(R.id.et_chat);
        iv_add_pdf_audio = findViewById(R.id.iv_add_pdf_audio);
        tv_smile_icon = findViewById(R.id.tv_smile_icon);
        tv_mike_icon = findViewById(R.id.tv_mike_icon);
        str_details = findViewById(R.id.str_details);
        rv_commands = findViewById(R.id.rv_commands);
        ll_hole = findViewById(R.id.ll_hole);
        ll_send_msg = findViewById(R.id.ll_send_msg);
        ll_chat = findViewById(R.id.ll_chat);
        ll_bottom = findViewById(R.id.ll_bottom);
        sfl_send_msg = findViewById(R.id.sfl_send_msg);
        rv_servery_form = findViewById(R.id.rv_servery_form);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        cv_announ = findViewById(R.id.cv_announ);
        rl_announ = findViewById(R.id.rl_announ);
        tv_annoc_title = findViewById(R.id.tv_annoc_title);
        tv_annoc_category = findViewById(R.id.tv_annoc_category);

        // The announcement card stays hidden until doPostMsg finds an announcement with a title.
        cv_announ.setVisibility(View.GONE);
        rl_announ.setVisibility(View.GONE);
        cv_upload_opt = findViewById(R.id.cv_upload_opt);
        iv_close = findViewById(R.id.iv_close);
        ll_pdf_file_com = findViewById(R.id.ll_pdf_file_com);
        ll_select_img = findViewById(R.id.ll_select_img);
        tv_file_name_com = findViewById(R.id.tv_file_name_com);
        tv_audio_icon = findViewById(R.id.tv_audio_icon);
        tv_file_size_com = findViewById(R.id.tv_file_size_com);
        tv_select_img = findViewById(R.id.tv_select_img);
        rv_img = findViewById(R.id.rv_img);

        // The upload preview stays hidden until an attachment is chosen, recorded or loaded for an
        // edit.
        cv_upload_opt.setVisibility(View.GONE);
        tv_audio_icon.setVisibility(View.VISIBLE);


        // Attachments scroll sideways. Comments scroll down through linearLayoutManager, which the
        // keyboard-open listener uses to jump back to the first row.
        rv_img.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        rv_commands.setLayoutManager(linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // viewOpt 0 means no recorder visit is pending. The audio button sets it to 1, and
        // onResume reads it and sets it back.
        viewOpt = 0;
        addImgCom = new ArrayList<>();
        rv_img.setAdapter(addImgCmdRlyAdpt = new AddImgCmdRlyAdpt(mActivity, addImgCom,
                tv_attach_icon, cv_upload_opt, ll_select_img));

        // The adapter holds the same list object as postComments, so addAll in onCommands followed
        // by notifyDataSetChanged shows the new rows.
        rv_commands.setAdapter(commandsAdpt = new CommentsAct.CommandsAdpt(postComments));
        selectLang = OnSltLng.Lng(mActivity);
        // Arabic turns the send icon round by 180 degrees and sets Arabic labels and hints; any
        // other language gets the English hints.
        if (selectLang.equals("AR")) {
            tv_mike_icon.setRotation(180);
            selectLng = "AR";
            tv_menu_name.setText("مشاركة");
            tv_expert.setText("المختص");
            tv_commands.setText("ملاحظات");
            tv_like.setText("إعجاب");
            et_chat.setHint("كتابة رسالة");
            met_chat.setHint("كتابة رسالة");

        } else {
            selectLng = "EN";
            tv_menu_name.setText("Post");
            et_chat.setHint("Write a Message");
            met_chat.setHint("Write a Message");

        }
        // The title is cleared after the language labels are set, so it stays blank until
        // doPostMsg sets the group name from the server.
        tv_menu_name.setText("");
        ImageIcon.imageLogoDisFourm.apply(mActivity, tv_likes_count_icon);
        ImageIcon.imageLogoDisFourm.apply(mActivity, tv_like_icon);
        ImageIcon.imageLogoDisFourm.apply(mActivity, tv_commands_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_attach_icon);
        // Every header attachment view starts hidden; doPostMsg shows only the ones the post has.
        ll_pdf_file.setVisibility(View.GONE);
        ll_file.setVisibility(View.GONE);
        iv_one.setVisibility(View.GONE);
        iv_two.setVisibility(View.GONE);
        iv_three.setVisibility(View.GONE);
        rl_four.setVisibility(View.GONE);

        tv_imp_ar.setVisibility(View.GONE);
        tv_dept.setVisibility(View.GONE);
        tv_imp_en.setVisibility(View.GONE);

        // All these views send their clicks to this activity's onClick, which branches on the view
        // id.
        ll_like_count.setOnClickListener(this);
        findViewById(R.id.ll_view_count).setOnClickListener(this);
        ll_like.setOnClickListener(this);
        ll_comments.setOnClickListener(this);
        tv_comments_count.setOnClickListener(this);
        ll_comments_count.setOnClickListener(this);
        iv_one.setOnClickListener(this);
        iv_two.setOnClickListener(this);
        iv_three.setOnClickListener(this);
        iv_four.setOnClickListener(this);
        fl_more.setOnClickListener(this);
        ll_pdf_file.setOnClickListener(this);
        tv_smile_icon.setOnClickListener(this);
        tv_back_icon.setOnClickListener(this);
        tv_audio_icon.setOnClickListener(this);
        tv_mike_icon.setOnClickListener(this);
        tv_attach_icon.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_select_img.setOnClickListener(this);
        ll_pdf_file_com.setOnClickListener(this);
        cv_announ.setOnClickListener(this);
        tv_view_count.setOnClickListener(this);

        tv_commands.setOnClickListener(this);
        // Pull to refresh starts over: the paging counters go back to page 1, and a new list and
        // adapter replace the old ones. The new list object is what makes onCommands ignore
        // responses still on their way from before the refresh.
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                mPreviousTotal = 0;
                postComments = new ArrayList<>();
                rv_commands.setAdapter(commandsAdpt = new CommentsAct.CommandsAdpt(postComments));
                pageCount = 1;
                onCommands(pageCount, "Refresh");
            }
        });
        // Endless scroll. When the list has grown since the last request, loading is marked done.
        // Then, once no more than five rows lie past the visible ones, the next page is requested.
        // Example: 20 items, 6 on screen and a first visible row of 10 give 14 <= 15, so page
        // pageCount loads.
        rv_commands.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // visibleItemCount is the number of rows on screen, totalItemCount the number of
                // rows in the adapter, and firstVisibleItem the position of the top row on screen.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
                // An item count bigger than the one recorded means the requested page has arrived,
                // so loading is marked done.
                if (mLoading && totalItemCount > mPreviousTotal) {
                    mLoading = false;
                    mPreviousTotal = totalItemCount;
                }
                if (!mLoading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + 5)) {
                    // No further page is requested while the list holds exactly one comment.
                    if (postComments.size() != 1) {
                        onCommands(pageCount, "NESTED");
                        mLoading = true;
                    }

                }
            }
        });

        // The emoji provider is destroyed and installed again each time the screen is built,
        // before setUpEmojiPopup creates the popup.
        EmojiManager.destroy();
        EmojiManager.install(new GoogleEmojiProvider());
        ImageIcon.imageLogo.apply(mActivity, tv_back_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_mike_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_audio_icon);
        // et_chat watcher: the send icon turns dark blue while the box has text and gray when it
        // is empty. After every change, Linkify marks every kind of link it supports in the text.
        et_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (s.toString().isEmpty()) {
                        tv_mike_icon.setTextColor(mActivity.
                                getResources().getColor(R.color.gray));
                    } else {
                        tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.dark_blue));
                    }
                } else {
                    tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Linkify.addLinks(editable, Linkify.ALL);

            }
        });
        // Chooses the post. A non-empty select_dfgid extra is used as the post id, and
        // FORUM_COMMENT decides whether a reply thread opens at once: FORUMREPLY opens it in
        // NOTIFICATION mode, MENTION_FORUM_REPLY in its own mode. Without the extra, the post id
        // comes from the select_dfPid preference.
        if (mIntent.getStringExtra("select_dfgid") != null && !mIntent.getStringExtra("select_dfgid").equals("")) {
            dfgid = mIntent.getStringExtra("select_dfgid");
            if (mIntent.getStringExtra("FORUM_COMMENT") != null &&
                    mIntent.getStringExtra("FORUM_COMMENT").equals("FORUMREPLY")) {
                onReplyComments(mActivity, dfgid, "", "", "", "", "", "",
                        "", "", "NOTIFICATION", postComments,
                        0, commandsAdpt
                        , new ArrayList<>());
                // Clears TAG_SELECTED_DFRID, so CommandsAdpt highlights no comment row.
                SharedPre.setDef(mActivity, "TAG_SELECTED_DFRID", "");
            } else if (mIntent.getStringExtra("FORUM_COMMENT") != null &&
                    mIntent.getStringExtra("FORUM_COMMENT").equals("MENTION_FORUM_REPLY")) {
                onReplyComments(mActivity, dfgid, "", "", "", "", "", "",
                        "", "", "MENTION_FORUM_REPLY", postComments,
                        0, commandsAdpt
                        , new ArrayList<>());
                // In the mention case the post id is switched to the select_dfPid preference after
                // the thread opens, so the comment page loads that post.
                dfgid = SharedPre.getDef(mActivity, "select_dfPid");
            }
        } else {
            // Opened without select_dfgid: no row is highlighted and the post id comes from
            // preferences.
            SharedPre.setDef(mActivity, "TAG_SELECTED_DFRID", "");
            dfgid = SharedPre.getDef(mActivity, "select_dfPid");
        }

        // Both views get link handling and their own parser. The send button writes the message
        // into them, and the text of mtv_chat_remove is what gets checked and sent.
        mtv_chat_final.setMovementMethod(new LinkMovementMethod());
        mtv_chat_final.setParserConverter(mTagParser);

        mtv_chat_remove.setMovementMethod(new LinkMovementMethod());
        mtv_chat_remove.setParserConverter(mTagParserRemove);

        rv_search_mention = findViewById(R.id.rv_search_mention);
        rv_search_mention.setLayoutManager(new LinearLayoutManager(mActivity));
        // Mention suggestions start empty; onAddSearchProgress fills them through AddSearch.
        rv_search_mention.setAdapter(dfSearchAdpt = new DFSearchAdpt(mActivity, "EN", new ArrayList<>()));
        tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.gray));
        // Mention watcher on met_chat. A change may start a user search for the text after the
        // last @. The positions saved here are used later to cut that typed @word out when a
        // suggestion is picked.
        met_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single typed character updates only the @ positions, so wordStartCount and
                // wordCount still describe the last change that was not one character.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    afterAtStartCount = start;
                    wordAtCount = count;
                    wordAtBeforeCount = before;

                    try {
                        // Searches when the text has an @ and the text before wordStartCount +
                        // wordCount is not empty.
                        if (s.toString().contains("@") && !s.toString().substring(0, wordStartCount + wordCount).equals("")) {
                            // Everything after the last @ is the search word. For hi @ja that is
                            // ja, so lastwordLength is 2.
                            String lastWord = s.toString().substring(s.toString().lastIndexOf("@") + 1);
                            lastwordLength = lastWord.length();
                            rv_search_mention.setVisibility(View.VISIBLE);
                            lastTimeInsert = "ADD_REMOVE_DATA";
                            // A new Controller is made for each search with this activity as the
                            // listener that receives onAddSearchProgress. The group id comes from
                            // the select_dfgid preference.
                            controller = new Controller(mActivity, CommentsAct.this);
                            controller.addSearch(SharedPre.getDef(
                                    mActivity, "select_dfgid"), lastWord);

                        } else if (s.toString().contains("@") && s.toString().startsWith("@")) {
                            // Reached when the text before wordStartCount + wordCount is empty,
                            // such as before any change longer than one character; a box that
                            // starts with @ still searches.
                            String lastWord = s.toString().substring(s.toString().lastIndexOf("@") + 1);
                            lastwordLength = lastWord.length();

                            Log.e(TAG, "lastwordLength====" + lastwordLength);
                            rv_search_mention.setVisibility(View.VISIBLE);
                            lastTimeInsert = "ADD_REMOVE_DATA";
                            controller = new Controller(mActivity, CommentsAct.this);
                            controller.addSearch(SharedPre.getDef(
                                    mActivity, "select_dfgid"), lastWord);
                        } else {
                            // No @ in the text, so the suggestion list is hidden.
                            rv_search_mention.setVisibility(View.GONE);
                        }
                    } catch (StringIndexOutOfBoundsException | NullPointerException e) {
                        // substring(0, wordStartCount + wordCount) throws when the saved end lies
                        // past the current text, for example after text was removed. The search is
                        // then skipped for this keystroke.
                        Log.e(TAG, "StringIndexOutOfBoundsException VALUE===" + e.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception VALUE===" + e.getMessage());
                    }

                } else {
                    // Any change that is not one character, such as a paste or a deletion, hides
                    // the list and records its start and count for both positions before it
                    // searches again.
                    rv_search_mention.setVisibility(View.GONE);
                    afterAtStartCount = start;
                    wordStartCount = start;
                    wordBeforeCount = before;
                    wordAtBeforeCount = before;
                    wordCount = count;
                    wordAtCount = count;

                    if (s.toString().contains("@") && !s.toString().substring(0, wordStartCount + wordCount).equals("")) {
                        String lastWord = s.toString().substring(s.toString().lastIndexOf("@") + 1);
                        lastwordLength = lastWord.length();
                        rv_search_mention.setVisibility(View.VISIBLE);
                        lastTimeInsert = "ADD_REMOVE_DATA";
                        controller = new Controller(mActivity, CommentsAct.this);
                        controller.addSearch(SharedPre.getDef(
                                mActivity, "select_dfgid"), lastWord);

                    } else {
                        Log.e(TAG, "lastWord==ELSE===" + s.toString());
                    }
                }

                // The send icon color follows the box: dark blue with text, gray when empty.
                if (s.length() > 0) {
                    if (s.toString().isEmpty()) {
                        tv_mike_icon.setTextColor(mActivity.
                                getResources().getColor(R.color.gray));
                    } else {
                        tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.dark_blue));
                    }
                } else {
                    tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        // Built after met_chat is bound, because the popup is attached to it.
        setUpEmojiPopup();


        // Opened with SELECT_CMD KEYBOARD_VIEW: after 800 ms the chat box takes focus and the soft
        // keyboard is requested.
        if (mIntent.getStringExtra("SELECT_CMD") != null && mIntent.getStringExtra("SELECT_CMD").equals("KEYBOARD_VIEW")) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    et_chat.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_chat, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 800L);
        }

        //------Default------------
        pageCount = 1;
        // The first page is requested last, once views, adapters and the post id are ready; FIRST
        // is passed as opt.
        onCommands(pageCount, "FIRST");

    }

    //--------------CLICK-------

    @Override
    public void onClick(View v) {
        // One click handler for the header and chat bar views, chosen by view id.
        int viewId = v.getId();
        if (viewId == R.id.tv_commands) {
            new OnKeyboardHide(mActivity, et_chat, "true");

        } else if (viewId == R.id.tv_audio_icon) {
            // Opens the recorder screen MainActivity. The mention state in HtmlTagHandler is reset
            // first, and viewOpt is set to 1 so onResume picks up the recorded file_path when the
            // user returns.
            new OnKeyboardHide(mActivity, v);
            rv_search_mention.setVisibility(View.GONE);
            HtmlTagHandler.intValue = 0;
            HtmlTagHandler.sbId = new StringBuilder();
            HtmlTagHandler.sbType = new StringBuilder();
            new OnKeyboardHide(mActivity, v);
            viewOpt = 1;
            startActivity(new Intent(mActivity, MainActivity.class));
        } else if (viewId == R.id.tv_mike_icon) {
            // The mike icon is the send button. It hides the keyboard and the suggestions, then
            // builds the message from met_chat.
            new OnKeyboardHide(mActivity, v);
            rv_search_mention.setVisibility(View.GONE);
            // HtmlTagHandler's static counter and builders are reset before the text is set, so
            // the mention ids and types read back below belong to this message only.
            HtmlTagHandler.intValue = 0;
            HtmlTagHandler.sbId = new StringBuilder();
            HtmlTagHandler.sbType = new StringBuilder();
            // The formatted text with mention markup goes into both views, and each one converts
            // it with its own parser.
            CharSequence formatMessage = met_chat.getFormatCharSequence();
            mtv_chat_final.setText(formatMessage.toString());
            mtv_chat_remove.setText(formatMessage.toString());
            // The collected mention ids and types are stored under TAG_USER_MENTION and
            // TAG_USER_MENTION_TYPE before anything is sent.
            SharedPre.setDef(mActivity, "TAG_USER_MENTION", HtmlTagHandler.sbId.toString());
            SharedPre.setDef(mActivity, "TAG_USER_MENTION_TYPE", HtmlTagHandler.sbType.toString());
            // An empty result after parsing shows a snackbar in the user's language and sends
            // nothing.
            if (mtv_chat_remove.getText().toString().equals("") ||
                    mtv_chat_remove.getText().toString().isEmpty()) {
                Log.e(TAG, "Enter Comments");
                new OnKeyboardHide(mActivity, v);
                if (selectLng.equals("AR")) {
                    new OnSnackBar(mActivity, tv_mike_icon, "كتابة ملاحظة");
                } else {
                    new OnSnackBar(mActivity, tv_mike_icon, "Enter Comments");
                }
            } else {
                cv_upload_opt.setVisibility(View.GONE);
                // A non-empty replyId sends the text as an EDIT of that comment at adapterPos
                // through EditDeleteProc, along with the pending attachment statics. Otherwise
                // AddCommentProc posts a new comment on post dfgid. Both get the text of
                // mtv_chat_remove.
                if (!replyId.equals("")) {
                    new EditDeleteProc(mActivity, replyId, postComments, adapterPos, et_chat,
                            commandsAdpt, "EDIT", ll_hole_adpt, selectImgPdfCmdRly, savePdfCmdRly, addImgCom,
                            cv_upload_opt, tv_attach_icon, savePdfCmdRlyID, met_chat, mtv_chat_remove,
                            mtv_chat_remove.getText().toString()).execute();
                } else {
                    // PAGE_refresh is set to YES before a new comment is sent, as it is for likes
                    // and deletes.
                    SharedPre.setDef(mActivity, "PAGE_refresh", "YES");
                    new AddCommentProc(mActivity, dfgid, "", et_chat.getText().toString(), ""
                            , sfl_send_msg,
                            ll_send_msg, et_chat, postComments, commandsAdpt, tv_comments_count,
                            ll_hole_adpt, selectImgPdfCmdRly, savePdfCmdRly, addImgCom, cv_upload_opt,
                            tv_attach_icon, met_chat, mtv_chat_remove,
                            mtv_chat_remove.getText().toString()).execute();
                }

            }

        } else if (viewId == R.id.tv_smile_icon) {
            // Emoji button: the keyboard helper gets met_chat, then the emoji popup is shown or
            // hidden.
            new OnKeyboardHide(mActivity, v, met_chat);
            emojiPopup.toggle();

        } else if (viewId == R.id.tv_back_icon) {
            new OnKeyboardHide(mActivity, v);
            // Back: a normal back happens when HomeNewAct.mActivityBackOpt is set; otherwise
            // HomeNewAct is started, the same as in onBackPressed.
            if (HomeNewAct.mActivityBackOpt != null) {
                onBackPressed();
            } else {
                startActivity(new Intent(mActivity, HomeNewAct.class));
            }

        } else if (viewId == R.id.ll_comments) {
            new OnKeyboardHide(mActivity, v);
            // Comment button: after 200 ms the chat box takes focus and the keyboard is requested.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    et_chat.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_chat, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200L);
        } else if (viewId == R.id.ll_like) {
            // Post like toggle, applied on screen before the server call. Example: 5 likes while
            // liked gives 4 and not liked; 0 likes while not liked gives 1 and liked. The count
            // never drops below zero.
            if (likeCountOpt.equals("Y")) {
                likeCountOpt = "N";
                if (likeCount > 0) {
                    likeCount = likeCount - 1;
                } else {
                    likeCount = 0;
                }
                iv_like_icon.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_like_df));
            } else {
                likeCountOpt = "Y";
                if (likeCount > 0) {
                    likeCount = likeCount + 1;
                } else {
                    likeCount = 1;
                }
                iv_like_icon.setBackground(mActivity.getResources().getDrawable(R.drawable.img_like));
            }
            // The like count row shows only while the count is above zero.
            tv_like_count.setText("" + likeCount);
            if (likeCount > 0) {
                ll_like_count.setVisibility(View.VISIBLE);
            } else {
                ll_like_count.setVisibility(View.GONE);
            }
            SharedPre.setDef(mActivity, "PAGE_refresh", "YES");
            // The like goes to AddLikeProc with the post id pid and type P; comment likes use type
            // C.
            new AddLikeProc(mActivity, pid, "P").execute();
        } else if (viewId == R.id.tv_view_count) {
            // A tap on the view count opens OnViewDF for this post.
            int adapterPos = OnViewDF.adapterPos;
            new OnViewDF(mActivity, dfgid);

        } else if (viewId == R.id.iv_one) {
            // Each header image opens GalleryViewOpt at its index in getFilesArr and records a
            // view through AddCountPinProc, which also gets tv_view_count and viewCount.
            new GalleryViewOpt(mActivity, 0, getFilesArr);
            new AddCountPinProc(mActivity, dfgid,
                    tv_view_count, viewCount, selectLng).execute();
        } else if (viewId == R.id.iv_two) {
            new GalleryViewOpt(mActivity, 1, getFilesArr);
            new AddCountPinProc(mActivity, dfgid,
                    tv_view_count, viewCount, selectLng).execute();
        } else if (viewId == R.id.iv_three) {
            new GalleryViewOpt(mActivity, 2, getFilesArr);
            new AddCountPinProc(mActivity, dfgid,
                    tv_view_count, viewCount, selectLng).execute();

        } else if (viewId == R.id.iv_four) {
            new GalleryViewOpt(mActivity, 3, getFilesArr);
            new AddCountPinProc(mActivity, dfgid,
                    tv_view_count, viewCount, selectLng).execute();

        } else if (viewId == R.id.ll_pdf_file) {
            // The header file row also records a view. It then plays audio through AudioPlay, or
            // for a document it stores the name and path in preferences and opens DocAct.
            new AddCountPinProc(mActivity, dfgid,
                    tv_view_count, viewCount, selectLng).execute();
            if (pdfAudio.equals("AUDIO")) {
                new AudioPlay(mActivity, pdfPath, 1);
            } else {
                SharedPre.setDef(mActivity, "view_pdf_name", tv_file_name.getText().toString());
                SharedPre.setDef(mActivity, "view_pdf", pdfPath);
                mActivity.startActivity(new Intent(mActivity, DocAct.class));
            }

        } else if (viewId == R.id.ll_pdf_file_com) {
            // no action for the attached file preview

        } else if (viewId == R.id.tv_attach_icon) {
            // Attach button: starts a new attachment list and adapter, shows the PDF icon in the
            // preview, and opens the inherited onDlg chooser with FIRST_TIME_DATA.
            Glide.with(mActivity).load(R.drawable.ic_pdf).into(iv_add_pdf_audio);
            addImgCom = new ArrayList<>();
            rv_img.setAdapter(addImgCmdRlyAdpt = new AddImgCmdRlyAdpt(mActivity, addImgCom,
                    tv_attach_icon, cv_upload_opt, ll_select_img));
            onDlg(mActivity, selectLng, tv_attach_icon, 1,
                    ll_pdf_file_com, ll_select_img, cv_upload_opt,
                    addImgCom, addImgCmdRlyAdpt, tv_file_name_com, tv_file_size_com, et_chat, "FIRST_TIME_DATA");
        } else if (viewId == R.id.iv_close) {
            if (et_chat.getText().toString().equals("")
                    && et_chat.getText().toString().isEmpty()) {
                et_chat.setText("                ");
            }
            // Clearing all three statics drops the pending attachment; the card is hidden and the
            // attach icon shows again.
            savePdfCmdRly = "";
            savePdfCmdRlyID = "";
            selectImgPdfCmdRly = "";
            cv_upload_opt.setVisibility(View.GONE);
            tv_attach_icon.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.tv_select_img) {
            // Adding more images sets the kind to IMG and runs onDlg with ADD_ANOTHER_IMG on the
            // current addImgCom list rather than a new one.
            selectImgPdfCmdRly = "IMG";
            if (et_chat.getText().toString().equals("")
                    && et_chat.getText().toString().isEmpty()) {
                et_chat.setText("                ");
            }
            onDlg(mActivity, selectLng, tv_attach_icon, 1,
                    ll_pdf_file_com, ll_select_img, cv_upload_opt,
                    addImgCom, addImgCmdRlyAdpt, tv_file_name_com, tv_file_size_com, et_chat, "ADD_ANOTHER_IMG");
        } else if (viewId == R.id.cv_announ) {
            // The announcement card opens AnnouncementDtsAct; doPostMsg already saved its id and
            // summary kind in preferences.
            startActivity(new Intent(mActivity, AnnouncementDtsAct.class));

        } else if (viewId == R.id.ll_like_count) {
            // The post like count opens the likes list OnLikesDF with type P.
            new OnLikesDF(mActivity, dfgid, "P");

        } else if (viewId == R.id.ll_view_count) {
            int id = OnViewDF.adapterPos;
            new OnViewDF(mActivity, dfgid);
        }
    }

    /**
     * Handles the return from the recorder. file_path is read only when viewOpt is 1, which the
     * audio button sets; viewOpt goes back to 0 first, so later resumes do nothing. Otherwise the
     * resume leaves the screen as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (viewOpt == 1) {
            viewOpt = 0;
            // In REPLY mode the path is handed to the inherited onReplyAudioPath instead of this
            // screen's upload card.
            if (selectCmdRly.equals("REPLY")) {
                if (SharedPre.getDef(mActivity, "file_path") != null &&
                        !SharedPre.getDef(mActivity, "file_path").equals("")) {
                    // A missing or empty file_path means no recording came back, and nothing
                    // changes.
                    audioPath = SharedPre.getDef(mActivity, "file_path");
                    onReplyAudioPath(mActivity, audioPath);
                }
            } else {
                if (SharedPre.getDef(mActivity, "file_path") != null &&
                        !SharedPre.getDef(mActivity, "file_path").equals("")) {
                    audioPath = SharedPre.getDef(mActivity, "file_path");
                    // Both the upload preview and the file icon switch to the audio image.
                    Glide.with(mActivity).load(R.drawable.ic_audio).into(iv_add_pdf_audio);
                    Glide.with(mActivity).load(R.drawable.ic_audio).into(iv_pdf_audio);
                    // getFileName gets a file URI; if it fails, the name falls back to Audio.
                    Uri uri = Uri.fromFile(new File(audioPath));
                    // The path becomes the pending attachment of kind AUDIO, which the send button
                    // passes with the next comment.
                    savePdfCmdRly = audioPath;
                    selectImgPdfCmdRly = "AUDIO";
                    try {
                        tv_file_name_com.setText(getFileName(uri));
                    } catch (NullPointerException | NumberFormatException e) {
                        tv_file_name_com.setText("Audio");
                    } catch (Exception e) {
                        tv_file_name_com.setText("Audio");
                    }
                    try {
                        // The file's byte length is formatted by getFileSize; on any error the
                        // size shows 0 B.
                        long lengthBmp = (int) new File(audioPath.toString()).length();
                        tv_file_size_com.setText("" + getFileSize(lengthBmp));
                    } catch (NullPointerException | NumberFormatException e) {
                        Log.e(TAG, "NullPointerException====" + e.getMessage());
                        tv_file_size_com.setText("0 B");
                    } catch (Exception e) {
                        Log.e(TAG, "Exception====" + e.getMessage());
                        tv_file_size_com.setText("0 B");
                    }

                    // The card shows the file row, and the attach icon stays hidden until the
                    // attachment is closed.
                    cv_upload_opt.setVisibility(View.VISIBLE);
                    ll_pdf_file_com.setVisibility(View.VISIBLE);
                    tv_attach_icon.setVisibility(View.GONE);
                }
            }
        }
    }


    //----------GET VALUE------------------------------

    public void onCommands(int pageBgt, String opt) {
        // Loads one page of comments for post dfgid. Page 1 hides the post and the list behind a
        // shimmer on API 23 and up, or behind a modal SmrtDlg below that; later pages show the
        // ll_bottom row instead. onCloseDlg undoes both when a request is answered or fails,
        // unless the response is dropped as stale.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        if (pageBgt == 1) {

            // Shimmer on API 23 and up; older versions get the blocking dialog instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            rl_post.setVisibility(View.GONE);
            str_details.setVisibility(View.GONE);

        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }

        try {
            // Request: an Accesskey header plus language, dfpid, page and timezone fields from
            // preferences. passParaMap is cleared first, so no field left from an earlier call is
            // sent.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
            passParaMap.put("dfpid", dfgid);
            passParaMap.put("page", "" + pageBgt);
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
            // The list in use when the request is made. If a refresh replaced postComments in the
            // meantime, the identity check below drops the response, so old rows never join the
            // new list.
            final List<DisForumCommentsRes.Comment> reqComments = postComments;
            ReturnApi.baseUrl(mActivity).doDisFourmComments(headerMap, passParaMap)
                    .enqueue(new Callback<DisForumCommentsRes>() {
                        @Override
                        public void onResponse(Call<DisForumCommentsRes> call, Response<DisForumCommentsRes> response) {
                            if (reqComments != postComments) {
                                return;
                            }
                            // The loading views close before the body is read, whatever the
                            // status.
                            onCloseDlg();
                            if (response.code() == 200) {
                                // Status true: on page 1 the header is filled, then the comments
                                // are appended and the page advances.
                                if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                    // pageCount is read here, not pageBgt, so the header is filled
                                    // only while no page has yet brought comments.
                                    if (pageCount == 1
                                            && response.body().getPost() != null) {
                                        doPostMsg(response.body().getPost());
                                    }

                                    if (response.body().getListing() != null &&
                                            response.body().getListing().size() > 0) {
                                        // Rows are appended after the existing ones, in the order
                                        // the server sent them.
                                        postComments.addAll(response.body().getListing());
                                        if (commandsAdpt != null) {
                                            commandsAdpt.notifyDataSetChanged();
                                        }
                                        if (pageCount == 1) {
                                            try {
                                                // On the first page the list scrolls to keypos from
                                                // the response; a missing or non-numeric keypos
                                                // scrolls to the top.
                                                rv_commands.smoothScrollToPosition(Integer.parseInt(response.body().getKeypos()));
                                            } catch (NumberFormatException | NullPointerException e) {
                                                rv_commands.smoothScrollToPosition(0);
                                            } catch (Exception e) {
                                                rv_commands.smoothScrollToPosition(0);
                                            }
                                        }
                                        // pageCount advances only when comments came back, so an
                                        // empty page is requested again the next time.
                                        pageCount++;
                                    }
                                } else if (response.body().getStatus() != null &&
                                        response.body().getStatus().equals("delete")) {
                                    // Status delete on the first page means the post is gone. A
                                    // server message replaces the post, or a default in English;
                                    // the send bar hides; and the button goes to HomeNewAct with
                                    // PAGE_REF COMMENTS after page_jump is set to GOTO_DASHBOARD.
                                    if (pageCount == 1) {
                                        ll_no_da_found.setVisibility(View.VISIBLE);
                                        if (selectLng.equals("AR")) {
                                            if (response.body().getMessagearabic() != null && !response.body().getMessagearabic().equals("")) {
                                                tv_no_da_found.setText(response.body().getMessagearabic());
                                            }
                                            tv_refresh.setText("اذهب الى منتدى للمناقشة");
                                        } else {
                                            if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                                tv_no_da_found.setText(response.body().getMessage());
                                            } else {
                                                tv_no_da_found.setText("User Delete this Post");
                                            }
                                            tv_refresh.setText("Goto Discussion Forum");
                                        }
                                        tv_refresh.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SharedPre.setDef(mActivity, "page_jump", "GOTO_DASHBOARD");
                                                startActivity(new Intent(mActivity, HomeNewAct.class)
                                                        .putExtra("PAGE_REF", "COMMENTS"));

                                            }
                                        });
                                        onCloseDlg();
                                        rl_post.setVisibility(View.GONE);
                                        ll_send_msg.setVisibility(View.GONE);
                                    }
                                } else {
                                    Log.e(TAG, "Something Problem");
                                }
                            } else {
                                // A non-200 code is only logged, after the loading views are
                                // closed.
                                Log.e(TAG, "Something Problem Please Try Again Later");
                                onCloseDlg();
                            }
                        }

                        @Override
                        public void onFailure(Call<DisForumCommentsRes> call, Throwable t) {
                            // A network failure is logged and the loading views are closed;
                            // pageCount stays the same.
                            Log.e(TAG, "Throwable " + t.getMessage());
                            onCloseDlg();
                        }
                    });
        } catch (NumberFormatException | NullPointerException e) {
            // Exceptions thrown while the request is being built are only logged.
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }

    //-----Set VALUE----------

    private void doPostMsg(DisForumCommentsRes.Post getPost) {
        // Fills the post header from the server: author photo, name, department, date, title,
        // group name, badges, counts, announcement, like state and attachments, each with a
        // fallback for null or empty values. It also sets pid, likeCount, likeCountOpt, viewCount,
        // getFilesArr, pdfPath and pdfAudio, which the click handlers read.
        try {
            // A photo string of 5 characters or fewer counts as missing, and the default user icon
            // is shown.
            if (getPost.getPhoto() != null && getPost.getPhoto().length() > 5) {
                Glide.with(this).load(getPost.getPhoto()).placeholder(R.drawable.ic_user).
                        error(R.drawable.ic_user).into(civ_user_img);
            } else {
                Glide.with(this).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).
                        error(R.drawable.ic_user).into(civ_user_img);
            }
        } catch (Exception e) {
        }

        // pid is the id sent when the post is liked; it is empty when the server gives none.
        if (getPost.getDfpid() != null && !getPost.getDfpid().equals("")) {
            pid = getPost.getDfpid();
        } else {
            pid = "";
        }

        if (getPost.getName() != null && !getPost.getName().equals("")) {
            tv_user_name.setText("" + getPost.getName());
        } else {
            tv_user_name.setText("-");
        }

        if (getPost.getDepartment() != null && !getPost.getDepartment().equals("")) {
            tv_dept.setText("" + getPost.getDepartment());
            tv_dept.setVisibility(View.VISIBLE);
        } else {
            tv_dept.setText("-");
            tv_dept.setVisibility(View.GONE);
        }

        if (getPost.getDate() != null && !getPost.getDate().equals("")) {
            tv_date.setText("" + getPost.getDate());
        } else {
            tv_date.setText("-");
        }

        if (getPost.getTitle() != null && !getPost.getTitle().equals("")) {
            // Newlines become <br> before Html.fromHtml, so line breaks survive in the title.
            tv_title.setText(Html.fromHtml(getPost.getTitle().replace("\n", "<br>")));
        } else {
            tv_title.setText("-");
        }

        if (getPost.getGroupname() != null && !getPost.getGroupname().equals("")) {

            tv_menu_name.setText(Html.fromHtml(getPost.getGroupname().replace("\n", "<br>")));
        }


        // AutoLink is applied to the title and, with NO, to the chat box.
        AutoLink autoLink = new AutoLink(tv_title);
        AutoLink autoLinkEt = new AutoLink(et_chat, "NO");

        // The expert badge shows when verified is Y; its label is the designation, or Expert when
        // none is given.
        if (getPost.getVerified() != null && getPost.getVerified().equals("Y")) {
            cv_expert.setVisibility(View.VISIBLE);
        } else {
            cv_expert.setVisibility(View.GONE);
        }

        if (getPost.getDesignationname() != null && !getPost.getDesignationname().equals("")) {
            tv_expert.setText("" + getPost.getDesignationname());
        } else {
            tv_expert.setText("Expert");
        }

        if (getPost.getPin() != null && getPost.getPin().equals("Y")) {
            iv_pin.setVisibility(View.VISIBLE);
        } else {
            iv_pin.setVisibility(View.GONE);
        }

        if (getPost.getImportant() != null && getPost.getImportant().equals("Y")) {
            if (selectLng.equals("AR")) {
                tv_imp_ar.setVisibility(View.VISIBLE);
                tv_imp_en.setVisibility(View.GONE);
            } else {
                tv_imp_ar.setVisibility(View.GONE);
                tv_imp_en.setVisibility(View.VISIBLE);
            }
        } else {
            tv_imp_ar.setVisibility(View.GONE);
            tv_imp_en.setVisibility(View.GONE);
        }


        // Likes of 0, empty or missing all show 0 and reset likeCount, which the like button then
        // counts from.
        if (getPost.getLikescount() != null && !getPost.getLikescount().equals("")
                && !getPost.getLikescount().equals("0")) {
            tv_like_count.setText("" + getPost.getLikescount());
            likeCount = Integer.parseInt(getPost.getLikescount());
        } else {
            tv_like_count.setText("0");
            likeCount = 0;
        }

        // Comment count label by language: a count of 3 shows as 3 Comments in English, and zero
        // as 0 Comment. Arabic puts its own word after the number.
        if (selectLng.equals("AR")) {
            if (getPost.getCommentcount() != null && !getPost.getCommentcount().equals("")
                    && !getPost.getCommentcount().equals("0")) {
                tv_comments_count.setText(getPost.getCommentcount() + " ملاحظات");
            } else {
                tv_comments_count.setText("0 ملاحظات");
            }

        } else {
            if (getPost.getCommentcount() != null && !getPost.getCommentcount().equals("")
                    && !getPost.getCommentcount().equals("0")) {
                tv_comments_count.setText(getPost.getCommentcount() + " Comments");
            } else {
                tv_comments_count.setText("0 Comment");
            }
        }
        // viewCount keeps the server value for AddCountPinProc; a zero count shows no text.
        if (getPost.getViewscount() != null && !getPost.getViewscount().equals("")
                && !getPost.getViewscount().equals("0")) {
            viewCount = getPost.getViewscount();
            tv_view_count.setText("" + getPost.getViewscount());
        } else {
            viewCount = "0";
            tv_view_count.setText("");
        }

        // A post with an announcement: modtype W, C, F and P map to the select_summary values
        // WHATS_NEW, COURSES, FAQ and PRGM_BENEFITS, and any other value to ANNOUNC. The id is
        // saved under select_announ_list_id, and the card shows only when the announcement has a
        // title.
        if (getPost.getAnnouncement() != null) {
            if (getPost.getModtype() != null) {
                switch (getPost.getModtype()) {
                    case "W":
                        SharedPre.setDef(mActivity, "select_summary", "WHATS_NEW");
                        break;
                    case "C":
                        SharedPre.setDef(mActivity, "select_summary", "COURSES");
                        break;
                    case "F":
                        SharedPre.setDef(mActivity, "select_summary", "FAQ");
                        break;
                    case "P":
                        SharedPre.setDef(mActivity, "select_summary", "PRGM_BENEFITS");
                        break;
                    default:
                        SharedPre.setDef(mActivity, "select_summary", "ANNOUNC");
                        break;
                }
            }
            SharedPre.setDef(mActivity, "select_announ_list_id", getPost.getAnnouncement().getId());
            if (getPost.getAnnouncement().getTitle() != null && !getPost.getAnnouncement().getTitle().equals("")) {
                tv_annoc_title.setText("" + getPost.getAnnouncement().getTitle());
                cv_announ.setVisibility(View.VISIBLE);
                rl_announ.setVisibility(View.VISIBLE);
            } else {
                cv_announ.setVisibility(View.GONE);
                rl_announ.setVisibility(View.GONE);
                tv_annoc_title.setText("");
            }

            if (getPost.getAnnouncement().getCategory() != null && !getPost.getAnnouncement().getCategory().equals("")) {
                tv_annoc_category.setText("" + getPost.getAnnouncement().getCategory());
            } else {
                tv_annoc_category.setText("");
            }
        } else {
            cv_announ.setVisibility(View.GONE);
            rl_announ.setVisibility(View.GONE);
        }


        // liked 1 means the current user likes the post. It sets the filled icon and likeCountOpt
        // Y, which the like toggle starts from.
        if (getPost.getLiked() != null && getPost.getLiked().equals("1")) {
            iv_like_icon.setBackground(mActivity.getResources().getDrawable(R.drawable.img_like));
            likeCountOpt = "Y";
        } else {
            iv_like_icon.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_like_df));
            likeCountOpt = "N";
        }

        // Form type S is a survey: the file areas hide and any options go to ServayFormAdpt. For
        // other posts, the files decide what the attachment area shows.
        if (getPost.getFormtype() != null && getPost.getFormtype().equals("S")) {
            ll_file.setVisibility(View.GONE);
            ll_pdf_file.setVisibility(View.GONE);
            if (getPost.getOptions() != null && getPost.getOptions().size() > 0) {
                rv_servery_form.setVisibility(View.VISIBLE);
                rv_servery_form.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
                rv_servery_form.setAdapter(new ServayFormAdpt(getPost.getOptions(), mActivity));
            } else {
                rv_servery_form.setVisibility(View.GONE);
            }
        } else if (getPost.getFilesarr() != null && getPost.getFilesarr().size() > 0) {
            // Each file is placed by its type and index. A pdf or audio file fills the single file
            // row, and the last such file sets pdfPath. Any other type is an image, placed by its
            // index in the whole array.
            getFilesArr = getPost.getFilesarr();
            for (int i = 0; i < getPost.getFilesarr().size(); i++) {
                switch (getPost.getFilesarr().get(i).getType()) {
                    case "pdf":
                    case "Pdf":
                    case "Document":
                        // pdf, Pdf and Document are all treated as a document; audio and Audio are
                        // treated as audio.
                        Glide.with(mActivity).load(R.drawable.ic_pdf).into(iv_pdf_audio);
                        pdfAudio = "Pdf";
                        ll_file.setVisibility(View.GONE);
                        ll_pdf_file.setVisibility(View.VISIBLE);
                        // The file link is kept in pdfPath for the row's click; it is empty when
                        // missing.
                        pdfPath = getPost.getFilesarr().get(i).getFile() != null && !getPost.getFilesarr().get(i).getFile().equals("")
                                ? "" + getPost.getFilesarr().get(i).getFile() : "";
                        tv_file_name.setText(getPost.getFilesarr().get(i).getFilename() != null
                                && !getPost.getFilesarr().get(i).getFilename().equals("")
                                ? "" + getPost.getFilesarr().get(i).getFilename() : "PDF");

                        tv_file_size.setText(getPost.getFilesarr().get(i).getSize() != null
                                && !getPost.getFilesarr().get(i).getSize().equals("")
                                ? "" + getPost.getFilesarr().get(i).getSize() : "0 B");
                        break;
                    case "audio":
                    case "Audio":
                        Glide.with(mActivity).load(R.drawable.ic_audio).into(iv_pdf_audio);
                        ll_file.setVisibility(View.GONE);
                        ll_pdf_file.setVisibility(View.VISIBLE);
                        pdfAudio = "AUDIO";

                        pdfPath = getPost.getFilesarr().get(i).getFile() != null && !getPost.getFilesarr().get(i).getFile().equals("")
                                ? "" + getPost.getFilesarr().get(i).getFile() : "";
                        tv_file_name.setText(getPost.getFilesarr().get(i).getFilename() != null
                                && !getPost.getFilesarr().get(i).getFilename().equals("")
                                ? "" + getPost.getFilesarr().get(i).getFilename() : "Audio");
                        tv_file_size.setText(getPost.getFilesarr().get(i).getSize() != null
                                && !getPost.getFilesarr().get(i).getSize().equals("")
                                ? "" + getPost.getFilesarr().get(i).getSize() : "0 B");
                        break;
                    default:
                        ll_file.setVisibility(View.VISIBLE);
                        ll_pdf_file.setVisibility(View.GONE);

                        // Images: indexes 0 to 2 fill iv_one to iv_three, and index 3 fills
                        // iv_four and shows a +N badge for the rest. Indexes past 3 get no slot of
                        // their own.
                        switch (i) {
                            case 0:
                                iv_one.setVisibility(View.VISIBLE);
                                if (getPost.getFilesarr().get(0).getFile() != null &&
                                        getPost.getFilesarr().get(0).getFile().length() > 5) {
                                    Glide.with(mActivity).load(getPost.getFilesarr().get(0).getFile())
                                            .placeholder(R.drawable.ph_small)
                                            .error(R.drawable.ph_small)
                                            .into(iv_one);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small)
                                            .into(iv_one);
                                }
                                break;
                            case 1:
                                iv_two.setVisibility(View.VISIBLE);
                                if (getPost.getFilesarr().get(1).getFile() != null &&
                                        getPost.getFilesarr().get(1).getFile().length() > 5) {
                                    Glide.with(mActivity).load(getPost.getFilesarr().get(1).getFile())
                                            .placeholder(R.drawable.ph_small)
                                            .error(R.drawable.ph_small)
                                            .into(iv_two);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small)
                                            .into(iv_two);
                                }
                                break;
                            case 2:
                                iv_three.setVisibility(View.VISIBLE);
                                if (getPost.getFilesarr().get(2).getFile() != null &&
                                        getPost.getFilesarr().get(2).getFile().length() > 5) {
                                    Glide.with(mActivity).load(getPost.getFilesarr().get(2).getFile())
                                            .placeholder(R.drawable.ph_small)
                                            .error(R.drawable.ph_small)
                                            .into(iv_three);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small)
                                            .into(iv_three);
                                }
                                break;

                            case 3:
                                if (getPost.getFilesarr().get(3).getFile() != null
                                        && getPost.getFilesarr().get(3).getFile().length() > 5) {
                                    Glide.with(mActivity).load(getPost.getFilesarr().get(3).getFile())
                                            .placeholder(R.drawable.ph_small).error(R.drawable.ph_small)
                                            .into(iv_four);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small).into(iv_four);
                                }
                                // Index 3 also makes rl_four and iv_one visible.
                                rl_four.setVisibility(View.VISIBLE);
                                iv_one.setVisibility(View.VISIBLE);
                                // With more than four files the overlay counts the rest: 6 files
                                // show +2.
                                if (getPost.getFilesarr().size() > 4) {
                                    fl_more.setVisibility(View.VISIBLE);
                                    tv_add_more_img.setText("+" + (getPost.getFilesarr().size() - 4));
                                } else {
                                    fl_more.setVisibility(View.GONE);
                                }
                                break;

                        }
                        break;
                }
            }
            // A post with files never shows the survey list.
            rv_servery_form.setVisibility(View.GONE);
        } else {
            ll_file.setVisibility(View.GONE);
            ll_pdf_file.setVisibility(View.GONE);
            rv_servery_form.setVisibility(View.GONE);
        }
    }

    //----------ON ACTION-------------
    @Override
    public void onAction(String action) {
        // Dialog callback. OKAY uploads the recording at file_path as an audio comment on dfgid
        // through AddAudioDFProc, passing replyId too, with this activity as listener. The send
        // bar hides behind a shimmer on API 23 and up, or a non-cancelable dialog below that,
        // until onFetchComplete.
        if (action.equals("OKAY")) {
            if (SharedPre.getDef(mActivity, "file_path") != null &&
                    !SharedPre.getDef(mActivity, "file_path").equals("")) {
                audioPath = SharedPre.getDef(mActivity, "file_path");
                smrtDlg = new SmrtDlg(mActivity);
                smrtDlg.setCancelable(false);
                smrtDlg.setCanceledOnTouchOutside(false);
                ll_send_msg.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sfl_send_msg.setVisibility(View.VISIBLE);
                    sfl_send_msg.startShimmer();
                } else {
                    smrtDlg.show();
                    sfl_send_msg.setVisibility(View.GONE);
                }
                new AddAudioDFProc(mActivity, audioPath, this, "" + dfgid, replyId).execute();
            }
        }
    }


    /**
     * Turns the server's new comment into a Comment by copying each field and every file. It then
     * puts the comment at the top of the list and adds one to the comment count label.
     */
    @Override
    public void onFetchAction(DisFourmAddComment disFourmAddComment) {
        if (disFourmAddComment.getListing() != null) {

            DisForumCommentsRes.Comment addDF = new DisForumCommentsRes.Comment();
            addDF.setId(disFourmAddComment.getListing().getId());
            addDF.setDfcComment(disFourmAddComment.getListing().getDfcComment());
            addDF.setName(disFourmAddComment.getListing().getName());
            addDF.setPhoto(disFourmAddComment.getListing().getPhoto());
            addDF.setBest(disFourmAddComment.getListing().getBest());
            addDF.setLikes(disFourmAddComment.getListing().getLikes());
            addDF.setLiked(disFourmAddComment.getListing().getLiked());
            addDF.setDate(disFourmAddComment.getListing().getDate());
            addDF.setAuthor(disFourmAddComment.getListing().getAuthor());
            addDF.setBest(disFourmAddComment.getListing().getBest());
            addDF.setVerified(disFourmAddComment.getListing().getVerified());
            addDF.setUserId(disFourmAddComment.getListing().getUserId());
            addDF.setUsermention(disFourmAddComment.getListing().getUsermention());
            addDF.setMentiontype(disFourmAddComment.getListing().getMentiontype());
            addDF.setRawcontent(disFourmAddComment.getListing().getRawcontent());
            addDF.setSplitcontent(disFourmAddComment.getListing().getSplitcontent());
            if (disFourmAddComment.getListing().getFilesarr() != null && disFourmAddComment.getListing().getFilesarr().size() > 0) {
                List<DisForumCommentsRes.FileArray> filesarrList = new ArrayList<>();
                for (int i = 0; i < disFourmAddComment.getListing().getFilesarr().size(); i++) {
                    DisForumCommentsRes.FileArray fileArray = new DisForumCommentsRes.FileArray();
                    fileArray.setFile(disFourmAddComment.getListing().getFilesarr().get(i).getFile());
                    fileArray.setFilename(disFourmAddComment.getListing().getFilesarr().get(i).getFilename());
                    fileArray.setFormat(disFourmAddComment.getListing().getFilesarr().get(i).getFormat());
                    fileArray.setId(disFourmAddComment.getListing().getFilesarr().get(i).getId());
                    fileArray.setSize(disFourmAddComment.getListing().getFilesarr().get(i).getSize());
                    fileArray.setThumbnailpath(disFourmAddComment.getListing().getFilesarr().get(i).getThumbnailpath());
                    fileArray.setType(disFourmAddComment.getListing().getFilesarr().get(i).getType());
                    filesarrList.add(fileArray);
                }
                addDF.setFilesarr(filesarrList);
            }


            try {
                // Clears the highlight of the last picked row; a missing row is caught and logged.
                ll_hole_adpt.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
            } catch (NullPointerException e) {
                Log.e(TAG, "NullPointerException===" + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Exception===" + e.getMessage());
            }

            // Both branches put the new comment at index 0, the top row, which the keyboard-open
            // listener scrolls to.
            if (postComments != null && postComments.size() > 0) {
                postComments.add(0, addDF);
            } else {
                postComments.add(addDF);

            }
            if (commandsAdpt != null) {
                commandsAdpt.notifyDataSetChanged();
            }

            String countLabel = selectLng.equals("AR") ? " ملاحظات" : " Comments";
            try {
                // Counts up from the label. Example: "3 Comments" becomes 3 and then "4 Comments".
                // If the label does not parse, it becomes "1" with the label of the language.
                tv_comments_count.setText((Integer.parseInt(tv_comments_count.getText().toString()
                        .replace(" ملاحظات", "").replace(" Comments", "").replace(" Comment", "")) + 1) + countLabel);
            } catch (NullPointerException | NumberFormatException e) {
                tv_comments_count.setText("1" + countLabel);
            } catch (Exception e) {
                tv_comments_count.setText("1" + countLabel);
            }

        }
    }

    /**
     * Runs when the audio upload ends: the send bar comes back, the shimmer stops and any dialog
     * closes.
     */
    @Override
    public void onFetchComplete() {
        ll_send_msg.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_send_msg.stopShimmer();
            sfl_send_msg.setVisibility(View.GONE);
        } else {
            sfl_send_msg.setVisibility(View.GONE);
        }

        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }


    /**
     * Ends the loading state of onCommands: the list and the post become visible, the refresh
     * spinner and the footer row stop, the shimmer stops, and the dialog closes if it is showing.
     */
    private void onCloseDlg() {
        rl_post.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        str_details.setVisibility(View.VISIBLE);
        str_details.setRefreshing(false);
        rl_post.setVisibility(View.VISIBLE);
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }

    /**
     * Emoji popup on the root ll_hole that types into met_chat. While it is shown, the smile
     * button shows the keyboard icon, and the emoji icon again once it is dismissed. An opening
     * keyboard scrolls the comments to the first row, and a closing one hides the mention list.
     */
    private void setUpEmojiPopup() {
        emojiPopup = EmojiPopup.Builder.fromRootView(ll_hole)
                .setOnEmojiBackspaceClickListener(ignore -> Log.e(TAG, "Clicked on Backspace"))
                .setOnEmojiClickListener((ignore, emoji) -> Log.e(TAG, "Clicked on emoji"))
                .setOnEmojiPopupShownListener(new OnEmojiPopupShownListener() {
                    @Override
                    public void onEmojiPopupShown() {
                        tv_smile_icon.setText(mActivity.getResources().getString(R.string.keyboard_icon));
                        ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
                    }
                })
                .setOnSoftKeyboardOpenListener(keyBoardHeight -> Log.e(TAG, "Opened soft keyboard"))
                .setOnSoftKeyboardOpenListener(new OnSoftKeyboardOpenListener() {
                    @Override
                    public void onKeyboardOpen(int keyBoardHeight) {
                        // Row 0 is where onFetchAction puts a new comment.
                        linearLayoutManager.scrollToPosition(0);
                    }
                })
                .setOnSoftKeyboardCloseListener(() -> {
                    rv_search_mention.setVisibility(View.GONE);
                })
                .setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
                    @Override
                    public void onEmojiPopupDismiss() {
                        tv_smile_icon.setText(mActivity.getResources().getString(R.string.emoji_icon));
                        ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
                    }
                })
                .setKeyboardAnimationStyle(R.style.emoji_fade_animation_style)
                .setPageTransformer(new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(@NonNull View page, float position) {

                    }
                })
                .build(met_chat);
    }

    /**
     * Picks up a user chosen on another screen. Code 4 inserts the RESULT_USER mention into
     * met_chat and code 8 into the inherited reply box; the result must be OK and carry data.
     * super runs for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_USER_APPEND) {
                User user = (User) data.getSerializableExtra("RESULT_USER");
                met_chat.insert(user, "ADD_MENTION");
            } else if (requestCode == REQUEST_TAG_APPEND) {
                User user = (User) data.getSerializableExtra("RESULT_USER");
                met_reply_chat.insert(user, "ADD_MENTION");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Adapter for the comment rows. Each row shows the author, badges, likes, a reply summary and
     * attachments. Its holder handles likes, replies, attachments and the long-press edit and
     * delete menu, and writes back into the activity's shared state.
     */
    public class CommandsAdpt extends
            RecyclerView.Adapter<CommentsAct.CommandsAdpt.MyViewHolder> {

        /**
         * The same list object as postComments at the time the adapter was built.
         */
        List<DisForumCommentsRes.Comment> comments;

        public CommandsAdpt(List<DisForumCommentsRes.Comment> comments1) {
            comments = comments1;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).
                    inflate(R.layout.adpt_comments, parent, false);
            return new MyViewHolder(view);
        }


        /**
         * Fills one row. Each check sets its views in both branches, because holders are reused
         * for other comments.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            if (comments.get(position).getPhoto() != null &&
                    comments.get(position).getPhoto().length() > 5) {
                Glide.with(mActivity).load(comments.get(position).getPhoto()).placeholder(R.drawable.ic_user).
                        error(R.drawable.ic_user).into(holder.civ_user_img);
            } else {
                Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).
                        error(R.drawable.ic_user).into(holder.civ_user_img);
            }

            // The name falls back to -, and an empty department hides its view.
            if (comments.get(position).getName() != null && !comments.get(position).getName().equals("")) {
                holder.tv_user_name.setText("" + comments.get(position).getName());
            } else {
                holder.tv_user_name.setText("-");
            }

            if (comments.get(position).getDepartment() != null && !comments.get(position).getDepartment().equals("")) {
                holder.tv_dept.setText(comments.get(position).getDepartment());
                holder.tv_dept.setVisibility(View.VISIBLE);
            } else {
                holder.tv_dept.setText("");
                holder.tv_dept.setVisibility(View.GONE);
            }


            // Comment text goes through Html.fromHtml with newlines turned into <br>; an empty
            // comment hides the text view.
            if (comments.get(position).getDfcComment() != null && !comments.get(position).getDfcComment().equals("")) {
                holder.tv_title.setText(Html.fromHtml(comments.get(position).getDfcComment().replace("\n", "<br>")));
                holder.tv_title.setVisibility(View.VISIBLE);
            } else {
                holder.tv_title.setText("-");
                holder.tv_title.setVisibility(View.GONE);
            }

            if (comments.get(position).getDate() != null && !comments.get(position).getDate().equals("")) {
                holder.tv_date.setText("" + comments.get(position).getDate());
            } else {
                holder.tv_date.setText("-");
            }

            // Badges: author Y shows the author badge, verified Y the expert badge, and best 1 the
            // best icon.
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

            // The designation replaces the Expert label when the comment has one.
            if (comments.get(position).getDesignationname() != null
                    && !comments.get(position).getDesignationname().equals("")) {
                holder.tv_expert.setText("" + comments.get(position).getDesignationname());
            } else {
                holder.tv_expert.setText("Expert");
            }

            // The like count row shows only for a count other than 0 or empty. liked 1 makes the
            // Like label bold in the primary color.
            if (comments.get(position).getLikes() != null && !comments.get(position).getLikes().equals("")
                    && !comments.get(position).getLikes().equals("0")) {
                holder.tv_like_count.setText("" + comments.get(position).getLikes());
                holder.ll_like_count.setVisibility(View.VISIBLE);
            } else {
                holder.tv_like_count.setText("0");
                holder.ll_like_count.setVisibility(View.GONE);
            }

            if (comments.get(position).getLiked() != null && comments.get(position).getLiked().equals("1")) {
                holder.tv_like.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                holder.tv_like.setTypeface(holder.tv_like.getTypeface(), Typeface.BOLD);
            } else {
                holder.tv_like.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                holder.tv_like.setTypeface(holder.tv_like.getTypeface(), Typeface.NORMAL);
            }

            // Replies: the first sub-comment fills the preview fields, and the link reads 1 Reply,
            // or N Replies for more, with matching Arabic words. The preview row ll_sub_user
            // itself stays hidden.
            if (comments.get(position).getSubcomments() != null &&
                    comments.get(position).getSubcomments().size() > 0) {
                if (comments.get(position).getSubcomments().get(0).getPhoto() != null &&
                        comments.get(position).getSubcomments().get(0).getPhoto().length() > 5) {
                    Glide.with(mActivity).load(comments.get(position).getSubcomments().get(0).getPhoto()).placeholder(R.drawable.ic_user).
                            error(R.drawable.ic_user).into(holder.civ_sub_user_img);
                } else {
                    Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).
                            error(R.drawable.ic_user).into(holder.civ_sub_user_img);
                }

                if (comments.get(position).getSubcomments().get(0).getName() != null &&
                        !comments.get(position).getSubcomments().get(0).getName().equals("")) {
                    holder.tv_sub_user_name.setText(comments.get(position).getSubcomments().get(0).getName());
                } else {
                    holder.tv_sub_user_name.setText("-");
                }

                if (comments.get(position).getSubcomments().get(0).getDfcComment() != null &&
                        !comments.get(position).getSubcomments().get(0).getDfcComment().equals("")) {
                    holder.tv_sub_title.setText(comments.get(position).getSubcomments().get(0).getDfcComment());
                } else {
                    holder.tv_sub_title.setText("-");
                }
                if (comments.get(position).getSubcomments().size() > 0) {
                    holder.ll_view_more.setVisibility(View.VISIBLE);
                    holder.view_extand.setVisibility(View.VISIBLE);
                    holder.view_sub_extand.setVisibility(View.VISIBLE);
                    if (comments.get(position).getSubcomments().size() == 1) {
                        if (selectLng.equals("AR")) {

                            holder.tv_view_more.setText(comments.get(position).getSubcomments().size() + " تعليق ");
                        } else {
                            holder.tv_view_more.setText(comments.get(position).getSubcomments().size() + " Reply");
                        }

                    } else {
                        if (selectLng.equals("AR")) {
                            holder.tv_view_more.setText(comments.get(position).getSubcomments().size() + " تعليقات ");
                        } else {
                            holder.tv_view_more.setText(comments.get(position).getSubcomments().size() + " Replies");
                        }

                    }
                } else {
                    holder.ll_view_more.setVisibility(View.GONE);
                    holder.view_extand.setVisibility(View.GONE);
                    holder.view_sub_extand.setVisibility(View.GONE);
                }
                holder.ll_sub_user.setVisibility(View.GONE);
            } else {
                holder.view_extand.setVisibility(View.GONE);
                holder.view_sub_extand.setVisibility(View.GONE);
                holder.ll_sub_user.setVisibility(View.GONE);
                holder.ll_view_more.setVisibility(View.GONE);
            }

            // Attachments: all file views are hidden first, then each file shows its own view.
            // Types Audio and Document, matched in that exact case, fill the file row; any other
            // type is an image placed by index, as in the post header.
            if (comments.get(position).getFilesarr() != null &&
                    comments.get(position).getFilesarr().size() > 0) {
                holder.ll_pdf_file.setVisibility(View.GONE);
                holder.ll_file.setVisibility(View.GONE);
                holder.iv_one.setVisibility(View.GONE);
                holder.iv_two.setVisibility(View.GONE);
                holder.iv_three.setVisibility(View.GONE);
                holder.rl_four.setVisibility(View.GONE);
                for (int i = 0; i < comments.get(position).getFilesarr().size(); i++) {
                    // Each file's type is compared with equals on getType, so every file needs a
                    // type.
                    if (comments.get(position).getFilesarr().get(i).getType().equals("Audio")) {
                        Glide.with(mActivity).load(R.drawable.ic_audio).into(holder.iv_pdf);
                        holder.ll_file.setVisibility(View.GONE);
                        holder.ll_pdf_file.setVisibility(View.VISIBLE);
                        if (comments.get(position).getFilesarr().get(i).getFilename() != null &&
                                !comments.get(position).getFilesarr().get(i).getFilename().equals("")) {
                            holder.tv_file_name.setText(comments.get(position).getFilesarr().get(i).getFilename());
                        } else {
                            holder.tv_file_name.setText("Audio");
                        }
                        if (comments.get(position).getFilesarr().get(i).getSize() != null
                                && !comments.get(position).getFilesarr().get(i).getSize().equals("")) {
                            holder.tv_file_size.setText(comments.get(position).getFilesarr().get(i).getSize());
                        } else {
                            holder.tv_file_size.setText("0 B");
                        }
                    } else if (comments.get(position).getFilesarr().get(i).getType().equals("Document")) {
                        Glide.with(mActivity).load(R.drawable.ic_pdf).into(holder.iv_pdf);
                        holder.ll_file.setVisibility(View.GONE);
                        holder.ll_pdf_file.setVisibility(View.VISIBLE);
                        if (comments.get(position).getFilesarr().get(i).getFilename() != null &&
                                !comments.get(position).getFilesarr().get(i).getFilename().equals("")) {
                            holder.tv_file_name.setText(comments.get(position).getFilesarr().get(i).getFilename());
                        } else {
                            holder.tv_file_name.setText("PDF");
                        }
                        if (comments.get(position).getFilesarr().get(i).getSize() != null
                                && !comments.get(position).getFilesarr().get(i).getSize().equals("")) {
                            holder.tv_file_size.setText(comments.get(position).getFilesarr().get(i).getSize());
                        } else {
                            holder.tv_file_size.setText("0 B");
                        }
                    } else {
                        holder.ll_file.setVisibility(View.VISIBLE);
                        holder.ll_pdf_file.setVisibility(View.GONE);

                        // The file index decides the image slot. Index 3 also shows rl_four,
                        // iv_one and the +N overlay.
                        switch (i) {
                            case 0:
                                holder.iv_one.setVisibility(View.VISIBLE);
                                if (comments.get(position).getFilesarr().get(0).getFile() != null &&
                                        comments.get(position).getFilesarr().get(0).getFile().length() > 5) {
                                    Glide.with(mActivity).load(comments.get(position).getFilesarr().get(0).getFile())
                                            .placeholder(R.drawable.ph_small)
                                            .error(R.drawable.ph_small)
                                            .into(holder.iv_one);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small)
                                            .into(holder.iv_one);
                                }
                                break;
                            case 1:
                                holder.iv_two.setVisibility(View.VISIBLE);
                                if (comments.get(position).getFilesarr().get(1).getFile() != null &&
                                        comments.get(position).getFilesarr().get(1).getFile().length() > 5) {
                                    Glide.with(mActivity).load(comments.get(position).getFilesarr().get(1).getFile())
                                            .placeholder(R.drawable.ph_small)
                                            .error(R.drawable.ph_small)
                                            .into(holder.iv_two);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small)
                                            .into(holder.iv_two);
                                }
                                break;
                            case 2:
                                holder.iv_three.setVisibility(View.VISIBLE);
                                if (comments.get(position).getFilesarr().get(2).getFile() != null &&
                                        comments.get(position).getFilesarr().get(2).getFile().length() > 5) {
                                    Glide.with(mActivity).load(comments.get(position).getFilesarr().get(2).getFile())
                                            .placeholder(R.drawable.ph_small)
                                            .error(R.drawable.ph_small)
                                            .into(holder.iv_three);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small)
                                            .into(holder.iv_three);
                                }
                                break;

                            case 3:
                                if (comments.get(position).getFilesarr().get(3).getFile() != null &&
                                        comments.get(position).getFilesarr().get(3).getFile().length() > 5) {

                                    Glide.with(mActivity).load(comments.get(position).getFilesarr().get(3).getFile()).
                                            placeholder(R.drawable.ph_small).
                                            error(R.drawable.ph_small)
                                            .into(holder.iv_four);
                                } else {
                                    Glide.with(mActivity).load(R.drawable.ph_small)
                                            .into(holder.iv_four);
                                }

                                // With more than four files the overlay counts the rest: 7 files
                                // give +3.
                                holder.rl_four.setVisibility(View.VISIBLE);
                                holder.iv_one.setVisibility(View.VISIBLE);
                                if (comments.get(position).getFilesarr().size() > 4) {
                                    holder.fl_more.setVisibility(View.VISIBLE);
                                    holder.tv_add_more_img.setText("+" + (comments.get(position).getFilesarr().size() - 4));
                                } else {
                                    holder.fl_more.setVisibility(View.GONE);
                                }
                                break;

                        }
                    }
                }
            } else {
                // No files: every attachment view is hidden.
                holder.ll_file.setVisibility(View.GONE);
                holder.ll_pdf_file.setVisibility(View.GONE);
                holder.ll_pdf_file.setVisibility(View.GONE);
                holder.ll_file.setVisibility(View.GONE);
                holder.iv_one.setVisibility(View.GONE);
                holder.iv_two.setVisibility(View.GONE);
                holder.iv_three.setVisibility(View.GONE);
                holder.rl_four.setVisibility(View.GONE);
            }

            // The comment whose id equals TAG_SELECTED_DFRID is highlighted light yellow while
            // TAG_SELECTED_DARK_COLOR is VIEW. After 2.5 s the row turns white and the flag
            // becomes VIEWED, so later binds of the row do not highlight it again.
            if (SharedPre.getDef(
                    mActivity, "TAG_SELECTED_DFRID") != null
                    && SharedPre.getDef(mActivity, "TAG_SELECTED_DFRID").equals(comments.get(position).getId())) {

                if (SharedPre.getDef(
                        mActivity, "TAG_SELECTED_DARK_COLOR") != null
                        && SharedPre.getDef(mActivity, "TAG_SELECTED_DARK_COLOR").equals("VIEW")) {
                    holder.ll_hole.setBackgroundColor(
                            mActivity.getResources().getColor(R.color.light_yellow));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            SharedPre.setDef(
                                    mActivity, "TAG_SELECTED_DARK_COLOR", "VIEWED");
                            holder.ll_hole.setBackgroundColor(
                                    mActivity.getResources().getColor(R.color.white_color));
                        }
                    }, 2500L);
                }
            }
        }


        @Override
        public int getItemCount() {
            // The row count follows the list, so it grows with addAll and onFetchAction without a
            // new adapter.
            return comments.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Holds one row's views and handles its clicks, its long presses and the edit or delete
         * choice that comes back from OnEditDeleteDlg.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, OnInterface.OnEditDeleteDF {
            CircleImageView civ_user_img, civ_sub_user_img;
            TextView tv_user_name, tv_title, tv_date, tv_like, tv_reply, tv_like_count, tv_likes_count_icon,
                    tv_sub_user_name, tv_sub_title, tv_view_more, tv_author, tv_expert,
                    tv_verified, tv_best_icon, tv_dept, tv_add_more_img;
            LinearLayout ll_sub_user, ll_view_more, ll_like_count, ll_hole, ll_file, ll_pdf_file;
            View cv_author, cv_expert, cv_verified, view_extand, view_sub_extand;

            ImageView iv_pdf, iv_one, iv_two, iv_three, iv_four, iv_pin;
            RelativeLayout rl_four;
            FrameLayout fl_more;
            TextView tv_file_name, tv_file_size;


            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                civ_user_img = itemView.findViewById(R.id.civ_user_img);
                civ_sub_user_img = itemView.findViewById(R.id.civ_sub_user_img);
                tv_user_name = itemView.findViewById(R.id.tv_user_name);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_like = itemView.findViewById(R.id.tv_like);
                tv_reply = itemView.findViewById(R.id.tv_reply);
                tv_like_count = itemView.findViewById(R.id.tv_like_count);
                tv_likes_count_icon = itemView.findViewById(R.id.tv_likes_count_icon);
                tv_sub_user_name = itemView.findViewById(R.id.tv_sub_user_name);
                tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
                tv_view_more = itemView.findViewById(R.id.tv_view_more);
                ll_sub_user = itemView.findViewById(R.id.ll_sub_user);
                ll_view_more = itemView.findViewById(R.id.ll_view_more);
                ll_like_count = itemView.findViewById(R.id.ll_like_count);
                ll_hole = itemView.findViewById(R.id.ll_hole);
                cv_author = itemView.findViewById(R.id.cv_author);
                tv_author = itemView.findViewById(R.id.tv_author);
                cv_expert = itemView.findViewById(R.id.cv_expert);
                tv_expert = itemView.findViewById(R.id.tv_expert);
                cv_verified = itemView.findViewById(R.id.cv_verified);
                tv_verified = itemView.findViewById(R.id.tv_verified);
                tv_best_icon = (TextView) itemView.findViewById(R.id.tv_best_icon);
                iv_pdf = itemView.findViewById(R.id.iv_pdf);
                tv_dept = itemView.findViewById(R.id.tv_dept);
                view_extand = itemView.findViewById(R.id.view_extand);
                view_sub_extand = itemView.findViewById(R.id.view_sub_extand);
                view_sub_extand = itemView.findViewById(R.id.view_sub_extand);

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

                // Icons and Arabic labels are set once per holder, not on every bind.
                ImageIcon.imageLogo1.apply(mActivity, tv_best_icon);
                ImageIcon.imageLogoDisFourm.apply(mActivity, tv_likes_count_icon);
                if (selectLng.equals("AR")) {
                    tv_like.setText("إعجاب");
                    tv_reply.setText("الرد");
                    tv_expert.setText("المختص");
                    tv_author.setText("الكاتب");
                }

                AutoLink autoLink = new AutoLink(tv_title);
                tv_like.setTypeface(tv_like.getTypeface(), Typeface.NORMAL);
                tv_reply.setTypeface(tv_reply.getTypeface(), Typeface.NORMAL);
                // Every optional part starts hidden; onBindViewHolder shows what the comment has.
                ll_pdf_file.setVisibility(View.GONE);
                ll_file.setVisibility(View.GONE);
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.GONE);
                iv_three.setVisibility(View.GONE);
                rl_four.setVisibility(View.GONE);
                view_extand.setVisibility(View.GONE);
                view_sub_extand.setVisibility(View.GONE);
                ll_sub_user.setVisibility(View.GONE);
                ll_view_more.setVisibility(View.GONE);

                cv_author.setVisibility(View.GONE);
                tv_best_icon.setVisibility(View.GONE);
                cv_expert.setVisibility(View.GONE);
                cv_verified.setVisibility(View.GONE);
                // The row's clicks and long presses go to this holder, which branches on the view
                // id.
                tv_like.setOnClickListener(this);
                tv_reply.setOnClickListener(this);
                tv_view_more.setOnClickListener(this);
                ll_like_count.setOnClickListener(this);
                iv_one.setOnClickListener(this);
                iv_two.setOnClickListener(this);
                iv_three.setOnClickListener(this);
                iv_four.setOnClickListener(this);
                fl_more.setOnClickListener(this);
                ll_pdf_file.setOnClickListener(this);
                // Until a long press picks a row, ll_hole_adpt holds the row of the holder created
                // most recently.
                ll_hole_adpt = ll_hole;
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
            public void onClick(View v) {
                int viewId = v.getId();
                // Comment like: sent to AddLikeProc with type C, then applied locally. Example:
                // likes 3 while not liked gives 4 and liked 1; likes 3 while liked gives 2 and
                // liked 0. A likes value that does not parse counts as 1 when liking and 0 when
                // unliking.
                if (viewId == R.id.tv_like) {
                    new AddLikeProc(mActivity, comments.get(getAdapterPosition()).getId(), "C").execute();
                    int count = 0;
                    if (comments.get(getAdapterPosition()).getLiked() != null && comments.get(getAdapterPosition()).getLiked().equals("1")) {
                        comments.get(getAdapterPosition()).setLiked("0");
                        try {
                            count = Integer.parseInt(comments.get(getAdapterPosition()).getLikes());
                            count = count - 1;
                        } catch (Exception e) {
                        }

                    } else {
                        try {
                            count = Integer.parseInt(comments.get(getAdapterPosition()).getLikes());
                            count = count + 1;
                        } catch (Exception e) {
                            count = 1;
                        }
                        comments.get(getAdapterPosition()).setLikes("" + count);
                        comments.get(getAdapterPosition()).setLiked("1");
                    }
                    comments.get(getAdapterPosition()).setLikes("" + count);
                    // The whole list is redrawn, so the row shows the new count and label style.
                    CommandsAdpt.this.notifyDataSetChanged();
                } else if (viewId == R.id.tv_view_more) {
                    // View more and Reply both clear TAG_SELECTED_DFRID and open the inherited
                    // reply thread for this comment. They pass its fields, the list, the position,
                    // the adapter and its sub-comments, with mode NORMAL_VIEW_MORE or NORMAL.
                    SharedPre.setDef(mActivity, "TAG_SELECTED_DFRID", "");
                    onReplyComments(mActivity, comments.get(getAdapterPosition()).getId(),
                            comments.get(getAdapterPosition()).getPhoto(),
                            comments.get(getAdapterPosition()).getName(),
                            comments.get(getAdapterPosition()).getDfcComment(),
                            comments.get(getAdapterPosition()).getDate(),
                            comments.get(getAdapterPosition()).getLikes(),
                            comments.get(getAdapterPosition()).getLiked(),
                            comments.get(getAdapterPosition()).getVerified(),
                            comments.get(getAdapterPosition()).getAuthor(), "NORMAL_VIEW_MORE",
                            comments, getAdapterPosition(), commandsAdpt,
                            comments.get(getAdapterPosition()).getSubcomments());
                } else if (viewId == R.id.tv_reply) {
                    SharedPre.setDef(mActivity, "TAG_SELECTED_DFRID", "");
                    onReplyComments(mActivity, comments.get(getAdapterPosition()).getId(),
                            comments.get(getAdapterPosition()).getPhoto(),
                            comments.get(getAdapterPosition()).getName(),
                            comments.get(getAdapterPosition()).getDfcComment(),
                            comments.get(getAdapterPosition()).getDate(),
                            comments.get(getAdapterPosition()).getLikes(),
                            comments.get(getAdapterPosition()).getLiked(),
                            comments.get(getAdapterPosition()).getVerified(),
                            comments.get(getAdapterPosition()).getAuthor(), "NORMAL",
                            comments, getAdapterPosition(), commandsAdpt,
                            comments.get(getAdapterPosition()).getSubcomments());
                } else if (viewId == R.id.ll_like_count) {
                    // The like count opens OnLikesDF for this comment with type C.
                    new OnLikesDF(mActivity, comments.get(getAdapterPosition()).getId(), "C");

                } else if (viewId == R.id.ll_hole) {
                    // long click only
                } else if (viewId == R.id.iv_one) {
                    // Images open GalleryViewOpt at their index; iv_four and the +N overlay both
                    // open index 3.
                    new GalleryViewOpt(mActivity, comments.get(getAdapterPosition()).getFilesarr(), 0, "");

                } else if (viewId == R.id.iv_two) {
                    new GalleryViewOpt(mActivity, comments.get(getAdapterPosition()).getFilesarr(), 1, "");
                } else if (viewId == R.id.iv_three) {
                    new GalleryViewOpt(mActivity, comments.get(getAdapterPosition()).getFilesarr(), 2, "");

                } else if (viewId == R.id.iv_four || viewId == R.id.fl_more) {
                    new GalleryViewOpt(mActivity, comments.get(getAdapterPosition()).getFilesarr(), 3, "");

                } else if (viewId == R.id.ll_pdf_file) {
                    // The file row uses the first file. Audio plays through AudioPlay; anything
                    // else opens in DocAct, with its name and path passed through preferences.
                    if (comments.get(getAdapterPosition()).getFilesarr() != null &&
                            comments.get(getAdapterPosition()).getFilesarr().get(0).getType() != null &&
                            comments.get(getAdapterPosition()).getFilesarr().get(0).getType().equals("Audio")) {
                        new AudioPlay(mActivity, comments.get(getAdapterPosition()).getFilesarr().get(0).getFile(), 1);
                    } else {
                        SharedPre.setDef(mActivity, "view_pdf_name", comments.get(getAdapterPosition()).getFilesarr().get(0).getFilename());
                        SharedPre.setDef(mActivity, "view_pdf", comments.get(getAdapterPosition()).getFilesarr().get(0).getFile());
                        mActivity.startActivity(new Intent(mActivity, DocAct.class));
                    }
                }
            }

            /**
             * A long press on the row body, the title or any attachment opens the edit and delete
             * menu, but only when the user_id preference matches the comment's userId.
             */
            @Override
            public boolean onLongClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.ll_hole || viewId == R.id.ll_pdf_file || viewId == R.id.ll_file
                        || viewId == R.id.iv_one || viewId == R.id.iv_two || viewId == R.id.iv_three
                        || viewId == R.id.rl_four || viewId == R.id.tv_title) {
                    // only the author of the comment may edit or delete it
                    if (SharedPre.getDef(mActivity, "user_id").equals(comments.get(getAdapterPosition()).getUserId())) {
                        // The old highlighted row turns white and this one gray. ll_hole_adpt now
                        // points here, so the next pick or a new comment can clear it.
                        ll_hole_adpt.
                                setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                        ll_hole_adpt = ll_hole;
                        ll_hole.setBackgroundColor(mActivity.getResources().getColor(R.color.gray));
                        // The attachment list and its adapter start empty, so an edit loads only
                        // this comment's files.
                        addImgCom = new ArrayList<>();
                        rv_img.setAdapter(addImgCmdRlyAdpt = new AddImgCmdRlyAdpt(mActivity, addImgCom,
                                tv_attach_icon, cv_upload_opt, ll_select_img));
                        // The menu calls onEditDeleteDF back on this holder with tag
                        // COMMAND_EDIT_DELETE and the position passed here.
                        OnEditDeleteDlg onEditDeleteDlg = new OnEditDeleteDlg(mActivity, "ALL",
                                "", "", getAdapterPosition(),
                                comments.get(getAdapterPosition()).getDate(), "COMMAND_EDIT_DELETE", this);
                        // Consumed, so the view's click (gallery or document) does not also run.
                        return true;
                    }
                }
                // Returns false when no menu opened, so the long press is not marked as consumed.
                return false;
            }


            /**
             * Acts on the menu choice for the comment at adapterPos. EDIT loads its text and files
             * into the chat box, DELETE runs EditDeleteProc, and CANCEL clears the highlight and
             * the box.
             */
            @Override
            public void onEditDeleteDF(String status, String tag, int adapterPos) {
                if ("COMMAND_EDIT_DELETE".equals(tag)) {
                    switch (status) {
                        case "EDIT":
                            String UsermentionValue = comments.get(adapterPos).getUsermention();
                            String MentiontypeValue = comments.get(adapterPos).getMentiontype();
                            String SplitcontentValue = comments.get(adapterPos).getSplitcontent();
                            // The comment id and position go into LikeAct's static replyId and
                            // adapterPos.
                            LikeAct.replyId = comments.get(adapterPos).getId();
                            List<DisForumCommentsRes.FileArray> getImgEditReply = comments.get(adapterPos).getFilesarr();
                            LikeAct.adapterPos = adapterPos;
                            // The box is emptied first, then the pieces are inserted one by one.
                            met_chat.setText("");
                            // split raw content into plain text and "@[id]" mention parts
                            String[] Getvaluemenstion = comments.get(adapterPos).getRawcontent().replace("@[", "!@[").replace("]", "]!").split("!");

                            // Example: hi @[12] ok becomes hi !@[12]! ok and splits into hi, @[12]
                            // and ok.
                            if (Getvaluemenstion != null && Getvaluemenstion.length > 0) {
                                // The usermention, mentiontype and splitcontent lists are split on
                                // "," and read by the same index, so they must line up one to one.
                                // An "@[id]" not listed in usermention is kept as text.
                                List<String> addListUser = Arrays.asList(UsermentionValue.split(","));
                                String[] getUsermentionValue = UsermentionValue.split(",");
                                String[] getMentiontypeValue = MentiontypeValue.split(",");
                                String[] getSplitcontentValue = SplitcontentValue.split(",");
                                for (String insert : Getvaluemenstion) {
                                    if (insert.startsWith("@")) {
                                        // The id between @[ and ] is looked up in usermention, and
                                        // its index picks the display text and type. Example:
                                        // usermention 7,12 with @[12] gives index 1, so
                                        // splitcontent[1] and mentiontype[1] are used.
                                        final int indexMention = addListUser.indexOf(("" + insert).replace("@[", "").replace("]", ""));
                                        if (indexMention < 0 || indexMention >= getSplitcontentValue.length || indexMention >= getMentiontypeValue.length) {
                                            met_chat.insert("" + insert, "ADD_TEXT");
                                            continue;
                                        }
                                        User user = new User(getUsermentionValue[indexMention], getSplitcontentValue[indexMention], getMentiontypeValue[indexMention], "");
                                        met_chat.insert(user, "ADD_MENTION");
                                        Log.e(TAG, "value==insert=insert=" + insert);
                                    } else {
                                        met_chat.insert("" + insert, "ADD_TEXT");
                                        Log.e(TAG, "value==insert==" + insert);
                                    }
                                }
                            }

                            // Files of the edited comment: each becomes an ImgRes with its id and
                            // path. Audio, Document or PDF fills the single file preview and the
                            // pending statics; images go to the image row and set the kind to IMG.
                            if (getImgEditReply != null && getImgEditReply.size() > 0) {
                                cv_upload_opt.setVisibility(View.VISIBLE);
                                ll_pdf_file_com.setVisibility(View.GONE);
                                ll_select_img.setVisibility(View.GONE);
                                for (int i = 0; i < getImgEditReply.size(); i++) {
                                    ImgRes imgRes = new ImgRes();
                                    imgRes.setSelectId(getImgEditReply.get(i).getId());
                                    imgRes.setImgPath(getImgEditReply.get(i).getFile());
                                    if (getImgEditReply.get(i).getType().equals("Audio")) {
                                        Glide.with(mActivity).load(R.drawable.ic_player).into(iv_add_pdf_audio);
                                        selectImgPdfCmdRly = "AUDIO";
                                        savePdfCmdRly = getImgEditReply.get(i).getFile();
                                        savePdfCmdRlyID = getImgEditReply.get(i).getId();
                                        tv_file_name_com.setText(getImgEditReply.get(i).getFilename());
                                        tv_file_size_com.setText(getImgEditReply.get(i).getSize());
                                        addImgCom.add(imgRes);
                                        ll_pdf_file_com.setVisibility(View.VISIBLE);
                                        ll_select_img.setVisibility(View.GONE);
                                    } else if (getImgEditReply.get(i).getType().equals("Document") ||
                                            getImgEditReply.get(i).getType().equals("PDF")) {
                                        Glide.with(mActivity).load(R.drawable.ic_pdf).into(iv_add_pdf_audio);
                                        selectImgPdfCmdRly = "PDF";
                                        savePdfCmdRly = getImgEditReply.get(i).getFile();
                                        savePdfCmdRlyID = getImgEditReply.get(i).getId();
                                        tv_file_name_com.setText(getImgEditReply.get(i).getFilename());
                                        tv_file_size_com.setText(getImgEditReply.get(i).getSize());
                                        addImgCom.add(imgRes);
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
                        case "DELETE":
                            // Delete: PAGE_refresh is set, then EditDeleteProc runs with DELETE on
                            // the comment's id, the list, its position, the adapter and this row.
                            SharedPre.setDef(mActivity, "PAGE_refresh", "YES");
                            new EditDeleteProc(mActivity, comments.get(adapterPos).getId(),
                                    comments, adapterPos, et_chat,
                                    commandsAdpt, "DELETE", ll_hole).execute();
                            break;

                        case "CANCEL":
                            // Cancel hides the upload card and clears the highlight, the
                            // attachment kind and the box.
                            cv_upload_opt.setVisibility(View.GONE);
                            ll_hole.
                                    setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                            selectImgPdfCmdRly = "";
                            met_chat.setText("");
                            break;
                    }

                }

            }
        }
    }

    @Override
    public void onAddSearchProgress(MentionSearchRes mentionSearchRes) {

        // The tap handler is registered here, before the results are loaded into the adapter.
        rv_search_mention.addOnItemTouchListener(new RVItemClickListener(mActivity, rv_search_mention,
                new RVItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if ("ADD_REMOVE_DATA".equals(lastTimeInsert)) {
                            try {
                                // remove the typed "@word" before inserting the chosen mention
                                final Editable editable = met_chat.getText();
                                // Removes the @ and the search word that ends after the last typed
                                // character. Example: in hi @ja with a typed at 5, the end is 6
                                // and the start is 6 - 3 = 3, so @ja is cut.
                                editable.delete((afterAtStartCount + wordAtCount) - (lastwordLength + 1),
                                        afterAtStartCount + wordAtCount);
                            } catch (Exception e) {
                            }

                        } else {
                            if (wordStartCount + wordCount > 0) {
                                final Editable editable = met_chat.getText();
                                editable.delete(wordStartCount + wordCount,
                                        afterAtStartCount + wordAtCount);
                            } else {
                                final Editable editable = met_chat.getText();
                                editable.delete(wordStartCount + wordCount,
                                        afterAtStartCount + wordAtCount);
                            }
                        }
                        rv_search_mention.setVisibility(View.GONE);
                        // The tapped position indexes listings, the list this method last filled.
                        User user = new User(listings.get(position).getUserId(),
                                listings.get(position).getUserName(), listings.get(position).getUserType(),
                                listings.get(position).getUserImg());
                        met_chat.insert(user, "ADD_MENTION");
                        rv_search_mention.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));
        if (mentionSearchRes.getListing() != null && mentionSearchRes.getListing().size() > 0) {
            listings = new ArrayList<>();
            List<User> addUserList = new ArrayList<>();
            for (int i = 0; i < mentionSearchRes.getListing().size(); i++) {
                // Each result becomes a User built from its id, name, type and photo, each turned
                // into text by concatenation with an empty string.
                User addUser = new User("" + mentionSearchRes.getListing().get(i).getId(),
                        "" + mentionSearchRes.getListing().get(i).getName(),
                        "" + mentionSearchRes.getListing().get(i).getType(),
                        "" + mentionSearchRes.getListing().get(i).getPhoto());
                addUser.setUserSex((i % 2 == 0 ? "Male" : "Female"));
                addUserList.add(addUser);
            }
            listings.addAll(addUserList);
            rv_search_mention.setVisibility(View.VISIBLE);
            // The adapter gets the new list through AddSearch.
            dfSearchAdpt.AddSearch(listings);
        } else {
            // No match: listings is emptied, the adapter gets the empty list, and the suggestion
            // box hides.
            listings = new ArrayList<>();
            rv_search_mention.setVisibility(View.GONE);
            dfSearchAdpt.AddSearch(listings);
        }
    }


    /**
     * Back returns to the previous screen only when HomeNewAct.mActivityBackOpt is set; otherwise
     * HomeNewAct is started.
     */
    @Override
    public void onBackPressed() {
        if (HomeNewAct.mActivityBackOpt != null) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(mActivity, HomeNewAct.class));
        }
    }
}
