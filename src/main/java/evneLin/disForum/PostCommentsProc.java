/*
 * Requests one page of comments for a discussion-forum post. The constructor keeps the post id and
 * page number, and doInBackground sends them with the stored access key and time zone through
 * ReturnApi. The parsed DisForumCommentsRes is only checked and logged in the callback, no comment
 * data is handed back to the activity, and the task's result is null.
 */
package evneLin.disForum;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import weltaTro.ReturnApi;
import weltaTro.res.discuessFourmGroup.DisForumCommentsRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostCommentsProc extends AsyncTask<String, String, String> implements GlobalData {

    private String TAG = "PostCommentsProc";

    private Activity mActivity;
    /**
     * pageNo is a string and is sent unchanged under the key page. No paging state is kept between
     * tasks, so each page needs a new task.
     */
    private String idValue, pageNo;

    public PostCommentsProc(Activity mActivity, String idValue, String pageNo) {
        this.mActivity = mActivity;
        this.idValue = idValue;
        this.pageNo = pageNo;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            // passParaMap is the shared static map from GlobalData and is cleared here, so keys
            // put by other tasks are not sent too.
            passParaMap.clear();
            passParaMap.put("dfpid", idValue);
            passParaMap.put("page", pageNo);
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));

            // The call is queued and doInBackground returns at once; the response arrives later in
            // onResponse.
            Call<DisForumCommentsRes> call = ReturnApi.baseUrl(mActivity).doDisFourmComments(headerMap, passParaMap);
            call.enqueue(new Callback<DisForumCommentsRes>() {
                @Override
                public void onResponse(Call<DisForumCommentsRes> call, Response<DisForumCommentsRes> response) {

                    Log.e(TAG, "response code " + response.code());
                    if (response.code() == 200) {
                        // Success needs both HTTP 200 and a status of "true". A 200 whose status
                        // is "false" or missing logs the generic problem message.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                            Log.e(TAG, "getStatus----->" + response.body().getStatus());
                            Log.e(TAG, "getStatus----->" + response.body().getMessage());

                        } else {
                            Log.e(TAG, "Something Problem");
                        }

                    } else {
                        Log.e(TAG, "Something Problem Please Try Again Later");
                    }
                }

                @Override
                public void onFailure(Call<DisForumCommentsRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());

                }


            });

        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
        return null;
    }


}
