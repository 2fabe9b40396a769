package com.dalvetia.im.kit.utils;

import android.content.Context;

import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * Looks of the image picker.
 */
public final class SelectorStyles {
    private SelectorStyles() {
    }

    /** The picker's style: the library's own title bar, grid and bottom bar. */
    public static PictureSelectorStyle createSelectorStyle(Context context) {
        return new PictureSelectorStyle();
    }
}
