package com.np.designlayout.greeting.edit;

import android.graphics.Bitmap;

/** Result of PhotoEditorView.saveFilter and PhotoEditor.saveAsBitmap. */
public interface OnSaveBitmap {
    void onBitmapReady(Bitmap saveBitmap);

    void onFailure(Exception e);
}
