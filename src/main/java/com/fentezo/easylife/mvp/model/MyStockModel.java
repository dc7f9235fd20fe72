package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.StockContract;
import com.fentezo.easylife.mvp.model.api.service.UserService;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.StockEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Stock, cash and resale queries. Each call reads the token when it is invoked, not when the
 * Observable is subscribed.
 */
public class MyStockModel extends BaseModel implements StockContract.Model {
    private Application mApplication;

    public MyStockModel(IRepositoryManager repositoryManager, Application mApplication) {
        super(repositoryManager);
        this.mApplication = mApplication;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any call made after this passes a null Application to AppUtils.getToken.
        this.mApplication = null;
    }

    /**
     * 
     * @param path
     * @param params
     * @return
     */
    @Override
    public Observable<HttpResponse<StockEntity>> getAllStockData(String path,Map<String, Object> params) {
        // Sent as token, path, params, and path is passed unchecked. A null path is handed on as
        // null.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getAllStockData(AppUtils.getToken(mApplication), path,params)
                .compose(RxTransformers.<HttpResponse<StockEntity>>applySchedulers());
    }

    /**
     * 我的卖出
     * @param path
     * @param params
     * @return
     */
    @Override
    public Observable<ResultEntity> submitMyStock(String path,Map<String, Object> params) {
        // Uses the same argument order as getAllStockData, which is token, path, params.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .submitMyStock(AppUtils.getToken(mApplication),path,params)
                .compose(RxTransformers.<ResultEntity>applySchedulers());
    }

    /**
     * 股权售价
     * @param id
     * @return
     */
    public Observable<StockEntity> getMyStock(int id) {
        // Unlike the other methods here, id is an int and there is no params map.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getMyStock(AppUtils.getToken(mApplication),id)
                .compose(RxTransformers.<StockEntity>applySchedulers());
    }
    /**
     * 物流地址列表
     *
     * @return
     */
    @Override
    public Observable<HttpResponse<AddrEntity>> getLoactionList() {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getLoactionList(AppUtils.getToken(mApplication))
                .compose(RxTransformers.<HttpResponse<AddrEntity>>applySchedulers());
    }

    /**
     * 缘分豆
     * @param params
     * @return
     */
    public Observable<HttpResponse<StockEntity>> getMyCashData(Map<String, Object> params) {
        // Returns the same HttpResponse<StockEntity> shape as getAllStockData, so callers can use
        // the same list handling.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getMyCashData(AppUtils.getToken(mApplication), params)
                .compose(RxTransformers.<HttpResponse<StockEntity>>applySchedulers());
    }

    /**
     * 股权回购
     * @param params
     * @return
     */
    public Observable<HttpResponse<StockEntity>> getResaleData(Map<String, Object> params) {
        // params goes to the service as given, with the token passed beside it.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getResaleData(AppUtils.getToken(mApplication), params)
                .compose(RxTransformers.<HttpResponse<StockEntity>>applySchedulers());
    }
}
