/*
 * Base class whose imageUpload sends one file as the multipart form field "file" to
 * CommonService.upload_img along with the token, for subclasses such as ApplyModel to combine with
 * their own requests.
 */
package com.fentezo.easylife.mvp.model;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.mvp.model.api.service.CommonService;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUploadModel extends BaseModel {

    public ImageUploadModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     *
     * @param file 文件
     * @param application Application
     * @return Observable<ResultEntity>
     */
    protected Observable<ResultEntity> imageUpload(File file, Application application){

        RequestBody imgFile=RequestBody.create(MediaType.parse("image/*"),file);

        // The part's file name is "android_" plus whole seconds from System.currentTimeMillis plus
        // the original extension: 5000 ms and photo.jpg give android_5.jpg. The name must contain
        // a dot, since lastIndexOf returns -1 otherwise and substring(-1, ...) throws
        // StringIndexOutOfBoundsException.
        MultipartBody.Part imgPart = MultipartBody.Part
                .createFormData("file",
                        "android_"+System.currentTimeMillis()/1000 + file.getName().substring(
                      file.getName().lastIndexOf("."), file.getName().length()),imgFile);

        // No scheduler transformer is applied here; callers compose it themselves, as
        // ApplyModel.applyYike does.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).upload_img(AppUtils.getToken(application),imgPart);
    }
}
