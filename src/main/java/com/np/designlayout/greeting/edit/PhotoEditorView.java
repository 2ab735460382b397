/*
 * Builds its two children in code at construction: a centred source ImageView, then a full-size
 * BrushDrawingView added after it, so the drawing layer lies above the image in drawing order.
 * saveFilter renders the source view alone into a new bitmap and reports the result through
 * OnSaveBitmap.
 */
package com.np.designlayout.greeting.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** The card: the background image (source) under the drawing layer; PhotoEditor adds the text and image items on top. */
public class PhotoEditorView extends RelativeLayout {
    private ImageView mImgSource;
    private BrushDrawingView mBrushDrawingView;

    public PhotoEditorView(Context context) {
        super(context);
        init();
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mImgSource = new ImageView(getContext());
        // With WRAP_CONTENT height, adjustViewBounds lets the image's height follow its aspect
        // ratio at the full width.
        mImgSource.setAdjustViewBounds(true);
        LayoutParams sourceParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sourceParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mImgSource, sourceParams);
        mBrushDrawingView = new BrushDrawingView(getContext());
        LayoutParams brushParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mBrushDrawingView, brushParams);
    }

    public ImageView getSource() {
        return mImgSource;
    }

    BrushDrawingView getBrushDrawingView() {
        return mBrushDrawingView;
    }

    /** Hands over the background as shown (no filter is applied). */
    void saveFilter(OnSaveBitmap onSaveBitmap) {
        try {
            // Math.max(1, ...) keeps createBitmap from rejecting a zero size when the source has
            // not been laid out yet; in that case a blank 1x1 bitmap is handed over.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mImgSource.getWidth()), Math.max(1, mImgSource.getHeight()),
                    Bitmap.Config.ARGB_8888);
            mImgSource.draw(new Canvas(bitmap));
            onSaveBitmap.onBitmapReady(bitmap);
        } catch (RuntimeException e) {
            onSaveBitmap.onFailure(e);
        }
    }
}
