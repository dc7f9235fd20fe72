/*
 * Declares injection for MyCashStockActivity and MyStockStatusFragment, one inject overload for
 * each type.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.activity.MyCashStockActivity;
import com.fentezo.easylife.mvp.ui.fragment.MyStockStatusFragment;

public interface MyStockComponent {

    void inject(MyCashStockActivity activity);
    void inject(MyStockStatusFragment fragment);

}
