/*
 * Shows one of two small popups tied to an anchor view. The three-argument constructor opens a
 * modal list of five repeat choices and writes the chosen one into the given TextView. The other
 * constructor inflates dlg_popup, fills its image and label from a status code, and shows it as a
 * drop-down under the anchor; the labels are Arabic when flag is 1 and English otherwise. Each
 * instance builds and shows its popup from its constructor and keeps the views it creates in
 * fields.
 */
package wellelia;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.R;

import java.util.ArrayList;
import java.util.List;

public class ShowAlert implements GlobalData {

    /**
     * Backs the list adapter, so its order fixes the positions reported to the click listener.
     */
    private List<String> listDate = new ArrayList<>();
    private ListPopupWindow listPopup;
    TextView tv_status_msg;
    ImageView iv_status;
    private PopupWindow mDropdown;

    public ShowAlert(Activity mActivity, View view, final TextView textView) {

        listDate.add("One-Time Event");
        listDate.add("Daily");
        listDate.add("Weekly");
        listDate.add("Monthly");
        listDate.add("Yearly");

        listPopup = new ListPopupWindow(mActivity);
        // Each row is drawn with the showalert layout, one row per entry in listDate.
        listPopup.setAdapter(new ArrayAdapter<String>(mActivity, R.layout.showalert, listDate));
        listPopup.setAnchorView(view);
        listPopup.setModal(true);
        listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes listDate directly because the adapter was built from this same
                // list. Choosing "Weekly", for example, gives position 2.
                String cssItem = listDate.get(position);
                Log.e("ContentValues", "mobiletabletitem " + cssItem);
                // The chosen label is padded with two spaces on each side, and it replaces any
                // earlier text.
                textView.setText("  " + cssItem + "  ");

                // Closes the list after a single choice, so each popup yields at most one
                // selection.
                listPopup.dismiss();

            }
        });
        listPopup.show();
    }

    public ShowAlert(Activity mActivity, View view, String _s, int flag) {
        initiatePopupWindow(mActivity, view, _s, flag);
    }


    /**
     * Returns the shown window. It returns null if anything throws before the window is built,
     * because the catch below only logs.
     */
    private PopupWindow initiatePopupWindow(Activity mActivity, View view, String _s, int flag) {
        try {
            // We need to get the instance of the LayoutInflater, use the context of this activity
            LayoutInflater inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflate the view from a predefined XML layout
            View layout = inflater.inflate(R.layout.dlg_popup, null);

            iv_status = (ImageView) layout.findViewById(R.id.iv_status);
            tv_status_msg = (TextView) layout.findViewById(R.id.tv_status_msg);

            // flag 1 selects Arabic labels and any other value selects English. Both switches map
            // COM and ACC to the complete image and NOT_COM and REJ to the not-complete image. Any
            // other code gets the complete image with the accept label. A null _s makes the switch
            // throw, which the catch logs, so no popup appears.
            if (flag == 1) {
                switch (_s) {
                    case "COM":
                        Glide.with(mActivity).load(R.drawable.img_comp).into(iv_status);
                        tv_status_msg.setText("أنجزت");
                        break;
                    case "NOT_COM":
                        Glide.with(mActivity).load(R.drawable.img_not_comp).into(iv_status);
                        tv_status_msg.setText("لم تنجز");
                        break;
                    case "REJ":
                        Glide.with(mActivity).load(R.drawable.img_not_comp).into(iv_status);
                        tv_status_msg.setText("رفض");
                        break;
                    case "ACC":
                        Glide.with(mActivity).load(R.drawable.img_comp).into(iv_status);
                        tv_status_msg.setText("قبول");
                        break;
                    default:
                        Glide.with(mActivity).load(R.drawable.img_comp).into(iv_status);
                        tv_status_msg.setText("قبول");
                        break;
                }
            } else {
                switch (_s) {
                    case "COM":
                        Glide.with(mActivity).load(R.drawable.img_comp).into(iv_status);
                        tv_status_msg.setText("Complete");
                        break;
                    case "NOT_COM":
                        Glide.with(mActivity).load(R.drawable.img_not_comp).into(iv_status);
                        tv_status_msg.setText("Not Complete");
                        break;
                    case "REJ":
                        Glide.with(mActivity).load(R.drawable.img_not_comp).into(iv_status);
                        tv_status_msg.setText("Reject");
                        break;
                    case "ACC":
                        Glide.with(mActivity).load(R.drawable.img_comp).into(iv_status);
                        tv_status_msg.setText("Accept");
                        break;
                    default:
                        Glide.with(mActivity).load(R.drawable.img_comp).into(iv_status);
                        tv_status_msg.setText("Accept");
                        break;
                }
            }


            // Creating the PopupWindow
            layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The final true makes the window focusable. The WRAP_CONTENT sizes take the layout's
            // measured size from the line above.
            mDropdown = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // With outside touches enabled, showAsDropDown then places the window 5 pixels right
            // of and below the anchor's bottom-left corner.
            mDropdown.setOutsideTouchable(true);

            // Show the window

            mDropdown.showAsDropDown(view, 5, 5);
        } catch (Exception e) {
            // Any failure, whether during inflation, image loading or showing, is printed and
            // logged rather than passed to the caller.
            e.printStackTrace();
            Log.e("ContentValues", "exception " + e.getMessage());
        }

        return mDropdown;
    }
}
