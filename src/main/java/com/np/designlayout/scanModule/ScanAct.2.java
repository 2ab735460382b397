package com.np.designlayout.scanModule;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import db.DBHelper;
import db.res.PdfEditRes;
import java.util.List;

/**
 * Screen that lets the user place a saved signature or initials image onto the current page of a
 * PDF. The choice is made from a popup anchored to iv_sign.
 */
public class ScanAct extends RecyclerViewActivity {

    private String TAG = "ScanAct";
    /**
     * Filled by the ImageSliderAdpt constructor. The pager's page count is read from this field,
     * so replacing it changes what getCount reports.
     */
    List<PdfEditRes> pdfAddTextResList;
    /**
     * Page position handed to doViewImg after a signature or initials has been written, so that
     * page is redrawn.
     */
    int selectPos = 0;


    /**
     * Builds and shows the signature popup, which has two rows: the saved signature under
     * "create_sign" and the saved initials under "create_init". A row with a non-empty saved value
     * shows the image and a remove icon. Otherwise the "create" text is shown so the user can make
     * one. If anything throws, the error is only logged and whatever mDropdown already held is
     * returned, which may be null or an earlier popup.
     */
    protected PopupWindow initiatePopupWindow() {
        try {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popup_window, null);
            ll_create_sign = (LinearLayout)layout.findViewById(R.id.ll_create_sign);
            ll_create_init = (LinearLayout)layout.findViewById(R.id.ll_create_init);
            iv_add_sign_one = (ImageView)layout.findViewById(R.id.iv_add_sign_one);
            iv_remove_sign_one = (ImageView)layout.findViewById(R.id.iv_remove_sign_one);
            iv_add_sign_two = (ImageView)layout.findViewById(R.id.iv_add_sign_two);
            iv_remove_sign_two = (ImageView)layout.findViewById(R.id.iv_remove_sign_two);
            tv_create_sign = (TextView)layout.findViewById(R.id.tv_create_sign);
            tv_create_init = (TextView)layout.findViewById(R.id.tv_create_init);
            Bitmap bitmap;
            // The row is shown whenever the preference holds text, even if decoding the image
            // below fails. The catch only logs, so an unreadable URI still shows the row with an
            // empty image.
            if (SharedPre.getDef(mActivity, "create_sign") != null
                    && !(SharedPre.getDef(mActivity, "create_sign").equals(""))) {
                try {
                    if (Uri.parse(SharedPre.getDef(mActivity,"create_sign")) != null) {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver() , Uri.parse(SharedPre.getDef(mActivity,"create_sign")));
                        iv_add_sign_one.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception "+e.getMessage());
                }
                ll_create_sign.setVisibility(View.VISIBLE);
                tv_create_sign.setVisibility(View.GONE);
            } else {
                ll_create_sign.setVisibility(View.GONE);
                tv_create_sign.setVisibility(View.VISIBLE);
            }

            if (SharedPre.getDef(mActivity, "create_init") != null
                    && !(SharedPre.getDef(mActivity, "create_init").equals(""))) {
                try {
                    if (Uri.parse(SharedPre.getDef(mActivity,"create_init")) != null) {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver() , Uri.parse(SharedPre.getDef(mActivity,"create_init")));
                        iv_add_sign_two.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception "+e.getMessage());
                }
                ll_create_init.setVisibility(View.VISIBLE);
                tv_create_init.setVisibility(View.GONE);
            } else {
                ll_create_init.setVisibility(View.GONE);
                tv_create_init.setVisibility(View.VISIBLE);
            }

            // Removing blanks the preference as well as the image. On the next popup the non-empty
            // check above then shows the create text instead of the row.
            iv_remove_sign_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Glide.with(mActivity).load("").into(iv_add_sign_one);
                    SharedPre.setDef(mActivity, "create_sign", "");
                    ll_create_sign.setVisibility(View.GONE);
                    tv_create_sign.setVisibility(View.VISIBLE);

                }
            });

            iv_remove_sign_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Glide.with(mActivity).load("").into(iv_add_sign_two);
                    SharedPre.setDef(mActivity, "create_init", "");
                    ll_create_init.setVisibility(View.GONE);
                    tv_create_init.setVisibility(View.VISIBLE);
                }
            });

            // The signature views go to onSign with 1; the initials views go with 2.
            tv_create_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSign(1, iv_add_sign_one, iv_remove_sign_one);
                }
            });

            tv_create_init.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSign(2, iv_add_sign_two, iv_remove_sign_two);
                }
            });

            // Tapping the saved signature closes the popup and stores the image in the first free
            // slot of the page whose order id equals userImgID. A page has five slots. Each gets X
            // 360 and size 80, and Y steps by 20 from 320: slot one 320, two 340, three 360, four
            // 380, five 400. The code passed to updateEditImgPDF runs 21 to 25 for slots one to
            // five; the trailing 3 never changes.
            ll_create_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before the database work, so it stays closed even
                    // when the write throws.
                    mDropdown.dismiss();
                    try {
                        if (Uri.parse(SharedPre.getDef(mActivity, "create_sign")) != null) {
                            dbHelper = new DBHelper(mActivity);
                            dbHelper.getPdfEditView(SharedPre.getDef(mActivity, "view_pdf_id"));
                            List<PdfEditRes> pdfAddTextResList = dbHelper.getPdfEditView(SharedPre.getDef(mActivity, "view_pdf_id"));
                            // If the list is null or empty, the signature goes into slot one at Y
                            // 360, not 320.
                            if (pdfAddTextResList != null && pdfAddTextResList.size() > 0) {

                                for (int i = 0; i < pdfAddTextResList.size(); i++) {
                                    // userImgID is compared against every row, and each matching
                                    // row gets its own write. If userImgID is null this throws,
                                    // and the catch below only logs it.
                                    if (userImgID.equals(pdfAddTextResList.get(i).getPdfOrderId())) {
                                        // Put the signature into the first empty image slot of this page
                                        if (pdfAddTextResList.get(i).getAddImgOne() != null
                                                && pdfAddTextResList.get(i).getAddImgOne().equals("")) {
                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgOne(SharedPre.getDef(mActivity, "create_sign"));
                                            pdfEditRes.setAddImgOneX("360");
                                            pdfEditRes.setAddImgOneY("320");
                                            pdfEditRes.setAddImgOneSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("1");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 21, 3);
                                        } else if (pdfAddTextResList.get(i).getAddImgTwo() != null
                                                && pdfAddTextResList.get(i).getAddImgTwo().equals("")) {

                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgTwo(SharedPre.getDef(mActivity, "create_sign"));
                                            pdfEditRes.setAddImgTwoX("360");
                                            pdfEditRes.setAddImgTwoY("340");
                                            pdfEditRes.setAddImgTwoSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("2");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 22, 3);

                                        } else if (pdfAddTextResList.get(i).getAddImgThree() != null
                                                && pdfAddTextResList.get(i).getAddImgThree().equals("")) {
                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgThree(SharedPre.getDef(mActivity, "create_sign"));
                                            pdfEditRes.setAddImgThreeX("360");
                                            pdfEditRes.setAddImgThreeY("360");
                                            pdfEditRes.setAddImgThreeSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("3");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 23, 3);
                                        } else if (pdfAddTextResList.get(i).getAddImgFour() != null
                                                && pdfAddTextResList.get(i).getAddImgFour().equals("")) {
                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgFour(SharedPre.getDef(mActivity, "create_sign"));
                                            pdfEditRes.setAddImgFourX("360");
                                            pdfEditRes.setAddImgFourY("380");
                                            pdfEditRes.setAddImgFourSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("4");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 24, 3);
                                        } else if (pdfAddTextResList.get(i).getAddImgFive() != null
                                                && pdfAddTextResList.get(i).getAddImgFive().equals("")) {

                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgFive(SharedPre.getDef(mActivity, "create_sign"));
                                            pdfEditRes.setAddImgFiveX("360");
                                            pdfEditRes.setAddImgFiveY("400");
                                            pdfEditRes.setAddImgFiveSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("4");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 25, 3);

                                        } else {
                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgOne(SharedPre.getDef(mActivity, "create_sign"));
                                            pdfEditRes.setAddImgOneX("360");
                                            pdfEditRes.setAddImgOneY("360");
                                            pdfEditRes.setAddImgOneSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("1");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 21, 3);
                                        }
                                    }
                                }
                            } else {
                                PdfEditRes pdfEditRes = new PdfEditRes();
                                pdfEditRes.setAddImgOne(SharedPre.getDef(mActivity, "create_sign"));
                                pdfEditRes.setAddImgOneX("360");
                                pdfEditRes.setAddImgOneY("360");
                                pdfEditRes.setAddImgOneSIZE("80");
                                pdfEditRes.setAddImgDlgViewOpt("1");
                                dbHelper.updateEditImgPDF(pdfEditRes,
                                        SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 21, 3);
                            }
                            // Redraws the current page so the new image appears.
                            doViewImg(selectPos, 1);
                            Log.e(TAG, "Signature one 1234");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception "+e.getMessage());
                    }
                }
            });

            // Same placement as the signature row, using the saved initials: first free slot of
            // the matching page, with the same coordinates, sizes and codes.
            ll_create_init.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closed first so a failed write does not leave the popup open.
                    mDropdown.dismiss();
                    try {
                        if (Uri.parse(SharedPre.getDef(mActivity, "create_init")) != null) {
                            dbHelper = new DBHelper(mActivity);
                            dbHelper.getPdfEditView(SharedPre.getDef(mActivity, "view_pdf_id"));
                            List<PdfEditRes> pdfAddTextResList = dbHelper.getPdfEditView(SharedPre.getDef(mActivity, "view_pdf_id"));
                            // If the list is null or empty, the initials go into slot one at Y
                            // 360.
                            if (pdfAddTextResList != null && pdfAddTextResList.size() > 0) {
                                for (int i = 0; i < pdfAddTextResList.size(); i++) {
                                    // Every row whose order id matches gets a write. A null
                                    // userImgID throws into the catch below.
                                    if (userImgID.equals(pdfAddTextResList.get(i).getPdfOrderId())) {
                                        // Put the initials into the first empty image slot of this page
                                        if (pdfAddTextResList.get(i).getAddImgOne() != null
                                                && pdfAddTextResList.get(i).getAddImgOne().equals("")) {
                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgOne(SharedPre.getDef(mActivity, "create_init"));
                                            pdfEditRes.setAddImgOneX("360");
                                            pdfEditRes.setAddImgOneY("320");
                                            pdfEditRes.setAddImgOneSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("1");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 21, 3);
                                        } else if (pdfAddTextResList.get(i).getAddImgTwo() != null
                                                && pdfAddTextResList.get(i).getAddImgTwo().equals("")) {

                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgTwo(SharedPre.getDef(mActivity, "create_init"));
                                            pdfEditRes.setAddImgTwoX("360");
                                            pdfEditRes.setAddImgTwoY("340");
                                            pdfEditRes.setAddImgTwoSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("2");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 22, 3);

                                        } else if (pdfAddTextResList.get(i).getAddImgThree() != null
                                                && pdfAddTextResList.get(i).getAddImgThree().equals("")) {
                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgThree(SharedPre.getDef(mActivity, "create_init"));
                                            pdfEditRes.setAddImgThreeX("360");
                                            pdfEditRes.setAddImgThreeY("360");
                                            pdfEditRes.setAddImgThreeSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("3");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 23, 3);
                                        } else if (pdfAddTextResList.get(i).getAddImgFour() != null
                                                && pdfAddTextResList.get(i).getAddImgFour().equals("")) {
                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgFour(SharedPre.getDef(mActivity, "create_init"));
                                            pdfEditRes.setAddImgFourX("360");
                                            pdfEditRes.setAddImgFourY("380");
                                            pdfEditRes.setAddImgFourSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("4");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 24, 3);
                                        } else if (pdfAddTextResList.get(i).getAddImgFive() != null
                                                && pdfAddTextResList.get(i).getAddImgFive().equals("")) {

                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgFive(SharedPre.getDef(mActivity, "create_init"));
                                            pdfEditRes.setAddImgFiveX("360");
                                            pdfEditRes.setAddImgFiveY("400");
                                            pdfEditRes.setAddImgFiveSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("5");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 25, 3);

                                        } else {
                                            PdfEditRes pdfEditRes = new PdfEditRes();
                                            pdfEditRes.setAddImgOne(SharedPre.getDef(mActivity, "create_init"));
                                            pdfEditRes.setAddImgOneX("360");
                                            pdfEditRes.setAddImgOneY("360");
                                            pdfEditRes.setAddImgOneSIZE("80");
                                            pdfEditRes.setAddImgDlgViewOpt("1");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 21, 3);
                                        }
                                    }
                                }
                            } else {
                                PdfEditRes pdfEditRes = new PdfEditRes();
                                pdfEditRes.setAddImgOne(SharedPre.getDef(mActivity, "create_init"));
                                pdfEditRes.setAddImgOneX("360");
                                pdfEditRes.setAddImgOneY("360");
                                pdfEditRes.setAddImgOneSIZE("80");
                                dbHelper.updateEditImgPDF(pdfEditRes,
                                        SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 21, 3);
                            }
                            doViewImg(selectPos, 1);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception "+e.getMessage());
                    }
                }
            });
            // Measures the layout first so the WRAP_CONTENT popup has a size before it is shown.
            layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The final true makes the popup focusable, so it takes input focus while open.
            mDropdown = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // Shown below iv_sign, shifted 5 pixels right and 5 down.
            mDropdown.showAsDropDown(iv_sign, 5,
                    5);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "exception "+e.getMessage());
        }

        return mDropdown;
    }

    /**
     * Pager adapter over the page list. It shares the outer activity's list and userImgID rather
     * than keeping its own.
     */
    protected class ImageSliderAdpt extends PagerAdapter {
        Context mContext;
        private LayoutInflater inflater;


        /**
         * Requires a non-null list with at least one entry. get(0) throws on an empty list. It
         * also makes the first page's order id the target for signature and initials placement.
         */
        ImageSliderAdpt(Activity context, List<PdfEditRes> pdfAddTextResList) {
            ScanAct.this.pdfAddTextResList = pdfAddTextResList;
            mContext = context;
            inflater = LayoutInflater.from(mContext);
            userImgID = pdfAddTextResList.get(0).getPdfOrderId();
        }

        /**
         * Destroy the corresponding view and remove it from view pager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Assumes the object kept for each page is the page View itself, since it is cast and
            // removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Reads the outer field, so a new list assigned there changes the count. PagerAdapter
            // expects notifyDataSetChanged after such a change.
            return pdfAddTextResList.size();
        }
    }
    /**
     * Returns the DATA column of the first row for the given content URI. There is no null return:
     * a null cursor, an empty result or a missing column all end in an exception.
     */
    protected String getRealPathFromURI(Activity context, String contentUri) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(contentUri), null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

}
