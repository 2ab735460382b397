/*
 * Reports the user's online status to the server and records the reply only in the log. The
 * constructor just stores the activity and the status. doInBackground puts the access key into the
 * shared GlobalData header map and the status and device type into the parameter map, then
 * enqueues the call, and the callbacks do nothing but log.
 */
package evneLin;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import weltaTro.ReturnApi;
import weltaTro.res.userOnline.OnLineStatusRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * There is no UI and no onPostExecute, so neither the caller nor the user learns whether the
 * update went through.
 */
public class OnUserOnlineProc extends AsyncTask<String, String, String> implements GlobalData {


    private String TAG = "OnUserOnlineProc";
    private Activity mActivity;
    private String  onlineStatus;

    public OnUserOnlineProc(Activity activity,
                            String onlineStatus) {

        this.mActivity = activity;
        this.onlineStatus = onlineStatus;


    }

    @Override
    protected String doInBackground(String... strings) {

        try {

            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.put("status", onlineStatus);
            passParaMap.put("devicetype", "A");


            // enqueue returns immediately; the response is handled in Retrofit's callback after
            // doInBackground has already returned null.
            ReturnApi.baseUrl(mActivity).doOnLineStatus(headerMap, passParaMap).enqueue(new Callback<OnLineStatusRes>() {
                @Override
                public void onResponse(Call<OnLineStatusRes> call, Response<OnLineStatusRes> response) {
                    Log.e(TAG, "response code " + response.code());
                    if (response.code() == 200) {

                        // The update counts as accepted only on HTTP 200 with a body status equal
                        // to the string "true", and even then the only result is log lines.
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
                public void onFailure(Call<OnLineStatusRes> call, Throwable e) {
                    Log.e(TAG, "Throwable " + e.getMessage());

                }
            });



        } catch (NumberFormatException | NullPointerException ee) {
            Log.e(TAG, "NumberFormatException " + ee.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
        return null;
    }




}
