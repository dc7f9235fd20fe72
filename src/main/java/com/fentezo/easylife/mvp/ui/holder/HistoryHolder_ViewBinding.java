/*
 * Attaches the four HistoryHolder text views to views of the row by id, requiring each to exist
 * and be a TextView, and clears them on unbind. A second unbind throws IllegalStateException
 * because the first sets target to null.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;

public class HistoryHolder_ViewBinding implements Unbinder {
  private HistoryHolder target;

  @UiThread
  public HistoryHolder_ViewBinding(HistoryHolder target, View source) {
    this.target = target;

    // A failed lookup throws with the field name in its message, so a layout lacking one of these
    // ids fails at binding time.
    target.balanceName = Utils.findRequiredViewAsType(source, R.id.balanceName, "field 'balanceName'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.balanceSubOrAnd = Utils.findRequiredViewAsType(source, R.id.balanceSubOrAnd, "field 'balanceSubOrAnd'", TextView.class);
    target.balanceTime = Utils.findRequiredViewAsType(source, R.id.balanceTime, "field 'balanceTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceName = null;
    target.balance = null;
    target.balanceSubOrAnd = null;
    target.balanceTime = null;
  }
}
