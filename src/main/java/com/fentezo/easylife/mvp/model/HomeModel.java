/*
 * Builds the shop-list query and fetches notices. getShopList assembles a map of query values,
 * leaving out location and region when they carry no filter, and sends it to ShopService without a
 * token. getNotice asks CommonService for a page of notices, also without a token, and both
 * compose RxTransformers.applySchedulers. mApplication is kept and cleared in onDestroy but
 * neither request reads it.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.NoticeContract;
import com.fentezo.easylife.mvp.model.api.service.CommonService;
import com.fentezo.easylife.mvp.model.api.service.ShopService;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.NoticeEntity;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeModel extends BaseModel implements NoticeContract.Model{

    private Application mApplication;

    public HomeModel(IRepositoryManager repositoryManager, Application application) {
        super(repositoryManager);
        this.mApplication=application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication=null;
    }

    @Override
    public Observable<HttpResponse<ShopEntity>> getShopList(String location,
                                                            int pageSize, int page, String region, String ordering) {

        // Worked case: a location that AppUtils.isEmpty reports as empty, region "0", pageSize 10,
        // page 1 and ordering "x" give {page_size=10, page=1, ordering=x}; with region "5" the map
        // also gets region=5.
        Map<String,Object> maps=new HashMap<>();
        // location is sent only when AppUtils.isEmpty reports it as non-empty.
        if (!AppUtils.isEmpty(location)){
            maps.put("location",location);
        }

        // region "0" means no region filter
        if (!"0".equals(region)){
            maps.put("region",region);
        }


        // These three keys are put on every call, ordering included even when null, since HashMap
        // accepts null values.
        maps.put("page_size",pageSize);
        maps.put("page",page);
        maps.put("ordering",ordering);

        return mRepositoryManager.obtainRetrofitService(ShopService.class).getShopList(maps)
                .compose(RxTransformers.applySchedulers());
    }

    @Override
    public Observable<HttpResponse<NoticeEntity>> getNotice(int page) {
        // The page size is fixed at 30, so callers only choose the page number.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getNotice(page,30)
                .compose(RxTransformers.applySchedulers());
    }
}
