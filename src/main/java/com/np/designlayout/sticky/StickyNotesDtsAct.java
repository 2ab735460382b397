/*
 * Shows a single sticky note so the user can create it, view it or edit it, and saves it through
 * DBHelper. onCreate reads its starting state from SharedPre keys: colour, font size, font, mode,
 * heading, description, labels and lock flag. Every tap, including taps on the options dialog that
 * OptDlg inflates, goes to the single onClick handler. That handler leads to validation, then to a
 * save or update, text to speech, or a dialog action. The mode in selectAddUpdate and the label
 * ids in stringBuilderID decide whether onAddSticky inserts a row or updates the one named by
 * "sticky_edit_id".
 */
package com.np.designlayout.sticky;

import alarm.OnAlarmSet;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import arabicTTs.ArabicTTS;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.sticky.dts.SpeechSticky;

import db.DBHelper;
import db.StickyNotes;

import globalHelper.AppThemeClr;
import globalHelper.OnDrawableXmlClrChg;

import wellelia.FontStyle;
import wellelia.OnShare;
import wellelia.OnSnackBar;

import bradaNex.OnWatermark;

/**
 * Reacts to taps on both the screen and the options dialog through one onClick, since every
 * listener here is set to this.
 */
public class StickyNotesDtsAct extends SpeechSticky implements GlobalData, View.OnClickListener{

    /**
     * Points to this same activity and is passed wherever a Context or Activity is needed.
     */
    Activity mActivity;
    ImageView iv_back, iv_back_right, iv_menu, iv_update,iv_speck_eng,iv_speck;
    TextView tv_header,tv_menu_icon,tv_update_icon,tv_speck_icon,tv_dot_icon;
    EditText et_heading, et_desc;
    TextView tv_day_time, tv_label_name;
    CardView cv_bg;
    DBHelper dbHelper;
    /**
     * Log tag used by onAddSticky.
     */
    private String TAG = StickyNotesDtsAct.class.getSimpleName();
    RelativeLayout rl_menu, rl_add_update,rl_speck;
    /**
     * selectLng set to 1 picks the Arabic texts, and any other value picks English.
     * selectAddUpdate is 0 to add, 1 to update and 2 to view. It becomes 1111 once a viewed note
     * is switched to editing, and onAddSticky treats 1111 like 1.
     */
    int selectLng = 0, selectAddUpdate = 0;
    private LinearLayout ll_copy, ll_share, ll_remainder, ll_color_picker, ll_font_style, ll_lock_nodes;
    private TextView tv_copy, tv_share, tv_remainder, tv_color_picker, tv_font_style, tv_lock_nodes,tv_text_size,tv_export_img;
    private TextView tv_labels, tv_title;
    /**
     * Holds the dialog built by the latest OptDlg call, so dialog item handlers in onClick can
     * dismiss it.
     */
    private AlertDialog optDialog;
    /**
     * Dialog title passed to OnShare, set again on each share from selectLng.
     */
    String TAG_SHARE_APP = "";
    /**
     * Engine used for the rl_speck read-aloud; prepared in onCreate and shut down in onDestroy.
     */
    private ArabicTTS tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Built before setContentView, so whatever it applies to the activity is in place before
        // the layout is inflated.
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_sticky_dts);
        new OnWatermark(mActivity,"STICKY_NOTES",findViewById(R.id.iv_wm));
        // Given the tv_day_time view before the field of that name is assigned. The same text is
        // later stored as the note's creation date in onAddSticky.
        UpdateTime(findViewById(R.id.tv_day_time));
        iv_back = findViewById(R.id.iv_back);
        iv_back_right = findViewById(R.id.iv_back_right);

        tv_header = findViewById(R.id.tv_header);

        iv_menu = findViewById(R.id.iv_menu);
        iv_update = findViewById(R.id.iv_update);
        iv_speck = findViewById(R.id.iv_speck);
        iv_speck_eng = findViewById(R.id.iv_speck_eng);
        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_update_icon = findViewById(R.id.tv_update_icon);
        tv_speck_icon = findViewById(R.id.tv_speck_icon);
        tv_dot_icon = findViewById(R.id.tv_dot_icon);

        rl_menu = findViewById(R.id.rl_menu);
        rl_add_update = findViewById(R.id.rl_add_update);
        rl_speck = findViewById(R.id.rl_speck);
        et_heading = findViewById(R.id.et_heading);
        et_desc = findViewById(R.id.et_desc);
        tv_day_time = findViewById(R.id.tv_day_time);
        tv_label_name = findViewById(R.id.tv_label_name);
        cv_bg = findViewById(R.id.cv_bg);
        dbHelper = new DBHelper(this);

        // Prepared once here and released in onDestroy, so talk calls are only valid between the
        // two.
        tts = new ArabicTTS();
        tts.prepare(this);

        // Tints both speech icons gray by recolouring their drawables.
        new OnDrawableXmlClrChg(mActivity, iv_speck_eng,R.color.cmn_clr_gray, "CHG_XML_IMAGE_COLOR");
        new OnDrawableXmlClrChg(mActivity, iv_speck,R.color.cmn_clr_gray, "CHG_XML_IMAGE_COLOR");

        // Card colour comes from "selected_color" when it is set and not empty. A null, empty or
        // unparseable value, such as a malformed colour string rejected by Color.parseColor, falls
        // back to sticky_color_one.
        try {
            if (SharedPre.getDef(mActivity, "selected_color") != null && !SharedPre.getDef(mActivity, "selected_color").equals("")) {
                cv_bg.setCardBackgroundColor(Color.parseColor(SharedPre.getDef(mActivity, "selected_color")));
            } else {
                cv_bg.setCardBackgroundColor(getResources().getColor(R.color.sticky_color_one));
            }
        } catch (NullPointerException | NumberFormatException e) {
            cv_bg.setCardBackgroundColor(getResources().getColor(R.color.sticky_color_one));
        } catch (Exception ignored) {
            cv_bg.setCardBackgroundColor(getResources().getColor(R.color.sticky_color_one));
        }

        // Reads the language choice; 1 later selects Arabic strings throughout the screen and the
        // options dialog.
        selectLng = OnSltLng.Lng(mActivity, 0);

        // The stored size is parsed as a float and applied in sp to both fields. For example, "18"
        // gives 18sp, while missing text or text like "abc" lands on the default of 14.
        try {
            if (SharedPre.getDef(mActivity, "selected_font_size") != null && !SharedPre.getDef(mActivity, "selected_font_size").equals("") && !SharedPre.getDef(mActivity, "selected_font_size").isEmpty()) {
                et_heading.setTextSize(Float.parseFloat(SharedPre.getDef(mActivity, "selected_font_size")));
                et_desc.setTextSize(Float.parseFloat(SharedPre.getDef(mActivity, "selected_font_size")));
            } else {
                et_heading.setTextSize(14);
                et_desc.setTextSize(14);
            }
        } catch (NullPointerException | NumberFormatException e) {
            et_heading.setTextSize(14);
            et_desc.setTextSize(14);
        } catch (Exception ignored) {
            et_heading.setTextSize(14);
            et_desc.setTextSize(14);
        }

        // Maps the stored mode string to selectAddUpdate: "VIEW" gives 2, "UPDATE" gives 1, and
        // anything else, null included, gives 0 (add).
        try {
            if(SharedPre.getDef(mActivity,"sticky_select_add_update") != null && SharedPre.getDef(mActivity,"sticky_select_add_update").equals("VIEW")){
                selectAddUpdate = 2;
            }else if(SharedPre.getDef(mActivity,"sticky_select_add_update") != null && SharedPre.getDef(mActivity,"sticky_select_add_update").equals("UPDATE")){
                selectAddUpdate = 1;
            }else{
                selectAddUpdate = 0;
            }
        } catch (NullPointerException | NumberFormatException e) {
            selectAddUpdate = 0;
        } catch (Exception ignored) {
            selectAddUpdate = 0;
        }
        iv_back.setVisibility(View.VISIBLE);

        // Header and hints follow the language; everything else on screen is set the same way for
        // both languages.
        if(selectLng == 1) {
            tv_header.setText("ملاحظات");
            et_heading.setHint("عنوان");
            et_desc.setHint("وصف");
        }
        else {
            tv_header.setText("Sticky Notes");
            et_heading.setHint("Heading...");
            et_desc.setHint("Description...");
        }
        ImageIcon.imageLogo.apply(mActivity, tv_menu_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_update_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_speck_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_dot_icon);
        // View mode loads the saved heading and description, shows the edit icon and makes both
        // fields unfocusable. The first tap on rl_add_update can then unlock them.
        if (selectAddUpdate == 2) {
            if (SharedPre.getDef(mActivity, "sticky_edit_heading") != null && !SharedPre.getDef(mActivity, "sticky_edit_heading").equals("")) {
                et_heading.setText(SharedPre.getDef(mActivity, "sticky_edit_heading"));
            } else {
                et_heading.setText("");
            }
            if (SharedPre.getDef(mActivity, "sticky_edit_desc") != null && !SharedPre.getDef(mActivity, "sticky_edit_desc").equals("")) {
                et_desc.setText(SharedPre.getDef(mActivity, "sticky_edit_desc"));
            } else {
                et_desc.setText("");
            }
            tv_update_icon.setText(getResources().getString(R.string.edit_icon));
            ImageIcon.imageLogo.apply(mActivity, tv_update_icon);

            et_desc.setFocusable(false);
            et_heading.setFocusable(false);
            // A stored label text is shown as it is. Otherwise the current label name is shown
            // with a "#" prefix, for example id "4" and name "Work" give "#Work". When the label
            // id is null or "1", the text is blank.
            if (SharedPre.getDef(mActivity, "sticky_edit_LABEL_NAME") != null && !SharedPre.getDef(mActivity, "sticky_edit_LABEL_NAME").isEmpty() && !SharedPre.getDef(mActivity, "sticky_edit_LABEL_NAME").equals("")) {
                tv_label_name.setText(SharedPre.getDef(mActivity, "sticky_edit_LABEL_NAME"));
            } else {
                if (SharedPre.getDef(mActivity, "update_labels_name") != null && !SharedPre.getDef(mActivity, "update_labels_name").isEmpty()) {
                    if (SharedPre.getDef(mActivity, "update_labels_id") != null && !SharedPre.getDef(mActivity, "update_labels_id").equals("1"))
                        tv_label_name.setText("#" + SharedPre.getDef(mActivity, "update_labels_name"));
                    else
                        tv_label_name.setText("");
                } else {
                    tv_label_name.setText("");
                }
            }
        } else {
            // Update mode loads the same fields as view mode, but editability follows the
            // "lock_content" flag, so a note locked earlier reopens read-only.
            if (selectAddUpdate == 1) {
                if (SharedPre.getDef(mActivity, "sticky_edit_heading") != null && !SharedPre.getDef(mActivity, "sticky_edit_heading").equals("")) {
                    et_heading.setText(SharedPre.getDef(mActivity, "sticky_edit_heading"));
                } else {
                    et_heading.setText("");
                }
                if (SharedPre.getDef(mActivity, "sticky_edit_desc") != null && !SharedPre.getDef(mActivity, "sticky_edit_desc").equals("")) {
                    et_desc.setText(SharedPre.getDef(mActivity, "sticky_edit_desc"));
                } else {
                    et_desc.setText("");
                }

                if(SharedPre.getDef(mActivity,"lock_content") != null && SharedPre.getDef(mActivity,"lock_content").equals("YES")){
                    et_desc.setFocusable(false);
                    et_heading.setFocusable(false);
                }else{
                    et_desc.setFocusable(true);
                    et_heading.setFocusable(true);
                }

                if (SharedPre.getDef(mActivity, "sticky_edit_LABEL_NAME") != null && !SharedPre.getDef(mActivity, "sticky_edit_LABEL_NAME").isEmpty() && !SharedPre.getDef(mActivity, "sticky_edit_LABEL_NAME").equals("")) {
                    tv_label_name.setText(SharedPre.getDef(mActivity, "sticky_edit_LABEL_NAME"));
                } else {
                    if (SharedPre.getDef(mActivity, "update_labels_name") != null && !SharedPre.getDef(mActivity, "update_labels_name").isEmpty()) {
                        if (SharedPre.getDef(mActivity, "update_labels_id") != null && !SharedPre.getDef(mActivity, "update_labels_id").equals("1"))
                            tv_label_name.setText("#" + SharedPre.getDef(mActivity, "update_labels_name"));
                        else
                            tv_label_name.setText("");
                    } else {
                        tv_label_name.setText("");
                    }
                }
            } else {
                if (SharedPre.getDef(mActivity, "update_labels_name") != null && !SharedPre.getDef(mActivity, "update_labels_name").isEmpty()) {
                    if (SharedPre.getDef(mActivity, "update_labels_id") != null && !SharedPre.getDef(mActivity, "update_labels_id").equals("1"))
                        tv_label_name.setText("#" + SharedPre.getDef(mActivity, "update_labels_name"));
                    else
                        tv_label_name.setText("");
                } else {
                    tv_label_name.setText("");
                }
            }
        }

        // The stored font key picks a FontStyle for the heading, description and date. "0", a
        // missing key or an unknown key give plain sans-serif. The constant names do not follow
        // the key numbers: "10" maps to fontStyle010, "11" to fontStyle1 and "20" to fontStyle10.
        if (SharedPre.getDef(mActivity, "selected_font") != null) {
            switch (SharedPre.getDef(mActivity, "selected_font")) {
                case "0":
                    et_heading.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    et_desc.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    tv_day_time.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    break;
                case "1":
                    FontStyle.fontStyle01.apply(mActivity, et_heading);
                    FontStyle.fontStyle01.apply(mActivity, et_desc);
                    FontStyle.fontStyle01.apply(mActivity, tv_day_time);
                    break;
                case "2":
                    FontStyle.fontStyle02.apply(mActivity, et_heading);
                    FontStyle.fontStyle02.apply(mActivity, et_desc);
                    FontStyle.fontStyle02.apply(mActivity, tv_day_time);
                    break;
                case "3":
                    FontStyle.fontStyle03.apply(mActivity, et_heading);
                    FontStyle.fontStyle03.apply(mActivity, et_desc);
                    FontStyle.fontStyle03.apply(mActivity, tv_day_time);
                    break;
                case "4":
                    FontStyle.fontStyle04.apply(mActivity, et_heading);
                    FontStyle.fontStyle04.apply(mActivity, et_desc);
                    FontStyle.fontStyle04.apply(mActivity, tv_day_time);
                    break;
                case "5":
                    FontStyle.fontStyle05.apply(mActivity, et_heading);
                    FontStyle.fontStyle05.apply(mActivity, et_desc);
                    FontStyle.fontStyle05.apply(mActivity, tv_day_time);
                    break;
                case "6":
                    FontStyle.fontStyle06.apply(mActivity, et_heading);
                    FontStyle.fontStyle06.apply(mActivity, et_desc);
                    FontStyle.fontStyle06.apply(mActivity, tv_day_time);
                    break;
                case "7":
                    FontStyle.fontStyle07.apply(mActivity, et_heading);
                    FontStyle.fontStyle07.apply(mActivity, et_desc);
                    FontStyle.fontStyle07.apply(mActivity, tv_day_time);
                    break;
                case "8":
                    FontStyle.fontStyle08.apply(mActivity, et_heading);
                    FontStyle.fontStyle08.apply(mActivity, et_desc);
                    FontStyle.fontStyle08.apply(mActivity, tv_day_time);
                    break;
                case "9":
                    FontStyle.fontStyle09.apply(mActivity, et_heading);
                    FontStyle.fontStyle09.apply(mActivity, et_desc);
                    FontStyle.fontStyle09.apply(mActivity, tv_day_time);
                    break;
                case "10":
                    FontStyle.fontStyle010.apply(mActivity, et_heading);
                    FontStyle.fontStyle010.apply(mActivity, et_desc);
                    FontStyle.fontStyle010.apply(mActivity, tv_day_time);
                    break;
                case "11":
                    FontStyle.fontStyle1.apply(mActivity, et_heading);
                    FontStyle.fontStyle1.apply(mActivity, et_desc);
                    FontStyle.fontStyle1.apply(mActivity, tv_day_time);
                    break;
                case "12":
                    FontStyle.fontStyle2.apply(mActivity, et_heading);
                    FontStyle.fontStyle2.apply(mActivity, et_desc);
                    FontStyle.fontStyle2.apply(mActivity, tv_day_time);
                    break;
                case "13":
                    FontStyle.fontStyle3.apply(mActivity, et_heading);
                    FontStyle.fontStyle3.apply(mActivity, et_desc);
                    FontStyle.fontStyle3.apply(mActivity, tv_day_time);
                    break;
                case "14":
                    FontStyle.fontStyle4.apply(mActivity, et_heading);
                    FontStyle.fontStyle4.apply(mActivity, et_desc);
                    FontStyle.fontStyle4.apply(mActivity, tv_day_time);
                    break;
                case "15":
                    FontStyle.fontStyle5.apply(mActivity, et_heading);
                    FontStyle.fontStyle5.apply(mActivity, et_desc);
                    FontStyle.fontStyle5.apply(mActivity, tv_day_time);
                    break;
                case "16":
                    FontStyle.fontStyle6.apply(mActivity, et_heading);
                    FontStyle.fontStyle6.apply(mActivity, et_desc);
                    FontStyle.fontStyle6.apply(mActivity, tv_day_time);
                    break;
                case "17":
                    FontStyle.fontStyle7.apply(mActivity, et_heading);
                    FontStyle.fontStyle7.apply(mActivity, et_desc);
                    FontStyle.fontStyle7.apply(mActivity, tv_day_time);
                    break;
                case "18":
                    FontStyle.fontStyle8.apply(mActivity, et_heading);
                    FontStyle.fontStyle8.apply(mActivity, et_desc);
                    FontStyle.fontStyle8.apply(mActivity, tv_day_time);
                    break;
                case "19":
                    FontStyle.fontStyle9.apply(mActivity, et_heading);
                    FontStyle.fontStyle9.apply(mActivity, et_desc);
                    FontStyle.fontStyle9.apply(mActivity, tv_day_time);
                    break;
                case "20":
                    FontStyle.fontStyle10.apply(mActivity, et_heading);
                    FontStyle.fontStyle10.apply(mActivity, et_desc);
                    FontStyle.fontStyle10.apply(mActivity, tv_day_time);
                    break;
                case "21":
                    FontStyle.fontStyle11.apply(mActivity, et_heading);
                    FontStyle.fontStyle11.apply(mActivity, et_desc);
                    FontStyle.fontStyle11.apply(mActivity, tv_day_time);
                    break;
                case "22":
                    FontStyle.fontStyle12.apply(mActivity, et_heading);
                    FontStyle.fontStyle12.apply(mActivity, et_desc);
                    FontStyle.fontStyle12.apply(mActivity, tv_day_time);
                    break;
                case "23":
                    FontStyle.fontStyle13.apply(mActivity, et_heading);
                    FontStyle.fontStyle13.apply(mActivity, et_desc);
                    FontStyle.fontStyle13.apply(mActivity, tv_day_time);
                    break;
                default:
                    et_heading.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    et_desc.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    tv_day_time.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    break;
            }
        } else {
            et_heading.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            et_desc.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            tv_day_time.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        }

        // Every listener here is this activity, so all these taps arrive in onClick and are told
        // apart by view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_back_right).setOnClickListener(this);
        findViewById(R.id.rl_add_update).setOnClickListener(this);
        findViewById(R.id.rl_speck).setOnClickListener(this);
        findViewById(R.id.iv_speck_eng).setOnClickListener(this);
        findViewById(R.id.rl_menu).setOnClickListener(this);
        findViewById(R.id.tv_label_name).setOnClickListener(this);

        tv_dot_icon.setOnClickListener(this);

        // SRC_IN swaps each icon's colour for the tint while keeping the icon's own transparency,
        // so only the shape remains.
        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
        iv_back_right.setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
        iv_menu.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        iv_update.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count > before only holds when the edit added more characters than it removed,
                // so deletions and same-length replacements skip this block.
                if (count > before) {
                    try {
                        final String[] lines = s.toString().split("\n");
                        int leadingMargin = (int) dp(10);
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        for (int i = 0; i < lines.length; i++) {
                            String line = lines[i];
                            SpannableString ss = new SpannableString(line);
                            ss.setSpan(new BulletSpan(leadingMargin), 0, line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.append(ss);
                            if (i < lines.length - 1) ssb.append("\n");
                        }
                    } catch (Exception ignored) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Turns dp into pixels with the screen density; for example, 10dp at density 2.0 gives 20
     * pixels, used as the bullet indent.
     */
    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDestroy() {
        // Releases the text-to-speech engine prepared in onCreate once the activity goes away.
        super.onDestroy();
        tts.shutdown();
    }


    /**
     * Handles every click registered in onCreate and OptDlg. Ids starting with ll_ exist only in
     * the dialog layout, and OptDlg assigns optDialog before showing it, so their dismiss calls
     * find it set.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dot_icon) {
            // Rebuilds the description as bullet lines, one BulletSpan per line. String.split
            // drops trailing empty strings, so "a\nb\n\n" becomes two bulleted lines and loses its
            // final newlines. An empty description gives one empty line. Any failure leaves the
            // text unchanged.
            try {
                final String[] lines = et_desc.getText().toString().split("\n");
                int leadingMargin = (int) dp(10);
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                for (int i = 0; i < lines.length; i++) {
                    String line = lines[i];
                    SpannableString ss = new SpannableString(line);
                    ss.setSpan(new BulletSpan(leadingMargin), 0, line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(ss);
                    if (i < lines.length - 1) ssb.append("\n");
                }
                et_desc.setText(ssb);

            } catch (Exception ignored) {

            }
        }else
        if (v.getId() == R.id.iv_back || v.getId() == R.id.iv_back_right) {
            onBackPressed();
        }else if (v.getId() == R.id.rl_add_update) {
            // In view mode the first tap makes both fields editable in touch mode, forces the
            // keyboard up on the description and changes the icon to a check. Setting the mode to
            // 1111 makes the next tap go through onValidation(1) and save as an update.
            if (selectAddUpdate == 2) {
                // switch from view mode to editing an existing note
                selectAddUpdate = 1111;
                et_desc.setFocusableInTouchMode(true);
                et_heading.setFocusableInTouchMode(true);
                et_desc.setFocusable(true);
                et_heading.setFocusable(true);
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.toggleSoftInputFromWindow(et_desc.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                et_desc.requestFocus();
                tv_update_icon.setText(getResources().getString(R.string.check_icon));
                ImageIcon.imageLogo.apply(mActivity, tv_update_icon);
            } else {
                onValidation(1);
            }
        } else if (v.getId() == R.id.iv_speck_eng) {
            // Both speech buttons go through onValidation first, so neither runs with an empty
            // heading or description.
            onValidation(3);
        }else if (v.getId() == R.id.rl_speck) {
            onValidation(2);
        } else if (v.getId() == R.id.tv_label_name) {
            OnStickyLabel(mActivity, tv_label_name, selectAddUpdate);
        } else if (v.getId() == R.id.ll_labels) {
            OnStickyLabel(mActivity, tv_label_name, selectAddUpdate);
            optDialog.dismiss();
        } else if (v.getId() == R.id.rl_menu) {
            OptDlg();
        } else if (v.getId() == R.id.ll_copy) {
            // Copies the heading and description with a blank line between them, the same layout
            // that onShare sends.
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", et_heading.getText().toString() + "\n\n" + et_desc.getText().toString());
            clipboard.setPrimaryClip(clip);
            if(selectLng == 1)new OnSnackBar(iv_back,"نسخ");
            else new OnSnackBar(iv_back,"Copied");
            optDialog.dismiss();
        } else if (v.getId() == R.id.ll_share) {
            onShare();
            optDialog.dismiss();
        } else if (v.getId() == R.id.ll_remainder) {
            // The dialog is dismissed before validating, so a failed check shows its message on
            // the screen itself. The alarm only gets a non-empty heading and description, plus the
            // app logo as its large icon.
            optDialog.dismiss();
            if (et_heading.getText().toString().equals("")) {
                if(selectLng == 1) new OnSnackBar(et_desc,"أدخل العنوان");
                else new OnSnackBar(et_desc,"Enter Heading");
            } else if (et_desc.getText().toString().equals("")) {
                if(selectLng == 1) new OnSnackBar(et_desc,"أدخل الوصف");
                else new OnSnackBar(et_desc,"Enter Description");
            } else {
                Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo);
                new OnAlarmSet(mActivity, et_heading.getText().toString(), et_desc.getText().toString(), 0, largeIcon);
            }
        } else if (v.getId() == R.id.ll_color_picker) {
            // Each of these dialog items passes the live views to a helper and then dismisses the
            // options dialog.
            OnStickyColor(mActivity, cv_bg);
            optDialog.dismiss();
        } else if (v.getId() == R.id.ll_font_style) {
            OnFontStyle(mActivity, et_heading, et_desc, tv_day_time,tv_label_name);
            optDialog.dismiss();
        }else if (v.getId() == R.id.ll_text_size) {
            OnFontSize(mActivity, et_heading, et_desc);
            optDialog.dismiss();
        }  else if (v.getId() == R.id.ll_export_img) {
            // Writes the current, possibly unsaved, text into the same keys that onCreate reads
            // for view and update mode, then opens ExportImgAct.
            SharedPre.setDef(mActivity, "sticky_edit_heading", et_heading.getText().toString());
            SharedPre.setDef(mActivity, "sticky_edit_desc", et_desc.getText().toString());
            startActivity(new Intent(mActivity, ExportImgAct.class));
            optDialog.dismiss();
        } else if (v.getId() == R.id.ll_lock_nodes) {
            // The lock state lives in "lock_content" as "YES" or "NO". Update mode at startup and
            // the lock label in OptDlg both read it. The label text here is English in both
            // languages. A tap flips the persisted flag, which the label shows.
            if (!"YES".equals(SharedPre.getDef(mActivity, "lock_content"))) {
                // Locking clears both focus flags, so touch can no longer place a cursor.
                // Unlocking sets touch-mode focus back first and then plain focusability, the same
                // order the view-to-edit switch uses.
                SharedPre.setDef(mActivity, "lock_content", "YES");
                tv_lock_nodes.setText("Unlock Notes");
                et_desc.setFocusable(false);
                et_heading.setFocusable(false);
                et_desc.setFocusableInTouchMode(false);
                et_heading.setFocusableInTouchMode(false);
            } else {
                SharedPre.setDef(mActivity, "lock_content", "NO");
                tv_lock_nodes.setText("Lock Notes");
                et_desc.setFocusableInTouchMode(true);
                et_heading.setFocusableInTouchMode(true);
                et_desc.setFocusable(true);
                et_heading.setFocusable(true);
            }
        }
    }

    /**
     * Shares the heading and description, separated by a blank line, with a chooser title in the
     * selected language.
     */
    private void onShare() {
        if (selectLng == 1)TAG_SHARE_APP = "مشاركة التطبيق";
        else TAG_SHARE_APP = "Share App";
        new OnShare(mActivity,et_heading.getText().toString() + "\n\n" + et_desc.getText().toString(),TAG_SHARE_APP);
    }

    /**
     * Checks the heading before the description, so when both are empty only the heading message
     * shows. Text made only of whitespace passes. After the checks, speckType 3 hands both texts
     * to onSpeck, 2 reads them aloud through tts, and any other value saves the note.
     */
    private void onValidation(int speckType) {
        if (et_heading.getText().toString().equals("")) {
            if(selectLng == 1)new OnSnackBar(et_desc,"أدخل العنوان");
            else new OnSnackBar(et_desc,"Enter Heading");
        } else if (et_desc.getText().toString().equals("")) {
            if(selectLng == 1)new OnSnackBar(et_desc,"أدخل الوصف");
            else new OnSnackBar(et_desc,"Enter Description");
        } else {
            if(speckType == 3) {
                onSpeck(tv_speck_icon,et_heading.getText().toString(), et_desc.getText().toString());
            }
            else if(speckType == 2) {
                // Heading and description are spoken as one utterance joined by a space. The
                // speech icon then turns red and shows the mute glyph.
                String speck = et_heading.getText().toString() + " " + et_desc.getText().toString();
                if (speck != null && !speck.equals("")) {
                    tts.talk(speck);
                    tv_speck_icon.setTextColor(getResources().getColor(R.color.medium_red));
                    tv_speck_icon.setText(getResources().getString(R.string.mute_icon));
                    ImageIcon.imageLogo.apply(mActivity, tv_speck_icon);
                }
            }else {
                onAddSticky(et_heading.getText().toString(), et_desc.getText().toString());
            }
        }
    }

    /**
     * Builds a StickyNotes record from the date text, labels, label text, stored colour, heading
     * and description. In update mode (1 or 1111) the record replaces the row with the stored
     * "sticky_edit_id"; otherwise it is saved as a new row. The activity always closes afterwards,
     * even when update mode finds no id and nothing is written.
     */
    private void onAddSticky(String heading, String desc) {
        // A selection in stringBuilderID counts only when it is longer than one character. Its
        // comma-separated ids are then stored wrapped in commas, so for example "3,5" becomes
        // ",3,5,".
        if (stringBuilderID != null && stringBuilderID.length() > 1) {
            Log.e(TAG, "if if if");
            final String[] mainLabels = stringBuilderID.toString().split(",");
            Log.e(TAG, "values " + mainLabels.length);
            Log.e(TAG, "stringBuilderID.toString() " + stringBuilderID.toString());
            StickyNotes stickyNotes = new StickyNotes();
            stickyNotes.setStickyCreateDate(tv_day_time.getText().toString());
            stickyNotes.setStickyLabels("," + stringBuilderID.toString() + ",");
            stickyNotes.setStickyLabelsContent(tv_label_name.getText().toString());
            stickyNotes.setStickyColor(SharedPre.getDef(mActivity, "selected_color"));
            stickyNotes.setStickyHeading(heading);
            stickyNotes.setStickyDesc(desc);
            Log.e(TAG, "Labels Id ," + stringBuilderID.toString() + ",");
            Log.e(TAG, "Update Id " + SharedPre.getDef(mActivity, "sticky_edit_id"));
            Log.e(TAG, "tv_day_time " + tv_day_time.getText().toString());
            Log.e(TAG, "heading " + heading);
            Log.e(TAG, "description " + desc);
            if (selectAddUpdate == 1 || selectAddUpdate == 1111) {
                if (SharedPre.getDef(mActivity, "sticky_edit_id") != null && !SharedPre.getDef(mActivity, "sticky_edit_id").equals("")) {
                    dbHelper.UpdateSTICKYNOTES(stickyNotes, SharedPre.getDef(mActivity, "sticky_edit_id"));
                }
            } else {
                dbHelper.SAVESTICKYNOTES(stickyNotes);
            }
        } else {
            Log.e(TAG, "else else");
            StickyNotes stickyNotes = new StickyNotes();
            stickyNotes.setStickyCreateDate(tv_day_time.getText().toString());
            stickyNotes.setStickyLabels("," + SharedPre.getDef(mActivity, "update_labels_id") + ",");
            stickyNotes.setStickyLabelsContent(tv_label_name.getText().toString());
            stickyNotes.setStickyColor(SharedPre.getDef(mActivity, "selected_color"));
            stickyNotes.setStickyHeading(heading);
            stickyNotes.setStickyDesc(desc);
            if (selectAddUpdate == 1 || selectAddUpdate == 1111) {
                if (SharedPre.getDef(mActivity, "sticky_edit_id") != null && !SharedPre.getDef(mActivity, "sticky_edit_id").equals("")) {
                    dbHelper.UpdateSTICKYNOTES(stickyNotes, SharedPre.getDef(mActivity, "sticky_edit_id"));
                }
            } else {
                dbHelper.SAVESTICKYNOTES(stickyNotes);
            }
        }
        // Runs after either the insert or the update, so a successful save always leaves the
        // screen.
        onBackPressed();
    }

    /**
     * Inflates a fresh options dialog on every call and points the item fields at the new views.
     * Each item's tap goes back to onClick, and the dialog is kept in optDialog so those handlers
     * can dismiss it.
     */
    public void OptDlg() {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mActivity);
        View dialogLayout = LayoutInflater.from(mActivity).inflate(R.layout.dlg_opt, null);

        ll_copy = dialogLayout.findViewById(R.id.ll_copy);
        ll_share = dialogLayout.findViewById(R.id.ll_share);
        ll_remainder = dialogLayout.findViewById(R.id.ll_remainder);
        ll_color_picker = dialogLayout.findViewById(R.id.ll_color_picker);
        ll_font_style = dialogLayout.findViewById(R.id.ll_font_style);
        ll_lock_nodes = dialogLayout.findViewById(R.id.ll_lock_nodes);

        tv_copy = dialogLayout.findViewById(R.id.tv_copy);
        tv_share = dialogLayout.findViewById(R.id.tv_share);
        tv_remainder = dialogLayout.findViewById(R.id.tv_remainder);
        tv_color_picker = dialogLayout.findViewById(R.id.tv_color_picker);
        tv_font_style = dialogLayout.findViewById(R.id.tv_font_style);
        tv_lock_nodes = dialogLayout.findViewById(R.id.tv_lock_nodes);
        tv_text_size = dialogLayout.findViewById(R.id.tv_text_size);
        tv_labels = dialogLayout.findViewById(R.id.tv_labels);
        tv_title = dialogLayout.findViewById(R.id.tv_title);
        tv_export_img = dialogLayout.findViewById(R.id.tv_export_img);

        // Item titles follow the language, but the lock item's text below is English in both.
        if (selectLng == 1) {
            tv_title.setText("خيارات...");
            tv_copy.setText("نسنخ");
            tv_share.setText("المشاركة");
            tv_color_picker.setText("الالوان");
            tv_remainder.setText("التذكير");
            tv_font_style.setText("نوع الخط");
            tv_text_size.setText("حجم الخط");
            tv_labels.setText("ملاحظات");
            tv_export_img.setText("تصدير كصورة");
        } else {
            tv_title.setText("Options...");
            tv_copy.setText("Copy to clipboard");
            tv_share.setText("Share");
            tv_color_picker.setText("Color");
            tv_remainder.setText("Remainder");
            tv_font_style.setText("Font Style");
            tv_text_size.setText("Text Size");
            tv_labels.setText("Labels");
            tv_export_img.setText("Export as Image");
        }
        ImageIcon.imageLogo.apply(mActivity, dialogLayout.findViewById(R.id.tv_copy_icon));
        ImageIcon.imageLogo.apply(mActivity, dialogLayout.findViewById(R.id.tv_share_icon));
        ImageIcon.imageLogo.apply(mActivity, dialogLayout.findViewById(R.id.tv_remainder_icon));
        ImageIcon.imageLogo.apply(mActivity, dialogLayout.findViewById(R.id.tv_color_picker_icon));
        ImageIcon.imageLogo.apply(mActivity, dialogLayout.findViewById(R.id.tv_font_style_icon));
        ImageIcon.imageLogo.apply(mActivity, dialogLayout.findViewById(R.id.tv_lock_nodes_icon));
        ImageIcon.imageLogo.apply(mActivity, dialogLayout.findViewById(R.id.tv_labels_icon));
        ImageIcon.imageLogo.apply(mActivity, dialogLayout.findViewById(R.id.tv_text_size_icon));
        ImageIcon.imageLogo.apply(mActivity, dialogLayout.findViewById(R.id.tv_export_icon));

        dialogLayout.findViewById(R.id.ll_copy).setOnClickListener(this);
        dialogLayout.findViewById(R.id.ll_share).setOnClickListener(this);
        dialogLayout.findViewById(R.id.ll_remainder).setOnClickListener(this);
        dialogLayout.findViewById(R.id.ll_color_picker).setOnClickListener(this);
        dialogLayout.findViewById(R.id.ll_font_style).setOnClickListener(this);
        dialogLayout.findViewById(R.id.ll_lock_nodes).setOnClickListener(this);
        dialogLayout.findViewById(R.id.ll_labels).setOnClickListener(this);
        dialogLayout.findViewById(R.id.ll_text_size).setOnClickListener(this);
        dialogLayout.findViewById(R.id.ll_export_img).setOnClickListener(this);

        // The lock label shows the action a tap would take, based on the persisted "lock_content"
        // flag.
        if (SharedPre.getDef(mActivity, "lock_content") != null && SharedPre.getDef(mActivity, "lock_content").equals("YES")) {
            tv_lock_nodes.setText("Unlock Notes");
        } else {
            tv_lock_nodes.setText("Lock Notes");
        }
        dlgAlert.setView(dialogLayout).setCancelable(true);
        optDialog = dlgAlert.create();
        // The window animation is set before show so that it applies to the opening. The
        // transparent background is set after show, so the layout's own shape is what appears.
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Hides the keyboard when a touch is released or dragged outside the focused EditText. The
     * event is always passed on, so normal touch handling goes ahead either way.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            // Rebuilds the touch point in the focused view's parent coordinates to compare against
            // its bounds. For example, a view at screen x 100 with left 20 and a touch at raw x 50
            // gives x = -30, which is outside, so the keyboard hides.
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Closes the soft keyboard using the decor view's window token. A null activity is ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
    }
}
