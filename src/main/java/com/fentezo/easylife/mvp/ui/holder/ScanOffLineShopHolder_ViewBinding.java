/*
 * Looks up the shop row's image, container and three text views by id and stores them in the
 * holder's fields, then clears them on unbind. Each lookup throws if the id is absent or the view
 * has another class, so the layout must hold all five.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ScanOffLineShopHolder_ViewBinding implements Unbinder {
  private ScanOffLineShopHolder target;

  @UiThread
  public ScanOffLineShopHolder_ViewBinding(ScanOffLineShopHolder target, View source) {
    this.target = target;

    target.homeImg = Utils.findRequiredViewAsType(source, R.id.home_img, "field 'homeImg'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", AutoRelativeLayout.class);
    target.homeName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'homeName'", TextView.class);
    target.homeDiscount = Utils.findRequiredViewAsType(source, R.id.home_discount, "field 'homeDiscount'", TextView.class);
    target.homeSellnumber = Utils.findRequiredViewAsType(source, R.id.home_sellnumber, "field 'homeSellnumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanOffLineShopHolder target = this.target;
    // A second unbind finds the target already nulled and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeImg = null;
    target.parentLayout = null;
    target.homeName = null;
    target.homeDiscount = null;
    target.homeSellnumber = null;
  }
}
