/*
 * Shows a paged, sortable list of rows, each with a branch name, code and member count, that
 * expands to show per-user seen and unseen values for the summary type stored under the shared
 * preference key select_summary. onCreate sets the labels for the language, wires the list and its
 * scroll listener, then doViewFirst resets the paging state and calls doView, which sends one
 * request per page and appends the returned rows to the shared listing. The scroll listener asks
 * for the next page near the end of the list, gated by mLoading and mPreviousTotal. The filter
 * sheet changes selectFilter and restarts from page one, and replies to requests sent before a
 * restart are ignored. The notification and report actions pass the language, sort order and views
 * to RelieveDlg with a mode string chosen from the summary type.
 */
package com.np.designlayout.announcement.empwise;

import alertdialog.SmrtDlg;

import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnBgDrawable;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import dlg.RelieveDlg;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;
import globalHelper.OnDrawableXmlClrChg;

import wellelia.DrableClrChg;
import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

import weltaTro.ReturnApi;
import weltaTro.res.annocument.emp_wisse.EmpWiseSummaryRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

public class AnnoncEmpWiseAct  extends Activity implements GlobalData, View.OnClickListener {

    private String TAG = AnnoncEmpWiseAct.class.getSimpleName();
    private Activity mActivity;
    private TextView tv_menu_icon, tv_menu_name, tv_no_da_found, tv_filter, tv_send_noti, tv_download, tv_name, tv_total_header,
            tv_seen_header, tv_unseen_header;
    private LinearLayout ll_bottom, ll_home;
    private ShimmerFrameLayout sfl_home;
    private RecyclerView rv_announ_summary;
    /**
     * True while a page request is in flight or not yet seen in the list. The scroll listener
     * sends a new request only after this turns false.
     */
    private boolean mLoading = true;
    /**
     * Item count recorded when loading was last released. The list must grow past this value
     * before another page is requested.
     */
    private int mPreviousTotal = 0;
    /**
     * Next page number to request. It starts at 1 and is raised only after a non-empty page
     * arrives, and the response callbacks also read it to tell whether the first page is still
     * loading.
     */
    private int pageCount = 1;
    /**
     * selectFilter starts as DESC, which matches the default radio choice in onDlg, and is sent as
     * the filter parameter of every request.
     */
    private String selectLng = "EN",SELECT_SUMMARY="",selectFilter="DESC";
    /**
     * Replaced by a new instance on each doViewFirst, so any row expansion is cleared along with
     * the data.
     */
    TargetBranchAdpt announSummartAdpt;
    private SmrtDlg smrtDlg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppThemeClr(this);
        mActivity = this;
        // The language code is read once here. Later branches only compare it with AR, so any
        // other code gets the English labels.
        selectLng = OnSltLng.Lng(mActivity);
        setContentView(R.layout.act_announ_emp_wise);
        new OnWatermark(mActivity, (ImageView) findViewById(R.id.iv_wm));

        tv_menu_icon = (TextView) findViewById(R.id.tv_menu_icon);
        tv_menu_name = (TextView) findViewById(R.id.tv_menu_name);
        tv_no_da_found = (TextView) findViewById(R.id.tv_no_da_found);
        sfl_home = (ShimmerFrameLayout) findViewById(R.id.sfl_home);
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        rv_announ_summary = (RecyclerView) findViewById(R.id.rv_announ_summary);
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        tv_send_noti = (TextView) findViewById(R.id.tv_send_noti);
        tv_download = (TextView) findViewById(R.id.tv_download);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_total_header = (TextView) findViewById(R.id.tv_total_header);
        tv_seen_header = (TextView) findViewById(R.id.tv_seen_header);
        tv_unseen_header = (TextView) findViewById(R.id.tv_unseen_header);

        // Labels are set in code for the two supported languages instead of coming from resources.
        if (selectLng.equals("AR")) {
            tv_menu_name.setText("ملخص انجازي");
            tv_filter.setText("فرز");
            tv_send_noti.setText("ارسال إشعار");
            tv_download.setText("تقرير");
            tv_name.setText("الاسم");
            tv_total_header.setText("المجموع");
            tv_seen_header.setText("المقروء");
            tv_unseen_header.setText("غير مقروء");
        } else {
            tv_menu_name.setText("Employee Wise Summary");
            tv_filter.setText("Filter");
            tv_send_noti.setText("Send Notification");
            tv_download.setText("Report");
            tv_name.setText("Name");
            tv_total_header.setText("Branch");
            tv_seen_header.setText("Seen");
            tv_unseen_header.setText("Unseen");
        }

        tv_filter.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
        tv_send_noti.setTextColor(mActivity.getResources().getColor(R.color.frt_pwd_clr));
        tv_download.setTextColor(mActivity.getResources().getColor(R.color.download_clr));

        new OnDrawableXmlClrChg(mActivity,findViewById(R.id.iv_filter),R.color.cmn_clr_gray_,"CHG_XML_IMAGE_COLOR",0);
        new OnDrawableXmlClrChg(mActivity,findViewById(R.id.iv_send_noti),R.color.frt_pwd_clr,"CHG_XML_IMAGE_COLOR",0);
        new OnDrawableXmlClrChg(mActivity,findViewById(R.id.iv_download),R.color.download_clr,"CHG_XML_IMAGE_COLOR",0);

        // The shimmer placeholder is shown at once so the screen is not blank before doView's
        // first request starts.
        sfl_home.setVisibility(View.VISIBLE);

        new OnCenterName(mActivity, tv_menu_icon, tv_menu_name, (ImageView) findViewById(R.id.iv_share_all_doc));
        // The scroll listener below casts this layout manager to LinearLayoutManager, so it has to
        // stay a LinearLayoutManager.
        rv_announ_summary.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // This first adapter is bound to the initial empty list, and doViewFirst replaces it
        // before any data arrives.
        announSummartAdpt = new TargetBranchAdpt(mActivity, listing);

        rv_announ_summary.setAdapter(announSummartAdpt);

        rv_announ_summary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load, so scrolling up or a layout pass with
                // dy of 0 never sends a request.
                if (dy > 0) { //check for scroll down
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // Loading is released only when the item count has grown past the last seen
                    // total. An empty page leaves the count unchanged, so scrolling sends no
                    // further request until doViewFirst() resets the state. A failed page clears
                    // mLoading in its callback so it is retried.
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    // A page is requested when at most five rows are left below the visible
                    // window. For example, with 20 items, 8 attached children and the first
                    // visible position at 8, 20 - 8 = 12 is not above 8 + 5 = 13, so doView runs.
                    if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + 5)) {
                        doView(pageCount);
                        // Set right after the request is sent so later scroll events in the same
                        // gesture do not send the same page again.
                        mLoading = true;
                    }
                }
            }
        });

        tv_menu_icon.setOnClickListener(this);
        findViewById(R.id.ll_filter).setOnClickListener(this);
        findViewById(R.id.ll_send_noti).setOnClickListener(this);
        findViewById(R.id.ll_download).setOnClickListener(this);
        doViewFirst();
    }

    /**
     * Field initialisers run before onCreate, so this list is non-null when the first adapter is
     * built. Each doViewFirst swaps in a new list, and the callbacks compare against it to drop
     * late replies.
     */
    List<EmpWiseSummaryRes.EmpWiseSummaryDts> listing = new ArrayList<>();

    /**
     * Restarts paging from a blank state. It is used for the first load and whenever the sort
     * order changes.
     */
    private void doViewFirst() {
        // Together these three assignments undo what the scroll listener and earlier responses
        // changed, so the new list is paged from its first row.
        pageCount = 1;
        mPreviousTotal = 0;
        mLoading = true;
        // A new list object, not clear(). The request callbacks compare the list they captured
        // with this field, so replies from before the restart fail that check and are ignored.
        listing = new ArrayList<>();

        rv_announ_summary.setAdapter(announSummartAdpt = new TargetBranchAdpt(mActivity, listing));
        doView(pageCount);
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. The filter, notification and report rows are registered on
        // their containing layouts, not on their text views.
        int id = v.getId();
        if (id == R.id.tv_menu_icon) {
            onBackPressed();
        } else if (id == R.id.ll_filter) {
            onDlg();
        } else if (id == R.id.ll_send_noti) {
            // The summary type saved in preferences picks the RelieveDlg mode. Any other value,
            // including LEEDS_TEAM_SUMMARY and COURSES, which doView handles, falls to the plain
            // EMP_WISE_NOTIFI mode.
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    new RelieveDlg(mActivity, selectLng, ll_home, sfl_home, selectFilter, "EMP_WISE_NOTIFI_WHATS_NEW");
                    break;
                case "FAQ":
                    new RelieveDlg(mActivity, selectLng, ll_home, sfl_home, selectFilter, "EMP_WISE_NOTIFI_FAQ");
                    break;
                case "PRGM_BENEFITS":
                    new RelieveDlg(mActivity, selectLng, ll_home, sfl_home, selectFilter, "EMP_WISE_NOTIFI_PRGM_BENEFITS");
                    break;
                default:
                    new RelieveDlg(mActivity, selectLng, ll_home, sfl_home, selectFilter, "EMP_WISE_NOTIFI");
                    break;
            }
        } else if (id == R.id.ll_download) {
            // Same mapping as the notification branch, but with the download modes. The current
            // selectFilter is passed so the report can use the order shown on screen.
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    new RelieveDlg(mActivity, selectLng, ll_home, sfl_home, selectFilter, "EMP_WISE_DOWNLOAD_WHATS_NEW");
                    break;
                case "FAQ":
                    new RelieveDlg(mActivity, selectLng, ll_home, sfl_home, selectFilter, "EMP_WISE_DOWNLOAD_FAQ");
                    break;
                case "PRGM_BENEFITS":
                    new RelieveDlg(mActivity, selectLng, ll_home, sfl_home, selectFilter, "EMP_WISE_DOWNLOAD_PRGM_BENEFITS");
                    break;
                default:
                    new RelieveDlg(mActivity, selectLng, ll_home, sfl_home, selectFilter, "EMP_WISE_DOWNLOAD");
                    break;
            }
        }
    }

    /**
     * The parameter shadows the pageCount field. The request uses this value, while the callbacks
     * read and advance the field through AnnoncEmpWiseAct.this.
     */
    private void doView(int pageCount) {
        // A new progress dialog is made on every call, and onCloseDlg dismisses only the one made
        // most recently. It is shown only for the first page on devices below API 23.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // The first page hides the content and shows the shimmer on API 23 and above, or the
        // blocking dialog below it. Later pages leave the rows visible and show ll_bottom until
        // onCloseDlg hides it.
        if (pageCount == 1) {
            ll_home.setVisibility(View.GONE);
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
        // The parameter map is cleared so no key from an earlier request is carried over. The
        // header map is not cleared, and its two keys are simply overwritten each time.
        passParaMap.clear();

        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("filter", selectFilter);
        // The limit parameter carries the page number, not a page size. For example, the third
        // page sends "3".
        passParaMap.put("limit", pageCount + "");

        Call<EmpWiseSummaryRes> chkDeviceCall;

        // Each summary type maps to its own endpoint name on the same API method. Any unknown or
        // missing type uses the announcement summary endpoint.
        switch (SharedPre.getDef(mActivity, "select_summary")) {
            case "WHATS_NEW":
                chkDeviceCall = ReturnApi.baseUrl(mActivity).doAnnocEmpWiseNew(headerMap, passParaMap, "ATNWhatsnewemployeesummary");
                break;
            case "FAQ":
                chkDeviceCall = ReturnApi.baseUrl(mActivity).doAnnocEmpWiseNew(headerMap, passParaMap, "ATNFaqemployeesummary");
                break;
            case "LEEDS_TEAM_SUMMARY":
                chkDeviceCall = ReturnApi.baseUrl(mActivity).doAnnocEmpWiseNew(headerMap, passParaMap, "ATNLeedsemployeewisesummary");
                break;
            case "PRGM_BENEFITS":
                chkDeviceCall = ReturnApi.baseUrl(mActivity).doAnnocEmpWiseNew(headerMap, passParaMap, "ATNProgrambenifitsemployeesummary");
                break;
            case "COURSES":
                chkDeviceCall = ReturnApi.baseUrl(mActivity).doAnnocEmpWiseNew(headerMap, passParaMap, "ATNCourseemployeesummary");
                break;
            default:
                chkDeviceCall = ReturnApi.baseUrl(mActivity).doAnnocEmpWiseNew(headerMap, passParaMap, "ATNAnnouncementemployeesummary");
                break;
        }

        // Records which list this request belongs to. If doViewFirst replaces listing before the
        // reply arrives, both callbacks return early and leave the new list and its loading state
        // alone.
        final List<EmpWiseSummaryRes.EmpWiseSummaryDts> requestListing = listing;
        chkDeviceCall.enqueue(new Callback<EmpWiseSummaryRes>() {
            @Override
            public void onResponse(Call<EmpWiseSummaryRes> call, Response<EmpWiseSummaryRes> response) {
                if (requestListing != listing) {
                    return;
                }
                if (response.code() == 200) {
                    // The body's status has to be the string "true". Any other value, including
                    // null, is treated as an error and its message is shown.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            // Rows are appended to the list that was current when the
                            // request was sent. The page counter advances only for a non-empty
                            // page, so an empty page means the same number would be requested
                            // again.
                            listing.addAll(response.body().getListing());
                            tv_no_da_found.setVisibility(View.GONE);
                            AnnoncEmpWiseAct.this.pageCount++;
                            announSummartAdpt.notifyDataSetChanged();
                        } else {
                            // An empty later page keeps the rows already shown and shows no
                            // message. Only an empty first page shows the no-data text.
                            if (AnnoncEmpWiseAct.this.pageCount == 1) {
                                tv_no_da_found.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (AnnoncEmpWiseAct.this.pageCount == 1) {
                            tv_no_da_found.setVisibility(View.VISIBLE);
                        }
                        // The server's own message is shown in the snackbar for a non-true status.
                        new OnSnackBar(mActivity,tv_menu_icon,response.body().getMessage());
                    }

                } else {
                    if (AnnoncEmpWiseAct.this.pageCount == 1) {
                        tv_no_da_found.setVisibility(View.VISIBLE);
                    }
                    // Any HTTP code other than 200 gets this fixed message. The page counter is
                    // left unchanged.
                    new OnSnackBar(mActivity,tv_menu_icon,"Something Problem Please Try Again Later");
                }
                // Reached on every branch of a current reply, so the placeholder, the dialog and
                // the bottom indicator are always cleared once a reply is handled.
                onCloseDlg();

            }

            @Override
            public void onFailure(Call<EmpWiseSummaryRes> call, Throwable t) {
                if (requestListing != listing) {
                    return;
                }
                // A failed request clears mLoading so the next downward scroll retries the same
                // page number, since pageCount was not advanced.
                new OnSnackBar(mActivity,tv_menu_icon,"Network Error");
                mLoading = false;
                if (AnnoncEmpWiseAct.this.pageCount == 1) {
                    tv_no_da_found.setVisibility(View.VISIBLE);
                }
                onCloseDlg();
            }
        });

    }

    /**
     * Undoes what doView showed for either kind of page. The content becomes visible, the shimmer
     * stops and hides, any showing dialog is dismissed and the bottom indicator hides.
     */
    private void onCloseDlg() {
        ll_home.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }

        // The dialog is dismissed only if it is showing, because on API 23 and above it is created
        // but never shown.
        if (smrtDlg != null) {
            if (smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        }
        ll_bottom.setVisibility(View.GONE);
    }

    /**
     * Builds the sort sheet. Choosing either option sets selectFilter and reloads from page one,
     * even if that option was already chosen.
     */
    protected void onDlg() {
        final BottomSheetDialog dialog = new BottomSheetDialog(AnnoncEmpWiseAct.this);
        View view = getLayoutInflater().inflate(R.layout.dlg_filter_emp, null);
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        RadioButton rb_asc = (RadioButton) view.findViewById(R.id.rb_asc);
        RadioButton rb_dsc = (RadioButton) view.findViewById(R.id.rb_dsc);


        // The Arabic labels do not change with the summary type. The English labels say
        // uncompleted count for LEEDS_TEAM_SUMMARY and unseen count for every other type.
        if(selectLng.equals("AR")) {
            tvHeader.setText("ترتيب");
            tvCancel.setText("الغاء");
           rb_asc.setText("الاقل الى الاعلى");
          rb_dsc.setText("الأعلى الى الأقل");
        }else{
            tvHeader.setText("FILTER BY");
            tvCancel.setText("Cancel");

            if (SharedPre.getDef(mActivity, "select_summary") != null && SharedPre.getDef(mActivity, "select_summary").equals("LEEDS_TEAM_SUMMARY")) {
                rb_asc.setText("Un Completed count - Low to High");
                rb_dsc.setText("Un Completed count - High to Low");
            } else {
                rb_asc.setText("Unseen count - Low to High");
                rb_dsc.setText("Unseen count - High to Low");
            }
        }

        // The radio state mirrors selectFilter. Any value other than DESC checks the ascending
        // option.
        if(selectFilter.equals("DESC")) {
            rb_asc.setChecked(false);
            rb_dsc.setChecked(true);
        }else{
            rb_asc.setChecked(true);
            rb_dsc.setChecked(false);
        }

        // The two buttons are checked by hand on click, so the pair stays exclusive even if the
        // layout does not group them.
        rb_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_asc.setChecked(true);
                rb_dsc.setChecked(false);
                selectFilter = "ASC";
                dialog.dismiss();
                // Runs after the sheet is dismissed and starts a new paged load with the new
                // order.
                doViewFirst();
            }
        });
        rb_dsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_asc.setChecked(false);
                rb_dsc.setChecked(true);
                selectFilter = "DESC";
                dialog.dismiss();
                doViewFirst();
            }
        });

        // Cancel only closes the sheet and leaves selectFilter and the list unchanged.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        new DrableClrChg(mActivity, tvCancel, R.color.white3);

        // The dialog window is made transparent so the card's own background drawable is the one
        // that shows.
        view.findViewById(R.id.cv_bg).setBackground(getResources().getDrawable(R.drawable.bg_cv_dlg));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The current window attributes are copied first so that only the width and height change,
        // both set to the display size in pixels.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        params.width = size.x;
        params.height = size.y;

        window.setAttributes(params);

        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.setTitle("");
        // The animation style is set on the live window attributes after the content is set and
        // before show.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;

        dialog.show();
    }

    /**
     * Adapter for the outer rows. It keeps at most one expanded row, tracked by position in
     * selectedItem, and fills that row's nested list with the users of that entry.
     */
    private class TargetBranchAdpt extends RecyclerView.Adapter<TargetBranchAdpt.MyViewHolder> {

        Activity mActivity;
        List<EmpWiseSummaryRes.EmpWiseSummaryDts> listing;
        /**
         * Marks that no row is expanded. Each new adapter starts in this state.
         */
        private static final int UNSELECTED = -1;

        private int selectedItem = UNSELECTED;

        public TargetBranchAdpt(Activity mActivity, List<EmpWiseSummaryRes.EmpWiseSummaryDts> listing) {
            this.mActivity = mActivity;
            this.listing = listing;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_target_branch, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder( MyViewHolder holder, int position) {

            // A missing or empty branch name or code is shown as a dash.
            if (listing.get(position).getBranchname() != null && !listing.get(position).getBranchname().equals("")) {
                holder.tv_branch_name.setText(listing.get(position).getBranchname());
            } else {
                holder.tv_branch_name.setText("-");
            }

            if (listing.get(position).getBranchcode() != null && !listing.get(position).getBranchcode().equals("")) {
                holder.tv_branch_code.setText(listing.get(position).getBranchcode());
            } else {
                holder.tv_branch_code.setText("-");
            }

            if (listing.get(position).getUserscount() != null && !listing.get(position).getUserscount().equals("")) {
                // The member count is shown with a suffix, so "12" becomes "12 Members". A missing
                // value shows as "0 Members".
                holder.tv_mem_count.setText(listing.get(position).getUserscount() + " Members");
            } else {
                holder.tv_mem_count.setText("0 Members");
            }

            // The total, completed and not-completed values are filled only for
            // LEEDS_TEAM_SUMMARY. The holder constructor shows their container only in that mode.
            if (SharedPre.getDef(mActivity, "select_summary") != null && SharedPre.getDef(mActivity, "select_summary").equals("LEEDS_TEAM_SUMMARY")) {

                if (listing.get(position).getTotal() != null && !listing.get(position).getTotal().equals("")) {
                    holder.tv_total_count.setText(listing.get(position).getTotal());
                } else {
                    holder.tv_total_count.setText("0");
                }

                if (listing.get(position).getCompleted() != null && !listing.get(position).getCompleted().equals("")) {
                    holder.tv_comp_count.setText(listing.get(position).getCompleted());
                } else {
                    holder.tv_comp_count.setText("0");
                }

                if (listing.get(position).getNotcompleted() != null && !listing.get(position).getNotcompleted().equals("")) {
                    holder.tv_un_comp_count.setText(listing.get(position).getNotcompleted());
                } else {
                    holder.tv_un_comp_count.setText("0");
                }

            }

            // Restores the expansion state after the text is set, so a recycled holder does not
            // keep the look of the row it showed before.
            holder.bind();

        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        /**
         * Holds one outer row. The row's header toggles expansion, and expanding scrolls the row
         * into view.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {
            LinearLayout ll_branch,ll_leeds_opt;
            TextView tv_branch_name, tv_branch_code, tv_drop_down_icon;
            ExpandableLayout exp_branch;
            RecyclerView rv_branch;
            LinearLayout ll_target_view_ext;
            TextView tv_mem_count, tv_total_count, tv_comp_count, tv_un_comp_count;

            public MyViewHolder(View view) {
                super(view);
                ll_branch = (LinearLayout) view.findViewById(R.id.ll_branch);
                ll_leeds_opt = (LinearLayout) view.findViewById(R.id.ll_leeds_opt);
                tv_branch_name = (TextView) view.findViewById(R.id.tv_branch_name);
                tv_branch_code = (TextView) view.findViewById(R.id.tv_branch_code);
                tv_drop_down_icon = (TextView) view.findViewById(R.id.tv_drop_down_icon);
                exp_branch = (ExpandableLayout) view.findViewById(R.id.exp_branch);
                rv_branch = (RecyclerView) view.findViewById(R.id.rv_branch);
                ll_target_view_ext = (LinearLayout) view.findViewById(R.id.ll_target_view_ext);
                tv_mem_count = (TextView) view.findViewById(R.id.tv_mem_count);
                tv_total_count = (TextView) view.findViewById(R.id.tv_total_count);
                tv_comp_count = (TextView) view.findViewById(R.id.tv_comp_count);
                tv_un_comp_count = (TextView) view.findViewById(R.id.tv_un_comp_count);

                rv_branch.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
                ImageIcon.imageLogo.apply(mActivity, tv_drop_down_icon);

                tv_mem_count.setVisibility(View.VISIBLE);
                // The summary type is read when the holder is created, which decides once for this
                // holder whether the extra count block is shown and styled.
                if (SharedPre.getDef(mActivity, "select_summary") != null && SharedPre.getDef(mActivity, "select_summary").equals("LEEDS_TEAM_SUMMARY")) {
                    ll_leeds_opt.setVisibility(View.VISIBLE);
                    tv_total_count.setTextColor(mActivity.getResources().getColor(R.color.total_seen_text));
                    tv_comp_count.setTextColor(mActivity.getResources().getColor(R.color.seen_text));
                    tv_un_comp_count.setTextColor(mActivity.getResources().getColor(R.color.seen_text_color));

                    new OnBgDrawable(mActivity, tv_total_count, R.color.total_text_bg);
                    new OnBgDrawable(mActivity, tv_comp_count, R.color.seen_text_bg);
                    new OnBgDrawable(mActivity, tv_un_comp_count, R.color.seen_bg);

                } else {
                    ll_leeds_opt.setVisibility(View.GONE);
                }

                ll_branch.setOnClickListener(this);
                exp_branch.setOnExpansionUpdateListener(this);


            }

            @Override
            public void onClick(View view) {
                // Finds the holder of the row expanded before this tap and collapses it. This
                // gives null when that row is not laid out on screen, and bind then restores its
                // collapsed look when it comes back.
                MyViewHolder holder = (MyViewHolder) AnnoncEmpWiseAct.this.rv_announ_summary.findViewHolderForAdapterPosition(selectedItem);
                if (holder != null) {
                    holder.ll_branch.setSelected(false);
                    holder.exp_branch.collapse();
                    holder.tv_drop_down_icon.setRotation(-90);

                    holder.tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    holder.tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    holder.tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    holder.tv_mem_count.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    holder.ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_view));
                    new OnDrawableXmlClrChg(mActivity, holder.ll_target_view_ext, R.color.app_light_color, "BACKGROUND_XML_FULL_COLOR", 0);
                }

                int selectedPosition = getAdapterPosition();
                // Tapping the row that is already open only collapses it, which the block above
                // has just done, and clears the selection. Any other row is opened and becomes the
                // new selection.
                if (selectedPosition == selectedItem) {
                    selectedItem = UNSELECTED;
                } else {
                    ll_branch.setSelected(true);
                    exp_branch.expand();
                    selectedItem = selectedPosition;
                    tv_drop_down_icon.setRotation(90);
                    tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.btn_success_color));
                    tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    tv_mem_count.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                    ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_extand));
                    new OnDrawableXmlClrChg(mActivity, ll_target_view_ext, R.color.app_light_color, "BACKGROUND_XML_FULL_COLOR", 0);

                    // The nested list gets a new adapter over this row's user list each time the
                    // row opens.
                    rv_branch.setAdapter(new AnnounSummartAdpt(listing.get(getAdapterPosition()).getUsers()));
                }
            }

            public void bind() {
                // A row is drawn expanded only if its position equals selectedItem. setExpanded
                // with false skips the animation, so rebinding does not replay it.
                boolean isSelected = selectedItem != UNSELECTED && getAdapterPosition() == selectedItem;
                ll_branch.setSelected(isSelected);
                exp_branch.setExpanded(isSelected,false);
                tv_drop_down_icon.setRotation(isSelected ? 90 : -90);
                tv_branch_name.setTextColor(mActivity.getResources().getColor(isSelected ? R.color.btn_success_color : R.color.cmn_clr_gray_));
                tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                tv_mem_count.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(isSelected ? R.drawable.bg_target_extand : R.drawable.bg_target_view));
                new OnDrawableXmlClrChg(mActivity, ll_target_view_ext, R.color.app_light_color, "BACKGROUND_XML_FULL_COLOR", 0);
                // Collapsed rows get a null nested adapter, so a recycled holder does not keep
                // showing another row's users.
                rv_branch.setAdapter(isSelected ? new AnnounSummartAdpt(listing.get(selectedItem).getUsers()) : null);
            }

            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                Log.e("ExpandableLayout", "State: " + state);
                // Scrolls the outer list to this row as it starts to expand, so the opening
                // content is brought into view. Rows with no adapter position are skipped.
                if (state == ExpandableLayout.State.EXPANDING && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    rv_announ_summary.smoothScrollToPosition(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Adapter for the nested user rows inside an expanded outer row. Each row shows a name, an id,
     * a branch and seen and unseen values.
     */
    private class AnnounSummartAdpt extends RecyclerView.Adapter<AnnounSummartAdpt.MyViewHolder> {

        List<EmpWiseSummaryRes.EmpWiseUserDts> listing;

        private AnnounSummartAdpt(List<EmpWiseSummaryRes.EmpWiseUserDts> listing) {
            this.listing = listing;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ_emp_wise, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Text fields fall back to a dash and the seen and unseen values fall back to 0 when
            // missing or empty.
            if (listing.get(position).getName() != null && !listing.get(position).getName().equals("") && !listing.get(position).getName().isEmpty()) {
                holder.tv_user_name.setText(listing.get(position).getName());
            } else {
                holder.tv_user_name.setText("-");
            }

            if (listing.get(position).getUniqueid() != null && !listing.get(position).getUniqueid().equals("") && !listing.get(position).getUniqueid().isEmpty()) {
                holder.tv_user_code.setText(listing.get(position).getUniqueid());
            } else {
                holder.tv_user_code.setText("-");
            }

            if (listing.get(position).getBranch() != null && !listing.get(position).getBranch().equals("") && !listing.get(position).getBranch().isEmpty()) {
                // The view named tv_total shows the user's branch. Its constructor sets plain text
                // with no badge background.
                holder.tv_total.setText(listing.get(position).getBranch());
            } else {
                holder.tv_total.setText("-");
            }

            if (listing.get(position).getSeen() != null && !listing.get(position).getSeen().equals("") && !listing.get(position).getSeen().isEmpty()) {
                holder.tv_seen_noti.setText(listing.get(position).getSeen());
            } else {
                holder.tv_seen_noti.setText("0");
            }

            if (listing.get(position).getUnseen() != null && !listing.get(position).getUnseen().equals("") && !listing.get(position).getUnseen().isEmpty()) {
                holder.tv_unseen_noti.setText(listing.get(position).getUnseen());
            } else {
                holder.tv_unseen_noti.setText("0");
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so holders are never
            // shared between positions in this nested list.
            return position;
        }

        private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView tv_user_name, tv_user_code, tv_total, tv_seen_noti, tv_unseen_noti;
            LinearLayout ll_bg;

            private MyViewHolder(View view) {
                super(view);

                tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
                tv_user_code = (TextView) view.findViewById(R.id.tv_user_code);
                tv_total = (TextView) view.findViewById(R.id.tv_total);
                tv_seen_noti = (TextView) view.findViewById(R.id.tv_seen_noti);
                tv_unseen_noti = (TextView) view.findViewById(R.id.tv_unseen_noti);
                ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);

                tv_total.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                tv_seen_noti.setTextColor(mActivity.getResources().getColor(R.color.cus_white_clr));
                tv_unseen_noti.setTextColor(mActivity.getResources().getColor(R.color.cus_white_clr));

                tv_total.setBackground(null);
                // The seen and unseen values are drawn on coloured backgrounds with light text,
                // set once per holder.
                new OnBgDrawable(mActivity, tv_seen_noti, R.color.ews_seen_bg_clr);
                new OnBgDrawable(mActivity, tv_unseen_noti, R.color.cmn_clr_btn);

            }

            @Override
            public void onClick(View view) {
            }
        }
    }
}
