/*
 * Shows the details of one lead, whose id is read from the shared preference "SELECTED_LEEDS_ID",
 * and lets the user add feedback to it. The first load and swipe-to-refresh both send a
 * LEEDS_LIST_DTS request through LeedsController. onFetchPrg fills the text views, status colours,
 * history list, feedback button and status options from the response. A confirmed feedback dialog
 * sends a LEEDS_ADD_FEEDBACK request, and its response goes through the same onFetchPrg path, so
 * the screen is redrawn from the server's reply. onShowDlg and onCloseDlg bracket every request,
 * with onFetchComp calling onCloseDlg.
 */
package com.np.designlayout.leeds;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnBgDrawable;
import com.mm.uihelper.OnCall;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.leeds.adpt.LeedsListDtsAdpt;

import dlg.mvc.LeedsFbDlg;

import java.util.ArrayList;
import java.util.List;

import drasaRex.leedsController.LeedsController;
import drasaRex.leedsController.LeedsInterface;

import refesh.SwipeToRefresh;

import weltaTro.res.leeds.LeedsCatRes;

public class LeedsListDtsAct extends HelpAct implements GlobalData, View.OnClickListener, LeedsInterface.LeedsCat, LeedsFbDlg.LeedsDlg {

    private Activity mActivity;

    private TextView tv_menu_icon;
    private TextView tv_menu_name;

    private String TAG = "LeedsListDtsAct";
    private String selectLang = "EN";
    private String TAG_SHARE_APP = "";
    private ImageView iv_add_feedback;

    private RecyclerView rv_leeds;
    private LinearLayout ll_leeds_dts;

    private TextView tv_name;
    private TextView tv_mobile_no;
    private TextView tv_category_name;
    private TextView tv_date_time, tv_leeds_status;
    private SmrtDlg smrtDlg;
    private ShimmerFrameLayout sfl_home;

    private SwipeToRefresh str_details;
    /**
     * Null until the first response. Afterwards it holds the status options passed to the feedback
     * dialog, and is empty when the response has none.
     */
    List<LeedsCatRes.StatusMasterRes> statusMasterList;

    /**
     * Empty until a response supplies a mobile number.
     */
    private String callNo = "";

    Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_leeds_details);
        mActivity = LeedsListDtsAct.this;
        // Any exception while reading the stored language falls back to "EN".
        try {
            if (SharedPre.getDef(LeedsListDtsAct.this, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLang = "AR";
            } else {
                selectLang = "EN";
            }
        } catch (NumberFormatException ee) {
            selectLang = "EN";
        } catch (NullPointerException e) {
            selectLang = "EN";
        } catch (Exception e) {
            selectLang = "EN";
        }
        // Kept so onFetchPrg can check the PAGE_REF extra when deciding whether to show the
        // feedback button.
        mIntent = getIntent();

        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        sfl_home = findViewById(R.id.sfl_home);
        rv_leeds = findViewById(R.id.rv_leeds);
        ll_leeds_dts = findViewById(R.id.ll_leeds_dts);

        tv_name = findViewById(R.id.tv_name);
        tv_mobile_no = findViewById(R.id.tv_mobile_no);
        tv_category_name = findViewById(R.id.tv_category_name);
        tv_date_time = findViewById(R.id.tv_date_time);
        tv_leeds_status = findViewById(R.id.tv_leeds_status);
        str_details = findViewById(R.id.str_details);
        iv_add_feedback = findViewById(R.id.iv_add_feedback);

        tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_icon));
        ImageIcon.imageLogo.apply(mActivity, tv_menu_icon);
        if (selectLang.equals("AR")) {
            tv_menu_name.setText("تفاصيل الفرص البيعية");
        } else {
            tv_menu_name.setText("Leads Details");
        }
        iv_add_feedback.setVisibility(View.GONE);
        tv_menu_icon.setOnClickListener(LeedsListDtsAct.this);
        iv_add_feedback.setOnClickListener(LeedsListDtsAct.this);
        findViewById(R.id.ll_call).setOnClickListener(LeedsListDtsAct.this);
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {  str_details.setRefreshing(true);
                // "REFRESH" keeps the current details visible under the loading indicator instead
                // of hiding them as on first load.
                doLeedsListDts("REFRESH");
            }
        });
        doLeedsListDts("FIRST_TIME");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks on ll_hole only hide the keyboard.
        if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.tv_menu_icon) {
            new OnKeyboardHide(mActivity, v);
            onBackPressed();
        } else if (id == R.id.iv_add_feedback) {
            new OnKeyboardHide(mActivity, v);
            // The feedback dialog opens only after a response has supplied at least one status
            // option.
            if (statusMasterList != null && statusMasterList.size() > 0) {
                new LeedsFbDlg(LeedsListDtsAct.this).feedbackAction(mActivity, selectLang, statusMasterList);
            }

        } else if (id == R.id.ll_call) {
            new OnKeyboardHide(mActivity, v);
            // callNo is empty until a response supplies a mobile number. A later empty mobile
            // clears it again.
            new OnCall(mActivity, callNo);
        }
    }

    /**
     * The from value only controls visibility in onShowDlg. The request always uses the stored
     * lead id with empty feedback and remark.
     */
    private void doLeedsListDts(String from) {
        onShowDlg(from);
        new LeedsController(mActivity, LeedsListDtsAct.this).OnLeedsCat("LEEDS_LIST_DTS", SharedPre.getDef(mActivity, "SELECTED_LEEDS_ID"), "", "");
    }

    @Override
    public void onFetchPrg(LeedsCatRes res, String requestTag) {
        // Responses with any other tag are ignored. Both accepted tags carry the same details
        // payload.
        if (requestTag.equals("LEEDS_LIST_DTS") || requestTag.equals("LEEDS_ADD_FEEDBACK")) {
            if (res.getListing() != null && res.getListing().size() > 0) {
                // Every item writes to the same views, so with several items the last one's values
                // remain on screen.
                for (int i = 0; i < res.getListing().size(); i++) {
                    if (res.getListing().get(i).getName() != null && !res.getListing().get(i).getName().equals("")) {
                        tv_name.setText(res.getListing().get(i).getName());
                    } else {
                        tv_name.setText("");
                    }
                    if (res.getListing().get(i).getMobile() != null && !res.getListing().get(i).getMobile().equals("")) {
                        tv_mobile_no.setText(res.getListing().get(i).getMobile());
                        callNo = res.getListing().get(i).getMobile();
                    } else {
                        tv_mobile_no.setText("");
                        callNo = "";
                    }
                    if (res.getListing().get(i).getCategory() != null && !res.getListing().get(i).getCategory().equals("")) {
                        tv_category_name.setText(res.getListing().get(i).getCategory());
                    } else {
                        tv_category_name.setText("");
                    }
                    if (res.getListing().get(i).getDate() != null && !res.getListing().get(i).getDate().equals("")) {
                        tv_date_time.setText(res.getListing().get(i).getDate());
                    } else {
                        tv_date_time.setText("");
                    }
                    // When an expiry is present, the line becomes the date in black followed by "
                    // | " and the expiry in bold red. For example, date D and expiry E render as
                    // "D" then a bold red "| E". Without an expiry, only the date is shown.
                    if ((res.getListing().get(i).getDate() != null && !res.getListing().get(i).getDate().equals("")) && (!res.getListing().get(i).getDate().isEmpty())) {

                        if ((res.getListing().get(i).getExpirydate() != null && !res.getListing().get(i).getExpirydate().equals("")) && (!res.getListing().get(i).getExpirydate().isEmpty())) {
                            String txt = "<font color=#000000>" + res.getListing().get(i).getDate() + "</font> <font color=#eb2d2d><B> | " + res.getListing().get(i).getExpirydate() + "</B></font>";
                            tv_date_time.setText(Html.fromHtml(txt));
                        } else {
                            tv_date_time.setText(res.getListing().get(i).getDate());
                        }
                    } else {
                        tv_date_time.setText("");
                    }


                    if (res.getListing().get(i).getStatus() != null && !res.getListing().get(i).getStatus().equals("")) {
                        tv_leeds_status.setText(res.getListing().get(i).getStatus());
                        // The status background is reset to the default drawable before any server
                        // colours are applied, so colours from an earlier response do not carry
                        // over.
                        tv_leeds_status.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_leeds_status));
                        if (res.getListing().get(i).getTextcolor() != null && !res.getListing().get(i).getTextcolor().equals("")) {
                            // Color.parseColor takes forms such as #RRGGBB, #AARRGGBB or a colour
                            // name.
                            int textColor = Color.parseColor(res.getListing().get(i).getTextcolor());
                            tv_leeds_status.setTextColor(textColor);
                        }
                        if (res.getListing().get(i).getBgcolor() != null && !res.getListing().get(i).getBgcolor().equals("")) {
                            new OnBgDrawable(tv_leeds_status, res.getListing().get(i).getBgcolor());
                        }
                    } else {
                        tv_leeds_status.setText("");
                    }

                    // The history adapter is replaced only when history is non-empty. An empty
                    // history leaves the previous list in place.
                    if (res.getListing().get(i).getHistory() != null && res.getListing().get(i).getHistory().size() > 0) {
                        rv_leeds.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
                        rv_leeds.setAdapter(new LeedsListDtsAdpt(mActivity, res.getListing().get(i).getHistory()));
                    }
                }
            }
            // The feedback button shows only when enable is "Y" and the screen was not opened with
            // PAGE_REF "TEAM_SUMMARY".
            if (res.getEnable() != null && res.getEnable().equals("Y")) {
                if (mIntent.getStringExtra("PAGE_REF") != null && mIntent.getStringExtra("PAGE_REF").equals("TEAM_SUMMARY")) {
                    iv_add_feedback.setVisibility(View.GONE);
                } else {
                    iv_add_feedback.setVisibility(View.VISIBLE);
                }
            } else {
                iv_add_feedback.setVisibility(View.GONE);
            }
            // Reset on every accepted response, so options from an earlier response never survive
            // one that has none.
            statusMasterList = new ArrayList<>();
            if (res.getStatusmaster() != null && res.getStatusmaster().size() > 0) {
                statusMasterList = res.getStatusmaster();
            }
        }
    }

    @Override
    public void onFetchComp(String requestTag, String status) {
        onCloseDlg();
    }

    @Override
    public void onActionDlg(String action, String feedback, String remark) {
        // Only an "OKAY" action sends feedback. Any other action leaves the screen unchanged.
        if (action.equals("OKAY")) {
            onShowDlg("ADD_HISTORY");
            // "ADD_HISTORY" keeps the details visible while the feedback is sent. The reply then
            // refreshes the whole screen through onFetchPrg.
            new LeedsController(mActivity, LeedsListDtsAct.this).OnLeedsCat("LEEDS_ADD_FEEDBACK", SharedPre.getDef(mActivity, "SELECTED_LEEDS_ID"), feedback, remark);
        }
    }

    private void onShowDlg(String from) {
        // Only the first load hides the details panel. Refreshes and feedback submissions keep it
        // visible.
        if (from.equals("ADD_HISTORY") || from.equals("REFRESH")) {
            ll_leeds_dts.setVisibility(View.VISIBLE);
        } else {
            ll_leeds_dts.setVisibility(View.GONE);
        }
        // The swipe container is hidden during any load and shown again in onCloseDlg.
        str_details.setVisibility(View.GONE);
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.setCanceledOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= 23) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
    }

    private void onCloseDlg() {
        ll_leeds_dts.setVisibility(View.VISIBLE);
        str_details.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 23) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        // The dialog is shown only below API 23, so it is dismissed only when it is showing.
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
        // Stops the pull-to-refresh spinner started in onRefresh. It has no effect when no refresh
        // was in progress.
        str_details.setRefreshing(false);
    }
}
