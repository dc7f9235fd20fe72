/*
 * Attaches ShopFragmnet's two RecyclerViews and its LoadDataLayout from the inflated layout. A
 * missing id or a wrong view type makes the lookup throw. unbind nulls the three references and
 * detaches the target, after which the fragment's adapters and listeners can no longer reach these
 * views through its fields.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.torrofen.loadatalayout.LoadDataLayout;

public class ShopFragmnet_ViewBinding implements Unbinder {
  private ShopFragmnet target;

  @UiThread
  public ShopFragmnet_ViewBinding(ShopFragmnet target, View source) {
    this.target = target;

    target.leftRecyclerview = Utils.findRequiredViewAsType(source, R.id.left_recyclerview, "field 'leftRecyclerview'", RecyclerView.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    target.rightRecyclerview = Utils.findRequiredViewAsType(source, R.id.right_recyclerview, "field 'rightRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragmnet target = this.target;
    // Calling unbind twice is rejected here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRecyclerview = null;
    target.mLoadDataLayout = null;
    target.rightRecyclerview = null;
  }
}
