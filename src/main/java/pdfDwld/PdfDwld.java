/*
 * Runs on a new thread and returns at once. It inserts a pending Downloads entry, streams the
 * URL's bytes into it through PdfDwldLower.download, then clears the pending flag. On any failure
 * it deletes the entry, and errors only reach the log.
 */
package pdfDwld;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.OutputStream;

/**
 * Downloads a PDF into the shared Downloads collection through MediaStore (Android 10 and up),
 * on a background thread.
 */
public class PdfDwld {

    private static final String TAG = "PdfDwld";

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void downloadPdfWithMediaStore(Activity mActivity, String pdfUrl) {
        // The resolver is taken on the calling thread, before the worker starts.
        final ContentResolver resolver = mActivity.getContentResolver();
        new Thread(() -> {
            Uri item = null;
            try {
                // The name is the URL path's last segment, without any query: a path of
                // /files/report.pdf gives "report.pdf".
                String name = Uri.parse(pdfUrl).getLastPathSegment();
                if (name == null || name.isEmpty()) {
                    name = "Report_Download_" + System.currentTimeMillis() + ".pdf";
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, name);
                values.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
                values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                // A pending entry stays hidden from other apps while it is being written.
                values.put(MediaStore.Downloads.IS_PENDING, 1);
                item = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (item == null) {
                    Log.e(TAG, "no MediaStore entry for " + name);
                    return;
                }
                try (OutputStream out = resolver.openOutputStream(item)) {
                    PdfDwldLower.download(pdfUrl, out);
                }
                // Clearing the values first makes the update change only IS_PENDING, not the name
                // or folder again.
                values.clear();
                values.put(MediaStore.Downloads.IS_PENDING, 0);
                resolver.update(item, values, null, null);
            } catch (Exception e) {
                Log.e(TAG, "download failed: " + pdfUrl, e);
                if (item != null) {
                    // Removes the half-written entry so no broken PDF is left in Downloads.
                    resolver.delete(item, null, null);
                }
            }
        }).start();
    }
}
