/*
 * doInBackground places the file in the public Downloads folder, fills it through download, and
 * returns it, or null on failure. PdfDwld reuses download with a MediaStore stream.
 */
package pdfDwld;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a PDF into the public Downloads folder (before Android 10). Executed with the URL and
 * the file name.
 */
public class PdfDwldLower extends AsyncTask<String, Void, File> {

    private static final String TAG = "PdfDwldLower";

    @Override
    protected File doInBackground(String... params) {
        // At least two parameters are required; with fewer, the index access throws.
        String pdfUrl = params[0];
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A file already having that name is overwritten.
        File file = new File(dir, params[1]);
        try (OutputStream out = new FileOutputStream(file)) {
            download(pdfUrl, out);
            return file;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + pdfUrl, e);
            // Deletes the partial file so a failed download leaves nothing behind.
            file.delete();
            return null;
        }
    }

    /** Writes what pdfUrl serves into out. */
    static void download(String pdfUrl, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(pdfUrl).openConnection();
        // An HTTP error status makes getInputStream throw, so error pages are not written out.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The connection is released even on failure; out is left open for its owner to close.
            connection.disconnect();
        }
    }
}
