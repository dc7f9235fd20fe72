/*
 * Adds the parent layout binding of ShopStatusFragment on top of the base list binding. The base
 * constructor binds its views first, and unbind clears this field before handing on to the base
 * unbind.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseLazyListFragment_ViewBinding;

public class ShopStatusFragment_ViewBinding extends BaseLazyListFragment_ViewBinding {
  private ShopStatusFragment target;

  @UiThread
  public ShopStatusFragment_ViewBinding(ShopStatusFragment target, View source) {
    super(target, source);
    this.target = target;

    target.paLinearLayout = Utils.findRequiredViewAsType(source, R.id.parnt_layout, "field 'paLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopStatusFragment target = this.target;
    // A second unbind throws here, before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paLinearLayout = null;

    super.unbind();
  }
}
