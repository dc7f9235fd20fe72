/*
 * Shows one list of orders filtered by an order status and an order type, and turns list button
 * events into presenter calls. The filters are read from the arguments in initRecycleView, and
 * loadData passes them with pullToRefresh to the presenter, so loading depends on that step having
 * run. Reload requests and action events are handled only when the shared cache's "orderstattus"
 * entry equals this fragment's orderStatus, so among several instances only the matching one
 * reacts. Actions are routed by order type and button index to cancel, refund, receipt, detail or
 * stock screens.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.DialogUtils;
import com.fentezo.easylife.base.BaseLazyListFragment;
import com.fentezo.easylife.component.DaggerOrderComponent;
import com.fentezo.easylife.di.module.OrderModule;
import com.fentezo.easylife.mvp.contract.OrderContract;
import com.fentezo.easylife.mvp.presenter.OrderPersenter;
import com.fentezo.easylife.mvp.ui.activity.MyStockActivity;
import com.fentezo.easylife.mvp.ui.activity.OrderDetatilActivity;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.integration.cache.Cache;

import org.simple.eventbus.Subscriber;

public class OrderListFragment extends BaseLazyListFragment<OrderPersenter> implements OrderContract.View {

    /**
     * Shared store assigned by OrderListFragment_MembersInjector; every event handler unboxes its
     * "orderstattus" entry as an int.
     */
    Cache<String, Object> cache;
    private int orderStatus;
    private int orderType;

    /**
     * orderType is stored under the Constants.typeBoolean key, and initRecycleView reads it back
     * under that same key.
     */
    public static OrderListFragment newInstance(int orderStatus, int orderType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.typeInt, orderStatus);
        bundle.putInt(Constants.typeBoolean, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        mPresenter.loadOrderList(pullToRefresh, orderType, orderStatus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerOrderComponent.builder().initialize(appComponent).orderModule(new OrderModule(this)).build().inject(this);
    }

    @Override
    protected void initRecycleView() {
        super.initRecycleView();
        // Missing arguments default to 0, which matches no order type handled by
        // dispatchOrderAction.
        orderStatus = getArguments().getInt(Constants.typeInt, 0);
        orderType = getArguments().getInt(Constants.typeBoolean, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public LoadDataLayout getLoadDataLayout() {
        return mLoadDataLayout;
    }

    @Override
    public void hideLoading() {
        if (mRecyclerView!=null){
            // refreshComplete(10) is called only when the list view exists, before the base
            // loading view is hidden.
            mRecyclerView.refreshComplete(10);
        }
        superHideLoading();
    }

    @Override
    public void showLoading() {
            superShowLoading();
    }

    @Override
    public void showMessage(String message) {
        // The presenter signals load-more state with the literal strings "false" and "true"; any
        // other message restarts the list from the top, but only in the fragment whose orderStatus
        // matches the cached status.
        if (message.equals("false")) {
            isLoadMore = false;
        } else if (message.equals("true")) {
            isLoadMore = true;
        } else {
            if ((int) cache.get("orderstattus") == orderStatus) {
                pullToRefresh = true;
                loadData();
            }
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Subscriber(tag = "orderstatusfragment")
    public void ordestatusEvent(Message msg) {
        // msg.obj must hold an Integer and is unboxed before the switch, even for what == 2. For
        // what 0 (check true) and 1 (check false), arg1 is the order type and arg2 the button
        // index. For example, what 1 with arg1 2 and arg2 0 in the matching fragment asks to
        // cancel order type 2.
        int orderId = (int) msg.obj;
        switch (msg.what) {
            case 0:
                if (msg.arg1 == orderType && (int) cache.get("orderstattus") == orderStatus) {
                    dispatchOrderAction(msg.arg2, true, orderType, orderId);
                }
                break;
            case 1:
                if (msg.arg1 == orderType && (int) cache.get("orderstattus") == orderStatus) {
                    dispatchOrderAction(msg.arg2, false, orderType, orderId);
                }
                break;
            // A refresh ignores arg1, so the fragment with the matching status reloads whatever
            // its type.
            case 2:
                if ((int) cache.get("orderstattus") == orderStatus) {
                    pullToRefresh = true;
                    loadData();
                }
        }
    }

    /**
     * Types 1 and 3 share dispatchStatusAction. For type 2, index 0 opens the detail or confirms a
     * cancel, and every other index opens MyStockActivity whatever check is. Any other type does
     * nothing.
     */
    private void dispatchOrderAction(int id, boolean check, int type, int orderId) {
        switch (type) {
            case 1:
                dispatchStatusAction(id, check, orderId, type);
                break;
            case 2:
                if (id == 0) {
                    if (!check) {
                        DialogUtils.showConfirmDialog(mContext, getString(R.string.msg_ordercancel), b -> {
                            mPresenter.cancelOrder(type, orderId);
                        });
                    } else {
                        openOrderDetail(orderId);
                    }
                } else {
                    openMyStock();
                }
                break;
            case 3:
                dispatchStatusAction(id, check, orderId, type);
                break;
        }
    }

    private void openMyStock() {
        Intent it = new Intent(mContext, MyStockActivity.class);
        startActivity(it);
    }

    /**
     * Cancel and refund run only from the dialog callback, but confirmReceipt runs at once.
     * Example: id 2 with check true confirms receipt, and with check false asks about a refund.
     * Indices 1 and 3 react only to check true, and indices above 3 do nothing.
     */
    private void dispatchStatusAction(int id, boolean check, int orderId, int type) {
        switch (id) {
            case 0://取消,查看
                if (!check) {
                    DialogUtils.showConfirmDialog(mContext, getString(R.string.msg_ordercancel), b -> {
                        mPresenter.cancelOrder(type, orderId);
                    });
                } else {
                    openOrderDetail(orderId);
                }
                break;
            case 1://申请退款
                if (check) {
                    DialogUtils.showConfirmDialog(mContext, getString(R.string.msg_orderrefund), b -> {
                        mPresenter.requestRefund(type, orderId);
                    });
                }
                break;
            case 2://提货,退款
                if (check) {
                    mPresenter.confirmReceipt(type, orderId);
                } else {
                    DialogUtils.showConfirmDialog(mContext, getString(R.string.msg_orderrefund), b -> {
                        mPresenter.requestRefund(type, orderId);
                    });
                }
                break;
            case 3://退款
                if (check) {
                    DialogUtils.showConfirmDialog(mContext, getString(R.string.msg_orderrefund), b -> {
                        mPresenter.requestRefund(type, orderId);
                    });
                }
                break;
        }
    }

    /**
     * 打开订单详情
     */
    private void openOrderDetail(int id) {
        // Passes this fragment's orderType, the order id under typeObj and a fixed 1 under
        // typeBoolean.
        Intent it = new Intent(mContext, OrderDetatilActivity.class);
        it.putExtra(Constants.typeInt, orderType);
        it.putExtra(Constants.typeObj, id);
        it.putExtra(Constants.typeBoolean, 1);
        startActivity(it);
    }
}
