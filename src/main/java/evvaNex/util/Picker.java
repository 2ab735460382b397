package evvaNex.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cameraImage.ImgSelectAct;
import evvaNex.model.ImageEntry;

/**
 * Multi-image picker: opens the system gallery for several images and reports them to the
 * listener as ImageEntry items (file path and date added), or onCancel when none was picked.
 */
public class Picker {

    private static final String TAG = "Picker";

    public interface PickListener {
        void onPickedSuccessfully(ArrayList<ImageEntry> images);

        void onCancel();
    }

    private final Activity activity;
    private final PickListener listener;

    private Picker(Builder builder) {
        activity = builder.activity;
        listener = builder.listener;
    }

    /** Opens the gallery; the host must be a ComponentActivity, which delivers the result. */
    public void startActivity() {
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String> getImages = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("evvaNex.Picker", new ActivityResultContracts.GetMultipleContents(), uris -> {
                    launcher[0].unregister();
                    if (uris == null || uris.isEmpty()) {
                        listener.onCancel();
                    } else {
                        listener.onPickedSuccessfully(toEntries(uris));
                    }
                });
        launcher[0] = getImages;
        getImages.launch("image/*");
    }

    /**
     * The gallery's own file path and date where it has them; otherwise the image is copied into
     * the app's pictures folder.
     */
    private ArrayList<ImageEntry> toEntries(List<Uri> uris) {
        ArrayList<ImageEntry> entries = new ArrayList<>();
        for (Uri uri : uris) {
            String path = null;
            long dateAdded = System.currentTimeMillis() / 1000;
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
            try (Cursor cursor = activity.getContentResolver().query(uri, columns, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                    if (!cursor.isNull(1)) {
                        dateAdded = cursor.getLong(1);
                    }
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "no media columns for " + uri);
            }
            if (path == null || !new File(path).canRead()) {
                File file = ImgSelectAct.newImageFile(activity);
                try {
                    ImgSelectAct.copyUriToFile(activity, uri, file);
                    path = file.getAbsolutePath();
                } catch (IOException e) {
                    Log.e(TAG, "cannot read " + uri, e);
                    continue;
                }
            }
            entries.add(new ImageEntry(path, dateAdded));
        }
        return entries;
    }

    public static class Builder {
        private final Activity activity;
        private final PickListener listener;

        /** themeRes styled the library's own picker screen; the system gallery keeps its own. */
        public Builder(Activity activity, PickListener listener, int themeRes) {
            this.activity = activity;
            this.listener = listener;
        }

        public Picker build() {
            return new Picker(this);
        }
    }
}
