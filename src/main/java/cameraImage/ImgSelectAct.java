/*
 * Each launch creates one target file up front, then starts either the gallery picker or the
 * camera, asking for the camera permission first when needed. The three result callbacks all end
 * in onPicked or onCancelled, which set the result and finish. A gallery pick is copied from its
 * content URI into the target file. A camera shot is written there directly through a FileProvider
 * URI. The target file is kept in the saved state, so a result that arrives after the activity was
 * recreated still finds it.
 */
package cameraImage;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes one image from the camera (extra FLAG_CAMERA_YES_NO true; the camera permission is asked
 * for first when needed) or the gallery (false), copies it into the app's pictures folder, scales
 * it down when flag_compress is set, and returns its path in the result extra result_file_path.
 * A cancelled pick or a refused permission returns RESULT_CANCELED.
 */
public class ImgSelectAct extends AppCompatActivity {

    private static final String TAG = "ImgSelectAct";
    /** Longest side of a compressed image, in pixels. */
    private static final int MAX_SIDE = 1280;

    /**
     * The single file every path writes into and returns; restored in onCreate after recreation.
     */
    private File imageFile;

    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started.
     */
    private final ActivityResultLauncher<Uri> takePicture = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), taken -> {
                // A null Boolean counts as failure, and an empty file is treated as a cancel even
                // when the camera reports success.
                if (taken != null && taken && imageFile.length() > 0) {
                    onPicked(null);
                } else {
                    onCancelled();
                }
            });

    private final ActivityResultLauncher<String> getContent = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) {
                    onPicked(uri);
                } else {
                    onCancelled();
                }
            });

    private final ActivityResultLauncher<String> cameraPermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    launchCamera();
                } else {
                    onCancelled();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the picker or camera is already open, so only the file is restored;
        // launching again would open a second one.
        if (savedInstanceState != null) {
            imageFile = (File) savedInstanceState.getSerializable("imageFile");
            return;
        }
        imageFile = newImageFile(this);
        // A missing extra reads as false, so the gallery is the default source.
        if (!getIntent().getBooleanExtra("FLAG_CAMERA_YES_NO", false)) {
            launch(() -> getContent.launch("image/*"));
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA);
        }
    }

    private void launchCamera() {
        // The authority is the package name plus ".app_file_provider" and must match a
        // FileProvider declared for this app, or getUriForFile throws.
        launch(() -> takePicture.launch(FileProvider.getUriForFile(this,
                getPackageName() + ".app_file_provider", imageFile)));
    }

    /**
     * Turns ActivityNotFoundException, thrown when no app can handle the request, into a cancelled
     * result.
     */
    private void launch(Runnable start) {
        try {
            start.run();
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no app to pick an image", e);
            onCancelled();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("imageFile", imageFile);
    }

    private void onPicked(Uri uri) {
        try {
            if (uri != null) {
                // A null uri means the camera already wrote imageFile, so no copy is needed.
                copyUriToFile(this, uri, imageFile);
            }
            if (getIntent().getBooleanExtra("flag_compress", false)) {
                compress(imageFile);
            }
            setResult(RESULT_OK, new Intent().putExtra("result_file_path", imageFile.getAbsolutePath()));
        } catch (IOException e) {
            Log.e(TAG, "cannot keep the picked image", e);
            // A copy or compression failure returns RESULT_CANCELED and no path.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void onCancelled() {
        // Removes the target file so a cancelled pick leaves nothing in the pictures folder.
        imageFile.delete();
        setResult(RESULT_CANCELED);
        finish();
    }

    /** A new, empty JPEG file in the app's pictures folder. */
    public static File newImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        // nanoTime keeps names distinct between calls made in quick succession; the file is
        // created only when something writes to it.
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    /** Copies the content behind uri into file. */
    public static void copyUriToFile(Context context, Uri uri, File file) throws IOException {
        // try-with-resources closes both streams even when the copy fails. openInputStream may
        // return null, which becomes an IOException.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Rewrites file as a JPEG whose longest side is at most MAX_SIDE pixels. */
    private static void compress(File file) throws IOException {
        // decodeFile returns null for a missing or non-image file, which becomes an IOException.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 4000 × 3000 photo gets scale 1280 / 4000 = 0.32 and becomes 1280 × 960; a
        // 1000 × 800 image keeps its size.
        if (longest > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        // The orientation tag is read from the original file before it is overwritten. The JPEG
        // written below carries no such tag, so the rotation is applied to the pixels instead.
        int degrees = rotationDegrees(file);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG quality 80 of 100, written over the same file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    /** Clockwise rotation, in degrees, stated by the file's orientation tag; 0 when there is none. */
    private static int rotationDegrees(File file) {
        try {
            // A missing tag reads as normal, and it and the mirrored orientations all give 0.
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable tag counts as no rotation, so compression still goes ahead.
            return 0;
        }
    }
}
