/*
 * Dialog whose whole content is a spinner. Touches outside it do not close it, but the back key
 * still can, because cancelable keeps its default.
 */
package com.torrofen.loadatalayout;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal progress spinner without a title.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
