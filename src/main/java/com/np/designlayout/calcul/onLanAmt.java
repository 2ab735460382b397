/*
 * Shows a dialog summarising a financing result: funding amount, total, profit, monthly
 * installment with a month count, and duration. Texts are in Arabic when selectLng is 1 and in
 * English otherwise, and a business card filled from stored preferences may be added. The
 * constructor inflates the layout, fills and reveals four of the eight detail lines, decides from
 * the stored user_id whether the card appears, then shows the dialog. onContentView fills the
 * card's image, colours and texts from stored keys, using bundled resources when a value is
 * missing or a step throws, and onWhiteBlueCard applies the full default style. Share dismisses
 * the dialog and has toShareCard capture cv_screen_shot as a bitmap for OnShare, while cancel only
 * dismisses.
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

/**
 * Acts as the click listener for its own share and cancel texts, so onClick tells them apart by
 * view id.
 */
public class onLanAmt implements View.OnClickListener, GlobalData {
    private Activity mActivity;
    /**
     * Created and shown in the constructor; onClick dismisses it for both buttons.
     */
    private AlertDialog alertDialog;
    /**
     * The value 1 picks the Arabic texts; the same value is forwarded to OnShare when sharing.
     */
    private int selectLng;
    /**
     * Summary lines and card texts, each looked up once in the constructor from the inflated
     * layout.
     */
    private TextView tv_share_top_one, tv_share_top_two,
            tv_firs_ins, tv_sec_ins, tv_three_ins, tv_four_ins, tv_five_ins, tv_six_ins,
            tv_profit_ins, tv_loan_ins, tv_total_mon, tv_share_btm, tv_arabic_name, tv_eng_name, tv_eng_des,
            tv_mobile_no, tv_mail_id, tv_addr;
    private ImageView iv_bus_card, iv_call, iv_mail, iv_loc;
    /**
     * Row hidden before a share capture.
     */
    private LinearLayout ll_share_option;
    /**
     * The card view that toShareCard captures into bitmap.
     */
    private CardView cv_screen_shot;
    /**
     * Holds the latest capture and is replaced on each share.
     */
    private Bitmap bitmap;
    private String TAG = "onLanAmt";

    /**
     * Builds the dialog and shows it at once, so creating an instance is enough to display it.
     * Amounts are shown in riyals and rounded to two decimal places. durationYears drives both the
     * month count and the year count.
     */
    onLanAmt(final Activity mActivity, double installment, double totalAmount,
                            double durationYears, int selectLng,
                            double amountToBeFinancedAfterDeductingDownPayment,
                            double amountOfProfit) {
        // Both values are kept in fields because onContentView, onWhiteBlueCard, toShareCard and
        // onClick use them after the constructor returns.
        this.mActivity = mActivity;
        this.selectLng = selectLng;
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(this.mActivity);
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView below.
        final View view = inflater.inflate(R.layout.dlg_first_amt_dts, null);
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
        ImageView iv_share = view.findViewById(R.id.iv_share);

        // The image share button stays hidden, so sharing is reached only through the tv_share
        // text wired below.
        iv_share.setVisibility(View.GONE);

        // All eight detail lines start hidden and each branch below reveals only the first four,
        // so tv_five_ins, tv_six_ins, tv_profit_ins and tv_loan_ins stay hidden in both languages.
        tv_firs_ins.setVisibility(View.GONE);
        tv_sec_ins.setVisibility(View.GONE);
        tv_three_ins.setVisibility(View.GONE);
        tv_four_ins.setVisibility(View.GONE);
        tv_five_ins.setVisibility(View.GONE);
        tv_six_ins.setVisibility(View.GONE);
        tv_profit_ins.setVisibility(View.GONE);
        tv_loan_ins.setVisibility(View.GONE);

        view.findViewById(R.id.tv_share).setOnClickListener(onLanAmt.this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(onLanAmt.this);
        // Only the value 1 selects the Arabic texts; any other value, 0 included, takes the
        // English branch.
        if (selectLng == 1) {
            tv_share_top_one.setText("عزيزي العميل");
            tv_share_top_two.setText("يسعدنا تزويدكم بالحد الائتماني ( المبدئي) لكم في التمويل");
            tv_share_btm.setText("نتشرف بخدمتكم وتقديم الحلول المالية المناسبة لكم, ونسعد بتواصلكم.");
            ((TextView) view.findViewById(R.id.tv_share)).setText("ارسال");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("الغاء");
            // limitPrecision returns a double that string concatenation prints with
            // Double.toString. For example, 1500 prints as 1500.0 and 1234.5 prints with no
            // trailing zero, while values of ten million or more print in exponent form such as
            // 1.2E7.
            tv_firs_ins.setText(Html.fromHtml("✫ مبلغ التمويل : <b>" + "" + limitPrecision(
                    amountToBeFinancedAfterDeductingDownPayment + "") + "</b> ريال "));
            tv_firs_ins.setVisibility(View.VISIBLE);

            tv_sec_ins.setText(Html.fromHtml("✫ إجمالي مبلغ التمويل: <b>" + "" + limitPrecision(
                    totalAmount + "") + "</b> ريال "));
            tv_sec_ins.setVisibility(View.VISIBLE);

            tv_three_ins.setText(Html.fromHtml("✫ ارباح التمويل : <b>" + "" + limitPrecision(
                    amountOfProfit + "") + "</b> ريال "));
            tv_three_ins.setVisibility(View.VISIBLE);

            // The month count casts durationYears times 12 to int, which drops the fraction: 1.33
            // years gives 15.96 and prints 15 months.
            tv_four_ins.setText(Html.fromHtml("✫ القسط الشهري: <b>" + "" + limitPrecision(installment
                    + "") + "</b> ريال " + "<b>" + ((int) ((durationYears) * 12)) + "</b> شهر "));
            tv_four_ins.setVisibility(View.VISIBLE);

            // Whole years print without decimals. For example, 2.5 years prints as 2.5, matching
            // the 30 months in the monthly line above.
            tv_total_mon.setText(Html.fromHtml("✫ مدة التمويل : " + "<b>"
                    + "" + formatYears(durationYears)
                    + "</b>" + " سنة "));
        } else {
            ((TextView) view.findViewById(R.id.tv_share)).setText("Share");
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("Cancel");
            tv_share_top_one.setText("Dear Customer");
            tv_share_top_two.setText("I am pleased to offer you a (initial) credit limit on financing");
            tv_share_btm.setText("We are honored to serve you and provide you with the appropriate financial solutions, and we are pleased to communicate with you.");

            // The English lines mirror the Arabic ones field for field, with the same rounding and
            // the same truncated month count.
            tv_firs_ins.setText(Html.fromHtml("✫ Funding Amount: <b>" + "" + limitPrecision(
                    amountToBeFinancedAfterDeductingDownPayment + "") + "</b>" + " Riyals "));
            tv_firs_ins.setVisibility(View.VISIBLE);

            tv_sec_ins.setText(Html.fromHtml("✫ Total Loan Amount: <b>" + "" + limitPrecision(
                    totalAmount + "") + "</b>" + " Riyals "));
            tv_sec_ins.setVisibility(View.VISIBLE);

            tv_three_ins.setText(Html.fromHtml("✫ Funding Earnings:"
                    + " <b>" + "" + limitPrecision(amountOfProfit + "") + "</b>" + " Riyals "));
            tv_three_ins.setVisibility(View.VISIBLE);

            tv_four_ins.setText(Html.fromHtml("✫ Payment Amount: <b>" + "" + limitPrecision(installment + "")
                    + "</b>" + " Riyals " + "<b>" + ((int) ((durationYears) * 12)) + "</b>" + " Monthly "));
            tv_four_ins.setVisibility(View.VISIBLE);

            tv_total_mon.setText(Html.fromHtml("✫ Funding Duration: " + "<b>"
                    + "" + formatYears(durationYears) + "</b>" + " Years "));
        }
        // The card section appears only when the stored user_id is non-null, non-empty and not the
        // text ---. onContentView runs only in that case, so with no card the card views keep
        // their layout defaults.
        if (SharedPre.getDef(this.mActivity, "user_id") != null &&
                !SharedPre.getDef(this.mActivity, "user_id").equals("") &&
                !SharedPre.getDef(this.mActivity, "user_id").equals("---")) {
            view.findViewById(R.id.rl_share_card).setVisibility(View.VISIBLE);
            onContentView();
        } else {
            view.findViewById(R.id.rl_share_card).setVisibility(View.GONE);
        }

        // setCancelable(true) lets the back key close the dialog without passing through onClick.
        builder.setView(view).setCancelable(true);
        alertDialog = builder.create();
        // The animation style goes into the window attributes before show() so it is in place when
        // the window first appears. The transparent background then lets the layout's own shape
        // show in place of the default dialog frame.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        // Only the two ids registered in the constructor are handled; any other id does nothing.
        int id = v.getId();
        if (id == R.id.tv_share) {
            // The share row is hidden and the dialog dismissed before toShareCard captures
            // cv_screen_shot, and toShareCard hides ll_share_option again itself.
            ll_share_option.setVisibility(View.GONE);
            alertDialog.dismiss();
            toShareCard();
        } else if (id == R.id.tv_cancel) {
            alertDialog.dismiss();
        }
    }

    //To limit the precision of a number (rounds to two decimal places)
    private double limitPrecision(String value) {
        // Multiplies by 100 and rounds to the nearest long. For example, 1234.567 becomes
        // 123456.7, then 123457, then 1234.57, and -1.239 becomes -1.24. The argument is a
        // double turned into a String and parsed back, so any
        // text Double.parseDouble rejects throws NumberFormatException here.
        int factor = (int) Math.pow(10.0, 2.0);
        double scale = factor;
        return Math.round(Double.parseDouble(value) * scale) / scale;
    }

    /**
     * Whole values print as integers, so 3.0 gives 3. Other values go through limitPrecision, so
     * 1.3333 gives 1.33 and 2.5 stays 2.5.
     */
    private String formatYears(double years) {
        if (years == (int) years) {
            return String.valueOf((int) years);
        }
        return String.valueOf(limitPrecision(years + ""));
    }

    /**
     * Each group of views is filled in its own try block. A failure in the image or colour step
     * does not stop the text fields, and a failure on one text key leaves the others untouched.
     */
    private void onContentView() {
        try {
            // A stored image value is used only when it is longer than five characters. A shorter
            // or null value loads the bundled bus_card_pure drawable, which is also Glide's
            // placeholder and error image.
            if (SharedPre.getDef(this.mActivity, "select_card_image") != null &&
                    SharedPre.getDef(this.mActivity, "select_card_image").length() > 5) {
                Glide.with(this.mActivity).load(SharedPre.getDef(this.mActivity, "select_card_image"))
                        .placeholder(R.drawable.bus_card_pure).error(R.drawable.bus_card_pure).into(iv_bus_card);
            } else {
                Glide.with(this.mActivity).load(R.drawable.bus_card_pure).into(iv_bus_card);
            }
            try {
                // The stored colour is kept without a leading # and is prefixed here, so a stored
                // 1A2B3C becomes #1A2B3C. The same key is read for all six texts and three icons,
                // so they share one tint.
                tv_arabic_name.setTextColor(Color.parseColor("#"
                        + SharedPre.getDef(this.mActivity, "select_card_color")));
                tv_eng_name.setTextColor(Color.parseColor("#"
                        + SharedPre.getDef(this.mActivity, "select_card_color")));
                tv_eng_des.setTextColor(Color.parseColor("#"
                        + SharedPre.getDef(this.mActivity, "select_card_color")));
                tv_mobile_no.setTextColor(Color.parseColor("#"
                        + SharedPre.getDef(this.mActivity, "select_card_color")));
                tv_mail_id.setTextColor(Color.parseColor("#"
                        + SharedPre.getDef(this.mActivity, "select_card_color")));
                tv_addr.setTextColor(Color.parseColor("#"
                        + SharedPre.getDef(this.mActivity, "select_card_color")));

                iv_call.setColorFilter(Color.parseColor("#"
                        + SharedPre.getDef(this.mActivity, "select_card_color")), PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(Color.parseColor("#"
                        + SharedPre.getDef(this.mActivity, "select_card_color")), PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(Color.parseColor("#"
                        + SharedPre.getDef(this.mActivity, "select_card_color")), PorterDuff.Mode.SRC_IN);
            } catch (NumberFormatException | NullPointerException e) {
                tv_arabic_name.setTextColor(this.mActivity.getResources().getColor(R.color.user_name_clr));
                tv_eng_name.setTextColor(this.mActivity.getResources().getColor(R.color.user_name_clr));
                tv_eng_des.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));
                tv_mobile_no.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));
                tv_mail_id.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));
                tv_addr.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));

                iv_call.setColorFilter(ContextCompat.getColor(this.mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(ContextCompat.getColor(this.mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(ContextCompat.getColor(this.mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                tv_arabic_name.setTextColor(this.mActivity.getResources().getColor(R.color.user_name_clr));
                tv_eng_name.setTextColor(this.mActivity.getResources().getColor(R.color.user_name_clr));
                tv_eng_des.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));
                tv_mobile_no.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));
                tv_mail_id.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));
                tv_addr.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));

                iv_call.setColorFilter(ContextCompat.getColor(this.mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
                iv_mail.setColorFilter(ContextCompat.getColor(this.mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
                iv_loc.setColorFilter(ContextCompat.getColor(this.mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
            }
        } catch (NumberFormatException | NullPointerException e) {
            onWhiteBlueCard("0");
        } catch (Exception e) {
            onWhiteBlueCard("0");
        }

        try {
            // A null or empty stored value falls back to a bundled string. The same rule repeats
            // below for the English name, designation, mobile number, mail id and address.
            if (SharedPre.getDef(this.mActivity, "arabic_name") != null &&
                    !SharedPre.getDef(this.mActivity, "arabic_name").equals("")) {
                tv_arabic_name.setText(SharedPre.getDef(this.mActivity, "arabic_name"));
            } else {
                tv_arabic_name.setText(this.mActivity.getResources().getString(R.string.namic_ara));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_arabic_name.setText(this.mActivity.getResources().getString(R.string.namic_ara));
        } catch (Exception e) {
            tv_arabic_name.setText(this.mActivity.getResources().getString(R.string.namic_ara));
        }

        try {
            if (SharedPre.getDef(this.mActivity, "eng_name") != null &&
                    !SharedPre.getDef(this.mActivity, "eng_name").equals("")) {
                tv_eng_name.setText(SharedPre.getDef(this.mActivity, "eng_name"));
            } else {
                tv_eng_name.setText(this.mActivity.getResources().getString(R.string.namic_eng));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_eng_name.setText(this.mActivity.getResources().getString(R.string.namic_eng));
        } catch (Exception e) {
            tv_eng_name.setText(this.mActivity.getResources().getString(R.string.namic_eng));
        }

        try {
            if (SharedPre.getDef(this.mActivity, "eng_designation") != null &&
                    !SharedPre.getDef(this.mActivity, "eng_designation").equals("")) {
                tv_eng_des.setText(SharedPre.getDef(this.mActivity, "eng_designation"));
            } else {
                tv_eng_des.setText(this.mActivity.getResources().getString(R.string.namic_des));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_eng_des.setText(this.mActivity.getResources().getString(R.string.namic_des));
        } catch (Exception e) {
            tv_eng_des.setText(this.mActivity.getResources().getString(R.string.namic_des));
        }

        try {
            if (SharedPre.getDef(this.mActivity, "mobile_no") != null &&
                    !SharedPre.getDef(this.mActivity, "mobile_no").equals("")) {
                tv_mobile_no.setText(SharedPre.getDef(this.mActivity, "mobile_no"));
            } else {
                tv_mobile_no.setText(this.mActivity.getResources().getString(R.string.num));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_mobile_no.setText(this.mActivity.getResources().getString(R.string.num));
        } catch (Exception e) {
            tv_mobile_no.setText(this.mActivity.getResources().getString(R.string.num));
        }

        try {
            if (SharedPre.getDef(this.mActivity, "mail_id") != null &&
                    !SharedPre.getDef(this.mActivity, "mail_id").equals("")) {
                tv_mail_id.setText(SharedPre.getDef(this.mActivity, "mail_id"));
            } else {
                tv_mail_id.setText(this.mActivity.getResources().getString(R.string.email_addr));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_mail_id.setText(this.mActivity.getResources().getString(R.string.email_addr));
        } catch (Exception e) {
            tv_mail_id.setText(this.mActivity.getResources().getString(R.string.email_addr));
        }

        try {
            if (SharedPre.getDef(this.mActivity, "addr") != null &&
                    !SharedPre.getDef(this.mActivity, "addr").equals("")) {
                tv_addr.setText(SharedPre.getDef(this.mActivity, "addr"));
            } else {
                tv_addr.setText(this.mActivity.getResources().getString(R.string.addr_cus));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tv_addr.setText(this.mActivity.getResources().getString(R.string.addr_cus));
        } catch (Exception e) {
            tv_addr.setText(this.mActivity.getResources().getString(R.string.addr_cus));
        }
    }

    /**
     * Restores the bundled card image, gives both names the name colour and gives the other texts
     * and all three icons gray.
     */
    private void onWhiteBlueCard(String image) {
        Glide.with(this.mActivity).load(R.drawable.bus_card_pure).into(iv_bus_card);

        tv_arabic_name.setTextColor(this.mActivity.getResources().getColor(R.color.user_name_clr));
        tv_eng_name.setTextColor(this.mActivity.getResources().getColor(R.color.user_name_clr));
        tv_eng_des.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));
        tv_mobile_no.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));
        tv_mail_id.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));
        tv_addr.setTextColor(this.mActivity.getResources().getColor(R.color.gray_color));

        iv_call.setColorFilter(ContextCompat.getColor(this.mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
        iv_mail.setColorFilter(ContextCompat.getColor(this.mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
        iv_loc.setColorFilter(ContextCompat.getColor(this.mActivity, R.color.gray_color), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The share row is hidden here as well, so the capture sees the same state whether or not
     * onClick hid it first.
     */
    private void toShareCard() {
        ll_share_option.setVisibility(View.GONE);
        try {
            // The bitmap is kept in the field and passed to OnShare with the Arabic name view and
            // the language choice. A failed capture or share is only logged and not rethrown, so
            // the tap then ends quietly.
            bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(cv_screen_shot);
            new OnShare(this.mActivity, bitmap, tv_arabic_name, selectLng);
        } catch (NullPointerException | IllegalArgumentException e) {
            Log.e(TAG, "NullPointerException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }
}
