/*
 * Shows the pages of one stored scan document, chosen by the "view_pdf_id" preference and read
 * through DBHelper, in a swipeable pager where each page carries 20 draggable text fields and 5
 * image slots, and turns the pages' saved images into an A4 PDF that is then offered for sharing.
 * doViewImg is the load and reload point: onCreateRecyclerView calls it once, and the signature
 * and initials handlers call it again after writing to the database, so the pager is rebuilt from
 * fresh rows. Paging updates selectPos and userImgID, which decide which row a new signature or
 * initials image is written to. The touch handlers move a field or image with the finger, then on
 * release store its screen position and start a ScreenShotView task for the page. CreatePDF works
 * off the UI thread from imgUriListShare, which doViewImg fills, so a share covers the pages of
 * the latest successful load.
 */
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
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;
import alertdialog.SmrtDlg;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.mm.uihelper.GlobalData;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Page state lives in fields shared by the pager listener, the touch handlers, the popup and
 * CreatePDF: getPDFEditView holds the current document's rows in pager order, imgUriListShare
 * their saved images, and selectPos with userImgID the page on screen.
 */
public class ScanAct extends RecyclerViewActivity {

    private String TAG = "ScanAct";
    /**
     * Picks the A4 orientation for CreatePDF and the page rectangle its images are centred in;
     * this class never assigns it, so every PDF built here is portrait.
     */
    private boolean isPortrait = true;

    @Override
    public void onCreateRecyclerView(Bundle savedInstanceState) {
        dbHelper = new DBHelper(this);
        doViewImg(0, 0);
    }

    /**
     * Loads or reloads the document named by "view_pdf_id" into the pager and rewires the pager,
     * share and sign listeners; call it again after changing the database so the pages are rebuilt
     * from fresh rows. viewPosition is the page shown afterwards, which is why the sign handlers
     * pass selectPos to stay on the current page. The rows are loaded directly when storage
     * permission is already held, or by the launcher callback once the user answers the permission
     * request.
     */
    protected void doViewImg(int viewPosition, int checkPosition) {
        // registerForActivityResult must run before the activity reaches STARTED, so the launcher
        // is registered by the first call, at creation; a later call only reloads the pages.
        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        // The map goes from permission name to granted flag, and containsValue(true) passes when
        // at least one was granted; checkBool then decides whether storage is usable. Example: {A:
        // true, B: false} passes the first test and is settled by checkBool, while all false goes
        // straight to the declined message.
        if (multiplePermissionLauncher == null) multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract, isGranted -> {
            if (isGranted.containsValue(true)) {
                if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                    if (SharedPre.getDef(mActivity, "view_pdf_id") != null && !SharedPre.getDef(mActivity, "view_pdf_id").equals("") &&
                            !SharedPre.getDef(mActivity, "view_pdf_id").equals("-")) {
                        // Same load as the direct path further down; it has to run here because
                        // the permission answer arrives asynchronously, after doViewImg has
                        // already returned.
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
                    // Two distinct denials end here and below: nothing granted, or grants that
                    // checkBool still rejects; both only show the snackbar on iv_back and load
                    // nothing.
                    OnSnackBar snackBar = new OnSnackBar(mActivity, iv_back, "Permission declined");
                }
            } else {
                OnSnackBar snackBar = new OnSnackBar(mActivity, iv_back, "Permission declined");
            }
        });
        // checkPos and viewPos record this call's arguments: 0 and 0 from the first load,
        // selectPos and 1 from the signature and initials handlers.
        checkPos = checkPosition;
        viewPos = viewPosition;
        // Screen size in pixels at the moment of this call, kept in height and width; a rotation
        // is only picked up by the next doViewImg call.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // Each call attaches a new listener, so the previous one is detached first; otherwise
        // every reload would add one more and onPageSelected would run once per past reload.
        if (pageChangeListener != null) vp_add.removeOnPageChangeListener(pageChangeListener);
        vp_add.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPos = position;
                // The page's order id is the key the signature and initials handlers match against
                // database rows, so it must follow the visible page. Example: swiping to position
                // 1 of 4 sets selectPos 1, shows "2/4" and points userImgID at the second row's
                // order id.
                userImgSelectPos = getPDFEditView.get(position).getPdfOrderId();
                userImgID = getPDFEditView.get(position).getPdfOrderId();
                tv_count_display.setText((selectPos + 1) + "/" + totalPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Checked on every call, so a reload after storage permission was withdrawn goes through
        // the launcher request instead of loading.
        if (new OnPermission().checkBool(mActivity, "STORAGE")) {
            // A null, empty or "-" id means no document is chosen: nothing is read, the pager
            // keeps its adapter and imgUriListShare keeps its old contents.
            if (SharedPre.getDef(mActivity, "view_pdf_id") != null && !SharedPre.getDef(mActivity, "view_pdf_id").equals("") &&
                    !SharedPre.getDef(mActivity, "view_pdf_id").equals("-")) {
                dbHelper = new DBHelper(mActivity);
                getPDFEditView = new ArrayList<>();
                imgUriListShare = new ArrayList<>();
                selectPosID = SharedPre.getDef(mActivity, "view_pdf_id");
                // One row per page, in the order the pager shows them and CreatePDF writes them.
                getPDFEditView = dbHelper.getPDFEditView(
                        SharedPre.getDef(mActivity, "view_pdf_id"));
                totalPage = getPDFEditView.size();
                tv_count_display.setText("1" + "/" + totalPage);
                // Each row gets a PdfAddTextRes with defaults for its 20 text slots (size "14",
                // empty text, view flag "0") tagged with the row's order id, and each row's
                // getPdfEditSaveImg goes into imgUriListShare, so share entry i is pager page i.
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
                // The adapter constructor stores this list as pdfAddTextResList and resets
                // userImgID to the first page's order id, so right after a reload the sign target
                // is page 1 until onPageSelected runs.
                imageSliderAdpt = new ImageSliderAdpt(mActivity,
                        getPDFEditView);
                vp_add.setAdapter(imageSliderAdpt);
                // A new adapter starts on page 0; when viewPosition differs, this jump fires
                // onPageSelected, which corrects both the "1/N" counter and userImgID, e.g.
                // reopening on position 2 of 5 shows "3/5".
                vp_add.setCurrentItem(viewPosition, true);
            }
        } else {
            // The answer comes back in the launcher callback registered above, which does the load
            // if storage turns out to be usable.
            OnPermission onPermission = new OnPermission(multiplePermissionLauncher, "STOREAGE");
        }


        rv_list.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        rv_list.setNestedScrollingEnabled(false);
        // setOnClickListener replaces the previous listener, so repeated doViewImg calls leave one
        // share action and one sign action, not a stack of them.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh CreatePDF per tap; its constructor shows the non-cancelable progress
                // dialog on the UI thread before execute starts the background build from
                // imgUriListShare.
                new CreatePDF(mActivity, iv_share).execute();
            }
        });

        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the signature and initials popup under iv_sign; its handlers write to the
                // database and then call doViewImg again.
                initiatePopupWindow();
            }
        });
    }

    /**
     * Offset from the finger's raw screen point to the dragged view's position, set on touch-down
     * and reused on each move; text and image drags share it, so it holds for one drag at a time.
     */
    float dX;
    float dY;
    /**
     * selectPos is the 0-based pager page on screen, kept by onPageSelected and used to reopen
     * that page after a signature or initials write.
     */
    int selectPos = 0;
    int checkPos = 0;
    int viewPos = 0;
    int selectMoveVP = 0;
    /**
     * Page count of the loaded document for the "current/total" counter; 1 until the first load.
     */
    int totalPage = 1;
    /**
     * Rows of the document the current adapter shows; assigned by the ImageSliderAdpt constructor
     * and read by getCount and instantiateItem.
     */
    List<PdfEditRes> pdfAddTextResList;
    int height, width;
    /**
     * Kept so the next doViewImg call can detach it before attaching a new listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Touch handler for one text field on page selectPosition, slot imgOrderPos (1-20); all twenty
     * fields of the page come along for OnTooTip and the ScreenShotView task, and imgURL receives
     * the page's order id, as instantiateItem wires it. Two-finger events are only logged. A drag
     * keeps the touch-down offset: a field at x 120 touched at raw x 300 gets dX -180, and a move
     * to raw x 340 puts it at 160, following the finger by 40.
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
        // doShowKeyboard runs for every event the field receives, before the pointer check, and
        // again on move and release.
        doShowKeyboard(
                eT);
        if (event.getPointerCount() == 2) {
            Log.e(TAG, "Double touch");
        } else {
            // getAction is compared whole, so ACTION_CANCEL and second-finger pointer events fall
            // to default and change nothing.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    dX = eT.getX() - event.getRawX();
                    dY = eT.getY() - event.getRawY();
                    vp_add.disableScroll(false);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A zero duration makes the view jump straight under the finger, so it tracks
                    // each move event without trailing behind.
                    eT.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    // disableScroll is called with true only while the field moves and with false
                    // on down and up, so whatever it switches lasts just for the drag.
                    vp_add.disableScroll(true);
                    doShowKeyboard(
                            eT);
                    break;

                case MotionEvent.ACTION_UP:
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
                    // The task gets the page layout, the order id, the released field with the
                    // constant 1, all twenty fields, the slot and the page position.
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

                    // The field's top-left on screen after the move, less newWidth and newHeight,
                    // is what gets stored; e.g. a field at screen (250, 600) with both offsets 0
                    // is saved as (250, 600).
                    int[] location = new int[2];
                    eT.getLocationOnScreen(location);
                    int x = location[0] - (int) newWidth;
                    int y = location[1] - (int) newHeight;
                    // The row key is the order id at selectPosition in getPDFEditView, the same
                    // list the current adapter was built from, so page position and row agree.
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
     * Touch handler for an image slot (21-25), working like doCallEvent but without the keyboard.
     * It gets all six image views of the page, the five slots and the page image last, the page
     * position twice (as selectPosition and selectedImgPos), and the order id in imgURL. On
     * release it saves the slot's screen point, less newWidth and newHeight, through doAddXYPos,
     * and passes only the first five views to ScreenShotView's image task.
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
                            imgOrderPos, selectedImgPos);
                    screenShotImgProc.execute();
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


    /**
     * pdfFolder is the output folder used below Q; myPDF is the PDF being built, which CreatePDF's
     * cleanup deletes when a build below Q fails.
     */
    private File pdfFolder;
    private File myPDF;


    /**
     * Returning false from onCreateActionMode stops the selection action mode from starting, so
     * long-pressing a field shows no cut, copy or paste bar, and the other three callbacks are not
     * reached.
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

    /**
     * Builds and shows a popup with two rows, signature and initials, each backed by a content URI
     * string in the "create_sign" or "create_init" preference. A stored value shows its image row;
     * an empty one shows the create text, which calls onSign. Tapping an image row writes that
     * image into the current page's database row and reloads with doViewImg(selectPos, 1). An
     * exception while building is logged, and the previous mDropdown, or null, is returned.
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
            if (SharedPre.getDef(mActivity, "create_sign") != null
                    && !(SharedPre.getDef(mActivity, "create_sign").equals(""))) {
                try {
                    if (Uri.parse(SharedPre.getDef(mActivity,"create_sign")) != null) {
                        // A failed decode, such as a URI the app can no longer read, is only
                        // logged; the row is still shown, without the stored image.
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

            iv_remove_sign_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Glide.with(mActivity).load("").into(iv_add_sign_one);
                    // The empty value is what the visibility check above reads, so the next popup
                    // opens on the create text for this row.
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

            tv_create_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 1 for the signature row and 2 for the initials row, together with that row's
                    // preview and remove button.
                    onSign(1, iv_add_sign_one, iv_remove_sign_one);
                }
            });

            tv_create_init.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSign(2, iv_add_sign_two, iv_remove_sign_two);
                }
            });

            ll_create_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mDropdown is read when the row is tapped, so it is the popup created at the
                    // end of this method, not an earlier one.
                    mDropdown.dismiss();
                    try {
                        if (Uri.parse(SharedPre.getDef(mActivity, "create_sign")) != null) {
                            dbHelper = new DBHelper(mActivity);
                            dbHelper.getPdfEditView(SharedPre.getDef(mActivity, "view_pdf_id"));
                            // Rows are reread from the database rather than taken from
                            // getPDFEditView, so the slot checks see writes made since the pager
                            // was built.
                            List<PdfEditRes> pdfAddTextResList = dbHelper.getPdfEditView(SharedPre.getDef(mActivity, "view_pdf_id"));
                            if (pdfAddTextResList != null && pdfAddTextResList.size() > 0) {

                                for (int i = 0; i < pdfAddTextResList.size(); i++) {
                                    // userImgID is the order id of the page on screen, set by
                                    // onPageSelected or, right after a load, by the adapter
                                    // constructor; only that page's row is written.
                                    if (userImgID.equals(pdfAddTextResList.get(i).getPdfOrderId())) {
                                        // Put the signature into the first empty image slot of this page
                                        if (pdfAddTextResList.get(i).getAddImgOne() != null
                                                && pdfAddTextResList.get(i).getAddImgOne().equals("")) {
                                            // A slot counts as free only when its value is exactly
                                            // "", so a null slot is passed over. Each choice
                                            // writes the image, x 360, size 80, dialog option 1-5
                                            // and slot code 21-25, the same numbers
                                            // instantiateItem gives the image views. Example: slot
                                            // one taken and slot two "" puts the signature in slot
                                            // two at (360, 340) with code 22.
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
                                            // Y moves down by 20 per later slot (320, 340, 360,
                                            // 380, 400) while x stays 360, so images added in turn
                                            // land staggered instead of stacked.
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
                                            pdfEditRes.setAddImgDlgViewOpt("5");
                                            dbHelper.updateEditImgPDF(pdfEditRes,
                                                    SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 25, 3);

                                        } else {
                                            // All five slots taken or null: slot one is
                                            // overwritten, placed at y 360 rather than the 320 it
                                            // gets when free.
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
                                // No rows came back for the document id: the signature is still
                                // written as slot one under userImgID.
                                PdfEditRes pdfEditRes = new PdfEditRes();
                                pdfEditRes.setAddImgOne(SharedPre.getDef(mActivity, "create_sign"));
                                pdfEditRes.setAddImgOneX("360");
                                pdfEditRes.setAddImgOneY("360");
                                pdfEditRes.setAddImgOneSIZE("80");
                                pdfEditRes.setAddImgDlgViewOpt("1");
                                dbHelper.updateEditImgPDF(pdfEditRes,
                                        SharedPre.getDef(mActivity, "view_pdf_id"), "" + userImgID, 21, 3);
                            }
                            // Reloading rebuilds the pages from the database so the new image
                            // appears, and selectPos keeps the signed page on screen.
                            doViewImg(selectPos, 1);
                            Log.e(TAG, "Signature one 1234");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception "+e.getMessage());
                    }
                }
            });

            ll_create_init.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDropdown.dismiss();
                    try {
                        // Same slot choice and positions as the signature row above, with the
                        // "create_init" image.
                        if (Uri.parse(SharedPre.getDef(mActivity, "create_init")) != null) {
                            dbHelper = new DBHelper(mActivity);
                            dbHelper.getPdfEditView(SharedPre.getDef(mActivity, "view_pdf_id"));
                            List<PdfEditRes> pdfAddTextResList = dbHelper.getPdfEditView(SharedPre.getDef(mActivity, "view_pdf_id"));
                            if (pdfAddTextResList != null && pdfAddTextResList.size() > 0) {
                                for (int i = 0; i < pdfAddTextResList.size(); i++) {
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
            layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Focusable, so the popup takes key input such as back while open; it wraps its
            // content in both directions.
            mDropdown = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // Anchored below iv_sign, shifted 5 px right and 5 px down.
            mDropdown.showAsDropDown(iv_sign, 5,
                    5);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "exception "+e.getMessage());
        }

        return mDropdown;
    }

    /**
     * Pager adapter that builds one editable page per database row; it keeps its list in the
     * activity's pdfAddTextResList, so getCount and the touch handlers read that one list, and
     * building a new adapter replaces it.
     */
    protected class ImageSliderAdpt extends PagerAdapter {
        Context mContext;
        private LayoutInflater inflater;


        /**
         * Needs a non-empty list, since the first row's order id is read here and becomes
         * userImgID, making page 1 the sign target until a page is selected.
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
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pdfAddTextResList.size();
        }
    
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as the key object, so a page matches
            // only its own view.
            return view.equals(obj);
        }

        /**
         * Builds one page: the page image under 20 draggable text fields (slots 1-20) and 5 image
         * slots (21-25) placed from the page's row. Each field drags through doCallEvent and
         * mirrors its text through onAddEditText; each image drags through doCallEventImg.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching; container.addView at the end attaches it and destroyItem
            // removes it.
            final View rlLayout = inflater.inflate(R.layout.adpt_scan_page, container, false);
            final PdfEditRes p = pdfAddTextResList.get(position);
            final String orderId = p.getPdfOrderId();
            // The page shows getPdfEditNormaImg, while the shared PDF is built from
            // getPdfEditSaveImg.
            Glide.with(mContext).load(p.getPdfEditNormaImg()).into((ImageView) rlLayout.findViewById(R.id.iv_page));
            // Each entry is {text, x, y, size} for text slot n + 1, so txt[4] is slot 5; values
            // stay strings until toFloat parses them with a fallback.
            final String[][] txt = {{p.getAddTxtOne(), p.getAddTxtOneX(), p.getAddTxtOneY(), p.getAddTxtOneSIZE()},
                    {p.getAddTxtTwo(), p.getAddTxtTwoX(), p.getAddTxtTwoY(), p.getAddTxtTwoSIZE()},
                    {p.getAddTxtThree(), p.getAddTxtThreeX(), p.getAddTxtThreeY(), p.getAddTxtThreeSIZE()},
                    {p.getAddTxtFour(), p.getAddTxtFourX(), p.getAddTxtFourY(), p.getAddTxtFourSIZE()},
                    {p.getAddTxtFive(), p.getAddTxtFiveX(), p.getAddTxtFiveY(), p.getAddTxtFiveSIZE()},
                    {p.getAddTxtSix(), p.getAddTxtSixX(), p.getAddTxtSixY(), p.getAddTxtSixSIZE()},
                    {p.getAddTxtSev(), p.getAddTxtSevX(), p.getAddTxtSevY(), p.getAddTxtSevSIZE()},
                    {p.getAddTxtEig(), p.getAddTxtEigX(), p.getAddTxtEigY(), p.getAddTxtEigSIZE()},
                    {p.getAddTxtNin(), p.getAddTxtNinX(), p.getAddTxtNinY(), p.getAddTxtNinSIZE()},
                    {p.getAddTxtTen(), p.getAddTxtTenX(), p.getAddTxtTenY(), p.getAddTxtTenSIZE()},
                    {p.getAddTxtEle(), p.getAddTxtEleX(), p.getAddTxtEleY(), p.getAddTxtEleSIZE()},
                    {p.getAddTxtTwel(), p.getAddTxtTwelX(), p.getAddTxtTwelY(), p.getAddTxtTwelSIZE()},
                    {p.getAddTxtThreety(), p.getAddTxtThreetyX(), p.getAddTxtThreetyY(), p.getAddTxtThreetySIZE()},
                    {p.getAddTxtFourty(), p.getAddTxtFourtyX(), p.getAddTxtFourtyY(), p.getAddTxtFourtySIZE()},
                    {p.getAddTxtFifty(), p.getAddTxtFiftyX(), p.getAddTxtFiftyY(), p.getAddTxtFiftySIZE()},
                    {p.getAddTxtSixteen(), p.getAddTxtSixteenX(), p.getAddTxtSixteenY(), p.getAddTxtSixteenSIZE()},
                    {p.getAddTxtSeveteen(), p.getAddTxtSeveteenX(), p.getAddTxtSeveteenY(), p.getAddTxtSeveteenSIZE()},
                    {p.getAddTxtEighteen(), p.getAddTxtEighteenX(), p.getAddTxtEighteenY(), p.getAddTxtEighteenSIZE()},
                    {p.getAddTxtNinteen(), p.getAddTxtNinteenX(), p.getAddTxtNinteenY(), p.getAddTxtNinteenSIZE()},
                    {p.getAddTxtTweenty(), p.getAddTxtTweentyX(), p.getAddTxtTweentyY(), p.getAddTxtTweentySIZE()}};
            // Same shape for the image slots: img[0] is slot 21, the slot a signature written with
            // code 21 fills.
            final String[][] img = {{p.getAddImgOne(), p.getAddImgOneX(), p.getAddImgOneY(), p.getAddImgOneSIZE()},
                    {p.getAddImgTwo(), p.getAddImgTwoX(), p.getAddImgTwoY(), p.getAddImgTwoSIZE()},
                    {p.getAddImgThree(), p.getAddImgThreeX(), p.getAddImgThreeY(), p.getAddImgThreeSIZE()},
                    {p.getAddImgFour(), p.getAddImgFourX(), p.getAddImgFourY(), p.getAddImgFourSIZE()},
                    {p.getAddImgFive(), p.getAddImgFiveX(), p.getAddImgFiveY(), p.getAddImgFiveSIZE()}};
            int[] etIds = {R.id.et_drag1, R.id.et_drag2, R.id.et_drag3, R.id.et_drag4, R.id.et_drag5, R.id.et_drag6,
                    R.id.et_drag7, R.id.et_drag8, R.id.et_drag9, R.id.et_drag10, R.id.et_drag11, R.id.et_drag12, R.id.et_drag13,
                    R.id.et_drag14, R.id.et_drag15, R.id.et_drag16, R.id.et_drag17, R.id.et_drag18, R.id.et_drag19, R.id.et_drag20};
            // Six views: the five movable slots and, last, the page image iv_page; only the first
            // five get touch listeners below, while all six go to doCallEventImg.
            int[] ivIds = {R.id.iv_drag1, R.id.iv_drag2, R.id.iv_drag3, R.id.iv_drag4, R.id.iv_drag5, R.id.iv_page};
            final EditText[] et = new EditText[20];
            final ImageView[] iv = new ImageView[6];
            for (int n = 0; n < 20; n++) et[n] = rlLayout.findViewById(etIds[n]);
            for (int n = 0; n < 6; n++) iv[n] = rlLayout.findViewById(ivIds[n]);
            for (int n = 0; n < 20; n++) {
                // Slots are 1-based and captured per field, so each listener reports its own slot
                // to doCallEvent and onAddEditText.
                final int slot = n + 1;
                final EditText e = et[n];
                e.setText(txt[n][0] == null ? "" : txt[n][0]);
                // Missing text shows as empty, and a missing or unparsable size gives 14 sp; e.g.
                // "18" gives 18 and "x" gives 14.
                e.setTextSize(toFloat(txt[n][3], 14));
                OnView(e);
                e.setOnTouchListener((v, event) -> {
                    doCallEvent(event, e, pdfAddTextResList, position, slot, rlLayout, orderId, et[0], et[1], et[2], et[3],
                            et[4], et[5], et[6], et[7], et[8], et[9], et[10], et[11], et[12], et[13], et[14], et[15], et[16],
                            et[17], et[18], et[19]);
                    // Returning false leaves the event to the EditText as well, so it still takes
                    // focus and places the cursor while being dragged.
                    return false;
                });
                onAddEditText(e, pdfAddTextResList, position, slot, et[0], et[1], et[2], et[3], et[4], et[5], et[6], et[7],
                        et[8], et[9], et[10], et[11], et[12], et[13], et[14], et[15], et[16], et[17], et[18], et[19], rlLayout, orderId);
            }
            for (int n = 0; n < 5; n++) {
                final int slot = 21 + n;
                final ImageView i = iv[n];
                // A null or empty source leaves the view as the layout set it; a filled one is
                // loaded and sized square from its SIZE in px, default 80, e.g. "120" gives 120 by
                // 120.
                if (img[n][0] != null && !img[n][0].equals("")) {
                    Glide.with(mContext).load(img[n][0]).into(i);
                    i.getLayoutParams().width = (int) toFloat(img[n][3], 80);
                    i.getLayoutParams().height = (int) toFloat(img[n][3], 80);
                    i.setVisibility(View.VISIBLE);
                }
                i.setOnTouchListener((v, event) -> {
                    doCallEventImg(event, i, pdfAddTextResList, position, slot, orderId, rlLayout, iv[0], iv[1], iv[2], iv[3],
                            iv[4], iv[5], position);
                    // Returning true consumes the event, so the ImageView, which would not ask for
                    // move events on its own, gets the whole gesture.
                    return true;
                });
            }
            // Stored positions are screen points (doAddXYPos); they are placed back relative to the page.
            rlLayout.post(() -> {
                // post defers this until the page has been laid out and attached, so
                // getLocationOnScreen returns the page's real offset.
                int[] at = new int[2];
                rlLayout.getLocationOnScreen(at);
                for (int n = 0; n < 20; n++) {
                    // A stored 0, or a missing value, keeps the field at 0 instead of subtracting
                    // the offset. Example: page at screen (0, 200), stored y "500" gives 300,
                    // stored y "0" gives 0.
                    et[n].setX(toFloat(txt[n][1], 0) - (toFloat(txt[n][1], 0) == 0 ? 0 : at[0]));
                    et[n].setY(toFloat(txt[n][2], 0) - (toFloat(txt[n][2], 0) == 0 ? 0 : at[1]));
                }
                for (int n = 0; n < 5; n++) {
                    // Images default to 100 and are clamped at the page's top-left: page at x 40
                    // and stored x "360" gives 320, while a page at x 150 and no stored x gives
                    // max(0, -50) = 0.
                    iv[n].setX(Math.max(0, toFloat(img[n][1], 100) - at[0]));
                    iv[n].setY(Math.max(0, toFloat(img[n][2], 100) - at[1]));
                }
            });
            container.addView(rlLayout);
            return rlLayout;
        }
    }

    /**
     * Returns def both for null, where Float.parseFloat throws NullPointerException, and for text
     * it rejects; e.g. ("80", 14) gives 80, while (null, 14) and ("abc", 14) give 14.
     */
    private static float toFloat(String value, float def) {
        try {
            return Float.parseFloat(value);
        } catch (NullPointerException | NumberFormatException e) {
            return def;
        }

    }

    /**
     * Resolves a content URI string to a file path from the DATA column of the first row the query
     * returns; the cursor is closed in finally whether or not the read succeeds. CreatePDF uses it
     * to turn its new MediaStore entry into a File for doShare.
     */
    protected String getRealPathFromURI(Activity context, String contentUri) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(contentUri), null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }


    /**
     * Builds one A4 PDF with a page per entry in imgUriListShare, each image scaled to fit and
     * centred, then shares it. From Q the PDF goes through MediaStore into Documents/NPScanModule;
     * below Q it is written to NPScanModule at the root of external storage. The dialog is
     * dismissed on normal completion and in every catch, and a PDF not fully written is removed.
     */
    public class CreatePDF extends AsyncTask<String, String, String> implements GlobalData {
        SmrtDlg smartAlertDlg;
        View iv_share;

        /**
         * Constructed by the share click on the UI thread, so the non-cancelable dialog is up
         * before doInBackground starts.
         */
        public CreatePDF(Activity activity, View iv_share) {
            smartAlertDlg = new SmrtDlg(activity);
            smartAlertDlg.setCancelable(false);
            smartAlertDlg.show();
            this.iv_share = iv_share;
        }

        @Override
        protected String doInBackground(String... strings) {

            int i = 0;
            // A PDF left unfinished by an error is closed and removed in the finally below.
            OutputStream pdfOut = null;
            // pdfOut and pdfUri record what has been created so far, and written turns true only
            // after document.close(), so the finally can tell a finished PDF from a partial one.
            Uri pdfUri = null;
            boolean written = false;
            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The display name is the current time in ms followed by "NPScanModule.pdf",
                    // e.g. 12345NPScanModule.pdf.
                    long unixTime = System.currentTimeMillis();

                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, unixTime + "NPScanModule.pdf");
                    values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf");
                    values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/NPScanModule");
                    values.put(MediaStore.Files.FileColumns.TITLE, "SomeName");
                    // DATE_ADDED is in seconds and DATE_TAKEN in ms, the units MediaStore uses for
                    // these columns.
                    values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Files.FileColumns.DATE_TAKEN, System.currentTimeMillis());
                    ContentResolver resolver = getContentResolver();
                    // insert creates the entry that openOutputStream then fills; its Uri goes into
                    // pdfUri so the finally can delete the entry on failure.
                    Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
                    pdfUri = uri;

                    try {
                        OutputStream outputStream = pdfOut = resolver.openOutputStream(uri);
                        Document document;
                        if (isPortrait) {
                            // The 50 pt margins are set, but each image is placed with
                            // setAbsolutePosition, which does not use them.
                            document = new Document(PageSize.A4, 50.0f, 50.0f, 50.0f, 50.0f);
                        } else {
                            document = new Document(PageSize.A4.rotate(), 50.0f, 50.0f, 50.0f, 50.0f);
                        }

                        // The writer attaches to the stream; document.close() finishes the file
                        // and closes that stream as well.
                        PdfWriter.getInstance(document, outputStream);
                        document.open();

                        // One page per entry in pager order; an entry whose stream cannot be
                        // opened is skipped, so the PDF can have fewer pages than the list.
                        for (i = 0; i < imgUriListShare.size(); i++) {
                            InputStream m_inputStream = null;

                            try {
                                // "2" means the list holds file paths or file:// strings, otherwise content URIs
                                if (SharedPre.getDef(mActivity, "select_img_doc").equals("2")) {
                                    m_inputStream = (getContentResolver().openInputStream(Uri.fromFile(new File(Uri.parse(imgUriListShare.get(i)).getPath()))));
                                } else {
                                    m_inputStream = (getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i))));
                                }
                            } catch (NullPointerException | NumberFormatException nfex) {
                                // If "select_img_doc" is null, equals throws NullPointerException
                                // here; it is logged and the entry is skipped by the null check
                                // below.
                                Log.e(TAG, "NullNumber=====" + nfex.getMessage());
                            } catch (Exception ex) {
                                Log.e(TAG, "Exception==47===" + ex.getMessage());
                            }

                            if (m_inputStream == null) continue;
                            // decodeStream gives null for data it cannot decode; compress then
                            // throws NullPointerException, which the outer handler catches,
                            // abandoning the whole PDF.
                            Bitmap bitmap = BitmapFactory.decodeStream(m_inputStream);
                            m_inputStream.close();

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            System.currentTimeMillis();
                            // PNG is lossless, so Android ignores the quality 70; the bytes reach
                            // iText as a PNG image.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);

                            Image image = Image.getInstance(stream.toByteArray());
                            if (isPortrait) {

                                // scaleToFit keeps the aspect ratio. With A4 at 595 x 842 pt, a
                                // 1000 x 2000 image scales by min(0.595, 0.421) to about 421 x 842
                                // and is placed at ((595 - 421) / 2, 0), about (87, 0).
                                image.scaleToFit(PageSize.A4);
                                image.setAbsolutePosition((PageSize.A4.getWidth() - image.getScaledWidth()) / 2,
                                        (PageSize.A4.getHeight() - image.getScaledHeight()) / 2);
                            } else {

                                image.scaleToFit(PageSize.A4.rotate());

                                image.setAbsolutePosition((PageSize.A4.rotate().getWidth() - image.getScaledWidth()) / 2,
                                        (PageSize.A4.rotate().getHeight() - image.getScaledHeight()) / 2);
                            }

                            document.add(image);
                            // newPage after each image gives the next image a page of its own.
                            document.newPage();

                        }

                        document.close();
                        written = true;
                        if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                            smartAlertDlg.dismiss();
                        }

                        // The new entry's file path is read back through getRealPathFromURI so
                        // doShare can wrap it with FileProvider.
                        myPDF = new File(getRealPathFromURI(mActivity, uri.toString()));
                        doShare(myPDF);
                    } catch (IOException i1) {
                        // An IOException here skips the share; written is still false, so the
                        // finally closes the stream and deletes the MediaStore entry.
                        i1.printStackTrace();
                        Log.e(TAG, "IOException====>>>>>" + i1.getMessage());
                    }
                } else {
                    // The result of mkdirs is not checked; if the folder cannot be made, the
                    // FileOutputStream below throws and the outer catch takes over.
                    pdfFolder = new File(Environment.getExternalStorageDirectory() + "/NPScanModule");
                    if (!pdfFolder.exists()) {
                        pdfFolder.mkdirs();
                    }
                    if (imgUriListShare != null) {
                        //Create time stamp
                        Date date = new Date();
                        // Names have second precision, so two PDFs made within the same second get
                        // the same name and the second overwrites the first.
                        String timeStamp = new SimpleDateFormat(
                                "yyyyMMdd_HHmmss", Locale.getDefault()).format(date);

                        myPDF = new File(pdfFolder + "/" + timeStamp + ".pdf");
                        // pdfOut is set right after the file is opened, so any failure from here
                        // on closes and deletes this file.
                        FileOutputStream fileOutputStream = new FileOutputStream(myPDF);
                        pdfOut = fileOutputStream;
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
                                // Here a "2" entry is opened as a plain path; if that throws, the
                                // entry is retried as a content URI, and a second failure leaves
                                // the catch block and ends the whole PDF through the outer
                                // handler.
                                if (SharedPre.getDef(mActivity, "select_img_doc").equals("2")) {
                                    m_inputStream = (getContentResolver().openInputStream(Uri.fromFile(new File(imgUriListShare.get(i)))));
                                } else {
                                    m_inputStream = (getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i))));
                                }
                            } catch (NullPointerException | NumberFormatException nfex) {

                                m_inputStream = (getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i))));
                            } catch (Exception ex) {

                                m_inputStream = (getContentResolver().openInputStream(Uri.parse(imgUriListShare.get(i))));
                            }

                            // There is no skip in this branch: a null stream or undecodable image
                            // gives a null bitmap, compress throws, and the PDF is abandoned.
                            Bitmap bitmap = BitmapFactory.decodeStream(m_inputStream);
                            if (m_inputStream != null) m_inputStream.close();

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
                        written = true;
                        doShare(myPDF);
                    }
                }

                // The isShowing guard makes this harmless after the Q path has already dismissed
                // the dialog.
                if (smartAlertDlg != null && smartAlertDlg.isShowing()) {
                    smartAlertDlg.dismiss();
                }
            } catch (DocumentException | IOException de) {
                // Each handler only logs and dismisses; whether the file stays is decided by the
                // finally through written.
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
            } finally {
                // Cleanup for an unfinished PDF: close the stream if one was opened, then delete
                // the MediaStore entry (from Q) or the file (below Q). Example: page 3 fails to
                // decode below Q, so the half-written timestamped file is closed and deleted and
                // nothing is shared.
                if (!written) {
                    try {
                        if (pdfOut != null) pdfOut.close();
                    } catch (IOException ignored) {
                    }
                    if (pdfUri != null) getContentResolver().delete(pdfUri, null, null);
                    else if (pdfOut != null) myPDF.delete();
                }
            }

            // The result is always null and the class defines no onPostExecute; dismissing and
            // sharing both happen inside doInBackground.
            return null;
        }
    }

}
