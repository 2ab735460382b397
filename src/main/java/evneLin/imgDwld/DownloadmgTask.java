/*
 * Downloads an image from a URL into memory and passes the decoded Bitmap to OnShare.
 * doInBackground opens the stream and decodes it in one step, and onPostExecute hides the progress
 * views and hands the bitmap over. Nothing is written to storage here, and the constructor makes
 * the progress views visible before the task starts.
 */
package evneLin.imgDwld;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import wellelia.OnShare;

import java.io.InputStream;
import java.net.URL;

public class DownloadmgTask extends AsyncTask<String, Integer, Bitmap> {

    public String TAG = "DownloadmgTask";
    private Activity mActivity;
    private ImageView iv_share;
    private ProgressBar pb_share;
    private TextView tv_dwnd_per;

    public DownloadmgTask(Activity mActivity, ImageView iv_share, ProgressBar pb_share, TextView tv_dwnd_per) {
        this.mActivity = mActivity;
        this.iv_share = iv_share;
        this.pb_share = pb_share;
        this.tv_dwnd_per = tv_dwnd_per;
        this.tv_dwnd_per.setText("0 %");
        this.tv_dwnd_per.setVisibility(View.VISIBLE);
        this.pb_share.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        String display_url = params[0];
        Bitmap mBitmap = null;
        InputStream in = null;
        try {
            URL newurl = new URL(display_url);
            in = newurl.openStream();
            // decodeStream returns null if the data cannot be decoded as an image, so a null
            // result covers both failed downloads and undecodable data.
            mBitmap = BitmapFactory.decodeStream(in);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a missing params[0], ends with a null bitmap.
            mBitmap = null;
        } finally {
            // in stays null when the URL or openStream fails. A failure to close is only printed
            // and does not change the result.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mBitmap;
    }


    protected void onProgressUpdate(Integer... progress) {
        pb_share.setVisibility(View.VISIBLE);
        tv_dwnd_per.setText(progress[0] + " %");
        Log.e(TAG, "progress[0] " + progress[0]);
    }

    @Override
    protected void onPostExecute(Bitmap result) {

        pb_share.setVisibility(View.GONE);
        // The path is only logged; the bitmap, not a file, is what goes to OnShare.
        String path = "sdcard/Attention/downloadImg.jpg";
        Log.e(TAG, "path " + path);
        Log.e(TAG, "completed.........");
        tv_dwnd_per.setVisibility(View.GONE);
        // The result is passed whether or not it is null.
        new OnShare(mActivity, result, pb_share, 1);

    }

    @Override
    protected void onPreExecute() {
        pb_share.setVisibility(View.VISIBLE);
    }

}
