/*
 * Shows a screen that lists either motivation items or shared products, chosen by the saved
 * "select_pro_page" preference, and loads them page by page from the server through Retrofit. In
 * motivation mode the list is a horizontal snapping carousel with a dot strip and a row of
 * category chips. Picking a chip saves its id, and the list restarts from page 1 with that filter.
 * In product mode the list is vertical and has no categories. Every reload replaces getListing
 * with a new list that the current adapters share, while pageCount and mPreviousTotal track which
 * page to ask for next while scrolling.
 */
package com.np.designlayout.mot;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import dlg.LogoutDlg;

import wellelia.OnSnackBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import onInterface.OnInterface;

import onPermission.OnPermission;

import pdfConvert.PdfUtil;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.moti.MotivateDts;
import weltaTro.res.moti.MotivateRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toolbarHelper.OnViewToolbar;

public class MotivateFrg extends HelpFrg implements GlobalData, View.OnClickListener, OnInterface.OnToolbar {

    private Activity mActivity;
    private View mView;
    private ImageView iv_back, iv_back_right;
    private RecyclerView rv_motivate, rv_motivate_cat, rv_dot_opt;
    private LinearLayout ll_bottom, ll_no_da_found;
    private SwipeToRefresh str_details;
    private ShimmerFrameLayout sfl_home;
    private SmrtDlg smrtDlg;
    private TextView tv_header;
    /**
     * The three adapters: motiAdpt serves product mode, and the other two serve the motivation
     * carousel and its dots. Whichever of them exist are notified when a page arrives.
     */
    private MotiAdpt motiAdpt;
    private MotivationAdpt motivationAdpt;
    private MotidotAdpt motidotAdpt;
    private String TAG = "MotivateFrg";
    /**
     * True while a page request is out, and also after a page came back empty or failed. It turns
     * false only once the item count grows past mPreviousTotal, so paging stops at the end of the
     * data until the list is reset.
     */
    private boolean mLoading = true;
    /**
     * Item count seen when the last page arrived. It is set back to 0 whenever the list is
     * rebuilt, so the first page of the new list counts as growth.
     */
    private int mPreviousTotal = 0;
    /**
     * pageCount is the next page to request and starts at 1. selectPage is 1 for product mode and
     * 0 for motivation. selectLng 1 picks the alternate-language title and the right-hand back
     * arrow.
     */
    int pageCount = 1, selectPage = 0, selectLng = 0;
    /**
     * The list handed to the adapters. It is replaced rather than cleared on each reload, so late
     * responses for the old list can be told apart.
     */
    private List<MotivateDts> getListing = new ArrayList<>();

    /**
     * Leaves iv_wm null, so the BACK_FRG toolbar action has no view to show again.
     */
    public MotivateFrg() {
    }

    /**
     * View made visible again when the toolbar pops this fragment.
     */
    private View iv_wm;

    public MotivateFrg(ImageView iv_wm) {
        this.iv_wm = iv_wm;
    }

    /**
     * Builds the header for the chosen mode and wires clicks, paging and pull-to-refresh. It then
     * starts the first load, either at once or after the storage permission is granted.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.act_mot, container, false);
        mActivity = getActivity();
        selectLng = OnSltLng.Lng(mActivity, 0);
        iv_back = (ImageView) mView.findViewById(R.id.iv_back);
        iv_back_right = (ImageView) mView.findViewById(R.id.iv_back_right);
        rv_motivate = (RecyclerView) mView.findViewById(R.id.rv_motivate);
        rv_motivate_cat = (RecyclerView) mView.findViewById(R.id.rv_motivate_cat);
        rv_dot_opt = (RecyclerView) mView.findViewById(R.id.rv_dot_opt);
        ll_bottom = (LinearLayout) mView.findViewById(R.id.ll_bottom);
        tv_header = mView.findViewById(R.id.tv_header);
        ll_no_da_found = (LinearLayout) mView.findViewById(R.id.ll_no_da_found);
        sfl_home = (ShimmerFrameLayout) mView.findViewById(R.id.sfl_home);
        str_details = (SwipeToRefresh) mView.findViewById(R.id.str_details);

        // The null check comes first because the value is compared with equals. Any other value,
        // including none, selects motivation mode.
        if (SharedPre.getDef(mActivity, "select_pro_page") != null && SharedPre.getDef(mActivity, "select_pro_page").equals("SHARE_YOUR_PRODUCT")) {
            selectPage = 1;
            if (selectLng == 1) {
                iv_back.setVisibility(View.GONE);
                iv_back_right.setVisibility(View.VISIBLE);
                tv_header.setText("تسويق منتجاتنا");
            } else {
                iv_back.setVisibility(View.VISIBLE);
                iv_back_right.setVisibility(View.GONE);
                tv_header.setText("Share Your Product");
            }
            // Passes this fragment as the toolbar listener, so toolbar taps arrive in onTBAction.
            new OnViewToolbar(mActivity, mView, "SHARE_YOUR_PRODUCT", this);
        } else {
            selectPage = 0;
            if (selectLng == 1) {
                iv_back.setVisibility(View.GONE);
                iv_back_right.setVisibility(View.VISIBLE);
                tv_header.setText("لتحفيز");
            } else {
                iv_back.setVisibility(View.VISIBLE);
                iv_back_right.setVisibility(View.GONE);
                tv_header.setText("Motivation");
            }
            new OnViewToolbar(mActivity, mView, "MOTIVATION", this);
        }

        ll_bottom.setVisibility(View.VISIBLE);
        ll_no_da_found.setVisibility(View.GONE);

        mView.findViewById(R.id.tv_refresh).setOnClickListener(this);
        mView.findViewById(R.id.iv_back).setOnClickListener(this);
        mView.findViewById(R.id.iv_back_right).setOnClickListener(this);
        mView.findViewById(R.id.rl_hole).setOnClickListener(this);

        ((ImageView) mView.findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        ((ImageView) mView.findViewById(R.id.iv_back_right)).setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        // Endless paging: once a load has grown the list, the next page is requested when the rows
        // left after the visible ones are five or fewer. Example: 20 items, 2 visible and first
        // visible 13 gives 18 <= 18, so doMotiList(pageCount) runs, and mLoading blocks repeats.
        rv_motivate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = recyclerView.getChildCount();
                // Both calls assume the layout manager set in doCallMotiProd, which is always a
                // LinearLayoutManager.
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // A growth in item count means the previous page landed, so the new count is
                // recorded and paging is re-armed.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                if (!mLoading) {
                    if ((totalItemCount - visibleItemCount) <= (pastVisibleItems + 5)) {
                        doMotiList(pageCount);
                        mLoading = true;
                    }
                }
            }
        });

        str_details.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_light);
        // Pull-to-refresh resets the growth baseline and reloads with SEC. SEC keeps the layout
        // managers, snap helper and carousel listener added by the first load.
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                mPreviousTotal = 0;
                doCallMotiProd("SEC");
            }
        });
        // The result loads the first page only if some permission was granted and the storage
        // check now passes. Otherwise a snackbar is shown and nothing loads.
        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract, isGranted -> {
            if (isGranted.containsValue(true) && new OnPermission().checkBool(mActivity, "STORAGE")) {
                doCallMotiProd("FIRST");
            } else {
                new OnSnackBar(mActivity, iv_back, "Permission declined");
            }
        });
        // With storage already allowed the load starts at once; otherwise the request goes out and
        // loading waits for the launcher callback.
        if (new OnPermission().checkBool(mActivity, "STORAGE")) {
            doCallMotiProd("FIRST");
        } else {
            new OnPermission(multiplePermissionLauncher, "STORAGE");
        }
        return mView;
    }

    /**
     * Resets paging to page 1, shows a loader and rebuilds the list and adapters for the saved
     * mode. Products then load straight away, while motivation first fetches categories, whose
     * success path reloads the list. type FIRST also does the one-time carousel setup, which SEC
     * skips.
     */
    private void doCallMotiProd(String type) {
        pageCount = 1;
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // From Android M up a shimmer placeholder is used, and below it a non-cancelable dialog.
        // onCloseDlg undoes whichever one was shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

        // The layout here is chosen from the stored preference, read again, while the request and
        // adapter mode follow selectPage.
        if (SharedPre.onReturnText(mActivity, "select_pro_page").equals("SHARE_YOUR_PRODUCT")) {
            rv_motivate.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            getListing = new ArrayList<>();
            rv_motivate.setAdapter(motiAdpt = new MotiAdpt(mActivity, getListing, selectPage));
            rv_dot_opt.setVisibility(View.GONE);
        } else {
            // Only done on FIRST, because attaching a second PagerSnapHelper to the same
            // RecyclerView throws, and a repeat would also stack duplicate scroll listeners.
            if (Objects.equals(type, "FIRST")) {
                rv_motivate.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                rv_dot_opt.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                pagerSnapHelper.attachToRecyclerView(rv_motivate);
            }
            getListing = new ArrayList<>();
            // The carousel and the dot strip get the same list, so one addAll in doMotiList feeds
            // both.
            rv_motivate.setAdapter(motivationAdpt = new MotivationAdpt(mActivity, getListing, selectPage));
            rv_dot_opt.setAdapter(motidotAdpt = new MotidotAdpt(mActivity, getListing, selectPage));
            rv_dot_opt.setVisibility(View.VISIBLE);

            if (Objects.equals(type, "FIRST")) {
            // When a swipe settles, the dot strip is told the current page and scrolled so its dot
            // stays in view.
            rv_motivate.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int position = getCurrentItem();
                        motidotAdpt.getItemPos(position);
                        rv_dot_opt.smoothScrollToPosition(position);
                        Log.e(TAG, "position===========" + position);
                    }
                }
            });
            }
        }
        rv_motivate_cat.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        ll_no_da_found.setVisibility(View.GONE);
        if (selectPage == 1) {
            rv_motivate_cat.setVisibility(View.GONE);
            doMotiList(pageCount);
        } else {
            rv_motivate_cat.setVisibility(View.VISIBLE);
            doMotiCatList(pageCount);
        }
    }

    /**
     * Moves the carousel forward one item with a smooth scroll, and does nothing on the last item
     * or before an adapter is set. With no items the position is -1, and the check -1 < -1 fails,
     * so nothing scrolls.
     */
    public void next() {
        RecyclerView.Adapter adapter = rv_motivate.getAdapter();
        if (adapter == null) {
            return;
        }
        int position = getCurrentItem();
        if (position < adapter.getItemCount() - 1) {
            setCurrentItem(position + 1, true);
        }
    }

    /**
     * Returns the first visible position, which with the snap helper is the page on screen, or -1
     * when nothing is laid out. It needs the layout manager set by doCallMotiProd.
     */
    private int getCurrentItem() {
        LinearLayoutManager llm = (LinearLayoutManager) rv_motivate.getLayoutManager();
        return llm.findFirstVisibleItemPosition();
    }

    /**
     * A smooth scroll animates through the items in between; otherwise the list jumps straight to
     * the position.
     */
    private void setCurrentItem(int position, boolean smooth) {
        if (smooth) {
            rv_motivate.smoothScrollToPosition(position);
        } else {
            rv_motivate.scrollToPosition(position);
        }
    }

    /**
     * Refresh reloads with SEC, either back arrow leaves the screen, and a tap on the root view is
     * handed to OnKeyboardHide.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_refresh) {
            doCallMotiProd("SEC");
        } else if (id == R.id.iv_back_right || id == R.id.iv_back) {
            mActivity.onBackPressed();
        } else if (id == R.id.rl_hole) {
            new OnKeyboardHide(mActivity, v);
        }
    }

    /**
     * Fetches the category chips for the saved language. On a non-empty list it shows them, clears
     * any saved category filter to match the new adapter's unselected state, and restarts the item
     * list. Any other outcome goes to onAlert with the given page number.
     */
    private void doMotiCatList(int pageCountView) {
        ll_bottom.setVisibility(View.VISIBLE);
        try {
            // headerMap and passParaMap are also written by doMotiList, so the parameters are
            // cleared before each request.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

            ReturnApi.baseUrl(mActivity).doMotivateCat(headerMap, passParaMap).enqueue(new Callback<MotivateRes>() {
                @Override
                public void onResponse(Call<MotivateRes> call, Response<MotivateRes> response) {
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                rv_motivate_cat.setAdapter(new MotiCatAdpt(response.body().getListing()));
                                SharedPre.setDef(mActivity, "motivate_category", "");
                                onMotiList();

                            } else {
                                onAlert(pageCountView);
                            }
                        } else {
                            onAlert(pageCountView);
                        }
                    } else {
                        onAlert(pageCountView);
                        Log.e(TAG, "Server Error");
                    }
                }

                @Override
                public void onFailure(Call<MotivateRes> call, Throwable t) {
                    onAlert(pageCountView);
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });
        } catch (NumberFormatException | NullPointerException nfe) {
            onAlert(pageCountView);
            Log.e(TAG, "NumberFormatException Error " + nfe.getMessage());
        } catch (Exception e) {
            onAlert(pageCountView);
            Log.e(TAG, "Exception Error " + e.getMessage());
        }
    }

    /**
     * Starts paging over from page 1 with a new list and adapters. It is used after the categories
     * load and when a category row is clicked.
     */
    private void onMotiList() {
        pageCount = 1;
        mPreviousTotal = 0;
        getListing = new ArrayList<>();
        // Rebuilds the list and adapters the way doCallMotiProd does, but leaves the layout
        // managers, snap helper and listeners as they are.
        rv_motivate.setAdapter(motiAdpt = new MotiAdpt(mActivity, getListing, selectPage));

        if (selectPage == 1) {
            rv_motivate.setAdapter(motiAdpt = new MotiAdpt(mActivity, getListing, selectPage));
        } else {
            rv_motivate.setAdapter(motivationAdpt = new MotivationAdpt(mActivity, getListing, selectPage));
            rv_dot_opt.setAdapter(motidotAdpt = new MotidotAdpt(mActivity, getListing, selectPage));
        }
        // The loader made by doCallMotiProd is dismissed before its reference is replaced.
        // Otherwise onCloseDlg would close only the new one, and the old dialog would stay on
        // screen.
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
        doMotiList(pageCount);
    }

    /**
     * A user whose login state is SKIP gets the logout dialog for every toolbar action. Otherwise
     * NOTIFICATION and PROFILE add their screen over fl_content on the back stack, and BACK_FRG
     * shows the view given to the constructor (the field, not the parameter of the same name) and
     * pops the back stack. Other actions do nothing.
     */
    @Override
    public void onTBAction(String action, String from, ImageView iv_wm) {
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        } else {
            switch (action) {
                case "NOTIFICATION":
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, new NotificationFrg())
                            .addToBackStack(null)
                            .commit();
                    break;
                case "BACK_FRG":
                    if (this.iv_wm != null) {
                        this.iv_wm.setVisibility(View.VISIBLE);
                    }
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
                case "PROFILE":
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, new ProfileFrg())
                            .addToBackStack(null)
                            .commit();
                    break;
            }
        }

    }

    /**
     * Chip row adapter. selectPos is the highlighted row and oldSelectPos the row whose id is
     * saved as the filter; both are -1 for none.
     */
    private class MotiCatAdpt extends RecyclerView.Adapter<MotiCatAdpt.MyViewHolder> {
        List<MotivateDts> listing;
        int selectPos = -1, oldSelectPos = -1;

        public MotiCatAdpt(List<MotivateDts> listing) {
            this.listing = listing;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            view = inflater.inflate(R.layout.adpt_announ, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // An empty or null title shows a dash.
            if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
                holder.tv_menu_list_name.setText(listing.get(position).getTitle());
            } else {
                holder.tv_menu_list_name.setText("-");
            }

            holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that already holds the filter is shown unselected and clears the saved
                    // category. Any other clicked row stores its id as the filter.
                    if (position == oldSelectPos) {
                        SharedPre.setDef(mActivity, "motivate_category", "");
                        oldSelectPos = -1;
                        selectPos = -1;
                    } else {
                        SharedPre.setDef(mActivity, "motivate_category", listing.get(position).getId());
                        oldSelectPos = position;
                        selectPos = position;
                    }
                    // Rebinding every row moves the highlight, then the list restarts from page 1
                    // under the new filter. Example: tapping row 2 saves its id and highlights it,
                    // and tapping row 2 again clears the filter so every row looks plain.
                    notifyDataSetChanged();
                    onMotiList();
                }
            });

            // Each bind compares against selectPos, so recycled views get the right look after
            // notifyDataSetChanged.
            if (selectPos == position) {
                holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_announ));
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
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

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_menu_list_name = itemView.findViewById(R.id.tv_menu_list_name);
                tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    /**
     * Requests one page for the current mode and appends it to getListing. Success bumps pageCount
     * and hides the loaders. An empty or false result, a non-200 code or a network failure goes to
     * onAlert with the requested page.
     */
    private void doMotiList(int pageCountView) {
        ll_no_da_found.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        try {
            // Cleared so keys left by other screens (category, search, sort) do not filter this list.
            passParaMap.clear();
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
            // The page number is sent under the limit key.
            passParaMap.put("limit", "" + pageCountView);
            Log.e(TAG, "passParaMap====>>>>" + passParaMap.toString());
            Call<MotivateRes> call;
            if (selectPage == 1) {
                call = ReturnApi.baseUrl(mActivity).doProduct(headerMap, passParaMap);
            } else {
                // Only motivation requests carry the category. It is the id saved by a chip tap,
                // or the empty value written when categories load or a chip is cleared.
                passParaMap.put("category", SharedPre.getDef(mActivity, "motivate_category"));
                call = ReturnApi.baseUrl(mActivity).doMotivate(headerMap, passParaMap);
            }
            // Captures the list this request belongs to. onMotiList and doCallMotiProd swap in a
            // new list, so a reply to an older request fails the identity check and is dropped
            // instead of landing in the new list.
            final List<MotivateDts> requestList = getListing;
            call.enqueue(new Callback<MotivateRes>() {
                @Override
                public void onResponse(Call<MotivateRes> motiCall, Response<MotivateRes> response) {
                    if (requestList != getListing) {
                        return;
                    }
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {

                                getListing.addAll(response.body().getListing());

                                // The adapters that exist share getListing, so each is notified;
                                // any that were never created are still null and are skipped.
                                if (motivationAdpt != null) {
                                    motivationAdpt.notifyDataSetChanged();
                                }
                                if (motidotAdpt != null) {
                                    motidotAdpt.notifyDataSetChanged();
                                }
                                if (motiAdpt != null) {
                                    motiAdpt.notifyDataSetChanged();
                                }

                                // pageCount advances only on a non-empty page. After page 1
                                // arrives it becomes 2, which is the page the scroll listener
                                // requests next.
                                pageCount++;
                                onCloseDlg();
                                ll_bottom.setVisibility(View.GONE);
                                ll_no_da_found.setVisibility(View.GONE);
                            } else {
                                onAlert(pageCountView);
                            }
                        } else {
                            onAlert(pageCountView);
                        }
                    } else {
                        onAlert(pageCountView);
                        Log.e(TAG, "Server Error");
                    }
                }

                @Override
                public void onFailure(Call<MotivateRes> motiCall, Throwable t) {
                    onAlert(pageCountView);
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });
        } catch (NumberFormatException | NullPointerException nfe) {
            onAlert(pageCountView);
            Log.e(TAG, "NumberFormatException Error " + nfe.getMessage());
        } catch (Exception e) {
            onAlert(pageCountView);
            Log.e(TAG, "Exception Error " + e.getMessage());
        }
    }

    /**
     * An empty or failed first page shows the no-data panel. For later pages the panel stays
     * hidden, so paging just stops and the rows already shown remain. The loaders are closed in
     * both cases.
     */
    private void onAlert(int pageCountView) {
        Log.e(TAG, "pageCountView123 " + pageCountView);
        if (pageCountView == 1) {
            ll_no_da_found.setVisibility(View.VISIBLE);
        } else {
            ll_no_da_found.setVisibility(View.GONE);
        }
        onCloseDlg();
    }

    /**
     * Ends every loading state a caller may have started (refresh spinner, bottom loader, shimmer
     * and dialog) and makes the list visible.
     */
    private void onCloseDlg() {
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        rv_motivate.setVisibility(View.VISIBLE);
        // The shimmer is stopped only from M up because it is started only there; below M it is
        // just hidden.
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
     * On a background thread, downloads a PDF from params[0] into the file at params[2], then
     * uploads the file at params[3] to params[1], so it expects at least four params. An
     * IOException from either step is printed and ends the task, which returns no result.
     */
    private static class DownloadAndModifyPdfTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            String downloadUrl = params[0];
            String uploadUrl = params[1];
            String downloadPath = params[2];
            String uploadPath = params[3];

            try {
                File downloadFile = new File(downloadPath);
                File uploadFile = new File(uploadPath);

                PdfUtil.downloadPdf(downloadUrl, downloadFile);
                PdfUtil.uploadPdf(uploadUrl, uploadFile);

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

    }
}
