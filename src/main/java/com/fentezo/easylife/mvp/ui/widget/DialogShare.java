/*
 * Reuses the pay dialog's layout and click handling with two share labels, so the result arrives
 * through the same boolean callback.
 */
package com.fentezo.easylife.mvp.ui.widget;

import android.content.Context;

import com.fentezo.easylife.app.callback.ResultCallback;

/**
 * The two-choice dialog with the share targets: true for WeChat friends, false for Moments.
 */
public class DialogShare extends DialogPay {

    public DialogShare(Context context, ResultCallback<Boolean> resultCallback) {
        super(context, resultCallback, "微信好友", "朋友圈");
    }
}
