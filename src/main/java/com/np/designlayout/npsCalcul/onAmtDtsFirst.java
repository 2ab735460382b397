/*
 * Builds and immediately shows one financing-summary dialog per constructor call. The seven
 * constructors cover a salary and obligations breakdown in two variants, an installment schedule
 * measured in years or in months, a point-of-sale or auto-lease quote from ready-made strings, a
 * policy check that colours each limit against the request, and a preview of an image before
 * sharing. Each constructor inflates a layout, copies the views it needs into fields and writes
 * Arabic-script texts when lngSelect is 1 and English otherwise. It fills the business card from
 * SharedPre values through onContentView and then shows an AlertDialog. Share dismisses the dialog
 * and toShareCard renders cv_screen_shot to a bitmap handed to OnShare; Cancel only dismisses. All
 * working state lives in instance fields written by the constructor, so the view fields must be
 * assigned before onContentView, doNotAllowed or toShareCard read them.
 */
package com.np.designlayout.npsCalcul;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import evneLin.OnMarketingShareProc;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.OnShare;
import wellelia.helper.ScreenshotUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Implements View.OnClickListener so the constructors can register this for their Share and Cancel
 * buttons, and onClick tells the two apart by view id. The image-preview constructor gives Share
 * its own listener and uses this one only for Cancel. Apart from format, nothing is static, so
 * each dialog needs its own instance.
 */
public class onAmtDtsFirst  implements View.OnClickListener,GlobalData{

    private String TAG = "onAmtDtsFirst";
    /**
     * Set first in every constructor, because onContentView, doNotAllowed and the share path read
     * it later for resources, SharedPre lookups and Glide. It is also handed on to OnShare when
     * the card is shared.
     */
    private Activity mActivity;
    private AlertDialog alertDialog;
    /**
     * selectLng keeps lngSelect after the constructor returns, so doNotAllowed, the period line of
     * the months-based schedule and OnShare can pick a language; only the value 1 is tested
     * anywhere here. selectPos counts the schedule rows the loop has written, stops at 6, and
     * stays 0 when there are no list rows.
     */
    private int selectLng = 0,selectPos = 0;
    /**
     * Running sum of getCusPlusMon over all list rows, including rows past the fifth. It starts at
     * 0.0 and is only ever added to, which works because each instance runs exactly one
     * constructor.
     */
    private double cusTotalMon=0.0;
    /**
     * Label for the row that shows the months left after the listed rows; it is chosen from
     * selectPos so that this row takes the next ordinal after the last listed row.
     */
    private String SELECT_STR="";
    /**
     * View references filled by findViewById in the constructors, and which ones get assigned
     * depends on the constructor. For example, the schedule constructors never assign
     * tv_seven_ins, tv_eight_ins, tv_nine_ins, tv_ten_ins or tv_cus_deft, so code reached from
     * them must not touch those fields.
     */
    private TextView tv_share_top_one,tv_share_top_two,tv_firs_ins,tv_sec_ins,tv_three_ins,tv_four_ins,tv_five_ins,tv_six_ins,tv_profit_ins
            ,tv_loan_ins,tv_total_mon,tv_share_btm,tv_arabic_name,tv_eng_name,
            tv_eng_des,tv_mobile_no,tv_mail_id,tv_addr,tv_seven_ins,tv_eight_ins,tv_nine_ins,tv_ten_ins,tv_cus_deft;
    /**
     * Assigned only by the image-preview constructor. The other constructors reach the same
     * buttons through dlgView.findViewById and cast the result on the spot.
     */
    TextView tv_share,tv_cancel;
    /**
     * Per-row totals of the schedule. Each of the first five rows gets its own field, while
     * aftRetrPayAmt collects every row from the sixth on plus the remainder row.
     * totalDetectionLoanAmt is the sum of all of them. totalLoanAmt is that sum divided by
     * totalPercentage and truncated to a whole number, though it is stored as a double.
     */
    private double firstMonthPayAmt = 0.0,secMonthPayAmt = 0.0,thirdMonthPayAmt = 0.0,fourthMonthPayAmt = 0.0,fifthMonthPayAmt = 0.0,
            aftRetrPayAmt = 0.0,totalDetectionLoanAmt = 0.0,totalLoanAmt=0.0;
    /**
     * Holds the last capture of cv_screen_shot made by toShareCard.
     */
    private Bitmap bitmap;
    ImageView iv_view;
    private ImageView iv_bus_card,iv_call,iv_mail,iv_loc;
    /**
     * Hidden before each capture, by onClick, by the preview's Share listener and again by
     * toShareCard.
     */
    private LinearLayout ll_share_option;
    /**
     * The view toShareCard renders into the bitmap, so whatever is visible inside it at that
     * moment is what gets shared.
     */
    private CardView cv_screen_shot;
    RelativeLayout rl_share_card;
    /**
     * Both formats use DecimalFormat's default half-even rounding and insert no grouping
     * separator. dfZeroPoints gives "2500" for 2500.5, "2502" for 2501.5 and "125000" for 125000.
     * dfTwoPoints gives "3.46" for 3.456 and "3.40" for 3.4.
     */
    protected DecimalFormat dfTwoPoints = new DecimalFormat("0.00"),dfZeroPoints = new DecimalFormat("0");
    /**
     * Row and unit labels for the two schedule constructors. Each stays "" until that constructor
     * assigns the language-specific text, and no other constructor reads them.
     */
    private String TAG_FIRST_INST="";
    private String TAG_SEC_INST="";
    private String TAG_THIRD_INST="";
    private String TAG_FOUR_INST="";
    private String TAG_FIVE_INST="";
    private String TAG_SIX_INST="";
    private String TAG_SEVENTH_INST="";
    private String TAG_PROFIT="";
    private String TAG_LOAN_AMT="";
    private String TAG_FINAC_PERIOD="";
    private String TAG_RIAL = "";
    private String TAG_MONTH="";
    private String TAG_YEAR="";

    /**
     * Shows a breakdown of salary, other obligations, rates, term, principal, profit, payback,
     * monthly and maximum installment, admin fees, the debt held at another bank and the amount
     * after buying it out. Amounts pass through dfZeroPoints and appear as whole numbers, while
     * dbrAmt and flatRate are appended as raw doubles. The dialog is built, filled and shown
     * inside this constructor, so creating the instance is what opens it.
     */
    public  onAmtDtsFirst(Activity mActivity, double userSalary, double otherSalary, double dbrAmt,
                          double disbursementYears, double totDisInstall,
                          double flatRate, double totalPrinciple, double totalProfitAmt,double totalPayBack,double totalPostDatMonthInstall,
                          double totAmtMonthIns,double maxInstallment,double totalPostDatAdmin,double totalAdMonthIns,
                          double debtOtherBank,double amtBuyDePayBack,final int lngSelect,final String reviewLoanId) {
        // mActivity and selectLng are stored before anything else, because onContentView, called
        // further down, reads mActivity.
        this.mActivity = mActivity;
        selectLng = lngSelect;

        // The builder receives the inflated view at the end, after every row has its text and
        // visibility set.
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(mActivity);
        // Every constructor except the image preview inflates dlg_first_amt_dts and decides row by
        // row which lines stay visible, so one layout serves six different summaries.
        View dlgView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts,null);

        // These lookups must finish before any setText below and before onContentView, which
        // writes the card fields. An id missing from the layout leaves its field null, and the
        // first call on that field then throws.
        tv_share_top_one = (TextView) dlgView.findViewById(R.id.tv_share_top_one);
        tv_share_top_two = (TextView) dlgView.findViewById(R.id.tv_share_top_two);
        tv_firs_ins = (TextView) dlgView.findViewById(R.id.tv_firs_ins);
        tv_sec_ins = (TextView) dlgView.findViewById(R.id.tv_sec_ins);
        tv_three_ins = (TextView) dlgView.findViewById(R.id.tv_three_ins);
        tv_four_ins = (TextView) dlgView.findViewById(R.id.tv_four_ins);
        tv_five_ins = (TextView) dlgView.findViewById(R.id.tv_five_ins);
        tv_six_ins = (TextView) dlgView.findViewById(R.id.tv_six_ins);
        tv_seven_ins = (TextView) dlgView.findViewById(R.id.tv_seven_ins);
        tv_profit_ins = (TextView) dlgView.findViewById(R.id.tv_profit_ins);
        tv_loan_ins = (TextView) dlgView.findViewById(R.id.tv_loan_ins);
        tv_total_mon = (TextView) dlgView.findViewById(R.id.tv_total_mon);
        tv_eight_ins = (TextView) dlgView.findViewById(R.id.tv_eight_ins);
        tv_share_btm = (TextView) dlgView.findViewById(R.id.tv_share_btm);
        tv_nine_ins = (TextView) dlgView.findViewById(R.id.tv_nine_ins);
        tv_ten_ins = (TextView) dlgView.findViewById(R.id.tv_ten_ins);
        tv_cus_deft = (TextView) dlgView.findViewById(R.id.tv_cus_deft);
        tv_arabic_name = (TextView) dlgView.findViewById(R.id.tv_arabic_name);
        tv_eng_name = (TextView) dlgView.findViewById(R.id.tv_eng_name);
        tv_eng_des = (TextView) dlgView.findViewById(R.id.tv_eng_des);
        tv_mobile_no = (TextView) dlgView.findViewById(R.id.tv_mobile_no);
        tv_mail_id = (TextView) dlgView.findViewById(R.id.tv_mail_id);
        tv_addr = (TextView) dlgView.findViewById(R.id.tv_addr);
        // tv_policy_alert_msg is looked up here because the visibility block below hides it.
        tv_policy_alert_msg = (TextView) dlgView.findViewById(R.id.tv_policy_alert_msg);

        iv_bus_card = (ImageView) dlgView.findViewById(R.id.iv_bus_card);
        iv_call = (ImageView) dlgView.findViewById(R.id.iv_call);
        iv_mail = (ImageView) dlgView.findViewById(R.id.iv_mail);
        iv_loc = (ImageView) dlgView.findViewById(R.id.iv_loc);
        ll_share_option = (LinearLayout) dlgView.findViewById(R.id.ll_share_option);
        cv_screen_shot = (CardView)dlgView. findViewById(R.id.cv_screen_shot);


        // Hides the share icon and the spacer. Only the policy-check constructor sets the policy
        // heading visible; this one hides it.
        dlgView.findViewById(R.id.iv_share).setVisibility(View.GONE);
        dlgView.findViewById(R.id.tv_seven_ins).setVisibility(View.VISIBLE);

        dlgView.findViewById(R.id.tv_space).setVisibility(View.GONE);

        dlgView.findViewById(R.id.tv_header_policy_check).setVisibility(View.GONE);

        // Both buttons go to onClick. Share dismisses the dialog and captures the card; Cancel
        // only dismisses.
        dlgView.findViewById(R.id.tv_share).setOnClickListener(this);
        dlgView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // The value 1 selects the Arabic-script texts and unit words. Any other value selects
        // English, so an unexpected value still yields a fully filled dialog.
        if (lngSelect == 1) {

            // Each row is built by plain concatenation of a star glyph, a label, " : ", the
            // formatted value and a unit word. The value therefore always sits between fixed label
            // text and unit text in both languages.
            tv_firs_ins.setText("\u272b الراتب"+" : "+
                    dfZeroPoints.format(userSalary) +" \u0631\u064a\u0627\u0644 ");
            tv_sec_ins.setText("\u272b الالتزامات الاخرى"+" : "+
                    dfZeroPoints.format(otherSalary) +" \u0631\u064a\u0627\u0644 ");
            // dbrAmt is concatenated without a formatter, so Double.toString decides the digits:
            // 33.33 shows as "33.33 %" and 45 as "45.0 %". flatRate below behaves the same way.
            tv_three_ins.setText("\u272b نسبة الاستقطاع"+" : "+
                    dbrAmt + " %");
            tv_four_ins.setText("\u272b اجمالي السنوات"+" : "+
                    dfZeroPoints.format(disbursementYears) +" \u0633\u0646\u0629 ");
            tv_five_ins.setText("\u272b اجمالي الاقساط "+" : "+
                    dfZeroPoints.format(totDisInstall) + " \u0634\u0647\u0631 ");
            tv_six_ins.setText("\u272b هامش نسبة الربح"+" : " +
                    (flatRate) + " %");
            tv_cus_deft.setText("\u272b مبلغ المديونية بالبنك الاخر"+" : " +
                    dfZeroPoints.format(debtOtherBank) + " \u0631\u064a\u0627\u0644 ");
            // tv_seven_ins gets its text here, but the visibility block below hides it, so the
            // principal is not shown in this variant.
            tv_seven_ins.setText("\u272b مبلغ التمويل"+" : " +
                    dfZeroPoints.format(totalPrinciple) + " \u0631\u064a\u0627\u0644 ");
            tv_profit_ins.setText("\u272b مبلغ الربح"+" : "+
                    dfZeroPoints.format(totalProfitAmt) + " \u0631\u064a\u0627\u0644 ");
            tv_loan_ins.setText("\u272b اجمالي مبلغ التمويل"+" : "+
                    dfZeroPoints.format(totalPayBack) + " \u0631\u064a\u0627\u0644 ");
            tv_total_mon.setText("\u272b القسط الشهري"+" : " +
                    dfZeroPoints.format(totalPostDatMonthInstall) + " \u0631\u064a\u0627\u0644 ");
            tv_eight_ins.setText("\u272b Max Installment"+" : " +
                    dfZeroPoints.format(maxInstallment) + " \u0631\u064a\u0627\u0644 ");
            tv_nine_ins.setText("\u272b اجمالي الرسوم الادارية"+" : " +
                    dfZeroPoints.format(totalPostDatAdmin) + " \u0631\u064a\u0627\u0644 ");
            // tv_ten_ins carries amtBuyDePayBack as a whole-number amount here, while the second
            // breakdown constructor uses the same view for a two-decimal percentage.
            tv_ten_ins.setText("\u272b المبلغ المستحق بعد شراء المديونية"+" : " +
                    dfZeroPoints.format(amtBuyDePayBack) + " \u0631\u064a\u0627\u0644 ");

            ((TextView)dlgView.findViewById(R.id.tv_share)).setText("\u0627\u0631\u0633\u0627\u0644");
            ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("\u0627\u0644\u063a\u0627\u0621");

            // The greeting and closing lines fill the header and footer of the card that
            // toShareCard captures, so they are part of the shared image.
            tv_share_top_one.setText("\u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0639\u0645\u064a\u0644");
            tv_share_top_two.setText("\u064a\u0633\u0639\u062f\u0646\u0627 \u062a\u0632\u0648\u064a\u062f\u0643\u0645 \u0628\u0627\u0644\u062d\u062f \u0627\u0644\u0627\u0626\u062a\u0645\u0627\u0646\u064a ( \u0627\u0644\u0645\u0628\u062f\u0626\u064a ) \u0644\u0643\u0645 \u0641\u064a \u062a\u0645\u0648\u064a\u0644\u0643\u0645");
            tv_share_btm.setText("\u0646\u062a\u0634\u0631\u0641 \u0628\u062e\u062f\u0645\u062a\u0643\u0645 \u0648\u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u062d\u0644\u0648\u0644 \u0627\u0644\u0645\u0627\u0644\u064a\u0629 \u0627\u0644\u0645\u0646\u0627\u0633\u0628\u0629 \u0644\u0643\u0645, \u0648\u0646\u0633\u0639\u062f \u0628\u062a\u0648\u0627\u0635\u0644\u0643\u0645.");

        } else {
            tv_firs_ins.setText("\u272b Salary"+" : "+
                    dfZeroPoints.format(userSalary) +" Riyals ");
            tv_sec_ins.setText("\u272b Other Obligation"+" : "+
                    dfZeroPoints.format(otherSalary) +" Riyals ");
            tv_three_ins.setText("\u272b DBR"+" : "+
                    dbrAmt + " %");
            tv_four_ins.setText("\u272b Total Years"+" : "+
                    dfZeroPoints.format(disbursementYears) +" Years ");
            tv_five_ins.setText("\u272b Total Installments "+" : "+
                    dfZeroPoints.format(totDisInstall) + " Months");
            tv_six_ins.setText("\u272b Flat Rate"+" : " +
                    (flatRate) + " %");
            tv_cus_deft.setText("\u272b The customer dept in the other bank"+" : " +
                    dfZeroPoints.format(debtOtherBank) + " Riyals ");
            tv_seven_ins.setText("\u272b Total Principal"+" : " +
                    dfZeroPoints.format(totalPrinciple) + " Riyals ");
            tv_profit_ins.setText("\u272b Total Profit"+" : "+
                    dfZeroPoints.format(totalProfitAmt) + " Riyals ");
            tv_loan_ins.setText("\u272b Total Payback"+" : "+
                    dfZeroPoints.format(totalPayBack) + " Riyals ");
            tv_total_mon.setText("\u272b Monthly Installment"+" : " +
                    dfZeroPoints.format(totalPostDatMonthInstall) + " Riyals ");
            tv_eight_ins.setText("\u272b Max Installment"+" : " +
                    dfZeroPoints.format(maxInstallment) + " Riyals ");
            tv_nine_ins.setText("\u272b Total Admin Fees"+" : " +
                    dfZeroPoints.format(totalPostDatAdmin) + " Riyals ");
            tv_ten_ins.setText("\u272b Total amount after buyout"+" : " +
                    dfZeroPoints.format(amtBuyDePayBack) + " Riyals ");

            ((TextView)dlgView.findViewById(R.id.tv_share)).setText("Share");
            ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("Cancel");

            // The second greeting line is worded differently in each constructor, so changing one
            // dialog's greeting does not affect the others.
            tv_share_top_one.setText("Dear Customer");
            tv_share_top_two.setText("I am pleased to offer you a ( initial) credit limit on financing Buyout product");
            tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");
        }

        ((TextView)dlgView.findViewById(R.id.tv_header_policy_check)).setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)).setTextColor(mActivity.getResources().getColor(R.color.red_middle));

        // Final visibility for this variant: profit, maximum installment, admin fees, the
        // after-buyout amount and the other-bank debt are shown. Principal, total payback, monthly
        // installment and the policy alert are hidden. The GONE on tv_seven_ins here overrides the
        // VISIBLE set earlier on the same view, because the later call wins.
        tv_profit_ins.setVisibility(View.VISIBLE);
        tv_seven_ins.setVisibility(View.GONE);
        tv_loan_ins.setVisibility(View.GONE);
        tv_total_mon.setVisibility(View.GONE);
        tv_eight_ins.setVisibility(View.VISIBLE);
        tv_nine_ins.setVisibility(View.VISIBLE);
        tv_ten_ins.setVisibility(View.VISIBLE);
        tv_cus_deft.setVisibility(View.VISIBLE);
        tv_policy_alert_msg.setVisibility(View.GONE);

        // The business card is shown and filled only when SharedPre holds a user_id that is
        // neither "" nor "---". Otherwise rl_share_card is GONE and onContentView is skipped, so
        // the card views keep their layout defaults.
        if (SharedPre.getDef(mActivity,"user_id") != null && !SharedPre.getDef(mActivity,"user_id").equals("")
                && !SharedPre.getDef(mActivity,"user_id").equals("---")) {
            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            onContentView();
        } else {
            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }

        // setCancelable(false) keeps back presses and outside touches from closing the dialog, so
        // it ends only through the Share or Cancel button.
        dlgBuilder.setView(dlgView).setCancelable(false);
        alertDialog = dlgBuilder.create();
        // The animation style is written into the window attributes before show(), the call that
        // adds the window.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame colour behind it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Shows the same breakdown without the other-bank debt line. tv_ten_ins carries
     * totalAdMonthIns as a two-decimal percentage instead of an amount. tv_cus_deft is never
     * looked up here, so this constructor does not touch it. The layout, the language switch, the
     * card gate and the dialog setup follow the first breakdown constructor.
     */
    public  onAmtDtsFirst(Activity mActivity, double userSalary, double otherSalary, double dbrAmt,
                          double disbursementYears, double totDisInstall,
                          double flatRate, double totalPrinciple, double totalProfitAmt,double totalPayBack,double totalPostDatMonthInstall,
                          double totAmtMonthIns,double maxInstallment,double totalPostDatAdmin,double totalAdMonthIns,
                          int lngSelect,final String reviewLoanId) {
        this.mActivity = mActivity;
        selectLng = lngSelect;

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(mActivity);
        View dlgView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts,null);

        tv_share_top_one = (TextView) dlgView.findViewById(R.id.tv_share_top_one);
        tv_share_top_two = (TextView) dlgView.findViewById(R.id.tv_share_top_two);
        tv_firs_ins = (TextView) dlgView.findViewById(R.id.tv_firs_ins);
        tv_sec_ins = (TextView) dlgView.findViewById(R.id.tv_sec_ins);
        tv_three_ins = (TextView) dlgView.findViewById(R.id.tv_three_ins);
        tv_four_ins = (TextView) dlgView.findViewById(R.id.tv_four_ins);
        tv_five_ins = (TextView) dlgView.findViewById(R.id.tv_five_ins);
        tv_six_ins = (TextView) dlgView.findViewById(R.id.tv_six_ins);
        tv_seven_ins = (TextView) dlgView.findViewById(R.id.tv_seven_ins);
        tv_profit_ins = (TextView) dlgView.findViewById(R.id.tv_profit_ins);
        tv_loan_ins = (TextView) dlgView.findViewById(R.id.tv_loan_ins);
        tv_total_mon = (TextView) dlgView.findViewById(R.id.tv_total_mon);
        tv_eight_ins = (TextView) dlgView.findViewById(R.id.tv_eight_ins);
        tv_share_btm = (TextView) dlgView.findViewById(R.id.tv_share_btm);
        tv_nine_ins = (TextView) dlgView.findViewById(R.id.tv_nine_ins);
        tv_ten_ins = (TextView) dlgView.findViewById(R.id.tv_ten_ins);
        tv_arabic_name = (TextView) dlgView.findViewById(R.id.tv_arabic_name);
        tv_eng_name = (TextView) dlgView.findViewById(R.id.tv_eng_name);
        tv_eng_des = (TextView) dlgView.findViewById(R.id.tv_eng_des);
        tv_mobile_no = (TextView) dlgView.findViewById(R.id.tv_mobile_no);
        tv_mail_id = (TextView) dlgView.findViewById(R.id.tv_mail_id);
        tv_addr = (TextView) dlgView.findViewById(R.id.tv_addr);
        tv_policy_alert_msg = (TextView) dlgView.findViewById(R.id.tv_policy_alert_msg);

        iv_bus_card = (ImageView) dlgView.findViewById(R.id.iv_bus_card);
        iv_call = (ImageView) dlgView.findViewById(R.id.iv_call);
        iv_mail = (ImageView) dlgView.findViewById(R.id.iv_mail);
        iv_loc = (ImageView) dlgView.findViewById(R.id.iv_loc);
        ll_share_option = (LinearLayout) dlgView.findViewById(R.id.ll_share_option);
        cv_screen_shot = (CardView)dlgView. findViewById(R.id.cv_screen_shot);


        dlgView.findViewById(R.id.iv_share).setVisibility(View.GONE);
        // Makes the principal row visible. Unlike the first variant, nothing below hides it again.
        dlgView.findViewById(R.id.tv_seven_ins).setVisibility(View.VISIBLE);

        dlgView.findViewById(R.id.tv_space).setVisibility(View.GONE);

        dlgView.findViewById(R.id.tv_header_policy_check).setVisibility(View.GONE);

        dlgView.findViewById(R.id.tv_share).setOnClickListener(this);
        dlgView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // Same language rule as the first breakdown: 1 gives the Arabic-script texts and any other
        // value gives English.
        if (lngSelect == 1) {

            tv_firs_ins.setText("\u272b الراتب"+" : "+
                    dfZeroPoints.format(userSalary)+" \u0631\u064a\u0627\u0644 ");
            tv_sec_ins.setText("\u272b الالتزامات الاخرى"+" : "+
                    dfZeroPoints.format(otherSalary)+" \u0631\u064a\u0627\u0644 ");
            tv_three_ins.setText("\u272b نسبة الاستقطاع"+" : "+
                    dbrAmt + " %");
            tv_four_ins.setText("\u272b اجمالي السنوات"+" : "+
                    dfZeroPoints.format(disbursementYears)+" \u0633\u0646\u0629 ");
            tv_five_ins.setText("\u272b اجمالي الاقساط "+" : "+
                    dfZeroPoints.format(totDisInstall) +" \u0634\u0647\u0631 ");
            tv_six_ins.setText("\u272b هامش نسبة الربح"+" : " +
                    flatRate + " %");
            tv_seven_ins.setText("\u272b مبلغ التمويل"+" : " +
                    dfZeroPoints.format(totalPrinciple)+" \u0631\u064a\u0627\u0644 ");
            tv_profit_ins.setText("\u272b مبلغ الربح"+" : "+
                    dfZeroPoints.format(totalProfitAmt)+" \u0631\u064a\u0627\u0644 ");
            tv_loan_ins.setText("\u272b اجمالي مبلغ التمويل"+" : "+
                    dfZeroPoints.format(totalPayBack)+" \u0631\u064a\u0627\u0644 ");
            tv_total_mon.setText("\u272b القسط الشهري"+" : " +
                    dfZeroPoints.format(totalPostDatMonthInstall)+" \u0631\u064a\u0627\u0644 ");
            tv_eight_ins.setText("\u272b Max Installment"+" : " +
                    dfZeroPoints.format(maxInstallment)+" \u0631\u064a\u0627\u0644 ");
            tv_nine_ins.setText("\u272b اجمالي الرسوم الادارية"+" : " +
                    dfZeroPoints.format(totalPostDatAdmin)+" \u0631\u064a\u0627\u0644 ");
            // totalAdMonthIns goes through dfTwoPoints, so 4.125 prints as "4.12 %" under
            // half-even rounding and 5 prints as "5.00 %".
            tv_ten_ins.setText("\u272b هامش الربح"+" : " +
                    dfTwoPoints.format(totalAdMonthIns) + " %");

            ((TextView)dlgView.findViewById(R.id.tv_share)).setText("\u0627\u0631\u0633\u0627\u0644");
            ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("\u0627\u0644\u063a\u0627\u0621");

            tv_share_top_one.setText("\u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0639\u0645\u064a\u0644");
            tv_share_top_two.setText("\u064a\u0633\u0639\u062f\u0646\u0627 \u062a\u0632\u0648\u064a\u062f\u0643\u0645 \u0628\u0627\u0644\u062d\u062f \u0627\u0644\u0627\u0626\u062a\u0645\u0627\u0646\u064a ( \u0627\u0644\u0645\u0628\u062f\u0626\u064a ) \u0644\u0643\u0645 \u0641\u064a \u062a\u0645\u0648\u064a\u0644\u0643\u0645");
            tv_share_btm.setText("\u0646\u062a\u0634\u0631\u0641 \u0628\u062e\u062f\u0645\u062a\u0643\u0645 \u0648\u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u062d\u0644\u0648\u0644 \u0627\u0644\u0645\u0627\u0644\u064a\u0629 \u0627\u0644\u0645\u0646\u0627\u0633\u0628\u0629 \u0644\u0643\u0645, \u0648\u0646\u0633\u0639\u062f \u0628\u062a\u0648\u0627\u0635\u0644\u0643\u0645.");

        } else {
            tv_firs_ins.setText("\u272b Salary"+" : "+
                    dfZeroPoints.format(userSalary)+" Riyals ");
            tv_sec_ins.setText("\u272b Other Obligation"+" : "+
                    dfZeroPoints.format(otherSalary) +" Riyals ");
            tv_three_ins.setText("\u272b DBR"+" : "+
                    dbrAmt + " %");
            tv_four_ins.setText("\u272b Total Years"+" : "+
                    dfZeroPoints.format(disbursementYears)+" Years ");
            tv_five_ins.setText("\u272b Total Installments "+" : "+
                    dfZeroPoints.format(totDisInstall) +" Months");
            tv_six_ins.setText("\u272b Flat Rate"+" : " +
                    flatRate + " %");
            tv_seven_ins.setText("\u272b Total Principal"+" : " +
                    dfZeroPoints.format(totalPrinciple)+" Riyals ");
            tv_profit_ins.setText("\u272b Total Profit"+" : "+
                    dfZeroPoints.format(totalProfitAmt)+" Riyals ");
            tv_loan_ins.setText("\u272b Total Payback"+" : "+
                    dfZeroPoints.format(totalPayBack)+" Riyals ");
            tv_total_mon.setText("\u272b Monthly Installment"+" : " +
                    dfZeroPoints.format(totalPostDatMonthInstall)+" Riyals ");
            tv_eight_ins.setText("\u272b Max Installment"+" : " +
                    dfZeroPoints.format(maxInstallment)+" Riyals ");
            tv_nine_ins.setText("\u272b Total Admin Fees"+" : " +
                    dfZeroPoints.format(totalPostDatAdmin)+" Riyals ");
            // In English this row is labelled as a term cost in percent, so it matches the
            // two-decimal value written into it.
            tv_ten_ins.setText("\u272b Term Cost"+" : " +
                    dfTwoPoints.format(totalAdMonthIns) + " %");

            ((TextView)dlgView.findViewById(R.id.tv_share)).setText("Share");
            ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("Cancel");

            tv_share_top_one.setText("Dear Customer");
            tv_share_top_two.setText("I am pleased to offer you a ( initial) credit limit on financing Watani product");
            tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");
        }

        ((TextView)dlgView.findViewById(R.id.tv_header_policy_check)) .setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)) .setTextColor(mActivity.getResources().getColor(R.color.red_middle));

        // Final visibility: principal (set visible earlier), profit and monthly installment show.
        // Total payback, admin fees, the percentage row and the policy alert are hidden.
        tv_profit_ins.setVisibility(View.VISIBLE);
        tv_loan_ins.setVisibility(View.GONE);
        tv_total_mon.setVisibility(View.VISIBLE);
        tv_eight_ins.setVisibility(View.VISIBLE);
        tv_nine_ins.setVisibility(View.GONE);
        tv_ten_ins.setVisibility(View.GONE);
        tv_policy_alert_msg.setVisibility(View.GONE);

        // This second call on tv_eight_ins overrides the VISIBLE set just above, so the
        // maximum-installment row ends up hidden.
        tv_eight_ins.setVisibility(View.GONE);

        // Same card gate as the first breakdown: a user_id other than "" and "---" shows and fills
        // the card, and anything else hides it.
        if (SharedPre.getDef(mActivity,"user_id") != null && !SharedPre.getDef(mActivity,"user_id").equals("")
                && !SharedPre.getDef(mActivity,"user_id").equals("---")) {
            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            onContentView();
        } else {
            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }

        // Same non-cancelable dialog, animation and transparent background as the first breakdown.
        dlgBuilder.setView(dlgView).setCancelable(false);
        alertDialog = dlgBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Builds an installment schedule over totalYears years. Each element of firInstArrList is a
     * period of getCusPlusMon months in which the monthly payment is oneMonthAmt reduced by
     * getCusPlusAmt. Months not covered by the list are paid at the full oneMonthAmt. The sum of
     * all payments divided by totalPercentage becomes the funding amount, and the difference
     * between the two is shown as profit.
     */
    public  onAmtDtsFirst(Activity mActivity, double oneMonthAmt,double totalMon,
                          double totalYears,
                          final List<AddArrayPolice> firInstArrList, double totalPercentage, final int lngSelect) {

        // selectLng must be set here, because the list rows are later shared through OnShare with
        // that language.
        this.mActivity = mActivity;
        selectLng = lngSelect;

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(mActivity);
        View dlgView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts,null);

        tv_share_top_one = (TextView) dlgView.findViewById(R.id.tv_share_top_one);
        tv_share_top_two = (TextView) dlgView.findViewById(R.id.tv_share_top_two);
        tv_firs_ins = (TextView) dlgView.findViewById(R.id.tv_firs_ins);
        tv_sec_ins = (TextView) dlgView.findViewById(R.id.tv_sec_ins);
        tv_three_ins = (TextView) dlgView.findViewById(R.id.tv_three_ins);
        tv_four_ins = (TextView) dlgView.findViewById(R.id.tv_four_ins);
        tv_five_ins = (TextView) dlgView.findViewById(R.id.tv_five_ins);
        tv_six_ins = (TextView) dlgView.findViewById(R.id.tv_six_ins);
        tv_profit_ins = (TextView) dlgView.findViewById(R.id.tv_profit_ins);
        tv_loan_ins = (TextView) dlgView.findViewById(R.id.tv_loan_ins);
        tv_total_mon = (TextView) dlgView.findViewById(R.id.tv_total_mon);
        tv_share_btm = (TextView) dlgView.findViewById(R.id.tv_share_btm);
        tv_arabic_name = (TextView) dlgView.findViewById(R.id.tv_arabic_name);
        tv_eng_name = (TextView) dlgView.findViewById(R.id.tv_eng_name);
        tv_eng_des = (TextView) dlgView.findViewById(R.id.tv_eng_des);
        tv_mobile_no = (TextView) dlgView.findViewById(R.id.tv_mobile_no);
        tv_mail_id = (TextView) dlgView.findViewById(R.id.tv_mail_id);
        tv_addr = (TextView) dlgView.findViewById(R.id.tv_addr);

        iv_bus_card = (ImageView) dlgView.findViewById(R.id.iv_bus_card);
        iv_call = (ImageView) dlgView.findViewById(R.id.iv_call);
        iv_mail = (ImageView) dlgView.findViewById(R.id.iv_mail);
        iv_loc = (ImageView) dlgView.findViewById(R.id.iv_loc);
        ll_share_option = (LinearLayout) dlgView.findViewById(R.id.ll_share_option);
        cv_screen_shot = (CardView)dlgView. findViewById(R.id.cv_screen_shot);


        // All six row views start hidden. The loop and the remainder step make visible only the
        // rows they write, so a two-row list shows exactly three rows.
        dlgView.findViewById(R.id.iv_share).setVisibility(View.GONE);
        tv_firs_ins.setVisibility(View.GONE);
        tv_sec_ins.setVisibility(View.GONE);
        tv_three_ins.setVisibility(View.GONE);
        tv_four_ins.setVisibility(View.GONE);
        tv_five_ins.setVisibility(View.GONE);
        tv_six_ins.setVisibility(View.GONE);

        dlgView.findViewById(R.id.tv_share).setOnClickListener(this);
        dlgView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // The labels and unit words are stored in the TAG_ fields rather than written straight
        // away, because the loop and the remainder step compose each row's text from them later.
        if (lngSelect == 1) {
            ((TextView)dlgView.findViewById(R.id.tv_share)).setText("\u0627\u0631\u0633\u0627\u0644");
            ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("\u0627\u0644\u063a\u0627\u0621");

            tv_share_top_one.setText("\u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0639\u0645\u064a\u0644");
            tv_share_top_two.setText("\u064a\u0633\u0639\u062f\u0646\u0627 \u062a\u0632\u0648\u064a\u062f\u0643\u0645 \u0628\u0627\u0644\u062d\u062f \u0627\u0644\u0627\u0626\u062a\u0645\u0627\u0646\u064a ( \u0627\u0644\u0645\u0628\u062f\u0626\u064a) \u0644\u0643\u0645 \u0641\u064a \u0627\u0644\u062a\u0645\u0648\u064a\u0644");
            tv_share_btm.setText("\u0646\u062a\u0634\u0631\u0641 \u0628\u062e\u062f\u0645\u062a\u0643\u0645 \u0648\u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u062d\u0644\u0648\u0644 \u0627\u0644\u0645\u0627\u0644\u064a\u0629 \u0627\u0644\u0645\u0646\u0627\u0633\u0628\u0629 \u0644\u0643\u0645, \u0648\u0646\u0633\u0639\u062f \u0628\u062a\u0648\u0627\u0635\u0644\u0643\u0645.");
            TAG_FIRST_INST =	"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0627\u0648\u0644 \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_SEC_INST =		"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u062b\u0627\u0646\u064a \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_THIRD_INST =	"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u062b\u0627\u0644\u062b \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_FOUR_INST =		"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0631\u0627\u0628\u0639 \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_FIVE_INST =		"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u062e\u0627\u0645\u0633 \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_SIX_INST =		"\u272b \u0627\u0644\u062f\u0641\u0639\u0629 \u0627\u0644\u0633\u0627\u062f\u0633\u0629 \u0648\u0645\u062f\u062a\u0647\u0627 : ";
            TAG_SEVENTH_INST =	"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0633\u0627\u0628\u0639 \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_PROFIT =	"\u272b \u0627\u0631\u0628\u0627\u062d \u0627\u0644\u062a\u0645\u0648\u064a\u0644 : ";
            TAG_LOAN_AMT =	"\u272b \u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644 : ";
            TAG_FINAC_PERIOD =	"\u272b \u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 : ";
            TAG_RIAL=" \u0631\u064a\u0627\u0644 ";
            TAG_MONTH=" \u0634\u0647\u0631 ";
            TAG_YEAR=" \u0633\u0646\u0629 ";

        } else {
            ((TextView)dlgView.findViewById(R.id.tv_share)).setText("Share");
            ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("Cancel");

            tv_share_top_one.setText("Dear Customer");
            tv_share_top_two.setText("I am pleased to offer you a (initial) credit limit on financing");
            tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");

            TAG_FIRST_INST =	"\u272b The first installment and duration: ";
            TAG_SEC_INST =		"\u272b Second installment and duration: ";
            TAG_THIRD_INST =	"\u272b Third installment and duration: ";
            TAG_FOUR_INST =		"\u272b Fourth installment and duration: ";
            TAG_FIVE_INST =		"\u272b Fifth installment and duration: ";
            TAG_SIX_INST =		"\u272b Sixth installment and duration: ";
            TAG_SEVENTH_INST =	"\u272b Seventh installment and duration: ";
            TAG_PROFIT =	"\u272b Funding Earnings: ";
            TAG_LOAN_AMT =	"\u272b Funding Amount: ";
            TAG_FINAC_PERIOD =	"\u272b Funding Duration: ";
            TAG_RIAL=" Riyals ";
            TAG_MONTH=" Monthly ";
            TAG_YEAR=" Years ";
        }
        // A null or empty list skips the loop and shows a single row that covers the whole period
        // at the full monthly amount.
        if (firInstArrList != null && firInstArrList.size() > 0) {

            // Summed across every row before the rows are built. The remainder step needs the
            // months of all rows, including those from index 5 on, which share a single view.
            for (int j = 0; j < firInstArrList.size(); j++) {
                cusTotalMon +=  firInstArrList.get(j).getCusPlusMon();
            }
            // The loop index picks the view: indexes 0 to 4 map to the first five rows, and
            // everything after goes to the sixth.
            for (int i = 0; i < firInstArrList.size(); i++) {
                if ( i == 0) {
                    // A row's payment is the monthly amount less the truncated reduction, times
                    // the row's months. Example: oneMonthAmt 3000, getCusPlusAmt 500.0004 and
                    // getCusPlusMon 12 give (3000 - 500.0) × 12 = 30000.
                    firstMonthPayAmt = (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 1;
                    // The bold amount is the raw double turned into text by concatenation, so 2500
                    // appears as "2500.0". The month count is cast to int, so 11.9 months shows as
                    // "11".
                    tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_firs_ins.setVisibility(View.VISIBLE);

                } else if ( i == 1) {
                    // Same formula and text shape as the first row, written to the second view,
                    // with selectPos raised to 2.
                    secMonthPayAmt = (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 2;

                    tv_sec_ins.setText(Html.fromHtml(TAG_SEC_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_sec_ins.setVisibility(View.VISIBLE);

                } else if ( i == 2) {
                    thirdMonthPayAmt = (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 3;

                    tv_three_ins.setText(Html.fromHtml(TAG_THIRD_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_three_ins.setVisibility(View.VISIBLE);

                } else if ( i == 3) {
                    fourthMonthPayAmt = (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 4;

                    tv_four_ins.setText(Html.fromHtml(TAG_FOUR_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_four_ins.setVisibility(View.VISIBLE);

                } else if ( i == 4) {
                    fifthMonthPayAmt = (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 5;

                    tv_five_ins.setText(Html.fromHtml(TAG_FIVE_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_five_ins.setVisibility(View.VISIBLE);

                } else {
                    // Every row from index 5 on adds into aftRetrPayAmt and rewrites tv_six_ins.
                    // All of their payments therefore count, while the view shows only the last of
                    // them.
                    aftRetrPayAmt += (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 6;

                    tv_six_ins.setText(Html.fromHtml(TAG_SIX_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_six_ins.setVisibility(View.VISIBLE);
                }
            }
            // After the loop, selectPos holds how many rows were filled: 1 to 5, or 6 once a sixth
            // row was seen. The remainder row then takes the next ordinal label, so 2 listed rows
            // put the remainder under TAG_THIRD_INST. With 6, the remainder goes to tv_seven_ins
            // under TAG_SEVENTH_INST.
            SELECT_STR = TAG_FIRST_INST;
            if (selectPos == 0) {
                SELECT_STR =  TAG_FIRST_INST;
            } else if (selectPos == 1) {
                SELECT_STR =  TAG_SEC_INST;
            } else if (selectPos == 2) {
                SELECT_STR =  TAG_THIRD_INST;
            } else if (selectPos == 3) {
                SELECT_STR =  TAG_FOUR_INST;
            } else if (selectPos == 4) {
                SELECT_STR =  TAG_FIVE_INST;
            } else if (selectPos == 5) {
                SELECT_STR =  TAG_SIX_INST;
            } else if (selectPos == 6) {
                SELECT_STR =  TAG_SEVENTH_INST;
            }
            // remaining months of the whole period (given in years) after the listed installments
            aftRetrPayAmt += 	(limitPrecision(oneMonthAmt+"")) * (12 * totalYears - cusTotalMon);

            // Worked trace: oneMonthAmt 3000, totalYears 5, rows {500, 12} and {1000, 24}.
            // cusTotalMon is 36, the rows pay 30000 and 48000, and selectPos is 2, so the
            // remainder row is labelled third and shows 3000 for 60 - 36 = 24 months, adding
            // 72000. With fewer than six rows the remainder lands in tv_six_ins; with six or more
            // it moves to tv_seven_ins, because tv_six_ins then holds the last listed row. If the
            // rows cover more months than the period, the month count is negative and the
            // remainder lowers the total.
            TextView tv_rest = selectPos == 6 ? (TextView) dlgView.findViewById(R.id.tv_seven_ins) : tv_six_ins;
            tv_rest.setText(Html.fromHtml(SELECT_STR
                    +"<b>"+limitPrecision(oneMonthAmt+"")+"</b>"+TAG_RIAL+"<b>"
                    +(int)(12 * totalYears - cusTotalMon) +"</b>"+TAG_MONTH));
            tv_rest.setVisibility(View.VISIBLE);

        } else {

            // Without rows, the whole period is one row. oneMonthAmt 2750.12345 with totalYears 3
            // shows "2750.123" for 36 months, and the period total is 2750.123 × 36 = 99004.428.
            // Fractional years are multiplied before the cast, so 2.5 years gives 30 months.
            tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST+"<b>"+limitPrecision(oneMonthAmt+"")+"</b>"
                    +TAG_RIAL+"<b>"+(int)(12 * totalYears)+"</b>"+TAG_MONTH));
            tv_firs_ins.setVisibility(View.VISIBLE);

            aftRetrPayAmt = 	limitPrecision(oneMonthAmt+"") * (12 * totalYears);

            Log.e(TAG,"limitPrecision(oneMonthAmt215323 + \"\")------>"+limitPrecision(oneMonthAmt + ""));
            Log.e(TAG,"aftRetrPayAmt56756------>"+totalYears);
            Log.e(TAG,"aftRetrPayAmt213------>"+aftRetrPayAmt );
        }

        // The five named row totals plus aftRetrPayAmt give the sum of every scheduled payment.
        // Rows that were never written contribute their initial 0.0.
        totalDetectionLoanAmt = firstMonthPayAmt + secMonthPayAmt + thirdMonthPayAmt + fourthMonthPayAmt + fifthMonthPayAmt +aftRetrPayAmt;
        Log.e(TAG,"---->firstMonthPayAmt------>"+firstMonthPayAmt);
        Log.e(TAG,"---->secMonthPayAmt------>"+secMonthPayAmt);
        Log.e(TAG,"---->thirdMonthPayAmt------>"+thirdMonthPayAmt);
        Log.e(TAG,"---->fourthMonthPayAmt------>"+fourthMonthPayAmt);
        Log.e(TAG,"---->fifthMonthPayAmt------>"+fifthMonthPayAmt);
        Log.e(TAG,"---->aftRetrPayAmt------>"+aftRetrPayAmt);
        Log.e(TAG,"---->totalPercentage------>"+totalPercentage);

        // Example: a sum of 150000 with totalPercentage 1.25 gives 120000, so the profit below is
        // 30000. The int cast truncates toward zero, so 120000.9 becomes 120000. A totalPercentage
        // of 0 makes the quotient infinite or NaN, and the cast turns those into Integer.MAX_VALUE
        // or 0.
        totalLoanAmt = (int) (totalDetectionLoanAmt / totalPercentage);
        Log.e(TAG,"totalLoanAmt------>"+totalLoanAmt);

        // Profit is the payment sum minus the truncated funding amount, itself cut to three
        // decimals for display. With the example above it reads "30000.0".
        tv_profit_ins.setText(Html.fromHtml(TAG_PROFIT
                + "<b>"+limitPrecision((totalDetectionLoanAmt - totalLoanAmt)+"")+"</b>"+TAG_RIAL));
        tv_loan_ins.setText(Html.fromHtml(TAG_LOAN_AMT+"<b>"+limitPrecision(totalLoanAmt + "")+"</b>"+TAG_RIAL));
        // The period line casts totalYears to int, so 2.5 years is shown as "2" even though the
        // schedule used 30 months.
        tv_total_mon.setText(Html.fromHtml(TAG_FINAC_PERIOD
                +"<b>"+(int)totalYears+"</b>"+TAG_YEAR));

        // Same card gate as the breakdown dialogs: only a stored user_id other than "" and "---"
        // shows and fills the card.
        if (SharedPre.getDef(mActivity,"user_id") != null && !SharedPre.getDef(mActivity, "user_id").equals("")
                && !SharedPre.getDef(mActivity,"user_id").equals("---")) {

            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            onContentView();
        } else {
            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }

        // Same non-cancelable dialog, animation and transparent background as the breakdown
        // dialogs.
        dlgBuilder.setView(dlgView).setCancelable(false);
        alertDialog = dlgBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Runs the same schedule as the years-based constructor, but the period is totalMon months and
     * the month word in the period line comes from selectLng. The trailing flag is what tells this
     * overload apart from the years-based one, whose parameter types otherwise match in the same
     * order. Profit is computed and written, but its row is hidden.
     */
    public  onAmtDtsFirst(Activity mActivity, double oneMonthAmt,double totalAmt,
                          double totalMon,
                          final List<AddArrayPolice> firInstArrList, double totalPercentage, final int lngSelect, int flag) {

        this.mActivity = mActivity;
        selectLng = lngSelect;

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(mActivity);
        View dlgView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts,null);

        tv_share_top_one = (TextView) dlgView.findViewById(R.id.tv_share_top_one);
        tv_share_top_two = (TextView) dlgView.findViewById(R.id.tv_share_top_two);
        tv_firs_ins = (TextView) dlgView.findViewById(R.id.tv_firs_ins);
        tv_sec_ins = (TextView) dlgView.findViewById(R.id.tv_sec_ins);
        tv_three_ins = (TextView) dlgView.findViewById(R.id.tv_three_ins);
        tv_four_ins = (TextView) dlgView.findViewById(R.id.tv_four_ins);
        tv_five_ins = (TextView) dlgView.findViewById(R.id.tv_five_ins);
        tv_six_ins = (TextView) dlgView.findViewById(R.id.tv_six_ins);
        tv_profit_ins = (TextView) dlgView.findViewById(R.id.tv_profit_ins);
        tv_loan_ins = (TextView) dlgView.findViewById(R.id.tv_loan_ins);
        tv_total_mon = (TextView) dlgView.findViewById(R.id.tv_total_mon);
        tv_share_btm = (TextView) dlgView.findViewById(R.id.tv_share_btm);
        tv_arabic_name = (TextView) dlgView.findViewById(R.id.tv_arabic_name);
        tv_eng_name = (TextView) dlgView.findViewById(R.id.tv_eng_name);
        tv_eng_des = (TextView) dlgView.findViewById(R.id.tv_eng_des);
        tv_mobile_no = (TextView) dlgView.findViewById(R.id.tv_mobile_no);
        tv_mail_id = (TextView) dlgView.findViewById(R.id.tv_mail_id);
        tv_addr = (TextView) dlgView.findViewById(R.id.tv_addr);

        iv_bus_card = (ImageView) dlgView.findViewById(R.id.iv_bus_card);
        iv_call = (ImageView) dlgView.findViewById(R.id.iv_call);
        iv_mail = (ImageView) dlgView.findViewById(R.id.iv_mail);
        iv_loc = (ImageView) dlgView.findViewById(R.id.iv_loc);
        ll_share_option = (LinearLayout) dlgView.findViewById(R.id.ll_share_option);
        cv_screen_shot = (CardView)dlgView. findViewById(R.id.cv_screen_shot);


        // Same start state as the years-based schedule: each of the six rows appears only once the
        // loop or the remainder step writes it.
        dlgView.findViewById(R.id.iv_share).setVisibility(View.GONE);
        tv_firs_ins.setVisibility(View.GONE);
        tv_sec_ins.setVisibility(View.GONE);
        tv_three_ins.setVisibility(View.GONE);
        tv_four_ins.setVisibility(View.GONE);
        tv_five_ins.setVisibility(View.GONE);
        tv_six_ins.setVisibility(View.GONE);

        dlgView.findViewById(R.id.tv_share).setOnClickListener(this);
        dlgView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        if (lngSelect == 1) {
            ((TextView)dlgView.findViewById(R.id.tv_share)).setText("\u0627\u0631\u0633\u0627\u0644");
            ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("\u0627\u0644\u063a\u0627\u0621");

            tv_share_top_one.setText("\u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0639\u0645\u064a\u0644");
            tv_share_top_two.setText("\u064a\u0633\u0639\u062f\u0646\u0627 \u062a\u0632\u0648\u064a\u062f\u0643\u0645 \u0628\u0627\u0644\u062d\u062f \u0627\u0644\u0627\u0626\u062a\u0645\u0627\u0646\u064a ( \u0627\u0644\u0645\u0628\u062f\u0626\u064a ) \u0644\u0643\u0645 \u0641\u064a \u062a\u0645\u0648\u064a\u0644\u0643\u0645");
            tv_share_btm.setText("\u0646\u062a\u0634\u0631\u0641 \u0628\u062e\u062f\u0645\u062a\u0643\u0645 \u0648\u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u062d\u0644\u0648\u0644 \u0627\u0644\u0645\u0627\u0644\u064a\u0629 \u0627\u0644\u0645\u0646\u0627\u0633\u0628\u0629 \u0644\u0643\u0645, \u0648\u0646\u0633\u0639\u062f \u0628\u062a\u0648\u0627\u0635\u0644\u0643\u0645.");
            TAG_FIRST_INST =	"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0627\u0648\u0644 \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_SEC_INST =		"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u062b\u0627\u0646\u064a \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_THIRD_INST =	"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u062b\u0627\u0644\u062b \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_FOUR_INST =		"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0631\u0627\u0628\u0639 \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_FIVE_INST =		"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u062e\u0627\u0645\u0633 \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_SIX_INST =		"\u272b \u0627\u0644\u062f\u0641\u0639\u0629 \u0627\u0644\u0633\u0627\u062f\u0633\u0629 \u0648\u0645\u062f\u062a\u0647\u0627 : ";
            TAG_SEVENTH_INST =	"\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0633\u0627\u0628\u0639 \u0648\u0645\u062f\u062a\u0647 : ";
            TAG_PROFIT =	"\u272b \u0627\u0631\u0628\u0627\u062d \u0627\u0644\u062a\u0645\u0648\u064a\u0644 : ";
            TAG_LOAN_AMT =	"\u272b \u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644 : ";
            TAG_FINAC_PERIOD =	"\u272b \u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 : ";
            TAG_RIAL=" \u0631\u064a\u0627\u0644 ";
            TAG_MONTH=" \u0634\u0647\u0631 ";
            TAG_YEAR=" \u0633\u0646\u0629 ";

        } else {
            ((TextView)dlgView.findViewById(R.id.tv_share)).setText("Share");
            ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("Cancel");

            tv_share_top_one.setText("Dear Customer");
            tv_share_top_two.setText("I am pleased to offer you a (initial) credit limit on financing");
            tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");

            TAG_FIRST_INST =	"\u272b The first installment and duration: ";
            TAG_SEC_INST =		"\u272b Second installment and duration: ";
            TAG_THIRD_INST =	"\u272b Third installment and duration: ";
            TAG_FOUR_INST =		"\u272b Fourth installment and duration: ";
            TAG_FIVE_INST =		"\u272b Fifth installment and duration: ";
            TAG_SIX_INST =		"\u272b Sixth installment and duration: ";
            TAG_SEVENTH_INST =	"\u272b Seventh installment and duration: ";
            TAG_PROFIT =	"\u272b Funding Earnings: ";
            TAG_LOAN_AMT =	"\u272b Funding Amount: ";
            TAG_FINAC_PERIOD =	"\u272b Funding Duration: ";
            TAG_RIAL=" Riyals ";
            TAG_MONTH=" Monthly ";
            TAG_YEAR=" Years ";
        }
        // A null or empty list takes the single-row branch, covering all totalMon months at the
        // full monthly amount.
        if (firInstArrList != null && firInstArrList.size() > 0) {

            for (int j = 0; j < firInstArrList.size(); j++) {
                cusTotalMon +=  firInstArrList.get(j).getCusPlusMon();
            }
            // Same mapping of loop index to row view and the same payment formula as the
            // years-based schedule.
            for (int i = 0; i < firInstArrList.size(); i++) {
                if ( i == 0) {
                    firstMonthPayAmt = (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 1;
                    tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_firs_ins.setVisibility(View.VISIBLE);

                } else if ( i == 1) {
                    secMonthPayAmt = (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 2;

                    tv_sec_ins.setText(Html.fromHtml(TAG_SEC_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_sec_ins.setVisibility(View.VISIBLE);

                } else if ( i == 2) {
                    thirdMonthPayAmt = (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 3;

                    tv_three_ins.setText(Html.fromHtml(TAG_THIRD_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_three_ins.setVisibility(View.VISIBLE);

                } else if ( i == 3) {
                    fourthMonthPayAmt = (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 4;

                    tv_four_ins.setText(Html.fromHtml(TAG_FOUR_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_four_ins.setVisibility(View.VISIBLE);

                } else if ( i == 4) {
                    fifthMonthPayAmt = (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 5;

                    tv_five_ins.setText(Html.fromHtml(TAG_FIVE_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_five_ins.setVisibility(View.VISIBLE);

                } else {
                    aftRetrPayAmt += (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+"")) * firInstArrList.get(i).getCusPlusMon();
                    selectPos = 6;

                    tv_six_ins.setText(Html.fromHtml(TAG_SIX_INST
                            +"<b>"+ (oneMonthAmt - limitPrecision(firInstArrList.get(i).getCusPlusAmt()+""))
                            +"</b>"+TAG_RIAL+"<b>"+(int)firInstArrList.get(i).getCusPlusMon()+"</b>"+TAG_MONTH));
                    tv_six_ins.setVisibility(View.VISIBLE);
                }
            }
            SELECT_STR = TAG_FIRST_INST;
            if (selectPos == 0) {
                SELECT_STR =  TAG_FIRST_INST;
            } else if (selectPos == 1) {
                SELECT_STR =  TAG_SEC_INST;
            } else if (selectPos == 2) {
                SELECT_STR =  TAG_THIRD_INST;
            } else if (selectPos == 3) {
                SELECT_STR =  TAG_FOUR_INST;
            } else if (selectPos == 4) {
                SELECT_STR =  TAG_FIVE_INST;
            } else if (selectPos == 5) {
                SELECT_STR =  TAG_SIX_INST;
            } else if (selectPos == 6) {
                SELECT_STR =  TAG_SEVENTH_INST;
            }
            // The remainder is counted in months directly. totalMon 48 with rows covering 36
            // months leaves 12 months at the truncated oneMonthAmt. A fractional totalMon such as
            // 48.5 leaves 12.5 months in the total but only "12" in the row text, because of the
            // int cast.
            aftRetrPayAmt += 	(limitPrecision(oneMonthAmt+"")) * (totalMon - cusTotalMon);

            // Same view choice as in the years-based schedule: tv_seven_ins is used only once a
            // sixth row has taken tv_six_ins.
            TextView tv_rest = selectPos == 6 ? (TextView) dlgView.findViewById(R.id.tv_seven_ins) : tv_six_ins;
            tv_rest.setText(Html.fromHtml(SELECT_STR
                    +"<b>"+limitPrecision(oneMonthAmt+"")
                    +"</b>"+TAG_RIAL+"<b>"+(int)(totalMon - cusTotalMon) +"</b>"+TAG_MONTH));
            tv_rest.setVisibility(View.VISIBLE);

        } else {
            // Without rows, a single line covers totalMon months. The int cast shows 47.9 as "47"
            // in the text, while the total still multiplies by 47.9.
            tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST+"<b>"+limitPrecision(oneMonthAmt+"")+"</b>"
                    +TAG_RIAL+"<b>"+(int)totalMon+"</b>"+TAG_MONTH));
            tv_firs_ins.setVisibility(View.VISIBLE);
            aftRetrPayAmt = 	limitPrecision(oneMonthAmt+"") * totalMon;

            Log.e(TAG,"limitPrecision(oneMonthAmt + \"\")------>"+limitPrecision(oneMonthAmt + ""));
            Log.e(TAG,"month------>"+totalMon);
            Log.e(TAG,"aftRetrPayAmt213------>"+aftRetrPayAmt );
        }

        // The sum is built the same way as in the years-based schedule, with unwritten rows
        // contributing 0.0.
        totalDetectionLoanAmt = firstMonthPayAmt + secMonthPayAmt + thirdMonthPayAmt + fourthMonthPayAmt + fifthMonthPayAmt +aftRetrPayAmt;
        Log.e(TAG,"firstMonthPayAmt------>"+firstMonthPayAmt);
        Log.e(TAG,"secMonthPayAmt------>"+secMonthPayAmt);
        Log.e(TAG,"thirdMonthPayAmt------>"+thirdMonthPayAmt);
        Log.e(TAG,"fourthMonthPayAmt------>"+fourthMonthPayAmt);
        Log.e(TAG,"fifthMonthPayAmt------>"+fifthMonthPayAmt);
        Log.e(TAG,"aftRetrPayAmt------>"+aftRetrPayAmt);
        Log.e(TAG,"totalPercentage------>"+totalPercentage);

        // Same truncating division as the years-based schedule; the result feeds the
        // funding-amount row.
        totalLoanAmt = (int) (totalDetectionLoanAmt / totalPercentage);
        Log.e(TAG,"totalLoanAmt------>"+totalLoanAmt);

        // The profit row is hidden in this variant, so the text set on it just below is never
        // displayed.
        tv_profit_ins.setVisibility(View.GONE);
        tv_profit_ins.setText(Html.fromHtml(TAG_PROFIT
                + "<b>"+limitPrecision((totalDetectionLoanAmt - totalLoanAmt)+"")+"</b>"+TAG_RIAL));
        tv_loan_ins.setText(Html.fromHtml(TAG_LOAN_AMT+"<b>"+limitPrecision(totalLoanAmt + "")+"</b>"+TAG_RIAL));
        // The period line appends its own month word instead of TAG_MONTH, whose English form
        // reads " Monthly ". In English, 36 months therefore shows as "36 Months".
        if (selectLng == 1) {
            tv_total_mon.setText(Html.fromHtml(TAG_FINAC_PERIOD
                    +"<b>"+(int)totalMon+"</b>"+" شهر "));
        } else {
            tv_total_mon.setText(Html.fromHtml(TAG_FINAC_PERIOD
                    +"<b>"+(int)totalMon+"</b>"+" Months"));
        }

        // Same card gate: a user_id other than "" and "---" shows and fills the card, and anything
        // else hides it.
        if (SharedPre.getDef(mActivity,"user_id") != null && !SharedPre.getDef(mActivity, "user_id").equals("")
                && !SharedPre.getDef(mActivity,"user_id").equals("---")) {

            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            onContentView();
        } else {
            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }

        dlgBuilder.setView(dlgView).setCancelable(false);
        alertDialog = dlgBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Shows the image at filePath above the business card and lets the user share it. Share starts
     * OnMarketingShareProc with reviewLoanId, dismisses the dialog and captures the card; Cancel
     * only dismisses. This is the only constructor that fills the card without checking user_id,
     * and the only one that sizes the window to the display and leaves the dialog cancelable.
     */
    public onAmtDtsFirst(final Activity mActivity, final Uri filePath,int lngSelect,final String reviewLoanId) {
        this.mActivity = mActivity;
        selectLng = lngSelect;

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(mActivity);
        // dlg_share holds iv_view and the card but none of the summary rows, so the row fields
        // stay null in this instance.
        View dlgView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_share,null);
        iv_view=(ImageView) dlgView.findViewById(R.id.iv_view);

        tv_arabic_name = (TextView) dlgView.findViewById(R.id.tv_arabic_name);
        tv_eng_name = (TextView) dlgView.findViewById(R.id.tv_eng_name);
        tv_eng_des = (TextView) dlgView.findViewById(R.id.tv_eng_des);
        tv_mobile_no = (TextView) dlgView.findViewById(R.id.tv_mobile_no);
        tv_mail_id = (TextView) dlgView.findViewById(R.id.tv_mail_id);
        tv_addr = (TextView) dlgView.findViewById(R.id.tv_addr);
        // rl_share_card is assigned only here. The summary constructors reach the same view
        // through dlgView.findViewById instead.
        rl_share_card = (RelativeLayout) dlgView.findViewById(R.id.rl_share_card);

        iv_bus_card = (ImageView) dlgView.findViewById(R.id.iv_bus_card);
        iv_call = (ImageView) dlgView.findViewById(R.id.iv_call);
        iv_mail = (ImageView) dlgView.findViewById(R.id.iv_mail);
        iv_loc = (ImageView) dlgView.findViewById(R.id.iv_loc);
        ll_share_option = (LinearLayout) dlgView.findViewById(R.id.ll_share_option);
        cv_screen_shot = (CardView)dlgView. findViewById(R.id.cv_screen_shot);
        // tv_share and tv_cancel are kept as fields because the language switch below writes their
        // captions through them.
        tv_share = (TextView)dlgView. findViewById(R.id.tv_share);
        tv_cancel = (TextView)dlgView. findViewById(R.id.tv_cancel);

        dlgView.findViewById(R.id.iv_share).setVisibility(View.GONE);

        final String shareId = reviewLoanId;
        // alertDialog is assigned further down, but this handler can only run after show(),
        // so the field is set by then. The marketing request starts before the dialog closes and
        // the card is captured.
        dlgView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new OnMarketingShareProc is created with the activity and the loan id, and
                // execute() is called on it each time Share is pressed.
                new OnMarketingShareProc(mActivity,shareId).execute();

                ll_share_option.setVisibility(View.GONE);
                alertDialog.dismiss();
                toShareCard();
            }
        });

        // Cancel reuses onClick, which only dismisses the dialog for this id.
        dlgView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // When select_greeting_marketing equals "GREETINGS", the two header texts and
        // rl_bus_card_white are hidden. A null value leaves them as laid out, because the null
        // test comes first.
        if ( SharedPre.getDef(mActivity,"select_greeting_marketing")  != null
                && SharedPre.getDef(mActivity,"select_greeting_marketing").equals("GREETINGS") ) {

            dlgView.findViewById(R.id.tv_share_top_one).setVisibility(View.GONE);
            dlgView.findViewById(R.id.tv_share_top_two).setVisibility(View.GONE);
            dlgView.findViewById(R.id.rl_bus_card_white).setVisibility(View.GONE);
        }

        // Glide shows app_logo while loading and also when the load fails, so a Uri that cannot be
        // loaded still leaves an image in iv_view.
        Glide.with(mActivity).load(filePath).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(iv_view);

        // Only the button captions depend on the language here; the image and the card carry their
        // own content.
        if (lngSelect == 1) {
            tv_share.setText("\u0627\u0631\u0633\u0627\u0644");
            tv_cancel.setText("\u0627\u0644\u063a\u0627\u0621");
        } else {
            tv_share.setText("Share");
            tv_cancel.setText("Cancel");
        }

        // Fills the card unconditionally, so the SharedPre values, or their resource defaults,
        // always appear in this dialog.
        onContentView();

        dlgBuilder.setView(dlgView).setCancelable(false);
        alertDialog = dlgBuilder.create();
        // The window attributes are copied, their width and height replaced with the display size
        // in pixels from Display.getSize, and written back, so the dialog opens at the full
        // display size.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = alertDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        layoutParams.width = size.x;
        layoutParams.height = size.y;
        window.setAttributes(layoutParams);
        // This overrides the setCancelable(false) on the builder, so a back press can close this
        // dialog, unlike the summary dialogs.
        alertDialog.setCancelable(true);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Shows a quote from values already formatted as strings, laid out in one of two ways chosen
     * by masterCategory: "AutoLease" selects the auto-lease quote, and any other value selects
     * point-of-sale financing. The parameter names carry both meanings; installOrTenor, for
     * instance, is the tenor in months for point of sale and the monthly installment for auto
     * lease. Values are concatenated exactly as given, so any rounding or grouping must be done by
     * the caller.
     */
    public onAmtDtsFirst(final Activity mActivity, final String installOrTenor, final String amountOrDownPay,
                         final String lastPayment, final String tenorOrRate, final String profitOrComment,
                         final String insuOrAdminPct, final String financeOrAdminAmt, final String monthlyInstall,
                         final String netFinanceAmt, final String additionalComment, int lngSelect,
                         final String totalOrBrokerFee, final String adminOrBankProfit, final String masterCategory) {

        this.mActivity = mActivity;
        selectLng = lngSelect;

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(mActivity);
        View dlgView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts,null);

        tv_share_top_one = (TextView) dlgView.findViewById(R.id.tv_share_top_one);
        tv_share_top_two = (TextView) dlgView.findViewById(R.id.tv_share_top_two);
        tv_firs_ins = (TextView) dlgView.findViewById(R.id.tv_firs_ins);
        tv_sec_ins = (TextView) dlgView.findViewById(R.id.tv_sec_ins);
        tv_three_ins = (TextView) dlgView.findViewById(R.id.tv_three_ins);
        tv_four_ins = (TextView) dlgView.findViewById(R.id.tv_four_ins);
        tv_five_ins = (TextView) dlgView.findViewById(R.id.tv_five_ins);
        tv_six_ins = (TextView) dlgView.findViewById(R.id.tv_six_ins);
        tv_seven_ins = (TextView) dlgView.findViewById(R.id.tv_seven_ins);
        tv_profit_ins = (TextView) dlgView.findViewById(R.id.tv_profit_ins);
        tv_loan_ins = (TextView) dlgView.findViewById(R.id.tv_loan_ins);
        tv_total_mon = (TextView) dlgView.findViewById(R.id.tv_total_mon);
        tv_share_btm = (TextView) dlgView.findViewById(R.id.tv_share_btm);
        tv_eight_ins = (TextView) dlgView.findViewById(R.id.tv_eight_ins);
        tv_nine_ins = (TextView) dlgView.findViewById(R.id.tv_nine_ins);
        tv_arabic_name = (TextView) dlgView.findViewById(R.id.tv_arabic_name);
        tv_eng_name = (TextView) dlgView.findViewById(R.id.tv_eng_name);
        tv_eng_des = (TextView) dlgView.findViewById(R.id.tv_eng_des);
        tv_mobile_no = (TextView) dlgView.findViewById(R.id.tv_mobile_no);
        tv_mail_id = (TextView) dlgView.findViewById(R.id.tv_mail_id);
        tv_addr = (TextView) dlgView.findViewById(R.id.tv_addr);

        iv_bus_card = (ImageView) dlgView.findViewById(R.id.iv_bus_card);
        iv_call = (ImageView) dlgView.findViewById(R.id.iv_call);
        iv_mail = (ImageView) dlgView.findViewById(R.id.iv_mail);
        iv_loc = (ImageView) dlgView.findViewById(R.id.iv_loc);
        ll_share_option = (LinearLayout) dlgView.findViewById(R.id.ll_share_option);
        cv_screen_shot = (CardView)dlgView. findViewById(R.id.cv_screen_shot);


        dlgView.findViewById(R.id.iv_share).setVisibility(View.GONE);
        // tv_seven_ins is shown in both categories; it carries the admin-fee amount for point of
        // sale and the amount of finance for auto lease.
        dlgView.findViewById(R.id.tv_seven_ins).setVisibility(View.VISIBLE);

        dlgView.findViewById(R.id.tv_space).setVisibility(View.GONE);

        dlgView.findViewById(R.id.tv_share).setOnClickListener(this);
        dlgView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // equals is called on masterCategory, so it must not be null. The comparison is exact, so
        // "autolease" takes the point-of-sale branch.
        if (!masterCategory.equals("AutoLease")) {
            // point of sale financing
            tv_five_ins.setVisibility(View.GONE);
            ((TextView)dlgView.findViewById(R.id.tv_share)).setText("Share");
            ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("Cancel");

            // The point-of-sale branch hides tv_five_ins, so the admin-fee percentage written to
            // it is not shown, and its button captions stay in English in both languages.
            if (lngSelect == 1) {
                tv_share_top_one.setText("\u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0639\u0645\u064a\u0644");
                tv_share_top_two.setText("\u064a\u0633\u0639\u062f\u0646\u0627 \u062a\u0632\u0648\u064a\u062f\u0643\u0645 \u0628\u0627\u0644\u062d\u062f \u0627\u0644\u0627\u0626\u062a\u0645\u0627\u0646\u064a ( \u0627\u0644\u0645\u0628\u062f\u0626\u064a) \u0644\u0643\u0645 \u0641\u064a \u0627\u0644\u062a\u0645\u0648\u064a\u0644 \u0644\u0646\u0642\u0627\u0637 \u0627\u0644\u0628\u064a\u0639");
                tv_share_btm.setText("\u0646\u062a\u0634\u0631\u0641 \u0628\u062e\u062f\u0645\u062a\u0643\u0645 \u0648\u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u062d\u0644\u0648\u0644 \u0627\u0644\u0645\u0627\u0644\u064a\u0629 \u0627\u0644\u0645\u0646\u0627\u0633\u0628\u0629 \u0644\u0643\u0645, \u0648\u0646\u0633\u0639\u062f \u0628\u062a\u0648\u0627\u0635\u0644\u0643\u0645.");
                // installOrTenor is shown with a months word here; in the auto-lease branch the
                // same parameter carries a monthly amount.
                tv_firs_ins.setText("\u272b \u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 (\u0634\u0647\u0631) : " + installOrTenor
                        + " \u0634\u0647\u0631 ");
                tv_sec_ins.setText("\u272b \u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644 : " + amountOrDownPay
                        + " \u0631\u064a\u0627\u0644 ");
                tv_three_ins.setText("\u272b \u0646\u0633\u0628\u0629 \u0627\u0644\u0631\u0628\u062d \u0641\u064a \u0627\u0627\u0644\u0633\u064a\u0627\u0633\u0629 : "
                        + tenorOrRate);
                tv_four_ins.setText("\u272b \u062a\u0639\u0644\u064a\u0642\u0627\u062a : " + profitOrComment);
                tv_five_ins.setText("\u272b \u0631\u0633\u0648\u0645 \u0627\u062f\u0627\u0631\u064a\u0629 % : " + insuOrAdminPct);
                tv_six_ins.setText("\u272b \u0631\u0633\u0648\u0645 \u0627\u0644\u0648\u0633\u064a\u0637 : " + totalOrBrokerFee + " Riyals ");
                tv_seven_ins.setText("\u272b \u0631\u0633\u0648\u0645 \u0627\u062f\u0627\u0631\u064a\u0629 (\u0645\u0628\u0644\u063a) : " + financeOrAdminAmt
                        + " \u0631\u064a\u0627\u0644 ");
                tv_eight_ins.setText("\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0634\u0647\u0631\u064a : " + monthlyInstall
                        + " \u0631\u064a\u0627\u0644 ");
                tv_profit_ins.setText("\u272b \u0623\u0631\u0628\u0627\u062d \u0627\u0644\u0645\u0635\u0631\u0641 : " + adminOrBankProfit + " Riyals ");
                tv_loan_ins.setText("\u272b \u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u064a\u0648\u0644 \u0635\u0627\u0641\u064a \u0627\u0644\u0631\u0633\u0648\u0645 \u0627\u0644\u0627\u062f\u0627\u0631\u064a\u0629 : "
                        + netFinanceAmt + " \u0631\u064a\u0627\u0644 ");
                tv_total_mon.setText("\u272b \u062a\u0639\u0644\u064a\u0642\u0627\u062a : " + additionalComment);
            } else {
                tv_share_top_one.setText("Dear Customer");
                tv_share_top_two.setText("I am pleased to offer you a (initial) credit limit on financing point of sale");
                tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");
                // The English point-of-sale rows map the same parameters to the same views as the
                // branch above, so both languages show the same values in the same rows.
                tv_firs_ins.setText("\u272b Tenor (Months) : " + installOrTenor + " Months");
                tv_sec_ins.setText("\u272b Finance Amount : " + amountOrDownPay + " Riyals ");
                tv_three_ins.setText("\u272b Profit rate per Policy : " + tenorOrRate);
                tv_four_ins.setText("\u272b Comments : " + profitOrComment);
                tv_five_ins.setText("\u272b Admin Fees : " + insuOrAdminPct + " %");
                tv_six_ins.setText("\u272b Broken Fees Amount : " + totalOrBrokerFee + " Riyals ");
                tv_seven_ins.setText("\u272b Admin Fees Amount : " + financeOrAdminAmt + " Riyals ");
                tv_eight_ins.setText("\u272b Monthly Installment : " + monthlyInstall + " Riyals ");
                tv_profit_ins.setText("\u272b Bank Profit : " + adminOrBankProfit + " Riyals ");
                tv_loan_ins.setText("\u272b Finance Amount net Admin Fees : " + netFinanceAmt + " Riyals ");
                tv_total_mon.setText("\u272b Additional Comments : " + additionalComment);
            }
        } else {
            // The auto-lease branch writes no text to tv_eight_ins or tv_total_mon in either
            // language, and the visibility step below hides tv_total_mon.
            if (lngSelect == 1) {
                ((TextView)dlgView.findViewById(R.id.tv_share)).setText("\u0627\u0631\u0633\u0627\u0644");
                ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("\u0627\u0644\u063a\u0627\u0621");
                tv_share_top_one.setText("\u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0639\u0645\u064a\u0644");
                tv_share_top_two.setText("\u064a\u0633\u0639\u062f\u0646\u0627 \u062a\u0632\u0648\u064a\u062f\u0643\u0645 \u0628\u0627\u0644\u062d\u062f \u0627\u0644\u0627\u0626\u062a\u0645\u0627\u0646\u064a (\u0627\u0644\u0645\u0628\u062f\u0626\u064a ) \u0644\u0643\u0645 \u0641\u064a \u062a\u0645\u0648\u064a\u0644 \u0645\u0646\u062a\u062c \u0627\u0644\u0633\u064a\u0627\u0631\u0627\u062a");
                tv_share_btm.setText("\u0646\u062a\u0634\u0631\u0641 \u0628\u062e\u062f\u0645\u062a\u0643\u0645 \u0648\u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u062d\u0644\u0648\u0644 \u0627\u0644\u0645\u0627\u0644\u064a\u0629 \u0627\u0644\u0645\u0646\u0627\u0633\u0628\u0629 \u0644\u0643\u0645, \u0648\u0646\u0633\u0639\u062f \u0628\u062a\u0648\u0627\u0635\u0644\u0643\u0645.");
                tv_firs_ins.setText("\u272b \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0634\u0647\u0631\u064a : " + installOrTenor
                        + " \u0631\u064a\u0627\u0644 ");
                tv_sec_ins.setText("\u272b \u0627\u0644\u062f\u0641\u0639\u0629 \u0627\u0644\u0645\u0642\u062f\u0645\u0629 : "
                        + amountOrDownPay + " \u0631\u064a\u0627\u0644 ");
                tv_three_ins.setText("\u272b \u0627\u0644\u062f\u0641\u0639\u0629 \u0627\u0644\u0623\u062e\u064a\u0631\u0629  : "
                        + lastPayment + " \u0631\u064a\u0627\u0644 ");
                tv_four_ins.setText("\u272b \u0627\u0644\u0645\u062f\u0629 : " + tenorOrRate + " \u0634\u0647\u0631 ");
                tv_five_ins.setText("\u272b \u0627\u0644\u0627\u0631\u0628\u0627\u062d : " + profitOrComment
                        + " \u0631\u064a\u0627\u0644 ");
                tv_six_ins.setText("\u272b \u0627\u0644\u062a\u0623\u0645\u064a\u0646 : " + insuOrAdminPct
                        + " \u0631\u064a\u0627\u0644 ");
                tv_seven_ins.setText("\u272b \u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644 : "
                        + financeOrAdminAmt + " \u0631\u064a\u0627\u0644 ");
                tv_profit_ins.setText("\u272b \u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0645\u062f\u064a\u0648\u0646\u064a\u0629 : "
                        + totalOrBrokerFee + " \u0631\u064a\u0627\u0644 ");
                tv_loan_ins.setText("\u272b \u0631\u0633\u0648\u0645 \u0625\u062f\u0627\u0631\u064a\u0629 : " + adminOrBankProfit
                        + " \u0631\u064a\u0627\u0644 ");
            } else {
                ((TextView)dlgView.findViewById(R.id.tv_share)).setText("Share");
                ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("Cancel");
                tv_share_top_one.setText("Dear Customer");
                tv_share_top_two.setText("I am pleased to offer you an (initial) credit limit on financing Auto Lease");
                tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");
                // In English, every auto-lease value except the tenor ends with " Riyals ", and
                // the tenor ends with " Months".
                tv_firs_ins.setText("\u272b Monthly full Installment with Insurance : " + installOrTenor + " Riyals ");
                tv_sec_ins.setText("\u272b Down Payment : " + amountOrDownPay + " Riyals ");
                tv_three_ins.setText("\u272b Last Payment Amount : " + lastPayment + " Riyals ");
                tv_four_ins.setText("\u272b Tenor (months) : " + tenorOrRate + " Months");
                tv_five_ins.setText("\u272b Profit  : " + profitOrComment + " Riyals ");
                tv_six_ins.setText("\u272b Insurance : " + insuOrAdminPct + " Riyals ");
                tv_seven_ins.setText("\u272b Amount of Finance : " + financeOrAdminAmt + " Riyals ");
                tv_profit_ins.setText("\u272b Total Amount : " + totalOrBrokerFee + " Riyals ");
                tv_loan_ins.setText("\u272b Administrative Fees : " + adminOrBankProfit + " Riyals ");
            }
            // Shows the total-amount and admin-fee rows and hides tv_total_mon, which this branch
            // never fills. tv_eight_ins keeps its layout visibility and text.
            tv_profit_ins.setVisibility(View.VISIBLE);
            tv_loan_ins.setVisibility(View.VISIBLE);
            tv_total_mon.setVisibility(View.GONE);
        }

        // Same card gate as the other summary dialogs: a user_id other than "" and "---" shows and
        // fills the card.
        if (SharedPre.getDef(mActivity,"user_id") != null && !SharedPre.getDef(mActivity,"user_id").equals("")
                && !SharedPre.getDef(mActivity,"user_id").equals("---")) {
            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            onContentView();
        } else {
            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }

        dlgBuilder.setView(dlgView).setCancelable(false);
        alertDialog = dlgBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Assigned by the two breakdown constructors and the policy check, and read by doNotAllowed,
     * which can therefore only run after the policy check's lookup. The breakdown constructors
     * only ever hide it.
     */
    TextView tv_policy_alert_msg;

    /**
     * 0 until a failing check has added a part to errorMsgBuilder, then 1, so each later failing
     * part is preceded by a separator.
     */
    int errorMsgOpt = 0;
    /**
     * Collects the names of the failing policy parts, joined by the language's separator, for the
     * alert text.
     */
    StringBuilder errorMsgBuilder = new StringBuilder();

    /**
     * Compares a requested financing against policy limits and colours each limit row: primary
     * colour when the request fits, red when it needs an exception, with an alert naming every
     * failing part. There are four checks: tenure above the maximum tenor, profit below the
     * minimum rate, down payment below the minimum, and amount above the maximum financing. Any
     * parse or null failure inside the checks marks all four as failing through doNotAllowed.
     */
    public onAmtDtsFirst(final Activity mActivity, final String tenureString, final String financeAmntString,
                         final String profitString, final String dpAmntString, final String custTypeString,
                         final String colatString, final String monthlyInstallString, final String maxPostiveString,
                         final String minProfiString, final String minDPString, final String maxFinanceString,
                         int lngSelect, final String masterCategory) {
        errorMsgOpt = 0;
        errorMsgBuilder = new StringBuilder();
        this.mActivity = mActivity;
        // selectLng must be stored before the checks run, because doNotAllowed reads it to pick
        // the alert language.
        selectLng = lngSelect;

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(mActivity);
        View dlgView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts,null);

        tv_share_top_one = (TextView) dlgView.findViewById(R.id.tv_share_top_one);
        tv_share_top_two = (TextView) dlgView.findViewById(R.id.tv_share_top_two);
        tv_firs_ins = (TextView) dlgView.findViewById(R.id.tv_firs_ins);
        tv_sec_ins = (TextView) dlgView.findViewById(R.id.tv_sec_ins);
        tv_three_ins = (TextView) dlgView.findViewById(R.id.tv_three_ins);
        tv_four_ins = (TextView) dlgView.findViewById(R.id.tv_four_ins);
        tv_five_ins = (TextView) dlgView.findViewById(R.id.tv_five_ins);
        tv_six_ins = (TextView) dlgView.findViewById(R.id.tv_six_ins);
        tv_seven_ins = (TextView) dlgView.findViewById(R.id.tv_seven_ins);
        tv_profit_ins = (TextView) dlgView.findViewById(R.id.tv_profit_ins);
        tv_loan_ins = (TextView) dlgView.findViewById(R.id.tv_loan_ins);
        tv_total_mon = (TextView) dlgView.findViewById(R.id.tv_total_mon);
        tv_eight_ins = (TextView) dlgView.findViewById(R.id.tv_eight_ins);
        tv_share_btm = (TextView) dlgView.findViewById(R.id.tv_share_btm);
        tv_arabic_name = (TextView) dlgView.findViewById(R.id.tv_arabic_name);
        tv_eng_name = (TextView) dlgView.findViewById(R.id.tv_eng_name);
        tv_eng_des = (TextView) dlgView.findViewById(R.id.tv_eng_des);
        tv_mobile_no = (TextView) dlgView.findViewById(R.id.tv_mobile_no);
        tv_mail_id = (TextView) dlgView.findViewById(R.id.tv_mail_id);
        tv_addr = (TextView) dlgView.findViewById(R.id.tv_addr);
        tv_policy_alert_msg = (TextView) dlgView.findViewById(R.id.tv_policy_alert_msg);

        iv_bus_card = (ImageView) dlgView.findViewById(R.id.iv_bus_card);
        iv_call = (ImageView) dlgView.findViewById(R.id.iv_call);
        iv_mail = (ImageView) dlgView.findViewById(R.id.iv_mail);
        iv_loc = (ImageView) dlgView.findViewById(R.id.iv_loc);
        ll_share_option = (LinearLayout) dlgView.findViewById(R.id.ll_share_option);
        cv_screen_shot = (CardView)dlgView. findViewById(R.id.cv_screen_shot);


        dlgView.findViewById(R.id.iv_share).setVisibility(View.GONE);
        dlgView.findViewById(R.id.tv_seven_ins).setVisibility(View.VISIBLE);

        dlgView.findViewById(R.id.tv_space).setVisibility(View.GONE);

        // The policy-check heading is made visible only by this constructor.
        dlgView.findViewById(R.id.tv_header_policy_check).setVisibility(View.VISIBLE);

        dlgView.findViewById(R.id.tv_share).setOnClickListener(this);
        dlgView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        if (lngSelect == 1) {
            ((TextView)dlgView.findViewById(R.id.tv_share)).setText("\u0627\u0631\u0633\u0627\u0644");
            ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("\u0627\u0644\u063a\u0627\u0621");
            ((TextView)dlgView.findViewById(R.id.tv_header_policy_check)).setText("فحص السياسة");
            ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)).setText("“طلب \"معدل الربح\" أو \"الدفعة المقدمة\" أو \"المدة\" يتطلب استثناء \"");
            tv_share_top_one.setText("\u0639\u0632\u064a\u0632\u064a \u0627\u0644\u0639\u0645\u064a\u0644");
            tv_share_top_two.setText("\u064a\u0633\u0639\u062f\u0646\u064a \u062a\u0632\u0648\u064a\u062f\u0643\u0645 \u0628\u0627\u0644\u062d\u062f \u0627\u0644\u0627\u0626\u062a\u0645\u0627\u0646\u064a ( \u0627\u0644\u0645\u0628\u062f\u0626\u064a) \u0644\u0643\u0645 \u0641\u064a \u062a\u0645\u0648\u064a\u0644 \u0645\u0646\u062a\u062c \u0627\u0644\u0623\u0633\u0637\u0648\u0644");
            tv_share_btm.setText("\u0646\u062a\u0634\u0631\u0641 \u0628\u062e\u062f\u0645\u062a\u0643\u0645 \u0648\u062a\u0642\u062f\u064a\u0645 \u0627\u0644\u062d\u0644\u0648\u0644 \u0627\u0644\u0645\u0627\u0644\u064a\u0629 \u0627\u0644\u0645\u0646\u0627\u0633\u0628\u0629 \u0644\u0643\u0645, \u0648\u0646\u0633\u0639\u062f \u0628\u062a\u0648\u0627\u0635\u0644\u0643\u0645.");

            // financeAmntString and monthlyInstallString are parsed here, outside the try below,
            // so they must be numeric strings. A bad value throws NumberFormatException and a null
            // throws NullPointerException out of the constructor before the dialog is built.
            // format groups thousands, so 250000 shows as "250,000".
            tv_firs_ins.setText("\u272b \u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644 \u0627\u0644\u0645\u0637\u0644\u0648\u0628 :"+" " +
                    format(Double.parseDouble(financeAmntString ))+
                    " \u0631\u064a\u0627\u0644 ");
            // tenureString, profitString and dpAmntString are shown exactly as passed, with only a
            // unit appended, and are parsed again inside the try for the checks.
            tv_sec_ins.setText("\u272b المدة : "+
                    tenureString + "\u0634\u0647\u0631\u064a");
            tv_three_ins.setText("\u272b معدل الربح المطلوب  : "+
                    profitString + "%");
            tv_four_ins.setText("\u272b الدفعة المقدمة المطلوبة : "+
                    dpAmntString + "%");
            // Customer type and car category are displayed as given and take no part in the
            // checks.
            tv_five_ins.setText("\u272b نوع العميل : "+custTypeString);
            tv_six_ins.setText("\u272b فئة السيارة : "+colatString);
            tv_seven_ins.setText ("\u272b مبلغ القسط الشهري : " + format(Double.parseDouble(monthlyInstallString ))
                    + " \u0631\u064a\u0627\u0644 ");
            // The value "Not Allowed", or the shorter form "Not Allowe", switches the four limit
            // rows to the raw strings with no unit, and maxFinanceString is not parsed. Any other
            // value of maxPostiveString requires maxFinanceString to be numeric, because that
            // format call also runs outside the try.
            if (!maxPostiveString.equals("Not Allowed") && !maxPostiveString.equals("Not Allowe")) {
                tv_profit_ins.setText("\u272b أقصى مدة مسموح بها (أشهر) : "+ maxPostiveString + "\u0634\u0647\u0631\u064a");
                tv_loan_ins.setText("\u272b الحد الأدنى لمعدل الربح : "+ minProfiString + "%");
                tv_total_mon.setText("\u272b الحد الأدنى للدفعة المقدمة : "+ minDPString + "%");
                tv_eight_ins.setText("\u272b \u0627\u0644\u062d\u062f \u0627\u0644\u0623\u0642\u0635\u0649 \u0644\u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644 : "
                        + format(Double.parseDouble(maxFinanceString)) + " \u0631\u064a\u0627\u0644 ");
            } else {
                tv_profit_ins.setText("\u272b أقصى مدة مسموح بها (أشهر) : "+ maxPostiveString);
                tv_loan_ins.setText("\u272b الحد الأدنى لمعدل الربح : "+ minProfiString);
                tv_total_mon.setText("\u272b الحد الأدنى للدفعة المقدمة : "+ minDPString);
                tv_eight_ins.setText("\u272b \u0627\u0644\u062d\u062f \u0627\u0644\u0623\u0642\u0635\u0649 \u0644\u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644 : "
                        + maxFinanceString);
            }

            // The checks run in a fixed order, tenor, profit rate, down payment, financing amount,
            // so the alert lists the failing parts in that order.
            try {
                // Tenure fails only when strictly greater than the maximum, so 60 against 60
                // passes and 61 fails. When maxPostiveString is "Not Allowed", this parse throws
                // and the catch marks everything red.
                if (Double.parseDouble(tenureString) > Double.parseDouble(maxPostiveString)) {
                    errorMsgOpt = 1;
                    errorMsgBuilder.append("\u0627\u0644\u0645\u062f\u0629");
                    tv_profit_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                } else {
                    tv_profit_ins.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }

                // Profit passes when at least the minimum. Both strings are parsed as doubles, so
                // "4" and "4.0" compare as equal.
                if (Double.parseDouble(profitString) >= Double.parseDouble(minProfiString) ) {
                    tv_loan_ins.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else {
                    if (errorMsgOpt == 1) {
                        errorMsgBuilder.append(" أو ");
                        errorMsgBuilder.append("معدل الربح");
                    } else {
                        errorMsgBuilder.append("معدل الربح");
                    }
                    errorMsgOpt = 1;
                    tv_loan_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                }

                // Down payment passes when it is at least the minimum percentage, so 20 against 20
                // passes and 19.5 fails.
                if (Double.parseDouble(dpAmntString)  >= Double.parseDouble(minDPString)) {
                    tv_total_mon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }else {
                    if (errorMsgOpt == 1) {
                        errorMsgBuilder.append(" أو ");
                        errorMsgBuilder.append("الدفعة المقدمة");
                    } else {
                        errorMsgBuilder.append("الدفعة المقدمة");
                    }
                    errorMsgOpt = 1;
                    tv_total_mon.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)) .setVisibility(View.VISIBLE);
                }

                // Financing passes when it is not above the maximum. The comparison uses the
                // parsed strings, not the rounded text that format shows.
                if (Double.parseDouble(financeAmntString) <= Double.parseDouble(maxFinanceString) ) {
                    tv_eight_ins.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else {
                    if (errorMsgOpt == 1) {
                        errorMsgBuilder.append(" أو ");
                        errorMsgBuilder.append("الحد الأقصى لمبلغ التمويل");
                    } else {
                        errorMsgBuilder.append("الحد الأقصى لمبلغ التمويل");
                    }
                    tv_eight_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)) .setVisibility(View.VISIBLE);
                }

                ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)).setText("\u0637\u0644\u0628  " + errorMsgBuilder+  " \u062a\u0637\u0644\u0628 \u0627\u0633\u062a\u062b\u0646\u0627\u0621 " );

            } catch (NumberFormatException n) {
                // All three catches do the same thing. An exception at any comparison leaves
                // colours and parts from earlier checks to be overwritten by doNotAllowed.
                doNotAllowed();
            }catch (NullPointerException n) {
                doNotAllowed();
            } catch (Exception e) {
               doNotAllowed();
            }
        } else {
            ((TextView)dlgView.findViewById(R.id.tv_share)).setText("Share");
            ((TextView)dlgView.findViewById(R.id.tv_cancel)).setText("Cancel");
            ((TextView)dlgView.findViewById(R.id.tv_header_policy_check)).setText("Policy Check");
            ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)).setText("“Requested “Profit Rate” and/or “Down Payment” and/or “Tenor” Requires Exception”");

            tv_share_top_one.setText("Dear Customer");
            tv_share_top_two.setText("I am pleased to offer you an (initial) estimate on financing fleet: ");
            tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");
            // The English rows mirror the Arabic branch view for view, so the checks below colour
            // the same four rows in both languages.
            tv_firs_ins.setText("\u272b Finance Amount Requested : "+
                    format( Double.parseDouble(financeAmntString )) +
                    " Riyals ");
            tv_sec_ins.setText("\u272b Tenor (months) : "+
                    tenureString+" Months");
            tv_three_ins.setText("\u272b Profit Rate Requested : "+
                    profitString + "%");
            tv_four_ins.setText("\u272b Down Payment Requested : "+
                    dpAmntString + "%");
            tv_five_ins.setText("\u272b Customer type  : "+custTypeString);
            tv_six_ins.setText("\u272b Car category : "+colatString);
            tv_seven_ins.setText ("\u272b Monthly Installment Amount : " + format(Double.parseDouble(monthlyInstallString ))
                    + " Riyals ");
            // Same sentinel handling as the Arabic branch: a maxPostiveString other than "Not
            // Allowed" or "Not Allowe" requires a numeric maxFinanceString.
            if (!maxPostiveString.equals("Not Allowed") && !maxPostiveString.equals("Not Allowe")) {
                tv_profit_ins.setText("\u272b Max Tenor Allowed : "+ maxPostiveString + " Months");
                tv_loan_ins.setText("\u272b Profit Rate : "+ minProfiString + "%");
                tv_total_mon.setText("\u272b Minimum Down Payment : "+ minDPString + "%");
                tv_eight_ins.setText("\u272b Maximum financing amount : "+
                        format( Double.parseDouble(maxFinanceString) ) +
                        " Riyals ");
            } else {
                tv_profit_ins.setText("\u272b Max Tenor Allowed : "+ maxPostiveString);
                tv_loan_ins.setText("\u272b Profit Rate : "+ minProfiString);
                tv_total_mon.setText("\u272b Minimum Down Payment : "+ minDPString);
                tv_eight_ins.setText("\u272b Maximum financing amount : "+ maxFinanceString);
            }

            // Worked case: tenure 72 with maximum 60 and profit 3 with minimum 4, while the other
            // two checks pass. errorMsgBuilder becomes "Tenor and/or Profit Rate" and the alert
            // reads "Requested Tenor and/or Profit Rate Requires Exception". The tenor and profit
            // rows turn red and the other two take the primary colour.
            try {
                if (Double.parseDouble(tenureString) > Double.parseDouble(maxPostiveString)) {
                    errorMsgOpt = 1;
                    errorMsgBuilder.append("Tenor");
                    tv_profit_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                } else {
                    tv_profit_ins.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }

                if (Double.parseDouble(profitString) >= Double.parseDouble(minProfiString) ) {
                    tv_loan_ins.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else {
                    if (errorMsgOpt == 1) {
                        errorMsgBuilder.append(" and/or ");
                        errorMsgBuilder.append("Profit Rate");
                    } else {
                        errorMsgBuilder.append("Profit Rate");
                    }
                    errorMsgOpt = 1;
                    tv_loan_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                }

                if (Double.parseDouble(dpAmntString)  >= Double.parseDouble(minDPString)) {
                    tv_total_mon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }else {
                    if (errorMsgOpt == 1) {
                        errorMsgBuilder.append(" and/or ");
                        errorMsgBuilder.append("Down Payment");
                    } else {
                        errorMsgBuilder.append("Down Payment");
                    }
                    errorMsgOpt = 1;
                    tv_total_mon.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)) .setVisibility(View.VISIBLE);
                }

                // Financing fails only when the request is above the maximum, so 300000 against a
                // maximum of 300000 passes.
                if (Double.parseDouble(financeAmntString) <= Double.parseDouble(maxFinanceString) ) {
                    tv_eight_ins.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else {
                    if (errorMsgOpt == 1) {
                        errorMsgBuilder.append(" and/or ");
                        errorMsgBuilder.append("Financing Amount");
                    } else {
                        errorMsgBuilder.append("Financing Amount");
                    }
                    tv_eight_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)) .setVisibility(View.VISIBLE);
                }

                ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)).setText("Requested " + errorMsgBuilder + " Requires Exception");

            } catch (NumberFormatException n) {
                // Same fallback as the Arabic branch: any exception during the checks routes to
                // doNotAllowed.
                doNotAllowed();
            }catch (NullPointerException n) {
                doNotAllowed();
            } catch (Exception e) {
               doNotAllowed();
            }
        }
        ((TextView)dlgView.findViewById(R.id.tv_header_policy_check)).setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        ((TextView)dlgView.findViewById(R.id.tv_policy_alert_msg)).setTextColor(mActivity.getResources().getColor(R.color.red_middle));

        // The four limit rows are always visible here, whether or not their check failed; only
        // their colour shows the result.
        tv_profit_ins.setVisibility(View.VISIBLE);
        tv_loan_ins.setVisibility(View.VISIBLE);
        tv_total_mon.setVisibility(View.VISIBLE);
        tv_eight_ins.setVisibility(View.VISIBLE);

        // Same card gate as the other summary dialogs.
        if (SharedPre.getDef(mActivity,"user_id") != null && !SharedPre.getDef(mActivity,"user_id").equals("")
                && !SharedPre.getDef(mActivity,"user_id").equals("---")) {
            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            onContentView();
        } else {
            dlgView.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }

        // Same non-cancelable dialog, animation and transparent background as the other summaries.
        dlgBuilder.setView(dlgView).setCancelable(false);
        alertDialog = dlgBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    // Marks every policy value as failing when the inputs cannot be compared.
    private void doNotAllowed() {
        // Needs the four limit-row fields and tv_policy_alert_msg to be assigned already, which
        // only the policy-check constructor does before its checks.
        tv_profit_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        tv_loan_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        tv_total_mon.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        tv_eight_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        tv_policy_alert_msg.setVisibility(View.VISIBLE);
        // The text lists all four parts in the same order and with the same separators as the
        // individual checks. errorMsgBuilder is cleared first, so any part a check added before
        // the failure is replaced.
        errorMsgBuilder.setLength(0);
        // Reads selectLng rather than a parameter, so it must run after the constructor has stored
        // lngSelect; the value 1 gives the Arabic-script parts and anything else gives English.
        if (selectLng == 1) {
            errorMsgBuilder.append("\u0627\u0644\u0645\u062f\u0629");
            errorMsgBuilder.append(" أو ");
            errorMsgBuilder.append("معدل الربح");
            errorMsgBuilder.append(" أو ");
            errorMsgBuilder.append("الدفعة المقدمة");
            errorMsgBuilder.append(" أو ");
            errorMsgBuilder.append("الحد الأقصى لمبلغ التمويل");
            tv_policy_alert_msg.setText("\u0637\u0644\u0628  " + errorMsgBuilder+  " \u062a\u0637\u0644\u0628 \u0627\u0633\u062a\u062b\u0646\u0627\u0621 " );
        } else {
            errorMsgBuilder.append("Tenor");
            errorMsgBuilder.append(" and/or ");
            errorMsgBuilder.append("Profit Rate");
            errorMsgBuilder.append(" and/or ");
            errorMsgBuilder.append("Down Payment");
            errorMsgBuilder.append(" and/or ");
            errorMsgBuilder.append("Financing Amount");
            tv_policy_alert_msg.setText("Requested " + errorMsgBuilder +" Requires Exception" );
        }
    }

    /**
     * Groups thousands by hand: the part above 1000 gets ",###" and the last three digits are
     * zero-padded with "000", after rounding the amount to a whole number. Example: 1234567.8
     * gives other = 1234 as "1,234" and hundreds of 568 as "568", so the result is "1,234,568". 25000 gives "25" + ',' + "000", which is
     * "25,000".
     */
    public static String format(double amount) {

        // Every negative amount takes this branch and gets no grouping, so -25000 gives "-25000".
        // The test comes before rounding, so 999.6 is formatted here and gives "1000" without a
        // comma.
        if (amount < 1000) {
            return format("###", amount);

        } else {
            // Math.rint rounds to the nearest whole number with ties to even, so 2500.5 becomes
            // 2500 before splitting. hundreds holds the last three digits as a double.
            Double hundreds = Math.rint(amount) % 1000;
            // Dividing by 1000 and casting to int keeps the thousands and above. An amount above
            // about 2.1 trillion saturates other at Integer.MAX_VALUE.
            int other = (int) (Math.rint(amount) / 1000);
            // ",###" groups other by threes and "000" pads hundreds to three digits, so 1005 gives
            // "1" + ',' + "005".
            return format(",###", other) + ',' + format("000", hundreds);
        }

    }
    private static String format(String expr, Object args) {

        // A new DecimalFormat is built for each call, so the static format keeps no formatter
        // between calls. args must be a Number, or DecimalFormat.format throws
        // IllegalArgumentException.
        return new DecimalFormat(expr).format(args);
    }

    @Override
    public void onClick(View v) {
        // Handles only the buttons that were registered with this; any other id falls through and
        // does nothing.
        int id = v.getId();
        if (id == R.id.tv_share) {
            // ll_share_option is hidden before the dialog is dismissed and toShareCard renders
            // cv_screen_shot.
            ll_share_option.setVisibility(View.GONE);
            alertDialog.dismiss();
            toShareCard();
        } else if (id == R.id.tv_cancel) {
            // Cancel only dismisses; no capture or share takes place.
            alertDialog.dismiss();
        }
    }

    // Truncates (not rounds) the value to three decimal places.
    private double limitPrecision(String data) {

        // prec is 1000.0, which fixes the result at three decimal places.
        double prec = Math.pow(10, 3);
        double d = Double.parseDouble(data);
        // The long cast drops the fraction toward zero: 1234.56789 becomes 1234567 thousandths, so
        // 1234.567, and -2.0007 becomes -2.0. A value whose thousandfold exceeds Long.MAX_VALUE
        // saturates at that bound. The argument is a String that is parsed again, so callers pass
        // a double as value+"", which Double.toString writes in a form parseDouble accepts, E
        // notation included.
        return ((double)((long)(d * prec))) / prec;
    }


    /**
     * Fills the business card from SharedPre: the background image, one colour for text and icons,
     * and six text fields, each with a fallback. Each field is filled in its own try, so a failure
     * on one leaves the others untouched. It writes card views that every caller must have
     * assigned beforehand.
     */
    private void onContentView() {

        try {
            // A stored select_card_image is used only when it is longer than five characters.
            // Shorter or missing values load the bus_card_pure drawable, which Glide also shows
            // while loading and when the load fails.
            if (SharedPre.getDef(mActivity,"select_card_image") != null && SharedPre.getDef(mActivity,"select_card_image").length() > 5) {

                Glide.with(mActivity).load(SharedPre.getDef(mActivity,"select_card_image")).placeholder(R.drawable.bus_card_pure)
                        .error(R.drawable.bus_card_pure).into(iv_bus_card);

            } else {
                // Without a usable stored image, the default card drawable is loaded directly.
                Glide.with(mActivity).load(R.drawable.bus_card_pure).into(iv_bus_card);
            }

            Log.e(TAG,"SharedPre.getDef(mActivity,TAG_SELECT_CARD_COLOR)====="+SharedPre.getDef(mActivity,"select_card_color"));
            try {
                // The colour is stored without its hash sign, so "1A73E8" becomes "#1A73E8".
                // Color.parseColor throws IllegalArgumentException for anything not in #RRGGBB or
                // #AARRGGBB form, including a missing value, which becomes "#null".
                tv_arabic_name.setTextColor(Color.parseColor("#"+SharedPre.getDef(mActivity,"select_card_color")));
                tv_eng_name.setTextColor(Color.parseColor("#"+SharedPre.getDef(mActivity,"select_card_color")));
                tv_eng_des.setTextColor(Color.parseColor("#"+SharedPre.getDef(mActivity,"select_card_color")));
                tv_mobile_no.setTextColor(Color.parseColor("#"+SharedPre.getDef(mActivity,"select_card_color")));
                tv_mail_id.setTextColor(Color.parseColor("#"+SharedPre.getDef(mActivity,"select_card_color")));
                tv_addr.setTextColor(Color.parseColor("#"+SharedPre.getDef(mActivity,"select_card_color")));

                // SRC_IN tints the icons with the card colour while keeping their shapes.
                iv_call.setColorFilter(Color.parseColor("#"+SharedPre.getDef(mActivity,"select_card_color")), PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(Color.parseColor("#"+SharedPre.getDef(mActivity,"select_card_color")), PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(Color.parseColor("#"+SharedPre.getDef(mActivity,"select_card_color")), PorterDuff.Mode.SRC_IN);
            } catch (NumberFormatException n) {
                tv_arabic_name.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
                tv_eng_name.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
                tv_eng_des.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                tv_mobile_no.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                tv_mail_id.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                tv_addr.setTextColor(mActivity.getResources().getColor(R.color.gray_color));

                iv_call.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                tv_arabic_name.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
                tv_eng_name.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
                tv_eng_des.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                tv_mobile_no.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                tv_mail_id.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                tv_addr.setTextColor(mActivity.getResources().getColor(R.color.gray_color));

                iv_call.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
            }

        } catch (NumberFormatException n) {
            // If anything in the image step throws outside the inner colour try, onWhiteBlueCard
            // resets the image and the palette to the same defaults.
            onWhiteBlueCard("0");
        } catch (Exception e) {
            onWhiteBlueCard("0");
        }

        try {
            // The Arabic name falls back to the namic_ara string when the value is missing or
            // empty; the English name below does the same with namic_eng.
            if (SharedPre.getDef(mActivity,"arabic_name") != null && !SharedPre.getDef(mActivity,"arabic_name").equals("")) {
                tv_arabic_name.setText(SharedPre.getDef(mActivity,"arabic_name"));
            } else {
                tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
            }
        } catch (NumberFormatException n) {
            tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
        } catch (Exception e) {
            tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
        }

        try {
            if (SharedPre.getDef(mActivity,"eng_name") != null && !SharedPre.getDef(mActivity,"eng_name").equals("")) {
                tv_eng_name.setText(SharedPre.getDef(mActivity,"eng_name"));
            } else {
                tv_eng_name.setText(mActivity.getResources().getString(R.string.namic_eng));
            }
        } catch (NumberFormatException n) {
            tv_eng_name.setText(mActivity.getResources().getString(R.string.namic_eng));
        } catch (Exception e) {
            tv_eng_name.setText(mActivity.getResources().getString(R.string.namic_eng));
        }

        // Designation, mobile number and address fall back to empty text, while the mail row falls
        // back to the email_addr string.
        try {
            if (SharedPre.getDef(mActivity,"eng_designation") != null && !SharedPre.getDef(mActivity,"eng_designation").equals("")) {
                tv_eng_des.setText(SharedPre.getDef(mActivity,"eng_designation"));
            } else {
                tv_eng_des.setText("");
            }
        } catch (NumberFormatException n) {
            tv_eng_des.setText("");
        } catch (Exception e) {
            tv_eng_des.setText("");
        }

        try {
            if (SharedPre.getDef(mActivity,"mobile_no") != null && !SharedPre.getDef(mActivity,"mobile_no").equals("")) {
                tv_mobile_no.setText(SharedPre.getDef(mActivity,"mobile_no"));
            } else {
                tv_mobile_no.setText("");
            }
        } catch (NumberFormatException n) {
            tv_mobile_no.setText("");
        } catch (Exception e) {
            tv_mobile_no.setText("");
        }

        try {
            // An empty stored mail value is treated the same as a missing one, so the card never
            // shows a blank mail row.
            if (SharedPre.getDef(mActivity,"mail_id") != null && !SharedPre.getDef(mActivity,"mail_id").equals("")) {
                tv_mail_id.setText(SharedPre.getDef(mActivity,"mail_id"));
            } else {
                tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
            }
        } catch (NumberFormatException n) {
            tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
        } catch (Exception e) {
            tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
        }

        try {
            if (SharedPre.getDef(mActivity,"addr") != null && !SharedPre.getDef(mActivity,"addr").equals("")) {
                tv_addr.setText(SharedPre.getDef(mActivity,"addr"));
            } else {
                tv_addr.setText("");
            }
        } catch (NumberFormatException n) {
            tv_addr.setText("");
        } catch (Exception e) {
            tv_addr.setText("");
        }
    }

    /**
     * Restores the default card: the bus_card_pure image and the same palette as the colour
     * fallback in onContentView.
     */
    private void onWhiteBlueCard(String colVal) {

        Glide.with(mActivity).load(R.drawable.bus_card_pure).into(iv_bus_card);

        tv_arabic_name.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
        tv_eng_name.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
        tv_eng_des.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
        tv_mobile_no.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
        tv_mail_id.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
        tv_addr.setTextColor(mActivity.getResources().getColor(R.color.gray_color));

        iv_call.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
        iv_mail.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
        iv_loc.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
    }

    /****************************************** Share Card **********************************************/
    private void toShareCard() {

        // Hidden again here, so every path into the capture has the share options hidden first.
        ll_share_option.setVisibility(View.GONE);

        try {
            // ScreenshotUtil renders cv_screen_shot into the bitmap field. OnShare then receives
            // it together with tv_arabic_name and selectLng, and constructing OnShare is the whole
            // share step in this method.
            bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(cv_screen_shot);

            new OnShare(mActivity,bitmap,tv_arabic_name,selectLng);

        } catch (NullPointerException n) {
            // Failures are only logged at error level; this method shows nothing further to the
            // user, and the dialog is already dismissed by then.
            Log.e(TAG, "NullPointerException "+n.getMessage());
        } catch (IllegalArgumentException i) {
            Log.e(TAG, "NullPointerException "+i.getMessage());
        } catch (Exception e1) {
            Log.e(TAG, "Exception "+e1.getMessage());
        }
    }
}
