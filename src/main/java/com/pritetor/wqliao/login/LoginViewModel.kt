/*
 * Sends login and SMS code requests to paths resolved by ApiResultUtils.getApiPath, always with
 * the mobile number and the company code read from companyInfo at call time. Each reply body is
 * parsed as a CommonResult envelope. A successful login publishes its model on loginResult, and
 * anything else publishes a LoginFailure with the server's or the transport's code and message.
 * SMS requests publish a SendCodeResult whether they succeed or fail, and login requests show the
 * loading state until the reply arrives.
 */
package com.pritetor.wqliao.login

import android.util.ArrayMap
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiResultUtils
import com.dalvetia.im.kit.net.HttpCallback
import com.dalvetia.im.kit.net.HttpClient
import com.google.gson.reflect.TypeToken
import com.pritetor.wqliao.model.CommonResult
import com.pritetor.wqliao.model.CompanyServerInfo
import com.pritetor.wqliao.model.LoginResult
import com.prilara.im.base.BaseViewModel
import json.JsonUtils

/** A login the server refused: its result code and message. */
class LoginFailure(val code: Int, val message: String?)

/** The server's answer to a request for an SMS code. */
class SendCodeResult(val isSuccess: Boolean, val code: Int, val message: String?)

/**
 * Login by SMS code or password against the chosen company's server.
 */
class LoginViewModel : BaseViewModel() {
    /** True in password mode, false in SMS code mode. */
    val agreed = ObservableBoolean(false)
    val phone = ObservableField<String>()
    /**
     * Read each time a request is built, so it must be set before login or SMS requests; when it
     * is unset, the company code goes out as an empty string.
     */
    val companyInfo = MutableLiveData<CompanyServerInfo>()

    private val loginResultData = MutableLiveData<LoginResult>()
    private val loginFailureData = MutableLiveData<LoginFailure>()
    private val sendCodeResultData = MutableLiveData<SendCodeResult>()

    val loginResult: LiveData<LoginResult> get() = loginResultData
    val loginFailure: LiveData<LoginFailure> get() = loginFailureData
    val sendCodeResult: LiveData<SendCodeResult> get() = sendCodeResultData

    /**
     * Sends the code under the "code" key; loginWithPassword differs only in its path and its key.
     */
    fun loginWithCode(mobile: String, code: String) {
        login("/api/login/code", mobile, "code", code)
    }

    fun loginWithPassword(mobile: String, password: String) {
        login("/api/login/password", mobile, "password", password)
    }

    fun requestSmsCode(mobile: String) {
        HttpClient.post(ApiResultUtils.getApiPath("/api/sms/send"), params(mobile), object : HttpCallback<String>() {
            override fun onSuccess(body: String) {
                // Only the envelope's code and message are used, so the model type is left as Any.
                val result = parse<Any>(body)
                if (result == null) {
                    // A body that is blank or not valid JSON parses to null and is reported as a
                    // failure with code -1.
                    sendCodeResultData.value = SendCodeResult(false, -1, null)
                } else {
                    sendCodeResultData.value = SendCodeResult(result.isSuccess, result.code, result.message)
                }
            }

            override fun onError(errorCode: Int, msg: String) {
                sendCodeResultData.value = SendCodeResult(false, errorCode, msg)
            }
        })
    }

    private fun login(path: String, mobile: String, secretKey: String, secret: String) {
        val params = params(mobile)
        // The secret joins the shared mobile and company parameters under the key the endpoint
        // expects, e.g. "password" for /api/login/password.
        params[secretKey] = secret
        showLoading()
        HttpClient.post(ApiResultUtils.getApiPath(path), params, object : HttpCallback<String>() {
            override fun onSuccess(body: String) {
                // Loading is dismissed on both paths before any result is published.
                dismissLoading()
                val result = parse<LoginResult>(body)
                // A success code with no model still counts as failure; with a null envelope the
                // failure carries code -1 and no message.
                if (result != null && result.isSuccess && result.model != null) {
                    loginResultData.value = result.model
                } else {
                    loginFailureData.value = LoginFailure(result?.code ?: -1, result?.message)
                }
            }

            override fun onError(errorCode: Int, msg: String) {
                dismissLoading()
                loginFailureData.value = LoginFailure(errorCode, msg)
            }
        })
    }

    /**
     * A fresh map for each request, so login can add its secret without affecting other requests.
     */
    private fun params(mobile: String): ArrayMap<String, String> {
        val params = ArrayMap<String, String>()
        params["mobile"] = mobile
        params["companyCode"] = companyInfo.value?.companyCode ?: ""
        return params
    }

    /**
     * The reified T gives the TypeToken the real generic type, so Gson builds model as T, e.g. a
     * LoginResult for login replies.
     */
    private inline fun <reified T> parse(body: String): CommonResult<T>? =
        JsonUtils.fromJson(body, object : TypeToken<CommonResult<T>>() {}.type)
}
