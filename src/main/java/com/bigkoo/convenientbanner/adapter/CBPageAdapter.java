/*
 * Feeds the banner's pager. Each virtual position is reduced to a real index by toRealPosition; a
 * fresh Holder from holderCreator builds the page view and fills it with that item; and the view
 * itself serves as the page key. After every update, finishUpdate moves the pager from the first
 * or last virtual page to the page showing the same item in the second round, so swiping can go on
 * both ways. Positions are read from the CBLoopViewPager given to setViewPager.
 */
package com.bigkoo.convenientbanner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.R;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

/**
 * Pager adapter for a looping banner. When looping is on, it exposes MULTIPLE_COUNT (300) virtual pages per
 * real item and maps each one back to real data.
 */
public class CBPageAdapter<T> extends PagerAdapter {

    protected List<T> mDatas;

    protected CBViewHolderCreator holderCreator;

    private CBLoopViewPager viewPager;
    /**
     * Multiplier that getCount applies to the real count while canLoop is true.
     */
    private final int MULTIPLE_COUNT = 300;

    /**
     * Read on every getCount call, so a change takes effect the next time the pager asks for the
     * count.
     */
    private boolean canLoop = true;

    public CBPageAdapter(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        mDatas = datas;
    }

    /**
     * Converts a virtual position into an index into the real list. For example, with 4 items,
     * position 7 maps to 3. An empty list maps to 0.
     */
    public int toRealPosition(int position) {
        final int realCount = getRealCount();
        if (realCount == 0)
            return 0;
        return position % realCount;
    }

    @Override
    public int getCount() {
        // When looping is on, 5 items give 1500 pages; with looping off, the count is just the
        // list size. An empty or null list gives 0 either way.
        return canLoop ? getRealCount() * MULTIPLE_COUNT : getRealCount();
    }

    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The real index serves both as the holder's position argument and for the list lookup in
        // getView.
        View view = getView(toRealPosition(position), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the view itself as the page object, so the view can be removed
        // directly.
        container.removeView((View) object);
    }

    /**
     * viewPager must be set through setViewPager(CBLoopViewPager) before the pager updates. On the first or last
     * virtual page, it moves without animation to getFristItem() or getLastItem().
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        int position = viewPager.getCurrentItem();
        // With 3 items and 900 pages, page 0 jumps to 3 and page 899 to 5. Each target shows the
        // same item as the page it replaces (0 and 2).
        if (position == 0) {
            position = viewPager.getFristItem();
        } else if (position == getCount() - 1) {
            position = viewPager.getLastItem();
        }
        // An IllegalStateException from the jump is caught and dropped, and the pager then stays
        // where it is.
        try {
            viewPager.setCurrentItem(position, false);
        } catch (IllegalStateException illegalStateException) {
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Holds because instantiateItem returns the page view as its own key.
        return view == o;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setViewPager(CBLoopViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public View getView(int position, View convertView, ViewGroup container) {
        Holder holder;
        // instantiateItem always passes null, so every page gets a fresh holder. The holder is
        // stored under cb_item_tag for reuse.
        if (convertView == null) {
            // The cast is unchecked: the creator must return a Holder, or this throws
            // ClassCastException.
            holder = (Holder) holderCreator.createHolder();
            convertView = holder.createView(container.getContext());
            convertView.setTag(R.id.cb_item_tag, holder);
        } else {
            holder = (Holder) convertView.getTag(R.id.cb_item_tag);
        }
        // With empty or null data the view is created but never filled.
        if (mDatas != null && !mDatas.isEmpty())
            holder.UpdateUI(container.getContext(), position, mDatas.get(position));
        return convertView;
    }

}
