/*
 * Turns a failed request into user feedback. message picks the text: a fixed text for network
 * failures, the parsed error body for HTTP errors, and a fixed fallback otherwise. handleError
 * then toasts that text, and the layout variant also switches the loading layout's status on the
 * first page.
 */
package com.fentezo.easylife.app;

import android.content.Context;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ToastUtils;
import com.torrofen.loadatalayout.LoadDataLayout;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Shows a failed request: the first page puts the layout on its error (or no-network) status,
 * every page toasts the server's message.
 */
public class ErrorHelper {

    public void handleError(Throwable t, LoadDataLayout layout, int page) {
        // Without a layout there is no context to toast with, so nothing is shown at all.
        if (layout == null) {
            return;
        }
        // Only page 1 changes the layout status. Later pages keep the content already loaded and
        // just toast.
        if (page == 1) {
            // IOException is treated as a network failure and shows NO_NETWORK. Any other error
            // shows ERROR.
            layout.setStatus(t instanceof IOException ? LoadDataLayout.NO_NETWORK : LoadDataLayout.ERROR);
        }
        handleError(layout.getContext(), t);
    }

    /** The app's error listener: every request error that reaches the RxErrorHandler. */
    public void handleError(Context context, Throwable t) {
        ToastUtils.showErrorToast(context, message(t));
    }

    private String message(Throwable t) {
        if (t instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        if (t instanceof HttpException) {
            // string() consumes the error body, so it can be read only once.
            ResponseBody body = ((HttpException) t).response().errorBody();
            try {
                if (body != null) {
                    return AppUtils.parseJsonValue(body.string());
                }
            } catch (IOException ignored) {
            }
        }
        // Reached for non-HTTP errors, for a null error body, or when reading the body throws.
        return "请求失败";
    }
}
