/*
 * Loads the paged invitation list into the caller's inviteList and adapter, and fetches a single
 * invitation string for a callback. loadInviteList builds its query from the shared page counter
 * and a flag. A pull resets page to 1 and replaces the list when the reply arrives; later pages
 * are appended and announced as an inserted range. The view learns through showMessage("true") or
 * showMessage("false") whether more pages remain. requestInvitation is a one-shot call with no
 * paging state.
 */
package com.fentezo.easylife.mvp.presenter;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.app.ErrorHelper;
import com.fentezo.easylife.app.callback.ResultCallback;
import com.fentezo.easylife.mvp.contract.InvitationContract;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.InvitationBean;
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
import com.fentezo.easylife.mvp.model.api.Api;

public class MyInvitePersenter extends BasePresenter<InvitationContract.Model, InvitationContract.View> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;
    private RecyclerView.Adapter adapter;
    private List<InvitationBean> inviteList;
    /**
     * Page sent with the next request. It starts at 1 and grows only after a reply that leaves
     * items on the server.
     */
    private int page = 1;
    /**
     * Item count before the last append, used as the start index for notifyItemRangeInserted.
     */
    private int previousSize;

    public MyInvitePersenter(InvitationContract.Model model, InvitationContract.View rootView,
                             RxErrorHandler errorHandler, AppManager appManager,
                             Application application, List<InvitationBean> inviteList,
                             RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.inviteList = inviteList;
        this.adapter = adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected references, so late use after destruction finds null rather than a
        // dead view's adapter.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        this.inviteList = null;
        this.adapter = null;
    }

    public void loadInviteList(boolean type, boolean isPull, LoadDataLayout loadDataLayout) {
        if (isPull) {
            page = 1;
        }
        // The page is read from the field at call time, so it must already reflect any pull reset
        // above. The boolean goes out as is_shop, and the page size comes from Api.PAGE_SIZE.
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);
        maps.put("is_shop", type);
        maps.put("page_size", Api.PAGE_SIZE);

        // The request runs on io. The second subscribeOn makes showLoading run on the main thread,
        // and observeOn delivers results there. The subscription is bound to the view's lifecycle.
        mModel.getAllReference(maps)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResponse<InvitationBean>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull HttpResponse<InvitationBean> entityHttpResponse) {
                        // Only an empty first page counts as nothing to show. An empty later page
                        // falls through and appends zero items.
                        if (page == 1 && entityHttpResponse.getResults().size() == 0) {
                            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
                        } else {
                            // Switches the layout to SUCCESS unless its status is already 11.
                            if (loadDataLayout.getStatus() != 11) {
                                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                            }
                            if (isPull) {
                                inviteList.clear();
                            }
                            previousSize = inviteList.size();
                            inviteList.addAll(entityHttpResponse.getResults());
                            // For example, a count of 12 with 10 items held leaves 2, so page
                            // advances and "true" is sent. Once the next page brings the total to
                            // 12, the result is 0 and "false" is sent.
                            int canLoadMoreNum = entityHttpResponse.getCount() - inviteList.size();
                            if (canLoadMoreNum > 0) {
                                page++;
                                mRootView.showMessage("true");
                            } else {
                                mRootView.showMessage("false");
                            }
                            // After a pull the whole list changed, so a full refresh is needed.
                            // Otherwise only the new items, from previousSize onward, are
                            // reported.
                            if (isPull) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(previousSize, entityHttpResponse.getResults().size());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Errors skip the subscriber's errorHandler and go to ErrorHelper, along
                        // with the layout and the page being loaded.
                        new ErrorHelper().handleError(t, loadDataLayout, page);
                    }
                });
    }

    public void requestInvitation(ResultCallback<String> callback) {

        // Without an io subscribeOn or a retry, the model call is subscribed on the main thread,
        // and the first failure goes straight to errorHandler.
        mModel.invitation()
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ResultEntity resultEntity) {
                        // The callback must not be null here; the response data is passed on
                        // unchanged.
                        callback.onRsult(resultEntity.getData());
                    }
                });
    }
}
