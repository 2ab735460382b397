/*
 * Shows one page of discussion-forum posts, either pinned, important or expert, as chosen by the
 * saved "PAGE_imp_exp_pin" preference, in a vertical list that loads more pages as the user
 * scrolls. onCreate sets up the views and starts the first load through doResetPostList, which
 * clears the list and calls doPostList for page 1. Each response appends to the shared getListing
 * list that the adapter displays, and onAlert and onCloseDlg then restore the screen. The enterOpt
 * field, passed between onRestart and onResume, decides whether returning to the screen reloads
 * the list.
 */
package com.np.designlayout.dscussionforumgroup;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.adpt.DFGroupDtsAdpt;
import com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct;
import com.np.designlayout.dscussionforumgroup.like.LikeAct;

import de.hdodenhof.circleimageview.CircleImageView;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

public class DSPostAct extends LikeAct {

  private String TAG = "DSPostAct";
  private TextView tv_group_name, tv_group_mem;
  private Activity mActivity;
  private RecyclerView rv_fourm_group, rv_dis_forum_group_post;
  private TextView tv_no_da_found, tv_refresh, tv_menu_name;
  private ShimmerFrameLayout sfl_home;
  private LinearLayout ll_bottom, ll_courses_dts, ll_no_da_found;
  private SwipeToRefresh str_details;
  private SmrtDlg smrtDlg;
  private String selectLang = "EN";
  /**
   * Backing list shared with the adapter. doResetPostList replaces it with a new instance, and
   * callbacks compare against it to drop responses from an earlier load.
   */
  List<DiscuessFourmPostRes.DiscuessFourmPostDts> getListing;
  /**
   * Set to "ENTER" in onCreate, "CREATE_POST" before opening the editor, and "REFRESH" by
   * onRestart. onResume consumes "REFRESH" and sets "FIRST".
   */
  private String enterOpt = "FIRST";
  private String dfgid = "";
  private CircleImageView civ_group_img;
  DFGroupDtsAdpt dfGroupDtsAdpt;
  /**
   * True while a page request is pending. The scroll listener clears it only after the adapter's
   * item count grows past mPreviousTotal.
   */
  private boolean mLoading = true;
  private int mPreviousTotal = 0;
  /**
   * Next page to request. It starts at 1 on every reset and grows only after a page returns at
   * least one post.
   */
  private int pageCount = 1;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppThemeClr appThemeClr = new AppThemeClr(this);
    mActivity = DSPostAct.this;
    selectLang = OnSltLng.Lng(mActivity);
    setContentView(R.layout.act_group_post);
    OnWatermark onWatermark = new OnWatermark(mActivity, findViewById(R.id.iv_wm));
    rv_dis_forum_group_post = findViewById(R.id.rv_dis_forum_group_post);
    tv_group_name = findViewById(R.id.tv_group_name);
    tv_group_mem = findViewById(R.id.tv_group_mem);
    rv_fourm_group = findViewById(R.id.rv_fourm_group);
    tv_no_da_found = findViewById(R.id.tv_no_da_found);
    sfl_home = findViewById(R.id.sfl_home);
    str_details = findViewById(R.id.str_details);
    ll_courses_dts = findViewById(R.id.ll_courses_dts);
    ll_bottom = findViewById(R.id.ll_bottom);
    ll_no_da_found = findViewById(R.id.ll_no_da_found);
    tv_refresh = findViewById(R.id.tv_refresh);
    civ_group_img = findViewById(R.id.civ_group_img);
    tv_menu_name = findViewById(R.id.tv_menu_name);
    str_details.setColorSchemeResources(R.color.colorAccent,
        android.R.color.holo_red_dark,
        android.R.color.holo_green_light);
    ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
    iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
    findViewById(R.id.iv_back).setOnClickListener(this);
    findViewById(R.id.iv_create_post).setOnClickListener(this);
    tv_refresh.setOnClickListener(this);
    tv_group_mem.setOnClickListener(this);
    civ_group_img.setOnClickListener(this);
    tv_group_name.setOnClickListener(this);
    // Pull-to-refresh discards all loaded pages and starts again from page 1.
    str_details.setOnRefreshListener(new SwipeRefreshLayout.
        OnRefreshListener() {
      @Override
      public void onRefresh() {
        str_details.setRefreshing(true);
        mPreviousTotal = 0;
        doResetPostList("REFRESH");
      }
    });
    rv_dis_forum_group_post.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // A page that fails or comes back empty adds no items, so mLoading stays true and no
        // further pages are requested until the next reset.
        if (mLoading) {
          if (totalItemCount > mPreviousTotal) {
            mLoading = false;
            mPreviousTotal = totalItemCount;
          }
        }
        // load the next page when within 5 items of the end
        if (!mLoading && (totalItemCount - visibleItemCount)
            <= (firstVisibleItem + 5)) {
          // Example: with 20 items, 6 visible and the first visible at position 10, 20 − 6 = 14 ≤
          // 15 triggers the request. Setting mLoading right after stops repeated scroll events
          // from sending duplicate requests for the same page.
          doPostList(pageCount);
          mLoading = true;
        }
      }
    });

    rv_fourm_group.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
    rv_dis_forum_group_post.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

    // Uses the saved group icon URL if there is one, otherwise the placeholder drawable.
    if (SharedPre.getDef(mActivity, "selected_group_icon") != null && !SharedPre.getDef(mActivity, "selected_group_icon").equals("")) {
      Glide.with(mActivity).load(SharedPre.getDef(mActivity, "selected_group_icon")).error(R.drawable.ph_img).placeholder(R.drawable.ph_img).into(civ_group_img);
    } else {
      Glide.with(mActivity).load(R.drawable.ph_img).error(R.drawable.ph_img).placeholder(R.drawable.ph_img).into(civ_group_img);
    }
    if (SharedPre.getDef(mActivity, "selected_group_name") != null && !SharedPre.getDef(mActivity, "selected_group_name").isEmpty()) {
      tv_group_name.setText("" + SharedPre.getDef(mActivity, "selected_group_name"));
    } else {
      tv_group_name.setText("-");
    }
    // The same preference also picks the endpoint in doPostList. Any unrecognised value falls back
    // to the expert title, matching the expert endpoint used there.
    switch (SharedPre.getDef(mActivity, "PAGE_imp_exp_pin")) {
      case "PIN":
        tv_menu_name.setText(Objects.equals(selectLang, "AR") ? "المشاركات المفضلة" : "Favorite Post");
        break;
      case "IMPORTANT":
        tv_menu_name.setText(Objects.equals(selectLang, "AR") ? "مشاركة مهمه" : "Important Post");
        break;
      case "EXPORT":
        tv_menu_name.setText(Objects.equals(selectLang, "AR") ? "مشاركة المختص" : "Expert Post");
        break;
      default:
        tv_menu_name.setText(Objects.equals(selectLang, "AR") ? "مشاركة المختص" : "Expert Post");
        break;
    }
    // Switches to the simplified toolbar and hides the group header, create-post button, group
    // strip and search, so only the post list stays.
    findViewById(R.id.ll_new_toolbar).setVisibility(View.VISIBLE);
    findViewById(R.id.ll_toolbar).setVisibility(View.GONE);
    OnCenterName onCenterName = new OnCenterName(mActivity, findViewById(R.id.tv_menu_icon), tv_menu_name, findViewById(R.id.iv_share_all_doc), "ACTIVITY");
    tv_group_mem.setVisibility(View.GONE);
    civ_group_img.setVisibility(View.GONE);
    findViewById(R.id.iv_create_post).setVisibility(View.GONE);
    findViewById(R.id.rv_fourm_group).setVisibility(View.GONE);
    findViewById(R.id.ll_search).setVisibility(View.GONE);
    // "ENTER" is not "REFRESH", so the first onResume after onCreate does not start a second load.
    enterOpt = "ENTER";
    doResetPostList("REFRESH");
  }

  /**
   * Runs when the user comes back to this screen. A "YES" flag from another screen, or a return
   * from the create-post editor, marks the list for reload in onResume. The flag is reset to "NO"
   * in every branch, so each request is used only once.
   */
  @Override
  protected void onRestart() {
    super.onRestart();
    if (SharedPre.getDef(mActivity, "PAGE_refresh") != null
        && SharedPre.getDef(mActivity, "PAGE_refresh").equals("YES")) {
      SharedPre.setDef(mActivity, "PAGE_refresh", "NO");
      enterOpt = "REFRESH";

    } else if (enterOpt.equals("CREATE_POST")) {
      SharedPre.setDef(mActivity, "PAGE_refresh", "NO");
      enterOpt = "REFRESH";

    } else {
      SharedPre.setDef(mActivity, "PAGE_refresh", "NO");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A REFRESH set by onRestart reloads the list once.
    if (enterOpt.equals("REFRESH")) {
      enterOpt = "FIRST";
      doResetPostList("REFRESH");
    }
  }

  /**
   * Header taps on the group name, image or member count only hide the keyboard.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_back) {
      onBackPressed();
    } else if (id == R.id.tv_refresh) {
      mPreviousTotal = 0;
      doResetPostList("REFRESH");
    } else if (id == R.id.iv_create_post) {
      // Marks the return path so onRestart reloads the list after the editor closes. "ADD" and the
      // blank summary prepare the editor for a new post.
      enterOpt = "CREATE_POST";
      OnKeyboardHide onKeyboardHide = new OnKeyboardHide(mActivity, v);
      SharedPre.setDef(mActivity, "TAG_REFER_PAGE", "ADD");
      SharedPre.setDef(mActivity, "select_summary", "");
      startActivity(new Intent(mActivity, DFEditCreatePostAct.class));
    } else if (id == R.id.tv_group_name || id == R.id.civ_group_img || id == R.id.tv_group_mem) {
      OnKeyboardHide onKeyboardHide = new OnKeyboardHide(mActivity, v);
    }
  }

  /**
   * Starts the list over from page 1. The "REFRESH" option also hides the content and shows a
   * loading state: the shimmer on API 23 and above, or the non-cancellable dialog on older
   * versions. A new list and adapter are installed before the request, so late callbacks from the
   * old load see a different getListing and are ignored.
   */
  private void doResetPostList(String whichOpt) {
    pageCount = 1;
    smrtDlg = new SmrtDlg(mActivity);
    smrtDlg.setCancelable(false);
    ll_no_da_found.setVisibility(View.GONE);
    if (whichOpt.equals("REFRESH")) {
      ll_courses_dts.setVisibility(View.GONE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        sfl_home.setVisibility(View.VISIBLE);
        sfl_home.startShimmer();
      } else {
        smrtDlg.show();
        sfl_home.setVisibility(View.GONE);
      }
    }
    // Resets the paging gate so the scroll listener waits for page 1 to arrive before asking for
    // page 2.
    mPreviousTotal = 0;
    mLoading = true;
    rv_dis_forum_group_post.
        setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    getListing = new ArrayList<>();
    rv_dis_forum_group_post.
        setAdapter(dfGroupDtsAdpt = new DFGroupDtsAdpt(mActivity, getListing, SharedPre.getDef(mActivity, "PAGE_imp_exp_pin")));
    doPostList(pageCount);
  }


  /**
   * Requests one page with the saved access key, page number and time zone, and appends the posts
   * to getListing on success. A non-200 code, a status other than "true", an empty listing, a
   * network failure or an exception thrown while building the call all end in onAlert.
   */
  private void doPostList(int countpage) {
    // The bottom indicator is shown only for later pages. Page 1 uses the shimmer or dialog set up
    // by doResetPostList.
    if (countpage != 1) {
      ll_bottom.setVisibility(View.VISIBLE);
    }
    try {
      headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
      passParaMap.clear();
      passParaMap.put("page", countpage + "");
      passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
      Log.e(TAG, "headerMap====" + headerMap.keySet());
      Log.e(TAG, "passParaMap====" + passParaMap);

      Call<DiscuessFourmPostRes> call = null;
      // The preference picks which server endpoint name is passed to the same API method.
      switch (SharedPre.getDef(mActivity, "PAGE_imp_exp_pin")) {
        case "PIN":
          call = ReturnApi.baseUrl(mActivity).
              doDFImpPostRes(headerMap, passParaMap, "ATNDiscussionforumpinpost");
          break;
        case "IMPORTANT":
          call = ReturnApi.baseUrl(mActivity).
              doDFImpPostRes(headerMap, passParaMap, "ATNDiscussionforumimportantpost");
          break;
        case "EXPORT":
          call = ReturnApi.baseUrl(mActivity).
              doDFImpPostRes(headerMap, passParaMap, "ATNDiscussionforumexpertpost");
          break;
        default:
          call = ReturnApi.baseUrl(mActivity).
              doDFImpPostRes(headerMap, passParaMap, "ATNDiscussionforumexpertpost");
          break;
      }
      // Captures the list in use when the request is sent. Comparing it by reference in both
      // callbacks lets a reset make any pending response a no-op.
      final List<DiscuessFourmPostRes.DiscuessFourmPostDts> reqListing = getListing;
      call.enqueue(new Callback<DiscuessFourmPostRes>() {
        @Override
        public void onResponse(@NonNull Call<DiscuessFourmPostRes> call, @NonNull Response<DiscuessFourmPostRes> response) {
          if (reqListing != getListing) {
            return;
          }
          if (response.code() == 200) {
            if (response.body().getStatus() == null || !response.body().getStatus().
                equals("true")) {
              onAlert(countpage);
            } else {
              if (response.body().getListing() != null &&
                  response.body().getListing().size() > 0) {
                getListing.addAll(response.body().getListing());
                if (dfGroupDtsAdpt != null) {
                  dfGroupDtsAdpt.notifyDataSetChanged();
                }
                // The page number advances only when posts arrive, so a failed page is asked for
                // again on the next scroll trigger after a reset.
                pageCount++;
                onCloseDlg();
              } else {
                onAlert(countpage);
              }
            }
          } else {
            onAlert(countpage);
            Log.e(TAG, "Server Error");
          }
        }

        @Override
        public void onFailure(@NonNull Call<DiscuessFourmPostRes> call, @NonNull Throwable t) {
          if (reqListing != getListing) {
            return;
          }
          onAlert(countpage);
          Log.e(TAG, "Throwable " + t.getMessage());
        }
      });
    } catch (NumberFormatException | NullPointerException e) {
      // Any exception thrown while preparing the request is handled the same way as a failed
      // response.
      onAlert(countpage);
      Log.e(TAG, "NumberFormatException Error " + e.getMessage());
    } catch (Exception e) {
      onAlert(countpage);
      Log.e(TAG, "Exception Error " + e.getMessage());
    }
  }


  /**
   * Ends a load that produced no posts. On page 1 it shows the no-data panel. On later pages it
   * keeps the panel hidden so the posts already loaded stay on screen.
   */
  private void onAlert(int countPage) {
    if (countPage == 1) {
      ll_no_da_found.setVisibility(View.VISIBLE);
    } else {
      ll_no_da_found.setVisibility(View.GONE);
    }
    ll_courses_dts.setVisibility(View.VISIBLE);
    onCloseDlg();
  }


  /**
   * Clears every loading indicator (pull-to-refresh spinner, bottom indicator, shimmer) and shows
   * the list again. It is called after both successful and failed loads.
   */
  private void onCloseDlg() {
    rv_fourm_group.setVisibility(View.GONE);
    str_details.setRefreshing(false);
    ll_bottom.setVisibility(View.GONE);
    ll_courses_dts.setVisibility(View.VISIBLE);
    rv_dis_forum_group_post.setVisibility(View.VISIBLE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      sfl_home.stopShimmer();
      sfl_home.setVisibility(View.GONE);
    } else {
      sfl_home.setVisibility(View.GONE);
    }
    ll_courses_dts.setVisibility(View.VISIBLE);
    // smrtDlg is shown only below API 23, so this check dismisses it only when it was actually
    // opened.
    if (smrtDlg != null && smrtDlg.isShowing()) {
      smrtDlg.dismiss();
    }
  }
}
