/*
 * Shows a document whose address is stored in shared preferences under "view_pdf", by loading it
 * into a WebView through a remote embed viewer. onCreate builds the screen, starts a loading
 * indicator and calls doViewDoc. The WebViewClient callbacks share the viewDoc flag to decide
 * whether a finished load hides the indicator or starts another load. onShowDlg and onCloseDlg
 * pick a shimmer layout or a dialog by API level. onClick routes taps to share, hide the keyboard,
 * go back or download, and the title comes from "view_pdf_name".
 */
package com.np.designlayout.doc;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.app.DownloadManager;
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

import androidx.core.content.ContextCompat;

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
import java.util.ArrayList;

import pdfDwld.PdfDwld;
import pdfDwld.PdfDwldLower;

public class ExcelAct extends HelpAct implements GlobalData, View.OnClickListener {
    /**
     * Assigned only inside onDownLoadPDF; it is null until that method runs.
     */
    DownloadManager downloadManager;
    private String TAG = ExcelAct.class.getSimpleName();
    private Activity mActivity;
    private String selectLang = "EN";
    private String TAG_SHARE_APP = "";
    private FloatingActionButton fab_share;
    private WebView wv_doc;
    private SmrtDlg smrtDlg;
    private Intent mIntent;
    private TextView tv_menu_icon, tv_menu_name;
    private ShimmerFrameLayout sfl_home;
    /**
     * Set to 1 by onPageStarted and read and reset by onPageFinished, so it records whether a
     * start was seen since the last finish.
     */
    private int viewDoc = 0;
    /**
     * Holds the ids returned by DownloadManager.enqueue, one per onDownLoadPDF call.
     */
    private ArrayList<Long> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = ExcelAct.this;
        AppThemeClr appThemeClr = new AppThemeClr(mActivity);
        selectLang = OnSltLng.Lng(mActivity);
        setContentView(R.layout.frg_doc);

        wv_doc = findViewById(R.id.wv_doc);
        sfl_home = findViewById(R.id.sfl_home);
        fab_share = findViewById(R.id.fab_share);
        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);

        // The indicator starts before the first load so the screen shows progress until
        // onPageFinished closes it.
        onShowDlg();
        viewDoc = 0;
        doViewDoc();

        ImageView iv_share_all_doc = findViewById(R.id.iv_share_all_doc);
        OnCenterName onCenterName = new OnCenterName(mActivity, tv_menu_icon, tv_menu_name, iv_share_all_doc);

        fab_share.setColorFilter(ContextCompat.getColor(mActivity, R.color.menu_icon_clr), PorterDuff.Mode.SRC_IN);

        fab_share.setOnClickListener(this);
        fab_share.setVisibility(View.GONE);

        findViewById(R.id.ll_hole).setOnClickListener(this);
        tv_menu_icon.setOnClickListener(this);

        try {
            mIntent = getIntent();
            // The null check comes first because a missing extra returns null and calling equals
            // on it would throw; only the exact value "YES" shows the share button.
            if (mIntent.getStringExtra("PDF_DHARE") != null && mIntent.getStringExtra("PDF_DHARE").equals("YES")) {
                fab_share.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        // A "REPORT_GEN" marker is cleared once it is read here; any other value is left in place.
        if (SharedPre.getDef(mActivity, "TAG_REFER_PAGE") != null && SharedPre.getDef(mActivity, "TAG_REFER_PAGE").equals("REPORT_GEN")) {
            SharedPre.setDef(mActivity, "TAG_REFER_PAGE", "");
        }
        // An empty or missing name falls back to the fixed title "Circular".
        if (SharedPre.getDef(mActivity, "view_pdf_name") != null && !SharedPre.getDef(mActivity, "view_pdf_name").equals("")) {
            tv_menu_name.setText(SharedPre.getDef(mActivity, "view_pdf_name"));
        } else {
            tv_menu_name.setText("Circular");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_share) {
            if (selectLang.equals("AR")) {
                TAG_SHARE_APP = "شارك المستند";
            } else {
                TAG_SHARE_APP = "Share Document";
            }
            // The shared text is the stored share content, a blank line, then the document address
            // from "view_pdf".
            new OnShare(mActivity, SharedPre.getDef(mActivity, "view_pdf_share_content") + "\n\n" + SharedPre.getDef(mActivity, "view_pdf"), TAG_SHARE_APP);

        } else if (v.getId() == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, v);

        } else if (v.getId() == R.id.tv_menu_icon) {
            new OnKeyboardHide(mActivity, v);
            ExcelAct.this.onBackPressed();

        } else if (v.getId() == R.id.iv_back_right) {
            new OnKeyboardHide(mActivity, v);
            // From API 29 the file is saved through PdfDwld's MediaStore path; older versions run
            // a PdfDwldLower task with a name like "Report_Download_" plus
            // CurrentDate.getDateTimeView() plus ".pdf".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PdfDwld.downloadPdfWithMediaStore(mActivity, SharedPre.getDef(mActivity, "view_pdf"));
                Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();

            } else {
                new PdfDwldLower().execute(SharedPre.getDef(mActivity, "view_pdf"), "Report_Download_" + CurrentDate.getDateTimeView() + ".pdf");
                Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void doViewDoc() {
        wv_doc.getSettings().setJavaScriptEnabled(true);
        wv_doc.getSettings().setSupportZoom(true);
        wv_doc.getSettings().setBuiltInZoomControls(true);
        wv_doc.getSettings().setDisplayZoomControls(false);

        wv_doc.getSettings().setDomStorageEnabled(true);
        wv_doc.getSettings().setAllowFileAccess(false);
        wv_doc.getSettings().setAllowUniversalAccessFromFileURLs(false);

        wv_doc.getSettings().setLoadWithOverviewMode(true);
        wv_doc.getSettings().setUseWideViewPort(true);

        wv_doc.getSettings().setAllowContentAccess(true);
        wv_doc.getSettings().setAllowFileAccessFromFileURLs(false);

        wv_doc.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG, "url----->" + url);
                (viewDoc) = 1;
                // Runs a script that removes the first element matching the given class selector,
                // if the page has one.
                wv_doc.loadUrl("javascript:(function() {document.querySelector('[class=\"ndfHFb-c4YZDc-Wrql6b\"]').remove();})()");

                onShowDlg();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Example: start then finish sets viewDoc to 1 and back to 0, and the indicator
                // closes; a second finish with no start in between finds 0 and calls doViewDoc,
                // which reloads the viewer.
                if ((viewDoc) == 1) {
                    (viewDoc) = 0;
                    onCloseDlg();
                } else {
                    doViewDoc();
                }
                Log.e(TAG, "url234567890----->" + url);
                wv_doc.loadUrl("javascript:(function() {document.querySelector('[class=\"ndfHFb-c4YZDc-Wrql6b\"]').remove();})()");
            }
        });

        wv_doc.getSettings().setLoadWithOverviewMode(true);
        wv_doc.getSettings().setUseWideViewPort(true);
        wv_doc.setWebChromeClient(new WebChromeClient() {
                                      @Override
                                      public void onProgressChanged(WebView view, int newProgress) {
                                      }
                                  }
        );
        // Uri.encode escapes the stored address so it is passed whole as the value of the src
        // query parameter.
        wv_doc.loadUrl("https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(SharedPre.getDef(mActivity, "view_pdf")));
    }

    /**
     * Each call dismisses any dialog still showing before creating a new one, so onCloseDlg only
     * has the latest one to dismiss.
     */
    private void onShowDlg() {
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.setCanceledOnTouchOutside(false);

        // From API 23 the shimmer layout is the indicator and the new dialog is created but not
        // shown; below 23 the dialog is shown and the shimmer hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
    }

    private void onCloseDlg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        // On API 23 and later the dialog was never shown, so this check is false and only the
        // shimmer is stopped.
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }

    /**
     * check_andr_ver equal to "HIGHER_VERSION" saves under the app's external files directory; any
     * other value goes down the public-directory branch. Both branches use the ".xlsx" extension
     * and notify only on completion.
     */
    private void onDownLoadPDF(String pdfName, String pdf_url, String check_andr_ver) {
        Log.e(TAG, "pdf_url " + pdf_url);
        downloadManager = (DownloadManager) mActivity.getSystemService(DOWNLOAD_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getDataDir exists only from API 24, hence the version check before clearing the
            // app_webview folder.
            deleteDir(new File(ExcelAct.this.getDataDir().getPath() + "/app_webview/"));
        }
        Uri apkURI = Uri.parse(pdf_url);
        Log.e(TAG, "apkURI===========" + apkURI);

        DownloadManager.Request request = new DownloadManager.Request(apkURI);
        // Downloads may use Wi-Fi or mobile data but not roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);

        if (check_andr_ver.equals("HIGHER_VERSION")) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            request.setDestinationInExternalFilesDir(ExcelAct.this, android.os.Environment.getExternalStorageDirectory().getPath() + "DOCSTORE", pdfName + ".xlsx");
            list.add(downloadManager.enqueue(request));

        } else {
            request.setDestinationInExternalPublicDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DOCSTORE", "file" + pdfName + ".xlsx");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
            request.setDestinationInExternalPublicDir("/DOCSTORE", pdfName + ".xlsx");
            list.add(downloadManager.enqueue(request));
        }

        Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes depth-first: for a folder holding file a and subfolder b with file c, it deletes a,
     * then c, then b, then the folder. The first failed delete returns false at once and leaves
     * the rest in place. Null or a path that does not exist returns false.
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
