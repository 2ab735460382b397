/*
 * Lets the user compose a greeting card or product-status image: a background picture loaded into
 * a PhotoEditorView, text and sticker entities drawn by PhotoEditor, and ten draggable text slots
 * from the layout. Each added text or image is first written as a row through DBHelper.EditSave
 * and then drawn from the row read back by getMP. Attribute edits (text, color, size, align)
 * update that row with UPDATEMP and redraw it with PhotoEditor.editText. The selected text entity
 * is kept in the SharedPre keys select_txt_* plus the static textRootView;
 * onEditTextChangeListener fills them, touching the background resets them, and every edit reads
 * them. Saving, sharing and downloading finish in onRequestPermissionsResult, which writes the
 * editor output to a file; save also copies the working rows into the saved tables through doSave,
 * and onCreate restores those rows when it is reopened in update mode.
 */
package com.np.designlayout.greeting.greetingOpt;

import alarm.OnAlarmSet;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.greeting.addTextImg.widget.MotionView;
import com.np.designlayout.greeting.addTextImg.widget.StickerBSFragment;
import com.np.designlayout.greeting.addTextImg.widget.TextStyleView;
import com.np.designlayout.greeting.addTextImg.widget.entity.MotionEntity;
import com.np.designlayout.greeting.edit.OnPhotoEditorListener;
import com.np.designlayout.greeting.edit.PhotoEditor;
import com.np.designlayout.greeting.edit.PhotoEditorView;
import com.np.designlayout.greeting.edit.SaveSettings;
import com.np.designlayout.greeting.edit.ViewType;

import db.DBHelper;
import db.MPRes;
import db.MPSavedListRes;

import dlg.LogoutDlg;

import wellelia.FontStyle;
import wellelia.OnShare;
import wellelia.OnSnackBar;
import wellelia.helper.ScreenshotUtil;
import wellelia.seekbar.Slider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the click, touch, editor and sticker callbacks itself, so every listener wired in
 * onCreate, the sticker fragment and the PhotoEditor all call back into this one instance. Font
 * styling of the selection goes through the inherited OnFontStyle, called from onClick.
 */
public class GreetingPage11Act extends TextStyleView implements GlobalData, View.OnClickListener, View.OnTouchListener, OnPhotoEditorListener, StickerBSFragment.StickerListener {
    protected static final int EXTERNAL_PERMISSION_CODE = 1234;
    Activity mActivity;
    private String TAG = "GreetingPage11Act";
    TextView tv_header, tv_header_right, tv_display_view;
    TextView tv_share_icon, tv_style_icon, tv_text_size_icon, tv_text_align_icon, tv_text_color_icon;
    TextView tv_left_icon, tv_center_icon, tv_right_icon;
    TextView tv_add_text_icon, tv_add_img_icon, tv_edit_text_icon;
    TextView tv_saved, tv_save;
    EditText et_add_edit_text;
    ImageView iv_add_ok, iv_back, iv_back_right, iv_bg, iv_download, iv_tick;
    LinearLayout ll_text_opt, ll_edit_text, ll_rootView, ll_style, ll_size, ll_color, ll_align, ll_align_design;
    RelativeLayout rl_add_edit_text, rl_change_text_pos;
    RecyclerView rv_text_style_color;
    Slider slider_text_size;
    /**
     * Touch-selection flags for the ten text slots: onTouch sets the touched slot's flag to 1 and
     * all others to 0. Adding an image, deleting a slot, touching the background and the
     * MotionView callbacks clear all ten.
     */
    int viewText = 0, viewText2 = 0, viewText3 = 0, viewText4 = 0, viewText5 = 0, viewText6 = 0, viewText7 = 0, viewText8 = 0, viewText9 = 0, viewText10 = 0;
    /**
     * Starting slider value, applied once at the end of doSizeValue after its listener is in
     * place.
     */
    private int valueUser = 13;
    TextView tv_user_text, tv_user_text2, tv_user_text3, tv_user_text4, tv_user_text5, tv_user_text6, tv_user_text7, tv_user_text8, tv_user_text9, tv_user_text10;
    LinearLayout ll_user_text, ll_user_text2, ll_user_text3, ll_user_text4, ll_user_text5, ll_user_text6, ll_user_text7
            , ll_user_text8, ll_user_text9, ll_user_text10;
    ImageView iv_user_text, iv_user_text2, iv_user_text3, iv_user_text4, iv_user_text5, iv_user_text6, iv_user_text7, iv_user_text8, iv_user_text9, iv_user_text10;
    /**
     * Per-slot text size, one field per slot; 13 is both the start value and the value a slot
     * returns to when its delete icon is clicked in onClick.
     */
    int selectSize = 13, selectSize2 = 13, selectSize3 = 13, selectSize4 = 13, selectSize5 = 13, selectSize6 = 13, selectSize7 = 13, selectSize8 = 13, selectSize9 = 13, selectSize10 = 13;
    /**
     * Per-slot text color as a "#rrggbb" string; doCallEvent parses it with Color.parseColor and
     * only logs when the string cannot be parsed, leaving the slot's old color.
     */
    String selectColorHtml = "#6e6e6e", selectColorHtml2 = "#6e6e6e", selectColorHtml3 = "#6e6e6e", selectColorHtml4 = "#6e6e6e", selectColorHtml5 = "#6e6e6e", selectColorHtml6 = "#6e6e6e", selectColorHtml7 = "#6e6e6e", selectColorHtml8 = "#6e6e6e", selectColorHtml9 = "#6e6e6e", selectColorHtml10 = "#6e6e6e";
    String selectBoldText = "B", selectBoldText2 = "B", selectBoldText3 = "B", selectBoldText4 = "B", selectBoldText5 = "B", selectBoldText6 = "B", selectBoldText7 = "B",
            selectBoldText8 = "B", selectBoldText9 = "B", selectBoldText10 = "B";
    int selectText = 0, selectText2 = 0, selectText3 = 0, selectText4 = 0, selectText5 = 0, selectText6 = 0, selectText7 = 0,
            selectText8 = 0, selectText9 = 0, selectText10 = 0;
    /**
     * Either "SHARE" or "SAVE". onClick sets it before saveImage, and onRequestPermissionsResult
     * (code 1) and its save callback read the field again later, so its value at that moment picks
     * the loading label and whether the result is shared or recorded with doSave.
     */
    String saveShare = "SHARE";
    /**
     * View that the next PhotoEditor.editText call targets. onEditTextChangeListener sets it to
     * the entity's root view, a background touch sets it to the touched background view. Being
     * static, one value is shared by all instances of this class.
     */
    public static View textRootView;
    MotionView motionView;
    /**
     * checkPos is 0 after "add text" and 1 after "edit text" or a slot double-tap; selectLng is 1
     * when the stored language is "AR", otherwise 0, and picks the labels and header side.
     */
    int checkPos = 0, selectLng = 0;
    DBHelper dbHelper;
    /**
     * Offset between a slot's position and the finger's raw screen point, taken on ACTION_DOWN in
     * doCallEvent and added back on each ACTION_MOVE.
     */
    float dX, dY;
    /**
     * File URI of the most recent file written by the save path; its string form is what doSave
     * records as the saved image.
     */
    Uri mSaveImageUri;
    private PhotoEditorView mPhotoEditorView;
    private PhotoEditor mPhotoEditor;
    private StickerBSFragment mStickerBSFragment;
    /**
     * Most recent capture of mPhotoEditorView made by takeScreenshot; the API 29+ download path
     * reuses it and captures a new one only when it is still null.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.act_greetings_design);
        mActivity = GreetingPage11Act.this;
        dbHelper = new DBHelper(GreetingPage11Act.this);
        iv_back = findViewById(R.id.iv_back);
        iv_back_right = findViewById(R.id.iv_back_right);
        tv_header = findViewById(R.id.tv_header);
        tv_saved = findViewById(R.id.tv_saved);
        iv_download = findViewById(R.id.iv_download);
        iv_tick = findViewById(R.id.iv_tick);
        tv_share_icon = findViewById(R.id.tv_share_icon);
        tv_add_text_icon = findViewById(R.id.tv_add_text_icon);
        tv_add_img_icon = findViewById(R.id.tv_add_img_icon);
        tv_edit_text_icon = findViewById(R.id.tv_edit_text_icon);
        tv_style_icon = findViewById(R.id.tv_style_icon);
        tv_text_size_icon = findViewById(R.id.tv_text_size_icon);
        tv_text_color_icon = findViewById(R.id.tv_text_color_icon);
        tv_text_align_icon = findViewById(R.id.tv_text_align_icon);
        tv_left_icon = findViewById(R.id.tv_left_icon);
        tv_center_icon = findViewById(R.id.tv_center_icon);
        tv_right_icon = findViewById(R.id.tv_right_icon);
        et_add_edit_text = findViewById(R.id.et_add_edit_text);
        iv_add_ok = findViewById(R.id.iv_add_ok);
        ll_text_opt = findViewById(R.id.ll_text_opt);
        ll_edit_text = findViewById(R.id.ll_edit_text);
        ll_rootView = findViewById(R.id.ll_rootView);
        ll_style = findViewById(R.id.ll_style);
        ll_size = findViewById(R.id.ll_size);
        ll_color = findViewById(R.id.ll_color);
        ll_align = findViewById(R.id.ll_align);
        rl_add_edit_text = findViewById(R.id.rl_add_edit_text);
        rv_text_style_color = findViewById(R.id.rv_text_style_color);
        slider_text_size = findViewById(R.id.slider_text_size);
        ll_align_design = findViewById(R.id.ll_align_design);
        iv_bg = findViewById(R.id.iv_bg);
        rl_change_text_pos = findViewById(R.id.rl_change_text_pos);
        tv_save = findViewById(R.id.tv_save);
        tv_header_right = findViewById(R.id.tv_header_right);

        // Fallback sizes for the editing area; the one-shot layout listener further down replaces
        // both once ll_rootView has been measured.
        SharedPre.setDef(mActivity, "new_width", "0");
        SharedPre.setDef(mActivity, "new_height", "150");

        //Custom add or remove user text view
        ll_user_text = findViewById(R.id.ll_user_text);
        ll_user_text2 = findViewById(R.id.ll_user_text2);
        ll_user_text3 = findViewById(R.id.ll_user_text3);
        ll_user_text4 = findViewById(R.id.ll_user_text4);
        ll_user_text5 = findViewById(R.id.ll_user_text5);
        ll_user_text6 = findViewById(R.id.ll_user_text6);
        ll_user_text7 = findViewById(R.id.ll_user_text7);
        ll_user_text8 = findViewById(R.id.ll_user_text8);
        ll_user_text9 = findViewById(R.id.ll_user_text9);
        ll_user_text10 = findViewById(R.id.ll_user_text10);

        iv_user_text = findViewById(R.id.iv_user_text);
        iv_user_text2 = findViewById(R.id.iv_user_text2);
        iv_user_text3 = findViewById(R.id.iv_user_text3);
        iv_user_text4 = findViewById(R.id.iv_user_text4);
        iv_user_text5 = findViewById(R.id.iv_user_text5);
        iv_user_text6 = findViewById(R.id.iv_user_text6);
        iv_user_text7 = findViewById(R.id.iv_user_text7);
        iv_user_text8 = findViewById(R.id.iv_user_text8);
        iv_user_text9 = findViewById(R.id.iv_user_text9);
        iv_user_text10 = findViewById(R.id.iv_user_text10);

        tv_user_text = findViewById(R.id.tv_user_text);
        tv_user_text2 = findViewById(R.id.tv_user_text2);
        tv_user_text3 = findViewById(R.id.tv_user_text3);
        tv_user_text4 = findViewById(R.id.tv_user_text4);
        tv_user_text5 = findViewById(R.id.tv_user_text5);
        tv_user_text6 = findViewById(R.id.tv_user_text6);
        tv_user_text7 = findViewById(R.id.tv_user_text7);
        tv_user_text8 = findViewById(R.id.tv_user_text8);
        tv_user_text9 = findViewById(R.id.tv_user_text9);
        tv_user_text10 = findViewById(R.id.tv_user_text10);

        ImageIcon.imageLogo.apply(mActivity, tv_share_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_saved);
        ImageIcon.imageLogo.apply(mActivity, tv_add_text_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_add_img_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_edit_text_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_style_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_text_size_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_text_color_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_text_align_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_left_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_center_icon);
        ImageIcon.imageLogo.apply(mActivity, tv_right_icon);
        // Every toolbar and panel control reports to onClick, which tells them apart by view id.
        findViewById(R.id.ll_add_text).setOnClickListener(this);
        findViewById(R.id.ll_add_img).setOnClickListener(this);
        findViewById(R.id.ll_edit_text).setOnClickListener(this);
        findViewById(R.id.ll_style).setOnClickListener(this);
        findViewById(R.id.ll_size).setOnClickListener(this);
        findViewById(R.id.ll_color).setOnClickListener(this);
        findViewById(R.id.ll_align).setOnClickListener(this);
        findViewById(R.id.iv_add_ok).setOnClickListener(this);
        findViewById(R.id.tv_share_icon).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_back_right).setOnClickListener(this);
        findViewById(R.id.tv_left_icon).setOnClickListener(this);
        findViewById(R.id.tv_center_icon).setOnClickListener(this);
        findViewById(R.id.tv_right_icon).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);

        //Custom add user click text view
        findViewById(R.id.iv_user_text).setOnClickListener(this);
        findViewById(R.id.iv_user_text2).setOnClickListener(this);
        findViewById(R.id.iv_user_text3).setOnClickListener(this);
        findViewById(R.id.iv_user_text4).setOnClickListener(this);
        findViewById(R.id.iv_user_text5).setOnClickListener(this);
        findViewById(R.id.iv_user_text6).setOnClickListener(this);
        findViewById(R.id.iv_user_text7).setOnClickListener(this);
        findViewById(R.id.iv_user_text8).setOnClickListener(this);
        findViewById(R.id.iv_user_text9).setOnClickListener(this);
        findViewById(R.id.iv_user_text10).setOnClickListener(this);

        iv_download.setOnClickListener(this);
        iv_tick.setOnClickListener(this);
        // The tick (save) and download icons are shown and the "saved" label hidden; these three
        // are not switched back anywhere else in this class.
        iv_tick.setVisibility(View.VISIBLE);
        tv_saved.setVisibility(View.GONE);
        iv_download.setVisibility(View.VISIBLE);

        ((ImageView) findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(R.id.iv_back_right)).setColorFilter((ContextCompat.getColor(mActivity, R.color.white_color)), PorterDuff.Mode.SRC_IN);
        motionView = findViewById(R.id.main_motion_view);
        // motionViewCallback is a field with an initializer, so it already exists when the
        // constructor finishes and is non-null here.
        motionView.setMotionViewCallback(motionViewCallback);

        // The background views and all ten slot containers report to onTouch; the slots move by
        // dragging there, and the background resets the text selection.
        rl_change_text_pos.setOnTouchListener(this);
        iv_bg.setOnTouchListener(this);
        ll_user_text.setOnTouchListener(this);
        ll_user_text2.setOnTouchListener(this);
        ll_user_text3.setOnTouchListener(this);
        ll_user_text4.setOnTouchListener(this);
        ll_user_text5.setOnTouchListener(this);
        ll_user_text6.setOnTouchListener(this);
        ll_user_text7.setOnTouchListener(this);
        ll_user_text8.setOnTouchListener(this);
        ll_user_text9.setOnTouchListener(this);
        ll_user_text10.setOnTouchListener(this);


        // Initial "nothing selected" state. An empty select_txt is what makes the OK button add a
        // new text instead of updating one, and the other keys give default size 14, style 0,
        // primary color, align 1 and position 0,0.
        SharedPre.setDef(mActivity, "select_txt_order_id", "");
        SharedPre.setDef(mActivity, "select_txt", "");
        SharedPre.setDef(mActivity, "select_txt_size", "14");
        SharedPre.setDef(mActivity, "select_txt_style", "0");
        SharedPre.setDef(mActivity, "select_txt_color", "" + mActivity.getResources().getColor(R.color.colorPrimary));
        SharedPre.setDef(mActivity, "select_txt_align", "1");
        SharedPre.setDef(mActivity, "select_txt_pos_x", "0");
        SharedPre.setDef(mActivity, "select_txt_pos_y", "0");

        try {
            // Any value other than "AR", a missing key, or an exception while reading it, leaves
            // selectLng at 0.
            if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLng = 1;
            } else {
                selectLng = 0;
            }
        } catch (NullPointerException | NumberFormatException ex) {
            selectLng = 0;
        } catch (Exception e) {
            selectLng = 0;
        }
        // Arabic mode shows the right-hand back button and header and fills the toolbar labels
        // with fixed Arabic strings; the header text depends on whether select_greeting_marketing
        // is "MARKETING".
        if (selectLng == 1) {
            iv_back.setVisibility(View.GONE);
            tv_header.setVisibility(View.GONE);
            iv_back_right.setVisibility(View.VISIBLE);
            tv_header_right.setVisibility(View.VISIBLE);
            tv_header_right.setText("كروت معايدة");
            if (SharedPre.getDef(mActivity, "select_greeting_marketing") != null && SharedPre.getDef(mActivity, "select_greeting_marketing").equals("MARKETING")) {
                tv_header_right.setText("تعديل الحالة للمنتج");
            }
            tv_save.setText("حفظ");
            ((TextView) findViewById(R.id.tv_add_text)).setText("إضافة نص");
            ((TextView) findViewById(R.id.tv_add_img)).setText("إضافة صوره");
            ((TextView) findViewById(R.id.tv_edit_text)).setText("تعديل النص");
            ((TextView) findViewById(R.id.tv_style)).setText("نوع");
            ((TextView) findViewById(R.id.tv_text_size)).setText("حجم");
            ((TextView) findViewById(R.id.tv_text_color)).setText("لون");
            ((TextView) findViewById(R.id.tv_text_align)).setText("تحديد");
        } else {
            // Left-to-right mode shows the left back button and header; "Edit Product Status" is
            // used in marketing mode, "Greeting Card" otherwise.
            iv_back.setVisibility(View.VISIBLE);
            tv_header.setVisibility(View.VISIBLE);
            iv_back_right.setVisibility(View.GONE);
            tv_header_right.setVisibility(View.GONE);

            if (SharedPre.getDef(mActivity, "select_greeting_marketing") != null && SharedPre.getDef(mActivity, "select_greeting_marketing").equals("MARKETING")) {
                tv_header.setText("Edit Product Status");
            } else {
                tv_header.setText("Greeting Card");
            }
            tv_save.setText("SAVE");
            ((TextView) findViewById(R.id.tv_add_text)).setText("Add Text");
            ((TextView) findViewById(R.id.tv_add_img)).setText("Add Image");
            ((TextView) findViewById(R.id.tv_edit_text)).setText("Edit Text");
            ((TextView) findViewById(R.id.tv_style)).setText("Style");
            ((TextView) findViewById(R.id.tv_text_size)).setText("Size");
            ((TextView) findViewById(R.id.tv_text_color)).setText("Color");
            ((TextView) findViewById(R.id.tv_text_align)).setText("Align");
        }

        // Sticker picks from this fragment call onStickerClick, which passes the bitmap to
        // doAddImg.
        mStickerBSFragment = new StickerBSFragment();
        mStickerBSFragment.setStickerListener(this);
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        handleIntentImage(mPhotoEditorView.getSource());
        // Pinch scaling is enabled for text entities; the editor has to exist before the restore
        // loop below calls addImg and addText on it.
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();
        mPhotoEditor.setOnPhotoEditorListener(this);

        // A stored background URI is used only when it is non-null, non-empty and longer than
        // three characters; otherwise the app logo is shown. The logo is also the placeholder and
        // the error image, so a failed load still shows it.
        if (SharedPre.getDef(mActivity, "select_greeting_uri") != null && !SharedPre.getDef(mActivity, "select_greeting_uri").equals("") &&
                !SharedPre.getDef(mActivity, "select_greeting_uri").isEmpty() &&
                SharedPre.getDef(mActivity, "select_greeting_uri").length() > 3) {
            Glide.with(mActivity).load(SharedPre.getDef(mActivity, "select_greeting_uri")).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).dontAnimate().fitCenter().into(mPhotoEditorView.getSource());
        } else {
            Glide.with(mActivity).load(R.drawable.app_logo).placeholder(R.drawable.app_logo).error(R.drawable.app_logo).dontAnimate().fitCenter().into(mPhotoEditorView.getSource());
        }

        onDlg(selectLng, 2000);
        // Registers the slider listener once; later taps on the size tool only move the slider.
        doSizeValue();
        dbHelper = new DBHelper(GreetingPage11Act.this);
        // deleteMp runs before the restore loop below, so the working rows read back with getMP at
        // the end of that loop are the ones EditSave writes there.
        dbHelper.deleteMp();
        dbHelper = new DBHelper(GreetingPage11Act.this);
        // Full display size, captured as final locals so the layout listener can compare it with
        // the measured root view.
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int height = metrics.heightPixels;
        final int width = metrics.widthPixels;
        // Works out how much screen is left over once the root layout has been measured and stores
        // it in new_width and new_height for other readers of those keys.
        ll_rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the calculation runs for the first layout pass only; leaving it
                // would repeat the writes on every relayout.
                ll_rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int part_width = ll_rootView.getMeasuredWidth();
                int part_height = ll_rootView.getMeasuredHeight();
                // Example: a 1080x1920 screen with ll_rootView measured at 1080x1500 stores
                // new_width "0" and new_height "420".
                int newWidth = width - part_width;
                int newHeight = height - part_height;
                Log.e(TAG, "width====>>>>" + width);
                Log.e(TAG, "height====>>>>" + height);
                Log.e(TAG, "part_width====>>>>" + part_width);
                Log.e(TAG, "part_height====>>>>" + part_height);
                Log.e(TAG, "newWidth====>>>>" + newWidth);
                Log.e(TAG, "newHeight====>>>>" + newHeight);
                SharedPre.setDef(mActivity, "new_width", "" + newWidth);
                // Displays taller than 2000 pixels get a fixed "250" instead of the measured
                // difference; a 2340-pixel-high screen stores "250" whatever part_height is.
                if (height > 2000) {
                    SharedPre.setDef(mActivity, "new_height", "250");
                } else {
                    SharedPre.setDef(mActivity, "new_height", "" + newHeight);
                }
            }
        });
        // Update mode: the product flag is "UPDATE_GREETING_PRODUCT" and getSAVEDMP returns at
        // least one row for select_db_id; otherwise the editor starts with no restored entities.
        if (SharedPre.getDef(mActivity, "select_greeting_product") != null && SharedPre.getDef(mActivity, "select_greeting_product").equals("UPDATE_GREETING_PRODUCT") &&
                dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id")) != null && dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id")).size() > 0) {

            List<MPRes> getList = dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id"));
            // Copies each saved row into the working table field by field, then draws the entities
            // once every row has been written.
            for (int ni = 0; ni < getList.size(); ni++) {
                // The order id is not copied; the ids used when drawing come from the rows getMP
                // returns after EditSave.
                MPRes res = new MPRes();
                res.setClmMpSequnceId(getList.get(ni).getClmMpSequnceId());
                res.setClmMpBgImg(getList.get(ni).getClmMpBgImg());
                res.setClmMpText(getList.get(ni).getClmMpText());
                res.setClmMpTextStyle(getList.get(ni).getClmMpTextStyle());
                res.setClmMpTextSize(getList.get(ni).getClmMpTextSize());
                res.setClmMpTextColor(getList.get(ni).getClmMpTextColor());
                res.setClmMpTextAlign(getList.get(ni).getClmMpTextAlign());
                res.setClmMpTextPosX(getList.get(ni).getClmMpTextPosX());
                res.setClmMpTextPosY(getList.get(ni).getClmMpTextPosY());
                res.setClmMpImg(getList.get(ni).getClmMpImg());
                res.setClmMpImgPath(getList.get(ni).getClmMpImgPath());
                res.setClmMpImgPosX(getList.get(ni).getClmMpImgPosX());
                res.setClmMpImgPosY(getList.get(ni).getClmMpImgPosY());
                res.setClmMpTextImg(getList.get(ni).getClmMpTextImg());
                res.setClmMpImgRotation(getList.get(ni).getClmMpImgRotation());
                res.setClmMpImgScale(getList.get(ni).getSetClmMpImgScale());
                dbHelper.EditSave(res);
                // Only on the last saved row are the working rows read back with getMP and turned
                // into editor entities, so drawing happens once after all copies.
                if (ni == getList.size() - 1) {
                    dbHelper = new DBHelper(mActivity);
                    List<MPRes> mpRes;
                    mpRes = new ArrayList<>();
                    mpRes = dbHelper.getMP();
                    for (int k = 0; k < mpRes.size(); k++) {
                        // Rows marked "IMG" become image entities; any other marker, including
                        // "TEXT" from doAddText, is drawn as text.
                        if (mpRes.get(k).getClmMpTextImg().equals("IMG")) {
                            Uri uri = Uri.parse(mpRes.get(k).getClmMpImgPath());
                            Bitmap bitmapImg = null;
                            try {
                                // Decodes the image from its stored URI; an IOException only
                                // prints the stack trace and skips that image, and the loop
                                // continues with the next row.
                                bitmapImg = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                // Draws the image with its stored order id, position, rotation and
                                // scale, tagged "NEW_IMG".
                                mPhotoEditor.addImg(bitmapImg, mpRes.get(k).getClmMpOrderId(), mpRes.get(k).getClmMpImgPosX(),
                                        mpRes.get(k).getClmMpImgPosY(), mpRes.get(k).getClmMpImgRotation(), mpRes.get(k).getSetClmMpImgScale(),
                                        "NEW_IMG");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Draws restored text with all stored attributes and the tag
                            // "UPDATE_TXT"; the last argument is the display height, where
                            // doAddText passes 0.
                            mPhotoEditor.addText(mpRes.get(k).getClmMpText(), mpRes.get(k).getClmMpOrderId(), mpRes.get(k).getClmMpTextPosX(),
                                    mpRes.get(k).getClmMpTextPosY(), mpRes.get(k).getClmMpTextSize(),
                                    mpRes.get(k).getClmMpTextColor(), mpRes.get(k).getClmMpTextStyle(),
                                    mpRes.get(k).getClmMpTextAlign(), "UPDATE_TXT", 0, height);
                        }
                    }
                }
            }
        }
        // Called after the restore so onCreate ends with PhotoEditor's helper box cleared.
        PhotoEditor.clearHelperBox();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; each tool shows its own panel and hides the others
        // (text input, align row, size slider, style/color list).
        int id = v.getId();
        // Both back buttons exist because only one is visible, depending on language; either one
        // calls onBackPressed.
        if (id == R.id.iv_back || id == R.id.iv_back_right) {
            onBackPressed();

        } else if (id == R.id.ll_add_text) {
            // Opens the text input; when a text entity is selected the field is prefilled with its
            // text, so OK then updates it rather than adding a new one.
            checkPos = 0;
            ll_text_opt.setVisibility(View.VISIBLE);
            rl_add_edit_text.setVisibility(View.VISIBLE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.GONE);
            if (SharedPre.getDef(mActivity, "select_txt") != null && !SharedPre.getDef(mActivity, "select_txt").equals("") && !SharedPre.getDef(mActivity, "select_txt").isEmpty()) {
                et_add_edit_text.setText(SharedPre.getDef(mActivity, "select_txt"));
            } else {
                et_add_edit_text.setText("");
            }
        } else if (id == R.id.ll_add_img) {
            // Adding an image hides every text panel, clears all slot flags and highlight
            // backgrounds, and hides the keyboard.
            ll_text_opt.setVisibility(View.GONE);
            rl_add_edit_text.setVisibility(View.GONE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.GONE);

            onDlg(selectLng, 2);

            viewText = 0;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 0;

            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);
            onCancelKeyBoard();
        } else if (id == R.id.ll_edit_text) {
            // Same input panel as "add text" but sets checkPos to 1 and leaves the ll_text_opt
            // visibility as it is.
            checkPos = 1;
            rl_add_edit_text.setVisibility(View.VISIBLE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.GONE);
            if (SharedPre.getDef(mActivity, "select_txt") != null && !SharedPre.getDef(mActivity, "select_txt").equals("") && !SharedPre.getDef(mActivity, "select_txt").isEmpty()) {
                et_add_edit_text.setText(SharedPre.getDef(mActivity, "select_txt"));
            } else {
                et_add_edit_text.setText("");
            }
        } else if (id == R.id.ll_style) {
            // Shows the style list in a vertical layout and hands it to OnFontStyle with the
            // selected entity's style, or "0" when none is stored, together with its order id.
            rl_add_edit_text.setVisibility(View.GONE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.VISIBLE);
            rv_text_style_color.setLayoutManager(new LinearLayoutManager(mActivity));
            if (SharedPre.getDef(mActivity, "select_txt_style") != null && !SharedPre.getDef(mActivity, "select_txt_style").equals("")) {
                OnFontStyle(mActivity, tv_user_text, rv_text_style_color, mPhotoEditor, textRootView, SharedPre.getDef(mActivity, "select_txt_style"), SharedPre.getDef(mActivity, "select_txt_order_id"));
            } else {
                OnFontStyle(mActivity, tv_user_text, rv_text_style_color, mPhotoEditor, textRootView, "0", SharedPre.getDef(mActivity, "select_txt_order_id"));
            }
        } else if (id == R.id.ll_size) {
            // Moves the slider to the selected entity's size. Example: "18" gives 18; an empty
            // value gives 14; "abc" throws NumberFormatException and also gives 14.
            rl_add_edit_text.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.GONE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.VISIBLE);
            try {
                if (SharedPre.getDef(mActivity, "select_txt_size") != null && !SharedPre.getDef(mActivity, "select_txt_size").equals("")) {
                    slider_text_size.setValue(Integer.parseInt(SharedPre.getDef(mActivity, "select_txt_size")), true);
                } else {
                    slider_text_size.setValue(14, true);
                }
            } catch (NumberFormatException ex) {
                slider_text_size.setValue(14, true);
            } catch (NullPointerException ex) {
                slider_text_size.setValue(14, true);
            } catch (Exception ex) {
                slider_text_size.setValue(14, true);
            }
        } else if (id == R.id.ll_color) {
            // Shows the color swatches in an 8-column grid; a new ColorAdpt is made on every tap.
            rl_add_edit_text.setVisibility(View.GONE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.VISIBLE);
            rv_text_style_color.setLayoutManager(new GridLayoutManager(mActivity, 8));
            rv_text_style_color.setAdapter(new ColorAdpt());
        } else if (id == R.id.ll_align) {
            rl_add_edit_text.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            ll_align_design.setVisibility(View.VISIBLE);

        } else if (id == R.id.iv_add_ok) {
            // The keyboard is hidden first; then the typed text either updates the selected entity
            // or is added as a new one. Empty input only shows the "Add Text" snackbar.
            onCancelKeyBoard();
            if (!(et_add_edit_text.getText().toString().equals("")) && !(et_add_edit_text.getText().toString().isEmpty())) {
                // A non-empty select_txt means a text entity is selected, so its row and drawing
                // are changed instead of inserting a new row.
                if (SharedPre.getDef(mActivity, "select_txt") != null && !SharedPre.getDef(mActivity, "select_txt").equals("") &&
                        !SharedPre.getDef(mActivity, "select_txt").isEmpty()) {
                    dbHelper = new DBHelper(mActivity);
                    SharedPre.setDef(mActivity, "select_txt", "" + et_add_edit_text.getText().toString());
                    MPRes res = new MPRes();
                    res.setClmMpText("" + et_add_edit_text.getText().toString());
                    // Updates only the text column of the row whose order id is
                    // select_txt_order_id; the "TXT_UPDATE" tag tells UPDATEMP which column to
                    // write.
                    dbHelper.UPDATEMP(res, SharedPre.getDef(mActivity, "select_txt_order_id"), "TXT_UPDATE");
                    // Redraws textRootView with the new text and all other attributes taken from
                    // the select_txt_* keys, so those keys must describe the same entity as
                    // textRootView.
                    mPhotoEditor.editText(textRootView,
                            et_add_edit_text.getText().toString(), SharedPre.getDef(mActivity, "select_txt_order_id"),
                            SharedPre.getDef(mActivity, "select_txt_pos_x"), SharedPre.getDef(mActivity, "select_txt_pos_y"),
                            SharedPre.getDef(mActivity, "select_txt_size"), SharedPre.getDef(mActivity, "select_txt_color"),
                            SharedPre.getDef(mActivity, "select_txt_style"), SharedPre.getDef(mActivity, "select_txt_align"),
                            "TXT_UPDATE");
                } else {
                    // No selection: a new text row is created and drawn by doAddText.
                    doAddText(et_add_edit_text.getText().toString());
                }
            } else {
                new OnSnackBar(mActivity, iv_add_ok, "Add Text");
            }
            // The input panel closes in every outcome, including the empty-input case.
            rl_add_edit_text.setVisibility(View.GONE);
        } else if (id == R.id.tv_left_icon) {
            // The three align icons map to codes 1 (start), 2 (center) and 3 (end), which doAlign
            // stores and draws.
            doAlign(1);
        } else if (id == R.id.tv_center_icon) {
            doAlign(2);
        } else if (id == R.id.tv_right_icon) {
            doAlign(3);
        } else if (id == R.id.iv_user_text) {
            // Deleting a slot returns its text, color, size and style to the defaults and hides
            // its container; the same reset follows for slots 2 to 10.
            selectText = 0;
            viewText = 0;
            tv_user_text.setText("");
            selectColorHtml = "#6e6e6e";
            selectSize = 13;
            selectStyle = 0;
            tv_user_text.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text.setTextSize(13);
            ll_user_text.setVisibility(View.GONE);
        } else if (id == R.id.iv_user_text2) {
            selectText2 = 0;
            viewText2 = 0;
            tv_user_text2.setText("");
            selectColorHtml2 = "#6e6e6e";
            selectStyle2 = 0;
            selectSize2 = 13;
            tv_user_text2.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text2.setTextSize(13);
            ll_user_text2.setVisibility(View.GONE);

        } else if (id == R.id.iv_user_text3) {
            selectText3 = 0;
            viewText3 = 0;
            tv_user_text3.setText("");
            selectColorHtml3 = "#6e6e6e";
            selectStyle3 = 0;
            selectSize3 = 13;
            tv_user_text3.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text3.setTextSize(13);
            ll_user_text3.setVisibility(View.GONE);

        } else if (id == R.id.iv_user_text4) {
            selectText4 = 0;
            viewText4 = 0;
            tv_user_text4.setText("");
            selectColorHtml4 = "#6e6e6e";
            selectSize4 = 13;
            selectStyle4 = 0;
            tv_user_text4.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text4.setTextSize(13);
            ll_user_text4.setVisibility(View.GONE);

        } else if (id == R.id.iv_user_text5) {
            selectText5 = 0;
            viewText5 = 0;
            selectColorHtml5 = "#6e6e6e";
            selectSize5 = 13;
            selectStyle5 = 0;
            tv_user_text5.setText("");
            tv_user_text5.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text5.setTextSize(13);
            ll_user_text5.setVisibility(View.GONE);

        } else if (id == R.id.iv_user_text6) {
            selectText6 = 0;
            viewText6 = 0;
            selectColorHtml6 = "#6e6e6e";
            selectSize6 = 13;
            selectStyle6 = 0;
            tv_user_text6.setText("");
            tv_user_text6.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text6.setTextSize(13);
            ll_user_text6.setVisibility(View.GONE);

        } else if (id == R.id.iv_user_text7) {
            selectText7 = 0;
            viewText7 = 0;
            selectColorHtml7 = "#6e6e6e";
            selectSize7 = 13;
            selectStyle7 = 0;
            tv_user_text7.setText("");
            tv_user_text7.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text7.setTextSize(13);
            ll_user_text7.setVisibility(View.GONE);

        } else if (id == R.id.iv_user_text8) {
            selectText8 = 0;
            viewText8 = 0;
            tv_user_text8.setText("");
            selectColorHtml8 = "#6e6e6e";
            selectSize8 = 13;
            selectStyle8 = 0;
            tv_user_text8.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text8.setTextSize(13);
            ll_user_text8.setVisibility(View.GONE);

        } else if (id == R.id.iv_user_text9) {
            selectText9 = 0;
            viewText9 = 0;
            selectColorHtml9 = "#6e6e6e";
            selectSize9 = 13;
            selectStyle9 = 0;
            tv_user_text9.setText("");
            tv_user_text9.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text9.setTextSize(13);
            ll_user_text9.setVisibility(View.GONE);

        } else if (id == R.id.iv_user_text10) {
            selectText10 = 0;
            viewText10 = 0;
            selectColorHtml10 = "#6e6e6e";
            selectSize10 = 13;
            selectStyle10 = 0;
            tv_user_text10.setText("");
            tv_user_text10.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text10.setTextSize(13);
            ll_user_text10.setVisibility(View.GONE);

        } else if (id == R.id.tv_share_icon) {
            // PhotoEditor's helper box is cleared and the options panel hidden before the output
            // is produced.
            PhotoEditor.clearHelperBox();
            ll_text_opt.setVisibility(View.GONE);
            // saveShare must be set before saveImage, because the later permission result reads
            // this field to decide between share and save.
            saveShare = "SHARE";
            saveImage(saveShare);

        } else if (id == R.id.iv_download) {
            PhotoEditor.clearHelperBox();
            ll_text_opt.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, et_add_edit_text);
            downLoadImg();

        } else if (id == R.id.iv_tick) {
            PhotoEditor.clearHelperBox();
            ll_text_opt.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, et_add_edit_text);
            // Marks the flow as a save, so the code 1 permission result records the file with
            // doSave instead of sharing a screenshot.
            saveShare = "SAVE";
            saveImage(saveShare);
        }
    }

    /**
     * Color swatch grid for the selected text entity: one item per entry of viewColorCode, and a
     * click applies that color to the database row and the drawn entity.
     */
    private class ColorAdpt extends RecyclerView.Adapter<ColorAdpt.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, as RecyclerView adds the item view
            // itself.
            View viewItem = LayoutInflater.from(mActivity).inflate(R.layout.adpt_bus_card, parent, false);
            return new MyViewHolder(viewItem);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // mutate() gives this item its own drawable state, so setting its color does not
            // change other swatches that share the same drawable.
            GradientDrawable drawable = (GradientDrawable) holder.iv_choose_color.getDrawable().mutate();
            drawable.setColor(Color.parseColor(viewColorCode[position]));
            holder.iv_choose_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click writes the color to select_txt_color, to the row via UPDATEMP
                    // "TXT_COLOR", and redraws textRootView with it.
                    int color = Color.parseColor(viewColorCode[position]);
                    dbHelper = new DBHelper(mActivity);
                    MPRes res = new MPRes();
                    // Stored as a decimal int string; for example an entry "#FF0000" parses to
                    // -65536 and is saved as "-65536".
                    res.setClmMpTextColor(color + "");
                    SharedPre.setDef(mActivity, "select_txt_color", color + "");
                    dbHelper.UPDATEMP(res, SharedPre.getDef(mActivity, "select_txt_order_id"), "TXT_COLOR");
                    // The new color is passed directly while the other attributes come from the
                    // select_txt_* keys.
                    mPhotoEditor.editText(textRootView,
                            SharedPre.getDef(mActivity, "select_txt"), SharedPre.getDef(mActivity, "select_txt_order_id"),
                            SharedPre.getDef(mActivity, "select_txt_pos_x"), SharedPre.getDef(mActivity, "select_txt_pos_y"),
                            SharedPre.getDef(mActivity, "select_txt_size"), color + "",
                            SharedPre.getDef(mActivity, "select_txt_style"), SharedPre.getDef(mActivity, "select_txt_align"),
                            "TXT_COLOR");
                }
            });
        }

        @Override
        public int getItemCount() {
            return viewColorCode.length;
        }

        /**
         * Reuses the business-card item layout; the constructor hides the white card and selection
         * mark so only the color circle shows.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rl_bus_card_white;
            ImageView iv_select_color, iv_choose_color;

            public MyViewHolder(View view) {
                super(view);
                rl_bus_card_white = view.findViewById(R.id.rl_bus_card_white);
                iv_select_color = view.findViewById(R.id.iv_select_color);
                iv_choose_color = view.findViewById(R.id.iv_choose_color);
                rl_bus_card_white.setVisibility(View.GONE);
                iv_select_color.setVisibility(View.GONE);
                iv_choose_color.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Below Android 6.0 returns true without asking. From 6.0 on it returns false only when write
     * and read storage are both denied; if either is granted it returns true.
     */
    protected boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writeExternalStorage = ContextCompat.checkSelfPermission(GreetingPage11Act.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readExternalStorage = ContextCompat.checkSelfPermission(GreetingPage11Act.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (writeExternalStorage != PackageManager.PERMISSION_GRANTED && readExternalStorage != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Request code 1 leads to the save/share branch of onRequestPermissionsResult.
     */
    protected void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Request code 12345 leads to the download branch of onRequestPermissionsResult.
     */
    protected void requestStoragePer() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 12345);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in both request
            // arrays.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (saveShare.equals("SHARE")) {
                    showLoading("Share...");
                } else {
                    showLoading("Saving...");
                }
                File myDir = new File("/GreetCards");
                File myDir2;
                // From Android 11 the output folder is Documents/GreetShare in public storage;
                // before that it is GreetShare at the root of external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    myDir2 = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS) + "/GreetShare");
                } else {
                    myDir2 = new File(Environment.getExternalStorageDirectory() + "/GreetShare");
                }
                // mkdir creates one level only, so the parent directory must already exist; its
                // failure is not checked, and createNewFile below then throws IOException.
                if (!myDir2.exists()) {
                    myDir2.mkdir();
                }
                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Each file is named by the current time in milliseconds plus ".png", so later
                    // saves get new names.
                    file = new File(myDir2 + File.separator + System.currentTimeMillis() + ".png");
                } else {
                    file = new File(myDir2 + File.separator + System.currentTimeMillis() + ".png");
                }
                try {
                    file.createNewFile();
                    // Saves with cleared views and transparency enabled, as the SaveSettings
                    // builder flags set here.
                    SaveSettings saveSettings = new SaveSettings.Builder()
                            .setClearViewsEnabled(true)
                            .setTransparencyEnabled(true)
                            .build();
                    // saveAsFile runs only while WRITE_EXTERNAL_STORAGE is granted; otherwise the
                    // method returns here.
                    if (ActivityCompat.checkSelfPermission(GreetingPage11Act.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                        @Override
                        public void onSuccess(String imagePath) {
                            // On success the written path becomes a file URI in mSaveImageUri
                            // before the loading indicator is hidden.
                            mSaveImageUri = Uri.fromFile(new File(imagePath));
                            hideLoading();
                            if (saveShare.equals("SHARE")) {
                                // Share flow: a fresh capture of the editor view goes to OnShare
                                // through takeScreenshot(1).
                                takeScreenshot(1);
                            } else {
                                if (selectLng == 1) {
                                    new OnSnackBar(mActivity, mPhotoEditorView, "تم حفظ الحالة للمنتج");
                                } else {
                                    new OnSnackBar(mActivity, mPhotoEditorView, "Product Status Saved Successfully");
                                }
                                // Save flow: after the language-specific snackbar, the saved
                                // file's URI string and the working rows are recorded by doSave.
                                doSave(mSaveImageUri.toString());
                            }
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            // A failed save only hides the loading indicator; no message is shown
                            // and nothing is recorded.
                            hideLoading();
                        }
                    });
                } catch (IOException e) {
                    // An IOException from createNewFile also ends with the loading indicator
                    // hidden and nothing saved.
                    e.printStackTrace();
                    hideLoading();
                }
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else if (requestCode == 12345) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Download flow; the loading label is shown before either storage branch runs.
                showLoading("Download Image...");
                // On API 29 and above the image goes through MediaStore into Pictures/GreetCards
                // as a JPEG at quality 100. It uses the bitmap field, which holds the last
                // screenshot from takeScreenshot. If none exists yet, one is taken first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,
                            "Image_" + System.currentTimeMillis() + ".jpg");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                            + File.separator + "GreetCards");
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try (OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                        if (bitmap == null) {
                            bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(mPhotoEditorView);
                        }
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, Objects.requireNonNull(fos));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hideLoading();

                } else {
                    // Below API 29 the editor output is written as a timestamped .jpg into
                    // GreetCards on external storage through saveAsFile.
                    String imagesDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File myDir = new File(imagesDir + "/GreetCards");
                    File myDir2;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        myDir2 = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOCUMENTS) + "/GreetCards");
                    } else {
                        myDir2 = new File(Environment.getExternalStorageDirectory() + "/GreetCards");
                    }
                    if (!myDir2.exists()) {
                        myDir2.mkdir();
                    }
                    // The child name begins with a separator, but File still places it under
                    // myDir2.
                    File file = new File(myDir2, File.separator + System.currentTimeMillis() + ".jpg");
                    try {
                        file.createNewFile();
                        SaveSettings saveSettings = new SaveSettings.Builder()
                                .setClearViewsEnabled(true)
                                .setTransparencyEnabled(true)
                                .build();
                        // On success a LogoutDlg is opened in "DOWNLOAD" mode with the language
                        // and select_greeting_id_share; a failure only hides the loading
                        // indicator.
                        mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {
                            @Override
                            public void onSuccess(String imagePath) {
                                hideLoading();
                                new LogoutDlg(mActivity, selectLng, "DOWNLOAD", SharedPre.getDef(mActivity, "select_greeting_id_share"));
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                hideLoading();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                }
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else if (requestCode == 2) {
            // This code expects exactly one permission result; any other length or a denial
            // finishes the screen with RESULT_CANCELED.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Clears the text selection to its defaults and the helper box before capturing,
                // then passes the capture to OnAlarmSet through takeScreenshot(2).
                SharedPre.setDef(mActivity, "select_txt_order_id", "");
                SharedPre.setDef(mActivity, "select_txt", "");
                SharedPre.setDef(mActivity, "select_txt_size", "14");
                SharedPre.setDef(mActivity, "select_txt_style", "0");
                SharedPre.setDef(mActivity, "select_txt_color", "" + mActivity.getResources().getColor(R.color.colorPrimary));
                SharedPre.setDef(mActivity, "select_txt_align", "1");
                SharedPre.setDef(mActivity, "select_txt_pos_x", "0");
                SharedPre.setDef(mActivity, "select_txt_pos_y", "0");
                PhotoEditor.clearHelperBox();
                takeScreenshot(2);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    private void saveImage(String saveShare) {
    }

    /**
     * Records the saved image and copies every working row into the saved tables. In update mode
     * the existing record for select_db_id is replaced; otherwise a new list record is created.
     */
    private void doSave(String saveImg) {
        dbHelper = new DBHelper(GreetingPage11Act.this);
        if (SharedPre.getDef(mActivity, "select_greeting_product") != null &&
                SharedPre.getDef(mActivity, "select_greeting_product").equals("UPDATE_GREETING_PRODUCT")) {
            if (dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id")) != null &&
                    dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id")).size() > 0) {
                // The bound is re-queried with getSAVEDMP on every pass, so the loop repeats the
                // delete for select_db_id until the index reaches the count returned at that pass.
                for (int gi = 0; gi < dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id")).size(); gi++) {
                    dbHelper.deleteSavedMpListInner(SharedPre.getDef(mActivity, "select_db_id"));
                }
            }
            // The list record holds the background URI and, in its other column, the URI string of
            // the saved image file.
            MPSavedListRes resList = new MPSavedListRes();
            resList.setClmSavedMpBgImg(SharedPre.getDef(mActivity, "select_greeting_uri"));
            resList.setClmSavedMpOther(saveImg);
            dbHelper.UPDATEMPLIST(resList, SharedPre.getDef(mActivity, "select_db_id"));
            dbHelper = new DBHelper(GreetingPage11Act.this);
            // getMP is re-run for every field read, so each copied row triggers one query per
            // column.
            if (dbHelper.getMP() != null && dbHelper.getMP().size() > 0) {
                for (int ai = 0; ai < dbHelper.getMP().size(); ai++) {
                    MPRes res = new MPRes();
                    // Update mode keeps the existing record id as the sequence id of each copied
                    // row.
                    res.setClmMpSequnceId(SharedPre.getDef(mActivity, "select_db_id"));
                    res.setClmMpText(dbHelper.getMP().get(ai).getClmMpText());
                    res.setClmMpTextAlign(dbHelper.getMP().get(ai).getClmMpTextAlign());
                    res.setClmMpTextColor(dbHelper.getMP().get(ai).getClmMpTextColor());
                    res.setClmMpTextStyle(dbHelper.getMP().get(ai).getClmMpTextStyle());
                    res.setClmMpTextSize(dbHelper.getMP().get(ai).getClmMpTextSize());
                    res.setClmMpTextPosX(dbHelper.getMP().get(ai).getClmMpTextPosX());
                    res.setClmMpTextPosY(dbHelper.getMP().get(ai).getClmMpTextPosY());
                    res.setClmMpTextImg(dbHelper.getMP().get(ai).getClmMpTextImg());
                    res.setClmMpImg(dbHelper.getMP().get(ai).getClmMpImg());
                    res.setClmMpImgPosX(dbHelper.getMP().get(ai).getClmMpImgPosX());
                    res.setClmMpImgPosY(dbHelper.getMP().get(ai).getClmMpImgPosY());
                    res.setClmMpImgPath(dbHelper.getMP().get(ai).getClmMpImgPath());
                    res.setClmMpImgScale(dbHelper.getMP().get(ai).getSetClmMpImgScale());
                    res.setClmMpImgRotation(dbHelper.getMP().get(ai).getClmMpImgRotation());
                    res.setClmMpBgImg(dbHelper.getMP().get(ai).getClmMpBgImg());
                    // SAVEDMP writes the copy; the working table itself is not cleared here.
                    dbHelper.SAVEDMP(res);
                }
            }

        } else {
            // New mode inserts a fresh list record before copying the rows.
            MPSavedListRes resList = new MPSavedListRes();
            resList.setClmSavedMpBgImg(SharedPre.getDef(mActivity, "select_greeting_uri"));
            resList.setClmSavedMpOther(saveImg);
            dbHelper.SAVEDMPLIST(resList);
            dbHelper = new DBHelper(GreetingPage11Act.this);
            if (dbHelper.getMP() != null && dbHelper.getMP().size() > 0) {
                for (int bi = 0; bi < dbHelper.getMP().size(); bi++) {
                    MPRes res = new MPRes();
                    // The sequence id comes from the first record getSAVEDLISTMP returns for the
                    // select_greeting_marketing value; that call must return at least one record
                    // or get(0) throws.
                    res.setClmMpSequnceId(dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity, "select_greeting_marketing")).get(0).getClmSavedMpId());
                    res.setClmMpText(dbHelper.getMP().get(bi).getClmMpText());
                    res.setClmMpTextAlign(dbHelper.getMP().get(bi).getClmMpTextAlign());
                    res.setClmMpTextColor(dbHelper.getMP().get(bi).getClmMpTextColor());
                    res.setClmMpTextSize(dbHelper.getMP().get(bi).getClmMpTextSize());
                    res.setClmMpTextPosX(dbHelper.getMP().get(bi).getClmMpTextPosX());
                    res.setClmMpTextPosY(dbHelper.getMP().get(bi).getClmMpTextPosY());
                    res.setClmMpTextStyle(dbHelper.getMP().get(bi).getClmMpTextStyle());
                    res.setClmMpTextImg(dbHelper.getMP().get(bi).getClmMpTextImg());
                    res.setClmMpImg(dbHelper.getMP().get(bi).getClmMpImg());
                    res.setClmMpImgPosX(dbHelper.getMP().get(bi).getClmMpImgPosX());
                    res.setClmMpImgPosY(dbHelper.getMP().get(bi).getClmMpImgPosY());
                    res.setClmMpImgPath(dbHelper.getMP().get(bi).getClmMpImgPath());
                    res.setClmMpImgScale(dbHelper.getMP().get(bi).getSetClmMpImgScale());
                    res.setClmMpImgRotation(dbHelper.getMP().get(bi).getClmMpImgRotation());
                    res.setClmMpBgImg(dbHelper.getMP().get(bi).getClmMpBgImg());
                    dbHelper.SAVEDMP(res);
                }
            }
        }
    }

    private void downLoadImg() {
    }

    /**
     * Inserts a text row with fixed defaults (style "0", size "16", primary color, align "1",
     * position 0,0) and then draws a text entity from the row getMP returns first.
     */
    private void doAddText(String text) {
        int color = mActivity.getResources().getColor(R.color.colorPrimary);
        // The two branches differ only in the sequence id: select_db_id in update mode, empty
        // otherwise.
        if (SharedPre.getDef(mActivity, "select_greeting_product") != null &&
                SharedPre.getDef(mActivity, "select_greeting_product").equals("UPDATE_GREETING_PRODUCT")) {
            MPRes res = new MPRes();
            res.setClmMpSequnceId(SharedPre.getDef(mActivity, "select_db_id"));
            res.setClmMpBgImg("");
            res.setClmMpText(text);
            res.setClmMpTextStyle("0");
            res.setClmMpTextSize("16");
            res.setClmMpTextColor("" + color);
            res.setClmMpTextAlign("1");
            res.setClmMpTextPosX("0");
            res.setClmMpTextPosY("0");
            res.setClmMpImg("");
            res.setClmMpImgPath("");
            res.setClmMpImgPosX("");
            res.setClmMpImgPosY("");
            // The "TEXT" marker is what the restore in onCreate and the copies in doSave carry;
            // anything but "IMG" is drawn as text.
            res.setClmMpTextImg("TEXT");
            dbHelper.EditSave(res);
        } else {
            MPRes res = new MPRes();
            res.setClmMpSequnceId("");
            res.setClmMpBgImg("");
            res.setClmMpText(text);
            res.setClmMpTextStyle("0");
            res.setClmMpTextSize("16");
            res.setClmMpTextColor("" + color);
            res.setClmMpTextAlign("1");
            res.setClmMpTextPosX("0");
            res.setClmMpTextPosY("0");
            res.setClmMpImg("");
            res.setClmMpImgPath("");
            res.setClmMpImgPosX("");
            res.setClmMpImgPosY("");
            res.setClmMpTextImg("TEXT");
            dbHelper.EditSave(res);
        }
        // The input panel closes and the field is cleared before the entity is drawn.
        rl_add_edit_text.setVisibility(View.GONE);
        et_add_edit_text.setText("");

        dbHelper = new DBHelper(GreetingPage11Act.this);
        // The entity drawn is the first row getMP returns; which row that is depends on DBHelper's
        // query order. With no rows nothing is drawn.
        if (dbHelper.getMP().size() > 0) {
            // Tagged "NEW_TXT" with 0 as the last argument, where the restore in onCreate passes
            // the display height.
            mPhotoEditor.addText(dbHelper.getMP().get(0).getClmMpText(), dbHelper.getMP().get(0).getClmMpOrderId(),
                    dbHelper.getMP().get(0).getClmMpTextPosX(), dbHelper.getMP().get(0).getClmMpTextPosY(), dbHelper.getMP().get(0).getClmMpTextSize(),
                    dbHelper.getMP().get(0).getClmMpTextColor(), dbHelper.getMP().get(0).getClmMpTextStyle(),
                    dbHelper.getMP().get(0).getClmMpTextAlign(), "NEW_TXT", 0, 0);
        }
    }

    /**
     * Sets the gravity of the first slot's TextView, stores the align code on the selected row and
     * redraws the selected entity. Example: the right icon passes 3, giving Gravity.END and align
     * "3"; any code outside 1 to 3 gives START but is still stored as given.
     */
    private void doAlign(int pos) {
        if (pos == 1) {
            tv_user_text.setGravity(Gravity.START);
        } else if (pos == 2) {
            tv_user_text.setGravity(Gravity.CENTER);
        } else if (pos == 3) {
            tv_user_text.setGravity(Gravity.END);
        } else {
            tv_user_text.setGravity(Gravity.START);
        }
        dbHelper = new DBHelper(GreetingPage11Act.this);
        MPRes res = new MPRes();
        res.setClmMpTextAlign("" + pos);
        // Only the align column of the row with select_txt_order_id is changed, chosen by the
        // "TXT_ALIGN" tag.
        dbHelper.UPDATEMP(res, SharedPre.getDef(mActivity, "select_txt_order_id"), "TXT_ALIGN");
        mPhotoEditor.editText(textRootView,
                SharedPre.getDef(mActivity, "select_txt"), SharedPre.getDef(mActivity, "select_txt_order_id"),
                SharedPre.getDef(mActivity, "select_txt_pos_x"), SharedPre.getDef(mActivity, "select_txt_pos_y"),
                SharedPre.getDef(mActivity, "select_txt_size"), SharedPre.getDef(mActivity, "select_txt_color"),
                SharedPre.getDef(mActivity, "select_txt_style"), "" + pos,
                "TXT_ALIGN");
    }

    /**
     * Captures mPhotoEditorView into the bitmap field. callPos 2 passes it to OnAlarmSet; any
     * other value passes it to OnShare. Exceptions are only logged, so a failed capture simply
     * ends the flow.
     */
    public void takeScreenshot(int callPos) {
        try {
            bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(mPhotoEditorView);
            if (callPos == 2) {
                // The first slot's text is passed as both text arguments, with 1 as the numeric
                // argument.
                new OnAlarmSet(mActivity, tv_user_text.getText().toString(), tv_user_text.getText().toString(), 1, bitmap);
            } else {
                // Shares the capture with rl_change_text_pos and the "HIDE" flag.
                new OnShare(mActivity, bitmap, 0, rl_change_text_pos, "HIDE");
            }
        } catch (NullPointerException ex) {
            Log.e(TAG, "NullPointerException " + ex.getMessage());
        } catch (IllegalArgumentException ex) {
            Log.e(TAG, "NullPointerException " + ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG, "Exception " + ex.getMessage());
        }
    }

    /**
     * Wires the size slider to the selected text entity: each user move stores the new size in
     * select_txt_size, in its row, and in the drawing.
     */
    private void doSizeValue() {
        slider_text_size.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                // Only user-flagged moves continue; setValue is called from several places in this
                // class, and any change those report as not from the user stops here without
                // touching the database.
                if (!fromUser) return;
                try {
                    // The value is also written into selectSize, the first slot's size field,
                    // whichever entity is selected.
                    selectSize = newValue;
                    dbHelper = new DBHelper(GreetingPage11Act.this);
                    MPRes res = new MPRes();
                    res.setClmMpTextSize("" + selectSize);
                    SharedPre.setDef(mActivity, "select_txt_size", "" + selectSize);
                    // Updates only the size column of the selected row, chosen by the "TXT_SIZE"
                    // tag, then redraws with the new size and the other stored attributes.
                    dbHelper.UPDATEMP(res, SharedPre.getDef(mActivity, "select_txt_order_id"), "TXT_SIZE");
                    mPhotoEditor.editText(textRootView,
                            SharedPre.getDef(mActivity, "select_txt"), SharedPre.getDef(mActivity, "select_txt_order_id"),
                            SharedPre.getDef(mActivity, "select_txt_pos_x"), SharedPre.getDef(mActivity, "select_txt_pos_y"),
                            "" + selectSize, SharedPre.getDef(mActivity, "select_txt_color"),
                            SharedPre.getDef(mActivity, "select_txt_style"), SharedPre.getDef(mActivity, "select_txt_align"),
                            "TXT_SIZE");
                } catch (Exception e) {
                    Log.e(TAG, "Exception=====>>>>" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        // Runs after the listener is registered, so the initial value of 13 also passes through
        // the fromUser check.
        slider_text_size.setValue(valueUser, true);
    }

    /**
     * Selects and drags the ten text slots, and resets the selection when the background is
     * touched. Returning true for every registered view keeps the later ACTION_MOVE events of a
     * gesture coming here after ACTION_DOWN, which the drag depends on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.ll_user_text) {
            // Exactly one slot flag is set to 1; the other nine are cleared.
            viewText = 1;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 0;

            // Passes this slot's own color, size and style so the slider and font follow the
            // touched slot, and feeds the event to the drag and double-tap handling.
            doCallEvent(event, v, selectBoldText, selectColorHtml, tv_user_text, selectSize, selectStyle);

            // Only the touched slot gets the border and the add-circle icon background; the other
            // slots lose theirs.
            tv_user_text.setBackground(getResources().getDrawable(R.drawable.border_color_set));
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(getResources().getDrawable(R.drawable.ic_add_circle));
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);

            int[] location = new int[2];
            ll_user_text.getLocationOnScreen(location);

        } else if (id == R.id.ll_user_text2) {
            // Slots 2 to 10 repeat the slot-1 steps, each with its own flag, state fields and
            // views.
            viewText = 0;
            viewText2 = 1;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 0;

            doCallEvent(event, v, selectBoldText2, selectColorHtml2, tv_user_text2, selectSize2, selectStyle2);

            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(getResources().getDrawable(R.drawable.border_color_set));
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(getResources().getDrawable(R.drawable.ic_add_circle));
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);
        } else if (id == R.id.ll_user_text3) {
            viewText = 0;
            viewText2 = 0;
            viewText3 = 1;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 0;

            doCallEvent(event, v, selectBoldText3, selectColorHtml3, tv_user_text3, selectSize3, selectStyle3);

            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(getResources().getDrawable(R.drawable.border_color_set));
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(getResources().getDrawable(R.drawable.ic_add_circle));
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);

        } else if (id == R.id.ll_user_text4) {
            viewText = 0;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 1;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 0;

            doCallEvent(event, v, selectBoldText4, selectColorHtml4, tv_user_text4, selectSize4, selectStyle4);

            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(getResources().getDrawable(R.drawable.border_color_set));
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(getResources().getDrawable(R.drawable.ic_add_circle));
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);

        } else if (id == R.id.ll_user_text5) {
            viewText = 0;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 1;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 0;

            doCallEvent(event, v, selectBoldText5, selectColorHtml5, tv_user_text5, selectSize5, selectStyle5);

            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(getResources().getDrawable(R.drawable.border_color_set));
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(getResources().getDrawable(R.drawable.ic_add_circle));
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);

        } else if (id == R.id.ll_user_text6) {
            viewText = 0;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 1;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 0;

            doCallEvent(event, v, selectBoldText6, selectColorHtml6, tv_user_text6, selectSize6, selectStyle6);

            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(getResources().getDrawable(R.drawable.border_color_set));
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(getResources().getDrawable(R.drawable.ic_add_circle));
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);

        } else if (id == R.id.ll_user_text7) {
            viewText = 0;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 1;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 0;

            doCallEvent(event, v, selectBoldText7, selectColorHtml7, tv_user_text7, selectSize7, selectStyle7);

            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(getResources().getDrawable(R.drawable.border_color_set));
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(getResources().getDrawable(R.drawable.ic_add_circle));
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);

        } else if (id == R.id.ll_user_text8) {
            viewText = 0;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 1;
            viewText9 = 0;
            viewText10 = 0;

            doCallEvent(event, v, selectBoldText8, selectColorHtml8, tv_user_text8, selectSize8, selectStyle8);

            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(getResources().getDrawable(R.drawable.border_color_set));
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(getResources().getDrawable(R.drawable.ic_add_circle));
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);

        } else if (id == R.id.ll_user_text9) {
            viewText = 0;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 1;
            viewText10 = 0;

            doCallEvent(event, v, selectBoldText9, selectColorHtml9, tv_user_text9, selectSize9, selectStyle9);

            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(getResources().getDrawable(R.drawable.border_color_set));
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(getResources().getDrawable(R.drawable.ic_add_circle));
            iv_user_text10.setBackground(null);

        } else if (id == R.id.ll_user_text10) {
            viewText = 0;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 1;

            doCallEvent(event, v, selectBoldText10, selectColorHtml10, tv_user_text10, selectSize10, selectStyle10);

            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(getResources().getDrawable(R.drawable.border_color_set));

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(getResources().getDrawable(R.drawable.ic_add_circle));

        } else if (id == R.id.rl_change_text_pos || id == R.id.iv_bg) {
            // Touching the background clears every slot flag and highlight and resets the text
            // selection, so later color, size or align edits apply to no entity until one is
            // selected again.
            viewText = 0;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 0;
            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);

            // Same defaults as in onCreate; the empty select_txt makes the next OK click add a new
            // text.
            SharedPre.setDef(mActivity, "select_txt_order_id", "");
            SharedPre.setDef(mActivity, "select_txt", "");
            SharedPre.setDef(mActivity, "select_txt_size", "14");
            SharedPre.setDef(mActivity, "select_txt_style", "0");
            SharedPre.setDef(mActivity, "select_txt_color", "" + mActivity.getResources().getColor(R.color.colorPrimary));
            SharedPre.setDef(mActivity, "select_txt_align", "1");
            SharedPre.setDef(mActivity, "select_txt_pos_x", "0");
            SharedPre.setDef(mActivity, "select_txt_pos_y", "0");
            // Points textRootView at the touched background view, replacing any entity view set by
            // onEditTextChangeListener.
            textRootView = v;
            ll_text_opt.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, et_add_edit_text);
            PhotoEditor.clearHelperBox();
        }
        return true;
    }

    /**
     * Applies a slot's stored color, size and style to its TextView, lets the gesture detector see
     * the event, and moves the slot with a one-finger drag.
     */
    private void doCallEvent(MotionEvent event, View v, String selectBoldText, String selectColorHtml, TextView tv_user_text, int selectSize, int selectStyle) {
        // Remembered so the double-tap handler knows which slot's text to load into the input
        // field.
        tv_display_view = tv_user_text;
        try {
            tv_user_text.setTextColor(Color.parseColor(selectColorHtml));
        } catch (Exception ex) {
            Log.e(TAG, "Exception " + ex.getMessage());
            ex.getMessage();
        }
        // The slider follows the touched slot's size; a value change from this call passes through
        // the fromUser check in doSizeValue.
        slider_text_size.setValue(selectSize, true);

        gestureDetector.onTouchEvent(event);
        // With two pointers down, the event only logs, so the slot does not move during a
        // two-finger touch.
        if (event.getPointerCount() == 2) {
            // two-finger touch
            Log.e(TAG, "Double touch");
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Example: a slot at x 100 touched at raw x 250 gives dX -150; when the finger
                    // reaches raw x 300, ACTION_MOVE places the slot at x 150, following the
                    // finger by 50 pixels.
                    dX = v.getX() - event.getRawX();
                    dY = v.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A zero-length animation moves the view at once to the finger position plus
                    // the stored offset.
                    v.animate().x(event.getRawX() + dX).y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                default:
            }
        }
        // Style 0 and any code outside 0 to 23 give the plain sans-serif typeface; codes 1 to 10
        // map to fontStyle01 to fontStyle010 and 11 to 23 to fontStyle1 to fontStyle13, so style
        // 11 applies fontStyle1.
        switch (selectStyle) {
            case 0:
                tv_user_text.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                break;
            case 1:
                FontStyle.fontStyle01.apply(mActivity, tv_user_text);
                break;
            case 2:
                FontStyle.fontStyle02.apply(mActivity, tv_user_text);
                break;
            case 3:
                FontStyle.fontStyle03.apply(mActivity, tv_user_text);
                break;
            case 4:
                FontStyle.fontStyle04.apply(mActivity, tv_user_text);
                break;
            case 5:
                FontStyle.fontStyle05.apply(mActivity, tv_user_text);
                break;
            case 6:
                FontStyle.fontStyle06.apply(mActivity, tv_user_text);
                break;
            case 7:
                FontStyle.fontStyle07.apply(mActivity, tv_user_text);
                break;
            case 8:
                FontStyle.fontStyle08.apply(mActivity, tv_user_text);
                break;
            case 9:
                FontStyle.fontStyle09.apply(mActivity, tv_user_text);
                break;
            case 10:
                FontStyle.fontStyle010.apply(mActivity, tv_user_text);
                break;
            case 11:
                FontStyle.fontStyle1.apply(mActivity, tv_user_text);
                break;
            case 12:
                FontStyle.fontStyle2.apply(mActivity, tv_user_text);
                break;
            case 13:
                FontStyle.fontStyle3.apply(mActivity, tv_user_text);
                break;
            case 14:
                FontStyle.fontStyle4.apply(mActivity, tv_user_text);
                break;
            case 15:
                FontStyle.fontStyle5.apply(mActivity, tv_user_text);
                break;
            case 16:
                FontStyle.fontStyle6.apply(mActivity, tv_user_text);
                break;
            case 17:
                FontStyle.fontStyle7.apply(mActivity, tv_user_text);
                break;
            case 18:
                FontStyle.fontStyle8.apply(mActivity, tv_user_text);
                break;
            case 19:
                FontStyle.fontStyle9.apply(mActivity, tv_user_text);
                break;
            case 20:
                FontStyle.fontStyle10.apply(mActivity, tv_user_text);
                break;
            case 21:
                FontStyle.fontStyle11.apply(mActivity, tv_user_text);
                break;
            case 22:
                FontStyle.fontStyle12.apply(mActivity, tv_user_text);
                break;
            case 23:
                FontStyle.fontStyle13.apply(mActivity, tv_user_text);
                break;
            default:
                tv_user_text.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                break;
        }
    }

    /**
     * Built in a field initializer and fed only from doCallEvent, so it sees touches on the text
     * slots only.
     */
    private GestureDetector gestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent event) {
            onCancelKeyBoard();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            checkPos = 1;
            et_add_edit_text.setText(tv_display_view.getText().toString());

            ll_text_opt.setVisibility(View.VISIBLE);
            rl_add_edit_text.setVisibility(View.VISIBLE);
            return super.onDoubleTap(e);
        }
    });

    @Override
    public void onEditTextChangeListener(View rootView, String orderId, String text, String size, String style, String color, String align, String posX, String posY) {
        SharedPre.setDef(mActivity, "select_txt_order_id", orderId);
        SharedPre.setDef(mActivity, "select_txt", text);
        SharedPre.setDef(mActivity, "select_txt_size", size);
        SharedPre.setDef(mActivity, "select_txt_style", style);
        SharedPre.setDef(mActivity, "select_txt_color", color);
        SharedPre.setDef(mActivity, "select_txt_align", align);
        SharedPre.setDef(mActivity, "select_txt_pos_x", posX);
        SharedPre.setDef(mActivity, "select_txt_pos_y", posY);
        textRootView = rootView;
    }

    /**
     * Writes the bitmap into the device image store through MediaStore.insertImage with the title
     * "Title" and returns the URI of the new entry; doAddImg stores that URI string as the image
     * path.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Hides the soft keyboard using the window token of the text input field.
     */
    private void onCancelKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et_add_edit_text.getWindowToken(), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        // Only runs for an EditText that has focus and is not a WebView-internal class, and only
        // on ACTION_UP or ACTION_MOVE.
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw point into the EditText's parent coordinates. Example: left 20,
            // on-screen x 40, touch raw x 500 gives x 480; with a right edge of 300 that is
            // outside, so the keyboard is hidden.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((this.getWindow().getDecorView().getApplicationWindowToken()), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Clears every slot flag and highlight and hides the keyboard when a MotionView entity is
     * selected or double-tapped, so a MotionView entity and a highlighted slot are not shown as
     * selected together.
     */
    private final MotionView.MotionViewCallback motionViewCallback = new MotionView.MotionViewCallback() {
        @Override
        public void onEntitySelected(MotionEntity entity) {
            viewText = 0;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 0;
            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);
            onCancelKeyBoard();
        }

        @Override
        public void onEntityDoubleTap(MotionEntity entity) {
            viewText = 0;
            viewText2 = 0;
            viewText3 = 0;
            viewText4 = 0;
            viewText5 = 0;
            viewText6 = 0;
            viewText7 = 0;
            viewText8 = 0;
            viewText9 = 0;
            viewText10 = 0;
            tv_user_text.setBackground(null);
            tv_user_text2.setBackground(null);
            tv_user_text3.setBackground(null);
            tv_user_text4.setBackground(null);
            tv_user_text5.setBackground(null);
            tv_user_text6.setBackground(null);
            tv_user_text7.setBackground(null);
            tv_user_text8.setBackground(null);
            tv_user_text9.setBackground(null);
            tv_user_text10.setBackground(null);

            iv_user_text.setBackground(null);
            iv_user_text2.setBackground(null);
            iv_user_text3.setBackground(null);
            iv_user_text4.setBackground(null);
            iv_user_text5.setBackground(null);
            iv_user_text6.setBackground(null);
            iv_user_text7.setBackground(null);
            iv_user_text8.setBackground(null);
            iv_user_text9.setBackground(null);
            iv_user_text10.setBackground(null);
            onCancelKeyBoard();
        }
    };

    @Override
    public void onStickerClick(Bitmap bitmap) {
        doAddImg(bitmap);
    }

    /**
     * Inserts an image row (marker "IMG", position "0","0") whose path is a MediaStore URI made by
     * getImageUri, then draws the image with the order id of the first row getMP returns.
     */
    private void doAddImg(Bitmap bitmap) {
        int color = mActivity.getResources().getColor(R.color.colorPrimary);
        MPRes res = new MPRes();
        if (SharedPre.getDef(mActivity, "select_greeting_product") != null &&
                SharedPre.getDef(mActivity, "select_greeting_product").equals("UPDATE_GREETING_PRODUCT")) {
            res.setClmMpSequnceId(SharedPre.getDef(mActivity, "select_db_id"));
            res.setClmMpBgImg("");
            res.setClmMpText("");
            res.setClmMpTextStyle("0");
            res.setClmMpTextSize("16");
            res.setClmMpTextColor("" + color);
            res.setClmMpTextAlign("1");
            res.setClmMpTextPosX("0");
            res.setClmMpTextPosY("0");
            res.setClmMpImg("");
            // The bitmap is written to the image store here, and the stored URI is what the
            // restore in onCreate later decodes with MediaStore.Images.Media.getBitmap.
            res.setClmMpImgPath(getImageUri(mActivity, bitmap).toString());
            res.setClmMpImgPosX("0");
            res.setClmMpImgPosY("0");
            res.setClmMpTextImg("IMG");
        } else {
            res.setClmMpSequnceId("");
            res.setClmMpBgImg("");
            res.setClmMpText("");
            res.setClmMpTextStyle("0");
            res.setClmMpTextSize("16");
            res.setClmMpTextColor("" + color);
            res.setClmMpTextAlign("1");
            res.setClmMpTextPosX("0");
            res.setClmMpTextPosY("0");
            res.setClmMpImg("");
            res.setClmMpImgPath(getImageUri(mActivity, bitmap).toString());
            res.setClmMpImgPosX("0");
            res.setClmMpImgPosY("0");
            res.setClmMpTextImg("IMG");
        }

        // EditSave runs on the current dbHelper field before it is replaced; the two branches
        // above differ only in the sequence id.
        dbHelper.EditSave(res);
        rl_add_edit_text.setVisibility(View.GONE);
        dbHelper = new DBHelper(GreetingPage11Act.this);
        if (dbHelper.getMP().size() > 0) {
            // Drawn at position "0","0" with rotation "0" and an empty scale string, tagged
            // "NEW_IMG"; with no rows returned nothing is drawn.
            mPhotoEditor.addImg(bitmap, dbHelper.getMP().get(0).getClmMpOrderId(), "0", "0", "0", "", "NEW_IMG");
        }
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {

    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {

    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {

    }
}
