/*
 * Runs a once-per-second RxJava countdown that shows the remaining count plus a unit text in a
 * TextView and reports the end through a callback. The caller keeps the returned Disposable to
 * stop it early.
 */
package com.fentezo.easylife.app.util;

import android.widget.TextView;

import com.fentezo.easylife.app.callback.ResultCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时计时器
 */
public class CountDownHelper {
    /**
     * interval emits 0 at once and then 1, 2 and so on; map subtracts each tick from time, and
     * take(time+1) stops after 0. So time 3 shows 3, 2, 1, 0.
     */
    private static Flowable<Integer> countdown(int time) {
        return Flowable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(increaseTime -> time - increaseTime.intValue())
                .take(time + 1);
    }

    public static Disposable startCountdown(int time, TextView textView, String unitText,
                                             ResultCallback<Boolean> callback) {

        // The view is disabled on the calling thread at subscription and is not re-enabled here.
        // The callback gets true on completion and false on error.
        return countdown(time)
                .doOnSubscribe(disposable -> textView.setEnabled(false))
                .subscribe(integer -> textView.setText(integer+unitText),
                        throwable -> {
                            callback.onRsult(false);
                        },
                        () -> {
                            callback.onRsult(true);
                        });
    }


}
