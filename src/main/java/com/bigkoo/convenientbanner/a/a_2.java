package com.bigkoo.convenientbanner.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.R;
import com.bigkoo.convenientbanner.b.b;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

/**
 * Pager adapter for a looping banner. When looping is on, it exposes e (300) virtual pages per
 * real item and maps each one back to real data.
 */
public class a_2<T> extends PagerAdapter {

    protected List<T> a;

    protected com.bigkoo.convenientbanner.b.a_2 b;

    private CBLoopViewPager d;
    private final int e = 300;

    private boolean c = true;

    public a_2(com.bigkoo.convenientbanner.b.a_2 holderCreator, List<T> datas) {
        b = holderCreator;
        a = datas;
    }

    /**
     * Converts a virtual position into an index into the real list. For example, with 4 items,
     * position 7 maps to 3. An empty list maps to 0.
     */
    public int a(int position) {
        final int realCount = a();
        if (realCount == 0)
            return 0;
        int virtualPosition = position;
        return virtualPosition % realCount;
    }

    @Override
    public int getCount() {
        // When looping is on, 5 items give 1500 pages; with looping off, the count is just the
        // list size. An empty or null list gives 0 either way.
        return c ? a() * e : a();
    }

    public int a() {
        return a == null ? 0 : a.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = a(a(position), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * d must be set through a(CBLoopViewPager) before the pager updates. On the first or last
     * virtual page, it moves without animation to getFristItem() or getLastItem().
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        int position = d.getCurrentItem();
        if (position == 0) {
            position = d.getFristItem();
        } else if (position == getCount() - 1) {
            position = d.getLastItem();
        }
        try {
            d.setCurrentItem(position, false);
        } catch (IllegalStateException illegalStateException) {
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public void a(boolean loop) {
        this.c = loop;
    }

    public void a(CBLoopViewPager viewPager) {
        this.d = viewPager;
    }

    public View a(int position, View convertView, ViewGroup container) {
        b holder;
        // instantiateItem always passes null, so every page gets a fresh holder. The holder is
        // stored under cb_item_tag for reuse.
        if (convertView == null) {
            holder = (b) b.b();
            convertView = holder.createView(container.getContext());
            convertView.setTag(R.id.cb_item_tag, holder);
        } else {
            holder = (b) convertView.getTag(R.id.cb_item_tag);
        }
        // With empty or null data the view is created but never filled.
        if (a != null && !a.isEmpty())
            holder.UpdateUI(container.getContext(), position, a.get(position));
        return convertView;
    }

}
