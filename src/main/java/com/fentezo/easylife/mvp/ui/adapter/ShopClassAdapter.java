/*
 * Lists class names in a column and highlights the entry at the stored index with a white
 * background and accent text colour, drawing all others on a grey background. setIndex moves the
 * highlight and redraws the list.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.widget.TextView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.callback.EntityTextProvider;

import java.util.List;

public class ShopClassAdapter<T> extends BaseAdapter<T> {

    /**
     * Starts at 0, so the first entry is highlighted until setIndex is called.
     */
    private int index;

    public ShopClassAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(AutoBaseViewHolder helper, T item) {

        TextView textView = helper.getView(R.id.shopclass);

        // Each item must implement EntityTextProvider, or this cast throws a ClassCastException.
        textView.setText(((EntityTextProvider) item).getEntityDatText());

        // indexOf returns the first equal element, so when two items are equal only the first can
        // match the index.
        if (index == mData.indexOf(item)) {
            textView.setBackgroundColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.white));
            textView.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.word_ea5514));
        } else {
            textView.setBackgroundColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.bg_f6f6f6));
            textView.setTextColor(com.jess.arms.utils.ArmsUtils.getColor(mContext, R.color.word_333333));
        }

    }

    /**
     * Redraws every row so the previous highlight is cleared as well as the new one drawn.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

}
