package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsResult;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ShopCartContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        LoadDataLayout getLoadDataLayout();
    }

    //必须继承IModel,提供公共方法
    interface Model extends IModel {

        /**
         * Returns a GoodsResult rather than an HttpResponse wrapper.
         */
        Observable<GoodsResult> getAllGoods(int shopId);

        /**
         * Filters by location and region, paged by pageSize and page, sorted by ordering.
         */
        Observable<HttpResponse<ShopEntity>> getShopList(String location,int pageSize, int page, String region, String ordering);

        Observable<HttpResponse<AddrEntity>> getLoactionList();

        Observable<ShopEntity> getShopDetails(int shopId);

        /**
         * Unlike the mall model, this also takes the shop id.
         */
        Observable<ResultEntity> mallFee(int locationId,int shopId);

        /**
         * Sends the whole cart list and gets a list back.
         */
        Observable<List<GoodsCartEntity>> addAllShopCart(List<GoodsCartEntity> list);

        /**
         * The count travels as a String; zero ids and a null barcode are left out.
         */
        Observable<List<GoodsCartEntity>> submitCart(String number,int goodsId, int shopId, String barcode);

        /**
         * Every order field travels in the map, and the order comes back unwrapped.
         */
        Observable<OrderEntity> scanOffLineGoods(Map<String, Object> pamap);
    }
}
