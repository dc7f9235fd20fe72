/*
 * Gathers account-related reads from three Retrofit services: CommonService for regions and shared
 * configuration, UserService for user data and status checks, and BalanceService for the account
 * summary. The two CommonService calls send no token, while every other method passes
 * AppUtils.getToken(mApplication). Every result passes through RxTransformers.applySchedulers.
 * onDestroy clears mApplication, so the calls that carry a token belong before it.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.AccountContract;
import com.fentezo.easylife.mvp.model.api.service.BalanceService;
import com.fentezo.easylife.mvp.model.api.service.CommonService;
import com.fentezo.easylife.mvp.model.api.service.UserService;
import com.fentezo.easylife.mvp.model.entity.ConfigEntity;
import com.fentezo.easylife.mvp.model.entity.InvitationConfig;
import com.fentezo.easylife.mvp.model.entity.MsgNumberEntity;
import com.fentezo.easylife.mvp.model.entity.MyAccountEntity;
import com.fentezo.easylife.mvp.model.entity.Region;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.UserExendEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class MainModel extends BaseModel implements AccountContract.Model{

    /**
     * Read only by the calls that carry a token; getAllRegion and getCommonConfig never touch it,
     * even after onDestroy.
     */
    private Application mApplication;

    public MainModel(IRepositoryManager repositoryManager, Application application) {
        super(repositoryManager);
        this.mApplication=application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication=null;
    }

    @Override
    public Observable<List<Region>> getAllRegion() {
        // Returns a plain List of regions rather than an HttpResponse wrapper.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getAllRegion()
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<UserExendEntity> getUserHome() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserHome(AppUtils.getToken(mApplication))
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<MsgNumberEntity> getReferenceNumber() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getReferenceNumber(AppUtils.getToken(mApplication))
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ConfigEntity> getCommonConfig() {
        // Like getAllRegion, this request carries no token.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getCommonConfig()
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<MyAccountEntity> myaccount() {
        // The only BalanceService call in this class; it sends just the token, as in BalanceModel.
        return mRepositoryManager.obtainRetrofitService(BalanceService.class).myaccount(AppUtils.getToken(mApplication))
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<InvitationConfig> invitationConfig() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).invitationConfig(AppUtils.getToken(mApplication))
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ResultEntity> applyCheck() {
        // Returns a plain ResultEntity; this side adds nothing beyond the token.
        return mRepositoryManager.obtainRetrofitService(UserService.class).applyCheck(AppUtils.getToken(mApplication))
                .compose(RxTransformers.applySchedulers());
    }
}
