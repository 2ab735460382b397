/*
 * Options are fixed once built: build copies both Builder flags, which default to true, so later
 * Builder changes don't affect an existing SaveSettings. Format and quality are constant: PNG at
 * 100, and PNG is lossless, so Bitmap.compress ignores the quality value.
 */
package com.np.designlayout.greeting.edit;

import android.graphics.Bitmap;

/** How PhotoEditor saves the card: clear the item borders first, drop transparency, PNG at full quality. */
public class SaveSettings {
    private final boolean isTransparencyEnabled;
    private final boolean isClearViewsEnabled;

    /**
     * Package-private, so instances come only from Builder.build.
     */
    private SaveSettings(Builder builder) {
        this.isClearViewsEnabled = builder.isClearViewsEnabled;
        this.isTransparencyEnabled = builder.isTransparencyEnabled;
    }

    boolean isTransparencyEnabled() {
        return isTransparencyEnabled;
    }

    boolean isClearViewsEnabled() {
        return isClearViewsEnabled;
    }

    Bitmap.CompressFormat getCompressFormat() {
        return Bitmap.CompressFormat.PNG;
    }

    int getCompressQuality() {
        return 100;
    }

    public static class Builder {
        private boolean isTransparencyEnabled = true;
        private boolean isClearViewsEnabled = true;

        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            isTransparencyEnabled = transparencyEnabled;
            return this;
        }

        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            isClearViewsEnabled = clearViewsEnabled;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
