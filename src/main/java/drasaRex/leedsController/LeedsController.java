/*
 * Fetches lead ("leeds") data through ReturnApi and reports it to a listener. OnLeedsCat maps a
 * string option to one of several endpoints, and the same three string parameters mean different
 * things depending on that option. Both request methods clear the shared passParaMap, add the
 * stored language and enqueue the call. The listener's onFetchPrg receives the body only on HTTP
 * 200 with status "true". onFetchComp then reports "COMPLETED" after any response, or "ERROR" on a
 * network failure. The option string is echoed back in every callback so one listener can tell
 * which request finished.
 */
package drasaRex.leedsController;

import android.app.Activity;
import android.util.Log;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import weltaTro.ReturnApi;
import weltaTro.res.leeds.LeedsCatRes;
import weltaTro.res.leeds.LeedsTeamSummaryRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance serves one listener. OnLeedsCat needs the LeedsCat constructor,
 * and OnLeedsSummary needs the LeedsSummary constructor. The other listener field stays
 * null.
 */
public class LeedsController implements GlobalData {

    private static final String TAG = "LeedsController";
    private Activity mActivity;
    private LeedsInterface.LeedsCat leedsCat;
    private LeedsInterface.LeedsSummary leedsSummary;

    public LeedsController(Activity mActivity,LeedsInterface.LeedsCat leedsCat) {
        this.mActivity = mActivity;
        this.leedsCat = leedsCat;
    }

    /**
     * catID is a category id, search text or lead id; sort is a sort order or a feedback status;
     * limit is a page limit or feedback text, all chosen by leedsOpt.
     */
    public void OnLeedsCat(String leedsOpt,String catID,String sort,String limit) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity,"acc_key"));
        // passParaMap is shared, so clearing it stops keys from an earlier request, such as
        // "search", leaking into this one.
        passParaMap.clear();
        passParaMap.put("language", SharedPre.getDef(mActivity,"select_lang"));

        Call<LeedsCatRes> accessResCall;
        switch (leedsOpt) {
            case "LEEDS_SEARCH":
                // catID carries the search text here
                passParaMap.put("category", "");
                passParaMap.put("sortby", "" + sort);
                passParaMap.put("limit", "" + limit);
                passParaMap.put("search", "" + catID);
                accessResCall = ReturnApi.baseUrl(mActivity).doLeedsList(headerMap,passParaMap);
                break;
            case "LEEDS_LIST":
                passParaMap.put("category", "" + catID);
                passParaMap.put("sortby", "" + sort);
                passParaMap.put("limit", "" + limit);
                accessResCall = ReturnApi.baseUrl(mActivity).doLeedsList(headerMap,passParaMap);
                break;
            case "LEEDS_UNSEEN":
            case "LEEDS_SEEN":
                passParaMap.put("limit", "" + limit);
                // For example, LEEDS_SEEN sends type=COMPLETED and LEEDS_UNSEEN sends
                // type=NOTCOMPLETED to the same endpoint.
                passParaMap.put("type", leedsOpt.equals("LEEDS_SEEN")?"COMPLETED":"NOTCOMPLETED");
                accessResCall = ReturnApi.baseUrl(mActivity).doLeedsCompNComp(headerMap,passParaMap);
                break;
            case "LEEDS_LIST_DTS":
                passParaMap.put("lid", "" + catID);
                accessResCall = ReturnApi.baseUrl(mActivity).doLeedsDts(headerMap,passParaMap);
                break;
            case "LEEDS_ADD_FEEDBACK":
                passParaMap.put("lid", "" + catID);
                // For feedback, limit carries the description text and sort carries the status.
                passParaMap.put("description", "" + limit);
                passParaMap.put("status", "" + sort);
                accessResCall = ReturnApi.baseUrl(mActivity).doLeedsHistoryAdd(headerMap,passParaMap);
                break;
            case "BUCKET_LEEDS_LIST":
                passParaMap.put("limit", "" + limit);
                accessResCall = ReturnApi.baseUrl(mActivity).doLeedsBucketList(headerMap,passParaMap);
                break;
            case "LEEDS_CAT":
                accessResCall = ReturnApi.baseUrl(mActivity).doLeedsCat(headerMap,passParaMap);
                break;
            // Any unrecognised option falls back to the category request, exactly like LEEDS_CAT.
            default:
                accessResCall = ReturnApi.baseUrl(mActivity).doLeedsCat(headerMap,passParaMap);
                break;
        }

        // Only the header keys are logged, so the access key value does not appear in the log.
        Log.e(TAG, "headerMap" + "======" + headerMap.keySet().toString());
        Log.e(TAG, "passParaMap" + "======" + passParaMap.toString());
        accessResCall.enqueue(new Callback<LeedsCatRes>() {

            @Override
            public void onResponse(Call<LeedsCatRes> call, Response<LeedsCatRes> response) {
                if (response.code() == 200) {

                    if (response.body().getStatus() != null) {
                        if (response.body().getStatus().equals("true")) {
                            leedsCat.onFetchPrg(response.body(),leedsOpt);
                        }
                    }
                }
                // "COMPLETED" is also sent for non-200 codes or a false status, so callers know a
                // result arrived only if onFetchPrg ran first.
                leedsCat.onFetchComp("COMPLETED",leedsOpt);
            }

            @Override
            public void onFailure(Call<LeedsCatRes> call, Throwable throwable) {
                Log.e(TAG, "Throwable===" + throwable.getMessage());
                leedsCat.onFetchComp("ERROR",leedsOpt);
            }
        });
    }

    public LeedsController(Activity mActivity, LeedsInterface.LeedsSummary leedsSummary) {
        this.mActivity = mActivity;
        this.leedsSummary = leedsSummary;
    }

    /**
     * Requests the team summary with type fixed to "T"; leedsOpt is only echoed back to the
     * listener.
     */
    public void OnLeedsSummary(String leedsOpt,String limit) {
        headerMap.put("Accesskey", SharedPre.getDef(mActivity,"acc_key"));
        passParaMap.clear();
        passParaMap.put("language", SharedPre.getDef(mActivity,"select_lang"));

        Call<LeedsTeamSummaryRes> accessResCall;
        // Only type and limit are added here, after the same clear-and-language setup OnLeedsCat
        // uses.
        passParaMap.put("type", "T");
        passParaMap.put("limit", limit);
        accessResCall = ReturnApi.baseUrl(mActivity).doLeedsSummary(headerMap,passParaMap);

        Log.e(TAG, "headerMap" + "======" + headerMap.keySet().toString());
        Log.e(TAG, "passParaMap" + "======" + passParaMap.toString());
        accessResCall.enqueue(new Callback<LeedsTeamSummaryRes>() {

            @Override
            public void onResponse(Call<LeedsTeamSummaryRes> call, Response<LeedsTeamSummaryRes> response) {
                if (response.code() == 200) {

                    if (response.body().getStatus() != null) {
                        if (response.body().getStatus().equals("true")) {
                            leedsSummary.onFetchPrg(response.body(),leedsOpt);
                        }
                    }
                }
                // As in OnLeedsCat, this completion fires even when no data was delivered.
                leedsSummary.onFetchComp("COMPLETED",leedsOpt);
            }

            @Override
            public void onFailure(Call<LeedsTeamSummaryRes> call, Throwable throwable) {
                Log.e(TAG, "Throwable===" + throwable.getMessage());
                leedsSummary.onFetchComp("ERROR",leedsOpt);
            }
        });
    }
}
