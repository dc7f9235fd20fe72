/*
 * Connects ShopListActivity's view fields to the views in its layout, and later releases them. The
 * constructor runs the base class binding first, then looks up each of thirteen ids in source.
 * Each view must be present and of the declared type before it is stored in the matching activity
 * field. unbind may run only once: it clears target, nulls the same fields and then lets the base
 * class release its own.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppListActivity_ViewBinding;

public class ShopListActivity_ViewBinding extends BaseAppListActivity_ViewBinding {
  /**
   * Held only until unbind, so a second unbind call can be detected.
   */
  private ShopListActivity target;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or its view has another type;
    // the quoted field name appears in that error.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
    target.sellAdd = Utils.findRequiredViewAsType(source, R.id.sell_add, "field 'sellAdd'", ImageView.class);
    target.sellSub = Utils.findRequiredViewAsType(source, R.id.sell_sub, "field 'sellSub'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.priceAdd = Utils.findRequiredViewAsType(source, R.id.price_add, "field 'priceAdd'", ImageView.class);
    target.priceSub = Utils.findRequiredViewAsType(source, R.id.price_sub, "field 'priceSub'", ImageView.class);
    target.oneView = Utils.findRequiredViewAsType(source, R.id.oneView, "field 'oneView'", RecyclerView.class);
    target.twoView = Utils.findRequiredViewAsType(source, R.id.twoView, "field 'twoView'", RecyclerView.class);
    target.threeView = Utils.findRequiredViewAsType(source, R.id.threeView, "field 'threeView'", RecyclerView.class);
    target.typelayout = Utils.findRequiredViewAsType(source, R.id.typelayout, "field 'typelayout'", LinearLayout.class);
    target.threeLayout = Utils.findRequiredViewAsType(source, R.id.threeLayout, "field 'threeLayout'", LinearLayout.class);
    target.twoLayout = Utils.findRequiredViewAsType(source, R.id.twoLayout, "field 'twoLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopListActivity target = this.target;
    // A second call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvSell = null;
    target.sellAdd = null;
    target.sellSub = null;
    target.tvPrice = null;
    target.priceAdd = null;
    target.priceSub = null;
    target.oneView = null;
    target.twoView = null;
    target.threeView = null;
    target.typelayout = null;
    target.threeLayout = null;
    target.twoLayout = null;

    // The base class releases its bindings after this class has nulled its own fields.
    super.unbind();
  }
}
