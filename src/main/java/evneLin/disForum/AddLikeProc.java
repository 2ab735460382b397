/*
 * Sends a like for one forum item of a given type to the server and only logs the outcome; no view
 * or list changes. The request is queued with Retrofit's enqueue inside doInBackground, so the
 * task returns null before the reply arrives.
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

public class AddLikeProc extends AsyncTask<String,String,String> implements GlobalData {
    private String TAG = "AddLikeProc";

    private Activity mActivity;
    private String idValue,type;

    /**
     * idValue and type are passed unchanged as the "id" and "type" request parameters.
     */
    public AddLikeProc(Activity mActivity, String idValue, String type) {
        this.mActivity = mActivity;
        this.idValue = idValue;
        this.type = type;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // headerMap and passParaMap are static maps shared through GlobalData with other
            // tasks, so the parameter map is cleared first.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity,"acc_key"));
            passParaMap.clear();
            passParaMap.put("id", idValue);
            passParaMap.put("type", type);
            passParaMap.put("timezone", SharedPre.getDef(mActivity,"time_zone"));

            // Uses the same access key and time zone from SharedPre as the other forum tasks.
            Call<LoginRes> call = ReturnApi.baseUrl(mActivity).doDisForumAddLike(headerMap,passParaMap);

            call.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    Log.e(TAG, "response code " + response.code());
                    // A 200 reply is split further on the body status: "true" logs status and
                    // message, anything else logs a generic problem.
                    if(response.code() == 200){
                        if ( response.body().getStatus()!=null && response.body().getStatus().equals("true") ){
                            Log.e(TAG, "getStatus----->" + response.body().getStatus());
                            Log.e(TAG, "getStatus----->" + response.body().getMessage());
                        }else{
                            Log.e(TAG, "Something Problem");
                        }
                    }else{
                        Log.e(TAG, "Something Problem Please Try Again Later");
                    }

                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });

        }catch (NumberFormatException | NullPointerException e){
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        }catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
        return null;
    }
}
