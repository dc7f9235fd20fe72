/*
 * Login screen: it fills the name and password fields from saved preferences, checks them on a tap
 * and hands the request to the injected presenter. The code button asks the presenter for an SMS
 * code for a phone-like name, then locks itself during a 60-second countdown.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.CountDownHelper;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.component.DaggerLoginComponent;
import com.fentezo.easylife.di.module.LoginModule;
import com.fentezo.easylife.mvp.contract.RegisterContract;
import com.fentezo.easylife.mvp.presenter.LoginPersenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DataHelper;

public class LoginActivity extends BaseAppActivity<LoginPersenter> implements RegisterContract.View {

    @BindView(R.id.username)
    AppCompatEditText username;
    @BindView(R.id.password)
    AppCompatEditText password;
    @BindView(R.id.accountimg)
    ImageView accountimg;
    @BindView(R.id.btnCode)
    Button btnCode;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity passed to LoginModule as the view and
        // injects it, which fills the mPresenter that onViewClicked uses.
        DaggerLoginComponent.builder().initialize(appComponent).loginModule(new LoginModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.initTitle(R.string.login, true);
        // Values come from shared preferences under the keys held in the sp_name and sp_password
        // string resources, so a stored name and password show up ready to submit.
        username.setText(DataHelper.getStringSF(mContext, getString(R.string.sp_name)));
        password.setText(DataHelper.getStringSF(mContext, getString(R.string.sp_password)));
    }

    @Override
    public void showLoading() {
        this.superShowLoading();
    }

    @Override
    public void hideLoading() {
        this.superHideLoading();
    }


    @Override
    public void showMessage(String message) {
    }

    /**
     * Any result delivered here closes the screen through killMyself().
     */
    @Override
    public void launchActivity(Intent intent) {
        killMyself();
    }

    @Override
    public void killMyself() {
        // Leaving goes through onBackPressed, so the screen closes the same way the back key
        // closes it.
        this.onBackPressed();
    }

    @OnClick({R.id.login, R.id.btnCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                String name = AppUtils.getViewText(username);
                String pwd = AppUtils.getViewText(password);
                // Checks run in field order, so an empty name is reported before an empty
                // password, and focus moves to the first empty field along with an error toast.
                if (TextUtils.isEmpty(name)) {
                    username.requestFocus();
                    ToastUtils.showErrorToast(mContext, getString(R.string.please_user));
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showErrorToast(mContext, getString(R.string.please_code));
                    password.requestFocus();
                } else {
                    // Reached only with both fields non-empty; the login is sent through the
                    // presenter's register call.
                    mPresenter.register(name, pwd);
                }
                break;
            // A code is requested only for a non-empty name that passes the phone pattern in
            // isMobileNumber(String).
            case R.id.btnCode:
                String name1 = AppUtils.getViewText(username);
                if (TextUtils.isEmpty(name1)) {
                    username.requestFocus();
                    ToastUtils.showErrorToast(mContext, getString(R.string.please_user));
                } else if (!isMobileNumber(name1)) {
                    username.requestFocus();
                    ToastUtils.showErrorToast(mContext, getString(R.string.phone_error));
                } else {
                    mPresenter.sendSmsCode(name1);
                    // The button is disabled before the countdown starts, so taps during the 60
                    // seconds cannot send a second code request.
                    btnCode.setEnabled(false);
                    CountDownHelper.startCountdown(60, btnCode, "s", success -> {
                        // unbind sets btnCode to null, so this check covers a countdown that
                        // finishes after the screen is gone; the button is re-enabled only when
                        // the helper reports success.
                        if (btnCode != null && success) {
                            btnCode.setText("重新获取验证码");
                            btnCode.setEnabled(true);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns false for null or empty input. Otherwise matches() needs the whole string to be 1,
     * then one of 3, 5, 8 or 7, then nine digits, eleven in all. Example: 13912345678 passes,
     * 12912345678 fails on the second digit, and 1391234567 fails with only ten digits.
     */
    public boolean isMobileNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        String regex = "[1][3587]\\d{9}";
        return mobiles.matches(regex);
    }
}
