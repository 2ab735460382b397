/*
 * Sends one of two notices to the server, chosen by which constructor built the task, and ignores
 * the answer. The three-argument form records a business card selection with id and pos. The
 * two-argument form records a video view with dfvid. The callbacks only log the outcome, so
 * nothing on screen changes and the caller gets no result.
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

public class BusCardSelectProc extends AsyncTask<String, String, String> implements GlobalData {
    private final String TAG = BusCardSelectProc.class.getSimpleName();

    /**
     * The constructor fixes pageRef, which picks the endpoint. Only the three-argument constructor
     * sets pos; it stays null otherwise, and only the business-card branch reads it.
     */
    String cId, pos, pageRef;
    Call<LoginRes> doAnnouncementDts;
    private Activity mActivity;

    public BusCardSelectProc(Activity mActivity, final String cId, String pos) {
        this.mActivity = mActivity;
        this.cId = cId;
        this.pos = pos;
        pageRef = "BUSINESS_CARD";
    }

    public BusCardSelectProc(Activity mActivity, final String cId) {
        this.mActivity = mActivity;
        this.cId = cId;
        pageRef = "ADD_VIDEO_COUNT";
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // The map is shared through GlobalData, so clearing it keeps keys from another
            // request, such as pos, out of a video-view count.
            passParaMap.clear();
            headerMap.put("Accept", "application/json");
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            // Only two pageRef values are ever set, so every other task takes the business-card
            // branch.
            if (pageRef.equals("ADD_VIDEO_COUNT")) {
                passParaMap.put("dfvid", cId);
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNDiscussionforumaddvideoview");
            } else {
                passParaMap.put("id", cId);
                passParaMap.put("pos", pos);
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNBusinesscardselect");
            }
            doAnnouncementDts.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    // A 200 with status "true" is logged. Other 200 bodies are dropped without a
                    // log, and non-200 codes log SERVER ERROR.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null) {
                            if (response.body().getStatus().equals("true")) {
                                Log.e(TAG, "response " + response.body().getStatus());
                                Log.e(TAG, "response " + response.body().getMessage());
                            }
                        }
                    } else {
                        Log.e(TAG, "SERVER ERROR");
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
