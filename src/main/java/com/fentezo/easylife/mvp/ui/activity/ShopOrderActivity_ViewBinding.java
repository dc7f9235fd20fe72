/*
 * Binds ShopOrderActivity's views: the constructor looks up each of the 24 ids in source and
 * assigns it, type-checked, to the activity's package-private fields, and unbind sets every one
 * back to null. Lookups go through ButterKnife's findRequiredViewAsType, so a missing id or a view
 * of another class fails construction. The base class binding is created first and released last.
 * Clearing the fields lets callbacks that run after unbind, such as loadFreight with its null
 * check on peisongmoney, see that the views are gone.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.fentezo.easylife.mvp.ui.widget.AutoCardView;
import com.fentezo.easylife.mvp.ui.widget.LSettingItem;
import com.torrofen.loadatalayout.setting.item.SwitchButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShopOrderActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private ShopOrderActivity target;

  @UiThread
  public ShopOrderActivity_ViewBinding(ShopOrderActivity target, View source) {
    // The base binding runs first, so BaseAppActivity's own views are bound before these.
    super(target, source);
    this.target = target;

    target.receiveAddr = Utils.findRequiredViewAsType(source, R.id.receive_addr, "field 'receiveAddr'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.allPrice, "field 'allPrice'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.addrChoiceLayout = Utils.findRequiredViewAsType(source, R.id.addrChoiceLayout, "field 'addrChoiceLayout'", AutoCardView.class);
    target.shopimg = Utils.findRequiredViewAsType(source, R.id.shopimg, "field 'shopimg'", ImageView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.shopprice = Utils.findRequiredViewAsType(source, R.id.shopprice, "field 'shopprice'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", TextView.class);
    target.onelayout = Utils.findRequiredViewAsType(source, R.id.onelayout, "field 'onelayout'", AutoRelativeLayout.class);
    // The field named layout takes the recyclerviewLayout view, which ShopOrderActivity hides in
    // single-goods mode.
    target.layout = Utils.findRequiredViewAsType(source, R.id.recyclerviewLayout, "field 'layout'", AutoLinearLayout.class);
    target.YBiNumber = Utils.findRequiredViewAsType(source, R.id.YBiNumber, "field 'YBiNumber'", TextView.class);
    target.subYBiNumber = Utils.findRequiredViewAsType(source, R.id.subYBiNumber, "field 'subYBiNumber'", TextView.class);
    target.swYiBi = Utils.findRequiredViewAsType(source, R.id.swYiBi, "field 'swYiBi'", SwitchButton.class);
    target.blanceNumber = Utils.findRequiredViewAsType(source, R.id.blanceNumber, "field 'blanceNumber'", TextView.class);
    target.subBlanceNumber = Utils.findRequiredViewAsType(source, R.id.subBlanceNumber, "field 'subBlanceNumber'", TextView.class);
    target.swBlance = Utils.findRequiredViewAsType(source, R.id.swBlance, "field 'swBlance'", SwitchButton.class);
    target.peisongmoney = Utils.findRequiredViewAsType(source, R.id.peisongmoney, "field 'peisongmoney'", LSettingItem.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", LSettingItem.class);
    target.ybiAll = Utils.findRequiredViewAsType(source, R.id.ybi_all, "field 'ybiAll'", TextView.class);
    target.yibiLayout = Utils.findRequiredViewAsType(source, R.id.yibiLayout, "field 'yibiLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopOrderActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is released before the fields are cleared, so the check above trips on any later
    // call.
    this.target = null;

    target.receiveAddr = null;
    target.recyclerview = null;
    target.allPrice = null;
    target.all = null;
    target.addrChoiceLayout = null;
    target.shopimg = null;
    target.shopname = null;
    target.shopprice = null;
    target.tvSub = null;
    target.tvNumber = null;
    target.tvAdd = null;
    target.allLayout = null;
    target.onelayout = null;
    target.layout = null;
    target.YBiNumber = null;
    target.subYBiNumber = null;
    target.swYiBi = null;
    target.blanceNumber = null;
    target.subBlanceNumber = null;
    target.swBlance = null;
    // loadFreight tests this field for null before touching views, so a fee arriving after unbind
    // is stored but not shown.
    target.peisongmoney = null;
    target.mPayType = null;
    target.ybiAll = null;
    target.yibiLayout = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
