/*
 * Any name gives a new Platform on each call.
 */
package cn.sharesdk.framework;

// Stand-in for ShareSDK: hands out a platform by its name.
public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
