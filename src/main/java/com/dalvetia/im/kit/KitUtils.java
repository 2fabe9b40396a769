package com.dalvetia.im.kit;

import com.pritetor.wqliao.im.App;
import com.pritetor.wqliao.im.R;

/**
 * Helpers of the IM kit.
 */
public final class KitUtils {
    private KitUtils() {
    }

    /** The prefix of the app's user QR codes (followed by the user id). */
    public static String getQrPrefix() {
        return App.getAppContext().getString(R.string.qr_prefix);
    }
}
