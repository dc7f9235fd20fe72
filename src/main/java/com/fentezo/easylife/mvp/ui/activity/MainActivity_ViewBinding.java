/*
 * Binds the tab layout view to MainActivity and fills mTitles from the main_tab array resource.
 * unbind clears only the view field, and a second unbind throws.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'commonTabLayout'", CommonTabLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // String arrays are read from the resources of the source view's context, not looked up as
    // views.
    target.mTitles = res.getStringArray(R.array.main_tab);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;

    // super.unbind runs last, after this class clears its own target.
    super.unbind();
  }
}
