package com.np.designlayout.greeting.edit;

import android.view.View;

/** Events of the items on a PhotoEditorView (the card editor implements it). */
public interface OnPhotoEditorListener {
    void onEditTextChangeListener(View rootView, String orderId, String text, String textSize, String textStyle,
                                  String colorCode, String textAlign, String posX, String posY);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
