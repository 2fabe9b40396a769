package com.pritetor.wqliao.im;

import com.dalvetia.im.kit.net.HttpCallback;
import com.dalvetia.im.kit.net.HttpClient;
import com.google.gson.reflect.TypeToken;
import com.pritetor.wqliao.model.CommonResult;
import com.pritetor.wqliao.model.ConfigItemInfo;
import com.pritetor.wqliao.model.PCSession;
import com.pritetor.wqliao.sdk.AppSdkManager;
import com.prilara.im.base.bean.AppConfigInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiResultUtils;
import json.JsonUtils;

/**
 * Confirms or cancels the login of a PC or web client on the company's server, and stores the
 * server's config items.
 */
public final class WebLoginManager {
    private static final String SESSION = "/api/web-login/session";
    private static final String CONFIRM = "/api/web-login/confirm";
    private static final String CANCEL = "/api/web-login/cancel";

    private static final WebLoginManager INSTANCE = new WebLoginManager();

    private WebLoginManager() {
    }

    public static WebLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the config items (each key names a field of AppConfigInfo; others are ignored) as
     * the app config.
     */
    public static void saveConfigItems(List<ConfigItemInfo> items) {
        Map<String, String> values = new HashMap<>();
        if (items != null) {
            for (ConfigItemInfo item : items) {
                if (item != null && item.key != null) {
                    values.put(item.key, item.value);
                }
            }
        }
        AppConfigInfo configInfo = JsonUtils.fromJson(JsonUtils.toJson(values), AppConfigInfo.class);
        AppSdkManager.saveConfig(configInfo != null ? configInfo : new AppConfigInfo());
    }

    /** Looks up the waiting session of the login request token. */
    public void getPcSession(String token, SessionCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        Type type = new TypeToken<CommonResult<PCSession>>() {
        }.getType();
        HttpClient.post(ApiResultUtils.getApiPath(SESSION), params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String body) {
                CommonResult<PCSession> result = JsonUtils.fromJson(body, type);
                if (result == null) {
                    callback.onError(-1, body);
                } else if (result.isSuccess()) {
                    callback.onSuccess(result.model);
                } else {
                    callback.onError(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                callback.onError(errorCode, msg);
            }
        });
    }

    /** Lets the request (requestToken) log in as the user; token is the user's own login token. */
    public void confirmLogin(String token, String requestToken, String userId, LoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("requestToken", requestToken);
        params.put("userId", userId);
        post(CONFIRM, params, callback);
    }

    /** Refuses the login request. */
    public void cancelLogin(String requestToken, LoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("requestToken", requestToken);
        post(CANCEL, params, callback);
    }

    private void post(String path, Map<String, String> params, LoginCallback callback) {
        HttpClient.post(ApiResultUtils.getApiPath(path), params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String body) {
                CommonResult<Object> result = JsonUtils.fromJson(body, new TypeToken<CommonResult<Object>>() {
                }.getType());
                if (result == null) {
                    callback.onError(-1, body);
                } else if (result.isSuccess()) {
                    callback.onSuccess();
                } else {
                    callback.onError(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                callback.onError(errorCode, msg);
            }
        });
    }

    /** The answer to a confirm or cancel, on the main thread. */
    public interface LoginCallback {
        void onError(int code, String msg);

        void onSuccess();
    }

    /** The answer to a session lookup, on the main thread. */
    public interface SessionCallback {
        void onError(int code, String msg);

        void onSuccess(PCSession session);
    }
}
