/*
 * Drives each calculator through the CalculatorBase session: user 1 of type A in project NP, with
 * storage and start-up permissions granted. Inputs are typed with enter, so focus-dependent
 * watchers fire, and figures are read from the form or from the result dialog through dialogText.
 * Each test reaches its screen fresh through calculator, which also sets the home field that the
 * sharing test uses. Expected values are worked by hand from the inputs, so a change in rounding
 * or formatting shows up as a failed contains or startsWith.
 */
package calctarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;

import org.junit.Test;

/**
 * Each calculator from the bottom bar's calculation tab (HomeNewAct → calcul.CalculationFrg),
 * filled in as a user does, with the result dialog it shows.
 */
public class CalculatorJobsTest extends CalculatorBase {

    @Test
    public void personalLoanWithObligationsShowsStretchesFundingAndDuration() {
        View v = calculator("EMKAN");
        // The duration field opens at 60 months, and this test leaves it there, so the 60 the
        // dialog reports at the end is that default.
        assertEquals("60", text(v, R.id.et_dur_year));
        enter(v, R.id.et_monthly_salary, "10000");
        enter(v, R.id.et_deduction_radio, "33");
        enter(v, R.id.et_percentage, "4");

        click(v, R.id.iv_add_month);
        settle();
        Dialog obligations = dialog();
        View o = obligations.getWindow().getDecorView();
        enter(o, R.id.et_first_amt, "1000");
        enter(o, R.id.et_first_mon, "12");
        enter(o, R.id.et_sec_amt, "500");
        enter(o, R.id.et_sec_mon, "36");
        click(o, R.id.tv_add_convert);
        settle();
        assertFalse(obligations.isShowing());
        // startsWith allows a decimal tail. The total is 1000 × 12 + 500 × 36 = 30000, each
        // obligation's amount times its months.
        assertTrue(text(v, R.id.tv_total_cus).startsWith("30000"));

        click(v, R.id.tv_cal_amt);
        settle();
        // 3300 a month: 12 months at 3300 − 1500, 24 at 3300 − 500, 24 free → 21600 + 67200 + 79200 = 168000; / 1.2
        assertTrue(dialogText(R.id.tv_firs_ins).contains("1800.0"));
        assertTrue(dialogText(R.id.tv_sec_ins).contains("2800.0"));
        assertTrue(dialogText(R.id.tv_loan_ins).contains("140000"));
        assertTrue(dialogText(R.id.tv_total_mon).contains("60"));
    }

    @Test
    public void realEstateDecreasingShowsCoefficientAndFinanceAmount() {
        View v = calculator("REAL_ESTATE");
        // rb_non_arb picks the decreasing form, and the settle lets the click's posted work run
        // before typing. Here the deduction field takes the 3 % yearly rate and the percentage
        // field the 33 % salary share, as 4950 = 15000 × 33 % shows.
        click(v, R.id.rb_non_arb);
        settle();
        enter(v, R.id.et_monthly_salary, "15000");
        enter(v, R.id.et_basic_salary, "10000");
        enter(v, R.id.et_service_period, "240");
        enter(v, R.id.et_remaining_period, "120");
        enter(v, R.id.et_deduction_radio, "3");
        enter(v, R.id.et_percentage, "33");

        click(v, R.id.tv_cal_amt);
        settle();
        // 120 months at 4950 and 120 at 3300 = 990000, over 1 + 20 × 3 % = 1.6
        assertTrue(dialogText(R.id.tv_profit_ins).contains("1.6"));
        assertTrue(dialogText(R.id.tv_loan_ins).contains("990000"));
        // 618750 is 990000 / 1.6.
        assertTrue(dialogText(R.id.tv_total_mon).contains("618750"));
    }

    @Test
    public void specificLoanShowsTotalInstalmentAndProfit() {
        View v = calculator("SPECIFIC_LOAN");
        enter(v, R.id.et_loan_amt, "100000");
        enter(v, R.id.et_percentage, "4");
        enter(v, R.id.et_dur_year, "5");
        click(v, R.id.tv_cal_amt);
        settle();
        // 100000 × (1 + 5 × 4 %), over 60 months
        assertTrue(dialogText(R.id.tv_sec_ins).contains("120000.0"));
        // 2000 a month is 120000 / 60. The 20000 profit is 120000 − 100000.
        assertTrue(dialogText(R.id.tv_four_ins).contains("2000.0"));
        assertTrue(dialogText(R.id.tv_three_ins).contains("20000.0"));
    }

    @Test
    public void posPricingGivesPolicyRateFeesAndMonthlyForTheTierAndPeriod() {
        View v = calculator("POS");
        // The rate field starts at 5 before anything is typed.
        assertEquals("5", text(v, R.id.et_monthly_salary1));
        enter(v, R.id.et_loan_amt1, "300000");
        click(v, R.id.et_person_name1);
        // Item 1 of the period popup is 24 months; item 4 is 60.
        pickFromPopup(1);
        assertEquals("24", text(v, R.id.et_person_name1));

        click(v, R.id.tv_cal_amt);
        settle();
        // The dialog reports 10 for this tier and period while the rate field still holds 5, and
        // marks the case Exception Required. 60000 is 10 % a year on 300000 over 2 years, and
        // 288000 is 300000 less the 12000 figure.
        assertTrue(dialogText(R.id.tv_three_ins).contains("10"));
        assertTrue(dialogText(R.id.tv_four_ins).contains("Exception Required"));
        assertTrue(dialogText(R.id.tv_seven_ins).contains("12000"));
        assertTrue(dialogText(R.id.tv_eight_ins).contains("15000"));
        assertTrue(dialogText(R.id.tv_profit_ins).contains("60000"));
        assertTrue(dialogText(R.id.tv_loan_ins).contains("288000"));
        assertTrue(dialogText(R.id.tv_six_ins).contains("2000"));
    }

    @Test
    public void posKeepsTheBrokerFeeAndBankProfitInViewAfterAPeriodIsPicked() {
        View v = calculator("POS");
        enter(v, R.id.et_loan_amt1, "300000");
        click(v, R.id.et_person_name1);
        pickFromPopup(1);
        // The pick alone, with no press on calculate, must leave the broker fee and bank profit
        // rows visible and filled.
        assertEquals(View.VISIBLE, v.findViewById(R.id.til_broker).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.til_bank_profit).getVisibility());
        assertEquals("2000", text(v, R.id.et_broker));
        // 10 % a year on 300000 over 24 months
        assertTrue(text(v, R.id.et_bank_profit).startsWith("60000"));
    }

    @Test
    public void autoLeaseShowsFinancePaymentProfitAndInsurance() {
        View v = calculator("AUTO_LEASE");
        // The profit rate field opens at 1.99.
        assertEquals("1.99", text(v, R.id.et_profit_rate));
        enter(v, R.id.et_car_value, "100000");
        enter(v, R.id.et_down_payment, "20");
        enter(v, R.id.et_duration_month, "60");
        assertEquals("80000", text(v, R.id.et_finance_amt));
        // 1402 agrees with a level monthly payment on 80000 at 1.99 % a year over 60 months (about
        // 1401.8). The flat figure would be 80000 × 1.0995 / 60 = 1466.
        assertEquals("1402", text(v, R.id.et_monthly_full_install_no_insur));

        click(v, R.id.tv_cal_amt);
        settle();
        assertTrue(dialogText(R.id.tv_seven_ins).contains("80000"));
        assertTrue(dialogText(R.id.tv_five_ins).contains("4112"));
        assertTrue(dialogText(R.id.tv_six_ins).contains("1446"));
        assertTrue(dialogText(R.id.tv_firs_ins).contains("1643"));
    }

    @Test
    public void autoLeaseFollowsACarValueChangedAfterTheOtherInputs() {
        View v = calculator("AUTO_LEASE");
        enter(v, R.id.et_car_value, "100000");
        enter(v, R.id.et_down_payment, "20");
        enter(v, R.id.et_duration_month, "60");
        assertEquals("1402", text(v, R.id.et_monthly_full_install_no_insur));

        // The car value is typed after the other inputs, so its own watcher must redo the finance
        // amount and the instalment.
        enter(v, R.id.et_car_value, "200000");
        // twice the car value at the same down payment, rate and term: twice the instalment
        assertEquals("160000", text(v, R.id.et_finance_amt));
        assertEquals("2804", text(v, R.id.et_monthly_full_install_no_insur));
    }

    @Test
    public void autoLeaseShowsTheSameProfitWhenTheRateIsEditedLast() {
        View v = calculator("AUTO_LEASE");
        enter(v, R.id.et_car_value, "100000");
        enter(v, R.id.et_down_payment, "20");
        enter(v, R.id.et_duration_month, "60");
        String profit = text(v, R.id.et_profit), flat = text(v, R.id.et_flat_rate);

        // Typing the default 1.99 again fires only the rate's watcher. The profit and flat rate
        // captured before must still come out the same.
        enter(v, R.id.et_profit_rate, "1.99");
        // the same figures, only the rate typed last: the same declining-balance profit
        assertEquals(profit, text(v, R.id.et_profit));
        assertEquals(flat, text(v, R.id.et_flat_rate));
    }

    @Test
    public void fleetReadsThePolicyLimitsFromTheServerAndFlagsARateBelowThem() {
        View v = calculator("FLEET");
        settle();
        click(v, R.id.et_service_period1);
        pickFromPopup(0);
        click(v, R.id.et_remaining_period1);
        pickFromPopup(0);
        assertEquals("Corporate", text(v, R.id.et_service_period1));
        assertEquals("Sedan", text(v, R.id.et_remaining_period1));
        // policy 1Y1 of the stand-in: min down payment, max tenor, max amount, min rate
        assertEquals("10", text(v, R.id.et_monthly_supp1));
        assertEquals("48", text(v, R.id.et_percentage1));
        assertEquals("2000000", text(v, R.id.et_max_fin_amt));
        assertEquals("4.5", text(v, R.id.et_dur_year1));

        click(v, R.id.et_person_name1);
        // Item 2 of the period popup is 36 months here.
        pickFromPopup(2);
        enter(v, R.id.et_loan_amt1, "100000");
        // In this form et_monthly_salary1 holds the profit rate (4) and et_basic_salary1 the down
        // payment (20 %), so 80000 of the 100000 is financed.
        enter(v, R.id.et_monthly_salary1, "4");
        enter(v, R.id.et_basic_salary1, "20");
        // 80000 × (1 + 3 × 4 %) / 36
        assertEquals("2489", text(v, R.id.et_deduction_radio1));

        click(v, R.id.tv_cal_amt);
        settle();
        // 4 is below the 4.5 minimum rate, so the alert names Profit Rate. 20 % down clears the 10
        // % minimum, so Down Payment stays out.
        assertTrue(dialogText(R.id.tv_policy_alert_msg).contains("Profit Rate"));
        assertFalse(dialogText(R.id.tv_policy_alert_msg).contains("Down Payment"));
    }

    @Test
    public void wataniShowsPrincipalProfitInstalmentAndTermCost() {
        View v = wataniForm("WATANI");
        click(v, R.id.tv_cal_amt);
        settle();
        // payback (3300 − 1000) × 60 = 138000 over 1 + 5 × 4 %
        assertTrue(dialogText(R.id.tv_seven_ins).contains("115000"));
        // 23000 is 138000 − 115000, and the 2300 monthly figure is 3300 − 1000.
        assertTrue(dialogText(R.id.tv_profit_ins).contains("23000"));
        assertTrue(dialogText(R.id.tv_total_mon).contains("2300"));
    }

    @Test
    public void buyoutTakesTheOtherBankDebtOffThePrincipal() {
        View v = wataniForm("BUYOUT");
        enter(v, R.id.et_watani_cus_dept, "40000");
        click(v, R.id.tv_cal_amt);
        settle();
        // principal 115000 less the 40000 owed elsewhere; admin 1 % of the principal + 15 %
        assertTrue(dialogText(R.id.tv_ten_ins).contains("75000"));
        assertTrue(dialogText(R.id.tv_cus_deft).contains("40000"));
        // 1 % of 115000 is 1150; adding 15 % gives 1322.5, shown as 1322.
        assertTrue(dialogText(R.id.tv_nine_ins).contains("1322"));
    }

    @Test
    public void projectMmListsLifestyleCashbackAndHomeLoan() {
        pref("select_proj", "MM");
        View v = calculator("LIFE_STYLE_CC");
        // Project MM lists only three calculators, and LIFE_STYLE_CC is item 0.
        assertEquals(3, ((RecyclerView) v.findViewById(R.id.rv_calculation)).getAdapter().getItemCount());
        click(v, R.id.et_dining_cashback);
        pickFromPopup(0);
        assertEquals("10 %", text(v, R.id.et_dining_cashback));
        enter(v, R.id.et_dining_monthly_spend, "5000");
        // 10 % of 5000 is capped at 250
        assertEquals("250", text(v, R.id.et_dining_cashback_earning));

        RecyclerView grid = v.findViewById(R.id.rv_calculation);
        // Row 2 of the MM grid is HOME_LOAN.
        row(grid, 2).findViewById(R.id.rb_calculation).performClick();
        settle();
        click(v, R.id.rb_non_arb); // step down
        // The home-loan form gets the same values, in the same order, as the real-estate
        // decreasing test: 15000, 10000, 240, 120, 3 and 33. They go into fields whose ids the
        // auto-lease form also uses.
        enter(v, R.id.et_car_value, "15000");
        enter(v, R.id.et_down_payment, "10000");
        enter(v, R.id.et_dp_amt, "240");
        enter(v, R.id.et_finance_amt, "120");
        enter(v, R.id.et_duration_month, "3");
        enter(v, R.id.et_profit_rate, "33");
        enter(v, R.id.et_flat_rate, "33");
        enter(v, R.id.et_administrative_fees_percentage, "1000");
        enter(v, R.id.et_administrative_fees, "10000");
        enter(v, R.id.et_insurance_charge, "0");
        // (120 × (4950 − 1500) + 120 × (3300 − 500)) / 1.6
        assertEquals("468750", text(v, R.id.et_profit));
        click(v, R.id.tv_cal_amt);
        settle();
        assertTrue(dialogShows("468750"));
    }

    @Test
    public void resultWaitsForTheStoragePermissionAndSharesTheCard() {
        // The @Before step granted READ_MEDIA_IMAGES. Denying it here makes the first calculate
        // show no dialog.
        shadowOf((android.app.Application) ctx()).denyPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        View v = calculator("SPECIFIC_LOAN");
        enter(v, R.id.et_loan_amt, "100000");
        enter(v, R.id.et_percentage, "4");
        enter(v, R.id.et_dur_year, "5");
        click(v, R.id.tv_cal_amt);
        settle();
        assertNull(dialog());

        // Once the permission is granted, the same click shows the dialog with its share card.
        // tv_share starts a chooser from the activity that calculator stored in home.
        grantStorage();
        click(v, R.id.tv_cal_amt);
        settle();
        Dialog result = dialog();
        assertNotNull(result);
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_share_card).getVisibility());
        result.findViewById(R.id.tv_share).performClick();
        settle();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // A third calculation opens a new dialog, and tv_cancel must dismiss it.
        click(v, R.id.tv_cal_amt);
        settle();
        Dialog again = dialog();
        again.findViewById(R.id.tv_cancel).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void npsProjectHidesTheCalculationTab() {
        // The project is set before home() runs, so the home screen starts as NPS.
        pref("select_proj", "NPS");
        HomeNewAct h = home();
        assertEquals(View.GONE, h.findViewById(R.id.ll_btm_calcul).getVisibility());
    }
}
