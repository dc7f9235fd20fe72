/*
 * share never reports completion or cancellation, and with no listener set it does nothing.
 */
package cn.sharesdk.framework;

// Stand-in for ShareSDK's Platform: sharing is an outside service, so every share reports an error to the listener.
public class Platform {
    public static final int ACTION_SHARE = 9;
    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) listener.onError(this, ACTION_SHARE, new IllegalStateException("no sharing service for " + name));
    }

    // Every share fails, so the parameters are not kept.
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setShareType(int shareType) {
        }
    }
}
