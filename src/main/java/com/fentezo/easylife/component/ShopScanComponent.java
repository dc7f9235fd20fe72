/*
 * The contract that DaggerShopScanComponent implements: the ShopNiceFragment, GoodsListActivity
 * and ShopScanOffLineOrderActivity overloads each fill that target's injected fields from one
 * component instance.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.activity.GoodsListActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopScanOffLineOrderActivity;
import com.fentezo.easylife.mvp.ui.fragment.ShopNiceFragment;

public interface ShopScanComponent {

    void inject(ShopNiceFragment fragment);

    void inject(GoodsListActivity activity);

    void inject(ShopScanOffLineOrderActivity activity);
}
