/*
 * Looks up MyRecommedActivity's header image, two text views, QR image view and four share button
 * layouts from a root view, and nulls them in unbind. The base binding is built first and unbound
 * last, so these fields are cleared before the base ones.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;

public class MyRecommedActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MyRecommedActivity target;

  @UiThread
  public MyRecommedActivity_ViewBinding(MyRecommedActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each of these eight lookups is required. A missing id or a view of another class throws
    // right here, with the quoted field name in the message, so the layout must carry all eight
    // ids.
    target.iconhead = Utils.findRequiredViewAsType(source, R.id.iconhead, "field 'iconhead'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.sanImage = Utils.findRequiredViewAsType(source, R.id.sanImage, "field 'sanImage'", ImageView.class);
    target.btnWechat = Utils.findRequiredViewAsType(source, R.id.btn_wechat, "field 'btnWechat'", LinearLayout.class);
    target.btnMoment = Utils.findRequiredViewAsType(source, R.id.btn_moment, "field 'btnMoment'", LinearLayout.class);
    target.btnQq = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'btnQq'", LinearLayout.class);
    target.btnWeibo = Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'btnWeibo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyRecommedActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of touching an already
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconhead = null;
    target.username = null;
    target.place = null;
    target.sanImage = null;
    target.btnWechat = null;
    target.btnMoment = null;
    target.btnQq = null;
    target.btnWeibo = null;

    super.unbind();
  }
}
