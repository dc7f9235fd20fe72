/*
 * Both message hooks have empty bodies and are never called.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

// Stand-in for ShareSDK's WechatHandlerActivity: WeChat is an outside service, so no message ever arrives and the screen closes at once.
public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
