/*
 * Checkout screen for one shop package. It reads the package from the launching intent and lets
 * the user change the quantity, pick a payment method and toggle two deductions, account balance
 * and Y coins. It then shows what is left to pay. totalPrice and maxYBi grow with the quantity.
 * The two deduction helpers share balanceUsed and yBiUsed, each sizing its amount from what the
 * other already covers. Submitting requires the agreement toggle and passes the current amounts to
 * the presenter's postShopOrder.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentezo.easylife.R;
import com.fentezo.easylife.component.DaggerShopComponent;
import com.fentezo.easylife.di.module.AShopModule;
import com.fentezo.easylife.app.util.AccountCache;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.mvp.contract.AShopContract;
import com.fentezo.easylife.mvp.model.entity.AShopPackage;
import com.fentezo.easylife.mvp.presenter.AShopPersenter;
import com.fentezo.easylife.mvp.ui.widget.DialogPay;
import com.fentezo.easylife.mvp.ui.widget.LSettingItem;
import com.torrofen.loadatalayout.setting.item.SwitchButton;

public class AShopThreeActivity extends BaseAppActivity<AShopPersenter> implements AShopContract.View {


    @BindView(R.id.YBiNumber)
    TextView YBiNumber;
    @BindView(R.id.subBlanceNumber)
    TextView subBlanceNumber;
    @BindView(R.id.subYBiNumber)
    TextView subYBiNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tegou_name)
    TextView tegouName;
    @BindView(R.id.ybi_all)
    TextView ybiAll;
    @BindView(R.id.blanceNumber)
    TextView blanceNumber;
    @BindView(R.id.pay_type)
    LSettingItem mPayType;
    @BindView(R.id.tegouPrice)
    LSettingItem tegouPrice;
    @BindView(R.id.price)
    LSettingItem price;
    @BindView(R.id.yibiLayout)
    LinearLayout yibiLayout;
    @BindView(R.id.swYiBi)
    SwitchButton swYiBi;
    @BindView(R.id.swBlance)
    SwitchButton swBlance;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.shuoming)
    TextView shuoming;
    @BindView(R.id.agree)
    ImageView mAgree;
    @BindView(R.id.allPrice)
    TextView allPrice;

    com.jess.arms.integration.cache.Cache<String, Object> extraCache;
    /**
     * Quantity ordered, kept between 1 and the package's getLimit_persons by the plus and minus
     * buttons.
     */
    private int count = 1;
    /**
     * Amounts now deducted from the account balance and from Y coins; the payable total shown is
     * totalPrice minus both.
     */
    private double balanceUsed = 0;
    private double yBiUsed = 0;
    /**
     * Spendable Y coins and account balance, read once from the cached account in
     * initPaymentState.
     */
    private double yBiBalance;
    private double balance;
    private int extraCount = 0;
    private boolean agreed = false;
    /**
     * Coin cap for the whole order: the package's getMax_coins times count, kept in step by the
     * plus and minus buttons.
     */
    private double maxYBi = 0;
    /**
     * Payment method code forwarded by launchActivity: 2 for the WeChat choice in the payment
     * dialog (also the default), 3 for the other choice.
     */
    private int payType = 2;
    private AShopPackage aShopPackage;
    private double totalPrice;


    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerShopComponent //如找不到该类,请编译一下项目
                .builder()
                .initialize(appComponent)
                .shopModule(new AShopModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_tegouthree;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initTitle(R.string.tegou);

        tegouName.setText((String) extraCache.get("tegouName"));

        // The launching intent must carry the package under Constants.typeObj; the lines below
        // read its price, coin cap and id without a null check.
        aShopPackage = getIntent().getParcelableExtra(Constants.typeObj);


        tvNumber.setText(String.valueOf(count));
        tegouPrice.setRightText("￥" + AppUtils.formatTwoDecimals(aShopPackage.getPrice()));
        price.setRightText("￥" + AppUtils.formatTwoDecimals(aShopPackage.getPrice()));

        // Both must be set before initPaymentState, whose deduction math reads them.
        maxYBi = aShopPackage.getMax_coins();
        totalPrice = aShopPackage.getPrice();


        AppUtils.setClickableText(false, Color.parseColor("#FF198af0"), getString(R.string.shuoming), shuoming, 5, view -> {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra(Constants.typeString, "https://app.example/web/article/risk-precaution/");
                intent.putExtra(Constants.typeObj, "");
                startActivity(intent);
        }, true);


        initPaymentState();

        // Toggles the agreement flag and its icon; ordering is refused while the flag is false.
        mAgree.setOnClickListener(view -> {
            agreed = !agreed;
            if (agreed) {
                mAgree.setImageResource(R.mipmap.iconbtnselectedgreen);
            } else {
                mAgree.setImageResource(R.mipmap.iconbtnselect);
            }
        });

        // The dialog callback only stores the method code and label; the choice matters when
        // launchActivity forwards it.
        mPayType.setmOnLSettingItemClick(isChecked -> {

            //选择支付方式
            DialogPay dialogPay = new DialogPay(mContext, null);
            dialogPay.show();
            dialogPay.setResultCallback(isWechat -> {
                if (isWechat) {//微信支付
                    payType = 2;
                    mPayType.setRightText(getString(R.string.wx_pay));
                } else {//支付宝支付
                    payType = 3;
                    mPayType.setRightText(getString(R.string.ali_pay));
                }

            });
        });
    }

    /**
     * Loads the balances, wires both switches, then turns balance on, and coins on only when the
     * user has coins and the package allows them. The final explicit calls apply coins first and
     * balance second, so the balance covers what coins leave: price 100, cap 30, coins 50 and
     * balance 40 give yBiUsed 30, balanceUsed 40 and 30 to pay.
     */
    private void initPaymentState() {
        yBiBalance = AppUtils.parseDoubleSafe(AccountCache.getMyAccount(mContext).getYcoins(), 0);
        balance = AppUtils.parseDoubleSafe(AccountCache.getMyAccount(mContext).getBalance(), 0);

        // The coin row appears only when the user holds coins and the package permits some;
        // otherwise it is hidden and the coin switch is later set off.
        if (yBiBalance != 0 && maxYBi != 0) {


            ybiAll.setText(Html.fromHtml(String.format(getString(R.string.ybiall), AppUtils.formatTwoDecimals(yBiBalance))));
            yibiLayout.setVisibility(View.VISIBLE);


        } else {
            yibiLayout.setVisibility(View.GONE);
        }

        blanceNumber.setText("￥" + AppUtils.formatTwoDecimals(balance));

        // Unchecking balance zeroes it and, if coins are on, recomputes coins so they can take
        // over the freed share within their cap.
        swBlance.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {//使用余额
                applyBalanceDeduction(balance);


            } else {//不使用余额
                balanceUsed = 0;
                if (swYiBi.isChecked()) {
                    applyYBiDeduction(yBiBalance);
                }

                subBlanceNumber.setVisibility(View.GONE);


            }
            allPrice.setText(getString(R.string.pay_all) + AppUtils.formatTwoDecimals(totalPrice - balanceUsed - yBiUsed));
        });
        // Mirror of the balance listener: turning coins off zeroes them and lets a checked balance
        // grow back into the freed amount.
        swYiBi.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {//使用Y币
                applyYBiDeduction(yBiBalance);

            } else {//不使用Y币
                yBiUsed = 0;
                if (swBlance.isChecked()) {
                    applyBalanceDeduction(balance);

                }

                subYBiNumber.setVisibility(View.GONE);


            }
            allPrice.setText(getString(R.string.pay_all) + AppUtils.formatTwoDecimals(totalPrice - balanceUsed - yBiUsed));

        });

        swBlance.setChecked(true);
        if (yBiBalance != 0 && maxYBi != 0) {
            swYiBi.setChecked(true);
            applyYBiDeduction(yBiBalance);
        } else {
            swYiBi.setChecked(false);
        }
        applyBalanceDeduction(balance);
        allPrice.setText(getString(R.string.pay_all) + AppUtils.formatTwoDecimals(totalPrice - balanceUsed - yBiUsed));


    }

    /**
     * Sets yBiUsed from the available coins, the cap maxYBi and the rest left after the balance,
     * totalPrice - balanceUsed. In the usual cases it takes the smallest of the three: a rest of
     * 70, 50 coins and a cap of 30 give 30, and a rest of 20 with the same coins and cap gives 20.
     */
    private void applyYBiDeduction(double available) {
        subYBiNumber.setVisibility(View.VISIBLE);

        if (totalPrice - balanceUsed > available) {
            if (available > maxYBi) {
                if (totalPrice - balanceUsed > maxYBi) {
                    yBiUsed = maxYBi;
                } else if (totalPrice - balanceUsed < 0) {
                    yBiUsed = maxYBi;
                } else {
                    yBiUsed = totalPrice - balanceUsed;
                }
            } else {
                yBiUsed = available;
            }

        } else if (totalPrice - balanceUsed > maxYBi) {
            yBiUsed = maxYBi;
        } else if (totalPrice - balanceUsed == 0) {
            if (available > maxYBi) {
                balanceUsed = balanceUsed - maxYBi;
                yBiUsed = totalPrice - balanceUsed;
                subBlanceNumber.setText("-￥" + AppUtils.formatTwoDecimals(balanceUsed));
            } else {
                balanceUsed = balanceUsed - available;
                yBiUsed = available;
                subBlanceNumber.setText("-￥" + AppUtils.formatTwoDecimals(balanceUsed));
            }

        } else if (totalPrice - balanceUsed < 0) {
            // With deductions already above the price, coins fall back to the smaller of holdings
            // and cap.
            yBiUsed = Math.min(available, maxYBi);
        } else {
            yBiUsed = totalPrice - balanceUsed;
        }

        // One number is shown both as coins and as yuan, so one coin deducts one unit of price.
        YBiNumber.setText("可使用" + AppUtils.formatTwoDecimals(yBiUsed) + "Y币抵扣" + AppUtils.formatTwoDecimals(yBiUsed) + "元");
        subYBiNumber.setText("-￥" + AppUtils.formatTwoDecimals(yBiUsed));
    }

    /**
     * Takes the smaller of the available balance and what coins leave unpaid: price 100 with
     * yBiUsed 30 gives 40 for a balance of 40 and 70 for a balance of 90, and a zero or negative
     * balance deducts nothing.
     */
    private void applyBalanceDeduction(double available) {
        subBlanceNumber.setVisibility(View.VISIBLE);
        if (available > 0) {


            if (totalPrice - yBiUsed > available) {
                balanceUsed = available;
            } else {
                balanceUsed = totalPrice - yBiUsed;
            }
            subBlanceNumber.setText("-￥" + AppUtils.formatTwoDecimals(balanceUsed));

        } else {
            balanceUsed = 0;
            subBlanceNumber.setText("-￥0.00");
        }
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

    /**
     * Any intent passed in is retargeted to OrderDetatilActivity and carries payType under
     * Constants.typeBoolean.
     */
    @Override
    public void launchActivity(Intent intent) {

        intent.setClass(mContext, OrderDetatilActivity.class);
        intent.putExtra(Constants.typeBoolean, payType);
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        onBackPressed();
    }


    @OnClick({R.id.all, R.id.tv_add, R.id.tv_sub, R.id.addrChoiceLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.addrChoiceLayout: {
                Intent intent = new Intent(mContext, MyAddrActivity.class);
                intent.putExtra(Constants.typeBoolean, false);
                startActivity(intent);
                break;
            }
            case R.id.all:
                // Orders only once the agreement toggle is on, sending the current coin and
                // balance deductions with count and the package id.
                if (!agreed) {
                    ToastUtils.showErrorToast(mContext, getString(R.string.please_agree));
                } else {
                    mPresenter.postShopOrder(yBiUsed, count, aShopPackage.getId(), balanceUsed, extraCount);
                }


                break;
            case R.id.tv_add:
                count = count + 1;
                // Past the per-person limit the count snaps back to the limit and the totals stay
                // as they were.
                if (count > aShopPackage.getLimit_persons()) {
                    count = aShopPackage.getLimit_persons();
                    tvNumber.setText(String.valueOf(count));

                    ToastUtils.showErrorToast(mContext, getString(R.string.tegounumbermore));
                } else {

                    // Each extra package adds one unit price and one coin allowance: price 100 and
                    // 30 coins going from 1 to 2 give totalPrice 200 and maxYBi 60. Coins are
                    // recomputed before balance so that balance fills what coins leave.
                    totalPrice = totalPrice + aShopPackage.getPrice();
                    maxYBi = maxYBi + aShopPackage.getMax_coins();
                    if (swYiBi.isChecked()) {
                        applyYBiDeduction(yBiBalance);
                    }
                    if (swBlance.isChecked()) {
                        applyBalanceDeduction(balance);
                    }
                    tvNumber.setText(String.valueOf(count));
                    tegouPrice.setRightText("￥" + AppUtils.formatTwoDecimals(totalPrice));


                    allPrice.setText(getString(R.string.pay_all) + AppUtils.formatTwoDecimals(totalPrice - balanceUsed - yBiUsed));
                }
                break;
            case R.id.tv_sub:
                count = count - 1;
                // Minus never goes below one: at zero it restores count 1 and the single-package
                // coin cap and shows a toast.
                if (count == 0) {
                    count = 1;
                    maxYBi = aShopPackage.getMax_coins();
                    ToastUtils.showErrorToast(mContext, getString(R.string.tegounumberone));
                } else {
                    totalPrice = totalPrice - aShopPackage.getPrice();
                    maxYBi = maxYBi - aShopPackage.getMax_coins();
                    // Only switches that are on and currently deduct something are recomputed,
                    // since a smaller total may now need less.
                    if (swYiBi.isChecked() && yBiUsed != 0) {
                        applyYBiDeduction(yBiBalance);
                    }
                    if (swBlance.isChecked() && balanceUsed != 0) {
                        applyBalanceDeduction(balance);
                    }
                    tvNumber.setText(String.valueOf(count));
                    tegouPrice.setRightText("￥" + AppUtils.formatTwoDecimals(totalPrice));

                    allPrice.setText(getString(R.string.pay_all) + AppUtils.formatTwoDecimals(totalPrice - balanceUsed - yBiUsed));

                }


                break;
            default:
                break;
        }
    }
}
