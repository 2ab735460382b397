/*
 * Shows the to-do items of one selected group as a paged, date-grouped list, and lets the user
 * filter that list and post comments with an optional audio clip. The list is fetched page by
 * page: doViewCal requests a page, maps each returned item into the shared dayDtsRes list, and the
 * scroll listener asks for the next page as the end nears. Filter choices and the current group
 * are kept in the SharedPre store, and doViewCal reads them back when it builds each request. The
 * comment sheet and the audio recorder screen pass state through viewOpt and audioPath, and doCmd
 * uploads the comment.
 */
package com.np.designlayout.todo;

import alertdialog.SmrtDlg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audioRecord.app.main.MainActivity;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.todo.addEdit.TodoAddEditAct;
import com.np.designlayout.todo.group.GroupAct;

import de.hdodenhof.circleimageview.CircleImageView;

import wellelia.CurrentDate;
import wellelia.OnSnackBar;
import wellelia.audioPlay.AudioPlay;
import wellelia.hrsFormat.HrsFormat;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import loadingBtn.LoadingBtn;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.todo.listDoto.DayDtsRes;
import weltaTro.res.todo.listDoto.TodoListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses members that this class does not declare and that come through GroupAct: passParaMap,
 * headerMap, selectGroupID, eventGly, OnGroup, OnGroupView, OnContactGroup and doTodoCmdDts. It
 * also overrides onClick and getFileSize from that chain, so changes there affect this screen too.
 */
public class GroupTodoAct extends GroupAct {

    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult acts only on results
     * that carry this same code.
     */
    protected static final int EXTERNAL_PERMISSION_CODE = 1234;
    /**
     * Binary size units for getFileSize. KiB is 1024 and MiB is 1024 × 1024 = 1,048,576 bytes.
     */
    private static final long KiB = 1024;
    private static final long MiB = KiB * KiB;
    /**
     * Prints at most two decimal places and drops trailing zeros. For example, 1.50 prints as
     * "1.5" and 2.0 prints as "2".
     */
    private static final DecimalFormat format = new DecimalFormat("#.##");
    private String TAG="GroupTodoAct";
    private Activity mActivity; private String selectLang;
    public static File filSave = new File("DEMO");
    private RecyclerView rv_group;
    private ShimmerFrameLayout sfl_group;
    private Call<TodoListRes> todoListResCall;
    private SmrtDlg smrtDlg;
    private CalenderDayDtsAdpt calenderDayDtsAdpt;
    private TextView tv_menu_name,tv_filter,tv_clear,tv_done,tv_create_date,tv_target_date,
            tv_menu_icon,tv_sub_name,tv_monthly,tv_seven_today,tv_today,tv_priority,tv_imp_u,
            tv_imp_n_u,tv_n_imp_u,tv_n_ipm_n_u,tv_status,tv_comp,tv_not_comp,tv_date_by,tv_waiting,tv_pattern;
    /**
     * 1 while the user is away recording audio from the comment sheet. In that case onResume only
     * refreshes the attachment preview. Any other value makes onResume reset the filters and
     * reload page 1.
     */
    private int viewOpt=0;
    private ImageView iv_filter;
    //Create Command
    EditText et_cmd;
    BottomSheetDialog dialogCmd;
    LinearLayout ll_doc;
    CardView cv_doc;
    ImageView iv_doc,iv_doc_opt,iv_close_ano,iv_close;
    private File file_one;
    LoadingBtn lb_submit;
    TextView tv_add_attach,tv_file_name,tv_file_size;
    private String todoIDCmd="",lastDate="";
    /**
     * Path of the recorded audio clip, read from the store in onResume. It is cleared each time
     * the comment sheet opens or its attachment is removed. An empty value makes doCmd send an
     * empty file part.
     */
    private String audioPath="";

    /**
     * The adapter keeps a reference to this same list object. So whenever doViewCal replaces the
     * list, it must also build a new adapter, or later pages would land in a list the adapter no
     * longer shows.
     */
    private List<DayDtsRes> dayDtsRes=new ArrayList<>();

    /**
     * Paging state for the scroll listener. mLoading blocks new page requests until the item count
     * grows past mPreviousTotal. pageCount is the next page number to ask for, and doViewCal moves
     * it forward only when a page returns items.
     */
    private boolean mLoading=true;
    private int mPreviousTotal=0;
    private int pageCount=1;

    /**
     * Set by the pattern buttons: 1 for today, 2 for seven days, 3 for monthly. The same choice is
     * mirrored into the "filter_pattern" store key.
     */
    private int selectOptView=0;
    /**
     * The chosen priority and status, kept in memory so the filter sheet can highlight them when
     * it opens again. An empty string means nothing is chosen, and the switch falls to its default
     * unhighlighted case.
     */
    private String selectPriority="";
    private String selectStatus="";


    /**
     * Sets up the screen but does not load any data. The first request happens in onResume, which
     * runs right after this with viewOpt at 0 and so takes the reset-and-reload branch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_group_todo);
        mActivity=GroupTodoAct.this;
        // Anything other than a stored "AR", including a missing value, falls back to English.
        // Every later label choice compares against selectLang.
        if (SharedPre.getDef(GroupTodoAct.this,"select_lang")!=null &&
                SharedPre.getDef(mActivity,"select_lang").equals("AR")){
            selectLang="AR";
        }else{
            selectLang="EN";
        }
        rv_group=findViewById(R.id.rv_group);
        iv_filter=findViewById(R.id.iv_filter);
        sfl_group=findViewById(R.id.sfl_group);
        tv_menu_name=findViewById(R.id.tv_menu_name);
        tv_sub_name=findViewById(R.id.tv_sub_name);
        tv_menu_icon=findViewById(R.id.tv_menu_icon);
        tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_icon));
        ImageIcon.imageLogo.apply(mActivity,tv_menu_icon);
        iv_filter.setVisibility(View.VISIBLE);
        rv_group.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false));
        tv_menu_icon.setOnClickListener(this);
        tv_menu_name.setOnClickListener(this);
        iv_filter.setOnClickListener(this);
        tv_sub_name.setOnClickListener(this);
        // The create button is shown only when the store holds exactly "Y". It still gets a click
        // listener when hidden, but a view set to GONE receives no taps.
        if (SharedPre.getDef(mActivity,"create_todo_permission")!=null &&
                SharedPre.getDef(mActivity,"create_todo_permission").equals("Y")){
            findViewById(R.id.iv_create_todo).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.iv_create_todo).setVisibility(View.GONE);
        }
        findViewById(R.id.iv_create_todo).setOnClickListener(this);

        // A null or empty stored group name falls back to the app name as the title.
        if (SharedPre.getDef(mActivity,"select_group_name")!=null && !SharedPre.getDef(mActivity,"select_group_name").equals("")){
            tv_menu_name.setText(SharedPre.getDef(mActivity,"select_group_name").toString());
        }else{
            tv_menu_name.setText(mActivity.getResources().getString(R.string.app_name));
        }
        // Hands the header views, the stored group id and a "TITLE" tag to the inherited OnGroup
        // helper.
        OnGroup(tv_menu_icon,SharedPre.getDef(mActivity,"select_group_ID"),1,tv_sub_name,"TITLE");
        // Attaches an adapter to the empty list so the RecyclerView has one before the first page
        // arrives. doViewCal(1) replaces it on each full reload.
        rv_group.setAdapter(calenderDayDtsAdpt=new CalenderDayDtsAdpt(dayDtsRes));
        // Endless paging. When a page has grown the item count, loading is unlocked. The next page
        // is then requested once five or fewer items remain below the first visible one.
        rv_group.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItems = ((LinearLayoutManager)
                        recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // Worked case: after page 1 returns 10 items, the next scroll sees total 10 >
                // mPreviousTotal 0, so loading is unlocked and mPreviousTotal becomes 10. With 8
                // rows visible and the first visible at 0, the check is 10 − 8 = 2 ≤ 0 + 5, so
                // page 2 is requested and loading is locked again. If a page returns nothing, the
                // total never grows, and no more requests happen until a reset.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItems + 5)) {
                    doViewCal(pageCount);
                    mLoading = true;
                }
            }
        });
        // Makes the upcoming onResume take the full-reload branch. The two store keys record which
        // group and recording screens are active for other screens to read.
        viewOpt=0;
        SharedPre.setDef(mActivity,"select_group_page","GROUP");
        SharedPre.setDef(mActivity,"select_recoring_page","GROUPLIST");
    }


    /**
     * Each branch hides the keyboard first, except the upload branch. The upload button needs at
     * least one group chosen in the inherited group picker before the comment is sent.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.tv_menu_icon) {
            new OnKeyboardHide(mActivity, v);
            onBackPressed();
        } else if (id == R.id.iv_filter) {
            new OnKeyboardHide(mActivity, v);
            onDlgFilter(selectLang);
        } else if (id == R.id.tv_sub_name) {
            new OnKeyboardHide(mActivity, v);
            OnGroupView(tv_sub_name, SharedPre.getDef(mActivity, "select_group_ID"),
                    SharedPre.getDef(mActivity, "select_group_name"),
                    SharedPre.getDef(mActivity, "select_group_icon"), selectLang);
        } else if (id == R.id.iv_create_todo) {
            new OnKeyboardHide(mActivity, v);
            SharedPre.setDef(mActivity, "select_notes", "OTHER");
            startActivity(new Intent(mActivity, TodoAddEditAct.class));
        } else if (id == R.id.iv_upload_dlg) {
            // selectGroupID and eventGly belong to the inherited group picker. doCmd reads the
            // same selectGroupID to build its group id list, so it must not be emptied before the
            // call.
            if (selectGroupID != null && selectGroupID.size() > 0) {
                eventGly.dismiss();
                doCmd();
            } else {
                new OnSnackBar(mActivity, iv_filter, "At Least One Group Select");
            }
        }
    }

    /**
     * Two paths. Coming back from the audio recorder (viewOpt 1) only updates the comment sheet's
     * attachment card and keeps the list as it is. Every other resume, including the first one,
     * clears the filters to date type "SD" and reloads from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (viewOpt==1){
            viewOpt=0;
            // The recorder screen hands back its result through the "file_path" store key. A null
            // or empty value hides the attachment card. The views used here exist only after
            // onDlgCmd has run, which is also the only place viewOpt is set to 1.
            if (SharedPre.getDef(mActivity,"file_path")!=null && !SharedPre.getDef(mActivity,"file_path").equals("")){
                audioPath=SharedPre.getDef(mActivity,"file_path").toString();
                try {
                    if (selectLang.equals("AR")){
                        tv_file_name.setText("رسالتك الصوتيه");
                    }else {
                        tv_file_name.setText("Audio");
                    }
                }catch (NullPointerException | NumberFormatException exception){
                    tv_file_name.setText("Audio");
                }catch (Exception ex){
                    tv_file_name.setText("Audio");
                }
                // getFileSize throws for a path that is not a regular file, and any exception here
                // shows "0 B" instead.
                try {
                    tv_file_size.setText(getFileSize(new File(audioPath)));
                }catch (NullPointerException | NumberFormatException exception){
                    tv_file_size.setText("0 B");
                }catch (Exception ex){
                    tv_file_size.setText("0 B");
                }
                cv_doc.setVisibility(View.VISIBLE);
            }else{
                cv_doc.setVisibility(View.GONE);
            }
        }else{
            // Resets the paging counters, the stored filters and the in-memory choices together,
            // so the filter sheet, the request and the scroll listener all start again from page
            // 1.
            mPreviousTotal=0;
            pageCount=1;
            SharedPre.setDef(mActivity,"select_date_by","SD");
            SharedPre.setDef(mActivity,"filter_priority","");
            SharedPre.setDef(mActivity,"filter_status","");
            selectPriority="";
            selectStatus="";
            doViewCal(1);
        }
    }

    /**
     * Requests one page of the group's to-do list and appends its items to dayDtsRes. The
     * parameter is a page number (1, 2, 3 …) and is sent as "limit". Page 1 starts from scratch.
     * Later pages append, and pageCount moves forward only when items come back.
     */
    private void doViewCal(int limit) {
        smrtDlg=new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // A full reload swaps in a new list and adapter, clears lastDate so the first item always
        // gets a date header, and locks paging until the first page has grown the list.
        if (limit==1){
            dayDtsRes=new ArrayList<>();
            lastDate="";
            mLoading=true;
            rv_group.setAdapter(calenderDayDtsAdpt=new CalenderDayDtsAdpt(dayDtsRes));
            // On API 23 and later the shimmer placeholder covers the wait. On older versions the
            // shimmer is hidden and the blocking dialog is shown instead. onCloseDlg undoes either
            // state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_group.setVisibility(View.VISIBLE);
                sfl_group.startShimmer();
                smrtDlg.show();
                smrtDlg.dismiss();
            }else{
                smrtDlg.show();
                sfl_group.setVisibility(View.GONE);
            }
        }
        // Parameters are cleared and rebuilt on every call. The group, date type, priority and
        // status come from the store, which the filter sheet and onResume write. headerMap is only
        // added to, so keys put there by doCmd stay in it.
        passParaMap.clear();
        headerMap.put("Accesskey",SharedPre.getDef(mActivity,"acc_key"));
        passParaMap.put("groupid",SharedPre.getDef(mActivity,"select_group_ID"));
        passParaMap.put("datetype",SharedPre.getDef(mActivity,"select_date_by"));
        passParaMap.put("todotype","");
        passParaMap.put("priority",SharedPre.getDef(mActivity,"filter_priority"));
        passParaMap.put("todostatus",SharedPre.getDef(mActivity,"filter_status"));
        passParaMap.put("limit",""+limit);
        Log.e(TAG,"headerMap---->"+headerMap.keySet().toString());
        Log.e(TAG,"passParaMap---->"+passParaMap.toString());

        try {
            todoListResCall= ReturnApi.baseUrl(mActivity).doCalendarToDo(headerMap,passParaMap,"ATNGrouptodolist");
            todoListResCall.enqueue(new Callback<TodoListRes>() {
                @Override
                public void onResponse(Call<TodoListRes> call, Response<TodoListRes> response) {
                    // Items are added only for HTTP 200 with status "true" and a non-empty
                    // listing. Every other outcome, and any failure, still ends in onCloseDlg, so
                    // the shimmer and dialog never stay up.
                    if (response.code()==200){
                        if (response.body().getStatus()!=null && response.body().getStatus().equals("true")){
                            if (response.body().getListing()!=null && response.body().getListing().size()>0){
                                for (int i = 0; i < response.body().getListing().size(); i++) {
                                    // The copy is field by field. Only the reminder date is
                                    // changed on the way in, and everything else passes through
                                    // unchanged.
                                    DayDtsRes dayDtsRes=new DayDtsRes();
                                    dayDtsRes.setAll(response.body().getListing().get(i).getAll());
                                    dayDtsRes.setAttachmentcount(response.body().getListing().get(i).getAttachmentcount());
                                    dayDtsRes.setColor(response.body().getListing().get(i).getColor());
                                    dayDtsRes.setComplete(response.body().getListing().get(i).getComplete());
                                    dayDtsRes.setDescription(response.body().getListing().get(i).getDescription());
                                    dayDtsRes.setGroupicon(response.body().getListing().get(i).getGroupicon());
                                    dayDtsRes.setId(response.body().getListing().get(i).getId());
                                    dayDtsRes.setLasttodo(response.body().getListing().get(i).getLasttodo());
                                    dayDtsRes.setMaxcount(response.body().getListing().get(i).getMaxcount());
                                    dayDtsRes.setNotcomplete(response.body().getListing().get(i).getNotcomplete());
                                    dayDtsRes.setNotetype(response.body().getListing().get(i).getNotetype());
                                    dayDtsRes.setPermission(response.body().getListing().get(i).getPermission());
                                    dayDtsRes.setPriority(response.body().getListing().get(i).getPriority());
                                    // A reminder date equal to the previous item's is blanked so
                                    // that only the first item of each date shows a header. For
                                    // example, dates A, A, B become "A", "", "B". lastDate carries
                                    // over between pages, so a date that continues from the last
                                    // page gets no second header.
                                    if (Objects.equals(lastDate, response.body().getListing().get(i).getReminderdate())){
                                        dayDtsRes.setReminderdate("");
                                    }else{
                                        lastDate=response.body().getListing().get(i).getReminderdate();
                                        dayDtsRes.setReminderdate(response.body().getListing().get(i).getReminderdate());
                                    }
                                    dayDtsRes.setRemindertime(response.body().getListing().get(i).getRemindertime());
                                    dayDtsRes.setSeen(response.body().getListing().get(i).getSeen());
                                    dayDtsRes.setSendermobile(response.body().getListing().get(i).getSendermobile());
                                    dayDtsRes.setGroupicon(response.body().getListing().get(i).getGroupicon());
                                    dayDtsRes.setSendernameara(response.body().getListing().get(i).getSendernameara());
                                    dayDtsRes.setSendernameeng(response.body().getListing().get(i).getSendernameeng());
                                    dayDtsRes.setStatusmethod(response.body().getListing().get(i).getStatusmethod());
                                    dayDtsRes.setTitle(response.body().getListing().get(i).getTitle());
                                    dayDtsRes.setAttachmentcount(response.body().getListing().get(i).getAttachmentcount());
                                    dayDtsRes.setTodocount(response.body().getListing().get(i).getTodocount());
                                    dayDtsRes.setTododate(response.body().getListing().get(i).getTododate());
                                    dayDtsRes.setTodostatus(response.body().getListing().get(i).getTodostatus());
                                    dayDtsRes.setTodotype(response.body().getListing().get(i).getTodotype());
                                    dayDtsRes.setTodoupdatestatus(response.body().getListing().get(i).getTodoupdatestatus());
                                    dayDtsRes.setUnreadtodocount(response.body().getListing().get(i).getUnreadtodocount());
                                    dayDtsRes.setUnseen(response.body().getListing().get(i).getUnseen());
                                    dayDtsRes.setUsedcount(response.body().getListing().get(i).getUsedcount());
                                    dayDtsRes.setViewed(response.body().getListing().get(i).getViewed());
                                    dayDtsRes.setCommentcount(response.body().getListing().get(i).getCommentcount());
                                    GroupTodoAct.this.dayDtsRes.add(dayDtsRes);
                                }
                                // One notify call per page, after all of its items are added.
                                // pageCount moves forward here, so the scroll listener asks for
                                // the following page next time.
                                calenderDayDtsAdpt.notifyDataSetChanged();
                                pageCount=pageCount+1;
                            }else{
                                // An empty page adds nothing and leaves pageCount unchanged.
                                // mPreviousTotal is not passed either, so the scroll listener
                                // stays locked.
                                GroupTodoAct.this.dayDtsRes.addAll(new ArrayList<>());
                                calenderDayDtsAdpt.notifyDataSetChanged();
                            }
                        }
                    }
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<TodoListRes> call, Throwable t) {
                    Log.e(TAG,"Throwable----->"+t.getMessage());
                    onCloseDlg();
                }
            });
        }catch (NumberFormatException| NullPointerException exception){
            onCloseDlg();
        }catch (Exception ex){
            onCloseDlg();
        }
    }

    /**
     * Ends the loading state started by doViewCal. The list is shown, the shimmer is stopped and
     * hidden, and the dialog is dismissed only if it is still showing, so calling this twice does
     * no harm.
     */
    private void onCloseDlg() {
        rv_group.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_group.stopShimmer();
            sfl_group.setVisibility(View.GONE);
        }else{
            sfl_group.setVisibility(View.GONE);
        }
        if (smrtDlg!=null && smrtDlg.isShowing()){
            smrtDlg.dismiss();
        }
    }

    /**
     * Builds the filter bottom sheet from scratch on each open, reassigning the tv_ filter fields.
     * The buttons write their choice straight to the store as they are tapped. The list reloads
     * only on Done or Clear, and dismissing the sheet otherwise leaves the stored choices in place
     * for the next reload.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    private void onDlgFilter(String selectLang) {
        BottomSheetDialog dialog =new BottomSheetDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.dlg_filter,null);

        tv_clear=view.findViewById(R.id.tv_clear);
        tv_filter=view.findViewById(R.id.tv_filter);
        tv_done=view.findViewById(R.id.tv_done);
        tv_pattern=view.findViewById(R.id.tv_pattern);
        tv_monthly=view.findViewById(R.id.tv_monthly);
        tv_seven_today=view.findViewById(R.id.tv_seven_today);
        tv_today=view.findViewById(R.id.tv_today);
        tv_priority=view.findViewById(R.id.tv_priority);
        tv_imp_u=view.findViewById(R.id.tv_imp_u);
        tv_imp_n_u=view.findViewById(R.id.tv_imp_n_u);
        tv_n_imp_u=view.findViewById(R.id.tv_n_imp_u);
        tv_n_ipm_n_u=view.findViewById(R.id.tv_n_ipm_n_u);
        tv_status=view.findViewById(R.id.tv_status);
        tv_comp=view.findViewById(R.id.tv_comp);
        tv_not_comp=view.findViewById(R.id.tv_not_comp);
        tv_waiting=view.findViewById(R.id.tv_waiting);
        tv_date_by=view.findViewById(R.id.tv_date_by);
        tv_create_date=view.findViewById(R.id.tv_create_date);
        tv_target_date=view.findViewById(R.id.tv_target_date);

        ImageIcon.imageLogo1.apply(mActivity,tv_imp_u);
        ImageIcon.imageLogo1.apply(mActivity,tv_imp_n_u);
        ImageIcon.imageLogo1.apply(mActivity,tv_n_imp_u);
        ImageIcon.imageLogo1.apply(mActivity,tv_n_ipm_n_u);

        // Base labels for the chosen language. The "Waiting" label is the same in both languages
        // here, and the switch below may replace it.
        if (selectLang.equals("AR")){

            tv_clear.setText("مسح");
            tv_filter.setText("تصفية");
            tv_done.setText("انتهى");
            tv_pattern.setText("نمط");
            tv_monthly.setText("شهري");
            tv_seven_today.setText("٧ ايام");
            tv_today.setText("اليوم");
            tv_priority.setText("اولوية");

            tv_status.setText("الحالة");
            tv_comp.setText("أنجزت / قبول");
            tv_not_comp.setText("لم تنجز / رفض");
            tv_waiting.setText("Waiting");

            tv_date_by.setText("تاريخ");
            tv_create_date.setText("تاريخ الإنشاء");
            tv_target_date.setText("تاريخ الانجاز");
        }else{
            tv_clear.setText("Clear");
            tv_filter.setText("Filter");
            tv_done.setText("Done");
            tv_pattern.setText("Pattern");
            tv_monthly.setText("Monthly");
            tv_seven_today.setText("7 Days");
            tv_today.setText("Today");
            tv_priority.setText("Priority");

            tv_status.setText("Status");
            tv_comp.setText("Completed / Accepted");
            tv_not_comp.setText("Not Completed / Rejected");
            tv_waiting.setText("Waiting");

        }
        // The "select_todo" store value relabels the status buttons. For "OTHERTODO" and "OVERDUE"
        // the waiting button is hidden. Any other value keeps the base labels. A null value would
        // make the switch throw, because a switch on a null String throws NullPointerException.
        if (selectLang.equals("AR")){
            switch (SharedPre.getDef(mActivity,"select_todo")) {
                case "MYTODO":
                    tv_comp.setText("متأخر ");
                    tv_not_comp.setText("مقبولة");
                    tv_waiting.setText("لم تنجز");
                    break;
                case "OTHERTODO":
                    tv_status.setText("ارسال || وارده");
                    tv_waiting.setVisibility(View.GONE);
                    tv_comp.setText("ارسال");
                    tv_not_comp.setText("مهام واردة");
                    break;
                case "OVERDUE":
                    tv_status.setText("مهامي || وارده");
                    tv_waiting.setVisibility(View.GONE);
                    tv_comp.setText("مهامي");
                    tv_not_comp.setText("مهام واردة");
                    break;
            }
        }else {
            switch (SharedPre.getDef(mActivity,"select_todo")) {
                case "MYTODO":
                    tv_comp.setText("Pending");
                    tv_not_comp.setText("Completed");
                    tv_waiting.setText("Not Completed");
                    break;
                case "OTHERTODO":
                    tv_status.setText("Send || Receive");
                    tv_waiting.setVisibility(View.GONE);
                    tv_comp.setText("Send");
                    tv_not_comp.setText("Received Todo");
                    break;
                case "OVERDUE":
                    tv_status.setText("My Todo || Receive");
                    tv_waiting.setVisibility(View.GONE);
                    tv_comp.setText("My Todo");
                    tv_not_comp.setText("Received Todo");
                    break;
            }
        }

        // Restores the highlight for the priority kept from an earlier open: the filled drawable
        // on the chosen button and the outline on the others. An empty or unknown value leaves all
        // four outlined.
        switch (selectPriority) {
            case "IMPORTANTURGENT":
                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                break;
            case "IMPORTANTNOTURGENT":
                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                break;
            case "NOTIMPORTANTURGENT":
                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                break;
            case "NOTIMPORTANTNOTURGENT":
                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                break;
            default:
                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                break;
        }

        // Same restore for status. "C", "NC" and "W" each fill one of the three buttons, and
        // anything else leaves all three outlined.
        switch (selectStatus) {
            case "C":
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                break;
            case "NC":
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                break;
            case "W":
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                break;
            default:
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                break;
        }
        // Resets priority and status in both the store and memory, selects the seven-day pattern,
        // switches date-by to "CD", stores the current date and day from CurrentDate, and reloads
        // from page 1. The sheet is dismissed before the reload starts.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onClick(View view) {
                selectOptView=2;
                SharedPre.setDef(mActivity,"filter_pattern","2");
                SharedPre.setDef(mActivity,"filter_priority","");
                SharedPre.setDef(mActivity,"filter_status","");
                SharedPre.setDef(mActivity,"filter_status","");
                selectPriority="";
                selectStatus="";
                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_seven_today.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_today.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                SharedPre.setDef(mActivity,"view_todo_date", CurrentDate.getDateView());
                dialog.dismiss();
                SharedPre.setDef(mActivity,"select_date_by","CD");
                SharedPre.setDef(mActivity,"select_todo_date",wellelia.CurrentDate.getDateView());
                SharedPre.setDef(mActivity,"select_todo_day", wellelia.CurrentDate.getDayView());
                mPreviousTotal=0;
                pageCount=1;
                doViewCal(1);
            }
        });
        // Applies whatever the buttons have stored so far. The paging counters are reset first so
        // the scroll listener starts again with the new page 1.
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mPreviousTotal=0;
                pageCount=1;
                doViewCal(1);
            }
        });
        // Sets the date type read by doViewCal: "CD" here, "TD" in the next handler. Neither
        // button is highlighted when the sheet opens, so their look only reflects taps made in the
        // current sheet.
        tv_create_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPre.setDef(mActivity,"select_date_by","CD");
                tv_create_date.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_target_date.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_create_date.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                tv_target_date.setTextColor(mActivity.getResources().getColor(R.color.black_color));
            }
        });
        tv_target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPre.setDef(mActivity,"select_date_by","TD");
                tv_create_date.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_target_date.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_target_date.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                tv_create_date.setTextColor(mActivity.getResources().getColor(R.color.black_color));
            }
        });
        // The pattern buttons record their choice in selectOptView and the "filter_pattern" store
        // key, and move the filled background to the tapped button.
        tv_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOptView=3;
                SharedPre.setDef(mActivity,"filter_pattern","3");
                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_seven_today.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_today.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });
        tv_seven_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOptView=2;
                SharedPre.setDef(mActivity,"filter_pattern","2");
                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_seven_today.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_today.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOptView=1;
                SharedPre.setDef(mActivity,"filter_pattern","1");
                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_seven_today.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_today.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
            }
        });
        // Each priority button stores its code in "filter_priority", which doViewCal sends as
        // "priority". It also keeps the code in selectPriority so the highlight comes back on the
        // next open.
        tv_imp_u.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPre.setDef(mActivity,"filter_priority","IMPORTANTURGENT");
                selectPriority="IMPORTANTURGENT";
                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });
        tv_imp_n_u.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPre.setDef(mActivity,"filter_priority","IMPORTANTNOTURGENT");
                selectPriority="IMPORTANTNOTURGENT";
                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });
        tv_n_imp_u.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPre.setDef(mActivity,"filter_priority","NOTIMPORTANTURGENT");
                selectPriority="NOTIMPORTANTURGENT";
                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });
        tv_n_ipm_n_u.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPre.setDef(mActivity,"filter_priority","NOTIMPORTANTNOTURGENT");
                selectPriority="NOTIMPORTANTNOTURGENT";
                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
            }
        });
        tv_comp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPre.setDef(mActivity,"filter_status","C");
                selectStatus="C";
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });
        tv_not_comp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPre.setDef(mActivity,"filter_status","NC");
                selectStatus="NC";
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });
        tv_waiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPre.setDef(mActivity,"filter_status","NC");
                selectStatus="W";
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
            }
        });


        // Makes the sheet fill the screen. The window's current attributes are copied, width and
        // height are set to the display size in pixels, and the result is written back. The window
        // background is made transparent so that only the rounded card background shows.
        view.findViewById(R.id.cv_bg).setBackground(getResources().getDrawable(R.drawable.bg_cv_dlg));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point point=new Point();
        display.getSize(point);
        layoutParams.width=point.x;
        layoutParams.height=point.y;
        window.setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle("");
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
    }

    /**
     * Builds the comment sheet for one to-do item. It assigns the fields that onResume,
     * onActivityResult and doCmd use later, so those paths only work once this has run. Sending
     * goes through the inherited OnContactGroup, which receives the item id, the audio path, the
     * text and this dialog.
     */
    private void onDlgCmd(String selectLang,String todoId) {
        dialogCmd =new BottomSheetDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.dlg_cmd,null);
        // Each new sheet starts with no attachment, so a clip recorded for an earlier item is not
        // reused.
        audioPath="";

        et_cmd=view.findViewById(R.id.et_cmd);
        ll_doc=view.findViewById(R.id.ll_doc);
        cv_doc=view.findViewById(R.id.cv_doc);
        iv_doc=view.findViewById(R.id.iv_doc);
        iv_doc_opt=view.findViewById(R.id.iv_doc_opt);
        iv_close_ano=view.findViewById(R.id.iv_close_ano);
        iv_close=view.findViewById(R.id.iv_close);
        tv_file_name=view.findViewById(R.id.tv_file_name);
        tv_file_size=view.findViewById(R.id.tv_file_size);
        lb_submit=view.findViewById(R.id.lb_submit);
        tv_add_attach=view.findViewById(R.id.tv_add_attach);
        tv_filter=view.findViewById(R.id.tv_filter);

        if (selectLang.equals("AR")){
            tv_filter.setText("إضافة ملاحظات");
            et_cmd.setHint("كتابة ملاحظات");
            tv_add_attach.setText("تسجيل ملاحظة صوتيه");
            lb_submit.setText("إرسال");
        }else{
            tv_add_attach.setText("Attach your audio comment");
            lb_submit.setText("Send");
        }
        iv_close_ano.setColorFilter(ContextCompat.getColor(mActivity,R.color.black_color),
                PorterDuff.Mode.SRC_IN);
        iv_close.setColorFilter(ContextCompat.getColor(mActivity, R.color.black_color),
                PorterDuff.Mode.SRC_IN);
        // The attachment card stays hidden until onResume finds a recorded file. The play and
        // audio icons are loaded with Glide.
        cv_doc.setVisibility(View.GONE);
        iv_doc_opt.setVisibility(View.VISIBLE);
        Glide.with(mActivity).load(R.drawable.ic_audio).into(iv_doc);
        Glide.with(mActivity).load(R.drawable.ic_play).into(iv_doc_opt);
            // Clearing viewOpt here means a later onResume does the full reload instead of looking
            // for a recording.
            iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewOpt=0;
                dialogCmd.dismiss();
            }
        });
        // Plays whatever audioPath holds when tapped, through AudioPlay with mode 2.
        iv_doc_opt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AudioPlay(mActivity,audioPath,2);
            }
        });
        iv_close_ano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPath="";
                cv_doc.setVisibility(View.GONE);
            }
        });
        // Setting viewOpt to 1 before starting the recorder is what makes onResume treat the
        // return as an attachment update rather than a list reload.
        view.findViewById(R.id.ll_attach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OnKeyboardHide(mActivity,v);
                viewOpt=1;
                startActivity(new Intent(mActivity,MainActivity.class));
            }
        });
        // Returns false, so the keyboard is hidden without consuming the touch and child views
        // still get their clicks.
        view.findViewById(R.id.cv_bg).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new OnKeyboardHide(mActivity,et_cmd);
                return false;
            }
        });

        // Blank text is refused with a toast and nothing is sent. An audio clip alone is not
        // enough. viewOpt is cleared before sending so the next resume reloads the list.
        lb_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OnKeyboardHide(mActivity,et_cmd);
                if (!et_cmd.getText().toString().equals("") && !et_cmd.getText().toString().isEmpty()){
                    viewOpt=0;
                    OnContactGroup(mActivity,lb_submit,todoId,audioPath, et_cmd.getText().toString(),
                            dialogCmd);
                }else{
                    Toast.makeText(mActivity, "Enter Your Comments", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view.findViewById(R.id.cv_bg).setBackground(getResources().getDrawable(R.drawable.bg_cv_dlg));
        dialogCmd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogCmd.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point point=new Point();
        display.getSize(point);
        layoutParams.width=point.x;
        layoutParams.height=point.y;
        window.setAttributes(layoutParams);
        // Not cancelable by back press or outside tap. It closes only through iv_close or code
        // that dismisses dialogCmd.
        dialogCmd.setCancelable(false);
        dialogCmd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCmd.setContentView(view);
        dialogCmd.setTitle("");
        dialogCmd.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialogCmd.show();

    }

    /**
     * Hides the soft keyboard when a release or drag lands outside the focused EditText. WebKit
     * views are left out. The event is always passed on to super, so normal touch handling
     * continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP ||
                ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText &&
                !view.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the screen-space touch into the EditText's parent coordinates so it can be
            // compared with getLeft and getRight. Example: a field with left 40 and right 240,
            // drawn at screen x 40. A touch at raw x 300 gives 300 + 40 − 40 = 300, which is above
            // 240, so the keyboard is hidden.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() ||
                    y > view.getBottom()) {
                ((InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        (getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Binds the shared dayDtsRes list to rows. Each row holds two card layouts, and the item's
     * to-do type chooses which one is shown. It reads selectLang, mActivity and other outer fields
     * directly, and row taps write the chosen item into the store before opening the next screen.
     */
    private class CalenderDayDtsAdpt extends RecyclerView.Adapter<CalenderDayDtsAdpt.MyViewHolder> {
        List<DayDtsRes> listing;
        CalenderDayDtsAdpt(List<DayDtsRes> listing){
            this.listing=listing;
        }
        @NonNull
        @Override
        public CalenderDayDtsAdpt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cal_view,parent,false);
            return new CalenderDayDtsAdpt.MyViewHolder(view);
        }

        /**
         * The optional date header comes first, because it applies to both card types. It is shown
         * only when doViewCal left the reminder date non-empty for this item.
         */
        @Override
        public void onBindViewHolder(@NonNull CalenderDayDtsAdpt.MyViewHolder holder, int position) {
            if (listing.get(position).getReminderdate() != null && !listing.get(position).getReminderdate().equals("")){
                holder.tv_date_top.setVisibility(View.VISIBLE);
                holder.tv_date_top.setText(listing.get(position).getReminderdate());
            }else{
                holder.tv_date_top.setVisibility(View.GONE);
            }

            switch (listing.get(position).getTodotype()) {
                case "RTD":
                    holder.cv_my_todo.setVisibility(View.VISIBLE);
                    holder.cv_other_todo.setVisibility(View.GONE);
                    if (listing.get(position).getRemindertime() != null && !listing.get(position).getRemindertime().equals("")) {
                        holder.tv_time.setText(HrsFormat.timeFrtChnge(listing.get(position).getRemindertime()));
                    } else {
                        holder.tv_time.setText("");
                    }

                    // A non-empty color value causes the strip to be tinted with the fixed color
                    // shown here. If the strip has no background, the call throws, and the empty
                    // catch leaves the row as it is.
                    if (listing.get(position).getColor() != null && !listing.get(position).getColor().equals("") && !listing.get(position).getColor().isEmpty()) {
                        try {
                            holder.ll_select_color.getBackground().setColorFilter(Color.parseColor("#1B4297"), PorterDuff.Mode.SRC_IN);
                        } catch (Exception ex) {

                        }
                    }
                    // Maps the four priority codes to text colors. An empty or null priority uses
                    // the same red as IMPORTANTURGENT. An unknown code leaves the color unchanged.
                    if (listing.get(position).getPriority() != null && !listing.get(position).getPriority().equals("") && !listing.get(position).getPriority().isEmpty()) {
                        switch (listing.get(position).getPriority()) {
                            case "IMPORTANTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red_));
                                break;
                            case "NOTIMPORTANTNOTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.blue_color_));
                                break;
                            case "IMPORTANTNOTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.select_card_));
                                break;
                            case "NOTIMPORTANTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.light_orange_));
                                break;
                        }
                    } else {
                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red_));
                    }
                    if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
                        holder.tv_title.setText(listing.get(position).getTitle());
                    } else {
                        holder.tv_title.setText("");
                    }
                    if (listing.get(position).getDescription() != null && !listing.get(position).getDescription().equals("")) {
                        holder.tv_desc.setText(Html.fromHtml(listing.get(position).getDescription()));
                    } else {
                        holder.tv_desc.setText("");
                    }

                    // Both comment counters get the same text, such as "Comments (3)". A null or
                    // empty count shows 0, so the label never shows a blank.
                    if (selectLang.equals("AR")) {
                        if (listing.get(position).getCommentcount()!=null &&
                                !listing.get(position).getCommentcount().equals("")) {
                            holder.tv_commands_count.setText("ملاحظات (" +
                                    listing.get(position).getCommentcount() + ")");
                            holder.tv_my_commands_count.setText("ملاحظات (" +
                                    listing.get(position).getCommentcount() + ")");
                        } else {
                            holder.tv_commands_count.setText("ملاحظات (" +0 + ")");
                            holder.tv_my_commands_count.setText("ملاحظات (" +0 + ")");
                        }
                    } else {
                        if (listing.get(position).getCommentcount()!=null &&
                                !listing.get(position).getCommentcount().equals("")) {
                            holder.tv_commands_count.setText("Comments (" + listing.get(position).getCommentcount() + ")");
                            holder.tv_my_commands_count.setText("Comments (" + listing.get(position).getCommentcount() + ")");
                        } else {
                            holder.tv_commands_count.setText("Comments (" + 0 + ")");
                            holder.tv_my_commands_count.setText("Comments (" + 0 + ")");
                        }
                    }
                    // The completed banner appears only for status "C". It is hidden otherwise,
                    // because a reused holder could still carry the banner from an earlier bind.
                    if (listing.get(position).getTodostatus()!=null && listing.get(position).getTodostatus().equals("C")){
                        holder.tv_todo_status.setText("COMPLETED");
                        holder.ll_status.setVisibility(View.VISIBLE);
                    }else{
                        holder.ll_status.setVisibility(View.GONE);
                    }

                    break;
                case "STD":
                    holder.cv_my_todo.setVisibility(View.GONE);
                    holder.cv_other_todo.setVisibility(View.VISIBLE);
                    if (listing.get(position).getRemindertime() != null && !listing.get(position).getRemindertime().equals("")) {
                        holder.tv_other_time.setText(HrsFormat.timeFrtChnge(listing.get(position).getRemindertime()));
                    } else {
                        holder.tv_other_time.setText("");
                    }

                    try {
                        holder.ll_other_time.getBackground().setColorFilter(Color.parseColor("#1B4297"), PorterDuff.Mode.SRC_IN);
                    } catch (Exception ex) {
                    }
                    if (listing.get(position).getPriority() != null && !listing.get(position).getPriority().equals("") && !listing.get(position).getPriority().isEmpty()) {
                        switch (listing.get(position).getPriority()) {
                            case "IMPORTANTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red_));
                                break;
                            case "NOTIMPORTANTNOTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.blue_color_));
                                break;
                            case "IMPORTANTNOTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.select_card_));
                                break;
                            case "NOTIMPORTANTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.light_orange_));
                                break;
                        }
                    } else {
                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red_));
                    }

                    if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
                        holder.tv_other_sender.setText(Html.fromHtml(listing.get(position).getTitle()));
                    } else {
                        holder.tv_other_sender.setText("");
                    }
                    if (listing.get(position).getDescription() != null && !listing.get(position).getDescription().equals("")) {
                        holder.tv_other_title.setText(Html.fromHtml(listing.get(position).getDescription()));
                    } else {
                        holder.tv_other_title.setText("");
                    }

                    // Each counter falls back to "0" when its value is null or empty. The values
                    // are shown as given and are not parsed.
                    if (listing.get(position).getAll() != null && !listing.get(position).getAll().equals("")) {
                        holder.tv_todo_all_count.setText(listing.get(position).getAll());
                    } else {
                        holder.tv_todo_all_count.setText("0");
                    }
                    if (listing.get(position).getSeen() != null && !listing.get(position).getSeen().equals("")) {
                        holder.tv_todo_view_count.setText(listing.get(position).getSeen());
                    } else {
                        holder.tv_todo_view_count.setText("0");
                    }
                    if (listing.get(position).getUnseen() != null && !listing.get(position).getUnseen().equals("")) {
                        holder.tv_todo_not_view_count.setText(listing.get(position).getUnseen());
                    } else {
                        holder.tv_todo_not_view_count.setText("0");
                    }
                    if (listing.get(position).getComplete() != null && !listing.get(position).getComplete().equals("")) {
                        holder.tv_todo_like_count.setText(listing.get(position).getComplete());
                    } else {
                        holder.tv_todo_like_count.setText("0");
                    }
                    if (listing.get(position).getNotcomplete() != null && !listing.get(position).getNotcomplete().equals("")) {
                        holder.tv_todo_des_like_count.setText(listing.get(position).getNotcomplete());
                    } else {
                        holder.tv_todo_des_like_count.setText("0");
                    }
                    // The unviewed marker is shown when the flag is present and not "Y". A null
                    // flag hides it.
                    if (listing.get(position).getViewed() != null && !listing.get(position).getViewed().equals("Y")) {
                        holder.tv_viewed.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_viewed.setVisibility(View.GONE);
                    }
                    if (selectLang.equals("AR")) {
                        if (listing.get(position).getCommentcount()!=null &&
                                !listing.get(position).getCommentcount().equals("")) {
                            holder.tv_commands_count.setText("ملاحظات (" +
                                    listing.get(position).getCommentcount() + ")");
                            holder.tv_my_commands_count.setText("ملاحظات (" +
                                    listing.get(position).getCommentcount() + ")");
                        } else {
                            holder.tv_commands_count.setText("ملاحظات (" +0 + ")");
                            holder.tv_my_commands_count.setText("ملاحظات (" +0 + ")");
                        }
                    } else {
                        if (listing.get(position).getCommentcount()!=null &&
                                !listing.get(position).getCommentcount().equals("")) {
                            holder.tv_commands_count.setText("Comments (" + listing.get(position).getCommentcount() + ")");
                            holder.tv_my_commands_count.setText("Comments (" + listing.get(position).getCommentcount() + ")");
                        } else {
                            holder.tv_commands_count.setText("Comments (" + 0 + ")");
                            holder.tv_my_commands_count.setText("Comments (" + 0 + ")");
                        }
                    }

                    break;
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        /**
         * Returning the position as the view type gives every position its own type. RecyclerView
         * then creates a holder per position and reuses a holder only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Finds every row view once and attaches one click handler for all taps. Several fields,
         * such as the group and overdue views, are found here but not filled by the bind code.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            LinearLayout ll_select_color, ll_select_date, ll_todo_all, ll_todo_view, ll_todo_not_view,
            ll_todo_like,ll_todo_dis_like,ll_other_time,ll_commands_count,ll_my_commands_count,ll_status;
            TextView tv_title, tv_desc, tv_time, tv_priority_type, tv_date_top,tv_other_time,
                    tv_other_sender, tv_other_title,tv_commands_count,tv_my_commands_count,tv_my_create_command,
                    tv_create_command,tv_todo_status,tv_viewed;
            TextView tv_todo_all_count,tv_todo_view_count,tv_todo_not_view_count,
                    tv_todo_like_count,tv_todo_des_like_count;
            CircleImageView civ_group_img;
            TextView tv_group_name, tv_group_title, tv_group_count;
            CardView cv_my_todo, cv_other_todo,cv_group_todo;
            TextView tv_overdue_name,tv_overdue_time,tv_overdue_from;
            CardView cv_overdue_todo;
            ImageView iv_status;
            MyViewHolder(View view) {
                super(view);
                ll_select_color = view.findViewById(R.id.ll_select_color);
                ll_select_date = view.findViewById(R.id.ll_select_date);
                cv_my_todo = view.findViewById(R.id.cv_my_todo);
                cv_other_todo = view.findViewById(R.id.cv_other_todo);
                ll_todo_all = view.findViewById(R.id.ll_todo_all);
                ll_todo_view = view.findViewById(R.id.ll_todo_view);
                ll_todo_not_view = view.findViewById(R.id.ll_todo_not_view);
                ll_todo_like = view.findViewById(R.id.ll_todo_like);
                ll_todo_dis_like = view.findViewById(R.id.ll_todo_dis_like);
                ll_other_time = view.findViewById(R.id.ll_other_time);
                ll_commands_count = view.findViewById(R.id.ll_commands_count);
                tv_commands_count = view.findViewById(R.id.tv_commands_count);
                ll_my_commands_count = view.findViewById(R.id.ll_my_commands_count);
                tv_my_commands_count = view.findViewById(R.id.tv_my_commands_count);
                tv_my_create_command = view.findViewById(R.id.tv_my_create_command);
                tv_create_command = view.findViewById(R.id.tv_create_command);
                ll_status = view.findViewById(R.id.ll_status);
                iv_status = view.findViewById(R.id.iv_status);
                tv_todo_status = view.findViewById(R.id.tv_todo_status);
                tv_viewed = view.findViewById(R.id.tv_viewed);
                tv_title = view.findViewById(R.id.tv_title);
                tv_desc = view.findViewById(R.id.tv_desc);
                tv_time = view.findViewById(R.id.tv_time);
                tv_priority_type = view.findViewById(R.id.tv_priority_type);
                tv_date_top = view.findViewById(R.id.tv_date_top);
                tv_other_time = view.findViewById(R.id.tv_other_time);
                tv_other_sender = view.findViewById(R.id.tv_other_sender);
                tv_other_title = view.findViewById(R.id.tv_other_title);
                tv_todo_all_count = view.findViewById(R.id.tv_todo_all_count);
                tv_todo_view_count = view.findViewById(R.id.tv_todo_view_count);
                tv_todo_not_view_count = view.findViewById(R.id.tv_todo_not_view_count);
                tv_todo_like_count = view.findViewById(R.id.tv_todo_like_count);
                tv_todo_des_like_count = view.findViewById(R.id.tv_todo_des_like_count);
                cv_group_todo = view.findViewById(R.id.cv_group_todo);
                civ_group_img = view.findViewById(R.id.civ_group_img);
                tv_group_name = view.findViewById(R.id.tv_group_name);
                tv_group_title = view.findViewById(R.id.tv_group_title);
                tv_group_count = view.findViewById(R.id.tv_group_count);
                cv_overdue_todo=view.findViewById(R.id.cv_overdue_todo);
                tv_overdue_name=view.findViewById(R.id.tv_overdue_name);
                tv_overdue_time=view.findViewById(R.id.tv_overdue_time);
                tv_overdue_from=view.findViewById(R.id.tv_overdue_from);
                // Defaults before any bind: both cards hidden and the status banner hidden.
                // onBindViewHolder reveals the card that matches the item's type.
                ll_select_color.setVisibility(View.VISIBLE);
                ll_commands_count.setVisibility(View.VISIBLE);
                ll_my_commands_count.setVisibility(View.VISIBLE);
                cv_my_todo.setVisibility(View.GONE);
                cv_other_todo.setVisibility(View.GONE);
                ll_select_date.setVisibility(View.GONE);
                cv_group_todo.setVisibility(View.GONE);
                ll_status.setVisibility(View.GONE);
                cv_my_todo.setOnClickListener(this);
                cv_other_todo.setOnClickListener(this);
                ll_todo_all.setOnClickListener(this);
                ll_todo_not_view.setOnClickListener(this);
                ll_todo_like.setOnClickListener(this);
                ll_todo_view.setOnClickListener(this);
                ll_todo_dis_like.setOnClickListener(this);
                tv_commands_count.setOnClickListener(this);
                tv_my_commands_count.setOnClickListener(this);
                tv_create_command.setOnClickListener(this);
                tv_my_create_command.setOnClickListener(this);
                if (selectLang.equals("AR")) {
                    tv_my_create_command.setText("إضافة ملاحظات");
                    tv_create_command.setText("إضافة ملاحظات");
                }else{
                    tv_my_create_command.setText("Add Comment");
                    tv_create_command.setText("Add Comment");
                }

                ImageIcon.imageLogo.apply(mActivity,tv_priority_type);
                ImageIcon.imageLogo.apply(mActivity,tv_viewed);

            }

            @Override
            public void onClick(View view) {
                int id=view.getId();
                // Opens comment details only for a count above zero. An empty count is skipped.
                // Integer.parseInt throws NumberFormatException on a non-numeric count, and nothing
                // here catches it.
                if (id==R.id.tv_commands_count || id==R.id.tv_my_commands_count) {
                    if (listing.get(getAdapterPosition()).getCommentcount()!=null &&
                            !listing.get(getAdapterPosition()).getCommentcount().equals("") &&
                            Integer.parseInt(listing.get(getAdapterPosition()).getCommentcount())>0){
                        SharedPre.setDef(mActivity,"select_todo_id",listing.get(getAdapterPosition()).getId());
                        SharedPre.setDef(mActivity,"select_todo_date",listing.get(getAdapterPosition()).getTododate());
                        SharedPre.setDef(mActivity,"select_todo_color",listing.get(getAdapterPosition()).getColor());
                        doTodoCmdDts(selectLang,tv_my_commands_count);
                    }
                } else if (id==R.id.cv_other_todo || id==R.id.cv_my_todo) {
                    SharedPre.setDef(mActivity,"select_todo_id",listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity,"select_todo_date",listing.get(getAdapterPosition()).getTododate());
                    SharedPre.setDef(mActivity,"select_todo_color",listing.get(getAdapterPosition()).getColor());
                    startActivity(new Intent(mActivity, TodoDts.class));
                } else if (id==R.id.ll_todo_dis_like) {
                    SharedPre.setDef(mActivity,"todo_id_view_count","DIS_LIKE");
                    SharedPre.setDef(mActivity,"select_todo_id",listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity,"select_todo_date",SharedPre.getDef(mActivity,"select_todo_date"));
                    startActivity(new Intent(mActivity, TodoInfo.class));
                } else if (id==R.id.ll_todo_like) {
                    SharedPre.setDef(mActivity,"todo_id_view_count","LIKE");
                    SharedPre.setDef(mActivity,"select_todo_id",listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity,"select_todo_date",SharedPre.getDef(mActivity,"select_todo_date"));
                    startActivity(new Intent(mActivity, TodoInfo.class));
                } else if (id==R.id.ll_todo_not_view) {
                    SharedPre.setDef(mActivity,"todo_id_view_count","NOT_VIEW");
                    SharedPre.setDef(mActivity,"select_todo_id",listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity,"select_todo_date",SharedPre.getDef(mActivity,"select_todo_date"));
                    startActivity(new Intent(mActivity, TodoInfo.class));
                } else if (id==R.id.ll_todo_view) {
                    SharedPre.setDef(mActivity,"todo_id_view_count","VIEW");
                    SharedPre.setDef(mActivity,"select_todo_id",listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity,"select_todo_date",SharedPre.getDef(mActivity,"select_todo_date"));
                    startActivity(new Intent(mActivity, TodoInfo.class));
                } else if (id==R.id.ll_todo_all) {
                    SharedPre.setDef(mActivity,"todo_id_view_count","TODO_ALL");
                    SharedPre.setDef(mActivity,"select_todo_id",listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity,"select_todo_date",SharedPre.getDef(mActivity,"select_todo_date"));
                    startActivity(new Intent(mActivity, TodoInfo.class));
                }else if (id==R.id.tv_my_create_command || id==R.id.tv_create_command){
                    todoIDCmd=listing.get(getAdapterPosition()).getId();
                    onDlgCmd(selectLang,listing.get(getAdapterPosition()).getId());
                    Log.e(TAG,"todoIDCmd--->"+todoIDCmd);
                }
            }
        }
    }

    /**
     * For RESULT_OK with request code 1216, refreshes the attachment name and size from audioPath.
     * The size falls back to "0 B" whenever getFileSize throws. tv_file_name must already exist
     * from onDlgCmd.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if (requestCode==1216){
                try {
                    tv_file_name.setText("Audio");
                }catch (NullPointerException | NumberFormatException exception){
                    tv_file_name.setText("Audio");
                }catch (Exception ex){
                    tv_file_name.setText("Audio");
                }
                try {
                    tv_file_size.setText(getFileSize(new File(audioPath)));
                }catch (NullPointerException | NumberFormatException exception){
                    tv_file_size.setText("0 B");
                }catch (Exception ex){
                    tv_file_size.setText("0 B");
                }
            }
        }
    }

    /**
     * Below API 23, permissions are granted at install, so this returns true. From API 23 it
     * returns true when any one of the three permissions is granted.
     */
    protected boolean checkPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests the three permissions in this order. onRequestPermissionsResult reads the grant
     * result by position in that same order.
     */
    protected void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_PERMISSION_CODE);
    }
    /**
     * Acts only on this screen's request code with all three results present. Index 2 is
     * WRITE_EXTERNAL_STORAGE in the requested order, and 0 is PackageManager.PERMISSION_GRANTED.
     * When that one is granted, the recorder screen opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == EXTERNAL_PERMISSION_CODE && grantResults.length == 3) {
            if (grantResults[2]==0){
                startActivity(new Intent(mActivity,MainActivity.class));
            }
        }
    }
    /**
     * Formats a file's byte length with the largest unit it strictly exceeds. Example: 1536 bytes
     * is above 1024, so it gives 1536 / 1024 = "1.5 KB". Exactly 1024 bytes is not above KiB and
     * prints "1024 B". A path that is not a regular file throws IllegalArgumentException, which
     * callers turn into "0 B".
     */
    @Override
    protected String getFileSize(@NonNull File file) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        final double length = file.length();
        // 2,621,440 bytes is above MiB, so it prints 2,621,440 / 1,048,576 = "2.5 MB".
        if (length > MiB) {
            return format.format(length / MiB) + " MB";
        }
        if (length > KiB) {
            return format.format(length / KiB) + " KB";
        }
        return format.format(length) + " B";
    }

    protected void doCmd() {
        lb_submit.startLoading();
        try{
            MultipartBody.Builder builder=new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("comment", et_cmd.getText().toString());
            builder.addFormDataPart("todoid",todoIDCmd);
            // Joins the ids with commas and no comma at the ends. For example, ids 4, 9 and 12
            // become "4,9,12". With no ids chosen, "groid" is sent empty.
            StringBuilder groupIds=new StringBuilder();
            if (selectGroupID!=null && selectGroupID.size()>0){
                for (int i = 0; i < selectGroupID.size(); i++) {
                    if (i==0){
                        groupIds.append(selectGroupID.get(i).toString());
                    }else{
                        groupIds.append(",");
                        groupIds.append(selectGroupID.get(i).toString());
                    }
                }
                builder.addFormDataPart("groid",groupIds.toString());
            }else{
                builder.addFormDataPart("groid","");
            }

            // With a recording, the file goes up under its own name. Without one, a "file" part is
            // still sent, with an empty name and empty body.
            if (!audioPath.toString().equals("")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    file_one = new File(audioPath.toString());
                }else{
                    file_one = new File(audioPath.toString());
                }
                builder.addFormDataPart("file", file_one.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file_one));
            }else{
                builder.addFormDataPart("file","",
                        RequestBody.create(MediaType.parse("multipart/form-data"), ""));
            }
            // Adds the JSON Accept header and the access key to the shared headerMap. The keys
            // stay there for later requests that reuse the map, such as doViewCal.
            headerMap.put("Accept","application/json");
            headerMap.put("Accesskey",SharedPre.getDef(mActivity,"acc_key"));
            ReturnApi.baseUrl(mActivity).doToDoCmd(headerMap,builder.build()).enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    if (response.code()==200){
                        // Only HTTP 200 with status "true" counts as success. On success the
                        // button shows it, any server message appears as a snackbar, the sheet
                        // closes, and the list reloads under the default date type "SD". Every
                        // other outcome marks the button as failed and keeps the sheet open so the
                        // user can resend.
                        if (response.body().getStatus()!=null && response.body().getStatus().equals("true")){
                            lb_submit.loadingSuccessful();
                            if (response.body().getMessage()!=null && !response.body().getMessage().equals("")){
                                new OnSnackBar(mActivity,lb_submit,response.body().getMessage());
                            }
                            dialogCmd.dismiss();
                            mPreviousTotal=0;
                            pageCount=1;
                            SharedPre.setDef(mActivity,"select_date_by","SD");
                            SharedPre.setDef(mActivity,"filter_priority","");
                            SharedPre.setDef(mActivity,"filter_status","");
                            if (selectLang.equals("AR")){
                                Toast.makeText(mActivity, "تم إرسال ملاحظاتك بنجاح",
                                        Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(mActivity, "Comment sent successfully",
                                        Toast.LENGTH_SHORT).show();
                            }
                            doViewCal(1);
                        }else{
                            lb_submit.loadingFailed();
                        }
                    }else{
                        lb_submit.loadingFailed();
                    }
                }
                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    Log.e(TAG,"Throwable---->"+t.toString());
                    lb_submit.loadingFailed();
                }
            });
        }catch (NumberFormatException | NullPointerException exception){
            // Errors thrown while building the request, such as a missing view or file, end in the
            // same failed button state as a failed upload.
            Log.e(TAG,"NullPointerException---->"+exception.toString());
            lb_submit.loadingFailed();
        }catch (Exception ex){
            Log.e(TAG,"Exception---->"+ex.toString());
            lb_submit.loadingFailed();
        }

    }
}
