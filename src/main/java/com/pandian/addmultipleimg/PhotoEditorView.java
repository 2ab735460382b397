/*
 * Holds one ImageView for the background picture inside a RelativeLayout; other code reaches it
 * through getSource and draws items over it.
 */
package com.pandian.addmultipleimg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** The card of the first editor: a background image (source); PhotoEditorOld adds the items on top. */
public class PhotoEditorView extends RelativeLayout {
    private final ImageView mImgSource;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImgSource = new ImageView(context);
        mImgSource.setAdjustViewBounds(true);
        // Full width with height from the image and centred, so adjustViewBounds keeps the
        // picture's aspect ratio instead of stretching it.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mImgSource, params);
    }

    public ImageView getSource() {
        return mImgSource;
    }
}
