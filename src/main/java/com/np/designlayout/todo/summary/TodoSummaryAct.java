/*
 * Shows a to-do summary screen: on creation it sets the title and labels by the stored language,
 * then requests counts from the ATNTodosummary endpoint and fills five counter views. While the
 * request runs, a shimmer placeholder (API 23 and up) or a non-cancelable modal dialog (older
 * versions) replaces the content layout, and onCloseDlg undoes whichever was used in both
 * callbacks. The back icon, banner and link text all leave the screen through onClick.
 */
package com.np.designlayout.todo.summary;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class TodoSummaryAct extends HelpAct implements View.OnClickListener, GlobalData {
    private String TAG = "TodoSummaryAct";
    private LinearLayout ll_home, ll_summary;
    private Activity mActivity;
    private TextView tv_menu_icon, tv_menu_name, tv_all, tv_like, tv_dis_like, tv_view, tv_un_view, tv_announ_text, tv_click_here;
    private ShimmerFrameLayout sfl_home;
    private SmrtDlg smrtDlg;
    private ImageView iv_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_todo_summary);
        mActivity = this;

        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_all = findViewById(R.id.tv_all);
        tv_like = findViewById(R.id.tv_like);
        tv_dis_like = findViewById(R.id.tv_dis_like);
        ll_home = findViewById(R.id.ll_home);
        ll_summary = findViewById(R.id.ll_summary);
        sfl_home = findViewById(R.id.sfl_home);
        tv_view = findViewById(R.id.tv_view);
        tv_un_view = findViewById(R.id.tv_un_view);
        tv_announ_text = findViewById(R.id.tv_announ_text);
        tv_click_here = findViewById(R.id.tv_click_here);
        iv_banner = findViewById(R.id.iv_banner);

        tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_icon));
        ImageIcon.imageLogo.apply(mActivity, tv_menu_icon);

        // Only a stored value of exactly "AR" picks the Arabic labels; a null or any other
        // language falls back to English.
        if (SharedPre.getDef(mActivity,"select_lang") != null && SharedPre.getDef(mActivity,"select_lang").equals("AR"))
        {
            tv_menu_name.setText("قائمة مهام");
            tv_announ_text.setText("قائمة مهام");
            tv_click_here.setText("اضغط هنا");
        }
        else
        {
            tv_menu_name.setText("TODO SUMMARY");
            tv_announ_text.setText("TODO");
            tv_click_here.setText("Click Here");
        }

        tv_menu_icon.setOnClickListener(this);
        tv_click_here.setOnClickListener(this);
        iv_banner.setOnClickListener(this);
        ll_summary.setOnClickListener(this);

        // doView runs after all views are bound and listeners set, since its callback writes into
        // the counter views.
        doView();
    }

    private void doView()
    {
        smrtDlg = new SmrtDlg(mActivity);
        // Not cancelable, so on older devices the user cannot dismiss the loading dialog before
        // the response arrives.
        smrtDlg.setCancelable(false);

        ll_home.setVisibility(View.GONE);
        // Build.VERSION_CODES.M is API 23; for example a device on API 22 gets the modal dialog
        // and a hidden shimmer instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        }
        else
        {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

        // passParaMap and headerMap are not declared here; only passParaMap is cleared, while the
        // two header keys are simply overwritten on each call, so any other entries already in
        // headerMap are sent too.
        passParaMap.clear();
        headerMap.put("Accept","application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity,"acc_key"));
        passParaMap.put("language", SharedPre.getDef(mActivity,"select_lang"));
        // The request carries the access key from preferences, the selected language (possibly
        // null) and a fixed type of "I".
        passParaMap.put("type","I");

        ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNTodosummary").enqueue(new Callback<LoginRes>()
        {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response)
            {
                // Only HTTP 200 reads the body; any other code shows a generic message and leaves
                // the counters as they were.
                if (response.code() == 200)
                {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true"))
                    {
                        // Each counter shows the server's string as is, or "0" when it is null or
                        // empty; for example a missing unseen field makes tv_dis_like read 0.
                        // tv_like takes the seen count and tv_view the complete count.
                        if (response.body().getAll() != null && !response.body().getAll().equals(""))
                        {
                            tv_all.setText(response.body().getAll());
                        }
                        else
                        {
                            tv_all.setText("0");
                        }

                        if (response.body().getSeen() != null && !response.body().getSeen().equals(""))
                        {
                            tv_like.setText(response.body().getSeen());
                        }
                        else
                        {
                            tv_like.setText("0");
                        }

                        if (response.body().getUnseen() != null && !response.body().getUnseen().equals(""))
                        {
                            tv_dis_like.setText(response.body().getUnseen());
                        }
                        else
                        {
                            tv_dis_like.setText("0");
                        }

                        if (response.body().getComplete() != null && !response.body().getComplete().equals(""))
                        {
                            tv_view.setText(response.body().getComplete());
                        }
                        else
                        {
                            tv_view.setText("0");
                        }

                        if (response.body().getNotcomplete() != null && !response.body().getNotcomplete().equals(""))
                        {
                            tv_un_view.setText(response.body().getNotcomplete());
                        }
                        else
                        {
                            tv_un_view.setText("0");
                        }
                    }
                    else
                    {
                        // A status other than the string "true" shows the server's message in a
                        // snackbar anchored on tv_all.
                        new OnSnackBar(mActivity, tv_all, response.body().getMessage());
                    }
                }
                else
                {
                    new OnSnackBar(mActivity, tv_all, "Something Problem Please Try Again Later");
                }
                // Reached on both branches so the loading state is cleared after any response.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t)
            {
                new OnSnackBar(mActivity, tv_all, "Network Error");
                onCloseDlg();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        int vId = v.getId();
        // All three views act as back navigation, hiding the soft keyboard first.
        if (vId == R.id.iv_banner || vId == R.id.tv_click_here || vId == R.id.tv_menu_icon)
        {
            new OnKeyboardHide(mActivity, v);
            onBackPressed();
        }
    }

    /**
     * Restores the content layout and hides the shimmer on every version; the dialog is dismissed
     * only if showing, since on API 23 and up it was created but never shown.
     */
    private void onCloseDlg()
    {
        ll_home.setVisibility(View.VISIBLE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        }
        else
        {
            sfl_home.setVisibility(View.GONE);
        }

        if (smrtDlg != null)
        {
            if (smrtDlg.isShowing())
            {
                smrtDlg.dismiss();
            }
        }
    }
}
