/*
 * Declares the Retrofit endpoints for three storefronts, grouped by URL root: zone/ (shop list,
 * detail, packages, order), shop/ (shop list and detail, goods, cart, scan order, shipping fee)
 * and mall/ (featured goods, categories, goods, cart, shipping fee, order). Each cart-changing
 * call returns a list of cart entries, the same type the cart GETs return. Filters and order data
 * go in as maps: a @QueryMap for getShopList, and @FieldMap form bodies for the orders and
 * submitCart. The two bulk cart calls post a RequestBody that the caller builds, as it is. Five
 * read calls carry no Authorization header: getShopList, getAllGoods, getMallCategory,
 * getMallGoods and getOneMallGoods.
 */
package com.fentezo.easylife.mvp.model.api.service;

import com.fentezo.easylife.mvp.model.entity.AShopOne;
import com.fentezo.easylife.mvp.model.entity.AShopPackage;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsResult;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.MallShopEntity;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ShopService {
    /*商圈-------------------------------*/

    /*A区-店铺列表*/
    @GET("zone/list/")
    Observable<HttpResponse<AShopOne>> getAShopOne(@Header("Authorization") String token,
                                                   @Query("page") int page,
                                                   @Query("page_size") int page_size);

    /*A区-店铺列表详情*/
    @GET("zone/list/{id}/")
    Observable<AShopOne> getAShopOneDetatils(@Header("Authorization") String token,
                                             @Path("id") int id);

    /*A区-商品套餐*/
    @GET("zone/package/")
    Observable<HttpResponse<AShopPackage>> getAShopPackage(@Header("Authorization") String token,
                                                           @Query("subject") int subject,
                                                           @Query("page_size") int page_size,
                                                           @Query("page") int page,
                                                           @Query("ordering") String ordering);

    /*下单--通用*/
    @FormUrlEncoded
    @POST("zone/orderinfo/")
    Observable<OrderEntity> aShopOrderPost(@Header("Authorization") String token,
                                           @FieldMap Map<String, Object> options);


    /*------------------------------*/
    /*B区-------------------------*/
    /*B区-获取店铺列表*/
    @GET("shop/list/")
    Observable<HttpResponse<ShopEntity>> getShopList(@QueryMap Map<String, Object> options
    );

    /*B区-店铺详情*/
    @GET("shop/list/{id}/")
    Observable<ShopEntity> getShopDetails(@Header("Authorization") String token,
                                          @Path("id") int id);

    /*B区-商品列表*/
    /*未分类的所有商品*/
    @GET("shop/list/{id}/storage/")
    Observable<GoodsResult> getAllGoods(@Path("id") int id);

    /*B区-扫码取货*/
    @FormUrlEncoded
    @POST("shop/orderinfo/")
    Observable<OrderEntity> scanOffLineGoods(@Header("Authorization") String token,
                                             @FieldMap Map<String, Object> oprion
    );

    /*B区-B区提交购物车*/
    @FormUrlEncoded
    @POST("shop/cart/")
    Observable<List<GoodsCartEntity>> submitCart(@Header("Authorization") String token,
                                                 @FieldMap Map<String, Object> options);

    /*B区-获取购物车*/
    @GET("shop/cart/")
    Observable<List<GoodsCartEntity>> getShopCart(@Header("Authorization") String token);

    /*货品自动加入购物车*/
    @POST("shop/cart/bulk/")
    Observable<List<GoodsCartEntity>> addAllShopCart(@Header("Authorization") String token,@Body RequestBody bean);

    /**
     * Shipping fee for a shop order: the address id and the shop id are both sent as query values.
     * The reply is read into the generic ResultEntity, not a dedicated fee type.
     */
    @GET("shop/shipping/fee/")
    Observable<ResultEntity> shopFee(@Header("Authorization") String token,
                            @Query("location_id") int location_id, @Query("shop_id") int shop_id);





    /*方案B--------G----------*/
    /*获取需要推荐的商品*/
    @GET("mall/goods/featured/")
    Observable<HttpResponse<GoodsEntity>> mallFratured(@Header("Authorization") String token,
                                                       @Query("page_size") int pageSize,
                                                       @Query("page") int page);

    /**
     * Mall category list. It takes no arguments and no Authorization header, and the reply is read
     * as a bare list rather than the paged HttpResponse wrapper.
     */
    @GET("mall/category/")
    Observable<List<MallShopEntity>> getMallCategory();


    /**
     * The first argument, category, is sent as the category query value; ordering is
     * passed through unchanged.
     */
    @GET("mall/goods/")
    Observable<HttpResponse<GoodsEntity>> getMallGoods(@Query("category") int category,
                                                       @Query("page_size") int pageSize,
                                                       @Query("page") int page,
                                                       @Query("ordering") String order);

    /**
     * One mall goods item, with its id sent as a path segment: id 42 gives mall/goods/42/. No
     * Authorization header is attached.
     */
    @GET("mall/goods/{id}/")
    Observable<GoodsEntity> getOneMallGoods(@Path("id") int id);


    /*方案B 获取购物车*/
    @GET("mall/cart/")
    Observable<List<GoodsCartEntity>> getMallCart(@Header("Authorization") String token);

    /*方案B 获取购物车邮费*/
    @GET("mall/shipping/fee/")
    Observable<ResultEntity> mallFee(@Header("Authorization") String token,
                            @Query("location_id") int location_id);

    /**
     * Adds one mall item to the cart as a form POST. The quantity goes as the string field number,
     * and the method's id parameter becomes the goods field; for example, ("2", 42) sends
     * number=2&goods=42.
     */
    @FormUrlEncoded
    @POST("mall/cart/")
    Observable<List<GoodsCartEntity>> mallSubmitCart(@Header("Authorization") String token,
                                                     @Field("number") String number,
                                                     @Field("goods") int id);
    /*货品自动加入购物车*/
    @POST("mall/cart/bulk/")
    Observable<List<GoodsCartEntity>> addAllMallCart(@Header("Authorization") String token,@Body RequestBody bean);


    /*方案B 商城购物车下单*/
    @FormUrlEncoded
    @POST("mall/orderinfo/")
    Observable<OrderEntity> getMallPost(@Header("Authorization") String token,
                                        @FieldMap Map<String, Object> options
    );

}
