/*
 * Shows short, centered Toasty toasts with icons in info, success, error or plain style; each is
 * built, centered and shown in one call.
 */
package com.fentezo.easylife.app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String text) {
        // Resets Toasty's global configuration so settings changed elsewhere don't carry into this
        // toast. showPlainToast skips the reset and uses whatever configuration is current.
        es.dmoral.toasty.Toasty.Config.reset();
        centerToast(es.dmoral.toasty.Toasty.info(context, text, Toast.LENGTH_SHORT, true)).show();
    }

    public static void showSuccessToast(Context context, String text) {
        es.dmoral.toasty.Toasty.Config.reset();
        centerToast(es.dmoral.toasty.Toasty.success(context, text, Toast.LENGTH_SHORT, true)).show();
    }

    public static void showErrorToast(Context context, String text) {
        es.dmoral.toasty.Toasty.Config.reset();
        centerToast(es.dmoral.toasty.Toasty.error(context, text, Toast.LENGTH_SHORT, true)).show();
    }

    public static void showPlainToast(Context context, String text) {
        centerToast(es.dmoral.toasty.Toasty.normal(context, text, Toast.LENGTH_SHORT, true)).show();
    }

    private static Toast centerToast(Toast toast) {
        // Returns the same toast so the call can chain into show().
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
