/*
 * Read-only reply used to start a payment; every value, timestamp included, is a string returned
 * exactly as stored.
 */
package com.fentezo.easylife.mvp.model.entity;

/**
 * Payment order: order_string for Alipay, the other fields for a WeChat pay request.
 */
public class PayResult {

    private String order_string;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrder_string() {
        return order_string;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
