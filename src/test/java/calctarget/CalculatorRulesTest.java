/*
 * Checks the calculators' edge rules on the CalculatorBase session. The cases are obligations that
 * share an end month or are reused across runs, a missing salary, the POS amount floor and the
 * above-five-million tier, and missing periods or customer types. They also cover the fleet
 * minimum rate, which is accepted when met exactly. Refusals are read from toasts and snackbars;
 * snackbarSays or await waits because earlier typing can queue snackbars ahead of the one wanted.
 * A rule that blocks must also leave no dialog showing.
 */
package calctarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.np.designlayout.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the calculators rest on: obligations, missing inputs, limits and the policy checks. */
public class CalculatorRulesTest extends CalculatorBase {

    /** Fills the customer-obligations dialog with amount × months rows and converts them. */
    static void obligations(View v, String... amountMonths) {
        click(v, R.id.iv_add_month);
        settle();
        View o = dialog().getWindow().getDecorView();
        int[][] ids = {{R.id.et_first_amt, R.id.et_first_mon}, {R.id.et_sec_amt, R.id.et_sec_mon}, {R.id.et_third_amt, R.id.et_third_mon},
                {R.id.et_four_amt, R.id.et_four_mon}, {R.id.et_five_amt, R.id.et_five_mon}};
        // Arguments fill the five rows in order as amount and months pairs. An odd trailing
        // argument is dropped by the halving, and more than five pairs run past the ids table and
        // throw.
        for (int i = 0; i < amountMonths.length / 2; i++) {
            enter(o, ids[i][0], amountMonths[2 * i]);
            enter(o, ids[i][1], amountMonths[2 * i + 1]);
        }
        click(o, R.id.tv_add_convert);
        settle();
    }

    View personalLoan() {
        // The EMKAN form at 33 % of 10000, that is 3300 a month, and 4 %, with the duration left
        // at its 60-month default.
        View v = calculator("EMKAN");
        enter(v, R.id.et_monthly_salary, "10000");
        enter(v, R.id.et_deduction_radio, "33");
        enter(v, R.id.et_percentage, "4");
        return v;
    }

    @Test
    public void obligationsEndingInTheSameMonthAddUpAndRefillTheDialog() {
        View v = personalLoan();
        // All four obligations still run in the first 12 months, which leaves 3300 − 2000 = 1300.
        obligations(v, "1000", "12", "500", "12", "200", "24", "300", "36");
        click(v, R.id.tv_cal_amt);
        settle();
        // first stretch: 12 months with 1000 + 500 + 200 + 300 running
        assertTrue(dialogText(R.id.tv_firs_ins).contains("1300.0"));
        dialog().findViewById(R.id.tv_cancel).performClick();

        // Reopening the dialog must show the rows as entered, with both 12-month rows kept apart
        // rather than merged.
        click(v, R.id.iv_add_month);
        settle();
        View o = dialog().getWindow().getDecorView();
        assertTrue(text(o, R.id.et_four_mon).startsWith("36"));
        assertTrue(text(o, R.id.et_sec_mon).startsWith("12"));
    }

    @Test
    public void aMissingSalaryIsAskedForAndNothingIsCalculated() {
        View v = calculator("EMKAN");
        enter(v, R.id.et_deduction_radio, "33");
        enter(v, R.id.et_percentage, "4");
        click(v, R.id.tv_cal_amt);
        settle();
        // The toast names the missing salary, and no result dialog may open.
        assertEquals("Enter Monthly Salary", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
    }

    @Test
    public void decreasingRowsTakeObligationsFromTheSalaryShareAndDoNotStack() {
        View v = calculator("REAL_ESTATE");
        click(v, R.id.rb_non_arb);
        settle();
        obligations(v, "1000", "24");
        enter(v, R.id.et_monthly_salary, "15000");
        enter(v, R.id.et_basic_salary, "10000");
        enter(v, R.id.et_service_period, "240");
        enter(v, R.id.et_remaining_period, "120");
        enter(v, R.id.et_deduction_radio, "3");
        enter(v, R.id.et_percentage, "33");
        // The second run must give the same 3950 first stretch and 603750 total, so the 1000
        // obligation is not taken off twice.
        for (int run = 0; run < 2; run++) {
            click(v, R.id.tv_cal_amt);
            settle();
            // 24 months at 4950 − 1000, 96 at 4950, 120 at 3300 = 966000; / 1.6
            assertTrue(dialogText(R.id.tv_firs_ins).contains("3950.0"));
            assertTrue(dialogText(R.id.tv_total_mon).contains("603750"));
            assertEquals(View.VISIBLE, dialog().findViewById(R.id.tv_three_ins).getVisibility());
            assertEquals(View.GONE, dialog().findViewById(R.id.tv_four_ins).getVisibility());
            dialog().findViewById(R.id.tv_cancel).performClick();
        }
    }

    @Test
    public void posNeedsAtLeastFiftyThousandAndAcceptsExactlyThat() {
        View v = calculator("POS");
        click(v, R.id.et_person_name1);
        pickFromPopup(0);
        enter(v, R.id.et_loan_amt1, "40000");
        click(v, R.id.tv_cal_amt);
        settle();
        // 40000 is below the 50000 floor, so there is no dialog and a snackbar names Finance
        // Amount.
        assertNull(dialog());
        snackbarSays("Finance Amount");

        enter(v, R.id.et_loan_amt1, "50000");
        // The period is picked again so pricing reruns for 50000, which gets a rate starting with
        // 11 and No Comments.
        click(v, R.id.et_person_name1);
        pickFromPopup(0);
        assertTrue(text(v, R.id.et_basic_salary1).startsWith("11"));
        assertEquals("No Comments", text(v, R.id.et_monthly_supp1));
    }

    @Test
    public void posAboveFiveMillionIsPricedForSixtyMonthsWithNoObjection() {
        View v = calculator("POS");
        enter(v, R.id.et_loan_amt1, "6000000");
        click(v, R.id.et_person_name1);
        // Item 4 is the 60-month period. Above five million the rate starts with 7.
        pickFromPopup(4);
        assertEquals("60", text(v, R.id.et_person_name1));
        assertTrue(text(v, R.id.et_basic_salary1).startsWith("7"));
        assertEquals("No Comments", text(v, R.id.et_monthly_supp1));
    }

    @Test
    public void posRateChangeWithADecimalAmountResetsTheResult() {
        View v = calculator("POS");
        click(v, R.id.et_person_name1);
        pickFromPopup(0);
        enter(v, R.id.et_loan_amt1, "60000.5");
        enter(v, R.id.et_monthly_salary1, "6");
        assertEquals("Financing Amount Not Allowed", text(v, R.id.et_monthly_supp1));
    }

    /** The snackbar's own text: the period field itself shows "Select Period". */
    boolean snackbarText(String text) {
        TextView t = home.findViewById(com.google.android.material.R.id.snackbar_text);
        return t != null && text.equals(t.getText().toString());
    }

    @Test
    public void posWithoutAPeriodAsksForOne() {
        View v = calculator("POS");
        enter(v, R.id.et_loan_amt1, "300000");
        click(v, R.id.tv_cal_amt);
        settle();
        assertNull(dialog());
        // snackbarSays searches every shown TextView, so it would also match the period field's
        // own text. Here the exact snackbar text view is polled instead.
        await(() -> snackbarText("Select Period"));
    }

    @Test
    public void fleetWithoutAPeriodAsksForOne() {
        View v = calculator("FLEET");
        settle();
        enter(v, R.id.et_loan_amt1, "100000");
        click(v, R.id.tv_cal_amt);
        // There is no settle after the click: await idles the looper itself until the snackbar
        // shows.
        await(() -> snackbarText("Select Period"));
    }

    @Test
    public void buyoutAsksForTheOtherBanksDebt() {
        View v = wataniForm("BUYOUT");
        click(v, R.id.tv_cal_amt);
        settle();
        // With no debt in the other bank entered, the buyout form refuses and shows no dialog.
        assertNull(dialog());
        snackbarSays("Enter The customer dept in the other bank");
    }

    View fleet() {
        View v = calculator("FLEET");
        settle();
        click(v, R.id.et_service_period1);
        pickFromPopup(0);
        click(v, R.id.et_remaining_period1);
        pickFromPopup(0);
        click(v, R.id.et_person_name1);
        pickFromPopup(2);
        enter(v, R.id.et_loan_amt1, "100000");
        // The helper leaves the rate field (et_monthly_salary1) for each test to fill; 20 is the
        // down payment.
        enter(v, R.id.et_basic_salary1, "20");
        return v;
    }

    @Test
    public void fleetRateAtThePolicyMinimumNeedsNoException() {
        View v = fleet();
        enter(v, R.id.et_monthly_salary1, "4.5");
        click(v, R.id.tv_cal_amt);
        settle();
        Dialog d = dialog();
        assertEquals(View.GONE, d.findViewById(R.id.tv_policy_alert_msg).getVisibility());
        assertTrue(dialogText(R.id.tv_loan_ins).contains("4.5"));
    }

    @Test
    public void fleetTakesAFinanceAmountWithDecimals() {
        View v = fleet();
        // A decimal finance amount must still price, and the dialog shows the rate 5 as 5.00.
        enter(v, R.id.et_loan_amt1, "100000.5");
        enter(v, R.id.et_monthly_salary1, "5");
        click(v, R.id.tv_cal_amt);
        settle();
        assertTrue(dialogText(R.id.tv_three_ins).contains("5.00"));
    }

    @Test
    public void fleetInArabicStillAsksForTheCustomerType() {
        // In Arabic the customer type field (et_service_period1) is left unpicked, and the
        // snackbar must name it in Arabic.
        pref("select_lang", "AR");
        View v = calculator("FLEET");
        settle();
        click(v, R.id.et_person_name1);
        pickFromPopup(2);
        enter(v, R.id.et_loan_amt1, "100000");
        enter(v, R.id.et_monthly_salary1, "5");
        enter(v, R.id.et_basic_salary1, "20");
        click(v, R.id.tv_cal_amt);
        settle();
        assertNull(dialog());
        snackbarSays("نوع العميل");
    }
}
