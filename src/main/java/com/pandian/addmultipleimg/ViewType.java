package com.pandian.addmultipleimg;

/** The kinds of item PhotoEditorOld places on the card. */
public enum ViewType {
    TEXT,
    IMAGE
}
