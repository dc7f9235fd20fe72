/*
 * This screen binds a bank card. It collects a bank name and a card number, checks them, and
 * passes them to BalancePersenter.bindBank. setupActivityComponent injects the presenter through a
 * BalanceModule built with this activity as the view. initView supplies the layout, and initData
 * sets the title and the submit listener. Showing and hiding the loading state is passed to the
 * base class, and killMyself closes the screen as a back press would. showMessage and
 * launchActivity do nothing.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.widget.Button;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerBalanceComponent;
import com.fentezo.easylife.di.module.BalanceModule;
import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.presenter.BalancePersenter;
import com.jess.arms.di.component.AppComponent;

public class MyAddBankActivity extends BaseAppActivity<BalancePersenter> implements BankContract.View {


    @BindView(R.id.bankname)
    AppCompatEditText bankname;
    @BindView(R.id.bankNumber)
    AppCompatEditText bankNumber;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * This fills mPresenter, which the submit listener calls. BalanceModule receives this activity
     * as the BankContract view.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBalanceComponent //如找不到该类,请编译一下项目
                .builder()
                .initialize(appComponent)
                .balanceModule(new BalanceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bindbnak;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initTitle(R.string.bindbank);
        // The checks run in order: empty name, empty number, then number length. The first failure
        // shows a toast, focuses that field and returns, so bindBank runs only when every check
        // passes.
        btnSubmit.setOnClickListener(v -> {
            if (AppUtils.isEmpty(bankname.getText().toString())) {
                ToastUtils.showErrorToast(mContext, getString(R.string.please_bankname));
                bankname.requestFocus();
                return;
            }
            if (AppUtils.isEmpty(bankNumber.getText().toString())) {
                ToastUtils.showErrorToast(mContext, getString(R.string.please_banknumber));
                bankNumber.requestFocus();
                return;
            }
            // Card numbers must have 15 to 19 digits
            if (AppUtils.getViewText(bankNumber).length()< 15 || AppUtils.getViewText(bankNumber).length() >19) {
                ToastUtils.showErrorToast(mContext, getString(R.string.please_banknumber_size));
                bankNumber.requestFocus();
                return;
            }

            // bindBank takes the card number first and the bank name second, which is the reverse
            // of the order the fields appear on screen.
            mPresenter.bindBank(AppUtils.getViewText(bankNumber),AppUtils.getViewText(bankname));
        });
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
        // Closing goes through onBackPressed, so any back handling in the base class also runs.
        onBackPressed();
    }

}
