package com.fentezo.easylife.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fentezo.easylife.app.util.Constants;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Passes Constants.wechatAppId to the object returned by WXAPIFactory.createWXAPI(context, null)
 * for every broadcast received; the intent's contents are ignored.
 */
public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		WXAPIFactory.createWXAPI(context, null).registerApp(Constants.wechatAppId);
	}
}
