/*
 * Holds only the media object, of which WXAppExtendObject is one kind.
 */
package cn.sharesdk.wechat.utils;

// Stand-in for ShareSDK's WXMediaMessage: a message with its media object.
public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
