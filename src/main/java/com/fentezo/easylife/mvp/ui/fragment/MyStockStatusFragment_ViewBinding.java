/*
 * Binds the four header TextViews of MyStockStatusFragment on top of the bindings the base list
 * fragment already sets. unbind clears these four fields first and then calls the base unbind. It
 * throws if called a second time.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseLazyListFragment_ViewBinding;

public class MyStockStatusFragment_ViewBinding extends BaseLazyListFragment_ViewBinding {
  private MyStockStatusFragment target;

  @UiThread
  public MyStockStatusFragment_ViewBinding(MyStockStatusFragment target, View source) {
    // The base binding runs first, so the inherited list views are bound before these fields.
    super(target, source);

    this.target = target;

    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", TextView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", TextView.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", TextView.class);
    target.four = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", TextView.class);
  }

  @Override
  public void unbind() {
    MyStockStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;

    super.unbind();
  }
}
