/*
 * Shows the goods of an order as images only, hiding each row's title view.
 */
package com.fentezo.easylife.mvp.ui.adapter;


import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;

import java.util.List;

public class ShopOrderAdapter extends BaseAdapter<GoodsCartEntity> {

    public ShopOrderAdapter(int layoutResId, List<GoodsCartEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, GoodsCartEntity item) {
        // The title is hidden on every bind, so a reused view never shows a title.
        helper.setVisible(R.id.photo_item_title, false);
        ImageLoader.loadImage(mContext, helper.getView(R.id.photo_item_img), item.getGoods_image());
    }
}
