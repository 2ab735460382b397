/*
 * Downloads one file from a URL to a fixed path on shared storage, shows percent progress in the
 * given views and, once the file is written, hands its path to OnShare. The constructor puts the
 * views into their downloading state, doInBackground streams the bytes and publishes progress,
 * onProgressUpdate updates the text, and onPostExecute either shares the file or restores the
 * controls. Each run writes the same downloadImg.jpg, replacing the previous download.
 */
package evneLin.imgDwld;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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

public class DownloadTask extends AsyncTask<String, Integer, String> {

    public String TAG = "DownloadTask";
    private Activity mActivity;
    private ImageView iv_share;
    private ProgressBar pb_share;
    private TextView tv_dwnd_per;

    /**
     * The constructor touches views, so it must be called on the main thread. The percent text
     * shows "0 %" before execute is called.
     */
    public DownloadTask(Activity mActivity, ImageView iv_share, ProgressBar pb_share, TextView tv_dwnd_per) {
        this.mActivity = mActivity;
        this.iv_share = iv_share;
        this.pb_share = pb_share;
        this.tv_dwnd_per = tv_dwnd_per;
        this.tv_dwnd_per.setText("0 %");
        this.tv_dwnd_per.setVisibility(View.VISIBLE);
        this.pb_share.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            // params[0] is the URL. Calling execute with no arguments throws
            // ArrayIndexOutOfBoundsException, which the last handler catches and turns into a null
            // result.
            URL url = new URL(params[0]);
            URLConnection connection = url.openConnection();
            connection.connect();

            // getContentLength returns -1 when the server sends no length, and in that case no
            // progress is published at all.
            int fileLength = connection.getContentLength();

            File folder = new File("sdcard/Attention");
            if (!folder.exists()) {
                folder.mkdir();
            }

            File file = new File(folder, "downloadImg.jpg");

            // The bytes are read through a second stream opened by url.openStream; the connection
            // above only supplies the length.
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            OutputStream output = null;
            try {
                byte[] buffer = new byte[1024];
                int len1 = 0;
                long total = 0;
                output = new FileOutputStream(file);
                while ((len1 = input.read(buffer)) != -1) {
                    total += len1;
                    // publishing the progress....
                    output.write(buffer, 0, len1);
                    if (fileLength > 0) {
                        // total is a long, so total * 100 cannot overflow. For example, 512000 of
                        // 1024000 bytes gives 51200000 / 1024000 = 50 percent.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                }
            } finally {
                // This runs whether the loop finished or threw. output is null only if opening the
                // file failed, and the input is closed after it.
                if (output != null) {
                    output.close();
                }
                input.close();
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
        // Reached only when the file was written. After an exception null is returned and
        // onPostExecute does not share the path.
        return "Download Complete...";
    }

    /**
     * Runs on the main thread for each publishProgress call, which makes it the place where the
     * views are updated.
     */
    protected void onProgressUpdate(Integer... progress) {
        pb_share.setVisibility(View.VISIBLE);
        tv_dwnd_per.setText(progress[0] + " %");
        Log.e(TAG, "progress[0] " + progress[0]);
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
        // The path is repeated here as a literal and must match the folder and file name used in
        // doInBackground.
        String path = "sdcard/Attention/downloadImg.jpg";
        Log.e(TAG, "path " + path);
        Log.e(TAG, "completed.........");

        new OnShare(mActivity, iv_share,  pb_share,tv_dwnd_per, path);

    }

    @Override
    protected void onPreExecute() {
        pb_share.setVisibility(View.VISIBLE);
    }

}
