/*
 * Runs the account screen: avatar, masked phone number, coin and balance figures, order-count
 * badges, an apply row and a six-row settings list. initData builds the settings rows, wires their
 * clicks by position and calls refreshUserInfo, which reads everything from
 * AccountCache.getUserExend and leaves the views untouched when that returns null. Pull-to-refresh
 * posts what=3 to the "mainactivity" tag and waits for what=0 on the "myfragment" tag, which stops
 * the spinner and redraws; a 4-second timer stops it if that reply never arrives. The same
 * subscriber also takes apply status, service phone and account updates. The shared cache holds
 * the service phone and the apply status and reason.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AccountCache;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.DialogUtils;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.app.util.LoginGuard;
import com.fentezo.easylife.base.BaseAppFragment;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.ui.activity.ApplyEasyActivity;
import com.fentezo.easylife.mvp.ui.activity.LoginActivity;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.MyAddrActivity;
import com.fentezo.easylife.mvp.ui.activity.MyBalanceActivity;
import com.fentezo.easylife.mvp.ui.activity.MyHelpActivity;
import com.fentezo.easylife.mvp.ui.activity.MyInviteActivity;
import com.fentezo.easylife.mvp.ui.activity.MyNewsActivity;
import com.fentezo.easylife.mvp.ui.activity.MyOrderActivity;
import com.fentezo.easylife.mvp.ui.activity.MyStockActivity;
import com.flyco.tablayout.widget.MsgView;
import com.torrofen.loadatalayout.setting.SettingItemFactory;
import com.torrofen.loadatalayout.setting.SettingView;
import com.torrofen.loadatalayout.setting.model.SettingItem;
import com.jess.arms.integration.cache.Cache;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 个人中心
 */
public class MyFragment extends BaseAppFragment {

    @BindView(R.id.mysetting)
    SettingView mySettingView;
    @BindView(R.id.mysettingHead)
    SettingView mysettingHead;
    @BindView(R.id.headimag)
    ImageView headimag;
    @BindView(R.id.mynews)
    ImageView mynews;
    @BindView(R.id.headname)
    TextView headname;
    @BindView(R.id.YNumber)
    TextView YNumber;
    @BindView(R.id.btnGetYBin)
    Button btnGetYBin;
    @BindView(R.id.myMoney)
    TextView myMoney;
    @BindView(R.id.scanNumber)
    MsgView scanNumber;
    @BindView(R.id.tegouNumber)
    MsgView tegouNumber;
    @BindView(R.id.shopNumber)
    MsgView shopNumber;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * App-wide key/value store, set in setupFragmentComponent and read in initData and
     * callServicePhone, so the component setup has to run before either of them.
     */
    Cache<String, Object> cache;
    RxErrorHandler errorHandler;

    /**
     * Rows for mySettingView. The order of adds in initData fixes the click positions and the
     * index 5 used by myEvent case 2.
     */
    private List<SettingItem> settingItems;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    /**
     * Only takes the cache and error handler from the app component; nothing is injected into this
     * fragment.
     */
    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        cache = appComponent.extras();
        errorHandler = appComponent.rxErrorHandler();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        settingItems = new ArrayList<>();
        // Stays 0 when there is no user record. A count of 0 shows an empty subtitle, while 7
        // shows "7".
        int referenced_number = 0;
        if (AccountCache.getUserExend(mContext) != null) {
            referenced_number = AccountCache.getUserExend(mContext).getReferenced_number();
        }

        settingItems.add(SettingItemFactory.createColoredItem(mContext, getString(R.string.mystock), "", false, Color.TRANSPARENT));
        settingItems.add(SettingItemFactory.createColoredItem(mContext, getString(R.string.invite), "", false, Color.TRANSPARENT));
        settingItems.add(SettingItemFactory.createColoredItem(mContext, getString(R.string.mytuijian), referenced_number == 0 ? "" : referenced_number + "", false, Color.TRANSPARENT));
        settingItems.add(SettingItemFactory.createColoredItem(mContext, getString(R.string.myaddr), "", false, Color.TRANSPARENT));
        settingItems.add(SettingItemFactory.createColoredItem(mContext, getString(R.string.help), "", false, Color.TRANSPARENT));
        // The subtitle is the cached service phone, cast to String, or empty when the cache has no
        // entry under that key.
        settingItems.add(SettingItemFactory.createColoredItem(mContext, getString(R.string.hezuo), cache.get(getString(R.string.service_phone)) == null ? "" : (String) cache.get(getString(R.string.service_phone)), true, Color.TRANSPARENT));

        mySettingView.setAdapter(settingItems);
        // Cases follow the order of the six adds above. Reordering the adds means updating these
        // cases and the index passed to setItemSubtitle in myEvent.
        mySettingView.setOnSettingViewItemClickListener(position -> {
            switch (position) {
                case 0://我的库存
                    LoginGuard.startIfLoggedIn(new Intent(mContext, MyStockActivity.class), mContext);
                    break;
                // The cast requires the host activity to be MainActivity. Instead of opening a
                // screen, this row switches that activity to tab 2.
                case 1://邀请朋友
                    ((MainActivity) getActivity()).switchTab(2);
                    break;
                case 2://我的推荐
                    LoginGuard.startIfLoggedIn(new Intent(mContext, MyInviteActivity.class), mContext);
                    break;
                case 3://我的地址
                    LoginGuard.startIfLoggedIn(new Intent(mContext, MyAddrActivity.class), mContext);
                    break;
                case 4://帮助
                    LoginGuard.startIfLoggedIn(new Intent(mContext, MyHelpActivity.class), mContext);
                    break;
                case 5://合作
                    // Does nothing when no service phone is cached yet.
                    callServicePhone();
                    break;
            }
        });

        refreshUserInfo(); //刷新UI信息

        //设置刷新时动画的颜色，可以设置4个
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_red_dark);
        // The layout starts idle. A spinner appears only after the user pulls.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reply comes back through myEvent case 0, which stops the spinner and reloads
                // the views from AccountCache.
                EventBus.getDefault().post(AppUtils.createMessage(3, null), "mainactivity");

                // A fallback in case no reply arrives. The null check covers the view binding
                // having been cleared before the 4000 ms elapse, because unbind sets
                // mRefreshLayout to null.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 4000);

            }
        });

    }

    /**
     * Receives Messages posted with the "myfragment" tag, and message.what picks the action.
     * Values outside 0, 1, 2, 3 and 5 are ignored.
     */
    @Subscriber(tag = "myfragment")
    public void myEvent(Message message) {
        switch (message.what) {
            case 0:
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Called after the cached user data has been updated, so the redraw reads the new
                // values.
                refreshUserInfo();
                break;
            case 1://申请易客的状态
                // obj must be a ResultEntity; its status and refusal reason go to the apply row.
                ResultEntity status = (ResultEntity) message.obj;
                updateApplyEasyStatus(status.getRefuse_reason(), status.getStatus());
                break;
            case 2://客服电话
                String service_phone = (String) message.obj;
                // Index 5 is the last row added in initData, the one whose subtitle was first
                // filled from the cache.
                mySettingView.setItemSubtitle(service_phone, 5);
                break;
            case 3://拨打客服电话
                callServicePhone();
                break;
            case 5:
                // Reads getMyAccount rather than getUserExend and formats with formatMoney.
                // refreshUserInfo uses formatTwoDecimals for the same two views.
                updateAccountInfo(AppUtils.formatMoney(AccountCache.getMyAccount(mContext).getYcoins()), AppUtils.formatMoney(AccountCache.getMyAccount(mContext).getBalance()));
                break;
        }
    }

    /**
     * Reads the service phone from the cache. It passes DialogUtils.callPhone the phone, the error
     * handler and an RxPermissions bound to the host activity.
     */
    private void callServicePhone() {
        if (cache.get(getString(R.string.service_phone)) != null) {
            DialogUtils.callPhone((String) cache.get(getString(R.string.service_phone)), errorHandler, new RxPermissions(getActivity()), mContext);
        }
    }

    /**
     * 修改易客的申请状态
     *
     * @param reason 拒绝原因
     * @param status 申请易客状态
     */
    private void updateApplyEasyStatus(String reason, int status) {
        // The subtitle starts as the raw reason. Statuses -1, 0, 1 and 2 overwrite it; any other
        // status keeps the reason unchanged.
        String subtitle = reason;
        switch (status) {
            case -1:
                subtitle = "";
                break;
            case 0:
                subtitle = "";
                break;
            case 1:
                subtitle = "";
                break;
            case 2:
                subtitle = "" + reason + "";
                break;
        }

        // Each call builds a fresh one-row list and replaces both the adapter and the click
        // listener. The lambda captures this call's status, so the click follows the latest
        // status.
        List<SettingItem> list = new ArrayList<>();
        list.add(SettingItemFactory.createItemWithSubtitle(mContext, getString(R.string.apply_easy), subtitle));
        mysettingHead.setAdapter(list);
        mysettingHead.setOnSettingViewItemClickListener(position -> {
            //申请被拒绝和申请未申请才允许申请
            switch (status) {
                case -1:
                    LoginGuard.startIfLoggedIn(new Intent(mContext, ApplyEasyActivity.class), mContext);
                    break;
                case 2:
                    LoginGuard.startIfLoggedIn(new Intent(mContext, ApplyEasyActivity.class), mContext);
                    break;
            }

        });
    }

    /**
     * 更新账户信息
     *
     * @param ybin     易币
     * @param account  账户余额
     */
    private void updateAccountInfo(String ybin, String account) {
        // Both arguments arrive already formatted: ybin goes to YNumber and account to myMoney.
        myMoney.setText(account + "");
        YNumber.setText(ybin);
    }

    /**
     * 刷新ui信息
     */
    private void refreshUserInfo() {
        // The record is fetched again for each field instead of once. When it is null the whole
        // block is skipped and the views keep their previous contents.
        if (AccountCache.getUserExend(mContext) != null) {
            ImageLoader.loadAvatar(mContext, headimag, AccountCache.getUserExend(mContext).getAvatar());
            // The phone number is shown through maskPhone, never in full.
            headname.setText(maskPhone(AccountCache.getUserExend(mContext).getMobile()));
            //更新资金信息
            updateAccountInfo(AppUtils.formatTwoDecimals(AccountCache.getUserExend(mContext).getAccount().getYcoins()), AppUtils.formatTwoDecimals(AccountCache.getUserExend(mContext).getAccount().getBalance()));
            //更新订单的个数
            if (AccountCache.getUserExend(mContext).getOrders().getMall_orders() == 0) {
                // Each badge is hidden at zero and otherwise shows the count: mall orders go to
                // shopNumber, zone orders to tegouNumber and shop orders to scanNumber.
                shopNumber.setVisibility(View.GONE);
            } else {
                shopNumber.setVisibility(View.VISIBLE);
                shopNumber.setText(String.valueOf(AccountCache.getUserExend(mContext).getOrders().getMall_orders()));
            }

            if (AccountCache.getUserExend(mContext).getOrders().getZone_orders() == 0) {
                tegouNumber.setVisibility(View.GONE);
            } else {
                tegouNumber.setVisibility(View.VISIBLE);
                tegouNumber.setText(String.valueOf(AccountCache.getUserExend(mContext).getOrders().getZone_orders()));
            }

            if (AccountCache.getUserExend(mContext).getOrders().getShop_orders() == 0) {
                scanNumber.setVisibility(View.GONE);
            } else {
                scanNumber.setVisibility(View.VISIBLE);
                scanNumber.setText(String.valueOf(AccountCache.getUserExend(mContext).getOrders().getShop_orders()));
            }


            // Chooses between the new-message and no-message icons from the user record's flag.
            if (AccountCache.getUserExend(mContext).isNew_message()) {
                mynews.setImageResource(R.mipmap.ic_new_msg);
            } else {
                mynews.setImageResource(R.mipmap.icon_no_msg);
            }

            // A user flagged is_yike gets status 1. Otherwise the status and reason cached under
            // the apply keys are used, and status -1 when no status key exists; the click handler
            // treats -1 as allowing an application.
            if (AccountCache.getUserExend(mContext).isIs_yike()) {
                updateApplyEasyStatus("", 1);
            } else {
                if (cache.containsKey(getString(R.string.apply_yike_status))) {
                    updateApplyEasyStatus((String) cache.get(getString(R.string.apply_yike_reason)), ((Integer) cache.get(getString(R.string.apply_yike_status))).intValue());
                } else {
                    updateApplyEasyStatus("", -1);
                }
            }
        }

    }

    /**
     * The same nine ids are registered in MyFragment_ViewBinding, and each click lands here with
     * the clicked view.
     */
    @OnClick({R.id.btnCashAndPay, R.id.allOrder, R.id.scanOrder, R.id.tegouOrder, R.id.shopOrder, R.id.headimag, R.id.mynews, R.id.headname, R.id.btnGetYBin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headimag:
            case R.id.headname:
                // Head image and name act only without a token, opening the login screen directly;
                // with a token the click does nothing.
                if (AppUtils.getToken(mContext) == null) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.btnCashAndPay:  //资金管理
                LoginGuard.startIfLoggedIn(new Intent(mContext, MyBalanceActivity.class), mContext);
                break;
            case R.id.btnGetYBin://易币明细（收益）
                // Opens the same balance screen as btnCashAndPay but adds typeInt 1. btnCashAndPay
                // passes no extra.
                Intent intent = new Intent(mContext, MyBalanceActivity.class);
                intent.putExtra(Constants.typeInt, 1);
                LoginGuard.startIfLoggedIn(intent, mContext);
                break;
            case R.id.shopOrder://商品订单
                // Order type codes: shop orders 3, scan orders 1, special-purchase orders 2.
                startOrderActivity(3);

                break;
            case R.id.scanOrder://扫码订单
                startOrderActivity(1);

                break;
            case R.id.tegouOrder://特购订单
                startOrderActivity(2);

                break;
            case R.id.mynews://我的消息
                LoginGuard.startIfLoggedIn(new Intent(mContext, MyNewsActivity.class), mContext);
                break;

        }
    }

    /**
     * 进入订单列表
     *
     * @param order_type 订单类型
     */
    private void startOrderActivity(int order_type) {
        // The order type goes under Constants.typeInt, the same key the balance screen and the
        // stock fragments use.
        Intent intent = new Intent(mContext, MyOrderActivity.class); //判断登录
        intent.putExtra(Constants.typeInt, order_type);
        LoginGuard.startIfLoggedIn(intent, mContext);
    }

    /**
     * 隐藏手机号
     *
     * @param mobile 手机号
     */
    private String maskPhone(String mobile) {
        // Keeps the first four characters and everything from index 8 on, with four asterisks for
        // indices 4 to 7. For example, "12345678901" becomes "1234****901". Needs at least eight
        // characters; empty input gives "".
        if (!AppUtils.isEmpty(mobile)) {
            return mobile.substring(0, 4) + "****" + mobile.substring(8);
        }
        return "";
    }
}
