/*
 * Loads news for a RecyclerView screen. loadNewsList pages results into the caller's newsList,
 * which the injected adapter displays. loadNewsDetail fetches one item and passes it to a
 * callback. The list and adapter belong to the caller and are changed here, so the adapter must be
 * built over the same list instance given to the constructor. The page field is the only paging
 * state: a pull resets it, and it only advances in onNext, so overlapping calls would request the
 * same page.
 */
package com.fentezo.easylife.mvp.presenter;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.app.ErrorHelper;
import com.fentezo.easylife.app.callback.ResultCallback;
import com.fentezo.easylife.mvp.contract.NewsContract;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.NewsEntity;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MessagePersenter extends BasePresenter<NewsContract.Model, NewsContract.View> {

    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;
    private RecyclerView.Adapter adapter;
    private List<NewsEntity> newsList;
    /**
     * The next page to request. It starts at 1 and is incremented only in onNext, when the server
     * count is larger than the number of items held.
     */
    private int page = 1;
    /**
     * Size of newsList just before the latest append. It is the start position given to
     * notifyItemRangeInserted.
     */
    private int previousSize;

    public MessagePersenter(NewsContract.Model model, NewsContract.View rootView,
                            RxErrorHandler errorHandler, AppManager appManager,
                            Application application, List<NewsEntity> newsList,
                            RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.newsList = newsList;
        this.adapter = adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy, so the presenter keeps no reference to the application,
        // adapter or list once the view is gone.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
        this.adapter = null;
        this.newsList = null;
    }

    public void loadNewsList(boolean isPull, LoadDataLayout loadDataLayout) {
        // A pull restarts at page 1, but the list is cleared only when the reply arrives, so the
        // old items stay visible while loading.
        if (isPull) {
            page = 1;
        }
        // The first subscribeOn puts the network call on the io scheduler. The later mainThread
        // subscribeOn only affects doOnSubscribe, so showLoading runs on the main thread, and
        // observeOn delivers results there too. doFinally hides loading on success, error or
        // disposal.
        mModel.newsList(page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResponse<NewsEntity>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull HttpResponse<NewsEntity> userBeanHttpResponse) {
                        // Only an empty first page shows the empty state. In that branch the list
                        // and adapter are left as they were.
                        if (page == 1 && userBeanHttpResponse.getResults().size() == 0) {
                            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
                        } else {
                            // A status of 11 is kept as is; any other status becomes SUCCESS once
                            // data arrives.
                            if (loadDataLayout.getStatus() != 11) {
                                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                            }
                            if (isPull) {
                                newsList.clear();
                            }
                            previousSize = newsList.size();
                            newsList.addAll(userBeanHttpResponse.getResults());
                            // Items still on the server. With a count of 25, the second page
                            // leaves 20 held and 5 remaining, so page becomes 3 and "true" is
                            // sent. The third page adds 5, the result is 0, "false" is sent and
                            // page stays at 3.
                            int canLoadMoreNum = userBeanHttpResponse.getCount() - newsList.size();
                            if (canLoadMoreNum > 0) {
                                page++;
                                mRootView.showMessage("true");
                            } else {
                                mRootView.showMessage("false");
                            }
                            // A pull replaced the whole list, so everything is redrawn. An append
                            // only announces the new range: with 10 items held and 10 received,
                            // positions 10 to 19 are inserted.
                            if (isPull) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(previousSize, userBeanHttpResponse.getResults().size());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Overrides the default error path without calling super. Errors go to
                        // ErrorHelper, with the layout and the page that failed, instead of to
                        // errorHandler.
                        new ErrorHelper().handleError(t, loadDataLayout, page);
                    }
                });
    }

    public void loadNewsDetail(int itemid, ResultCallback<NewsEntity> callback) {

        mModel.newsDetails(itemid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<NewsEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull NewsEntity newsEntity) {
                        // A null callback is allowed; the entity is then fetched and discarded.
                        if (callback != null) callback.onRsult(newsEntity);
                    }
                });
    }
}
