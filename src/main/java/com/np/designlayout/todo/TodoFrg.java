/*
 * Drives a to-do screen with four tabs (MYTODO, OTHERTODO, OVERDUE, GROUP), a seven-column
 * calendar strip and an item list, all filled from one Retrofit call per refresh. The chosen tab,
 * the selected date and day, and the filter choices live as string keys in SharedPre. Click
 * handlers, the filter bottom sheet and both adapters talk to each other only by writing those
 * keys and then calling doViewCal. onResume runs doViewOpt, which sets the tab indicator and calls
 * doViewCal. doViewCal builds the request from the keys and cancels any call still running; its
 * callback installs CalenderAdpt on rv_cal and CalenderDayDtsAdpt on rv_msg and then calls
 * onCloseDlg to switch from the loading state to the loaded one.
 */
package com.np.designlayout.todo;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.todo.addEdit.TodoAddEditAct;
import com.np.designlayout.todo.summary.TodoSummaryListAct;

import de.hdodenhof.circleimageview.CircleImageView;

import wellelia.CurrentDate;
import wellelia.hrsFormat.HrsFormat;

import java.util.ArrayList;
import java.util.List;

import weltaTro.ReturnApi;
import weltaTro.res.todo.listDoto.DayCountRes;
import weltaTro.res.todo.listDoto.DayDtsRes;
import weltaTro.res.todo.listDoto.TodoListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for its own views, so every top-level tap is routed
 * through onClick by view id. The request maps passParaMap and headerMap are inherited from
 * HelpFrg and are filled anew on each load.
 */
public class TodoFrg extends HelpFrg
{
    /**
     * Set from getActivity() in onCreateView. Every SharedPre read and write, every adapter
     * inflation and every colour lookup goes through it, so it must be set before onResume
     * triggers the first load.
     */
    private Activity mActivity;
    private View mView;
    /**
     * Replaced by a new instance on each doViewCal call. It is shown only below API 23 as the
     * loading indicator, and onCloseDlg dismisses whichever instance the field holds when a
     * response or failure arrives.
     */
    private SmrtDlg smrtDlg;

    private String TAG = "TodoFrg";

    /**
     * rv_cal shows one cell per day from the response's dailycount in a seven-column grid. rv_msg
     * shows the response's listing in a vertical list.
     */
    private RecyclerView rv_cal;
    private RecyclerView rv_msg;

    private TextView tv_my_todo;
    private TextView tv_my_todo_count;
    private TextView tv_rec_todo;
    private TextView tv_rec_todo_count;
    private TextView tv_send_todo;
    private TextView tv_send_todo_count;
    private TextView tv_group_todo;
    private TextView tv_group_todo_count;
    private TextView tv_select_date;
    private TextView tv_select_date_type;
    private TextView tv_sun;
    private TextView tv_mon;
    private TextView tv_tue;
    private TextView tv_wed;
    private TextView tv_thr;
    private TextView tv_fri;
    private TextView tv_sat;

    private TextView tv_date_view;
    private TextView tv_pre;
    private TextView tv_month;
    private TextView tv_next;

    /**
     * Underline indicators under the four tab buttons. doViewOpt makes exactly one of them visible
     * for each of the four known select_todo values.
     */
    private View view_my_todo;
    private View view_rec_todo;
    private View view_send_todo;
    private View view_group_todo;

    /**
     * Holds "AR" only when the stored select_lang is exactly "AR"; null or any other value gives
     * "EN". It chooses the hard-coded labels in onCreateView, onDlgFilter and CalenderAdpt.
     */
    private String selectLang;

    private ImageView iv_no_todo;

    /**
     * Containers that doViewCal and onCloseDlg toggle between the loading state (day header shown,
     * grid and list hidden) and the loaded state (grid, filter row and list shown).
     */
    private LinearLayout ll_pre_next;
    private LinearLayout ll_date_opt;
    private ShimmerFrameLayout sfl_todo;
    private LinearLayout ll_view_days;
    private LinearLayout ll_date_filter;

    private ImageView iv_filter;
    private LinearLayout ll_view_datas;

    private ImageView iv_team_summary;

    /**
     * Views of the filter bottom sheet. They are reassigned each time onDlgFilter inflates a new
     * sheet, so the listeners always act on the sheet currently open.
     */
    private TextView tv_clear;
    private TextView tv_filter;
    private TextView tv_done;
    private TextView tv_pattern;
    private TextView tv_monthly;
    private TextView tv_seven_today;
    private TextView tv_today;
    private TextView tv_priority;
    private TextView tv_status;
    private TextView tv_comp;
    private TextView tv_not_comp;
    private TextView tv_waiting;
    private TextView tv_date_by;
    private TextView tv_create_date;
    private TextView tv_target_date;
    private TextView tv_imp_u;
    private TextView tv_imp_n_u;
    private TextView tv_n_imp_u;
    private TextView tv_n_ipm_n_u;

    /**
     * Set to 1, 2 or 3 by the Today, 7 Days and Monthly buttons, always together with the same
     * digit written to filter_pattern.
     */
    private int selectOptView = 0;
    /**
     * Kept in the fragment rather than SharedPre so the filter sheet can restore its highlights
     * when reopened. An empty string means no button is highlighted. These values are button
     * markers, not the codes sent to the server.
     */
    private String selectPriority = "";
    private String selectStatus = "";

    private ImageView iv_create_todo;

    /**
     * The latest list request. doViewCal cancels it before starting a new one, and onFailure
     * returns early for cancelled calls so a dropped request never touches the views.
     */
    private Call<TodoListRes> todoListResCall;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates the layout, resolves the language, binds views, seeds SharedPre keys and sets
        // the initial visibility. No request is made here; the first load comes from onResume
        // through doViewOpt.
        mView = inflater.inflate(R.layout.frg_todo, container, false);

        mActivity = getActivity();

        // The null check must come first because equals on a null value would throw. getDef is
        // called twice, once for the test and once for the comparison.
        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR"))
        {
            selectLang = "AR";
        }
        else
        {
            selectLang = "EN";
        }

        rv_cal = mView.findViewById(R.id.rv_cal);
        rv_msg = mView.findViewById(R.id.rv_msg);

        tv_my_todo = mView.findViewById(R.id.tv_my_todo);
        tv_rec_todo = mView.findViewById(R.id.tv_rec_todo);
        tv_send_todo = mView.findViewById(R.id.tv_send_todo);
        tv_group_todo = mView.findViewById(R.id.tv_group_todo);
        tv_select_date = mView.findViewById(R.id.tv_select_date);
        tv_select_date_type = mView.findViewById(R.id.tv_select_date_type);

        tv_sun = mView.findViewById(R.id.tv_sun);
        tv_mon = mView.findViewById(R.id.tv_mon);
        tv_tue = mView.findViewById(R.id.tv_tue);
        tv_wed = mView.findViewById(R.id.tv_wed);
        tv_thr = mView.findViewById(R.id.tv_thr);
        tv_fri = mView.findViewById(R.id.tv_fri);
        tv_sat = mView.findViewById(R.id.tv_sat);

        tv_pre = mView.findViewById(R.id.tv_pre);
        tv_month = mView.findViewById(R.id.tv_month);
        tv_next = mView.findViewById(R.id.tv_next);

        tv_my_todo_count = mView.findViewById(R.id.tv_my_todo_count);
        tv_rec_todo_count = mView.findViewById(R.id.tv_rec_todo_count);
        tv_send_todo_count = mView.findViewById(R.id.tv_send_todo_count);
        tv_group_todo_count = mView.findViewById(R.id.tv_group_todo_count);

        view_my_todo = mView.findViewById(R.id.view_my_todo);
        view_rec_todo = mView.findViewById(R.id.view_rec_todo);
        view_send_todo = mView.findViewById(R.id.view_send_todo);
        view_group_todo = mView.findViewById(R.id.view_group_todo);

        ll_pre_next = mView.findViewById(R.id.ll_pre_next);
        ll_date_opt = mView.findViewById(R.id.ll_date_opt);
        sfl_todo = mView.findViewById(R.id.sfl_todo);
        ll_view_days = mView.findViewById(R.id.ll_view_days);
        ll_date_filter = mView.findViewById(R.id.ll_date_filter);
        tv_date_view = mView.findViewById(R.id.tv_date_view);
        iv_no_todo = mView.findViewById(R.id.iv_no_todo);
        iv_create_todo = mView.findViewById(R.id.iv_create_todo);
        iv_filter = mView.findViewById(R.id.iv_filter);
        ll_view_datas = mView.findViewById(R.id.ll_view_datas);
        iv_team_summary = mView.findViewById(R.id.iv_team_summary);

        // All six targets are handled in onClick by comparing the view id. ll_hole only hides the
        // keyboard.
        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        mView.findViewById(R.id.ll_my_todo).setOnClickListener(this);
        mView.findViewById(R.id.ll_rec_todo).setOnClickListener(this);
        mView.findViewById(R.id.ll_send_todo).setOnClickListener(this);
        mView.findViewById(R.id.ll_group_todo).setOnClickListener(this);
        mView.findViewById(R.id.iv_create_todo).setOnClickListener(this);

        tv_pre.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        iv_filter.setOnClickListener(this);

        iv_team_summary.setOnClickListener(this);

        // Defaults to the MYTODO indicator with the other three hidden. doViewOpt in onResume then
        // shows the indicator that matches the stored tab.
        view_my_todo.setVisibility(View.VISIBLE);

        // The team summary button stays hidden until a successful response carries teampermission
        // "Y".
        iv_team_summary.setVisibility(View.GONE);
        view_rec_todo.setVisibility(View.GONE);
        view_send_todo.setVisibility(View.GONE);
        view_group_todo.setVisibility(View.GONE);

        tv_my_todo_count.setVisibility(View.GONE);
        tv_rec_todo_count.setVisibility(View.GONE);
        tv_send_todo_count.setVisibility(View.GONE);
        tv_group_todo_count.setVisibility(View.GONE);

        // Gives seven columns so the day cells from dailycount fill one row per seven entries.
        // onResume sets both layout managers again before it reloads.
        rv_cal.setLayoutManager(new GridLayoutManager(mActivity, 7));
        rv_msg.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        // The fixed date and day seeds are overwritten a few lines below with today's values, so
        // each new view starts on the current date. The date_by seed "CD" makes the header read
        // "Created Date", and the emptied filters make the first request unfiltered.
        SharedPre.setDef(mActivity, "select_todo_date", "09-11-2020");
        SharedPre.setDef(mActivity, "select_todo_day", "09");
        SharedPre.setDef(mActivity, "select_date_by", "CD");

        SharedPre.setDef(mActivity, "filter_status", "");
        SharedPre.setDef(mActivity, "filter_priority", "");

        // The create button and the list load need a tab, so the first open starts on MYTODO.
        if (SharedPre.getDef(mActivity, "select_todo") == null)
        {
            SharedPre.setDef(mActivity, "select_todo", "MYTODO");
        }

        // CalenderAdpt highlights the cell whose HrsFormat.dateFrtChng of its date equals
        // select_todo_day. The value written here from CurrentDate.getDayView therefore has to
        // match that form for today's cell to be highlighted.
        SharedPre.setDef(mActivity, "select_todo_date", CurrentDate.getDateView());
        SharedPre.setDef(mActivity, "select_todo_day", CurrentDate.getDayView());

        // Only the Arabic labels are set in code. With "EN" the tab and navigation texts keep
        // whatever the layout defines.
        if (selectLang.equals("AR"))
        {
            tv_pre.setText("السابق");
            tv_next.setText("التالي");

            tv_my_todo.setText("مهامي");
            tv_rec_todo.setText("مهام اخرى");
            tv_group_todo.setText("مجموعات");
            tv_send_todo.setText("مهام متأخره");
        }

        return mView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        rv_cal.setLayoutManager(new GridLayoutManager(mActivity, 7));
        rv_msg.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        // Refreshes the tab indicator and reloads in the day-header mode, whatever date navigation
        // happened before.
        doViewOpt();
    }

    /**
     * Clears select_group_page, sets the indicator and the create button for the stored tab, then
     * loads with "FIREST". If select_todo matches none of the four names, no branch runs and the
     * visibility stays as it was before the load.
     */
    private void doViewOpt()
    {
        SharedPre.setDef(mActivity, "select_group_page", "");

        // OVERDUE and GROUP hide iv_create_todo; the create handler in onClick has cases only for
        // MYTODO and OTHERTODO.
        if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").equals("OVERDUE"))
        {
            view_my_todo.setVisibility(View.GONE);
            iv_create_todo.setVisibility(View.GONE);

            view_rec_todo.setVisibility(View.GONE);
            view_send_todo.setVisibility(View.VISIBLE);

            view_group_todo.setVisibility(View.GONE);
        }
        else if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").equals("GROUP"))
        {
            view_my_todo.setVisibility(View.GONE);
            view_rec_todo.setVisibility(View.GONE);
            view_send_todo.setVisibility(View.GONE);
            view_group_todo.setVisibility(View.VISIBLE);

            iv_create_todo.setVisibility(View.GONE);
        }
        else if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").equals("OTHERTODO"))
        {
            view_my_todo.setVisibility(View.GONE);
            view_rec_todo.setVisibility(View.VISIBLE);
            iv_create_todo.setVisibility(View.VISIBLE);

            view_send_todo.setVisibility(View.GONE);
            view_group_todo.setVisibility(View.GONE);
        }
        else if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").equals("MYTODO"))
        {
            view_my_todo.setVisibility(View.VISIBLE);
            iv_create_todo.setVisibility(View.VISIBLE);

            view_rec_todo.setVisibility(View.GONE);
            view_send_todo.setVisibility(View.GONE);
            view_group_todo.setVisibility(View.GONE);
        }

        // Any argument other than "SEC" selects the first-load layout in doViewCal: day header
        // shown, calendar grid and date filter row hidden until the response arrives.
        doViewCal("FIREST");
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches by id because the fragment is the single listener for all top-level buttons
        // registered in onCreateView.
        int id = v.getId();

        if (id == R.id.ll_hole)
        {
            new OnKeyboardHide(mActivity, v);
        }
        else if (id == R.id.iv_team_summary)
        {
            new OnKeyboardHide(mActivity, v);
            // The button that leads here is visible only when the last successful response had
            // teampermission "Y".
            startActivity(new Intent(mActivity, TodoSummaryListAct.class));
        }
        else if (id == R.id.ll_my_todo)
        {
            new OnKeyboardHide(mActivity, v);

            // The tab is stored before doViewOpt runs, because doViewOpt, doViewCal, the response
            // callback and the list adapter all read select_todo rather than receiving it as an
            // argument.
            SharedPre.setDef(mActivity, "select_todo", "MYTODO");

            doViewOpt();
        }
        else if (id == R.id.ll_rec_todo)
        {
            SharedPre.setDef(mActivity, "select_todo", "OTHERTODO");
            new OnKeyboardHide(mActivity, v);
            doViewOpt();
        }
        else if (id == R.id.ll_send_todo)
        {
            SharedPre.setDef(mActivity, "select_todo", "OVERDUE");

            new OnKeyboardHide(mActivity, v);
            doViewOpt();
        }
        else if (id == R.id.ll_group_todo)
        {
            SharedPre.setDef(mActivity, "select_todo", "GROUP");

            new OnKeyboardHide(mActivity, v);
            doViewOpt();
        }
        else if (id == R.id.tv_pre)
        {
            new OnKeyboardHide(mActivity, v);
            // The day is derived from the old select_todo_date before that key is overwritten.
            // Both lines shift the same starting date by the same offset of -7 (tv_next uses +7).
            // If the order were swapped, the day would be taken from the already shifted date and
            // land a week off.
            SharedPre.setDef(mActivity, "select_todo_day", HrsFormat.dateFrtChng(CurrentDate.getCalculdDate(SharedPre.getDef(mActivity, "select_todo_date"), "dd-MM-yyyy", -7)));
            SharedPre.setDef(mActivity, "select_todo_date", CurrentDate.getCalculdDate(SharedPre.getDef(mActivity, "select_todo_date"), "dd-MM-yyyy", -7));
            // "SEC" keeps the calendar grid visible while the new week loads, instead of switching
            // back to the day header.
            doViewCal("SEC");
        }
        else if (id == R.id.tv_next)
        {
            new OnKeyboardHide(mActivity, v);
            SharedPre.setDef(mActivity, "select_todo_day", HrsFormat.dateFrtChng(CurrentDate.getCalculdDate(SharedPre.getDef(mActivity, "select_todo_date"), "dd-MM-yyyy", 7)));
            SharedPre.setDef(mActivity, "select_todo_date", CurrentDate.getCalculdDate(SharedPre.getDef(mActivity, "select_todo_date"), "dd-MM-yyyy", 7));
            doViewCal("SEC");
        }
        else if (id == R.id.iv_create_todo)
        {
            // A switch on a String throws on null, but onCreateView ensures select_todo holds a
            // value. The button is hidden for OVERDUE and GROUP, which have no case here.
            switch (SharedPre.getDef(mActivity, "select_todo"))
            {
                case "MYTODO":
                    // select_notes is written before the add/edit screen starts: "ME" for MYTODO,
                    // "OTHER" for OTHERTODO.
                    SharedPre.setDef(mActivity, "select_notes", "ME");
                    startActivity(new Intent(mActivity, TodoAddEditAct.class));
                    break;
                case "OTHERTODO":
                    SharedPre.setDef(mActivity, "select_notes", "OTHER");
                    startActivity(new Intent(mActivity, TodoAddEditAct.class));
                    break;
            }
        }
        else if (id == R.id.iv_filter)
        {
            // Passes the resolved language, so the filter labels follow the same "AR"/"EN" choice
            // as the rest of the screen.
            onDlgFilter(selectLang);
        }
    }

    /**
     * Runs the full refresh cycle: it writes the header texts, enters the loading state (shaped by
     * s), builds passParaMap from SharedPre, picks the endpoint for the tab and enqueues the call.
     * Every tab switch, week step, day tap, filter Done or Clear and resume ends here.
     */
    private void doViewCal(String s)
    {
        // Both headers are derived from the full select_todo_date, which uses the pattern
        // dd-MM-yyyy, as the week navigation shows.
        tv_month.setText(HrsFormat.dateMMYYYYChng(SharedPre.getDef(mActivity, "select_todo_date")));
        tv_select_date.setText(HrsFormat.dateFrtMon(SharedPre.getDef(mActivity, "select_todo_date")));

        // Only "TD" gives "Target Date". Every other value, including "CD", the "SD" written by
        // tv_clear, and null, gives "Created Date".
        if (SharedPre.getDef(mActivity, "select_date_by") != null && SharedPre.getDef(mActivity, "select_date_by").equals("TD"))
        {
            tv_select_date_type.setText("Target Date");
        }
        else
        {
            tv_select_date_type.setText("Created Date");
        }

        // Not cancelable, so on devices below API 23 the user cannot dismiss the loading dialog
        // until onCloseDlg does it.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);

        ll_date_opt.setVisibility(View.VISIBLE);
        ll_date_filter.setVisibility(View.VISIBLE);

        // The list and the empty-state image stay hidden until the response decides which of them
        // to show.
        iv_no_todo.setVisibility(View.GONE);
        rv_msg.setVisibility(View.GONE);

        // "SEC" comes from week navigation and day taps; it keeps rv_cal and the date filter row
        // on screen during the load. Other values hide them and show ll_view_days and tv_date_view
        // instead.
        if (s.equals("SEC"))
        {
            ll_view_days.setVisibility(View.GONE);
            tv_date_view.setVisibility(View.GONE);

            rv_cal.setVisibility(View.VISIBLE);

            ll_date_filter.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_view_days.setVisibility(View.VISIBLE);
            tv_date_view.setVisibility(View.VISIBLE);

            rv_cal.setVisibility(View.GONE);

            ll_date_filter.setVisibility(View.GONE);
        }

        // From API 23 (M) on, the shimmer placeholder is the loading indicator; below that, the
        // modal SmrtDlg is shown and the shimmer is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            sfl_todo.setVisibility(View.VISIBLE);
            sfl_todo.startShimmer();
        }
        else
        {
            smrtDlg.show();
            sfl_todo.setVisibility(View.GONE);
        }

        // The inherited parameter map is cleared so keys from an earlier request cannot carry
        // over. headerMap is not cleared; only its Accesskey entry is replaced.
        passParaMap.clear();

        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        passParaMap.put("day", SharedPre.getDef(mActivity, "select_todo_date"));
        passParaMap.put("type", "SD");
        passParaMap.put("todotype", SharedPre.getDef(mActivity, "filter_status"));
        passParaMap.put("priority", SharedPre.getDef(mActivity, "filter_priority"));
        passParaMap.put("todostatus", SharedPre.getDef(mActivity, "filter_status"));
        passParaMap.put("datetype", SharedPre.getDef(mActivity, "select_date_by"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("groupid", "");

        // only the header names are logged, the access key stays out of the log
        Log.e(TAG, "headerMap---->" + headerMap.keySet().toString());
        Log.e(TAG, "passParaMap---->" + passParaMap.toString());

        try
        {
            // Only the latest request may fill the list, so a request still running is dropped.
            if (todoListResCall != null)
            {
                todoListResCall.cancel();
            }

            // Each tab is served by a different endpoint name, passed as the third argument of
            // doCalendarToDo with the same headers and parameters.
            switch (SharedPre.getDef(mActivity, "select_todo"))
            {
                case "OVERDUE":
                    todoListResCall = ReturnApi.baseUrl(mActivity).doCalendarToDo(headerMap, passParaMap, "ATNTodooverdue");
                    break;

                case "GROUP":
                    // GROUP hides the date option row, the date filter row, the day header and the
                    // date view, so only the group list shows. onCloseDlg shows the filter row
                    // again and then hides it once more for GROUP.
                    ll_date_opt.setVisibility(View.GONE);
                    ll_date_filter.setVisibility(View.GONE);

                    ll_view_days.setVisibility(View.GONE);
                    tv_date_view.setVisibility(View.GONE);

                    todoListResCall = ReturnApi.baseUrl(mActivity).doCalendarToDo(headerMap, passParaMap, "ATNGrouplist");
                    break;

                case "OTHERTODO":
                    todoListResCall = ReturnApi.baseUrl(mActivity).doCalendarToDo(headerMap, passParaMap, "ATNTodootherlist");
                    break;

                case "MYTODO":
                    todoListResCall = ReturnApi.baseUrl(mActivity).doCalendarToDo(headerMap, passParaMap, "ATNCalendartodolist");
                    break;
            }

            // Retrofit runs the callbacks after the response arrives; by then the user may have
            // changed tab, which is why the callback re-reads select_todo instead of using the
            // endpoint chosen above.
            todoListResCall.enqueue(new Callback<TodoListRes>()
            {
                @Override
                public void onResponse(Call<TodoListRes> call, Response<TodoListRes> response)
                {
                    // Success needs HTTP 200 and a body status of exactly "true". Any other code,
                    // and a 200 whose status is not "true", falls through to the empty state:
                    // white_color background, iv_no_todo shown and an empty list adapter.
                    if (response.code() == 200)
                    {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true"))
                        {
                            // A missing or empty dailycount installs an empty adapter rather than
                            // leaving the old one, so cells from the previous week disappear.
                            if (response.body().getDailycount() != null && response.body().getDailycount().size() > 0)
                            {
                                // select_todo_day is read now, so the highlight follows the day
                                // written by the click that started this load.
                                rv_cal.setAdapter(new CalenderAdpt(response.body().getDailycount(), SharedPre.getDef(mActivity, "select_todo_day")));
                            }
                            else
                            {
                                rv_cal.setAdapter(new CalenderAdpt(new ArrayList<>(), SharedPre.getDef(mActivity, "select_todo_day")));
                            }

                            // A non-empty listing gets the white1 background with the empty image
                            // hidden; an empty or missing listing gets white_color, the image and
                            // an empty adapter.
                            if (response.body().getListing() != null && response.body().getListing().size() > 0)
                            {
                                rv_msg.setAdapter(new CalenderDayDtsAdpt(response.body().getListing()));
                                iv_no_todo.setVisibility(View.GONE);

                                ll_view_datas.setBackgroundColor(mActivity.getResources().getColor(R.color.white1));
                            }
                            else
                            {
                                ll_view_datas.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));

                                iv_no_todo.setVisibility(View.VISIBLE);
                                rv_msg.setAdapter(new CalenderDayDtsAdpt(new ArrayList<>()));
                            }

                            // Only the exact value "Y" shows the summary button; null or anything
                            // else hides it.
                            if (response.body().getTeampermission() != null && response.body().getTeampermission().equals("Y"))
                            {
                                iv_team_summary.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                iv_team_summary.setVisibility(View.GONE);
                            }

                            // create_todo_permission is stored for later screens: always "N" for
                            // the three personal tabs, and in GROUP it follows the body's group
                            // flag, "Y" only when that flag is exactly "Y".
                            switch (SharedPre.getDef(mActivity, "select_todo"))
                            {
                                case "MYTODO":
                                case "OVERDUE":
                                case "OTHERTODO":
                                    SharedPre.setDef(mActivity, "create_todo_permission", "N");
                                    break;

                                case "GROUP":
                                    if (response.body().getGroup() != null && response.body().getGroup().equals("Y"))
                                    {
                                        SharedPre.setDef(mActivity, "create_todo_permission", "Y");
                                    }
                                    else
                                    {
                                        SharedPre.setDef(mActivity, "create_todo_permission", "N");
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                        else
                        {
                            ll_view_datas.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));

                            iv_no_todo.setVisibility(View.VISIBLE);
                            rv_msg.setAdapter(new CalenderDayDtsAdpt(new ArrayList<>()));
                        }
                    }
                    else
                    {
                        ll_view_datas.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));

                        iv_no_todo.setVisibility(View.VISIBLE);
                        rv_msg.setAdapter(new CalenderDayDtsAdpt(new ArrayList<>()));
                    }

                    // Called for every completed response, successful or not, so the loading state
                    // always ends.
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<TodoListRes> call, Throwable t)
                {
                    // A cancelled call was replaced by a newer request that owns the views and
                    // will end the loading state itself, so nothing is changed here.
                    if (call.isCanceled())
                    {
                        return;
                    }

                    Log.e(TAG, "Throwable----->" + t.getMessage());

                    // Network and parsing failures show the same empty state as a non-200
                    // response.
                    ll_view_datas.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));

                    iv_no_todo.setVisibility(View.VISIBLE);
                    rv_msg.setAdapter(new CalenderDayDtsAdpt(new ArrayList<>()));

                    onCloseDlg();
                }
            });
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Leaves the loading state: it hides the day header, shows the grid, the filter row and the
     * list, stops and hides the shimmer, and dismisses the dialog if it is showing. It runs for
     * every response and every non-cancelled failure.
     */
    private void onCloseDlg()
    {
        ll_view_days.setVisibility(View.GONE);
        tv_date_view.setVisibility(View.GONE);

        rv_cal.setVisibility(View.VISIBLE);

        ll_date_filter.setVisibility(View.VISIBLE);

        rv_msg.setVisibility(View.VISIBLE);

        // stopShimmer is called only on the branch that started the shimmer in doViewCal; below
        // API 23 the shimmer was never started and is just kept hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            sfl_todo.stopShimmer();
            sfl_todo.setVisibility(View.GONE);
        }
        else
        {
            sfl_todo.setVisibility(View.GONE);
        }

        // Checks isShowing because from API 23 on the dialog was created but never shown.
        if (smrtDlg != null && smrtDlg.isShowing())
        {
            smrtDlg.dismiss();
        }

        // The filter row was made visible just above, so for GROUP it has to be hidden again after
        // the general reset.
        if (SharedPre.getDef(mActivity, "select_todo").equals("GROUP"))
        {
            ll_date_filter.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new bottom sheet from dlg_filter on each call, sets the labels for the language and
     * the tab, restores the highlights from selectPriority and selectStatus, and wires the
     * buttons. Each pick writes SharedPre at once, but only Done and Clear reload. If the sheet is
     * closed another way, the picks are still used by the next doViewCal from any source.
     */
    private void onDlgFilter(String lang)
    {
        BottomSheetDialog bsd = new BottomSheetDialog(mActivity);

        View view = getLayoutInflater().inflate(R.layout.dlg_filter, null);

        tv_clear = view.findViewById(R.id.tv_clear);
        tv_filter = view.findViewById(R.id.tv_filter);
        tv_done = view.findViewById(R.id.tv_done);
        tv_pattern = view.findViewById(R.id.tv_pattern);
        tv_monthly = view.findViewById(R.id.tv_monthly);
        tv_seven_today = view.findViewById(R.id.tv_seven_today);
        tv_today = view.findViewById(R.id.tv_today);
        tv_priority = view.findViewById(R.id.tv_priority);

        tv_imp_u = view.findViewById(R.id.tv_imp_u);
        tv_imp_n_u = view.findViewById(R.id.tv_imp_n_u);
        tv_n_imp_u = view.findViewById(R.id.tv_n_imp_u);
        tv_n_ipm_n_u = view.findViewById(R.id.tv_n_ipm_n_u);

        tv_status = view.findViewById(R.id.tv_status);

        tv_comp = view.findViewById(R.id.tv_comp);
        tv_not_comp = view.findViewById(R.id.tv_not_comp);
        tv_waiting = view.findViewById(R.id.tv_waiting);

        tv_date_by = view.findViewById(R.id.tv_date_by);
        tv_create_date = view.findViewById(R.id.tv_create_date);
        tv_target_date = view.findViewById(R.id.tv_target_date);

        ImageIcon.imageLogo1.apply(mActivity, tv_imp_u);
        ImageIcon.imageLogo1.apply(mActivity, tv_imp_n_u);
        ImageIcon.imageLogo1.apply(mActivity, tv_n_imp_u);
        ImageIcon.imageLogo1.apply(mActivity, tv_n_ipm_n_u);

        // The first block sets the generic labels. Only the Arabic branch also fills the three
        // date-by texts; in English those keep the layout's text.
        if (lang.equals("AR"))
        {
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
        }
        else
        {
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

        // Overrides the status button labels for each tab. GROUP has no case and keeps the generic
        // labels. OTHERTODO and OVERDUE hide tv_waiting, which leaves two status choices.
        if (lang.equals("AR"))
        {
            switch (SharedPre.getDef(mActivity, "select_todo"))
            {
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
        }
        else
        {
            switch (SharedPre.getDef(mActivity, "select_todo"))
            {
                // In MYTODO the buttons read Pending, Completed and Not Completed, matching the
                // filter codes their listeners send: "NC", "C" and "NC".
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

        // Restores the priority highlight from the fragment field, so a reopened sheet shows the
        // last pick. An empty or unknown value takes the default branch and outlines all four
        // buttons.
        switch (selectPriority)
        {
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

        // Uses the button markers, not the sent codes. For example, tapping Completed
        // (tv_not_comp) in MYTODO sends filter_status "C" but stores selectStatus "NC", so on
        // reopen the "NC" case fills tv_not_comp.
        switch (selectStatus)
        {
            case "C":
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                break;
            case "W":
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                break;
            case "NC":
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                break;
            default:
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                break;
        }

        // Resets every filter: pattern back to "2" (7 Days), priority and status emptied in
        // SharedPre and in the fields, buttons repainted, select_date_by set to "SD", and the date
        // and day moved to today. Then it reloads in first-load mode. The header then reads
        // "Created Date" because "SD" is not "TD".
        tv_clear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectOptView = 2;

                SharedPre.setDef(mActivity, "filter_pattern", "2");
                SharedPre.setDef(mActivity, "filter_priority", "");
                SharedPre.setDef(mActivity, "filter_status", "");
                SharedPre.setDef(mActivity, "filter_status", "");

                selectPriority = "";
                selectStatus = "";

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

                SharedPre.setDef(mActivity, "view_todo_date", CurrentDate.getDateView());
                // The sheet is dismissed before the reload; doViewCal reads only SharedPre and
                // does not depend on the sheet's views.
                bsd.dismiss();
                SharedPre.setDef(mActivity, "select_date_by", "SD");

                SharedPre.setDef(mActivity, "select_todo_date", CurrentDate.getDateView());
                SharedPre.setDef(mActivity, "select_todo_day", CurrentDate.getDayView());

                doViewCal("FIREST");
            }
        });

        // Applies the picks already written to SharedPre by the other buttons. It reloads in
        // first-load mode, so the day header shows during the load.
        tv_done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                bsd.dismiss();
                doViewCal("FIREST");
            }
        });

        // Writes the date basis sent as datetype on the next load and swaps fill and text colour
        // between the two buttons. Their highlight is not restored when the sheet is reopened.
        tv_create_date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SharedPre.setDef(mActivity, "select_date_by", "CD");

                tv_create_date.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_target_date.setBackground(getResources().getDrawable(R.drawable.bg_rec));

                tv_create_date.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                tv_target_date.setTextColor(mActivity.getResources().getColor(R.color.black_color));
            }
        });

        tv_target_date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SharedPre.setDef(mActivity, "select_date_by", "TD");

                tv_create_date.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_target_date.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));

                tv_target_date.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                tv_create_date.setTextColor(mActivity.getResources().getColor(R.color.black_color));
            }
        });

        // The pattern buttons store the same number in selectOptView and filter_pattern: 3 for
        // Monthly, 2 for 7 Days, 1 for Today.
        tv_monthly.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectOptView = 3;

                SharedPre.setDef(mActivity, "filter_pattern", "3");

                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_seven_today.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_today.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });

        tv_seven_today.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectOptView = 2;

                SharedPre.setDef(mActivity, "filter_pattern", "2");

                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_seven_today.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_today.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });

        tv_today.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectOptView = 1;

                SharedPre.setDef(mActivity, "filter_pattern", "1");

                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_seven_today.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_today.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
            }
        });

        // Each priority button stores the same code in SharedPre, which is sent as priority, and
        // in selectPriority, which restores the highlight. It fills itself and outlines the other
        // three.
        tv_imp_u.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPre.setDef(mActivity, "filter_priority", "IMPORTANTURGENT");

                selectPriority = "IMPORTANTURGENT";

                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });

        tv_imp_n_u.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPre.setDef(mActivity, "filter_priority", "IMPORTANTNOTURGENT");

                selectPriority = "IMPORTANTNOTURGENT";

                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });

        tv_n_imp_u.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPre.setDef(mActivity, "filter_priority", "NOTIMPORTANTURGENT");

                selectPriority = "NOTIMPORTANTURGENT";

                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });

        tv_n_ipm_n_u.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                SharedPre.setDef(mActivity, "filter_priority", "NOTIMPORTANTNOTURGENT");

                selectPriority = "NOTIMPORTANTNOTURGENT";

                tv_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_imp_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_imp_u.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_n_ipm_n_u.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
            }
        });

        tv_comp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (SharedPre.getDef(mActivity, "select_todo"))
                {
                    case "MYTODO":
                        // In OTHERTODO and OVERDUE the value sent is "STD", "MTD" or "RTD", but
                        // selectStatus is not changed. On reopen the status highlight therefore
                        // follows only picks made in MYTODO. There this button reads "Pending", so
                        // it asks for "NC"; selectStatus "C" only marks the button to highlight.
                        SharedPre.setDef(mActivity, "filter_status", "NC");
                        selectStatus = "C";
                        break;

                    case "OTHERTODO":
                        SharedPre.setDef(mActivity, "filter_status", "STD");
                        break;

                    case "OVERDUE":
                        SharedPre.setDef(mActivity, "filter_status", "MTD");
                        break;
                }

                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });

        tv_not_comp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Mirrors tv_comp. OTHERTODO and OVERDUE both send "RTD" and, as there, leave
                // selectStatus unchanged.
                switch (SharedPre.getDef(mActivity, "select_todo"))
                {
                    case "MYTODO":
                        // This button reads "Completed" in MYTODO.
                        SharedPre.setDef(mActivity, "filter_status", "C");
                        selectStatus = "NC";
                        break;

                    case "OTHERTODO":
                        SharedPre.setDef(mActivity, "filter_status", "RTD");
                        break;

                    case "OVERDUE":
                        SharedPre.setDef(mActivity, "filter_status", "RTD");
                        break;
                }

                // The highlight is painted for any tab, even when the switch above wrote nothing.
                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec));
            }
        });

        tv_waiting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // In MYTODO this sends the same "NC" filter_status as tv_comp ("Pending"). The
                // separate selectStatus "W" only lets the dialog highlight this button instead of
                // tv_comp when it is opened again.
                SharedPre.setDef(mActivity, "filter_status", "NC");
                selectStatus = "W";

                tv_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_not_comp.setBackground(getResources().getDrawable(R.drawable.bg_rec));
                tv_waiting.setBackground(getResources().getDrawable(R.drawable.bg_rec_fill));
            }
        });

        // The window background is made transparent so that only the drawable set on cv_bg shows
        // behind the content.
        view.findViewById(R.id.cv_bg).setBackground(getResources().getDrawable(R.drawable.bg_cv_dlg));

        bsd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copies the current window attributes and widens them to the display size read from
        // Display.getSize, then writes them back.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = bsd.getWindow();
        lp.copyFrom(window.getAttributes());

        Display display = mActivity.getWindowManager().getDefaultDisplay();

        Point p = new Point();
        display.getSize(p);

        lp.width = p.x;
        lp.height = p.y;

        window.setAttributes(lp);

        // Cancelable, so back or an outside tap closes the sheet without the reload that Done and
        // Clear perform.
        bsd.setCancelable(true);
        // requestWindowFeature must be called before setContentView, as Android dialogs require.
        bsd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bsd.setContentView(view);
        bsd.setTitle("");

        // The animation style is set on the live attributes before show, so it applies to this
        // showing.
        bsd.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;

        bsd.show();
    }

    /**
     * Fills rv_cal with one cell per DayCountRes. selectDay is fixed when the adapter is built in
     * the response callback, so the highlight reflects select_todo_day at that moment. A cell tap
     * writes the date keys and reloads in "SEC" mode, which builds a new adapter.
     */
    private class CalenderAdpt extends RecyclerView.Adapter<CalenderAdpt.MyViewHolder>
    {
        List<DayCountRes> calendarArray;
        String selectDay;

        CalenderAdpt(List<DayCountRes> calendarArray, String selectDay)
        {
            this.selectDay = selectDay;
            Log.e(TAG, "selectDay----->" + selectDay);
            this.calendarArray = calendarArray;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cal_view, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
        {
            // A null or empty day leaves the date text blank; the equals("") and isEmpty tests
            // check the same condition.
            if (calendarArray.get(position).getDay() != null && !calendarArray.get(position).getDay().equals("") && !calendarArray.get(position).getDay().isEmpty())
            {
                holder.tv_date.setText(HrsFormat.dateFrtChng(calendarArray.get(position).getDay()));
            }
            else
            {
                holder.tv_date.setText("");
            }

            if (calendarArray.get(position).getCount() != null && !calendarArray.get(position).getCount().equals("") && !calendarArray.get(position).getCount().equals("0") && !calendarArray.get(position).getCount().isEmpty())
            {
                if (selectLang.equals("AR"))
                {
                    try
                    {
                        if (Integer.parseInt(calendarArray.get(position).getCount()) >= 1)
                        {
                            holder.tv_count.setText(calendarArray.get(position).getCount() + " مهام");
                        }
                        else
                        {
                            holder.tv_count.setText(calendarArray.get(position).getCount() + " مهام");
                        }
                    }
                    catch (NullPointerException | NumberFormatException e)
                    {
                        holder.tv_count.setText(calendarArray.get(position).getCount() + " مهام");
                    }
                    catch (Exception e)
                    {
                        holder.tv_count.setText(calendarArray.get(position).getCount() + " مهام");
                    }
                }
                else
                {
                    try
                    {
                        if (Integer.parseInt(calendarArray.get(position).getCount()) >= 1)
                        {
                            holder.tv_count.setText(calendarArray.get(position).getCount() + " ToDo(s)");
                        }
                        else
                        {
                            holder.tv_count.setText(calendarArray.get(position).getCount() + " ToDo");
                        }
                    }
                    catch (NullPointerException | NumberFormatException e)
                    {
                        holder.tv_count.setText(calendarArray.get(position).getCount() + " ToDo");
                    }
                    catch (Exception e)
                    {
                        holder.tv_count.setText(calendarArray.get(position).getCount() + " ToDo");
                    }
                }
            }
            else
            {
                // Cleared explicitly so a recycled holder does not keep the count of another day.
                holder.tv_count.setText("");
            }

            // The listener captures position at bind time. select_todo_day is derived with the
            // same HrsFormat.dateFrtChng used in the highlight test below, so after the reload the
            // tapped cell is the highlighted one.
            holder.ll_select_date.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SharedPre.setDef(mActivity, "select_todo_date", calendarArray.get(position).getDay());
                    SharedPre.setDef(mActivity, "select_todo_day", HrsFormat.dateFrtChng(calendarArray.get(position).getDay()));

                    doViewCal("SEC");
                }
            });

            // Cells with a day get the toolbar_left fill. The colour is applied according to the
            // drawable's actual type; a background of any other type keeps its own colour.
            if (calendarArray.get(position).getDay() != null && !calendarArray.get(position).getDay().equals("") && !calendarArray.get(position).getDay().isEmpty())
            {
                Drawable bg = holder.ll_select_date.getBackground();
                if (bg instanceof ShapeDrawable)
                {
                    ((ShapeDrawable) bg).getPaint().setColor(ContextCompat.getColor(mActivity, R.color.toolbar_left));
                }
                else if (bg instanceof GradientDrawable)
                {
                    ((GradientDrawable) bg).setColor(ContextCompat.getColor(mActivity, R.color.toolbar_left));
                }
                else if (bg instanceof ColorDrawable)
                {
                    ((ColorDrawable) bg).setColor(ContextCompat.getColor(mActivity, R.color.toolbar_left));
                }

                // Selected cell: white text, and a bg_circle behind the date tinted colorPrimary
                // with MULTIPLY. The count gets the bg_select_todo badge tinted gray_match_color
                // with SRC_IN, but only when the count is non-empty and not "0".
                if (selectDay.equals(HrsFormat.dateFrtChng(calendarArray.get(position).getDay())))
                {
                    holder.tv_date.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    holder.tv_count.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    holder.tv_date.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_circle));
                    holder.tv_date.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

                    if (calendarArray.get(position).getCount() != null && !calendarArray.get(position).getCount().equals("0") && !calendarArray.get(position).getCount().equals("") && !calendarArray.get(position).getCount().isEmpty())
                    {
                        holder.tv_count.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_select_todo));
                        holder.tv_count.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_match_color), PorterDuff.Mode.SRC_IN);
                    }
                    else
                    {
                        holder.tv_count.setBackground(null);
                    }
                }
                else
                {
                    // Every background is reset explicitly, because a recycled holder may have
                    // been the selected cell before.
                    holder.tv_date.setTextColor(mActivity.getResources().getColor(R.color.light_gray1));
                    holder.tv_count.setTextColor(mActivity.getResources().getColor(R.color.gray_match_color));
                    holder.tv_date.setBackground(null);
                    holder.tv_count.setBackground(null);
                }
            }
            else
            {
                // Cells without a day lose all three backgrounds.
                holder.ll_select_date.setBackground(null);
                holder.tv_date.setBackground(null);
                holder.tv_count.setBackground(null);
            }
        }

        @Override
        public int getItemCount()
        {
            // Counts every entry, including those with an empty day, so the seven-column grid
            // keeps its column positions.
            return calendarArray.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder
        {
            LinearLayout ll_select_date;
            TextView tv_date;
            TextView tv_count;

            /**
             * Resolves the three views once per holder; onBindViewHolder only changes their text,
             * colours and backgrounds.
             */
            MyViewHolder(@NonNull View itemView)
            {
                super(itemView);

                ll_select_date = itemView.findViewById(R.id.ll_select_date);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_count = itemView.findViewById(R.id.tv_count);
            }
        }
    }

    /**
     * Fills rv_msg from the response's listing. It inflates the same adpt_cal_view item used by
     * the calendar, which holds every card variant, and shows the card for the tab that
     * select_todo names at bind time.
     */
    private class CalenderDayDtsAdpt extends RecyclerView.Adapter<CalenderDayDtsAdpt.MyViewHolder>
    {
        List<DayDtsRes> listing;

        CalenderDayDtsAdpt(List<DayDtsRes> listing)
        {
            this.listing = listing;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cal_view, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
        {
            // select_todo is read on every bind, not when the adapter is built; the card variant
            // follows the stored tab at the moment a row is drawn.
            switch (SharedPre.getDef(mActivity, "select_todo"))
            {
                case "MYTODO":
                    holder.cv_my_todo.setVisibility(View.VISIBLE);
                    holder.cv_other_todo.setVisibility(View.GONE);

                    // An empty or missing reminder time clears the text, so a recycled holder does
                    // not show another item's time.
                    if (listing.get(position).getRemindertime() != null && !listing.get(position).getRemindertime().equals(""))
                    {
                        holder.tv_time.setText(HrsFormat.timeFrtChnge(listing.get(position).getRemindertime()));
                    }
                    else
                    {
                        holder.tv_time.setText("");
                    }

                    // The item's colour value only decides whether the tint is applied; the tint
                    // itself is a fixed colour, and a parse or null-background failure leaves the
                    // background unchanged.
                    if (listing.get(position).getColor() != null && !listing.get(position).getColor().equals("") && !listing.get(position).getColor().isEmpty())
                    {
                        try
                        {
                            holder.ll_select_color.getBackground().setColorFilter(Color.parseColor("#1B4297"), PorterDuff.Mode.SRC_IN);
                        }
                        catch (Exception e)
                        {

                        }
                    }

                    // Each of the four priority codes maps to its own colour. An unknown non-empty
                    // code leaves the current colour, and a missing priority falls back to
                    // medium_red.
                    if (listing.get(position).getPriority() != null && !listing.get(position).getPriority().equals("") && !listing.get(position).getPriority().isEmpty())
                    {
                        switch (listing.get(position).getPriority())
                        {
                            case "IMPORTANTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red));
                                break;
                            case "IMPORTANTNOTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.select_card));
                                break;
                            case "NOTIMPORTANTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.light_orange));
                                break;
                            case "NOTIMPORTANTNOTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.blue_color));
                                break;
                        }
                    }
                    else
                    {
                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red));
                    }

                    if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals(""))
                    {
                        holder.tv_title.setText(listing.get(position).getTitle());
                    }
                    else
                    {
                        holder.tv_title.setText("");
                    }

                    if (listing.get(position).getDescription() != null && !listing.get(position).getDescription().equals(""))
                    {
                        // Only the MYTODO description goes through Html.fromHtml; the MYTODO title
                        // is set as plain text.
                        holder.tv_desc.setText(Html.fromHtml(listing.get(position).getDescription()));
                    }
                    else
                    {
                        holder.tv_desc.setText("");
                    }
                    break;

                case "OTHERTODO":
                    switch (listing.get(position).getTodotype())
                    {
                        case "RTD":
                            holder.cv_my_todo.setVisibility(View.VISIBLE);
                            holder.cv_other_todo.setVisibility(View.GONE);

                            if (listing.get(position).getRemindertime() != null && !listing.get(position).getRemindertime().equals(""))
                            {
                                holder.tv_time.setText(HrsFormat.timeFrtChnge(listing.get(position).getRemindertime()));
                            }
                            else
                            {
                                holder.tv_time.setText("");
                            }

                            if (listing.get(position).getColor() != null && !listing.get(position).getColor().equals("") && !listing.get(position).getColor().isEmpty())
                            {
                                try
                                {
                                    holder.ll_select_color.getBackground().setColorFilter(Color.parseColor("#1B4297"), PorterDuff.Mode.SRC_IN);
                                } catch (Exception e)
                                {

                                }
                            }

                            if (listing.get(position).getPriority() != null && !listing.get(position).getPriority().equals("") && !listing.get(position).getPriority().isEmpty())
                            {
                                switch (listing.get(position).getPriority())
                                {
                                    case "IMPORTANTURGENT":
                                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red_));
                                        break;
                                    case "IMPORTANTNOTURGENT":
                                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.select_card_));
                                        break;
                                    case "NOTIMPORTANTURGENT":
                                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.light_orange_));
                                        break;
                                    case "NOTIMPORTANTNOTURGENT":
                                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.blue_color_));
                                        break;
                                }
                            }
                            else
                            {
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red_));
                            }

                            if (listing.get(position).getSendernameeng() != null && !listing.get(position).getSendernameeng().equals(""))
                            {
                                holder.tv_title.setText("From : " + listing.get(position).getSendernameeng());
                            }
                            else
                            {
                                holder.tv_title.setText("From : ");
                            }

                            if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals(""))
                            {
                                holder.tv_desc.setText(listing.get(position).getTitle());
                            }
                            else
                            {
                                holder.tv_desc.setText("");
                            }
                            break;

                        case "STD":
                            holder.cv_my_todo.setVisibility(View.GONE);
                            holder.cv_other_todo.setVisibility(View.VISIBLE);

                            if (listing.get(position).getRemindertime() != null && !listing.get(position).getRemindertime().equals(""))
                            {
                                holder.tv_other_time.setText(HrsFormat.timeFrtChnge(listing.get(position).getRemindertime()));
                            }
                            else
                            {
                                holder.tv_other_time.setText("");
                            }

                            try
                            {
                                // The time badge of the other card is always tinted, whatever the
                                // item holds.
                                holder.ll_other_time.getBackground().setColorFilter(Color.parseColor("#1B4297"), PorterDuff.Mode.SRC_IN);
                            } catch (Exception e)
                            {

                            }

                            if (listing.get(position).getPriority() != null && !listing.get(position).getPriority().equals("") && !listing.get(position).getPriority().isEmpty())
                            {
                                switch (listing.get(position).getPriority())
                                {
                                    case "IMPORTANTURGENT":
                                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red_));
                                        break;
                                    case "IMPORTANTNOTURGENT":
                                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.select_card_));
                                        break;
                                    case "NOTIMPORTANTURGENT":
                                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.light_orange_));
                                        break;
                                    case "NOTIMPORTANTNOTURGENT":
                                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.blue_color_));
                                        break;
                                }
                            }
                            else
                            {
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red_));
                            }

                            if (listing.get(position).getSendernameeng() != null && !listing.get(position).getSendernameeng().equals(""))
                            {
                                holder.tv_other_sender.setText("To : " + Html.fromHtml(listing.get(position).getSendernameeng()));
                            }
                            else
                            {
                                holder.tv_other_sender.setText("To : ");
                            }

                            if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals(""))
                            {
                                holder.tv_other_title.setText(Html.fromHtml(listing.get(position).getTitle()));
                            }
                            else
                            {
                                holder.tv_other_title.setText("");
                            }

                            if (listing.get(position).getAll() != null && !listing.get(position).getAll().equals(""))
                            {
                                holder.tv_todo_all_count.setText(listing.get(position).getAll());
                            }
                            else
                            {
                                holder.tv_todo_all_count.setText("0");
                            }

                            if (listing.get(position).getSeen() != null && !listing.get(position).getSeen().equals(""))
                            {
                                holder.tv_todo_view_count.setText(listing.get(position).getSeen());
                            }
                            else
                            {
                                holder.tv_todo_view_count.setText("0");
                            }

                            if (listing.get(position).getUnseen() != null && !listing.get(position).getUnseen().equals(""))
                            {
                                holder.tv_todo_not_view_count.setText(listing.get(position).getUnseen());
                            }
                            else
                            {
                                holder.tv_todo_not_view_count.setText("0");
                            }

                            if (listing.get(position).getComplete() != null && !listing.get(position).getComplete().equals(""))
                            {
                                holder.tv_todo_like_count.setText(listing.get(position).getComplete());
                            }
                            else
                            {
                                holder.tv_todo_like_count.setText("0");
                            }

                            if (listing.get(position).getNotcomplete() != null && !listing.get(position).getNotcomplete().equals(""))
                            {
                                holder.tv_todo_des_like_count.setText(listing.get(position).getNotcomplete());
                            }
                            else
                            {
                                holder.tv_todo_des_like_count.setText("0");
                            }
                            break;
                    }
                    break;

                case "GROUP":
                    // Group rows show only the group card. The overdue card is not hidden here, so
                    // its visibility depends on the layout default.
                    holder.cv_group_todo.setVisibility(View.VISIBLE);
                    holder.cv_my_todo.setVisibility(View.GONE);
                    holder.cv_other_todo.setVisibility(View.GONE);

                    // Only an icon value longer than five characters is passed to Glide; shorter
                    // or missing values load the ph_small placeholder directly, and load errors
                    // also fall back to it.
                    if (listing.get(position).getGroupicon() != null && !listing.get(position).getGroupicon().equals("") && listing.get(position).getGroupicon().length() > 5)
                    {
                        Glide.with(mActivity).load(listing.get(position).getGroupicon()).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.civ_group_img);
                    }
                    else
                    {
                        Glide.with(mActivity).load(R.drawable.ph_small).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.civ_group_img);
                    }

                    if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals(""))
                    {
                        holder.tv_group_name.setText(Html.fromHtml(listing.get(position).getTitle()));
                    }
                    else
                    {
                        holder.tv_group_name.setText("");
                    }

                    if (listing.get(position).getLasttodo() != null && !listing.get(position).getLasttodo().equals(""))
                    {
                        holder.tv_group_title.setText(Html.fromHtml(listing.get(position).getLasttodo()));
                    }
                    else
                    {
                        holder.tv_group_title.setText("");
                    }

                    // The unread badge is hidden for a missing, empty or "0" count, and shown with
                    // the server value otherwise.
                    if (listing.get(position).getUnreadtodocount() != null && !listing.get(position).getUnreadtodocount().equals("") && !listing.get(position).getUnreadtodocount().equals("0"))
                    {
                        holder.tv_group_count.setText(Html.fromHtml(listing.get(position).getUnreadtodocount()));
                        holder.tv_group_count.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.tv_group_count.setVisibility(View.GONE);
                    }
                    break;

                case "OVERDUE":
                    // Overdue rows show only the overdue card, with the sender line prefixed
                    // "From: ".
                    holder.cv_overdue_todo.setVisibility(View.VISIBLE);
                    holder.cv_group_todo.setVisibility(View.GONE);
                    holder.cv_my_todo.setVisibility(View.GONE);
                    holder.cv_other_todo.setVisibility(View.GONE);

                    if (listing.get(position).getPriority() != null && !listing.get(position).getPriority().equals("") && !listing.get(position).getPriority().isEmpty())
                    {
                        switch (listing.get(position).getPriority())
                        {
                            case "IMPORTANTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red_));
                                break;
                            case "IMPORTANTNOTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.select_card_));
                                break;
                            case "NOTIMPORTANTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.light_orange_));
                                break;
                            case "NOTIMPORTANTNOTURGENT":
                                holder.tv_priority_type.setTextColor(getResources().getColor(R.color.blue_color_));
                                break;
                        }
                    }
                    else
                    {
                        holder.tv_priority_type.setTextColor(getResources().getColor(R.color.medium_red_));
                    }

                    if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals(""))
                    {
                        holder.tv_overdue_name.setText(Html.fromHtml(listing.get(position).getTitle()));
                    }
                    else
                    {
                        holder.tv_overdue_name.setText("");
                    }

                    if (listing.get(position).getRemindertime() != null && !listing.get(position).getRemindertime().equals(""))
                    {
                        holder.tv_overdue_time.setText(HrsFormat.timeFrtChnge(listing.get(position).getRemindertime()));
                    }
                    else
                    {
                        holder.tv_overdue_time.setText("");
                    }

                    if (listing.get(position).getSendernameeng() != null && !listing.get(position).getSendernameeng().equals(""))
                    {
                        holder.tv_overdue_from.setText("From: " + listing.get(position).getSendernameeng());
                    }
                    else
                    {
                        holder.tv_overdue_from.setText("From: ");
                    }
                    break;
            }
        }

        @Override
        public int getItemCount()
        {
            // The list has one row per listing entry; an empty list installs a zero-row adapter.
            return listing.size();
        }

        @Override
        public int getItemViewType(int position)
        {
            // Returning the position makes every row its own view type, so RecyclerView reuses a
            // holder only for the same position. Card visibility left over from another item is
            // therefore never carried across rows.
            return position;
        }

        /**
         * Binds every view of all card variants in the shared item layout and routes the card and
         * counter taps to one onClick by view id.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            LinearLayout ll_select_color;
            LinearLayout ll_select_date;
            CardView cv_my_todo;
            CardView cv_other_todo;

            LinearLayout ll_todo_all;
            LinearLayout ll_todo_view;
            LinearLayout ll_todo_not_view;
            LinearLayout ll_todo_like;
            LinearLayout ll_todo_dis_like;

            LinearLayout ll_other_time;

            TextView tv_title;
            TextView tv_desc;
            TextView tv_time;
            TextView tv_priority_type;

            TextView tv_other_time;
            TextView tv_other_sender;
            TextView tv_other_title;

            TextView tv_todo_all_count;
            TextView tv_todo_view_count;
            TextView tv_todo_not_view_count;
            TextView tv_todo_like_count;
            TextView tv_todo_des_like_count;

            CardView cv_group_todo;
            CircleImageView civ_group_img;
            TextView tv_group_name;
            TextView tv_group_title;
            TextView tv_group_count;

            CardView cv_overdue_todo;
            TextView tv_overdue_name;
            TextView tv_overdue_time;
            TextView tv_overdue_from;

            MyViewHolder(@NonNull View itemView)
            {
                super(itemView);

                ll_select_color = itemView.findViewById(R.id.ll_select_color);
                ll_select_date = itemView.findViewById(R.id.ll_select_date);
                cv_my_todo = itemView.findViewById(R.id.cv_my_todo);
                cv_other_todo = itemView.findViewById(R.id.cv_other_todo);

                ll_todo_all = itemView.findViewById(R.id.ll_todo_all);
                ll_todo_view = itemView.findViewById(R.id.ll_todo_view);
                ll_todo_not_view = itemView.findViewById(R.id.ll_todo_not_view);
                ll_todo_like = itemView.findViewById(R.id.ll_todo_like);
                ll_todo_dis_like = itemView.findViewById(R.id.ll_todo_dis_like);

                ll_other_time = itemView.findViewById(R.id.ll_other_time);

                tv_title = itemView.findViewById(R.id.tv_title);
                tv_desc = itemView.findViewById(R.id.tv_desc);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_priority_type = itemView.findViewById(R.id.tv_priority_type);

                tv_other_time = itemView.findViewById(R.id.tv_other_time);
                tv_other_sender = itemView.findViewById(R.id.tv_other_sender);
                tv_other_title = itemView.findViewById(R.id.tv_other_title);

                tv_todo_all_count = itemView.findViewById(R.id.tv_todo_all_count);
                tv_todo_view_count = itemView.findViewById(R.id.tv_todo_view_count);
                tv_todo_not_view_count = itemView.findViewById(R.id.tv_todo_not_view_count);
                tv_todo_like_count = itemView.findViewById(R.id.tv_todo_like_count);
                tv_todo_des_like_count = itemView.findViewById(R.id.tv_todo_des_like_count);

                cv_group_todo = itemView.findViewById(R.id.cv_group_todo);
                civ_group_img = itemView.findViewById(R.id.civ_group_img);
                tv_group_name = itemView.findViewById(R.id.tv_group_name);
                tv_group_title = itemView.findViewById(R.id.tv_group_title);
                tv_group_count = itemView.findViewById(R.id.tv_group_count);

                cv_overdue_todo = itemView.findViewById(R.id.cv_overdue_todo);
                tv_overdue_name = itemView.findViewById(R.id.tv_overdue_name);
                tv_overdue_time = itemView.findViewById(R.id.tv_overdue_time);
                tv_overdue_from = itemView.findViewById(R.id.tv_overdue_from);

                // Starts with the my, other, date and group cards hidden. Bind then makes visible
                // the one the tab needs; the overdue card keeps its layout default until the
                // OVERDUE branch shows it.
                ll_select_color.setVisibility(View.VISIBLE);
                cv_my_todo.setVisibility(View.GONE);
                cv_other_todo.setVisibility(View.GONE);
                ll_select_date.setVisibility(View.GONE);
                cv_group_todo.setVisibility(View.GONE);

                cv_my_todo.setOnClickListener(this);
                cv_group_todo.setOnClickListener(this);
                cv_overdue_todo.setOnClickListener(this);
                ll_todo_all.setOnClickListener(this);
                ll_todo_not_view.setOnClickListener(this);
                ll_todo_like.setOnClickListener(this);
                ll_todo_view.setOnClickListener(this);
                ll_todo_dis_like.setOnClickListener(this);
                cv_other_todo.setOnClickListener(this);

                ImageIcon.imageLogo.apply(mActivity, tv_priority_type);
            }

            @Override
            public void onClick(View view)
            {
                // getAdapterPosition is read at tap time, so the listing entry is the one
                // currently at that row.
                int id = view.getId();

                if (id == R.id.cv_my_todo || id == R.id.cv_overdue_todo)
                {
                    SharedPre.setDef(mActivity, "select_group_page", "");

                    SharedPre.setDef(mActivity, "select_todo_id", listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity, "select_todo_date", SharedPre.getDef(mActivity, "select_todo_date"));
                    SharedPre.setDef(mActivity, "select_todo_color", listing.get(getAdapterPosition()).getColor());

                    startActivity(new Intent(mActivity, TodoDts.class));
                }
                else if (id == R.id.cv_other_todo)
                {
                    SharedPre.setDef(mActivity, "select_group_page", "");

                    SharedPre.setDef(mActivity, "select_todo_id", listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity, "select_todo_date", SharedPre.getDef(mActivity, "select_todo_date"));
                    SharedPre.setDef(mActivity, "select_todo_color", listing.get(getAdapterPosition()).getColor());

                    startActivity(new Intent(mActivity, TodoDts.class));
                }
                else if (id == R.id.cv_group_todo)
                {
                    SharedPre.setDef(mActivity, "select_group_page", "");

                    // Group taps store the group's id, title and icon, then open GroupTodoAct with
                    // FLAG_ACTIVITY_NEW_TASK.
                    SharedPre.setDef(mActivity, "select_group_ID", listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity, "select_group_name", listing.get(getAdapterPosition()).getTitle());
                    SharedPre.setDef(mActivity, "select_group_icon", listing.get(getAdapterPosition()).getGroupicon());

                    startActivity(new Intent(mActivity, GroupTodoAct.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                else if (id == R.id.ll_todo_all)
                {
                    SharedPre.setDef(mActivity, "select_group_page", "");
                    SharedPre.setDef(mActivity, "todo_id_view_count", "TODO_ALL");
                    SharedPre.setDef(mActivity, "select_todo_id", listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity, "select_todo_date", SharedPre.getDef(mActivity, "select_todo_date"));
                    startActivity(new Intent(mActivity, TodoInfo.class));
                }
                else if (id == R.id.ll_todo_view)
                {
                    SharedPre.setDef(mActivity, "select_group_page", "");
                    SharedPre.setDef(mActivity, "todo_id_view_count", "VIEW");
                    SharedPre.setDef(mActivity, "select_todo_id", listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity, "select_todo_date", SharedPre.getDef(mActivity, "select_todo_date"));

                    startActivity(new Intent(mActivity, TodoInfo.class));
                }
                else if (id == R.id.ll_todo_not_view)
                {
                    SharedPre.setDef(mActivity, "select_group_page", "");
                    SharedPre.setDef(mActivity, "todo_id_view_count", "NOT_VIEW");
                    SharedPre.setDef(mActivity, "select_todo_id", listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity, "select_todo_date", SharedPre.getDef(mActivity, "select_todo_date"));
                    startActivity(new Intent(mActivity, TodoInfo.class));
                }
                else if (id == R.id.ll_todo_like)
                {
                    SharedPre.setDef(mActivity, "select_group_page", "");
                    SharedPre.setDef(mActivity, "todo_id_view_count", "LIKE");
                    SharedPre.setDef(mActivity, "select_todo_id", listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity, "select_todo_date", SharedPre.getDef(mActivity, "select_todo_date"));
                    startActivity(new Intent(mActivity, TodoInfo.class));
                }
                else if (id == R.id.ll_todo_dis_like)
                {
                    SharedPre.setDef(mActivity, "select_group_page", "");
                    SharedPre.setDef(mActivity, "todo_id_view_count", "DIS_LIKE");
                    SharedPre.setDef(mActivity, "select_todo_id", listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity, "select_todo_date", SharedPre.getDef(mActivity, "select_todo_date"));
                    startActivity(new Intent(mActivity, TodoInfo.class));
                }
            }
        }
    }
}
