/*
 * Fetches either the discussion forum video list or its FAQ list for the group stored in
 * preferences and reports the result to a FaqCallbackListener. onFaq fills the headerMap and
 * passParaMap shared through GlobalData and enqueues the Retrofit call. It calls onFetchProgress
 * only on HTTP 200 with status "true", and onFetchComplete on every response and on failure.
 */
package drasaRex;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import weltaTro.ReturnApi;
import weltaTro.res.discuessFourmGroup.faq.FaqRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqControl extends AsyncTask<String, String, String> implements GlobalData {
    private static final String TAG = Controller.class.getSimpleName();
    private Activity mActivity;
    private FaqCallbackListener faqCallbackListener;

    public FaqControl(Activity mActivity, FaqCallbackListener faqCallbackListener) {
        this.mActivity = mActivity;
        this.faqCallbackListener = faqCallbackListener;
    }

    /**
     * Only the exact string "VIDEOS" selects "ATNDiscussionforumvideolist"; any other type, such
     * as "FAQ", selects "ATNDiscussionforumfaqlist". The group id is read from the
     * "select_dfgid_val" preference, not passed in, so that preference must be set before the
     * call.
     */
    public void onFaq(String type) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.clear();
        passParaMap.put("dfgid", SharedPre.getDef(mActivity, "select_dfgid_val"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        Call<FaqRes> faqCall = null;
        if (type.equals("VIDEOS")) {
            faqCall = ReturnApi.baseUrl(mActivity).doFaq(headerMap, passParaMap, "ATNDiscussionforumvideolist");
        } else {
            faqCall = ReturnApi.baseUrl(mActivity).doFaq(headerMap, passParaMap, "ATNDiscussionforumfaqlist");
        }
        faqCall.enqueue(new Callback<FaqRes>() {
            @Override
            public void onResponse(Call<FaqRes> call, Response<FaqRes> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        faqCallbackListener.onFetchProgress(response.body());
                    }
                }
                // Completion follows the data callback, or runs alone when the code is not 200 or
                // the status is not "true".
                faqCallbackListener.onFetchComplete();
            }

            @Override
            public void onFailure(Call<FaqRes> call, Throwable t) {
                Log.e(TAG, "Throwable:======= " + t.getMessage());
                faqCallbackListener.onFetchComplete();
            }
        });
    }

    @Override
    protected String doInBackground(String... strings) {

        return null;
    }

    /**
     * onFetchProgress receives the parsed list at most once per request; onFetchComplete runs once
     * per request on every path.
     */
    public interface FaqCallbackListener {
        void onFetchProgress(FaqRes response);

        void onFetchComplete();
    }
}
