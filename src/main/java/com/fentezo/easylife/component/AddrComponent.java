/*
 * Declares the two injection entry points, for MyAddrActivity and MyAddAddrActivity, that an
 * address component fills.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.activity.MyAddAddrActivity;
import com.fentezo.easylife.mvp.ui.activity.MyAddrActivity;

public interface AddrComponent {
    void inject(MyAddrActivity activity);
    void inject(MyAddAddrActivity activity);
}
