package cn.sharesdk.wechat.utils;

// Stand-in for ShareSDK's WXAppExtendObject.
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
}
