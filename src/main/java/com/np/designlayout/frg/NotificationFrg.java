/*
 * A screen with two tabs, Notification and Survey, that loads page 1 of the chosen list from the
 * API and shows it in one RecyclerView. The sltOpt field holds the active tab. doSlt is the single
 * loading path: it resets the views, starts the shimmer, fills the inherited passParaMap, and
 * calls ApiController. Results come back through onFetchProgress, which sets the visibility and
 * the adapter, and onFetchComplete, which ends the loading state. Tab taps, Refresh,
 * pull-to-refresh, the first onCreateView and onResume on the survey tab all reload through doSlt.
 */
package com.np.designlayout.frg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ce.apihelpher.ApiController;
import com.ce.apihelpher.OnIFApi;
import com.ce.apihelpher.res.NotificationRes;
import com.ce.apihelpher.res.NotificationSurveyRes;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnImgDrawable;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.adpt.NotificationAdpt;
import com.np.designlayout.todo.group.GroupFrg;

import globalHelper.onLoading;

import java.util.Objects;

import refesh.SwipeToRefresh;

public class NotificationFrg extends GroupFrg implements View.OnClickListener, OnIFApi.NotificationCallbackListener, GlobalData {
    final String TAG = NotificationFrg.class.getSimpleName();
    ImageView iv_back,iv_warning,iv_reminder;
    View cv_notification,cv_survey;
    TextView tv_notification,tv_survey,tv_refresh,tv_warning,tv_reminder,tv_no_da_found;
    LinearLayout ll_waring,ll_reminder,ll_no_da_found;
    /**
     * sltOpt is "NOTIFICATION" or "SURVEY", and sltSubOpt picks the survey type sent to the API.
     */
    String selectLang = "EN", sltOpt = "NOTIFICATION", sltSubOpt = "WARNING";
    View mView;
    Activity mActivity;
    RecyclerView rv_notification;
    ShimmerFrameLayout sfl_home;
    SwipeToRefresh str_details;
    public NotificationFrg() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_notification, container, false);
        mActivity = getActivity();
        selectLang = OnSltLng.Lng(mActivity);
        iv_back = (ImageView) mView.findViewById(R.id.iv_back);
        tv_notification = (TextView) mView.findViewById(R.id.tv_notification);
        tv_survey = (TextView) mView.findViewById(R.id.tv_survey);
        cv_notification = (View) mView.findViewById(R.id.cv_notification);
        cv_survey = (View) mView.findViewById(R.id.cv_survey);
        ll_waring = (LinearLayout) mView.findViewById(R.id.ll_waring);
        iv_warning = (ImageView) mView.findViewById(R.id.iv_warning);
        tv_warning = (TextView) mView.findViewById(R.id.tv_warning);
        ll_reminder = (LinearLayout) mView.findViewById(R.id.ll_reminder);
        iv_reminder = (ImageView) mView.findViewById(R.id.iv_reminder);
        tv_reminder = (TextView) mView.findViewById(R.id.tv_reminder);
        rv_notification = (RecyclerView) mView.findViewById(R.id.rv_notification);
        sfl_home = (ShimmerFrameLayout) mView.findViewById(R.id.sfl_home);
        str_details = (SwipeToRefresh) mView.findViewById(R.id.str_details);
        ll_no_da_found = (LinearLayout) mView.findViewById(R.id.ll_no_da_found);
        tv_no_da_found = (TextView) mView.findViewById(R.id.tv_no_da_found);
        tv_refresh = (TextView) mView.findViewById(R.id.tv_refresh);
        iv_back.setOnClickListener(this);
        tv_notification.setOnClickListener(this);
        mView.findViewById(R.id.ll_home).setOnClickListener(this);
        tv_survey.setOnClickListener(this);
        ll_waring.setOnClickListener(this);
        ll_reminder.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        // Hides the shared toolbar, because this screen uses its own back arrow and tab header.
        mView.findViewById(R.id.tb_hole).setVisibility(View.GONE);
        tv_notification.setText(selectLang.equals("AR") ? "التنبيهات" : "Notification");
        tv_survey.setText(selectLang.equals("AR") ? "استبيان" : "Survey");
        tv_warning.setText(selectLang.equals("AR") ? "إشعار" : "Attention ");
        tv_reminder.setText(selectLang.equals("AR") ? "تذكير" : "Remainder  ");
        tv_no_da_found.setText(selectLang.equals("AR") ? "قائمة المفضلة فارغة" : "No data found");
        tv_refresh.setText(selectLang.equals("AR") ? "تحديث" : "Refresh");
        new OnImgDrawable(mActivity, iv_back, R.color.cmn_clr_gray_);
        rv_notification.setLayoutManager(new LinearLayoutManager(mActivity));
        // Pull-to-refresh keeps the spinner showing until onFetchComplete clears it.
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                doSlt();
            }
        });


        tv_notification.setTextColor(mActivity.getResources().getColor(R.color.header_db_clr));
        tv_survey.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
        doSlt();
        return mView;
    }


    /**
     * Clears passParaMap first, so no parameter from an earlier request carries over. The list is
     * hidden until onFetchProgress decides whether there is data to show.
     */
    private void doSlt() {
        ll_no_da_found.setVisibility(View.GONE);
        passParaMap.clear();
        new onLoading(mActivity, sfl_home, "SHOW");
        str_details.setVisibility(View.GONE);
        // This entry is overwritten by the "select_lang" preference in both branches below,
        // because a later put replaces the value.
        passParaMap.put("language", OnSltLng.Lng(mActivity));


        // On the survey tab, the warning and reminder rows are relabelled as Overdue and New.
        if ("SURVEY".equals(sltOpt)) {
            iv_warning.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_circle_notifi));
            iv_reminder.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_circle_notifi));
            cv_notification.setVisibility(View.GONE);
            cv_survey.setVisibility(View.VISIBLE);
            new OnImgDrawable(mActivity, iv_warning, R.color.cmn_clr_btn);
            new OnImgDrawable(mActivity, iv_reminder, R.color.line_color);
            tv_notification.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
            tv_survey.setTextColor(mActivity.getResources().getColor(R.color.header_db_clr));
            tv_warning.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_btn));
            tv_reminder.setTextColor(mActivity.getResources().getColor(R.color.line_color));
            passParaMap.put("page", "1");
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
            // With sltSubOpt left at its initial value, "WARNING", type is "N". Only "REMINDER"
            // sends "O".
            passParaMap.put("type", Objects.equals(sltSubOpt, "REMINDER") ? "O" : "N");
            tv_reminder.setText(selectLang.equals("AR") ? "مستحق" : "New  ");
            tv_warning.setText(selectLang.equals("AR") ? "متأخر" : "Overdue ");
            new ApiController(mActivity, "SURVEY").notificationSurvey(this, passParaMap);
        } else {


            tv_notification.setTextColor(mActivity.getResources().getColor(R.color.header_db_clr));
            tv_survey.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));

            iv_warning.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_noti_icon));
            iv_reminder.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_noti_icon));
            new OnImgDrawable(mActivity, iv_warning, R.color.cmn_clr_btn);
            new OnImgDrawable(mActivity, iv_reminder, R.color.line_color);
            cv_notification.setVisibility(View.VISIBLE);
            cv_survey.setVisibility(View.GONE);
            tv_warning.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_btn));
            tv_reminder.setTextColor(mActivity.getResources().getColor(R.color.line_color));
            passParaMap.put("page", "1");
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
            tv_warning.setText(selectLang.equals("AR") ? "إشعار" : "Attention ");
            tv_reminder.setText(selectLang.equals("AR") ? "تذكير" : "Remainder  ");
            new ApiController(mActivity, "NOTIFICATION").notification(this, passParaMap);
        }

    }

    /**
     * Only the survey tab reloads on resume. The notification tab keeps its list until the user
     * taps a tab or refreshes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Objects.equals(sltOpt, "SURVEY")){
            doSlt();
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ll_home) {
            new OnKeyboardHide(mActivity, view);
        } else if (id == R.id.iv_back) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (id == R.id.tv_notification) {
            sltOpt = "NOTIFICATION";
            doSlt();
        } else if (id == R.id.tv_survey) {
            sltOpt = "SURVEY";
            doSlt();
        } else if (id == R.id.ll_waring || id == R.id.ll_reminder) {
            // no action for these rows
        } else if (id == R.id.tv_refresh) {
            doSlt();
        }
    }


    /**
     * Decides visibility from whichever response matches the active tab. An empty listing shows
     * the no-data panel, and a non-empty one shows the list. A null listing leaves both hidden.
     * Both responses are dereferenced for the adapter, whatever the tab.
     */
    @Override
    public void onFetchProgress( NotificationRes notificationRes, NotificationSurveyRes notificationSurveyRes,String strServiceType) {
        str_details.setVisibility(View.GONE);

       if ("SURVEY".equals(sltOpt)){
           if (notificationSurveyRes.getListing() != null){
               if (notificationSurveyRes.getListing().size() == 0){
                   ll_no_da_found.setVisibility(View.VISIBLE);
               }else {
                   str_details.setVisibility(View.VISIBLE);
                   ll_no_da_found.setVisibility(View.GONE);
               }
           }
       }else {
           if (notificationRes.getListing() != null){
               if (notificationRes.getListing().size() == 0){
                   ll_no_da_found.setVisibility(View.VISIBLE);
               }else {
                   str_details.setVisibility(View.VISIBLE);
                   ll_no_da_found.setVisibility(View.GONE);
               }
           }
       }
       rv_notification.setAdapter(new NotificationAdpt(mActivity, notificationRes.getListing(),notificationSurveyRes.getListing(),strServiceType));
    }

    @Override
    public void onFetchComplete(String strServiceType) {
        str_details.setRefreshing(false);
        new onLoading(mActivity, sfl_home, "DISMISS");
    }

}
