/*
 * Builds a help screen whose list rows open feedback, common-question and version screens, plus a
 * logout button. setupActivityComponent stores the app manager. initData fills the SettingView
 * with three items and wires its click listener. The logout click clears stored preferences, shows
 * loading and later closes every activity through that manager.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity;
import com.torrofen.loadatalayout.setting.SettingItemFactory;
import com.torrofen.loadatalayout.setting.SettingView;
import com.torrofen.loadatalayout.setting.model.SettingItem;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.List;

public class MyHelpActivity extends BaseAppActivity{
    @BindView(R.id.mysetting)
    SettingView mySettingView;
    @BindView(R.id.logout)
    Button mLogout;
    /**
     * Row order is the contract with the click switch in initData: indexes 0, 1 and 2 must stay in
     * the same order as the items added there.
     */
    private List<SettingItem> settingItems;
    AppManager appManager;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // appManager is set only here. The delayed logout task dereferences it, so this must have
        // run before the button can be clicked.
        appManager =  appComponent.appManager();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_help;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.help);
        settingItems = new ArrayList<>();
        settingItems.add(SettingItemFactory.createItem(mContext,getString(R.string.facebank)));
        settingItems.add(SettingItemFactory.createItem(mContext,getString(R.string.wenti)));
        settingItems.add(SettingItemFactory.createItem(mContext,getString(R.string.version)));
        mySettingView.setAdapter(settingItems);

        // Positions are indexes into settingItems, so adding or reordering an item means updating
        // these cases. Any other position does nothing.
        mySettingView.setOnSettingViewItemClickListener(position -> {
            switch (position){
                case 0:
                     startActivity(new Intent(mContext,FeedbackActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(mContext,CommonQuestActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(mContext,MyVersionActivity.class));
                    break;
                default:break;
            }
        });

        mLogout.setOnClickListener(v -> {
            // Clearing happens at once on click, before the 3000 ms wait, not inside the delayed
            // task.
            com.jess.arms.utils.DataHelper.clearShareprefrence(mContext);
            superShowLoading();

            // The handler uses the main looper because the click runs on the UI thread. The
            // killAll call runs 3000 ms after the click, once the loading indicator is already
            // shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    appManager.killAll();
                }
            },3000);

        });
    }
}
