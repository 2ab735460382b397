/*
 * Opens the system image picker and sends the chosen image to the target stored by whichever
 * pickPhoto overload was called, matched by request code. A pickPhoto call must come before its
 * result. Code 500 fills the stored ImageView, 200 adds an ImageEntity to the stored MotionView,
 * and 300 passes a decoded Bitmap to the sticker listener. Small helpers align a TextView, show an
 * image passed in by the launching intent, and read a view's position on screen.
 */
package com.np.designlayout.greeting.addTextImg.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.np.designlayout.greeting.addTextImg.widget.entity.ImageEntity;
import com.np.designlayout.greeting.addTextImg.widget.viewmodel.Layer;
import com.np.designlayout.greeting.greetingOpt.OnGalleryView;

import java.io.IOException;

public class ViewGallery extends OnGalleryView {
    /**
     * Set by pickPhoto(MotionView) and read back when request 200 returns.
     */
    MotionView motionView;
    ImageView iv_screen_shot;
    private String TAG = "ViewGallery";
    /**
     * Holds the URI of the last image picked for the MotionView.
     */
    public Uri picImageUri = Uri.parse("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void pickPhoto(ImageView iv_screen_shot) {
        this.iv_screen_shot = iv_screen_shot;
        doCallGallery(500);
    }

    protected void pickPhoto(MotionView motionView) {
        this.motionView = motionView;
        doCallGallery(200);
    }

    protected void pickPhoto() {
        doCallGallery(300);
    }

    private void doCallGallery(int REQUEST) {
        // API 23 and above and older versions both pick from external media.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks are ignored, so every stored target stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 300:
                    try {
                        Uri uri = intent.getData();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        // If no listener is registered, the decoded bitmap is dropped.
                        if (StickerBSFragment.mStickerListener != null) {
                            StickerBSFragment.mStickerListener.onStickerClick(bitmap);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 200:
                    if (intent.getData() != null) {
                        try {
                            // Get the Image from data

                            picImageUri = intent.getData();
                            try {
                                final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), picImageUri);
                                // Posting runs entity creation later on the view's thread; the
                                // view's width and height at that moment are passed to
                                // ImageEntity.
                                motionView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Layer layer = new Layer();
                                        ImageEntity entity = new ImageEntity(layer, bitmap, motionView.getWidth(), motionView.getHeight());
                                        motionView.addEntityAndPosition(entity);

                                    }
                                });

                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e(TAG, "IOException " + e.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "Exception " + e.getMessage());
                        }
                    }
                    break;
                case 500:
                    iv_screen_shot.setImageURI(intent.getData());
                    break;
                default:
                    intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    break;
            }
        }
    }

    /**
     * 1 means start, 2 center and 3 end; any other value, including 0, falls back to start.
     */
    protected void ToAlign(int alignment, TextView textView) {
        if (alignment == 1) {
            textView.setGravity(Gravity.START);
        } else if (alignment == 2) {
            textView.setGravity(Gravity.CENTER);
        } else if (alignment == 3) {
            textView.setGravity(Gravity.END);
        } else {
            textView.setGravity(Gravity.START);
        }
    }

    protected void handleIntentImage(ImageView source) {
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getType();

            // Only image MIME types with non-null data are shown; otherwise source keeps its
            // current content.
            if (type != null && type.startsWith("image/")) {
                Uri imageUri = intent.getData();
                if (imageUri != null) {
                    source.setImageURI(imageUri);
                }
            }
        }
    }

    protected Point getLocationOnScreen(View view) {
        // getLocationOnScreen fills index 0 with x and index 1 with y, in screen pixels.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Point(location[0], location[1]);
    }


}
