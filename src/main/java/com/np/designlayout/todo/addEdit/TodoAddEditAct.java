package com.np.designlayout.todo.addEdit;

import alertdialog.SmrtDlg;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audioRecord.app.main.MainActivity;

import cameraImage.ImgSelectAct;

import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.mot.GalleryViewOpt;
import com.np.designlayout.todo.PlayerAct;
import com.pandian.richtexteditor.RichEditor;
import com.pandian.richtexteditor.fragments.KRichEditorFragment;
import com.pandian.richtexteditor.fragments.Options;

import dlg.ShowDlg;

import wellelia.CurrentDate;
import wellelia.OnSnackBar;
import wellelia.audioPlay.AudioPlay;
import wellelia.picker.OnDatePicker;
import wellelia.picker.OnTimePicker;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.todo.viewTodo.ListImgRes;
import weltaTro.res.todo.viewTodo.ViewTodoRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every fixed view, so all taps arrive in onClick and are told
 * apart by view id. Selection state is kept in plain fields that the dialogs and adapters write
 * and that uploadFile reads when it builds the request.
 */
public class TodoAddEditAct extends TodoAddActDts implements View.OnClickListener, GlobalData {
    private static final String TAG = "TodoAddEditAct";
    /**
     * Request code passed by requestStoragePermission. onRequestPermissionsResult checks it and
     * then reopens whichever picker selectGalleryOpt names.
     */
    protected static final int EXTERNAL_PERMISSION_CODE = 1234;
    /**
     * Toolbar icons that onSetColor and the colour adapter tint to contrast with the toolbar
     * background.
     */
    private static ImageView iv_back, iv_back_right, iv_upload;
    public static File filSave = new File("DEMO");
    private RadioButton rb_cus_min, rb_thirty_min;
    private TextView tv_date_view, tv_time_view, tv_sun, tv_mon, tv_tue, tv_wed, tv_thr, tv_fri, tv_sat,
            tv_date, tv_add_notifi, tv_min_before, tv_add_attach, tv_note, tv_todo, tv_new_label, tv_repeat_on,
            tv_header, tv_reminder_me, tv_start, tv_reminder_day, tv_header_more;
    /**
     * Set to 1 only when the audio recorder is launched. onResume resets it to 0 before it reads
     * the recorded path, so a later resume does not add the same recording a second time.
     */
    private int viewOpt = 0;
    private CardView cv_attach_file;
    /**
     * Last URI picked for each attachment source. onActivityResult overwrites them and uses each
     * one to read the file name and size.
     */
    private Uri selectedPdfUri = Uri.parse(""), imageUri = Uri.parse(""), selectedVideoUri = Uri.parse(""),
            cameraUri = Uri.parse(""), selectRecordAudio = Uri.parse("");
    private LinearLayout ll_attach, ll_toolbar, ll_repeat_opt, ll_cus;
    /**
     * Values sent on save when the user changes nothing: priority IMPORTANTURGENT, notification
     * PREDEFINED, status method CNC and colour #1B4297, which is also the first entry in
     * AdptColor's palette. stringUpdateID is filled only in edit mode.
     */
    private String contentDesc = "", selectPriority = "IMPORTANTURGENT",
            selectNoti = "PREDEFINED", selectColorCode = "#1B4297", stringUpdateID = "",
            saveOpt = "", saveVideo = "", selectAudio = "", audioPath = "",
            selectStatusType = "CNC", selectNoteType = "", editorPlaceholder = "";
    /**
     * One flag per weekday chip. Each tap flips the flag and adds or removes the matching token in
     * selectRemOn, so the two stay in step.
     */
    private boolean selectSun = false, selectMon = false, selectTue = false, selectWed = false,
            selectThr = false, selectFri = false, selectSat = false;
    /**
     * Sub-task texts shared with AdptAddSubTak by reference. An empty string marks the row that is
     * shown as an input field, and uploadFile joins the entries with "|||".
     */
    List<String> addSubTask = new ArrayList<>();
    /**
     * Weekday tokens in the order they were tapped. uploadFile joins them with commas into the
     * reminderother part.
     */
    List<String> selectRemOn = new ArrayList<>();
    StringBuilder addSubSB = new StringBuilder();
    StringBuilder addRemSB = new StringBuilder();
    /**
     * addOrUpdate is 0 for create and 1 for edit. selectThemeColor holds 1 to 4 from onSetColor.
     * selectGalleryOpt remembers the picker (1 pdf, 2 video, 3 audio file, 4 recorder) so it can
     * be reopened after a permission grant.
     */
    int addOrUpdate = 0, selectThemeColor = 0, selectGalleryOpt = 0;
    /**
     * Attachment list shown by AdptImg. It holds files loaded in edit mode as well as new ones
     * tagged with viewOPT "UPLOAD", and uploadFile sends only the tagged ones.
     */
    List<ListImgRes> imgResList = new ArrayList<>();
    LinearLayout ll_imp_urg, ll_imp_not_urg, ll_not_imp_urg, ll_not_imp_not_urg;
    /**
     * mIntent holds the launching intent read in onViewAct. intent is reused for each picker
     * launch.
     */
    Intent mIntent, intent;
    private Activity mActivity;
    RecyclerView rv_add_sub_task, rv_list_color, rv_list_label, rv_attach_file;
    /**
     * Holds whichever call uploadFile built, add or edit, so that one enqueue serves both.
     */
    Call<LoginRes> doToDoAdd;
    private EditText et_task, et_cus_mins;
    TimePicker tp_time;
    private NestedScrollView nsv_add;
    /**
     * Localized tutorial texts filled in by doTapTrgViewDtd and doTapTrgView. CNC holds the text
     * for the save dialog's current step.
     */
    String createTodo = "", addTask = "", addAttach = "", addDateTime = "", addNewLabel = "",
            addNoti = "", selectImp = "", selectColor = "", CNC = "";
    /**
     * Looked up by the tag "EDITOR" in onCreate and created in onViewAct only while it is still
     * null, so a fragment already restored by the fragment manager is reused rather than added
     * twice.
     */
    private KRichEditorFragment editorFragment;
    ViewTodoRes viewTodoRes;
    /**
     * The save-options dialog last built by OnSave. Its buttons and the contacts permission result
     * both dismiss it.
     */
    private AlertDialog optDialog;
    /**
     * Scratch File reused for each attachment part while uploadFile builds the form.
     */
    private File file_one;

    /**
     * The order of steps matters: views are bound and defaults set first, then the labels are
     * localized, then the theme is applied, and onViewAct runs last so that edit-mode data
     * replaces every default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_add_todo);
        mActivity = this;
        try {
            // "AR" in select_lang selects the Arabic texts (selectLang 1). A missing value or any
            // exception falls back to English (0).
            if (SharedPre.getDef(this, "select_lang") != null &&
                    SharedPre.getDef(mActivity, "select_lang").equals("AR"))
                selectLang = 1;
            else selectLang = 0;
        } catch (NumberFormatException | NullPointerException e) {
            selectLang = 0;
        } catch (Exception e) {
            selectLang = 0;
        }
        // Views are bound before any listener, colour filter or text is set, because each later
        // step dereferences these fields.
        et_task = findViewById(R.id.et_task);
        et_cus_mins = findViewById(R.id.et_cus_mins);
        tv_date_view = findViewById(R.id.tv_date_view);
        tv_time_view = findViewById(R.id.tv_time_view);
        rb_thirty_min = findViewById(R.id.rb_thirty_min);
        rb_cus_min = findViewById(R.id.rb_cus_min);
        ll_attach = findViewById(R.id.ll_attach);
        tv_sun = findViewById(R.id.tv_sun);
        tv_mon = findViewById(R.id.tv_mon);
        tv_tue = findViewById(R.id.tv_tue);
        tv_wed = findViewById(R.id.tv_wed);
        tv_thr = findViewById(R.id.tv_thr);
        tv_fri = findViewById(R.id.tv_fri);
        tv_sat = findViewById(R.id.tv_sat);
        tv_date = findViewById(R.id.tv_date);
        tv_add_attach = findViewById(R.id.tv_add_attach);
        tv_min_before = findViewById(R.id.tv_min_before);
        tv_new_label = findViewById(R.id.tv_new_label);
        tv_select_label = findViewById(R.id.tv_select_label);
        tv_add_notifi = findViewById(R.id.tv_add_notifi);
        tv_repeat_on = findViewById(R.id.tv_repeat_on);
        tv_reminder_me = findViewById(R.id.tv_reminder_me);
        tv_start = findViewById(R.id.tv_start);
        rv_add_sub_task = findViewById(R.id.rv_add_sub_task);
        rv_list_color = findViewById(R.id.rv_list_color);
        rv_list_label = findViewById(R.id.rv_list_label);
        rv_attach_file = findViewById(R.id.rv_attach_file);
        iv_back = findViewById(R.id.iv_back);
        iv_back_right = findViewById(R.id.iv_back_right);
        tv_header = findViewById(R.id.tv_header);
        tv_reminder_day = findViewById(R.id.tv_reminder_day);
        tp_time = findViewById(R.id.tp_time);
        cv_attach_file = findViewById(R.id.cv_attach_file);
        iv_upload = findViewById(R.id.iv_upload);
        nsv_add = findViewById(R.id.nsv_add);
        ll_toolbar = findViewById(R.id.ll_toolbar);
        ll_repeat_opt = findViewById(R.id.ll_repeat_opt);
        ll_cus = findViewById(R.id.ll_cus);
        ll_imp_urg = findViewById(R.id.ll_imp_urg);
        ll_imp_not_urg = findViewById(R.id.ll_imp_not_urg);
        ll_not_imp_urg = findViewById(R.id.ll_not_imp_urg);
        ll_not_imp_not_urg = findViewById(R.id.ll_not_imp_not_urg);
        new OnDatePicker(tv_date_view);
        new OnTimePicker(tv_time_view);
        // These views send their taps to onClick. The dialog rows such as ll_doc are not
        // registered here.
        tv_date_view.setOnClickListener(this);
        tv_time_view.setOnClickListener(this);
        rb_thirty_min.setOnClickListener(this);
        rb_cus_min.setOnClickListener(this);
        ll_attach.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_back_right.setOnClickListener(this);
        tv_sun.setOnClickListener(this);
        tv_mon.setOnClickListener(this);
        tv_tue.setOnClickListener(this);
        tv_wed.setOnClickListener(this);
        tv_thr.setOnClickListener(this);
        tv_fri.setOnClickListener(this);
        tv_sat.setOnClickListener(this);
        ll_imp_urg.setOnClickListener(this);
        ll_imp_not_urg.setOnClickListener(this);
        ll_not_imp_urg.setOnClickListener(this);
        ll_not_imp_not_urg.setOnClickListener(this);
        tv_new_label.setOnClickListener(this);
        // These containers have no field, so they are looked up by id only to attach the listener.
        findViewById(R.id.ll_reminder_day).setOnClickListener(this);
        findViewById(R.id.ll_event).setOnClickListener(this);
        findViewById(R.id.ll_select_date).setOnClickListener(this);
        findViewById(R.id.iv_upload).setOnClickListener(this);
        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_priority1));
        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_priority2));
        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_priority3));
        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_priority4));
        // Keeps userSelectTime in step with the inline time picker as H:MM, using the 24-hour hour
        // that the picker reports.
        tp_time.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int mins) {
                Log.e(TAG, "userSelectTime " + hourOfDay);
                Log.e(TAG, "minute " + mins);
                // Only the minute is zero-padded. Hour 9 and minute 5 give "9:05", minute 30 gives
                // "9:30", and the hour is never padded, so 7:05 stays "7:05".
                if (mins > 9) userSelectTime = String.valueOf(hourOfDay).toString() +
                        ":" + String.valueOf(mins).toString();
                else
                    userSelectTime = String.valueOf(hourOfDay).toString() +
                            ":0" + String.valueOf(mins).toString();
                Log.e(TAG, "userSelectTime----->" + String.valueOf(hourOfDay).toString() + ":"
                        + String.valueOf(mins).toString());
            }
        });
        // Seeding one empty entry makes the sub-task list start with a single input row.
        addSubTask = new ArrayList<>();
        imgResList = new ArrayList<>();
        addSubTask.add("");
        // Each list gets its layout manager before its adapter is set, because a RecyclerView lays
        // out nothing without a layout manager.
        rv_add_sub_task.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_list_label.setLayoutManager(new LinearLayoutManager(mActivity));
        doCallListLabel(1, rv_list_label, null);
        rv_attach_file.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_add_sub_task.setAdapter(new AdptAddSubTak(mActivity, addSubTask));
        // Nested scrolling is turned off so the attachment list scrolls together with the outer
        // NestedScrollView.
        rv_attach_file.setNestedScrollingEnabled(false);
        // Every weekday chip starts grey, which matches the select flags all being false.
        tv_sun.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                R.color.gray_color), PorterDuff.Mode.SRC_IN);
        tv_mon.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                R.color.gray_color), PorterDuff.Mode.SRC_IN);
        tv_tue.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                R.color.gray_color), PorterDuff.Mode.SRC_IN);
        tv_wed.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                R.color.gray_color), PorterDuff.Mode.SRC_IN);
        tv_thr.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                R.color.gray_color), PorterDuff.Mode.SRC_IN);
        tv_fri.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                R.color.gray_color), PorterDuff.Mode.SRC_IN);
        tv_sat.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                R.color.gray_color), PorterDuff.Mode.SRC_IN);
        // The first quadrant is highlighted to match the default selectPriority of
        // IMPORTANTURGENT.
        ll_imp_urg.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                R.color.bg_manage_lab), PorterDuff.Mode.SRC_IN);
        // The defaults are set again here so a create screen starts from them even before
        // onViewAct decides between create and edit.
        selectPriority = "IMPORTANTURGENT";
        selectNoti = "PREDEFINED";
        addOrUpdate = 0;
        ll_repeat_opt.setVisibility(View.GONE);
        ll_cus.setVisibility(View.GONE);
        tv_select_label.setVisibility(View.GONE);
        userSelectDate = CurrentDate.getDateView();
        userSelectTime = CurrentDate.getTime();
        // The 30-minute option starts checked to match selectNoti being PREDEFINED.
        rb_thirty_min.setChecked(true);
        rb_cus_min.setChecked(false);
        // Returns null on a first launch. After recreation the fragment manager has already
        // restored the editor under this tag.
        editorFragment = (KRichEditorFragment) getSupportFragmentManager()
                .findFragmentByTag("EDITOR");
        // Eight columns show the eight palette entries of AdptColor in one row.
        rv_list_color.setLayoutManager(new GridLayoutManager(mActivity, 8));
        rv_list_color.setAdapter(new AdptColor(mActivity));
        // Localizes every static label, including the one-time reminder line built from today's
        // date. editorPlaceholder must be set here, before onViewAct creates the editor with it.
        if (selectLang == 1) {
            tv_header.setText("إضافة مهمة");
            et_task.setHint("إضافة مهمة");
            editorPlaceholder = "كتابة المحتوى";
            tv_reminder_day.setText(CurrentDate.getDateView() + " مره واحده فقط");
            tv_sun.setText("الأحد");
            tv_mon.setText("الإثنين");
            tv_tue.setText("الثلاثاء");
            tv_wed.setText("الأربعاء");
            tv_thr.setText("الخميس");
            tv_fri.setText("الجمعة");
            tv_sat.setText("السبت");
            tv_date.setText("تاريخ");
            tv_add_attach.setText("إضافة مرفق");
            tv_add_notifi.setText("أضف إشعار");
            rb_thirty_min.setText("قبل 30 دقيقة");
            rb_cus_min.setText("تخصيص");
            et_cus_mins.setHint("دقيقه");
            tv_min_before.setText("منذ دقيقة");
            tv_repeat_on.setText("اعادة");
            tv_new_label.setText(" + تسمية جديدة");
            ((TextView) findViewById(R.id.tv_imp_u)).setText("مهم و عاجل");
            ((TextView) findViewById(R.id.tv_imp_n_u)).setText("هام وغير عاجل");
            ((TextView) findViewById(R.id.tv_n_imp_u)).setText("غير هام وعاجل");
            ((TextView) findViewById(R.id.tv_n_ipm_n_u)).setText("غير هام وغير عاجل");
        } else {
            tv_header.setText("ADD TODO");
            et_task.setHint("Add Task");
            editorPlaceholder = "Start Writing Content";
            tv_reminder_day.setText(CurrentDate.getDateView() + " One-Time");
            tv_sun.setText("SUN");
            tv_mon.setText("MON");
            tv_tue.setText("TUE");
            tv_wed.setText("WED");
            tv_thr.setText("THR");
            tv_fri.setText("FRI");
            tv_sat.setText("SAT");
            tv_date.setText("Date");
            tv_add_attach.setText("Add Attachment");
            tv_add_notifi.setText("Notification...");
            rb_thirty_min.setText("30 Minutes Before");
            rb_cus_min.setText("Custom");
            et_cus_mins.setHint("Mins");
            tv_min_before.setText("Minutes Before");
            tv_repeat_on.setText("Repeat On");
            tv_new_label.setText(" + New Label");
            ((TextView) findViewById(R.id.tv_imp_u)).setText("IMPORTANT \n& \nURGENT");
            ((TextView) findViewById(R.id.tv_imp_n_u)).setText("IMPORTANT \n& \nNOT URGENT");
            ((TextView) findViewById(R.id.tv_n_imp_u)).setText("NOT IMPORTANT \n& \nURGENT");
            ((TextView) findViewById(R.id.tv_n_ipm_n_u)).
                    setText("NOT IMPORTANT \n& \nNOT URGENT");
        }
        onSetColor();
        viewOpt = 0;
        // Stores the CREATE_TODO marker under the select_recoring_page key before either create or
        // edit setup starts.
        SharedPre.setDef(mActivity, "select_recoring_page", "CREATE_TODO");
        // The tutorial targets views bound above, so it can only start after binding.
        doTapTrgViewDtd();
        onViewAct();
    }

    /**
     * Collects the recorder's output. When the recorder was started from onClick or after a
     * permission grant, the file path arrives through the file_path preference instead of
     * onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // viewOpt is reset before the path check, so a resume without a saved path still ends the
        // wait for this recording.
        if (viewOpt == 1) {
            viewOpt = 0;
            // A missing or empty path adds nothing and leaves bsDialog open.
            if (SharedPre.getDef(mActivity, "file_path") != null &&
                    !SharedPre.getDef(mActivity, "file_path").equals("")) {
                audioPath = SharedPre.getDef(mActivity, "file_path");
                cv_attach_file.setVisibility(View.VISIBLE);
                bsDialog.dismiss();
                ListImgRes res = new ListImgRes();
                // Ids are positions counted from 1, so with two attachments already listed the new
                // entry gets id "3".
                res.setId("" + (imgResList.size() + 1));
                res.setFile(SharedPre.getDef(mActivity, "file_path"));
                // Recordings are tagged RecordAudio, which uploadFile treats as a plain file path
                // and AdptImg shows as an audio row.
                res.setFormat("m4a");
                res.setType("RecordAudio");
                res.setViewOPT("UPLOAD");
                try {
                    if (selectLang == 1) res.setFileName("رسالتك الصوتيه");
                    else res.setFileName("Audio");
                } catch (NullPointerException | NumberFormatException e) {
                    res.setFileName("Audio");
                } catch (Exception e) {
                    res.setFileName("Audio");
                }
                // getFileSize formats the byte count. Any failure stores "0 B", so a missing file
                // still produces a row.
                try {
                    res.setSize(getFileSize(new File(audioPath)));
                } catch (NullPointerException | NumberFormatException e) {
                    res.setSize("0 B");
                } catch (Exception e) {
                    res.setSize("0 B");
                }
                imgResList.add(res);
                // A new adapter is set instead of notifying the old one, so the list is redrawn
                // from imgResList as it now stands.
                rv_attach_file.setAdapter(new AdptImg(mActivity, imgResList));
            }
        }
    }

    /**
     * Maps the stored preferences to a theme and paints the toolbar, the new-label background, the
     * icons, the header and the status bar with it.
     */
    private void onSetColor() {
        try {
            if (SharedPre.getDef(mActivity, "select_night_mode") != null && (SharedPre.getDef(mActivity,
                    "select_night_mode").equals("YES"))) selectThemeColor = 4;
            else if (SharedPre.getDef(mActivity, "select_todo_theme") != null && (SharedPre.getDef(mActivity,
                    "select_todo_theme").equals("Grey"))) selectThemeColor = 3;
            else if (SharedPre.getDef(mActivity, "select_todo_theme") != null && (SharedPre.getDef(mActivity,
                    "select_todo_theme").equals("Black"))) selectThemeColor = 2;
            else if (SharedPre.getDef(mActivity, "select_todo_theme") != null && (SharedPre.getDef(mActivity,
                    "select_todo_theme").equals("Blue"))) selectThemeColor = 1;
            else selectThemeColor = 1;
        } catch (NumberFormatException | NullPointerException e) {
            selectThemeColor = 1;
        } catch (Exception e) {
            selectThemeColor = 1;
        }
        // Cases 1, 2 and 4 use white icons on a dark toolbar. Case 3 uses black icons and a
        // separate status bar colour.
        switch (selectThemeColor) {
            case 1:
                ll_toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                Drawable mDrawable = tv_new_label.getBackground();
                // The background can be any of three drawable classes, and each is recoloured
                // through its own API. A drawable of another class keeps its colour.
                if (mDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) mDrawable).getPaint().setColor(ContextCompat.getColor(mActivity,
                            R.color.colorPrimary));
                } else if (mDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) mDrawable).setColor(ContextCompat.getColor(mActivity,
                            R.color.colorPrimary));
                } else if (mDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) mDrawable).setColor(ContextCompat.getColor(mActivity,
                            R.color.colorPrimary));
                }
                ((ImageView) findViewById(R.id.iv_back)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_back_right)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_upload)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
                tv_header.setTextColor(getResources().getColor(R.color.white_color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                }
                break;
            case 2:
                ll_toolbar.setBackgroundColor(getResources().getColor(R.color.light1_black));
                Drawable mDrawablea = tv_new_label.getBackground();
                if (mDrawablea instanceof ShapeDrawable) {
                    ((ShapeDrawable) mDrawablea).getPaint().setColor(ContextCompat.getColor(mActivity,
                            R.color.light1_black));
                } else if (mDrawablea instanceof GradientDrawable) {
                    ((GradientDrawable) mDrawablea).setColor(ContextCompat.getColor(mActivity,
                            R.color.light1_black));
                } else if (mDrawablea instanceof ColorDrawable) {
                    ((ColorDrawable) mDrawablea).setColor(ContextCompat.getColor(mActivity,
                            R.color.light1_black));
                }
                ((ImageView) findViewById(R.id.iv_back)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_back_right)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_upload)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
                tv_header.setTextColor(getResources().getColor(R.color.white_color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, R.color.light1_black));
                }
                break;
            // Grey theme: the status bar uses gray_color1 instead of the toolbar colour.
            case 3:
                ll_toolbar.setBackgroundColor(getResources().getColor(R.color.light_white2));
                Drawable mDrawableb = tv_new_label.getBackground();
                if (mDrawableb instanceof ShapeDrawable) {
                    ((ShapeDrawable) mDrawableb).getPaint().setColor(ContextCompat.getColor(mActivity,
                            R.color.light_white2));
                } else if (mDrawableb instanceof GradientDrawable) {
                    ((GradientDrawable) mDrawableb).setColor(ContextCompat.getColor(mActivity,
                            R.color.light_white2));
                } else if (mDrawableb instanceof ColorDrawable) {
                    ((ColorDrawable) mDrawableb).setColor(ContextCompat.getColor(mActivity,
                            R.color.light_white2));
                }
                ((ImageView) findViewById(R.id.iv_back)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.black_color), PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_back_right)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.black_color), PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_upload)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.black_color), PorterDuff.Mode.SRC_IN);
                tv_header.setTextColor(getResources().getColor(R.color.light_white2));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Setting the status bar colour needs API 21 (Lollipop), hence the version
                    // check in every case.
                    mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity,
                            R.color.gray_color1));
                }
                break;
            case 4:
                ll_toolbar.setBackgroundColor(getResources().getColor(R.color.black_color));
                Drawable mDrawablec = tv_new_label.getBackground();
                if (mDrawablec instanceof ShapeDrawable) {
                    ((ShapeDrawable) mDrawablec).getPaint().setColor(ContextCompat.getColor(mActivity,
                            R.color.black_color));
                } else if (mDrawablec instanceof GradientDrawable) {
                    ((GradientDrawable) mDrawablec).setColor(ContextCompat.getColor(mActivity,
                            R.color.black_color));
                } else if (mDrawablec instanceof ColorDrawable) {
                    ((ColorDrawable) mDrawablec).setColor(ContextCompat.getColor(mActivity,
                            R.color.black_color));
                }
                ((ImageView) findViewById(R.id.iv_back)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_back_right)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_upload)).setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
                tv_header.setTextColor(getResources().getColor(R.color.white_color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, R.color.black_color));
                }
                break;
        }
    }

    /**
     * Chooses edit or create mode from the EDIT_TODO extra. In edit mode it fills each field only
     * when the stored value is present, so absent values keep the defaults from onCreate.
     */
    private void onViewAct() {
        mIntent = getIntent();
        // A non-null serialized ViewTodoRes is the only sign of edit mode. Any other launch goes
        // to the create branch below.
        if (mIntent.getSerializableExtra("EDIT_TODO") != null) {
            if (selectLang == 1) tv_header.setText("تعديل مهمة");
            else tv_header.setText("EDIT TODO");
            viewTodoRes = (ViewTodoRes) mIntent.getSerializableExtra("EDIT_TODO");
            addOrUpdate = 1;
            stringUpdateID = SharedPre.getDef(mActivity, "edit_todo_id");
            try {
                // selectColorCode is assigned before Color.parseColor runs. A string that
                // parseColor rejects throws and is swallowed by the empty catch, which leaves the
                // theme colours on screen.
                if (viewTodoRes.getColor() != null && !viewTodoRes.getColor().equals("")) {
                    selectColorCode = viewTodoRes.getColor();
                    Log.e(TAG, "viewTodoRes.getColor() " + viewTodoRes.getColor());
                    ll_toolbar.setBackgroundColor(Color.parseColor(viewTodoRes.getColor()));
                    Drawable mDrawable = tv_new_label.getBackground();
                    if (mDrawable instanceof ShapeDrawable) {
                        ((ShapeDrawable) mDrawable).getPaint().setColor(
                                Color.parseColor(viewTodoRes.getColor()));
                    } else if (mDrawable instanceof GradientDrawable) {
                        ((GradientDrawable) mDrawable).setColor(
                                Color.parseColor(viewTodoRes.getColor()));
                    } else if (mDrawable instanceof ColorDrawable) {
                        ((ColorDrawable) mDrawable).setColor(
                                Color.parseColor(viewTodoRes.getColor()));
                    }
                    // Separate try so that a failure while setting the status bar does not skip
                    // anything that follows.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(
                                    Color.parseColor(viewTodoRes.getColor()));
                        }
                    } catch (NumberFormatException | NullPointerException e) {
                        Log.e(TAG, "NumberFormatException " + e.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "NumberFormatException " + e.getMessage());
                    }
                }
            } catch (Exception e) {
            }
            // A missing title leaves et_task empty, and OnSave then refuses to save.
            if (viewTodoRes.getTitle() != null && !viewTodoRes.getTitle().equals("") &&
                    !viewTodoRes.getTitle().isEmpty()) {
                et_task.setText(viewTodoRes.getTitle());
            }
            // Stored sub-tasks are copied in order and an empty entry is appended, so two stored
            // items give ["a", "b", ""] and the list ends with an input row.
            if (viewTodoRes.getSubtask() != null && viewTodoRes.getSubtask().size() > 0) {
                addSubTask = new ArrayList<>();
                for (int i = 0; i < viewTodoRes.getSubtask().size(); i++) {
                    addSubTask.add(viewTodoRes.getSubtask().get(i).getRessubtask());
                }
                // Without the new adapter the list would still show the single empty row from
                // onCreate.
                addSubTask.add("");
                rv_add_sub_task.setAdapter(new AdptAddSubTak(mActivity, addSubTask));
            }
            {
                // The stored HTML (empty when there is none) is set in onInitialized, so it is
                // written only after the editor reports that it is ready.
                if (editorFragment == null) {
                    // Editor toolbar button ids
                    editorFragment = KRichEditorFragment.getInstance(
                            new Options()
                                    .placeHolder(editorPlaceholder)
                                    .buttonLayout(Arrays.asList(6, 7, 8, 23, 24, 34))
                                    .onInitialized(new Runnable() {
                                        @Override
                                        public void run() {
                                            editorFragment.getEditor().setHtmlContent(viewTodoRes.getDescription()
                                                    != null ? viewTodoRes.getDescription() : "", true);
                                        }
                                    })
                    );
                }
            }
            // Adds the editor only when it is not already attached, so a fragment restored by tag
            // is not added twice.
            if (!editorFragment.isAdded()) getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_holder, editorFragment, "EDITOR")
                    .commit();
            if (viewTodoRes.getPriority() != null && !viewTodoRes.getPriority().equals("") &&
                    !viewTodoRes.getPriority().isEmpty()) {
                selectPriority = viewTodoRes.getPriority();
                // A priority string outside these four is still stored in selectPriority, but no
                // tile changes, so the IMPORTANTURGENT highlight from onCreate stays.
                switch (viewTodoRes.getPriority()) {
                    case "IMPORTANTURGENT":
                        ll_imp_urg.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                                R.color.bg_manage_lab), PorterDuff.Mode.SRC_IN);
                        ll_imp_not_urg.setBackground(getResources().
                                getDrawable(R.drawable.bg_priorty));
                        ll_not_imp_urg.setBackground(getResources().
                                getDrawable(R.drawable.bg_priorty));
                        ll_not_imp_not_urg.setBackground(getResources().
                                getDrawable(R.drawable.bg_priorty));
                        break;
                    case "NOTIMPORTANTNOTURGENT":
                        ll_not_imp_not_urg.getBackground().setColorFilter(ContextCompat
                                .getColor(mActivity, R.color.bg_manage_lab), PorterDuff.Mode.SRC_IN);
                        ll_imp_not_urg.setBackground(getResources().
                                getDrawable(R.drawable.bg_priorty));
                        ll_not_imp_urg.setBackground(getResources().
                                getDrawable(R.drawable.bg_priorty));
                        ll_imp_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                        break;
                    case "IMPORTANTNOTURGENT":
                        ll_imp_not_urg.getBackground().setColorFilter(ContextCompat
                                        .getColor(mActivity, R.color.bg_manage_lab),
                                PorterDuff.Mode.SRC_IN);
                        ll_imp_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                        ll_not_imp_urg.setBackground(getResources()
                                .getDrawable(R.drawable.bg_priorty));
                        ll_not_imp_not_urg.setBackground(getResources()
                                .getDrawable(R.drawable.bg_priorty));
                        break;
                    case "NOTIMPORTANTURGENT":
                        ll_not_imp_urg.getBackground().setColorFilter(ContextCompat
                                        .getColor(mActivity, R.color.bg_manage_lab),
                                PorterDuff.Mode.SRC_IN);
                        ll_imp_not_urg.setBackground(getResources()
                                .getDrawable(R.drawable.bg_priorty));
                        ll_imp_urg.setBackground(getResources()
                                .getDrawable(R.drawable.bg_priorty));
                        ll_not_imp_not_urg.setBackground(getResources()
                                .getDrawable(R.drawable.bg_priorty));
                        break;
                }
            } else {
                // No stored priority: the first quadrant is highlighted, matching the default
                // value still in selectPriority.
                ll_imp_urg.getBackground().setColorFilter(ContextCompat
                        .getColor(mActivity, R.color.bg_manage_lab), PorterDuff.Mode.SRC_IN);
                ll_imp_not_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                ll_not_imp_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                ll_not_imp_not_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
            }
            // The stored date goes both to the visible field and to userSelectDate, which
            // uploadFile sends.
            if (viewTodoRes.getReminderdate() != null && !viewTodoRes.getReminderdate().equals("") &&
                    !viewTodoRes.getReminderdate().isEmpty()) {
                tv_date_view.setText(viewTodoRes.getReminderdate());
                userSelectDate = viewTodoRes.getReminderdate();
            }
            // reminderType is stored for any non-empty value. Only D, WD, M, OT and Y change the
            // labels, and only M, OT and Y have Arabic texts.
            if (viewTodoRes.getRemindertype() != null && !viewTodoRes.getRemindertype().equals("") &&
                    !viewTodoRes.getRemindertype().isEmpty()) {
                reminderType = viewTodoRes.getRemindertype();
                switch (viewTodoRes.getRemindertype()) {
                    case "D":
                        // Daily and Weekly show a start line instead of a date because the stored
                        // reminder date is not part of their label.
                        tv_reminder_day.setText("Daily");
                        tv_reminder_me.setText("First Occurrence will be " + CurrentDate.getDateView());
                        tv_start.setVisibility(View.VISIBLE);
                        ll_repeat_opt.setVisibility(View.GONE);
                        break;
                    case "WD":
                        tv_reminder_day.setText("Weekly");
                        tv_reminder_me.setText("First Occurrence will be " + CurrentDate.getDateView());
                        tv_start.setVisibility(View.VISIBLE);
                        ll_repeat_opt.setVisibility(View.GONE);
                        break;
                    case "M":
                        if (selectLang == 1)
                            tv_reminder_day.setText(userSelectDate + " شهري");
                        else tv_reminder_day.setText(userSelectDate + " Monthly");
                        tv_reminder_me.setText("First Occurrence will be " + CurrentDate.getDateView());
                        tv_start.setVisibility(View.VISIBLE);
                        ll_repeat_opt.setVisibility(View.GONE);
                        break;
                    case "OT":
                        if (selectLang == 1)
                            tv_reminder_day.setText(userSelectDate + " مره واحده فقط");
                        else tv_reminder_day.setText(userSelectDate + " One-Time");
                        tv_reminder_me.setText("Remind Me:");
                        tv_start.setVisibility(View.GONE);
                        ll_repeat_opt.setVisibility(View.GONE);
                        break;
                    case "Y":
                        if (selectLang == 1)
                            tv_reminder_day.setText(userSelectDate + " سنوي");
                        else tv_reminder_day.setText(userSelectDate + " Yearly");
                        tv_reminder_me.setText("First Occurrence will be " + CurrentDate.getDateView());
                        tv_start.setVisibility(View.VISIBLE);
                        ll_repeat_opt.setVisibility(View.GONE);
                        break;
                }
            }
            // A label id of "0" counts as no label, the same as an empty one.
            if (viewTodoRes.getLabelid() != null && !viewTodoRes.getLabelid().equals("0") &&
                    !viewTodoRes.getLabelid().equals("") && !viewTodoRes.getLabelid().isEmpty()) {
                labelSubID = viewTodoRes.getLabelid();
            }
            // tv_select_label is shown only when a real label name is present and is hidden
            // otherwise.
            if (viewTodoRes.getLabel() != null && !viewTodoRes.getLabel().equals("0") &&
                    !viewTodoRes.getLabel().equals("") && !viewTodoRes.getLabel().isEmpty()) {
                tv_select_label.setVisibility(View.VISIBLE);
                tv_select_label.setText(viewTodoRes.getLabel());
                labelSubName = viewTodoRes.getLabel();
            } else tv_select_label.setVisibility(View.GONE);
            // The text is shown as stored, and parseTimeViewOPt converts it into the format held
            // in userSelectTime.
            if (viewTodoRes.getRemindertime() != null && !viewTodoRes.getRemindertime().equals("") &&
                    !viewTodoRes.getRemindertime().isEmpty()) {
                tv_time_view.setText(viewTodoRes.getRemindertime());
                userSelectTime = OnTimePicker.parseTimeViewOPt(viewTodoRes.getRemindertime());
            }
            // Only CUSTOM shows the minutes field and restores its value. Any other non-empty type
            // switches back to the 30-minute option.
            if (viewTodoRes.getNotificationtype() != null && !viewTodoRes.getNotificationtype().equals("")
                    && !viewTodoRes.getNotificationtype().isEmpty()) {
                selectNoti = viewTodoRes.getNotificationtype();
                if (viewTodoRes.getNotificationtype().equals("CUSTOM")) {
                    rb_cus_min.setChecked(true);
                    rb_thirty_min.setChecked(false);
                    ll_cus.setVisibility(View.VISIBLE);
                    if (viewTodoRes.getNotification() != null && !viewTodoRes.getNotification().equals("")
                            && !viewTodoRes.getNotification().isEmpty()) {
                        et_cus_mins.setText(viewTodoRes.getNotification());
                    }
                } else {
                    rb_cus_min.setChecked(false);
                    rb_thirty_min.setChecked(true);
                    ll_cus.setVisibility(View.GONE);
                }
            }
            if (viewTodoRes.getFiles() != null && viewTodoRes.getFiles().size() > 0) {
                cv_attach_file.setVisibility(View.VISIBLE);
                imgResList.addAll(viewTodoRes.getFiles());
                rv_attach_file.setAdapter(new AdptImg(mActivity, imgResList));
            }
        } else {
            // Create mode: the editor gets an image button that opens ImagePicker and starts with
            // empty HTML.
            if (editorFragment == null) {
                editorFragment = KRichEditorFragment.getInstance(
                        new Options()
                                .placeHolder(editorPlaceholder)
                                .onImageButtonClicked(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImagePicker.create(mActivity).start();
                                    }
                                })
                                .buttonLayout(Arrays.asList(6, 7, 8, 23, 24, 34))
                                .onInitialized(new Runnable() {
                                    @Override
                                    public void run() {
                                        editorFragment.getEditor().setHtmlContent("", true);
                                    }
                                })
                );
            }
            // The same guard as in edit mode keeps a restored editor from being added a second
            // time.
            if (!editorFragment.isAdded()) getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_holder, editorFragment, "EDITOR")
                    .commit();
        }
    }

    /**
     * Routes every registered tap by view id. Ids such as ll_doc, ll_photo or iv_upload_dlg reach
     * this method only from views that register this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        // A chain of if/else on the id is used instead of a switch on the id constants.
        int id = v.getId();
        if (id == R.id.tv_date_view) {
            // The keyboard is hidden first so the picker dialog is not covered.
            new OnKeyboardHide(mActivity, v);
            new OnDatePicker(mActivity, 2, 0, tv_date_view, "Reminder Date");
        } else if (id == R.id.tv_time_view) {
            new OnKeyboardHide(mActivity, v);
            new OnTimePicker(mActivity, tv_time_view, "Reminder Time");
        } else if (id == R.id.rb_thirty_min) {
            selectNoti = "PREDEFINED";
            rb_thirty_min.setChecked(true);
            rb_cus_min.setChecked(false);
            ll_cus.setVisibility(View.GONE);
        } else if (id == R.id.rb_cus_min) {
            selectNoti = "CUSTOM";
            rb_thirty_min.setChecked(false);
            rb_cus_min.setChecked(true);
            ll_cus.setVisibility(View.VISIBLE);
        } else if (id == R.id.ll_attach) {
            new OnKeyboardHide(mActivity, v);
            // With five entries already listed (size 5 > 4) only the notice appears. With four,
            // the dialog opens and a fifth can be added.
            if (imgResList.size() > 4) {
                if (selectLang == 1)
                    new OnSnackBar(mActivity, ll_attach,
                            "لقد ارفقت خمسة ملفات وهذا الحد الاقصى");
                else
                    new OnSnackBar(mActivity, ll_attach,
                            "You have reached the maximum 5 attachments.");
            } else {
                onDialog();
            }
        } else if (id == R.id.ll_doc) {
            new OnKeyboardHide(mActivity, v);
            // The choice is recorded before the permission check so that
            // onRequestPermissionsResult can reopen the same picker after a grant.
            selectGalleryOpt = 1;
            // ACTION_GET_CONTENT for application/pdf comes back under request code 1211.
            if (checkPermission()) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                startActivityForResult(intent, 1211);
            } else requestStoragePermission();
        } else if (id == R.id.ll_photo) {
            new OnKeyboardHide(mActivity, v);
            // No permission check here. ImgSelectAct returns the chosen image path under 1212.
            intent = new Intent(mActivity, ImgSelectAct.class);
            intent.putExtra("flag_compress", true);
            intent.putExtra("flag_camera", true);
            intent.putExtra("flag_gallery", true);
            // false opens the gallery path under 1212. ll_take_a_photo sends true and uses 1215.
            intent.putExtra("FLAG_CAMERA_YES_NO", false);
            startActivityForResult(intent, 1212);
        } else if (id == R.id.ll_video_file) {
            new OnKeyboardHide(mActivity, v);
            selectGalleryOpt = 2;
            if (checkPermission()) {
                intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Video"), 1213);
            } else requestStoragePermission();
        } else if (id == R.id.ll_audio_file) {
            new OnKeyboardHide(mActivity, v);
            selectGalleryOpt = 3;
            if (checkPermission()) {
                Intent selectAudio = new Intent();
                selectAudio.setType("audio/*");
                selectAudio.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(selectAudio, 1214);

            } else requestStoragePermission();
        } else if (id == R.id.ll_take_a_photo) {
            new OnKeyboardHide(mActivity, v);
            // Camera capture through ImgSelectAct, returned under 1215.
            intent = new Intent(mActivity, ImgSelectAct.class);
            intent.putExtra("flag_compress", true);
            intent.putExtra("flag_camera", true);
            intent.putExtra("flag_gallery", true);
            intent.putExtra("FLAG_CAMERA_YES_NO", true);
            startActivityForResult(intent, 1215);
        } else if (id == R.id.ll_record_audio) {
            new OnKeyboardHide(mActivity, v);
            // viewOpt = 1 tells onResume to collect the recording when this activity comes back.
            selectGalleryOpt = 4;
            viewOpt = 1;
            // Started with startActivity, not for a result, so the recorded file is read in
            // onResume from the file_path preference.
            Intent mIntent = new Intent(mActivity, MainActivity.class);
            startActivity(mIntent);
        } else if (id == R.id.iv_upload) {
            new OnKeyboardHide(mActivity, v);
            // The toolbar upload button opens the save chain at its status-type step (optView 2).
            OnSave(2);
        } else if (id == R.id.iv_upload_dlg) {
            // The dialog's upload button skips the save dialogs and uploads at once, editing when
            // addOrUpdate is 1 and creating otherwise.
            eventGly.dismiss();
            if (addOrUpdate == 1) uploadFile(1);
            else uploadFile(0);
        } else if (id == R.id.iv_back || id == R.id.iv_back_right) {
            onBackPressed();
        } else if (id == R.id.ll_event) {
            new OnKeyboardHide(mActivity, v);
            // ShowAlert picks the reminder type and writes its text into tv_reminder_day.
            ShowAlert(mActivity, findViewById(R.id.ll_event), tv_reminder_day, selectLang);
        } else if (id == R.id.ll_select_date) {
            new OnKeyboardHide(mActivity, v);
            // OnDateView updates the reminder-day label in the current language.
            OnDateView(tv_reminder_day, selectLang);
        } else if (id == R.id.tv_sun) {
            // Weekday toggle: tapping Mon and then Wed gives ["Mon", "Wed"], later sent as
            // "Mon,Wed". Tapping Mon again removes it and turns its chip grey.
            if (selectSun) {
                selectSun = false;
                selectRemOn.remove("Sun");
                tv_sun.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                        R.color.gray_color), PorterDuff.Mode.SRC_IN);
            } else {
                // The token is added before the flag is set, and the list order follows the order
                // of taps, not the weekday order.
                selectRemOn.add("Sun");
                selectSun = true;
                tv_sun.getBackground().setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.btn_color),
                        PorterDuff.Mode.SRC_IN);
            }
        } else if (id == R.id.tv_mon) {
            if (selectMon) {
                selectMon = false;
                selectRemOn.remove("Mon");
                tv_mon.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                        R.color.gray_color), PorterDuff.Mode.SRC_IN);
            } else {
                selectRemOn.add("Mon");
                selectMon = true;
                tv_mon.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                        R.color.btn_color), PorterDuff.Mode.SRC_IN);
            }
        } else if (id == R.id.tv_tue) {
            if (selectTue) {
                selectTue = false;
                selectRemOn.remove("Tue");
                tv_tue.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                        R.color.gray_color), PorterDuff.Mode.SRC_IN);
            } else {
                selectRemOn.add("Tue");
                selectTue = true;
                tv_tue.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                        R.color.btn_color), PorterDuff.Mode.SRC_IN);
            }
        } else if (id == R.id.tv_wed) {
            if (selectWed) {
                selectRemOn.remove("Wed");
                selectWed = false;
                tv_wed.getBackground().setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.gray_color),
                        PorterDuff.Mode.SRC_IN);
            } else {
                selectRemOn.add("Wed");
                selectWed = true;
                tv_wed.getBackground().setColorFilter(
                        ContextCompat.getColor(mActivity, R.color.btn_color),
                        PorterDuff.Mode.SRC_IN);
            }
        } else if (id == R.id.tv_thr) {
            if (selectThr) {
                selectRemOn.remove("Thr");
                selectThr = false;
                tv_thr.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                        R.color.gray_color), PorterDuff.Mode.SRC_IN);
            } else {
                selectRemOn.add("Thr");
                selectThr = true;
                tv_thr.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                        R.color.btn_color), PorterDuff.Mode.SRC_IN);
            }
        } else if (id == R.id.tv_fri) {
            if (selectFri) {
                selectRemOn.remove("Fri");
                selectFri = false;
                tv_fri.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                        R.color.gray_color), PorterDuff.Mode.SRC_IN);
            } else {
                selectRemOn.add("Fri");
                selectFri = true;
                tv_fri.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                        R.color.btn_color), PorterDuff.Mode.SRC_IN);
            }
        } else if (id == R.id.tv_sat) {
            if (selectSat) {
                selectRemOn.remove("Sat");
                selectSat = false;
                tv_sat.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                        R.color.gray_color), PorterDuff.Mode.SRC_IN);
            } else {
                selectRemOn.add("Sat");
                selectSat = true;
                tv_sat.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                        R.color.btn_color), PorterDuff.Mode.SRC_IN);
            }
        } else if (id == R.id.ll_imp_urg) {
            // Exactly one quadrant is highlighted. The chosen tile's current background is tinted,
            // and the other three get a fresh untinted bg_priorty drawable.
            selectPriority = "IMPORTANTURGENT";
            ll_imp_urg.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                    R.color.bg_manage_lab), PorterDuff.Mode.SRC_IN);
            // A fresh drawable is loaded rather than its filter cleared, so any earlier highlight
            // on these tiles is dropped.
            ll_imp_not_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
            ll_not_imp_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
            ll_not_imp_not_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
        } else if (id == R.id.ll_imp_not_urg) {
            selectPriority = "IMPORTANTNOTURGENT";
            ll_imp_not_urg.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                    R.color.bg_manage_lab), PorterDuff.Mode.SRC_IN);
            ll_imp_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
            ll_not_imp_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
            ll_not_imp_not_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
        } else if (id == R.id.ll_not_imp_urg) {
            selectPriority = "NOTIMPORTANTURGENT";
            ll_not_imp_urg.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                    R.color.bg_manage_lab), PorterDuff.Mode.SRC_IN);
            ll_imp_not_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
            ll_imp_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
            ll_not_imp_not_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
        } else if (id == R.id.ll_not_imp_not_urg) {
            selectPriority = "NOTIMPORTANTNOTURGENT";
            ll_not_imp_not_urg.getBackground().setColorFilter(ContextCompat.getColor(mActivity,
                    R.color.bg_manage_lab), PorterDuff.Mode.SRC_IN);
            ll_imp_not_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
            ll_not_imp_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
            ll_imp_urg.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
        } else if (id == R.id.tv_new_label) {
            onAddLabel();
        }
    }

    private void uploadFile(int optEdit) {
        // setCancelable(false) stops the user from closing the progress dialog while the request
        // runs.
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        // The description part reads contentDesc at the moment it is added, and OnSave has already
        // filled contentDesc before this method is reached.
        editorFragment.getEditor().getHtmlContent(new RichEditor.OnHtmlReturned() {
            @Override
            public void process(String html) {
                contentDesc = html;
            }
        });
        try {
            // FORM type sends the parts as multipart/form-data fields.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // passParaMap is cleared and refilled on each call with a subset of the fields (title,
            // subtask, description, label, priority, colour, reminder type, date, time, note
            // type).
            passParaMap.clear();
            builder.addFormDataPart("tasktitle", et_task.getText().toString());
            passParaMap.put("tasktitle", et_task.getText().toString());
            // Entries are joined with "|||", with no separator after the last. ["a", "b", ""]
            // gives "a|||b|||", because the trailing input row is included.
            addSubSB = new StringBuilder();
            if (addSubTask.size() > 0) {
                for (int i = 0; i < addSubTask.size(); i++) {
                    addSubSB.append(addSubTask.get(i).toString());
                    // The separator is skipped only after the last index, so a single entry "a"
                    // gives "a".
                    if (i != addSubTask.size() - 1) addSubSB.append("|||");
                }
                Log.e(TAG, "addSubSB " + addSubSB.toString());
                builder.addFormDataPart("subtask", addSubSB.toString());
                passParaMap.put("subtask", addSubSB.toString());
            } else {
                builder.addFormDataPart("subtask", "");
                passParaMap.put("subtask", "");
            }
            // labelSubID, reminderType and userSelectDate are the shared selection fields set by
            // onViewAct and by the label and reminder dialogs.
            builder.addFormDataPart("description", contentDesc);
            builder.addFormDataPart("label", labelSubID);
            builder.addFormDataPart("priority", selectPriority);
            builder.addFormDataPart("color", selectColorCode);
            builder.addFormDataPart("remindertype", reminderType);
            builder.addFormDataPart("reminderdate", userSelectDate);
            passParaMap.put("description", contentDesc);
            passParaMap.put("label", labelSubID);
            passParaMap.put("priority", selectPriority);
            passParaMap.put("color", selectColorCode);
            passParaMap.put("remindertype", reminderType);
            passParaMap.put("reminderdate", userSelectDate);
            // timeChngView converts the stored H:MM time into the format sent as remindertime. If
            // it throws, the unconverted userSelectTime is sent instead.
            String timeParse = OnTimePicker.timeChngView(userSelectTime);
            try {
                builder.addFormDataPart("remindertime",
                        timeParse);
                passParaMap.put("remindertime", timeParse);
                Log.e(TAG, "remindertime------->" + timeParse);
                Log.e(TAG, "remindertime " +
                        OnTimePicker.timeChngView(userSelectTime));
            } catch (NumberFormatException | NullPointerException e) {
                // Fallback path: the raw picker value goes out as remindertime.
                Log.e(TAG, "NullPointerException " + e.getMessage());
                builder.addFormDataPart("remindertime", userSelectTime);
                passParaMap.put("remindertime", userSelectTime);
            } catch (Exception e) {
                Log.e(TAG, "Exception " + e.getMessage());
                builder.addFormDataPart("remindertime", userSelectTime);
                passParaMap.put("remindertime", userSelectTime);
            }

            // selectNoteType is set by the save dialogs in OnSave before this method runs.
            builder.addFormDataPart("notetype", selectNoteType);
            passParaMap.put("notetype", selectNoteType);
            // Weekday tokens joined with commas. ["Mon", "Wed"] gives "Mon,Wed", and no selection
            // sends an empty string.
            addRemSB = new StringBuilder();
            if (selectRemOn.size() > 0) {
                for (int i = 0; i < selectRemOn.size(); i++) {
                    addRemSB.append(selectRemOn.get(i));
                    if (i != selectRemOn.size() - 1) addRemSB.append(",");
                }
                builder.addFormDataPart("reminderother", addRemSB.toString());
            } else builder.addFormDataPart("reminderother", "");
            builder.addFormDataPart("notificationtype", selectNoti);
            // PREDEFINED always sends "30". CUSTOM sends the minutes text exactly as typed.
            if (selectNoti.equals("PREDEFINED"))
                builder.addFormDataPart("notification", "30");
            else builder.addFormDataPart("notification", "" +
                    et_cus_mins.getText().toString());
            // CNC or AR, chosen in the status-type step of OnSave.
            builder.addFormDataPart("statusmethod", selectStatusType);
            // Group ids joined with commas, [3, 7] giving "3,7". A null or empty selection sends
            // an empty groid, and contact ids follow the same rule for senduserid.
            StringBuilder gId = new StringBuilder();
            if (selectGroupID != null && selectGroupID.size() > 0) {
                for (int i = 0; i < selectGroupID.size(); i++) {
                    if (i == 0) gId.append(selectGroupID.get(i).toString());
                    else {
                        gId.append(",");
                        gId.append(selectGroupID.get(i).toString());
                    }
                }
                builder.addFormDataPart("groid", gId.toString());
            } else builder.addFormDataPart("groid", "");

            StringBuilder cId = new StringBuilder();
            if (selectContID != null && selectContID.size() > 0) {
                for (int i = 0; i < selectContID.size(); i++) {
                    if (i == 0) cId.append(selectContID.get(i).toString());
                    else {
                        cId.append(",");
                        cId.append(selectContID.get(i).toString());
                    }
                }
                builder.addFormDataPart("senduserid", cId.toString());
            } else builder.addFormDataPart("senduserid", "");
            // reply is sent as "Y" on every request.
            builder.addFormDataPart("reply", "Y");

            if (optEdit == 1) {
                builder.addFormDataPart("todoid", stringUpdateID);
                for (int img = 0; img < imgResList.size(); img++) {
                    if (imgResList.get(img).getViewOPT() != null &&
                            imgResList.get(img).getViewOPT().equals("UPLOAD")) {
                        // Pdf, pdf, SelectAudio, Video and RecordAudio entries store a plain file
                        // path that File can open directly. Image entries store a file URI string
                        // and are handled in the else branch.
                        if (imgResList.get(img).getType() != null &&
                                (imgResList.get(img).getType().equals("Pdf") ||
                                        imgResList.get(img).getType().equals("pdf") ||
                                        imgResList.get(img).getType().equals("SelectAudio") ||
                                        imgResList.get(img).getType().equals("Video") ||
                                        imgResList.get(img).getType().equals("RecordAudio"))) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                file_one = new File(imgResList.get(img).getFile());
                            } else file_one = new File(imgResList.get(img).getFile());
                            builder.addFormDataPart("files[]", file_one.getName(),
                                    RequestBody.create(MediaType.parse("multipart/form-data"),
                                            file_one));
                        } else {
                            // Images store Uri.fromFile strings on API 23 and up, so the path is
                            // taken from the URI. Below 23, getRealPathFromURI resolves it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Uri vall = Uri.parse(imgResList.get(img).getFile());
                                // requireNonNull turns a URI with no path into a
                                // NullPointerException, which the outer catch logs after closing
                                // the dialog.
                                file_one = new File(Objects.requireNonNull(vall.getPath()));
                            } else
                                file_one = new File(getRealPathFromURI(
                                        imgResList.get(img).getFile().toString()));
                            builder.addFormDataPart("files[]", file_one.getName(),
                                    RequestBody.create(MediaType.parse("multipart/form-data"),
                                            file_one));
                        }
                    }
                }
            } else {
                // The create branch adds the same "files[]" parts with the same type rules as the
                // edit branch.
                for (int img = 0; img < imgResList.size(); img++) {
                    if (imgResList.get(img).getViewOPT() != null &&
                            imgResList.get(img).getViewOPT().equals("UPLOAD")) {
                        if (imgResList.get(img).getType() != null &&
                                (imgResList.get(img).getType().equals("Pdf") ||
                                        imgResList.get(img).getType().equals("pdf") ||
                                        imgResList.get(img).getType().equals("SelectAudio") ||
                                        imgResList.get(img).getType().equals("Video") ||
                                        imgResList.get(img).getType().equals("RecordAudio"))) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                file_one = new File(imgResList.get(img).getFile());
                            } else file_one = new File(imgResList.get(img).getFile());
                            builder.addFormDataPart("files[]", file_one.getName(),
                                    RequestBody.create(MediaType.parse("multipart/form-data"),
                                            file_one));
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Uri vall = Uri.parse(imgResList.get(img).getFile());
                                file_one = new File(Objects.requireNonNull(vall.getPath()));
                            } else
                                file_one = new File(getRealPathFromURI(
                                        imgResList.get(img).getFile().toString()));
                            builder.addFormDataPart("files[]", file_one.getName(),
                                    RequestBody.create(MediaType.parse("multipart/form-data"),
                                            file_one));
                        }
                    }
                }
            }
            // The client's current date and time go in as the last part, just before the body is
            // built.
            String cdtTime = "";
            try {
                cdtTime = CurrentDate.dateTime();
                builder.addFormDataPart("datetime", cdtTime);
                MultipartBody requestBody = builder.build();
                // Accept asks for JSON and Accesskey comes from the acc_key preference.
                headerMap.put("Accept", "application/json");
                headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                // One Callback handles both endpoints because both return LoginRes.
                if (optEdit == 1)
                    doToDoAdd = ReturnApi.baseUrl(mActivity).
                            doToDoEdit(headerMap, requestBody);
                else doToDoAdd = ReturnApi.baseUrl(mActivity).
                        doToDoAdd(headerMap, requestBody);

                // enqueue runs the request off the calling thread, and the callbacks below update
                // the UI with the result.
                doToDoAdd.enqueue(new Callback<LoginRes>() {
                    @Override
                    public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                        Log.e(TAG, "response code " + response.code());
                        // Only HTTP 200 with status "true" counts as success. Any other 200 shows
                        // the server message, and any other code shows a generic message.
                        if (response.code() == 200) {
                            if (response.body().getStatus() != null &&
                                    response.body().getStatus().equals("true")) {
                                if (smartAlertDlg != null && smartAlertDlg.isShowing())
                                    smartAlertDlg.dismiss();
                                // When select_notes is OTHER or ME, success opens ShowDlg with
                                // mode 3 and the edited id instead of leaving the screen. Each
                                // inner branch makes the same call.
                                if (SharedPre.getDef(mActivity, "select_notes") != null &&
                                        SharedPre.getDef(mActivity, "select_notes").equals("OTHER")) {
                                    if (selectNoteType.equals("TODO"))
                                        new ShowDlg(mActivity, 3, stringUpdateID);
                                    else new ShowDlg(mActivity, 3, stringUpdateID);
                                } else if (SharedPre.getDef(mActivity, "select_notes") != null &&
                                        SharedPre.getDef(mActivity, "select_notes").equals("ME")) {
                                    if (selectNoteType.equals("TODO"))
                                        new ShowDlg(mActivity, 3, stringUpdateID);
                                    else new ShowDlg(mActivity, 3, stringUpdateID);
                                } else {
                                    // The Arabic message is used when the language is Arabic and
                                    // the message exists, otherwise the English message. No
                                    // snackbar appears if both are null.
                                    if (selectLang == 1) {
                                        if (response.body().getMessagearabic() != null)
                                            new OnSnackBar(mActivity, iv_back,
                                                    "" + response.body().getMessagearabic());
                                        else if (response.body().getMessage() != null)
                                            new OnSnackBar(mActivity, iv_back,
                                                    "" + response.body().getMessage());
                                    } else {
                                        if (response.body().getMessage() != null)
                                            new OnSnackBar(mActivity, iv_back,
                                                    "" + response.body().getMessage());
                                    }
                                    // Leaves the screen once the success message is shown.
                                    onBackPressed();
                                }
                            } else {
                                // A 200 response whose status is not "true" keeps the user on the
                                // form so the input can be corrected.
                                if (selectLang == 1) {
                                    if (response.body().getMessagearabic() != null)
                                        new OnSnackBar(mActivity, iv_back,
                                                "" + response.body().getMessagearabic());
                                    else if (response.body().getMessage() != null)
                                        new OnSnackBar(mActivity, iv_back,
                                                "" + response.body().getMessage());
                                } else {
                                    if (response.body().getMessage() != null)
                                        new OnSnackBar(mActivity, iv_back,
                                                "" + response.body().getMessage());
                                }
                                if (smartAlertDlg != null && smartAlertDlg.isShowing())
                                    smartAlertDlg.dismiss();
                            }
                        } else {
                            // Non-200 codes share one generic English message.
                            new OnSnackBar(mActivity, iv_back,
                                    "Something Problem Please Try Again Later");
                            if (smartAlertDlg != null && smartAlertDlg.isShowing())
                                smartAlertDlg.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginRes> call, Throwable t) {
                        Log.e(TAG, "Throwable " + t.getMessage());
                        // Only a Throwable whose message is exactly "timeout" gets the timeout
                        // text. All other failures show "Network Error".
                        if ("timeout".equals(t.getMessage()))
                            new OnSnackBar(mActivity, iv_back, "Time Out Error");
                        else new OnSnackBar(mActivity, iv_back, "Network Error");
                        if (smartAlertDlg != null && smartAlertDlg.isShowing())
                            smartAlertDlg.dismiss();
                    }
                });
            } catch (Exception e) {
                // Dismissing here keeps the non-cancelable dialog from staying open when building
                // or enqueuing the request throws.
                if (smartAlertDlg != null && smartAlertDlg.isShowing())
                    smartAlertDlg.dismiss();
                Log.e(TAG, "Exception " + e.getMessage());
            }
        } catch (NullPointerException | NumberFormatException e) {
            if (smartAlertDlg != null && smartAlertDlg.isShowing())
                smartAlertDlg.dismiss();
            Log.e(TAG, "NullPointerException " + e.getMessage());
        } catch (Exception e) {
            if (smartAlertDlg != null && smartAlertDlg.isShowing())
                smartAlertDlg.dismiss();
            Log.e(TAG, "Exception " + e.getMessage());
        }
    }


    /**
     * Turns each picker result into a ListImgRes tagged "UPLOAD" and appends it to imgResList.
     * Name and size lookups have fallbacks, so one failed lookup does not drop the attachment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card is shown before the result code is checked, so a cancelled pick also makes it
        // visible.
        cv_attach_file.setVisibility(View.VISIBLE);
        // One entry is created per call and filled only in the matching case.
        ListImgRes res = new ListImgRes();
        // The request code picks the source: 1211 pdf, 1212 gallery image, 1213 video, 1214 audio
        // file, 1215 camera image, 1216 recording.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The picker returns a content URI that is resolved to a file path, because
                // uploadFile opens pdf entries as plain files.
                case 1211://Document PDF
                    bsDialog.dismiss();
                    selectedPdfUri = data.getData();
                    // From API 30 (R) the path is resolved with getFilePathFromURIR, and older
                    // versions use getFilePathFromURI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        saveOpt = getFilePathFromURIR(mActivity, selectedPdfUri);
                    else saveOpt = getFilePathFromURI(mActivity, selectedPdfUri);
                    // Ids count from 1. With three existing entries the new one gets "4".
                    res.setId("" + (imgResList.size() + 1));
                    res.setFile(saveOpt);
                    res.setFormat("pdf");
                    res.setType("Pdf");
                    res.setViewOPT("UPLOAD");
                    try {
                        res.setFileName(getFileName(selectedPdfUri));
                    } catch (NullPointerException | NumberFormatException e) {
                        res.setFileName("PDF");
                    } catch (Exception e) {
                        res.setFileName("PDF");
                    }
                    try {
                        // getSize returns a string that is parsed to a Long and formatted by
                        // getFileSize. A non-numeric result throws NumberFormatException and
                        // stores "0 B".
                        res.setSize(getFileSize(Long.valueOf(getSize(mActivity, data.getData()))));
                    } catch (NullPointerException | NumberFormatException e) {
                        res.setSize("0 B");
                    } catch (Exception e) {
                        res.setSize("0 B");
                    }
                    imgResList.add(res);
                    rv_attach_file.setAdapter(new AdptImg(mActivity, imgResList));
                    break;
                // ImgSelectAct returns the saved image path in the result_file_path extra.
                case 1212://Done Photo Image
                    bsDialog.dismiss();
                    try {
                        // A missing extra makes new File throw, and the surrounding catch logs it
                        // without adding an entry.
                        String imagePath = data.getStringExtra("result_file_path");
                        imageUri = Uri.parse("");
                        // From API 23 the path is stored as a file URI string, which is why
                        // uploadFile takes getPath() from Image entries.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            imageUri = Uri.fromFile(new File(imagePath));
                        else imageUri = Uri.parse(imagePath);
                        res.setId("" + (imgResList.size() + 1));
                        res.setFile(imageUri.toString());
                        res.setFormat("jpg");
                        res.setType("Image");
                        res.setViewOPT("UPLOAD");
                        try {
                            res.setFileName(getFileName(imageUri));
                        } catch (NullPointerException | NumberFormatException e) {
                            res.setFileName("GalleyImg");
                        } catch (Exception e) {
                            res.setFileName("GalleyImg");
                        }
                        try {
                            res.setSize(getFileSize(new File(imagePath)));
                        } catch (NullPointerException | NumberFormatException e) {
                            res.setSize("0 B");
                        } catch (Exception e) {
                            res.setSize("0 B");
                        }
                        imgResList.add(res);
                        rv_attach_file.setAdapter(new AdptImg(mActivity, imgResList));
                    } catch (Exception e) {
                        Log.e(TAG, "Exception " + e.getMessage());
                    }
                    break;
                // A video entry is added only when getFilePath resolves the URI.
                case 1213://VideoFile
                    bsDialog.dismiss();
                    selectedVideoUri = data.getData();
                    // The break inside the catch leaves the switch before any entry is built.
                    try {
                        // If getFilePath throws, no entry is added, so an earlier path is never
                        // reused.
                        saveVideo = getFilePath(mActivity, selectedVideoUri);
                        Log.e(TAG, "saveVideo--->" + saveVideo);
                    } catch (URISyntaxException mE) {
                        Log.e(TAG, "URISyntaxException--->" + mE.getMessage());
                        mE.printStackTrace();
                        break;
                    }
                    res.setId("" + (imgResList.size() + 1));
                    res.setFile(saveVideo);
                    res.setFormat("mp4");
                    res.setType("Video");
                    res.setViewOPT("UPLOAD");
                    try {
                        res.setFileName(getFileName(selectedVideoUri));
                    } catch (NullPointerException | NumberFormatException e) {
                        res.setFileName("Video");
                    } catch (Exception e) {
                        res.setFileName("Video");
                    }
                    try {
                        res.setSize(getFileSize(Long.valueOf(getSize(mActivity, selectedVideoUri))));
                    } catch (NullPointerException | NumberFormatException e) {
                        res.setSize("0 B");
                    } catch (Exception e) {
                        res.setSize("0 B");
                    }
                    imgResList.add(res);
                    rv_attach_file.setAdapter(new AdptImg(mActivity, imgResList));
                    break;
                // An audio file picked through ACTION_GET_CONTENT is stored as a path under the
                // SelectAudio type.
                case 1214://Select Audio File
                    bsDialog.dismiss();
                    selectRecordAudio = data.getData();
                    // From API 30 onwards getFilePath is used. If it throws URISyntaxException,
                    // no entry is added, so an earlier path is never reused.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            selectAudio = getFilePath(mActivity, selectRecordAudio);
                            Log.e(TAG, "selectAudio--->" + selectAudio);
                        } catch (URISyntaxException mE) {
                            Log.e(TAG, "URISyntaxException--->" + mE.getMessage());
                            mE.printStackTrace();
                            break;
                        }
                    } else selectAudio = getFilePathFromURI(mActivity, selectRecordAudio);
                    // Reached only once selectAudio holds the resolved path, so the entry never
                    // carries the previous pick.
                    res.setId("" + (imgResList.size() + 1));
                    res.setFile(selectAudio.toString());
                    res.setFormat("mp3");
                    res.setType("SelectAudio");
                    res.setViewOPT("UPLOAD");
                    try {
                        res.setFileName(getFileName(selectRecordAudio));
                    } catch (NullPointerException | NumberFormatException e) {
                        res.setFileName("SelectAudio");
                    } catch (Exception e) {
                        res.setFileName("SelectAudio");
                    }
                    try {
                        res.setSize(getFileSize(Long.valueOf(getSize(mActivity, selectRecordAudio))));
                    } catch (NullPointerException | NumberFormatException e) {
                        res.setSize("0 B");
                    } catch (Exception e) {
                        res.setSize("0 B");
                    }
                    imgResList.add(res);
                    rv_attach_file.setAdapter(new AdptImg(mActivity, imgResList));
                    break;
                // The same handling as the gallery image, but the fallback name is CameraImg.
                case 1215://Done Take Photo
                    bsDialog.dismiss();
                    try {
                        String cameraImagePath = data.getStringExtra("result_file_path");
                        cameraUri = Uri.parse("");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            cameraUri = Uri.fromFile(new File(cameraImagePath));
                        else cameraUri = Uri.parse(cameraImagePath);
                        res.setId("" + (imgResList.size() + 1));
                        res.setFile(cameraUri.toString());
                        res.setFormat("jpg");
                        res.setType("Image");
                        res.setViewOPT("UPLOAD");
                        try {
                            res.setFileName(getFileName(cameraUri));
                        } catch (NullPointerException | NumberFormatException e) {
                            res.setFileName("CameraImg");
                        } catch (Exception e) {
                            res.setFileName("CameraImg");
                        }
                        try {
                            res.setSize(getFileSize(new File(cameraImagePath)));
                        } catch (NullPointerException | NumberFormatException e) {
                            res.setSize("0 B");
                        } catch (Exception e) {
                            res.setSize("0 B");
                        }
                        imgResList.add(res);
                        rv_attach_file.setAdapter(new AdptImg(mActivity, imgResList));
                    } catch (Exception e) {
                        Log.e(TAG, "Exception " + e.getMessage());
                    }
                    break;
                // Uses audioPath, which onResume sets from the recorder's file_path preference.
                case 1216://Select record audio
                    bsDialog.dismiss();
                    res.setId("" + (imgResList.size() + 1));
                    // Recorded entries use the wav format here, while entries from onResume use
                    // m4a.
                    res.setFile(audioPath.toString());
                    res.setFormat("wav");
                    res.setType("RecordAudio");
                    res.setViewOPT("UPLOAD");
                    try {
                        res.setFileName("RecordedAudio");
                    } catch (NullPointerException | NumberFormatException e) {
                        res.setFileName("RecordedAudio");
                    } catch (Exception e) {
                        res.setFileName("RecordedAudio");
                    }
                    try {
                        res.setSize(getFileSize(new File(audioPath)));
                    } catch (NullPointerException | NumberFormatException e) {
                        res.setSize("0 B");
                    } catch (Exception e) {
                        res.setSize("0 B");
                    }
                    imgResList.add(res);
                    rv_attach_file.setAdapter(new AdptImg(mActivity, imgResList));
                    break;
                default:
                    Log.e(TAG, "requestCode " + requestCode);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled pick adds nothing, but the card made visible above stays visible.
            Log.e(TAG, "RESULT_CANCELED " + RESULT_CANCELED);
        }
    }

    /**
     * Below API 23 (M) permissions are granted at install, so true is returned at once. From 23
     * on, true is returned when any one of the three permissions is granted.
     */
    protected boolean checkPermission() {
        // The pickers in onClick run directly when this returns true and otherwise go through
        // requestStoragePermission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        else
            return (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Asks for all three permissions in one request. The result order matches this array, so
     * WRITE_EXTERNAL_STORAGE comes back at index 2.
     */
    protected void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                EXTERNAL_PERMISSION_CODE);
    }

    /**
     * Resumes the flow the user had started once the request comes back: the attachment picker for
     * EXTERNAL_PERMISSION_CODE, or the contacts lookup for EXTERNAL_PER_CODE.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == EXTERNAL_PERMISSION_CODE) {
            // Continues only when three results came back and index 2, WRITE_EXTERNAL_STORAGE, was
            // granted. A denial does nothing and the user must tap again.
            if (grantResults.length == 3 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                // selectGalleryOpt was set in onClick before the request, so the same picker opens
                // with the same request code it would have used.
                switch (selectGalleryOpt) {
                    case 1:
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, 1211);
                        break;
                    case 2:
                        intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Video"), 1213);
                        break;
                    case 3:
                        Intent selectAudio = new Intent();
                        selectAudio.setType("audio/*");
                        selectAudio.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(selectAudio, 1214);
                        break;
                    case 4:
                        viewOpt = 1;
                        Intent mIntent = new Intent(mActivity, MainActivity.class);
                        startActivity(mIntent);
                        break;
                }
            }
        } else if (requestCode == EXTERNAL_PER_CODE) {
            // The contacts branch closes the save dialog and then starts the number lookup with
            // the current theme.
            optDialog.dismiss();
            getNumber(mActivity.getContentResolver(), iv_back, selectThemeColor);
        }
    }

    private void OnSave(int optView) {
        // The editor hands back its HTML through a callback. The dialog is built inside it so the
        // description check uses the current content.
        editorFragment.getEditor().getHtmlContent(new RichEditor.OnHtmlReturned() {
            @Override
            public void process(final String html) {
                // The callback thread is not assumed to be the UI thread, so the validation and
                // dialog are posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentDesc = html;
                        Log.e(TAG, "contentDesc " + contentDesc);
                        // The title is checked first, so an empty title shows "Enter Task Name"
                        // even when the description is also empty.
                        if (!et_task.getText().toString().equals("") &&
                                !et_task.getText().toString().isEmpty()) {
                            // "<p><br></p>", an empty paragraph, counts as empty just like an
                            // empty string.
                            if (!contentDesc.toString().isEmpty() &&
                                    !contentDesc.toString().equals("") &&
                                    !contentDesc.toString().equals("<p><br></p>")) {
                                // The same two-button layout serves every step. Only the texts and
                                // click actions change with optView.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                View dialog_view = LayoutInflater.from(
                                        mActivity).inflate(R.layout.dlg_save_more, null);
                                tv_header_more = dialog_view.findViewById(R.id.tv_header_more);
                                tv_note = dialog_view.findViewById(R.id.tv_note);
                                tv_todo = dialog_view.findViewById(R.id.tv_todo);
                                // Only the texts differ by language here. The click actions below
                                // are the same for both languages.
                                if (selectLang == 1) {
                                    if (optView == 3) {
                                        tv_header_more.setText("حفظ بأسم");
                                        tv_note.setText("مجموعات");
                                        tv_todo.setText("قائمة التواصل");
                                    } else if (optView == 2) {
                                        tv_header_more.setText(" حالة التفاعل مع المهمة");
                                        tv_note.setText("انجزت / لم تنجز");
                                        tv_todo.setText("قبول / رفض");
                                    } else {
                                        tv_header_more.setText("حفظ بأسم قائمة مهام");
                                        tv_note.setText("الغاء");
                                        tv_todo.setText("تاكيد");
                                    }
                                } else {
                                    if (optView == 3) {
                                        tv_header_more.setText("Save As");
                                        tv_note.setText("Groups");
                                        tv_todo.setText("Contacts");
                                    } else if (optView == 2) {
                                        tv_header_more.setText("Status Type");
                                        tv_note.setText("Complete / Not Complete");
                                        tv_todo.setText("Accept / Reject");
                                    } else {
                                        tv_header_more.setText("Save As TODO");
                                        tv_note.setText("CANCEL");
                                        tv_todo.setText("OKAY");
                                    }
                                }
                                // tv_note, the left button: cancel at step 1, Complete/Not
                                // Complete at step 2, Groups at step 3.
                                tv_note.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // At step 1 the left button only closes the dialog.
                                        if (optView == 1) {
                                            optDialog.dismiss();
                                        } else if (optView == 2) {
                                            optDialog.dismiss();
                                            // CNC is sent as statusmethod for the Complete/Not
                                            // Complete choice.
                                            selectStatusType = "CNC";
                                            if (SharedPre.getDef(mActivity, "select_notes") != null &&
                                                    SharedPre.getDef(mActivity, "select_notes").equals("ME")) {
                                                selectNoteType = "TODO";
                                                if (addOrUpdate == 1)
                                                    uploadFile(1);
                                                else
                                                    uploadFile(0);
                                            } else if (SharedPre.getDef(mActivity, "Groups_list_view") != null &&
                                                    SharedPre.getDef(mActivity, "Groups_list_view").equals("Y")) {
                                                // The audience step opens on top, because this
                                                // button does not dismiss the current dialog first.
                                                OnSave(3);
                                            } else {
                                                // Without permission, requestStoragePer asks for it,
                                                // and onRequestPermissionsResult runs getNumber
                                                // under EXTERNAL_PER_CODE.
                                                if (checkPer()) {
                                                    optDialog.dismiss();
                                                    getNumber(mActivity.getContentResolver(), iv_back, selectThemeColor);
                                                } else requestStoragePer();
                                                // Setting PAGE_TWO to HIDE stops doTapTrgView from
                                                // showing its hint on later save dialogs.
                                                SharedPre.setDef(mActivity, "PAGE_TWO", "HIDE");
                                            }
                                        } else if (optView == 3) {
                                            optDialog.dismiss();
                                            // Groups: OnContactGroup opens the group chooser with
                                            // the theme and the ADDEDIT source.
                                            OnContactGroup(mActivity, selectThemeColor, "ADDEDIT");
                                            SharedPre.setDef(mActivity, "PAGE_TWO", "HIDE");
                                        }
                                    }
                                });
                                // tv_todo, the right button: confirm at step 1, Accept/Reject at
                                // step 2, Contacts at step 3.
                                tv_todo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (optView == 1) {
                                            if (SharedPre.getDef(mActivity, "select_notes") != null &&
                                                    SharedPre.getDef(mActivity, "select_notes").equals("ME")) {
                                                optDialog.dismiss();
                                                selectNoteType = "TODO";
                                                OnSave(2);
                                            } else {
                                                optDialog.dismiss();
                                                selectNoteType = "TODO";
                                                OnSave(2);
                                            }
                                        } else if (optView == 2) {
                                            // AR is sent as statusmethod for the Accept/Reject
                                            // choice. The routing that follows matches the left
                                            // button.
                                            optDialog.dismiss();
                                            selectStatusType = "AR";
                                            if (SharedPre.getDef(mActivity, "select_notes") != null &&
                                                    SharedPre.getDef(mActivity, "select_notes").equals("ME")) {
                                                selectNoteType = "TODO";
                                                if (addOrUpdate == 1)
                                                    uploadFile(1);
                                                else
                                                    uploadFile(0);
                                            } else if (SharedPre.getDef(mActivity, "Groups_list_view") != null &&
                                                    SharedPre.getDef(mActivity, "Groups_list_view").equals("Y")) {
                                                OnSave(3);
                                            } else {
                                                optDialog.dismiss();
                                                if (checkPer()) {
                                                    optDialog.dismiss();
                                                    getNumber(mActivity.getContentResolver(), iv_back, selectThemeColor);
                                                } else requestStoragePer();
                                                SharedPre.setDef(mActivity, "PAGE_TWO", "HIDE");
                                            }
                                        } else if (optView == 3) {
                                            // Contacts: getNumber reads the phone's contacts once
                                            // permission is granted, otherwise the permission is
                                            // requested first.
                                            if (checkPer()) {
                                                optDialog.dismiss();
                                                getNumber(mActivity.getContentResolver(), iv_back, selectThemeColor);
                                            } else requestStoragePer();
                                            SharedPre.setDef(mActivity, "PAGE_TWO", "HIDE");
                                        }
                                    }
                                });
                                builder.setView(dialog_view).setCancelable(true);
                                optDialog = builder.create();
                                // The animation is set on the window attributes before show() so
                                // it applies when the dialog appears.
                                optDialog.getWindow().getAttributes().windowAnimations =
                                        R.style.BottomDialogsAnimation;
                                optDialog.show();
                                // The transparent window background is set after show(), letting
                                // the layout's own background show through.
                                optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                // Passes the header and dialog so the step's hint can be drawn
                                // over the dialog.
                                doTapTrgView(tv_header_more, optDialog, optView);
                            } else {
                                if (selectLang == 1)
                                    new OnSnackBar(mActivity, et_task, "أدخل تفاصيل المحتوى");
                                else new OnSnackBar(mActivity, et_task, "Enter Content Detail");
                            }
                        } else {
                            if (selectLang == 1)
                                new OnSnackBar(mActivity, et_task, "أدخل اسم المهمة");
                            else new OnSnackBar(mActivity, et_task, "Enter Task Name");
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets up the localized tutorial texts and plays an eight-step tap-target tour once. The tour
     * runs only while PAGE_SEVEN is "VIEW" and sets it to "HIDE" straight after starting.
     */
    public void doTapTrgViewDtd() {
        if (selectLang == 1) {
            addTask = "المربع الأول لعنوان المهمة ورسالتك";
            addAttach = "لإرفاق الملفات ومقاطع الفيديو والتسجيل الصوتي والصور والتقاط صورة مباشرة";
            addDateTime = "تاريخ إرسال المهام الخاصة بك حسب الوقت واليوم أو تريد نفس الوقت" +
                    " كل يوم أو مرة واحدة في يوم واحد كل أسبوع";
            addNewLabel = "لحفظ مهمتك أو ملاحظاتك في مجلد تقوم بإنشائه بالاسم";
            addNoti = "الإشعار : عندما يتلقى المستخدم إشعارًا برسالة ، قبل 30 دقيقة أو مخصصًا" +
                    " من خلال التعديل الذي أجريته";
            selectImp = "حالة المهمة وحسب الاولوية لتنفيذها ";
            selectColor = "تمييز مهامك بالالوان المفضلة";
            createTodo = "حفظ و إرسال المهمة كـ مهمة او ملاحظة";
        } else {
            addTask = "Write title of your ToDo or notes.";
            addAttach = "Your attachment file, videos, voice recording, " +
                    "pictures or taking live picture to be added.";
            addDateTime = "Date send of your ToDo by time and day or want same time every day or" +
                    " one time in one day every week.";
            addNewLabel = "To save your to-do or your notes in folder you create by name.";
            addNoti = "Notification : when the user receive the notification for message , " +
                    "before 30 minutes or custom by your edit.";
            selectImp = "Important of to-do";
            selectColor = "Make your ToDo colorful";
            createTodo = "Save or send it as note or ToDo";
        }
        // Any value other than "VIEW", including a missing one, skips the tour.
        if (SharedPre.getDef(mActivity, "PAGE_SEVEN") != null &&
                SharedPre.getDef(mActivity, "PAGE_SEVEN").equals("VIEW")) {
            // Step ids 1 to 8 follow the form from top to bottom, and onSequenceStep uses ids 3
            // and 7 to scroll.
            new TapTargetSequence(mActivity)
                    .targets(
                            TapTarget.forView(
                                    et_task, addTask).id(1),
                            TapTarget.forView(
                                    ll_attach, addAttach).id(2),
                            TapTarget.forView(
                                    findViewById(R.id.ll_select_date), addDateTime).id(3),
                            TapTarget.forView(
                                    tv_add_notifi, addNoti).id(4),
                            TapTarget.forView(
                                    tv_new_label, addNewLabel).id(5),
                            TapTarget.forView(
                                    ll_imp_urg, selectImp).dimColor(android.R.color.darker_gray)
                                    .outerCircleColor(R.color.colorAccent).
                                    targetCircleColor(android.R.color.darker_gray)
                                    .transparentTarget(true).
                                    textColor(android.R.color.white).id(6),
                            TapTarget.forView(
                                    rv_list_color, selectColor).dimColor(android.R.color.darker_gray)
                                    .outerCircleColor(R.color.colorAccent).targetCircleColor(android.R.color.darker_gray)
                                    .transparentTarget(true).
                                    textColor(android.R.color.white).id(7),
                            TapTarget.forView(
                                    iv_upload, createTodo).id(8)).listener(new TapTargetSequence.
                            Listener() {
                        @Override
                        public void onSequenceFinish() {
                            Log.e(TAG, "Congratulations! You're educated now!");
                        }

                        @Override
                        public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                            Log.e(TAG, "Clicked on " + lastTarget.id());
                            // After step 3 the form scrolls to the bottom so the notification and
                            // label targets can be seen, and after step 7 it scrolls back up for
                            // the upload icon. post delays each scroll until after the current
                            // layout pass.
                            if (lastTarget.id() == 3) {
                                nsv_add.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        nsv_add.fullScroll(View.FOCUS_DOWN);
                                    }
                                });
                            } else if (lastTarget.id() == 7) {
                                nsv_add.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        nsv_add.fullScroll(View.FOCUS_UP);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSequenceCanceled(TapTarget lastTarget) {

                        }
                    }).start();
            // Written right after start, so the tour is not shown again even if the user cancels
            // it partway.
            SharedPre.setDef(mActivity, "PAGE_SEVEN", "HIDE");
        }
    }

    /**
     * Picks the hint for the given save step and, while PAGE_TWO is "VIEW", draws it over the
     * dialog. It is the save flow in OnSave that sets PAGE_TWO to "HIDE", not this method.
     */
    public void doTapTrgView(TextView tv_view, AlertDialog dialog, int optView) {
        switch (optView) {
            case 1:
                if (selectLang == 1)
                    CNC = "حفظ و إرسال المهمة كـ مهمة او ملاحظة";
                else CNC = "Save or send it as note or ToDo";
                break;
            case 2:
                if (selectLang == 1)
                    CNC = "حالة التجاوب مع المهمة او الملاحظة اما بالقبول و الرفض او انجز ولم ينجز ";
                else
                    CNC = "Status for your ToDo or notes to receiver is it complete " +
                            "or not complete to choose.";
                break;
            case 3:
                if (selectLang == 1)
                    CNC = "إنشاء أو إرسال المهام / الملاحظات ، لمجموعة أو قائمة جهات الاتصال الخاصة بك";
                else
                    CNC = "Create or send ToDo /Notes , for group or your contact list.";
                break;
        }


        // cancelable(false) keeps the hint up until its target is tapped.
        if (SharedPre.getDef(mActivity, "PAGE_TWO") != null &&
                SharedPre.getDef(mActivity, "PAGE_TWO").equals("VIEW"))
            TapTargetView.showFor(dialog,
                    TapTarget.forView(
                            tv_view, CNC).cancelable(false).dimColor(android.R.color.darker_gray)
                            .outerCircleColor(R.color.colorAccent).
                            targetCircleColor(android.R.color.darker_gray)
                            .transparentTarget(true).tintTarget(false),
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                        }
                    });
    }

    /**
     * Sub-task rows. The list is the activity's addSubTask by reference, so edits here are what
     * uploadFile later joins.
     */
    private class AdptAddSubTak extends RecyclerView.Adapter<AdptAddSubTak.MyViewolder> {
        Activity mActivity;
        List<String> addSubTask;

        private AdptAddSubTak(Activity mActivity, List<String> addSubTask) {
            this.mActivity = mActivity;
            this.addSubTask = addSubTask;
        }

        @Override
        public MyViewolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_text_remove,
                    parent, false);
            return new MyViewolder(view);
        }

        /**
         * An empty entry is drawn as an input row with an add button, and a non-empty one as fixed
         * text with a remove button.
         */
        @Override
        public void onBindViewHolder(MyViewolder holder, int position) {
            // Both checks test the same condition, an empty string.
            if (addSubTask.get(position).equals("") &&
                    addSubTask.get(position).isEmpty()) {
                holder.tv_add_task.setVisibility(View.GONE);
                holder.et_add_task.setVisibility(View.VISIBLE);
                holder.et_add_task.setText(addSubTask.get(position));
                holder.iv_add.setVisibility(View.VISIBLE);
                holder.iv_remove.setVisibility(View.GONE);
            } else {
                holder.tv_add_task.setText(addSubTask.get(position));
                holder.tv_add_task.setText(addSubTask.get(position));
                holder.tv_add_task.setVisibility(View.VISIBLE);
                holder.et_add_task.setVisibility(View.GONE);
                holder.iv_add.setVisibility(View.GONE);
                holder.iv_remove.setVisibility(View.VISIBLE);
            }
            // Each keystroke replaces the entry at this row's position with the full text. Typing
            // "milk" in the only row turns [""] into ["milk"].
            holder.et_add_task.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Replacing by remove and add keeps the list size unchanged.
                    addSubTask.remove(position);
                    addSubTask.add(position, s.toString());
                    Log.e(TAG, "CharSequence " + s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.e(TAG, "Editable " + s.toString());
                }
            });
            // After a non-empty entry, appending "" and rebuilding the adapter turns the typed row
            // into fixed text and adds a new input row below it: ["milk"] becomes ["milk", ""].
            holder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new OnKeyboardHide(mActivity, holder.et_add_task);
                    // The field is checked rather than the list, so an empty field shows "Enter
                    // Task Name" and adds nothing.
                    if (holder.et_add_task.getText().toString().isEmpty() &&
                            holder.et_add_task.getText().toString().equals("")) {
                        if (selectLang == 1)
                            new OnSnackBar(mActivity, holder.et_add_task, "أدخل اسم المهمة");
                        else new OnSnackBar(mActivity, holder.et_add_task, "Enter Task Name");
                    } else {
                        // The adapter is rebuilt rather than notified, so every row is bound again
                        // from the list.
                        addSubTask.add("");
                        rv_add_sub_task.setLayoutManager(new LinearLayoutManager(mActivity));
                        rv_add_sub_task.setAdapter(new AdptAddSubTak(mActivity, addSubTask));
                    }
                }
            });
            // Only fixed-text rows show this button. Removing from [a, b, ""] at 0 leaves [b, ""].
            holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The removal uses the position captured at bind time, and the full rebuild
                    // afterwards binds every row to its new position.
                    addSubTask.remove(position);
                    rv_add_sub_task.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_add_sub_task.setAdapter(new AdptAddSubTak(mActivity, addSubTask));
                }
            });
        }

        @Override
        public int getItemCount() {
            return addSubTask.size();
        }

        private class MyViewolder extends RecyclerView.ViewHolder {
            EditText et_add_task;
            TextView tv_add_task;
            ImageView iv_add, iv_remove;

            private MyViewolder(View itemView) {
                super(itemView);
                et_add_task = itemView.findViewById(R.id.et_add_task);
                tv_add_task = itemView.findViewById(R.id.tv_add_task);
                iv_add = itemView.findViewById(R.id.iv_add);
                iv_remove = itemView.findViewById(R.id.iv_remove);
                if (selectLang == 1)
                    et_add_task.setHint("إضافة مهمة فرعية");
                else et_add_task.setHint("Add Sub Task");
            }
        }
    }

    /**
     * Colour swatches. A tap selects one swatch, which sets selectColorCode and repaints the
     * toolbar, the label background and the status bar with that colour.
     */
    private class AdptColor extends RecyclerView.Adapter<AdptColor.MyViewHolder> {
        String[] colorArray = new String[]{"#1B4297", "#660066", "#ff3a31", "#006666", "#8B0000",
                "#3265d3", "#8080ff", "#000000"};
        Activity mActivity;
        /**
         * -1 means no swatch is selected, so none shows the check mark and selectColorCode keeps
         * its default or edit-mode value.
         */
        int selectPos = -1;

        private AdptColor(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_color, parent, false);
            return new MyViewHolder(mView);
        }

        /**
         * Every swatch is tinted with its palette colour, and the selected one also applies that
         * colour to the screen while it is bound.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tv_select_color.getBackground().setColorFilter(Color.parseColor(
                    colorArray[position]), PorterDuff.Mode.SRC_IN);
            // A tap records the position and rebinds all swatches, which moves the check mark and
            // applies the colour.
            holder.tv_select_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPos = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            // Only the swatch whose position matches selectPos applies its colour and shows the
            // check. All others have their text cleared.
            if (selectPos == holder.getAdapterPosition()) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.parseColor(colorArray[position]));
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    Log.e(TAG, "NumberFormatException " + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception " + e.getMessage());
                }
                // This is the value uploadFile sends as color.
                selectColorCode = colorArray[position];
                ll_toolbar.setBackgroundColor(Color.parseColor(colorArray[position]));
                Drawable mDrawable = tv_new_label.getBackground();
                if (mDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) mDrawable).getPaint().setColor(Color.parseColor(
                            colorArray[position]));
                } else if (mDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) mDrawable).setColor(Color.parseColor(
                            colorArray[position]));
                } else if (mDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) mDrawable).setColor(Color.parseColor(
                            colorArray[position]));
                }
                // The check icon comes from a string resource and is styled by
                // ImageIcon.imageLogo1.
                holder.tv_select_color.setText(getResources().getString(R.string.check_icon));
                ImageIcon.imageLogo1.apply(mActivity, holder.tv_select_color);
                ((ImageView) findViewById(R.id.iv_back)).setColorFilter(ContextCompat.
                        getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_back_right)).setColorFilter(ContextCompat.
                        getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_upload)).setColorFilter(ContextCompat.
                        getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
            } else {
                holder.tv_select_color.setText("");
                ImageIcon.imageLogo1.apply(mActivity, holder.tv_select_color);
            }
        }

        @Override
        public int getItemCount() {
            return colorArray.length;
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_select_color;

            private MyViewHolder(View itemView) {
                super(itemView);
                tv_select_color = itemView.findViewById(R.id.tv_select_color);
                ImageIcon.imageLogo1.apply(mActivity, tv_select_color);
            }
        }
    }

    /**
     * Attachment rows. The list is imgResList by reference, and removals go through the activity,
     * which sets a new adapter.
     */
    private class AdptImg extends RecyclerView.Adapter<AdptImg.MyViewHolder> {
        Activity mActivity;
        List<ListImgRes> files;

        private AdptImg(Activity mActivity, List<ListImgRes> files) {
            this.mActivity = mActivity;
            this.files = files;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_img,
                    parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Audio types (Audio, SelectAudio, RecordAudio), Image and Video are matched by type, pdf
         * by format. Anything else hides both layouts. An entry without a file shows a "not found"
         * snackbar and keeps whatever the row showed before.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Audio, video and pdf rows use the document layout with an icon, while images use the
            // image layout.
            if (files.get(position).getType() != null &&
                    (files.get(position).getType().equals("Audio") ||
                            files.get(position).getType().equals("SelectAudio") ||
                            files.get(position).getType().equals("RecordAudio"))) {
                if (files.get(position).getFile() != null &&
                        !files.get(position).getFile().equals("")) {
                    holder.ll_doc.setVisibility(View.VISIBLE);
                    holder.rl_img.setVisibility(View.GONE);
                    Glide.with(mActivity).load(R.drawable.ic_audio).into(holder.iv_doc);
                    Glide.with(mActivity).load(R.drawable.ic_play).into(holder.iv_doc_opt);
                    if (files.get(position).getViewOPT() != null &&
                            files.get(position).getViewOPT().equals("UPLOAD")) {
                        // New entries show the picked file name. Loaded entries show type plus
                        // format instead, such as "Video.mp4".
                        holder.tv_file_name.setText(files.get(position).getFileName());
                        holder.tv_file_size.setText(files.get(position).getSize());
                    } else {
                        // Builds the shown name from the type and format fields, as for every
                        // loaded entry in this adapter.
                        holder.tv_file_name.setText(files.get(position).getType() + "." +
                                files.get(position).getFormat());
                        holder.tv_file_size.setText(files.get(position).getSize());
                    }
                } else {
                    new OnSnackBar(mActivity, holder.iv_img, "Audio File Not Found");
                }
            } else if (files.get(position).getType() != null &&
                    files.get(position).getType().equals("Image")) {
                // Glide loads images from the stored string, a file URI for new picks, with
                // app_logo shown while loading.
                if (files.get(position).getFile() != null &&
                        !files.get(position).getFile().equals("")) {
                    Glide.with(mActivity).load(files.get(position).getFile()).
                            placeholder(R.drawable.app_logo).
                            placeholder(R.drawable.app_logo).
                            into(holder.iv_img);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.ll_doc.setVisibility(View.GONE);
                    holder.rl_img.setVisibility(View.VISIBLE);
                } else {
                    new OnSnackBar(mActivity, holder.iv_img, "Image File Not Found");
                }
            } else if (files.get(position).getType() != null &&
                    files.get(position).getType().equals("Video")) {
                if (files.get(position).getFile() != null &&
                        !files.get(position).getFile().equals("")) {
                    holder.ll_doc.setVisibility(View.VISIBLE);
                    holder.rl_img.setVisibility(View.GONE);
                    Glide.with(mActivity).load(R.drawable.ic_video).into(holder.iv_doc);
                    Glide.with(mActivity).load(R.drawable.ic_play).into(holder.iv_doc_opt);
                    if (files.get(position).getViewOPT() != null &&
                            files.get(position).getViewOPT().equals("UPLOAD")) {
                        holder.tv_file_name.setText(files.get(position).getFileName());
                        holder.tv_file_size.setText(files.get(position).getSize());
                    } else {
                        holder.tv_file_name.setText(files.get(position).getType() + "." +
                                files.get(position).getFormat());
                        holder.tv_file_size.setText(files.get(position).getSize());
                    }
                } else {
                    new OnSnackBar(mActivity, holder.iv_img, "Video File Not Found");
                }
            } else if (files.get(position).getFormat() != null &&
                    files.get(position).getFormat().equals("pdf")) {
                if (files.get(position).getFile() != null &&
                        !files.get(position).getFile().equals("")) {
                    holder.ll_doc.setVisibility(View.VISIBLE);
                    holder.rl_img.setVisibility(View.GONE);
                    Glide.with(mActivity).load(R.drawable.ic_pdf).into(holder.iv_doc);
                    Glide.with(mActivity).load(R.drawable.ic_doc_search).into(holder.iv_doc_opt);
                    if (files.get(position).getViewOPT() != null &&
                            files.get(position).getViewOPT().equals("UPLOAD")) {
                        holder.tv_file_name.setText(files.get(position).getFileName());
                        holder.tv_file_size.setText(files.get(position).getSize());
                    } else {
                        holder.tv_file_name.setText(files.get(position).getType() + "." +
                                files.get(position).getFormat());
                        holder.tv_file_size.setText(files.get(position).getSize());
                    }
                } else {
                    new OnSnackBar(mActivity, holder.iv_img, "Document File Not Found");
                }
            } else {
                // Rows of an unmatched type show neither layout.
                holder.ll_doc.setVisibility(View.GONE);
                holder.rl_img.setVisibility(View.GONE);
            }
            // Opens the image in GalleryViewOpt. A missing file path shows the audio "not found"
            // text here as well.
            holder.rl_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (files.get(position).getFile() != null &&
                            !files.get(position).getFile().equals("")) {
                        new GalleryViewOpt(mActivity, files.get(position).getFile());
                    } else {
                        new OnSnackBar(mActivity, holder.iv_img, "Audio File Not Found");
                    }
                }
            });
            // Plays or opens the attachment by type: audio in AudioPlay, video in PlayerAct and
            // pdf in a viewer.
            holder.ll_doc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((files.get(position).getType() != null &&
                            files.get(position).getType().equals("Audio")) ||
                            files.get(position).getType().equals("SelectAudio") ||
                            files.get(position).getType().equals("RecordAudio")) {
                        if (files.get(position).getFile() != null &&
                                !files.get(position).getFile().equals("")) {
                            if (files.get(position).getViewOPT() != null &&
                                    files.get(position).getViewOPT().equals("UPLOAD")) {
                                new AudioPlay(mActivity, files.get(position).getFile(), 2);
                            } else
                                new AudioPlay(mActivity, files.get(position).getFile(), 1);
                        } else {
                            new OnSnackBar(mActivity, holder.iv_img, "Audio File Not Found");
                        }
                    } else if (files.get(position).getType() != null &&
                            files.get(position).getType().equals("Video")) {
                        if (files.get(position).getFile() != null &&
                                !files.get(position).getFile().equals("")) {
                            // The video path is passed under the selectedAudioUri extra.
                            Intent intent = new Intent(mActivity, PlayerAct.class);
                            intent.putExtra("selectedAudioUri", files.get(position).getFile());
                            startActivity(intent);
                        } else {
                            new OnSnackBar(mActivity, holder.iv_img, "Video File Not Found");
                        }
                    } else if (files.get(position).getFormat() != null &&
                            files.get(position).getFormat().equals("pdf")) {
                        if (files.get(position).getFile() != null &&
                                !files.get(position).getFile().equals("")) {
                            if (files.get(position).getViewOPT() != null &&
                                    files.get(position).getViewOPT().equals("UPLOAD")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    File pdfFile = new File(files.get(position).getFile());
                                    // The provider URI is handed to ACTION_VIEW with
                                    // FLAG_GRANT_READ_URI_PERMISSION so the viewing app can read
                                    // it.
                                    Uri uriPath = FileProvider.getUriForFile(mActivity,
                                            getPackageName() + ".provider", pdfFile);
                                    Intent objIntent = new Intent(Intent.ACTION_VIEW);
                                    objIntent.setData(uriPath);
                                    objIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(objIntent);
                                } else {
                                    Intent objIntent = new Intent(Intent.ACTION_VIEW);
                                    objIntent.setDataAndType(Uri.parse(
                                            files.get(position).getFile()), "application/pdf");
                                    Intent target = Intent.createChooser(objIntent, "Open File");
                                    target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(target);
                                }
                            } else {
                                // Loaded pdfs open in DocAct, which receives the title and file
                                // location through the view_pdf_name and view_pdf preferences.
                                SharedPre.setDef(mActivity, "view_pdf_name",
                                        mActivity.getResources().getString(R.string.app_name));
                                SharedPre.setDef(mActivity, "view_pdf",
                                        files.get(position).getFile());
                                mActivity.startActivity(new Intent(mActivity, DocAct.class));
                            }
                        } else {
                            new OnSnackBar(mActivity, holder.iv_img, "Document File Not Found");
                        }
                    }
                }
            });
            // Removes the entry at its current adapter position and sets a new adapter so the
            // positions bound in the other listeners match again.
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgResList.remove(holder.getAdapterPosition());
                    rv_attach_file.setAdapter(new AdptImg(mActivity, imgResList));
                }
            });
            // The second close icon removes the row in the same way as the first.
            holder.iv_close_ano.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgResList.remove(holder.getAdapterPosition());
                    rv_attach_file.setAdapter(new AdptImg(mActivity, imgResList));
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        /**
         * Holds both layouts of a row. onBindViewHolder shows one or the other, or hides both,
         * depending on the file type.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_img, iv_play, iv_doc, iv_doc_opt, iv_close, iv_close_ano;
            TextView tv_file_name, tv_file_size;
            LinearLayout ll_doc, ll_hole;
            RelativeLayout rl_img;

            private MyViewHolder(View itemView) {
                super(itemView);
                iv_img = itemView.findViewById(R.id.iv_img);
                iv_play = itemView.findViewById(R.id.iv_play);
                iv_doc = itemView.findViewById(R.id.iv_doc);
                iv_doc_opt = itemView.findViewById(R.id.iv_doc_opt);
                tv_file_name = itemView.findViewById(R.id.tv_file_name);
                tv_file_size = itemView.findViewById(R.id.tv_file_size);
                ll_doc = itemView.findViewById(R.id.ll_doc);
                ll_hole = itemView.findViewById(R.id.ll_hole);
                rl_img = itemView.findViewById(R.id.rl_img);
                iv_close = itemView.findViewById(R.id.iv_close);
                iv_close_ano = itemView.findViewById(R.id.iv_close_ano);
                // Both close icons are shown and tinted black on every row, whichever layout is
                // visible.
                iv_close.setVisibility(View.VISIBLE);
                iv_close_ano.setVisibility(View.VISIBLE);
                ((ImageView) itemView.findViewById(R.id.iv_close)).
                        setColorFilter(ContextCompat.getColor(mActivity,
                                R.color.black_color), PorterDuff.Mode.SRC_IN);
                ((ImageView) itemView.findViewById(R.id.iv_close_ano)).
                        setColorFilter(ContextCompat.getColor(mActivity,
                                R.color.black_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
