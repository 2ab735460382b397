package com.np.designlayout.greeting.addTextImg.widget;

import android.graphics.Bitmap;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The sticker sheet of the card editor. The listener is kept static: the picked picture comes back through the
 * gallery screen's onActivityResult (OnGalleryView, request 300), which hands it to StickerBSFragment.mStickerListener.
 */
public class StickerBSFragment extends BottomSheetDialogFragment {

    public static StickerListener mStickerListener;

    public StickerBSFragment() {
    }

    public void setStickerListener(StickerListener stickerListener) {
        mStickerListener = stickerListener;
    }

    public interface StickerListener {
        void onStickerClick(Bitmap bitmap);
    }
}
