/*
 * Butter Knife binding that stores the six views and the code button in the activity's fields. It
 * sends clicks on btnCode, bankLayout and btnCash to onViewClicked, which switches on the view id.
 * The clicked views are kept in fields so unbind can detach their listeners and clear the
 * references.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

public class MyCashActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MyCashActivity target;

  private View btnCodeView;
  private View bankLayoutView;
  private View btnCashView;

  @UiThread
  public MyCashActivity_ViewBinding(final MyCashActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that also receives a click listener.
    View view;
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.cashNumber = Utils.findRequiredViewAsType(source, R.id.cashNumber, "field 'cashNumber'", AppCompatEditText.class);
    target.blance = Utils.findRequiredViewAsType(source, R.id.blance, "field 'blance'", TextView.class);
    target.allCash = Utils.findRequiredViewAsType(source, R.id.allCash, "field 'allCash'", TextView.class);
    target.moenyHint = Utils.findRequiredViewAsType(source, R.id.moenyHint, "field 'moenyHint'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    // btnCode is both a field and a click target, so it is found once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", Button.class);
    btnCodeView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, which guards
    // the code and submit actions against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bankLayout and btnCash are click targets only and have no activity field.
    view = Utils.findRequiredView(source, R.id.bankLayout, "method 'onViewClicked'");
    bankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCash, "method 'onViewClicked'");
    btnCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCashActivity target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBank = null;
    target.cashNumber = null;
    target.blance = null;
    target.allCash = null;
    target.moenyHint = null;
    target.etCode = null;
    target.btnCode = null;

    // Each listener is an inner class that captures target. Detaching them stops the views from
    // keeping the activity reachable after unbind.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    bankLayoutView.setOnClickListener(null);
    bankLayoutView = null;
    btnCashView.setOnClickListener(null);
    btnCashView = null;

    super.unbind();
  }
}
