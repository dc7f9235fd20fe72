/*
 * User-facing actions built on third-party libraries: a confirm dialog, a permission-gated phone
 * call, sharing to WeChat chat or Moments through ShareSDK, and a numeric input dialog. Each
 * method reports results through the callback it is given, and no state is kept between calls.
 * Both dialogs call back only on a positive action, so callers learn of a cancel only by silence.
 */
package com.fentezo.easylife.app.util;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.callback.ResultCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class DialogUtils {

    //显示选择对话框(确定,取消)
    public static void showConfirmDialog(Context context, String msg, ResultCallback<Boolean> callback) {
        // The left button only closes the dialog, while the right one closes it and passes true,
        // so callback never receives false.
        com.flyco.dialog.widget.NormalDialog dialog = new com.flyco.dialog.widget.NormalDialog(context);
        dialog.title(context.getString(R.string.dialog_hint)).content(msg)
                .btnText(context.getString(R.string.cacel), context.getString(R.string.confirm))
                .titleTextSize(16).titleTextColor(Color.parseColor("#01AAEF")).contentTextColor(Color.parseColor("#000000"))
                .showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter())
                .dismissAnim((com.flyco.animation.BaseAnimatorSet) null)
                .show();

        // The listeners are attached after show(), which still works because they are only needed
        // once a button is pressed.
        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL() {
                     @Override
                     public void onBtnClick() {
                         dialog.dismiss();
                     }
                 },
                new com.flyco.dialog.listener.OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        callback.onRsult(true);
                    }
                });
    }

    //拨打号码
    public static void callPhone(String phoneStr, RxErrorHandler mErrorHandler, RxPermissions mRxPermissions, Context context) {
        // Asks for CALL_PHONE through RxPermissions and places the call only when it is granted. A
        // denial, with or without never-ask-again, does nothing.
        com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                Uri data = Uri.parse("tel:" + phoneStr);
                // ACTION_CALL dials straight away without the dialer screen, which is why the
                // permission is required; context must be able to start activities.
                Intent intent = new Intent(Intent.ACTION_CALL, data);
                context.startActivity(intent);
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermission) {

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermission) {

            }
        }, mRxPermissions, mErrorHandler, Manifest.permission.CALL_PHONE);
    }

    //分享到微信
    public static void shareToWechat(String text, String imagePath, String url, PlatformActionListener callback) {
        // Shares a card with the fixed app title, text and url to WeChat chat. The image is
        // attached only when a path is given, and callback receives the platform's complete, error
        // or cancel events.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("易齐享");
        sp.setText(text);
        sp.setUrl(url);
        if (!AppUtils.isEmpty(imagePath)) {
            sp.setImagePath(imagePath);
        }
        sp.setShareType(4);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(callback);
        platform.share(sp);
    }

    //分享到朋友圈
    public static void shareToMoments(String text, String imagePath, String url, PlatformActionListener callback) {
        // Same parameters as shareToWechat, sent to the Moments platform instead of chat.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("易齐享");
        sp.setText(text);
        sp.setUrl(url);
        if (!AppUtils.isEmpty(imagePath)) {
            sp.setImagePath(imagePath);
        }
        sp.setShareType(4);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(callback);
        platform.share(sp);
    }

    /**
     * 公用输入对话框
     *
     * @param type              type == 0 支付易币    type == 1 充值金额
     */
    public static void showInputDialog(final Context context, String remark, int type, final ResultCallback<String> callback) {
        // Type 0 shows a hint built from remark run through formatMoney, so remark must be
        // numeric. Type 1 switches the hint and title to the recharge prompt, and other types keep
        // the layout's defaults.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.popupNoDialog);
        final View v = View.inflate(context, R.layout.dialog_editview, null);
        final AlertDialog dialog = builder.create();
        dialog.setView(v, 0, 0, 0, 0);
        final EditText input = (EditText) v.findViewById(R.id.edit);
        final TextView title = (TextView) v.findViewById(R.id.title);

        // Keeps input to two decimals. A point typed into an empty field becomes 0., and once the
        // text holds a point followed by two characters, every further insertion is rejected
        // wherever the cursor is. Deletions still pass, and returning null accepts the typed text.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        };
        input.setFilters(new InputFilter[]{filter});
        if (type == 0) {
            input.setHint(Html.fromHtml(String.format(context.getString(R.string.please_ybi), AppUtils.formatMoney(remark))));
        } else if (type == 1) {
            input.setHint(R.string.please_paymoney);
            title.setText("充值金额");
        }
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        TextView confirm = (TextView) v.findViewById(R.id.confirm);
        cancel.setOnClickListener((view) -> {
            dialog.dismiss();
        });

        confirm.setOnClickListener((view) -> {
            // Empty input leaves the dialog open and skips the callback.
            if (!TextUtils.isEmpty(input.getText())) {
                callback.onRsult(input.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Requests the soft keyboard for the input once the dialog window is showing.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.show();
    }

}
