package evneLin;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import wellelia.SaveBitmap;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import onInterface.OnInterface;

/**
 * Uploads branch and visit fields plus one optional file as a multipart form to endpoint, and
 * reports the result through onImage.
 */
public class ImageUploader implements GlobalData {

    private final OkHttpClient client;
    String TAG = ImageUploader.class.getSimpleName();

    public ImageUploader() {
        // Initialize OkHttpClient instance in the constructor
        client = new OkHttpClient();
    }

    /**
     * Returns at once. onImage runs on the executor thread, not the UI thread, so callers must
     * switch threads before touching views.
     */
    public void InBackground(Activity mActivity, String ignored, String filePath, String branchId, String vsv_id, String vrh_id, String endpoint, OnInterface.OnImage onImage) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Create form data
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);

                    // Add form fields
                    builder.addFormDataPart("branchid", branchId);
                    builder.addFormDataPart("vsv_id", vsv_id);
                    builder.addFormDataPart("vrh_id", vrh_id);

                    // An empty filePath still sends a files[] part with an empty name and body, so
                    // the field is always present. A null filePath throws here.
                    if (!filePath.isEmpty()) {
                        File file1;
                        // From API 23 filePath is parsed as a Uri string and its path part is
                        // used; requireNonNull throws NullPointerException when there is no path.
                        // Below that, SaveBitmap resolves the path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Uri uri = Uri.parse(filePath);
                            file1 = new File(Objects.requireNonNull(uri.getPath()));
                        } else {
                            file1 = new File(SaveBitmap.getRealPathFromURI(mActivity, filePath));
                        }

                        // Add file as multipart form data
                        builder.addFormDataPart("files[]", file1.getName(),
                                RequestBody.create(MediaType.parse("multipart/form-data"), file1));
                    } else {
                        builder.addFormDataPart("files[]", "",
                                RequestBody.create(MediaType.parse("multipart/form-data"), ""));
                    }

                    // Create a Request object, specifying the API endpoint path, HTTP method, headers, and multipart form data
                    Request request = new Request.Builder()
                            .url(("https://portal.example/jsonapiv5/" + endpoint).replaceFirst("^\\w+://[^/]+", System.getProperty("api.host", "$0")))
                            .post(builder.build())
                            .addHeader("Accesskey", SharedPre.getDef(mActivity, "acc_key"))
                            .build();

                    // Execute the request and handle the response synchronously
                    Response response = client.newCall(request).execute();
                    Log.e(TAG, "response===================" + response);
                    // Any 2xx gives SUCCESS with the raw body; other codes give FAILURE with empty
                    // strings. An IOException also gives FAILURE with empty strings.
                    if (response.isSuccessful()) {
                        // File uploaded successfully
                        String responseData = response.body().string();
                        // Handle the response data here
                        onImage.response(responseData, "", "SUCCESS");
                        Log.e(TAG, "Image deleted successfully=========" + responseData);
                    } else {
                        // Failed to upload file
                        Log.e(TAG, "Image deletion failed:-------------" + response.message());
                        onImage.response("", "", "FAILURE");
                    }
                    // Close the response body
                    response.close();
                } catch (IOException e) {
                    Log.e(TAG, "IOException===================" + e.getMessage());
                    e.printStackTrace();
                    onImage.response("", "", "FAILURE");
                }
            }
        });
        // Shutdown the executor when done
        executor.shutdown();
    }
}
