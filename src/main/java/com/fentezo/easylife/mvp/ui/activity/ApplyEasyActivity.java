/*
 * Collects a real name, an ID number and photos of both sides of an ID card, validates them, and
 * hands them to the presenter to submit. Tapping either card image opens the PictureSelector
 * gallery for a single compressed image. isFrontSelected records which side was tapped, so
 * onActivityResult stores the chosen path in the matching field and previews it in the matching
 * view. Submit checks the inputs in a fixed order and shows only the first failure as a toast;
 * submitApply runs only when every check passes.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerApplyComponent;
import com.fentezo.easylife.di.module.ApplyModule;
import com.fentezo.easylife.mvp.contract.YikeContract;
import com.fentezo.easylife.mvp.presenter.ApplyPersenter;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ApplyEasyActivity extends BaseAppActivity<ApplyPersenter> implements YikeContract.View {

    @BindView(R.id.idCard_zheng)
    AppCompatImageView idCardZheng;
    @BindView(R.id.idCard_fan)
    AppCompatImageView idCardFan;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCard)
    EditText etCard;
    @BindView(R.id.submit)
    Button submit;

    /**
     * These paths are null until an image is picked for that side, and submit refuses to continue
     * while either is empty.
     */
    private String idCardZhengPath;
    private String idCardFanPath;


    /**
     * Both gallery requests use the same CHOOSE_REQUEST code, so this flag is the only thing that
     * tells onActivityResult which side the result belongs to.
     */
    private boolean isFrontSelected = true;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerApplyComponent
                .builder()
                .initialize(appComponent)
                .applyModule(new ApplyModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_applyeasy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.apply_easy);
        idCardZheng.setOnClickListener(view -> {
            isFrontSelected = true;
            // maxSelectNum(1) limits the result to one image, which is why onActivityResult reads
            // only index 0.
            PictureSelector.create(ApplyEasyActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });

        idCardFan.setOnClickListener(view -> {
            isFrontSelected = false;
            PictureSelector.create(ApplyEasyActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });

        submit.setOnClickListener(view -> {

            String realName = AppUtils.getViewText(etName);
            String idCard = AppUtils.getViewText(etCard);

            // Checked in order: name, ID number present, ID number exactly 18 characters, front
            // photo, back photo. For example, a 15-character number passes the emptiness check but
            // fails the length check, and cdcard_error is shown.
            if (AppUtils.isEmpty(realName)){
                ToastUtils.showErrorToast(mContext,getString(R.string.please_realname));
            }else if (AppUtils.isEmpty(idCard)){
                ToastUtils.showErrorToast(mContext,getString(R.string.please_cdcard));
            }else if (idCard.length()!=18){
                ToastUtils.showErrorToast(mContext,getString(R.string.cdcard_error));
            }else if (AppUtils.isEmpty(idCardZhengPath)){
                ToastUtils.showErrorToast(mContext,getString(R.string.please_idcard_zheng));
            }else if (AppUtils.isEmpty(idCardFanPath)){
                ToastUtils.showErrorToast(mContext,getString(R.string.please_idcard_fan));
            }else {
                // The presenter drives the loading indicator through showLoading and hideLoading,
                // which delegate to the base activity.
                mPresenter.submitApply(realName, idCard, idCardZhengPath, idCardFanPath);
            }
        });
    }


    @Override
    public void showLoading() {
        superShowLoading();
    }

    @Override
    public void hideLoading() {
        superHideLoading();
    }

    @Override
    public void showMessage(String message) {

    }



    @Override
    public void launchActivity(Intent intent) {

    }



    @Override
    public void killMyself() {
        // Closing the screen goes through onBackPressed, so the presenter can end the flow by
        // calling killMyself.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is not RESULT_OK and leaves any previously chosen paths unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    if (isFrontSelected){
                        // The compressed file is preferred; when compression reports success but
                        // gives no path, the original path is used instead.
                        if (selectList.get(0).isCompressed()) {
                            idCardZhengPath = selectList.get(0).getCompressPath();
                            if (AppUtils.isEmpty(idCardZhengPath)) {
                                idCardZhengPath = selectList.get(0).getPath();
                            }
                        } else {
                            idCardZhengPath = selectList.get(0).getPath();
                        }
                    }else {
                        if (selectList.get(0).isCompressed()) {
                            idCardFanPath = selectList.get(0).getCompressPath();
                            if (AppUtils.isEmpty(idCardFanPath)) {
                                idCardFanPath = selectList.get(0).getPath();
                            }
                        } else {
                            idCardFanPath = selectList.get(0).getPath();
                        }
                    }

                    // The preview always loads the original path, even when the compressed path is
                    // what gets submitted.
                    ImageLoader.loadImage(mContext,isFrontSelected?idCardZheng:idCardFan,selectList.get(0).getPath());

                    break;
            }
        }

    }


}
