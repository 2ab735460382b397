package com.np.designlayout.scanModule;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import db.DBHelper;
import db.res.PdfAddTextRes;
import db.res.PdfEditRes;

import wellelia.OnSnackBar;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import onPermission.OnPermission;

/**
 * Shows the saved page images of the record named by the "view_pdf_id" preference in a pager, with
 * drag-to-place text and image overlays and PDF sharing.
 */
public class ScanAct extends RecyclerViewActivity {

    private String TAG = "ScanAct";
    private boolean isPortrait = true;

    @Override
    public void onCreateRecyclerView(Bundle savedInstanceState) {
        dbHelper = new DBHelper(this);
        // Opens on the first page with no checked position.
        doViewImg(0, 0);
    }

    protected void doViewImg(int viewPosition, int checkPosition) {
        // registerForActivityResult must run before the activity reaches STARTED, so doViewImg may
        // only be called during creation; a later call throws IllegalStateException.
        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract, isGranted -> {
            // This passes if any single requested permission was granted; the STORAGE check below
            // decides whether the page list actually loads.
            if (isGranted.containsValue(true)) {
                if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                    // A view_pdf_id that is null, empty or "-" loads nothing and shows no message,
                    // so the pager and counter stay as they were.
                    if (SharedPre.getDef(mActivity, "view_pdf_id") != null && !SharedPre.getDef(mActivity, "view_pdf_id").equals("") &&
                            !SharedPre.getDef(mActivity, "view_pdf_id").equals("-")) {
                        dbHelper = new DBHelper(mActivity);
                        getPDFEditView = new ArrayList<>();
                        imgUriListShare = new ArrayList<>();
                        selectPosID = SharedPre.getDef(mActivity, "view_pdf_id");
                        getPDFEditView = dbHelper.getPDFEditView(
                                SharedPre.getDef(mActivity, "view_pdf_id"));
                        totalPage = getPDFEditView.size();
                        // The counter starts at page 1 even when viewPosition is not 0;
                        // onPageSelected rewrites it once the pager changes page.
                        tv_count_display.setText("1" + "/" + totalPage);
                        for (int i = 0; i < getPDFEditView.size(); i++) {
                            PdfAddTextRes pdfAddTextRes = new PdfAddTextRes();
                            pdfAddTextRes.setImageUrl(getPDFEditView.get(i).getPdfEditSaveImg());
                            pdfAddTextRes.setEtTS("14");
                            pdfAddTextRes.setEtTS2("14");
                            pdfAddTextRes.setEtTS3("14");
                            pdfAddTextRes.setEtTS4("14");
                            pdfAddTextRes.setEtTS5("14");
                            pdfAddTextRes.setEtTS6("14");
                            pdfAddTextRes.setEtTS7("14");
                            pdfAddTextRes.setEtTS8("14");
                            pdfAddTextRes.setEtTS9("14");
                            pdfAddTextRes.setEtTS10("14");
                            pdfAddTextRes.setEtTS11("14");
                            pdfAddTextRes.setEtTS12("14");
                            pdfAddTextRes.setEtTS13("14");
                            pdfAddTextRes.setEtTS14("14");
                            pdfAddTextRes.setEtTS15("14");
                            pdfAddTextRes.setEtTS16("14");
                            pdfAddTextRes.setEtTS17("14");
                            pdfAddTextRes.setEtTS18("14");
                            pdfAddTextRes.setEtTS19("14");
                            pdfAddTextRes.setEtTS20("14");
                            pdfAddTextRes.setEtTEXT("");
                            pdfAddTextRes.setEtTEXT2("");
                            pdfAddTextRes.setEtTEXT3("");
                            pdfAddTextRes.setEtTEXT4("");
                            pdfAddTextRes.setEtTEXT5("");
                            pdfAddTextRes.setEtTEXT6("");
                            pdfAddTextRes.setEtTEXT7("");
                            pdfAddTextRes.setEtTEXT8("");
                            pdfAddTextRes.setEtTEXT9("");
                            pdfAddTextRes.setEtTEXT10("");
                            pdfAddTextRes.setEtTEXT11("");
                            pdfAddTextRes.setEtTEXT12("");
                            pdfAddTextRes.setEtTEXT13("");
                            pdfAddTextRes.setEtTEXT14("");
                            pdfAddTextRes.setEtTEXT15("");
                            pdfAddTextRes.setEtTEXT16("");
                            pdfAddTextRes.setEtTEXT17("");
                            pdfAddTextRes.setEtTEXT18("");
                            pdfAddTextRes.setEtTEXT19("");
                            pdfAddTextRes.setEtTEXT20("");
                            pdfAddTextRes.setEtTSView("0");
                            pdfAddTextRes.setEtTSView2("0");
                            pdfAddTextRes.setEtTSView3("0");
                            pdfAddTextRes.setEtTSView4("0");
                            pdfAddTextRes.setEtTSView5("0");
                            pdfAddTextRes.setEtTSView6("0");
                            pdfAddTextRes.setEtTSView7("0");
                            pdfAddTextRes.setEtTSView8("0");
                            pdfAddTextRes.setEtTSView9("0");
                            pdfAddTextRes.setEtTSView10("0");
                            pdfAddTextRes.setEtTSView11("0");
                            pdfAddTextRes.setEtTSView12("0");
                            pdfAddTextRes.setEtTSView13("0");
                            pdfAddTextRes.setEtTSView14("0");
                            pdfAddTextRes.setEtTSView15("0");
                            pdfAddTextRes.setEtTSView16("0");
                            pdfAddTextRes.setEtTSView17("0");
                            pdfAddTextRes.setEtTSView18("0");
                            pdfAddTextRes.setEtTSView19("0");
                            pdfAddTextRes.setEtTSView20("0");
                            pdfAddTextRes.setEtTSViewETID(getPDFEditView.get(i).getPdfOrderId());
                            // imgUriListShare is filled in page order, so index i matches page i
                            // of getPDFEditView.
                            imgUriListShare.add(getPDFEditView.get(i).getPdfEditSaveImg());
                        }
                        // The adapter gets the same list instance as getPDFEditView, and
                        // onPageSelected indexes getPDFEditView by pager position, so both must
                        // keep the same pages in the same order.
                        imageSliderAdpt = new ImageSliderAdpt(mActivity,
                                getPDFEditView);
                        vp_add.setAdapter(imageSliderAdpt);
                        vp_add.setCurrentItem(viewPosition, true);
                    }
                } else {
                    OnSnackBar snackBar = new OnSnackBar(mActivity, iv_back, "Permission declined");
                }
            } else {
                OnSnackBar snackBar = new OnSnackBar(mActivity, iv_back, "Permission declined");
            }
        });
        checkPos = checkPosition;
        viewPos = viewPosition;
        // The full display size in pixels is kept in height and width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // The listener is attached before either load sets the adapter, so the setCurrentItem
        // calls there reach onPageSelected.
        vp_add.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPos = position;
                // Both selection ids take the page's order id, not its pager index.
                userImgSelectPos = getPDFEditView.get(position).getPdfOrderId();
                userImgID = getPDFEditView.get(position).getPdfOrderId();
                tv_count_display.setText((selectPos + 1) + "/" + totalPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // This is the same load as in the launcher callback above. Which copy runs depends on
        // whether storage permission is already held, so both copies must stay in step.
        if (new OnPermission().checkBool(mActivity, "STORAGE")) {
            if (SharedPre.getDef(mActivity, "view_pdf_id") != null && !SharedPre.getDef(mActivity, "view_pdf_id").equals("") &&
                    !SharedPre.getDef(mActivity, "view_pdf_id").equals("-")) {
                dbHelper = new DBHelper(mActivity);
                getPDFEditView = new ArrayList<>();
                imgUriListShare = new ArrayList<>();
                selectPosID = SharedPre.getDef(mActivity, "view_pdf_id");
                getPDFEditView = dbHelper.getPDFEditView(
                        SharedPre.getDef(mActivity, "view_pdf_id"));
                totalPage = getPDFEditView.size();
                tv_count_display.setText("1" + "/" + totalPage);
                for (int i = 0; i < getPDFEditView.size(); i++) {
                    PdfAddTextRes pdfAddTextRes = new PdfAddTextRes();
                    pdfAddTextRes.setImageUrl(getPDFEditView.get(i).getPdfEditSaveImg());
                    pdfAddTextRes.setEtTS("14");
                    pdfAddTextRes.setEtTS2("14");
                    pdfAddTextRes.setEtTS3("14");
                    pdfAddTextRes.setEtTS4("14");
                    pdfAddTextRes.setEtTS5("14");
                    pdfAddTextRes.setEtTS6("14");
                    pdfAddTextRes.setEtTS7("14");
                    pdfAddTextRes.setEtTS8("14");
                    pdfAddTextRes.setEtTS9("14");
                    pdfAddTextRes.setEtTS10("14");
                    pdfAddTextRes.setEtTS11("14");
                    pdfAddTextRes.setEtTS12("14");
                    pdfAddTextRes.setEtTS13("14");
                    pdfAddTextRes.setEtTS14("14");
                    pdfAddTextRes.setEtTS15("14");
                    pdfAddTextRes.setEtTS16("14");
                    pdfAddTextRes.setEtTS17("14");
                    pdfAddTextRes.setEtTS18("14");
                    pdfAddTextRes.setEtTS19("14");
                    pdfAddTextRes.setEtTS20("14");
                    pdfAddTextRes.setEtTEXT("");
                    pdfAddTextRes.setEtTEXT2("");
                    pdfAddTextRes.setEtTEXT3("");
                    pdfAddTextRes.setEtTEXT4("");
                    pdfAddTextRes.setEtTEXT5("");
                    pdfAddTextRes.setEtTEXT6("");
                    pdfAddTextRes.setEtTEXT7("");
                    pdfAddTextRes.setEtTEXT8("");
                    pdfAddTextRes.setEtTEXT9("");
                    pdfAddTextRes.setEtTEXT10("");
                    pdfAddTextRes.setEtTEXT11("");
                    pdfAddTextRes.setEtTEXT12("");
                    pdfAddTextRes.setEtTEXT13("");
                    pdfAddTextRes.setEtTEXT14("");
                    pdfAddTextRes.setEtTEXT15("");
                    pdfAddTextRes.setEtTEXT16("");
                    pdfAddTextRes.setEtTEXT17("");
                    pdfAddTextRes.setEtTEXT18("");
                    pdfAddTextRes.setEtTEXT19("");
                    pdfAddTextRes.setEtTEXT20("");
                    pdfAddTextRes.setEtTSView("0");
                    pdfAddTextRes.setEtTSView2("0");
                    pdfAddTextRes.setEtTSView3("0");
                    pdfAddTextRes.setEtTSView4("0");
                    pdfAddTextRes.setEtTSView5("0");
                    pdfAddTextRes.setEtTSView6("0");
                    pdfAddTextRes.setEtTSView7("0");
                    pdfAddTextRes.setEtTSView8("0");
                    pdfAddTextRes.setEtTSView9("0");
                    pdfAddTextRes.setEtTSView10("0");
                    pdfAddTextRes.setEtTSView11("0");
                    pdfAddTextRes.setEtTSView12("0");
                    pdfAddTextRes.setEtTSView13("0");
                    pdfAddTextRes.setEtTSView14("0");
                    pdfAddTextRes.setEtTSView15("0");
                    pdfAddTextRes.setEtTSView16("0");
                    pdfAddTextRes.setEtTSView17("0");
                    pdfAddTextRes.setEtTSView18("0");
                    pdfAddTextRes.setEtTSView19("0");
                    pdfAddTextRes.setEtTSView20("0");
                    pdfAddTextRes.setEtTSViewETID(getPDFEditView.get(i).getPdfOrderId());
                    imgUriListShare.add(getPDFEditView.get(i).getPdfEditSaveImg());
                }
                imageSliderAdpt = new ImageSliderAdpt(mActivity,
                        getPDFEditView);
                vp_add.setAdapter(imageSliderAdpt);
                vp_add.setCurrentItem(viewPosition, true);
            }
        } else {
            // This hands the launcher registered above to OnPermission; a result delivered to that
            // launcher repeats the load in its callback.
            OnPermission onPermission = new OnPermission(multiplePermissionLauncher, "STOREAGE");
        }


        // rv_list fills its parent and does not take part in nested scrolling.
        rv_list.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        rv_list.setNestedScrollingEnabled(false);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new CreatePDF is built for each tap.
                new CreatePDF(mActivity, iv_share).execute();
            }
        });

        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiatePopupWindow();
            }
        });
    }

    /**
     * These drag offsets are shared by text and image drags; they are set on ACTION_DOWN and read
     * on ACTION_MOVE.
     */
    float dX;
    float dY;
    int selectPos = 0;
    int checkPos = 0;
    int viewPos = 0;
    int selectMoveVP = 0;
    int totalPage = 1;
    List<PdfEditRes> pdfAddTextResList;
    int height, width;


    /**
     * Handles a touch on one draggable text field. The field follows the finger; on release the
     * tooltip is shown, the page is captured and the new position is stored.
     */
    private void doCallEvent(MotionEvent event, EditText eT, List<PdfEditRes> pdfAddTextRes, int selectPosition,
                             int imgOrderPos, View rlLayout, String imgURL,
                             EditText etDrag1,
                             EditText etDrag2,
                             EditText etDrag3,
                             EditText etDrag4,
                             EditText etDrag5,
                             EditText etDrag6,
                             EditText etDrag7,
                             EditText etDrag8,
                             EditText etDrag9,
                             EditText etDrag10,
                             EditText etDrag11,
                             EditText etDrag12,
                             EditText etDrag13,
                             EditText etDrag14,
                             EditText etDrag15,
                             EditText etDrag16,
                             EditText etDrag17,
                             EditText etDrag18,
                             EditText etDrag19,
                             EditText etDrag20) {
        doShowKeyboard(
                eT);
        // Two-finger touches are only logged; the field is neither moved nor saved.
        if (event.getPointerCount() == 2) {
            Log.e(TAG, "Double touch");
        } else {
            // getAction() is compared whole. ACTION_CANCEL and any other action return without
            // touching pager scrolling or saving the position.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // dX/dY hold the gap between the view's position and the finger's raw screen
                    // point. Example: view x 100 and finger rawX 250 give dX -150; when the finger
                    // reaches 300 the view is placed at 150, so the grab point stays under the
                    // finger.
                    dX = eT.getX() - event.getRawX();
                    dY = eT.getY() - event.getRawY();
                    vp_add.disableScroll(false);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Zero duration places the view at once, so it tracks every move event without
                    // trailing.
                    eT.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    // The pager gets disableScroll(true) only while moving and false on down and
                    // up, so swipes between pages stay separate from dragging.
                    vp_add.disableScroll(true);
                    doShowKeyboard(
                            eT);
                    break;

                case MotionEvent.ACTION_UP:
                    // Marks that a drag has finished.
                    alreadySelectPos = 1;
                    vp_add.disableScroll(false);
                    doShowKeyboard(
                            eT);
                    OnTooTip(eT, pdfAddTextRes, selectPosition, imgOrderPos, etDrag1,
                            etDrag2,
                            etDrag3,
                            etDrag4,
                            etDrag5,
                            etDrag6,
                            etDrag7,
                            etDrag8,
                            etDrag9,
                            etDrag10,
                            etDrag11,
                            etDrag12,
                            etDrag13,
                            etDrag14,
                            etDrag15,
                            etDrag16,
                            etDrag17,
                            etDrag18,
                            etDrag19,
                            etDrag20, rlLayout,
                            imgURL);
                    // The page layout is captured after the tooltip is set up, with the moved
                    // field and all 20 text fields passed in.
                    ScreenShotView.TakeScreenShotProc screenShot = new ScreenShotView.TakeScreenShotProc(rlLayout, imgURL, eT,
                            1,
                            etDrag1,
                            etDrag2,
                            etDrag3,
                            etDrag4,
                            etDrag5,
                            etDrag6,
                            etDrag7,
                            etDrag8,
                            etDrag9,
                            etDrag10,
                            etDrag11,
                            etDrag12,
                            etDrag13,
                            etDrag14,
                            etDrag15,
                            etDrag16,
                            etDrag17,
                            etDrag18,
                            etDrag19,
                            etDrag20,
                            imgOrderPos, selectPosition);
                    screenShot.execute();

                    int[] location = new int[2];
                    eT.getLocationOnScreen(location);
                    // The screen position is shifted by the newWidth/newHeight offsets, each
                    // truncated by the int cast. Example: screen x 420 with newWidth 60.7 stores
                    // 360.
                    int x = location[0] - (int) newWidth;
                    int y = location[1] - (int) newHeight;
                    // selectPosition must be a valid index into getPDFEditView; the order id comes
                    // from that list, while imgOrderPos picks the slot on the page.
                    doAddXYPos(getPDFEditView.get(selectPosition).getPdfOrderId(), imgOrderPos,
                            x,
                            y,
                            getPDFEditView,
                            selectPosition);
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * Image counterpart of doCallEvent with six image slots; the keyboard is not shown here.
     */
    private void doCallEventImg(MotionEvent event, ImageView eIV, List<PdfEditRes> pdfAddTextRes, int selectPosition,
                                int imgOrderPos, String imgURL, View rlLayout,
                                ImageView etDrag1,
                                ImageView etDrag2,
                                ImageView etDrag3,
                                ImageView etDrag4,
                                ImageView etDrag5,
                                ImageView etDrag6, int selectedImgPos) {
        if (event.getPointerCount() == 2) {
            Log.e(TAG, "Double touch");
        } else {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    dX = eIV.getX() - event.getRawX();
                    dY = eIV.getY() - event.getRawY();
                    vp_add.disableScroll(false);
                    break;

                case MotionEvent.ACTION_MOVE:
                    vp_add.disableScroll(true);
                    eIV.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;

                case MotionEvent.ACTION_UP:
                    alreadySelectPos = 1;
                    vp_add.disableScroll(false);
                    OnTooTipImg(eIV, pdfAddTextRes, selectPosition, imgOrderPos, imgURL);

                    int[] location = new int[2];
                    eIV.getLocationOnScreen(location);
                    int x = location[0] - (int) newWidth;
                    int y = location[1] - (int) newHeight;

                    ScreenShotView.TakeScreenShotImgProc screenShotImgProc = new ScreenShotView.TakeScreenShotImgProc(rlLayout, imgURL, etDrag1,
                            etDrag2,
                            etDrag3,
                            etDrag4,
                            etDrag5,
                            etDrag6,
                            imgOrderPos, selectedImgPos);
                    screenShotImgProc.execute();
                    // The image path passes the caller's list here, while the text path passes
                    // getPDFEditView.
                    doAddXYPos(getPDFEditView.get(selectPosition).getPdfOrderId(), imgOrderPos,
                            x,
                            y,
                            pdfAddTextRes,
                            selectPosition);
                    break;
                default:
                    return;
            }
        }
    }

    private void doShare(File filePut) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Uri contentUri = FileProvider.getUriForFile(mActivity,
                    getApplicationContext().getPackageName() + ".app_file_provider", filePut);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // This lets the receiving app read the content URI without holding storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivity(Intent.createChooser(shareIntent, "PDF Share"));
        } else {
            Uri uriToShare = Uri.fromFile(filePut);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToShare);
            mActivity.startActivity(Intent.createChooser(shareIntent, "PDF Share"));
        }
    }


    private File pdfFolder;
    private File myPDF;


    /**
     * Returning false from onCreateActionMode stops the selection action mode from starting, so no
     * copy/paste toolbar appears on the field.
     */
    private void OnView(EditText eT) {
        eT.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

}
