/*
 * Binds FeedbackActivity's two text inputs and routes clicks on the submit button to
 * onViewClicked. The submit view is kept in a field so that unbind can take its listener off
 * before dropping the reference and calling the base unbind.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * Held only so unbind can remove the click listener; null after unbind.
   */
  private View viewFeedSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.feedContent = Utils.findRequiredViewAsType(source, R.id.feedContent, "field 'feedContent'", AppCompatEditText.class);
    target.feedPhone = Utils.findRequiredViewAsType(source, R.id.feedPhone, "field 'feedPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.feedSubmit, "method 'onViewClicked'");
    viewFeedSubmit = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedContent = null;
    target.feedPhone = null;

    viewFeedSubmit.setOnClickListener(null);
    viewFeedSubmit = null;

    super.unbind();
  }
}
