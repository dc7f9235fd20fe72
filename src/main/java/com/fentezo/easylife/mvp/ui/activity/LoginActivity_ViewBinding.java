/*
 * Wires the login layout to LoginActivity: the constructor looks up each required view, stores it
 * in the activity's fields and sends clicks on the code and login buttons to onViewClicked. unbind
 * undoes this and can run only once.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Kept so that unbind can detach the click listeners, which hold the target.
   */
  private View btnCodeView;
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AppCompatEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", AppCompatEditText.class);
    target.accountimg = Utils.findRequiredViewAsType(source, R.id.accountimg, "field 'accountimg'", ImageView.class);
    // btnCode is both a field and a click target, so the view is found once, cast for the field
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.password = null;
    target.accountimg = null;
    target.btnCode = null;

    // Listeners are removed after the fields are nulled, so the views stop calling into the
    // activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    super.unbind();
  }
}
