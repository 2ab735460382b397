/*
 * Shows the paged list of posts for one discussion-forum group, with a header built from the group
 * name, icon and member count stored in shared preferences. onCreate wires the views and calls
 * doResetPostList, which builds a fresh list and adapter and asks doPostList for page 1. The
 * scroll listener asks doPostList for each later page. doPostList sends a Retrofit request using
 * the headerMap and passParaMap fields that this class uses but does not declare. Each non-empty
 * reply is appended to the list and advances pageCount, while empty or failed replies go to
 * onAlert. The enterOpt field carries state across onRestart and onResume, so that returning from
 * the create-post screen, or finding the PAGE_refresh flag set, reloads the list from page 1.
 */
package com.np.designlayout.dscussionforumgroup;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.adpt.DFGroupDtsAdpt;
import com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct;
import com.np.designlayout.dscussionforumgroup.groupMem.GroupMemAct;

import de.hdodenhof.circleimageview.CircleImageView;

import globalHelper.AppThemeClr;
import globalHelper.OnDrawableXmlClrChg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;
import weltaTro.res.discuessFourmGroup.group.DFGroupRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

public class DisForumGroupDtsAct extends GroupMemAct {
    /**
     * Tag passed to every Log call in this class.
     */
    private String TAG = "DisForumGroupDtsAct";
    //===========Initialized TextView===============
    private TextView tv_group_mem, tv_group_name, tv_refresh, tv_no_da_found, tv_create_post, tv_video_un_seen_count;
    private CircleImageView civ_group_img;
    //===========Initialized RV===============
    private RecyclerView rv_dis_forum_group_post;
    private SwipeToRefresh str_details;
    private ShimmerFrameLayout sfl_home;
    //=============String================
    private String selectLang = "EN";
    //============Linear Layout===================
    private LinearLayout ll_bottom, ll_no_da_found;
    /**
     * Adapter bound to getListing; a new one is created on every reset so it always points at the
     * current list instance.
     */
    DFGroupDtsAdpt disForumGroupAdpt;
    //===========Boolean=================
    private boolean mLoading = true;
    /**
     * Item count recorded when the last page arrived; set back to 0 on every reload so the first
     * page of a new list clears mLoading.
     */
    private int mPreviousTotal = 0;
    /**
     * Next page number to request; doResetPostList sets it to 1 and only a successful non-empty
     * reply increments it.
     */
    private int pageCount = 1;
    List<DFGroupRes.DFGroupDts> getGroupList;
    /**
     * Backing list of the adapter; it is replaced by a new instance on each reset, and callbacks
     * compare against that instance to drop stale replies.
     */
    List<DiscuessFourmPostRes.DiscuessFourmPostDts> getListing;
    //============Dialog========================
    private SmrtDlg smrtDlg;
    //===========Activity And Context Initialisation=========
    private Activity mActivity;
    /**
     * Lifecycle marker with the values "FIRST", "ENTER", "CREATE_POST" and "REFRESH"; onResume
     * reloads only when it holds "REFRESH".
     */
    private String enterOpt = "FIRST";
    private ImageView iv_settings, iv_back, iv_faq, iv_video;
    /**
     * Group id taken from the launching intent's "select_dfgid" extra.
     */
    private String dfgid = "";
    Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = DisForumGroupDtsAct.this;
        new AppThemeClr(mActivity);
        selectLang = OnSltLng.Lng(mActivity);
        setContentView(R.layout.act_group_post);
        new OnWatermark(mActivity, findViewById(R.id.iv_wm));
        //===========Get Element From Xml===============
        getGroupList = new ArrayList<>();
        rv_dis_forum_group_post = findViewById(R.id.rv_dis_forum_group_post);
        tv_group_name = findViewById(R.id.tv_group_name);
        tv_create_post = findViewById(R.id.tv_create_post);
        tv_group_mem = findViewById(R.id.tv_group_mem);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        sfl_home = findViewById(R.id.sfl_home);
        str_details = findViewById(R.id.str_details);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        civ_group_img = findViewById(R.id.civ_group_img);
        iv_settings = findViewById(R.id.iv_settings);

        iv_faq = findViewById(R.id.iv_faq);
        iv_video = findViewById(R.id.iv_video);
        tv_video_un_seen_count = findViewById(R.id.tv_video_un_seen_count);
        iv_back = findViewById(R.id.iv_back);
        str_details.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_light);
        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
        // For Arabic the back arrow is rotated 180 degrees so it points the other way in the
        // right-to-left layout.
        if (OnSltLng.Lng(mActivity).equals("AR")) {
            iv_back.setRotation(180);
        }
        tv_create_post.setText(Objects.equals(selectLang, "AR") ? "كتابة مشاركتك هنا" : "Write your post or your Question");
        // Every click listener is this activity; onClick tells the views apart by their id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_create_post).setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_group_mem.setOnClickListener(this);
        civ_group_img.setOnClickListener(this);
        tv_group_name.setOnClickListener(this);
        iv_settings.setOnClickListener(this);
        iv_faq.setOnClickListener(this);
        iv_video.setOnClickListener(this);
        // Settings stays hidden, so its onClick branch is not reached while the icon is gone.
        iv_settings.setVisibility(View.GONE);
        new OnDrawableXmlClrChg(mActivity, findViewById(R.id.civ_user_img), R.color.cmn_clr_btn, "BACKGROUND_XML_FULL_COLOR");
        //============Swipe refresh reloads the list==============
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is rebuilt from page 1; mPreviousTotal is cleared so the new first page
                // can clear mLoading again.
                str_details.setRefreshing(true);
                mPreviousTotal = 0;
                doResetPostList("REFRESH");
            }
        });
        //============Pagination Key=========================
        rv_dis_forum_group_post.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 20 rows loaded and mPreviousTotal 0 sets mLoading false and
                // mPreviousTotal 20; with 8 rows visible starting at row 8, 20 - 8 = 12 is at most
                // 8 + 5 = 13, so the next page is requested and mLoading goes back to true.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                // The cast relies on the LinearLayoutManager set here in onCreate and again in
                // doResetPostList.
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (mLoading) {
                    // If a page adds no rows, the count never exceeds mPreviousTotal, mLoading
                    // stays true and no further page is requested for this list.
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // Load the next page when within 5 items of the end
                if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 5)) {
                    doPostList(pageCount);
                    mLoading = true;
                }
            }
        });
        //==========================Set Layout List View=========================
        rv_dis_forum_group_post.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        //===========Load Image From Server=====================
        if (SharedPre.getDef(mActivity, "selected_group_icon") != null && !SharedPre.getDef(mActivity, "selected_group_icon").isEmpty()) {
            Glide.with(mActivity).load(SharedPre.getDef(mActivity, "selected_group_icon")).error(R.drawable.ph_img).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ph_img).into(civ_group_img);
        } else {
            Glide.with(mActivity).load(R.drawable.ph_img).error(R.drawable.ph_img).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ph_img).into(civ_group_img);
        }
        // An empty or absent stored group name shows "-".
        if (SharedPre.getDef(mActivity, "selected_group_name") != null && !SharedPre.getDef(mActivity, "selected_group_name").isEmpty()) {
            tv_group_name.setText("" + SharedPre.getDef(mActivity, "selected_group_name"));
        } else {
            tv_group_name.setText("-");
        }
        // The member count line is hidden when no count is stored.
        if (SharedPre.getDef(mActivity, "selected_group_mem") != null && !SharedPre.getDef(mActivity, "selected_group_mem").isEmpty()) {
            tv_group_mem.setText(SharedPre.getDef(mActivity, "selected_group_mem") + " Members");
            tv_group_mem.setVisibility(View.VISIBLE);
        } else {
            tv_group_mem.setVisibility(View.GONE);
        }
        // "ENTER" keeps the onResume that follows onCreate from starting a second load; that
        // onResume then sets the marker to "FIRST".
        enterOpt = "ENTER";
        // The empty view, the FAQ and video icons and the list stay hidden until the first page
        // reply is handled.
        ll_no_da_found.setVisibility(View.GONE);
        iv_faq.setVisibility(View.GONE);
        iv_video.setVisibility(View.GONE);
        tv_video_un_seen_count.setVisibility(View.GONE);
        str_details.setVisibility(View.GONE);
        findViewById(R.id.rv_fourm_group).setVisibility(View.GONE);
        findViewById(R.id.iv_create_post).setVisibility(View.GONE);
        mIntent = getIntent();
        // Every branch loads page 1. Only the "FORUM_COMMENT" branch stores the intent's id under
        // "select_dfgid" and "select_dfgid_val", and the request reads "select_dfgid_val".
        if (mIntent.getStringExtra("select_dfgid") == null || Objects.equals(mIntent.getStringExtra("select_dfgid"), "")
        ) {
            doResetPostList("REFRESH");
        } else {
            dfgid = mIntent.getStringExtra("select_dfgid");
            if (mIntent.getStringExtra("FORUM_COMMENT") != null
                    && Objects.equals(mIntent.getStringExtra("FORUM_COMMENT"), "FORUM_COMMENT")
            ) {
                SharedPre.setDef(mActivity, "select_dfgid", dfgid);
                SharedPre.setDef(mActivity, "select_dfgid_val", dfgid);
                doResetPostList("REFRESH");
            } else {
                doResetPostList("REFRESH");
            }
        }
    }


    @Override
    protected void onRestart() {
        // onRestart runs before onResume when the activity comes back to the foreground. Here the
        // PAGE_refresh flag or a pending "CREATE_POST" becomes "REFRESH", and the flag is reset to
        // "NO" in every branch.
        super.onRestart();
        if (SharedPre.getDef(mActivity, "PAGE_refresh") != null
                && SharedPre.getDef(mActivity, "PAGE_refresh").equals("YES")) {
            //==========Refresh========
            SharedPre.setDef(mActivity, "PAGE_refresh", "NO");
            enterOpt = "REFRESH";
        } else {
            if (enterOpt.equals("CREATE_POST")) {
                SharedPre.setDef(mActivity, "PAGE_refresh", "NO");
                enterOpt = "REFRESH";
            } else {
                SharedPre.setDef(mActivity, "PAGE_refresh", "NO");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning with "REFRESH" shows the refresh spinner and rebuilds the list from page 1.
        // Every other value just becomes "FIRST".
        if (enterOpt.equals("REFRESH")) {
            enterOpt = "FIRST";
            str_details.setRefreshing(true);
            mPreviousTotal = 0;
            doResetPostList("REFRESH");
        } else {
            enterOpt = "FIRST";
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_refresh) {
            // The refresh link in the empty view reloads from page 1 in the same way as a swipe.
            mPreviousTotal = 0;
            doResetPostList("REFRESH");
        } else if (id == R.id.tv_create_post) {
            // Marks the trip to the create-post screen so onRestart turns it into a reload on
            // return.
            enterOpt = "CREATE_POST";
            new OnKeyboardHide(mActivity, v);
            // Preferences tell the create-post screen to open in add mode with an empty summary.
            SharedPre.setDef(mActivity, "TAG_REFER_PAGE", "ADD");
            SharedPre.setDef(mActivity, "select_summary", "");
            startActivity(new Intent(mActivity, DFEditCreatePostAct.class));
        } else if (id == R.id.tv_group_name || id == R.id.civ_group_img || id == R.id.tv_group_mem) {
            new OnKeyboardHide(mActivity, v);
            OnGroupView(mActivity, tv_group_mem, SharedPre.getDef(mActivity, "select_dfgid"),
                    SharedPre.getDef(mActivity, "selected_group_name"),
                    SharedPre.getDef(mActivity, "selected_group_icon"), selectLang);
        } else if (id == R.id.iv_settings) {
            OnSettingsView(mActivity, selectLang,
                    SharedPre.getDef(mActivity, "selected_group_name"),
                    SharedPre.getDef(mActivity, "selected_group_icon"), "1234567890~",
                    SharedPre.getDef(mActivity, "select_dfgid"));
        } else if (id == R.id.iv_faq) {
            // The FAQ and video icons open the same screen and differ only in the "PAGE_REF"
            // extra.
            startActivity(new Intent(mActivity, FaqAct.class)
                    .putExtra("PAGE_REF", "FAQ"));
        } else if (id == R.id.iv_video) {
            startActivity(new Intent(mActivity, FaqAct.class)
                    .putExtra("PAGE_REF", "VIDEO"));
        }
    }

    //===========Reset the post list and load the first page====================================
    private void doResetPostList(String opt) {
        // Page numbering restarts at 1 for the new list.
        pageCount = 1;
        // A new dialog is made on each reset and cannot be cancelled by the user; onCloseDlg
        // dismisses it once it is showing.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        ll_no_da_found.setVisibility(View.GONE);
        iv_faq.setVisibility(View.GONE);
        iv_video.setVisibility(View.GONE);
        tv_video_un_seen_count.setVisibility(View.GONE);
        // Only "REFRESH" hides the list and shows a loader. On API 23 and above the loader is the
        // shimmer, and below that it is the dialog.
        if (opt.equals("REFRESH")) {
            str_details.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
        }
        mPreviousTotal = 0;
        mLoading = true;
        // A new layout manager and adapter are set on each reset, so the scroll listener sees an
        // empty list until page 1 arrives.
        rv_dis_forum_group_post.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The new list instance makes any reply still pending for the old list fail the identity
        // check in onResponse.
        getListing = new ArrayList<>();
        disForumGroupAdpt = new DFGroupDtsAdpt(mActivity, getListing, "LISTING");
        rv_dis_forum_group_post.setAdapter(disForumGroupAdpt);
        //==========Call DataListing=========
        doPostList(pageCount);
    }

    //=================Load one page of group posts===========
    private void doPostList(int pageCountView) {
        // The bottom loader shows only while fetching pages after the first; onCloseDlg hides it
        // again.
        if (pageCountView != 1) {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        try {
            // The access key header and the body parameters are read from preferences at call
            // time; the page number is sent as a string, for example "3".
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
            passParaMap.put("dfgid", SharedPre.getDef(mActivity, "select_dfgid_val"));
            passParaMap.put("page", "" + pageCountView);
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
            // Only the header keys are logged, not their values.
            Log.e(TAG, "headerMap====" + headerMap.keySet());
            Log.e(TAG, "passParaMap====" + passParaMap);
            //======================= Call Retrofit API===============================
            final List<DiscuessFourmPostRes.DiscuessFourmPostDts> requestListing = getListing;
            Call<DiscuessFourmPostRes> call = ReturnApi.baseUrl(mActivity).doDFPost(headerMap, passParaMap);
            call.enqueue(new Callback<DiscuessFourmPostRes>() {
                @Override
                public void onResponse(Call<DiscuessFourmPostRes> call, Response<DiscuessFourmPostRes> response) {
                    // A response for a list that has since been reloaded is ignored.
                    if (requestListing != getListing) {
                        return;
                    }
                    // Only HTTP 200 with status "true" and a non-empty listing counts as success;
                    // every other outcome goes to onAlert with the requested page number.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (response.body().getListing() != null
                                    && response.body().getListing().size() > 0) {
                                // The group's notification setting is stored as sent, or as "Y"
                                // when the reply has none.
                                if (response.body().getGroup() != null
                                        && response.body().getGroup().getDiscussionnotification() != null) {
                                    SharedPre.setDef(mActivity, "selected_group_NOTI",
                                            response.body().getGroup().getDiscussionnotification());
                                } else {
                                    SharedPre.setDef(mActivity, "selected_group_NOTI", "Y");
                                }
                                //=======Store whether the user is an expert in this group===============
                                if (response.body().getGroup() != null
                                        && response.body().getGroup().getIsexpert() != null
                                        && response.body().getGroup().getIsexpert().equals("Y")) {
                                    SharedPre.setDef(mActivity, "selected_group_expert", "Y");
                                } else {
                                    SharedPre.setDef(mActivity, "selected_group_expert", "N");
                                }
                                // Rows are appended, not replaced, because later pages extend the
                                // list that doResetPostList started.
                                getListing.addAll(response.body().getListing());
                                //=========Notify Adapter===============
                                if (disForumGroupAdpt != null) {
                                    disForumGroupAdpt.notifyDataSetChanged();
                                }
                                // Incremented only here, so a failed page is asked for again with
                                // the same number on the next scroll trigger.
                                pageCount = pageCount + 1;
                                //=========Interface Loader Close==========
                                onCloseDlg();
                            } else {
                                // An empty listing on page 1 shows the empty view, while on a
                                // later page it only clears the loaders.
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
                public void onFailure(Call<DiscuessFourmPostRes> call, Throwable t) {
                    // Network or parse failure is handled the same way as an empty page.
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

    //============No data or error: show the empty view on the first page=================
    private void onAlert(int opt) {
        // opt is the page number, so the empty view appears only when the first page fails and
        // never hides rows that are already loaded.
        if (opt == 1) {
            ll_no_da_found.setVisibility(View.VISIBLE);
        } else {
            ll_no_da_found.setVisibility(View.GONE);
        }
        str_details.setVisibility(View.VISIBLE);
        onCloseDlg();
    }

    //===================On Close Dialog==================
    private void onCloseDlg() {
        // ========== Stop Refreshing=======
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        str_details.setVisibility(View.VISIBLE);
        rv_dis_forum_group_post.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        str_details.setVisibility(View.VISIBLE);
        //========dismiss  Dialog====
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }

    /**
     * Converts an HTML string to styled text, using legacy mode on API 24 and above and the
     * one-argument call below that.
     */
    @SuppressWarnings("deprecation")
    public Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    Html.FROM_HTML_MODE_LEGACY : 0);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }
}
