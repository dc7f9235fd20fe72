/*
 * Shows one order's details and drives its payment, cancel, refund and receipt actions. initData
 * reads order type, request mode and pay channel from the intent and calls loadOrder, whose
 * presenter callback stores the order in orderEntity and runs bindOrderView. That rebuilds the
 * list with header and footer, and the header's status text also sets up the two bottom buttons.
 * Button clicks route by order type and status to presenter calls or payment. A successful payment
 * marks the order paid locally and rebinds, while each showMessage call reloads it; both post a
 * refresh to the "orderstatusfragment" tag.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.pay.AlipayResult;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.DateFormatUtils;
import com.fentezo.easylife.app.util.DialogUtils;
import com.fentezo.easylife.app.util.PaymentHelper;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.app.util.WxPayHelper;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerOrderComponent;
import com.fentezo.easylife.di.module.OrderModule;
import com.fentezo.easylife.mvp.contract.OrderContract;
import com.fentezo.easylife.mvp.model.entity.OrderDetailEntity;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.presenter.OrderPersenter;
import com.fentezo.easylife.mvp.ui.adapter.OrderDetailAdapter;
import com.fentezo.easylife.mvp.ui.widget.DialogPay;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description: 我的订单详情
 */
public class OrderDetatilActivity extends BaseAppActivity<OrderPersenter> implements OrderContract.View {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.prentlayout)
    LinearLayout mLayout;
    @BindView(R.id.btnSubmit)
    Button submit;
    @BindView(R.id.btnOne)
    Button btnone;
    /**
     * Read from the typeObj extra (default 0) and passed unchanged to the presenter with orderType
     * on every load.
     */
    private int requestMode;
    /**
     * Read from the typeBoolean extra. 0 means no automatic payment, 1 opens the channel dialog
     * when an unpaid order loads, 2 pays with wxpay directly and any larger value pays with
     * alipay.
     */
    private int payChannel = 0;

    /**
     * 1, 2 or 3 selects the shop name, button labels and click actions; any other value gets an
     * empty shop name and buttons whose clicks do nothing.
     */
    private int orderType;
    /**
     * Null until the first load returns; the button handlers read it at click time, so they always
     * act on the latest loaded order.
     */
    private OrderEntity orderEntity;
    private OrderDetailAdapter detailAdapter;


    @Override
    public LoadDataLayout getLoadDataLayout() {
        return mLoadDataLayout;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderComponent
                .builder()
                .initialize(appComponent)
                .orderModule(new OrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_listtwo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.order_detail);
        orderType = getIntent().getIntExtra(Constants.typeInt, 0);
        requestMode = getIntent().getIntExtra(Constants.typeObj,0);
        payChannel = getIntent().getIntExtra(Constants.typeBoolean,0);
        // The layout shows loading until the presenter callback runs; pressing reload sets loading
        // again and repeats the same request.
        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadOrder();

        mLoadDataLayout.setOnReloadListener((v, status) -> {
            mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
            loadOrder();
        });
    }

    /**
     * The result replaces orderEntity and rebuilds the whole list. This runs on first load, on
     * retry and after each showMessage(String) callback.
     */
    private void loadOrder() {
        mPresenter.loadOrderDetail(requestMode,orderType, order -> {
            orderEntity = order;
            bindOrderView();
        });
    }

    /**
     * Each call creates a new adapter, header and footer and replaces both click listeners, so it
     * can run again after a reload or a local status change without stacking listeners.
     */
    private void bindOrderView() {
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
        // A nonzero packageX marks a package order: the list gets one synthetic row built from the
        // package name, number and price, with "-1" as its image value, instead of the order's own
        // detail rows.
        if (orderEntity.getPackageX() != 0){
            OrderDetailEntity entity = new OrderDetailEntity();
            entity.setGoods_name(orderEntity.getPackage_name());
            entity.setNumber(orderEntity.getNumber());
            entity.setPrice(String.valueOf(orderEntity.getPackage_price()));
            entity.setGoods_image("-1");
            List<OrderDetailEntity> list = new ArrayList<>();
            list.add(entity);
             detailAdapter = new OrderDetailAdapter(R.layout.adapter_scanofforder,list);
        }else {
           detailAdapter = new OrderDetailAdapter(R.layout.adapter_scanofforder,orderEntity.getOrder_detail());
        }

        // The header is built first because createHeaderView calls getStatusText, which is what
        // shows, hides and labels the bottom buttons.
        detailAdapter.addHeaderView(createHeaderView());
        detailAdapter.addFooterView(createFooterView());
        mRecyclerView.setAdapter(detailAdapter);

        submit.setOnClickListener(v -> {
            handleStatusAction(orderEntity.getStatus(), true);
        });
        btnone.setOnClickListener(v -> {
            handleStatusAction(orderEntity.getStatus(), false);
        });

        // Auto-pay fires only for an unpaid order (status 0) opened with a pay channel. Because
        // onPaySuccess sets status to 1 before rebinding, it does not fire again after payment.
        if(payChannel>0&&orderEntity.getStatus()==0){
            pay();
        }
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_head,null);
        BaseViewHolder helper = new BaseViewHolder(view);
        helper.setText(R.id.orderstatus, getStatusText())
                .setText(R.id.orderhint, getOrderHint())
                .setText(R.id.shopname, getShopName());

        // Only orderType 1 reacts to taps on the shop name, opening GoodsListActivity with the
        // order's shop value and typeObj 1; types 2 and 3 leave the tap empty.
        helper.getView(R.id.shopname).setOnClickListener(v -> {
            if (orderType == 1) {
                Intent intent = new Intent(mContext,
                        GoodsListActivity.class);
                intent.putExtra(Constants.typeInt,
                        orderEntity.getShop());
                intent.putExtra(Constants.typeObj, 1);
                startActivity(intent);
            } else if (orderType == 2) {
            } else if (orderType == 3) {
            }
        });
        return view;
    }

    /**
     * 处理订单操作
     *
     * @param status    订单状态
     * @param isPrimary 主要操作
     */
    private void handleStatusAction(int status, boolean isPrimary) {
        // Types 1 and 3 share the status rules in handleRefundAction. For type 2 only status 0 has
        // two actions (secondary cancels after confirmation, primary pays); any other status opens
        // the stock list from either button, matching the label showStockOnly puts on the submit
        // button.
        switch (orderType) {
            case 1:
                handleRefundAction(status, isPrimary);
                break;
            case 2:
                if (status == 0) {
                    if (!isPrimary) {
                        DialogUtils.showConfirmDialog(mContext, getString(R.string.msg_ordercancel), can -> {
                            mPresenter.cancelOrder(orderType, orderEntity.getId());
                        });

                    } else {

                        pay();
                    }
                } else {

                    openMyStock();
                }
                break;
            case 3:
                handleRefundAction(status, isPrimary);
                break;
            default:
                break;
        }
    }

    /**
     * A payChannel of 0 or 1 lets the user pick in DialogPay, where true means wxpay and false
     * alipay. Otherwise the channel is fixed: 2 is wxpay and anything else alipay. In each case
     * the presenter requests payment for the order number, then WxPayHelper receives the whole
     * result while PaymentHelper receives only its order string.
     */
    public void pay(){
        if(payChannel<2){
            DialogPay dialog = new DialogPay(mContext,null);
            dialog.show();
            dialog.setResultCallback(channel -> {

                mPresenter.requestPayment(null, orderEntity.getOrder_no(), channel ? "wxpay" : "alipay", result -> {
                    if(channel){
                        new WxPayHelper().pay(result,mContext);
                    }else{
                        new PaymentHelper().pay2(this, result.getOrder_string());
                    }
                });
            });
        }else{

            mPresenter.requestPayment(null, orderEntity.getOrder_no(), payChannel==2?"wxpay":"alipay", result -> {
                if(payChannel==2){
                    new WxPayHelper().pay(result,mContext);
                }else{
                    new PaymentHelper().pay2(this, result.getOrder_string());
                }
            });
            
        }
    }


    /**
     * 打开自有库存列表
     */
    private void openMyStock() {
        startActivity(new Intent(mContext, MyStockActivity.class));
    }


    /**
     * Mirrors the buttons getStatusText shows. Status 0 offers cancel (secondary) and pay
     * (primary); 1 and 3 only a primary refund request; 2 confirms receipt as primary and requests
     * a refund as secondary. Cancel and refund wait for the confirm dialog, confirming receipt
     * does not, and statuses such as 4 or 20 do nothing.
     */
    private void handleRefundAction(int status, boolean isPrimary) {
        switch (status) {
            case 0:
                if (!isPrimary) {
                    DialogUtils.showConfirmDialog(mContext, getString(R.string.msg_ordercancel), can -> {
                        mPresenter.cancelOrder(orderType, orderEntity.getId());
                    });
                } else {

                    pay();
                }
                break;
            case 1:
                if (isPrimary) {
                    DialogUtils.showConfirmDialog(mContext, getString(R.string.msg_orderrefund), can -> {
                        mPresenter.requestRefund(orderType, orderEntity.getId());
                    });
                }
                break;
            case 2:
                if (isPrimary) {
                    mPresenter.confirmReceipt(orderType, orderEntity.getId());
                } else {
                    DialogUtils.showConfirmDialog(mContext, getString(R.string.msg_orderrefund), can -> {
                        mPresenter.requestRefund(orderType, orderEntity.getId());
                    });
                }
                break;
            case 3:
                if (isPrimary) {
                    DialogUtils.showConfirmDialog(mContext, getString(R.string.msg_orderrefund), can -> {
                        mPresenter.requestRefund(orderType, orderEntity.getId());
                    });
                }
                break;
        }
    }


    /**
     * Returns the header's status label and, as a side effect, configures mLayout and both
     * buttons; they are only set up when this runs. A nonzero refund_status overrides the order
     * status: the button bar is hidden and the label comes from refund_status alone, e.g.
     * refund_status 3 gives "已退款" whatever status is.
     */
    private String getStatusText() {
        String txt = "";
        if (orderEntity.getRefund_status() == 0){
            switch (orderEntity.getStatus()) {
                case 0:
                    mLayout.setVisibility(View.VISIBLE);
                    btnone.setVisibility(View.VISIBLE);
                    btnone.setText(R.string.cancelorder);
                    btnone.setBackgroundResource(R.drawable.linearlayout_bg);
                    btnone.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext,R.color.word_333333));
                    submit.setBackgroundResource(R.drawable.btn_ea5514);
                    submit.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext,R.color.white));
                    submit.setText(R.string.topay);
                    txt="未支付";
                    break;
                case 1:
                    mLayout.setVisibility(View.VISIBLE);
                    // Type 2 orders that are past payment offer only the stock list, whatever
                    // their status.
                    if (orderType == 2){
                        showStockOnly();
                    }else {
                        btnone.setVisibility(View.GONE);
                        submit.setText("申请退款");
                        submit.setBackgroundResource(R.drawable.linearlayout_bg);
                        submit.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext,R.color.word_333333));
                    }
                    // isSelf_pickup switches the wording between pickup and delivery; the footer
                    // uses the same flag for the address block.
                    txt=orderEntity.isSelf_pickup()?"等待取货":"待发货";
                    break;
                case 2:
                    mLayout.setVisibility(View.VISIBLE);
                    if (orderType == 2){
                        showStockOnly();
                    }else {
                        btnone.setVisibility(View.VISIBLE);
                        submit.setText("确认收货");
                        btnone.setText("申请退款");
                        btnone.setBackgroundResource(R.drawable.linearlayout_bg);
                        btnone.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext,R.color.word_333333));
                        submit.setBackgroundResource(R.drawable.btn_ea5514);
                        submit.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext,R.color.white));
                    }
                    txt=orderEntity.isSelf_pickup()?"已取货":"已发货";
                    break;
                case 3:
                    mLayout.setVisibility(View.VISIBLE);
                    if (orderType == 2){
                        showStockOnly();
                    }else {
                        btnone.setVisibility(View.GONE);
                        submit.setText("申请退款");
                        submit.setBackgroundResource(R.drawable.linearlayout_bg);
                        submit.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext,R.color.word_333333));
                    }
                    txt="已签收";
                    break;
                case 4:
                    if (orderType == 2){
                        showStockOnly();
                    }else {
                        mLayout.setVisibility(View.GONE);
                    }
                    txt="交易完成";
                    break;
                case 20:
                    mLayout.setVisibility(View.GONE);
                    txt="已取消";
                    break;
                default:
                    mLayout.setVisibility(View.GONE);
                    txt="订单异常";
                    break;
            }
        }else {
            mLayout.setVisibility(View.GONE);
            switch (orderEntity.getRefund_status()) {
                case 1:
                    txt="申请退款";
                    break;
                case 2:
                    txt="拒绝退款";
                    break;
                case 3:
                    txt="已退款";
                    break;
                default:
                    txt="订单异常";
                    break;
            }
        }
        return txt;
    }

    private void showStockOnly(){
        btnone.setVisibility(View.GONE);
        submit.setText("查看库存");
        submit.setBackgroundResource(R.drawable.linearlayout_bg);
        submit.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.word_333333));
    }

    /**
     * Type 1 uses the order's shop name, types 2 and 3 fixed string resources, and anything else
     * an empty string; the header label and the order hint both use it.
     */
    private String getShopName() {
        String txt = "";
        if (orderType == 1) {
            txt = orderEntity.getShop_name();
        } else if (orderType == 2) {
            txt = getString(R.string.tegou);
        } else if (orderType == 3) {
            txt = getString(R.string.online);
        }
        return txt;
    }

    private Spanned getOrderHint() {
        // The shop name is inserted into the order_hint format and the result is parsed as HTML,
        // so the resource can carry markup.
        return Html.fromHtml(String.format(getString(R.string.order_hint), getShopName()));
    }

    /**
     * The label column lists Y币 only when ycoins is nonzero, and getPriceText applies the same
     * test to pick a format with or without the Y-coin amount, so the two columns stay aligned and
     * must change together. Self-pickup orders show the shop address, others the customer's name,
     * phone and address.
     */
    private View createFooterView() {
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_foot,null);
        new BaseViewHolder(footerView)
                .setText(R.id.orderpricetype, orderEntity.getYcoins() == 0.0?
                        "配送费\n账户余额":"配送费\nY币\n账户余额")
                .setText(R.id.orderprice,getPriceText())
                .setText(R.id.allCartPrice,"合计：￥"+ AppUtils.formatTwoDecimals(orderEntity.getTotal_price()))
                .setText(R.id.order_time,"下单时间："+ DateFormatUtils.formatIsoDateTime(orderEntity.getCreated()))
                .setText(R.id.order_no,"订单号码："+orderEntity.getOrder_no())
                .setText(R.id.peisongType,orderEntity.isSelf_pickup()?"自提":"配送地址")
                .setText(R.id.orderAddr,orderEntity.isSelf_pickup()?
                        "自提\n"+orderEntity.getShop_address().getAddress():
                        orderEntity.getCustomer_name()+" "+orderEntity.getCustomer_phone()+"\n"+orderEntity.getCustomer_address());
        return footerView;
    }


    /**
     * For example, ycoins 0.0 fills order_details_two with shipping price and balance, while
     * ycoins 5 fills order_details with shipping price, 5 and balance, each passed through
     * AppUtils.formatTwoDecimals.
     */
    private Spanned getPriceText() {
        return orderEntity.getYcoins() == 0.0 ? Html.fromHtml(String.format(getString(R.string.order_details_two),
                AppUtils.formatTwoDecimals(orderEntity.getShipping_price()),
                AppUtils.formatTwoDecimals(orderEntity.getBalance()))) : Html.fromHtml(String.format(getString(R.string.order_details),
                AppUtils.formatTwoDecimals(orderEntity.getShipping_price()),
                 AppUtils.formatTwoDecimals(orderEntity.getYcoins()), AppUtils.formatTwoDecimals(orderEntity.getBalance())));
    }

    /**
     * Loading is shown through mLoadDataLayout's status; this callback does nothing.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    /**
     * The text is ignored; each call posts the refresh message and reloads this order from the
     * presenter, rebuilding the whole screen.
     */
    @Override
    public void showMessage(String result) {
        //刷新订单状态列表
        EventBus.getDefault().post(AppUtils.createMessage(2, 0), "orderstatusfragment");
        loadOrder();
    }

    /**
     * Handles messages posted under the "payactivity" tag: what 6 carries an Alipay result string
     * to parse, what 7 goes straight to onPaySuccess, and other values are ignored.
     */
    @Subscriber(tag = "payactivity")
    public void payEvent(Message message) {
        switch (message.what) {
            case 6://支付宝支付结果
                handlePayResult((String) message.obj);
                break;
            case 7:
                onPaySuccess();
                break;
            default:
                break;
        }
    }

    /**
     * Only resultStatus "9000" counts as paid and triggers onPaySuccess; "8000" shows a neutral
     * toast and leaves the order unchanged; any other value, including null, shows a failure
     * toast.
     */
    public void handlePayResult(String ret) {
        AlipayResult aliResult = new AlipayResult(ret);
        aliResult.parse();
        String resultStatus = aliResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.showSuccessToast(mContext, "支付成功");
            onPaySuccess();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtils.showPlainToast(mContext, "支付异常");
        } else {
            // 其他值就可以判断为支付失败
            ToastUtils.showErrorToast(mContext, "支付失败");
        }
    }

    /**
     * Marks the order paid locally instead of reloading it, then rebinds so the header shows the
     * status-1 buttons.
     */
    private void onPaySuccess() {
        EventBus.getDefault().post(AppUtils.createMessage(2, 0), "orderstatusfragment");
        orderEntity.setStatus(1);
        bindOrderView();
    }

}
