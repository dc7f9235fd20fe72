/*
 * Lists the cart goods of an offline shop order. Each row shows the image, the name, the quantity
 * prefixed with "x" and the price prefixed with "￥".
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;

import java.util.List;

public class ScanOffShopOrderAdapter extends BaseAdapter<GoodsCartEntity> {

    public ScanOffShopOrderAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsCartEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, GoodsCartEntity item) {
        ImageLoader.loadImage(mContext,helper.getView(R.id.goodimg),item.getGoods_image());
        helper.setText(R.id.goodname,item.getGoods_name())
                .setText(R.id.goodnumber,"x"+item.getNumber())
                .setText(R.id.goodprice,"￥"+ AppUtils.formatMoney(item.getPrice()));
    }
}
