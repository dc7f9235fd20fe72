/*
 * Withdrawal form that sends an amount, a chosen bank card and an SMS code to the presenter. The
 * fee rate comes from the injected cache and the balance from AccountCache, both read once in
 * initData. A text watcher turns each typed amount into a fee and net-amount hint. Tapping the
 * card row opens MyBankListActivity. That screen posts the chosen card under "cashactivity" to
 * cashEvent, which stores bankId and shows the bank name with the card's last four digits.
 * Submitting checks the code, the card and the amount limits before calling the presenter.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AccountCache;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.CountDownHelper;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerBalanceComponent;
import com.fentezo.easylife.di.module.BalanceModule;
import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.model.entity.BankEntity;
import com.fentezo.easylife.mvp.presenter.BalancePersenter;
import com.jess.arms.integration.cache.Cache;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

public class MyCashActivity extends BaseAppActivity<BalancePersenter> implements BankContract.View {

    @BindView(R.id.moenyHint)
    TextView moenyHint;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.cashNumber)
    AppCompatEditText cashNumber;
    @BindView(R.id.blance)
    TextView blance;
    @BindView(R.id.allCash)
    TextView allCash;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.btnCode)
    Button btnCode;
    /**
     * 0 means no card chosen yet. The submit check and the extra passed to the card list both rely
     * on this.
     */
    private int bankId;

    /**
     * Set once in initData and not refreshed after a withdrawal.
     */
    private double balance;
    @Inject Cache<String, Object> cache;

    /**
     * Fee fraction, where 0.01 means 1%. It is replaced in initData() when a rate is cached.
     */
    private double withdrawRate = 0.01;

    // 注入组件
    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerBalanceComponent.builder().initialize(appComponent).balanceModule(new BalanceModule(this)).build().inject(this);
    }

    // 布局资源
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_cash;
    }

    // 初始化界面
    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.cash);

        // The cached value is cast to String, so it must be stored as a String. 0.01 is passed as
        // the fallback for parsing.
        if (cache.get(getString(R.string.withdraw_rate)) != null) {
            withdrawRate = AppUtils.parseDoubleSafe((String) cache.get(getString(R.string.withdraw_rate)), 0.01);
        }

        balance = AppUtils.parseDoubleSafe(AccountCache.getMyAccount(mContext).getBalance(), 0);
        blance.setText("账户余额￥" + AppUtils.formatTwoDecimals(balance) + ", ");
        // With the default rate this reads 收取1.0%的手续费, since the double product 1.0 is
        // concatenated directly.
        moenyHint.setText("收取" + (withdrawRate * 100) + "%的手续费");

        cashNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Decimal input is limited before the text is parsed below.
                AppUtils.limitDecimalInput(s, cashNumber);

                if (!AppUtils.isEmpty(s)) {
                    double intput = AppUtils.parseDoubleSafe(AppUtils.getViewText(cashNumber), 0);
                    // Below 100 a flat 0.1 fee is shown, so 50 gives 到账 49.90. From 100 up the fee
                    // is rate times amount: 250 at 0.01 gives fee 2.5 and 到账 247.50.
                    if (intput < 100) {
                        moenyHint.setText("手续费：-0.1元" + "  到账：" + AppUtils.formatTwoDecimals(intput - 0.1) + "元");

                    } else {
                        // The fee is rounded to two decimals before it is shown and subtracted, so
                        // 333 at 0.01 gives fee 3.33 and 到账 329.67.
                        double fee = AppUtils.parseDoubleSafe(AppUtils.formatTwoDecimals(withdrawRate * intput), 0);
                        moenyHint.setText("手续费：-" + fee + "元" + "  到账：" + AppUtils.formatTwoDecimals(intput - fee) + "元");
                    }
                } else {
                    // An emptied field goes back to the plain rate hint.
                    moenyHint.setText("收取" + (withdrawRate * 100) + "%的手续费");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        allCash.setOnClickListener(v -> {
            // Fills in the balance as String.valueOf(double), so 120.5 appears as "120.5". This
            // passes through the text watcher above like typed input.
            cashNumber.setText(String.valueOf(balance));
        });
    }

    @OnClick({R.id.bankLayout, R.id.btnCode, R.id.btnCash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bankLayout:
                Intent i = new Intent(mContext, MyBankListActivity.class);
                // The current card is passed only once one is chosen, so the list screen otherwise
                // gets its default of -1.
                if (bankId != 0) {
                    i.putExtra(Constants.typeInt, bankId);
                }
                startActivity(i);
                break;
            case R.id.btnCode:
                String mobile = AccountCache.getUserExend(mContext).getMobile();
                if (!AppUtils.isEmpty(mobile)) {
                    // The button stays disabled until the countdown callback reports success; the
                    // null check covers views already unbound.
                    btnCode.setEnabled(false);
                    CountDownHelper.startCountdown(60, btnCode, "s", success -> {
                        if (btnCode != null && success) {
                            btnCode.setText("重新获取验证码");
                            btnCode.setEnabled(true);
                        }
                    });

                    // The SMS request is sent right after the countdown starts, whatever the
                    // request's outcome.
                    mPresenter.sendCashSms();
                } else {
                    ToastUtils.showErrorToast(mContext, "请先绑定手机号");
                }

                break;
            case R.id.btnCash:
                String code = AppUtils.getViewText(etCode);
                String moeny = AppUtils.getViewText(cashNumber);

                // Checks run in order: code, then card, then amount. Only the first failing check
                // shows a toast.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showErrorToast(mContext, getString(R.string.please_code));
                    etCode.requestFocus();
                } else if (bankId == 0) {
                    ToastUtils.showErrorToast(mContext, "请选择提现的银行卡");
                } else {
                    // Text that fails to parse becomes 0 and is rejected by the minimum check.
                    // 20000 passes the upper limit, while 20000.01 does not.
                    double amount =  AppUtils.parseDoubleSafe(moeny,0);

                    if (amount >20000) {
                        ToastUtils.showErrorToast(mContext, "一次性提现不能超过20000");
                    }else if (amount > balance) {
                        ToastUtils.showErrorToast(mContext, "您的余额不足");
                    } else if (amount < 5) {
                        ToastUtils.showErrorToast(mContext, "提现不能少于5元");
                    }else {
                        // The raw text is sent, not the parsed amount.
                        mPresenter.cash(moeny, bankId, code);
                    }
                }

                break;
        }
    }

    // 显示加载
    @Override
    public void showLoading() {
        superShowLoading();
    }

    // 隐藏加载
    @Override
    public void hideLoading() {
        superHideLoading();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    // 返回上一页
    @Override
    public void killMyself() {
        // Called when the presenter asks the view to close, and leaves through normal back
        // handling.
        onBackPressed();
    }

    @Subscriber(tag = "cashactivity")
    public void cashEvent(Message message) {
        switch (message.what) {
            case 0:
                // obj must be a BankEntity. The card number needs at least four characters for the
                // substring below.
                BankEntity bankEntity = (BankEntity) message.obj;
                bankId = bankEntity.getId();

                int bankLogo = AccountCache.getBankLogo(bankEntity.getBank_name());
                // A logo id of 0 from getBankLogo falls back to the app icon.
                bankLogo = bankLogo == 0 ? R.mipmap.icon_logo : bankLogo;
                tvBank.setText(bankEntity.getBank_name() + "(" + bankEntity.getCard_no().substring(bankEntity.getCard_no().length() - 4, bankEntity.getCard_no().length()) + ")");
                tvBank.setCompoundDrawablesWithIntrinsicBounds(bankLogo, 0, R.drawable.ic_arrorw_you, 0);
                break;

            default:
                break;
        }
    }
}
