/*
 * Performs the address requests through UserService: listing, creating, marking a default,
 * updating and deleting. Every method attaches the token from AppUtils.getToken(mApplication)
 * before its own arguments and composes RxTransformers.applySchedulers on the result. The
 * Application reference lives only between construction and onDestroy, so requests belong in that
 * span.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.AddressContract;
import com.fentezo.easylife.mvp.model.api.service.UserService;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class AddrModel extends BaseModel implements AddressContract.Model{

    /**
     * Read on each request to obtain the token; null after onDestroy.
     */
    private Application mApplication;
    public AddrModel(IRepositoryManager repositoryManager, Application application) {
        super(repositoryManager);
        this.mApplication=application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, requests would pass null to AppUtils.getToken, so onDestroy has to be the
        // last call on this model.
        this.mApplication=null;
    }

    @Override
    public Observable<HttpResponse<AddrEntity>> getLoactionList() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getLoactionList(AppUtils.getToken(mApplication))
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<AddrEntity> postLocation(Map<String, Object> maps) {
        // Creates an address from the field map exactly as given; the reply is parsed as the
        // resulting AddrEntity.
        return mRepositoryManager.obtainRetrofitService(UserService.class).postLocation(AppUtils.getToken(mApplication),maps)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ResultEntity> setAddrDefault(int id) {
        // The address id is the only argument besides the token; the reply is a generic
        // ResultEntity, not the updated address list.
        return mRepositoryManager.obtainRetrofitService(UserService.class).setAddrDefault(AppUtils.getToken(mApplication),id)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<AddrEntity> updateAddr(int id, Map<String, Object> maps) {
        // id selects the address and maps carries the fields to send; both go through unchanged,
        // and the reply is an AddrEntity.
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateAddr(AppUtils.getToken(mApplication),id,maps)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ResultEntity> delectAddr(int id) {
        // Deletes by id; the reply is a ResultEntity rather than the removed address, so the list
        // has to be fetched again to see the change.
        return mRepositoryManager.obtainRetrofitService(UserService.class).delectAddr(AppUtils.getToken(mApplication),id)
                .compose(RxTransformers.applySchedulers());
    }
}
