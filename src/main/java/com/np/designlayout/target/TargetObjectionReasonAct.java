/*
 * Form for filing an objection against a target: the user picks one of four reasons, may type a
 * message, and sends it. onClick keeps a single reason button checked and stores its code in
 * sltReason. doValidate refuses to send until a reason is chosen. Otherwise it starts the button's
 * loading state and posts the target id, reason, description and language. On a response,
 * onFPObjectionStatus tells the screen that opened this one about the new objection, shows a
 * message and closes. onFCObjectionStatus stops the loading state.
 */
package com.np.designlayout.target;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ce.apihelpher.ApiController;
import com.ce.apihelpher.OnIFApi;
import com.ce.apihelpher.res.GlobalRes;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import wellelia.OnSnackBar;

import loadingBtn.LoadingBtn;

import bradaNex.OnWatermark;

public class TargetObjectionReasonAct extends HelpAct implements View.OnClickListener, OnIFApi.OnTargetObjectionStatus {
    private Activity mActivity;
    private String TAG = "TargetViewAct";
    private String selectLang = "EN";
    private RadioButton rb_targeted, rb_sales, rb_incentive, rb_achieved;
    private TextView tv_menu_name, tv_slt_reason_header, tv_write_message_header;
    private EditText et_msg;
    private LoadingBtn lb_send_msg;
    /**
     * Stays empty until a reason button is tapped; doValidate treats empty as "nothing chosen".
     */
    String sltReason = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AppThemeClr appThemeClr = new AppThemeClr(mActivity);
        setContentView(R.layout.act_target_objection_reason);
        OnWatermark onWatermark = new OnWatermark(mActivity, findViewById(R.id.iv_wm));
        selectLang = OnSltLng.Lng(mActivity);
        tv_slt_reason_header = findViewById(R.id.tv_slt_reason_header);
        tv_write_message_header = findViewById(R.id.tv_write_message_header);
        lb_send_msg = findViewById(R.id.lb_send_msg);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        rb_targeted = findViewById(R.id.rb_targeted);
        rb_sales = findViewById(R.id.rb_sales);
        rb_incentive = findViewById(R.id.rb_incentive);
        rb_achieved = findViewById(R.id.rb_achieved);
        rb_targeted.setOnClickListener(this);
        rb_sales.setOnClickListener(this);
        rb_incentive.setOnClickListener(this);
        rb_achieved.setOnClickListener(this);
        et_msg = findViewById(R.id.et_msg);
        lb_send_msg.setOnClickListener(this);
        OnCenterName onCenterName = new OnCenterName(mActivity, (TextView) findViewById(R.id.tv_menu_icon), tv_menu_name, (ImageView) findViewById(R.id.iv_share_all_doc), "ACTIVITY");
        tv_menu_name.setText(sltLng.LNG_OBJECTION());
        tv_slt_reason_header.setText(sltLng.LNG_SLT_FOLLOWING_REASONS_OBJECTION());
        rb_targeted.setText(sltLng.LNG_TARGETED());
        rb_sales.setText(sltLng.LNG_SALES());
        rb_incentive.setText(sltLng.LNG_INCENTIVE());
        rb_achieved.setText(sltLng.LNG_ACHIEVED());
        tv_write_message_header.setText(sltLng.LNG_WRITE_YOUR_MESSAGE());
        et_msg.setHint(sltLng.LNG_WRITE_YOUR_MESSAGE());
        lb_send_msg.setText(sltLng.LNG_SEND_MESSAGE());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_home) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.rb_targeted) {
            // The buttons are checked by hand, so each branch unchecks the other three to keep
            // exactly one selected.
            sltReason = "TARGETED";
            rb_targeted.setChecked(true);
            rb_sales.setChecked(false);
            rb_incentive.setChecked(false);
            rb_achieved.setChecked(false);
        } else if (id == R.id.rb_sales) {
            sltReason = "SALES";
            rb_targeted.setChecked(false);
            rb_sales.setChecked(true);
            rb_incentive.setChecked(false);
            rb_achieved.setChecked(false);
        } else if (id == R.id.rb_incentive) {
            sltReason = "INCENTIVE";
            rb_targeted.setChecked(false);
            rb_sales.setChecked(false);
            rb_incentive.setChecked(true);
            rb_achieved.setChecked(false);
        } else if (id == R.id.rb_achieved) {
            sltReason = "ACHIEVED";
            rb_targeted.setChecked(false);
            rb_sales.setChecked(false);
            rb_incentive.setChecked(false);
            rb_achieved.setChecked(true);
        } else if (id == R.id.lb_send_msg) {
            doValidate();
        }
    }

    private void doValidate() {
        // Blocks sending without a reason; the message text itself may be empty.
        if (sltReason.equals("")) {
            new OnSnackBar(lb_send_msg, "Select Reason");
        } else {
            lb_send_msg.startLoading();
            passParaMap.clear();
            // The target id is read from shared preferences under TAG_TARGET_SLT_ID, the same key
            // the status screen uses.
            passParaMap.put("id", SharedPre.onReturnText(mActivity, "TAG_TARGET_SLT_ID"));
            passParaMap.put("reason", sltReason);
            passParaMap.put("description", et_msg.getText().toString());
            passParaMap.put("language", OnSltLng.Lng(mActivity));
            // The result comes back through onFPObjectionStatus and onFCObjectionStatus on this
            // activity.
            new ApiController(mActivity, "ADD_OBJECTION").targetObjectionStatus(this, passParaMap, "ADD_OBJECTION");
        }
    }

    @Override
    public void onFPObjectionStatus(GlobalRes globalRes) {
        Log.e(TAG, "targetIncentiveRes=====" + globalRes.getStatus());
        // Only a non-empty server message triggers the update of the calling screen. Otherwise a
        // fixed text is shown and no list is changed.
        if (globalRes.getMessage() != null && !globalRes.getMessage().equals("")) {
            try {
                // TAG_TARGET_SLT_EDIT tells which screen opened this form. "SCORE_CARD" notifies
                // TargetSCAct without an id, "OBJECTION" passes the new id to TargetObjectionAct,
                // and any other value updates nothing. The empty catch absorbs the case where that
                // screen's getInstance returns null because it is gone.
                String opt = SharedPre.onReturnText(mActivity, "TAG_TARGET_SLT_EDIT");
                switch (opt) {
                    case "SCORE_CARD":
                        TargetSCAct.getInstance().onObjectionAdded();
                        break;
                    case "OBJECTION":
                        TargetObjectionAct.getInstance().onObjectionAdded(globalRes.getId());
                        break;
                }
            } catch (Exception e) {
            }
            new OnSnackBar(lb_send_msg, globalRes.getMessage());
        } else {
            new OnSnackBar(lb_send_msg, "TARGET OBJECTION ADDED");
        }
        // The form closes in both branches once a response arrives.
        onBackPressed();
    }

    @Override
    public void onFCObjectionStatus(String opt) {
        // Ends the loading state started in doValidate; the tag is only logged.
        lb_send_msg.cancelLoading();
        Log.e(TAG, "targetIncentiveRes===opt==" + opt);
    }
}
