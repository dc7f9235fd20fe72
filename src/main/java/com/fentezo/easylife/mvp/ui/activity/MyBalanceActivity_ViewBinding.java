/*
 * Binds MyBalanceActivity's eight view fields from whichever of its two layouts is inflated, and
 * sets them back to null in unbind. Every lookup is optional, so an id missing from the current
 * layout leaves its field null instead of throwing. The activity depends on this, because each
 * mode uses a different set of views. No click listeners are bound here; the activity attaches
 * them in initData.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

public class MyBalanceActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MyBalanceActivity activity;

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Bind fields with ButterKnife.
    activity.moeny = Utils.findOptionalViewAsType(source, R.id.moeny, "field 'moeny'", TextView.class);
    activity.history = Utils.findOptionalViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    activity.btnPay = Utils.findOptionalViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
    activity.btnCash = Utils.findOptionalViewAsType(source, R.id.btnCash, "field 'btnCash'", Button.class);
    activity.ybirate = Utils.findOptionalViewAsType(source, R.id.ybirate, "field 'ybirate'", TextView.class);
    // The id and field name differ here, as they do for daulyYbi and btnDaulyYbi below.
    activity.mDongmoeny = Utils.findOptionalViewAsType(source, R.id.dong_money, "field 'mDongmoeny'", TextView.class);
    activity.getYbiNumber = Utils.findOptionalViewAsType(source, R.id.getybi_number, "field 'getYbiNumber'", TextView.class);
    activity.btnDaulyYbi = Utils.findOptionalViewAsType(source, R.id.daulyYbi, "field 'btnDaulyYbi'", Button.class);
  }

  @Override
  public void unbind() {
    MyBalanceActivity activity = this.activity;
    // A null activity means unbind has already run, so a second call throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.moeny = null;
    activity.history = null;
    activity.btnPay = null;
    activity.btnCash = null;
    activity.ybirate = null;
    activity.mDongmoeny = null;
    activity.getYbiNumber = null;
    activity.btnDaulyYbi = null;

    super.unbind();
  }
}
