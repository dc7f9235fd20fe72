/*
 * Binds the fragment's LRecyclerView and LoadDataLayout fields by resource id from the inflated
 * source view, and unbind sets both fields back to null so the fragment no longer holds them.
 */
package com.fentezo.easylife.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.torrofen.loadatalayout.LoadDataLayout;

public class BaseLazyListFragment_ViewBinding implements Unbinder {
  private BaseLazyListFragment target;

  @UiThread
  public BaseLazyListFragment_ViewBinding(BaseLazyListFragment target, View source) {
    this.target = target;

    // Butter Knife's lookup throws if the id is absent or the view has another type, and the
    // quoted field text appears in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.LRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLazyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadDataLayout = null;
  }
}
