/*
 * Shows a group's members in a paged dialog, and also lets the user request a new group, change
 * the group icon and read a to-do's comments with audio playback, all from an activity base class
 * built on OnContactListAct. OnGroupView builds the member dialog and calls OnGroup, which posts
 * to the group-member API and appends each returned page to one shared list that ContactAdpt
 * renders. A scroll listener then calls OnGroup again with a page counter that only pages with
 * rows advance. OnCreateReq collects a subject and purpose for doGroupReq, onDlg starts an image
 * picker whose result onActivityResult uploads as the icon, and doTodoCmdDts fetches a to-do whose
 * comments onDlgCmd lists through CmdAdpt. The requests share the inherited headerMap and
 * passParaMap and the single smartAlertDlg loader field, and most methods need onCreate to have
 * set mActivity first.
 */
package com.np.designlayout.todo.group;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.OTPProc;

import cameraImage.ImgSelectAct;

import com.bumptech.glide.Glide;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.todo.addEdit.OnContactListAct;
import com.np.designlayout.greeting.greetingOpt.GreetingPageAct;
import com.np.designlayout.scanModule.scanHelper.StickerBSFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import wellelia.OnSnackBar;
import wellelia.SaveBitmap;
import wellelia.audioPlay.AudioPlay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import loadingBtn.LoadingBtn;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.todo.group.GroupMemDts;
import weltaTro.res.todo.group.GroupMemRes;
import weltaTro.res.todo.viewTodo.ListImgRes;
import weltaTro.res.todo.viewTodo.ViewTodoRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupAct extends OnContactListAct implements GlobalData {

    private String TAG = "GroupAct";
    /**
     * Language code the labels follow: "AR" picks Arabic text and any other value English.
     * OnGroupView overwrites it from its argument, so OnCreateReq and doTapTargetView use whatever
     * the last member dialog set, or "ENG" before any dialog was opened.
     */
    protected String selectLang = "ENG";
    protected RecyclerView rv_contact_dlg;
    protected TextView tv_header_dlg, tv_list_mem;
    protected ImageView iv_back_dlg, iv_back_right_dlg;
    protected SmrtDlg smartAlertDlg;
    /**
     * Rebuilt on each TITLE-mode reply of OnGroup to join the member names with commas, so names
     * A, B and C become "A,B,C".
     */
    StringBuilder groupPersonList = new StringBuilder();
    View viewDlg;
    Activity mActivity;
    LinearLayout ll_toolbar_dlg, ll_no_da_found, ll_list_mem, ll_bottom;
    TextView tv_no_da_found, tv_refresh;
    CircleImageView civ_logo;
    /**
     * The member-list dialog. It is created in OnGroupView and is also the host window for the
     * walkthrough, so doTapTargetView must run after it has been shown.
     */
    private AlertDialog eventGallery;
    private android.app.AlertDialog optDialog;
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Paging guard for the member list. It is true while a page request is pending or before the
     * first page has grown the list, and false once the adapter count passes mPreviousTotal; the
     * scroll listener only asks for another page while it is false.
     */
    private boolean mLoading = true;
    /**
     * mPreviousTotal is the item count recorded when the last page landed. pageCount is the next
     * page to request, and only a non-TITLE reply with rows advances it.
     */
    private int mPreviousTotal = 0, pageCount = 1;
    /**
     * Backing list for mContactAdpt. OnGroup appends into this same object, so replacing it
     * without also creating a new adapter would leave the adapter showing the old list.
     */
    List<GroupMemDts> getListGroupMem = new ArrayList<>();
    GroupAct.ContactAdpt mContactAdpt;
    /**
     * Group id of the open member dialog, sent along with the icon upload in onActivityResult.
     */
    private String groupID;
    //OnCreateReq
    private View view;
    private EditText et_subject, et_purpose;
    private TextView tv_cancel, tv_okay;
    // Get Photo Option
    TextView tv_header, tv_camera, tv_gallery;
    TextView tv_filter;
    // To-do comments dialog
    EditText et_cmd;
    LinearLayout ll_doc;
    CardView cv_doc;
    ImageView iv_doc, iv_doc_opt, iv_close_ano, iv_close;
    TextView tv_file_name, tv_file_size;
    LoadingBtn lb_submit;
    RecyclerView rv_cmd;
    BottomSheetDialog dialogCmd;
    /**
     * Walkthrough title and description for the back-button target, filled in by doTapTargetView
     * according to selectLang.
     */
    String back_opt = "", back_opt_dts = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialogs, loaders, Glide calls and preference reads below all use mActivity, so they
        // rely on this assignment having run.
        mActivity = GroupAct.this;
    }

    /**
     * Builds and shows the member dialog for one group and starts loading its first page. The
     * header shows title. The avatar shows logoUrl only when it is longer than five characters and
     * otherwise falls back to the app logo. The participant label reads zero until OnGroup reports
     * a total.
     */
    protected void OnGroupView(View mView, String groupId, String title, String logoUrl, String selectLang) {
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        viewDlg = LayoutInflater.from(mActivity).inflate(R.layout.dlg_group, null);
        // Kept on the activity so the adapter's badge, OnGroup's count label and the walkthrough
        // all use this language.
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
        this.groupID = groupId;
        // init
        tv_no_da_found.setText("");
        tv_refresh.setText("Group Member is Empty");
        if (selectLang.equals("AR")) {
            tv_list_mem.setText("0 المشاركين");
        } else {
            tv_list_mem.setText("0 Participants");
        }

        Log.e(TAG, "selectLang---->" + selectLang);

        if (logoUrl != null && logoUrl.length() > 5) {
            Glide.with(mActivity).load(logoUrl).into(civ_logo);
        } else {
            Glide.with(mActivity).load(R.drawable.app_logo).into(civ_logo);
        }
        ll_no_da_found.setVisibility(View.GONE);
        ll_list_mem.setVisibility(View.VISIBLE);
        iv_back_dlg.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        tv_header_dlg.setText(title);
        rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));
        // A fresh list and adapter for each dialog, so members of a previously opened group do not
        // carry over.
        getListGroupMem = new ArrayList<>();
        rv_contact_dlg.setAdapter(mContactAdpt = new GroupAct.ContactAdpt(getListGroupMem, selectLang));
        // Reset so the first call shows the blocking loader, the empty-state checks in OnGroup
        // treat the reply as the first page, and paging restarts for this group's list.
        pageCount = 1;
        mPreviousTotal = 0;
        mLoading = true;
        // The request is asynchronous, so its reply fills the list after the dialog below is
        // already on screen.
        OnGroup(mView, groupId, 1, tv_refresh, "GROUP");
        // Infinite scroll: each scroll event checks whether the last page has arrived and whether
        // the user is near the end of the list.
        rv_contact_dlg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // When the adapter count grows past the last recorded total, the previous page has
                // landed, so the guard is cleared and the new total is recorded.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                if (!mLoading) {
                    // Asks for the next page when at most five items remain beyond the visible
                    // window. For example, with 20 items, 8 on screen and the first visible at
                    // position 7, 20 - 8 = 12 and 7 + 5 = 12, so OnGroup is called with the
                    // current pageCount.
                    if ((totalItemCount - visibleItemCount) <= (pastVisiblesItems + 5)) {
                        OnGroup(mView, groupId, pageCount, tv_refresh, "GROUP");
                        // Set straight after the call, so later scroll events do not request the
                        // same page again before the list grows.
                        mLoading = true;
                    }
                }
            }
        });
        iv_back_dlg.setOnClickListener(v -> eventGallery.dismiss());
        civ_logo.setOnClickListener(v -> {
        });
        alertDialogBuilder.setView(viewDlg).setCancelable(true);
        eventGallery = alertDialogBuilder.create();
        // Shown before doTapTargetView, which attaches its overlay to this dialog.
        eventGallery.show();
        eventGallery.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        doTapTargetView();
    }

    /**
     * Fetches one page of group members. When nameView is "TITLE", only the comma-joined names in
     * tv_sub_name and the loader are touched. Any other value fills the shared list, the
     * participant count, the empty state and the bottom strip of the member dialog. The pageCount
     * parameter is the page that is sent; the field of the same name, read as
     * GroupAct.this.pageCount, decides the empty state.
     */
    protected void OnGroup(View mView, String groupId, int pageCount, TextView tv_sub_name, String nameView) {
        // The blocking loader appears only for page 1; later pages load behind the bottom strip
        // instead.
        if (pageCount == 1) {
            smartAlertDlg = new SmrtDlg(mActivity);
            smartAlertDlg.setCancelable(false);
            smartAlertDlg.show();
        }
        if (!nameView.equals("TITLE")) {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // passParaMap is shared with the other requests, so it is cleared before this call's
        // parameters go in; headerMap is only overwritten key by key.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("groupid", groupId);
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        // The page number is sent under the key limit, so the first call sends "1".
        passParaMap.put("limit", "" + pageCount);
        Log.e(TAG, "passParaMap----->" + passParaMap.toString());
        ReturnApi.baseUrl(mActivity).doGroupMem(headerMap, passParaMap).enqueue(new Callback<GroupMemRes>() {
            @Override
            public void onResponse(Call<GroupMemRes> call, Response<GroupMemRes> response) {
                if (response.code() == 200) {
                    // Success requires the status string to be exactly "true"; any other status
                    // takes the zero-count branch below.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (!nameView.equals("TITLE")) {
                            // A missing or blank total shows zero participants instead of the
                            // server's count.
                            if (response.body().getTotal() != null && !response.body().getTotal().equals("")) {
                                if (selectLang.equals("AR")) {
                                    tv_list_mem.setText(response.body().getTotal() + " المشاركين");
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
                        // A reply with rows builds either the name line in TITLE mode or the next
                        // page of the list.
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            if (nameView.equals("TITLE")) {
                                groupPersonList = new StringBuilder();
                                for (int k = 0; k < response.body().getListing().size(); k++) {
                                    groupPersonList.append(response.body().getListing().get(k).getName());
                                    // The comma goes between names, and the text view is filled
                                    // once the last name has been appended, so three names give
                                    // "A,B,C".
                                    if (k == (response.body().getListing().size() - 1)) {
                                        tv_sub_name.setVisibility(View.VISIBLE);
                                        tv_sub_name.setText(groupPersonList.toString());
                                    } else {
                                        groupPersonList.append(",");
                                    }
                                }
                            } else {
                                // Appended, not replaced, so pages add up. Notifying the adapter
                                // lets the scroll listener see the larger count and clear
                                // mLoading.
                                getListGroupMem.addAll(response.body().getListing());
                                Log.e(TAG, "getListGroupMem " + getListGroupMem.size());
                                if (mContactAdpt != null) {
                                    mContactAdpt.notifyDataSetChanged();
                                }
                                // Advanced only after a page with rows, so the field stays 1 until
                                // the first rows arrive.
                                GroupAct.this.pageCount++;
                                ll_no_da_found.setVisibility(View.GONE);
                            }
                        } else {
                            // The empty state appears only while no page has returned rows yet, so
                            // an empty later page leaves the loaded members visible. For example,
                            // once page 1 has rows the field is 2, and an empty page 2 then shows
                            // nothing.
                            if (GroupAct.this.pageCount == 1) {
                                if (!nameView.equals("TITLE")) {
                                    ll_no_da_found.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        if (!nameView.equals("TITLE")) {
                            if (selectLang.equals("AR")) {
                                tv_list_mem.setText("0 المشاركين");
                            } else {
                                tv_list_mem.setText("0 Participant");
                            }
                        }
                        if (GroupAct.this.pageCount == 1) {
                            if (!nameView.equals("TITLE")) {
                                ll_no_da_found.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Every 200 reply, whatever its status, hides the bottom strip and closes the
                    // loader.
                    if (!nameView.equals("TITLE")) {
                        ll_bottom.setVisibility(View.GONE);
                    }
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                } else {
                    // A non-200 reply follows the same zero-count and empty-state rules as a false
                    // status, and also shows a snack bar on mView.
                    if (!nameView.equals("TITLE")) {
                        if (selectLang.equals("AR")) {
                            tv_list_mem.setText("0 المشاركين");
                        } else {
                            tv_list_mem.setText("0 Participant");
                        }
                    }
                    if (GroupAct.this.pageCount == 1) {
                        if (!nameView.equals("TITLE")) {
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        }
                    }
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                    if (!nameView.equals("TITLE")) {
                        ll_bottom.setVisibility(View.GONE);
                    }
                    new OnSnackBar(mActivity, mView, "Something Problem Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<GroupMemRes> call, Throwable t) {
                // A network failure resets the count label and hides the loaders as the non-200
                // path does, but shows no message.
                Log.e(TAG, "Throwable " + t.getMessage());
                if (!nameView.equals("TITLE")) {
                    if (selectLang.equals("AR")) {
                        tv_list_mem.setText("0 المشاركين");
                    } else {
                        tv_list_mem.setText("0 Participant");
                    }
                }
                if (GroupAct.this.pageCount == 1) {
                    if (!nameView.equals("TITLE")) {
                        ll_no_da_found.setVisibility(View.VISIBLE);
                    }
                }
                if (!nameView.equals("TITLE")) {
                    ll_bottom.setVisibility(View.GONE);
                }
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
            }
        });
    }

    // Contact Adpt
    private class ContactAdpt extends RecyclerView.Adapter<GroupAct.ContactAdpt.MyViewHolder> {
        /**
         * One row per group member, showing the name, the mobile number, the photo and an admin
         * badge.
         */
        private List<GroupMemDts> contList;
        private String selectLng;

        private ContactAdpt(List<GroupMemDts> contList, String selectLng) {
            this.contList = contList;
            this.selectLng = selectLng;
        }

        @NonNull
        @Override
        public GroupAct.ContactAdpt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cont, viewGroup, false);
            return new GroupAct.ContactAdpt.MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull GroupAct.ContactAdpt.MyViewHolder holder, int position) {
            // A missing or blank name or mobile shows "-", so a row never keeps text from an
            // earlier bind.
            if (contList.get(position).getName() != null && !contList.get(position).getName().equals("") && !contList.get(position).getName().isEmpty()) {
                holder.tv_cont_name.setText(contList.get(position).getName());
            } else {
                holder.tv_cont_name.setText("-");
            }
            // The badge appears only when admin is exactly "Y". Its language follows the
            // activity's selectLang, not the adapter's own field.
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
            // Rows without a photo URL load the default user icon, which also serves as
            // placeholder and error image.
            if (contList.get(position).getUserImage() != null && !contList.get(position).getUserImage().equals("") && !contList.get(position).getUserImage().isEmpty()) {
                Glide.with(mActivity).load(contList.get(position).getUserImage()).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
            } else {
                Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
            }
        }

        @Override
        public int getItemCount() {
            return contList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the position as the view type, so each row gets a type of its own and
            // RecyclerView does not hand one row's holder to another position.
            return position;
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_cont_name, tv_cont_no, tv_invite;
            ImageView civ_contact_img, iv_select_invite;
            LinearLayout ll_contact;

            private MyViewHolder(View itemView) {
                super(itemView);
                civ_contact_img = itemView.findViewById(R.id.civ_contact_img);
                tv_cont_name = itemView.findViewById(R.id.tv_cont_name);
                tv_cont_no = itemView.findViewById(R.id.tv_cont_no);
                tv_invite = itemView.findViewById(R.id.tv_invite);
                iv_select_invite = itemView.findViewById(R.id.iv_select_invite);
                ll_contact = itemView.findViewById(R.id.ll_contact);
                // The badge is styled once here, and onBindViewHolder decides whether it is
                // visible. The selection icon of the row layout is hidden in every row of this
                // list.
                tv_invite.setVisibility(View.VISIBLE);
                iv_select_invite.setVisibility(View.GONE);
                tv_invite.setTextColor(mActivity.getResources().getColor(R.color.blue_color));
                tv_invite.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_group_admin));
                tv_invite.setTextSize(8);
                tv_invite.setPadding(8, 8, 8, 8);
            }
        }
    }

    /**
     * Shows a full-screen dialog asking for a subject and purpose for a new group request. The
     * mActivity parameter shadows the field, so the dialog and its layout come from the passed
     * activity, while doGroupReq still uses the field.
     */
    protected void OnCreateReq(Activity mActivity) {
        optDialog = new android.app.AlertDialog.Builder(mActivity).create();
        view = mActivity.getLayoutInflater().inflate(R.layout.dlg_new_group, null);
        et_subject = view.findViewById(R.id.et_subject);
        et_purpose = view.findViewById(R.id.et_purpose);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_okay = view.findViewById(R.id.tv_okay);
        if (selectLang.equals("AR")) {
            et_subject.setHint("موضوع");
            et_purpose.setHint("الهدف");
            tv_cancel.setText("الغاء");
            tv_okay.setText("ارسال");
        } else {
            et_subject.setHint("Subject");
            et_purpose.setHint("Purpose");
            tv_cancel.setText("Cancel");
            tv_okay.setText("Send");
        }
        tv_cancel.setOnClickListener(v -> optDialog.dismiss());
        tv_okay.setOnClickListener(v -> {
            new OnKeyboardHide(mActivity, v);
            // The subject is checked before the purpose, and only an empty string is refused, so
            // text made of spaces passes. doGroupReq runs only when both fields are filled.
            if (et_subject.getText().toString().equals("")) {
                if (selectLang.equals("AR")) {
                    new OnSnackBar(tv_okay, "ادخل الموضوع");
                } else {
                    new OnSnackBar(tv_okay, "Enter Subject");
                }
            } else if (et_purpose.getText().toString().equals("")) {
                if (selectLang.equals("AR")) {
                    new OnSnackBar(tv_okay, "ادخل الهدف");
                } else {
                    new OnSnackBar(tv_okay, "Enter Purpose");
                }
            } else {
                doGroupReq(et_subject.getText().toString(), et_purpose.getText().toString());
            }
        });
        // A transparent window background lets the layout's own background show.
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The current window attributes are copied, and then their width and height are replaced
        // with the display size in pixels, so the dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = optDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full screen
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        lp.width = screenWidth;
        lp.height = screenHeight;
        window.setAttributes(lp);
        // Back and outside taps do not close it; only Cancel or the end of the request does.
        optDialog.setCancelable(false);
        optDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optDialog.setView(view);
        optDialog.setTitle("");
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
    }

    /**
     * Posts the group request through the doFrgPwd call with the "ATNGrouprequest" argument and
     * reads the reply as a LoginRes. The loader blocks input until the reply comes, and every
     * outcome closes both the loader and the request dialog.
     */
    private void doGroupReq(String subject, String purpose) {
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        try {
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            // Cleared so that parameters left over from an earlier request, such as groupid or
            // limit, are not sent with this one.
            passParaMap.clear();
            passParaMap.put("userid", SharedPre.getDef(mActivity, "user_id"));
            passParaMap.put("subject", "" + subject);
            passParaMap.put("purpose", "" + purpose);
            ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNGrouprequest").enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    if (response.code() == 200) {
                        // A true status and a false status show the server's message the same way:
                        // the Arabic one when selectLang is "AR" and the English one otherwise. A
                        // null message shows no toast.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (selectLang.equals("AR")) {
                                if (response.body().getMessagearabic() != null) {
                                    Toast.makeText(mActivity, "" + response.body().getMessagearabic(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (response.body().getMessage() != null) {
                                    Toast.makeText(mActivity, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (selectLang.equals("AR")) {
                                if (response.body().getMessagearabic() != null) {
                                    Toast.makeText(mActivity, "" + response.body().getMessagearabic(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (response.body().getMessage() != null) {
                                    Toast.makeText(mActivity, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        // The request dialog closes after any 200 reply, so a refused request has
                        // to be entered again from the start.
                        optDialog.dismiss();
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                    } else {
                        Toast.makeText(mActivity, "Something Problem Please Try Again Later", Toast.LENGTH_SHORT).show();
                        optDialog.dismiss();
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    optDialog.dismiss();
                    Toast.makeText(mActivity, "Network Error", Toast.LENGTH_SHORT).show();
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                }
            });
        } catch (NumberFormatException | NullPointerException nfe) {
            // An exception while building or enqueuing the call closes both dialogs, so the screen
            // is not left blocked.
            optDialog.dismiss();
            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                smartAlertDlg.dismiss();
            }
        } catch (Exception e) {
            optDialog.dismiss();
            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                smartAlertDlg.dismiss();
            }
        }
    }

    // Get Photo Option
    protected void onDlg(int so_code, int selectImgId) {
        // Bottom sheet offering camera or gallery. so_code 1 gives Arabic labels and any other
        // value gives English. Both options start ImgSelectAct for request code 1213 with
        // compression on and differ only in FLAG_CAMERA_YES_NO; onActivityResult handles the file
        // that comes back.
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(GroupAct.this);
        View sheetView = getLayoutInflater().inflate(R.layout.dlg_pic_opt, null);
        tv_header = sheetView.findViewById(R.id.tv_header);
        tv_camera = sheetView.findViewById(R.id.tv_camera);
        tv_gallery = sheetView.findViewById(R.id.tv_gallery);
        tv_cancel = sheetView.findViewById(R.id.tv_cancel);
        if (so_code == 1) {
            tv_header.setText("اختر مصدر");
            tv_camera.setText("كاميرة");
            tv_gallery.setText("استيديو");
            tv_cancel.setText("الغاء");
        } else {
            tv_header.setText("Select Source");
            tv_camera.setText("Camera");
            tv_gallery.setText("Gallery");
            tv_cancel.setText("Cancel");
        }
        sheetView.findViewById(R.id.cv_bg).setBackground(getResources().getDrawable(R.drawable.bg_cv_dlg));
        sheetView.findViewById(R.id.tv_cancel).setOnClickListener(v -> mBottomSheetDialog.dismiss());
        sheetView.findViewById(R.id.ll_gallery).setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, ImgSelectAct.class);
            intent.putExtra("flag_compress", true);
            intent.putExtra("flag_camera", true);
            intent.putExtra("flag_gallery", true);
            intent.putExtra("FLAG_CAMERA_YES_NO", false);
            // Dismissed after the launch; the result comes back through onActivityResult.
            startActivityForResult(intent, 1213);
            mBottomSheetDialog.dismiss();
        });
        sheetView.findViewById(R.id.ll_camera).setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, ImgSelectAct.class);
            intent.putExtra("flag_compress", true);
            intent.putExtra("flag_camera", true);
            intent.putExtra("flag_gallery", true);
            intent.putExtra("FLAG_CAMERA_YES_NO", true);
            startActivityForResult(intent, 1213);
            mBottomSheetDialog.dismiss();
        });
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = mBottomSheetDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full screen
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        lp.width = screenWidth;
        lp.height = screenHeight;
        window.setAttributes(lp);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setTitle("");
        mBottomSheetDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        mBottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Each request-code branch catches and logs its own
        // exceptions, so a missing extra or null data ends that branch with no other effect.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1213) {
                try {
                    // The picker returns the chosen file as a path in the result_file_path extra.
                    String file_path = data.getStringExtra("result_file_path");
                    Uri selectedImageUri = Uri.parse("");
                    // On API 23 and later the file is used directly. On older versions it is
                    // decoded and saved again through SaveBitmap, and the saved copy's URI is
                    // used. Either URI is shown in the avatar and then handed with groupID to
                    // OTPProc for upload.
                    if (Build.VERSION.SDK_INT >= 23) {
                        selectedImageUri = Uri.fromFile(new File(file_path));
                        Glide.with(mActivity).load(selectedImageUri).error(R.drawable.app_logo).dontAnimate().centerCrop().into(civ_logo);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(file_path);
                        File tempFile = SaveBitmap.save(bitmap);
                        selectedImageUri = Uri.fromFile(tempFile);
                        Glide.with(mActivity).load(selectedImageUri).error(R.drawable.app_logo).dontAnimate().centerCrop().into(civ_logo);
                    }
                    // Upload the new group icon in the background
                    new OTPProc(mActivity, civ_logo, civ_logo, "GROUP_ICON", selectedImageUri.toString(), groupID).execute();
                } catch (NumberFormatException | NullPointerException nfe) {
                    Log.e(TAG, "NumberFormatException " + nfe.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception " + e.getMessage());
                }
            } else if (requestCode == 1214) {
                try {
                    // Reads the same file-path extra, but decodes the image to a bitmap and passes
                    // it to StickerBSFragment's static listener; nothing happens when that
                    // listener is null.
                    String file_path = data.getStringExtra("result_file_path");
                    Uri selectedImageUri = Uri.parse("");
                    if (Build.VERSION.SDK_INT >= 23) {
                        selectedImageUri = Uri.fromFile(new File(file_path));
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        if (StickerBSFragment.mStickerListener != null) {
                            StickerBSFragment.mStickerListener.onStickerClick(bitmap);
                        }
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(file_path);
                        if (StickerBSFragment.mStickerListener != null) {
                            StickerBSFragment.mStickerListener.onStickerClick(bitmap);
                        }
                    }
                } catch (IOException nfe) {
                    Log.e(TAG, "NumberFormatException " + nfe.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception " + e.getMessage());
                }
            } else if (requestCode == 1215) {
                try {
                    // Reads a bitmap from the data extra, stores it through getImageUri, and saves
                    // that URI under select_greeting_uri with select_db_id set to "-" before
                    // opening GreetingPageAct.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    // open the greeting screen with the captured photo
                    SharedPre.setDef(mActivity, "select_db_id", "-");
                    SharedPre.setDef(mActivity, "select_greeting_uri", getImageUri(mActivity, photo).toString());
                    startActivity(new Intent(mActivity, GreetingPageAct.class));
                } catch (NullPointerException | NumberFormatException nfe) {
                    Log.e(TAG, "NumberFormatException " + nfe.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception " + e.getMessage());
                }
            } else if (requestCode == 1216) {
                try {
                    // Uses the result's data URI as it is, with the same preference keys as
                    // request code 1215.
                    Uri photo = data.getData();
                    // open the greeting screen with the picked photo
                    SharedPre.setDef(mActivity, "select_db_id", "-");
                    SharedPre.setDef(mActivity, "select_greeting_uri", photo.toString());
                    startActivity(new Intent(mActivity, GreetingPageAct.class));
                } catch (NullPointerException | NumberFormatException nfe) {
                    Log.e(TAG, "Exception " + nfe.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception " + e.getMessage());
                }
            }
        }
    }

    /**
     * Inserts the bitmap into the shared MediaStore images with the title "Title" and parses the
     * path string that insertImage returns into a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Runs a two-step walkthrough on the member dialog, first the back button and then the logo,
     * only while the preference PAGE_FOUR is "VIEW". The second target is shown from the first
     * one's click handler, so the two appear in order.
     */
    private void doTapTargetView() {
        if (selectLang.equals("AR")) {
            back_opt = "عودة الخيار";
            back_opt_dts = "العودة إلى الشاشة السابقة";
        } else {
            back_opt = "Back Option";
            back_opt_dts = "Go back to previous screen";
        }
        if (SharedPre.getDef(mActivity, "PAGE_FOUR") != null && SharedPre.getDef(mActivity, "PAGE_FOUR").equals("VIEW")) {
            TapTargetView.showFor(eventGallery,
                    TapTarget.forView(iv_back_dlg, back_opt, back_opt_dts)
                            .cancelable(false)                   // Whether tapping outside the outer circle dismisses the view
                            .dimColor(android.R.color.darker_gray)            // Color of the dim overlay
                            .outerCircleColor(R.color.colorAccent)      // Color of the outer circle
                            .targetCircleColor(android.R.color.darker_gray)   // Color of the target circle
                            .transparentTarget(true)           //  the target is fully transparent
                            .tintTarget(false),                 // Whether to tint the target view's color
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // Show the next target
                            TapTargetView.showFor(eventGallery,
                                    TapTarget.forView(civ_logo, "Change Profile Image")
                                            .cancelable(false)                   // Whether tapping outside the outer circle dismisses the view
                                            .dimColor(android.R.color.darker_gray)            // Color of the dim overlay
                                            .outerCircleColor(R.color.colorAccent)      // Color of the outer circle
                                            .targetCircleColor(android.R.color.darker_gray)   // Color of the target circle
                                            .transparentTarget(true)           // Specify whether the target is transparent
                                            .tintTarget(false),                 // Whether to tint the target view's color
                                    new TapTargetView.Listener() {
                                        @Override
                                        public void onTargetClick(TapTargetView view) {
                                            super.onTargetClick(view);
                                        }
                                    });
                        }
                    });
            // Written as soon as the walkthrough starts, not when it finishes, so it appears at
            // most once even if the dialog is closed part-way through.
            SharedPre.setDef(mActivity, "PAGE_FOUR", "HIDE");
        }
    }

    /**
     * Loads a to-do's details and opens the comments sheet when it has comments. A true status
     * with no comments, or a false status, only closes the loader.
     */
    protected void doTodoCmdDts(final String selectLang, View mView) {
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        try {
            if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("") && !getIntent().getStringExtra("id").isEmpty()) {
                if (getIntent().getStringExtra("TODODATE") != null && !getIntent().getStringExtra("TODODATE").equals("") && !getIntent().getStringExtra("TODODATE").isEmpty()) {
                    SharedPre.setDef(mActivity, "select_todo_date", getIntent().getStringExtra("TODODATE"));
                    passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
                } else {
                    passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
                }
                SharedPre.setDef(mActivity, "select_todo_id", getIntent().getStringExtra("id"));
                passParaMap.put("todoid", getIntent().getStringExtra("id"));
            } else {
                passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
                passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
            }
        } catch (NullPointerException | NumberFormatException nfe) {
            // A failure while reading the intent falls back to the stored id and date, so the
            // request is still sent.
            Log.e(TAG, "NullPointerException " + nfe.getMessage());
            passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
            passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
            passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
        }
        // The loader is closed in both callbacks; only a non-200 reply or a network failure shows
        // a snack bar.
        ReturnApi.baseUrl(mActivity).doToDoDts(headerMap, passParaMap).enqueue(new Callback<ViewTodoRes>() {
            @Override
            public void onResponse(Call<ViewTodoRes> call, Response<ViewTodoRes> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getComments() != null && response.body().getComments().size() > 0) {
                            onDlgCmd(selectLang, response.body().getComments());
                        }
                    }
                } else {
                    new OnSnackBar(mActivity, mView, "Something Problem Please Try Again Later");
                }
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ViewTodoRes> call, Throwable t) {
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
                new OnSnackBar(mActivity, mView, "Network Error");
            }
        });
    }

    /**
     * Read-only comments sheet. The add card, the input field and the submit button are hidden,
     * and tv_filter becomes a header with the count, such as "Comments (3)" for three entries.
     */
    private void onDlgCmd(String lang, List<ListImgRes> getComments) {
        dialogCmd = new BottomSheetDialog(mActivity);
        View sheetView = getLayoutInflater().inflate(R.layout.dlg_cmd, null);
        et_cmd = sheetView.findViewById(R.id.et_cmd);
        ll_doc = sheetView.findViewById(R.id.ll_doc);
        cv_doc = sheetView.findViewById(R.id.cv_doc);
        iv_doc = sheetView.findViewById(R.id.iv_doc);
        iv_doc_opt = sheetView.findViewById(R.id.iv_doc_opt);
        iv_close_ano = sheetView.findViewById(R.id.iv_close_ano);
        iv_close = sheetView.findViewById(R.id.iv_close);
        tv_file_name = sheetView.findViewById(R.id.tv_file_name);
        tv_file_size = sheetView.findViewById(R.id.tv_file_size);
        lb_submit = sheetView.findViewById(R.id.lb_submit);
        rv_cmd = sheetView.findViewById(R.id.rv_cmd);
        tv_filter = sheetView.findViewById(R.id.tv_filter);
        sheetView.findViewById(R.id.cv_add).setVisibility(View.GONE);
        sheetView.findViewById(R.id.et_cmd).setVisibility(View.GONE);
        sheetView.findViewById(R.id.tv_filter).setVisibility(View.VISIBLE);
        lb_submit.setVisibility(View.GONE);
        rv_cmd.setVisibility(View.VISIBLE);
        rv_cmd.setLayoutManager(new LinearLayoutManager(mActivity));
        // The caller passes only a non-empty list, so this branch always sets the header and the
        // adapter.
        if (getComments.size() > 0) {
            if (lang.equals("AR")) {
                tv_filter.setText("ملاحظات (" + getComments.size() + ")");
            } else {
                tv_filter.setText("Comments (" + getComments.size() + ")");
            }
            rv_cmd.setAdapter(new CmdAdpt(getComments));
        }
        iv_close_ano.setColorFilter(ContextCompat.getColor(mActivity, R.color.black_color), PorterDuff.Mode.SRC_IN);
        iv_close.setColorFilter(ContextCompat.getColor(mActivity, R.color.black_color), PorterDuff.Mode.SRC_IN);
        // The attachment card is hidden, although its audio and play images are still loaded.
        cv_doc.setVisibility(View.GONE);
        iv_doc_opt.setVisibility(View.VISIBLE);
        Glide.with(mActivity).load(R.drawable.ic_audio).into(iv_doc);
        Glide.with(mActivity).load(R.drawable.ic_play).into(iv_doc_opt);
        iv_close.setOnClickListener(v -> dialogCmd.dismiss());
        sheetView.findViewById(R.id.cv_bg).setBackground(getResources().getDrawable(R.drawable.bg_cv_dlg));
        dialogCmd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = dialogCmd.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full screen
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        lp.width = screenWidth;
        lp.height = screenHeight;
        window.setAttributes(lp);
        dialogCmd.setCancelable(true);
        dialogCmd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCmd.setContentView(sheetView);
        dialogCmd.setTitle("");
        dialogCmd.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialogCmd.show();
    }

    /**
     * Lists the comment entries, one row each, with a photo, a name, the text and a play button
     * when the entry has a file.
     */
    private class CmdAdpt extends RecyclerView.Adapter<CmdAdpt.MyViewHolder> {

        List<ListImgRes> getComments;

        public CmdAdpt(List<ListImgRes> getComments) {
            this.getComments = getComments;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cmd, viewGroup, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Photo URLs of five characters or fewer fall back to the app logo.
            if (getComments.get(position).getPhoto() != null && getComments.get(position).getPhoto().length() > 5) {
                Glide.with(mActivity).load(getComments.get(position).getPhoto()).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.civ_user);
            } else {
                Glide.with(mActivity).load(R.drawable.app_logo).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(holder.civ_user);
            }
            if (getComments.get(position).getName() != null && !getComments.get(position).getName().equals("")) {
                holder.tv_name.setText(getComments.get(position).getName());
            } else {
                holder.tv_name.setText("-");
            }
            if (getComments.get(position).getComment() != null && !getComments.get(position).getComment().equals("")) {
                holder.tv_cmd.setText(getComments.get(position).getComment());
            } else {
                holder.tv_cmd.setText("-");
            }
            // The play button is shown only for entries with a non-empty file value, which the
            // click handler later plays.
            if (getComments.get(position).getFile() != null && !getComments.get(position).getFile().equals("")) {
                holder.iv_play.setVisibility(View.VISIBLE);
            } else {
                holder.iv_play.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return getComments.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CircleImageView civ_user;
            TextView tv_name, tv_cmd;
            ImageView iv_play;

            public MyViewHolder(View itemView) {
                super(itemView);
                civ_user = itemView.findViewById(R.id.civ_user);
                iv_play = itemView.findViewById(R.id.iv_play);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_cmd = itemView.findViewById(R.id.tv_cmd);
                iv_play.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                // Plays the row's file through AudioPlay. getAdapterPosition gives the row's
                // position at click time, and the file is checked again so an empty value starts
                // nothing.
                if (id == R.id.iv_play) {
                    if (getComments.get(getAdapterPosition()).getFile() != null && !getComments.get(getAdapterPosition()).getFile().equals("")) {
                        new AudioPlay(mActivity, getComments.get(getAdapterPosition()).getFile(), 1);
                    }
                }
            }
        }
    }
}
