package com.pritetor.wqliao.api.retrofit;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer of one API call: the result goes to {@link #onSuccess(Object)}, an error to
 * {@link #onFailure(Throwable)}. It is also the Disposable of the subscription.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable e);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
