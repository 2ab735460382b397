/*
 * Uploads a recorded audio file as a reply comment in a discussion forum thread, sent as a
 * multipart form. The constructor stores the thread and reply ids, the file path and the listener.
 * doInBackground builds the form from those values plus stored preferences and enqueues the
 * Retrofit call, then returns null straight away. The outcome reaches the caller only through
 * CallbackListener: onFetchAction on a successful status, then onFetchComplete after any response,
 * failure or setup exception.
 */
package drasaRex.dfaddaudio;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import weltaTro.ReturnApi;
import weltaTro.community.sendmsg.SendMsg;
import weltaTro.res.discuessFourmGroup.addcomment.DisFourmAddComment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAudioDFProc extends AsyncTask<String, String, String> implements GlobalData {

    private String TAG = "AddAudioDFProc";
    private Call< SendMsg> sendMsgCall;
    /**
     * Receives the result; onFetchComplete is the signal to end any loading state, since it fires
     * whatever the outcome.
     */
    private AddAudioDFProc.CallbackListener callbackListener;
    private File file_one;
    private Activity mActivity;
    String dfpid;
    String replyid;
    private String audioVideoPath;

    public interface CallbackListener {
        void onFetchAction(DisFourmAddComment resp);
        void onFetchComplete();
    }

    public AddAudioDFProc(Activity mActivity,String audioVideoPath,AddAudioDFProc.CallbackListener callbackListener,String dfpid,String replyid) {
        this.mActivity = mActivity;
        this.dfpid=dfpid;
        this.replyid=replyid;
        this.audioVideoPath = audioVideoPath;
        this.callbackListener = callbackListener;
    }

    @Override
    protected String doInBackground(String... strings) {

        try {
            // headerMap comes from GlobalData and is shared, so the current access key is written
            // into it before each request.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity,"acc_key"));

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            builder.addFormDataPart("dfpid", dfpid);
            builder.addFormDataPart("replyid", replyid);
            builder.addFormDataPart("timezone", SharedPre.getDef(mActivity,"time_zone"));
            builder.addFormDataPart("usermention", SharedPre.getDef(mActivity,"TAG_USER_MENTION"));
            builder.addFormDataPart("mentiontype", SharedPre.getDef(mActivity,"TAG_USER_MENTION_TYPE"));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                file_one = new File(audioVideoPath);

            }else{

                file_one = new File(audioVideoPath);
            }

            // The file is sent under "files[]" with its own file name and a generic multipart
            // content type, not an audio-specific one.
            builder.addFormDataPart("files[]", file_one.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file_one));

            builder.addFormDataPart("type", "audio");
            // The comment text is blank because the audio file is the content of the reply.
            builder.addFormDataPart("comment", "");

            Call<DisFourmAddComment> accessResCall = ReturnApi.baseUrl(mActivity).doDisFourmAddComments(headerMap,builder.build());
            Log.e(TAG, "accessResCall"+"===="+accessResCall.request().url().toString());
            // enqueue is asynchronous, so doInBackground finishes before the upload does; on
            // Android, Retrofit delivers these callbacks on the main thread by default.
            accessResCall.enqueue(new Callback<DisFourmAddComment>() {

                @Override
                public void onResponse(Call<DisFourmAddComment> call, Response<DisFourmAddComment> response) {
                    if (response.code() == 200) {
                        // onFetchAction runs only when the HTTP code is 200 and the body's status
                        // is the string "true"; any other status is just logged.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            callbackListener.onFetchAction(response.body());
                        } else {
                            Log.e(TAG, "Something Problem");
                        }
                    } else {
                        Log.e(TAG, "Something Problem Please Try Again Later");
                    }
                    // Runs after every response, successful or not, so the caller is always
                    // released.
                    callbackListener.onFetchComplete();
                }

                @Override
                public void onFailure(Call<DisFourmAddComment> call, Throwable throwable) {
                    Log.e(TAG, "Throwable " + throwable.getMessage());
                    callbackListener.onFetchComplete();
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
            mActivity.runOnUiThread(callbackListener::onFetchComplete);
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            mActivity.runOnUiThread(callbackListener::onFetchComplete);
        }
        return null;
    }
}
