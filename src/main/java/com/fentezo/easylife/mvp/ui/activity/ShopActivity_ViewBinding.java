/*
 * Binds ShopActivity's tab strip and pager from the layout and loads the tab titles from the
 * shoplist_type array, using the resources of the bound view's context. unbind nulls both views
 * once, throws on a second call, then clears the parent.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class ShopActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ShopActivity target;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    super(target, source);

    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    Context context = source.getContext();
    // The titles are loaded once here. unbind leaves mTitle in place and nulls only the two views.
    target.mTitle = context.getResources().getStringArray(R.array.shoplist_type);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.slidingTabLayout = null;
    target.viewpager = null;

    super.unbind();
  }
}
