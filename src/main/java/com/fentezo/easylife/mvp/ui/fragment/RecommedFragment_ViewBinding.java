/*
 * Assigns RecommedFragment's eleven view fields from the inflated layout, looking each up by id
 * and checking its type. If an id is missing or the view has a different class,
 * Utils.findRequiredViewAsType throws and names the field in its message. unbind nulls every one
 * of those fields and detaches the target, so a second call throws. The cache and the numeric
 * fields are not touched here, because they are not views.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;

public class RecommedFragment_ViewBinding implements Unbinder {
  private RecommedFragment target;

  @UiThread
  public RecommedFragment_ViewBinding(RecommedFragment target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    // The Button type must match the layout's widget; a mismatch fails at bind time rather than on
    // the first click.
    target.recommedFriend = Utils.findRequiredViewAsType(source, R.id.recommedFriend, "field 'recommedFriend'", Button.class);
    target.inviteNumber = Utils.findRequiredViewAsType(source, R.id.inviteNumber, "field 'inviteNumber'", TextView.class);
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.inviteLayout, "field 'inviteLayout'", LinearLayout.class);
    target.cumula = Utils.findRequiredViewAsType(source, R.id.cumula, "field 'cumula'", TextView.class);
    target.cumulaLayout = Utils.findRequiredViewAsType(source, R.id.cumulaLayout, "field 'cumulaLayout'", LinearLayout.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.onefriend = Utils.findRequiredViewAsType(source, R.id.onefriend, "field 'onefriend'", TextView.class);
    target.twofriend = Utils.findRequiredViewAsType(source, R.id.twofriend, "field 'twofriend'", TextView.class);
    target.oneInvite = Utils.findRequiredViewAsType(source, R.id.oneInvite, "field 'oneInvite'", TextView.class);
    target.TwoInvite = Utils.findRequiredViewAsType(source, R.id.TwoInvite, "field 'TwoInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field first makes the cleared state visible before the
    // view references are released.
    RecommedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any click lambda that reaches these fields would see null, so updateInviteInfo
    // must not run after unbind.
    target.recommedFriend = null;
    target.inviteNumber = null;
    target.inviteLayout = null;
    target.cumula = null;
    target.cumulaLayout = null;
    target.rule = null;
    target.copy = null;
    target.onefriend = null;
    target.twofriend = null;
    target.oneInvite = null;
    target.TwoInvite = null;
  }
}
