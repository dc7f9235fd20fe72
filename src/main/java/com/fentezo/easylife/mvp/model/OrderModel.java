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
     * @param status
     * @param params
     * @return
     */
    @Override
    public Observable<HttpResponse<OrderEntity>> orderList(String status, Map<String, Object> params) {
        // Sent as token, status, params. params is handed on as given.
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .orderList(AppUtils.getToken(mApplication), status,params)
                .compose(RxTransformers.<HttpResponse<OrderEntity>>applySchedulers());
    }

    /**
     * 获取订单详情
     *
     * @param id
     * @return
     */
    @Override
    public Observable<OrderEntity> orderDetatils(String fee,int id) {
        // Every order action in this class takes fee before id and sends them as token, fee, id.
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .orderDetatils(AppUtils.getToken(mApplication),fee, id)
                .compose(RxTransformers.<OrderEntity>applySchedulers());
    }

    /**
     * 取消订单
     *
     * @param id
     * @return
     */
    @Override
    public Observable<ResultEntity> orderCancel(String fee,int id) {
        // fee and id are passed unchecked, so a null fee is handed on as null.
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .orderCancel(AppUtils.getToken(mApplication),fee, id)
                .compose(RxTransformers.<ResultEntity>applySchedulers());
    }

    /**
     * 确认订单
     *
     * @param id
     * @return
     */
    @Override
    public Observable<ResultEntity> orderReceived(String fee,int id) {
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .orderReceived(AppUtils.getToken(mApplication), fee,id)
                .compose(RxTransformers.<ResultEntity>applySchedulers());
    }

    /**
     * 订单退款
     *
     * @param id
     * @return
     */
    @Override
    public Observable<ResultEntity> orderReFund(String fee,int id) {
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .orderReFund(AppUtils.getToken(mApplication),fee, id)
                .compose(RxTransformers.<ResultEntity>applySchedulers());
    }
}
