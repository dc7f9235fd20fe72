package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.AShopOne;
import com.fentezo.easylife.mvp.model.entity.AShopPackage;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface AShopContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }
    //必须继承IModel,提供公共方法
    interface  Model extends IModel{
        /**
         * Takes only a page number, with no page size.
         */
        Observable<HttpResponse<AShopOne>> getAShopOne(int page);
        /**
         * The subject id is an int here, and ordering names the sort field.
         */
        Observable<HttpResponse<AShopPackage>> getAShopPackage(int subject, int page, String ordering);
        Observable<AShopOne> getAShopOneDetails(int shopId);
        /**
         * Returns the order itself rather than an HttpResponse wrapper.
         */
        Observable<OrderEntity> aShopOrderPost(Map<String, Object> params);
    }
}
