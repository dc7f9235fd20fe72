/*
 * Renders a shopping cart as one mixed list of five row types, each with its own layout picked by
 * the entity's item type. Which goods rows are ticked lives in selectedIds, keyed by entity id,
 * and the entity at list position 0 holds the all-selected flag in its goods value, which type-1
 * rows show with 0 meaning unchecked. Quantity, item-checkbox and header-checkbox clicks change
 * the entities or selectedIds, post a Message tagged "shopcartactivity" through EventBus whose
 * what code names the change, and then redraw the whole list. allSelect and getSelectedIds let
 * outside code drive and read the same selection.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.DialogUtils;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 购物车Adapter
 */
public class ShapCartAdapter extends BaseMultiItemQuickAdapter<GoodsCartEntity, AutoBaseViewHolder> {

    /**
     * Selection per entity id; ids never put here read as false through get(id, false), and
     * unticking stores false rather than deleting, so size() counts both states.
     */
    SparseBooleanArray selectedIds = new SparseBooleanArray();

    public ShapCartAdapter(List<GoodsCartEntity> data) {
        super(data);
        // Type 2 is given a layout here but convert has no case for it, so its rows show the
        // layout with nothing bound.
        addItemType(0, R.layout.adapter_shopcart);
        addItemType(1, R.layout.adapter_cart_head);
        addItemType(2, R.layout.adaptetr_shopcarttext);
        addItemType(3, R.layout.adapter_shoplist);
        addItemType(4, R.layout.adapter_shopcardhead);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid layout gets the lookup; with a linear manager every row fills the width
        // anyway.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Type-3 rows take 3 spans and all others 6, so a type-3 row is half as wide
                    // as any other row; in a 6-span grid two sit side by side.
                    int type = getItemViewType(position);
                    switch (type) {
                        case 3:
                            return 3;
                        default:
                            return 6;
                    }
                }
            });
        }
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, GoodsCartEntity item) {
        switch (item.getItemType()) {
            case 4:
                helper.setText(R.id.receive_addr, item.getGoods_name());
                break;
            case 0:
                // Image loading is skipped when there is no context or no image URL; the text
                // fields below are still set.
                if (mContext != null && item.getGoods_image() != null)
                    ImageLoader.loadImage(mContext, helper.getView(R.id.shopimg), item.getGoods_image());
                helper.setText(R.id.shopname, item.getGoods_name())
                        .setText(R.id.shopprice, "￥" + item.getPrice())
                        .setText(R.id.tv_number, String.valueOf(item.getNumber()));
                helper.getView(R.id.tv_sub).setOnClickListener(view -> {

                    // At a count of 1 the minus button asks to remove the item instead of
                    // decrementing, so this button never brings the count below 1.
                    if (item.getNumber() == 1) {
                        DialogUtils.showConfirmDialog(mContext, "你确定需要将此商品移除购物车?", integer -> {
                            Message message = new Message();
                            message.obj = item;
                            message.what = 4;
                            EventBus.getDefault().post(message, "shopcartactivity");
                            // The what 4 message carries the entity, and only after posting it is
                            // the entity dropped from the adapter's list and the list redrawn.
                            getData().remove(item);
                            notifyDataSetChanged();
                        });
                    } else {
                        item.setNumber(item.getNumber() - 1);
                        // A quantity change is reported (what -2 here, 2 on add) only for ticked
                        // items; for unticked ones only the row is redrawn.
                        if (selectedIds.get(item.getId(), false)) {
                            Message message = new Message();
                            message.obj = item;
                            message.what = -2;
                            EventBus.getDefault().post(message, "shopcartactivity");
                        }
                        notifyDataSetChanged();
                    }

                });
                helper.getView(R.id.tv_add).setOnClickListener(view -> {
                    item.setNumber(item.getNumber() + 1);
                    if (selectedIds.get(item.getId(), false)) {
                        Message message = new Message();
                        message.obj = item;
                        message.what = 2;
                        EventBus.getDefault().post(message, "shopcartactivity");
                    }
                    notifyDataSetChanged();
                });
                AppCompatImageView checkbox = helper.getView(R.id.checkbox_img);
                // Ticked shows the green icon and unticked the plain one; the icon is reset on
                // every bind because views are reused across rows.
                if (!selectedIds.get(item.getId(), false))
                    checkbox.setImageResource(R.mipmap.iconbtnselect);
                else
                    checkbox.setImageResource(R.mipmap.iconbtnselectedgreen);
                checkbox.setOnClickListener(view -> {
                    Message message = new Message();
                    message.obj = item;
                    //判断每个区域是否全选
                    if (!selectedIds.get(item.getId(), false)) {
                        // Ticking sends what 1; unticking sends what -1 unless isZoneSelect finds
                        // nothing ticked, in which case it rewrites the message to what 3 with
                        // arg1 2, the same message the header sends when it is unticked.
                        message.what = 1;
                        selectedIds.put(item.getId(), true);
                    } else {
                        selectedIds.put(item.getId(), false);
                        //判断每个区域的每件商品的状态来确定该区域的状态

                        message.what = -1;
                        isZoneSelect(message);
                    }
                    EventBus.getDefault().post(message, "shopcartactivity");
                    notifyDataSetChanged();

                });

                break;
            case 1:
                AppCompatTextView headerCheckbox = helper.getView(R.id.checkbox);
                // Any nonzero goods value, such as the -1 set on click, shows the header as
                // ticked.
                if (item.getGoods() == 0)
                    headerCheckbox.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iconbtnselect, 0, 0, 0);
                else
                    headerCheckbox.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iconbtnselectedgreen, 0, 0, 0);
                helper.getView(R.id.checkbox).setOnClickListener(view -> {
                    Message message = new Message();
                    message.what = 3;
                    // Ticking sets goods to -1 and ticks every status-0 row; unticking sets 0,
                    // unticks them and adds arg1 2, which stays 0 when ticking.
                    if (item.getGoods() == 0) {
                        item.setGoods(-1);
                        isChecked(true);
                    } else {
                        item.setGoods(0);
                        message.arg1 = 2;
                        isChecked(false);
                    }
                    EventBus.getDefault().post(message, "shopcartactivity");
                    notifyDataSetChanged();
                });
                break;
            case 3:
                helper.setText(R.id.shopname, item.getGoods_name())
                        .setText(R.id.shopprice, "￥" + item.getPrice());
                // Type-3 rows show name, price and image only; the image has a click listener that
                // does nothing.
                ImageLoader.loadImage(mContext, helper.getView(R.id.shopimg), item.getGoods_image());
                helper.getView(R.id.shopimg).setOnClickListener(view -> {

                });
                break;
        }
    }

    /**
     * Returns with the message unchanged while any id is still selected. Otherwise it unchecks the
     * header row at list position 0, the same row allSelect writes.
     */
    private void isZoneSelect(Message message) {
        GoodsCartEntity goodsCartEntity;
        // Scans stored values, not just keys: with {5:false, 7:true} it returns at index 1, while
        // with {5:false} alone it falls through and resets the flag. It expects the list to hold
        // at least one entity for the get(0) below.
        int all = selectedIds.size();
        for (int i = 0; i < all; i++) {
            if (selectedIds.valueAt(i)) return;
        }
        goodsCartEntity = getData().get(0);
        goodsCartEntity.setGoods(0);
        message.what = 3;
        message.arg1 = 2;
    }

    /**
     * Writes check to the entity at position 0 and applies selected to every status-0 row; passing check
     * 0 shows that row unchecked.
     */
    public void allSelect(int check, boolean selected) {
        // Expects at least one entity in the list; the flag is written before the per-row
        // selection is updated and the list redrawn.
        int index = 0;
        getData().get(index).setGoods(check);
        isChecked(selected);
        notifyDataSetChanged();

    }

    private void isChecked(boolean selected) {
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            // Only rows whose status is 0 are written; entries for other rows keep whatever value
            // they had before.
            if (getData().get(i).getStatus() == 0
                    )
                selectedIds.put(getData().get(i).getId(), selected);
        }

    }

    /**
     * Returns the live array, so changes made by the caller affect what the rows draw on the next
     * bind.
     */
    public SparseBooleanArray getSelectedIds() {
        return selectedIds;
    }
}
