/*
 * Shows a form where the signed-in user enters targets for each product, then submits them. The
 * product rows come from the server. Four fixed summary rows are added after them: Total Sales,
 * Daily Rate, NPS and Average Current Account Balance. The activity and the inner adapter share
 * one list, getListing, so text typed into any row is written straight into that row's model. On
 * done, viewAddFun sums the integer targets of the type "A" rows into Total Sales and checks the
 * summary values. It then builds one JSON body holding per-product details and summary fields, and
 * posts it. While a request runs, onOpenDlg and onCloseDlg hide the list and disable the done
 * button.
 */
package com.np.designlayout.target;

import alertdialog.SmrtDlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import globalHelper.AppThemeClr;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import weltaTro.ReturnApi;
import weltaTro.res.targetModule.TargetViewRes;
import weltaTro.res.todo.ThemeRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

/**
 * Activity for adding or editing targets. It reads its header text, user id and add/edit mode from
 * SharedPre keys that another screen is expected to have written.
 */
public class TargetViewAddAct extends HelpAct implements View.OnClickListener, GlobalData {

    private Activity mActivity;
    private String TAG = "TargetViewAddAct";
    private ImageView iv_back;
    private TextView tv_header, tv_header_code;
    private ImageView iv_done;
    private RecyclerView rv_target_add_edit;
    ShimmerFrameLayout sfl_home;
    /**
     * Starts as "EN" and is replaced in onCreate by the chosen language. An "AR" value switches
     * hints and server messages to Arabic.
     */
    private String selectLang = "EN";
    /**
     * Holds the server product rows first, then the four summary rows appended in TargetView.
     * Every row's productsize holds the server row count, so that count is the index where the
     * summary rows begin. With 3 products there are 7 rows: indices 0 to 2 are products and 3 to 6
     * are summaries.
     */
    List<TargetViewRes.TargetViewDts> getListing = new ArrayList<>();

    /**
     * Collects one serialized JSON string per product row while doAddEditTarget builds the details
     * array. It is reset on every submit.
     */
    public List<String> select_menu_title = new ArrayList<>();

    /**
     * allItems becomes the request body. colorDetailsArray is one object that is overwritten for
     * each product row. finalColorDetailsArray gathers the per-row copies for the "details" key.
     */
    JSONObject allItems = new JSONObject(), colorDetailsArray = new JSONObject();
    JSONArray finalColorDetailsArray = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept as a field so the Retrofit callbacks and the inner adapter can use the activity as
        // their context.
        mActivity = this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_target_add_edit);
        new OnWatermark(mActivity, findViewById(R.id.iv_wm));

        selectLang = OnSltLng.Lng(mActivity);

        iv_back = findViewById(R.id.iv_back);

        tv_header = findViewById(R.id.tv_header);
        tv_header_code = findViewById(R.id.tv_header_code);

        iv_done = findViewById(R.id.iv_done);
        rv_target_add_edit = findViewById(R.id.rv_target_add_edit);
        sfl_home = findViewById(R.id.sfl_home);

        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

        // A vertical list with no reverse layout, so summary rows show below the product rows in
        // list order.
        rv_target_add_edit.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        iv_back.setOnClickListener(this);
        iv_done.setOnClickListener(this);

        iv_done.setVisibility(View.VISIBLE);

        // The header uses the stored target_view_name when it is set and non-empty, and falls back
        // to the app name otherwise.
        if (SharedPre.getDef(mActivity, "target_view_name") != null && !SharedPre.getDef(mActivity, "target_view_name").equals("")) {
            tv_header.setText(SharedPre.getDef(mActivity, "target_view_name"));
        } else {
            tv_header.setText(mActivity.getResources().getString(R.string.app_name));
        }

        // The code line is shown only when target_view_code is set and non-empty; otherwise it is
        // hidden and cleared.
        if (SharedPre.getDef(mActivity, "target_view_code") != null && !SharedPre.getDef(mActivity, "target_view_code").equals("")) {
            tv_header_code.setText(SharedPre.getDef(mActivity, "target_view_code"));
            tv_header_code.setVisibility(View.VISIBLE);
        } else {
            tv_header_code.setVisibility(View.GONE);
            tv_header_code.setText("");
        }

        // Loads the product list right away. The adapter is attached only once this request
        // returns rows.
        TargetView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

        // Every handled id first hides the soft keyboard. Only the done icon starts validation and
        // submission.
        int id = view.getId();
        if (id == R.id.ll_home) {
            new OnKeyboardHide(mActivity, view);

        } else if (id == R.id.iv_back) {
            new OnKeyboardHide(mActivity, view);
            onBackPressed();

        } else if (id == R.id.iv_done) {
            new OnKeyboardHide(mActivity, view);
            viewAddFun();
        }
    }

    /************** Get Target View List *****/
    private void TargetView() {
        // Hides the list and disables the done button until onCloseDlg runs in one of the
        // callbacks.
        onOpenDlg();

        // Writes the access key into headerMap, which is not declared in this class. OnPage later
        // sends the same map, so the header set here is reused on submit.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        Call<TargetViewRes> call = ReturnApi.baseUrl(mActivity).doTargetProductMas(headerMap);

        call.enqueue(new Callback<TargetViewRes>() {
            @Override
            public void onResponse(Call<TargetViewRes> call, Response<TargetViewRes> response) {

                // Only HTTP 200 is examined further. A 200 whose status is not "true", or whose
                // listing is empty, leaves no adapter attached and shows no message.
                if (response.code() == 200) {

                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {

                            // A fresh list replaces any earlier one, so a repeated load does not
                            // add the summary rows twice.
                            getListing = new ArrayList<>();

                            for (int i = 0; i < response.body().getListing().size(); i++) {
                                TargetViewRes.TargetViewDts t_res = response.body().getListing().get(i);

                                t_res.setProductid(response.body().getListing().get(i).getProductid());
                                t_res.setProductname(response.body().getListing().get(i).getProductname());
                                t_res.setProductnamearabic(response.body().getListing().get(i).getProductnamearabic());
                                t_res.setProducttype(response.body().getListing().get(i).getProducttype());
                                t_res.setProducticon(response.body().getListing().get(i).getProducticon());

                                // Target, achieved and balance are blanked so every product row
                                // starts with empty input fields, whatever the server sent.
                                t_res.setProducttarget("");
                                t_res.setProductachieved("");
                                t_res.setProductbalance("");

                                // Each product row records the server row count. Later code uses
                                // this to split product rows from summary rows.
                                t_res.setProductsize(response.body().getListing().size() + "");

                                getListing.add(t_res);

                                // Runs once, after the last server row, to append the four summary
                                // rows in a fixed order: Total Sales, Daily Rate, NPS, Average
                                // Current Account Balance. addEditTarget checks Total Sales before
                                // Daily Rate because of this order.
                                if (response.body().getListing().size() - 1 == i) {
                                    for (int ii = 0; ii < 4; ii++) {
                                        TargetViewRes.TargetViewDts t_res2 = new TargetViewRes.TargetViewDts();

                                        t_res2.setProducttarget("");
                                        t_res2.setProductachieved("");
                                        t_res2.setProductbalance("");
                                        t_res2.setProducttargetPer("");
                                        t_res2.setProducttargetStatic("");

                                        switch (ii) {
                                            case 0:
                                                t_res2.setProductid("");
                                                t_res2.setProductname("Total Sales");
                                                t_res2.setProductnamearabic("إجمالي المبيعات");
                                                // The "STATIC" type sends these rows to the summary
                                                // layout in the holder's onClick. Their English
                                                // names are matched exactly there and in
                                                // doAddEditTarget, so renaming one breaks those
                                                // switches.
                                                t_res2.setProducttype("STATIC");
                                                t_res2.setProducticon("");
                                                break;
                                            case 1:
                                                t_res2.setProductid("");
                                                t_res2.setProductname("Daily Rate");
                                                t_res2.setProductnamearabic("المعدل اليومي");
                                                t_res2.setProducttype("STATIC");

                                                // Daily Rate's working-days field is prefilled from
                                                // the server's totaldays when present, and left
                                                // blank otherwise.
                                                if (response.body().getTotaldays() != null && !response.body().getTotaldays().equals("")) {
                                                    t_res2.setProducttargetPer(response.body().getTotaldays());
                                                } else {
                                                    t_res2.setProducttargetPer("");
                                                }
                                                break;
                                            case 2:
                                                t_res2.setProductid("");
                                                t_res2.setProductname("NPS");
                                                t_res2.setProductnamearabic("صوت العميل");
                                                t_res2.setProducttype("STATIC");
                                                t_res2.setProducticon("");
                                                // NPS starts with a preset target of "70" in its
                                                // target field.
                                                t_res2.setProducttargetStatic("70");
                                                break;
                                            case 3:
                                                t_res2.setProductid("");
                                                t_res2.setProductname("Average Current Account Balance");
                                                t_res2.setProductnamearabic("متوسط أرصدة الحساب الجاري");
                                                t_res2.setProducttype("STATIC");
                                                t_res2.setProducticon("");
                                                break;
                                        }

                                        t_res2.setProductsize(response.body().getListing().size() + "");

                                        getListing.add(t_res2);
                                    }
                                }
                            }

                            // The adapter receives the same list object as getListing. Edits made
                            // in the rows are therefore what viewAddFun later reads.
                            rv_target_add_edit.setAdapter(new TargetBranchAdpt(mActivity, getListing));
                        }
                    }

                } else {
                    new OnSnackBar(mActivity, rv_target_add_edit, "Something Problem Please Try Again Later");
                }

                // Runs for every HTTP response, including non-200, so the list is shown and the
                // done button re-enabled afterwards.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<TargetViewRes> call, Throwable t) {
                // A transport failure also restores the list and the button before showing the
                // network error.
                onCloseDlg();
                new OnSnackBar(mActivity, rv_target_add_edit, "Network Error");
            }
        });
    }
    /**
     * Adapter for the target rows. Only one row is expanded at a time; selectedItem tracks it and
     * is -1 when none is open.
     */
    private class TargetBranchAdpt extends RecyclerView.Adapter<TargetBranchAdpt.MyViewHolder> {

        Activity mActivity;
        List<TargetViewRes.TargetViewDts> listing;
        private static final int UNSELECTED = -1;
        private int selectedItem = UNSELECTED;
        /**
         * Stays 0 until position 0 is first bound. That bind auto-expands the first row once, and
         * later binds of position 0 do not repeat it.
         */
        private int firstTime = 0;

        public TargetBranchAdpt(Activity mActivity, List<TargetViewRes.TargetViewDts> listing) {
            this.mActivity = mActivity;
            // Stores the caller's list reference, not a copy, so TextWatcher writes reach the
            // activity's data.
            this.listing = listing;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(mActivity).inflate(R.layout.adpt_target_branch, parent, false);
            return new MyViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            // Rows with a null or empty name show "-".
            if (listing.get(position).getProductname() != null && !listing.get(position).getProductname().equals("")) {
                holder.tv_branch_name.setText(listing.get(position).getProductname());
            } else {
                holder.tv_branch_name.setText("-");
            }

            // The old watcher is removed before setText. Otherwise, when a holder is recycled,
            // setting the new row's text would fire the previous watcher and write that text into
            // the previous row's model.
            holder.et_target.removeTextChangedListener(holder.w_target);
            holder.et_target.setText(listing.get(position).getProducttarget());
            holder.et_target.addTextChangedListener(holder.w_target = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        // Each keystroke copies the field into the row's producttarget. This keeps
                        // the value through scrolling and makes it available on submit.
                        listing.get(position).setProducttarget("" + s.toString());
                    } else {
                        listing.get(position).setProducttarget("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            holder.et_target_wrk_days.removeTextChangedListener(holder.w_target_wrk_days);
            // This field holds producttargetStatic, which is the target value of a summary row.
            holder.et_target_wrk_days.setText(listing.get(position).getProducttargetStatic());
            holder.et_target_wrk_days.addTextChangedListener(holder.w_target_wrk_days = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Total Sales is skipped because its value is computed, not typed. The
                    // computed text set in onClick must not be written back as user input.
                    if (listing.get(position).getProductname() != null && !listing.get(position).getProductname().equals("Total Sales")) {
                        if (s.length() > 0) {
                            listing.get(position).setProducttargetStatic("" + s.toString());
                        } else {
                            listing.get(position).setProducttargetStatic("");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            holder.et_working_days.removeTextChangedListener(holder.w_working_days);
            // This field holds producttargetPer: working days for Daily Rate, and a percentage or
            // cap for the other summary rows.
            holder.et_working_days.setText(listing.get(position).getProducttargetPer());
            holder.et_working_days.addTextChangedListener(holder.w_working_days = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Total Sales is skipped again, because its producttargetPer is filled in by
                    // viewAddFun from the cap average.
                    if (listing.get(position).getProductname() != null && !listing.get(position).getProductname().equals("Total Sales")) {
                        if (s.length() > 0) {
                            listing.get(position).setProducttargetPer("" + s.toString());
                        } else {
                            listing.get(position).setProducttargetPer("");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Applies the current selection state before the one-time first-row handling below can
            // override it.
            holder.bind();

            if (firstTime == 0) {
                if (position == 0) {
                    firstTime = 1;

                    // The first row is expanded with the product-input section visible. Position 0
                    // is a server product row whenever the adapter exists, since the adapter is
                    // set only after at least one product arrives.
                    holder.ll_target.setVisibility(View.VISIBLE);
                    holder.ll_total_target.setVisibility(View.GONE);

                    holder.ll_branch.setSelected(true);
                    holder.exp_branch.expand();
                    // Recording position 0 as selected lets a later tap on another row collapse
                    // this one through the lookup in onClick.
                    selectedItem = position;

                    // The section background depends on login_user_type. "BM" and "EMP" each get
                    // their own drawable, and any other value leaves the layout's default.
                    if (SharedPre.getDef(mActivity, "login_user_type") != null && SharedPre.getDef(mActivity, "login_user_type").equals("BM")) {
                        holder.ll_target_opt.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_edit_text));

                    } else if (SharedPre.getDef(mActivity, "login_user_type") != null && SharedPre.getDef(mActivity, "login_user_type").equals("EMP")) {
                        holder.ll_target_opt.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_act_rem));
                    }

                    // A rotation of 90 marks the open state and -90 the closed state, matching
                    // bind().
                    holder.tv_drop_down_icon.setRotation(90);

                    holder.tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    holder.tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    holder.tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.white_color));

                    holder.ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_extand));

                }
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        /**
         * Holds one row's views. It handles taps on the row header, which expand or collapse the
         * row, and scrolls the list while a row expands.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {

            LinearLayout ll_branch, ll_total_target, ll_target, ll_target_view_ext, ll_target_opt;
            TextView tv_branch_name, tv_branch_code;
            TextView tv_drop_down_icon;
            net.cachapa.expandablelayout.ExpandableLayout exp_branch;
            RecyclerView rv_branch;
            TextInputLayout til_target, til_wrk_days, til_target_wrk_days;

            EditText et_target, et_working_days, et_target_wrk_days;
            TextWatcher w_target, w_target_wrk_days, w_working_days;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                ll_branch = itemView.findViewById(R.id.ll_branch);
                ll_total_target = itemView.findViewById(R.id.ll_total_target);
                ll_target = itemView.findViewById(R.id.ll_target);
                ll_target_view_ext = itemView.findViewById(R.id.ll_target_view_ext);
                ll_target_opt = itemView.findViewById(R.id.ll_target_opt);
                tv_branch_name = itemView.findViewById(R.id.tv_branch_name);
                tv_branch_code = itemView.findViewById(R.id.tv_branch_code);
                tv_drop_down_icon = itemView.findViewById(R.id.tv_drop_down_icon);
                exp_branch = itemView.findViewById(R.id.exp_branch);
                rv_branch = itemView.findViewById(R.id.rv_branch);
                til_target = itemView.findViewById(R.id.til_target);
                til_wrk_days = itemView.findViewById(R.id.til_wrk_days);
                til_target_wrk_days = itemView.findViewById(R.id.til_target_wrk_days);

                et_target = itemView.findViewById(R.id.et_target);
                et_working_days = itemView.findViewById(R.id.et_working_days);
                et_target_wrk_days = itemView.findViewById(R.id.et_target_wrk_days);

                TextInputLayout til_ach = itemView.findViewById(R.id.til_ach);
                TextInputLayout til_rem = itemView.findViewById(R.id.til_rem);

                TextInputLayout til_ach_per = itemView.findViewById(R.id.til_ach_per);
                TextInputLayout til_rem_per = itemView.findViewById(R.id.til_rem_per);

                LinearLayout ll_ach = itemView.findViewById(R.id.ll_ach);

                tv_achieved = itemView.findViewById(R.id.tv_achieved);
                tv_remaining = itemView.findViewById(R.id.tv_remaining);

                tv_achieved_perc = itemView.findViewById(R.id.tv_achieved_perc);
                tv_expected_perc = itemView.findViewById(R.id.tv_expected_perc);

                // With "AR", the target and result fields get Arabic hints. Otherwise only the
                // target hint is set in code and the rest keep the layout's hints.
                if (selectLang.equals("AR")) {
                    til_ach.setHint("المحقق");
                    til_rem.setHint("المتبقي");

                    til_ach_per.setHint("نسبة التحقيق %");
                    til_rem_per.setHint("المتوقع %");

                    til_rem_per.setHint("المتوقع %");
                    til_target.setHint("المستهدف");
                    til_target_wrk_days.setHint("هدفي");

                } else {
                    til_target.setHint("TARGET");
                }

                // The branch-code line is hidden for every row, and padding is added so the name
                // alone fills the header.
                tv_branch_code.setVisibility(View.GONE);
                tv_branch_name.setPadding(10, 20, 10, 20);

                rv_branch.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                // Puts the drop-down glyph into the icon TextView. Its rotation is what shows the
                // open or closed state.
                ImageIcon.imageLogo.apply(mActivity, tv_drop_down_icon);
                ll_branch.setOnClickListener(this);
                exp_branch.setOnExpansionUpdateListener(this);

                // The achieved, remaining and percentage fields are made non-focusable so they act
                // as read-only displays.
                tv_achieved.setFocusable(false);
                tv_remaining.setFocusable(false);
                tv_achieved_perc.setFocusable(false);
                tv_expected_perc.setFocusable(false);
            }

            TextView tv_achieved, tv_remaining, tv_achieved_perc, tv_expected_perc;

            @Override
            public void onClick(View view) {

                // Finds the currently open row's holder to collapse it. The lookup gives null when
                // nothing is selected (-1) or that row is off screen; then only the model index
                // changes, and bind() restyles the row when it is shown again.
                MyViewHolder holder = (MyViewHolder) rv_target_add_edit.findViewHolderForAdapterPosition(selectedItem);

                if (holder != null) {
                    holder.ll_branch.setSelected(false);
                    holder.exp_branch.collapse();
                    holder.tv_drop_down_icon.setRotation(-90);

                    holder.tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                    holder.tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                    holder.tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.black_color));

                    holder.ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_view));
                }

                int itemPosition = getAdapterPosition();
                // Tapping the row that is already open just clears the selection, leaving every
                // row closed. Any other tap opens the tapped row.
                if (itemPosition == selectedItem) {
                    selectedItem = UNSELECTED;

                } else {
                    ll_branch.setSelected(true);
                    exp_branch.expand();
                    selectedItem = itemPosition;

                    tv_drop_down_icon.setRotation(90);

                    tv_achieved.setFocusable(false);
                    tv_remaining.setFocusable(false);
                    tv_achieved_perc.setFocusable(false);
                    tv_expected_perc.setFocusable(false);

                    tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.white_color));

                    ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_extand));

                    // Product rows of type "A" or "" show the target-entry section. "STATIC"
                    // summary rows show the summary section. Any other type leaves both sections
                    // as they were.
                    if (listing.get(getAdapterPosition()).getProducttype() != null && (listing.get(getAdapterPosition()).getProducttype().equals("A") ||
                            listing.get(getAdapterPosition()).getProducttype().equals(""))) {

                        ll_target.setVisibility(View.VISIBLE);
                        ll_total_target.setVisibility(View.GONE);

                    } else if (listing.get(getAdapterPosition()).getProducttype() != null && listing.get(getAdapterPosition()).getProducttype().equals("STATIC")) {

                        // Picks the summary behaviour by the exact English row name set in
                        // TargetView.
                        switch (listing.get(getAdapterPosition()).getProductname()) {
                            case "Total Sales":
                                // Both summary fields are made non-focusable, because Total Sales
                                // is computed and not entered.
                                et_target_wrk_days.setFocusable(false);
                                et_working_days.setFocusable(false);

                                int totalsales = 0;

                                // Reads the server row count from this row, treating empty as 0,
                                // so the loop below covers only product rows.
                                int getProductsize = (listing.get(getAdapterPosition()).getProductsize() != null && !listing.get(getAdapterPosition()).getProductsize().equals("")) ?
                                        Integer.parseInt(listing.get(getAdapterPosition()).getProductsize()) : 0;

                                for (int i = 0; i < getProductsize; i++) {
                                    // Only type "A" product rows with a non-empty target are
                                    // added. Integer.parseInt needs each such target to be
                                    // whole-number text. For example, targets "100" and "250" give
                                    // 350.
                                    if (getListing.get(i).getProducttarget() != null && !getListing.get(i).getProducttarget().equals("") &&
                                            getListing.get(i).getProducttype() != null && getListing.get(i).getProducttype().equals("A")) {
                                        totalsales += Integer.parseInt(listing.get(i).getProducttarget());
                                    }
                                }

                                // The computed sum is stored in the model and shown, so Total
                                // Sales reflects the current entries each time it is opened.
                                listing.get(getAdapterPosition()).setProducttargetStatic("" + totalsales);
                                et_target_wrk_days.setText("" + totalsales);

                                til_wrk_days.setHint("%");

                                et_working_days.setInputType(InputType.TYPE_CLASS_NUMBER);

                                break;

                            case "Daily Rate":
                                // Turns touch focus back on. A recycled holder that last showed
                                // Total Sales had its fields made non-focusable.
                                et_target_wrk_days.setFocusableInTouchMode(true);
                                et_working_days.setFocusableInTouchMode(true);

                                // The working-days field is refilled from the model, which holds
                                // the server's totaldays or what the user typed.
                                if (listing.get(getAdapterPosition()).getProducttargetPer() != null && !listing.get(getAdapterPosition()).getProducttargetPer().equals("")) {
                                    et_working_days.setText(listing.get(getAdapterPosition()).getProducttargetPer());
                                } else {
                                    et_working_days.setText("");
                                }

                                if (selectLang.equals("AR")) {
                                    til_wrk_days.setHint("عدد أيام العمل");
                                } else {
                                    til_wrk_days.setHint("Working Days");
                                }

                                et_working_days.setInputType(InputType.TYPE_CLASS_NUMBER);
                                break;

                            case "NPS":
                                et_target_wrk_days.setFocusableInTouchMode(true);
                                et_working_days.setFocusableInTouchMode(true);

                                // The NPS target field is refilled from the model, which starts at
                                // the preset "70".
                                if (listing.get(getAdapterPosition()).getProducttargetStatic() != null && !listing.get(getAdapterPosition()).getProducttargetStatic().equals("")) {
                                    et_target_wrk_days.setText(listing.get(getAdapterPosition()).getProducttargetStatic());
                                } else {
                                    et_target_wrk_days.setText("");
                                }

                                if (selectLang.equals("AR")) {
                                    til_wrk_days.setHint("% المحقق الشهر السابق");
                                } else {
                                    til_wrk_days.setHint("Last Month %");
                                }
                                // NPS and the average-balance row accept decimals in the second
                                // field, while Daily Rate and Total Sales accept whole numbers
                                // only.
                                et_working_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                break;

                            case "Average Current Account Balance":
                                et_target_wrk_days.setFocusableInTouchMode(true);
                                et_working_days.setFocusableInTouchMode(true);

                                if (selectLang.equals("AR")) {
                                    til_wrk_days.setHint("%");
                                } else {
                                    til_wrk_days.setHint("%");
                                }
                                et_working_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                break;
                        }

                        // Every STATIC row switches the holder to the summary section, whichever
                        // name matched.
                        ll_target.setVisibility(View.GONE);
                        ll_total_target.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void bind() {
                // Sets expanded state and colours from selectedItem with no animation. A recycled
                // holder therefore never keeps the look of the row it showed before.
                final boolean isSelected = getAdapterPosition() == selectedItem;
                ll_branch.setSelected(isSelected);
                exp_branch.setExpanded(isSelected, false);

                int textColor = mActivity.getResources().getColor(isSelected ? R.color.white_color : R.color.black_color);
                tv_drop_down_icon.setRotation(isSelected ? 90 : -90);
                tv_branch_name.setTextColor(textColor);
                tv_branch_code.setTextColor(textColor);
                tv_drop_down_icon.setTextColor(textColor);
                ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(isSelected ? R.drawable.bg_target_extand : R.drawable.bg_target_view));
            }

            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // While a row is opening, the list scrolls to it so the expanded content comes
                // into view.
                if (state == ExpandableLayout.State.EXPANDING) {
                    rv_target_add_edit.smoothScrollToPosition(getAdapterPosition());
                }
            }
        }
    }

    /****************Target View Add Edit Logic *************/
    private void viewAddFun() {

        // Shows loading and disables done first. Each exit path of addEditTarget or OnPage is then
        // responsible for calling onCloseDlg.
        onOpenDlg();

        float sum = 0;
        int getProductachieved = 0;
        int capCount = 0;

        // With no rows, addEditTarget is still called so it can report "No Data Found" and close
        // the loading state.
        if (getListing.size() > 0) {

            // The integer targets of type "A" rows are summed into the Total Sales value. The cap
            // is the mean of the non-zero productcap1 values among those same rows. Caps "80" and
            // "90" give 85.0, stored as "85.0". If no row qualifies, the cap is left empty and
            // sent as "0".
            int getProductsize = Integer.parseInt(getListing.get(0).getProductsize());

            for (int i = 0; i < getProductsize; i++) {

                if (getListing.get(i).getProducttarget() != null && !getListing.get(i).getProducttarget().equals("") &&
                        getListing.get(i).getProducttype() != null && getListing.get(i).getProducttype().equals("A")) {

                    getProductachieved += Integer.parseInt(getListing.get(i).getProducttarget());

                    if (getListing.get(i).getProductcap1() != null && !getListing.get(i).getProductcap1().equals("") &&
                            !getListing.get(i).getProductcap1().equals("0")) {
                        sum += Float.parseFloat(getListing.get(i).getProductcap1());
                        capCount += 1;
                    }

                } else {
                    sum += 0;
                }
            }

            // Summary rows start at index productsize. Only the Total Sales row receives the
            // computed total and cap.
            for (int ii = getProductsize; ii < getListing.size(); ii++) {

                if ("Total Sales".equals(getListing.get(ii).getProductname())) {
                    getListing.get(ii).setProducttargetStatic("" + getProductachieved);
                    getListing.get(ii).setProducttargetPer(capCount > 0 ? "" + (sum / capCount) : "");
                }
            }

            // Validation and sending happen in addEditTarget, after the Total Sales values are
            // updated above.
            addEditTarget();

        } else {
            addEditTarget();
        }
    }

    private void addEditTarget() {

        // All request holders are reset, so a second press of done does not carry details from an
        // earlier attempt.
        finalColorDetailsArray = new JSONArray(new ArrayList());
        colorDetailsArray = new JSONObject();
        allItems = new JSONObject();
        select_menu_title = new ArrayList<>();

        if (getListing.size() > 0) {

            // Every row stores the same server row count, so reading it from row 0 finds where the
            // summary rows begin.
            int getSize = Integer.parseInt(getListing.get(0).getProductsize());

            for (int ii = getSize; ii < getListing.size(); ii++) {

                switch (getListing.get(ii).getProductname()) {
                    case "Total Sales":
                        // A Total Sales of "0" or empty means no type "A" target was entered.
                        // Submission stops with a message and loading is closed.
                        if (getListing.get(ii).getProducttargetStatic() != null &&
                                (getListing.get(ii).getProducttargetStatic().equals("0") ||
                                        getListing.get(ii).getProducttargetStatic().equals(""))) {

                            onCloseDlg();

                            new OnSnackBar(mActivity, rv_target_add_edit, "Enter At-least One Target");
                            return;
                        }
                        break;
                    case "Daily Rate":
                        // Daily Rate needs a working-days value other than empty, "0" or "0.00".
                        // Because Total Sales comes first in the list, reaching this point means
                        // that check already passed.
                        if (getListing.get(ii).getProducttargetPer() != null && (getListing.get(ii).getProducttargetPer().equals("") ||
                                getListing.get(ii).getProducttargetPer().equals("0") ||
                                getListing.get(ii).getProducttargetPer().equals("0.00") ||
                                getListing.get(ii).getProducttargetPer().isEmpty())) {

                            onCloseDlg();

                            new OnSnackBar(mActivity, rv_target_add_edit, "Enter Working Day");
                            return;
                        } else {
                            // The request is built and sent from here, once both checks pass. The
                            // NPS and average-balance rows have no case, so the loop does nothing
                            // more for them.
                            doAddEditTarget();
                        }
                        break;
                }
            }
        } else {
            // Reached when getListing is empty, for example when the load returned no rows.
            onCloseDlg();
            new OnSnackBar(mActivity, rv_target_add_edit, "No Data Found");
        }
    }

    /**
     * Builds the request body from getListing and sends it with OnPage. It assumes addEditTarget
     * has already checked the summary rows and that the list is not empty.
     */
    private void doAddEditTarget() {

        /*add edit all item in one array*/
        int getSize = Integer.parseInt(getListing.get(0).getProductsize());

        // One detail object is made per product row, in list order. Summary rows are handled
        // separately below.
        for (int i = 0; i < getSize; i++) {

            try {
                colorDetailsArray.put("productid", getListing.get(i).getProductid());

                // In "EDIT" mode, targetproductid repeats the product id. In any other mode it is
                // sent empty.
                if (SharedPre.getDef(mActivity, "target_view_add_edit") != null && SharedPre.getDef(mActivity, "target_view_add_edit").equals("EDIT")) {
                    colorDetailsArray.put("targetproductid", getListing.get(i).getProductid());
                } else {
                    colorDetailsArray.put("targetproductid", "");
                }

                colorDetailsArray.put("producttarget", getListing.get(i).getProducttarget());
                colorDetailsArray.put("productachieved", getListing.get(i).getProductachieved());
                colorDetailsArray.put("productbalance", getListing.get(i).getProductbalance());
                colorDetailsArray.put("productcap1", getListing.get(i).getProductcap1());
                colorDetailsArray.put("productcap2", getListing.get(i).getProductcap2());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The shared object is serialized to a string here, which captures this row's values
            // before the next pass overwrites them.
            select_menu_title.add(colorDetailsArray.toString());
        }

        try {
            // Each saved string is parsed back into its own JSONObject, so the details array holds
            // separate entries rather than one object repeated.
            if (select_menu_title.size() > 0) {
                for (String finalSelectedItem1 : select_menu_title) {
                    JSONObject setTime = new JSONObject(finalSelectedItem1);
                    finalColorDetailsArray.put(setTime);
                }
                allItems.put("details", finalColorDetailsArray);
            }

            // The body type is fixed to "A", and targetid is sent empty in both add and edit
            // modes.
            allItems.put("type", "A");
            allItems.put("targetid", "");

            // userid comes from target_view_id, or is empty when that key is unset.
            if (SharedPre.getDef(mActivity, "target_view_id") != null && !SharedPre.getDef(mActivity, "target_view_id").equals("")) {
                allItems.put("userid", SharedPre.getDef(mActivity, "target_view_id"));
            } else {
                allItems.put("userid", "");
            }

            // Each summary row maps to its own pair of body keys, and missing values are sent as
            // "0". With targets 100 and 250 and caps 80 and 90, Total Sales adds "totalsales":
            // "350" and "totalsalescap": "85.0".
            for (int ii = getSize; ii < getListing.size(); ii++) {

                switch (getListing.get(ii).getProductname()) {
                    case "Total Sales":

                        allItems.put("totalsales", getListing.get(ii).getProducttargetStatic());

                        if (getListing.get(ii).getProducttargetPer() != null && !getListing.get(ii).getProducttargetPer().equals("")) {
                            allItems.put("totalsalescap", getListing.get(ii).getProducttargetPer());
                        } else {
                            allItems.put("totalsalescap", "0");
                        }

                        break;

                    case "Daily Rate":
                        // dailyrate comes from the Daily Rate row's target field, and
                        // dailyrateworkingdays from its working-days field.
                        if (getListing.get(ii).getProducttargetStatic() != null && !getListing.get(ii).getProducttargetStatic().equals("")) {
                            allItems.put("dailyrate", getListing.get(ii).getProducttargetStatic());
                        } else {
                            allItems.put("dailyrate", "0");
                        }

                        if (getListing.get(ii).getProducttargetPer() != null && !getListing.get(ii).getProducttargetPer().equals("")) {
                            allItems.put("dailyrateworkingdays", getListing.get(ii).getProducttargetPer());
                        } else {
                            allItems.put("dailyrateworkingdays", "0");
                        }
                        break;

                    case "NPS":
                        if (getListing.get(ii).getProducttargetStatic() != null && !getListing.get(ii).getProducttargetStatic().equals("")) {
                            allItems.put("npstarget", getListing.get(ii).getProducttargetStatic());
                        } else {
                            allItems.put("npstarget", "0");
                        }

                        if (getListing.get(ii).getProducttargetPer() != null && !getListing.get(ii).getProducttargetPer().equals("")) {
                            allItems.put("npscap", getListing.get(ii).getProducttargetPer());
                        } else {
                            allItems.put("npscap", "0");
                        }
                        break;

                    case "Average Current Account Balance":
                        if (getListing.get(ii).getProducttargetStatic() != null && !getListing.get(ii).getProducttargetStatic().equals("")) {
                            allItems.put("averagetarget", getListing.get(ii).getProducttargetStatic());
                        } else {
                            allItems.put("averagetarget", "0");
                        }
                        if (getListing.get(ii).getProducttargetPer() != null && !getListing.get(ii).getProducttargetPer().equals("")) {
                            allItems.put("averagecap", getListing.get(ii).getProducttargetPer());
                        } else {
                            allItems.put("averagecap", "0");
                        }
                        break;
                }
            }

            // Sending happens only if every put above succeeded. On a JSONException the error is
            // only logged.
            OnPage();

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "JSONException====>>>>" + e.getMessage());
        }
    }

    private void OnPage() {

        JsonParser parser = new JsonParser();
        // The org.json body is converted to a Gson JsonObject through its string form, because the
        // Retrofit call takes a Gson object.
        JsonObject new_response = (JsonObject) parser.parse(String.valueOf(allItems));

        // Sends the headerMap that TargetView filled, including the Accesskey header.
        Call<ThemeRes> call = ReturnApi.baseUrl(mActivity).doTargetAddEdit(headerMap, new_response);
        call.enqueue(new Callback<ThemeRes>() {
            @Override
            public void onResponse(Call<ThemeRes> call, Response<ThemeRes> response) {

                if (response.code() == 200) {
                    if (response.body() != null) {

                        // On status "true", the server message is shown in the chosen language and
                        // the screen closes. Any other status shows the English message and keeps
                        // the form open for changes.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                            if (selectLang.equals("AR")) {
                                new OnSnackBar(mActivity, rv_target_add_edit, response.body().getMessagearabic());
                            } else {
                                new OnSnackBar(mActivity, rv_target_add_edit, response.body().getMessage());
                            }
                            onBackPressed();

                        } else {
                            new OnSnackBar(mActivity, rv_target_add_edit, response.body().getMessage());
                        }
                    }

                } else {
                    // Non-200 responses show a generic message. A 200 with no body shows nothing,
                    // but still closes the loading state below.
                    new OnSnackBar(mActivity, rv_target_add_edit, "Something Problem Please Try Again Later");
                }

                // Runs for every response, so the list and done button come back even when the
                // save failed.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<ThemeRes> call, Throwable t) {
                // On a transport failure the cause is logged, a network error is shown, and
                // loading is closed.
                Log.e(TAG, "Throwable=====>>>>" + t.getMessage());
                new OnSnackBar(mActivity, rv_target_add_edit, "Network Error");
                onCloseDlg();
            }
        });
    }

    /**
     * The loading dialog. A new one is made on each onOpenDlg, and onCloseDlg dismisses it only if
     * it is showing.
     */
    SmrtDlg smrtDlg;

    private void onOpenDlg() {

        // Hiding the list and disabling done stops a second submit or edit while a request is
        // running.
        rv_target_add_edit.setVisibility(View.GONE);
        iv_done.setEnabled(false);

        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);

        // From API level 23 the shimmer placeholder is shown as the loading indicator. Below that,
        // a non-cancelable dialog is shown instead.
        if (Build.VERSION.SDK_INT >= 23) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes onOpenDlg: the list is shown, done is re-enabled, the shimmer is stopped and hidden,
     * and the dialog is dismissed if it is up.
     */
    private void onCloseDlg() {

        rv_target_add_edit.setVisibility(View.VISIBLE);
        iv_done.setEnabled(true);

        if (Build.VERSION.SDK_INT >= 23) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        // The null and isShowing checks let this run even when no dialog was shown, as on API 23
        // and above.
        if (smrtDlg != null) {
            if (smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        }
    }
}
