/*
 * Reusable RxJava helpers that set threads and retries on reactive chains.
 */
package com.cytabex.vpntube.util;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

public final class SchedulerTransformers {
    private SchedulerTransformers() {
    }

    /** Work on the io scheduler, results on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** For retryWhen: retries up to maxRetries times, each after delayMillis; then the error goes on. */
    public static Function<Flowable<Throwable>, Publisher<?>> retryWithDelay(int maxRetries, long delayMillis) {
        // Each upstream error is paired with an attempt number. With maxRetries=2, errors 1 and 2
        // each wait delayMillis and then resubscribe. Error 3 pairs with attempt 3, so it is
        // rethrown and the chain ends with that error. A Throwable that is not an Exception is
        // wrapped in a RuntimeException.
        return errors -> errors.zipWith(Flowable.range(1, maxRetries + 1), (error, attempt) -> {
            if (attempt > maxRetries) {
                throw error instanceof Exception ? (Exception) error : new RuntimeException(error);
            }
            return attempt;
        }).flatMap(attempt -> Flowable.timer(delayMillis, TimeUnit.MILLISECONDS));
    }

    /**
     * Resubscribes right away after any error, up to the given number of times, and then passes
     * the last error on.
     */
    public static Completable retry(Completable completable, int times) {
        return completable.retry(times);
    }
}
