/*
 * Wraps the app's HTTP endpoints for one Activity. Each public method reads the stored "acc_key"
 * access key, sends its request and reports to a listener supplied by the caller, first with the
 * payload and then with a status string. The typed Retrofit methods share one decision ladder.
 * HTTP 200 with status "true" gives the payload and then "COMPLETED"; otherwise a non-empty server
 * message is passed on; otherwise "NOT_COMPLETED". Other HTTP codes give "SERVER_ERROR" and
 * transport failures give "ERROR". Every target and exam method first adds a "language" entry to
 * the caller's map. The blocking methods run on a single-thread executor made for that one call
 * and return to the Activity's UI thread through runOnUiThread before calling the listener.
 */
package com.ce.apihelpher;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.ce.apihelpher.res.GlobalRes;
import com.ce.apihelpher.res.NotificationRes;
import com.ce.apihelpher.res.NotificationSurveyRes;
import com.ce.apihelpher.res.exam.ExamAttendAnswerRes;
import com.ce.apihelpher.res.exam.ExamAttendListRes;
import com.ce.apihelpher.res.exam.ExamGuidelineRes;
import com.ce.apihelpher.res.exam.ExamListRes;
import com.ce.apihelpher.res.exam.ExamViewResultRes;
import com.ce.apihelpher.res.target.TargetIncentiveRes;
import com.ce.apihelpher.res.target.TargetObjectionListRes;
import com.ce.apihelpher.res.target.TargetSCRes;
import com.ce.apihelpher.res.visite.report.StartReportModel;
import com.ce.apihelpher.weltaTro.ApiClients;
import com.google.gson.Gson;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;

import wellelia.SaveBitmap;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import weltaTro.res.HomeRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only the Activity and a log tag, with no per-request state. Each method builds a new call
 * through ReferApi, so requests started from one instance are independent and their callbacks
 * arrive in whatever order the replies come back.
 */
public class ApiController implements GlobalData, OnIFApi {
    /**
     * Used for three things: reading "acc_key" through SharedPre, obtaining the language through
     * OnSltLng.Lng, and, in the blocking methods, posting listener calls with runOnUiThread.
     */
    private final Activity mActivity;
    /**
     * Tag for every Log call in this class.
     */
    private final String TAG = "Controller";

    public ApiController(Activity activity, String TAG) {
        this.mActivity = activity;
    }

    /**
     * Sends the caller's map unchanged, with no language entry, and passes the fixed name
     * "ATNDashboard" as the third argument. Only code 200 is accepted, so a 201 or 204 reply, for
     * example, falls to the outer else branch and is reported as "SERVER_ERROR".
     */
    public void dashboard(DBCallbackListener listener, Map<String, String> passParaMap) {
        ReferApi.returnApi(mActivity).doHome(SharedPre.getDef(mActivity, "acc_key"), passParaMap, "ATNDashboard") 
                .enqueue(new Callback<HomeRes>() {
                             @Override
                             public void onResponse(Call<HomeRes> call, Response<HomeRes> response) {
                                 if(response.code() == 200) {
                                     // The status is compared with the string "true", so a body
                                     // whose status is "TRUE" or "1" moves on to the message
                                     // check. onFetchProgress always runs before onFetchComplete,
                                     // so the listener already holds the data when it sees
                                     // "COMPLETED".
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         listener.onFetchProgress(response.body());
                                         listener.onFetchComplete("COMPLETED");
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         listener.onFetchComplete(response.body().getMessage());
                                     } else {
                                         listener.onFetchComplete("NOT_COMPLETED");
                                     }
                                 }else {
                                     listener.onFetchComplete("SERVER_ERROR");
                                 }
                             }

                             @Override
                             public void onFailure(Call<HomeRes> call, Throwable t) {
                                 // Network and conversion failures end here. The listener receives
                                 // only "ERROR", and the Throwable's message goes to the log.
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 listener.onFetchComplete("ERROR");
                             }
                         }
                );
    }

    /**
     * Shares NotificationCallbackListener with notificationSurvey. The fresh, empty
     * NotificationSurveyRes in the second slot, together with the tag "NOTIFICATION", tells the
     * listener that the first argument carries the real payload.
     */
    public void notification(NotificationCallbackListener listener, Map<String, String> passParaMap) {
        Log.e(TAG, "passParaMap======"+passParaMap.toString());
        ReferApi.returnApi(mActivity).doNotification(SharedPre.getDef(mActivity, "acc_key"), passParaMap)
                .enqueue(new Callback<NotificationRes>() {
                             @Override
                             public void onResponse(Call<NotificationRes> call, Response<NotificationRes> response) {
                                 Log.e(TAG, "response ====code=="+response.code());
                                 // Serializes the body back to JSON only for logging; a null body
                                 // logs as "null".
                                 Log.e(TAG, "response ======"+new Gson().toJson(response.body()));
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         listener.onFetchProgress(response.body(), new NotificationSurveyRes(),"NOTIFICATION");
                                         listener.onFetchComplete("COMPLETED");
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         listener.onFetchComplete(response.body().getMessage());
                                     } else {
                                         listener.onFetchComplete("NOT_COMPLETED");
                                     }
                                 }else {
                                     listener.onFetchComplete("SERVER_ERROR");
                                 }
                             }

                             @Override
                             public void onFailure(Call<NotificationRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 listener.onFetchComplete("ERROR");
                             }
                         }
                );
    }

    /**
     * Mirror of notification: the real payload goes in the second slot, a new NotificationRes
     * fills the first, and the tag is "SURVEY_NOTIFICATION". No language entry is added.
     */
    public void notificationSurvey(NotificationCallbackListener listener, Map<String, String> passParaMap) {
        ReferApi.returnApi(mActivity).doNotificationSurvey(SharedPre.getDef(mActivity, "acc_key"), passParaMap)
                .enqueue(new Callback<NotificationSurveyRes>() {
                             @Override
                             public void onResponse(Call<NotificationSurveyRes> call, Response<NotificationSurveyRes> response) {
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         listener.onFetchProgress(new NotificationRes(), response.body(),"SURVEY_NOTIFICATION");
                                         listener.onFetchComplete("COMPLETED");
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         listener.onFetchComplete(response.body().getMessage());
                                     } else {
                                         listener.onFetchComplete("NOT_COMPLETED");
                                     }
                                 }else {
                                     listener.onFetchComplete("SERVER_ERROR");
                                 }
                             }

                             @Override
                             public void onFailure(Call<NotificationSurveyRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 listener.onFetchComplete("ERROR");
                             }
                         }
                );
    }

    public void targetSC(OnTargetSC onTargetSC, Map<String, String> passParaMap) {
        // Writes into the caller's map, so the map must be mutable; an immutable map such as
        // Map.of throws UnsupportedOperationException. An existing "language" entry is
        // overwritten, and the caller can see the added key after the method returns.
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        ReferApi.returnApi(mActivity).doTargetSC(SharedPre.getDef(mActivity, "acc_key"), passParaMap)
                .enqueue(new Callback<TargetSCRes>() {
                             @Override
                             public void onResponse(Call<TargetSCRes> call, Response<TargetSCRes> response) {
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         // The payload goes to onFPSC, then the completion keyword
                                         // or message goes to onFCSC; the ladder is the same as in
                                         // dashboard.
                                         onTargetSC.onFPSC(response.body());
                                         onTargetSC.onFCSC("COMPLETED");
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         onTargetSC.onFCSC(response.body().getMessage());
                                     } else {
                                         onTargetSC.onFCSC("NOT_COMPLETED");
                                     }
                                 }else {
                                     onTargetSC.onFCSC("SERVER_ERROR");
                                 }
                             }

                             @Override
                             public void onFailure(Call<TargetSCRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 onTargetSC.onFCSC("ERROR");
                             }
                         }
                );
    }

    public void targetObjection(OnTargetObjection onTargetObjection, Map<String, String> passParaMap) {
        // Same flow as targetSC, reported through onFPObjection and onFCObjection. The map is
        // logged after the language key is added, so the log shows exactly the parameters sent.
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        Log.e(TAG, "passParaMap======="+passParaMap.toString());
        ReferApi.returnApi(mActivity).doTargetObjection(SharedPre.getDef(mActivity, "acc_key"), passParaMap)
                .enqueue(new Callback<TargetObjectionListRes>() {
                             @Override
                             public void onResponse(Call<TargetObjectionListRes> call, Response<TargetObjectionListRes> response) {
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         onTargetObjection.onFPObjection(response.body());
                                         onTargetObjection.onFCObjection("COMPLETED");
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         onTargetObjection.onFCObjection(response.body().getMessage());
                                     } else {
                                         onTargetObjection.onFCObjection("NOT_COMPLETED");
                                     }
                                 }else {
                                     onTargetObjection.onFCObjection("SERVER_ERROR");
                                 }
                             }

                             @Override
                             public void onFailure(Call<TargetObjectionListRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 onTargetObjection.onFCObjection("ERROR");
                             }
                         }
                );
    }

    public void targetIncentive(OnTargetIncentive targetIncentiveRes, Map<String, String> passParaMap) {
        // Follows the same ladder: the payload goes to onFPIncentive, then the keyword or message
        // goes to onFCIncentive.
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        ReferApi.returnApi(mActivity).doTargetIncentive(SharedPre.getDef(mActivity, "acc_key"), passParaMap)
                .enqueue(new Callback<TargetIncentiveRes>() {
                             @Override
                             public void onResponse(Call<TargetIncentiveRes> call, Response<TargetIncentiveRes> response) {
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         targetIncentiveRes.onFPIncentive(response.body());
                                         targetIncentiveRes.onFCIncentive("COMPLETED");
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         targetIncentiveRes.onFCIncentive(response.body().getMessage());
                                     } else {
                                         targetIncentiveRes.onFCIncentive("NOT_COMPLETED");
                                     }
                                 }else {
                                     targetIncentiveRes.onFCIncentive("SERVER_ERROR");
                                 }
                             }

                             @Override
                             public void onFailure(Call<TargetIncentiveRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 targetIncentiveRes.onFCIncentive("ERROR");
                             }
                         }
                );
    }

    /**
     * opt chooses the endpoint. Exactly "ADD_OBJECTION" sends the request to
     * "ATNTargetaddobjection"; any other value, for example "STATUS", sends it to
     * "ATNTargetaobjectionstatus". opt must not be null because equals is called on it. Both
     * endpoints answer with GlobalRes, and opt is not passed back to the listener.
     */
    public void targetObjectionStatus(OnTargetObjectionStatus targetIncentiveRes, Map<String, String> passParaMap, String opt) {
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        Log.e(TAG, "passParaMap========"+passParaMap.toString());
        ReferApi.returnApi(mActivity).doObjectionStatus(SharedPre.getDef(mActivity, "acc_key"), passParaMap, opt.equals("ADD_OBJECTION") ? "ATNTargetaddobjection" : "ATNTargetaobjectionstatus")
                .enqueue(new Callback<GlobalRes>() {
                             @Override
                             public void onResponse(Call<GlobalRes> call, Response<GlobalRes> response) {
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         targetIncentiveRes.onFPObjectionStatus(response.body());
                                         targetIncentiveRes.onFCObjectionStatus("COMPLETED");
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         targetIncentiveRes.onFCObjectionStatus(response.body().getMessage());
                                     } else {
                                         targetIncentiveRes.onFCObjectionStatus("NOT_COMPLETED");
                                     }
                                 }else {
                                     targetIncentiveRes.onFCObjectionStatus("SERVER_ERROR");
                                 }
                             }

                             @Override
                             public void onFailure(Call<GlobalRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 targetIncentiveRes.onFCObjectionStatus("ERROR");
                             }
                         }
                );
    }

    /**
     * The exam list is reported through onFPExamListStatus and then onFCExamListStatus; the
     * language entry is added first, as in the target methods.
     */
    public void examList(OnExamListRes onExamListRes, Map<String, String> passParaMap) {
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        ReferApi.returnApi(mActivity).doExamList(SharedPre.getDef(mActivity, "acc_key"), passParaMap)
                .enqueue(new Callback<ExamListRes>() {
                             @Override
                             public void onResponse(Call<ExamListRes> call, Response<ExamListRes> response) {
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         onExamListRes.onFPExamListStatus(response.body());
                                         onExamListRes.onFCExamListStatus("COMPLETED");
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         onExamListRes.onFCExamListStatus(response.body().getMessage());
                                     } else {
                                         onExamListRes.onFCExamListStatus("NOT_COMPLETED");
                                     }
                                 }else {
                                     onExamListRes.onFCExamListStatus("SERVER_ERROR");
                                 }
                             }

                             @Override
                             public void onFailure(Call<ExamListRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 onExamListRes.onFCExamListStatus("ERROR");
                             }
                         }
                );
    }

    /**
     * Guidelines are reported through onFPExamGuideLinesStatus and then onFCExamGuideLinesStatus,
     * using the same ladder.
     */
    public void examGuideLine(OnExamGuideLinesRes onExamGuideLinesRes, Map<String, String> passParaMap) {
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        ReferApi.returnApi(mActivity).doExamGuideline(SharedPre.getDef(mActivity, "acc_key"), passParaMap)
                .enqueue(new Callback<ExamGuidelineRes>() {
                             @Override
                             public void onResponse(Call<ExamGuidelineRes> call, Response<ExamGuidelineRes> response) {
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         onExamGuideLinesRes.onFPExamGuideLinesStatus(response.body());
                                         onExamGuideLinesRes.onFCExamGuideLinesStatus("COMPLETED");
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         onExamGuideLinesRes.onFCExamGuideLinesStatus(response.body().getMessage());
                                     } else {
                                         onExamGuideLinesRes.onFCExamGuideLinesStatus("NOT_COMPLETED");
                                     }
                                 }else {
                                     onExamGuideLinesRes.onFCExamGuideLinesStatus("SERVER_ERROR");
                                 }
                             }

                             @Override
                             public void onFailure(Call<ExamGuidelineRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 onExamGuideLinesRes.onFCExamGuideLinesStatus("ERROR");
                             }
                         }
                );
    }

    /**
     * Sends the request through doExamAttend. The reply type and listener methods are the same
     * ones examViewList uses.
     */
    public void examAttendList(OnExamAttendList onExamGuideLinesRes, Map<String, String> passParaMap) {
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        ReferApi.returnApi(mActivity).doExamAttend(SharedPre.getDef(mActivity, "acc_key"), passParaMap)
                .enqueue(new Callback<ExamAttendListRes>() {
                             @Override
                             public void onResponse(Call<ExamAttendListRes> call, Response<ExamAttendListRes> response) {
                                 // The reply code and the JSON-serialized body are logged before
                                 // the ladder runs.
                                 Log.e(TAG, "response.code()======="+response.code());
                                 Log.e(TAG, "response======="+new Gson().toJson(response.body()));
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         onExamGuideLinesRes.onFPExamAttendListStatus(response.body());
                                         onExamGuideLinesRes.onFCExamAttendListStatus("COMPLETED");
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         onExamGuideLinesRes.onFCExamAttendListStatus(response.body().getMessage());
                                     } else {
                                         onExamGuideLinesRes.onFCExamAttendListStatus("NOT_COMPLETED");
                                     }
                                 }else {
                                     onExamGuideLinesRes.onFCExamAttendListStatus("SERVER_ERROR");
                                 }
                             }

                             @Override
                             public void onFailure(Call<ExamAttendListRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 onExamGuideLinesRes.onFCExamAttendListStatus("ERROR");
                             }
                         }
                );
    }

    /**
     * Reuses OnExamAttendList and ExamAttendListRes but calls doExamView. The callbacks carry no
     * tag, so one listener that starts both this and examAttendList cannot tell from the callback
     * which request answered.
     */
    public void examViewList(OnExamAttendList onExamGuideLinesRes, Map<String, String> passParaMap) {
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        Log.e(TAG, "passParaMap========="+passParaMap.toString());
        ReferApi.returnApi(mActivity).doExamView(SharedPre.getDef(mActivity, "acc_key"), passParaMap)
                .enqueue(new Callback<ExamAttendListRes>() {
                             @Override
                             public void onResponse(Call<ExamAttendListRes> call, Response<ExamAttendListRes> response) {
                                 Log.e(TAG, "response.code()======="+response.code());
                                 Log.e(TAG, "response======="+new Gson().toJson(response.body()));
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         onExamGuideLinesRes.onFPExamAttendListStatus(response.body());
                                         onExamGuideLinesRes.onFCExamAttendListStatus("COMPLETED");
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         onExamGuideLinesRes.onFCExamAttendListStatus(response.body().getMessage());
                                     } else {
                                         onExamGuideLinesRes.onFCExamAttendListStatus("NOT_COMPLETED");
                                     }
                                 }else {
                                     onExamGuideLinesRes.onFCExamAttendListStatus("SERVER_ERROR");
                                 }
                             }

                             @Override
                             public void onFailure(Call<ExamAttendListRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 onExamGuideLinesRes.onFCExamAttendListStatus("ERROR");
                             }
                         }
                );
    }

    public void examAttendAnswerList(OnExamAttendAnswer onExamAttendAnswer, Map<String, String> passParaMap, String opt) {
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        (opt.equals("FINAL_EXAM") ? ReferApi.returnApi(mActivity).doExamFinalSubmit(SharedPre.getDef(mActivity, "acc_key"), passParaMap)
                : ReferApi.returnApi(mActivity).doExamAnswer(SharedPre.getDef(mActivity, "acc_key"), passParaMap))
                .enqueue(new Callback<ExamAttendAnswerRes>() {
                             @Override
                             public void onResponse(Call<ExamAttendAnswerRes> call, Response<ExamAttendAnswerRes> response) {
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         // Same ladder as the other typed methods, with opt as the
                                         // second argument of each call.
                                         onExamAttendAnswer.onFPExamAttendAnswerStatus(response.body(), opt);
                                         onExamAttendAnswer.onFCExamAttendAnswerStatus("COMPLETED", opt);
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                                         onExamAttendAnswer.onFCExamAttendAnswerStatus(response.body().getMessage(), opt);
                                     } else {
                                         onExamAttendAnswer.onFCExamAttendAnswerStatus("NOT_COMPLETED", opt);
                                     }
                                 }else {
                                     onExamAttendAnswer.onFCExamAttendAnswerStatus("SERVER_ERROR", opt);
                                 }
                             }

                             @Override
                             public void onFailure(Call<ExamAttendAnswerRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 onExamAttendAnswer.onFCExamAttendAnswerStatus("ERROR", opt);
                             }
                         }
                );
    }

    /**
     * opt does not change the request. It is only passed back with each callback, so the caller
     * can label the result.
     */
    public void examViewResult(OnExamViewResult onExamViewResult, Map<String, String> passParaMap, String opt) {
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        ReferApi.returnApi(mActivity).doExamViewResult(SharedPre.getDef(mActivity, "acc_key"), passParaMap)
                .enqueue(new Callback<ExamViewResultRes>() {
                             @Override
                             public void onResponse(Call<ExamViewResultRes> call, Response<ExamViewResultRes> response) {
                                 Log.e(TAG, "response.code()==hgjghj====="+response.code());
                                 Log.e(TAG, "response======="+new Gson().toJson(response.body()));
                                 if(response.code() == 200) {
                                     if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                         onExamViewResult.onFPExamViewResultStatus(response.body(), opt);
                                         onExamViewResult.onFCExamViewResultStatus("COMPLETED", opt);
                                     } else if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                         onExamViewResult.onFCExamViewResultStatus(response.body().getMessage(), opt);
                                     } else {
                                         onExamViewResult.onFCExamViewResultStatus("NOT_COMPLETED", opt);
                                     }
                                 }else {
                                     onExamViewResult.onFCExamViewResultStatus("SERVER_ERROR", opt);
                                 }
                             }

                             @Override
                             public void onFailure(Call<ExamViewResultRes> call, Throwable t) {
                                 Log.e(TAG, "Throwable:======= " + t.getMessage());
                                 onExamViewResult.onFCExamViewResultStatus("ERROR", opt);
                             }
                         }
                );
    }

    /**
     * Generic GET through returnApiCommon. Its Retrofit body type is Void, so the reply text is
     * read from ApiClients.getResponseString() instead of from the Response. apiNamePageRef is
     * never sent; it only comes back with each callback, so one CallbackListener can route replies
     * from several calls.
     */
    public void doGet(CallbackListener listener, String apiName, String apiNamePageRef) {
        ReferApi.returnApiCommon(mActivity).doGetApi(SharedPre.getDef(mActivity, "acc_key"), apiName)
                .enqueue(new Callback<Void>() {
                             @Override
                             public void onResponse(Call<Void> call, Response<Void> response) {
                                 if(response.code() == 200) {
                                     if (response.isSuccessful()) {
                                         // The completion keyword here is "API_RESPONSE", not
                                         // "COMPLETED". No status field is checked, so a 200 reply
                                         // that carries an error payload still counts as a
                                         // response, and the listener has to parse the text
                                         // itself.
                                         listener.onFetchProgress(ApiClients.getResponseString(), apiNamePageRef);
                                         listener.onFetchComplete("API_RESPONSE", apiNamePageRef);
                                     } else {
                                         listener.onFetchComplete("SERVER_ERROR", apiNamePageRef);
                                     }
                                 }else {
                                     listener.onFetchComplete("SERVER_ERROR", apiNamePageRef);
                                 }
                             }

                             @Override
                             public void onFailure(Call<Void> call, Throwable t) {
                                 // A transport failure reports "ERROR" with the same page
                                 // reference, so the listener can match it to its request.
                                 Log.e(TAG, "Throwable: " + t.getMessage());
                                 listener.onFetchComplete("ERROR", apiNamePageRef);
                             }
                         }
                );
    }


    /**
     * Same as doGet except that it goes through doPostApi and passes the caller's map, unchanged
     * and without a language entry, along with apiName.
     */
    public void doPostMethod(CallbackListener listener, Map<String, String> passParaMap, String apiName, String apiNamePageRef) {
        ReferApi.returnApiCommon(mActivity).doPostApi(SharedPre.getDef(mActivity, "acc_key"), passParaMap, apiName)
                .enqueue(new Callback<Void>() {
                             @Override
                             public void onResponse(Call<Void> call, Response<Void> response) {
                                 if(response.code() == 200) {
                                     if (response.isSuccessful()) {
                                         // Reply text and keywords follow doGet: "API_RESPONSE"
                                         // for code 200, "SERVER_ERROR" for any other code,
                                         // "ERROR" on failure.
                                         listener.onFetchProgress(ApiClients.getResponseString(), apiNamePageRef);
                                         listener.onFetchComplete("API_RESPONSE", apiNamePageRef);
                                     } else {
                                         listener.onFetchComplete("SERVER_ERROR", apiNamePageRef);
                                     }
                                 }else {
                                     listener.onFetchComplete("SERVER_ERROR", apiNamePageRef);
                                 }
                             }

                             @Override
                             public void onFailure(Call<Void> call, Throwable t) {
                                 Log.e(TAG, "Throwable: " + t.getMessage());
                                 listener.onFetchComplete("ERROR", apiNamePageRef);
                             }
                         }
                );
    }

    /**
     * Blocking variant built from returnApiLocalCommon. The Call is created on the calling thread,
     * which lets its URL be logged before sending, and then executed synchronously on a worker
     * thread.
     */
    public void inPostBackground(CallbackListener listener, Map<String, String> passParaMap, String apiName, String apiNamePageRef) {
        Call<Void> dbResCall = ReferApi.returnApiLocalCommon(mActivity).doPostApi(SharedPre.getDef(mActivity, "acc_key"), passParaMap, apiName);
        Log.e(TAG, "dbResCall=========="+dbResCall.request().url());
        Log.e(TAG, "passParaMap====="+"passParaMap====="+passParaMap.toString());
        // A new executor is made for each call. shutdown right after submit still lets the queued
        // task run, but the executor accepts nothing more, so its thread ends after this one
        // request.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute blocks the worker thread, not the UI thread. It throws IOException
                    // when the request cannot be completed.
                    Response<Void> responseExecute = dbResCall.execute();
                    // isSuccessful accepts any 2xx code, unlike the code == 200 checks in the
                    // enqueue methods, so a 204 reply counts as success here.
                    if (responseExecute.isSuccessful()) {
                        // Listener calls are posted through runOnUiThread so they run on the
                        // Activity's main thread rather than on the executor thread. A
                        // NullPointerException raised by the listener is caught and logged.
                        mActivity.runOnUiThread(() ->{
                            try {
                                listener.onFetchProgress(ApiClients.getResponseString(), apiNamePageRef);
                                listener.onFetchComplete("API_RESPONSE", apiNamePageRef);
                            } catch (NullPointerException  e) {
                                Log.e(TAG, "IOException: " + e.getMessage());
                                e.printStackTrace();
                            }
                        });
                        Log.e(TAG, "Image deleted successfully");
                    } else {
                        // A non-2xx reply reports "SERVER_ERROR", and the HTTP reason phrase goes
                        // to the log.
                        mActivity.runOnUiThread(() ->
                                listener.onFetchComplete("SERVER_ERROR", apiNamePageRef));
                        Log.e(TAG, "Image deletion failed: " + responseExecute.message());
                    }
                } catch (NullPointerException  e) {
                    mActivity.runOnUiThread(() ->
                            listener.onFetchComplete("SERVER_ERROR", apiNamePageRef));
                    Log.e(TAG, "IOException: " + e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    mActivity.runOnUiThread(() ->
                            listener.onFetchComplete("SERVER_ERROR", apiNamePageRef));
                    Log.e(TAG, "IOException: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        service.shutdown();
    }


    /**
     * Overload that sends a StartReportModel.Listing object to doPostApi in place of a map. The
     * threading, the 2xx check and the callback keywords match the map version.
     */
    public void inPostBackground(CallbackListener listener, StartReportModel.Listing model, String apiName, String apiNamePageRef) {
        Call<Void> dbResCall = ReferApi.returnApiLocalCommon(mActivity).doPostApi(SharedPre.getDef(mActivity, "acc_key"), model, apiName);
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs synchronously on the executor thread, as in the map overload.
                    Response<Void> responseExecute = dbResCall.execute();
                    if (responseExecute.isSuccessful()) {
                        mActivity.runOnUiThread(() ->{
                            try {
                                listener.onFetchProgress(ApiClients.getResponseString(), apiNamePageRef);
                                listener.onFetchComplete("API_RESPONSE", apiNamePageRef);
                            } catch (NullPointerException  e) {
                                Log.e(TAG, "IOException: " + e.getMessage());
                                e.printStackTrace();
                            }
                        });
                        Log.e(TAG, "Image deleted successfully=================");
                    } else {
                        mActivity.runOnUiThread(() ->
                                listener.onFetchComplete("SERVER_ERROR", apiNamePageRef));
                        Log.e(TAG, "Image deletion failed: ========" + responseExecute.message());
                    }
                } catch (NullPointerException  e) {
                    // Exceptions map to "SERVER_ERROR" here too, delivered on the UI thread.
                    mActivity.runOnUiThread(() ->
                            listener.onFetchComplete("SERVER_ERROR", apiNamePageRef));
                    Log.e(TAG, "IOException: " + e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    mActivity.runOnUiThread(() ->
                            listener.onFetchComplete("SERVER_ERROR", apiNamePageRef));
                    Log.e(TAG, "IOException: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        service.shutdown();
    }

    /**
     * Builds and sends the multipart request directly with OkHttp instead of Retrofit. A new
     * client is built from ApiClients.getUnsafeOkHttpClient() for each upload. The parts are added
     * to the caller's builder on the worker thread, and the reply body is read as plain text.
     */
    public void inImgUpload(CallbackListener listener, MultipartBody.Builder builder, List<String> imageAdd, String apiName, String apiNamePageRef) {
        OkHttpClient client = ApiClients.getUnsafeOkHttpClient().build();
        ExecutorService service = Executors.newSingleThreadExecutor();
        Log.e(TAG, "passParaMap====="+"passParaMap==567985967==="+builder.toString());
        service.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Adds to the caller's builder and does not copy it, so a builder reused for a
                    // second upload would still carry the earlier parts.
                    builder.setType(MultipartBody.FORM);
                    if (imageAdd.size() > 0) {
                        for (int key = 0; key < imageAdd.size(); key++) {
                            File file;
                            if (!imageAdd.get(key).isEmpty()) {
                                // On API 23 and later the entry is parsed as a Uri and its path is
                                // used directly; requireNonNull throws if the Uri has no path.
                                // Older versions resolve the string through
                                // SaveBitmap.getRealPathFromURI.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Uri myUri = Uri.parse(imageAdd.get(key));
                                    file = new File( Objects.requireNonNull(myUri.getPath()));
                                } else {
                                    file = new File(SaveBitmap.getRealPathFromURI(mActivity, imageAdd.get(key)));
                                }

                                // The file's contents are read from disk when the request body is
                                // written, so the file must still exist when execute runs. Its
                                // name on disk becomes the part's filename.
                                builder.addFormDataPart("files[]", file.getName(),
                                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
                            }
                            else {
                                builder.addFormDataPart("files[]", "",
                                        RequestBody.create(MediaType.parse("multipart/form-data"), ""));
                            }
                        }
                    }

                    else {
                        builder.addFormDataPart("files[]", "",
                                RequestBody.create(MediaType.parse("multipart/form-data"), ""));
                    }

                    // The host can be swapped at run time. replaceFirst matches the scheme and
                    // authority and puts the "api.host" system property in their place. When that
                    // property is unset, the default "$0" is a back-reference to the matched text,
                    // so the URL stays as written. The access key is sent in an "Accesskey"
                    // header.
                    Request request = new Request.Builder()
                            .url(("https://portal.example/jsonapiv5/"+apiName).replaceFirst("^\\w+://[^/]+", System.getProperty("api.host", "$0")))
                            .post(builder.build())
                            .addHeader("Accesskey", SharedPre.getDef(mActivity, "acc_key"))
                            .build();

                    // Synchronous call on the worker thread; network failures surface as
                    // IOException.
                    okhttp3.Response response = client.newCall(request).execute();
                    Log.e(TAG, "response==================="+response);
                    if (response.isSuccessful()) {
                        // The body is read into a string here, on the worker thread, because
                        // string() does I/O, can be consumed only once and must run before
                        // close().
                        String responseBody = response.body().string();
                        mActivity.runOnUiThread(() ->{
                            try {
                                // This method reports "SUCCESS" and "FAILURE" rather than the
                                // "API_RESPONSE" and "SERVER_ERROR" keywords of the other generic
                                // methods.
                                listener.onFetchProgress(responseBody, apiNamePageRef);
                                listener.onFetchComplete("SUCCESS", apiNamePageRef);
                            } catch (NullPointerException  e) {
                                Log.e(TAG, "IOException: " + e.getMessage());
                                e.printStackTrace();
                            }
                        });
                        Log.e(TAG, "Image deleted successfully===="+"l;jkl;kl;jkl;====="+responseBody);
                    } else {
                        mActivity.runOnUiThread(() ->{
                            try {
                               // A non-2xx reply still calls onFetchProgress with an empty string
                               // before "FAILURE". The IOException path below skips
                               // onFetchProgress and sends only "FAILURE".
                               listener.onFetchProgress("", apiNamePageRef);
                               listener.onFetchComplete("FAILURE", apiNamePageRef);
                            } catch (NullPointerException  e) {
                                Log.e(TAG, "IOException: " + e.getMessage());
                                e.printStackTrace();
                            }
                        });
                        Log.e(TAG, "Image deletion failed:----jkl;jkl;---------" + response.message());
                    }

                    // Releases the connection after either branch; the body has already been read
                    // when it succeeded.
                    response.close();
                } catch (IOException e) {
                    Log.e(TAG, "IOException===================" + e.getMessage());
                    // Reports "FAILURE" on the UI thread, with no onFetchProgress call before it.
                    mActivity.runOnUiThread(() ->
                            listener.onFetchComplete("FAILURE", apiNamePageRef));
                    e.printStackTrace();
                }
            }
        });

        // Same shutdown pattern as inPostBackground: the submitted upload still runs to
        // completion, and then the thread ends.
        service.shutdown();
    }
}
