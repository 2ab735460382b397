/*
 * Each setter stores one value and returns the same instance, so calls chain, and nothing is
 * validated. placeHolder starts as "" and the other fields start as null, which
 * KRichEditorFragment treats as no onInitialized callback.
 */
package com.pandian.richtexteditor.fragments;

import java.util.List;

/** Settings of a KRichEditorFragment, set in a chain. */
public class Options {
    String placeHolder = "";
    List<Integer> buttonLayout;
    Runnable onInitialized;
    Runnable onImageButtonClicked;

    public Options placeHolder(String placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public Options buttonLayout(List<Integer> buttonLayout) {
        this.buttonLayout = buttonLayout;
        return this;
    }

    public Options onInitialized(Runnable onInitialized) {
        this.onInitialized = onInitialized;
        return this;
    }

    public Options onImageButtonClicked(Runnable onImageButtonClicked) {
        this.onImageButtonClicked = onImageButtonClicked;
        return this;
    }
}
