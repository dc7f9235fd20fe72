/*
 * Binds the views of AShopThreeActivity's layout to the activity's fields and routes clicks on
 * four views to its onViewClicked method. The constructor looks up each view by id inside the
 * given source view and casts it to the field's type. It also keeps the four clickable views in
 * private fields so that unbind can detach their listeners later. unbind is meant to run once
 * after the constructor: it clears every bound field, removes the listeners and then lets the base
 * binding clear its own views, and a second call throws.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.fentezo.easylife.mvp.ui.widget.LSettingItem;
import com.torrofen.loadatalayout.setting.item.SwitchButton;

public class AShopThreeActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity's fields; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private AShopThreeActivity target;

  /**
   * This field and the next three keep the clickable views solely so unbind can remove their
   * listeners.
   */
  private View allView;

  private View addrChoiceView;

  private View subView;

  private View addView;

  @UiThread
  public AShopThreeActivity_ViewBinding(final AShopThreeActivity target, View source) {
    // The base binding runs first, so the views shared with BaseAppActivity are bound before this
    // screen's own fields.
    super(target, source);

    this.target = target;

    View view;
    // When the id is missing from the layout or has another type, ButterKnife raises an error
    // quoting this field description, so the layout must contain every id looked up here.
    target.tegouName = Utils.findRequiredViewAsType(source, R.id.tegou_name, "field 'tegouName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tegouPrice = Utils.findRequiredViewAsType(source, R.id.tegouPrice, "field 'tegouPrice'", LSettingItem.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", LSettingItem.class);
    target.YBiNumber = Utils.findRequiredViewAsType(source, R.id.YBiNumber, "field 'YBiNumber'", TextView.class);
    target.subYBiNumber = Utils.findRequiredViewAsType(source, R.id.subYBiNumber, "field 'subYBiNumber'", TextView.class);
    target.ybiAll = Utils.findRequiredViewAsType(source, R.id.ybi_all, "field 'ybiAll'", TextView.class);
    target.yibiLayout = Utils.findRequiredViewAsType(source, R.id.yibiLayout, "field 'yibiLayout'", LinearLayout.class);
    target.swYiBi = Utils.findRequiredViewAsType(source, R.id.swYiBi, "field 'swYiBi'", SwitchButton.class);
    target.blanceNumber = Utils.findRequiredViewAsType(source, R.id.blanceNumber, "field 'blanceNumber'", TextView.class);
    target.subBlanceNumber = Utils.findRequiredViewAsType(source, R.id.subBlanceNumber, "field 'subBlanceNumber'", TextView.class);
    target.swBlance = Utils.findRequiredViewAsType(source, R.id.swBlance, "field 'swBlance'", SwitchButton.class);
    target.shuoming = Utils.findRequiredViewAsType(source, R.id.shuoming, "field 'shuoming'", TextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.allPrice, "field 'allPrice'", TextView.class);
    // The 'all' view is both a field and a click target, so it is found once as a plain View, then
    // cast for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'mAgree'", ImageView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", LSettingItem.class);
    // addrChoiceLayout has no field on the activity, only the click handler, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.addrChoiceLayout, "method 'onViewClicked'");
    addrChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The minus and plus views at tv_sub and tv_add share the same onViewClicked as the other
    // targets, which tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AShopThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tegouName = null;
    target.tvNumber = null;
    target.tegouPrice = null;
    target.price = null;
    target.YBiNumber = null;
    target.subYBiNumber = null;
    target.ybiAll = null;
    target.yibiLayout = null;
    target.swYiBi = null;
    target.blanceNumber = null;
    target.subBlanceNumber = null;
    target.swBlance = null;
    target.shuoming = null;
    target.allPrice = null;
    target.all = null;
    target.mAgree = null;
    target.mPayType = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that point back to the activity.
    allView.setOnClickListener(null);
    allView = null;
    addrChoiceView.setOnClickListener(null);
    addrChoiceView = null;
    subView.setOnClickListener(null);
    subView = null;
    addView.setOnClickListener(null);
    addView = null;

    // The base bindings are cleared last, after this screen's own fields.
    super.unbind();
  }
}
