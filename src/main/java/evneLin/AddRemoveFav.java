/*
 * Adds or removes a favourite mark on one entry of a list through a queued server call, and shows
 * a loading state while it waits. The constructor hides the entry's card and starts a shimmer or,
 * below API 23, a dialog the user cannot dismiss. doInBackground picks the request key and
 * endpoint from the mode and the stored select_summary text, then queues the call. The callback
 * updates the entry at selectPos and asks the adapter to refresh. Each response, failure and build
 * error ends in onCloseDlg, which shows the card again and removes both loading indicators.
 */
package evneLin;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import java.util.List;

import onInterface.OnInterface;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.annocument.AnnocumentDts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddRemoveFav extends AsyncTask<String, String, String> implements GlobalData {

    private final String TAG = AddRemoveFav.class.getSimpleName();

    /**
     * Index into annocumentDtsList of the entry being changed. The callback indexes by it only
     * when the response arrives, so it must still point to that entry then.
     */
    int selectPos;
    /**
     * favID is sent as favid when removing and as annid when adding. addRemove is the mode: REMOVE
     * keeps the entry and clears its favid, REMOVED_LIST drops the entry, and any other value
     * adds.
     */
    String favID, addRemove;
    /**
     * Each branch of both endpoint switches sets this, so it is never null when enqueue is
     * reached.
     */
    Call<LoginRes> doAnnouncementDts;
    /**
     * Receives ON_REFRESH with an empty second argument only after a confirmed change.
     */
    OnInterface.OnRefreshAdpt onRefreshAdpt;

    /**
     * The entry's card, hidden while the call runs and shown again by onCloseDlg.
     */
    View cv_announ;
    private Activity mActivity;
    /**
     * Shown only below API 23, but created on every version so onCloseDlg can check it the same
     * way.
     */
    private SmrtDlg smrtDlg;
    ShimmerFrameLayout sfl_send_msg;

    /**
     * The adapter's backing list, changed in place by the callback.
     */
    List<AnnocumentDts> annocumentDtsList;

    /**
     * The loading state starts at construction, before execute. Because the dialog ignores back
     * presses and outside touches, only onCloseDlg ends it.
     */
    public AddRemoveFav(Activity mActivity, ShimmerFrameLayout sfl_send_msg, View cv_announ, final String favID, final List<AnnocumentDts> annocumentDtsList, int selectPos, OnInterface.OnRefreshAdpt onRefreshAdpt, String addRemove) {
        this.mActivity = mActivity;
        this.cv_announ = cv_announ;
        this.sfl_send_msg = sfl_send_msg;
        this.addRemove = addRemove;
        this.annocumentDtsList = annocumentDtsList;
        this.favID = favID;
        this.selectPos = selectPos;
        this.onRefreshAdpt = onRefreshAdpt;
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.setCanceledOnTouchOutside(false);
        cv_announ.setVisibility(View.GONE);
        // On API 23 and up the shimmer takes the card's place. Older versions hide the shimmer and
        // show the dialog instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_send_msg.setVisibility(View.VISIBLE);
            sfl_send_msg.startShimmer();
        } else {
            smrtDlg.show();
            sfl_send_msg.setVisibility(View.GONE);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // passParaMap comes from GlobalData, and interface fields are static, so it is shared.
            // It is cleared first so that, for example, an annid left by an earlier add is not
            // sent along with a favid removal.
            passParaMap.clear();
            // headerMap is not cleared; each request overwrites these two keys.
            headerMap.put("Accept", "application/json");
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            // REMOVE and REMOVED_LIST use the same removal endpoints. They differ only in how the
            // callback updates the list.
            switch (addRemove) {
                case "REMOVED_LIST":
                case "REMOVE":
                    passParaMap.put("favid", favID);
                    // Any select_summary other than the three listed, or none, falls back to the
                    // announcement endpoints.
                    switch (SharedPre.onReturnText(mActivity, "select_summary")) {
                        case "FAQ":
                            doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNFaqfavoriteremove");
                            break;
                        case "PRGM_BENEFITS":
                            doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNProgrambenifitsfavoriteremove");
                            break;
                        case "WHATS_NEW":
                            doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNWhatsnewfavoriteremove");
                            break;
                        default:
                            doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNAnnouncementfavoriteremove");
                            break;
                    }
                    break;
                // Any other mode, including an unknown string, is treated as an add.
                default:
                    passParaMap.put("annid", favID);
                    switch (SharedPre.onReturnText(mActivity, "select_summary")) {
                        case "FAQ":
                            doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNFaqfavoriteadd");
                            break;
                        case "PRGM_BENEFITS":
                            doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNProgrambenifitsfavoriteadd");
                            break;
                        case "WHATS_NEW":
                            doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNWhatsnewfavoriteadd");
                            break;
                        default:
                            doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSum(headerMap, passParaMap, "ATNAnnouncementfavoriteadd");
                            break;
                    }
                    break;
            }
            Log.e(TAG, "addRemove===" + addRemove + "===" + SharedPre.getDef(mActivity, "select_summary"));
            // The call runs asynchronously, so doInBackground returns before any answer arrives.
            // The list and the views change only inside these callbacks.
            doAnnouncementDts.enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    // Only a 200 whose status is exactly "true" changes the list. Any other code
                    // or status leaves the list as it was and just closes the loader.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null) {
                            if (response.body().getStatus().equals("true")) {
                                switch (addRemove) {
                                    // The entry stays at its position, with an empty favid.
                                    case "REMOVE":
                                        annocumentDtsList.get(selectPos).setFavid("");
                                        onRefreshAdpt.onRefreshAdpt("ON_REFRESH", "");
                                        break;
                                    case "REMOVED_LIST":
                                        // Later entries shift down by one. With 5 entries and
                                        // selectPos 2, the entries at 3 and 4 move to 2 and 3,
                                        // leaving 4 entries.
                                        annocumentDtsList.remove(selectPos);
                                        onRefreshAdpt.onRefreshAdpt("ON_REFRESH", "");
                                        break;
                                    default:
                                        // The server's favid is stored only when it is present and
                                        // non-empty. Otherwise the entry keeps its old favid, but
                                        // the adapter is still refreshed.
                                        if (response.body().getFavid() != null && !response.body().getFavid().equals("")) {
                                            annocumentDtsList.get(selectPos).setFavid(response.body().getFavid());
                                        }
                                        onRefreshAdpt.onRefreshAdpt("ON_REFRESH", "");
                                        break;
                                }
                            }
                        }
                    }
                    // Runs for every response, 200 or not, after any list change.
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    // A failed call leaves the list untouched and only ends the loading state.
                    Log.e(TAG, "Throwable----->" + t.getMessage());
                    onCloseDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            // Covers only building and queuing the call. The callbacks run later and their
            // exceptions are not caught here. No answer will come, so the loader is closed here.
            Log.e(TAG, "NumberFormatException " + e.getMessage());
            // doInBackground runs off the UI thread, so closing the loader, which touches views,
            // is posted to that thread.
            mActivity.runOnUiThread(this::onCloseDlg);
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            mActivity.runOnUiThread(this::onCloseDlg);
        }
        // The result is unused; the outcome reaches the caller only through onRefreshAdpt.
        return null;
    }

    /**
     * Undoes the constructor's loader state. It is called on success, on any other response, on
     * network failure and when the call cannot be built.
     */
    private void onCloseDlg() {
        cv_announ.setVisibility(View.VISIBLE);
        // The shimmer was started only on API 23 and up, so it is stopped only there. Both
        // branches hide it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_send_msg.stopShimmer();
            sfl_send_msg.setVisibility(View.GONE);
        } else {
            sfl_send_msg.setVisibility(View.GONE);
        }
        // The dialog was shown only below API 23, so the isShowing check limits dismiss to the
        // case where it is up.
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }
}
