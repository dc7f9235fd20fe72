/*
 * Drives the paged package list, the paged item list, the item detail and order placement for the
 * view. Each request goes through the same pipeline: showLoading on subscribe, hideLoading when it
 * finishes, delivery on the main thread, and disposal with the view's lifecycle. The two list
 * loaders share the page and previousCount fields, so they reset and advance the same page
 * counter. A refresh sets page back to 1, and each response that leaves server items unloaded
 * moves it forward. List results are appended to a list and announced to its adapter. A placed
 * order posts an event, closes two activities and hands the new order id to the view.
 */
package com.fentezo.easylife.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.ErrorHelper;
import com.fentezo.easylife.app.callback.ResultCallback;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.mvp.contract.AShopContract;
import com.fentezo.easylife.mvp.model.entity.AShopOne;
import com.fentezo.easylife.mvp.model.entity.AShopPackage;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.ui.activity.AShoppTwoActivity;
import com.fentezo.easylife.mvp.ui.activity.AshopOneDetailActivity;
import com.torrofen.loadatalayout.LoadDataLayout;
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

import org.simple.eventbus.EventBus;

/**
 * ================================================
 * 一点货点 业务相关
 * <p>
 * ================================================
 */

public class AShopPersenter extends BasePresenter<AShopContract.Model, AShopContract.View> {
    /**
     * Given to every subscriber here, so failures without an onError override go to the shared
     * handler; cleared in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;
    private RecyclerView.Adapter adapter;
    /**
     * Backing list of the adapter field; both come from the caller, and loadShopPackages mutates
     * the list in place before notifying that adapter, so the two must describe the same rows.
     */
    private List<AShopPackage> shopPackages;
    /**
     * Next page to request, starting at 1; both loadShopPackages and loadShopOnes read and advance
     * this one counter.
     */
    private int page = 1;
    /**
     * List size just before the latest append, used as the start position for
     * notifyItemRangeInserted.
     */
    private int previousCount;

    public AShopPersenter(AShopContract.Model model, AShopContract.View rootView
            , RxErrorHandler errorHandler, AppManager appManager, Application application,
                          List<AShopPackage> shopPackages, RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.shopPackages = shopPackages;
        this.adapter = adapter;
    }

    /**
     * Releases the held references after the base teardown; the list and adapter methods rely on
     * them, so they must not run after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        this.adapter = null;
        this.shopPackages = null;
    }

    /**
     * Fetches one page of packages for id, sorted by "created". A refresh restarts at page 1 and
     * replaces the list contents. A load-more requests the current page, which the previous
     * response advanced only if items remained.
     */
    public void loadShopPackages(int id, boolean isReflesh, LoadDataLayout loadLayout) {
        if (isReflesh) page = 1;
        // The first subscribeOn puts the request on the io scheduler; the later
        // subscribeOn(mainThread) governs only doOnSubscribe, so showLoading runs on the main
        // thread. A failed request is retried up to 3 times, 2 seconds apart, before onError sees
        // it.
        mModel.getAShopPackage(id, page, "created")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((HttpResponse)o);
                    }

                    public void handleResponse(HttpResponse<AShopPackage> data) {
                        // An empty first page means there is no data, so only the empty state is
                        // shown and the list, page and adapter are untouched; an empty later page
                        // falls through and only re-checks whether more remain.
                        if (page == 1 && data.getResults().size() == 0) {
                            loadLayout.setStatus(LoadDataLayout.EMPTY);//无数据
                        } else {
                            if (loadLayout.getStatus() != 11) {
                                loadLayout.setStatus(LoadDataLayout.SUCCESS);//显示内容
                            }
                            if (isReflesh) {
                                shopPackages.clear();
                            }

                            previousCount = shopPackages.size();
                            shopPackages.addAll(data.getResults());
                            // count is the server's total; e.g. count 25 with 20 items now held
                            // gives delta 5, so page moves on and the view gets "true" to allow
                            // loading more; once 25 are held, page stays and the view gets
                            // "false".
                            int delta = data.getCount() - shopPackages.size();
                            if (delta > 0) {
                                page++;
                                mRootView.showMessage("true");
                            } else {
                                mRootView.showMessage("false");
                            }

                            // A refresh replaced the whole list, so everything is rebound; a
                            // load-more inserts only the new rows from previousCount, e.g. 20 held
                            // plus 5 new inserts positions 20 to 24.
                            if (isReflesh) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(previousCount, data.getResults()
                                        .size());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        new ErrorHelper().handleError(e, loadLayout, page);
                        // With rows already shown, the content status is forced back on after the
                        // error handler runs, so a failed refresh keeps them; with none, the error
                        // status and its retry stay.
                        if (!shopPackages.isEmpty() && loadLayout.getStatus() != 11) {
                            loadLayout.setStatus(LoadDataLayout.SUCCESS);
                        }
                    }
                });
    }

    /**
     * 获取 AShopOne 列表
     *
     * @param isReflesh 是否刷新
     */
    public void loadShopOnes(boolean isReflesh, LoadDataLayout loadLayout, List<AShopOne> shopOnes, RecyclerView.Adapter adapter) {
        // Same paging scheme as loadShopPackages, but the list and adapter come in as arguments
        // instead of the fields, while page and previousCount are still the shared fields.
        if (isReflesh) page = 1;
        mModel.getAShopOne(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((HttpResponse<AShopOne>) o);
                    }

                    public void handleResponse(@NonNull HttpResponse<AShopOne> httpResult) {
                        // If any target is missing, handling stops here, so page does not advance
                        // and the layout keeps its status.
                        if (null == loadLayout || null == adapter || null == shopOnes) return;

                        if (page == 1 && httpResult.getResults().size() == 0) {
                            loadLayout.setStatus(LoadDataLayout.EMPTY);//无数据
                        } else {
                            if (loadLayout.getStatus() != 11) {
                                loadLayout.setStatus(LoadDataLayout.SUCCESS);//显示内容
                            }
                            if (isReflesh) {
                                shopOnes.clear();
                            }
                            previousCount = shopOnes.size();
                            shopOnes.addAll(httpResult.getResults());
                            int delta = httpResult.getCount() - shopOnes.size();
                            if (delta > 0) {
                                page++;
                                mRootView.showMessage("true");
                            } else {
                                mRootView.showMessage("false");
                            }
                            if (isReflesh) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(previousCount, httpResult.getResults()
                                        .size());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Unlike the package list, nothing restores the content status afterwards,
                        // so a failure leaves whatever status the error helper set, even over rows
                        // already shown.
                        new ErrorHelper().handleError(e, loadLayout, page);
                    }
                });

    }

    /**
     * Loads one item by id and passes it to callback when one is given; with a null callback the
     * request and loading indicator still run but the result is dropped.
     */
    public void loadShopOneDetail(int id, ResultCallback<AShopOne> callback) {
        mModel.getAShopOneDetails(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((AShopOne) o);
                    }

                    public void handleResponse(AShopOne result) {

                        if (null != callback) callback.onRsult(result);
                    }
                });

    }

    /**
     * Places an order from the given amounts; there is no retry, so a failure reaches errorHandler
     * once.
     */
    public void postShopOrder(double ycoins, int number, int packageId, double balance, int shippingPrice) {
        Map<String, Object> args = new HashMap<>();
        // Money values are sent formatted to two decimals, and counts and ids are sent as given.
        // packageId is sent under the key "package".
        args.put("ycoins", AppUtils.formatTwoDecimals(ycoins));
        args.put("number", number);
        args.put("package", packageId);
        args.put("balance", AppUtils.formatTwoDecimals(balance));
        args.put("shipping_price", shippingPrice);
        mModel.aShopOrderPost(args)
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((OrderEntity) o);
                    }

                    public void handleResponse(@NonNull OrderEntity result) {
                        // On success, message 7 is posted under the "mainactivity" tag before the
                        // toast, then the detail and step-two activities are closed through
                        // appManager so they no longer remain behind this view.
                        EventBus.getDefault().post(AppUtils.createMessage(7, null),
                                "mainactivity");
                        ToastUtils.showSuccessToast(application, application.getString(R.string.order_success));
                        appManager.killActivity(AshopOneDetailActivity.class);
                        appManager.killActivity(AShoppTwoActivity.class);
                        // The result is handed to the view as type 2 with the new order id, before
                        // killMyself runs.
                        Intent intent = new Intent();
                        intent.putExtra(Constants.typeInt, 2);
                        intent.putExtra(Constants.typeObj, result.getId());
                        mRootView.launchActivity(intent);
                        mRootView.killMyself();
                    }
                });

    }
}
