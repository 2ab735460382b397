/*
 * Deletes a discussion forum post by its dfpid and, on success, removes it from the list the
 * caller shows. Each constructor stores its list and refresh target, records the matching branch
 * in selectPage, and opens a non-cancelable dialog, so it must run on the UI thread.
 * doInBackground enqueues the delete call. On success the callback closes the dialog, resets both
 * cards to white, removes the entry at adapterPosition and refreshes through an adapter or the
 * OnRefreshAdpt listener.
 */
package evneLin.disForum;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import androidx.cardview.widget.CardView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.adpt.DFGroupDtsAdpt;
import com.np.designlayout.dscussionforumgroup.adpt.DisForumGroupSearchAdpt;

import wellelia.OnSnackBar;

import java.util.List;

import onInterface.OnInterface;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.discuessFourmGroup.DFImpPostRes;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DFPostDeleteProc extends AsyncTask<String, String, String> implements GlobalData {
    private String TAG = DFPostDeleteProc.class.getSimpleName();
    private Activity mActivity;
    private String editDeleteId;
    private List<DiscuessFourmPostRes.DiscuessFourmPostDts> comments;
    private List<DFImpPostRes.DiscuessFourmPostDts> commentsImpExpPin;
    private DisForumGroupSearchAdpt disForumGroupAdpt;
    private DFGroupDtsAdpt commandsAdptImpExpPin;
    private OnInterface.OnRefreshAdpt onRefreshAdpt;
    CardView mView;
    CardView cv_pdf;
    /**
     * Index of the post in the caller's list, captured at construction; the success path removes
     * this index.
     */
    int adapterPosition;
    private SmrtDlg smrtDlg;
    /**
     * Selects the branch in onResponse: LIST_IMP_EXP_PIN, LIST_GROUP_DTS_SEARCH or LIST_GROUP_DTS,
     * depending on which constructor was used.
     */
    private String selectPage = "";

    //adptImpExp
    public DFPostDeleteProc(Activity mActivity, String editDeleteId,
                            List<DFImpPostRes.DiscuessFourmPostDts> commentsImpExpPin, int adapterPosition, DFGroupDtsAdpt commandsAdptImpExpPin, CardView mView, CardView cv_pdf) {
        this.mActivity = mActivity;
        this.editDeleteId = editDeleteId;
        this.commentsImpExpPin = commentsImpExpPin;
        this.adapterPosition = adapterPosition;
        this.commandsAdptImpExpPin = commandsAdptImpExpPin;
        this.mView = mView;
        this.cv_pdf = cv_pdf;
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
        selectPage = "LIST_IMP_EXP_PIN";
    }

    //adptsearch
    public DFPostDeleteProc(Activity mActivity, String editDeleteId,
                            List<DiscuessFourmPostRes.DiscuessFourmPostDts> comments, int adapterPosition, DisForumGroupSearchAdpt disForumGroupAdpt, CardView mView, CardView cv_pdf) {
        this.mActivity = mActivity;
        this.editDeleteId = editDeleteId;
        this.comments = comments;
        this.adapterPosition = adapterPosition;
        this.disForumGroupAdpt = disForumGroupAdpt;
        this.mView = mView;
        this.cv_pdf = cv_pdf;
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
        selectPage = "LIST_GROUP_DTS_SEARCH";
    }

    //adpt
    public DFPostDeleteProc(Activity mActivity, String editDeleteId,
                            List<DiscuessFourmPostRes.DiscuessFourmPostDts> comments, int adapterPosition, OnInterface.OnRefreshAdpt onRefreshAdpt, CardView mView, CardView cv_pdf) {
        this.mActivity = mActivity;
        this.editDeleteId = editDeleteId;
        this.comments = comments;
        this.adapterPosition = adapterPosition;
        this.onRefreshAdpt = onRefreshAdpt;
        this.mView = mView;
        this.cv_pdf = cv_pdf;
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
        selectPage = "LIST_GROUP_DTS";
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            // The map is cleared first so that keys left by an earlier request through the same
            // map are not sent with this delete.
            passParaMap.clear();
            passParaMap.put("dfpid", editDeleteId);
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
            // enqueue returns at once, and the dialog stays until one of the callbacks dismisses
            // it.
            ReturnApi.baseUrl(mActivity).doDFPostDlt(headerMap, passParaMap).enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    Log.e(TAG, "response code " + response.code());
                    if (response.code() == 200) {
                        // Success needs HTTP 200 and status true, and only then are the cards
                        // reset and the list changed. A false status shows the server message,
                        // other codes show a generic one, and each path closes the dialog.
                        if (((response.body().getStatus()) != null) && (response.body().getStatus()).equals("true")) {
                            Log.e(TAG, "getStatus----->" + response.body().getStatus());
                            Log.e(TAG, "getStatus----->" + response.body().getMessage());
                            if (smrtDlg != null && smrtDlg.isShowing()) {
                                smrtDlg.dismiss();
                            }
                            mView.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                            cv_pdf.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                            // The adapter null checks still let the entry be removed from the list
                            // when no adapter was passed.
                            if (selectPage.equals("LIST_IMP_EXP_PIN")) {
                                commentsImpExpPin.remove(adapterPosition);
                                if (commandsAdptImpExpPin != null) {
                                    commandsAdptImpExpPin.notifyDataSetChanged();
                                }
                            } else if (selectPage.equals("LIST_GROUP_DTS_SEARCH")) {
                                comments.remove(adapterPosition);
                                if (disForumGroupAdpt != null) {
                                    disForumGroupAdpt.notifyDataSetChanged();
                                }
                            } else {
                                comments.remove(adapterPosition);
                                onRefreshAdpt.onRefreshAdpt("ON_REFRESH", "");
                            }
                        } else {
                            Log.e(TAG, "Something Problem");
                            new OnSnackBar(mActivity, mView, response.body().getMessage());
                            if (smrtDlg != null && smrtDlg.isShowing()) {
                                smrtDlg.dismiss();
                            }
                        }
                    } else {
                        Log.e(TAG, "Something Problem Please Try Again Later");
                        new OnSnackBar(mActivity, mView, "Something Problem Please Try Again Later");
                        if (smrtDlg != null && smrtDlg.isShowing()) {
                            smrtDlg.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                    new OnSnackBar(mActivity, mView, "Network Error");
                    if (smrtDlg != null && smrtDlg.isShowing()) {
                        smrtDlg.dismiss();
                    }
                }
            });
        } catch (NumberFormatException | NullPointerException ne) {
            Log.e(TAG, "NumberFormatException " + ne.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
        return null;
    }
}
