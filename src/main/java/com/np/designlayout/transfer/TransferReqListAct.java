/*
 * Shows a paged list of transfer or relieve requests fetched from a server, filtered by a type
 * code ("T" or "R") and a status code ("P", "C" or "R") that the tabs choose, and lets the user
 * reject, remove, accept or modify a request. onCreate sets the starting filters from stored
 * preferences and then calls TargetView(1); a scroll listener calls TargetView with the next page
 * number as the list nears its end. Each tab click resets the paging state, cancels the list call
 * in flight and reloads page 1. getListing backs the adapter, the inherited passParaMap and
 * headerMap carry every request, and smrtDlg is the loading dialog that onOpenDlg, onCloseDlg and
 * RejectOpt open and close. Row buttons open onDialog for a branch transfer or RelieveDlg for a
 * yes/no check that ends in RejectOpt, which reloads page 1 on success.
 */
package com.np.designlayout.transfer;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.OnBranchSearchProc;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnBgDrawable;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import dlg.RelieveDlg;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import wellelia.MatRepLayout;
import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import loadingBtn.LoadingBtn;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.transfer.TransferReqListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

public class TransferReqListAct extends HelpAct implements View.OnClickListener, GlobalData {
    private Activity mActivity;
    /**
     * selectLang starts as "EN" and is replaced in onCreate. dialogShowOpt is "YES" while a modify
     * tap may open the branch-transfer sheet. The modify handler sets it to "NO", and the sheet's
     * branch, close and request handlers set it back, so repeated taps open only one sheet.
     */
    private String TAG = TransferReqListAct.class.getSimpleName(), selectLang = "EN", dialogShowOpt = "YES";

    private TextView tv_menu_name, tv_transferred, tv_relieved, tv_pending, tv_confirmed, tv_rejected, tv_no_da_found, tv_dts, tv_yes, tv_no;
    private LinearLayout ll_bottom, ll_status;
    private CardView cv_transferred_relieved;
    private RecyclerView rv_transfer;
    ShimmerFrameLayout sfl_home;
    SmrtDlg smrtDlg;
    /**
     * This is the latest list call started by TargetView. Filter switches and a successful reject
     * cancel it before loading page 1, so its callback cannot add rows to the new list.
     */
    Call<TransferReqListRes> transferReqListCall;
    /**
     * The backing list is shared by reference with transferReqAdpt. TargetView(1) replaces both
     * together, and each non-empty page is appended here before notifyDataSetChanged.
     */
    List<TransferReqListRes.TransferReqListDts> getListing = new ArrayList<>();
    /**
     * These filter codes are sent as "type" and "status", and the view holders and
     * onBindViewHolder also read them. transferredRelived is "T" or "R". pendingConfirmed is "P",
     * "C" or "R", which match the pending, completed and rejected tabs set in onClick.
     */
    String transferredRelived = "T", pendingConfirmed = "P";
    /**
     * These fields hold the paging state for the scroll listener. mLoading is true from the moment
     * a page is requested until the item count grows. mPreviousTotal is the item count after the
     * last growth. pageCount is the next page to ask for, and it rises by one only when a page
     * comes back non-empty. visibleThreshold is how many rows from the end a load is triggered.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0, pageCount = 1, visibleThreshold = 5;
    private View view_pending_slt, view_confirmed_slt, view_rejected_slt;
    private MatRepLayout mpl_cancel, mrl_confirm;
    private AlertDialog alertDialog;

    protected BottomSheetDialog bsDialog;

    TransferReqAdpt transferReqAdpt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        new AppThemeClr(mActivity);
        // selectLang is read once here, and every label built later compares it with "AR" to
        // choose between the Arabic and the English text.
        selectLang = OnSltLng.Lng(mActivity);
        setContentView(R.layout.act_transfer_req_list);
        new OnWatermark(mActivity, findViewById(R.id.iv_wm));

        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_transferred = findViewById(R.id.tv_transferred);
        tv_relieved = findViewById(R.id.tv_relieved);
        cv_transferred_relieved = findViewById(R.id.cv_transferred_relieved);
        rv_transfer = findViewById(R.id.rv_transfer);
        sfl_home = findViewById(R.id.sfl_home);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_status = findViewById(R.id.ll_status);
        view_pending_slt = findViewById(R.id.view_pending_slt);
        tv_pending = findViewById(R.id.tv_pending);
        tv_confirmed = findViewById(R.id.tv_confirmed);
        view_confirmed_slt = findViewById(R.id.view_confirmed_slt);
        tv_rejected = findViewById(R.id.tv_rejected);
        view_rejected_slt = findViewById(R.id.view_rejected_slt);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);

        // The scroll listener casts the layout manager to LinearLayoutManager, so this must stay a
        // LinearLayoutManager or a subclass.
        rv_transfer.setLayoutManager(new LinearLayoutManager(mActivity));

        ImageView iv_share_all_doc = findViewById(R.id.iv_share_all_doc);

        new OnCenterName(mActivity, findViewById(R.id.tv_menu_icon), tv_menu_name, iv_share_all_doc, "ACTIVITY");

        tv_transferred.setOnClickListener(this);
        tv_relieved.setOnClickListener(this);
        tv_pending.setOnClickListener(this);
        tv_confirmed.setOnClickListener(this);
        tv_rejected.setOnClickListener(this);

        // The transfer/relieve toggle starts hidden, and the pending marker starts shown to match
        // the default "P" status.
        cv_transferred_relieved.setVisibility(View.GONE);
        view_pending_slt.setVisibility(View.VISIBLE);
        view_confirmed_slt.setVisibility(View.GONE);
        tv_no_da_found.setVisibility(View.GONE);

        if (selectLang.equals("AR")) {
            tv_relieved.setText("مستقيل");
            tv_rejected.setText("الغاء");
            tv_pending.setText("موافقات متأخرة");
            tv_confirmed.setText("منجز");
        } else {
            tv_relieved.setText("RELIEVE");
            tv_rejected.setText("REJECTED");
            tv_pending.setText("PENDING");
            tv_confirmed.setText("COMPLETED");
        }

        // Only "AM" users take their starting filters from the stored transfer_relieve value.
        // Other users keep the "T"/"P" defaults with the transfer labels, and ll_status keeps its
        // layout visibility.
        if (SharedPre.getDef(mActivity, "login_user_type").equals("AM")) {
            /*T-Transfer,R-Relieves*/
            switch (SharedPre.getDef(mActivity, "transfer_relieve")) {
                // Each two-letter case fixes type "T" and one status and shows only that status's
                // marker. For example, "TC" starts on the completed tab with status "C".
                case "TP":
                    if (selectLang.equals("AR")) {
                        tv_menu_name.setText("طلب نقل موظف");
                        tv_no_da_found.setText("لا يوجد طلب");
                    } else {
                        tv_menu_name.setText("Transfer Request");
                        tv_no_da_found.setText("No Request Found");
                    }

                    transferredRelived = "T";
                    pendingConfirmed = "P";
                    ll_status.setVisibility(View.VISIBLE);
                    view_pending_slt.setVisibility(View.VISIBLE);
                    view_confirmed_slt.setVisibility(View.GONE);
                    view_rejected_slt.setVisibility(View.GONE);
                    break;
                case "TC":
                    if (selectLang.equals("AR")) {
                        tv_menu_name.setText("طلب نقل موظف");
                        tv_no_da_found.setText("لا يوجد طلب");
                    } else {
                        tv_menu_name.setText("Transfer Request");
                        tv_no_da_found.setText("No Request Found");
                    }

                    transferredRelived = "T";
                    pendingConfirmed = "C";
                    ll_status.setVisibility(View.VISIBLE);
                    view_pending_slt.setVisibility(View.GONE);
                    view_confirmed_slt.setVisibility(View.VISIBLE);
                    view_rejected_slt.setVisibility(View.GONE);
                    break;
                case "TR":
                    if (selectLang.equals("AR")) {
                        tv_menu_name.setText("طلب نقل موظف");
                        tv_no_da_found.setText("لا يوجد طلب");
                    } else {
                        tv_menu_name.setText("Transfer Request");
                        tv_no_da_found.setText("No Request Found");
                    }

                    transferredRelived = "T";
                    pendingConfirmed = "R";
                    ll_status.setVisibility(View.VISIBLE);
                    view_pending_slt.setVisibility(View.GONE);
                    view_confirmed_slt.setVisibility(View.GONE);
                    view_rejected_slt.setVisibility(View.VISIBLE);
                    break;
                // Case "R" switches the type to relieve but leaves pendingConfirmed at its current
                // value, "P" by default, and does not touch the markers.
                case "R":
                    if (selectLang.equals("AR")) {
                        tv_menu_name.setText("حالة الطلب");
                        tv_no_da_found.setText("لا يوجد حالة");
                    } else {
                        tv_menu_name.setText("Relieve Status");
                        tv_no_da_found.setText("No Status Found");
                    }
                    transferredRelived = "R";
                    ll_status.setVisibility(View.VISIBLE);
                    break;
                // Any other stored value falls back to type "T" without changing the status or the
                // markers.
                default:
                    if (selectLang.equals("AR")) {
                        tv_menu_name.setText("طلب نقل موظف");
                        tv_no_da_found.setText("لا يوجد طلب");
                    } else {
                        tv_menu_name.setText("Transfer Request");
                        tv_no_da_found.setText("No Request Found");
                    }

                    transferredRelived = "T";
                    ll_status.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            if (selectLang.equals("AR")) {
                tv_menu_name.setText("طلب نقل موظف");
                tv_no_da_found.setText("لا يوجد طلب");
            } else {
                tv_menu_name.setText("Transfer Request");
                tv_no_da_found.setText("No Request Found");
            }
        }

        rv_transfer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Worked example: page 1 returns 10 rows, so totalItemCount 10 exceeds
                // mPreviousTotal 0, which clears mLoading and records 10. With 6 children on
                // screen and row 0 first, 10 − 6 = 4 ≤ 0 + 5, so TargetView(pageCount) asks for
                // page 2 at once.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // A finished page load shows up as a grown item count
                if (mLoading && (totalItemCount > mPreviousTotal)) {
                    mLoading = false;
                    mPreviousTotal = totalItemCount;
                }
                // Request the next page once the end of the list comes within the threshold
                if (!mLoading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    // pageCount here is the field, already raised by the last non-empty response.
                    // If a page comes back empty, the item count never grows, so mLoading stays
                    // true and no further page is requested.
                    TargetView(pageCount);
                    mLoading = true;
                }
            }
        });

        // The first load runs with mLoading true and mPreviousTotal 0, so the listener waits for
        // page 1's rows before it may request page 2.
        TargetView(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Every tab handler follows the same steps: store the new filter code, restyle the tabs or
        // markers, reset paging to mLoading true, mPreviousTotal 0 and pageCount 1, cancel the
        // list call in flight, then reload page 1. The reset must come before TargetView(1),
        // because the scroll listener compares item counts against mPreviousTotal.
        int id = v.getId();
        if (id == R.id.ll_home) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.iv_back) {
            new OnKeyboardHide(mActivity, v);
            onBackPressed();
        } else if (id == R.id.tv_transferred) {
            new OnKeyboardHide(mActivity, v);
            transferredRelived = "T";

            // The transfer and relieve tabs swap text colours and the dynamic background, so the
            // selected one is drawn in colorPrimary and the other has no background.
            tv_relieved.setTextColor(mActivity.getResources().getColor(R.color.black_color));
            tv_transferred.setTextColor(mActivity.getResources().getColor(R.color.white_color));

            tv_transferred.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_dynamic_color));
            tv_relieved.setBackground(null);
            new OnBgDrawable(mActivity, tv_transferred, R.color.colorPrimary);

            mLoading = true;
            mPreviousTotal = 0;
            pageCount = 1;
            // Cancel the list call still in flight, because its callback appends to whatever
            // getListing holds when it returns. isExecuted is true once enqueue has run. The
            // cancelled call ends in onFailure, which leaves the reload below to this handler.
            if (transferReqListCall != null && transferReqListCall.isExecuted()) {
                transferReqListCall.cancel();
            }
            TargetView(1);
        } else if (id == R.id.tv_relieved) {
            new OnKeyboardHide(mActivity, v);
            transferredRelived = "R";

            tv_relieved.setTextColor(mActivity.getResources().getColor(R.color.white_color));
            tv_transferred.setTextColor(mActivity.getResources().getColor(R.color.black_color));

            tv_relieved.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_dynamic_color));
            tv_transferred.setBackground(null);
            new OnBgDrawable(mActivity, tv_relieved, R.color.colorPrimary);

            mLoading = true;
            mPreviousTotal = 0;
            pageCount = 1;
            if (transferReqListCall != null && transferReqListCall.isExecuted()) {
                transferReqListCall.cancel();
            }
            TargetView(1);
        } else if (id == R.id.tv_pending) {
            new OnKeyboardHide(mActivity, v);
            // Status tabs only move the marker view; the type filter stays as it is.
            pendingConfirmed = "P";

            view_pending_slt.setVisibility(View.VISIBLE);
            view_confirmed_slt.setVisibility(View.GONE);
            view_rejected_slt.setVisibility(View.GONE);

            mLoading = true;
            mPreviousTotal = 0;
            pageCount = 1;
            if (transferReqListCall != null && transferReqListCall.isExecuted()) {
                transferReqListCall.cancel();
            }
            TargetView(1);
        } else if (id == R.id.tv_confirmed) {
            new OnKeyboardHide(mActivity, v);
            pendingConfirmed = "C";

            view_pending_slt.setVisibility(View.GONE);
            view_confirmed_slt.setVisibility(View.VISIBLE);
            view_rejected_slt.setVisibility(View.GONE);

            mLoading = true;
            mPreviousTotal = 0;
            pageCount = 1;
            if (transferReqListCall != null && transferReqListCall.isExecuted()) {
                transferReqListCall.cancel();
            }
            TargetView(1);
        } else if (id == R.id.tv_rejected) {
            new OnKeyboardHide(mActivity, v);
            pendingConfirmed = "R";

            view_pending_slt.setVisibility(View.GONE);
            view_confirmed_slt.setVisibility(View.GONE);
            view_rejected_slt.setVisibility(View.VISIBLE);

            mLoading = true;
            mPreviousTotal = 0;
            pageCount = 1;
            if (transferReqListCall != null && transferReqListCall.isExecuted()) {
                transferReqListCall.cancel();
            }
            TargetView(1);
        }
    }

    /**
     * Builds and sends one list request for the given page from the current filter fields. Page 1
     * starts afresh: it hides the empty message, binds a new empty list to a new adapter and opens
     * the loading state. Later pages only show the bottom loader ll_bottom, which onCloseDlg hides
     * again. The parameter shadows the pageCount field, so the callback reads and raises the field
     * with an explicit qualifier.
     */
    private void TargetView(int pageCount) {
        if (pageCount == 1) {
            tv_no_da_found.setVisibility(View.GONE);
            getListing = new ArrayList<>();

            transferReqAdpt = new TransferReqAdpt(mActivity, getListing);
            rv_transfer.setAdapter(transferReqAdpt);
            ll_bottom.setVisibility(View.GONE);
            onOpenDlg();
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }

        // passParaMap is cleared because RejectOpt fills it with a trrid. headerMap is only
        // overwritten, so any other keys it already holds stay.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("usertype", SharedPre.getDef(mActivity, "login_user_type"));
        passParaMap.put("type", transferredRelived);
        passParaMap.put("page", "" + pageCount);
        passParaMap.put("status", pendingConfirmed);
        // The call is kept in transferReqListCall so that a later filter switch can cancel it.
        transferReqListCall = ReturnApi.baseUrl(mActivity).doTransferReqList(headerMap, passParaMap);
        transferReqListCall.enqueue(new Callback<TransferReqListRes>() {
            @Override
            public void onResponse(Call<TransferReqListRes> call, Response<TransferReqListRes> response) {
                // Rows are appended only for HTTP 200 with status "true" and a non-empty listing,
                // and only that path advances pageCount. For example, after pages 1 and 2 succeed,
                // pageCount is 3, so an empty page 3 changes nothing and leaves the rows already
                // shown.
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            getListing.addAll(response.body().getListing());
                            TransferReqListAct.this.pageCount = TransferReqListAct.this.pageCount + 1;
                            if (transferReqAdpt != null) {
                                transferReqAdpt.notifyDataSetChanged();
                            }
                            tv_no_da_found.setVisibility(View.GONE);
                        } else {
                            // The no-data message appears only while pageCount is still 1, that
                            // is, when no page has yet returned rows. An empty later page just
                            // ends paging.
                            if (TransferReqListAct.this.pageCount == 1) {
                                tv_no_da_found.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (TransferReqListAct.this.pageCount == 1) {
                            tv_no_da_found.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Non-200 codes show a snackbar. onCloseDlg then runs on every response path,
                    // which clears the shimmer or dialog and the bottom loader.
                    new OnSnackBar(mActivity, rv_transfer, "Something Problem Please Try Again Later");
                    if (TransferReqListAct.this.pageCount == 1) {
                        tv_no_da_found.setVisibility(View.VISIBLE);
                    }
                }
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<TransferReqListRes> call, Throwable t) {
                // A cancelled call comes from a filter switch, which has already started its own
                // page-1 load, so nothing more is done here.
                if (call.isCanceled()) {
                    // Returning before onCloseDlg leaves in place the loading state opened by the
                    // replacement page-1 load, until that load answers.
                    Log.e(TAG, "request was cancelled");
                    return;
                }
                // A real network failure closes the loading state, then shows the empty message
                // only when no page has loaded yet.
                onCloseDlg();
                {
                    new OnSnackBar(mActivity, rv_transfer, "Network Error");
                }
                if (TransferReqListAct.this.pageCount == 1) {
                    tv_no_da_found.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Hides the list while loading. On API 23 and up, the shimmer layout stands in for the dialog,
     * so smrtDlg is created but not shown. Below that, the non-cancelable SmrtDlg is shown and the
     * shimmer is hidden. Either way, smrtDlg now points at a new dialog, which RejectOpt allows
     * for by keeping its own reference.
     */
    private void onOpenDlg() {
        rv_transfer.setVisibility(View.GONE);
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes onOpenDlg and also hides ll_bottom, so it serves both page-1 and later-page loads.
     * The dialog is dismissed only if it is showing, so on API 23 and up, where onOpenDlg never
     * shows it, this step does nothing.
     */
    private void onCloseDlg() {
        rv_transfer.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }

    /**
     * Adapter over the list it is given, which is getListing at the time it is created. It reads
     * the activity's filter fields and selectLang directly, so each row follows whatever filter is
     * current when it is built or bound.
     */
    private class TransferReqAdpt extends RecyclerView.Adapter<TransferReqAdpt.MyViewHolder> {
        Activity mActivity;
        List<TransferReqListRes.TransferReqListDts> listing;

        public TransferReqAdpt(Activity mActivity, List<TransferReqListRes.TransferReqListDts> listing) {
            this.mActivity = mActivity;
            this.listing = listing;
        }

        /**
         * The constructor sets labels, visibility and click handlers from transferredRelived,
         * pendingConfirmed and selectLang as they stand when the holder is created.
         * onBindViewHolder later adjusts accept, modify and the tick for each row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv_user_img, iv_tick;
            LinearLayout ll_branch_dts;
            TextView tv_user_name, tv_user_code, tv_not_assigned, tv_tick_icon, tv_from_branch, tv_from_branch_code,
                    tv_to_branch, tv_to_branch_code, tv_request_by, tv_accept, tv_modify, tv_branch_dts, tv_reject;

            public MyViewHolder(View view) {
                super(view);
                iv_user_img = view.findViewById(R.id.iv_user_img);
                iv_tick = view.findViewById(R.id.iv_tick);
                ll_branch_dts = view.findViewById(R.id.ll_branch_dts);
                tv_user_name = view.findViewById(R.id.tv_user_name);
                tv_user_code = view.findViewById(R.id.tv_user_code);
                tv_not_assigned = view.findViewById(R.id.tv_not_assigned);
                tv_tick_icon = view.findViewById(R.id.tv_tick_icon);
                tv_from_branch = view.findViewById(R.id.tv_from_branch);
                tv_from_branch_code = view.findViewById(R.id.tv_from_branch_code);
                tv_to_branch = view.findViewById(R.id.tv_to_branch);
                tv_to_branch_code = view.findViewById(R.id.tv_to_branch_code);
                tv_request_by = view.findViewById(R.id.tv_request_by);
                tv_accept = view.findViewById(R.id.tv_accept);
                tv_modify = view.findViewById(R.id.tv_modify);
                tv_branch_dts = view.findViewById(R.id.tv_branch_dts);

                tv_reject = view.findViewById(R.id.tv_reject);
                tv_reject.setOnClickListener(this);

                if (selectLang.equals("AR")) {
                    tv_reject.setText("الغاء");
                } else {
                    tv_reject.setText("Reject");
                }
                // The reject button appears only on the pending status, "P".
                if (pendingConfirmed.equals("P")) {
                    tv_reject.setVisibility(View.VISIBLE);
                } else {
                    tv_reject.setVisibility(View.GONE);
                }

                // In relieve mode, the branch details and accept are hidden, and modify becomes a
                // Remove button shown only for pending rows. Its own listener calls this
                // activity's RelieveDlg method with action "Remove", not the dlg.RelieveDlg class
                // that the accept handler constructs.
                if (transferredRelived.equals("R")) {
                    tv_branch_dts.setVisibility(View.GONE);
                    ll_branch_dts.setVisibility(View.GONE);
                    tv_accept.setVisibility(View.GONE);
                    tv_modify.setVisibility(View.GONE);
                    iv_tick.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_waiting));
                    if (pendingConfirmed.equals("P")) {
                        tv_modify.setVisibility(View.VISIBLE);
                        new OnBgDrawable(mActivity, tv_modify, R.color.target_cancel);
                        if (selectLang.equals("AR")) {
                            tv_modify.setText("الغاء مستخدم");
                        } else {
                            tv_modify.setText("Remove");
                        }
                    } else {
                        tv_modify.setVisibility(View.GONE);
                    }
                    tv_modify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at tap time, not at construction, because the
                            // same holder is rebound to different rows as the list scrolls.
                            RelieveDlg(mActivity, listing.get(getAdapterPosition()).getTrrid(), "Remove");
                        }
                    });
                    new OnBgDrawable(mActivity, tv_modify, R.color.target_cancel);
                } else {
                    // In transfer mode, the request-by line, accept and modify are shown, and both
                    // buttons route to this holder's onClick.
                    tv_request_by.setVisibility(View.VISIBLE);
                    tv_accept.setVisibility(View.VISIBLE);
                    tv_modify.setVisibility(View.VISIBLE);
                    tv_accept.setOnClickListener(this);
                    tv_modify.setOnClickListener(this);
                    if (selectLang.equals("AR")) {
                        tv_accept.setText("موافقة");
                        tv_modify.setText("تعديل");
                    } else {
                        tv_accept.setText("ACCEPT");
                        tv_modify.setText("MODIFY");
                    }
                }
                // These backgrounds are applied in both modes, after the mode-specific setup
                // above, so they override the Remove colouring set there.
                new OnBgDrawable(mActivity, tv_accept, R.color.colorPrimary);
                new OnBgDrawable(mActivity, tv_modify, R.color.target_cancel);
            }

            @Override
            public void onClick(View v) {
                // Accept constructs dlg.RelieveDlg with the row's branch ids, user id and trrid,
                // plus the accept and modify views. Modify opens the branch-transfer sheet only
                // while dialogShowOpt is "YES", and it sets "NO" first so a second tap cannot open
                // another sheet. Reject asks for confirmation through the activity's RelieveDlg
                // method.
                int id = v.getId();
                if (id == R.id.tv_accept) {
                    new RelieveDlg(mActivity, selectLang, tv_accept,
                            listing.get(getAdapterPosition()).getFrombranchid(), listing.get(getAdapterPosition()).getTobranchid(),
                            listing.get(getAdapterPosition()).getUserid(), listing.get(getAdapterPosition()).getTrrid(), tv_accept, tv_modify);
                } else if (id == R.id.tv_modify) {
                    if (dialogShowOpt.equals("YES")) {
                        dialogShowOpt = "NO";
                        // The status argument is fixed at "T"; onDialog passes it on to
                        // dlg.RelieveDlg when the request is made.
                        onDialog(listing.get(getAdapterPosition()).getUserid(), listing.get(getAdapterPosition()).getUsername(),
                                listing.get(getAdapterPosition()).getUsercode(), listing.get(getAdapterPosition()).getFrombranchid(),
                                listing.get(getAdapterPosition()).getFrombranch(), listing.get(getAdapterPosition()).getFrombranchcode(),
                                "T", tv_accept, tv_modify);
                    }
                } else if (id == R.id.tv_reject) {
                    RelieveDlg(mActivity, listing.get(getAdapterPosition()).getTrrid(), "Reject");
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared list, so appended pages show once
            // notifyDataSetChanged runs.
            return listing.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_transfer_req, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each text field falls back to "-" when its value is null or empty, so a recycled
            // holder never keeps another row's text.
            if (listing.get(position).getUsername() != null && !listing.get(position).getUsername().equals("")) {
                holder.tv_user_name.setText(listing.get(position).getUsername());
            } else {
                holder.tv_user_name.setText("-");
            }

            if (listing.get(position).getUsercode() != null && !listing.get(position).getUsercode().equals("")) {
                holder.tv_user_code.setText(listing.get(position).getUsercode());
            } else {
                holder.tv_user_code.setText("-");
            }

            if (listing.get(position).getFrombranch() != null && !listing.get(position).getFrombranch().equals("")) {
                holder.tv_from_branch.setText(listing.get(position).getFrombranch());
            } else {
                holder.tv_from_branch.setText("-");
            }

            if (listing.get(position).getFrombranchcode() != null && !listing.get(position).getFrombranchcode().equals("")) {
                holder.tv_from_branch_code.setText(listing.get(position).getFrombranchcode());
            } else {
                holder.tv_from_branch_code.setText("-");
            }

            if (listing.get(position).getTobranch() != null && !listing.get(position).getTobranch().equals("")) {
                holder.tv_to_branch.setText(listing.get(position).getTobranch());
            } else {
                holder.tv_to_branch.setText("-");
            }

            if (listing.get(position).getTobranchcode() != null && !listing.get(position).getTobranchcode().equals("")) {
                holder.tv_to_branch_code.setText(listing.get(position).getTobranchcode());
            } else {
                holder.tv_to_branch_code.setText("-");
            }

            // The request-by line is built as HTML so that the label and the name take different
            // colours. When there is no name, only the label is shown.
            if (selectLang.equals("AR")) {
                if (listing.get(position).getRequestedby() != null && !listing.get(position).getRequestedby().equals("")) {
                    String html = "<font color=#4d4d4d>بواسطة : </font> <font color=#1B4297>" + listing.get(position).getRequestedby() + "</font>";
                    holder.tv_request_by.setText(Html.fromHtml(html));
                } else {
                    holder.tv_request_by.setText(Html.fromHtml("<font color=#4d4d4d>بواسطة : </font>"));
                }
            } else {
                if (listing.get(position).getRequestedby() != null && !listing.get(position).getRequestedby().equals("")) {
                    String html = "<font color=#4d4d4d>By : </font> <font color=#1B4297>" + listing.get(position).getRequestedby() + "</font>";
                    holder.tv_request_by.setText(Html.fromHtml(html));
                } else {
                    holder.tv_request_by.setText(Html.fromHtml("<font color=#4d4d4d>By : </font>"));
                }
            }

            // Status "C" hides the tick, accept and modify. Otherwise, when the stored
            // transfer_relieve preference is "R", only modify is shown; this branch reads the
            // preference, not transferredRelived. In all other cases the row's own status decides:
            // "REQUESTED" shows accept and modify, and "COMPLETED" or "NOTCOMPLETED" give the
            // hidden tick a green or red background.
            if (pendingConfirmed.equals("C")) {
                holder.iv_tick.setVisibility(View.GONE);
                new OnBgDrawable(mActivity, holder.iv_tick, R.color.green_color1);

                holder.tv_accept.setVisibility(View.GONE);
                holder.tv_modify.setVisibility(View.GONE);
            } else {
                if (SharedPre.getDef(mActivity, "transfer_relieve").equals("R")) {
                    holder.tv_accept.setVisibility(View.GONE);
                    holder.tv_modify.setVisibility(View.VISIBLE);
                    holder.iv_tick.setVisibility(View.GONE);
                    holder.iv_tick.setBackground(null);
                } else {
                    if (listing.get(position).getStatus() != null && listing.get(position).getStatus().equals("REQUESTED")) {
                        holder.tv_accept.setVisibility(View.VISIBLE);
                        holder.tv_modify.setVisibility(View.VISIBLE);
                        holder.iv_tick.setVisibility(View.GONE);
                    } else if (listing.get(position).getStatus() != null && listing.get(position).getStatus().equals("COMPLETED")) {
                        holder.iv_tick.setVisibility(View.GONE);
                        new OnBgDrawable(mActivity, holder.iv_tick, R.color.green_color1);
                    } else if (listing.get(position).getStatus() != null && listing.get(position).getStatus().equals("NOTCOMPLETED")) {
                        holder.iv_tick.setVisibility(View.GONE);
                        new OnBgDrawable(mActivity, holder.iv_tick, R.color.red);
                    } else {
                        holder.iv_tick.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Builds a full-screen, non-cancelable bottom sheet for moving one employee to another branch,
     * filled with the employee and source branch passed in. The sheet is kept in bsDialog, and
     * when REQUEST is tapped it is handed to dlg.RelieveDlg together with the row's accept and
     * modify views.
     */
    protected void onDialog(String userId, String userName, String userCode, String branchId, String
            fromBranch, String fromBranchCode, String status, View tv_accept, TextView tv_modify) {
        bsDialog = new BottomSheetDialog(mActivity);
        View viewDialog = getLayoutInflater().inflate(R.layout.dlg_branch_transfer, null);

        ImageView iv_close = viewDialog.findViewById(R.id.iv_close);

        LinearLayout ll_branch;

        TextView tv_menu_name, tv_emp, tv_emp_name, tv_emp_code, tv_branch, tv_branch_name, tv_branch_code,
                tv_transfer_branch, tv_transfer_branch_name, tv_transfer_branch_code, tv_transfer_branch_id;
        LoadingBtn lb_request;

        ll_branch = viewDialog.findViewById(R.id.ll_branch);
        tv_menu_name = viewDialog.findViewById(R.id.tv_menu_name);
        tv_emp = viewDialog.findViewById(R.id.tv_emp);
        tv_emp_name = viewDialog.findViewById(R.id.tv_emp_name);
        tv_emp_code = viewDialog.findViewById(R.id.tv_emp_code);
        tv_branch = viewDialog.findViewById(R.id.tv_branch);
        tv_branch_name = viewDialog.findViewById(R.id.tv_branch_name);
        tv_branch_code = viewDialog.findViewById(R.id.tv_branch_code);
        tv_transfer_branch = viewDialog.findViewById(R.id.tv_transfer_branch);
        tv_transfer_branch_name = viewDialog.findViewById(R.id.tv_transfer_branch_name);
        tv_transfer_branch_code = viewDialog.findViewById(R.id.tv_transfer_branch_code);
        tv_transfer_branch_id = viewDialog.findViewById(R.id.tv_transfer_branch_id);

        lb_request = viewDialog.findViewById(R.id.lb_request);

        tv_emp_name.setText(userName);
        tv_emp_code.setText(userCode);

        tv_branch_name.setText(fromBranch);
        tv_branch_code.setText(fromBranchCode);

        // The target branch fields start blank, and tv_transfer_branch_id holds a prompt until the
        // branch search, which receives these views, runs.
        tv_transfer_branch_name.setText("");
        tv_transfer_branch_code.setText("");

        if (selectLang.equals("AR")) {
            tv_menu_name.setText("نقل من الفرع");
            tv_emp.setText("الموظف");
            tv_branch.setText("الفرع");
            tv_transfer_branch.setText("نقل إلى فرع");
            tv_transfer_branch_id.setText("اختار الفرع");
            lb_request.setText("طلب");
        } else {
            tv_menu_name.setText("Transfer Branch");
            tv_emp.setText("Employee");
            tv_branch.setText("Branch");
            tv_transfer_branch.setText("Transfer Branch");
            lb_request.setText("REQUEST");
            tv_transfer_branch_id.setText("Select Branch");
        }

        // Tapping the branch row starts OnBranchSearchProc with the three target views and the
        // source branch id. It also resets dialogShowOpt to "YES", as close and REQUEST do.
        ll_branch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShowOpt = "YES";
                OnBranchSearchProc onBranchSearchProc = new OnBranchSearchProc(mActivity,
                        tv_transfer_branch_id, tv_transfer_branch_name, tv_transfer_branch_code, branchId);
                onBranchSearchProc.execute();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShowOpt = "YES";
                bsDialog.dismiss();
            }
        });

        lb_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShowOpt = "YES";

                // The target branch id sent is whatever text tv_transfer_branch_id holds at tap
                // time. The status is the value passed in, which is "T" from the modify handler.
                new RelieveDlg(mActivity, selectLang, tv_no_da_found,
                        branchId, tv_transfer_branch_id.getText().toString(), userId, status, lb_request, bsDialog, tv_accept, tv_modify);
            }
        });

        // The window is made transparent and sized to the display's full width and height, taken
        // from getSize, before the content is set.
        CardView cv_bg = viewDialog.findViewById(R.id.cv_bg);
        cv_bg.setBackground(getResources().getDrawable(R.drawable.bg_cv_dlg));
        bsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = bsDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        Display display = this.mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        lp.width = size.x;
        lp.height = size.y;
        window.setAttributes(lp);
        bsDialog.setCancelable(false);
        // A window feature has to be requested before setContentView, so this call must stay above
        // it.
        bsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bsDialog.setContentView(viewDialog);
        bsDialog.setTitle("");
        //noinspection ConstantConditions
        bsDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        bsDialog.show();
    }

    /**
     * Asks the user to confirm a Remove or Reject of request trrid; action changes only the
     * message and, in English, the confirm label. Both actions confirm through rl_login into
     * RejectOpt, so either one sends the same reject call. The dialog is kept in alertDialog so
     * that the button handlers can dismiss it.
     */
    public void RelieveDlg(Activity mActivity, String trrid, String action) {
        // The passed activity replaces mActivity. The adapter passes its own mActivity, which is
        // this activity.
        this.mActivity = mActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater factory = LayoutInflater.from(TransferReqListAct.this.mActivity);
        View deleteDialogView = factory.inflate(R.layout.dlg_relieve, null);

        tv_dts = deleteDialogView.findViewById(R.id.tv_dts);
        tv_yes = deleteDialogView.findViewById(R.id.tv_yes);
        tv_no = deleteDialogView.findViewById(R.id.tv_no);
        mpl_cancel = deleteDialogView.findViewById(R.id.mpl_cancel);
        mrl_confirm = deleteDialogView.findViewById(R.id.mrl_confirm);

        deleteDialogView.findViewById(R.id.ll_noti_opt).setVisibility(View.GONE);

        if (selectLang.equals("AR")) {
            if (action.equals("Remove")) {
                tv_dts.setText("هل انت متأكد من طلب الإلغاء");
            } else {
                tv_dts.setText("هل انت متأكد من الغاء طلب النقل");
            }
            tv_yes.setText("الغاء");
            tv_no.setText("موافقة");
        } else {
            if (action.equals("Remove")) {
                tv_dts.setText("Are you confirm to Remove Transfer Request");
                tv_no.setText("Remove");
            } else {
                tv_dts.setText("Are you confirm to Reject Transfer Request");
                tv_no.setText("Reject");
            }

            tv_yes.setText("Cancel");
        }

        new OnBgDrawable(mActivity, mpl_cancel, R.color.target_cancel);
        new OnBgDrawable(mActivity, mrl_confirm, R.color.target_confirm);

        deleteDialogView.findViewById(R.id.rl_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                RejectOpt(TransferReqListAct.this.mActivity, trrid);
            }
        });

        deleteDialogView.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Unlike the loading dialog, this confirmation can be dismissed with back or an outside
        // tap, which does nothing further.
        builder.setView(deleteDialogView).setCancelable(true);

        alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sends the reject call for trrid through the doFrgPwd endpoint with the "ATNTransferreject"
     * name, and shows a blocking SmrtDlg meanwhile. On success it resets paging, cancels any list
     * call still in flight and reloads page 1, so the list is fetched again under the current
     * filters.
     */
    private void RejectOpt(Activity mActivity, String trrid) {
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
        // The dialog is captured here because the reload on success calls onOpenDlg, which
        // replaces the smrtDlg field. Dismissing rejectDlg closes this dialog rather than the new
        // one.
        final SmrtDlg rejectDlg = smrtDlg;

        // Clearing the shared map drops the list filters, so only usertype and trrid are sent.
        // TargetView clears the map again before its next request.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("usertype", SharedPre.getDef(mActivity, "login_user_type"));
        passParaMap.put("trrid", trrid);

        ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap, "ATNTransferreject").enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                if (response.code() == 200) {
                    // A body with a status other than "true" still counts as handled: its message,
                    // or a fallback, is shown and the list is left as it is.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getMessage() != null) {
                            new OnSnackBar(mActivity, tv_confirmed, response.body().getMessage());
                        }

                        mLoading = true;
                        mPreviousTotal = 0;
                        pageCount = 1;
                        if (transferReqListCall != null && transferReqListCall.isExecuted()) {
                            transferReqListCall.cancel();
                        }

                        TargetView(1);
                    } else {
                        if (response.body().getMessage() != null) {
                            new OnSnackBar(mActivity, tv_confirmed, response.body().getMessage());
                        } else {
                            new OnSnackBar(mActivity, tv_confirmed, "Something Problem");
                        }
                    }
                } else {
                    new OnSnackBar(mActivity, tv_confirmed, "Something Problem Please Try Again Later");
                }
                if (rejectDlg != null && rejectDlg.isShowing()) {
                    rejectDlg.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                // The failure path dismisses whatever smrtDlg currently holds, which is this
                // call's dialog unless onOpenDlg or another RejectOpt has replaced it since.
                new OnSnackBar(mActivity, tv_confirmed, "Network Error");
                if (smrtDlg != null && smrtDlg.isShowing()) {
                    smrtDlg.dismiss();
                }
                Log.e(TAG, "Throwable " + t.getMessage());
            }
        });
    }
}
