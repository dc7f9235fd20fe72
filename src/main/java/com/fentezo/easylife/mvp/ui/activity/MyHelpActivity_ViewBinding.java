/*
 * Binds MyHelpActivity's SettingView and logout Button from a root view and clears them again in
 * unbind. The base binding is set up first and torn down last.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.torrofen.loadatalayout.setting.SettingView;

public class MyHelpActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MyHelpActivity target;

  @UiThread
  public MyHelpActivity_ViewBinding(MyHelpActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mySettingView = Utils.findRequiredViewAsType(source, R.id.mysetting, "field 'mySettingView'", SettingView.class);
    target.mLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLogout'", Button.class);
  }

  @Override
  public void unbind() {
    MyHelpActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySettingView = null;
    target.mLogout = null;

    super.unbind();
  }
}
