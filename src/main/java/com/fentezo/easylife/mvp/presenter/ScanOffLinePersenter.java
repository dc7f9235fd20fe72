/*
 * Drives a view that pages through shops, loads one shop's goods and details, the first saved
 * address and a shipping fee, changes the cart, and submits an offline order. Every method
 * subscribes to an untyped model observable bound to the view's lifecycle. Each onNext casts the
 * item, then updates the view's LoadDataLayout and adapter or hands the result to a
 * ResultCallback. Only loadShopList keeps state between calls, in page and previousSize, and it
 * mutates the injected shop list the adapter shows. onDestroy drops the injected references, after
 * which handleShops would have no list or adapter to update.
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
import com.fentezo.easylife.mvp.contract.ShopCartContract;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsResult;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.fentezo.easylife.mvp.ui.activity.GoodsListActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopNiceActivity;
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
import com.torrofen.loadatalayout.LoadDataLayout;
import com.fentezo.easylife.mvp.model.api.Api;

public class ScanOffLinePersenter extends BasePresenter<ShopCartContract.Model, ShopCartContract.View> {
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;
    /**
     * loadShopList changes this list in place and then notifies the adapter, so both must refer to
     * the same rows.
     */
    private List<ShopEntity> shops;
    private RecyclerView.Adapter adapter;
    /**
     * Size of shops just before the latest page was appended; it becomes the start position passed
     * to notifyItemRangeInserted.
     */
    private int previousSize;

    /**
     * Next page to request, starting at 1; reset by a refresh and advanced only when the server
     * count shows that rows remain.
     */
    private int page = 1;

    public ScanOffLinePersenter(ShopCartContract.Model model,
                         ShopCartContract.View rootView,
                         RxErrorHandler errorHandler,
                         AppManager appManager,
                         Application application,
                         List<ShopEntity> shops,
                         RecyclerView.Adapter adapter) {
        // The base class receives the model and view; the methods below reach them as mModel and
        // mRootView.
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.shops = shops;
        this.adapter = adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped so the destroyed presenter no longer holds the Application,
        // appManager, adapter or shop list.
        this.errorHandler = null;
        this.appManager = null;

        this.application = null;
        this.adapter = null;
        this.shops = null;
    }

    /**
     * order picks the sort field: 1 is sold_number, 2 is price, and any other value is sort_order.
     * Pages hold 10 items, and regionId goes to the model as a string. A refresh restarts at
     * page 1, but shops is cleared only when the response arrives, so the old rows stay visible
     * meanwhile.
     */
    public void loadShopList(String location, int regionId, boolean isFromRefresh, int order) {
        // Reset before the request reads page, so a refresh always fetches the first page.
        if (isFromRefresh) page = 1;
        String orderby = "sort_order";
        if (order == 1) {
            orderby = "sold_number";
        } else if (order == 2) {
            orderby = "price";
        }
        // The request runs on an io thread and is retried up to 3 times, 2 seconds apart, before
        // onError sees a failure. The second subscribeOn, placed below doOnSubscribe, makes
        // showLoading run on the main thread, while the first one still decides where the request
        // itself runs. doFinally hides the loader after success, error or disposal, and the
        // lifecycle binding disposes the request when the view ends.
        mModel.getShopList(location, Api.PAGE_SIZE, page, String.valueOf(regionId), orderby)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The stream is untyped, so this cast relies on the model emitting
                        // HttpResponse<ShopEntity> for this call.
                        handleShops((HttpResponse<ShopEntity>) o);
                    }

                    public void handleShops(HttpResponse<ShopEntity> response) {
                        // status 12 marks an empty first page, 11 a loaded list
                        if (page == 1 && response.getResults().size() == 0) {
                            // Only an empty page 1 shows the empty state; shops and the adapter
                            // are left as they were, even on a refresh.
                            mRootView.getLoadDataLayout().setStatus(LoadDataLayout.EMPTY);
                        } else {
                            // setStatus is skipped when the layout already reports 11, so later
                            // pages do not reset it.
                            if (mRootView.getLoadDataLayout().getStatus() != 11) {
                                mRootView.getLoadDataLayout().setStatus(LoadDataLayout.SUCCESS);
                            }
                            // Clearing before previousSize is read makes a refresh record 0, so
                            // the new rows are counted from the top.
                            if (isFromRefresh) shops.clear();
                            previousSize = shops.size();
                            shops.addAll(response.getResults());
                            // Example: a count of 25 with 20 rows now held leaves 5, so page
                            // advances and the view gets "true"; with a count of 20 and 20 rows it
                            // gets "false" and page stays.
                            if (response.getCount() - shops.size() > 0) {
                                page++;
                                mRootView.showMessage("true");
                            } else {
                                mRootView.showMessage("false");
                            }
                            // A refresh replaced the whole list, so the adapter redraws
                            // everything; otherwise only the appended range is announced, for
                            // example previousSize 20 and 10 results give
                            // notifyItemRangeInserted(20, 10).
                            if (isFromRefresh) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(previousSize, response.getResults().size());
                            }
                        }
                    }

                    // Overriding onError without calling super replaces the subscriber's default
                    // handling; ErrorHelper receives the failure together with the layout and the
                    // current page.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        ErrorHelper helper = new ErrorHelper();
                        helper.handleError(t, mRootView.getLoadDataLayout(), page);
                    }
                });
    }


    /**
     * Loads every category and good of one shop with the same retry as loadShopList, but without
     * the loading indicator.
     */
    public void loadAllGoods(int shopId, ResultCallback<GoodsResult> callback) {
        mModel.getAllGoods(shopId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleGoods((GoodsResult) o);
                    }

                    public void handleGoods(GoodsResult data) {
                        // The empty state needs both categories and goods to be empty; either one
                        // alone counts as loaded content.
                        if (data.getCategory().size() == 0
                                && data.getGoods().size() == 0) {
                            mRootView.getLoadDataLayout().setStatus(LoadDataLayout.EMPTY);
                        } else {
                            if (mRootView.getLoadDataLayout().getStatus() != 11) {
                                mRootView.getLoadDataLayout().setStatus(LoadDataLayout.SUCCESS);
                            }
                        }
                        // The callback runs for empty results too, so callers get the GoodsResult
                        // whichever status was set.
                        if (callback != null) {
                            callback.onRsult(data);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        ErrorHelper helper = new ErrorHelper();
                        // The page is fixed at 1 because this call is not paged.
                        helper.handleError(t, mRootView.getLoadDataLayout(), 1);
                    }
                });
    }

    /**
     * 下线购买提交订单
     *
     * @param ycoins        嗨点数量
     * @param selfPickup    自提
     * @param locationId    送货地址
     * @param shopId        店铺id
     * @param balance       余额
     * @param shippingPrice 运费
     * @param goods         商品
     */

    public void submitOffLineOrder(double ycoins, boolean selfPickup, int locationId, int shopId, double balance,
                                   double shippingPrice, String goods) {
        // Keys are the request field names; the three amounts go through
        // AppUtils.formatTwoDecimals, and goods is sent as the string given.
        Map<String, Object> map = new HashMap<>();
        map.put("ycoins", AppUtils.formatTwoDecimals(ycoins));
        map.put("self_pickup", selfPickup);
        map.put("location", locationId);
        map.put("shop", shopId);
        map.put("goods", goods);
        map.put("balance", AppUtils.formatTwoDecimals(balance));
        map.put("shipping_price", AppUtils.formatTwoDecimals(shippingPrice));
        // Unlike the loads, no retryWhen is applied, so a failed submission is not sent again
        // automatically. onError is not overridden, so failures go to the ErrorHandleSubscriber
        // built on errorHandler.
        mModel.scanOffLineGoods(map)
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleOrder((OrderEntity) o);
                    }

                    public void handleOrder(@NonNull OrderEntity orderEntity) {
                        // On success this posts message 7 under the "mainactivity" tag, shows the
                        // toast, calls appManager.killActivity for both list screens, opens the next page and
                        // finally closes this one.
                        EventBus.getDefault().post(AppUtils.createMessage(7, null), "mainactivity");
                        ToastUtils.showSuccessToast(application, application.getString(R.string.order_success));
                        appManager.killActivity(GoodsListActivity.class);
                        appManager.killActivity(ShopNiceActivity.class);
                        // The Intent names no target class; the view's launchActivity receives it
                        // with typeInt set to 1 and the new order's id under typeObj.
                        Intent intent = new Intent();
                        intent.putExtra(Constants.typeInt,1);
                        intent.putExtra(Constants.typeObj, orderEntity.getId());
                        mRootView.launchActivity(intent);
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * Sends one cart change and hands the returned list to the callback; this chain has no loading
     * indicator, retry or thread switch, and errors use the default handler.
     */
    public void submitCart(String number, int goodsId, int shopId,String barcode, ResultCallback<List<GoodsCartEntity>> callback) {
        mModel.submitCart(number,goodsId,shopId,barcode).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
            @Override
            public void onNext(@NonNull Object o) {
                handleCart((List<GoodsCartEntity>) o);
            }

            public void handleCart(@NonNull List<GoodsCartEntity> response) {
                if (callback != null) {
                    callback.onRsult(response);
                }
            }
        });
    }

    /**
     * Adds several cart items in one request behind the loading indicator, without retry, and
     * passes the server's list to the callback.
     */
    public void addToCart(List<GoodsCartEntity> goodsSkuCart, ResultCallback<List<GoodsCartEntity>> callback) {
        mModel.addAllShopCart(goodsSkuCart)
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleCart((List<GoodsCartEntity>) o);
                    }

                    public void handleCart(@NonNull List<GoodsCartEntity> items) {
                        if (callback != null) {
                            callback.onRsult(items);
                        }
                    }
                });
    }

    public void loadAddress(ResultCallback<AddrEntity> callback) {
        mModel.getLoactionList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleAddress((HttpResponse<AddrEntity>) o);
                    }

                    public void handleAddress(@NonNull HttpResponse<AddrEntity> response) {
                        // A count of 0 gives the callback null; otherwise it receives the first
                        // element of results.
                        if (response.getCount() == 0) {
                            if (callback != null) {
                                callback.onRsult(null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onRsult(response.getResults().get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Failures also yield null, so the callback cannot tell a missing address
                        // from a failed request, and the default error handling is replaced.
                        if (callback != null) {
                            callback.onRsult(null);
                        }
                    }

                });
    }

    /**
     * Requests the shipping fee for one address and shop and passes on the string returned by
     * getShipping_fee, with no retry or loading indicator.
     */
    public void loadShippingFee(int addressId,int shopId, ResultCallback<String> callback) {
        mModel.mallFee(addressId, shopId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleFee((ResultEntity) o);
                    }

                    public void handleFee(ResultEntity response) {
                        if (callback != null) {
                            callback.onRsult(response.getShipping_fee());
                        }
                    }
                });
    }

    /**
     * Loads one shop's details with the same retry as the other loads and passes the ShopEntity to
     * the callback unchanged.
     */
    public void loadShopDetails(int shopId, ResultCallback<ShopEntity> callback) {
        mModel.getShopDetails(shopId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleShopDetails((ShopEntity) o);
                    }

                    public void handleShopDetails(ShopEntity shopEntity) {
                        if (callback != null) {
                            callback.onRsult(shopEntity);
                        }
                    }
                });
    }


}
