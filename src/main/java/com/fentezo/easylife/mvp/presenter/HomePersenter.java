/*
 * Loads the home screen's notices and its paged shop list. Notices are fetched once and passed to
 * a callback. Shops are requested by location, region and sort order, then appended to or used to
 * replace an injected list that the injected adapter displays. Paging keeps state in page and
 * lastShopSize, as in the history loader. The list status is written to the view's own
 * LoadDataLayout, which is read anew on each use.
 */
package com.fentezo.easylife.mvp.presenter;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.app.ErrorHelper;
import com.fentezo.easylife.app.callback.ResultCallback;
import com.fentezo.easylife.mvp.contract.NoticeContract;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.NoticeEntity;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.fentezo.easylife.mvp.model.api.Api;

public class HomePersenter extends BasePresenter<NoticeContract.Model, NoticeContract.View> {
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application context;
    private RecyclerView.Adapter adapter;
    private List<ShopEntity> shopList;
    /**
     * Size of shopList before the latest page, used as the insert position for adapter
     * notifications.
     */
    private int lastShopSize;
    /**
     * Next page to request; reset to 1 on refresh and increased only while the count shows more
     * shops.
     */
    private int page = 1;

    /**
     * shopList must be the adapter's backing list, because only change notifications are sent
     * after it is modified.
     */
    public HomePersenter(NoticeContract.Model model, NoticeContract.View rootView, RxErrorHandler errorHandler, AppManager appManager, Application context, List<ShopEntity> shopList, RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.context = context;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.shopList = shopList;
        this.adapter = adapter;
    }

    /**
     * Runs the base class's onDestroy() first, then clears the injected references, including the shop
     * list and its adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.context = null;
        this.adapter = null;
        this.shopList = null;
    }

    /**
     * Always asks for page 1 of notices, with no retry and no loading indicator. A null callback
     * discards the results.
     */
    public void loadNotice(final ResultCallback<List<NoticeEntity>> callback) {
        this.mModel.getNotice(1).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object obj) {
                handleNoticeResponse((HttpResponse) obj);
            }

            public void handleNoticeResponse(HttpResponse<NoticeEntity> httpResponse) {
                if (callback != null) {
                    callback.onRsult(httpResponse.getResults());
                }
            }


        });
    }

    /**
     * sortType 1 sorts by "sold_number", 2 by "price", and any other value by "sort_order". regionId
     * is sent as a string. Page size is 10.
     */
    public void loadShopList(String location, int regionId, final boolean isRefresh, int sortType) {
        if (isRefresh) {
            page = 1;
        }
        // Example: sortType 2 sends "price", while sortType 0 or 5 falls through to "sort_order".
        String sortField = "sort_order";
        if (sortType == 1) {
            sortField = "sold_number";
        } else if (sortType == 2) {
            sortField = "price";
        }
        // Retries up to three times, 2 seconds apart. The subscribeOn(mainThread) below
        // doOnSubscribe keeps showLoading on the main thread, and list updates are observed on the
        // main thread too.
        this.mModel.getShopList(location, Api.PAGE_SIZE, page, String.valueOf(regionId), sortField).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(disposable -> mRootView.showLoading()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object obj) {
                        handleShopListResponse((HttpResponse) obj);
                    }

                    public void handleShopListResponse(HttpResponse<ShopEntity> httpResponse) {
                        // status 12: nothing to show, status 11: list content
                        if (page == 1 && httpResponse.getResults().size() == 0) {
                            mRootView.getLoadDataLayout().setStatus(LoadDataLayout.EMPTY);
                        } else {
                            // Skips setStatus when the layout already shows content, so load-more
                            // doesn't reset it.
                            if (mRootView.getLoadDataLayout().getStatus() != 11) {
                                mRootView.getLoadDataLayout().setStatus(LoadDataLayout.SUCCESS);
                            }
                            if (isRefresh) {
                                shopList.clear();
                            }
                            // Taken after any refresh clear, so it is 0 on refresh.
                            lastShopSize = shopList.size();
                            shopList.addAll(httpResponse.getResults());
                            // Example: count 12 with 10 shops loaded gives 2>0, so page advances
                            // and the view gets "true". Adding the last 2 makes 12-12=0, so the
                            // view gets "false".
                            if (httpResponse.getCount() - shopList.size() > 0) {
                                page++;
                                mRootView.showMessage("true");
                            } else {
                                mRootView.showMessage("false");
                            }
                            if (isRefresh) {
                                adapter.notifyDataSetChanged();
                            } else {
                                // Load-more notifies only the new range, e.g. 2 items at position
                                // 10.
                                adapter.notifyItemRangeInserted(lastShopSize, httpResponse.getResults().size());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // The current page lets ErrorHelper tell a first-page failure from a
                        // load-more failure.
                        new ErrorHelper().handleError(t, mRootView.getLoadDataLayout(), page);
                    }
                });
    }


}
