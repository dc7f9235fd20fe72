/*
 * Looks up the goods card's image, two text views and card container by id and stores them in the
 * holder's fields, then clears them on unbind. Missing or mistyped ids make the lookup throw when
 * the holder is created.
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
import com.fentezo.easylife.mvp.ui.widget.AutoCardView;

public class ShopListHolder_ViewBinding implements Unbinder {
  private ShopListHolder target;

  @UiThread
  public ShopListHolder_ViewBinding(ShopListHolder target, View source) {
    this.target = target;

    target.shopimg = Utils.findRequiredViewAsType(source, R.id.shopimg, "field 'shopimg'", ImageView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.shopprice = Utils.findRequiredViewAsType(source, R.id.shopprice, "field 'shopprice'", TextView.class);
    // The cardView field is bound from the groupLayout id, so the layout must use that id for the
    // clickable card.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.groupLayout, "field 'cardView'", AutoCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListHolder target = this.target;
    // Unbind is one-shot: the target is nulled before the fields are cleared, and a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopimg = null;
    target.shopname = null;
    target.shopprice = null;
    target.cardView = null;
  }
}
