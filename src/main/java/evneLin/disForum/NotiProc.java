/*
 * Sends one group's notification settings to the server in the background. The constructor takes
 * the group id and nine flags, and doInBackground copies them into the request parameters, adds
 * the stored access key and time zone, and enqueues the call through ReturnApi. The call is
 * asynchronous, so doInBackground returns before any response arrives, and onResponse and
 * onFailure only log the outcome. Nothing is written back to the activity or to preferences, and
 * the task's own result is always null.
 */
package evneLin.disForum;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The AsyncTask type parameters go unused: every value comes through the constructor, and the
 * String varargs passed to execute are ignored.
 */
public class NotiProc extends AsyncTask<String, String, String> implements GlobalData {

    private String TAG = "NotiProc";

    private Activity mActivity;
    /**
     * Nine flags, one for each pair of event kind (post, comment, reply) and channel (expert,
     * member, sound), each sent as-is under its own key.
     */
    private String idValue, postExpert, postMem, postSound, commentExpert, commentMem, commentSound, replyExpert, replyMem, replySound;


    public NotiProc(Activity mActivity, String idValue,String postExpert, String postMem, String postSound, String commentExpert, String commentMem, String commentSound, String replyExpert, String replyMem, String replySound) {
        this.mActivity = mActivity;
        this.idValue = idValue;
        this.postExpert = postExpert;
        this.postMem = postMem;
        this.postSound = postSound;
        this.commentExpert = commentExpert;
        this.commentMem = commentMem;
        this.commentSound = commentSound;
        this.replyExpert = replyExpert;
        this.replyMem = replyMem;
        this.replySound = replySound;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // headerMap and passParaMap are fields of the GlobalData interface, so they are static
            // and shared by every task that implements it. This task adds its keys and
            // clears the parameter map first, so only its own parameters are sent.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("groid", idValue);
            passParaMap.put("postexpert", postExpert);
            passParaMap.put("postmember", postMem);
            passParaMap.put("postsound", postSound);
            passParaMap.put("commentexpert", commentExpert);
            passParaMap.put("commentmember", commentMem);
            passParaMap.put("commentsound", commentSound);
            passParaMap.put("replyexpert", replyExpert);
            passParaMap.put("replymember", replyMem);
            passParaMap.put("replysound", replySound);
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));

            // enqueue only schedules the call and returns. The callbacks run later, outside this
            // try block, so exceptions they throw are not caught by the handlers below.
            Call<LoginRes> call = ReturnApi.baseUrl(mActivity).doDFNotiSettings(headerMap, passParaMap);
            call.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {

                    Log.e(TAG, "response code " + response.code());
                    if (response.code() == 200) {
                        // A 200 alone is not success: the body's status must also be the string
                        // "true". A null status takes the else branch instead of throwing.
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
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());

                }


            });

        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
        // null is returned in every case, including after a caught exception, so a caller using
        // get() cannot tell whether the request was sent.
        return null;
    }


}
