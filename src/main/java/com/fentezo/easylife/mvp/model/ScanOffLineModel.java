/*
 * Data layer for the offline scan-and-pay flow. It covers the shop list and shop details, a shop's
 * goods, the cart, shipping addresses, the delivery fee and the pending order. Each request method
 * gets a Retrofit service from the repository manager, makes one call, and composes the Observable
 * with RxTransformers.applySchedulers. Token-bearing calls read the token from the held
 * Application through AppUtils.getToken, while getShopList and getAllGoods send none. getShopList
 * and submitCart build their own parameter maps and leave optional keys out, and addAllShopCart
 * turns cart entries into a JSON body with the held Gson.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.ShopCartContract;
import com.fentezo.easylife.mvp.model.api.service.ShopService;
import com.fentezo.easylife.mvp.model.api.service.UserService;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsResult;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.JsonBean;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>线下扫码支付页面</p>
 */
public class ScanOffLineModel extends BaseModel implements ShopCartContract.Model {
    /**
     * Source of the token for every authenticated call here; it is cleared in onDestroy.
     */
    private Application mApplication;
    /**
     * Created once in the constructor and used only by addAllShopCart.
     */
    private Gson mGson;

    public ScanOffLineModel(IRepositoryManager repositoryManager, Application mApplication) {
        super(repositoryManager);
        this.mApplication = mApplication;
        mGson = new Gson();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
        // With mGson set to null, a later addAllShopCart call would throw a NullPointerException
        // at mGson.toJson, so batch uploads must happen before onDestroy.
        this.mGson = null;
    }


    /**
     * 商家列表
     *
     * @param location
     * @param pageSize
     * @param page
     * @param region
     * @param ordering
     * @return
     */
    @Override
    public Observable<HttpResponse<ShopEntity>> getShopList(String location, int pageSize, int page, String region, String ordering) {
        // A new parameter map is built on each call, and no token is added to it.
        Map<String, Object> map = new HashMap<>();
        // location is left out whenever AppUtils.isEmpty reports it empty.
        if (!AppUtils.isEmpty(location)) {
            map.put("location", location);
        }
        // region is dropped only for the exact string "0"; any other value, null included, is put
        // into the map. Example: location "a", region "0", pageSize 10, page 1 gives location,
        // page_size=10, page=1 and ordering, with no region key.
        if (!"0".equals(region)) {
            map.put("region", region);
        }
        // page_size, page and ordering are always present, and ordering is put even when it is
        // null.
        map.put("page_size", pageSize);
        map.put("page", page);
        map.put("ordering", ordering);
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .getShopList(map)
                .compose(RxTransformers.<HttpResponse<ShopEntity>>applySchedulers());
    }

    /**
     * 所有商家商品接口
     *
     * @param shopId
     * @return
     */
    @Override
    public Observable<GoodsResult> getAllGoods(int shopId) {
        // All goods of the shop are requested without the token.
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .getAllGoods(shopId)
                .compose(RxTransformers.<GoodsResult>applySchedulers());
    }

    /**
     * 购物车列表
     *
     * @return
     */
    public Observable<List<GoodsCartEntity>> getShopCart() {
        // The cart is read through ShopService with only the token.
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .getShopCart(AppUtils.getToken(mApplication))
                .compose(RxTransformers.<List<GoodsCartEntity>>applySchedulers());
    }

    /**
     * 购物车批量添加商品
     *
     * @param list
     * @return
     */
    @Override
    public Observable<List<GoodsCartEntity>> addAllShopCart(List<GoodsCartEntity> list) {
        // Encodes the batch the same way as MallShopModel.addAllMallCart: only goods, number and
        // shop are copied from each entry. A null list throws at size(), and an empty list becomes
        // an empty JSON array.
        List<JsonBean> beans = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            GoodsCartEntity goodsCartEntity = list.get(i);
            JsonBean jsonBean = new JsonBean();
            jsonBean.setGoods(goodsCartEntity.getGoods());
            jsonBean.setNumber(goodsCartEntity.getNumber());
            jsonBean.setShop(goodsCartEntity.getShop());

            beans.add(jsonBean);
        }

        String json = mGson.toJson(beans);
        MediaType JSON = MediaType.parse("application/json");
        // The JSON array is sent as an application/json body after the token.
        RequestBody body = RequestBody.create(JSON, json);
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .addAllShopCart(AppUtils.getToken(mApplication), body)
                .compose(RxTransformers.<List<GoodsCartEntity>>applySchedulers());
    }

    /**
     * 购物车选品／对应商品的修改删除接口
     *
     * @param number
     * @param goodsId
     * @param shopId
     * @param barcode
     * @return
     */
    @Override
    public Observable<List<GoodsCartEntity>> submitCart(String number, int goodsId, int shopId, String barcode) {
        // Optional keys are left out instead of being sent empty: barcode when null, goods and
        // shop when their id is 0, so an id of 0 is never sent. Example: submitCart("2", 0, 5,
        // null) sends only shop=5 and number="2".
        Map<String, Object> map = new HashMap<>();
        if (barcode != null) {
            map.put("barcode", barcode);
        }
        if (goodsId != 0) {
            map.put("goods", goodsId);
        }
        if (shopId != 0) {
            map.put("shop", shopId);
        }
        // number is always sent as the String it was given, even when it is null.
        map.put("number", number);
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .submitCart(AppUtils.getToken(mApplication), map)
                .compose(RxTransformers.<List<GoodsCartEntity>>applySchedulers());
    }

    /**
     * 商品待提交订单
     *
     * @param params
     * @return
     */
    @Override
    public Observable<OrderEntity> scanOffLineGoods(Map<String, Object> params) {
        // params goes to the service unchanged, so the caller decides its contents.
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .scanOffLineGoods(AppUtils.getToken(mApplication), params)
                .compose(RxTransformers.<OrderEntity>applySchedulers());
    }

    /**
     * 物流地址列表
     *
     * @return
     */
    @Override
    public Observable<HttpResponse<AddrEntity>> getLoactionList() {
        // The address list comes from UserService, not ShopService, but uses the same token.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getLoactionList(AppUtils.getToken(mApplication))
                .compose(RxTransformers.<HttpResponse<AddrEntity>>applySchedulers());
    }



    /**
     * 获取快递费用
     *
     * @param locationId
     * @param shopId
     * @return
     */
    @Override
    public Observable<ResultEntity> mallFee(int locationId, int shopId) {
        // Despite this method's name, it calls the service's shopFee and sends token, locationId,
        // shopId in that order.
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .shopFee(AppUtils.getToken(mApplication), locationId, shopId)
                .compose(RxTransformers.<ResultEntity>applySchedulers());
    }

    /**
     * 商家详情
     *
     * @param shop_id
     * @return
     */
    @Override
    public Observable<ShopEntity> getShopDetails(int shop_id) {
        // The shop id is sent together with the token.
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .getShopDetails(AppUtils.getToken(mApplication), shop_id)
                .compose(RxTransformers.<ShopEntity>applySchedulers());
    }


}
