/*
 * Lists goods categories in a side column. The row at the selected index is painted white with
 * accent text and the others grey, and each row shows a count badge taken from a SparseArray keyed
 * by category id. Callers change the selection through setIndex and the counts through
 * setmSparseArray, and both redraw the whole list.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.GoodsCategoryEntity;
import com.flyco.tablayout.widget.MsgView;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

public class GoodsClassAdapter extends BaseAdapter<GoodsCategoryEntity> {
    /**
     * Selected list position. convert finds each row's position with indexOf, which matches by
     * equals, so equal items would all take the position of the first match.
     */
    private int index;
    private SparseArray<Integer> mSparseArray =  new SparseArray<>();

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public GoodsClassAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsCategoryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, GoodsCategoryEntity item) {
        TextView shopclass = helper.getView(R.id.shopclass);
        RelativeLayout goodsLayout = helper.getView(R.id.goodslayout);
        MsgView classnumber = helper.getView(R.id.classnumber);
        shopclass.setText(item.getName());
        if(index == mData.indexOf(item)){
            goodsLayout.setBackgroundColor(ArmsUtils.getColor(mContext,R.color.white));
            shopclass.setTextColor(ArmsUtils.getColor(mContext,R.color.word_ea5514));
        }else{
            goodsLayout.setBackgroundColor(ArmsUtils.getColor(mContext,R.color.bg_f6f6f6));
            shopclass.setTextColor(ArmsUtils.getColor(mContext,R.color.word_333333));
        }

        // A missing entry or a count of 0 hides the badge. If category id 7 maps to 3, the badge
        // shows "3".
        if(mSparseArray.get(item.getId())==null||mSparseArray.get(item.getId()) == 0){
            classnumber.setVisibility(View.GONE);
        }else{
            classnumber.setVisibility(View.VISIBLE);
            classnumber.setText(String.valueOf(mSparseArray.get(item.getId())));
        }
    }

    /**
     * Returns the live map, so changes made through it appear after the next refresh.
     */
    public SparseArray<Integer> getmSparseArray() {
        return mSparseArray;
    }

    public void setmSparseArray(SparseArray<Integer> mSparseArray) {
        this.mSparseArray = mSparseArray;
        notifyDataSetChanged();
    }
}
