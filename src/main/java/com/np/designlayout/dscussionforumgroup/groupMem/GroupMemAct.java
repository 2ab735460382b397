/*
 * Shows a dialog that lists the members of one discussion group, page by page, from the forum
 * member API, next to nine per-group notification switches for posts, comments and replies.
 * OnGroupView inflates the dialog, looks up its views, sets up listeners, resets the paging state
 * and asks OnGroup for page 1. A scroll listener then requests further pages as the user nears the
 * end of the list. OnGroup's callback appends members to the list that ContactAdpt renders and
 * advances pageCount; the first response also copies the server's nine Y/N flags into the
 * inherited fields and switches. Each switch click flips one flag and sends all nine through
 * NotiProc.
 */
package com.np.designlayout.dscussionforumgroup.groupMem;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.disForum.NotiProc;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import dlg.LogoutDlg;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import weltaTro.ReturnApi;
import weltaTro.res.todo.group.GroupMemDts;
import weltaTro.res.todo.group.GroupMemRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on GroupSettings for the nine notification flag fields, headerMap, passParaMap,
 * smartAlertDlg and OnSettingsView. Because `this` is passed to setOnClickListener, some ancestor
 * must implement View.OnClickListener.
 */
public class GroupMemAct extends GroupSettings {

    private String TAG = GroupMemAct.class.getSimpleName();

    /**
     * Always holds the opposite of the stored "selected_group_NOTI" preference, which is the state
     * a toggle would move to: a stored "Y" gives "N", and any other value, including a missing
     * one, gives "Y".
     */
    private String SELECTED_GROUP_NOTI = "N";

    /**
     * Used only when OnGroup runs in "TITLE" mode, where it is rebuilt on every response as a
     * comma-joined string of member names.
     */
    StringBuilder groupPersonList = new StringBuilder();

    Activity mActivity;

    View viewDlg;

    private AlertDialog.Builder alertDialogBuilder;

    private RecyclerView rv_contact_dlg;
    ContactAdpt mContactAdpt;

    private ImageView iv_back_dlg;

    private TextView tv_header_dlg;

    LinearLayout ll_toolbar_dlg;

    private String groupID;

    private ImageView iv_expand;

    private LinearLayout ll_notification_all, ll_noti_on_off;

    private TextView tv_no_da_found, tv_refresh;

    private LinearLayout ll_no_da_found, ll_post_expert, ll_post_member, ll_post_sound,
            ll_comment_expert, ll_comment_member, ll_comment_sound,
            ll_reply_expert, ll_reply_member, ll_reply_sound;

    private LinearLayout ll_bottom;

    /**
     * True while a page request is outstanding; the scroll listener asks for no further page until
     * the item count grows past mPreviousTotalIS.
     */
    private boolean mLoadingIS = true;

    /**
     * The adapter's item count at the moment the last page finished loading; it tells a finished
     * load apart from one still in flight.
     */
    private int mPreviousTotalIS = 0;

    /**
     * The next page to request. It starts at 1 and advances only after a non-empty page has been
     * appended in list mode.
     */
    private int pageCount = 1;

    /**
     * The same list instance is handed to ContactAdpt, so appending to it and calling
     * notifyDataSetChanged is enough to update the rows.
     */
    List<GroupMemDts> getListGroupMem = new ArrayList<>();

    private TextView tv_list_mem, tv_list_mem1, tv_noti_set, tv_post, tv_post_expert, tv_post_member, tv_post_sound,
            tv_comment, tv_comment_expert, tv_comment_member, tv_comment_sound,
            tv_reply, tv_reply_expert, tv_reply_member, tv_reply_sound;

    SwitchCompat sw_noti_on_off;

    private SwitchCompat sw_post_expert, sw_post_member, sw_post_sound,
            sw_comment_expert, sw_comment_member, sw_comment_sound,
            sw_reply_expert, sw_reply_member, sw_reply_sound;

    /**
     * The dialog built at the end of OnGroupView; both back-button listeners dismiss it.
     */
    private AlertDialog eventGallery;


    private String selectLang;

    /**
     * 0 or 1; each tap on the notification header flips it and swaps which of the member list and
     * the notification panel is visible.
     */
    int showOpt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds and shows the member dialog for groupID. mView is passed on to OnGroup as the anchor
     * for its error snackbar. selectLang must be non-null, because it is compared with equals()
     * here, in the callbacks and in the adapter.
     */
    protected void OnGroupView(Activity mActivity,
                               View mView,
                               String groupID,
                               String title,
                               String groupIcon,
                               String selectLang) {

        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        viewDlg = LayoutInflater.from(mActivity).inflate(R.layout.dlg_group_mem, null);

        this.selectLang = selectLang;

        this.mActivity = mActivity;

        iv_back_dlg = viewDlg.findViewById(R.id.iv_back_dlg);
        iv_expand = viewDlg.findViewById(R.id.iv_expand);
        tv_header_dlg = viewDlg.findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = viewDlg.findViewById(R.id.rv_contact_dlg);
        ll_toolbar_dlg = viewDlg.findViewById(R.id.ll_toolbar_dlg);
        ll_no_da_found = viewDlg.findViewById(R.id.ll_no_da_found);
        ll_bottom = viewDlg.findViewById(R.id.ll_bottom);
        tv_no_da_found = viewDlg.findViewById(R.id.tv_no_da_found);
        tv_refresh = viewDlg.findViewById(R.id.tv_refresh);
        tv_list_mem = viewDlg.findViewById(R.id.tv_list_mem);
        tv_list_mem1 = viewDlg.findViewById(R.id.tv_list_mem1);
        ll_noti_on_off = viewDlg.findViewById(R.id.ll_noti_on_off);
        ll_notification_all = viewDlg.findViewById(R.id.ll_notification_all);
        sw_noti_on_off = viewDlg.findViewById(R.id.sw_noti_on_off);

        this.groupID = groupID;

        // Starts with the empty-state panel hidden; OnGroup reveals it only when the first page
        // comes back empty or fails.
        tv_no_da_found.setText("");
        tv_refresh.setText("Group Member is Empty");
        tv_list_mem1.setVisibility(View.GONE);
        ll_no_da_found.setVisibility(View.GONE);

        // Stays hidden until a response reports status "true", at which point OnGroup makes it
        // visible.
        ll_noti_on_off.setVisibility(View.GONE);
        // The switch mirrors the stored preference. Example: stored "Y" gives checked with
        // SELECTED_GROUP_NOTI "N"; stored "N" or nothing gives unchecked with "Y".
        if (SharedPre.getDef(mActivity, "selected_group_NOTI") != null &&
                SharedPre.getDef(mActivity, "selected_group_NOTI").equals("Y")) {
            sw_noti_on_off.setChecked(true);
            SELECTED_GROUP_NOTI = "N";
        } else {
            sw_noti_on_off.setChecked(false);
            SELECTED_GROUP_NOTI = "Y";
        }

        // The preference is read again at click time instead of reusing the value from when the
        // dialog opened. The switch and groupID go to LogoutDlg along with the target value.
        sw_noti_on_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPre.getDef(mActivity, "selected_group_NOTI") != null &&
                        SharedPre.getDef(mActivity, "selected_group_NOTI").equals("Y")) {
                    SELECTED_GROUP_NOTI = "N";
                } else {
                    SELECTED_GROUP_NOTI = "Y";
                }

                new LogoutDlg(mActivity, selectLang, SELECTED_GROUP_NOTI, sw_noti_on_off, groupID) ;
            }
        });

        // Passes the current participant label text on, so the settings view shows whatever count
        // the last response produced.
        viewDlg.findViewById(R.id.iv_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnSettingsView(mActivity, selectLang, title, groupIcon, tv_list_mem.getText().toString(), groupID);
            }
        });

        tv_header_dlg.setText(title);

        // A fresh list each time the dialog opens, so members of a previously opened group do not
        // carry over; the adapter is created around this same instance.
        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));
        getListGroupMem = new ArrayList<>();
        rv_contact_dlg.setAdapter(mContactAdpt = new ContactAdpt(getListGroupMem));

        // Paging must be reset before the first request. With mLoadingIS true, the scroll listener
        // cannot start a second request until page 1's rows arrive.
        pageCount = 1;
        mLoadingIS = true;
        mPreviousTotalIS = 0;

        // This runs before the switches and the other panel views are looked up below. That is
        // fine because the Retrofit callback is delivered later on the main thread, after this
        // method has returned.
        OnGroup(mView, groupID, pageCount, tv_refresh, "GROUP");

        // Worked case: page 1 brings 10 rows, so total 10 is greater than 0, which unlocks loading
        // and records 10. If 6 rows are visible from position 0, then 10 − 6 = 4 ≤ 0 + 20, so page
        // 2 is requested and loading is locked again. An empty or failed page never raises the
        // count, so loading stays locked and no more pages are asked for.
        rv_contact_dlg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = recyclerView.getChildCount();
                int totalRowCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();

                int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                if (mLoadingIS) { //If mLoading is true
                    if (totalRowCount > mPreviousTotalIS) {//check if data has completed loading
                        mLoadingIS = false; //data has finish loading, mLoading is false
                        mPreviousTotalIS = totalRowCount; //sets the total number of items currently in the list
                    }
                }

                // Requests pageCount and not a fixed number; pageCount only moves forward when
                // OnGroup appends a page.
                if (!mLoadingIS) {
                    // load the next page when within 20 items of the end
                    if ((totalRowCount - visibleItemCount) <= (firstVisibleItem + 20)) {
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

        // With showOpt at 0, the first tap shows the member list, hides the notification panel and
        // turns the arrow to 270; the next tap reverses this and turns the arrow to 180.
        ll_noti_on_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(showOpt == 0){
                    showOpt = 1;
                    rv_contact_dlg.setVisibility(View.VISIBLE);
                    ll_notification_all.setVisibility(View.GONE);
                    iv_expand.setRotation(270);
                }else{
                    showOpt = 0;
                    rv_contact_dlg.setVisibility(View.GONE);
                    ll_notification_all.setVisibility(View.VISIBLE);
                    iv_expand.setVisibility(View.VISIBLE);
                    iv_expand.setRotation(180);
                }
            }
        });
        iv_back_dlg = viewDlg.findViewById(R.id.iv_back_dlg);
        tv_header_dlg = viewDlg.findViewById(R.id.tv_header_dlg);

        // SRC_IN keeps the icon's shape from its alpha and paints it entirely in the gray color.
        iv_back_dlg.setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), android.graphics.PorterDuff.Mode.SRC_IN);

        tv_list_mem = viewDlg.findViewById(R.id.tv_list_mem);
        tv_noti_set = viewDlg.findViewById(R.id.tv_noti_set);
        tv_post = viewDlg.findViewById(R.id.tv_post);
        tv_post_expert = viewDlg.findViewById(R.id.tv_post_expert);
        tv_post_member = viewDlg.findViewById(R.id.tv_post_member);
        tv_post_sound = viewDlg.findViewById(R.id.tv_post_sound);

        ll_post_expert = viewDlg.findViewById(R.id.ll_post_expert);
        ll_post_member = viewDlg.findViewById(R.id.ll_post_member);
        ll_post_sound = viewDlg.findViewById(R.id.ll_post_sound);

        sw_post_expert = viewDlg.findViewById(R.id.sw_post_expert);
        sw_post_member = viewDlg.findViewById(R.id.sw_post_member);
        sw_post_sound = viewDlg.findViewById(R.id.sw_post_sound);

        tv_comment = viewDlg.findViewById(R.id.tv_comment);
        tv_comment_expert = viewDlg.findViewById(R.id.tv_comment_expert);
        tv_comment_member = viewDlg.findViewById(R.id.tv_comment_member);
        tv_comment_sound = viewDlg.findViewById(R.id.tv_comment_sound);

        ll_comment_expert = viewDlg.findViewById(R.id.ll_comment_expert);
        ll_comment_member = viewDlg.findViewById(R.id.ll_comment_member);
        ll_comment_sound = viewDlg.findViewById(R.id.ll_comment_sound);

        sw_comment_expert = viewDlg.findViewById(R.id.sw_comment_expert);
        sw_comment_member = viewDlg.findViewById(R.id.sw_comment_member);
        sw_comment_sound = viewDlg.findViewById(R.id.sw_comment_sound);

        tv_reply = viewDlg.findViewById(R.id.tv_reply);
        tv_reply_expert = viewDlg.findViewById(R.id.tv_reply_expert);
        tv_reply_member = viewDlg.findViewById(R.id.tv_reply_member);
        tv_reply_sound = viewDlg.findViewById(R.id.tv_reply_sound);

        ll_reply_expert = viewDlg.findViewById(R.id.ll_reply_expert);
        ll_reply_member = viewDlg.findViewById(R.id.ll_reply_member);
        ll_reply_sound = viewDlg.findViewById(R.id.ll_reply_sound);

        sw_reply_expert = viewDlg.findViewById(R.id.sw_reply_expert);
        sw_reply_member = viewDlg.findViewById(R.id.sw_reply_member);
        sw_reply_sound = viewDlg.findViewById(R.id.sw_reply_sound);

        // "AR" selects the Arabic labels; any other language code falls back to English.
        if(selectLang.equals("AR")){
            tv_post.setText("\u0627\u0644\u0645\u0634\u0627\u0631\u0643\u0627\u062a");
            tv_post_expert.setText("\u0645\u0634\u0627\u0631\u0643\u0627\u062a \u0627\u0644\u062e\u0628\u064a\u0631");
            tv_post_member.setText("\u0645\u0634\u0627\u0631\u0643\u0627\u062a \u0627\u0644\u0623\u0639\u0636\u0627\u0621");
            tv_post_sound.setText("\u0646\u063a\u0645\u0629 \u0627\u0644\u0627\u0634\u0639\u0627\u0631");
            tv_comment.setText("\u0644\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a");
            tv_comment_expert.setText("\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a \u0627\u0644\u0645\u062e\u062a\u0635");
            tv_comment_member.setText("\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a \u0627\u0644\u0623\u0639\u0636\u0627\u0621");
            tv_comment_sound.setText("\u0646\u063a\u0645\u0629 \u0627\u0644\u0627\u0634\u0639\u0627\u0631");
            tv_reply.setText("\u0644\u0644\u0631\u062f");
            tv_reply_expert.setText("\u0644\u0631\u062f \u0627\u0644\u062e\u0628\u064a\u0631");
            tv_reply_member.setText("\u0644\u0631\u062f \u0627\u0644\u0623\u0639\u0636\u0627\u0621");
            tv_reply_sound.setText("\u0646\u063a\u0645\u0629 \u0627\u0644\u0627\u0634\u0639\u0627\u0631");
        }else {
            tv_post.setText("For Post");
            tv_post_expert.setText("Expert Post");
            tv_post_member.setText("Member Post");
            tv_post_sound.setText("Notification Sound");
            tv_comment.setText("For Comment");
            tv_comment_expert.setText("Expert Comment");
            tv_comment_member.setText("Member Comment");
            tv_comment_sound.setText("Notification Sound");
            tv_reply.setText("For Reply");
            tv_reply_expert.setText("Expert Reply");
            tv_reply_member.setText("Member Reply");
            tv_reply_sound.setText("Notification Sound");
        }

        // This is the final header text; it replaces the plain title set earlier with the title
        // prefixed by "#".
        tv_header_dlg.setText("#"+title);

        sw_post_expert.setOnClickListener(this);
        sw_post_member.setOnClickListener(this);
        sw_post_sound.setOnClickListener(this);
        sw_comment_expert.setOnClickListener(this);
        sw_comment_member.setOnClickListener(this);
        sw_comment_sound.setOnClickListener(this);
        sw_reply_expert.setOnClickListener(this);
        sw_reply_member.setOnClickListener(this);
        sw_reply_sound.setOnClickListener(this);

        // Sets each switch from the inherited flags before the first response arrives. Every flag
        // must be non-null here. Page 1 of OnGroup later overwrites the flags with the server's
        // values.
        sw_post_expert.setChecked(postExpert.equals("Y"));
        sw_post_member.setChecked(postMem.equals("Y"));
        sw_post_sound.setChecked(postSound.equals("Y"));
        sw_comment_expert.setChecked(commentExpert.equals("Y"));
        sw_comment_member.setChecked(commentMem.equals("Y"));
        sw_comment_sound.setChecked(commentSound.equals("Y"));
        sw_reply_expert.setChecked(replyExpert.equals("Y"));
        sw_reply_member.setChecked(replyMem.equals("Y"));
        sw_reply_sound.setChecked(replySound.equals("Y"));

        iv_back_dlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventGallery.dismiss();
            }
        });

        // Each switch handler flips one flag between "Y" and "N" and then sets the switch from
        // that flag, so the switch matches the field and not its own click toggle. It then passes
        // all nine current flags with groupID to NotiProc. Example: postExpert "Y" becomes "N" and
        // the switch unchecks, while the other eight are sent unchanged.
        sw_post_expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postExpert.equals("Y")) {
                    postExpert = "N";
                } else {
                    postExpert = "Y";
                }
                sw_post_expert.setChecked(postExpert.equals("Y"));
                NotiProc mNotiProc =
                        new NotiProc(mActivity, groupID, postExpert, postMem, postSound,
                                commentExpert, commentMem, commentSound, replyExpert, replyMem, replySound);
                mNotiProc.execute();
            }
        });

        // Same flip-and-send pattern, for comment notifications from experts.
        sw_comment_expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentExpert.equals("Y")) {
                    commentExpert = "N";
                } else {
                    commentExpert = "Y";
                }
                sw_comment_expert.setChecked(commentExpert.equals("Y"));
                NotiProc mNotiProc =
                        new NotiProc(mActivity, groupID, postExpert, postMem, postSound,
                                commentExpert, commentMem, commentSound, replyExpert, replyMem, replySound);
                mNotiProc.execute();
            }
        });

        // Same flip-and-send pattern, for reply notifications from experts.
        sw_reply_expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replyExpert.equals("Y")) {
                    replyExpert = "N";
                } else {
                    replyExpert = "Y";
                }
                sw_reply_expert.setChecked(replyExpert.equals("Y"));
                NotiProc mNotiProc =
                        new NotiProc(mActivity, groupID, postExpert, postMem, postSound,
                                commentExpert, commentMem, commentSound, replyExpert, replyMem, replySound);
                mNotiProc.execute();
            }
        });

        // Same flip-and-send pattern, for post notifications from members.
        sw_post_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postMem.equals("Y")) {
                    postMem = "N";
                } else {
                    postMem = "Y";
                }
                sw_post_member.setChecked(postMem.equals("Y"));
                NotiProc mNotiProc =
                        new NotiProc(mActivity, groupID, postExpert, postMem, postSound,
                                commentExpert, commentMem, commentSound, replyExpert, replyMem, replySound);
                mNotiProc.execute();
            }
        });

        // Same flip-and-send pattern, for the post notification sound flag.
        sw_post_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postSound.equals("Y")) {
                    postSound = "N";
                } else {
                    postSound = "Y";
                }
                sw_post_sound.setChecked(postSound.equals("Y"));
                NotiProc mNotiProc =
                        new NotiProc(mActivity, groupID, postExpert, postMem, postSound,
                                commentExpert, commentMem, commentSound, replyExpert, replyMem, replySound);
                mNotiProc.execute();
            }
        });

        // Same flip-and-send pattern, for comment notifications from members.
        sw_comment_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentMem.equals("Y")) {
                    commentMem = "N";
                } else {
                    commentMem = "Y";
                }
                sw_comment_member.setChecked(commentMem.equals("Y"));
                NotiProc mNotiProc =
                        new NotiProc(mActivity, groupID, postExpert, postMem, postSound,
                                commentExpert, commentMem, commentSound, replyExpert, replyMem, replySound);
                mNotiProc.execute();
            }
        });

        // Same flip-and-send pattern, for the comment notification sound flag.
        sw_comment_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentSound.equals("Y")) {
                    commentSound = "N";
                } else {
                    commentSound = "Y";
                }
                sw_comment_sound.setChecked(commentSound.equals("Y"));
                NotiProc mNotiProc =
                        new NotiProc(mActivity, groupID, postExpert, postMem, postSound,
                                commentExpert, commentMem, commentSound, replyExpert, replyMem, replySound);
                mNotiProc.execute();
            }
        });

        // Same flip-and-send pattern, for reply notifications from members.
        sw_reply_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replyMem.equals("Y")) {
                    replyMem = "N";
                } else {
                    replyMem = "Y";
                }
                sw_reply_member.setChecked(replyMem.equals("Y"));
                NotiProc mNotiProc =
                        new NotiProc(mActivity, groupID, postExpert, postMem, postSound,
                                commentExpert, commentMem, commentSound, replyExpert, replyMem, replySound);
                mNotiProc.execute();
            }
        });

        // Same flip-and-send pattern, for the reply notification sound flag.
        sw_reply_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replySound.equals("Y")) {
                    replySound = "N";
                } else {
                    replySound = "Y";
                }
                sw_reply_sound.setChecked(replySound.equals("Y"));
                NotiProc mNotiProc =
                        new NotiProc(mActivity, groupID, postExpert, postMem, postSound,
                                commentExpert, commentMem, commentSound, replyExpert, replyMem, replySound);
                mNotiProc.execute();
            }
        });

        // With setCancelable(true), the back key can also close the dialog, not only the back
        // icon.
        alertDialogBuilder.setView(viewDlg).setCancelable(true);
        eventGallery = alertDialogBuilder.create();
        eventGallery.show();
        // The window background is set after show(); create() has already built the window, so
        // getWindow() is available here.
        eventGallery.getWindow().setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_cv_dlg));
    }

    /**
     * Requests one page of members for groupId. When nameView is "TITLE", the names are only
     * joined into tv_sub_name. Any other value fills the dialog's list, participant label, flags
     * and empty state, and advances pageCount.
     */
    protected void OnGroup(View mView, String groupId, int pageNo, TextView tv_sub_name, String nameView) {
        // Only the first page shows the blocking loader, so later pages load while the list stays
        // usable. Every response and failure path dismisses the loader if it is showing.
        if (pageNo == 1 ) {
            smartAlertDlg = new SmrtDlg(mActivity);
            smartAlertDlg.setCancelable(false);
            smartAlertDlg.show();
        }
        // In list mode the bottom strip stays visible while the request is in flight; every
        // callback path hides it again.
        if(!nameView.equals("TITLE")){
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // The parameter map is cleared so values from an earlier request are not sent again. The
        // header entries are simply overwritten by put().
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        // The access key, language and time zone come from stored preferences; the page number is
        // sent as a string, e.g. "2".
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("dfgid", groupId);
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("page", pageNo + "");
        passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));

        ReturnApi.baseUrl(mActivity).doDisFourmMem(headerMap, passParaMap).enqueue(new Callback<GroupMemRes>() {
            @Override
            public void onResponse(Call<GroupMemRes> call, Response<GroupMemRes> response) {
                // Only HTTP 200 counts as a reply; the body is then assumed non-null. Any other
                // code shows the empty state on the first page and a snackbar message.
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if(!nameView.equals("TITLE")) {
                            // Example: total "12" gives "12 Participants"; a null or empty total
                            // gives the zero label.
                            if (response.body().getTotal() != null && !response.body().getTotal().equals("")) {
                                if (selectLang.equals("AR")) {
                                    tv_list_mem.setText(" \u0627\u0644\u0645\u0634\u0627\u0631\u0643\u064a\u0646" + response.body().getTotal());
                                } else {
                                    tv_list_mem.setText(response.body().getTotal() + " Participants");
                                }
                            } else {
                                if (selectLang.equals("AR")) {
                                    tv_list_mem.setText("0 \u0627\u0644\u0645\u0634\u0627\u0631\u0643\u064a\u0646");
                                } else {
                                    tv_list_mem.setText("0 Participant");
                                }
                            }
                        }
                        // Any response with status "true" reveals the notification header, whether
                        // or not members were returned.
                        ll_noti_on_off.setVisibility(View.VISIBLE);
                        // This checks the field pageCount, not the pageNo argument, so the flags
                        // are refreshed on every response until a list page has been appended. Any
                        // flag that is null or not "Y" becomes "N".
                        if (pageCount == 1) {
                            if (response.body().getPostexpert() != null && response.body().getPostexpert().equals("Y")) {
                                postExpert = "Y";
                            } else {
                                postExpert = "N";
                            }
                            if (response.body().getPostmember() != null && response.body().getPostmember().equals("Y")) {
                                postMem= "Y";
                            } else {
                                postMem= "N";
                            }
                            if (response.body().getPostsound() != null && response.body().getPostsound().equals("Y")) {
                                postSound = "Y";
                            } else {
                                postSound = "N";
                            }
                            if (response.body().getCommentexpert() != null && response.body().getCommentexpert().equals("Y")) {
                                commentExpert = "Y";
                            } else {
                                commentExpert = "N";
                            }
                            if (response.body().getCommentmember() != null && response.body().getCommentmember().equals("Y")) {
                                commentMem = "Y";
                            } else {
                                commentMem = "N";
                            }
                            if (response.body().getCommentsound() != null && response.body().getCommentsound().equals("Y")) {
                                commentSound = "Y";
                            } else {
                                commentSound = "N";
                            }
                            if (response.body().getReplyexpert() != null && response.body().getReplyexpert().equals("Y")) {
                                replyExpert = "Y";
                            } else {
                                replyExpert = "N";
                            }
                            if (response.body().getReplymember() != null && response.body().getReplymember().equals("Y")) {
                                replyMem = "Y";
                            } else {
                                replyMem = "N";
                            }if (response.body().getReplysound() != null && response.body().getReplysound().equals("Y")) {
                                replySound = "Y";
                            } else {
                                replySound = "N";
                            }

                            // The switches are synced with the freshly loaded flags so that the
                            // first click handler flips from the server's state.
                            sw_post_expert.setChecked(postExpert.equals("Y"));
                            sw_post_member.setChecked(postMem.equals("Y"));
                            sw_post_sound.setChecked(postSound.equals("Y"));
                            sw_comment_expert.setChecked(commentExpert.equals("Y"));
                            sw_comment_member.setChecked(commentMem.equals("Y"));
                            sw_comment_sound.setChecked(commentSound.equals("Y"));
                            sw_reply_expert.setChecked(replyExpert.equals("Y"));
                            sw_reply_member.setChecked(replyMem.equals("Y"));
                            sw_reply_sound.setChecked(replySound.equals("Y"));
                        }
                        // A null or empty listing is treated as "no more members" rather than as
                        // an error.
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            // Names are joined with commas, and the text is set once the last item
                            // is reached. Example: A, B, C gives "A,B,C".
                            if (nameView.equals("TITLE")) {
                                groupPersonList = new StringBuilder();
                                for (int i = 0; i < response.body().getListing().size(); i++) {
                                    groupPersonList.append(response.body().getListing().get(i).getName());
                                    if (i == response.body().getListing().size() - 1) {
                                        tv_sub_name.setVisibility(View.VISIBLE);
                                        tv_sub_name.setText(groupPersonList.toString());
                                    } else {
                                        groupPersonList.append(",");
                                    }
                                }
                            } else {
                                // Appends to the shared list and then advances pageCount. Example:
                                // after page 1 is appended, pageCount is 2, so the next
                                // scroll-triggered request asks for page 2.
                                getListGroupMem.addAll(response.body().getListing());
                                Log.e(TAG, "getListGroupMem " +getListGroupMem.size());

                                if (mContactAdpt != null) {
                                    mContactAdpt.notifyDataSetChanged();
                                }

                                pageCount = pageCount + 1;
                                ll_no_da_found.setVisibility(View.GONE);
                            }
                        } else {
                            // The empty state appears only if nothing has been appended yet; an
                            // empty later page just stops further loading.
                            if (pageCount == 1 && !nameView.equals("TITLE")) {
                                ll_no_da_found.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (pageCount == 1 && !nameView.equals("TITLE")) {
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        }
                    }

                    if(!nameView.equals("TITLE")){
                        ll_bottom.setVisibility(View.GONE);
                    }

                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                } else {
                    if (pageCount == 1 && !nameView.equals("TITLE")) {
                        ll_no_da_found.setVisibility(View.VISIBLE);
                    }

                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }

                    if(!nameView.equals("TITLE")){
                        ll_bottom.setVisibility(View.GONE);
                    }
                    // The message is handed to OnSnackBar with mView as the anchor view.
                    OnSnackBar mOnSnackBar = new OnSnackBar(mActivity, mView, "Something Problem Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<GroupMemRes> call, Throwable t) {
                Log.e(TAG, "Throwable " + t.getMessage());
                if(!nameView.equals("TITLE")) {
                    if (selectLang.equals("AR")) {
                        tv_list_mem.setText("0 \u0627\u0644\u0645\u0634\u0627\u0631\u0643\u064a\u0646");
                    } else {
                        tv_list_mem.setText("0 Participant");
                    }

                }
                if (pageCount == 1 && !nameView.equals("TITLE")) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                }

                if(!nameView.equals("TITLE")){
                    ll_bottom.setVisibility(View.GONE);
                }

                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
            }
        });
    }

    /**
     * Renders GroupMemDts rows from the list it is given; OnGroupView passes getListGroupMem, so
     * rows reflect every appended page.
     */
    private class ContactAdpt extends RecyclerView.Adapter<ContactAdpt.MyViewHolder> {

        private final List<GroupMemDts> contList;

        private ContactAdpt(List<GroupMemDts> contList) {
            this.contList = contList;
        }

        @Override
        public ContactAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cont, parent, false);

            return new ContactAdpt.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ContactAdpt.MyViewHolder holder, int position) {
            // A null or empty name is shown as "-" so the row never keeps text from a previously
            // bound member.
            if (contList.get(position).getName() != null && !contList.get(position).getName().equals("") && !contList.get(position).getName().isEmpty()) {
                holder.tv_cont_name.setText(contList.get(position).getName());
            } else {
                holder.tv_cont_name.setText("-");
            }

            // Only members whose admin flag is "Y" show the badge, with its text in the selected
            // language; all other rows hide it.
            if (contList.get(position).getAdmin() != null && contList.get(position).getAdmin().equals("Y") ) {
                if(selectLang.equals("AR")){
                    holder.tv_invite.setText("\u0645\u0634\u0631\u0641 \u0627\u0644\u0645\u062c\u0645\u0648\u0639\u0629");
                }else {
                    holder.tv_invite.setText("GROUP ADMIN");
                }
                holder.tv_invite.setVisibility(View.VISIBLE);
            }else{
                holder.tv_invite.setVisibility(View.GONE);
            }

            // The expert card is shown only for members whose verified flag is "Y".
            if (contList.get(position).getVerified() != null && contList.get(position).getVerified().equals("Y") ) {
                holder.cv_expert.setVisibility(View.VISIBLE);
            }else{
                holder.cv_expert.setVisibility(View.GONE);
            }

            if (contList.get(position).getUniqueid() != null && !contList.get(position).getUniqueid().equals("") && !contList.get(position).getUniqueid().isEmpty()) {
                holder.tv_cont_no.setText(contList.get(position).getUniqueid());
            } else {
                holder.tv_cont_no.setText("-");
            }

            // A missing photo loads ic_user explicitly, which also replaces any image a reused
            // holder was still showing.
            if (contList.get(position).getPhoto() != null && !contList.get(position).getPhoto().equals("") && !contList.get(position).getPhoto().isEmpty()) {
                Glide.with(mActivity).load(contList.get(position).getPhoto())
                        .placeholder(R.drawable.ic_user).error(R.drawable.ic_user).
                into(holder.civ_contact_img);
            } else {
                Glide.with(mActivity).load(R.drawable.ic_user)
                        .placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
            }

            // The designation label falls back to "Expert" when the server sends none.
            if (contList.get(position).getDesignationname() != null && !contList.get(position).getDesignationname().equals("") ) {
                holder.tv_expert.setText(contList.get(position).getDesignationname());
            }else{
                holder.tv_expert.setText("Expert");
            }

            // The divider is hidden only on the last row. notifyDataSetChanged after an append
            // rebinds the old last row, so its divider comes back.
            if (contList.size() - 1 == position) {
                holder.tv_line_view.setVisibility(View.GONE);
            } else {
                holder.tv_line_view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return contList.size();
        }

        /**
         * Every position reports its own view type, so RecyclerView reuses a holder only for that
         * same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Badge styling is applied once when the holder is created; onBindViewHolder then decides
         * visibility for each row. setTextSize(8) is in sp, and the padding values are in pixels.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView civ_contact_img, iv_select_invite;

            TextView tv_cont_name, tv_cont_no, tv_line_view, tv_invite, tv_expert;

            LinearLayout ll_contact;

            CardView cv_expert;

            private MyViewHolder(View view) {
                super(view);
                cv_expert = view.findViewById(R.id.cv_expert);
                tv_expert = view.findViewById(R.id.tv_expert);
                civ_contact_img = view.findViewById(R.id.civ_contact_img);
                tv_cont_name = view.findViewById(R.id.tv_cont_name);
                tv_cont_no = view.findViewById(R.id.tv_cont_no);
                tv_invite = view.findViewById(R.id.tv_invite);
                iv_select_invite = view.findViewById(R.id.iv_select_invite);
                ll_contact = view.findViewById(R.id.ll_contact);
                tv_line_view = view.findViewById(R.id.tv_line_view);

                tv_invite.setVisibility(View.VISIBLE);
                iv_select_invite.setVisibility(View.GONE);
                cv_expert.setVisibility(View.GONE);
                tv_invite.setTextColor(mActivity.getResources().getColor(R.color.blue_color));
                tv_invite.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_group_admin));
                tv_invite.setTextSize(8);
                tv_invite.setPadding(8,8,8,8);
            }
        }
    }
}
