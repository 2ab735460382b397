/*
 * Starts an employee report download for the summary type saved in preferences and shows progress
 * until the server answers. The constructor runs on the caller's thread. It shows a shimmer
 * placeholder on API 23 and up, or a blocking SmrtDlg below that, and then opens a full-screen
 * bottom sheet. doInBackground only picks an endpoint and enqueues the Retrofit call, so the task
 * ends before the reply arrives. The callback then shows the result in a snackbar, opens LogoutDlg
 * with any returned PDF and calls onCloseDlg. headerMap and passParaMap are interface fields of
 * GlobalData, so they are static and shared with every other implementer.
 */
package evneLin;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import dlg.LogoutDlg;

import wellelia.OnSnackBar;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnDwldEmpProc extends AsyncTask<String, String, String> implements GlobalData {

    private String TAG = "OnDwldEmpProc";
    private String branchid = "";
    private String selectFilter = "";
    /**
     * Language code: "AR" selects the Arabic message and caption, and any other value selects the
     * English one.
     */
    private String selectLng;
    private LinearLayout ll_home;
    private Activity mActivity;
    /**
     * Full-screen progress sheet built by onGifLoad in the constructor; onCloseDlg dismisses it
     * without a null check, so it must exist before any close.
     */
    BottomSheetDialog dialog;

    ShimmerFrameLayout sfl_home;

    SmrtDlg smrtDlg;
    Call<LoginRes> accessResCall;
    private String pageRef;

    /**
     * ll_home is where snackbars attach and is made visible again on close; sfl_home is hidden by
     * onCloseDlg on every API level, so it is needed even where SmrtDlg is used.
     */
    public OnDwldEmpProc(Activity mActivity, String selectLng, LinearLayout ll_home, ShimmerFrameLayout sfl_home) {
        this.mActivity = mActivity;
        this.ll_home = ll_home;
        this.sfl_home = sfl_home;
        this.selectLng = selectLng;
        smrtDlg = new SmrtDlg(mActivity);
        // On API 23+ the shimmer replaces the spinner dialog; on older releases SmrtDlg is shown
        // uncancellable, and onCloseDlg closes whichever was used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.sfl_home.setVisibility(View.VISIBLE);
        } else {
            smrtDlg.setCancelable(false);
            smrtDlg.show();
        }
        onGifLoad();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // Clearing the shared parameter map sends the download with no body fields and drops
            // anything another task left there.
            passParaMap.clear();
            headerMap.put("Accept", "application/json");
            // The access key saved under "acc_key" authenticates the request and replaces any
            // earlier key in the shared header map.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            Call<LoginRes> downloadCall;
            // Maps the saved summary type to an endpoint name, e.g. "FAQ" gives
            // "ATNFaqemployeedownload", and any unmatched value falls to the announcement
            // download. A null preference makes the String switch throw NullPointerException,
            // which the first catch handles.
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    downloadCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNWhatsnewemployeedownload");
                    break;
                case "FAQ":
                    downloadCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNFaqemployeedownload");
                    break;
                case "LEEDS_TEAM_SUMMARY":
                    downloadCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNLeedsemployeewisedownload");
                    break;
                case "PRGM_BENEFITS":
                    downloadCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNProgrambenifitsemployeedownload");
                    break;
                case "COURSES":
                    downloadCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNCourseemployeedownload");
                    break;
                default:
                    downloadCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNAnnouncementemployeedownload");
                    break;
            }
            // enqueue returns at once and the callbacks run later, on the main thread under
            // Retrofit's Android default, so doInBackground returns null before any reply.
            downloadCall.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    if (response.code() == 200) {
                        // Success is the literal status string "true"; any other or missing status
                        // takes the error branch.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (selectLng.equals("AR")) {
                                new OnSnackBar(mActivity, ll_home, (response.body().getMessagearabic()));
                            } else {
                                new OnSnackBar(mActivity, ll_home, (response.body().getMessage()));
                            }
                            // A non-empty pdf field opens LogoutDlg with the file and a language
                            // flag, 1 for Arabic and 0 otherwise.
                            if (response.body().getPdf() != null && !response.body().getPdf().equals("")) {
                                if (selectLng.equals("AR")) {
                                    new LogoutDlg(mActivity, 1, response.body().getPdf());
                                } else {
                                    new LogoutDlg(mActivity, 0, response.body().getPdf());
                                }
                            }
                        } else {
                            // Whether a snackbar appears depends on the English message being
                            // present; the language then picks which text is shown.
                            if (response.body().getMessage() != null) {
                                if (selectLng.equals("AR")) {
                                    new OnSnackBar(mActivity, ll_home, (response.body().getMessagearabic()));
                                } else {
                                    new OnSnackBar(mActivity, ll_home, (response.body().getMessage()));
                                }
                            }
                            Log.e(TAG, "Something Problem");
                        }
                    } else {
                        // Any HTTP code other than 200 gets a fixed English message regardless of
                        // selectLng.
                        Log.e(TAG, "Something Problem Please Try Again Later");
                        new OnSnackBar(mActivity, ll_home, "Something Problem Please Try Again Later");
                    }
                    // Every branch of onResponse reaches this call, so the loading views come down
                    // whatever the server said.
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable throwable) {
                    Log.e(TAG, "Throwable " + throwable.getMessage());
                    new OnSnackBar(mActivity, ll_home, "Network Error");
                    onCloseDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
            onCloseDlg();
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            onCloseDlg();
        }
        return null;
    }

    /**
     * Undoes the constructor's loading state: it shows ll_home, hides the shimmer (stopping it on
     * API 23+), dismisses SmrtDlg if showing, and dismisses the bottom sheet.
     */
    private void onCloseDlg() {
        ll_home.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
        dialog.dismiss();
    }

    /**
     * Builds the progress sheet from an animated download image loaded with Glide and a
     * language-dependent caption.
     */
    private void onGifLoad() {
        dialog = new BottomSheetDialog(mActivity);
        View dialogView = mActivity.getLayoutInflater().inflate(R.layout.dlg_dwnd, null);
        View cv_bg = dialogView.findViewById(R.id.cv_bg);
        cv_bg.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cv_dlg));
        ImageView iv_gif = (ImageView) dialogView.findViewById(R.id.iv_gif);
        TextView tv_report_dwld = (TextView) dialogView.findViewById(R.id.tv_report_dwld);
        Glide.with(mActivity).load(R.drawable.img_download).into(iv_gif);
        tv_report_dwld.setText(selectLng.equals("AR") ? "إظهار التقرير" : "Report Generating...");
        // The transparent window background lets the cv_bg drawable give the visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width and height take the size getSize reports, e.g. 1080×2340 pixels gives a 1080×2340
        // sheet.
        lp.width = size.x;
        lp.height = size.y;
        window.setAttributes(lp);
        // Back press and outside taps cannot close the sheet; onCloseDlg is the one place that
        // dismisses it.
        dialog.setCancelable(false);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setTitle("");
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
    }

}
