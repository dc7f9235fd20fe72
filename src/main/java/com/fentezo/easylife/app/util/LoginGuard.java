/*
 * Sends the user to the login screen when no token is stored, either in place of opening a target
 * activity or after a confirm dialog.
 */
package com.fentezo.easylife.app.util;

import android.content.Context;
import android.content.Intent;

import com.fentezo.easylife.mvp.ui.activity.LoginActivity;

/**
 * 登录状态检查
 */
public class LoginGuard {

    /**
     * 如果已经登录了，则启动指定的activity，否则跳转到登录页
     */
    public static void startIfLoggedIn(Intent toActivity, Context context) {
        String token = AppUtils.getToken(context);
        // Only a null token counts as logged out, so an empty stored token still lets the target
        // activity start.
        if (token == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            context.startActivity(toActivity);
        }
    }

    /**
     * 没有登录时，弹出对话框提示
     */
    public static void requireLogin(Context context) {
        // Opens login only when the user confirms; cancelling does nothing.
        DialogUtils.showConfirmDialog(context, "您还没有登录,无法进行操作.您是否去登录?", (res) -> {
            if (res) {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }
}
