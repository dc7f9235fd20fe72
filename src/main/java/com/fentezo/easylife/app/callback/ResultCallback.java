/*
 * One-method callback that receives a single result of type T.
 */
package com.fentezo.easylife.app.callback;

public interface ResultCallback<T> {
    void onRsult(T t);
}
