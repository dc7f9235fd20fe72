/*
 * Looks up the four AshopOneHolder views by id with type checks and sets them back to null on
 * unbind. The parent field is filled from R.id.parentLayout. A missing or mistyped view makes the
 * constructor throw. A second unbind throws IllegalStateException because target is already null.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zhy.autolayout.AutoLinearLayout;

public class AshopOneHolder_ViewBinding implements Unbinder {
  private AshopOneHolder target;

  @UiThread
  public AshopOneHolder_ViewBinding(AshopOneHolder target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tegouName = Utils.findRequiredViewAsType(source, R.id.tegou_name, "field 'tegouName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parent'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AshopOneHolder target = this.target;
    // Rejects a second unbind; the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.tegouName = null;
    target.number = null;
    target.parent = null;
  }
}
