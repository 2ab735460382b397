/*
 * Declares the Retrofit endpoints, each resolved against the base URL of whichever Retrofit
 * instance creates the interface, covering exams, notifications, targets and generic calls. Most
 * methods post a form-encoded field map with an Accesskey header and ask for JSON, and the
 * client's converter turns the reply into the typed result. The {ATNDB} and {OBJECTION_STATUS}
 * methods let callers pick the endpoint name at call time.
 */
package com.ce.apihelpher.weltaTro;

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

import java.util.Map;

import weltaTro.res.HomeRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {

    /**
     * The db value is URL-encoded into the path in place of {ATNDB}, so one method serves any
     * endpoint replying in the HomeRes shape; a null db makes Retrofit throw
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("{ATNDB}")
    Call<HomeRes> doHome(@Header("Accesskey") String accessKey, @FieldMap Map<String, String> params, @Path("ATNDB") String db);

    /**
     * FieldMap entries become form fields in the request body; Retrofit throws
     * IllegalArgumentException for a null map or a null key or value.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNExamguideline")
    Call<ExamGuidelineRes> doExamGuideline(@Header("Accesskey") String accessKey, @FieldMap Map<String, String> params);
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNExamlist")
    Call<ExamListRes> doExamList(@Header("Accesskey")String accessKey, @FieldMap Map<String, String> params);
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNExamattend")
    Call<ExamAttendListRes> doExamAttend(@Header("Accesskey")String accessKey, @FieldMap Map<String, String> params);
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNExamanswer")
    Call<ExamAttendAnswerRes> doExamAnswer(@Header("Accesskey") String accessKey, @FieldMap Map<String, String> params);
    /**
     * Shares ExamAttendAnswerRes with doExamAnswer, so both replies parse into the same shape.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNExamanswerfinalsubmit")
    Call<ExamAttendAnswerRes> doExamFinalSubmit(@Header("Accesskey") String accessKey, @FieldMap Map<String, String> params);
    /**
     * Parsed as ExamAttendListRes like doExamAttend, though the path differs.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNExamresult")
    Call<ExamAttendListRes> doExamView(@Header("Accesskey")String accessKey, @FieldMap Map<String, String> params);
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNExamviewresult")
    Call<ExamViewResultRes> doExamViewResult(@Header("Accesskey")String accessKey, @FieldMap Map<String, String> params);

    /**
     * No Accept header is set here, unlike the POST methods; with Void Retrofit discards the body,
     * so its text is reachable only through a client carrying a ResponseInterceptor.
     */
    @GET("{ATNDB}")
    Call<Void> doGetApi(@Header("Accesskey")String accessKey, @Path("ATNDB") String db);

    /**
     * Not form-encoded: the Listing is serialized by the client's converter and sent as the
     * request body.
     */
    @Headers("Accept: application/json")
    @POST("{ATNDB}")
    Call<Void> doPostApi(@Header("Accesskey")String accessKey, @Body  StartReportModel.Listing listing, @Path("ATNDB") String db);
    /**
     * Overload picked by the second argument's type: a Map selects this form version, a
     * StartReportModel.Listing the body version above.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("{ATNDB}")
    Call<Void> doPostApi(@Header("Accesskey")String accessKey, @FieldMap Map<String, String> params, @Path("ATNDB") String db);

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNNotificationsnew2")
    Call<NotificationRes> doNotification(@Header("Accesskey") String accessKey, @FieldMap Map<String, String> params);
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNNotificationssurveylist")
    Call<NotificationSurveyRes> doNotificationSurvey(@Header("Accesskey") String accessKey, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNTargetscorecard")
    Call<TargetSCRes> doTargetSC(@Header("Accesskey") String accessKey, @FieldMap Map<String, String> params);
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNTargetincentivelist")
    Call<TargetIncentiveRes> doTargetIncentive(@Header("Accesskey") String accessKey, @FieldMap Map<String, String> params);
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ATNTargetobjectionlist")
    Call<TargetObjectionListRes> doTargetObjection(@Header("Accesskey") String accessKey, @FieldMap Map<String, String> params);

    /**
     * The caller's objectionStatus names the endpoint, and any reply is parsed as the generic
     * GlobalRes.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("{OBJECTION_STATUS}")
    Call<GlobalRes> doObjectionStatus(@Header("Accesskey") String accessKey, @FieldMap Map<String, String> params, @Path("OBJECTION_STATUS") String objectionStatus);

}
