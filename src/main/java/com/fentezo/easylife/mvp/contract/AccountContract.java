/*
 * Pairs an empty View with a Model of seven calls, none of which takes arguments. Each returns an
 * RxJava Observable of a single entity type, except getAllRegion, which yields a List of Region.
 */
package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.ConfigEntity;
import com.fentezo.easylife.mvp.model.entity.InvitationConfig;
import com.fentezo.easylife.mvp.model.entity.MsgNumberEntity;
import com.fentezo.easylife.mvp.model.entity.MyAccountEntity;
import com.fentezo.easylife.mvp.model.entity.Region;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.UserExendEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface AccountContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }

    //必须继承IModel,提供公共方法
    interface Model extends IModel {
        Observable<UserExendEntity>getUserHome();
        Observable<MsgNumberEntity>getReferenceNumber();

        Observable<InvitationConfig> invitationConfig();

        Observable<MyAccountEntity> myaccount();

        Observable<ConfigEntity> getCommonConfig();

        /**
         * Typed as a plain List rather than an HttpResponse wrapper, unlike the list fetches in
         * sibling contracts.
         */
        Observable<List<Region>> getAllRegion();

        Observable<ResultEntity> applyCheck();
    }
}
