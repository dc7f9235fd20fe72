/*
 * Shows shop entries in a grid where type-0 rows show an item's name and image and type-1 rows
 * show a single type heading. When the RecyclerView uses a GridLayoutManager, a heading takes 6
 * spans and an item 2, so items share a line between headings.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.mvp.model.entity.MallShop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class ShopAdapter extends BaseMultiItemQuickAdapter<MallShop, AutoBaseViewHolder> {


    public ShopAdapter(List<MallShop> data) {
        super(data);
        addItemType(0, R.layout.adapter_shop);
        // Item type 1 uses the heading layout and only sets its text, while type 0 also loads the
        // image.
        addItemType(1, R.layout.adapter_shoptype);
    }
    @Override
    protected void convert(AutoBaseViewHolder helper, MallShop item) {

        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.photo_item_title, item.getName());
                ImageLoader.loadImage(mContext, helper.getView(R.id.photo_item_img), item.getImage());
                break;
            case 1:
                helper.setText(R.id.shoptype, item.getName());
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    switch (type) {
                        // Headings take 6 spans and items 2; in a 6-span grid that puts three
                        // items on each line beneath a full-width heading.
                        case 1:
                            return 6;
                        default:
                            return 2;
                    }
                }
            });
        }
    }
}
