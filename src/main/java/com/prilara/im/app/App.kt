package com.prilara.im.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.prilara.im.base.R
import com.prilara.im.base.ThemeUtils
import com.prilara.im.base.utils.AppPrefs
import com.pritetor.wqliao.im.ui.main.MainActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import java.lang.ref.WeakReference
import java.util.Locale
import com.pritetor.wqliao.im.App as ImApp

/**
 * Process-wide state of the base layer: the application context, the resumed activity, the
 * theme and language settings and the flags the login screens hand on to each other.
 */
object App {

    private lateinit var appContext: Context
    private var resumedActivity: WeakReference<Activity>? = null

    /** Set when the IM client reports a kick-off; the login screen reports it and clears it. */
    @JvmField
    var kickedOffPending = false

    @JvmField
    var loginPending = false

    @JvmField
    var upgradeChecked = false

    /** The user that was kicked off, for the login screen's status query. */
    @JvmField
    var KICKED_OFF_USER_ID: String = ""

    /** Told true when the user picks another app language. */
    @JvmField
    val languageChanged = MutableLiveData<Boolean>()

    /**
     * Called from the application's onCreate: keeps the context and follows the activities so
     * that [openMoreMenu] knows which one is in front.
     */
    @JvmStatic
    fun init(application: Application) {
        appContext = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumedActivity = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (resumedActivity?.get() === activity) {
                    resumedActivity = null
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    @JvmStatic
    fun getAppContext(): Context = appContext

    /**
     * "night_mode" 2 is always dark, 1 follows the system, anything else is light.
     */
    @JvmStatic
    fun isDarkMode(): Boolean = ThemeUtils.isNightMode(appContext)

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /** The map as a JSON request body. */
    @JvmStatic
    fun toRequestBody(params: Map<String, String>): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(HashMap(params)))

    @JvmStatic
    fun isThemeSwitchEnabled(): Boolean = true

    /** The name of the theme chosen under "night_mode". */
    fun getThemeName(): String = appContext.getString(
        when (AppPrefs.getInstance().getInt("night_mode", 0)) {
            1 -> R.string.theme_name_follow_system
            2 -> R.string.theme_name_dark
            else -> R.string.theme_name_default
        }
    )

    /** Keeps the language under "app_language" and makes it the process's default locale. */
    @JvmStatic
    fun setAppLanguage(language: String) {
        AppPrefs.getInstance().putString("app_language", language)
        Locale.setDefault(Locale.forLanguageTag(language))
    }

    /** Opens the main menu on the activity in front; nothing when none is alive. */
    fun openMoreMenu() {
        val activity = resumedActivity?.get()
        if (activity != null && isActivityAlive(activity)) {
            MainActivity.showMainMenu(activity)
        }
    }

    /** The stored company's name, "" when none is stored. */
    fun getCompanyName(): String = ImApp.getInstance().getCompanyServerInfo()?.companyName ?: ""

    /** The stored company's code, "" when none is stored. */
    fun getCompanyCode(): String = ImApp.getInstance().getCompanyServerInfo()?.companyCode ?: ""
}
