/*
 * Turns server error codes into UI feedback. Network and server errors show a snackbar. A
 * missing-key error opens a LogoutDlg at most once per arming of the "key_not_exit" preference.
 * Unrecognised codes do nothing, and a null code throws from the string switch.
 */
package errorMsg;

import android.app.Activity;
import android.view.View;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;

import dlg.LogoutDlg;

import wellelia.OnSnackBar;

public class OnError implements GlobalData {

    private String TAG = "OnError";

    public OnError(Activity activity, View view, String data) {
        switch (data){
            case "SERVER_ERROR":
            case "ERROR":
                // "SERVER_ERROR" gets the retry message and "ERROR" gets "Network Error".
                String msg = (data.equals("SERVER_ERROR"))?"Something Problem Please Try Again Later":"Network Error";
                new OnSnackBar(activity,view,msg);
                break;
            case "SORRY KEY NOT EXIST":
                if (SharedPre.onReturnText(activity,"key_not_exit").equals("CHECK")){
                    // The flag is set to CHECKED before the dialog opens, so later key errors stay
                    // silent until something stores "CHECK" again.
                    SharedPre.setDef(activity,"key_not_exit","CHECKED");
                    new LogoutDlg(activity,OnSltLng.Lng(activity),0.0);
                }
                break;
        }
    }


    /**
     * The variant without a view handles only the missing-key code, since a snackbar needs a view.
     */
    public OnError(Activity activity, String data) {
        switch (data){
            case "SORRY KEY NOT EXIST":
                if (SharedPre.onReturnText(activity,"key_not_exit").equals("CHECK")){
                    SharedPre.setDef(activity,"key_not_exit","CHECKED");
                    new LogoutDlg(activity,OnSltLng.Lng(activity),0.0);
                }
                break;
        }
    }


}
