/*
 * Lists the goods of one order. Each row shows an optional image, the name, the quantity prefixed
 * with "x" and a line total prefixed with "￥".
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.mvp.model.entity.OrderDetailEntity;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter<OrderDetailEntity> {

    public OrderDetailAdapter(@LayoutRes int layoutResId, @Nullable List<OrderDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, OrderDetailEntity item) {
        // "-1" marks an item without an image; its image view is hidden, and shown again for an
        // item with an image.
        if("-1".equals(item.getGoods_image())){
            helper.setGone(R.id.goodimg,false);
        }else{
            helper.setGone(R.id.goodimg,true);
            ImageLoader.loadImage(mContext,helper.getView(R.id.goodimg),item.getGoods_image());
        }

        // The line total is quantity times unit price, with 0.0 passed as parseDoubleSafe's
        // fallback for price text that won't parse. For example, 3 at "2.5" gives 7.5, which
        // formatTwoDecimals then formats.
        helper.setText(R.id.goodname,item.getGoods_name())
                .setText(R.id.goodnumber,"x"+item.getNumber())
                .setText(R.id.goodprice,"￥"+ AppUtils.formatTwoDecimals(item.getNumber()*AppUtils.parseDoubleSafe(item.getPrice(), 0.0)));
    }
}
