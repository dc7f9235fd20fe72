/*
 * Connects the cart page's fields to the views in its layout: the constructor looks up each
 * required view by id and casts it to the field's type, and unbind clears those fields before
 * handing on to the base binding.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

public class ShopCartActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ShopCartActivity target;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an error naming the field if the id is missing from the layout
    // or has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.allChoice = Utils.findRequiredViewAsType(source, R.id.allChoice, "field 'allChoice'", AppCompatTextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.allPrice, "field 'allPrice'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCartActivity target = this.target;
    // A second unbind throws, since the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swiperefresh = null;
    target.allChoice = null;
    target.allPrice = null;
    target.all = null;

    super.unbind();
  }
}
