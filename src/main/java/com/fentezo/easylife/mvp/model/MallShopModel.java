/*
 * Data layer for the shopping mall screens. Every request method gets a Retrofit service from the
 * repository manager inherited from BaseModel, makes one call, and composes the resulting
 * Observable with RxTransformers.applySchedulers before returning it. Most calls read the user
 * token from the held Application through AppUtils.getToken; getMallCategory, getMallGoods and
 * getOneMallGoods send no token. The address list comes from UserService and every other call goes
 * to ShopService. addAllMallCart is the only method that builds its own request body, turning cart
 * entries into JSON with the shared Gson instance.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.model.api.service.ShopService;
import com.fentezo.easylife.mvp.model.api.service.UserService;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.JsonBean;
import com.fentezo.easylife.mvp.model.entity.MallShopEntity;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description：MallShopModel <br>
 */
public class MallShopModel extends BaseModel implements MallContract.Model {
    /**
     * Source of the token for every authenticated call here; it is cleared in onDestroy.
     */
    private Application mApplication;
    /**
     * Created once in the constructor and reused by addAllMallCart for each batch upload.
     */
    private Gson gson;

    public MallShopModel(IRepositoryManager repositoryManager, Application mApplication) {
        super(repositoryManager);
        this.mApplication = mApplication;
        gson = new Gson();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once this has run, the token-bearing methods hand a null Application to
        // AppUtils.getToken, so requests belong before onDestroy.
        this.mApplication = null;
    }


    /**
     * 商场分类信息
     *
     * @return
     */
   @Override
    public Observable<List<MallShopEntity>> getMallCategory() {
        // The category list is fetched without a token.
        return mRepositoryManager.obtainRetrofitService(ShopService.class).getMallCategory()
                .compose(RxTransformers.<List<MallShopEntity>>applySchedulers());
    }

    /**
     * 商品添加或修改购物车
     *
     * @param goodsId
     * @param number
     * @return
     */
    @Override
    public Observable<List<GoodsCartEntity>> mallSubmitCart(String number, int goodsId) {
        // Arguments reach the service as token, number, goodsId, and number stays the String it
        // was given, unparsed.
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .mallSubmitCart(AppUtils.getToken(mApplication), number, goodsId)
                .compose(RxTransformers.<List<GoodsCartEntity>>applySchedulers());
    }


    /**
     * 商品购物车列表
     *
     * @return
     */
    @Override
    public Observable<List<GoodsCartEntity>> getMallCart() {
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .getMallCart(AppUtils.getToken(mApplication))
                .compose(RxTransformers.<List<GoodsCartEntity>>applySchedulers());
    }

    /**
     * 商品批量添加到购物车
     * @param list
     * @return
     */
    @Override
    public Observable<List<GoodsCartEntity>> addAllMallCart(List<GoodsCartEntity> list) {
        // Only goods, number and shop are copied from each cart entry into a JsonBean, so no other
        // GoodsCartEntity field is uploaded. A null list throws at list.size(), and an empty list
        // serializes to an empty JSON array.
        List<JsonBean> beans = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            GoodsCartEntity goodsCartEntity = list.get(i);
            JsonBean jsonBean = new JsonBean();
            jsonBean.setGoods(goodsCartEntity.getGoods());
            jsonBean.setNumber(goodsCartEntity.getNumber());
            jsonBean.setShop(goodsCartEntity.getShop());

            beans.add(jsonBean);
        }

        // Example: a list of two cart entries becomes a JSON array of two objects, each holding
        // that entry's goods, number and shop. It is sent as one application/json body after the
        // token.
        String json = gson.toJson(beans);
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, json);
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .addAllMallCart(AppUtils.getToken(mApplication), body)
                .compose(RxTransformers.<List<GoodsCartEntity>>applySchedulers());
    }

    /**
     * 通过分类获取商品列表
     *
     * @param categoryId
     * @param pageSize
     * @param page
     * @param ordering
     * @return
     */
    @Override
    public Observable<HttpResponse<GoodsEntity>> getMallGoods(int categoryId, int pageSize, int page, String ordering) {

        // No token is sent with this request. categoryId, pageSize, page and ordering are handed on as
        // given, without checks.
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .getMallGoods(categoryId, pageSize, page, ordering)
                .compose(RxTransformers.<HttpResponse<GoodsEntity>>applySchedulers());
    }


    /**
     * 商品提交订单接口
     *
     * @param map
     * @return
     */
    @Override
    public Observable<OrderEntity> getMallPost(Map<String, Object> map) {
        // The order map goes to the service unchanged, so the caller decides every key and value.
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .getMallPost(AppUtils.getToken(mApplication), map)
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
     * * 商场运费
     *
     * @param locationId
     * @return
     */
    @Override
    public Observable<ResultEntity> mallFee(int locationId) {
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .mallFee(AppUtils.getToken(mApplication), locationId)
                .compose(RxTransformers.<ResultEntity>applySchedulers());
    }

    /**
     * * 商城热销商品推荐
     *
     * @param page
     * @return
     */
    @Override
    public Observable<HttpResponse<GoodsEntity>> mallFratured(int page) {
        // The second argument is always 10, so callers choose only the page.
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .mallFratured(AppUtils.getToken(mApplication), 10, page)
                .compose(RxTransformers.<HttpResponse<GoodsEntity>>applySchedulers());
    }

    /**
     * * 商城商品详情
     *
     * @param goodsId
     * @return
     */
    @Override
    public Observable<GoodsEntity> getOneMallGoods(int goodsId) {
        // The goods detail request sends only goodsId, with no token.
        return mRepositoryManager.obtainRetrofitService(ShopService.class)
                .getOneMallGoods( goodsId)
                .compose(RxTransformers.<GoodsEntity>applySchedulers());
    }
}
