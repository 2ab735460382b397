/*
 * Shows a bottom-animated confirmation dialog inflated from dlg_relieve and, when the user
 * confirms, starts a follow-up task. Each of the five constructors builds and shows its own
 * dialog: it finds the message and button views, sets Arabic text when selectLng equals "AR" and
 * English otherwise, colours the two button backgrounds, and attaches a confirm and a cancel
 * listener. Four constructors hand their ids and views to one of several TransferBranchReqProc
 * overloads. The constructor taking pageRef either starts OnDwldEmpProc or starts OnSendNotiProc
 * with the notification type chosen on radio buttons. Confirm and cancel both dismiss the dialog
 * first, through the alertDialog field.
 */
package dlg;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import evneLin.OnDwldEmpProc;
import evneLin.OnSendNotiProc;
import evneLin.TransferBranchReqProc;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnBgDrawable;
import com.np.designlayout.R;

import wellelia.MatRepLayout;

import loadingBtn.LoadingBtn;

public class RelieveDlg implements GlobalData {
    private Activity mActivity;
    private String TAG = "RelieveDlg";
    private TextView tv_no, tv_yes, tv_dts;
    /**
     * Assigned only at the end of each constructor, after the click listeners are attached; the
     * listeners read it only when clicked, which cannot happen before show(), so it is set by
     * then.
     */
    private AlertDialog alertDialog;
    private MatRepLayout mpl_cancel, mrl_confirm;
    /**
     * Shared between the radio-button listeners, which write it, and the confirm listener of the
     * pageRef constructor, which reads it at click time; "UNSEEN" matches the reminder button that
     * is checked by default.
     */
    String selectNotifiType = "UNSEEN";

    /**
     * Transfer confirmation with an "Accept" label; on confirm it passes the two branch ids, trrid
     * and empId to the eight-argument TransferBranchReqProc. selectLng must be non-null, since
     * equals is called on it.
     */
    public RelieveDlg(final Activity mActivity, String selectLng, final View mView, final String branchFromid, final String branchToid, final String empId, final String trrid, final View tv_accept, final View tv_modify) {
        this.mActivity = mActivity;

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View alertCustomdialog = LayoutInflater.from(mActivity).inflate(R.layout.dlg_relieve, null);

        tv_dts = alertCustomdialog.findViewById(R.id.tv_dts);
        tv_yes = alertCustomdialog.findViewById(R.id.tv_yes);
        tv_no = alertCustomdialog.findViewById(R.id.tv_no);

        mpl_cancel = alertCustomdialog.findViewById(R.id.mpl_cancel);
        mrl_confirm = alertCustomdialog.findViewById(R.id.mrl_confirm);

        // In every constructor tv_yes receives the cancel label and tv_no the confirm label;
        // rl_login is the confirm target and rl_cancel the cancel target.
        if (selectLng.equals("AR")) {
            tv_dts.setText("هل انت متأكد من نقل الموظف");
            tv_yes.setText("الغاء");
            tv_no.setText("موافقة");
        } else {
            tv_dts.setText("Are you confirm to Transfer Employee");
            tv_no.setText("Accept");
            tv_yes.setText("Cancel");
        }

        // Colours the cancel and confirm backgrounds from colour resources; the pageRef
        // constructor uses btn_failure_color and btn_success_color instead.
        new OnBgDrawable(mActivity, mpl_cancel, R.color.target_cancel);
        new OnBgDrawable(mActivity, mrl_confirm, R.color.target_confirm);


        alertCustomdialog.findViewById(R.id.rl_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the task starts, so the dialog is gone by the time the request
                // runs and cannot be confirmed a second time.
                alertDialog.dismiss();
                new TransferBranchReqProc(mActivity, mView, branchFromid, branchToid, trrid, empId, tv_accept, tv_modify).execute();
            }
        });

        alertCustomdialog.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // With setCancelable(true), back or an outside touch closes the dialog without starting
        // any task, just like the cancel button.
        builder.setView(alertCustomdialog).setCancelable(true);
        alertDialog = builder.create();
        // The animation goes on the window attributes before show() so that it applies to the
        // opening transition.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        // A transparent window background after show() removes the default dialog frame, leaving
        // only the inflated layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Transfer confirmation with a "Confirm" label that forwards type, lb_request and bsDialog as
     * well. Its last two parameters are typed View and TextView, which separates it from the next
     * constructor.
     */
    public RelieveDlg(final Activity mActivity, final String selectLng, final View mView, final String branchid, final String tv_transfer_branch_id,
                      final String empId, final String type, final LoadingBtn lb_request, final BottomSheetDialog bsDialog, final View tv_accept, final TextView tv_modify) {
        this.mActivity = mActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View alertCustomdialog = LayoutInflater.from(mActivity).inflate(R.layout.dlg_relieve, null);

        tv_dts = alertCustomdialog.findViewById(R.id.tv_dts);
        tv_yes = alertCustomdialog.findViewById(R.id.tv_yes);
        tv_no = alertCustomdialog.findViewById(R.id.tv_no);

        mpl_cancel = alertCustomdialog.findViewById(R.id.mpl_cancel);
        mrl_confirm = alertCustomdialog.findViewById(R.id.mrl_confirm);

        if (selectLng.equals("AR")) {
            tv_dts.setText("هل انت متأكد من نقل الموظف");
            tv_yes.setText("الغاء");
            tv_no.setText("تأكيد");
        } else {
            tv_dts.setText("Are you confirm to Transfer Employee");
            tv_no.setText("Confirm");
            tv_yes.setText("Cancel");
        }

        new OnBgDrawable(mActivity, mpl_cancel, R.color.target_cancel);
        new OnBgDrawable(mActivity, mrl_confirm, R.color.target_confirm);

        alertCustomdialog.findViewById(R.id.rl_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The order here differs from the parameter list: empId comes after bsDialog, so
                // keep this order if either side changes.
                new TransferBranchReqProc(mActivity, mView, branchid, tv_transfer_branch_id, type, lb_request, bsDialog, empId, tv_accept, tv_modify).execute();
            }
        });

        alertCustomdialog.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        builder.setView(alertCustomdialog).setCancelable(true);
        alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Transfer-request confirmation. It has the same parameter count as the previous constructor;
     * a call whose last two arguments are an ImageView and a TextView fits both, and Java picks
     * this one because ImageView is more specific than View.
     */
    public RelieveDlg(final Activity mActivity, final String selectLng, final View mView, final String branchid, final String tv_transfer_branch_id,
                      final String empId, final String type, final LoadingBtn lb_request, final BottomSheetDialog bsDialog, final ImageView tv_accept,
                      final TextView tv_transfer_count) {
        this.mActivity = mActivity;

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View alertCustomdialog = LayoutInflater.from(mActivity).inflate(R.layout.dlg_relieve, null);

        tv_dts = alertCustomdialog.findViewById(R.id.tv_dts);
        tv_yes = alertCustomdialog.findViewById(R.id.tv_yes);
        tv_no = alertCustomdialog.findViewById(R.id.tv_no);

        mpl_cancel = alertCustomdialog.findViewById(R.id.mpl_cancel);
        mrl_confirm = alertCustomdialog.findViewById(R.id.mrl_confirm);

        if (selectLng.equals("AR")) {
            tv_dts.setText("هل انت متأكد من طلب النقل");
            tv_yes.setText("الغاء");
            tv_no.setText("تأكيد");
        } else {
            tv_dts.setText("Are you confirm to Request Transfer");
            tv_no.setText("Confirm");
            tv_yes.setText("Cancel");
        }

        new OnBgDrawable(mActivity, mpl_cancel, R.color.target_cancel);
        new OnBgDrawable(mActivity, mrl_confirm, R.color.target_confirm);

        alertCustomdialog.findViewById(R.id.rl_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // tv_accept is an ImageView here, so the same most-specific rule selects the
                // ImageView overload of TransferBranchReqProc rather than the View one used above.
                new TransferBranchReqProc(mActivity, mView, branchid, tv_transfer_branch_id, type, lb_request, bsDialog, empId, tv_accept, tv_transfer_count).execute();
            }
        });

        alertCustomdialog.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        builder.setView(alertCustomdialog).setCancelable(true);
        alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Confirmation for sending notifications or generating the employee report, chosen by pageRef.
     * pageRef must be non-null: a switch on a null String throws NullPointerException, as does the
     * equals call on selectLng.
     */
    public RelieveDlg(final Activity mActivity, final String selectLng, final LinearLayout ll_home, final ShimmerFrameLayout sfl_home, final String selectFilter, final String pageRef) {
        this.mActivity = mActivity;

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View alertCustomdialog = LayoutInflater.from(mActivity).inflate(R.layout.dlg_relieve, null);

        tv_dts = alertCustomdialog.findViewById(R.id.tv_dts);
        tv_yes = alertCustomdialog.findViewById(R.id.tv_yes);
        tv_no = alertCustomdialog.findViewById(R.id.tv_no);

        mpl_cancel = alertCustomdialog.findViewById(R.id.mpl_cancel);
        mrl_confirm = alertCustomdialog.findViewById(R.id.mrl_confirm);

        LinearLayout notiOptLayout = alertCustomdialog.findViewById(R.id.ll_noti_opt);
        final RadioButton rb_everyone = alertCustomdialog.findViewById(R.id.rb_everyone);
        final RadioButton rb_rem_noti = alertCustomdialog.findViewById(R.id.rb_rem_noti);
        final RadioButton rb_app_noti = alertCustomdialog.findViewById(R.id.rb_app_noti);

        // The options are hidden by default and shown only for the notification page refs in the
        // switch below; the reminder button is pre-checked to match the initial "UNSEEN".
        notiOptLayout.setVisibility(View.GONE);
        rb_rem_noti.setChecked(true);

        // Each listener checks its own button, unchecks the other two and records the matching
        // type, so the checked button and selectNotifiType stay in step: Both gives "ALL",
        // reminder gives "UNSEEN", appreciation gives "SEEN".
        rb_everyone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_everyone.setChecked(true);
                rb_rem_noti.setChecked(false);
                rb_app_noti.setChecked(false);
                selectNotifiType = "ALL";
            }
        });
        rb_rem_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_rem_noti.setChecked(true);
                rb_everyone.setChecked(false);
                rb_app_noti.setChecked(false);
                selectNotifiType = "UNSEEN";
            }
        });

        rb_app_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_rem_noti.setChecked(false);
                rb_everyone.setChecked(false);
                rb_app_noti.setChecked(true);
                selectNotifiType = "SEEN";
            }
        });

        // Only the message and button texts and the option visibility depend on pageRef here;
        // which task runs is decided separately in the confirm listener.
        switch (pageRef) {
            case "EMP_WISE_NOTIFI_WHATS_NEW":
            case "EMP_WISE_NOTIFI_FAQ":
            case "EMP_WISE_NOTIFI_PRGM_BENEFITS":
            case "EMP_WISE_NOTIFI":
                // Every employee-wise notification page shows the three options and resets the
                // choice to reminder/"UNSEEN", whatever was set earlier in this constructor.
                notiOptLayout.setVisibility(View.VISIBLE);
                rb_everyone.setVisibility(View.VISIBLE);
                rb_everyone.setChecked(false);
                rb_rem_noti.setChecked(true);
                rb_app_noti.setChecked(false);
                selectNotifiType = "UNSEEN";

                if (selectLng.equals("AR")) {
                    tv_dts.setText("تأكيد ارسال الأشعار");
                } else {
                    tv_dts.setText("Please confirm to Send Notification?");
                }

                if (selectLng.equals("AR")) {
                    tv_no.setText("تأكيد");
                } else {
                    tv_no.setText("Confirm");
                }
                if (selectLng.equals("AR")) {
                    tv_yes.setText("الغاء");
                } else {
                    tv_yes.setText("Cancel");
                }
                if (selectLng.equals("AR")) {
                    rb_everyone.setText("كلاهما");
                } else {
                    rb_everyone.setText("Both");
                }

                if (selectLng.equals("AR")) {
                    rb_rem_noti.setText("إشعار تذكيري");
                } else {
                    rb_rem_noti.setText("Remainder Notification");
                }
                if (selectLng.equals("AR")) {
                    rb_app_noti.setText("شكر وتقدير");
                } else {
                    rb_app_noti.setText("Appreciation Notification");
                }
                break;
            // Report generation shows no options, and its confirm label reads "Generate" instead
            // of "Confirm".
            case "EMP_WISE_DOWNLOAD":
                if (selectLng.equals("AR")) {
                    tv_dts.setText("الرجاء التأكد على إظهار التقرير");
                } else {
                    tv_dts.setText("Please confirm to Generate Report?");
                }

                if (selectLng.equals("AR")) {
                    tv_yes.setText("الغاء");
                } else {
                    tv_yes.setText("Cancel");
                }
                if (selectLng.equals("AR")) {
                    tv_no.setText("إظهار");
                } else {
                    tv_no.setText("Generate");
                }
                break;
            // The options stay hidden for the follow-up page, so selectNotifiType keeps "UNSEEN"
            // when OnSendNotiProc is started.
            case "UN_SEEN_NOTIFI":
                if (selectLng.equals("AR")) {
                    tv_dts.setText("لتأكيد ارسال إشعار متابعة");
                } else {
                    tv_dts.setText("Please confirm to Send a follow up Notification?");
                }

                if (selectLng.equals("AR")) {
                    tv_yes.setText("الغاء");
                } else {
                    tv_yes.setText("Cancel");
                }
                if (selectLng.equals("AR")) {
                    tv_no.setText("تأكيد");
                } else {
                    tv_no.setText("Confirm");
                }
                break;
            // Any other pageRef falls through to the appreciation-notification texts with the
            // options hidden.
            default:
                if (selectLng.equals("AR")) {
                    tv_dts.setText("لتأكيد إرسال شكر وتقدير");
                } else {
                    tv_dts.setText("Please confirm to Send appreciation Notification?");
                }

                if (selectLng.equals("AR")) {
                    tv_yes.setText("الغاء");
                } else {
                    tv_yes.setText("Cancel");
                }
                if (selectLng.equals("AR")) {
                    tv_no.setText("تأكيد");
                } else {
                    tv_no.setText("Confirm");
                }
                break;
        }

        // These use btn_failure_color and btn_success_color instead of the target_cancel and
        // target_confirm colours used by the transfer and relieve dialogs.
        new OnBgDrawable(mActivity, mpl_cancel, R.color.btn_failure_color);
        new OnBgDrawable(mActivity, mrl_confirm, R.color.btn_success_color);

        alertCustomdialog.findViewById(R.id.rl_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Download pages generate the employee report; all other pages send a notification
                if (pageRef.equals("EMP_WISE_DOWNLOAD") || pageRef.equals("EMP_WISE_DOWNLOAD_FAQ") || pageRef.equals("EMP_WISE_DOWNLOAD_PRGM_BENEFITS") ||
                        pageRef.equals("EMP_WISE_DOWNLOAD_WHATS_NEW")) {
                    new OnDwldEmpProc(mActivity, selectLng, ll_home, sfl_home).execute();
                } else {
                    // selectNotifiType is read when confirm is clicked, so the last radio choice
                    // is sent; if the user never touches the options, the default "UNSEEN" is
                    // sent.
                    new OnSendNotiProc(mActivity, selectLng, ll_home, sfl_home, selectFilter, pageRef, selectNotifiType).execute();
                }
            }
        });

        alertCustomdialog.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        builder.setView(alertCustomdialog).setCancelable(true);
        alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Relieve-request confirmation that takes no outer view; only the branch id, employee id, type
     * and the two views to update are forwarded.
     */
    public RelieveDlg(final Activity mActivity, final String selectLng, final String branchId, final String empId, final String type, final ImageView tv_accept,
                      final TextView tv_transfer_count) {

        this.mActivity = mActivity;

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View alertCustomdialog = LayoutInflater.from(mActivity).inflate(R.layout.dlg_relieve, null);

        tv_dts = alertCustomdialog.findViewById(R.id.tv_dts);
        tv_yes = alertCustomdialog.findViewById(R.id.tv_yes);
        tv_no = alertCustomdialog.findViewById(R.id.tv_no);

        mpl_cancel = alertCustomdialog.findViewById(R.id.mpl_cancel);
        mrl_confirm = alertCustomdialog.findViewById(R.id.mrl_confirm);

        // The notification options are hidden explicitly here, so only the message and the two
        // buttons are visible.
        alertCustomdialog.findViewById(R.id.ll_noti_opt).setVisibility(View.GONE);

        if (selectLng.equals("AR")) {
            tv_dts.setText("هل انت متأكد من طلب إلغاء الموظف");
            tv_yes.setText("الغاء");
            tv_no.setText("تأكيد");
        } else {
            tv_dts.setText("Are you confirm to Request Relieve");
            tv_no.setText("Confirm");
            tv_yes.setText("Cancel");
        }


        new OnBgDrawable(mActivity, mpl_cancel, R.color.target_cancel);
        new OnBgDrawable(mActivity, mrl_confirm, R.color.target_confirm);

        alertCustomdialog.findViewById(R.id.rl_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // mrl_confirm, the dialog's own confirm button, is passed where the other
                // constructors pass mView; it is the seven-argument form of TransferBranchReqProc.
                new TransferBranchReqProc(mActivity, mrl_confirm, branchId, empId, type, tv_accept, tv_transfer_count).execute();
            }
        });

        alertCustomdialog.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        builder.setView(alertCustomdialog).setCancelable(true);
        alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
