package com.np.designlayout.todo;

import alertdialog.SmrtDlg;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audioRecord.app.main.MainActivity;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.mot.GalleryViewOpt;
import com.np.designlayout.todo.addEdit.TodoAddEditAct;
import com.np.designlayout.todo.group.GroupAct;

import dlg.OnDlg;

import wellelia.OnSnackBar;
import wellelia.ShowAlert;
import wellelia.audioPlay.AudioPlay;
import wellelia.hrsFormat.HrsFormat;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import loadingBtn.LoadingBtn;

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
 * One onClick dispatches by view id for every listener registered with this. The class relies on
 * inherited or interface-provided members headerMap, passParaMap, selectGroupID, eventGly and
 * OnContactGroup, and overrides getFileSize. The request maps are reused by every network call
 * here, so a key put by one request stays in the map for later requests unless the map is cleared,
 * as doTodoDts does.
 */
public class TodoDts extends GroupAct implements GlobalData, View.OnClickListener {

    Activity mActivity;
    /**
     * Log tag for the activity's own messages. StatusDeleteProc declares its own TAG from its
     * simple class name, so log lines from the status and delete callbacks carry that tag instead.
     */
    private String TAG = "TodoDts";
    /**
     * Shimmer Layout
     */
    private ShimmerFrameLayout sfl_home;
    /**
     * NestedScrollView
     */
    private NestedScrollView nsv_dts;
    /**
     * ListPopupWindow
     */
    private ListPopupWindow listPopup;
    /**
     * AlertDialog
     */
    private AlertDialog dialog;

    /**
     * Permission
     */
    protected static final int EXTERNAL_PERMISSION_CODE = 1234;

    /**
     * Class Back Api
     */
    ViewTodoRes viewTodoRes;

    /**
     * BottomSheetDialog
     */
    BottomSheetDialog dialogCmd;

    /**
     * Reusable buffer for the joined subtask text. doViewTodoList empties it with setLength(0)
     * before each fill, so reloading the details after a comment does not append the old subtasks
     * a second time.
     */
    StringBuilder subTask = new StringBuilder();
    /**
     * TextView
     */
    TextView tv_rem_icon, tv_share_icon, tv_status_icon, tv_status_view, tv_sub_task, tv_header, tv_task_under_line, tv_create_command, tv_minutes, tv_commands_count,
            tv_date_time, tv_priority_icon, tv_details, tv_desc, tv_sub_task_under_line, tv_task_name, tv_menu_icon, tv_delete_icon, tv_priority, tv_filter, tv_add_attach,
            tv_file_name, tv_file_size, tv_all, tv_un_seen, tv_seen, tv_comp, tv_n_comp, tv_comp_icon, tv_n_comp_icon;
    /**
     * Cancel and Send buttons of the status-comment dialog. ShowDlg reassigns them on every call,
     * so they always point at the most recently inflated dialog layout.
     */
    private TextView tv_cancel, tv_okay;
    /**
     * LinearLayout
     */
    LinearLayout ll_dts, ll_commands_count, ll_count, ll_doc;
    private LinearLayout ll_toolbar;
    /**
     * String
     */
    public String todoStatus = "W", todoComments = "", audioPath = "", todoId = "", groupId = "", cmdCount = "0";
    public String bodyName = "";
    /**
     * ImageView
     */
    ImageView iv_info, iv_back, iv_back_right, iv_cmd, iv_doc, iv_doc_opt, iv_close_ano, iv_close;
    /**
     * EditText
     */
    EditText et_cmd;
    /**
     * Reason field of the status-comment dialog. It is read by the Send button and passed to
     * StatusDeleteProc as the comment, which becomes the reason request parameter.
     */
    private EditText et_comments;
    /**
     * FloatingActionButton
     */
    FloatingActionButton fab_edit;
    /**
     * LoadingBtn
     */
    LoadingBtn lb_submit;
    /**
     * Audio Select Doc
     */
    private File file_one;
    /**
     * RecyclerView
     */
    RecyclerView rv_list_photo;
    /**
     * int
     */
    private int viewOpt = 0;
    /**
     * selectLang is 1 only when select_lang is exactly "AR", otherwise 0. sltPage becomes 1 once
     * details load, which enables editing. statusMethod 1 means Accept/Reject mode and 0 means
     * Complete/Not Complete mode. selectNotiAct is 1 when the launching intent carried an id
     * extra.
     */
    int selectLang = 0, sltPage = 0, statusMethod = 0, selectNotiAct = 0;

    /**
     * English option name picked in the status popup: "Accept", "Reject", "Complete" or "Not
     * Complete". ShowDlg's switch statements match these exact strings to pick the status code, so
     * the popup mapping and those cases must stay in step.
     */
    String passDate;
    /**
     * Labels of the status popup, rebuilt on each ShowStatus call. The item-click handler looks up
     * the chosen label by position in this same list, so the list must not change while the popup
     * is open.
     */
    private List<String> listDate = new ArrayList<>();
    /**
     * Titles and descriptions for the guided-tour targets, filled in the chosen language by
     * doTapTargetView before any TapTarget is built from them. Some Arabic descriptions are empty
     * strings.
     */
    String todoUpdateOpt = "", todoUpdateOptDts = "", todoDelete = "", todoDeleteDts = "", todoShare = "", todoShareDts = "",
            back_opt = "", back_opt_dts = "", editTodo = "", editTodoDts = "", shareDts = "", shareDtsDts = "";

    /**
     * Cardview
     */
    CardView cv_doc;

    /**
     * SMRT DLG
     */
    private SmrtDlg smartAlertDlg;

    public static File filSave = new File("DEMO");
    /**
     * Byte thresholds for getFileSize. KiB is 1024 bytes and MiB is 1024 × 1024 = 1,048,576 bytes.
     */
    private static final long KiB = 1024;// 1kiB
    private static final long MiB = KiB * 1024;//1MiB
    /**
     * The "#.##" pattern prints at most two decimals and drops trailing zeros. For example 1.5
     * gives "1.5", 2.0 gives "2", and 1.456 rounds to "1.46".
     */
    private static final DecimalFormat format = new DecimalFormat("#.##");

    /**
     * Setup order matters. The language is read first because every label depends on it, and the
     * views are bound and their listeners set before doTapTargetView, because that method may call
     * doTodoDts at once, and its callbacks write into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_todo_dts);
        /**
         * Set Activity
         */
        mActivity = TodoDts.this;
        /**
         * Language Select
         */
        try {
            // Any other value, a missing key, or an exception while reading the preference leaves
            // selectLang at 0, so the English texts are the fallback in every failure case.
            if (SharedPre.getDef(TodoDts.this, "select_lang") != null && SharedPre.getDef(mActivity,
                    "select_lang").equals("AR")) {
                selectLang = 1;
            } else {
                selectLang = 0;
            }
        } catch (NumberFormatException | NullPointerException e) {
            selectLang = 0;
        } catch (Exception e) {
            selectLang = 0;
        }
        /**
         * Id Declare
         */
        tv_header = (TextView) findViewById(R.id.tv_header);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back_right = (ImageView) findViewById(R.id.iv_back_right);
        iv_cmd = (ImageView) findViewById(R.id.iv_cmd);
        tv_priority = (TextView) findViewById(R.id.tv_priority);
        tv_date_time = (TextView) findViewById(R.id.tv_date_time);
        tv_task_name = (TextView) findViewById(R.id.tv_task_name);
        tv_sub_task = (TextView) findViewById(R.id.tv_sub_task);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_details = (TextView) findViewById(R.id.tv_details);
        tv_priority_icon = (TextView) findViewById(R.id.tv_priority_icon);
        tv_minutes = (TextView) findViewById(R.id.tv_minutes);
        rv_list_photo = (RecyclerView) findViewById(R.id.rv_list_photo);
        tv_delete_icon = (TextView) findViewById(R.id.tv_delete_icon);
        tv_menu_icon = (TextView) findViewById(R.id.tv_menu_icon);
        ll_toolbar = (LinearLayout) findViewById(R.id.ll_toolbar);
        fab_edit = (FloatingActionButton) findViewById(R.id.fab_edit);
        tv_rem_icon = (TextView) findViewById(R.id.tv_rem_icon);
        tv_task_under_line = (TextView) findViewById(R.id.tv_task_under_line);
        tv_sub_task_under_line = (TextView) findViewById(R.id.tv_sub_task_under_line);
        tv_share_icon = (TextView) findViewById(R.id.tv_share_icon);
        tv_status_view = (TextView) findViewById(R.id.tv_status_view);
        tv_status_icon = (TextView) findViewById(R.id.tv_status_icon);
        iv_info = (ImageView) findViewById(R.id.iv_info);
        ll_count = (LinearLayout) findViewById(R.id.ll_count);
        ll_dts = (LinearLayout) findViewById(R.id.ll_dts);
        ll_commands_count = (LinearLayout) findViewById(R.id.ll_commands_count);
        tv_commands_count = (TextView) findViewById(R.id.tv_commands_count);
        sfl_home = (ShimmerFrameLayout) findViewById(R.id.sfl_home);
        nsv_dts = (NestedScrollView) findViewById(R.id.nsv_dts);
        tv_create_command = (TextView) findViewById(R.id.tv_create_command);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_un_seen = (TextView) findViewById(R.id.tv_un_seen);
        tv_seen = (TextView) findViewById(R.id.tv_seen);
        tv_comp = (TextView) findViewById(R.id.tv_comp);
        tv_n_comp = (TextView) findViewById(R.id.tv_n_comp);
        tv_comp_icon = (TextView) findViewById(R.id.tv_comp_icon);
        tv_n_comp_icon = (TextView) findViewById(R.id.tv_n_comp_icon);
        // The status and completion icons start bright yellow. The priority icon gets its colour
        // later from the response in doViewTodoList, so until the details load it keeps whatever
        // colour the layout gives it.
        tv_status_icon.setTextColor(getResources().getColor(R.color.bright_yellow_color));
        tv_comp_icon.setTextColor(getResources().getColor(R.color.bright_yellow_color));
        tv_n_comp_icon.setTextColor(getResources().getColor(R.color.bright_yellow_color));
        /**
         * RecyclerView Setup
         */
        rv_list_photo.setLayoutManager(new LinearLayoutManager(mActivity));
        // With nested scrolling off, the attachment list does not scroll by itself. It is laid out
        // inside nsv_dts and moves with the whole page, so the details and the attachments scroll
        // as one.
        rv_list_photo.setNestedScrollingEnabled(false);
        /**
         * Back Button
         */
        final ImageView closeButtonIcon = (ImageView) findViewById(R.id.iv_back);
        // SRC_IN keeps the icon's own shape and transparency and replaces every visible pixel with
        // white. Both back arrows get this tint, so they stay readable on the coloured toolbar
        // whatever colour the drawable has.
        closeButtonIcon.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        final ImageView closeButtonIconDts = (ImageView) findViewById(R.id.iv_back_right);
        closeButtonIconDts.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        /**
         * Typeface
         */
        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_priority_icon));
        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_priority_type));
        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_comp_icon));
        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_n_comp_icon));
        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_rem_icon));
        ImageIcon.imageLogo1.apply(mActivity, (TextView) findViewById(R.id.tv_share_icon));
        ImageIcon.imageLogo.apply(mActivity, (TextView) findViewById(R.id.tv_delete_icon));
        ImageIcon.imageLogo.apply(mActivity, (TextView) findViewById(R.id.tv_menu_icon));
        /**
         * Event Handlers
         */
        iv_back.setOnClickListener(this);
        iv_back_right.setOnClickListener(this);
        iv_cmd.setOnClickListener(this);
        tv_create_command.setOnClickListener(this);
        tv_commands_count.setOnClickListener(this);
        // findViewById returns the same views already held in fields, so these registrations send
        // edit, delete, menu, details, share and row taps to onClick as well. iv_info is not
        // registered here.
        findViewById(R.id.fab_edit).setOnClickListener(this);
        findViewById(R.id.tv_delete_icon).setOnClickListener(this);
        findViewById(R.id.tv_menu_icon).setOnClickListener(this);
        findViewById(R.id.tv_details).setOnClickListener(this);
        findViewById(R.id.tv_share_icon).setOnClickListener(this);
        findViewById(R.id.ll_dts).setOnClickListener(this);
        /**
         * Page Control
         */
        sltPage = 0;
        /**
         * Status Bar Color Set
         */
        try {
            // The status bar takes the colour from the select_todo_color preference when it is
            // non-empty. setStatusBarColor exists only from Lollipop, hence the version check. A
            // malformed colour string makes Color.parseColor throw, which the generic catch only
            // logs.
            if (SharedPre.getDef(mActivity, "select_todo_color") != null &&
                    !SharedPre.getDef(mActivity, "select_todo_color").isEmpty() && !SharedPre.getDef(mActivity,
                    "select_todo_color").equals("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(Color.parseColor(SharedPre.getDef(mActivity, "select_todo_color")));
                }
            }
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        }
        /**
         * Text Set
         */
        if (selectLang == 1) {
            // The header and the details label are set in the chosen language. These are the only
            // static texts fixed in onCreate; the rest arrive with the response or in the dialogs.
            tv_header.setText("تفاصيل مهام");
            tv_details.setText("تفاصيل");
        } else {
            tv_header.setText("TODO Details");
            tv_details.setText("Details");
        }
        iv_info.setVisibility(View.GONE);
        findViewById(R.id.cv_status).setVisibility(View.GONE);
        findViewById(R.id.cv_name_time).setBackground(getResources().getDrawable(R.drawable.bg_todo_dts));
        findViewById(R.id.cv_status).setBackground(getResources().getDrawable(R.drawable.bg_todo_status));
        // The Add Comment entry shows only when create_todo_permission is exactly "Y". A missing
        // value or any other value hides it, which also removes the only way to open onDlgCmd.
        if (SharedPre.getDef(mActivity, "create_todo_permission") != null &&
                SharedPre.getDef(mActivity, "create_todo_permission").equals("Y")) {
            tv_create_command.setVisibility(View.VISIBLE);
        } else {
            tv_create_command.setVisibility(View.GONE);
        }
        // The comments-count row shows only when select_group_page is "GROUP". Tapping it opens
        // the comment list through doTodoCmdDts, and only when cmdCount is above zero.
        if (SharedPre.getDef(mActivity, "select_group_page") != null &&
                SharedPre.getDef(mActivity, "select_group_page").equals("GROUP")) {
            ll_commands_count.setVisibility(View.VISIBLE);
        } else {
            ll_commands_count.setVisibility(View.GONE);
        }

        if (selectLang == 1) {
            tv_create_command.setText("إضافة ملاحظات");
        } else {
            tv_create_command.setText("Add Comment");
        }
        /**
         * Do TapTarget View
         */
        doTapTargetView();

        // Marks this screen as GROUPDTS in select_recoring_page. viewOpt is reset to 0 so onResume
        // does nothing until the recorder is launched from the comment dialog.
        SharedPre.setDef(mActivity, "select_recoring_page", "GROUPDTS");
        viewOpt = 0;
    }

    /**
     * viewOpt is 1 only after the ll_attach tap in onDlgCmd, so cv_doc, tv_file_name and
     * tv_file_size are bound whenever this block runs. viewOpt is reset first so that later
     * resumes do not repeat the audio setup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (viewOpt == 1) {
            /**
             * Audio View Set up
             */
            viewOpt = 0;
            // A non-empty file_path preference becomes the audioPath that doCmd uploads, and the
            // attachment card is shown. An empty or missing value hides the card, and the previous
            // audioPath stays as it was.
            if (SharedPre.getDef(mActivity, "file_path") != null &&
                    !SharedPre.getDef(mActivity, "file_path").equals("")) {
                audioPath = SharedPre.getDef(mActivity, "file_path");
                try {
                    if (selectLang == 1) {
                        tv_file_name.setText("رسالتك الصوتيه");
                    } else {
                        tv_file_name.setText("Audio");
                    }
                } catch (NullPointerException | NumberFormatException ignored) {
                    tv_file_name.setText("Audio");
                } catch (Exception ignored) {
                    tv_file_name.setText("Audio");
                }
                try {
                    // getFileSize throws IllegalArgumentException when the path is not a regular
                    // file. The generic catch turns that into "0 B", so a missing recording still
                    // shows a size label.
                    tv_file_size.setText(getFileSize(new File(audioPath)));
                } catch (NullPointerException | NumberFormatException e) {
                    tv_file_size.setText("0 B");
                } catch (Exception e) {
                    tv_file_size.setText("0 B");
                }
                cv_doc.setVisibility(View.VISIBLE);
            } else {
                cv_doc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches every registered view by id. iv_upload_dlg is handled here too, although this
     * class never registers a listener for it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back || id == R.id.iv_back_right) {
            onBackPressed();
        } else if (id == R.id.fab_edit) {
            // Editing works only once details have loaded (sltPage 1). Before that, viewTodoRes is
            // still null and the tap does nothing.
            if (sltPage == 1) {
                startActivity(new Intent(mActivity, TodoAddEditAct.class).putExtra("EDIT_TODO", viewTodoRes));
            }
        } else if (id == R.id.tv_delete_icon) {
            // The two-argument constructor selects delete mode (selectPage 1). It shows the loader
            // at once, and on success the activity closes through onBackPressed.
            new StatusDeleteProc(mActivity, tv_delete_icon).execute();
        } else if (id == R.id.tv_menu_icon) {
            if (statusMethod == 1) {
                if (todoStatus.equals("C")) {
                    new ShowAlert(mActivity, findViewById(R.id.ll_opt), "ACC", selectLang);
                } else if (todoStatus.equals("NC")) {
                    new ShowAlert(mActivity, findViewById(R.id.ll_opt), "REJ", selectLang);
                } else {
                    ShowStatus(mActivity, findViewById(R.id.ll_opt));
                }
            } else {
                if (todoStatus.equals("C")) {
                    new ShowAlert(mActivity, findViewById(R.id.ll_opt), "COM", selectLang);
                } else if (todoStatus.equals("NC")) {
                    ShowStatus(mActivity, findViewById(R.id.ll_opt));
                } else {
                    ShowStatus(mActivity, findViewById(R.id.ll_opt));
                }
            }
        } else if (id == R.id.ll_dts) {
            startActivity(new Intent(mActivity, TodoInfo.class));
        } else if (id == R.id.tv_share_icon) {
            doShareTODO();
        } else if (id == R.id.iv_info) {
            /**
             * Show PopUp Comments Info
             */
            new OnDlg(mActivity, todoComments, 0);
        } else if (id == R.id.tv_create_command) {
            /**
             * Command Dlg Show
             */
            onDlgCmd(selectLang);
        } else if (id == R.id.tv_commands_count) {
            // cmdCount holds the server's comment count as text, defaulting to "0", so parseInt
            // needs a numeric string. The language code passed along picks the list's language.
            if (Integer.parseInt(cmdCount) > 0) {
                if (selectLang == 1) {
                    doTodoCmdDts("AR", tv_commands_count);
                } else {
                    doTodoCmdDts("EN", tv_commands_count);
                }
            }
        } else if (id == R.id.iv_upload_dlg) {
            // Sending needs at least one group in selectGroupID. With one or more, the group
            // picker eventGly is dismissed and doCmd uploads the comment. With none, a snackbar
            // asks for a group.
            if (selectGroupID != null && selectGroupID.size() > 0) {
                eventGly.dismiss();
                doCmd();
            } else {
                new OnSnackBar(mActivity, iv_back, "At Least One Group Select");
            }
        }
    }

    /********************Share Todo******************************************************/
    private void doShareTODO() {
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        smartAlertDlg.show();
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
        passParaMap.put("language", SharedPre.getDef(mActivity,
                "select_lang"));
        ReturnApi.baseUrl(mActivity).doShareTODO(headerMap, passParaMap).enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> restResponse) {
                if (restResponse.code() == 200) {
                    if (restResponse.body().getStatus() != null && restResponse.body().getStatus().equals("true")) {
                        if (selectLang == 1) {
                            if (restResponse.body().getMessagearabic() != null) {
                                new OnSnackBar(tv_share_icon, restResponse.body().getMessagearabic());
                            }
                        } else {
                            if (restResponse.body().getMessage() != null) {
                                new OnSnackBar(tv_share_icon, restResponse.body().getMessage());
                            }
                        }
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                        if (restResponse.body().getTodoid() != null && !restResponse.body().getTodoid().equals("") &&
                                !restResponse.body().getTodoid().isEmpty()) {
                            SharedPre.setDef(mActivity, "edit_todo_id", restResponse.body().getTodoid());
                        } else {
                            SharedPre.setDef(mActivity, "edit_todo_id", "");
                        }
                        startActivity(new Intent(mActivity, TodoAddEditAct.class).putExtra("EDIT_TODO", viewTodoRes));
                    } else {
                        if (selectLang == 1) {
                            if (restResponse.body().getMessagearabic() != null) {
                                new OnSnackBar(tv_share_icon, restResponse.body().getMessagearabic());
                            }
                        } else {
                            if (restResponse.body().getMessage() != null) {
                                new OnSnackBar(tv_share_icon, restResponse.body().getMessage());
                            }
                        }
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                    }
                } else {
                    // A non-200 code shows a generic message and dismisses the loader. A 200 whose
                    // status is not "true" shows the server's own message instead.
                    new OnSnackBar(tv_share_icon, "Something Problem Please Try Again Later");
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                // Network or conversion failure: a generic snackbar, and the loader is dismissed
                // so the screen becomes usable again.
                new OnSnackBar(tv_share_icon, "Network Error");
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
            }
        });
    }

    /**
     * The loading state depends on the API level. From Marshmallow the details hide behind a
     * running shimmer; below it a modal SmrtDlg shows instead. onCloseDlg undoes either one.
     */
    private void doTodoDts() {
        smartAlertDlg = new SmrtDlg(mActivity);
        smartAlertDlg.setCancelable(false);
        nsv_dts.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smartAlertDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        try {
            if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("") &&
                    !getIntent().getStringExtra("id").isEmpty()) {
                /**
                 * TodoDate Check
                 */
                if (getIntent().getStringExtra("TODODATE") != null && !getIntent().getStringExtra("TODODATE").equals("") &&
                        !getIntent().getStringExtra("TODODATE").isEmpty()) {
                    SharedPre.setDef(mActivity, "select_todo_date", getIntent().getStringExtra("TODODATE"));
                    passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
                } else {
                    passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
                }
                selectNotiAct = 1;
                SharedPre.setDef(mActivity, "select_todo_id", getIntent().getStringExtra("id"));
                passParaMap.put("todoid", getIntent().getStringExtra("id"));
            } else {
                selectNotiAct = 0;
                passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
                passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
            }
        } catch (NullPointerException | NumberFormatException e) {
            // If reading the intent throws, the request falls back to the stored id and date, and
            // selectNotiAct stays 0.
            selectNotiAct = 0;
            Log.e(TAG, "NullPointerException " + e.getMessage());
            passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
            passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
        } catch (Exception e) {
            selectNotiAct = 0;
            Log.e(TAG, "Exception " + e.getMessage());
            passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
            passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
        }
        Log.e(TAG, "headerMap----->>>>>" + headerMap.keySet());
        Log.e(TAG, "passParaMap----->>>>>" + passParaMap.toString());
        ReturnApi.baseUrl(mActivity).doToDoDts(headerMap, passParaMap).enqueue(new Callback<ViewTodoRes>() {
            @Override
            public void onResponse(Call<ViewTodoRes> call, Response<ViewTodoRes> restResponse) {
                if (restResponse.code() == 200) {
                    // On success the loading UI closes first, then sltPage becomes 1, and the body
                    // is kept in viewTodoRes for editing and sharing before doViewTodoList renders
                    // it.
                    if (restResponse.body().getStatus() != null && restResponse.body().getStatus().equals("true")) {
                        /**
                         * Close Dlg
                         */
                        onCloseDlg();
                        sltPage = 1;
                        /**
                         * viewTodoRes Set
                         */
                        viewTodoRes = restResponse.body();
                        doViewTodoList(restResponse.body());
                    } else {
                        /**
                         * Close Dlg
                         */
                        onCloseDlg();
                        // With selectLang 1, both the Arabic and the English messages are shown
                        // when present, the English snackbar appearing after the Arabic one.
                        if (selectLang == 1) {
                            if (restResponse.body().getMessagearabic() != null) {
                                new OnSnackBar(mActivity, tv_date_time, "" + restResponse.body().getMessagearabic());
                            }
                            if (restResponse.body().getMessage() != null) {
                                new OnSnackBar(mActivity, tv_date_time, "" + restResponse.body().getMessage());
                            }
                        } else {
                            if (restResponse.body().getMessage() != null) {
                                new OnSnackBar(mActivity, tv_date_time, "" + restResponse.body().getMessage());
                            }
                        }
                    }
                } else {
                    // A non-200 response shows a generic message, and onCloseDlg reveals the
                    // details area, which stays empty since nothing was rendered.
                    new OnSnackBar(mActivity, tv_date_time, "Something Problem Please Try Again Later");
                    onCloseDlg();
                }
            }

            @Override
            public void onFailure(Call<ViewTodoRes> call, Throwable t) {
                /**
                 * Close Dlg
                 */
                onCloseDlg();
                // Failure closes the loading state first so the snackbar is not hidden behind the
                // shimmer or the modal loader.
                new OnSnackBar(mActivity, tv_date_time, "Network Error");
            }
        });
    }

    /**
     * Hide shimmer and loader, show details
     */
    private void onCloseDlg() {
        // Handles both loading modes. Below Marshmallow no shimmer was started, so only its
        // visibility changes. The SmrtDlg is dismissed only when it is showing, which makes the
        // call harmless in either mode.
        nsv_dts.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
            smartAlertDlg.dismiss();
        }
    }

    /*************************View Todo List**********************************************************************/
    private void doViewTodoList(ViewTodoRes body) {
        /**
         *todoId Check
         */
        if (body.getId() != null && !body.getId().equals("")) {
            todoId = body.getId();
        } else {
            todoId = "";
        }
        /**
         *GroupId Check
         */
        if (body.getGroid() != null && !body.getGroid().equals("")) {
            groupId = body.getGroid();
        } else {
            groupId = "";
        }
        /**
         * cmdCount Check
         */
        if (selectLang == 1) {
            // The label shows the count in brackets, for example "3" gives "Comments (3)". A
            // missing or empty count becomes "0", which also keeps the parseInt in onClick
            // working.
            if (body.getCommentcount() != null && !body.getCommentcount().equals("")) {
                cmdCount = body.getCommentcount();
                tv_commands_count.setText("ملاحظات" + " (" + body.getCommentcount() + ")");
            } else {
                cmdCount = "0";
                tv_commands_count.setText("ملاحظات" + " (" + 0 + ")");
            }
        } else {
            if (body.getCommentcount() != null && !body.getCommentcount().equals("")) {
                cmdCount = body.getCommentcount();
                tv_commands_count.setText("Comments" + " (" + body.getCommentcount() + ")");
            } else {
                cmdCount = "0";
                tv_commands_count.setText("Comments" + " (" + 0 + ")");
            }
        }
        /**
         * Sub Details Color Set
         */
        try {
            if (body.getColor() != null && !body.getColor().equals("") && !body.getColor().isEmpty()) {
                Drawable background = tv_details.getBackground();
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(mActivity, R.color.light1_black));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(mActivity, R.color.light1_black));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(ContextCompat.getColor(mActivity, R.color.light1_black));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(Color.parseColor(body.getColor()));
                }
            }
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "NumberFormatException " + e.getMessage());
        }
        /**
         * Priority Color Set
         */
        if (body.getPriority() != null && !body.getPriority().equals("")
                && !body.getPriority().isEmpty()) {
            // Priority picks the icon colour. An unknown non-empty value matches no case and
            // leaves the colour unchanged, while a missing priority falls back to medium red.
            switch (body.getPriority()) {
                case "IMPORTANTNOTURGENT":
                    tv_priority_icon.setTextColor(getResources().getColor(R.color.select_card_));
                    break;
                case "IMPORTANTURGENT":
                    tv_priority_icon.setTextColor(getResources().getColor(R.color.medium_red_));
                    break;
                case "NOTIMPORTANTNOTURGENT":
                    tv_priority_icon.setTextColor(getResources().getColor(R.color.blue_color_));
                    break;
                case "NOTIMPORTANTURGENT":
                    tv_priority_icon.setTextColor(getResources().getColor(R.color.light_orange_));
                    break;
            }
        } else {
            tv_priority_icon.setTextColor(getResources().getColor(R.color.medium_red_));
        }
        if (selectNotiAct == 1 && body.getTodotype() != null && !body.getTodotype().equals("")) {
            SharedPre.setDef(mActivity, "select_todo", body.getTodotype());
        }
        /**
         * Label Set
         */
        if (selectLang == 1) {
            // STD shows "To: sender" and RTD or GROUP show "From: sender". Other types show the
            // label name, or the label id unless it is "0" (then blank), or "-" without a label
            // id. A null select_todo leaves the text unchanged.
            if (SharedPre.getDef(mActivity, "select_todo") != null) {
                if (SharedPre.getDef(mActivity, "select_todo").equals("STD")) {
                    if (selectLang == 1) {
                        tv_priority.setText("إلى" + ": " + body.getSendernameeng());
                    } else {
                        tv_priority.setText("To" + ": " + body.getSendernameeng());
                    }
                } else if (SharedPre.getDef(mActivity, "select_todo").equals("RTD") ||
                        SharedPre.getDef(mActivity, "select_todo").equals("GROUP")) {
                    if (selectLang == 1) {
                        tv_priority.setText("من عند" + ": " + body.getSendernameeng());
                    } else {
                        tv_priority.setText("From" + ": " + body.getSendernameeng());
                    }
                } else {
                    if (body.getLabelid() != null && !body.getLabelid().equals("") && !body.getLabelid().isEmpty()) {
                        /**
                         *Label Name Changed
                         */
                        if (body.getLabel() != null && !body.getLabel().equals("") && !body.getLabel().isEmpty()) {
                            tv_priority.setText(body.getLabel());
                        } else {
                            if (body.getLabelid() != null && !body.getLabelid().equals("0")) {
                                tv_priority.setText(body.getLabelid());
                            } else {
                                tv_priority.setText("");
                            }
                        }
                    } else {
                        tv_priority.setText("-");
                    }
                }
            }
        } else {
            if (SharedPre.getDef(mActivity, "select_todo") != null) {
                if (SharedPre.getDef(mActivity, "select_todo").equals("STD")) {
                    if (selectLang == 1) {
                        tv_priority.setText("إلى" + ": " + body.getSendernameeng());
                    } else {
                        tv_priority.setText("To" + ": " + body.getSendernameeng());
                    }
                } else if (SharedPre.getDef(mActivity, "select_todo").equals("RTD") ||
                        SharedPre.getDef(mActivity, "select_todo").equals("GROUP")) {
                    if (selectLang == 1) {
                        tv_priority.setText("من عند" + ": " + body.getSendernameeng());
                    } else {
                        tv_priority.setText("From" + ": " + body.getSendernameeng());
                    }
                } else {
                    if (body.getLabelid() != null && !body.getLabelid().equals("") && !body.getLabelid().isEmpty()) {
                        /**
                         *Label Name Changed
                         */
                        if (body.getLabel() != null && !body.getLabel().equals("") && !body.getLabel().isEmpty()) {
                            tv_priority.setText(body.getLabel());
                        } else {
                            if (body.getLabelid() != null && !body.getLabelid().equals("0")) {
                                tv_priority.setText(body.getLabelid());
                            } else {
                                tv_priority.setText("");
                            }
                        }
                    } else {
                        tv_priority.setText("-");
                    }
                }
            }
        }
        Log.e(TAG, "getNotetype------->>>>>>" + body.getNotetype());
        Log.e(TAG, "getNotetype------->>>>>>" + body.getTodotype());
        if (body.getNotetype() != null && !body.getNotetype().equals("") && !body.getNotetype().isEmpty()) {
            if (body.getNotetype().equals("TODO")) {
                if (body.getTodotype() != null && body.getTodotype().equals("MTD")) {
                    SharedPre.setDef(mActivity, "select_notes", "ME");
                } else {
                    SharedPre.setDef(mActivity, "select_notes", "OTHER");
                }
            } else {
                SharedPre.setDef(mActivity, "select_notes", "ME");
            }
        } else {
            SharedPre.setDef(mActivity, "select_notes", "ME");
        }
        /**
         * Date Time Set
         */
        if (body.getReminderdate() != null && !body.getReminderdate().equals("")
                && !body.getReminderdate().isEmpty()) {
            // Date and time are joined by two spaces, the time first passed through
            // HrsFormat.timeFrtChng. A date without a time shows the date alone, and no date shows
            // "-".
            if (body.getRemindertime() != null && !body.getRemindertime().equals("")
                    && !body.getRemindertime().isEmpty()) {
                tv_date_time.setText(body.getReminderdate() + "  " + HrsFormat.timeFrtChng(body.getRemindertime()));
            } else {
                tv_date_time.setText(body.getReminderdate());
            }
        } else {
            tv_date_time.setText("-");
        }
        /**
         * TodoId Set
         */
        if (body.getId() != null && !body.getId().equals("")
                && !body.getId().isEmpty()) {
            // edit_todo_id always ends up as the loaded id, or blank when the response has none.
            // Share and edit read this key.
            SharedPre.setDef(mActivity, "edit_todo_id", body.getId());
        } else {
            SharedPre.setDef(mActivity, "edit_todo_id", "");
        }
        /**
         * Reason Info Icon Set
         */
        if (body.getReason() != null && !body.getReason().equals("") && !body.getReason().isEmpty()) {
            iv_info.setVisibility(View.VISIBLE);
            todoComments = body.getReason();
        } else {
            iv_info.setVisibility(View.GONE);
            todoComments = "";
        }
        /**
         * Notification Time Set
         */
        if (body.getNotification() != null && !body.getNotification().equals("")
                && !body.getNotification().isEmpty()) {
            // The Arabic string puts the minutes between two fixed words. A missing notification
            // value leaves the label empty.
            if (selectLang == 1) {
                tv_minutes.setText(" دقيقة" + body.getNotification() + " قبل");
            } else {
                tv_minutes.setText(body.getNotification() + " Minutes Before");
            }
        } else {
            tv_minutes.setText("");
        }
        // Without a title, the name and its underline are hidden, and bodyName falls back to the
        // app name.
        if (body.getTitle() != null && !body.getTitle().equals("")
                && !body.getTitle().isEmpty()) {
            tv_task_name.setText(body.getTitle());
            bodyName = body.getTitle();
            tv_task_name.setVisibility(View.VISIBLE);
            tv_task_under_line.setVisibility(View.VISIBLE);
        } else {
            tv_task_name.setVisibility(View.GONE);
            tv_task_under_line.setVisibility(View.GONE);
            tv_task_name.setText("");
            bodyName = mActivity.getResources().getString(R.string.app_name);
        }

        /**
         * Menu Option Check
         */
        if (SharedPre.getDef(mActivity, "select_todo") != null &&
                SharedPre.getDef(mActivity, "select_todo").equals("STD")) {
            tv_details.setVisibility(View.GONE);
            tv_menu_icon.setVisibility(View.GONE);
        } else {
            tv_details.setVisibility(View.GONE);
            Log.e(TAG, "body.getUpdatereply()----->" + body.getUpdatereply());
            Log.e(TAG, "body.getMytodo()----->" + body.getMytodo());
            Log.e(TAG, "body.getNotetype()----->" + body.getNotetype());
            Log.e(TAG, "body.getStatusmethod()----->" + body.getStatusmethod());
            Log.e(TAG, "body.getTodostatus()----->" + body.getTodostatus());
            if (body.getUpdatereply() != null && body.getUpdatereply().equals("Y")) {
                if (body.getMytodo() != null && body.getMytodo().equals("N")) {
                    /**
                     * Replay Options
                     */
                    if (body.getNotetype() != null && body.getNotetype().equals("TODO")) {
                        // statusmethod "CNC" selects Complete/Not Complete (0) and "AR" selects
                        // Accept/Reject (1). Any other value leaves statusMethod as it was, which
                        // is 0 on first load.
                        if (body.getStatusmethod() != null && body.getStatusmethod().equals("CNC")) {
                            statusMethod = 0;
                            if (body.getTodostatus() != null && body.getTodostatus().equals("NC")) {
                                tv_menu_icon.setVisibility(View.VISIBLE);
                            }
                        } else if (body.getStatusmethod() != null && body.getStatusmethod().equals("AR")) {
                            statusMethod = 1;
                        }
                        // The STD check right after this one decides the final visibility in this
                        // branch, so the NC-only show just above has no lasting effect.
                        if (SharedPre.getDef(mActivity, "select_todo") != null &&
                                SharedPre.getDef(mActivity, "select_todo").equals("STD")) {
                            tv_menu_icon.setVisibility(View.GONE);
                        } else {
                            tv_menu_icon.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (body.getMytodo() != null && body.getMytodo().equals("Y")) {
                    if (body.getStatusmethod() != null && body.getStatusmethod().equals("CNC")) {
                        statusMethod = 0;
                        if (body.getTodostatus() != null && body.getTodostatus().equals("C")) {
                            tv_menu_icon.setVisibility(View.GONE);
                            fab_edit.setVisibility(View.GONE);
                            tv_delete_icon.setVisibility(View.GONE);
                        } else {
                            tv_menu_icon.setVisibility(View.VISIBLE);
                            fab_edit.setVisibility(View.VISIBLE);
                            if (SharedPre.getDef(mActivity, "select_todo").equals("GROUP")) {
                                tv_delete_icon.setVisibility(View.GONE);
                            } else {
                                tv_delete_icon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (SharedPre.getDef(mActivity, "select_todo") != null &&
                            SharedPre.getDef(mActivity, "select_todo").equals("STD")) {
                        tv_menu_icon.setVisibility(View.GONE);
                    } else {
                        tv_menu_icon.setVisibility(View.VISIBLE);
                    }
                } else if (body.getNotetype() != null && body.getNotetype().equals("TODO")) {
                    /**
                     * Replay Options
                     */
                    if (body.getStatusmethod() != null && body.getStatusmethod().equals("CNC")) {
                        statusMethod = 0;
                        if (body.getTodostatus() != null && body.getTodostatus().equals("NC")) {
                            tv_menu_icon.setVisibility(View.VISIBLE);
                        }
                    } else if (body.getStatusmethod() != null && body.getStatusmethod().equals("AR")) {
                        statusMethod = 1;
                    }
                    if (SharedPre.getDef(mActivity, "select_todo") != null &&
                            SharedPre.getDef(mActivity, "select_todo").equals("STD")) {
                        tv_menu_icon.setVisibility(View.GONE);
                    } else {
                        tv_menu_icon.setVisibility(View.VISIBLE);
                    }
                }
            } else if (body.getUpdatereply() != null && body.getUpdatereply().equals("N")) {
                tv_menu_icon.setVisibility(View.GONE);
            } else {
                tv_menu_icon.setVisibility(View.GONE);
            }
        }

        /**
         * Sub Task
         */
        if (body.getSubtask() != null && body.getSubtask().size() > 0) {
            // Empty subtasks are skipped, and a newline follows each kept subtask unless it is at
            // the last index. For example ["a","b","c"] gives "a\nb\nc", and ["a","b",""] gives
            // "a\nb\n".
            subTask.setLength(0);
            for (int i = 0; i < body.getSubtask().size(); i++) {
                if (body.getSubtask().get(i).getRessubtask() != null && !body.getSubtask().get(i).getRessubtask().equals("") && !body.getSubtask().get(i).getRessubtask().isEmpty()) {
                    subTask.append(body.getSubtask().get(i).getRessubtask());
                    if (i != (body.getSubtask().size() - 1)) {
                        subTask.append("\n");
                    }
                }
            }
            tv_sub_task.setText(subTask.toString());
            tv_sub_task.setVisibility(View.VISIBLE);
            tv_sub_task_under_line.setVisibility(View.VISIBLE);
        } else {
            tv_sub_task.setVisibility(View.GONE);
            tv_sub_task_under_line.setVisibility(View.GONE);
            tv_sub_task.setText("");
        }
        /**
         * Desc
         */
        if (body.getDescription() != null && (!body.getDescription().equals("") || !body.getDescription().isEmpty())) {
            // Html.fromHtml renders the description's markup as styled text instead of showing raw
            // tags.
            tv_desc.setText(Html.fromHtml(body.getDescription()));
            tv_desc.setVisibility(View.VISIBLE);
            Log.e(TAG, "if part");
        } else {
            tv_desc.setVisibility(View.GONE);
            tv_desc.setText("");
            Log.e(TAG, "else part");
        }
        /**
         * Image Load
         */
        if (body.getFiles() != null && body.getFiles().size() > 0) {
            // The adapter is set only when files exist. With none, the list keeps whatever adapter
            // it had before.
            rv_list_photo.setAdapter(new AdptImg(mActivity, body.getFiles()));
        }
        if (body.getTodostatus() != null && body.getTodostatus().equals("C")) {
            todoStatus = "C";
        } else if (body.getTodostatus() != null && body.getTodostatus().equals("NC")) {
            todoStatus = "NC";
        } else {
            todoStatus = "W";
        }
        if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").equals("STD")) {
            tv_details.setVisibility(View.GONE);
            tv_menu_icon.setVisibility(View.GONE);
        } else {
            // In Accept/Reject mode, "C" shows Accepted and "NC" shows Rejected, both with the
            // menu hidden. Any other status uses bg_todo_dts1, hides cv_status and shows the menu
            // so a reply can be given.
            if (statusMethod == 1) {
                if (todoStatus.equals("C")) {
                    tv_status_icon.setText(getResources().getString(R.string.like_icon));
                    findViewById(R.id.cv_status).setVisibility(View.VISIBLE);
                    findViewById(R.id.cv_name_time).setBackground(getResources().getDrawable(R.drawable.bg_todo_dts));
                    findViewById(R.id.cv_status).setBackground(getResources().getDrawable(R.drawable.bg_todo_status));
                    if (selectLang == 1) {
                        tv_status_view.setText("قبول");
                    } else {
                        tv_status_view.setText("Accepted");
                    }
                    tv_menu_icon.setVisibility(View.GONE);
                } else if (todoStatus.equals("NC")) {
                    tv_status_icon.setText(getResources().getString(R.string.dislike_icon));
                    findViewById(R.id.cv_status).setVisibility(View.VISIBLE);
                    findViewById(R.id.cv_name_time).setBackground(getResources().getDrawable(R.drawable.bg_todo_dts));
                    findViewById(R.id.cv_status).setBackground(getResources().getDrawable(R.drawable.bg_todo_status));
                    if (selectLang == 1) {
                        tv_status_view.setText("رفض");
                    } else {
                        tv_status_view.setText("Rejected");
                    }
                    tv_menu_icon.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.cv_name_time).setBackground(getResources().getDrawable(R.drawable.bg_todo_dts1));
                    findViewById(R.id.cv_status).setVisibility(View.GONE);
                    tv_menu_icon.setVisibility(View.VISIBLE);
                }
                // The icon style is reapplied after the text changes, so the like or dislike glyph
                // gets the same imageLogo1 styling used in onCreate.
                ImageIcon.imageLogo1.apply(mActivity, tv_status_icon);
            } else {
                if (todoStatus.equals("C")) {
                    tv_status_icon.setText(getResources().getString(R.string.like_icon));
                    findViewById(R.id.cv_status).setVisibility(View.VISIBLE);
                    findViewById(R.id.cv_name_time).setBackground(getResources().getDrawable(R.drawable.bg_todo_dts));
                    findViewById(R.id.cv_status).setBackground(getResources().getDrawable(R.drawable.bg_todo_status));
                    if (selectLang == 1) {
                        tv_status_view.setText("منجزة");
                    } else {
                        tv_status_view.setText("Completed");
                    }
                    tv_menu_icon.setVisibility(View.GONE);
                } else if (todoStatus.equals("NC")) {
                    tv_status_icon.setText(getResources().getString(R.string.dislike_icon));
                    findViewById(R.id.cv_status).setVisibility(View.VISIBLE);
                    findViewById(R.id.cv_name_time).setBackground(getResources().getDrawable(R.drawable.bg_todo_dts));
                    findViewById(R.id.cv_status).setBackground(getResources().getDrawable(R.drawable.bg_todo_status));
                    if (selectLang == 1) {
                        tv_status_view.setText("غير منجز");
                    } else {
                        tv_status_view.setText("Not Completed");
                    }
                    tv_menu_icon.setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.cv_name_time).setBackground(getResources().getDrawable(R.drawable.bg_todo_dts1));
                    findViewById(R.id.cv_status).setVisibility(View.GONE);
                    tv_menu_icon.setVisibility(View.VISIBLE);
                }
                ImageIcon.imageLogo1.apply(mActivity, tv_status_icon);
            }
        }
        /**
         * Menu Option Check
         */
        if (body.getUseredittodo() != null && body.getUseredittodo().equals("Y")) {
            // useredittodo "Y" shows edit, and delete unless the type is GROUP. Anything else
            // hides both. This overrides the earlier mytodo choices, and it also reads select_todo
            // without a null check.
            if (SharedPre.getDef(mActivity, "select_todo").equals("GROUP")) {
                tv_delete_icon.setVisibility(View.GONE);
            } else {
                tv_delete_icon.setVisibility(View.VISIBLE);
            }
            fab_edit.setVisibility(View.VISIBLE);
        } else {
            tv_delete_icon.setVisibility(View.GONE);
            fab_edit.setVisibility(View.GONE);
        }
        /**
         * Menu Option Check
         */
        if (body.getTodotype() != null && body.getTodotype().equals("STD")) {
            tv_details.setVisibility(View.GONE);
            tv_menu_icon.setVisibility(View.GONE);
        } else {
            tv_details.setVisibility(View.GONE);
        }
        /**
         * Count Check
         */
        if (SharedPre.getDef(mActivity, "select_todo").equals("STD")
                || SharedPre.getDef(mActivity, "select_todo").equals("GROUP")) {
            ll_count.setVisibility(View.VISIBLE);
            if (selectLang == 1) {
                if (body.getAll() != null && !body.getAll().equals("") && !body.getAll().equals("0")) {
                    tv_all.setText("الكل " + body.getAll());
                } else {
                    tv_all.setText("الكل " + 0);
                    ll_count.setVisibility(View.GONE);
                }
            } else {
                if (body.getAll() != null && !body.getAll().equals("") && !body.getAll().equals("0")) {
                    tv_all.setText("All " + body.getAll());
                } else {
                    tv_all.setText("All " + 0);
                    ll_count.setVisibility(View.GONE);
                }
            }
            if (body.getUnseen() != null && !body.getUnseen().equals("")) {
                tv_un_seen.setText(body.getUnseen());
            } else {
                tv_un_seen.setText("0");
            }
            if (body.getSeen() != null && !body.getSeen().equals("")) {
                tv_seen.setText(body.getSeen());
            } else {
                tv_seen.setText("0");
            }
            if (body.getComplete() != null && !body.getComplete().equals("")) {
                tv_comp.setText(body.getComplete());
            } else {
                tv_comp.setText("0");
            }
            if (body.getNotcomplete() != null && !body.getNotcomplete().equals("")) {
                tv_n_comp.setText(body.getNotcomplete());
            } else {
                tv_n_comp.setText("0");
            }
        } else {
            ll_count.setVisibility(View.GONE);
        }
    }

    /**
     * Extra Method Proc
     */
    public void ShowStatus(Activity mActivity, View view) {
        // Offers two options matching statusMethod, in the chosen language. The modal popup is
        // anchored to the given view and sized to its widest label.
        listDate = new ArrayList<String>();
        if (statusMethod == 1) {
            if (selectLang == 1) {
                listDate.add("قبول");
                listDate.add("رفض");
            } else {
                listDate.add("Accept");
                listDate.add("Reject");
            }
        } else {
            if (selectLang == 1) {
                listDate.add("أنجزت");
                listDate.add("لم تنجز");
            } else {
                listDate.add("Complete");
                listDate.add("Not Complete");
            }
        }

        listPopup = new ListPopupWindow(mActivity);
        listPopup.setAdapter(new ArrayAdapter<String>(mActivity,
                R.layout.showalert, listDate));
        listPopup.setAnchorView(view);
        listPopup.setModal(true);
        // WRAP_CONTENT makes the popup as wide as its longest label.
        listPopup.setContentWidth(ListPopupWindow.WRAP_CONTENT);
        listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The chosen label is mapped back to an English option. In Accept/Reject mode
                // anything other than the accept label becomes "Reject". In Complete mode anything
                // other than the not-complete label becomes "Complete".
                String selData = listDate.get(position);
                if (statusMethod == 1) {
                    if (selectLang == 1) {
                        if (selData.equals("قبول")) {
                            passDate = "Accept";
                        } else {
                            passDate = "Reject";
                        }
                    } else {
                        if (selData.equals("Accept")) {
                            passDate = "Accept";
                        } else {
                            passDate = "Reject";
                        }
                    }
                } else {
                    if (selectLang == 1) {
                        if (selData.equals("لم تنجز")) {
                            passDate = "Not Complete";
                        } else {
                            passDate = "Complete";
                        }
                    } else {
                        if (selData.equals("Not Complete")) {
                            passDate = "Not Complete";
                        } else {
                            passDate = "Complete";
                        }
                    }
                }
                ShowDlg(TodoDts.this.mActivity, passDate);
                listPopup.dismiss();
            }
        });
        listPopup.show();
    }

    /**
     * Opens the comment dialog for the chosen option. Both buttons send the status, so the dialog
     * always ends in a StatusDeleteProc unless the user stays on it.
     */
    public void ShowDlg(final Activity mActivity, final String selectOpt) {
        dialog = new AlertDialog.Builder(mActivity).create();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dlg_update_res, null);
        et_comments = (EditText) alertLayout.findViewById(R.id.et_comments);
        tv_cancel = (TextView) alertLayout.findViewById(R.id.tv_cancel);
        tv_okay = (TextView) alertLayout.findViewById(R.id.tv_okay);
        if (selectLang == 1) {
            et_comments.setHint("اي ملاحظات / اي تعليق");
            tv_cancel.setText("الغاء");
            tv_okay.setText("ارسال");
        } else {
            et_comments.setHint("Any Comments");
            tv_cancel.setText("Cancel");
            tv_okay.setText("Send");
        }
        Log.e(TAG, "selectOpt---->" + selectOpt);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel still sends the chosen status, with an empty reason: "C" for Complete or
                // Accept, "NC" for Reject or Not Complete.
                switch (selectOpt) {
                    case "Complete":
                    case "Accept":
                        new StatusDeleteProc(mActivity, "C", tv_header, "").execute();
                        break;
                    case "Reject":
                    case "Not Complete":
                        new StatusDeleteProc(mActivity, "NC", tv_header, "").execute();
                        break;
                }
                dialog.dismiss();
            }
        });
        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send requires a non-empty comment. It maps the option to "C" or "NC" the same
                // way as Cancel, then dismisses only after starting the request.
                if (et_comments.getText().toString().equals("") || et_comments.getText().toString().isEmpty()) {
                    if (selectLang == 1) {
                        new OnSnackBar(mActivity, tv_okay, "كتابة ملاحظة");
                    } else {
                        new OnSnackBar(mActivity, tv_okay, "Enter Comments");
                    }
                } else {
                    switch (selectOpt) {
                        case "Complete":
                        case "Accept":
                            new StatusDeleteProc(mActivity, "C", tv_header, et_comments.getText().toString()).execute();
                            break;
                        case "Reject":
                        case "Not Complete":
                            new StatusDeleteProc(mActivity, "NC", tv_header, et_comments.getText().toString()).execute();
                            break;
                    }
                    dialog.dismiss();
                }
            }
        });
        // A transparent window background lets the layout draw its own shape. The window is then
        // stretched to the display's full pixel width and height.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        // The dialog cannot be dismissed by Back or an outside tap, only by its buttons.
        // requestWindowFeature must come before show to take effect.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(alertLayout);
        dialog.setTitle("");
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
    }

    /*********************************Update Replay**********************************************************************/
    public class StatusDeleteProc extends AsyncTask<String, String, String> implements GlobalData {

        /**
         * AsyncTask whose background step only builds and enqueues a Retrofit call. Retrofit on
         * Android delivers enqueue callbacks on the main thread, so the UI work in them runs
         * there.
         */
        private String TAG = StatusDeleteProc.class.getSimpleName();
        private Call<LoginRes> accessResCall;
        private Activity mActivity;
        private String statusOPt, comments;
        private View mView;
        /**
         * 1 means delete, set by the two-argument constructor; 2 means status update, set by the
         * four-argument one.
         */
        int selectPage;
        /***
         * Smrt ALERT DLG
         */
        private SmrtDlg smartAlertDlg;

        /**
         * Shows the loader right away, so it must be constructed on the UI thread, as the click
         * handlers do.
         */
        public StatusDeleteProc(Activity mActivity, View mView) {
            this.mActivity = mActivity;
            this.mView = mView;
            selectPage = 1;
            smartAlertDlg = new SmrtDlg(mActivity);
            smartAlertDlg.setCancelable(false);
            smartAlertDlg.show();
        }

        /**
         * statusOPt is "C" or "NC" from ShowDlg, and comments may be empty when Cancel was used.
         */
        public StatusDeleteProc(Activity mActivity, String statusOPt, View mView, String comments) {
            this.mActivity = mActivity;
            this.statusOPt = statusOPt;
            this.mView = mView;
            this.comments = comments;
            selectPage = 2;
            smartAlertDlg = new SmrtDlg(mActivity);
            smartAlertDlg.setCancelable(false);
            smartAlertDlg.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                Log.e(TAG, "TAG_SELECT_TODO_ID " + SharedPre.getDef(mActivity, "select_todo_id"));
                // Status updates send the id, the stored date, the reason and the status. Deletes
                // send only the id, though other keys left in the shared map from earlier requests
                // go along as well.
                if (selectPage == 2) {
                    /**
                     * Http Body
                     */
                    headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                    passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
                    passParaMap.put("tododate", SharedPre.getDef(mActivity, "select_todo_date"));
                    passParaMap.put("reason", comments);
                    passParaMap.put("status", statusOPt);
                    /*Retrofit Initialization*/
                    accessResCall = ReturnApi.baseUrl(mActivity).doToDoStatus(headerMap, passParaMap);
                } else {
                    /**
                     * Http Body
                     */
                    headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
                    passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_id"));
                    /*Retrofit Initialization*/
                    accessResCall = ReturnApi.baseUrl(mActivity).doToDoDelete(headerMap, passParaMap);
                }
                accessResCall.enqueue(new Callback<LoginRes>() {
                    @Override
                    public void onResponse(Call<LoginRes> call, Response<LoginRes> restResponse) {
                        if (restResponse.code() == 200) {
                            // The loader is dismissed before the outcome is shown, so the result
                            // dialog or the snackbar is not covered by it.
                            if (restResponse.body().getStatus() != null && restResponse.body().getStatus().equals("true")) {
                                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                                    smartAlertDlg.dismiss();
                                }
                                if (selectPage == 2) {
                                    switch (statusOPt) {
                                        case "NC":
                                            todoStatus = "NC";
                                            new ShowDlg(mActivity, statusMethod == 1 ? 5 : 2);
                                            break;
                                        case "R":
                                            todoStatus = "NC";
                                            new ShowDlg(mActivity, 5);
                                            break;
                                        case "A":
                                            todoStatus = "C";
                                            new ShowDlg(mActivity, 6);
                                            break;
                                        default:
                                            todoStatus = "C";
                                            new ShowDlg(mActivity, statusMethod == 1 ? 6 : 1);
                                            break;
                                    }
                                } else {
                                    // A successful delete shows the server message, Arabic first
                                    // then English when selectLang is 1, and then leaves the
                                    // screen.
                                    if (selectLang == 1) {
                                        if (restResponse.body().getMessagearabic() != null) {
                                            new OnSnackBar(mActivity, mView, "" + restResponse.body().getMessagearabic());
                                        } else if (restResponse.body().getMessage() != null) {
                                            new OnSnackBar(mActivity, mView, "" + restResponse.body().getMessage());
                                        }
                                    } else {
                                        if (restResponse.body().getMessage() != null) {
                                            new OnSnackBar(mActivity, mView, "" + restResponse.body().getMessage());
                                        }
                                    }
                                    mActivity.onBackPressed();
                                }
                            } else {
                                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                                    smartAlertDlg.dismiss();
                                }
                                if (selectLang == 1) {
                                    if (restResponse.body().getMessagearabic() != null) {
                                        new OnSnackBar(mActivity, mView, "" + restResponse.body().getMessagearabic());
                                    } else if (restResponse.body().getMessage() != null) {
                                        new OnSnackBar(mActivity, mView, "" + restResponse.body().getMessage());
                                    }
                                } else {
                                    if (restResponse.body().getMessage() != null) {
                                        new OnSnackBar(mActivity, mView, "" + restResponse.body().getMessage());
                                    }
                                }
                            }
                        } else {
                            // Non-200 responses show a generic message on the view given to the
                            // constructor.
                            new OnSnackBar(mView, "Something Problem Please Try Again Later");
                            if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                                smartAlertDlg.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginRes> call, Throwable t) {
                        // Failure shows a network message and logs the throwable.
                        new OnSnackBar(mView, "Network Error");
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }
                        Log.e(TAG, "Throwable " + t.getMessage());
                    }
                });
            } catch (NullPointerException | NumberFormatException e) {
                // Errors while building the request dismiss the loader and are only logged, so the
                // user sees no message.
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
                Log.e(TAG, "NumberFormatException " + e.getMessage());
            } catch (Exception e) {
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
                Log.e(TAG, "Exception " + e.getMessage());
            }
            // The result is always null, since all outcomes are handled in the enqueued callbacks.
            return null;
        }
    }
    /*********************************Update Replay**********************************************************************/

    /***********************************************Image Load*******************************************************/
    private class AdptImg extends RecyclerView.Adapter<AdptImg.MyViewHolder> {

        Activity mActivity;
        List<ListImgRes> files;

        private AdptImg(Activity mActivity, List<ListImgRes> files) {
            this.mActivity = mActivity;
            this.files = files;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_img, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Audio, Image and Video are chosen by type, PDF by format. A matching entry without a
            // file shows a snackbar and leaves the row's views as the layout set them.
            if (files.get(position).getType() != null && files.get(position).getType().equals("Audio")) {
                if (files.get(position).getFile() != null && !files.get(position).getFile().equals("")) {
                    holder.ll_doc.setVisibility(View.VISIBLE);
                    holder.rl_img.setVisibility(View.GONE);
                    Glide.with(mActivity).load(R.drawable.ic_audio).into(holder.iv_doc);
                    Glide.with(mActivity).load(R.drawable.ic_play).into(holder.iv_doc_opt);
                    // The displayed name is type plus format, for example type "Audio" with format
                    // "mp3" shows "Audio.mp3". The size text is shown exactly as the server sends
                    // it.
                    holder.tv_file_name.setText(files.get(position).getType() + "." + files.get(position).getFormat());
                    holder.tv_file_size.setText(files.get(position).getSize());
                } else {
                    new OnSnackBar(mActivity, holder.iv_img, "Audio File Not Found");
                }
            } else if (files.get(position).getType() != null && files.get(position).getType().equals("Image")) {
                if (files.get(position).getFile() != null && !files.get(position).getFile().equals("")) {
                    // The app logo stays in place while Glide loads the image URL into iv_img.
                    Glide.with(mActivity)
                            .load(files.get(position).getFile())
                            .placeholder(R.drawable.app_logo)
                            .placeholder(R.drawable.app_logo)
                            .into(holder.iv_img);
                    holder.iv_play.setVisibility(View.GONE);
                    holder.ll_doc.setVisibility(View.GONE);
                    holder.rl_img.setVisibility(View.VISIBLE);
                } else {
                    new OnSnackBar(mActivity, holder.iv_img, "Image File Not Found");
                }
            } else if (files.get(position).getType() != null && files.get(position).getType().equals("Video")) {
                if (files.get(position).getFile() != null && !files.get(position).getFile().equals("")) {
                    holder.ll_doc.setVisibility(View.VISIBLE);
                    holder.rl_img.setVisibility(View.GONE);
                    Glide.with(mActivity).load(R.drawable.ic_video).into(holder.iv_doc);
                    Glide.with(mActivity).load(R.drawable.ic_play).into(holder.iv_doc_opt);
                    holder.tv_file_name.setText(files.get(position).getType() + "." + files.get(position).getFormat());
                    holder.tv_file_size.setText(files.get(position).getSize());
                } else {
                    new OnSnackBar(mActivity, holder.iv_img, "Video File Not Found");
                }
            } else if (files.get(position).getFormat() != null && files.get(position).getFormat().equals("pdf")) {
                if (files.get(position).getFile() != null && !files.get(position).getFile().equals("")) {
                    holder.ll_doc.setVisibility(View.VISIBLE);
                    holder.rl_img.setVisibility(View.GONE);
                    Glide.with(mActivity).load(R.drawable.ic_pdf).into(holder.iv_doc);
                    Glide.with(mActivity).load(R.drawable.ic_doc_search).into(holder.iv_doc_opt);
                    holder.tv_file_name.setText(files.get(position).getType() + "." + files.get(position).getFormat());
                    holder.tv_file_size.setText(files.get(position).getSize());
                } else {
                    new OnSnackBar(mActivity, holder.iv_img, "Document File Not Found");
                }
            } else {
                holder.ll_doc.setVisibility(View.GONE);
                holder.rl_img.setVisibility(View.GONE);
            }
            // The listener reads the row's position, so every tap re-checks the entry: audio
            // plays, an image opens in the gallery, a video opens PlayerAct, and a PDF opens
            // DocAct.
            holder.ll_doc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (files.get(position).getType() != null && files.get(position).getType().equals("Audio")) {
                        if (files.get(position).getFile() != null && !files.get(position).getFile().equals("")) {
                            Log.e(TAG, "files.get(position).getFile() " + files.get(position).getFile());
                            new AudioPlay(mActivity, files.get(position).getFile(), 1);
                        } else {
                            new OnSnackBar(mActivity, holder.iv_img, "Audio File Not Found");
                        }
                    } else if (files.get(position).getType() != null && files.get(position).getType().equals("Image")) {
                        if (files.get(position).getFile() != null && !files.get(position).getFile().equals("")) {
                            new GalleryViewOpt(mActivity, files.get(position).getFile());
                        } else {
                            new OnSnackBar(mActivity, holder.iv_img, "Image File Not Found");
                        }
                    } else if (files.get(position).getType() != null && files.get(position).getType().equals("Video")) {
                        if (files.get(position).getFile() != null && !files.get(position).getFile().equals("")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                startActivity(new Intent(mActivity, PlayerAct.class).
                                        putExtra("selectedAudioUri", files.get(position).getFile()));
                            } else {
                                startActivity(new Intent(mActivity, PlayerAct.class).
                                        putExtra("selectedAudioUri", files.get(position).getFile()));
                            }
                        } else {
                            new OnSnackBar(mActivity, holder.iv_img, "Video File Not Found");
                        }
                    } else if (files.get(position).getFormat() != null && files.get(position).getFormat().equals("pdf")) {
                        if (files.get(position).getFile() != null && !files.get(position).getFile().equals("")) {
                            /**
                             * PDF FILE SET
                             */
                            SharedPre.setDef(mActivity, "view_pdf_name", bodyName);
                            // The PDF name and URL go through preferences rather than intent
                            // extras, and DocAct opens with a bare intent.
                            SharedPre.setDef(mActivity, "view_pdf", files.get(position).getFile());
                            /**
                             * ACTIVITY START
                             */
                            mActivity.startActivity(new Intent(mActivity, DocAct.class));
                        } else {
                            new OnSnackBar(mActivity, holder.iv_img, "Document File Not Found");
                        }
                    }
                }
            });
            // Tapping an image row opens the file in GalleryViewOpt. An empty file shows a
            // snackbar.
            holder.rl_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (files.get(position).getFile() != null && !files.get(position).getFile().equals("")) {
                        new GalleryViewOpt(mActivity, files.get(position).getFile());
                    } else {
                        new OnSnackBar(mActivity, holder.iv_img, "Image File Not Found");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // files is never null here, because doViewTodoList creates this adapter only for a
            // non-empty list.
            return files.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * iv_img and iv_play belong to the rl_img image layout; iv_doc, iv_doc_opt and the two
             * file labels belong to the ll_doc document layout.
             */
            ImageView iv_img, iv_play, iv_doc, iv_doc_opt;
            TextView tv_file_name, tv_file_size;
            LinearLayout ll_doc;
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
                rl_img = itemView.findViewById(R.id.rl_img);
            }
        }
    }


    /**
     * Show Dlg
     */
    public class ShowDlg implements GlobalData {

        /***
         * Button
         */
        private ImageView iv_close, iv_res_img;
        /**
         * TextView
         */
        private TextView tv_res_msg;
        /**
         * AlertDialog
         */
        private AlertDialog dialog;

        public ShowDlg(Activity mActivity, int selectPos) {
            dialog = new AlertDialog.Builder(mActivity).create();
            LayoutInflater inflate = mActivity.getLayoutInflater();
            View alertLayout = inflate.inflate(R.layout.dlg_alert, null);
            iv_res_img = alertLayout.findViewById(R.id.iv_res_img);
            iv_close = alertLayout.findViewById(R.id.iv_close);
            tv_res_msg = alertLayout.findViewById(R.id.tv_res_msg);
            Log.e(TAG, "selectPos----->" + selectPos);
            Log.e(TAG, "selectLang----->" + selectLang);
            if (selectLang == 1) {
                switch (selectPos) {
                    case 2:
                        Glide.with(mActivity).load(R.drawable.img_not_comp).into(iv_res_img);
                        if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").
                                equals("RTD")) {
                            tv_res_msg.setText("نأسف لعدم اكمال المهمة.");
                        } else {
                            tv_res_msg.setText("انا متأكد من انجازك المهمة المرة القادمة");
                        }
                        break;
                    case 3:
                        Glide.with(mActivity).load(R.drawable.img_todo).into(iv_res_img);
                        tv_res_msg.setText("تم إنشاء المهام بنجاح");
                        break;
                    case 4:
                        Glide.with(mActivity).load(R.drawable.img_todo).into(iv_res_img);
                        tv_res_msg.setText("رائع..أنجزت المهمة بنجاح");
                        break;
                    case 5:
                        Glide.with(mActivity).load(R.drawable.img_not_comp).into(iv_res_img);
                        if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").
                                equals("RTD")) {
                            tv_res_msg.setText("نأسف لعدم قبول المهمة");
                        } else {
                            tv_res_msg.setText("رفضت المهمة");
                        }
                        break;
                    case 6:
                        Glide.with(mActivity).load(R.drawable.img_comp).into(iv_res_img);
                        tv_res_msg.setText("قبلت المومهمة");
                        break;
                    default:
                        Glide.with(mActivity).load(R.drawable.img_comp).into(iv_res_img);
                        if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").
                                equals("RTD")) {
                            tv_res_msg.setText("رائع..أنجزت المهمة بنجاح");
                        } else {
                            tv_res_msg.setText("انا فخور بانجازاتي");
                        }
                        break;
                }
            } else {
                switch (selectPos) {
                    case 2:
                        Glide.with(mActivity).load(R.drawable.img_not_comp).into(iv_res_img);
                        if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").
                                equals("RTD")) {
                            tv_res_msg.setText("Sorry, Mission is Pending.");
                        } else {
                            tv_res_msg.setText("I am sure you can do it next time");
                        }
                        break;
                    case 3:
                        Glide.with(mActivity).load(R.drawable.img_todo).into(iv_res_img);
                        tv_res_msg.setText("Todo Created Successfully");
                        break;
                    case 4:
                        Glide.with(mActivity).load(R.drawable.img_todo).into(iv_res_img);
                        tv_res_msg.setText("Great.. Mission Accomplished.");
                        break;
                    case 5:
                        Glide.with(mActivity).load(R.drawable.img_not_comp).into(iv_res_img);
                        if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").
                                equals("RTD")) {
                            tv_res_msg.setText("Sorry, Mission Rejected");
                        } else {
                            tv_res_msg.setText("Mission Rejected");
                        }
                        break;
                    case 6:
                        Glide.with(mActivity).load(R.drawable.img_comp).into(iv_res_img);
                        tv_res_msg.setText("Mission Accepted");
                        break;
                    default:
                        Glide.with(mActivity).load(R.drawable.img_comp).into(iv_res_img);
                        if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").
                                equals("RTD")) {
                            tv_res_msg.setText("Great.. Mission Accomplished.");
                        } else {
                            tv_res_msg.setText("I am proud of my achievement");
                        }
                        break;
                }
            }
            // Closing the result dialog also leaves the details screen, so the user returns to the
            // previous list after any successful status change.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });
            // Same full-screen, transparent, non-cancelable setup as the comment dialog, with the
            // bottom animation style.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setView(alertLayout);
            dialog.setTitle("");
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
            dialog.show();
        }
    }

    /**
     * TapTargetView Proc
     */
    private void doTapTargetView() {
        /**
         * Set String
         */
        if (selectLang == 1) {
            // Tour texts are set before any TapTarget is built. The English descriptions are
            // longer than the Arabic ones, several of which are empty.
            todoUpdateOpt = "تحديث حالة المهمة الخاص مكتمل / غير كامل أو قبول / رفض مع كتابة الملاحظات";
            todoUpdateOptDts = "";

            todoDelete = "حذف المهام / الملاحظات خاص";
            todoDeleteDts = "";

            todoShare = "خاصية مشاركة او اعادة توجيه المهام / ملاحظات";
            todoShareDts = "";

            back_opt = "عودة الخيار";
            back_opt_dts = "العودة إلى الشاشة السابقة";

            editTodo = "تحرير او تحرير المهام / الملاحظات";
            editTodoDts = "";

            shareDts = "معلومات خاصة بتحديث حالة المهمة";
            shareDtsDts = "";
        } else {
            todoUpdateOpt = "Status Update";
            todoUpdateOptDts = "Particular ToDo status update Complete/Not Complete or Accept/Reject";

            todoDelete = "Delete";
            todoDeleteDts = "Particular ToDo/Notes deletion";

            todoShare = "Share ToDo/Notes";
            todoShareDts = "Share Particular ToDo/Notes to others";

            back_opt = "Back Option";
            back_opt_dts = "Go back to previous screen";

            editTodo = "Edit ToDo/Notes";
            editTodoDts = "Amend the particular ToDo/Notes";

            shareDts = "Other Person ToDo Status Update";
            shareDtsDts = "Particular ToDo status update information";
        }
        /**
         * Text Set
         */
        if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").equals("STD")) {
            if (SharedPre.getDef(mActivity, "PAGE_THREE") != null && SharedPre.getDef(mActivity, "PAGE_THREE").equals("VIEW")) {
                ll_count.setVisibility(View.VISIBLE);
                new TapTargetSequence(mActivity)
                        .targets(
                                TapTarget.forView(tv_menu_icon, todoUpdateOpt, todoUpdateOptDts)
                                        .id(1),
                                TapTarget.forView(tv_delete_icon, todoDelete, todoDeleteDts)
                                        .id(2),
                                TapTarget.forView(tv_share_icon, todoShare, todoShareDts)
                                        .id(3),
                                TapTarget.forView(iv_back, back_opt, back_opt_dts)
                                        .id(4),
                                TapTarget.forView(fab_edit, editTodo, editTodoDts)
                                        .dimColor(android.R.color.darker_gray)
                                        .outerCircleColor(R.color.colorAccent)
                                        .targetCircleColor(android.R.color.darker_gray)
                                        .transparentTarget(true)
                                        .textColor(android.R.color.white)
                                        .id(5),
                                TapTarget.forView(ll_dts, shareDts, shareDtsDts)
                                        .dimColor(android.R.color.darker_gray)
                                        .outerCircleColor(R.color.colorAccent)
                                        .targetCircleColor(android.R.color.darker_gray)
                                        .transparentTarget(true)
                                        .textColor(android.R.color.white)
                                        .id(6))
                        .listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                Log.e(TAG, "Congratulations! You're educated now!");
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                // Loading waits for the last target so the tour is not covered by
                                // the shimmer or loader. Earlier steps do nothing.
                                if (lastTarget.id() == 6) {
                                    doTodoDts();
                                }
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                doTodoDts();
                            }
                        }).start();
                SharedPre.setDef(mActivity, "PAGE_THREE", "HIDE");
            } else {
                /**
                 * Do TodoDts View
                 */
                doTodoDts();
            }
        } else if (SharedPre.getDef(mActivity, "select_todo") != null && SharedPre.getDef(mActivity, "select_todo").equals("RTD")) {
            if (SharedPre.getDef(mActivity, "PAGE_EIG") != null && SharedPre.getDef(mActivity, "PAGE_EIG").equals("VIEW")) {
                tv_delete_icon.setVisibility(View.GONE);
                fab_edit.setVisibility(View.GONE);
                tv_details.setVisibility(View.GONE);
                new TapTargetSequence(mActivity)
                        .targets(
                                TapTarget.forView(tv_menu_icon, todoUpdateOpt, todoUpdateOptDts)
                                        .id(1),
                                TapTarget.forView(tv_share_icon, todoShare, todoShareDts)
                                        .id(2),
                                TapTarget.forView(iv_back, back_opt, back_opt_dts)
                                        .id(3))
                        .listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                Log.e(TAG, "Congratulations! You're educated now!");
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                Log.e("TapTargetView", "Clicked on " + lastTarget.id());
                                if (lastTarget.id() == 3) {
                                    doTodoDts();
                                }
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                doTodoDts();
                            }
                        }).start();
                SharedPre.setDef(mActivity, "PAGE_EIG", "HIDE");
            } else {
                /**
                 * Do TodoDts View
                 */
                doTodoDts();
            }
        } else {
            // All other types use PAGE_NINE with five targets, loading after target 5 or on
            // cancel.
            if (SharedPre.getDef(mActivity, "PAGE_NINE") != null && SharedPre.getDef(mActivity, "PAGE_NINE").equals("VIEW")) {
                tv_details.setVisibility(View.GONE);
                new TapTargetSequence(mActivity)
                        .targets(
                                TapTarget.forView(tv_menu_icon, todoUpdateOpt, todoUpdateOptDts)
                                        .id(1),
                                TapTarget.forView(tv_delete_icon, todoDelete, todoDeleteDts)
                                        .id(2),
                                TapTarget.forView(tv_share_icon, todoShare, todoShareDts)
                                        .id(3),
                                TapTarget.forView(iv_back, back_opt, back_opt_dts)
                                        .id(4),
                                TapTarget.forView(fab_edit, editTodo, editTodoDts)
                                        .dimColor(android.R.color.darker_gray)
                                        .outerCircleColor(R.color.colorAccent)
                                        .targetCircleColor(android.R.color.darker_gray)
                                        .transparentTarget(true)
                                        .textColor(android.R.color.white)
                                        .id(5))
                        .listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                Log.e(TAG, "Congratulations! You're educated now!");
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                Log.e("TapTargetView", "Clicked on " + lastTarget.id());
                                if (lastTarget.id() == 5) {
                                    doTodoDts();
                                }
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                doTodoDts();
                            }
                        }).start();
                SharedPre.setDef(mActivity, "PAGE_NINE", "HIDE");
            } else {
                /**
                 * Do TodoDts View
                 */
                doTodoDts();
            }
        }
    }

    /*******************************************Show Dlg**********************************************************/
    private void onDlgCmd(int selectLang) {
        // Bottom-sheet comment dialog. Its views go into activity fields so onResume,
        // onActivityResult and doCmd can update them later. audioPath is cleared so each comment
        // starts without an attachment.
        dialogCmd = new BottomSheetDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.dlg_cmd, null);
        /**
         * Id Declaration
         */
        et_cmd = (EditText) view.findViewById(R.id.et_cmd);
        ll_doc = (LinearLayout) view.findViewById(R.id.ll_doc);
        cv_doc = (CardView) view.findViewById(R.id.cv_doc);
        iv_doc = (ImageView) view.findViewById(R.id.iv_doc);
        iv_doc_opt = (ImageView) view.findViewById(R.id.iv_doc_opt);
        iv_close_ano = (ImageView) view.findViewById(R.id.iv_close_ano);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_file_name = (TextView) view.findViewById(R.id.tv_file_name);
        tv_file_size = (TextView) view.findViewById(R.id.tv_file_size);
        lb_submit = (LoadingBtn) view.findViewById(R.id.lb_submit);
        tv_filter = (TextView) view.findViewById(R.id.tv_filter);
        tv_add_attach = (TextView) view.findViewById(R.id.tv_add_attach);

        audioPath = "";

        // Only the Arabic branch sets the title and the hint. English keeps the layout's own texts
        // for those two.
        if (selectLang == 1) {
            tv_filter.setText("إضافة ملاحظات");
            et_cmd.setHint("كتابة ملاحظات");
            tv_add_attach.setText("تسجيل ملاحظة صوتيه");
            lb_submit.setText("إرسال");
        } else {
            tv_add_attach.setText("Attach your audio comment");
            lb_submit.setText("Send");
        }
        /**
         * Close Button
         */
        final ImageView closeButtonAno = (ImageView) view.findViewById(R.id.iv_close_ano);
        closeButtonAno.setColorFilter(ContextCompat.getColor(mActivity, R.color.black_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        /**
         * Close Button
         */
        final ImageView closeButton = (ImageView) view.findViewById(R.id.iv_close);
        closeButton.setColorFilter(ContextCompat.getColor(mActivity, R.color.black_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        // The audio card stays hidden until a recording exists. Its icons are loaded now so they
        // are ready when onResume or onActivityResult shows it.
        cv_doc.setVisibility(View.GONE);
        iv_doc_opt.setVisibility(View.VISIBLE);

        Glide.with(mActivity).load(R.drawable.ic_audio).into(iv_doc);
        Glide.with(mActivity).load(R.drawable.ic_play).into(iv_doc_opt);

        /**
         * Event Handlers
         */
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing resets viewOpt so a later resume does not try to attach a recording.
                viewOpt = 0;
                dialogCmd.dismiss();
            }
        });

        // Plays whatever audioPath currently holds, which is the recording set by onResume.
        iv_doc_opt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Audio Play
                 */
                new AudioPlay(mActivity, audioPath, 2);
            }
        });

        iv_close_ano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the attachment clears audioPath, so doCmd sends an empty file part
                // instead.
                audioPath = "";
                cv_doc.setVisibility(View.GONE);
            }
        });

        view.findViewById(R.id.ll_attach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * KeyBoard Hide
                 */
                new OnKeyboardHide(mActivity, v);
                // viewOpt must be set before the recorder starts, because onResume reads it on
                // return to pick up file_path.
                viewOpt = 1;
                startActivity(new Intent(mActivity, MainActivity.class));
            }
        });
        // Hides the keyboard on any touch of the sheet background. Returning false lets the touch
        // reach other handlers.
        view.findViewById(R.id.cv_bg).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                /**
                 * KeyBoard Hide
                 */
                new OnKeyboardHide(mActivity, et_cmd);
                return false;
            }
        });
        /**
         * Submit
         */
        lb_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * KeyBoard Hide
                 */
                new OnKeyboardHide(mActivity, et_cmd);
                if (et_cmd.getText().toString().equals("") || et_cmd.getText().toString().isEmpty()) {
                    Toast.makeText(mActivity, "Enter Your Comments", Toast.LENGTH_SHORT).show();
                } else {
                    viewOpt = 0;
                    /**
                     * Upload Dlg Show
                     */
                    OnContactGroup(mActivity, lb_submit, todoId, audioPath, et_cmd.getText().toString(), dialogCmd);
                }
            }
        });

        /**
         * Set Bg
         */
        view.findViewById(R.id.cv_bg).setBackground(getResources().getDrawable(R.drawable.bg_cv_dlg));

        // Same window setup as the other dialogs: transparent, full display size, not cancelable,
        // bottom animation.
        dialogCmd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogCmd.getWindow();
        lp.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        dialogCmd.setCancelable(false);
        dialogCmd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCmd.setContentView(view);
        dialogCmd.setTitle("");
        dialogCmd.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialogCmd.show();
    }

    /**
     * Send comment to the selected groups
     */
    private void doCmd() {
        /**
         * Start Loader
         */
        lb_submit.startLoading();
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            /**
             * Body
             */
            builder.addFormDataPart("comment", et_cmd.getText().toString());
            builder.addFormDataPart("todoid", todoId);
            // Group ids are joined with commas. For example [4, 7, 9] becomes "4,7,9". With no
            // selection an empty groid is sent.
            StringBuilder groupIds = new StringBuilder();
            if (selectGroupID != null && selectGroupID.size() > 0) {
                for (int i = 0; i < selectGroupID.size(); i++) {
                    if (i == 0) {
                        groupIds.append(selectGroupID.get(i).toString());
                    } else {
                        groupIds.append(",");
                        groupIds.append(selectGroupID.get(i).toString());
                    }
                }
                Log.e(TAG, "groid--->" + groupIds.toString());
                builder.addFormDataPart("groid", groupIds.toString());
            } else {
                builder.addFormDataPart("groid", "");
            }
            // A non-empty audioPath attaches the recorded file (file_one) under the "file" part.
            if (!audioPath.toString().equals("")) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    file_one = new File(audioPath.toString());
                } else {
                    file_one = new File(audioPath.toString());
                }
                // With a recording, the file goes under "file" with its own name. Otherwise an
                // empty part with an empty file name is still sent.
                builder.addFormDataPart("file", file_one.getName(), RequestBody
                        .create(MediaType.parse("multipart/form-data"), file_one));
            } else {
                builder.addFormDataPart("file", "", RequestBody
                        .create(MediaType.parse("multipart/form-data"), ""));
            }
            // Accept and Accesskey headers are added to the shared map before the multipart
            // request is sent.
            headerMap.put("Accept", "application/json");
            headerMap.put("Accesskey", SharedPre.getDef(mActivity,
                    "acc_key"));
            ReturnApi.baseUrl(mActivity).doToDoCmd(headerMap,
                    builder.build()).enqueue(new Callback<LoginRes>() {
                @Override
                public void onResponse(Call<LoginRes> call, Response<LoginRes> restResponse) {
                    if (restResponse.code() == 200) {
                        // On success the loader shows success, the sheet closes, and a toast
                        // confirms. doTapTargetView then reloads the details, so the comment count
                        // updates.
                        if (restResponse.body().getStatus() != null && restResponse.body().getStatus().equals("true")) {
                            /**
                             * Stop Loader
                             */
                            lb_submit.loadingSuccessful();
                            if (restResponse.body().getMessage() != null && !restResponse.body().getMessage().equals("")) {
                                new OnSnackBar(mActivity, iv_back, restResponse.body().getMessage());
                            }
                            dialogCmd.dismiss();
                            if (selectLang == 1) {
                                Toast.makeText(mActivity, "تم إرسال ملاحظاتك بنجاح", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mActivity, "Comment sent successfully", Toast.LENGTH_SHORT).show();
                            }
                            doTapTargetView();
                        } else {
                            /**
                             * Stop Loader
                             */
                            lb_submit.loadingFailed();
                        }
                    } else {
                        /**
                         * Stop Loader
                         */
                        lb_submit.loadingFailed();
                    }
                }

                @Override
                public void onFailure(Call<LoginRes> call, Throwable t) {
                    Log.e(TAG, "Throwable---->" + t.toString());
                    /**
                     * Stop Loader
                     */
                    lb_submit.loadingFailed();
                }
            });
        } catch (NullPointerException | NumberFormatException e) {
            // Errors while building the body, such as an unreadable file, end the loader as failed
            // and are only logged.
            Log.e(TAG, "NullPointerException---->" + e.toString());
            /**
             * Stop Loader
             */
            lb_submit.loadingFailed();
        } catch (Exception e) {
            Log.e(TAG, "Exception---->" + e.toString());
            /**
             * Stop Loader
             */
            lb_submit.loadingFailed();
        }
    }

    /**
     * To Hide Keyboard if Clicked outside of edit text
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hides the soft keyboard when a tap or drag ends outside the focused EditText. WebView
        // inputs are left alone, and the event is always passed on afterwards.
        View view = getCurrentFocus();
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // The raw screen point is shifted into the view's parent coordinates. For example,
            // left 16 at screen x 16 and raw x 300 gives x 300, which is compared against left and
            // right.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        (this.getWindow().getDecorView().getApplicationWindowToken()), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Permission Check
     */
    protected boolean checkPermission() {
        // True below Marshmallow. Otherwise true when any one of audio, write or read storage is
        // granted.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request Permission
     */
    protected void requestStoragePermission() {
        // The request order matters, since onRequestPermissionsResult reads results by index.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                EXTERNAL_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == EXTERNAL_PERMISSION_CODE) {
            // Only the third result, WRITE_EXTERNAL_STORAGE in the requested order, decides
            // whether the recorder opens.
            if (grantResults.length == 3 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                /**
                 * Open Recorder
                 */
                startActivity(new Intent(mActivity, MainActivity.class));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result shows the audio card. Only request code 1216 also fills in the name and
        // size.
        if (resultCode == RESULT_OK) {
            cv_doc.setVisibility(View.VISIBLE);
            if (requestCode == 1216) {
                try {
                    tv_file_name.setText("RecordedAudio");
                } catch (NullPointerException | NumberFormatException ignored) {
                    tv_file_name.setText("RecordedAudio");
                } catch (Exception ignored) {
                    tv_file_name.setText("RecordedAudio");
                }
                try {
                    // Reports the size of audioPath. A path that is not a file falls back to "0
                    // B".
                    tv_file_size.setText(getFileSize(new File(audioPath)));
                } catch (NullPointerException | NumberFormatException e) {
                    tv_file_size.setText("0 B");
                } catch (Exception e) {
                    tv_file_size.setText("0 B");
                }
            }
        }
    }

    /**
     * @param file
     * @return file Size
     */
    @Override
    protected String getFileSize(File file) {
        // Sizes above 1 MiB print as MB, above 1 KiB as KB, otherwise as bytes. For example 1536
        // bytes gives "1.5 KB", and exactly 1024 gives "1024 B". Any path that is not a regular
        // file throws.
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        final double length = file.length();
        if (length > MiB)
            return format.format(length / MiB) + " MB";
        if (length > KiB) {
            return format.format(length / KiB) + " KB";
        }
        return format.format(length) + " B";
    }
}
