/*
 * Shows one product's details (an image banner, the name, the sold count and an HTML description)
 * and offers three actions: buy, go to the user page, and share. initData first wires the buttons,
 * then obtains the product either as a parcelable intent extra or, when that is absent, by id from
 * the presenter. showDetail runs once the product is known. Buy opens AShoppTwoActivity with the
 * product's id and name. The user button posts a message to the main activity and closes both the
 * list screen and this one. Sharing needs storage permission, a share URL in the cache and a logo
 * file on external storage before the share dialog appears.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.DialogUtils;
import com.fentezo.easylife.app.util.LoginGuard;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerShopComponent;
import com.fentezo.easylife.di.module.AShopModule;
import com.fentezo.easylife.mvp.contract.AShopContract;
import com.fentezo.easylife.mvp.model.entity.AShopOne;
import com.fentezo.easylife.mvp.model.entity.ImageEntity;
import com.fentezo.easylife.mvp.presenter.AShopPersenter;
import com.fentezo.easylife.mvp.ui.adapter.NetworkImageHolderView;
import com.fentezo.easylife.mvp.ui.widget.DialogShare;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jess.arms.integration.AppManager;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

public class AshopOneDetailActivity extends BaseAppActivity<AShopPersenter> implements AShopContract.View {
    /**
     * Null until the intent or the presenter supplies it, and the buy button ignores taps while it
     * is null.
     */
    private AShopOne shop;
    @BindView(R.id.tegou_name)
    TextView tegouName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_user)
    Button btnUser;
    @BindView(R.id.btn_share)
    Button btnSahre;
    @BindView(R.id.shopimg)
    ImageView shopimg;
    @BindView(R.id.convenientBanner)
    ConvenientBanner tegouImg;
    @BindView(R.id.videoView)
    JZVideoPlayerStandard videoView;
    @BindView(R.id.videoView_layout)
    RelativeLayout videoViewLayout;

    @Inject
    AppManager appManager;

    @Inject
    com.jess.arms.integration.cache.Cache<String, Object> dataCache;
    @Inject
    RxErrorHandler errorHandler;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerShopComponent
                .builder()
                .initialize(appComponent)
                .shopModule(new AShopModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_tegouone;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.tegou);
        // The video layout and the single image view are hidden, so only the banner shows images.
        videoViewLayout.setVisibility(View.GONE);
        shopimg.setVisibility(View.GONE);

        btnPay.setOnClickListener(view -> {
            if (shop != null) {
                Intent intent = new Intent(mContext, AShoppTwoActivity.class);
                intent.putExtra(Constants.typeInt, shop.getId());
                intent.putExtra(Constants.typeString, shop.getName());
                startActivity(intent);
            }
        });
        btnUser.setOnClickListener(view -> {
            // Posts a message built with code 2 under the tag "mainactivity", then kills
            // AShoppOneActivity and finishes this screen, so both the list and the detail screen
            // are removed.
            EventBus.getDefault().post(AppUtils.createMessage(2, null), "mainactivity");
            appManager.killActivity(AShoppOneActivity.class);
            finish();
        });

        //分享
        btnSahre.setOnClickListener(view -> {
            com.jess.arms.utils.PermissionUtil.externalStorage(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    // A share URL in the shared cache is required for sharing; when none is
                    // stored, LoginGuard.requireLogin is called instead.
                    if (dataCache.containsKey(getString(R.string.share_url))) {
                        File extSDCardDir = Environment.getExternalStorageDirectory();
                        if (extSDCardDir != null) {
                            // The logo image lives at a fixed name in the external storage root
                            // and is reused by every share.
                            String sdcardPath = extSDCardDir.getAbsolutePath() + "/easyqixiang.png";
                            //检查图片是否存在
                            boolean exists = new File(sdcardPath).exists();

                            // The logo is copied only when the file is absent, so later shares
                            // reuse the existing file.
                            if (!exists) {
                                AppUtils.copyLogoToFile(sdcardPath, mContext);
                            }

                            // 弹出选择框
                            DialogShare dialogShare = new DialogShare(mContext, null);
                            dialogShare.show();
                            // The dialog reports true for a WeChat chat share and false for
                            // Moments; both use the same text, image file and cached URL.
                            dialogShare.setResultCallback(isWechat -> {
                                if (isWechat) {
                                    DialogUtils.shareToWechat(
                                            getResources().getString(R.string.share_content),
                                            sdcardPath,
                                            ((String) dataCache.get(getString(R.string.share_url))),
                                            new ShareListener());
                                } else {
                                    DialogUtils.shareToMoments(
                                            getResources().getString(R.string.share_content),
                                            sdcardPath,
                                            ((String) dataCache.get(getString(R.string.share_url))),
                                            new ShareListener());
                                }

                            });
                        }
                    } else {
                        LoginGuard.requireLogin(mContext);
                    }
                }

                // When permission is denied, nothing happens and no message is shown.
                @Override
                public void onRequestPermissionFailure(List<String> deniedPermission) {

                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermission) {

                }
            }, new RxPermissions(this), errorHandler);
        });


        Intent intent = getIntent();
        // A product passed in full by the caller is shown directly without a presenter request.
        shop = intent.getParcelableExtra(Constants.typeObj);

        if (shop == null) {
            // When neither extra is present, the id defaults to 0 and that id is requested.
            int id = getIntent().getIntExtra(Constants.typeInt, 0);
            // The callback assigns shop before calling showDetail, because showDetail reads every
            // value from shop.
            mPresenter.loadShopOneDetail(id, detail -> {
                shop = detail;
                showDetail();
            });
        } else {

            showDetail();
        }

    }


    /**
     * 产品详情显示
     */
    private void showDetail() {

        showBanner(shop.getImages());
        tegouName.setText(shop.getName());
        // The sell label is joined directly to the sold count, so a count of 12 shows the label
        // followed by 12.
        number.setText(getString(R.string.sell) + shop.getSold_number());
        RichText
                .fromHtml(shop.getContent())
                .into(introduce);
    }


    private void showBanner(List<ImageEntity> bannerList) {

        // The creator builds a new NetworkImageHolderView for each banner page, and createHolder
        // forwards to createHolderView.
        tegouImg.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            public NetworkImageHolderView createHolderView() {
                return new NetworkImageHolderView(null);
            }

            @Override
            public Object createHolder() {
                return createHolderView();
            }
        }, bannerList);
        // The banner turns pages every 2000 ms, with the indicator aligned right; the first mipmap
        // is used for unselected pages and the second for the current page.
        tegouImg
                .startTurning(2000L)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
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
    public void showMessage(String str) {

    }


    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Each share outcome shows a toast, but only while mContext is non-null.
     */
    private class ShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            if (mContext != null) {
                ToastUtils.showSuccessToast(mContext, getString(R.string.share_sccuess));
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (mContext != null) {
                ToastUtils.showErrorToast(mContext, getString(R.string.share_shibai));
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (mContext != null) {
                ToastUtils.showToast(mContext, getString(R.string.share_cacel));
            }
        }
    }
}
