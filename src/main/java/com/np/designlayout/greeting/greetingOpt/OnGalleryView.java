/*
 * Offers a bottom sheet for choosing camera or gallery as an image source, starts the picker that
 * matches the page it was opened from, and routes each returned image by request code in
 * onActivityResult. Request 1213 shows the picked file in the logo view and hands its URI to
 * OTPProc. Request 1214 decodes the file a second later and passes the bitmap to the sticker
 * listener. Requests 1215 and 1216 store the camera or gallery image URI in shared preferences and
 * open GreetingPageAct. onCreate must set mActivity, and OnOptionDlg must run before a 1213 result
 * arrives, since that branch draws into the view it stores.
 */
package com.np.designlayout.greeting.greetingOpt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import evneLin.OTPProc;

import cameraImage.ImgSelectAct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.greeting.addTextImg.widget.StickerBSFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import wellelia.SaveBitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class OnGalleryView extends AppCompatActivity implements GlobalData {
    public static final String TAG = OnGalleryView.class.getSimpleName();
    TextView tv_cancel,tv_header,tv_camera,tv_gallery;
    /**
     * Set to this activity in onCreate; used as the context for intents, Glide, preferences and
     * the media store.
     */
    Activity mActivity;
    /**
     * Target view for request 1213; it stays null until OnOptionDlg is called.
     */
    CircleImageView civ_logo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity=this;
    }
    /**
     * Stores the view that a profile-image result will be drawn into, then builds the sheet.
     * selectPage picks the request code: 2 gives sticker picks (1214), 3 gives the system camera
     * or chooser (1215 or 1216), and any other value opens ImgSelectAct with result code 1213.
     */
    protected void OnOptionDlg(CircleImageView logoImageView, int lang, int selectPage) {
        this.civ_logo = logoImageView;
        onDlg(lang, selectPage);
    }
    /**
     * Builds a new sheet on every call. lang 1 selects Arabic labels and any other value selects
     * English. selectPage 2000 wires every listener but never shows the sheet.
     */
    protected void onDlg( int lang, final int selectPage) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.dlg_pic_opt, null);
        tv_header = sheetView.findViewById(R.id.tv_header);
        tv_camera = sheetView.findViewById(R.id.tv_camera);
        tv_gallery = sheetView.findViewById(R.id.tv_gallery);
        tv_cancel = sheetView.findViewById(R.id.tv_cancel);
        if (lang == 1){
            tv_header.setText("اختر مصدر");
            tv_camera.setText("كاميرة");
            tv_gallery.setText("استيديو");
            tv_cancel.setText("الغاء");
        }else {
            tv_header.setText("Select Source");
            tv_camera.setText("Camera");
            tv_gallery.setText("Gallery");
            tv_cancel.setText("Cancel");
        }
        sheetView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        /**
         ### #-------------------------------------------------------------------------------------
         ### On Select Gallery
         ### #--------------------------------------------------------------
         ###	   Param		: empty
         ###  Return		    : onActivityResult
         ### #-------------------------------------------------------------------------------------
         **/
        sheetView.findViewById(R.id.ll_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For page 2 and the default, ImgSelectAct is opened with FLAG_CAMERA_YES_NO
                // false, the only extra that differs from the camera branch. Page 3 instead asks
                // the system for any image through a chooser.
                switch (selectPage){
                    case 2:
                        Intent intentSticker = new Intent(mActivity, ImgSelectAct.class);
                        intentSticker.putExtra("flag_compress", true);
                        intentSticker.putExtra("flag_camera", true);
                        intentSticker.putExtra("flag_gallery", true);
                        intentSticker.putExtra("FLAG_CAMERA_YES_NO", false);
                        startActivityForResult(intentSticker, 1214);
                        break;
                    case 3:
                        Intent intent = new Intent();
                        // Show only images, no videos or anything else
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Always show the chooser (if there are multiple options available)
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"),1216);
                        break;
                    default:
                        Intent intentImg = new Intent(mActivity, ImgSelectAct.class);
                        intentImg.putExtra("flag_compress", true);
                        intentImg.putExtra("flag_camera", true);
                        intentImg.putExtra("flag_gallery", true);
                        intentImg.putExtra("FLAG_CAMERA_YES_NO", false);
                        startActivityForResult(intentImg, 1213);
                        break;
                }
                // The sheet is dismissed after the picker starts, so it is gone when the user
                // comes back.
                dialog.dismiss();
            }
        });
        /**
         ### #-------------------------------------------------------------------------------------
         ### On Select Camera
         ### #--------------------------------------------------------------
         ###	   Param		: empty
         ###  Return		    : onActivityResult
         ### #-------------------------------------------------------------------------------------
         **/
        sheetView.findViewById(R.id.ll_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirrors the gallery branch with FLAG_CAMERA_YES_NO true. Page 3 uses the system
                // capture intent with no output file, so its result carries only a small bitmap in
                // the data extra.
                switch (selectPage){
                    case 2:
                        Intent intentSticker = new Intent(mActivity, ImgSelectAct.class);
                        intentSticker.putExtra("flag_compress", true);
                        intentSticker.putExtra("flag_camera", true);
                        intentSticker.putExtra("flag_gallery", true);
                        intentSticker.putExtra("FLAG_CAMERA_YES_NO", true);
                        startActivityForResult(intentSticker, 1214);
                        break;
                    case 3:
                        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intentCamera, 1215);
                        break;
                    default:
                        Intent intent = new Intent(mActivity, ImgSelectAct.class);
                        intent.putExtra("flag_compress", true);
                        intent.putExtra("flag_camera", true);
                        intent.putExtra("flag_gallery", true);
                        intent.putExtra("FLAG_CAMERA_YES_NO", true);
                        startActivityForResult(intent, 1213);
                        break;
                }
                dialog.dismiss();
            }
        });
        sheetView.findViewById(R.id.cv_bg).setBackground(getResources().getDrawable(R.drawable.bg_cv_dlg));
        // A transparent window background lets the card drawable set just above show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The window attributes are copied, then width and height are set to the full size of the
        // default display before the content view is attached.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setContentView(sheetView);
        dialog.setTitle("");
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        if (selectPage != 2000) dialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            // ImgSelectAct returns a file path under result_file_path. On API 23 and up, the
            // file's own URI is used. Below that, the decoded image is re-saved through SaveBitmap
            // and the saved file's URI is used instead. Glide still loads the original path in
            // both cases.
            if (requestCode == 1213) {
                try {
                    String filePath = data.getStringExtra("result_file_path");
                    Uri myUri = Uri.parse("");
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        File file_my = new File(filePath);
                        myUri = Uri.fromFile(file_my);
                    }
                    else {
                        File compressedImageFile =null;
                        compressedImageFile = SaveBitmap.save(BitmapFactory.decodeFile(filePath));
                        myUri = Uri.fromFile(compressedImageFile);
                    }
                    Glide.with(mActivity)
                            .load(filePath)
                            .error(R.drawable.ph_small).centerCrop().into(civ_logo);
                    // OTPProc receives the logo view twice, the key PROFILE_IMG and the URI
                    // string, and is executed at once.
                    new OTPProc(mActivity, civ_logo, civ_logo,"PROFILE_IMG",myUri.toString()).execute();
                } catch (NumberFormatException | NullPointerException tte) {
                    Log.e(TAG, "NumberFormatException " + tte.getMessage());
                } catch (Exception ce) {
                    Log.e(TAG, "Exception " + ce.getMessage());
                }
            }else if (requestCode == 1214){
                try {
                    // The bitmap work is deferred by 1000 ms on a Handler bound to the main
                    // thread, and the result intent is captured by the Runnable. This try only
                    // covers posting, so errors thrown later inside run are not caught by it.
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    String filePath = data.getStringExtra("result_file_path");
                                    Uri myUri = Uri.parse("");
                                    // On API 23 and up, the file URI is read through the content
                                    // resolver; below that, the path is decoded directly. In both
                                    // cases nothing is sent when the bitmap is null or
                                    // StickerBSFragment has no listener set.
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        File file_my = new File(filePath);
                                        myUri = Uri.fromFile(file_my);
                                            /* Create Bitmap */
                                        Bitmap selectBitmap = null;
                                        // If the read fails, the stack trace is printed and nothing
                                        // goes to the listener.
                                        try {
                                            selectBitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), myUri);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    /* Pass bitmap to the sticker listener */
                                        if (selectBitmap != null && StickerBSFragment.mStickerListener != null) {
                                            StickerBSFragment.mStickerListener.onStickerClick(selectBitmap);
                                        }
                                    }else {
                                                /* Create Bitmap */
                                            Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
                                            /* Pass bitmap to the sticker listener */
                                            if (myBitmap != null && StickerBSFragment.mStickerListener != null) {
                                                StickerBSFragment.mStickerListener.onStickerClick(myBitmap);
                                            }
                                    }
                                }
                            }, 1000);
                } catch (Exception ce) {
                    Log.e(TAG, "Exception " + ce.getMessage());
                }
            }else if (requestCode == 1215){ // Camera image for the greeting page
                try {
                    // With no output file given, the capture intent returns a thumbnail Bitmap
                    // under the data key. A null result or extras bundle throws here, and the
                    // exception is only logged.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    // Cache selection in shared preferences
                    SharedPre.setDef(mActivity, "select_db_id","-");
                    SharedPre.setDef(mActivity,"select_greeting_uri",getImageUri(mActivity, photo).toString());
                    // Transfer to page
                    mActivity.startActivity(new Intent(mActivity, GreetingPageAct.class));
                } catch (NullPointerException | NumberFormatException tte) {
                    Log.e(TAG, "NumberFormatException " + tte.getMessage());
                } catch (Exception ce) {
                    Log.e(TAG, "Exception " + ce.getMessage());
                }
            }
            else if (requestCode == 1216) { // Gallery image for the greeting page
                try {
                    // The chooser returns a content URI through getData. Only its string form is
                    // stored, and no file is copied here.
                    Uri selectedImageUri = data.getData();
                     // Cache selection in shared preferences
                    SharedPre.setDef(mActivity, "select_db_id","-");
                    SharedPre.setDef(mActivity,"select_greeting_uri",selectedImageUri.toString());
                     // Transfer to page
                    mActivity.startActivity(new Intent(mActivity, GreetingPageAct.class));
                }catch (NullPointerException | NumberFormatException tte) {
                    Log.e(TAG, "Exception " + tte.getMessage());
                } catch (Exception ce) {
                    Log.e(TAG, "Exception " + ce.getMessage());
                }
            }
        }
    }
    /**
     * MediaStore insertImage writes the bitmap itself into the shared image store under the title
     * Title. The URI string it returns is parsed back into a Uri for the caller.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
