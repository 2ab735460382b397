/*
 * Shows a remote document inside a WebView by passing the URL stored in the "view_pdf" preference
 * to the Google Docs embedded viewer. onCreate inflates the layout, shows the loading indicator
 * and calls doViewDoc. The WebViewClient callbacks in doViewDoc use the viewDoc flag to choose
 * between hiding the indicator through onCloseDlg and reloading the viewer. The title comes from
 * the "view_pdf_name" preference and falls back to "Circular". onClick shares the stored text and
 * URL, hides the keyboard, goes back, or starts a download of the same URL by a method chosen by
 * API level.
 */
package com.np.designlayout.doc;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import wellelia.CurrentDate;
import wellelia.OnShare;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import onPermission.OnPermission;

import pdfDwld.PdfDwld;
import pdfDwld.PdfDwldLower;

import bradaNex.OnWatermark;

public class DocAct extends HelpAct implements GlobalData, View.OnClickListener {
    private String TAG = "DocAct";
    private Activity mActivity;
    private FloatingActionButton fab_share;
    private WebView wv_doc;
    private ShimmerFrameLayout sfl_home;
    private Intent mIntent;
    private SmrtDlg smrtDlg;
    private String selectLang = "EN";
    private String TAG_SHARE_APP = "";
    private TextView tv_menu_icon,tv_menu_name;
    /**
     * Handshake between the WebViewClient callbacks: onPageStarted sets it to 1 and onPageFinished
     * resets it to 0, while a finish that arrives when it is still 0 makes doViewDoc run again.
     */
    private int viewDoc = 0;

    protected ActivityResultContracts.RequestMultiplePermissions multiplePermissionsContract;
    protected ActivityResultLauncher<String[]> multiplePermissionLauncher;
    DownloadManager downloadManager;
    /**
     * Holds the ids returned by DownloadManager.enqueue in onDownLoadPDF, one per enqueued
     * request.
     */
    private ArrayList<Long> list = new ArrayList<>();
    private OkHttpClient httpClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        selectLang = OnSltLng.Lng(mActivity);
        setContentView(R.layout.frg_doc);
        new OnWatermark(mActivity, (ImageView) findViewById(R.id.iv_wm));
        wv_doc = (WebView) findViewById(R.id.wv_doc);
        sfl_home = findViewById(R.id.sfl_home);
        fab_share = (FloatingActionButton) findViewById(R.id.fab_share);
        tv_menu_icon=findViewById(R.id.tv_menu_icon);
        tv_menu_name=findViewById(R.id.tv_menu_name);
        // The loader is shown and the flag cleared before doViewDoc starts the first load, so the
        // first onPageFinished that follows a page start hides the loader.
        onShowDlg();
        viewDoc = 0;
        doViewDoc();
        new OnCenterName(mActivity,tv_menu_icon,tv_menu_name,(ImageView) findViewById(R.id.iv_share_all_doc));
        fab_share.setColorFilter(ContextCompat.getColor(mActivity, R.color.menu_icon_clr),
                PorterDuff.Mode.SRC_IN);
        fab_share.setOnClickListener(this);
        fab_share.setVisibility(View.GONE);
        findViewById(R.id.ll_hole).setOnClickListener(this);
        tv_menu_icon.setOnClickListener(this);
        try {
            mIntent = getIntent();
            // The extra is null-checked before equals. A missing extra or any exception leaves the
            // share button hidden, as set just above.
            if (mIntent.getStringExtra("PDF_DHARE") != null && mIntent.getStringExtra("PDF_DHARE").equals("YES"))
                fab_share.setVisibility(View.VISIBLE);
        } catch (Exception error) {

        }

        // A stored value of exactly "REPORT_GEN" is cleared to an empty string once this screen
        // opens, and other values are left as they are.
        if (SharedPre.getDef(mActivity, "TAG_REFER_PAGE") != null
                && SharedPre.getDef(mActivity, "TAG_REFER_PAGE").equals("REPORT_GEN"))
            SharedPre.setDef(mActivity, "TAG_REFER_PAGE", "");
        // A null or empty stored name falls back to the fixed title "Circular".
        if (SharedPre.getDef(mActivity, "view_pdf_name") != null
                && !SharedPre.getDef(mActivity, "view_pdf_name").equals(""))
            tv_menu_name.setText(SharedPre.getDef(mActivity, "view_pdf_name"));

        else
            tv_menu_name.setText("Circular");

    }

    /**
     * From API 33 the download runs only when OnPermission reports the STORAGE group granted.
     * Otherwise a request is launched through multiplePermissionLauncher and this call ends
     * without downloading. Below API 33 the download starts directly.
     */
    private void doPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (new OnPermission().checkBool(this, "STORAGE")) {
                downloadExcelFile();
            } else {
                new OnPermission(multiplePermissionLauncher, "STORAGE");
            }
        } else {
            downloadExcelFile();
        }

    }
    private void downloadExcelFile() {
        httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(SharedPre.getDef(mActivity,"view_pdf"))
                .build();

        // enqueue returns at once and runs the request on an OkHttp worker thread, so both
        // callbacks run off the main thread. A failure only prints the stack trace.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Handle download failure
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Any non-2xx status throws here inside the worker callback, before the UI
                    // step below is queued.
                    throw new IOException("Failed to download file: " + response);
                }
                // The file has a fixed name in the app-specific external files directory, so every
                // call targets the same path.
                File file = new File(getExternalFilesDir(null), "example.xlsx");
               // The WebView and FileProvider work is posted to the main thread because this
               // callback runs on a worker thread.
               runOnUiThread(() -> {

                    // The authority must match a FileProvider declared in the manifest, and
                    // getUriForFile throws IllegalArgumentException for a file outside its
                    // configured paths.
                    Uri path = FileProvider.getUriForFile(getApplicationContext(),
                            "com.np.solution.app_file_provider", file);
                    Log.e(TAG,"path======" + path.toString());
                   Log.e(TAG,"getAbsolutePath======" +file.getAbsolutePath());
                    wv_doc.loadDataWithBaseURL(null, file.getAbsolutePath(),"application/vnd.ms-excel", null, null);
                });
            }
        });
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fab_share) {
            // The chooser title is Arabic when the selected language is "AR" and English
            // otherwise.
            if (selectLang.equals("AR")) TAG_SHARE_APP = "شارك المستند";
            else TAG_SHARE_APP = "Share Document";
            // The shared text is the stored content, a blank line, then the document URL. A null
            // preference would appear as the literal "null" through string concatenation.
            new OnShare(mActivity,
                    SharedPre.getDef(mActivity,"view_pdf_share_content")+"\n\n" + SharedPre.getDef(mActivity, "view_pdf"),
                    TAG_SHARE_APP);
        } else if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, view);
        } else if (id == R.id.tv_menu_icon) {
            new OnKeyboardHide(mActivity, view);
             onBackPressed();
        } else if (id == R.id.iv_back_right) {
            new OnKeyboardHide(mActivity, view);

            // API 29 and above saves through MediaStore. Older versions use PdfDwldLower with a
            // name built as "Report_Download_" plus the current date-time text plus ".pdf". Both
            // branches show the toast right after starting, before the download completes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PdfDwld.downloadPdfWithMediaStore(mActivity,SharedPre.getDef(mActivity, "view_pdf"));
                Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
            }else {
                new PdfDwldLower().execute(SharedPre.getDef(mActivity, "view_pdf"),"Report_Download_" + CurrentDate.getDateTimeView() + ".pdf");
                Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void doViewDoc() {
        // These settings and fresh client instances are reapplied on every call, including the
        // reload triggered from onPageFinished.
        wv_doc.getSettings().setJavaScriptEnabled(true);
        wv_doc.getSettings().setSupportZoom(true);
        wv_doc.getSettings().setBuiltInZoomControls(true);
        wv_doc.getSettings().setDisplayZoomControls(false);
        wv_doc.getSettings().setDomStorageEnabled(true);
        wv_doc.getSettings().setAllowFileAccess(true);
        // Local file access stays on, but scripts in file pages cannot reach other origins.
        wv_doc.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wv_doc.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG, "url----->" + url);
                viewDoc = 1;
                // The element is removed at page start and again at page finish, because at start
                // it may not be in the DOM yet.
                wv_doc.loadUrl("javascript:(function() {document.querySelector('[class=\"ndfHFb-c4YZDc-Wrql6b\"]').remove();})()");
                onShowDlg();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: a load starts (flag 1), then finishes (flag 1 becomes 0 and the loader
                // is hidden). If the viewer reports a finish with no start before it, the flag is
                // 0 and doViewDoc reloads the whole viewer, which shows the loader again at the
                // next start.
                if(viewDoc == 1){
                    viewDoc = 0;
                    onCloseDlg();
                }
                else{
                    doViewDoc();
                }
                Log.e(TAG, "url234567890----->" + url);

                wv_doc.loadUrl("javascript:(function() {document.querySelector('[class=\"ndfHFb-c4YZDc-Wrql6b\"]').remove();})()");
            }
        });
        // Together these fit the viewer page to the screen width instead of using a desktop-sized
        // viewport.
        wv_doc.getSettings().setLoadWithOverviewMode(true);
        wv_doc.getSettings().setUseWideViewPort(true);
        wv_doc.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        // Every request from this WebView reports this fixed mobile browser user-agent string
        // instead of the device default.
        wv_doc.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.1; HTC One X Build/JRO03C) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.58 Mobile Safari/537.31");
        try {
            // The document URL is percent-encoded so that its own "?", "&" and "=" stay inside the
            // url parameter. For example, "a.pdf?x=1&y=2" becomes "a.pdf%3Fx%3D1%26y%3D2". A null
            // preference makes URLEncoder.encode throw NullPointerException.
            wv_doc.loadUrl("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(SharedPre.getDef(mActivity, "view_pdf"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not
            // reached in practice.
            throw new RuntimeException(e);
        }

    }



    /**
     * Each call dismisses any dialog still showing and replaces smrtDlg with a new dialog.
     * On API 23 and above the dialog is created but not shown, and the shimmer is used
     * instead.
     */
    private void onShowDlg() {
        if (smrtDlg != null && smrtDlg.isShowing())
            smrtDlg.dismiss();
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.setCanceledOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

    }

    /**
     * Reverses onShowDlg for either API branch. The dialog is dismissed only if it is showing, so
     * repeated calls just hide the shimmer again.
     */
    private void onCloseDlg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing())
            smrtDlg.dismiss();
    }

    /**
     * Enqueues a system download of pdf_url and shows a toast immediately. apkVersion
     * "HIGHER_VERSION" selects the app-specific external files destination, and any other value
     * selects the public-directory destination. invoiceNumber becomes the file name stem, with an
     * ".xlsx" extension.
     */
    private void onDownLoadPDF(String invoiceNumber, String pdf_url, String apkVersion) {
        Log.e(TAG, "pdf_url "+pdf_url);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File dir = new File(getDataDir() +  "/app_webview/");
            // getDataDir exists from API 24, hence the check. The app_webview folder under the app
            // data directory is cleared before downloading, and the result of the deletion is
            // ignored.
            deleteDir(dir);
        }

        Uri apkURI = Uri.parse(pdf_url);
        Log.e(TAG, "apkURI===========" + apkURI);
        DownloadManager.Request request = new DownloadManager.Request(apkURI);
        // Wi-Fi or mobile data are allowed, but roaming is not.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        if (apkVersion.equals("HIGHER_VERSION")) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            request.setDestinationInExternalFilesDir(this, Environment.getExternalStorageDirectory().getPath() + "NEXTPEAK", invoiceNumber + ".xlsx");
            list.add(downloadManager.enqueue(request));
        } else {
            request.setDestinationInExternalPublicDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/NEXTPEAK", "file" + invoiceNumber + ".xlsx");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            request.setDestinationInExternalPublicDir("/NEXTPEAK", invoiceNumber + ".xlsx");
            list.add(downloadManager.enqueue(request));
        }
        Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes depth-first, children before the directory itself. Returns false at the first child
     * that cannot be deleted, leaving the remaining entries in place. It also returns false for
     * null or for a path that is neither a file nor a directory, such as a missing one.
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
