/*
 * Shows a dialog that lists the Views entries for the id passed as did, loaded from the server one
 * page at a time into a RecyclerView. The constructor builds the view, wires the listeners, asks
 * for page 1 and shows the dialog. OnViewsService sends the id, page, timezone and language, and
 * its callback appends a non-empty page to postComments, advances pageCount and notifies the
 * adapter. The scroll listener and the pull-to-refresh listener also call OnViewsService:
 * scrolling near the end asks for pageCount, while refresh swaps in a new list and adapter and
 * starts again at page 1.
 */
package dlg.df;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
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

public class OnViewDF implements GlobalData {

    private String TAG = "OnViewDF";
    private TextView tv_back_icon,tv_hd_comments, tv_smile_icon, tv_mike_icon;
    private SwipeToRefresh str_details;
    private RecyclerView rv_commands;
    private LinearLayout ll_hole, ll_send_msg, ll_bottom;
    private ShimmerFrameLayout sfl_send_msg;
    public static String replyCommandsId = "", replyId = "";
    public static int adapterPos = 5555;

    private View viewDlg;
    private AlertDialog.Builder alertDialogBuilder;
    private AlertDialog dialog;

    /**
     * True while a page is awaited; the scroll listener clears it once the adapter count exceeds
     * mPreviousTotal, which then records that count.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0;
    /**
     * Next page number to request; starts at 1 and moves up only after a page with at least one
     * entry arrives.
     */
    int pageCount = 1;
    String dfpid;

    public OnViewDF(Activity mActivity, String did) {
        this.dfpid = did;
        postComments = new ArrayList<>();
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        viewDlg = inflater.inflate(R.layout.dlg_chat, null);

        tv_back_icon = viewDlg.findViewById(R.id.tv_back_icon);
        tv_hd_comments = viewDlg.findViewById(R.id.tv_hd_comments);
        tv_smile_icon = viewDlg.findViewById(R.id.tv_smile_icon);
        tv_mike_icon = viewDlg.findViewById(R.id.tv_mike_icon);
        str_details = viewDlg.findViewById(R.id.str_details);
        rv_commands = viewDlg.findViewById(R.id.rv_commands);
        ll_hole = viewDlg.findViewById(R.id.ll_hole);
        ll_send_msg = viewDlg.findViewById(R.id.ll_send_msg);
        ll_bottom = viewDlg.findViewById(R.id.ll_bottom);
        sfl_send_msg = viewDlg.findViewById(R.id.sfl_send_msg);

        tv_hd_comments.setText("Views");

        ll_send_msg.setVisibility(View.GONE);

        rv_commands.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        commandsAdpt = new CommandsAdpt(mActivity, postComments);
        rv_commands.setAdapter(commandsAdpt);


        tv_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialog is assigned near the end of the constructor, before show, so it is set by
                // the time any click can arrive.
                dialog.dismiss();
            }
        });

        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                // Resetting to 0 lets the first page of the new list count as growth, so the
                // scroll listener resumes paging after a refresh.
                mPreviousTotal = 0;
                mLoading = true;
                // A new list, rather than clearing the old one, makes responses still in flight
                // for the old list fail the identity check in OnViewsService and be dropped.
                postComments = new ArrayList<>();
                commandsAdpt = new CommandsAdpt(mActivity, postComments);
                rv_commands.setAdapter(commandsAdpt);
                pageCount = 1;
                OnViewsService(pageCount, mActivity);
            }
        });

        // Load the next page when the list is scrolled near its end
        rv_commands.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int listPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // Example: 10 items loaded, 6 child views, first visible position 0: 10 - 6 = 4 <=
                // 0 + 5, so the next page is asked for at once. mLoading then blocks further calls
                // until the count passes 10; if that page is empty or fails, the count never grows
                // and paging stops until a refresh.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (listPosition + 5)) {
                    OnViewsService(pageCount, mActivity);
                    mLoading = true;
                }
            }
        });


        ImageIcon.imageLogo.apply(mActivity, tv_back_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_smile_icon);
        ImageIcon.imageLogoChat.apply(mActivity, tv_mike_icon);

        pageCount = 1;
        // ll_bottom stays visible until the first response or failure reaches onCloseDlg.
        ll_bottom.setVisibility(View.VISIBLE);
        OnViewsService(pageCount, mActivity);


        alertDialogBuilder.setView(viewDlg).setCancelable(true);
        dialog = alertDialogBuilder.create();
        dialog.show();
    }

    CommandsAdpt commandsAdpt;
    List<LikeListRes.LikeListDts> postComments;

    public void OnViewsService(int pageno, Activity mActivity) {
        try {
            // headerMap and passParaMap come from GlobalData as interface fields, so every
            // GlobalData user shares them; passParaMap is cleared so keys from another request are
            // not sent, while headerMap only has Accesskey overwritten.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("id", dfpid);
            // The page number is sent as a string, e.g. "2".
            passParaMap.put("page", "" + pageno);
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

            Log.e(TAG, "headerMap====>>>>" + headerMap.keySet());
            Log.e(TAG, "passParaMap====>>>>" + passParaMap.toString());

            Call<LikeListRes> call = ReturnApi.baseUrl(mActivity).doDisFourmViews(headerMap, passParaMap);
            // Captures the list this request belongs to, for the identity check in onResponse.
            final List<LikeListRes.LikeListDts> requestList = postComments;
            call.enqueue(new Callback<LikeListRes>() {
                @Override
                public void onResponse(Call<LikeListRes> call, Response<LikeListRes> response) {
                    Log.e(TAG, "response code " + response.code());
                    // A page asked for before a refresh belongs to the list the refresh replaced.
                    if (requestList != postComments) {
                        return;
                    }
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            Log.e(TAG, "getListing----->" + (response.body().getListing() != null ? response.body().getListing().size() : 0));
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                // The adapter holds this same list, so appending here is what
                                // makes the new rows appear after notifyDataSetChanged.
                                postComments.addAll(response.body().getListing());
                                if (commandsAdpt != null) {
                                    commandsAdpt.notifyDataSetChanged();
                                }
                                // pageCount moves only here, so an error, a non-"true" status or
                                // an empty listing leaves it unchanged.
                                pageCount++;
                            }
                        } else {
                            Log.e(TAG, "Something Problem");
                        }
                    } else {
                        Log.e(TAG, "Something Problem Please Try Again Later");
                    }
                    // Runs for every response that is not dropped, success or error, to hide the
                    // loading row and stop the refresh spinner.
                    onCloseDlg();
                }

                @Override
                public void onFailure(Call<LikeListRes> call, Throwable t) {
                    Log.e(TAG, "Throwable " + t.getMessage());
                    onCloseDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException numberFormatException) {
            Log.e(TAG, "NumberFormatException " + numberFormatException.getMessage());
        } catch (Exception exception) {
            Log.e(TAG, "Exception " + exception.getMessage());
        }
    }

    private void onCloseDlg() {
        ll_bottom.setVisibility(View.GONE);
        str_details.setRefreshing(false);
    }


}
