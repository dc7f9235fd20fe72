/*
 * Declares the one payment call that BankContract and OrderContract models inherit, and it extends
 * IModel itself.
 */
package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.PayResult;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.Map;

public interface PayContract extends IModel {

    Observable<PayResult> wxPay(String token, Map<String, Object>params, String payMethod);
}
