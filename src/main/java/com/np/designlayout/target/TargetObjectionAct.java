/*
 * Shows the user's target objections for one month and lets them switch months or refresh.
 * onCreate binds the views, sets localized labels and the current month label, then calls
 * doScoreCard. doScoreCard shows a shimmer placeholder adapter and posts page, month, year and
 * language to the api controller. The controller answers through onFPObjection with the listing
 * and through onFCObjection with a completion tag. Choosing a month from the popup arrives in
 * onSltPos, which stores the month and year and requests again. A static instance lets the
 * objection reason screen call onObjectionAdded to mark the row just objected to, without fetching
 * the list again.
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
import com.ce.apihelpher.res.target.TargetObjectionListRes;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.target.adpt.TargetObjectionAdpt;
import com.np.designlayout.target.adpt.TargetShimmerAdpt;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;
import globalHelper.OnDrawableXmlClrChg;

import wellelia.CurrentDate;

import java.util.ArrayList;
import java.util.List;

import fentaVo.ListPopupWindowDlg;

import onInterface.OnInterface;

import bradaNex.OnWatermark;

/**
 * Listing results arrive through OnTargetObjection and month picks through OnListPopupWindow;
 * onClick handles the header, refresh and month views.
 */
public class TargetObjectionAct extends HelpAct implements View.OnClickListener, GlobalData, OnIFApi.OnTargetObjection, OnInterface.OnListPopupWindow {
    private Activity mActivity;
    private String TAG = "TargetViewAct";
    private String selectLang = "EN";
    private RecyclerView rv_target_sc;
    private TextView tv_weight_name, tv_weight_amt, tv_final_name, tv_final_amt, tv_grade_name, tv_grade_amt, tv_menu_name, tv_monthly_balance, tv_user_name_dts, tv_month_year, tv_no_grade, tv_no_evaluation,tv_no_da_found,tv_refresh;
    private LinearLayout ll_no_da_found,ll_bottom;
    /**
     * Set in onCreate and cleared in onDestroy, so it points to the most recently created screen
     * while that screen is alive.
     */
    private static TargetObjectionAct instance;

    public static TargetObjectionAct getInstance() {
        return instance;
    }

    /**
     * Null until the first response arrives, so onObjectionAdded checks it before notifying.
     */
    TargetObjectionAdpt targetObjectionAdpt;
    /**
     * Replaced only when a response carries rows; the empty and failed branches leave the previous
     * list in place.
     */
    List<TargetObjectionListRes.TargetObjectionListDts> getListing = new ArrayList<>();

    /**
     * Reads the row index and the sub-row index from shared preferences keys TAG_TARGET_SLT_POS
     * and TAG_TARGET_SLT_SUB_POS, then on that sub-item sets objection "Y", the new id and status
     * "P". For example, pos 1 and sub-pos 0 update getListing.get(1).getSublisting().get(0). An
     * index out of range or a missing sublist ends in a catch block that only logs, so the list
     * stays unchanged.
     */
    public void onObjectionAdded(String id) {
        try {
            getListing.get(SharedPre.onReturnInt(mActivity, "TAG_TARGET_SLT_POS")).getSublisting().get(SharedPre.onReturnInt(mActivity, "TAG_TARGET_SLT_SUB_POS")).setObjection("Y");
            getListing.get(SharedPre.onReturnInt(mActivity, "TAG_TARGET_SLT_POS")).getSublisting().get(SharedPre.onReturnInt(mActivity, "TAG_TARGET_SLT_SUB_POS")).setId(id);
            getListing.get(SharedPre.onReturnInt(mActivity, "TAG_TARGET_SLT_POS")).getSublisting().get(SharedPre.onReturnInt(mActivity, "TAG_TARGET_SLT_SUB_POS")).setObjectionstatus("P");
            // Without an adapter the rows are still edited in getListing; they are only redrawn
            // once an adapter shows them.
            if (targetObjectionAdpt != null)
                targetObjectionAdpt.notifyDataSetChanged();
            Log.e(TAG,"ON REFRESH 123457890-");
        } catch (NumberFormatException e) {
            Log.e(TAG, "NumberFormatException====" + e.getMessage());
        }catch (NullPointerException e){
            Log.e(TAG, "NumberFormatException====" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception====" + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        instance = this;
        AppThemeClr appThemeClr = new AppThemeClr(mActivity);
        setContentView(R.layout.act_target_sc);
        OnWatermark onWatermark = new OnWatermark(mActivity, findViewById(R.id.iv_wm));
        selectLang = OnSltLng.Lng(mActivity);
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
        tv_no_grade = findViewById(R.id.tv_no_grade);
        tv_no_evaluation = findViewById(R.id.tv_no_evaluation);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_month_year.setOnClickListener(this);
        tv_no_grade.setOnClickListener(this);
        tv_no_evaluation.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_user_name_dts.setVisibility(View.GONE);
        findViewById(R.id.ll_total).setVisibility(View.GONE);
        findViewById(R.id.ll_grade_evaluation).setVisibility(View.VISIBLE);
        OnCenterName onCenterName = new OnCenterName(mActivity, (TextView) findViewById(R.id.tv_menu_icon), tv_menu_name, (ImageView) findViewById(R.id.iv_share_all_doc), "ACTIVITY");
        new OnDrawableXmlClrChg(mActivity, tv_no_grade, R.color.green_clr, "BACKGROUND_XML_TEXT_COLOR");
        new OnDrawableXmlClrChg(mActivity, tv_no_evaluation, R.color.green_clr, "BACKGROUND_XML_TEXT_COLOR");
        tv_menu_name.setText(sltLng.LNG_OBJECTION());
        tv_monthly_balance.setText(sltLng.LNG_MONTHLY_OBJECTION());

        tv_no_grade.setText(sltLng.LNG_NO_GRADE());
        tv_no_evaluation.setText(sltLng.LNG_NO_EVALUATION());
        tv_no_da_found.setText(sltLng.LNG_NO_DATA_FOUND());
        tv_refresh.setText(sltLng.LNG_REFRESH());

        // Integer.parseInt throws NumberFormatException if the current month text is not numeric,
        // which would stop onCreate here.
        limitMonth = Integer.parseInt(CurrentDate.getMonthSlt());
        tv_month_year.setText("( " + CurrentDate.getFullMonth() + " " + CurrentDate.getYear() + " ) ");
        // The first request sends an empty month. The label set above is later replaced from
        // selectedmonth in the response.
        doScoreCard("", sltYear);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points to this screen, so a newer screen
        // that registered itself earlier keeps its reference.
        if (instance == this) {
            instance = null;
        }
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
        } else if (id == R.id.tv_refresh) {
            new OnKeyboardHide(mActivity, v);
            // Refresh reuses sltCurrMonth and sltYear, which onSltPos updates. Before any month is
            // picked, they keep the values they held before.
            doScoreCard(sltCurrMonth,sltYear);
        } else if (id == R.id.iv_edit) {
            new OnKeyboardHide(mActivity, v);
            SharedPre.getDef(mActivity,"target_view_id");
            mActivity.startActivity(new Intent(mActivity, TargetViewEditAct.class));
        } else if (id == R.id.tv_month_year) {
            // The popup reports the chosen month back through onSltPos.
            new ListPopupWindowDlg(mActivity, tv_month_year, this);
        }
    }

    /**
     * Hides the no-data panel and sets the shimmer adapter, so placeholders show until
     * onFPObjection sets a real adapter. The shared passParaMap is cleared first so that keys from
     * an earlier request are not sent again, and page is always "1".
     */
    private void doScoreCard(String month, String year) {
        ll_no_da_found.setVisibility(View.GONE);
        rv_target_sc.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_target_sc.setAdapter(new TargetShimmerAdpt(mActivity, "OBJECTION"));
        passParaMap.clear();
        passParaMap.put("page", "1");
        passParaMap.put("month", month);
        passParaMap.put("year", year);
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        new ApiController(mActivity, "SCORECARD").targetObjection(this, passParaMap);
    }

    @Override
    public void onFPObjection(TargetObjectionListRes targetObjectionListRes) {
        // Status is compared as the string "true"; a null or any other value takes the no-data
        // branch.
        if (targetObjectionListRes.getStatus() != null && targetObjectionListRes.getStatus().equals("true")) {
            try {
                // selectedmonth is 1-based while viewMonth is indexed from 0, so "3" reads index
                // 2. A null, non-numeric or out-of-range value is swallowed and the label keeps
                // its old text.
                tv_month_year.setText("( " + viewMonth.get(Integer.parseInt(targetObjectionListRes.getSelectedmonth()) - 1) + " " + targetObjectionListRes.getSelectedyear() + " ) ");
            } catch (Exception e) {
            }
            if (targetObjectionListRes.getListing() != null && targetObjectionListRes.getListing().size() > 0) {
                // Kept so onObjectionAdded can edit these rows in place later.
                getListing = targetObjectionListRes.getListing();
                targetObjectionAdpt = new TargetObjectionAdpt(mActivity, targetObjectionListRes.getListing());
                rv_target_sc.setAdapter(targetObjectionAdpt);
            } else {
                noDataFound();
                // An empty adapter replaces the shimmer adapter so the loading placeholders stop.
                targetObjectionAdpt = new TargetObjectionAdpt(mActivity, new ArrayList<>());
                rv_target_sc.setAdapter(targetObjectionAdpt);
            }
        } else {
            noDataFound();
            targetObjectionAdpt = new TargetObjectionAdpt(mActivity, new ArrayList<>());
            rv_target_sc.setAdapter(targetObjectionAdpt);
        }
    }

    @Override
    public void onFCObjection(String opt) {
        // Any completion tag other than "COMPLETED" is treated as a failure and shows the no-data
        // panel.
        if (!opt.equals("COMPLETED")) {
            noDataFound();
        }
    }

    public void noDataFound() {
        ll_no_da_found.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSltPos(String slt_pos, String month, String sltYear, String sltCurrMonth) {
        // The display name of the month goes only to the label; sltCurrMonth is the value sent in
        // the request.
        tv_month_year.setText("( " + month + " " + sltYear + " ) ");
        this.sltYear = sltYear;
        this.sltCurrMonth = sltCurrMonth;
        doScoreCard(this.sltCurrMonth, this.sltYear);
    }
}
