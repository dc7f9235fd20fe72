/*
 * Issues the two sign-up requests on UserService: requesting an SMS code for a phone number, and
 * registering with that number and code, which yields a UserToken. Neither request attaches a
 * token, and both compose RxTransformers.applySchedulers.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.RegisterContract;
import com.fentezo.easylife.mvp.model.api.service.UserService;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.UserToken;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements RegisterContract.Model {

    /**
     * Stored and cleared in onDestroy, but neither request in this class reads it.
     */
    private Application mApplication;
    public LoginModel(IRepositoryManager repositoryManager,Application application) {
        super(repositoryManager);
        this.mApplication=application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mApplication=null;
    }

    @Override
    public Observable<UserToken> register(String phone, String sms) {
        // phone and sms go out unchanged; nothing here stores the returned UserToken, so saving it
        // is left to the subscriber.
        return mRepositoryManager.obtainRetrofitService(UserService.class).register(phone,sms)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ResultEntity> smsGetCode(String mPhone) {
        // Sends only the phone number and returns a plain ResultEntity.
        return mRepositoryManager.obtainRetrofitService(UserService.class).smsGetCode(mPhone)
                .compose(RxTransformers.applySchedulers());
    }
}
