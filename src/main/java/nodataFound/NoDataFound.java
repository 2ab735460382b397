/*
 * Drives an empty-state panel found inside a given view. It sets the message and button text,
 * shows or hides the button and the whole panel, and reports refresh taps back through the NoData
 * callback along with the caller's flow string.
 */
package nodataFound;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rp.visitmodule.R;

import onInterface.OnInterface;

public class NoDataFound {

    Activity mActivity;

    LinearLayout ll_no_da_found;
    TextView tv_no_da_found;
    TextView tv_refresh;

    public NoDataFound(Activity mActivity,View view,String msg,String btnName, String flow,OnInterface.NoData noData,Boolean isShow) {
        this.mActivity = mActivity;
        ll_no_da_found = view.findViewById(R.id.ll_no_da_found);
        tv_no_da_found = view.findViewById(R.id.tv_no_da_found);
        tv_refresh = view.findViewById(R.id.tv_refresh);

        tv_no_da_found.setText(msg);
        tv_refresh.setText(btnName);

        // "HIDE_BUTTON" is a marker value: it is still set as the text but the button is hidden,
        // so no refresh tap can happen.
        if (btnName.equals("HIDE_BUTTON")) {
            tv_refresh.setVisibility(View.GONE);
        } else {
            tv_refresh.setVisibility(View.VISIBLE);
        }

        if (isShow) {
            ll_no_da_found.setVisibility(View.VISIBLE);
        } else {
            ll_no_da_found.setVisibility(View.GONE);
        }

        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two message fields are sent empty and flow is passed back unchanged, so one
                // handler can tell which caller's refresh was tapped.
                noData.msgModel("","",flow);
            }
        });
    }

}
