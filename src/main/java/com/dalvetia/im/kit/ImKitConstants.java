package com.dalvetia.im.kit;

import com.pritetor.wqliao.im.BR;

/**
 * Constants of the IM kit.
 */
public final class ImKitConstants {
    /** The binding variable that screens and list items bind their view model or item to. */
    public static final int VARIABLE_ID = BR.viewModel;

    private ImKitConstants() {
    }
}
