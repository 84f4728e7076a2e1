package com.garvotro.epg.utils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers for the REST calls: work runs on the io scheduler and results come back on the main
 * thread.
 */
public class RxUtil {

    private RxUtil() {
    }

    public static <T> SingleTransformer<T, T> applySingleSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static CompletableTransformer applyCompletableTransformer() {
        return RxUtil::transform;
    }

    public static CompletableSource transform(Completable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Disposes the subscription, or every subscription of a container; the container stays usable
     * (a presenter unsubscribes at each pause and keeps adding requests after it).
     */
    public static void unsubscribe(Disposable disposable) {
        if (disposable instanceof CompositeDisposable) {
            ((CompositeDisposable) disposable).clear();
        } else if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
