/*
 * Data layer for the invitation screen. Both request methods get UserService from the repository
 * manager, send the user token read from the held Application through AppUtils.getToken, and
 * compose the returned Observable with RxTransformers.applySchedulers.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.InvitationContract;
import com.fentezo.easylife.mvp.model.api.service.UserService;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.InvitationBean;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class MyInviteModel extends BaseModel implements InvitationContract.Model {
    private Application mApplication;

    public MyInviteModel(IRepositoryManager repositoryManager, Application mApplication) {
        super(repositoryManager);
        this.mApplication = mApplication;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once this is cleared, invitation and getAllReference would hand a null Application to
        // AppUtils.getToken.
        this.mApplication = null;
    }

    @Override
    public Observable<ResultEntity> invitation() {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .invitation(AppUtils.getToken(mApplication))
                .compose(RxTransformers.<ResultEntity>applySchedulers());
    }

    @Override
    public Observable<HttpResponse<InvitationBean>> getAllReference(Map<String, Object> params) {
        // params is passed unchanged after the token, so its keys and paging values are up to the
        // caller.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getAllReference(AppUtils.getToken(mApplication), params)
                .compose(RxTransformers.<HttpResponse<InvitationBean>>applySchedulers());
    }
}
