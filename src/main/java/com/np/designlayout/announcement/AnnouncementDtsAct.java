/*
 * Shows the detail of one item of a chosen kind (what's new, program benefits, FAQ or circular)
 * fetched from a server. onCreate sets the heading from the saved select_summary kind. For a
 * push-notification launch outside the NPS project, it takes the kind and id from intent extras
 * and saves them to SharedPre. doView reads only those saved keys to build and enqueue a Retrofit
 * request; its callback fills a WebView, text fields and either a file list or a single file, and
 * saves title, category and file values to SharedPre. Every response or failure ends in
 * onCloseDlg, and downloads go through onDownOpt and the permission launcher registered in
 * onCreate.
 */
package com.np.designlayout.announcement;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.announcement.adpt.AnnouncDtsAdpt;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct;
import com.np.designlayout.mot.GalleryViewOpt;

import download.ExcelDownload;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import wellelia.OnSnackBar;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import onInterface.OnInterface;

import dalviLin.OnSltProj;

import onPermission.OnPermission;

import dranoVio.OnShareGroups;

import weltaTro.ReturnApi;
import weltaTro.res.annocument.AnnouncementFullDts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import bradaNex.OnWatermark;

/**
 * Handles clicks on its own views and supplies Html.ImageGetter drawables that LoadImage fills off
 * the main thread. It is also handed to OnShareGroups and AnnouncDtsAdpt as their callback target.
 */
public class AnnouncementDtsAct extends HelpAct implements View.OnClickListener, GlobalData, Html.ImageGetter, OnInterface.OnSltCircular, OnInterface.OnDownloadOpt {
    private Activity mActivity;
    private String TAG = AnnouncementDtsAct.class.getSimpleName();
    private SmrtDlg smrtDlg;
    private ShimmerFrameLayout sfl_home;
    private LinearLayout ll_home;
    private RecyclerView rv_file;

    private CardView cv_announ;
    private LinearLayout ll_document;
    private WebView wv_doc;
    private TextView tv_desc, tv_title, tv_operation, tv_document, tv_operation_date;
    private ImageView iv_announcement, iv_share_doc, iv_share_all_doc;
    /**
     * URL of the single image shown in iv_announcement, passed to GalleryViewOpt on tap; it stays
     * empty when the response file is null or five characters or shorter.
     */
    private String selectImg = "";
    /**
     * Set only for Document-type responses without a file list; the same value is written to
     * SharedPre as view_pdf.
     */
    private String selectDoc = "";
    /**
     * Stays "-" until a response with a title arrives; the current value is handed to
     * AnnouncDtsAdpt when the file list is built.
     */
    private String titleName = "-";

    private TextView tv_menu_icon, tv_menu_name;
    /**
     * Remembered by onDownOpt so the permission result callback can start the same download after
     * the user grants access.
     */
    private String downloadFileName = "";
    private String downloadFile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = AnnouncementDtsAct.this;
        new AppThemeClr(mActivity);
        selectLang = OnSltLng.Lng(mActivity);
        setContentView(R.layout.act_announment_dts);
        new OnWatermark(mActivity, (ImageView) this.findViewById(R.id.iv_wm));
        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_operation = findViewById(R.id.tv_operation);
        tv_operation_date = findViewById(R.id.tv_operation_date);
        tv_title = findViewById(R.id.tv_title);
        tv_desc = findViewById(R.id.tv_desc);
        iv_announcement = findViewById(R.id.iv_announcement);
        ll_document = findViewById(R.id.ll_document);
        ll_home = findViewById(R.id.ll_home);
        cv_announ = findViewById(R.id.cv_announ);
        tv_document = findViewById(R.id.tv_document);
        sfl_home = findViewById(R.id.sfl_home);
        rv_file = findViewById(R.id.rv_file);
        wv_doc = findViewById(R.id.wv_doc);
        iv_share_all_doc = findViewById(R.id.iv_share_all_doc);
        iv_share_doc = findViewById(R.id.iv_share_doc);

        OnCenterName centerName = new OnCenterName(mActivity, tv_menu_icon, tv_menu_name, iv_share_all_doc);
        rv_file.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        Intent i = getIntent();
        // In the NPS project the heading comes only from the saved select_summary kind, and
        // push-notification extras are not read at all.
        if (OnSltProj.proj(mActivity).equals("NPS")) {
            // Every branch shows the same Arabic heading when select_lang is AR and an English
            // heading otherwise; any kind not listed falls to default and shows Circular.
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                        tv_menu_name.setText("تفاصيل البلاغ");
                    } else {
                        tv_menu_name.setText("What's New");
                    }
                    break;
                case "PRGM_BENEFITS":
                    if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                        tv_menu_name.setText("تفاصيل البلاغ");
                    } else {
                        tv_menu_name.setText("Program Benefits");
                    }
                    break;
                case "FAQ":
                    if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                        tv_menu_name.setText("تفاصيل البلاغ");
                    } else {
                        tv_menu_name.setText("FAQ");
                    }
                    break;
                default:
                    if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                        tv_menu_name.setText("تفاصيل البلاغ");
                    } else {
                        tv_menu_name.setText("Circular");
                    }
                    break;
            }
        } else {
            // A push-notification launch carries the item kind in PAGE_REF_TITLE and its id in id.
            // Both are saved because doView reads only SharedPre, so this is what makes it request
            // the notified item.
            if (i.getStringExtra("PAGE_REF") != null && i.getStringExtra("PAGE_REF").equals("PUSH_NOTIFICATION")) {
                switch (i.getStringExtra("PAGE_REF_TITLE")) {
                    case "WHATS_NEW":
                        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                            tv_menu_name.setText("تفاصيل البلاغ");
                        } else {
                            tv_menu_name.setText("What's New");
                        }
                        SharedPre.setDef(mActivity, "select_summary", "WHATS_NEW");
                        SharedPre.setDef(this, "select_announ_list_id", i.getStringExtra("id"));
                        break;
                    case "PRGM_BENEFITS":
                        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                            tv_menu_name.setText("تفاصيل البلاغ");
                        } else {
                            tv_menu_name.setText("Program Benefits");
                        }
                        SharedPre.setDef(mActivity, "select_summary", "PRGM_BENEFITS");
                        SharedPre.setDef(this, "select_announ_list_id", i.getStringExtra("id"));
                        break;
                    case "FAQ":
                        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                            tv_menu_name.setText("تفاصيل البلاغ");
                        } else {
                            tv_menu_name.setText("FAQ");
                        }
                        SharedPre.setDef(mActivity, "select_summary", "FAQ");
                        SharedPre.setDef(this, "select_announ_list_id", i.getStringExtra("id"));
                        break;
                    default:
                        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                            tv_menu_name.setText("تفاصيل البلاغ");
                        } else {
                            tv_menu_name.setText("Circular");
                        }
                        // Default stores ANNOUNCE, which matches no case in doView's switch, so
                        // doView falls through to the announcement detail request.
                        SharedPre.setDef(mActivity, "select_summary", "ANNOUNCE");
                        SharedPre.setDef(this, "select_announ_list_id", i.getStringExtra("id"));
                        break;
                }
            } else {
                // An in-app launch relies on select_summary and select_announ_list_id already
                // being in SharedPre.
                switch (SharedPre.getDef(mActivity, "select_summary")) {
                    case "WHATS_NEW":
                        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                            tv_menu_name.setText("تفاصيل البلاغ");
                        } else {
                            tv_menu_name.setText("What's New");
                        }
                        break;
                    case "PRGM_BENEFITS":
                        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                            tv_menu_name.setText("تفاصيل البلاغ");
                        } else {
                            tv_menu_name.setText("Program Benefits");
                        }
                        break;
                    case "FAQ":
                        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                            tv_menu_name.setText("تفاصيل البلاغ");
                        } else {
                            tv_menu_name.setText("FAQ");
                        }
                        break;
                    default:
                        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                            tv_menu_name.setText("تفاصيل البلاغ");
                        } else {
                            tv_menu_name.setText("Circular");
                        }
                        break;
                }
            }
        }
        findViewById(R.id.view_line).setVisibility(View.GONE);
        iv_share_all_doc.setVisibility(View.VISIBLE);
        tv_menu_icon.setOnClickListener(this);
        iv_announcement.setOnClickListener(this);
        ll_document.setOnClickListener(this);
        iv_share_doc.setOnClickListener(this);
        // The launcher is registered here because registerForActivityResult must be called before
        // the activity is started; onDownOpt launches it later.
        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract, isGranted -> {
            // A download starts only if at least one permission was granted and the storage check
            // passes. It uses the name and URL stored by the most recent onDownOpt call.
            if (isGranted.containsValue(true) && new OnPermission().checkBool(mActivity, "STORAGE")) {
                new ExcelDownload(mActivity, downloadFileName, downloadFile);
            } else {
                new OnSnackBar(mActivity, iv_announcement, "Permission declined");
            }
        });
        doView();
    }

    /**
     * Puts the screen in its loading state, builds the request from SharedPre values and enqueues
     * it; Retrofit delivers the callback on the main thread, so views are updated directly.
     */
    private void doView() {
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        ll_home.setVisibility(View.GONE);
        // API 23 and up get the shimmer placeholder, and older versions get the non-cancelable
        // dialog instead; onCloseDlg mirrors this same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
        // passParaMap is cleared so no parameter from an earlier request is carried over, while
        // headerMap is only overwritten key by key.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("annid", SharedPre.getDef(mActivity, "select_announ_list_id"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        Call<AnnouncementFullDts> mService;
        // The saved kind picks the action name passed as the third argument. For example, FAQ
        // sends ATNFaqdetail, while ANNOUNCE or any unknown value sends ATNAnnouncementdetail.
        switch (SharedPre.getDef(mActivity, "select_summary")) {
            case "WHATS_NEW":
                mService = ReturnApi.baseUrl(mActivity).doAnnouncementDts(headerMap, passParaMap, "ATNWhatsnewdetail");
                break;
            case "PRGM_BENEFITS":
                mService = ReturnApi.baseUrl(mActivity).doAnnouncementDts(headerMap, passParaMap, "ATNProgrambenifitsdetail");
                break;
            case "FAQ":
                mService = ReturnApi.baseUrl(mActivity).doAnnouncementDts(headerMap, passParaMap, "ATNFaqdetail");
                break;
            default:
                mService = ReturnApi.baseUrl(mActivity).doAnnouncementDts(headerMap, passParaMap, "ATNAnnouncementdetail");
                break;
        }
        Log.e(TAG, "doAnnouncementDts====" + mService.request().toString());
        Log.e(TAG, "TAG_SELECT_SUMMARY====" + SharedPre.getDef(mActivity, "select_summary"));
        mService.enqueue(new Callback<AnnouncementFullDts>() {
            @Override
            public void onResponse(Call<AnnouncementFullDts> call, Response<AnnouncementFullDts> response) {
                // Only HTTP 200 counts as success; any other code shows a generic snackbar.
                if (response.code() == 200) {
                    // Status is a string, and only the exact value "true" fills the screen; any
                    // other value shows the server message instead.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getTempdescription() != null && !response.body().getTempdescription().equals("")) {
                            wv_doc.setWebViewClient(new WebViewClient());
                            WebSettings webSettings = wv_doc.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                            webSettings.setPluginState(WebSettings.PluginState.ON);
                            webSettings.setMediaPlaybackRequiresUserGesture(false);
                            wv_doc.setWebChromeClient(new WebChromeClient());

                            // This client replaces the plain WebViewClient set a few lines above,
                            // and its onPageFinished only calls super.
                            wv_doc.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                }
                            });
                            // The description arrives with literal backslash sequences as text.
                            // The first replace removes each four-character \r\n run, then every
                            // remaining backslash is dropped before the text is wrapped in html
                            // and body tags. For example, a\"b\r\nc becomes a"bc.
                            String newBody = "<html>" +
                                    "<body>" +
                                    response.body().getTempdescription().replace("\\r\\n", "")
                                            .replace("\\", "") +
                                    "</body>" +
                                    "</html>";
                            Timber.tag(TAG).e("newBody----------->%s", newBody);
                            // With a null base URL the page is loaded as about:blank, so relative
                            // links in the HTML have nothing to resolve against.
                            wv_doc.loadDataWithBaseURL(null, newBody, "text/html", "utf-8", null);

                        } else {
                            // With no description the WebView is left empty and the dash goes into
                            // tv_desc instead.
                            tv_desc.setText("-");
                        }
                        // The single share icon is shown only when historydata is null or exactly
                        // N; any other value hides it.
                        if (response.body().getHistorydata() != null && !response.body().getHistorydata().equals("N")) {
                            iv_share_doc.setVisibility(View.GONE);
                        } else {
                            iv_share_doc.setVisibility(View.VISIBLE);
                        }
                        if (response.body().getCategory() != null && !response.body().getCategory().equals("")) {
                            tv_operation.setText(response.body().getCategory());
                            // The share keys are overwritten on every response, and set to empty
                            // when a value is missing, so values from a previously viewed item do
                            // not remain.
                            SharedPre.setDef(mActivity, "TAG_ANNOUNC_SHARE_CATEGORY", response.body().getCategory());
                        } else {
                            tv_operation.setText("-");
                            SharedPre.setDef(mActivity, "TAG_ANNOUNC_SHARE_CATEGORY", "");
                        }
                        if (response.body().getDate() != null && !response.body().getDate().equals("")) {
                            tv_operation_date.setText(response.body().getDate());
                        } else {
                            tv_operation_date.setText("-");
                        }
                        if (response.body().getTitle() != null && !response.body().getTitle().equals("")) {
                            tv_title.setText(response.body().getTitle());
                            titleName = response.body().getTitle();
                            SharedPre.setDef(mActivity, "TAG_ANNOUNC_SHARE_TITLE", titleName);
                            // view_pdf_name takes the category, not the title, and is set only
                            // when a title exists.
                            SharedPre.setDef(mActivity, "view_pdf_name", response.body().getCategory());
                        } else {
                            SharedPre.setDef(mActivity, "TAG_ANNOUNC_SHARE_TITLE", "");
                            SharedPre.setDef(mActivity, "view_pdf_name", "");
                            tv_title.setText("-");
                            titleName = "-";
                        }
                        // A non-empty file list takes precedence. Both the single-document row and
                        // the image card are hidden, and the adapter lists the files with this
                        // activity as its callback target.
                        if (response.body().getFilearr() != null && !response.body().getFilearr().isEmpty()) {
                            ll_document.setVisibility(View.GONE);
                            cv_announ.setVisibility(View.GONE);
                            rv_file.setAdapter(new AnnouncDtsAdpt(mActivity, response.body().getFilearr(), titleName, AnnouncementDtsAct.this));
                        } else {
                            // Without a file list, type Document shows the row that opens DocAct.
                            // The file URL is saved as view_pdf, or an empty value when there is
                            // no file, so an older value is replaced.
                            if (response.body().getType() != null && response.body().getType().equals("Document")) {
                                ll_document.setVisibility(View.VISIBLE);
                                cv_announ.setVisibility(View.GONE);
                                if (response.body().getFile() != null && !response.body().getFile().isEmpty()) {
                                    selectDoc = response.body().getFile();
                                    SharedPre.setDef(mActivity, "view_pdf", selectDoc);
                                } else {
                                    SharedPre.setDef(mActivity, "view_pdf", "");
                                }
                            } else {
                                // Any other type hides the document row, the image card and the
                                // divider; cv_announ is set GONE in every branch of this method.
                                ll_document.setVisibility(View.GONE);
                                cv_announ.setVisibility(View.GONE);
                                findViewById(R.id.view_line).setVisibility(View.GONE);
                            }

                            // A file string longer than five characters is loaded by Glide as an
                            // image, with the placeholder on error. A null or shorter value clears
                            // selectImg and shows the placeholder. This check also runs for
                            // Document types.
                            if (response.body().getFile() != null && response.body().getFile().length() > 5) {
                                selectImg = response.body().getFile();
                                Glide.with(AnnouncementDtsAct.this)
                                        .load(response.body().getFile())
                                        .placeholder(R.drawable.ph_small)
                                        .error(R.drawable.ph_small)
                                        .into(iv_announcement);
                            } else {
                                selectImg = "";
                                Glide.with(getApplicationContext())
                                        .load(R.drawable.ph_small)
                                        .placeholder(R.drawable.ph_small)
                                        .error(R.drawable.ph_small)
                                        .into(iv_announcement);
                            }
                        }
                    } else {
                        new OnSnackBar(mActivity, tv_desc, response.body().getMessage());
                    }
                } else {
                    new OnSnackBar(mActivity, tv_desc, "Something Problem Please Try Again Later");
                }
                // Runs after every response path, including error statuses and non-200 codes, so
                // the loading state always ends.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<AnnouncementFullDts> call, Throwable t) {
                // Reached when the call cannot complete, for example on a network error; the
                // loader is closed here as well.
                new OnSnackBar(mActivity, tv_desc, "Network Error");
                onCloseDlg();
            }
        });
    }

    /**
     * Dispatches by view id: back navigation, full-screen image, the document screen, or the share
     * dialog for either share icon.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_menu_icon) {
            onBackPressed();
        } else if (i == R.id.iv_announcement) {
            new GalleryViewOpt(mActivity, selectImg);
        } else if (i == R.id.ll_document) {
            mActivity.startActivity(new Intent(mActivity, DocAct.class));
        } else if (i == R.id.iv_share_all_doc || i == R.id.iv_share_doc) {
            // share_opt is set before OnShareGroups is created, marking this as an announcement
            // share for whatever reads that key.
            SharedPre.setDef(mActivity, "share_opt", "ANNOUNC_SHARE");
            new OnShareGroups(mActivity, this);
        }
    }

    /**
     * Reverses doView's loading state: it shows the content, stops the shimmer on API 23 and up,
     * and dismisses the dialog only when it exists and is showing.
     */
    private void onCloseDlg() {
        ll_home.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null) {
            if (smrtDlg.isShowing()) smrtDlg.dismiss();
        }
    }

    /**
     * Html.ImageGetter callback that returns a LevelListDrawable at level 0 holding the logo,
     * sized to the logo, and starts LoadImage on the source URL. LoadImage later adds the
     * downloaded bitmap to this same object.
     */
    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable d = new LevelListDrawable();
        Drawable empty = getResources().getDrawable(R.drawable.logo);
        d.addLevel(0, 0, empty);
        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
        // the logo is shown until LoadImage swaps in the downloaded image
        new LoadImage().execute(source, d);
        return d;
    }

    /**
     * Ignores both action and id and always opens DFEditCreatePostAct.
     */
    @Override
    public void onSlt(String action, String id) {
        mActivity.startActivity(new Intent(mActivity, DFEditCreatePostAct.class));
    }

    /**
     * Stores the target first so the permission callback can reuse it. If storage permission is
     * already held the download starts immediately; otherwise the permission request is launched
     * and the download happens in the launcher callback.
     */
    @Override
    public void onDownOpt(String folderName, String fileUrl, String action) {
        downloadFileName = folderName;
        downloadFile = fileUrl;
        if (new OnPermission().checkBool(mActivity, "STORAGE")) {
            new ExcelDownload(mActivity, folderName, fileUrl);
        } else {
            new OnPermission(multiplePermissionLauncher, "STORAGE");
        }
    }

    /**
     * Downloads a URL into a Bitmap on a background thread, then on the main thread installs it
     * into the LevelListDrawable passed with the URL. The args must be a String followed by a
     * LevelListDrawable, in that order.
     */
    class LoadImage extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... args) {
            String source = (String) args[0];
            // Kept in a field because onPostExecute receives only the bitmap.
            mDrawable = (LevelListDrawable) args[1];
            Log.d(TAG, "doInBackground " + source);
            try {
                // try-with-resources closes the stream, and decodeStream returns null for data it
                // cannot decode, which onPostExecute treats like a failed download.
                try (InputStream is = new URL(source).openStream()) {
                    return BitmapFactory.decodeStream(is);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Any I/O failure ends here with null, leaving the drawable at its logo level.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Log.d(TAG, "onPostExecute drawable " + mDrawable);
            Log.d(TAG, "onPostExecute bitmap " + bitmap);
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                // Level 1 holds the bitmap; switching to it and resizing the bounds to the
                // bitmap's pixel size replaces the logo. For example, a 400x300 bitmap gives
                // bounds 0,0,400,300.
                mDrawable.addLevel(1, 1, d);
                mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);
                // setting the same text again makes the TextView redraw with the loaded image
                CharSequence t = tv_desc.getText();
                tv_desc.setText(t);
            }
        }
    }
}
