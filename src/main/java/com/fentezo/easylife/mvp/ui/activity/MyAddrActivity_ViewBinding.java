/*
 * Connects the add button in MyAddrActivity's layout to its no-argument onViewClicked through a
 * debouncing listener, on top of the list bindings from the base class. unbind removes that
 * listener, throws if called again, then hands off to the base binding.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppListActivity_ViewBinding;

public class MyAddrActivity_ViewBinding extends BaseAppListActivity_ViewBinding {
  private MyAddrActivity activity;

  /**
   * Held so unbind can remove the add button's listener.
   */
  private View addView;

  @UiThread
  public MyAddrActivity_ViewBinding(MyAddrActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Bind click listeners with ButterKnife.
    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The check reads the field directly, because this binding has no activity fields to clear.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    addView.setOnClickListener(null);
    addView = null;

    super.unbind();
  }
}
