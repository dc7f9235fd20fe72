/*
 * Submits an application form that carries two ID card photos. applyYike zips the two inherited
 * imageUpload requests and writes the server file names they return back into the same map in
 * place of the local paths. Only after both uploads succeed does it post the map through
 * UserService.applyYike with the token.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.RxTransformers;
import com.fentezo.easylife.mvp.contract.YikeContract;
import com.fentezo.easylife.mvp.model.api.service.UserService;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.integration.IRepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

public class ApplyModel extends ImageUploadModel implements YikeContract.Model{

    private Application mApplication;

    public ApplyModel(IRepositoryManager repositoryManager, Application application) {
        super(repositoryManager);
        this.mApplication=application;
    }

    @Override
    public Observable<ResultEntity> applyYike(Map<String, Object> map) {

        // Both keys must hold local file path strings; a missing key gives new File(null), which
        // throws NullPointerException before any request is created.
        File fileA=new File(((String) map.get("idcard_front_face")));
        File fileB=new File((String) map.get("idcard_back_face"));
        StringBuffer stringBuffer=new StringBuffer();

        // upload both ID card images first, then submit the form with their server file names
        return Observable.zip(
                imageUpload(fileA, mApplication),
                imageUpload(fileB, mApplication), (resultEntity, resultEntity2) -> {

                    // Runs once both uploads have emitted; if either upload errors, zip errors too
                    // and the form is never posted. The caller's map is modified in place.
                    map.put("idcard_front_face",resultEntity.getFilename());
                    map.put("idcard_back_face",resultEntity2.getFilename());
                    stringBuffer.append("true");
                    return stringBuffer.toString();
                }).flatMap(s -> mRepositoryManager.obtainRetrofitService(UserService.class).applyYike(AppUtils.getToken(mApplication),map)
                .compose(RxTransformers.applySchedulers())).compose(RxTransformers.applySchedulers());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the field that supplies both the upload token and the form token, so applyYike
        // must not be called after this.
        mApplication=null;
    }
}
