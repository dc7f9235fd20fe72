/*
 * Declares bank-card, balance and cash-out calls for an empty View. The Model extends PayContract
 * rather than IModel directly, so any implementer must also supply wxPay, and it still reaches
 * IModel through PayContract.
 */
package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.BankEntity;
import com.fentezo.easylife.mvp.model.entity.HistoryEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface BankContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }
    //必须继承IModel,提供公共方法
    interface Model extends PayContract {

        Observable<HttpResponse<BankEntity>>getBankList();

        Observable<ResultEntity> bindBank(String cardNumber, String bankName);

        Observable<ResultEntity> getYbi();

        Observable<ResultEntity> daulyYbi();

        Observable<ResultEntity> ycoins2balance(String number);

        Observable<ResultEntity> cashSms();

        /**
         * The amount is a String, while the bank card id is an int.
         */
        Observable<ResultEntity> cashMoeny(String amount, int bankCardId, String code);

        /**
         * Paged by the pageNum and pageSize ints, with type passed as a String beside them.
         */
        Observable<HttpResponse<HistoryEntity>> history(String type, int pageNum, int pageSize);

        Observable<ResultEntity> deleteBank(int bankId);
    }
}
