/*
 * Declares the Retrofit endpoints for shared data: the region list, image upload, paged notices
 * and the common config. Only the upload call carries an Authorization header; the other three are
 * sent without one.
 */
package com.fentezo.easylife.mvp.model.api.service;

import com.fentezo.easylife.mvp.model.entity.ConfigEntity;
import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.NoticeEntity;
import com.fentezo.easylife.mvp.model.entity.Region;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * upload_img sends a multipart POST holding the single part the caller builds, including its form
 * name and media type. getNotice takes page and page size as ints, so both are always sent.
 */
public interface CommonService {

    /*获取区域列表*/
    @GET("common/region/all/")
    Observable<List<Region>> getAllRegion();

    /*上传图片*/
    @Multipart
    @POST("common/storage/")
    Observable<ResultEntity> upload_img(@Header("Authorization") String token,
                                        @Part MultipartBody.Part file);

    /*公告*/
    @GET("common/notice/")
    Observable<HttpResponse<NoticeEntity>> getNotice(@Query("page") int page, @Query("page_size") int pageSize);

    /* 通用配置*/
    @GET("common/config/")
    Observable<ConfigEntity> getCommonConfig();
}
