/*
 * Sends one notification request to the server and shows the outcome to the user as a snackbar.
 * The constructor hides the content layout and starts a loading state at once. doInBackground then
 * picks an endpoint and parameters from pageRef, notiType, selectFilter and the stored
 * "select_summary" value, and Retrofit's enqueue sends the call asynchronously. The request maps
 * headerMap and passParaMap come from GlobalData, so they are static objects shared with every
 * other class that implements it. The response callback, the failure callback and both catch
 * blocks each end in onCloseDlg, which brings the layout back and removes the loading state.
 */
package evneLin;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import wellelia.OnSnackBar;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only doInBackground is overridden and there is no onPostExecute, so the task's own completion
 * says nothing about the request, which finishes later in the Retrofit callback.
 */
public class OnSendNotiProc extends AsyncTask<String, String, String> implements GlobalData {


    private String TAG = "OnSendNotiProc";
    private Activity mActivity;
    private LinearLayout ll_home;
    /**
     * pageRef selects the branch in doInBackground. selectFilter is sent as lid, filter or annid
     * depending on that branch, and a selectLng of "AR" picks the Arabic reply text.
     */
    private String selectLng, selectFilter, pageRef, branchid = "", notiType;
    SmrtDlg smrtDlg;
    ShimmerFrameLayout sfl_home;
    /**
     * Every branch of the switch in doInBackground assigns this, and it is enqueued once after the
     * switch.
     */
    Call<LoginRes> accessResCall;

    /**
     * This changes view visibility directly, so it must run on the UI thread before execute is
     * called; the loading state it starts is undone only by onCloseDlg.
     */
    public OnSendNotiProc(Activity mActivity, String selectLng ,
                          LinearLayout ll_home, ShimmerFrameLayout sfl_home, String selectFilter, String pageRef, String notiType) {

        this.mActivity = mActivity;
        this.ll_home = ll_home;
        this.sfl_home = sfl_home;
        this.selectLng = selectLng;
        this.selectFilter = selectFilter;
        this.pageRef = pageRef;
        this.notiType = notiType;
        smrtDlg = new SmrtDlg(mActivity);
        ll_home.setVisibility(View.GONE);

        // On API 23 and above the shimmer placeholder stands in for the content; below that a
        // non-cancelable SmrtDlg is shown and the shimmer is hidden. onCloseDlg branches on the
        // same check to undo the matching state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        }else{
            smrtDlg.setCancelable(false);
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

    }

    @Override
    protected String doInBackground(String... strings) {

        try {


            // Cleared so keys from an earlier request, such as lid or annid, are not sent with
            // this one; headerMap is not cleared, and its two keys are simply overwritten.
            passParaMap.clear();
            headerMap.put("Accept", "application/json");
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

            // A null pageRef makes this switch throw NullPointerException, which the catch below
            // turns into onCloseDlg on the UI thread.
            switch (pageRef) {
                // No break here: LEEDS_COM_NOTI falls through and is handled exactly like
                // LEEDS_NOT_COM_NOTI.
                case "LEEDS_COM_NOTI":

                case "LEEDS_NOT_COM_NOTI": {


                    passParaMap.put("lid", selectFilter);
                    passParaMap.put("type", notiType);

                    accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNLeedsnotification");
                    break;
                }
                case "EMP_WISE_NOTIFI_WHATS_NEW":
                case "EMP_WISE_NOTIFI_FAQ":
                case "EMP_WISE_NOTIFI_PRGM_BENEFITS":
                case "EMP_WISE_NOTIFI" : {


                    // For the WHATS_NEW, PRGM_BENEFITS, FAQ and LEEDS_TEAM_SUMMARY summaries the
                    // type is translated below: UNSEEN becomes NOTCOMPLETED, SEEN becomes
                    // COMPLETED and anything else becomes ALL. COURSES and the fallback send
                    // notiType as given, and a null notiType throws in the translating branches.
                    passParaMap.put("filter", selectFilter);
                    passParaMap.put("type", notiType);

                    // A null stored summary fails every condition in this chain and falls through
                    // to the employee-wise announcement endpoint.
                    if (SharedPre.getDef(mActivity, "select_summary") != null && SharedPre.getDef(mActivity, "select_summary").equals("WHATS_NEW")) {
                        if (notiType.equals("UNSEEN")) {
                            passParaMap.put("type", "NOTCOMPLETED");
                        } else if (notiType.equals("SEEN")) {
                            passParaMap.put("type", "COMPLETED");
                        } else {
                            passParaMap.put("type", "ALL");
                        }
                        accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNWhatsnewemployeenotification");
                    }else if  (SharedPre.getDef(mActivity, "select_summary") != null && SharedPre.getDef(mActivity, "select_summary").equals("PRGM_BENEFITS")) {
                        if (notiType.equals("UNSEEN")) {
                            passParaMap.put("type", "NOTCOMPLETED");
                        } else if (notiType.equals("SEEN")) {
                            passParaMap.put("type", "COMPLETED");
                        } else {
                            passParaMap.put("type", "ALL");
                        }
                        accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNProgrambenifitsemployeenotification");
                    } else if (SharedPre.getDef(mActivity, "select_summary") != null && SharedPre.getDef(mActivity, "select_summary").equals("FAQ")) {
                        if (notiType.equals("UNSEEN")) {
                            passParaMap.put("type", "NOTCOMPLETED");
                        } else if (notiType.equals("SEEN")) {
                            passParaMap.put("type", "COMPLETED");
                        } else {
                            passParaMap.put("type", "ALL");
                        }
                        accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNFaqemployeenotification");
                    } else if (SharedPre.getDef(mActivity, "select_summary") != null && SharedPre.getDef(mActivity, "select_summary").equals("LEEDS_TEAM_SUMMARY")) {
                        if (notiType.equals("UNSEEN")) {
                            passParaMap.put("type", "NOTCOMPLETED");
                        } else if (notiType.equals("SEEN")) {
                            passParaMap.put("type", "COMPLETED");
                        } else {
                            passParaMap.put("type", "ALL");
                        }
                        accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNLeedsemployeewisenotification");
                    } else if (SharedPre.getDef(mActivity, "select_summary") != null && SharedPre.getDef(mActivity, "select_summary").equals("COURSES")) {
                        accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNCourseemployeenotification");
                    } else {
                        accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNAnnouncementemployeenotification");
                    }


                    break;
                }
                default: {
                    // Here selectFilter goes out as annid, and the type comes from pageRef rather
                    // than notiType: UN_SEEN_NOTIFI gives UNSEEN, and every other pageRef that
                    // reaches default gives SEEN.
                    passParaMap.put("annid", selectFilter);
                    if (pageRef.equals("UN_SEEN_NOTIFI")) {
                        passParaMap.put("type", "UNSEEN");
                    } else {
                        passParaMap.put("type", "SEEN");
                    }
                    // Unlike the if chain above, switching on a null stored summary throws
                    // NullPointerException, which the catch below handles by restoring the views.
                    switch (SharedPre.getDef(mActivity, "select_summary")) {
                        case "WHATS_NEW":

                            accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNWhatsnewemployeenotification");
                            break;
                        case "PRGM_BENEFITS":

                            accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNProgrambenifitsemployeenotification");
                            break;
                        case "FAQ":

                            accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNFaqemployeenotification");
                            break;
                        case "LEEDS_TEAM_SUMMARY":
                            // Only this summary replaces the type derived from pageRef,
                            // translating notiType the same way the EMP_WISE branch does.
                            if (notiType.equals("UNSEEN")) {
                                passParaMap.put("type", "NOTCOMPLETED");
                            } else if (notiType.equals("SEEN")) {
                                passParaMap.put("type", "COMPLETED");
                            } else {
                                passParaMap.put("type", "ALL");
                            }
                            accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNLeedsemployeewisenotification");

                            break;
                        case "COURSES":
                            accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNCourseemployeenotification");
                            break;
                        default:
                            // The fallback here is ATNAnnouncementnotification, not the
                            // employee-wise announcement endpoint used by the EMP_WISE branch.
                            accessResCall = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNAnnouncementnotification");
                            break;
                    }





                    break;

                }
            }



            // enqueue returns at once, and Retrofit on Android delivers these callbacks on the
            // main thread, so they may touch views directly. doInBackground has usually returned
            // before the response arrives.
            accessResCall.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {

                    if (response.code() == 200) {

                        // Success means HTTP 200 plus a body status equal to the string "true". A
                        // true status and a false status both show the server's message, in Arabic
                        // when selectLng is "AR".
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                            Log.e(TAG, "getStatus----->" + response.body().getStatus());
                            Log.e(TAG, "getMessage----->" + response.body().getMessage());
                            if (selectLng.equals("AR")) {
                                new OnSnackBar(mActivity, ll_home, response.body().getMessagearabic());
                            } else {
                                new OnSnackBar(mActivity, ll_home, response.body().getMessage());
                            }



                        } else {
                            // On a false status the snackbar appears only when the default message
                            // is non-null, even when the Arabic text is the one shown.
                            if (response.body().getMessage() != null) {
                                if (selectLng.equals("AR")) {
                                    new OnSnackBar(mActivity, ll_home, response.body().getMessagearabic());
                                } else {
                                    new OnSnackBar(mActivity, ll_home, response.body().getMessage());
                                }

                            }

                            Log.e(TAG, "Something Problem");
                        }

                    } else {
                        // Any HTTP code other than 200, including other 2xx codes, shows this
                        // fixed English message.
                        Log.e(TAG, "Something Problem Please Try Again Later");
                        new OnSnackBar(mActivity, ll_home, "Something Problem Please Try Again Later");
                    }

                    // Runs after both 200 and non-200 responses so the layout always comes back.
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable e) {
                    Log.e(TAG, "Throwable " + e.getMessage());
                    new OnSnackBar(mActivity, ll_home, "Network Error");
                    onCloseDlg();
                }
            });




        } catch (NumberFormatException | NullPointerException ee) {
            Log.e(TAG, "NumberFormatException " + ee.getMessage());
            // doInBackground runs on a worker thread, so closing the loading state must be posted
            // to the UI thread here, unlike in the callbacks.
            mActivity.runOnUiThread(this::onCloseDlg);
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            mActivity.runOnUiThread(this::onCloseDlg);
        }
        // The result is unused; the work continues in the Retrofit callback.
        return null;
    }

    /**
     * Undoes the constructor: shows ll_home, stops and hides the shimmer, and dismisses the dialog
     * only if it is showing. A second call is harmless because each step only sets visibility or
     * checks isShowing first.
     */
    private void onCloseDlg(){
        ll_home.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            // The shimmer is stopped only on API 23 and above because only those versions started
            // it.
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        }else{
            sfl_home.setVisibility(View.GONE);
        }

        if (smrtDlg != null) {

            if (smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }

        }
    }


}
