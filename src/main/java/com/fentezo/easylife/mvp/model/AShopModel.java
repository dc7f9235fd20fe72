/*
 * Wraps the shop, order and address HTTP calls behind one model. Each method fetches the Retrofit
 * service from the repository manager on every call and sends the token read through
 * AppUtils.getToken(mApplication) ahead of its own arguments. It then composes
 * RxTransformers.applySchedulers before handing the Observable back, so callers only subscribe.
 * onDestroy clears mApplication, so requests are expected to be made before it runs.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.AShopContract;
import com.fentezo.easylife.mvp.model.api.service.ShopService;
import com.fentezo.easylife.mvp.model.api.service.UserService;
import com.fentezo.easylife.mvp.model.entity.AShopOne;
import com.fentezo.easylife.mvp.model.entity.AShopPackage;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class AShopModel extends BaseModel implements AShopContract.Model {

    /**
     * Source of the token for every request in this class; set in the constructor and cleared in
     * onDestroy.
     */
    private Application mApplication;

    public AShopModel(IRepositoryManager repositoryManager,Application application) {
        super(repositoryManager);
        this.mApplication=application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference after the superclass cleanup; any request made after this passes
        // null to AppUtils.getToken.
        this.mApplication=null;
    }

    @Override
    public Observable<OrderEntity> aShopOrderPost(Map<String, Object> maps) {
        // maps goes to the service unchanged as the order content; nothing here checks its keys or
        // values.
        return mRepositoryManager.obtainRetrofitService(ShopService.class).aShopOrderPost(AppUtils.getToken(mApplication),maps)
                .compose(RxTransformers.applySchedulers());
    }

    /**
     * Issues the same UserService request as AddrModel.getLoactionList, with the same token and
     * scheduler handling.
     */
    public Observable<HttpResponse<AddrEntity>> getLoactionList() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getLoactionList(AppUtils.getToken(mApplication))
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<HttpResponse<AShopPackage>> getAShopPackage(int subject, int page,String ordering) {
        // A fixed 10 is sent after subject, so callers choose only subject, page and ordering.
        return mRepositoryManager.obtainRetrofitService(ShopService.class).getAShopPackage(AppUtils.getToken(mApplication),subject,10,page,ordering)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<HttpResponse<AShopOne>> getAShopOne(int page) {
        // The same fixed 10 follows the page here.
        return mRepositoryManager.obtainRetrofitService(ShopService.class).getAShopOne(AppUtils.getToken(mApplication),page,10)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<AShopOne> getAShopOneDetails(int id) {
        // Fetches one item by id; the result arrives as a bare AShopOne, not inside the
        // HttpResponse wrapper the two list calls use.
        return mRepositoryManager.obtainRetrofitService(ShopService.class).getAShopOneDetatils(AppUtils.getToken(mApplication),id)
                .compose(RxTransformers.applySchedulers());
    }
}
