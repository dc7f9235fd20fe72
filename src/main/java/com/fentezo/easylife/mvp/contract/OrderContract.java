/*
 * Declares order calls whose View must hand out a LoadDataLayout and whose Model extends
 * PayContract, so any implementer must also supply wxPay. Order actions take a path String with an
 * int order id, and each returns an Observable.
 */
package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface OrderContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        LoadDataLayout getLoadDataLayout();
    }
    //必须继承IModel,提供公共方法
    interface Model extends PayContract {
        Observable<ResultEntity>orderReceived(String path, int orderId);
        /**
         * Takes a full url String and a parameter map rather than the path and order id pair the
         * other calls use.
         */
        Observable<HttpResponse<OrderEntity>> orderList(String url,Map<String, Object> pamap);

        /**
         * Like the calls around it, this takes the path prefix with the order id.
         */
        Observable<OrderEntity> orderDetatils(String path,int orderId);

        Observable<ResultEntity> orderCancel(String path, int orderId);

        Observable<ResultEntity> orderReFund(String path, int orderId);
    }
}
