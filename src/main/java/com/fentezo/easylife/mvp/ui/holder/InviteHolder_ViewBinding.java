/*
 * Binds InviteHolder's six view fields to the same ids HomeHolder uses, from home_img to
 * parentLayout, and releases them on unbind. The constructor runs on the UI thread with the row
 * view as source, and unbind can succeed only once.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;

public class InviteHolder_ViewBinding implements Unbinder {
    private InviteHolder target;

    @UiThread
    public InviteHolder_ViewBinding(InviteHolder target, View source) {
        this.target = target;

        // If an id is missing or its view is of another class, the lookup throws and names the
        // quoted field.
        target.homeImg = Utils.findRequiredViewAsType(source, R.id.home_img, "field 'homeImg'", ImageView.class);
        target.homeName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'homeName'", TextView.class);
        target.homeDiscount = Utils.findRequiredViewAsType(source, R.id.home_discount, "field 'homeDiscount'", TextView.class);
        target.homeSellnumber = Utils.findRequiredViewAsType(source, R.id.home_sellnumber, "field 'homeSellnumber'", TextView.class);
        target.homeDistance = Utils.findRequiredViewAsType(source, R.id.home_distance, "field 'homeDistance'", TextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated call throws at the check above.
        this.target = null;

        target.homeImg = null;
        target.homeName = null;
        target.homeDiscount = null;
        target.homeSellnumber = null;
        target.homeDistance = null;
        target.parentLayout = null;
    }
}
