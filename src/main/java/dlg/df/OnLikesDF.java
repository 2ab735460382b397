/*
 * Opens a dialog that lists likes for dfpid and type, fetched one page at a time and shown in the
 * chat layout with its message row hidden. A page is requested when the dialog opens and again
 * whenever the list is scrolled close to its end. A pull-to-refresh starts again from page 1 with
 * a new list and adapter. mLoading, mPreviousTotal and pageCount are shared by the scroll
 * listener, the refresh listener and the response callback. A request sets mLoading, growth of the
 * item count clears it, and each non-empty page moves pageCount forward.
 */
package dlg.df;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import dlg.df.adpt.CommandsAdpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.discuessFourmGroup.likeList.LikeListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnLikesDF implements GlobalData {
    private String TAG = "OnLikesDF";

    /**
     * The adapter's backing list. A refresh replaces it with a new list instead of clearing it,
     * which is what lets onResponse recognise stale replies by identity.
     */
    private List<LikeListRes.LikeListDts> postComments;
    private AlertDialog.Builder alertDialogBuilder;
    private TextView tv_mike_icon, tv_smile_icon, tv_back_icon, tv_hd_comments;
    private View viewDlg;
    private LinearLayout ll_hole, ll_bottom, ll_send_msg;
    private RecyclerView rv_commands;
    private SwipeToRefresh str_details;
    /**
     * Assigned only at the end of the constructor, after the first request has been queued; the
     * back icon dismisses it.
     */
    private AlertDialog dialog;
    private CommandsAdpt commandsAdpt;
    private String dfpid;

    public OnLikesDF(final Activity mActivity, String dfpid,final String type) {
        this.dfpid = dfpid;
        this.postComments = new ArrayList<>();
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        viewDlg = LayoutInflater.from(mActivity).inflate(R.layout.dlg_chat, null);

        tv_back_icon = viewDlg.findViewById(R.id.tv_back_icon);
        tv_hd_comments = viewDlg.findViewById(R.id.tv_hd_comments);
        tv_smile_icon = viewDlg.findViewById(R.id.tv_smile_icon);
        tv_mike_icon = viewDlg.findViewById(R.id.tv_mike_icon);

        str_details = viewDlg.findViewById(R.id.str_details);
        rv_commands = viewDlg.findViewById(R.id.rv_commands);
        ll_hole = viewDlg.findViewById(R.id.ll_hole);
        ll_send_msg = viewDlg.findViewById(R.id.ll_send_msg);
        ll_bottom = viewDlg.findViewById(R.id.ll_bottom);
        tv_hd_comments.setText("Likes");
        // The send row is hidden because this dialog only lists entries.
        ll_send_msg.setVisibility(View.GONE);
        rv_commands.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_commands.setAdapter(commandsAdpt = new CommandsAdpt(mActivity, postComments));


        tv_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging to page 1, with mLoading true and mPreviousTotal 0, so the scroll
                // listener requests nothing more until the new first page has made the item count
                // grow.
                str_details.setRefreshing(true);
                mPreviousTotal = 0;
                mLoading = true;
                postComments = new ArrayList<>();
                rv_commands.setAdapter(commandsAdpt = new CommandsAdpt(mActivity, postComments));
                pageCount = 1;
                onCommands(1, mActivity, type);
            }
        });
        // loads the next page when the list is scrolled close to its end
        rv_commands.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView listView, int firstVisibleItem, int visibleItemCount) {
                super.onScrolled(listView, firstVisibleItem, visibleItemCount);
                int visibleItemCount_ = listView.getChildCount();
                int totalItemCount = Objects.requireNonNull(listView.getLayoutManager()).getItemCount();
                firstVisibleItem = ((LinearLayoutManager) listView.getLayoutManager()).findFirstVisibleItemPosition();
                if (mLoading) {
                    // Example: with mPreviousTotal 20, a page of 20 arrives and totalItemCount
                    // becomes 40, so mLoading clears and 40 is stored. An empty or failed page
                    // leaves the count at 20, mLoading stays true, and scrolling requests nothing
                    // more until a refresh.
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // With 40 items and 8 on screen, a request fires once the first visible position
                // reaches 27, because 40 − 8 = 32 ≤ 27 + 5.
                if (!mLoading && (totalItemCount - visibleItemCount_) <= (firstVisibleItem + 5)) {
                    // Uses pageCount, which only advances inside onResponse, so a request still in
                    // flight is not followed by the next page number.
                    onCommands(pageCount,mActivity,type);
                    mLoading = true;
                }
            }
        });
        ImageIcon.imageLogo.apply(mActivity, tv_back_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_mike_icon);

        pageCount = 1;
        // The bottom row is shown while the first page loads; onCloseDlg hides it once a current
        // reply or a failure arrives.
        ll_bottom.setVisibility(View.VISIBLE);
        onCommands(1, mActivity, type);
        alertDialogBuilder.setView(viewDlg).setCancelable(true);
        dialog = alertDialogBuilder.create();
        dialog.show();
    }

    private boolean mLoading = true;
    private int mPreviousTotal = 0;
    /**
     * Next page to request. It starts at 1 and increases only after a page that has at least one
     * entry.
     */
    int pageCount = 1;

    /**
     * Queues one page request. headerMap and passParaMap aren't declared in this class, so they
     * come from GlobalData and are shared with every class that uses it. passParaMap is cleared
     * before it is refilled; headerMap only has its Accesskey entry replaced.
     */
    public void onCommands(final int i, final Activity mActivity,String stType) {
        try {
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("id", dfpid);
            passParaMap.put("type", stType);
            passParaMap.put("page", i + "");
            passParaMap.put("timezone", SharedPre.getDef(mActivity,"time_zone"));
            Log.e(TAG, "headerMap====>>>>" + headerMap.keySet().toString());
            Log.e(TAG, "passParaMap====>>>>" + passParaMap.toString());
            // Records which list was in use when the request was made, for the identity check in
            // onResponse.
            final List<LikeListRes.LikeListDts> requestList = postComments;
            ReturnApi.baseUrl(mActivity).doDisFourmLikes(headerMap, passParaMap).enqueue(new Callback<LikeListRes>() {
                @Override
                public void onResponse(Call<LikeListRes> call, Response<LikeListRes> response) {
                    Log.e(TAG, "response code " + response.code());
                    // A page asked for before a refresh belongs to the list the refresh replaced.
                    if (requestList != postComments) {
                        return;
                    }
                    // Entries are added only for HTTP 200 with status "true" and a non-empty
                    // listing; every other reply is only logged.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            Log.e(TAG, "getListing----->" + (response.body().getListing() != null ? response.body().getListing().size() : 0));
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                postComments.addAll(response.body().getListing());
                                if (commandsAdpt != null) {
                                    commandsAdpt.notifyDataSetChanged();
                                }
                                pageCount++;
                            }
                        } else {
                            Log.e(TAG, "Something Problem");
                        }
                    } else {
                        Log.e(TAG, "Something Problem Please Try Again Later");
                    }
                    // Runs for every current reply, whether it succeeded or not. Stale replies
                    // return before reaching this, so the current request's reply is the one that
                    // stops the spinner.
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<LikeListRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                    onCloseDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException e1) {
            Log.e(TAG, "NumberFormatException " + e1.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }

    private void onCloseDlg() {
        ll_bottom.setVisibility(View.GONE);
        str_details.setRefreshing(false);
    }
}
