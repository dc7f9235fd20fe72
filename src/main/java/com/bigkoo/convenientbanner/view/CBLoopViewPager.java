/*
 * ViewPager that gives the adapter its jump targets from the real item count of its CBPageAdapter.
 * With no adapter it uses 0.
 */
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;

/**
 * Pager for the looping adapter. The first and last items are the virtual pages the adapter jumps
 * to from either end: the first real item of the second round and the last real item of it.
 */
public class CBLoopViewPager extends ViewPager {

    public CBLoopViewPager(Context context) {
        super(context);
    }

    private int realCount() {
        // Casts the adapter, so any adapter other than CBPageAdapter throws ClassCastException
        // here.
        return getAdapter() == null ? 0 : ((CBPageAdapter) getAdapter()).getRealCount();
    }

    public int getFristItem() {
        return realCount();
    }

    public int getLastItem() {
        // With 4 items this is 7. Math.max keeps the result at 0 for an empty list instead of -1.
        return Math.max(2 * realCount() - 1, 0);
    }
}
