package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

// Stand-in for Toasty: each kind of toast is a plain Toast with the text.
public class Toasty {
    /**
     * withIcon is ignored by every kind here, while Toasty colours each kind and can add an icon.
     */
    public static Toast normal(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    // Toasty's styling settings; plain toasts have none to reset.
    public static class Config {
        public static void reset() {
        }
    }
}
