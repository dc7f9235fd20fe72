/*
 * Connects the views of the goods list layout to GoodsListActivity's fields and disconnects them
 * again. The constructor lets the base binding run first, then stores each required view, typed,
 * in its field. unbind clears the fields before calling the base unbind, and a second unbind
 * throws because target is already null.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.flyco.tablayout.widget.MsgView;
import com.torrofen.loadatalayout.LoadDataLayout;

import org.angmarch.views.NiceSpinner;

public class GoodsListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Non-null from construction until unbind.
   */
  private GoodsListActivity target;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rightNicespinner = Utils.findRequiredViewAsType(source, R.id.right_nicespinner, "field 'rightNicespinner'", NiceSpinner.class);
    target.leftRecyclerview = Utils.findRequiredViewAsType(source, R.id.left_recyclerview, "field 'leftRecyclerview'", RecyclerView.class);
    target.rightRecyclerview = Utils.findRequiredViewAsType(source, R.id.right_recyclerview, "field 'rightRecyclerview'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // GoodsListActivity keeps its cart count as text in the badge bound here.
    target.msgnumber = Utils.findRequiredViewAsType(source, R.id.msgnumber, "field 'msgnumber'", MsgView.class);
    // The parentLayout id goes into shopCartlayout, the container the add-to-cart animation draws
    // in.
    target.shopCartlayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'shopCartlayout'", CoordinatorLayout.class);
    target.cartImg = Utils.findRequiredViewAsType(source, R.id.cartImage, "field 'cartImg'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.mScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // Guards against a second unbind, after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightNicespinner = null;
    target.leftRecyclerview = null;
    target.rightRecyclerview = null;
    target.loadDataLayout = null;
    target.msgnumber = null;
    target.shopCartlayout = null;
    target.cartImg = null;
    target.tvPrice = null;
    target.btnPay = null;
    target.mScan = null;

    // The base class is unbound last, after this class's fields are cleared.
    super.unbind();
  }
}
