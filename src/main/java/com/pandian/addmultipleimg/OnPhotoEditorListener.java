package com.pandian.addmultipleimg;

import android.view.View;

/** Events of the items on a PhotoEditorView (the first card editor implements it). */
public interface OnPhotoEditorListener {
    void onEditTextChangeListener(View rootView, String text, int colorCode);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
