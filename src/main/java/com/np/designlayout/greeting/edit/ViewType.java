package com.np.designlayout.greeting.edit;

/** The kinds of item PhotoEditor places on the card. */
public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
