package com.fentezo.easylife.app.util;

import android.content.Context;

import com.fentezo.easylife.mvp.model.entity.PayResult;

public class WxPayHelper {

    com.tencent.b.a.f.a_2 wxApi = null;
    com.tencent.b.a.e.a_2 payRequest;

    public void pay(PayResult result, Context context){
        // Each call creates a new api object and a new request, so nothing from an earlier payment
        // carries over.
        wxApi = com.tencent.b.a.f.d.a(context, null);
        payRequest = new com.tencent.b.a.e.a_2();
        wxApi.a(Constants.wechatAppId);

        fillPayRequest(result);
        sendRequest();
    }

    private void fillPayRequest(PayResult data){
        // Values are copied unchanged from PayResult; only the fixed "Sign=WXPay" string is set
        // here.
        payRequest.c_3 = data.getAppid();
        payRequest.d = data.getPartnerid();
        payRequest.e = data.getPrepayid();
        payRequest.h = "Sign=WXPay";
        payRequest.f = data.getNoncestr();
        payRequest.g = data.getTimestamp();
        payRequest.i = data.getSign();
    }

    private void sendRequest(){
        wxApi.a(payRequest);
    }

}
