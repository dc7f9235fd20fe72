/*
 * Handles the user's stock. It loads a paged list from one of three endpoints, submits a resale or
 * delivery request, and looks up a location for a callback. loadStockList picks the endpoint from
 * state, requests the current page and merges the reply into the caller-owned stockList and
 * adapter. It reads the view's LoadDataLayout for the empty, success and error states. submitStock
 * reports success to the view with "OK" and a toast chosen by the same state value.
 * loadLocationList gives its callback the first location, or null when there is none or the call
 * fails.
 */
package com.fentezo.easylife.mvp.presenter;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.app.ErrorHelper;
import com.fentezo.easylife.app.callback.ResultCallback;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.mvp.contract.StockContract;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.StockEntity;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import com.torrofen.loadatalayout.LoadDataLayout;

public class MyStockPersenter extends BasePresenter<StockContract.Model, StockContract.View> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;
    private RecyclerView.Adapter adapter;
    private List<StockEntity> stockList;
    /**
     * Paging cursor shared by every loadStockList call. Reset by a pull and advanced only after a
     * reply that leaves items on the server.
     */
    private int page = 1;
    /**
     * Size of stockList before the last append; the insert position reported to the adapter.
     */
    private int previousSize;

    public MyStockPersenter(StockContract.Model model, StockContract.View rootView,
                            RxErrorHandler errorHandler, AppManager appManager,
                            Application application, List<StockEntity> stockList,
                            RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.stockList = stockList;
        this.adapter = adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        // Dropped on destroy together with the adapter, so the presenter no longer holds the
        // caller's list.
        this.stockList = null;
        this.adapter = null;
    }

    public void loadStockList(int state, boolean isPull) {
        // Resetting page before the map is built makes a pull request page 1. The list itself is
        // cleared only when the reply arrives.
        if (isPull) page = 1;
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);
        // The page size is fixed at 10 here, and results are ordered by "created".
        maps.put("page_size", 10);
        maps.put("ordering", "created");
        String postFix;
        // A state of 1 selects the resale list, 2 the delivery list, and any other value the plain
        // subject endpoint.
        if (state == 1) {
            postFix = "subject/my-resale";
        } else if (state == 2) {
            postFix = "subject/my-delivery";
        } else {
            postFix = "subject";
        }
        // The same scheduler arrangement as the other loaders: the request runs on io, with
        // showLoading, results and hideLoading on the main thread. It retries before giving up.
        mModel.getAllStockData(postFix, maps)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResponse<StockEntity>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull HttpResponse<StockEntity> entityHttpResponse) {
                        // The layout is fetched from the view at reply time rather than passed in,
                        // so the view must still supply it when the response arrives.
                        if (page == 1 && entityHttpResponse.getResults().size() == 0) {
                            mRootView.getLoadDataLayout().setStatus(LoadDataLayout.EMPTY);
                        } else {
                            if (mRootView.getLoadDataLayout().getStatus() != 11) {
                                mRootView.getLoadDataLayout().setStatus(LoadDataLayout.SUCCESS);
                            }
                            if (isPull) {
                                stockList.clear();
                            }
                            previousSize = stockList.size();
                            stockList.addAll(entityHttpResponse.getResults());
                            // With page size 10 and a count of 23: page 1 holds 10, leaving 13,
                            // and page becomes 2. Page 2 holds 20, leaving 3, and page becomes 3.
                            // Page 3 holds 23, leaving 0, so "false" is sent and page stays at 3.
                            int canLoadMoreNum = entityHttpResponse.getCount() - stockList.size();
                            if (canLoadMoreNum > 0) {
                                //可以分页
                                page++;
                                mRootView.showMessage("true");
                            } else {
                                mRootView.showMessage("false");
                            }
                            // After a pull the list was cleared and refilled, so a full refresh is
                            // needed. Otherwise the received count is inserted starting at
                            // previousSize.
                            if (isPull) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(previousSize, entityHttpResponse.getResults().size());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Errors go to ErrorHelper with the view's layout and the current page,
                        // not to errorHandler.
                        new ErrorHelper().handleError(t, mRootView.getLoadDataLayout(), page);
                    }
                });
    }

    public void submitStock(int state, int id, int num, int addrId) {

        // The request body carries the stock id, the quantity as number, and the chosen address as
        // location_id.
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("number", num);
        maps.put("location_id", addrId);
        // Only a state of 1 means resale; every other value submits a delivery.
        String postFix = state == 1 ? "resale" : "delivery";
        // No retry, so a submission is sent once and a failure goes to errorHandler. The model
        // call is subscribed on the main thread.
        mModel.submitMyStock(postFix, maps)
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ResultEntity resultEntity) {
                        // "OK" tells the view the submission succeeded; the toast follows.
                        mRootView.showMessage("OK");
                        // The toast follows the same split as the endpoint: a state of 1 confirms
                        // a resale, anything else a delivery.
                        if (state != 1) {
                            ToastUtils.showSuccessToast(application, "提货申请已提交，等待审核");
                        } else {
                            ToastUtils.showSuccessToast(application, "转售申请已提交，等待审核");
                        }
                    }
                });
    }

    public void loadLocationList(ResultCallback<AddrEntity> callback) {

        mModel.getLoactionList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResponse<AddrEntity>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull HttpResponse<AddrEntity> entityHttpResponse) {
                        // A count of zero yields null. Otherwise only the first result is passed
                        // on, and the rest are ignored.
                        if (entityHttpResponse.getCount() == 0) {
                            if (callback != null) callback.onRsult(null);
                        } else {
                            if (callback != null) callback.onRsult(entityHttpResponse.getResults().get(0));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // A failure becomes a null result instead of going to errorHandler, so the
                        // caller sees the same value as for an empty list.
                        if (callback != null) callback.onRsult(null);
                    }
                });
    }
}
