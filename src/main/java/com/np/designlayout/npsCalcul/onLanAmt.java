/*
 * Builds and immediately shows a dialog that summarises a financing calculation: funding amount,
 * total, earnings, monthly instalment with its month count, and duration in years. The text is
 * Arabic when the language code is 1 and English otherwise. The constructor inflates the layout
 * and fills the figures through limitPrecision. Only when a user id is stored does it reveal a
 * business card section, which onContentView fills from stored preferences. Share hides the option
 * row, closes the dialog and hands a bitmap of the card view to OnShare through toShareCard;
 * cancel only closes the dialog.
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

/**
 * Acts as its own click listener for the share and cancel buttons. Each instance builds and shows
 * exactly one dialog from its constructor.
 */
public class onLanAmt implements View.OnClickListener, GlobalData {
    /**
     * Log tag used by toShareCard when capture or sharing throws.
     */
    private String TAG = onLanAmt.class.getSimpleName();
    private Activity mActivity;
    /**
     * The instalment, profit and loan rows start hidden in the constructor, and only the first to
     * fourth rows are made visible once filled.
     */
    private TextView tv_share_top_one, tv_share_top_two, tv_firs_ins, tv_sec_ins, tv_three_ins, tv_four_ins, tv_five_ins, tv_six_ins, tv_profit_ins, tv_loan_ins, tv_total_mon, tv_share_btm;
    private CardView cv_screen_shot;
    private LinearLayout ll_share_option;
    //share card
    private TextView tv_arabic_name, tv_eng_name, tv_eng_des, tv_mobile_no, tv_mail_id, tv_addr;
    /**
     * Card icons, tinted with the stored card colour or the gray fallback.
     */
    private ImageView iv_bus_card, iv_call, iv_mail, iv_loc;
    /**
     * Latest capture of cv_screen_shot, set in toShareCard and passed to OnShare.
     */
    private Bitmap bitmap;
    /**
     * Language code, forwarded to OnShare; 1 selects the Arabic texts in the constructor.
     */
    private int selectLng;
    /**
     * Kept as a field so onClick can dismiss the dialog that the constructor creates and shows.
     */
    private AlertDialog alertDialog;

    /**
     * The caller supplies figures that are already computed; nothing is recalculated here.
     * durationYears is truncated twice: times 12 and cast to int for the month count, and cast
     * alone for the years line. Example: 2.5 years shows 30 months and 2 years.
     */
    onLanAmt(Activity mActivity,
             double monthlyPayment,
             double totalLoanAmount,
             double durationYears,
             int selectLan,
             double loan, double earnings) {
        this.mActivity = mActivity;
        this.selectLng = selectLan;
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mActivity);
        LayoutInflater factory = LayoutInflater.from(onLanAmt.this.mActivity);
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View view = factory.inflate(R.layout.dlg_first_amt_dts, null);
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
        //share card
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
        // Hides the layout's share icon; sharing starts from the tv_share text button instead.
        view.findViewById(R.id.iv_share).setVisibility(View.GONE);
        // Every instalment row is hidden first, so any row the language branch below does not fill
        // stays out of view. The fifth, sixth, profit and loan rows stay hidden in both branches.
        tv_firs_ins.setVisibility(View.GONE);
        tv_sec_ins.setVisibility(View.GONE);
        tv_three_ins.setVisibility(View.GONE);
        tv_four_ins.setVisibility(View.GONE);
        tv_five_ins.setVisibility(View.GONE);
        tv_six_ins.setVisibility(View.GONE);
        tv_profit_ins.setVisibility(View.GONE);
        tv_loan_ins.setVisibility(View.GONE);
        //Click Listener
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Both branches fill the same rows in the same order. Html.fromHtml renders the b tags so
        // only the figures appear bold, and each amount goes through limitPrecision, so 1234.5678
        // shows as 1234.56.
        if (selectLan == 1) { // Arabic Content
            tv_share_top_one.setText("عزيزي العميل");
            tv_share_top_two.setText("يسعدنا تزويدكم بالحد الائتماني ( المبدئي) لكم في التمويل");
            tv_share_btm.setText("نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.");
            ((TextView) view.findViewById(R.id.tv_share)).setText("ارسال");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("الغاء");
            // Concatenating with an empty string turns the double into its Double.toString form,
            // which limitPrecision then parses back.
            tv_firs_ins.setText(Html.fromHtml("✫ مبلغ التمويل : <b>" + limitPrecision((loan + "")) + "</b> ريال "));
            tv_firs_ins.setVisibility(View.VISIBLE);
            tv_sec_ins.setText(Html.fromHtml("✫ إجمالي مبلغ التمويل: <b>" + limitPrecision((totalLoanAmount + "")) + "</b> ريال "));
            tv_sec_ins.setVisibility(View.VISIBLE);
            tv_three_ins.setText(Html.fromHtml("✫ ارباح التمويل : <b>" + limitPrecision((earnings + "")) + "</b> ريال "));
            tv_three_ins.setVisibility(View.VISIBLE);
            // The month count follows the instalment amount; for example, 3 years gives 36.
            tv_four_ins.setText(Html.fromHtml("✫ القسط الشهري: <b>" + limitPrecision((monthlyPayment + "")) + "</b> ريال <b>" + (int) (durationYears * 12) + "</b> شهر "));
            tv_four_ins.setVisibility(View.VISIBLE);
            tv_total_mon.setText(Html.fromHtml("✫ مدة التمويل : <b>" + (int) durationYears + "</b> سنة "));
        } else {
            ((TextView) view.findViewById(R.id.tv_share)).setText("Share");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("Cancel");
            tv_share_top_one.setText("Dear Customer");
            tv_share_top_two.setText("I am pleased to offer you a (initial) credit limit on financing");
            tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");
            tv_firs_ins.setText(Html.fromHtml("✫ Funding Amount: <b>" + limitPrecision((loan + "")) + "</b> Riyals "));
            tv_firs_ins.setVisibility(View.VISIBLE);
            tv_sec_ins.setText(Html.fromHtml("✫ Total Loan Amount: <b>" + limitPrecision((totalLoanAmount + "")) + "</b> Riyals "));
            tv_sec_ins.setVisibility(View.VISIBLE);
            tv_three_ins.setText(Html.fromHtml("✫ Funding Earnings: <b>" + limitPrecision((earnings + "")) + "</b> Riyals "));
            tv_three_ins.setVisibility(View.VISIBLE);
            tv_four_ins.setText(Html.fromHtml("✫ Payment Amount: <b>" + limitPrecision((monthlyPayment + "")) + "</b> Riyals <b>" + (int) (durationYears * 12) + "</b> Monthly "));
            tv_four_ins.setVisibility(View.VISIBLE);
            tv_total_mon.setText(Html.fromHtml("✫ Funding Duration: <b>" + (int) durationYears + "</b> Years "));
        }
        // The business card section appears only when a stored user id exists that is neither
        // empty nor the placeholder "---". onContentView is called only in that case, so the card
        // fields are filled only when visible.
        if (SharedPre.getDef(onLanAmt.this.mActivity, "user_id") != null && !SharedPre.getDef(onLanAmt.this.mActivity, "user_id").equals("") && !SharedPre.getDef(onLanAmt.this.mActivity, "user_id").equals("---")) {
            view.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            onContentView();
        } else {
            view.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }
        dlgAlert.setView(view).setCancelable(true);
        alertDialog = dlgAlert.create();
        // The animation style is written into the window attributes before show(), so the opening
        // of the dialog uses it.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        // A transparent window background means only the inflated layout is drawn, not the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the view id chooses the action.
        int id = view.getId();
        if (id == R.id.tv_share) {
            // The option row is hidden before the capture in toShareCard, which hides it again, so
            // the row is left out of the image if it lies inside the captured view.
            ll_share_option.setVisibility(View.GONE);
            alertDialog.dismiss();
            toShareCard();
        } else if (id == R.id.tv_cancel) {
            alertDialog.dismiss();
        }
    }

    /**
     * Truncates toward zero to two decimals instead of rounding. For example, 1234.5678 times 100
     * is 123456.78, the long cast gives 123456, and dividing by 100 gives 1234.56; -1.239 gives
     * -1.23. The result is a double, so trailing zeros are not kept and 1500 shows as 1500.0. A
     * string that is not a number makes Double.parseDouble throw NumberFormatException.
     */
    private double limitPrecision(String s) {
        int DECIMAL_PLACES = 2;
        double convertedDouble = Double.parseDouble(s);
        double BASE_NUMBER = 10;
        // 10 to the power 2 gives the multiplier 100.
        double multiplier = (int) Math.pow(BASE_NUMBER, DECIMAL_PLACES);
        return ((long) (convertedDouble * multiplier)) / multiplier;
    }

    /**
     * Set some Content fields for Share dialog
     */
    private void onContentView() {
        // Reads each value from stored preferences in its own try block, so a failure in one field
        // falls back to that field's default without skipping the rest. This first block picks the
        // card image and the tint.
        try {
            // A stored value of five characters or fewer counts as no image, and the bundled card
            // drawable is used. Glide also shows that drawable while loading and on error.
            if (SharedPre.getDef(mActivity, "select_card_image") != null && SharedPre.getDef(mActivity, "select_card_image").length() > 5) {
                Glide.with(mActivity).load(SharedPre.getDef(mActivity, "select_card_image")).placeholder(R.drawable.bus_card_pure).error(R.drawable.bus_card_pure).into(iv_bus_card);
            } else {
                Glide.with(mActivity).load(R.drawable.bus_card_pure).into(iv_bus_card);
            }
            try {
                // The stored value is prefixed with "#" for Color.parseColor. A null value becomes
                // "#null", and any value it cannot parse throws IllegalArgumentException, which
                // the general catch handles by applying the default colours.
                tv_arabic_name.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_name.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_eng_des.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_mobile_no.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_mail_id.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                tv_addr.setTextColor(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")));
                iv_call.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(Color.parseColor("#" + SharedPre.getDef(mActivity, "select_card_color")), PorterDuff.Mode.SRC_IN);
            } catch (NumberFormatException | NullPointerException e) {
                // Default colours: the two name lines use user_name_clr, and the other text and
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
            // Reached only when the image loading or a colour fallback step throws;
            // onWhiteBlueCard then resets the image and colours to the defaults.
            onWhiteBlueCard("0");
        } catch (Exception e) {
            onWhiteBlueCard("0");
        }
        try {
            // Each text field follows the same rule: a stored non-null, non-empty value is shown,
            // otherwise a string resource. The same resource is used if reading the value throws.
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
            // English name, falling back to namic_eng.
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
            // Designation line, falling back to namic_des.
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
            // Mobile number, falling back to the num resource.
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
            // Mail id, falling back to email_addr.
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
            // Last card field: the address, falling back to addr_cus.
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
     * Resets the card to the bundled image and default colours, the same values that
     * onContentView's inner colour fallback applies.
     */
    private void onWhiteBlueCard(String select_card_color) {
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

    /**
     * Hides the option row again, captures cv_screen_shot as a bitmap through ScreenshotUtil, and
     * passes it with the name view and language code to OnShare. Runs after onClick has already
     * dismissed the dialog.
     */
    private void toShareCard() {
        ll_share_option.setVisibility(View.GONE);
        try {
            bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(cv_screen_shot);
            new OnShare(mActivity, bitmap, tv_arabic_name, selectLng);
        } catch (NullPointerException | IllegalArgumentException e) {
            Log.e(TAG, "NullPointerException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }

}
