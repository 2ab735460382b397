/*
 * Builds and shows small confirmation and notice dialogs, all from the one layout dlg_logout. Each
 * constructor inflates the layout, finds the title, message and two button labels, and fills them
 * with English text or, for the Arabic setting, Arabic text. It then attaches click handlers to
 * the rl_login and rl_cancel areas, creates the AlertDialog, applies the bottom animation and
 * shows it over a transparent window. Which constructor is called sets the dialog's purpose.
 * Confirmed actions go to background tasks, to values stored in SharedPre, to a new activity or to
 * a caller's callback. The object also serves as the OnShareGroups selection listener, so it
 * outlives the dialog it showed.
 */
package dlg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import evneLin.OTPProc;
import evneLin.SendMsgProc;
import evneLin.disForum.NotifMuteUnMuteProc;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.LoginAct;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct;

import java.util.ArrayList;

import onInterface.OnInterface;

import dalviLin.OnSltProj;

import dranoVio.OnShareGroups;

public class LogoutDlg implements GlobalData, OnInterface.OnSltCircular {
    /**
     * Views found in the inflated layout; each constructor looks them up again for its own dialog
     * instance.
     */
    private TextView title, tv_dts, tv_yes, tv_no;
    /**
     * Kept so click handlers, onSlt and OnViewFrg can start activities, read or write preferences
     * and reach the fragment manager after the constructor returns.
     */
    private Activity mActivity;
    /**
     * Click handlers read this field before it is assigned in source order. That works because a
     * handler can only run after create() has assigned it and show() has put the dialog on screen.
     */
    private AlertDialog alertDialog;
    /**
     * Set only by the callback constructor; the other constructors leave it null.
     */
    private DlgCallbackListener dlgCallbackListener;

    /**
     * Logout confirmation. Only lng equal to "AR" swaps in Arabic text; any other value keeps the
     * layout's own texts, and a null lng throws on equals. The rl_login area only closes the
     * dialog, while the rl_cancel area closes it and then starts OTPProc.
     */
    public LogoutDlg(Activity mActivity, String lng, int i) {
        this.mActivity = mActivity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(LogoutDlg.this.mActivity);
        View dialogView = inflater.inflate(R.layout.dlg_logout, null);
        title = dialogView.findViewById(R.id.title);
        tv_dts = dialogView.findViewById(R.id.tv_dts);
        tv_yes = dialogView.findViewById(R.id.tv_yes);
        tv_no = dialogView.findViewById(R.id.tv_no);

        if (lng.equals("AR")) {
            title.setText("خروج");
            tv_dts.setText("هل أنت متأكد أنك تريد تسجيل الخروج؟");
            tv_yes.setText("نعم");
            tv_no.setText("لا");
        }

        View rl_login = dialogView.findViewById(R.id.rl_login);
        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        View rl_cancel = dialogView.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The task gets the activity and the message view, not the dialog, so it still has
                // a target after the dialog is dismissed.
                new OTPProc(mActivity, tv_dts).execute();
            }
        });

        // A cancelable dialog can be closed with back or an outside tap, and then neither handler
        // runs.
        dialog.setView(dialogView).setCancelable(true);
        alertDialog = dialog.create();
        // The animation style must be on the window attributes before show(), or the entry
        // animation would not use it.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        // The transparent drawable replaces the default dialog frame, so only the inflated
        // layout's own background is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Notification on/off confirmation with the title hidden. otp equal to "Y" picks the enable
     * wording; any other value, such as "N" or "", picks the mute wording. rl_cancel passes the
     * same otp to OTPProc, so the prompt and the request always agree.
     */
    public LogoutDlg(Activity mActivity, String lng, String otp) {
        this.mActivity = mActivity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(LogoutDlg.this.mActivity);
        View dialogView = inflater.inflate(R.layout.dlg_logout, null);
        title = dialogView.findViewById(R.id.title);
        tv_dts = dialogView.findViewById(R.id.tv_dts);
        tv_yes = dialogView.findViewById(R.id.tv_yes);
        tv_no = dialogView.findViewById(R.id.tv_no);

        if (lng.equals("AR")) {
            title.setVisibility(View.GONE);
            if (otp.equals("Y"))
                tv_dts.setText("هل تريد تفعيل الاشعارات");
            else
                tv_dts.setText("هل تريد تعطيل الاشعارات");
            tv_yes.setText("نعم");
            tv_no.setText("لا");
        } else {
            title.setVisibility(View.GONE);
            if (otp.equals("Y"))
                tv_dts.setText("Do you want to active notification");
            else
                tv_dts.setText("Do you want to mute notification");
            tv_yes.setText("YES");
            tv_no.setText("NO");
        }

        View rl_login = dialogView.findViewById(R.id.rl_login);
        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        View rl_cancel = dialogView.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                new OTPProc(mActivity, tv_dts, otp).execute();
            }
        });

        dialog.setView(dialogView).setCancelable(true);
        alertDialog = dialog.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Group notification toggle tied to a switch the user has already flipped. It cannot be
     * cancelled, so the user must pick one of two paths: rl_login reverts the switch to the saved
     * state, and rl_cancel saves chk and sends it for groupId. For example, if the switch is
     * turned on (chk "Y") while "selected_group_NOTI" holds "N", tapping rl_login sets the switch
     * back to off.
     */
    public LogoutDlg(Activity mActivity, String lng, String chk, SwitchCompat sw_noti_on_off, String groupId) {
        this.mActivity = mActivity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(LogoutDlg.this.mActivity);
        View dialogView = inflater.inflate(R.layout.dlg_logout, null);
        title = dialogView.findViewById(R.id.title);
        tv_dts = dialogView.findViewById(R.id.tv_dts);
        tv_yes = dialogView.findViewById(R.id.tv_yes);
        tv_no = dialogView.findViewById(R.id.tv_no);

        title.setVisibility(View.GONE);
        if (lng.equals("AR")) {
            tv_yes.setText("نعم");
            tv_no.setText("لا");
            if (chk.equals("Y"))
                tv_dts.setText("هل تريد تفعيل الإشعارات");
            else
                tv_dts.setText("هل تريد إيقاف الإشعارات");
        } else {
            tv_yes.setText("YES");
            tv_no.setText("NO");
            if (chk.equals("Y"))
                tv_dts.setText("Do you want to enable notification?");
            else
                tv_dts.setText("Do you want to disable notification?");
        }

        View rl_login = dialogView.findViewById(R.id.rl_login);
        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The null check stops equals from throwing when nothing is stored yet; a missing
                // value counts as off.
                if (SharedPre.getDef(mActivity, "selected_group_NOTI") != null &&
                        SharedPre.getDef(mActivity, "selected_group_NOTI").equals("Y"))
                    sw_noti_on_off.setChecked(true);
                else
                    sw_noti_on_off.setChecked(false);
            }
        });

        View rl_cancel = dialogView.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // The choice is saved before the request starts, so a later revert dialog reads
                // the new value even while the request is still running.
                SharedPre.setDef(mActivity, "selected_group_NOTI", "" + chk);
                new NotifMuteUnMuteProc(mActivity, groupId, chk).execute();
            }
        });

        dialog.setView(dialogView).setCancelable(false);
        alertDialog = dialog.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Login prompt. rl_login only closes the dialog. rl_cancel clears "select_lang_opt", opens
     * LoginAct and finishes the current activity, so back does not return to it.
     */
    public LogoutDlg(Activity mActivity, String lng) {
        this.mActivity = mActivity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(LogoutDlg.this.mActivity);
        View dialogView = inflater.inflate(R.layout.dlg_logout, null);
        title = dialogView.findViewById(R.id.title);
        tv_dts = dialogView.findViewById(R.id.tv_dts);
        tv_yes = dialogView.findViewById(R.id.tv_yes);
        tv_no = dialogView.findViewById(R.id.tv_no);

        title.setVisibility(View.GONE);
        if (lng.equals("AR")) {
            tv_dts.setText("تسجيل الدخول");
            tv_yes.setText("تسجيل الدخول");
            tv_no.setText("الغاء");
        } else {
            tv_dts.setText("Login to continue");
            tv_yes.setText("Login");
            tv_no.setText("Cancel");
        }

        View rl_login = dialogView.findViewById(R.id.rl_login);
        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        View rl_cancel = dialogView.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SharedPre.setDef(mActivity, "select_lang_opt", "");
                mActivity.startActivity(new Intent(mActivity, LoginAct.class));
                mActivity.finish();
            }
        });

        dialog.setView(dialogView).setCancelable(true);
        alertDialog = dialog.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Add-to-audio confirmation; it cannot be cancelled, so one of the two areas has to be tapped.
     * The caller's chat input, send row, shimmer view and reply bar are handed to the send task
     * rather than handled here.
     */
    public LogoutDlg(Activity mActivity, String lng, String msg, EditText et_chat, LinearLayout ll_send_msg, ShimmerFrameLayout sfl_send_msg, RelativeLayout rl_relpy) {
        this.mActivity = mActivity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(LogoutDlg.this.mActivity);
        View dialogView = inflater.inflate(R.layout.dlg_logout, null);
        title = dialogView.findViewById(R.id.title);
        tv_dts = dialogView.findViewById(R.id.tv_dts);
        tv_yes = dialogView.findViewById(R.id.tv_yes);
        tv_no = dialogView.findViewById(R.id.tv_no);

        title.setVisibility(View.GONE);
        if (lng.equals("AR")) {
            tv_dts.setText("إضافة إلى الصوت");
            tv_yes.setText("الغاء");
            tv_no.setText("إضافة");
        } else {
            tv_dts.setText("Add to Audio");
            tv_yes.setText("CANCEL");
            tv_no.setText("ADD");
        }

        View rl_login = dialogView.findViewById(R.id.rl_login);
        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The reply bar is hidden before the send starts, so it is already gone while the
                // task runs.
                rl_relpy.setVisibility(View.GONE);
                // Sends msg with action "ADD_AUDIO_VIDEO", an empty second text and a fresh empty
                // list, reusing the chat views the caller passed in.
                new SendMsgProc(mActivity, et_chat, "", new ArrayList<>(), msg, "ADD_AUDIO_VIDEO", ll_send_msg, sfl_send_msg).execute();
            }
        });

        View rl_cancel = dialogView.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        dialog.setView(dialogView).setCancelable(false);
        alertDialog = dialog.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Download-complete notice where the language is an int and 1 means Arabic, unlike the
     * string-based constructors. Hiding mrl_click and attaching a handler only to rl_cancel leaves
     * one working button, which just closes the dialog.
     */
    public LogoutDlg(Activity mActivity, int lng, String msg, String pdf) {
        this.mActivity = mActivity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(LogoutDlg.this.mActivity);
        View dialogView = inflater.inflate(R.layout.dlg_logout, null);
        title = dialogView.findViewById(R.id.title);
        tv_dts = dialogView.findViewById(R.id.tv_dts);
        tv_yes = dialogView.findViewById(R.id.tv_yes);
        tv_no = dialogView.findViewById(R.id.tv_no);

        View mrl_click = dialogView.findViewById(R.id.mrl_click);
        mrl_click.setVisibility(View.GONE);

        if (lng == 1) {
            title.setText("تم تحميل الملف بنجاح");
            tv_dts.setText("الملف حفظ في إدارة الملفات، ملف الواحة الخضراء");
            tv_yes.setText("تاكيد");
        } else {
            title.setText("Downloaded Successfully.");
            // From API level Q (Android 10) the path text adds a DCIM step before the project
            // folder; older levels show the folder right under the file manager. The Arabic text
            // has no folder name in it.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q)
                tv_dts.setText("Files Stored in File Manager -> DCIM->" + OnSltProj.projFolder(mActivity) + " folder");
            else
                tv_dts.setText("Files Stored in File Manager -> " + OnSltProj.projFolder(mActivity) + " folder");
            tv_yes.setText("OKAY");
        }

        View rl_cancel = dialogView.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        dialog.setView(dialogView).setCancelable(false);
        alertDialog = dialog.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Same saved-file notice, but the language comes from OnSltLng.Lng(mActivity, 0) compared with
     * 1. The caller learns that the user saw it through onOkay, not through a return value.
     */
    public LogoutDlg(Activity mActivity, OnInterface.OnOkay onOkay) {
        this.mActivity = mActivity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(LogoutDlg.this.mActivity);
        View dialogView = inflater.inflate(R.layout.dlg_logout, null);
        title = dialogView.findViewById(R.id.title);
        tv_dts = dialogView.findViewById(R.id.tv_dts);
        tv_yes = dialogView.findViewById(R.id.tv_yes);
        tv_no = dialogView.findViewById(R.id.tv_no);

        View mrl_click = dialogView.findViewById(R.id.mrl_click);
        mrl_click.setVisibility(View.GONE);

        if (OnSltLng.Lng(mActivity, 0) == 1) {
            title.setText("حفظ الملف");
            tv_dts.setText("الملف حفظ في إدارة الملفات، ملف الواحة الخضراء");
            tv_yes.setText("تاكيد");
        } else {
            title.setText("File saved to");
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q)
                tv_dts.setText("Files Stored in File Manager -> DCIM->" + OnSltProj.projFolder(mActivity) + " folder");
            else
                tv_dts.setText("Files Stored in File Manager -> " + OnSltProj.projFolder(mActivity) + " folder");
            tv_yes.setText("OKAY");
        }

        View rl_cancel = dialogView.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // onSuccess runs after dismiss, so the caller's work starts with the dialog
                // already closing. It always receives the fixed value "OKAY".
                onOkay.onSuccess("OKAY");
            }
        });

        dialog.setView(dialogView).setCancelable(false);
        alertDialog = dialog.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Choice between viewing and sharing a generated report. The title text is set but the title
     * view is hidden, so only the message and the two labels show. p is stored under "view_pdf" on
     * both paths.
     */
    public LogoutDlg(Activity mActivity, int selectLng, String p) {
        this.mActivity = mActivity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(LogoutDlg.this.mActivity);
        View dialogView = inflater.inflate(R.layout.dlg_logout, null);
        title = dialogView.findViewById(R.id.title);
        tv_dts = dialogView.findViewById(R.id.tv_dts);
        tv_yes = dialogView.findViewById(R.id.tv_yes);
        tv_no = dialogView.findViewById(R.id.tv_no);

        title.setVisibility(View.GONE);
        if (selectLng == 1) {
            title.setText("تم تحميل الملف بنجاح");
            tv_dts.setText("هل تريد إستعراض التقرير او مشاركته؟");
            tv_yes.setText("عرض");
            tv_no.setText("مشاركة");
        } else {
            title.setText("Downloaded Successfully.");
            tv_dts.setText("Do you want to view or share the report?");
            tv_yes.setText("VIEW");
            tv_no.setText("SHARE");
        }

        View rl_cancel = dialogView.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display name follows the same language test as the labels: 1 gives the
                // Arabic name and any other value gives "Employee wise Report".
                if (selectLng == 1)
                    SharedPre.setDef(mActivity, "view_pdf_name", "ملخص انجازي");
                else
                    SharedPre.setDef(mActivity, "view_pdf_name", "Employee wise Report");
                // All three values are written before DocAct starts, so they are in SharedPre by
                // the time that activity is created.
                SharedPre.setDef(mActivity, "TAG_REFER_PAGE", "REPORT_GEN");
                SharedPre.setDef(mActivity, "view_pdf", p);
                mActivity.startActivity(new Intent(mActivity, DocAct.class));
                alertDialog.dismiss();

            }
        });

        View rl_login = dialogView.findViewById(R.id.rl_login);
        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPre.setDef(mActivity, "view_pdf", p);
                SharedPre.setDef(mActivity, "share_opt", "SHARE_DOCUMENT");
                // Passing this object as the listener sends the group picked in OnShareGroups back
                // to onSlt. The dialog is dismissed, but the object stays reachable through that
                // listener.
                new OnShareGroups(mActivity, LogoutDlg.this);
                alertDialog.dismiss();
            }
        });

        dialog.setView(dialogView).setCancelable(false);
        alertDialog = dialog.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Runs when a group is picked after the share path. name and id are not read here, so the next
     * screen has only what the report constructor stored ("view_pdf" and "share_opt").
     */
    @Override
    public void onSlt(String name, String id) {
        mActivity.startActivity(new Intent(mActivity, DFEditCreatePostAct.class));
    }

    /**
     * Lets a caller learn which area was tapped in the callback version of the add-to-audio
     * prompt. The values passed are "OKAY" and "CANCEL".
     */
    public interface DlgCallbackListener {
        void onAction(String s);
    }

    /**
     * Same texts as the add-to-audio prompt, but the action is left to the caller: rl_login
     * reports "OKAY" and rl_cancel reports "CANCEL". The listener runs before dismiss, and the
     * dialog cannot be cancelled, so the user closes it only through one of these two reports.
     */
    public LogoutDlg(Activity mActivity, String lng, DlgCallbackListener dlgCallbackListener) {
        this.dlgCallbackListener = dlgCallbackListener;
        this.mActivity = mActivity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(LogoutDlg.this.mActivity);
        View dialogView = inflater.inflate(R.layout.dlg_logout, null);
        title = dialogView.findViewById(R.id.title);
        tv_dts = dialogView.findViewById(R.id.tv_dts);
        tv_yes = dialogView.findViewById(R.id.tv_yes);
        tv_no = dialogView.findViewById(R.id.tv_no);

        title.setVisibility(View.GONE);
        if (lng.equals("AR")) {
            tv_dts.setText("إضافة إلى الصوت");
            tv_yes.setText("الغاء");
            tv_no.setText("إضافة");
        } else {
            tv_dts.setText("Add to Audio");
            tv_yes.setText("CANCEL");
            tv_no.setText("ADD");
        }

        View rl_login = dialogView.findViewById(R.id.rl_login);
        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgCallbackListener.onAction("OKAY");
                alertDialog.dismiss();
            }
        });

        View rl_cancel = dialogView.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgCallbackListener.onAction("CANCEL");
                alertDialog.dismiss();
            }
        });

        dialog.setView(dialogView).setCancelable(false);
        alertDialog = dialog.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Forced re-login notice. Hiding mrl_cancel leaves rl_login as the only action, and
     * setCancelable(false) blocks back and outside taps, so the only way out is through LoginAct.
     */
    public LogoutDlg(Activity mActivity, String lng, double lf) {
        //need to login again Please Re-login
        this.mActivity = mActivity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(LogoutDlg.this.mActivity);
        View dialogView = inflater.inflate(R.layout.dlg_logout, null);
        title = dialogView.findViewById(R.id.title);
        tv_dts = dialogView.findViewById(R.id.tv_dts);
        tv_yes = dialogView.findViewById(R.id.tv_yes);
        tv_no = dialogView.findViewById(R.id.tv_no);
        title.setVisibility(View.GONE);
        if (lng.equals("AR"))
            tv_dts.setText("شيء خاطئ ، الرجاء تسجيل الدخول مرة أخرى !!!");
        else
            tv_dts.setText("Something Problem Please Re-login!!!");
        // The button label is chosen separately from the message, but by the same "AR" test.
        if (lng.equals("AR"))
            tv_no.setText("تاكيد");
        else
            tv_no.setText("OKAY");
        // Only the cancel container is hidden here; the rl_cancel inside it gets no handler in
        // this constructor.
        View mrl_cancel = dialogView.findViewById(R.id.mrl_cancel);
        mrl_cancel.setVisibility(View.GONE);

        View rl_login = dialogView.findViewById(R.id.rl_login);
        rl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The organization image and language option are cleared before LoginAct starts.
                // Unlike the login prompt, the current activity is not finished, so it stays on
                // the back stack.
                SharedPre.setDef(mActivity, "view_organization_img", "");
                SharedPre.setDef(mActivity, "select_lang_opt", "");
                mActivity.startActivity(new Intent(mActivity, LoginAct.class));
                alertDialog.dismiss();
            }
        });

        dialog.setView(dialogView).setCancelable(false);
        alertDialog = dialog.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets all four margins in pixels, then asks for a new layout so they take effect. If the
     * view's layout params do not support margins, for example because none are set yet, nothing
     * changes.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Adds fragment to the flContent container of the host activity. The cast means mActivity must
     * be a FragmentActivity, or a ClassCastException is thrown; tag is not passed to the
     * transaction.
     */
    private void OnViewFrg(Fragment fragment, String tag) {
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        FragmentTransaction ts = fm.beginTransaction();
        ts.add(R.id.flContent, fragment);
        // Detach and attach in the same transaction make the fragment recreate its view when the
        // transaction runs.
        ts.detach(fragment);
        ts.attach(fragment);
        // commit() only schedules the transaction, so the fragment is not attached on return.
        // Calling it after the activity has saved its state throws IllegalStateException.
        ts.commit();
    }

}
