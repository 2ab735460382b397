/*
 * Shows a paged, filterable list of announcements, or of what's-new items, programme benefits or
 * FAQ entries, depending on the stored "select_summary" value. doViewPage runs first: it fetches
 * the categories for the current type and fills the category strip. It then calls doViewPageList,
 * which fetches list pages using the stored category and sub-category ids, the sort code and the
 * search text. The category and sub-category adapters write those ids to SharedPre and start
 * reloads from their bind methods. viewPage, mLoading and mPreviousTotal are shared between the
 * request code and the scroll listener so that each next page is asked for once.
 */
package com.np.designlayout.announcement;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.announcement.adpt.AnnounListAdpt;
import com.np.designlayout.announcement.history.HistoryAnnouncementFrg;
import com.np.designlayout.announcement.search.AnnoncSearchAct;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.ProfileFrg;

import de.hdodenhof.circleimageview.CircleImageView;

import dlg.LogoutDlg;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;

import onInterface.OnInterface;

import dalviLin.OnSltProj;

import lorviRio.OnProjClr;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.annocument.AnnocumentDts;
import weltaTro.res.annocument.AnnocumentRes;
import weltaTro.res.annocument.AnnocumentSubDts;
import weltaTro.res.moti.MotivateDts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toolbarHelper.OnViewToolbar;

public class AnnouncementFrg extends HelpFrg implements View.OnClickListener, GlobalData, OnInterface.OnToolbar {
    private View mView;
    private Activity mActivity;
    private TextView tv_cancel, tv_apply, tv_refresh, tv_no_da_found;
    private LinearLayout ll_no_da_found, ll_bottom, ll_filter, ll_cat, ll_sub_cat;
    private ShimmerFrameLayout sfl_home;
    private SwipeToRefresh str_details;
    private RecyclerView rv_category, rv_sub_category, rv_filter, rv_announcement, rv_keyword;
    private View view_top, view_btm;
    private SmrtDlg smrtDlg;
    private AnnounListAdpt announListAdpt;
    /**
     * selectLng is the language cached from OnSltLng when the view is created. sortBy and
     * searchKeyword are sent with every list request and stay empty until the filter panel or a
     * search sets them.
     */
    private String TAG = "AnnouncementFrg", selectLng = "EN", sortBy = "", searchKeyword = "";
    /**
     * viewPage is the next page to request, so 1 means nothing has been appended since the last
     * refresh. selectPos is the fragment's filter-panel row, where -1 means no row is chosen;
     * FilterAdpt reads and writes it because that adapter has no field of its own with that name.
     */
    private int viewPage = 1, selectPos = -1, newPos = -1, currPageKeyword = 1;
    /**
     * announListAdpt renders this list. A REFRESH swaps in a new list and a new adapter together,
     * so appends always go to the list the current adapter shows.
     */
    List<AnnocumentDts> getListing = new ArrayList<>();
    List<MotivateDts> getKeyword = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_announcement, container, false);
        mActivity = getActivity();
        // Passing this fragment as the toolbar callback routes toolbar taps to onTBAction.
        new OnViewToolbar(getActivity(), mView, "CIRCULAR", this);

        selectLng = OnSltLng.Lng(mActivity);

        ll_bottom = mView.findViewById(R.id.ll_bottom);
        ll_cat = mView.findViewById(R.id.ll_cat);
        ll_sub_cat = mView.findViewById(R.id.ll_sub_cat);
        ll_no_da_found = mView.findViewById(R.id.ll_no_da_found);
        str_details = mView.findViewById(R.id.str_details);
        tv_refresh = mView.findViewById(R.id.tv_refresh);
        view_top = mView.findViewById(R.id.view_top);
        view_btm = mView.findViewById(R.id.view_btm);

        sfl_home = mView.findViewById(R.id.sfl_home);
        rv_category = mView.findViewById(R.id.rv_category);
        rv_sub_category = mView.findViewById(R.id.rv_sub_category);
        rv_announcement = mView.findViewById(R.id.rv_announcement);
        rv_filter = mView.findViewById(R.id.rv_filter);
        rv_keyword = mView.findViewById(R.id.rv_keyword);
        tv_no_da_found = mView.findViewById(R.id.tv_no_da_found);
        ll_filter = mView.findViewById(R.id.ll_filter);
        tv_cancel = mView.findViewById(R.id.tv_cancel);
        tv_apply = mView.findViewById(R.id.tv_apply);

        // The category and sub-category strips scroll horizontally. The announcement list scrolls
        // vertically, which the scroll listener's LinearLayoutManager cast relies on.
        rv_category.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_sub_category.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_announcement.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        // The team summary entry stays hidden until a category response carries team permission
        // "Y".
        mView.findViewById(R.id.ll_team_summary).setVisibility(View.GONE);

        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        mView.findViewById(R.id.ll_fav).setOnClickListener(this);
        mView.findViewById(R.id.ll_my_summary).setOnClickListener(this);
        mView.findViewById(R.id.ll_team_summary).setOnClickListener(this);
        mView.findViewById(R.id.ll_search).setOnClickListener(this);

        tv_refresh.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_apply.setOnClickListener(this);

        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_fav));
        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_my_summary));
        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_team_summary));

        new OnProjClr().onViewImgClr(mActivity, mView.findViewById(R.id.iv_fav));
        new OnProjClr().onViewImgClr(mActivity, mView.findViewById(R.id.iv_my_summary_));
        new OnProjClr().onViewImgClr(mActivity, mView.findViewById(R.id.iv_team_summary_));

        new OnProjClr().onViewTextClr(mActivity, mView.findViewById(R.id.tv_favorite));
        new OnProjClr().onViewTextClr(mActivity, mView.findViewById(R.id.tv_my_summary));
        new OnProjClr().onViewTextClr(mActivity, mView.findViewById(R.id.tv_team_summary));

        // doViewPage creates smrtDlg. It must run before any refresh path can call smrtDlg.show()
        // on devices below API 23.
        doViewPage();

        str_details.setColorSchemeResources(R.color.colorAccent,
                android.R.color.holo_red_dark,
                android.R.color.holo_green_light);
        // Pull-to-refresh clears the search text, the sort code and the filter radio selection. It
        // then reloads page one under the current category and sub-category.
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                ll_no_da_found.setVisibility(View.GONE);
                // Devices at API 23 or higher show a shimmer placeholder. Older devices show the
                // blocking smrtDlg instead. onCloseDlg undoes both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sfl_home.setVisibility(View.VISIBLE);
                    sfl_home.startShimmer();
                } else {
                    smrtDlg.show();
                    sfl_home.setVisibility(View.GONE);
                }
                searchKeyword = "";
                sortBy = "";
                selectPos = -1;
                // Rebinding the filter rows makes them reflect selectPos of -1, so every radio
                // icon shows as unchecked.
                rv_filter.getAdapter().notifyDataSetChanged();
                rv_keyword.setVisibility(View.GONE);
                doViewPageList("REFRESH");
            }
        });
        // This reads the stored "select_lang" directly, not selectLng, and replaces the fixed
        // labels only when that value is "AR".
        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
            ((TextView) mView.findViewById(R.id.tv_favorite)).setText("المفضلة");
            ((TextView) mView.findViewById(R.id.tv_my_summary)).setText("ملخص إنجازي");
            ((TextView) mView.findViewById(R.id.tv_team_summary)).setText("ملخص الفريق");
            ((TextView) mView.findViewById(R.id.et_search_df)).setText("بحث");
            tv_no_da_found.setText("لا يوجد إعلان متاح");
            tv_refresh.setText("تحديث");
            tv_apply.setText("تنفيذ");
            tv_cancel.setText("الغاء");
        }
        // Loads the next page when the list is scrolled close to its end
        rv_announcement.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both scroll directions run the same near-end test, so a page can also be
                // requested while scrolling upward.
                if (dy < 0) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // mLoading stays true after a request until the item count grows past
                    // mPreviousTotal, which means a page has arrived. An empty page never raises
                    // the count, so no further request fires. Example: with 20 items, 6 children
                    // attached and the first visible item at 12, the test is 20 - 6 = 14 <= 12 +
                    // 2, so the next page is requested.
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    if (!mLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + 2)) {
                        doViewPageList("NESTED");
                        mLoading = true;
                    }
                } else if (dy > 0) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    if (!mLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + 2)) {
                        doViewPageList("NESTED");
                        mLoading = true;
                    }
                }
            }
        });
        // The summary type picks the empty-state text. The default case covers announcements, and
        // for the "NP" project it also shows the option row and the profile image and swaps the
        // notification icon.
        switch (SharedPre.getDef(mActivity, "select_summary")) {
            case "WHATS_NEW":
                if (selectLng.equals("AR")) {
                    tv_no_da_found.setText("لا يوجد جديد");
                } else {
                    tv_no_da_found.setText("No What's New Found");
                }
                break;
            case "PRGM_BENEFITS":
                if (selectLng.equals("AR")) {
                    tv_no_da_found.setText("لا يوجد مزايا للبرنامج");
                } else {
                    tv_no_da_found.setText("No Program Benefits Found");
                }
                break;
            case "FAQ":
                if (selectLng.equals("AR")) {
                    tv_no_da_found.setText("لا يوجد مفضلة");
                } else {
                    tv_no_da_found.setText("No FAQ Found");
                }
                break;
            default:
                if (selectLng.equals("AR")) {
                    tv_no_da_found.setText("لا يوجد تعاميم وإعلانات");
                } else {
                    tv_no_da_found.setText("No Circular Found");
                }
                if (OnSltProj.proj(mActivity).equals("NP")) {
                    mView.findViewById(R.id.rl_opt).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.civ_profile).setVisibility(View.VISIBLE);
                    ((ImageView) mView.findViewById(R.id.iv_notification)).setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_visit_saved));
                    ((CircleImageView) mView.findViewById(R.id.civ_profile)).setImageDrawable(null);
                }
                break;
        }
        tv_refresh.setText(selectLng.equals("AR") ? "تحديث" : "Refresh");
        rv_filter.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_keyword.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        // FilterAdpt keeps no state of its own. It reads and writes the fragment's selectPos and
        // sortBy.
        rv_filter.setAdapter(new FilterAdpt());
        currPageKeyword = 1;
        rv_keyword.setAdapter(mKeywordAdpt = new KeywordAdpt(getKeyword));
        // This first adapter starts empty. Each REFRESH replaces it with a new one over a fresh
        // list.
        rv_announcement.setAdapter(announListAdpt = new AnnounListAdpt(mActivity, getListing));
        return mView;
    }

    /**
     * When onResume finds this shared static flag set to "RELOAD", the fragment reloads both
     * categories and list.
     */
    public static String pageRefAnnounc = "NOT_RELOAD";

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before reloading, so one "RELOAD" value causes exactly one reload.
        if (pageRefAnnounc.equals("RELOAD")) {
            pageRefAnnounc = "NOT_RELOAD";
            doViewPage();
        }
    }

    @Override
    public void onClick(View v) {
        // Except for cancel, apply and search, every branch first hides the keyword list, the
        // filter panel and the keyboard.
        int id = v.getId();
        if (id == R.id.ll_hole) {
            rv_keyword.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.iv_team_summary || id == R.id.ll_team_summary) {
            rv_keyword.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, v);
            // The stored summary type is normalised before the activity opens. The three known
            // values are written back unchanged, and any other value becomes "ANNOUNCE".
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    SharedPre.setDef(mActivity, "select_summary", "WHATS_NEW");
                    break;
                case "FAQ":
                    SharedPre.setDef(mActivity, "select_summary", "FAQ");
                    break;
                case "PRGM_BENEFITS":
                    SharedPre.setDef(mActivity, "select_summary", "PRGM_BENEFITS");
                    break;
                default:
                    SharedPre.setDef(mActivity, "select_summary", "ANNOUNCE");
                    break;
            }
            startActivity(new Intent(mActivity, TeamSummaryAct.class));
        } else if (id == R.id.iv_my_summary || id == R.id.ll_my_summary) {
            rv_keyword.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, v);
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    SharedPre.setDef(mActivity, "select_summary", "WHATS_NEW");
                    break;
                case "FAQ":
                    SharedPre.setDef(mActivity, "select_summary", "FAQ");
                    break;
                case "PRGM_BENEFITS":
                    SharedPre.setDef(mActivity, "select_summary", "PRGM_BENEFITS");
                    break;
                default:
                    SharedPre.setDef(mActivity, "select_summary", "ANNOUNCE");
                    break;
            }
            startActivity(new Intent(mActivity, AnnounSummaryAct.class));
        } else if (id == R.id.iv_list_fav || id == R.id.ll_fav) {
            rv_keyword.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, v);
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    SharedPre.setDef(mActivity, "select_summary", "WHATS_NEW");
                    break;
                case "FAQ":
                    SharedPre.setDef(mActivity, "select_summary", "FAQ");
                    break;
                case "PRGM_BENEFITS":
                    SharedPre.setDef(mActivity, "select_summary", "PRGM_BENEFITS");
                    break;
                default:
                    SharedPre.setDef(mActivity, "select_summary", "ANNOUNCE");
                    break;
            }
            startActivity(new Intent(mActivity, FavAnnounAct.class));
        } else if (id == R.id.tv_refresh) {
            rv_keyword.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, v);
            ll_no_da_found.setVisibility(View.GONE);
            str_details.setRefreshing(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            sortBy = "";
            searchKeyword = "";
            selectPos = -1;
            rv_filter.getAdapter().notifyDataSetChanged();
            doViewPageList("REFRESH");
        } else if (id == R.id.tv_cancel) {
            ll_filter.setVisibility(View.GONE);
        } else if (id == R.id.tv_apply) {
            // Apply reloads page one with the sortBy picked in the filter panel and clears any
            // search text. doViewPageList then hides the panel.
            newPos = selectPos;
            searchKeyword = "";
            doViewPageList("REFRESH");
        } else if (id == R.id.ll_search) {
            startActivity(new Intent(mActivity, AnnoncSearchAct.class));
        }
    }

    /**
     * Loads the category strip for the current summary type. It shows the full-screen loader only
     * when viewPage is 1.
     */
    private void doViewPage() {
        ll_filter.setVisibility(View.GONE);
        str_details.setVisibility(View.GONE);
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        if (viewPage == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // headerMap and passParaMap are shared with doViewPageList. Clearing the parameters leaves
        // only "language" in this request.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.clear();
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        try {
            Log.e(TAG, "SharedPre.getDef(mActivity, TAG_SELECT_SUMMARY)====="
                    + SharedPre.getDef(mActivity, "select_summary"));
            Call<AnnocumentRes> doAnnouncementCat;
            // The summary type chooses the category endpoint name. Any value other than the three
            // listed uses the announcement category endpoint.
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    doAnnouncementCat = ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap, passParaMap, "ATNWhatsnewcategory");
                    break;
                case "PRGM_BENEFITS":
                    doAnnouncementCat = ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap, passParaMap, "ATNProgrambenifitscategory");
                    break;
                case "FAQ":
                    doAnnouncementCat = ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap, passParaMap, "ATNFaqcategory");
                    break;
                default:
                    doAnnouncementCat = ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap, passParaMap, "ATNAnnouncementcategory");
                    break;
            }
            doAnnouncementCat.enqueue(new Callback<AnnocumentRes>() {
                @Override
                public void onResponse(Call<AnnocumentRes> call, Response<AnnocumentRes> response) {
                    if (response.code() == 200) {
                        Log.e(TAG, "resposne==sd=sad======" + new Gson().toJson(response.body()));
                        // The body's status is a string, and only "true" counts as success.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (response.body().getTeampermission() != null && response.body().getTeampermission().equals("Y")) {
                                mView.findViewById(R.id.ll_team_summary).setVisibility(View.VISIBLE);
                            } else {
                                mView.findViewById(R.id.ll_team_summary).setVisibility(View.GONE);
                            }
                            // When categories arrive, the stored category and sub-category ids are
                            // cleared first, so the first list request is unfiltered. An empty
                            // category list ends loading without requesting any list.
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                rv_category.setHasFixedSize(true);
                                rv_category.setAdapter(new AnnounAdpt(response.body().getListing()));
                                rv_category.setHasFixedSize(true);
                                SharedPre.setDef(mActivity, "select_announ_id", "");
                                SharedPre.setDef(mActivity, "select_announ_sub_id", "");
                                view_top.setVisibility(View.GONE);
                                view_btm.setVisibility(View.GONE);
                                doViewPageList("REFRESH");
                            } else {
                                onCloseDlg();
                            }
                        } else {
                            // The logout dialog appears only while "key_not_exit" is "CHECK".
                            // Setting it to "CHECKED" keeps the dialog from repeating on later
                            // failed responses.
                            if ("SORRY KEY NOT EXIST".equals(response.body().getMessage())
                                    && SharedPre.getDef(mActivity, "key_not_exit") != null
                                    && SharedPre.getDef(mActivity, "key_not_exit").equals("CHECK")) {
                                SharedPre.setDef(mActivity, "key_not_exit", "CHECKED");
                                new LogoutDlg(mActivity, selectLng, 0.0);
                            }
                            onCloseDlg();
                        }
                    } else {
                        new OnSnackBar(mActivity, rv_announcement, "Something Problem Please Try Again Later");
                        onCloseDlg();
                    }
                }

                @Override
                public void onFailure(Call<AnnocumentRes> call, Throwable t) {
                    new OnSnackBar(mActivity, rv_announcement, "Network Error");
                    onCloseDlg();
                }
            });
        } catch (NumberFormatException e) {
            onCloseDlg();
        } catch (NullPointerException e) {
            onCloseDlg();
        } catch (Exception e) {
            onCloseDlg();
        }
    }

    /**
     * Ends any loading state: it shows the list container again, stops the pull-to-refresh
     * spinner, hides the bottom bar and the shimmer, and dismisses smrtDlg if it is showing.
     */
    private void onCloseDlg() {
        str_details.setVisibility(View.VISIBLE);
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null) {
            if (smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        }
    }

    /**
     * Holds the latest list request so that a REFRESH, or a category change, can cancel one still
     * in flight. Without the cancel, a stale page could be appended to the new list.
     */
    Call<AnnocumentRes> doAnnouncement;

    /**
     * With type "REFRESH" this resets paging and loads page one. Any other type, such as "NESTED"
     * from the scroll listener, appends the page at viewPage and shows the bottom bar as a
     * progress hint.
     */
    private void doViewPageList(String type) {
        ll_filter.setVisibility(View.GONE);
        if (type.equals("REFRESH")) {
            ll_filter.setVisibility(View.GONE);
            if (doAnnouncement != null) {
                doAnnouncement.cancel();
            }
            // Paging is reset here. With mPreviousTotal at 0 and mLoading true, the scroll
            // listener waits until the first page raises the item count before it may request page
            // two.
            viewPage = 1;
            getListing = new ArrayList<>();
            rv_keyword.setVisibility(View.GONE);
            rv_announcement.setAdapter(announListAdpt = new AnnounListAdpt(mActivity, getListing));
            mPreviousTotal = 0;
            mLoading = true;
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        ll_no_da_found.setVisibility(View.GONE);
        ll_cat.setVisibility(View.GONE);
        ll_sub_cat.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
        if (viewPage == 1) {
            str_details.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }

        // The shared parameter map is cleared so only these keys are sent. The "limit" key carries
        // the page number as text.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("category", SharedPre.getDef(mActivity, "select_announ_id"));
        passParaMap.put("subcategory", SharedPre.getDef(mActivity, "select_announ_sub_id"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("limit", viewPage + "");
        passParaMap.put("sortby", sortBy);
        passParaMap.put("search", searchKeyword);
        try {
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    doAnnouncement = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNWhatsnewlist");
                    break;
                case "PRGM_BENEFITS":
                    doAnnouncement = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNProgrambenifitslist");
                    break;
                case "FAQ":
                    doAnnouncement = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNFaqlist");
                    break;
                default:
                    doAnnouncement = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNAnnouncementlist");
                    break;
            }
            doAnnouncement.enqueue(new Callback<AnnocumentRes>() {
                @Override
                public void onResponse(Call<AnnocumentRes> call, Response<AnnocumentRes> response) {
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                // Each non-empty page is appended and advances viewPage. Example:
                                // after the first page viewPage becomes 2, so the next "NESTED"
                                // call sends limit "2".
                                getListing.addAll(response.body().getListing());
                                if (announListAdpt != null)
                                    announListAdpt.notifyDataSetChanged();
                                viewPage = viewPage + 1;
                            } else {
                                if (viewPage == 1) {
                                    getListing = new ArrayList<>();
                                    if (announListAdpt != null)
                                        announListAdpt.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A non-"true" status shows the empty state here, but the viewPage
                            // check below has the final say.
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        }
                    } else {
                        new OnSnackBar(mActivity, rv_announcement, "Something Problem Please Try Again Later");
                    }
                    onCloseDlg();
                    // The empty state is shown exactly when viewPage is still 1, meaning nothing
                    // has been appended since the last refresh, whichever branch ran above.
                    if (viewPage == 1) {
                        ll_no_da_found.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_da_found.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<AnnocumentRes> call, Throwable t) {
                    // Cancelled calls only log. A REFRESH cancels the previous call, and closing
                    // the loader here would hide the loader the new request just showed.
                    if (call.isCanceled()) {
                        Log.e(TAG, "Throwable===isCanceled=>>>>" + t.getMessage());
                    } else {
                        new OnSnackBar(mActivity, rv_announcement, "Network Error");
                        Log.e(TAG, "Throwable====>>>>" + t.getMessage());
                        onCloseDlg();
                        // After a real failure mLoading is cleared, so the next scroll past the
                        // threshold retries the page.
                        mLoading = false;
                        if (viewPage == 1) {
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_da_found.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } catch (NumberFormatException e) {
            onCloseDlg();
        } catch (NullPointerException e) {
            onCloseDlg();
        } catch (Exception e) {
            onCloseDlg();
        }
    }

    /**
     * Adapter for the category strip. selectPos is the highlighted row (-1 for none). oldSelectPos
     * set to -2 marks that the highlighted row was tapped again to clear it. appliedPos is the row
     * whose sub-category strip and reload were last applied.
     */
    private class AnnounAdpt extends RecyclerView.Adapter<AnnounAdpt.MyViewHolder> {
        List<AnnocumentDts> listing;
        int selectPos = -1, oldSelectPos = -2, appliedPos = -1;

        private AnnounAdpt(List<AnnocumentDts> listing) {
            this.listing = listing;
        }

        @Override
        public AnnounAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ, parent, false);
            return new AnnounAdpt.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final AnnounAdpt.MyViewHolder holder, final int position) {
            if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
                if (listing.get(position).getUnseencount() != null && !listing.get(position).getUnseencount().equals("")
                        && !listing.get(position).getUnseencount().equals("0")) {
                    holder.tv_menu_list_name.setText(listing.get(position).getTitle() + " (" + listing.get(position).getUnseencount() + ")");
                } else {
                    holder.tv_menu_list_name.setText(listing.get(position).getTitle());
                }
            } else {
                holder.tv_menu_list_name.setText("-");
            }
            holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: starting from -1/-2, tapping row 3 sets both values to 3. Tapping
                    // row 3 again finds them equal, so oldSelectPos becomes -2, which the bind
                    // code treats as a deselect. A third tap sees the values differ and selects
                    // row 3 again.
                    if (oldSelectPos == selectPos) {
                        if (selectPos == position) {
                            oldSelectPos = -2;
                        } else {
                            selectPos = position;
                            oldSelectPos = position;
                        }
                    } else {
                        selectPos = position;
                        oldSelectPos = position;
                    }
                    notifyDataSetChanged();
                }
            });

            // The click only records the selection. Binding the newly selected row is what saves
            // the ids, switches the sub-category strip and starts the reload. This happens once
            // notifyDataSetChanged rebinds the rows; later rebinds of that row only restyle it.
            if (selectPos == position) {
                // Deselect: the selection and the applied row are cleared, the stored ids are
                // emptied, the sub-category strip is hidden and the list reloads with no category
                // filter.
                if (-2 == oldSelectPos) {
                    selectPos = -1;
                    appliedPos = -1;
                    holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
                    holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.circular_clr));
                    SharedPre.setDef(mActivity, "select_announ_id", "");
                    SharedPre.setDef(mActivity, "select_announ_sub_id", "");
                    view_top.setVisibility(View.GONE);
                    view_btm.setVisibility(View.GONE);
                    rv_sub_category.setVisibility(View.GONE);
                    if (doAnnouncement != null) {
                        doAnnouncement.cancel();
                    }
                    doViewPageList("REFRESH");
                } else {
                    SharedPre.setDef(mActivity, "select_announ_id", listing.get(position).getId());
                    holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_announ));
                    holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.white));
                    // Rows are rebound on scroll and after every notifyDataSetChanged. Comparing
                    // against appliedPos limits the strip switch and the reload to a change of
                    // selection.
                    boolean changed = appliedPos != position;
                    appliedPos = position;
                    // No reload is started here when sub-categories exist. The new AnnounSubAdpt
                    // binds its row 0 as selected, and that bind stores the sub id and reloads.
                    if (changed && listing.get(position).getSubcategory() != null && listing.get(position).getSubcategory().size() > 0) {
                        view_top.setVisibility(View.VISIBLE);
                        view_btm.setVisibility(View.VISIBLE);
                        rv_sub_category.setVisibility(View.VISIBLE);
                        rv_sub_category.setAdapter(new AnnounSubAdpt(listing.get(position).getSubcategory()));
                    } else if (changed) {
                        SharedPre.setDef(mActivity, "select_announ_sub_id", "");
                        view_top.setVisibility(View.GONE);
                        view_btm.setVisibility(View.GONE);
                        rv_sub_category.setVisibility(View.GONE);
                        if (doAnnouncement != null) {
                            doAnnouncement.cancel();
                        }
                        doViewPageList("REFRESH");
                    }
                }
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
                // This colour is overwritten in onBindViewHolder, which always sets the text
                // colour.
                tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }
        }

        /**
         * Using the position as the view type gives every row its own type. RecyclerView therefore
         * never reuses one position's holder for another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * A new instance is made for each category selection, so selectPos starts again at 0 and
     * appliedPos at -1 for every category.
     */
    private class AnnounSubAdpt extends RecyclerView.Adapter<AnnounSubAdpt.MyViewHolder> {
        List<AnnocumentSubDts> subListing;
        int selectPos = 0, appliedPos = -1;

        public AnnounSubAdpt(List<AnnocumentSubDts> subListing) {
            this.subListing = subListing;
        }

        @Override
        public AnnounSubAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ, parent, false);
            return new AnnounSubAdpt.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final AnnounSubAdpt.MyViewHolder holder, final int position) {
            if (subListing.get(position).getTitle() != null && !subListing.get(position).getTitle().equals("")) {
                if (subListing.get(position).getUnseencount() != null && !subListing.get(position).getUnseencount().equals("")
                        && !subListing.get(position).getUnseencount().equals("0")) {
                    holder.tv_menu_list_name.setText(subListing.get(position).getTitle() + " (" + subListing.get(position).getUnseencount() + ")");
                } else {
                    holder.tv_menu_list_name.setText(subListing.get(position).getTitle());
                }
            } else {
                holder.tv_menu_list_name.setText("-");
            }
            holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap only records the selection. The rebind triggered by
                    // notifyDataSetChanged stores the id and reloads.
                    selectPos = position;
                    notifyDataSetChanged();
                }
            });

            // The sub adapter starts with selectPos 0, so the first sub-category is applied as
            // soon as it is bound. Binding the selected row stores its id and, when that row is
            // newly selected, refreshes the list.
            if (selectPos == position) {
                // The id is written on every bind of the selected row. Only a change of appliedPos
                // triggers a reload.
                SharedPre.setDef(mActivity, "select_announ_sub_id", subListing.get(position).getId());
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.circular_clr));
                if (appliedPos != position) {
                    appliedPos = position;
                    doViewPageList("REFRESH");
                }
            } else {
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
            }
        }

        @Override
        public int getItemCount() {
            return subListing.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_menu_list_name;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_menu_list_name = itemView.findViewById(R.id.tv_menu_list_name);
                tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.dimblack));
                tv_menu_list_name.setBackground(null);
            }
        }

        /**
         * Gives each row its own view type, as in AnnounAdpt.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Handles toolbar actions. Users whose login state is "SKIP" get the logout dialog instead of
     * any action.
     */
    @Override
    public void onTBAction(String action, String value, ImageView iv_fav_list) {
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, selectLng);
        } else {
            switch (action) {
                case "NOTIFICATION":
                    // History and profile are added over this fragment and put on the back stack,
                    // so Back returns here with this fragment's state intact.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new HistoryAnnouncementFrg()).addToBackStack(null).commit();
                    break;
                case "PROFILE":
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
                    break;
                case "SEARCH":
                    startActivity(new Intent(mActivity, AnnoncSearchAct.class));
                    break;
                case "FILTER":
                    new OnKeyboardHide(mActivity, mView);
                    ll_filter.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }

    /**
     * Shows the titles of the given list as rows. An empty or missing title is shown as "-".
     */
    private class KeywordAdpt extends RecyclerView.Adapter<KeywordAdpt.MyViewHolder> {
        List<MotivateDts> getKeyword;

        public KeywordAdpt(List<MotivateDts> getKeyword) {
            this.getKeyword = getKeyword;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_keyword, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            if (getKeyword.get(position).getTitle() != null && !getKeyword.get(position).getTitle().equals("")) {
                holder.tv_keyword.setText(getKeyword.get(position).getTitle());
            } else {
                holder.tv_keyword.setText("-");
            }
        }

        @Override
        public int getItemCount() {
            return getKeyword.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_keyword;
            LinearLayout ll_keyword;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_keyword = itemView.findViewById(R.id.tv_keyword);
                ll_keyword = itemView.findViewById(R.id.ll_keyword);
                ll_keyword.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // A keyword tap reloads page one with the current sortBy and searchKeyword and
                // then hides the keyword list.
                if (v.getId() == R.id.ll_keyword) {
                    new OnKeyboardHide(mActivity, v);
                    doViewPageList("REFRESH");
                    rv_keyword.setVisibility(View.GONE);
                }
            }
        }
    }

    KeywordAdpt mKeywordAdpt;
    /**
     * mPreviousTotal is the item count seen when the last page arrived. mLoading blocks new page
     * requests until the count grows past it.
     */
    private int mPreviousTotal = 0;
    private boolean mLoading = true;

    /**
     * Filter panel with four sort choices. A tap only records the choice, and the Apply button
     * runs the reload.
     */
    private class FilterAdpt extends RecyclerView.Adapter<FilterAdpt.MyViewHolder> {
        /**
         * The English and Arabic arrays each hold four labels in the same order. The click handler
         * maps positions 0 to 3 to sort codes, so the order must stay in step with that switch.
         */
        String listFilterENG[] = new String[]{"Newest         ", "Oldest        ", "Seen", "Unseen"};
        String listFilterARA[] = new String[]{"         الأحدث", "         الأقدم", "    مقروء", "    غير مقروء"};

        public FilterAdpt() {
        }

        @Override
        public FilterAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_labels, parent, false);
            return new FilterAdpt.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            if (selectLng.equals("AR")) {
                holder.tv_labels_header.setText(listFilterARA[position]);
            } else {
                holder.tv_labels_header.setText(listFilterENG[position]);
            }
            if (selectPos == position) {
                holder.tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_check_icon));
                holder.tv_labels_icon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_uncheck_icon));
                holder.tv_labels_icon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }
            ImageIcon.imageLogoChat.apply(mActivity, holder.tv_labels_icon);

            holder.ll_list_dra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position to sort code: 0 "DD", 1 "DA", 2 "SN", 3 "UNSN". No request is sent
                    // until Apply is pressed.
                    switch (position) {
                        case 0:
                            sortBy = "DD";
                            break;
                        case 1:
                            sortBy = "DA";
                            break;
                        case 2:
                            sortBy = "SN";
                            break;
                        case 3:
                            sortBy = "UNSN";
                            break;
                    }
                    // This is the fragment's selectPos. Refresh and pull-to-refresh set it back to
                    // -1 to clear the radios.
                    selectPos = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Both arrays have four entries, so the panel has four rows in either language.
            if (selectLng.equals("AR")) {
                return listFilterARA.length;
            } else {
                return listFilterENG.length;
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_labels_header, tv_labels_count, tv_line, tv_labels_icon;
            LinearLayout ll_list_dra;

            public MyViewHolder(View itemView) {
                super(itemView);
                ll_list_dra = itemView.findViewById(R.id.ll_list_dra);
                tv_labels_icon = itemView.findViewById(R.id.tv_labels_icon);
                tv_labels_header = itemView.findViewById(R.id.tv_labels_header);
                tv_labels_count = itemView.findViewById(R.id.tv_labels_count);
                tv_line = itemView.findViewById(R.id.tv_line);
                ll_list_dra.setBackground(null);
                // The checked icon set here is only a starting value. onBindViewHolder replaces it
                // according to selectPos.
                tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_check_icon));
                ImageIcon.imageLogoChat.apply(mActivity, tv_labels_icon);
                tv_labels_count.setVisibility(View.GONE);
                tv_line.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }
}
