/*
 * Fetches an access key from the API, stores it and an encrypted-credentials flag in shared
 * preferences, then continues the flow picked by the constructor. Registration, login and
 * forgot-password each start an OTPProc with the new key; the skip flow clears cached menus, opens
 * HomeNewAct with PAGE_REF set to SKIP and finishes the current activity. selectPos carries the
 * chosen flow, and the value assigned last in each constructor is the one used. Constructors
 * taking a LoadingBtn start its spinner immediately, and every failure path calls loadingFailed on
 * it except in the skip flow. doInBackground only enqueues the request, so the real work happens
 * in the Retrofit callbacks.
 */
package evneLin;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.act.HomeNewAct;

import wellelia.OnSnackBar;

import loadingBtn.LoadingBtn;

import weltaTro.ReturnApi;
import weltaTro.res.AccessRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccKeyProc extends AsyncTask<String,String,String> implements GlobalData {

    private String TAG = "AccKeyProc";
    private Activity mActivity;
    private View mView;
    private LoadingBtn lb_btn;
    /**
     * selectPos ends as one of "SKIP", "REG", "LOGIN" or "FRG_PWD" and selects the branch in
     * onResponse.
     */
    private String selectPos,name,countryCode,mobile,email,uniqueId,pwd,mobileNo;

    /**
     * Skip flow: no LoadingBtn is given, so lb_btn stays null, which is why failure paths check
     * for SKIP before calling loadingFailed.
     */
    public AccKeyProc(Activity activity, View view) {
        this.mActivity = activity;
        this.mView = view;
        selectPos = "SKIP";
    }

    /**
     * Registration flow; all sign-up fields are kept for the OTPProc started after the key
     * arrives.
     */
    public AccKeyProc(Activity activity,String name, String countryCode,
                      String mobile, String email, String uniqueId, String pwd, LoadingBtn loadBtn) {
        selectPos = "LOGIN";
        this.mActivity = activity;
        this.name = name;
        this.countryCode = countryCode;
        this.mobile = mobile;
        this.email = email;
        this.uniqueId = uniqueId;
        this.pwd = pwd;
        this.mView = loadBtn;
        lb_btn = loadBtn;
        lb_btn.startLoading();
        selectPos = "REG";
    }
    /**
     * Login flow with mobile number and password only; handled by the default branch of the
     * switch.
     */
    public AccKeyProc(Activity activity,String mobileNo,String pwd,LoadingBtn loadBtn) {
        selectPos = "LOGIN";
        this.mActivity = activity;
        this.mobileNo = mobileNo;
        this.pwd = pwd;
        this.mView = loadBtn;
        lb_btn = loadBtn;
        lb_btn.startLoading();
        selectPos = "LOGIN";
    }

    /**
     * Forgot-password flow; the country code is passed on to OTPProc along with the key.
     */
    public AccKeyProc(Activity activity, LoadingBtn loadingBtn, String mobileNo, String pwd,String contCode) {
        selectPos = "LOGIN";
        this.mActivity = activity;
        this.mobileNo = mobileNo;
        this.pwd = pwd;
        this.countryCode = contCode;
        this.mView = loadingBtn;
        lb_btn = loadingBtn;
        lb_btn.startLoading();
        selectPos = "FRG_PWD";
    }


    @Override
    protected String doInBackground(String... strings) {
        try {
            Call<AccessRes> call1 = ReturnApi.baseUrl(mActivity).accessToken("QVRURU5USU9O");
            // enqueue returns at once, so doInBackground finishes with null before any response;
            // onResponse or onFailure runs later.
            call1.enqueue(new Callback<AccessRes>() {
                @Override
                public void onResponse(Call<AccessRes> call, Response<AccessRes> response) {
                    // Success needs both HTTP 200 and a status string equal to "true"; anything
                    // else shows a snackbar and, outside skip mode, fails the button.
                    if (response.code() == 200) {
                        if (response.body().getStatus()!=null &&
                                response.body().getStatus().equals("true")){
                            // The string concatenation stores the text "null" if the key is null
                            // rather than throwing.
                            SharedPre.setDef(mActivity,"acc_key",""+response.body().getKey());
                            // If reading the encrypted flag throws, "N" is stored so the
                            // preference always gets a value.
                            try {
                                SharedPre.setDef(mActivity, "TAG_ENCRYPTED_USERNAME_PASSWORD",""+response.body().getEncrypted());
                            } catch (NumberFormatException e) {
                                SharedPre.setDef(mActivity, "TAG_ENCRYPTED_USERNAME_PASSWORD","N");
                            }catch (NullPointerException e){
                                SharedPre.setDef(mActivity, "TAG_ENCRYPTED_USERNAME_PASSWORD","N");
                            }catch (Exception e){
                                SharedPre.setDef(mActivity, "TAG_ENCRYPTED_USERNAME_PASSWORD","N");
                            }


                            // Any selectPos other than REG, SKIP or FRG_PWD, in practice LOGIN,
                            // falls to the default branch.
                            switch (selectPos){
                                case "REG":
                                    SharedPre.setDef(mActivity, "login_skip_opt","LOGIN");
                                    new OTPProc(mActivity, response.body().getKey(), name,
                                            countryCode, mobile, email, uniqueId,
                                            pwd, lb_btn).execute();
                                    break;
                                case "SKIP":
                                    SharedPre.setDef(mActivity, "login_skip_opt","SKIP");
                                    // Cached menu lists are emptied before HomeNewAct is opened in
                                    // skip mode.
                                    SharedPre.setDef(mActivity, "dashboard_menu_list","");
                                    SharedPre.setDef(mActivity, "menu_list","");
                                    mActivity.startActivity(new Intent(mActivity, HomeNewAct.class).putExtra("PAGE_REF","SKIP"));
                                    // Finishing removes the current screen, so Back from home does
                                    // not return to it.
                                    mActivity.finish();
                                    break;
                                case "FRG_PWD":
                                    new OTPProc(mActivity, lb_btn,
                                            mobileNo, pwd,
                                            countryCode,
                                            response.body().getKey()).execute();
                                    break;
                                default:
                                    SharedPre.setDef(mActivity, "login_skip_opt","LOGIN");
                                    new OTPProc(mActivity,mobileNo,pwd,response.body().getKey(),lb_btn).execute();
                                    break;
                            }
                        }else {
                            if (!selectPos.equals("SKIP"))
                                lb_btn.loadingFailed();
                            new OnSnackBar(mActivity,mView,"Something Problem");
                        }

                    }else {
                        if (!selectPos.equals("SKIP"))
                            lb_btn.loadingFailed();
                        new OnSnackBar(mActivity,mView,"Something Problem Please Try Again Later");
                    }
                }

                @Override
                public void onFailure(Call<AccessRes> call, Throwable t) {
                    // Reached on network or conversion errors; no key is stored in this case.
                    new OnSnackBar(mActivity,mView,"Network Error");
                    if (!selectPos.equals("SKIP"))
                        lb_btn.loadingFailed();
                    Log.e(TAG,"Throwable "+t.getMessage());
                }
            });
        }catch (NumberFormatException | NullPointerException e){
            Log.e(TAG,"NumberFormatException "+e.getMessage());
        }catch (Exception e){
            Log.e(TAG,"Exception 234567890-============"+e.getMessage());
        }
        return null;
    }
}
