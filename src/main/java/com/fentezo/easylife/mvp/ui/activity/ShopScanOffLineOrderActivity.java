/*
 * Shows an order confirmation screen for goods from one shop. The goods, total, source type and
 * shop come from the starting intent and fill a RecyclerView. Its header handles delivery versus
 * self pickup and the address, and its footer handles Y coin and balance deductions, the delivery
 * fee and the pay type. The shared fields deliveryFee, balanceDeduction and yBiDeduction feed one
 * formula, totalPrice - balanceDeduction - yBiDeduction + deliveryFee, which is reshown after
 * every change. Submitting hands the goods ids and deductions to the presenter, and its
 * launchActivity call opens the order detail screen.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AccountCache;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerShopScanComponent;
import com.fentezo.easylife.di.module.ScanOffLineModule;
import com.fentezo.easylife.mvp.contract.ShopCartContract;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.fentezo.easylife.mvp.presenter.ScanOffLinePersenter;
import com.fentezo.easylife.mvp.ui.adapter.ScanOffShopOrderAdapter;
import com.fentezo.easylife.mvp.ui.widget.DialogPay;
import com.fentezo.easylife.mvp.ui.widget.LSettingItem;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.torrofen.loadatalayout.setting.item.SwitchButton;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class ShopScanOffLineOrderActivity extends BaseAppActivity<ScanOffLinePersenter> implements ShopCartContract.View {

    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.allPrice)
    TextView allPrice;
    @BindView(R.id.all)
    TextView all;

    private List<GoodsCartEntity> goodsList;
    private ScanOffShopOrderAdapter scanAdapter;
    private AddrEntity addrEntity;
    /**
     * Goods total from the intent, before any deduction or delivery fee; every price recalculation
     * starts from it.
     */
    private double totalPrice;
    private BaseViewHolder headHolder;
    private BaseViewHolder footHolder;
    /**
     * Passed unchanged to the shipping fee request and to the order submission.
     */
    private int sourceType;
    private ShopEntity shop;
    /**
     * True means delivery to an address, with a fee and an address required; false means self
     * pickup, with the fee held at 0.
     */
    private boolean shopSelected = true;
    /**
     * 0 means no address has been picked yet; submission under delivery is refused until it
     * changes.
     */
    private int addrId = 0;
    private double yBiDeduction = 0;
    private double balanceDeduction = 0;
    /**
     * Fee counted in the payable total; it stays 0 while self pickup is chosen.
     */
    private double deliveryFee = 0;
    /**
     * Sum of Y coins the listed goods accept, the upper bound for the coin deduction.
     */
    private double yBiTotal = 0;
    /**
     * Holds the delivery fee while self pickup is chosen, so that switching back to delivery
     * restores it.
     */
    private double savedDeliveryFee = 0;
    /**
     * 2 or 3 as set by the pay dialog; the default 2 matches the WeChat choice, and the value is
     * passed to the order detail screen.
     */
    private int payType = 2;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds the presenter with this activity as its view through ScanOffLineModule
        // before initData runs.
        DaggerShopScanComponent
                .builder()
                .initialize(appComponent)
                .scanOffLineModule(new ScanOffLineModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_scanofflineorder;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.submit_order);
        // The intent must carry this list: calcYBiTotal and the submit handler both call size() on
        // it.
        goodsList = getIntent().getParcelableArrayListExtra(Constants.typeObj);
        totalPrice = getIntent().getDoubleExtra(Constants.typeInt, 0);
        sourceType = getIntent().getIntExtra(Constants.typeBoolean, 0);
        shop = getIntent().getParcelableExtra(Constants.typeString);
        // Must run before initRecyclerView, because createFooterView reads yBiTotal to decide
        // whether the coin row is shown and switched on.
        calcYBiTotal();
        initRecyclerView();
        all.setOnClickListener(v -> {
            // Only delivery needs an address; under self pickup the order is submitted with addrId
            // still 0.
            if (shopSelected && addrId == 0) {
                ToastUtils.showErrorToast(mContext, getString(R.string.please_addr));
            } else {
                int length = goodsList.size();
                // Joins each item's goods value with commas and no trailing comma, e.g. goods 5,
                // 7, 9 give "5,7,9"; an empty list gives "".
                StringBuffer goodsIds = new StringBuffer();
                for (int i = 0; i < length; i++) {
                    goodsIds.append(goodsList.get(i).getGoods());
                    if (i != length - 1) {
                        goodsIds.append(",");
                    }
                }
                // The second argument is true for self pickup, the inverse of shopSelected.
                mPresenter.submitOffLineOrder(yBiDeduction, !shopSelected, addrId, sourceType, balanceDeduction, deliveryFee, goodsIds.toString());
            }
        });
        // Shows the opening price after createFooterView has already applied the deductions, while
        // deliveryFee is still 0; e.g. total 100 with balance deduction 30 shows 70.
        refreshTotalPrice(totalPrice - balanceDeduction - yBiDeduction + deliveryFee);
        // Acts only when the header exists and an address came back; it then records the address
        // id, fetches that address's fee and shows name, honorific, mobile and address. The first
        // honorific is used when getSex() is "male" and the second otherwise.
        mPresenter.loadAddress(addrEntity -> {
            this.addrEntity = addrEntity;
            if (headHolder != null && this.addrEntity != null) {
                addrId = addrEntity.getId();
                loadDeliveryFee(addrId);
                headHolder.setText(R.id.receive_addr,
                        addrEntity.getName() + (addrEntity.getSex().equals("male") ? "先生" : "女士") + " " + addrEntity.getMobile() + "\n" +
                                addrEntity.getAddress());
                // Hides the pick-address prompt and its arrow and shows the filled address layout.
                headHolder.setGone(R.id.choiceAddr, false).setGone(R.id.sanjiao, false).setGone(R.id.addrLayout, true);
            }
        });
    }

    /**
     * Shows the given amount rounded to two decimals after the pay_all label; callers pass the
     * full formula, so this method does no math of its own.
     */
    private void refreshTotalPrice(double totalPrice) {
        allPrice.setText(getString(R.string.pay_all) + AppUtils.formatTwoDecimals(totalPrice));
    }

    private void loadDeliveryFee(int addrId) {
        // The fee arrives as a string in a callback, so the total is recalculated inside it rather
        // than after the call.
        mPresenter.loadShippingFee(addrId, sourceType, fee -> {
            // An unparseable fee counts as 0 in the total, while the raw string is still shown.
            // Under self pickup it is only kept for a switch back to delivery.
            if (shopSelected) {
                deliveryFee = AppUtils.parseDoubleSafe(fee, 0);
            } else {
                savedDeliveryFee = AppUtils.parseDoubleSafe(fee, 0);
            }
            ((LSettingItem) footHolder.getView(R.id.peisongmoney)).setRightText("￥" + AppUtils.formatMoney(fee));
            // Under self pickup deliveryFee stays 0 here, so the shown total does not change.
            refreshTotalPrice(totalPrice - balanceDeduction - yBiDeduction + deliveryFee);
        });
    }

    /**
     * Multiplies each item's Y coins by its quantity and sums the results, counting an unparseable
     * coin value as 0; e.g. two items at 5 coins and one at 3 give 13.
     */
    private void calcYBiTotal() {
        double YcoinsTotal = 0;
        int count = goodsList.size();
        for (int i = 0; i < count; i++) {
            GoodsCartEntity ent = goodsList.get(i);
            double Ycoins = AppUtils.parseDoubleSafe(ent.getYcoins(), 0);
            YcoinsTotal += (ent.getNumber() * Ycoins);
        }
        yBiTotal = YcoinsTotal;
    }

    private void initRecyclerView() {
        // Header and footer are added before setAdapter, and building the footer already applies
        // the starting deductions.
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
        scanAdapter = new ScanOffShopOrderAdapter(R.layout.adapter_scanofforder, goodsList);
        scanAdapter.addHeaderView(createHeaderView());
        scanAdapter.addFooterView(createFooterView());
        mRecyclerView.setAdapter(scanAdapter);
        // The data came with the intent, so the layout goes straight to the success state without
        // a load.
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);

    }

    private View createHeaderView() {
        // Inflated without a parent, because the adapter attaches it as a header view.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_scanoff_head, null);
        headHolder = new BaseViewHolder(headView);
        headHolder.setText(R.id.shopname, shop.getName());
        // Restores the saved fee only when coming from self pickup, so a repeat tap on delivery
        // keeps the current fee. The total is shown before shopSelected flips, using the restored
        // fee.
        headHolder.getView(R.id.shopSelect).setOnClickListener(v -> {
            if (!shopSelected) {
                deliveryFee = savedDeliveryFee;
            }
            refreshTotalPrice(totalPrice - balanceDeduction - yBiDeduction + deliveryFee);
            shopSelected = true;
            updateSelectionView(headHolder);
        });
        // Saves the fee only when leaving delivery, so a second tap on pickup does not overwrite
        // the saved fee with 0.
        headHolder.getView(R.id.mySelect).setOnClickListener(v -> {
            if (shopSelected) {
                savedDeliveryFee = deliveryFee;
            }
            deliveryFee = 0;
            refreshTotalPrice(totalPrice - balanceDeduction - yBiDeduction + deliveryFee);
            shopSelected = false;
            updateSelectionView(headHolder);
        });
        // Opens the goods list for this shop id, with 1 under typeObj, and closes this
        // confirmation screen.
        headHolder.getView(R.id.shopname).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, GoodsListActivity.class);
            intent.putExtra(Constants.typeInt, shop.getId());
            intent.putExtra(Constants.typeObj, 1);
            startActivity(intent);
            killMyself();
        });
        // Makes part of the gotogoods text clickable; a tap opens WebActivity with a page address
        // under typeString and an empty string under typeObj.
        AppUtils.setClickableText(false, Color.parseColor("#FF198af0"),
                this.getString(R.string.gotogoods),
                headHolder.getView(R.id.gotogoods),
                2,
                v -> {
                    Intent web = new Intent(mContext, WebActivity.class);
                    web.putExtra(Constants.typeString, "https://shop.example/web/article/self-pickup-agreement/");
                    web.putExtra(Constants.typeObj, "");
                    startActivity(web);
                }, true);
        // The pick-address prompt and the filled address layout both lead to the same address
        // list.
        headHolder.getView(R.id.choiceAddr).setOnClickListener(v -> {
            openAddrList();
        });
        headHolder.getView(R.id.addrLayout).setOnClickListener(v -> {
            openAddrList();
        });
        return headView;
    }

    /**
     * Starts MyAddrActivity with false under typeBoolean; resultAddrEvent is the subscriber that
     * applies an address posted under the resultAddr tag.
     */
    private void openAddrList() {
        Intent intent = new Intent(mContext, MyAddrActivity.class);
        intent.putExtra(Constants.typeBoolean, false);
        startActivity(intent);
    }

    private View createFooterView() {
        View footView = LayoutInflater.from(mContext).inflate(R.layout.item_scanoff_foot, null);
        footHolder = new BaseViewHolder(footView);
        // Account Y coins and balance are read once here, with unparseable values counted as 0,
        // and are captured by the switch listeners below.
        double cYcoins = AppUtils.parseDoubleSafe(AccountCache.getMyAccount(mContext).getYcoins(), 0);
        double cBalance = AppUtils.parseDoubleSafe(AccountCache.getMyAccount(mContext).getBalance(), 0);
        // The coin row is shown only when both the account's coins and the goods' coin total are
        // nonzero.
        footHolder.setText(R.id.allCartPrice, "合计：￥" + AppUtils.formatTwoDecimals(totalPrice))
                .setGone(R.id.yibiLayout, cYcoins != 0 && yBiTotal != 0)
                .setText(R.id.ybi_all, Html.fromHtml(String.format(getString(R.string.ybiall), AppUtils.formatTwoDecimals(cYcoins))))
                .setText(R.id.blanceNumber, "￥" + AppUtils.formatTwoDecimals(cBalance));
        LSettingItem peisong = footHolder.getView(R.id.peisongmoney);
        LSettingItem pay_type = footHolder.getView(R.id.pay_type);
        // The dialog result maps WeChat to payType 2 and the other choice to 3, and updates the
        // row label to match.
        pay_type.setmOnLSettingItemClick(item -> {
            DialogPay dialogPay = new DialogPay(mContext, null);
            dialogPay.show();
            dialogPay.setResultCallback(isWx -> {
                if (isWx) {
                    payType = 2;
                    pay_type.setRightText(getString(R.string.wx_pay));
                } else {
                    payType = 3;
                    pay_type.setRightText(getString(R.string.ali_pay));
                }
            });
        });

        // Shows a zero fee until loadDeliveryFee returns a value for an address.
        peisong.setRightText("￥0.00");
        SwitchButton yBi = footHolder.getView(R.id.swYiBi);
        SwitchButton blance = footHolder.getView(R.id.swBlance);
        // Turning balance off frees room, so an active coin deduction is recalculated and can grow
        // into it. Turning balance on applies balance against whatever the coins already cover.
        blance.setOnCheckedChangeListener((button, isCheck) -> {
            if (isCheck) {
                applyBalanceDeduction(footHolder, cBalance);
            } else {
                balanceDeduction = 0;
                if (yBi.isChecked()) {
                    applyYBiDeduction(footHolder, cYcoins);
                }
                footHolder.setVisible(R.id.subBlanceNumber, false);
            }
            refreshTotalPrice(totalPrice - balanceDeduction - yBiDeduction + deliveryFee);
        });
        // Turning coins off zeroes them and, if balance is on, recalculates balance so it can
        // cover the freed amount; e.g. total 100, coins 20, balance 500 gives balance 100 instead
        // of 80.
        yBi.setOnCheckedChangeListener((button, isCheck) -> {
            if (isCheck) {
                applyYBiDeduction(footHolder, cYcoins);
            } else {
                yBiDeduction = 0;
                if (blance.isChecked()) {
                    applyBalanceDeduction(footHolder, cBalance);
                }
                footHolder.setVisible(R.id.subYBiNumber, false);
            }
            refreshTotalPrice(totalPrice - balanceDeduction - yBiDeduction + deliveryFee);
        });
        // The explicit calls below set the starting state: coins first, if shown, then balance for
        // what remains. For example, total 100, coins 30, coin total 20 and balance 500 end at
        // coin deduction 20, balance deduction 80 and a payable 0.
        blance.setChecked(true);
        if (cYcoins != 0 && yBiTotal != 0) {
            yBi.setChecked(true);
            applyYBiDeduction(footHolder, cYcoins);
        } else {
            yBi.setChecked(false);
        }
        applyBalanceDeduction(footHolder, cBalance);
        return footView;
    }

    /**
     * The coins parameter holds the account's Y coins. The deduction is roughly min(coins,
     * yBiTotal, totalPrice - balanceDeduction), e.g. total 100, no balance deduction, coins 30,
     * yBiTotal 20 gives 20.
     */
    private void applyYBiDeduction(BaseViewHolder holder, double coins) {
        holder.setVisible(R.id.subYBiNumber, true);
        // Room left for coins is totalPrice - balanceDeduction; each branch caps the deduction by
        // that room, the account's coins or yBiTotal.
        if ((totalPrice - balanceDeduction) > coins) {
            if (coins > yBiTotal) {
                if ((totalPrice - balanceDeduction) > yBiTotal) {
                    yBiDeduction = yBiTotal;
                } else {
                    yBiDeduction = totalPrice - balanceDeduction;
                }
            } else {
                // There is room beyond the coins and the coins do not exceed yBiTotal, so all
                // account coins are used.
                yBiDeduction = coins;
            }
        } else {
            // The coins cover at least the room left; the deduction is yBiTotal if that is smaller
            // than the room.
            if ((totalPrice - balanceDeduction) > yBiTotal) {
                yBiDeduction = yBiTotal;
            } else {
                // Balance already covers everything, so it gives up the coins used. Example: total
                // 50, balanceDeduction 50, coins 30, yBiTotal 20 gives balance 30 and coins 20.
                if (totalPrice - balanceDeduction == 0) {
                    if (coins > yBiTotal) {
                        balanceDeduction -= yBiTotal;
                        yBiDeduction = totalPrice - balanceDeduction;
                        holder.setText(R.id.subBlanceNumber, "-￥" + AppUtils.formatTwoDecimals(balanceDeduction));
                    } else {
                        balanceDeduction -= coins;
                        yBiDeduction = coins;
                        holder.setText(R.id.subBlanceNumber, "-￥" + AppUtils.formatTwoDecimals(balanceDeduction));
                    }
                } else {
                    // Balance covers part of the price and the coins can cover the rest; e.g.
                    // total 50, balance 40, coins 30, coin total 20 gives a coin deduction of 10.
                    yBiDeduction = totalPrice - balanceDeduction;
                }
            }
        }
        // States the coin count and the money amount as the same value, so one coin counts as one
        // unit of money.
        holder.setText(R.id.YBiNumber,
                "可使用" + AppUtils.formatTwoDecimals(yBiDeduction) + "Y币" + "抵扣" + AppUtils.formatTwoDecimals(yBiDeduction) + "元");
        holder.setText(R.id.subYBiNumber, "-￥" + AppUtils.formatTwoDecimals(yBiDeduction));
    }

    /**
     * Deducts min(balance, totalPrice - yBiDeduction); a balance of 0 or less gives 0. For
     * example, total 100 with coins 20 gives 50 for balance 50 and 80 for balance 500.
     */
    private void applyBalanceDeduction(BaseViewHolder holder, double balance) {
        holder.setVisible(R.id.subBlanceNumber, true);
        if (balance > 0) {
            if ((totalPrice - yBiDeduction) > balance) {
                balanceDeduction = balance;
            } else {
                balanceDeduction = totalPrice - yBiDeduction;
            }
            holder.setText(R.id.subBlanceNumber, "-￥" + AppUtils.formatTwoDecimals(balanceDeduction));
        } else {
            balanceDeduction = 0;
            holder.setText(R.id.subBlanceNumber, "-￥0.00");
        }
    }

    /**
     * Delivery shows the pick-address prompt while addrId is 0 and the address layout after that.
     * Self pickup hides all address views and fills in the shop's region, address, phone, pickup
     * note and pickup time.
     */
    private void updateSelectionView(BaseViewHolder holder) {
        if (shopSelected) {
            holder.setImageResource(R.id.shopSelect, R.mipmap.iconbtnselectedgreen)
                    .setImageResource(R.id.mySelect, R.mipmap.iconbtnselect)
                    .setGone(R.id.choiceAddr, addrId == 0)
                    .setGone(R.id.sanjiao, addrId == 0)
                    .setGone(R.id.addrLayout, addrId != 0)
                    .setGone(R.id.myLayout, false);
        } else {
            holder.setImageResource(R.id.shopSelect, R.mipmap.iconbtnselect)
                    .setImageResource(R.id.mySelect, R.mipmap.iconbtnselectedgreen)
                    .setGone(R.id.sanjiao, false)
                    .setGone(R.id.myLayout, true)
                    .setGone(R.id.addrLayout, false)
                    .setGone(R.id.choiceAddr, false)
                    .setText(R.id.shopaddr, AppUtils.getRegionName(shop.getRegion()) + shop.getAddress())
                    .setText(R.id.shopphone, "自取电话：" + shop.getPhone())
                    .setText(R.id.shopintrid, shop.getPickup_desc())
                    .setText(R.id.shopoen, "自取时间：" + shop.getPickup_time());
        }
    }

    /**
     * Only messages with what 4 are handled, and obj must be an AddrEntity. Unlike the initial
     * load, the text here shows name and address without the mobile or honorific.
     */
    @Subscriber(tag = "resultAddr")
    public void resultAddrEvent(Message message) {
        switch (message.what) {
            case 4:
                AddrEntity addrEntity = (AddrEntity) message.obj;
                addrId = addrEntity.getId();
                loadDeliveryFee(addrId);
                headHolder.setText(R.id.receive_addr,
                        addrEntity.getName() + "\n" +
                                addrEntity.getAddress());
                headHolder.setGone(R.id.choiceAddr, false).setGone(R.id.sanjiao, false).setGone(R.id.addrLayout, true);
                break;
        }
    }

    @Override
    public LoadDataLayout getLoadDataLayout() {
        return null;
    }

    @Override
    public void showLoading() {
        super.superShowLoading();
    }

    @Override
    public void hideLoading() {
        super.superHideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Whatever intent the presenter builds is redirected to OrderDetatilActivity with its extras
     * kept, and payType is added under typeBoolean.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        intent.setClass(mContext,OrderDetatilActivity.class);
        intent.putExtra(Constants.typeBoolean, payType);
        startActivity(intent);
    }

    /**
     * Closes through onBackPressed, so the screen's normal back handling applies.
     */
    @Override
    public void killMyself() {
        onBackPressed();
    }

}
