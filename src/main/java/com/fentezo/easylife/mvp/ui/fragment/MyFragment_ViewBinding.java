/*
 * Connects MyFragment's annotated fields to views in its inflated layout and sends clicks on nine
 * views to onViewClicked. The constructor looks up each view by id, using ButterKnife's required
 * lookups, which throw when an id is missing. unbind undoes this in the reverse direction: it
 * clears the fragment's fields, detaches every click listener it set and drops its own references.
 * A second unbind throws.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.flyco.tablayout.widget.MsgView;
import com.torrofen.loadatalayout.setting.SettingView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These hold the click views so unbind can detach their listeners. Four of them, from
   * btnCashAndPay through shopOrder, have no field in MyFragment.
   */
  private View headimagView;
  private View mynewsView;
  private View headnameView;
  private View btnGetYBinView;
  private View btnCashAndPayView;
  private View allOrderView;
  private View scanOrderView;
  private View tegouOrderView;
  private View shopOrderView;

  /**
   * source is the fragment's root view from initView.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mySettingView = Utils.findRequiredViewAsType(source, R.id.mysetting, "field 'mySettingView'", SettingView.class);
    target.mysettingHead = Utils.findRequiredViewAsType(source, R.id.mysettingHead, "field 'mysettingHead'", SettingView.class);
    // headimag is both a field and a click source, so it is found once as a View, cast to
    // ImageView and kept for unbind.
    view = Utils.findRequiredView(source, R.id.headimag, "field 'headimag' and method 'onViewClicked'");
    target.headimag = Utils.castView(view, R.id.headimag, "field 'headimag'", ImageView.class);
    headimagView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mynews, "field 'mynews' and method 'onViewClicked'");
    target.mynews = Utils.castView(view, R.id.mynews, "field 'mynews'", ImageView.class);
    mynewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.headname, "field 'headname' and method 'onViewClicked'");
    target.headname = Utils.castView(view, R.id.headname, "field 'headname'", TextView.class);
    headnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only view with no click handler.
    target.YNumber = Utils.findRequiredViewAsType(source, R.id.YNumber, "field 'YNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGetYBin, "field 'btnGetYBin' and method 'onViewClicked'");
    target.btnGetYBin = Utils.castView(view, R.id.btnGetYBin, "field 'btnGetYBin'", Button.class);
    btnGetYBinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myMoney = Utils.findRequiredViewAsType(source, R.id.myMoney, "field 'myMoney'", TextView.class);
    target.scanNumber = Utils.findRequiredViewAsType(source, R.id.scanNumber, "field 'scanNumber'", MsgView.class);
    target.tegouNumber = Utils.findRequiredViewAsType(source, R.id.tegouNumber, "field 'tegouNumber'", MsgView.class);
    target.shopNumber = Utils.findRequiredViewAsType(source, R.id.shopNumber, "field 'shopNumber'", MsgView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Click-only view: no MyFragment field receives it.
    view = Utils.findRequiredView(source, R.id.btnCashAndPay, "method 'onViewClicked'");
    btnCashAndPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allOrder, "method 'onViewClicked'");
    allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanOrder, "method 'onViewClicked'");
    scanOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tegouOrder, "method 'onViewClicked'");
    tegouOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopOrder, "method 'onViewClicked'");
    shopOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // target is cleared first, so a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code running after this point sees null views, which is why MyFragment's delayed
    // refresh runnable checks mRefreshLayout for null.
    target.mySettingView = null;
    target.mysettingHead = null;
    target.headimag = null;
    target.mynews = null;
    target.headname = null;
    target.YNumber = null;
    target.btnGetYBin = null;
    target.myMoney = null;
    target.scanNumber = null;
    target.tegouNumber = null;
    target.shopNumber = null;
    target.mRefreshLayout = null;

    // Listeners are removed so the views no longer hold the listeners that reference the fragment.
    headimagView.setOnClickListener(null);
    headimagView = null;
    mynewsView.setOnClickListener(null);
    mynewsView = null;
    headnameView.setOnClickListener(null);
    headnameView = null;
    btnGetYBinView.setOnClickListener(null);
    btnGetYBinView = null;
    btnCashAndPayView.setOnClickListener(null);
    btnCashAndPayView = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    scanOrderView.setOnClickListener(null);
    scanOrderView = null;
    tegouOrderView.setOnClickListener(null);
    tegouOrderView = null;
    shopOrderView.setOnClickListener(null);
    shopOrderView = null;
  }
}
