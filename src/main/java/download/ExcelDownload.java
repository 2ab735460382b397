/*
 * Starts spreadsheet downloads through the system DownloadManager in one of two ways. The
 * four-argument constructor enqueues a request at once, after clearing the app's webview data
 * folder, and picks its destination from the type argument. The three-argument constructor only
 * stores the name and URL and opens a LogoutDlg with this object as its OnOkay listener. The
 * actual enqueue for that path happens later in onSuccess, using the stored fields.
 */
package download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import dlg.LogoutDlg;

import java.io.File;
import java.util.ArrayList;

import onInterface.OnInterface;

import dalviLin.OnSltProj;

public class ExcelDownload implements OnInterface.OnOkay {

    private String TAG = "ExcelDownload";
    String fileName= "";
    String url ="";
    /**
     * Ids returned by enqueue in the immediate-download constructor; they are only collected here.
     */
    private ArrayList<Long> list = new ArrayList<>();
    Activity mActivity;
    DownloadManager downloadManager;

    public ExcelDownload(Activity mActivity, String fileName, String url) {
        this.mActivity = mActivity;
        this.fileName = fileName;
        this.url = url;
        // Nothing is downloaded yet; onSuccess, the callback handed to this dialog, does the
        // enqueue.
        new LogoutDlg(mActivity,this);
    }

    public ExcelDownload(Activity context, String name, String fileUrl, String type) {
            Log.e(TAG, "fileUrl " + fileUrl);
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Context.getDataDir exists only from API 24, so older devices skip the cleanup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File dir = context.getDataDir();
                deleteDir(new File(dir.getPath() + "/app_webview/"));
            }

            Uri fileUri = Uri.parse(fileUrl);

            Log.e(TAG, "fileUri===========" + fileUri + "-------------" + type);
            Log.e(TAG, "-------------" + type);
            DownloadManager.Request request = new DownloadManager.Request(fileUri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE);

            request.setAllowedOverRoaming(false);
            request.setVisibleInDownloadsUi(true);

            // "HIGHER_VERSION" saves into the app-specific external files area; any other type
            // saves into a public external directory. Both variants notify only once the download
            // completes.
            if (type.equals("HIGHER_VERSION")) {

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);

                request.setDestinationInExternalFilesDir(context, Environment.getExternalStorageState() + OnSltProj.projFolder(context), name + ".xlsx");

                request.setDestinationInExternalFilesDir(context, OnSltProj.projFolder(context), name + ".xlsx");

                list.add(downloadManager.enqueue(request));
            } else {

                request.setDestinationInExternalPublicDir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + OnSltProj.projFolder(context), "file" + name + ".xlsx");

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
                request.setDestinationInExternalPublicDir(OnSltProj.projFolder(context), name + ".xlsx");
                list.add(downloadManager.enqueue(request));
            }

            Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes a file or a whole tree. Children go first, because File.delete fails on a non-empty
     * directory. It stops and returns false at the first child that can't be deleted, and it also
     * returns false for null or a path that doesn't exist.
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

    /**
     * Runs the deferred download for the three-argument constructor, so url and fileName must have
     * been set by it.
     */
    @Override
    public void onSuccess(String message) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));;
        request.setTitle(fileName);

        File direct = new File(Environment.getExternalStorageDirectory(), "ScreenShotImg");
        File projDir;
        // On API 30 and above the file goes under the public DCIM folder; below that it goes
        // directly under the external storage root. For example, fileName "report" resolves to
        // .../<projFolder>/report.xlsx.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            projDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + OnSltProj.projFolder(mActivity));
        }
        else {
            projDir = new File(Environment.getExternalStorageDirectory() + "/" + OnSltProj.projFolder(mActivity));
        }

        request.setDestinationUri(Uri.fromFile(new File(projDir, fileName + ".xlsx")));
        // Lets the media scanner index the finished file, and keeps the notification visible after
        // completion.
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager dm = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        Long reference = dm.enqueue(request);

    }
}
