/*
 * Hands out Retrofit service proxies from one shared client whose base URL follows the SDK server
 * host. Each create call goes through retrofit(), which normalises the host and builds a new
 * Retrofit instance only when the resulting URL differs from the last one built. Services created
 * before a host change keep the instance they were made from.
 */
package com.pritetor.wqliao.api.retrofit;

import com.dalvetia.im.kit.net.HttpClient;
import com.pritetor.wqliao.sdk.AppSdkManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the API services, based at the SDK server host (AppSdkManager.getServerHost()); the
 * Retrofit instance is rebuilt when that host changes.
 */
public final class RetrofitClient {
    private static final RetrofitClient INSTANCE = new RetrofitClient();

    private Retrofit retrofit;
    private String baseUrl;

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    /**
     * Synchronized so that the check of retrofit and baseUrl and their update happen together when
     * several threads create services.
     */
    private synchronized Retrofit retrofit() {
        String host = AppSdkManager.getServerHost();
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        String url = host + "/";
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(HttpClient.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
