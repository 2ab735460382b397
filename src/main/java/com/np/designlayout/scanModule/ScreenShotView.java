/*
 * Lets an activity place text and image items on a page, resize or remove the image items, and
 * save the page as an image. A new item position goes through doAddXYPos, which writes it into
 * both the caller's PdfEditRes list and the database. OnTooTipImg opens a popup over an image
 * item, and its buttons resize or delete that item through the same two stores. The two AsyncTask
 * subclasses strip highlights and cursors, capture the page view, and record the saved file URI in
 * the database and in imgUriListShare. They then highlight the selected item again. Every helper
 * relies on mActivity, which only onCreate sets, and the helpers share the dbHelper, saveImgUri
 * and selectPosID fields.
 */
package com.np.designlayout.scanModule;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cameraImage.SaveBitmap;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import db.DBHelper;
import db.res.PdfEditRes;

import wellelia.helper.ScreenshotUtil;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Slot numbers are shared across all methods here. Values 1 to 20 select the text-item fields of a
 * PdfEditRes, and 21 to 25 select the image-item fields, so the same int must mean the same slot
 * in every call. onCreate only records the activity reference and sets no layout, so the view
 * fields stay null until something else assigns them.
 */
public class ScreenShotView extends AppCompatActivity implements GlobalData {
    private String TAG = "ScreenShotView";
    protected ActivityResultLauncher<String[]> multiplePermissionLauncher;
    protected ActivityResultContracts.RequestMultiplePermissions multiplePermissionsContract;
    protected RecyclerView rv_list;
    ImageView iv_back, iv_back_right;
    TextView tv_header;
    TextView tv_count_display;
    /**
     * This adapter is refreshed after every position, size or delete change, so a list showing the
     * same PdfEditRes entries redraws. Each refresh is guarded by a null check, so the edit
     * helpers still work before an adapter has been assigned.
     */
    ScanAct.ImageSliderAdpt imageSliderAdpt;
    PopupWindow mDropdown;

    ImageView iv_sign_one_hole;
    ImageView iv_sign_two_hole;
    ImageView iv_sign_three_hole;
    ImageView iv_sign_four_hole;
    ImageView iv_sign_five_hole;
    ImageView iv_share;
    ImageView iv_sign;
    /**
     * Every DBHelper construction and every SharedPre lookup in this class goes through this
     * activity reference. It is assigned only in onCreate, so calling a helper or running either
     * task before onCreate has run leaves it null.
     */
    Activity mActivity;
    /**
     * Each entry point replaces this shared DB helper with a new DBHelper built on mActivity:
     * doAddXYPos, OnTooTipImg and both tasks' UI runnables. A popup listener reads the field when
     * it is clicked, so it writes through whichever instance the field holds at that moment.
     */
    DBHelper dbHelper;
    float newWidth;
    float newHeight;
    /**
     * requestStoragePermission passes this request code, so the permission result for that request
     * can be recognised by this value when it comes back to the activity.
     */
    protected static final int EXTERNAL_PERMISSION_CODE = 1234;
    List<PdfEditRes> getPDFEditView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is stored before anything else can run, because every DB and shared-preference
        // access below goes through mActivity rather than this.
        mActivity = ScreenShotView.this;
    }
    int selectLng = 0;
    int alreadySelectPos = 1;
    /**
     * Both screenshot tasks hand this record id to UpdateEditPDF and UpdatePdf. It starts as "0"
     * and is read when a task's runnable runs, not when the task is built, so it must already name
     * the target record by then.
     */
    String selectPosID = "0";

    String userImgSelectPos = "0";
    String userImgID = "0";
    int selectText = 1;
    int selectTxtImg = 0;
    /**
     * Holds the last saved screenshot URI string and is overwritten by whichever task runnable
     * runs last. Each runnable writes it and copies it into the DB and imgUriListShare in one
     * UI-thread pass, so another task cannot replace the value in between.
     */
    String saveImgUri = "";
    /**
     * Holds page screenshot URIs, indexed by the tasks' selectPosView. The tasks only replace
     * entries with set and this list starts empty, so it must already contain an element at that
     * index before a task runs.
     */
    List<String> imgUriListShare = new ArrayList<>();

    /*
     * add X & Y to DB
     * */
    protected void doAddXYPos(String selectID, int userSelectPos, float x, float y,
                              List<PdfEditRes> pdfAddTextResList, int selectPos) {
        // Moves one item on one page. userSelectPos picks the slot (1 to 20 text, 21 to 25 image),
        // and selectPos picks the page entry in the caller's list. x and y are stored as decimal
        // strings in both the list entry and a new PdfEditRes sent to the database. The list get
        // runs first, so a selectPos outside the list throws IndexOutOfBoundsException before the
        // DB is touched. Nothing catches it here, so it reaches the caller.
        dbHelper = new DBHelper(mActivity);

        // This fresh record receives only the moved slot's X and Y. Every other field keeps
        // whatever PdfEditRes starts with, and the slot number is passed alongside it to
        // updateEditPDF.
        PdfEditRes pdfEditRes = new PdfEditRes();
        // Each case writes the same pair twice: to the shared list entry, so the adapter redraws
        // with it, and to the DB record. Floats become strings by concatenation, so x = 240.5f and
        // y = 96f give "240.5" and "96.0". A userSelectPos outside 1 to 25 matches no case and
        // leaves both objects unchanged, yet the update below still runs with that slot number.
        switch (userSelectPos) {
            case 1:
                pdfAddTextResList.get(selectPos).setAddTxtOneX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtOneY("" + y);

                pdfEditRes.setAddTxtOneX("" + x);
                pdfEditRes.setAddTxtOneY("" + y);
                break;

            case 2:
                pdfAddTextResList.get(selectPos).setAddTxtTwoX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtTwoY("" + y);

                pdfEditRes.setAddTxtTwoX("" + x);
                pdfEditRes.setAddTxtTwoY("" + y);
                break;

            case 3:
                pdfAddTextResList.get(selectPos).setAddTxtThreeX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtThreeY("" + y);

                pdfEditRes.setAddTxtThreeX("" + x);
                pdfEditRes.setAddTxtThreeY("" + y);
                break;

            case 4:
                pdfAddTextResList.get(selectPos).setAddTxtFourX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtFourY("" + y);

                pdfEditRes.setAddTxtFourX("" + x);
                pdfEditRes.setAddTxtFourY("" + y);
                break;

            case 5:
                pdfAddTextResList.get(selectPos).setAddTxtFiveX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtFiveY("" + y);

                pdfEditRes.setAddTxtFiveX("" + x);
                pdfEditRes.setAddTxtFiveY("" + y);
                break;

            case 6:
                pdfAddTextResList.get(selectPos).setAddTxtSixX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtSixY("" + y);

                pdfEditRes.setAddTxtSixX("" + x);
                pdfEditRes.setAddTxtSixY("" + y);
                break;

            case 7:
                pdfAddTextResList.get(selectPos).setAddTxtSevX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtSevY("" + y);

                pdfEditRes.setAddTxtSevX("" + x);
                pdfEditRes.setAddTxtSevY("" + y);
                break;

            case 8:
                pdfAddTextResList.get(selectPos).setAddTxtEigX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtEigY("" + y);

                pdfEditRes.setAddTxtEigX("" + x);
                pdfEditRes.setAddTxtEigY("" + y);
                break;

            case 9:
                pdfAddTextResList.get(selectPos).setAddTxtNinX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtNinY("" + y);

                pdfEditRes.setAddTxtNinX("" + x);
                pdfEditRes.setAddTxtNinY("" + y);
                break;

            case 10:
                pdfAddTextResList.get(selectPos).setAddTxtTenX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtTenY("" + y);

                pdfEditRes.setAddTxtTenX("" + x);
                pdfEditRes.setAddTxtTenY("" + y);
                break;

            case 11:
                pdfAddTextResList.get(selectPos).setAddTxtEleX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtEleY("" + y);

                pdfEditRes.setAddTxtEleX("" + x);
                pdfEditRes.setAddTxtEleY("" + y);
                break;

            case 12:
                pdfAddTextResList.get(selectPos).setAddTxtTwelX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtTwelY("" + y);

                pdfEditRes.setAddTxtTwelX("" + x);
                pdfEditRes.setAddTxtTwelY("" + y);
                break;

            case 13:
                pdfAddTextResList.get(selectPos).setAddTxtThreetyX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtThreetyY("" + y);

                pdfEditRes.setAddTxtThreetyX("" + x);
                pdfEditRes.setAddTxtThreetyY("" + y);
                break;

            case 14:
                pdfAddTextResList.get(selectPos).setAddTxtFourtyX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtFourtyY("" + y);

                pdfEditRes.setAddTxtFourtyX("" + x);
                pdfEditRes.setAddTxtFourtyY("" + y);
                break;

            case 15:
                pdfAddTextResList.get(selectPos).setAddTxtFiftyX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtFiftyY("" + y);

                pdfEditRes.setAddTxtFiftyX("" + x);
                pdfEditRes.setAddTxtFiftyY("" + y);
                break;

            case 16:
                pdfAddTextResList.get(selectPos).setAddTxtSixteenX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtSixteenY("" + y);

                pdfEditRes.setAddTxtSixteenX("" + x);
                pdfEditRes.setAddTxtSixteenY("" + y);
                break;

            case 17:
                pdfAddTextResList.get(selectPos).setAddTxtSeveteenX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtSeveteenY("" + y);

                pdfEditRes.setAddTxtSeveteenX("" + x);
                pdfEditRes.setAddTxtSeveteenY("" + y);
                break;

            case 18:
                pdfAddTextResList.get(selectPos).setAddTxtEighteenX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtEighteenY("" + y);

                pdfEditRes.setAddTxtEighteenX("" + x);
                pdfEditRes.setAddTxtEighteenY("" + y);
                break;

            case 19:
                pdfAddTextResList.get(selectPos).setAddTxtNinteenX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtNinteenY("" + y);

                pdfEditRes.setAddTxtNinteenX("" + x);
                pdfEditRes.setAddTxtNinteenY("" + y);
                break;

            case 20:
                pdfAddTextResList.get(selectPos).setAddTxtTweentyX("" + x);
                pdfAddTextResList.get(selectPos).setAddTxtTweentyY("" + y);

                pdfEditRes.setAddTxtTweentyX("" + x);
                pdfEditRes.setAddTxtTweentyY("" + y);
                break;

            // Slots 21 to 25 switch from the text-item setters to the image-item setters.
            // OnTooTipImg and both screenshot tasks use these same five numbers for image items.
            case 21:
                pdfAddTextResList.get(selectPos).setAddImgOneX("" + x);
                pdfAddTextResList.get(selectPos).setAddImgOneY("" + y);

                pdfEditRes.setAddImgOneX("" + x);
                pdfEditRes.setAddImgOneY("" + y);
                break;

            case 22:
                pdfAddTextResList.get(selectPos).setAddImgTwoX("" + x);
                pdfAddTextResList.get(selectPos).setAddImgTwoY("" + y);

                pdfEditRes.setAddImgTwoX("" + x);
                pdfEditRes.setAddImgTwoY("" + y);
                break;

            case 23:
                pdfAddTextResList.get(selectPos).setAddImgThreeX("" + x);
                pdfAddTextResList.get(selectPos).setAddImgThreeY("" + y);

                pdfEditRes.setAddImgThreeX("" + x);
                pdfEditRes.setAddImgThreeY("" + y);
                break;

            case 24:
                pdfAddTextResList.get(selectPos).setAddImgFourX("" + x);
                pdfAddTextResList.get(selectPos).setAddImgFourY("" + y);

                pdfEditRes.setAddImgFourX("" + x);
                pdfEditRes.setAddImgFourY("" + y);
                break;

            case 25:
                pdfAddTextResList.get(selectPos).setAddImgFiveX("" + x);
                pdfAddTextResList.get(selectPos).setAddImgFiveY("" + y);

                pdfEditRes.setAddImgFiveX("" + x);
                pdfEditRes.setAddImgFiveY("" + y);
                break;
        }
        // The list entry has already changed, so this refresh lets a bound list show the new
        // position. It runs before the DB write, so the display has already updated if that write
        // then throws.
        if (imageSliderAdpt != null) {
            imageSliderAdpt.notifyDataSetChanged();
        }

        // The page key comes from the "view_pdf_id" shared preference and the item key from
        // selectID as a string, followed by the slot number and 5 as the final argument. The size
        // handlers pass 3 and the delete handler passes 8 in that position of the same call.
        dbHelper.updateEditPDF(pdfEditRes, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID, userSelectPos, 5);
    }

    /*
     * Create Tooltip
     * */
    protected void OnTooTipImg(ImageView mView, List<PdfEditRes> pdfAddTextResList,
                               int selectPos, int userSelectPos, String selectID) {
        // Builds and shows a popup anchored to an image item, mView. Its decrease and increase
        // buttons change the item's square size by 10 pixels, and its delete button clears and
        // hides the item. Each change is written to the pdfAddTextResList entry at selectPos, to
        // the view's layout params and to the database, keyed by selectID and userSelectPos. Only
        // slots 21 to 25 have any effect in those buttons. A new popup with fresh content is built
        // on every call.
        dbHelper = new DBHelper(mActivity);

        // The popup sits above the anchor with no arrow or animation and uses a transparent
        // overlay. A touch outside closes it but a touch inside does not. It is non-modal and
        // non-focusable, so it does not take input focus from the window, and its body comes from
        // the tooltip_custom layout.
        final SimpleTooltip tooltip = new SimpleTooltip.Builder(ScreenShotView.this)
                .anchorView(mView)
                .gravity(Gravity.TOP)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .ignoreOverlay(false)
                .modal(false)
                .showArrow(false)
                .animated(false)
                .transparentOverlay(true)
                .margin(1f)
                .padding(1f)
                .animationPadding(SimpleTooltipUtils.pxFromDp(0))
                .contentView(R.layout.tooltip_custom)
                .focusable(false)
                .build();


        if (tooltip != null && tooltip.isShowing()) {
            tooltip.dismiss();
        }

        // All controls below come from the popup built above, so the tooltip_custom layout
        // supplies these ids, not the activity layout.
        LinearLayout ll_opt_one = tooltip.findViewById(R.id.ll_opt_one);
        LinearLayout ll_opt_two = tooltip.findViewById(R.id.ll_opt_two);
        LinearLayout ll_opt_three = tooltip.findViewById(R.id.ll_opt_three);

        TextView tv_decrease = tooltip.findViewById(R.id.tv_decrease);
        TextView tv_increase = tooltip.findViewById(R.id.tv_increase);
        TextView tv_tick_icon = tooltip.findViewById(R.id.tv_tick_icon);
        TextView tv_close_icon = tooltip.findViewById(R.id.tv_close_icon);
        TextView tv_cir_icon = tooltip.findViewById(R.id.tv_cir_icon);
        TextView tv_cursor_icon = tooltip.findViewById(R.id.tv_cursor_icon);

        ImageView iv_delete = tooltip.findViewById(R.id.iv_delete);
        ImageView iv_opt = tooltip.findViewById(R.id.iv_opt);
        // The four icon TextViews go through ImageIcon.imageLogo1.apply with the activity before
        // any click listener is attached to them.
        ImageIcon.imageLogo1.apply(mActivity, tv_tick_icon);
        ImageIcon.imageLogo1.apply(mActivity, tv_close_icon);
        ImageIcon.imageLogo1.apply(mActivity, tv_cir_icon);
        ImageIcon.imageLogo1.apply(mActivity, tv_cursor_icon);

        iv_opt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The options-three row, tick, close and circle icons all do the same thing: they show
        // option group one and hide group two, returning the popup to the state it opens in.
        ll_opt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_opt_one.setVisibility(View.VISIBLE);
                ll_opt_two.setVisibility(View.GONE);
            }
        });

        tv_tick_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_opt_one.setVisibility(View.VISIBLE);
                ll_opt_two.setVisibility(View.GONE);
            }
        });

        tv_close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_opt_one.setVisibility(View.VISIBLE);
                ll_opt_two.setVisibility(View.GONE);
            }
        });

        tv_cir_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_opt_one.setVisibility(View.VISIBLE);
                ll_opt_two.setVisibility(View.GONE);
            }
        });


        // Each tap shrinks the item by 10 pixels. The stored size string is read from the list
        // entry and reduced, then checked. The result is written back to the entry, then to the
        // view, then to the database; a throw at any step leaves the later steps undone.
        tv_decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Only image slots 21 to 25 have cases. For a text slot the tap changes
                    // nothing, and only the adapter refresh below runs.
                    switch (userSelectPos) {
                        case 21:
                            // 80 is the fallback when the entry has no size yet, so the first
                            // shrink of an item without a stored size leaves it at 80 rather than
                            // 70. With a stored "80" the result is 70, and with "35" it is 25.
                            int decreaseImg = 80;
                            RelativeLayout.LayoutParams paramsI = null;

                            if (pdfAddTextResList.get(selectPos).getAddImgOneSIZE() != null
                                    && !pdfAddTextResList.get(selectPos).getAddImgOneSIZE().equals("")) {
                                decreaseImg = Integer.parseInt(pdfAddTextResList.get(selectPos).getAddImgOneSIZE()) - 10;
                            }

                            // Shrinking stops at zero. A stored "10" gives 0 and a stored "5"
                            // gives -5; either way break leaves the entry, view and DB unchanged.
                            // Starting from a multiple of 10, the smallest size reached is
                            // therefore 10.
                            if (decreaseImg <= 0) {
                                break;
                            }
                            // The in-memory entry changes first. The adapter refresh after the
                            // switch reads it, so the redraw shows the new size even if the DB
                            // write that follows throws.
                            pdfAddTextResList.get(selectPos).setAddImgOneSIZE("" + decreaseImg);

                            // Width and height both take the new value in pixels, so the item
                            // stays square. A new RelativeLayout.LayoutParams carries no margins
                            // or rules, so it replaces whatever the view's previous params held.
                            paramsI = new RelativeLayout.LayoutParams(decreaseImg, decreaseImg);
                            mView.setLayoutParams(paramsI);

                            // The DB record carries only the new size field, with the slot number
                            // and 3 as the last two arguments, the same as in the increase
                            // handler.
                            PdfEditRes pdfEditResImgDecrease = new PdfEditRes();
                            pdfEditResImgDecrease.setAddImgOneSIZE("" + decreaseImg);

                            dbHelper.updateEditPDF(pdfEditResImgDecrease, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                    userSelectPos, 3);

                            break;
                        // Cases 22 to 25 repeat the steps of case 21 on the Two to Five image-size
                        // fields, and also log the new size.
                        case 22:
                            int decreaseImg2 = 80;
                            RelativeLayout.LayoutParams paramsI2 = null;

                            if (pdfAddTextResList.get(selectPos).getAddImgTwoSIZE() != null
                                    && !pdfAddTextResList.get(selectPos).getAddImgTwoSIZE().equals("")) {
                                decreaseImg2 = Integer.parseInt(pdfAddTextResList.get(selectPos).getAddImgTwoSIZE()) - 10;
                            }

                            if (decreaseImg2 <= 0) {
                                break;
                            }
                            pdfAddTextResList.get(selectPos).setAddImgTwoSIZE("" + decreaseImg2);
                            Log.e(TAG, "decreaseImg decreaseImg " + decreaseImg2);
                            paramsI2 = new RelativeLayout.LayoutParams(decreaseImg2, decreaseImg2);
                            mView.setLayoutParams(paramsI2);

                            PdfEditRes pdfEditResImgDecrease2 = new PdfEditRes();
                            pdfEditResImgDecrease2.setAddImgTwoSIZE("" + decreaseImg2);

                            dbHelper.updateEditPDF(pdfEditResImgDecrease2, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                    userSelectPos, 3);

                            break;
                        case 23:
                            int decreaseImg3 = 80;
                            RelativeLayout.LayoutParams paramsI3 = null;

                            if (pdfAddTextResList.get(selectPos).getAddImgThreeSIZE() != null
                                    && !pdfAddTextResList.get(selectPos).getAddImgThreeSIZE().equals("")) {
                                decreaseImg3 = Integer.parseInt(pdfAddTextResList.get(selectPos).getAddImgThreeSIZE()) - 10;
                            }

                            if (decreaseImg3 <= 0) {
                                break;
                            }
                            pdfAddTextResList.get(selectPos).setAddImgThreeSIZE("" + decreaseImg3);
                            Log.e(TAG, "decreaseImg decreaseImg " + decreaseImg3);
                            paramsI3 = new RelativeLayout.LayoutParams(decreaseImg3, decreaseImg3);
                            mView.setLayoutParams(paramsI3);

                            PdfEditRes pdfEditResImgDecrease3 = new PdfEditRes();
                            pdfEditResImgDecrease3.setAddImgThreeSIZE("" + decreaseImg3);

                            dbHelper.updateEditPDF(pdfEditResImgDecrease3, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                    userSelectPos, 3);

                            break;
                        case 24:
                            int decreaseImg4 = 80;
                            RelativeLayout.LayoutParams paramsI4 = null;

                            if (pdfAddTextResList.get(selectPos).getAddImgFourSIZE() != null
                                    && !pdfAddTextResList.get(selectPos).getAddImgFourSIZE().equals("")) {
                                decreaseImg4 = Integer.parseInt(pdfAddTextResList.get(selectPos).getAddImgFourSIZE()) - 10;
                            }

                            if (decreaseImg4 <= 0) {
                                break;
                            }
                            pdfAddTextResList.get(selectPos).setAddImgFourSIZE("" + decreaseImg4);
                            Log.e(TAG, "decreaseImg decreaseImg " + decreaseImg4);
                            paramsI4 = new RelativeLayout.LayoutParams(decreaseImg4, decreaseImg4);
                            mView.setLayoutParams(paramsI4);

                            PdfEditRes pdfEditResImgDecrease4 = new PdfEditRes();
                            pdfEditResImgDecrease4.setAddImgFourSIZE("" + decreaseImg4);

                            dbHelper.updateEditPDF(pdfEditResImgDecrease4, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                    userSelectPos, 3);

                            break;
                        case 25:
                            int decreaseImg5 = 80;
                            RelativeLayout.LayoutParams paramsI5 = null;

                            if (pdfAddTextResList.get(selectPos).getAddImgFiveSIZE() != null
                                    && !pdfAddTextResList.get(selectPos).getAddImgFiveSIZE().equals("")) {
                                decreaseImg5 = Integer.parseInt(pdfAddTextResList.get(selectPos).getAddImgFiveSIZE()) - 10;
                            }

                            if (decreaseImg5 <= 0) {
                                break;
                            }
                            pdfAddTextResList.get(selectPos).setAddImgFiveSIZE("" + decreaseImg5);
                            Log.e(TAG, "decreaseImg decreaseImg " + decreaseImg5);
                            paramsI5 = new RelativeLayout.LayoutParams(decreaseImg5, decreaseImg5);
                            mView.setLayoutParams(paramsI5);

                            PdfEditRes pdfEditResImgDecrease5 = new PdfEditRes();
                            pdfEditResImgDecrease5.setAddImgFiveSIZE("" + decreaseImg5);

                            dbHelper.updateEditPDF(pdfEditResImgDecrease5, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                    userSelectPos, 3);

                            break;
                    }
                } catch (ArrayIndexOutOfBoundsException ae) {
                    Log.e(TAG, "ArrayIndexOutOfBoundsException " + ae.getMessage());
                } catch (Exception e) {
                    // A non-numeric stored size makes Integer.parseInt throw
                    // NumberFormatException, which lands here. The throw happens before the entry,
                    // view or DB are touched, so the item keeps its old size.
                    Log.e(TAG, "Exception " + e.getMessage());
                }

                // This refresh runs after every tap: after the zero-size stop, for a non-image
                // slot and after a caught exception. The adapter may therefore redraw with nothing
                // changed.
                if (imageSliderAdpt != null) {
                    imageSliderAdpt.notifyDataSetChanged();
                }
            }
        });


        // Each tap grows the item by 10 pixels, in the same order as the decrease handler: read,
        // write to the list, resize the view, write to the DB. Unlike the decrease handler,
        // nothing checks the result before it is written.
        tv_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    RelativeLayout.LayoutParams paramsI = null;

                    switch (userSelectPos) {
                        case 21:
                            // Without a stored size, the first grow writes 80 rather than 90, so
                            // an item with no size settles at the fallback before it starts
                            // growing. A stored "90" becomes 100.
                            int increaseImg = 80;

                            if (pdfAddTextResList.get(selectPos).getAddImgOneSIZE() != null
                                    && !pdfAddTextResList.get(selectPos).getAddImgOneSIZE().equals("")) {
                                increaseImg = Integer.parseInt(pdfAddTextResList.get(selectPos).getAddImgOneSIZE()) + 10;
                            }

                            // As in the decrease handler, the list entry is updated before the
                            // view and the DB. A parse failure above therefore leaves all three
                            // untouched, and the general catch logs it.
                            pdfAddTextResList.get(selectPos).setAddImgOneSIZE("" + increaseImg);
                            Log.e(TAG, "increaseImg increaseImg " + increaseImg);

                            paramsI = new RelativeLayout.LayoutParams(increaseImg, increaseImg);
                            mView.setLayoutParams(paramsI);

                            PdfEditRes pdfEditResImg = new PdfEditRes();
                            pdfEditResImg.setAddImgOneSIZE("" + increaseImg);

                            dbHelper.updateEditPDF(pdfEditResImg, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                    userSelectPos, 3);

                            break;
                        // Cases 22 to 25 repeat case 21 on the Two to Five image-size fields.
                        case 22:
                            int increaseImg2 = 80;

                            if (pdfAddTextResList.get(selectPos).getAddImgTwoSIZE() != null
                                    && !pdfAddTextResList.get(selectPos).getAddImgTwoSIZE().equals("")) {
                                increaseImg2 = Integer.parseInt(pdfAddTextResList.get(selectPos).getAddImgTwoSIZE()) + 10;
                            }

                            pdfAddTextResList.get(selectPos).setAddImgTwoSIZE("" + increaseImg2);
                            Log.e(TAG, "increaseImg increaseImg " + increaseImg2);

                            paramsI = new RelativeLayout.LayoutParams(increaseImg2, increaseImg2);
                            mView.setLayoutParams(paramsI);

                            PdfEditRes pdfEditResImg2 = new PdfEditRes();
                            pdfEditResImg2.setAddImgTwoSIZE("" + increaseImg2);

                            dbHelper.updateEditPDF(pdfEditResImg2, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                    userSelectPos, 3);

                            break;
                        case 23:
                            int increaseImg3 = 80;

                            if (pdfAddTextResList.get(selectPos).getAddImgThreeSIZE() != null
                                    && !pdfAddTextResList.get(selectPos).getAddImgThreeSIZE().equals("")) {
                                increaseImg3 = Integer.parseInt(pdfAddTextResList.get(selectPos).getAddImgThreeSIZE()) + 10;
                            }

                            pdfAddTextResList.get(selectPos).setAddImgThreeSIZE("" + increaseImg3);
                            Log.e(TAG, "increaseImg increaseImg " + increaseImg3);

                            paramsI = new RelativeLayout.LayoutParams(increaseImg3, increaseImg3);
                            mView.setLayoutParams(paramsI);

                            PdfEditRes pdfEditResImg3 = new PdfEditRes();
                            pdfEditResImg3.setAddImgThreeSIZE("" + increaseImg3);

                            dbHelper.updateEditPDF(pdfEditResImg3, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                    userSelectPos, 3);

                            break;
                        case 24:
                            int increaseImg4 = 80;
                            if (pdfAddTextResList.get(selectPos).getAddImgFourSIZE() != null
                                    && !pdfAddTextResList.get(selectPos).getAddImgFourSIZE().equals("")) {
                                increaseImg4 = Integer.parseInt(pdfAddTextResList.get(selectPos).getAddImgFourSIZE()) + 10;
                            }

                            pdfAddTextResList.get(selectPos).setAddImgFourSIZE("" + increaseImg4);
                            Log.e(TAG, "increaseImg increaseImg " + increaseImg4);

                            paramsI = new RelativeLayout.LayoutParams(increaseImg4, increaseImg4);
                            mView.setLayoutParams(paramsI);

                            PdfEditRes pdfEditResImg4 = new PdfEditRes();
                            pdfEditResImg4.setAddImgFourSIZE("" + increaseImg4);

                            dbHelper.updateEditPDF(pdfEditResImg4, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                    userSelectPos, 3);

                            break;
                        case 25:
                            int increaseImg5 = 80;

                            if (pdfAddTextResList.get(selectPos).getAddImgFiveSIZE() != null
                                    && !pdfAddTextResList.get(selectPos).getAddImgFiveSIZE().equals("")) {
                                increaseImg5 = Integer.parseInt(pdfAddTextResList.get(selectPos).getAddImgFiveSIZE()) + 10;
                            }

                            pdfAddTextResList.get(selectPos).setAddImgFiveSIZE("" + increaseImg5);
                            Log.e(TAG, "increaseImg increaseImg " + increaseImg5);

                            paramsI = new RelativeLayout.LayoutParams(increaseImg5, increaseImg5);
                            mView.setLayoutParams(paramsI);

                            PdfEditRes pdfEditResImg5 = new PdfEditRes();
                            pdfEditResImg5.setAddImgFiveSIZE("" + increaseImg5);

                            dbHelper.updateEditPDF(pdfEditResImg5, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                    userSelectPos, 3);
                            break;
                    }
                } catch (ArrayIndexOutOfBoundsException ae) {
                    Log.e(TAG, "ArrayIndexOutOfBoundsException12345678 " + ae.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception12345678 " + e.getMessage());
                }
                // This is the same unconditional refresh as in the decrease handler, run after a
                // caught exception as well.
                if (imageSliderAdpt != null) {
                    imageSliderAdpt.notifyDataSetChanged();
                }
            }
        });

        // Removes the image item. The list entry's image string is cleared, and a reset record
        // goes to the DB with 8 as the last argument: empty image, size "80" and a reset position.
        // The view is then hidden. The list entry keeps its old size and position, since only its
        // image string changes in memory.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the item is cleared, so its buttons cannot act on a
                // hidden view. A click arriving while it is already closed skips this dismiss.
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }

                switch (userSelectPos) {
                    case 21:
                        // Slot 21 resets its stored position to "100", "100", while slots 22 to 25
                        // below reset theirs to "0", "0". All five reset the size to "80".
                        pdfAddTextResList.get(selectPos).setAddImgOne("");
                        PdfEditRes pdfEditResImg = new PdfEditRes();
                        pdfEditResImg.setAddImgOne("");
                        pdfEditResImg.setAddImgOneSIZE("80");
                        pdfEditResImg.setAddImgOneX("100");
                        pdfEditResImg.setAddImgOneY("100");

                        dbHelper.updateEditPDF(pdfEditResImg, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                userSelectPos, 8);
                        // GONE removes the view from layout as well as from sight, so it takes no
                        // space until something makes it visible again.
                        mView.setVisibility(View.GONE);

                        break;
                    case 22:
                        // Cases 22 to 25 set size, position and image on the record, hide the
                        // view, and then write the record with the same arguments as case 21.
                        pdfAddTextResList.get(selectPos).setAddImgTwo("");
                        PdfEditRes pdfEditResImg2 = new PdfEditRes();
                        pdfEditResImg2.setAddImgTwoSIZE("80");
                        pdfEditResImg2.setAddImgTwoX("0");
                        pdfEditResImg2.setAddImgTwoY("0");
                        pdfEditResImg2.setAddImgTwo("");
                        mView.setVisibility(View.GONE);

                        dbHelper.updateEditPDF(pdfEditResImg2, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                userSelectPos, 8);

                        break;
                    case 23:
                        pdfAddTextResList.get(selectPos).setAddImgThree("");
                        PdfEditRes pdfEditResImg3 = new PdfEditRes();
                        pdfEditResImg3.setAddImgThreeSIZE("80");
                        pdfEditResImg3.setAddImgThreeX("0");
                        pdfEditResImg3.setAddImgThreeY("0");
                        pdfEditResImg3.setAddImgThree("");
                        mView.setVisibility(View.GONE);

                        dbHelper.updateEditPDF(pdfEditResImg3, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                userSelectPos, 8);

                        break;
                    case 24:
                        pdfAddTextResList.get(selectPos).setAddImgFour("");
                        PdfEditRes pdfEditResImg4 = new PdfEditRes();
                        pdfEditResImg4.setAddImgFourSIZE("80");
                        pdfEditResImg4.setAddImgFourX("0");
                        pdfEditResImg4.setAddImgFourY("0");
                        pdfEditResImg4.setAddImgFour("");
                        mView.setVisibility(View.GONE);

                        dbHelper.updateEditPDF(pdfEditResImg4, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                userSelectPos, 8);

                        break;
                    case 25:
                        pdfAddTextResList.get(selectPos).setAddImgFive("");
                        PdfEditRes pdfEditResImg5 = new PdfEditRes();
                        pdfEditResImg5.setAddImgFiveSIZE("80");
                        pdfEditResImg5.setAddImgFiveX("0");
                        pdfEditResImg5.setAddImgFiveY("0");
                        pdfEditResImg5.setAddImgFive("");
                        mView.setVisibility(View.GONE);

                        dbHelper.updateEditPDF(pdfEditResImg5, SharedPre.getDef(mActivity, "view_pdf_id"), "" + selectID,
                                userSelectPos, 8);

                        break;
                }
                // Refreshes so a list bound to the same entries sees the cleared image string for
                // this slot.
                if (imageSliderAdpt != null) {
                    imageSliderAdpt.notifyDataSetChanged();
                }
            }
        });

        // The popup always opens on option group one, because each call builds new content rather
        // than reusing an earlier popup's state.
        ll_opt_one.setVisibility(View.VISIBLE);
        ll_opt_two.setVisibility(View.GONE);

        // The popup is shown only after every listener is attached, so a tap cannot reach a button
        // before its handler exists.
        tooltip.show();
    }

    /*
     * change screenshot to required thumnail
     * */
    protected Bitmap getResizedBitmap(Bitmap bm) {
        // Scales any bitmap to 150 by 120 pixels, stretching each axis on its own rather than
        // keeping the aspect ratio. For a 1080 by 1920 screenshot, scaleWidth is 150/1080, about
        // 0.139, and scaleHeight is 120/1920 = 0.0625, giving 150 by 120. A 600 by 400 input gives
        // 0.25 and 0.3, with the same output size.
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The float literals keep these divisions in floating point. Integer division would give 0
        // for any side longer than the target, and a zero scale would produce no usable bitmap.
        float scaleWidth = 150f / width;
        float scaleHeight = 120f / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        // Filtering is off in createBitmap, so pixels are sampled without smoothing. The input
        // bitmap is not recycled here, so the caller still owns it and decides when to free it.
        return resizedBitmap;
    }

    /*
     *
     * saveBitmap to Device
     * */
    protected File saveBitmap(Bitmap bitmap, String imgPath) {
        // This returns null when the bitmap is null or the write failed. Otherwise it returns a
        // File for imgPath.
        FileOutputStream saveImgOut = null;
        // Starts as null, so a null bitmap returns null without touching the disk. It is set
        // before the write and reset to null on any failure, so a non-null result means compress
        // reported success.
        File imgFilename = null;
        if (bitmap != null) {
            imgFilename = new File(imgPath);
            try {
                // Opening the stream creates the file or truncates an existing one at imgPath. A
                // missing parent directory throws FileNotFoundException, which the general catch
                // turns into a null result.
                saveImgOut = new FileOutputStream(imgPath);
                // Compress into png format image from 0% - 100%
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, saveImgOut)) {
                    // compress returns false when encoding fails. The file opened above is left on
                    // disk, but the caller gets null.
                    imgFilename = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                imgFilename = null;
            } finally {
                // Closes the stream on every path once it was opened. A failure while closing is
                // only printed and does not change the value returned.
                try {
                    if (saveImgOut != null) {
                        saveImgOut.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }
        // The returned File is just the imgPath wrapped, not a check that the file exists. Success
        // is shown by a non-null result.
        return imgFilename;
    }

    /*
     * SHOW KEYBOARD
     * */
    protected void doShowKeyboard(EditText mEditText) {
        // Focus is requested first because showSoftInput needs the target view to hold input
        // focus. The cursor is turned back on, undoing setCursorVisible(false) from doHideKeyboard
        // and the screenshot tasks.
        mEditText.requestFocus();
        mEditText.setCursorVisible(true);

        // SHOW_IMPLICIT marks this as a request not made directly by the user, so the system may
        // decline to show the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /*
     * Hide KEYBOARD
     * */
    protected void doHideKeyboard(EditText mEditText) {
        // Hides the cursor and the keyboard but leaves focus on mEditText. The window token comes
        // from the EditText, so the field must be attached to a window for the hide to take
        // effect.
        mEditText.setCursorVisible(false);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 place no limit on the hide, so the keyboard closes however it was opened.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Hides the keyboard when a touch ends or moves outside the focused EditText, then passes
        // the event on unchanged. Classes whose name starts with "android.webkit." are skipped by
        // name. No view other than the focused one is checked.
        View v = getCurrentFocus();

        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit."))
        {
            // The raw screen position is moved into the focused view's parent coordinates by
            // adding its left and top and subtracting its screen origin. For example, a view at
            // screen x 300 with left 40, tapped at raw x 100, gives x = 100 + 40 - 300 = -160.
            // That is left of 40, so the tap is outside.
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];

            // Any one of the four out-of-bounds tests triggers the hide. Only the keyboard is
            // closed, so focus stays on the EditText and a later tap inside it can bring the
            // keyboard back.
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        // The event always goes on to the normal dispatch, so a tap outside the field still
        // reaches whatever view is under it.
        return super.dispatchTouchEvent( event );
    }

    /**
     * Captures the page after an image item changes. It clears the border on the five image views,
     * screenshots mView and saves the image. It then stores the file URI in the database and in
     * imgUriListShare, and puts the border back on the image view chosen by userSelectEt. The
     * borders are cleared first so they do not appear in the saved image.
     */
    protected class TakeScreenShotImgProc extends AsyncTask<String, String, String> {

        /**
         * This private TAG hides the activity's TAG inside the task, so log lines from here carry
         * the task's class name.
         */
        private String TAG = TakeScreenShotImgProc.class.getSimpleName();
        /**
         * mView is the view that gets captured. selectPos names the saved file and the page row,
         * userSelectEt (21 to 25) picks the view to re-border, and selectPosView is the index in
         * imgUriListShare.
         */
        private View mView;
        String selectPos;
        int userSelectEt;
        int selectPosView;
        ImageView iv_one;
        ImageView iv_two;
        ImageView iv_three;
        ImageView iv_four;
        ImageView iv_five;

        /**
         * Every argument is stored as given. All five image views must be non-null, since the
         * runnable calls setBackground on each before the capture.
         */
        TakeScreenShotImgProc(View mView, String selectPos,ImageView iv_one,
                              ImageView iv_two,
                              ImageView iv_three,
                              ImageView iv_four,
                              ImageView iv_five, int userSelectEt, int selectPosView) {
            this.mView = mView;
            this.iv_one = iv_one;
            this.iv_two = iv_two;
            this.iv_three = iv_three;
            this.iv_four = iv_four;
            this.iv_five = iv_five;
            this.userSelectEt = userSelectEt;
            this.selectPos = selectPos;
            this.selectPosView = selectPosView;
        }

        @Override
        protected String doInBackground(String... params) {

            // The background method does no work off the UI thread. It only queues a Runnable on
            // the UI thread and returns null at once, because the views and the screenshot of
            // mView must be handled on the UI thread. The task finishing therefore says nothing
            // about whether the capture has happened.
            try {

                // From a background thread, runOnUiThread only posts the Runnable, so the outer
                // catch blocks see only failures in posting. Errors in the capture itself are
                // caught by the inner blocks.
                ScreenShotView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A new DBHelper is assigned to the shared field, replacing the
                            // instance that an open popup's listeners would use afterwards.
                            dbHelper = new DBHelper(mActivity);

                            // The borders come off before the capture. If an exception stops the
                            // runnable after this point, they stay off.
                            iv_one.setBackground(null);
                            iv_two.setBackground(null);
                            iv_three.setBackground(null);
                            iv_four.setBackground(null);
                            iv_five.setBackground(null);

                            PdfEditRes pdfEditRes = new PdfEditRes();

                            // The page view is rendered to a bitmap and saved under a name built
                            // from "pageNo" plus selectPos, for example "pageNo3" when selectPos
                            // is "3". The result becomes a file URI string that both DB writes and
                            // the share list receive.
                            saveImgUri = Uri.fromFile(SaveBitmap.saveImage(ScreenshotUtil.getInstance().takeScreenshotForView(mView),
                                    "pageNo" + selectPos)).toString();

                            pdfEditRes.setPdfEditSaveImg(saveImgUri);
                            Log.e(TAG, "saveImgUri==12345==>>>>" + saveImgUri);

                            // Both DB writes use the same URI. UpdateEditPDF gets a record holding
                            // only the saved-image field, plus selectPosID and selectPos;
                            // UpdatePdf gets the URI and selectPosID.
                            dbHelper.UpdateEditPDF(pdfEditRes, selectPosID, "" + selectPos);

                            dbHelper.UpdatePdf(saveImgUri, selectPosID);

                            // Exactly one of the five image views gets the border after the
                            // capture. An unexpected userSelectEt, for example 0, falls to default
                            // and borders iv_one.
                            switch (userSelectEt) {
                                case 21:
                                    iv_one.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                    iv_two.setBackground(null);
                                    iv_three.setBackground(null);
                                    iv_four.setBackground(null);
                                    iv_five.setBackground(null);
                                    break;
                                case 22:
                                    iv_one.setBackground(null);
                                    iv_two.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                    iv_three.setBackground(null);
                                    iv_four.setBackground(null);
                                    iv_five.setBackground(null);
                                    break;
                                case 23:
                                    iv_one.setBackground(null);
                                    iv_two.setBackground(null);
                                    iv_three.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                    iv_four.setBackground(null);
                                    iv_five.setBackground(null);
                                    break;
                                case 24:
                                    iv_one.setBackground(null);
                                    iv_two.setBackground(null);
                                    iv_three.setBackground(null);
                                    iv_four.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                    iv_five.setBackground(null);
                                    break;
                                case 25:
                                    iv_one.setBackground(null);
                                    iv_two.setBackground(null);
                                    iv_three.setBackground(null);
                                    iv_four.setBackground(null);
                                    iv_five.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                    break;
                                default:
                                    iv_one.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                    iv_two.setBackground(null);
                                    iv_three.setBackground(null);
                                    iv_four.setBackground(null);
                                    iv_five.setBackground(null);
                                    break;
                            }

                            // set replaces the existing element at selectPosView. If the list is
                            // shorter, the IndexOutOfBoundsException is logged below. The file and
                            // both DB writes have already happened by then, so only the share list
                            // misses the new URI.
                            imgUriListShare.set(selectPosView, saveImgUri);
                        } catch (NullPointerException ne) {
                            // Every catch here only logs, so a failed capture shows in the UI only
                            // as borders that were cleared and not restored.
                            Log.e(TAG, "dfjgdkjgkjgdfkgbjd NullPointerException2346789 " + ne.getMessage());
                        } catch (NumberFormatException ne) {
                            Log.e(TAG, "dfjgdkjgkjgdfkgbjd NullPointerException2346789 " + ne.getMessage());
                        } catch (IndexOutOfBoundsException e) {
                            Log.e(TAG, "dfjgdkjgkjgdfkgbjd NullPointerException2346789 " + e.getMessage());
                        } catch (Exception e) {
                            Log.e(TAG, "dfjgdkjgkjgdfkgbjd " + e.getMessage());
                        }
                    }
                });
            }catch (NullPointerException ne) {
                Log.e(TAG, "NullPointerException123456 " + ne.getMessage());
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "NullPointerException123456 " + e.getMessage());
            } catch (IndexOutOfBoundsException e) {
                Log.e(TAG, "Exception123456 " + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Exception123456 " + e.getMessage());
            }

            // null is the only result. When this returns, the UI work may still be waiting in the
            // queue.
            return null;
        }
    }

    /**
     * The text-item counterpart of TakeScreenShotImgProc. Before capturing mView, it clears the
     * background, sets black text and hides the cursor on mEditText and all twenty text fields, so
     * no highlight or caret is saved in the image. After the capture and the DB and share-list
     * writes, viewPos decides whether the highlight and cursors come back.
     */
    protected class TakeScreenShotProc extends AsyncTask<String, String, String> {

        /**
         * As in the image task, this TAG hides the activity's TAG so the logs carry this task's
         * class name.
         */
        private String TAG = TakeScreenShotProc.class.getSimpleName();
        private View mView;
        String selectPos;
        int viewPos;
        int userSelectEt;
        int selectPosView;

        /**
         * mEditText is handled apart from editView to editView20. It gets its border back whenever
         * viewPos is not 2, while at most one of the twenty, chosen by userSelectEt, is
         * highlighted as well.
         */
        EditText mEditText;
        EditText editView;
        EditText editView2;
        EditText editView3;
        EditText editView4;
        EditText editView5;
        EditText editView6;
        EditText editView7;
        EditText editView8;
        EditText editView9;
        EditText editView10;
        EditText editView11;
        EditText editView12;
        EditText editView13;
        EditText editView14;
        EditText editView15;
        EditText editView16;
        EditText editView17;
        EditText editView18;
        EditText editView19;
        EditText editView20;

        /**
         * The twenty text fields are passed in slot order, editView for slot 1 through editView20
         * for slot 20, matching userSelectEt values 1 to 20. A field passed in the wrong position
         * gets another slot's highlight. Every field must be non-null, since the runnable calls
         * methods on all of them.
         */
        TakeScreenShotProc(View mView, String selectPos, EditText mEditText,
                           int viewPos, EditText editView, EditText editView2,
                           EditText editView3, EditText editView4, EditText editView5,
                           EditText editView6, EditText editView7, EditText editView8,
                           EditText editView9, EditText editView10, EditText editView11,
                           EditText editView12, EditText editView13, EditText editView14,
                           EditText editView15, EditText editView16, EditText editView17,
                           EditText editView18, EditText editView19, EditText editView20,
                           int userSelectEt, int selectPosView) {
            this.mView = mView;
            this.mEditText = mEditText;
            this.editView = editView;
            this.editView2 = editView2;
            this.editView3 = editView3;
            this.editView4 = editView4;
            this.editView5 = editView5;
            this.editView6 = editView6;
            this.editView7 = editView7;
            this.editView8 = editView8;
            this.editView9 = editView9;
            this.editView10 = editView10;
            this.editView11 = editView11;
            this.editView12 = editView12;
            this.editView13 = editView13;
            this.editView14 = editView14;
            this.editView15 = editView15;
            this.editView16 = editView16;
            this.editView17 = editView17;
            this.editView18 = editView18;
            this.editView19 = editView19;
            this.editView20 = editView20;
            this.selectPos = selectPos;
            this.viewPos = viewPos;
            this.userSelectEt = userSelectEt;
            this.selectPosView = selectPosView;
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // Same queue-and-return pattern as the image task: every view change and the
                // capture run in this Runnable on the UI thread.
                ScreenShotView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dbHelper = new DBHelper(mActivity);

                            // Resets all 21 fields to a plain state before the capture. A null
                            // field throws NullPointerException here, which the inner catch logs,
                            // and nothing is then captured or saved.
                            mEditText.setBackground(null);
                            editView.setBackground(null);
                            editView2.setBackground(null);
                            editView3.setBackground(null);
                            editView4.setBackground(null);
                            editView5.setBackground(null);
                            editView6.setBackground(null);
                            editView7.setBackground(null);
                            editView8.setBackground(null);
                            editView9.setBackground(null);
                            editView10.setBackground(null);
                            editView11.setBackground(null);
                            editView12.setBackground(null);
                            editView13.setBackground(null);
                            editView14.setBackground(null);
                            editView15.setBackground(null);
                            editView16.setBackground(null);
                            editView17.setBackground(null);
                            editView18.setBackground(null);
                            editView19.setBackground(null);
                            editView20.setBackground(null);

                            // Black text for all fields means the colorAccent used for the
                            // selected field, set only after the capture, does not end up in the
                            // saved image.
                            mEditText.setTextColor(getResources().getColor(R.color.black_color));
                            editView.setTextColor(getResources().getColor(R.color.black_color));
                            editView2.setTextColor(getResources().getColor(R.color.black_color));
                            editView3.setTextColor(getResources().getColor(R.color.black_color));
                            editView4.setTextColor(getResources().getColor(R.color.black_color));
                            editView5.setTextColor(getResources().getColor(R.color.black_color));
                            editView6.setTextColor(getResources().getColor(R.color.black_color));
                            editView7.setTextColor(getResources().getColor(R.color.black_color));
                            editView8.setTextColor(getResources().getColor(R.color.black_color));
                            editView9.setTextColor(getResources().getColor(R.color.black_color));
                            editView10.setTextColor(getResources().getColor(R.color.black_color));
                            editView11.setTextColor(getResources().getColor(R.color.black_color));
                            editView12.setTextColor(getResources().getColor(R.color.black_color));
                            editView13.setTextColor(getResources().getColor(R.color.black_color));
                            editView14.setTextColor(getResources().getColor(R.color.black_color));
                            editView15.setTextColor(getResources().getColor(R.color.black_color));
                            editView16.setTextColor(getResources().getColor(R.color.black_color));
                            editView17.setTextColor(getResources().getColor(R.color.black_color));
                            editView18.setTextColor(getResources().getColor(R.color.black_color));
                            editView19.setTextColor(getResources().getColor(R.color.black_color));
                            editView20.setTextColor(getResources().getColor(R.color.black_color));

                            // Cursors are hidden so the caret cannot appear in the capture. The
                            // restore below turns them back on unless viewPos is 2.
                            mEditText.setCursorVisible(false);
                            editView.setCursorVisible(false);
                            editView2.setCursorVisible(false);
                            editView3.setCursorVisible(false);
                            editView4.setCursorVisible(false);
                            editView5.setCursorVisible(false);
                            editView6.setCursorVisible(false);
                            editView7.setCursorVisible(false);
                            editView8.setCursorVisible(false);
                            editView9.setCursorVisible(false);
                            editView10.setCursorVisible(false);
                            editView11.setCursorVisible(false);
                            editView12.setCursorVisible(false);
                            editView13.setCursorVisible(false);
                            editView14.setCursorVisible(false);
                            editView15.setCursorVisible(false);
                            editView16.setCursorVisible(false);
                            editView17.setCursorVisible(false);
                            editView18.setCursorVisible(false);
                            editView19.setCursorVisible(false);
                            editView20.setCursorVisible(false);

                            PdfEditRes pdfEditRes = new PdfEditRes();

                            // Same capture as the image task, with the file name built from
                            // "pageNo" plus selectPos and the result kept as a file URI string in
                            // saveImgUri.
                            saveImgUri = Uri.fromFile(SaveBitmap.saveImage(ScreenshotUtil.getInstance().takeScreenshotForView(mView),
                                    "pageNo" + selectPos)).toString();

                            pdfEditRes.setPdfEditSaveImg(saveImgUri);
                            Log.e(TAG, "saveImgUri====>>>>" + saveImgUri);

                            // Same two DB writes as the image task, keyed by selectPosID and
                            // selectPos, run before any highlight is restored.
                            dbHelper.UpdateEditPDF(pdfEditRes, selectPosID, "" + selectPos);

                            dbHelper.UpdatePdf(saveImgUri, selectPosID);

                            // viewPos 2 leaves every field plain and without a cursor after the
                            // capture. Any other value restores cursors on all 21 fields and sets
                            // their text black, borders mEditText, and then highlights the field
                            // chosen by userSelectEt.
                            if (viewPos != 2) {
                                mEditText.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                mEditText.setCursorVisible(true);
                                editView.setCursorVisible(true);
                                editView2.setCursorVisible(true);
                                editView3.setCursorVisible(true);
                                editView4.setCursorVisible(true);
                                editView5.setCursorVisible(true);
                                editView6.setCursorVisible(true);
                                editView7.setCursorVisible(true);
                                editView8.setCursorVisible(true);
                                editView9.setCursorVisible(true);
                                editView10.setCursorVisible(true);
                                editView11.setCursorVisible(true);
                                editView12.setCursorVisible(true);
                                editView13.setCursorVisible(true);
                                editView14.setCursorVisible(true);
                                editView15.setCursorVisible(true);
                                editView16.setCursorVisible(true);
                                editView17.setCursorVisible(true);
                                editView18.setCursorVisible(true);
                                editView19.setCursorVisible(true);
                                editView20.setCursorVisible(true);

                                // All text is set black again so that only the one field picked in
                                // the switch below ends up in colorAccent.
                                mEditText.setTextColor(getResources().getColor(R.color.black_color));
                                editView.setTextColor(getResources().getColor(R.color.black_color));
                                editView2.setTextColor(getResources().getColor(R.color.black_color));
                                editView3.setTextColor(getResources().getColor(R.color.black_color));
                                editView4.setTextColor(getResources().getColor(R.color.black_color));
                                editView5.setTextColor(getResources().getColor(R.color.black_color));
                                editView6.setTextColor(getResources().getColor(R.color.black_color));
                                editView7.setTextColor(getResources().getColor(R.color.black_color));
                                editView8.setTextColor(getResources().getColor(R.color.black_color));
                                editView9.setTextColor(getResources().getColor(R.color.black_color));
                                editView10.setTextColor(getResources().getColor(R.color.black_color));
                                editView11.setTextColor(getResources().getColor(R.color.black_color));
                                editView12.setTextColor(getResources().getColor(R.color.black_color));
                                editView13.setTextColor(getResources().getColor(R.color.black_color));
                                editView14.setTextColor(getResources().getColor(R.color.black_color));
                                editView15.setTextColor(getResources().getColor(R.color.black_color));
                                editView16.setTextColor(getResources().getColor(R.color.black_color));
                                editView17.setTextColor(getResources().getColor(R.color.black_color));
                                editView18.setTextColor(getResources().getColor(R.color.black_color));
                                editView19.setTextColor(getResources().getColor(R.color.black_color));
                                editView20.setTextColor(getResources().getColor(R.color.black_color));

                                // Each case borders one field, colours its text with colorAccent,
                                // and clears the other nineteen backgrounds. For example,
                                // userSelectEt 3 borders editView3 and leaves editView, editView2
                                // and editView4 to editView20 without a background, all in black
                                // text.
                                switch (userSelectEt) {
                                    case 1:
                                        editView.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 2:
                                        editView.setBackground(null);

                                        editView2.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView2.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 3:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);

                                        editView3.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView3.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 4:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);

                                        editView4.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView4.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 5:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);

                                        editView5.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView5.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 6:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);

                                        editView6.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView6.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 7:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);

                                        editView7.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView7.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 8:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);

                                        editView8.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView8.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 9:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);

                                        editView9.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView9.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 10:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);

                                        editView10.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView10.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 11:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);

                                        editView11.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView11.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 12:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);

                                        editView12.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView12.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 13:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);

                                        editView13.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView13.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 14:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);

                                        editView14.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView14.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 15:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);

                                        editView15.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView15.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 16:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);

                                        editView16.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView16.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 17:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);

                                        editView17.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView17.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 18:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);

                                        editView18.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView18.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView19.setBackground(null);
                                        editView20.setBackground(null);
                                        break;
                                    case 19:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);

                                        editView19.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView19.setTextColor(getResources().getColor(R.color.colorAccent));

                                        editView20.setBackground(null);
                                        break;
                                    case 20:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);

                                        editView20.setBackground(getResources().getDrawable(R.drawable.border_color_set_scan));
                                        editView20.setTextColor(getResources().getColor(R.color.colorAccent));
                                        break;
                                    // An unmatched userSelectEt, such as 0 or 21, borders none of
                                    // the twenty but still colours editView's text with
                                    // colorAccent. mEditText keeps the border set above.
                                    default:
                                        editView.setBackground(null);
                                        editView2.setBackground(null);
                                        editView3.setBackground(null);
                                        editView4.setBackground(null);
                                        editView5.setBackground(null);
                                        editView6.setBackground(null);
                                        editView7.setBackground(null);
                                        editView8.setBackground(null);
                                        editView9.setBackground(null);
                                        editView10.setBackground(null);
                                        editView11.setBackground(null);
                                        editView12.setBackground(null);
                                        editView13.setBackground(null);
                                        editView14.setBackground(null);
                                        editView15.setBackground(null);
                                        editView16.setBackground(null);
                                        editView17.setBackground(null);
                                        editView18.setBackground(null);
                                        editView19.setBackground(null);
                                        editView20.setBackground(null);

                                        editView.setTextColor(getResources().getColor(R.color.colorAccent));
                                        break;
                                }
                            }

                            // Runs for every viewPos, including 2: after the capture, mEditText is
                            // made touch-focusable and selectable again, with plain text input.
                            mEditText.setFocusableInTouchMode(true);
                            mEditText.setTextIsSelectable(true);
                            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);

                            // The same precondition as in the image task: selectPosView must
                            // already be a valid index of imgUriListShare, or this set throws and
                            // only the share list misses the URI.
                            imgUriListShare.set(selectPosView, saveImgUri);
                        }catch (NullPointerException ne) {
                            Log.e(TAG, "dfjgdkjgkjgdfkgbjd NullPointerException " + ne.getMessage());
                        } catch (NumberFormatException ne) {
                            Log.e(TAG, "dfjgdkjgkjgdfkgbjd NullPointerException " + ne.getMessage());
                        } catch (IndexOutOfBoundsException e) {
                            Log.e(TAG, "dfjgdkjgkjgdfkgbjd NullPointerException " + e.getMessage());
                        } catch (Exception e) {
                            Log.e(TAG, "dfjgdkjgkjgdfkgbjd " + e.getMessage());
                        }
                    }
                });
            }catch (NullPointerException ne) {
                // As in the image task, these outer catches only cover queuing the Runnable, not
                // the work inside it.
                Log.e(TAG, "NullPointerException123456 " + ne.getMessage());
            }catch (IllegalArgumentException e) {
                Log.e(TAG, "NullPointerException123456 " + e.getMessage());
            } catch (IndexOutOfBoundsException e) {
                Log.e(TAG, "Exception123456 " + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Exception123456 " + e.getMessage());
            }

            return null;
        }

    }

    /*
     * check permission
     * */
    protected boolean checkPermission() {
        // From API 23 on, permissions are granted at run time, so read storage, write storage and
        // camera are each checked. All three must be granted to return true; one missing
        // permission makes the result false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readResult = ContextCompat.checkSelfPermission(this, Manifest
                    .permission.READ_EXTERNAL_STORAGE);
            
            int writeResult = ContextCompat.checkSelfPermission(this, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE);
            
            int cameraResult = ContextCompat.checkSelfPermission(this, Manifest
                    .permission.CAMERA);

            return readResult == PackageManager.PERMISSION_GRANTED &&
            writeResult == PackageManager.PERMISSION_GRANTED && cameraResult ==
                    PackageManager.PERMISSION_GRANTED;

        } else {
            // Below API 23 permissions are granted at install time, so the check reports true
            // without asking anything.
            return true;
        }
    }

    protected void requestStoragePermission(){
        // Requests write storage, read storage and camera together, tagged with
        // EXTERNAL_PERMISSION_CODE. The call returns at once and the answer arrives later through
        // onRequestPermissionsResult, so checkPermission run straight after this still reflects
        // the old state.
        ActivityCompat.requestPermissions(ScreenShotView.this, new
                String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                EXTERNAL_PERMISSION_CODE);
    }
}
