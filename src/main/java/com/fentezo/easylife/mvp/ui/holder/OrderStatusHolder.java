/*
 * Binds one order into a list row. It sorts the order into one of three kinds from its shop and
 * package fields, then fills the title, item lines and total. It then picks a status label and
 * which action buttons to show. The kind is stored in shopType, and the button listeners read it
 * when clicked. Cancel and submit post a Message on the event bus under the tag
 * "orderstatusfragment", with what=1 for cancel and what=0 for submit, plus the kind, the status
 * and the order id. Tapping the card opens the order detail screen instead.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.ui.activity.OrderDetatilActivity;
import com.fentezo.easylife.mvp.ui.widget.AutoCardView;
import com.jess.arms.base.BaseHolder;
import com.zhy.autolayout.AutoRelativeLayout;

import org.simple.eventbus.EventBus;

public class OrderStatusHolder extends BaseHolder<OrderEntity> {
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.image_status)
    TextView imageStatus;
    @BindView(R.id.shoptype)
    TextView shoptype;
    @BindView(R.id.allmeony)
    TextView allmeony;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.submitLayout)
    AutoRelativeLayout submitLayout;
    @BindView(R.id.order_contenxt)
    TextView orderContenxt;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.layout)
    AutoCardView layout;
    /**
     * Taken from the item view and used to resolve string resources and to start the detail
     * activity.
     */
    private Context context;
    // 1 = scan order, 2 = package order, 3 = online shop order
    private int shopType = 2;

    /**
     * The base class receives the view first, so the bound fields are ready before setData runs.
     */
    public OrderStatusHolder(View view) {
        super(view);
        context = view.getContext();
    }

    @Override
    public void setData(OrderEntity data, int position) {
        // A shop value of 0 means the order is not a scan order. Then a package value of 0 gives
        // online shop (3) and any other value gives package order (2). A non-zero shop always
        // gives scan order (1). For example, shop=0 and packageX=5 gives 2.
        if (data.getShop() == 0) {

            if (data.getPackageX() == 0) {
                shopType = 3;
                shopname.setText(context.getString(R.string.online));
                shoptype.setText(context.getString(R.string.shoporder));
                shoptype.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_shop, 0, 0, 0);
            } else {
                shopType = 2;
                shopname.setText(data.getPackage_name());
                shoptype.setText(context.getString(R.string.tegouorder));
                shoptype.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iconorderbuy, 0, 0, 0);
            }

        } else {
            shopType = 1;
            shopname.setText(data.getShop_name());
            shoptype.setText(context.getString(R.string.scanorder));
            shoptype.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iconscanorderbuy, 0, 0, 0);
        }

        // The itemized form is used only when number is 0 and the detail list is non-empty;
        // otherwise the package name and its count are shown. Newlines go between entries and not
        // after the last one, so items A x2 and B x1 give "A\nB" and "x2\nx1". This keeps the name
        // and quantity columns aligned row by row.
        if (data.getNumber() == 0 && !AppUtils.isListEmpty(data.getOrder_detail())) {
            int numOfCategory = data.getOrder_detail().size();
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer number = new StringBuffer();
            for (int i = 0; i < numOfCategory; i++) {
                stringBuffer.append(data.getOrder_detail().get(i).getGoods_name());
                number.append("x" + data.getOrder_detail().get(i).getNumber());
                if (i != numOfCategory - 1) {
                    stringBuffer.append("\n");
                    number.append("\n");
                }
            }
            orderContenxt.setText(stringBuffer.toString());
            orderNumber.setText(number.toString());
            // The count passed here is the number of detail entries, not the sum of their
            // quantities, so the example above reports 2. The total is formatted to two decimals,
            // and the result is parsed as HTML so the resource may carry markup.
            allmeony.setText(Html.fromHtml(String.format(context.getString(R.string.ordermoeny), String.valueOf(numOfCategory), AppUtils.formatTwoDecimals(data.getTotal_price()))));

        } else {

            // Both count and total come straight from the entity's own fields in this branch.
            orderContenxt.setText(data.getPackage_name());
            orderNumber.setText("x" + data.getNumber());
            allmeony.setText(Html.fromHtml(String.format(context.getString(R.string.ordermoeny), String.valueOf(data.getNumber()), AppUtils.formatTwoDecimals(data.getTotal_price()))));

        }


        // With no refund in progress, the order status chooses the label. A status outside 0–4 and
        // 20 leaves the label and buttons as a recycled row last set them.
        if (data.getRefund_status() == 0) {
            switch (data.getStatus()) {
                case 0: {
                    setStatusText(context.getString(R.string.nopay), R.mipmap.no_pay);
                    // Visibility is set explicitly in each branch because the row may be reused
                    // after an earlier order hid these views.
                    submitLayout.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.VISIBLE);
                    cancel.setText(R.string.cancelorder);
                    submit.setText(R.string.topay);
                    break;
                }
                case 1: {
                    setStatusText("待发货", R.mipmap.no_fahuo);
                    // Package orders get the stock button in every listed status except unpaid.
                    // The other kinds follow their own per-status button rules.
                    if (shopType == 2) {
                        showStockButton();
                    } else {
                        cancel.setVisibility(View.GONE);
                        submitLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case 2: {
                    setStatusText("已发货", R.mipmap.no_yunshu);
                    if (shopType == 2) {
                        showStockButton();
                    } else {
                        submitLayout.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.GONE);
                        submit.setText("确认收货");
                    }
                    break;
                }
                case 3: {
                    setStatusText("已签收", R.mipmap.no_success);
                    if (shopType == 2) {
                        showStockButton();
                    } else {
                        submitLayout.setVisibility(View.VISIBLE);
                        submitLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case 4: {
                    setStatusText("已完成", R.mipmap.no_success);
                    if (shopType == 2) {
                        showStockButton();
                    } else {
                        submitLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                case 20: {
                    setStatusText("已取消", R.mipmap.no_quxiao);
                    if (shopType == 2) {
                        showStockButton();
                    } else {
                        submitLayout.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        } else {//退款

            // Refund statuses other than 1–3 leave the previous label in place. Every refund case
            // hides the action buttons below.
            switch (data.getRefund_status()) {
                case 1: {
                    setStatusText("申请退款", R.mipmap.no_quxiao);
                    break;
                }
                case 2: {
                    setStatusText("拒绝退款", R.mipmap.no_quxiao);
                    break;
                }
                case 3: {
                    setStatusText("已退款", R.mipmap.no_quxiao);
                    break;
                }
            }
            submitLayout.setVisibility(View.GONE);
        }

        // The lambda reads shopType when clicked, not when bound. Because each setData call
        // replaces both listeners and resets shopType, the values still match this row's current
        // data.
        cancel.setOnClickListener(view -> {
            Message message = new Message();
            message.what = 1;
            message.arg1 = shopType;
            message.arg2 = data.getStatus();
            message.obj = data.getId();
            EventBus.getDefault().post(message, "orderstatusfragment");
        });
        submit.setOnClickListener(view -> {
            Message message = new Message();
            message.what = 0;
            message.arg1 = shopType;
            message.arg2 = data.getStatus();
            message.obj = data.getId();
            EventBus.getDefault().post(message, "orderstatusfragment");
        });
        // The kind is recomputed here from the data with the same rule as above, rather than read
        // from shopType. It is passed with the order id to the detail screen.
        layout.setOnClickListener(v -> {
            int type;
            if (data.getShop() == 0) {
                if (data.getPackageX() == 0) {
                    type = 3;
                } else {
                    type = 2;
                }
            } else {
                type = 1;
            }
            Intent intent = new Intent(context, OrderDetatilActivity.class);
            intent.putExtra(Constants.typeInt, type);
            intent.putExtra(Constants.typeObj, data.getId());
            context.startActivity(intent);
        });

    }

    /**
     * Submit keeps its click listener, so pressing it still posts what=0. Receivers tell this
     * apart from a payment or receipt action by arg1 being 2.
     */
    private void showStockButton() {
        submitLayout.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.GONE);
        submit.setText("查看库存");
    }

    private void setStatusText(String status, int drawable) {

        imageStatus.setText(status);

    }
}
