package me.jessyan.rxerrorhandler.handler.listener;

// Stands in for RxErrorHandler's ResponseErrorListener: the app's global error handling.

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
