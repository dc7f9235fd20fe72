/*
 * Connects the views of the activity's layout to the fields of AshopOneDetailActivity and later
 * disconnects them. The constructor lets the base binding bind its own views first, then looks up
 * each view below by id and stores it, typed, in the matching field. unbind clears those fields
 * and only then hands over to the base class. A binding can be unbound once; a second call finds
 * target already null and throws.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity_ViewBinding;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class AshopOneDetailActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private AshopOneDetailActivity target;

  @UiThread
  public AshopOneDetailActivity_ViewBinding(AshopOneDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing from
    // source or the view is not of the given class. The convenientBanner id is stored in the field
    // tegouImg.
    target.tegouImg = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'tegouImg'", ConvenientBanner.class);
    target.btnUser = Utils.findRequiredViewAsType(source, R.id.btn_user, "field 'btnUser'", Button.class);
    target.tegouName = Utils.findRequiredViewAsType(source, R.id.tegou_name, "field 'tegouName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.shopimg = Utils.findRequiredViewAsType(source, R.id.shopimg, "field 'shopimg'", ImageView.class);
    target.btnSahre = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnSahre'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", JZVideoPlayerStandard.class);
    target.videoViewLayout = Utils.findRequiredViewAsType(source, R.id.videoView_layout, "field 'videoViewLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AshopOneDetailActivity target = this.target;
    // A second unbind stops here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tegouImg = null;
    target.btnUser = null;
    target.tegouName = null;
    target.number = null;
    target.introduce = null;
    target.shopimg = null;
    target.btnSahre = null;
    target.btnPay = null;
    target.videoView = null;
    target.videoViewLayout = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
