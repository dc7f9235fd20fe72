/*
 * Pairs an empty View with a Model holding one call, applyYike, which sends a parameter map and
 * returns an Observable of ResultEntity.
 */
package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface YikeContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }

    //必须继承IModel,提供公共方法
    interface Model extends IModel {

        Observable<ResultEntity> applyYike(Map<String, Object> map);
    }
}
