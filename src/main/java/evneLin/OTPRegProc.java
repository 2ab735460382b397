/*
 * Sends one of four requests and reacts to the reply: OTP regeneration for the stored user, an
 * OTP-regenerate call carrying form fields, a to-do reminder, or a contact-us message. Each
 * constructor stores its inputs, shows a non-cancelable dialog and sets pos to 0, 1, 2 or 3.
 * doInBackground uses pos to pick the endpoint, fills the shared headerMap and passParaMap, and
 * enqueues the call. The callback switches on the same pos to choose the follow-up, and each
 * handled outcome dismisses the dialog.
 */
package evneLin;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import wellelia.OnSnackBar;
import wellelia.pinEntry.PinEntryView;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPRegProc extends AsyncTask<String, String, String> implements GlobalData {

    private Activity mActivity;
    private View mView;

    private String TAG = "OTPRegProc";

    /**
     * Selects the request and its follow-up: 0 is OTP for the stored user, 1 is OTP-regenerate
     * with form fields, 2 is the to-do reminder, and 3 is contact-us.
     */
    private int pos = 0;
    private SmrtDlg smartAlertDlg;
    private PinEntryView pin_entry_border;

    private String emailId, username, phoneNo, sub, desc, todoID, todoDate, userId, type, userEmail, subject;
    /**
     * Assigned in every case of the switch, including default, and enqueued once after it.
     */
    private Call<LoginRes> accessResCall;
    private EditText et_user_name, et_email, et_phone_no, et_sub, et_desc;

    /**
     * For pos 0 only the pin entry view is kept, for OnOtpDlg on success. The user id is read from
     * preferences when the request is sent.
     */
    public OTPRegProc(Activity mActivity, View mView, PinEntryView pin_entry_border) {

        this.mActivity = mActivity;
        this.mView = mView;
        this.pin_entry_border = pin_entry_border;

        // Shown here, before execute(), so the dialog is up for the whole time the request is
        // prepared and in flight.
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        pos = 0;
    }

    public OTPRegProc(Activity mActivity, View mView, String username, String emailId, String phoneNo, String sub, String desc) {

        this.mActivity = mActivity;
        this.username = username;
        this.emailId = emailId;
        this.phoneNo = phoneNo;
        this.sub = sub;
        this.desc = desc;
        this.mView = mView;

        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        pos = 1;
    }

    public OTPRegProc(Activity mActivity, View mView, String todoID, String todoDate, String userId, String type) {

        this.mActivity = mActivity;
        this.todoID = todoID;
        this.todoDate = todoDate;
        this.userId = userId;
        this.type = type;
        this.mView = mView;

        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        pos = 2;
    }

    /**
     * pos 3 also keeps the five input fields, so they can be emptied after a successful send.
     */
    public OTPRegProc(Activity mActivity, View mView, String userName, String userEmail, String phoneNo, String subject, String desc, EditText et_user_name,
                      EditText et_email, EditText et_phone_no, EditText et_sub, EditText et_desc) {

        this.mActivity = mActivity;
        this.username = userName;
        this.userEmail = userEmail;
        this.phoneNo = phoneNo;
        this.subject = subject;
        this.desc = desc;
        this.mView = mView;

        this.et_user_name = et_user_name;
        this.et_email = et_email;
        this.et_phone_no = et_phone_no;
        this.et_sub = et_sub;
        this.et_desc = et_desc;

        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        pos = 3;
    }

    @Override
    protected String doInBackground(String... strings) {

        try {
            switch (pos) {

                case 1:

                    // Uses the same endpoint as the default case, but sends the form fields and
                    // the stored language instead of the user id.
                    headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                    passParaMap.put("name", username);
                    passParaMap.put("email", emailId);
                    passParaMap.put("phone", phoneNo);
                    passParaMap.put("subject", sub);
                    passParaMap.put("desc", desc);
                    passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

                    accessResCall = ReturnApi.baseUrl(mActivity).doOTPRegenerate(headerMap, passParaMap);

                    break;

                case 2:

                    headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                    passParaMap.put("todoid", todoID);
                    passParaMap.put("tododate", todoDate);
                    passParaMap.put("userid", userId);
                    passParaMap.put("type", type);
                    passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

                    accessResCall = ReturnApi.baseUrl(mActivity).doOTPRem(headerMap, passParaMap);

                    break;

                case 3:

                    headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                    passParaMap.put("name", username);
                    passParaMap.put("email", userEmail);
                    passParaMap.put("phone", phoneNo);
                    passParaMap.put("subject", subject);
                    passParaMap.put("desc", desc);
                    passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

                    accessResCall = ReturnApi.baseUrl(mActivity).doContactUs(headerMap, passParaMap);

                    break;

                // Reached for pos 0. The request carries the user id saved in preferences under
                // "user_id".
                default:

                    headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                    passParaMap.put("userid", SharedPre.getDef(mActivity, "user_id"));
                    accessResCall = ReturnApi.baseUrl(mActivity).doOTPRegenerate(headerMap, passParaMap);
                    break;
            }

            // Enqueue returns at once. Retrofit delivers these callbacks on the Android main
            // thread, which is why they can touch views and dialogs directly after doInBackground
            // has returned.
            accessResCall.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    // The body is read only for code 200. Other codes get a fixed message without
                    // touching it.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null &&
                                response.body().getStatus().equals("true")) {

                            // Stored on every successful reply, not only for OTP requests. Because
                            // of the string concatenation, a null OTP is saved as the text "null".
                            SharedPre.setDef(mActivity, "user_opt", "" + response.body().getOtp());

                            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                                smartAlertDlg.dismiss();
                            }

                            // Uses the same pos as the request switch, so each call gets the
                            // follow-up that matches its form.
                            switch (pos) {

                                case 1:

                                    // For pos 1, the screen closes once the server accepts the
                                    // form.
                                    mActivity.onBackPressed();

                                    break;

                                case 2:

                                    new OnSnackBar(mView, response.body().getMessage());

                                    break;

                                case 3:

                                    new OnSnackBar(mView, response.body().getMessage());

                                    // Cleared only after success, so a failed send keeps the typed
                                    // text for a retry.
                                    et_user_name.setText("");
                                    et_email.setText("");
                                    et_phone_no.setText("");
                                    et_sub.setText("");
                                    et_desc.setText("");

                                    break;

                                default:

                                    // For pos 0, opens the OTP dialog with the returned code and
                                    // the pin entry view.
                                    new OnOtpDlg(mActivity, response.body().getOtp(), pin_entry_border);

                                    break;
                            }


                        } else {

                            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                                smartAlertDlg.dismiss();
                            }

                            // Falls back to a fixed text when the server gives no message.
                            if (response.body().getMessage() != null) {
                                new OnSnackBar(mView, response.body().getMessage());
                            } else {
                                new OnSnackBar(mView, "Something Problem");
                            }

                        }
                    } else {
                        new OnSnackBar(mView, "Something Problem Please Try Again Later");

                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    // Transport failure, such as no connection, rather than a server reply.
                    new OnSnackBar(mView, "Network Error");

                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }

                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });

        } catch (NumberFormatException | NullPointerException e) {
            // No request was enqueued, so no callback will close the non-cancelable dialog. It has
            // to be dismissed here.
            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                smartAlertDlg.dismiss();
            }
            Log.e(TAG, "NumberFormatException " + e.getMessage());

        } catch (Exception e) {

            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                smartAlertDlg.dismiss();
            }

            Log.e(TAG, "Exception " + e.getMessage());
        }

        return null;
    }
}
