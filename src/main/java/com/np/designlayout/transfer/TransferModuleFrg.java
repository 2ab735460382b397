/*
 * Loads a paged list of branches from the transfer-branch API and shows it as expandable rows,
 * each opening to that branch's users, from which a transfer or relieve request can be started.
 * onCreateView binds the views into static fields and calls TargetBranch with REFRESH_ENTER, which
 * resets paging and the list. Scrolling near the end calls it again with NESTED to append the next
 * page. Each response appends to getListing, advances pageCount and updates the transfer and
 * relieve count badges, and onCloseDlg then hides the loading indicators. A user's transfer icon
 * opens the onDialog bottom sheet, gated by dialogShowOpt, while the relieve icon and the sheet's
 * request button hand off to RelieveDlg.
 */
package com.np.designlayout.transfer;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnBgDrawable;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import dlg.LogoutDlg;
import dlg.RelieveDlg;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import loadingBtn.LoadingBtn;

import net.cachapa.expandablelayout.ExpandableLayout;

import onInterface.OnInterface;

import weltaTro.ReturnApi;
import weltaTro.res.transfer.TransferBranchRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toolbarHelper.OnViewToolbar;

/**
 * Serves as the click listener for the transfer and relieve icons and as the toolbar callback
 * through onTBAction. Nearly all of its state is static, so the static TargetBranch and onDialog
 * methods and both nested adapters read and write the same fields.
 */
public class TransferModuleFrg extends HelpFrg implements View.OnClickListener, GlobalData, OnInterface.OnToolbar {

    private static String TAG = "TransferModuleFrg";

    private View mView ;

    /**
     * Holds the activity from the latest onCreateView. Every static method and both adapters use
     * it for preferences, inflation, dialogs and snackbars, so TargetBranch must not run before
     * onCreateView has set it.
     */
    private static Activity mActivity ;

    /**
     * These views are static so that the static loader, onDialog and the adapters can reach them.
     * Each onCreateView overwrites them with the views of the newest layout.
     */
    private static TextView tv_no_da_found, tv_transfer_count, tv_relieved_count;

    private static ImageView iv_transfer, iv_relieve;

    private static LinearLayout ll_bottom ;

    private static RecyclerView rv_menu, rv_area_list ;
    private static ShimmerFrameLayout sfl_home ;
    static TargetBranchAdpt targetBranchAdpt;
    /**
     * These three fields are the paging state. mLoading is true while a page is awaited,
     * mPreviousTotal is the item count recorded after the last page arrived, and pageCount is the
     * page number sent with the next request. A REFRESH_ENTER or default reset sets pageCount back
     * to 1 and mPreviousTotal back to 0.
     */
    private static boolean mLoading = true;
    private static int mPreviousTotal = 0;
    private static int pageCount = 1;
    /**
     * Starts as EN and is replaced in onCreateView. onDialog and RelieveDlg read it to choose the
     * AR or non-AR labels.
     */
    private static String selectLang = "EN";

    /**
     * A new SmrtDlg is created on every TargetBranch call, but it is shown only on devices below
     * Android M. Newer devices show the shimmer instead.
     */
    static SmrtDlg smrtDlg ;
    /**
     * The reset paths replace this list with a new instance and hand that same instance to a new
     * TargetBranchAdpt. Responses append to getListing in place, so the list and the adapter's
     * list must stay the same object, or notifyDataSetChanged would not show the new rows.
     */
    static List<TransferBranchRes.TransferBranchDts> getListing = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.frg_transfer_module, container, false);

        mActivity = getActivity() ;
        // Passes this fragment as the OnToolbar callback, so toolbar actions arrive in onTBAction.
        new OnViewToolbar(mActivity, mView, "TRANSFER", TransferModuleFrg.this);

        selectLang = OnSltLng.Lng(mActivity);

        ll_bottom = mView .findViewById(R.id.ll_bottom) ;

        rv_menu = mView .findViewById(R.id.rv_menu) ;
        rv_area_list = mView .findViewById(R.id.rv_area_list) ;
        sfl_home = mView .findViewById(R.id.sfl_home) ;
        tv_no_da_found = mView .findViewById(R.id.tv_no_da_found) ;

        iv_transfer = mView .findViewById(R.id.iv_transfer) ;
        iv_relieve = mView .findViewById(R.id.iv_relieve) ;

        tv_transfer_count = mView .findViewById(R.id.tv_transfer_count) ;
        tv_relieved_count = mView .findViewById(R.id.tv_relieved_count) ;

        new OnBgDrawable(mActivity, tv_transfer_count, R.color.red);
        new OnBgDrawable(mActivity, tv_relieved_count, R.color.red);

        (mView .findViewById(R.id.ll_hole)) .setOnClickListener(this);
        // All three taps go to onClick below and are told apart by view id.
        iv_transfer .setOnClickListener(this);
        iv_relieve .setOnClickListener(this);

        rv_area_list .setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_menu .setLayoutManager(new LinearLayoutManager(mActivity));
        // loads the next page when the list is scrolled near its end
        rv_menu .addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Three values feed the end-of-list test: the adapter's item count, the number of
                // attached child views, and the first visible position.
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int visibleItemCount = recyclerView.getChildCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // When a page has arrived and the count has grown, the loading flag clears and the
                // new count is recorded. For example, with 0 recorded and 10 items now present,
                // mLoading becomes false and mPreviousTotal becomes 10.
                if (mLoading && (totalItemCount > mPreviousTotal)) {
                    mLoading = false;
                    mPreviousTotal = totalItemCount;
                }
                // The next page is requested once at most five items are left below the visible
                // window. For example, with 20 items, 8 visible and the first visible at 7, 20 − 8
                // = 12 and 7 + 5 = 12, so 12 ≤ 12 triggers the load.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 5)){

                    // Only RM users page further. mLoading is set back to true either way, so the
                    // check stays quiet until the item count grows past mPreviousTotal.
                    if(SharedPre.getDef(mActivity, "login_user_type").equals("RM")){
                        TargetBranch("NESTED");
                    }
                    mLoading = true;
                }
            }
        });

        if(selectLang.equals("AR")){
            tv_no_da_found .setText("") ;
        }else{
            tv_no_da_found .setText("") ;
        }

        // The no-data text and both badges start hidden, and the first response decides whether to
        // show them.
        tv_no_da_found .setVisibility(View.GONE);
        tv_transfer_count .setVisibility(View.GONE);
        tv_relieved_count .setVisibility(View.GONE);

        // The first load clears the stored area filter and the list before fetching page 1.
        TargetBranch("REFRESH_ENTER");
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // ll_hole only hides the keyboard. The two icons first store T or R under
        // transfer_relieve. They then open TransferReqListAct for AM users and TransferStatusAct
        // for every other user type.
        int id = v.getId();
        if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.iv_transfer) {
            new OnKeyboardHide(mActivity, v);
            SharedPre.setDef(mActivity, "transfer_relieve", "T");
            if(SharedPre.getDef(mActivity, "login_user_type").equals("AM")){
                startActivity(new Intent(mActivity, TransferReqListAct.class));
            } else{
                startActivity(new Intent(mActivity, TransferStatusAct.class));
            }
        } else if (id == R.id.iv_relieve) {
            new OnKeyboardHide(mActivity, v);
            SharedPre.setDef(mActivity, "transfer_relieve", "R");
            if(SharedPre.getDef(mActivity, "login_user_type").equals("AM")){
                startActivity(new Intent(mActivity, TransferReqListAct.class));
            } else{
                startActivity(new Intent(mActivity, TransferStatusAct.class));
            }
        }
    }

    /**
     * Fetches one page of branches and wires the result into the shared list and the badges.
     * NESTED keeps the current list and shows ll_bottom while the next page loads. REFRESH_ENTER
     * clears target_nested_id and resets the list, paging and adapter. Any other value does the
     * same reset but keeps target_nested_id. The request is asynchronous, and onCloseDlg runs
     * after every success or failure.
     */
    public static void TargetBranch(String type) {

        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg .setCancelable(false);
        if (type.equals("NESTED")) {
            ll_bottom .setVisibility(View.VISIBLE);
        } else if(type.equals("REFRESH_ENTER")){
            // Clearing the stored area id here makes the areaid check below send an empty areaid
            // for this load.
            SharedPre.setDef(mActivity, "target_nested_id", "");

            // Replaces the list instead of clearing it and attaches a fresh adapter that wraps the
            // new list. Page and scroll counters restart, so the next response counts as page 1.
            getListing = new ArrayList<>();
            pageCount = 1;
            mPreviousTotal = 0;
            targetBranchAdpt = new TargetBranchAdpt(mActivity, getListing);
            rv_menu .setAdapter(targetBranchAdpt) ;
            ll_bottom .setVisibility(View.GONE);

            // The loading indicator differs by platform level. Android M and above show the
            // shimmer, and older versions show the modal SmrtDlg and keep the shimmer hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home .setVisibility(View.VISIBLE);
                sfl_home .startShimmer();
            } else {
                smrtDlg .show();
                sfl_home .setVisibility(View.GONE);
            }

        } else {

            getListing = new ArrayList<>();
            pageCount = 1;
            mPreviousTotal = 0;
            targetBranchAdpt = new TargetBranchAdpt(mActivity, getListing);
            rv_menu .setAdapter(targetBranchAdpt) ;
            ll_bottom .setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home .setVisibility(View.VISIBLE);
                sfl_home .startShimmer();
            } else {
                smrtDlg .show();
                sfl_home .setVisibility(View.GONE);
            }
        }

        // The access key and user type come from preferences on every call, so a change in login
        // takes effect on the next page load.
        headerMap .put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        passParaMap .put("usertype", SharedPre.getDef(mActivity, "login_user_type"));

        // A null or empty stored area id is sent as an empty areaid. Any other value filters by
        // that area.
        if((SharedPre.getDef(mActivity, "target_nested_id") != null) && !(SharedPre.getDef(mActivity, "target_nested_id")).equals("")){
            passParaMap .put("areaid", SharedPre.getDef(mActivity, "target_nested_id"));
        } else{
            passParaMap .put("areaid", "");
        }
        // The running page counter is sent under the limit key, as a string such as "1" or "2".
        // The type is always T.
        passParaMap .put("limit",  "" + pageCount);
        passParaMap .put("type",  "T");

        Log.e(TAG, "headerMap======" + passParaMap.toString());

        ReturnApi.baseUrl(mActivity)
                .doTransferBranch(headerMap, passParaMap)
                .enqueue(new Callback<TransferBranchRes>() {
                    @Override
                    public void onResponse(Call<TransferBranchRes> call, Response<TransferBranchRes> response) {

                        // Only HTTP 200 with a status of exactly the string "true" counts as
                        // success. Any other 200 body is handled like an empty result.
                        if(response.code() == 200) {
                            if((response.body().getStatus() != null) && (response.body().getStatus().equals("true"))){

                                // A non-empty page is appended and pageCount advances. For
                                // example, after page 1 fills 10 rows, pageCount becomes 2, and
                                // the next scroll load asks for 2.
                                if((response.body().getListing() != null) && (response.body().getListing().size() > 0)){

                                    getListing.addAll(response.body().getListing());
                                    if(targetBranchAdpt != null){
                                        targetBranchAdpt.notifyDataSetChanged();
                                    }
                                    pageCount += 1;
                                } else{
                                    // An empty page shows no-data only on the first page. A later
                                    // empty page means the end of the list and keeps the rows
                                    // already loaded.
                                    if(pageCount == 1){
                                        tv_no_da_found .setVisibility(View.VISIBLE);
                                    } else{
                                        tv_no_da_found .setVisibility(View.GONE);
                                    }
                                }

                                // The badge shows only for a count that is non-null, non-empty and
                                // not "0". Otherwise it is reset to 0 and hidden.
                                if((response.body().getTransfercount() != null) && !(response.body().getTransfercount().equals("")) && !(response.body().getTransfercount().equals("0"))){
                                    tv_transfer_count .setText(response.body().getTransfercount());
                                    tv_transfer_count .setVisibility(View.VISIBLE);
                                } else{
                                    tv_transfer_count .setText("0");
                                    tv_transfer_count .setVisibility(View.GONE);
                                }

                                if((response.body().getRelievecount() != null) && !(response.body().getRelievecount().equals("")) && !(response.body().getRelievecount().equals("0"))){
                                    tv_relieved_count .setText(response.body().getRelievecount());
                                    tv_relieved_count .setVisibility(View.VISIBLE);
                                } else{
                                    tv_relieved_count .setText("0");
                                    tv_relieved_count .setVisibility(View.GONE);
                                }

                            } else{
                                if(pageCount == 1){
                                    tv_no_da_found .setVisibility(View.VISIBLE);
                                } else{
                                    tv_no_da_found .setVisibility(View.GONE);
                                }
                            }
                        } else{
                            // On a non-200 code, mLoading is cleared so that another scroll near
                            // the end can try again. The same is done in onFailure.
                            new OnSnackBar(mActivity, sfl_home, "Something Problem Please Try Again Later");
                            mLoading = false;
                        }
                        // Runs on every outcome of onResponse, so the shimmer, ll_bottom and the
                        // dialog never stay up after a reply.
                        onCloseDlg();
                    }

                    @Override
                    public void onFailure(Call<TransferBranchRes> call, Throwable t) {
                        new OnSnackBar(mActivity, sfl_home,"Network Error");
                        mLoading = false;
                        onCloseDlg();
                    }
                });
    }

    /**
     * Stops every loading indicator that TargetBranch may have started. Before dismissing, it
     * checks that smrtDlg exists and is showing, because on Android M and above that dialog is
     * never shown.
     */
    private static void onCloseDlg() {

        ll_bottom .setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home .stopShimmer();
            sfl_home .setVisibility(View.GONE);
        } else {
            sfl_home .setVisibility(View.GONE);
        }
        if((smrtDlg != null) && smrtDlg .isShowing()){
            smrtDlg .dismiss();
        }
    }

    @Override
    public void onTBAction(String action, String data, ImageView iv_noti) {
        // When the login state is SKIP, any toolbar action opens LogoutDlg instead.
        if(OnSltLng.Login(mActivity).equals("SKIP")){
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        } else{
            // Action strings other than the three cases are ignored. Notification and profile
            // screens are added on top of fl_content and pushed onto the back stack, so BACK_FRG
            // pops them again.
            switch(action){

                case "BACK_FRG":
                    requireActivity().getSupportFragmentManager().popBackStack();
                    break;

                case "NOTIFICATION":
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NotificationFrg()).addToBackStack(null).commit();
                    break;

                case "PROFILE":
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
                    break;
            }
        }
    }

    /**
     * Holds the sheet built by the latest onDialog, so the close handler can dismiss it and the
     * request handler can pass it to RelieveDlg.
     */
    protected static BottomSheetDialog bsDialog;

    /**
     * Acts as a YES/NO gate that keeps a transfer tap from opening a second sheet. The tap sets it
     * to NO before calling onDialog, and the sheet's branch picker, close icon and request button
     * each set it back to YES.
     */
    private static String dialogShowOpt = "YES";

    /**
     * Shows branches as a single-selection accordion. selectedItem holds the adapter position of
     * the expanded row, or UNSELECTED (−1) when none is open. An expanded row fills its inner
     * rv_branch with a TargetBranchUserAdpt for that branch's users.
     */
    private static class TargetBranchAdpt extends RecyclerView.Adapter<TargetBranchAdpt.MyViewHolder> {

        private static final int UNSELECTED = -1;
        private int selectedItem = UNSELECTED;
        Activity mActivity;
        List<TransferBranchRes.TransferBranchDts> listing;
        public TargetBranchAdpt(Activity mActivity, List<TransferBranchRes.TransferBranchDts> listing) {
            this.mActivity = mActivity;
            this.listing = listing;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_target_branch, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // A null or empty branch name or code is shown as a dash.
            if((listing .get(position) .getBranchname() != null) && !(listing .get(position) .getBranchname() .equals(""))){
                holder.tv_branch_name .setText(listing .get(position) .getBranchname());
            } else{
                holder.tv_branch_name .setText("-");
            }

            if((listing .get(position) .getBranchcode() != null) && !(listing .get(position) .getBranchcode() .equals(""))){
                holder.tv_branch_code .setText(listing .get(position) .getBranchcode());
            } else{
                holder.tv_branch_code .setText("-");
            }

            // bind() must run after the texts are set, because it restores the selection styling
            // on views that may be recycled from another position.
            holder.bind();
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {

            LinearLayout ll_branch, ll_target_view_ext;
            TextView tv_branch_name, tv_branch_code, tv_drop_down_icon;
            ExpandableLayout exp_branch;
            RecyclerView rv_branch;

            public MyViewHolder(View itemView) {
                super(itemView);

                ll_branch = itemView.findViewById(R.id.ll_branch);
                tv_branch_name = itemView.findViewById(R.id.tv_branch_name);
                tv_branch_code = itemView.findViewById(R.id.tv_branch_code);
                tv_drop_down_icon = itemView.findViewById(R.id.tv_drop_down_icon);
                exp_branch = itemView.findViewById(R.id.exp_branch);
                rv_branch = itemView.findViewById(R.id.rv_branch);
                ll_target_view_ext = itemView.findViewById(R.id.ll_target_view_ext);

                rv_branch .setLayoutManager(new LinearLayoutManager(mActivity));

                ImageIcon.imageLogo .apply(mActivity, tv_drop_down_icon);

                ll_branch .setOnClickListener(this);
                exp_branch .setOnExpansionUpdateListener(this);
            }

            @Override
            public void onClick(View view) {

                // First collapses and restyles the row that was open before, if its holder is on
                // screen. An off-screen row has no holder here and is restyled by bind() when it
                // is bound again.
                MyViewHolder holder = (MyViewHolder) rv_menu.findViewHolderForAdapterPosition(selectedItem);
                if (holder != null) {
                    holder.ll_branch.setSelected(false);
                    holder.exp_branch.collapse();

                    holder.tv_drop_down_icon .setRotation(-90);

                    holder.tv_branch_name .setTextColor(mActivity.getResources().getColor(R.color.black_color));
                    holder.tv_branch_code .setTextColor(mActivity.getResources().getColor(R.color.black_color));
                    holder.tv_drop_down_icon .setTextColor(mActivity.getResources().getColor(R.color.black_color));

                    holder.ll_target_view_ext .setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_view));
                }
                int position = getAdapterPosition();
                // Tapping the open row again leaves it collapsed by the step above and only clears
                // selectedItem. For example, open row 3 then tap row 3, and selectedItem becomes
                // −1. Tapping row 5 instead expands row 5 and sets selectedItem to 5.
                if (position == selectedItem) {
                    selectedItem = UNSELECTED;
                } else {
                    ll_branch.setSelected(true);
                    exp_branch.expand();

                    selectedItem = position;
                    tv_drop_down_icon .setRotation(90);

                    tv_branch_name .setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    tv_branch_code .setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    tv_drop_down_icon .setTextColor(mActivity.getResources().getColor(R.color.white_color));

                    ll_target_view_ext .setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_extand));

                    // The users adapter is built each time a row is expanded, from that branch's
                    // users, id, name and code.
                    rv_branch .setAdapter(new TargetBranchUserAdpt(mActivity, listing .get(getAdapterPosition()).getUsers(),
                            listing .get(getAdapterPosition()).getId(),
                            listing .get(getAdapterPosition()).getBranchname(),
                            listing .get(getAdapterPosition()).getBranchcode()));
                }
            }

            /**
             * Applies the selection state from selectedItem without animation, so recycled rows
             * match the current selection. It uses the same colors, rotation and background as
             * onClick.
             */
            public void bind() {
                int position = getAdapterPosition();
                boolean isSelected = position == selectedItem;
                ll_branch.setSelected(isSelected);
                exp_branch.setExpanded(isSelected, false);

                int textColor = mActivity.getResources().getColor(isSelected ? R.color.white_color : R.color.black_color);
                tv_drop_down_icon .setRotation(isSelected ? 90 : -90);
                tv_branch_name .setTextColor(textColor);
                tv_branch_code .setTextColor(textColor);
                tv_drop_down_icon .setTextColor(textColor);
                ll_target_view_ext .setBackground(mActivity.getResources().getDrawable(isSelected ? R.drawable.bg_target_extand : R.drawable.bg_target_view));

                if (isSelected) {
                    rv_branch .setAdapter(new TargetBranchUserAdpt(mActivity, listing .get(position).getUsers(),
                            listing .get(position).getId(),
                            listing .get(position).getBranchname(),
                            listing .get(position).getBranchcode()));
                }
            }

            @Override
            public void onExpansionUpdate(float v, int i) {

                Log.e("ExpandableLayout", "State: " + i);
                // state 2: expanding
                if (i == 2) {
                    // Scrolls the outer branch list to this row so that the expanding row moves
                    // into view.
                    rv_menu.smoothScrollToPosition(getAdapterPosition());
                }
            }
        }
    };

    /**
     * Lists the users of one branch. The branch id, name and code are kept so that the transfer
     * sheet and RelieveDlg get them along with the user's id.
     */
    private static class TargetBranchUserAdpt extends RecyclerView.Adapter<TargetBranchUserAdpt.MyViewHolder> {

        Activity mActivity;
        List<TransferBranchRes.UserDts> listing;
        String branchid, branchName, branchCode ;
        public TargetBranchUserAdpt(Activity mActivity, List<TransferBranchRes.UserDts> listing, String branchid, String branchName, String branchCode) {
            this.mActivity = mActivity;
            this.listing = listing;
            this.branchid = branchid;
            this.branchName = branchName;
            this.branchCode = branchCode;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_branch_user, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            if((listing .get(position) .getUsername() != null) && !(listing .get(position) .getUsername() .equals(""))){
                holder.tv_user_name .setText(listing .get(position) .getUsername());
            } else{
                holder.tv_user_name .setText("-");
            }

            if((listing .get(position) .getUsercode() != null) && !(listing .get(position) .getUsercode() .equals(""))){
                holder.tv_user_code .setText(listing .get(position) .getUsercode());
            } else{
                holder.tv_user_code .setText("-");
            }

            // A transfer flag of Y loads the gray icon, and any other value, null included, loads
            // the normal one. The remove flag picks between the gray and orange icons in the same
            // way.
            if((listing .get(position) .getTransferrequest() != null) && (listing .get(position) .getTransferrequest() .equals("Y"))){
                Glide .with(mActivity) .load(R.drawable.transfer_req_gray) .into(holder.iv_view);
            } else{
                Glide .with(mActivity) .load(R.drawable.transfer_req) .into(holder.iv_view);
            }

            if((listing .get(position) .getRemoverequest() != null) && (listing .get(position) .getRemoverequest() .equals("Y"))){
                Glide .with(mActivity) .load(R.drawable.remove_req_gray) .into(holder.iv_add_edit);
            } else{
                Glide .with(mActivity) .load(R.drawable.remove_req_oran) .into(holder.iv_add_edit);
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView iv_user_img, iv_view, iv_add_edit ;
            TextView tv_user_name, tv_user_code, tv_not_assigned ;

            public MyViewHolder(View itemView) {
                super(itemView);

                iv_user_img = itemView.findViewById(R.id.iv_user_img);
                iv_view = itemView.findViewById(R.id.iv_view);
                iv_add_edit = itemView.findViewById(R.id.iv_add_edit);
                tv_user_name = itemView.findViewById(R.id.tv_user_name);
                tv_user_code = itemView.findViewById(R.id.tv_user_code);
                tv_not_assigned = itemView.findViewById(R.id.tv_not_assigned);

                iv_view .setOnClickListener(this);
                iv_add_edit .setOnClickListener(this);

                iv_view .setBackground(null);
                iv_add_edit .setBackground(null);

                iv_view .setImageDrawable(mActivity .getResources() .getDrawable(R.drawable.transfer_req));
                iv_add_edit .setImageDrawable(mActivity .getResources() .getDrawable(R.drawable.remove_req_oran));

                // Both action icons get a fixed size of 100 by 100 pixels, independent of screen
                // density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, 100);

                iv_view.setLayoutParams(layoutParams);
                iv_add_edit.setLayoutParams(layoutParams);

                tv_not_assigned .setVisibility(View.GONE);
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_view) {
                    // The transfer sheet opens only when the user's transfer flag is exactly N and
                    // no sheet is already open under the dialogShowOpt gate. The row's user
                    // details and this adapter's branch fields are passed in, together with the
                    // icon and the shared transfer badge.
                    if((listing .get(getAdapterPosition()) .getTransferrequest() != null) && (listing .get(getAdapterPosition()) .getTransferrequest() .equals("N")
                    && dialogShowOpt .equals("YES"))){
                        dialogShowOpt = "NO";
                        onDialog(listing .get(getAdapterPosition()) .getId(),
                                listing .get(getAdapterPosition()) .getUsername(),
                                listing .get(getAdapterPosition()) .getUsercode(),
                                branchid,
                                branchName,
                                branchCode,
                                "T", iv_view, tv_transfer_count);
                    }
                } else if (id == R.id.iv_add_edit) {
                    if((listing .get(getAdapterPosition()) .getRemoverequest() != null) && (listing .get(getAdapterPosition()) .getRemoverequest() .equals("N"))){
                        // The relieve dialog opens only when the remove flag is exactly N. It
                        // receives the icon and the relieved-count badge, and no dialogShowOpt
                        // gate applies to it.
                        new RelieveDlg(mActivity, selectLang, listing .get(getAdapterPosition()) .getId(), branchid, "R", iv_add_edit, tv_relieved_count);
                    }
                }
            }
        }
    };

    /**
     * Builds and shows the full-screen transfer bottom sheet for one employee. It fills in the
     * employee and the current branch, sets the labels for the selected language, and wires three
     * controls: the branch picker, the close icon and the request button. bsDialog is replaced on
     * every call.
     */
    protected static void onDialog(String empid, String empName, String empCode,
                                   String branchid, String branchName, String branchCode, String type,
                                   ImageView tv_accept, TextView tv_transfer_count) {

        bsDialog = new BottomSheetDialog(mActivity);
        View customView = mActivity.getLayoutInflater().inflate(R.layout.dlg_branch_transfer, null);

        ImageView iv_close = customView.findViewById(R.id.iv_close);

        LinearLayout ll_branch = customView.findViewById(R.id.ll_branch);

        TextView tv_header = customView.findViewById(R.id.tv_header);

        TextView tv_emp = customView.findViewById(R.id.tv_emp);
        TextView tv_emp_name = customView.findViewById(R.id.tv_emp_name);
        TextView tv_emp_code = customView.findViewById(R.id.tv_emp_code);

        TextView tv_branch = customView.findViewById(R.id.tv_branch);
        TextView tv_branch_name = customView.findViewById(R.id.tv_branch_name);
        TextView tv_branch_code = customView.findViewById(R.id.tv_branch_code);

        TextView tv_transfer_branch = customView.findViewById(R.id.tv_transfer_branch);
        TextView tv_transfer_branch_name = customView.findViewById(R.id.tv_transfer_branch_name);
        TextView tv_transfer_branch_code = customView.findViewById(R.id.tv_transfer_branch_code);
        TextView tv_transfer_branch_id = customView.findViewById(R.id.tv_transfer_branch_id);
        LoadingBtn btn = customView.findViewById(R.id.lb_request);

        tv_emp_name .setText(empName);
        tv_emp_code .setText(empCode);

        tv_branch_name .setText(branchName);
        tv_branch_code .setText(branchCode);

        tv_transfer_branch_name .setText("");
        tv_transfer_branch_code .setText("");

        // For AR the labels come from the Arabic strings, and for any other language from the
        // English strings.
        if(selectLang.equals("AR")){
            tv_header .setText("نقل من الفرع");

            tv_emp .setText("الموظف");
            tv_branch .setText("الفرع");

            tv_transfer_branch .setText("نقل من الفرع");
            tv_transfer_branch_id .setText("اختار الفرع");

            btn.setText("طلب");
        } else{
            tv_header .setText("Transfer Branch");

            tv_emp .setText("Employee");
            tv_branch .setText("Branch");

            tv_transfer_branch .setText("Transfer Branch");

            btn.setText("REQUEST");

            tv_transfer_branch_id .setText("Select Branch");
        }

        ll_branch .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShowOpt = "YES";
                // The picker gets the target text views and the current branch id, and re-opens
                // the dialogShowOpt gate.
                new OnBranchSearchProc(mActivity, tv_transfer_branch_id, tv_transfer_branch_name, tv_transfer_branch_code, branchid).execute();
            }
        });

        iv_close .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShowOpt = "YES";
                bsDialog .dismiss();
            }
        });

        LoadingBtn lb_request = btn;
        lb_request .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShowOpt = "YES";
                // The request hands RelieveDlg the current text of tv_transfer_branch_id as the
                // target branch, along with the employee, type T, the sheet, the icon and the
                // badge. Before a branch is picked, that text is still the prompt label set above.
                new RelieveDlg(mActivity, selectLang, tv_no_da_found, branchid, tv_transfer_branch_id.getText().toString(), empid, type, lb_request, bsDialog, tv_accept, tv_transfer_count);
            }
        });

        CardView cv_bg = customView.findViewById(R.id.cv_bg);
        cv_bg .setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cv_dlg));

        // A transparent window background leaves the rounded card background set on cv_bg as the
        // visible edge of the sheet.
        bsDialog .getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = bsDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The window is sized to the full display in pixels, taken from the default display's
        // size.
        layoutParams.width = size.x;
        layoutParams.height = size.y;
        window.setAttributes(layoutParams);
        // Back presses and outside taps do not close the sheet. It closes through the close icon,
        // and bsDialog is also passed to RelieveDlg.
        bsDialog .setCancelable(false);
        bsDialog .requestWindowFeature(Window.FEATURE_NO_TITLE);
        bsDialog .setContentView(customView);
        bsDialog .setTitle("");
        bsDialog .getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        bsDialog .show();
    }
}
