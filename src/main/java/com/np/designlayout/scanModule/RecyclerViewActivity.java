/*
 * Provides a base screen for a scan-and-fill flow. onCreate binds the header, back arrows, pager
 * and list from frg_scan, picks English or Arabic from the saved "select_lang" preference, and
 * then hands control to the subclass through onCreateRecyclerView. For editable text overlays,
 * onAddEditText attaches a watcher that copies each change into one of twenty numbered text slots
 * of a PdfEditRes. The watcher writes both to a shared list and to the database, and opens the
 * OnTooTip popup once the text has more than one character. The popup grows, shrinks, replaces
 * with a symbol or deletes that slot, and refreshes imageSliderAdpt after each size change and
 * each delete. onSign shows a signature pad dialog that saves the drawn image to a file and
 * records its URI in preferences.
 */
package com.np.designlayout.scanModule;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import db.DBHelper;
import db.res.PdfEditRes;

import globalHelper.AppThemeClr;

import wellelia.CustomViewPager;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import java.util.List;

import bradaNex.OnWatermark;

/**
 * Abstract activity that owns the shared editing UI, while each concrete screen supplies its own
 * content in onCreateRecyclerView. Several fields it assigns or reads are not declared here and
 * are inherited, among them mActivity, rv_list, imageSliderAdpt, dbHelper, selectLng and
 * alreadySelectPos.
 */
public abstract class RecyclerViewActivity extends ScreenShotView implements GlobalData, View.OnClickListener {

    /**
     * onSign shows ll_create_init or ll_create_sign after a save. This class never assigns these
     * two fields, so they must reference views before the sign dialog's OK is tapped, because
     * onSign calls setVisibility on them.
     */
    LinearLayout ll_create_init, ll_create_sign;
    ImageView iv_add_sign_one, iv_add_sign_two, iv_remove_sign_one, iv_remove_sign_two;
    /**
     * tv_cancel and tv_okay are reassigned from each newly inflated sign dialog. tv_create_sign
     * and tv_create_init are hidden once a signature or initials are saved, and like the layouts
     * above they are not assigned in this class.
     */
    TextView tv_cancel, tv_okay, tv_create_sign, tv_create_init;
    /**
     * Pager from the layout. onCreate calls its init inside a try that discards any exception.
     */
    CustomViewPager vp_add;
    /**
     * Pad of the most recent sign dialog. It is replaced every time onSign runs, and the OK
     * listener reads it to take the transparent bitmap.
     */
    SignaturePad signaturePad;
    /**
     * Sign dialog that is open or was last shown. It is kept as a field so that the OK listener,
     * which is built before the dialog exists, can dismiss it.
     */
    private AlertDialog optDialog;
    /**
     * Last tooltip built by OnTooTip, which lets the next call close it first.
     */
    private SimpleTooltip shownTooltip;

    /**
     * Log tag for the error logs below. It is always the simple name of this base class, not of
     * the running subclass.
     */
    private String TAG = RecyclerViewActivity.class.getSimpleName();


    /**
     * Builds the screen in a fixed order: theme, layout, watermark, view binding, icon tints,
     * click listeners, language, then the subclass hook. Views are looked up only after
     * setContentView, because findViewById returns null before a layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, since Android throws if an activity's onCreate does not
        // call through to it.
        super.onCreate(savedInstanceState);

        // mActivity must be set before AppThemeClr and OnWatermark, since both are given it.
        mActivity = this;


        // The AppThemeClr instance is not stored; only the work its constructor does with
        // mActivity matters here.
        new AppThemeClr(mActivity);

        // Inflates frg_scan. Every findViewById below depends on this layout containing those ids;
        // for a missing id the lookup returns null.
        setContentView(R.layout.frg_scan);


        // OnWatermark receives the iv_wm view, so it must come after setContentView. The local
        // reference is not used again in this method.
        OnWatermark onWatermark = new OnWatermark(mActivity, findViewById(R.id.iv_wm));

        mActivity = this;
        // These inherited fields are bound here so that the subclass hook and the listeners below
        // can use them.
        iv_back = findViewById(R.id.iv_back);
        iv_back_right = findViewById(R.id.iv_back_right);
        iv_share = findViewById(R.id.iv_share);
        iv_sign = findViewById(R.id.iv_sign);
        rv_list = findViewById(R.id.rv_list);
        tv_header = findViewById(R.id.tv_header);
        vp_add = findViewById(R.id.vp_add);
        tv_count_display = findViewById(R.id.tv_count_display);

        // A failure in vp_add.init is swallowed so the rest of onCreate still runs, including a
        // null pager when the layout lacks vp_add.
        try {
            vp_add.init();
        } catch (Exception ignore) {

        }

        ((ImageView) findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(R.id.iv_back_right)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(R.id.iv_share)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(R.id.iv_sign)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);

        // Both back arrows go to onClick. Only one of them is visible at a time, and the language
        // check below picks which one.
        iv_back.setOnClickListener(this);
        iv_back_right.setOnClickListener(this);
        // iv_sign also routes to onClick, but this class's onClick acts only on the back ids. A
        // tap on iv_sign therefore does nothing here unless onClick is overridden.
        findViewById(R.id.iv_sign).setOnClickListener(this);

        try {
            // selectLng becomes 1 only when the saved "select_lang" value is exactly "AR". A
            // missing value or any other string gives 0.
            if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLng = 1;
            } else {
                selectLng = 0;
            }
        } catch (NullPointerException | NumberFormatException e) {
            selectLng = 0;
        } catch (Exception e) {
            selectLng = 0;
        }

        // In Arabic mode the header gets its Arabic title and the right-hand back arrow is shown;
        // otherwise the English title and the left-hand arrow are shown. The same selectLng also
        // picks the sign dialog's button labels in onSign.
        if (selectLng == 1) {
            tv_header.setText("ماسح ضوئي و كتابة");
            iv_back.setVisibility(View.GONE);
            iv_back_right.setVisibility(View.VISIBLE);
        } else {
            tv_header.setText("Scan and Fill");
            iv_back.setVisibility(View.VISIBLE);
            iv_back_right.setVisibility(View.GONE);
        }

        // The subclass hook runs last, after the views are bound and selectLng is set, so its code
        // can rely on both.
        onCreateRecyclerView(savedInstanceState);

    }

    /**
     * Hook that each subclass implements to build its own content. It receives the same
     * saved-state bundle that was passed to onCreate.
     */
    public abstract void onCreateRecyclerView(Bundle savedInstanceState);

    /**
     * Handles only the two back arrows. The slider adapter, if present, is refreshed so its pages
     * redraw from the current data, and then the activity goes back. Other ids reaching here fall
     * through with no effect.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back || id == R.id.iv_back_right) {
            if (imageSliderAdpt != null) {
                imageSliderAdpt.notifyDataSetChanged();
            }
            onBackPressed();
        }
    }

    /**
     * Opens the edit popup above mView for one text slot. selectPos picks the PdfEditRes in
     * pdfAddTextResList, and userSelectPos from 1 to 20 picks which of its twenty text and size
     * fields the popup edits. selectID and the "view_pdf_id" preference identify the database row
     * passed to updateEditPDF. Values outside 1 to 20 match no switch case, so the size and delete
     * buttons then change no slot but still call updateEditPDF with an empty PdfEditRes.
     */
    protected void OnTooTip(final EditText mView, final List<PdfEditRes> pdfAddTextResList, final
    int selectPos, final int userSelectPos,
                            final EditText edit_text_view_one, final EditText edit_text_view_two,
                            final EditText edit_text_view_three, final EditText edit_text_view_four,
                            final EditText edit_text_view_five, final EditText edit_text_view_six,
                            final EditText edit_text_view_sev, final EditText edit_text_view_eig,
                            final EditText edit_text_view_nine, final EditText edit_text_view_ten,
                            final EditText edit_text_view_ele, final EditText edit_text_view_twel,
                            final EditText edit_text_view_three_ty, final EditText edit_text_view_four_ty,
                            final EditText edit_text_view_fifty, final EditText edit_text_view_sixteen,
                            final EditText edit_text_view_sevanteen, final EditText edit_text_view_eighteen,
                            final EditText edit_text_view_ninteeen, final EditText edit_text_view_twenty, final View mScreenShot, final String selectID) {


        // A new DBHelper is assigned to the inherited dbHelper on every call. The watcher in
        // onAddEditText also writes through this same field.
        dbHelper = new DBHelper(mActivity);

        // Every call makes a separate tooltip instance; the one shown before it is closed below.
        // The settings dismiss on outside touch but not on inside touch, so taps on the option
        // buttons keep the tooltip open.
        final SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                .anchorView(mView)
                .gravity(Gravity.TOP)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .ignoreOverlay(false)
                .modal(false)
                .showArrow(false)
                .animated(false)
                .transparentOverlay(true)
                .margin(1f)
                .padding(1f)
                .animationPadding(SimpleTooltipUtils.pxFromDp(0))
                .contentView(R.layout.tooltip_custom)
                .focusable(false)
                .build();

        // The tooltip shown by the previous call (an earlier keystroke or drag) is closed, so
        // only one is ever open.
        if (shownTooltip != null && shownTooltip.isShowing()) {
            shownTooltip.dismiss();
        }
        shownTooltip = tooltip;

        // The views come from the tooltip_custom content. ll_opt_one and ll_opt_two are alternate
        // panels: iv_opt shows the second, while ll_opt_three, the symbol buttons and the initial
        // state set below bring back the first.
        final LinearLayout ll_opt_one = tooltip.findViewById(R.id.ll_opt_one);
        final LinearLayout ll_opt_two = tooltip.findViewById(R.id.ll_opt_two);
        final LinearLayout ll_opt_three = tooltip.findViewById(R.id.ll_opt_three);
        final TextView tv_decrease = tooltip.findViewById(R.id.tv_decrease);
        final TextView tv_increase = tooltip.findViewById(R.id.tv_increase);
        final TextView tv_tick_icon = tooltip.findViewById(R.id.tv_tick_icon);
        final TextView tv_close_icon = tooltip.findViewById(R.id.tv_close_icon);
        final TextView tv_cir_icon = tooltip.findViewById(R.id.tv_cir_icon);
        final TextView tv_cursor_icon = tooltip.findViewById(R.id.tv_cursor_icon);
        final ImageView iv_delete = tooltip.findViewById(R.id.iv_delete);
        final ImageView iv_opt = tooltip.findViewById(R.id.iv_opt);

        // The four symbol buttons get ImageIcon.imageLogo1 applied, which is the same call mView
        // receives when a symbol is chosen.
        ImageIcon.imageLogo1.apply(mActivity, tv_tick_icon);
        ImageIcon.imageLogo1.apply(mActivity, tv_close_icon);
        ImageIcon.imageLogo1.apply(mActivity, tv_cir_icon);
        ImageIcon.imageLogo1.apply(mActivity, tv_cursor_icon);

        // iv_opt switches to the second panel and leaves the text untouched.
        iv_opt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_opt_one.setVisibility(View.GONE);
                ll_opt_two.setVisibility(View.VISIBLE);
            }
        });
        // ll_opt_three empties mView, shows its cursor again and returns to the first panel.
        // Emptying the text passes through any watcher from onAddEditText, which then stores an
        // empty string for the slot.
        ll_opt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.setText("");
                mView.setCursorVisible(true);
                ll_opt_one.setVisibility(View.VISIBLE);
                ll_opt_two.setVisibility(View.GONE);
            }
        });
        // Each symbol button replaces the whole text of mView with its string resource, hides the
        // keyboard and applies ImageIcon.imageLogo1 to mView. Through the onAddEditText watcher
        // the symbol text is saved to the list and database like typed text. If that text is
        // longer than one character, a fresh tooltip replaces this one.
        tv_tick_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_opt_one.setVisibility(View.VISIBLE);
                ll_opt_two.setVisibility(View.GONE);
                mView.setText(getResources().getString(R.string.tick_icon));
                doHideKeyboard(mView);
                ImageIcon.imageLogo1.apply(mActivity, mView);
            }
        });
        // Same flow as the tick button, using the close_icon string.
        tv_close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_opt_one.setVisibility(View.VISIBLE);
                ll_opt_two.setVisibility(View.GONE);
                mView.setText(getResources().getString(R.string.close_icon));
                doHideKeyboard(mView);
                ImageIcon.imageLogo1.apply(mActivity, mView);
            }
        });
        // Same flow as the tick button, using the cir_icon string.
        tv_cir_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_opt_one.setVisibility(View.VISIBLE);
                ll_opt_two.setVisibility(View.GONE);
                mView.setText(getResources().getString(R.string.cir_icon));
                doHideKeyboard(mView);
                ImageIcon.imageLogo1.apply(mActivity, mView);
            }
        });
        // Shrinks the selected slot by 2 and saves the result to the view, the list entry and the
        // database. Example: "14" becomes 12, and "8" becomes 6. At "6" the check fails and
        // nothing changes, so repeated taps stop at 6 from an even start or 7 from an odd one,
        // such as 9 to 7.
        tv_decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doHideKeyboard(mView);

                try {
                    // pdfAddtxt is created fresh for each tap, and only the one changed size field
                    // is set on it.
                    PdfEditRes pdfAddtxt = new PdfEditRes();
                    // Text size only shrinks while it is at least 8
                    switch (userSelectPos) {
                        case 1:
                            // setTextSize with no unit takes the number in scaled pixels (sp). The
                            // list keeps the same number as a decimal string.
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtOneSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtOneSIZE()) - 2);
                                // The list value comes from parsing the old string again and
                                // subtracting 2, so the view, the list and pdfAddtxt all end up
                                // with the same number.
                                pdfAddTextResList.get(selectPos).setAddTxtOneSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtOneSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtOneSIZE(pdfAddTextResList.get(selectPos).getAddTxtOneSIZE());
                            }
                            break;
                        // Cases 2 to 20 repeat the case 1 pattern, each with its own numbered
                        // getter and setter pair.
                        case 2:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtTwoSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTwoSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtTwoSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTwoSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtTwoSIZE(pdfAddTextResList.get(selectPos).getAddTxtTwoSIZE());
                            }
                            break;
                        case 3:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtThreeSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtThreeSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtThreeSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtThreeSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtThreeSIZE(pdfAddTextResList.get(selectPos).getAddTxtThreeSIZE());
                            }
                            break;
                        case 4:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtFourSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFourSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtFourSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFourSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtFourSIZE(pdfAddTextResList.get(selectPos).getAddTxtFourSIZE());
                            }
                            break;
                        case 5:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtFiveSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFiveSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtFiveSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFiveSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtFiveSIZE(pdfAddTextResList.get(selectPos).getAddTxtFiveSIZE());
                            }
                            break;
                        case 6:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtSixSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSixSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtSixSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSixSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtSixSIZE(pdfAddTextResList.get(selectPos).getAddTxtSixSIZE());
                            }
                            break;
                        case 7:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtSevSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSevSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtSevSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSevSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtSevSIZE(pdfAddTextResList.get(selectPos).getAddTxtSevSIZE());
                            }
                            break;
                        case 8:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtEigSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEigSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtEigSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEigSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtEigSIZE(pdfAddTextResList.get(selectPos).getAddTxtEigSIZE());
                            }
                            break;
                        case 9:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtNinSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtNinSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtNinSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtNinSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtNinSIZE(pdfAddTextResList.get(selectPos).getAddTxtNinSIZE());
                            }
                            break;
                        case 10:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtTenSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTenSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtTenSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTenSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtTenSIZE(pdfAddTextResList.get(selectPos).getAddTxtTenSIZE());
                            }
                            break;
                        case 11:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtEleSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEleSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtEleSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEleSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtEleSIZE(pdfAddTextResList.get(selectPos).getAddTxtEleSIZE());
                            }
                            break;
                        case 12:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtTwelSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTwelSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtTwelSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTwelSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtTwelSIZE(pdfAddTextResList.get(selectPos).getAddTxtTwelSIZE());
                            }
                            break;
                        case 13:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtThreetySIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtThreetySIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtThreetySIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtThreetySIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtThreetySIZE(pdfAddTextResList.get(selectPos).getAddTxtThreetySIZE());
                            }
                            break;
                        case 14:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtFourtySIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFourtySIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtFourtySIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFourtySIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtFourtySIZE(pdfAddTextResList.get(selectPos).getAddTxtFourtySIZE());
                            }
                            break;
                        case 15:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtFiftySIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFiftySIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtFiftySIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFiftySIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtFiftySIZE(pdfAddTextResList.get(selectPos).getAddTxtFiftySIZE());
                            }
                            break;
                        case 16:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtSixteenSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSixteenSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtSixteenSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSixteenSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtSixteenSIZE(pdfAddTextResList.get(selectPos).getAddTxtSixteenSIZE());
                            }
                            break;
                        case 17:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtSeveteenSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSeveteenSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtSeveteenSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSeveteenSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtSeveteenSIZE(pdfAddTextResList.get(selectPos).getAddTxtSeveteenSIZE());
                            }
                            break;
                        case 18:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtEighteenSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEighteenSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtEighteenSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEighteenSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtEighteenSIZE(pdfAddTextResList.get(selectPos).getAddTxtEighteenSIZE());
                            }
                            break;
                        case 19:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtNinteenSIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtNinteenSIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtNinteenSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtNinteenSIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtNinteenSIZE(pdfAddTextResList.get(selectPos).getAddTxtNinteenSIZE());
                            }
                            break;
                        case 20:
                            if (Integer.parseInt((pdfAddTextResList.get(selectPos).getAddTxtTweentySIZE())) >= 8) {
                                mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTweentySIZE()) - 2);
                                pdfAddTextResList.get(selectPos).setAddTxtTweentySIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTweentySIZE()) - 2) + "");
                                pdfAddtxt.setAddTxtTweentySIZE(pdfAddTextResList.get(selectPos).getAddTxtTweentySIZE());
                            }
                            break;
                    }
                    // Runs only if the switch finished without an exception. A size string that
                    // Integer.parseInt rejects, or a selectPos past the end of the list, falls
                    // into the empty catch and nothing is saved. When the size is already below 8,
                    // the case body is skipped and updateEditPDF still receives pdfAddtxt with no
                    // size set.
                    dbHelper.updateEditPDF(pdfAddtxt, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID, userSelectPos, 3);
                } catch (Exception e) {
                }

                // This refresh sits outside the try, so a parse failure still triggers the redraw.
                if (imageSliderAdpt != null) {
                    imageSliderAdpt.notifyDataSetChanged();
                }
            }
        });

        // Grows the selected slot by 2 with no upper limit. It follows the same parse, set view,
        // set list and save steps as the decrease button, again with mode 3. Example: "14" gives
        // 16 on the view, in the list entry and in pdfAddtxt.
        tv_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doHideKeyboard(mView);

                try {
                    // As in the decrease button, a fresh pdfAddtxt is created for each tap.
                    PdfEditRes pdfAddtxt = new PdfEditRes();
                    switch (userSelectPos) {
                        case 1:
                            // A non-numeric stored size throws on this first parse, before
                            // anything is set, so the view, the list and the database all keep
                            // their old values.
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtOneSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtOneSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtOneSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtOneSIZE(pdfAddTextResList.get(selectPos).getAddTxtOneSIZE());
                            break;
                        case 2:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTwoSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtTwoSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTwoSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtTwoSIZE(pdfAddTextResList.get(selectPos).getAddTxtTwoSIZE());
                            break;
                        case 3:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtThreeSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtThreeSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtThreeSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtThreeSIZE(pdfAddTextResList.get(selectPos).getAddTxtThreeSIZE());
                            break;
                        case 4:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFourSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtFourSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFourSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtFourSIZE(pdfAddTextResList.get(selectPos).getAddTxtFourSIZE());
                            break;
                        case 5:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFiveSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtFiveSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFiveSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtFiveSIZE(pdfAddTextResList.get(selectPos).getAddTxtFiveSIZE());
                            break;
                        case 6:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSixSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtSixSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSixSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtSixSIZE(pdfAddTextResList.get(selectPos).getAddTxtSixSIZE());
                            break;
                        case 7:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSevSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtSevSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSevSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtSevSIZE(pdfAddTextResList.get(selectPos).getAddTxtSevSIZE());
                            break;
                        case 8:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEigSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtEigSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEigSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtEigSIZE(pdfAddTextResList.get(selectPos).getAddTxtEigSIZE());
                            break;
                        case 9:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtNinSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtNinSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtNinSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtNinSIZE(pdfAddTextResList.get(selectPos).getAddTxtNinSIZE());
                            break;
                        case 10:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTenSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtTenSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTenSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtTenSIZE(pdfAddTextResList.get(selectPos).getAddTxtTenSIZE());
                            break;
                        case 11:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEleSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtEleSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEleSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtEleSIZE(pdfAddTextResList.get(selectPos).getAddTxtEleSIZE());
                            break;
                        case 12:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTwelSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtTwelSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTwelSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtTwelSIZE(pdfAddTextResList.get(selectPos).getAddTxtTwelSIZE());
                            break;
                        case 13:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtThreetySIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtThreetySIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtThreetySIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtThreetySIZE(pdfAddTextResList.get(selectPos).getAddTxtThreetySIZE());
                            break;
                        case 14:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFourtySIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtFourtySIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFourtySIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtFourtySIZE(pdfAddTextResList.get(selectPos).getAddTxtFourtySIZE());
                            break;
                        case 15:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFiftySIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtFiftySIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtFiftySIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtFiftySIZE(pdfAddTextResList.get(selectPos).getAddTxtFiftySIZE());
                            break;
                        case 16:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSixteenSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtSixteenSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSixteenSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtSixteenSIZE(pdfAddTextResList.get(selectPos).getAddTxtSixteenSIZE());
                            break;
                        case 17:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSeveteenSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtSeveteenSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtSeveteenSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtSeveteenSIZE(pdfAddTextResList.get(selectPos).getAddTxtSeveteenSIZE());
                            break;
                        case 18:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEighteenSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtEighteenSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtEighteenSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtEighteenSIZE(pdfAddTextResList.get(selectPos).getAddTxtEighteenSIZE());
                            break;
                        case 19:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtNinteenSIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtNinteenSIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtNinteenSIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtNinteenSIZE(pdfAddTextResList.get(selectPos).getAddTxtNinteenSIZE());
                            break;
                        case 20:
                            mView.setTextSize(Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTweentySIZE()) + 2);
                            pdfAddTextResList.get(selectPos).setAddTxtTweentySIZE((Integer.parseInt(pdfAddTextResList.get(selectPos).getAddTxtTweentySIZE()) + 2) + "");
                            pdfAddtxt.setAddTxtTweentySIZE(pdfAddTextResList.get(selectPos).getAddTxtTweentySIZE());
                            break;
                    }
                    // Mode 3 here matches the decrease button, so both size changes reach
                    // updateEditPDF in the same way.
                    dbHelper.updateEditPDF(pdfAddtxt, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID, userSelectPos, 3);
                } catch (Exception e) {
                }

                if (imageSliderAdpt != null) {
                    imageSliderAdpt.notifyDataSetChanged();
                }
            }
        });

        // Clears the slot. The text is emptied, the tooltip closed and mView hidden, and all
        // twenty fields lose cursor and background. Then the slot's text is reset to an empty
        // string and its size to "14", both in the list and in the database with mode 2.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alreadySelectPos is an inherited field set to 1 here; this class does not read
                // it.
                alreadySelectPos = 1;
                doHideKeyboard(mView);
                // Emptying the text first runs any onAddEditText watcher. That watcher saves an
                // empty string with mode 4 and, with length 0, opens no new tooltip; the mode 2
                // write further down then also resets the size.
                mView.setText("");
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }
                // mView is hidden rather than removed, so any watcher stays attached if the field
                // is shown again.
                mView.setVisibility(View.GONE);
                // All twenty fields lose the cursor, not only mView, so no field looks active
                // after a delete. Each parameter is dereferenced here outside any try, so every
                // one must be non-null.
                edit_text_view_one.setCursorVisible(false);
                edit_text_view_two.setCursorVisible(false);
                edit_text_view_three.setCursorVisible(false);
                edit_text_view_four.setCursorVisible(false);
                edit_text_view_five.setCursorVisible(false);
                edit_text_view_six.setCursorVisible(false);
                edit_text_view_sev.setCursorVisible(false);
                edit_text_view_eig.setCursorVisible(false);
                edit_text_view_nine.setCursorVisible(false);
                edit_text_view_ten.setCursorVisible(false);
                edit_text_view_ele.setCursorVisible(false);
                edit_text_view_twel.setCursorVisible(false);
                edit_text_view_three_ty.setCursorVisible(false);
                edit_text_view_four_ty.setCursorVisible(false);
                edit_text_view_fifty.setCursorVisible(false);
                edit_text_view_sixteen.setCursorVisible(false);
                edit_text_view_sevanteen.setCursorVisible(false);
                edit_text_view_eighteen.setCursorVisible(false);
                edit_text_view_ninteeen.setCursorVisible(false);
                edit_text_view_twenty.setCursorVisible(false);

                // setBackground(null) removes each field's whole background drawable, such as an
                // EditText underline.
                edit_text_view_one.setBackground(null);
                edit_text_view_two.setBackground(null);
                edit_text_view_three.setBackground(null);
                edit_text_view_four.setBackground(null);
                edit_text_view_five.setBackground(null);
                edit_text_view_six.setBackground(null);
                edit_text_view_sev.setBackground(null);
                edit_text_view_eig.setBackground(null);
                edit_text_view_nine.setBackground(null);
                edit_text_view_ten.setBackground(null);
                edit_text_view_ele.setBackground(null);
                edit_text_view_twel.setBackground(null);
                edit_text_view_three_ty.setBackground(null);
                edit_text_view_four_ty.setBackground(null);
                edit_text_view_fifty.setBackground(null);
                edit_text_view_sixteen.setBackground(null);
                edit_text_view_sevanteen.setBackground(null);
                edit_text_view_eighteen.setBackground(null);
                edit_text_view_ninteeen.setBackground(null);
                edit_text_view_twenty.setBackground(null);


                try {
                    // A fresh pdfAddtxt carries the cleared text and reset size of just this slot.
                    PdfEditRes pdfAddtxt = new PdfEditRes();
                    switch (userSelectPos) {
                        case 1:
                            pdfAddTextResList.get(selectPos).setAddTxtOne("");
                            // After a delete the slot size is "14", which the size buttons then
                            // step from by 2, giving 12 or 16 on the next tap.
                            pdfAddTextResList.get(selectPos).setAddTxtOneSIZE("14");
                            pdfAddtxt.setAddTxtOne("");
                            pdfAddtxt.setAddTxtOneSIZE("14");
                            break;
                        case 2:
                            pdfAddTextResList.get(selectPos).setAddTxtTwo("");
                            pdfAddTextResList.get(selectPos).setAddTxtTwoSIZE("14");
                            pdfAddtxt.setAddTxtTwo("");
                            pdfAddtxt.setAddTxtTwoSIZE("14");
                            break;
                        case 3:
                            pdfAddTextResList.get(selectPos).setAddTxtThree("");
                            pdfAddTextResList.get(selectPos).setAddTxtThreeSIZE("14");
                            pdfAddtxt.setAddTxtThree("");
                            pdfAddtxt.setAddTxtThreeSIZE("14");
                            break;
                        case 4:
                            pdfAddTextResList.get(selectPos).setAddTxtFour("");
                            pdfAddTextResList.get(selectPos).setAddTxtFourSIZE("14");
                            pdfAddtxt.setAddTxtFour("");
                            pdfAddtxt.setAddTxtFourSIZE("14");
                            break;
                        case 5:
                            pdfAddTextResList.get(selectPos).setAddTxtFive("");
                            pdfAddTextResList.get(selectPos).setAddTxtFiveSIZE("14");
                            pdfAddtxt.setAddTxtFive("");
                            pdfAddtxt.setAddTxtFiveSIZE("14");
                            break;
                        case 6:
                            pdfAddTextResList.get(selectPos).setAddTxtSix("");
                            pdfAddTextResList.get(selectPos).setAddTxtSixSIZE("14");
                            pdfAddtxt.setAddTxtSix("");
                            pdfAddtxt.setAddTxtSixSIZE("14");
                            break;
                        case 7:
                            pdfAddTextResList.get(selectPos).setAddTxtSev("");
                            pdfAddTextResList.get(selectPos).setAddTxtSevSIZE("14");
                            pdfAddtxt.setAddTxtSev("");
                            pdfAddtxt.setAddTxtSevSIZE("14");
                            break;
                        case 8:
                            pdfAddTextResList.get(selectPos).setAddTxtEig("");
                            pdfAddTextResList.get(selectPos).setAddTxtEigSIZE("14");
                            pdfAddtxt.setAddTxtEig("");
                            pdfAddtxt.setAddTxtEigSIZE("14");
                            break;
                        case 9:
                            pdfAddTextResList.get(selectPos).setAddTxtNin("");
                            pdfAddTextResList.get(selectPos).setAddTxtNinSIZE("14");
                            pdfAddtxt.setAddTxtNin("");
                            pdfAddtxt.setAddTxtNinSIZE("14");
                            break;
                        case 10:
                            pdfAddTextResList.get(selectPos).setAddTxtTen("");
                            pdfAddTextResList.get(selectPos).setAddTxtTenSIZE("14");
                            pdfAddtxt.setAddTxtTen("");
                            pdfAddtxt.setAddTxtTenSIZE("14");
                            break;
                        case 11:
                            pdfAddTextResList.get(selectPos).setAddTxtEle("");
                            pdfAddTextResList.get(selectPos).setAddTxtEleSIZE("14");
                            pdfAddtxt.setAddTxtEle("");
                            pdfAddtxt.setAddTxtEleSIZE("14");
                            break;
                        case 12:
                            pdfAddTextResList.get(selectPos).setAddTxtTwel("");
                            pdfAddTextResList.get(selectPos).setAddTxtTwelSIZE("14");
                            pdfAddtxt.setAddTxtTwel("");
                            pdfAddtxt.setAddTxtTwelSIZE("14");
                            break;
                        case 13:
                            pdfAddTextResList.get(selectPos).setAddTxtThreety("");
                            pdfAddTextResList.get(selectPos).setAddTxtThreetySIZE("14");
                            pdfAddtxt.setAddTxtThreety("");
                            pdfAddtxt.setAddTxtThreetySIZE("14");
                            break;
                        case 14:
                            pdfAddTextResList.get(selectPos).setAddTxtFourty("");
                            pdfAddTextResList.get(selectPos).setAddTxtFourtySIZE("14");
                            pdfAddtxt.setAddTxtFourty("");
                            pdfAddtxt.setAddTxtFourtySIZE("14");
                            break;
                        case 15:
                            pdfAddTextResList.get(selectPos).setAddTxtFifty("");
                            pdfAddTextResList.get(selectPos).setAddTxtFiftySIZE("14");
                            pdfAddtxt.setAddTxtFifty("");
                            pdfAddtxt.setAddTxtFiftySIZE("14");
                            break;
                        case 16:
                            pdfAddTextResList.get(selectPos).setAddTxtSixteen("");
                            pdfAddTextResList.get(selectPos).setAddTxtSixteenSIZE("14");
                            pdfAddtxt.setAddTxtSixteen("");
                            pdfAddtxt.setAddTxtSixteenSIZE("14");
                            break;
                        case 17:
                            pdfAddTextResList.get(selectPos).setAddTxtSeveteen("");
                            pdfAddTextResList.get(selectPos).setAddTxtSeveteenSIZE("14");
                            pdfAddtxt.setAddTxtSeveteen("");
                            pdfAddtxt.setAddTxtSeveteenSIZE("14");
                            break;
                        case 18:
                            pdfAddTextResList.get(selectPos).setAddTxtEighteen("");
                            pdfAddTextResList.get(selectPos).setAddTxtEighteenSIZE("14");
                            pdfAddtxt.setAddTxtEighteen("");
                            pdfAddtxt.setAddTxtEighteenSIZE("14");
                            break;
                        case 19:
                            pdfAddTextResList.get(selectPos).setAddTxtNinteen("");
                            pdfAddTextResList.get(selectPos).setAddTxtNinteenSIZE("14");
                            pdfAddtxt.setAddTxtNinteen("");
                            pdfAddtxt.setAddTxtNinteenSIZE("14");
                            break;
                        case 20:
                            pdfAddTextResList.get(selectPos).setAddTxtTweenty("");
                            pdfAddTextResList.get(selectPos).setAddTxtTweentySIZE("14");
                            pdfAddtxt.setAddTxtTweenty("");
                            pdfAddtxt.setAddTxtTweentySIZE("14");
                            break;
                    }
                    // Mode 2 is passed for this reset, while the size buttons pass 3 and typed
                    // text passes 4.
                    dbHelper.updateEditPDF(pdfAddtxt, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID, userSelectPos, 2);
                } catch (ArrayIndexOutOfBoundsException e) {
                    Log.e(TAG, "ArrayIndexOutOfBoundsException " + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception " + e.getMessage());
                }
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }
                // The slider adapter is refreshed after every edit whether or not the update
                // succeeded, so the pages redraw from pdfAddTextResList.
                if (imageSliderAdpt != null) {
                    imageSliderAdpt.notifyDataSetChanged();
                }
            }
        });

        // Each new tooltip starts on the first panel, whatever panel the previous one showed.
        ll_opt_one.setVisibility(View.VISIBLE);
        ll_opt_two.setVisibility(View.GONE);

        // show() comes last, after every listener is wired.
        tooltip.show();

    }

    /**
     * Attaches a watcher to mView that mirrors its text into pdfAddTextResList and the database.
     * Each call adds another watcher. Calling it twice on one field makes every change write twice
     * and build two tooltips.
     */
    protected void onAddEditText(final EditText mView, final List<PdfEditRes> pdfAddTextResList, final
    int selectPos, final int userSelectPos,
                                 final EditText edit_text_view_one, final EditText edit_text_view_two,
                                 final EditText edit_text_view_three, final EditText edit_text_view_four,
                                 final EditText edit_text_view_five, final EditText edit_text_view_six,
                                 final EditText edit_text_view_sev, final EditText edit_text_view_eig,
                                 final EditText edit_text_view_nine, final EditText edit_text_view_ten,
                                 final EditText edit_text_view_ele, final EditText edit_text_view_twel,
                                 final EditText edit_text_view_three_ty, final EditText edit_text_view_four_ty,
                                 final EditText edit_text_view_fifty, final EditText edit_text_view_sixteen,
                                 final EditText edit_text_view_sevanteen, final EditText edit_text_view_eighteen,
                                 final EditText edit_text_view_ninteeen, final EditText edit_text_view_twenty, final View mScreenShot, final String selectID) {
        // This try guards only the attaching of the watcher, for example when mView is null.
        // Exceptions raised later inside the watcher's callbacks are handled by the catches inside
        // afterTextChanged.
        try {
            mView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // The tooltip opens only once the text has at least two characters. After
                    // that, every further change builds another one through OnTooTip, which
                    // closes the one before.
                    if (s.length() > 1) {

                        // Every argument is passed through unchanged, so the popup edits the same
                        // slot and row that this watcher saves.
                        OnTooTip(mView, pdfAddTextResList, selectPos, userSelectPos,
                                edit_text_view_one, edit_text_view_two,
                                edit_text_view_three, edit_text_view_four,
                                edit_text_view_five, edit_text_view_six,
                                edit_text_view_sev, edit_text_view_eig,
                                edit_text_view_nine, edit_text_view_ten,
                                edit_text_view_ele, edit_text_view_twel,
                                edit_text_view_three_ty, edit_text_view_four_ty,
                                edit_text_view_fifty, edit_text_view_sixteen,
                                edit_text_view_sevanteen, edit_text_view_eighteen,
                                edit_text_view_ninteeen, edit_text_view_twenty, mScreenShot, selectID);
                        // Text longer than one character is shown in colorAccent, set after
                        // OnTooTip on each such change. Shorter text keeps whatever color it
                        // already had.
                        mView.setTextColor(getResources().getColor(R.color.colorAccent));
                    }

                }

                // Runs after onTextChanged for the same edit, so on each keystroke the popup opens
                // first and the save follows. The full current text replaces the slot's text in
                // the list and in a fresh PdfEditRes sent with mode 4. Example: typing "a" then
                // "b" saves "a" with no popup, then opens a popup and saves "ab".
                @Override
                public void afterTextChanged(Editable s) {
                    // Logs the whole text after every change at error level.
                    Log.e(TAG, "Editable " + s.toString());
                    try {
                        PdfEditRes pdfAddtxt = new PdfEditRes();
                        switch (userSelectPos) {
                            // userSelectPos picks which of the twenty text setters gets the value;
                            // the slot size is not touched here.
                            case 1:
                                pdfAddTextResList.get(selectPos).setAddTxtOne(s.toString());
                                pdfAddtxt.setAddTxtOne(s.toString());
                                break;
                            case 2:
                                pdfAddTextResList.get(selectPos).setAddTxtTwo(s.toString());
                                pdfAddtxt.setAddTxtTwo(s.toString());
                                break;
                            case 3:
                                pdfAddTextResList.get(selectPos).setAddTxtThree(s.toString());
                                pdfAddtxt.setAddTxtThree(s.toString());
                                break;
                            case 4:
                                pdfAddTextResList.get(selectPos).setAddTxtFour(s.toString());
                                pdfAddtxt.setAddTxtFour(s.toString());
                                break;
                            case 5:
                                pdfAddTextResList.get(selectPos).setAddTxtFive(s.toString());
                                pdfAddtxt.setAddTxtFive(s.toString());
                                break;
                            case 6:
                                pdfAddTextResList.get(selectPos).setAddTxtSix(s.toString());
                                pdfAddtxt.setAddTxtSix(s.toString());
                                break;
                            case 7:
                                pdfAddTextResList.get(selectPos).setAddTxtSev(s.toString());
                                pdfAddtxt.setAddTxtSev(s.toString());
                                break;
                            case 8:
                                pdfAddTextResList.get(selectPos).setAddTxtEig(s.toString());
                                pdfAddtxt.setAddTxtEig(s.toString());
                                break;
                            case 9:
                                pdfAddTextResList.get(selectPos).setAddTxtNin(s.toString());
                                pdfAddtxt.setAddTxtNin(s.toString());
                                break;
                            case 10:
                                pdfAddTextResList.get(selectPos).setAddTxtTen(s.toString());
                                pdfAddtxt.setAddTxtTen(s.toString());
                                break;
                            case 11:
                                pdfAddTextResList.get(selectPos).setAddTxtEle(s.toString());
                                pdfAddtxt.setAddTxtEle(s.toString());
                                break;
                            case 12:
                                pdfAddTextResList.get(selectPos).setAddTxtTwel(s.toString());
                                pdfAddtxt.setAddTxtTwel(s.toString());
                                break;
                            case 13:
                                pdfAddTextResList.get(selectPos).setAddTxtThreety(s.toString());
                                pdfAddtxt.setAddTxtThreety(s.toString());
                                break;
                            case 14:
                                pdfAddTextResList.get(selectPos).setAddTxtFourty(s.toString());
                                pdfAddtxt.setAddTxtFourty(s.toString());
                                break;
                            case 15:
                                pdfAddTextResList.get(selectPos).setAddTxtFifty(s.toString());
                                pdfAddtxt.setAddTxtFifty(s.toString());
                                break;
                            case 16:
                                pdfAddTextResList.get(selectPos).setAddTxtSixteen(s.toString());
                                pdfAddtxt.setAddTxtSixteen(s.toString());
                                break;
                            case 17:
                                pdfAddTextResList.get(selectPos).setAddTxtSeveteen(s.toString());
                                pdfAddtxt.setAddTxtSeveteen(s.toString());
                                break;
                            case 18:
                                pdfAddTextResList.get(selectPos).setAddTxtEighteen(s.toString());
                                pdfAddtxt.setAddTxtEighteen(s.toString());
                                break;
                            case 19:
                                pdfAddTextResList.get(selectPos).setAddTxtNinteen(s.toString());
                                pdfAddtxt.setAddTxtNinteen(s.toString());
                                break;
                            case 20:
                                pdfAddTextResList.get(selectPos).setAddTxtTweenty(s.toString());
                                pdfAddtxt.setAddTxtTweenty(s.toString());
                                break;
                        }
                        // The database is written on every change, so typing a ten-character entry
                        // one key at a time causes ten updates.
                        dbHelper.updateEditPDF(pdfAddtxt, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID, userSelectPos, 4);

                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        Log.e(TAG, "NullPointerException NullPointerException " + e.getMessage());
                    } catch (IndexOutOfBoundsException e) {
                        Log.e(TAG, "IndexOutOfBoundsException IndexOutOfBoundsException " + e.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception Exception " + e.getMessage());
                    }
                }
            });
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            Log.e(TAG, "NullPointerException NullPointerException " + e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "IndexOutOfBoundsException IndexOutOfBoundsException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception Exception " + e.getMessage());
        }
    }

    /**
     * Set to 1 when the pad reports that drawing has started or a signature is complete, and to 0
     * after a clear. OK refuses to save while it is 0. It is a field, so its value carries over
     * between onSign calls.
     */
    int addSign = 0;

    /**
     * Shows a dialog with a signature pad. viewPos 2 saves initials under the "create_init"
     * preference with file name Sign1; any other value saves a signature under "create_sign" with
     * file name Sign. ivPos receives the saved image as a preview, and iv_remove_sign is made
     * visible.
     */
    protected void onSign(final int viewPos, final ImageView ivPos, final ImageView iv_remove_sign) {
        AlertDialog.Builder optBuilder = new AlertDialog.Builder(mActivity);
        // Inflated with a null parent, so the layout_ attributes on the root of dlg_sign are not
        // applied by the inflater.
        View optView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_sign, null);


        // These fields are overwritten for each dialog, so the listeners below read the pad and
        // buttons of the dialog that is open.
        signaturePad = optView.findViewById(R.id.signaturePad);
        tv_cancel = optView.findViewById(R.id.tv_cancel);
        tv_okay = optView.findViewById(R.id.tv_okay);

        // Button labels follow selectLng from onCreate: Arabic when it is 1, otherwise the English
        // Clear and OK.
        if (selectLng == 1) {
            tv_cancel.setText("امسح");
            tv_okay.setText("تثبيت");
        } else {
            tv_cancel.setText("Clear");
            tv_okay.setText("OK");
        }


        // The pad's callbacks keep addSign in step with whether anything has been drawn.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                addSign = 1;
            }

            @Override
            public void onSigned() {
                addSign = 1;
            }

            @Override
            public void onClear() {
                addSign = 0;
            }
        });


        // With nothing drawn, OK shows a toast and the dialog stays open. Otherwise the
        // transparent signature is resized and written by saveBitmap, and the URI string of the
        // returned file is stored. Then the preview is set, the matching views are toggled and the
        // dialog closes.
        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (addSign == 0) {
                    Toast.makeText(mActivity, "Add Sign Update Here", Toast.LENGTH_SHORT).show();
                } else {
                    // On Android 11 (API 30, VERSION_CODES.R) and later, the file goes into the
                    // public Documents directory; older versions write to the external storage
                    // root. The two branches are otherwise identical.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (viewPos == 2) {
                            SharedPre.setDef(mActivity, "create_init", Uri.fromFile(saveBitmap(getResizedBitmap(signaturePad.getTransparentSignatureBitmap()), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Sign1")).toString());
                            tv_create_init.setVisibility(View.GONE);
                            // The bitmap is taken from the pad and resized a second time for the
                            // preview, separately from the copy written to the file.
                            ivPos.setImageBitmap(getResizedBitmap(signaturePad.getTransparentSignatureBitmap()));
                            ll_create_init.setVisibility(View.VISIBLE);
                            iv_remove_sign.setVisibility(View.VISIBLE);
                        } else {
                            // Signature path: the same steps as the initials path, using the
                            // "create_sign" key, the Sign file and the sign views.
                            tv_create_sign.setVisibility(View.GONE);
                            SharedPre.setDef(mActivity, "create_sign", Uri.fromFile(saveBitmap(getResizedBitmap(signaturePad.getTransparentSignatureBitmap()), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Sign")).toString());
                            ivPos.setImageBitmap(getResizedBitmap(signaturePad.getTransparentSignatureBitmap()));
                            ll_create_sign.setVisibility(View.VISIBLE);
                            iv_remove_sign.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (viewPos == 2) {
                            // Initials path for versions before R: the same as above, but under
                            // getExternalStorageDirectory.
                            SharedPre.setDef(mActivity, "create_init", Uri.fromFile(saveBitmap(getResizedBitmap(signaturePad.getTransparentSignatureBitmap()), Environment.getExternalStorageDirectory().getAbsolutePath() + "/Sign1")).toString());
                            tv_create_init.setVisibility(View.GONE);
                            ivPos.setImageBitmap(getResizedBitmap(signaturePad.getTransparentSignatureBitmap()));
                            ll_create_init.setVisibility(View.VISIBLE);
                            iv_remove_sign.setVisibility(View.VISIBLE);
                        } else {
                            tv_create_sign.setVisibility(View.GONE);
                            SharedPre.setDef(mActivity, "create_sign", Uri.fromFile(saveBitmap(getResizedBitmap(signaturePad.getTransparentSignatureBitmap()), Environment.getExternalStorageDirectory().getAbsolutePath() + "/Sign")).toString());
                            ivPos.setImageBitmap(getResizedBitmap(signaturePad.getTransparentSignatureBitmap()));
                            ll_create_sign.setVisibility(View.VISIBLE);
                            iv_remove_sign.setVisibility(View.VISIBLE);
                        }
                    }
                    // Reached only when something was drawn. optDialog is assigned before show, so
                    // it is non-null by the time OK can be tapped.
                    optDialog.dismiss();
                }
            }
        });

        // Clear empties the pad, and the pad's onClear callback resets addSign to 0, so OK refuses
        // again until something new is drawn.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });

        // setCancelable(true) lets the back key or an outside tap close the dialog without saving.
        optBuilder.setView(optView).setCancelable(true);
        optDialog = optBuilder.create();
        // The window animation style is set before show, so it applies when the dialog opens.
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        // Replaces the default dialog window background with a transparent one, so only the
        // inflated layout is drawn.
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }


}
