/*
 * Butter Knife binding that finds the recycler view and the load layout in the activity's view and
 * stores them in its fields. It runs after the base binding's own setup and clears the fields
 * again on unbind.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.torrofen.loadatalayout.LoadDataLayout;

public class MyBankListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MyBankListActivity target;

  @UiThread
  public MyBankListActivity_ViewBinding(MyBankListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mLRecyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  public void unbind() {
    MyBankListActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRecyclerView = null;
    target.loadDataLayout = null;

    super.unbind();
  }
}
