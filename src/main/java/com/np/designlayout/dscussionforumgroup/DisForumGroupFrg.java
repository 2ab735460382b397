/*
 * Shows the discussion forum's home screen: three collapsible group sections (area and region,
 * custom groups, banking products), shortcut tiles for expert, important and pinned posts, search
 * and mentions, and a search box that filters the group lists. Each onResume calls
 * doResetGroupList, which hides the sections, shows a loader, installs empty adapters and requests
 * page 1 through doDFGroupList. The asynchronous Retrofit callback swaps in adapters for non-empty
 * lists and sets the badge counts, then onAlert or onCloseDlg shows the sections again and removes
 * the loader. The three sections behave as an accordion, with their state held in three string
 * fields. headerMap and passParaMap are inherited request maps.
 */
package com.np.designlayout.dscussionforumgroup;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.adpt.DFGroupAdpt;
import com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct;
import com.np.designlayout.dscussionforumgroup.mention.DFMentionAct;
import com.np.designlayout.dscussionforumgroup.search.DFSearchAct;
import com.np.designlayout.frg.HelpFrg;

import dlg.LogoutDlg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import net.cachapa.expandablelayout.ExpandableLayout;

import onInterface.OnInterface;

import lorviRio.OnProjClr;

import weltaTro.ReturnApi;
import weltaTro.res.discuessFourmGroup.group.DFGroupRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toolbarHelper.OnViewToolbar;

public class DisForumGroupFrg extends HelpFrg implements OnInterface.OnToolbar, OnInterface.OnSltCircular {
    private View mView;
    /**
     * Tag for the error logs written by doDFGroupList.
     */
    private String TAG = "DisForumGroupFrg";
    /**
     * Starts as "EN" and is replaced in onCreateView. Only the exact value "AR" selects the Arabic
     * labels; any other value gives English.
     */
    private String selectLang = "EN";
    private Activity mActivity;
    /**
     * Badge counters, tile labels and the no-data message. The counters stay hidden unless a
     * response carries a non-zero count.
     */
    private TextView tv_expert_count, tv_important_count, tv_mention, tv_pin_count,
            tv_favorite, tv_expert, tv_important, tv_pin, tv_search_icon, tv_search,
            tv_no_da_found;
    TextView tv_area_region_drop_down_icon, tv_area_region, tv_cus_group,
            tv_cus_group_drop_down_icon, tv_baning_products, tv_baning_products_drop_down_icon;
    /**
     * Shimmer placeholder used as the loading indicator on API 23 and above.
     */
    private ShimmerFrameLayout sfl_home;
    /**
     * Blocking loading dialog used below API 23. A new one is built on every reset and made
     * non-cancelable there.
     */
    private SmrtDlg smrtDlg;
    /**
     * Footer loader. doDFGroupList shows it only for pages other than 1, and onCloseDlg hides it.
     */
    private LinearLayout ll_bottom;
    /**
     * The ll_ containers wrap the three sections and are hidden while a request runs. The
     * ll_expand_ rows are the tappable headers that toggle them.
     */
    LinearLayout ll_area_region, ll_cus_group,
            ll_baning_products, ll_expand_area_region, ll_expand_cus_group, ll_expand_baning_products;
    ExpandableLayout exp_area_region, exp_cus_group, exp_baning_products;
    RecyclerView rv_area_region, rv_cus_group, rv_baning_products;
    /**
     * Holds the last of the three adapters assigned in doResetGroupList, which is the
     * banking-products one. It is the only adapter the search box filters.
     */
    DFGroupAdpt dfGroup;
    /**
     * Each section's open state, as "EXPAND" or "NON-EXPAND". The first starts as "EXPAND" to
     * match the expand() call in onCreateView. Only onClick changes these values.
     */
    private String expandPosFirst = "EXPAND";
    private String expandPosSec = "NON-EXPAND";
    private String expandPosThird = "NON-EXPAND";
    private EditText et_search_df;
    /**
     * Set back to true and 0 by doResetGroupList, together with pageCount.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0;

    /**
     * pageCount is set to 1 on each reset. checkArray counts how many of the three lists in the
     * latest response were null or empty. A value of 3 means nothing came back.
     */
    int pageCount = 1, checkArray = 0;
    /**
     * Empty list shared by the three placeholder adapters built in doResetGroupList.
     */
    List<DFGroupRes.DFGroupDts> getListing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        mView = inflater.inflate(R.layout.frg_bus_forum_group, container, false);
        // Cached host activity. Every later view, preference, dialog and intent call here uses it
        // as its context.
        mActivity = getActivity();
        /*
         * Toolbar Controlling
         */
        new OnViewToolbar(mActivity, mView, "DISCUSSION", this);

        /*
         * Get Selected Default Language
         */
        selectLang = OnSltLng.Lng(mActivity);
        // Stores the device time zone ID so doDFGroupList can send it as the "timezone" parameter.
        SharedPre.setDef(mActivity, "time_zone", "" + TimeZone.getDefault().getID());

        // View lookups, all resolved against the inflated layout.
        tv_expert_count = mView.findViewById(R.id.tv_expert_count);
        tv_important_count = mView.findViewById(R.id.tv_important_count);
        tv_mention = mView.findViewById(R.id.tv_mention);
        tv_pin_count = mView.findViewById(R.id.tv_pin_count);
        tv_favorite = mView.findViewById(R.id.tv_favorite);
        tv_expert = mView.findViewById(R.id.tv_expert);
        tv_important = mView.findViewById(R.id.tv_important);
        tv_pin = mView.findViewById(R.id.tv_pin);
        tv_search_icon = mView.findViewById(R.id.tv_search_icon);
        tv_search = mView.findViewById(R.id.tv_search);
        tv_no_da_found = mView.findViewById(R.id.tv_no_da_found);
        sfl_home = mView.findViewById(R.id.sfl_home);
        ll_bottom = mView.findViewById(R.id.ll_bottom);
        et_search_df = mView.findViewById(R.id.et_search_df);

        ll_area_region = mView.findViewById(R.id.ll_area_region);
        ll_expand_area_region = mView.findViewById(R.id.ll_expand_area_region);
        ll_cus_group = mView.findViewById(R.id.ll_cus_group);
        ll_expand_cus_group = mView.findViewById(R.id.ll_expand_cus_group);
        ll_baning_products = mView.findViewById(R.id.ll_baning_products);
        ll_expand_baning_products = mView.findViewById(R.id.ll_expand_baning_products);

        tv_area_region = mView.findViewById(R.id.tv_area_region);
        tv_area_region_drop_down_icon = mView.findViewById(R.id.tv_area_region_drop_down_icon);
        tv_cus_group = mView.findViewById(R.id.tv_cus_group);
        tv_cus_group_drop_down_icon = mView.findViewById(R.id.tv_cus_group_drop_down_icon);
        tv_baning_products = mView.findViewById(R.id.tv_baning_products);
        tv_baning_products_drop_down_icon = mView.findViewById(R.id.tv_baning_products_drop_down_icon);

        exp_area_region = mView.findViewById(R.id.exp_area_region);
        exp_cus_group = mView.findViewById(R.id.exp_cus_group);
        exp_baning_products = mView.findViewById(R.id.exp_baning_products);

        rv_area_region = mView.findViewById(R.id.rv_area_region);
        rv_cus_group = mView.findViewById(R.id.rv_cus_group);
        rv_baning_products = mView.findViewById(R.id.rv_baning_products);

        // doResetGroupList replaces these layout managers on every resume.
        rv_area_region.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_cus_group.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_baning_products.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        // The search icon is a text glyph, so ImageIcon styles it like the drop-down icons below.
        tv_search_icon.setText(mActivity.getResources().getString(R.string.search_icon));

        /*
         * Icons Set
         * @see com.mm.uihelper.ImageIcon
         */
         ImageIcon.imageLogo
                .apply(mActivity, tv_area_region_drop_down_icon);
         ImageIcon.imageLogo
                .apply(mActivity, tv_cus_group_drop_down_icon);
         ImageIcon.imageLogo
                .apply(mActivity, tv_baning_products_drop_down_icon);
         ImageIcon.imageLogo
                .apply(mActivity, tv_search_icon);

        // set first view expand startup
        exp_area_region.expand();
        // A rotation of -90 marks an open section and 90 a closed one. onClick keeps the same
        // convention.
        tv_area_region_drop_down_icon.setRotation(-90);
        // do collapse rest
        exp_cus_group.collapse();
        tv_cus_group_drop_down_icon.setRotation(90);
        exp_baning_products.collapse();
        tv_baning_products_drop_down_icon.setRotation(90);

        // Section titles are picked by language at creation time and are not refreshed if the
        // language changes later.
        tv_area_region
                .setText(selectLang.equals("AR") ? ("المناطق والأقاليم") : ("Area & Region"));
        tv_cus_group
                .setText(selectLang.equals("AR") ? ("مجموعة مخصصة") : ("Custom Groups"));
        tv_baning_products
                .setText(selectLang.equals("AR") ? ("المنتجات المصرفية") : ("Banking Products"));

        /*
         * Change View Colors from Styles
         */
        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_fav));
        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_important));
        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_expert));
        new OnProjClr().onViewImgClr(mActivity, (ImageView) mView.findViewById(R.id.iv_fav));
        new OnProjClr().onViewImgClr(mActivity, (ImageView) mView.findViewById(R.id.iv_target_));
        new OnProjClr().onViewImgClr(mActivity, (ImageView) mView.findViewById(R.id.iv_expert_));
        new OnProjClr().onViewTextClr(mActivity, tv_expert);
        new OnProjClr().onViewTextClr(mActivity, tv_important);
        new OnProjClr().onViewTextClr(mActivity, tv_favorite);

        et_search_df.setHint(selectLang.equals("AR") ? ("البحث") : ("Search"));
        tv_expert
                .setText(selectLang.equals("AR") ? ("المختص") : ("Expert"));
        tv_important
                .setText(selectLang.equals("AR") ? ("مهم") : ("Important"));
        tv_pin
                .setText(selectLang.equals("AR") ? ("المفضلة") : ("Pin"));
        tv_search
                .setText(selectLang.equals("AR") ? ("بحث") : ("Search"));
        tv_mention
                .setText(selectLang.equals("AR") ? ("الإشارات") : ("Mentions"));
        tv_favorite
                .setText(selectLang.equals("AR") ? ("المفضلة") : ("Favourite"));

        /*
         * Set On Click Listener
         */
        mView.findViewById(R.id.ll_expert).setOnClickListener(this);
        mView.findViewById(R.id.ll_important).setOnClickListener(this);
        mView.findViewById(R.id.ll_pin_post).setOnClickListener(this);
        // ll_hole only hides the keyboard, so tapping the background closes the search keyboard.
        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        mView.findViewById(R.id.ll_search).setOnClickListener(this);
        mView.findViewById(R.id.ll_mention).setOnClickListener(this);
        mView.findViewById(R.id.ll_fav).setOnClickListener(this);

        // The header rows, not the ExpandableLayouts, receive the taps that open and close the
        // sections.
        ll_expand_area_region.setOnClickListener(this);
        ll_expand_cus_group.setOnClickListener(this);
        ll_expand_baning_products.setOnClickListener(this);

        // on Text Change Listener
        et_search_df.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // At this point s is the text as it was before the edit, and only dfGroup is
                // filtered.
                if (dfGroup != null)
                    dfGroup.getFilter().filter(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // s holds the new text here. Each section's current adapter is filtered; the
                // response replaces them, so they are read from the lists.
                for (RecyclerView rv : new RecyclerView[]{rv_area_region, rv_cus_group, rv_baning_products})
                    if (rv.getAdapter() instanceof DFGroupAdpt) ((DFGroupAdpt) rv.getAdapter()).getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The lists are not loaded here. onResume, which always follows, starts the first request.
        return mView;
    }

    @Override
    public void onResume() {
        // The toolbar is rebuilt and the lists reloaded every time the fragment resumes, including
        // after returning from any screen opened in onClick.
        super.onResume();
        /*
         * Toolbar Controlling
         */
        new OnViewToolbar(mActivity, mView, "DISCUSSION", this);
        doResetGroupList();
    }

    /*
     * Click Method For all views
     */
    @Override
    public void onClick(View v) {
        // Every branch first hides the soft keyboard through OnKeyboardHide, then either opens a
        // screen or changes a section.
        int id = v.getId();
        if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.ll_expert) {
            new OnKeyboardHide(mActivity, v);
            // The expert, important and pin tiles all open DSPostAct. They differ only in the
            // value written under "PAGE_imp_exp_pin" first, here "EXPORT".
            SharedPre.setDef(mActivity, "PAGE_imp_exp_pin", "EXPORT");
            startActivity(new Intent(mActivity, DSPostAct.class));
        } else if (id == R.id.ll_important) {
            new OnKeyboardHide(mActivity, v);
            SharedPre.setDef(mActivity, "PAGE_imp_exp_pin", "IMPORTANT");
            startActivity(new Intent(mActivity, DSPostAct.class));
        } else if (id == R.id.ll_fav
                || id == R.id.ll_pin_post) {
            new OnKeyboardHide(mActivity, v);
            SharedPre.setDef(mActivity, "PAGE_imp_exp_pin", "PIN");
            startActivity(new Intent(mActivity, DSPostAct.class));
        } else if (id == R.id.ll_search) {
            new OnKeyboardHide(mActivity, v);
            startActivity(new Intent(mActivity, DFSearchAct.class));
        } else if (id == R.id.ll_mention) {
            new OnKeyboardHide(mActivity, v);
            startActivity(new Intent(mActivity, DFMentionAct.class));
        } else if (id == R.id.ll_expand_baning_products) {
            // third section
            new OnKeyboardHide(mActivity, v);
            // Condition For Open And CLose Choice
            if (Objects.equals(expandPosThird, "EXPAND")) {
                expandPosThird = "NON-EXPAND";
                exp_baning_products.collapse();
                tv_baning_products_drop_down_icon.setRotation(90);
            } else {
                expandPosThird = "EXPAND";
                exp_baning_products.expand();
                tv_baning_products_drop_down_icon.setRotation(-90);
            }

            // do collapse rest
            expandPosFirst = "NON-EXPAND";
            expandPosSec = "NON-EXPAND";

            exp_area_region.collapse();
            tv_area_region_drop_down_icon.setRotation(90);

            exp_cus_group.collapse();
            tv_cus_group_drop_down_icon.setRotation(90);
        } else if (id == R.id.ll_expand_cus_group) {
            // second section
            new OnKeyboardHide(mActivity, v);

            // Condition For Open And CLose Choice
            if (Objects.equals(expandPosSec, "EXPAND")) {
                expandPosSec = "NON-EXPAND";
                exp_cus_group.collapse();
                tv_cus_group_drop_down_icon.setRotation(90);
            } else {
                expandPosSec = "EXPAND";
                exp_cus_group.expand();
                tv_cus_group_drop_down_icon.setRotation(-90);
            }
            // do collapse rest
            expandPosFirst = "NON-EXPAND";
            expandPosThird = "NON-EXPAND";

            exp_area_region.collapse();
            tv_area_region_drop_down_icon.setRotation(90);

            exp_baning_products.collapse();
            tv_baning_products_drop_down_icon.setRotation(90);
        } else if (id == R.id.ll_expand_area_region) {
            // first section
            new OnKeyboardHide(mActivity, v);

            // Condition For Open And CLose Choice
            if (Objects.equals(expandPosFirst, "EXPAND")) {
                expandPosFirst = "NON-EXPAND";
                exp_area_region.collapse();
                tv_area_region_drop_down_icon.setRotation(90);
            } else {
                expandPosFirst = "EXPAND";
                exp_area_region.expand();
                tv_area_region_drop_down_icon.setRotation(-90);
            }

            // do collapse rest
            expandPosSec = "NON-EXPAND";
            expandPosThird = "NON-EXPAND";
            exp_cus_group.collapse();
            tv_cus_group_drop_down_icon.setRotation(90);

            exp_baning_products.collapse();
            tv_baning_products_drop_down_icon.setRotation(90);
        }
    }

    /*
     * Reset the group lists with empty adapters
     * and load the first page
     */
    private void doResetGroupList() {
        // The sections stay hidden until onAlert or onCloseDlg makes them visible after the
        // request ends.
        ll_area_region.setVisibility(View.GONE);
        ll_cus_group.setVisibility(View.GONE);
        ll_baning_products.setVisibility(View.GONE);

        pageCount = 1;
        // A dialog is built even on API 23 and above, where it is never shown, so the smrtDlg
        // check in onCloseDlg always finds a non-null value after a reset.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // On API 23 and above the shimmer is the loader. On older versions the blocking dialog is
        // shown and the shimmer is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

        mPreviousTotal = 0;
        mLoading = true;

        rv_area_region.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_cus_group.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_baning_products.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        // A fresh empty list means the previous rows disappear at once instead of showing stale
        // data while the request runs.
        getListing = new ArrayList<>();

        // Each section gets its own empty adapter. The response later replaces only the sections
        // whose lists are non-empty.
        rv_area_region.setAdapter(dfGroup = new DFGroupAdpt(mActivity, getListing));
        rv_cus_group.setAdapter(dfGroup = new DFGroupAdpt(mActivity, getListing));
        rv_baning_products.setAdapter(dfGroup = new DFGroupAdpt(mActivity, getListing));
        // The badges are hidden before the request and shown again only for non-zero counts.
        tv_expert_count.setVisibility(View.GONE);
        tv_important_count.setVisibility(View.GONE);
        tv_pin_count.setVisibility(View.GONE);
        // Always requests page 1, because pageCount was just reset.
        doDFGroupList(pageCount);
    }

    /*
     * Calling Group list Api
     * @see weltaTro.ReturnApi
     */
    private void doDFGroupList(int pageNo) {
        // The footer loader is only for later pages. A reset passes page 1, so it stays hidden
        // there.
        if (!(pageNo == 1))
            ll_bottom.setVisibility(View.VISIBLE);
        try {
            // The access key is read from shared preferences on each call. passParaMap is cleared
            // first so no parameters left in the inherited map from earlier requests are sent with
            // this one.
            headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
            passParaMap.clear();
            passParaMap.put("page", "" + pageNo);
            passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));

            // The call is asynchronous. On Android, Retrofit runs these callbacks on the main
            // thread, so they can update views directly.
            ReturnApi.baseUrl(mActivity).doDFGroup(headerMap, passParaMap)
                    .enqueue(new Callback<DFGroupRes>() {
                        @Override
                        public void onResponse(Call<DFGroupRes> call, Response<DFGroupRes> response) {
                            // Only HTTP 200 is parsed. Any other code shows the no-data state for
                            // this page and is logged.
                            if (response.code() == 200) {
                                // status is compared as the string "true". Any other value, or
                                // null, goes to the error branch below.
                                if (response.body().getStatus() != null
                                        && response.body().getStatus().equals("true")) {
                                    // order gathers the items of every non-empty list in section
                                    // order.
                                    List<DFGroupRes.DFGroupDts> order = new ArrayList<>();
                                    // Reset for each response. For example, a non-empty customize
                                    // list, a null default list and an empty product list give
                                    // checkArray 2. onCloseDlg then runs and only area and region
                                    // shows rows.
                                    checkArray = 0;
                                    if (response.body().getCustomizeListing() != null
                                            && response.body().getCustomizeListing().size() > 0) {
                                        // A non-empty list replaces that section's adapter. An
                                        // empty one leaves the empty adapter from doResetGroupList
                                        // in place.
                                        rv_area_region.setAdapter(new DFGroupAdpt(mActivity, response.body().getCustomizeListing()));
                                        order.addAll(response.body().getCustomizeListing());
                                    } else {
                                        checkArray++;
                                    }
                                    if (response.body().getDefaultListing() != null
                                            && response.body().getDefaultListing().size() > 0) {
                                        rv_cus_group.setAdapter(new DFGroupAdpt(mActivity, response.body().getDefaultListing()));
                                        order.addAll(response.body().getDefaultListing());
                                    } else {
                                        checkArray++;
                                    }
                                    if (response.body().getProductListing() != null
                                            && response.body().getProductListing().size() > 0) {
                                        rv_baning_products.setAdapter(new DFGroupAdpt(mActivity, response.body().getProductListing()));
                                        order.addAll(response.body().getProductListing());
                                    } else {
                                        checkArray++;
                                    }

                                    // A null, "" or "0" count hides the badge. Otherwise the value
                                    // is parsed and anything above 99 is shown as "99+". For
                                    // example, "150" shows "99+" and "42" shows "42".
                                    if (response.body().getExpertcount() != null
                                            && !response.body().getExpertcount().equals("")
                                            && !response.body().getExpertcount().equals("0")) {
                                        tv_expert_count.setVisibility(View.VISIBLE);
                                        if (Integer.parseInt(response.body().getExpertcount()) > 99) {
                                            tv_expert_count.setText("99+");
                                        } else
                                            tv_expert_count.setText(response.body().getExpertcount());
                                    } else {
                                        tv_expert_count.setVisibility(View.GONE);
                                    }

                                    // Same badge rule for the important count.
                                    if (response.body().getImportantcount() != null
                                            && !response.body().getImportantcount().equals("")
                                            && !response.body().getImportantcount().equals("0")) {
                                        tv_important_count.setVisibility(View.VISIBLE);
                                        tv_important_count.setText(response.body().getImportantcount());
                                        if (Integer.parseInt(response.body().getImportantcount()) > 99) {
                                            tv_important_count.setText("99+");
                                        } else
                                            tv_important_count.setText(response.body().getImportantcount());
                                    } else {
                                        tv_important_count.setVisibility(View.GONE);
                                    }

                                    // Same badge rule for the pin count.
                                    if (response.body().getPincount() != null
                                            && !response.body().getPincount().equals("")
                                            && !response.body().getPincount().equals("0")) {
                                        tv_pin_count.setVisibility(View.VISIBLE);
                                        tv_pin_count.setText(response.body().getPincount());
                                        if (Integer.parseInt(response.body().getPincount()) > 99) {
                                            tv_pin_count.setText("99+");
                                        } else
                                            tv_pin_count.setText(response.body().getPincount());
                                    } else {
                                        tv_pin_count.setVisibility(View.GONE);
                                    }

                                    // all three lists empty
                                    if (checkArray >= 3) {
                                        onAlert(pageCount);
                                    }else {
                                        onCloseDlg();
                                    }

                                } else {
                                    /*
                                     * Access key no longer exists:
                                     * show the logout dialog once
                                     */
                                    if ("SORRY KEY NOT EXIST"
                                            .equals(response.body().getMessage())
                                            && SharedPre.getDef(mActivity, "key_not_exit") != null
                                            && SharedPre.getDef(mActivity, "key_not_exit")
                                            .equals("CHECK")) {
                                        SharedPre.setDef(mActivity, "key_not_exit", "CHECKED");
                                        new LogoutDlg(mActivity, selectLang, 0.0);
                                    }
                                    // Any response whose status is not "true" ends in the no-data
                                    // state, whether or not the logout dialog appeared.
                                    onAlert(pageCount);
                                }
                            } else {
                                onAlert(pageNo);
                                Log.e(TAG, "Server Error");
                            }
                        }

                        @Override
                        public void onFailure(Call<DFGroupRes> call, Throwable t) {
                            // Network or parsing failures reported by Retrofit close the loaders
                            // in the same way as a server error.
                            onAlert(pageNo);
                            Log.e(TAG, "Throwable " + t.getMessage());
                        }
                    });
        } catch (NumberFormatException | NullPointerException e1) {
            onAlert(pageNo);
            Log.e(TAG, "NumberFormatException Error " + e1.getMessage());
        } catch (Exception e) {
            onAlert(pageNo);
            Log.e(TAG, "Exception Error " + e.getMessage());
        }
    }

    /*
     * Show the no data message on the first page
     * and close the loading views
     */
    private void onAlert(int pageNo) {
        // The no-data message is shown only for page 1. Either way the loaders are closed and the
        // sections shown again.
        if (pageNo == 1) {
            tv_no_da_found.setVisibility(View.VISIBLE);
        } else
            tv_no_da_found.setVisibility(View.GONE);
        onCloseDlg();
    }

    // On Close Default Or Finish Method
    private void onCloseDlg() {
        // Reverses the loading state set by doResetGroupList and doDFGroupList: shows the
        // sections, hides the footer, stops the shimmer and dismisses the dialog if it is showing.
        ll_area_region.setVisibility(View.VISIBLE);
        ll_cus_group.setVisibility(View.VISIBLE);
        ll_baning_products.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else
            sfl_home.setVisibility(View.GONE);
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }

    @Override
    public void onTBAction(String action, String tag, ImageView view) {
        // A session logged in as "SKIP" gets the logout dialog for any toolbar action. Otherwise
        // only "NOTIFICATION" is handled, opening the mentions screen, and other actions do
        // nothing.
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        } else {
            switch (action) {
                case "NOTIFICATION":
                    startActivity(new Intent(mActivity, DFMentionAct.class));
                    break;
            }
        }
    }

    @Override
    public void onSlt(String title, String postion) {
        // title and postion are ignored. Every selection opens the create-post screen.
        startActivity(new Intent(mActivity, DFEditCreatePostAct.class));
    }
}
