/*
 * Stand-in for com.esafirm.imagepicker.features.ImagePicker (esafirm android-image-picker, not
 * served by Maven Central): start() opens the system image chooser for the activity, whose
 * onActivityResult receives the pick under RC_IMAGE_PICKER.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    static final int RC_IMAGE_PICKER = 553;

    private final Activity activity;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }
}
