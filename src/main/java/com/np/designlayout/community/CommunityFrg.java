/*
 * Runs the community screen: a tab bar for individual chats, groups and an organisation broadcast
 * feed, with a composer for text, emoji and attachments. onCreateView wires the views, opens a
 * Centrifuge websocket on the user's broadcast channel and sets the broadcast tab; onResume then
 * loads the current tab through doChatList with Retrofit. Live broadcast pushes are parsed in
 * onResponse and put at the head of the same broadCastDts list that the broadcast adapter shows.
 * Scrolling toward older items pages the feed, using viewPos, mPreviousTotal and mLoading. A
 * contact dialog reads the phone's contacts, asks the server which are registered, and sends a
 * report link to the chosen users or groups. State passes to and from other screens through
 * SharedPre keys such as file_path, reply_id and user_chat_id.
 */
package com.np.designlayout.community;

import alertdialog.SmrtDlg;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import audioRecord.app.main.MainActivity;

import evneLin.OTPProc;
import evneLin.SendMsgProc;

import dlg.LogoutDlg;
import filepath.FilePath;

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
import com.np.designlayout.frg.HelpFrg;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.google.GoogleEmojiProvider;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;

import wellelia.OnSnackBar;
import wellelia.hrsFormat.HrsFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import weltaTro.ReturnApi;
import weltaTro.community.ChatRes;
import weltaTro.community.OnFileViewRes;
import weltaTro.community.broadcast.BroadCastDts;
import weltaTro.community.broadcast.BroadCastRes;
import weltaTro.res.LoginRes;
import weltaTro.res.contactsDts.ContactList;
import weltaTro.res.contactsDts.ContactListDts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The shared fields headerMap, passParaMap, mActivity, smartAlertDlg and eventGly, used below but
 * not declared here, are reused by every request and dialog in this class. Each request adds its
 * own keys to the two maps before it is enqueued.
 */
public class CommunityFrg extends HelpFrg implements View.OnClickListener {
    View mView;
    ShimmerFrameLayout sfl_home, sfl_send_msg;

    /**
     * selectLng is "AR" or "EN" and chooses the label texts. json_string holds the raw text of the
     * last broadcast push received.
     */
    String selectLng = "EN", json_string = "";
    LinearLayout ll_chat, ll_group, ll_broadcast, ll_doc, ll_video, ll_gallery, ll_audio, ll_send_msg;
    TextView tv_chat, tv_group, tv_broadcast, tv_chat_count, tv_group_count, tv_broadcast_count,
            tv_smile_icon, tv_attach_icon, tv_camera_icon, tv_mike_icon, tv_doc, tv_video, tv_gallery, tv_audio,
            tv_reply_icon;
    EditText et_chat, et_chat_shimmer;
    RelativeLayout rl_relpy;
    TextView tv_reply_name, tv_reply_msg;
    View view_chat, view_group, view_broadcast;
    RecyclerView rv_chat;
    ImageView iv_contact;
    SmrtDlg smrtDlg;
    CardView cv_upload_opt;
    Intent intent;
    EmojiPopup emojiPopup;
    private String TAG = "CommunityFrg";
    /**
     * Names the active tab as "INDIVIDUAL", "GROUP" or "BROADCAST". doChatList, the scroll pager
     * and onResume all branch on it.
     */
    String chatName = "INDIVIDUAL";
    /**
     * Backing list of the broadcast adapter. doChatList appends server pages to the end and
     * onResponse inserts live pushes at index 0. The list is cleared only when a first page (limit
     * 1) comes back with status "true".
     */
    List<BroadCastDts> broadCastDts = new ArrayList<>();
    /**
     * Item count recorded at the last completed page load. The pager asks for more only after the
     * adapter count has grown past this value.
     */
    private int mPreviousTotal = 0;
    /**
     * viewPos is the next broadcast page number, passed to doChatList as its limit argument.
     * viewOpt is set to 1 while the audio recorder screen is open, so onResume looks for a
     * recorded file. showOpt records whether the attachment card is open.
     */
    private int viewPos = 1, viewOpt = 0, showOpt = 0;
    /**
     * True while a page request is pending. It blocks further paging requests until the list
     * grows.
     */
    private boolean mLoading = true;
    private LinearLayoutManager linearLayoutManager;
    AdptChat adptChat;

    /**
     * sub is the broadcast channel subscription. Leaving the broadcast tab unsubscribes it and
     * returning subscribes it again. centrifugeClient is kept so onDestroyView can disconnect it.
     */
    Subscription sub;
    Client centrifugeClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_community, container, false);
        mActivity = getActivity();
        // Any exception while reading the stored language falls back to English, so selectLng is
        // always "AR" or "EN".
        try {
            if (SharedPre.getDef(mActivity, "select_lang") != null &&
                    SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLng = "AR";
            } else {
                selectLng = "EN";
            }
        } catch (NullPointerException | NumberFormatException e) {
            selectLng = "EN";
        } catch (Exception e) {
            selectLng = "EN";
        }
        ll_chat = (LinearLayout) mView.findViewById(R.id.ll_chat);
        ll_group = (LinearLayout) mView.findViewById(R.id.ll_group);
        ll_broadcast = (LinearLayout) mView.findViewById(R.id.ll_broadcast);
        iv_contact = (ImageView) mView.findViewById(R.id.iv_contact);
        tv_chat = (TextView) mView.findViewById(R.id.tv_chat);
        tv_group = (TextView) mView.findViewById(R.id.tv_group);
        tv_broadcast = (TextView) mView.findViewById(R.id.tv_broadcast);
        tv_chat_count = (TextView) mView.findViewById(R.id.tv_chat_count);
        tv_group_count = (TextView) mView.findViewById(R.id.tv_group_count);
        tv_broadcast_count = (TextView) mView.findViewById(R.id.tv_broadcast_count);
        view_chat = mView.findViewById(R.id.view_chat);
        view_group = mView.findViewById(R.id.view_group);
        view_broadcast = mView.findViewById(R.id.view_broadcast);
        cv_upload_opt = (CardView) mView.findViewById(R.id.cv_upload_opt);
        ll_doc = (LinearLayout) mView.findViewById(R.id.ll_doc);
        ll_video = (LinearLayout) mView.findViewById(R.id.ll_video);
        ll_gallery = (LinearLayout) mView.findViewById(R.id.ll_gallery);
        ll_audio = (LinearLayout) mView.findViewById(R.id.ll_audio);
        ll_send_msg = (LinearLayout) mView.findViewById(R.id.ll_send_msg);
        tv_smile_icon = (TextView) mView.findViewById(R.id.tv_smile_icon);
        tv_attach_icon = (TextView) mView.findViewById(R.id.tv_attach_icon);
        tv_camera_icon = (TextView) mView.findViewById(R.id.tv_camera_icon);
        tv_mike_icon = (TextView) mView.findViewById(R.id.tv_mike_icon);
        et_chat = (EditText) mView.findViewById(R.id.et_chat);
        sfl_send_msg = (ShimmerFrameLayout) mView.findViewById(R.id.sfl_send_msg);
        et_chat_shimmer = (EditText) mView.findViewById(R.id.et_chat_shimmer);
        tv_doc = (TextView) mView.findViewById(R.id.tv_doc);
        tv_video = (TextView) mView.findViewById(R.id.tv_video);
        tv_gallery = (TextView) mView.findViewById(R.id.tv_gallery);
        tv_audio = (TextView) mView.findViewById(R.id.tv_audio);
        rl_relpy = (RelativeLayout) mView.findViewById(R.id.rl_relpy);
        tv_reply_name = (TextView) mView.findViewById(R.id.tv_reply_name);
        tv_reply_msg = (TextView) mView.findViewById(R.id.tv_reply_msg);
        tv_reply_icon = (TextView) mView.findViewById(R.id.tv_reply_icon);


        rv_chat = (RecyclerView) mView.findViewById(R.id.rv_chat);
        sfl_home = (ShimmerFrameLayout) mView.findViewById(R.id.sfl_home);

        // The icon views are text glyphs styled by ImageIcon. tv_mike_icon later switches between
        // these two styles as the composer text changes.
        ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_attach_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_camera_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_mike_icon);

        ImageIcon.imageLogo.apply(mActivity, tv_reply_icon);

        // Only the Arabic labels are set in code; otherwise the labels keep the text from the
        // layout.
        if (selectLng.equals("AR")) {
            tv_broadcast.setText("تعاميم");
            tv_group.setText("مجموعات");
            tv_chat.setText("دردشه");

            et_chat.setHint("اكتب رسالتك");
            tv_doc.setText("المستندات");
            tv_video.setText("فيديو");
            tv_gallery.setText("المطبخ");
            tv_audio.setText("صوتي");
        }

        // The screen opens on the broadcast tab. Only its underline is shown, and the contact icon
        // stays hidden because it belongs to the individual tab.
        view_chat.setVisibility(View.GONE);
        view_group.setVisibility(View.GONE);
        view_broadcast.setVisibility(View.VISIBLE);

        tv_chat_count.setVisibility(View.GONE);
        tv_group_count.setVisibility(View.GONE);
        tv_broadcast_count.setVisibility(View.GONE);

        iv_contact.setVisibility(View.GONE);

        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        ll_chat.setOnClickListener(this);
        ll_group.setOnClickListener(this);
        ll_broadcast.setOnClickListener(this);
        iv_contact.setOnClickListener(this);
        ll_doc.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_gallery.setOnClickListener(this);
        ll_audio.setOnClickListener(this);

        tv_smile_icon.setOnClickListener(this);
        tv_reply_icon.setOnClickListener(this);
        tv_mike_icon.setOnClickListener(this);
        tv_attach_icon.setOnClickListener(this);
        tv_camera_icon.setOnClickListener(this);

        // Set before the first load so that onResume fetches the broadcast feed and the scroll
        // pager is active.
        chatName = "BROADCAST";

        // Stores the device zone ID, for example "Asia/Riyadh". Every request in this class sends
        // it as the timezone parameter.
        SharedPre.setDef(mActivity, "time_zone", "" + TimeZone.getDefault().getID());

        // reverseLayout is true, so adapter position 0 sits at the bottom. The newest item, kept
        // at index 0, shows at the bottom, and scrolling up reveals older items.
        rv_chat.setLayoutManager(linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, true));

        new OTPProc(mActivity).execute();

        // Copies the logged-in user_id into user_chat_my_id for use by the chat views.
        SharedPre.setDef(mActivity, "user_chat_my_id", SharedPre.getDef(mActivity, "user_id"));

        // The provider is destroyed and installed again on every view creation. It must be
        // installed before setUpEmojiPopup builds the popup.
        EmojiManager.destroy();
        EmojiManager.install(new GoogleEmojiProvider());

        // Must run before any code that calls sub.unsubscribe or sub.subscribe, since this call
        // assigns sub. The share branch below is one such caller.
        onCentrifugal();
        setUpEmojiPopup();


        rv_chat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With the reversed layout, a negative dy means the user is moving toward older
                // items, which is the only direction that pages.
                if (dy < 0) {
                    int visibleItemCount, firstVisibleItem;
                    visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // Marks the previous load as finished once the item count has grown past the
                    // recorded total, and records the new total.
                    if (mLoading && (totalItemCount > mPreviousTotal)) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }

                    // Requests the next page once the visible window comes within two items of the
                    // oldest loaded item. Example: total 20, 8 visible, first visible 10 gives 12
                    // <= 12, so a request is made.
                    if (!mLoading && ((totalItemCount - visibleItemCount)
                            <= (firstVisibleItem + 2))) {

                        // Only the broadcast feed is paged; the chat and group lists come back in
                        // a single call.
                        if (chatName.equals("BROADCAST")) {
                            doChatList(chatName, viewPos);
                        }
                        // Stays true until the list grows, so repeated scroll events do not send
                        // duplicate requests.
                        mLoading = true;
                    }
                }
            }
        });


        if (selectLng.equals("AR")) {
            et_chat.setHint("اكتب رسالتك");
            tv_doc.setText("المستندات");
            tv_video.setText("فيديو");
            tv_gallery.setText("المطبخ");
            tv_audio.setText("صوتي");
        }
        et_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text turns the mic into a send icon. The tv_mike_icon click handler
                // uses the same text to choose between sending and recording.
                if (s.length() > 0) {
                    /********change send icon********/
                    tv_mike_icon.setText(mActivity.getResources().getString(R.string.com_send_icon));
                    tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.dark_blue));
                    ImageIcon.imageLogoChat.apply(mActivity, tv_mike_icon);
                } else {
                    /********change record audio icon********/
                    tv_mike_icon.setText(mActivity.getResources().getString(R.string.record_audio_icon));
                    tv_mike_icon.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                    ImageIcon.imageLogo.apply(mActivity, tv_mike_icon);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Another screen can ask this one to open the share flow. The flag is cleared right away
        // so the flow runs once. The screen then switches to the group tab and opens the contact
        // dialog.
        if (SharedPre.getDef(mActivity, "share_opt") != null &&
                SharedPre.getDef(mActivity, "share_opt").equals("COMMUNITY_SHARE")) {
            SharedPre.setDef(mActivity, "share_opt", "");

            /**************Show Contact**************/
            cv_upload_opt.setVisibility(View.GONE);
            view_chat.setVisibility(View.GONE);
            iv_contact.setVisibility(View.GONE);
            view_group.setVisibility(View.VISIBLE);
            view_broadcast.setVisibility(View.GONE);
            rv_chat.setVisibility(View.GONE);
            chatName = "GROUP";
            ll_send_msg.setVisibility(View.GONE);
            // Stops live broadcast pushes while the group tab is shown.
            sub.unsubscribe();

            // If READ_CONTACTS is missing, request code 1111 makes onRequestPermissionsResult call
            // the same four-argument getNumber once the permission is granted.
            if (checkPer()) {
                getNumber(mActivity.getContentResolver(), iv_contact, sfl_home, rv_chat);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1111);
            }
            /**************Show Contact**************/
        }


        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewOpt is 1 only after the mic started the recorder. A non-empty file_path is then
        // handed to LogoutDlg along with the composer views.
        if (viewOpt == 1) {
            viewOpt = 0;
            if (SharedPre.getDef(mActivity, "file_path") != null && !SharedPre.getDef(mActivity, "file_path").equals("")) {
                new LogoutDlg(mActivity, "1", SharedPre.getDef(mActivity, "file_path"), et_chat, ll_send_msg, sfl_send_msg, rl_relpy);
            }
        }
        // Resets paging and reloads page 1 of the current tab. Because onResume follows
        // onCreateView, this is also the screen's first load.
        viewPos = 1;
        mPreviousTotal = 0;
        mLoading = true;
        doChatList(chatName, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disconnecting stops publish callbacks from reaching views that no longer exist.
        if (centrifugeClient != null) {
            centrifugeClient.disconnect();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1000 PDF, 1001 camera, 1002 gallery, 1003 audio, 1004 video. All five are
        // sent the same way, as an ADD_AUDIO_VIDEO message built by SendMsgProc.
        if (requestCode >= 1000 && requestCode <= 1004 && resultCode == Activity.RESULT_OK && data != null) {
            // camera and gallery (ImgSelectAct) hand back a file path; document, audio and video a content Uri
            String path = requestCode == 1001 || requestCode == 1002 ? data.getStringExtra("result_file_path")
                    : FilePath.getRealPathFromURI(mActivity, String.valueOf(data.getData()));
            // A path that cannot be resolved sends nothing.
            if (path != null) {
                new SendMsgProc(mActivity, et_chat, "", new ArrayList<>(), path, "ADD_AUDIO_VIDEO", ll_send_msg, sfl_send_msg).execute();
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opening the emoji popup also closes the attachment card, so the two panels never
        // overlap.
        if (id == R.id.tv_smile_icon) {
            cv_upload_opt.setVisibility(View.GONE);
            emojiPopup.toggle(); // Toggles visibility of the Popup.

        } else if (id == R.id.ll_hole) {
            cv_upload_opt.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, v);

        } else if (id == R.id.tv_attach_icon) {
            new OnKeyboardHide(mActivity, v);
            if (showOpt == 0) {
                showOpt = 1;
                cv_upload_opt.setVisibility(View.VISIBLE);
            } else {
                showOpt = 0;
                cv_upload_opt.setVisibility(View.GONE);
            }

        } else if (id == R.id.ll_chat) {
            cv_upload_opt.setVisibility(View.GONE);

            view_chat.setVisibility(View.VISIBLE);
            iv_contact.setVisibility(View.VISIBLE);
            view_group.setVisibility(View.GONE);
            view_broadcast.setVisibility(View.GONE);
            rv_chat.setVisibility(View.GONE);
            chatName = "INDIVIDUAL";
            ll_send_msg.setVisibility(View.GONE);
            // Broadcast pushes are not wanted outside the broadcast tab.
            sub.unsubscribe();

            doChatList(chatName, 1);

        } else if (id == R.id.ll_group) {
            cv_upload_opt.setVisibility(View.GONE);

            view_chat.setVisibility(View.GONE);
            iv_contact.setVisibility(View.GONE);
            view_group.setVisibility(View.VISIBLE);
            view_broadcast.setVisibility(View.GONE);
            rv_chat.setVisibility(View.GONE);
            chatName = "GROUP";
            ll_send_msg.setVisibility(View.GONE);
            sub.unsubscribe();

            doChatList(chatName, 1);

        } else if (id == R.id.ll_broadcast) {
            cv_upload_opt.setVisibility(View.GONE);
            view_chat.setVisibility(View.GONE);
            iv_contact.setVisibility(View.GONE);
            view_group.setVisibility(View.GONE);
            view_broadcast.setVisibility(View.VISIBLE);
            rv_chat.setVisibility(View.GONE);
            chatName = "BROADCAST";
            viewPos = 1;
            mPreviousTotal = 0;
            mLoading = true;
            sub.subscribe();

            doChatList(chatName, 1);

        } else if (id == R.id.ll_doc) {
            new OnKeyboardHide(mActivity, v);
            cv_upload_opt.setVisibility(View.GONE);
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            startActivityForResult(intent, 1000);

        } else if (id == R.id.tv_camera_icon) {
            cv_upload_opt.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, v);
            intent = new Intent(mActivity, ImgSelectAct.class);
            intent.putExtra("flag_compress", true);
            intent.putExtra("flag_camera", true);
            intent.putExtra("flag_gallery", true);
            intent.putExtra("FLAG_CAMERA_YES_NO", true);
            startActivityForResult(intent, 1001);

        } else if (id == R.id.ll_video) {
            cv_upload_opt.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, v);
            intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The video chooser result returns as request 1004.
            startActivityForResult(Intent.createChooser(intent, "Select Video"), 1004);

        } else if (id == R.id.ll_gallery) {
            new OnKeyboardHide(mActivity, v);
            cv_upload_opt.setVisibility(View.GONE);
            intent = new Intent(mActivity, ImgSelectAct.class);
            intent.putExtra("flag_compress", true);
            intent.putExtra("flag_camera", true);
            intent.putExtra("flag_gallery", true);
            intent.putExtra("FLAG_CAMERA_YES_NO", false);
            startActivityForResult(intent, 1002);

        } else if (id == R.id.ll_audio) {
            new OnKeyboardHide(mActivity, v);
            cv_upload_opt.setVisibility(View.GONE);
            intent = new Intent();
            intent.setType("audio/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 1003);

        } else if (id == R.id.iv_contact) {
            // Without permission, requestStoragePer asks for READ_CONTACTS under code 1235. After
            // a grant this leads to the same getNumber overload.
            if (checkPer()) {
                getNumber(mActivity.getContentResolver(), iv_contact, 1, sfl_home, rv_chat);
            } else {
                requestStoragePer();
            }

        } else if (id == R.id.tv_reply_icon) {
            // Clearing reply_id stops the next message from being sent as a reply.
            SharedPre.setDef(mActivity, "reply_id", "");
            rl_relpy.setVisibility(View.GONE);
            tv_reply_name.setText("");
            tv_reply_msg.setText("");

        } else if (id == R.id.tv_mike_icon) {
            cv_upload_opt.setVisibility(View.GONE);
            rl_relpy.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, v);
            // Text present: it is copied into the shimmer field and sent as ENTER_MSG. Empty text:
            // the recorder screen opens and viewOpt makes onResume check for its file.
            if (!et_chat.getText().toString().equals("") && !et_chat.getText().toString().isEmpty()) {
                et_chat_shimmer.setText(et_chat.getText().toString());
                new SendMsgProc(mActivity, et_chat, et_chat.getText().toString()
                        , new ArrayList<>(), "", "ENTER_MSG", ll_send_msg, sfl_send_msg).execute();
            } else {
                new OnKeyboardHide(mActivity, v);
                viewOpt = 1;
                startActivity(new Intent(mActivity, MainActivity.class));
            }
        }
    }


    /**
     * Shows a shimmer on API 23 and above, or a blocking SmrtDlg below that. It then fills the
     * shared maps and enqueues one request; every callback path ends in onCloseDlg. For BROADCAST,
     * limit is the page number and 1 means start over.
     */
    private void doChatList(String viewRef, int limit) {
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
        // Language, timezone and device type are sent with every list request.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
        passParaMap.put("devicetype", "A");

        if (viewRef.equals("BROADCAST")) {
            passParaMap.put("limit", "" + limit);
            passParaMap.put("id", SharedPre.getDef(mActivity, "view_organization_id"));
            passParaMap.put("devicetype", "A");
            Call<BroadCastRes> bigIntCall = ReturnApi.baseUrl(mActivity).doBroadCast(headerMap, passParaMap);
            bigIntCall.enqueue(new Callback<BroadCastRes>() {
                @Override
                public void onResponse(Call<BroadCastRes> call, Response<BroadCastRes> response) {
                    if (response.code() == 200) {
                        // The server reports success as the string "true"; any other value leaves
                        // the list as it was.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            // Permission "Y" means the user may post to the broadcast, so the
                            // composer is shown. Without it the composer stays hidden.
                            if (response.body().getPermission() != null && response.body().getPermission().equals("Y")) {
                                ll_send_msg.setVisibility(View.VISIBLE);
                                // the composer posts to no one user: the organisation's broadcast, as ChatDtsAct's BROADCAST view
                                SharedPre.setDef(mActivity, "user_chat_id", "");
                                SharedPre.setDef(mActivity, "user_name", "INDIVIDUAL");
                            }

                            // A first page rebuilds the adapter around the same broadCastDts list.
                            // Later addAll calls and pushes from onResponse then appear through
                            // notifyDataSetChanged.
                            if (limit == 1) {
                                broadCastDts.clear();
                                rv_chat.setAdapter(adptChat = new AdptChat(mActivity, broadCastDts, null, "BROADCAST_CHAT_DTS", 0, rl_relpy, tv_reply_name, tv_reply_msg));
                            }
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                broadCastDts.addAll(response.body().getData());

                                // Only the first page jumps to position 0, the newest item at the
                                // bottom. Later pages keep the user's scroll position.
                                if (viewPos == 1) {
                                    linearLayoutManager.scrollToPosition(0);
                                }
                                // The page number advances only when the page had items. An empty
                                // page leaves viewPos unchanged, so the next scroll asks for the
                                // same page again.
                                viewPos += 1;

                                if (adptChat != null) {
                                    adptChat.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<BroadCastRes> call, Throwable t) {
                    Log.e(TAG, "Throwable=======>>>>" + t.getMessage());
                    onCloseDlg();
                }
            });
        } else {
            Call<ChatRes> bigIntCall;
            // GROUP uses ATNGroupchatlist; any other value, in practice INDIVIDUAL, uses
            // ATNChatlist.
            switch (viewRef) {
                case "GROUP":
                    bigIntCall = ReturnApi.baseUrl(mActivity).doChartList(headerMap, passParaMap, "ATNGroupchatlist");
                    break;
                default:
                    bigIntCall = ReturnApi.baseUrl(mActivity).doChartList(headerMap, passParaMap, "ATNChatlist");
                    break;
            }
            bigIntCall.enqueue(new Callback<ChatRes>() {
                @Override
                public void onResponse(Call<ChatRes> call, Response<ChatRes> response) {
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if ("BROADCAST".equals(viewRef)) {
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    rv_chat.setAdapter(new AdptChat(mActivity, response.body().getData(), viewRef, "CHAT_LIST"));
                                }
                            } else {
                                // A successful chat or group load always replaces the adapter.
                                // Empty data gives an empty adapter, so rows from the previous tab
                                // disappear.
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    rv_chat.setAdapter(new AdptChat(mActivity, response.body().getData(), viewRef, "CHAT_LIST"));
                                } else {
                                    rv_chat.setAdapter(new AdptChat(mActivity, new ArrayList<>(), viewRef, "CHAT_LIST"));
                                }
                            }
                        }
                    }
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<ChatRes> call, Throwable t) {
                    Log.e(TAG, "Throwable=======>>>>" + t.getMessage());
                    onCloseDlg();
                }
            });
        }


    }


    /**
     * Undoes whichever indicator doChatList showed, and shows the list that tab switches had
     * hidden.
     */
    private void onCloseDlg() {
        /**************Show List**************/
        rv_chat.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
        /**************Show List**************/
    }

    protected boolean checkPer() {
        // Below API 23 permissions are granted at install time, so only newer devices check at
        // runtime.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code for the READ_CONTACTS request made from the contact icon.
     * onRequestPermissionsResult routes it to the getNumber overload that takes the extra 1.
     */
    protected final static int EXTERNAL_PER_CODE = 1235;

    protected void requestStoragePer() {
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, EXTERNAL_PER_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from a cancelled request, does nothing.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // 1235 came from the contact icon and 1111 from the share flow in onCreateView, so each
        // resumes the call its caller would have made.
        if (requestCode == EXTERNAL_PER_CODE) {
            getNumber(mActivity.getContentResolver(), iv_contact, 1, sfl_home, rv_chat);
        } else if (requestCode == 1111) {
            getNumber(mActivity.getContentResolver(), iv_contact, sfl_home, rv_chat);
        }
    }


    private void onCentrifugal() {
        // The connection listener only logs connect and disconnect events.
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

        // replaceFirst swaps the scheme and host for the api.host system property when it is set.
        // Without it the default "$0" is the regex back-reference to the whole match, so the URL
        // stays unchanged.
        Client client = new Client(
                "wss://203.0.113.10:8000/connection/websocket?format=protobuf".replaceFirst("^\\w+://[^/]+", System.getProperty("api.host", "$0")),
                new Options(),
                listener
        );
        // The token stored as user_chat_token authenticates the connection.
        client.setToken(SharedPre.getDef(mActivity, "user_chat_token"));
        client.connect();
        centrifugeClient = client;


        SubscriptionEventListener subListener = new SubscriptionEventListener() {
            @Override
            public void onPublish(Subscription sub, PublishEvent event) {
                // Payloads are UTF-8 JSON bytes. The parsed item is applied on the UI thread
                // because onResponse changes the adapter's list.
                final String jsonData = new String(event.getData(), Charsets.UTF_8);
                json_string = jsonData;
                Log.e(TAG, "json_string===========>>>>>>>>>" + jsonData);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(jsonData);
                    }
                });
            }

            @Override
            public void onSubscribeSuccess(Subscription sub, SubscribeSuccessEvent event) {
            }

            @Override
            public void onSubscribeError(Subscription sub, SubscribeErrorEvent event) {
            }

            @Override
            public void onUnsubscribe(Subscription channel, UnsubscribeEvent event) {
            }
        };
        try {
            // The channel is "broadcast." followed by the stored user_chat_broad_cast_id. If
            // creating it throws, the stack trace is logged and subscribe is skipped.
            sub = client.newSubscription("broadcast." + SharedPre.getDef(mActivity, "user_chat_broad_cast_id"), subListener);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        sub.subscribe();
    }

    /**
     * Builds one BroadCastDts from a pushed JSON object. getString throws on any missing key, and
     * any JSONException drops the whole message. files is optional and is attached only when
     * non-empty. created_at is stored raw and then replaced with HrsFormat.timeFmt output.
     */
    private void onResponse(String data) {

        BroadCastDts broadCastDts = new BroadCastDts();
        try {
            JSONObject obj = new JSONObject(data);
            broadCastDts.setId("" + obj.getString("id"));
            broadCastDts.setBroadcastId("" + obj.getString("broadcast_id"));
            broadCastDts.setFromUser("" + obj.getString("from_user"));
            broadCastDts.setText("" + obj.getString("text"));
            broadCastDts.setReplyid("" + obj.getString("replyid"));
            broadCastDts.setReadedAt("" + obj.getString("readed_at"));
            broadCastDts.setCreatedAt("" + obj.getString("created_at"));
            broadCastDts.setUpdatedAt("" + obj.getString("updated_at"));
            broadCastDts.setFromname("" + obj.getString("fromname"));
            broadCastDts.setUserImage("" + obj.getString("user_image"));
            broadCastDts.setUserReplystatus("" + obj.getString("user_replystatus"));
            //Files

            JSONArray jsonArray = obj.optJSONArray("files");
            List<OnFileViewRes> onFileViewRes = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    OnFileViewRes fileViewRes = new OnFileViewRes();
                    JSONObject filesobj = jsonArray.getJSONObject(i);
                    fileViewRes.setId(filesobj.getString("id"));
                    fileViewRes.setFormat(filesobj.getString("format"));
                    fileViewRes.setFile(filesobj.getString("file"));
                    fileViewRes.setType(filesobj.getString("type"));
                    fileViewRes.setSize(filesobj.getString("size"));
                    onFileViewRes.add(fileViewRes);
                }
                broadCastDts.setFiles(onFileViewRes);
            }

            //Times
            broadCastDts.setCreatedAt(HrsFormat.timeFmt("" + obj.getString("created_at")));
        } catch (JSONException e) {
            Log.e(TAG, "JSONException=======>>>>>" + e.getMessage());
            e.printStackTrace();
            return;
        }

        // The local variable shadows the field, so this. is needed to reach the adapter's list.
        // Index 0 is the newest item, shown at the bottom of the reversed list.
        this.broadCastDts.add(0, broadCastDts);


        // With no adapter yet, the item stays in the list until the next first-page load clears
        // it.
        if (adptChat != null) {
            adptChat.notifyDataSetChanged();
        }
    }


    /**
     * Builds the emoji popup on the ll_hole root for et_chat. Showing it swaps the smile glyph for
     * a keyboard glyph and dismissing it swaps back. Opening the keyboard scrolls to the newest
     * item.
     */
    private void setUpEmojiPopup() {
        emojiPopup = EmojiPopup.Builder.fromRootView(mView.findViewById(R.id.ll_hole)).
                setOnEmojiBackspaceClickListener(v -> {
                    Log.e(TAG, "Clicked on Backspace");
                }).setOnEmojiClickListener((imageView, emoji) -> {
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
        }).setOnSoftKeyboardCloseListener(() -> Log.e(TAG, "Closed soft keyboard"))
                .setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
                    @Override
                    public void onEmojiPopupDismiss() {
                        tv_smile_icon.setText(mActivity.getResources().getString(R.string.emoji_icon));
                        ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
                    }
                }).
                        setKeyboardAnimationStyle(R.style.emoji_fade_animation_style)
                .setPageTransformer(new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View view, float position) {
                    }
                })
                .build(et_chat);
    }


    /**
     * Adapter of the contact dialog; the search watcher and toShareMessage read through it.
     */
    protected ShareContactAdpt shareContactAdpt;
    /**
     * Comma-joined ids and matching types of the selected contacts, rebuilt by toShareMessage and
     * sent by onShareMsg.
     */
    StringBuilder shareId = new StringBuilder(), shareType = new StringBuilder();
    int viewPosShare = 0;
    /**
     * Becomes "YES" when any selected entry has type "G". After a share, onShareMsg then reloads
     * the current tab instead of switching to individual chats.
     */
    String selectGroup = "NO";


    /**
     * **getNumber**
     * **get Number from phone
     * **call ATNSharelist to Web service
     * **get Contact Number from server and show them in the contact Dlg
     *
     * @param contentResolver mActivity.getContentResolver()
     * @param mViewShowMsg    Snack bar View
     * @param sfl_home        ShimmerFrameLayout object(shimmer Dlg)
     * @param rv_chat         chat recycler view
     */
    protected void getNumber(ContentResolver contentResolver, View mViewShowMsg, ShimmerFrameLayout
            sfl_home, RecyclerView rv_chat) {
        // The passed views are stored in fields so the callbacks and onClsDlg act on the same
        // views. The dialog opens before the contacts are read.
        this.mViewShowMsg = mViewShowMsg;
        this.sfl_home = sfl_home;
        this.rv_chat = rv_chat;
        OnContactDlg(listNoDemo);
        rv_chat.setVisibility(View.GONE);
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        smartAlertDlg.show();

        // Each call starts these collections from empty, so results from an earlier open do not
        // carry over.
        finalContactList = new ArrayList<>();
        listNo = new ArrayList<>();
        stringBuilder = new StringBuilder();
        stringBuilderGroup = new StringBuilder();
        selectContID = new ArrayList<>();
        selectGroupID = new ArrayList<>();
        listNoFinal = new ArrayList<>();
        viewFirstPos = 0;
        try {
            // Reads every phone-number row, sorted by display name. A contact with several numbers
            // yields one row per number.
            Cursor cursor = contentResolver.
                    query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            try {
            while (cursor.moveToNext()) {
                ContactListDts listDts = new ContactListDts();
                String name = cursor
                        .getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                listDts.setNameenglish(name);
                // Only digits are kept, so "+1 (555) 010-2" becomes "15550102". The server match
                // and the duplicate check both use this form.
                listDts.setMobile(phone.replaceAll("[^0-9]", ""));
                listDts.setId("");
                listDts.setImage("");
                listDts.setNamearabic("");
                listNo.add(listDts);
            }
            } finally {
                cursor.close();
            }
            List<ContactListDts> contactListsAg = new ArrayList<>();
            try {
                // skip contacts whose number is already in the list
                sourceLoop:
                for (ContactListDts source : listNo) {
                    // Keeps the first contact seen for each number. If two names share
                    // "0501234567", only the one earlier in name order is kept.
                    for (ContactListDts destination : contactListsAg) {
                        if (destination.getMobile().equals(source.getMobile()) || destination.equals(source)) {
                            continue sourceLoop;
                        }
                    }
                    contactListsAg.add(source);
                }
                // viewFirstPos suppresses the comma before the first number. Three contacts give
                // "111,222,333".
                for (int index = 0; index < contactListsAg.size(); index++) {
                    if (viewFirstPos == 0) {
                        stringBuilder.append(contactListsAg.get(index).getMobile().replaceAll("[^0-9]", ""));
                        viewFirstPos = 1;
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(contactListsAg.get(index).getMobile().replaceAll("[^0-9]", ""));
                    }
                }
            } catch (NumberFormatException | NullPointerException e) {
                Log.e(TAG, "NumberFormatException " + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "NumberFormatException " + e.getMessage());
            }

      /*Web call to check Contact Number is in server*/
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            // The comma-joined numbers go to ATNSharelist, which answers with the entries
            // registered on the server.
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
            passParaMap.put("contacts", stringBuilder.toString());
            Call<ContactList> contactListCall = ReturnApi.baseUrl(mActivity).doContactCheck(headerMap, passParaMap, "ATNSharelist");
            contactListCall.enqueue(new Callback<ContactList>() {
                @Override
                public void onResponse(Call<ContactList> call, Response<ContactList> response) {
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                            // The server listing becomes listNoDemo. The upload button shares from
                            // that list, and the adapter holds the same reference.
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                listNoDemo = response.body().getListing();
                                rv_contact_dlg.setAdapter(shareContactAdpt = new ShareContactAdpt(response.body().getListing()));
                            } else {
                                listNoDemo = new ArrayList<>();
                                rv_contact_dlg.setAdapter(shareContactAdpt = new ShareContactAdpt(listNoDemo));
                            }
                        } else {
                            // Status other than "true" shows the server's message, when there is
                            // one, in a snackbar.
                            if (response.body().getMessage() != null) {
                                new OnSnackBar(mActivity, mViewShowMsg, response.body().getMessage());
                            }
                        }
                    } else {
                        /*Get Response Fail*/
                        new OnSnackBar(mActivity, mViewShowMsg, "Something Problem Please Try Again Later");
                    }
                    onClsDlg();
                }

                @Override
                public void onFailure(Call<ContactList> call, Throwable t) {
                    onClsDlg();
                    new OnSnackBar(mActivity, mViewShowMsg, "Network Error");
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            // A null cursor, a null number or other failure before the request is enqueued ends
            // here: the loading indicators close and nothing is sent.
            onClsDlg();
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            onClsDlg();
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }

    /**
     * Builds and shows the contact dialog; eventGly holds it so other methods can dismiss it.
     * selectLang 1 picks Arabic text. The jsonArray argument is not read; the upload button reads
     * listNoDemo when tapped.
     */
    public void OnContactDlg(List<ContactListDts> jsonArray) {
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        View dialogContact = LayoutInflater.from(mActivity).inflate(R.layout.dlg_contact, null);
        iv_back_dlg = (ImageView) dialogContact.findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = (ImageView) dialogContact.findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = (TextView) dialogContact.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = (RecyclerView) dialogContact.findViewById(R.id.rv_contact_dlg);
        ll_toolbar_dlg = (LinearLayout) dialogContact.findViewById(R.id.ll_toolbar_dlg);
        iv_upload_dlg = (ImageView) dialogContact.findViewById(R.id.iv_upload_dlg);
        iv_search = (ImageView) dialogContact.findViewById(R.id.iv_search);
        et_search = (EditText) dialogContact.findViewById(R.id.et_search);
        iv_clear = (ImageView) dialogContact.findViewById(R.id.iv_clear);

        if (selectLang == 1) {
            tv_header_dlg.setText("قائمة التواصل");
            et_search.setHint("البحث");
        } else {
            tv_header_dlg.setText("Contacts");
            et_search.setHint("Search");
        }

        iv_upload_dlg.setVisibility(View.VISIBLE);

        // Copies the comma-joined number string that getNumber built to the clipboard.
        dialogContact.findViewById(R.id.iv_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", stringBuilder);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mActivity, "Copy Contacts", Toast.LENGTH_SHORT).show();
        });

        ((ImageView) dialogContact.findViewById(R.id.iv_back_dlg)).setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), android.graphics.PorterDuff.Mode.SRC_IN);
        ((ImageView) dialogContact.findViewById(R.id.iv_back_right_dlg)).setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), android.graphics.PorterDuff.Mode.SRC_IN);

        iv_upload_dlg.setOnClickListener(v -> {
            toShareMessage(listNoDemo);
        });

        iv_back_dlg.setOnClickListener(v -> {
            eventGly.dismiss();
        });
        iv_back_right_dlg.setOnClickListener(v -> {
            eventGly.dismiss();
        });


        // Search and title share the toolbar: the search icon shows the field, and clear empties
        // it, which resets the filter, then restores the title.
        iv_search.setOnClickListener(v -> {
            et_search.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);
            tv_header_dlg.setVisibility(View.GONE);
            iv_search.setVisibility(View.GONE);
        });
        iv_clear.setOnClickListener(v -> {
            et_search.setText("");
            et_search.setVisibility(View.GONE);
            iv_clear.setVisibility(View.GONE);
            tv_header_dlg.setVisibility(View.VISIBLE);
            iv_search.setVisibility(View.VISIBLE);
        });

        // Each text change runs the adapter filter with the current text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (shareContactAdpt != null) {
                    shareContactAdpt.getFilter().filter(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (shareContactAdpt != null) {
                    shareContactAdpt.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The window background is set after show, once the dialog has a window.
        ll_toolbar_dlg.setBackgroundColor(getResources().getColor(R.color.blue_color));
        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));
        alertDialogBuilder.setView(dialogContact).setCancelable(true);
        eventGly = alertDialogBuilder.create();
        eventGly.show();
        eventGly.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Collects entries marked "YES". Example: A(id 5, U, YES), B(NO), C(id 9, G, YES) gives
     * shareId "5,9", shareType "U,G" and selectGroup "YES". At the last index it either warns that
     * nothing is selected or calls onShareMsg once. An empty list closes the dialog.
     */
    private void toShareMessage(List<ContactListDts> listDts) {
        shareId = new StringBuilder();
        shareType = new StringBuilder();
        viewPosShare = 0;
        if (listDts.size() > 0) {
            for (int index = 0; index < listDts.size(); index++) {
                if ("YES".equals(listDts.get(index).getSelectInvitePos())) {
                    if (viewPosShare == 0) {
                        viewPosShare += 1;
                        shareId.append(listDts.get(index).getId());
                        shareType.append(listDts.get(index).getType());
                    } else {
                        shareId.append(",");
                        shareType.append(",");
                        shareId.append(listDts.get(index).getId());
                        shareType.append(listDts.get(index).getType());
                    }
                    if (listDts.get(index).getType().equals("G")) {
                        selectGroup = "YES";
                    }
                }
                if (index == (listDts.size() - 1)) {
                    if (viewPosShare == 0) {
                        new OnSnackBar(mActivity, rv_contact_dlg, "Select and share");
                    } else {
                        onShareMsg();
                    }
                }
            }
        } else {
            eventGly.dismiss();
        }
    }

    private void onShareMsg() {
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        try {
            // Clearing the parameters keeps keys from earlier list requests out of the share
            // request.
            passParaMap.clear();
            headerMap.put("Accept", "application/json");
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.put("to", shareId.toString());

            // The message links the stored view_pdf address as an HTML anchor, with its text
            // chosen by selectLng.
            if (selectLng.equals("AR")) {
                passParaMap.put("text", "نرفق لكم تقرير مستوى الإنجاز ونتطلع لتعاونكم على إنهاء ما تبقى في أسرع وقت، شكرا لكم\n\n<br><br><a href="
                        + SharedPre.getDef(mActivity, "view_pdf") + ">" + SharedPre.getDef(mActivity, "view_pdf")
                        + "</a>");
            } else {
                passParaMap.put("text", "Please see the report and improve your progress\n<br><br><a href="
                        + SharedPre.getDef(mActivity, "view_pdf") + ">" + SharedPre.getDef(mActivity, "view_pdf")
                        + "</a>");
            }
            passParaMap.put("replyid", "");
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
            passParaMap.put("devicetype", "A");
            // to and type are parallel comma lists, so the nth id is paired with the nth type.
            passParaMap.put("type", shareType.toString());
            Log.e(TAG, "headerMap====>>>>>" + headerMap.keySet());
            Log.e(TAG, "passParaMap====>>>>>" + passParaMap.toString());
            Call<LoginRes> accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNSharemessage");
            Log.e(TAG, "accessResCall====" + accessResCall.request().url().toString());
            accessResCall.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (selectLang == 1) {
                                new OnSnackBar(mActivity, rv_chat, response.body().getMessagearabic());
                            } else {
                                new OnSnackBar(mActivity, rv_chat, response.body().getMessage());
                            }

                            eventGly.dismiss();

                            // If a group was among the recipients, the current tab reloads.
                            // Otherwise the screen switches to the individual tab, where the new
                            // conversations appear.
                            if (selectGroup.equals("YES")) {
                                doChatList(chatName, 1);
                            } else {
                                /**************Show Contact**************/
                                cv_upload_opt.setVisibility(View.GONE);
                                view_chat.setVisibility(View.VISIBLE);
                                iv_contact.setVisibility(View.VISIBLE);
                                view_group.setVisibility(View.GONE);
                                view_broadcast.setVisibility(View.GONE);
                                rv_chat.setVisibility(View.GONE);
                                chatName = "INDIVIDUAL";
                                ll_send_msg.setVisibility(View.GONE);
                                sub.unsubscribe();
                                doChatList(chatName, 1);
                                /**************Show Contact**************/
                            }
                        } else {
                            // Status other than "true" shows the server message in the selected
                            // language, but only when the English message is present.
                            if (response.body().getMessage() != null) {
                                if (selectLang == 1) {
                                    new OnSnackBar(mActivity, rv_chat, response.body().getMessagearabic());
                                } else {
                                    new OnSnackBar(mActivity, rv_chat, response.body().getMessage());
                                }
                            }
                            Log.e(TAG, "Something Problem");
                        }

                    } else {
                        /*Get Response Fail*/
                        Log.e(TAG, "Something Problem Please Try Again Later");
                        new OnSnackBar(mActivity, rv_chat, "Something Problem Please Try Again Later");
                    }
                    onClsDlg();
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                    new OnSnackBar(mActivity, rv_chat, "Network Error");
                    onClsDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
            onClsDlg();
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            onClsDlg();
        }
    }

    /**
     * Same as onCloseDlg, but it closes smartAlertDlg, the dialog the contact and share requests
     * use.
     */
    private void onClsDlg() {
        /**************Show List**************/
        rv_chat.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
            smartAlertDlg.dismiss();
        }
        /**************Show List**************/
    }

    /**
     * contList is what is shown, and contactListFilter is the full list the filter searches. Both
     * start as the same list, so filtered rows are the same objects. A selection made during a
     * search therefore stays when the search is cleared.
     */
    private class ShareContactAdpt extends RecyclerView.Adapter<ShareContactAdpt.MyViewHolder>
            implements Filterable {
        private List<ContactListDts> contList, contactListFilter;

        private ShareContactAdpt(List<ContactListDts> eventList) {
            this.contList = eventList;
            this.contactListFilter = eventList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cont, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // An empty name, number or image falls back to "-" or the default user icon.
            if (contList.get(position).getNameenglish() != null && !contList.get(position).getNameenglish().equals("") && !contList.get(position).getNameenglish().isEmpty()) {
                holder.tv_cont_name.setText(contList.get(position).getNameenglish());
            } else {
                holder.tv_cont_name.setText("-");
            }
            if (contList.get(position).getMobile() != null && !contList.get(position).getMobile().equals("") && !contList.get(position).getMobile().isEmpty()) {
                holder.tv_cont_no.setText(contList.get(position).getMobile());
            } else {
                holder.tv_cont_no.setText("-");
            }
            if (contList.get(position).getImage() != null && !contList.get(position).getImage().equals("") && !contList.get(position).getImage().isEmpty()) {
                Glide.with(mActivity).load(contList.get(position).getImage()).placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user).into(holder.civ_contact_img);
            } else {
                Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user).into(holder.civ_contact_img);
            }
            // The tick follows selectInvitePos. Binding sets it from the stored value each time.
            if (contList.get(position).getSelectInvitePos() != null && contList.get(position).getSelectInvitePos().equals("YES")) {
                holder.iv_select_invite.setVisibility(View.VISIBLE);
            } else {
                holder.iv_select_invite.setVisibility(View.GONE);
            }

            holder.ll_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored selection between "YES" and "NO". notifyDataSetChanged then
                    // rebinds the row, so the tick shown comes from the new value.
                    if (contList.get(position).getSelectInvitePos() != null && contList.get(position).getSelectInvitePos().equals("YES")) {
                        holder.iv_select_invite.setVisibility(View.VISIBLE);
                        contList.get(position).setSelectInvitePos("NO");
                    } else {
                        holder.iv_select_invite.setVisibility(View.GONE);
                        contList.get(position).setSelectInvitePos("YES");
                    }
                    notifyDataSetChanged();
                }
            });


        }

        @Override
        public int getItemCount() {
            return contList.size();
        }


        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // An empty query shows the full list again. Otherwise the match is a
                    // case-insensitive substring of the name or number, so "55" matches "0555123".
                    String charString = constraint.toString();
                    List<ContactListDts> resultList;
                    if (charString.isEmpty()) {
                        resultList = contactListFilter;
                    } else {
                        List<ContactListDts> filteredList = new ArrayList<>();
                        for (ContactListDts row : contactListFilter) {

                            // here we are looking for name or phone number match
                            if ((row.getNameenglish() != null && row.getNameenglish().toLowerCase().contains(charString.toLowerCase())) || (row.getMobile() != null && row.getMobile().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }

                        resultList = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Swaps the shown list for the result; the full list is kept for later
                    // searches.
                    contList = (ArrayList<ContactListDts>) results.values;
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView civ_contact_img;
            TextView tv_cont_name, tv_cont_no, tv_invite;
            ImageView iv_select_invite;
            LinearLayout ll_contact;

            private MyViewHolder(View view) {
                super(view);
                civ_contact_img = (ImageView) view.findViewById(R.id.civ_contact_img);
                tv_cont_name = (TextView) view.findViewById(R.id.tv_cont_name);
                tv_cont_no = (TextView) view.findViewById(R.id.tv_cont_no);
                tv_invite = (TextView) view.findViewById(R.id.tv_invite);
                iv_select_invite = (ImageView) view.findViewById(R.id.iv_select_invite);
                ll_contact = (LinearLayout) view.findViewById(R.id.ll_contact);
                // The invite label text follows the language, and the label itself is hidden in
                // this dialog.
                if (selectLang == 1) {
                    tv_invite.setText("دعوه");
                } else {
                    tv_invite.setText("Invite");
                }
                tv_invite.setVisibility(View.GONE);
            }
        }
    }
}
