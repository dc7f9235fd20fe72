/*
 * Renders saved bank cards with the bank's name, colour and logo, a masked holder name and card
 * number, and a check mark on the card whose id matches the selection given at construction.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.mvp.model.entity.BankEntity;

import java.util.List;

public class BankAdapter extends BaseAdapter<BankEntity> {

    /**
     * Id of the card that gets the check mark. It is set only in the constructor, so a new
     * selection needs a new adapter.
     */
    private int selectid;

    public BankAdapter(int layoutResId, @Nullable List<BankEntity> data,int selectid) {
        super(layoutResId, data);
        this.selectid=selectid;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, BankEntity item) {
        helper.setText(R.id.bank_name,item.getBank_name())
                .setBackgroundColor(R.id.bank_layout, Color.parseColor(item.getBank_color()))
                .setText(R.id.bank_type,item.getCard_person().replace(item.getCard_person().substring(0,1),"*"))
                .setText(R.id.bank_number,card(item.getCard_no()))
                .setVisible(R.id.select, selectid==item.getId());
        ImageLoader.loadImage(mContext, helper.getView(R.id.bank_img),item.getBank_logo());
    }

    /**
     * Keeps only the last four characters: "6222020000001234" gives "**** **** **** 1234".
     */
    private String card(String number){
        StringBuffer buffer = new StringBuffer();
        buffer.append("****").append(" ").append("****").append(" ").append("****").append(" ").append(number.substring(number.length()-4,number.length()));
        return buffer.toString();
    }
}
