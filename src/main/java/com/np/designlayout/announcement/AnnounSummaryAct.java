/*
 * Shows the user's own summary counts for one section. onCreate reads "select_summary" to choose
 * the title and the endpoint path, then doView posts the language with type "I" to that path. A
 * successful reply fills the five count views, and every outcome ends in onCloseDlg, which swaps
 * the loading view back for the content. Both the back icon and "Click Here" only leave the
 * screen.
 */
package com.np.designlayout.announcement;

import alertdialog.SmrtDlg;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import wellelia.OnSnackBar;
import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's own summary ("type" I) for the section stored in "select_summary": circulars,
 * What's New, FAQ, Program Benefits, courses or leads. The counts fill the same summary card as the
 * to-do summary.
 */
public class AnnounSummaryAct extends HelpAct implements View.OnClickListener, GlobalData {
    private LinearLayout ll_home;
    private Activity mActivity;
    private TextView tv_all, tv_like, tv_dis_like, tv_view, tv_un_view;
    private ShimmerFrameLayout sfl_home;
    private SmrtDlg smrtDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_todo_summary);
        mActivity = this;

        TextView tv_menu_icon = findViewById(R.id.tv_menu_icon);
        TextView tv_menu_name = findViewById(R.id.tv_menu_name);
        TextView tv_announ_text = findViewById(R.id.tv_announ_text);
        TextView tv_click_here = findViewById(R.id.tv_click_here);
        tv_all = findViewById(R.id.tv_all);
        tv_like = findViewById(R.id.tv_like);
        tv_dis_like = findViewById(R.id.tv_dis_like);
        tv_view = findViewById(R.id.tv_view);
        tv_un_view = findViewById(R.id.tv_un_view);
        ll_home = findViewById(R.id.ll_home);
        sfl_home = findViewById(R.id.sfl_home);

        tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_icon));
        ImageIcon.imageLogo.apply(mActivity, tv_menu_icon);

        // Arabic is chosen only when the stored value is exactly "AR". No stored value, or any
        // other value, gives English.
        boolean ar = SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR");
        String section, path;
        // Any other stored value, including none, is the circular summary.
        switch (SharedPre.onReturnText(mActivity, "select_summary")) {
            case "WHATS_NEW":
                section = ar ? "ما الجديد" : "WHAT'S NEW";
                path = "ATNWhatsnewsummary";
                break;
            case "FAQ":
                section = ar ? "الأسئلة الاكثر شيوعا" : "FAQ";
                path = "ATNFaqsummary";
                break;
            case "PRGM_BENEFITS":
                section = ar ? "مزايا البرنامج" : "PROGRAM BENEFITS";
                path = "ATNProgrambenifitssummary";
                break;
            case "COURSES":
                section = ar ? "الدورات" : "COURSES";
                path = "ATNCoursesummary";
                break;
            case "LEEDS_MY_SUMMARY":
                section = ar ? "العملاء المحتملين" : "LEADS";
                path = "ATNLeedsmysummary";
                break;
            default:
                section = ar ? "تعاميم وإعلانات" : "CIRCULAR";
                path = "ATNAnnouncementsummary";
                break;
        }
        tv_menu_name.setText(ar ? "ملخصي" : "MY SUMMARY");
        tv_announ_text.setText(section);
        tv_click_here.setText(ar ? "اضغط هنا" : "Click Here");

        tv_menu_icon.setOnClickListener(this);
        tv_click_here.setOnClickListener(this);
        // The request starts last, once all views are bound and the labels are set.
        doView(path);
    }

    private void doView(String path) {
        // The dialog cannot be cancelled, so on older Android versions it stays up until
        // onCloseDlg dismisses it.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        ll_home.setVisibility(View.GONE);
        // From Android M onward the shimmer layout shows while loading. Below M the dialog is used
        // and the shimmer stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

        // passParaMap is shared, so it is cleared to keep keys from earlier requests out of this
        // one. headerMap is not cleared; its two keys are simply overwritten.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("type", "I");

        ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, path).enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                // Only HTTP 200 reads the body. Any other code shows a generic message and the
                // counts keep their layout values.
                if (response.code() == 200) {
                    // The status must be the string "true". Otherwise the server's own message is
                    // shown.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        // seen to tv_like, unseen to tv_dis_like, complete to tv_view and
                        // notcomplete to tv_un_view, as on the to-do summary card.
                        tv_all.setText(count(response.body().getAll()));
                        tv_like.setText(count(response.body().getSeen()));
                        tv_dis_like.setText(count(response.body().getUnseen()));
                        tv_view.setText(count(response.body().getComplete()));
                        tv_un_view.setText(count(response.body().getNotcomplete()));
                    } else {
                        new OnSnackBar(mActivity, tv_all, response.body().getMessage());
                    }
                } else {
                    new OnSnackBar(mActivity, tv_all, "Something Problem Please Try Again Later");
                }
                // The loading state ends after every response branch here, and in onFailure as
                // well.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                new OnSnackBar(mActivity, tv_all, "Network Error");
                onCloseDlg();
            }
        });
    }

    /**
     * Null or "" becomes "0", so an empty count shows as 0. A value such as "12" passes through
     * unchanged.
     */
    private String count(String value) {
        return value != null && !value.equals("") ? value : "0";
    }

    @Override
    public void onClick(View v) {
        // Both registered views lead here, so "Click Here" and the back icon each hide the
        // keyboard and go back.
        new OnKeyboardHide(mActivity, v);
        onBackPressed();
    }

    private void onCloseDlg() {
        // The content is shown again. The shimmer is stopped only on M and later, the only
        // versions where it was started, and the dialog is dismissed only if it is showing.
        ll_home.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            sfl_home.stopShimmer();
        sfl_home.setVisibility(View.GONE);
        if (smrtDlg != null && smrtDlg.isShowing())
            smrtDlg.dismiss();
    }
}
