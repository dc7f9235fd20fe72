package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.OrderContract;
import com.fentezo.easylife.mvp.model.api.service.OrderService;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.integration.IRepositoryManager;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Extends PayModel, so the order screens also get wxPay. PayModel keeps no Application, so this
 * class holds its own to read the token.
 */
public class OrderModel extends PayModel implements OrderContract.Model {
    private Application mApplication;

    public OrderModel(IRepositoryManager repositoryManager, Application mApplication) {
        super(repositoryManager);
        this.mApplication = mApplication;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // wxPay never reads this field, so it still works after onDestroy.
        this.mApplication = null;
    }

    /**
     * 获取订单列表
     *
     * @param path
     * @param params
     * @return
     */
    @Override
    public Observable<HttpResponse<OrderEntity>> orderList(String path, Map<String, Object> params) {
        // Sent as token, path, params. params is handed on as given.
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .orderList(AppUtils.getToken(mApplication), path,params)
                .compose(RxTransformers.<HttpResponse<OrderEntity>>applySchedulers());
    }

    /**
     * 获取订单详情
     *
     * @param id
     * @return
     */
    @Override
    public Observable<OrderEntity> orderDetatils(String path,int id) {
        // Every order action in this class takes path before id and sends them as token, path, id.
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .orderDetatils(AppUtils.getToken(mApplication),path, id)
                .compose(RxTransformers.<OrderEntity>applySchedulers());
    }

    /**
     * 取消订单
     *
     * @param id
     * @return
     */
    @Override
    public Observable<ResultEntity> orderCancel(String path,int id) {
        // path and id are passed unchecked, so a null path is handed on as null.
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .orderCancel(AppUtils.getToken(mApplication),path, id)
                .compose(RxTransformers.<ResultEntity>applySchedulers());
    }

    /**
     * 确认订单
     *
     * @param id
     * @return
     */
    @Override
    public Observable<ResultEntity> orderReceived(String path,int id) {
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .orderReceived(AppUtils.getToken(mApplication), path,id)
                .compose(RxTransformers.<ResultEntity>applySchedulers());
    }

    /**
     * 订单退款
     *
     * @param id
     * @return
     */
    @Override
    public Observable<ResultEntity> orderReFund(String path,int id) {
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .orderReFund(AppUtils.getToken(mApplication),path, id)
                .compose(RxTransformers.<ResultEntity>applySchedulers());
    }
}
