/*
 * Shows the monthly incentive screen: target, total sales and achieved percentage, plus a list of
 * per-product rows for the chosen month. Each load goes through doIncentive, which shows a shimmer
 * placeholder and sends the request with this activity as callback; onFPIncentive fills the
 * figures and list from the response, and onFCIncentive then either reveals the result card or
 * shows the no-data panel. Picking a month in the popup calls onSltPos, which stores the month and
 * year in fields that the refresh button later reuses, so refresh repeats the last chosen period.
 */
package com.np.designlayout.target;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.ApiController;
import com.ce.apihelpher.OnIFApi;
import com.ce.apihelpher.res.target.TargetIncentiveRes;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.target.adpt.TargetIncentivesAdpt;
import com.np.designlayout.target.adpt.TargetShimmerAdpt;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import wellelia.CurrentDate;

import java.util.ArrayList;

import fentaVo.ListPopupWindowDlg;

import onInterface.OnInterface;

import bradaNex.OnWatermark;

/**
 * The listener interfaces tie the views' clicks, the incentive API result and the month popup's
 * selection back to this one activity.
 */
public class TargetIncentiveAct extends HelpAct implements View.OnClickListener, GlobalData, OnIFApi.OnTargetIncentive, OnInterface.OnListPopupWindow
{
    private String TAG = "TargetViewAct";

    private Activity mActivity;

    private ShimmerFrameLayout sfl_sales_target;
    private CardView cv_sales_target;
    private RecyclerView rv_target_sc;
    private ProgressBar pb_sales;
    private TextView tv_monthly_balance,tv_achieved_sales,tv_achieved_sales_per,tv_total_sales_name,tv_total_sales,
            tv_target_name,tv_target,tv_sales_dts,tv_month_year,tv_product_name,
            tv_target_name_,tv_achieved_name,tv_percentage_name,
            tv_no_da_found,tv_refresh,tv_menu_name;

    private LinearLayout ll_no_da_found,ll_bottom;

    private String selectLang = "EN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = TargetIncentiveAct.this;

        new AppThemeClr(mActivity);

        setContentView(R.layout.act_target_incentive);

        new OnWatermark(mActivity, findViewById(R.id.iv_wm));

        selectLang = OnSltLng.Lng(mActivity);

        tv_menu_name = findViewById(R.id.tv_menu_name);

        tv_achieved_sales = findViewById(R.id.tv_achieved_sales);
        tv_achieved_sales_per = findViewById(R.id.tv_achieved_sales_per);

        tv_total_sales_name = findViewById(R.id.tv_total_sales_name);
        tv_total_sales = findViewById(R.id.tv_total_sales);

        tv_target_name = findViewById(R.id.tv_target_name);
        tv_target = findViewById(R.id.tv_target);

        tv_monthly_balance = findViewById(R.id.tv_monthly_balance);

        tv_sales_dts = findViewById(R.id.tv_sales_dts);
        tv_month_year = findViewById(R.id.tv_month_year);

        tv_product_name = findViewById(R.id.tv_product_name);

        tv_target_name_ = findViewById(R.id.tv_target_name_);
        tv_achieved_name = findViewById(R.id.tv_achieved_name);
        tv_percentage_name = findViewById(R.id.tv_percentage_name);

        pb_sales = findViewById(R.id.pb_sales);

        cv_sales_target = findViewById(R.id.cv_sales_target);
        sfl_sales_target  = findViewById(R.id.sfl_sales_target);
        rv_target_sc = findViewById(R.id.rv_target_sc);

        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        ll_bottom = findViewById(R.id.ll_bottom);

        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);

        tv_month_year.setOnClickListener(this);

        tv_refresh.setOnClickListener(this);

        new OnCenterName(mActivity, findViewById(R.id.tv_menu_icon), tv_menu_name,findViewById(R.id.iv_share_all_doc), "ACTIVITY");

        tv_menu_name.setText(sltLng.LNG_INCENTIVE());

        tv_monthly_balance.setText(sltLng.LNG_MONTHLY_INCENTIVE());

        tv_achieved_sales.setText(sltLng.LNG_ACHIEVED_SALES());
        tv_total_sales_name.setText(sltLng.LNG_TOTAL_SALES());

        tv_target_name.setText(sltLng.LNG_TARGET());

        tv_sales_dts.setText(sltLng.LNG_SALES_DETAIL());

        tv_product_name.setText(sltLng.LNG_PRODUCT());

        tv_target_name_.setText(sltLng.LNG_TARGET());
        tv_achieved_name.setText(sltLng.LNG_ACHIEVED());
        tv_percentage_name.setText(sltLng.LNG_RATE());

        tv_no_da_found.setText(sltLng.LNG_NO_DATA_FOUND());

        tv_refresh.setText(sltLng.LNG_REFRESH());

        // Parses the selected month string as a whole number, so a non-numeric value throws here
        // before the first load.
        limitMonth = Integer.parseInt(CurrentDate.getMonthSlt());

        tv_month_year.setText("( "+ CurrentDate.getFullMonth() + " " + CurrentDate.getYear() + " ) ");

        // The first load sends an empty month string with the current sltYear, so the server side
        // chooses the month; its reply then sets the month label.
        doIncentive("",sltYear);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_home)
        {
            new OnKeyboardHide(mActivity, view);
        }
        else if (view.getId() == R.id.iv_back)
        {
            new OnKeyboardHide(mActivity, view);
            onBackPressed();
        }
        else if (view.getId() == R.id.iv_edit)
        {
            new OnKeyboardHide(mActivity, view);
            // Called just before opening the edit screen; its return value is not kept here.
            SharedPre.getDef(mActivity, "target_view_id");

            Intent intent = new Intent(mActivity, TargetViewEditAct.class);
            startActivity(intent);
        }
        else if (view.getId() == R.id.tv_refresh)
        {
            new OnKeyboardHide(mActivity, view);
            // Repeats the last month and year chosen through onSltPos, or the fields' inherited
            // values if no month has been picked yet.
            doIncentive(""+sltCurrMonth,sltYear);
        }
        else if (view.getId() == R.id.tv_month_year)
        {
            // The popup reports the user's pick back through onSltPos on this activity.
            new ListPopupWindowDlg(mActivity, tv_month_year , TargetIncentiveAct.this);
        }
    }

    /**
     * Every load resets the screen to its loading state: card hidden, shimmer shown and the
     * no-data panel hidden again, so a previous empty result does not linger.
     */
    private void doIncentive(String month, String year)
    {
        cv_sales_target.setVisibility(View.GONE);
        sfl_sales_target.setVisibility(View.VISIBLE);

        ll_no_da_found.setVisibility(View.GONE);

        rv_target_sc.setLayoutManager(new LinearLayoutManager(mActivity));
        // A placeholder adapter fills the list while the request runs; onFPIncentive always swaps
        // in a TargetIncentivesAdpt, empty if nothing came back.
        rv_target_sc.setAdapter(new TargetShimmerAdpt(mActivity, "INCENTIVE"));

        // The shared parameter map is cleared first so keys from an earlier request do not leak
        // into this one; only the first page is requested.
        passParaMap.clear();
        passParaMap.put("page",""+ 1);
        passParaMap.put("month", month);
        passParaMap.put("year", year);
        passParaMap.put("userid", SharedPre.onReturnText(mActivity, "target_view_id"));
        passParaMap.put("language",OnSltLng.Lng(mActivity));

        new ApiController(mActivity, "SCORECARD").targetIncentive(TargetIncentiveAct.this, passParaMap);
    }

    @Override
    public void onFPIncentive(TargetIncentiveRes mData)
    {
        try
        {
            // The response month is 1-based, so "3" reads viewMonth index 2; a null, non-numeric
            // or out-of-range value throws and the catch leaves the label as it was.
            tv_month_year.setText("( "+ viewMonth.get(Integer.parseInt(mData.getSelectedmonth()) - 1) + " " + mData.getSelectedyear() + " ) ");
        }
        catch (Exception e)
        {
            // keep the current month label if the response month is unusable
        }

        // Null or empty totals are shown as "0" rather than left blank or showing an earlier
        // month's figure.
        if(mData.getTotaltarget() != null && !mData.getTotaltarget().equals(""))
        {
            tv_target.setText(mData.getTotaltarget());
        }
        else
        {
            tv_target.setText("0");
        }

        if(mData.getTotalsales() != null && !mData.getTotalsales().equals(""))
        {
            tv_total_sales.setText(mData.getTotalsales());
        }
        else
        {
            tv_total_sales.setText("0");
        }

        // A value such as "72" shows "72 %" and sets the progress bar to 72.
        if(mData.getAchievedsales() != null && !mData.getAchievedsales().equals(""))
        {
            tv_achieved_sales_per.setText(mData.getAchievedsales() + " %");
            pb_sales.setProgress(Integer.parseInt(mData.getAchievedsales()));
        }
        else
        {
            pb_sales.setProgress(0);
            tv_achieved_sales_per.setText("0 %");
        }

        // Only the exact string "true" counts as success; any other status, or an empty listing,
        // shows the no-data panel and an empty list in place of the shimmer rows.
        if(mData.getStatus() != null && mData.getStatus().equals("true"))
        {
            if (mData.getListing() != null && mData.getListing().size() > 0)
            {
                rv_target_sc.setAdapter(new TargetIncentivesAdpt(mActivity,mData.getListing()));
            }
            else
            {
                noDataFound();
                rv_target_sc.setAdapter(new TargetIncentivesAdpt(mActivity,new ArrayList<>()));
            }
        }
        else
        {
            noDataFound();
            rv_target_sc.setAdapter(new TargetIncentivesAdpt(mActivity,new ArrayList<>()));
        }
    }

    @Override
    public void onFCIncentive(String mData)
    {
        // Only "COMPLETED" swaps the shimmer for the result card; any other value shows the
        // no-data panel while the card stays hidden.
        if (mData.equals("COMPLETED"))
        {
            cv_sales_target.setVisibility(View.VISIBLE);
            sfl_sales_target.setVisibility(View.GONE);
        }
        else
        {
            noDataFound();
        }
    }

    /**
     * Only makes the panel visible; doIncentive hides it again on the next load.
     */
    public void noDataFound()
    {
        ll_no_da_found.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSltPos(String monthId, String monthName, String sltYear, String sltCurrMonth)
    {
        tv_month_year.setText("( "+ monthName + " " + sltYear + " ) ");

        // Kept in fields so a later refresh reloads the same period.
        this.sltYear = sltYear;
        this.sltCurrMonth = sltCurrMonth;

        doIncentive(this.sltCurrMonth,this.sltYear);
    }
}
