/*
 * Shows a bottom sheet with a header and a comments body, sized to the full display. A val of 1
 * gives a status-message header, and any other value gives a comments header; each is in Arabic
 * when the language lookup returns 1. The sheet is built and shown inside the constructor.
 */
package dlg;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.R;

public class OnDlg implements GlobalData {
    private TextView tv_header;
    private int selectLang=0;

    public OnDlg(Activity mActivity, String comments, int val) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mActivity);
        View sheetView = mActivity.getLayoutInflater().inflate(R.layout.dlg_info,null);
        tv_header = (TextView) sheetView.findViewById(R.id.tv_header);
        selectLang = OnSltLng.Lng(mActivity,0);

        // For example, val 1 gives "Status Message", while val 0 or 2 both give "Comments"; only a
        // selectLang of 1 switches either header to Arabic.
        if (val==1){
            if (selectLang==1){
                tv_header.setText("حالة الرسالة");
            }  else {
                tv_header.setText("Status Message");
            }
        } else {
            if (selectLang==1){
                tv_header.setText("تعليقات");
            }  else {
                tv_header.setText("Comments");
            }
        }

        ((TextView) sheetView.findViewById(R.id.tv_comts)).setText(comments);

        ((View) sheetView.findViewById(R.id.cv_bg)).setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cv_dlg));

        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mBottomSheetDialog.getWindow();

        // Copying the current attributes first means only the width and height change. With a
        // 1080×2340 display, the window becomes 1080×2340.
        layoutParams.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        layoutParams.width = point.x;
        layoutParams.height = point.y;
        window.setAttributes(layoutParams);

        mBottomSheetDialog.setCancelable(true);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setTitle("");
        mBottomSheetDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        mBottomSheetDialog.show();
    }
}
