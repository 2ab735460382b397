/*
 * Shows a monthly score card screen. onCreate binds the views, sets localized labels and the
 * current month, then calls doScoreCard, which sends page, month, year, user id and language
 * through ApiController. The reply comes back in onFPSC, which fills the totals, a user heading
 * line and the list adapter, or shows the no-data panel. onFCSC shows that panel for any status
 * other than "COMPLETED". Picking a month in the popup reruns the request through onSltPos, and
 * the refresh button reruns it with the saved month and year. A static instance lets other code
 * call onObjectionAdded, which marks the sub-entry at the positions saved in shared preferences
 * and redraws the list.
 */
package com.np.designlayout.target;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.ApiController;
import com.ce.apihelpher.OnIFApi;
import com.ce.apihelpher.res.target.TargetSCRes;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.target.adpt.TargetSCAdpt;
import com.np.designlayout.target.adpt.TargetShimmerAdpt;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import wellelia.CurrentDate;

import java.util.ArrayList;
import java.util.List;

import fentaVo.ListPopupWindowDlg;

import onInterface.OnInterface;

import velsaRio.OnReturnText;

import bradaNex.OnWatermark;

/**
 * The activity is its own click listener, API callback, refresh listener and popup-selection
 * listener, so passing this to ApiController and ListPopupWindowDlg routes their results back into
 * the methods below.
 */
public class TargetSCAct extends HelpAct implements View.OnClickListener, GlobalData,
        OnIFApi.OnTargetSC, OnInterface.OnRefresh, OnInterface.OnListPopupWindow {

    private String TAG = "TargetViewAct";
    private String selectLang = "EN";
    private Activity mActivity;
    private LinearLayout ll_bottom, ll_total, ll_no_da_found;
    private TextView tv_no_da_found, tv_refresh, tv_menu_name, tv_month_year;
    private TextView tv_final_name, tv_monthly_balance, tv_user_name_dts;
    private TextView tv_grade_name, tv_weight_name, tv_final_amt, tv_weight_amt, tv_grade_amt;
    private RecyclerView rv_target_sc;
    /**
     * This is set in every onCreate, so it points at the most recently created screen. Other code
     * uses it to reach onObjectionAdded on the live instance.
     */
    private static TargetSCAct instance;
    /**
     * Shimmer placeholder for the totals panel; doScoreCard shows it while a request is pending,
     * and onFPSC and noDataFound hide it.
     */
    private ShimmerFrameLayout sfl_total;

    /**
     * Returns null before any screen is created and after the latest one is destroyed, so callers
     * must check for null.
     */
    public static TargetSCAct getInstance() {
        return instance;
    }

    /**
     * Reads the outer and inner positions saved under the two preference keys and sets objection
     * "Y" on that sub-entry of getListing. For example, positions 1 and 0 mark the first sub-entry
     * of the second row. Before any rows arrive, or with stale positions, the lookup throws, the
     * catch blocks log it, and nothing changes.
     */
    public void onObjectionAdded(){
        try {
            List<TargetSCRes.TargetSCDtsRes> getList = getListing;
            int tarPos = SharedPre.onReturnInt(mActivity,"TAG_TARGET_SLT_POS");
            int tarSubPos = SharedPre.onReturnInt(mActivity,"TAG_TARGET_SLT_SUB_POS");
            List<TargetSCRes.TargetSCSubDtsRes> getSubList = getList.get(tarPos).getSublisting();
            TargetSCRes.TargetSCSubDtsRes targRes = getSubList.get(tarSubPos);
            targRes.setObjection("Y");
            // targetSCAdpt stays null until the first response arrives.
            if (targetSCAdpt!=null)
                targetSCAdpt.notifyDataSetChanged();
            Log.e(TAG,"ON_REFRESH_123457890-");
        } catch (NumberFormatException e){
            Log.e(TAG,"NumberFormatException===="+e.getMessage());
        }catch (NullPointerException e){
            Log.e(TAG,"NumberFormatException===="+e.getMessage());
        }catch (Exception e){
            Log.e(TAG,"Exception===="+e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        instance = this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_target_sc);
        selectLang = OnSltLng.Lng(mActivity);
        ImageView iv_wm = findViewById(R.id.iv_wm);
        new OnWatermark(mActivity, iv_wm);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_monthly_balance = findViewById(R.id.tv_monthly_balance);
        tv_user_name_dts = findViewById(R.id.tv_user_name_dts);
        rv_target_sc = findViewById(R.id.rv_target_sc);
        tv_weight_name = findViewById(R.id.tv_weight_name);
        tv_weight_amt = findViewById(R.id.tv_weight_amt);
        tv_grade_name = findViewById(R.id.tv_grade_name);
        tv_grade_amt = findViewById(R.id.tv_grade_amt);
        tv_final_name = findViewById(R.id.tv_final_name);
        tv_final_amt = findViewById(R.id.tv_final_amt);
        tv_month_year = findViewById(R.id.tv_month_year);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        ll_total = findViewById(R.id.ll_total);
        sfl_total = findViewById(R.id.sfl_total);
        tv_month_year.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);

        ImageView iv_share_all_doc = findViewById(R.id.iv_share_all_doc);
        TextView tv_menu_icon = findViewById(R.id.tv_menu_icon);
        new OnCenterName(mActivity, tv_menu_icon, tv_menu_name, iv_share_all_doc, "ACTIVITY");

        tv_menu_name.setText(sltLng.LNG_SCORE_CARD());
        tv_monthly_balance.setText(sltLng.LNG_MONTHLY_SCORE_CARD());
        tv_weight_name.setText(sltLng.LNG_TOTAL_WEIGHT());
        tv_grade_name.setText(sltLng.LNG_TOTAL_GRADE());
        tv_final_name.setText(sltLng.LNG_TOTAL_FINAL());
        tv_no_da_found.setText(sltLng.LNG_NO_DATA_FOUND());
        tv_refresh.setText(sltLng.LNG_REFRESH());

        // Parses the current month as an int, so a non-numeric value would throw inside onCreate.
        limitMonth = Integer.parseInt(CurrentDate.getMonthSlt());
        tv_month_year.setText("( " + CurrentDate.getFullMonth() + " " + CurrentDate.getYear() + " ) ");
        // The first request sends an empty month. onFPSC later rewrites the month label from the
        // month and year the response reports.
        doScoreCard("",sltYear);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The field is cleared only if it still points at this screen, so destroying an older
        // screen does not wipe the reference to a newer one.
        if (instance == this)
            instance = null;
        super.onDestroy();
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
            SharedPre.getDef(mActivity, "target_view_id");
            Intent i1 = new Intent(mActivity, TargetViewEditAct.class);
            startActivity(i1);
        } else if (id == R.id.tv_refresh) {
            new OnKeyboardHide(mActivity, v);
            // Reuses the month and year last chosen through onSltPos.
            doScoreCard(sltCurrMonth,sltYear);
        } else if (id == R.id.tv_month_year) {
            // The popup reports the user's choice back through onSltPos.
            new ListPopupWindowDlg(mActivity, tv_month_year, this);
        }
    }


    /**
     * Clears the no-data and totals panels and shows a shimmer list as a placeholder. It then
     * fires the request, whose results come back in onFPSC or onFCSC.
     */
    private void doScoreCard(String sltCurrMo, String sltYear) {
        ll_no_da_found.setVisibility(View.GONE);
        ll_total.setVisibility(View.GONE);
        sfl_total.setVisibility(View.VISIBLE);
        rv_target_sc.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        TargetShimmerAdpt adpt = new TargetShimmerAdpt(mActivity,"SCORE_CARD");
        rv_target_sc.setAdapter(adpt);

        // The parameter map is shared, so it is cleared first to keep keys from an earlier request
        // out of this one.
        passParaMap.clear();
        passParaMap.put("page", "1");
        passParaMap.put("month", sltCurrMo);
        passParaMap.put("year", sltYear);
        // The user id comes from the "target_view_id" preference.
        passParaMap.put("userid", SharedPre.onReturnText(mActivity,"target_view_id"));
        passParaMap.put("language", OnSltLng.Lng(mActivity));

        Log.e(TAG,"passParaMap==========="+passParaMap.toString());

        ApiController adp = new ApiController(mActivity, "SCORECARD");
        adp.targetSC(this, passParaMap);
    }

    TargetSCAdpt targetSCAdpt;
    List<TargetSCRes.TargetSCDtsRes> getListing = new ArrayList<>();
    @Override
    public void onFPSC(TargetSCRes res) {
        // The totals panel is shown even for a failed status; noDataFound hides it again in that
        // branch.
        ll_total.setVisibility(View.VISIBLE);
        sfl_total.setVisibility(View.GONE);
        if (res.getStatus() != null && res.getStatus().equals("true")) {
            new OnReturnText(res.getTotalweight(), tv_weight_amt,"RETURN_VALUE_NOT_EMPTY");
            new OnReturnText(res.getTotalgrade(), tv_grade_amt,"RETURN_VALUE_NOT_EMPTY");
            new OnReturnText(res.getFinal(), tv_final_amt,"RETURN_VALUE_NOT_EMPTY");
            try {
                // The selected month is 1-based, so "3" reads viewMonth.get(2). A non-numeric or
                // out-of-range month is swallowed, and the label keeps its earlier text.
                tv_month_year.setText("( " + viewMonth.get(Integer.parseInt(res.getSelectedmonth()) -1) + " " + res.getSelectedyear() + " ) ");
            } catch (Exception e) {
            }

            // Builds a label such as "U (H) " followed by a newline and "D". The heading and
            // department are each added only if present, and the whole line is hidden when the
            // user name is empty.
            StringBuilder sb = new StringBuilder();
            if (res.getUsername() != null && !res.getUsername().equals("")){
                tv_user_name_dts.setVisibility(View.VISIBLE);
                sb.append(res.getUsername());
                if (res.getHeading() != null && !res.getHeading().equals("")){
                    sb.append(" (");
                    sb.append(res.getHeading());
                    sb.append(") ");
                }
                if (res.getDepartment() != null && !res.getDepartment().equals("")){
                    sb.append("\n");
                    sb.append(res.getDepartment());
                    sb.append("");
                }
                tv_user_name_dts.setText(sb.toString());
            } else {
                tv_user_name_dts.setVisibility(View.GONE);
            }

            if (res.getListing() != null && res.getListing().size() > 0) {
                // onObjectionAdded edits entries of this list by saved position, so it has to stay in step
                // with what targetSCAdpt shows. It is reassigned only when the response has rows.
                getListing = res.getListing();
                targetSCAdpt = new TargetSCAdpt(mActivity, res.getListing());
                rv_target_sc.setAdapter(targetSCAdpt);
            } else {
                noDataFound();
                targetSCAdpt = new TargetSCAdpt(mActivity, new ArrayList<>());
                rv_target_sc.setAdapter(targetSCAdpt);
            }
        } else {
            // A null or non-"true" status is handled like an empty listing.
            noDataFound();
            targetSCAdpt = new TargetSCAdpt(mActivity, new ArrayList<>());
            rv_target_sc.setAdapter(targetSCAdpt);
        }
    }

    @Override
    public void onFCSC(String status) {
        // Any status except "COMPLETED" shows the no-data panel. On "COMPLETED" the panel is left
        // to onFPSC.
        if (!status.equals("COMPLETED"))
            noDataFound();
    }

    /**
     * Hides both the totals and the shimmer so that only the no-data panel and its refresh button
     * remain.
     */
    public void noDataFound() {
        ll_no_da_found.setVisibility(View.VISIBLE);
        ll_total.setVisibility(View.GONE);
        sfl_total.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshedClass(String sltTag, String getPos, int getSubPos) {
        Log.e(TAG,"ON REFRESH 123457890-");
    }

    @Override
    public void onSltPos(String sltTag, String name, String year, String month) {
        tv_month_year.setText("( " + name + " " + year + " ) ");
        sltYear = year;
        sltCurrMonth = month;
        doScoreCard(sltCurrMonth, sltYear);
    }
}
