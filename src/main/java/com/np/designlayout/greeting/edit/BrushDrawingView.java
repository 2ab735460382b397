package com.np.designlayout.greeting.edit;

import android.content.Context;
import android.view.View;

/** The drawing layer of a PhotoEditorView; the card editor draws no brush strokes, so it stays empty. */
public class BrushDrawingView extends View {
    public BrushDrawingView(Context context) {
        super(context);
    }
}
