/*
 * Builds and shows summary dialogs for several financing and cashback calculations, in Arabic or
 * English, and lets the user share the visible card as an image. Every public constructor inflates
 * a layout and binds the views it needs into instance fields. It then writes the label and value
 * rows, shows a business-card strip when a stored user id is present, and creates and shows an
 * AlertDialog with a bottom animation and a transparent background. In most dialogs the instance
 * itself handles Share and Cancel clicks: Share hides the option row, dismisses the dialog and
 * calls toShareCard, which captures cv_screen_shot into a bitmap and hands it to OnShare. The
 * private helpers gettwolimitAmt, difMonbtm and doNotAllowed work on the same fields the
 * constructors fill, so each helper works only after the constructor that uses it has bound those
 * views and labels.
 */
package com.np.designlayout.calcul;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.OnMarketingShareProc;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.bus_card.OnBusinessCardUpdate;
import com.np.designlayout.calcul.lifestyle.LifecycleAdt;
import com.np.designlayout.calcul.lifestyle.OnModule;

import wellelia.OnShare;
import wellelia.helper.ScreenshotUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dalviLin.OnSltProj;

/**
 * Each constructor builds and shows one dialog and keeps it in alertDialog, so an instance serves
 * a single dialog. Fields that a given constructor does not bind stay null for that instance.
 */
public class onAmtDtsFirst implements View.OnClickListener, GlobalData {
    /**
     * Log tag for the installment dialog's debug output and for the errors that toShareCard
     * catches.
     */
    private String TAG = "onAmtDtsFirst";
    /**
     * Set first in every constructor. All resource, preference, inflation and screenshot work goes
     * through it, and it is the context passed to OnShare and OnBusinessCardUpdate.
     */
    private Activity mActivity;
    /**
     * Rows of the shared summary layout. A row's meaning depends on the constructor: tv_six_ins is
     * a profit-rate line in one dialog, an installment line in another and an insurance line in a
     * third, so read the constructor to know what a row holds.
     */
    private TextView tv_firs_ins, tv_sec_ins, tv_three_ins, tv_four_ins, tv_five_ins, tv_six_ins, tv_seven_ins, tv_profit_ins, tv_loan_ins;
    private TextView tv_total_mon, tv_eight_ins, tv_nine_ins, tv_ten_ins , tv_cus_deft;
    /**
     * Created at the end of each constructor, after all rows are written. Both click paths dismiss
     * it, and clicks can only arrive after show(), so it is always assigned by then.
     */
    private AlertDialog alertDialog;
    private TextView tv_share_top_one, tv_share_top_two, tv_share_btm, tv_arabic_name;
    TextView tv_share, tv_cancel;
    /**
     * Sum of getCusPlusMon over the installment entries. It starts at 0 for each new instance
     * because only the installment constructors add to it, and the remaining-period month count is
     * the term minus this sum.
     */
    private double cusTotalMon = 0;
    /**
     * selectPos counts the installment rows filled, from 1 to 5, and becomes 6 once a sixth or
     * later entry exists. selectLng is 1 for the Arabic texts; any other value gives English
     * throughout the class.
     */
    private int selectPos = 0, selectLng = 0;
    /**
     * Label for the remaining-period line. difMonbtm chooses it from selectPos, and the caller
     * replaces it with TAG_SEVENTH_INST when six or more entries were listed.
     */
    private String SELECT_STR = "";
    /**
     * Bound and filled only by the lifestyle cashback constructor.
     */
    private RecyclerView rv_data;
    /**
     * Each of the first five amounts is one entry's monthly amount times its months. aftRetrPayAmt
     * collects entries past the fifth plus the remaining period, totalDetectionLoanAmt is their
     * sum, and totalLoanAmt is that sum divided by totalPercentage and cut to a whole number.
     */
    private double firstMonthPayAmt = 0.00, secMonthPayAmt = 0.00, thirdMonthPayAmt = 0.00, fourthMonthPayAmt = 0.00, fifthMonthPayAmt = 0.00, aftRetrPayAmt = 0.00, totalDetectionLoanAmt = 0.00, totalLoanAmt = 0.00;
    /**
     * Language-specific labels and units. The two installment constructors set them before any row
     * text is built, and difMonbtm copies one of them into SELECT_STR, so they must be set before
     * it runs.
     */
    private String TAG_FIRST_INST, TAG_SEC_INST, TAG_THIRD_INST, TAG_FOUR_INST, TAG_FIVE_INST, TAG_SIX_INST, TAG_SEVENTH_INST, TAG_PROFIT, TAG_LOAN_AMT, TAG_FINAC_PERIOD, TAG_RIAL, TAG_MONTH, TAG_YEAR;
    private LinearLayout ll_share_option;
    private CardView cv_screen_shot;
    /**
     * Holds the last capture made by toShareCard.
     */
    private Bitmap bitmap;
    ImageView iv_view;
    RelativeLayout rl_share_card;
    /**
     * Both round half-even, the DecimalFormat default. dfZeroPoints turns 2.5 into "2" and 3.5
     * into "4"; dfTwoPoints turns 0.125 into "0.12" and 0.375 into "0.38".
     */
    protected DecimalFormat dfTwoPoints = new DecimalFormat("0.00");
    protected DecimalFormat dfZeroPoints = new DecimalFormat("0");
    /**
     * Set to 1 once a failed field name has been appended to errorMsgBuilder, so later names get a
     * separator in front of them.
     */
    int errorMsgOpt = 0;
    /**
     * Collects the names of failed policy checks, which become the alert text.
     */
    StringBuilder errorMsgBuilder = new StringBuilder();
    TextView tv_policy_alert_msg;
    /**
     * Rows for the cashback list. Each instance starts with a fresh empty list, and the lifestyle
     * constructor fills it with seven rows in display order.
     */
    List<OnModule> onModuleList = new ArrayList<>();
    OnModule onModule;

    /**
     * Builds the lifestyle cashback dialog: six category rows plus a total row go into a
     * RecyclerView through LifecycleAdt, and every numbered text row of the shared layout is
     * hidden. Only the views that the share path and onClick need are bound, so the row fields
     * stay null in this dialog.
     */
    public onAmtDtsFirst( //Lifestyle cashback Dialog
                          Activity act, double dinningCashback, double dinningSpend, double dinningEarning,
                          double groceryCashback, double grocerySpend, double groceryEarning,
                          double travelCashback, double travelSpend, double travelEarning,
                          double medicalCashback, double medicalSpend, double medicalEarning,
                          double educationCashback, double educationSpend, double educationEarning,
                          double otherCashback, double otherSpend, double otherEarning,
                          double totalSpend, double totalCashback,
                          int onSltLang, String get_product_name) {
        // mActivity and selectLng are set before anything else because the texts, colour lookups
        // and preference reads below depend on them.
        this.mActivity =act;
        this.selectLng = onSltLang;
        // Create custom dialog object ----------------------
        final AlertDialog.Builder alert = new AlertDialog.Builder(act);
        // Inflating with a null parent means the root's layout parameters are not applied at this
        // point; setView attaches the view to the dialog later.
        View view = LayoutInflater.from(act).inflate(R.layout.dlg_first_amt_dts, null);
        tv_share_top_one = view.findViewById(R.id.tv_share_top_one);
        tv_share_top_two = view.findViewById(R.id.tv_share_top_two);
        tv_share_btm = view.findViewById(R.id.tv_share_btm);
        rv_data = view.findViewById(R.id.rv_data);
        tv_arabic_name = view.findViewById(R.id.tv_arabic_name);
        tv_policy_alert_msg = view.findViewById(R.id.tv_policy_alert_msg);
        ll_share_option = view.findViewById(R.id.ll_share_option);
        cv_screen_shot = view.findViewById(R.id.cv_screen_shot);
        TextView tv_cashback_category = view.findViewById(R.id.tv_cashback_category);
        TextView tv_cashback = view.findViewById(R.id.tv_cashback);
        TextView tv_cashback_earning = view.findViewById(R.id.tv_cashback_earning);
        TextView tv_monthly_spend = view.findViewById(R.id.tv_monthly_spend);
        // Column headers follow selectLng: 1 gives the Arabic text, anything else gives English.
        tv_cashback_category.setText(onSltLang == 1 ? "فئات الاسترداد" : "Cashback Categories");
        tv_cashback.setText(onSltLang == 1 ? "% الإسترداد النقدي" : "Cashback % ");
        tv_monthly_spend.setText(onSltLang == 1 ? "المصروفات الشهري" : "Monthly Spends");
        tv_cashback_earning.setText(onSltLang == 1 ? "الاسترداد النقدي المكتسب" : "Cashback Earning");

        // Each category becomes an OnModule whose values are turned into strings by concatenating
        // them with "", which uses Double.toString. So 5.0 becomes "5.0" and 12000000.0 becomes
        // "1.2E7", and the adapter receives unformatted text.
        onModule = new OnModule();
        onModule.setName(onSltLang == 1 ? "المطاعم" : "Dinning");
        onModule.setCashback("" + dinningCashback);
        onModule.setMonthlySpend("" + dinningSpend);
        onModule.setCashbackEarning("" + dinningEarning);
        // A new object is created before each row, so every added entry is distinct even though
        // the onModule field is overwritten each time.
        onModuleList.add(onModule);

        onModule = new OnModule();
        onModule.setName(onSltLang == 1 ? "البقالة والسوبر ماركت" : "Grocery & Supermarket");
        onModule.setCashback("" + groceryCashback);
        onModule.setMonthlySpend("" + grocerySpend);
        onModule.setCashbackEarning("" + groceryEarning);
        onModuleList.add(onModule);

        onModule = new OnModule();
        onModule.setName(onSltLang == 1 ? "السفر" : "Travel");
        onModule.setCashback("" + travelCashback);
        onModule.setMonthlySpend("" + travelSpend);
        onModule.setCashbackEarning("" + travelEarning);
        onModuleList.add(onModule);

        onModule = new OnModule();
        onModule.setName(onSltLang == 1 ? "المستشفيات والصيدلية" : "Medical/Hospital");
        onModule.setCashback("" + medicalCashback);
        onModule.setMonthlySpend("" + medicalSpend);
        onModule.setCashbackEarning("" + medicalEarning);
        onModuleList.add(onModule);

        onModule = new OnModule();
        onModule.setName(onSltLang == 1 ? "التعليم" : "Education");
        onModule.setCashback("" + educationCashback);
        onModule.setMonthlySpend("" + educationSpend);
        onModule.setCashbackEarning("" + educationEarning);
        onModuleList.add(onModule);

        onModule = new OnModule();
        onModule.setName(onSltLang == 1 ? "نفقات أخرى" : "Other Spends");
        onModule.setCashback("" + otherCashback);
        onModule.setMonthlySpend("" + otherSpend);
        onModule.setCashbackEarning("" + otherEarning);
        onModuleList.add(onModule);

        // The summary row leaves the cashback column as an empty string and carries the totalSpend
        // and totalCashback passed by the caller. Nothing here adds up the category values.
        onModule = new OnModule();
        onModule.setName(onSltLang == 1 ? "المصاريف الشهري والاسترداد النقدي" : "Monthly Spend & Cashback");
        onModule.setCashback("");
        onModule.setMonthlySpend("" + totalSpend);
        onModule.setCashbackEarning("" + totalCashback);
        onModuleList.add(onModule);

        // The list needs a layout manager before items can be laid out. Rows appear in the order
        // of the add calls above.
        rv_data.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));
        rv_data.setAdapter(new LifecycleAdt(act, onModuleList));
        //Hide share icon
        view.findViewById(R.id.iv_share).setVisibility(View.GONE);
        // These rows are hidden by looking up their ids, because this constructor never binds them
        // to fields. Only the ll_lifestyle_cc container is made visible.
        view.findViewById(R.id.tv_seven_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_space).setVisibility(View.GONE);
        view.findViewById(R.id.tv_header_policy_check).setVisibility(View.GONE);
        view.findViewById(R.id.tv_firs_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_sec_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_three_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_four_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_five_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_six_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_seven_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_profit_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_loan_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_total_mon).setVisibility(View.GONE);
        view.findViewById(R.id.tv_eight_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_nine_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_ten_ins).setVisibility(View.GONE);
        view.findViewById(R.id.tv_cus_deft).setVisibility(View.GONE);
        view.findViewById(R.id.ll_lifestyle_cc).setVisibility(View.VISIBLE);
        // Share and Cancel both go to onClick on this instance.
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_share)).setText(selectLng == 1 ? "ارسال" : "Share");
        ((TextView) view.findViewById(R.id.tv_cancel)).setText(selectLng == 1 ? "الغاء" : "Cancel");
        // The header and bottom texts use the same selectLng rule as the rows.
        tv_share_top_one.setText(selectLng == 1 ? "ادخارك حسب اسلوب حياتك!" : "Your savings, your way!");
        tv_share_top_two.setText(selectLng == 1 ? "استمتع حتى 10% كاش باك على 5 فئات صرف رئيسية بدون رسوم سنوية"
                : "Enjoy up to 10% cashback on 5 main spend categories with no annual fees");
        tv_share_btm.setText(selectLng == 1 ? "نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم."
                : "We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");


        // OnSltProj.proj returns a string. For "MM" the bottom line is replaced by the
        // approximate-calculation notice; "MF" and any other value keep the text set just above.
        // The same switch appears in the other summary dialogs.
        switch (OnSltProj.proj(act)) {
            case "MM":
                tv_share_btm.setText(selectLng == 1 ? "الحسبة تقريبية ولا تعتبر موافقة نهائية"
                        : "The calculation is approximate and does not constitude final approval");
                break;
            case "MF":
            default:
                break;
        }
        ((TextView) view.findViewById(R.id.tv_header_policy_check)).setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        // The business-card strip shows only when the stored user_id is non-null, non-empty and
        // not "---"; otherwise rl_share_card is hidden. OnBusinessCardUpdate is built with the
        // inflated view, and its reference is not kept.
        if (SharedPre.getDef(mActivity, "user_id") != null &&
                !SharedPre.getDef(mActivity, "user_id").isEmpty() &&
                !SharedPre.getDef(mActivity, "user_id").equals("---"))
        {
            view.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            OnBusinessCardUpdate businessCardUpdate = new OnBusinessCardUpdate(mActivity, view);
        } else {
            view.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }
        // With cancelable false, back presses and outside touches do not close the dialog; only
        // the Share and Cancel handlers dismiss it.
        alert.setView(view).setCancelable(false);
        alertDialog = alert.create();
        // The animation style goes into the window attributes before show(), so it applies when
        // the window first appears. requireNonNull throws if the created dialog has no window.
        Objects.requireNonNull(alertDialog.getWindow()).getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        // Replaces the dialog's default window background with a transparent one, after show().
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The product name decides what the rows mean. The two home-loan names fill a salary, tenor
     * and funding breakdown; any other value, including null, fills the buyout breakdown. The same
     * parameter positions carry different quantities in each branch (dbrBox is a month count for
     * home loans but a percentage for buyout), so callers must pass values in the order the chosen
     * branch reads them.
     */
    public onAmtDtsFirst( //Buyout / HomeLoan Dialog
             Activity act,double salBox,double retirementBox,double dbrBox,double tenurBox,double buyDebtBox,
             double profitBox,double principalBox,double profitCoefficientBox,double totalPaybackBalloonBox,
             double consumerTenorBox,double maxDebitBox,double maxDebitTwoBox,double buyoutAmtBox,
             double totalPayBalloonAmtBuyoutBox,double largestTenorVal,double finalBox,
             int onSltLang , String get_product_name) {
        errorMsgOpt = 0;
        errorMsgBuilder = new StringBuilder();
        this.mActivity =act;
        this.selectLng = onSltLang;
        // Create custom dialog object ----------------------
        final AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts, null);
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
        tv_eight_ins = view.findViewById(R.id.tv_eight_ins);
        tv_share_btm = view.findViewById(R.id.tv_share_btm);
        tv_nine_ins = view.findViewById(R.id.tv_nine_ins);
        tv_ten_ins = view.findViewById(R.id.tv_ten_ins);
        tv_cus_deft = view.findViewById(R.id.tv_cus_deft);
        tv_arabic_name = view.findViewById(R.id.tv_arabic_name);
        tv_policy_alert_msg = view.findViewById(R.id.tv_policy_alert_msg);
        ll_share_option = view.findViewById(R.id.ll_share_option);
        cv_screen_shot = view.findViewById(R.id.cv_screen_shot);
        //Hide share icon
        view.findViewById(R.id.iv_share).setVisibility(View.GONE);
        // tv_seven_ins is shown first; each branch below then sets the final visibility of the
        // rows it uses.
        view.findViewById(R.id.tv_seven_ins).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_space).setVisibility(View.GONE);
        view.findViewById(R.id.tv_header_policy_check).setVisibility(View.GONE);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // Putting the constant on the left keeps a null get_product_name out of the home-loan
        // branch without a separate null check.
        if("HOME_LOAN_INCREASE".equals(get_product_name)||"HOME_LOAN_DECREASE".equals(get_product_name)) {
            // isDecrease only decides which extra rows show and which value goes into tv_six_ins;
            // the other rows read the same parameters in both home-loan variants.
            boolean isDecrease = "HOME_LOAN_DECREASE".equals(get_product_name);

            String selSalTag = "✫ الراتب قبل التقاعد مع او بدون قسط الدعم : ";

            // dfZeroPoints rounds half-even to whole riyals, so 2500.5 prints "2500" and 2501.5
            // prints "2502".
            tv_firs_ins.setText((selectLng == 1 ? selSalTag : "✫ Salary before retirement with or without support premium : ") + dfZeroPoints.format(salBox) + (selectLng == 1 ? " ريال " : " Riyals "));
            // The decrease variant shows the post-retirement salary and the pre-retirement period
            // and puts profitCoefficientBox in the obligation row. The increase variant puts
            // principalBox there and hides those two rows.
            if (isDecrease) {
                tv_sec_ins.setText((selectLng == 1 ? "✫ الراتب المتوقع بعد التقاعد مع او بدون قسط الدعم : " : "✫ Expected salary after retirement with or without support premium : ") + dfZeroPoints.format(retirementBox) + (selectLng == 1 ? " ريال " : " Riyals "));
                tv_three_ins.setText((selectLng == 1 ? "✫ اجمالي مدة التمويل بالأشهر : " : "✫ Total finance tenor in months : ")+dfZeroPoints.format(dbrBox) + (selectLng == 1 ? " شهر " : " Months" ));
                tv_four_ins.setText((selectLng == 1 ? "✫ مدة التمويل قبل التقاعد : " : "✫ Pre-retirement finance period : ")+dfZeroPoints.format(tenurBox) + (selectLng == 1 ? " شهر " : " Months" ));
                // buyDebtBox is concatenated as a raw double, not formatted, so 4.5 shows as "4.5
                // %" and 4 as "4.0 %".
                tv_five_ins.setText((selectLng == 1 ? "✫ نسبة الربح : " : "✫ Profit Rate : ")+buyDebtBox + " %");
                tv_six_ins.setText((selectLng == 1 ? "✫ قسط التمويل الشخصي مع ACME : " : "✫ PL ACME Obiligation : ")+dfZeroPoints.format(profitCoefficientBox) + (selectLng == 1 ? " ريال " : " Riyals ") );
                tv_cus_deft.setText((selectLng == 1 ? "✫ الحد الائتماني للبطاقات الائتمانية : " : "✫ Credit Card : ")+dfZeroPoints.format(totalPaybackBalloonBox) + (selectLng == 1 ? " ريال " : " Riyals " ));
                tv_seven_ins.setText((selectLng == 1 ? "✫ التزامات مالية اخري : " : "✫ Other obligation : ")+dfZeroPoints.format(consumerTenorBox) + (selectLng == 1 ? " ريال " : " Riyals ") );

                tv_sec_ins.setVisibility(View.VISIBLE);
                tv_four_ins.setVisibility(View.VISIBLE);

            } else {
                tv_firs_ins.setText(( selectLng == 1 ? selSalTag : "✫ Salary before retirement with or without support premium : ")+ dfZeroPoints.format(salBox) + (selectLng == 1 ? " ريال " : " Riyals "));
                tv_sec_ins.setText((selectLng == 1 ? "✫ الراتب المتوقع بعد التقاعد مع او بدون قسط الدعم : " : "✫ Expected salary after retirement with or without support premium : ")+dfZeroPoints.format(retirementBox) + (selectLng == 1 ? " ريال " : " Riyals "));
                tv_three_ins.setText((selectLng == 1 ? "✫ اجمالي مدة التمويل بالأشهر : " : "✫ Total finance tenor in months : ")+dfZeroPoints.format(dbrBox) + (selectLng == 1 ? " شهر " : " Months" ));
                tv_five_ins.setText((selectLng == 1 ? "✫ نسبة الربح : " : "✫ Profit Rate : ") +buyDebtBox + " %");
                tv_six_ins.setText((selectLng == 1 ? "✫ قسط التمويل الشخصي مع ACME : " : "✫ PL ACME Obiligation : ")+dfZeroPoints.format(principalBox) + (selectLng == 1 ? " ريال " : " Riyals "));
                tv_cus_deft.setText((selectLng == 1 ? "✫ الحد الائتماني للبطاقات الائتمانية : " : "✫ Credit Card : ")+dfZeroPoints.format(totalPaybackBalloonBox) + (selectLng == 1 ? " ريال " : " Riyals " ));
                tv_seven_ins.setText((selectLng == 1 ? "✫ التزامات مالية اخري : " : "✫ Other obligation : ")+dfZeroPoints.format(consumerTenorBox) + (selectLng == 1 ? " ريال " : " Riyals ") );

                tv_sec_ins.setVisibility(View.GONE);
                tv_four_ins.setVisibility(View.GONE);

            }
            // Only the profit coefficient keeps two decimals. maxDebitTwoBox and buyoutAmtBox are
            // concatenated unformatted, so 2500 appears as "2500.0".
            tv_profit_ins.setText((selectLng == 1 ? "✫ معامل الربح : " : "✫ Profit coefficient : ")+ dfTwoPoints.format(maxDebitBox) + (selectLng == 1 ? " ريال " : " Riyals ")  );
            tv_loan_ins.setText((selectLng == 1 ? "✫ اقصي قسط للفترة الاولية : " : "✫ Max Inst 1 : ")+maxDebitTwoBox + (selectLng == 1 ? " ريال " : " Riyals "));
            tv_total_mon.setText((selectLng == 1 ? "✫ اقصي قسط للفترة الثانية : " : "✫ Max Inst 2 : ")+buyoutAmtBox + (selectLng == 1 ? " ريال " : " Riyals "));
            tv_eight_ins.setText((selectLng == 1 ? "✫ اجمالي التمويل الفترة الاولي : " : "✫ Total Funding1 : ")+dfZeroPoints.format(totalPayBalloonAmtBuyoutBox) + (selectLng == 1 ? " ريال " : " Riyals ") );
            tv_nine_ins.setText((selectLng == 1 ? "✫ اجمالي التمويل الفترة الثانية : " : "✫ Total Funding2 : ")+dfZeroPoints.format(largestTenorVal) + (selectLng == 1 ? " ريال " : " Riyals ") );
            tv_ten_ins.setText((selectLng == 1 ? "✫ مبلغ التمويل : " : "✫ Finance Amount : ")+dfZeroPoints.format(finalBox) + (selectLng == 1 ? " ريال " : " Riyals "));

            tv_loan_ins.setVisibility(View.VISIBLE);
            tv_total_mon.setVisibility(View.VISIBLE);

            ((TextView) view.findViewById(R.id.tv_share)).setText(selectLng == 1 ? "ارسال" : "Share");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText(selectLng == 1 ? "الغاء" : "Cancel");
            // Header, button and bottom texts for the home-loan branch follow selectLng; the
            // project switch below may replace the bottom line.
            tv_share_top_one.setText(selectLng == 1 ? "عزيزي العميل" : "Dear Customer");
            tv_share_top_two.setText(selectLng == 1 ? "عزيزي العميليسعدنا تزويدكم بالحد الائتماني ( المبدئي) لكم في تمويل منتج وطني"
                    : "I am pleased to offer you a ( initial) credit limit on financing home loan product");
            tv_share_btm.setText(selectLng == 1 ? "نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم."
                    : "We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");

            switch (OnSltProj.proj(mActivity)) {
                case "MM":
                    tv_share_btm.setText(selectLng == 1 ? "الحسبة تقريبية ولا تعتبر موافقة نهائية"
                            : "The calculation is approximate and does not constitude final approval");
                    break;
                case "MF":
                default:
                    break;
            }

            // In the home-loan branch the profit, other-obligation and both maximum-installment
            // rows end visible.
            tv_profit_ins.setVisibility(View.VISIBLE);
            tv_seven_ins.setVisibility(View.VISIBLE);
            tv_loan_ins.setVisibility(View.VISIBLE);
            tv_total_mon.setVisibility(View.VISIBLE);
        } else {
            // The buyout branch writes Arabic and English as two whole blocks instead of per-row
            // ternaries. Here dbrBox and profitBox print raw as percentages, and largestTenorVal
            // is the other-bank debt.
            if (selectLng == 1) {
                tv_firs_ins.setText("✫ الراتب : " + dfZeroPoints.format(salBox) + " ريال ");
                tv_sec_ins.setText("✫ الالتزامات الاخرى : " + dfZeroPoints.format(retirementBox) + " ريال ");
                tv_three_ins.setText("✫ نسبة الاستقطاع : " + dbrBox + " %");
                tv_four_ins.setText("✫ اجمالي السنوات : " + dfZeroPoints.format(tenurBox) + " سنة ");
                tv_five_ins.setText("✫ اجمالي الاقساط  : " + dfZeroPoints.format(buyDebtBox) + " شهر ");
                tv_six_ins.setText("✫ هامش نسبة الربح : " + profitBox + " %");
                tv_cus_deft.setText("✫ مبلغ المديونية بالبنك الاخر : " + dfZeroPoints.format(largestTenorVal) + " ريال ");
                tv_seven_ins.setText("✫ مبلغ التمويل : " + dfZeroPoints.format(principalBox) + " ريال ");
                tv_profit_ins.setText("✫ مبلغ الربح : " + dfZeroPoints.format(profitCoefficientBox) + " ريال ");
                tv_loan_ins.setText("✫ اجمالي مبلغ التمويل : " + dfZeroPoints.format(totalPaybackBalloonBox) + " ريال ");
                tv_total_mon.setText("✫ القسط الشهري : " + dfZeroPoints.format(consumerTenorBox) + " ريال ");
                tv_eight_ins.setText("✫ Max Installment : " + dfZeroPoints.format(maxDebitTwoBox) + " ريال ");
                tv_nine_ins.setText("✫ اجمالي الرسوم الادارية : " + dfZeroPoints.format(buyoutAmtBox) + " ريال ");
                tv_ten_ins.setText("✫ المبلغ المستحق بعد شراء المديونية : " + dfZeroPoints.format(finalBox) + " ريال ");

                ((TextView) view.findViewById(R.id.tv_share)).setText("ارسال");
                ((TextView) view.findViewById(R.id.tv_cancel)).setText("الغاء");
                tv_share_top_one.setText("عزيزي العميل");

                // Only the Arabic second header line depends on the project string; the English
                // block uses one fixed text.
                switch (OnSltProj.proj(mActivity)) {
                    case "MM":
                        tv_share_top_two.setText("يسعدنا بتزويدكم بالحد الائتماتي ( المبدئي ) لكم في تمويل المنتج");
                        break;
                    case "MF":
                    default:
                        tv_share_top_two.setText("عزيزي العميليسعدنا تزويدكم بالحد الائتماني ( المبدئي) لكم في تمويل منتج وطني");
                        break;
                }
                tv_share_btm.setText("نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.");
            } else {
                tv_firs_ins.setText("✫ Salary : " + dfZeroPoints.format(salBox) + " Riyals ");
                tv_sec_ins.setText("✫ Other Obligation : " + dfZeroPoints.format(retirementBox) + " Riyals ");
                tv_three_ins.setText("✫ DBR : " + dbrBox + " %");
                tv_four_ins.setText("✫ Total Years : " + dfZeroPoints.format(tenurBox) + " Years ");
                tv_five_ins.setText("✫ Total Installments  : " + dfZeroPoints.format(buyDebtBox) + " Months");
                tv_six_ins.setText("✫ Flat Rate : " + profitBox + " %");
                tv_cus_deft.setText("✫ The customer dept in the other bank : " + dfZeroPoints.format(largestTenorVal) + " Riyals ");
                tv_seven_ins.setText("✫ Total Principal : " + dfZeroPoints.format(principalBox) + " Riyals ");
                tv_profit_ins.setText("✫ Total Profit : " + dfZeroPoints.format(profitCoefficientBox) + " Riyals ");
                tv_loan_ins.setText("✫ Total Payback : " + dfZeroPoints.format(totalPaybackBalloonBox) + " Riyals ");
                tv_total_mon.setText("✫ Monthly Installment : " + dfZeroPoints.format(consumerTenorBox) + " Riyals ");
                tv_eight_ins.setText("✫ Max Installment : " + dfZeroPoints.format(maxDebitTwoBox) + " Riyals ");
                tv_nine_ins.setText("✫ Total Admin Fees : " + dfZeroPoints.format(buyoutAmtBox) + " Riyals ");
                tv_ten_ins.setText("✫ Total amount after buyout : " + dfZeroPoints.format(finalBox) + " Riyals ");

                ((TextView) view.findViewById(R.id.tv_share)).setText("Share");
                ((TextView) view.findViewById(R.id.tv_cancel)).setText("Cancel");
                tv_share_top_one.setText("Dear Customer");
                tv_share_top_two.setText("I am pleased to offer you a ( initial) credit limit on financing Buyout product");
                tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");
            }
            ((TextView) view.findViewById(R.id.tv_header_policy_check)).setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setTextColor(mActivity.getResources().getColor(R.color.red_middle));

            // Every row got text, but the buyout dialog hides the principal, payback and
            // monthly-installment rows and keeps the profit row.
            tv_profit_ins.setVisibility(View.VISIBLE);
            tv_seven_ins.setVisibility(View.GONE);
            tv_loan_ins.setVisibility(View.GONE);
            tv_total_mon.setVisibility(View.GONE);
        }

        // These four rows and the hidden alert apply to both branches, after each branch has set
        // its own visibility.
        tv_eight_ins.setVisibility(View.VISIBLE);
        tv_nine_ins.setVisibility(View.VISIBLE);
        tv_ten_ins.setVisibility(View.VISIBLE);
        tv_cus_deft.setVisibility(View.VISIBLE);
        tv_policy_alert_msg.setVisibility(View.GONE);
        if (SharedPre.getDef(mActivity, "user_id") != null &&
                !SharedPre.getDef(mActivity, "user_id").equals("") &&
                !SharedPre.getDef(mActivity, "user_id").equals("---"))
        {
            view.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            OnBusinessCardUpdate businessCardUpdate = new OnBusinessCardUpdate(mActivity, view);
        } else {
            view.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }
        alert.setView(view).setCancelable(false);
        alertDialog = alert.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds a flat-rate financing summary in the same layout, writing whole Arabic or English
     * blocks. The rows show the parameters under labels that differ from their names:
     * retiremAmntYr becomes the other-obligation line, consumerTenorBox the total payback and
     * finalPaybackBox the monthly installment.
     */
    public onAmtDtsFirst( //Watani Dialog
                          Activity act, double salBox, double retiremAmntYr, double dbrBox, double loanTenorYr,
                          double oneLoanTenur, double oneLoanProfit, double principalBox, double profitBox,
                          double consumerTenorBox, double finalPaybackBox, double consumerTenorVal,
                          double maxInstallmentBox, double adminFeesBox, double termCostBox,
                          int onSltLang, String get_product_name) {
        errorMsgOpt = 0;
        errorMsgBuilder = new StringBuilder();
        this.mActivity =act;
        this.selectLng = onSltLang;
        // Create custom dialog object ----------------------
        final AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts, null);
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
        tv_eight_ins = view.findViewById(R.id.tv_eight_ins);
        tv_share_btm = view.findViewById(R.id.tv_share_btm);
        tv_nine_ins = view.findViewById(R.id.tv_nine_ins);
        tv_ten_ins = view.findViewById(R.id.tv_ten_ins);
        tv_arabic_name = view.findViewById(R.id.tv_arabic_name);
        tv_policy_alert_msg = view.findViewById(R.id.tv_policy_alert_msg);
        ll_share_option = view.findViewById(R.id.ll_share_option);
        cv_screen_shot = view.findViewById(R.id.cv_screen_shot);
        //Hide share icon
        view.findViewById(R.id.iv_share).setVisibility(View.GONE);
        view.findViewById(R.id.tv_seven_ins).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_space).setVisibility(View.GONE);
        view.findViewById(R.id.tv_header_policy_check).setVisibility(View.GONE);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // selectLng 1 writes the whole Arabic block; every other value writes English.
        if (selectLng == 1) {
            tv_firs_ins.setText("✫ الراتب : " + dfZeroPoints.format(salBox) + " ريال ");
            tv_sec_ins.setText("✫ الالتزامات الاخرى : " + dfZeroPoints.format(retiremAmntYr) + " ريال ");
            tv_three_ins.setText("✫ نسبة الاستقطاع : " + dbrBox + " %");
            tv_four_ins.setText("✫ اجمالي السنوات : " + dfZeroPoints.format(loanTenorYr) + " سنة ");
            tv_five_ins.setText("✫ اجمالي الاقساط  : " + dfZeroPoints.format(oneLoanTenur) + " شهر ");
            tv_six_ins.setText("✫ هامش نسبة الربح : " + oneLoanProfit + " %");
            tv_seven_ins.setText("✫ مبلغ التمويل : " + dfZeroPoints.format(principalBox) + " ريال ");
            tv_profit_ins.setText("✫ مبلغ الربح : " + dfZeroPoints.format(profitBox) + " ريال ");
            tv_loan_ins.setText("✫ اجمالي مبلغ التمويل : " + dfZeroPoints.format(consumerTenorBox) + " ريال ");
            tv_total_mon.setText("✫ القسط الشهري : " + dfZeroPoints.format(finalPaybackBox) + " ريال ");
            tv_eight_ins.setText("✫ Max Installment : " + dfZeroPoints.format(maxInstallmentBox) + " ريال ");
            tv_nine_ins.setText("✫ اجمالي الرسوم الادارية : " + dfZeroPoints.format(adminFeesBox) + " ريال ");
            // The term cost keeps two decimals through dfTwoPoints, while the money rows are whole
            // numbers.
            tv_ten_ins.setText("✫ هامش الربح : " + dfTwoPoints.format(termCostBox) + " %");


            ((TextView) view.findViewById(R.id.tv_share)).setText("ارسال");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("الغاء");
            tv_share_top_one.setText("عزيزي العميل");

            // The Arabic second header line depends on the project string, as in the other
            // dialogs.
            switch (OnSltProj.proj(mActivity)) {
                case "MM":
                    tv_share_top_two.setText("يسعدنا بتزويدكم بالحد الائتماتي ( المبدئي ) لكم في تمويل المنتج");
                    break;
                case "MF":
                default:
                    tv_share_top_two.setText("عزيزي العميليسعدنا تزويدكم بالحد الائتماني ( المبدئي) لكم في تمويل منتج وطني");
                    break;
            }
            tv_share_btm.setText("نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.");
        } else {
            tv_firs_ins.setText("✫ Salary : " + dfZeroPoints.format(salBox) + " Riyals ");
            tv_sec_ins.setText("✫ Other Obligation : " + dfZeroPoints.format(retiremAmntYr) + " Riyals ");
            tv_three_ins.setText("✫ DBR : " + dbrBox + " %");
            tv_four_ins.setText("✫ Total Years : " + dfZeroPoints.format(loanTenorYr) + " Years ");
            tv_five_ins.setText("✫ Total Installments  : " + dfZeroPoints.format(oneLoanTenur) + " Months");
            tv_six_ins.setText("✫ Flat Rate : " + oneLoanProfit + " %");
            tv_seven_ins.setText("✫ Total Principal : " + dfZeroPoints.format(principalBox) + " Riyals ");
            tv_profit_ins.setText("✫ Total Profit : " + dfZeroPoints.format(profitBox) + " Riyals ");
            tv_loan_ins.setText("✫ Total Payback : " + dfZeroPoints.format(consumerTenorBox) + " Riyals ");
            tv_total_mon.setText("✫ Monthly Installment : " + dfZeroPoints.format(finalPaybackBox) + " Riyals ");
            tv_eight_ins.setText("✫ Max Installment : " + dfZeroPoints.format(maxInstallmentBox) + " Riyals ");
            tv_nine_ins.setText("✫ Total Admin Fees : " + dfZeroPoints.format(adminFeesBox) + " Riyals ");
            tv_ten_ins.setText("✫ Term Cost : " + dfTwoPoints.format(termCostBox) + " %");

            ((TextView) view.findViewById(R.id.tv_share)).setText("Share");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("Cancel");
            tv_share_top_one.setText("Dear Customer");
            tv_share_top_two.setText("I am pleased to offer you a ( initial) credit limit on financing Watani product");
            tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");
        }
        ((TextView) view.findViewById(R.id.tv_header_policy_check)).setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setTextColor(mActivity.getResources().getColor(R.color.red_middle));

        // The profit and monthly-installment rows end visible; the total payback, admin fees and
        // term cost rows are hidden.
        tv_profit_ins.setVisibility(View.VISIBLE);
        tv_loan_ins.setVisibility(View.GONE);
        tv_total_mon.setVisibility(View.VISIBLE);
        tv_eight_ins.setVisibility(View.VISIBLE);
        tv_nine_ins.setVisibility(View.GONE);
        tv_ten_ins.setVisibility(View.GONE);

        // The alert message stays hidden. tv_eight_ins ends hidden because this call comes after
        // the earlier one that made it visible.
        tv_policy_alert_msg.setVisibility(View.GONE);
        tv_eight_ins.setVisibility(View.GONE);
        if (SharedPre.getDef(mActivity, "user_id") != null &&
                !SharedPre.getDef(mActivity, "user_id").equals("") &&
                !SharedPre.getDef(mActivity, "user_id").equals("---"))
        {
            view.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            OnBusinessCardUpdate businessCardUpdate = new OnBusinessCardUpdate(mActivity, view);
        } else {
            view.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }
        alert.setView(view).setCancelable(false);
        alertDialog = alert.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds the staged installment summary with the term given in years. Each AddArrayPolice
     * entry lowers the monthly amount by its amount for its number of months. The first five
     * entries get their own rows, later ones share the sixth row, and the months left over at the
     * full installment form one more line. The sum of all stages divided by totalPercentage gives
     * the funding amount, and the difference gives the profit.
     */
    public onAmtDtsFirst(Activity act, double oneMonthAmt, double cusTotalMonyt, double totalMonth, List<AddArrayPolice> onAddObj, double totalPercentage, int onSltLang) {
        this.mActivity = act;
        this.selectLng = onSltLang;
        // Create custom dialog object ----------------------
        final AlertDialog.Builder alert = new AlertDialog.Builder(act);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts, null);
        tv_share_top_one = view.findViewById(R.id.tv_share_top_one);
        tv_share_top_two = view.findViewById(R.id.tv_share_top_two);
        tv_firs_ins = view.findViewById(R.id.tv_firs_ins);
        tv_sec_ins = view.findViewById(R.id.tv_sec_ins);
        tv_three_ins = view.findViewById(R.id.tv_three_ins);
        tv_four_ins = view.findViewById(R.id.tv_four_ins);
        tv_five_ins = view.findViewById(R.id.tv_five_ins);
        tv_six_ins = view.findViewById(R.id.tv_six_ins);
        tv_profit_ins = view.findViewById(R.id.tv_profit_ins);
        tv_loan_ins = view.findViewById(R.id.tv_loan_ins);
        tv_total_mon = view.findViewById(R.id.tv_total_mon);
        tv_share_btm = view.findViewById(R.id.tv_share_btm);
        tv_arabic_name = view.findViewById(R.id.tv_arabic_name);
        ll_share_option = view.findViewById(R.id.ll_share_option);
        cv_screen_shot = view.findViewById(R.id.cv_screen_shot);
        //Hide share icon
        view.findViewById(R.id.iv_share).setVisibility(View.GONE);
        // All six installment rows start hidden; the loop reveals only the rows it fills.
        tv_firs_ins.setVisibility(View.GONE);
        tv_sec_ins.setVisibility(View.GONE);
        tv_three_ins.setVisibility(View.GONE);
        tv_four_ins.setVisibility(View.GONE);
        tv_five_ins.setVisibility(View.GONE);
        tv_six_ins.setVisibility(View.GONE);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // The TAG_ labels are assigned here, before the loop and difMonbtm read them.
        if (selectLng == 1) {
            ((TextView) view.findViewById(R.id.tv_share)).setText("ارسال");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("الغاء");
            tv_share_top_one.setText("عزيزي العميل");

            switch (OnSltProj.proj(mActivity)) {
                case "MM":
                    tv_share_top_two.setText("يسعدنا بتزويدكم بالحد الائتماتي ( المبدئي ) لكم في تمويل المنتج");
                    break;
                case "MF":
                default:
                    tv_share_top_two.setText("يسعدنا تزويدكم بالحد الائتماني ( المبدئي) لكم في التمويل");
                    break;
            }
            tv_share_btm.setText("نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.");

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

            TAG_FIRST_INST = "✫ The first installment and duration: ";
            TAG_SEC_INST = "✫ Second installment and duration: ";
            TAG_THIRD_INST = "✫ Third installment and duration: ";
            TAG_FOUR_INST = "✫ Fourth installment and duration: ";
            TAG_FIVE_INST = "✫ Fifth installment and duration: ";
            TAG_SIX_INST  = "✫ Sixth installment and duration: ";
            TAG_SEVENTH_INST = "✫ Seventh installment and duration: ";
            TAG_PROFIT = "✫ Funding Earnings: ";
            TAG_LOAN_AMT = "✫ Funding Amount: ";
            TAG_FINAC_PERIOD = "✫ Funding Duration: ";
            TAG_RIAL = " Riyals ";
            TAG_MONTH = " Monthly ";
            TAG_YEAR = " Years ";
        }

        // A null or empty list skips the stage rows and shows a single line at the full
        // installment for the whole term.
        if (onAddObj != null && onAddObj.size() > 0) {
            // Months are summed before the main loop because the remaining-period line needs the
            // total: entries of 12 and 6 months give cusTotalMon 18.
            for (int index = 0; index < onAddObj.size(); index++) {
                cusTotalMon += onAddObj.get(index).getCusPlusMon();
            }

            // Each stage amount is (oneMonthAmt minus the entry's amount cut to three decimals)
            // times its months. With oneMonthAmt 3000 and entries (500, 12) and (200, 6),
            // firstMonthPayAmt is 2500 × 12 = 30000, secMonthPayAmt is 2800 × 6 = 16800, and
            // selectPos ends at 2.
            for (int index = 0; index < onAddObj.size(); index++) {
                if (index == 0) {
                    firstMonthPayAmt = ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 1;
                    // The shown monthly amount is the raw double difference, so it prints as
                    // "2500.0" rather than a formatted number. Months are cast to int, which drops
                    // any fraction.
                    tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST +
                            "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" +
                            TAG_RIAL + "<b>" + (int) onAddObj.get(index).getCusPlusMon() + "</b>" +
                            TAG_MONTH));
                    tv_firs_ins.setVisibility(View.VISIBLE);
                } else if (index == 1) {
                    secMonthPayAmt = ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 2;
                    tv_sec_ins.setText(Html.fromHtml(TAG_SEC_INST +
                            "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" +
                            TAG_RIAL + "<b>" + (int) onAddObj.get(index).getCusPlusMon() + "</b>" +
                            TAG_MONTH));
                    tv_sec_ins.setVisibility(View.VISIBLE);
                } else if (index == 2) {
                    thirdMonthPayAmt = ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 3;
                    tv_three_ins.setText(Html.fromHtml(TAG_THIRD_INST +
                            "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" +
                            TAG_RIAL + "<b>" +
                            (int) onAddObj.get(index).getCusPlusMon() + "</b>" + TAG_MONTH));
                    tv_three_ins.setVisibility(View.VISIBLE);
                } else if (index == 3) {
                    fourthMonthPayAmt = ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 4;
                    tv_four_ins.setText(Html.fromHtml(TAG_FOUR_INST + "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" + TAG_RIAL + "<b>" +
                            (int) onAddObj.get(index).getCusPlusMon() + "</b>" + TAG_MONTH));
                    tv_four_ins.setVisibility(View.VISIBLE);
                } else if (index == 4) {
                    fifthMonthPayAmt = ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 5;
                    tv_five_ins.setText(Html.fromHtml(TAG_FIVE_INST + "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" +
                            TAG_RIAL + "<b>" + (int) onAddObj.get(index).getCusPlusMon() + "</b>" + TAG_MONTH));
                    tv_five_ins.setVisibility(View.VISIBLE);
                } else {
                    // Entries past the fifth are shown in the sixth row, and selectPos becomes 6.
                    // Their amounts are added to aftRetrPayAmt, and the remaining-period value is
                    // added to it right after the loop.
                    aftRetrPayAmt += ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 6;
                    // Each later entry overwrites the sixth row's text, so only the last such
                    // entry is shown, although all of them are summed.
                    tv_six_ins.setText(Html.fromHtml(TAG_SIX_INST + "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" +
                            TAG_RIAL + "<b>" + (int) onAddObj.get(index).getCusPlusMon() + "</b>" + TAG_MONTH));
                    tv_six_ins.setVisibility(View.VISIBLE);
                }
            }

            // With selectPos 2, difMonbtm gives the third-installment label. The remaining line
            // goes into tv_six_ins whatever its label, unless six or more entries filled that row;
            // then it moves to tv_seven_ins with the seventh label.
            difMonbtm(selectPos);
            TextView tvRestIns = tv_six_ins;
            if (selectPos == 6) {
                SELECT_STR = TAG_SEVENTH_INST;
                tvRestIns = view.findViewById(R.id.tv_seven_ins);
            }
            // The remaining months are 12 × totalMonth − cusTotalMon. With a 5-year term and 18
            // listed months that is 42, so 3000 × 42 = 126000 is added. If the entries cover more
            // months than the term, the count is negative and lowers the total.
            aftRetrPayAmt += gettwolimitAmt(oneMonthAmt + "") * (12 * totalMonth - cusTotalMon);
            tvRestIns.setText(Html.fromHtml(SELECT_STR + "<b>" + gettwolimitAmt(oneMonthAmt + "") + "</b>" +
                    TAG_RIAL + "<b>" + (int) (12 * totalMonth - cusTotalMon) + "</b>" + TAG_MONTH));
            tvRestIns.setVisibility(View.VISIBLE);
        } else {
            // Without entries, the whole term runs at the truncated installment: 3000 over 5 years
            // gives 60 months and aftRetrPayAmt 180000.
            tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST + "<b>" + gettwolimitAmt(oneMonthAmt + "") + "</b>" + TAG_RIAL +
                    "<b>" + (int) (12 * totalMonth) + "</b>" + TAG_MONTH));
            tv_firs_ins.setVisibility(View.VISIBLE);
            aftRetrPayAmt = gettwolimitAmt(oneMonthAmt + "") * (12 * totalMonth);
        }

        // Continuing the example, 30000 + 16800 + 126000 = 172800. Stage fields that were not
        // reached keep their initial 0.00.
        totalDetectionLoanAmt = firstMonthPayAmt + secMonthPayAmt + thirdMonthPayAmt + fourthMonthPayAmt + fifthMonthPayAmt + aftRetrPayAmt;
        // With totalPercentage 1.2 this gives 144000. The int cast truncates toward zero. A
        // totalPercentage of 0 makes the quotient infinite for a positive total, and the cast
        // turns that into Integer.MAX_VALUE.
        totalLoanAmt = (int) (totalDetectionLoanAmt / totalPercentage);
        // The subtraction runs before the string concatenation because the operators evaluate left
        // to right. In the example the profit is 172800 − 144000 = 28800, then cut to three
        // decimals.
        tv_profit_ins.setText(Html.fromHtml(TAG_PROFIT + "<b>" + gettwolimitAmt(totalDetectionLoanAmt - totalLoanAmt + "") + "</b>" + TAG_RIAL));
        tv_loan_ins.setText(Html.fromHtml(TAG_LOAN_AMT + "<b>" + gettwolimitAmt(totalLoanAmt + "") + "</b>" + TAG_RIAL));
        // The duration row prints totalMonth as whole years.
        tv_total_mon.setText(Html.fromHtml(TAG_FINAC_PERIOD + "<b>" + (int) totalMonth + "</b>" + TAG_YEAR));

        if (SharedPre.getDef(mActivity, "user_id") != null &&
                !SharedPre.getDef(mActivity, "user_id").equals("") &&
                !SharedPre.getDef(mActivity, "user_id").equals("---"))
        {
            view.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            OnBusinessCardUpdate businessCardUpdate = new OnBusinessCardUpdate(mActivity, view);
        } else {
            view.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }

        alert.setView(view).setCancelable(false);
        alertDialog = alert.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds the same staged installment summary, but here totalMonth is a number of months. The
     * remaining months are totalMonth − cusTotalMon without the × 12, and the duration row prints
     * months. The profit row is filled but hidden, and the project switch for the bottom text runs
     * after the rows.
     */
    public onAmtDtsFirst(Activity act, double oneMonthAmt, double cusTotalMonyt, double totalMonth, List<AddArrayPolice> onAddObj, double totalPercentage, int onSltLang, int verifyonMarket) {
        this.mActivity = act;
        this.selectLng = onSltLang;

        // Create custom dialog object ----------------------
        final AlertDialog.Builder alert = new AlertDialog.Builder(act);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts, null);
        tv_share_top_one = view.findViewById(R.id.tv_share_top_one);
        tv_share_top_two = view.findViewById(R.id.tv_share_top_two);
        tv_firs_ins = view.findViewById(R.id.tv_firs_ins);
        tv_sec_ins = view.findViewById(R.id.tv_sec_ins);
        tv_three_ins = view.findViewById(R.id.tv_three_ins);
        tv_four_ins = view.findViewById(R.id.tv_four_ins);
        tv_five_ins = view.findViewById(R.id.tv_five_ins);
        tv_six_ins = view.findViewById(R.id.tv_six_ins);
        tv_profit_ins = view.findViewById(R.id.tv_profit_ins);
        tv_loan_ins = view.findViewById(R.id.tv_loan_ins);
        tv_total_mon = view.findViewById(R.id.tv_total_mon);
        tv_share_btm = view.findViewById(R.id.tv_share_btm);
        tv_arabic_name = view.findViewById(R.id.tv_arabic_name);
        ll_share_option = view.findViewById(R.id.ll_share_option);
        cv_screen_shot = view.findViewById(R.id.cv_screen_shot);
        //Hide share icon
        view.findViewById(R.id.iv_share).setVisibility(View.GONE);
        // All six installment rows start hidden; the loop reveals only the rows it fills.
        tv_firs_ins.setVisibility(View.GONE);
        tv_sec_ins.setVisibility(View.GONE);
        tv_three_ins.setVisibility(View.GONE);
        tv_four_ins.setVisibility(View.GONE);
        tv_five_ins.setVisibility(View.GONE);
        tv_six_ins.setVisibility(View.GONE);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        if (selectLng == 1) {
            ((TextView) view.findViewById(R.id.tv_share)).setText("ارسال");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("الغاء");
            tv_share_top_one.setText("عزيزي العميل");

            // The Arabic second header line depends on the project string; the English line is
            // fixed.
            switch (OnSltProj.proj(mActivity)) {
                case "MM":
                    tv_share_top_two.setText("يسعدنا بتزويدكم بالحد الائتماتي ( المبدئي ) لكم في تمويل المنتج");
                    break;
                case "MF":
                default:
                    tv_share_top_two.setText("يسعدنا تزويدكم بالحد الائتماني ( المبدئي ) لكم في تمويل شركة أكمي التكميلي");
                    break;
            }
            tv_share_btm.setText("نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.");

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

        // A null or empty list shows a single line at the full installment for all totalMonth
        // months.
        if (onAddObj != null && onAddObj.size() > 0) {
            for (int index = 0; index < onAddObj.size(); index++) {
                cusTotalMon += onAddObj.get(index).getCusPlusMon();
            }

            for (int index = 0; index < onAddObj.size(); index++) {
                if (index == 0) {
                    // The stage rows are computed exactly as in the year-based constructor:
                    // monthly amount minus the truncated entry amount, times the entry's months.
                    firstMonthPayAmt = ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 1;
                    tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST +
                            "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" +
                            TAG_RIAL + "<b>" + (int) onAddObj.get(index).getCusPlusMon() + "</b>" +
                            TAG_MONTH));
                    tv_firs_ins.setVisibility(View.VISIBLE);
                } else if (index == 1) {
                    secMonthPayAmt = ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 2;
                    tv_sec_ins.setText(Html.fromHtml(TAG_SEC_INST +
                            "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" +
                            TAG_RIAL + "<b>" + (int) onAddObj.get(index).getCusPlusMon() + "</b>" +
                            TAG_MONTH));
                    tv_sec_ins.setVisibility(View.VISIBLE);
                } else if (index == 2) {
                    thirdMonthPayAmt = ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 3;
                    tv_three_ins.setText(Html.fromHtml(TAG_THIRD_INST +
                            "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" +
                            TAG_RIAL + "<b>" +
                            (int) onAddObj.get(index).getCusPlusMon() + "</b>" + TAG_MONTH));
                    tv_three_ins.setVisibility(View.VISIBLE);
                } else if (index == 3) {
                    fourthMonthPayAmt = ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 4;
                    tv_four_ins.setText(Html.fromHtml(TAG_FOUR_INST + "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" + TAG_RIAL + "<b>" +
                            (int) onAddObj.get(index).getCusPlusMon() + "</b>" + TAG_MONTH));
                    tv_four_ins.setVisibility(View.VISIBLE);
                } else if (index == 4) {
                    fifthMonthPayAmt = ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 5;
                    tv_five_ins.setText(Html.fromHtml(TAG_FIVE_INST + "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" +
                            TAG_RIAL + "<b>" + (int) onAddObj.get(index).getCusPlusMon() + "</b>" + TAG_MONTH));
                    tv_five_ins.setVisibility(View.VISIBLE);
                } else {
                    // Entries past the fifth are shown in the sixth row and added to aftRetrPayAmt.
                    aftRetrPayAmt += ((oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) * onAddObj.get(index).getCusPlusMon());
                    selectPos = 6;
                    tv_six_ins.setText(Html.fromHtml(TAG_SIX_INST + "<b>" + (oneMonthAmt - gettwolimitAmt(onAddObj.get(index).getCusPlusAmt() + "")) + "</b>" +
                            TAG_RIAL + "<b>" + (int) onAddObj.get(index).getCusPlusMon() + "</b>" + TAG_MONTH));
                    tv_six_ins.setVisibility(View.VISIBLE);
                }
            }

            // The remaining line goes into tv_six_ins with the next ordinal label, or into
            // tv_seven_ins with the seventh label when a sixth or later entry exists.
            difMonbtm(selectPos);
            TextView tvRestIns = tv_six_ins;
            if (selectPos == 6) {
                SELECT_STR = TAG_SEVENTH_INST;
                tvRestIns = view.findViewById(R.id.tv_seven_ins);
            }
            // Example: totalMonth 60 and one entry (500, 12) give firstMonthPayAmt 2500 × 12 =
            // 30000 and 48 remaining months, which add 3000 × 48 = 144000.
            aftRetrPayAmt += gettwolimitAmt(oneMonthAmt + "") * (totalMonth - cusTotalMon);
            // The shown month count multiplies totalMonth by 1, so it matches the count used in
            // the sum just above.
            tvRestIns.setText(Html.fromHtml(SELECT_STR + "<b>" + gettwolimitAmt(oneMonthAmt + "") + "</b>" +
                    TAG_RIAL + "<b>" + (int) (1 * totalMonth - cusTotalMon) + "</b>" + TAG_MONTH));
            tvRestIns.setVisibility(View.VISIBLE);
        } else {
            // Example: 60 months at 3000 give aftRetrPayAmt 180000.
            tv_firs_ins.setText(Html.fromHtml(TAG_FIRST_INST + "<b>" + gettwolimitAmt(oneMonthAmt + "") + "</b>" + TAG_RIAL +
                    "<b>" + (int) (totalMonth) + "</b>" + TAG_MONTH));
            tv_firs_ins.setVisibility(View.VISIBLE);
            aftRetrPayAmt = gettwolimitAmt(oneMonthAmt + "") * (totalMonth);
            // These error-level logs write the intermediate values of the empty-list case to
            // logcat.
            Log.e(TAG, "limitPrecision(oneMonthAmt + \"\")------>" + gettwolimitAmt(oneMonthAmt + ""));
            Log.e(TAG, "month------>" + totalMonth);
            Log.e(TAG, "aftRetrPayAmt213------>" + aftRetrPayAmt);
        }

        // Runs after the rows, so for "MM" the approximate-calculation notice replaces the bottom
        // text set in the language block.
        switch (OnSltProj.proj(mActivity)) {
            case "MM":
                tv_share_btm.setText(selectLng == 1 ? "الحسبة تقريبية ولا تعتبر موافقة نهائية"
                        : "The calculation is approximate and does not constitude final approval");
                break;
            case "MF":
            default:

                break;
        }

        // In the 60-month example the sum is 30000 + 144000 = 174000; with totalPercentage 1.2 the
        // funding amount is 145000.
        totalDetectionLoanAmt = firstMonthPayAmt + secMonthPayAmt + thirdMonthPayAmt + fourthMonthPayAmt + fifthMonthPayAmt + aftRetrPayAmt;

        Log.e(TAG, "firstMonthPayAmt------>" + firstMonthPayAmt);
        Log.e(TAG, "secMonthPayAmt------>" + secMonthPayAmt);
        Log.e(TAG, "thirdMonthPayAmt------>" + thirdMonthPayAmt);
        Log.e(TAG, "fourthMonthPayAmt------>" + fourthMonthPayAmt);
        Log.e(TAG, "fifthMonthPayAmt------>" + fifthMonthPayAmt);
        Log.e(TAG, "aftRetrPayAmt------>" + aftRetrPayAmt);
        Log.e(TAG, "totalPercentage------>" + totalPercentage);

        totalLoanAmt = (int) (totalDetectionLoanAmt / totalPercentage);

        Log.e(TAG, "totalLoanAmt------>" + totalLoanAmt);
        // The profit row is hidden in this dialog, although its text is still computed.
        tv_profit_ins.setVisibility(View.GONE);
        tv_profit_ins.setText(Html.fromHtml(TAG_PROFIT + "<b>" + gettwolimitAmt(totalDetectionLoanAmt - totalLoanAmt + "") + "</b>" + TAG_RIAL));
        tv_loan_ins.setText(Html.fromHtml(TAG_LOAN_AMT + "<b>" + gettwolimitAmt(totalLoanAmt + "") + "</b>" + TAG_RIAL));
        // selectLng 1 gets the Arabic month unit; 2 and every other value fall through to English.
        switch (selectLng) {
            case 1:
                tv_total_mon.setText(Html.fromHtml(TAG_FINAC_PERIOD + "<b>" + (int) totalMonth + "</b> شهر "));
                break;
            case 2:
            default:
                tv_total_mon.setText(Html.fromHtml(TAG_FINAC_PERIOD + "<b>" + (int) totalMonth + "</b> Months"));
                break;
        }
        if (SharedPre.getDef(mActivity, "user_id") != null &&
                !SharedPre.getDef(mActivity, "user_id").equals("") &&
                !SharedPre.getDef(mActivity, "user_id").equals("---"))
        {
            view.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            OnBusinessCardUpdate businessCardUpdate = new OnBusinessCardUpdate(mActivity, view);
        } else {
            view.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }

        alert.setView(view).setCancelable(false);
        alertDialog = alert.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Image-share dialog. It shows the image at uri on a card, and Share starts the marketing
     * process for img_shr_id before capturing and sharing the card. selectLng is set from sltLang,
     * and toShareCard passes it on.
     */
    public onAmtDtsFirst(Activity act, Uri uri, int sltLang,
                         String img_shr_id) {
        this.mActivity =act;
        this.selectLng = sltLang;
        // Create custom dialog object ----------------------
        final AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        // This dialog uses dlg_share rather than the summary layout. Only the image, button, card
        // and option views are bound, so the summary row fields stay null.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_share, null);
        iv_view = view.findViewById(R.id.iv_view);
        tv_arabic_name = view.findViewById(R.id.tv_arabic_name);
        rl_share_card = view.findViewById(R.id.rl_share_card);
        ll_share_option = view.findViewById(R.id.ll_share_option);
        cv_screen_shot = view.findViewById(R.id.cv_screen_shot);
        tv_share = view.findViewById(R.id.tv_share);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        //Hide share icon
        view.findViewById(R.id.iv_share).setVisibility(View.GONE);
        // Unlike the other dialogs, Share has its own listener here. It still hides
        // ll_share_option and dismisses the dialog before calling toShareCard, the same steps that
        // onClick takes.
        view.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OnMarketingShareProc(mActivity, img_shr_id).execute();
                ll_share_option.setVisibility(View.GONE);
                alertDialog.dismiss();
                onAmtDtsFirst.this.toShareCard();
            }
        });
        // Cancel still goes through onClick, which only dismisses.
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // When the stored selection is "GREETINGS", the two header texts and rl_bus_card_white are
        // hidden; a null preference leaves them as they are in the layout.
        if (SharedPre.getDef(mActivity, "select_greeting_marketing") != null &&
                SharedPre.getDef(mActivity, "select_greeting_marketing").equals("GREETINGS"))
        {
            view.findViewById(R.id.tv_share_top_one).setVisibility(View.GONE);
            view.findViewById(R.id.tv_share_top_two).setVisibility(View.GONE);
            view.findViewById(R.id.rl_bus_card_white).setVisibility(View.GONE);
        }
        // Glide loads the uri into iv_view asynchronously and shows app_logo both while loading
        // and if loading fails.
        Glide.with(mActivity).load(uri).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(iv_view);
        if (sltLang == 1) {
            tv_share.setText("ارسال");
            tv_cancel.setText("الغاء");
        } else {
            tv_share.setText("Share");
            tv_cancel.setText("Cancel");
        }

        // Unlike the summary dialogs, this one builds OnBusinessCardUpdate without checking
        // user_id.
        OnBusinessCardUpdate businessCardUpdate = new OnBusinessCardUpdate(mActivity, view);
        alert.setView(view).setCancelable(false);
        alertDialog = alert.create();
        // Stretches the window to the display size: the current attributes are copied, the width
        // and height are replaced with the pixel size from getSize, and the result is applied
        // before show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alertDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        // Overrides the builder's setCancelable(false), so a back press or an outside touch can
        // close this dialog.
        alertDialog.setCancelable(true);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    //Point of sale / Auto Lease summary
    public onAmtDtsFirst(Activity mActivity, String fundingAvailable, String maximumFundingAvailable, String finalTerm, String financingProfitRate,
                         String cprProductComments, String cprProductAdminFeesPersentage, String cprProductAdminFees, String cprProductMonthyInstalment,
                         String cprProductFinanceAmount, String cprProductTotalPaymentAmount, int onSltLang, String finalInterestRate,
                         String finalInterestAmount, String productType) {
        // All values arrive as ready-made strings and print as given, with no parsing or rounding.
        this.mActivity = mActivity;
        this.selectLng = onSltLang;

        // Create custom dialog object ----------------------
        final AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts, null);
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
        tv_eight_ins = view.findViewById(R.id.tv_eight_ins);
        tv_nine_ins = view.findViewById(R.id.tv_nine_ins);
        tv_arabic_name = view.findViewById(R.id.tv_arabic_name);
        ll_share_option = view.findViewById(R.id.ll_share_option);
        cv_screen_shot = view.findViewById(R.id.cv_screen_shot);
        //Hide share icon
        view.findViewById(R.id.iv_share).setVisibility(View.GONE);
        // tv_seven_ins is shown first; each product branch then sets the visibility of the profit,
        // loan and period rows.
        view.findViewById(R.id.tv_seven_ins).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_space).setVisibility(View.GONE);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // "AutoLease" selects the lease rows; any other value gives the point-of-sale rows. A null
        // productType throws NullPointerException from the string switch. Parameter names do not
        // match the rows: in the lease branch fundingAvailable is the monthly installment, while
        // in the other branch it is the tenor.
        switch (productType) {
            case "AutoLease":
                if (selectLng == 1) {
                    ((TextView) view.findViewById(R.id.tv_share)).setText("ارسال");
                    ((TextView) view.findViewById(R.id.tv_cancel)).setText("الغاء");
                    tv_share_top_one.setText("عزيزي العميل");

                    switch (OnSltProj.proj(mActivity)) {
                        case "MM":
                            tv_share_top_two.setText("يسعدنا بتزويدكم بالحد الائتماتي ( المبدئي ) لكم في تمويل المنتج");
                            break;
                        case "MF":
                        default:
                            tv_share_top_two.setText("يسعدنا تزويدكم بالحد الائتماني (المبدئي ) لكم في تمويل منتج السيارات");
                            break;
                    }
                    tv_share_btm.setText("نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.");

                    // Lease rows: fundingAvailable is the installment, maximumFundingAvailable the
                    // down payment, finalTerm the last payment, financingProfitRate the tenor, and
                    // cprProductAdminFees the finance amount.
                    tv_firs_ins.setText("✫ القسط الشهري : " + fundingAvailable + " ريال ");
                    tv_sec_ins.setText("✫ الدفعة المقدمة : " + maximumFundingAvailable + " ريال ");
                    tv_three_ins.setText("✫ الدفعة الأخيرة  : " + finalTerm + " ريال ");
                    tv_four_ins.setText("✫ المدة : " + financingProfitRate + " شهر ");
                    tv_five_ins.setText("✫ الارباح : " + cprProductComments + " ريال ");
                    tv_six_ins.setText("✫ التأمين : " + cprProductAdminFeesPersentage + " ريال ");
                    tv_seven_ins.setText("✫ مبلغ التمويل : " + cprProductAdminFees + " ريال ");
                    tv_profit_ins.setText("✫ اجمالي المديونية : " + finalInterestRate + " ريال ");
                    tv_loan_ins.setText("✫ رسوم إدارية : " + finalInterestAmount + " ريال ");
                } else {
                    ((TextView) view.findViewById(R.id.tv_share)).setText("Share");
                    ((TextView) view.findViewById(R.id.tv_cancel)).setText("Cancel");
                    tv_share_top_one.setText("Dear Customer");
                    tv_share_top_two.setText("I am pleased to offer you an (initial) credit limit on financing Auto Lease");
                    tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");
                    tv_firs_ins.setText("✫ Monthly full Installment with Insurance : " + fundingAvailable + " Riyals ");
                    tv_sec_ins.setText("✫ Down Payment : " + maximumFundingAvailable + " Riyals ");
                    tv_three_ins.setText("✫ Last Payment Amount : " + finalTerm + " Riyals ");
                    tv_four_ins.setText("✫ Tenor (months) : " + financingProfitRate + " Months");
                    tv_five_ins.setText("✫ Profit  : " + cprProductComments + " Riyals ");
                    tv_six_ins.setText("✫ Insurance : " + cprProductAdminFeesPersentage + " Riyals ");
                    tv_seven_ins.setText("✫ Amount of Finance : " + cprProductAdminFees + " Riyals ");
                    tv_profit_ins.setText("✫ Total Amount : " + finalInterestRate + " Riyals ");
                    tv_loan_ins.setText("✫ Administrative Fees : " + finalInterestAmount + " Riyals ");
                }
                // The lease dialog hides tv_total_mon and shows the total-amount and admin-fee
                // rows.
                tv_profit_ins.setVisibility(View.VISIBLE);
                tv_loan_ins.setVisibility(View.VISIBLE);
                tv_total_mon.setVisibility(View.GONE);
                break;

            default:
                // The point-of-sale branch hides tv_five_ins even though its text is set below.
                // tv_eight_ins keeps its layout visibility because nothing in this constructor
                // changes it.
                tv_five_ins.setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.tv_share)).setText("Share");
                ((TextView) view.findViewById(R.id.tv_cancel)).setText("Cancel");
                // Header and bottom texts in this branch follow selectLng, and the second header
                // line also depends on the project string.
                tv_share_top_one.setText(selectLng == 1 ? "عزيزي العميل" : "Dear Customer");
                switch (OnSltProj.proj(mActivity)) {
                    case "MM":
                        tv_share_top_two.setText(selectLng == 1 ?
                                "يسعدنا بتزويدكم بالحد الائتماتي ( المبدئي ) لكم في تمويل المنتج" :
                                "I am pleased to offer you a (initial) credit limit on financing point of sale");
                        break;
                    case "MF":
                    default:
                        tv_share_top_two.setText(selectLng == 1 ?
                                "يسعدنا تزويدكم بالحد الائتماني ( المبدئي) لكم في التمويل لنقاط البيع" :
                                "I am pleased to offer you a (initial) credit limit on financing point of sale");
                        break;
                }
                tv_share_btm.setText(selectLng == 1 ? "نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم."
                        : "We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");

                // Each row adds a unit only where its own string includes one; the profit-rate and
                // comment rows carry no unit.
                tv_firs_ins.setText(selectLng == 1 ?
                        "✫ مدة التمويل (شهر) : " + fundingAvailable + " شهر "
                        : "✫ Tenor (Months) : " + fundingAvailable + " Months");
                tv_sec_ins.setText(selectLng == 1 ? "✫ مبلغ التمويل : " + maximumFundingAvailable + " ريال " : "✫ Finance Amount : " + maximumFundingAvailable + " Riyals ");
                tv_three_ins.setText(selectLng == 1 ? "✫ نسبة الربح في االسياسة : " + financingProfitRate : "✫ Profit rate per Policy : " + financingProfitRate);
                tv_four_ins.setText(selectLng == 1 ? "✫ تعليقات : " + cprProductComments : "✫ Comments : " + cprProductComments);
                tv_five_ins.setText(selectLng == 1 ? "✫ رسوم ادارية % : " + cprProductAdminFeesPersentage : "✫ Admin Fees : " + cprProductAdminFeesPersentage + " %");
                tv_six_ins.setText(selectLng == 1 ? "✫ رسوم الوسيط : " + finalInterestRate + " Riyals " : "✫ Broken Fees Amount : " + finalInterestRate + " Riyals ");
                tv_seven_ins.setText(selectLng == 1 ? "✫ رسوم ادارية (مبلغ) : " + cprProductAdminFees + " ريال " : "✫ Admin Fees Amount : " + cprProductAdminFees + " Riyals ");
                tv_eight_ins.setText(selectLng == 1 ? "✫ القسط الشهري : " + cprProductMonthyInstalment + " ريال " : "✫ Monthly Installment : " + cprProductMonthyInstalment + " Riyals ");
                tv_profit_ins.setText(selectLng == 1 ? "✫ أرباح المصرف : " + finalInterestAmount + " Riyals " : "✫ Bank Profit : " + finalInterestAmount + " Riyals ");
                tv_loan_ins.setText(selectLng == 1 ? "✫ مبلغ التميول صافي الرسوم الادارية : " + cprProductFinanceAmount + " ريال " : "✫ Finance Amount net Admin Fees : " + cprProductFinanceAmount + " Riyals ");
                tv_total_mon.setText(selectLng == 1 ? "✫ تعليقات : " + cprProductTotalPaymentAmount : "✫ Additional Comments : " + cprProductTotalPaymentAmount);
                break;
        }

        if (SharedPre.getDef(mActivity, "user_id") != null &&
                !SharedPre.getDef(mActivity, "user_id").equals("") &&
                !SharedPre.getDef(mActivity, "user_id").equals("---"))
        {
            view.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            OnBusinessCardUpdate businessCardUpdate = new OnBusinessCardUpdate(mActivity, view);
        } else {
            view.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }

        alert.setView(view).setCancelable(false);
        alertDialog = alert.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    //Vehicle lease policy check
    public onAmtDtsFirst(Activity mActivity, String finalTerm, String fundingAvailable, String financingProfitRate, String finalBankProfitRate,
                         String customerTypeEn, String carCategory, String cprProductFinanceAmount, String finalBankProfitAmount,
                         String SavingsInvestorProjectsUnitSubscription, String illiquidPerKycLevel, String accountStatus, int onSltLang,
                         String maximumFundingAvailable) {
        // Shows a vehicle-lease policy check. The requested tenor, profit rate, down payment and
        // amount are compared with policy limits, each limit row is coloured by the result, and
        // the failed field names are joined into the alert text. fundingAvailable and
        // cprProductFinanceAmount are parsed outside the try block, so they must be numeric
        // strings; the limit strings may instead be "Not Allowed".
        errorMsgOpt = 0;
        errorMsgBuilder = new StringBuilder();
        this.mActivity =mActivity;
        this.selectLng = onSltLang;
        // Create custom dialog object ----------------------
        final AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_first_amt_dts, null);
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
        tv_eight_ins = view.findViewById(R.id.tv_eight_ins);
        tv_share_btm = view.findViewById(R.id.tv_share_btm);
        tv_arabic_name = view.findViewById(R.id.tv_arabic_name);
        tv_policy_alert_msg = view.findViewById(R.id.tv_policy_alert_msg);
        ll_share_option = view.findViewById(R.id.ll_share_option);
        cv_screen_shot = view.findViewById(R.id.cv_screen_shot);
        //Hide share icon
        view.findViewById(R.id.iv_share).setVisibility(View.GONE);
        view.findViewById(R.id.tv_seven_ins).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_space).setVisibility(View.GONE);
        // This is the only constructor that shows the policy-check header.
        view.findViewById(R.id.tv_header_policy_check).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The labels, header and a default alert text are set per language; the checks below
        // replace the alert text.
        if (selectLng == 1) {
            ((TextView) view.findViewById(R.id.tv_share)).setText("ارسال");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("الغاء");
            ((TextView) view.findViewById(R.id.tv_header_policy_check)).setText("فحص السياسة");
            ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setText("“طلب \"معدل الربح\" أو \"الدفعة المقدمة\" أو \"المدة\" يتطلب استثناء \"");
            tv_share_top_one.setText("عزيزي العميل");
            switch (OnSltProj.proj(mActivity)) {
                case "MM":
                    tv_share_top_two.setText("يسعدنا بتزويدكم بالحد الائتماتي ( المبدئي ) لكم في تمويل المنتج");
                    break;
                case "MF":
                default:
                    tv_share_top_two.setText("يسعدني تزويدكم بالحد الائتماني ( المبدئي) لكم في تمويل منتج الأسطول");
                    break;
            }
            tv_share_btm.setText("نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.");

            // format groups thousands, so 150000 prints "150,000".
            tv_firs_ins.setText("✫ مبلغ التمويل المطلوب : " + format(Double.parseDouble(fundingAvailable)) + " ريال ");
            // finalTerm and the requested percentages print as passed; only money values go
            // through format.
            tv_sec_ins.setText("✫ المدة : " + finalTerm + "شهري");
            tv_three_ins.setText("✫ معدل الربح المطلوب  : " + financingProfitRate + "%");
            tv_four_ins.setText("✫ الدفعة المقدمة المطلوبة : " + finalBankProfitRate + "%");
            tv_five_ins.setText("✫ نوع العميل : " + customerTypeEn);
            tv_six_ins.setText("✫ فئة السيارة : " + carCategory);
            tv_seven_ins.setText("✫ مبلغ القسط الشهري : " + format(Double.parseDouble(cprProductFinanceAmount)) + " ريال ");
            // When the tenor limit is not allowed, all four limits print bare without units.
            // Otherwise accountStatus is parsed here, outside the try block, and must be numeric.
            if (finalBankProfitAmount.equals("Not Allowed") || finalBankProfitAmount.equals("Not Allowe")) {
                tv_profit_ins.setText("✫ أقصى مدة مسموح بها (أشهر) : " + finalBankProfitAmount);
                tv_loan_ins.setText("✫ الحد الأدنى لمعدل الربح : " + SavingsInvestorProjectsUnitSubscription);
                tv_total_mon.setText("✫ الحد الأدنى للدفعة المقدمة : " + illiquidPerKycLevel);
                tv_eight_ins.setText("✫ الحد الأقصى لمبلغ التمويل : " + accountStatus);

            } else {
                tv_profit_ins.setText("✫ أقصى مدة مسموح بها (أشهر) : " + finalBankProfitAmount + "شهري");
                tv_loan_ins.setText("✫ الحد الأدنى لمعدل الربح : " + SavingsInvestorProjectsUnitSubscription + "%");
                tv_total_mon.setText("✫ الحد الأدنى للدفعة المقدمة : " + illiquidPerKycLevel + "%");
                tv_eight_ins.setText("✫ الحد الأقصى لمبلغ التمويل : " + format(Double.parseDouble(accountStatus)) + " ريال ");
            }
        } else {
            ((TextView) view.findViewById(R.id.tv_share)).setText("Share");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("Cancel");
            ((TextView) view.findViewById(R.id.tv_header_policy_check)).setText("Policy Check");
            ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setText("“Requested “Profit Rate” and/or “Down Payment” and/or “Tenor” Requires Exception”");

            tv_share_top_one.setText("Dear Customer");
            tv_share_top_two.setText("I am pleased to offer you an (initial) estimate on financing fleet: ");
            tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");

            tv_firs_ins.setText("✫ Finance Amount Requested : " + format(Double.parseDouble(fundingAvailable)) + " Riyals ");
            tv_sec_ins.setText("✫ Tenor (months) : " + finalTerm + " Months");
            tv_three_ins.setText("✫ Profit Rate Requested : " + financingProfitRate + "%");
            tv_four_ins.setText("✫ Down Payment Requested : " + finalBankProfitRate + "%");
            tv_five_ins.setText("✫ Customer type  : " + customerTypeEn);
            tv_six_ins.setText("✫ Car category : " + carCategory);
            tv_seven_ins.setText("✫ Monthly Installment Amount : " + format(Double.parseDouble(cprProductFinanceAmount)) + " Riyals ");
            if (finalBankProfitAmount.equals("Not Allowed") || finalBankProfitAmount.equals("Not Allowe")) {
                tv_profit_ins.setText("✫ Max Tenor Allowed : " + finalBankProfitAmount);
                tv_loan_ins.setText("✫ Profit Rate : " + SavingsInvestorProjectsUnitSubscription);
                tv_total_mon.setText("✫ Minimum Down Payment : " + illiquidPerKycLevel);
                tv_eight_ins.setText("✫ Maximum financing amount : " + accountStatus);
            } else {
                tv_profit_ins.setText("✫ Max Tenor Allowed : " + finalBankProfitAmount + " Months");
                tv_loan_ins.setText("✫ Profit Rate : " + SavingsInvestorProjectsUnitSubscription + "%");
                tv_total_mon.setText("✫ Minimum Down Payment : " + illiquidPerKycLevel + "%");
                tv_eight_ins.setText("✫ Maximum financing amount : " + format(Double.parseDouble(accountStatus)) + " Riyals ");
            }
        }

        // Unparsable policy limits (e.g. "Not Allowed") mark every field as an exception
        try {
            // The four checks run in the same order in both languages. Tenor is compared with
            // finalBankProfitAmount as a maximum, profit rate with the minimum rate, down payment
            // with the minimum, and amount with accountStatus as a maximum. A passing row is
            // coloured colorPrimary; a failing row is coloured red_middle and makes the alert
            // visible.
            if (selectLng == 1) {
                // Tenor fails only when it is strictly above the maximum: 60 against 60 passes, 72
                // fails.
                if (Double.parseDouble(finalTerm) > Double.parseDouble(finalBankProfitAmount)) {
                    errorMsgOpt = 1;
                    errorMsgBuilder.append("المدة");
                    tv_profit_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                } else {
                    tv_profit_ins.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }
                // Profit rate and down payment pass when they equal their minimum; 3.5 against a
                // minimum of 4 fails.
                if (Double.parseDouble(financingProfitRate) >= Double.parseDouble(SavingsInvestorProjectsUnitSubscription)) {
                    tv_loan_ins.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else {
                    // errorMsgOpt decides whether a separator goes before the name, so names join
                    // as "A or B" with no leading separator.
                    if (errorMsgOpt == 1) {
                        errorMsgBuilder.append(" أو ");
                        errorMsgBuilder.append("معدل الربح");
                    } else {
                        errorMsgBuilder.append("معدل الربح");
                    }
                    errorMsgOpt = 1;
                    tv_loan_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                }

                if (Double.parseDouble(finalBankProfitRate) >= Double.parseDouble(illiquidPerKycLevel)) {
                    tv_total_mon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else {
                    if (errorMsgOpt == 1) {
                        errorMsgBuilder.append(" أو ");
                        errorMsgBuilder.append("الدفعة المقدمة");
                    } else {
                        errorMsgBuilder.append("الدفعة المقدمة");
                    }
                    errorMsgOpt = 1;
                    tv_total_mon.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                }
                // This is the last check, so it appends without setting errorMsgOpt; nothing after
                // it reads that flag.
                if (Double.parseDouble(fundingAvailable) <= Double.parseDouble(accountStatus)) {
                    tv_eight_ins.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else {
                    if (errorMsgOpt == 1) {
                        errorMsgBuilder.append(" أو ");
                        errorMsgBuilder.append("الحد الأقصى لمبلغ التمويل");
                    } else {
                        errorMsgBuilder.append("الحد الأقصى لمبلغ التمويل");
                    }

                    tv_eight_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                }
                ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setText("طلب  " + errorMsgBuilder + " تطلب استثناء ");
            } else {
                // Example: tenor 72 over a 60 maximum and rate 3.5 under a 4 minimum, with the
                // other two checks passing, build "Tenor and/or Profit Rate". The alert then reads
                // "Requested Tenor and/or Profit Rate Requires Exception".
                if (Double.parseDouble(finalTerm) > Double.parseDouble(finalBankProfitAmount)) {
                    errorMsgOpt = 1;
                    errorMsgBuilder.append("Tenor");
                    tv_profit_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                } else {
                    tv_profit_ins.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                }
                if (Double.parseDouble(financingProfitRate) >= Double.parseDouble(SavingsInvestorProjectsUnitSubscription)) {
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
                    ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                }

                if (Double.parseDouble(finalBankProfitRate) >= Double.parseDouble(illiquidPerKycLevel)) {
                    tv_total_mon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else {
                    if (errorMsgOpt == 1) {
                        errorMsgBuilder.append(" and/or ");
                        errorMsgBuilder.append("Down Payment");
                    } else {
                        errorMsgBuilder.append("Down Payment");
                    }
                    errorMsgOpt = 1;
                    tv_total_mon.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                }
                // If every check passes, the alert text still becomes "Requested  Requires
                // Exception", but only a failure makes it visible, so it keeps the visibility it
                // has in the layout.
                if (Double.parseDouble(fundingAvailable) <= Double.parseDouble(accountStatus)) {
                    tv_eight_ins.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                } else {
                    if (errorMsgOpt == 1) {
                        errorMsgBuilder.append(" and/or ");
                        errorMsgBuilder.append("Financing Amount");
                    } else {
                        errorMsgBuilder.append("Financing Amount");
                    }
                    tv_eight_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
                    ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setVisibility(View.VISIBLE);
                }
                ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setText("Requested " + errorMsgBuilder + " Requires Exception");
            }
        } catch (NumberFormatException | NullPointerException npe) {
            // A limit such as "Not Allowed", or a null string, stops the checks at the first parse
            // that fails. doNotAllowed then discards any names already collected and flags all
            // four rows.
            doNotAllowed();
        } catch (Exception e) {
            doNotAllowed();
        }

        ((TextView) view.findViewById(R.id.tv_header_policy_check)).setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.tv_policy_alert_msg)).setTextColor(mActivity.getResources().getColor(R.color.red_middle));

        // The four limit rows are shown in every outcome, after their colours are chosen.
        tv_profit_ins.setVisibility(View.VISIBLE);
        tv_loan_ins.setVisibility(View.VISIBLE);
        tv_total_mon.setVisibility(View.VISIBLE);
        tv_eight_ins.setVisibility(View.VISIBLE);

        // The business-card strip follows the same user_id rule as the other summary dialogs.
        if (SharedPre.getDef(mActivity, "user_id") != null &&
                !SharedPre.getDef(mActivity, "user_id").equals("") &&
                !SharedPre.getDef(mActivity, "user_id").equals("---"))
        {
            view.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            OnBusinessCardUpdate businessCardUpdate = new OnBusinessCardUpdate(mActivity, view);
        } else {
            view.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }
        alert.setView(view).setCancelable(false);
        alertDialog = alert.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Marks all four limit rows red and lists every checked field in the alert. It uses the row
     * fields and tv_policy_alert_msg, so it relies on the policy-check constructor having bound
     * them first. It clears errorMsgBuilder before listing the fields.
     */
    private void doNotAllowed() {
        // Without this, a tenor failure recorded before a later parse error would appear twice in
        // the message.
        errorMsgBuilder.setLength(0);
        tv_profit_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        tv_loan_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        tv_total_mon.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        tv_eight_ins.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        tv_policy_alert_msg.setVisibility(View.VISIBLE);
        // The message lists all four names in the same order and with the same separators as the
        // individual checks.
        if (selectLng == 1) {
            errorMsgBuilder.append("المدة");
            errorMsgBuilder.append(" أو ");
            errorMsgBuilder.append("معدل الربح");
            errorMsgBuilder.append(" أو ");
            errorMsgBuilder.append("الدفعة المقدمة");
            errorMsgBuilder.append(" أو ");
            errorMsgBuilder.append("الحد الأقصى لمبلغ التمويل");
            tv_policy_alert_msg.setText("طلب  " + errorMsgBuilder + " تطلب استثناء ");
        } else {
            errorMsgBuilder.append("Tenor");
            errorMsgBuilder.append(" and/or ");
            errorMsgBuilder.append("Profit Rate");
            errorMsgBuilder.append(" and/or ");
            errorMsgBuilder.append("Down Payment");
            errorMsgBuilder.append(" and/or ");
            errorMsgBuilder.append("Financing Amount");
            tv_policy_alert_msg.setText("Requested " + errorMsgBuilder + " Requires Exception");
        }
    }

    /**
     * Dispatches on the clicked view's id: tv_share hides the options, dismisses the dialog and
     * shares the card, while tv_cancel only dismisses. Other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_share) {
            // The option row is hidden before dismissal and capture. toShareCard hides it again,
            // so this path and the image-share listener leave the same state.
            ll_share_option.setVisibility(View.GONE);
            alertDialog.dismiss();
            toShareCard();
        } else if (id == R.id.tv_cancel) {
            alertDialog.dismiss();
        }
    }

    // Label for the remaining installment line after the last listed one
    private void difMonbtm(int selPos) {
        // selPos 1 to 5 map to the next ordinal label. 0 and 6 fall to the first label, but the
        // caller replaces it with the seventh label whenever selPos is 6, and selPos is never 0
        // there because any entry sets it to at least 1.
        switch (selPos) {
            case 1:
                SELECT_STR = TAG_SEC_INST;
                break;
            case 2:
                SELECT_STR = TAG_THIRD_INST;
                break;
            case 3:
                SELECT_STR = TAG_FOUR_INST;
                break;
            case 4:
                SELECT_STR = TAG_FIVE_INST;
                break;
            case 5:
                SELECT_STR = TAG_SIX_INST;
                break;
            default:
                SELECT_STR = TAG_FIRST_INST;
                break;
        }
    }

    // Truncates the amount to three decimal places
    private double gettwolimitAmt(String amt) {
        // Scales by 1000, casts to long and scales back, which drops digits toward zero:
        // "1234.56789" gives 1234.567 and "-1.2345" gives -1.234. parseDouble also accepts the
        // scientific text a double can print, such as "1.2E7"; non-numeric text throws
        // NumberFormatException. Values above about 9.2e15 saturate in the long cast.
        int decplaces = (int) Math.pow(10, 3);
        double initamt = Double.parseDouble(amt);
        double limitinitamt = (long) (initamt * decplaces);
        limitinitamt = limitinitamt / decplaces;
        return limitinitamt;
    }

    /**
     * Captures cv_screen_shot through ScreenshotUtil and passes the bitmap, tv_arabic_name and
     * selectLng to OnShare. Exceptions are only logged under TAG, so a failed capture ends the
     * flow silently with the dialog already dismissed.
     */
    private void toShareCard() {
        ll_share_option.setVisibility(View.GONE);
        try {
            bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(cv_screen_shot);
            OnShare onShare = new OnShare(mActivity, bitmap, tv_arabic_name,selectLng);
        } catch (NullPointerException e) {
            Log.e(TAG, "NullPointerException " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "NullPointerException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }

    /**
     * Values under 1000, including every negative value, go through "###" without grouping, so
     * -5000 prints "-5000" and 999.6 prints "1000". Larger values split into thousands and a
     * three-digit remainder: 1234567 gives "1,234" + ',' + "567", and 1005 gives "1,005" because
     * "000" pads the remainder.
     */
    public static String format(double value) {
        if (value < 1000)
            return format("###", value);
        // The value is rounded half-even to whole units before it is split.
        double hundreds = Math.rint(value) % 1000;
        // The int cast holds the thousands part only for values below about 2.1e12.
        int other = (int) (Math.rint(value) / 1000);
        return format(",###", other) + ',' + format("000", hundreds);
    }

    /**
     * Builds a new DecimalFormat on each call, with the default locale's symbols; the comma that
     * format(double) inserts between the parts is a fixed character.
     */
    private static   String format(String pattern, Object value) {
        return new DecimalFormat(pattern).format(value);
    }
}
