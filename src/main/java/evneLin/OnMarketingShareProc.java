/*
 * Reports a marketing share to the server for one mpid and sends the device type as "A"; the
 * outcome is only logged. doInBackground enqueues the request and returns null at once. The reply
 * arrives later in the Retrofit callback, which changes no UI or field. It uses the static header
 * and parameter maps that GlobalData shares with the other tasks.
 */
package evneLin;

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

public class OnMarketingShareProc extends AsyncTask<String, String, String> implements GlobalData {

    private String TAG = "OnMarketingShareProc";
    private Activity mActivity;

    /**
     * Identifier sent as the "mpid" request field.
     */
    private String mpid;

    public OnMarketingShareProc(Activity mActivity, String mpid) {
        this.mActivity = mActivity;
        this.mpid = mpid;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // Only Accesskey is replaced here, so other headers already in the shared map, such as
            // the Accept header that OnDwldEmpProc puts, go out too.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            // Clearing first keeps fields left by other requests out of this one.
            passParaMap.clear();
            passParaMap.put("mpid", mpid);
            passParaMap.put("devicetype", "A");
            ReturnApi.baseUrl(mActivity).doMarketingShare(headerMap, passParaMap).enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    Log.e(TAG, "response code " + response.code());
                    // A 200 reply can still carry a non-"true" status, and that case is logged
                    // separately.
                    if (response.code() == 200) {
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
                public void onFailure(Call<LoginRes> call, Throwable throwable) {
                    Log.e(TAG, "Throwable " + throwable.getMessage());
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
