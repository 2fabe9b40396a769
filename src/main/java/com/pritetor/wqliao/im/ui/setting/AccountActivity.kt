package com.pritetor.wqliao.im.ui.setting

import com.pritetor.wqliao.im.R
import com.prilara.im.base.PlainActivity

/**
 * The account screen.
 */
class AccountActivity : PlainActivity() {
    override val titleText: String
        get() = getString(R.string.account_screen_title)

    companion object {
        /** The reset code of the last login, kept for this screen. */
        @JvmField
        var resetCode: String? = null
    }
}
