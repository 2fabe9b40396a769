/*
 * Opens the plain screen titled with the message_notify_title string.
 */
package com.dalvetia.im.kit.settings

import com.dalvetia.im.kit.R
import com.prilara.im.base.PlainActivity

/**
 * The new-message notification settings.
 */
class MessageNotifySettingActivity : PlainActivity() {
    override val titleText: String
        get() = getString(R.string.message_notify_title)
}
