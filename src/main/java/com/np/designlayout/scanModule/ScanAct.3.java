package com.np.designlayout.scanModule;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import androidx.viewpager.widget.PagerAdapter;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity that turns the images in imgUriListShare into a single A4 PDF and shares it.
 */
public class ScanAct extends RecyclerViewActivity {

    private String TAG = "ScanAct";

    protected class ImageSliderAdpt extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The object registered for each page is the page's View itself, so identity with the
            // view is the match.
            return view.equals(obj);
        }
    }

    private File pdfFolder;
    private File myPDF;
    private boolean isPortrait = true;

    /**
     * The constructor shows a non-cancelable dialog, so the task must be created where dialogs can
     * be shown. Every exit of doInBackground dismisses it, guarded by isShowing.
     */
    public class CreatePDF extends AsyncTask<String, String, String> implements GlobalData {
        SmrtDlg smartAlertDlg;
        View iv_share;

        public CreatePDF(Activity activity, View iv_share) {
            smartAlertDlg = new SmrtDlg(activity);
            smartAlertDlg.setCancelable(false);
            smartAlertDlg.show();
            this.iv_share = iv_share;
        }

        @Override
        protected String doInBackground(String... strings) {

            // One counter serves both branches' loops.
            int i = 0;
            try {

                // From Android Q the PDF goes through MediaStore into Documents/NPScanModule.
                // Older versions write a File directly under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    long unixTime = System.currentTimeMillis();

                    ContentValues values = new ContentValues();
                    // The millisecond prefix keeps repeated exports from sharing a display name.
                    values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, unixTime + "NPScanModule.pdf");
                    values.put(MediaStore.Files.FileColumns.MIME_TYPE, "files/pdf");
                    values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/NPScanModule");
                    values.put(MediaStore.Files.FileColumns.TITLE, "SomeName");
                    // MediaStore expects DATE_ADDED in seconds and DATE_TAKEN in milliseconds,
                    // hence the division here only.
                    values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Files.FileColumns.DATE_TAKEN, System.currentTimeMillis());
                    ContentResolver resolver = getContentResolver();
                    Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);

                    try {
                        OutputStream outputStream = resolver.openOutputStream(uri);
                        Document document;
                        if (isPortrait) {
                            // The 50 pt margins do not limit the images, because each is placed at
                            // an absolute position over the full page.
                            document = new Document(PageSize.A4, 50.0f, 50.0f, 50.0f, 50.0f);
                        } else {
                            document = new Document(PageSize.A4.rotate(), 50.0f, 50.0f, 50.0f, 50.0f);
                        }

                        // The writer must be attached before open(), or the document has no
                        // output.
                        PdfWriter.getInstance(document, outputStream);
                        document.open();

                        // Each image gets its own page. iText ignores newPage() on an empty page,
                        // so the last call leaves no blank trailing page.
                        for (i = 0; i < imgUriListShare.size(); i++) {
                            InputStream m_inputStream = null;

                            try {
                                // "2" means the list holds file paths, otherwise content URIs
                                if (SharedPre.getDef(mActivity, "select_img_doc").equals("2")) {
                                    m_inputStream = (getContentResolver().openInputStream(Uri.fromFile(new File(imgUriListShare.get(i)))));
                                } else {
                                    m_inputStream = (getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i))));
                                }
                            } catch (NullPointerException | NumberFormatException nfex) {
                                Log.e(TAG, "NullNumber=====" + nfex.getMessage());
                            } catch (Exception ex) {
                                Log.e(TAG, "Exception==47===" + ex.getMessage());
                            }

                            Bitmap bitmap = BitmapFactory.decodeStream(m_inputStream);

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            System.currentTimeMillis();
                            // PNG is lossless, so Android ignores the quality value 70.
                            // Re-encoding gives iText bytes it can read whatever the source
                            // format.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);

                            Image image = Image.getInstance(stream.toByteArray());
                            if (isPortrait) {

                                image.scaleToFit(PageSize.A4);
                                // scaleToFit keeps the aspect ratio. On A4 (595 x 842 pt), a 1000
                                // x 500 image becomes 595 x 297.5 and is placed at x = 0, y = (842
                                // - 297.5) / 2 = 272.25.
                                image.setAbsolutePosition((PageSize.A4.getWidth() - image.getScaledWidth()) / 2,
                                        (PageSize.A4.getHeight() - image.getScaledHeight()) / 2);
                            } else {

                                // rotate() swaps the sides to 842 x 595 pt, so scaling and
                                // centering use the landscape size.
                                image.scaleToFit(PageSize.A4.rotate());

                                image.setAbsolutePosition((PageSize.A4.rotate().getWidth() - image.getScaledWidth()) / 2,
                                        (PageSize.A4.rotate().getHeight() - image.getScaledHeight()) / 2);
                            }

                            document.add(image);
                            document.newPage();

                        }

                        document.close();
                        // The dialog is closed before sharing. The later dismiss at the end of the
                        // try is skipped by the isShowing check.
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }

                        // A file path is resolved from the MediaStore URI so doShare gets a File.
                        myPDF = new File(getRealPathFromURI(mActivity, uri.toString()));
                        doShare(myPDF);
                    } catch (IOException i1) {
                        i1.printStackTrace();
                        Log.e(TAG, "IOException====>>>>>" + i1.getMessage());
                    }
                } else {
                    pdfFolder = new File(Environment.getExternalStorageDirectory() + "/NPScanModule");
                    if (!pdfFolder.exists()) {
                        pdfFolder.mkdirs();
                    }
                    // A null list produces no PDF and no share, only the dialog dismissal.
                    if (imgUriListShare != null) {
                        //Create time stamp
                        Date date = new Date();
                        String timeStamp = new SimpleDateFormat(
                                "yyyyMMdd_HHmmss", Locale.getDefault()).format(date);

                        myPDF = new File(pdfFolder + "/" + timeStamp + ".pdf");
                        FileOutputStream fileOutputStream = new FileOutputStream(myPDF);
                        Document document;
                        if (isPortrait) {
                            document = new Document(PageSize.A4, 50.0f, 50.0f, 50.0f, 50.0f);
                        } else {
                            document = new Document(PageSize.A4.rotate(), 50.0f, 50.0f, 50.0f, 50.0f);
                        }

                        PdfWriter.getInstance(document, fileOutputStream);
                        document.open();

                        for (i = 0; i < imgUriListShare.size(); i++) {
                            InputStream m_inputStream = null;

                            try {
                                if (SharedPre.getDef(mActivity, "select_img_doc").equals("2")) {
                                    m_inputStream = (getContentResolver().openInputStream(Uri.fromFile(new File(imgUriListShare.get(i)))));
                                } else {
                                    m_inputStream = (getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i))));
                                }
                            } catch (NullPointerException | NumberFormatException nfex) {

                                // Here a failure to open the entry as a file path is retried as a
                                // parsed URI. A failure of that retry propagates to the outer
                                // catches.
                                m_inputStream = (getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i))));
                            } catch (Exception ex) {

                                m_inputStream = (getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i))));
                            }

                            Bitmap bitmap = BitmapFactory.decodeStream(m_inputStream);

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            System.currentTimeMillis();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);

                            Image image = Image.getInstance(stream.toByteArray());
                            if (isPortrait) {

                                image.scaleToFit(PageSize.A4);
                                image.setAbsolutePosition((PageSize.A4.getWidth() - image.getScaledWidth()) / 2,
                                        (PageSize.A4.getHeight() - image.getScaledHeight()) / 2);
                            } else {

                                image.scaleToFit(PageSize.A4.rotate());
                                image.setAbsolutePosition((PageSize.A4.rotate().getWidth() - image.getScaledWidth()) / 2,
                                        (PageSize.A4.rotate().getHeight() - image.getScaledHeight()) / 2);
                            }

                            document.add(image);
                            document.newPage();
                        }

                        document.close();
                        doShare(myPDF);
                    }
                }

                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
            } catch (DocumentException | IOException de) {
                de.printStackTrace();
                Log.e(TAG, "DocumentException=====>>>>>" + de.getMessage());
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
            } catch (NumberFormatException | NullPointerException nf) {
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
                Log.e(TAG, "NumberFormatException===>>> " + nf.getMessage());
            } catch (Exception ee) {
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
                Log.e(TAG, "Exception " + ee.getMessage());
            }

            // The result is always null. Any outcome is signalled through doShare only.
            return null;
        }
    }

}
