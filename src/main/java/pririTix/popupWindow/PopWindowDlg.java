/*
 * Opens a focusable dropdown popup, built from the mention tooltip layout, below a given anchor
 * view. The constructor stores the activity in a static field that the static initiatePopupWindow
 * depends on. An instance must therefore exist before the popup is opened. The popup closes on
 * outside touches and is kept in a static field and returned to the caller.
 */
package pririTix.popupWindow;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.R;

public class PopWindowDlg {

    private static PopupWindow mDropdown;
    /**
     * Static, so each new instance replaces the activity used by every later initiatePopupWindow
     * call.
     */
    private static Activity mActivity;
    private String selectLng;
    private static String TAG = PopWindowDlg.class.getSimpleName();
    PopupWindowCallbackListener popupWindowCallbackListener;

    public PopWindowDlg(Activity mActivity, PopupWindowCallbackListener popupWindowCallbackListener, String selectLng){
        PopWindowDlg.mActivity = mActivity;
        this.selectLng = selectLng;
        this.popupWindowCallbackListener = popupWindowCallbackListener;
    }

    public interface PopupWindowCallbackListener {
        void onAction(String process, CardView cv_group_msg, CardView cv_pdf, int adptPos);
        void omProcess(String process, CardView cv_group_msg, CardView cv_pdf, int adptPos);
    }

    public static PopupWindow initiatePopupWindow(View anchorView) {

        try {

            LayoutInflater inflater = (LayoutInflater)
                    mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.tooltip_mention,null);

            RecyclerView rv_search_mention = layout.findViewById(R.id.rv_search_mention);

            layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mDropdown = new PopupWindow(
                    layout,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);

            mDropdown.setOutsideTouchable(true);
            // Offsets the popup 5 pixels right and 5 down from the anchor's bottom-left corner.
            mDropdown.showAsDropDown(anchorView, 5, 5);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "exception " + e.getMessage());
        }
        // After an exception this returns whatever mDropdown held before: null, or an earlier
        // popup.
        return mDropdown;
    }
}
