/*
 * Shows a bottom sheet for choosing English or Arabic. On opening, it reads the current language,
 * writes it back to the "select_lang" preference as "AR" or "EN", highlights the matching option
 * and shows the sheet at full display size. Tapping either option changes only the pending choice
 * held in sltLng and the highlighting. Only the okay button stores the choice, calls onSltedLng
 * with "Refresh" and closes the sheet. Cancelling keeps whatever was written when the sheet
 * opened.
 */
package dlg;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.R;
import com.mm.uihelper.SharedPre;

import java.util.Objects;

import onInterface.OnInterface;

public class OnSltLngDlg implements GlobalData, View.OnClickListener {
    private String TAG = OnSltLngDlg.class.getSimpleName();
    Activity mActivity;
    OnInterface.OnSltedLng onSltedLng;
    TextView tv_eng_lang;
    TextView tv_arabic_lang;
    TextView tv_header;

    /**
     * Pending choice; the "EN" default is replaced in the constructor by the looked-up language
     * before any tap can change it.
     */
    private String sltLng="EN";
    private BottomSheetDialog mBottomSheetDialog;

    public OnSltLngDlg(Activity mActivity, OnInterface.OnSltedLng onSltedLng) {
        this.mActivity = mActivity;
        this.onSltedLng = onSltedLng ;

        mBottomSheetDialog = new BottomSheetDialog(mActivity);
        View sheetView = mActivity.getLayoutInflater().inflate(R.layout.dlg_lng,null);
        tv_header = sheetView.findViewById(R.id.tv_header);
        tv_eng_lang = sheetView.findViewById(R.id.tv_eng_lang);
        tv_arabic_lang = sheetView.findViewById(R.id.tv_arabic_lang);

        sltLng = OnSltLng.Lng(mActivity);
        // Only exactly "AR" counts as Arabic; any other value is stored as "EN", so opening the
        // sheet leaves the preference holding one of those two values.
        if (sltLng.equals("AR")){
            SharedPre.setDef(mActivity,"select_lang","AR");

            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_btn));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.white));

            // The selected option gets white text and its current background tinted; the other
            // gets a fresh bg_lang drawable in place of any earlier tint. Switching back and forth
            // therefore never leaves both options tinted.
            tv_arabic_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_btn), PorterDuff.Mode.SRC_ATOP);
            tv_eng_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));
        } else {
            SharedPre.setDef(mActivity,"select_lang","EN");

            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_btn));

            tv_eng_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_btn), PorterDuff.Mode.SRC_ATOP);
            tv_arabic_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));
        }

        // All three views share onClick, which tells them apart by view id.
        sheetView.findViewById(R.id.tv_eng_lang).setOnClickListener(this);
        sheetView.findViewById(R.id.tv_arabic_lang).setOnClickListener(this);
        sheetView.findViewById(R.id.tv_okay).setOnClickListener(this);

        sheetView.findViewById(R.id.cv_bg).setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cv_dlg));
        mBottomSheetDialog.getWindow(). setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mBottomSheetDialog.getWindow();

        layoutParams.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Same full-display sizing as in OnDlg: width and height are taken from the default
        // display's size.
        layoutParams.width = point.x;
        layoutParams.height = point.y;
        window.setAttributes(layoutParams);

        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setTitle("");
        mBottomSheetDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        mBottomSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        // A language tap changes only sltLng and the highlighting; nothing is saved until okay is
        // pressed.
        if (v.getId()==R.id.tv_eng_lang){
            sltLng = "EN";

            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_btn));

            tv_eng_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_btn), PorterDuff.Mode.SRC_ATOP);
            tv_arabic_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));

        } else if (v.getId()==R.id.tv_arabic_lang){
            sltLng = "AR";

            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_btn));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.white));

            tv_arabic_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_btn), PorterDuff.Mode.SRC_ATOP);
            tv_eng_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));

        } else if (v.getId()==R.id.tv_okay){

            // Objects.equals tolerates a null sltLng; any value other than "AR" is stored as "EN".
            if (Objects.equals(sltLng, "AR")){
                SharedPre.setDef(mActivity,"select_lang","AR");
            } else {
                SharedPre.setDef(mActivity,"select_lang","EN");
            }

            // The callback runs before the sheet is dismissed, and it always receives the fixed
            // string "Refresh", whether or not the language changed.
            onSltedLng.onSltedLng("Refresh");
            mBottomSheetDialog.dismiss();
        }
    }
}
