/*
 * Constants shared by the network layer: server roots, order path prefixes that each end in a
 * slash, account type keys, article page paths and a default page size.
 */
package com.fentezo.easylife.mvp.model.api;

public interface Api {
    String BASE_URL = "https://api.example/";
    String IMAGE_URL = "https://api.example/media/";//图片服务器地址
    String ORDER_ZONE = "zone/";//A区下单
    String ORDER_SHOP = "shop/";//B区下单
    String ORDER_MALL = "mall/";//商城下单

    String ACCOUNT="account";// 账户类型
    String yconins="ycoins";//钱包

    String GOTO_GOODS = "web/article/self-pickup-agreement/";
    String TEGOU_HINT = "web/article/risk-precaution/";
    String INVITE_GUIZE = "web/article/invitation-description/";
    int PAGE_SIZE = 10;
}
