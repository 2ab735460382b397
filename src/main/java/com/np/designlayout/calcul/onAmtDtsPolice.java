/*
 * Builds and immediately shows a dialog that summarises a financing quote: installment rows, a
 * profit coefficient, total funding and a finance amount, plus an optional business card of the
 * signed-in user. All the work happens in the constructor. It inflates the layout, picks Arabic or
 * English labels from selectLng, and builds installment rows either from the supplied
 * AddArrayPolice list or from a two-period fallback. It adds the period totals into fields and
 * then shows the dialog. onContentView fills the card from SharedPre values, with onWhiteBlueCard
 * as the style fallback. The Share button dismisses the dialog and hands a screenshot of the card
 * view to OnShare.
 */
package com.np.designlayout.calcul;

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

import dalviLin.OnSltProj;

/**
 * Holds the inflated views, the per-language label strings set in the constructor and the running
 * period totals. onClick relies on alertDialog and the views being assigned by the constructor
 * before any click can arrive.
 */
public class onAmtDtsPolice implements View.OnClickListener, GlobalData {
    public static final String TAG = "onAmountDetailsPolice";
    /**
     * Screenshot of cv_screen_shot taken in toShareCard and passed to OnShare; it stays null until
     * Share is pressed.
     */
    private Bitmap bitmap;
    /**
     * Sum of getCusPlusMon over every list entry, computed before any rows are built.
     */
    private double cusTotalMon = 0;
    /**
     * Per-row totals for list rows one to five, each the row's monthly amount times its months;
     * they stay at zero when the list is empty.
     */
    private double firstMonthPayAmt = 0;
    private double secMonthPayAmt = 0;
    private double thirdMonthPayAmt = 0;
    private double fourthMonthPayAmt = 0;
    private double fifthMonthPayAmt = 0;
    /**
     * Set on the fallback path from caluInsuranceAmt and the capped month count, or by list
     * entries past the seventh.
     */
    private double beforeRetrPayAmt = 0.0;
    /**
     * Second-period total, set only on the fallback path: the truncated pro_coefficient times
     * afterMonth.
     */
    private double aftRetrPayAmt = 0.0;
    /**
     * Sum of all period totals, stored after the rows are built.
     */
    private double totalDetectionLoanAmt = 0.0;
    private double totalLoanAmt = 0.0;
    private double profitAmt = 0.0;

    /**
     * Set to the 1-based number of the last row handled; entries past index 6 set it to 6.
     */
    private int selectPos = 0;
    private String SELECT_STR = "";
    private String SELECT_STR_ANO = "";
    /**
     * Context used for inflation, resources, SharedPre lookups, Glide and OnShare.
     */
    private Activity mActivity;
    /**
     * A value of 1 selects Arabic text throughout; any other value selects English.
     */
    private int selectLng;
    private TextView tv_share_top_one;
    private TextView tv_share_top_two;
    private TextView tv_firs_ins;
    private TextView tv_sec_ins;
    private TextView tv_three_ins;
    private TextView tv_four_ins;
    private TextView tv_five_ins;
    private TextView tv_six_ins;
    private TextView tv_seven_ins;
    private TextView tv_profit_ins;
    private TextView tv_loan_ins;
    private TextView tv_total_mon;
    private TextView tv_share_btm;
    private TextView tv_arabic_name;
    private TextView tv_eng_name;
    private TextView tv_eng_des;
    private TextView tv_mobile_no;
    private TextView tv_mail_id;
    private TextView tv_addr;
    private ImageView iv_bus_card;
    private ImageView iv_call;
    private ImageView iv_mail;
    private ImageView iv_loc;
    private LinearLayout ll_share_option;
    private CardView cv_screen_shot;
    /**
     * Label fragments filled in the constructor in the chosen language and concatenated into each
     * row's HTML; they are null until the language branch runs.
     */
    String TAG_SHARE_TOP_ONE;
    String TAG_SHARE_TOP_TWO;
    String TAG_SHARE_BTM;
    String TAG_FIRST_INST;
    String TAG_SEC_INST;
    String TAG_THIRD_INST;
    String TAG_FOUR_INST;
    String TAG_FIVE_INST;
    String TAG_SIX_INST;
    String TAG_SEVENTH_INST;
    String TAG_PROFIT;
    String TAG_LOAN_AMT;
    String TAG_FINAC_PERIOD;
    String TAG_RIAL;
    String TAG_MONTH;
    String TAG_YEAR;
    /**
     * Created and shown by the constructor; both buttons in onClick dismiss it.
     */
    private AlertDialog alertDialog;

    /**
     * caluInsuranceAmt is the base monthly amount that each list row subtracts from.
     * pro_coefficient is shown as the profit coefficient and is also the fallback second-period
     * monthly amount. calu_ons_loan_amt divides the summed totals. monthAmt and afterLaspayAmt
     * together cap the fallback first period's months, and afterMonth is the fallback second
     * period's month count.
     */
    public onAmtDtsPolice(Activity mActivity, double caluInsuranceAmt, double pro_coefficient, double calu_ons_loan_amt, double afterLaspayAmt, double afterMonth, List<AddArrayPolice> mNewAddArrays, String final_month, double monthAmt, int selectLng) {
        this.mActivity = mActivity;
        this.selectLng = selectLng;
        // Builder used once at the end, after every view in the inflated layout has been filled.
        AlertDialog.Builder detailsDialog = new AlertDialog.Builder(mActivity);
        // Inflated with a null parent because the AlertDialog takes the view through setView
        // below.
        View view = LayoutInflater.from(this.mActivity).inflate(R.layout.dlg_first_amt_dts, null);
        tv_share_top_one = view.findViewById(R.id.tv_share_top_one);
        tv_share_top_two = view.findViewById(R.id.tv_share_top_two);
        tv_firs_ins = view.findViewById(R.id.tv_firs_ins);
        tv_sec_ins = view.findViewById(R.id.tv_sec_ins);
        tv_three_ins = view.findViewById(R.id.tv_three_ins);
        tv_four_ins = view.findViewById(R.id.tv_four_ins);
        tv_five_ins = view.findViewById(R.id.tv_five_ins);
        tv_six_ins = view.findViewById(R.id.tv_six_ins);
        tv_seven_ins = view.findViewById(R.id.tv_seven_ins);
        tv_profit_ins = view.findViewById(R.id.tv_profit_ins);
        tv_loan_ins = view.findViewById(R.id.tv_loan_ins);
        tv_total_mon = view.findViewById(R.id.tv_total_mon);
        tv_share_btm = view.findViewById(R.id.tv_share_btm);
        tv_arabic_name = view.findViewById(R.id.tv_arabic_name);
        tv_eng_name = view.findViewById(R.id.tv_eng_name);
        tv_eng_des = view.findViewById(R.id.tv_eng_des);
        tv_mobile_no = view.findViewById(R.id.tv_mobile_no);
        tv_mail_id = view.findViewById(R.id.tv_mail_id);
        tv_addr = view.findViewById(R.id.tv_addr);
        iv_bus_card = view.findViewById(R.id.iv_bus_card);
        iv_call = view.findViewById(R.id.iv_call);
        iv_mail = view.findViewById(R.id.iv_mail);
        iv_loc = view.findViewById(R.id.iv_loc);
        ll_share_option = view.findViewById(R.id.ll_share_option);
        cv_screen_shot = view.findViewById(R.id.cv_screen_shot);
        // Hides the in-layout share icon; sharing goes through the tv_share text button instead.
        view.findViewById(R.id.iv_share).setVisibility(View.GONE);
        // All seven installment rows start hidden, and each becomes visible only when a branch
        // below fills it, so unused rows take no space.
        tv_firs_ins.setVisibility(View.GONE);
        tv_sec_ins.setVisibility(View.GONE);
        tv_three_ins.setVisibility(View.GONE);
        tv_four_ins.setVisibility(View.GONE);
        tv_five_ins.setVisibility(View.GONE);
        tv_six_ins.setVisibility(View.GONE);
        tv_seven_ins.setVisibility(View.GONE);

        // Both buttons route to onClick on this instance.
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // Value 1 gives Arabic labels, and every other value falls to the English branch. The TAG_
        // strings must be assigned here, before the row-building code below concatenates them.
        if (selectLng == 1) {
            tv_share_top_one.setText("عزيزي العميل");
            tv_share_top_two.setText("يسعدنا تزويدكم بالحد الائتماني ( المبدئي) لكم في التمويل");
            tv_share_btm.setText("نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.");
            ((TextView) view.findViewById(R.id.tv_share)).setText("ارسال");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("الغاء");
            TAG_SHARE_TOP_ONE = "عزيزي العميل";
            TAG_SHARE_TOP_TWO = "يسعدنا تزويدكم بالحد الائتماني ( المبدئي) لكم في التمويل";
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
            ((TextView) view.findViewById(R.id.tv_share)).setText("Share");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("Cancel");
            tv_share_top_one.setText("Dear Customer");
            tv_share_top_two.setText("I am pleased to offer you a (initial) credit limit on financing");
            tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");
            TAG_SHARE_TOP_ONE = "Dear Customer";
            TAG_SHARE_TOP_TWO = "I am pleased to offer you a (initial) credit limit on financing";
            TAG_SHARE_BTM = "We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.";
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


        // A non-empty list produces one row per entry. A null or empty list goes to the fallback,
        // which builds at most two rows from monthAmt, afterLaspayAmt, afterMonth and
        // pro_coefficient.
        if (mNewAddArrays != null && mNewAddArrays.size() > 0) {
            for (int i = 0; i < mNewAddArrays.size(); i++) {
                // getCusPlusMon is summed as a double without rounding; the rows below cast it to
                // int only for display.
                cusTotalMon = cusTotalMon + mNewAddArrays.get(i).getCusPlusMon();
            }
            // Logs the entry count at error level, so it shows under default log filters.
            Log.e(TAG, "getAddArrays.size()======" + mNewAddArrays.size());
            for (int i = 0; i < mNewAddArrays.size(); i++) {


                // Index i picks the row view: indexes 0 to 6 map to rows one to seven, and any
                // later entry overwrites row one's text in the default branch.
                switch (i) {
                    case 0:
                        // The row total is the base minus the entry's amount cut to three
                        // decimals, times its months. For example, base 2000, entry amount
                        // 500.1234 and 12 months give (2000 - 500.123) * 12 = 17998.524.
                        firstMonthPayAmt = (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt()))) * mNewAddArrays.get(i).getCusPlusMon();
                        selectPos = 1;
                        // With LAST_TWO_INSTALLMENT the row shows the entry's own truncated amount
                        // rather than the difference, but the total above still uses the
                        // difference. A null option takes the else branch.
                        if (mNewAddArrays.get(i).getSltOpt() != null && mNewAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST + "<b>" +
                                    limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                    TAG_RIAL +
                                    "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        } else {
                            // The difference is concatenated as a raw double, so it can show more
                            // decimals than the truncated amount shown in the other branch.
                            tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST + "<b>"+
                                    (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())))
                                    + "</b>" +TAG_RIAL +
                                    "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        }

                        tv_firs_ins.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // Same formula as row one, stored in the second-row total; the later cases
                        // repeat it for their own rows.
                        secMonthPayAmt = (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt()))) * mNewAddArrays.get(i).getCusPlusMon();
                        selectPos = 2;
                        if (mNewAddArrays.get(i).getSltOpt() != null && mNewAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_sec_ins.setText(Html.fromHtml(TAG_SEC_INST + "<b>" +
                                    limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                    TAG_RIAL +
                                    "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        } else {
                            tv_sec_ins.setText(Html.fromHtml(TAG_SEC_INST + "<b>" + (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt()))) + "</b>" +
                                    TAG_RIAL +
                                    "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        }

                        tv_sec_ins.setVisibility(View.VISIBLE);
                        break;
                    case 2:

                        thirdMonthPayAmt = (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt()))) * mNewAddArrays.get(i).getCusPlusMon();
                        selectPos = 3;
                        if (mNewAddArrays.get(i).getSltOpt() != null && mNewAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_three_ins.setText(Html.fromHtml(TAG_THIRD_INST + "<b>" + limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                    TAG_RIAL +
                                    "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        } else {
                            tv_three_ins.setText(Html.fromHtml(TAG_THIRD_INST + "<b>" + (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())))  + "</b>" +
                                    TAG_RIAL +
                                    "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        }

                        tv_three_ins.setVisibility(View.VISIBLE);
                        break;
                    case 3:

                        fourthMonthPayAmt = (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt()))) * mNewAddArrays.get(i).getCusPlusMon();
                        selectPos = 4;
                        if (mNewAddArrays.get(i).getSltOpt() != null && mNewAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_four_ins.setText(Html.fromHtml(TAG_FOUR_INST + "<b>" + limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())) + "</b>" +
                                    TAG_RIAL +
                                    "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        } else {
                            tv_four_ins.setText(Html.fromHtml(TAG_FOUR_INST + "<b>" + (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())))  + "</b>" +
                                    TAG_RIAL +
                                    "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        }

                        tv_four_ins.setVisibility(View.VISIBLE);
                        break;
                    case 4:

                        fifthMonthPayAmt = (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt()))) * mNewAddArrays.get(i).getCusPlusMon();
                        selectPos = 5;
                        if (mNewAddArrays.get(i).getSltOpt() != null && mNewAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_five_ins.setText(Html.fromHtml(TAG_FIVE_INST + "<b>" + limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())) + "</b>" + TAG_RIAL + "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        } else {
                            tv_five_ins.setText(Html.fromHtml(TAG_FIVE_INST + "<b>" + (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())))  + "</b>" +TAG_RIAL +
                                    "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        }

                        tv_five_ins.setVisibility(View.VISIBLE);
                        break;

                    case 5:

                        // Rows six and seven add into fifthMonthPayAmt with +=, so that field ends
                        // up holding the sum of rows five to seven.
                        fifthMonthPayAmt += (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt()))) * mNewAddArrays.get(i).getCusPlusMon();
                        selectPos = 6;
                        if (mNewAddArrays.get(i).getSltOpt() != null && mNewAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_six_ins.setText(Html.fromHtml(TAG_SIX_INST + "<b>" + limitPrecision("" + mNewAddArrays.get(i).getCusPlusAmt()) + "</b>" + TAG_RIAL + "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        } else {
                            tv_six_ins.setText(Html.fromHtml(TAG_SIX_INST + "<b>" + (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())))  + "</b>" + TAG_RIAL+
                                    "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        }

                        tv_six_ins.setVisibility(View.VISIBLE);
                        break;
                    case 6:

                        fifthMonthPayAmt += (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt()))) * mNewAddArrays.get(i).getCusPlusMon();
                        selectPos = 7;
                        if (mNewAddArrays.get(i).getSltOpt() != null && mNewAddArrays.get(i).getSltOpt().equals("LAST_TWO_INSTALLMENT")) {
                            tv_seven_ins.setText(Html.fromHtml(TAG_SEVENTH_INST + "<b>" + limitPrecision("" + mNewAddArrays.get(i).getCusPlusAmt()) + "</b>" + TAG_RIAL + "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        } else {
                            tv_seven_ins.setText(Html.fromHtml(TAG_SEVENTH_INST + "<b>" + (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())))  + "</b>" +
                                    TAG_RIAL+
                                    "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                    TAG_MONTH));
                        }

                        tv_seven_ins.setVisibility(View.VISIBLE);
                        break;
                    // Reached only for entries at index 7 and above. Each such entry replaces
                    // beforeRetrPayAmt and row one's text, so the last one wins.
                    default:
                        beforeRetrPayAmt = (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt()))) * mNewAddArrays.get(i).getCusPlusMon();
                        selectPos = 6;
                        tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST + "<b>" + (caluInsuranceAmt - limitPrecision("" + (mNewAddArrays.get(i).getCusPlusAmt())))  + "</b>" +
                                TAG_RIAL+
                                "<b>" + (int) mNewAddArrays.get(i).getCusPlusMon() + "</b>" +
                                TAG_MONTH));
                        tv_firs_ins.setVisibility(View.VISIBLE);
                        break;
                }

            }
        } else {
            // The fallback first period uses monthAmt as its month count when it is strictly
            // smaller than afterLaspayAmt, otherwise afterLaspayAmt. Either count is cast to int,
            // dropping its fraction; for example, monthAmt 36.7 with afterLaspayAmt 60 gives 36
            // months.
            if(monthAmt < afterLaspayAmt) {

                // The monthly amount cut to three decimals is multiplied by the whole month count;
                // for example, 1500.4567 over 36 months gives 1500.456 * 36 = 54016.416.
                beforeRetrPayAmt = limitPrecision("" + caluInsuranceAmt) * (int) monthAmt;
                tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST + "<b>" + limitPrecision("" + caluInsuranceAmt) + "</b>" +
                        TAG_RIAL +
                        "<b>" + (int) monthAmt + "</b>" +
                        TAG_MONTH));
                tv_firs_ins.setVisibility(View.VISIBLE);
            }else{
                // Same calculation with afterLaspayAmt as the month count when monthAmt is not
                // smaller than it.
                beforeRetrPayAmt = limitPrecision("" + caluInsuranceAmt) * (int) afterLaspayAmt;
                tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST + "<b>" + limitPrecision("" + caluInsuranceAmt) + "</b>" +
                        TAG_RIAL +
                        "<b>" + (int) afterLaspayAmt + "</b>" +
                        TAG_MONTH));
                tv_firs_ins.setVisibility(View.VISIBLE);
            }


            // afterMonth is truncated to int before these checks, so any value strictly between -1
            // and 1 counts as zero, leaves the second row hidden and is only logged.
            if ((int) afterMonth != 0 && (int) afterMonth != 0.0) {
                // Negative month counts are logged and leave the second row hidden and
                // aftRetrPayAmt at zero.
                if ((int) afterMonth < 0 || (int) afterMonth < 0.0) {
                    Log.e(TAG, "(int) afterMonth " + (int) afterMonth);
                } else {
                    // The total uses the untruncated afterMonth, while the row displays only its
                    // int part.
                    aftRetrPayAmt = limitPrecision("" + pro_coefficient) * afterMonth;
                    tv_sec_ins.setText(Html.fromHtml(TAG_SEC_INST + "<b>" + limitPrecision("" + pro_coefficient) + "</b>" +
                            TAG_RIAL +
                            "<b>" + (int) afterMonth + "</b>" +
                            TAG_MONTH));
                    tv_sec_ins.setVisibility(View.VISIBLE);
                }
            } else {
                Log.e(TAG, "(int) afterMonth " + (int) afterMonth);
            }
        }
        // final_month is inserted as given, followed by the year label and the bottom message.
        tv_total_mon.setText(Html.fromHtml(TAG_FINAC_PERIOD + "<b>" + final_month + "</b>" +
                TAG_YEAR+"\n\n"+TAG_SHARE_BTM));


        // Adds every period total; fields not set on the chosen path are still zero and add
        // nothing.
        double res = (firstMonthPayAmt + secMonthPayAmt + thirdMonthPayAmt + fourthMonthPayAmt + fifthMonthPayAmt + beforeRetrPayAmt + aftRetrPayAmt);
        this.totalDetectionLoanAmt = res;
        // Divides as doubles, so a zero calu_ons_loan_amt gives Infinity or NaN instead of an
        // exception. The int cast below turns these into Integer.MAX_VALUE or 0.
        double temp = res / (calu_ons_loan_amt);
        // Casting to int drops the fraction; for example, res 120000 over 100000 gives 1.2, which
        // is kept as 1.
        temp = (int) temp;
        this.totalLoanAmt = temp;
        // profitAmt is res minus that whole-number quotient, so with the numbers above it is
        // 119999.
        temp = res - temp;
        profitAmt = temp;
        // The profit coefficient is shown cut to three decimals; total funding and finance amount
        // are cut to whole units by the zero-decimal limitPrecision.
        tv_profit_ins.setText(Html.fromHtml(selectLng == 1 ? (" ✫  معامل الربح : <b>" +  limitPrecision("" + pro_coefficient) + "</b>" +TAG_RIAL):"✫ Profit coefficient: <b>" +  limitPrecision("" + pro_coefficient) + "</b>" +TAG_RIAL));
        // Uses the zero-place overload, so for example 99999.9 is displayed as 99999.0.
        tv_loan_ins.setText(Html.fromHtml(selectLng == 1 ? (" ✫ اجمالي التمويل : <b>" +  limitPrecision("" + calu_ons_loan_amt, 0) + "</b>" +TAG_RIAL):"✫ Total Funding: <b>" +  limitPrecision("" + calu_ons_loan_amt, 0) + "</b>" +TAG_RIAL));
        tv_total_mon.setText(Html.fromHtml(selectLng == 1 ? (" ✫ مبلغ التمويل : <b>" +  limitPrecision("" + afterLaspayAmt, 0) + "</b>" +TAG_RIAL):"✫ Finance Amount: <b>" +  limitPrecision("" + afterLaspayAmt, 0) + "</b>" +TAG_RIAL));

        // The returned project name selects a project-specific bottom message. Only "MM" is
        // handled; other names keep the text set above.
        String projName = OnSltProj.proj(mActivity);
        switch (projName) {
            case "MM":
                tv_share_btm.setText(selectLng == 1 ? "الحسبة تقريبية ولا تعتبر موافقة نهائية" : "The calculation is approximate and does not constitude final approval");
                break;
        }

        // The card section is hidden when user_id is null, empty or "---"; otherwise it is shown
        // and filled from stored profile values. Each getDef call reads the stored value again.
        if (SharedPre.getDef(mActivity, "user_id") == null || SharedPre.getDef(mActivity, "user_id").equals("") || SharedPre.getDef(mActivity, "user_id").equals("---")) {
            view.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            // Runs before the dialog is shown, so the card is already populated when it first
            // appears.
            onContentView();
        }

        // Cancelable, so the back key or an outside tap closes the dialog without going through
        // onClick.
        detailsDialog.setView(view).setCancelable(true);
        alertDialog = detailsDialog.create();
        // The animation style is set on the window attributes before show so that it applies to
        // the opening transition.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        // A transparent window background set after show means only the inflated layout's own
        // background is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }

    /**
     * Share hides the option strip, dismisses the dialog and then captures the card; Cancel only
     * dismisses. Clicks from any other id do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_share) {
            ll_share_option.setVisibility(View.GONE);
            alertDialog.dismiss();
            toShareCard();
        } else if (id == R.id.tv_cancel) {
            alertDialog.dismiss();
        }
    }

    /**
     * Truncates toward zero at three decimals instead of rounding: "123.45678" scales to
     * 123456.78, is cast to 123456 and returns 123.456, while "-1.2345" returns -1.234.
     * Non-numeric input throws NumberFormatException from parseDouble. A scaled value beyond the
     * long range clamps to Long.MAX_VALUE or Long.MIN_VALUE.
     */
    private double limitPrecision(String x) {
        int precisionPlaces=(int)(Math.pow(10, 3));
        double temp= Double.parseDouble(x)*precisionPlaces;
        // The long cast is the step that discards digits past the third decimal place.
        temp=(long)temp;
        return temp/precisionPlaces;
    }

    /**
     * Same truncation with a caller-chosen number of places; the callers here pass 0, which cuts
     * to whole units. For places above 9, the int cast clamps the factor to Integer.MAX_VALUE.
     */
    private double limitPrecision(String x,int places) {
        int precisionPlaces=(int)(Math.pow(10, places));
        double temp= Double.parseDouble(x)*precisionPlaces;
        temp=(long)temp;
        return temp/precisionPlaces;
    }

    /**
     * Fills the business card. The image comes from select_card_image and one shared colour from
     * select_card_color; then each text field takes its stored value, or a string resource when
     * the value is null or empty. Each field has its own try, so a failing lookup for one does not
     * stop the others.
     */
    private void onContentView() {

        try {
            // A stored image value of six or more characters is loaded with the plain card as
            // placeholder and error image; shorter or null values load the plain card directly.
            if (SharedPre.getDef(mActivity, "select_card_image") != null && SharedPre.getDef(mActivity, "select_card_image").length() > 5) {
                Glide.with(mActivity)
                        .load(SharedPre.getDef(mActivity, "select_card_image"))
                        .placeholder(R.drawable.bus_card_pure)
                        .error(R.drawable.bus_card_pure)
                        .into(iv_bus_card);
            } else {
                Glide.with(mActivity)
                        .load(R.drawable.bus_card_pure)
                        .into(iv_bus_card);
            }
            try {
                // The stored colour is prefixed with "#" and parsed again for every view. A null
                // value becomes "#null", which parseColor rejects with IllegalArgumentException,
                // caught by the general handler below.
                tv_arabic_name.setTextColor(android.graphics.Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_name.setTextColor(android.graphics.Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_des.setTextColor(android.graphics.Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_mobile_no.setTextColor(android.graphics.Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_mail_id.setTextColor(android.graphics.Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_addr.setTextColor(android.graphics.Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                iv_call.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), android.graphics.PorterDuff.Mode.SRC_IN);
            } catch (NumberFormatException | NullPointerException e) {
                // Fallback colours: the two name fields use user_name_clr, and the other texts and
                // the three icons use gray_color.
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
        } catch (NumberFormatException | NullPointerException e) {
            // Reached only if the image loading or a fallback colouring throws; resets the image
            // and colours to the plain card style.
            onWhiteBlueCard("0");
        } catch (Exception e) {
            onWhiteBlueCard("0");
        }

        try {
            // A null or empty stored name falls back to namic_ara; each field below follows the
            // same pattern with its own resource.
            if (SharedPre.getDef(mActivity, "arabic_name") != null && !SharedPre.getDef(mActivity, "arabic_name").equals("")) {
                tv_arabic_name.setText(SharedPre.getDef(mActivity, "arabic_name"));
            } else {
                tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_arabic_name.setText(mActivity.getResources().getString(R.string.namic_ara));
        } catch (Exception e) {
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
        } catch (Exception e) {
            tv_eng_name.setText(mActivity.getResources().getString(R.string.namic_eng));
        }
        try {
            if (SharedPre.getDef(mActivity, "eng_designation") != null && !SharedPre.getDef(mActivity, "eng_designation").equals("")) {
                tv_eng_des.setText(SharedPre.getDef(mActivity, "eng_designation"));
            } else {
                tv_eng_des.setText(mActivity.getResources().getString(R.string.namic_des));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_eng_des.setText(mActivity.getResources().getString(R.string.namic_des));
        } catch (Exception e) {
            tv_eng_des.setText(mActivity.getResources().getString(R.string.namic_des));
        }
        try {
            if (SharedPre.getDef(mActivity, "mobile_no") != null && !SharedPre.getDef(mActivity, "mobile_no").equals("")) {
                tv_mobile_no.setText(SharedPre.getDef(mActivity, "mobile_no"));
            } else {
                tv_mobile_no.setText(mActivity.getResources().getString(R.string.num));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_mobile_no.setText(mActivity.getResources().getString(R.string.num));
        } catch (Exception e) {
            tv_mobile_no.setText(mActivity.getResources().getString(R.string.num));
        }
        try {
            if (SharedPre.getDef(mActivity, "mail_id") != null && !SharedPre.getDef(mActivity, "mail_id").equals("")) {
                tv_mail_id.setText(SharedPre.getDef(mActivity, "mail_id"));
            } else {
                tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
        } catch (Exception e) {
            tv_mail_id.setText(mActivity.getResources().getString(R.string.email_addr));
        }
        try {
            if (SharedPre.getDef(mActivity, "addr") != null && !SharedPre.getDef(mActivity, "addr").equals("")) {
                tv_addr.setText(SharedPre.getDef(mActivity, "addr"));
            } else {
                tv_addr.setText(mActivity.getResources().getString(R.string.addr_cus));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_addr.setText(mActivity.getResources().getString(R.string.addr_cus));
        } catch (Exception e) {
            tv_addr.setText(mActivity.getResources().getString(R.string.addr_cus));
        }
    }

    /**
     * Loads the plain card image and applies the same default colours as the fallback in
     * onContentView.
     */
    private void onWhiteBlueCard(String pos) {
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
     * Captures cv_screen_shot to a bitmap and passes it to OnShare together with tv_arabic_name
     * and selectLng. Failures are logged and not rethrown.
     */
    private void toShareCard() {
        // The option strip is hidden again here, as in onClick, before the capture is taken.
        ll_share_option.setVisibility(View.GONE);
        try {
            bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(cv_screen_shot);
            new OnShare(mActivity, bitmap, tv_arabic_name, selectLng);
        } catch (NullPointerException | IllegalArgumentException NPE) {
            // Logged at error level with only the message, so the dialog stays closed and nothing
            // is shared.
            Log.e(TAG, "NullPointerException " + NPE.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }
}
