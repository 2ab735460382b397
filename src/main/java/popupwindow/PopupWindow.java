package popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

import onInterface.OnInterface;

/**
 * Drop-down list of options under an anchor view. Picking one dismisses it and reports
 * onSltPos(option number from 1, option text, colour code, type); the options carry no colour,
 * so the colour code is empty.
 */
public class PopupWindow {

    public PopupWindow(Activity mActivity, View anchor, List<String> options, String type,
                       OnInterface.OnListPopupWindow callback) {
        if (options == null || options.isEmpty()) {
            return;
        }
        ListPopupWindow popup = new ListPopupWindow(mActivity);
        popup.setAnchorView(anchor);
        popup.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, options));
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            callback.onSltPos("" + (position + 1), options.get(position), "", type);
        });
        popup.show();
    }
}
