/*
 * Marks one course item as read on the server and turns a tick view green once the server
 * confirms. doInBackground sends c_id and cd_id to ATNCourseread through the request maps shared
 * via GlobalData. The queued callback is the only place the view is touched.
 */
package evneLin;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseReadProc extends AsyncTask<String, String, String> implements GlobalData {
    private final String TAG = CourseReadProc.class.getSimpleName();

    String cId, cd_id;
    Call<LoginRes> doAnnouncementDts;
    private Activity mActivity;
    TextView tv_tick;

    /**
     * The tick view is only stored here. It is first touched when the response arrives, after
     * doInBackground has returned.
     */
    public CourseReadProc(Activity mActivity, TextView tv_tick, final String cId, String cd_id) {
        this.mActivity = mActivity;
        this.tv_tick = tv_tick;
        this.cId = cId;
        this.cd_id = cd_id;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // Cleared first because the map is shared with other tasks, so only c_id and cd_id go
            // with this request.
            passParaMap.clear();
            headerMap.put("Accept", "application/json");
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.put("c_id", cId);
            passParaMap.put("cd_id", cd_id);
            doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNCourseread");
            doAnnouncementDts.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    // Only a 200 whose status is exactly "true" turns the tick green. Any other
                    // answer, and onFailure, leave its colour unchanged, and nothing ever resets
                    // it.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null) {
                            if (response.body().getStatus().equals("true")) {
                                tv_tick.setTextColor(mActivity.getResources().getColor(R.color.green));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    Log.e(TAG, "Throwable----->" + t.getMessage());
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
