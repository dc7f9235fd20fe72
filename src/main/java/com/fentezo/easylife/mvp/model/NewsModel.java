/*
 * Data layer for news. newsList and newsDetails each get UserService from the repository manager,
 * send the token read from the held Application, and compose the result with
 * RxTransformers.applySchedulers.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.NewsContract;
import com.fentezo.easylife.mvp.model.api.service.UserService;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.NewsEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class NewsModel extends BaseModel implements NewsContract.Model {
    private Application mApplication;

    public NewsModel(IRepositoryManager repositoryManager, Application mApplication) {
        super(repositoryManager);
        this.mApplication = mApplication;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this runs, both request methods pass a null Application to AppUtils.getToken.
        this.mApplication = null;
    }

    /**
     * 新闻列表
     *
     * @return
     */
    @Override
    public Observable<HttpResponse<NewsEntity>> newsList(int page) {
        // The page size is fixed at 10 and comes after page, so the service gets token, page, 10.
        // MallShopModel.mallFratured uses the opposite order and passes 10 before page.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .newsList(AppUtils.getToken(mApplication), page, 10)
                .compose(RxTransformers.<HttpResponse<NewsEntity>>applySchedulers());
    }

    /**
     * 新闻详情
     *
     * @return
     */
    @Override
    public Observable<NewsEntity> newsDetails(int id) {
        // The article id goes to the service unchanged, together with the token.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .newsDetails(AppUtils.getToken(mApplication), id)
                .compose(RxTransformers.<NewsEntity>applySchedulers());
    }
}
