/*
 * Binds the address form's views into MyAddAddrActivity's fields and sends clicks on the city
 * picker and on the btnAddr view to its onViewClicked(View). unbind undoes all of it. Each lookup
 * is required, so a missing id or a view of the wrong type fails when binding runs. unbind is
 * meant to run once: it clears the activity's fields, removes both listeners, then hands off to
 * the base binding.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

public class MyAddAddrActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MyAddAddrActivity activity;

  /**
   * Kept so unbind can remove this view's listener even though the activity's own field for it has
   * already been set to null.
   */
  private View choiceCityView;

  /**
   * btnAddr has no field in the activity, so this reference is the only way unbind can reach it to
   * remove its click listener.
   */
  private View btnAddrView;

  @UiThread
  public MyAddAddrActivity_ViewBinding(MyAddAddrActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // Bind fields with ButterKnife.
    activity.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    activity.radioMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    activity.radioFemale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
    activity.exPhone = Utils.findRequiredViewAsType(source, R.id.exPhone, "field 'exPhone'", AppCompatEditText.class);
    View view;
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.choiceCity, "field 'choiceCity' and method 'onViewClicked'");
    activity.choiceCity = Utils.castView(view, R.id.choiceCity, "field 'choiceCity'", TextView.class);
    choiceCityView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.addrDetails = Utils.findRequiredViewAsType(source, R.id.addrDetails, "field 'addrDetails'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnAddr, "method 'onViewClicked'");
    btnAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAddAddrActivity activity = this.activity;
    // The first call sets this.activity to null, so a second unbind throws instead of clearing
    // everything twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.etName = null;
    activity.radioMale = null;
    activity.radioFemale = null;
    activity.exPhone = null;
    activity.choiceCity = null;
    activity.addrDetails = null;

    choiceCityView.setOnClickListener(null);
    choiceCityView = null;
    btnAddrView.setOnClickListener(null);
    btnAddrView = null;

    // The base binding clears its own views last, after this subclass has cleared its fields and
    // listeners.
    super.unbind();
  }
}
