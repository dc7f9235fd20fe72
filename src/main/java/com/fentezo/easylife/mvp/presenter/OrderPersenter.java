/*
 * Drives the order screens: paged order lists and order details for three order kinds, plus
 * refund, cancel, confirm-receipt and payment requests. getTypePrefix turns stateType 1, 2 or 3
 * into the Api path prefix used by every order call, so each order method takes the same
 * stateType. The list keeps one page counter. It resets on refresh and advances while the server
 * count exceeds the size of orderList; the adapter then either redraws or inserts the new range. A
 * successful refund, cancel or receipt confirmation posts a message to the "banklistactivity" and
 * "mainactivity" EventBus tags, shows a toast, and passes the order id to showMessage.
 */
package com.fentezo.easylife.mvp.presenter;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.app.ErrorHelper;
import com.fentezo.easylife.app.callback.ResultCallback;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.mvp.contract.OrderContract;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.model.entity.PayResult;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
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

public class OrderPersenter extends BasePresenter<OrderContract.Model, OrderContract.View> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;
    private RecyclerView.Adapter adapter;
    private List<OrderEntity> orderList;
    /**
     * Next page for loadOrderList. It starts at 1, is reset by a refresh and is incremented only
     * in onNext.
     */
    private int page = 1;
    /**
     * Size of orderList before the last append, used as the start of the inserted range.
     */
    private int previousSize;

    public OrderPersenter(OrderContract.Model model, OrderContract.View rootView,
                          RxErrorHandler errorHandler, AppManager appManager,
                          Application application, List<OrderEntity> orderList,
                          RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.orderList = orderList;
        this.adapter = adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        this.adapter = null;
        this.orderList = null;
    }

    public void loadOrderList(boolean isRefresh, int stateType, int requestType) {
        // A refresh requests page 1, but the list is only cleared once results arrive.
        if (isRefresh) page = 1;
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);
        maps.put("page_size", Api.PAGE_SIZE);
        // A requestType of 1 filters on status 0, 2 asks for refund orders, and any other value
        // sends no filter.
        if (requestType == 1) {
            maps.put("status", 0);
        } else if (requestType == 2) {
            maps.put("refund", 1);   //售后
        }

        // Unlike the action calls, this chain has no doOnSubscribe. Only hideLoading runs, when
        // the stream ends.
        mModel.orderList(getTypePrefix(stateType), maps)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResponse<OrderEntity>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull HttpResponse<OrderEntity> entityHttpResponse) {
                        // An empty first page shows the empty state and leaves orderList and the
                        // adapter unchanged.
                        if (page == 1 && entityHttpResponse.getResults().size() == 0) {
                            mRootView.getLoadDataLayout().setStatus(LoadDataLayout.EMPTY);
                        } else {
                            // Any status other than 11 is switched to SUCCESS.
                            if (mRootView.getLoadDataLayout().getStatus() != 11) {
                                mRootView.getLoadDataLayout().setStatus(LoadDataLayout.SUCCESS);
                            }
                            if (isRefresh) {
                                orderList.clear();
                            }
                            previousSize = orderList.size();

                            orderList.addAll(entityHttpResponse.getResults());

                            // For example, a count of 15 with 10 orders held leaves 5, so page
                            // advances and "true" is sent. When the held total reaches 15, "false"
                            // is sent.
                            int canLoadMoreNum = entityHttpResponse.getCount() - orderList.size();
                            if (canLoadMoreNum > 0) {
                                page++;
                                mRootView.showMessage("true");
                            } else {
                                mRootView.showMessage("false");
                            }
                            // A refresh rebuilt the list, so the whole adapter is refreshed. A
                            // load-more inserts the received count starting at previousSize.
                            if (isRefresh) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(previousSize, entityHttpResponse.getResults().size());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Failures go to ErrorHelper with the current page and the view's layout,
                        // bypassing errorHandler.
                        new ErrorHelper().handleError(t, mRootView.getLoadDataLayout(), page);
                    }
                });
    }

    /**
     * Uses the same stateType prefix as the list. On success the layout is set to SUCCESS before
     * the callback runs, and a null callback is allowed.
     */
    public void loadOrderDetail(int id, int stateType, ResultCallback<OrderEntity> callback) {

        mModel.orderDetatils(getTypePrefix(stateType), id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<OrderEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull OrderEntity orderEntity) {
                        mRootView.getLoadDataLayout().setStatus(LoadDataLayout.SUCCESS);
                        if (callback != null) callback.onRsult(orderEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // A detail has no paging, so errors are always reported with page 1.
                        new ErrorHelper().handleError(t, mRootView.getLoadDataLayout(), 1);
                    }
                });
    }

    /**
     * Maps 1 to ORDER_SHOP, 2 to ORDER_ZONE and 3 to ORDER_MALL. Any other value returns an empty
     * prefix.
     */
    private String getTypePrefix(int stateType) {
        String type = "";
        switch (stateType) {
            case 1:
                type = Api.ORDER_SHOP;
                break;
            case 2:
                type = Api.ORDER_ZONE;
                break;
            case 3:
                type = Api.ORDER_MALL;
                break;
        }
        return type;
    }

    public void requestRefund(int stateType, int id) {

        // A single attempt with no retry. The model call is subscribed on the main thread, where
        // showLoading also runs.
        mModel.orderReFund(getTypePrefix(stateType), id)
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ResultEntity resultEntity) {
                        // The same message from AppUtils.createMessage(0, null) is posted under
                        // two tags, so subscribers on either tag receive it.
                        EventBus.getDefault().post(AppUtils.createMessage(0, null), "banklistactivity");
                        EventBus.getDefault().post(AppUtils.createMessage(0, null), "mainactivity");

                        // A refund shows a fixed toast, while cancel and confirm-receipt show the
                        // server's message.
                        ToastUtils.showSuccessToast(application, "申请已提交,等待审核");
                        // The order id is returned to the view as a string through showMessage.
                        mRootView.showMessage(String.valueOf(id));
                    }
                });
    }

    public void cancelOrder(int stateType, int id) {

        mModel.orderCancel(getTypePrefix(stateType), id)
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ResultEntity resultEntity) {
                        EventBus.getDefault().post(AppUtils.createMessage(0, null), "banklistactivity");
                        EventBus.getDefault().post(AppUtils.createMessage(0, null), "mainactivity");
                        // The server's msg field becomes the toast text.
                        ToastUtils.showSuccessToast(application, resultEntity.getMsg());
                        mRootView.showMessage(String.valueOf(id));
                    }
                });
    }

    public void confirmReceipt(int stateType, int id) {

        mModel.orderReceived(getTypePrefix(stateType), id)
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ResultEntity resultEntity) {
                        EventBus.getDefault().post(AppUtils.createMessage(0, null), "banklistactivity");
                        EventBus.getDefault().post(AppUtils.createMessage(0, null), "mainactivity");
                        // Same completion steps as cancel: two EventBus posts, the server message
                        // as a toast, then the id to the view.
                        ToastUtils.showSuccessToast(application, resultEntity.getMsg());
                        mRootView.showMessage(String.valueOf(id));
                    }
                });
    }

    public void requestPayment(String totleMoney, String orderSn, String type, ResultCallback<PayResult> callback) {

        Map<String, Object> maps = new HashMap<>();
        // trade_type is always "APP". amount and order_no are added only when AppUtils.isEmpty
        // reports them non-empty.
        maps.put("trade_type", "APP");
        if (!AppUtils.isEmpty(totleMoney)) {
            maps.put("amount", totleMoney);   //订单价格
        }

        if (!AppUtils.isEmpty(orderSn)) {
            maps.put("order_no", orderSn);   //订单号
        }
        String urlsuffix;
        // "alipay".equals is null-safe, so a null or any other type falls through to the wxpay
        // suffix.
        if ("alipay".equals(type)) {
            urlsuffix = "alipay";    //支付宝支付
        } else {
            urlsuffix = "wxpay";    //微信支付
        }
        // Both payment types go through the model's wxPay call and differ only in the suffix. Each
        // carries the token read from the application.
        mModel.wxPay(AppUtils.getToken(application), maps, urlsuffix)
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PayResult>(errorHandler) {
                    @Override
                    public void onNext(@NonNull PayResult entity) {
                        // A null callback is allowed; the payment result is then dropped.
                        if (callback != null) callback.onRsult(entity);
                    }
                });

    }
}
