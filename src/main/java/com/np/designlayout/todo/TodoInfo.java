package com.np.designlayout.todo;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.OTPRegProc;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import dlg.OnDlg;

import wellelia.OnShare;
import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;

import dalviLin.OnSltProj;

import weltaTro.ReturnApi;
import weltaTro.res.InviteUserRes;
import weltaTro.res.todo.info.Count;
import weltaTro.res.todo.info.TodoInfoDts;
import weltaTro.res.todo.info.TodoInfoRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener: onClick dispatches on the view id for the five tab
 * containers, both back arrows and the notify-all label. Screen state lives in instance fields
 * that the activity, its inner adapter and the network callbacks all read and replace.
 */
public class TodoInfo extends Activity implements GlobalData, View.OnClickListener {

    private String TAG = TodoInfo.class.getSimpleName();

    Activity mActivity;

    LinearLayout ll_toolbar_dlg, ll_count;
    ImageView iv_back_dlg, iv_back_right_dlg;
    TextView tv_header_dlg;
    RecyclerView rv_contact_dlg;
    private ShimmerFrameLayout sfl_home;
    TextView tv_all, tv_un_seen, tv_seen, tv_comp, tv_n_comp, tv_comp_icon, tv_n_comp_icon, tv_notify_all,
            tv_line_all, tv_line_un_seen, tv_line_seen, tv_line_comp, tv_line_n_comp;

    /**
     * 0 selects English text and 1 selects Arabic. It is set from the select_lang preference in
     * onCreate and again in OnAddImg, and read when labels, row defaults, share titles and
     * walkthrough texts are built.
     */
    int selectLang = 0;
    /**
     * Holds the response objects themselves, in server order, and backs the All tab. doTODOINFO
     * replaces it with a new list on every fetch.
     */
    List<TodoInfoDts> listingAll = new ArrayList<>();
    List<TodoInfoDts> listingWaiting = new ArrayList<>();
    /**
     * Only items with status W and viewed flag N go here. A W item with any other viewed value
     * falls into neither this list nor listingSeen.
     */
    List<TodoInfoDts> listingUnSeen = new ArrayList<>();
    /**
     * Only items with status W and viewed flag Y go here.
     */
    List<TodoInfoDts> listingSeen = new ArrayList<>();
    /**
     * Items with status C feed the complete tab and items with status NC feed the not-complete
     * tab.
     */
    List<TodoInfoDts> listingComp = new ArrayList<>();
    List<TodoInfoDts> listingNComp = new ArrayList<>();

    /**
     * This is the adapter most recently attached to rv_contact_dlg. It stays null until a response
     * with rows arrives or a tab is clicked, and doTapTrg calls notifyDataSetChanged on it when
     * the walkthrough ends.
     */
    private ContactAdpt contactAdpt;

    /**
     * A blocking, non-cancelable progress dialog. doTODOINFO shows it only below API 23 (M).
     * doInVite replaces it with a fresh instance and always shows it. onCloseDlg and the invite
     * callbacks dismiss whichever instance the field holds at that moment.
     */
    private SmrtDlg smartAlertDlg;

    /**
     * Every OnAddImg call overwrites this field. The OK and cancel listeners read it when clicked
     * and dismiss the dialog it then holds.
     */
    private AlertDialog optDialog;

    /**
     * The title passed to OnShare. It is set in the chosen language just before sharing.
     */
    private String TAG_SHARE_APP = "";

    /**
     * The four walkthrough texts. doTapTrg fills them in the chosen language before it builds the
     * TapTargetSequence.
     */
    String reasonString = "";
    String viewString = "";
    String updateString = "";
    String notifyMsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen reuses the dlg_contact layout. The steps below hide its search, upload and
        // notify-all controls and show the count bar, so only the tab strip and list remain.
        setContentView(R.layout.dlg_contact);
        mActivity = this;

        // Only the exact value AR selects Arabic. A missing preference, any other value or any
        // exception while reading falls back to English (0).
        try {
            if (SharedPre.getDef(TodoInfo.this, "select_lang") != null &&
                    SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLang = 1;
            } else {
                selectLang = 0;
            }
        } catch (NullPointerException | NumberFormatException npe) {
            selectLang = 0;
        } catch (Exception e) {
            selectLang = 0;
        }

        ll_toolbar_dlg = findViewById(R.id.ll_toolbar_dlg);
        ll_count = findViewById(R.id.ll_count);
        iv_back_dlg = findViewById(R.id.iv_back_dlg);
        iv_back_right_dlg = findViewById(R.id.iv_back_right_dlg);
        tv_header_dlg = findViewById(R.id.tv_header_dlg);
        rv_contact_dlg = findViewById(R.id.rv_contact_dlg);
        sfl_home = findViewById(R.id.sfl_home);
        tv_all = findViewById(R.id.tv_all);
        tv_un_seen = findViewById(R.id.tv_un_seen);
        tv_seen = findViewById(R.id.tv_seen);
        tv_comp = findViewById(R.id.tv_comp);
        tv_n_comp = findViewById(R.id.tv_n_comp);
        tv_comp_icon = findViewById(R.id.tv_comp_icon);
        tv_n_comp_icon = findViewById(R.id.tv_n_comp_icon);
        tv_notify_all = findViewById(R.id.tv_notify_all);
        tv_line_all = findViewById(R.id.tv_line_all);
        tv_line_un_seen = findViewById(R.id.tv_line_un_seen);
        tv_line_seen = findViewById(R.id.tv_line_seen);
        tv_line_comp = findViewById(R.id.tv_line_comp);
        tv_line_n_comp = findViewById(R.id.tv_line_n_comp);

        tv_comp_icon.setTextColor(getResources().getColor(R.color.bright_yellow_color));
        tv_n_comp_icon.setTextColor(getResources().getColor(R.color.bright_yellow_color));

        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_comp_icon));
        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_n_comp_icon));

        // Exactly one tab underline is visible at a time. The All underline starts on; doTODOINFO
        // or a tab click later moves it to the selected tab.
        tv_line_all.setVisibility(View.VISIBLE);
        tv_line_un_seen.setVisibility(View.GONE);
        tv_line_seen.setVisibility(View.GONE);
        tv_line_comp.setVisibility(View.GONE);
        tv_line_n_comp.setVisibility(View.GONE);

        findViewById(R.id.iv_search).setVisibility(View.GONE);
        findViewById(R.id.iv_upload_dlg).setVisibility(View.GONE);
        // Notify-all starts hidden. onViewVount reveals it only when both the unseen and seen
        // counts are present and neither is 0.
        findViewById(R.id.tv_notify_all).setVisibility(View.GONE);

        ll_count.setVisibility(View.VISIBLE);

        // The label is set even while the view is hidden, so it already reads correctly when
        // onViewVount shows it.
        if (selectLang == 1) {
            tv_notify_all.setText("إشعار");
        } else {
            tv_notify_all.setText("Notify");
        }

        tv_header_dlg.setText("");

        iv_back_dlg.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        iv_back_right_dlg.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

        // The left and right back arrows both lead to onBackPressed through onClick.
        iv_back_dlg.setOnClickListener(this);
        iv_back_right_dlg.setOnClickListener(this);

        findViewById(R.id.ll_all).setOnClickListener(this);
        findViewById(R.id.ll_un_seen).setOnClickListener(this);
        findViewById(R.id.ll_seen).setOnClickListener(this);
        findViewById(R.id.ll_comp).setOnClickListener(this);
        findViewById(R.id.ll_n_comp).setOnClickListener(this);
        findViewById(R.id.tv_notify_all).setOnClickListener(this);

        // Created here so doTODOINFO can show it on devices below API 23. Making it non-cancelable
        // keeps the user from closing it while the request runs.
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);

        // The lists start empty before the first fetch. doTODOINFO replaces them again with new
        // instances before it sends its request.
        listingAll = new ArrayList<>();
        listingUnSeen = new ArrayList<>();
        listingSeen = new ArrayList<>();
        listingComp = new ArrayList<>();
        listingNComp = new ArrayList<>();
        listingWaiting = new ArrayList<>();

        // This class calls doTODOINFO only from here, so the tabs reflect the single response
        // fetched when the screen was created.
        doTODOINFO();
    }

    @Override
    public void onClick(View v) {
        // Each tab branch shows only its own underline and attaches a new ContactAdpt over the
        // matching list. The lists are whatever doTODOINFO last filled, so a tab clicked before
        // the response arrives shows an empty list.
        int id = v.getId();
        if (id == R.id.ll_all) {
            tv_line_all.setVisibility(View.VISIBLE);
            tv_line_un_seen.setVisibility(View.GONE);
            tv_line_seen.setVisibility(View.GONE);
            tv_line_comp.setVisibility(View.GONE);
            tv_line_n_comp.setVisibility(View.GONE);

            rv_contact_dlg.setAdapter(contactAdpt = new ContactAdpt(listingAll));
        } else if (id == R.id.ll_un_seen) {
            tv_line_all.setVisibility(View.GONE);
            tv_line_un_seen.setVisibility(View.VISIBLE);
            tv_line_seen.setVisibility(View.GONE);
            tv_line_comp.setVisibility(View.GONE);
            tv_line_n_comp.setVisibility(View.GONE);

            rv_contact_dlg.setAdapter(contactAdpt = new ContactAdpt(listingUnSeen));
        } else if (id == R.id.ll_seen) {
            tv_line_all.setVisibility(View.GONE);
            tv_line_un_seen.setVisibility(View.GONE);
            tv_line_seen.setVisibility(View.VISIBLE);
            tv_line_comp.setVisibility(View.GONE);
            tv_line_n_comp.setVisibility(View.GONE);

            rv_contact_dlg.setAdapter(contactAdpt = new ContactAdpt(listingSeen));
        } else if (id == R.id.ll_comp) {
            tv_line_all.setVisibility(View.GONE);
            tv_line_un_seen.setVisibility(View.GONE);
            tv_line_seen.setVisibility(View.GONE);
            tv_line_comp.setVisibility(View.VISIBLE);
            tv_line_n_comp.setVisibility(View.GONE);

            rv_contact_dlg.setAdapter(contactAdpt = new ContactAdpt(listingComp));
        } else if (id == R.id.ll_n_comp) {
            tv_line_all.setVisibility(View.GONE);
            tv_line_un_seen.setVisibility(View.GONE);
            tv_line_seen.setVisibility(View.GONE);
            tv_line_comp.setVisibility(View.GONE);
            tv_line_n_comp.setVisibility(View.VISIBLE);

            rv_contact_dlg.setAdapter(contactAdpt = new ContactAdpt(listingNComp));
        } else if (id == R.id.iv_back_dlg || id == R.id.iv_back_right_dlg) {
            onBackPressed();
        } else if (id == R.id.tv_notify_all) {
            // Type 1 words the question for everyone listed. The empty id and seen strings are
            // passed to OTPRegProc unchanged if the user confirms.
            OnAddImg(1, iv_back_dlg, "", "");
        }
    }


    private void doTODOINFO() {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
        passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

        Log.e(TAG, "TAG_SELECT_TODO_ID---->" + SharedPre.getDef(mActivity, "select_todo_id"));
        Log.e(TAG, "TAG_SELECT_TODO_DATE---->" + SharedPre.getDef(mActivity, "select_todo_date"));

        // New list instances replace the old ones. An adapter that is still attached keeps the
        // previous lists until a new adapter is set.
        listingAll = new ArrayList<>();
        listingUnSeen = new ArrayList<>();
        listingSeen = new ArrayList<>();
        listingComp = new ArrayList<>();
        listingNComp = new ArrayList<>();
        listingWaiting = new ArrayList<>();

        // The list stays hidden while loading. API 23 (M) and up show the shimmer placeholder,
        // older versions show the blocking SmrtDlg, and onCloseDlg undoes both.
        rv_contact_dlg.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smartAlertDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

        // The call is asynchronous. Both callbacks end in onCloseDlg, which makes the list visible
        // again whether or not rows arrived.
        ReturnApi.baseUrl(mActivity).doTodoInfo(headerMap, passParaMap).enqueue(new Callback<TodoInfoRes>() {
            @Override
            public void onResponse(Call<TodoInfoRes> call, Response<TodoInfoRes> response) {
                // Only HTTP 200 is treated as a reply; any other code shows a generic message. The
                // status must be exactly true. A null or empty listing leaves every tab list
                // empty, keeps whatever adapter is attached and leaves the counters unchanged.
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            rv_contact_dlg.setLayoutManager(new LinearLayoutManager(mActivity));

                            // listingAll receives the response objects themselves, while the loop
                            // below builds copies for the filtered lists. A change made to a copy,
                            // such as the id doInVite writes on a filtered tab, is not seen by the
                            // matching object in listingAll.
                            listingAll.addAll(response.body().getListing());

                            for (int i = 0; i < response.body().getListing().size(); i++) {
                                // Only these ten fields are copied into the new object placed in
                                // the filtered lists.
                                TodoInfoDts todoInfoDts = new TodoInfoDts();
                                todoInfoDts.setId(response.body().getListing().get(i).getId());
                                todoInfoDts.setNameenglish(response.body().getListing().get(i).getNameenglish());
                                todoInfoDts.setNamearabic(response.body().getListing().get(i).getNamearabic());
                                todoInfoDts.setUserImage(response.body().getListing().get(i).getUserImage());
                                todoInfoDts.setMobile(response.body().getListing().get(i).getMobile());
                                todoInfoDts.setStatusmessage(response.body().getListing().get(i).getStatusmessage());
                                todoInfoDts.setAccount(response.body().getListing().get(i).getAccount());
                                todoInfoDts.setViewed(response.body().getListing().get(i).getViewed());
                                todoInfoDts.setTodostatus(response.body().getListing().get(i).getTodostatus());
                                todoInfoDts.setReason(response.body().getListing().get(i).getReason());

                                // String.valueOf turns a null status into the text null, which
                                // matches no case. Other statuses, such as the A and R that the
                                // row badge colours, also land in no status list and appear only
                                // under All.
                                switch (String.valueOf(response.body().getListing().get(i).getTodostatus())) {
                                    case "C":
                                        listingComp.add(todoInfoDts);
                                        break;

                                    case "NC":
                                        listingNComp.add(todoInfoDts);
                                        break;

                                    case "W":
                                        listingWaiting.add(todoInfoDts);
                                        break;
                                }

                                // Seen and unseen cover waiting items only. For example, an item
                                // with status W and viewed N goes into listingWaiting and
                                // listingUnSeen, while an item with status C and viewed N goes
                                // only into listingComp.
                                if ("Y".equals(response.body().getListing().get(i).getViewed()) &&
                                        "W".equals(response.body().getListing().get(i).getTodostatus())) {
                                    listingSeen.add(todoInfoDts);
                                } else if ("N".equals(response.body().getListing().get(i).getViewed()) &&
                                        "W".equals(response.body().getListing().get(i).getTodostatus())) {
                                    listingUnSeen.add(todoInfoDts);
                                }
                            }

                            // Open the tab that matches the count the user tapped on the previous screen
                            if (SharedPre.getDef(mActivity, "todo_id_view_count") != null) {
                                switch (SharedPre.getDef(mActivity, "todo_id_view_count")) {
                                    case "TODO_ALL":
                                        tv_line_all.setVisibility(View.VISIBLE);
                                        tv_line_un_seen.setVisibility(View.GONE);
                                        tv_line_seen.setVisibility(View.GONE);
                                        tv_line_comp.setVisibility(View.GONE);
                                        tv_line_n_comp.setVisibility(View.GONE);

                                        rv_contact_dlg.setAdapter(contactAdpt = new ContactAdpt(listingAll));
                                        break;

                                    case "NOT_VIEW":
                                        tv_line_all.setVisibility(View.GONE);
                                        tv_line_un_seen.setVisibility(View.VISIBLE);
                                        tv_line_seen.setVisibility(View.GONE);
                                        tv_line_comp.setVisibility(View.GONE);
                                        tv_line_n_comp.setVisibility(View.GONE);

                                        rv_contact_dlg.setAdapter(contactAdpt = new ContactAdpt(listingUnSeen));
                                        break;

                                    case "VIEW":
                                        tv_line_all.setVisibility(View.GONE);
                                        tv_line_un_seen.setVisibility(View.GONE);
                                        tv_line_seen.setVisibility(View.VISIBLE);
                                        tv_line_comp.setVisibility(View.GONE);
                                        tv_line_n_comp.setVisibility(View.GONE);

                                        rv_contact_dlg.setAdapter(contactAdpt = new ContactAdpt(listingSeen));
                                        break;

                                    case "DIS_LIKE":
                                        tv_line_all.setVisibility(View.GONE);
                                        tv_line_un_seen.setVisibility(View.GONE);
                                        tv_line_seen.setVisibility(View.GONE);
                                        tv_line_comp.setVisibility(View.GONE);
                                        tv_line_n_comp.setVisibility(View.VISIBLE);

                                        rv_contact_dlg.setAdapter(contactAdpt = new ContactAdpt(listingNComp));
                                        break;

                                    case "LIKE":
                                        tv_line_all.setVisibility(View.GONE);
                                        tv_line_un_seen.setVisibility(View.GONE);
                                        tv_line_seen.setVisibility(View.GONE);
                                        tv_line_comp.setVisibility(View.VISIBLE);
                                        tv_line_n_comp.setVisibility(View.GONE);

                                        rv_contact_dlg.setAdapter(contactAdpt = new ContactAdpt(listingComp));
                                        break;
                                }
                            } else {
                                // With no stored key, the adapter receives the response listing
                                // itself, which holds the same objects as listingAll. The
                                // underline stays where onCreate put it.
                                rv_contact_dlg.setAdapter(contactAdpt = new ContactAdpt(response.body().getListing()));
                            }


                            // The counters come from the server's count block, not from the sizes
                            // of the lists built above, so a label and its tab's row count can
                            // differ.
                            onViewVount(response.body().getCount());
                        }
                    } else {
                        // A status other than true shows the server's message, and the tab lists
                        // stay empty.
                        new OnSnackBar(mActivity, ll_toolbar_dlg, response.body().getMessage());
                    }
                } else {
                    new OnSnackBar(mActivity, ll_toolbar_dlg, "Something Problem Please Try Again Later");
                }

                // This runs for every response code, so the loading UI is cleared after errors
                // too.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<TodoInfoRes> call, Throwable t) {
                // On a transport failure the loading UI is cleared before the message is shown,
                // and the tab lists stay empty.
                onCloseDlg();

                new OnSnackBar(mActivity, ll_toolbar_dlg, "Network Error");
            }
        });
    }


    /**
     * Writes the first entry of the count list into the five tab labels; entries after index 0 are
     * ignored. A null or empty value shows as 0, so an unseen count of 7 renders as (7) and a
     * missing one as (0). Only the All label carries a word, in English or Arabic.
     */
    private void onViewVount(List<Count> count) {
        if (selectLang == 1) {
            if (count.get(0).getAll() != null && !count.get(0).getAll().equals("")) {
                tv_all.setText("الكل (" + count.get(0).getAll() + ")");
            } else {
                tv_all.setText("الكل (" + 0 + ")");
            }
        } else {
            if (count.get(0).getAll() != null && !count.get(0).getAll().equals("")) {
                tv_all.setText("All (" + count.get(0).getAll() + ")");
            } else {
                tv_all.setText("All (" + 0 + ")");
            }
        }

        if (count.get(0).getUnseen() != null && !count.get(0).getUnseen().equals("")) {
            tv_un_seen.setText("(" + count.get(0).getUnseen() + ")");
        } else {
            tv_un_seen.setText("(" + 0 + ")");
        }

        if (count.get(0).getSeen() != null && !count.get(0).getSeen().equals("")) {
            tv_seen.setText("(" + count.get(0).getSeen() + ")");
        } else {
            tv_seen.setText("(" + 0 + ")");
        }

        if (count.get(0).getComplete() != null && !count.get(0).getComplete().equals("")) {
            tv_comp.setText("(" + count.get(0).getComplete() + ")");
        } else {
            tv_comp.setText("(" + 0 + ")");
        }

        if (count.get(0).getNotcomplete() != null && !count.get(0).getNotcomplete().equals("")) {
            tv_n_comp.setText("(" + count.get(0).getNotcomplete() + ")");
        } else {
            tv_n_comp.setText("(" + 0 + ")");
        }

        // Notify-all appears only when both unseen and seen are non-null and neither is the string
        // 0. For example, unseen 3 with seen 0 hides it, and unseen 3 with seen 2 shows it.
        if (count.get(0).getUnseen() != null && !count.get(0).getUnseen().equals("0") &&
                count.get(0).getSeen() != null && !count.get(0).getSeen().equals("0")) {
            findViewById(R.id.tv_notify_all).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_notify_all).setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the list reference it is given rather than a copy. doInVite therefore changes the same
     * item objects that this adapter binds.
     */
    private class ContactAdpt extends RecyclerView.Adapter<ContactAdpt.MyViewHolder> {
        private List<TodoInfoDts> contList;

        public ContactAdpt(List<TodoInfoDts> contList) {
            this.contList = contList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with the parent for layout parameters but not attached, which is
            // what RecyclerView expects from onCreateViewHolder.
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cont, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Only the English name is shown, in either language. A null or empty name shows a
            // dash, and the mobile number below follows the same rule.
            if (contList.get(position).getNameenglish() != null &&
                    !contList.get(position).getNameenglish().equals("") &&
                    !contList.get(position).getNameenglish().isEmpty()) {
                holder.tv_cont_name.setText(contList.get(position).getNameenglish());
            } else {
                holder.tv_cont_name.setText("-");
            }

            if (contList.get(position).getMobile() != null &&
                    !contList.get(position).getMobile().equals("") &&
                    !contList.get(position).getMobile().isEmpty()) {
                holder.tv_cont_no.setText(contList.get(position).getMobile());
            } else {
                holder.tv_cont_no.setText("-");
            }

            // An empty status message is replaced by a default line in the chosen language.
            if (contList.get(position).getStatusmessage() != null &&
                    !contList.get(position).getStatusmessage().equals("") &&
                    !contList.get(position).getStatusmessage().isEmpty()) {
                holder.tv_status_msg.setText(contList.get(position).getStatusmessage());
            } else {
                if (selectLang == 1) {
                    holder.tv_status_msg.setText("سلام، انا استخدم قمم متتالية");
                } else {
                    holder.tv_status_msg.setText("Hey there! I am using Next Peak.");
                }
            }

            // The reason icon is shown at first only when a reason exists. The status check
            // further down hides it again for a W or null status, so a waiting row never shows it.
            if (contList.get(position).getReason() != null &&
                    !contList.get(position).getReason().equals("") &&
                    !contList.get(position).getReason().isEmpty()) {
                holder.iv_cmd.setVisibility(View.VISIBLE);
            } else {
                holder.iv_cmd.setVisibility(View.GONE);
            }

            holder.iv_cmd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set status other than W opens OnDlg with the reason and mode 0. A W or
                    // null status opens it with the status message and mode 1. The bound position
                    // is captured when the row is bound.
                    if (contList.get(position).getTodostatus() != null &&
                            !contList.get(position).getTodostatus().equals("W")) {
                        new OnDlg(mActivity, contList.get(position).getReason(), 0);
                    } else {
                        new OnDlg(mActivity, contList.get(position).getStatusmessage(), 1);
                    }
                }
            });

            // Glide shows ic_user while loading and on error. With no image URL it loads ic_user
            // directly, so the view never keeps a picture from an earlier bind.
            if (contList.get(position).getUserImage() != null &&
                    !contList.get(position).getUserImage().equals("") &&
                    !contList.get(position).getUserImage().isEmpty()) {
                Glide.with(mActivity)
                        .load(contList.get(position).getUserImage())
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(holder.civ_contact_img);
            } else {
                Glide.with(mActivity)
                        .load(R.drawable.ic_user)
                        .placeholder(R.drawable.ic_user)
                        .error(R.drawable.ic_user)
                        .into(holder.civ_contact_img);
            }

            // The badge shows the raw status code for every status except W. C and A paint its
            // background with status_color, NC and R with green_color, and any other code keeps
            // its current background colour. Only ShapeDrawable, GradientDrawable and
            // ColorDrawable backgrounds are recoloured.
            if (contList.get(position).getTodostatus() != null && !contList.get(position).getTodostatus().equals("W")) {
                holder.tv_status_view.setVisibility(View.VISIBLE);
                holder.tv_status_view.setText(contList.get(position).getTodostatus());
                if (contList.get(position).getTodostatus().equals("C") || contList.get(position).getTodostatus().equals("A")) {
                    final Drawable drawable = holder.tv_status_view.getBackground();
                    if (drawable instanceof ShapeDrawable) {
                        ((ShapeDrawable) drawable).getPaint().setColor(ContextCompat.getColor(mActivity, R.color.status_color));
                    } else if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable).setColor(ContextCompat.getColor(mActivity, R.color.status_color));
                    } else if (drawable instanceof ColorDrawable) {
                        ((ColorDrawable) drawable).setColor(ContextCompat.getColor(mActivity, R.color.status_color));
                    }
                } else if (contList.get(position).getTodostatus().equals("NC") || contList.get(position).getTodostatus().equals("R")) {
                    final Drawable drawable = holder.tv_status_view.getBackground();
                    if (drawable instanceof ShapeDrawable) {
                        ((ShapeDrawable) drawable).getPaint().setColor(ContextCompat.getColor(mActivity, R.color.green_color));
                    } else if (drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable).setColor(ContextCompat.getColor(mActivity, R.color.green_color));
                    } else if (drawable instanceof ColorDrawable) {
                        ((ColorDrawable) drawable).setColor(ContextCompat.getColor(mActivity, R.color.green_color));
                    }
                }
            } else {
                holder.iv_cmd.setVisibility(View.GONE);
                holder.tv_status_view.setVisibility(View.GONE);
            }

            // The invite button appears only for an id that is present but empty; a null id or any
            // non-empty id hides it. Once doInVite stores the returned userid, the next bind of
            // that row hides the button.
            if (contList.get(position).getId() != null && contList.get(position).getId().equals("")) {
                holder.tv_invite.setVisibility(View.VISIBLE);
            } else {
                holder.tv_invite.setVisibility(View.GONE);
            }

            // Viewed Y shows the eye icon with no notify button and no border. Any other value,
            // including null, shows the notify button inside border_status.
            if (contList.get(position).getViewed() != null && contList.get(position).getViewed().equals("Y")) {
                holder.iv_view.setVisibility(View.VISIBLE);
                holder.tv_notify.setVisibility(View.GONE);
                holder.ll_status.setBackground(null);
            } else {
                holder.iv_view.setVisibility(View.GONE);
                holder.tv_notify.setVisibility(View.VISIBLE);
                holder.ll_status.setBackground(getResources().getDrawable(R.drawable.border_status));
            }

            // Sends the row's id with SEEN or UNSEEN, chosen from the viewed flag at click time,
            // to OnAddImg as a single-person reminder (type 0).
            holder.tv_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contList.get(position).getViewed() != null && contList.get(position).getViewed().equals("Y")) {
                        OnAddImg(0, holder.tv_notify, contList.get(position).getId(), "SEEN");
                    } else {
                        OnAddImg(0, holder.tv_notify, contList.get(position).getId(), "UNSEEN");
                    }
                }
            });

            // Reads getAdapterPosition at click time rather than the bound position, and passes
            // the adapter's own list so the returned id lands on the item this row shows.
            holder.tv_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doInVite(holder.tv_invite, contList.get(position).getMobile(), contList, holder.getAdapterPosition());
                }
            });

            // Only the first row starts the walkthrough. doTapTrg decides from the PAGE_FIVE flag
            // whether it actually runs.
            if (position == 0) {
                doTapTrg(holder.iv_cmd, holder.iv_view, holder.tv_status_view, holder.tv_notify);
            }
        }

        @Override
        public int getItemCount() {
            return contList.size();
        }

        /**
         * Returning the position gives every row its own view type. RecyclerView then reuses a
         * holder only for the position it was created for, never for another row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView civ_contact_img, iv_select_invite, iv_view, iv_cmd;
            TextView tv_cont_name, tv_cont_no, tv_invite, tv_status_view, tv_status_msg, tv_notify;
            LinearLayout ll_contact, ll_status;

            private MyViewHolder(View view) {
                super(view);
                civ_contact_img = view.findViewById(R.id.civ_contact_img);

                tv_cont_name = view.findViewById(R.id.tv_cont_name);
                tv_cont_no = view.findViewById(R.id.tv_cont_no);
                tv_invite = view.findViewById(R.id.tv_invite);
                iv_select_invite = view.findViewById(R.id.iv_select_invite);
                ll_contact = view.findViewById(R.id.ll_contact);
                ll_status = view.findViewById(R.id.ll_status);
                iv_view = view.findViewById(R.id.iv_view);
                iv_cmd = view.findViewById(R.id.iv_cmd);
                tv_status_view = view.findViewById(R.id.tv_status_view);
                tv_status_msg = view.findViewById(R.id.tv_status_msg);
                tv_notify = view.findViewById(R.id.tv_notify);

                // These defaults are set once per holder. onBindViewHolder then hides the reason
                // icon per row where its rules require.
                iv_cmd.setVisibility(View.VISIBLE);
                tv_status_msg.setVisibility(View.VISIBLE);

                // The badge text is made white and the reason icon's background is painted black,
                // using the same three drawable types handled in onBindViewHolder.
                tv_status_view.setTextColor(getResources().getColor(R.color.white));
                final Drawable drawable = iv_cmd.getBackground();
                if (drawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) drawable).getPaint().setColor(ContextCompat.getColor(mActivity, R.color.black_color));
                } else if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(ContextCompat.getColor(mActivity, R.color.black_color));
                } else if (drawable instanceof ColorDrawable) {
                    ((ColorDrawable) drawable).setColor(ContextCompat.getColor(mActivity, R.color.black_color));
                }

                // The per-row notify label uses the same wording as the notify-all label.
                if (selectLang == 1) {
                    tv_notify.setText("إشعار");
                } else {
                    tv_notify.setText("Notify");
                }
            }
        }
    }

    protected void OnAddImg(final int type, View mViewSec, String mViewID, String seens) {

        // Repeats the AR check from onCreate, so the dialog follows the language preference as it
        // stands at this call.
        try {
            if (SharedPre.getDef(mActivity, "select_lang") != null &&
                    SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLang = 1;
            } else {
                selectLang = 0;
            }
        } catch (NullPointerException | NumberFormatException npe) {
            selectLang = 0;
        } catch (Exception e) {
            selectLang = 0;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        View view = layoutInflater.inflate(R.layout.dlg_delete, null);
        view.findViewById(R.id.ll_opt_cancel_ok).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_alert).setVisibility(View.VISIBLE);
        view.findViewById(R.id.rv_list_color).setVisibility(View.GONE);
        view.findViewById(R.id.ll_slide_text_size).setVisibility(View.GONE);

        ((TextView) view.findViewById(R.id.tv_okay)).setTextColor(getResources().getColor(R.color.gray_color));
        ((TextView) view.findViewById(R.id.tv_cancel)).setTextColor(getResources().getColor(R.color.gray_color));

        if (type == 1) {
            if (selectLang == 1) {
                ((TextView) view.findViewById(R.id.tv_title)).setText("إشعارات");
                ((TextView) view.findViewById(R.id.tv_alert)).setText("هل تريد ارسال اشعار");
                ((TextView) view.findViewById(R.id.tv_okay)).setText("تاكيد");
                ((TextView) view.findViewById(R.id.tv_cancel)).setText("إلغاء");
            } else {
                ((TextView) view.findViewById(R.id.tv_title)).setText("Notification");
                ((TextView) view.findViewById(R.id.tv_alert)).setText("Do you want to send notification to listed peoples?");
                ((TextView) view.findViewById(R.id.tv_okay)).setText("YES");
                ((TextView) view.findViewById(R.id.tv_cancel)).setText("NO");
            }
        } else {
            if (selectLang == 1) {
                ((TextView) view.findViewById(R.id.tv_title)).setText("إشعارات");
                ((TextView) view.findViewById(R.id.tv_alert)).setText("هل تريد إرسال إشعار للمرسل اليه");
                ((TextView) view.findViewById(R.id.tv_okay)).setText("تاكيد");
                ((TextView) view.findViewById(R.id.tv_cancel)).setText("إلغاء");
            } else {
                ((TextView) view.findViewById(R.id.tv_title)).setText("Notification");
                ((TextView) view.findViewById(R.id.tv_alert)).setText("Do you want to send notification to this person?");
                ((TextView) view.findViewById(R.id.tv_okay)).setText("YES");
                ((TextView) view.findViewById(R.id.tv_cancel)).setText("NO");
            }
        }

        // Reads optDialog at click time. The field is assigned before show, so it holds this
        // dialog unless a later OnAddImg call has replaced it.
        view.findViewById(R.id.tv_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OTPRegProc(mActivity, mViewSec,
                        SharedPre.getDef(mActivity, "select_todo_id"),
                        SharedPre.getDef(mActivity, "select_todo_date"),
                        mViewID, seens).execute();
                optDialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optDialog.dismiss();
            }
        });

        // The dialog is cancelable, so the back key closes it without starting OTPRegProc.
        builder.setView(view)
                .setCancelable(true);
        optDialog = builder.create();
        // The window animation is set before show so it applies when the dialog opens. The window
        // background is made transparent after show.
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }


    /**
     * Asks the server to invite the given mobile number. On success it passes the project share
     * text to OnShare and writes the returned userid into contList at adapterPosition, the same
     * list object the adapter reads.
     */
    private void doInVite(final View mViewShowMsg, String mobileNo, final List<TodoInfoDts> contList, final int adapterPosition) {

        // A new SmrtDlg replaces the field, so this method's callbacks, and any later onCloseDlg,
        // dismiss this instance rather than the one created in onCreate.
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();

        // This class puts entries into the shared maps but never clears them. Keys set earlier by
        // doTODOINFO are therefore still present when this request is sent.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("mobileno", mobileNo);

        ReturnApi.baseUrl(mActivity).doInviteUser(headerMap, passParaMap).enqueue(new Callback<InviteUserRes>() {
            @Override
            public void onResponse(Call<InviteUserRes> call, Response<InviteUserRes> response) {
                if (response.code() == 200) {
                    // Status true is the only success case. Any other status shows the server's
                    // message if one is present, and nothing otherwise.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (selectLang == 1) {
                            TAG_SHARE_APP = "مشاركة التطبيق";
                        } else {
                            TAG_SHARE_APP = "Share App";
                        }

                        final String shareBody = OnSltProj.projShareContent(mActivity);
                        new OnShare(mActivity, shareBody, TAG_SHARE_APP);

                        // Writing the id into the item makes onBindViewHolder hide the invite
                        // button the next time this row is bound.
                        contList.get(adapterPosition).setId(response.body().getUserid());
                    } else if (response.body().getMessage() != null) {
                        new OnSnackBar(mActivity, mViewShowMsg, response.body().getMessage());
                    }

                    // The progress dialog is dismissed for every 200 reply, whether the invite
                    // succeeded or not.
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                } else {
                    // Non-200 replies show Network Error. Transport failures, in onFailure, show
                    // the general retry message instead.
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                    new OnSnackBar(mActivity, mViewShowMsg, "Network Error");
                }
            }

            @Override
            public void onFailure(Call<InviteUserRes> call, Throwable t) {
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }

                new OnSnackBar(mActivity, mViewShowMsg, "Something Problem Please Try Again Later");
            }
        });

    }

    /**
     * Runs a four-step TapTargetView walkthrough on the first row's controls when the PAGE_FIVE
     * preference is VIEW. The texts are set in the chosen language on every call, even when the
     * walkthrough does not run.
     */
    public void doTapTrg(View iv_cmd, View iv_view, View tv_status_view, View tv_notify) {
        if (selectLang == 1) {
            reasonString = "سبب / معلومات تحديث المهمة";
            viewString = "يمكنك استعراض من شاهد / قراءة المهمة ";
            updateString = "تحديث خاص لحالة المستخدم بالرد على المهمة ويكون الرد ( مكتمل / غير مكتمل او قبول / رفض )";
            notifyMsg = "إرسال تذكير لرؤية / المستخدمين الغير المرئيين";
        } else {
            reasonString = "ToDo status update reason";
            viewString = "User seen particular ToDo confirmation";
            updateString = "Particular user status update (Complete / Not Complete or Accept / Reject)";
            notifyMsg = "Send Remainder to Seen / Unseen Customers";
        }

        // The walkthrough is shown once, then the flag is switched to "HIDE"
        if (SharedPre.getDef(mActivity, "PAGE_FIVE") != null &&
                SharedPre.getDef(mActivity, "PAGE_FIVE").equals("VIEW")) {
            // onBindViewHolder may have hidden these views for this row, so they are made visible
            // to give the targets something on screen to point at.
            iv_cmd.setVisibility(View.VISIBLE);
            iv_view.setVisibility(View.VISIBLE);
            tv_status_view.setVisibility(View.VISIBLE);

            // The targets run in id order 1 to 4: viewed icon, status badge, reason icon, notify
            // button.
            new TapTargetSequence(mActivity)
                    .targets(
                            TapTarget.forView(iv_view, viewString)
                                    .dimColor(android.R.color.darker_gray)
                                    .outerCircleColor(R.color.colorAccent)
                                    .targetCircleColor(android.R.color.darker_gray)
                                    .transparentTarget(true)
                                    .id(1),

                            TapTarget.forView(tv_status_view, updateString)
                                    .dimColor(android.R.color.darker_gray)
                                    .outerCircleColor(R.color.colorAccent)
                                    .targetCircleColor(android.R.color.darker_gray)
                                    .transparentTarget(true)
                                    .textColor(android.R.color.white)
                                    .id(2),

                            TapTarget.forView(iv_cmd, reasonString)
                                    .dimColor(android.R.color.darker_gray)
                                    .outerCircleColor(R.color.colorAccent)
                                    .targetCircleColor(android.R.color.darker_gray)
                                    .transparentTarget(true)
                                    .id(3),

                            TapTarget.forView(tv_notify, notifyMsg)
                                    .dimColor(android.R.color.darker_gray)
                                    .outerCircleColor(R.color.colorAccent)
                                    .targetCircleColor(android.R.color.darker_gray)
                                    .transparentTarget(true)
                                    .textColor(android.R.color.white)
                                    .id(4)
                    )
                    .listener(new TapTargetSequence.Listener() {
                        @Override
                        public void onSequenceFinish() {
                            Log.e(TAG, "Congratulations! You're educated now!");
                        }

                        @Override
                        public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                            Log.e(TAG, "Clicked on " + lastTarget.id());

                            // Id 4 is the last target, so reaching it ends the walkthrough. The
                            // four views are hidden, and notifyDataSetChanged rebinds every row,
                            // which resets each of those views' visibility from its item's data.
                            if (lastTarget.id() == 4) {
                                iv_cmd.setVisibility(View.GONE);
                                iv_view.setVisibility(View.GONE);
                                tv_status_view.setVisibility(View.GONE);
                                tv_notify.setVisibility(View.GONE);

                                if (contactAdpt != null) {
                                    contactAdpt.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onSequenceCanceled(TapTarget lastTarget) {
                            // Cancelling at any step gets the same cleanup as reaching the last
                            // target.
                            iv_cmd.setVisibility(View.GONE);
                            iv_view.setVisibility(View.GONE);
                            tv_status_view.setVisibility(View.GONE);
                            tv_notify.setVisibility(View.GONE);

                            if (contactAdpt != null) {
                                contactAdpt.notifyDataSetChanged();
                            }
                        }
                    }).start();

            // The flag is switched right after start, not in the listener. The rebind the listener
            // triggers then calls doTapTrg for row 0 again but finds HIDE and does nothing, and a
            // walkthrough cut short by leaving the screen is not shown again.
            SharedPre.setDef(mActivity, "PAGE_FIVE", "HIDE");
        }
    }

    /**
     * Reverses the loading state set by doTODOINFO. It shows the list, stops and hides the shimmer
     * on API 23 and up (only hides it below), and dismisses the SmrtDlg if it is showing.
     */
    private void onCloseDlg() {
        rv_contact_dlg.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }

        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
            smartAlertDlg.dismiss();
        }
    }

}
