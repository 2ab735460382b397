/*
 * Shows a dropdown of status titles anchored to a view and hands the tapped entry's id and title
 * to a ListWindowDlg callback. ShowStatus copies titles and ids into two lists kept in step by
 * index, so a click position finds both.
 */
package dlg.mvc;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;

import java.util.ArrayList;
import java.util.List;

import weltaTro.res.leeds.LeedsCatRes;

public class ListPopupWindowDlg implements GlobalData {

    private ListWindowDlg listWindowDlg;
    private String TAG = "ListPopupWindowDlg";
    private ListPopupWindow listPopup;
    private List<String> listDate = new ArrayList<>();
    private List<String> listId = new ArrayList<>();
    private Activity mActivity;

    public ListPopupWindowDlg(Activity activity, ListWindowDlg list) {
        this.listWindowDlg = list;
        this.mActivity = activity;
    }

    /**
     * Protected, so classes in dlg.mvc such as LeedsFbDlg can call it. The lists are rebuilt on
     * each call; an empty statusList opens an empty popup. Example: statuses ("3","Open") and
     * ("7","Closed") give listDate [Open, Closed] and listId [3, 7], and tapping position 1
     * reports ("7","Closed").
     */
    protected void ShowStatus(View view, List<LeedsCatRes.StatusMasterRes> statusList) {
        listDate = new ArrayList<>();
        listId = new ArrayList<>();
        for (int i = 0; i < statusList.size(); i++) {
            listDate.add(statusList.get(i).getTitle());
            listId.add(statusList.get(i).getId());
        }
        listPopup = new ListPopupWindow(mActivity);
        listPopup.setAdapter(new ArrayAdapter<>(mActivity, R.layout.show_alert, listDate));
        listPopup.setAnchorView(view);
        // Modal, so a touch outside the popup dismisses it instead of reaching the views below.
        listPopup.setModal(true);
        listPopup.setContentWidth(ListPopupWindow.WRAP_CONTENT);
        listPopup.setOnItemClickListener((parent, v, position, id) -> {
            String status_id = listId.get(position);
            String status_title = listDate.get(position);
            // The caller is told about the choice first, then the popup is closed.
            listWindowDlg.onActionLPW(status_id, status_title);
            listPopup.dismiss();
        });
        listPopup.show();
    }

    public interface ListWindowDlg {
        void onActionLPW(String id, String title);
    }

}
