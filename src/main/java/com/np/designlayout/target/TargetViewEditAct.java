/*
 * Shows and edits one user's targets. It fetches a target listing and builds a list of product
 * rows followed by four fixed summary rows: Total Sales, Daily Rate, NPS and Average Current
 * Account Balance. It renders them as expandable cards whose text watchers write edits straight
 * back into the shared row list. Pressing done recomputes the Total Sales row from the product
 * rows, validates the summary rows, turns every row into a JSON body and posts it. Every row's
 * productsize holds the number of product rows, which each later step uses to split product rows
 * from summary rows, while currentDays and dailyrateworkingdays feed the expected-percentage
 * formula in the watchers.
 */
package com.np.designlayout.target;

import alertdialog.SmrtDlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import globalHelper.AppThemeClr;

import wellelia.OnSnackBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import weltaTro.ReturnApi;
import weltaTro.res.targetModule.TargetViewRes;
import weltaTro.res.todo.ThemeRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

/**
 * Handles clicks on the back and done icons itself. headerMap and passParaMap, used by both
 * network calls, are not declared in this class, so they are inherited from HelpAct or GlobalData
 * and are shared between the fetch and the save.
 */
public class TargetViewEditAct extends HelpAct implements View.OnClickListener, GlobalData {
    private String TAG = "TargetViewEditAct";
    private Activity mActivity;

    private ImageView iv_back, iv_done;
    ShimmerFrameLayout sfl_home;
    private TextView tv_header,tv_header_code;
    private RecyclerView rv_target_add_edit;

    SmrtDlg smrtDlg;
    /**
     * selectLang picks Arabic texts when it equals "AR" and English otherwise. currentDays and
     * dailyrateworkingdays start at "1" and are replaced after a fetch. Both are parsed as floats
     * in the expected-percentage formula, with currentDays as the divisor, so "1" leaves the
     * achieved figure unchanged by that step. targetID is sent back as targetid on save.
     */
    private String selectLang = "EN", targetID = "", currentDays = "1",dailyrateworkingdays="1";

    /**
     * Row model for the whole screen: product rows first, then the four STATIC summary rows. It is
     * replaced on each successful fetch that has rows, and the same instance is handed to the
     * adapter, so values typed into cards land in this list and are what the save reads.
     */
    List<TargetViewRes.TargetViewDts> getListing = new ArrayList<>();

    /**
     * Holds one JSON string per product row, filled by doAddEditTarget and emptied by
     * addEditTarget before each save attempt.
     */
    public List<String> select_menu_title = new ArrayList<>();
    /**
     * Request body for the save call, recreated in addEditTarget so a repeated save never carries
     * keys from an earlier attempt.
     */
    JSONObject allItems = new JSONObject();
    /**
     * One object reused for every product row. Each put overwrites its keys, so only the string
     * snapshot taken per row keeps the rows distinct.
     */
    JSONObject colorDetailsArray = new JSONObject();
    /**
     * Becomes the details array of the request body, built by parsing each snapshot string back
     * into an object.
     */
    JSONArray finalColorDetailsArray = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = TargetViewEditAct.this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_target_add_edit);
        new OnWatermark(mActivity, findViewById(R.id.iv_wm));
        // Read once here, before the fetch builds the adapter, because the view holders set their
        // Arabic hints from selectLang when they are created.
        selectLang = OnSltLng.Lng(mActivity);

        iv_back = findViewById(R.id.iv_back);
        tv_header = findViewById(R.id.tv_header);
        tv_header_code = findViewById(R.id.tv_header_code);
        iv_done = findViewById(R.id.iv_done);
        rv_target_add_edit = findViewById(R.id.rv_target_add_edit);
        sfl_home = findViewById(R.id.sfl_home);

        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        rv_target_add_edit.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        iv_back.setOnClickListener(this);
        iv_done.setOnClickListener(this);

        // The done icon is always shown; pressing it is the only way to start a save.
        iv_done.setVisibility(View.VISIBLE);
        // The title comes from the stored target_view_name. A null or empty value falls back to
        // the app name.
        if (SharedPre.getDef(mActivity, "target_view_name") != null
                && !SharedPre.getDef(mActivity, "target_view_name").equals("")) {
            tv_header.setText(SharedPre.getDef(mActivity, "target_view_name"));
        } else {
            tv_header.setText(mActivity.getResources().getString(R.string.app_name));
        }

        // The code line shows only when target_view_code is stored and non-empty. Otherwise it is
        // hidden and cleared, so text from a reused layout never appears.
        if (SharedPre.getDef(mActivity, "target_view_code") != null
                && !SharedPre.getDef(mActivity, "target_view_code").equals("")) {
            tv_header_code.setText(SharedPre.getDef(mActivity, "target_view_code"));
            tv_header_code.setVisibility(View.VISIBLE);
        } else {
            tv_header_code.setVisibility(View.GONE);
            tv_header_code.setText("");
        }

        // The fetch starts last because its callbacks and the loading helpers use
        // rv_target_add_edit and sfl_home, which must already be looked up.
        TargetView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_home) {
            new OnKeyboardHide(mActivity, view);
        } else if (id == R.id.iv_back) {
            new OnKeyboardHide(mActivity, view);
            onBackPressed();
        } else if (id == R.id.iv_done) {
            new OnKeyboardHide(mActivity, view);
            viewAddFun();
        }
    }

    /**
     * Loads the listing asynchronously. It shows the loading state, puts the access key, user id
     * and language into the shared maps and enqueues the call. On a 200 whose status is "true" it
     * rebuilds getListing, sets a new adapter and updates targetID, dailyrateworkingdays and
     * currentDays. Every outcome ends in onCloseDlg.
     */
    private void TargetView() {
        onOpenDlg();
        // OnPage later sends the same headerMap, so the Accesskey put here is also the save
        // request's header.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("userid", SharedPre.getDef(mActivity, "target_view_id"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

        // Retrofit runs the request in the background and, on Android, delivers both callbacks on
        // the main thread, which is why the views can be touched directly inside them.
        Call<TargetViewRes> call = ReturnApi.baseUrl(mActivity).doTargetView(headerMap, passParaMap);
        call.enqueue(new Callback<TargetViewRes>() {
            @Override
            public void onResponse(Call<TargetViewRes> call, Response<TargetViewRes> response) {
                // Only HTTP 200 is processed. A 200 whose status is not "true" just clears the
                // loading state without a message, while any other code shows the generic error
                // snackbar.
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                        // A null or empty listing leaves getListing and the current adapter
                        // untouched, but targetID and the two day values below are still
                        // refreshed.
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            // A fresh list, so rows from an earlier fetch never mix in. The
                            // adapter built below receives this new instance.
                            getListing = new ArrayList<>();

                            // For users of type "EMP", only products with a target are kept: a row
                            // whose producttarget is null, empty or exactly "0" is dropped. Any
                            // other user type, including an unset one, takes the branch below that
                            // keeps every row.
                            if (SharedPre.getDef(mActivity, "login_user_type") != null
                                    && SharedPre.getDef(mActivity, "login_user_type").equals("EMP")) {
                                // newPos counts the kept product rows. It must be complete before
                                // any row is built, because every row stores it as productsize.
                                int newPos = 0;
                                for (int i = 0; i < response.body().getListing().size(); i++) {
                                    if (response.body().getListing().get(i).getProducttarget() != null
                                            && !response.body().getListing().get(i).getProducttarget().equals("")) {

                                        if (!response.body().getListing().get(i).getProducttarget().equals("0")) {

                                            newPos = newPos + 1;
                                        }
                                    }
                                    // The building pass runs once, when the counting loop reaches
                                    // its last index, so newPos is final by then. Example: targets
                                    // "100", "0", "" and "50" give newPos 2, and only the first
                                    // and fourth rows are copied.
                                    if (response.body().getListing().size() - 1 == i) {
                                        for (int j = 0; j < response.body().getListing().size(); j++) {
                                            if (response.body().getListing().get(j).getProducttarget() != null
                                                    && !response.body().getListing().get(j).getProducttarget().equals("")) {

                                                if (!response.body().getListing().get(j).getProducttarget().equals("0")) {
                                                    // Each kept row is copied field by field into a new
                                                    // object. producttargetPer and producttargetStatic
                                                    // stay unset for product rows because only summary
                                                    // rows use them.
                                                    TargetViewRes.TargetViewDts dts = new TargetViewRes.TargetViewDts();

                                                    dts.setProductid(response.body().getListing().get(j).getProductid());
                                                    dts.setTargetproductid(response.body().getListing().get(j).getTargetproductid());
                                                    dts.setProductname(response.body().getListing().get(j).getProductname());
                                                    dts.setProductnamearabic(response.body().getListing().get(j).getProductnamearabic());
                                                    dts.setProducttype(response.body().getListing().get(j).getProducttype());
                                                    dts.setProducticon(response.body().getListing().get(j).getProducticon());
                                                    dts.setProducttarget(response.body().getListing().get(j).getProducttarget());
                                                    dts.setProductachieved(response.body().getListing().get(j).getProductachieved());
                                                    dts.setProductbalance(response.body().getListing().get(j).getProductbalance());
                                                    dts.setProductcap1(response.body().getListing().get(j).getProductcap1());
                                                    dts.setProductcap2(response.body().getListing().get(j).getProductcap2());
                                                    // Every row stores the product-row count, so
                                                    // getListing.get(0).getProductsize() later tells
                                                    // where the summary rows begin. With two kept
                                                    // products the summary rows sit at indices 2 to 5.
                                                    dts.setProductsize(newPos + "");
                                                    getListing.add(dts);
                                                }
                                            }

                                            // After the last source row, the four summary rows are
                                            // appended in a fixed order: Total Sales, Daily Rate,
                                            // NPS, Average Current Account Balance. addEditTarget
                                            // depends on Total Sales coming before Daily Rate.
                                            if (response.body().getListing().size() - 1 == j) {

                                                Log.e(TAG, "rv_target_add_edit.setAdapter(new TargetBranchAdpt(mActivity,getListing));");

                                                // Each summary row starts with empty target,
                                                // achieved, balance and id fields. Its value goes
                                                // into producttargetStatic and its percentage or day
                                                // count into producttargetPer, each copied from the
                                                // response or left empty.
                                                for (int k = 0; k < 4; k++) {
                                                    TargetViewRes.TargetViewDts dts = new TargetViewRes.TargetViewDts();
                                                    dts.setProducttarget("");
                                                    dts.setProductachieved("");
                                                    dts.setProductbalance("");
                                                    dts.setProducttargetPer("");
                                                    dts.setProducttargetStatic("");
                                                    dts.setTargetproductid("");

                                                    switch (k) {
                                                        case 0:
                                                            dts.setProductid("");
                                                            dts.setProductname("Total Sales");
                                                            dts.setProductnamearabic("إجمالي المبيعات");
                                                            dts.setProducttype("STATIC");
                                                            dts.setProducticon("");

                                                            if (response.body().getTotalsales() != null
                                                                    && !response.body().getTotalsales().equals("")) {
                                                                dts.setProducttargetStatic(response.body().getTotalsales());
                                                            } else {
                                                                dts.setProducttargetStatic("");
                                                            }

                                                            if (response.body().getTotalsalescap() != null
                                                                    && !response.body().getTotalsalescap().equals("")) {
                                                                dts.setProducttargetPer(response.body().getTotalsalescap());
                                                            } else {
                                                                dts.setProducttargetPer("");
                                                            }
                                                            break;

                                                        case 1:
                                                            dts.setProductid("");
                                                            // Unlike the other summary rows, Daily Rate gets no
                                                            // producticon. Its producttargetPer holds the
                                                            // working-day count, which the cards edit and the
                                                            // save sends as dailyrateworkingdays.
                                                            dts.setProductname("Daily Rate");
                                                            dts.setProductnamearabic("المعدل اليومي");
                                                            dts.setProducttype("STATIC");

                                                            if (response.body().getDailyrate() != null
                                                                    && !response.body().getDailyrate().equals("")) {
                                                                dts.setProducttargetStatic(response.body().getDailyrate());
                                                            } else {
                                                                dts.setProducttargetStatic("");
                                                            }

                                                            if (response.body().getDailyrateworkingdays() != null
                                                                    && !response.body().getDailyrateworkingdays().equals("")) {
                                                                dts.setProducttargetPer(response.body().getDailyrateworkingdays());
                                                            } else {
                                                                dts.setProducttargetPer("");
                                                            }
                                                            break;

                                                        case 2:
                                                            dts.setProductid("");
                                                            dts.setProductname("NPS");
                                                            dts.setProductnamearabic("صوت العميل");
                                                            dts.setProducttype("STATIC");
                                                            dts.setProducticon("");

                                                            if (response.body().getNpstarget() != null
                                                                    && !response.body().getNpstarget().equals("")) {
                                                                dts.setProducttargetStatic(response.body().getNpstarget());
                                                            } else {
                                                                dts.setProducttargetStatic("");
                                                            }

                                                            if (response.body().getNpscap() != null
                                                                    && !response.body().getNpscap().equals("")) {
                                                                dts.setProducttargetPer(response.body().getNpscap());
                                                            } else {
                                                                dts.setProducttargetPer("");
                                                            }
                                                            break;

                                                        case 3:
                                                            dts.setProductid("");
                                                            dts.setProductname("Average Current Account Balance");
                                                            dts.setProductnamearabic("متوسط أرصدة الحساب الجاري");
                                                            dts.setProducttype("STATIC");
                                                            dts.setProducticon("");

                                                            if (response.body().getAveragetarget() != null
                                                                    && !response.body().getAveragetarget().equals("")) {
                                                                dts.setProducttargetStatic(response.body().getAveragetarget());
                                                            } else {
                                                                dts.setProducttargetStatic("");
                                                            }

                                                            if (response.body().getAveragecap() != null
                                                                    && !response.body().getAveragecap().equals("")) {
                                                                dts.setProducttargetPer(response.body().getAveragecap());
                                                            } else {
                                                                dts.setProducttargetPer("");
                                                            }
                                                            break;
                                                    }

                                                    // Summary rows carry the same productsize as the
                                                    // product rows, so reading it from any row gives the
                                                    // product count.
                                                    dts.setProductsize(newPos + "");
                                                    getListing.add(dts);
                                                }
                                            }
                                        }
                                        // The adapter is set once, after the building pass. If
                                        // every product was dropped it still shows the four
                                        // summary rows, each with productsize "0".
                                        rv_target_add_edit.setAdapter(new TargetBranchAdpt(mActivity, getListing));
                                    }
                                }
                            } else {
                                //=====BM=======//
                                for (int i = 0; i < response.body().getListing().size(); i++) {
                                    // Here every row is kept, and productsize is the full response
                                    // size. The summary rows are appended inside the loop only
                                    // when i reaches the last index, which places them after every
                                    // product row.
                                    TargetViewRes.TargetViewDts dts = new TargetViewRes.TargetViewDts();

                                    dts.setProductid(response.body().getListing().get(i).getProductid());
                                    dts.setTargetproductid(response.body().getListing().get(i).getTargetproductid());
                                    dts.setProductname(response.body().getListing().get(i).getProductname());
                                    dts.setProductnamearabic(response.body().getListing().get(i).getProductnamearabic());
                                    dts.setProducttype(response.body().getListing().get(i).getProducttype());
                                    dts.setProducticon(response.body().getListing().get(i).getProducticon());
                                    dts.setProducttarget(response.body().getListing().get(i).getProducttarget());
                                    dts.setProductachieved(response.body().getListing().get(i).getProductachieved());
                                    dts.setProductbalance(response.body().getListing().get(i).getProductbalance());
                                    dts.setProductcap1(response.body().getListing().get(i).getProductcap1());
                                    dts.setProductcap2(response.body().getListing().get(i).getProductcap2());
                                    dts.setProductsize(response.body().getListing().size() + "");
                                    getListing.add(dts);

                                    if (response.body().getListing().size() - 1 == i) {
                                        for (int k = 0; k < 4; k++) {
                                            TargetViewRes.TargetViewDts dts1 = new TargetViewRes.TargetViewDts();
                                            dts1.setProducttarget("");
                                            dts1.setProductachieved("");
                                            dts1.setProductbalance("");
                                            dts1.setProducttargetPer("");
                                            dts1.setProducttargetStatic("");
                                            dts1.setTargetproductid("");

                                            switch (k) {
                                                case 0:
                                                    dts1.setProductid("");
                                                    dts1.setProductname("Total Sales");
                                                    dts1.setProductnamearabic("إجمالي المبيعات");
                                                    dts1.setProducttype("STATIC");
                                                    dts1.setProducticon("");

                                                    if (response.body().getTotalsales() != null
                                                            && !response.body().getTotalsales().equals("")) {
                                                        dts1.setProducttargetStatic(response.body().getTotalsales());
                                                    } else {
                                                        dts1.setProducttargetStatic("");
                                                    }

                                                    if (response.body().getTotalsalescap() != null
                                                            && !response.body().getTotalsalescap().equals("")) {
                                                        dts1.setProducttargetPer(response.body().getTotalsalescap());
                                                    } else {
                                                        dts1.setProducttargetPer("");
                                                    }
                                                    break;

                                                case 1:
                                                    dts1.setProductid("");
                                                    dts1.setProductname("Daily Rate");
                                                    dts1.setProductnamearabic("المعدل اليومي");
                                                    dts1.setProducttype("STATIC");

                                                    if (response.body().getDailyrate() != null
                                                            && !response.body().getDailyrate().equals("")) {
                                                        dts1.setProducttargetStatic(response.body().getDailyrate());
                                                    } else {
                                                        dts1.setProducttargetStatic("");
                                                    }

                                                    if (response.body().getDailyrateworkingdays() != null
                                                            && !response.body().getDailyrateworkingdays().equals("")) {
                                                        dts1.setProducttargetPer(response.body().getDailyrateworkingdays());
                                                    } else {
                                                        dts1.setProducttargetPer("");
                                                    }
                                                    break;

                                                case 2:
                                                    dts1.setProductid("");
                                                    dts1.setProductname("NPS");
                                                    dts1.setProductnamearabic("صوت العميل");
                                                    dts1.setProducttype("STATIC");
                                                    dts1.setProducticon("");

                                                    if (response.body().getNpstarget() != null
                                                            && !response.body().getNpstarget().equals("")) {
                                                        dts1.setProducttargetStatic(response.body().getNpstarget());
                                                    } else {
                                                        dts1.setProducttargetStatic("");
                                                    }

                                                    if (response.body().getNpscap() != null
                                                            && !response.body().getNpscap().equals("")) {
                                                        dts1.setProducttargetPer(response.body().getNpscap());
                                                    } else {
                                                        dts1.setProducttargetPer("");
                                                    }
                                                    break;

                                                case 3:
                                                    dts1.setProductid("");
                                                    dts1.setProductname("Average Current Account Balance");
                                                    dts1.setProductnamearabic("متوسط أرصدة الحساب الجاري");
                                                    dts1.setProducttype("STATIC");
                                                    dts1.setProducticon("");

                                                    if (response.body().getAveragetarget() != null
                                                            && !response.body().getAveragetarget().equals("")) {
                                                        dts1.setProducttargetStatic(response.body().getAveragetarget());
                                                    } else {
                                                        dts1.setProducttargetStatic("");
                                                    }

                                                    if (response.body().getAveragecap() != null
                                                            && !response.body().getAveragecap().equals("")) {
                                                        dts1.setProducttargetPer(response.body().getAveragecap());
                                                    } else {
                                                        dts1.setProducttargetPer("");
                                                    }
                                                    break;

                                            }
                                            dts1.setProductsize(response.body().getListing().size() + "");
                                            getListing.add(dts1);
                                        }
                                    }
                                }
                                // The adapter is built after the loop so it gets product and
                                // summary rows together.
                                rv_target_add_edit.setAdapter(new TargetBranchAdpt(mActivity, getListing));
                            }
                        }

                        // targetID falls back to an empty string. It is sent as targetid on save,
                        // whether or not the listing had rows.
                        if (response.body().getTargetid() != null && !response.body().getTargetid().equals("")) {
                            targetID = response.body().getTargetid();
                        } else {
                            targetID = "";
                        }

                        // A missing or empty value resets each day figure to "1", so the
                        // expected-percentage formula never parses an empty string. currentDays is
                        // assigned only here in this class, while dailyrateworkingdays can also be
                        // changed from the Daily Rate card.
                        if (response.body().getDailyrateworkingdays() != null && !response.body().getDailyrateworkingdays().equals("")) {
                            dailyrateworkingdays = response.body().getDailyrateworkingdays();
                        } else {
                            dailyrateworkingdays = "1";
                        }

                        if (response.body().getCurrentdays() != null && !response.body().getCurrentdays().equals("")) {
                            currentDays = response.body().getCurrentdays();
                        } else {
                            currentDays = "1";
                        }
                    }
                } else {
                    new OnSnackBar(mActivity, rv_target_add_edit, "Something Problem Please Try Again Later");
                }
                // Runs for every 200 response, whatever its status, so the loading state is
                // cleared on each path.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<TargetViewRes> call, Throwable t) {
                new OnSnackBar(mActivity, rv_target_add_edit, "Network Error");
                onCloseDlg();
            }
        });
    }

    /**
     * Recomputes the Total Sales row from the product rows before saving. a sums producttarget
     * over rows of type "A" with a non-empty target, and b and avg average those rows' productcap1
     * values other than the literal "0". Example: two "A" rows with targets 100 and 200 and cap1
     * "50" and "0" give a 300, b 50, avg 1, so Total Sales gets 300 and 50.0.
     */
    private void viewAddFun() {
        // The loading state opened here is closed by addEditTarget on a validation failure, or by
        // OnPage's callbacks after the request.
        onOpenDlg();
        if (getListing.size() > 0) {
            // Product rows occupy indices 0 to newPos-1; indices from newPos onward are summary
            // rows.
            int newPos = Integer.parseInt(getListing.get(0).getProductsize());
            int a = 0;
            float b = 0;
            int avg = 0;
            for (int i = 0; i < newPos; i++) {
                if (getListing.get(i).getProducttarget() != null && !getListing.get(i).getProducttarget().equals("")) {
                    if (getListing.get(i).getProducttype() != null && getListing.get(i).getProducttype().equals("A")) {
                        a = a + Integer.parseInt(getListing.get(i).getProducttarget());

                        if (getListing.get(i).getProductcap1() != null && !getListing.get(i).getProductcap1().equals("")) {
                            if (!getListing.get(i).getProductcap1().equals("0")) {
                                b = b + Float.parseFloat(getListing.get(i).getProductcap1());
                                avg = avg + 1;
                            }
                        }
                    }
                }
            }

            for (int i = newPos; i < getListing.size(); i++) {
                if ("Total Sales".equals(getListing.get(i).getProductname())) {
                    getListing.get(i).setProducttargetStatic(a + "");
                    // When no row contributed, avg is 0 and b is 0, and 0f/0 gives NaN. Its string
                    // form "NaN" is replaced by "0" so that text is never stored as the
                    // percentage.
                    float avgNew = b / avg;
                    if (("" + avgNew).equals("NaN")) {
                        getListing.get(i).setProducttargetPer("0");
                    } else {
                        getListing.get(i).setProducttargetPer(avgNew + "");
                    }
                }
            }
            // addEditTarget runs in both branches. With an empty list it reports that no data was
            // found and closes the loading state.
            addEditTarget();
        } else {
            addEditTarget();
        }
    }

    /**
     * Validates the summary rows and then triggers the save. The request containers are reset
     * first. A Total Sales value of "0", "0.0" or empty aborts with a snackbar. Reaching the Daily
     * Rate row with a producttargetPer that is not the empty string calls doAddEditTarget. Because
     * Total Sales comes before Daily Rate in the list, its check always runs first. NPS and
     * Average rows are not checked, and a null Total Sales value passes.
     */
    private void addEditTarget() {

        // Reset before building, so repeated presses of done do not append product entries or keep
        // keys from a previous attempt.
        finalColorDetailsArray = new JSONArray(new ArrayList());
        colorDetailsArray = new JSONObject();
        allItems = new JSONObject();
        select_menu_title = new ArrayList<>();

        int newPos;

        if (getListing.size() > 0) {
            // Summary rows start at the product count taken from the first row.
            newPos = Integer.parseInt(getListing.get(0).getProductsize());
            for (int i = newPos; i < getListing.size(); i++) {
                switch (getListing.get(i).getProductname()) {
                    case "Total Sales":
                        if (getListing.get(i).getProducttargetStatic() != null
                                && (getListing.get(i).getProducttargetStatic().equals("0")
                                || getListing.get(i).getProducttargetStatic().equals("0.0")
                                || getListing.get(i).getProducttargetStatic().equals("")
                                || getListing.get(i).getProducttargetStatic().isEmpty())) {
                            onCloseDlg();
                            new OnSnackBar(mActivity, rv_target_add_edit, "Enter At-least One Target");
                            return;
                        }
                        break;

                    case "Daily Rate":
                        // Aborts only when producttargetPer is exactly the empty string; a null
                        // value goes on to the save.
                        if (getListing.get(i).getProducttargetPer() != null
                                && getListing.get(i).getProducttargetPer().equals("")
                                && getListing.get(i).getProducttargetPer().isEmpty()) {
                            onCloseDlg();
                            new OnSnackBar(mActivity, rv_target_add_edit, "Enter Working Day");
                            return;
                        }
                        // The save starts from inside this loop, after the Total Sales check has
                        // passed. The list holds one Daily Rate row, so it runs once per press.
                        doAddEditTarget();
                        break;
                    default:
                        break;
                }
            }
        } else {
            onCloseDlg();
            new OnSnackBar(mActivity, rv_target_add_edit, "No Data Found");
        }
    }

    /**
     * Builds the save body. Each product row becomes a details entry with its ids, target,
     * achieved, balance and both caps. Then type "E", targetid, userid and the summary values are
     * added, and OnPage posts the result. Empty summary values are sent as "0", except totalsales,
     * which is sent as stored.
     */
    private void doAddEditTarget() {
        // Product rows run from index 0 up to this count; the summary loop below starts where they
        // end.
        int newPos = Integer.parseInt(getListing.get(0).getProductsize());

        for (int i = 0; i < newPos; i++) {

            try {
                // All seven keys are overwritten on each row. Under org.json, putting a null value
                // removes the key, so a null field is left out of that row's entry rather than
                // repeating the previous row's value.
                colorDetailsArray.put("productid", getListing.get(i).getProductid());
                colorDetailsArray.put("targetproductid", getListing.get(i).getTargetproductid());
                colorDetailsArray.put("producttarget", getListing.get(i).getProducttarget());
                colorDetailsArray.put("productachieved", getListing.get(i).getProductachieved());
                colorDetailsArray.put("productbalance", getListing.get(i).getProductbalance());
                colorDetailsArray.put("productcap1", getListing.get(i).getProductcap1());
                colorDetailsArray.put("productcap2", getListing.get(i).getProductcap2());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Freezes this row's values as text before the next iteration overwrites the shared
            // object.
            select_menu_title.add(colorDetailsArray.toString());
        }

        try {

            //=====get List From Array==========//
            if (select_menu_title.size() > 0) {
                for (int i = 0; i < select_menu_title.size(); i++) {

                    JSONObject itemDetail = new JSONObject(select_menu_title.get(i));
                    finalColorDetailsArray.put(itemDetail);
                }
                allItems.put("details", finalColorDetailsArray);
            }

            // type is always "E" from this screen. userid falls back to an empty string when
            // target_view_id is unset or empty.
            allItems.put("type", "E");
            allItems.put("targetid", targetID);

            if (SharedPre.getDef(mActivity, "target_view_id") != null
                    && !SharedPre.getDef(mActivity, "target_view_id").equals("")) {
                allItems.put("userid", SharedPre.getDef(mActivity, "target_view_id"));
            } else {
                allItems.put("userid", "");
            }

            //======SET Value====//
            for (int i = newPos; i < getListing.size(); i++) {

                switch (getListing.get(i).getProductname()) {
                    case "Total Sales":
                        allItems.put("totalsales", getListing.get(i).getProducttargetStatic());
                        if (getListing.get(i).getProducttargetPer() != null && !getListing.get(i).getProducttargetPer().equals("")) {
                            allItems.put("totalsalescap", getListing.get(i).getProducttargetPer());
                        } else {
                            allItems.put("totalsalescap", "0");
                        }
                        break;

                    case "Daily Rate":
                        if (getListing.get(i).getProducttargetStatic() != null
                                && !getListing.get(i).getProducttargetStatic().equals("")) {
                            allItems.put("dailyrate", getListing.get(i).getProducttargetStatic());
                        } else {
                            allItems.put("dailyrate", "0");
                        }
                        if (getListing.get(i).getProducttargetPer() != null && !getListing.get(i).getProducttargetPer().equals("")) {
                            allItems.put("dailyrateworkingdays", getListing.get(i).getProducttargetPer());
                        } else {
                            allItems.put("dailyrateworkingdays", "0");
                        }
                        break;

                    case "NPS":
                        if (getListing.get(i).getProducttargetStatic() != null
                                && !getListing.get(i).getProducttargetStatic().equals("")) {
                            allItems.put("npstarget", getListing.get(i).getProducttargetStatic());
                        } else {
                            allItems.put("npstarget", "0");
                        }
                        if (getListing.get(i).getProducttargetPer() != null && !getListing.get(i).getProducttargetPer().equals("")) {
                            allItems.put("npscap", getListing.get(i).getProducttargetPer());
                        } else {
                            allItems.put("npscap", "0");
                        }
                        break;

                    case "Average Current Account Balance":
                        if (getListing.get(i).getProducttargetStatic() != null
                                && !getListing.get(i).getProducttargetStatic().equals("")) {
                            allItems.put("averagetarget", getListing.get(i).getProducttargetStatic());
                        } else {
                            allItems.put("averagetarget", "0");
                        }
                        if (getListing.get(i).getProducttargetPer() != null && !getListing.get(i).getProducttargetPer().equals("")) {
                            allItems.put("averagecap", getListing.get(i).getProducttargetPer());
                        } else {
                            allItems.put("averagecap", "0");
                        }
                        break;
                }
            }
            // Posted only after the whole body is built. A JSONException anywhere above skips the
            // post and is only logged.
            OnPage();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "JSONException====>>>>" + e.getMessage());
        }
    }

    /**
     * Turns the org.json body into a Gson JsonObject by parsing its string form, because the save
     * call takes Gson's type, then posts it with the header map filled during the fetch.
     */
    private void OnPage() {
        JsonParser jsonParser = new JsonParser();
        JsonObject object = (JsonObject) jsonParser.parse(allItems.toString());

        Call<ThemeRes> call = ReturnApi.baseUrl(mActivity).doTargetAddEdit(headerMap, object);
        call.enqueue(new Callback<ThemeRes>() {
            @Override
            public void onResponse(Call<ThemeRes> call, Response<ThemeRes> response) {
                if (response.code() == 200) {
                    // With status "true" and a message, the message in the chosen language is
                    // shown and the screen closes. A 200 with any other status only clears the
                    // loading state.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getMessage() != null && !response.body().getMessage().equals("")) {
                            if (selectLang.equals("AR")) {
                                new OnSnackBar(mActivity, rv_target_add_edit, response.body().getMessagearabic());
                            } else {
                                new OnSnackBar(mActivity, rv_target_add_edit, response.body().getMessage());
                            }
                            onBackPressed();
                        } else {
                            new OnSnackBar(mActivity, rv_target_add_edit, response.body().getMessage());
                        }
                    }
                } else {
                    new OnSnackBar(mActivity, rv_target_add_edit, "Something Problem Please Try Again Later");
                }
                // Cleared for every 200 response. onFailure below does the same after a network
                // error.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<ThemeRes> call, Throwable t) {
                Log.e(TAG, "Throwable=====>>>>" + t.getMessage());
                new OnSnackBar(mActivity, rv_target_add_edit, "Network Error");
                onCloseDlg();
            }
        });
    }

    /**
     * Hides the list and shows a loading indicator: the shimmer placeholder on API 23 and later,
     * otherwise a dialog that cannot be cancelled. Each call creates a new dialog object and
     * replaces the one held in smrtDlg.
     */
    private void onOpenDlg() {
        rv_target_add_edit.setVisibility(View.GONE);

        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        if (Build.VERSION.SDK_INT >= 23) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses onOpenDlg. It shows the list again, stops and hides the shimmer, and dismisses
     * smrtDlg only if it is showing. On API 23 and later, where the dialog was never shown, the
     * dismiss is skipped.
     */
    private void onCloseDlg() {

        rv_target_add_edit.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 23) {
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
     * Shows each row as an expandable card, with at most one card expanded at a time as tracked by
     * selectedItem. Product rows show target, achieved, remaining and two percentages, while
     * STATIC rows show a value field and a percentage or day field. The watchers set in
     * onBindViewHolder write edits back into listing.
     */
    private class TargetBranchAdpt extends RecyclerView.Adapter<TargetBranchAdpt.MyViewHolder> {
        /**
         * UNSELECTED (-1) means no card is expanded. selectedItem is compared with adapter
         * positions in bind and onClick.
         */
        private static final int UNSELECTED = -1;
        Activity mActivity;
        /**
         * firstTime makes the first bind of position 0 open that card automatically; it is never
         * reset for this adapter.
         */
        private int selectedItem = UNSELECTED, firstTime = 0;
        List<TargetViewRes.TargetViewDts> listing;

        public TargetBranchAdpt(Activity mActivity, List<TargetViewRes.TargetViewDts> listing) {
            this.mActivity = mActivity;
            this.listing = listing;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_target_branch, viewGroup, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // The watchers from a previous bind are removed before any setText. A recycled
            // holder's old watchers capture the position of their own bind, so leaving them
            // attached would write this row's texts into the row the holder showed before.
            holder.et_target.removeTextChangedListener(holder.targetWatcher);
            holder.tv_achieved.removeTextChangedListener(holder.achievedWatcher);
            holder.et_target_wrk_days.removeTextChangedListener(holder.targetStaticWatcher);
            holder.et_working_days.removeTextChangedListener(holder.workingDaysWatcher);
            // Arabic name for "AR", English name otherwise; a missing name shows "-".
            if (selectLang.equals("AR")) {
                if (listing.get(position).getProductnamearabic() != null
                        && !listing.get(position).getProductnamearabic().equals("")) {
                    holder.tv_branch_name.setText(listing.get(position).getProductnamearabic());
                } else {
                    holder.tv_branch_name.setText("-");
                }
            } else {
                if (listing.get(position).getProductname() != null
                        && !listing.get(position).getProductname().equals("")) {
                    holder.tv_branch_name.setText(listing.get(position).getProductname());
                } else {
                    holder.tv_branch_name.setText("-");
                }
            }

            //====Target=====//
            if (listing.get(position).getProducttarget() != null
                    && !listing.get(position).getProducttarget().equals("")) {
                // A stored "0" shows as a blank field rather than a zero. The same rule applies to
                // achieved and remaining below.
                if (!listing.get(position).getProducttarget().equals("0")) {
                    holder.et_target.setText(listing.get(position).getProducttarget());
                } else {
                    holder.et_target.setText("");
                }
            } else {
                holder.et_target.setText("");
            }

            //====Achive=====//
            if (listing.get(position).getProductachieved() != null
                    && !listing.get(position).getProductachieved().equals("")) {
                if (!listing.get(position).getProductachieved().equals("0")) {
                    holder.tv_achieved.setText(listing.get(position).getProductachieved());
                } else {
                    holder.tv_achieved.setText("");
                }
            } else {
                holder.tv_achieved.setText("");
            }

            //====Achive_Per=====//
            if (listing.get(position).getProductcap1() != null
                    && !listing.get(position).getProductcap1().equals("")) {
                // Percentages treat both "0" and "0.00" as blank. Other zero spellings such as
                // "0.0" are still displayed.
                if (!listing.get(position).getProductcap1().equals("0")
                        && !listing.get(position).getProductcap1().equals("0.00")) {
                    holder.tv_achieved_perc.setText(listing.get(position).getProductcap1());
                } else {
                    holder.tv_achieved_perc.setText("");
                }
            } else {
                holder.tv_achieved_perc.setText("");
            }

            //====Remaining=====//
            if (listing.get(position).getProductbalance() != null
                    && !listing.get(position).getProductbalance().equals("")) {
                if (!listing.get(position).getProductbalance().equals("0")) {
                    holder.tv_remaining.setText(listing.get(position).getProductbalance());
                } else {
                    holder.tv_remaining.setText("");
                }
            } else {
                holder.tv_remaining.setText("");
            }

            //====Remai_Per=====//
            if (listing.get(position).getProductcap2() != null
                    && !listing.get(position).getProductcap2().equals("")) {
                if (!listing.get(position).getProductcap2().equals("0")
                        && !listing.get(position).getProductcap2().equals("0.00")) {
                    holder.tv_expected_perc.setText(listing.get(position).getProductcap2());
                } else {
                    holder.tv_expected_perc.setText("");
                }
            } else {
                holder.tv_expected_perc.setText("");
            }

            // Only the four summary names fill the value and percentage fields here; product rows
            // do not set these two fields during bind.
            switch (listing.get(position).getProductname()) {
                case "Total Sales":
                case "Daily Rate":
                case "NPS":
                case "Average Current Account Balance":
                    holder.et_target_wrk_days.setText(listing.get(position).getProducttargetStatic());
                    holder.et_working_days.setText(listing.get(position).getProducttargetPer());
                    break;
                default:
                    break;
            }

            // Each change to the target field stores the text in producttarget. When the achieved
            // field holds a value other than "0", it also recomputes remaining, achieved % and
            // expected %. Example with achieved 50, target 200, currentDays 10 and
            // dailyrateworkingdays 22: remaining 150, achieved % (50*100)/200 = 25 shown as 25.0,
            // expected ((50/10)*22)/200*100 = 55.0.
            holder.et_target.addTextChangedListener(holder.targetWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start,
                                          int before, int count) {
                    if (charSequence.length() > 0) {
                        try {
                            listing.get(position).setProducttarget("" + charSequence.toString());

                            if (holder.tv_achieved.getText().toString() != null
                                    && !holder.tv_achieved.getText().toString().equals("")) {
                                if (!holder.tv_achieved.getText().toString().equals("0")) {

                                    // The derived values are computed only while the target
                                    // exceeds achieved. Otherwise they are blanked on screen and
                                    // stored as "0".
                                    if (Integer.parseInt(charSequence.toString())
                                            > Integer.parseInt(holder.tv_achieved.getText().toString())) {

                                        int a = Integer.parseInt(charSequence.toString()) - Integer.parseInt(holder.tv_achieved.getText().toString());

                                        holder.tv_remaining.setText("" + a);

                                        // The product and the division are done in int arithmetic
                                        // before widening to float, so fractions are dropped: 45
                                        // of 200 gives 22.0, not 22.5.
                                        float b = (Integer.parseInt(holder.tv_achieved.getText().toString()) * 100)
                                                / Integer.parseInt(charSequence.toString());

                                        holder.tv_achieved_perc.setText("" + b);

                                        // Expected % projects achieved per elapsed day over the
                                        // working days, then compares that with the target. It is
                                        // computed in float and shown unformatted.
                                        float expectedPer = (((Float.parseFloat(holder.tv_achieved.getText().toString())
                                                / Float.parseFloat(currentDays))*Float.parseFloat(dailyrateworkingdays))
                                                /Float.parseFloat(charSequence.toString())*100);
                                        holder.tv_expected_perc.setText(expectedPer + "");

                                        // The row keeps the same figures as the screen, so the
                                        // Total Sales recomputation and the save read them from
                                        // the list.
                                        listing.get(position).setProductbalance(a + "");
                                        listing.get(position).setProductcap1(b + "");
                                        listing.get(position).setProductcap2(expectedPer + "");
                                    } else {
                                        holder.tv_remaining.setText("");
                                        holder.tv_achieved_perc.setText("");
                                        holder.tv_expected_perc.setText("");

                                        listing.get(position).setProductbalance("0");
                                        listing.get(position).setProductcap1("0");
                                        listing.get(position).setProductcap2("0");
                                    }
                                }
                            }

                        } catch (Exception e) {
                        }
                    } else {
                        // Clearing the target blanks the three derived fields, stores them as "0"
                        // and stores an empty target.
                        holder.tv_remaining.setText("");
                        holder.tv_achieved_perc.setText("");
                        holder.tv_expected_perc.setText("");

                        listing.get(position).setProductbalance("0");
                        listing.get(position).setProductcap1("0");
                        listing.get(position).setProductcap2("0");

                        listing.get(position).setProducttarget("");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Counterpart of the target watcher for the achieved field. When the target is
            // non-empty, not "0" and larger than achieved, it recomputes the same three values and
            // formats both percentages with "#.##". Example with target 200, achieved 45,
            // currentDays 10 and dailyrateworkingdays 22: remaining 155, achieved % 4500/200 = 22
            // shown as "22", expected ((45/10)*22/200)*100 = 49.5 shown as "49.5".
            holder.tv_achieved.addTextChangedListener(holder.achievedWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start,
                                          int before, int count) {
                    if (charSequence.length() > 0) {
                        try {
                            if (holder.et_target.getText().toString() != null
                                    && !holder.et_target.getText().toString().equals("")) {
                                if (!holder.et_target.getText().toString().equals("0")) {
                                    if (Integer.parseInt(holder.et_target.getText().toString())
                                            > Integer.parseInt(charSequence.toString())) {

                                        int a = Integer.parseInt(holder.et_target.getText().toString()) - Integer.parseInt(charSequence.toString());

                                        holder.tv_remaining.setText("" + a);

                                        DecimalFormat decim = new DecimalFormat("#.##");
                                        float b = (Integer.parseInt(charSequence.toString()) * 100)
                                                / Integer.parseInt(holder.et_target.getText().toString());

                                        holder.tv_achieved_perc.setText("" + decim.format(b));

                                        float c = (((Float.parseFloat(charSequence.toString())
                                                / Float.parseFloat(currentDays))*Float.parseFloat(dailyrateworkingdays))
                                                /Float.parseFloat(holder.et_target.getText().toString()))*100;

                                        holder.tv_expected_perc.setText(""+decim.format(c));

                                        listing.get(position).setProductbalance(a + "");
                                        listing.get(position).setProductcap1("" + decim.format(b));
                                        listing.get(position).setProductcap2("" + decim.format(c));

                                    } else {
                                        holder.tv_remaining.setText("");
                                        holder.tv_achieved_perc.setText("");
                                        holder.tv_expected_perc.setText("");

                                        listing.get(position).setProductbalance("0");
                                        listing.get(position).setProductcap1("0");
                                        listing.get(position).setProductcap2("0");
                                    }
                                }
                            }
                            // productachieved is stored after the calculation. A parse failure
                            // above jumps to the empty catch and skips this line, so non-numeric
                            // input is never stored.
                            listing.get(position).setProductachieved(charSequence.toString() + "");
                        } catch (Exception e) {

                        }
                    } else {
                        // An emptied achieved field stores an empty achieved value and resets the
                        // derived fields to "0".
                        listing.get(position).setProductachieved("");
                        holder.tv_remaining.setText("");
                        holder.tv_achieved_perc.setText("");
                        holder.tv_expected_perc.setText("");

                        listing.get(position).setProductbalance("0");
                        listing.get(position).setProductcap1("0");
                        listing.get(position).setProductcap2("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Copies the value field into producttargetStatic for every row except Total Sales,
            // whose value is recomputed from the product rows by viewAddFun and by the card's
            // click handler.
            holder.et_target_wrk_days.addTextChangedListener(holder.targetStaticWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (listing.get(position).getProductname() != null
                            && !listing.get(position).getProductname().equals("Total Sales")) {
                        if (charSequence.length() > 0) {
                            listing.get(position).setProducttargetStatic("" + charSequence.toString());
                        } else {
                            listing.get(position).setProducttargetStatic("");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Copies the percentage or day field into producttargetPer, except on Total Sales. On
            // the Daily Rate row it also updates dailyrateworkingdays, so expected percentages
            // computed afterwards use the new day count; clearing it restores "1".
            holder.et_working_days.addTextChangedListener(holder.workingDaysWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (listing.get(position).getProductname() != null
                            && !listing.get(position).getProductname().equals("Total Sales")) {
                        if (charSequence.length() > 0) {
                            listing.get(position).setProducttargetPer("" + charSequence.toString());
                        } else {
                            listing.get(position).setProducttargetPer("");
                        }
                    }
                    if ((listing.get(position).getProductname() != null
                            && listing.get(position).getProductname().equals("Daily Rate"))) {
                        if (charSequence.length() > 0) {
                            dailyrateworkingdays = charSequence.toString();
                        } else {
                            dailyrateworkingdays = "1";
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Runs after the watchers are attached and restores the expanded or collapsed look
            // from selectedItem.
            holder.bind();

            // The first bind of position 0 expands it and records it as selectedItem. Later binds
            // of that row rely on bind alone, because firstTime is now 1.
            if (firstTime == 0 && position == 0) {
                firstTime = 1;
                holder.ll_target.setVisibility(View.VISIBLE);
                holder.ll_total_target.setVisibility(View.GONE);

                holder.ll_branch.setSelected(true);
                holder.exp_branch.expand();
                selectedItem = position;

                // BM users get editable-looking target and achieved sections. EMP users get a
                // different target background and a target field that cannot take focus. In both
                // roles remaining and the two percentages are made non-focusable because the
                // watchers fill them.
                if (SharedPre.getDef(mActivity, "login_user_type") != null
                        && SharedPre.getDef(mActivity, "login_user_type").equals("BM")) {
                    //==========BM Target Add Active=====//
                    holder.ll_target_opt.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_edit_text));
                    holder.ll_ach.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_edit_text));

                    holder.tv_remaining.setFocusable(false);
                    holder.tv_achieved_perc.setFocusable(false);
                    holder.tv_expected_perc.setFocusable(false);
                } else if (SharedPre.getDef(mActivity, "login_user_type") != null
                        && SharedPre.getDef(mActivity, "login_user_type").equals("EMP")) {
                    //=========Emp Target Add DeActive====//
                    holder.ll_target_opt.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_act_rem));
                    holder.ll_ach.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_edit_text));
                    holder.et_target.setFocusable(false);
                    holder.tv_remaining.setFocusable(false);
                    holder.tv_achieved_perc.setFocusable(false);
                    holder.tv_expected_perc.setFocusable(false);
                }

                // Rotation 90 with white text marks an expanded card, and rotation -90 with black
                // text a collapsed one. bind and onClick use the same pairing.
                holder.tv_drop_down_icon.setRotation(90);
                holder.tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                holder.tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                holder.tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                holder.ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_extand));
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        /**
         * Holds one card's views and the four watchers attached at its latest bind. It also reacts
         * to header taps and expansion progress.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {
            ExpandableLayout exp_branch;
            LinearLayout ll_branch, ll_target_view_ext, ll_target, ll_total_target, ll_target_opt, ll_ach;
            TextView tv_branch_name, tv_branch_code, tv_drop_down_icon;
            RecyclerView rv_branch;
            EditText et_target, tv_achieved, tv_remaining, tv_achieved_perc, tv_expected_perc,
                    et_working_days, et_target_wrk_days;
            /**
             * Set on every bind and removed at the start of the next, so each field has at most
             * one watcher of each kind attached.
             */
            TextWatcher targetWatcher, achievedWatcher, targetStaticWatcher, workingDaysWatcher;

            TextInputLayout til_target, til_wrk_days, til_target_wrk_days, til_ach, til_rem,
                    til_ach_per, til_rem_per;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ll_branch = itemView.findViewById(R.id.ll_branch);
                ll_total_target = itemView.findViewById(R.id.ll_total_target);
                ll_ach = itemView.findViewById(R.id.ll_ach);
                ll_target = itemView.findViewById(R.id.ll_target);
                ll_target_view_ext = itemView.findViewById(R.id.ll_target_view_ext);
                ll_target_opt = itemView.findViewById(R.id.ll_target_opt);
                tv_branch_name = itemView.findViewById(R.id.tv_branch_name);
                tv_branch_code = itemView.findViewById(R.id.tv_branch_code);
                tv_drop_down_icon = itemView.findViewById(R.id.tv_drop_down_icon);
                exp_branch = itemView.findViewById(R.id.exp_branch);
                rv_branch = itemView.findViewById(R.id.rv_branch);

                til_target = itemView.findViewById(R.id.til_target);
                til_wrk_days = itemView.findViewById(R.id.til_wrk_days);
                til_target_wrk_days = itemView.findViewById(R.id.til_target_wrk_days);
                til_ach = itemView.findViewById(R.id.til_ach);
                til_rem = itemView.findViewById(R.id.til_rem);
                til_ach_per = itemView.findViewById(R.id.til_ach_per);
                til_rem_per = itemView.findViewById(R.id.til_rem_per);

                et_target = itemView.findViewById(R.id.et_target);
                et_working_days = itemView.findViewById(R.id.et_working_days);
                et_target_wrk_days = itemView.findViewById(R.id.et_target_wrk_days);
                //=======ACH=======//
                tv_achieved = itemView.findViewById(R.id.tv_achieved);
                tv_remaining = itemView.findViewById(R.id.tv_remaining);
                tv_achieved_perc = itemView.findViewById(R.id.tv_achieved_perc);
                tv_expected_perc = itemView.findViewById(R.id.tv_expected_perc);

                // Arabic hints are set once, when the holder is created. For other languages the
                // layout's hints stay.
                if (selectLang.equals("AR")) {
                    til_ach.setHint("المحقق");
                    til_rem.setHint("المتبقي");
                    til_ach_per.setHint("نسبة التحقيق %");
                    til_rem_per.setHint("المتوقع %");
                    til_rem_per.setHint("المتوقع %");
                    til_target.setHint("المستهدف");
                    til_target_wrk_days.setHint("هدفي");
                }

                // The code line is always hidden on these cards, and the name gets fixed padding
                // instead.
                tv_branch_code.setVisibility(View.GONE);
                tv_branch_name.setPadding(10, 20, 10, 20);
                rv_branch.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
                ImageIcon.imageLogo.apply(mActivity, tv_drop_down_icon);

                ll_branch.setOnClickListener(this);
                exp_branch.setOnExpansionUpdateListener(this);
            }

            @Override
            public void onClick(View view) {

                // Returns null when the expanded card is off screen or selectedItem is -1. An
                // off-screen card gets the collapsed look from bind when it is next shown.
                MyViewHolder holder1 = (MyViewHolder) rv_target_add_edit.findViewHolderForAdapterPosition(selectedItem);
                if (holder1 != null) {

                    holder1.ll_branch.setSelected(false);
                    holder1.exp_branch.collapse();

                    holder1.tv_drop_down_icon.setRotation(-90);
                    holder1.tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                    holder1.tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                    holder1.tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                    holder1.ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_view));
                }

                int pos = getAdapterPosition();
                if (pos == selectedItem) {
                    selectedItem = UNSELECTED;
                } else {
                    // EMP users cannot focus the target field. BM users keep both fields
                    // focusable, and only the backgrounds change.
                    if (SharedPre.getDef(mActivity, "login_user_type") != null
                            && SharedPre.getDef(mActivity, "login_user_type").equals("EMP")) {
                        et_target.setFocusable(false);
                        ll_target_opt.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_act_rem));
                        ll_ach.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_edit_text));
                    } else if (SharedPre.getDef(mActivity, "login_user_type") != null
                            && SharedPre.getDef(mActivity, "login_user_type").equals("BM")) {
                        ll_target_opt.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_edit_text));
                        ll_ach.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_edit_text));
                    } else {
                        et_target.setFocusable(false);
                        tv_achieved.setFocusable(false);
                    }

                    tv_remaining.setFocusable(false);
                    tv_achieved_perc.setFocusable(false);
                    tv_expected_perc.setFocusable(false);

                    ll_branch.setSelected(true);
                    exp_branch.expand();
                    selectedItem = pos;

                    tv_drop_down_icon.setRotation(90);
                    tv_branch_name.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    tv_branch_code.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    tv_drop_down_icon.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_target_extand));

                    // Type "A" or empty shows the product section and "STATIC" shows the summary
                    // section. Any other type leaves both sections as they were.
                    if (listing.get(getAdapterPosition()).getProducttype() != null && (listing.get(getAdapterPosition()).getProducttype().equals("A")
                            || listing.get(getAdapterPosition()).getProducttype().equals(""))) {
                        ll_target.setVisibility(View.VISIBLE);
                        ll_total_target.setVisibility(View.GONE);
                    } else {
                        if (listing.get(getAdapterPosition()).getProducttype() != null && listing.get(getAdapterPosition()).getProducttype().equals("STATIC")) {

                            switch (listing.get(getAdapterPosition()).getProductname()) {
                                case "Total Sales":
                                    // Total Sales is read-only. On every expand it is recomputed
                                    // with the same rule as viewAddFun and written to the row and
                                    // to both fields. listing and getListing are the same list
                                    // when this adapter came from the current fetch, so the mixed
                                    // reads below see one set of data.
                                    et_target_wrk_days.setFocusable(false);
                                    et_working_days.setFocusable(false);

                                    int newPos;
                                    if (listing.get(getAdapterPosition()).getProductsize() != null
                                            && !listing.get(getAdapterPosition()).getProductsize().equals("")) {
                                        // A missing productsize counts as zero product rows, which
                                        // leads to a total of 0 and a percentage of "0".
                                        newPos = Integer.parseInt(listing.get(getAdapterPosition()).getProductsize());
                                    } else {
                                        newPos = 0;
                                    }

                                    int a = 0;
                                    float b = 0;
                                    int avg = 0;
                                    for (int i = 0; i < newPos; i++) {
                                        if (getListing.get(i).getProducttarget() != null && !getListing.get(i).getProducttarget().equals("")) {
                                            if (getListing.get(i).getProducttype() != null && getListing.get(i).getProducttype().equals("A")) {
                                                a = a + Integer.parseInt(listing.get(i).getProducttarget());

                                                if (getListing.get(i).getProductcap1() != null && !getListing.get(i).getProductcap1().equals("")) {
                                                    if (!getListing.get(i).getProductcap1().equals("0")) {
                                                        b = b + Float.parseFloat(listing.get(i).getProductcap1());
                                                        avg = avg + 1;
                                                    }
                                                }
                                            }
                                        } else {
                                            b = b + 0;
                                        }
                                    }

                                    listing.get(getAdapterPosition()).setProducttargetStatic(a + "");
                                    // No contributing row means 0f/0, which is NaN and is shown
                                    // and stored as "0".
                                    float avgNew = b / avg;
                                    if (("" + avgNew).equals("NaN")) {
                                        listing.get(getAdapterPosition()).setProducttargetPer("0");
                                        et_working_days.setText("0");
                                    } else {
                                        listing.get(getAdapterPosition()).setProducttargetPer(avgNew + "");
                                        et_working_days.setText(avgNew + "");
                                    }
                                    et_target_wrk_days.setText(a + "");
                                    // On this card the second field shows the averaged cap1
                                    // percentage, so it gets a "%" hint and integer input.
                                    til_wrk_days.setHint("%");
                                    et_working_days.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    break;

                                case "Daily Rate":
                                    // Daily Rate fields become editable by touch. The stored
                                    // working-day count is restored with a localised hint, and
                                    // input is integers only.
                                    et_target_wrk_days.setFocusableInTouchMode(true);
                                    et_working_days.setFocusableInTouchMode(true);

                                    if (listing.get(getAdapterPosition()).getProducttargetPer() != null
                                            && !listing.get(getAdapterPosition()).getProducttargetPer().equals("")) {
                                        et_working_days.setText(listing.get(getAdapterPosition()).getProducttargetPer());
                                    } else {
                                        et_working_days.setText("");
                                    }
                                    if (selectLang.equals("AR")) {
                                        til_wrk_days.setHint("عدد أيام العمل");
                                    } else {
                                        til_wrk_days.setHint("Working Days");
                                    }
                                    et_working_days.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    break;

                                case "NPS":
                                    // NPS fields become editable by touch, the stored value is
                                    // restored, and the second field takes decimals under a
                                    // last-month hint.
                                    et_target_wrk_days.setFocusableInTouchMode(true);
                                    et_working_days.setFocusableInTouchMode(true);

                                    if (listing.get(getAdapterPosition()).getProducttargetStatic() != null
                                            && !listing.get(getAdapterPosition()).getProducttargetStatic().equals("")) {
                                        et_target_wrk_days.setText(listing.get(getAdapterPosition()).getProducttargetStatic());
                                    } else {
                                        et_target_wrk_days.setText("");
                                    }
                                    if (selectLang.equals("AR")) {
                                        til_wrk_days.setHint("% المحقق الشهر السابق");
                                    } else {
                                        til_wrk_days.setHint("Last Month %");
                                    }
                                    et_working_days.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                                    break;

                                case "Average Current Account Balance":
                                    // The Average Current Account Balance card only becomes
                                    // touch-editable and gets a "%" hint with decimal input; its
                                    // field texts come from onBindViewHolder.
                                    et_target_wrk_days.setFocusableInTouchMode(true);
                                    et_working_days.setFocusableInTouchMode(true);
                                    til_wrk_days.setHint("%");
                                    et_working_days.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                                    break;
                            }

                            // After the per-name setup, every STATIC row shows the summary section
                            // instead of the product section.
                            ll_target.setVisibility(View.GONE);
                            ll_total_target.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            /**
             * Restores the expanded or collapsed look from selectedItem without animation, because
             * a recycled holder may still show another card's state.
             */
            public void bind() {
                boolean isSelected = getAdapterPosition() == selectedItem;
                ll_branch.setSelected(isSelected);
                exp_branch.setExpanded(isSelected, false);

                int textColor = mActivity.getResources().getColor(isSelected ? R.color.white_color : R.color.black_color);
                tv_drop_down_icon.setRotation(isSelected ? 90 : -90);
                tv_branch_name.setTextColor(textColor);
                tv_branch_code.setTextColor(textColor);
                tv_drop_down_icon.setTextColor(textColor);
                ll_target_view_ext.setBackground(mActivity.getResources().getDrawable(isSelected ? R.drawable.bg_target_extand : R.drawable.bg_target_view));
            }

            @Override
            public void onExpansionUpdate(float v, int i) {
                // While a card starts expanding, the list scrolls to it so the opened section
                // comes into view.
                if (i == ExpandableLayout.State.EXPANDING) {
                    rv_target_add_edit.smoothScrollToPosition(getAdapterPosition());
                }
            }
        }
    }
}
