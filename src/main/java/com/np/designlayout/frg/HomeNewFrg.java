/*
 * Builds the home dashboard: it inflates the layout, sends a dashboard request, and fills the
 * greeting, the What's New/FAQ banner, the discussion carousel, the circular and course counters
 * and the recent lists from the reply. A reply arrives through one of two callbacks, one taking a
 * parsed HomeRes and one parsing JSON with Gson. Both copy many server values into SharedPre keys,
 * and the header text is then read back from those keys. onResume and onSltedLng relabel the
 * screen when the stored language differs from selectLang. A RELOAD flag, set before a seen/unseen
 * screen opens, triggers one refetch when the user comes back.
 */
package com.np.designlayout.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ce.apihelpher.ApiController;
import com.ce.apihelpher.OnIFApi;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.act.ResetAct;
import com.np.designlayout.adpt.DBDFAdpt;
import com.np.designlayout.adpt.DBRecAnnouncAdpt;
import com.np.designlayout.adpt.DBRecCourseAdpt;
import com.np.designlayout.announcement.AnnounceSeenUnSeenAct;
import com.np.designlayout.announcement.AnnouncementDtsAct;
import com.np.designlayout.announcement.AnnouncementFrg;
import com.np.designlayout.courses.AllCoursesFrg;
import com.np.designlayout.courses.CourseSeenUnSeenAct;
import com.np.designlayout.dscussionforumgroup.DisForumGroupFrg;

import dlg.LogoutDlg;
import dlg.OnSltLngDlg;
import dlg.PopupDlg;

import errorMsg.OnError;

import fontStyle.ChgFont;

import globalHelper.onLoading;

import java.util.ArrayList;
import java.util.List;

import onInterface.OnInterface;

import dalviLin.OnSltProj;

import weltaTro.res.HomeRes;
import weltaTro.res.LoginRegRes.LoginRegDts;

import welteVel.BannerLayout;
import welteVel.BaseBannerAdapter;

import toolbarHelper.OnViewToolbar;

import bradaNex.OnWatermark;

/**
 * Receives view clicks, dashboard replies in two callback forms, toolbar actions and language
 * selection. sltLng, passParaMap and doFrgCall are not declared here, so they come from the
 * HelpFrg superclass chain.
 */
public class HomeNewFrg extends HelpFrg implements View.OnClickListener, OnIFApi.DBCallbackListener, OnInterface.OnToolbar, OnInterface.OnSltedLng, OnIFApi.CallbackListener {

    private String TAG = "HomeNewFrg";
    private Activity mActivity;
    private View mView;
    /**
     * Language code last applied to the labels and the greeting. onResume and onSltedLng compare
     * it with OnSltLng.Lng to decide whether the screen needs relabelling, so it must be updated
     * whenever doViewLng runs.
     */
    private String selectLang = "EN";
    /**
     * Shimmer placeholder. onLoading shows it at the start of each request, and onFetchComplete
     * dismisses it.
     */
    private ShimmerFrameLayout sfl_home;
    private SwipeRefreshLayout srl_home;
    private TextView tv_user_name, tv_user_pos, tv_user_bank, tv_whats_new, tv_faq;
    private LinearLayout ll_whats_new, ll_faq;
    private BannerLayout bl_banner, bl_discussion;
    private TextView tv_df, tv_df_view_all;
    private RecyclerView rv_new_circular, rv_new_courses;
    private TextView tv_announc_header, tv_announc_total, tv_announc_total_count, tv_announc_seen, tv_announc_seen_count, tv_announc_unseen, tv_announc_unseen_count;
    private TextView tv_rec_announc_header, tv_rec_announc_viewall;
    TextView tv_course_header, tv_course_total, tv_course_total_count,
            tv_course_comp, tv_course_comp_count, tv_course_not_comp, tv_course_not_comp_count;
    TextView tv_rec_courses_header, tv_rec_courses_viewall;

    /**
     * Comma-separated menu codes built from each successful reply. It is rebuilt from scratch
     * every time and saved under "menu_list" once the last menu entry has been processed.
     */
    private StringBuilder viewMenuOpt = new StringBuilder();

    /**
     * Banner items for the What's New tab. Each successful reply replaces the list, and the tab
     * click handler rebinds the banner from it.
     */
    private List<HomeRes.Whatsnewarr> whatsnewarrList = new ArrayList<>();
    /**
     * Banner items for the FAQ tab. Each reply replaces the list, or sets it to a fresh empty list
     * when the server sends none.
     */
    private List<HomeRes.Whatsnewarr> faqList = new ArrayList<>();
    /**
     * Flag text from the reply's whatsnew field, or "" when that field is absent. It is passed to
     * doWhatsNew on every bind.
     */
    private String whatsNew = "Y";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment system
        // attaches the view that this method returns.
        mView = inflater.inflate(R.layout.frg_home_new, container, false);

        // requireActivity throws if the fragment is not attached. Every later SharedPre, font and
        // API call uses this cached activity.
        mActivity = requireActivity();
        // Passing this as the listener sends toolbar taps to onTBAction below.
        new OnViewToolbar(mActivity, mView, "HOME", this);

        // Sets the starting language, so the first onResume finds no change and does not relabel
        // again.
        selectLang = OnSltLng.Lng(mActivity);

        sfl_home = mView.findViewById(R.id.sfl_home);
        srl_home = mView.findViewById(R.id.srl_home);
        tv_user_name = mView.findViewById(R.id.tv_user_name);
        tv_user_pos = mView.findViewById(R.id.tv_user_pos);
        tv_user_bank = mView.findViewById(R.id.tv_user_bank);
        tv_whats_new = mView.findViewById(R.id.tv_whats_new);
        tv_faq = mView.findViewById(R.id.tv_faq);
        ll_whats_new = mView.findViewById(R.id.ll_whats_new);
        ll_faq = mView.findViewById(R.id.ll_faq);
        bl_banner = mView.findViewById(R.id.bl_banner);

        bl_discussion = mView.findViewById(R.id.bl_discussion);
        rv_new_circular = mView.findViewById(R.id.rv_new_circular);
        rv_new_courses = mView.findViewById(R.id.rv_new_courses);
        tv_announc_header = mView.findViewById(R.id.tv_announc_header);
        tv_announc_total = mView.findViewById(R.id.tv_announc_total);
        tv_announc_total_count = mView.findViewById(R.id.tv_announc_total_count);
        tv_announc_seen = mView.findViewById(R.id.tv_announc_seen);
        tv_announc_seen_count = mView.findViewById(R.id.tv_announc_seen_count);
        tv_announc_unseen = mView.findViewById(R.id.tv_announc_unseen);
        tv_announc_unseen_count = mView.findViewById(R.id.tv_announc_unseen_count);
        tv_rec_announc_header = mView.findViewById(R.id.tv_rec_announc_header);
        tv_rec_announc_viewall = mView.findViewById(R.id.tv_rec_announc_viewall);
        tv_course_header = mView.findViewById(R.id.tv_course_header);
        tv_course_total = mView.findViewById(R.id.tv_course_total);
        tv_course_total_count = mView.findViewById(R.id.tv_course_total_count);
        tv_course_comp = mView.findViewById(R.id.tv_course_comp);
        tv_course_comp_count = mView.findViewById(R.id.tv_course_comp_count);
        tv_course_not_comp = mView.findViewById(R.id.tv_course_not_comp);
        tv_course_not_comp_count = mView.findViewById(R.id.tv_course_not_comp_count);
        tv_rec_courses_header = mView.findViewById(R.id.tv_rec_courses_header);
        tv_rec_courses_viewall = mView.findViewById(R.id.tv_rec_courses_viewall);
        tv_df = mView.findViewById(R.id.tv_df);
        tv_df_view_all = mView.findViewById(R.id.tv_df_view_all);

        // The greeting prefix depends on whether selectLang is "AR". The name comes from the
        // stored eng_name, so on first open it shows what the previous session saved, and onViewID
        // refreshes it after the reply.
        tv_user_name.setText(("AR".equals(selectLang) ? "مرحباً " : "Hello ") + SharedPre.onReturnText(mActivity, "eng_name") +", \uD83D\uDC4B");
        // The designation is shown only when the stored value is non-null and non-empty; otherwise
        // the text is blank.
        tv_user_pos.setText(SharedPre.getDef(mActivity, "eng_designation") != null && !SharedPre.getDef(mActivity, "eng_designation").isEmpty() ? SharedPre.getDef(mActivity, "eng_designation") : "");
        tv_user_bank.setText(SharedPre.getDef(mActivity, "view_organization_name") != null && !SharedPre.getDef(mActivity, "view_organization_name").isEmpty() ? SharedPre.getDef(mActivity, "view_organization_name") : "");
        doViewLng();
        // Dimming FAQ to half opacity makes What's New look like the selected tab, which matches
        // the first doWhatsNew call after a reply.
        tv_faq.setAlpha(0.5f);

        tv_whats_new.setOnClickListener(this);
        tv_faq.setOnClickListener(this);
        tv_rec_announc_viewall.setOnClickListener(this);
        // The view-all link and the three circular count rows all go to onClick, where their ids
        // choose the destination.
        mView.findViewById(R.id.tv_df_view_all).setOnClickListener(this);
        mView.findViewById(R.id.ll_circular_all).setOnClickListener(this);
        mView.findViewById(R.id.ll_circular_seen).setOnClickListener(this);
        mView.findViewById(R.id.ll_circular_unseen).setOnClickListener(this);


        // The course view-all link and the three course count rows are routed the same way as the
        // circular ones.
        tv_rec_courses_viewall.setOnClickListener(this);
        mView.findViewById(R.id.ll_courses_all).setOnClickListener(this);
        mView.findViewById(R.id.ll_courses_seen).setOnClickListener(this);
        mView.findViewById(R.id.ll_courses_unseen).setOnClickListener(this);

        // Recent circulars scroll vertically, and recent courses scroll horizontally on the next
        // line.
        rv_new_circular.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_new_courses.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        new ChgFont(mActivity, tv_user_name, "SANS_BOLD");
        new ChgFont(mActivity, tv_user_pos, "SANS_BOLD");
        new ChgFont(mActivity, tv_user_bank, "SANS_BOLD");
        new ChgFont(mActivity, tv_whats_new, "SANS_BOLD");
        new ChgFont(mActivity, tv_faq, "SANS_BOLD");
        new ChgFont(mActivity, tv_df, "SANS_BOLD");
        new ChgFont(mActivity, tv_df_view_all, "SANS_BOLD");
        new ChgFont(mActivity, tv_rec_announc_header, "SANS_BOLD");
        new ChgFont(mActivity, tv_rec_announc_viewall, "SANS_BOLD");
        new ChgFont(mActivity, tv_rec_courses_header, "SANS_BOLD");
        new ChgFont(mActivity, tv_rec_courses_viewall, "SANS_BOLD");


        // Colours for the pull-to-refresh spinner, cycled in the order given.
        srl_home.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_light);
        srl_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns the spinner on explicitly before refetching. onFetchComplete turns it off
                // again.
                srl_home.setRefreshing(true);
                doHomeApi();
            }
        });
        // Both popup flags are reset to "Y" every time this view is created, before the first
        // dashboard request is sent.
        SharedPre.setDef(mActivity, "TAG_SHOW_POPUP", "Y");
        SharedPre.setDef(mActivity, "TAG_SHOW_POPUP_SURVEY", "Y");
        // Initial load. The result comes back asynchronously through onFetchProgress or
        // onFetchComplete.
        doHomeApi();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A language change made while away only rebuilds the toolbar, refreshes the profile image
        // and relabels the screen. It does not refetch data, because the else branch is skipped.
        if (!OnSltLng.Lng(mActivity).equals(selectLang)) {
            selectLang = OnSltLng.Lng(mActivity);
            new OnViewToolbar(mActivity, mView, "HOME", this);
            new OnViewToolbar(mActivity, mView, "PROFILE_IMG_UPDATE");
            doViewLng();
        } else {
            // The RELOAD value is written in onClick just before a seen/unseen screen opens.
            // Setting it to NOT_RELOAD here first means the refetch happens once per return, not
            // on every resume.
            if (SharedPre.getDef(mActivity, "TAG_BACK_RELOAD") != null && SharedPre.getDef(mActivity, "TAG_BACK_RELOAD").equals("RELOAD")) {
                SharedPre.setDef(mActivity, "TAG_BACK_RELOAD", "NOT_RELOAD");
                selectLang = OnSltLng.Lng(mActivity);
                Log.e(TAG, "======dbResCall======");
                doHomeApi();
            }
        }
    }

    /**
     * Sets every static label from the sltLng provider. It runs at creation and again whenever
     * selectLang changes. The view-all text is reused for all three links, and the seen/unseen
     * texts for both groups.
     */
    private void doViewLng() {
        tv_whats_new.setText(sltLng.LNG_WHATS_NEW());
        tv_faq.setText(sltLng.LNG_FAQ());
        tv_df.setText(sltLng.LNG_DISCUSSION());
        tv_df_view_all.setText(sltLng.LNG_VIEW_ALL());
        tv_rec_announc_header.setText(sltLng.LNG_NEW_CIRCULAR());
        tv_rec_announc_viewall.setText(sltLng.LNG_VIEW_ALL());
        tv_rec_courses_header.setText(sltLng.LNG_NEW_COURSES());
        tv_rec_courses_viewall.setText(sltLng.LNG_VIEW_ALL());
        ((TextView) mView.findViewById(R.id.tv_circular)).setText(sltLng.LNG_CIRCULAR());
        ((TextView) mView.findViewById(R.id.tv_circular_seen)).setText(sltLng.LNG_SEEN());
        ((TextView) mView.findViewById(R.id.tv_circular_unseen)).setText(sltLng.LNG_UN_SEEN());
        ((TextView) mView.findViewById(R.id.tv_course)).setText(sltLng.LNG_COURSES());
        ((TextView) mView.findViewById(R.id.tv_course_seen)).setText(sltLng.LNG_SEEN());
        ((TextView) mView.findViewById(R.id.tv_course_unseen)).setText(sltLng.LNG_UN_SEEN());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Ids not listed below fall through without any
        // effect.
        int id = v.getId();
        if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, v);

        } else if (id == R.id.tv_whats_new) {
            // Tab switch to What's New: the chosen tab goes to full opacity, the other to half,
            // and only the matching card stays visible. The banner is then rebound with
            // whatsnewarrList.
            tv_whats_new.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
            tv_whats_new.setAlpha(1f);
            tv_faq.setAlpha(0.5f);
            mView.findViewById(R.id.cv_whats_new).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.cv_faq).setVisibility(View.GONE);
            doWhatsNew(whatsNew, whatsnewarrList, "WHATS_NEW");

        } else if (id == R.id.tv_faq) {
            // Mirror of the What's New branch. The banner is rebound with faqList, and "FAQ"
            // becomes the summary tag used when an item is tapped.
            tv_faq.setAlpha(1f);
            tv_whats_new.setAlpha(0.5f);
            tv_faq.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
            mView.findViewById(R.id.cv_whats_new).setVisibility(View.GONE);
            mView.findViewById(R.id.cv_faq).setVisibility(View.VISIBLE);
            doWhatsNew(whatsNew, faqList, "FAQ");

        } else if (id == R.id.tv_df_view_all) {
            // "NO_BACK" is passed to doFrgCall for the view-all destinations, while the toolbar
            // destinations further down pass "BACK".
            doFrgCall(new DisForumGroupFrg(), "NO_BACK");

        } else if (id == R.id.tv_rec_announc_viewall || id == R.id.ll_circular_all) {
            // Both the header link and the "all" row select the same summary and open the same
            // announcement list.
            SharedPre.setDef(mActivity, "select_summary", "ANNOUNCE");
            doFrgCall(new AnnouncementFrg(), "NO_BACK");

        } else if (id == R.id.ll_circular_seen) {
            // Flags a reload for onResume before leaving, so the seen and unseen counts are
            // refetched when this screen returns. PAGE_REF tells the opened activity which subset
            // to show.
            SharedPre.setDef(mActivity, "TAG_BACK_RELOAD", "RELOAD");
            SharedPre.setDef(mActivity, "select_summary", "ANNOUNC");
            startActivity(new Intent(mActivity, AnnounceSeenUnSeenAct.class).putExtra("PAGE_REF", "SEEN"));

        } else if (id == R.id.ll_circular_unseen) {
            SharedPre.setDef(mActivity, "TAG_BACK_RELOAD", "RELOAD");
            SharedPre.setDef(mActivity, "select_summary", "ANNOUNC");
            startActivity(new Intent(mActivity, AnnounceSeenUnSeenAct.class).putExtra("PAGE_REF", "UNSEEN"));

        } else if (id == R.id.tv_rec_courses_viewall || id == R.id.ll_courses_all) {
            // Clears the stored announcement ids before opening the full course list.
            SharedPre.setDef(mActivity, "select_announ_id", "");
            SharedPre.setDef(mActivity, "select_announ_sub_id", "");
            doFrgCall(new AllCoursesFrg(), "NO_BACK");

        } else if (id == R.id.ll_courses_seen) {
            // Same reload-then-open pattern as the circular rows, with select_summary set to
            // "COURSE" and the course seen/unseen activity opened.
            SharedPre.setDef(mActivity, "TAG_BACK_RELOAD", "RELOAD");
            SharedPre.setDef(mActivity, "select_summary", "COURSE");
            startActivity(new Intent(mActivity, CourseSeenUnSeenAct.class).putExtra("PAGE_REF", "SEEN"));

        } else if (id == R.id.ll_courses_unseen) {
            SharedPre.setDef(mActivity, "TAG_BACK_RELOAD", "RELOAD");
            SharedPre.setDef(mActivity, "select_summary", "COURSE");
            startActivity(new Intent(mActivity, CourseSeenUnSeenAct.class).putExtra("PAGE_REF", "UNSEEN"));
        }
    }

    /**
     * Starts a dashboard fetch. All data sections are hidden and the shimmer is shown first, so
     * stale content from a previous load is not visible while the request runs. Each section
     * becomes visible again only when the reply has content for it.
     */
    private void doHomeApi() {
        ll_whats_new.setVisibility(View.GONE);
        mView.findViewById(R.id.ll_df).setVisibility(View.GONE);
        mView.findViewById(R.id.ll_announcement).setVisibility(View.GONE);
        mView.findViewById(R.id.ll_rec_courses).setVisibility(View.GONE);
        new onLoading(mActivity, sfl_home, "SHOW");

        // The shared parameter map is cleared before filling, so no key from a previous request
        // can leak into this one.
        passParaMap.clear();
        // Skip-login users get a reduced request: it has no playerid or community key.
        if (SharedPre.getDef(mActivity, "login_skip_opt") != null && SharedPre.getDef(mActivity, "login_skip_opt").equals("SKIP")) {
            passParaMap.put("usertype", "A");
            passParaMap.put("gcmkey", SharedPre.getDef(mActivity, "fcm_key"));
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
            // Reports the notification setting as "NO" when notifications are enabled and "YES"
            // when they are blocked. Any exception falls back to an empty value, so the request is
            // still sent. All three catch blocks have the same effect.
            try {
                if (NotificationManagerCompat.from(mActivity).areNotificationsEnabled()) {
                    passParaMap.put("blocknotification", "NO");
                } else {
                    passParaMap.put("blocknotification", "YES");
                }
            } catch (NullPointerException ne) {
                passParaMap.put("blocknotification", "");
            } catch (NumberFormatException ne) {
                passParaMap.put("blocknotification", "");
            } catch (Exception e) {
                passParaMap.put("blocknotification", "");
            }
            passParaMap.put("version", "");
            // In this branch the shimmer is dismissed before the request is sent. The signed-in
            // branch leaves it showing until onFetchComplete.
            new onLoading(mActivity, sfl_home, "DISMISS");
            new ApiController(mActivity, "DASHBOARD").dashboard(this, passParaMap);
        } else {
            passParaMap.put("usertype", "A");
            // playerid holds the stored one_signal_user_id only when OnSltProj reports "NPS" or
            // "MM". Every other project sends a single space.
            passParaMap.put("playerid", OnSltProj.proj(mActivity).equals("NPS") || OnSltProj.proj(mActivity).equals("MM") ? SharedPre.getDef(mActivity, "one_signal_user_id") : " ");
            passParaMap.put("gcmkey", SharedPre.getDef(mActivity, "fcm_key"));
            passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
            // The community id is sent as the fixed value "6".
            passParaMap.put("community", "6");
            try {
                if (NotificationManagerCompat.from(mActivity).areNotificationsEnabled()) {
                    passParaMap.put("blocknotification", "NO");
                } else {
                    passParaMap.put("blocknotification", "YES");
                }
            } catch (NullPointerException ne) {
                passParaMap.put("blocknotification", "");
            } catch (NumberFormatException ne) {
                passParaMap.put("blocknotification", "");
            } catch (Exception e) {
                passParaMap.put("blocknotification", "");
            }
            passParaMap.put("version", "");
            new ApiController(mActivity, "DASHBOARD").dashboard(this, passParaMap);
        }
    }

    /**
     * Handles a reply that was already parsed into HomeRes. Nothing happens unless status is the
     * string "true". Compared with the JSON callback below, it also toggles FAQ visibility and
     * stores the user role, the share option and the business-card edit fields.
     */
    @Override
    public void onFetchProgress(HomeRes res) {
        if (res.getStatus() != null && res.getStatus().equals("true")) {
            if (res.getUser() != null) {
                // onViewID stores the user fields first, so the header it refreshes at its end
                // shows this reply's name, designation and organisation.
                onViewID(res.getUser());
            }

            // A missing or empty list is replaced by a new empty list, so later size checks and
            // banner binds never see null.
            if (res.getWhatsnewarr() != null && res.getWhatsnewarr().size() > 0) {
                whatsnewarrList = res.getWhatsnewarr();
            } else {
                whatsnewarrList = new ArrayList<>();
            }

            // The FAQ tab row is shown only when the reply contains FAQ items; otherwise it is
            // hidden.
            if (res.getFaq() != null && res.getFaq().size() > 0) {
                faqList = res.getFaq();
                ll_faq.setVisibility(View.VISIBLE);
            } else {
                faqList = new ArrayList<>();
                ll_faq.setVisibility(View.GONE);
            }

            whatsNew = res.getWhatsnew() != null ? res.getWhatsnew() : "";
            // After every reply the banner is reset to the What's New list, whichever tab was
            // active before.
            doWhatsNew(whatsNew, whatsnewarrList, "WHATS_NEW");

            doDF(res.getDiscussionforum());

            doAnnounc(res.getAnnouncement(), res.getRecentannouncement());

            doCourses(res.getCourses(), res.getRecentcourse());

            // Menu build, traced with menu ["A","TRANSFER","B"]. When usertype is "AM" or "BM",
            // the saved value is "A,TRANSFER,B,GENERAL_INFO". For any other usertype, TRANSFER is
            // dropped and the value is "A,B,GENERAL_INFO". With ["A","TRANSFER"] and another
            // usertype, the result is "A,GENERAL_INFO". A null or empty menu leaves the stored
            // menu_list unchanged.
            viewMenuOpt = new StringBuilder();
            if (res.getMenu() != null && res.getMenu().size() > 0) {
                for (int k = 0; k < res.getMenu().size(); k++) {
                    if (res.getMenu().get(k).equals("TRANSFER")) {
                        // TRANSFER is kept only for usertype "AM" or "BM".
                        if (res.getUsertype() != null && (res.getUsertype().equals("AM") || res.getUsertype().equals("BM"))) {
                            viewMenuOpt.append(res.getMenu().get(k));
                            if (k == res.getMenu().size() - 1) {
                                viewMenuOpt.append(",");
                                viewMenuOpt.append("GENERAL_INFO");
                                SharedPre.setDef(mActivity, "menu_list", viewMenuOpt.toString());
                            } else {
                                viewMenuOpt.append(",");
                            }
                        } else if (k == res.getMenu().size() - 1) {
                            viewMenuOpt.append("GENERAL_INFO");
                            SharedPre.setDef(mActivity, "menu_list", viewMenuOpt.toString());
                        }
                    } else {
                        viewMenuOpt.append(res.getMenu().get(k));
                        if (k == res.getMenu().size() - 1) {
                            viewMenuOpt.append(",");
                            viewMenuOpt.append("GENERAL_INFO");
                            SharedPre.setDef(mActivity, "menu_list", viewMenuOpt.toString());
                        } else {
                            viewMenuOpt.append(",");
                        }
                    }
                }
            }

            // Popup decision. If the popup's show flag is "Y", the popup always appears. Its
            // survey part is "SHOW" only when the survey status is "Y" and the stored
            // TAG_POPUP_SF_UNIQUE_ID is non-null and differs from the survey's uniqueid; otherwise
            // it is "HIDE" with blanks. If the show flag is anything else, a standalone survey
            // dialog appears under the same conditions, and it also requires a non-empty uniqueid.
            if (res.getPopup() != null) {
                if (res.getPopup().getShow() != null && res.getPopup().getShow().equals("Y")) {
                    if (res.getSurvey() != null) {
                        if (res.getSurveystatus() != null && res.getSurveystatus().equals("Y")) {
                            // Storing the survey uniqueid before showing it means the next reply
                            // carrying the same survey fails this comparison. The survey is
                            // therefore offered once per uniqueid.
                            if (SharedPre.getDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID") != null && !SharedPre.getDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID").equals(res.getSurvey().getUniqueid())) {
                                SharedPre.setDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID", res.getSurvey().getUniqueid());
                                new PopupDlg(mActivity, selectLang, res.getPopup().getTitle(), res.getPopup().getContent(),
                                        "SHOW", res.getSurvey().getHeading(), res.getSurvey().getTitle(), res.getSurvey().getDescription(), res.getSurvey().getExpireson(), res.getSurvey().getId());
                            } else {
                                new PopupDlg(mActivity, selectLang, res.getPopup().getTitle(), res.getPopup().getContent(),
                                        "HIDE", "", "", "", "", "");
                            }
                        } else {
                            new PopupDlg(mActivity, selectLang, res.getPopup().getTitle(), res.getPopup().getContent(),
                                    "HIDE", "", "", "", "", "");
                        }
                    } else {
                        new PopupDlg(mActivity, selectLang, res.getPopup().getTitle(), res.getPopup().getContent(),
                                "HIDE", "", "", "", "", "");
                    }
                } else {
                    if (res.getSurvey() != null) {
                        if (res.getSurveystatus() != null && res.getSurveystatus().equals("Y")) {
                            if (res.getSurvey().getUniqueid() != null && !res.getSurvey().getUniqueid().isEmpty()) {
                                if (SharedPre.getDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID") != null && !SharedPre.getDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID").equals(res.getSurvey().getUniqueid())) {
                                    SharedPre.setDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID", res.getSurvey().getUniqueid());
                                    new PopupDlg(mActivity, selectLang, res.getSurvey().getHeading(), res.getSurvey().getTitle(), res.getSurvey().getDescription(), res.getSurvey().getExpireson(), res.getSurvey().getId());
                                }
                            }
                        }
                    }
                }
            }
            // Exam popups are shown whenever the list is non-empty. "FIRST" is passed to PopupDlg
            // with the list.
            if (res.getExamPopupRes() != null) {
                if (res.getExamPopupRes().size() > 0) {
                    new PopupDlg(mActivity, res.getExamPopupRes(), "FIRST");
                }
            }
            if (res.getStatusmessage() != null && !res.getStatusmessage().isEmpty()) {
                SharedPre.setDef(mActivity, "status_message", res.getStatusmessage());
            } else {
                SharedPre.setDef(mActivity, "status_message", "");
            }

            if (res.getUsertype() != null && !res.getUsertype().isEmpty()) {
                SharedPre.setDef(mActivity, "login_user_type", res.getUsertype());
            } else {
                SharedPre.setDef(mActivity, "login_user_type", "");
            }

            // The delete duration is stored as the server string, or as the integer 0 when absent.
            // The value type written under this key therefore depends on the reply.
            if (res.getDfDeleteDuration() != null && !res.getDfDeleteDuration().isEmpty()) {
                SharedPre.setDef(mActivity, "TAG_DF_DELETE_DURATION", res.getDfDeleteDuration());
            } else {
                SharedPre.setDef(mActivity, "TAG_DF_DELETE_DURATION", 0);
            }

            if (res != null) {
                if (res.getOrganizationLogo() != null && !res.getOrganizationLogo().isEmpty() && !res.getOrganizationLogo().isEmpty()) {
                    SharedPre.setDef(mActivity, "view_organization_img", res.getOrganizationLogo());
                } else {
                    SharedPre.setDef(mActivity, "view_organization_img", "");
                }
            } else {
                SharedPre.setDef(mActivity, "view_organization_img", "");
            }

            if (res != null) {
                // Only image values longer than five characters are stored. For example, "a.png"
                // has exactly five characters, so it is replaced with "".
                if (res.getUserImage() != null && !res.getUserImage().isEmpty() && res.getUserImage().length() > 5) {
                    SharedPre.setDef(mActivity, "user_image", res.getUserImage());
                } else {
                    SharedPre.setDef(mActivity, "user_image", "");
                }
            } else {
                SharedPre.setDef(mActivity, "user_image", "");
            }

            if (res != null) {
                if (res.getUserrole() != null && !res.getUserrole().isEmpty()) {
                    SharedPre.setDef(mActivity, "TAG_USER_ROLE", res.getUserrole());
                } else {
                    SharedPre.setDef(mActivity, "TAG_USER_ROLE", "");
                }
            } else {
                SharedPre.setDef(mActivity, "TAG_USER_ROLE", "");
            }

            if (res != null) {
                // The share option falls back to "Y" when the server sends nothing.
                if (res.getSharecontent() != null && !res.getSharecontent().isEmpty()) {
                    SharedPre.setDef(mActivity, "TAG_SHARE_OPTION", res.getSharecontent());
                } else {
                    SharedPre.setDef(mActivity, "TAG_SHARE_OPTION", "Y");
                }
            } else {
                SharedPre.setDef(mActivity, "TAG_SHARE_OPTION", "Y");
            }

            // When the server asks for a password reset, the reset screen opens on top of this
            // one, and the rest of the reply is still processed.
            if (res.getResetpassword() != null && res.getResetpassword().equals("Y")) {
                startActivity(new Intent(mActivity, ResetAct.class));
            }

            // Only the first business card in the list is stored as the selected card. Its
            // position, id, image and colour each go to a separate key.
            if (res.getBusinesscard() != null && res.getBusinesscard().size() > 0) {
                SharedPre.setDef(mActivity, "selected_card_id", res.getBusinesscard().get(0).getPos());
                SharedPre.setDef(mActivity, "select_card_id", res.getBusinesscard().get(0).getId());
                SharedPre.setDef(mActivity, "select_card_image", res.getBusinesscard().get(0).getCard());
                SharedPre.setDef(mActivity, "select_card_color", res.getBusinesscard().get(0).getColor());
            }

            // profile_update falls back to "N" when the reply has no value.
            if (res.getProfileupdate() != null && !res.getProfileupdate().isEmpty()) {
                SharedPre.setDef(mActivity, "profile_update", res.getProfileupdate());
            } else {
                SharedPre.setDef(mActivity, "profile_update", "N");
            }

            // Copies each editable business-card field into its own key. TAG_BCE_PARTICULAR_EDIT
            // records whether that block was present, "Y" or "N".
            if (res.getOnBusinessCardEdit() != null) {
                SharedPre.setDef(mActivity, "TAG_BC_NAME_EN", res.getOnBusinessCardEdit().getName_en());
                SharedPre.setDef(mActivity, "TAG_BC_NAME_AR", res.getOnBusinessCardEdit().getName_ar());
                SharedPre.setDef(mActivity, "TAG_BC_JOB_TITLE_EN", res.getOnBusinessCardEdit().getJobtitle_en());
                SharedPre.setDef(mActivity, "TAG_BC_JOB_TITLE_AR", res.getOnBusinessCardEdit().getJobtitle_ar());
                SharedPre.setDef(mActivity, "TAG_BC_DEP_EN", res.getOnBusinessCardEdit().getDepartment_en());
                SharedPre.setDef(mActivity, "TAG_BC_DEP_AR", res.getOnBusinessCardEdit().getDepartment_ar());
                SharedPre.setDef(mActivity, "TAG_BC_BRANCH_REGION", res.getOnBusinessCardEdit().getBranch_region());
                SharedPre.setDef(mActivity, "TAG_BC_TELEPHONE_NO", res.getOnBusinessCardEdit().getTelephone_no());
                SharedPre.setDef(mActivity, "TAG_BC_MOBILE_NO", res.getOnBusinessCardEdit().getMobile_no());
                SharedPre.setDef(mActivity, "TAG_BC_EMAIL_ID", res.getOnBusinessCardEdit().getEmail_id());
                SharedPre.setDef(mActivity, "TAG_BC_COUNTRY_CITY_BRANCH", res.getOnBusinessCardEdit().getCountry_city_branchname());
                SharedPre.setDef(mActivity, "TAG_BCE_PARTICULAR_EDIT", "Y");
            } else {
                SharedPre.setDef(mActivity, "TAG_BCE_PARTICULAR_EDIT", "N");
            }

            // In maintenance mode, the message popup is shown only when text is provided.
            if (res.getUnderconstruction() != null && res.getUnderconstruction().equals("Y")) {
                if (res.getUCText() != null && !res.getUCText().isEmpty()) {
                    new PopupDlg(mActivity, res.getUCText());
                }
            } else if (SharedPre.getDef(mActivity, "TAG_POPUP_UNDER_CONSTRACTION") != null && SharedPre.getDef(mActivity, "TAG_POPUP_UNDER_CONSTRACTION").equals("ALREADY_SHOW")) {
                SharedPre.setDef(mActivity, "TAG_POPUP_UNDER_CONSTRACTION", "SHOW");
                startActivity(new Intent(mActivity, HomeNewAct.class));
                mActivity.finish();
            }

        }
    }


    /**
     * The discussion section is made visible and given a carousel adapter only when the list has
     * entries. doHomeApi hid it beforehand, so an empty list leaves it hidden.
     */
    private void doDF(List<HomeRes.Discussionforum> dfList) {
        if (dfList.size() > 0) {
            mView.findViewById(R.id.ll_df).setVisibility(View.VISIBLE);
            bl_discussion.setAdapter(new DBDFAdpt(mActivity, dfList));
        }
    }

    /**
     * Fills the three circular counters, each falling back to "0" when its value is null or prints
     * as empty. The recent-circular block is shown with a new adapter when its list is non-empty,
     * and is explicitly hidden otherwise.
     */
    private void doAnnounc(final HomeRes.Announcement Announc, final List<HomeRes.Recentannouncement> RecAnnounc) {
        if (Announc != null) {
            // Total and seen are checked through toString(), while unseen is checked with
            // isEmpty() directly. Each counter still shows "0" when its value is missing.
            tv_announc_total_count.setText(Announc.getTotal() != null && !Announc.getTotal().toString().isEmpty() ? Announc.getTotal().toString() : "0");
            tv_announc_seen_count.setText(Announc.getSeen() != null && !Announc.getSeen().toString().isEmpty() ? Announc.getSeen().toString() : "0");
            tv_announc_unseen_count.setText(Announc.getUnseen() != null && !Announc.getUnseen().isEmpty() ? Announc.getUnseen().toString() : "0");
        } else {
            tv_announc_total_count.setText("0");
            tv_announc_seen_count.setText("0");
            tv_announc_unseen_count.setText("0");
        }

        // Visibility is set in both branches here, unlike doDF, which only ever turns its section
        // on.
        if (RecAnnounc.size() > 0) {
            mView.findViewById(R.id.ll_announcement).setVisibility(View.VISIBLE);
            rv_new_circular.setAdapter(new DBRecAnnouncAdpt(mActivity, RecAnnounc));
        } else {
            mView.findViewById(R.id.ll_announcement).setVisibility(View.GONE);
        }
    }

    /**
     * Course counterpart of doAnnounc: total, completed and not-completed counters default to "0".
     * The horizontal recent-course list is shown only when entries exist.
     */
    private void doCourses(final HomeRes.Courses Courses, final List<HomeRes.Recentcourse> RecCourses) {
        if (Courses != null) {
            tv_course_total_count.setText(Courses.getTotalcourses() != null && !Courses.getTotalcourses().toString().isEmpty() ? Courses.getTotalcourses().toString() : "0");
            tv_course_comp_count.setText(Courses.getCompleted() != null && !Courses.getCompleted().toString().isEmpty() ? Courses.getCompleted().toString() : "0");
            tv_course_not_comp_count.setText(Courses.getNotcompleted() != null && !Courses.getNotcompleted().toString().isEmpty() ? Courses.getNotcompleted().toString() : "0");
        } else {
            tv_course_total_count.setText("0");
            tv_course_comp_count.setText("0");
            tv_course_not_comp_count.setText("0");
        }

        if (!RecCourses.isEmpty()) {
            mView.findViewById(R.id.ll_rec_courses).setVisibility(View.VISIBLE);
            rv_new_courses.setAdapter(new DBRecCourseAdpt(mActivity, RecCourses));
        } else {
            mView.findViewById(R.id.ll_rec_courses).setVisibility(View.GONE);
        }
    }

    /**
     * Handles a raw JSON reply by parsing it with Gson into HomeRes, then processing it like the
     * parsed callback. Unlike that callback, it shows the server message through OnError when
     * status is not "true". It also stores profile_update earlier and leaves the role,
     * share-option and card-edit keys unwritten.
     */
    @Override
    public void onFetchProgress(String Response, String BG) {
        Log.e(TAG, "response======" + Response.toString());
        HomeRes res = new Gson().fromJson(Response, HomeRes.class);
        if (res.getStatus() != null && res.getStatus().equals("true")) {
            if (res.getUser() != null) {
                onViewID(res.getUser());
            }

            if (res.getWhatsnewarr() != null && res.getWhatsnewarr().size() > 0) {
                whatsnewarrList = res.getWhatsnewarr();
            } else {
                whatsnewarrList = new ArrayList<>();
            }

            // Unlike the parsed callback, this path never changes the FAQ row's visibility. It
            // only replaces the list.
            if (res.getFaq() != null && res.getFaq().size() > 0) {
                faqList = res.getFaq();
            } else {
                faqList = new ArrayList<>();
            }
            Log.e(TAG, "faqList=============" + faqList.size());
            whatsNew = res.getWhatsnew() != null ? res.getWhatsnew() : "";
            doWhatsNew(whatsNew, whatsnewarrList, "WHATS_NEW");
            doDF(res.getDiscussionforum());

            doAnnounc(res.getAnnouncement(), res.getRecentannouncement());

            doCourses(res.getCourses(), res.getRecentcourse());

            // Builds the same comma-joined menu as the parsed callback. For example, ["X","Y"]
            // becomes "X,Y,GENERAL_INFO", and TRANSFER is kept only for usertype AM or BM.
            viewMenuOpt = new StringBuilder();
            if (res.getMenu() != null && res.getMenu().size() > 0) {
                for (int k = 0; k < res.getMenu().size(); k++) {
                    if (res.getMenu().get(k).equals("TRANSFER")) {
                        if (res.getUsertype() != null && (res.getUsertype().equals("AM") || res.getUsertype().equals("BM"))) {
                            viewMenuOpt.append(res.getMenu().get(k));
                            if (k == res.getMenu().size() - 1) {
                                viewMenuOpt.append(",");
                                viewMenuOpt.append("GENERAL_INFO");
                                SharedPre.setDef(mActivity, "menu_list", viewMenuOpt.toString());
                            } else {
                                viewMenuOpt.append(",");
                            }
                        } else if (k == res.getMenu().size() - 1) {
                            viewMenuOpt.append("GENERAL_INFO");
                            SharedPre.setDef(mActivity, "menu_list", viewMenuOpt.toString());
                        }
                    } else {
                        viewMenuOpt.append(res.getMenu().get(k));
                        if (k == res.getMenu().size() - 1) {
                            viewMenuOpt.append(",");
                            viewMenuOpt.append("GENERAL_INFO");
                            SharedPre.setDef(mActivity, "menu_list", viewMenuOpt.toString());
                        } else {
                            viewMenuOpt.append(",");
                        }
                    }
                }
            }

            // Popup and survey rules are identical to the parsed callback. A survey is offered
            // only when its uniqueid differs from the stored TAG_POPUP_SF_UNIQUE_ID, and the new
            // id is stored before the dialog opens.
            if (res.getPopup() != null) {
                if (res.getPopup().getShow() != null && res.getPopup().getShow().equals("Y")) {
                    if (res.getSurvey() != null) {
                        if (res.getSurveystatus() != null && res.getSurveystatus().equals("Y")) {
                            if (SharedPre.getDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID") != null && !SharedPre.getDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID").equals(res.getSurvey().getUniqueid())) {
                                SharedPre.setDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID", res.getSurvey().getUniqueid());
                                new PopupDlg(mActivity, selectLang, res.getPopup().getTitle(), res.getPopup().getContent(),
                                        "SHOW", res.getSurvey().getHeading(), res.getSurvey().getTitle(), res.getSurvey().getDescription(), res.getSurvey().getExpireson(), res.getSurvey().getId());
                            } else {
                                new PopupDlg(mActivity, selectLang, res.getPopup().getTitle(), res.getPopup().getContent(),
                                        "HIDE", "", "", "", "", "");
                            }
                        } else {
                            new PopupDlg(mActivity, selectLang, res.getPopup().getTitle(), res.getPopup().getContent(),
                                    "HIDE", "", "", "", "", "");
                        }
                    } else {
                        new PopupDlg(mActivity, selectLang, res.getPopup().getTitle(), res.getPopup().getContent(),
                                "HIDE", "", "", "", "", "");
                    }
                } else {
                    if (res.getSurvey() != null) {
                        if (res.getSurveystatus() != null && res.getSurveystatus().equals("Y")) {
                            if (res.getSurvey().getUniqueid() != null && !res.getSurvey().getUniqueid().isEmpty()) {
                                if (SharedPre.getDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID") != null && !SharedPre.getDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID").equals(res.getSurvey().getUniqueid())) {
                                    SharedPre.setDef(mActivity, "TAG_POPUP_SF_UNIQUE_ID", res.getSurvey().getUniqueid());
                                    new PopupDlg(mActivity, selectLang, res.getSurvey().getHeading(), res.getSurvey().getTitle(), res.getSurvey().getDescription(), res.getSurvey().getExpireson(), res.getSurvey().getId());
                                }
                            }
                        }
                    }
                }
            }
            if (res.getExamPopupRes() != null) {
                if (res.getExamPopupRes().size() > 0) {
                    new PopupDlg(mActivity, res.getExamPopupRes(), "FIRST");
                }
            }

            if (res.getStatusmessage() != null && !res.getStatusmessage().isEmpty()) {
                SharedPre.setDef(mActivity, "status_message", res.getStatusmessage());
            } else {
                SharedPre.setDef(mActivity, "status_message", "");
            }

            if (res.getProfileupdate() != null && !res.getProfileupdate().isEmpty()) {
                SharedPre.setDef(mActivity, "profile_update", res.getProfileupdate());
            } else {
                SharedPre.setDef(mActivity, "profile_update", "N");
            }

            if (res.getUsertype() != null && !res.getUsertype().isEmpty()) {
                SharedPre.setDef(mActivity, "login_user_type", res.getUsertype());
            } else {
                SharedPre.setDef(mActivity, "login_user_type", "");
            }

            if (res.getDfDeleteDuration() != null && !res.getDfDeleteDuration().isEmpty()) {
                SharedPre.setDef(mActivity, "TAG_DF_DELETE_DURATION", res.getDfDeleteDuration());
            } else {
                SharedPre.setDef(mActivity, "TAG_DF_DELETE_DURATION", 0);
            }

            if (res != null) {
                if (res.getOrganizationLogo() != null && !res.getOrganizationLogo().isEmpty() && !res.getOrganizationLogo().isEmpty()) {
                    SharedPre.setDef(mActivity, "view_organization_img", res.getOrganizationLogo());
                } else {
                    SharedPre.setDef(mActivity, "view_organization_img", "");
                }
            } else {
                SharedPre.setDef(mActivity, "view_organization_img", "");
            }

            if (res != null) {
                if (res.getUserImage() != null && !res.getUserImage().isEmpty() && res.getUserImage().length() > 5) {
                    SharedPre.setDef(mActivity, "user_image", res.getUserImage());
                } else {
                    SharedPre.setDef(mActivity, "user_image", "");
                }
            } else {
                SharedPre.setDef(mActivity, "user_image", "");
            }

            if (res.getResetpassword() != null && res.getResetpassword().equals("Y")) {
                startActivity(new Intent(mActivity, ResetAct.class));
            }

            if (res.getBusinesscard() != null && res.getBusinesscard().size() > 0) {
                SharedPre.setDef(mActivity, "selected_card_id", res.getBusinesscard().get(0).getPos());
                SharedPre.setDef(mActivity, "select_card_id", res.getBusinesscard().get(0).getId());
                SharedPre.setDef(mActivity, "select_card_image", res.getBusinesscard().get(0).getCard());
                SharedPre.setDef(mActivity, "select_card_color", res.getBusinesscard().get(0).getColor());
            }

            // Same maintenance handling as the parsed callback: a message popup while under
            // construction. Once maintenance has ended, the "ALREADY_SHOW" flag is flipped to
            // "SHOW" and the home activity restarts once.
            if (res.getUnderconstruction() != null && res.getUnderconstruction().equals("Y")) {
                if (res.getUCText() != null && !res.getUCText().isEmpty()) {
                    new PopupDlg(mActivity, res.getUCText());
                }
            } else if (SharedPre.getDef(mActivity, "TAG_POPUP_UNDER_CONSTRACTION") != null && SharedPre.getDef(mActivity, "TAG_POPUP_UNDER_CONSTRACTION").equals("ALREADY_SHOW")) {
                SharedPre.setDef(mActivity, "TAG_POPUP_UNDER_CONSTRACTION", "SHOW");
                startActivity(new Intent(mActivity, HomeNewAct.class));
                mActivity.finish();
            }
        } else {
            // A non-"true" status shows the server's message over the shimmer area instead of
            // filling the screen.
            new OnError(mActivity, sfl_home, res.getMessage());
        }
    }

    /**
     * Request-failure path. It shows the message, stops the pull-to-refresh spinner and hides the
     * shimmer, so the screen does not stay in a loading state.
     */
    @Override
    public void onFetchComplete(String message, String BG) {
        new OnError(mActivity, sfl_home, message);
        srl_home.setRefreshing(false);
        new onLoading(mActivity, sfl_home, "DISMISS");
    }

    /**
     * Single-argument failure callback with the same three steps as the two-argument form.
     */
    @Override
    public void onFetchComplete(String message) {
        new OnError(mActivity, sfl_home, message);
        srl_home.setRefreshing(false);
        new onLoading(mActivity, sfl_home, "DISMISS");
    }

    /**
     * Copies each user-profile field into its SharedPre key, falling back to a default when the
     * field is null or empty. The defaults are resource strings for the two names and the mail id,
     * "-" for unique_id, "N" for organisation and screenshot, and "Y" for notification and
     * watermark. Blank is used for the rest.
     */
    private void onViewID(LoginRegDts res) {
        if (res != null) {
            // The same more-than-five-characters rule as the reply-level image applies here, and
            // whichever of the two runs later sets user_image. In both callbacks this per-user
            // value is written first and the reply-level value afterwards.
            if (res.getUserImage() != null && !res.getUserImage().isEmpty() && res.getUserImage().length() > 5) {
                SharedPre.setDef(mActivity, "user_image", res.getUserImage());
            } else {
                SharedPre.setDef(mActivity, "user_image", "");
            }
        } else {
            SharedPre.setDef(mActivity, "user_image", "");
        }
        if (res != null) {
            // When no Arabic name is sent, the namic_ara string resource is stored instead of a
            // blank.
            if (res.getCardnamearabic() != null && !res.getCardnamearabic().isEmpty() && !res.getCardnamearabic().isEmpty()) {
                SharedPre.setDef(mActivity, "arabic_name", res.getCardnamearabic());
            } else {
                SharedPre.setDef(mActivity, "arabic_name", mActivity.getResources().getString(R.string.namic_ara));
            }
        } else {
            SharedPre.setDef(mActivity, "arabic_name", mActivity.getResources().getString(R.string.namic_ara));
        }

        if (res != null) {
            // An absent unique id is stored as "-", not as an empty string.
            if (res.getUniqueid() != null && !res.getUniqueid().isEmpty() && !res.getUniqueid().isEmpty()) {
                SharedPre.setDef(mActivity, "unique_id", res.getUniqueid());
            } else {
                SharedPre.setDef(mActivity, "unique_id", "-");
            }
        } else {
            SharedPre.setDef(mActivity, "unique_id", "-");
        }

        if (res != null) {
            if (res.getCardnameenglish() != null && !res.getCardnameenglish().isEmpty() && !res.getCardnameenglish().isEmpty()) {
                SharedPre.setDef(mActivity, "eng_name", res.getCardnameenglish());
            } else {
                SharedPre.setDef(mActivity, "eng_name", mActivity.getResources().getString(R.string.namic_eng));
            }
        } else {
            SharedPre.setDef(mActivity, "eng_name", mActivity.getResources().getString(R.string.namic_eng));
        }
        if (res != null) {
            if (res.getCarddesignation() != null && !res.getCarddesignation().isEmpty() && !res.getCarddesignation().isEmpty()) {
                SharedPre.setDef(mActivity, "eng_designation", res.getCarddesignation());
            } else {
                SharedPre.setDef(mActivity, "eng_designation", "");
            }
        } else {
            SharedPre.setDef(mActivity, "eng_designation", "");
        }

        if (res != null) {
            if (res.getCardmobileno() != null && !res.getCardmobileno().isEmpty() && !res.getCardmobileno().isEmpty()) {
                SharedPre.setDef(mActivity, "mobile_no", res.getCardmobileno());
            } else {
                SharedPre.setDef(mActivity, "mobile_no", "");
            }
        } else {
            SharedPre.setDef(mActivity, "mobile_no", "");
        }

        if (res != null) {
            if (res.getCardemail() != null && !res.getCardemail().isEmpty() && !res.getCardemail().isEmpty()) {
                SharedPre.setDef(mActivity, "mail_id", res.getCardemail());
            } else {
                SharedPre.setDef(mActivity, "mail_id", mActivity.getResources().getString(R.string.email_addr));
            }
        } else {
            SharedPre.setDef(mActivity, "mail_id", mActivity.getResources().getString(R.string.email_addr));
        }

        if (res != null) {
            if (res.getCardaddress() != null && !res.getCardaddress().isEmpty() && !res.getCardaddress().isEmpty()) {
                SharedPre.setDef(mActivity, "addr", res.getCardaddress());
            } else {
                SharedPre.setDef(mActivity, "addr", "");
            }
        } else {
            SharedPre.setDef(mActivity, "addr", "");
        }

        // The organisation flag defaults to "N" when absent.
        if (res != null) {
            if (res.getOrganization() != null && !res.getOrganization().isEmpty() && !res.getOrganization().isEmpty()) {
                SharedPre.setDef(mActivity, "view_organization", res.getOrganization());
            } else {
                SharedPre.setDef(mActivity, "view_organization", "N");
            }
        } else {
            SharedPre.setDef(mActivity, "view_organization", "N");
        }

        if (res != null) {
            if (res.getOrganizationName() != null && !res.getOrganizationName().isEmpty() && !res.getOrganizationName().isEmpty()) {
                SharedPre.setDef(mActivity, "view_organization_name", res.getOrganizationName());
            } else {
                SharedPre.setDef(mActivity, "view_organization_name", "");
            }
        } else {
            SharedPre.setDef(mActivity, "view_organization_name", "");
        }

        if (res != null) {
            if (res.getUserid() != null && !res.getUserid().isEmpty() && !res.getUserid().isEmpty()) {
                SharedPre.setDef(mActivity, "user_id", res.getUserid());
            } else {
                SharedPre.setDef(mActivity, "user_id", "");
            }
        } else {
            SharedPre.setDef(mActivity, "user_id", "");
        }

        if (res != null) {
            if (res.getNotification() != null && !res.getNotification().isEmpty() && !res.getNotification().isEmpty()) {
                SharedPre.setDef(mActivity, "user_notification", res.getNotification());
            } else {
                SharedPre.setDef(mActivity, "user_notification", "Y");
            }
        } else {
            SharedPre.setDef(mActivity, "user_notification", "Y");
        }

        if (res != null) {
            if (res.getOrganizationLogo() != null && !res.getOrganizationLogo().isEmpty() && !res.getOrganizationLogo().isEmpty()) {
                SharedPre.setDef(mActivity, "view_organization_img", res.getOrganizationLogo());
            } else {
                SharedPre.setDef(mActivity, "view_organization_img", "");
            }
        } else {
            SharedPre.setDef(mActivity, "view_organization_img", "");
        }

        // The organisation id is written under two keys, and both keys are cleared together when
        // it is missing.
        if (res != null) {
            if (res.getOrg_id() != null && !res.getOrg_id().isEmpty() && !res.getOrg_id().isEmpty()) {
                SharedPre.setDef(mActivity, "view_organization_id", res.getOrg_id());

                SharedPre.setDef(mActivity, "user_chat_broad_cast_id", res.getOrg_id());
            } else {
                SharedPre.setDef(mActivity, "view_organization_id", "");
                SharedPre.setDef(mActivity, "user_chat_broad_cast_id", "");
            }
        } else {
            SharedPre.setDef(mActivity, "view_organization_id", "");
            SharedPre.setDef(mActivity, "user_chat_broad_cast_id", "");
        }

        // The screenshot setting defaults to "N", while the watermark setting below defaults to
        // "Y".
        if (res != null) {
            if (res.getScreenshot() != null && !res.getScreenshot().isEmpty() && !res.getScreenshot().isEmpty()) {
                SharedPre.setDef(mActivity, "TAG_SCREEN_SHOT", res.getScreenshot());
            } else {
                SharedPre.setDef(mActivity, "TAG_SCREEN_SHOT", "N");
            }
        } else {
            SharedPre.setDef(mActivity, "TAG_SCREEN_SHOT", "N");
        }

        if (res != null) {
            if (res.getWhatermark() != null && !res.getWhatermark().isEmpty() && !res.getWhatermark().isEmpty()) {
                SharedPre.setDef(mActivity, "TAG_WATER_MARK", res.getWhatermark());
            } else {
                SharedPre.setDef(mActivity, "TAG_WATER_MARK", "Y");
            }
        } else {
            SharedPre.setDef(mActivity, "TAG_WATER_MARK", "Y");
        }

        if (res != null) {
            if (res.getCarddesignation_ar() != null && !res.getCarddesignation_ar().isEmpty() && !res.getCarddesignation_ar().isEmpty()) {
                SharedPre.setDef(mActivity, "TAG_CARD_DESIGNATION_ARABIC", res.getCarddesignation_ar());
            } else {
                SharedPre.setDef(mActivity, "TAG_CARD_DESIGNATION_ARABIC", "");
            }
        } else {
            SharedPre.setDef(mActivity, "TAG_CARD_DESIGNATION_ARABIC", "");
        }

        if (res != null) {
            if (res.getDepartment() != null && !res.getDepartment().isEmpty() && !res.getDepartment().isEmpty()) {
                SharedPre.setDef(mActivity, "TAG_DEPARTMENT_ENG", res.getDepartment());
            } else {
                SharedPre.setDef(mActivity, "TAG_DEPARTMENT_ENG", "");
            }
        } else {
            SharedPre.setDef(mActivity, "TAG_DEPARTMENT_ENG", "");
        }

        if (res != null) {
            if (res.getDepartment_ar() != null && !res.getDepartment_ar().isEmpty() && !res.getDepartment_ar().isEmpty()) {
                SharedPre.setDef(mActivity, "TAG_DEPARTMENT_ARABIC", res.getDepartment_ar());
            } else {
                SharedPre.setDef(mActivity, "TAG_DEPARTMENT_ARABIC", "");
            }
        } else {
            SharedPre.setDef(mActivity, "TAG_DEPARTMENT_ARABIC", "");
        }

        if (res != null) {
            if (res.getBranch_region_name() != null && !res.getBranch_region_name().isEmpty() && !res.getBranch_region_name().isEmpty()) {
                SharedPre.setDef(mActivity, "TAG_BRANCH_REGION_NAME", res.getBranch_region_name());
            } else {
                SharedPre.setDef(mActivity, "TAG_BRANCH_REGION_NAME", "");
            }
        } else {
            SharedPre.setDef(mActivity, "TAG_BRANCH_REGION_NAME", "");
        }

        if (res != null) {
            if (res.getTel_country_code() != null && !res.getTel_country_code().isEmpty() && !res.getTel_country_code().isEmpty()) {
                SharedPre.setDef(mActivity, "TAG_COUNTRY_CODE", res.getTel_country_code());
            } else {
                SharedPre.setDef(mActivity, "TAG_COUNTRY_CODE", "");
            }
        } else {
            SharedPre.setDef(mActivity, "TAG_COUNTRY_CODE", "");
        }

        if (res != null) {
            if (res.getTelephone_no() != null && !res.getTelephone_no().isEmpty() && !res.getTelephone_no().isEmpty()) {
                SharedPre.setDef(mActivity, "TAG_TELECPHONE_NUMBER", res.getTelephone_no());
            } else {
                SharedPre.setDef(mActivity, "TAG_TELECPHONE_NUMBER", "");
            }
        } else {
            SharedPre.setDef(mActivity, "TAG_TELECPHONE_NUMBER", "");
        }

        // Refreshes the header from the keys just written above. eng_name has always been written
        // by this point, either from the reply or from the resource default, so the greeting
        // always has a name part.
        tv_user_name.setText(("AR".equals(selectLang) ? "مرحباً " : "Hello ") + SharedPre.onReturnText(mActivity, "eng_name") +", \uD83D\uDC4B");
        tv_user_pos.setText(SharedPre.getDef(mActivity, "eng_designation") != null && !SharedPre.getDef(mActivity, "eng_designation").isEmpty() ? SharedPre.getDef(mActivity, "eng_designation") : "");
        tv_user_bank.setText(SharedPre.getDef(mActivity, "view_organization_name") != null && !SharedPre.getDef(mActivity, "view_organization_name").isEmpty() ? SharedPre.getDef(mActivity, "view_organization_name") : "");

    }

    /**
     * In skip-login mode every toolbar action opens the logout dialog. Otherwise the action string
     * selects the destination, and unknown actions do nothing.
     */
    @Override
    public void onTBAction(String Action, String Tag, ImageView iv_wmView) {
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, selectLang);
        } else {
            switch (Action) {

                case "PROFILE":
                    // The watermark is applied to the activity's static iv_wmView, and that same
                    // view is handed to ProfileFrg. Unlike the view-all links, this destination is
                    // opened with "BACK".
                    new OnWatermark(mActivity, HomeNewAct.iv_wmView, "PROFILE");
                    doFrgCall(new ProfileFrg(HomeNewAct.iv_wmView), "BACK");
                    break;

                case "SLT_LANGUAGE":
                    // Passing this as the callback means the chosen language comes back through
                    // onSltedLng.
                    new OnSltLngDlg(mActivity, this);
                    break;

                case "NOTIFICATION":
                    doFrgCall(new NotificationFrg(), "BACK");
                    break;
            }
        }
    }

    @Override
    public void onSltedLng(String Msg) {
        // The activity changes its language first, then the toolbar is rebuilt. The labels are
        // redone only if the stored language now differs from selectLang.
        HomeNewAct.getInstance().chgLng();
        new OnViewToolbar(mActivity, mView, "HOME", this);
        // Updating selectLang here means the next onResume sees no change and skips relabelling.
        if (!OnSltLng.Lng(mActivity).equals(selectLang)) {
            selectLang = OnSltLng.Lng(mActivity);
            doViewLng();
        }
    }

    /**
     * Rebinds the top banner with the given list. Tapping item n stores opt as the summary type
     * and that item's id, then opens the announcement detail screen.
     */
    private void doWhatsNew(final String whatsNew, final List<HomeRes.Whatsnewarr> whatsNewArr, final String opt) {
        // This method only shows the container. doHomeApi hid it, so an empty reply leaves it
        // hidden, and switching to an empty tab does not hide it again.
        if (whatsNewArr.size() > 0) {
            ll_whats_new.setVisibility(View.VISIBLE);
        }
        // A new adapter is created on every call, so the click listener always reads from the list
        // and opt that were passed in this call.
        final BaseBannerAdapter wAdapter = new BaseBannerAdapter(mActivity, whatsNewArr);
        wAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SharedPre.setDef(mActivity, "select_summary", opt);
                // position indexes whatsNewArr, the list captured when this adapter was created,
                // not the field that a later reply may replace.
                SharedPre.setDef(mActivity, "select_announ_list_id", whatsNewArr.get(position).getId());
                startActivity(new Intent(mActivity, AnnouncementDtsAct.class));
            }
        });

        // The move speed and the adapter are set before autoplay is switched on.
        bl_banner.setMoveSpeed(1);
        bl_banner.setAdapter(wAdapter);
        bl_banner.setAutoPlaying(true);
    }
}
