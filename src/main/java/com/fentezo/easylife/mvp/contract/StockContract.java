package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.StockEntity;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface StockContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        /**
         * The view must hand out its LoadDataLayout.
         */
        LoadDataLayout getLoadDataLayout();
    }
    //必须继承IModel,提供公共方法
    interface Model extends IModel {
        /**
         * The path string is passed apart from the map of other parameters.
         */
        Observable<HttpResponse<StockEntity>> getAllStockData(String path, Map<String, Object> maps);

        Observable<HttpResponse<AddrEntity>> getLoactionList();

        /**
         * Uses the same path plus map form as the query above.
         */
        Observable<ResultEntity> submitMyStock(String path, Map<String, Object> map);
    }
}
