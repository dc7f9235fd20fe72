/*
 * Connects the four views of ShopScanOffLineOrderActivity by id after the base class binds its own
 * views, failing through findRequiredViewAsType if one is missing or of the wrong type. unbind
 * nulls those fields and then the base class's fields.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.torrofen.loadatalayout.LoadDataLayout;

public class ShopScanOffLineOrderActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private ShopScanOffLineOrderActivity target;

    @UiThread
    public ShopScanOffLineOrderActivity_ViewBinding(ShopScanOffLineOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.allPrice = Utils.findRequiredViewAsType(source, R.id.allPrice, "field 'allPrice'", TextView.class);
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopScanOffLineOrderActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws because target was already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.loadDataLayout = null;
        target.allPrice = null;
        target.all = null;

        super.unbind();
    }
}
