package com.pritetor.wqliao.login

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appinfo.AppInfoUtils
import com.extstars.android.common.PreferenceUtils
import com.extstars.android.retrofit.RequestCallback
import com.extstars.android.retrofit.RetrofitUtils
import com.pritetor.wqliao.api.impl.ServerApi
import com.pritetor.wqliao.im.App
import com.pritetor.wqliao.model.AppCommonServerInfo
import com.pritetor.wqliao.model.CompanyServerInfo
import com.pritetor.wqliao.sdk.AppSdkManager
import com.prilara.im.base.bean.AppConfigInfo
import fileutil.FileUtils
import io.reactivex.disposables.Disposable
import json.JsonUtils

/**
 * The common server list and the app config for company selection and login.
 */
class CompanyInfoViewModel : ViewModel() {
    private val commonServerInfo = MutableLiveData<AppCommonServerInfo?>()
    private val appConfig = MutableLiveData<AppConfigInfo>()
    private val company = MutableLiveData<CompanyServerInfo?>()
    private var loadTask: Disposable? = null

    /** The stored company whose code was last passed to [selectServer], or null when none matches. */
    val selectedCompany: LiveData<CompanyServerInfo?>
        get() = company

    fun getCommonServerInfo(): LiveData<AppCommonServerInfo?> = commonServerInfo

    fun getAppConfig(): LiveData<AppConfigInfo> = appConfig

    /**
     * The server list is asked from the server off the main thread; when it gives none, the list
     * bundled in com_svr.json is used.
     */
    fun loadConfig(activity: Activity) {
        val context = activity.applicationContext
        appConfig.value = AppSdkManager.getConfig()
        loadTask?.dispose()
        loadTask = RetrofitUtils.execute(object : RequestCallback<AppCommonServerInfo>() {
            override fun doInBackground(): AppCommonServerInfo? {
                val info = ServerApi.getCommonServerInfo(AppInfoUtils.getAppVersion())
                if (info?.commonServer != null && info.commonServer.isNotEmpty()) {
                    return info
                }
                return JsonUtils.fromJson(FileUtils.readAsset(context, "com_svr.json"), AppCommonServerInfo::class.java)
            }

            override fun onSuccess(result: AppCommonServerInfo?) {
                commonServerInfo.value = result
            }

            override fun onError(e: Throwable?) {
                // The list stays as it was; the callers keep their stored list.
            }
        })
    }

    fun saveCommonServer(info: AppCommonServerInfo) {
        PreferenceUtils.putString("common_server_list_key", JsonUtils.toJson(info))
    }

    /**
     * Picks the stored company for [companyCode] once the server list is known.
     */
    fun selectServer(info: AppCommonServerInfo, companyCode: String) {
        val stored = App.getInstance().getCompanyServerInfo()
        company.value = if (info.commonServer?.isNotEmpty() == true && stored != null && stored.companyCode == companyCode) stored else null
    }

    override fun onCleared() {
        loadTask?.dispose()
    }
}
