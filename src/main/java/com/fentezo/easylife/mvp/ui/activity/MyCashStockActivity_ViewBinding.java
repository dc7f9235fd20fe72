/*
 * Butter Knife binding that finds the spinner, summary text, submit button, address text and
 * address card in the activity's view and assigns them to its fields. unbind clears them again
 * after the base binding's setup. Clicks here are wired in the activity itself, so no listeners
 * are kept.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.fentezo.easylife.mvp.ui.widget.AutoCardView;

import org.angmarch.views.NiceSpinner;

public class MyCashStockActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MyCashStockActivity target;

  @UiThread
  public MyCashStockActivity_ViewBinding(MyCashStockActivity target, View source) {
    super(target, source);

    this.target = target;

    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.receiveAddr = Utils.findRequiredViewAsType(source, R.id.receive_addr, "field 'receiveAddr'", TextView.class);
    target.addrChoiceLayout = Utils.findRequiredViewAsType(source, R.id.addrChoiceLayout, "field 'addrChoiceLayout'", AutoCardView.class);
  }

  @Override
  public void unbind() {
    MyCashStockActivity target = this.target;
    // Target is nulled on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niceSpinner = null;
    target.all = null;
    target.submit = null;
    target.receiveAddr = null;
    target.addrChoiceLayout = null;

    super.unbind();
  }
}
