/*
 * Declares address calls for an empty View: a wrapped list fetch, creation from a parameter map,
 * and update, delete and default-setting keyed by an int address id.
 */
package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface AddressContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }

    //必须继承IModel,提供公共方法
    interface Model extends IModel {

        Observable<HttpResponse<AddrEntity>> getLoactionList();

        Observable<AddrEntity> postLocation(Map<String, Object> params);

        /**
         * Takes both the id to change and a map of the new field values.
         */
        Observable<AddrEntity> updateAddr(int addrId, Map<String, Object> params);

        Observable<ResultEntity> delectAddr(int addrId);

        Observable<ResultEntity> setAddrDefault(int addrId) ;
    }
}
