package com.mm.uihelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with the given number filled in.
 */
public class OnCall {

    public OnCall(Activity mActivity, String number) {
        if (number == null || number.trim().isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number.trim(), null));
        mActivity.startActivity(intent);
    }
}
