/*
 * One screen with two modes, chosen by the intent's typeInt. Mode 0 shows the cash balance and
 * frozen amount; any other value shows Y coins with conversion, a daily claim and the exchange
 * rate. initView reads the mode and picks the layout, and initData branches on the same mode to
 * wire the buttons, since each layout has only some of the views. onResume reloads the amounts
 * from AccountCache each time the screen shows. The presenter reports back through showMessage:
 * "1" clears the claimable amount and "2" subtracts the converted amount. In both cases the new
 * total is worked out locally from the cached coins.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AccountCache;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.DialogUtils;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerBalanceComponent;
import com.fentezo.easylife.di.module.BalanceModule;
import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.presenter.BalancePersenter;
import com.jess.arms.integration.cache.Cache;

import org.simple.eventbus.EventBus;

public class MyBalanceActivity extends BaseAppActivity<BalancePersenter> implements BankContract.View {
    /**
     * These are Nullable because each layout holds only some of these views. For example,
     * mDongmoeny is used only in mode 0, and ybirate and getYbiNumber only in the Y coin mode.
     */
    @Nullable
    @BindView(R.id.moeny)
    TextView moeny;
    @Nullable
    @BindView(R.id.history)
    ImageView history;
    @Nullable
    @BindView(R.id.btnPay)
    Button btnPay;
    @Nullable
    @BindView(R.id.btnCash)
    Button btnCash;
    @Nullable
    @BindView(R.id.ybirate)
    TextView ybirate;
    @Nullable
    @BindView(R.id.dong_money)
    TextView mDongmoeny;
    @Nullable
    @BindView(R.id.getybi_number)
    TextView getYbiNumber;
    @Nullable
    @BindView(R.id.daulyYbi)
    Button btnDaulyYbi;

    /**
     * 0 means the balance mode, and any other value means the Y coin mode. initView sets it, and
     * initData and onResume both branch on it.
     */
    int mode = 0;
    /**
     * Read in the Y coin branch of initData under the ycoins_to_balance_rate string key, to show
     * the exchange rate.
     */
    Cache<String, Object> cache;
    /**
     * The amount loadYbi reports as claimable. Zero disables the claim button, and a successful
     * claim resets it to zero.
     */
    private double claimableYbi = 0;
    /**
     * Set only after the input passes both checks, so showMessage("2") can subtract the converted
     * amount from the displayed total.
     */
    private double cashAmount;//转现Y币

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerBalanceComponent //如找不到该类,请编译一下项目
                .builder()
                .initialize(appComponent)
                .balanceModule(new BalanceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The mode is read here because the choice of layout already depends on it.
        mode = getIntent().getIntExtra(Constants.typeInt, 0);
        return mode == 0 ? R.layout.activity_my_blance : R.layout.activity_my_ybi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (mode == 0) {
            initTitle(R.string.balance);
            btnCash.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MyCashActivity.class);
                intent.putExtra(Constants.typeInt, mode);
                startActivity(intent);
            });
            btnPay.setOnClickListener(v -> startActivity(new Intent(mContext, PayActivity.class)));
            history.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MyHistoryActivity.class);
                intent.putExtra(Constants.typeBoolean, mode == 0);
                startActivity(intent);
            });
        } else {
            initTitle(R.string.ybi);
            btnCash.setOnClickListener(v ->
                    DialogUtils.showInputDialog(mContext, AccountCache.getMyAccount(mContext).getYcoins(), 0, (text) -> {
                        double amount = AppUtils.parseDoubleSafe(text, 0.0);
                        if (amount > AppUtils.parseDoubleSafe(AccountCache.getMyAccount(mContext).getYcoins(), 0.0)) {
                            ToastUtils.showErrorToast(mContext, "您的Y币不足");
                        } else if (amount == 0) {
                            ToastUtils.showErrorToast(mContext, "请输入的数字大于0");
                        } else {
                            cashAmount = amount;
                            // The presenter receives the raw input text, while cashAmount keeps
                            // the parsed value for the later display update.
                            mPresenter.convertYcoinsToBalance(text);
                        }
                    }));
            btnPay.setOnClickListener(v -> {//去支付，需要跳到主页面
                // Unlike mode 0, which opens PayActivity, this posts a message with what = 1 on
                // the "mainactivity" tag and closes this screen.
                EventBus.getDefault().post(AppUtils.createMessage(1, null), "mainactivity");
                finish();
            });
            history.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MyHistoryActivity.class);
                intent.putExtra(Constants.typeBoolean, mode == 0);
                startActivity(intent);
            });
            ybirate.setText("1Y币=" + cache.get(getString(R.string.ycoins_to_balance_rate)) + "元");
            // The callback saves the claimable amount. Zero disables the claim button and any
            // other value enables it; either way the label is rewritten with the new amount.
            mPresenter.loadYbi((claimableYbi) -> {
                this.claimableYbi = claimableYbi;
                if (this.claimableYbi == 0) {
                    btnDaulyYbi.setEnabled(false);
                } else {
                    btnDaulyYbi.setEnabled(true);
                }
                getYbiNumber.setText("累计可领取" + AppUtils.formatTwoDecimals(this.claimableYbi) + "Y币");
            });
            btnDaulyYbi.setOnClickListener(v ->
                mPresenter.claimDailyYbi());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mode == 0) {
            // Both amounts are re-read from the account cache each time the screen resumes, so
            // they reflect changes made on other screens.
            moeny.setText(AppUtils.formatThousands(String.valueOf(AccountCache.getMyAccount(mContext).getBalance())));
            mDongmoeny.setText(AppUtils.formatThousands(String.valueOf(AccountCache.getMyAccount(mContext).getFrozen())));
        } else {
            moeny.setText(AppUtils.formatMoney(AccountCache.getMyAccount(mContext).getYcoins()));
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
    public void showMessage(String result) {
        double yCoins = AppUtils.parseDoubleSafe(AccountCache.getMyAccount(mContext).getYcoins(), 0.0);
        if("1".equals(result)){
            if(mode!=0){
                // The display adds the claimed amount to the cached coins without reloading. For
                // example, 10 cached plus 2.5 claimable shows 12.5; then the claimable amount is
                // reset to 0 and the button is disabled.
                moeny.setText(AppUtils.formatTwoDecimals(yCoins+claimableYbi));
                this.claimableYbi = 0;
                btnDaulyYbi.setEnabled(false);
                getYbiNumber.setText("累计可领取" + AppUtils.formatTwoDecimals(this.claimableYbi) + "Y币");
            }
        }else if("2".equals(result)){
            if (mode != 0) {
                // For example, 50 cached coins with 20 converted shows 30. The dialog then offers
                // MyCashActivity in balance mode, with typeInt 0.
                moeny.setText(AppUtils.formatTwoDecimals(yCoins - cashAmount));
                DialogUtils.showConfirmDialog(mContext, "您已成功将Y币成功转到余额，是否需要去提现？", (ok) -> {
                    Intent intent = new Intent(mContext, MyCashActivity.class);
                    intent.putExtra(Constants.typeInt, 0);
                    startActivity(intent);
                });
            }
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
