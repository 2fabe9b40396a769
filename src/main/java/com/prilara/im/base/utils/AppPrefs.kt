/*
 * Wraps one SharedPreferences file behind a single shared instance, with typed getters and setters
 * by key.
 */
package com.prilara.im.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.prilara.im.app.App

/**
 * The app's settings (theme, language, reminders), kept in the preferences "app_settings" of
 * the application context.
 */
class AppPrefs private constructor() {

    /**
     * Looked up again on each access, so the application context only needs to exist by the first
     * call, not when the instance is built.
     */
    private val prefs: SharedPreferences
        get() = App.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun putInt(key: String, value: Int) {
        // apply() writes in the background, but a read right after it already sees the new value.
        prefs.edit().putInt(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    companion object {
        private const val NAME = "app_settings"
        private val instance = AppPrefs()

        @JvmStatic
        fun getInstance(): AppPrefs = instance
    }
}
