/*
 * Constructing it stores "ANNOUNC" under the "select_summary" preference for the given activity.
 */
package com.np.designlayout.dscussionforumgroup;

import android.app.Activity;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

public class CommonCall implements GlobalData {
    public CommonCall(Activity activity) {
        SharedPre.setDef(activity, "select_summary", "ANNOUNC");
    }
}
