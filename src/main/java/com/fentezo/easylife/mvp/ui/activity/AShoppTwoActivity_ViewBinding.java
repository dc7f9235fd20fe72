/*
 * Binds AShoppTwoActivity's single tegouName view on top of the list views that the base binding
 * handles, and clears that view again in unbind, which throws if called a second time.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppListActivity_ViewBinding;

public class AShoppTwoActivity_ViewBinding extends BaseAppListActivity_ViewBinding {
  private AShoppTwoActivity target;

  @UiThread
  public AShoppTwoActivity_ViewBinding(AShoppTwoActivity target, View source) {
    // The base binding runs first, so the list views from BaseAppListActivity are bound before
    // tegouName.
    super(target, source);

    this.target = target;

    target.tegouName = Utils.findRequiredViewAsType(source, R.id.tegou_name, "field 'tegouName'", TextView.class);
  }

  @Override
  public void unbind() {
    AShoppTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This screen's own field is cleared before the base binding clears its views.
    target.tegouName = null;

    super.unbind();
  }
}
