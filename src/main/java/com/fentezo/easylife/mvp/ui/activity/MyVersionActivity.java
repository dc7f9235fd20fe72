/*
 * Shows the app's version name in a text view, prefixed with "V-", and lets the user tap a second
 * text view to ask Bugly's Beta module for an upgrade check. No Dagger injection is set up, so
 * this screen runs without a presenter.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.bugly.beta.Beta;

/**
 * Description: 版本信息界面
 */
public class MyVersionActivity extends BaseAppActivity {
    @BindView(R.id.tv_version)
    AppCompatTextView tvVersion;
    @BindView(R.id.updata_version)
    AppCompatTextView updataVersion;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_version;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.version);
        tvVersion.setText("V-"+ AppUtils.getVersionName(mContext));
        // The tap calls Beta.checkUpgrade() directly, with no confirmation or local state change.
        updataVersion.setOnClickListener(v -> Beta.checkUpgrade());
    }
}
