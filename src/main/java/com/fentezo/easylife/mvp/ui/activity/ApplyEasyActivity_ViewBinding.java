/*
 * Binds the five views of ApplyEasyActivity's layout to its fields by id and clears them in
 * unbind. No click handlers are attached here, because the activity sets its own listeners in
 * initData. unbind therefore only nulls the fields before the base binding clears its own views.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

public class ApplyEasyActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ApplyEasyActivity target;

  @UiThread
  public ApplyEasyActivity_ViewBinding(ApplyEasyActivity target, View source) {
    // The base binding runs first so the views shared with BaseAppActivity, such as the title, are
    // bound before these.
    super(target, source);

    this.target = target;

    // Each lookup raises an error naming its field when the id is missing or has another type, so
    // the layout must provide all five views.
    target.idCardZheng = Utils.findRequiredViewAsType(source, R.id.idCard_zheng, "field 'idCardZheng'", AppCompatImageView.class);
    target.idCardFan = Utils.findRequiredViewAsType(source, R.id.idCard_fan, "field 'idCardFan'", AppCompatImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.etCard, "field 'etCard'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyEasyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardZheng = null;
    target.idCardFan = null;
    target.etName = null;
    target.etCard = null;
    target.submit = null;

    super.unbind();
  }
}
