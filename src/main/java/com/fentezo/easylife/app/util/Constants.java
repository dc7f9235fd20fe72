/*
 * Shared string constants: keys for passing typed extras, and a WeChat app id.
 */
package com.fentezo.easylife.app.util;

/**
 * Intent and Bundle keys, and the WeChat app id.
 */
public class Constants {
    public static final String typeBoolean = "type_boolean";
    public static final String typeInt = "type_int";
    public static final String typeObj = "type_obj";
    public static final String typeString = "type_string";
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
}
