/*
 * Read-only view of the status of one objection, fetched by the target id stored in shared
 * preferences under TAG_TARGET_SLT_ID. onCreate hides the content, shows a shimmer placeholder,
 * makes the message field non-focusable and sends the request. onFPObjectionStatus fills in the
 * status, the rejection reason and the description. onFCObjectionStatus then swaps the shimmer for
 * the content. The rejection header and reason are shown only when the response carries a reason.
 */
package com.np.designlayout.target;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ce.apihelpher.ApiController;
import com.ce.apihelpher.OnIFApi;
import com.ce.apihelpher.res.GlobalRes;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import velsaRio.OnReturnText;

import bradaNex.OnWatermark;

public class TargetObjectionStatusAct extends HelpAct implements View.OnClickListener, OnIFApi.OnTargetObjectionStatus, GlobalData {
    private Activity mActivity;
    private String TAG = "TargetViewAct";
    private TextView tv_menu_name, tv_slt_reason_header, tv_write_message_header, tv_reject_header, tv_reject_reason;
    private EditText et_msg;
    private ShimmerFrameLayout sfl_objection_status;
    private LinearLayout ll_objection_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AppThemeClr appThemeClr = new AppThemeClr(mActivity);
        setContentView(R.layout.act_target_objection_status);
        OnWatermark onWatermark = new OnWatermark(mActivity, findViewById(R.id.iv_wm));
        tv_slt_reason_header = findViewById(R.id.tv_slt_reason_header);
        tv_write_message_header = findViewById(R.id.tv_write_message_header);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        sfl_objection_status = findViewById(R.id.sfl_objection_status);
        ll_objection_status = findViewById(R.id.ll_objection_status);
        sfl_objection_status = findViewById(R.id.sfl_objection_status);
        tv_reject_header = findViewById(R.id.tv_reject_header);
        tv_reject_reason = findViewById(R.id.tv_reject_reason);
        et_msg = findViewById(R.id.et_msg);
        // The field only shows the stored description, so it cannot take focus or input.
        et_msg.setFocusable(false);
        OnCenterName onCenterName = new OnCenterName(mActivity, (TextView) findViewById(R.id.tv_menu_icon), tv_menu_name, (ImageView) findViewById(R.id.iv_share_all_doc), "ACTIVITY");
        tv_menu_name.setText(sltLng.LNG_OBJECTION_STATUS());
        tv_write_message_header.setText(sltLng.LNG_REASON() + " : ");
        et_msg.setHint(sltLng.LNG_WRITE_YOUR_MESSAGE());
        // Content stays hidden behind the shimmer until onFCObjectionStatus runs.
        ll_objection_status.setVisibility(View.GONE);
        sfl_objection_status.setVisibility(View.VISIBLE);
        doObjStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_home) {
            new OnKeyboardHide(mActivity, v);
        }
    }

    private void doObjStatus() {
        // Cleared so that keys from an earlier request on the shared map are not sent again.
        passParaMap.clear();
        passParaMap.put("id", SharedPre.onReturnText(mActivity, "TAG_TARGET_SLT_ID"));
        passParaMap.put("language", OnSltLng.Lng(mActivity));
        new ApiController(mActivity, "OBJECTION_STATUS").targetObjectionStatus(this, passParaMap, "OBJECTION_STATUS");
    }

    @Override
    public void onFPObjectionStatus(GlobalRes globalRes) {
        // The objection status text goes into the view used as the reason header.
        new OnReturnText(globalRes.getObjectionstatus(), tv_slt_reason_header, "");
        // A null or empty rejection reason hides both rejection views.
        if (globalRes.getObjectionreason() != null && globalRes.getObjectionreason().length() > 0) {
            tv_reject_header.setVisibility(View.VISIBLE);
            tv_reject_reason.setVisibility(View.VISIBLE);
        } else {
            tv_reject_header.setVisibility(View.GONE);
            tv_reject_reason.setVisibility(View.GONE);
        }
        new OnReturnText(globalRes.getObjectionreason(), tv_reject_reason, "");
        new OnReturnText(globalRes.getDescription(), et_msg, "");
    }

    @Override
    public void onFCObjectionStatus(String opt) {
        // Runs for whatever completion tag arrives, so the content is revealed even if no data was
        // filled in; the tag is only logged.
        ll_objection_status.setVisibility(View.VISIBLE);
        sfl_objection_status.setVisibility(View.GONE);
        Log.e(TAG, "targetIncentiveRes===opt==" + opt);
    }
}
