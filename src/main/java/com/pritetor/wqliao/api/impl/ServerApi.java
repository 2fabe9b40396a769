package com.pritetor.wqliao.api.impl;

import com.dalvetia.im.kit.net.HttpClient;
import com.google.gson.reflect.TypeToken;
import com.pritetor.wqliao.model.AppCommonServerInfo;
import com.pritetor.wqliao.model.CommonResult;
import com.pritetor.wqliao.model.CompanyServerInfo;
import com.pritetor.wqliao.sdk.AppSdkManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import json.JsonUtils;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking server requests, for background threads.
 */
public final class ServerApi {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String COMMON_SERVER = "/api/server/common";

    private ServerApi() {
    }

    /**
     * The common server list from the SDK server host; null when the request fails or the
     * server answers with an error.
     */
    public static AppCommonServerInfo getCommonServerInfo(String appVersion) {
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", appVersion);
        String host = AppSdkManager.getServerHost();
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        String url = host + COMMON_SERVER;
        try {
            String body = post(url, RequestBody.create(JSON, JsonUtils.toJson(params)));
            Type type = new TypeToken<CommonResult<AppCommonServerInfo>>() {
            }.getType();
            CommonResult<AppCommonServerInfo> result = JsonUtils.fromJson(body, type);
            return result != null && result.isSuccess() ? result.model : null;
        } catch (IOException | IllegalArgumentException e) {
            AppSdkManager.INSTANCE.reportRequestFailure("获取服务器列表", url, e.getMessage(), params);
            return null;
        }
    }

    /**
     * Queries a company at the URL with the body; the server's reply (which may be an error), or
     * null when no reply could be read. Failures are reported with the params.
     */
    public static CommonResult<CompanyServerInfo> queryCompanyInfo(String url, RequestBody body, Map<String, String> params) {
        try {
            Type type = new TypeToken<CommonResult<CompanyServerInfo>>() {
            }.getType();
            CommonResult<CompanyServerInfo> result = JsonUtils.fromJson(post(url, body), type);
            if (result == null) {
                AppSdkManager.INSTANCE.reportRequestFailure("查询企业信息", url, "unreadable reply", params);
            }
            return result;
        } catch (IOException | IllegalArgumentException e) {
            AppSdkManager.INSTANCE.reportRequestFailure("查询企业信息", url, e.getMessage(), params);
            return null;
        }
    }

    /** The reply body of a POST (any HTTP status: error replies carry the server's code too). */
    private static String post(String url, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = HttpClient.getOkHttpClient().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            return responseBody != null ? responseBody.string() : null;
        }
    }
}
