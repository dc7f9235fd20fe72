/*
 * Attaches MyInviteActivity's two count TextViews and two LSettingItem rows from a root view, and
 * detaches them in unbind. The base binding runs first on construction and last on unbind.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.fentezo.easylife.mvp.ui.widget.LSettingItem;

public class MyInviteActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MyInviteActivity target;

  @UiThread
  public MyInviteActivity_ViewBinding(MyInviteActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or has another view type, and names the field in the
    // message. Ids and field names differ (member binds to mmember), so both must be kept in step
    // with the activity and layout.
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.userNumber, "field 'userNumber'", TextView.class);
    target.shopNumer = Utils.findRequiredViewAsType(source, R.id.shopNumer, "field 'shopNumer'", TextView.class);
    target.mmember = Utils.findRequiredViewAsType(source, R.id.member, "field 'mmember'", LSettingItem.class);
    target.mShop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'mShop'", LSettingItem.class);
  }

  @Override
  public void unbind() {
    MyInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNumber = null;
    target.shopNumer = null;
    target.mmember = null;
    target.mShop = null;

    super.unbind();
  }
}
