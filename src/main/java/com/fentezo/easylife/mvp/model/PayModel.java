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
     * @param payMethod 支付方式 (alipay / wxpay)
     *                token 用户令牌
     * @return
     */
    @Override
    public Observable<PayResult> wxPay(String token, Map<String, Object> map, String payMethod) {
        // Arguments reach the service as token, payMethod, map, which is not this method's parameter
        // order.
        return mRepositoryManager.obtainRetrofitService(BalanceService.class)
                .wxPay(token,payMethod,map)
                .compose(RxTransformers.<PayResult>applySchedulers());
    }



}
