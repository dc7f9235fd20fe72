/*
 * Shows a paged list of shops for one category and chooses how to filter it. initRecycleView reads
 * categoryId from the arguments and turns a city name into regionId; loadData then asks the
 * presenter for shops by coordinates when cache_lat is set and nonzero, or else by regionId.
 * Events on the "homeshopfragment" tag reload after a location result arrives, report a failed
 * location, or force a reload. showMessage receives the presenter's more-pages flag as text.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.fentezo.easylife.R;
import com.fentezo.easylife.component.DaggerHomeComponent;
import com.fentezo.easylife.di.module.HomeModule;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.DataCache;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseLazyListFragment;
import com.fentezo.easylife.mvp.contract.NoticeContract;
import com.fentezo.easylife.mvp.model.entity.Region;
import com.fentezo.easylife.mvp.presenter.HomePersenter;
import com.greendao.gen.RegionQuery;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.integration.cache.Cache;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

/**
 * Shop list for one category. It queries by coordinates when they are known, otherwise by region
 * id.
 */
public class HomeListFragment extends BaseLazyListFragment<HomePersenter> implements NoticeContract.View {
    /**
     * Stays 0 until showRegion finds a match; loadData sends it only on the region path.
     */
    private int regionId = 0;
    private int categoryId;

    /**
     * Set by injection in setupFragmentComponent; read for cache_lat, cache_lng and cache_city.
     */
    @Inject
    Cache<String, Object> cache;

    /**
     * index is stored under Constants.typeInt and read back as categoryId in initRecycleView.
     */
    public static HomeListFragment newInstance(int index) {
        HomeListFragment contentFragment = new HomeListFragment();
        Bundle args = new Bundle();
        args.putInt(Constants.typeInt, index);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    /**
     * Re-chooses the query from the cache on every call, so it follows the latest coordinates.
     */
    @Override
    public void loadData() {
        // Coordinates are used only when cache_lat exists and is nonzero, and the cast assumes a
        // Double was stored. For example, lat 31.23 and lng 121.47 give "31.23,121.47" with region
        // 0.
        if (cache.containsKey(getString(R.string.cache_lat)) && (Double) cache.get(getString(R.string.cache_lat)) != 0) {
            mPresenter.loadShopList(cache.get(getString(R.string.cache_lat)) + "," + cache.get(getString(R.string.cache_lng)), 0, pullToRefresh, categoryId);
        } else {
            // An empty location string makes the region id the only filter.
            mPresenter.loadShopList("", regionId, pullToRefresh, categoryId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // inject(this) sets cache, which loadData, initRecycleView and homeShopEvent all read, so
        // injection must have run before any of them.
        DaggerHomeComponent.builder()
                .initialize(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initRecycleView() {
        // Base setup runs first, then the divider is added.
        super.initRecycleView();
        mRecyclerView.addItemDecoration(AppUtils.createDefaultDivider(mContext));
        // A missing argument gives 0; loadData sends whatever is here, so a load that ran before
        // this line would send 0 too.
        categoryId = getArguments().getInt(Constants.typeInt, 0);

		// Same fallback order as ShopNiceFragment: per-user city, then cached city, then the
		// default. No location is requested here.
		String region = "";
		if (AppUtils.getUid(mContext) != -1) {
			region = DataCache.getDefault(mContext).getAsString(getString(R.string.acache_city_select) + AppUtils.getUid(mContext));
		}

		if (AppUtils.isEmpty(region)) {
			if (cache.get(getString(R.string.cache_city)) == null) {
				showRegion(getString(R.string.shanghaishi));
			} else {
				showRegion((String) cache.get(getString(R.string.cache_city)));
			}
		} else {
			showRegion(region);
		}
    }

    /**
     * An unknown name leaves regionId as it was, initially 0.
     */
    private void showRegion(String city) {
        // findByName may return null, and that case is ignored.
        Region region = RegionQuery.findByName(city);
        if (region != null) {
            regionId = region.getId();
        }
    }

    @Override
    public LoadDataLayout getLoadDataLayout() {
        return mLoadDataLayout;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        mRecyclerView.refreshComplete(10);
    }

    @Override
    public void showMessage(String loadMore) {
        // Only the exact strings "true" and "false" change isLoadMore. null throws.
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

    @Subscriber(tag = "homeshopfragment")
    public void homeShopEvent(Message msg) {
        // msg.what values other than 0, 1 and 4 are ignored.
        switch (msg.what) {
            case 0:  //定位成功
                // Set to true before the call so the presenter receives it along with the
                // coordinates.
                pullToRefresh = true;
                // Unlike loadData, this passes regionId along with the coordinates.
                mPresenter.loadShopList(cache.get(getString(R.string.cache_lat)) + "," + cache.get(getString(R.string.cache_lng)), regionId, pullToRefresh, categoryId);
                break;
            case 1:
				// An empty list switches the layout to EMPTY instead of showing a toast.
				if (mAdapter.getItemCount() != 0) {
					ToastUtils.showErrorToast(mContext, "定位失败");
				} else {
					mLoadDataLayout.setStatus(LoadDataLayout.EMPTY);
				}
                break;
            case 4:  // 重新加载数据
                // loadData re-checks cache_lat, so a reload after coordinates are cached switches
                // to the coordinate path.
                pullToRefresh = true;
                loadData();
                break;
        }
    }
}
