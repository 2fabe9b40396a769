package com.extstars.android.retrofit;

/**
 * A job for {@link RetrofitUtils#execute(RequestCallback)}: {@link #doInBackground()} runs on an
 * I/O thread (it may return null), then {@link #onSuccess(Object)} or {@link #onError(Throwable)}
 * runs on the main thread.
 */
public abstract class RequestCallback<T> {

    public abstract T doInBackground();

    public abstract void onSuccess(T result);

    public abstract void onError(Throwable e);
}
