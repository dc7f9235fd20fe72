/*
 * Shows a ShopNiceFragment created with index 0 inside the activity_order layout under the
 * nice_shop title. It also forwards one kind of activity result to event bus subscribers tagged
 * homeshopfragment.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.mvp.ui.fragment.ShopNiceFragment;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.EventBus;

public class ShopNiceActivity extends BaseAppActivity{
    /**
     * Left empty, so nothing is injected into this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.nice_shop);
        replaceFragment(ShopNiceFragment.newInstance(0));
    }


    /**
     * Puts the fragment into R.id.framelayout, replacing any fragment already there.
     */
    private void replaceFragment(Fragment fragment){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.framelayout,fragment);
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 17 is handled, and a null data intent is ignored. The selected extra
        // is wrapped by AppUtils.createMessage with -100, given arg1 100 and posted under the tag
        // homeshopfragment.
        switch (requestCode){
            case 17:
                if (data != null) {
                    Message message = AppUtils.createMessage(-100, data.getStringExtra("selected"));
                    message.arg1 = 100;
                    EventBus.getDefault().post(message, "homeshopfragment");
                }
                break;
        }
    }
}
