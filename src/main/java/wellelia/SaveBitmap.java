package wellelia;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to JPEG files in the pictures folder and resolves media content Uris to paths.
 */
public class SaveBitmap {

    private static File dir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NextPeak");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Saves bitmap under a new time-stamped name.
     */
    public static File save(Bitmap bitmap) {
        return saveImage(bitmap, "IMG_" + System.currentTimeMillis());
    }

    /**
     * Saves bitmap as name.jpg, replacing an earlier file of that name.
     */
    public static File saveImage(Bitmap bitmap, String name) {
        File file = new File(dir(), name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        return file;
    }

    /**
     * The file path of a media content Uri; a file Uri or plain path is returned as its path.
     */
    public static String getRealPathFromURI(Activity mActivity, String contentUri) {
        Uri uri = Uri.parse(contentUri);
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getPath();
    }
}
