/*
 * ButterKnife binding for BaseAppActivity's toolbar views. The constructors look up each optional
 * view in the given source, or in the window's decor view, and store it. A view the layout lacks
 * is left null. unbind sets all five fields to null and works only once; a second call throws
 * IllegalStateException.
 */
package com.fentezo.easylife.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.jess.arms.widget.autolayout.AutoToolbar;

public class BaseAppActivity_ViewBinding implements Unbinder {
  private BaseAppActivity target;

  @UiThread
  public BaseAppActivity_ViewBinding(BaseAppActivity target) {
    // The decor view spans the whole window, so views anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAppActivity_ViewBinding(BaseAppActivity target, View source) {
    this.target = target;

    target.mAutoToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mAutoToolbar'", AutoToolbar.class);
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mTitle'", AppCompatTextView.class);
    target.mRight = Utils.findOptionalViewAsType(source, R.id.toolbar_right, "field 'mRight'", AppCompatImageView.class);
    target.mBack = Utils.findOptionalViewAsType(source, R.id.back_img, "field 'mBack'", AppCompatImageView.class);
    // title_line is looked up with plain findViewById, without a type check, since its field is a
    // plain View.
    target.mTitleLine = source.findViewById(R.id.title_line);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoToolbar = null;
    target.mTitle = null;
    target.mRight = null;
    target.mBack = null;
    target.mTitleLine = null;
  }
}
