/*
 * Shows one chat conversation, either one-to-one or a group, and keeps it live. onCreate works out
 * the language and the chat mode from the intent or from earlier SharedPre values, and writes the
 * mode to "user_name" along with the ids. doChatList, onCentrifugal and onResponse all read those
 * keys later. Pages of history from Retrofit are appended to addListMsg, which AdptChat draws in a
 * reverse-ordered list. Messages pushed on a Centrifuge channel are parsed and inserted at index
 * 0, the bottom of the screen. The composer sends text, attachments and voice notes. Tapping the
 * group subtitle opens a dialog with a paged member list, filled by OnGroup and drawn by
 * ContactAdpt. The subscription is resumed in onResume, dropped in onStop and on back, and the
 * client is disconnected in onDestroy.
 */
package com.np.designlayout.community;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import audioRecord.app.main.MainActivity;

import evneLin.GroupMemProc;
import evneLin.MsgDeleteProc;
import evneLin.SendMsgProc;

import cameraImage.ImgSelectAct;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.centrifuge.Client;
import com.mm.centrifuge.ConnectEvent;
import com.mm.centrifuge.DisconnectEvent;
import com.mm.centrifuge.EventListener;
import com.mm.centrifuge.Options;
import com.mm.centrifuge.PublishEvent;
import com.mm.centrifuge.SubscribeErrorEvent;
import com.mm.centrifuge.SubscribeSuccessEvent;
import com.mm.centrifuge.Subscription;
import com.mm.centrifuge.SubscriptionEventListener;
import com.mm.centrifuge.UnsubscribeEvent;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.google.GoogleEmojiProvider;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;

import de.hdodenhof.circleimageview.CircleImageView;

import dlg.LogoutDlg;

import wellelia.CurrentDate;
import wellelia.OnSnackBar;
import wellelia.hrsFormat.HrsFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.text.Charsets;

import onPermission.OnPermission;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import weltaTro.ReturnApi;
import weltaTro.community.ChatDts;
import weltaTro.community.ChatRes;
import weltaTro.community.OnFileViewRes;
import weltaTro.res.todo.group.GroupMemDts;
import weltaTro.res.todo.group.GroupMemRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deprecation warnings are suppressed for calls used below, such as startActivityForResult,
 * Resources.getColor and getDrawable without a theme, and onBackPressed.
 */
@SuppressWarnings({"deprecation"})
public class ChatDtsAct extends HelpAct implements View.OnClickListener {
    private String TAG = ChatDtsAct.class.getSimpleName();
    // Set to this activity in onCreate, then used as the Context for resources, Glide, dialogs and
    // every helper started here.
    Activity mActivity;
    // Toolbar, composer and attach-menu views. tv_mike_icon doubles as the send button: its glyph
    // follows the text watcher in onCreate, and onClick branches on the same empty-text test.
    TextView tv_menu_icon, tv_sub_name, tv_opt_icon, tv_menu_name, tv_smile_icon, tv_attach_icon, tv_camera_icon, tv_mike_icon, tv_doc, tv_video,
            tv_gallery, tv_audio, tv_reply_name, tv_reply_msg, tv_reply_icon;
    LinearLayout ll_doc, ll_video, ll_gallery, ll_audio, ll_list_mem;
    CircleImageView civ_logo;
    Intent intent;
    // Attach menu card. Its visibility is toggled together with showOpt, and most other actions
    // hide it.
    CardView cv_upload_opt;
    LinearLayout ll_hole;
    RecyclerView rv_chat;
    AdptChat adptChat;
    // Built with reverseLayout true, so adapter position 0 (the newest message) sits at the
    // bottom. Scrolling to 0 shows the latest message.
    private LinearLayoutManager linearLayoutManager;

    EmojiPopup emojiPopup;
    // Created once in onCentrifugal. onResume calls subscribe on it, and onStop and onBackPressed
    // call unsubscribe.
    Subscription sub;
    // Kept only so onDestroy can disconnect the socket opened in onCentrifugal.
    Client centrifugeClient;
    // Item count recorded when the last history page arrived. Together with mLoading it makes the
    // scroll listener ask for each further page only once.
    private int mPreviousTotal = 0;
    // 0 means the attach menu is hidden and 1 means it is shown. Only the attach icon flips it.
    private int showOpt = 0;
    // Page number sent as "limit" to the history endpoint. It starts at 1 and grows by one only
    // when a page comes back with messages.
    private int viewPos = 1;
    // Set to 1 just before the voice recorder is launched, so the next onResume handles the
    // recorded file once and then resets it to 0.
    private int viewOpt = 0;
    // True while a history page is in flight. It is cleared by the scroll listener once it sees
    // the item count grow.
    private boolean mLoading = true;
    // The message list shared with AdptChat and MsgDeleteProc. Index 0 is the newest message,
    // history pages are appended at the end, and live messages are inserted at the front.
    List<ChatDts> addListMsg = new ArrayList<>();

    // lastDate holds the day of the last live message, used to decide whether a date header is
    // shown. Each history response resets it to an empty string. json_string keeps the raw text of
    // the latest published payload.
    String lastDate = "", json_string = "";
    // "AR" or "EN". It is chosen once in onCreate and decides the Arabic texts and the language
    // passed to the member dialog.
    String selectLng = "EN";
    ShimmerFrameLayout sfl_home;
    protected ImageView iv_back_dlg, iv_back_right_dlg;
    protected TextView tv_header_dlg, tv_list_mem, tv_refresh;
    protected RecyclerView rv_contact_dlg;
    LinearLayout ll_toolbar_dlg, ll_bottom, ll_no_da_found;
    TextView tv_no_da_found;
    // Handed to GroupMemProc in onCreate for group chats.
    List<GroupMemDts> listingGroupMem = new ArrayList<>();
    Intent mIntent = new Intent();
    // Overwritten by OnGroupView. OnGroup and ContactAdpt read it to pick the Arabic or English
    // member texts.
    protected String selectLang = "ENG";
    SmrtDlg smrtDlg;
    // Comma-joined member names, built only when OnGroup runs in "TITLE" mode.
    StringBuilder groupPersonList = new StringBuilder();
    ContactAdpt mContactAdpt;
    // Paging state for the member dialog. It works like mLoading and mPreviousTotal, and
    // OnGroupView resets it each time the dialog opens. pageCount is the next member page to
    // request.
    private boolean mLoadingIS = true;
    private int mPreviousTotalIS = 0;
    private int pageCount = 1;

    View viewDlg;
    // The member dialog built by OnGroupView. Its back arrow dismisses it.
    private AlertDialog eventGallery;
    private AlertDialog.Builder alertDialogBuilder;
    private String groupID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_com_chat);
        mActivity = ChatDtsAct.this;
        // Language detection. A stored "AR" selects Arabic. A null, any other value, or any
        // exception while reading falls back to "EN".
        try {
            if (SharedPre.getDef(ChatDtsAct.this, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLng = "AR";
            } else {
                selectLng = "EN";
            }
        } catch (NullPointerException | NumberFormatException nfe) {
            selectLng = "EN";
        } catch (Exception e) {
            selectLng = "EN";
        }
        ll_hole = findViewById(R.id.ll_hole);
        rv_chat = findViewById(R.id.rv_chat);
        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_sub_name = findViewById(R.id.tv_sub_name);
        tv_opt_icon = findViewById(R.id.tv_opt_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        civ_logo = findViewById(R.id.civ_logo);
        tv_smile_icon = findViewById(R.id.tv_smile_icon);
        tv_attach_icon = findViewById(R.id.tv_attach_icon);
        tv_camera_icon = findViewById(R.id.tv_camera_icon);
        tv_mike_icon = findViewById(R.id.tv_mike_icon);
        cv_upload_opt = findViewById(R.id.cv_upload_opt);
        et_chat = findViewById(R.id.et_chat);
        et_chat_shimmer = findViewById(R.id.et_chat_shimmer);
        sfl_home = findViewById(R.id.sfl_home);
        sfl_send_msg = findViewById(R.id.sfl_send_msg);
        ll_send_msg = findViewById(R.id.ll_send_msg);
        tv_doc = findViewById(R.id.tv_doc);
        tv_video = findViewById(R.id.tv_video);
        tv_gallery = findViewById(R.id.tv_gallery);
        tv_audio = findViewById(R.id.tv_audio);
        rl_relpy = findViewById(R.id.rl_relpy);
        tv_reply_name = findViewById(R.id.tv_reply_name);
        tv_reply_msg = findViewById(R.id.tv_reply_msg);
        tv_reply_icon = findViewById(R.id.tv_reply_icon);
        ll_doc = findViewById(R.id.ll_doc);
        ll_video = findViewById(R.id.ll_video);
        ll_gallery = findViewById(R.id.ll_gallery);
        ll_audio = findViewById(R.id.ll_audio);

        // Icons are font glyphs set as text from string resources, then styled by ImageIcon.
        tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_icon));
        tv_opt_icon.setText(mActivity.getResources().getString(R.string.delete_icon));
        ImageIcon.imageLogo.apply(mActivity, tv_menu_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_attach_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_camera_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_mike_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_opt_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_reply_icon);

        findViewById(R.id.ll_chat_count).setVisibility(View.GONE);
        findViewById(R.id.tb_info).setVisibility(View.VISIBLE);

        civ_logo.setVisibility(View.VISIBLE);
        // The delete icon starts hidden. It is handed to AdptChat below, and a click on it runs
        // MsgDeleteProc.
        tv_opt_icon.setVisibility(View.GONE);

        tv_menu_icon.setOnClickListener(this);
        tv_mike_icon.setOnClickListener(this);
        tv_camera_icon.setOnClickListener(this);
        tv_attach_icon.setOnClickListener(this);
        ll_doc.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_gallery.setOnClickListener(this);
        ll_audio.setOnClickListener(this);
        tv_smile_icon.setOnClickListener(this);
        tv_opt_icon.setOnClickListener(this);
        tv_reply_icon.setOnClickListener(this);

        // The permission launcher has to be registered here, before the activity is started, as
        // the Activity Result API requires. Its callback ignores the result, so the user taps the
        // option again after granting.
        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract, isGranted -> {
        });

        // Clears any reply target left over from an earlier chat, so the first message sent here
        // is not marked as a reply.
        SharedPre.setDef(mActivity, "reply_id", "");

        listingGroupMem = new ArrayList<>();

        // Arabic hint and attach-menu labels replace the layout defaults.
        if (selectLng.equals("AR")) {
            et_chat.setHint("اكتب رسالتك");

            tv_doc.setText("المستندات");
            tv_video.setText("فيديو");
            tv_gallery.setText("المطبخ");
            tv_audio.setText("صوتي");
        }

        // Swaps the mic glyph for the send glyph as soon as the field holds text. For example,
        // typing "h" (length 1) shows the dark-blue send icon, and deleting it brings back the
        // gray record icon.
        et_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tv_mike_icon.setText(mActivity.getResources().getString(R.string.com_send_icon));
                    tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.dark_blue));
                    ImageIcon.imageLogoChat.apply(mActivity, tv_mike_icon);
                } else {
                    tv_mike_icon.setText(mActivity.getResources().getString(R.string.record_audio_icon));
                    tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    ImageIcon.imageLogo.apply(mActivity, tv_mike_icon);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A non-empty PAGE_VIEW extra means the chat was opened with explicit data. "GROUP"
        // selects group mode, and any other value selects individual mode.
        mIntent = getIntent();
        if (mIntent.getStringExtra("PAGE_VIEW") != null && !mIntent.getStringExtra("PAGE_VIEW").equals("") &&
                !mIntent.getStringExtra("PAGE_VIEW").isEmpty()) {
            if (mIntent.getStringExtra("PAGE_VIEW").equals("GROUP")) {
                // "user_name" is the mode flag that doChatList, onCentrifugal and onResponse
                // compare with "GROUP". "user_chat_group_id" names the group channel.
                SharedPre.setDef(mActivity, "user_name", "GROUP");
                SharedPre.setDef(mActivity, "user_chat_group_id", mIntent.getStringExtra("id"));
            } else {
                SharedPre.setDef(mActivity, "user_name", "INDIVIDUAL");
            }
            Glide.with(mActivity).load(R.drawable.ic_user).into(civ_logo);
            if (mIntent.getStringExtra("CHATNAME") != null && !mIntent.getStringExtra("CHATNAME").equals("") &&
                    !mIntent.getStringExtra("CHATNAME").isEmpty()) {
                tv_menu_name.setText(mIntent.getStringExtra("CHATNAME"));
            } else {
                tv_menu_name.setText(mActivity.getResources().getString(R.string.app_name));
            }
            if (mIntent.getStringExtra("id") != null && !mIntent.getStringExtra("id").equals("") &&
                    !mIntent.getStringExtra("id").isEmpty()) {
                // "user_chat_id" is sent as "id" when fetching history, and onResponse uses it to
                // filter live one-to-one messages. An absent id is stored as an empty string.
                SharedPre.setDef(mActivity, "user_chat_id", mIntent.getStringExtra("id"));
            } else {
                SharedPre.setDef(mActivity, "user_chat_id", "");
            }
        } else {
            // Without PAGE_VIEW, the chat uses the user_chat_* values already stored, and
            // "user_name" keeps its previous mode. A profile value longer than 5 characters is
            // treated as a URL to load; anything shorter falls back to the default icon.
            if (SharedPre.getDef(mActivity, "user_chat_profile") != null && !SharedPre.getDef(mActivity, "user_chat_profile").equals("") &&
                    SharedPre.getDef(mActivity, "user_chat_profile").length() > 5) {
                Glide.with(mActivity).load(SharedPre.getDef(mActivity, "user_chat_profile"))
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(civ_logo);
            } else {
                Glide.with(mActivity).load(R.drawable.ic_user).into(civ_logo);
            }
            // The literal text "null" counts as a missing name, the same as null or an empty
            // string.
            if (SharedPre.getDef(mActivity, "user_chat_name") != null && !SharedPre.getDef(mActivity, "user_chat_name").equals("") &&
                    !SharedPre.getDef(mActivity, "user_chat_name").equals("null") &&
                    !SharedPre.getDef(mActivity, "user_chat_name").isEmpty()) {
                tv_menu_name.setText(SharedPre.getDef(mActivity, "user_chat_name"));
            } else {
                tv_menu_name.setText(mActivity.getResources().getString(R.string.app_name));
            }
        }

        // History paging. It only acts on dy < 0, the scroll toward older messages in this
        // reversed list. For example, with 20 items, 8 children and first visible position 10, 20
        // - 8 = 12 <= 10 + 2, so the next page is requested.
        rv_chat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // The first scroll after a page has grown the list marks loading as finished
                    // and records the new total. For example, a total of 20 against a previous 10
                    // sets mPreviousTotal to 20.
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    if (!mLoading) {
                        if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + 2)) {
                            doChatList(SharedPre.getDef(mActivity, "user_name"), viewPos);
                            mLoading = true;
                        }
                    }
                }
            }
        });
        // The third argument is reverseLayout. It puts index 0 at the bottom, which is why live
        // messages are inserted at index 0.
        linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, true);
        rv_chat.setLayoutManager(linearLayoutManager);

        viewPos = 1;
        addListMsg = new ArrayList<>();

        // Group mode: GroupMemProc fills the subtitle and listingGroupMem, the subtitle is kept to
        // one ellipsized line, and tapping it opens the member dialog. The adapter mode string is
        // the only other difference from the one-to-one setup.
        if (SharedPre.getDef(mActivity, "user_name") != null && SharedPre.getDef(mActivity, "user_name").equals("GROUP")) {
            new GroupMemProc(mActivity, SharedPre.getDef(mActivity, "user_chat_id"), tv_sub_name, listingGroupMem).execute();
            tv_sub_name.setEllipsize(TextUtils.TruncateAt.END);
            tv_sub_name.setLines(1);
            tv_sub_name.setSingleLine(true);
            tv_sub_name.setOnClickListener(this);
            adptChat = new AdptChat(mActivity, addListMsg, tv_opt_icon, "GROUP_CHAT_DTS", rl_relpy, tv_reply_name, tv_reply_msg);
            rv_chat.setAdapter(adptChat);
        } else {
            adptChat = new AdptChat(mActivity, addListMsg, tv_opt_icon, "CHAT_DTS", rl_relpy, tv_reply_name, tv_reply_msg);
            rv_chat.setAdapter(adptChat);
        }
        // Requests the first page. viewPos is 1 here.
        doChatList(SharedPre.getDef(mActivity, "user_name"), viewPos);

        // EmojiManager is process-wide, so any earlier provider is cleared before the Google
        // provider is installed. The provider must be in place before setUpEmojiPopup builds the
        // popup.
        EmojiManager.destroy();
        EmojiManager.install(new GoogleEmojiProvider());

        setUpEmojiPopup();

        // Runs last in onCreate so that sub exists before onResume, which follows onCreate and
        // calls sub.subscribe.
        onCentrifugal();
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view. The branch is chosen by view id.
        int id = v.getId();
        if (id == R.id.ll_hole) {
            cv_upload_opt.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.tv_smile_icon) {
            cv_upload_opt.setVisibility(View.GONE);
            emojiPopup.toggle();
        } else if (id == R.id.tv_menu_icon) {
            cv_upload_opt.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, v);
            onBackPressed();
        } else if (id == R.id.tv_mike_icon) {
            cv_upload_opt.setVisibility(View.GONE);
            rl_relpy.setVisibility(View.GONE);
            if (et_chat.getText().toString().equals("") || et_chat.getText().toString().isEmpty()) {
                new OnKeyboardHide(mActivity, v);
                viewOpt = 1;
                startActivity(new Intent(mActivity, MainActivity.class));
            } else {
                new OnKeyboardHide(mActivity, v);
                new OnKeyboardHide(mActivity, et_chat, "");
                et_chat_shimmer.setText(et_chat.getText().toString());
                new SendMsgProc(mActivity, et_chat, et_chat.getText().toString(), new ArrayList<>(), "", "ENTER_MSG", ll_send_msg, sfl_send_msg).execute();
            }
        } else if (id == R.id.tv_attach_icon) {
            new OnKeyboardHide(mActivity, v);
            if (showOpt == 0) {
                showOpt = 1;
                cv_upload_opt.setVisibility(View.VISIBLE);
            } else {
                showOpt = 0;
                cv_upload_opt.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_send_dlg) {
            new OnKeyboardHide(mActivity, v);
            eventImgList.dismiss();
            et_chat_shimmer.setText(et_user_text.getText().toString());
            rl_relpy.setVisibility(View.GONE);
            new SendMsgProc(mActivity, et_chat, et_user_text.getText().toString(), addImgList, "", "SELECT_MSG", ll_send_msg, sfl_send_msg).execute();
        } else if (id == R.id.ll_doc) {
            new OnKeyboardHide(mActivity, v);
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                mActivity.startActivityForResult(intent, 1000);
            } else {
                new OnPermission(multiplePermissionLauncher, "STORAGE");
            }
            cv_upload_opt.setVisibility(View.GONE);
        } else if (id == R.id.tv_camera_icon) {
            new OnKeyboardHide(mActivity, v);
            intent = new Intent(mActivity, ImgSelectAct.class);
            intent.putExtra("flag_compress", false);
            intent.putExtra("flag_camera", false);
            intent.putExtra("flag_gallery", false);
            intent.putExtra("FLAG_CAMERA_YES_NO", true);
            mActivity.startActivityForResult(intent, 1001);
            cv_upload_opt.setVisibility(View.GONE);
        } else if (id == R.id.ll_video) {
            new OnKeyboardHide(mActivity, v);
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                mActivity.startActivityForResult(Intent.createChooser(intent, "Select Video"), 1004);
            } else {
                new OnPermission(multiplePermissionLauncher, "STORAGE");
            }
            cv_upload_opt.setVisibility(View.GONE);
        } else if (id == R.id.ll_gallery) {
            new OnKeyboardHide(mActivity, v);
            intent = new Intent(mActivity, ImgSelectAct.class);
            intent.putExtra("flag_compress", true);
            intent.putExtra("flag_camera", true);
            intent.putExtra("flag_gallery", true);
            intent.putExtra("FLAG_CAMERA_YES_NO", false);
            mActivity.startActivityForResult(intent, 1002);
            cv_upload_opt.setVisibility(View.GONE);
        } else if (id == R.id.ll_audio) {
            new OnKeyboardHide(mActivity, v);
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                mActivity.startActivityForResult(intent, 1003);
            } else {
                new OnPermission(multiplePermissionLauncher, "STORAGE");
            }
            cv_upload_opt.setVisibility(View.GONE);
        } else if (id == R.id.tv_opt_icon) {
            tv_opt_icon.setVisibility(View.GONE);
            new MsgDeleteProc(mActivity, addListMsg, adptChat).execute();
        } else if (id == R.id.tv_reply_icon) {
            SharedPre.setDef(mActivity, "reply_id", "");
            rl_relpy.setVisibility(View.GONE);
            tv_reply_name.setText("");
            tv_reply_msg.setText("");
        } else if (id == R.id.tv_sub_name) {
            OnGroupView(tv_sub_name, SharedPre.getDef(mActivity, "user_chat_id"),
                    SharedPre.getDef(mActivity, "user_chat_name"),
                    SharedPre.getDef(mActivity, "user_chat_profile"), selectLng);
        }
    }

    // Runs after onCreate and after every return to this screen, including from the recorder or a
    // picker.
    @Override
    protected void onResume() {
        super.onResume();
        // After the recorder, a non-empty "file_path" is read into audioPath and passed to
        // LogoutDlg with mode "1", together with the composer views. viewOpt is reset first, so
        // this happens once per recording.
        if (viewOpt == 1) {
            viewOpt = 0;
            if (SharedPre.getDef(mActivity, "file_path") != null && !SharedPre.getDef(mActivity, "file_path").equals("")) {
                audioPath = SharedPre.getDef(mActivity, "file_path");
                new LogoutDlg(mActivity, "1", audioPath, et_chat, ll_send_msg, sfl_send_msg, rl_relpy);
            }

        }

        // Subscribes again on each resume. This pairs with the unsubscribe in onStop.
        sub.subscribe();
    }

    // Fetches one history page. viewRef chooses the group or one-to-one endpoint, and page goes
    // out as "limit". Messages are appended in response order. viewPos grows only when data
    // arrives, so an empty page is asked for again on the next qualifying scroll. Both callbacks
    // end in onCloseDlg.
    private void doChatList(String viewRef, int page) {

        // A new non-cancelable dialog is built on every call. It is only shown below API 23, and
        // onCloseDlg dismisses it.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);

        // From API 23 a shimmer placeholder shows progress. Older versions get the blocking dialog
        // and no shimmer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

        // headerMap and passParaMap are shared with OnGroup. Here keys are only overwritten, never
        // cleared, so the map keeps its other entries.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("id", SharedPre.getDef(mActivity, "user_chat_id"));
        passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
        // The page number travels under the "limit" key. For example, the third page sends "3".
        passParaMap.put("limit", "" + page);
        passParaMap.put("devicetype", "A");
        Log.e(TAG, "headerMap=====>" + headerMap.keySet().toString());
        Log.e(TAG, "passParaMap=====>" + passParaMap.toString());
        Log.e(TAG, "viewRef=====>" + viewRef);
        Call<ChatRes> call;
        if ("GROUP".equals(viewRef)) {
            call = ReturnApi.baseUrl(mActivity).doChartList(headerMap, passParaMap, "ATNGetgroupmessage");
        } else {
            call = ReturnApi.baseUrl(mActivity).doChartList(headerMap, passParaMap, "ATNGetmessage");
        }
        call.enqueue(new Callback<ChatRes>() {
            @Override
            public void onResponse(@NonNull Call<ChatRes> call, @NonNull Response<ChatRes> response) {
                // History rows get no date header. Clearing lastDate means the next live message
                // always starts a new date header.
                lastDate = "";
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                ChatDts dts = new ChatDts();

                                dts.setId(response.body().getData().get(i).getId());
                                dts.setFromUser(response.body().getData().get(i).getFromUser());
                                dts.setToUser(response.body().getData().get(i).getToUser());
                                dts.setText(response.body().getData().get(i).getText());
                                dts.setReplyid(response.body().getData().get(i).getReplyid());
                                dts.setReadedAt(response.body().getData().get(i).getReadedAt());
                                dts.setCreatedAt(response.body().getData().get(i).getCreatedAt());
                                dts.setUpdatedAt(response.body().getData().get(i).getUpdatedAt());
                                dts.setFromname(response.body().getData().get(i).getFromname());
                                dts.setFiles(response.body().getData().get(i).getFiles());
                                dts.setReply(response.body().getData().get(i).getReply());
                                // Every fetched message starts unselected ("N") for the delete
                                // selection. Its display time is derived from createdAt.
                                dts.setSelectDeleteOpt("N");
                                dts.setCreateTime(HrsFormat.timeFmt(response.body().getData().get(i).getCreatedAt()));

                                addListMsg.add(dts);
                            }
                            if (adptChat != null) {
                                // notifyDataSetChanged redraws the whole list, because the new
                                // rows were appended at the end, which is the top of the reversed
                                // view.
                                adptChat.notifyDataSetChanged();
                            }
                            viewPos = viewPos + 1;
                        }
                        // Presence subtitle. "Y" shows Online. Otherwise a non-empty lastseen is
                        // shown as today with a 12-hour time, as "Yesterday", or as a plain date.
                        // If neither applies, the subtitle is left unchanged.
                        if (response.body().getOnlinestatus() != null && response.body().getOnlinestatus().equals("Y")) {
                            tv_sub_name.setText("Online");
                            tv_sub_name.setVisibility(View.VISIBLE);
                        } else if (response.body().getLastseen() != null
                                && !response.body().getLastseen().equals("")) {
                            if (CurrentDate.onDate().equals(CurrentDate.currentDateView(response.body().getLastseen()))) {
                                tv_sub_name.setText("Last seen today " + CurrentDate.dateTime12Chng(response.body().getLastseen()));
                            } else {
                                if (CurrentDate.getOnDateBefore().equals(CurrentDate.currentDateView(response.body().getLastseen()))) {
                                    tv_sub_name.setText("Last seen Yesterday");
                                } else {
                                    tv_sub_name.setText("Last seen " + CurrentDate.currentDateView(response.body().getLastseen()));
                                }
                            }
                            tv_sub_name.setVisibility(View.VISIBLE);
                        }
                    }
                }
                onCloseDlg();
            }

            @Override
            public void onFailure(@NonNull Call<ChatRes> call, @NonNull Throwable t) {
                Log.e(TAG, "Throwable----->" + t.getMessage());
                onCloseDlg();
            }
        });
    }

    // Opens the Centrifuge websocket client, authenticates it with the stored chat token, and
    // subscribes to one channel. Each published payload is decoded and passed to onResponse on the
    // UI thread. The connect and disconnect listeners only log.
    private void onCentrifugal() {
        EventListener listener = new EventListener() {
            @Override
            public void onConnect(Client client, ConnectEvent event) {
                Log.e(TAG, "client----->" + event.getClient());
            }

            @Override
            public void onDisconnect(Client client, DisconnectEvent event) {
                Log.e(TAG, "event----->" + event.getReason());
            }
        };
        // The regex matches the scheme and host prefix of the URL. When the api.host system
        // property is set, it replaces that prefix and the path and query are kept. When it is
        // unset, the replacement "$0" puts the matched text back, so the URL is unchanged.
        Client client = new Client("wss://203.0.113.10:8000/connection/websocket?format=protobuf".replaceFirst("^\\w+://[^/]+", System.getProperty("api.host", "$0")), new Options(), listener);
        client.setToken(SharedPre.getDef(mActivity, "user_chat_token"));
        client.connect();
        centrifugeClient = client;
        // Only onPublish does work. Subscribe success, subscribe error and unsubscribe events are
        // ignored.
        SubscriptionEventListener subListener = new SubscriptionEventListener() {
            @Override
            public void onSubscribeSuccess(@NonNull com.mm.centrifuge.Subscription sub, @NonNull SubscribeSuccessEvent event) {
            }

            @Override
            public void onSubscribeError(@NonNull com.mm.centrifuge.Subscription sub, @NonNull SubscribeErrorEvent event) {
            }

            @Override
            public void onPublish(@NonNull com.mm.centrifuge.Subscription sub, @NonNull PublishEvent event) {
                // Payload bytes are decoded as UTF-8. The callback runs off the main thread, so
                // parsing and the list update go through runOnUiThread, because onResponse changes
                // the adapter's data.
                final String payload = new String(event.getData(), Charsets.UTF_8);
                json_string = payload;
                Log.e(TAG, "json_string===========>>>>>>>>>" + payload);
                runOnUiThread(new Runnable() {
                    public void run() {
                        onResponse(payload);
                    }
                });

            }

            @Override
            public void onUnsubscribe(@NonNull Subscription sub, @NonNull UnsubscribeEvent event) {
            }
        };
        // Group chats listen on "group.<group id>", and one-to-one chats listen on "chat.<own user
        // id>". If creating the subscription throws, the method returns and sub is left
        // unassigned.
        try {
            if ("GROUP".equals(SharedPre.getDef(mActivity, "user_name"))) {
                sub = client.newSubscription("group." + SharedPre.getDef(mActivity, "user_chat_group_id"), subListener);
            } else {
                sub = client.newSubscription("chat." + SharedPre.getDef(mActivity, "user_chat_my_id"), subListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        sub.subscribe();
    }

    // Turns one published JSON message into a ChatDts and inserts it at index 0, the bottom of the
    // list. Both branches fill the same fields; the one-to-one branch also reads "to_user" and
    // filters by peer. Any required key that is missing makes getString throw JSONException, and
    // the whole message is dropped.
    private void onResponse(String message) {

        List<ChatDts> addListReply;
        ChatDts dts = new ChatDts();
        try {
            JSONObject messageObj = new JSONObject(message);
            // Group messages also carry group_id and group_uniqueid, but have no to_user.
            if (SharedPre.getDef(mActivity, "user_name") != null && SharedPre.getDef(mActivity, "user_name").equals("GROUP")) {
                dts.setId(messageObj.getString("id") + "");
                dts.setGroupId(messageObj.getString("group_id") + "");
                dts.setGroupUniqueid(messageObj.getString("group_uniqueid") + "");
                dts.setFromUser(messageObj.getString("from_user") + "");
                dts.setText(messageObj.getString("text") + "");
                dts.setReplyid(messageObj.getString("replyid") + "");
                dts.setReadedAt(messageObj.getString("readed_at") + "");
                dts.setCreatedAt(messageObj.getString("created_at") + "");
                dts.setUpdatedAt(messageObj.getString("updated_at") + "");
                dts.setFromname(messageObj.getString("fromname") + "");
                dts.setSelectDeleteOpt("N");

                // "files" is optional: optJSONArray returns null when it is absent. An empty or
                // absent array leaves files unset on the message.
                JSONArray filesArray = messageObj.optJSONArray("files");
                List<OnFileViewRes> fileArray = new ArrayList<>();
                if (filesArray != null && filesArray.length() > 0) {
                    for (int j = 0; j < filesArray.length(); j++) {
                        OnFileViewRes res = new OnFileViewRes();
                        JSONObject fileObj = filesArray.getJSONObject(j);
                        res.setId(fileObj.getString("id"));
                        res.setFormat(fileObj.getString("format"));
                        res.setFile(fileObj.getString("file"));
                        res.setType(fileObj.getString("type"));
                        res.setSize(fileObj.getString("size"));
                        fileArray.add(res);
                    }
                    dts.setFiles(fileArray);
                }
                // Each quoted reply becomes a nested ChatDts with its own optional files. The list
                // is set on dts only when at least one reply exists.
                JSONArray replyArray = messageObj.optJSONArray("reply");
                addListReply = new ArrayList<>();
                if (replyArray != null && replyArray.length() > 0) {
                    for (int i = 0; i < replyArray.length(); i++) {
                        ChatDts res = new ChatDts();
                        JSONObject replyObj = replyArray.getJSONObject(i);
                        res.setId(replyObj.getString("id"));
                        res.setFromUser(replyObj.getString("from_user"));
                        res.setText(replyObj.getString("text"));
                        res.setReplyid(replyObj.getString("replyid"));
                        res.setCreatedAt(replyObj.getString("created_at"));
                        res.setFromname(replyObj.getString("fromname"));

                        JSONArray filesReplyArray = replyObj.optJSONArray("files");
                        if (filesReplyArray != null && filesReplyArray.length() > 0) {
                            List<OnFileViewRes> fileRepArray = new ArrayList<>();
                            if (filesReplyArray.length() > 0) {
                                for (int j = 0; j < filesReplyArray.length(); j++) {
                                    OnFileViewRes fileRes = new OnFileViewRes();
                                    JSONObject fileObj = filesReplyArray.getJSONObject(j);
                                    fileRes.setId(fileObj.getString("id"));
                                    fileRes.setFormat(fileObj.getString("format"));
                                    fileRes.setFile(fileObj.getString("file"));
                                    fileRes.setType(fileObj.getString("type"));
                                    fileRes.setSize(fileObj.getString("size"));
                                    fileRepArray.add(fileRes);
                                }
                                res.setFiles(fileRepArray);
                            }
                        }
                        addListReply.add(res);
                        dts.setReply(addListReply);
                    }
                    dts.setReply(addListReply);
                }
                // Date header logic. A message on the same day as lastDate gets an empty
                // createDate. A new day becomes lastDate and gets a formatted header. For example,
                // two messages on the same day: the first gets the header and the second gets "".
                if (lastDate.equals(HrsFormat.dateFmt(messageObj.getString("created_at") + ""))) {
                    dts.setCreateDate("");
                    dts.setCreateTime(HrsFormat.timeFmt(messageObj.getString("created_at") + ""));
                } else {
                    lastDate = HrsFormat.dateFmt(messageObj.getString("created_at") + "");
                    dts.setCreateDate(HrsFormat.dateFrtMon(lastDate));
                    dts.setCreateTime(HrsFormat.timeFmt(messageObj.getString("created_at") + ""));
                }

            } else {
                dts.setId(messageObj.getString("id") + "");
                dts.setFromUser(messageObj.getString("from_user") + "");
                dts.setToUser(messageObj.getString("to_user") + "");
                // One-to-one filter. The message is kept only if the current peer ("user_chat_id")
                // sent or received it. For example, with a peer id of "42", a message from "7" to
                // "9" is ignored and one from "42" is kept.
                if (!dts.getFromUser().equals(SharedPre.getDef(mActivity, "user_chat_id")) && !dts.getToUser().equals(SharedPre.getDef(mActivity, "user_chat_id"))) {
                    return;
                }
                dts.setText(messageObj.getString("text") + "");
                dts.setReplyid(messageObj.getString("replyid") + "");
                dts.setReadedAt(messageObj.getString("readed_at") + "");
                dts.setCreatedAt(messageObj.getString("created_at") + "");
                dts.setUpdatedAt(messageObj.getString("updated_at") + "");
                dts.setFromname(messageObj.getString("fromname") + "");
                dts.setSelectDeleteOpt("N");

                JSONArray filesArray = messageObj.optJSONArray("files");
                List<OnFileViewRes> fileArray = new ArrayList<>();
                if (filesArray != null && filesArray.length() > 0) {
                    for (int j = 0; j < filesArray.length(); j++) {
                        OnFileViewRes fileArray_res = new OnFileViewRes();
                        JSONObject fileObj = filesArray.getJSONObject(j);
                        fileArray_res.setId(fileObj.getString("id"));
                        fileArray_res.setFormat(fileObj.getString("format"));
                        fileArray_res.setFile(fileObj.getString("file"));
                        fileArray_res.setType(fileObj.getString("type"));
                        fileArray_res.setSize(fileObj.getString("size"));
                        fileArray.add(fileArray_res);
                    }
                    dts.setFiles(fileArray);
                }
                JSONArray replyArray = messageObj.optJSONArray("reply");
                addListReply = new ArrayList<>();
                if (replyArray != null && replyArray.length() > 0) {
                    for (int i = 0; i < replyArray.length(); i++) {
                        ChatDts res = new ChatDts();
                        JSONObject replyObj = replyArray.getJSONObject(i);
                        res.setId(replyObj.getString("id"));
                        res.setFromUser(replyObj.getString("from_user"));
                        res.setToUser(replyObj.getString("to_user"));
                        res.setText(replyObj.getString("text"));
                        res.setReplyid(replyObj.getString("replyid"));
                        res.setCreatedAt(replyObj.getString("created_at"));
                        res.setFromname(replyObj.getString("fromname"));

                        JSONArray repFilesArray = replyObj.optJSONArray("files");
                        if (repFilesArray != null && repFilesArray.length() > 0) {
                            List<OnFileViewRes> repImgArray = new ArrayList<>();
                            if (repFilesArray.length() > 0) {
                                for (int j = 0; j < repFilesArray.length(); j++) {
                                    OnFileViewRes repImgArray_res = new OnFileViewRes();
                                    JSONObject fileObj = repFilesArray.getJSONObject(j);
                                    repImgArray_res.setId(fileObj.getString("id"));
                                    repImgArray_res.setFormat(fileObj.getString("format"));
                                    repImgArray_res.setFile(fileObj.getString("file"));
                                    repImgArray_res.setType(fileObj.getString("type"));
                                    repImgArray_res.setSize(fileObj.getString("size"));
                                    repImgArray.add(repImgArray_res);
                                }
                                res.setFiles(repImgArray);
                            }
                        }
                        addListReply.add(res);
                        dts.setReply(addListReply);
                    }
                    dts.setReply(addListReply);
                }
                if (lastDate.equals(HrsFormat.dateFmt(messageObj.getString("created_at") + ""))) {
                    dts.setCreateDate("");
                    dts.setCreateTime(HrsFormat.timeFmt(messageObj.getString("created_at") + ""));
                } else {
                    lastDate = HrsFormat.dateFmt(messageObj.getString("created_at") + "");
                    dts.setCreateDate(HrsFormat.dateFrtMon(lastDate));
                    dts.setCreateTime(HrsFormat.timeFmt(messageObj.getString("created_at") + ""));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException=======>>>>>" + e.getMessage());
            e.printStackTrace();
            return;
        }
        // Index 0 is the bottom of the reversed list, so the new message appears below the older
        // ones.
        addListMsg.add(0, dts);
        if (adptChat != null) {
            adptChat.notifyDataSetChanged();
        }
    }

    // Ends any progress state started by doChatList. It shows the list, stops and hides the
    // shimmer, and dismisses the blocking dialog only if it is showing.
    private void onCloseDlg() {
        rv_chat.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null) {
            if (smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        }
    }

    // Builds an emoji keyboard rooted at ll_hole that types into et_chat. The smile icon switches
    // to a keyboard glyph while the popup is shown and back on dismiss. When the soft keyboard
    // opens, the list scrolls to position 0 so the newest message stays in view.
    private void setUpEmojiPopup() {
        emojiPopup = EmojiPopup.Builder.fromRootView(ll_hole)
                .setOnEmojiBackspaceClickListener(v -> Log.e(TAG, "Clicked on Backspace"))
                .setOnEmojiClickListener((EmojiImageView imageView, Emoji emoji) -> Log.e(TAG, "Clicked on emoji"))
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
                        linearLayoutManager.scrollToPosition(0);
                    }
                })
                .setOnSoftKeyboardCloseListener(() -> Log.e(TAG, "Closed soft keyboard"))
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
                .build(et_chat);
    }

    // Hides the soft keyboard when a touch is lifted or moved outside the focused EditText.
    // WebView fields are excluded by class-name prefix. The event is always passed on afterwards.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the same parent coordinates as getLeft and
            // getRight. For example, a field whose left edge is at screen x 16 with right 300,
            // touched at raw x 400, gives x = 400 and falls outside.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((this.getWindow().getDecorView().getApplicationWindowToken()), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    // Builds and shows the member dialog. It binds the dialog views, shows placeholders, starts a
    // fresh member list and paging state, and loads page 1 through OnGroup. Further pages load
    // from the dialog's own scroll listener. The civ_logo field is rebound to the dialog's image
    // view here.
    protected void OnGroupView(View mView, String groupID, String chatName, String chatAvator, String selectLang) {
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        viewDlg = LayoutInflater.from(mActivity).inflate(R.layout.dlg_group, null);
        this.selectLang = selectLang;
        iv_back_dlg = viewDlg.findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = viewDlg.findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = viewDlg.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = viewDlg.findViewById(R.id.rv_contact_dlg);
        ll_toolbar_dlg = viewDlg.findViewById(R.id.ll_toolbar_dlg);
        ll_no_da_found = viewDlg.findViewById(R.id.ll_no_da_found);
        ll_bottom = viewDlg.findViewById(R.id.ll_bottom);
        tv_no_da_found = viewDlg.findViewById(R.id.tv_no_da_found);
        tv_refresh = viewDlg.findViewById(R.id.tv_refresh);
        ll_list_mem = viewDlg.findViewById(R.id.ll_list_mem);
        tv_list_mem = viewDlg.findViewById(R.id.tv_list_mem);
        civ_logo = viewDlg.findViewById(R.id.civ_logo);
        this.groupID = groupID;
        tv_no_da_found.setText("");
        // Placeholder texts for the empty state. ll_no_da_found stays hidden until OnGroup reports
        // no members.
        tv_refresh.setText("Group Member is Empty");
        if (selectLang.equals("AR")) {
            tv_list_mem.setText("0 المشاركين");
        } else {
            tv_list_mem.setText("0 Participants");
        }

        // An avatar value longer than 5 characters is loaded as a URL. Anything else shows the app
        // logo.
        if (chatAvator != null && chatAvator.length() > 5) {
            Glide.with(mActivity).load(chatAvator).into(civ_logo);
        } else {
            Glide.with(mActivity).load(R.drawable.app_logo).into(civ_logo);
        }

        ll_no_da_found.setVisibility(View.GONE);

        ll_list_mem.setVisibility(View.VISIBLE);

        ((ImageView) viewDlg.findViewById(R.id.iv_back_dlg)).setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color),
                PorterDuff.Mode.SRC_IN);

        tv_header_dlg.setText(chatName);
        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));
        // Each opening starts with a new list and a new adapter, so members from an earlier
        // opening are not shown twice.
        getListGroupMem = new ArrayList<>();

        mContactAdpt = new ContactAdpt(getListGroupMem, selectLang);
        rv_contact_dlg.setAdapter(mContactAdpt);
        pageCount = 1;
        mLoadingIS = true;
        mPreviousTotalIS = 0;
        OnGroup(mView, groupID, 1, tv_refresh, "GROUP");
        // Member paging works like the chat list but with a margin of 5 rows. For example, with 20
        // members, 10 visible and first visible position 6, 20 - 10 = 10 <= 11, so page pageCount
        // is requested.
        rv_contact_dlg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                if (mLoadingIS) {
                    if (totalItemCount > mPreviousTotalIS) {
                        mLoadingIS = false;
                        mPreviousTotalIS = totalItemCount;
                    }
                }
                if (!mLoadingIS) {
                    if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + 5)) {
                        OnGroup(mView, groupID, pageCount, tv_refresh, "GROUP");
                        mLoadingIS = true;
                    }
                }
            }
        });

        iv_back_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventGallery.dismiss();
            }
        });

        civ_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        alertDialogBuilder.setView(viewDlg).setCancelable(true);
        eventGallery = alertDialogBuilder.create();
        eventGallery.show();
        // The white background is applied to the window of the dialog that is already shown,
        // replacing the style's background.
        eventGallery.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    // Members shown in the dialog, appended page by page by OnGroup and drawn by mContactAdpt.
    List<GroupMemDts> getListGroupMem = new ArrayList<>();

    // Loads one page of group members. In "TITLE" mode it only writes the comma-joined names into
    // the given TextView. In any other mode it fills the dialog list, the participant count, the
    // bottom loader and the empty state. pageCount grows only when a page returns members.
    protected void OnGroup(View mView, String groupID, int page, TextView tv_sub_name, String viewName) {
        // Only the first page blocks the screen with a dialog. Later pages rely on the bottom
        // loader.
        if (page == 1) {
            smartAlertDlg = new SmrtDlg(mActivity);
            smartAlertDlg.setCancelable(false);
            smartAlertDlg.show();
        }

        if (!viewName.equals("TITLE")) {
            ll_bottom.setVisibility(View.VISIBLE);
        }

        // passParaMap is cleared so chat keys put by doChatList are not sent with the member
        // request.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        passParaMap.put("groupid", groupID);
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("limit", page + "");

        Log.e(TAG, "headerMap----->" + headerMap.keySet().toString());
        Log.e(TAG, "passParaMap----->" + passParaMap.toString());
        Call<GroupMemRes> call = ReturnApi.baseUrl(mActivity).doGroupMem(headerMap, passParaMap);
        call.enqueue(new Callback<GroupMemRes>() {
            @Override
            public void onResponse(@NonNull Call<GroupMemRes> call, @NonNull Response<GroupMemRes> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (!viewName.equals("TITLE")) {
                            if (response.body().getTotal() != null && !response.body().getTotal().equals("")) {
                                if (selectLang.equals("AR")) {
                                    tv_list_mem.setText(" المشاركين" + response.body().getTotal());
                                } else {
                                    tv_list_mem.setText(response.body().getTotal() + " Participants");
                                }
                            } else {
                                if (selectLang.equals("AR")) {
                                    tv_list_mem.setText("0 المشاركين");
                                } else {
                                    tv_list_mem.setText("0 Participant");
                                }
                            }
                        }
                        // In "TITLE" mode, names are joined with commas and written once the last
                        // name is added. For example, A, B and C give "A,B,C".
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            if (viewName.equals("TITLE")) {
                                groupPersonList = new StringBuilder();
                                for (int j = 0; j < response.body().getListing().size(); j++) {
                                    groupPersonList.append(response.body().getListing().get(j).getName());
                                    if (j == response.body().getListing().size() - 1) {
                                        tv_sub_name.setVisibility(View.VISIBLE);
                                        tv_sub_name.setText(groupPersonList.toString());
                                    } else {
                                        groupPersonList.append(",");
                                    }
                                }
                            } else {
                                getListGroupMem.addAll(response.body().getListing());
                                Log.e(TAG, "getListGroupMem " + getListGroupMem.size());
                                if (mContactAdpt != null) {
                                    mContactAdpt.notifyDataSetChanged();
                                }
                                pageCount = pageCount + 1;
                                ll_no_da_found.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty first page shows the no-data view, outside "TITLE" mode. An
                            // empty later page just means there are no more members.
                            if (pageCount == 1) {
                                if (!viewName.equals("TITLE")) {
                                    ll_no_da_found.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        if (!viewName.equals("TITLE")) {
                            if (selectLang.equals("AR")) {
                                tv_list_mem.setText("0 المشاركين");
                            } else {
                                tv_list_mem.setText("0 Participant");
                            }
                        }
                        if (pageCount == 1) {
                            if (!viewName.equals("TITLE")) {
                                ll_no_da_found.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (!viewName.equals("TITLE")) {
                        ll_bottom.setVisibility(View.GONE);
                    }
                    if (smartAlertDlg != null) {
                        if (smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                    }
                } else {
                    if (!viewName.equals("TITLE")) {
                        if (selectLang.equals("AR")) {
                            tv_list_mem.setText("0 المشاركين");
                        } else {
                            tv_list_mem.setText("0 Participant");
                        }
                    }
                    if (pageCount == 1) {
                        if (!viewName.equals("TITLE")) {
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        }
                    }
                    if (smartAlertDlg != null) {
                        if (smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                    }
                    if (!viewName.equals("TITLE")) {
                        ll_bottom.setVisibility(View.GONE);
                    }
                    new OnSnackBar(mActivity, mView, "Something Problem Please Try Again Later");
                }
            }

            // A network failure is handled like a non-200 response but without the snackbar.
            @Override
            public void onFailure(@NonNull Call<GroupMemRes> call, @NonNull Throwable t) {
                Log.e(TAG, "Throwable " + t.getMessage());
                if (!viewName.equals("TITLE")) {
                    if (selectLang.equals("AR")) {
                        tv_list_mem.setText("0 المشاركين");
                    } else {
                        tv_list_mem.setText("0 Participant");
                    }
                }
                if (pageCount == 1) {
                    if (!viewName.equals("TITLE")) {
                        ll_no_da_found.setVisibility(View.VISIBLE);
                    }
                }
                if (!viewName.equals("TITLE")) {
                    ll_bottom.setVisibility(View.GONE);
                }
                if (smartAlertDlg != null) {
                    if (smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                }
            }
        });
    }

    // Stops receiving pushes while the screen is not visible. onResume subscribes again.
    @Override
    protected void onStop() {
        super.onStop();
        sub.unsubscribe();
    }

    // Closes the socket only when onCentrifugal stored a client.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (centrifugeClient != null) {
            centrifugeClient.disconnect();
        }
    }

    // Unsubscribes straight after the default back handling.
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sub.unsubscribe();
    }

    // Draws member rows for the group dialog from contList. Empty names and phone numbers show
    // "-". A missing image falls back to the user icon. The admin badge appears only for admin
    // "Y", in the language of the activity's selectLang.
    private class ContactAdpt extends RecyclerView.Adapter<ContactAdpt.MyViewHolder> {
        private List<GroupMemDts> contList;
        private String selectLng;

        private ContactAdpt(List<GroupMemDts> contList, String selectLng) {
            this.contList = contList;
            this.selectLng = selectLng;
        }

        @Override
        public ContactAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cont, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ContactAdpt.MyViewHolder holder, final int position) {
            if (contList.get(position).getName() != null && !contList.get(position).getName().equals("") && !contList.get(position).getName().isEmpty()) {
                holder.tv_cont_name.setText(contList.get(position).getName());
            } else {
                holder.tv_cont_name.setText("-");
            }

            if (contList.get(position).getAdmin() != null && contList.get(position).getAdmin().equals("Y")) {
                if (selectLang.equals("AR")) {
                    holder.tv_invite.setText("مشرف المجموعة");
                } else {
                    holder.tv_invite.setText("GROUP ADMIN");
                }
                holder.tv_invite.setVisibility(View.VISIBLE);
            } else {
                holder.tv_invite.setVisibility(View.GONE);
            }

            if (contList.get(position).getMobile() != null && !contList.get(position).getMobile().equals("") && !contList.get(position).getMobile().isEmpty()) {
                holder.tv_cont_no.setText(contList.get(position).getMobile());
            } else {
                holder.tv_cont_no.setText("-");
            }

            if (contList.get(position).getUserImage() != null && !contList.get(position).getUserImage().equals("") && !contList.get(position).getUserImage().isEmpty()) {
                Glide.with(mActivity).load(contList.get(position).getUserImage())
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(holder.civ_contact_img);
            } else {
                Glide.with(mActivity).load(R.drawable.ic_user)
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(holder.civ_contact_img);
            }
        }

        /**
         * Each position is its own view type, so a holder is reused only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return contList.size();
        }

        /**
         * Holds the row views and sets up the admin badge style once. The selection icon is hidden
         * because this list is read-only.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_cont_name, tv_invite, tv_cont_no;
            ImageView iv_select_invite, civ_contact_img;
            LinearLayout ll_contact;

            private MyViewHolder(View itemView) {
                super(itemView);

                civ_contact_img = itemView.findViewById(R.id.civ_contact_img);

                tv_cont_name = itemView.findViewById(R.id.tv_cont_name);
                tv_cont_no = itemView.findViewById(R.id.tv_cont_no);
                tv_invite = itemView.findViewById(R.id.tv_invite);
                iv_select_invite = itemView.findViewById(R.id.iv_select_invite);
                ll_contact = itemView.findViewById(R.id.ll_contact);

                tv_invite.setVisibility(View.VISIBLE);
                iv_select_invite.setVisibility(View.GONE);

                tv_invite.setTextColor(mActivity.getResources().getColor(R.color.blue_color));
                tv_invite.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_group_admin));
                tv_invite.setTextSize(8);
                tv_invite.setPadding(8, 8, 8, 8);

            }
        }
    }
}
