/*
 * Gathers single-method callback interfaces nested inside one outer interface, so callers refer to
 * them as OnInterface.OnToolbar and the like. Java makes interfaces nested in an interface
 * implicitly public and static, so no OnInterface instance is needed to implement them. Most of
 * them pass a string action or type code plus values back to whoever registered the listener,
 * leaving the meaning of each code to the two sides.
 */
package onInterface;

import android.widget.ImageView;

import java.util.List;

import weltaTro.res.annocument.AnnocumentSubDts;

public interface OnInterface {
    interface OnToolbar {
        /**
         * The toolbar ImageView is passed along with the action, so the receiver gets the view
         * itself as well as the values.
         */
        void onTBAction(String action, String value, ImageView optTB);
    }
    interface OnLoc {
        void onViewLatLng(String type, double lat, double lng);
    }
    interface OnSltMonth {
        void onSlt(String month, int year, int index);
    }
    interface OnCalculation {
        void onSltCalculation(String type, int pos, String value);
    }

    interface OnSltPercentage {
        void onSlt(String action, String id, int pos);
    }

    interface OnSltCircular {
        void onSlt(String action, String id);
    }

    interface OnRefreshAdpt {
        void onRefreshAdpt(String action, String type);
    }
    interface OnEditDeleteDF {
        void onEditDeleteDF(String action, String type, int position);
    }
    interface OnRefresh {
        void onRefreshedClass(String classType, String type, int position);
    }
    interface OnSltedLng {
        void onSltedLng(String language);
    }
    interface OnListPopupWindow {
        void onSltPos(String action, String id, String Name, String optionType);
    }
    interface OnSltExamOption {
        /**
         * Carries the whole selection in one call: the selected state as a string, question,
         * option and quiz ids, the option name, its list position and its point value.
         */
        void onSltOption(String isSlted, String questionID, String optionID, String optionName, int position, String quizID, int point);
    }
    interface OnSltQuestion {
        void onPos(String type, int pos);
    }
    interface NoData {
        void msgModel(String from, String msg, String action);
    }

    interface OnAltDlg {
        void onSltOpt(String type, String value);
    }

    interface OnDownloadOpt {
        void onDownOpt(String type, String url, String fileName);
    }

    interface OnOkay {
        void onSuccess(String value);
    }

    interface OnVisitAdpt {
        void onAction(String action, int pos);
    }

    interface OnHeaderAdt {
        void onSelectPos(String selectType, String select);
    }

    interface OnDate {
        void onSelect(String date, String time);
    }

    interface OnAccessMain {
        void onChange(String from, String value);
    }
    interface OnAction {
        void onValue(String action, int value);
    }
    interface OnImage {
        void response(String image, String position, String action);
    }
    interface OnAnnounAdpt {
        void onAnnounAdptAction(String action, String announcementId, String announcementText, String announcement);
    }
    interface OnAnnounCatAdpt {
        /**
         * Passes the sort settings together with the list of AnnocumentSubDts items the adapter
         * holds.
         */
        void onCatAdptAction(String action, String sortBy, String orderBy, List<AnnocumentSubDts> array_list);
    }
    interface OnFilter {
        void onFilterAction(String action, String value, int selectPos);
    }
}
