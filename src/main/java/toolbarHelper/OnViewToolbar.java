/*
 * Sets up a shared toolbar layout for one screen and passes taps on its controls to a callback.
 * The four-argument constructor looks up the toolbar views and resets a default visibility state.
 * It then loads the profile picture through Glide and switches on the screen key. Each case picks
 * a title and decides which icons show; the title is either an inline Arabic or English string
 * chosen by the selected language, or a lookup on GlobalLng.sltLng. Most cases first call
 * onToolbarOpt with a preset and then adjust single views, so order matters: the later calls
 * override the preset. onClick turns each control's id into an action string for the OnToolbar
 * callback, or hides the keyboard when the outer container is tapped.
 */
package toolbarHelper;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.GlobalLng;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnImgDrawable;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.R;
import com.mm.uihelper.SharedPre;

import de.hdodenhof.circleimageview.CircleImageView;

import globalHelper.OnDrawableXmlClrChg;

import onInterface.OnInterface;

import dalviLin.OnGlideImg;
import dalviLin.OnSltProj;

/**
 * A single instance acts as the click listener for every control it registers. Only the
 * four-argument constructor fills the view fields beyond civ_profile.
 */
public class OnViewToolbar implements View.OnClickListener, GlobalData {
    private String TAG = "OnViewToolbar";

    ImageView iv_logo, iv_filter,iv_share_all_doc,iv_notification,iv_language;
    CircleImageView civ_profile;
    TextView tv_page_name,tv_sub_name, tv_menu_icon, tv_opt_icon,tv_summary;
    View rl_opt,ll_hole;
    ImageView iv_list_grid;

    /**
     * The screen key passed to the constructor; the constructor's switch reads it to choose a
     * layout.
     */
    String opt;
    Activity mActivity;
    View mView;
    /**
     * Receives every action from onClick. Only the four-argument constructor sets it, and that is
     * also the only constructor that registers click listeners.
     */
    OnInterface.OnToolbar mToolbar;
    /**
     * Starts as "EN" and is replaced in both constructors by OnSltLng.Lng. The inline titles
     * compare it with "AR" to choose the Arabic string over the English one.
     */
    String sltLng="EN";


    /**
     * Binds only the profile picture. It looks up no other view and registers no listener, so taps
     * on this toolbar never reach onClick.
     */
    public OnViewToolbar(Activity mActivity, View mView, String opt) {
        this.mActivity = mActivity;
        this.mView = mView;
        this.opt = opt;
        sltLng=OnSltLng.Lng(mActivity);
        civ_profile = mView.findViewById(R.id.civ_profile);
        // The stored "user_image" is used only when it is non-null and longer than five
        // characters. A missing value, or one of five characters or fewer, loads the bundled
        // ic_user drawable instead. Placeholder and error are both ic_user, so the view shows that
        // icon while loading and whenever loading fails.
        if (SharedPre.getDef(mActivity, "user_image") != null && SharedPre.getDef(mActivity, "user_image").length() > 5) {
            Glide.with(mActivity).
                    load(SharedPre.getDef(mActivity, "user_image"))
                    .placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
                    .into(civ_profile);
        }else {
            Glide.with(mActivity).
                    load(R.drawable.ic_user)
                    .placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
                    .into(civ_profile);
        }

    }

    /**
     * Looks up every toolbar view, applies the defaults, chooses the screen layout, and then
     * registers the click listeners. All the ids except ll_hole are looked up without a guard, so
     * the layout must contain them.
     */
    public OnViewToolbar(Activity mActivity, View mView, String opt, OnInterface.OnToolbar mToolbar) {
        this.mActivity = mActivity;
        this.mView = mView;
        this.opt = opt;
        this.mToolbar = mToolbar;
        sltLng=OnSltLng.Lng(mActivity);

        civ_profile = mView.findViewById(R.id.civ_profile);
        rl_opt = mView.findViewById(R.id.rl_opt);
        iv_logo = mView.findViewById(R.id.iv_logo);
        tv_page_name = mView.findViewById(R.id.tv_page_name);
        iv_list_grid = mView.findViewById(R.id.iv_list_grid);
        tv_summary = mView.findViewById(R.id.tv_summary);
        tv_sub_name = mView.findViewById(R.id.tv_sub_name);
        iv_notification = mView.findViewById(R.id.iv_notification);
        tv_opt_icon = mView.findViewById(R.id.tv_opt_icon);
        iv_filter = mView.findViewById(R.id.iv_filter);
        iv_share_all_doc = mView.findViewById(R.id.iv_share_all_doc);
        tv_menu_icon = mView.findViewById(R.id.tv_menu_icon);
        iv_language = mView.findViewById(R.id.iv_language);
        // If the layout has no ll_hole, findViewById returns null and setOnClickListener throws.
        // The catch swallows that exception so setup can continue, and ll_hole stays null.
        try {
            ll_hole = mView.findViewById(R.id.ll_hole);
            ll_hole.setOnClickListener(this);
        } catch (Exception e) {

        }

        // Defaults that apply before the switch: the profile picture and the rl_opt group are
        // shown, and the language icon and subtitle are hidden. A case that never touches these
        // views keeps these states.
        civ_profile.setVisibility(View.VISIBLE);
        rl_opt.setVisibility(View.VISIBLE);
        iv_language.setVisibility(View.GONE);
        tv_sub_name.setVisibility(View.GONE);

        // Same rule as in the short constructor: a stored image longer than five characters is
        // used, otherwise ic_user is loaded.
        if (SharedPre.getDef(mActivity, "user_image") != null && SharedPre.getDef(mActivity, "user_image").length() > 5) {
            Glide.with(mActivity).
                    load(SharedPre.getDef(mActivity, "user_image"))
                    .placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
                    .into(civ_profile);
        }else {
            Glide.with(mActivity).
                    load(R.drawable.ic_user)
                    .placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
                    .into(civ_profile);
        }

        // Gives the logo view to OnGlideImg before the switch decides whether the logo is visible.
        new OnGlideImg(mActivity, iv_logo);

        Log.e(TAG, "opt============" + opt);
        // A key that matches no case leaves the defaults above unchanged. A null key throws a
        // NullPointerException, because Java's string switch calls hashCode on it.
        switch (opt) {
            // The home screen keeps the default profile and rl_opt group and shows the logo
            // instead of a title. It also gives the notification view a circular background and
            // its icon.
            case "HOME":
                // show logo
                iv_logo.setVisibility(View.VISIBLE);
                tv_page_name.setVisibility(View.GONE);
                rl_opt.setVisibility(View.VISIBLE);
                iv_notification.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_circle_dynamic_color));
                iv_notification.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_noti_icon));
                break;

            // Sets up the back arrow inline, the same way the "BACK" preset does. Unlike that
            // preset, it leaves tv_opt_icon and iv_filter as they are. It also shows iv_list_grid
            // with a gray download icon, whose tap reaches the callback as "LIST_GRID".
            case "BUSINESS_CARD":
                tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_arrow_icon));
                tv_menu_icon.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                ImageIcon.imageLogoNew.apply(mActivity, tv_menu_icon);

                // Turns the arrow glyph 180 degrees so it points the other way for Arabic. This
                // check reads OnSltLng.Lng again rather than the cached sltLng.
                if (OnSltLng.Lng(mActivity).equals("AR")) {
                    tv_menu_icon.setRotation(180);
                }
                //onClick on tv_menu_icon back;

                tv_menu_icon.setVisibility(View.VISIBLE);
                civ_profile.setVisibility(View.GONE);
                iv_logo.setVisibility(View.GONE);
                tv_page_name.setVisibility(View.VISIBLE);
                rl_opt.setVisibility(View.GONE);
                iv_list_grid.setVisibility(View.VISIBLE);
                tv_page_name.setText(sltLng.equals("AR") ? "بطاقة اعمال" : "Business Card");
                iv_list_grid.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_round_download));
                new OnImgDrawable(mActivity, iv_list_grid, R.color.cmn_clr_gray_);

                break;

            // Most cases from here follow one pattern: a preset from onToolbarOpt, then only the
            // title.
            case "LEEDS":
                onToolbarOpt("BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "فرص بيعية" : "Leads");

                break;

            // The "NO_BACK" preset hides rl_opt and civ_profile, and this case shows both again.
            // It then swaps the notification icon and sets civ_profile's drawable to null.
            case "DISCUSSION":
                onToolbarOpt("NO_BACK");

                rl_opt.setVisibility(View.VISIBLE);
                civ_profile.setVisibility(View.VISIBLE);
                iv_notification.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_at));
                civ_profile.setImageDrawable(null);
                tv_page_name.setText(sltLng.equals("AR") ? "المنتدى" : "Discussion");
                break;

            case "CALCULATION":
                onToolbarOpt("NO_BACK");

                tv_page_name.setText( sltLng.equals("AR") ? "الحاسبة" :"Calculation");
                break;
            case "MENU":
                onToolbarOpt("NO_BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "المزيد" :"Menu");

                break;


            case "COURSES":
                onToolbarOpt("BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "الدورات التدريبية" : "Courses");

                break;


            case "TARGET":
                onToolbarOpt("BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "المستهدف" : "Target");

                break;



            // This title comes from the GlobalLng.sltLng lookup rather than from an inline
            // language ternary.
            case "SUMMARY_VISITS":
                onToolbarOpt("BACK");
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT_SUMMARY_OF_VISIT());

                break;

            case "SHARE_YOUR_PRODUCT":
                onToolbarOpt("BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "تسويق منتجاتنا" : "Share Your Product");

                break;

            case "FAST_CONNECT":
                onToolbarOpt("BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "التواصل السريع" : "Fast Connect");

                break;

            case "CREATE_STATUS":
                onToolbarOpt("BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "إنشاء حالة" : "Create Status");

                break;


            case "EXAM":
                onToolbarOpt("BACK");
                tv_page_name.setText(GlobalLng.sltLng.LNG_EXAM_LIST());

                break;

            case "SURVEY_FORM":
                onToolbarOpt("BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "استمارة استبيان" : "Survey Form");

                break;

            case "MOTIVATION":
                onToolbarOpt("BACK");
                // The title here depends on the project as well as the language. When
                // OnSltProj.proj returns "NPS", a different pair of strings is used.
                if (OnSltProj.proj(mActivity).equals("NPS")) {
                    tv_page_name.setText(sltLng.equals("AR") ? "توعيه" : "Awareness");

                } else {
                    tv_page_name.setText(sltLng.equals("AR") ? "لتحفيز" : "Motivation");

                }
                break;


            case "STICKY_NOTES":
                // Besides the back arrow, this screen shows iv_list_grid with a gray grid icon.
                // onClick passes that view along with "LIST_GRID", so the receiver gets the very
                // view it may want to change.
                onToolbarOpt("BACK_N_ICON");
                tv_opt_icon.setVisibility(View.GONE);
                iv_list_grid.setVisibility(View.VISIBLE);
                tv_page_name.setText(sltLng.equals("AR") ? "ملاحظات" : "Sticky Notes");
                iv_list_grid.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_grid));
                new OnImgDrawable(mActivity, iv_list_grid, R.color.cmn_clr_gray_);

                break;

            case "SHARE_DOCUMENT":
                // The "BACK" preset shows tv_opt_icon, and this case hides it again.
                // iv_share_all_doc is shown in its place.
                onToolbarOpt("BACK");
                tv_opt_icon.setVisibility(View.GONE);
                iv_share_all_doc.setVisibility(View.VISIBLE);
                tv_page_name.setText(sltLng.equals("AR") ? "مشاركة الملفات" : "Share Document");
                break;

            case "SCAN_FILL":
                onToolbarOpt("BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "ماسح ضوئي و كتابة" : "Scan and Fill");

                break;

            case "TARGET_SUMMARY":
                onToolbarOpt("BACK");
                tv_page_name.setText(GlobalLng.sltLng.LNG_TEAM_SUMMARY());
                break;


            case "GREETING_CARD":
                onToolbarOpt("BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "كروت معايدة" : "Greeting Card");

                break;

            case "TRANSFER":
                onToolbarOpt("BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "نقل موظف" : "Transfer");

                break;
///VISIT CASES
            case "RE_SCHEDULE_VISIT":
                // Visit screens that have an action icon put it on a circular background,
                // recolored with btn_color through OnDrawableXmlClrChg. The subtitle shows the
                // branch name stored under "TAG_SELECT_BRANCH_NAME".
                onToolbarOpt("BACK_N_ICON");
                iv_list_grid.setVisibility(View.VISIBLE);
                iv_list_grid.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_reschedule));
                iv_list_grid.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_circle_dynamic_color));
                new OnDrawableXmlClrChg(mActivity, iv_list_grid, R.color.btn_color, "BACKGROUND_XML_FULL_COLOR");
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT_SCHEDULE_VISIT());
                tv_sub_name.setVisibility(View.VISIBLE);
                tv_sub_name.setText(SharedPre.onReturnText(mActivity, "TAG_SELECT_BRANCH_NAME"));
                break;

            case "VISIT_ADD_REPORT":
                onToolbarOpt("BACK_N_ICON");
                iv_list_grid.setVisibility(View.VISIBLE);
                iv_list_grid.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_visit_saved));
                iv_list_grid.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_circle_dynamic_color));
                new OnDrawableXmlClrChg(mActivity, iv_list_grid, R.color.btn_color, "BACKGROUND_XML_FULL_COLOR");
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT_REPORT());
                tv_sub_name.setVisibility(View.VISIBLE);
                tv_sub_name.setText(SharedPre.onReturnText(mActivity, "TAG_SELECT_BRANCH_NAME"));
                break;

            case "VISIT_LIST":
                onToolbarOpt("BACK");
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT());
                break;

            // Uses the same title and branch subtitle as RE_SCHEDULE_VISIT, but with the plain
            // "BACK" preset and no action icon.
            case "SCHEDULE_VISIT":
                onToolbarOpt("BACK");
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT_SCHEDULE_VISIT());
                tv_sub_name.setVisibility(View.VISIBLE);
                tv_sub_name.setText(SharedPre.onReturnText(mActivity, "TAG_SELECT_BRANCH_NAME"));
                break;

            case "VISIT_COMMAND":
                onToolbarOpt("BACK");
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT_VISIT_COMMAND());

                break;

            case "VISIT_MODULE":
                onToolbarOpt("BACK");
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT_MODULE());

                break;

            case "VISIT_REPORT":
                onToolbarOpt("BACK");
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT_REPORT());
                break;

            case "LIST_BRANCHES":
                onToolbarOpt("BACK");
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT_LIST_BRANCHES());
                break;

            case "VISIT_REPLY":
                onToolbarOpt("BACK");
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT_VISIT_REPLY());
                break;

            case "PREVIEW_VISIT_REPORT":
                // Like the other visit action icons, but OnImgDrawable also tints the edit image
                // white against the colored circle.
                onToolbarOpt("BACK_N_ICON");
                iv_list_grid.setVisibility(View.VISIBLE);
                iv_list_grid.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_edit));
                iv_list_grid.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_circle_dynamic_color));
                new OnDrawableXmlClrChg(mActivity, iv_list_grid, R.color.btn_color, "BACKGROUND_XML_FULL_COLOR");
                new OnImgDrawable(mActivity, iv_list_grid, R.color.white_color);
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT_SUMMARY_OF_OF_THE_VISIT_REPORT());
                tv_sub_name.setVisibility(View.VISIBLE);
                tv_sub_name.setText(SharedPre.onReturnText(mActivity, "TAG_SELECT_BRANCH_NAME"));
                break;


            // Uses the same title and branch subtitle as PREVIEW_VISIT_REPORT, but without the
            // edit icon.
            case "VIEW_VISIT_REPORT":
                onToolbarOpt("BACK");
                tv_page_name.setText(GlobalLng.sltLng.LNG_VISIT_SUMMARY_OF_OF_THE_VISIT_REPORT());
                tv_sub_name.setVisibility(View.VISIBLE);
                tv_sub_name.setText(SharedPre.onReturnText(mActivity, "TAG_SELECT_BRANCH_NAME"));
                break;


            // "NO_BACK" hides the group, profile and logo. It does not set tv_menu_icon, so that
            // view keeps whatever the layout gave it.
            case "CIRCULAR":
                onToolbarOpt("NO_BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "التعاميم" : "Circular");

                break;


            case "CIRCULAR_HISTORY":
                onToolbarOpt("BACK");
                tv_page_name.setText(sltLng.equals("AR") ? "ارشيف التعاميم" : "Archived Circular");

                break;
        }


        // The listeners are registered after the switch for every case, including views the case
        // hid. A view set to GONE cannot receive taps, so only the visible controls act.
        // iv_share_all_doc and iv_notification get no listener here; a tap on the rl_opt group is
        // what reports "NOTIFICATION".
        tv_menu_icon.setOnClickListener(this);
        civ_profile.setOnClickListener(this);
        tv_opt_icon.setOnClickListener(this);
        iv_filter.setOnClickListener(this);
        iv_list_grid.setOnClickListener(this);
        rl_opt.setOnClickListener(this);
        iv_language.setOnClickListener(this);


    }

    /**
     * Applies one of three presets and always makes the title visible first. An unknown preset
     * changes nothing except the title's visibility. "BACK" and "BACK_N_ICON" differ only in
     * tv_opt_icon: "BACK" shows it with empty text, while "BACK_N_ICON" hides it so the case can
     * show its own icon.
     */
    private void onToolbarOpt(String opt) {
        tv_page_name.setVisibility(View.VISIBLE);
        switch (opt) {
            case "BACK":
                rl_opt.setVisibility(View.GONE);
                iv_logo.setVisibility(View.GONE);
                tv_opt_icon.setVisibility(View.VISIBLE);
                iv_filter.setVisibility(View.GONE);
                civ_profile.setVisibility(View.GONE);
                tv_menu_icon.setVisibility(View.VISIBLE);
                // Cleared, but still visible and clickable. A tap still reaches onClick and sends
                // "SEARCH".
                tv_opt_icon.setText("");
                // The back arrow is a text glyph from a string resource, colored gray and styled
                // through ImageIcon.imageLogoNew.
                tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_arrow_icon));
                tv_menu_icon.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                ImageIcon.imageLogoNew.apply(mActivity, tv_menu_icon);
                // Mirrors the arrow for Arabic layouts, just as the BUSINESS_CARD case does.
                if (OnSltLng.Lng(mActivity).equals("AR")) {
                    tv_menu_icon.setRotation(180);
                }
                break;

            // Only hides views. It does not touch tv_menu_icon, tv_opt_icon or iv_filter.
            case "NO_BACK":
                rl_opt.setVisibility(View.GONE);
                civ_profile.setVisibility(View.GONE);
                iv_logo.setVisibility(View.GONE);
                break;

            case "BACK_N_ICON":
                rl_opt.setVisibility(View.GONE);
                iv_logo.setVisibility(View.GONE);
                tv_opt_icon.setVisibility(View.GONE);
                iv_filter.setVisibility(View.GONE);
                civ_profile.setVisibility(View.GONE);
                tv_menu_icon.setVisibility(View.VISIBLE);
                tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_arrow_icon));
                tv_menu_icon.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                ImageIcon.imageLogoNew.apply(mActivity, tv_menu_icon);
                // Same mirroring of the arrow for Arabic as in the "BACK" preset.
                if (OnSltLng.Lng(mActivity).equals("AR")) {
                    tv_menu_icon.setRotation(180);
                }
                break;

        }
    }


    /**
     * Each tapped id maps to one action string. The second argument is always empty and
     * iv_list_grid is always passed, whichever view was tapped. An id that matches no branch does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        // library R ids are not constant, so no switch here
        int id = v.getId();
        if (id == R.id.tv_menu_icon) {
            mToolbar.onTBAction("BACK_FRG", "", iv_list_grid);
        } else if (id == R.id.civ_profile) {
            mToolbar.onTBAction("PROFILE", "", iv_list_grid);
        } else if (id == R.id.tv_opt_icon) {
            mToolbar.onTBAction("SEARCH", "", iv_list_grid);
        } else if (id == R.id.iv_filter) {
            mToolbar.onTBAction("FILTER", "", iv_list_grid);
        } else if (id == R.id.iv_list_grid) {
            mToolbar.onTBAction("LIST_GRID", "", iv_list_grid);
        } else if (id == R.id.rl_opt) {
            mToolbar.onTBAction("NOTIFICATION", "", iv_list_grid);
        } else if (id == R.id.iv_language) {
            mToolbar.onTBAction("SLT_LANGUAGE", "", iv_list_grid);
        } else if (id == R.id.ll_hole) {
            // The outer container does not use the callback; it hides the soft keyboard, passing
            // the tapped view. Only the four-argument constructor reaches this branch, and only if
            // ll_hole was found.
            new OnKeyboardHide(mActivity, v);
        }
    }
}
