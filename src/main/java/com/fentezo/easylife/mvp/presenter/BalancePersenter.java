/*
 * Backs the balance, history and bank-card screens. Each public method sends one model request and
 * binds it to the view's lifecycle. It shows the view's loading indicator while the request runs
 * and reports the result through a callback, the view, an EventBus post or the local account
 * cache. History paging keeps state in page and lastHistorySize, and writes into a list that the
 * injected adapter displays. The view tells outcomes apart by the string passed to showMessage:
 * "true" or "false" after a history page, "2" after a conversion, "1" after a daily claim and "OK"
 * after a card is deleted.
 */
package com.fentezo.easylife.mvp.presenter;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.ErrorHelper;
import com.fentezo.easylife.app.callback.ResultCallback;
import com.fentezo.easylife.app.util.AccountCache;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.model.entity.BankEntity;
import com.fentezo.easylife.mvp.model.entity.HistoryEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.PayResult;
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
import com.fentezo.easylife.mvp.model.api.Api;

public class BalancePersenter extends BasePresenter<BankContract.Model, BankContract.View> {
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application context;
    private RecyclerView.Adapter adapter;
    private List<HistoryEntity> historyList;
    /**
     * Size of historyList before the latest page was appended; it is the start position handed to
     * notifyItemRangeInserted.
     */
    private int lastHistorySize;
    /**
     * Next page to request; starts at 1, goes back to 1 on refresh and advances only when the
     * server count shows more items remain.
     */
    private int page = 1;

    /**
     * historyList must be the list the adapter shows, because the presenter changes it directly
     * and then only sends adapter notifications.
     */
    public BalancePersenter(BankContract.Model model, BankContract.View rootView, RxErrorHandler errorHandler, AppManager appManager, Application context, List<HistoryEntity> historyList, RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.context = context;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.historyList = historyList;
        this.adapter = adapter;
    }

    /**
     * isAccount chooses which history endpoint is queried. isRefresh restarts from page 1 and
     * replaces the list instead of appending to it.
     */
    public void loadHistory(final boolean isAccount, final boolean isRefresh, final LoadDataLayout dataLayout) {
        if (isRefresh) {
            page = 1;
        }
        // RetryWithDelay retries a failed request up to three times, waiting 2 seconds between
        // attempts. The subscribeOn(mainThread) placed below doOnSubscribe makes showLoading run
        // on the main thread. Results are then delivered on the main thread, where the adapter may
        // be touched.
        this.mModel.history(isAccount ? Api.ACCOUNT : Api.yconins, page, Api.PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HttpResponse<HistoryEntity>>(errorHandler) {
                    @Override
                    public void onNext(HttpResponse<HistoryEntity> httpResponse) {
                        handleHistoryResponse(httpResponse);
                    }

                    public void handleHistoryResponse(HttpResponse<HistoryEntity> httpResponse) {
                        // status 12: nothing to show, status 11: list content
                        if (page == 1 && httpResponse.getResults().size() == 0) {
                            dataLayout.setStatus(LoadDataLayout.EMPTY);
                        } else {
                            // Switches the layout only when it is not already showing list
                            // content, so pages after the first don't reset it.
                            if (dataLayout.getStatus() != 11) {
                                dataLayout.setStatus(LoadDataLayout.SUCCESS);
                            }
                            if (isRefresh) {
                                // Clearing happens only on refresh. A load-more appends to
                                // whatever is already in the list.
                                historyList.clear();
                            }
                            // Recorded after any clear and before appending, so on refresh it is
                            // 0.
                            lastHistorySize = historyList.size();
                            historyList.addAll(httpResponse.getResults());
                            // Example: refresh, 10 results, count 25. The list holds 10 and
                            // 25-10=15>0, so page becomes 2 and the view gets "true". The next
                            // load appends 10 to make 20, and 5>0 moves page to 3. The one after
                            // appends 5 to make 25, 0 is not >0, so the view gets "false" and page
                            // stays 3.
                            if (httpResponse.getCount() - historyList.size() > 0) {
                                page++;
                                mRootView.showMessage("true");
                            } else {
                                mRootView.showMessage("false");
                            }
                            if (isRefresh) {
                                adapter.notifyDataSetChanged();
                            } else {
                                // Continuing the example, the second load inserts 10 items
                                // starting at position 10.
                                adapter.notifyItemRangeInserted(lastHistorySize, httpResponse.getResults().size());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // page is passed so ErrorHelper can tell a failure on the first page from
                        // one during load-more.
                        new ErrorHelper().handleError(t, dataLayout, page);
                    }
                });
    }

    /**
     * Unlike the other requests, this one shows no loading indicator.
     */
    public void loadBankList(final LoadDataLayout dataLayout, final ResultCallback<List<BankEntity>> callback) {
        this.mModel.getBankList().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object obj) {
                        handleBankListResponse((HttpResponse) obj);
                    }

                    public void handleBankListResponse(HttpResponse<BankEntity> httpResponse) {
                        // An empty result is judged from the server's count field, not the list
                        // size; in that case the callback is never invoked.
                        if (httpResponse.getCount() == 0) {
                            dataLayout.setStatus(LoadDataLayout.EMPTY);
                        } else {
                            dataLayout.setStatus(LoadDataLayout.SUCCESS);
                            callback.onRsult(httpResponse.getResults());
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        // Bank lists are not paged, so the error is always reported as page 1.
                        new ErrorHelper().handleError(th, dataLayout, 1);
                    }
                });
    }

    /**
     * Fetches the current ycoins value and hands it to the callback as a Double.
     */
    public void loadYbi(final ResultCallback<Double> callback) {
        this.mModel.getYbi()
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ResultEntity result) {
                        onYbiLoaded(result);
                    }

                    public void onYbiLoaded(@NonNull ResultEntity entity) {
                        // A null callback is allowed; the response is then simply dropped.
                        if (callback != null) {
                            callback.onRsult(entity.getYcoins());
                        }
                    }
                });
    }

    /**
     * text is passed to the model unchanged; no parsing or checking happens here.
     */
    public void convertYcoinsToBalance(String text) {
        this.mModel.ycoins2balance(text).doOnSubscribe(disposable -> mRootView.showLoading()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
            @Override
            public void onNext(@NonNull ResultEntity response) {
                onConvertSuccess(response);
            }

            public void onConvertSuccess(@NonNull ResultEntity response) {
                // Message 7 is posted under the "mainactivity" tag, the same post made after a
                // daily claim and after cashing.
                EventBus.getDefault().post(AppUtils.createMessage(7, null), "mainactivity");
                mRootView.showMessage("2");
            }
        });
    }

    /**
     * Claims the daily ycoins, then notifies the main screen and this view.
     */
    public void claimDailyYbi() {
        this.mModel.daulyYbi().doOnSubscribe(disposable -> mRootView.showLoading()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
            @Override
            public void onNext(@NonNull ResultEntity response) {
                onDailyYbiClaimed(response);
            }

            public void onDailyYbiClaimed(@NonNull ResultEntity response) {
                EventBus.getDefault().post(AppUtils.createMessage(7, null), "mainactivity");
                // The server's own message text is what the user sees.
                ToastUtils.showErrorToast(context, response.getMsg());
                mRootView.showMessage("1");
            }
        });
    }

    /**
     * Requests the verification SMS that cash() needs as verifyCode; success only shows a toast.
     */
    public void sendCashSms() {
        this.mModel.cashSms().doOnSubscribe(disposable -> mRootView.showLoading()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
            @Override
            public void onNext(@NonNull ResultEntity response) {
                onSmsSent(response);
            }

            public void onSmsSent(@NonNull ResultEntity response) {
                ToastUtils.showSuccessToast(context, context.getString(R.string.sms_success));
            }
        });
    }

    /**
     * amount is sent as the user typed it. On success, the same string is subtracted from the
     * cached account before the screen closes.
     */
    public void cash(String amount, int bankId, String verifyCode) {
        this.mModel.cashMoeny(amount, bankId, verifyCode).doOnSubscribe(disposable -> mRootView.showLoading()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ResultEntity response) {
                        onCashSuccess(response);
                    }

                    public void onCashSuccess(@NonNull ResultEntity resultEntity) {
                        // take the cashed amount off the locally cached balance
                        double balance = AppUtils.parseDoubleSafe(amount, 0.0);
                        // Example: cached balance "100.00" and amount "30" store "70.00". If the
                        // amount yields its fallback 0.0, the balance is kept. If the cached
                        // balance yields its fallback, which is the amount itself, the result is
                        // "0.00".
                        double account = AppUtils.parseDoubleSafe(AccountCache.getMyAccount(context).getBalance(), balance);
                        // frozen is not changed, only written back in two-decimal form.
                        double frozen = AppUtils.parseDoubleSafe(AccountCache.getMyAccount(context).getFrozen(), 0.0);
                        AccountCache.getMyAccount(context).setBalance(AppUtils.formatTwoDecimals(account - balance));
                        AccountCache.getMyAccount(context).setFrozen(AppUtils.formatTwoDecimals(frozen));
                        ToastUtils.showSuccessToast(context, context.getString(R.string.cash_submit));
                        EventBus.getDefault().post(AppUtils.createMessage(7, null), "mainactivity");
                        // Runs after the cache update and the EventBus post, so the main screen is
                        // notified before this view closes.
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * payWay "alipay" selects Alipay; every other value, including null, selects WeChat Pay. The
     * PayResult goes to the callback when one is given.
     */
    public void pay(String amount,final String payWay, final ResultCallback<PayResult> callback) {
        Map<String, Object> params = new HashMap<>();

        params.put("trade_type", "APP");
        // An empty amount sends no amount field at all.
        if (!AppUtils.isEmpty(amount)) {
            params.put("amount", amount);
        }
        // "alipay".equals(payWay) is false for null, so null maps to "wxpay" without an exception.
        String pay_method = "alipay".equals(payWay) ? "alipay" : "wxpay";
        // The stored token is sent with the params map, which always includes trade_type "APP".
        this.mModel.wxPay(AppUtils.getToken(context), params, pay_method).doOnSubscribe(disposable -> mRootView.showLoading()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object obj) {
                onPayResult((PayResult) obj);
            }

            public void onPayResult(PayResult payResult) {
                if (callback != null) {
                    callback.onRsult(payResult);
                }
            }
        });

    }

    /**
     * On success, the bank-list screen is told to update (message 0 under "banklistactivity") and
     * this view closes.
     */
    public void bindBank(String cardNumber,String bankName) {
        this.mModel.bindBank(cardNumber, bankName).doOnSubscribe(disposable -> mRootView.showLoading()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ResultEntity response) {
                        onBindBankSuccess(response);
                    }

                    public void onBindBankSuccess(@NonNull ResultEntity resultEntity) {
                        ToastUtils.showSuccessToast(context, context.getString(R.string.addbank_success));
                        // Posted before killMyself, so the list screen receives the post while
                        // this view is still open.
                        EventBus.getDefault().post(AppUtils.createMessage(0, null), "banklistactivity");
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * bankId identifies the card to remove; the view is told with "OK" rather than being closed.
     */
    public void deleteBank(int bankId) {
        this.mModel.deleteBank(bankId).doOnSubscribe(disposable -> mRootView.showLoading()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResultEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ResultEntity response) {
                        onDeleteBankSuccess(response);
                    }

                    public void onDeleteBankSuccess(@NonNull ResultEntity resultEntity) {
                        ToastUtils.showSuccessToast(context, "删除银行卡成功");
                        mRootView.showMessage("OK");
                    }
                });
    }

    /**
     * Runs the base class's onDestroy() first, then clears every injected reference. A response that
     * arrives afterwards finds context, adapter and historyList null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.context = null;
        this.adapter = null;
        this.historyList = null;
    }
}
