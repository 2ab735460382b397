/*
 * Downloads a PDF from the URL given to execute into sdcard/Attention/downloadImg.pdf, shows its
 * progress, and on success passes that path to OnShare. Alongside this, the first progress update
 * also queues a separate download of a fixed PDF through the system DownloadManager, choosing its
 * destination by API level. The returned id is stored in list, which keeps that request from being
 * queued again. On API 24 and above, deleteDir clears the app's webview data before each
 * DownloadManager request, and onPostExecute either shares the written file or restores the
 * controls.
 */
package evneLin.imgDwld;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import wellelia.OnShare;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DwldPdfTask extends AsyncTask<String, Integer, String> {

    public String TAG = "DwldPdfTask";
    private Activity mActivity;
    private View iv_share;
    private ProgressBar pb_share;
    private String urlPath;
    private TextView tv_dwnd_per;
    /**
     * Set by each onDownLoadPDF call and read only within that call.
     */
    DownloadManager downloadManager;
    /**
     * Holds the DownloadManager ids of queued requests. An empty list means this task has not
     * queued a request yet.
     */
    private ArrayList<Long> list = new ArrayList<>();
    /**
     * Must be called on the main thread because it sets view state; the progress bar and text
     * start at 0.
     */
    public DwldPdfTask(Activity mActivity, View iv_share, ProgressBar pb_share, TextView tv_dwnd_per,String urlPath) {
        this.mActivity = mActivity;
        this.iv_share = iv_share;
        this.pb_share = pb_share;
        this.urlPath = urlPath;
        this.tv_dwnd_per = tv_dwnd_per;
        this.tv_dwnd_per.setText("0 %");
        this.pb_share.setProgress(0);
        this.tv_dwnd_per.setVisibility(View.VISIBLE);
        this.pb_share.setVisibility(View.VISIBLE);
        this.iv_share.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            URL url = new URL(params[0]);
            URLConnection connection = url.openConnection();
            connection.connect();

            // The length is -1 when unknown. That stops the percent updates below and, with them,
            // the DownloadManager request started from onProgressUpdate.
            int fileLength = connection.getContentLength();

            File folder = new File("sdcard/Attention");
            if (!folder.exists()) {
                folder.mkdir();
            }

            File file = new File(folder, "downloadImg.pdf");

            // try-with-resources closes both streams, output first, even when a read or write
            // throws.
            try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                 OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int len1 = 0;
                long total = 0;
                while ((len1 = input.read(buffer)) != -1) {
                    total += len1;
                    // publishing the progress....
                    output.write(buffer, 0, len1);
                    if (fileLength > 0) {
                        // With a long total the product cannot overflow. For example, 300 of 1200
                        // bytes gives 30000 / 1200 = 25.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.e(TAG, "MalformedURLException " + e.getMessage());
            return null;
        } catch (IOException e3) {
            e3.printStackTrace();
            Log.e(TAG, "IOException " + e3.getMessage());
            return null;
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            return null;
        }
        // Returned only when the download finished without an exception.
        return "Download Complete...";
    }

    protected void onProgressUpdate(Integer... progress) {
        pb_share.setVisibility(View.VISIBLE);
        // A ProgressBar's default maximum is 100, so the percent maps directly onto the bar unless
        // the layout sets another maximum.
        pb_share.setProgress(progress[0]);
        tv_dwnd_per.setText(progress[0] + " %");
        Log.e(TAG, "progress[0] " + progress[0]);
        // Runs on every progress update, but only the first update queues a DownloadManager request
        // for the same fixed URL and stores its id. From API 29 on, the HIGHER_VERSION branch is used.
        // Below that, the blank string falls through to the public-directory branch.
        if (!list.isEmpty()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {

            onDownLoadPDF(mActivity, "ourname", "https://www.app.example/uploads/announcementreport/report-sample.pdf", "HIGHER_VERSION");
        } else {
            onDownLoadPDF(mActivity, "ourname", "https://www.app.example/uploads/announcementreport/report-sample.pdf", "    ");

        }
    }


    @Override
    protected void onPostExecute(String result) {

        pb_share.setVisibility(View.GONE);
        if (result == null) {
            // The controls go back as OnShare leaves them, without sharing.
            iv_share.setVisibility(View.VISIBLE);
            tv_dwnd_per.setVisibility(View.GONE);
            return;
        }
        // This path is set here on its own and names the same file written in
        // doInBackground.
        String path = "sdcard/Attention/downloadImg.pdf";
        Log.e(TAG, "path " + path);
        Log.e(TAG, "completed.........");

        new OnShare(mActivity, iv_share,  pb_share,tv_dwnd_per, path);

    }

    @Override
    protected void onPreExecute() {
        pb_share.setVisibility(View.VISIBLE);
    }

    /**
     * Builds and queues a DownloadManager request for url, allowed over mobile and Wi-Fi but not
     * while roaming, and records its id in list. A type of "HIGHER_VERSION" saves ourname.pdf
     * under the app's external files area; any other string takes the public-storage branch.
     */
    private void onDownLoadPDF(Activity activity, String ourname, String url, String type) {
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (Build.VERSION.SDK_INT >= 24) {
            // getDataDir exists only from API 24, which is why the version check is needed. The
            // app_webview folder under the app's data directory is removed recursively before the
            // request.
            String pathToWebviewData = activity.getDataDir().getPath() + "/app_webview/";
            deleteDir(new File(pathToWebviewData));
        }

        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        if (type.equals("HIGHER_VERSION")) {

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // setDestinationInExternalFilesDir treats its second argument as a subfolder of the
            // app's external files directory. Here that subfolder is built from the external
            // storage path followed by APPFILES.
            request.setDestinationInExternalFilesDir(activity, Environment.getExternalStorageDirectory().getPath() + "APPFILES", ourname + ".pdf");
            // enqueue returns the id at once. The download then runs in the system service, and
            // this task does not track when it completes.
            Long reference = downloadManager.enqueue(request);
            list.add(reference);

        } else {

            // A request holds one destination, so the later setDestinationInExternalPublicDir call
            // replaces this one and the file is saved as ourname.pdf under the public APPFILES
            // folder.
            request.setDestinationInExternalPublicDir(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/NewFile", "file" + ourname + ".pdf");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir("/APPFILES", ourname + ".pdf");
            Long reference = downloadManager.enqueue(request);
            list.add(reference);
        }

    }

    /**
     * Builds the same request as the String overload, but the branch is chosen by an int: 1 uses
     * the app-specific folder with a .pdf name, and any other value uses the public folder with a
     * .jpg name.
     */
    private void onDownLoadPDF(Activity activity, String ourname, String url, int i) {


        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (Build.VERSION.SDK_INT >= 24) {
            String pathToWebviewData = activity.getDataDir().getPath() + "/app_webview/";
            deleteDir(new File(pathToWebviewData));
        }

        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        if (i == 1) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(activity, Environment.getExternalStorageDirectory().getPath() + "APPFILES", ourname + ".pdf");
            Long reference = downloadManager.enqueue(request);
            list.add(reference);

        } else {

            request.setDestinationInExternalPublicDir(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/NewFile", "file" + ourname + ".jpg");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir("/APPFILES", ourname + ".jpg");
            Long reference = downloadManager.enqueue(request);
            list.add(reference);
        }

    }

    /**
     * Deletes a file, or deletes a directory after recursively deleting each child. It returns
     * false for null or for a path that is neither a file nor a directory. It also stops at the
     * first child that cannot be deleted: if the first listed child fails, the later children and
     * the folder itself remain.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

}
