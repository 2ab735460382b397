/*
 * Fragment that loads one fixed document URL through the Google Docs embedded viewer in a WebView,
 * with the toolbar hidden. onCreateView picks the language from the "select_lang" preference,
 * shows the loading indicator and calls doViewDoc. The page callbacks then use the viewDoc flag to
 * either hide the indicator or reload the viewer. The share button sends a fixed Arabic message
 * with the link, and its chooser title follows the chosen language.
 */
package com.np.designlayout.doc;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;

import wellelia.OnShare;

public class DocFrg1 extends HelpFrg implements GlobalData {
    private String TAG = "DocFrg1";
    private View mView;
    private Activity mActivity;
    private FloatingActionButton fab_share;
    private WebView wv_doc;
    private ShimmerFrameLayout sfl_home;
    private SmrtDlg smrtDlg;
    private String selectLang = "EN";
    private String TAG_SHARE_APP = "";
    /**
     * Set to 1 by onPageStarted and reset to 0 when onPageFinished consumes it. A finish seen
     * while it is 0 reruns doViewDoc.
     */
    private int viewDoc = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_doc, container, false);
        mActivity = getActivity();

        // Only a stored value of exactly "AR" selects Arabic. Null, any other value, or any
        // exception gives "EN".
        try {
            if (SharedPre.getDef(mActivity, "select_lang") != null
                    && SharedPre.getDef(mActivity, "select_lang").equals("AR")) selectLang = "AR";
            else selectLang = "EN";
        } catch (NumberFormatException error) {
            selectLang = "EN";
        } catch (NullPointerException error) {
            selectLang = "EN";
        } catch (Exception error) {
            selectLang = "EN";
        }
        wv_doc = (WebView) mView.findViewById(R.id.wv_doc);
        sfl_home = mView.findViewById(R.id.sfl_home);
        fab_share = (FloatingActionButton) mView.findViewById(R.id.fab_share);
        // The loader is shown and the flag cleared before the load, so the first start/finish pair
        // hides the loader again.
        onShowDlg();
        viewDoc = 0;
        doViewDoc();
        fab_share.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color),
                PorterDuff.Mode.SRC_IN);
        fab_share.setOnClickListener(this);
        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        // The toolbar from the shared layout is hidden in this fragment.
        mView.findViewById(R.id.ll_toolbar).setVisibility(View.GONE);
        return mView;
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fab_share) {
            if (selectLang.equals("AR")) TAG_SHARE_APP = "شارك المستند";
            else TAG_SHARE_APP = "Share Document";
            // The text and link are fixed here and do not come from preferences.
            new OnShare(mActivity,
                    "نشكر تعاملكم ونأمل الدخول على الرابط لإتمام تنفيذ طلبكم للتمويل من شركة المثال واتباع الخطوات الموضحة بالتطبيق\n\nhttp://www.docshare.example/uploads/loan-document.pdf",
                    TAG_SHARE_APP);
        } else if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, view);
        }
    }

    private void doViewDoc() {
        wv_doc.getSettings().setJavaScriptEnabled(true);
        wv_doc.getSettings().setSupportZoom(true);
        wv_doc.getSettings().setBuiltInZoomControls(true);
        wv_doc.getSettings().setDisplayZoomControls(false);
        // Injected before this call's page load begins, so it runs against whatever page is
        // currently in the WebView.
        wv_doc.loadUrl("javascript:(function() {document.querySelector('[class=\"ndfHFb-c4YZDc-Wrql6b\"]').remove();})()");
        wv_doc.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG, "url----->" + url);
                viewDoc = 1;
                onShowDlg();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A start followed by a finish hides the loader. A finish without a preceding
                // start reloads the viewer through doViewDoc.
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
        // Overrides the call at the top of this method, so the built-in zoom controls end up
        // disabled while zoom support stays on.
        wv_doc.getSettings().setBuiltInZoomControls(false);
        wv_doc.getSettings().setJavaScriptEnabled(true);
        wv_doc.getSettings().setLoadWithOverviewMode(true);
        wv_doc.getSettings().setUseWideViewPort(true);
        wv_doc.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        wv_doc.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.1; HTC One X Build/JRO03C) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.58 Mobile Safari/537.31");
        // The document URL is appended as is, without percent-encoding.
        wv_doc.loadUrl("https://docs.google.com/gview?embedded=true&url=" + "http://www.docshare.example/uploads/" + "loan-document.pdf");
    }

    /**
     * Dismisses any dialog still showing and replaces smrtDlg with a new non-cancelable one. On
     * API 23 and above that dialog stays hidden and the shimmer is shown instead.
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
     * Hides the shimmer on every API level and dismisses the dialog only if it is showing.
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
}
