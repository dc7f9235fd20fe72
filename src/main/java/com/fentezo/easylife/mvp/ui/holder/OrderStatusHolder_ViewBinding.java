/*
 * Finds each of the order row's views by id and assigns them to the holder's package-visible
 * fields, then clears those fields on unbind. findRequiredViewAsType throws when an id is missing
 * or the view has another type, so the layout must contain all ten ids with matching classes.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.widget.AutoCardView;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderStatusHolder_ViewBinding implements Unbinder {
  private OrderStatusHolder target;

  @UiThread
  public OrderStatusHolder_ViewBinding(OrderStatusHolder target, View source) {
    this.target = target;

    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", TextView.class);
    target.shoptype = Utils.findRequiredViewAsType(source, R.id.shoptype, "field 'shoptype'", TextView.class);
    target.allmeony = Utils.findRequiredViewAsType(source, R.id.allmeony, "field 'allmeony'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.submitLayout, "field 'submitLayout'", AutoRelativeLayout.class);
    target.orderContenxt = Utils.findRequiredViewAsType(source, R.id.order_contenxt, "field 'orderContenxt'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", AutoCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusHolder target = this.target;
    // Unbind works only once: the target is nulled first, so a second call throws instead of
    // clearing twice. Overrides must call super.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopname = null;
    target.imageStatus = null;
    target.shoptype = null;
    target.allmeony = null;
    target.submit = null;
    target.cancel = null;
    target.submitLayout = null;
    target.orderContenxt = null;
    target.orderNumber = null;
    target.layout = null;
  }
}
