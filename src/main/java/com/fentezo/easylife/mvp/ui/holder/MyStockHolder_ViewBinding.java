/*
 * Binds MyStockHolder's thirteen view fields to its row layout by id and nulls them on unbind. The
 * constructor runs on the UI thread with the inflated row as source. Every listed id must exist in
 * that row, because each lookup is required and throws, naming the quoted field, when a view is
 * missing or of the wrong class. unbind succeeds only once.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;

public class MyStockHolder_ViewBinding implements Unbinder {
    private MyStockHolder target;

    @UiThread
    public MyStockHolder_ViewBinding(MyStockHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.mCaozuoLayout = Utils.findRequiredViewAsType(source, R.id.caozuoLayout, "field 'mCaozuoLayout'", LinearLayout.class);
        target.mCash = Utils.findRequiredViewAsType(source, R.id.cash, "field 'mCash'", TextView.class);
        target.mZhuanshou = Utils.findRequiredViewAsType(source, R.id.zhuanshou, "field 'mZhuanshou'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        // The two dividers are fetched as plain View with no type check, which matches their View
        // fields.
        target.lineone = Utils.findRequiredView(source, R.id.lin_one, "field 'lineone'");
        target.linTwo = Utils.findRequiredView(source, R.id.line_two, "field 'linTwo'");
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
        target.allProice = Utils.findRequiredViewAsType(source, R.id.allProice, "field 'allProice'", TextView.class);
        // The layout id parentL1ayout fills the field named parentLayout.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentL1ayout, "field 'parentLayout'", LinearLayout.class);
        target.allPriceLayout = Utils.findRequiredViewAsType(source, R.id.allPriceLayout, "field 'allPriceLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStockHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw at the check above.
        this.target = null;

        target.name = null;
        target.mCaozuoLayout = null;
        target.mCash = null;
        target.mZhuanshou = null;
        target.time = null;
        target.number = null;
        target.lineone = null;
        target.linTwo = null;
        target.price = null;
        target.addLayout = null;
        target.allProice = null;
        target.parentLayout = null;
        target.allPriceLayout = null;
    }
}
