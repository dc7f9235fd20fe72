/*
 * Declares four inject overloads, one for each shop activity. The argument's static type selects
 * which overload, and thus which set of fields, an implementation fills.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.activity.AShopThreeActivity;
import com.fentezo.easylife.mvp.ui.activity.AShoppOneActivity;
import com.fentezo.easylife.mvp.ui.activity.AShoppTwoActivity;
import com.fentezo.easylife.mvp.ui.activity.AshopOneDetailActivity;

public interface ShopComponent {
    void inject(AShoppOneActivity activity);
    void inject(AShoppTwoActivity activity);
    void inject(AShopThreeActivity activity);
    void inject(AshopOneDetailActivity activity);
}
