package com.prilara.im.base

import android.content.Context
import android.content.res.Configuration
import com.prilara.im.base.utils.AppPrefs

object ThemeUtils {

    /**
     * Whether the dark theme is in use: "night_mode" 2 is always dark, 1 follows the system's
     * night mode as [context] sees it, anything else is light.
     */
    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        when (AppPrefs.getInstance().getInt("night_mode", 0)) {
            2 -> true
            1 -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            else -> false
        }
}
