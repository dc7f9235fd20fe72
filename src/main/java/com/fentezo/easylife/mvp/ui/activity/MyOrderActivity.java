/*
 * Shows one list of orders in a fragment, picked by an int intent extra. initData maps the value
 * to a title and an OrderFragment built with the same number. showFragment then swaps that
 * fragment into the frame layout.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.mvp.ui.fragment.OrderFragment;
import com.jess.arms.di.component.AppComponent;

public class MyOrderActivity extends BaseAppActivity {

    int orderType = 0;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderType = getIntent().getIntExtra(Constants.typeInt,0);
        // Values 0 to 3 each pick a title and pass the same index to OrderFragment; for example, 2
        // gives the tegouorder title and newInstance(2). A missing extra counts as 0, and any
        // other value leaves the frame empty and the title unset.
        switch (orderType){
            case 0: initTitle(R.string.allorder);
                    showFragment(OrderFragment.newInstance(0));
                    break;
            case 1:
                initTitle(R.string.scanorder);
                showFragment(OrderFragment.newInstance(1));
                    break;
            case 2:
                initTitle(R.string.tegouorder);
                showFragment(OrderFragment.newInstance(2));
                break;
            case 3:
                initTitle(R.string.shoporder);
                showFragment(OrderFragment.newInstance(3));
                break;
            default:break;
        }
    }

    private void showFragment(Fragment fragment){
        FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.framelayout, fragment);
        transaction.commit();
    }
}
