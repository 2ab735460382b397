/*
 * Runs the screen where a user lays text and sticker images over a background picture, then saves,
 * shares or downloads the flattened result. Each layer is written as a row through DBHelper and
 * drawn through PhotoEditor. The selected text layer's attributes live in the select_txt_*
 * preference keys: onEditTextChangeListener fills them, and the edit, style, size, color and align
 * handlers read them back. In update mode (select_greeting_product plus select_db_id), a saved
 * draft is copied into the working rows and redrawn just after start-up. Saving copies the working
 * rows back into the saved tables.
 */
package com.np.designlayout.greeting.greetingOpt;

import alarm.OnAlarmSet;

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
import android.os.Handler;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.calcul.onAmtDtsFirst;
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

import globalHelper.AppThemeClr;

import wellelia.FontStyle;
import wellelia.OnShare;
import wellelia.OnSnackBar;
import wellelia.helper.ScreenshotUtil;
import wellelia.seekbar.Slider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import myApp.LocaleHelper;

import dalviLin.OnSltProj;

import onPermission.OnPermission;

import bradaNex.OnWatermark;

/**
 * Handles every click, touch, editor callback and sticker pick itself, so onClick and onTouch tell
 * their sources apart only by view id. Besides the PhotoEditor layers, it drives ten fixed text
 * slots from the layout. Each slot has a container, a text view, a delete icon and its own colour,
 * size and style fields.
 */
public class GreetingPageAct extends TextStyleView implements GlobalData, View.OnClickListener, View.OnTouchListener, OnPhotoEditorListener, StickerBSFragment.StickerListener{
    private String TAG = "GreetingPageAct";
    /**
     * Set to this activity at the start of onCreate and passed as the context to every helper,
     * dialog and database call. It is null before onCreate runs.
     */
    Activity mActivity;
    TextView tv_header, tv_share_icon,tv_save, tv_add_text_icon, tv_add_img_icon, tv_edit_text_icon;
    TextView tv_style_icon, tv_text_size_icon, tv_text_color_icon, tv_text_align_icon,  tv_left_icon,  tv_center_icon, tv_right_icon;
    TextView tv_saved;
    ImageView iv_bg,iv_download;
    ImageView iv_tick;
    ImageView iv_back;
    ImageView iv_add_ok;


    /**
     * Reassigned to a fresh DBHelper before most reads and writes. Every method that touches layer
     * rows goes through this one shared field, not a local variable.
     */
    DBHelper dbHelper;
    private LinearLayout ll_rootView;
    LinearLayout ll_edit_text, ll_style, ll_size, ll_color, ll_align,ll_toolbar,ll_text_opt;
    LinearLayout ll_align_design;
    /**
     * Filled by the success callbacks in saveImage with the URI of the saved picture. It is then
     * handed to the share preview, onAmtDtsFirst or doSave.
     */
    Uri mSaveImageUri;
    /**
     * The offset between the touched slot's position and the finger's raw screen coordinate,
     * captured on ACTION_DOWN in doCallEvent. It is added back on each ACTION_MOVE, so the slot
     * keeps its grab point instead of jumping its corner to the finger. All ten slots share this
     * one pair.
     */
    float dX, dY;
    RelativeLayout rl_change_text_pos;
    RelativeLayout rl_add_edit_text;
    RecyclerView rv_text_style_color;
    /**
     * The view that editText calls receive as the target layer. onEditTextChangeListener sets it
     * to a text layer's root view, and a background touch in onTouch sets it to the background
     * view. Being static, one value is shared by every instance of this activity.
     */
    public static View textRootView;
    /**
     * Full screen height in pixels, set by doWidthHeight. The draft restore in onCreate passes it
     * to addText alongside newHeightOpt.
     */
    int height;
    Bitmap bitmap;
    MotionView motionView;
    /**
     * Selection flags for the ten slots. onTouch sets the touched slot to 1 and the rest to 0.
     * Adding an image, touching the background and both motion-view callbacks reset them all to 0.
     * The iv_add_ok branch treats a sum of exactly 1 as one selected slot.
     */
    int viewText = 0, viewText2 = 0, viewText3 = 0, viewText4 = 0, viewText5 = 0, viewText6 = 0, viewText7 = 0, viewText8 = 0, viewText9 = 0, viewText10 = 0;
    /**
     * Text views inside the ten slot containers. The touched one becomes tv_display_view and gets
     * the border highlight.
     */
    TextView tv_user_text, tv_user_text2, tv_user_text3, tv_user_text4, tv_user_text5, tv_user_text6, tv_user_text7, tv_user_text8, tv_user_text9, tv_user_text10;
    /**
     * Delete icons of the ten slots. onClick clears and hides the matching slot; onTouch shows the
     * icon drawable only on the touched slot.
     */
    ImageView iv_user_text, iv_user_text2, iv_user_text3, iv_user_text4, iv_user_text5, iv_user_text6, iv_user_text7, iv_user_text8, iv_user_text9, iv_user_text10;
    /**
     * Draggable containers of the ten slots. Each has this activity as its touch listener, and
     * doCallEvent moves the container itself.
     */
    LinearLayout ll_user_text, ll_user_text2, ll_user_text3, ll_user_text4, ll_user_text5, ll_user_text6, ll_user_text7, ll_user_text8, ll_user_text9, ll_user_text10;

    /**
     * Language code from OnSltLng. A value of 1 selects the Arabic strings in every label ternary
     * and rotates the back arrow 180 degrees.
     */
    int selectLng;
    /**
     * Screen height minus the measured editor height, set once by the layout callback in
     * doWidthHeight. It stays 0 until that callback fires, and the draft restore passes it to
     * addText.
     */
    int newHeightOpt;
    /**
     * The last output action requested: "SHARE", "SAVE" or "DOWNLOAD". onRequestPermissionsResult
     * switches on it to rerun that action once storage access is granted.
     */
    String saveShare = "SHARE";
    /**
     * 0 after Add Text, 1 after Edit Text or a double tap on a slot. The iv_add_ok branch only
     * reads it when no canvas layer is selected in select_txt.
     */
    int checkPos = 0;
    EditText et_add_edit_text;
    Slider slider_text_size;
    /**
     * Initial slider position applied at the end of doSizeValue.
     */
    private int valueUser = 13;
    /**
     * The slot text view touched last, assigned at the top of doCallEvent. The edit branch of
     * iv_add_ok and onDoubleTap read its text, so a slot must have been touched before either
     * runs.
     */
    TextView tv_display_view;
    /**
     * Per-slot text sizes; doCallEvent moves the slider to the touched slot's value. Clearing a
     * slot restores 13. The slider listener writes only this first field.
     */
    int selectSize = 13;
    int selectSize2 = 13;
    int selectSize3 = 13;
    int selectSize4 = 13;
    int selectSize5 = 13;
    int selectSize6 = 13;
    int selectSize7 = 13;
    int selectSize8 = 13;
    int selectSize9 = 13;
    int selectSize10 = 13;
    /**
     * Per-slot colours as "#RRGGBB" strings, parsed with Color.parseColor in doCallEvent. Clearing
     * a slot resets its string to "#6e6e6e".
     */
    String selectColorHtml = "#6e6e6e";
    String selectColorHtml2 = "#6e6e6e";
    String selectColorHtml3 = "#6e6e6e";
    String selectColorHtml4 = "#6e6e6e";
    String selectColorHtml5 = "#6e6e6e";
    String selectColorHtml6 = "#6e6e6e";
    String selectColorHtml7 = "#6e6e6e";
    String selectColorHtml8 = "#6e6e6e";
    String selectColorHtml9 = "#6e6e6e";
    String selectColorHtml10 = "#6e6e6e";
    String selectBoldText = "B";
    String selectBoldText2 = "B";
    String selectBoldText3 = "B";
    String selectBoldText4 = "B";
    String selectBoldText5 = "B";
    String selectBoldText6 = "B";
    String selectBoldText7 = "B";
    String selectBoldText8 = "B";
    String selectBoldText9 = "B";
    String selectBoldText10 = "B";

    /**
     * Launcher handed to OnPermission when storage access is missing. It must be registered during
     * onCreate, before the activity starts. Its result callback does nothing with the returned
     * permission map.
     */
    protected ActivityResultLauncher<String[]> multiplePermissionLauncher;
    protected ActivityResultContracts.RequestMultiplePermissions multiplePermissionsContract;

    /**
     * Built in onCreate over mPhotoEditorView. Every layer add, text edit and file save goes
     * through it, and it reports text-layer selection back through onEditTextChangeListener.
     */
    private PhotoEditor mPhotoEditor;
    private PhotoEditorView mPhotoEditorView;
    private StickerBSFragment mStickerBSFragment;

    int selectText = 0;
    int selectText2 = 0;
    int selectText3 = 0;
    int selectText4 = 0;
    int selectText5 = 0;
    int selectText6 = 0;
    int selectText7 = 0;
    int selectText8 = 0;
    int selectText9 = 0;
    int selectText10 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because every helper call below takes the activity as its context.
        mActivity = GreetingPageAct.this;

        new AppThemeClr(mActivity);
        setContentView(R.layout.act_greetings_design);
        // Any language value other than "AR" falls back to English. The visible labels are set
        // later from selectLng, not from resources.
        if (OnSltLng.Lng(mActivity).equals("AR")) {
            LocaleHelper.setLocale(mActivity, "ar");//Arabic
        } else {
            LocaleHelper.setLocale(mActivity, "en");//English
        }
        // Attaches a watermark under the key GREETING_CARD_DTS to the iv_wm image view.
        new OnWatermark(mActivity, "GREETING_CARD_DTS", (ImageView) findViewById(R.id.iv_wm));

        dbHelper = new DBHelper(GreetingPageAct.this);

        iv_back = findViewById(R.id.iv_back);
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

        ll_toolbar = findViewById(R.id.ll_toolbar);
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

        // Placeholder sizes stored before layout. The global-layout callback in doWidthHeight
        // overwrites both once the editor view has been measured.
        SharedPre.setDef(mActivity, "new_width","0");
        SharedPre.setDef(mActivity, "new_height","150");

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


        // Every toolbar button, the confirm tick, back, share, save and the three align icons all
        // route to onClick, which branches on the view id.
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
        findViewById(R.id.tv_left_icon).setOnClickListener(this);
        findViewById(R.id.tv_center_icon).setOnClickListener(this);
        findViewById(R.id.tv_right_icon).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);

        // Each slot's delete icon also goes to onClick, where its id selects which slot to clear
        // and hide.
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

        // Start state: the tick and download actions are visible and the "saved" label is hidden.
        iv_tick.setVisibility(View.VISIBLE);
        tv_saved.setVisibility(View.GONE);
        iv_download.setVisibility(View.VISIBLE);


        // The motion view reports entity selection and double taps to motionViewCallback. Both
        // clear slot selection and hide the keyboard.
        motionView = findViewById(R.id.main_motion_view);
        motionView.setMotionViewCallback(motionViewCallback);

        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);

        // The background, its frame and all ten slot containers send touches to onTouch.
        // Background touches clear selection there; slot touches select and drag the slot.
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


        // Start with no text layer selected. The order id and text are empty, size "14", style
        // "0", align "1", position 0,0, and colour is the primary colour int as a decimal string.
        // These same eight defaults are written again on save, background touch and the
        // request-code-2 permission result.
        SharedPre.setDef(mActivity, "select_txt_order_id", "");
        SharedPre.setDef(mActivity, "select_txt", "");
        SharedPre.setDef(mActivity, "select_txt_size", "14");
        SharedPre.setDef(mActivity, "select_txt_style", "0");
        SharedPre.setDef(mActivity, "select_txt_color", "" + mActivity.getResources().getColor(R.color.colorPrimary));
        SharedPre.setDef(mActivity, "select_txt_align", "1");
        SharedPre.setDef(mActivity, "select_txt_pos_x", "0");
        SharedPre.setDef(mActivity, "select_txt_pos_y", "0");

        // registerForActivityResult must run before the activity reaches STARTED, which is why
        // this happens in onCreate and not when a save is tapped.
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions(), o -> {
        });

        selectLng = OnSltLng.Lng(mActivity, 1);

        if (selectLng == 1) {
           // A 180-degree turn makes the back arrow point the other way in the right-to-left
           // Arabic layout.
           iv_back.setRotation(180);
        }

        // The null check comes before equals because getDef may return null. Only the exact value
        // "MARKETING" picks the product-status title; anything else shows the greeting-card title.
        if (SharedPre.getDef(mActivity, "select_greeting_marketing") != null && SharedPre.getDef(mActivity, "select_greeting_marketing").equals("MARKETING")) {
            tv_header.setText(selectLng == 1 ? "تعديل الحالة للمنتج" : "Edit Product Status");
        } else {
            tv_header.setText(selectLng == 1 ? "كروت معايدة" : "Greeting Card");
        }

        tv_save.setText(selectLng==1?"حفظ":"SAVE");

        ((TextView) findViewById(R.id.tv_add_text)).setText(selectLng == 1 ? "إضافة نص" : "Add Text");
        ((TextView) findViewById(R.id.tv_add_img)).setText(selectLng == 1 ? "إضافة صوره" : "Add Image");
        ((TextView) findViewById(R.id.tv_edit_text)).setText(selectLng == 1 ? "تعديل النص" : "Edit Text");
        ((TextView) findViewById(R.id.tv_style)).setText(selectLng == 1 ? "نوع" : "Style");
        ((TextView) findViewById(R.id.tv_text_size)).setText(selectLng == 1 ? "حجم" : "Size");
        ((TextView) findViewById(R.id.tv_text_color)).setText(selectLng == 1 ? "لون" : "Color");
        ((TextView) findViewById(R.id.tv_text_align)).setText(selectLng == 1 ? "تحديد" : "Align");

        // Sticker picks come back through onStickerClick, which hands the bitmap to doAddImg.
        mStickerBSFragment = new StickerBSFragment();
        mStickerBSFragment.setStickerListener(this);

        mPhotoEditorView = findViewById(R.id.photoEditorView);

        /*handle source image here from the intent*/
        handleIntentImage(mPhotoEditorView.getSource());

        // Pinch scaling is enabled for text layers. Registering this activity as listener is what
        // makes onEditTextChangeListener fill the select_txt_* keys when a text layer is chosen.
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();
        mPhotoEditor.setOnPhotoEditorListener(this);

        // A stored background URI is used only if it is non-null, non-empty and longer than three
        // characters. For example, a three-character value like "a/b" falls through to the
        // placeholder drawable. Loading is centred to fit without animation.
        if (SharedPre.getDef(mActivity, "select_greeting_uri") != null && !SharedPre.getDef(mActivity, "select_greeting_uri").equals("") && !SharedPre.getDef(mActivity, "select_greeting_uri").isEmpty() && SharedPre.getDef(mActivity, "select_greeting_uri").length() > 3) {
            Glide.with(mActivity).load(SharedPre.getDef(mActivity, "select_greeting_uri")).placeholder(R.drawable.ph_loading_small).error(R.drawable.ph_small).dontAnimate().fitCenter().into(mPhotoEditorView.getSource());
        } else {
            Glide.with(mActivity).load(R.drawable.ph_small).placeholder(R.drawable.ph_loading_small).error(R.drawable.ph_small).dontAnimate().fitCenter().into(mPhotoEditorView.getSource());
        }


        onDlg(selectLng, 2000);

        // Installs the slider listener once, before any user input can reach the slider.
        doSizeValue();

        dbHelper = new DBHelper(GreetingPageAct.this);
        // Runs before the delayed draft copy below, so whatever this clears is cleared before
        // EditSave adds the copied rows.
        dbHelper.deleteMp();
        dbHelper = new DBHelper(GreetingPageAct.this);

        // Only registers a layout callback; newHeightOpt and the stored sizes are set later, when
        // layout completes.
        doWidthHeight();

        /*get Draft Mp Saved Data*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 250 ms after onCreate on the main thread, and only in update mode
                // (select_greeting_product equal to "UPDATE_GREETING_PRODUCT"). The saved rows
                // under select_db_id are copied into the working rows, then redrawn.
                if (SharedPre.getDef(mActivity, "select_greeting_product") != null && SharedPre.getDef(mActivity, "select_greeting_product").equals("UPDATE_GREETING_PRODUCT")) {
                    if (dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id")) != null && dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id")).size() > 0) {
                        List<MPRes> data = dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id"));

                        // Each saved row is copied field by field into a new MPRes and written
                        // with EditSave; the order id is not among the copied fields. Only on the
                        // last iteration are all working rows read back and drawn. For example,
                        // with three saved rows, indexes 0 and 1 just copy, and index 2 copies
                        // then draws all three.
                        for (int i = 0; i < data.size(); i++) {
                            MPRes obj = new MPRes();
                            obj.setClmMpSequnceId(data.get(i).getClmMpSequnceId());
                            obj.setClmMpBgImg(data.get(i).getClmMpBgImg());
                            obj.setClmMpText(data.get(i).getClmMpText());
                            obj.setClmMpTextStyle(data.get(i).getClmMpTextStyle());
                            obj.setClmMpTextSize(data.get(i).getClmMpTextSize());
                            obj.setClmMpTextColor(data.get(i).getClmMpTextColor());
                            obj.setClmMpTextAlign(data.get(i).getClmMpTextAlign());
                            obj.setClmMpTextPosX(data.get(i).getClmMpTextPosX());
                            obj.setClmMpTextPosY(data.get(i).getClmMpTextPosY());
                            obj.setClmMpImg(data.get(i).getClmMpImg());
                            obj.setClmMpImgPath(data.get(i).getClmMpImgPath());
                            obj.setClmMpImgPosX(data.get(i).getClmMpImgPosX());
                            obj.setClmMpImgPosY(data.get(i).getClmMpImgPosY());
                            obj.setClmMpTextImg(data.get(i).getClmMpTextImg());
                            obj.setClmMpImgRotation(data.get(i).getClmMpImgRotation());
                            obj.setClmMpImgScale(data.get(i).getSetClmMpImgScale());
                            dbHelper.EditSave(obj);
                            if (i == data.size() - 1) {
                                dbHelper = new DBHelper(mActivity);
                                List<MPRes> allItems = new ArrayList<>();
                                allItems = dbHelper.getMP();
                                for (int j = 0; j < allItems.size(); j++) {
                                    // Rows tagged "IMG" are redrawn as images. Every other value,
                                    // including the "TEXT" written by doAddText, is redrawn as a
                                    // text layer.
                                    if (allItems.get(j).getClmMpTextImg().equals("IMG")) {
                                        Uri mImageUri = Uri.parse(allItems.get(j).getClmMpImgPath());
                                        try {
                                            // The bitmap is reloaded from the stored content URI.
                                            // If that URI can no longer be opened, the IOException
                                            // is printed, that image layer is skipped, and the
                                            // loop continues with the next row.
                                            Bitmap greetCardImgBitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), mImageUri);
                                            mPhotoEditor.addImg(greetCardImgBitmap, allItems.get(j).getClmMpOrderId(), allItems.get(j).getClmMpImgPosX(), allItems.get(j).getClmMpImgPosY(), allItems.get(j).getClmMpImgRotation(), allItems.get(j).getSetClmMpImgScale(), "NEW_IMG");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        // Restored text is drawn in "UPDATE_TXT" mode with the
                                        // saved position, size, colour, style and align strings,
                                        // plus newHeightOpt and the screen height. doAddText
                                        // passes 0 for both of those.
                                        mPhotoEditor.addText(allItems.get(j).getClmMpText(), allItems.get(j).getClmMpOrderId(), allItems.get(j).getClmMpTextPosX(), allItems.get(j).getClmMpTextPosY(), allItems.get(j).getClmMpTextSize(), allItems.get(j).getClmMpTextColor(), allItems.get(j).getClmMpTextStyle(), allItems.get(j).getClmMpTextAlign(), "UPDATE_TXT", newHeightOpt, height);
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs after restoring in update mode and also when there is nothing to restore.
                PhotoEditor.clearHelperBox();
            }
        }, 250);
    }

    /**
     * Reads the screen size, then waits for the editor view's first layout to measure how much of
     * the screen lies outside it. The difference is kept in newHeightOpt and stored as new_width
     * and new_height strings.
     */
    private void doWidthHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        ll_rootView = findViewById(R.id.ll_rootView);

        mPhotoEditorView = findViewById(R.id.photoEditorView);
        // Measured sizes are 0 until layout has run, so the work waits for the global-layout pass.
        // The listener removes itself on the first call, so the measurement happens once.
        mPhotoEditorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPhotoEditorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int part_width = mPhotoEditorView.getMeasuredWidth();
                int part_height = mPhotoEditorView.getMeasuredHeight();

                int toolbarWidth = ll_toolbar.getMeasuredWidth();
                int toolbarHeight = ll_toolbar.getMeasuredHeight();

                // For example, a 1080 x 2200 screen with a 1080 x 1800 editor gives newWidth 0 and
                // newHeight 400, stored as "0" and "400".
                int newWidth = width - part_width;
                int newHeight;
                newHeight = height - part_height;
                newHeightOpt = newHeight;
                Log.e(TAG, "newHeightOpt====>>>>" + newHeightOpt);

                Log.e(TAG, "toolbarWidth====>>>>" + toolbarWidth);
                Log.e(TAG, "toolbarHeight====>>>>" + toolbarHeight);

                Log.e(TAG, "width====>>>>" + width);
                Log.e(TAG, "height====>>>>" + height);

                Log.e(TAG, "part_width====>>>>" + part_width);
                Log.e(TAG, "part_height====>>>>" + part_height);

                Log.e(TAG, "newWidth====>>>>" + newWidth);
                Log.e(TAG, "newHeight====>>>>" + newHeight);

                SharedPre.setDef(mActivity, "new_width", "" + newWidth);
                if(height > 2000) {
                    SharedPre.setDef(mActivity, "new_height", "" + newHeight);
                } else {
                    SharedPre.setDef(mActivity, "new_height", "" + newHeight);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Back behaves like the system back action.
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.ll_add_text) {
            // Opens the text panel in add mode and hides the style, size and align panels. The
            // field is prefilled with select_txt if a canvas text layer is selected. In that case
            // iv_add_ok edits that layer rather than adding, because it checks select_txt before
            // checkPos.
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
            // Hides every text panel, calls onDlg with code 2, and clears all slot flags and slot
            // highlights, so no slot stays selected while an image is being chosen.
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
            // Same as Add Text but in edit mode, without touching ll_text_opt. With no canvas
            // layer selected, confirm writes into the selected slot if exactly one is flagged.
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
            // Shows the style list and lets OnFontStyle fill it. The current style comes from
            // select_txt_style, or "0" if the key is null or empty.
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
            // Moves the slider to the stored size. Any failure, such as the value "abc" throwing
            // NumberFormatException or a null key, falls back to 14.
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
            } catch (NumberFormatException nfe) {
                slider_text_size.setValue(14, true);
            } catch (NullPointerException npe) {
                slider_text_size.setValue(14, true);
            } catch (Exception e) {
                slider_text_size.setValue(14, true);
            }
        } else if (id == R.id.ll_color) {
            // Shows the colour swatches in an 8-column grid. A new ColorAdpt is attached on each
            // tap.
            rl_add_edit_text.setVisibility(View.GONE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.VISIBLE);
            rv_text_style_color.setLayoutManager(new GridLayoutManager(mActivity, 8));
            ColorAdpt cardAdpt = new ColorAdpt();
            rv_text_style_color.setAdapter(cardAdpt);
        } else if (id == R.id.ll_align) {
            rl_add_edit_text.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            ll_align_design.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_add_ok) {

            // The keyboard is hidden first, whether or not the text is accepted.
            onCancelKeyBoard();

            // Empty input only shows a snackbar; nothing is saved or drawn.
            if (et_add_edit_text.getText().toString().equals("") || et_add_edit_text.getText().toString().isEmpty()) {
                new OnSnackBar(mActivity, iv_add_ok, "Add Text");
            } else {
                // Priority order: a selected canvas text layer is rewritten first, then a single
                // selected slot in edit mode, and otherwise a new layer is added.
                if (SharedPre.getDef(mActivity, "select_txt") != null && !SharedPre.getDef(mActivity, "select_txt").equals("") && !SharedPre.getDef(mActivity, "select_txt").isEmpty()) {

                    dbHelper = new DBHelper(mActivity);
                    // select_txt is updated before editText, so later size, colour and align edits
                    // resend the new wording.
                    SharedPre.setDef(mActivity, "select_txt", "" + et_add_edit_text.getText().toString());

                    MPRes addEditText = new MPRes();
                    addEditText.setClmMpText("" + et_add_edit_text.getText().toString());
                    // Only the text column of the row matching select_txt_order_id is updated in
                    // "TXT_UPDATE" mode; the canvas layer is then redrawn with the remaining
                    // stored attributes.
                    dbHelper.UPDATEMP(addEditText, SharedPre.getDef(mActivity, "select_txt_order_id"), "TXT_UPDATE");
                    mPhotoEditor.editText(textRootView, et_add_edit_text.getText().toString(), SharedPre.getDef(mActivity, "select_txt_order_id"), SharedPre.getDef(mActivity, "select_txt_pos_x"), SharedPre.getDef(mActivity, "select_txt_pos_y"), SharedPre.getDef(mActivity, "select_txt_size"), SharedPre.getDef(mActivity, "select_txt_color"), SharedPre.getDef(mActivity, "select_txt_style"), SharedPre.getDef(mActivity, "select_txt_align"), "TXT_UPDATE");

                } else if (checkPos == 1 && viewText + viewText2 + viewText3 + viewText4 + viewText5 + viewText6 + viewText7 + viewText8 + viewText9 + viewText10 == 1) {
                    // Edit mode on a selected slot (a double tap) rewrites that slot's text.
                    tv_display_view.setText(et_add_edit_text.getText().toString());
                } else {
                    doAddText(et_add_edit_text.getText().toString());
                }
            }
            // Runs after every confirm outcome, including the empty-text snackbar, so the input
            // panel always closes.
            rl_add_edit_text.setVisibility(View.GONE);

        } else if (id == R.id.tv_left_icon) {
            // Alignment codes: 1 is start, 2 is centre, 3 is end. doAlign stores the same number
            // for the selected layer.
            doAlign(1);
        } else if (id == R.id.tv_center_icon) {
            doAlign(2);
        } else if (id == R.id.tv_right_icon) {
            doAlign(3);

        } else if (id == R.id.iv_user_text) {
            // Clearing a slot restores its defaults: empty text, grey colour, size 13, style 0,
            // selection flag 0. It then hides the container; the views stay in place for reuse.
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
            selectColorHtml8 = "#6e6e6e";
            selectSize8 = 13;
            selectStyle8 = 0;
            tv_user_text8.setText("");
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
        } else if (id == R.id.tv_save) {

            // With storage access, the selection keys are reset and clearHelperBox runs before
            // takeScreenshot(2) captures the editor view. Without access, a request is launched
            // and nothing is captured.
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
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
                new OnPermission(multiplePermissionLauncher,"STORAGE");
            }
        } else if (id == R.id.tv_share_icon) {
            // saveShare is recorded before saveImage so a permission grant can rerun the same
            // action.
            PhotoEditor.clearHelperBox();
            ll_text_opt.setVisibility(View.GONE);
            saveShare = "SHARE";
            saveImage(saveShare);
        } else if (id == R.id.iv_download) {

            // Same pattern as Save, but it hides the keyboard and runs downLoadImg, which writes
            // the file without recording the design in the database.
            PhotoEditor.clearHelperBox();
            ll_text_opt.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity,et_add_edit_text);
            saveShare = "DOWNLOAD";
            downLoadImg();
        } else if (id == R.id.iv_tick) {

            PhotoEditor.clearHelperBox();
            ll_text_opt.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity,et_add_edit_text);
            saveShare = "SAVE";
            saveImage(saveShare);
        }
    }

    /**
     * Writes the flattened editor to storage and then either shares it or records it via doSave,
     * depending on saveShare. From API 29 on, the image goes through a MediaStore insert; on older
     * versions it is written as a PNG file in a folder at the external-storage root. Without
     * storage access, only a permission request is made.
     */
    private void saveImage(String saveShare) {

        if (new OnPermission().checkBool(mActivity, "STORAGE")) {

            // A loader is shown only for "SHARE" and "SAVE"; hideLoading is still called on every
            // finishing path.
            if(saveShare.equals("SHARE")) {
                showLoading("Share...");
            } else if(saveShare.equals("SAVE")) {
                showLoading("Saving...");
            }

            // MediaStore RELATIVE_PATH exists from API 29. The file lands in a DCIM subfolder
            // whose name depends on OnSltProj.proj.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "share" + System.currentTimeMillis());
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + (OnSltProj.proj(mActivity).equals("NPS") ? "ClientShare" : "StudioShare"));

                // insert returns the content URI that the save stream writes into.
                // openOutputStream throws IOException if it cannot be opened, which the catch
                // below handles.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                try {
                    OutputStream fos = resolver.openOutputStream(imageUri);
                    SaveSettings saveSettings = new SaveSettings.Builder()
                            .setClearViewsEnabled(true)
                            .setTransparencyEnabled(true)
                            .build();

                    mPhotoEditor.saveAsFile(fos, saveSettings, new PhotoEditor.OnSaveListenerBitmap() {
                        @Override
                        public void onSuccess(@NonNull Bitmap bitmap) {
                            // getImageUri inserts the returned bitmap into MediaStore a second
                            // time. mSaveImageUri therefore points at that new entry, not at
                            // imageUri.
                            mSaveImageUri = getImageUri(mActivity, bitmap);
                            hideLoading();
                            // Share previews the saved image in iv_share and hands it to
                            // onAmtDtsFirst with the select_greeting_id_share value. Save shows a
                            // snackbar and records the design with doSave.
                            if (saveShare.equals("SHARE")) {
                                Glide.with(mActivity).load(mSaveImageUri).into((ImageView) findViewById(R.id.iv_share));
                                new onAmtDtsFirst(mActivity, mSaveImageUri, selectLng, SharedPre.getDef(mActivity, "select_greeting_id_share"));
                            } else {
                                if (selectLng == 1) {
                                    new OnSnackBar(mActivity, mPhotoEditorView, "تم حفظ الحالة للمنتج");
                                } else {
                                    new OnSnackBar(mActivity, mPhotoEditorView, "Greeting Card Saved Successfully");
                                }
                                doSave(mSaveImageUri.toString());
                            }
                        }

                        @Override
                        public void onFailure(@Nullable Exception e) {
                            hideLoading();
                        }
                    });

                } catch (IOException e) {
                    // If the output stream cannot be opened, the loader is hidden and no callback
                    // runs.
                    e.printStackTrace();
                    hideLoading();
                }

            } else {
                new File("/STUDIO");
                String shareFile = Environment.getExternalStorageDirectory() + "/StudioShare";
                new File(shareFile);
                // mkdir creates only the last folder level, directly under the external-storage
                // root.
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + (OnSltProj.proj(mActivity).equals("NPS") ? "ClientShare" : "StudioShare"));
                if (!dir.exists()) {
                    dir.mkdir();
                }

                // Using the current millisecond time as the file name keeps repeated saves from
                // overwriting each other.
                File file = new File(dir + File.separator + System.currentTimeMillis() + ".png");
                try {
                    file.createNewFile();
                    SaveSettings saveSettings = new SaveSettings.Builder()
                            .setClearViewsEnabled(true)
                            .setTransparencyEnabled(true)
                            .build();

                    mPhotoEditor.saveAsFile(file.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {

                        @Override
                        public void onSuccess(@NonNull String imagePath) {
                            mSaveImageUri = Uri.fromFile(new File(imagePath));
                            hideLoading();
                            if (saveShare.equals("SHARE")) {
                                Glide.with(mActivity).load(mSaveImageUri).into((ImageView) findViewById(R.id.iv_share));
                                new onAmtDtsFirst(mActivity, mSaveImageUri, selectLng, SharedPre.getDef(mActivity, "select_greeting_id_share"));
                            } else {
                                if (selectLng == 1) {
                                    new OnSnackBar(mActivity, mPhotoEditorView, "تم حفظ الحالة للمنتج");
                                } else {
                                    new OnSnackBar(mActivity, mPhotoEditorView, "Product Status Saved Successfully");
                                }

                                doSave(mSaveImageUri.toString());
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            hideLoading();
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }
        } else {
            new OnPermission(multiplePermissionLauncher,"STORAGE");
        }
    }

    /**
     * Like saveImage, but the success callbacks open LogoutDlg in "DOWNLOAD" mode rather than
     * sharing or recording the design. The target folder comes from OnSltProj.projFolder.
     */
    private void downLoadImg() {

        if (new OnPermission().checkBool(mActivity, "STORAGE")) {

            showLoading("Download Image...");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Captures the editor view into the shared bitmap field before the file is
                // written.
                bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(mPhotoEditorView);

                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "download" + System.currentTimeMillis());
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + OnSltProj.projFolder(mActivity));

                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                try {
                    OutputStream fos = resolver.openOutputStream(imageUri);
                    SaveSettings saveSettings = new SaveSettings.Builder()
                            .setClearViewsEnabled(true)
                            .setTransparencyEnabled(true)
                            .build();
                    mPhotoEditor.saveAsFile(fos, saveSettings, new PhotoEditor.OnSaveListenerBitmap() {
                        @Override
                        public void onSuccess(@NonNull Bitmap bitmap) {
                            hideLoading();
                            new LogoutDlg(mActivity, selectLng, "DOWNLOAD", SharedPre.getDef(mActivity, "select_greeting_id_share"));
                        }

                        @Override
                        public void onFailure(@Nullable Exception e) {
                            hideLoading();
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    hideLoading();
                }


                // hideLoading is called here as soon as saveAsFile returns, as well as inside its
                // callbacks.
                hideLoading();
            } else {
                String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                new File(root + "/STUDIO");
                File dir = new File(Environment.getExternalStorageDirectory() + "/" + OnSltProj.projFolder(mActivity));
                if (!dir.exists()) {
                    dir.mkdir();
                }

                // A child path starting with a separator still resolves inside dir. For example,
                // with dir "/sdcard/X", the child "/1700000000000.jpg" becomes
                // "/sdcard/X/1700000000000.jpg".
                File files = new File(dir, File.separator + System.currentTimeMillis() + ".jpg");
                try {
                    files.createNewFile();
                    SaveSettings saveSettings = new SaveSettings.Builder()
                            .setClearViewsEnabled(true)
                            .setTransparencyEnabled(true)
                            .build();

                    mPhotoEditor.saveAsFile(files.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {

                        @Override
                        public void onSuccess(@NonNull String imagePath) {
                            hideLoading();
                            new LogoutDlg(mActivity, selectLng, "DOWNLOAD", SharedPre.getDef(mActivity, "select_greeting_id_share"));
                        }

                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            hideLoading();
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    hideLoading();
                }
                hideLoading();
            }
        } else {
            new OnPermission(multiplePermissionLauncher,"STORAGE");
        }
    }

    /**
     * Copies the working layer rows into the saved tables. In update mode it first deletes the
     * stored rows under select_db_id, updates that list entry with the background and output URI,
     * and reinserts each working row under the same id. Otherwise it inserts a new list entry and
     * tags each row with the id of the first entry getSAVEDLISTMP returns for the current
     * select_greeting_marketing value.
     */
    private void doSave(String uri) {
        dbHelper = new DBHelper(mActivity);

        if (SharedPre.getDef(mActivity, "select_greeting_product") != null && SharedPre.getDef(mActivity, "select_greeting_product").equals("UPDATE_GREETING_PRODUCT")) {
            /*Delete existing data*/
            if (dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id")) != null && dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id")).size() > 0) {
                // The delete is called once per stored row, each time with the same select_db_id.
                for (int i = 0; i < dbHelper.getSAVEDMP(SharedPre.getDef(mActivity, "select_db_id")).size(); i++) {
                    dbHelper.deleteSavedMpListInner(SharedPre.getDef(mActivity, "select_db_id"));
                }
            }

            MPSavedListRes spl = new MPSavedListRes();
            spl.setClmSavedMpBgImg(SharedPre.getDef(mActivity, "select_greeting_uri"));
            spl.setClmSavedMpOther(uri);
            spl.setClmSavedMpOpt(SharedPre.getDef(mActivity, "select_greeting_marketing")); //IF MARKETING
            dbHelper.UPDATEMPLIST(spl, SharedPre.getDef(mActivity, "select_db_id"));

            dbHelper = new DBHelper(mActivity);
            if (dbHelper.getMP() != null && dbHelper.getMP().size() > 0) {
                // getMP is re-queried for every field read, and the working row order decides the
                // order of the saved rows. Order ids are not copied.
                for (int j = 0; j < dbHelper.getMP().size(); j++) {
                    MPRes spm = new MPRes();
                    spm.setClmMpSequnceId(SharedPre.getDef(mActivity, "select_db_id"));

                    spm.setClmMpText(dbHelper.getMP().get(j).getClmMpText());
                    spm.setClmMpTextAlign(dbHelper.getMP().get(j).getClmMpTextAlign());
                    spm.setClmMpTextColor(dbHelper.getMP().get(j).getClmMpTextColor());
                    spm.setClmMpTextStyle(dbHelper.getMP().get(j).getClmMpTextStyle());
                    spm.setClmMpTextSize(dbHelper.getMP().get(j).getClmMpTextSize());
                    spm.setClmMpTextPosX(dbHelper.getMP().get(j).getClmMpTextPosX());
                    spm.setClmMpTextPosY(dbHelper.getMP().get(j).getClmMpTextPosY());
                    spm.setClmMpTextImg(dbHelper.getMP().get(j).getClmMpTextImg());
                    spm.setClmMpImg(dbHelper.getMP().get(j).getClmMpImg());
                    spm.setClmMpImgPosX(dbHelper.getMP().get(j).getClmMpImgPosX());
                    spm.setClmMpImgPosY(dbHelper.getMP().get(j).getClmMpImgPosY());
                    spm.setClmMpImgPath(dbHelper.getMP().get(j).getClmMpImgPath());
                    spm.setClmMpImgScale(dbHelper.getMP().get(j).getSetClmMpImgScale());
                    spm.setClmMpImgRotation(dbHelper.getMP().get(j).getClmMpImgRotation());
                    spm.setClmMpBgImg(dbHelper.getMP().get(j).getClmMpBgImg());

                    dbHelper.SAVEDMP(spm);
                }
            }
        } else {
            MPSavedListRes spl = new MPSavedListRes();
            spl.setClmSavedMpBgImg(SharedPre.getDef(mActivity, "select_greeting_uri"));
            spl.setClmSavedMpOther(uri);
            spl.setClmSavedMpOpt(SharedPre.getDef(mActivity, "select_greeting_marketing")); //IF MARKETING
            dbHelper.SAVEDMPLIST(spl);

            dbHelper = new DBHelper(mActivity);
            if (dbHelper.getMP() != null && dbHelper.getMP().size() > 0) {
                for (int j = 0; j < dbHelper.getMP().size(); j++) {
                    MPRes spm = new MPRes();
                    // get(0) requires getSAVEDLISTMP to return at least one entry after the
                    // SAVEDMPLIST insert; on an empty list it throws IndexOutOfBoundsException.
                    spm.setClmMpSequnceId(dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity, "select_greeting_marketing")).get(0).getClmSavedMpId());

                    spm.setClmMpText(dbHelper.getMP().get(j).getClmMpText());
                    spm.setClmMpTextAlign(dbHelper.getMP().get(j).getClmMpTextAlign());
                    spm.setClmMpTextColor(dbHelper.getMP().get(j).getClmMpTextColor());
                    spm.setClmMpTextSize(dbHelper.getMP().get(j).getClmMpTextSize());
                    spm.setClmMpTextPosX(dbHelper.getMP().get(j).getClmMpTextPosX());
                    spm.setClmMpTextPosY(dbHelper.getMP().get(j).getClmMpTextPosY());
                    spm.setClmMpTextStyle(dbHelper.getMP().get(j).getClmMpTextStyle());
                    spm.setClmMpTextImg(dbHelper.getMP().get(j).getClmMpTextImg());
                    spm.setClmMpImg(dbHelper.getMP().get(j).getClmMpImg());
                    spm.setClmMpImgPosX(dbHelper.getMP().get(j).getClmMpImgPosX());
                    spm.setClmMpImgPosY(dbHelper.getMP().get(j).getClmMpImgPosY());
                    spm.setClmMpImgPath(dbHelper.getMP().get(j).getClmMpImgPath());
                    spm.setClmMpImgScale(dbHelper.getMP().get(j).getSetClmMpImgScale());
                    spm.setClmMpImgRotation(dbHelper.getMP().get(j).getClmMpImgRotation());
                    spm.setClmMpBgImg(dbHelper.getMP().get(j).getClmMpBgImg());
                    dbHelper.SAVEDMP(spm);
                }
            }
        }
    }

    /**
     * Writes a new text row with fixed defaults: style "0", size "16", align "1", position 0,0 and
     * the primary colour int as a decimal string. For example, 0xFF0000FF becomes "-16776961". It
     * then draws the first row getMP returns, with that row's order id, in "NEW_TXT" mode. In
     * update mode the row carries select_db_id as its sequence id; otherwise an empty string.
     */
    private void doAddText(String valueStr) {
        int color = mActivity.getResources().getColor(R.color.colorPrimary);

        if (SharedPre.getDef(mActivity, "select_greeting_product") != null && SharedPre.getDef(mActivity, "select_greeting_product").equals("UPDATE_GREETING_PRODUCT")) {
            MPRes addText = new MPRes();

            addText.setClmMpSequnceId(SharedPre.getDef(mActivity, "select_db_id"));
            addText.setClmMpBgImg("");
            addText.setClmMpText(valueStr);
            addText.setClmMpTextStyle("0");
            addText.setClmMpTextSize("" + 16);
            addText.setClmMpTextColor("" + color);
            addText.setClmMpTextAlign("" + 1);
            addText.setClmMpTextPosX("" + 0);
            addText.setClmMpTextPosY("" + 0);
            addText.setClmMpImg("");
            addText.setClmMpImgPath("");
            addText.setClmMpImgPosX("");
            addText.setClmMpImgPosY("");
            addText.setClmMpTextImg("TEXT");

            dbHelper.EditSave(addText);
        } else {
            MPRes addText = new MPRes();

            addText.setClmMpSequnceId("");
            addText.setClmMpBgImg("");
            addText.setClmMpText(valueStr);
            addText.setClmMpTextStyle("0");
            addText.setClmMpTextSize("" + 16);
            addText.setClmMpTextColor("" + color);
            addText.setClmMpTextAlign("" + 1);
            addText.setClmMpTextPosX("" + 0);
            addText.setClmMpTextPosY("" + 0);
            addText.setClmMpImg("");
            addText.setClmMpImgPath("");
            addText.setClmMpImgPosX("");
            addText.setClmMpImgPosY("");
            addText.setClmMpTextImg("TEXT");

            dbHelper.EditSave(addText);
        }

        // The input panel is closed and the field emptied before drawing, so the next Add Text
        // starts blank.
        rl_add_edit_text.setVisibility(View.GONE);
        et_add_edit_text.setText("");

        dbHelper = new DBHelper(mActivity);
        if (dbHelper.getMP().size() > 0) {
            mPhotoEditor.addText(dbHelper.getMP().get(0).getClmMpText(), dbHelper.getMP().get(0).getClmMpOrderId(), dbHelper.getMP().get(0).getClmMpTextPosX(), dbHelper.getMP().get(0).getClmMpTextPosY(), dbHelper.getMP().get(0).getClmMpTextSize(), dbHelper.getMP().get(0).getClmMpTextColor(), dbHelper.getMP().get(0).getClmMpTextStyle(), dbHelper.getMP().get(0).getClmMpTextAlign(), "NEW_TXT", 0, 0);
        }
    }

    /**
     * Applies gravity to the first slot's text view, writes the code to the selected layer's row
     * as "TXT_ALIGN", and redraws that layer. Codes other than 1, 2 or 3 fall back to START
     * gravity but are stored and sent unchanged.
     */
    private void doAlign(int value) {
        if (value == 1) {
            tv_user_text.setGravity(Gravity.START);
        } else if (value == 2) {
            tv_user_text.setGravity(Gravity.CENTER);
        } else if (value == 3) {
            tv_user_text.setGravity(Gravity.END);
        } else {
            tv_user_text.setGravity(Gravity.START);
        }

        dbHelper = new DBHelper(mActivity);
        MPRes addAlign = new MPRes();
        addAlign.setClmMpTextAlign("" + value);

        dbHelper.UPDATEMP(addAlign, SharedPre.getDef(mActivity, "select_txt_order_id"), "TXT_ALIGN");
        // The new alignment is passed directly, while the other attributes come from the
        // select_txt_* keys, so the layer keeps its current text, size, colour and style.
        mPhotoEditor.editText(textRootView, SharedPre.getDef(mActivity, "select_txt"), SharedPre.getDef(mActivity, "select_txt_order_id"), SharedPre.getDef(mActivity, "select_txt_pos_x"), SharedPre.getDef(mActivity, "select_txt_pos_y"), SharedPre.getDef(mActivity, "select_txt_size"), SharedPre.getDef(mActivity, "select_txt_color"), SharedPre.getDef(mActivity, "select_txt_style"), value + "", "TXT_ALIGN");

    }

    /**
     * Captures the editor view as a bitmap. A value of 2 hands it to OnAlarmSet with the first
     * slot's text; any other value passes it to OnShare with rl_change_text_pos. Exceptions are
     * only logged, so a failed capture ends silently.
     */
    public void takeScreenshot(int value) {
        try {

            bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(mPhotoEditorView);

            if(value == 2) {
                new OnAlarmSet(mActivity, tv_user_text.getText().toString(), tv_user_text.getText().toString(), 1, bitmap);
            } else {
                new OnShare(mActivity, bitmap, 0, rl_change_text_pos, "HIDE");
            }

        } catch (NullPointerException npe) {
            Log.e(TAG, "NullPointerException " + npe.getMessage());
        } catch (IllegalArgumentException iae) {
            Log.e(TAG, "NullPointerException " + iae.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }

    /**
     * Every slider change the user makes writes the new size to the preferences, the selected row
     * in the database, and the text on the canvas. Moves made by setValue only move the thumb.
     */
    private void doSizeValue() {
        slider_text_size.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                if (!fromUser) return;
                try {
                    // The first slot's size field takes the new value. The preference is written
                    // before the row update and redraw, so later edits read the same size.
                    selectSize = newValue;
                    dbHelper = new DBHelper(mActivity);
                    MPRes addText = new MPRes();
                    addText.setClmMpTextSize("" + selectSize);
                    SharedPre.setDef(mActivity, "select_txt_size", "" + selectSize);

                    // For example, dragging to 20 stores "20" in select_txt_size, updates that row
                    // in "TXT_SIZE" mode, and redraws the layer at "20".
                    dbHelper.UPDATEMP(addText, SharedPre.getDef(mActivity, "select_txt_order_id"), "TXT_SIZE");
                    mPhotoEditor.editText(textRootView, SharedPre.getDef(mActivity, "select_txt"), SharedPre.getDef(mActivity, "select_txt_order_id"), SharedPre.getDef(mActivity, "select_txt_pos_x"), SharedPre.getDef(mActivity, "select_txt_pos_y"), selectSize + "", SharedPre.getDef(mActivity, "select_txt_color"), SharedPre.getDef(mActivity, "select_txt_style"), SharedPre.getDef(mActivity, "select_txt_align"), "TXT_SIZE");

                } catch (Exception e) {
                    Log.e(TAG, "Exception=====>>>>" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        // Starts the thumb at 13, while onCreate sets the select_txt_size default to "14".
        slider_text_size.setValue(valueUser, true);
    }

    /**
     * Touches on a slot container make it the only flagged slot, pass the event to doCallEvent for
     * dragging and styling, and show the border and delete icon on that slot alone. Touches on the
     * background or its frame clear all slot and layer selection. Returning true consumes every
     * event, so each view keeps receiving the moves and ups of its own gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();

        if (id == R.id.ll_user_text) {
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
            doCallEvent(event, view, selectBoldText, selectColorHtml, tv_user_text, selectSize, selectStyle);

            // Only the touched slot gets the border drawable and delete icon; the other nine lose
            // theirs, so at most one slot appears selected.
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

            final int[] location = new int[2];
            ll_user_text.getLocationOnScreen(location);

        } else if (id == R.id.ll_user_text2) {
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
            doCallEvent(event, view, selectBoldText2, selectColorHtml2, tv_user_text2, selectSize2, selectStyle2);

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
            doCallEvent(event, view, selectBoldText3, selectColorHtml3, tv_user_text3, selectSize3, selectStyle3);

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
            doCallEvent(event, view, selectBoldText4, selectColorHtml4, tv_user_text4, selectSize4, selectStyle4);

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
            doCallEvent(event, view, selectBoldText5, selectColorHtml5, tv_user_text5, selectSize5, selectStyle5);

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
            doCallEvent(event, view, selectBoldText6, selectColorHtml6, tv_user_text6, selectSize6, selectStyle6);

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
            doCallEvent(event, view, selectBoldText7, selectColorHtml7, tv_user_text7, selectSize7, selectStyle7);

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
            doCallEvent(event, view, selectBoldText8, selectColorHtml8, tv_user_text8, selectSize8, selectStyle8);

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
            doCallEvent(event, view, selectBoldText9, selectColorHtml9, tv_user_text9, selectSize9, selectStyle9);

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
            doCallEvent(event, view, selectBoldText10, selectColorHtml10, tv_user_text10, selectSize10, selectStyle10);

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

            // A background touch resets the selection keys to their defaults, so later style,
            // size, colour or align taps act on no chosen layer.
            SharedPre.setDef(mActivity, "select_txt_order_id", "");
            SharedPre.setDef(mActivity, "select_txt", "");
            SharedPre.setDef(mActivity, "select_txt_size", "14");
            SharedPre.setDef(mActivity, "select_txt_style", "0");
            SharedPre.setDef(mActivity, "select_txt_color", "" + mActivity.getResources().getColor(R.color.colorPrimary));
            SharedPre.setDef(mActivity, "select_txt_align", "1");
            SharedPre.setDef(mActivity, "select_txt_pos_x", "0");
            SharedPre.setDef(mActivity, "select_txt_pos_y", "0");

            // From here, editText calls receive the background view as their target until a text
            // layer is selected again.
            textRootView = view;
            ll_text_opt.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity,et_add_edit_text);
            PhotoEditor.clearHelperBox();
        }
        return true;
    }

    /**
     * Runs on every touch event of a slot. It makes the slot's text view current, applies its
     * colour, moves the slider to its size, feeds the gesture detector for double taps, drags the
     * container on one-finger moves, and applies the typeface for its style number. The
     * tv_user_text parameter shadows the field of the same name.
     */
    private void doCallEvent(MotionEvent event, View view, String selectBoldText, String selectColorHtml, View tv_user_text, int selectSize, int selectStyle) {
        tv_display_view = (TextView) tv_user_text;

        // Changing the color for TEXTVIEW
        try {
            // parseColor accepts "#RRGGBB" or "#AARRGGBB"; an invalid string throws
            // IllegalArgumentException, which is logged and leaves the colour unchanged.
            tv_display_view.setTextColor(Color.parseColor(selectColorHtml));
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            e.getMessage();
        }

        slider_text_size.setValue(selectSize, true);
        // Every event reaches the detector, so it can see both taps of a double tap on the slot.
        gestureDetector.onTouchEvent(event);

        // Two-finger touch is only logged
        if (event.getPointerCount() == 2) {
            Log.e(TAG, "Double touch");
        } else {

            // Single touch drags the view
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // For example, a view at x 100 touched at raw x 300 gives dX = -200. A move to
                    // raw x 350 then places it at 350 - 200 = 150.
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Zero duration makes the move take effect at once, so the view follows the
                    // finger without lag.
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
            }
        }

        // Styles 0 and any unknown number use plain sans-serif. 1 to 10 map to fontStyle01 through
        // fontStyle010, and 11 to 23 map to fontStyle1 through fontStyle13. For example, style 12
        // applies fontStyle2.
        switch (selectStyle) {
            case 0:
                tv_display_view.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                break;
            case 1:
                FontStyle.fontStyle01.apply(mActivity, tv_display_view);
                break;
            case 2:
                FontStyle.fontStyle02.apply(mActivity, tv_display_view);
                break;
            case 3:
                FontStyle.fontStyle03.apply(mActivity, tv_display_view);
                break;
            case 4:
                FontStyle.fontStyle04.apply(mActivity, tv_display_view);
                break;
            case 5:
                FontStyle.fontStyle05.apply(mActivity, tv_display_view);
                break;
            case 6:
                FontStyle.fontStyle06.apply(mActivity, tv_display_view);
                break;
            case 7:
                FontStyle.fontStyle07.apply(mActivity, tv_display_view);
                break;
            case 8:
                FontStyle.fontStyle08.apply(mActivity, tv_display_view);
                break;
            case 9:
                FontStyle.fontStyle09.apply(mActivity, tv_display_view);
                break;
            case 10:
                FontStyle.fontStyle010.apply(mActivity, tv_display_view);
                break;
            case 11:
                FontStyle.fontStyle1.apply(mActivity, tv_display_view);
                break;
            case 12:
                FontStyle.fontStyle2.apply(mActivity, tv_display_view);
                break;
            case 13:
                FontStyle.fontStyle3.apply(mActivity, tv_display_view);
                break;
            case 14:
                FontStyle.fontStyle4.apply(mActivity, tv_display_view);
                break;
            case 15:
                FontStyle.fontStyle5.apply(mActivity, tv_display_view);
                break;
            case 16:
                FontStyle.fontStyle6.apply(mActivity, tv_display_view);
                break;
            case 17:
                FontStyle.fontStyle7.apply(mActivity, tv_display_view);
                break;
            case 18:
                FontStyle.fontStyle8.apply(mActivity, tv_display_view);
                break;
            case 19:
                FontStyle.fontStyle9.apply(mActivity, tv_display_view);
                break;
            case 20:
                FontStyle.fontStyle10.apply(mActivity, tv_display_view);
                break;
            case 21:
                FontStyle.fontStyle11.apply(mActivity, tv_display_view);
                break;
            case 22:
                FontStyle.fontStyle12.apply(mActivity, tv_display_view);
                break;
            case 23:
                FontStyle.fontStyle13.apply(mActivity, tv_display_view);
                break;
            default:
                tv_display_view.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                break;


        }
    }

    /**
     * Lists one swatch per entry of viewColorCode. Tapping a swatch writes that colour to the
     * selected layer's row in "TXT_COLOR" mode and redraws the layer with it.
     */
    private class ColorAdpt extends RecyclerView.Adapter<ColorAdpt.MyViewHolder> {

        @Override
        public ColorAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.adpt_bus_card, parent, false);
            return new ColorAdpt.MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ColorAdpt.MyViewHolder holder, int i) {

            GradientDrawable sd;

            // mutate gives this swatch its own drawable state, so setting its colour does not
            // recolour other views that share the resource. The cast requires the swatch image to
            // be a shape drawable.
            sd = (GradientDrawable) holder.iv_choose_color.getDrawable().mutate();
            sd.setColor(Color.parseColor(viewColorCode[i]));

            holder.iv_choose_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colour is re-parsed from the bound position and passed on as its decimal
                    // int string.
                    int color = Color.parseColor(viewColorCode[i]);
                    dbHelper = new DBHelper(mActivity);
                    MPRes addColor = new MPRes();
                    addColor.setClmMpTextColor("" + color);

                    dbHelper.UPDATEMP(addColor, SharedPre.getDef(mActivity, "select_txt_order_id"), "TXT_COLOR");
                    mPhotoEditor.editText(textRootView, SharedPre.getDef(mActivity, "select_txt"), SharedPre.getDef(mActivity, "select_txt_order_id"), SharedPre.getDef(mActivity, "select_txt_pos_x"), SharedPre.getDef(mActivity, "select_txt_pos_y"), SharedPre.getDef(mActivity, "select_txt_size"), color + "", SharedPre.getDef(mActivity, "select_txt_style"), SharedPre.getDef(mActivity, "select_txt_align"), "TXT_COLOR");
                }
            });

        }

        @Override
        public int getItemCount() {
            return viewColorCode.length;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rl_bus_card_white;
            ImageView iv_select_color;
            ImageView iv_choose_color;

            /**
             * The shared item layout is reused here with the card background and selection mark
             * hidden, so only the swatch shows.
             */
            public MyViewHolder(View itemView) {
                super(itemView);

                rl_bus_card_white = itemView.findViewById(R.id.rl_bus_card_white);
                iv_select_color = itemView.findViewById(R.id.iv_select_color);
                iv_choose_color = itemView.findViewById(R.id.iv_choose_color);

                rl_bus_card_white.setVisibility(View.GONE);
                iv_select_color.setVisibility(View.GONE);
                iv_choose_color.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Any selection or double tap on a motion-view entity drops slot selection and hides the
     * keyboard. The entity argument is not read.
     */
    private final MotionView.MotionViewCallback motionViewCallback = new MotionView.MotionViewCallback() {
        @Override
        public void onEntitySelected(@Nullable MotionEntity entity) {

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
        public void onEntityDoubleTap(@NonNull MotionEntity entity) {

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

    /**
     * Receives every slot touch event from doCallEvent. A double tap switches to edit mode and
     * opens the text panel prefilled with the current slot's text, which confirm then writes back
     * to that slot. Each press also hides the keyboard.
     */
    private GestureDetector gestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            checkPos = 1;
            et_add_edit_text.setText(tv_display_view.getText().toString());
            ll_text_opt.setVisibility(View.VISIBLE);
            rl_add_edit_text.setVisibility(View.VISIBLE);
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onDown(MotionEvent event) {
            onCancelKeyBoard();
            return true;
        }
    });

    /**
     * Editor callback for a selected text layer. All of its attributes go into the select_txt_*
     * keys and its root view into textRootView, which is where the confirm, style, size, colour
     * and align handlers read them from.
     */
    @Override
    public void onEditTextChangeListener(View rootView, String orderId, String text, String textSize,
                                         String textStyle, String colorCode, String textAlign,
                                         String posX, String posY) {

        SharedPre.setDef(mActivity, "select_txt_order_id", orderId);
        SharedPre.setDef(mActivity, "select_txt", text);
        SharedPre.setDef(mActivity, "select_txt_size", textSize);
        SharedPre.setDef(mActivity, "select_txt_style", textStyle);
        SharedPre.setDef(mActivity, "select_txt_color", colorCode);
        SharedPre.setDef(mActivity, "select_txt_align", textAlign);
        SharedPre.setDef(mActivity, "select_txt_pos_x", posX);
        SharedPre.setDef(mActivity, "select_txt_pos_y", posY);

        textRootView = rootView;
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

    @Override
    public void onStickerClick(Bitmap bitmap) {
        // A sticker chosen in the sticker sheet becomes an image layer.
        doAddImg(bitmap);
    }

    /**
     * Stores the bitmap in MediaStore through getImageUri and writes an "IMG" row with that URI,
     * position 0,0 and the same text defaults as doAddText. It then draws the first row getMP
     * returns in "NEW_IMG" mode, with rotation "0" and an empty scale. In update mode the row also
     * carries select_db_id.
     */
    private void doAddImg(Bitmap bitmap) {
        int color = mActivity.getResources().getColor(R.color.colorPrimary);
        MPRes addImg = new MPRes();

        if (SharedPre.getDef(mActivity, "select_greeting_product") != null && SharedPre.getDef(mActivity, "select_greeting_product").equals("UPDATE_GREETING_PRODUCT")) {
            addImg.setClmMpSequnceId(SharedPre.getDef(mActivity, "select_db_id"));
            addImg.setClmMpBgImg("");
            addImg.setClmMpText("");
            addImg.setClmMpTextStyle("0");
            addImg.setClmMpTextSize("" + 16);
            addImg.setClmMpTextColor("" + color);
            addImg.setClmMpTextAlign("" + 1);
            addImg.setClmMpTextPosX("" + 0);
            addImg.setClmMpTextPosY("" + 0);
            addImg.setClmMpImg("");
            addImg.setClmMpImgPath(getImageUri(mActivity, bitmap).toString());
            addImg.setClmMpImgPosX("0");
            addImg.setClmMpImgPosY("0");
            addImg.setClmMpTextImg("IMG");
        } else {
            addImg.setClmMpSequnceId("");
            addImg.setClmMpBgImg("");
            addImg.setClmMpText("");
            addImg.setClmMpTextStyle("0");
            addImg.setClmMpTextSize("" + 16);
            addImg.setClmMpTextColor("" + color);
            addImg.setClmMpTextAlign("" + 1);
            addImg.setClmMpTextPosX("" + 0);
            addImg.setClmMpTextPosY("" + 0);
            addImg.setClmMpImg("");
            addImg.setClmMpImgPath(getImageUri(mActivity, bitmap).toString());
            addImg.setClmMpImgPosX("0");
            addImg.setClmMpImgPosY("0");
            addImg.setClmMpTextImg("IMG");
        }

        dbHelper.EditSave(addImg);

        rl_add_edit_text.setVisibility(View.GONE);

        dbHelper = new DBHelper(mActivity);
        if (dbHelper.getMP().size() > 0) {
            mPhotoEditor.addImg(bitmap, dbHelper.getMP().get(0).getClmMpOrderId(), "0", "0", "0", "", "NEW_IMG");
        }
    }

    /**
     * Inserts the bitmap into the device image store and returns its content URI. The draft
     * restore later reloads layers from URIs like this. insertImage returns null when the insert
     * fails, and Uri.parse(null) throws NullPointerException.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title" + System.currentTimeMillis(), null);
        return Uri.parse(path);
    }

    /**
     * Hides the keyboard using the text field's window token, whether or not that field currently
     * has focus.
     */
    private void onCancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_add_edit_text.getWindowToken(), 0);
    }

    /**
     * On every move or up event while an EditText has focus, it converts the raw touch point into
     * the field's parent coordinates and hides the keyboard if the point is outside the field. The
     * event is then always passed on through normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();

        if (v != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // For example, with a field spanning left 20 to right 500 and placed on screen at x
            // 20, a raw x of 600 gives 600 + 20 - 20 = 600, which is past 500, so the keyboard
            // hides.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];

            // Hide the keyboard when touching outside the focused text field
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 12345, API 29 and later expects exactly two results with the first
        // granted; older versions expect exactly one granted result. A grant reruns the action
        // named in saveShare, and anything else ends the activity with RESULT_CANCELED.
        if (requestCode == 12345) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switch(saveShare) {
                        case "SAVE": //Save
                            saveImage(saveShare);
                            break;

                        case "SHARE": //Share
                            saveImage(saveShare);
                            break;

                        case "DOWNLOAD": //Download
                            downLoadImg();
                            break;

                        default:
                            break;
                    }
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            } else {
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switch(saveShare) {
                        case "SAVE": //Save
                            saveImage(saveShare);
                            break;

                        case "SHARE": //Share
                            saveImage(saveShare);
                            break;

                        case "DOWNLOAD": //Download
                            downLoadImg();
                            break;

                        default:
                            break;
                    }
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        } else if (requestCode == 2) {
            // For request code 2, one granted result repeats the Save path: reset the selection
            // keys, clear the helper box, capture with takeScreenshot(2). Any other result ends
            // the activity with RESULT_CANCELED.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
}
