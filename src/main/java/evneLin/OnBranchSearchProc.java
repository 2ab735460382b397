/*
 * Looks up transfer branches by id for the current user type and lets the user pick one. The
 * constructor shows a non-cancelable dialog. doInBackground puts the access key, the stored login
 * user type and the branch id into the shared headerMap and passParaMap and enqueues the search.
 * On a "true" status with at least one result, BranchSearchDlg is opened with the results and the
 * three TextViews. The waiting dialog is then dismissed after the reply or a network failure.
 */
package evneLin;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import dlg.BranchSearchDlg;

import wellelia.OnSnackBar;

import weltaTro.ReturnApi;
import weltaTro.res.transfer.TransferBranchSearchRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnBranchSearchProc extends AsyncTask<String, String, String> implements GlobalData {

    /**
     * Package-private. Shown in the constructor and dismissed in the callbacks or, if enqueuing
     * fails, in the catch blocks.
     */
    SmrtDlg smrtDlg;
    private Activity mActivity;
    private String branchid;
    private TextView tv_branchId;
    private TextView tv_branchName;
    private TextView tv_branchCode;

    private String TAG = "OnBranchSearchProc";

    public OnBranchSearchProc(Activity mActivity, TextView tv_branchId, TextView tv_branchName, TextView tv_branchCode, String branchid) {

        this.mActivity = mActivity;
        this.tv_branchId = tv_branchId;
        this.tv_branchName = tv_branchName;
        this.tv_branchCode = tv_branchCode;
        this.branchid = branchid;

        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {

            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

            passParaMap.put("usertype", SharedPre.getDef(mActivity, "login_user_type"));
            passParaMap.put("branchid", branchid);

            // Enqueue returns at once, so the method ends before the reply arrives and the
            // callbacks below do all the UI work.
            ReturnApi.baseUrl(mActivity).doTransferBranchSearch(headerMap, passParaMap).enqueue(new Callback<TransferBranchSearchRes>() {
                @Override
                public void onResponse(Call<TransferBranchSearchRes> call, Response<TransferBranchSearchRes> response) {
                    if (response.code() == 200) {

                        if (response.body().getStatus() != null &&
                                response.body().getStatus().equals("true")) {

                            Log.e(TAG, "getStatus----->" + response.body().getStatus());
                            Log.e(TAG, "getStatus----->" + response.body().getMessage());

                            // A missing or empty listing opens nothing, so the user only sees the
                            // dialog disappear.
                            if (response.body().getListing() != null &&
                                    response.body().getListing().size() > 0) {

                                new BranchSearchDlg(mActivity, response.body().getListing(), tv_branchId,
                                        tv_branchName, tv_branchCode);
                            }

                        } else {
                            // A status other than "true" is only logged, and no message is shown
                            // to the user.
                            Log.e(TAG, "Something Problem");
                        }
                    } else {
                        Log.e(TAG, "Something Problem Please Try Again Later");
                        // tv_branchCode serves as the anchor view for the snack bar.
                        new OnSnackBar(mActivity, tv_branchCode, "Something Problem Please Try Again Later");
                    }

                    // Placed after the status checks, so it runs for both 200 and non-200 codes.
                    if (smrtDlg != null && smrtDlg.isShowing()) {
                        smrtDlg.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<TransferBranchSearchRes> call, Throwable t) {

                    Log.e(TAG, "Throwable " + t.getMessage());
                    new OnSnackBar(mActivity, tv_branchCode, "Network Error");

                    if (smrtDlg != null && smrtDlg.isShowing()) {
                        smrtDlg.dismiss();
                    }
                }
            });

        } catch (NumberFormatException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
            // No call was enqueued, so no callback would close the dialog.
            if (smrtDlg != null && smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
            if (smrtDlg != null && smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            if (smrtDlg != null && smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        }
        return null;
    }
}
