/*
 * Builds and at once shows a full-screen result dialog from inside its constructor; the dialog
 * can't be cancelled. It reads the stored language preference, then picks an image and a message
 * from selectPos. Some positions also pick the message from the stored "select_todo" value or from
 * whether StringUpdate is empty. The Arabic and English branches have the same case structure, so
 * a change to one case must be made in the other too. The close icon is the only way out, and for
 * positions 3 and 4 it also sends a back press to the activity.
 */
package dlg;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

public class ShowDlg implements GlobalData {
    private String TAG = "ShowDlg";
    /**
     * Only case 3 reads this: null or empty means a creation message, any other value an update
     * message.
     */
    private String stringUpdate;
    /**
     * Kept as a field so the close listener can dismiss the dialog after the constructor has
     * returned.
     */
    private AlertDialog dialog;
    private TextView tv_res_msg;
    private ImageView iv_res_img, iv_close;
    /**
     * 1 selects the Arabic texts and 0, the default, the English ones.
     */
    private int selectLang = 0;

    public ShowDlg(final Activity mActivity, final int selectPos, String StringUpdate) {
        this.stringUpdate = StringUpdate;
        dialog = new AlertDialog.Builder(mActivity).create();
        View view = mActivity.getLayoutInflater().inflate(R.layout.dlg_alert, null);
        iv_res_img = view.findViewById(R.id.iv_res_img);
        iv_close = view.findViewById(R.id.iv_close);
        tv_res_msg = view.findViewById(R.id.tv_res_msg);
        // A stored value other than "AR", a missing value, or any exception while reading the
        // preference all leave selectLang at 0.
        try {
            if (SharedPre.getDef(mActivity, "select_lang") != null) {
                if (SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                    selectLang = 1;
                } else {
                    selectLang = 0;
                }
            } else {
                selectLang = 0;
            }
        } catch (NumberFormatException | NullPointerException e) {
            selectLang = 0;
        } catch (Exception e) {
            selectLang = 0;
        }
        // Example: with "AR" stored, selectPos 3 and StringUpdate "", the Arabic branch runs case
        // 3 and shows the creation message. A selectPos not listed, such as 0, 1 or 7, falls to
        // default.
        if (selectLang == 1) {
            switch (selectPos) {
                case 3:
                    // Cases 3 and 4 use the same image; only case 3 varies its text, on whether
                    // stringUpdate is null or empty.
                    Glide.with(mActivity).load(R.drawable.img_todo)
                            .into(iv_res_img);
                    if (stringUpdate == null || stringUpdate.equals("")) {
                        tv_res_msg.setText("تم إنشاء المهام بنجاح");
                    } else {
                        tv_res_msg.setText("تم تحديث المهام بنجاح");
                    }
                    break;
                case 4:
                    Glide.with(mActivity).load(R.drawable.img_todo)
                            .into(iv_res_img);
                    tv_res_msg.setText("رائع..أنجزت المهمة بنجاح");
                    break;
                case 2:
                    Glide.with(mActivity).load(R.drawable.img_not_comp)
                            .into(iv_res_img);
                    // For cases 2, 5 and the default, a stored "select_todo" of "RTD" picks the
                    // first message. Any other value, or none at all, picks the second.
                    if (SharedPre.getDef(mActivity, "select_todo") != null) {
                        if (SharedPre.getDef(mActivity, "select_todo").equals("RTD")) {
                            tv_res_msg.setText("نأسف لعدم اكمال المهمة.");
                        } else {
                            tv_res_msg.setText("انا متأكد من انجازك المهمة المرة القادمة");
                        }
                    } else {
                        tv_res_msg.setText("انا متأكد من انجازك المهمة المرة القادمة");
                    }
                    break;
                case 5:
                    Glide.with(mActivity).load(R.drawable.img_not_comp)
                            .into(iv_res_img);
                    if (SharedPre.getDef(mActivity, "select_todo") != null) {
                        if (SharedPre.getDef(mActivity, "select_todo").equals("RTD")) {
                            tv_res_msg.setText("نأسف لعدم قبول المهمة");
                        } else {
                            tv_res_msg.setText("رفضت المهمة");
                        }
                    } else {
                        tv_res_msg.setText("رفضت المهمة");
                    }
                    break;
                case 6:
                    Glide.with(mActivity).load(R.drawable.img_comp)
                            .into(iv_res_img);
                    tv_res_msg.setText("قبلت الموهمة");
                    break;
                default:
                    // Any position without its own case shows the completed image, the same one
                    // case 6 uses.
                    Glide.with(mActivity).load(R.drawable.img_comp)
                            .into(iv_res_img);
                    if (SharedPre.getDef(mActivity, "select_todo") != null) {
                        if (SharedPre.getDef(mActivity, "select_todo").equals("RTD")) {
                            tv_res_msg.setText("رائع..أنجزت المهمة بنجاح");
                        } else {
                            tv_res_msg.setText("انا فخور بانجازاتي");
                        }
                    } else {
                        tv_res_msg.setText("انا فخور بانجازاتي");
                    }
                    break;
            }
        } else {
            // Same positions, images and conditions as the Arabic branch above, with the English
            // texts.
            switch (selectPos) {
                case 3:
                    Glide.with(mActivity).load(R.drawable.img_todo)
                            .into(iv_res_img);
                    if (stringUpdate == null || stringUpdate.equals("")) {
                        tv_res_msg.setText("Todo Created Successfully");
                    } else {
                        tv_res_msg.setText("Todo Updated Successfully");
                    }
                    break;
                case 4:
                    Glide.with(mActivity).load(R.drawable.img_todo)
                            .into(iv_res_img);
                    tv_res_msg.setText("Great.. Mission Accomplished.");
                    break;
                case 2:
                    Glide.with(mActivity).load(R.drawable.img_not_comp)
                            .into(iv_res_img);
                    if (SharedPre.getDef(mActivity, "select_todo") != null) {
                        if (SharedPre.getDef(mActivity, "select_todo").equals("RTD")) {
                            tv_res_msg.setText("Sorry, Mission is Pending.");
                        } else {
                            tv_res_msg.setText("I am sure you can do it next time");
                        }
                    } else {
                        tv_res_msg.setText("I am sure you can do it next time");
                    }
                    break;
                case 5:
                    Glide.with(mActivity).load(R.drawable.img_not_comp)
                            .into(iv_res_img);
                    if (SharedPre.getDef(mActivity, "select_todo") != null) {
                        if (SharedPre.getDef(mActivity, "select_todo").equals("RTD")) {
                            tv_res_msg.setText("Sorry, Mission Rejected");
                        } else {
                            tv_res_msg.setText("Mission Rejected");
                        }
                    } else {
                        tv_res_msg.setText("Mission Rejected");
                    }
                    break;
                case 6:
                    Glide.with(mActivity).load(R.drawable.img_comp)
                            .into(iv_res_img);
                    tv_res_msg.setText("Mission Accepted");
                    break;
                // Position 1, and any other value not handled above, ends up here.
                default:
                    Glide.with(mActivity).load(R.drawable.img_comp)
                            .into(iv_res_img);
                    if (SharedPre.getDef(mActivity, "select_todo") != null) {
                        if (SharedPre.getDef(mActivity, "select_todo").equals("RTD")) {
                            tv_res_msg.setText("Great.. Mission Accomplished.");
                        } else {
                            tv_res_msg.setText("I am proud of my achievement");
                        }
                    } else {
                        tv_res_msg.setText("I am proud of my achievement");
                    }
                    break;
            }
        }

        // For positions 3 and 4 the listener calls onBackPressed after dismissing, so the host
        // activity handles a back press once the message is closed. Every other position only
        // dismisses.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectPos == 3) {
                    dialog.dismiss();
                    mActivity.onBackPressed();
                } else if (selectPos == 4) {
                    dialog.dismiss();
                    mActivity.onBackPressed();
                } else {
                    dialog.dismiss();
                }
            }
        });
        // A transparent window background lets the inflated layout draw its own shape in place of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // The window takes the full display size from the default display. For example, a
        // 1080×2340 screen gives lp.width 1080 and lp.height 2340.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        // Because cancelling is off, back presses and taps outside do nothing, which leaves
        // iv_close as the only way to dismiss.
        dialog.setCancelable(false);
        // Must run before show(), because window features can't be requested once the dialog has
        // installed its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(view);
        dialog.setTitle("");
        // Written straight into the window attributes before show(), so the opening transition
        // already uses this style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
    }
}
