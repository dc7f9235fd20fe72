/*
 * Fetches account data for the main screen and spreads each result into local stores. Regions go
 * to the Region database table, while user-home and my-account entities are cached as JSON per
 * user and also in AccountCache; status, counts, rates and links go into the app component's
 * extras cache. Each load method subscribes on its own, and most of them, once their data is
 * stored, post a Message to the "myfragment" or "recommedfragment" EventBus tag, with the what
 * code telling which result arrived. loadUserHome can chain into loadApplyStatus. The handlers
 * read application, which onDestroy sets to null.
 */
package com.fentezo.easylife.mvp.presenter;

import android.app.Application;
import android.os.Message;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AccountCache;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.DataCache;
import com.fentezo.easylife.mvp.contract.AccountContract;
import com.fentezo.easylife.mvp.model.entity.ConfigEntity;
import com.fentezo.easylife.mvp.model.entity.InvitationConfig;
import com.fentezo.easylife.mvp.model.entity.MsgNumberEntity;
import com.fentezo.easylife.mvp.model.entity.MyAccountEntity;
import com.fentezo.easylife.mvp.model.entity.Region;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.UserExendEntity;
import com.greendao.gen.RegionQuery;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

/**
 * No subscriber in this class overrides onError, so every failure goes to the RxErrorHandler given
 * to the constructor.
 */
public class MainPersenter extends BasePresenter<AccountContract.Model, AccountContract.View> {
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application application;

    public MainPersenter(AccountContract.Model model, AccountContract.View rootView, RxErrorHandler errorHandler,
                            AppManager appManger, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManger;
    }
    /**
     * 加载所有的省市区
     */
    public void loadRegions() {
        // No subscribeOn, observeOn or lifecycle binding is applied here, so the request runs on
        // whatever thread the model's Observable uses.
        mModel.getAllRegion()
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The raw List cast is unchecked because of generic erasure, so the
                        // element type is only relied on later, inside saveAll.
                        handleRegions((List)o);
                    }

                    public void handleRegions(@NonNull List<Region> regions) {
                        //存网络请求的数据到本地数据库
                        if(!AppUtils.isListEmpty(regions)){
                            RegionQuery.saveAll(regions);
                        }
                    }
                });
    }

    public void loadUserHome(){
        // The request runs on the io scheduler and is resubscribed up to three times, two seconds
        // apart, through RetryWithDelay(3, 2). It is disposed when the view's lifecycle ends.
        // loadApplyStatus, loadReferenceNumber, loadCommonConfig and loadMyAccount repeat this
        // same chain.
        mModel.getUserHome()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleUserHome((UserExendEntity) o);
                    }

                    public void handleUserHome(@NonNull UserExendEntity data) {
                        //如果不是易客，获取申请易客状态
                        if(!data.isIs_yike()){
                         loadApplyStatus();
                        }
                        //缓存
                        DataCache.getDefault(application).put(application.getString(R.string.acache_userhome)
                                +AppUtils.getUid(application),AppUtils.toJson(data));
                        // The entity was just written as JSON to DataCache under the
                        // acache_userhome string followed by the uid, so each user has a separate
                        // entry. It is also stored in AccountCache.
                        AccountCache.setUserExend(data);
                        // Code 0 tells the myfragment receiver that user home changed. The entity
                        // itself travels only through the caches, not in the message.
                        Message message = new Message();
                        message.what = 0;
                        EventBus.getDefault().post(message,"myfragment");
                        }
                });
    }

    /**
     * This is called from loadUserHome's handler for non-yike users and can also be called
     * directly. Each call makes a fresh request.
     */
    public void loadApplyStatus(){
        mModel.applyCheck()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleApplyStatus((ResultEntity) o);
                    }

                    public void handleApplyStatus(@NonNull ResultEntity data) {
                        // The status and refuse reason are stored in the shared extras under
                        // string-resource keys. The whole ResultEntity is also handed to
                        // AppUtils.createMessage with code 1 for the myfragment tag.
                        Cache<String, Object> extras = ArmsUtils.obtainAppComponentFromContext(application).extras();
                        extras.put(application.getString(R.string.apply_yike_status),data.getStatus());
                        extras.put(application.getString(R.string.apply_yike_reason),data.getRefuse_reason());
                        Message message = AppUtils.createMessage(1,data);
                        EventBus.getDefault().post(message, "myfragment");
                    }
                });
    }

    public void loadReferenceNumber(){
        mModel.getReferenceNumber()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleReferenceNumber((MsgNumberEntity) o);
                    }

                    public void handleReferenceNumber(@NonNull MsgNumberEntity data) {
                        // This handler only stores the shop and user counts. Unlike the other
                        // loads it posts no message, so readers see the new values only when they
                        // next read extras.
                        Cache<String, Object> extras = ArmsUtils.obtainAppComponentFromContext(application).extras();
                        extras.put(application.getString(R.string.shop_number),data.getShop_number());
                        extras.put(application.getString(R.string.user_number),data.getUser_number());
                    }
                });
    }

    public void loadCommonConfig(){
        mModel.getCommonConfig()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleCommonConfig((ConfigEntity) o);
                    }

                    public void handleCommonConfig(@NonNull ConfigEntity data) {
                        // Each config field is unwrapped with getValue before it is stored.
                        // loadInvitationConfig writes the yike_1_rate and yike_2_rate keys too, so
                        // whichever of the two responses is handled last decides those values.
                        Cache<String, Object> extras = ArmsUtils.obtainAppComponentFromContext(application).extras();
                        extras.put(application.getString(R.string.yike_1_rate),data.getYIKE_1_RATE().getValue());
                        extras.put(application.getString(R.string.yike_2_rate),data.getYIKE_2_RATE().getValue());
                        extras.put(application.getString(R.string.ycoins_to_balance_rate),data.getYCOINS_TO_BALANCE_RATE().getValue());
                        extras.put(application.getString(R.string.withdraw_rate),data.getWITHDRAW_RATE().getValue());
                        extras.put(application.getString(R.string.service_phone),data.getSERVICE_PHONE().getValue());
                        // The service phone is sent with code 2 as the message payload, so the
                        // receiver gets it without reading extras.
                        Message message = AppUtils.createMessage(2,data.getSERVICE_PHONE().getValue());
                        EventBus.getDefault().post(message, "myfragment");
                    }
                });
    }

    public void loadMyAccount(){
        mModel.myaccount()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleMyAccount((MyAccountEntity) o);
                    }

                    public void handleMyAccount(@NonNull MyAccountEntity data) {
                        //缓存
                        DataCache.getDefault(application).put(application.getString(R.string.acache_myaccount)
                                +AppUtils.getUid(application),AppUtils.toJson(data));
                        // This uses the same two-place caching as loadUserHome, with a key built
                        // from acache_myaccount plus the uid, and then code 5 notifies myfragment.
                        AccountCache.setMyAccount(data);
                        Message message = new Message();
                        message.what = 5;
                        EventBus.getDefault().post(message,"myfragment");
                    }
                });
    }

    public void loadInvitationConfig(){
        // Unlike the other loads, this one shows a loading indicator, subscribes and observes on
        // the main thread, and has no retry. hideLoading sits in doFinally, so it runs on success,
        // on error and on disposal.
        mModel.invitationConfig()
                .doOnSubscribe(disposable ->
                {mRootView.showLoading();})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->
                {mRootView.hideLoading();})
                .compose(RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleInvitationConfig((InvitationConfig) o);
                    }

                    public void handleInvitationConfig(InvitationConfig data) {
                        Cache<String, Object> extras = ArmsUtils.obtainAppComponentFromContext(application).extras();
                        extras.put(application.getString(R.string.share_url),data.getInvite_url());
                        extras.put(application.getString(R.string.yike_1_rate),data.getYike_1_rate());
                        extras.put(application.getString(R.string.yike_2_rate),data.getYike_2_rate());
                        extras.put(application.getString(R.string.referenced_number),data.getReferenced_number());
                        extras.put(application.getString(R.string.ycoins_gain),data.getYcoins_gain());
                        // This notifies the recommedfragment tag with code 0 and a null payload.
                        // The five values reach readers only through the extras written just
                        // above.
                        EventBus.getDefault().post(AppUtils.createMessage(0,null), "recommedfragment");
                    }});
    }


    @Override
    public void onDestroy() {
        // After super.onDestroy the three references are nulled, so a handler that still runs
        // afterwards finds application null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }


}
