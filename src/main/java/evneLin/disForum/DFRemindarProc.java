/*
 * Asks the server to send a reminder notification for the post dfpid, with a non-cancelable dialog
 * shown from construction until the callback ends. On HTTP 200 with status true the card is reset
 * to white and the server message is shown: the Arabic text when selectLng is AR, otherwise
 * getMessage. A null message shows nothing. Other HTTP codes and network failures reset the card
 * and log, and each callback path closes the dialog through onCloseDlg.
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

import wellelia.OnSnackBar;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DFRemindarProc extends AsyncTask<String, String, String> implements GlobalData {
    private String TAG = DFRemindarProc.class.getSimpleName();
    private Activity mActivity;
    CardView mView;
    private SmrtDlg smrtDlg;
    String selectLng, dfpid;

    public DFRemindarProc(Activity mActivity, CardView mView, String selectLng, String dfpid) {
        this.mActivity = mActivity;
        this.mView = mView;
        this.selectLng = selectLng;
        this.dfpid = dfpid;
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.setCanceledOnTouchOutside(false);
        smrtDlg.show();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // The access key is passed here as a call argument rather than through headerMap.
            ReturnApi.baseUrl(mActivity).doDFRemainderNoti(SharedPre.getDef(mActivity, "acc_key"), dfpid).enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                    if (response.code() == 200) {
                        // When status is not true, the card keeps its current color and no message
                        // is shown.
                        if (((response.body().getStatus()) != null) && (response.body().getStatus()).equals("true")) {
                            mView.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                            if (selectLng.equals("AR")) {
                                if(response.body().getMessagearabic()!=null){
                                    new OnSnackBar(mActivity, mView, response.body().getMessagearabic());
                                }
                            }else {
                                if(response.body().getMessage()!=null){
                                    new OnSnackBar(mActivity, mView, response.body().getMessage());
                                }
                            }
                        }
                    } else {
                        mView.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                        Log.e(TAG,"SERVER ERROR");
                    }
                    // Runs after every branch of onResponse, so any HTTP response closes the
                    // dialog.
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    mView.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
                    Log.e(TAG, "Throwable----->" + t.getMessage());
                    onCloseDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException ne) {
            Log.e(TAG, "NumberFormatException " + ne.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
        return null;
    }

    /**
     * Dismisses only while the dialog is showing, so repeated calls do nothing.
     */
    private void onCloseDlg() {
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }
}
