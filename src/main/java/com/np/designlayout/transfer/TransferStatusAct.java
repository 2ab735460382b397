/*
 * Shows a paged list of transfer or relieve requests and lets the user switch between type tabs (T
 * or R) and status tabs (P, C or R). onCreate sets the labels for the chosen language and reads
 * the stored "transfer_relieve" value to pick the starting filters, then loads page 1 through
 * TargetView. TargetView sends the current filters and page number through Retrofit and appends
 * each non-empty page to getListing, which the inner adapter displays. A scroll listener asks for
 * the next page as the end of the list comes near. Each tab click resets the paging fields,
 * cancels the running list call and reloads page 1. A Remove button on pending rows opens
 * RelieveDlg, and its confirm action calls RejectOpt, which reloads page 1 when the server reports
 * success.
 */
package com.np.designlayout.transfer;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnBgDrawable;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import wellelia.MatRepLayout;
import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.transfer.TransferReqListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

public class TransferStatusAct extends HelpAct implements View.OnClickListener, GlobalData {

    private Activity mActivity;
    private String TAG = "TransferStatusAct";
    private LinearLayout ll_status, ll_bottom;

    private MatRepLayout mpl_cancel;
    private MatRepLayout mrl_confirm;
    private TextView tv_relieved, tv_transferred,
            tv_pending, tv_confirmed,
            tv_rejected, tv_menu_name, tv_no_da_found;

    private View view_pending_slt, view_confirmed_slt, view_rejected_slt;

    private RecyclerView rv_transfer;
    private String selectLang = "EN";
    private AlertDialog alertDialog;
    SmrtDlg smrtDlg;

    ShimmerFrameLayout sfl_home;
    TransferReqAdpt transferReqAdpt;
    Call<TransferReqListRes> transferReqListCall;
    List<TransferReqListRes.TransferReqListDts> getListing = new ArrayList<>();

    /**
     * Sent as the "type" parameter, "T" or "R". TargetView reads it for every page, and each view
     * holder reads it once when it is created, so it must be set before TargetView(1) rebuilds the
     * adapter.
     */
    String transferredRelived = "T";
    /**
     * Sent as the "status" parameter, "P", "C" or "R". Like the type filter, it is read per
     * request and per new view holder.
     */
    String pendingConfirmed = "P";
    private TextView tv_no, tv_yes, tv_dts;

    /**
     * Starts true so the scroll listener cannot request page 2 until the first page has grown the
     * item count past mPreviousTotal.
     */
    private boolean mLoading = true;
    /**
     * Item count recorded when the last page finished loading. The scroll listener compares it
     * with the current count to detect that a load has finished.
     */
    private int mPreviousTotal = 0;
    /**
     * Next page to request. It rises only when a response adds rows, so it stays at 1 until the
     * first non-empty page arrives.
     */
    private int pageCount = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = TransferStatusAct.this;
        new AppThemeClr(mActivity);
        //Language Sehred preference
        selectLang = OnSltLng.Lng(mActivity);
        // The language must be read before this point because the labels set below depend on it.
        setContentView(R.layout.act_transfer_req_list);

        new OnWatermark(mActivity, (ImageView) findViewById(R.id.iv_wm));

        mActivity = TransferStatusAct.this;
        tv_transferred = (TextView) findViewById(R.id.tv_transferred);
        tv_relieved = (TextView) findViewById(R.id.tv_relieved);

        tv_no_da_found = (TextView) findViewById(R.id.tv_no_da_found);
        rv_transfer = (RecyclerView) findViewById(R.id.rv_transfer);
        sfl_home = (ShimmerFrameLayout) findViewById(R.id.sfl_home);

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_status = (LinearLayout) findViewById(R.id.ll_status);
        view_pending_slt = (View) findViewById(R.id.view_pending_slt);
        tv_pending = (TextView) findViewById(R.id.tv_pending);
        tv_confirmed = (TextView) findViewById(R.id.tv_confirmed);
        view_confirmed_slt = (View) findViewById(R.id.view_confirmed_slt);
        tv_rejected = (TextView) findViewById(R.id.tv_rejected);
        tv_menu_name = (TextView) findViewById(R.id.tv_menu_name);
        view_rejected_slt = (View) findViewById(R.id.view_rejected_slt);

        // A vertical LinearLayoutManager is required. The scroll listener casts the layout manager
        // to this class to find the first visible position.
        rv_transfer.setLayoutManager
                (new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        new OnCenterName(mActivity, (TextView) findViewById(R.id.tv_menu_icon) ,
                tv_menu_name,
                (ImageView) findViewById(R.id.iv_share_all_doc),
                "ACTIVITY");

        tv_transferred.setOnClickListener(this);
        tv_relieved.setOnClickListener(this);
        tv_pending.setOnClickListener(this);
        tv_confirmed.setOnClickListener(this);
        tv_rejected.setOnClickListener(this);
        ll_status.setVisibility(View.VISIBLE);
        view_pending_slt.setVisibility(View.VISIBLE);
        view_confirmed_slt.setVisibility(View.GONE);


        // Any language value other than "AR" falls back to the English labels.
        if (selectLang.equals("AR")) {
            tv_transferred.setText("نقل موظف");
            tv_relieved.setText("مستقيل");
            tv_rejected.setText("الغاء");
            tv_pending.setText("موافقات متأخرة");
            tv_confirmed.setText("منجز");
        }else{
            tv_transferred.setText("TRANSFER");
            tv_relieved.setText("RELIEVE");
            tv_rejected.setText("REJECTED");
            tv_pending.setText("PENDING");
            tv_confirmed.setText("COMPLETED");
        }

        // A two-letter value gives the type as its first letter and the status as its second. For
        // example, "RC" sets type R, status C and shows only the completed underline. "R" sets
        // only the type and highlights the relieve tab, so the status stays at its initial "P".
        // The default case does the same with type T.
        switch (SharedPre.getDef(mActivity, "transfer_relieve")) {
            case "TR":
                if (selectLang.equals("AR")) {
                    tv_menu_name.setText("طلب نقل موظف");
                    tv_no_da_found.setText("لا يوجد طلب");
                }else{
                    tv_menu_name.setText("Transfer Request");
                    tv_no_da_found.setText("No Request Found");
                }
                transferredRelived = "T";
                pendingConfirmed = "R";
                ll_status.setVisibility(View.VISIBLE);
                view_pending_slt.setVisibility(View.GONE);
                view_rejected_slt.setVisibility(View.GONE);
                view_confirmed_slt.setVisibility(View.GONE);
                // The last visibility call on a view wins, so only the rejected underline is shown
                // for "TR".
                view_rejected_slt.setVisibility(View.VISIBLE);
                break;
            case "TP":
                if (selectLang.equals("AR")) {
                    tv_menu_name.setText("طلب نقل موظف");
                    tv_no_da_found.setText("لا يوجد طلب");
                }else{
                    tv_menu_name.setText("Transfer Request");
                    tv_no_da_found.setText("No Request Found");
                }
                transferredRelived = "T";
                pendingConfirmed = "P";
                ll_status.setVisibility(View.VISIBLE);
                view_pending_slt.setVisibility(View.VISIBLE);
                view_confirmed_slt.setVisibility(View.GONE);
                view_rejected_slt.setVisibility(View.GONE);
                view_rejected_slt.setVisibility(View.GONE);
                break;
            case "TC":
                if (selectLang.equals("AR")) {
                    tv_menu_name.setText("طلب نقل موظف");
                    tv_no_da_found.setText("لا يوجد طلب");
                }else{
                    tv_menu_name.setText("Transfer Request");
                    tv_no_da_found.setText("No Request Found");
                }
                transferredRelived = "T";
                pendingConfirmed = "C";
                ll_status.setVisibility(View.VISIBLE);
                view_pending_slt.setVisibility(View.GONE);
                view_rejected_slt.setVisibility(View.GONE);
                view_confirmed_slt.setVisibility(View.VISIBLE);
                view_rejected_slt.setVisibility(View.GONE);
                break;
            case "RP":
                if (selectLang.equals("AR")) {
                    tv_menu_name.setText("طلب نقل موظف");
                    tv_no_da_found.setText("لا يوجد طلب");
                }else{
                    tv_menu_name.setText("Transfer Request");
                    tv_no_da_found.setText("No Request Found");
                }
                transferredRelived = "R";
                pendingConfirmed = "P";
                ll_status.setVisibility(View.VISIBLE);
                view_pending_slt.setVisibility(View.VISIBLE);
                view_confirmed_slt.setVisibility(View.GONE);
                view_rejected_slt.setVisibility(View.GONE);
                break;
            case "RC":
                if (selectLang.equals("AR")) {
                    tv_menu_name.setText("طلب نقل موظف");
                    tv_no_da_found.setText("لا يوجد طلب");
                }else{
                    tv_menu_name.setText("Transfer Request");
                    tv_no_da_found.setText("No Request Found");
                }
                transferredRelived = "R";
                pendingConfirmed = "C";
                ll_status.setVisibility(View.VISIBLE);
                view_pending_slt.setVisibility(View.GONE);
                view_confirmed_slt.setVisibility(View.VISIBLE);
                view_rejected_slt.setVisibility(View.GONE);
                break;
            case "RR":
                if (selectLang.equals("AR")) {
                    tv_menu_name.setText("طلب نقل موظف");
                    tv_no_da_found.setText("لا يوجد طلب");
                }else{
                    tv_menu_name.setText("Transfer Request");
                    tv_no_da_found.setText("No Request Found");
                }
                transferredRelived = "R";
                pendingConfirmed = "R";
                ll_status.setVisibility(View.VISIBLE);
                view_pending_slt.setVisibility(View.GONE);
                view_confirmed_slt.setVisibility(View.GONE);
                view_rejected_slt.setVisibility(View.GONE);
                view_rejected_slt.setVisibility(View.VISIBLE);
                break;
            case "R":
                transferredRelived = "R";
                tv_relieved.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                tv_transferred.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                tv_relieved.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_dynamic_color));
                tv_transferred.setBackground(null);
                new OnBgDrawable(mActivity, tv_relieved, R.color.colorPrimary);
                // Only this case changes the visibility of the transfer/relieve tab card. In every
                // other case it keeps whatever visibility the layout gives it.
                findViewById(R.id.cv_transferred_relieved).setVisibility(View.VISIBLE);
                transferredRelived = "R";
                if (selectLang.equals("AR")) {
                    tv_menu_name.setText("حالة الطلب");
                    tv_no_da_found.setText("لا يوجد حالة");
                }else{
                    tv_menu_name.setText("Relieve Status");
                    tv_no_da_found.setText("No Status Found");
                }
                transferredRelived = "R";
                ll_status.setVisibility(View.VISIBLE);
                break;
            default:
                if (selectLang.equals("AR")) {
                    tv_menu_name.setText("طلب نقل موظف");
                    tv_no_da_found.setText("لا يوجد طلب");
                    tv_transferred.setText("نقل موظف");
                    tv_relieved.setText("مستقيل");
                    // This second setText replaces the title set a few lines above, so the default
                    // case ends with the status title.
                    tv_menu_name.setText("حالة الطلب");
                }else{
                    tv_menu_name.setText("Transfer Request");
                    tv_no_da_found.setText("No Request Found");
                    tv_transferred.setText("TRANSFER");
                    tv_relieved.setText("RELIEVE");
                    tv_menu_name.setText("Request Status");
                }
                transferredRelived = "T";
                ll_status.setVisibility(View.VISIBLE);
                transferredRelived = "T";
                tv_relieved.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                tv_transferred.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                tv_transferred.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_dynamic_color));
                tv_relieved.setBackground(null);
                new OnBgDrawable(mActivity, tv_transferred, R.color.colorPrimary);
                break;
        }


        // Infinite scroll. For example, page 1 brings 10 rows. The count 10 is above
        // mPreviousTotal 0 while mLoading is true, so mLoading becomes false and mPreviousTotal
        // becomes 10. With 6 rows visible and the first one at position 0, 10 - 6 = 4 is at most 0
        // + 5, so page pageCount (2) is requested and mLoading is set again.
        rv_transfer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = recyclerView.getChildCount();
                // requireNonNull throws if no layout manager is attached. onCreate attaches one
                // before adding this listener.
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // The count only grows when a response appends rows. After an empty or failed
                // page, mLoading stays true and no further page is requested until a tab reload
                // resets the paging fields.
                if (mLoading && (totalItemCount > mPreviousTotal)) {
                    // loading completed
                    mLoading = false;
                    mPreviousTotal = totalItemCount;
                }


                // A new page is requested once five or fewer rows remain below the first visible
                // one. Setting mLoading right away stops every later scroll event from sending the
                // same page again.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 5)) {
                    TargetView(pageCount);
                    mLoading = true;
                }

            }
        });


        // The first load uses the filters chosen by the switch above.
        TargetView(1);


    }

    @Override public void onResume() {
        super.onResume();
    }


    /**
     * Within this class, onCreate registers only the five tab views with this listener.
     */
    @Override public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ll_home) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.iv_back) {
            new OnKeyboardHide(mActivity, v);
            onBackPressed();
        } else if (id == R.id.tv_transferred) {
            new OnKeyboardHide(mActivity, v);
            transferredRelived = "T";
            tv_relieved.setTextColor(mActivity.getResources().getColor(R.color.black_color));
            tv_transferred.setTextColor(mActivity.getResources().getColor(R.color.white_color));
            tv_transferred.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_dynamic_color));
            tv_relieved.setBackground(null);
            new OnBgDrawable(mActivity, tv_transferred, R.color.colorPrimary);

            // These resets must come before TargetView(1). Without them, a new list shorter than
            // the old mPreviousTotal would never clear mLoading, and pageCount would skip pages.
            mLoading = true;
            mPreviousTotal = 0;
            pageCount = 1;
            // The call is cancelled before TargetView reassigns transferReqListCall. Retrofit
            // delivers onFailure later on the main thread, so the cancelled call then differs from
            // the current one and returns early instead of starting another reload.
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
            view_rejected_slt.setVisibility(View.GONE);
            view_confirmed_slt.setVisibility(View.VISIBLE);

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
     * For page 1, a new list and a new adapter replace the old ones, so rows and view holders
     * built under the previous filters are dropped and the loader is shown. Later pages keep the
     * list and show the bottom bar instead.
     */
    private void TargetView(final int currentPage) {

        if (currentPage == 1) {
            // The callback appends to whatever list getListing refers to when the response
            // arrives, and the new adapter is built on that same list.
            getListing = new ArrayList<>();
            rv_transfer.setAdapter
                    (transferReqAdpt = new TransferReqAdpt(mActivity, getListing));

            ll_bottom.setVisibility(View.GONE);
            tv_no_da_found.setVisibility(View.GONE);
            onOpenDlg();
        } else {
            tv_no_da_found.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // passParaMap is cleared because RejectOpt shares it and puts "trrid" into it. headerMap
        // is not cleared, so an "Accept" header added by RejectOpt is still sent on later list
        // requests.
        passParaMap.clear();
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        passParaMap.put("usertype", SharedPre.getDef(mActivity, "login_user_type"));
        passParaMap.put("type", transferredRelived);
        passParaMap.put("page", currentPage + "");
        passParaMap.put("status", pendingConfirmed);

        transferReqListCall = ReturnApi.baseUrl(mActivity).doTransferReqList(headerMap,
                passParaMap);

        // The call is stored before enqueue so that tab clicks and RejectOpt can cancel it, and so
        // onFailure can tell whether it is still the current call.
        transferReqListCall.enqueue(new Callback<TransferReqListRes>() {
            @Override
            public void onResponse(Call<TransferReqListRes> call, Response<TransferReqListRes> response) {

                // Only an HTTP 200 reply with status "true" and a non-empty listing appends rows
                // and moves pageCount forward. Every other outcome shows the no-data text, but
                // only while pageCount is still 1. For example, an empty page 3 leaves the list
                // and the text as they were.
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getListing() != null &&
                                response.body().getListing().size() > 0) {
                            getListing.addAll(response.body().getListing());
                            pageCount = pageCount + 1;
                            if (transferReqAdpt != null)
                                transferReqAdpt.notifyDataSetChanged();
                            tv_no_da_found.setVisibility(View.GONE);
                        } else {
                            if (pageCount == 1) {
                                tv_no_da_found.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (pageCount == 1) {
                            tv_no_da_found.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (pageCount == 1) {
                        tv_no_da_found.setVisibility(View.VISIBLE);
                    }
                    new OnSnackBar(mActivity, rv_transfer, "Something Problem Please Try Again Later");
                }
                // Runs for every response, whatever its outcome, so the shimmer, the dialog and
                // the bottom bar are always cleared.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<TransferReqListRes> call, Throwable t) {
                // A cancelled call that a newer list request has replaced leaves the loader and
                // the no-data text to that request.
                if (call.isCanceled() && call != transferReqListCall) {
                    Log.e(TAG, "request was cancelled");
                    return;
                }
                // A failure of the current call closes the loader, and the no-data text appears if
                // no page has been added yet.
                onCloseDlg();
                if (pageCount == 1) {
                    tv_no_da_found.setVisibility(View.VISIBLE);
                }
                // Any other cancelled call reloads page 1 with the filters current at that moment.
                if (call.isCanceled()) {
                    Log.e(TAG, "request was cancelled");
                    TargetView(1);
                } else {
                    // For a real network failure, pageCount and mLoading are left as they are, so
                    // the same page is not requested again automatically.
                    new OnSnackBar(mActivity, rv_transfer, "Network Error");
                }
            }
        });
    }

    /**
     * On API 23 and above, the shimmer placeholder stands in for the hidden list. Below that, the
     * blocking SmrtDlg is shown. The dialog is created on every API level so that onCloseDlg can
     * check it.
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
     * Undoes onOpenDlg for both API paths. The dialog is dismissed only if it is showing, so
     * calling this twice, or on API 23 and above, does no harm.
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
        if (smrtDlg != null && smrtDlg.isShowing())
            smrtDlg.dismiss();
    }


    /**
     * Called from a row's Remove button with the adapter's activity and the row's trrid. It stores
     * that activity in this.mActivity, which the confirm action then passes to RejectOpt.
     */
    public void RelieveDlg(Activity mActivity, String tiirid) {
        this.mActivity = mActivity;
        final android.app.AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_relieve, null);



        tv_dts = dialogView.findViewById(R.id.tv_dts);
        tv_yes = dialogView.findViewById(R.id.tv_yes);
        tv_no = dialogView.findViewById(R.id.tv_no);

        mpl_cancel = dialogView.findViewById(R.id.mpl_cancel);
        mrl_confirm = dialogView.findViewById(R.id.mrl_confirm);
        dialogView.findViewById(R.id.ll_noti_opt).setVisibility(View.GONE);
        // The prompt text depends on the type filter at the moment the dialog opens, not at the
        // moment the row was bound.
        if (transferredRelived.equals("R")) {
            if (selectLang.equals("AR")) {
                tv_dts.setText("هل انت متأكد من نقل الموظف");
                tv_yes.setText("الغاء مستخدم");
                tv_no.setText("موافقة");
            }else{
                tv_dts.setText("Are you confirm to Remove Relieve Employee");
                tv_no.setText("Remove");
                tv_yes.setText("Cancel");
            }
        } else {
            if (selectLang.equals("AR")) {
                tv_dts.setText("هل انت متأكد من نقل الموظف");
                tv_yes.setText("الغاء مستخدم");
                tv_no.setText("موافقة");
            }else{
                tv_dts.setText("Are you confirm to Remove Transfer Employee");
                tv_no.setText("Remove");
                tv_yes.setText("Cancel");
            }
        }
        new OnBgDrawable(mActivity, mpl_cancel, R.color.target_cancel);
        new OnBgDrawable(mActivity, mrl_confirm, R.color.target_confirm);

        // Only the rl_login action sends the reject request. The dialog is dismissed first so that
        // RejectOpt's blocking dialog is the only one left on screen.
        dialogView.findViewById(R.id.rl_login).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                alertDialog.dismiss();
                RejectOpt(TransferStatusAct.this.mActivity, tiirid);
            }
        });

        dialogView.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                alertDialog.dismiss();
            }
        });


        // Because the dialog is cancelable, back or an outside tap closes it without any request,
        // just like rl_cancel.
        builder.setView(dialogView).setCancelable(true);

        alertDialog = builder.create();
        // The animation style is set on the window attributes before show() so that the opening
        // animation uses it.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Sends the trrid with the user type and reads only the status and message from the LoginRes
     * reply. The blocking dialog stays up until either callback dismisses it.
     */
    private void RejectOpt(Activity mActivity, String trrId) {
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
        // Clearing the shared map drops the list parameters, so only usertype and trrid are sent
        // here.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        passParaMap.put("usertype", SharedPre.getDef(mActivity, "login_user_type"));
        passParaMap.put("trrid", trrId);

        ReturnApi.baseUrl(mActivity).doFrgPwd(headerMap, passParaMap,
                "ATNTransferreject").enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                if (smrtDlg != null && smrtDlg.isShowing())
                    smrtDlg.dismiss();
                if (response.code() == 200) {
                    if (response.body().getStatus() != null &&
                            response.body().getStatus().equals("true")) {
                        if (response.body().getMessage() != null) {
                            new OnSnackBar(mActivity, tv_confirmed, response.body().getMessage());
                        }
                        // A successful removal reloads page 1 with the same reset and cancel steps
                        // as a tab click, so the removed request leaves the list.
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
                // Already dismissed at the top of onResponse. The isShowing check makes this
                // second call harmless.
                if (smrtDlg != null && smrtDlg.isShowing())
                    smrtDlg.dismiss();
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                // A failed reject leaves the list as it is. The user has to reopen the dialog to
                // try again.
                new OnSnackBar(mActivity, tv_confirmed, "Network Error");
                if (smrtDlg != null && smrtDlg.isShowing())
                    smrtDlg.dismiss();
                Log.e(TAG, "Throwable " + t.getMessage());
            }
        });
    }

    /**
     * Keeps a reference to the list it is given, not a copy. Appends made in TargetView therefore
     * show up after notifyDataSetChanged, and a new page 1 needs a new adapter.
     */
    private class TransferReqAdpt extends RecyclerView.Adapter<TransferReqAdpt.MyViewHolder> {
        Activity mActivity;
        List<TransferReqListRes.TransferReqListDts> listing;

        public TransferReqAdpt(Activity mActivity, List<TransferReqListRes.TransferReqListDts> listing) {
            this.mActivity = mActivity;
            this.listing = listing;
        }

        // Create new views (invoked by the layout manager)
        @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_transfer_req, parent, false);
            return new MyViewHolder(view);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each text field shows "-" when its value is null or an empty string.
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

            // In every branch iv_tick stays hidden. The known statuses "COMPLETED" and
            // "NOTCOMPLETED" also tint its background green or red.
            if (listing.get(position).getStatus() != null
                    && listing.get(position).getStatus().equals("COMPLETED")) {
                holder.iv_tick.setVisibility(View.GONE);
                new OnBgDrawable(mActivity, holder.iv_tick, R.color.green_color1);
            } else if (listing.get(position).getStatus() != null && listing.get(position).getStatus().equals("NOTCOMPLETED")) {
                holder.iv_tick.setVisibility(View.GONE);
                new OnBgDrawable(mActivity, holder.iv_tick, R.color.red);
            } else {
                holder.iv_tick.setVisibility(View.GONE);
            }

        }


        @Override public int getItemCount() {
            return listing.size();
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_user_img, iv_tick;
            LinearLayout ll_branch_dts;
            TextView tv_user_name, tv_user_code, tv_tick_icon,
                    tv_from_branch, tv_from_branch_code,
                    tv_to_branch, tv_to_branch_code, tv_request_by,
                    tv_accept, tv_modify, tv_branch_dts, tv_reject, tv_not_assigned;

            public MyViewHolder(View view) {
                super(view);
                iv_user_img = (ImageView) view.findViewById(R.id.iv_user_img);
                iv_tick = (ImageView) view.findViewById(R.id.iv_tick);
                ll_branch_dts = (LinearLayout) view.findViewById(R.id.ll_branch_dts);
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

                // Visibility here is set once per holder from the filters current at creation. A
                // recycled holder keeps it across binds.
                iv_tick.setVisibility(View.GONE);

                // For type R, the branch details and the action views are hidden.
                if (transferredRelived.equals("R")) {
                    tv_branch_dts.setVisibility(View.GONE);
                    ll_branch_dts.setVisibility(View.GONE);
                    tv_accept.setVisibility(View.GONE);
                    tv_modify.setVisibility(View.GONE);
                }


                // This check runs after the type check, so with status P the Remove button becomes
                // visible again even for type R.
                if (pendingConfirmed.equals("P")) {
                    tv_modify.setVisibility(View.VISIBLE);
                    new OnBgDrawable(mActivity, tv_modify, R.color.target_cancel);
                    if (selectLang.equals("AR")) {
                        tv_modify.setText("الغاء مستخدم");
                    }else{
                        tv_modify.setText("Remove");
                    }
                } else {
                    tv_modify.setVisibility(View.GONE);
                }


                // The position is read at click time, so the click acts on the item the holder
                // shows now, not the one it showed when it was created.
                tv_modify.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        RelieveDlg(mActivity, listing.get(getAdapterPosition()).getTrrid());
                    }
                });

            }
        }


    }

}
