package wellelia.helper;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stores screenshots as JPEG files in the app's own pictures folder.
 */
public class ScreenshotUtils {

    /**
     * The app's screenshot folder, created when missing.
     */
    public static File getMainDirectoryName(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "Screenshots");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Writes bitmap as fileName inside directory and returns the file; null when it cannot be
     * written.
     */
    public static File store(Bitmap bitmap, String fileName, File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
