/*
 * Connects each AddrHolder view field to its view in the row by id and checked type, and clears
 * the fields on unbind. The constructor throws if any id is missing or holds another view type.
 * unbind works once; a second call finds target null and throws.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.widget.AutoCardView;

public class AddrHolder_ViewBinding implements Unbinder {
  private AddrHolder target;

  @UiThread
  public AddrHolder_ViewBinding(AddrHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the exception raised when the view is absent or of the
    // wrong class.
    target.addrDetails = Utils.findRequiredViewAsType(source, R.id.addr_details, "field 'addrDetails'", TextView.class);
    target.addrName = Utils.findRequiredViewAsType(source, R.id.addr_name, "field 'addrName'", TextView.class);
    target.cbAddr = Utils.findRequiredViewAsType(source, R.id.cb_addr, "field 'cbAddr'", TextView.class);
    target.defaultAddr = Utils.findRequiredViewAsType(source, R.id.default_addr, "field 'defaultAddr'", LinearLayout.class);
    target.tvCompile = Utils.findRequiredViewAsType(source, R.id.tv_compile, "field 'tvCompile'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.addrParentLayout = Utils.findRequiredViewAsType(source, R.id.addrParentLayout, "field 'addrParentLayout'", AutoCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes the guard above reject a second unbind.
    this.target = null;

    target.addrDetails = null;
    target.addrName = null;
    target.cbAddr = null;
    target.defaultAddr = null;
    target.tvCompile = null;
    target.tvDelete = null;
    target.addrParentLayout = null;
  }
}
