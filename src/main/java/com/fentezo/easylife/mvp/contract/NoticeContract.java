/*
 * Declares notice and shop listing calls. Unlike the contracts with an empty View, this View must
 * hand out its LoadDataLayout, and both Model calls return paged results wrapped in HttpResponse.
 */
package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.NoticeEntity;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface NoticeContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        LoadDataLayout getLoadDataLayout();
    }
    //必须继承IModel,提供公共方法
    interface Model extends IModel {
        /**
         * Paged by a page number alone, with no size argument.
         */
        Observable<HttpResponse<NoticeEntity>> getNotice(int page);
        /**
         * Filters by location and region, paged by pageSize and page, sorted by ordering.
         */
        Observable<HttpResponse<ShopEntity>> getShopList(String location, int pageSize, int page, String region, String ordering);
    }
}
