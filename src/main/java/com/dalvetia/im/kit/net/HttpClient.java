/*
 * Sends JSON POST requests through one shared OkHttpClient and delivers each outcome on the main
 * thread. post turns the params into a JSON body, enqueues the call, and maps each result to the
 * callback. A request that cannot be built, a network failure or an unreadable body all produce
 * onError(-1, message). A non-2xx status produces onError with that status code. Every callback
 * goes through MAIN_HANDLER, even when the error happens before enqueueing.
 */
package com.dalvetia.im.kit.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import json.JsonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP requests with JSON bodies, and the one OkHttpClient the app's network code shares.
 */
public final class HttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared so requests reuse one connection pool and dispatcher: 15 s to connect, 20 s per read
     * or write.
     */
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * Bound to the main looper; each callback is posted here rather than run on OkHttp's threads.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static OkHttpClient getOkHttpClient() {
        return OK_HTTP_CLIENT;
    }

    /**
     * POSTs the params as a JSON object to the URL, off the main thread; the callback runs on the
     * main thread.
     */
    public static void post(String url, Map<String, String> params, HttpCallback<String> callback) {
        Request request;
        // Request.Builder.url throws IllegalArgumentException for a malformed URL; the null check
        // catches a null argument.
        try {
            request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(JSON, JsonUtils.toJson(params)))
                    .build();
        } catch (IllegalArgumentException | NullPointerException e) {
            // Posted rather than called directly, so the callback never runs inside post itself.
            MAIN_HANDLER.post(() -> callback.onError(-1, messageOf(e)));
            return;
        }
        OK_HTTP_CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN_HANDLER.post(() -> callback.onError(-1, messageOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // Try-with-resources closes the body, which releases the connection; a missing
                // body reads as "".
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody != null ? responseBody.string() : "";
                } catch (IOException e) {
                    MAIN_HANDLER.post(() -> callback.onError(-1, messageOf(e)));
                    return;
                }
                if (response.isSuccessful()) {
                    MAIN_HANDLER.post(() -> callback.onSuccess(body));
                } else {
                    // An empty reason phrase, as HTTP/2 responses have, falls back to the body; a
                    // 404 "Not Found" gives onError(404, "Not Found").
                    String msg = response.message() != null && !response.message().isEmpty() ? response.message() : body;
                    MAIN_HANDLER.post(() -> callback.onError(response.code(), msg));
                }
            }
        });
    }

    private static String messageOf(Exception e) {
        // An exception with no message, such as a bare IOException, reports its toString, which is
        // its class name.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
