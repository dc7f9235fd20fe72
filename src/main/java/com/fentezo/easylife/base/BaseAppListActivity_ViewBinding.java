/*
 * Fills the optional view fields of a BaseAppListActivity by id and clears them again on unbind.
 * Lookups go through the window's decor view unless another root is passed, and a missing id just
 * leaves that field null. The target reference marks the bound state: unbind nulls it first, so a
 * second unbind throws.
 */
package com.fentezo.easylife.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.easylife.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.widget.autolayout.AutoToolbar;

public class BaseAppListActivity_ViewBinding implements Unbinder {
	private BaseAppListActivity target;

	@UiThread
	public BaseAppListActivity_ViewBinding(BaseAppListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BaseAppListActivity_ViewBinding(BaseAppListActivity target, View source) {
		this.target = target;

		// An optional lookup gives null for an absent id, but a view of the wrong class fails with
		// an exception that names the field.
		target.mAutoToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mAutoToolbar'", AutoToolbar.class);
		target.mTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mTitle'", AppCompatTextView.class);
		target.mRight = Utils.findOptionalViewAsType(source, R.id.toolbar_right, "field 'mRight'", AppCompatImageView.class);
		target.mBack = Utils.findOptionalViewAsType(source, R.id.back_img, "field 'mBack'", AppCompatImageView.class);
		// A plain View needs no cast, so findViewById is used directly.
		target.mTitleLine = source.findViewById(R.id.title_line);
		target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.LRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
		target.mLoadDataLayout = Utils.findOptionalViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseAppListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mAutoToolbar = null;
		target.mTitle = null;
		target.mRight = null;
		target.mBack = null;
		target.mTitleLine = null;
		target.mRecyclerView = null;
		target.mLoadDataLayout = null;
	}
}
