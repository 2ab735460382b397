/*
 * Screen that lists motivation or product images, with the header text and the back-arrow side
 * chosen from the saved language. Once storage permission is held or granted, doCallMotiProd
 * resets paging and builds a fresh MotiAdpt. doMotiList then fetches pages through Retrofit and
 * appends them to getListing, the list the adapter shares. A scroll listener requests the next
 * page near the end of the list, gated by mLoading and mPreviousTotal. Any failure or empty page
 * ends in onAlert, which closes the loading dialog and shows the no-data panel only for the first
 * page.
 */
package com.np.designlayout.mot;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import onPermission.OnPermission;

import weltaTro.ReturnApi;
import weltaTro.res.moti.MotivateDts;
import weltaTro.res.moti.MotivateRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MotivateAct extends AppCompatActivity implements GlobalData, View.OnClickListener {
    ImageView iv_back, iv_back_right;
    Activity mActivity;
    RecyclerView rv_motivate, rv_motivate_cat;
    private String TAG = "MotivateAct";
    /**
     * True while a request is outstanding or the list has not grown since the last one. The scroll
     * listener fetches nothing while it is set.
     */
    private boolean mLoading = true;
    /**
     * Item count recorded when the last request was released, used to detect that a page has
     * arrived.
     */
    private int mPreviousTotal = 0;
    LinearLayout ll_bottom, ll_no_da_found;
    TextView tv_header;
    private static final int EXTERNAL_PERMISSION_CODE = 1234;
    protected ActivityResultContracts.RequestMultiplePermissions multiplePermissionsContract;
    protected ActivityResultLauncher<String[]> multiplePermissionLauncher;
    private SmrtDlg smartAlertDlg;
    MotiAdpt motiAdpt;
    /**
     * Next page number to request. It starts at 1 and grows by one for each non-empty page
     * received.
     */
    int pageCount = 1;
    /**
     * selectPage is 1 for the saved value "PRODUCT" and selectLng is 1 for "AR"; both are 0
     * otherwise.
     */
    int selectPage = 0, selectLng = 0;
    /**
     * Shared with MotiAdpt by reference. doCallMotiProd replaces it, together with a new adapter,
     * rather than clearing it.
     */
    List<MotivateDts> getListing = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_mot);

        mActivity = MotivateAct.this;
        iv_back = findViewById(R.id.iv_back);
        iv_back_right = findViewById(R.id.iv_back_right);
        rv_motivate_cat = findViewById(R.id.rv_motivate_cat);
        rv_motivate = findViewById(R.id.rv_motivate);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_header = findViewById(R.id.tv_header);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);

        // Any exception while reading the preference falls back to motivation mode (0).
        try {
            if (SharedPre.getDef(mActivity, "select_pro_page") != null && SharedPre.getDef(mActivity, "select_pro_page").equals("PRODUCT")) {
                selectPage = 1;
            } else {
                selectPage = 0;
            }

        } catch (NumberFormatException n) {
            selectPage = 0;
        } catch (NullPointerException nn) {
            selectPage = 0;
        } catch (Exception e) {
            selectPage = 0;
        }

        // Any exception here falls back to the non-Arabic layout (0).
        try {
            if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLng = 1;
            } else {
                selectLng = 0;
            }

        } catch (NumberFormatException n) {
            selectLng = 0;
        } catch (NullPointerException nn) {
            selectLng = 0;
        } catch (Exception e) {
            selectLng = 0;
        }

        // Arabic shows the right-side back arrow and hides the left one. The header text takes one
        // of four values by mode and language.
        if (selectPage == 1) {
            if (selectLng == 1) {
                iv_back.setVisibility(View.GONE);
                iv_back_right.setVisibility(View.VISIBLE);
                tv_header.setText("تسويق منتجاتنا");

            } else {
                iv_back.setVisibility(View.VISIBLE);
                iv_back_right.setVisibility(View.GONE);
                tv_header.setText("Share Your Product");
            }
        } else {
            if (selectLng == 1) {
                iv_back.setVisibility(View.GONE);
                iv_back_right.setVisibility(View.VISIBLE);
                tv_header.setText("لتحفيز");

            } else {
                iv_back.setVisibility(View.VISIBLE);
                iv_back_right.setVisibility(View.GONE);
                tv_header.setText("Motivation");
            }
        }

        // The bottom loader starts visible and the no-data panel hidden, until a response or
        // onAlert changes them.
        ll_bottom.setVisibility(View.VISIBLE);
        ll_no_da_found.setVisibility(View.GONE);
        findViewById(R.id.tv_refresh).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_back_right).setOnClickListener(this);

        ImageView iv_back = findViewById(R.id.iv_back);
        // Tints both back icons white using SRC_IN, so the icons' own colours are replaced.
        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        ImageView iv_back_right = findViewById(R.id.iv_back_right);
        iv_back_right.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

        // Loads the next page when the list is scrolled close to its end
        rv_motivate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // When the adapter count grows past mPreviousTotal, the pending page is treated as
                // loaded. Example: page 1 returns 10 items, 10 > 0, so mLoading turns false and
                // mPreviousTotal becomes 10.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // Fetches when the end of the list is within about five items. Example: total 10,
                // 6 children, first visible 0 gives 10-6=4 <= 5, so page 2 is requested. A failed
                // or empty page never raises the total, so mLoading stays true and nothing more is
                // requested until doCallMotiProd resets it.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + 5)) {
                    doMotiList(pageCount);
                    mLoading = true;
                }

            }
        });

        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract, isGranted -> {

            // A single granted entry in the result map is enough to load. If none is granted, the
            // screen is closed.
            if (isGranted.containsValue(true)) {
                doCallMotiProd();
            } else {

                onBackPressed();
            }
        });

        // Loads at once when the permission check passes; otherwise it asks, and the launcher
        // callback above continues.
        if (new OnPermission().checkBool(mActivity, "STORAGE")) {

            doCallMotiProd();
        } else {
            new OnPermission(multiplePermissionLauncher, "STORAGE");
        }

    }

    /**
     * Resets paging so the scroll listener starts over. It then shows a non-cancelable dialog,
     * which only a successful page or onAlert dismisses.
     */
    private void doCallMotiProd() {
        pageCount = 1;
        mPreviousTotal = 0;
        mLoading = true;
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        rv_motivate.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_motivate_cat.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        // A new list and adapter drop the old items on refresh. The adapter keeps this same
        // reference, which doMotiList appends to.
        getListing = new ArrayList<>();
        rv_motivate.setAdapter(motiAdpt = new MotiAdpt(mActivity, getListing, selectPage));
        ll_no_da_found.setVisibility(View.GONE);

        doMotiList(pageCount);
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Refresh re-runs the whole first-page load, including a new dialog and adapter.
        if (id == R.id.tv_refresh) {
            doCallMotiProd();
        } else if (id == R.id.iv_back_right || id == R.id.iv_back) {
            onBackPressed();
        }

    }

    private void doMotiList(int pageCountView) {
        Log.e(TAG, "pageCount " + pageCount);
        Log.e(TAG, "pageCountView " + pageCountView);
        ll_bottom.setVisibility(View.VISIBLE);
        try {

            // Sends the saved access key as a header. passParaMap is cleared first so no stale
            // keys are sent, and the page number goes under the key "limit".
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("category", SharedPre.getDef(mActivity, "motivate_category"));
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
            passParaMap.put("limit", pageCountView + "");


            Call<MotivateRes> call1;
            // Product mode calls doProduct and the other mode calls doMotivate; both return
            // MotivateRes.
            if (selectPage == 1) {
                call1 = ReturnApi.baseUrl(mActivity).doProduct(headerMap, passParaMap);
            } else {
                call1 = ReturnApi.baseUrl(mActivity).doMotivate(headerMap, passParaMap);
            }

            call1.enqueue(new Callback<MotivateRes>() {
                @Override
                public void onResponse(@NotNull Call<MotivateRes> call, @NotNull Response<MotivateRes> response) {
                    // Only HTTP 200 with status "true" and a non-empty listing counts as success.
                    // Every other outcome, including onFailure, goes to onAlert with the same page
                    // number.
                    if (response.code() == 200) {

                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                // Appends and then notifies the shared adapter. pageCount advances
                                // only on this path.
                                getListing.addAll(response.body().getListing());
                                motiAdpt.notifyDataSetChanged();
                                pageCount++;
                                if (smartAlertDlg != null) {
                                    if (smartAlertDlg.isShowing()) {
                                        smartAlertDlg.dismiss();
                                    }
                                }
                                ll_bottom.setVisibility(View.GONE);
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
                public void onFailure(@NotNull Call<MotivateRes> call, @NotNull Throwable t) {
                    onAlert(pageCountView);
                    Log.e(TAG, "Throwable " + t.getMessage());
                }
            });


        } catch (NumberFormatException | NullPointerException n) {
            onAlert(pageCountView);
            Log.e(TAG, "NumberFormatException Error " + n.getMessage());
        } catch (Exception e) {

            onAlert(pageCountView);
            Log.e(TAG, "Exception Error " + e.getMessage());
        }

    }

    /**
     * On the first page it shows the no-data panel. On later pages it keeps the panel hidden, so
     * the items already loaded stay in view. In every case it dismisses the dialog if it is
     * showing and hides the bottom loader.
     */
    private void onAlert(int pageCountView) {
        Log.e(TAG, "pageCountView123 " + pageCountView);
        if (pageCountView == 1) {
            ll_no_da_found.setVisibility(View.VISIBLE);
        } else {
            ll_no_da_found.setVisibility(View.GONE);

        }
        if (smartAlertDlg != null) {
            if (smartAlertDlg.isShowing()) {
                smartAlertDlg.dismiss();
            }
        }
        ll_bottom.setVisibility(View.GONE);
    }
}
