/*
 * Declares six inject overloads, one per balance, bank, cash, history and payment activity. Java
 * picks the overload from the argument's static type, so each activity must be passed as its own
 * class.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.activity.MyAddBankActivity;
import com.fentezo.easylife.mvp.ui.activity.MyBalanceActivity;
import com.fentezo.easylife.mvp.ui.activity.MyBankListActivity;
import com.fentezo.easylife.mvp.ui.activity.MyCashActivity;
import com.fentezo.easylife.mvp.ui.activity.MyHistoryActivity;
import com.fentezo.easylife.mvp.ui.activity.PayActivity;

public interface BalanceComponent {
    void inject(MyAddBankActivity activity);
    void inject(MyBalanceActivity activity);
    void inject(MyBankListActivity activity);
    void inject(MyCashActivity activity);
    void inject(MyHistoryActivity activity);
    void inject(PayActivity activity);
}
