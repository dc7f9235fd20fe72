/*
 * Drives the mall screens. It fetches categories, paged goods, featured goods, goods details, cart
 * contents, the first delivery address and shipping fees, and it submits cart changes and orders.
 * Most methods pass their result to a caller-supplied ResultCallback. loadGoods instead writes
 * into the goodsList and adapter given to the constructor and keeps a page counter across calls,
 * so repeated calls fetch successive pages. Every chain is bound to the view's lifecycle, and most
 * of them wrap the request in showLoading and hideLoading. submitOrder ends the purchase flow by
 * closing any live cart and detail activities and launching an Intent with the new order's id.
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
import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.MallShopEntity;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.ui.activity.ShopCartActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopDetailsActivity;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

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
import com.fentezo.easylife.mvp.model.api.Api;

/**
 * Besides the usual presenter references, this keeps paging state for loadGoods, which survives
 * between calls. So a refreshing call and an appending call share one counter.
 */
public class MallShopPersenter extends BasePresenter<MallContract.Model, MallContract.View> {
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;
    /**
     * This is the next page to request. A refreshing loadGoods call resets it to 1, and it
     * advances only after a successful page when the server still has items left.
     */
    private int page = 1;
    /**
     * This is the size of goodsList before the latest append, used as the start position for
     * notifyItemRangeInserted.
     */
    private int previousSize;
    /**
     * loadGoods mutates this list in place and then notifies the adapter below. onDestroy nulls
     * both fields.
     */
    private List<GoodsEntity> goodsList;
    private RecyclerView.Adapter adapter;

    public MallShopPersenter(MallContract.Model model, MallContract.View rootView, RxErrorHandler errorHandler,
                             AppManager appManger, Application application, List<GoodsEntity> goodsList, RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManger;
        this.goodsList = goodsList;
        this.adapter = adapter;
    }

    /**
     * This variant also drives the LoadDataLayout. An empty list sets EMPTY, and a non-empty list
     * sets SUCCESS unless the status is already 11.
     */
    public void loadCategoriesWithStatus(LoadDataLayout ldl, ResultCallback<List<MallShopEntity>> resultCallback) {
        mModel.getMallCategory()
                .doOnSubscribe(disposable ->
                {mRootView.showLoading();})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->
                {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleCategories((List)o);
                    }

                    public void handleCategories(@NonNull List<MallShopEntity> data) {
                        // An empty category list still reaches the callback below after the layout
                        // is set to EMPTY.
                        if(data.size()==0){
                            ldl.setStatus(LoadDataLayout.EMPTY);
                        } else if(ldl.getStatus()!=11){
                            ldl.setStatus(LoadDataLayout.SUCCESS);
                        }
                        // Unlike loadCategories, this does not check resultCallback for null, so
                        // callers must pass one.
                        resultCallback.onRsult(data);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Overriding onError without calling super skips the shared errorHandler.
                        // ErrorHelper receives the layout and a fixed page of 1.
                        new ErrorHelper().handleError(t,ldl,1);
                    }
                });
    }

    /**
     * This is the plain variant, with no loading indicator, thread switch or retry. A null
     * callback simply drops the result.
     */
    public void loadCategories(ResultCallback<List<MallShopEntity>> resultCallback) {
        mModel.getMallCategory()
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleCategories((List)o);
                    }

                    public void handleCategories(@NonNull List<MallShopEntity> data) {
                        if(resultCallback!=null){
                            resultCallback.onRsult(data);
                        }
                    }
                });
    }

    /**
     * When appendOrUpdate is true the call refreshes: page goes back to 1 now, and the list is
     * cleared once the response arrives. When it is false, the next page is appended.
     */
    public void loadGoods(int id,boolean appendOrUpdate, int orderByType, LoadDataLayout ldl){
        if (appendOrUpdate) {
            this.page = 1;
        }
        String orderBy;
        // This maps the sort choice to the ordering string sent with the request. Cases 2 and 4
        // send the same fields as cases 1 and 3 with a leading minus, and any other value falls
        // back to sort_order.
        switch (orderByType) {
            case 1:
                orderBy = "sold_number";
                break;
            case 2:
                orderBy = "-sold_number";
                break;
            case 3:
                orderBy = "price";
                break;
            case 4:
                orderBy = "-price";
                break;
            default:
                orderBy = "sort_order";
        }

        // The first subscribeOn, nearest the source, puts the request and its retries on the io
        // scheduler. The later mainThread subscribeOn only decides where doOnSubscribe runs.
        // observeOn brings results back to the main thread before the list and adapter are
        // touched.
        mModel.getMallGoods(id, Api.PAGE_SIZE, page, orderBy)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable ->
                {mRootView.showLoading();})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->
                {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleGoods((HttpResponse<GoodsEntity>) o);
                    }

                    public void handleGoods(HttpResponse<GoodsEntity> model) {
                        // An empty first page sets EMPTY and returns before the list, the page
                        // counter or the adapter change. An empty later page falls through and
                        // appends nothing.
                        if(page==1&&model.getResults().size()==0){
                            ldl.setStatus(LoadDataLayout.EMPTY);
                            return;
                        }

                        // The status becomes SUCCESS unless it is currently 11.
                        if (ldl.getStatus()!=11)
                            ldl.setStatus(LoadDataLayout.SUCCESS);
                        // The old items are cleared only now, after a good response, so a failed
                        // refresh leaves them in place.
                        if (appendOrUpdate) {
                            goodsList.clear();
                        }
                        // Example: with 10 items shown, a response of 10 more and a count of 25,
                        // previousSize becomes 10 and the list grows to 20. Since 25 - 20 = 5 > 0,
                        // page advances and the view receives "true". The adapter is then told
                        // that 10 items were inserted at position 10.
                        previousSize = goodsList.size();
                        goodsList.addAll(model.getResults());
                        // page advances only while the server's count is larger than the number of
                        // items held. The view is sent the string "true" or "false" through
                        // showMessage, matching whether that was the case.
                        if (model.getCount() - goodsList.size() > 0) {
                            page++;
                            mRootView.showMessage("true");
                        } else {
                            mRootView.showMessage("false");
                        }
                        // A refresh rebinds the whole adapter, and an append reports only the new
                        // range.
                        if (appendOrUpdate) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(previousSize, model.getResults().size());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // page is the page that failed here, because it advances only on success.
                        new ErrorHelper().handleError(t,ldl,page);
                    }
                });
    }

    /**
     * This uses the caller's pageNum rather than the page field, so it never changes loadGoods
     * paging.
     */
    public void loadFeaturedGoods(int pageNum,ResultCallback<List<GoodsEntity>> resultCallback){
        mModel.mallFratured(pageNum)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable ->
                {mRootView.showLoading();})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->
                {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler){
                    @Override
                    public void onNext(Object o) {
                        handleFeatured((HttpResponse<GoodsEntity>)o);
                    }

                    /**
                     * @param results 精选商品list
                     */
                    public void handleFeatured(HttpResponse<GoodsEntity> results) {
                        if(resultCallback!=null){
                            resultCallback.onRsult(results.getResults());
                        }
                    }
                });
    }

    /**
     * Amounts are passed through AppUtils.formatTwoDecimals before they go into the form map.
     * location carries the address id, and goods is sent exactly as given.
     */
    public void submitOrder(double ycoins,int addressId, double balance,double shippingPrice,String goods) {
        Map fields = new HashMap<>();
        fields.put("ycoins", AppUtils.formatTwoDecimals(ycoins));
        fields.put("location", addressId);
        fields.put("balance", AppUtils.formatTwoDecimals(balance));
        fields.put("goods", goods);
        fields.put("shipping_price",AppUtils.formatTwoDecimals(shippingPrice));
        // This chain has no retryWhen, so a failed submit is not sent again automatically.
        mModel.getMallPost(fields)
                .doOnSubscribe(disposable ->
                {mRootView.showLoading();})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->
                {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleOrder((OrderEntity) o);
                    }

                    public void handleOrder(@NonNull OrderEntity model) {
                        // The steps run in this order: notify mainactivity with code 7, close any
                        // live cart and detail activities, show the success toast, launch an
                        // Intent carrying typeInt 3 and the new order id, and finally finish this
                        // view.
                        EventBus.getDefault().post(AppUtils.createMessage(7,null)
                        ,"mainactivity");
                        //销毁商品有关的
                        if(appManager.activityClassIsLive(ShopCartActivity.class)){
                            appManager.killActivity(ShopCartActivity.class);
                        }
                        if(appManager.activityClassIsLive(ShopDetailsActivity.class)){
                            appManager.killActivity(ShopDetailsActivity.class);
                        }
                        //跳转订单详情
                        ToastUtils.showSuccessToast(application,application.getString(R.string.order_success));
                        Intent intent = new Intent();
                        intent.putExtra(Constants.typeInt,3);
                        intent.putExtra(Constants.typeObj,model.getId());
                        mRootView.launchActivity(intent);
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * number goes to mallSubmitCart as a string together with the goods id. The cart list that
     * comes back is passed on, and a null callback skips it.
     */
    public void submitCart(String number, int goodsId, ResultCallback<List<GoodsCartEntity>> resultCallback) {
        mModel.mallSubmitCart(number,goodsId)
                .doOnSubscribe(disposable ->
                {mRootView.showLoading();})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->
                {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleCart((List)o);
                    }

                    public void handleCart(@NonNull List<GoodsCartEntity> model) {
                        if(resultCallback!=null){
                            resultCallback.onRsult(model);
                        }
                    }
                });
    }

    /**
     * All the given cart items are sent in a single request, and the resulting cart list goes to
     * the callback if there is one.
     */
    public void addAllToCart(List<GoodsCartEntity> goodsCarts, ResultCallback<List<GoodsCartEntity>> resultCallback) {
        mModel.addAllMallCart(goodsCarts)
                .doOnSubscribe(disposable ->
                {mRootView.showLoading();})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->
                {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleAdded((List)o);
                    }

                    public void handleAdded(@NonNull List<GoodsCartEntity> model) {
                        if(resultCallback!=null){
                            resultCallback.onRsult(model);
                        }
                    }
                });
    }

    /**
     * The callback is invoked without a null check, so callers must supply one.
     */
    public void loadCart(ResultCallback<List<GoodsCartEntity>> resultCallback){
        mModel.getMallCart()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable ->
                {mRootView.showLoading();})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->
                {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleCart((List)o);
                    }

                    public void handleCart(@NonNull List<GoodsCartEntity> data) {
                        resultCallback.onRsult(data);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // super.onError keeps the shared errorHandler path. showMessage with an
                        // empty string then gives the view a separate signal that the cart load
                        // failed.
                        super.onError(t);
                        mRootView.showMessage("");
                    }
                });
    }


    /**
     * Only the first address in the response is used.
     */
    public void loadAddress(ResultCallback<AddrEntity> resultCallback){
        mModel.getLoactionList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable ->
                {mRootView.showLoading();})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->
                {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleAddress((HttpResponse<AddrEntity>) o);
                    }

                    public void handleAddress(@NonNull HttpResponse<AddrEntity> models) {
                        // A count of zero yields null, and so does any error in onError below, so
                        // null covers both the case of no address and the case of a failure.
                        if(models.getCount()==0){
                          if(resultCallback!=null)  resultCallback.onRsult(null);
                        } else {
                            if(resultCallback!=null) resultCallback.onRsult(models.getResults().get(0));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // This override does not call super, so address failures never reach the
                        // errorHandler.
                        if(resultCallback!=null) resultCallback.onRsult(null);
                    }
                });
    }

    /**
     * There is no subscribeOn or observeOn here, so the callback runs on whichever thread the
     * model's Observable emits on. loadShippingFee behaves the same way.
     */
    public void loadGoodsDetail(int id, ResultCallback<GoodsEntity> resultCallback){
        mModel.getOneMallGoods(id)
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleGoodsDetail((GoodsEntity) o);
                    }

                    public void handleGoodsDetail(GoodsEntity detail) {
                        if(resultCallback!=null){
                            resultCallback.onRsult(detail);
                        }
                    }
                });
    }

    public void loadShippingFee(int locationId,ResultCallback<String> resultCallback) {
        mModel.mallFee(locationId)
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleShippingFee((ResultEntity) o);
                    }
                    // The value of getShipping_fee is passed on to the callback as is.
                    public void handleShippingFee(ResultEntity entity) {
                        if(resultCallback!=null){
                            resultCallback.onRsult(entity.getShipping_fee());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // goodsList and adapter are dropped along with the other references, so a handler that
        // still runs afterwards would find them null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        this.adapter = null;
        this.goodsList = null;
    }
}
