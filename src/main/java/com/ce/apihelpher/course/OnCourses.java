/*
 * Sends the course category and course list requests through ReturnApi, each tagged with its
 * action name, and reports each reply to a listener. Each constructor sets only one of the two
 * listeners. An instance made with the category listener must therefore only call cat, and one
 * made with the course listener must only call list. list returns its Call so a caller can cancel
 * an outdated page.
 */
package com.ce.apihelpher.course;

import android.app.Activity;
import android.util.Log;

import com.ce.apihelpher.onInterface.ApiInterface;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import weltaTro.ReturnApi;
import weltaTro.res.annocument.AnnocumentRes;
import weltaTro.res.course.CoursesListRes;

/*
    Course categories (ATNCoursecategory) and course pages (ATNCourselist); results go to the listener,
    then onFetchComplete with COMPLETED / ERROR / SERVER_ERROR (CAT_ERROR / CAT_SERVER_ERROR for categories).
*/
public class OnCourses {
    private final String TAG = "OnCourses";
    private final Activity mActivity;
    private ApiInterface.CourseCallbackListener courseListener;
    private ApiInterface.CourseCatCallbackListener catListener;

    public OnCourses(Activity activity, ApiInterface.CourseCallbackListener listener) {
        this.mActivity = activity;
        this.courseListener = listener;
    }

    public OnCourses(Activity activity, ApiInterface.CourseCatCallbackListener listener, String page) {
        this.mActivity = activity;
        this.catListener = listener;
    }

    public void cat(Map<String, String> headerMap, Map<String, String> passParaMap) {
        // The category reply is parsed as AnnocumentRes under the ATNCoursecategory action.
        ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap, passParaMap, "ATNCoursecategory").enqueue(new Callback<AnnocumentRes>() {
            @Override
            public void onResponse(Call<AnnocumentRes> call, Response<AnnocumentRes> response) {
                // A 200 with a body is success; any other code, or a 200 without a body, reports
                // CAT_SERVER_ERROR.
                if (response.code() == 200 && response.body() != null) {
                    catListener.onFetchProgress(response.body());
                    // With categories the listener goes on to load the first course page, which completes the load.
                    if (response.body().getListing() == null || response.body().getListing().size() == 0) {
                        catListener.onFetchComplete("COMPLETED");
                    }
                } else {
                    catListener.onFetchComplete("CAT_SERVER_ERROR");
                }
            }

            @Override
            public void onFailure(Call<AnnocumentRes> call, Throwable t) {
                Log.e(TAG, "Throwable====>>>>" + t.getMessage());
                // Reached on a network failure or a reply that could not be parsed.
                catListener.onFetchComplete("CAT_ERROR");
            }
        });
    }

    public Call<CoursesListRes> list(Map<String, String> headerMap, Map<String, String> passParaMap) {
        Call<CoursesListRes> call = ReturnApi.baseUrl(mActivity).doCoursesList(headerMap, passParaMap, "ATNCourselist");
        call.enqueue(new Callback<CoursesListRes>() {
            @Override
            public void onResponse(Call<CoursesListRes> call, Response<CoursesListRes> response) {
                if (response.code() == 200 && response.body() != null) {
                    // status must equal "true"; otherwise progress is skipped, but COMPLETED is
                    // still sent, so the listener finishes with no new courses.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        courseListener.onFetchProgress(response.body());
                    }
                    courseListener.onFetchComplete("COMPLETED");
                } else {
                    // Covers every non-200 code and a 200 whose body is null.
                    courseListener.onFetchComplete("SERVER_ERROR");
                }
            }

            @Override
            public void onFailure(Call<CoursesListRes> call, Throwable t) {
                Log.e(TAG, "Throwable====>>>>" + t.getMessage());
                // A call cancelled for a newer page is no error; the newer page closes the loaders.
                if (!call.isCanceled()) {
                    courseListener.onFetchComplete("ERROR");
                }
            }
        });
        // Returned for cancelling; Retrofit sends a cancelled call to onFailure, where isCanceled
        // keeps it from reporting ERROR.
        return call;
    }
}
