/*
 * Shows scanned goods with a quantity stepper. The chosen count is kept on each GoodsEntity and
 * copied into a SparseIntArray keyed by goods id. Each bind reloads that array from the entity,
 * shows the minus button and count only for a nonzero count, and rewires the plus and minus clicks
 * to the bound item. A click changes the entity's count, redraws the whole list and posts a
 * Message under the tag "goodsactivity": what 0 means add and what 1 means remove.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.os.Message;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AnimationFactory;
import com.fentezo.easylife.app.util.ImageLoader;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ScanGoodsAdapter extends BaseAdapter<GoodsEntity> {
    /**
     * Maps goods id to current count. It is rebuilt from item.getNumber() on every bind, so the
     * entity holds the real value.
     */
    private SparseIntArray mSparseIntArray = new SparseIntArray();

    public ScanGoodsAdapter(int layoutResId, List<GoodsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, GoodsEntity item) {
        ImageLoader.loadImage(mContext, helper.getView(R.id.shopimg), item.getImage());
        helper.setText(R.id.shopname, item.getName())
                .setVisible(R.id.shopnumber, item.getStock_quantity() != 20000)
                .setText(R.id.shopnumber, mContext.getString(R.string.xiaoshou) + item.getSold_number())
                .setText(R.id.shopprice, String.valueOf(Html.fromHtml(String.format(mContext.getString(R.string.moeny), String.valueOf(item.getPrice())))));

        ImageView add = helper.getView(R.id.add);
        ImageView subb = helper.getView(R.id.subb);
        TextView tvnumber = helper.getView(R.id.tv_number);
        // Tags the count view with this item's id so the click handlers can check which item it
        // shows.
        tvnumber.setTag(item.getId());
        mSparseIntArray.put(item.getId(),item.getNumber());
        if(mSparseIntArray.get(item.getId())==0){
            subb.setVisibility(View.GONE);
            tvnumber.setVisibility(View.GONE);
        }else{
            subb.setVisibility(View.VISIBLE);
            tvnumber.setVisibility(View.VISIBLE);
            tvnumber.setText(String.valueOf(mSparseIntArray.get(item.getId())));
        }
        setClickListeners(add,subb,tvnumber,item);
    }

    private void setClickListeners(ImageView add, ImageView subb, TextView textView, GoodsEntity item) {
        add.setOnClickListener(v -> add(textView,subb,add,item));
        subb.setOnClickListener(v -> sub(textView,subb,item));
    }

    private void add(TextView textView, ImageView subb, ImageView add, GoodsEntity item) {
        // Ignores the click when the count view's tag doesn't match this item's id.
        if (item.getId() != (int)textView.getTag()) {
            return;
        }
        int number = mSparseIntArray.get(item.getId());
        // Counts go up only while below stock: with stock 3, a count of 2 becomes 3, and a count
        // of 3 shows the toast instead.
        if(number<item.getStock_quantity()){
            number=number+1;
            // Going from 0 to 1 reveals the minus button and the count with an enter animation.
            if (number == 1) {
                Animation animation = AnimationFactory.createEnterAnimation();
                subb.setAnimation(animation);
                subb.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
            }
            item.setNumber(number);
            // The redraw rebinds every row, which rewrites the sparse array from the updated
            // entity.
            notifyDataSetChanged();
            // arg1 and arg2 carry the plus button's position in the window to the receiver.
            int[] location = new int[2];
            add.getLocationInWindow(location);
            int startX = location[0];
            int startY = location[1];

            Message message = new Message();
            message.what = 0;
            message.arg1 = startX;
            message.arg2 = startY;
            message.obj = item;
            EventBus.getDefault().post(message, "goodsactivity");
        }else{
            ToastUtils.showErrorToast(mContext,"库存不足");
        }
    }

    private void sub(TextView textView, ImageView subb, GoodsEntity item) {
        if (item.getId() != (int)textView.getTag()) {
            return;
        }
        int number = mSparseIntArray.get(item.getId());
        number=number-1;
        item.setNumber(number);
        notifyDataSetChanged();
        Message message = new Message();
        message.what = 1;
        message.obj = item;
        EventBus.getDefault().post(message, "goodsactivity");
        // When the count reaches 0, the minus button and count are hidden with an exit animation,
        // the reverse of the reveal in add.
        if (number == 0) {
            textView.setText(number + "");
            Animation animation = AnimationFactory.createExitAnimation();
            subb.setAnimation(animation);
            subb.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }

}
