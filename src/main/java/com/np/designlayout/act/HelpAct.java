/*
 * Shared base for the screens. The picker methods (OnOptionDlg and both onDlg) first store their
 * target views and lists in the pending fields, then start a picker with a request code.
 * onActivityResult branches on that code, turns content Uris into cache copies through
 * getFilePathFromURI, and updates the stored targets. Each picker call overwrites the pending
 * fields, so only the most recently started picker has its targets in place. The chat result codes
 * instead feed the image caption dialog or SendMsgProc, using the chat widget fields the
 * subclasses bind.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;
import com.np.designlayout.dscussionforumgroup.commants.ReplyCommentsAct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import alertdialog.SmrtDlg;
import cameraImage.ImgSelectAct;
import de.hdodenhof.circleimageview.CircleImageView;
import evneLin.OTPProc;
import evneLin.SendMsgProc;
import loadingBtn.LoadingBtn;
import weltaTro.res.discuessFourmGroup.ImgRes;

/**
 * Base of the app's screens: language, shared widgets of the chat and post screens, the month
 * state of the target screens, the attachment pickers and the file helpers they use.
 */
public class HelpAct extends AppCompatActivity implements View.OnClickListener, GlobalData {

    protected static String TAG = "HelpAct";

    /**
     * "AR" or "EN", read from the stored language when the screen is created.
     */
    protected String selectLang;

    /**
     * Drops an insertion that holds any whitespace; text without whitespace goes in unchanged.
     */
    protected InputFilter filter = new InputFilter() {
        // The filter checks every character of the inserted range. Returning "" drops the whole
        // insertion, and returning null keeps it as typed. For example, pasting "a b" adds
        // nothing, while typing "ab" goes in.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    protected ActivityResultContracts.RequestMultiplePermissions multiplePermissionsContract;
    protected ActivityResultLauncher<String[]> multiplePermissionLauncher;

    // chat / post widgets, bound by the subclasses
    protected ShimmerFrameLayout sfl_send_msg;
    protected EditText et_chat, et_user_text;
    protected TextView et_chat_shimmer;
    protected RelativeLayout rl_relpy;
    protected LinearLayout ll_send_msg, ll_pdf_file, ll_select_opt_df_post;
    protected TextView tv_file_name, tv_file_size, tv_header_dlg;
    protected ImageView iv_back_dlg;
    protected SmrtDlg smartAlertDlg;
    protected AlertDialog eventImgList;
    /**
     * Holds the chat photo Uris as strings. onViewImgDlg shows the last entry, and its back button
     * replaces the list with a new empty one.
     */
    protected List<String> addImgList = new ArrayList<>();
    /**
     * selectImgPdf becomes "IMG" once images are picked for a post. The other values start empty,
     * or "N" for selecedImp.
     */
    protected String audioPath = "", savePdf = "", selecedImp = "N", selectImgPdf = "", selectPdfID = "";

    // target screens: the month picker state
    protected int limitMonth;
    /**
     * Index 0 is January, so a 1-based month number m maps to viewMonth.get(m - 1).
     */
    protected List<String> viewMonth = new ArrayList<>(Arrays.asList("January", "February", "March",
            "April", "May", "June", "July", "August", "September", "October", "November", "December"));
    /**
     * Calendar.MONTH counts from 0, so the +1 gives 1 to 12. In March, for example, this holds
     * "3". Both values are taken when the activity object is created.
     */
    protected String sltCurrMonth = "" + (Calendar.getInstance().get(Calendar.MONTH) + 1);
    protected String sltYear = "" + Calendar.getInstance().get(Calendar.YEAR);

    /**
     * These codes tell the picker results apart in onActivityResult. They must stay different from
     * the chat codes 1000 to 1004 handled there.
     */
    private static final int REQ_PROFILE_IMG = 1213;
    private static final int REQ_POST_IMG = 3001;
    private static final int REQ_REPLY_IMG = 3002;
    private static final int REQ_REPLY_PDF = 3003;

    private static final long KiB = 1024;
    private static final long MiB = KiB * KiB;
    /**
     * Both units are binary. "#.##" keeps at most two decimals and drops trailing zeros, so 1.50
     * prints as "1.5".
     */
    private static final DecimalFormat format = new DecimalFormat("#.##");

    // targets of the picker started by OnOptionDlg / onDlg, filled in onActivityResult
    private CircleImageView pendingProfileImg;
    private LinearLayout pendingProgress;
    private List<ImgRes> pendingImgs;
    private RecyclerView.Adapter<?> pendingAdpt;
    private LinearLayout pendingPdfLayout, pendingImgLayout;
    private CardView pendingUploadCard;
    private TextView pendingAttachIcon, pendingFileName, pendingFileSize;
    /**
     * The value 1 sends a comment attachment to CommentsAct. Any other value sends it to
     * ReplyCommentsAct.
     */
    private int pendingCmdPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call super.onCreate first can read selectLang from that point on.
        selectLang = OnSltLng.Lng(this);
    }

    /**
     * Subclasses that register themselves as click listener override this.
     */
    @Override
    public void onClick(View v) {
    }

    protected boolean isValidEmailId(String email) {
        // Null gives false. String.matches must match the whole address against emailPattern, not
        // just a part of it.
        return email != null && email.matches(emailPattern);
    }

    /**
     * Bottom sheet to type a new status line; Submit sends it (OTPProc STATUS_UPDATE), which sets
     * status on success and closes the sheet.
     */
    protected void onDlgFilter(Activity mActivity, String lang, TextView status) {
        final BottomSheetDialog sheet = new BottomSheetDialog(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_status, null);
        TextView tv_header = view.findViewById(R.id.tv_header);
        EditText et_status = view.findViewById(R.id.et_status);
        LoadingBtn lb_submit = view.findViewById(R.id.lb_submit);
        boolean ar = "AR".equals(lang);
        tv_header.setText(ar ? "تحديث الحالة" : "Update Status");
        et_status.setHint(ar ? "اكتب حالتك" : "Write your status");
        lb_submit.setText(ar ? "إرسال" : "Submit");
        // The sheet opens with the current status text so it can be edited.
        et_status.setText(status.getText());
        lb_submit.setOnClickListener(v -> {
            // Trimmed text that is blank shows an error on the field and leaves the sheet open
            // without sending anything.
            String text = et_status.getText().toString().trim();
            if (text.isEmpty()) {
                et_status.setError(ar ? "الرجاء كتابة الحالة" : "Please enter a status");
                return;
            }
            new OTPProc(mActivity, v, status, lb_submit, text, sheet).execute();
        });
        sheet.setContentView(view);
        sheet.show();
    }

    /**
     * Camera / gallery sheet for the profile photo. The chosen photo is shown in civ and uploaded
     * (OTPProc PROFILE_IMG); progress is visible while the picker runs.
     */
    protected void OnOptionDlg(Activity mActivity, CircleImageView civ, String lang, int selectPage, LinearLayout progress) {
        // The targets are stored before the sheet shows, because the result for REQ_PROFILE_IMG
        // reads them later in onActivityResult.
        pendingProfileImg = civ;
        pendingProgress = progress;
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        View sheetView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_pic_opt, null);
        boolean ar = "AR".equals(lang);
        ((TextView) sheetView.findViewById(R.id.tv_header)).setText(ar ? "اختر مصدر" : "Select Source");
        ((TextView) sheetView.findViewById(R.id.tv_camera)).setText(ar ? "كاميرة" : "Camera");
        ((TextView) sheetView.findViewById(R.id.tv_gallery)).setText(ar ? "استيديو" : "Gallery");
        ((TextView) sheetView.findViewById(R.id.tv_cancel)).setText(ar ? "الغاء" : "Cancel");
        sheetView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        sheetView.findViewById(R.id.ll_camera).setOnClickListener(v -> {
            startImgSelect(mActivity, true);
            dialog.dismiss();
        });
        sheetView.findViewById(R.id.ll_gallery).setOnClickListener(v -> {
            startImgSelect(mActivity, false);
            dialog.dismiss();
        });
        dialog.setContentView(sheetView);
        dialog.show();
    }

    /**
     * Both source flags are always true. FLAG_CAMERA_YES_NO tells ImgSelectAct whether to start
     * with the camera or the gallery.
     */
    private void startImgSelect(Activity mActivity, boolean camera) {
        Intent intent = new Intent(mActivity, ImgSelectAct.class);
        intent.putExtra("flag_compress", true);
        intent.putExtra("flag_camera", true);
        intent.putExtra("flag_gallery", true);
        intent.putExtra("FLAG_CAMERA_YES_NO", camera);
        // The progress view is shown here and hidden again in onActivityResult for
        // REQ_PROFILE_IMG, whether a photo was picked or not.
        if (pendingProgress != null) {
            pendingProgress.setVisibility(View.VISIBLE);
        }
        // The result comes back to mActivity's onActivityResult, so the pending fields are read
        // only when mActivity is this activity.
        mActivity.startActivityForResult(intent, REQ_PROFILE_IMG);
    }

    /**
     * Picks images for a new post. Each picked image is added to addImg, shown through adpt, and
     * the image strip replaces the attachment options.
     */
    protected void onDlg(Activity mActivity, String lang, List<ImgRes> addImg, RecyclerView.Adapter<?> adpt,
                         LinearLayout ll_select_opt, LinearLayout ll_select_img) {
        pendingImgs = addImg;
        pendingAdpt = adpt;
        pendingPdfLayout = ll_select_opt;
        pendingImgLayout = ll_select_img;
        // The post picker clears the upload card and attach icon, which are targets only of the
        // reply picker. The post result branch never touches them.
        pendingUploadCard = null;
        pendingAttachIcon = null;
        // The language is compared here without case, while the other dialogs test for exactly
        // "AR".
        mActivity.startActivityForResult(Intent.createChooser(imagePick(), "ar".equalsIgnoreCase(lang)
                ? "اختر صورة" : "Select Picture"), REQ_POST_IMG);
    }

    /**
     * Attachment picker of the comment (cmdPage 1) and reply (cmdPage 11) boxes. "FIRST_TIME_DATA"
     * offers image or PDF, "ADD_ANOTHER_IMG" adds one more image. The choice is stored in the
     * attachment fields of CommentsAct or ReplyCommentsAct.
     */
    protected void onDlg(Activity mActivity, String lang, TextView tv_attach_icon, int cmdPage,
                         LinearLayout ll_pdf_file_com, LinearLayout ll_select_img, CardView cv_upload_opt,
                         List<ImgRes> addImg, RecyclerView.Adapter<?> adpt, TextView tv_file_name_com,
                         TextView tv_file_size_com, EditText et_chat, String opt) {
        pendingImgs = addImg;
        pendingAdpt = adpt;
        pendingPdfLayout = ll_pdf_file_com;
        pendingImgLayout = ll_select_img;
        pendingUploadCard = cv_upload_opt;
        pendingAttachIcon = tv_attach_icon;
        pendingFileName = tv_file_name_com;
        pendingFileSize = tv_file_size_com;
        pendingCmdPage = cmdPage;
        boolean ar = "AR".equals(lang);
        // "ADD_ANOTHER_IMG" skips the Image/PDF menu and opens the image picker at once.
        if ("ADD_ANOTHER_IMG".equals(opt)) {
            mActivity.startActivityForResult(imagePick(), REQ_REPLY_IMG);
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setItems(ar ? new String[]{"صورة", "ملف PDF"} : new String[]{"Image", "PDF"}, (d, which) -> {
                    // Item 0 is Image. The other item, PDF, asks for content limited to the
                    // application/pdf type.
                    if (which == 0) {
                        mActivity.startActivityForResult(imagePick(), REQ_REPLY_IMG);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/pdf");
                        mActivity.startActivityForResult(intent, REQ_REPLY_PDF);
                    }
                })
                .show();
    }

    private Intent imagePick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Allows multi-select, so the result may hold a ClipData with several Uris instead of a
        // single data Uri.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    /**
     * Returns every Uri from ClipData when there is one, otherwise the single data Uri, and an
     * empty list when data is null or holds neither.
     */
    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * Writes the static attachment fields of the comment or reply screen. The ID is cleared
     * because the attachment is a new local file, not one already on the server.
     */
    private void setCmdAttachment(String kind, String path) {
        if (pendingCmdPage == 1) {
            CommentsAct.selectImgPdfCmdRly = kind;
            CommentsAct.savePdfCmdRly = path;
            CommentsAct.savePdfCmdRlyID = "";
        } else {
            ReplyCommentsAct.selectImgPdfCmdRly = kind;
            ReplyCommentsAct.savePdfCmdRly = path;
            ReplyCommentsAct.savePdfCmdRlyID = "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress view is hidden before the result check, so a cancelled profile pick hides
        // it as well.
        if (requestCode == REQ_PROFILE_IMG && pendingProgress != null) {
            pendingProgress.setVisibility(View.GONE);
        }
        // A cancelled picker or a missing Intent leaves every target unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_PROFILE_IMG: {
                String filePath = data.getStringExtra("result_file_path");
                if (filePath != null && pendingProfileImg != null) {
                    Uri uri = Uri.fromFile(new File(filePath));
                    Glide.with(this).load(filePath).into(pendingProfileImg);
                    // The photo is shown from its local path right away and then uploaded as a
                    // file Uri string.
                    new OTPProc(this, pendingProfileImg, pendingProfileImg, "PROFILE_IMG", uri.toString()).execute();
                }
                break;
            }
            case REQ_POST_IMG:
            case REQ_REPLY_IMG: {
                // A null list means no image picker has stored its targets, so there is nothing to
                // add to.
                if (pendingImgs == null) {
                    break;
                }
                for (Uri uri : pickedUris(data)) {
                    // Each picked image is copied into the cache. Any Uri that cannot be read is
                    // skipped and the rest are still added.
                    String path = getFilePathFromURI(this, uri);
                    if (path == null) {
                        continue;
                    }
                    ImgRes imgRes = new ImgRes();
                    imgRes.setSelectId("");
                    imgRes.setImgPath(path);
                    pendingImgs.add(imgRes);
                }
                // The whole list is tested, so images kept from an earlier pick also switch the
                // views, even if this pick added none.
                if (pendingImgs != null && !pendingImgs.isEmpty()) {
                    if (requestCode == REQ_POST_IMG) {
                        selectImgPdf = "IMG";
                    } else {
                        // A reply attachment is marked as images with no PDF path. The upload card
                        // then replaces the attach icon and the PDF row.
                        setCmdAttachment("IMG", "");
                        pendingUploadCard.setVisibility(View.VISIBLE);
                        pendingAttachIcon.setVisibility(View.GONE);
                        pendingPdfLayout.setVisibility(View.GONE);
                    }
                    if (requestCode == REQ_POST_IMG) {
                        pendingPdfLayout.setVisibility(View.GONE);
                    }
                    pendingImgLayout.setVisibility(View.VISIBLE);
                    // notifyDataSetChanged makes the adapter redraw with the images just added.
                    if (pendingAdpt != null) {
                        pendingAdpt.notifyDataSetChanged();
                    }
                }
                break;
            }
            case REQ_REPLY_PDF: {
                // A PDF pick is single, so only getData is read.
                Uri uri = data.getData();
                String path = getFilePathFromURI(this, uri);
                if (path == null) {
                    break;
                }
                setCmdAttachment("PDF", path);
                pendingFileName.setText(getFileName(uri));
                // The size comes from the cached copy. For example, 1572864 bytes shows as "1.5
                // MB".
                pendingFileSize.setText(getFileSize(new File(path).length()));
                // The image strip is hidden and the PDF row shown, so the box holds either images
                // or a PDF, not both.
                pendingImgLayout.setVisibility(View.GONE);
                pendingPdfLayout.setVisibility(View.VISIBLE);
                pendingUploadCard.setVisibility(View.VISIBLE);
                pendingAttachIcon.setVisibility(View.GONE);
                break;
            }
            case 1001:
            case 1002: {
                // chat: picked photo, sent with a caption from the image dialog (iv_send_dlg)
                String filePath = data.getStringExtra("result_file_path");
                if (filePath != null) {
                    addImgList.add(Uri.fromFile(new File(filePath)).toString());
                    // The photo is queued first, because onViewImgDlg previews the last entry of
                    // addImgList.
                    onViewImgDlg();
                }
                break;
            }
            case 1000:
            case 1003:
            case 1004: {
                // chat: document, audio or video, sent at once
                String path = getFilePathFromURI(this, data.getData());
                // Without a bound chat box nothing is sent. Otherwise the file goes out with empty
                // text and an empty image list.
                if (path != null && et_chat != null) {
                    new SendMsgProc(this, et_chat, "", new ArrayList<>(), path, "ADD_AUDIO_VIDEO",
                            ll_send_msg, sfl_send_msg).execute();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the chat's picked images with a caption box; iv_send_dlg goes to the subclass onClick.
     */
    private void onViewImgDlg() {
        // A dialog that is still open is closed first, so only one preview shows at a time.
        if (eventImgList != null && eventImgList.isShowing()) {
            eventImgList.dismiss();
        }
        View promptView = LayoutInflater.from(this).inflate(R.layout.dlg_selet_img, null);
        tv_header_dlg = promptView.findViewById(R.id.tv_header_dlg);
        iv_back_dlg = promptView.findViewById(R.id.iv_back_dlg);
        et_user_text = promptView.findViewById(R.id.et_user_text);
        ImageView iv_view = promptView.findViewById(R.id.iv_view);
        tv_header_dlg.setText("AR".equals(selectLang) ? "اختر صورة" : "Select Image");
        Glide.with(this).load(addImgList.get(addImgList.size() - 1)).into(iv_view);
        promptView.findViewById(R.id.iv_send_dlg).setOnClickListener(this);
        iv_back_dlg.setOnClickListener(v -> {
            // Going back throws away every queued photo, not just the one shown.
            addImgList = new ArrayList<>();
            eventImgList.dismiss();
        });
        eventImgList = new AlertDialog.Builder(this, R.style.BottomDialogs).setView(promptView).setCancelable(true).create();
        eventImgList.show();
        // The black background is set after show() because getWindow is used only once the dialog
        // is shown.
        eventImgList.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /**
     * Display name of a content or file Uri.
     */
    protected String getFileName(Uri uri) {
        String result = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (idx >= 0) {
                        result = cursor.getString(idx);
                    }
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    /**
     * 1536 gives "1.5 KB", 1572864 gives "1.5 MB"; sizes up to 1024 stay in bytes.
     */
    protected String getFileSize(long length) {
        // Both tests are strict. 1024 gives "1024 B", and 1048576 gives "1024 KB" because it is
        // not greater than MiB.
        if (length > MiB) {
            return format.format((double) length / MiB) + " MB";
        }
        if (length > KiB) {
            return format.format((double) length / KiB) + " KB";
        }
        return format.format(length) + " B";
    }

    protected String getFileSize(File file) {
        // A directory or a missing path throws instead of reporting a size.
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        return getFileSize(file.length());
    }

    /**
     * Size in bytes (as text) of the content behind uri; "0" when unknown.
     */
    protected String getSize(Context context, Uri uri) {
        // A file Uri is measured directly; File.length gives 0 for a missing file. Content Uris
        // use the SIZE column, and "0" is returned when that column is absent or null.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return "" + new File(uri.getPath()).length();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (idx >= 0 && !cursor.isNull(idx)) {
                    return cursor.getString(idx);
                }
            }
        }
        return "0";
    }

    /**
     * Copies the content behind uri into the app's cache and returns the copy's path (the path
     * itself for a file Uri); null when it cannot be read.
     */
    protected String getFilePathFromURI(Context context, Uri uri) {
        // A null Uri gives null. A file Uri already names a readable file, so its path is returned
        // with no copy made.
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = getFileName(uri);
        if (name != null) {
            // getName keeps only the last name part, so a display name such as "a/b.pdf" lands as
            // "b.pdf" directly in the cache directory.
            name = new File(name).getName();
        }
        // Names that are empty, "." or ".." are replaced by a time-based name so the copy is a
        // plain file.
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        // A later pick with the same display name overwrites the earlier copy in the cache.
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, so the loop stops there. Each chunk writes
            // only the n bytes actually read.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            // Any failure to open, read or write gives null, and callers skip that Uri.
            return null;
        }
        return copy.getAbsolutePath();
    }

    /**
     * The same copy for Android 11 and later, where content paths are not readable directly.
     */
    protected String getFilePathFromURIR(Context context, Uri uri) {
        // This simply forwards to getFilePathFromURI, which copies content Uris on every Android
        // version.
        return getFilePathFromURI(context, uri);
    }
}
