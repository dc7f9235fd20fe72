/*
 * Wires HomeFragment's annotated views, its click method and its string array from the inflated
 * layout, then undoes that wiring on unbind. The constructor looks up each required view,
 * registers debounced click listeners that call onViewClicked, and reads the shop_type array from
 * resources. unbind clears the fields and listeners and can run only once per binding.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.widget.ScollTextView;

public class HomeFragment_ViewBinding  implements Unbinder{
    /**
     * Set to null by unbind, which marks this binding as already cleared.
     */
    private HomeFragment target;

    /**
     * Kept so unbind can detach the click listeners from the same three views.
     */
    private View ashopLayoutView;
    private View scanLayoutView;
    private View onlineLayoutView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type, so the
        // fragment never holds a null or wrongly typed view.
        target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.scollTextView = Utils.findRequiredViewAsType(source, R.id.scollTextView, "field 'scollTextView'", ScollTextView.class);
        target.quxiao = Utils.findRequiredViewAsType(source, R.id.quxiao, "field 'quxiao'", ImageView.class);
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", LinearLayout.class);
        ashopLayoutView = Utils.findRequiredView(source, R.id.ashoplayout, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further clicks that arrive before the current one is
        // handled, so a double tap does not start a screen twice.
        ashopLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        scanLayoutView = Utils.findRequiredView(source, R.id.scanlayout, "method 'onViewClicked'");
        scanLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        onlineLayoutView = Utils.findRequiredView(source, R.id.onlinelayout, "method 'onViewClicked'");
        onlineLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Read from the source view's context, matching the array the fragment declares with
        // BindArray.
        Resources res = source.getContext().getResources();
        target.postType = res.getStringArray(R.array.shop_type);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, so each binding is released once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collapseToolbar = null;
        target.appbar = null;
        target.tabs = null;
        target.viewpager = null;
        target.scollTextView = null;
        target.quxiao = null;
        target.noticeLayout = null;

        // Listeners are cleared before the references are dropped so the views no longer call back
        // into the fragment.
        ashopLayoutView.setOnClickListener(null);
        ashopLayoutView = null;
        scanLayoutView.setOnClickListener(null);
        scanLayoutView = null;
        onlineLayoutView.setOnClickListener(null);
        onlineLayoutView = null;
    }
}
