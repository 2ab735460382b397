/*
 * Shows a paged exam list that reloads on swipe, on the Refresh button and on the first view
 * creation. It requests pages from ApiController.examList with type "O" and the current viewPage.
 * The results come back through onFPExamListStatus, which appends them, and onFCExamListStatus,
 * which settles the empty state. The list position reported by onValue is kept so that outside
 * code can reach the live fragment through getInstance and mark that row after an exam is started
 * or a result is viewed. Toolbar actions open notifications or profile, or go back, unless the
 * login state is "SKIP".
 */
package com.np.designlayout.exam;

import alertdialog.SmrtDlg;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ce.apihelpher.ApiController;
import com.ce.apihelpher.OnIFApi;
import com.ce.apihelpher.res.exam.ExamListRes;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.exam.adpt.ExamListAdpt;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import dlg.LogoutDlg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import onInterface.OnInterface;

import refesh.SwipeToRefresh;

import toolbarHelper.OnViewToolbar;

public class ExamFrg extends HelpFrg implements View.OnClickListener, GlobalData, OnInterface.OnToolbar, OnIFApi.OnExamListRes, OnInterface.OnAction {
    private Activity mActivity;
    private String TAG = "ExamFrg", selectLang = "EN";
    /**
     * viewPage is the next page to request. It stays at 1 until a non-empty page arrives, and that
     * decides between the shimmer and the bottom bar and whether the empty state can show.
     */
    private int viewPage = 1, selectPos = -1, mPreviousTotal = 0;
    private boolean mLoading = true;
    private TextView tv_refresh, tv_no_da_found;
    private LinearLayout ll_no_da_found, ll_bottom;
    private SmrtDlg smrtDlg;
    private ShimmerFrameLayout sfl_home;
    private SwipeToRefresh str_details;
    private RecyclerView rv_exam_list;
    private ExamListAdpt examListAdpt;
    private List<ExamListRes.ExamListDts> examListDtsList = new ArrayList<>();
    private View mView;
    /**
     * Static, so it outlives the view. onCreateView sets it and onDestroy clears it.
     */
    private static ExamFrg instance;

    /**
     * Returns the most recently created fragment. It is null until onCreateView has run at least
     * once, and again after that fragment is destroyed.
     */
    public static ExamFrg getInstance() {
        return instance;
    }

    public void onLoadPos(String optFor) {
        try {
            // Acts on the row last reported by onValue. If no row was reported, onSltPos is -1 and
            // get throws, and the generic catch below logs the exception.
            if (Objects.equals(optFor, "START_EXAM")) {
                examListDtsList.get(onSltPos).setExamattended("R");
                // The row takes the main id stored in shared preferences under
                // TAG_EXAM_MAIN_ID_REFERNCE.
                examListDtsList.get(onSltPos).setMainid(SharedPre.getDef(mActivity, "TAG_EXAM_MAIN_ID_REFERNCE"));
                if (examListAdpt != null)
                    examListAdpt.notifyDataSetChanged();
            } else if (Objects.equals(optFor, "VIEW_RESULT")) {
                examListDtsList.get(onSltPos).setExamattended("V");
                if (examListAdpt != null)
                    examListAdpt.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "NullPointerException===" + e.getMessage());
        } catch (NumberFormatException e) {
            Log.e(TAG, "NullPointerException===" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception===" + e.getMessage());
        }
        Log.e(TAG, "onLoad Pos");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_exam, container, false);
        mActivity = getActivity();
        // Registered before any request so getInstance can find this fragment while the list is
        // loading.
        instance = this;
        selectLang = OnSltLng.Lng(mActivity);
        new OnViewToolbar(mActivity, mView, "EXAM", this);
        ll_no_da_found = mView.findViewById(R.id.ll_no_da_found);
        tv_refresh = mView.findViewById(R.id.tv_refresh);
        ll_bottom = mView.findViewById(R.id.ll_bottom);
        sfl_home = mView.findViewById(R.id.sfl_home);
        tv_no_da_found = mView.findViewById(R.id.tv_no_da_found);
        str_details = mView.findViewById(R.id.str_details);
        rv_exam_list = mView.findViewById(R.id.rv_exam_list);
        rv_exam_list.setLayoutManager(new LinearLayoutManager(mActivity));
        tv_refresh.setOnClickListener(this);
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doExamList("REFRESH");
            }
        });
        // The same look-ahead paging as the mention list: once the item count has grown, a further
        // page is requested when five or fewer items remain below the visible ones.
        rv_exam_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerview, int dx, int dy) {
                super.onScrolled(recyclerview, dx, dy);

                int visibleItemCount = recyclerview.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerview.getLayoutManager()).getItemCount();
                int pastvisibleItems = ((LinearLayoutManager) recyclerview.getLayoutManager()).findFirstVisibleItemPosition();

                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }

                if (!mLoading && (totalItemCount - visibleItemCount) <= (pastvisibleItems + 5)) {
                    // "NESTED" keeps the current list and adapter and asks for viewPage, the page
                    // after the last non-empty one.
                    doExamList("NESTED");
                    mLoading = true;
                }

            }
        });

        doExamList("REFRESH");
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the language again and rebuilding the toolbar picks up a language change made
        // while the fragment was in the background.
        selectLang = OnSltLng.Lng(mActivity);
        new OnViewToolbar(mActivity, mView, "EXAM", this);
    }

    @Override
    public void onDestroy() {
        // Cleared only when this is still the registered fragment, so a newer instance that has
        // already replaced it stays reachable.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_refresh) {
            doExamList("REFRESH");
        }
    }

    //////////////////call exam list
    private void doExamList(String optFor) {
        // A reload creates a new list and hands that same list to a new adapter. Later pages are
        // appended to it in place and then shown with notifyDataSetChanged.
        if (optFor.equals("REFRESH")) {
            viewPage = 1;
            examListDtsList = new ArrayList<>();
            examListAdpt = new ExamListAdpt(mActivity, examListDtsList, this);
            rv_exam_list.setAdapter(examListAdpt);
            mPreviousTotal = 0;
            mLoading = true;
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        ll_no_da_found.setVisibility(View.GONE);
        // Page 1 hides the list and shows the full loading state; later pages keep the list and
        // show only the bottom bar.
        if (viewPage == 1) {
            str_details.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            onOpenDlg();
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // The parameter map is shared, so it is cleared first to keep keys from earlier calls out
        // of this request.
        passParaMap.clear();
        passParaMap.put("type", "O");
        passParaMap.put("page", viewPage + "");
        new ApiController(mActivity, "EXAM").examList(this, passParaMap);
    }

    int onSltPos = -1;
    String onSltAction = "";

    @Override
    public void onValue(String action, int adapterPosition) {
        onSltAction = action;
        onSltPos = adapterPosition;
    }

    @Override
    public void onTBAction(String optFor, String tag, ImageView iv) {
        // In the "SKIP" login state every toolbar action, back included, opens the logout dialog.
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, selectLang);
        } else {
            switch (optFor) {
                case "BACK_FRG":
                    Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                    break;
                case "NOTIFICATION":
                    // Added on top of fl_content with a back-stack entry, so this list stays
                    // beneath it and back returns to it.
                    requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NotificationFrg()).addToBackStack(null).commit();
                    break;
                case "PROFILE":
                    requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
                    break;
            }
        }
    }

    @Override
    public void onFPExamListStatus(ExamListRes examListRes) {
        // A null or empty page leaves viewPage unchanged, so scrolling asks for the same page
        // again.
        if (examListRes.getListing() != null) {
            if (examListRes.getListing().size() > 0) {
                examListDtsList.addAll(examListRes.getListing());
                viewPage++;
                if (examListAdpt != null)
                    examListAdpt.notifyDataSetChanged();
            }
        }
        onCloseDlg();
    }

    @Override
    public void onFCExamListStatus(String status) {
        // The empty state is judged only on the first page; a failed later page leaves the items
        // already shown.
        if (viewPage == 1) {
            if (examListDtsList != null && examListDtsList.size() > 0) {
                ll_no_da_found.setVisibility(View.GONE);
            } else {
                ll_no_da_found.setVisibility(View.VISIBLE);
            }
        }
        onCloseDlg();
    }

    private void onOpenDlg() {
        // The list is hidden while the first page loads and is shown again by onCloseDlg.
        str_details.setVisibility(View.GONE);
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // Only the first page gets a shimmer, or a non-cancelable dialog below API 23; later pages
        // show the bottom bar alone.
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
    }

    /**
     * Called from both API callbacks, so the list and swipe state are restored whether the request
     * delivered data or not.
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
}
