/*
 * Lets the user pick an image from the camera or the gallery and hands it to the listener as a
 * file Uri. A camera tap checks the camera permission and, if needed, requests it, then makes a
 * file and gives the camera a FileProvider content Uri for it. A gallery tap opens a content
 * picker, and its result is copied into a new file. imageFile is shared between the camera launch
 * and its result callback, so it travels in the saved state. Each outcome, whether success,
 * cancel, denial or missing app, ends in close.
 */
package cameraImage;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.mm.uihelper.R;

import java.io.File;
import java.io.IOException;

/**
 * Camera-or-gallery chooser shown over the screen. The chosen image goes to the listener as a Uri
 * string (a file Uri: the photo, or a copy of the gallery's image) with "CAMERA" or "GALLERY";
 * the chooser then removes itself. lang "AR" shows Arabic labels.
 */
public class OnPicker extends Fragment implements View.OnClickListener {

    public interface OnPickerListener {
        void onViewImg(String uri, String opt);
    }

    private Activity mActivity;
    private String lang;
    private OnPickerListener listener;
    /**
     * Set before the camera starts and read in takePicture's result, which can arrive after the
     * chooser was made anew; that is why it is saved.
     */
    private File imageFile;

    /**
     * The launchers are field initializers because registration has to happen before the fragment
     * is created; registering later throws IllegalStateException.
     */
    private final ActivityResultLauncher<Uri> takePicture = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), taken -> {
                // taken is a Boolean and may be null, hence the check before unboxing; the length
                // check treats a reported success that wrote nothing as a failure.
                if (taken != null && taken && imageFile.length() > 0) {
                    listener.onViewImg(Uri.fromFile(imageFile).toString(), "CAMERA");
                } else {
                    imageFile.delete();
                }
                close();
            });

    private final ActivityResultLauncher<String> getContent = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                // uri is null when the user leaves the picker without choosing; then only close
                // runs.
                if (uri != null) {
                    imageFile = ImgSelectAct.newImageFile(requireContext());
                    try {
                        ImgSelectAct.copyUriToFile(requireContext(), uri, imageFile);
                        listener.onViewImg(Uri.fromFile(imageFile).toString(), "GALLERY");
                    } catch (IOException e) {
                        // A failed copy removes the partial file and skips the listener.
                        imageFile.delete();
                    }
                }
                close();
            });

    /** For the fragment manager, which makes the chooser anew after a rotation or process restore. */
    public OnPicker() {
    }

    /**
     * These values are not in the fragment's arguments, so onSaveInstanceState and onCreate carry
     * them across instead.
     */
    public OnPicker(Activity mActivity, String lang, OnPickerListener listener) {
        this.mActivity = mActivity;
        this.lang = lang;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Made anew: the language, the camera's file and the screen that opened the chooser come
            // back from the saved state; a chooser whose listener was no screen closes.
            mActivity = requireActivity();
            lang = savedInstanceState.getString("lang");
            imageFile = (File) savedInstanceState.getSerializable("imageFile");
            listener = (OnPickerListener) getParentFragmentManager().getFragment(savedInstanceState, "listener");
            if (listener == null) {
                close();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("lang", lang);
        outState.putSerializable("imageFile", imageFile);
        // Only an added Fragment can be stored by reference; any other listener is left out, so
        // after a restore listener is null.
        if (listener instanceof Fragment && ((Fragment) listener).isAdded()) {
            getParentFragmentManager().putFragment(outState, "listener", (Fragment) listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_picker, container, false);
        // Any lang but exactly "AR", null included, gives English labels.
        boolean ar = "AR".equals(lang);
        ((TextView) view.findViewById(R.id.tv_picker_camera)).setText(ar ? "الكاميرا" : "Camera");
        ((TextView) view.findViewById(R.id.tv_picker_gallery)).setText(ar ? "المعرض" : "Gallery");
        ((TextView) view.findViewById(R.id.tv_picker_cancel)).setText(ar ? "إلغاء" : "Cancel");
        view.findViewById(R.id.tv_picker_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_picker_gallery).setOnClickListener(this);
        view.findViewById(R.id.tv_picker_cancel).setOnClickListener(this);
        // The root listens too, so a tap outside the rows reaches onClick's else branch and
        // dismisses the chooser, as Cancel does.
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_picker_camera) {
            openCamera();
        } else if (v.getId() == R.id.tv_picker_gallery) {
            try {
                getContent.launch("image/*");
            } catch (ActivityNotFoundException e) {
                noApp();
            }
        } else {
            close();
        }
    }

    private final ActivityResultLauncher<String> cameraPermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                // On denial the chooser closes without a message and does not ask again.
                if (granted) {
                    launchCamera();
                } else {
                    close();
                }
            });

    /** Opens the camera, asking for the camera permission first when it is not granted yet. */
    protected void openCamera() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA);
        }
    }

    /** The camera writes to a new file in the app's pictures folder. */
    private void launchCamera() {
        imageFile = ImgSelectAct.newImageFile(mActivity);
        try {
            // On newer Android a file Uri passed to another app throws FileUriExposedException, so
            // the camera gets a content Uri; the authority must match the provider declared in the
            // manifest, or getUriForFile throws.
            takePicture.launch(FileProvider.getUriForFile(mActivity,
                    mActivity.getPackageName() + ".app_file_provider", imageFile));
        } catch (ActivityNotFoundException e) {
            noApp();
        }
    }

    private void noApp() {
        Toast.makeText(mActivity, "AR".equals(lang) ? "لا يوجد تطبيق متاح" : "No app available",
                Toast.LENGTH_SHORT).show();
        close();
    }

    private void close() {
        if (isAdded()) {
            // commitAllowingStateLoss is used because result callbacks can arrive after the state
            // is saved, when commit would throw; isAdded skips the removal once the fragment is
            // detached.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
