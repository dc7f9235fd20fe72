/*
 * Binds the details page's views and sends clicks on the cart area, buy and add-to-cart views to
 * its onViewClicked, which tells them apart by view id. The clickable views are kept in fields so
 * unbind can remove their listeners. After that, unbind clears the fields and the base binding.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.flyco.tablayout.widget.MsgView;

public class ShopDetailsActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ShopDetailsActivity target;

  /**
   * Held only so unbind can detach the click listeners from these views.
   */
  private View cartLayoutView;
  private View payView;
  private View addCartView;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.shopdetailsImg = Utils.findRequiredViewAsType(source, R.id.shopdetails_img, "field 'shopdetailsImg'", ImageView.class);
    target.shopdetailsPrice = Utils.findRequiredViewAsType(source, R.id.shopdetails_price, "field 'shopdetailsPrice'", TextView.class);
    target.shopdetailsYuanprice = Utils.findRequiredViewAsType(source, R.id.shopdetails_yuanprice, "field 'shopdetailsYuanprice'", TextView.class);
    target.shopdetailsName = Utils.findRequiredViewAsType(source, R.id.shopdetails_name, "field 'shopdetailsName'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.msgnumber = Utils.findRequiredViewAsType(source, R.id.msgnumber, "field 'msgnumber'", MsgView.class);
    // The string names the bound method for the error thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.shopCartlayout, "method 'onViewClicked'");
    cartLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddCart, "method 'onViewClicked'");
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second unbind throws, since the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopdetailsImg = null;
    target.shopdetailsPrice = null;
    target.shopdetailsYuanprice = null;
    target.shopdetailsName = null;
    target.introduce = null;
    target.msgnumber = null;

    // Removing the listeners stops the views from reaching the activity through them after unbind.
    cartLayoutView.setOnClickListener(null);
    cartLayoutView = null;
    payView.setOnClickListener(null);
    payView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;

    super.unbind();
  }
}
