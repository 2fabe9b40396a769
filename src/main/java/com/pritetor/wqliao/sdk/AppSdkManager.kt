package com.pritetor.wqliao.sdk

import com.extstars.android.common.Logger
import com.extstars.android.common.PreferenceUtils
import com.pritetor.wqliao.im.App
import com.pritetor.wqliao.im.R
import com.pritetor.wqliao.model.AppUpgradeInfo
import com.prilara.im.base.bean.AppConfigInfo
import json.JsonUtils

/**
 * The app's server-side config, the SDK server host, and event and error reporting (a plain
 * stand-in for the analytics service: events are written to the log).
 */
object AppSdkManager {
    private const val TAG = "AppSdkManager"
    private const val KEY_CONFIG = "app_config_info"
    private const val KEY_SERVER_HOST = "sdk_server_host"

    private var config: AppConfigInfo? = null

    /** The config in use (kept in memory and in the preferences); an empty one when there is none. */
    @JvmStatic
    @Synchronized
    fun getConfig(): AppConfigInfo {
        config?.let { return it }
        val loaded = JsonUtils.fromJson(PreferenceUtils.getString(KEY_CONFIG, ""), AppConfigInfo::class.java)
            ?: AppConfigInfo()
        config = loaded
        return loaded
    }

    @JvmStatic
    @Synchronized
    fun saveConfig(configInfo: AppConfigInfo) {
        config = configInfo
        PreferenceUtils.putString(KEY_CONFIG, JsonUtils.toJson(configInfo))
    }

    @JvmStatic
    @Synchronized
    fun clearConfig() {
        config = AppConfigInfo()
        PreferenceUtils.remove(KEY_CONFIG)
    }

    /** The newer version the config announces (android_new_version), or null when none is newer. */
    @JvmStatic
    fun getUpgradeInfo(): AppUpgradeInfo? {
        val upgradeInfo = JsonUtils.fromJson(getConfig().android_new_version, AppUpgradeInfo::class.java)
        return if (upgradeInfo != null && upgradeInfo.isNeedUpgrade()) upgradeInfo else null
    }

    /** The server the config, the common server list and the company query go to. */
    @JvmStatic
    fun getServerHost(): String =
        PreferenceUtils.getString(KEY_SERVER_HOST, null)
            ?: App.getAppContext().getString(R.string.default_server_host)

    @JvmStatic
    fun setServerHost(host: String) {
        PreferenceUtils.putString(KEY_SERVER_HOST, host)
    }

    fun reportError(error: Throwable?, url: String?, body: String?) {
        Logger.e(TAG, "error at $url ($body): $error")
    }

    fun reportRequestFailure(action: String?, url: String?, msg: String?, params: Map<String, String>?) {
        Logger.e(TAG, "$action failed at $url with $params: $msg")
    }

    @JvmStatic
    fun reportLoginEvent(session: App.Session, event: String) {
        Logger.d(TAG, "event $event, logged in: ${session.isLoggedIn()}, company: ${session.getCompanyServerInfo()?.companyCode}")
    }
}
