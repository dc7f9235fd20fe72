/*
 * Binds MyAddBankActivity's bank name field, card number field and submit button from its layout,
 * and sets them back to null in unbind. Each lookup is required, so a missing id or a wrong view
 * type fails at bind time. No listeners are attached here, because the activity sets the submit
 * click itself in initData.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

public class MyAddBankActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MyAddBankActivity activity;

  @UiThread
  public MyAddBankActivity_ViewBinding(MyAddBankActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Bind fields with ButterKnife.
    activity.bankname = Utils.findRequiredViewAsType(source, R.id.bankname, "field 'bankname'", AppCompatEditText.class);
    activity.bankNumber = Utils.findRequiredViewAsType(source, R.id.bankNumber, "field 'bankNumber'", AppCompatEditText.class);
    activity.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    MyAddBankActivity activity = this.activity;
    // The activity reference is nulled on the first call, so unbinding a second time throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.bankname = null;
    activity.bankNumber = null;
    activity.btnSubmit = null;

    super.unbind();
  }
}
