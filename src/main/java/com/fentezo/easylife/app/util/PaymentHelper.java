/*
 * Posts a fixed result message with code 6 on the "payactivity" tag of the default EventBus. The
 * status inside the message is 6001.
 */
package com.fentezo.easylife.app.util;

import android.app.Activity;

import org.simple.eventbus.EventBus;

/**
 * Billing stand-in for the Alipay client: no payment happens. It answers every order string with
 * an unpaid result, posted like a real result (what 6 on the "payactivity" tag).
 */
public class PaymentHelper {

    public void pay2(Activity activity, String orderString) {
        // Neither activity nor orderString is read, so every call posts the same message.
        EventBus.getDefault().post(AppUtils.createMessage(6,
                "resultStatus={6001};memo={no payment client};result={}"), "payactivity");
    }
}
