/*
 * Declares injection for MyInviteShopActivity and MyRecommedActivity; the overload is picked by
 * the argument's static type.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.activity.MyInviteShopActivity;
import com.fentezo.easylife.mvp.ui.activity.MyRecommedActivity;

public interface InviteComponent {
    void inject(MyInviteShopActivity activity);
    void inject(MyRecommedActivity activity);
}
