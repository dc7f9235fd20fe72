/*
 * Binds MyStockActivity's tab layout and ViewPager from a root view and loads its title array from
 * resources. unbind then clears the two views.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class MyStockActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MyStockActivity target;

  @UiThread
  public MyStockActivity_ViewBinding(MyStockActivity target, View source) {
    super(target, source);

    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);

    // The titles come from the resources of the root view's context, not from a view lookup. So
    // mTitle is set after the views and is not cleared in unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitle = res.getStringArray(R.array.stock_type);
  }

  @Override
  public void unbind() {
    MyStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewpager = null;

    super.unbind();
  }
}
