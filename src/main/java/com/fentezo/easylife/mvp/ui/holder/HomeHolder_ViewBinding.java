/*
 * Finds a HomeHolder's six row views by id and stores them in its package-private fields, then
 * nulls them again on unbind. The constructor must run on the UI thread, with the inflated row as
 * source.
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

public class HomeHolder_ViewBinding implements Unbinder {
    private HomeHolder target;

    @UiThread
    public HomeHolder_ViewBinding(HomeHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from source
        // or the view is not of the given class, so the row layout must contain all six ids.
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
        HomeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw at the check above instead
        // of running again.
        this.target = null;

        target.homeImg = null;
        target.homeName = null;
        target.homeDiscount = null;
        target.homeSellnumber = null;
        target.homeDistance = null;
        target.parentLayout = null;
    }
}
