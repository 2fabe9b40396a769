package com.dalvetia.im.kit.net;

/**
 * The answer to a {@link HttpClient} request, delivered on the main thread.
 */
public abstract class HttpCallback<T> {

    /** The reply body of a successful (2xx) response; never null. */
    public abstract void onSuccess(T body);

    /** The HTTP status code (-1 when no response came) and a message; never null. */
    public abstract void onError(int errorCode, String msg);
}
