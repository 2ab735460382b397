/*
 * Creates its RichEditor in code each time the view is created and returns it as the fragment's
 * whole view, so getEditor gives null before onCreateView and a fresh editor after each
 * recreation. onViewCreated runs after onCreateView, so the onInitialized callback can already use
 * getEditor.
 */
package com.pandian.richtexteditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pandian.richtexteditor.RichEditor;

/** Hosts a RichEditor with the options' hint; runs onInitialized once the editor exists. */
public class KRichEditorFragment extends Fragment {
    private Options options = new Options();
    private RichEditor editor;

    public static KRichEditorFragment getInstance(Options options) {
        KRichEditorFragment fragment = new KRichEditorFragment();
        // Options go into a field, not the arguments, so a fragment the system recreates through
        // the no-argument constructor falls back to default Options.
        fragment.options = options;
        return fragment;
    }

    public RichEditor getEditor() {
        return editor;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        editor = new RichEditor(requireContext());
        editor.setHint(options.placeHolder);
        editor.setMinLines(4);
        return editor;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (options.onInitialized != null) {
            options.onInitialized.run();
        }
    }
}
