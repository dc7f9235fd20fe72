/*
 * Declares the Retrofit endpoints for the user's money side: the account summary, the daily coin
 * claim, paged records, the coin-to-balance exchange, payment creation, bank card binding and
 * withdrawal. Every method takes the caller's Authorization header value as its first argument.
 * Each returns an RxJava Observable that makes the request when it is subscribed and then emits
 * the parsed reply. Withdrawal uses two calls: cashSms is a POST with no body to the withdraw
 * validation path, and cashMoeny posts the amount, an integer bank card id and a code field to the
 * withdraw path.
 */
package com.fentezo.easylife.mvp.model.api.service;

import com.fentezo.easylife.mvp.model.entity.BankEntity;
import com.fentezo.easylife.mvp.model.entity.HistoryEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.MyAccountEntity;
import com.fentezo.easylife.mvp.model.entity.PayResult;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BalanceService {
    /*账户*/
    @GET("finance/user/account/")
    Observable<MyAccountEntity> myaccount(@Header("Authorization") String token);

    /*益币获取*/
    @GET("finance/user/account/daily/")
    Observable<ResultEntity> getYbi(@Header("Authorization") String token);

    /*益币获取*/
    @POST("finance/user/account/daily/")
    Observable<ResultEntity> daulyYbi(@Header("Authorization") String token);

    /*历史记录 */
    @GET("finance/user/{path}/record/")
    Observable<HttpResponse<HistoryEntity>> history(@Header("Authorization") String token,
                                                    @Path("path") String path,
                                                    @Query("page") int page,
                                                    @Query("page_size") int page_size);

    /*益券兑换余额*/
    @FormUrlEncoded
    @POST("finance/user/ycoins2balance/")
    Observable<ResultEntity> ycoins2balance(@Header("Authorization") String token,
                                            @Field("ycoins") String ycoins);

    /*微信支付*/
    @FormUrlEncoded
    @POST("finance/{path}/")
    Observable<PayResult> wxPay(@Header("Authorization") String token,
                                @Path("path") String path,
                                @FieldMap Map<String, Object> option
    );

    /* 获取已绑定的银行卡列表*/
    @GET("users/bankcard/")
    Observable<HttpResponse<BankEntity>> getBankList(@Header("Authorization") String token);

    /* 绑定新银行卡*/
    @FormUrlEncoded
    @POST("users/bankcard/")
    Observable<ResultEntity> bindBank(@Header("Authorization") String token,
                                      @Field("card_no") String card_no,
                                      @Field("card_person") String card_person);

    /*解绑银行卡*/
    @DELETE("users/bankcard/{id}/")
    Observable<ResultEntity> deleteBank(@Header("Authorization") String token,
                                        @Path("id") int id);

    /*提现验证*/
    @POST("finance/user/withdraw/validation/")
    Observable<ResultEntity> cashSms(@Header("Authorization") String token);

    /*提现需要*/
    @FormUrlEncoded
    @POST("finance/user/withdraw/")
    Observable<ResultEntity> cashMoeny(@Header("Authorization") String token,
                                       @Field("amount") String amount,
                                       @Field("bankcard_id") int bankcard_id,
                                       @Field("code") String code

    );
}
