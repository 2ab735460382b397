/*
 * Both methods block on the network through one shared client, so callers must run them off the
 * main thread. A failure surfaces as an IOException carrying the HTTP status.
 */
package pdfConvert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Moves PDF files to and from a server: a GET saved to a file, and a multipart POST of a file.
 */
public class PdfUtil {

    /**
     * One client for all calls lets its connection and thread pools be reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void downloadPdf(String url, File file) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            // A failed status throws before any directory or file is touched, so an existing file
            // at that path is left as it was.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("Download failed: HTTP " + response.code());
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Copying 8 KiB at a time keeps the whole PDF out of memory, and FileOutputStream
            // truncates any existing file first.
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }

    public static void uploadPdf(String url, File file) throws IOException {
        // The server receives the PDF as form field "file", under the file's own name with type
        // application/pdf.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(file, MediaType.parse("application/pdf")))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            // The response body is ignored; only a non-success status matters.
            if (!response.isSuccessful()) {
                throw new IOException("Upload failed: HTTP " + response.code());
            }
        }
    }
}
