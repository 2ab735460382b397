/*
 * Shows a modal drop-down list of twelve month-and-year labels, anchored to the given view, as
 * soon as it is constructed, and reports the picked entry through a callback. The constructor
 * fills four parallel lists from the CurrentDate helpers, sizes the popup to its widest row via
 * OnListWidth, and maps a click position back into those lists.
 */
package fentaVo;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.mm.uihelper.R;

import wellelia.CurrentDate;

import java.util.ArrayList;
import java.util.List;

import onInterface.OnInterface;

public class ListPopupWindowDlg {
    private ListPopupWindow sltMonth;
    private List<String> viewMonthList = new ArrayList<>();
    private List<String> listMonth = new ArrayList<>();
    private List<String> listYear = new ArrayList<>();
    private List<String> listMonthCount = new ArrayList<>();

    public ListPopupWindowDlg(final Activity ctx, final View v, final OnInterface.OnListPopupWindow onListPopupWindow) {
        viewMonthList = new ArrayList<>();
        listMonth = new ArrayList<>();
        listYear = new ArrayList<>();
        listMonthCount = new ArrayList<>();
        // Values 1 to 12 are passed to the helpers, and index i in every list describes the same
        // entry, so one click position indexes all four lists.
        for (int i = 0; i < 12; i++) {
            int value = i + 1;
            viewMonthList.add(CurrentDate.getDropDownMonth(value) + " " + CurrentDate.getDropDownYear(value));
            listMonth.add(CurrentDate.getDropDownMonth(value));
            listYear.add(CurrentDate.getDropDownYear(value));
            listMonthCount.add(CurrentDate.getDropDownMonthNumber(value));
        }

        sltMonth = new ListPopupWindow(ctx);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx,
                R.layout.list_popup_window,
                viewMonthList);
        sltMonth.setAdapter(adapter);
        sltMonth.setAnchorView(v);
        sltMonth.setModal(true);
        sltMonth.setContentWidth(OnListWidth.width(ctx, adapter));
        sltMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> viewTop, View view, int pos, long l) {
                // The first callback argument is always an empty string here.
                onListPopupWindow.onSltPos("", listMonth.get(pos), listYear.get(pos), listMonthCount.get(pos));
                sltMonth.dismiss();
            }
        });
        sltMonth.show();
    }
}
