/*
 * Gives the settings screen, built on PlainActivity, its title from the setting_title string
 * resource.
 */
package com.pritetor.wqliao.im.ui.setting

import com.pritetor.wqliao.im.R
import com.prilara.im.base.PlainActivity

/**
 * The settings screen.
 */
class SettingActivity : PlainActivity() {
    override val titleText: String
        get() = getString(R.string.setting_title)
}
