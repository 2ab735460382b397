/*
 * Shows a horizontal strip of document categories and a vertical, paged list of documents fetched
 * through Retrofit, and lets the user open one document or share one or several as text. A full
 * reload (doCallDocs) requests the categories first; when that list is non-empty, onDocList resets
 * the document list and asks for page 1, and the scroll listener asks for later pages as the end
 * comes near. The chosen category travels through the "motivate_category" preference, which
 * doDocList reads on every request. Selection state (three parallel share lists, selectCount,
 * longClickList) lives on the fragment and is changed by the document adapter's click handlers.
 */
package com.np.designlayout.doc;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import dlg.LogoutDlg;

import wellelia.OnShare;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import onInterface.OnInterface;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.moti.MotivateDts;
import weltaTro.res.moti.MotivateRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toolbarHelper.OnViewToolbar;

public class DocFrg extends HelpFrg implements GlobalData, OnInterface.OnToolbar {
    private View mView;
    private String TAG = DocFrg.class.getSimpleName();
    /**
     * Title for the share chooser, set by the share click handlers from selectLng just before each
     * OnShare call.
     */
    private String TAG_SHARE_APP = "";
    private SmrtDlg smrtDlg;
    private RecyclerView rv_motivate, rv_motivate_cat;
    /**
     * True while a page request may be in flight. The scroll listener clears it once the item
     * count grows past mPreviousTotal, and sets it again as soon as it asks for the next page.
     */
    private boolean mLoading = true;
    /**
     * Item count seen when the last page arrived. It is reset to 0 on swipe refresh and in
     * onDocList, so that the first page of a new list counts as growth.
     */
    private int mPreviousTotal = 0;
    private ImageView iv_back, iv_back_right, iv_share_all_doc;
    /**
     * "LONGCLICK" while at least one document is selected, otherwise "NOLONGCLICK". In selection
     * mode a tap toggles a row instead of opening it, and onResume reloads whenever the value is
     * not "NOLONGCLICK".
     */
    private String longClickList = "NOLONGCLICK";
    /**
     * pageCount is the next page to request: it starts at 1 and rises only after a non-empty page.
     * selectLng 1 picks the right-side back arrow and the Arabic texts. selectCount is the number
     * of selected rows.
     */
    int pageCount = 1, selectLng = 0, selectCount = 0;
    private ShimmerFrameLayout sfl_home;
    private LinearLayout ll_bottom, ll_no_da_found;
    private TextView tv_header;
    private SwipeToRefresh str_details;
    private TextView tv_no_da_found;

    /**
     * Documents shown in rv_motivate. docAdpt holds this same list object, so pages appended here
     * appear after notifyDataSetChanged.
     */
    private List<MotivateDts> getListing = new ArrayList<>();
    private Activity mActivity;
    private DocAdpt docAdpt;
    /**
     * Parallel selection lists, holding file, title and category id in selection order. The
     * share-all button pairs shareFiles and shareFilesPdf by index and compares shareFileID
     * entries. Deselecting removes entries by value.
     */
    private List<String> shareFilesPdf = new ArrayList<>();
    private List<String> shareFiles = new ArrayList<>();
    private List<String> shareFileID = new ArrayList<>();
    /**
     * Share text of the row toggled most recently, including on deselect. It is used as the
     * message preface only when all selected rows share one category id.
     */
    private String shareContent = " ";
    /**
     * View supplied by the host through the one-argument constructor. It stays null with the
     * no-argument constructor, which is why BACK_FRG checks it before making it visible again.
     */
    private ImageView iv_wm;

    public DocFrg() {
    }

    public DocFrg(ImageView iv_wm) {
        this.iv_wm = iv_wm;
    }

    /**
     * Inflates the layout and reads the language once. It registers this fragment as the toolbar
     * callback, applies language-specific texts and arrows, wires clicks, paging and swipe
     * refresh, then starts the first full load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.act_mot, container, false);
        mActivity = getActivity();
        selectLng = OnSltLng.Lng(mActivity, 0);

        // Passing this makes toolbar actions arrive in onTBAction below.
        new OnViewToolbar(mActivity, mView, "SHARE_DOCUMENT", this);

        iv_back = (ImageView) mView.findViewById(R.id.iv_back);
        iv_back_right = (ImageView) mView.findViewById(R.id.iv_back_right);
        rv_motivate = (RecyclerView) mView.findViewById(R.id.rv_motivate);
        rv_motivate_cat = (RecyclerView) mView.findViewById(R.id.rv_motivate_cat);
        ll_bottom = (LinearLayout) mView.findViewById(R.id.ll_bottom);
        tv_header = (TextView) mView.findViewById(R.id.tv_header);
        ll_no_da_found = (LinearLayout) mView.findViewById(R.id.ll_no_da_found);
        sfl_home = (ShimmerFrameLayout) mView.findViewById(R.id.sfl_home);
        str_details = mView.findViewById(R.id.str_details);
        tv_no_da_found = mView.findViewById(R.id.tv_no_da_found);
        iv_share_all_doc = mView.findViewById(R.id.iv_share_all_doc);
        // Language 1 uses the right-hand back arrow and Arabic header and empty-state texts. Every
        // other value uses the left arrow and English texts.
        if (selectLng == 1) {
            iv_back.setVisibility(View.GONE);
            iv_back_right.setVisibility(View.VISIBLE);
            tv_header.setText("دليل ارشادي");
            tv_no_da_found.setText("مشاركة الملفات");
        } else {
            iv_back.setVisibility(View.VISIBLE);
            iv_back_right.setVisibility(View.GONE);
            tv_header.setText("Document");
            tv_no_da_found.setText("There Is No Share Document List");
        }
        ll_bottom.setVisibility(View.VISIBLE);
        ll_no_da_found.setVisibility(View.GONE);
        // The share-all icon doubles as the selection indicator. It gets a drawable only while
        // selectCount is above 0.
        iv_share_all_doc.setImageDrawable(null);

        // Each of these views routes its clicks to onClick, which tells them apart by view id.
        mView.findViewById(R.id.tv_refresh).setOnClickListener(this);
        mView.findViewById(R.id.iv_back).setOnClickListener(this);
        mView.findViewById(R.id.iv_back_right).setOnClickListener(this);
        mView.findViewById(R.id.rl_hole).setOnClickListener(this);

        ((ImageView) mView.findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        ((ImageView) mView.findViewById(R.id.iv_back_right)).setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);


        // Loads the next page once the list is scrolled near its end
        rv_motivate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                // This cast relies on doCallDocs installing a LinearLayoutManager.
                // requireNonNull above throws if no layout manager is set yet.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                // Paging threshold in items. Example: 6 visible, 20 total and first visible at 10
                // gives 20-6=14, which is at most 10+5=15, so the next page is requested. With
                // first visible at 8, 14 is not at most 13, so nothing happens.
                int totalCount = 5;
                // After a request, mLoading stays true until the item count exceeds
                // mPreviousTotal. An empty page adds nothing, so no further page is requested
                // until a reset sets mPreviousTotal back to 0.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                if (!mLoading) {
                    if (totalItemCount - visibleItemCount <= firstVisibleItemPosition + totalCount) {
                        doDocList(pageCount);
                        mLoading = true;
                    }
                }
            }
        });


        Log.e(TAG, "iv_wm");


        str_details.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_light);
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing mPreviousTotal lets the paging check treat the reloaded first page as
                // new growth.
                str_details.setRefreshing(true);
                mPreviousTotal = 0;
                doCallDocs();
            }
        });
        // First load, run on each view creation.
        doCallDocs();

        return mView;
    }

    /**
     * Any resume while a selection is active throws the selection away by doing a full reload.
     * Otherwise the list is kept as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!longClickList.equals("NOLONGCLICK")) {
            longClickList = "NOLONGCLICK";
            doCallDocs();
        }
    }

    /**
     * Full reload: clears the multi-select state, installs an empty document adapter and fetches
     * the categories. Documents are only requested from onDocList after the category call returns
     * a non-empty listing. Otherwise only the "no data" panel is shown.
     */
    private void doCallDocs() {
        shareFiles = new ArrayList<>();
        shareFileID = new ArrayList<>();
        shareFilesPdf = new ArrayList<>();
        longClickList = "NOLONGCLICK";
        selectCount = 0;
        pageCount = 1;
        mLoading = true;
        // Each call builds a fresh non-cancelable dialog. On API 23 and above the shimmer is shown
        // instead and the dialog is never shown. onCloseDlg undoes both paths.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
        // The vertical LinearLayoutManager set here is the one the scroll listener casts.
        rv_motivate.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_motivate_cat.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));

        // The list and its adapter are recreated as a pair; see doDocList, which appends to
        // getListing and notifies docAdpt.
        getListing = new ArrayList<>();
        docAdpt = new DocAdpt(mActivity, getListing);
        rv_motivate.setAdapter(docAdpt);

        // The empty panel is hidden at the start of each reload. onAlert shows it again only when
        // a page-1 request fails or comes back empty.
        ll_no_da_found.setVisibility(View.GONE);
        rv_motivate_cat.setVisibility(View.VISIBLE);

        // pageCount is 1 at this point, so any category failure reaches onAlert(1) and shows the
        // "no data" panel.
        doDocCatList(pageCount);
    }


    /**
     * Refresh runs a full reload, both back arrows delegate to the activity's back handling, and a
     * tap on the root layout hides the keyboard.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_refresh) {
            doCallDocs();
        } else if (id == R.id.iv_back_right || id == R.id.iv_back) {
            mActivity.onBackPressed();
        } else if (id == R.id.rl_hole) {
            new OnKeyboardHide(mActivity, v);
        }
    }

    /**
     * Requests the category list with the access key header and language. On a non-empty success
     * it installs a new category adapter, which starts with no highlight, and hands over to
     * onDocList. Every other outcome ends in onAlert.
     */
    private void doDocCatList(int pageCountView) {
        ll_bottom.setVisibility(View.VISIBLE);
        try {
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            // passParaMap is cleared so that paging keys left by an earlier doDocList call do not
            // travel with the category request.
            passParaMap.clear();
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
            ReturnApi.baseUrl(mActivity).doDocCat(headerMap, passParaMap).enqueue(new Callback<MotivateRes>() {
                @Override
                public void onResponse(Call<MotivateRes> call, Response<MotivateRes> response) {
                    // Success needs HTTP 200, status "true" and a non-empty listing. Each of the
                    // three failure branches calls onAlert with the page this call was made for.
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                rv_motivate_cat.setAdapter(new DocCatAdpt(response.body().getListing()));
                                // Clears any stored category, so the first document page after a
                                // category load is unfiltered. doDocList reads this preference on
                                // every page.
                                SharedPre.setDef(mActivity, "motivate_category", "");
                                onDocList();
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
        } catch (NumberFormatException | NullPointerException e) {
            onAlert(pageCountView);
            Log.e(TAG, "NumberFormatException Error " + e.getMessage());
        } catch (Exception e) {
            onAlert(pageCountView);
            Log.e(TAG, "Exception Error " + e.getMessage());
        }
    }

    /**
     * Reset for a new document list, used after categories load and on each category tap. It
     * clears the selection and paging state, installs a new empty list and adapter, and replaces
     * the loading dialog. It then requests page 1 using whatever category is stored in the
     * preference.
     */
    private void onDocList() {
        shareFiles = new ArrayList<>();
        shareFileID = new ArrayList<>();
        shareFilesPdf = new ArrayList<>();
        longClickList = "NOLONGCLICK";
        selectCount = 0;
        pageCount = 1;
        mPreviousTotal = 0;
        mLoading = true;
        getListing = new ArrayList<>();
        docAdpt = new DocAdpt(mActivity, getListing);
        rv_motivate.setAdapter(docAdpt);
        // The dialog shown by doCallDocs below API 23 is dismissed before the field is
        // overwritten, so it is not left on screen without a reference.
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
        doDocList(pageCount);
    }

    /**
     * When the login state is "SKIP", every toolbar action opens LogoutDlg instead. Otherwise
     * PROFILE and NOTIFICATION add a fragment over fl_content on the back stack, with this
     * fragment left underneath, and BACK_FRG shows iv_wm again and pops the back stack. Any other
     * type does nothing.
     */
    @Override
    public void onTBAction(String type, String action, ImageView iv_wm) {
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        } else {
            switch (type) {
                case "PROFILE":
                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.fl_content, new ProfileFrg())
                            .addToBackStack(null)
                            .commit();
                    break;

                case "NOTIFICATION":
                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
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

            }
        }
    }

    /**
     * Requests one page of documents, filtered by the stored category with an empty subcategory. A
     * non-empty page is appended to the shared list, raises pageCount by 1 and closes the loaders.
     * Any failure or empty page goes through onAlert with this call's page number.
     */
    private void doDocList(int pageCountView) {
        ll_no_da_found.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        try {
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
            passParaMap.put("limit", "" + pageCountView);
            passParaMap.put("page", "" + pageCountView);
            passParaMap.put("category", SharedPre.getDef(mActivity, "motivate_category"));
            passParaMap.put("subcategory", "");

            // Snapshot of the list this request belongs to. If a reset replaced getListing before
            // the response arrives, both callbacks return early. Example: tapping a category while
            // page 2 is pending installs a new list, so the late page 2 neither lands in it nor
            // raises pageCount.
            final List<MotivateDts> requestListing = getListing;
            ReturnApi.baseUrl(mActivity).doDocList(headerMap, passParaMap).enqueue(new Callback<MotivateRes>() {
                @Override
                public void onResponse(Call<MotivateRes> call, Response<MotivateRes> response) {
                    if (requestListing != getListing) {
                        return;
                    }
                    if (response.code() == 200) {
                        Log.e(TAG, "reponse====>>>>" + new Gson().toJson(response.body()));
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                // Pages accumulate in getListing. docAdpt holds this same list,
                                // so getListing and docAdpt must always be replaced together, as
                                // the reset methods do.
                                getListing.addAll(response.body().getListing());
                                docAdpt.notifyDataSetChanged();
                                // pageCount moves forward only here, so a failed page is requested
                                // again with the same number on the next scroll trigger.
                                pageCount = pageCount + 1;
                                onCloseDlg();
                                ll_bottom.setVisibility(View.GONE);
                                ll_no_da_found.setVisibility(View.GONE);
                            } else {
                                // An empty page on page 1 means no documents and shows the panel.
                                // On later pages it only ends paging, and the loaded rows stay.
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
                    if (requestListing != getListing) {
                        return;
                    }
                    onAlert(pageCountView);
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            onAlert(pageCountView);
            Log.e(TAG, "NumberFormatException Error " + e.getMessage());
        } catch (Exception e) {
            onAlert(pageCountView);
            Log.e(TAG, "Exception Error " + e.getMessage());
        }
    }

    /**
     * Shows the empty panel only for the first page. Example: pageCountView 1 shows it, while 3
     * hides it so the rows already loaded stay readable. Either way, all loading indicators are
     * closed.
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
     * Stops the swipe spinner, hides the bottom loader and the shimmer, shows the list, and
     * dismisses the dialog. Dismissal is guarded by isShowing, so repeated calls on success and
     * failure paths are harmless.
     */
    private void onCloseDlg() {
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        rv_motivate.setVisibility(View.VISIBLE);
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


    private void onShare() {
    }

    /**
     * Category chips. A tap stores the chip's id in the "motivate_category" preference and reloads
     * the documents. Tapping the same chip again stores an empty category, which removes the
     * filter.
     */
    private class DocCatAdpt extends RecyclerView.Adapter<DocCatAdpt.MyViewHolder> {
        List<MotivateDts> listing;
        /**
         * A chip is highlighted only when both values equal its position. Example: tapping chip 2
         * sets both to 2 and highlights it. Tapping chip 2 again sets selectPos 2 but oldSelectPos
         * -1, so no chip is highlighted and the filter is cleared.
         */
        int selectPos = -1, oldSelectPos = -1;

        public DocCatAdpt(List<MotivateDts> listing) {
            this.listing = listing;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // Both branches show the title, or "-" when it is null or empty.
            if (selectLng == 1) {
                if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
                    holder.tv_menu_list_name.setText(listing.get(position).getTitle());
                } else {
                    holder.tv_menu_list_name.setText("-");
                }
            } else {
                if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
                    holder.tv_menu_list_name.setText(listing.get(position).getTitle());
                } else {
                    holder.tv_menu_list_name.setText("-");
                }
            }
            holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time. notifyDataSetChanged below
                    // rebinds every chip, so the captured positions and the highlight are
                    // refreshed.
                    selectPos = position;
                    if (selectPos == oldSelectPos) {
                        SharedPre.setDef(mActivity, "motivate_category", "");
                        oldSelectPos = -1;
                    } else {
                        SharedPre.setDef(mActivity, "motivate_category", listing.get(position).getId());
                        oldSelectPos = position;
                    }
                    // The document list is rebuilt with the preference just written before the
                    // chips are redrawn.
                    onDocList();
                    notifyDataSetChanged();
                }
            });

            if (selectPos == position && oldSelectPos == position) {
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

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_menu_list_name = (TextView) itemView.findViewById(R.id.tv_menu_list_name);
                // This starting color is replaced in onBindViewHolder by either the selected or
                // the unselected style.
                tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    /**
     * Document rows backed by the same list object as getListing. A long press toggles a row's
     * selection and turns selection mode on or off. A tap toggles in selection mode, or opens
     * DocAct otherwise. The header share button and the per-row share icon build the shared text.
     */
    public class DocAdpt extends RecyclerView.Adapter<DocAdpt.MyViewHolder> implements GlobalData {
        private Activity mActivity;
        private List<MotivateDts> listing;

        private String TAG = DocAdpt.class.getSimpleName();

        public DocAdpt(Activity mActivity, List<MotivateDts> listing) {
            this.mActivity = mActivity;
            this.listing = listing;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rl_mot, rl_bus_card_white;
            LinearLayout ll_pdf_share;
            TextView tv_pdf_title, tv_border;
            ImageView iv_share_opt;

            /**
             * Listeners are attached once per holder and look up the row through
             * getAdapterPosition when clicked, so recycled holders act on their current row.
             */
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                rl_mot = (RelativeLayout) itemView.findViewById(R.id.rl_mot);
                rl_bus_card_white = (RelativeLayout) itemView.findViewById(R.id.rl_bus_card_white);
                ll_pdf_share = (LinearLayout) itemView.findViewById(R.id.ll_pdf_share);
                tv_pdf_title = (TextView) itemView.findViewById(R.id.tv_pdf_title);
                tv_border = (TextView) itemView.findViewById(R.id.tv_border);
                iv_share_opt = (ImageView) itemView.findViewById(R.id.iv_share_opt);
                // Only the document share row and its border are used from this shared layout. The
                // other two blocks are hidden.
                ll_pdf_share.setVisibility(View.VISIBLE);
                tv_border.setVisibility(View.VISIBLE);
                rl_mot.setVisibility(View.GONE);
                rl_bus_card_white.setVisibility(View.GONE);

                ll_pdf_share.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Expects getSelectPos to be a non-null "Y" or "N" on every item, since
                        // equals is called on it directly.
                        if (listing.get(getAdapterPosition()).getSelectPos().equals("Y")) {
                            listing.get(getAdapterPosition()).setSelectPos("N");
                            // Example: with nothing selected, a long press on row A makes
                            // selectCount 1, adds A's file, title and id, shows the forward icon
                            // and enters selection mode. A second long press on A brings the count
                            // back to 0, clears the icon and leaves selection mode.
                            selectCount = selectCount - 1;
                            shareFilesPdf.remove(listing.get(getAdapterPosition()).getFile());
                            shareFiles.remove(listing.get(getAdapterPosition()).getTitle());
                            shareFileID.remove(listing.get(getAdapterPosition()).getCategoryid());
                        } else {
                            selectCount = selectCount + 1;
                            listing.get(getAdapterPosition()).setSelectPos("Y");
                            shareFilesPdf.add(listing.get(getAdapterPosition()).getFile());
                            shareFiles.add(listing.get(getAdapterPosition()).getTitle());
                            shareFileID.add(listing.get(getAdapterPosition()).getCategoryid());
                        }
                        shareContent = listing.get(getAdapterPosition()).getSharetext();
                        if (selectCount > 0) {
                            iv_share_all_doc.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_forward));
                            longClickList = "LONGCLICK";
                        } else {
                            iv_share_all_doc.setImageDrawable(null);
                            longClickList = "NOLONGCLICK";
                        }
                        // A full rebind is needed so onBindViewHolder recomputes the border height
                        // of each row from its "Y" or "N" flag.
                        notifyDataSetChanged();
                        return true;
                    }
                });

                ll_pdf_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In selection mode a tap does the same toggle as a long press. Outside
                        // it, the tap opens the document instead.
                        if (longClickList.equals("LONGCLICK")) {
                            if (listing.get(getAdapterPosition()).getSelectPos().equals("Y")) {
                                listing.get(getAdapterPosition()).setSelectPos("N");
                                selectCount = selectCount - 1;
                                shareFilesPdf.remove(listing.get(getAdapterPosition()).getFile());
                                shareFiles.remove(listing.get(getAdapterPosition()).getTitle());
                                shareFileID.remove(listing.get(getAdapterPosition()).getCategoryid());
                                shareContent = listing.get(getAdapterPosition()).getSharetext();
                            } else {
                                selectCount = selectCount + 1;
                                listing.get(getAdapterPosition()).setSelectPos("Y");
                                shareFilesPdf.add(listing.get(getAdapterPosition()).getFile());
                                shareFiles.add(listing.get(getAdapterPosition()).getTitle());
                                shareFileID.add(listing.get(getAdapterPosition()).getCategoryid());
                                shareContent = listing.get(getAdapterPosition()).getSharetext();
                            }
                            if (selectCount > 0) {
                                iv_share_all_doc.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_forward));
                                longClickList = "LONGCLICK";
                            } else {
                                iv_share_all_doc.setImageDrawable(null);
                                longClickList = "NOLONGCLICK";
                            }
                            notifyDataSetChanged();
                        } else {
                            // The viewer reads the title, file and share text from these
                            // preferences, so they are written before DocAct is started with the
                            // "PDF_DHARE" extra.
                            SharedPre.setDef(mActivity, "view_pdf_name", getListing.get(getAdapterPosition()).getTitle());
                            SharedPre.setDef(mActivity, "view_pdf", getListing.get(getAdapterPosition()).getFile());
                            SharedPre.setDef(mActivity, "view_pdf_share_content", getListing.get(getAdapterPosition()).getSharetext());
                            mActivity.startActivity(new Intent(mActivity, DocAct.class).putExtra("PDF_DHARE", "YES"));
                        }
                    }
                });

                // Each holder installs this listener on the same fragment-level button, so the
                // holder bound last wins. Because all state read here lives on the fragment, each
                // of these listeners behaves the same.
                iv_share_all_doc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectLng == 1) {
                            TAG_SHARE_APP = "شارك المستند";
                        } else {
                            TAG_SHARE_APP = "Share Document";
                        }
                        // Builds one "title newline file" block per selected row, with a blank
                        // line between blocks. IDsHere becomes "SAME_ID" on the first entry and
                        // "DIFF_ID" once any later id differs from the first. Example: ids [5,5]
                        // keep "SAME_ID" and use shareContent as the preface, while [5,7] use the
                        // fixed Arabic preface. With no selection it stays "SAME_DIFF_ID", which
                        // also takes the fixed preface with an empty body.
                        StringBuilder stringBuilder = new StringBuilder();
                        String shareID = "";
                        String IDsHere = "SAME_DIFF_ID";
                        boolean str_space = false;
                        for (int i = 0; i < shareFiles.size(); i++) {
                            if (i == 0) {
                                shareID = shareFileID.get(i);
                                IDsHere = "SAME_ID";
                            } else {
                                if (!shareID.equals(shareFileID.get(i))) {
                                    IDsHere = "DIFF_ID";
                                }
                            }
                            if (str_space == true) {
                                stringBuilder.append("\n\n");
                            } else {
                                str_space = true;
                            }
                            stringBuilder.append(shareFiles.get(i));
                            stringBuilder.append("\n");
                            stringBuilder.append(shareFilesPdf.get(i));
                        }
                        if (IDsHere.equals("SAME_ID")) {
                            new OnShare(mActivity, shareContent + "\n\n" + stringBuilder.toString(), TAG_SHARE_APP);
                        } else {
                            new OnShare(mActivity, "نشكر لكم تعاملكم نامل الدخول على الرابط للاطلاع على المستندات المطلوب احضارها وتعبئتها لاتمام طلبكم\n\n" + stringBuilder.toString(), TAG_SHARE_APP);
                        }
                        // Only the icon is cleared. The selection lists, selectCount and
                        // longClickList are left as they are until the next reset.
                        iv_share_all_doc.setImageDrawable(null);
                    }
                });

                // Shares a single row as its share text, a blank line and its file, but only
                // outside selection mode.
                iv_share_opt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!longClickList.equals("LONGCLICK")) {
                            if (selectLng == 1) {
                                TAG_SHARE_APP = "شارك المستند";
                            } else {
                                TAG_SHARE_APP = "Share Document";
                            }
                            new OnShare(mActivity, getListing.get(getAdapterPosition()).getSharetext() + "\n\n" + getListing.get(getAdapterPosition()).getFile(), TAG_SHARE_APP);
                        }
                    }
                });
            }
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_home_opt, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
                holder.tv_pdf_title.setText(listing.get(position).getTitle());
            } else {
                holder.tv_pdf_title.setText("-");
            }
            // A selected row's border is sized to the row's unconstrained measured height, making
            // it visible. An unselected row's border gets height 0.
            if (listing.get(position).getSelectPos().equals("Y")) {
                holder.ll_pdf_share.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                holder.tv_border.setHeight(holder.ll_pdf_share.getMeasuredHeight());
            } else {
                holder.tv_border.setHeight((0));
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }
}
