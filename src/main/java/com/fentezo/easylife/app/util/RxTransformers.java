/*
 * Supplies a transformer for compose() that subscribes to an Observable on the io scheduler and
 * delivers its results on the Android main thread.
 */
package com.fentezo.easylife.app.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RX 转换器
 *
 */
public class RxTransformers {

    /**
     * 使一个Observable在制定的线程中执行
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
