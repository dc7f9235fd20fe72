/*
 * Pairs an empty View with a Model of two calls: a no-argument invitation request, and a reference
 * listing whose query parameters all travel in one map and come back wrapped in HttpResponse.
 */
package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.InvitationBean;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface InvitationContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }

    //必须继承IModel,提供公共方法
    interface Model extends IModel {
        Observable<ResultEntity> invitation();

        Observable<HttpResponse<InvitationBean>> getAllReference(Map<String, Object> map);
    }
}
