/*
 * Lazily loads a font from app assets once per instance and applies it to text views; each of the
 * five static instances names one icon font file.
 */
package com.mm.uihelper;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

public class ImageIcon {

    public final static ImageIcon imageLogo = new ImageIcon("icomoon.ttf");
    public final static ImageIcon imageLogo1 = new ImageIcon("icomoon1.ttf");
    public final static ImageIcon imageLogoNew = new ImageIcon("icomoon_new.ttf");
    public final static ImageIcon imageLogoChat = new ImageIcon("icomoon_chat.ttf");
    public final static ImageIcon imageLogoDisFourm = new ImageIcon("icomoon_group.ttf");


    private final String assetName;
    private volatile Typeface typeface; // volatile to prevent half-finished creation visibility to other threads

    public void apply(Activity content, TextView view) {
        // Double-checked locking: the unsynchronized check skips locking after the first load, and
        // the second check inside the lock stops two threads from both creating the typeface.
        if (typeface == null) {
            synchronized (this) {
                if (typeface == null)
                    typeface = Typeface.createFromAsset(content.getAssets(), assetName);
            }
        }
        view.setTypeface(typeface);
    }

    private ImageIcon(String assetName) {
        this.assetName = assetName;
    }
}
