/*
 * Shows the user's saved favorites in two tabs, announcement-type items and courses, in one
 * RecyclerView that swaps adapters when the tab changes. The sltOpt field picks the active tab,
 * and scrolling, swipe refresh, the Refresh button and the empty-state check all read it.
 * doAnnounc or doCourses resets paging and installs a fresh list and adapter, then doFavAnnounc or
 * doFavCourses asks the server for a page through Retrofit, appends the results and advances
 * viewPage. Every response or failure ends in onCloseDlg, which hides the loaders and decides
 * whether to show the empty message. The inner course adapter lets a row be unbookmarked and drops
 * it once the server confirms.
 */
package com.np.designlayout.act;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.announcement.adpt.AnnounListAdpt;
import com.np.designlayout.courses.CoursesDtsAct;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;
import globalHelper.OnDrawableXmlClrChg;
import globalHelper.OnTwoClrSetText;

import java.util.ArrayList;
import java.util.List;

import drasaRex.Controller;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.annocument.AnnocumentDts;
import weltaTro.res.annocument.AnnocumentRes;
import weltaTro.res.course.CoursesListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

/**
 * Activity behind the favorites screen. headerMap, passParaMap, sfl_send_msg and the number
 * formatters are used here but come from HelpAct or GlobalData.
 */
public class FavAct extends HelpAct implements View.OnClickListener, GlobalData {
    private String TAG = "FavAct";
    private Activity mActivity;
    /**
     * sltOpt holds "ANNOUNC" or "COURSES". Every switch on it sends unknown values to the
     * announcement branch through default.
     */
    private String selectLang = "EN", sltOpt = "ANNOUNC";
    private TextView tv_notification, tv_survey, tv_menu_icon, tv_menu_name, tv_page_name;
    private ShimmerFrameLayout sfl_home;
    SmrtDlg smrtDlg;
    SwipeToRefresh str_details;
    private TextView tv_no_da_found, tv_refresh;
    private View cv_notification, cv_survey;
    private LinearLayout ll_waring, ll_reminder, ll_bottom, ll_no_da_found;
    private RecyclerView rv_notification;
    private CoursesListAdpt coursesListAdpt;
    public AnnounListAdpt announListAdpt;
    /**
     * Both lists are replaced by new instances on each reset. Request callbacks compare list
     * identity to tell whether their result is still wanted.
     */
    private List<AnnocumentDts> listing = new ArrayList<>();
    private List<CoursesListRes.CoursesListDtsRes> listingCourses = new ArrayList<>();
    /**
     * mPreviousTotal is the item count seen when the last page arrived. viewPage is the next page
     * to request; it stays at 1 until a page with items comes back.
     */
    private int mPreviousTotal = 0, viewPage = 1;
    /**
     * Starts true so that no extra page is requested until the first page has grown the item count
     * past mPreviousTotal.
     */
    private boolean mLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = FavAct.this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.frg_notification);
        new OnWatermark(mActivity, findViewById(R.id.iv_wm));
        selectLang = OnSltLng.Lng(mActivity);
        tv_notification = findViewById(R.id.tv_notification);
        tv_survey = findViewById(R.id.tv_survey);
        cv_notification = findViewById(R.id.cv_notification);
        cv_survey = findViewById(R.id.cv_survey);
        ll_waring = findViewById(R.id.ll_waring);
        ll_reminder = findViewById(R.id.ll_reminder);
        rv_notification = findViewById(R.id.rv_notification);
        sfl_home = findViewById(R.id.sfl_home);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        str_details = findViewById(R.id.str_details);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_page_name = findViewById(R.id.tv_page_name);

        tv_notification.setOnClickListener(this);
        tv_survey.setOnClickListener(this);
        ll_waring.setOnClickListener(this);
        ll_reminder.setOnClickListener(this);
        tv_menu_icon.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);

        tv_page_name.setText(selectLang.equals("AR") ?
                "قائمة الملفات المحفوظة" : "Saved Items");
        tv_notification.setText(selectLang.equals("AR") ?
                "إعلانات و تعاميم" : "Announcement");
        tv_survey.setText(selectLang.equals("AR") ?
                "الدورات التدريبية" : "Courses");
        tv_no_da_found.setText(selectLang.equals("AR") ?
                "قائمة المفضلة فارغة" : "No Favorite Found");
        tv_refresh.setText(selectLang.equals("AR") ?
                "تحديث" : "Refresh");

        ll_waring.setVisibility(View.GONE);
        ll_reminder.setVisibility(View.GONE);
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        new OnCenterName(mActivity, tv_menu_name, tv_menu_icon,
                findViewById(R.id.civ_profile), findViewById(R.id.iv_logo),
                findViewById(R.id.rl_opt), tv_page_name, findViewById(R.id.iv_list_grid));

        // Highlights the announcement tab to match the initial sltOpt value and the doAnnounc call
        // at the end of onCreate.
        tv_notification.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
        tv_survey.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
        rv_notification.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // Infinite-scroll trigger. Both scroll directions run the same check, so the next page is
        // requested whichever way the user scrolls.
        rv_notification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    //scrolling up
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // Once the adapter holds more items than at the last page, the previous load
                    // is treated as finished and its count is recorded.
                    if (mLoading && totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                    // Loads more when the last item is within about two rows of view. Example: 10
                    // items, 5 attached children, first visible position 4 gives 10 - 5 = 5 <= 6,
                    // so the next page is fetched.
                    if (!mLoading && totalItemCount - visibleItemCount <= firstVisibleItem + 2) {
                        // Here load more data
                        ll_bottom.setVisibility(View.VISIBLE);
                        switch (sltOpt) {
                            case "ANNOUNC":
                            default:
                                doFavAnnounc(viewPage);
                                break;
                            case "COURSES":
                                doFavCourses(viewPage);
                                break;
                        }
                        // Blocks further requests until the item count grows again. A page that
                        // adds nothing leaves mLoading true, so scrolling stops fetching until a
                        // tab reset.
                        mLoading = true;
                    }
                } else if (dy > 0) {
                    //scrolling down
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mLoading && totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                    if (!mLoading && totalItemCount - visibleItemCount <= firstVisibleItem + 2) {
                        // Here load more data
                        ll_bottom.setVisibility(View.VISIBLE);
                        switch (sltOpt) {
                            case "ANNOUNC":
                            default:
                                doFavAnnounc(viewPage);
                                break;
                            case "COURSES":
                                doFavCourses(viewPage);
                                break;
                        }
                        mLoading = true;
                    }
                }
            }
        });
        // A pull-to-refresh restarts the active tab from page 1. The spinner is cleared in
        // onCloseDlg.
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                switch (sltOpt) {
                    case "ANNOUNC":
                    default:
                        doAnnounc();
                        break;
                    case "COURSES":
                        doCourses();
                        break;
                }
            }
        });
        // Initial load; announcements are the default tab.
        doAnnounc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectLang = OnSltLng.Lng(mActivity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_menu_icon) {
            new OnKeyboardHide(mActivity, v);
            onBackPressed();
        } else if (id == R.id.tv_notification) {
            // Announcements
            tv_notification.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
            tv_survey.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
            cv_notification.setVisibility(View.VISIBLE);
            cv_survey.setVisibility(View.GONE);
            sltOpt = "ANNOUNC";
            doAnnounc();
        } else if (id == R.id.tv_survey) {
            // Courses
            tv_notification.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
            tv_survey.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
            cv_notification.setVisibility(View.GONE);
            cv_survey.setVisibility(View.VISIBLE);
            sltOpt = "COURSES";
            doCourses();
        } else if (id == R.id.tv_refresh) {
            switch (sltOpt) {
                case "ANNOUNC":
                default:
                    doAnnounc();
                    break;
                case "COURSES":
                    doCourses();
                    break;
            }
        }
    }

    /**
     * Resets paging and gives the RecyclerView a brand-new empty list and adapter before fetching
     * page 1. The new list instance makes any older announcement response in flight see a mismatch
     * and drop itself.
     */
    private void doAnnounc() {
        mPreviousTotal = 0;
        viewPage = 1;
        // The list container stays hidden until onCloseDlg runs after the first response.
        str_details.setVisibility(View.GONE);
        listing = new ArrayList<AnnocumentDts>();
        announListAdpt = new AnnounListAdpt(mActivity, listing, "");
        rv_notification.setAdapter(announListAdpt);
        doFavAnnounc(viewPage);
    }

    /**
     * Course counterpart of doAnnounc: a new list and adapter, paging reset to page 1, then a
     * fetch.
     */
    private void doCourses() {
        mPreviousTotal = 0;
        viewPage = 1;
        str_details.setVisibility(View.GONE);
        listingCourses = new ArrayList<CoursesListRes.CoursesListDtsRes>();
        coursesListAdpt = new CoursesListAdpt(mActivity, listingCourses);
        rv_notification.setAdapter(coursesListAdpt);

        doFavCourses(viewPage);
    }

    /**
     * Fetches one page of favorites into the current announcement list. On API level M and above a
     * shimmer placeholder shows while loading; below that the optional dialog is shown instead.
     */
    private void doFavAnnounc(int page) {
        ll_no_da_found.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            if (smrtDlg != null) {
                smrtDlg.show();
            }
            if (sfl_send_msg != null) {
                sfl_send_msg.setVisibility(View.GONE);
            }
        }
        // The access key saved in shared preferences goes on every request as the Accesskey
        // header.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        // The page number is sent under the "limit" key; passParaMap is shared, so values set by
        // earlier calls stay in the map.
        passParaMap.put("limit", "" + page);
        Call<AnnocumentRes> call;
        // The favorites endpoint is picked from the saved "select_summary" value, and any other
        // value (or none yet) falls back to announcements.
        switch (SharedPre.onReturnText(mActivity, "select_summary")) {
            case "FAQ":
                call = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNFaqfavoritelist");
                break;
            case "PRGM_BENEFITS":
                call = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNProgrambenifitsfavoritelist");
                break;
            case "WHATS_NEW":
                call = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNWhatsnewfavoritelist");
                break;
            default:
                call = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNAnnouncementfavoritelist");
                break;
        }

        // Captures which list this request was made for, so a late reply can be recognised after a
        // reset.
        final List<AnnocumentDts> reqListing = listing;
        call.enqueue(new Callback<AnnocumentRes>() {
            @Override
            public void onResponse(Call<AnnocumentRes> call, Response<AnnocumentRes> response) {
                // Drops the reply if the tab was reset since the request (new list instance) or
                // the user is now on courses. onCloseDlg is skipped too, so the newer request's
                // callback does the cleanup.
                if (reqListing != listing || sltOpt.equals("COURSES")) {
                    return;
                }
                // Only a 200 response whose status is "true" and whose listing is non-empty is
                // appended. Otherwise the list and viewPage stay as they are, and page 1 ends up
                // showing the empty message.
                if (response.code() == 200 &&
                        response.body().getStatus() != null && response.body().getStatus().equals("true")
                        && response.body().getListing() != null && response.body().getListing().size() > 0) {
                    listing.addAll(response.body().getListing());

                    if (viewPage == 1) {
                        if (listing.size() == 0) {
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        }
                    }
                    if (announListAdpt != null) {
                        announListAdpt.notifyDataSetChanged();
                    }
                    // Advances only after items arrive. Example: page 1 returns 10 items, so
                    // viewPage becomes 2 and the next scroll trigger asks for page 2.
                    viewPage++;
                }
                // Runs for both accepted and rejected replies so the loaders never stay on screen.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<AnnocumentRes> call, Throwable t) {
                onCloseDlg();
                Log.e(TAG, "Throwable=====" + t.getMessage());
            }
        });
    }

    /**
     * Ends any load: shows the list container, stops the swipe spinner, the bottom loader, the
     * shimmer and the dialog.
     */
    private void onCloseDlg() {
        str_details.setVisibility(View.VISIBLE);
        // viewPage still being 1 means no page has returned items yet. Then an empty active list
        // shows the no-favorites view and hides the list container.
        if (viewPage == 1) {
            switch (sltOpt) {
                case "ANNOUNC":
                default:
                    if (listing.size() == 0) {
                        ll_no_da_found.setVisibility(View.VISIBLE);
                        str_details.setVisibility(View.GONE);
                    }
                    break;
                case "COURSES":
                    if (listingCourses.size() == 0) {
                        ll_no_da_found.setVisibility(View.VISIBLE);
                        str_details.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        // Both API-level branches hide the shimmer; only the newer one also stops its animation,
        // matching where doFavAnnounc and doFavCourses start it.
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
     * Fetches one page of favorite courses, following the same loader, stale-reply guard and
     * paging rules as doFavAnnounc.
     */
    private void doFavCourses(int page) {
        ll_no_da_found.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            if (smrtDlg != null) {
                smrtDlg.show();
            }
            if (sfl_send_msg != null) {
                sfl_send_msg.setVisibility(View.GONE);
            }
        }
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        // Unlike the announcement request, the course request also sends the saved language
        // preference.
        passParaMap.put("language", "" + SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("limit", "" + page);
        final List<CoursesListRes.CoursesListDtsRes> reqCourses = listingCourses;
        ReturnApi.baseUrl(mActivity).doCoursesList(headerMap, passParaMap, "ATNCoursefavoritelist")
                .enqueue(new Callback<CoursesListRes>() {
                    @Override
                    public void onResponse(Call<CoursesListRes> call, Response<CoursesListRes> response) {
                        // Accepts the reply only if the course list is unchanged and the courses
                        // tab is still active.
                        if (reqCourses != listingCourses || !sltOpt.equals("COURSES")) {
                            return;
                        }
                        if (response.code() == 200 &&
                                response.body().getStatus() != null && response.body().getStatus().equals("true")
                                && response.body().getListing() != null && response.body().getListing().size() > 0) {
                            listingCourses.addAll(response.body().getListing());

                            if (viewPage == 1) {
                                if (listingCourses.size() == 0) {
                                    ll_no_da_found.setVisibility(View.VISIBLE);
                                }
                            }
                            if (coursesListAdpt != null) {
                                coursesListAdpt.notifyDataSetChanged();
                            }
                            viewPage++;
                        }
                        onCloseDlg();
                    }

                    @Override
                    public void onFailure(Call<CoursesListRes> call, Throwable t) {
                        // Shows the empty message at once on a first-page failure and keeps it
                        // hidden on later pages. onCloseDlg then repeats the page-1 empty check.
                        if (viewPage == 1) {
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_da_found.setVisibility(View.GONE);
                        }
                        onCloseDlg();
                        Log.e(TAG, "Throwable=====" + t.getMessage());
                    }
                });
    }

    /**
     * Adapter for favorite course rows. Each row has list and grid variants that are filled with
     * the same data.
     */
    public class CoursesListAdpt extends RecyclerView.Adapter<CoursesListAdpt.MyViewHolder> implements GlobalData {
        Activity mActivity;
        List<CoursesListRes.CoursesListDtsRes> listingLatest;
        String favList;

        /**
         * Keeps the activity's list by reference, so items appended by doFavCourses appear after
         * notifyDataSetChanged, and removals here change that same list.
         */
        public CoursesListAdpt(Activity mActivity, List<CoursesListRes.CoursesListDtsRes> listingLatest) {
            this.mActivity = mActivity;
            this.listingLatest = listingLatest;
            favList = "NO";
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // inflating recycler item view
            View itemView;
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_courses_list, parent, false);
            return new CoursesListAdpt.MyViewHolder(itemView);
        }

        /**
         * Fills both layout variants of a row from the course at position. Missing text fields
         * fall back to "-".
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.ll_list.setVisibility(View.VISIBLE);
            // Only image strings longer than five characters are loaded from the web; anything
            // shorter or null shows the small placeholder drawable.
            if (listingLatest.get(position).getImage() != null && listingLatest.get(position).getImage().length() > 5) {
                Glide.with(mActivity)
                        .load(listingLatest.get(position).getImage())
                        .placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.iv_banner);

                Glide.with(mActivity)
                        .load(listingLatest.get(position).getImage())
                        .placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.iv_banner_grid);
            } else {
                Glide.with(mActivity).load(R.drawable.ph_small)
                        .placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.iv_banner);

                Glide.with(mActivity).load(R.drawable.ph_small)
                        .placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.iv_banner_grid);
            }
            if (listingLatest.get(position).getTitle() != null && !listingLatest.get(position).getTitle().equals("")) {
                holder.tv_cat_title.setText(listingLatest.get(position).getTitle());
                holder.tv_cat_title_grid.setText(listingLatest.get(position).getTitle());
            } else {
                holder.tv_cat_title.setText("-");
                holder.tv_cat_title_grid.setText("-");
            }
            if (listingLatest.get(position).getDescription() != null && !listingLatest.get(position).getDescription().equals("")) {
                holder.tv_cat_desc.setText(listingLatest.get(position).getDescription());
                holder.tv_cat_desc_grid.setText(listingLatest.get(position).getDescription());
            } else {
                holder.tv_cat_desc.setText("-");
                holder.tv_cat_desc_grid.setText("-");
            }
            // A null, empty or "0" percentage shows an empty bar with "0%". The exact string "100"
            // fills the bar and swaps the text for the completion icon. Any other value drives the
            // bar and a two-decimal label.
            if (listingLatest.get(position).getPercentage() != null
                    && (!listingLatest.get(position).getPercentage().equals("")
                    && !listingLatest.get(position).getPercentage().equals("0"))) {
                if (listingLatest.get(position).getPercentage() != null &&
                        listingLatest.get(position).getPercentage().equals("100")) {
                    holder.pb_percentage.setProgress(Integer.parseInt(dfZeroPoints
                            .format(Double.parseDouble(listingLatest.get(position).getPercentage()))));
                    holder.pb_percentage_grid.setProgress(Integer.parseInt(dfZeroPoints
                            .format(Double.parseDouble(listingLatest.get(position).getPercentage()))));
                    holder.iv_percentage_icon.setVisibility(View.VISIBLE);
                    holder.iv_percentage_icon_grid.setVisibility(View.VISIBLE);
                    holder.tv_percentage.setVisibility(View.GONE);
                    holder.tv_percentage_grid.setVisibility(View.GONE);
                } else {
                    // The bar needs an int, so the parsed value is formatted with dfZeroPoints and
                    // parsed back. The text uses dfTwoPoints plus "%". A value that isn't numeric
                    // would throw NumberFormatException here.
                    holder.pb_percentage.setProgress(Integer.parseInt(dfZeroPoints
                            .format(Double.parseDouble(listingLatest.get(position).getPercentage()))));
                    holder.pb_percentage_grid.setProgress(Integer.parseInt(dfZeroPoints
                            .format(Double.parseDouble(listingLatest.get(position).getPercentage()))));
                    holder.tv_percentage.setText(dfTwoPoints
                            .format(Double.parseDouble(listingLatest.get(position).getPercentage())) + "%");
                    holder.tv_percentage_grid.setText(dfTwoPoints
                            .format(Double.parseDouble(listingLatest.get(position).getPercentage())) + "%");
                    holder.iv_percentage_icon.setVisibility(View.GONE);
                    holder.iv_percentage_icon_grid.setVisibility(View.GONE);
                    holder.tv_percentage.setVisibility(View.VISIBLE);
                    holder.tv_percentage_grid.setVisibility(View.VISIBLE);
                }
            } else {
                holder.pb_percentage.setProgress(0);
                holder.pb_percentage_grid.setProgress(0);
                holder.tv_percentage.setText("0%");
                holder.tv_percentage_grid.setText("0%");
                holder.iv_percentage_icon.setVisibility(View.GONE);
                holder.iv_percentage_icon_grid.setVisibility(View.GONE);
                holder.tv_percentage.setVisibility(View.VISIBLE);
                holder.tv_percentage_grid.setVisibility(View.VISIBLE);
            }

            // With both category and subcategory present, shows "category > subcategory" in two
            // colours. Category alone is shown plain, and no category shows "-".
            if (listingLatest.get(position).getCategory() != null &&
                    !listingLatest.get(position).getCategory().equals("")) {
                if (listingLatest.get(position).getSubcategory() != null &&
                        !listingLatest.get(position).getSubcategory().equals("")) {
                    new OnTwoClrSetText(mActivity, listingLatest.get(position).getCategory() + " > ",
                            R.color.cmn_clr_gray_, listingLatest.get(position).getSubcategory(),
                            R.color.green_clr, holder.tv_cat_sub_cat);
                    new OnTwoClrSetText(mActivity, listingLatest.get(position).getCategory() + " > ",
                            R.color.cmn_clr_gray_, listingLatest.get(position).getSubcategory(),
                            R.color.green_clr, holder.tv_cat_sub_cat_grid);
                } else {
                    holder.tv_cat_sub_cat.setText(listingLatest.get(position).getCategory());
                    holder.tv_cat_sub_cat_grid.setText(listingLatest.get(position).getCategory());
                }
            } else {
                holder.tv_cat_sub_cat.setText("-");
                holder.tv_cat_sub_cat_grid.setText("-");
            }
            // The date shown is updatedat when present, else createdat, and updatedat is only used
            // when createdat is present too. The grid date is filled only from updatedat. The
            // Arabic branch adds a leading space in the grid and shows a fixed label when
            // createdat is missing.
            if (selectLang.equals("AR")) {
                if (listingLatest.get(position).getCreatedat() != null && !listingLatest.get(position).getCreatedat().equals("")) {
                    if (listingLatest.get(position).getUpdatedat() != null && !listingLatest.get(position).getUpdatedat().equals("")) {
                        holder.tv_cat_date.setText(listingLatest.get(position).getUpdatedat());
                        holder.tv_cat_date_grid.setText(" " + listingLatest.get(position).getUpdatedat());
                    } else {
                        holder.tv_cat_date.setText("" + listingLatest.get(position).getCreatedat());
                        holder.tv_cat_date_grid.setText("");
                    }
                } else {
                    holder.tv_cat_date.setText("منشأه :");
                    holder.tv_cat_date_grid.setText("");
                }
            } else {
                if (listingLatest.get(position).getCreatedat() != null && !listingLatest.get(position).getCreatedat().equals("")) {
                    if (listingLatest.get(position).getUpdatedat() != null && !listingLatest.get(position).getUpdatedat().equals("")) {
                        holder.tv_cat_date.setText(listingLatest.get(position).getUpdatedat());
                        holder.tv_cat_date_grid.setText(listingLatest.get(position).getUpdatedat());
                    } else {
                        holder.tv_cat_date.setText(listingLatest.get(position).getCreatedat());
                        holder.tv_cat_date_grid.setText("");
                    }
                } else {
                    holder.tv_cat_date.setText("");
                    holder.tv_cat_date_grid.setText("");
                }
            }
            // A non-empty favid marks the course as bookmarked: bookmark background tinted with
            // the favorite colour on both variants. Rows without a favid are left as they are.
            if (listingLatest.get(position).getFavid() != null && !listingLatest.get(position).getFavid().equals("") &&
                    !listingLatest.get(position).getFavid().isEmpty()) {
                holder.tv_add_remove_fav.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_bookmark_));
                holder.tv_add_remove_fav_grid.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_bookmark_));
                new OnDrawableXmlClrChg(mActivity, holder.tv_add_remove_fav, R.color.fav_clr,
                        "BACKGROUND_XML_TEXT_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, holder.tv_add_remove_fav_grid, R.color.fav_clr,
                        "BACKGROUND_XML_TEXT_COLOR", 0);
            }
        }

        @Override
        public int getItemCount() {
            return this.listingLatest.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Holds both layout variants of a course row. It is also the Controller's callback target
         * for add and remove favorite results.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Controller.CourseFav {
            ImageView iv_banner, iv_percentage_icon, iv_percentage_icon_grid, iv_banner_grid;
            LinearLayout ll_list, ll_grid;
            ShimmerFrameLayout sfl_list, sfl_grid;
            TextView tv_cat_sub_cat, tv_cat_title, tv_cat_desc, tv_cat_date,
                    tv_cat_sub_cat_grid, tv_cat_title_grid, tv_cat_desc_grid, tv_cat_date_grid,
                    tv_percentage, tv_percentage_grid, tv_add_remove_fav, tv_add_remove_fav_grid;
            ProgressBar pb_percentage, pb_percentage_grid;
            CardView cv_banner;
            Controller controller;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_banner = itemView.findViewById(R.id.iv_banner);
                tv_cat_sub_cat = itemView.findViewById(R.id.tv_cat_sub_cat);
                tv_cat_title = itemView.findViewById(R.id.tv_cat_title);
                tv_cat_desc = itemView.findViewById(R.id.tv_cat_desc);
                tv_cat_date = itemView.findViewById(R.id.tv_cat_date);
                pb_percentage = itemView.findViewById(R.id.pb_percentage);
                tv_percentage = itemView.findViewById(R.id.tv_percentage);
                cv_banner = itemView.findViewById(R.id.cv_banner);
                iv_percentage_icon = itemView.findViewById(R.id.iv_percentage_icon);
                iv_percentage_icon_grid = itemView.findViewById(R.id.iv_percentage_icon_grid);

                ll_list = itemView.findViewById(R.id.ll_list);
                ll_grid = itemView.findViewById(R.id.ll_grid);

                sfl_list = itemView.findViewById(R.id.sfl_list);
                sfl_grid = itemView.findViewById(R.id.sfl_grid);

                iv_banner_grid = itemView.findViewById(R.id.iv_banner_grid);
                tv_cat_sub_cat_grid = itemView.findViewById(R.id.tv_cat_sub_cat_grid);
                tv_cat_title_grid = itemView.findViewById(R.id.tv_cat_title_grid);
                tv_cat_desc_grid = itemView.findViewById(R.id.tv_cat_desc_grid);
                tv_cat_date_grid = itemView.findViewById(R.id.tv_cat_date_grid);
                pb_percentage_grid = itemView.findViewById(R.id.pb_percentage_grid);
                tv_percentage_grid = itemView.findViewById(R.id.tv_percentage_grid);

                tv_add_remove_fav = itemView.findViewById(R.id.tv_add_remove_fav);
                tv_add_remove_fav_grid = itemView.findViewById(R.id.tv_add_remove_fav_grid);

                // The marquee only scrolls when the view is single-line and selected, so all three
                // calls are needed.
                tv_cat_date.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_cat_date.setSelected(true);
                tv_cat_date.setSingleLine(true);

                cv_banner.setOnClickListener(this);
                tv_add_remove_fav.setOnClickListener(this);
                tv_add_remove_fav_grid.setOnClickListener(this);
                tv_add_remove_fav.setText("");
                tv_add_remove_fav_grid.setText("");

                // Tints the banner background and the completion icon once per holder rather than
                // on each bind.
                new OnDrawableXmlClrChg(mActivity, iv_banner, R.color.cmn_noti_bg,
                        "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, iv_percentage_icon, R.color.white_color,
                        "CHG_XML_IMAGE_COLOR");
                // Each holder gets its own Controller, so onAddCourseFav and onFetchComplete act
                // on the row that made the request.
                controller = new Controller(mActivity, this);
            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.cv_banner) {
                    SharedPre.setDef(mActivity, "select_courses_id",
                            listingLatest.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity, "select_courses_name",
                            listingLatest.get(getAdapterPosition()).getTitle());
                    startActivity(new Intent(mActivity, CoursesDtsAct.class));
                } else if (id == R.id.tv_add_remove_fav || id == R.id.tv_add_remove_fav_grid) {
                    // The row is hidden behind the shimmer, or the dialog below API level M, until
                    // onFetchComplete restores it.
                    ll_list.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        sfl_list.setVisibility(View.VISIBLE);
                        sfl_list.startShimmer();
                    } else if (smrtDlg != null) {
                        smrtDlg.show();
                    }
                    // A course with a favid is removed by sending that favid with "REMOVED";
                    // otherwise its course id is sent with "ADD".
                    if (listingLatest.get(getAdapterPosition()).getFavid() != null &&
                            !listingLatest.get(getAdapterPosition()).getFavid().equals("") &&
                            !listingLatest.get(getAdapterPosition()).getFavid().isEmpty()) {
                        controller.addCourseFav(listingLatest.get(getAdapterPosition()).getFavid(),
                                "REMOVED");
                    } else {
                        controller.addCourseFav(listingLatest.get(getAdapterPosition()).getId(), "ADD");
                    }
                }
            }

            @Override
            public void onAddCourseFav(LoginRes res, String types) {
                if (res.getStatus() != null && res.getStatus().equals("true")) {
                    // Removes from the shared list, so the activity's listingCourses shrinks too.
                    listingLatest.remove(getAdapterPosition());
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFetchComplete() {
                ll_list.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sfl_list.stopShimmer();
                    sfl_list.setVisibility(View.GONE);
                    sfl_grid.stopShimmer();
                    sfl_grid.setVisibility(View.GONE);
                } else if (sfl_send_msg != null) {
                    sfl_send_msg.setVisibility(View.GONE);
                }
                if (smrtDlg != null && smrtDlg.isShowing()) {
                    smrtDlg.dismiss();
                }
            }
        }
    }
}
