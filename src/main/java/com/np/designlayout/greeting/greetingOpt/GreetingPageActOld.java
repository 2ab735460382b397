/*
 * Runs a greeting-card editor screen: a background image is loaded into a photo editor view, and
 * the user can place up to ten text slots on it, then drag, resize, recolour, restyle, align, edit
 * or delete each one. Each slot N is a container ll_user_textN that holds the text view
 * tv_user_textN and the delete icon iv_user_textN. Parallel fields track each slot's state:
 * viewTextN (selected), selectTextN (in use), selectSizeN, selectColorHtmlN and selectStyleN. A
 * toolbar click in onClick opens one editing panel, and that panel, the size slider and the colour
 * grid then act on whichever slot has viewTextN equal to 1; onTouch, doAddText and the reset paths
 * keep at most one such flag set. Within this class, the card is captured only from
 * onRequestPermissionsResult after a single granted permission: request code 1 shares the bitmap
 * and request code 2 hands it to OnAlarmSet.
 */
package com.np.designlayout.greeting.greetingOpt;

import alarm.OnAlarmSet;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.greeting.addTextImg.widget.MotionView;
import com.np.designlayout.greeting.addTextImg.widget.StickerBSFragment;
import com.np.designlayout.greeting.addTextImg.widget.TextStyleViewOld;
import com.np.designlayout.greeting.addTextImg.widget.entity.MotionEntity;
import com.pandian.addmultipleimg.OnPhotoEditorListener;
import com.pandian.addmultipleimg.PhotoEditorOld;
import com.pandian.addmultipleimg.PhotoEditorView;
import com.pandian.addmultipleimg.TextStyleBuilder;
import com.pandian.addmultipleimg.ViewType;

import wellelia.FontStyle;
import wellelia.OnShare;
import wellelia.OnSnackBar;
import wellelia.helper.ScreenshotUtil;
import wellelia.seekbar.Slider;

/**
 * Serves as its own click listener for the toolbar and the delete icons, and as its own touch
 * listener for the slot containers and the card background. It also listens to the photo editor
 * and the sticker sheet, but every photo-editor callback is left empty, so only onStickerClick
 * reacts to those two sources.
 */
public class GreetingPageActOld extends TextStyleViewOld implements GlobalData, View.OnClickListener, View.OnTouchListener, OnPhotoEditorListener, StickerBSFragment.StickerListener {

    /**
     * Log tag used by every Log.e call in this class, including the handlers that only log a
     * caught exception.
     */
    private String TAG = "GreetingPageActOld";
    /**
     * Editing panels. onClick shows at most one of rl_add_edit_text, slider_text_size,
     * rv_text_style_color and ll_align_design at a time. ll_text_opt is the outer bar, and it is
     * hidden when adding an image or taking a screenshot.
     */
    LinearLayout ll_align, ll_edit_text, ll_style, ll_size, ll_color, ll_text_opt, ll_align_design;
    ImageView iv_back_right, iv_add_ok;
    /**
     * rl_change_text_pos is the card area that takes the screenshot. Touching it, or iv_bg, clears
     * the current slot selection in onTouch.
     */
    RelativeLayout rl_add_edit_text, rl_change_text_pos;
    RecyclerView rv_text_style_color;
    EditText et_add_edit_text;
    ImageView iv_bg, iv_back;
    TextView tv_header_right, tv_save, tv_header;
    TextView tv_add_text_icon, tv_edit_text_icon, tv_style_icon, tv_text_size_icon, tv_text_color_icon, tv_text_align_icon,
            tv_add_img_icon, tv_left_icon, tv_center_icon, tv_right_icon, tv_share_icon;
    /**
     * Ten slot containers. doCallEvent moves each one with touch drags, and the matching delete
     * branch in onClick hides it.
     */
    LinearLayout ll_user_text, ll_user_text2, ll_user_text3, ll_user_text4, ll_user_text5,
            ll_user_text6, ll_user_text7, ll_user_text8, ll_user_text9, ll_user_text10;
    /**
     * Delete icons, one per slot. Only the selected slot's icon gets the ic_add_circle background;
     * the others are set to null, so the icon marks the active slot.
     */
    ImageView iv_user_text, iv_user_text2, iv_user_text3, iv_user_text4, iv_user_text5,
            iv_user_text6, iv_user_text7, iv_user_text8, iv_user_text9, iv_user_text10;
    /**
     * tv_display_view holds the text view of the slot last passed to doCallEvent. The double-tap
     * handler reads it to prefill the edit field.
     */
    TextView tv_user_text, tv_user_text2, tv_user_text3, tv_user_text4, tv_user_text5,
            tv_user_text6, tv_user_text7, tv_user_text8, tv_user_text9, tv_user_text10, tv_display_view;
    /**
     * Selection flags, where 1 means the slot is the active target for editing panels. Every chain
     * that reads them checks slot 1 first, then slot 2, and so on, taking the first flag set to 1.
     */
    int viewText = 0, viewText2 = 0, viewText3 = 0, viewText4 = 0, viewText5 = 0,
            viewText6 = 0, viewText7 = 0, viewText8 = 0, viewText9 = 0, viewText10 = 0;
    /**
     * Starting slider position. doSizeValue applies it once after it registers the slider
     * listener.
     */
    private int valueUser = 13;

    /**
     * Per-slot text size, starting at 13. The slider listener writes the selected slot's size, and
     * doCallEvent pushes the touched slot's size back into the slider.
     */
    int selectSize = 13, selectSize2 = 13, selectSize3 = 13, selectSize4 = 13, selectSize5 = 13,
            selectSize6 = 13, selectSize7 = 13, selectSize8 = 13, selectSize9 = 13, selectSize10 = 13;
    Slider slider_text_size;
    /**
     * Per-slot colour kept as a hex string, so doCallEvent can reapply it with Color.parseColor on
     * each touch. The colour grid overwrites it; a delete resets it to the starting value.
     */
    String selectColorHtml = "#6e6e6e", selectColorHtml2 = "#6e6e6e", selectColorHtml3 = "#6e6e6e", selectColorHtml4 = "#6e6e6e", selectColorHtml5 = "#6e6e6e",
            selectColorHtml6 = "#6e6e6e", selectColorHtml7 = "#6e6e6e", selectColorHtml8 = "#6e6e6e", selectColorHtml9 = "#6e6e6e", selectColorHtml10 = "#6e6e6e";
    String selectBoldText = "B", selectBoldText2 = "B", selectBoldText3 = "B", selectBoldText4 = "B", selectBoldText5 = "B",
            selectBoldText6 = "B", selectBoldText7 = "B", selectBoldText8 = "B", selectBoldText9 = "B", selectBoldText10 = "B";
    /**
     * In-use flags: 1 means the slot holds text. doAddText fills the lowest-numbered slot whose
     * flag is 0, and a delete in onClick sets the flag back to 0 so the slot can be reused.
     */
    int selectText = 0, selectText2 = 0, selectText3 = 0, selectText4 = 0, selectText5 = 0,
            selectText6 = 0, selectText7 = 0, selectText8 = 0, selectText9 = 0, selectText10 = 0;

    /**
     * checkPos selects what the confirm button does in doAddText: 0 adds a new slot, 1 replaces
     * the selected slot's text. selectLng is 1 for Arabic labels and the right-hand header, 0
     * otherwise.
     */
    int checkPos = 0, selectLng = 0;
    /**
     * Set to this in onCreate and used wherever a Context or Activity is needed.
     */
    Activity mActivity;
    MotionView motionView;
    /**
     * Holds the most recent capture of rl_change_text_pos from takeScreenshot.
     */
    Bitmap bitmap;
    /**
     * dX and dY keep the offset between the dragged container's position and the raw touch point,
     * measured on ACTION_DOWN and reused on every ACTION_MOVE.
     */
    float dX;
    float dY;

    /**
     * Built in onCreate on top of mPhotoEditorView. It holds the sample texts added at startup and
     * any sticker images.
     */
    private PhotoEditorOld mPhotoEditor;
    private PhotoEditorView mPhotoEditorView;
    /**
     * Sticker bottom sheet, created in onCreate with this activity as its listener, so a picked
     * sticker reaches onStickerClick.
     */
    private StickerBSFragment mStickerBSFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being inflated first.
        setContentView(R.layout.act_greetings_design_old);
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        iv_back_right = findViewById(R.id.iv_back_right);
        tv_header = findViewById(R.id.tv_header);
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

        // The slot containers, delete icons and text views are found as three parallel groups of
        // ten. The N-th member of each group belongs to slot N, and the rest of the class indexes
        // them only by that suffix.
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

        // Applies ImageIcon.imageLogo to each toolbar and alignment icon view.
        ImageIcon.imageLogo.apply(mActivity, tv_share_icon);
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

        // Toolbar entries and the confirm, share and back controls all go to onClick, which tells
        // them apart by view id.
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

        // Each delete icon goes to its own onClick branch, which resets that slot's fields and
        // hides its container.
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

        // The callback deselects every slot when an entity in the motion view is selected or
        // double-tapped.
        motionView = findViewById(R.id.main_motion_view);
        motionView.setMotionViewCallback(motionViewCallback);

        ((ImageView) findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(R.id.iv_back_right)).setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        // The card area and the background image share onTouch with the slots. Their branch clears
        // the selection and calls PhotoEditorOld.clearHelperBox.
        rl_change_text_pos.setOnTouchListener(this);
        iv_bg.setOnTouchListener(this);

        // Touches on a slot container select that slot and pass the event to doCallEvent, which
        // drags the container and detects double taps.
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

        try {
            // Language comes from the stored select_lang value. Only the exact string AR selects
            // Arabic; null, any other value, or any exception while reading falls back to 0.
            if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR"))
                selectLng = 1;
            else
                selectLng = 0;
        } catch (NullPointerException e) {
            // On NullPointerException, NumberFormatException or any other exception, the screen
            // shows in English.
            selectLng = 0;
        } catch (NumberFormatException e) {
            selectLng = 0;
        } catch (Exception e) {
            selectLng = 0;
        }

        // For Arabic, the header and back button shown are the right-hand pair and the left-hand
        // pair is hidden. The English branch does the reverse, so exactly one back button is
        // visible.
        if (selectLng == 1) {
            iv_back.setVisibility(View.GONE);
            tv_header.setVisibility(View.GONE);
            iv_back_right.setVisibility(View.VISIBLE);
            tv_header_right.setVisibility(View.VISIBLE);

            // Arabic text for the header, the save button and the seven toolbar labels, one per
            // label set in the English branch below.
            tv_header_right.setText("كروت معايدة");
            tv_save.setText("حفظ");

            ((TextView) findViewById(R.id.tv_add_text)).setText("إضافة نص");
            ((TextView) findViewById(R.id.tv_add_img)).setText("إضافة صوره");
            ((TextView) findViewById(R.id.tv_edit_text)).setText("تعديل النص");
            ((TextView) findViewById(R.id.tv_style)).setText("نوع");
            ((TextView) findViewById(R.id.tv_text_size)).setText("حجم");
            ((TextView) findViewById(R.id.tv_text_color)).setText("لون");
            ((TextView) findViewById(R.id.tv_text_align)).setText("تحديد");

        } else {
            // English layout: the left-hand back button and header are visible, and the right-hand
            // pair is gone.
            iv_back.setVisibility(View.VISIBLE);
            tv_header.setVisibility(View.VISIBLE);
            iv_back_right.setVisibility(View.GONE);
            tv_header_right.setVisibility(View.GONE);

            tv_header.setText("Greeting Card");
            tv_save.setText("SAVE");

            ((TextView) findViewById(R.id.tv_add_text)).setText("Add Text");
            ((TextView) findViewById(R.id.tv_add_img)).setText("Add Image");
            ((TextView) findViewById(R.id.tv_edit_text)).setText("Edit Text");
            ((TextView) findViewById(R.id.tv_style)).setText("Style");
            ((TextView) findViewById(R.id.tv_text_size)).setText("Size");
            ((TextView) findViewById(R.id.tv_text_color)).setText("Color");
            ((TextView) findViewById(R.id.tv_text_align)).setText("Align");

        }
        // The sheet is only created and given its listener here; this class does not show it.
        mStickerBSFragment = new StickerBSFragment();
        mStickerBSFragment.setStickerListener(this);

        mPhotoEditorView = findViewById(R.id.photoEditorView);
        // handleIntentImage receives the editor's source image view before the editor is built and
        // before Glide loads into that same view.
        handleIntentImage(mPhotoEditorView.getSource());

        // Pinch scaling is turned on for texts added through mPhotoEditor, such as the five sample
        // texts added at the end of this method.
        mPhotoEditor = new PhotoEditorOld.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true)
                .build();

        mPhotoEditor.setOnPhotoEditorListener(this);
        //Set Image Dynamically
        if (SharedPre.getDef(mActivity, "select_greeting_uri") != null && !SharedPre.getDef(mActivity, "select_greeting_uri").equals("") &&
                !SharedPre.getDef(mActivity, "select_greeting_uri").isEmpty() && SharedPre.getDef(mActivity, "select_greeting_uri").length() > 3) {

            // Loads the stored greeting URI only when it is non-null, non-empty and longer than
            // three characters. For example, a three-character value such as abc falls to the app
            // logo branch. The app logo is also the placeholder and the error image, so a failed
            // load still shows an image.
            Glide.with(mActivity)
                    .load(SharedPre.getDef(mActivity, "select_greeting_uri"))
                    .placeholder(R.drawable.app_logo).error(R.drawable.app_logo)
                    .dontAnimate().fitCenter()
                    .into(mPhotoEditorView.getSource());
        } else {
            // With no usable stored URI, the app logo itself becomes the background.
            Glide.with(mActivity)
                    .load(R.drawable.app_logo)
                    .placeholder(R.drawable.app_logo).error(R.drawable.app_logo)
                    .dontAnimate().fitCenter()
                    .into(mPhotoEditorView.getSource());
        }

        // onDlg receives the language flag and 2000. The add-image branch in onClick calls it with
        // 2 instead.
        onDlg(selectLng, 2000);

        // Must run after slider_text_size is bound, since it attaches the listener and sets the
        // starting position.
        doSizeValue();

        // One builder, coloured with colorPrimary, is shared by all five sample texts.
        final TextStyleBuilder styleBuilder = new TextStyleBuilder();
        styleBuilder.withTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        // The five adds happen in loop order. i = 0 falls to the else branch, so the sequence is
        // DEMO_PUR_CHASE with FIVE, then CHASE with FOUR, DEMOPUR with THIRD, PURCHASE with SEC
        // and DEMO with FIRST.
        for (int i = 0; i < 5; i++) {
            if (i == 1) {
                mPhotoEditor.addText("CHASE", styleBuilder, "FOUR");
            } else if (i == 2) {
                mPhotoEditor.addText("DEMOPUR", styleBuilder, "THIRD");
            } else if (i == 3) {
                mPhotoEditor.addText("PURCHASE", styleBuilder, "SEC");
            } else if (i == 4) {
                mPhotoEditor.addText("DEMO", styleBuilder, "FIRST");
            } else {
                mPhotoEditor.addText("DEMO_PUR_CHASE", styleBuilder, "FIVE");
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both back buttons lead here, because only one of them is visible, depending on
        // selectLng.
        if (id == R.id.iv_back_right || id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.ll_add_text) {
            // Add mode: doAddText will place the text in the first free slot. The input is cleared
            // so text from an earlier edit is not carried over.
            checkPos = 0;
            ll_text_opt.setVisibility(View.VISIBLE);
            rl_add_edit_text.setVisibility(View.VISIBLE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.GONE);
            et_add_edit_text.setText("");
        } else if (id == R.id.ll_edit_text) {
            // Edit mode: the confirm button will replace the selected slot's text instead of
            // filling a new slot. Unlike add mode, ll_text_opt is not made visible here.
            checkPos = 1;
            rl_add_edit_text.setVisibility(View.VISIBLE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.GONE);

            // Prefills the input with the selected slot's text. With no slot selected, the input
            // keeps whatever it held.
            doViewText();

        } else if (id == R.id.ll_add_img) {
            // Hides every text panel before the image flow starts.
            ll_text_opt.setVisibility(View.GONE);
            rl_add_edit_text.setVisibility(View.GONE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.GONE);

            // onDlg is called with the language flag and 2 for the image flow.
            onDlg(selectLng, 2);

            // Deselects every slot and clears all selection borders and delete icons, so no slot
            // stays the target while the image flow runs.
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
        } else if (id == R.id.ll_style) {
            rl_add_edit_text.setVisibility(View.GONE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.VISIBLE);
            // A new LinearLayoutManager is set on each open, because the colour branch switches
            // the same list to an eight-column grid.
            rv_text_style_color.setLayoutManager(new LinearLayoutManager(mActivity));
            // Fills the list with font choices for the selected slot. Nothing is bound when no
            // slot is selected.
            doViewTextStyle();
        } else if (id == R.id.ll_size) {
            rl_add_edit_text.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.GONE);
            ll_align_design.setVisibility(View.GONE);
            // Only the slider is shown; its listener from doSizeValue applies the new size to the
            // selected slot.
            slider_text_size.setVisibility(View.VISIBLE);
        } else if (id == R.id.ll_color) {
            rl_add_edit_text.setVisibility(View.GONE);
            ll_align_design.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.VISIBLE);
            // Eight swatches per row. A fresh ColorAdpt is attached on each open, with one swatch
            // per entry of viewColorCode.
            rv_text_style_color.setLayoutManager(new GridLayoutManager(mActivity, 8));
            rv_text_style_color.setAdapter(new ColorAdpt());
        } else if (id == R.id.ll_align) {
            rl_add_edit_text.setVisibility(View.GONE);
            rv_text_style_color.setVisibility(View.GONE);
            slider_text_size.setVisibility(View.GONE);
            // Shows the left, centre and right icons, which reach doAlign through onClick.
            ll_align_design.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_add_ok) {
            // Hides the keyboard before validation, so it is closed even when the input is
            // rejected.
            onCancelKeyBoard();
            // Both checks test for an empty string, so text made only of spaces passes and gets
            // added.
            if (et_add_edit_text.getText().toString().equals("") || et_add_edit_text.getText().toString().isEmpty()) {
                // The empty-input message is the English text in both language modes.
                new OnSnackBar(mActivity, iv_add_ok, "Add Text");
            } else {
                doAddText();
            }
        } else if (id == R.id.tv_left_icon) {
            // Alignment codes passed to ToAlign: 1 for the left icon, 2 for centre and 3 for
            // right.
            doAlign(1);
        } else if (id == R.id.tv_center_icon) {
            doAlign(2);
        } else if (id == R.id.tv_right_icon) {
            doAlign(3);
        } else if (id == R.id.iv_user_text) {
            // Resets slot 1 to its starting state: not in use, not selected, empty text, colour
            // #6e6e6e, size 13 and style 0. Its container is then hidden. The container's dragged
            // position is not reset, so the next text placed in this slot appears where the old
            // one was left. Slots 2 to 10 below repeat the same reset on their own fields.
            selectText = 0;
            viewText = 0;
            tv_user_text.setText("");
            selectColorHtml = "#6e6e6e";
            selectSize = 13;
            selectStyle = 0;
            // The view gets the gray_ resource colour directly, while the stored hex string is
            // what doCallEvent applies on the next touch.
            tv_user_text.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text.setTextSize(13.0f);
            ll_user_text.setVisibility(View.GONE);
        } else if (id == R.id.iv_user_text2) {
            selectText2 = 0;
            viewText2 = 0;
            tv_user_text2.setText("");
            selectColorHtml2 = "#6e6e6e";
            selectStyle2 = 0;
            selectSize2 = 13;
            tv_user_text2.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text2.setTextSize(13.0f);
            ll_user_text2.setVisibility(View.GONE);
        } else if (id == R.id.iv_user_text3) {
            selectText3 = 0;
            viewText3 = 0;
            tv_user_text3.setText("");
            selectColorHtml3 = "#6e6e6e";
            selectStyle3 = 0;
            selectSize3 = 13;
            tv_user_text3.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text3.setTextSize(13.0f);
            ll_user_text3.setVisibility(View.GONE);
        } else if (id == R.id.iv_user_text4) {
            selectText4 = 0;
            viewText4 = 0;
            tv_user_text4.setText("");
            selectColorHtml4 = "#6e6e6e";
            selectSize4 = 13;
            selectStyle4 = 0;
            tv_user_text4.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text4.setTextSize(13.0f);
            ll_user_text4.setVisibility(View.GONE);
        } else if (id == R.id.iv_user_text5) {
            selectText5 = 0;
            viewText5 = 0;
            selectColorHtml5 = "#6e6e6e";
            selectSize5 = 13;
            selectStyle5 = 0;
            tv_user_text5.setText("");
            tv_user_text5.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text5.setTextSize(13.0f);
            ll_user_text5.setVisibility(View.GONE);
        } else if (id == R.id.iv_user_text6) {
            selectText6 = 0;
            viewText6 = 0;
            selectColorHtml6 = "#6e6e6e";
            selectSize6 = 13;
            selectStyle6 = 0;
            tv_user_text6.setText("");
            tv_user_text6.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text6.setTextSize(13.0f);
            ll_user_text6.setVisibility(View.GONE);
        } else if (id == R.id.iv_user_text7) {
            selectText7 = 0;
            viewText7 = 0;
            selectColorHtml7 = "#6e6e6e";
            selectSize7 = 13;
            selectStyle7 = 0;
            tv_user_text7.setText("");
            tv_user_text7.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text7.setTextSize(13.0f);
            ll_user_text7.setVisibility(View.GONE);
        } else if (id == R.id.iv_user_text8) {
            selectText8 = 0;
            viewText8 = 0;
            selectColorHtml8 = "#6e6e6e";
            selectSize8 = 13;
            selectStyle8 = 0;
            tv_user_text8.setText("");
            tv_user_text8.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text8.setTextSize(13.0f);
            ll_user_text8.setVisibility(View.GONE);
        } else if (id == R.id.iv_user_text9) {
            selectText9 = 0;
            viewText9 = 0;
            selectColorHtml9 = "#6e6e6e";
            selectSize9 = 13;
            selectStyle9 = 0;
            tv_user_text9.setText("");
            tv_user_text9.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text9.setTextSize(13.0f);
            ll_user_text9.setVisibility(View.GONE);
        } else if (id == R.id.iv_user_text10) {
            selectText10 = 0;
            viewText10 = 0;
            selectColorHtml10 = "#6e6e6e";
            selectSize10 = 13;
            selectStyle10 = 0;
            tv_user_text10.setText("");
            tv_user_text10.setTextColor(getResources().getColor(R.color.gray_));
            tv_user_text10.setTextSize(13.0f);
            ll_user_text10.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the selected slot's current text into the input for edit mode. The chain stops at the
     * first flag equal to 1, checking slot 1 first.
     */
    private void doViewText() {
        if (viewText == 1) {
            et_add_edit_text.setText(tv_user_text.getText().toString());
        } else if (viewText2 == 1) {
            et_add_edit_text.setText(tv_user_text2.getText().toString());
        } else if (viewText3 == 1) {
            et_add_edit_text.setText(tv_user_text3.getText().toString());
        } else if (viewText4 == 1) {
            et_add_edit_text.setText(tv_user_text4.getText().toString());
        } else if (viewText5 == 1) {
            et_add_edit_text.setText(tv_user_text5.getText().toString());
        } else if (viewText6 == 1) {
            et_add_edit_text.setText(tv_user_text6.getText().toString());
        } else if (viewText7 == 1) {
            et_add_edit_text.setText(tv_user_text7.getText().toString());
        } else if (viewText8 == 1) {
            et_add_edit_text.setText(tv_user_text8.getText().toString());
        } else if (viewText9 == 1) {
            et_add_edit_text.setText(tv_user_text9.getText().toString());
        } else if (viewText10 == 1) {
            et_add_edit_text.setText(tv_user_text10.getText().toString());
        }
    }

    /**
     * Applies alignment code i (1 left, 2 centre, 3 right) to the selected slot's text view
     * through ToAlign. With no slot selected, nothing changes.
     */
    private void doAlign(int i) {
        if (viewText == 1) {
            ToAlign(i, tv_user_text);
        } else if (viewText2 == 1) {
            ToAlign(i, tv_user_text2);
        } else if (viewText3 == 1) {
            ToAlign(i, tv_user_text3);
        } else if (viewText4 == 1) {
            ToAlign(i, tv_user_text4);
        } else if (viewText5 == 1) {
            ToAlign(i, tv_user_text5);
        } else if (viewText6 == 1) {
            ToAlign(i, tv_user_text6);
        } else if (viewText7 == 1) {
            ToAlign(i, tv_user_text7);
        } else if (viewText8 == 1) {
            ToAlign(i, tv_user_text8);
        } else if (viewText9 == 1) {
            ToAlign(i, tv_user_text9);
        } else if (viewText10 == 1) {
            ToAlign(i, tv_user_text10);
        }
    }

    /**
     * Captures the card as a bitmap and hands it on: check 2 goes to OnAlarmSet, and any other
     * value goes to OnShare. Panels and selection marks are hidden first, so they do not appear in
     * the image.
     */
    public void takeScreenshot(int check) {
        // These panels are hidden before the capture. They are not restored afterwards; the user
        // reopens them from the toolbar.
        ll_text_opt.setVisibility(View.GONE);
        rl_add_edit_text.setVisibility(View.GONE);
        ll_align_design.setVisibility(View.GONE);
        slider_text_size.setVisibility(View.GONE);
        rv_text_style_color.setVisibility(View.GONE);

        // Selection borders and delete-icon backgrounds are cleared so the captured image shows
        // only the text. The viewText flags are left as they were.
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
        try {
            // Only rl_change_text_pos is captured, so only what lies inside that area ends up in
            // the bitmap.
            bitmap = ScreenshotUtil.getInstance().takeScreenshotForView(rl_change_text_pos);
            if (check == 2) {
                // Slot 1's text is passed as both string arguments, alongside code 1 and the
                // captured bitmap.
                new OnAlarmSet(mActivity, tv_user_text.getText().toString(), tv_user_text.getText().toString(), 1, bitmap);
            } else {
                // Shares the bitmap with code 0, slot 1's text view and the HIDE string.
                new OnShare(mActivity, bitmap, 0, tv_user_text, "HIDE");
            }
        } catch (NullPointerException e) {
            // Every exception is logged and swallowed. The user gets no share or alarm step, and
            // bitmap may hold the new capture or an earlier one.
            Log.e(TAG, "NullPointerException " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "NullPointerException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }

    /**
     * Confirms the input. In edit mode it overwrites the selected slot's text. In add mode it
     * fills the lowest free slot, selects it and marks it with a border and a delete icon. For
     * example, with slots 1 and 2 in use and slot 1 then deleted, selectText becomes 0 again and
     * the next add goes back to slot 1, not slot 3.
     */
    private void doAddText() {

        // Hides the keyboard here as well, because the gesture double-tap path can also lead to
        // this confirm.
        onCancelKeyBoard();

        // Edit mode only changes the text of the selected slot; its size, colour and style stay as
        // they were. With no slot selected, nothing changes, but the input is still cleared and
        // the panel closed below.
        if (checkPos == 1) {
            if (viewText == 1) {
                tv_user_text.setText(et_add_edit_text.getText().toString());
            } else if (viewText2 == 1) {
                tv_user_text2.setText(et_add_edit_text.getText().toString());
            } else if (viewText3 == 1) {
                tv_user_text3.setText(et_add_edit_text.getText().toString());
            } else if (viewText4 == 1) {
                tv_user_text4.setText(et_add_edit_text.getText().toString());
            } else if (viewText5 == 1) {
                tv_user_text5.setText(et_add_edit_text.getText().toString());
            } else if (viewText6 == 1) {
                tv_user_text6.setText(et_add_edit_text.getText().toString());
            } else if (viewText7 == 1) {
                tv_user_text7.setText(et_add_edit_text.getText().toString());
            } else if (viewText8 == 1) {
                tv_user_text8.setText(et_add_edit_text.getText().toString());
            } else if (viewText9 == 1) {
                tv_user_text9.setText(et_add_edit_text.getText().toString());
            } else if (viewText10 == 1) {
                tv_user_text10.setText(et_add_edit_text.getText().toString());
            }

            // Closes the input panel right after the edit. The shared cleanup at the end of the
            // method hides it again.
            rl_add_edit_text.setVisibility(View.GONE);
        } else if (selectText == 0 && selectText2 == 0 && selectText3 == 0 && selectText4 == 0 && selectText5 == 0 &&
                selectText6 == 0 && selectText7 == 0 && selectText8 == 0 && selectText9 == 0 && selectText10 == 0) {
            // Taken when no slot is in use. It does the same as the selectText == 0 branch right
            // after it, since slot 1 is then free too.
            selectText = 1;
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
            // The container is made visible before its text is set. Deleting a slot hides it, and
            // an add must show it again.
            ll_user_text.setVisibility(View.VISIBLE);
            tv_user_text.setText(et_add_edit_text.getText().toString());
            // The new slot becomes the selected one visually as well: it gets the border drawable
            // and every other slot's border is cleared.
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

            // Only the new slot's delete icon gets a background, which matches the viewText flags
            // set just above.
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

        } else if (selectText == 0) {
            // Slot 1 is free even though another slot is in use, for example after slot 1 was
            // deleted, so the text goes back into slot 1.
            selectText = 1;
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
            ll_user_text.setVisibility(View.VISIBLE);
            tv_user_text.setText(et_add_edit_text.getText().toString());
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
        } else if (selectText2 == 0) {
            // Same steps for slot 2, reached only when slot 1 is in use. Slots 3 to 10 follow in
            // order, each reached only when all lower slots are in use.
            selectText2 = 1;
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
            ll_user_text2.setVisibility(View.VISIBLE);
            tv_user_text2.setText(et_add_edit_text.getText().toString());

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
        } else if (selectText3 == 0) {
            selectText3 = 1;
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
            ll_user_text3.setVisibility(View.VISIBLE);
            tv_user_text3.setText(et_add_edit_text.getText().toString());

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
        } else if (selectText4 == 0) {
            selectText4 = 1;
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
            ll_user_text4.setVisibility(View.VISIBLE);
            tv_user_text4.setText(et_add_edit_text.getText().toString());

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

        } else if (selectText5 == 0) {
            selectText5 = 1;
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
            ll_user_text5.setVisibility(View.VISIBLE);
            tv_user_text5.setText(et_add_edit_text.getText().toString());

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

        } else if (selectText6 == 0) {
            selectText6 = 1;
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
            ll_user_text6.setVisibility(View.VISIBLE);
            tv_user_text6.setText(et_add_edit_text.getText().toString());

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

        } else if (selectText7 == 0) {
            selectText7 = 1;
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
            ll_user_text7.setVisibility(View.VISIBLE);
            tv_user_text7.setText(et_add_edit_text.getText().toString());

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

        } else if (selectText8 == 0) {
            selectText8 = 1;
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
            ll_user_text8.setVisibility(View.VISIBLE);
            tv_user_text8.setText(et_add_edit_text.getText().toString());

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

        } else if (selectText9 == 0) {
            selectText9 = 1;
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
            ll_user_text9.setVisibility(View.VISIBLE);
            tv_user_text9.setText(et_add_edit_text.getText().toString());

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

        } else if (selectText10 == 0) {
            selectText10 = 1;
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

            // For slot 10 the text is set before the container is shown. The result is the same as
            // in the other branches.
            tv_user_text10.setText(et_add_edit_text.getText().toString());
            ll_user_text10.setVisibility(View.VISIBLE);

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

        }
        // Shared cleanup for every path. When all ten slots are in use, no branch matches and the
        // typed text is dropped here without a message.
        et_add_edit_text.setText("");
        rl_add_edit_text.setVisibility(View.GONE);
    }

    /**
     * Registers the size slider listener, then moves the slider to valueUser.
     */
    private void doSizeValue() {
        slider_text_size.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                // The new slider value goes only to the selected slot: its stored size and its
                // text view are both updated. With no slot selected, moving the slider changes
                // nothing.
                if (viewText == 1) {
                    try {
                        // The stored size is kept so that doCallEvent can move the slider back to
                        // this slot's value when the slot is touched again.
                        selectSize = newValue;
                        tv_user_text.setTextSize(selectSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewText2 == 1) {
                    try {
                        selectSize2 = newValue;
                        tv_user_text2.setTextSize(selectSize2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewText3 == 1) {
                    try {
                        selectSize3 = newValue;
                        tv_user_text3.setTextSize(selectSize3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewText4 == 1) {
                    try {
                        selectSize4 = newValue;
                        tv_user_text4.setTextSize(selectSize4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewText5 == 1) {
                    try {
                        selectSize5 = newValue;
                        tv_user_text5.setTextSize(selectSize5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewText6 == 1) {
                    try {
                        selectSize6 = newValue;
                        tv_user_text6.setTextSize(selectSize6);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewText7 == 1) {
                    try {
                        selectSize7 = newValue;
                        tv_user_text7.setTextSize(selectSize7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewText8 == 1) {
                    try {
                        selectSize8 = newValue;
                        tv_user_text8.setTextSize(selectSize8);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewText9 == 1) {
                    try {
                        selectSize9 = newValue;
                        tv_user_text9.setTextSize(selectSize9);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (viewText10 == 1) {
                    try {
                        selectSize10 = newValue;
                        tv_user_text10.setTextSize(selectSize10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The listener is already attached at this point, so this starting value of 13 goes
        // through the same listener as user changes.
        slider_text_size.setValue(valueUser, true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.ll_user_text) {
            // Selection changes on every touch event, not only on the first press, so the flags
            // stay pinned to the slot under the finger while it is dragged.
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

            // Passes slot 1's stored bold text, colour, size and style. doCallEvent reapplies the
            // colour and style and resyncs the slider before handling the drag.
            doCallEvent(event, v, selectBoldText, selectColorHtml, tv_user_text, selectSize, selectStyle);
            // The border marks slot 1 as selected. All other text views and delete icons are
            // cleared so only one slot looks active.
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

            // Logs the container's screen position on each touch event, after any drag step in
            // doCallEvent has run.
            int[] location = new int[2];
            ll_user_text.getLocationOnScreen(location);

            //Print the x and y axis on the android logs
            Log.e(TAG, "X axis is " + location[0]);
            Log.e(TAG, "Y axis is " + location[1]);

        } else if (id == R.id.ll_user_text2) {
            // Same selection and drag handling for slot 2 with its own stored values. Slots 3 to
            // 10 below follow the same pattern.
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
            // A touch on the card area or background deselects every slot. Panels opened
            // afterwards then have no target until a slot is touched again.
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

            Log.e(TAG, "Enter part");

            // Also clears the helper box used by the photo editor's own texts and stickers, so
            // both kinds of selection are cleared together.
            PhotoEditorOld.clearHelperBox();
        }
        // Returning true consumes every touch, including those on the background, which keeps the
        // move events of a drag coming to this listener.
        return true;
    }

    /**
     * Fed the slot touch events from doCallEvent. A double tap opens the edit panel for the slot
     * last touched, and every press hides the keyboard.
     */
    private GestureDetector gestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.e(TAG, "onDoubleTap");
            // Switches to edit mode, so the confirm button overwrites the touched slot's text
            // instead of adding a new slot.
            checkPos = 1;
            // tv_display_view was assigned in doCallEvent before the event was passed on, so it
            // refers to the slot being double-tapped.
            et_add_edit_text.setText(tv_display_view.getText().toString());
            ll_text_opt.setVisibility(View.VISIBLE);
            rl_add_edit_text.setVisibility(View.VISIBLE);

            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Runs on each press inside a slot and hides the keyboard. Returning true reports that
            // the press was handled.
            Log.e(TAG, "onSingleTap");
            onCancelKeyBoard();
            return true;
        }
    });

    /**
     * Keeps the ten text slots and the motion view's entities from looking selected at the same
     * time.
     */
    private final MotionView.MotionViewCallback motionViewCallback = new MotionView.MotionViewCallback() {

        @Override
        public void onEntitySelected(@Nullable MotionEntity entity) {
            // Selecting an entity, or null, clears every slot flag and mark. The entity itself is
            // not read.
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

            // Hides the keyboard as well, so a half-typed slot text does not keep it open while an
            // entity is used.
            onCancelKeyBoard();

        }

        @Override
        public void onEntityDoubleTap(@NonNull MotionEntity entity) {
            // A double tap on an entity does the same deselection and keyboard hide as a selection
            // does; the entity is not read here either.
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
     * Shared per-touch work for a slot. It records the slot as tv_display_view, reapplies its
     * stored colour, resyncs the slider to its size, feeds the gesture detector, drags the
     * container for single-pointer events and reapplies the stored font style. The parameters
     * selectSize, selectStyle and tv_display_view hide the fields of the same names, so the values
     * used here are the touched slot's.
     */
    private void doCallEvent(MotionEvent event, View view, String btn_bold, String selectColor, TextView tv_display_view, int selectSize, int selectStyle) {
        // Stores the touched slot before the gesture detector sees the event, so a double tap
        // completed by this event edits this slot.
        this.tv_display_view = tv_display_view;
        try {
            // An unparsable stored colour is logged and the text keeps its current colour; the
            // drag and style steps still run.
            tv_display_view.setTextColor(Color.parseColor(selectColor));
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            e.getMessage();
        }

        // Moves the slider to the touched slot's stored size, so the slider shows that slot's
        // value.
        slider_text_size.setValue(selectSize, true);

        // Every event of the slot touch is passed on, so the detector can recognise a double tap
        // across two taps.
        gestureDetector.onTouchEvent(event);

        // Handle touch events here...
        int pointerCount = event.getPointerCount();
        // With two pointers down, the container is not moved; only a log line is written.
        if (pointerCount == 2) {
            // Multi touch event has occured, so execute the code to handle it...
            Log.e(TAG, "Double touch");
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Records the offset from the finger to the container's position. For example,
                    // a container at x 100 pressed at raw x 250 gives dX = -150.
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Places the container at the finger plus the offset, with zero duration so it
                    // follows at once. Continuing the example, a move to raw x 300 gives x = 300 -
                    // 150 = 150, the same 50-pixel shift as the finger.
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;

                default:
                    break;
            }
        }


        // Reapplies the stored style on each touch event. 0 is plain sans-serif, 1 to 23 each
        // select one FontStyle entry, and any other value falls back to plain sans-serif.
        switch (selectStyle) {
            case 0:
                tv_display_view.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));//Default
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
                tv_display_view.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));//Default
                break;
        }
    }

    /**
     * Opens the font list for the selected slot. OnFontStyle receives the slot's text view, its
     * current style value and its number from 1 to 10, and fills rv_text_style_color. With no slot
     * selected, the list is shown without new content.
     */
    private void doViewTextStyle() {
        if (viewText == 1) {
            OnFontStyle(mActivity, tv_user_text, selectStyle, 1, rv_text_style_color);
        } else if (viewText2 == 1) {
            OnFontStyle(mActivity, tv_user_text2, selectStyle2, 2, rv_text_style_color);
        } else if (viewText3 == 1) {
            OnFontStyle(mActivity, tv_user_text3, selectStyle3, 3, rv_text_style_color);
        } else if (viewText4 == 1) {
            OnFontStyle(mActivity, tv_user_text4, selectStyle4, 4, rv_text_style_color);
        } else if (viewText5 == 1) {
            OnFontStyle(mActivity, tv_user_text5, selectStyle5, 5, rv_text_style_color);
        } else if (viewText6 == 1) {
            OnFontStyle(mActivity, tv_user_text6, selectStyle6, 6, rv_text_style_color);
        } else if (viewText7 == 1) {
            OnFontStyle(mActivity, tv_user_text7, selectStyle7, 7, rv_text_style_color);
        } else if (viewText8 == 1) {
            OnFontStyle(mActivity, tv_user_text8, selectStyle8, 8, rv_text_style_color);
        } else if (viewText9 == 1) {
            OnFontStyle(mActivity, tv_user_text9, selectStyle9, 9, rv_text_style_color);
        } else if (viewText10 == 1) {
            OnFontStyle(mActivity, tv_user_text10, selectStyle10, 10, rv_text_style_color);
        }
    }

    /**
     * The photo editor callbacks here and below have empty bodies, so edits made inside the photo
     * editor change no state in this activity.
     */
    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {

    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {

    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {

    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        mPhotoEditor.addImage(bitmap);
    }

    /**
     * Hides the soft keyboard using the input field's window token, which belongs to the same
     * window as every view on this screen.
     */
    private void onCancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_add_edit_text.getWindowToken(), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Hide the keyboard when a touch ends or moves outside the focused EditText
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Turns the raw screen point into the EditText's parent coordinates so it can be
            // compared with getLeft and getRight. For example, a field with left 10 and right 210
            // whose screen x is 40, touched at raw x 300, gives x = 300 + 10 - 40 = 270, which is
            // beyond 210 and so outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            // Points exactly on an edge count as inside; only points past an edge hide the
            // keyboard.
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.e(TAG, "grantResults.length " + grantResults.length);

        if (requestCode == 1) {
            // Only a single granted result counts. An empty result array, which a cancelled
            // request returns, is treated as a denial.
            if ((grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Clears the photo editor's helper box before the capture, so it does not appear
                // in the image.
                PhotoEditorOld.clearHelperBox();
                takeScreenshot(1);
            } else {
                // A denial ends the screen with RESULT_CANCELED, and the card is not captured.
                setResult(RESULT_CANCELED);
                finish();
            }
        } else if (requestCode == 2) {
            if ((grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                PhotoEditorOld.clearHelperBox();
                takeScreenshot(2);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Colour grid for the selected slot, with one swatch per viewColorCode entry. Tapping a swatch
     * stores the hex string in the selected slot's colour field and applies it to that slot's text
     * view.
     */
    private class ColorAdpt extends RecyclerView.Adapter<ColorAdpt.MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Reuses the adpt_bus_card item layout; MyViewHolder hides every part of it except the
            // swatch.
            View itemView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.adpt_bus_card, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // mutate gives this item's drawable its own state, so setting this swatch's colour
            // does not recolour other swatches that share the same drawable.
            GradientDrawable bgGradient = (GradientDrawable) holder.iv_choose_color.getDrawable().mutate();
            // Color.parseColor is called on the entry without a catch here, so each viewColorCode
            // entry must be a colour string that parseColor accepts.
            bgGradient.setColor(Color.parseColor(viewColorCode[position]));

            holder.iv_choose_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The slot is chosen at click time, not at bind time, so a swatch bound
                    // earlier still colours whichever slot is selected when it is tapped. With no
                    // slot selected, a tap changes nothing.
                    if (viewText == 1) {
                        // The hex string is stored before parsing. doCallEvent reapplies it on the
                        // next touch of this slot, so the colour stays after reselecting.
                        selectColorHtml = viewColorCode[position];
                        try {
                            int selectedColor = Color.parseColor(viewColorCode[position]);
                            tv_user_text.setTextColor(selectedColor);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception " + e.getMessage());
                            e.getMessage();
                        }
                    } else if (viewText2 == 1) {
                        selectColorHtml2 = viewColorCode[position];
                        try {
                            int selectedColor = Color.parseColor(viewColorCode[position]);
                            tv_user_text2.setTextColor(selectedColor);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception " + e.getMessage());
                            e.getMessage();
                        }
                    } else if (viewText3 == 1) {
                        selectColorHtml3 = viewColorCode[position];
                        try {
                            int selectedColor = Color.parseColor(viewColorCode[position]);
                            tv_user_text3.setTextColor(selectedColor);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception " + e.getMessage());
                            e.getMessage();
                        }
                    } else if (viewText4 == 1) {
                        selectColorHtml4 = viewColorCode[position];
                        try {
                            int selectedColor = Color.parseColor(viewColorCode[position]);
                            tv_user_text4.setTextColor(selectedColor);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception " + e.getMessage());
                            e.getMessage();
                        }
                    } else if (viewText5 == 1) {
                        selectColorHtml5 = viewColorCode[position];
                        try {
                            int selectedColor = Color.parseColor(viewColorCode[position]);
                            tv_user_text5.setTextColor(selectedColor);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception " + e.getMessage());
                            e.getMessage();
                        }
                    } else if (viewText6 == 1) {
                        selectColorHtml6 = viewColorCode[position];
                        try {
                            int selectedColor = Color.parseColor(viewColorCode[position]);
                            tv_user_text6.setTextColor(selectedColor);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception " + e.getMessage());
                            e.getMessage();
                        }
                    } else if (viewText7 == 1) {
                        selectColorHtml7 = viewColorCode[position];
                        try {
                            int selectedColor = Color.parseColor(viewColorCode[position]);
                            tv_user_text7.setTextColor(selectedColor);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception " + e.getMessage());
                            e.getMessage();
                        }
                    } else if (viewText8 == 1) {
                        selectColorHtml8 = viewColorCode[position];
                        try {
                            int selectedColor = Color.parseColor(viewColorCode[position]);
                            tv_user_text8.setTextColor(selectedColor);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception " + e.getMessage());
                            e.getMessage();
                        }
                    } else if (viewText9 == 1) {
                        selectColorHtml9 = viewColorCode[position];
                        try {
                            int selectedColor = Color.parseColor(viewColorCode[position]);
                            tv_user_text9.setTextColor(selectedColor);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception " + e.getMessage());
                            e.getMessage();
                        }
                    } else if (viewText10 == 1) {
                        selectColorHtml10 = viewColorCode[position];
                        try {
                            int selectedColor = Color.parseColor(viewColorCode[position]);
                            tv_user_text10.setTextColor(selectedColor);
                        } catch (Exception e) {
                            Log.e(TAG, "Exception " + e.getMessage());
                            e.getMessage();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One swatch for each entry of viewColorCode; an empty array shows an empty grid.
            return viewColorCode.length;
        }

        /**
         * Binds the three views of the item layout once per holder and leaves only the swatch
         * visible.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rl_bus_card_white;
            ImageView iv_select_color, iv_choose_color;

            public MyViewHolder(View itemView) {
                super(itemView);

                rl_bus_card_white = itemView.findViewById(R.id.rl_bus_card_white);
                iv_select_color = itemView.findViewById(R.id.iv_select_color);
                iv_choose_color = itemView.findViewById(R.id.iv_choose_color);

                // The white card view and the select marker are hidden here, once per holder,
                // because onBindViewHolder never changes their visibility.
                rl_bus_card_white.setVisibility(View.GONE);
                iv_select_color.setVisibility(View.GONE);
                iv_choose_color.setVisibility(View.VISIBLE);

            }
        }
    }

}
