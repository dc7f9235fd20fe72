package com.fentezo.easylife.mvp.model;

import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.PayContract;
import com.fentezo.easylife.mvp.model.api.service.BalanceService;
import com.fentezo.easylife.mvp.model.entity.PayResult;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Implements PayContract itself, not a nested Model. It holds no Application, so wxPay sends no
 * user token.
 */
public class PayModel extends BaseModel implements PayContract {


    public PayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 支付接口
     *
     * @param orderNo 订单号
     *                fee 服务项目
     * @return
     */
    @Override
    public Observable<PayResult> wxPay(String fee, Map<String, Object> map, String orderNo) {
        // Arguments reach the service as fee, orderNo, map, which is not this method's parameter
        // order.
        return mRepositoryManager.obtainRetrofitService(BalanceService.class)
                .wxPay(fee,orderNo,map)
                .compose(RxTransformers.<PayResult>applySchedulers());
    }



}
