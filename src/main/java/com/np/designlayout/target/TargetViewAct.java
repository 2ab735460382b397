/*
 * Shows one user's monthly target breakdown. onCreate binds the views and writes the column labels
 * in the chosen language, and every onResume refreshes that choice and calls doTargetView, which
 * sends the target_view_id user and the language to the target-view API. The asynchronous response
 * fills a product RecyclerView through the inner TargetBranchAdpt and writes summary figures into
 * the total sales, daily rate, NPS and average balance rows. onOpenDlg and onCloseDlg bracket each
 * request, switching between a loading state and the content panel and setting the edit icon's
 * visibility. The selectLang field is shared by the activity and the adapter, which reads it each
 * time a row is bound.
 */
package com.np.designlayout.target;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import globalHelper.AppThemeClr;

import wellelia.CurrentDate;
import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;

import dalviLin.OnGlideImg;

import weltaTro.ReturnApi;
import weltaTro.res.targetModule.TargetViewRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

/**
 * Activity that renders the fetched target data. It has no local cache, so the screen always
 * reflects the latest response.
 */
public class TargetViewAct extends HelpAct implements View.OnClickListener, GlobalData {
    private Activity mActivity;
    private String TAG = TargetViewAct.class.getSimpleName();
    /**
     * Defaults to English. onCreate overwrites it from OnSltLng and onResume overwrites it again
     * from the select_lang preference, and the adapter reads whatever value is current at bind
     * time.
     */
    private String selectLang = "EN";
    private ImageView iv_back, iv_edit;
    private TextView tv_header, tv_header_code, tv_targer_month, tv_product_name, tv_target_name, tv_percentage_name;
    private TextView tv_total_sales_name, tv_total_sales_amt, tv_total_sales_percentage;
    private TextView tv_daily_rate_name, tv_daily_rate_wd_name, tv_daily_rate_target_name, tv_daily_rate_target_amt, tv_daily_rate_wd;
    private TextView tv_nps_name, tv_nps_target_name, tv_nps_percentage_name, tv_nps_target_amt, tv_nps_percentage_amt;
    private TextView tv_acab_name, tv_acab_target_name, tv_acab_target_amt, tv_acab_percentage_name, tv_acab_percentage_amt;
    private TextView tv_no_da_found;
    private RecyclerView rv_month_target;
    /**
     * Rebuilt as a new list on each successful response, so an adapter built earlier keeps its own
     * list untouched.
     */
    List<TargetViewRes.TargetViewDts> getListing = new ArrayList<>();
    /**
     * Loading placeholder used instead of the dialog on API 23 and above; see onOpenDlg.
     */
    ShimmerFrameLayout sfl_home;
    /**
     * Content container that is hidden while loading and shown or kept hidden by onCloseDlg
     * depending on the outcome.
     */
    LinearLayout ll_view_all;
    /**
     * Non-cancelable progress dialog. It is shown only below API 23 but is recreated on every
     * request.
     */
    SmrtDlg smrtDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = TargetViewAct.this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_target_view);
        ImageView iv_wm = (ImageView) findViewById(R.id.iv_wm);
        // Draws the watermark into iv_wm before any data loads.
        new OnWatermark(mActivity, iv_wm);
        // This value drives the static labels set below. onResume runs after onCreate and may
        // replace it from the preference before the list is bound.
        selectLang = OnSltLng.Lng(mActivity);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        tv_header = (TextView) findViewById(R.id.tv_header);
        tv_header_code = (TextView) findViewById(R.id.tv_header_code);
        tv_targer_month = (TextView) findViewById(R.id.tv_targer_month);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_target_name = (TextView) findViewById(R.id.tv_target_name);
        tv_percentage_name = (TextView) findViewById(R.id.tv_percentage_name);
        tv_total_sales_name = (TextView) findViewById(R.id.tv_total_sales_name);
        tv_total_sales_amt = (TextView) findViewById(R.id.tv_total_sales_amt);
        tv_total_sales_percentage = (TextView) findViewById(R.id.tv_total_sales_percentage);
        tv_daily_rate_name = (TextView) findViewById(R.id.tv_daily_rate_name);
        tv_daily_rate_target_name = (TextView) findViewById(R.id.tv_daily_rate_target_name);
        tv_daily_rate_target_amt = (TextView) findViewById(R.id.tv_daily_rate_target_amt);
        tv_daily_rate_wd_name = (TextView) findViewById(R.id.tv_daily_rate_wd_name);
        tv_daily_rate_wd = (TextView) findViewById(R.id.tv_daily_rate_wd);
        tv_nps_name = (TextView) findViewById(R.id.tv_nps_name);
        tv_nps_target_name = (TextView) findViewById(R.id.tv_nps_target_name);
        tv_nps_target_amt = (TextView) findViewById(R.id.tv_nps_target_amt);
        tv_nps_percentage_name = (TextView) findViewById(R.id.tv_nps_percentage_name);
        tv_nps_percentage_amt = (TextView) findViewById(R.id.tv_nps_percentage_amt);
        tv_acab_name = (TextView) findViewById(R.id.tv_acab_name);
        tv_acab_target_name = (TextView) findViewById(R.id.tv_acab_target_name);
        tv_acab_target_amt = (TextView) findViewById(R.id.tv_acab_target_amt);
        tv_acab_percentage_name = (TextView) findViewById(R.id.tv_acab_percentage_name);
        tv_acab_percentage_amt = (TextView) findViewById(R.id.tv_acab_percentage_amt);
        tv_no_da_found = (TextView) findViewById(R.id.tv_no_da_found);
        sfl_home = (ShimmerFrameLayout) findViewById(R.id.sfl_home);
        ll_view_all = (LinearLayout) findViewById(R.id.ll_view_all);
        // Tints the back arrow with the gray colour, replacing its source colours through SRC_IN.
        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
        iv_back.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        // The edit icon starts hidden here either way. Its final visibility is chosen by
        // onCloseDlg once a request completes.
        if (SharedPre.getDef(mActivity, "login_user_type") != null && (SharedPre.getDef(mActivity, "login_user_type").equals("RM") || SharedPre.getDef(mActivity, "login_user_type").equals("AM"))) {
            iv_edit.setVisibility(View.GONE);
        } else {
            iv_edit.setVisibility(View.GONE);
        }
        // Static column headings are written once here, so a language change made while the screen
        // is alive only reaches rows bound later, not these labels.
        if (selectLang.equals("AR")) {
            // The current month name from CurrentDate is placed inside the parentheses in both
            // language branches.
            tv_targer_month.setText("المستهدف الشهري  (" + CurrentDate.getFullMonth() + ")");
            tv_product_name.setText("المنتج");
            tv_target_name.setText("المستهدف");
            tv_percentage_name.setText("%");
            tv_total_sales_name.setText("إجمالي المبيعات");
            tv_daily_rate_name.setText("المعدل اليومي");
            tv_daily_rate_target_name.setText("هدفي");
            tv_daily_rate_wd_name.setText("عدد أيام العمل");
            tv_nps_name.setText("صوت العميل");
            tv_nps_target_name.setText("المستهدف");
            tv_nps_percentage_name.setText("%");
            tv_acab_name.setText("متوسط أرصدة\nالحساب الجاري");
            tv_acab_target_name.setText("هدفي");
            // tv_acab_percentage_name holds the label for the achieved percentage column.
            tv_acab_percentage_name.setText("% المحقق الشهر السابق");
            // Message shown when the API reports no usable data. doTargetView hides it at the
            // start of each request.
            tv_no_da_found.setText("تعبئة المستهدف لموظفي الفروع يتم من خلال مدير او مديرة الفرع عندها ستظهر لديكم هذه الخاصية");
        } else {
            tv_targer_month.setText("Monthly Target (" + CurrentDate.getFullMonth() + ")");
            tv_product_name.setText("Product");
            tv_target_name.setText("Target");
            tv_percentage_name.setText("%");
            tv_total_sales_name.setText("Total Sales");
            tv_daily_rate_name.setText("Daily Rate");
            tv_daily_rate_target_name.setText("Target");
            tv_daily_rate_wd_name.setText("Working Days");
            tv_nps_name.setText("NPS");
            tv_nps_target_name.setText("Target");
            tv_nps_percentage_name.setText("L.M.Achieved");
            tv_acab_name.setText("Average Current\nAccount Balances");
            tv_acab_target_name.setText("Target");
            tv_acab_percentage_name.setText("L.M.Achieved %");
            tv_no_da_found.setText("This feature need to be done by Branch Manager, and assign it to his / her branch employee");
        }
        // Uses the stored name as the header, or falls back to the app name when the preference is
        // missing or empty.
        if (SharedPre.getDef(mActivity, "target_view_name") != null && !SharedPre.getDef(mActivity, "target_view_name").equals("")) {
            tv_header.setText(SharedPre.getDef(mActivity, "target_view_name"));
        } else {
            tv_header.setText(mActivity.getResources().getString(R.string.app_name));
        }
        // The code line is shown only when a non-empty code is stored. Otherwise it is hidden and
        // cleared so an earlier value cannot linger.
        if (SharedPre.getDef(mActivity, "target_view_code") != null && !SharedPre.getDef(mActivity, "target_view_code").equals("")) {
            tv_header_code.setText(SharedPre.getDef(mActivity, "target_view_code"));
            tv_header_code.setVisibility(View.VISIBLE);
        } else {
            tv_header_code.setVisibility(View.GONE);
            tv_header_code.setText("");
        }
        rv_month_target = (RecyclerView) findViewById(R.id.rv_month_target);
        // Vertical, non-reversed list. No adapter is set until the first successful response
        // arrives.
        rv_month_target.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

    }

    @Override
    public void onResume() {
        // Refreshing here means the data reloads each time the screen returns to the foreground,
        // not only on first creation.
        super.onResume();
        // Anything other than an exact "AR", including null, falls back to English.
        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
            selectLang = "AR";
        } else {
            selectLang = "EN";
        }
        // Each resume issues a new request. onOpenDlg dismisses a still-visible dialog from a
        // previous call before showing a new one.
        doTargetView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_home) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.iv_back) {
            new OnKeyboardHide(mActivity, v);
            onBackPressed();
        } else if (id == R.id.iv_edit) {
            new OnKeyboardHide(mActivity, v);
            String target_module_id = SharedPre.getDef(mActivity, "target_view_id");
            Intent target_view_edit = new Intent(mActivity, TargetViewEditAct.class);
            startActivity(target_view_edit);
        }
    }

    /**
     * Shows the loading state, sends the Accesskey header plus userid and language parameters, and
     * fills the screen from the callback. onCloseDlg(0) means show content and onCloseDlg(1) means
     * an empty result, which keeps content hidden.
     */
    private void doTargetView() {
        onOpenDlg();
        // Reset so a message left visible by an earlier empty result does not show through while
        // reloading.
        tv_no_da_found.setVisibility(View.GONE);
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        // Cleared first so keys from any earlier request using the same map are not sent along.
        passParaMap.clear();
        passParaMap.put("userid", SharedPre.getDef(mActivity, "target_view_id"));
        // Sends the raw preference value, which may differ from selectLang when the preference is
        // missing.
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        ReturnApi.baseUrl(mActivity).doTargetView(headerMap,passParaMap).enqueue(new Callback<TargetViewRes>() {
            @Override
            public void onResponse(Call<TargetViewRes> call, Response<TargetViewRes> response) {
                // Only HTTP 200 is parsed. Any other code is treated as a generic failure with
                // content shown and a snack bar.
                if (response.code() == 200) {
                    // The status is compared as the string "true", so a missing or different value
                    // takes the empty-result path.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            getListing = new ArrayList<>();
                            for (int i = 0; i < response.body().getListing().size(); i++) {
                                // Rows whose target is null, empty or exactly "0" are skipped. For
                                // example, targets "500", "0" and "" give one row. If every row is
                                // skipped, the list is empty but onCloseDlg(0) still shows the
                                // content panel.
                                if (response.body().getListing().get(i).getProducttarget() != null && !response.body().getListing().get(i).getProducttarget().equals("") && !response.body().getListing().get(i).getProducttarget().equals("0")) {
                                    TargetViewRes.TargetViewDts dts = new TargetViewRes.TargetViewDts();
                                    dts.setProductid(response.body().getListing().get(i).getProductid());
                                    dts.setProductname(response.body().getListing().get(i).getProductname());
                                    dts.setProductnamearabic(response.body().getListing().get(i).getProductnamearabic());
                                    dts.setProducttarget(response.body().getListing().get(i).getProducttarget());
                                    dts.setProductachieved(response.body().getListing().get(i).getProductachieved());
                                    dts.setProductbalance(response.body().getListing().get(i).getProductbalance());
                                    dts.setProducticon(response.body().getListing().get(i).getProducticon());
                                    dts.setProducttype(response.body().getListing().get(i).getProducttype());
                                    dts.setProductcap1(response.body().getListing().get(i).getProductcap1());
                                    dts.setProductcap2(response.body().getListing().get(i).getProductcap2());
                                    getListing.add(dts);
                                }
                            }
                            // A fresh adapter is attached per response, built on the new list.
                            rv_month_target.setAdapter(new TargetBranchAdpt(mActivity, getListing));
                            onCloseDlg(0);
                        } else {
                            onCloseDlg(1);
                            tv_no_da_found.setVisibility(View.VISIBLE);
                        }
                        // The summary figures are filled whenever status is "true", even when the
                        // listing was empty. Each falls back to "0" when missing or empty.
                        if (response.body().getTotalsales() != null && !response.body().getTotalsales().equals("")) {
                            tv_total_sales_amt.setText(response.body().getTotalsales());
                        } else {
                            tv_total_sales_amt.setText("0");
                        }
                        if (response.body().getTotalsalescap() != null && !response.body().getTotalsalescap().equals("")) {
                            // Percentage fields get " %" appended. For example, a cap of "85"
                            // displays as "85 %", and a missing cap displays as "0 %".
                            tv_total_sales_percentage.setText(response.body().getTotalsalescap() + " %");
                        } else {
                            tv_total_sales_percentage.setText("0 %");
                        }
                        if (response.body().getDailyrate() != null && !response.body().getDailyrate().equals("")) {
                            tv_daily_rate_target_amt.setText(response.body().getDailyrate());
                        } else {
                            tv_daily_rate_target_amt.setText("0");
                        }
                        if (response.body().getDailyrateworkingdays() != null && !response.body().getDailyrateworkingdays().equals("")) {
                            tv_daily_rate_wd.setText(response.body().getDailyrateworkingdays());
                        } else {
                            tv_daily_rate_wd.setText("0");
                        }
                        if (response.body().getNpstarget() != null && !response.body().getNpstarget().equals("")) {
                            tv_nps_target_amt.setText(response.body().getNpstarget());
                        } else {
                            tv_nps_target_amt.setText("0");
                        }
                        if (response.body().getNpscap() != null && !response.body().getNpscap().equals("")) {
                            tv_nps_percentage_amt.setText(response.body().getNpscap() + " %");
                        } else {
                            tv_nps_percentage_amt.setText("0 %");
                        }
                        if (response.body().getAveragetarget() != null && !response.body().getAveragetarget().equals("")) {
                            // This fills tv_acab_target_amt with the average target.
                            tv_acab_target_amt.setText(response.body().getAveragetarget());
                        } else {
                            tv_acab_target_amt.setText("0");
                        }
                        if (response.body().getAveragecap() != null && !response.body().getAveragecap().equals("")) {
                            tv_acab_percentage_amt.setText(response.body().getAveragecap() + " %");
                        } else {
                            tv_acab_percentage_amt.setText("0 %");
                        }
                    } else {
                        // A non-true status shows the empty message and hides content. The summary
                        // figures keep whatever they last showed.
                        tv_no_da_found.setVisibility(View.VISIBLE);
                        onCloseDlg(1);
                    }
                } else {
                    onCloseDlg(0);
                    new OnSnackBar(mActivity, rv_month_target, "Something Problem Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<TargetViewRes> call, Throwable e) {
                // Transport failures such as no connection land here. Content is shown again, so
                // previously loaded data stays visible.
                new OnSnackBar(mActivity, rv_month_target, "Network Error");
                onCloseDlg(0);
            }
        });
    }

    /**
     * Starts the loading state. Any dialog still showing is dismissed before the reference is
     * replaced, so it is not left on screen with nothing holding it.
     */
    private void onOpenDlg() {
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        ll_view_all.setVisibility(View.GONE);
        // On API 23 and above, the shimmer placeholder replaces the dialog. Below that, the
        // blocking dialog is shown and the shimmer stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

    }

    /**
     * Ends the loading state. Status 1 keeps content and the edit icon hidden, while any other
     * value shows content. In both cases the shimmer is hidden and the dialog dismissed if
     * showing.
     */
    private void onCloseDlg(int status) {
        if (status == 1) {
            ll_view_all.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
        } else {
            // With content shown, the edit icon appears for every user type except RM and AM. A
            // null user type also shows it.
            if (SharedPre.getDef(mActivity, "login_user_type") != null && (SharedPre.getDef(mActivity, "login_user_type").equals("RM") || SharedPre.getDef(mActivity, "login_user_type").equals("AM"))) {
                iv_edit.setVisibility(View.GONE);
            } else {
                iv_edit.setVisibility(View.VISIBLE);
            }
            ll_view_all.setVisibility(View.VISIBLE);
        }
        // stopShimmer is called only on the API level where onOpenDlg started it. Hiding the view
        // is enough otherwise.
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

    /**
     * Adapter rendering one row per filtered product. It reads the enclosing activity's
     * selectLang, so the language used is the one current at bind time.
     */
    private class TargetBranchAdpt extends RecyclerView.Adapter<TargetBranchAdpt.MyViewHolder> {
        Activity mActivity;
        List<TargetViewRes.TargetViewDts> listing;

        public TargetBranchAdpt(Activity mActivity, List<TargetViewRes.TargetViewDts> listing) {
            this.mActivity = mActivity;
            this.listing = listing;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.adpt_branch_view, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Loads the product icon through OnGlideImg on every bind, so recycled rows get the
            // right image.
            new OnGlideImg(mActivity, holder.iv_product, listing.get(position).getProducticon());

            // Chooses the Arabic or English product name by the current language. A null or empty
            // name shows "-" instead.
            if (selectLang.equals("AR")) {
                if (listing.get(position).getProductnamearabic() != null && !listing.get(position).getProductnamearabic().equals("")) {
                    holder.tv_product_name.setText(listing.get(position).getProductnamearabic());
                } else {
                    holder.tv_product_name.setText("-");
                }
            } else {
                if (listing.get(position).getProductname() != null && !listing.get(position).getProductname().equals("")) {
                    holder.tv_product_name.setText(listing.get(position).getProductname());
                } else {
                    holder.tv_product_name.setText("-");
                }
            }
            // Target, achieved and balance values fall back to "0" when null or empty.
            if (listing.get(position).getProducttarget() != null && !listing.get(position).getProducttarget().equals("")) {
                holder.tv_target_amt.setText(listing.get(position).getProducttarget());
            } else {
                holder.tv_target_amt.setText("0");
            }
            if (listing.get(position).getProductachieved() != null && !listing.get(position).getProductachieved().equals("")) {
                holder.tv_achieved_amt.setText(listing.get(position).getProductachieved());
            } else {
                holder.tv_achieved_amt.setText("0");
            }
            if (listing.get(position).getProductbalance() != null && !listing.get(position).getProductbalance().equals("")) {
                holder.tv_remiaing_amt.setText(listing.get(position).getProductbalance());
            } else {
                holder.tv_remiaing_amt.setText("0");
            }
            // cap1 feeds the achieved percentage cell and cap2 the expected percentage cell, each
            // with " %" appended or "0 %" when missing.
            if (listing.get(position).getProductcap1() != null && !listing.get(position).getProductcap1().equals("")) {
                holder.tv_achieved_perc.setText(listing.get(position).getProductcap1() + " %");
            } else {
                holder.tv_achieved_perc.setText("0 %");
            }
            if (listing.get(position).getProductcap2() != null && !listing.get(position).getProductcap2().equals("")) {
                holder.tv_expected_perc.setText(listing.get(position).getProductcap2() + " %");
            } else {
                holder.tv_expected_perc.setText("0 %");
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        /**
         * Holds the row's views, looked up once per inflated row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_product;
            TextView tv_product_name, tv_target_name, tv_target_amt, tv_achieved_name, tv_achieved_amt,
                    tv_remiaing_name, tv_remiaing_amt, tv_achieved_perc_name, tv_achieved_perc, tv_expected_perc_name,
                    tv_expected_perc;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_product = (ImageView) itemView.findViewById(R.id.iv_product);
                tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
                tv_target_name = (TextView) itemView.findViewById(R.id.tv_target_name);
                tv_target_amt = (TextView) itemView.findViewById(R.id.tv_target_amt);
                tv_achieved_name = (TextView) itemView.findViewById(R.id.tv_achieved_name);
                tv_achieved_amt = (TextView) itemView.findViewById(R.id.tv_achieved_amt);
                tv_remiaing_name = (TextView) itemView.findViewById(R.id.tv_remiaing_name);
                tv_remiaing_amt = (TextView) itemView.findViewById(R.id.tv_remiaing_amt);
                tv_achieved_perc_name = (TextView) itemView.findViewById(R.id.tv_achieved_perc_name);
                tv_achieved_perc = (TextView) itemView.findViewById(R.id.tv_achieved_perc);
                tv_expected_perc_name = (TextView) itemView.findViewById(R.id.tv_expected_perc_name);
                tv_expected_perc = (TextView) itemView.findViewById(R.id.tv_expected_perc);
                // Arabic headings are set only for AR. In English the texts from the row layout
                // are left as they are. Because this runs when the holder is created, recycled
                // holders keep the headings from the language in effect then.
                if (selectLang.equals("AR")) {
                    tv_target_name.setText("هدفي");
                    tv_achieved_name.setText("المحقق");
                    tv_remiaing_name.setText("المتبقي");
                    tv_achieved_perc_name.setText("نسبة التحقيق %");
                    tv_expected_perc_name.setText("المتوقع %");
                }
            }
        }
    }
}
