/*
 * Binds NewsDatailsActivity's content, title and time text views from the root view after the base
 * binder has bound its own, and releases them in unbind(). Each lookup throws if the id is missing
 * or the view is not an AppCompatTextView, so the layout must keep all three ids.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

public class NewsDatailsActivity_ViewBinding extends BaseAppActivity_ViewBinding {

    private NewsDatailsActivity target;

    @UiThread
    public NewsDatailsActivity_ViewBinding(NewsDatailsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", AppCompatTextView.class);
        target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mNewsTitle'", AppCompatTextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        NewsDatailsActivity target = this.target;
        // A null target means unbind() already ran; throwing stops a double release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mNewsTitle = null;
        target.mTime = null;

        super.unbind();
    }
}
