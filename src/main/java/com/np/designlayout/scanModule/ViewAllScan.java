/*
 * Shows every saved scan from the local database in a two-column grid and lets the user open,
 * rename, delete or share one. Tapping a card stores its id under the preference key "view_pdf_id"
 * and starts ScanAct. A long press marks the card and shows the option bar; when the grid rebinds,
 * the marked card's id is written to both that preference and selectShareID. Rename and delete
 * read the preference, while share reads selectShareID. Share loads that scan's page images,
 * writes them into a new PDF on a background task and hands the file to a send chooser, and
 * viewAllScan rebuilds the grid after each change.
 */
package com.np.designlayout.scanModule;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import db.DBHelper;
import db.res.PdfEditRes;
import db.res.PdfRes;

import globalHelper.AppThemeClr;

import wellelia.OnSnackBar;
import wellelia.hrsFormat.HrsFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import bradaNex.OnWatermark;

public class ViewAllScan extends Activity implements GlobalData, View.OnClickListener {

    private String TAG = "ViewAllScan";

    Activity mActivity;
    int selectLng = 0;
    /**
     * Id of the scan whose pages are shared; it is set only when the adapter binds the
     * long-pressed card, so it stays "0" if share is tapped before any card is marked.
     */
    String selectShareID = "0";

    //DB
    DBHelper dbHelper;
    /**
     * Page rows of the scan being shared, refilled by each onSharePage call.
     */
    List<PdfEditRes> getPDFEditView;

    //Share
    private boolean isPortrait = true;
    /**
     * One image path or URI string per page, read in order by CreatePDF.
     */
    List<String> imgUriListShare = new ArrayList<>();
    /**
     * Set by CreatePDF: the folder is created if absent and the file is the PDF passed to doShare.
     */
    private File myPDF, pdfFolder;

    TextView tv_header, tv_header_right;
    ImageView iv_back, iv_back_right;
    ImageView iv_rename, iv_delete, iv_share;
    LinearLayout ll_opt;

    /**
     * Backing list of the grid; viewAllScan replaces it with a new list on every reload.
     */
    List<PdfRes> getPDFView = new ArrayList<>();
    RecyclerView rv_all_form;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = ViewAllScan.this;
        // The theme helper runs before setContentView so the inflated layout picks it up.
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_scan_home);

        new OnWatermark(mActivity, (ImageView) findViewById(R.id.iv_wm));
        selectLng = OnSltLng.Lng(mActivity, 0);
        dbHelper = new DBHelper(mActivity);
        // initView must run before setupView and clickView because both use the fields it fills;
        // dbHelper must exist before viewAllScan queries it.
        initView();
        setupView();
        viewAllScan();
        clickView();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back_right = findViewById(R.id.iv_back_right);
        iv_rename = findViewById(R.id.iv_rename);
        iv_delete = findViewById(R.id.iv_delete);
        iv_share = findViewById(R.id.iv_share);
        ll_opt = findViewById(R.id.ll_opt);
        tv_header = findViewById(R.id.tv_header);
        tv_header_right = findViewById(R.id.tv_header_right);
        rv_all_form = findViewById(R.id.rv_all_form);
    }

    private void setupView() {
        // The option bar with rename, delete and share stays hidden until a card is long-pressed.
        ll_opt.setVisibility(View.GONE);
        findViewById(R.id.ll_select_source_opt).setVisibility(View.GONE);
        findViewById(R.id.tb_hole).setVisibility(View.GONE);
        findViewById(R.id.rv_all_form).setVisibility(View.VISIBLE);

        ((ImageView) findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), android.graphics.PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(R.id.iv_back_right)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), android.graphics.PorterDuff.Mode.SRC_IN);
        ((ImageView) findViewById(R.id.iv_share)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), android.graphics.PorterDuff.Mode.SRC_IN);
        tv_header.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
        tv_header_right.setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
        tv_header.setText(sltLng.LNG_ALL_SCAN());
        tv_header_right.setText(sltLng.LNG_ALL_SCAN());
        // Only the right-hand back icon and header are shown; the left-hand pair stays hidden.
        iv_back.setVisibility(View.GONE);
        iv_back_right.setVisibility(View.VISIBLE);
        tv_header.setVisibility(View.GONE);
        tv_header_right.setVisibility(View.VISIBLE);
    }

    private void clickView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_back_right).setOnClickListener(this);

        findViewById(R.id.iv_rename).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back || id == R.id.iv_back_right) {
            onBackPressed();
        } else if (id == R.id.iv_rename) {
            // Renames whichever scan id was last stored under "view_pdf_id", by a tap or by
            // binding the long-pressed card.
            new EditPdfName(mActivity, SharedPre.getDef(mActivity, "view_pdf_id"), selectLng);
        } else if (id == R.id.iv_delete) {
            // Deletes by the same stored id, then reloads so the removed card disappears.
            dbHelper.deletePDFView(SharedPre.getDef(mActivity, "view_pdf_id"));
            viewAllScan();
        } else if (id == R.id.iv_share) {
            onSharePage();
        }
    }

    private void viewAllScan() {
        /**
         * Select View All Scan data from database
         * -- Setup to recyclerView
         * */

        getPDFView = new ArrayList<>();
        // Each row is copied into a fresh PdfRes with the select flag reset to "0", so no
        // long-press state survives a reload. With no rows the list is emptied.
        if (dbHelper.getPDFView() != null && !dbHelper.getPDFView().isEmpty()) {
            // The layout manager is set only when at least one row exists; with no rows the
            // adapter still receives an empty list.
            rv_all_form.setLayoutManager(new GridLayoutManager(mActivity, 2));

            for (int i = 0; i < dbHelper.getPDFView().size(); i++) {
                PdfRes pdfRes = new PdfRes();

                pdfRes.setPdfId(dbHelper.getPDFView().get(i).getPdfId());
                pdfRes.setPdfName(dbHelper.getPDFView().get(i).getPdfName());
                pdfRes.setPdfNormaImg(dbHelper.getPDFView().get(i).getPdfNormaImg());
                pdfRes.setPdfSaveImg(dbHelper.getPDFView().get(i).getPdfSaveImg());
                pdfRes.setPdfAddImg(dbHelper.getPDFView().get(i).getPdfAddImg());
                pdfRes.setPdfAddText(dbHelper.getPDFView().get(i).getPdfAddText());
                pdfRes.setPdfNoPage(dbHelper.getPDFView().get(i).getPdfNoPage());
                pdfRes.setPdfSelectID("0");
                getPDFView.add(pdfRes);
            }
        }
        // A new adapter is built on every reload, so its selectPos starts again at -1 and no card
        // shows a check mark.
        rv_all_form.setAdapter(new OnViewAllAdpt(getPDFView));
    }

    /**
     * Building an instance shows the rename dialog at once; the caller keeps no reference to it.
     */
    public class EditPdfName {
        private Activity mActivity;
        private String editID;
        private int selectLng;
        DBHelper dbHelper;
        private AlertDialog optDialog;
        private TextView tv_title, tv_cancel, tv_okay;
        private EditText et_change_name;

        EditPdfName(Activity mActivity, String pdfId, int selectLng) {
            this.mActivity = mActivity;
            this.editID = pdfId;
            this.selectLng = selectLng;
            // Uses its own DBHelper for the update rather than the activity's.
            dbHelper = new DBHelper(mActivity);

            onEditPdf();
        }

        private void onEditPdf() {
            AlertDialog.Builder optAlert = new AlertDialog.Builder(mActivity);
            LayoutInflater layAlertInf = LayoutInflater.from(mActivity);
            View layAlert = layAlertInf.inflate(R.layout.dlg_alarm, null);

            tv_title = layAlert.findViewById(R.id.tv_title);
            et_change_name = layAlert.findViewById(R.id.et_change_name);
            tv_cancel = layAlert.findViewById(R.id.tv_cancel);
            tv_okay = layAlert.findViewById(R.id.tv_okay);

            // A selectLng of 1 picks the Arabic labels; any other value gives English.
            if (selectLng == 1) {
                tv_title.setText("اعادة تسمية الملف");
                tv_cancel.setText("إلغاء");
                tv_okay.setText("حسنا");
            } else {
                tv_title.setText("Rename");
                tv_cancel.setText("Cancel");
                tv_okay.setText("Okay");
            }

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optDialog.dismiss();
                }
            });

            tv_okay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the exact empty string is rejected, so a name of spaces passes and is
                    // saved.
                    if (et_change_name.getText().toString().equals("")) {
                        new OnSnackBar(mActivity, tv_okay, "Enter Change Name");
                    } else {
                        // After the update the dialog closes and the outer activity reloads the
                        // grid, so the new name appears at once.
                        dbHelper.UpdatePDF(editID, et_change_name.getText().toString());
                        optDialog.dismiss();
                        viewAllScan();
                    }
                }
            });

            // The shared dialog layout is reused: its reminder section is hidden and the text
            // field shown.
            layAlert.findViewById(R.id.ll_remainder).setVisibility(View.GONE);
            layAlert.findViewById(R.id.et_change_name).setVisibility(View.VISIBLE);
            // Not cancelable, so only Cancel or a valid Okay closes the dialog.
            optAlert.setView(layAlert).setCancelable(false);
            optDialog = optAlert.create();
            // The window animation is set before show() so it applies to the opening.
            optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
            optDialog.show();
            // The transparent window background is set after show(), leaving only the layout's own
            // background visible.
            optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private class OnViewAllAdpt extends RecyclerView.Adapter<OnViewAllAdpt.MyViewHolder> {

        List<PdfRes> pdfView;
        /**
         * Position of the long-pressed card; -1 means none is marked.
         */
        int selectPos = -1;

        public OnViewAllAdpt(List<PdfRes> pdfView) {
            this.pdfView = pdfView;
            Log.e(TAG, "demo");
        }

        @Override
        public OnViewAllAdpt.MyViewHolder
        onCreateViewHolder(ViewGroup parent, int viewType) {

            //Here Inflating your recyclerview item layout
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_scan_all, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(OnViewAllAdpt.MyViewHolder holder, final int i) {
            // A stored image string of more than three characters is treated as loadable; null or
            // a shorter value, such as "", loads the loading placeholder drawable itself.
            if (pdfView.get(i).getPdfSaveImg() != null && pdfView.get(i).getPdfSaveImg().length() > 3) {
                Glide.with(mActivity)
                        .load(pdfView.get(i).getPdfSaveImg())
                        .placeholder(R.drawable.ph_loading_small)
                        .error(R.drawable.ph_small)
                        .dontAnimate()
                        .centerCrop()
                        .into(holder.iv_card);
            } else {
                Glide.with(mActivity)
                        .load(R.drawable.ph_loading_small)
                        .placeholder(R.drawable.ph_loading_small)
                        .error(R.drawable.ph_small)
                        .dontAnimate()
                        .centerCrop()
                        .into(holder.iv_card);
            }

            // A null or empty name is shown as "-".
            if (pdfView.get(i).getPdfName() != null && !pdfView.get(i).getPdfName().equals("")) {
                holder.tv_rec_title.setText(pdfView.get(i).getPdfName());
            } else {
                holder.tv_rec_title.setText("-");
            }

            // The stored add-text value is turned into display text by HrsFormat.covertTimeToText;
            // null or empty shows "-".
            if (pdfView.get(i).getPdfAddText() != null && !pdfView.get(i).getPdfAddText().equals("")) {
                holder.tv_rec_date.setText(HrsFormat.covertTimeToText(dbHelper.getPDFView().get(i).getPdfAddText()));
            } else {
                holder.tv_rec_date.setText("-");
            }

            // Binding has a side effect: when the marked card is bound, its id becomes
            // selectShareID and is saved under "view_pdf_id". Marking a card therefore only takes
            // effect for share, rename and delete after notifyDataSetChanged rebinds it.
            if (selectPos == holder.getAdapterPosition()) {
                selectShareID = pdfView.get(holder.getAdapterPosition()).getPdfId();
                holder.iv_rec_check.setVisibility(View.VISIBLE);

                SharedPre.setDef(mActivity, "view_pdf_id", "" + pdfView.get(i).getPdfId());
            } else {
                holder.iv_rec_check.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return pdfView.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_card;
            TextView tv_rec_title;
            TextView tv_rec_date;
            ImageView iv_rec_check;

            public MyViewHolder(View view) {
                super(view);

                iv_card = (ImageView) view.findViewById(R.id.iv_card);
                tv_rec_title = (TextView) view.findViewById(R.id.tv_rec_title);
                tv_rec_date = (TextView) view.findViewById(R.id.tv_rec_date);
                iv_rec_check = (ImageView) view.findViewById(R.id.iv_rec_check);

                // A plain tap clears any mark, hides the option bar and stores the tapped card's
                // id before ScanAct starts.
                view.findViewById(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_opt.setVisibility(View.GONE);
                        iv_rec_check.setVisibility(View.GONE);
                        selectPos = -1;
                        notifyDataSetChanged();
                        // getLayoutPosition indexes pdfView, the list the adapter was built with.
                        SharedPre.setDef(mActivity, "view_pdf_id", pdfView.get(getLayoutPosition()).getPdfId());

                        startActivity(new Intent(mActivity, ScanAct.class));

                    }
                });
                // A long press shows the option bar, flips the row's select flag between "0" and
                // "1", and makes this card the marked one. The check icon follows selectPos alone,
                // so a second long press on the same card flips the flag but leaves the card
                // marked.
                view.findViewById(R.id.ll_edit).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ll_opt.setVisibility(View.VISIBLE);

                        if (pdfView.get(getLayoutPosition()).getPdfSelectID() != null && pdfView.get(getLayoutPosition()).getPdfSelectID().equals("1")) {
                            pdfView.get(getLayoutPosition()).setPdfSelectID("0");
                        } else {
                            pdfView.get(getLayoutPosition()).setPdfSelectID("1");
                        }
                        selectPos = getLayoutPosition();
                        // Rebinding every card clears the previous check mark and runs the bind
                        // step that records the marked id.
                        notifyDataSetChanged();

                        // Returning true consumes the long press, so lifting the finger does not
                        // run the click handler set on the same view.
                        return true;
                    }
                });
            }
        }
    }


    private void onSharePage() {
        // A fresh DBHelper replaces the field before the page rows for selectShareID are read.
        dbHelper = new DBHelper(mActivity);
        getPDFEditView = new ArrayList<>();
        imgUriListShare = new ArrayList<>();

        getPDFEditView = dbHelper.getPDFEditView(selectShareID);

        // Collects each page's saved image string in page order; a scan with no page rows leaves
        // the list empty but not null.
        for (int i = 0; i < getPDFEditView.size(); i++) {
            imgUriListShare.add(getPDFEditView.get(i).getPdfEditSaveImg());
        }

        // Each share builds a new task, which shows its progress dialog as it is constructed.
        new CreatePDF(mActivity).execute();
    }


    /**
     * The progress dialog is shown in the constructor, on the caller's thread, before execute()
     * starts the background work.
     */
    public class CreatePDF extends AsyncTask<String, String, String> implements GlobalData {
        SmrtDlg smartAlertDlg;

        public CreatePDF(Activity mActivity) {
            smartAlertDlg = new SmrtDlg(mActivity);
            smartAlertDlg.setCancelable(false);
            smartAlertDlg.show();
        }

        @Override
        protected String doInBackground(String... _mArg) {
            FileOutputStream output = null;
            // written turns true only after document.close() succeeds. On any thrown exception the
            // finally block closes the stream and deletes the partial file. On success nothing is
            // deleted.
            boolean written = false;
            try {
                // The output folder sits at the root of external storage and is created if
                // missing.
                pdfFolder = new File(Environment.getExternalStorageDirectory(), "EasyConvert");
                if (!pdfFolder.exists()) {
                    pdfFolder.mkdirs();
                }

                if (imgUriListShare != null) {
                    Date date = new Date();
                    // The file is named from the current time to the second. Two shares within the
                    // same second get the same name, and the second overwrites the first.
                    String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(date);
                    myPDF = new File(pdfFolder + "/" + fileName + ".pdf");

                    output = new FileOutputStream(myPDF);
                    Document document;
                    Bitmap bitmap;

                    if (isPortrait) {
                        // The 50-point margins do not limit the images, since each is placed at an
                        // absolute position below.
                        document = new Document(PageSize.A4, 50, 50, 50, 50);
                    } else {
                        document = new Document(PageSize.A4.rotate(), 50, 50, 50, 50);
                    }

                    // The writer is attached before open() so that the pages added afterwards are
                    // written to the output stream.
                    PdfWriter.getInstance(document, output);
                    document.open();
                    for (int i = 0; i < imgUriListShare.size(); i++) {
                        // scale the image to A4 size
                        InputStream imgUri = null;

                        try {
                            // When "select_img_doc" is "2" the entry is a plain file path wrapped
                            // by Uri.fromFile; otherwise it is parsed as a URI string. If that
                            // step throws, the entry is parsed as a URI instead.
                            if (SharedPre.getDef(mActivity, "select_img_doc").equals("2")) {
                                imgUri = getContentResolver().openInputStream(Uri.fromFile(new File(imgUriListShare.get(i))));
                            } else {
                                imgUri = getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i)));
                            }
                        } catch (NullPointerException | NumberFormatException e) {
                            imgUri = getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i)));
                        } catch (Exception ex) {
                            imgUri = getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i)));
                        }

                        // decodeStream returns null for data it cannot decode. compress then
                        // throws a NullPointerException, and the outer catch dismisses the dialog
                        // while finally deletes the partial file.
                        bitmap = BitmapFactory.decodeStream(imgUri);
                        if (imgUri != null) {
                            imgUri.close();
                        }

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        long start = System.currentTimeMillis();
                        // The bitmap is re-encoded as PNG bytes for iText; the quality value has
                        // no effect on PNG.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 70/*ignored for PNG*/, stream);
                        long time = System.currentTimeMillis() - start;
                        Log.e(TAG, "compressed image into stream: " + time);
                        Image img = Image.getInstance(stream.toByteArray());

                        if (isPortrait) {
                            // scaleToFit keeps the aspect ratio inside the 595 by 842 point A4
                            // page, and the offsets centre the result. For example, a 1000 by 2000
                            // image scales by 0.421 to 421 by 842, giving x = (595 - 421) / 2 = 87
                            // and y = 0.
                            img.scaleToFit(PageSize.A4);
                            img.setAbsolutePosition((PageSize.A4.getWidth() - img.getScaledWidth()) / 2, (PageSize.A4.getHeight() - img.getScaledHeight()) / 2);
                        } else {
                            img.scaleToFit(PageSize.A4.rotate());
                            img.setAbsolutePosition((PageSize.A4.rotate().getWidth() - img.getScaledWidth()) / 2, (PageSize.A4.rotate().getHeight() - img.getScaledHeight()) / 2);
                        }
                        document.add(img);

                        // A new page follows each image, so every image gets a page of its own.
                        document.newPage();
                    }

                    document.close();
                    written = true;
                    // The dialog is dismissed before the chooser opens so it does not cover it.
                    if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                        smartAlertDlg.dismiss();
                    }
                    doShare(myPDF);
                }

            } catch (DocumentException | IOException e) {
                e.printStackTrace();
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
                Log.e(TAG, "DocumentException " + e.getMessage());
            } catch (NumberFormatException | NullPointerException e) {
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
                Log.e(TAG, "NumberFormatException " + e.getMessage());
            } catch (Exception ex) {
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
                Log.e(TAG, "Exception " + ex.getMessage());
            } finally {
                // The file is removed only when the stream was opened and the document did not
                // finish.
                if (output != null && !written) {
                    try {
                        output.close();
                    } catch (IOException ignored) {
                    }
                    myPDF.delete();
                }
            }
            return null;
        }
    }

    private void doShare(File imgFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Uri mUri = FileProvider.getUriForFile(mActivity, getApplicationContext().getPackageName() + ".app_file_provider", imgFile);
            Intent shareIntent = new Intent();

            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_STREAM, mUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivity(Intent.createChooser(shareIntent, "PDF Share"));
        } else {
            Uri mUri = Uri.fromFile(imgFile);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_STREAM, mUri);
            mActivity.startActivity(Intent.createChooser(shareIntent, "PDF Share"));
        }
    }


}
