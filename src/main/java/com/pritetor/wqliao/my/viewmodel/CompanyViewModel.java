/*
 * Holds one company's info as LiveData and fills it from a POST to a URL the caller gives, parsing
 * the reply as a CommonResult envelope. Callers observe getCompanyInfo and call fetchCompany. Each
 * successful reply replaces the value, and every kind of failure is only written to the log.
 */
package com.pritetor.wqliao.my.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvetia.im.kit.net.HttpCallback;
import com.dalvetia.im.kit.net.HttpClient;
import com.extstars.android.common.Logger;
import com.google.gson.reflect.TypeToken;
import com.pritetor.wqliao.model.CommonResult;
import com.pritetor.wqliao.model.CompanyServerInfo;

import java.util.HashMap;
import java.util.Map;

import json.JsonUtils;

/**
 * The current company's info, fetched from its server.
 */
public class CompanyViewModel extends ViewModel {
    private static final String TAG = "CompanyViewModel";

    private final MutableLiveData<CompanyServerInfo> companyInfo = new MutableLiveData<>();

    public LiveData<CompanyServerInfo> getCompanyInfo() {
        return companyInfo;
    }

    /**
     * POSTs the company code (and the user id, token and app version when given) to the URL and
     * posts the company the server returns; a failure leaves the value as it is.
     */
    public void fetchCompany(String url, String companyCode, String userId, String token, String appVersion) {
        // Only companyCode is sent every time; each optional field is left out entirely when null
        // rather than sent empty.
        Map<String, String> params = new HashMap<>();
        params.put("companyCode", companyCode);
        if (userId != null) {
            params.put("userId", userId);
        }
        if (token != null) {
            params.put("token", token);
        }
        if (appVersion != null) {
            params.put("appVersion", appVersion);
        }
        HttpClient.post(url, params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String body) {
                CommonResult<CompanyServerInfo> result = JsonUtils.fromJson(body,
                        new TypeToken<CommonResult<CompanyServerInfo>>() {
                        }.getType());
                // A success code without a model counts as failure.
                if (result != null && result.isSuccess() && result.model != null) {
                    // postValue rather than setValue, so the update works whichever thread the
                    // callback runs on; observers receive it on the main thread.
                    companyInfo.postValue(result.model);
                } else {
                    // Logs the server's message, or the raw body when it did not parse.
                    Logger.e(TAG, "company info not fetched: " + (result != null ? result.getMessage() : body));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Logger.e(TAG, "company info request failed: " + errorCode + " " + msg);
            }
        });
    }
}
