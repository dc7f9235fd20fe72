/*
 * Fills the seven AshoppHolder view fields from the row by id with type checks, and sets all of
 * them to null on unbind. shop_name maps to R.id.shop_name and noNumber to R.id.no_number. The
 * constructor throws if a view is missing or of another type. Calling unbind a second time throws
 * because target has been cleared.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;

public class AshoppHolder_ViewBinding implements Unbinder {
  private AshoppHolder target;

  @UiThread
  public AshoppHolder_ViewBinding(AshoppHolder target, View source) {
    this.target = target;

    // Each lookup passes the field's name, which appears in the exception raised when the view is
    // absent.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.maxPeole = Utils.findRequiredViewAsType(source, R.id.maxPeole, "field 'maxPeole'", TextView.class);
    target.noNumber = Utils.findRequiredViewAsType(source, R.id.no_number, "field 'noNumber'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.clickLayout = Utils.findRequiredViewAsType(source, R.id.clickLayout, "field 'clickLayout'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AshoppHolder target = this.target;
    // A second unbind finds target null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.maxPeole = null;
    target.noNumber = null;
    target.shop_name = null;
    target.clickLayout = null;
    target.content = null;
    target.rightImg = null;
  }
}
