/*
 * Sends one staff transfer request to the server in the background, then updates the calling
 * screen with the outcome. Each of the four constructors stores the views its mode needs, starts a
 * progress indicator and sets pageVerify to a mode tag. doInBackground reads that tag to fill the
 * parameter map and pick the endpoint name, then enqueues a Retrofit call. The callback switches
 * on the same tag to hide buttons, swap icons, raise a count badge, close the bottom sheet or call
 * TransferModuleFrg.TargetBranch, and both callback paths end by dismissing the blocking dialog if
 * it is shown. Views a mode does not receive stay null, so each instance must come from the
 * constructor that matches its mode.
 */
package evneLin;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.transfer.TransferModuleFrg;

import wellelia.OnSnackBar;

import loadingBtn.LoadingBtn;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GlobalData to reach headerMap and passParaMap, which as interface fields are static
 * and shared by every instance of this task and by any other class implementing GlobalData.
 */
public class TransferBranchReqProc extends AsyncTask<String, String, String> implements GlobalData {

    private Activity mActivity;
    /**
     * trrid starts empty and is filled only by the accept constructor, the only mode that sends
     * it.
     */
    private String branchfrom_id, branch_toid, trrid = "", type, empId;
    private String TAG = "TransferBranchReqProc";
    /**
     * Mode tag set by each constructor; doInBackground and the callback both switch on it, so the
     * request sent and the views touched match the constructor that was used.
     */
    private String pageVerify = "";
    private BottomSheetDialog btmSheet;
    private View tv_accept, tv_modify, mView;
    private LoadingBtn lb_btn;
    private SmrtDlg smrtDlg;
    private ImageView iv_accept, iv_modify;
    private TextView tv_transfer_count;

    /**
     * Accept mode shows the non-cancelable dialog at once, before execute, so the screen stays
     * blocked until a callback or the catch blocks dismiss it.
     */
    public TransferBranchReqProc(Activity mActivity, View view, String branchfrom_id, String branch_toid, String trrid,
                                 String empId,
                                 View tv_accept, View tv_modify) {
        this.mActivity = mActivity;
        this.branchfrom_id = branchfrom_id;
        this.branch_toid = branch_toid;
        this.trrid = trrid;
        this.empId = empId;
        this.mView = view;
        this.tv_accept = tv_accept;
        this.tv_modify = tv_modify;
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
        pageVerify = "TRANSFER_ACCEPT";
    }

    /**
     * Module-fragment initiate mode uses the lb_btn spinner as its progress, so lb_btn must not be
     * null or startLoading throws inside the constructor. smrtDlg is built but never shown, so the
     * later isShowing checks skip its dismissal.
     */
    public TransferBranchReqProc(Activity mActivity, View view,
                                 String branchfrom_id, String branch_toid, String type, LoadingBtn
                                         lb_btn,
                                 BottomSheetDialog btmSheet,
                                 String empId,
                                 View tv_accept, TextView tv_modify) {
        this.mActivity = mActivity;
        this.mView = view;
        this.branchfrom_id = branchfrom_id;
        this.branch_toid = branch_toid;
        this.type = type;
        this.lb_btn = lb_btn;
        this.empId = empId;
        this.btmSheet = btmSheet;
        this.tv_accept = tv_accept;
        this.tv_modify = tv_modify;
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        pageVerify = "TRANSFER_INITIATE_MODULE_FRG";
        lb_btn.startLoading();
    }

    /**
     * Plain initiate mode has the same progress handling as the constructor above. On success it
     * greys the icon, raises the count badge and calls TargetBranch instead of hiding two views.
     */
    public TransferBranchReqProc(Activity mActivity, View view, String branchfrom_id, String branch_toid, String type, LoadingBtn lb_btn, BottomSheetDialog btmSheet,
                                 String empId, ImageView iv_accept, TextView tv_transfer_count) {
        this.mActivity = mActivity;
        this.mView = view;
        this.branchfrom_id = branchfrom_id;
        this.branch_toid = branch_toid;
        this.type = type;
        this.lb_btn = lb_btn;
        this.empId = empId;
        this.btmSheet = btmSheet;
        this.iv_accept = iv_accept;
        this.tv_transfer_count = tv_transfer_count;
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        pageVerify = "TRANSFER_INITIATE";
        lb_btn.startLoading();
    }

    /**
     * Relieve mode takes its strings in the order branchfrom_id, empId, type; the request later
     * sends branchfrom_id as user_id. As in accept mode, the dialog is shown at once.
     */
    public TransferBranchReqProc(Activity mActivity, View view, String branchfrom_id, String empId, String type, ImageView iv_accept, TextView tv_transfer_count) {
        this.mActivity = mActivity;
        this.branchfrom_id = branchfrom_id;
        this.type = type;
        this.empId = empId;
        this.mView = view;
        this.iv_accept = iv_accept;
        this.tv_transfer_count = tv_transfer_count;
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
        pageVerify = "TRANSFER_RELIEVE";
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            Call<LoginRes> call;
            switch (pageVerify) {
                case "TRANSFER_ACCEPT": {
                    // Clearing first drops keys left in the shared map by an earlier request.
                    // headerMap is not cleared; putting Accesskey replaces any earlier value under
                    // that key.
                    passParaMap.clear();
                    headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                    passParaMap.put("branchfrom_id", branchfrom_id);
                    passParaMap.put("branch_toid", branch_toid);
                    passParaMap.put("user_id", empId);
                    passParaMap.put("trrid", trrid);
                    Log.e(TAG, "headerMap====>>>>" + headerMap.keySet().toString());
                    Log.e(TAG, "passParaMap====>>>>" + passParaMap.toString());
                    // Accept is the only mode that targets ATNTransferinitiate; both initiate
                    // modes and relieve target ATNTransferrequest.
                    call = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNTransferinitiate");
                    break;
                }
                case "TRANSFER_INITIATE":
                // Both initiate modes send the same parameters and differ only in how the callback
                // updates the views.
                case "TRANSFER_INITIATE_MODULE_FRG": {
                    passParaMap.clear();
                    headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                    passParaMap.put("type", type);
                    passParaMap.put("branchfrom_id", branchfrom_id);
                    passParaMap.put("branch_toid", branch_toid);
                    passParaMap.put("user_id", empId);
                    // usertype is read from the saved login_user_type preference, just as
                    // Accesskey is read from acc_key.
                    passParaMap.put("usertype", SharedPre.getDef(mActivity, "login_user_type"));
                    Log.e(TAG, "headerMap====>>>>" + headerMap.keySet().toString());
                    Log.e(TAG, "passParaMap====>>>>" + passParaMap.toString());
                    call = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNTransferrequest");
                    break;
                }
                case "TRANSFER_RELIEVE": {
                    passParaMap.clear();
                    headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                    passParaMap.put("type", type);
                    // Relieve sends both branch ids blank and puts the stored branchfrom_id into
                    // user_id.
                    passParaMap.put("branchfrom_id", "");
                    passParaMap.put("branch_toid", "");
                    passParaMap.put("user_id", branchfrom_id);
                    passParaMap.put("usertype", SharedPre.getDef(mActivity, "login_user_type"));
                    Log.e(TAG, "headerMap====>>>>" + headerMap.keySet().toString());
                    Log.e(TAG, "passParaMap====>>>>" + passParaMap.toString());
                    call = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNTransferrequest");
                    break;
                }
                default:
                    call = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "");
                    break;
            }
            // enqueue returns before the reply, so an exception thrown inside either callback is
            // not caught by the surrounding try.
            call.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    // Only HTTP 200 is read as a reply; any other code shows a generic message and
                    // stops the initiate spinner. Within 200, success needs the body status to be
                    // exactly the string "true", and null or any other value goes to the else
                    // branch.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            switch (pageVerify) {
                                case "TRANSFER_ACCEPT": {
                                    tv_accept.setVisibility(View.GONE);
                                    tv_modify.setVisibility(View.GONE);
                                    if (response.body().getMessage() != null) {
                                        new OnSnackBar(mActivity, mView, response.body().getMessage());
                                    }
                                    break;
                                }
                                case "TRANSFER_RELIEVE": {
                                    // The grey remove icon marks the relieve request as sent.
                                    iv_accept.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.remove_req_gray));
                                    if (response.body().getMessage() != null) {
                                        new OnSnackBar(mActivity, mView, response.body().getMessage());
                                    }
                                    Toast.makeText(mActivity, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    Log.e(TAG, "VIEW OPT====>>>>" + response.body().getMessage());
                                    try {
                                        // Badge rule: empty text or "0" becomes "1" and the badge
                                        // is made visible; otherwise the text is parsed and raised
                                        // by one, so "3" becomes "4". Text that is not a number
                                        // throws NumberFormatException, which is logged and leaves
                                        // the badge as it was, and the steps after the try still
                                        // run.
                                        if (tv_transfer_count.getText().toString().equals("") ||
                                                tv_transfer_count.getText().toString().equals("0") || tv_transfer_count.getText().toString().isEmpty()) {
                                            tv_transfer_count.setVisibility(View.VISIBLE);
                                            tv_transfer_count.setText("1");
                                        } else {
                                            String count = tv_transfer_count.getText().toString();
                                            int initial_count = Integer.parseInt(count);
                                            initial_count = initial_count + 1;
                                            tv_transfer_count.setText("" + initial_count);
                                            tv_transfer_count.setVisibility(View.VISIBLE);
                                        }
                                    } catch (NumberFormatException | NullPointerException e) {
                                        Log.e(TAG, "NumberFormatException====>>>>" + e.getMessage());
                                    } catch (Exception e) {
                                        Log.e(TAG, "Exception====>>>>" + e.getMessage());
                                    }
                                    // Runs whether or not the badge update succeeded, passing the
                                    // REFRESH_ENTER tag to the static TargetBranch.
                                    TransferModuleFrg.TargetBranch("REFRESH_ENTER");
                                    break;
                                }
                                case "TRANSFER_INITIATE_MODULE_FRG": {
                                    tv_accept.setVisibility(View.GONE);
                                    tv_modify.setVisibility(View.GONE);
                                    if (response.body().getMessage() != null) {
                                        new OnSnackBar(mActivity, mView, response.body().getMessage());
                                    }
                                    // Both lb_btn and btmSheet were set by this mode's
                                    // constructor, so they are not null here.
                                    lb_btn.loadingSuccessful();
                                    btmSheet.dismiss();
                                    break;
                                }
                                case "TRANSFER_INITIATE": {
                                    // Same badge rule as in relieve mode: empty or "0" becomes
                                    // "1", otherwise "9" becomes "10". A parse failure is only
                                    // logged, so the snack bar, spinner, sheet and TargetBranch
                                    // steps below still run.
                                    iv_accept.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.transfer_req_gray));
                                    try {
                                        if (tv_transfer_count.getText().toString().equals("") ||
                                                tv_transfer_count.getText().toString().equals("0") || tv_transfer_count.getText().toString().isEmpty()) {
                                            tv_transfer_count.setVisibility(View.VISIBLE);
                                            tv_transfer_count.setText("1");
                                        } else {
                                            String count = tv_transfer_count.getText().toString();
                                            int initial_count = Integer.parseInt(count);
                                            initial_count = initial_count + 1;
                                            tv_transfer_count.setText("" + initial_count);
                                            tv_transfer_count.setVisibility(View.VISIBLE);
                                        }
                                    } catch (NumberFormatException | NullPointerException e) {
                                        Log.e(TAG, "NumberFormatException====>>>>" + e.getMessage());
                                    } catch (Exception e) {
                                        Log.e(TAG, "Exception====>>>>" + e.getMessage());
                                    }
                                    if (response.body().getMessage() != null) {
                                        new OnSnackBar(mActivity, mView, response.body().getMessage());
                                    }
                                    lb_btn.loadingSuccessful();
                                    btmSheet.dismiss();
                                    TransferModuleFrg.TargetBranch("REFRESH_ENTER");
                                    break;
                                }
                                // Reached only if pageVerify held a tag other than the four
                                // handled ones; every constructor sets one of those four.
                                default:
                                    if (response.body().getMessage() != null) {
                                        new OnSnackBar(mActivity, mView, response.body().getMessage());
                                    } else {
                                        new OnSnackBar(mActivity, mView, "Something Problem");
                                    }
                                    break;
                            }
                        } else {
                            // lb_btn is set only by the two initiate constructors, and this check
                            // stops the spinner for both. On accept and relieve, lb_btn is null.
                            if (pageVerify.startsWith("TRANSFER_INITIATE")) {
                                lb_btn.loadingFailed();
                            }
                            if (response.body().getMessage() != null) {
                                new OnSnackBar(mActivity, mView, response.body().getMessage());
                            } else {
                                new OnSnackBar(mActivity, mView, "Something Problem");
                            }
                        }
                    } else {
                        // Covers any non-200 code, such as 401 or 500; the body is not read on
                        // this path.
                        new OnSnackBar(mActivity, mView, "Something Problem Please Try Again Later");
                        if (pageVerify.startsWith("TRANSFER_INITIATE")) {
                            lb_btn.loadingFailed();
                        }
                    }
                    // Closes the dialog that accept and relieve modes showed in their
                    // constructors. In the initiate modes it was never shown, so isShowing is
                    // false and nothing happens.
                    if (smrtDlg != null && smrtDlg.isShowing()) {
                        smrtDlg.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    // Retrofit calls onFailure when no usable reply arrives, such as a lost
                    // connection or a body that cannot be converted to LoginRes.
                    new OnSnackBar(mActivity, mView, "Network Error");
                    // Same rule as in onResponse: only the two initiate types touch lb_btn here.
                    if (pageVerify.startsWith("TRANSFER_INITIATE")) {
                        lb_btn.loadingFailed();
                    }
                    if (smrtDlg != null && smrtDlg.isShowing()) {
                        smrtDlg.dismiss();
                    }
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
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
