/*
 * Declares the Retrofit endpoints for account-related screens: the profile home, login, yike
 * application, stock and earnings lists, referrals, invitations, messages and delivery addresses.
 * smsGetCode posts a mobile number to users/appLogin/validation/, and register posts a mobile
 * number with a code field to users/appLogin/ and is read into a UserToken. These two are the only
 * methods here without an Authorization header. The address calls cover a full set keyed by the
 * address id in the path: list (GET), create (form POST), partial update (form PATCH), delete, and
 * set default (POST with no body).
 */
package com.fentezo.easylife.mvp.model.api.service;

import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.InvitationBean;
import com.fentezo.easylife.mvp.model.entity.InvitationConfig;
import com.fentezo.easylife.mvp.model.entity.MsgNumberEntity;
import com.fentezo.easylife.mvp.model.entity.NewsEntity;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.StockEntity;
import com.fentezo.easylife.mvp.model.entity.UserExendEntity;
import com.fentezo.easylife.mvp.model.entity.UserToken;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserService {

    /*用户个人中心展示*/
    @GET("users/home/")
    Observable<UserExendEntity> getUserHome(@Header("Authorization") String token);

    /*登陆注册*/
    @FormUrlEncoded
    @POST("users/appLogin/")
    Observable<UserToken> register(@Field("mobile") String telphone,
                                   @Field("code") String code);

    /* 查询是否可以申请当前的益客*/
    @GET("users/yike/application/")
    Observable<ResultEntity> applyCheck(@Header("Authorization") String token);

    /* 申请益客*/
    @FormUrlEncoded
    @POST("users/yike/application/")
    Observable<ResultEntity> applyYike(@Header("Authorization") String token,
                                       @FieldMap Map<String, Object> option);

    /* 我的库存 : 我的抢购*/
    @GET("zone/user/subject/my-resale/")
    Observable<HttpResponse<StockEntity>> getResaleData(@Header("Authorization") String token,
                                                        @QueryMap Map<String, Object> option);

    /* 我的库存 : 我的益现*/
    @GET("zone/user/subject/my-delivery/")
    Observable<HttpResponse<StockEntity>> getMyCashData(@Header("Authorization") String token,
                                                        @QueryMap Map<String, Object> option);

    /* 查询收益列表*/
    @GET("zone/user/{path}/")
    Observable<HttpResponse<StockEntity>> getAllStockData(@Header("Authorization") String token,@Path(value = "path", encoded = true) String path,
                                                          @QueryMap Map<String, Object> option);

    /* 申请变现*/
    @FormUrlEncoded
    @POST("zone/user/subject/{path}/")
    Observable<ResultEntity> submitMyStock(@Header("Authorization") String token,
                                           @Path("path") String path,
                                           @FieldMap Map<String, Object> option);

    /* 查询变现已申请份数*/
    @GET("zone/user/subject/delivery/")
    Observable<StockEntity> getMyStock(@Header("Authorization") String token,
                                       @Query("id") int id);

    /* 我的推荐*/
    @GET("users/reference/")
    Observable<HttpResponse<InvitationBean>> getAllReference(@Header("Authorization") String token,
                                                             @QueryMap Map<String, Object> option);

    /**
     * Referral statistics: a GET with only the Authorization header. The reply is read into
     * MsgNumberEntity rather than a paged referral list.
     */
    @GET("users/reference/statistics/")
    Observable<MsgNumberEntity> getReferenceNumber(@Header("Authorization") String token);


    /*发表推新*/
    @FormUrlEncoded
    @POST("users/reference/")
    Observable<ResultEntity> submitReference(@Header("Authorization") String token,
                                             @FieldMap Map<String, Object> option);

    /*新增邀请朋友*/
    @GET("users/invitation/qrcode/")
    Observable<ResultEntity> invitation(@Header("Authorization") String token);

    /* 获取验证码*/
    @FormUrlEncoded
    @POST("users/appLogin/validation/")
    Observable<ResultEntity> smsGetCode(@Field("mobile") String telphone);

    /*消息列表*/
    @GET("users/message/")
    Observable<HttpResponse<NewsEntity>> newsList(@Header("Authorization") String token,
                                                  @Query("page") int page,
                                                  @Query("page_size") int page_size);

    /*消息详情*/
    @GET("users/message/{id}")
    Observable<NewsEntity> newsDetails(@Header("Authorization") String token,
                                       @Path("id") int id);

    /*地址列表*/
    @GET("users/location/")
    Observable<HttpResponse<AddrEntity>> getLoactionList(@Header("Authorization") String token);

    /*地址操作*/
    @FormUrlEncoded
    @POST("users/location/")
    Observable<AddrEntity> postLocation(@Header("Authorization") String token,
                                        @FieldMap Map<String, Object> option
    );
    /*地址操作*/
    @PATCH("users/location/{id}/")
    @FormUrlEncoded
    Observable<AddrEntity> updateAddr(@Header("Authorization") String token,
                                      @Path("id") int id,
                                      @FieldMap Map<String, Object> option
    );

    /*地址删除*/
    @DELETE("users/location/{id}/")
    Observable<ResultEntity> delectAddr(@Header("Authorization") String token,
                                        @Path("id") int id);

    /*地址设置默认*/
    @POST("users/location/{id}/default/")
    Observable<ResultEntity> setAddrDefault(@Header("Authorization") String token,
                                            @Path("id") int id);

    /**
     * Invitation settings: a GET with only the Authorization header. It is separate from
     * invitation(), which fetches users/invitation/qrcode/ and is read into the generic
     * ResultEntity.
     */
    @GET("users/invitation/config/")
    Observable<InvitationConfig> invitationConfig(@Header("Authorization") String token);
}
