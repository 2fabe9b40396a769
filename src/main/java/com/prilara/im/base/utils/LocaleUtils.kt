package com.prilara.im.base.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleUtils {

    /** The language chosen in the app ("app_language"), "" when none was chosen. */
    fun getActiveLocaleName(context: Context): String =
        AppPrefs.getInstance().getString("app_language", "") ?: ""

    /** Makes [language] the default locale and the locale of [context]'s resources. */
    @Suppress("DEPRECATION")
    fun updateLocale(context: Context, language: String) {
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
