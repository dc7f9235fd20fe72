/*
 * Wraps the balance requests on BalanceService, covering history, bank cards, withdrawals and coin
 * balances. Each method gets the service, sends the token from AppUtils.getToken(mApplication)
 * followed by its own arguments unchanged, and composes RxTransformers.applySchedulers. The class
 * extends PayModel but keeps its own mApplication, which onDestroy clears after the superclass
 * cleanup.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.model.api.service.BalanceService;
import com.fentezo.easylife.mvp.model.entity.BankEntity;
import com.fentezo.easylife.mvp.model.entity.HistoryEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.integration.IRepositoryManager;

import io.reactivex.Observable;

public class BalanceModel extends PayModel implements BankContract.Model{

    /**
     * This class's own Application reference, used to obtain the token in every request below.
     */
    private Application mApplication;

    public BalanceModel(IRepositoryManager repositoryManager, Application application) {
        super(repositoryManager);
        this.mApplication=application;
    }

    @Override
    public void onDestroy() {
        // Superclass cleanup runs first; after the field is cleared, requests from this class pass
        // null to AppUtils.getToken.
        super.onDestroy();
        this.mApplication=null;
    }

    @Override
    public Observable<HttpResponse<HistoryEntity>> history(String type,int page, int pageSzie) {
        // type, page and pageSzie go to the server unchanged; unlike the shop and notice calls in
        // this package, the page size here is chosen by the caller.
        return mRepositoryManager.obtainRetrofitService(BalanceService.class).history(AppUtils.getToken(mApplication),type,page,pageSzie)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ResultEntity> bindBank(String cardNumber,String bankName) {
        // cardNumber and bankName are sent as given, without any checks here.
        return mRepositoryManager.obtainRetrofitService(BalanceService.class).bindBank(AppUtils.getToken(mApplication),cardNumber,bankName)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ResultEntity> ycoins2balance(String ycoins) {
        // ycoins is a String, so the amount is sent in whatever textual form the caller supplies;
        // no parsing or rounding happens here.
        return mRepositoryManager.obtainRetrofitService(BalanceService.class).ycoins2balance(AppUtils.getToken(mApplication),ycoins)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<HttpResponse<BankEntity>> getBankList() {
        // The list arrives inside an HttpResponse wrapper; this is the only call in this class
        // that returns card data.
        return mRepositoryManager.obtainRetrofitService(BalanceService.class).getBankList(AppUtils.getToken(mApplication))
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ResultEntity> deleteBank(int id) {
        // The reply is a ResultEntity, not the updated card list, which is only available again
        // through getBankList.
        return mRepositoryManager.obtainRetrofitService(BalanceService.class).deleteBank(AppUtils.getToken(mApplication),id)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ResultEntity> cashMoeny(String amount,int user_bank_card_id, String smsCode) {
        // amount travels as a String alongside the card id and the SMS code; none of the three is
        // checked here.
        return mRepositoryManager.obtainRetrofitService(BalanceService.class).cashMoeny(AppUtils.getToken(mApplication),amount,user_bank_card_id,smsCode)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ResultEntity> cashSms() {
        // This call and the two below send only the token and return a plain ResultEntity.
        return mRepositoryManager.obtainRetrofitService(BalanceService.class).cashSms(AppUtils.getToken(mApplication))
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ResultEntity> daulyYbi() {
        return mRepositoryManager.obtainRetrofitService(BalanceService.class).daulyYbi(AppUtils.getToken(mApplication))
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<ResultEntity> getYbi() {
        return mRepositoryManager.obtainRetrofitService(BalanceService.class).getYbi(AppUtils.getToken(mApplication))
                .compose(RxTransformers.applySchedulers());
    }
}
