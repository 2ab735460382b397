package com.np.designlayout.scanModule.scanHelper;

/** The card editor's sticker sheet under the name the group screens import; its static listener is the same one. */
public class StickerBSFragment extends com.np.designlayout.greeting.addTextImg.widget.StickerBSFragment {
}
