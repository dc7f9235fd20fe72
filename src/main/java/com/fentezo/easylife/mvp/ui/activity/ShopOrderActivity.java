/*
 * Confirms a purchase either for the cart items passed in the intent or for one goods with a
 * quantity stepper, and submits it through the presenter. initData picks the mode and builds the
 * goods view. initDeductions then reads the account's Y币 and balance and wires the two switches,
 * and the default address arrives by callback and starts loadFreight. Every change of quantity,
 * fee or switch reruns applyYibi and applyBalance, which read each other's result, so running Y币
 * first or balance first changes the split; updatePriceText shows orderAmount + freight −
 * balanceUsed − yibiUsed. Submitting requires a non-zero addrId, set by the address callback or by
 * resultAddrEvent.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AccountCache;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerShopComponent2;
import com.fentezo.easylife.di.module.MallShopModule;
import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.presenter.MallShopPersenter;
import com.fentezo.easylife.mvp.ui.adapter.ScanOffShopOrderAdapter;
import com.fentezo.easylife.mvp.ui.adapter.ShopOrderAdapter;
import com.fentezo.easylife.mvp.ui.widget.AutoCardView;
import com.fentezo.easylife.mvp.ui.widget.DialogPay;
import com.fentezo.easylife.mvp.ui.widget.LSettingItem;
import com.torrofen.loadatalayout.setting.item.SwitchButton;
import com.jess.arms.di.component.AppComponent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Order confirmation screen. It runs in cart mode or single-goods mode, takes Y币 and account
 * balance off the order amount plus the fee, and shows what is left to pay.
 */
public class ShopOrderActivity extends BaseAppActivity<MallShopPersenter> implements MallContract.View {

    @BindView(R.id.receive_addr)
    TextView receiveAddr;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.allPrice)
    TextView allPrice;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.addrChoiceLayout)
    AutoCardView addrChoiceLayout;
    @BindView(R.id.shopimg)
    ImageView shopimg;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.shopprice)
    TextView shopprice;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.allLayout)
    TextView allLayout;
    @BindView(R.id.onelayout)
    AutoRelativeLayout onelayout;
    @BindView(R.id.recyclerviewLayout)
    AutoLinearLayout layout;
    @BindView(R.id.YBiNumber)
    TextView YBiNumber;
    @BindView(R.id.subYBiNumber)
    TextView subYBiNumber;
    @BindView(R.id.swYiBi)
    SwitchButton swYiBi;
    @BindView(R.id.blanceNumber)
    TextView blanceNumber;
    @BindView(R.id.subBlanceNumber)
    TextView subBlanceNumber;
    @BindView(R.id.swBlance)
    SwitchButton swBlance;
    @BindView(R.id.peisongmoney)
    LSettingItem peisongmoney;
    @BindView(R.id.pay_type)
    LSettingItem mPayType;
    @BindView(R.id.ybi_all)
    TextView ybiAll;
    @BindView(R.id.yibiLayout)
    LinearLayout yibiLayout;

    /**
     * Defaults to 0 when the extra is absent; any value other than 0 takes the single-goods
     * branch.
     */
    private int orderType = 0;//0--购物车购买 1--商品界面直接购买

    private List<GoodsCartEntity> cartList;
    private GoodsEntity goods;
    private double orderAmount;//订单额
    private double balanceAmount; //余额
    private double balanceUsed = 0;//使用余额
    private double yibiBalance; //Y币金额
    private double yibiUsed = 0;//使用Y币
    private double freight = 0; //运费
    private int addrId = 0; //地址id
    /**
     * Cap on Y币 for this order: in cart mode the sum of quantity × per-item Y币, in single mode one
     * max_ycoins per unit, moved step by step in updateQuantity.
     */
    private double totalYibi = 0;
    /**
     * 2 goes with the wx_pay label and 3 with ali_pay; launchActivity forwards it to
     * OrderDetatilActivity.
     */
    private int payType = 2;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module that receives this activity as its view, then
        // injects into this activity.
        DaggerShopComponent2.builder()
                .initialize(appComponent)
                .mallShopModule(new MallShopModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shoporder;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.submitorder);
        orderType = getIntent().getIntExtra(Constants.typeInt, 0);
        if (orderType == 0) {//0--购物车购买
            // Cart mode needs this list extra, because calcTotalYibi and the size check below
            // dereference it.
            cartList = getIntent().getParcelableArrayListExtra(Constants.typeObj);
            // Must run before initDeductions, which hides the Y币 row and leaves its switch off
            // while totalYibi is 0.
            calcTotalYibi();
            com.jess.arms.utils.ArmsUtils.configRecyclerView(recyclerview, new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The cart total comes from the caller as a double extra, default 0; it is not summed
            // from cartList here.
            orderAmount = getIntent().getDoubleExtra(Constants.typeBoolean, 0);
            // One item gets ScanOffShopOrderAdapter with the count label hidden; more items get
            // ShopOrderAdapter and a count label that opens ShopOrderListActivity on the same
            // list.
            if (cartList.size() == 1) {//单条数据
                recyclerview.setAdapter(new ScanOffShopOrderAdapter(R.layout.adapter_shoporderlist, cartList));
                allLayout.setVisibility(View.GONE);
            } else {
                recyclerview.setAdapter(new ShopOrderAdapter(R.layout.adapter_shop, cartList));
                allLayout.setText("共" + cartList.size() + "件");
                allLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ShopOrderListActivity.class);
                    // The list was obtained from getParcelableArrayListExtra, which returns an
                    // ArrayList, so the raw cast holds.
                    intent.putParcelableArrayListExtra(Constants.typeObj, (ArrayList) cartList);
                    startActivity(intent);
                });
            }
        } else {
            goods = getIntent().getParcelableExtra(Constants.typeObj);
            onelayout.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            // Sets quantity 1, which fills orderAmount and totalYibi before initDeductions runs.
            initSingleGoods();
        }
        // Runs after both branches so that orderAmount and totalYibi are set; freight is still 0
        // here, and loadFreight reapplies the deductions once the fee arrives.
        initDeductions();
        //加载地址数据
        mPresenter.loadAddress(addrEntity -> {
            if (addrEntity != null) {
                addrId = addrEntity.getId();
                loadFreight(addrId);
                receiveAddr.setText(addrEntity.getName() + (addrEntity.getSex().equals("male") ?
                        "先生" : "女士")
                        + " " + addrEntity.getMobile() + "\n" + addrEntity.getAddress());
            }
        });
        //提交订单
        all.setOnClickListener(v -> {
            // 0 is the only value treated as no address chosen.
            if (addrId == 0) {
                ToastUtils.showErrorToast(mContext, getString(R.string.please_addr));
            } else {
                if (orderType == 0) {//购物车结算
                    // Cart orders send every cart item's goods id joined with commas, together
                    // with the deductions and fee held when the button is pressed.
                    mPresenter.submitOrder(yibiUsed, addrId, balanceUsed, freight,
                            joinGoodsIds
                                    (cartList));
                } else {//商品界面提交商品货物
                    // Single goods are first added to the cart with the chosen quantity. The order
                    // is then submitted for this goods only. Deduction and freight
                    // fields are read when that callback runs.
                    mPresenter.submitCart(String.valueOf(goods.getNumber()), goods.getId(), list
                            -> mPresenter.submitOrder(yibiUsed, addrId, balanceUsed, freight,
                            String.valueOf(goods.getId())));
                }
            }
        });
        // Opens the address list; an address sent back on the resultAddr tag is handled by
        // resultAddrEvent.
        addrChoiceLayout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MyAddrActivity.class);
            intent.putExtra(Constants.typeBoolean, false);
            this.startActivity(intent);
        });
        //选择支付方式
        mPayType.setmOnLSettingItemClick(item -> {
            // payType and its label change only when the dialog's callback runs; until then the
            // default 2 stays.
            DialogPay dialogPay = new DialogPay(mContext, null);
            dialogPay.show();
            dialogPay.setResultCallback(isWxpay -> {
                if (isWxpay) {
                    payType = 2;
                    mPayType.setRightText(getString(R.string.wx_pay));
                } else {
                    payType = 3;
                    mPayType.setRightText(getString(R.string.ali_pay));
                }
            });
        });
    }

    /**
     * Sums quantity × per-item Y币 over the cart, with an unparseable Y币 value counting as the 0
     * fallback passed in. For example, 2 items at 1.5 and 1 at 3 give 6. An empty list gives 0.
     */
    private void calcTotalYibi() {
        int listSize = cartList.size();
        double ybiVal = 0;
        for (int i = 0; i < listSize; i++) {
            GoodsCartEntity gEntity = cartList.get(i);
            ybiVal += gEntity.getNumber() * AppUtils.parseDoubleSafe(gEntity.getYcoins(), 0);
        }
        totalYibi = ybiVal;
    }

    /**
     * The fee is stored when the callback runs; the switched-on deductions are then applied again
     * to goods plus fee, and the payable text is worked out from them. The null check covers a
     * callback arriving after the views were unbound.
     */
    private void loadFreight(int addrId) {
        mPresenter.loadShippingFee(addrId, freight -> {
            // The callback's freight is the raw value. this.freight keeps it parsed to a double
            // with 0 as fallback, while the label below formats the raw value.
            this.freight = AppUtils.parseDoubleSafe(freight, 0);
            if (peisongmoney != null) {
                peisongmoney.setRightText("￥" + AppUtils.formatMoney(freight));
                // Y币 is applied before balance, so balance covers what Y币 leaves.
                if (swYiBi.isChecked()) {
                    applyYibi(yibiBalance);
                }
                if (swBlance.isChecked()) {
                    applyBalance(balanceAmount);
                }
                updatePriceText(orderAmount + this.freight - balanceUsed - yibiUsed);
            }
        });
    }

    /**
     * Joins each item's getGoods() with commas and no trailing comma: ids 3 and 7 give "3,7". An
     * empty list gives an empty string.
     */
    private String joinGoodsIds(List<GoodsCartEntity> cartList) {
        StringBuffer goodsIds = new StringBuffer();
        int listSize = cartList.size();
        for (int i = 0; i < listSize; i++) {
            goodsIds.append(cartList.get(i).getGoods());
            if (i != listSize - 1) {
                goodsIds.append(",");
            }
        }

        return goodsIds.toString();
    }

    /**
     * With a null goods no listeners are set and orderAmount stays 0.
     */
    private void initSingleGoods() {
        if (goods != null) {
            ImageLoader.loadImage(mContext, shopimg, goods.getImage());
            shopname.setText(goods.getName());
            shopprice.setText("￥" + goods.getPrice());
            goods.setNumber(1);
            // totalYibi starts at 0, so this first increase sets it to one max_ycoins.
            updateQuantity(1, true);

            //+
            tvAdd.setOnClickListener(v -> {
                // Adding stops once the count equals stock_quantity.
                if (goods.getNumber() != goods.getStock_quantity()) {
                    int number = goods.getNumber();
                    goods.setNumber(number + 1);
                    updateQuantity(goods.getNumber(), true);
                } else {
                    ToastUtils.showErrorToast(mContext, getString(R.string.tegounumbermore));
                }
            });

            //-
            tvSub.setOnClickListener(v -> {
                // Removing stops at 1, so the count never reaches 0.
                if (goods.getNumber() - 1 != 0) {
                    int number = goods.getNumber();
                    goods.setNumber(number - 1);
                    updateQuantity(goods.getNumber(), false);
                } else {
                    ToastUtils.showErrorToast(mContext, getString(R.string.mallorderhint));
                }
            });
        }
    }

    /**
     * Sets the count and recomputes orderAmount as count × parsed price, e.g. 3 × 12.5 = 37.5.
     * totalYibi moves by one max_ycoins per call, matching the single step both buttons take. On a
     * decrease, a switched-on deduction is redone only if it is already non-zero. On an increase,
     * it is redone whenever its switch is on, Y币 first and then balance.
     */
    private void updateQuantity(int value, boolean isAdd) {
        goods.setNumber(value);
        if (isAdd) {//+
            totalYibi += AppUtils.parseDoubleSafe(goods.getMax_ycoins(), 0);
        } else {
            totalYibi -= AppUtils.parseDoubleSafe(goods.getMax_ycoins(), 0);
        }
        tvNumber.setText(String.valueOf(value));
        double unitPrice = AppUtils.parseDoubleSafe(goods.getPrice(), 0);
        orderAmount = value * unitPrice;
        double payPrice;
        if (!isAdd) {//-
            if (swYiBi.isChecked() && yibiUsed != 0) {
                applyYibi(yibiBalance);
            }
            if (swBlance.isChecked() && balanceUsed != 0) {
                applyBalance(balanceAmount);
            }
        } else {//+
            if (swYiBi.isChecked()) {
                applyYibi(yibiBalance);
            }
            if (swBlance.isChecked()) {
                applyBalance(balanceAmount);
            }
        }
        payPrice = orderAmount + freight - balanceUsed - yibiUsed;
        updatePriceText(payPrice);
    }

    /**
     * Formats to two decimals, fills the onlinemoeny string resource and parses the result as HTML
     * so its markup styles the amount.
     */
    private void updatePriceText(double payPrice) {
        Spanned spanned = Html.fromHtml(String.format(getString(R.string.onlinemoeny),
                AppUtils.formatTwoDecimals(payPrice)));
        allPrice.setText(spanned);
    }

    /**
     * Reads the account's Y币 and balance from AccountCache and shows the Y币 row only when both
     * that Y币 and totalYibi are non-zero. It wires the switches so that turning one off frees its
     * share for the other.
     */
    private void initDeductions() {
        yibiBalance = AppUtils.parseDoubleSafe(AccountCache.getMyAccount(mContext).getYcoins(), 0);
        balanceAmount = AppUtils.parseDoubleSafe(AccountCache.getMyAccount(mContext).getBalance
                (), 0);
        if (yibiBalance != 0 && totalYibi != 0) {//Y币有剩余且购物车总Y币不为0
            ybiAll.setText(Html.fromHtml(String.format(getString(R.string.ybiall),
                    AppUtils.formatTwoDecimals(yibiBalance))));
            yibiLayout.setVisibility(View.VISIBLE);
        } else {
            yibiLayout.setVisibility(View.GONE);
        }
        blanceNumber.setText("￥" + AppUtils.formatTwoDecimals(balanceAmount));

        //监听switchButton
        swBlance.setOnCheckedChangeListener((button, check) -> {
            if (check) {//选中
                applyBalance(balanceAmount);
            } else {//初始化，如果Y币也同时勾选...
                // Balance gives up its share first, then Y币 is redone so it can cover the part
                // balance held.
                balanceUsed = 0;
                if (swYiBi.isChecked()) {//Y币适用
                    applyYibi(yibiBalance);
                }
                subBlanceNumber.setVisibility(View.GONE);
            }
            updatePriceText(orderAmount + freight - balanceUsed - yibiUsed);
        });
        swYiBi.setOnCheckedChangeListener((button, check) -> {
            if (check) {//选中
                applyYibi(yibiBalance);
            } else {//初始化
                // Y币's share returns to the order, and balance, when switched on, is redone to
                // cover it.
                yibiUsed = 0;
                if (swBlance.isChecked()) {//余额添加
                    applyBalance(balanceAmount);
                }
                subYBiNumber.setVisibility(View.GONE);
            }
            updatePriceText(orderAmount + freight - balanceUsed - yibiUsed);
        });
        // Balance starts on; Y币 starts on only when both the account and the order have Y币. The
        // explicit calls below then apply Y币 first and balance on the rest, and refresh the price.
        swBlance.setChecked(true);
        if (totalYibi != 0 && yibiBalance != 0) {
            swYiBi.setChecked(true);
            applyYibi(yibiBalance);
        } else {
            swYiBi.setChecked(false);
        }
        applyBalance(balanceAmount);
        updatePriceText(orderAmount + freight - balanceUsed - yibiUsed);
    }

    /**
     * Sets yibiUsed from R = orderAmount + freight − balanceUsed, the account's Y币 B and the cap
     * totalYibi T. When R > B the result is min(B, T). Otherwise it is T when R > T, R when 0 < R
     * ≤ T, and min(B, T) when R < 0; at R = 0, balance is reduced as described below. Example:
     * order 100, fee 10, no balance, B 50, T 20 gives 20; R 15, B 50, T 20 gives 15.
     */
    private void applyYibi(double yibiBalance) {
        subYBiNumber.setVisibility(View.VISIBLE);
        if ((orderAmount + freight - balanceUsed) > yibiBalance) {//实际金额大于剩余Y币
            if (yibiBalance > totalYibi) {//剩余Y币大于购物车总Y币
                if ((orderAmount + freight - balanceUsed) > totalYibi) {//实际订单金额大于购物车总Y币
                    yibiUsed = totalYibi;
                } else {
                    if ((orderAmount + freight - balanceUsed) < 0) {
                        yibiUsed = totalYibi;
                    } else {
                        yibiUsed = (orderAmount + freight - balanceUsed);
                    }
                }
            } else {
                yibiUsed = yibiBalance;//适用全部Y币
            }
        } else {//实际金额小于适用Y币
            if ((orderAmount + freight - balanceUsed) > totalYibi) {//实际订单金额大于购物车总Y币
                yibiUsed = totalYibi;
            } else {//如果实际金额-余额等于0
                // When balance already covers the whole order, balance gives up the Y币 used:
                // totalYibi when the account holds more than the cap, else all the account's Y币.
                // For example, order 30, balance 30, cap 5, account 10 gives balance 25 and Y币 5.
                if ((orderAmount + freight - balanceUsed) == 0) {
                    if (yibiBalance > totalYibi) {//账号Y币大于购物车Y币
                        balanceUsed -= totalYibi;
                        //余额适用Y币剩余金额
                        yibiUsed = orderAmount + freight - balanceUsed;
                        subBlanceNumber.setText("-￥" + AppUtils.formatTwoDecimals(balanceUsed));
                    } else {//账号Y币不大于购物车Y币
                        balanceUsed -= yibiBalance;
                        yibiUsed = yibiBalance;
                        subBlanceNumber.setText("-￥" + AppUtils.formatTwoDecimals(balanceUsed));
                    }
                } else {
                    if ((orderAmount + freight - balanceUsed) < 0) {//实际金额-余额小于0
                        yibiUsed = Math.min(yibiBalance, totalYibi);
                    } else {//实际金额-余额大于0
                        yibiUsed = orderAmount + freight - balanceUsed;
                    }
                }
            }
        }
        // The label shows the same number as Y币 and as yuan, one Y币 per yuan.
        YBiNumber.setText("可使用" + AppUtils.formatTwoDecimals(yibiUsed) + "Y币抵扣" + AppUtils
                .formatTwoDecimals(yibiUsed)
                + "元");
        subYBiNumber.setText("-￥" + AppUtils.formatTwoDecimals(yibiUsed));
    }

    /**
     * Balance used = min(balance, orderAmount + freight − yibiUsed). For example, order 100, no
     * fee, Y币 20, balance 50 gives 50, and balance 200 gives 80. A zero or negative balance gives 0.
     */
    private void applyBalance(double balanceAmount) {
        subBlanceNumber.setVisibility(View.VISIBLE);
        if (balanceAmount > 0) {//余额大于0
            // Compares with the amount left after Y币, so a Y币 change must be applied first for
            // balance to see it.
            if ((orderAmount + freight - yibiUsed) > balanceAmount) {//实际金额-Y币适用大于余额
                balanceUsed = balanceAmount;
            } else {
                balanceUsed = (orderAmount + freight - yibiUsed);
            }
            subBlanceNumber.setText("-￥" + AppUtils.formatTwoDecimals(balanceUsed));
        } else {
            balanceUsed = 0;
            subBlanceNumber.setText("-￥0.00");
        }
    }

    @Override
    public void showLoading() {
        // Loading and hiding go to the base activity's helpers.
        superShowLoading();
    }

    @Override
    public void hideLoading() {
        superHideLoading();
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * The presenter's intent keeps its extras and is retargeted to OrderDetatilActivity, with
     * payType added as an int under the typeBoolean key.
     */
    @Override
    public void launchActivity(Intent intent) {
        intent.setClass(mContext, OrderDetatilActivity.class);
        intent.putExtra(Constants.typeBoolean, payType);
        this.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closing goes through the normal back handling rather than finishing directly.
        onBackPressed();
    }

    /**
     * Handles messages on the resultAddr tag and acts only on what == 4, with obj expected to be
     * an AddrEntity. It replaces addrId, reloads the fee and shows name and address only, without
     * the mobile shown by the first load.
     */
    @Subscriber(tag = "resultAddr")
    public void resultAddrEvent(Message msg) {
        switch (msg.what) {
            case 4:
                AddrEntity addr = (AddrEntity) msg.obj;
                addrId = addr.getId();
                loadFreight(addrId);
                receiveAddr.setText(addr.getName() + "\n" + addr.getAddress());
                break;
            default:
                break;
        }
    }
}
