package onPickerCamera;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cameraImage.OnPicker;

/**
 * Camera-only picker: opens the camera as soon as it is added, without the chooser, and hands the
 * photo to the listener as OnPicker does.
 */
public class OnPickerCamera extends OnPicker {

    public OnPickerCamera() {
    }

    public OnPickerCamera(Activity mActivity, String lang, OnPicker.OnPickerListener listener) {
        super(mActivity, lang, listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            openCamera();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return null;
    }
}
