/*
 * Title-less dialog with two tappable text choices stacked vertically; a tap closes it and passes
 * that choice's boolean to the callback. The public constructor takes both labels from string
 * resources, while subclasses supply their own labels through the protected constructor.
 */
package com.fentezo.easylife.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.callback.ResultCallback;

/**
 * Two choices; a tap closes the dialog and reports true for the first (WeChat Pay) or false for
 * the second (Alipay).
 */
public class DialogPay extends Dialog {
    private ResultCallback<Boolean> resultCallback;

    public DialogPay(Context context, ResultCallback<Boolean> resultCallback) {
        this(context, resultCallback, context.getString(R.string.wx_pay), context.getString(R.string.ali_pay));
    }

    protected DialogPay(Context context, ResultCallback<Boolean> resultCallback, String first, String second) {
        super(context);
        this.resultCallback = resultCallback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The first label always maps to true and the second to false, whatever texts a subclass
        // passes.
        addChoice(layout, first, true);
        addChoice(layout, second, false);
        setContentView(layout);
    }

    private void addChoice(LinearLayout layout, String text, boolean result) {
        TextView choice = new TextView(getContext());
        choice.setText(text);
        // Padding is in raw pixels, not dp.
        choice.setPadding(60, 40, 60, 40);
        choice.setOnClickListener(v -> {
            // The dialog is closed before the callback runs, so the callback can open another
            // dialog or screen; with a null callback a tap only closes the dialog.
            dismiss();
            if (resultCallback != null) {
                resultCallback.onRsult(result);
            }
        });
        layout.addView(choice);
    }

    public void setResultCallback(ResultCallback<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }
}
