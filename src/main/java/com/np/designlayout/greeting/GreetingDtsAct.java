/*
 * Shows a paged, pull-to-refresh list of greeting or marketing cards for the category id held in
 * shared preferences, and opens the editor for the card the user taps. Each reload starts from
 * page 1 through doViewGreeting, and doListGreeting then fetches one page per request. Scrolling
 * near the end asks for the next page, guarded by the mLoading and mPreviousTotal fields. Every
 * response, success or failure, ends in onCloseDlg, which hides the loading indicators and
 * re-checks whether the saved-items button should show. The shared preference
 * "select_greeting_marketing" equal to "MARKETING" switches the endpoint, the row counts and the
 * empty-list messages.
 */
package com.np.designlayout.greeting;

import alertdialog.SmrtDlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.greeting.greetingOpt.GreetingPageAct;
import com.np.designlayout.greeting.greetingOpt.OnGalleryView;

import db.DBHelper;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;
import globalHelper.OnDrawableXmlClrChg;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dalviLin.OnGlideImg;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.greetingRes.GreentingRes;
import weltaTro.res.greetingRes.GreetingListingDts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

public class GreetingDtsAct extends OnGalleryView implements GlobalData, View.OnClickListener {
    /**
     * Used only as the log tag in onActivityResult.
     */
    private String TAG = "GreetingDtsAct";
    /**
     * Results are handled only when they carry this request code together with RESULT_OK.
     */
    private static final int PICK_REQUEST = 52;

    // initialising variables.
    private Activity mActivity;
    RecyclerView rv_gretting_list;
    TextView tv_no_da_found, tv_refresh, tv_header_right, tv_saved, tv_saved_regards, tv_page_name;
    LinearLayout ll_no_da_found, ll_bottom;
    /**
     * True while a page is pending; the scroll listener clears it once the adapter's item count
     * grows past mPreviousTotal, and sets it again when it asks for another page.
     */
    private boolean mLoading = true;
    /**
     * Item count when the last page arrived, so growth can be detected; reset to 0 on every full
     * reload.
     */
    private int mPreviousTotal = 0;
    /**
     * selectLng 1 picks the Arabic texts and any other value English; pageCount is the next page
     * to request, starting at 1 and raised only after a non-empty page.
     */
    int selectLng = 0, pageCount = 1;
    GreetingAdpt greetingAdpt;
    DBHelper dbHelper;
    // loading.
    private SwipeToRefresh str_details;
    private ShimmerFrameLayout sfl_greeting_card;
    private SmrtDlg smrtDlg;
    /**
     * Latest list request, kept so a reload can cancel it before starting a new one.
     */
    private Call<GreentingRes> greentingResCall;

    // array list.
    List<GreetingListingDts> getGreetingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.frg_greetings);
        new OnWatermark(mActivity, "GREETING_CARD_DTS", (ImageView) findViewById(R.id.iv_wm));

        /*find views*/
        tv_page_name = findViewById(R.id.tv_page_name);
        rv_gretting_list = findViewById(R.id.rv_gretting_list);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_saved = findViewById(R.id.tv_saved);
        tv_header_right = findViewById(R.id.tv_header_right);
        sfl_greeting_card = findViewById(R.id.sfl_greeting_card);
        str_details = findViewById(R.id.str_details);
        tv_saved_regards = findViewById(R.id.tv_saved_regards);

        /*initial visibility*/
        ll_no_da_found.setVisibility(View.GONE);
        sfl_greeting_card.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);

        /*set text name and header*/
        new OnCenterName(mActivity, tv_page_name, findViewById(R.id.tv_menu_icon), findViewById(R.id.civ_profile), findViewById(R.id.iv_logo), findViewById(R.id.rl_opt), tv_page_name, findViewById(R.id.iv_list_grid));

        /*lng selection*/
        selectLng = OnSltLng.Lng(mActivity, 0);
        if (selectLng == 1) {
            /*lng ar*/
            tv_no_da_found.setVisibility(View.GONE);
            tv_refresh.setText("قيد الإنشاء");

            /*arabic*/
            tv_saved_regards.setText("حفظ");
        } else {
            /*lng en*/
            tv_no_da_found.setVisibility(View.GONE);
            tv_refresh.setText("Under Progress");

            /*english*/
            tv_saved_regards.setText("SAVED");
        }

        // The title comes from the stored category name and falls back to a fixed Arabic title
        // when that value is missing or empty.
        if (SharedPre.getDef(mActivity, "select_greeting_name") != null && !SharedPre.getDef(mActivity, "select_greeting_name").equals("")) {
            tv_page_name.setText(SharedPre.getDef(mActivity, "select_greeting_name"));
        } else {
            tv_page_name.setText("كروت معايدة");
        }

        /*click listener*/
        findViewById(R.id.tv_refresh).setOnClickListener(this);
        tv_saved_regards.setOnClickListener(this);
        // Infinite scroll: loads the next page when the last loaded row comes within about five
        // rows of the screen.
        rv_gretting_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Unlocks loading only after the previous request has added items, so a scroll
                // burst cannot queue duplicate requests for the same page.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // Example: 20 items loaded, 8 on screen, first visible at 8, gives 20 - 8 = 12 <=
                // 8 + 5 = 13, so the next page is requested.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + 5)) {
                    doListGreeting(pageCount);
                    mLoading = true;
                }
            }
        });

        new OnDrawableXmlClrChg(mActivity, tv_saved_regards, R.color.team_summary_clr, "BACKGROUND_XML_COLOR", 1);
        tv_saved_regards.setTextColor(getResources().getColor(R.color.team_summary_clr));

        str_details.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_light);
        // Pull-to-refresh discards the loaded pages and reloads from page 1; onCloseDlg stops the
        // spinner.
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                mPreviousTotal = 0;
                doViewGreeting();
            }
        });

    }

    /*click listener*/
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_right:
                onBackPressed();
                break;
            case R.id.tv_refresh:
                doViewGreeting();
                break;
            case R.id.tv_saved:
            case R.id.tv_saved_regards:
                // Saved items are looked up by the current mode value, so greetings and marketing
                // items are counted separately.
                dbHelper = new DBHelper(GreetingDtsAct.this);
                if (dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity, "select_greeting_marketing")) != null && dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity, "select_greeting_marketing")).size() > 0) {
                    Intent saveGreetingIntent = new Intent(mActivity, SaveGreetingAct.class);
                    startActivity(saveGreetingIntent);
                } else {
                    // Nothing saved: the snackbar text depends on both the language and whether
                    // the mode is MARKETING.
                    if (selectLng == 1) {
                        /*lng ar*/
                        if (SharedPre.getDef(mActivity, "select_greeting_marketing") != null && SharedPre.getDef(mActivity, "select_greeting_marketing").equals("MARKETING")) {
                            new OnSnackBar(mActivity, tv_saved_regards, "لا توجد حالة للمنتجات");
                        } else {
                            new OnSnackBar(mActivity, tv_saved_regards, "لا توجد بطاقة معايدة محفوظة");
                        }
                    } else {
                        /*lng en*/
                        if (SharedPre.getDef(mActivity, "select_greeting_marketing") != null && SharedPre.getDef(mActivity, "select_greeting_marketing").equals("MARKETING")) {
                            new OnSnackBar(mActivity, tv_saved_regards, "No Status for Product Found");
                        } else {
                            new OnSnackBar(mActivity, tv_saved_regards, "No Greeting Found");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Each return to the foreground re-checks the saved button and reloads the list from page
        // 1, dropping pages loaded before.
        super.onResume();
        doSaved();
        doViewGreeting();
    }

    /**
     * Shows the saved button only when the database returns a non-null, non-empty saved list for
     * the current mode.
     */
    private void doSaved() {
        dbHelper = new DBHelper(mActivity);
        if (dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity, "select_greeting_marketing")) != null && dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity, "select_greeting_marketing")).size() > 0) {
            tv_saved_regards.setVisibility(View.VISIBLE);
        } else {
            tv_saved_regards.setVisibility(View.GONE);
        }
    }

    /*view greeting card*/
    private void doViewGreeting() {
        // Resets the paging state so the scroll listener treats the next arrival as new growth.
        pageCount = 1;
        mPreviousTotal = 0;
        mLoading = true;
        // Cancelling the old call makes its onFailure return early, so a stale response cannot
        // change the new list's views.
        if (greentingResCall != null) {
            greentingResCall.cancel();
        }
        getGreetingList = new ArrayList<>();
        tv_saved_regards.setVisibility(View.GONE);
        // The scroll listener casts the layout manager to LinearLayoutManager, so this type must
        // be kept.
        rv_gretting_list.setLayoutManager(new LinearLayoutManager(mActivity));
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // API 23 and above show the shimmer placeholder; older devices show a blocking dialog
        // instead, and onCloseDlg undoes either one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_greeting_card.setVisibility(View.VISIBLE);
            sfl_greeting_card.startShimmer();
        } else {
            smrtDlg.show();
            sfl_greeting_card.setVisibility(View.GONE);
        }
        // Page mode 1 shows plain card rows; mode 2 would turn row 0 into an upload slot.
        greetingAdpt = new GreetingAdpt(mActivity, getGreetingList, 1);
        rv_gretting_list.setAdapter(greetingAdpt);
        doListGreeting(pageCount);
    }

    /*list greeting */
    private void doListGreeting(int page) {
        if (page == 1) {
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // The header and parameter maps are reused across requests; each put overwrites the values
        // of the previous page.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("catid", "" + SharedPre.getDef(mActivity, "select_greeting_id"));
        // The page number is sent under the "limit" key, so page 3 sends "3".
        passParaMap.put("limit", "" + page);
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

        // MARKETING mode requests the "ATNMarketingproduct" list and any other mode the
        // "ATNGreetings" list, with the same headers and parameters.
        if (SharedPre.getDef(mActivity, "select_greeting_marketing") != null && SharedPre.getDef(mActivity, "select_greeting_marketing").equals("MARKETING")) {
            greentingResCall = ReturnApi.baseUrl(mActivity).doGreetingList(headerMap, passParaMap, "ATNMarketingproduct");
        } else {
            greentingResCall = ReturnApi.baseUrl(mActivity).doGreetingList(headerMap, passParaMap, "ATNGreetings");
        }
        greentingResCall.enqueue(new Callback<GreentingRes>() {
            @Override
            public void onResponse(@NonNull Call<GreentingRes> call, @NonNull Response<GreentingRes> response) {
                // Rows are appended only for HTTP 200 with status "true" and a non-empty listing;
                // every other outcome hides the bottom loader and decides the empty view from
                // pageCount.
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            ll_bottom.setVisibility(View.GONE);
                            getGreetingList.addAll(response.body().getListing());
                            greetingAdpt.notifyDataSetChanged();
                            // After this increment pageCount is at least 2, so the following check
                            // hides the empty view.
                            pageCount = pageCount + 1;
                            if (pageCount == 1) {
                                ll_no_da_found.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_da_found.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty first page shows the no-data view; an empty later page
                            // keeps the loaded rows. With no rows added, the item count never
                            // exceeds mPreviousTotal, so mLoading stays true and scrolling
                            // requests no more pages.
                            if (pageCount == 1) {
                                ll_no_da_found.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_da_found.setVisibility(View.GONE);
                            }
                            ll_bottom.setVisibility(View.GONE);
                        }
                    } else {
                        if (pageCount == 1) {
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_da_found.setVisibility(View.GONE);
                        }
                        ll_bottom.setVisibility(View.GONE);
                    }
                } else {
                    if (pageCount == 1) {
                        ll_no_da_found.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_da_found.setVisibility(View.GONE);
                    }
                    ll_bottom.setVisibility(View.GONE);
                }
                // Reached on every response path, so the loading indicators are always cleared.
                onCloseDlg();
            }

            @Override
            public void onFailure(@NonNull Call<GreentingRes> call, @NonNull Throwable t) {
                // Cancelled calls come from a newer reload, so they must leave the current views
                // alone.
                if (call.isCanceled()) {
                    return;
                }
                ll_bottom.setVisibility(View.GONE);
                if (pageCount == 1) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                } else {
                    ll_no_da_found.setVisibility(View.GONE);
                }
                // Also runs onCloseDlg, so the spinner and dialog stop even when the network
                // fails.
                onCloseDlg();
            }
        });
    }

    /*adapter greeting*/
    public class GreetingAdpt extends RecyclerView.Adapter<GreetingAdpt.MyViewHolder> implements GlobalData {
        private Activity mActivity;
        private List<GreetingListingDts> listing;
        /**
         * Mode 2 makes the first row an upload slot; this activity always passes 1.
         */
        private int selectPage = 0;

        public GreetingAdpt(Activity mActivity, List<GreetingListingDts> listing, int selectPage) {
            this.mActivity = mActivity;
            this.listing = listing;
            this.selectPage = selectPage;
        }

        @Override
        public GreetingAdpt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_greeting_list, parent, false);
            return new GreetingAdpt.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull GreetingAdpt.MyViewHolder holder, final int position) {

            // Both card views start hidden on each bind because holders can be reused; regular
            // rows show cv_card_adpt again further down.
            if (selectPage == 2) {
                holder.cv_card_adpt.setVisibility(View.GONE);
                holder.cv_greeting_adpt.setVisibility(View.GONE);
            } else {
                holder.cv_card_adpt.setVisibility(View.GONE);
                holder.cv_greeting_adpt.setVisibility(View.GONE);
            }

            if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
                holder.tv_name.setText(listing.get(position).getTitle());
            } else {
                holder.tv_name.setText("-");
            }
            // Counts are shown only in MARKETING mode; a missing or empty count shows as "0".
            if (SharedPre.getDef(mActivity, "select_greeting_marketing") != null && SharedPre.getDef(mActivity, "select_greeting_marketing").equals("MARKETING")) {
                if (listing.get(position).getCount() != null && !listing.get(position).getCount().equals("")) {
                    holder.tv_count.setText(listing.get(position).getCount());
                } else {
                    holder.tv_count.setText("0");
                }
                holder.tv_count.setVisibility(View.VISIBLE);
            } else {
                holder.tv_count.setVisibility(View.GONE);
            }

            // Mode 2, row 0 only gets the localized upload label; every other row loads its image
            // URL into both the logo and the card image.
            if (selectPage == 2 && position == 0) {
                holder.cv_card_upload.setVisibility(View.GONE);
                holder.cv_card_adpt.setVisibility(View.GONE);
                if (selectLng == 1) {
                    holder.tv_upload.setText("استخدام تصميمك");
                } else {
                    holder.tv_upload.setText("Upload Your Own");
                }
            } else {
                holder.cv_card_upload.setVisibility(View.GONE);
                holder.cv_card_adpt.setVisibility(View.VISIBLE);
                new OnGlideImg(mActivity, holder.iv_logo, listing.get(position).getImage(), "PLACE_HOLDER");
                new OnGlideImg(mActivity, holder.iv_card, listing.get(position).getImage(), "PLACE_HOLDER");
            }


        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        @Override
        public int getItemViewType(int position) {
            // RecyclerView pools holders by view type, so giving each position its own type means
            // holders are never reused between positions.
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CardView cv_greeting_adpt, cv_card_adpt, cv_card_upload;
            TextView tv_name, tv_count, tv_upload;
            ImageView iv_logo, iv_card;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                iv_logo = itemView.findViewById(R.id.iv_logo);
                iv_card = itemView.findViewById(R.id.iv_card);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_count = itemView.findViewById(R.id.tv_count);
                tv_upload = itemView.findViewById(R.id.tv_upload);
                cv_greeting_adpt = itemView.findViewById(R.id.cv_greeting_adpt);
                cv_card_adpt = itemView.findViewById(R.id.cv_card_adpt);
                cv_card_upload = itemView.findViewById(R.id.cv_card_upload);
                // Both cards share one handler, which picks the action from the page mode and the
                // row position.
                cv_card_adpt.setOnClickListener(this);
                cv_card_upload.setOnClickListener(this);
            }

            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(@NonNull View view) {
                switch (view.getId()) {
                    case R.id.cv_card_upload:
                    case R.id.cv_card_adpt:
                        // The upload slot opens onDlg with the language and 3; any other row
                        // stores the card's details and opens GreetingPageAct.
                        if (selectPage == 2 && getLayoutPosition() == 0) {
                            onDlg(selectLng, 3);
                        } else {
                            // Preference values written before GreetingPageAct starts: "-" as the
                            // database id, the chosen card's id and image URL, and
                            // NEW_GREETING_PRODUCT as the product marker.
                            SharedPre.setDef(mActivity, "select_db_id", "-");
                            SharedPre.setDef(mActivity, "select_greeting_id_share", listing.get(getLayoutPosition()).getId());
                            SharedPre.setDef(mActivity, "select_greeting_uri", listing.get(getLayoutPosition()).getImage());
                            SharedPre.setDef(mActivity, "select_greeting_product", "NEW_GREETING_PRODUCT");
                            Intent editIntent = new Intent(mActivity, GreetingPageAct.class);
                            mActivity.startActivity(editIntent);
                        }
                        break;
                }
            }

        }
    }

    /*picked image result*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image's URI is stored in the same preference as a card's image URL, then the
        // editor opens the same way as for a tapped card.
        if (resultCode == RESULT_OK && requestCode == PICK_REQUEST) {
            try {
                // A null intent or a null URI throws NullPointerException here; it is caught and
                // logged, and no editor opens.
                Uri uri = data.getData();
                SharedPre.setDef(mActivity, "select_db_id", "-");
                SharedPre.setDef(mActivity, "select_greeting_uri", "" + uri.toString());
                Intent editIntent = new Intent(mActivity, GreetingPageAct.class);
                mActivity.startActivity(editIntent);
            } catch (NullPointerException | NumberFormatException ex) {
                Log.e(TAG, "NullPointerException " + ex.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Exception " + e.getMessage());
            }
        }
    }

    /**
     * Ends every load: refreshes the saved button, stops pull-to-refresh, hides the shimmer and
     * shows the list again.
     */
    private void onCloseDlg() {
        doSaved();
        str_details.setRefreshing(false);
        rv_gretting_list.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_greeting_card.stopShimmer();
            sfl_greeting_card.setVisibility(View.GONE);
        } else {
            sfl_greeting_card.setVisibility(View.GONE);
        }
        // The dialog is shown only below API 23, so it is dismissed only when it is actually
        // showing.
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }
}
