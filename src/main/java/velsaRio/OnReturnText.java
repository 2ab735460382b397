/*
 * Fills a TextView from a possibly empty string, showing "-" in place of missing text when the
 * type argument is "RETURN_VALUE_NOT_EMPTY", and "" for any other type. The four-argument
 * constructor passes non-empty text through CurrentDate.dateMMMMChng before showing it. text()
 * turns null into "".
 */
package velsaRio;

import android.widget.TextView;

import wellelia.CurrentDate;

public class OnReturnText {
    public OnReturnText(String fName, TextView tvFirst, String emsg) {
        if (fName != null && !fName.isEmpty()) {
            tvFirst.setText(fName);
        } else {
            // The default label placed before the case is still chosen only when no case matches.
            // A null emsg throws NullPointerException.
            switch (emsg) {
                default:
                    tvFirst.setText("");
                    break;
                case "RETURN_VALUE_NOT_EMPTY":
                    tvFirst.setText("-");
                    break;
            }
        }
    }

    public OnReturnText(String txt, TextView tv, String type, String yes) {
        if (txt != null && !txt.equals("")) {
            txt = CurrentDate.dateMMMMChng(txt);
            tv.setText(txt);
        } else {
            switch (type) {
                case "RETURN_VALUE_NOT_EMPTY":
                    tv.setText("-");
                    break;
                default:
                    tv.setText("");
                    break;
            }
        }
    }

    /**
     * Non-empty text is returned unchanged, and null or "" returns "".
     */
    public static String text(String txt) {
        if (txt != null && !txt.equals("")) {
        } else {
            txt = "";
        }
        return txt;
    }
}
