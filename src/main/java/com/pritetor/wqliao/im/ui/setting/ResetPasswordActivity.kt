package com.pritetor.wqliao.im.ui.setting

import com.pritetor.wqliao.im.R
import com.prilara.im.base.PlainActivity

/**
 * The set-password screen opened after a registration (extras "resetCode", "isCanSkip",
 * "mobileNumber").
 */
class ResetPasswordActivity : PlainActivity() {
    override val titleText: String
        get() = getString(R.string.reset_password_screen_title)
}
