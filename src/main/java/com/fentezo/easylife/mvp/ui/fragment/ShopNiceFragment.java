/*
 * Shows a two-pane list of shops for one city: the left list holds the city and its child regions,
 * and the right list holds shops loaded for the selected region. The starting city comes from a
 * per-user saved selection, else a shared cache entry, else a default name while location
 * permissions are requested and a location service is started. showRegion rebuilds the left list
 * and starts the first load. Region taps, reload, pull-to-refresh and load-more all go through
 * loadShops with the shared regionId and refreshRequested fields. The presenter reports through
 * showMessage whether more pages exist, which load-more reads back from hasMore.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.component.DaggerShopScanComponent;
import com.fentezo.easylife.di.module.ScanOffLineModule;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.DataCache;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.app.service.LocationService;
import com.fentezo.easylife.base.BaseAppFragment;
import com.fentezo.easylife.mvp.contract.ShopCartContract;
import com.fentezo.easylife.mvp.model.entity.Region;
import com.fentezo.easylife.mvp.presenter.ScanOffLinePersenter;
import com.fentezo.easylife.mvp.ui.activity.GoodsListActivity;
import com.fentezo.easylife.mvp.ui.adapter.ScanOffLineShopAdapter;
import com.fentezo.easylife.mvp.ui.adapter.ShopClassAdapter;
import com.fentezo.easylife.mvp.ui.widget.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.greendao.gen.RegionQuery;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.integration.cache.Cache;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.angmarch.views.NiceSpinner;
import org.simple.eventbus.Subscriber;

public class ShopNiceFragment extends BaseAppFragment<ScanOffLinePersenter> implements ShopCartContract.View {
	@BindView(R.id.left_nicespinner)
	NiceSpinner leftNicespinner;
	@BindView(R.id.right_nicespinner)
	NiceSpinner rightNicespinner;
	@BindView(R.id.left_recyclerview)
	RecyclerView leftRecyclerview;
	@BindView(R.id.right_recyclerview)
	LRecyclerView rightRecyclerview;
	@BindView(R.id.loadDataLayout)
	LoadDataLayout mLoadDataLayout;

	@Inject
	RxErrorHandler errorHandler;
	@Inject
	RecyclerView.Adapter adapter;
	@Inject
	Cache<String, Object> cache;

	private List<Region> regions;
	/**
	 * Region whose shops the right list shows; it is 0 until showRegion finds a city, and each tap
	 * on the left list overwrites it.
	 */
	private int regionId = 0;
	/**
	 * Passed to the presenter on every load: true for reloads, refreshes and new regions, and
	 * false only from load-more when hasMore is set.
	 */
	private boolean refreshRequested;
	/**
	 * Set only by showMessage; it stays false until the first "true" arrives, so load-more before
	 * then marks the list as having no more.
	 */
	private boolean hasMore;
	/**
	 * Int argument given to newInstance, forwarded as an extra when a shop is opened.
	 */
	private int argType;

	@Override
	public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
		// Builds the injection graph with this fragment as the view, filling the @Inject fields
		// errorHandler, adapter and cache.
		DaggerShopScanComponent.builder().initialize(appComponent).scanOffLineModule(new ScanOffLineModule(this)).build().inject(this);
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_near, container, false);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		initLocation();
		// argType is only used later by the shop click handler, so reading it after initLocation
		// does not affect the loads initLocation starts.
		argType = getArguments().getInt(Constants.typeInt);
	}

	/**
	 * Picks the starting city in priority order: the per-user saved selection (only for a uid
	 * other than -1), then the shared cache_city entry, then the default city name. Example: uid 7
	 * with no saved selection but a cached city shows that city and saves it under
	 * acache_city_select + 7.
	 */
	private void initLocation() {
		leftNicespinner.setText("定位中");
		// The right list must be wired before showRegion below, since showRegion can start a load
		// right away.
		initRightList();

		String city = null;
		if (AppUtils.getUid(mContext) != -1) {
			city = DataCache.getDefault(mContext).getAsString(getString(R.string.acache_city_select) + AppUtils.getUid(mContext));
		}

		if (AppUtils.isEmpty(city)) {
			// With no cached city, the default city is shown first so both lists are filled while
			// location permissions are requested.
			if (cache.get(getString(R.string.cache_city)) == null) {
				showRegion(getString(R.string.shanghaishi));
				// 获取定位权限后启动定位服务
				com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
					@Override
					public void onRequestPermissionSuccess() {
						Intent intent = new Intent(mContext, LocationService.class);
						intent.putExtra(Constants.typeInt, -1);
						mContext.startService(intent);
					}

					// A denied permission leaves the default city in place; nothing else is done.
					@Override
					public void onRequestPermissionFailure(List<String> rationale) {
					}

					@Override
					public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
					}
				}, new RxPermissions(((Activity) mContext)), errorHandler, Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.READ_PHONE_STATE);
			} else {
				showRegion((String) cache.get(getString(R.string.cache_city)));
				if (AppUtils.getUid(mContext) != -1) {
					DataCache.getDefault(mContext).put(getString(R.string.acache_city_select) + AppUtils.getUid(mContext), (String) cache.get(getString(R.string.cache_city)));
				}
			}
		} else {
			showRegion(city);
		}

		// Captures the saved-selection value, not the city later shown, so when no selection was
		// saved the picker receives null and falls back to the default name.
		String finalCity = city;
		leftNicespinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCityPicker(finalCity);
			}
		});
	}

	/**
	 * Index titles handed to the city picker.
	 */
	private final String[] tabTitles = {"定位", "热门"};
	/**
	 * Handles messages posted with this tag: what 0 shows the cached city, -100 closes the
	 * dropdown and shows the city name in obj, 1 shows a location-failure toast; other codes are
	 * ignored.
	 */
	@Subscriber(tag = "homeshopfragment")
	public void homeShopEvent(Message msg) {
		switch (msg.what) {
			case 0:
				refreshRequested = true;
				showRegion((String) cache.get(getString(R.string.cache_city)));
				break;
			case -100:
				// Guards against an event arriving after the views were unbound.
				if (leftNicespinner != null) {
					leftNicespinner.dismissDropDown();
				}
				if (msg.arg1 == 100) {
					showRegion((String) msg.obj);
				} else {
					showRegion((String) msg.obj);
				}
				break;
			case 1:
				ToastUtils.showErrorToast(mContext, "定位失败");
				break;
		}
	}

	/**
	 * An unknown city name changes nothing, nor does a call after the views were unbound. Index 0
	 * is a "推荐" entry that copies the city's own ids, so choosing it loads the whole city. The
	 * city's child regions follow it.
	 */
	private void showRegion(String city) {
		Region region = RegionQuery.findByName(city);
		if (region != null && leftNicespinner != null) {
			leftNicespinner.setText(region.getName());
			regions = new ArrayList<>();
			regions.clear();
			Region defulat = new Region();
			defulat.setParent_id(region.getParent_id());
			defulat.setId(region.getId());
			defulat.set_id(region.get_id());
			defulat.setName("推荐");
			regions.add(defulat);
			regions.addAll(RegionQuery.findByParentId(region.getId()));
			// Starts on the whole city, matching the entry at index 0.
			regionId = region.getId();
			refreshRequested = true;
			// LOADING is set before the request so the layout shows progress while loadShops runs.
			mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
			loadShops();
			com.jess.arms.utils.ArmsUtils.configRecyclerView(leftRecyclerview, new LinearLayoutManager(mContext));
			// showRegion can run many times, once per event or start, so the divider is added only
			// once to keep decorations from stacking.
			if (leftRecyclerview.getItemDecorationCount() == 0) {
				leftRecyclerview.addItemDecoration(new DividerDecoration(mContext, R.color.bg_e5e5e5, R.dimen.px_2));
			}
			ShopClassAdapter mAdapter = new ShopClassAdapter(R.layout.adapter_shopclass, regions);
			leftRecyclerview.setAdapter(mAdapter);
			//设置Item的点击事件
			mAdapter.setOnItemClickListener((adapter, view, position) -> {
				mAdapter.setIndex(position);
				regionId = regions.get(position).getId();
				mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
				refreshRequested = true;
				loadShops();
			});
		}
	}

	/**
	 * Wraps the injected adapter in an LRecyclerViewAdapter so the list gets the library's refresh
	 * and load-more handling; the click position is used directly as the inner adapter's index.
	 */
	protected void initRightList() {
		com.jess.arms.utils.ArmsUtils.configRecyclerView(rightRecyclerview, new LinearLayoutManager(mContext));
		initRefreshListeners();
		final com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter mLRecyclerViewAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter);
		rightRecyclerview.setAdapter(mLRecyclerViewAdapter);
		rightRecyclerview.addItemDecoration(AppUtils.createDefaultDivider(mContext));
		mLRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
			Intent intent = new Intent(mContext, GoodsListActivity.class);
			// Opens the goods list with the shop id, the shop item and argType; the casts require
			// the injected adapter to be a ScanOffLineShopAdapter.
			intent.putExtra(Constants.typeInt, ((ScanOffLineShopAdapter) adapter).getItem(position).getId());
			intent.putExtra(Constants.typeBoolean, ((ScanOffLineShopAdapter) adapter).getItem(position));
			intent.putExtra(Constants.typeObj, argType);
			mContext.startActivity(intent);
		});
	}

	/**
	 * The three triggers share loadShops and differ only in refreshRequested and whether the
	 * loading status is shown.
	 */
	public void initRefreshListeners() {
		mLoadDataLayout.setOnReloadListener((view, status) -> {
			refreshRequested = true;
			mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
			loadShops();
		});
		rightRecyclerview.setOnRefreshListener(() -> {
			refreshRequested = true;
			loadShops();
		});
		rightRecyclerview.setOnLoadMoreListener(() -> {
			// Without a prior "true" from showMessage, load-more sends no request and sets the
			// footer to no more.
			if (hasMore) {
				refreshRequested = false;
				loadShops();
			} else {
				rightRecyclerview.setNoMore(true);
			}
		});
	}

	private void loadShops() {
		// Sends the current regionId and refreshRequested; the other arguments are always null and
		// 0.
		mPresenter.loadShopList(null, regionId, refreshRequested, 0);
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
		// Ends the refresh or load-more state of the right list, passing 10 through to
		// LRecyclerView.
		rightRecyclerview.refreshComplete(10);
	}

	@Override
	public void showMessage(String loadMore) {
		// Only the exact texts "true" and "false" change hasMore; any other text leaves it as it
		// was. loadMore must not be null.
		if (loadMore.equals("false")) {
			hasMore = false;
		} else if (loadMore.equals("true")) {
			hasMore = true;
		}
	}

	@Override
	public void launchActivity(Intent intent) {

	}

	@Override
	public void killMyself() {

	}

	public static ShopNiceFragment newInstance(int index) {
		ShopNiceFragment contentFragment = new ShopNiceFragment();
		Bundle args = new Bundle();
		// Stored under Constants.typeInt, which initData reads back into argType.
		args.putInt(Constants.typeInt, index);
		contentFragment.setArguments(args);
		return contentFragment;
	}

	/**
	 * Fixed list of cities offered by the picker, built fresh on each call.
	 */
	private ArrayList<String> getCityList() {
		ArrayList<String> returnList = new ArrayList<>();
		returnList.add("北京市");
		returnList.add("上海市");
		returnList.add("广州市");
		returnList.add("深圳市");
		returnList.add("杭州市");
		returnList.add("成都市");
		returnList.add("厦门市");
		returnList.add("天津市");
		returnList.add("武汉市");
		return returnList;
	}

	private void showCityPicker(String city) {
		// Opens the picker with the fixed city list and tabTitles as index titles, marking city as
		// the located one, or the default name when city is empty.
		new com.garvorio.CityPickerBuilder(mContext)
			.title("城市选择")//标题
			.themeColor(0xff0095ee)//主题色
			.cities(getCityList())//数据源
			.indexTitles(tabTitles)//索引
			.locatedCity(AppUtils.isEmpty(city) ? getString(R.string.shanghaishi) : city)//定位城市
			.titleHeight(60)
			.start();
	}
}
