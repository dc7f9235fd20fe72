/*
 * Binds one balance history row, and whether coins is null decides which amount and balance are
 * shown. With null coins it is a money record showing amount and after_balance. Otherwise it shows
 * the coins change and after_coins. The time shows created with each T replaced by a space.
 */
package com.fentezo.easylife.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.mvp.model.entity.HistoryEntity;
import com.jess.arms.base.BaseHolder;

public class HistoryHolder extends BaseHolder<HistoryEntity> {
    @BindView(R.id.balanceName)
    TextView balanceName;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.balanceSubOrAnd)
    TextView balanceSubOrAnd;
    @BindView(R.id.balanceTime)
    TextView balanceTime;

    public HistoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(HistoryEntity data, int position) {
        if (data.getCoins() == null) {
            //myBalance
            balanceName.setText(data.getRecord_type_display());
            balanceSubOrAnd.setText(data.getAmount());
            balance.setText("余额：" + AppUtils.formatMoney(data.getAfter_balance()));
        } else {
            //yBlance
            balanceName.setText(data.getRecord_type_display());
            balance.setText("Y币：" + AppUtils.formatMoney(data.getAfter_coins()));
            balanceSubOrAnd.setText(data.getCoins());
        }
        // A date and time joined by T becomes the same text with a space between them. A null
        // created throws here.
        balanceTime.setText(data.getCreated().replace("T", " "));
    }
}
