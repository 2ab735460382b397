/*
 * Deletes the chat messages the user has marked in a list, both on the server and in the on-screen
 * adapter. doInBackground walks the list once and joins the ids of items whose delete flag is "Y"
 * into a comma-separated string. On the last index it enqueues one delete request, using the
 * headerMap and passParaMap from GlobalData. When the server answers with status "true", the
 * callback removes the same flagged items from the list it was given and refreshes the adapter, so
 * the list passed in must be the one the adapter displays.
 */
package evneLin;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.community.AdptChat;

import java.util.List;

import weltaTro.ReturnApi;
import weltaTro.community.ChatDts;
import weltaTro.res.LoginRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgDeleteProc extends AsyncTask<String, String, String> implements GlobalData {

    private Activity mActivity;
    private AdptChat adptChat;
    private List<ChatDts> addListMsg;
    private String TAG = "MsgDeleteProc";

    /**
     * First-item flag: 1 means no id has been written yet, so no comma goes before the next one.
     */
    private int selectPos = 0;

    private StringBuilder stringBuilder = new StringBuilder();

    public MsgDeleteProc(Activity mActivity, List<ChatDts> addListMsg, AdptChat adptChat) {

        this.mActivity = mActivity;
        this.addListMsg = addListMsg;
        this.adptChat = adptChat;
        stringBuilder = new StringBuilder();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {

            stringBuilder = new StringBuilder();
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            selectPos = 1;

            // Example: ids 5, 7 and 9 flagged Y, N and Y produce "5,9". An empty list never
            // reaches the last index, so no request is sent.
            for (int i = 0; i < addListMsg.size(); i++) {


                if (addListMsg.get(i).getSelectDeleteOpt() != null &&
                        addListMsg.get(i).getSelectDeleteOpt().equals("Y")) {

                    if (selectPos == 1) {
                        selectPos = 0;
                    } else {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(addListMsg.get(i).getId());

                }




                // The request is built inside the loop but only on its final pass, after every id
                // has been appended. If nothing is flagged, it is still sent with no ids.
                if (i == addListMsg.size() - 1) {
                    // passParaMap is declared in an interface, so it is a static field shared by
                    // every class using GlobalData. Clearing it drops keys left by other requests.
                    passParaMap.clear();
                    passParaMap.put("id", "" + stringBuilder.toString());
                    passParaMap.put("type", "O");
                    passParaMap.put("devicetype", "A");

                    ReturnApi.baseUrl(mActivity).doChatDelete(headerMap, passParaMap).enqueue(new Callback<LoginRes>() {
                        @Override
                        public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {

                            Log.e(TAG, "response CODE--  --->" + response.code());

                            if (response.code() == 200) {

                                Log.e(TAG, "response getStatus--  --->" + response.body().getStatus());
                                Log.e(TAG, "response getMessage--  --->" + response.body().getMessage());


                                if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                                    // Reached only after a "true" status, so the local removal
                                    // mirrors a deletion the server confirmed.
                                    for (int i = 0; i < addListMsg.size(); i++) {

                                        stringBuilder = new StringBuilder();
                                        if (addListMsg.get(i).getSelectDeleteOpt() != null &&
                                                addListMsg.get(i).getSelectDeleteOpt().equals("Y")) {

                                            addListMsg.remove(i);
                                            // stay on this index, the next item has shifted into it
                                            i--;
                                            adptChat.notifyDataSetChanged();
                                        }

                                    }

                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<LoginRes> call, Throwable t) {
                            Log.e(TAG, "Throwable----->" + t.getMessage());
                            // Skips the toast when the activity is closing, since its window may
                            // already be going away.
                            if (!mActivity.isFinishing()) {
                                Toast.makeText(mActivity, "Unable to delete the selected messages. Please try again.", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                }


            }

        } catch (NumberFormatException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }

        // The result is unused, because the real work finishes later in the callback, after this
        // method has returned.
        return null;
    }
}
