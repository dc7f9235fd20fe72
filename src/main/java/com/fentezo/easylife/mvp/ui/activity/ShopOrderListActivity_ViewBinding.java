/*
 * Binds ShopOrderListActivity's RecyclerView and LoadDataLayout with required, type-checked
 * lookups after the base class binding is set up. unbind clears both fields before the base
 * binding is released.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.torrofen.loadatalayout.LoadDataLayout;

public class ShopOrderListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ShopOrderListActivity target;

  @UiThread
  public ShopOrderListActivity_ViewBinding(ShopOrderListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mLRecyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  public void unbind() {
    ShopOrderListActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRecyclerView = null;
    target.loadDataLayout = null;

    super.unbind();
  }
}
