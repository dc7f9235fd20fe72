/*
 * Binds the five views OrderDetatilActivity uses (list, load-state layout, button bar and its two
 * buttons) from the root view after the base binder runs, and nulls them in unbind() before
 * delegating to the base. The ids here must match the activity's @BindView declarations, since
 * each lookup throws when the id is missing or the view has another type.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.torrofen.loadatalayout.LoadDataLayout;

public class OrderDetatilActivity_ViewBinding extends BaseAppActivity_ViewBinding {

    private OrderDetatilActivity target;

    @UiThread
    public OrderDetatilActivity_ViewBinding(OrderDetatilActivity target, View source) {
        super(target, source);
        this.target = target;

        // All five lookups are required, so a layout without any one of these ids fails as soon as
        // the activity is bound.
        target.mRecyclerView =Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.prentlayout, "field 'mLayout'", LinearLayout.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'submit'", Button.class);
        target.btnone = Utils.findRequiredViewAsType(source, R.id.btnOne, "field 'btnone'", Button.class);



    }

    @Override
    public void unbind() {
        OrderDetatilActivity target = this.target;
        // Throwing on a null target stops a second unbind() from running.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView =null;
        target.mLoadDataLayout = null;
        target.mLayout = null;
        target.submit = null;
        target.btnone = null;

        super.unbind();
    }
}
