/*
 * Anchors a modal drop-down list to an EditText and reports the picked item through a callback,
 * then closes the list. One constructor offers month durations of 12 to 48 months, plus 60 when
 * selectedTyp is 5 or 7, in Arabic or English, and it reports the position. The other offers three
 * fixed percentages and reports the item text. In both, the EditText is used only as the anchor,
 * and neither constructor writes to it.
 */
package dlg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.R;

import java.util.ArrayList;
import java.util.List;

import onInterface.OnInterface;

public class OnPopupWindow implements GlobalData {
    private final ListPopupWindow listPopup;

    public OnPopupWindow(Activity mActivity, EditText ed, int selectedTyp, int selectedLang, OnInterface.OnSltMonth onSltMonth) {
        List<String> list = getStrings(selectedTyp,selectedLang);
        listPopup = new ListPopupWindow(mActivity);
        listPopup.setAdapter(new ArrayAdapter<>(mActivity, R.layout.show_alert, list));
        listPopup.setAnchorView(ed);
        listPopup.setModal(true);
        listPopup.setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the index, not the text, with a fixed "POPUP_WINDOW" tag and selectedTyp
                // passed back. For example, position 2 means 36 months, and position 4 exists only
                // when selectedTyp is 5 or 7.
                onSltMonth.onSlt("POPUP_WINDOW",position,selectedTyp);
                listPopup.dismiss();
            }
        });
        listPopup.show();
    }

    public OnPopupWindow(Activity mActivity, EditText ed, String tag, int selectedLang, OnInterface.OnSltPercentage onSltMonth) {
        List<String> list = getStrings();
        listPopup = new ListPopupWindow(mActivity);
        listPopup.setAdapter(new ArrayAdapter<>(mActivity, R.layout.show_alert, list));
        listPopup.setAnchorView(ed);
        listPopup.setModal(true);
        listPopup.setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the chosen string itself with the caller's tag, for example "3 %" for
                // position 1; the third argument is always 0.
                onSltMonth.onSlt(tag,list.get(position),0);
                listPopup.dismiss();
            }
        });
        listPopup.show();
    }

    /**
     * A selectedLang of 1 gives Arabic labels and any other value gives English. Entries are in
     * ascending order, so position i stands for 12×(i+1) months.
     */
    private static List<String> getStrings(int selectedTyp, int selectedLang) {
        List<String> strings = new ArrayList<>();
        if (selectedLang==1){
            strings.add("12 شهر ");
            strings.add("24 شهر ");
            strings.add("36 شهر ");
            strings.add("48 شهر ");
            if (selectedTyp==7 || selectedTyp==5){
                strings.add("60 شهر ");
            }
        } else {
            strings.add("12 Months");
            strings.add("24 Months");
            strings.add("36 Months");
            strings.add("48 Months");
            if (selectedTyp==7 || selectedTyp==5){
                strings.add("60 Months");
            }
        }
        return strings;
    }

    private static List<String> getStrings() {
        List<String> strings = new ArrayList<>();
        // The order is not sorted: position 0 is "10 %", 1 is "3 %" and 2 is "2 %".
        strings.add("10 %");
        strings.add("3 %");
        strings.add("2 %");
        return strings;
    }
}
