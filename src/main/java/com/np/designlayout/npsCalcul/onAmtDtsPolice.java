/*
 * Builds and shows a dialog that summarizes a financing plan in Arabic or English. It lists
 * installment rows, a profit coefficient, the total funding and the finance amount, and lets the
 * user share the result as an image. All of the setup happens in the constructor. It inflates the
 * layout and picks the label set. It then fills the rows either from a list of AddArrayPolice
 * entries or from the scalar arguments, sums each row's payment total, and shows the dialog. When
 * a user_id preference is set, onContentView fills a business-card panel from stored preferences.
 * Tapping share dismisses the dialog, and toShareCard captures the card view as a bitmap for
 * OnShare.
 */
package com.np.designlayout.npsCalcul;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.OnShare;
import wellelia.helper.ScreenshotUtil;

import java.util.List;

/**
 * Acts as its own click listener for the share and cancel labels. Nearly every field is set while
 * the constructor runs; only bitmap changes afterwards, in toShareCard.
 */
public class onAmtDtsPolice implements View.OnClickListener, GlobalData {
    public static final String TAG = "onAmountDetailsPolice";
    /**
     * Per-row payment totals, each being a row amount times its month count. The constructor sums
     * them into totalDetectionLoanAmt and derives totalLoanAmt and profitAmt from that sum. All
     * start at zero, so rows that never run add nothing to the total.
     */
    private double cusTotalMon = 0, firstMonthPayAmt = 0, secMonthPayAmt = 0, thirdMonthPayAmt = 0, fourthMonthPayAmt = 0,
            fifthMonthPayAmt = 0, beforeRetrPayAmt = 0, aftRetrPayAmt = 0, totalDetectionLoanAmt = 0, totalLoanAmt, profitAmt;
    /**
     * Set to the 1-based number of the last row filled from the list; entries past the seventh set
     * it to 6.
     */
    private int selectPos = 0;
    private String SELECT_STR = "", SELECT_STR_ANO = "";

    private Activity mActivity;

    /**
     * The first group holds the dialog's text rows. tv_arabic_name through tv_addr belong to the
     * business-card panel that onContentView fills.
     */
    private TextView tv_share_top_one, tv_share_top_two, tv_firs_ins, tv_sec_ins, tv_three_ins, tv_four_ins, tv_five_ins,
            tv_six_ins, tv_seven_ins, tv_profit_ins, tv_loan_ins, tv_total_mon, tv_share_btm,
            tv_arabic_name, tv_eng_name, tv_eng_des, tv_mobile_no, tv_mail_id, tv_addr;

    /**
     * The card image and the contact icons, tinted either by onContentView or by onWhiteBlueCard.
     */
    private ImageView iv_bus_card, iv_call, iv_mail, iv_loc;
    /**
     * Container of the share controls; it is hidden before the card is captured.
     */
    private LinearLayout ll_share_option;
    /**
     * Kept so onClick can dismiss the dialog built in the constructor.
     */
    private AlertDialog alertDialog;

    /*share as image*/
    private CardView cv_screen_shot;
    /**
     * Last captured image of cv_screen_shot. It is set in toShareCard and passed to OnShare.
     */
    private Bitmap bitmap;
    /**
     * A value of 1 selects Arabic labels. The value is also forwarded to OnShare so sharing uses
     * the same language.
     */
    private int selectLng;


    /**
     * Label fragments set by the constructor's language branch and concatenated into the HTML row
     * text. They are null until that branch runs, so the branch must come before any row is built.
     */
    String TAG_SHARE_TOP_ONE, TAG_SHARE_TOP_TWO, TAG_SHARE_BTM, TAG_FIRST_INST, TAG_SEC_INST,
            TAG_THIRD_INST, TAG_FOUR_INST, TAG_FIVE_INST, TAG_SIX_INST, TAG_SEVENTH_INST, TAG_PROFIT, TAG_LOAN_AMT,
            TAG_FINAC_PERIOD, TAG_RIAL, TAG_MONTH, TAG_YEAR;

    /**
     * Installment rows come from getAddArrays when it is non-empty, one row per entry by position.
     * Otherwise they come from cusPlusAmt, profitAmt, financePeriod, finance_amt and afterMonth.
     * selectLng 1 selects Arabic text and any other value selects English.
     */
    public onAmtDtsPolice(Activity mActivity, double cusPlusAmt, double profitAmt, double total_loan_amt,
                          double finance_amt, double afterMonth, List<AddArrayPolice> getAddArrays, String diffScts,
                          double financePeriod, int selectLng) {
        this.mActivity = mActivity;
        this.selectLng = selectLng;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.mActivity);
        LayoutInflater onInflater = LayoutInflater.from(mActivity);
        // Inflated with no parent; the view becomes the dialog content through setView near the
        // end of the constructor.
        View onView = onInflater.inflate(R.layout.dlg_first_amt_dts, null);

        tv_share_top_one = (TextView) onView.findViewById(R.id.tv_share_top_one);
        tv_share_top_two = (TextView) onView.findViewById(R.id.tv_share_top_two);
        tv_firs_ins = (TextView) onView.findViewById(R.id.tv_firs_ins);
        tv_sec_ins = (TextView) onView.findViewById(R.id.tv_sec_ins);
        tv_three_ins = (TextView) onView.findViewById(R.id.tv_three_ins);
        tv_four_ins = (TextView) onView.findViewById(R.id.tv_four_ins);
        tv_five_ins = (TextView) onView.findViewById(R.id.tv_five_ins);
        tv_six_ins = (TextView) onView.findViewById(R.id.tv_six_ins);
        tv_seven_ins = (TextView) onView.findViewById(R.id.tv_seven_ins);
        tv_profit_ins = (TextView) onView.findViewById(R.id.tv_profit_ins);
        tv_loan_ins = (TextView) onView.findViewById(R.id.tv_loan_ins);
        tv_total_mon = (TextView) onView.findViewById(R.id.tv_total_mon);
        tv_share_btm = (TextView) onView.findViewById(R.id.tv_share_btm);

        /*share image*/
        tv_arabic_name = (TextView) onView.findViewById(R.id.tv_arabic_name);
        tv_eng_name = (TextView) onView.findViewById(R.id.tv_eng_name);
        tv_eng_des = (TextView) onView.findViewById(R.id.tv_eng_des);
        tv_mobile_no = (TextView) onView.findViewById(R.id.tv_mobile_no);
        tv_mail_id = (TextView) onView.findViewById(R.id.tv_mail_id);
        tv_addr = (TextView) onView.findViewById(R.id.tv_addr);

        iv_bus_card = (ImageView) onView.findViewById(R.id.iv_bus_card);
        iv_call = (ImageView) onView.findViewById(R.id.iv_call);
        iv_mail = (ImageView) onView.findViewById(R.id.iv_mail);
        iv_loc = (ImageView) onView.findViewById(R.id.iv_loc);
        ll_share_option = (LinearLayout) onView.findViewById(R.id.ll_share_option);
        cv_screen_shot = (CardView) onView.findViewById(R.id.cv_screen_shot);
        onView.findViewById(R.id.iv_share).setVisibility(View.GONE);

        // Every installment row starts hidden and becomes visible only when a branch below writes
        // text into it, so unused rows take no space.
        tv_firs_ins.setVisibility(View.GONE);
        tv_sec_ins.setVisibility(View.GONE);
        tv_three_ins.setVisibility(View.GONE);
        tv_four_ins.setVisibility(View.GONE);
        tv_five_ins.setVisibility(View.GONE);
        tv_six_ins.setVisibility(View.GONE);
        tv_seven_ins.setVisibility(View.GONE);

        // Both labels route to onClick, which tells them apart by view id.
        onView.findViewById(R.id.tv_share).setOnClickListener(this);
        onView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // Any value other than 1, including 0 or a negative value, takes the English branch.
        if (selectLng == 1) {
            tv_share_top_one.setText("عزيزي العميل");
            tv_share_top_two.setText("يسعدنا تزويدكم بالحد الائتماني ( المبدئي ) لكم في تمويلكم");
            tv_share_btm.setText("نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.");
            ((TextView) onView.findViewById(R.id.tv_share)).setText("ارسال");
            ((TextView) onView.findViewById(R.id.tv_cancel)).setText("الغاء");

            /*keys set*/
            TAG_SHARE_TOP_ONE = "عزيزي العميل";
            TAG_SHARE_TOP_TWO = "يسعدنا تزويدكم بالحد الائتماني ( المبدئي ) لكم في تمويلكم";
            TAG_SHARE_BTM = "نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.";
            TAG_FIRST_INST = "✫ القسط الاول ومدته : ";
            TAG_SEC_INST = "✫ القسط الثاني ومدته : ";
            TAG_THIRD_INST = "✫ القسط الثالث ومدته : ";
            TAG_FOUR_INST = "✫ القسط الرابع ومدته : ";
            TAG_FIVE_INST = "✫ القسط الخامس ومدته : ";
            TAG_SIX_INST = "✫ الدفعة السادسة ومدتها : ";
            TAG_SEVENTH_INST = "✫ القسط السابع ومدته : ";
            TAG_PROFIT = "✫ ارباح التمويل : ";
            TAG_LOAN_AMT = "✫ مبلغ التمويل : ";
            TAG_FINAC_PERIOD = "✫ مدة التمويل : ";
            TAG_RIAL = " ريال ";
            TAG_MONTH = " شهر ";
            TAG_YEAR = " سنة ";
        } else {
            ((TextView) onView.findViewById(R.id.tv_share)).setText("Share");
            ((TextView) onView.findViewById(R.id.tv_cancel)).setText("Cancel");
            tv_share_top_one.setText("Dear Customer");
            tv_share_top_two.setText("I am pleased to offer you a (initial) credit limit on financing");
            tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, " +
                    "and we are pleased to communicate with you.");

            // The English keys repeat the visible header and footer text, so both sets of
            // fragments are complete before the rows are built.
            TAG_SHARE_TOP_ONE = "Dear Customer";
            TAG_SHARE_TOP_TWO = "I am pleased to offer you a (initial) credit limit on financing";
            TAG_SHARE_BTM = "We are honored to serve you and provide you with the appropriate financial solutions, " +
                    "and we are pleased to communicate with you.";
            TAG_FIRST_INST = "✫ The first installment and duration: ";
            TAG_SEC_INST = "✫ Second installment and duration: ";
            TAG_THIRD_INST = "✫ Third installment and duration: ";
            TAG_FOUR_INST = "✫ Fourth installment and duration: ";
            TAG_FIVE_INST = "✫ Fifth installment and duration: ";
            TAG_SIX_INST = "✫ Sixth installment and duration: ";
            TAG_SEVENTH_INST = "✫ Seventh installment and duration: ";
            TAG_PROFIT = "✫ Funding Earnings: ";
            TAG_LOAN_AMT = "✫ Funding Amount: ";
            TAG_FINAC_PERIOD = "✫ Funding Duration: ";
            TAG_RIAL = " Riyals ";
            TAG_MONTH = " Monthly ";
            TAG_YEAR = " Years ";
        }

        // A non-null, non-empty list drives one row per entry. A null or empty list falls back to
        // the two-row layout computed from the scalar arguments.
        if (getAddArrays != null && getAddArrays.size() > 0) {
            /*no of additional months*/
            for (int i = 0; i < getAddArrays.size(); i++) {
                // Sums every entry's month count, so entries of 12 and 24 months give 36. The
                // field starts at zero for each new instance.
                cusTotalMon += getAddArrays.get(i).getCusPlusMon();
            }
            Log.e(TAG, "getAddArrays.size()======" + getAddArrays.size());
            // The list index picks the row. Indexes 0 to 6 fill the seven fixed rows, and any
            // later index is appended to the seventh row.
            for (int i = 0; i < getAddArrays.size(); i++) {
                switch (i) {
                    case 0:
                        // The stored total is cusPlusAmt minus the entry amount truncated to three
                        // decimals, times the entry's months. For example, cusPlusAmt 5000, entry
                        // amount 1200.12345 and 12 months give 5000 - 1200.123 = 3799.877 and a
                        // total of 45598.524.
                        firstMonthPayAmt = (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()))
                                * getAddArrays.get(i).getCusPlusMon();
                        selectPos = 1;
                        // With LAST_TWO_INSTALLMENT the row shows the entry's own truncated
                        // amount; otherwise it shows the difference from cusPlusAmt. The stored
                        // total uses the difference either way. A null getSltOpt counts as the
                        // second case.
                        if (getAddArrays.get(i).getSltOpt() != null && getAddArrays.get(i).getSltOpt()
                                .equals("LAST_TWO_INSTALLMENT")) {
                            // The month count is cast to int for display, so 11.9 months shows as
                            // 11.
                            tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST + "<b>" +
                                    limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        } else {

                            // The difference is concatenated as a raw double, so it appears as
                            // Java prints the value and is not cut again to three decimals.
                            tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST + "<b>" +
                                    (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        }
                        tv_firs_ins.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // Same rule as the first row, stored in secMonthPayAmt and shown in the
                        // second row.
                        secMonthPayAmt = (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()))
                                * getAddArrays.get(i).getCusPlusMon();
                        selectPos = 2;
                        if (getAddArrays.get(i).getSltOpt() != null && getAddArrays.get(i).getSltOpt()
                                .equals("LAST_TWO_INSTALLMENT")) {
                            tv_sec_ins.setText(Html.fromHtml(TAG_SEC_INST + "<b>" +
                                    limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        } else {
                            tv_sec_ins.setText(Html.fromHtml(TAG_SEC_INST + "<b>" +
                                    (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        }
                        tv_sec_ins.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // Same rule again for the third row, stored in thirdMonthPayAmt.
                        thirdMonthPayAmt = (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()))
                                * getAddArrays.get(i).getCusPlusMon();
                        selectPos = 3;
                        if (getAddArrays.get(i).getSltOpt() != null &&
                                getAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_three_ins.setText(Html.fromHtml(TAG_THIRD_INST + "<b>" +
                                    limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        } else {
                            tv_three_ins.setText(Html.fromHtml(TAG_THIRD_INST + "<b>" +
                                    (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        }
                        tv_three_ins.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // Fourth row, stored in fourthMonthPayAmt with the same
                        // difference-times-months rule.
                        fourthMonthPayAmt = (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()))
                                * getAddArrays.get(i).getCusPlusMon();
                        selectPos = 4;
                        if (getAddArrays.get(i).getSltOpt() != null &&
                                getAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_four_ins.setText(Html.fromHtml(TAG_FOUR_INST + "<b>" +
                                    limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        } else {
                            tv_four_ins.setText(Html.fromHtml(TAG_FOUR_INST + "<b>" +
                                    (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        }
                        tv_four_ins.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        // Fifth row, stored in fifthMonthPayAmt with the same rule.
                        fifthMonthPayAmt = (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()))
                                * getAddArrays.get(i).getCusPlusMon();
                        selectPos = 5;
                        if (getAddArrays.get(i).getSltOpt() != null &&
                                getAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_five_ins.setText(Html.fromHtml(TAG_FIVE_INST + "<b>" +
                                    limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        } else {
                            tv_five_ins.setText(Html.fromHtml(TAG_FIVE_INST + "<b>" +
                                    (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        }
                        tv_five_ins.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        // Rows six and seven add into fifthMonthPayAmt with +=. The grand total
                        // sums every accumulator, so the total comes out the same as if each row
                        // had its own field.
                        fifthMonthPayAmt += (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()))
                                * getAddArrays.get(i).getCusPlusMon();
                        selectPos = 6;
                        if (getAddArrays.get(i).getSltOpt() != null &&
                                getAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_six_ins.setText(Html.fromHtml(TAG_SIX_INST + "<b>" +
                                    limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        } else {
                            tv_six_ins.setText(Html.fromHtml(TAG_SIX_INST + "<b>" +
                                    (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        }
                        tv_six_ins.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        fifthMonthPayAmt += (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()))
                                * getAddArrays.get(i).getCusPlusMon();
                        selectPos = 7;
                        if (getAddArrays.get(i).getSltOpt() != null &&
                                getAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_seven_ins.setText(Html.fromHtml(TAG_SEVENTH_INST + "<b>" +
                                    limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        } else {
                            tv_seven_ins.setText(Html.fromHtml(TAG_SEVENTH_INST + "<b>" +
                                    (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                    TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        }
                        tv_seven_ins.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // Entries from index 7 on add into beforeRetrPayAmt. The list path never
                        // sets that field otherwise, so in this path it holds only these extra
                        // entries.
                        beforeRetrPayAmt += (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt()))
                                * getAddArrays.get(i).getCusPlusMon();
                        selectPos = 6;
                        // Each extra entry is appended to the seventh row after a line break and
                        // always shows the difference from cusPlusAmt, whatever its getSltOpt
                        // value. Appending relies on index 6 having already written the row, which
                        // the ascending loop ensures.
                        tv_seven_ins.append(Html.fromHtml("<br>✫ <b>" +
                                (cusPlusAmt - limitPrecision("" + getAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                TAG_RIAL + "<b>" + (int) getAddArrays.get(i).getCusPlusMon() + "</b>" + TAG_MONTH));
                        tv_seven_ins.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // The first row uses the smaller of financePeriod and finance_amt, cut to whole
            // months; on a tie finance_amt is used, which gives the same count. For example,
            // financePeriod 60 and finance_amt 300000 give 60 months, so a cusPlusAmt of 2500.4567
            // stores 2500.456 * 60 = 150027.36.
            if (financePeriod < finance_amt) {
                /*1st month*/
                beforeRetrPayAmt = (limitPrecision("" + cusPlusAmt) * (int) financePeriod);
                tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST + "<b>" +
                        limitPrecision("" + cusPlusAmt) + "</b>" +
                        TAG_RIAL + "<b>" + (int) financePeriod + "</b>" +
                        TAG_MONTH));
                tv_firs_ins.setVisibility(View.VISIBLE);
            } else {
                /*1st month*/
                beforeRetrPayAmt = (limitPrecision("" + cusPlusAmt) * (int) finance_amt);
                tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST + "<b>" +
                        limitPrecision("" + cusPlusAmt) + "</b>" +
                        TAG_RIAL + "<b>" + (int) finance_amt + "</b>" +
                        TAG_MONTH));
                tv_firs_ins.setVisibility(View.VISIBLE);
            }
            /*2nd month*/
            if ((int) afterMonth != 0 && (int) afterMonth != 0 && (int) afterMonth >= 0 && (int) afterMonth >= 0) {
                // The stored amount multiplies by afterMonth before truncation, while the row text
                // shows the truncated month count. For example, 100 * 24.5 = 2450 is stored, but
                // the text says 24 months.
                aftRetrPayAmt = limitPrecision("" + profitAmt) * (afterMonth);
                tv_sec_ins.setText(Html.fromHtml(TAG_SEC_INST + "<b>" +
                        limitPrecision("" + profitAmt) + "</b>" +
                        TAG_RIAL + "<b>" + (int) afterMonth + "</b>" +
                        TAG_MONTH));
                tv_sec_ins.setVisibility(View.VISIBLE);
            } else {
                Log.e(TAG, "(int) afterMonth " + (int) afterMonth);
            }

        }

        tv_total_mon.setText(Html.fromHtml(TAG_FINAC_PERIOD + "<b>" + diffScts + "</b>"
                + TAG_YEAR + "\n\n" + TAG_SHARE_BTM));

        /*total amount*/
        totalDetectionLoanAmt = firstMonthPayAmt + secMonthPayAmt + thirdMonthPayAmt + fourthMonthPayAmt + fifthMonthPayAmt +
                beforeRetrPayAmt + aftRetrPayAmt;
        // Ratio of the grand total to total_loan_amt, truncated toward zero by the int cast. For
        // example, 195000 / 150000 = 1.3 gives 1. With a zero total_loan_amt, a positive total
        // gives Integer.MAX_VALUE and 0 / 0 gives 0.
        totalLoanAmt = (int) (totalDetectionLoanAmt / total_loan_amt);
        // The this prefix is needed because the profitAmt argument shadows the field. The lines
        // below print the argument, not this result. Continuing the example, 195000 - 1 = 194999.
        this.profitAmt = totalDetectionLoanAmt - totalLoanAmt;
        // These lines show the profitAmt constructor argument (the profit coefficient) cut to
        // three decimals. For example, 1.6 displays as 1.6.
        tv_profit_ins.setText(Html.fromHtml(selectLng == 1 ? " ✫  معامل الربح : <b>" +
                limitPrecision("" + profitAmt) + "</b>" + TAG_RIAL : "✫ Profit coefficient: <b>" +
                limitPrecision("" + profitAmt) + "</b>" + TAG_RIAL));

        // Total funding is cut to a whole number by limitPrecision with zero places, so 150000.75
        // shows as 150000.0.
        tv_loan_ins.setText(Html.fromHtml(selectLng == 1 ? " ✫ اجمالي التمويل : <b>" +
                limitPrecision("" + total_loan_amt, 0) + "</b>" + TAG_RIAL : "✫ Total Funding: <b>" +
                limitPrecision("" + total_loan_amt, 0) + "</b>" + TAG_RIAL));

        // This is the last text written to tv_total_mon, so that row ends up showing the finance
        // amount, again cut to a whole number.
        tv_total_mon.setText(Html.fromHtml(selectLng == 1 ? " ✫ مبلغ التمويل : <b>" +
                limitPrecision("" + finance_amt, 0) + "</b>" + TAG_RIAL : "✫ Finance Amount: <b>" +
                limitPrecision("" + finance_amt, 0) + "</b>" + TAG_RIAL));

        // The card panel is shown only when the stored user_id is not null, empty or "---". Only
        // then does onContentView read the card preferences.
        if (SharedPre.getDef(mActivity, "user_id") == null || SharedPre.getDef(mActivity, "user_id").equals("")
                || SharedPre.getDef(mActivity, "user_id").equals("---")) {
            /*share card*/
            onView.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        } else {
            /*share card*/
            onView.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            onContentView();
        }

        // Cancelable, so the back key also closes the dialog without going through onClick.
        alertDialogBuilder.setView(onView).setCancelable(true);
        alertDialog = alertDialogBuilder.create();
        // The window exists once create() returns, which lets the animation style be set before
        // show().
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        // The transparent window background leaves only the inflated layout's own background
        // visible around the content.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Any other view id does nothing.
        int id = view.getId();
        if (id == R.id.tv_share) {
            // Share hides the option row and dismisses the dialog before capturing; toShareCard
            // hides the row again on its own.
            ll_share_option.setVisibility(View.GONE);
            alertDialog.dismiss();
            toShareCard();
        } else if (id == R.id.tv_cancel) {
            // Cancel only closes the dialog; nothing computed here is kept or returned.
            alertDialog.dismiss();
        }
    }

    /**
     * Truncates to three decimals rather than rounding: the value times 1000 is cast to long,
     * which drops the fraction toward zero. For example, 1234.5678 becomes 1234567.8, then
     * 1234567, then 1234.567, and -1.2345 becomes -1.234. The string always comes from
     * concatenating a double, so it parses back.
     */
    private double limitPrecision(String vals) {
        int fraction = (int) Math.pow(10, 3);
        return (long) (Double.parseDouble(vals) * (double) fraction) / (double) fraction;
    }

    /**
     * Same truncation to places decimal places. A places of 0 drops the fraction, so 1234.99 gives
     * 1234.0. Products beyond the long range clamp to Long.MAX_VALUE, and NaN becomes 0.
     */
    private double limitPrecision(String vals, int places) {
        int fraction = (int) Math.pow(10, places);
        return (long) (Double.parseDouble(vals) * (double) fraction) / (double) fraction;
    }

    /*onContentView share image*/
    private void onContentView() {
        /*bus card*/
        try {
            // Fills the card panel from stored preferences, with a separate try block for each
            // field so a failure in one falls back to its default without skipping the rest. A
            // stored image value longer than five characters is loaded through Glide with the
            // default card as placeholder and error image. Anything shorter, such as an empty
            // string, loads the default card directly.
            if (SharedPre.getDef(mActivity, "select_card_image") != null &&
                    SharedPre.getDef(mActivity, "select_card_image").length() > 5) {
                Glide.with(mActivity)
                        .load(SharedPre.getDef(mActivity, "select_card_image"))
                        .placeholder(R.drawable.bus_card_pure).error(R.drawable.bus_card_pure)
                        .into(iv_bus_card);
            } else {
                Glide.with(mActivity)
                        .load(R.drawable.bus_card_pure)
                        .into(iv_bus_card);
            }
            // Every label and icon takes the stored select_card_color hex value prefixed with "#".
            // A missing or malformed value makes Color.parseColor throw, and both catch blocks
            // apply the same default palette.
            try {
                tv_arabic_name.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_name.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_des.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_mobile_no.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_mail_id.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_addr.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));

                iv_call.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")),
                        PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")),
                        PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")),
                        PorterDuff.Mode.SRC_IN);

            } catch (NumberFormatException | NullPointerException nf) {
                // Default palette: the two name labels use user_name_clr, while the remaining
                // labels and all three icons use gray_color.
                tv_arabic_name.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
                tv_eng_name.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
                tv_eng_des.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                tv_mobile_no.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                tv_mail_id.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                tv_addr.setTextColor(mActivity.getResources().getColor(R.color.gray_color));

                iv_call.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(ContextCompat.getColor(mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
            } catch (Exception ex) {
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
        } catch (NumberFormatException | NullPointerException e) {
            // Reached only when the image step itself throws, since the inner catches already
            // handle color errors. onWhiteBlueCard resets both the image and the colors to their
            // defaults.
            onWhiteBlueCard("0");
        } catch (Exception ex) {
            onWhiteBlueCard("0");
        }


        /*name*/
        try {
            // Each text field shows its stored preference when that value is non-null and
            // non-empty, and a string resource otherwise. The same pattern repeats for the English
            // name, designation, mobile number, mail and address below.
            if (SharedPre.getDef(mActivity, "arabic_name") != null && !SharedPre.getDef(mActivity, "arabic_name").equals("")) {
                tv_arabic_name.setText(SharedPre.getDef(mActivity, "arabic_name"));
            } else {
                tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
        } catch (Exception ex) {
            tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
        }

        try {
            if (SharedPre.getDef(mActivity, "eng_name") != null && !SharedPre.getDef(mActivity, "eng_name").equals("")) {
                tv_eng_name.setText(SharedPre.getDef(mActivity, "eng_name"));
            } else {
                tv_eng_name.setText(mActivity.getResources().getString(R.string.namic_eng));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_eng_name.setText(mActivity.getResources().getString(R.string.namic_eng));
        } catch (Exception ex) {
            tv_eng_name.setText(mActivity.getResources().getString(R.string.namic_eng));
        }

        try {
            if (SharedPre.getDef(mActivity, "eng_designation") != null &&
                    !SharedPre.getDef(mActivity, "eng_designation").equals("")) {
                tv_eng_des.setText(SharedPre.getDef(mActivity, "eng_designation"));
            } else {
                tv_eng_des.setText(mActivity.getResources().getString(R.string.namic_des));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_eng_des.setText(mActivity.getResources().getString(R.string.namic_des));
        } catch (Exception ex) {
            tv_eng_des.setText(mActivity.getResources().getString(R.string.namic_des));
        }

        /*mobile num*/
        try {
            if (SharedPre.getDef(mActivity, "mobile_no") != null && !SharedPre.getDef(mActivity, "mobile_no").equals("")) {
                tv_mobile_no.setText(SharedPre.getDef(mActivity, "mobile_no"));
            } else {
                tv_mobile_no.setText(mActivity.getResources().getString(R.string.num));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_mobile_no.setText(mActivity.getResources().getString(R.string.num));
        } catch (Exception ex) {
            tv_mobile_no.setText(mActivity.getResources().getString(R.string.num));
        }

        /*mail*/
        try {
            if (SharedPre.getDef(mActivity, "mail_id") != null && !SharedPre.getDef(mActivity, "mail_id").equals("")) {
                tv_mail_id.setText(SharedPre.getDef(mActivity, "mail_id"));
            } else {
                tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
        } catch (Exception ex) {
            tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
        }

        /*addr*/
        try {
            if (SharedPre.getDef(mActivity, "addr") != null && !SharedPre.getDef(mActivity, "addr").equals("")) {
                tv_addr.setText(SharedPre.getDef(mActivity, "addr"));
            } else {
                tv_addr.setText(mActivity.getResources().getString(R.string.addr_cus));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_addr.setText(mActivity.getResources().getString(R.string.addr_cus));
        } catch (Exception ex) {
            tv_addr.setText(mActivity.getResources().getString(R.string.addr_cus));
        }
    }

    /**
     * Restores the default card image and the same palette that the color catch blocks in
     * onContentView apply.
     */
    private void onWhiteBlueCard(String SELECT_CARD_FILTER_KEY) {
        Glide.with(mActivity)
                .load(R.drawable.bus_card_pure)
                .into(iv_bus_card);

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

    /**
     * Captures cv_screen_shot into bitmap and hands it to OnShare together with the Arabic name
     * view and the language value. Capture or share failures are logged and swallowed, so a failed
     * share ends quietly with the dialog already closed.
     */
    private void toShareCard() {
        ll_share_option.setVisibility(View.GONE);
        try {
            // Runs after onClick has dismissed the dialog. The card view is still referenced by
            // this object when it is captured.
            bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(cv_screen_shot);
            new OnShare(mActivity, bitmap, tv_arabic_name, selectLng);
        } catch (NullPointerException | IllegalArgumentException nu) {
            Log.e(TAG, "NullPointerException " + nu.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }

    }
}
