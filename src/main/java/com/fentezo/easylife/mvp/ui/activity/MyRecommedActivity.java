/*
 * Shows the user's invitation QR code and shares it to two social targets. initData asks the
 * presenter for the invitation as base64 text, decodes it into a bitmap, shows it and reads the
 * QR's text into qrCodePath. The share buttons call shareToPlatform, which after a storage
 * permission grant makes sure a logo file exists. It then passes the share text, that file path
 * and qrCodePath to DialogUtils. ShareListener turns the share result into a toast.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.DialogUtils;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerMyInviteComponent;
import com.fentezo.easylife.di.module.InviteModule;
import com.fentezo.easylife.mvp.contract.InvitationContract;
import com.fentezo.easylife.mvp.presenter.MyInvitePersenter;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyRecommedActivity extends BaseAppActivity<MyInvitePersenter>
        implements InvitationContract.View {
    @BindView(R.id.iconhead)
    ImageView iconhead;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.sanImage)
    ImageView sanImage;
    @BindView(R.id.btn_wechat)
    LinearLayout btnWechat;
    @BindView(R.id.btn_moment)
    LinearLayout btnMoment;
    @BindView(R.id.btn_qq)
    LinearLayout btnQq;
    @BindView(R.id.btn_weibo)
    LinearLayout btnWeibo;
    /**
     * Filled by inject(this) in setupActivityComponent and handed to the permission request for
     * its error handling.
     */
    @Inject
    RxErrorHandler rxErrorHandler;
    /**
     * Decoded QR image. It stays null when the base64 text cannot be decoded; then nothing is
     * shown and qrCodePath is not touched.
     */
    private Bitmap qrBitmap;
    /**
     * Text read from the QR image: null until the decode callback runs, the decoded text on
     * success, and "" when decoding fails. A share started before then passes null.
     */
    private String qrCodePath;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerMyInviteComponent
                .builder()
                .initialize(appComponent)
                .inviteModule(new InviteModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recommend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.invite);
        mPresenter.requestInvitation((base64) -> {
            qrBitmap =  AppUtils.decodeBase64Bitmap(base64);
            if(qrBitmap!=null) {
                // The bitmap is shown before decodeQrCode reads it back, so the image appears even
                // when its text cannot be read.
                sanImage.setImageBitmap(qrBitmap);
                AppUtils.decodeQrCode(qrBitmap, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                        qrCodePath = result;
                    }
                    @Override
                    public void onAnalyzeFailed() {
                        qrCodePath = "";
                    }
                });
            }
        });

        // true selects shareToWechat and false selects shareToMoments; both use the same text,
        // image and QR text.
        btnWechat.setOnClickListener((v)-> {
            shareToPlatform(true);
        });

        btnMoment.setOnClickListener((v)-> {
            shareToPlatform(false);
        });
    }

   /**
    * The copy and share run inside onRequestPermissionSuccess() of the PermissionUtil.RequestPermission
    * passed to PermissionUtil.externalStorage, together with a new RxPermissions and rxErrorHandler.
    * The two list callbacks do nothing.
    */
   private void shareToPlatform(boolean isFriend){
       PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
                                  @Override
                                  public void onRequestPermissionSuccess() {
                                      File rootDir = Environment.getExternalStorageDirectory();
                                      // When rootDir is null no path can be built, so the share is
                                      // skipped with no message.
                                      if(rootDir!=null){
                                          // The image lives under a fixed name in the root of
                                          // external storage. It is copied from the logo only when
                                          // absent, so later shares reuse the existing file.
                                          String picPath = rootDir.getAbsolutePath() +
                                                  "/easyqixiang.png";
                                          File file = new File(picPath);
                                          if(!file.exists()){
                                              AppUtils.copyLogoToFile(picPath,mContext);
                                          }
                                          if(isFriend) {
                                              // qrCodePath goes in as the third argument; here it
                                              // holds the text decoded from the QR image, not a
                                              // file path.
                                              DialogUtils.shareToWechat(
                                                      getResources().getString(R.string.share_content),
                                                      picPath,
                                                      qrCodePath,
                                                      new ShareListener());
                                          }else {
                                              DialogUtils.shareToMoments(
                                                      getResources().getString(R.string.share_content),
                                                      picPath,
                                                      qrCodePath,
                                                      new ShareListener());
                                          }
                                      }
                                  }
                                  @Override
                                  public void onRequestPermissionFailure(List<String> deniedPermissions) {
                                  }

                                  @Override
                                  public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                                  }
                              }
               ,new RxPermissions(this), rxErrorHandler);
   }

    /**
     * On this screen, showLoading shows the loading indicator and hideLoading hides it.
     */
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

    }

    /**
     * Inner class so it can read mContext. Each result checks mContext for null before showing a
     * toast: success, failure or cancel text through showSuccessToast, showToast and
     * showErrorToast.
     */
    class ShareListener implements cn.sharesdk.framework.PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (mContext != null) {
                ToastUtils.showSuccessToast(mContext, "分享成功");
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (mContext != null) {
                ToastUtils.showToast(mContext, "分享失败");
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (mContext != null) {
                ToastUtils.showErrorToast(mContext, "取消分享");
            }
        }
    }
}
