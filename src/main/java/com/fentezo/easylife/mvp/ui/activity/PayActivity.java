/*
 * Runs the recharge screen. The user picks one of four fixed amounts or types a custom one, then
 * picks WeChat Pay or Alipay. The pay button asks the presenter for an order and passes the
 * returned result to the chosen payment helper. Payment outcomes come back as EventBus messages
 * tagged "payactivity": code 6 carries an Alipay result string that is parsed here, and code 7
 * means success. On success, the amount still held in the activity is added to the cached account
 * balance, the main activity is notified, and the screen closes.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.pay.AlipayResult;
import com.fentezo.easylife.app.util.AccountCache;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.DialogUtils;
import com.fentezo.easylife.app.util.PaymentHelper;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.app.util.WxPayHelper;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerBalanceComponent;
import com.fentezo.easylife.di.module.BalanceModule;
import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.presenter.BalancePersenter;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * description: 充值
 */
public class PayActivity extends BaseAppActivity<BalancePersenter> implements
    BankContract.View {

  @BindView(R.id.btnFive)
  Button btnFive;
  @BindView(R.id.btnFour)
  Button btnFour;
  @BindView(R.id.btnOne)
  Button btnOne;
  @BindView(R.id.btnThree)
  Button btnThree;
  @BindView(R.id.btnTwo)
  Button btnTwo;
  @BindView(R.id.tvWeixin)
  TextView tvWeixin;
  @BindView(R.id.tvZhi)
  TextView tvZhi;

  private int selectedIndex = 1;
  /**
   * Amount that will be charged and later added to the cached balance. It starts at 5000, the same
   * value the btnOne case sets.
   */
  private double amount = 5000;
  /**
   * Chooses both the channel string sent to the presenter and the helper that handles the order
   * result.
   */
  private boolean useWechat = true;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerBalanceComponent
        .builder()
        .initialize(appComponent)
        .balanceModule(new BalanceModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_pay;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    initTitle(R.string.pay_wz);
  }

  @OnClick({R.id.btnFive, R.id.btnFour, R.id.btnOne, R.id.btnThree, R.id.btnPay, R.id.btnTwo,
      R.id.tvWeixin, R.id.tvZhi})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnFive:
        selectedIndex = 5;
        // Passing false keeps the custom text from an earlier entry on btnFive. btnFive is never
        // disabled, so it can be tapped again to reopen the dialog.
        resetButtonStates(false);
        btnFive.setBackgroundResource(R.drawable.bg_pay_ohter_cilck);
        btnFive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // amount changes only when this callback runs. Until then it keeps the previous choice, so
        // after btnTwo (2000) the pending amount is still 2000. Input that parses to the fallback
        // 0 is later refused by the amount > 0 check.
        DialogUtils.showInputDialog(mContext, "0", 1,value ->{
          amount= AppUtils.parseDoubleSafe(value,0);
          btnFive.setText(amount+"元");
        });
        break;
      case R.id.btnFour:
        selectedIndex = 4;
        amount = 500;
        // Preset buttons mark the selection by being disabled, so the reset must re-enable every
        // other button first.
        resetButtonStates(true);
        btnFour.setEnabled(false);
        btnFour.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        break;
      case R.id.btnOne:
        selectedIndex = 1;
        amount = 5000;
        resetButtonStates(true);
        btnOne.setEnabled(false);
        btnOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        break;
      case R.id.btnPay:
        // Stops a zero or negative custom amount from reaching the presenter.
        if (amount>0){
          mPresenter.pay(AppUtils.formatTwoDecimals(amount),useWechat ? "wxpay" :
              "alipay",result -> {
            // useWechat is read when the callback runs, not when pay was tapped. Switching the
            // payment method before the order comes back changes which helper receives the result.
            if (useWechat) new WxPayHelper().pay(result,mContext);
            else new PaymentHelper().pay2(this,result.getOrder_string());

          });
        }else {
          ToastUtils.showErrorToast(mContext,"充值金额不能为零");
        }
        break;
      case R.id.btnThree:
        selectedIndex = 3;
        amount = 1000;
        resetButtonStates(true);
        btnThree.setEnabled(false);
        btnThree.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        break;
      case R.id.btnTwo:
        selectedIndex = 2;
        amount = 2000;
        resetButtonStates(true);
        btnTwo.setEnabled(false);
        btnTwo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        break;
      case R.id.tvWeixin:
        useWechat = true;
        tvWeixin.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.weixin, 0,
            R.mipmap.iconbtnselectedgreen, 0);
        tvZhi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhi, 0, R.mipmap.iconbtnselect, 0);
        break;
      case R.id.tvZhi:
        useWechat = false;
        tvZhi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhi, 0,
            R.mipmap.iconbtnselectedgreen, 0);
        tvWeixin.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.weixin, 0, R.mipmap.iconbtnselect,
            0);
        break;
    }
  }

  /**
   * Clears the selection look from all five amount buttons before the caller highlights one.
   */
  private void resetButtonStates(boolean resetOtherText) {
    btnOne.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    btnTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    btnThree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    btnFour.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    btnFive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

    // Preset choices pass true, which discards any custom amount shown on btnFive.
    if(resetOtherText) btnFive.setText("其他");

    btnOne.setEnabled(true);
    btnTwo.setEnabled(true);
    btnThree.setEnabled(true);
    btnFour.setEnabled(true);

    // btnFive's selection is shown by its background, not its enabled state, so the background is
    // restored here.
    btnFive.setBackgroundResource(R.drawable.bg_pay_other);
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

  @Override
  public void launchActivity(Intent intent) {

  }

  @Override
  public void killMyself() {
    onBackPressed();
  }

  /**
   * 支付结果回调
   */
  @Subscriber(tag = "payactivity")
  public void payEvent(Message message) {
    // Code 6 goes through Alipay status parsing; code 7 is treated as success directly. Any other
    // code is ignored.
    switch (message.what) {
      case 6://支付宝支付结果
        handleAlipayResult((String) message.obj);
        break;
      case 7://支付成功
        onRechargeSuccess();
        break;
    }
  }

  /**
   * 支付宝支付结果处理
   */
  public void handleAlipayResult(String result) {

    AlipayResult alipayResult = new AlipayResult(result);
    // The status is read only after parse(), which fills it from the raw string.
    alipayResult.parse();

    String resultStatus = alipayResult.getResultStatus();

    // resultStatus 为“9000”代表支付成功
    if (TextUtils.equals(resultStatus, "9000")) {
      ToastUtils.showSuccessToast(mContext, "支付成功");
      onRechargeSuccess();
    } else {
      // “8000”提示支付异常
      if (TextUtils.equals(resultStatus, "8000")) {
        ToastUtils.showPlainToast(mContext, "支付异常");
      } else {
        // 其他值为支付失败
        ToastUtils.showErrorToast(mContext, "支付失败");
      }
    }
  }

  private void onRechargeSuccess() {
    // A balance that fails to parse counts as 0. For example, a stored "100.50" plus amount 500
    // gives 600.5, which is saved back as a two-decimal string.
    double balance = AppUtils.parseDoubleSafe(
        AccountCache.getMyAccount(mContext).getBalance(),0);
    AccountCache.getMyAccount(mContext).setBalance(AppUtils.formatTwoDecimals(balance+amount));

    // Code 7 is sent to the "mainactivity" tag before finishing so that screen can react to the
    // new balance.
    EventBus.getDefault().post(AppUtils.createMessage(7,null), "mainactivity");
    finish();
  }

}
