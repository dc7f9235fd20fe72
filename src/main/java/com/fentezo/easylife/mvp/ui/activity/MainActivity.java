/*
 * Home screen hosting four tab fragments under a CommonTabLayout. A tap or switchTab changes the
 * title and swaps the visible fragment by hide and show, so each fragment is added once and kept.
 * On start it asks the presenter for common config and, when a token exists, for account data,
 * then registers a connectivity receiver that onDestroy unregisters. EventBus messages tagged
 * mainactivity drive reloads, tab switches and a guest login prompt, chosen by the message's what
 * code. Back exits only on a second press within two seconds.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.service.NetworkChangeReceiver;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerMainComponent;
import com.fentezo.easylife.di.module.MainModule;
import com.fentezo.easylife.mvp.contract.AccountContract;
import com.fentezo.easylife.mvp.model.entity.TabEntity;
import com.fentezo.easylife.mvp.presenter.MainPersenter;
import com.fentezo.easylife.mvp.ui.fragment.HomeFragment;
import com.fentezo.easylife.mvp.ui.fragment.MyFragment;
import com.fentezo.easylife.mvp.ui.fragment.RecommedFragment;
import com.fentezo.easylife.mvp.ui.fragment.ShopNiceFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.greendao.gen.RegionQuery;
import com.jess.arms.integration.AppManager;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 显示内容的 Activity
 */

public class MainActivity extends BaseAppActivity<MainPersenter> implements AccountContract.View {


    /**
     * Non-null while the guest login dialog exists. Code 6 builds a dialog only when this is null,
     * so two code 6 messages in a row show one dialog.
     */
    AlertDialog.Builder dialogBuilder;
    @BindView(R.id.tabLayout)
    CommonTabLayout commonTabLayout;


    /**
     * initTabs reads the icon arrays at each title position, so the array may hold at most four
     * titles, and tab i shows fragments entry i.
     */
    @BindArray(R.array.main_tab)
    String[] mTitles;
    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * Filled by initTabs. Its index is the tab position, and mainEvent relies on entry 0 being the
     * HomeFragment.
     */
    private ArrayList<Fragment> fragments = null;
    private int[] iconsNormal = {R.mipmap.iconhomegrey, R.mipmap.iconbusinessgrey, R.mipmap.iconordesrsgrey, R.mipmap.iconminegrey};
    private int[] iconsSelected = {R.mipmap.iconhomeorange, R.mipmap.iconbusinessorange, R.mipmap.iconordesrsorange, R.mipmap.iconmineorange};

    //当前tab选中的fragment
    private Fragment currentFragment = null;


    //网络切换
    private NetworkChangeReceiver connectivityReceiver;
    /**
     * Read only by the guest dialog, to check whether a LoginActivity is already live.
     */
    AppManager appManager;
    /*记录程序退出状态*/
    private boolean isExitPending = false;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Injects the presenter through MainModule with this activity as the view; mPresenter is
        // used from initData on.
        DaggerMainComponent.builder().initialize(appComponent).mainModule(new MainModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The four account loads run only when a token exists. loadCommonConfig runs for every user.
        com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(this);
        this.initTitle(R.string.app_name, true);
        mPresenter.loadCommonConfig();
        if (AppUtils.getToken(mContext) != null) {
            mPresenter.loadMyAccount();
            mPresenter.loadUserHome();
            mPresenter.loadInvitationConfig();
            mPresenter.loadReferenceNumber();
        }
        initTabs();
        MobSDK.init(mContext);
        //初始化Bugly
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        //初始化文本解析框架
        RichText.initCacheDir(this);
        //注册网络切换监听
        registerNetworkReceiver();

    }

    /**
     * Creates the four fragments and the tab entries, wires tab selection to the title and
     * fragment, then shows fragment 0 and marks tab 0 as current.
     */
    private void initTabs() {
        tabEntities = new ArrayList<>();
        fragments = new ArrayList<>();
        //初始化fragment的显示
        fragments.add(HomeFragment.newInstance());
        fragments.add(ShopNiceFragment.newInstance(1));
        fragments.add(RecommedFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        //初始化tab
        for (int i = 0; i < mTitles.length; i++) {
            // TabEntity takes the title, then the selected icon, then the normal one.
            tabEntities.add(new TabEntity(mTitles[i], iconsSelected[i], iconsNormal[i]));
        }
        commonTabLayout.setTabData(tabEntities);
        // Selecting a tab sets the title before the fragment; reselecting the current tab does
        // nothing.
        commonTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MainActivity.this.setTabTitle(position);
                MainActivity.this.showFragment(fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //设置默认显示的FRagment
        showFragment(fragments.get(0));
        //设置默认显示位置
        commonTabLayout.setCurrentTab(0);
    }

    /**
     * 注册连接网络变广播
     */
    private void registerNetworkReceiver() {
        connectivityReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//网络切换监听
        // The filter admits only connectivity change broadcasts; the receiver is unregistered in
        // onDestroy.
        this.registerReceiver(connectivityReceiver, intentFilter);

    }

    /**
     * Switches the shown fragment, the title and the highlighted tab, as a tap on the tab does.
     * Index must be 0 to 3.
     */
    public void switchTab(int index) {
        setTabTitle(index);
        showFragment(fragments.get(index));
        commonTabLayout.setCurrentTab(index);
    }

    /**
     * @param position 设置标题
     */
    public void setTabTitle(int position) {
        // mTitle comes from the base activity; a position outside 0 to 3 leaves the title as it
        // was.
        switch (position) {
            case 0:
                mTitle.setText(R.string.app_name);
                break;
            case 1:
                mTitle.setText(R.string.home_shop);
                break;
            case 2:
                mTitle.setText(R.string.invite);
                break;
            case 3:
                mTitle.setText(R.string.home_my);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
    }





    @Override
    public void launchActivity(Intent intent) {
    }


    @Subscriber(tag = "mainactivity")
    public void mainEvent(Message msg) {
        // Codes: 0 and 7 reload home and account data; 1 and 2 open tabs 2 and 3; 3 reloads the
        // four account items; 4 handles a network switch; 5 loads the apply status; 6 prompts a
        // guest to log in. Other codes are ignored.
        switch (msg.what) {
            case 0:
                mPresenter.loadUserHome();
                mPresenter.loadMyAccount();
                break;
            case 1:
                switchTab(2);
                break;
            case 2:
                switchTab(3);
                break;
            case 3:
                mPresenter.loadMyAccount();
                mPresenter.loadUserHome();
                mPresenter.loadInvitationConfig();
                mPresenter.loadReferenceNumber();
                break;
            case 4://网络切换
                // Shows a toast, reloads account data only when a token exists, always reloads
                // config, and loads regions when RegionQuery.findById(310000) finds nothing. It
                // then notifies the first tab with OK; the cast needs fragments entry 0 to be the
                // HomeFragment added in initTabs.
                ToastUtils.showErrorToast(mContext, "您正在切换网络,重新请求数据");
                if (AppUtils.getToken(mContext) != null) {
                    mPresenter.loadMyAccount();
                    mPresenter.loadUserHome();
                    mPresenter.loadInvitationConfig();
                    mPresenter.loadReferenceNumber();
                }
                mPresenter.loadCommonConfig();
                if (RegionQuery.findById(310000) == null) {
                    mPresenter.loadRegions();
                }

                ((HomeFragment) fragments.get(0)).onNoticeResult("OK");
                break;
            case 5:
                mPresenter.loadApplyStatus();
                break;
            case 6:
                if (dialogBuilder == null) {
                    // The builder uses this activity, so the dialog takes the activity's window.
                    dialogBuilder = new AlertDialog.Builder(MainActivity.this, R.style.dialog_Theme);
                    AlertDialog alertDialog = dialogBuilder.setMessage("您现在是游客身份还未登录，请问是否登录？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The builder is cleared so the next code 6 can show the dialog again.
                            // Login opens only with no token and when
                            // appManager.activityClassIsLive(LoginActivity.class) is false.
                            dialogBuilder = null;
                            if (AppUtils.getToken(mContext) == null && !appManager.activityClassIsLive(LoginActivity.class)) {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // With a token present the builder stays set, so later code 6 messages
                            // show nothing.
                            if (AppUtils.getToken(mContext) == null) {
                                dialogBuilder = null;
                            }
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // The back key clears the builder as the cancel button does.
                            if (AppUtils.getToken(mContext) == null) {
                                dialogBuilder = null;
                            }
                        }
                    }).create();
                    // Touches outside do not dismiss it, so it closes only through its buttons or
                    // the back key.
                    alertDialog.setCanceledOnTouchOutside(false);
                    if (!alertDialog.isShowing()) {
                        alertDialog.show();
                    }
                }
                break;
            case 7:
                mPresenter.loadMyAccount();
                mPresenter.loadUserHome();
                break;
        }
    }

    /**
     * Adds a fragment on first use and afterwards only hides and shows it, so fragments keep their
     * state; asking for the current fragment does nothing. Example: start adds tab 0; tab 1 hides
     * 0 and adds 1; going back to tab 0 hides 1 and shows 0. commitAllowingStateLoss lets the
     * switch commit even after state is saved, at the cost of that change not being restored.
     */
    private void showFragment(Fragment fragment) {
        if (fragment != currentFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {//是否已经添加
                if (currentFragment == null) {
                    transaction.add(R.id.framelayout, fragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(currentFragment).add(R.id.framelayout, fragment).commitAllowingStateLoss();
                }
            } else {
                transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void killMyself() {

    }


    /**
     * The first press shows a toast and sets isExitPending, and a handler clears it two seconds
     * later. Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s show the toast
     * twice.
     */
    @Override
    public void onBackPressed() {
        if (isExitPending) {
            super.onBackPressed();
        } else {//第一次点击
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            isExitPending = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExitPending = false;
                }
            }, 2000);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 17 forwards the selected extra to the homeshopfragment EventBus tag as a
            // message made with code -100; a result with no data is ignored.
            case 17:
                if (data != null) {
                    String result = data.getStringExtra("selected");
                    EventBus.getDefault().post(AppUtils.createMessage(-100, result), "homeshopfragment");
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // super runs first. Then the receiver from registerNetworkReceiver is unregistered and
        // RichText's cache is released, pairing with initData.
        super.onDestroy();
        // 取消广播注册
        unregisterReceiver(connectivityReceiver);
        RichText.recycle();
    }
}
