/*
 * Shows goods in a two-column grid, built on a lazy-loading list base class. newInstance stores
 * two ints in the arguments, and initRecycleView reads them into type and subType and sets up the
 * grid, refresh handling and adapter wrapper. loadData passes both values to the presenter, along
 * with the base class's pullToRefresh flag and loading layout. The presenter reports through
 * showMessage whether more pages exist, kept in the inherited isLoadMore, and hideLoading ends the
 * refresh.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.component.DaggerShopComponent2;
import com.fentezo.easylife.di.module.MallShopModule;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.base.BaseLazyListFragment;
import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.presenter.MallShopPersenter;
import com.jess.arms.utils.ArmsUtils;

public class ShopStatusFragment extends BaseLazyListFragment<MallShopPersenter> implements MallContract.View {

    @BindView(R.id.parnt_layout)
    LinearLayout paLinearLayout;
    private int type = 0;
    private int subType = 0;

    public static ShopStatusFragment newInstance(int type, int index) {
        ShopStatusFragment contentFragment = new ShopStatusFragment();
        Bundle args = new Bundle();
        args.putInt(Constants.typeInt, type);
        // The int index goes under the typeString key, and initRecycleView reads it back as an int
        // from that same key.
        args.putInt(Constants.typeString, index);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Override
    public void loadData() {
        // type and subType are set only in initRecycleView, so both are 0 if this runs first.
        mPresenter.loadGoods(subType, pullToRefresh, type, mLoadDataLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }


	@Override
	protected void initRecycleView() {
		type = getArguments().getInt(Constants.typeInt, 0);
		subType = getArguments().getInt(Constants.typeString, 0);

		this.paLinearLayout.setBackgroundColor(getResources().getColor(R.color.bg_f4f4f4));

		ArmsUtils.configRecyclerView(mRecyclerView, new GridLayoutManager(mContext, 2));
		addRefresh();
		// Wraps the inherited adapter so the grid gets the library's refresh and load-more
		// handling.
		com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter mLRecyclerViewAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(mAdapter);
		mRecyclerView.setAdapter(mLRecyclerViewAdapter);
	}

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerShopComponent2.builder()
                .initialize(appComponent)
                .mallShopModule(new MallShopModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Skips the call after the views were unbound.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete(10);
        }
    }

    @Override
    public void showMessage(String loadMore) {
        // Only the exact texts "true" and "false" change isLoadMore; any other text leaves it
        // unchanged.
        if (loadMore.equals("false")) {
            isLoadMore = false;
        } else if (loadMore.equals("true")) {
            isLoadMore = true;
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
