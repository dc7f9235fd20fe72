/*
 * Declares injection for six shop screens, four activities and two fragments, through overloads of
 * inject. An implementation must supply each one. Because every target type differs, the call
 * resolves by the argument's static type, so passing a reference typed as a common supertype will
 * not compile.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.activity.ShopCartActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopDetailsActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopListActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopOrderActivity;
import com.fentezo.easylife.mvp.ui.fragment.ShopFragmnet;
import com.fentezo.easylife.mvp.ui.fragment.ShopStatusFragment;

public interface ShopComponent2 {
    void inject(ShopDetailsActivity activity);
    void inject(ShopCartActivity activity);
    void inject(ShopOrderActivity activity);
    void inject(ShopFragmnet fragment);
    void inject(ShopListActivity activity);
    void inject(ShopStatusFragment fragment);
}
