/*
 * Declares the mall's goods, cart and order calls for an empty View, each returned as an
 * Observable. Cart calls exchange lists of GoodsCartEntity, paged listings wrap results in
 * HttpResponse, and posting an order takes a free-form parameter map.
 */
package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.MallShopEntity;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MallContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }
    //必须继承IModel,提供公共方法
    interface Model extends IModel {

        /**
         * Paged by pageSize and page, filtered by categoryId and sorted by ordering.
         */
        Observable<HttpResponse<GoodsEntity>> getMallGoods(int categoryId, int pageSize, int page, String ordering);

        Observable<List<MallShopEntity>> getMallCategory();

        Observable<GoodsEntity> getOneMallGoods(int goodsId);

        Observable<HttpResponse<AddrEntity>> getLoactionList();

        Observable<List<GoodsCartEntity>> getMallCart();

        /**
         * Sends the whole cart list in one call and receives a list back.
         */
        Observable<List<GoodsCartEntity>> addAllMallCart(List<GoodsCartEntity> list);

        /**
         * skuIds is one String, not a list, and is sent with an int streetId.
         */
        Observable<List<GoodsCartEntity>> mallSubmitCart(String skuIds, int streetId);

        Observable<OrderEntity> getMallPost(Map<String, Object> pamap);

        /**
         * Takes one int id, unlike the mallFee in ShopCartContract, which also takes a shop id.
         */
        Observable<ResultEntity> mallFee(int id);

        /**
         * Takes only a page number and returns a paged list.
         */
        Observable<HttpResponse<GoodsEntity>> mallFratured(int page);
    }

}
