/*
 * Fetches the members of one group and shows their names as a comma-separated line in a text view.
 * doInBackground fills the shared GlobalData request maps with the group id, the stored language
 * and a limit, then queues the call. On a successful response the members are appended to the
 * caller's list and their non-blank names are joined into the view. Any other response, or a
 * failed call, hides the view. The caller owns both the list and the view, and they change only
 * inside the callbacks.
 */
package evneLin;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import java.util.List;

import weltaTro.ReturnApi;
import weltaTro.res.todo.group.GroupMemDts;
import weltaTro.res.todo.group.GroupMemRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupMemProc extends AsyncTask<String, String, String> implements GlobalData {

    private final String TAG = GroupMemProc.class.getSimpleName();
    /**
     * The caller's list. Members are appended with addAll, so entries already in it stay in front
     * of them.
     */
    List<GroupMemDts> listingGroupMem;
    private Activity mActivity;
    private String groupID;
    private TextView tv_group_mem;
    /**
     * Reset in the constructor and again at the start of each response, so the joined text holds
     * only the current response's names.
     */
    private StringBuilder selectGroupMem = new StringBuilder();

    public GroupMemProc(Activity mActivity, String groupID, TextView tv_group_mem, List<GroupMemDts> listingGroupMem) {
        this.mActivity = mActivity;
        this.groupID = groupID;
        this.tv_group_mem = tv_group_mem;
        this.listingGroupMem = listingGroupMem;
        selectGroupMem = new StringBuilder();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // Cleared because the map is shared, so only groupid, language and limit go with this
            // request.
            passParaMap.clear();
            headerMap.put("Accept", "application/json");
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.put("groupid", groupID);
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
            passParaMap.put("limit", "1");
            Log.e(TAG, "headerMap----->" + headerMap.keySet());
            Log.e(TAG, "passParaMap----->" + passParaMap.toString());
            ReturnApi.baseUrl(mActivity).doGroupMem(headerMap, passParaMap).enqueue(new Callback<GroupMemRes>() {
                @Override
                public void onResponse(Call<GroupMemRes> call, Response<GroupMemRes> response) {
                    selectGroupMem = new StringBuilder();
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null) {
                            if (response.body().getStatus().equals("true")) {
                                // A "true" status with a null or empty listing also hides the
                                // view.
                                if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                    listingGroupMem.addAll(response.body().getListing());
                                    for (int i = 0; i < response.body().getListing().size(); i++) {
                                        if (response.body().getListing().get(i).getName() != null && !response.body().getListing().get(i).getName().equals("")) {
                                            // Blank names are skipped, and the separator is added
                                            // only after a name. For example, "A","B" gives "A,B",
                                            // while "","B" gives "B".
                                            if (selectGroupMem.length() == 0) {
                                                selectGroupMem.append(response.body().getListing().get(i).getName());
                                            } else {
                                                selectGroupMem.append(",");
                                                selectGroupMem.append(response.body().getListing().get(i).getName());
                                            }
                                        }
                                        // The text is set on every pass, so after the loop it
                                        // holds the full join. If every name is blank, the text
                                        // ends as an empty string while the view is still made
                                        // visible.
                                        tv_group_mem.setText(selectGroupMem.toString());
                                    }
                                    tv_group_mem.setVisibility(View.VISIBLE);
                                } else {
                                    tv_group_mem.setVisibility(View.GONE);
                                }
                            } else {
                                tv_group_mem.setVisibility(View.GONE);
                            }
                        } else {
                            tv_group_mem.setVisibility(View.GONE);
                        }
                    } else {
                        tv_group_mem.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<GroupMemRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                    // A failed call hides the view and leaves the caller's list unchanged.
                    tv_group_mem.setVisibility(View.GONE);
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            // Only building and queuing the call are covered here. The view keeps its current
            // visibility in this case.
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
        return null;
    }
}
