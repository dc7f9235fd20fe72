/*
 * Binds MyVersionActivity's two text views from the given root view after the base binder has
 * bound its own views, and releases them in unbind(). Each lookup throws if the id is missing or
 * the view is not an AppCompatTextView.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

/**
 * Description:版本信息的Activity绑定
 */
public class MyVersionActivity_ViewBinding extends BaseAppActivity_ViewBinding {

    private MyVersionActivity target;

    @UiThread
    public MyVersionActivity_ViewBinding(MyVersionActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", AppCompatTextView.class);
        target.updataVersion = Utils.findRequiredViewAsType(source, R.id.updata_version, "field 'updataVersion'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MyVersionActivity target = this.target;
        // Nulling target first means a second unbind() call throws here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        // Fields are cleared before super.unbind(), so the base binder releases its views last.
        target.updataVersion = null;

        super.unbind();
    }
}
