/*
 * Sends one of several account and profile requests to the server and applies the reply to stored
 * preferences and the screen. Each constructor stores its inputs, sets pageVerify and may start a
 * loading button or dialog. doInBackground then uses pageVerify to fill the shared header and
 * parameter maps from those fields and from SharedPre values, and enqueues a Retrofit call. The
 * types LOGOUT, COMMUNITY_TOKEN, RESET_PASSWORD, PWD_CHNG, TRANSFER_INITIATE and FRG_PWD expect a
 * LoginRes reply. Every other type expects LoginRegRes, and on success onViewID copies the
 * returned user record into SharedPre. The callbacks drive the UI feedback, and some outcomes open
 * HomeNewAct or LoginAct and finish the calling activity.
 */
package evneLin;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.act.LoginAct;

import de.hdodenhof.circleimageview.CircleImageView;

import encript.EncryptionUtil;

import globalHelper.OnDeviceInfo;

import wellelia.OnSnackBar;
import wellelia.SaveBitmap;

import java.io.File;
import java.util.Objects;

import loadingBtn.LoadingBtn;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRegRes.LoginRegDts;
import weltaTro.res.LoginRegRes.LoginRegRes;
import weltaTro.res.LoginRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The AsyncTask type parameters carry nothing: doInBackground ignores its arguments and returns
 * null, and all results are handled in the Retrofit callbacks. Implementing GlobalData makes
 * headerMap and passParaMap usable without qualification.
 */
public class OTPProc extends AsyncTask<String, String, String> implements GlobalData {
    /**
     * pageVerify is set by every constructor and chooses both the request that is built and how
     * its reply is handled.
     */
    private final String pageVerify, TAG = "OTPProc", user_id = "";
    private final Activity mActivity;
    private View mView;
    /**
     * notification defaults to "N", and the three transfer ids default to "". A field that a
     * constructor does not set is sent with these values or as null.
     */
    private String profileImage, accKey, statusMsg = "", groupID, notification = "N",
            countryCode, uniqeID, branchfrom_id = "", branch_toid = "", trrid = "";
    private String oldPwd, newPwd, mobileNo, pwd, name, email, userName;
    /**
     * civ_profile is set only by the two image constructors, and only the PROFILE_IMG reply path
     * loads an image into it.
     */
    private CircleImageView civ_profile;
    private TextView tv_status_view;
    /**
     * btmSheet is set by the status-update and transfer constructors, and each of those types
     * dismisses it only on a successful reply.
     */
    private BottomSheetDialog btmSheet;
    /**
     * lb_btn stays null for the logout, community-token, image and notification constructors. The
     * callbacks check pageVerify and skip the button for those types.
     */
    private LoadingBtn lb_btn;
    /**
     * Rebuilt from scratch on each successful LoginRegRes reply, so menus from an earlier reply
     * are not carried over.
     */
    StringBuilder viewMenuOpt = new StringBuilder();
    /**
     * Created only by the logout and community-token constructors. Only the LOGOUT reply paths
     * dismiss it.
     */
    SmrtDlg smrtDlg;

    /* For Logout */
    public OTPProc(Activity activity, View view) {
        this.mActivity = activity;
        mView = view;
        pageVerify = "LOGOUT";
        // The dialog is shown at once and the user cannot cancel it. Every LOGOUT outcome in the
        // LoginRes callback dismisses it, whether success, a false status, a non-200 code or a
        // network failure.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
    }

    /* Community Token */
    public OTPProc(Activity activity) {
        this.mActivity = activity;
        mView = mView;
        pageVerify = "COMMUNITY_TOKEN";
        // The dialog is created but never shown here. A COMMUNITY_TOKEN reply shows no snackbar
        // and touches no button: success only stores the chat token and failures are only logged.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
    }

    /* For Status update */
    public OTPProc(Activity activity, View view, TextView tv_view, LoadingBtn sbt, String text, BottomSheetDialog bottomSheet) {
        this.mActivity = activity;
        mView = view;
        tv_status_view = tv_view;
        pageVerify = "STATUS_UPDATE";
        statusMsg = text;
        btmSheet = bottomSheet;
        lb_btn = sbt;
        // Loading starts at construction, before execute. The callbacks end it with loadingFailed,
        // or onViewID ends it with loadingSuccessful after updating tv_status_view and closing the
        // sheet.
        sbt.startLoading();
    }

    /* Update Profile Image */
    public OTPProc(Activity activity, View view, CircleImageView cir_profile, String type, String proImg) {
        this.mActivity = activity;
        mView = view;
        // pageVerify comes from the caller. With "PROFILE_IMG", doInBackground uploads
        // profileImage as a multipart part. No button is stored, which is why both reply paths
        // exclude this type before touching lb_btn.
        pageVerify = type;
        civ_profile = cir_profile;
        profileImage = proImg;
    }

    /* Group Icon Image */
    public OTPProc(Activity activity, View view, CircleImageView cir_profile, String type, String proImg, String id) {
        this.mActivity = activity;
        mView = view;
        pageVerify = type;
        civ_profile = cir_profile;
        profileImage = proImg;
        // groupID is sent as the groupid form part when the type is "GROUP_ICON", ahead of the
        // icon part.
        groupID = id;
    }

    /* Notification View */
    public OTPProc(Activity activity, View view, String notification) {
        this.mActivity = activity;
        mView = view;
        // The caller's value replaces the "N" default and is posted as the notification parameter
        // to ATNCommunitysettings. This type has no button, so feedback comes only as a snackbar
        // on failure.
        this.notification = notification;
        pageVerify = "NOTIFICATION_VIEW";
    }

    /* Transfer Initiate */
    public OTPProc(Activity activity, View view, String fromId, String toId, String trrId, LoadingBtn loadingBtn, BottomSheetDialog bottomSheetDialog) {
        this.mActivity = activity;
        mView = view;
        branchfrom_id = fromId;
        branch_toid = toId;
        trrid = trrId;
        lb_btn = loadingBtn;
        btmSheet = bottomSheetDialog;
        // TRANSFER_INITIATE takes the LoginRes path. On success it shows the server message, marks
        // the button successful and dismisses the bottom sheet.
        pageVerify = "TRANSFER_INITIATE";
        loadingBtn.startLoading();
    }

    /* Reset Password */
    public OTPProc(Activity activity, View view, String moboile, String password, LoadingBtn loadingBtn) {
        this.mActivity = activity;
        mView = view;
        mobileNo = moboile;
        pwd = password;
        lb_btn = loadingBtn;
        // pwd is sent as newpass along with mobile. On success HomeNewAct opens with PAGE_REF
        // "RESERT" and this activity finishes.
        pageVerify = "RESET_PASSWORD";
        loadingBtn.startLoading();
    }

    /* Request for the given page type */
    public OTPProc(Activity activity, View view, LoadingBtn loadingBtn, String type) {
        this.mActivity = activity;
        mView = view;
        // A caller-chosen type that matches no named case in doInBackground falls to the first
        // switch's default, which posts a subset of the stored card fields to ATNLogin.
        // "PROFILE_UPDATE" and "OTP" are examples of types that match named cases.
        pageVerify = type;
        lb_btn = loadingBtn;
        loadingBtn.startLoading();
    }

    /* Change Password */
    public OTPProc(Activity activity, View view, LoadingBtn loadingBtn, String old, String nw) {
        this.mActivity = activity;
        mView = view;
        // Sends the current and the new password to ATNChangepassword. Success only shows the
        // message and marks the button successful.
        pageVerify = "PWD_CHNG";
        lb_btn = loadingBtn;
        oldPwd = old;
        newPwd = nw;
        loadingBtn.startLoading();
    }

    /* Profile Update for Customer*/
    public OTPProc(Activity activity, View view, LoadingBtn loadingBtn, String name, String countrycoce, String moboile, String email) {
        this.mActivity = activity;
        mView = view;
        // userName, not name, carries the value sent as username in this case.
        pageVerify = "PROFILE_UPDATE_CUSTOMER";
        lb_btn = loadingBtn;
        userName = name;
        countryCode = countrycoce;
        mobileNo = moboile;
        this.email = email;
        loadingBtn.startLoading();
    }

    /* For Register */
    public OTPProc(Activity activity, String acc_key, String uname, String countryCode, String moboile, String email, String idNumber, String pwd, LoadingBtn view) {
        // The LoadingBtn serves as both mView and lb_btn, so snackbars are anchored to the button.
        // Unlike most other constructors, this one does not start loading.
        this.mActivity = activity;
        this.accKey = acc_key;
        this.name = uname;
        this.countryCode = countryCode;
        this.mobileNo = moboile;
        this.email = email;
        this.uniqeID = idNumber;
        this.pwd = pwd;
        this.mView = view;
        lb_btn = view;
        pageVerify = "REG";
    }

    /* For Login */
    public OTPProc(Activity activity, String idNumber, String pwd, String acc_key, LoadingBtn view) {
        // As with registration, the button is also the snackbar anchor and loading is not started
        // here. The reply may carry a reset-password flag that onViewID uses to choose PAGE_REF.
        this.mActivity = activity;
        this.uniqeID = idNumber;
        this.pwd = pwd;
        this.accKey = acc_key;
        this.mView = view;
        lb_btn = view;
        pageVerify = "LOGIN";
    }

    /* For Forget Password */
    public OTPProc(Activity activity, LoadingBtn view, String idNumber, String moboile, String countrycode, String acc_key) {
        // FRG_PWD reaches the default of the LoginRes switch. It is the only type there whose
        // Accesskey header comes from the constructor's acc_key and is not replaced by the stored
        // key.
        this.mActivity = activity;
        this.uniqeID = idNumber;
        this.mobileNo = moboile;
        this.accKey = acc_key;
        this.mView = view;
        lb_btn = view;
        this.countryCode = countrycode;
        pageVerify = "FRG_PWD";
    }

    /**
     * Builds the request selected by pageVerify and enqueues it, then returns null at once. The
     * reply is handled later in the Callback, not in onPostExecute.
     */
    @Override
    protected String doInBackground(String... strings) {
        try {
            passParaMap.clear();
            // The six types listed here expect a LoginRes reply and take the else branch. Any
            // other value, including types passed in by a caller, goes through the LoginRegRes
            // branch and onViewID.
            if (!pageVerify.equals("FRG_PWD") && !pageVerify.equals("PWD_CHNG") && !pageVerify.equals("LOGOUT")
                    && !pageVerify.equals("RESET_PASSWORD") && !pageVerify.equals("COMMUNITY_TOKEN")
                    && !pageVerify.equals("TRANSFER_INITIATE")) {
                // Every case, the default included, assigns call, so it is always set before
                // enqueue is reached.
                Call<LoginRegRes> call;
                switch (pageVerify) {
                    // headerMap, passParaMap and builder come from GlobalData. Interface fields
                    // are static, so one set is shared by every instance. passParaMap is cleared
                    // before each request; other entries from an earlier request stay unless a
                    // case clears them.
                    case "REG":
                        // Unlike LOGIN, this case does not clear headerMap, and gcmkey is sent
                        // even if the stored FCM key is empty or missing.
                        headerMap.put("Accept", "application/json");
                        headerMap.put("Accesskey", accKey);
                        passParaMap.put("username", name);
                        passParaMap.put("countrycode", countryCode);
                        passParaMap.put("mobileno", mobileNo);
                        passParaMap.put("email", email);
                        passParaMap.put("uniqueid", uniqeID);
                        passParaMap.put("password", pwd);
                        passParaMap.put("usertype", "A");
                        passParaMap.put("gcmkey", SharedPre.getDef(mActivity, "fcm_key"));
                        call = ReturnApi.baseUrl(mActivity).doLoginReg(headerMap,
                                passParaMap, "ATNRegister");
                        break;
                    case "LOGIN":
                        // Clearing both maps means a login sends only the headers set below,
                        // whatever an earlier request left in the shared headerMap.
                        headerMap.clear();
                        passParaMap.clear();
                        headerMap.put("Accept", "application/json");
                        // A stored "Y" flag makes the id and password go through EncryptionUtil,
                        // and the encrypted field tells the server which form was sent. Any other
                        // value sends them as typed.
                        if (SharedPre.onReturnText(mActivity, "TAG_ENCRYPTED_USERNAME_PASSWORD").equals("Y")) {
                            passParaMap.put("uniqueid", EncryptionUtil.encrypt(uniqeID));
                            passParaMap.put("password", EncryptionUtil.encrypt(pwd));
                            passParaMap.put("encrypted", "Y");
                        } else {
                            passParaMap.put("uniqueid", uniqeID);
                            passParaMap.put("password", pwd);
                            passParaMap.put("encrypted", "N");
                        }
                        headerMap.put("Accesskey", accKey);
                        passParaMap.put("usertype", "A");
                        // Device id, device name and the last stored location are sent with every
                        // login.
                        passParaMap.put("deviceid", new OnDeviceInfo().getDeviceId(mActivity));
                        passParaMap.put("device_name", new OnDeviceInfo().getName());
                        passParaMap.put("latitude", SharedPre.getDef(mActivity, "CURR_LAT"));
                        passParaMap.put("longitude", SharedPre.getDef(mActivity, "CURR_LNG"));
                        // The stored FCM key is used only if it is non-null and longer than 10
                        // characters. A 3-character key such as "abc", an empty key or a missing
                        // one is replaced by the fixed string below. The null test runs first so
                        // that isEmpty is never called on null.
                        if (SharedPre.getDef(mActivity, "fcm_key") != null && !SharedPre.getDef(mActivity, "fcm_key").isEmpty() && SharedPre.getDef(mActivity, "fcm_key").length() > 10) {
                            passParaMap.put("gcmkey", SharedPre.getDef(mActivity, "fcm_key"));
                        } else {
                            passParaMap.put("gcmkey", "qwertyuiopasdfghjklzxvbnmqwrtyuiopasdfjlzxvbnm");
                        }
                        call = ReturnApi.baseUrl(mActivity).doLoginReg(headerMap, passParaMap, "ATNLogin");
                        break;
                    // OTP reads the user id and the code from SharedPre rather than from fields,
                    // and posts to the same ATNLogin endpoint as LOGIN.
                    case "OTP":
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        passParaMap.put("userid", SharedPre.getDef(mActivity, "user_id"));
                        passParaMap.put("otp", SharedPre.getDef(mActivity, "user_opt"));
                        call = ReturnApi.baseUrl(mActivity).doLoginReg(headerMap, passParaMap, "ATNLogin");
                        break;
                    case "PROFILE_IMG": {
                        // A fresh builder is made for each upload, so no form parts carry over
                        // between requests.
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        builder.setType(MultipartBody.FORM);
                        // A null profileImage throws NullPointerException here. The outer catch
                        // logs it and no request is sent.
                        if (!profileImage.equals("") && !profileImage.isEmpty()) {
                            File file;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Uri myUri = Uri.parse(profileImage);
                                file = new File(Objects.requireNonNull(myUri.getPath()));
                            } else {
                                file = new File(SaveBitmap.getRealPathFromURI(mActivity, profileImage));
                            }
                            builder.addFormDataPart("userimage", file.getName(),
                                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
                        } else {
                            // With no image, the userimage part is still sent, with an empty file
                            // name and an empty body.
                            builder.addFormDataPart("userimage", "",
                                    RequestBody.create(MediaType.parse("multipart/form-data"), ""));
                        }
                        call = ReturnApi.baseUrl(mActivity).doProfileImage(headerMap, builder.build());
                        break;
                    }
                    case "GROUP_ICON": {
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        builder.setType(MultipartBody.FORM);
                        builder.addFormDataPart("groupid", groupID);
                        // Same file resolution as the profile image: a URI path from API 23 on,
                        // and a path resolved by SaveBitmap before that.
                        if (!profileImage.equals("") && !profileImage.isEmpty()) {
                            File file;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Uri myUri = Uri.parse(profileImage);
                                file = new File(Objects.requireNonNull(myUri.getPath()));
                            } else {
                                file = new File(SaveBitmap.getRealPathFromURI(mActivity, profileImage));
                            }
                            builder.addFormDataPart("groupicon", file.getName(),
                                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
                        } else {
                            // With no image, the groupicon part is still sent, empty, beside
                            // groupid.
                            builder.addFormDataPart("groupicon", "",
                                    RequestBody.create(MediaType.parse("multipart/form-data"), ""));
                        }
                        call = ReturnApi.baseUrl(mActivity).doGroupIcon(headerMap, builder.build());
                        break;
                    }
                    case "PROFILE_UPDATE":
                        // The card fields are read from SharedPre, where onViewID and other
                        // screens store them, so the stored values must be current before this
                        // request runs.
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        passParaMap.put("cardnamearabic", SharedPre.getDef(mActivity, "arabic_name"));
                        passParaMap.put("cardnameenglish", SharedPre.getDef(mActivity, "eng_name"));
                        passParaMap.put("carddesignation", SharedPre.getDef(mActivity, "eng_designation"));
                        passParaMap.put("carddesignation_ar", SharedPre.getDef(mActivity, "TAG_CARD_DESIGNATION_ARABIC"));
                        passParaMap.put("cardmobileno", SharedPre.getDef(mActivity, "mobile_no"));
                        passParaMap.put("cardemail", SharedPre.getDef(mActivity, "mail_id"));
                        passParaMap.put("department", SharedPre.getDef(mActivity, "TAG_DEPARTMENT_ENG"));
                        passParaMap.put("department_ar", SharedPre.getDef(mActivity, "TAG_DEPARTMENT_ARABIC"));
                        passParaMap.put("branch_region_name", SharedPre.getDef(mActivity, "TAG_BRANCH_REGION_NAME"));
                        passParaMap.put("cardaddress", SharedPre.getDef(mActivity, "addr"));
                        passParaMap.put("tel_countrycode", SharedPre.getDef(mActivity, "TAG_COUNTRY_CODE"));
                        passParaMap.put("telno", SharedPre.getDef(mActivity, "TAG_TELECPHONE_NUMBER"));
                        call = ReturnApi.baseUrl(mActivity).doProfUpdate(headerMap, passParaMap);
                        break;
                    case "PROFILE_UPDATE_CUSTOMER":
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        // userName holds the value sent as username in this case.
                        passParaMap.put("username", userName);
                        passParaMap.put("countrycode", countryCode);
                        passParaMap.put("mobileno", mobileNo);
                        passParaMap.put("email", email);
                        call = ReturnApi.baseUrl(mActivity).doLoginReg(headerMap, passParaMap, "ATNProfileupdategeneral");
                        break;
                    case "STATUS_UPDATE":
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        // statusMsg is the text from the constructor. On success, onViewID writes
                        // the same text to tv_status_view and to status_message.
                        passParaMap.put("statusmessage", statusMsg);
                        call = ReturnApi.baseUrl(mActivity).doLoginReg(headerMap, passParaMap, "ATNStatusupdate");
                        break;
                    case "NOTIFICATION_VIEW":
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        passParaMap.put("notification", notification);
                        call = ReturnApi.baseUrl(mActivity).doLoginReg(headerMap, passParaMap, "ATNCommunitysettings");
                        break;
                    default:
                        // Reached by any caller-supplied type without its own case. It sends fewer
                        // card fields than PROFILE_UPDATE, to ATNLogin.
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        passParaMap.put("cardnamearabic", SharedPre.getDef(mActivity, "arabic_name"));
                        passParaMap.put("cardnameenglish", SharedPre.getDef(mActivity, "eng_name"));
                        passParaMap.put("carddesignation", SharedPre.getDef(mActivity, "eng_designation"));
                        passParaMap.put("cardmobileno", SharedPre.getDef(mActivity, "mobile_no"));
                        passParaMap.put("cardemail", SharedPre.getDef(mActivity, "mail_id"));
                        passParaMap.put("cardaddress", SharedPre.getDef(mActivity, "addr"));
                        call = ReturnApi.baseUrl(mActivity).doLoginReg(headerMap, passParaMap, "ATNLogin");
                        break;
                }
                // enqueue does not block, so doInBackground finishes before either callback runs.
                call.enqueue(new Callback<LoginRegRes>() {
                    @Override
                    public void onResponse(Call<LoginRegRes> call, Response<LoginRegRes> response) {
                        // Only HTTP 200 counts as a reply. Any other code shows a generic message
                        // and fails the button.
                        if (response.code() == 200) {
                            // The status is compared as the string "true", so any other value, or
                            // null, is handled as a failed request.
                            if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                switch (pageVerify) {
                                    case "REG":
                                    case "LOGIN":
                                        // Only REG and LOGIN pass the resetpassword value on.
                                        // onViewID compares it with "Y" to choose the PAGE_REF of
                                        // HomeNewAct.
                                        if (response.body().getResetpassword() != null && !response.body().getResetpassword().equals("")) {
                                            onViewID(response.body().getUser(), response.body().getResetpassword());
                                        } else {
                                            onViewID(response.body().getUser(), "");
                                        }
                                        break;
                                    default:
                                        onViewID(response.body().getUser(), "");
                                        break;
                                }
                                // The dashboard menu is stored only when the reply has one.
                                // Otherwise the previously stored value stays.
                                if (response.body().getDashboardmenu() != null && !response.body().getDashboardmenu().equals("") && !response.body().getDashboardmenu().isEmpty()) {
                                    SharedPre.setDef(mActivity, "dashboard_menu_list", response.body().getDashboardmenu());
                                }
                                viewMenuOpt = new StringBuilder();
                                // Menu entries are joined with commas, and "GENERAL_INFO" is added
                                // after the last one. For ["A","B"] the result is
                                // "A,B,GENERAL_INFO". A null or empty menu leaves menu_list as it
                                // was.
                                if (response.body().getMenu() != null && response.body().getMenu().size() > 0) {
                                    for (int i = 0; i < response.body().getMenu().size(); i++) {
                                        viewMenuOpt.append(response.body().getMenu().get(i));
                                        // menu_list is written inside the loop, on the last index
                                        // only, so it is stored once with the complete string.
                                        if (i == response.body().getMenu().size() - 1) {
                                            viewMenuOpt.append(",");
                                            viewMenuOpt.append("GENERAL_INFO");
                                            SharedPre.setDef(mActivity, "menu_list", viewMenuOpt.toString());
                                            Log.e(TAG, "viewMenuOpt----->" + viewMenuOpt);
                                        } else {
                                            viewMenuOpt.append(",");
                                        }
                                    }
                                }
                            } else {
                                // PROFILE_IMG, NOTIFICATION_VIEW and GROUP_ICON are built without a
                                // button, so lb_btn is not touched for them.
                                if (!pageVerify.equals("PROFILE_IMG") && !pageVerify.equals("NOTIFICATION_VIEW") && !pageVerify.equals("GROUP_ICON")) {
                                    lb_btn.loadingFailed();
                                }
                                if (response.body().getMessage() != null) {
                                    new OnSnackBar(mActivity, mView, response.body().getMessage());
                                } else {
                                    new OnSnackBar(mActivity, mView, "Something Problem");
                                }
                            }
                        } else {
                            // Non-200 replies fail the button for every type that has one, with
                            // the same exclusions as the false-status path.
                            if (!pageVerify.equals("PROFILE_IMG") && !pageVerify.equals("NOTIFICATION_VIEW") && !pageVerify.equals("GROUP_ICON")) {
                                lb_btn.loadingFailed();
                            }
                            new OnSnackBar(mActivity, mView, "Something Problem Please Try Again Later");
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginRegRes> call, Throwable t) {
                        // This two-argument OnSnackBar form, without the activity, is the one the
                        // LoginRes path uses throughout.
                        new OnSnackBar(mView, "Network Error");
                        if (!pageVerify.equals("PROFILE_IMG") && !pageVerify.equals("NOTIFICATION_VIEW") && !pageVerify.equals("GROUP_ICON")) {
                            lb_btn.loadingFailed();
                        }
                        Log.e(TAG, "Throwable " + t.getMessage());
                    }
                });
            } else {
                // Every named case below replaces this Accesskey with the stored acc_key. Only the
                // default FRG_PWD case keeps the constructor's accKey, which is null for the other
                // constructors.
                headerMap.put("Accept", "application/json");
                headerMap.put("Accesskey", accKey);
                Call<LoginRes> call;
                switch (pageVerify) {
                    case "LOGOUT":
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        // Logout sends the stored FCM key, device id, device name and location,
                        // and fixes device_type to "A".
                        passParaMap.put("gcmkey", SharedPre.getDef(mActivity, "fcm_key"));
                        passParaMap.put("deviceid", new OnDeviceInfo().getDeviceId(mActivity));
                        passParaMap.put("device_type", "A");
                        passParaMap.put("device_name", new OnDeviceInfo().getName());
                        passParaMap.put("latitude", SharedPre.getDef(mActivity, "CURR_LAT"));
                        passParaMap.put("longitude", SharedPre.getDef(mActivity, "CURR_LNG"));
                        call = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNLogout");
                        break;
                    case "COMMUNITY_TOKEN":
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        // The community token request sends no parameters, only headers.
                        passParaMap.clear();
                        call = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNCommunitytoken");
                        break;
                    case "RESET_PASSWORD":
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        passParaMap.put("gcmkey", SharedPre.getDef(mActivity, "fcm_key"));
                        passParaMap.put("mobile", mobileNo);
                        passParaMap.put("newpass", pwd);
                        call = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNPasswordreset");
                        break;
                    case "PWD_CHNG":
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        passParaMap.put("currentpass", oldPwd);
                        passParaMap.put("newpass", newPwd);
                        call = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNChangepassword");
                        break;
                    case "TRANSFER_INITIATE":
                        // The parameters are cleared again so that only the four transfer fields
                        // are sent. user_id comes from SharedPre and not from the constructor.
                        passParaMap.clear();
                        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                        passParaMap.put("branchfrom_id", branchfrom_id);
                        passParaMap.put("branch_toid", branch_toid);
                        passParaMap.put("user_id", SharedPre.getDef(mActivity, "user_id"));
                        passParaMap.put("trrid", trrid);
                        call = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNTransferinitiate");
                        break;
                    default:
                        // FRG_PWD posts the id number, country code and mobile number to
                        // ATNForgotaccountmanual.
                        passParaMap.put("uniqueid", uniqeID);
                        passParaMap.put("countrycode", countryCode);
                        passParaMap.put("mobileno", mobileNo);
                        call = ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNForgotaccountmanual");
                        break;
                }
                call.enqueue(new Callback<LoginRes>() {
                    @Override
                    public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                        if (response.code() == 200) {
                            if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                // Concatenating with "" turns a null token into the stored string
                                // "null" instead of passing null to setDef.
                                if (pageVerify.equals("COMMUNITY_TOKEN")) {
                                    SharedPre.setDef(mActivity, "user_chat_token", "" + response.body().getChattoken());
                                } else {
                                    // The transfer type handles its reply here and skips the
                                    // switch below, so it never finishes the activity.
                                    if (pageVerify.equals("TRANSFER_INITIATE")) {
                                        if (response.body().getMessage() != null) {
                                            new OnSnackBar(mView, response.body().getMessage());
                                        }
                                        lb_btn.loadingSuccessful();
                                        btmSheet.dismiss();
                                    } else {
                                        if (response.body().getMessage() != null) {
                                            new OnSnackBar(mView, response.body().getMessage());
                                        }
                                        switch (pageVerify) {
                                            // A successful logout clears only the organization
                                            // image and the language choice, then opens LoginAct
                                            // and finishes the current activity.
                                            case "LOGOUT":
                                                // The dialog is dismissed only if it exists and is
                                                // still showing, so an already-closed dialog is left
                                                // alone.
                                                if (smrtDlg != null && smrtDlg.isShowing()) {
                                                    smrtDlg.dismiss();
                                                }
                                                SharedPre.setDef(mActivity, "view_organization_img", "");
                                                SharedPre.setDef(mActivity, "select_lang_opt", "");
                                                mActivity.startActivity(new Intent(mActivity, LoginAct.class));
                                                mActivity.finish();
                                                break;
                                            case "RESET_PASSWORD":
                                                // A successful reset sets the language to "EN", then
                                                // leaves for HomeNewAct and finishes this activity.
                                                lb_btn.loadingSuccessful();
                                                SharedPre.setDef(mActivity, "select_lang_opt", "EN");
                                                mActivity.startActivity(new Intent(mActivity, HomeNewAct.class).putExtra("PAGE_REF", "RESERT"));
                                                mActivity.finish();
                                                break;
                                            // PWD_CHNG and FRG_PWD end here: the message is
                                            // already shown, and the button is marked successful.
                                            default:
                                                lb_btn.loadingSuccessful();
                                                break;
                                        }
                                    }
                                }
                            } else {
                                // COMMUNITY_TOKEN failures produce no snackbar. LOGOUT has no
                                // button, so the dialog is closed instead and the user stays on
                                // the current screen.
                                if (!pageVerify.equals("COMMUNITY_TOKEN")) {
                                    if (pageVerify.equals("LOGOUT")) {
                                        if (smrtDlg != null && smrtDlg.isShowing()) {
                                            smrtDlg.dismiss();
                                        }
                                    } else {
                                        lb_btn.loadingFailed();
                                    }
                                    if (response.body().getMessage() != null) {
                                        new OnSnackBar(mView, response.body().getMessage());
                                    } else {
                                        new OnSnackBar(mView, "Something Problem");
                                    }
                                }
                            }
                        } else {
                            // Same split as the false-status path: community-token errors are
                            // silent, logout closes its dialog, and every other type fails its
                            // button.
                            if (!pageVerify.equals("COMMUNITY_TOKEN")) {
                                new OnSnackBar(mView, "Something Problem Please Try Again Later");
                                if (pageVerify.equals("LOGOUT")) {
                                    if (smrtDlg != null && smrtDlg.isShowing()) {
                                        smrtDlg.dismiss();
                                    }
                                } else {
                                    lb_btn.loadingFailed();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginRes> call, Throwable t) {
                        // A network failure follows the same rules, and the throwable is logged
                        // for every type.
                        if (!pageVerify.equals("COMMUNITY_TOKEN")) {
                            new OnSnackBar(mView, "Network Error");
                            if (pageVerify.equals("LOGOUT")) {
                                if (smrtDlg != null && smrtDlg.isShowing()) {
                                    smrtDlg.dismiss();
                                }
                            } else {
                                lb_btn.loadingFailed();
                            }
                        }
                        Log.e(TAG, "Throwable " + t.getMessage());
                    }
                });
            }
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
        // The return value is always null.
        return null;
    }

    /**
     * Runs only on a successful LoginRegRes reply. It stores each field of the user record in
     * SharedPre, or a fallback when the field is empty, then does the type-specific UI work. For
     * REG and LOGIN it ends by starting HomeNewAct.
     */
    private void onViewID(LoginRegDts user_dts, String reset_password) {
        try {
            // After OTP or LOGIN, user_id_verify is set to the fixed value "DEMO".
            if (pageVerify.equals("OTP") || pageVerify.equals("LOGIN")) {
                SharedPre.setDef(mActivity, "user_id_verify", "DEMO");
            }
        } catch (NullPointerException | NumberFormatException e) {
            Log.e(TAG, "NullPointerException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
        try {
            // The image is shown only for PROFILE_IMG, and only when the URL is longer than 5
            // characters: "a.jpg" has length 5 and is skipped. Glide shows ic_user while loading
            // and on error, and mView, the upload control, is hidden.
            if (pageVerify.equals("PROFILE_IMG") && user_dts != null && user_dts.getUserImage() != null && !user_dts.getUserImage().equals("") && user_dts.getUserImage().length() > 5) {
                Glide.with(mActivity).load(user_dts.getUserImage())
                        .placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
                        .into(civ_profile);
                mView.setVisibility(View.GONE);
                SharedPre.setDef(mActivity, "user_image", user_dts.getUserImage());
            } else {
                SharedPre.setDef(mActivity, "user_image", "");
            }
            // The second block rewrites user_image with the same length rule for every type, so
            // the stored value does not depend on which branch above ran.
            if (user_dts != null && user_dts.getUserImage() != null && !user_dts.getUserImage().equals("") && user_dts.getUserImage().length() > 5) {
                SharedPre.setDef(mActivity, "user_image", user_dts.getUserImage());
            } else {
                SharedPre.setDef(mActivity, "user_image", "");
            }
        } catch (NumberFormatException | NullPointerException e) {
            SharedPre.setDef(mActivity, "user_image", "");
        } catch (Exception e) {
            SharedPre.setDef(mActivity, "user_image", "");
        }
        // Each block below stores the reply value when it is non-null and non-empty, and otherwise
        // a fallback. The fallbacks are string resources for the names and email, "-" for the
        // unique id, "N" for organization, "Y" for notification, and "" for the rest. A null
        // user_dts stores every fallback.
        if (user_dts != null && user_dts.getCardnamearabic() != null && !user_dts.getCardnamearabic().equals("") && !user_dts.getCardnamearabic().isEmpty()) {
            SharedPre.setDef(mActivity, "arabic_name", user_dts.getCardnamearabic());
        } else {
            SharedPre.setDef(mActivity, "arabic_name", mActivity.getResources().getString(R.string.namic_ara));
        }
        if (user_dts != null && user_dts.getUniqueid() != null && !user_dts.getUniqueid().equals("") && !user_dts.getUniqueid().isEmpty()) {
            SharedPre.setDef(mActivity, "unique_id", user_dts.getUniqueid());
        } else {
            SharedPre.setDef(mActivity, "unique_id", "-");
        }
        if (user_dts != null && user_dts.getCardnameenglish() != null && !user_dts.getCardnameenglish().equals("") && !user_dts.getCardnameenglish().isEmpty()) {
            SharedPre.setDef(mActivity, "eng_name", user_dts.getCardnameenglish());
        } else {
            SharedPre.setDef(mActivity, "eng_name", mActivity.getResources().getString(R.string.namic_eng));
        }
        if (user_dts != null && user_dts.getCarddesignation() != null && !user_dts.getCarddesignation().equals("") && !user_dts.getCarddesignation().isEmpty()) {
            SharedPre.setDef(mActivity, "eng_designation", user_dts.getCarddesignation());
        } else {
            SharedPre.setDef(mActivity, "eng_designation", "");
        }
        if (user_dts != null && user_dts.getCardmobileno() != null && !user_dts.getCardmobileno().equals("") && !user_dts.getCardmobileno().isEmpty()) {
            SharedPre.setDef(mActivity, "mobile_no", user_dts.getCardmobileno());
        } else {
            SharedPre.setDef(mActivity, "mobile_no", "");
        }
        if (user_dts != null && user_dts.getCardemail() != null && !user_dts.getCardemail().equals("") && !user_dts.getCardemail().isEmpty()) {
            SharedPre.setDef(mActivity, "mail_id", user_dts.getCardemail());
        } else {
            SharedPre.setDef(mActivity, "mail_id", mActivity.getResources().getString(R.string.email_addr));
        }
        if (user_dts != null && user_dts.getCardaddress() != null && !user_dts.getCardaddress().equals("") && !user_dts.getCardaddress().isEmpty()) {
            SharedPre.setDef(mActivity, "addr", user_dts.getCardaddress());
        } else {
            SharedPre.setDef(mActivity, "addr", "");
        }
        if (user_dts != null && user_dts.getOrganization() != null && !user_dts.getOrganization().equals("") && !user_dts.getOrganization().isEmpty()) {
            SharedPre.setDef(mActivity, "view_organization", user_dts.getOrganization());
        } else {
            SharedPre.setDef(mActivity, "view_organization", "N");
        }
        if (user_dts != null && user_dts.getOrganizationName() != null && !user_dts.getOrganizationName().equals("") && !user_dts.getOrganizationName().isEmpty()) {
            SharedPre.setDef(mActivity, "view_organization_name", user_dts.getOrganizationName());
        } else {
            SharedPre.setDef(mActivity, "view_organization_name", "");
        }
        // user_id is overwritten with "" when the reply has no id, and later requests such as OTP
        // and TRANSFER_INITIATE read this key.
        if (user_dts != null && user_dts.getUserid() != null && !user_dts.getUserid().equals("") && !user_dts.getUserid().isEmpty()) {
            SharedPre.setDef(mActivity, "user_id", user_dts.getUserid());
        } else {
            SharedPre.setDef(mActivity, "user_id", "");
        }
        if (user_dts != null && user_dts.getNotification() != null && !user_dts.getNotification().equals("") && !user_dts.getNotification().isEmpty()) {
            SharedPre.setDef(mActivity, "user_notification", user_dts.getNotification());
        } else {
            SharedPre.setDef(mActivity, "user_notification", "Y");
        }
        if (user_dts != null && user_dts.getOrganizationLogo() != null && !user_dts.getOrganizationLogo().equals("") && !user_dts.getOrganizationLogo().isEmpty()) {
            SharedPre.setDef(mActivity, "view_organization_img", user_dts.getOrganizationLogo());
        } else {
            SharedPre.setDef(mActivity, "view_organization_img", "");
        }
        // The organization id also becomes the chat broadcast id, and both are cleared together
        // when it is absent.
        if (user_dts != null && user_dts.getOrg_id() != null && !user_dts.getOrg_id().equals("") && !user_dts.getOrg_id().isEmpty()) {
            SharedPre.setDef(mActivity, "view_organization_id", user_dts.getOrg_id());
            SharedPre.setDef(mActivity, "user_chat_broad_cast_id", user_dts.getOrg_id());
        } else {
            SharedPre.setDef(mActivity, "view_organization_id", "");
            SharedPre.setDef(mActivity, "user_chat_broad_cast_id", "");
        }
        /* SCREEN SHOT*/
        if (user_dts != null && user_dts.getScreenshot() != null && !user_dts.getScreenshot().isEmpty() && !user_dts.getScreenshot().isEmpty()) {
            SharedPre.setDef(mActivity, "TAG_SCREEN_SHOT", user_dts.getScreenshot());
        } else {
            SharedPre.setDef(mActivity, "TAG_SCREEN_SHOT", "N");
        }
        /* WATER MARK */
        if (user_dts != null && user_dts.getWhatermark() != null && !user_dts.getWhatermark().isEmpty() && !user_dts.getWhatermark().isEmpty()) {
            SharedPre.setDef(mActivity, "TAG_WATER_MARK", user_dts.getWhatermark());
        } else {
            SharedPre.setDef(mActivity, "TAG_WATER_MARK", "Y");
        }
        // The status text is shown and stored only after the server confirms it, and then the
        // sheet is closed.
        if (pageVerify.equals("STATUS_UPDATE")) {
            tv_status_view.setText(statusMsg);
            SharedPre.setDef(mActivity, "status_message", statusMsg);
            btmSheet.dismiss();
        }
        // PROFILE_IMG, NOTIFICATION_VIEW and GROUP_ICON have no button. Every other type marks its
        // button successful.
        if (!pageVerify.equals("PROFILE_IMG") && !pageVerify.equals("NOTIFICATION_VIEW") && !pageVerify.equals("GROUP_ICON")) {
            lb_btn.loadingSuccessful();
            // For PROFILE_UPDATE the button goes back to its normal state 1500 ms after showing
            // success. The no-argument Handler binds to the current thread's Looper, so this code
            // must run on a thread that has one.
            if (pageVerify.equals("PROFILE_UPDATE")) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        lb_btn.reset();
                    }
                }, 1500);
            }
        }

        // Both branches set the language to "EN" and finish the current activity. resetpassword
        // "Y" opens HomeNewAct with PAGE_REF "LOGIN", and any other value, empty included, uses
        // "ELSE".
        if (pageVerify.equals("REG") || pageVerify.equals("LOGIN")) {
            if (reset_password != null && reset_password.equals("Y")) {
                SharedPre.setDef(mActivity, "select_lang_opt", "EN");
                mActivity.startActivity(new Intent(mActivity, HomeNewAct.class).putExtra("PAGE_REF", "LOGIN"));
                mActivity.finish();
            } else {
                SharedPre.setDef(mActivity, "select_lang_opt", "EN");
                mActivity.startActivity(new Intent(mActivity, HomeNewAct.class).putExtra("PAGE_REF", "ELSE"));
                mActivity.finish();
            }
        }
    }
}
