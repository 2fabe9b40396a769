package com.extstars.android.retrofit;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread helpers for requests.
 */
public final class RetrofitUtils {
    private RetrofitUtils() {
    }

    /** The scheduler of the main (UI) thread. */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Runs the callback's background work on an I/O thread and hands its result (null included)
     * or its error to the callback on the main thread. Disposing drops the pending callback.
     */
    public static <T> Disposable execute(RequestCallback<T> callback) {
        return Single.fromCallable(() -> new Holder<>(callback.doInBackground()))
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(holder -> callback.onSuccess(holder.value), callback::onError);
    }

    /** RxJava does not carry null values, so the result travels in a holder. */
    private static final class Holder<T> {
        final T value;

        Holder(T value) {
            this.value = value;
        }
    }
}
