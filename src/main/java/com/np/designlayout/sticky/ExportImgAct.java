/*
 * Shows a preview of a sticky note styled from saved preferences, and lets the user change its
 * text size, alignment and font before sharing the preview as an image. onCreate picks the layout
 * and header by language, then reads colour, heading, description, font index and text size from
 * SharedPre and applies them to tv_details. onClick routes every tap, including taps inside the
 * alignment dialog. OnTextAlignment builds that dialog and stores its radio buttons and the dialog
 * itself in fields that onClick uses later. Sharing captures ll_share as a bitmap and passes it to
 * OnShare.
 */
package com.np.designlayout.sticky;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.sticky.dts.TextStyle;

import wellelia.FontStyle;
import wellelia.OnShare;
import wellelia.OnSnackBar;
import wellelia.helper.ScreenshotUtil;

import bradaNex.OnWatermark;

/**
 * Extends TextStyle, which supplies the OnFontSize and OnFontStyle helpers called from onClick. It
 * is also the click listener for both its own views and the views inside the alignment dialog.
 */
public class ExportImgAct extends TextStyle implements GlobalData, View.OnClickListener {

    ImageView iv_back, iv_back_right;
    TextView tv_header, tv_text_size, tv_text_alignment, tv_text_style, tv_details, tv_sticky_pin;
    RadioButton rb_left, rb_center, rb_right;
    EditText et_desc;
    TextView tv_share_icon, tv_save_icon;
    LinearLayout ll_share;

    Activity mActivity;
    CardView cv_bg;

    String TAG = ExportImgAct.class.getSimpleName();

    /**
     * Assigned only in OnTextAlignment and dismissed when the dialog's tv_okay view is tapped.
     */
    private AlertDialog optDialog;
    /**
     * 1 selects the Arabic layout and strings; any other value selects English. Set in onCreate,
     * then overwritten by OnTextAlignment from the "select_lang" preference, so later share and
     * save messages follow that newer value.
     */
    int selectLng = 0;
    /**
     * Holds the most recent capture of ll_share and is replaced on each share tap.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = ExportImgAct.this;

        // The language value decides both the layout resource and the header text; 1 loads the
        // _ara variant.
        selectLng = OnSltLng.Lng(ExportImgAct.this, 0);
        if (selectLng == 1) {
            setContentView(R.layout.act_exp_img_ara);
        } else {
            setContentView(R.layout.act_exp_img);
        }

        // Attaches the watermark to iv_wm under the "STICKY_NOTES" key.
        new OnWatermark(mActivity, "STICKY_NOTES", findViewById(R.id.iv_wm));

        //======== Header START ========\\
        iv_back = findViewById(R.id.iv_back);
        iv_back_right = findViewById(R.id.iv_back_right);
        tv_header = findViewById(R.id.tv_header);

        tv_text_size = findViewById(R.id.tv_text_size);
        tv_text_alignment = findViewById(R.id.tv_text_alignment);
        tv_text_style = findViewById(R.id.tv_text_style);

        tv_details = findViewById(R.id.tv_details);
        tv_sticky_pin = findViewById(R.id.tv_sticky_pin);
        cv_bg = findViewById(R.id.cv_bg);
        et_desc = findViewById(R.id.et_desc);

        tv_share_icon = findViewById(R.id.tv_share_icon);
        tv_save_icon = findViewById(R.id.tv_save_icon);

        ll_share = findViewById(R.id.ll_share);

        // Both back arrows exist in the layout; only the one for the reading direction is shown,
        // and both route to onBackPressed.
        if (selectLng == 1) {
            iv_back.setVisibility(View.GONE);
            iv_back_right.setVisibility(View.VISIBLE);
            tv_header.setText("تصدير كصورة");
        } else {
            iv_back.setVisibility(View.VISIBLE);
            iv_back_right.setVisibility(View.GONE);
            tv_header.setText("Export as Image");
        }
        //======== Header END ========\\

        tv_details.setBackgroundColor(Color.parseColor(SharedPre.getDef(mActivity, "selected_color")));
        // The same saved colour string tints the text, the pin and the card, so the captured image
        // is one uniform colour. Color.parseColor expects a form such as "#RRGGBB".
        tv_sticky_pin.setBackgroundColor(Color.parseColor(SharedPre.getDef(mActivity, "selected_color")));
        cv_bg.setCardBackgroundColor(Color.parseColor(SharedPre.getDef(mActivity, "selected_color")));

        // Heading and description become two lines; for example "Groceries" and "Milk" render as
        // "Groceries\nMilk".
        tv_details.setText(SharedPre.getDef(mActivity, "sticky_edit_heading") + "\n" + SharedPre.getDef(mActivity, "sticky_edit_desc"));
        // Keys "1" to "10" map to fontStyle01 to fontStyle010, and "11" to "23" map to fontStyle1
        // to fontStyle13; for example "12" gives fontStyle2. A null or unknown key falls back to
        // sans-serif normal.
        if (SharedPre.getDef(mActivity, "selected_font") != null) {
            switch (SharedPre.getDef(mActivity, "selected_font")) {
                case "1":
                    FontStyle.fontStyle01.apply(mActivity, tv_details);
                    break;
                case "2":
                    FontStyle.fontStyle02.apply(mActivity, tv_details);
                    break;
                case "3":
                    FontStyle.fontStyle03.apply(mActivity, tv_details);
                    break;
                case "4":
                    FontStyle.fontStyle04.apply(mActivity, tv_details);
                    break;
                case "5":
                    FontStyle.fontStyle05.apply(mActivity, tv_details);
                    break;
                case "6":
                    FontStyle.fontStyle06.apply(mActivity, tv_details);
                    break;
                case "7":
                    FontStyle.fontStyle07.apply(mActivity, tv_details);
                    break;
                case "8":
                    FontStyle.fontStyle08.apply(mActivity, tv_details);
                    break;
                case "9":
                    FontStyle.fontStyle09.apply(mActivity, tv_details);
                    break;
                case "10":
                    FontStyle.fontStyle010.apply(mActivity, tv_details);
                    break;

                case "11":
                    FontStyle.fontStyle1.apply(mActivity, tv_details);
                    break;
                case "12":
                    FontStyle.fontStyle2.apply(mActivity, tv_details);
                    break;
                case "13":
                    FontStyle.fontStyle3.apply(mActivity, tv_details);
                    break;
                case "14":
                    FontStyle.fontStyle4.apply(mActivity, tv_details);
                    break;
                case "15":
                    FontStyle.fontStyle5.apply(mActivity, tv_details);
                    break;
                case "16":
                    FontStyle.fontStyle6.apply(mActivity, tv_details);
                    break;
                case "17":
                    FontStyle.fontStyle7.apply(mActivity, tv_details);
                    break;
                case "18":
                    FontStyle.fontStyle8.apply(mActivity, tv_details);
                    break;
                case "19":
                    FontStyle.fontStyle9.apply(mActivity, tv_details);
                    break;
                case "20":
                    FontStyle.fontStyle10.apply(mActivity, tv_details);
                    break;

                case "21":
                    FontStyle.fontStyle11.apply(mActivity, tv_details);
                    break;
                case "22":
                    FontStyle.fontStyle12.apply(mActivity, tv_details);
                    break;
                case "23":
                    FontStyle.fontStyle13.apply(mActivity, tv_details);
                    break;
                default:
                    tv_details.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    break;
            }
        } else {
            tv_details.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        }

        // Applies the icon font to every icon-bearing text view, so their glyph text renders as
        // icons.
        ImageIcon.imageLogo.apply(mActivity, tv_text_size);
        ImageIcon.imageLogo.apply(mActivity, tv_text_alignment);
        ImageIcon.imageLogo.apply(mActivity, tv_text_style);
        ImageIcon.imageLogo.apply(mActivity, tv_sticky_pin);

        ImageIcon.imageLogo.apply(mActivity, tv_share_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_save_icon);

        // The radio buttons and the dialog's okay view get this same listener later, in
        // OnTextAlignment.
        iv_back.setOnClickListener(this);
        iv_back_right.setOnClickListener(this);
        tv_text_size.setOnClickListener(this);
        tv_text_alignment.setOnClickListener(this);
        tv_text_style.setOnClickListener(this);

        tv_share_icon.setOnClickListener(this);
        tv_save_icon.setOnClickListener(this);


        try {
            // A stored "18" becomes setTextSize(18f), which TextView reads as sp. A null, empty or
            // non-numeric value falls back to 14.
            if (SharedPre.getDef(mActivity, "selected_font_size") != null && !(SharedPre.getDef(mActivity, "selected_font_size").equals("")) && !SharedPre.getDef(mActivity, "selected_font_size").isEmpty()) {
                tv_details.setTextSize(Float.parseFloat(SharedPre.getDef(mActivity, "selected_font_size")));
            } else {
                tv_details.setTextSize(14);
            }
        } catch (NullPointerException | NumberFormatException ex) {
            tv_details.setTextSize(14);
        } catch (Exception ex) {
            tv_details.setTextSize(14);
        }

        // Tints both back arrows white whatever their drawable colour.
        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        iv_back_right.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back || v.getId() == R.id.iv_back_right) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_text_size) {
            // Inherited helper; tv_details is passed for both of its view arguments.
            OnFontSize(mActivity, tv_details, tv_details);
        } else if (v.getId() == R.id.tv_text_alignment) {
            OnTextAlignment(mActivity, tv_details);
        } else if (v.getId() == R.id.tv_text_style) {
            // Inherited helper receiving et_desc twice and tv_details twice, in that order.
            OnFontStyle(mActivity, et_desc, et_desc, tv_details, tv_details);
        } else if (v.getId() == R.id.rb_left) {
            // The three radio branches are reached only from the dialog, after OnTextAlignment has
            // assigned rb_left, rb_center and rb_right. Each branch checks one button, clears the
            // other two and applies START, CENTER or END gravity; START and END follow layout
            // direction.
            rb_left.setChecked(true);
            rb_center.setChecked(false);
            rb_right.setChecked(false);
            tv_details.setGravity(Gravity.START);
        } else if (v.getId() == R.id.rb_center) {
            rb_left.setChecked(false);
            rb_center.setChecked(true);
            rb_right.setChecked(false);
            tv_details.setGravity(Gravity.CENTER);
        } else if (v.getId() == R.id.rb_right) {
            rb_left.setChecked(false);
            rb_center.setChecked(false);
            rb_right.setChecked(true);
            tv_details.setGravity(Gravity.END);
        } else if (v.getId() == R.id.tv_share_icon) {
            try {
                // Captures the whole share container, not just the text, so colour, pin and
                // watermark appear in the image.
                bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(ll_share);
                // selectLng is passed so the share UI matches the current language; "SHOW" is
                // passed through unchanged.
                new OnShare(mActivity, bitmap, selectLng, tv_share_icon, "SHOW");
            } catch (NullPointerException | IllegalArgumentException ex) {
                // Capture or share failures are only logged; the user sees no message.
                Log.e(TAG, "NullPointerException " + ex.getMessage());
            } catch (Exception ex) {
                Log.e(TAG, "Exception " + ex.getMessage());
            }
        } else if (v.getId() == R.id.tv_save_icon) {
            // Shows a confirmation snackbar in the current language; this branch does nothing
            // else.
            if (selectLng == 1) {
                new OnSnackBar(tv_save_icon, "حفظ بنجاح");
            } else {
                new OnSnackBar(tv_save_icon, "Saved Successfully");
            }
        } else if (v.getId() == R.id.tv_okay) {
            // Closes the alignment dialog; the chosen gravity was already applied when its radio
            // button was tapped.
            optDialog.dismiss();
        }
    }

    //----- Change Text Alignment style START ----\\
    protected void OnTextAlignment(Activity activity, TextView tv_de) {
        // Re-reads the language: "AR" gives 1; any other value, a missing value or an exception
        // gives 0.
        try {
            if (SharedPre.getDef(activity, "select_lang") != null && SharedPre.getDef(activity, "select_lang").equals("AR")) {
                selectLng = 1;
            } else {
                selectLng = 0;
            }
        } catch (NullPointerException | NumberFormatException ex) {
            selectLng = 0;
        } catch (Exception ex) {
            selectLng = 0;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Reuses the dlg_delete layout, hiding its alert, colour list, cancel and size-slider
        // sections so that only the alignment choices and the okay view remain.
        final View optView = LayoutInflater.from(activity).inflate(R.layout.dlg_delete, null);

        // Kept in fields so onClick can toggle them together.
        rb_left = optView.findViewById(R.id.rb_left);
        rb_center = optView.findViewById(R.id.rb_center);
        rb_right = optView.findViewById(R.id.rb_right);

        optView.findViewById(R.id.ll_opt_cancel_ok).setVisibility(View.VISIBLE);
        optView.findViewById(R.id.tv_alert).setVisibility(View.GONE);
        optView.findViewById(R.id.rv_list_color).setVisibility(View.GONE);

        optView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        optView.findViewById(R.id.view_center).setVisibility(View.GONE);

        optView.findViewById(R.id.ll_slide_text_size).setVisibility(View.GONE);
        optView.findViewById(R.id.ll_text_alignment).setVisibility(View.VISIBLE);


        // Taps are handled by onClick in this class, not by the dialog.
        optView.findViewById(R.id.rb_left).setOnClickListener(this);
        optView.findViewById(R.id.rb_center).setOnClickListener(this);
        optView.findViewById(R.id.rb_right).setOnClickListener(this);

        optView.findViewById(R.id.tv_okay).setOnClickListener(this);

        if (selectLng == 1) {
            ((TextView) optView.findViewById(R.id.tv_title)).setText("تغيير محاذاة النص");
            ((TextView) optView.findViewById(R.id.tv_okay)).setText("تاكيد");
            ((TextView) optView.findViewById(R.id.rb_left)).setText("اليسار");
            ((TextView) optView.findViewById(R.id.rb_center)).setText("مركز");
            ((TextView) optView.findViewById(R.id.rb_right)).setText("حق");
        } else {
            ((TextView) optView.findViewById(R.id.tv_title)).setText("Change Text Alignment");
            ((TextView) optView.findViewById(R.id.tv_okay)).setText("OKAY");
            ((TextView) optView.findViewById(R.id.rb_left)).setText("LEFT");
            ((TextView) optView.findViewById(R.id.rb_center)).setText("CENTER");
            ((TextView) optView.findViewById(R.id.rb_right)).setText("RIGHT");
        }


        builder.setView(optView).setCancelable(true);
        optDialog = builder.create();
        // The window animation is set before show so that it runs on entry.
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        // Set after show, once the window exists, so the layout's own background is what shows
        // around the content.
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }
    //----- Change Text Alignment style END ----\\

}
