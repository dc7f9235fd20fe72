/*
 * Binds NewsHolder's three text views to the contenxt, time and clickdetails ids on the UI thread,
 * and nulls them on unbind, which can succeed only once.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;

public class NewsHolder_ViewBinding implements Unbinder {
    private NewsHolder target;

    @UiThread
    public NewsHolder_ViewBinding(NewsHolder target, View source) {
        this.target = target;

        target.contenxt = Utils.findRequiredViewAsType(source, R.id.contenxt, "field 'contenxt'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.clickdetails = Utils.findRequiredViewAsType(source, R.id.clickdetails, "field 'clickdetails'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail the null check above.
        this.target = null;

        target.contenxt = null;
        target.time = null;
        target.clickdetails = null;
    }
}
