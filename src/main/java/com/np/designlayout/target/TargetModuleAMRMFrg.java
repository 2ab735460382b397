/*
 * Shows a target summary screen that loads branch rows, and an area filter when the response lists
 * areas, from a remote call and shows them in expandable rows whose nested lists hold each
 * branch's users. onCreateView wires the views and starts the first load. TargetBranch builds the
 * request from SharedPre values and resets or keeps the page state depending on its mode. On a
 * response it fills the area chips and appends rows to getListing, which the branch adapter shares
 * by reference. For RM users, scrolling near the end loads the next page. Tapping an area chip
 * reloads from page one, and a user's action icon stores that user in SharedPre and opens another
 * activity.
 */
package com.np.designlayout.target;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import dlg.LogoutDlg;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

import onInterface.OnInterface;

import velsaRio.OnReturnText;

import weltaTro.ReturnApi;
import weltaTro.res.targetModule.AreaListRes;
import weltaTro.res.targetModule.TargetBranchDts;
import weltaTro.res.targetModule.TargetBranchRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toolbarHelper.OnViewToolbar;

/**
 * Handles clicks on the keyboard-hiding container, and is passed to OnViewToolbar in onCreateView
 * as its toolbar callback for PROFILE, NOTIFICATION and BACK_FRG actions.
 */
public class TargetModuleAMRMFrg extends HelpFrg implements View.OnClickListener, GlobalData, OnInterface.OnToolbar{

    private View mView;
    private Activity mActivity;
    /**
     * Bottom loader shown only while a next page is being fetched in NESTED mode; onCloseDlg hides
     * it again.
     */
    private LinearLayout ll_bottom;
    private RecyclerView rv_menu,rv_area_list;
    /**
     * Placeholder shimmer shown during a full reload on API 23 and above; older versions show
     * smrtDlg instead.
     */
    private ShimmerFrameLayout sfl_home;
    private String TAG="TargetModuleFrg";

    /**
     * Empty-state message, shown only when the first page comes back empty or with a status other
     * than true.
     */
    private TextView tv_no_da_found;
    private String selectLng="EN";
    /**
     * Recreated on each TargetBranch call; onCloseDlg dismisses whichever instance the field holds
     * when the response arrives.
     */
    SmrtDlg smrtDlg;

    TargetBranchAdpt targetBranchAdpt;
    /**
     * Backing list of branch rows. The branch adapter is given this same list object, so every
     * reload replaces the list and the adapter together, and later pages are appended to it in
     * place.
     */
    List<TargetBranchDts> getListing=new ArrayList<>();
    List<AreaListRes> getArealisting=new ArrayList<>();

    /**
     * Scroll pagination gate: true while a page is awaited, set false once the adapter's item
     * count grows past mPreviousTotal, and set true again as soon as a next page is requested.
     * Example: after a first page of 10 rows, 10 > 0 opens the gate and records 10.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0;//for pagination
    /**
     * Page number sent as the limit parameter, starting at 1. It advances only after a page
     * returns at least one row, which lets the empty-result branch tell the first page from later
     * ones.
     */
    int pageCount=1;
    int selectPage=0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.frg_target_module,container,false);
        mActivity=getActivity();

        // Registers this fragment as the toolbar's action handler with the TARGET_SUMMARY key.
        OnViewToolbar onViewToolbar=new OnViewToolbar(mActivity,mView,"TARGET_SUMMARY",this);

        // Cached language code; it picks the All chip label and the empty-state text.
        selectLng=OnSltLng.Lng(mActivity);

        ll_bottom=mView.findViewById(R.id.ll_bottom);

        rv_menu=mView.findViewById(R.id.rv_menu);
        rv_area_list=mView.findViewById(R.id.rv_area_list);
        sfl_home=mView.findViewById(R.id.sfl_home);

        tv_no_da_found=mView.findViewById(R.id.tv_no_da_found);

        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        // Area chips scroll horizontally above the vertical branch list.
        rv_area_list.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        rv_menu.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));

        // Only RM users get endless scrolling; other user types see only what the first request
        // returns.
        if (SharedPre.getDef(mActivity,"login_user_type").equals("RM")) {
            rv_menu.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Example: with 20 rows loaded, 8 attached child views and the first visible
                    // row at 7, 20 - 8 = 12 is not above 7 + 5 = 12, so the next page is requested
                    // about five rows before the end.
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }

                    if (!mLoading && (totalItemCount - visibleItemCount)
                            <= (firstVisibleItem + 5)) {
                        if (SharedPre.getDef(mActivity, "login_user_type").equals("RM")) {
                            TargetBranch("NESTED");
                        }
                        // Closing the gate at once stops further scroll events from sending
                        // duplicate requests before the new page grows the item count.
                        mLoading = true;
                    }
                }
            });
        }

        // The first load clears the stored area filter and all page state.
        TargetBranch("REFRESH_ENTER");

        return mView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onClick(View v) {
        // Tapping the outer container hides the soft keyboard.
        if (v.getId() == R.id.ll_hole) {
            new OnKeyboardHide(mActivity,v);
        }
    }


    /**
     * Loads one page of branch targets. NESTED keeps the current rows and shows the bottom loader
     * so the next page is appended. REFRESH_ENTER clears the stored area id and all page state
     * and, on success, rebuilds the area chips. Any other value, such as REFRESH from a chip tap,
     * resets the rows and page state but keeps the stored area id, so the request is filtered by
     * it.
     */
    private void TargetBranch(String enterOpt){
        smrtDlg=new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);

        if (enterOpt.equals("NESTED")) {
            ll_bottom.setVisibility(View.VISIBLE);
        }else if (enterOpt.equals("REFRESH_ENTER")){
            // Clearing target_nested_id makes the first request unfiltered, which matches the All
            // chip that is selected by default.
            SharedPre.setDef(mActivity,"target_nested_id","");

            // The list is created first and the adapter is built from it, so both point at the
            // same object; replacing only one would leave appended pages out of the shown list.
            getListing=new ArrayList<>();
            pageCount=1;
            mPreviousTotal=0;
            rv_menu.setAdapter(targetBranchAdpt=new TargetBranchAdpt(mActivity,getListing));
            ll_bottom.setVisibility(View.GONE);
            // API 23 and above shows the shimmer placeholder; older versions show the
            // non-cancelable dialog instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            }else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
        }else {
            getListing=new ArrayList<>();
            pageCount=1;
            mPreviousTotal=0;
            // Reopening the gate makes the scroll listener wait for this fresh first page before
            // it can ask for page 2.
            mLoading=true;
            rv_menu.setAdapter(targetBranchAdpt=new TargetBranchAdpt(mActivity,getListing));
            ll_bottom.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            }else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
        }

        // These inherited maps are not cleared here, so each call overwrites the same keys with
        // the current auth key, user type and language.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity,"acc_key"));
        passParaMap.put("usertype",SharedPre.getDef(mActivity,"login_user_type"));
        passParaMap.put("language", OnSltLng.Lng(mActivity));

        // Only RM requests carry a stored area filter and the page number; for other types this
        // method sends an empty areaid and puts no limit key.
        if (SharedPre.getDef(mActivity,"login_user_type").equals("RM")) {
            // Both branches turn a missing or empty stored id into an empty areaid, the same value
            // the All chip stores.
            if (SharedPre.getDef(mActivity,"target_nested_id")==null || SharedPre.getDef(mActivity,"target_nested_id").equals("")) {
                passParaMap.put("areaid", "");
            }else if (SharedPre.getDef(mActivity,"target_nested_id")!=null && !SharedPre.getDef(mActivity,"target_nested_id").equals("")){
                passParaMap.put("areaid",SharedPre.getDef(mActivity,"target_nested_id"));
            }
            passParaMap.put("limit", pageCount +"");

            // The empty-state text is picked by language, Arabic for AR and English otherwise; it
            // stays hidden until the response decides.
            if (selectLng.equals("AR")) {
                tv_no_da_found.setText("تعبئة المستهدف لموظفي الفروع يتم من خلال مدير او مديرة الفرع عندها ستظهر لديكم هذه الخاصية");
            } else {
                tv_no_da_found.setText("This feature need to be done by Branch Manager, and assign it to his / her branch employee");
            }

            tv_no_da_found.setVisibility(View.GONE);
        }else{
            passParaMap.put("areaid", "");
        }

        Log.e(TAG,"passParaMap=========="+passParaMap.toString());

        // The response arrives asynchronously, and onCloseDlg runs at the end of both callbacks so
        // the loaders come down on either outcome.
        ReturnApi.baseUrl(mActivity).doTargetBranch(headerMap,passParaMap).enqueue(new Callback<TargetBranchRes>() {
            @Override
            public void onResponse(Call<TargetBranchRes> call, Response<TargetBranchRes> response) {
                // Only HTTP 200 is parsed; any other code shows a retry message and leaves the
                // rows unchanged.
                if (response.code()==200){
                    if (response.body().getStatus()!=null && response.body().getStatus().equals("true")){
                        // Chips are rebuilt only on REFRESH_ENTER, so a chip-triggered REFRESH
                        // keeps the chip row and its current selection.
                        if (enterOpt.equals("REFRESH_ENTER")){
                            // The chip row is shown only when the response lists at least one
                            // area; otherwise it is hidden.
                            if (response.body().getArealisting()!=null && response.body().getArealisting().size()>0){
                                getArealisting=new ArrayList<>();
                                // A built-in All chip with an empty id goes first. Example: a
                                // response with 3 areas gives 4 chips, with All at 0 and the areas
                                // at 1 to 3.
                                AreaListRes allArea=new AreaListRes();

                                allArea.setId("");
                                if (selectLng.equals("AR")){
                                    allArea.setAreacode("الكل");
                                }else{
                                    allArea.setAreacode("All");
                                }
                                allArea.setAreaname("All");
                                getArealisting.add(allArea);
                                // Only id, area code and area name are copied into fresh objects
                                // for the chips.
                                for (int i=0;i<response.body().getArealisting().size();i++){
                                    AreaListRes areaListRes=new AreaListRes();
                                    areaListRes.setId(response.body().getArealisting().get(i).getId());
                                    areaListRes.setAreacode(response.body().getArealisting().get(i).getAreacode());
                                    areaListRes.setAreaname(response.body().getArealisting().get(i).getAreaname());

                                    getArealisting.add(areaListRes);
                                }
                                // A new AreaListAdpt starts with selectPos 0, so All is
                                // highlighted after every full reload.
                                rv_area_list.setAdapter(new AreaListAdpt(getArealisting));
                                rv_area_list.setVisibility(View.VISIBLE);
                            }else {
                                rv_area_list.setVisibility(View.GONE);
                            }
                        }

                        // Rows are appended to the shared list, and pageCount advances only when a
                        // page brought rows.
                        if (response.body().getListing()!=null && response.body().getListing().size()>0){
                            getListing.addAll(response.body().getListing());
                            if(targetBranchAdpt!=null)
                                targetBranchAdpt.notifyDataSetChanged();

                            pageCount++;
                        }else{
                            // An empty page after the first is treated as the end of the data and
                            // keeps the message hidden; only an empty first page shows it.
                            if (pageCount==1) {
                                tv_no_da_found.setVisibility(View.VISIBLE);
                            }else{
                                tv_no_da_found.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (pageCount==1) {
                            tv_no_da_found.setVisibility(View.VISIBLE);
                        }else{
                            tv_no_da_found.setVisibility(View.GONE);
                        }
                    }
                }else{
                    // Non-200 responses only show a snackbar anchored on the shimmer view.
                    new OnSnackBar(mActivity,sfl_home,"Something Problem Please Try Again Later");
                }
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<TargetBranchRes> call, Throwable t) {
                new OnSnackBar(mActivity,sfl_home,"Network Error");
                onCloseDlg();
            }
        });
    }


    @Override
    public void onTBAction(String action, String nameBack, ImageView imageView) {
        // When the login state is SKIP, every toolbar action opens the logout prompt instead.
        if (OnSltLng.Login(mActivity).equals("SKIP")){
            new LogoutDlg(mActivity,OnSltLng.Lng(mActivity));
        }else {
            switch (action){
                case "PROFILE":
                    // Profile and notifications are added on top of fl_content rather than
                    // replacing it, with a back stack entry, so BACK_FRG or the back key returns
                    // here.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
                    break;
                case "NOTIFICATION":
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NotificationFrg()).addToBackStack(null).commit();
                    break;
                case "BACK_FRG":
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
            }
        }
    }



    /**
     * Branch row adapter with single-row expansion: selectedItem holds the position of the one
     * expanded row, or UNSELECTED, and an expanded row lists that branch's users in a nested list.
     */
    private class TargetBranchAdpt extends RecyclerView.Adapter<TargetBranchAdpt.MyViewHolder> {
        private final static int UNSELECTED = -1;
        Activity mActivity;
        List<TargetBranchDts> listing;
        private int selectedItem = UNSELECTED;

        public TargetBranchAdpt(Activity mActivity, List<TargetBranchDts> listing) {
            this.mActivity = mActivity;
            this.listing = listing;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_target_branch, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // A null or empty branch name or code is shown as "-".
            if (listing.get(position).getBranchname()!=null && !listing.get(position).getBranchname().equals("")) {
                holder.tv_branch_name.setText(listing.get(position).getBranchname());
            }else{
                holder.tv_branch_name.setText("-");
            }

            if (listing.get(position).getBranchcode()!=null && !listing.get(position).getBranchcode().equals("")) {
                holder.tv_branch_code.setText(listing.get(position).getBranchcode());
            }else{
                holder.tv_branch_code.setText("-");
            }

            // Selection state is applied after the texts, because recycled holders may carry
            // another row's expansion.
            holder.bind();
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                ExpandableLayout.OnExpansionUpdateListener {
            LinearLayout ll_target_view_ext,ll_branch;
            TextView tv_branch_name, tv_branch_code, tv_drop_down_icon;
            ExpandableLayout exp_branch;

            RecyclerView rv_branch;

            public MyViewHolder(@NonNull View v) {
                super(v);

                ll_branch = v.findViewById(R.id.ll_branch);
                tv_branch_name = v.findViewById(R.id.tv_branch_name);
                tv_branch_code = v.findViewById(R.id.tv_branch_code);
                tv_drop_down_icon = v.findViewById(R.id.tv_drop_down_icon);
                exp_branch = v.findViewById(R.id.exp_branch);
                rv_branch = v.findViewById(R.id.rv_branch);
                ll_target_view_ext = v.findViewById(R.id.ll_target_view_ext);

                // Orientation 1 is LinearLayoutManager.VERTICAL.
                rv_branch.setLayoutManager(new LinearLayoutManager(mActivity, 1, false));

                ImageIcon.imageLogo.apply(mActivity, tv_drop_down_icon);

                ll_branch.setOnClickListener(this);

// Default UnSelected

                ll_branch.setSelected(false);
                // Every new holder starts collapsed with the arrow at -90 degrees; bind then
                // applies the real selection.
                exp_branch.collapse();
                tv_drop_down_icon.setRotation(-90);
                tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_view));

                // For BM users the branch header is hidden and rows stay open. Each nested list is
                // filled when the holder is created, from the users of the branch at position 0,
                // whichever row the holder later shows.
                if (SharedPre.getDef(mActivity,"login_user_type").equals("BM")) {
                    ll_branch.setVisibility(View.GONE);
                    exp_branch.expand();

                    rv_branch.setAdapter(new TargetBranchUserAdpt(mActivity, listing.get(0).getUsers()));
                }
            }

            @Override
            public void onClick(View v) {

                // The previously expanded row is looked up by position and collapsed only if its
                // holder is attached; an off-screen row gets reset by bind when it scrolls back.
                MyViewHolder holder =
                        (MyViewHolder) rv_menu.findViewHolderForAdapterPosition(selectedItem);
                if (holder != null) {
                    holder.ll_branch.setSelected(false);
                    holder.exp_branch.collapse();
                    holder.tv_drop_down_icon.setRotation(-90);
                    holder.tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    holder.tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    holder.tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    holder.ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_view));
                }

                // Tapping the open row again only clears selectedItem, since the lookup above
                // already collapsed it. Example: with row 2 open, tapping row 5 collapses 2,
                // expands 5 and sets selectedItem to 5; tapping 5 again collapses it and sets
                // UNSELECTED.
                int position = getAdapterPosition();
                if (position == selectedItem) {
                    selectedItem = UNSELECTED;
                } else {
                    ll_branch.setSelected(true);
                    exp_branch.expand();

                    selectedItem = position;
                    tv_drop_down_icon.setRotation(90);
                    tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_view));

                    // A new nested adapter is built on each expansion from this branch's user
                    // list.
                    rv_branch.setAdapter(new TargetBranchUserAdpt(mActivity, listing.get(getAdapterPosition()).getUsers()));
                }
            }

            public void bind() {
                // Expansion is set without animation so rebinding during scroll does not replay
                // it; BM rows stay expanded whatever the selection.
                boolean isSelected = getAdapterPosition() == selectedItem;
                ll_branch.setSelected(isSelected);
                exp_branch.setExpanded(isSelected || SharedPre.getDef(mActivity,"login_user_type").equals("BM"), false);
                tv_drop_down_icon.setRotation(isSelected ? 90 : -90);
                if (isSelected) {
                    rv_branch.setAdapter(new TargetBranchUserAdpt(mActivity, listing.get(getAdapterPosition()).getUsers()));
                }
            }

            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                Log.e("ExpandableLayout", "State: " + state);

                if (state == ExpandableLayout.State.EXPANDING) {
                    rv_menu.smoothScrollToPosition(getAdapterPosition());
                }

            }
        }
    }



    /**
     * Adapter for one branch's users. Each row shows name, code and job title and has icons that
     * open a target screen for that user.
     */
    private class TargetBranchUserAdpt extends RecyclerView.Adapter<TargetBranchUserAdpt.MyViewHolder> {
        Activity mActivity;
        List<TargetBranchDts.TargetBranchDtsUsers> listing;

        public TargetBranchUserAdpt(Activity mActivity, List<TargetBranchDts.TargetBranchDtsUsers> listing) {
            this.mActivity = mActivity;
            this.listing = listing;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_branch_user, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            new OnReturnText(listing.get(position).getUsername(),holder.tv_user_name,"");
            new OnReturnText(listing.get(position).getUsercode(),holder.tv_user_code,"");
            new OnReturnText(listing.get(position).getJobtitle(),holder.tv_job_title,"");

            Glide.with(mActivity).load(R.drawable.ic_target_group).into(holder.iv_add_edit);
            Glide.with(mActivity).load(R.drawable.ic_incentives).into(holder.iv_view);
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
            ImageView iv_user_img, iv_view, iv_add_edit;
            TextView tv_user_name, tv_user_code,tv_job_title;



            public MyViewHolder(@NonNull View v) {
                super(v);
                iv_user_img = v.findViewById(R.id.iv_user_img);
                iv_view = v.findViewById(R.id.iv_view);
                iv_add_edit = v.findViewById(R.id.iv_add_edit);
                tv_user_name = v.findViewById(R.id.tv_user_name);
                tv_user_code = v.findViewById(R.id.tv_user_code);
                tv_job_title = v.findViewById(R.id.tv_job_title);


                iv_view.setOnClickListener(this);
                iv_add_edit.setOnClickListener(this);

                iv_view.setBackground(null);
                iv_add_edit.setBackground(null);

                // The view icon is hidden, so only the add/edit icon can be tapped; the job title
                // line is shown.
                iv_view.setVisibility(View.GONE);
                tv_job_title.setVisibility(View.VISIBLE);

                // These sizes are raw pixels, so the icons look smaller on denser screens.
                iv_view.setLayoutParams(new LinearLayout.LayoutParams(70,70));
                iv_add_edit.setLayoutParams(new LinearLayout.LayoutParams(60,60));

            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_view) {
                    // Both actions store the user's id, name and code under the same SharedPre
                    // keys before starting an activity; only the started class differs.
                    SharedPre.setDef(mActivity,"target_view_id",listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity,"target_view_name",listing.get(getAdapterPosition()).getUsername());
                    SharedPre.setDef(mActivity,"target_view_code",listing.get(getAdapterPosition()).getUsercode());

                    startActivity(new Intent(mActivity, TargetIncentiveAct.class));
                } else if (id == R.id.iv_add_edit) {
                    SharedPre.setDef(mActivity,"target_view_id",listing.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity,"target_view_name",listing.get(getAdapterPosition()).getUsername());
                    SharedPre.setDef(mActivity,"target_view_code",listing.get(getAdapterPosition()).getUsercode());

                    startActivity(new Intent(mActivity, TargetSCAct.class));
                }
            }
        }
    }



    /**
     * Horizontal area filter chips; selectPos is the highlighted position and starts at 0, the All
     * chip.
     */
    private class AreaListAdpt extends RecyclerView.Adapter<AreaListAdpt.MyViewHolder> {
        List<AreaListRes> listing;
        int selectPos=0;
        int oldSelectPos=-1;
        public AreaListAdpt(List<AreaListRes> listing) {
            this.listing = listing;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ,parent,false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            if (listing.get(position).getAreacode()!=null && !listing.get(position).getAreacode().equals("")) {
                holder.tv_menu_list_name.setText(listing.get(position).getAreacode());
            }else{
                holder.tv_menu_list_name.setText("-");
            }

            holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the position it was bound with. notifyDataSetChanged
                    // restyles every chip for the new selectPos, and because All stores an empty
                    // id, choosing it reloads without a filter.
                    selectPos=position;
                    SharedPre.setDef(mActivity,"target_nested_id",listing.get(position).getId());
                    notifyDataSetChanged();

                    TargetBranch("REFRESH");
                }
            });

            // Tapping a chip stores its area id and reloads the branch list filtered by it.
            // Binding only applies the selected or unselected styling.
            if (selectPos == position){
                holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_announ));
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.white));
            }else{
                holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.circular_clr));
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_menu_list_name;
            public MyViewHolder(@NonNull View v) {
                super(v);
                tv_menu_list_name=v.findViewById(R.id.tv_menu_list_name);
                // This first color is replaced in onBindViewHolder by white or circular_clr,
                // depending on the selection.
                tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }
        }
    }



    /**
     * Takes down every loader after a response or a failure: the bottom page loader, the shimmer
     * (stopped first on API 23 and above, where it was started) and the dialog if it is showing.
     */
    private void onCloseDlg(){
        ll_bottom.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        }else{
            sfl_home.setVisibility(View.GONE);
        }
        if(smrtDlg!=null && smrtDlg.isShowing()){
            smrtDlg.dismiss();
        }
    }
}
