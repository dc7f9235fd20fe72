/*
 * Loads, creates, updates, deletes and sets the default for the user's addresses on behalf of the
 * address view. Every request reports failures through errorHandler and is bound to the view's
 * lifecycle, and the four write calls show the loading indicator while they run. Loaded entries
 * are appended to the list shared with the adapter. A created or updated address is posted on the
 * "addractivity" tag, with what 0 or 1, and the view then closes itself. Setting the default
 * reports back through showMessage, and a delete reports back through a callback.
 */
package com.fentezo.easylife.mvp.presenter;

import android.app.Application;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.ErrorHelper;
import com.fentezo.easylife.app.callback.ResultCallback;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.mvp.contract.AddressContract;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

/**
 * ================================================
 * 用户地址业务相关
 * <p>
 * ================================================
 */

public class AddrPersenter extends BasePresenter<AddressContract.Model, AddressContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;
    private RecyclerView.Adapter adapter;
    /**
     * Backing list of the adapter, both supplied by the caller; loadAddresses appends to it and
     * then rebinds the whole adapter.
     */
    private List<AddrEntity> addresses;

    public AddrPersenter(AddressContract.Model model, AddressContract.View rootView
            , RxErrorHandler errorHandler, AppManager appManager, Application application,
                         List<AddrEntity> addresses, RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.addresses = addresses;
        this.adapter = adapter;
    }

    /**
     * Releases the held references after the base teardown; loadAddresses uses the list and
     * adapter, so it must not run after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        this.adapter = null;
        this.addresses = null;
    }

    /**
     * Loads the full address list in one request with no paging and no loading indicator; results
     * are appended to whatever addresses already holds.
     */
    public void loadAddresses(LoadDataLayout loadLayout) {

        // The request runs on the io scheduler and is retried up to 3 times, 2 seconds apart,
        // before onError.
        mModel.getLoactionList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((HttpResponse<AddrEntity>) o);
                    }

                    public void handleResponse(@NonNull HttpResponse<AddrEntity> response) {
                        // The empty check uses the server's count, and the append and full rebind
                        // run in both branches, so with count 0 an empty result adds no rows.
                        if (response.getCount() == 0) {
                            loadLayout.setStatus(LoadDataLayout.EMPTY);//无数据
                        } else {
                            if (loadLayout.getStatus() != 11) {
                                loadLayout.setStatus(LoadDataLayout.SUCCESS);//显示内容
                            }
                        }

                        addresses.addAll(response.getResults());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Page 1 is passed because this list is never paged.
                        new ErrorHelper().handleError(e, loadLayout, 1);
                    }
                });

    }

    /**
     * phone goes under "mobile", detail under "address" and regionId under "region" in the request
     * body.
     */
    public void saveAddress(String sex, String phone, String detail, int regionId, String name) {
        Map<String, Object> args = new HashMap<>();
        args.put("sex", sex);
        args.put("mobile", phone);
        args.put("address", detail);
        args.put("name", name);
        args.put("region", regionId);
        mModel.postLocation(args)
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((AddrEntity) o);
                    }

                    public void handleResponse(@NonNull AddrEntity obj) {
                        ToastUtils.showSuccessToast(application, application.getString(R.string.addr_success));
                        // what 0 marks a newly saved address for the "addractivity" subscriber,
                        // with the saved entity as obj; updateAddress posts the same shape with
                        // what 1.
                        Message message = new Message();
                        message.what = 0;
                        message.obj = obj;
                        EventBus.getDefault().post(message, "addractivity");
                        mRootView.killMyself();
                    }
                });

    }

    /**
     * The caller builds args as the update body; the address id travels as its own argument to the
     * model.
     */
    public void updateAddress(int addrid, Map<String, Object> args) {
        mModel.updateAddr(addrid, args)
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((AddrEntity) o);
                    }

                    public void handleResponse(@NonNull AddrEntity obj) {
                        ToastUtils.showSuccessToast(application, application.getString(R.string.addr_updata_success));
                        Message message = new Message();
                        message.what = 1;
                        message.obj = obj;
                        EventBus.getDefault().post(message, "addractivity");
                        mRootView.killMyself();
                    }
                });

    }

    public void setDefaultAddress(int addrid) {
        mModel.setAddrDefault(addrid)
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((ResultEntity) o);
                    }

                    // The view gets "1" to signal the new default; the list held here is not
                    // changed.
                    public void handleResponse(@NonNull ResultEntity obj) {
                        ToastUtils.showSuccessToast(application, application.getString(R.string.addr_defaule_success));
                        mRootView.showMessage("1");
                    }
                });

    }

    /**
     * On success, the deleted id is handed to callback if one is given; addresses and the adapter
     * are not touched here, so the callback is where the row can be removed.
     */
    public void deleteAddress(final int addrid, ResultCallback<Integer> callback) {
        mModel.delectAddr(addrid)
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((ResultEntity) o);
                    }

                    public void handleResponse(@NonNull ResultEntity obj) {
                        ToastUtils.showSuccessToast(application, application.getString(R.string.addr_delet_success));
                        if (null != callback) callback.onRsult(addrid);

                    }
                });

    }
}
