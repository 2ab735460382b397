/*
 * Deletes an image on the server by posting its id to a given endpoint on a background thread.
 * Each call to deleteImageInBackground starts a new single-thread executor, runs one blocking
 * request with the stored access key, then shuts the executor down. The result is only logged;
 * nothing is returned or reported to the caller.
 */
package evneLin;

import android.app.Activity;
import android.util.Log;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageDeleter implements GlobalData {

    /**
     * Every request this instance makes uses the same client, so they share its connection pool.
     */
    private OkHttpClient client;
    String TAG = ImageDeleter.class.getSimpleName();

    public ImageDeleter() {
        // Initialize OkHttpClient instance in the constructor
        client = new OkHttpClient();
    }

    /**
     * Returns at once; the deletion runs later on the executor's thread. Calling shutdown right
     * after submit still lets this queued task finish.
     */
    public void deleteImageInBackground(Activity activity, String imageID, String urlEndPoint) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The URL is the fixed base plus urlEndPoint. When the api.host system property is
                // set, its value replaces the scheme and host; when it is unset, the $0 default
                // puts the matched text back and the URL stays the same. The catch covers both a
                // failed request and a failed body read.
                try {
                    // Create form data
                    FormBody formBody = new FormBody.Builder()
                            .add("id", imageID)
                            .build();

                    // Create a Request object, specifying the API endpoint path, HTTP method, headers, and form data
                    Request request = new Request.Builder()
                            .url(("https://portal.example/jsonapiv5/"+urlEndPoint).replaceFirst("^\\w+://[^/]+", System.getProperty("api.host", "$0")))
                            .post(formBody)
                            .addHeader("Accesskey", SharedPre.getDef(activity, "acc_key"))
                            .build();
                    // Execute the request and handle the response synchronously
                    Response response = client.newCall(request).execute();
                    Log.e(TAG, "response===================" + response);
                    // Any 2xx counts as deleted; other codes only log the status message.
                    if (response.isSuccessful()) {
                        // Image deleted successfully
                        String responseData = response.body().string();
                        Log.e(TAG, "Image deleted successfully=========" + responseData);
                    } else {
                        // Failed to delete image
                        Log.e(TAG, "Image deletion failed: " + response.message());
                    }
                    // Close the response body
                    response.close();
                } catch (IOException e) {
                    Log.e(TAG, "IOException===================" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        // Shutdown the executor when done
        executor.shutdown();
    }

}
