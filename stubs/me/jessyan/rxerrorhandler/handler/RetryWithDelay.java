package me.jessyan.rxerrorhandler.handler;

// Stands in for RxErrorHandler's RetryWithDelay: for retryWhen, resubscribes up to maxRetries times, delaySeconds apart.

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int delaySeconds;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        // The count starts fresh on each subscription, while RxErrorHandler's RetryWithDelay keeps
        // one count per object.
        AtomicInteger retries = new AtomicInteger();
        return errors.flatMap(t -> retries.incrementAndGet() <= maxRetries
                ? Observable.timer(delaySeconds, TimeUnit.SECONDS)
                : Observable.error(t));
    }
}
