/*
 * Shows counts of invited users and shops read from the shared extras cache, and opens
 * MyInviteShopActivity from two rows. The shop row sets the typeBoolean extra to true. The member
 * row sends no extra, so the target reads its default false.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.mvp.ui.widget.LSettingItem;
import com.jess.arms.integration.cache.Cache;

public class MyInviteActivity extends BaseAppActivity {
    @BindView(R.id.userNumber)
    TextView userNumber;
    @BindView(R.id.shopNumer)
    TextView shopNumer;
    @BindView(R.id.member)
    LSettingItem mmember;
    @BindView(R.id.shop)
    LSettingItem mShop;
    Cache<String, Object> cache;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // cache is filled only here, and initData reads it without a null check.
        cache =appComponent.extras();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invite;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.mytuijian);
        // Each count is written only when the cache holds a value under that resource-string key;
        // otherwise the TextView keeps its layout text. A stored number such as 12 shows as "12"
        // through String.valueOf.
        if(cache.get(getString(R.string.shop_number))!=null){
            shopNumer.setText(String.valueOf(cache.get(getString(R.string.shop_number))));
        }
        if(cache.get(getString(R.string.user_number))!=null){
            userNumber.setText(String.valueOf(cache.get(getString(R.string.user_number))));
        }

        mShop.setmOnLSettingItemClick(view -> {
            Intent intent =new Intent(mContext,MyInviteShopActivity.class);
            intent.putExtra(Constants.typeBoolean,true);
            startActivity(intent);
        });

        mmember.setmOnLSettingItemClick(view -> {
            startActivity(new Intent(mContext,MyInviteShopActivity.class));
        });
    }
}
