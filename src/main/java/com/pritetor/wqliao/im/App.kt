package com.pritetor.wqliao.im

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import api.ApiResultUtils
import api.ConfigApi
import cn.wildfirechat.remote.ChatManager
import com.app.splash.SplashActivity
import com.dalvetia.im.kit.ImClient
import com.dalvetia.im.kit.ImKitConfig
import com.extstars.android.common.Logger
import com.extstars.android.common.PreferenceUtils
import com.extstars.android.retrofit.RetrofitUtils
import com.pritetor.wqliao.api.retrofit.ApiObserver
import com.pritetor.wqliao.api.retrofit.RetrofitClient
import com.pritetor.wqliao.im.ui.main.ConversationStore
import com.pritetor.wqliao.model.CommonResult
import com.pritetor.wqliao.model.CompanyServerInfo
import com.pritetor.wqliao.model.ConfigItemInfo
import io.reactivex.schedulers.Schedulers
import json.JsonUtils

/**
 * The application: sets up the preferences, the base layer and the IM client, and holds the
 * chosen company.
 */
class App : Application() {

    private var companyServerInfo: CompanyServerInfo? = null
    private var connectionListenerAdded = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        PreferenceUtils.init(this)
        com.prilara.im.app.App.init(this)
        ChatManager.init(this)
        // The IM client is set up only after the user agreed to the privacy policy.
        if (PreferenceUtils.getBoolean(KEY_AGREE_PRIVACY, false)) {
            initIm()
        }
    }

    /** The chosen company, or null when none is chosen. */
    @Synchronized
    fun getCompanyServerInfo(): CompanyServerInfo? {
        if (companyServerInfo == null) {
            companyServerInfo = JsonUtils.fromJson(
                PreferenceUtils.getString(KEY_COMPANY_SERVER_INFO, ""), CompanyServerInfo::class.java
            )
        }
        return companyServerInfo
    }

    /** Stores the chosen company; null clears it. */
    @Synchronized
    fun setCompanyServerInfo(info: CompanyServerInfo?) {
        companyServerInfo = info
        if (info == null) {
            PreferenceUtils.remove(KEY_COMPANY_SERVER_INFO)
        } else {
            PreferenceUtils.putString(KEY_COMPANY_SERVER_INFO, JsonUtils.toJson(info))
        }
    }

    /** Loads the config items from the server and saves them; a failure leaves the config as it is. */
    fun refreshServerConfig() {
        RetrofitClient.getInstance().create(ConfigApi::class.java)
            .getConfigItems(ApiResultUtils.wrapParams(ApiResultUtils.PARAMS_CONFIG))
            .subscribeOn(Schedulers.io())
            .observeOn(RetrofitUtils.mainThread())
            .subscribeWith(object : ApiObserver<CommonResult<List<ConfigItemInfo>>>() {
                override fun onSuccess(result: CommonResult<List<ConfigItemInfo>>?) {
                    if (result != null && result.isSuccess) {
                        WebLoginManager.saveConfigItems(result.model)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    Logger.e(TAG, "server config not loaded: $e")
                }
            })
    }

    /**
     * Sets up the IM client: watches its connection (a kick-off returns to the start) and
     * connects with the stored user id and token, if any.
     */
    fun initIm() {
        ImKitConfig.imInitialized = true
        if (!connectionListenerAdded) {
            ChatManager.Instance().addOnConnectionStatusChangeListener { status ->
                if (status == ChatManager.STATUS_KICKED_OFF) {
                    onKickedOff()
                }
            }
            connectionListenerAdded = true
        }
        connectStoredUser()
    }

    /** Reconnects the IM client (after the company changed); the next login clears the old session. */
    fun reconnectIm() {
        ImKitConfig.needClearSession = true
        ChatManager.Instance().disconnect()
        connectStoredUser()
    }

    fun getTrialCompanyCode(): String = getString(R.string.trial_company_code)

    fun getVersionCode(): Int = try {
        PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    private fun connectStoredUser() {
        val prefs = getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE)
        val userId = prefs.getString("id", null)
        val token = prefs.getString("token", null)
        if (!userId.isNullOrEmpty() && !token.isNullOrEmpty()) {
            ImClient.login(userId, token)
        }
    }

    /**
     * The user logged in elsewhere: the token is dropped, the user is remembered for the login
     * screen's report, and the app returns to the start.
     */
    private fun onKickedOff() {
        val prefs = getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE)
        val userId = prefs.getString("id", null) ?: ChatManager.Instance().userId
        com.prilara.im.app.App.kickedOffPending = true
        com.prilara.im.app.App.KICKED_OFF_USER_ID = userId ?: ""
        prefs.edit().remove("token").apply()
        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("isKickedOff", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /** The logged-in state of the app's user. */
    class Session {
        fun getCompanyServerInfo(): CompanyServerInfo? = getInstance().getCompanyServerInfo()

        /** Forgets the previous login: the logged-in mark and the cached conversations. */
        fun clearLoginState() {
            PreferenceUtils.remove(KEY_LOGGED_IN)
            ConversationStore.conversations.postValue(null)
        }

        /** Clears the pending login and kick-off flags. */
        fun resetState() {
            com.prilara.im.app.App.loginPending = false
            com.prilara.im.app.App.kickedOffPending = false
        }

        fun markLoggedIn() {
            PreferenceUtils.putBoolean(KEY_LOGGED_IN, true)
        }

        fun isLoggedIn(): Boolean = PreferenceUtils.getBoolean(KEY_LOGGED_IN, false)
    }

    companion object {
        private const val TAG = "App"
        private const val PREFS_CONFIG = "config"
        private const val KEY_AGREE_PRIVACY = "agree_privacy_policy_key"
        private const val KEY_COMPANY_SERVER_INFO = "company_server_info"
        private const val KEY_LOGGED_IN = "session_logged_in"

        private lateinit var instance: App
        private val session = Session()

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun getAppContext(): Context = instance

        @JvmStatic
        fun session(): Session = session
    }
}
