/*
 * Binds the five views of ShopNiceFragment from an inflated layout and clears them again. The
 * constructor looks up each view by id and fails if it is missing or of the wrong type. unbind
 * nulls the same fields so the fragment stops holding them, and it may run only once.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.torrofen.loadatalayout.LoadDataLayout;

import org.angmarch.views.NiceSpinner;

public class ShopNiceFragment_ViewBinding implements Unbinder {
	private ShopNiceFragment target;

	@UiThread
	public ShopNiceFragment_ViewBinding(ShopNiceFragment target, View source) {
		this.target = target;

		target.leftNicespinner = Utils.findRequiredViewAsType(source, R.id.left_nicespinner, "field 'leftNicespinner'", NiceSpinner.class);
		target.rightNicespinner = Utils.findRequiredViewAsType(source, R.id.right_nicespinner, "field 'rightNicespinner'", NiceSpinner.class);
		target.leftRecyclerview = Utils.findRequiredViewAsType(source, R.id.left_recyclerview, "field 'leftRecyclerview'", RecyclerView.class);
		target.rightRecyclerview = Utils.findRequiredViewAsType(source, R.id.right_recyclerview, "field 'rightRecyclerview'", LRecyclerView.class);
		target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ShopNiceFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields so a second unbind hits the check above and throws.
		this.target = null;

		target.leftNicespinner = null;
		target.rightNicespinner = null;
		target.leftRecyclerview = null;
		target.rightRecyclerview = null;
		target.mLoadDataLayout = null;
	}
}
