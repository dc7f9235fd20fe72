/*
 * Pairs an empty View with a Model that lists news by page number in an HttpResponse wrapper and
 * fetches one NewsEntity by its int id.
 */
package com.fentezo.easylife.mvp.contract;

import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.NewsEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface NewsContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }
    //必须继承IModel,提供公共方法
    interface Model extends IModel {

        Observable<HttpResponse<NewsEntity>> newsList(int pageNum);

        Observable<NewsEntity> newsDetails(int newsId);
    }
}
