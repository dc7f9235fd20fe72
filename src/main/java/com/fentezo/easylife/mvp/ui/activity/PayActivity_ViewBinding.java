/*
 * Connects PayActivity to its layout. The constructor looks up each required view by id, stores
 * the buttons and labels into the activity's fields, and gives each view a debouncing click
 * listener that forwards to onViewClicked. The views are also kept in this object, so unbind can
 * detach listeners after the activity fields have been cleared. The pay button gets only a
 * listener, with no field. unbind clears everything once; a second call throws.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private PayActivity target;

  /**
   * Held separately from the activity's fields so unbind can still remove listeners after those
   * fields are nulled.
   */
  private View btnOneView;
  private View btnTwoView;
  private View btnThreeView;
  private View btnFourView;
  private View btnFiveView;
  private View tvWeixinView;
  private View tvZhiView;
  private View btnPayView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btnOne, "field 'btnOne' and method 'onViewClicked'");
    target.btnOne = Utils.castView(view, R.id.btnOne, "field 'btnOne'", Button.class);
    btnOneView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
    // click's handling has been re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTwo, "field 'btnTwo' and method 'onViewClicked'");
    target.btnTwo = Utils.castView(view, R.id.btnTwo, "field 'btnTwo'", Button.class);
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnThree, "field 'btnThree' and method 'onViewClicked'");
    target.btnThree = Utils.castView(view, R.id.btnThree, "field 'btnThree'", Button.class);
    btnThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFour, "field 'btnFour' and method 'onViewClicked'");
    target.btnFour = Utils.castView(view, R.id.btnFour, "field 'btnFour'", Button.class);
    btnFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFive, "field 'btnFive' and method 'onViewClicked'");
    target.btnFive = Utils.castView(view, R.id.btnFive, "field 'btnFive'", Button.class);
    btnFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tvWeixin, "field 'tvWeixin'", TextView.class);
    tvWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZhi, "field 'tvZhi' and method 'onViewClicked'");
    target.tvZhi = Utils.castView(view, R.id.tvZhi, "field 'tvZhi'", TextView.class);
    tvZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnPay has no field in the activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'onViewClicked'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and then nulled, so a second unbind reaches the exception
    // instead of clearing twice.
    PayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnOne = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.btnFour = null;
    target.btnFive = null;
    target.tvWeixin = null;
    target.tvZhi = null;

    // Listeners are removed so the views no longer hold anonymous classes that point back at the
    // activity.
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
    btnThreeView.setOnClickListener(null);
    btnThreeView = null;
    btnFourView.setOnClickListener(null);
    btnFourView = null;
    btnFiveView.setOnClickListener(null);
    btnFiveView = null;
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvZhiView.setOnClickListener(null);
    tvZhiView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;

    // The parent clears its own bindings last, after this class's.
    super.unbind();
  }
}
