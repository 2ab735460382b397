/*
 * Mutes or unmutes notifications for one discussion group. doInBackground fills the shared header
 * and parameter maps from the constructor values and stored preferences, then enqueues a request
 * through ReturnApi. When the server answers 200 with status "true", the callback records the new
 * state in the preference selected_group_NOTI, where other screens can read it. Any other outcome
 * is only logged, and the preference keeps its old value.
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

public class NotifMuteUnMuteProc extends AsyncTask<String, String, String> implements GlobalData {

    private String TAG = "NotifMuteUnMuteProc";

    private Activity mActivity;
    private String idValue, type;

    public NotifMuteUnMuteProc(Activity mActivity, String idValue, String type) {
        this.mActivity = mActivity;
        this.idValue = idValue;
        this.type = type;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("groid", idValue);
            // The same type value is sent under both mute and notification, so one flag sets both
            // fields.
            passParaMap.put("mute", type);
            passParaMap.put("notification", type);
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));

            // only header names are logged, the access key stays out of the log
            Log.e(TAG, "headerMap====" + headerMap.keySet().toString());
            Log.e(TAG, "passParaMap====" + passParaMap.toString());
            Call<LoginRes> call = ReturnApi.baseUrl(mActivity).doDFMuteUnMute(headerMap, passParaMap,
                    "ATNDiscussionforumgroupnotification");
            call.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {

                    Log.e(TAG, "response code " + response.code());
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                            Log.e(TAG, "getStatus----->" + response.body().getStatus());
                            Log.e(TAG, "getStatus----->" + response.body().getMessage());
                            // Only the exact string "Y" stores "Y". Any other type, such as "N" or
                            // "y", stores "N".
                            if (type.equals("Y")) {
                                SharedPre.setDef(mActivity, "selected_group_NOTI", "Y");
                            } else {
                                SharedPre.setDef(mActivity, "selected_group_NOTI", "N");
                            }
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
        // The result is null even on success; the outcome is seen only through the preference set
        // in the callback.
        return null;
    }

}
