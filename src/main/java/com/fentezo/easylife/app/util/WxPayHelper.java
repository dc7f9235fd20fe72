/*
 * Starts a WeChat app payment. pay creates the API with the given context, registers the app id,
 * copies the order fields from PayResult into a PayReq and sends it. fillPayRequest and
 * sendRequest depend on pay having created the request and the API first.
 */
package com.fentezo.easylife.app.util;

import android.content.Context;

import com.fentezo.easylife.mvp.model.entity.PayResult;

public class WxPayHelper {

    com.tencent.mm.opensdk.openapi.IWXAPI wxApi = null;
    com.tencent.mm.opensdk.modelpay.PayReq payRequest;

    public void pay(PayResult result, Context context){
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, null);
        payRequest = new com.tencent.mm.opensdk.modelpay.PayReq();
        wxApi.registerApp(Constants.wechatAppId);

        fillPayRequest(result);
        sendRequest();
    }

    private void fillPayRequest(PayResult data){
        payRequest.appId = data.getAppid();
        payRequest.partnerId = data.getPartnerid();
        payRequest.prepayId = data.getPrepayid();
        // A fixed literal rather than a PayResult field; the other fields, sign included, are
        // copied as received.
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = data.getNoncestr();
        payRequest.timeStamp = data.getTimestamp();
        payRequest.sign = data.getSign();
    }

    private void sendRequest(){
        wxApi.sendReq(payRequest);
    }

}
