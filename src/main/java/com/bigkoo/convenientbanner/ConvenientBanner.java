/*
 * Builds a RelativeLayout that holds a CBLoopViewPager filling it and a LinearLayout of dot
 * ImageViews pinned to the bottom. setPages gives the pager a new CBPageAdapter and rebuilds the
 * dots if a drawable pair was already given. setPageIndicator adds one dot per item of the last
 * list given to setPages, so the dots appear only once both have been called, in either order. The
 * page-change listener and the turning runnable both move the lit dot through selectIndicator.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

/**
 * Looping image banner: a CBLoopViewPager with a row of indicator dots at the bottom. startTurning(long) turns
 * the page every given milliseconds while the banner is attached.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    private final CBLoopViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Last list given to setPages. Its size sets the number of dots, and while it is null
     * setPageIndicator adds none.
     */
    private List<T> datas;
    /**
     * Pair of drawable ids: index 0 for the other pages, index 1 for the current one. While null,
     * the dots get no image.
     */
    private int[] indicatorRes;
    private long turningTime;
    /**
     * Reposts itself after every run, so once started it keeps going until removeCallbacks in
     * startTurning or onDetachedFromWindow. With fewer than two pages it only reschedules.
     */
    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                // Advances one virtual page. The adapter's finishUpdate then moves the pager off
                // the last virtual page, so turning can go on.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            postDelayed(this, turningTime);
        }
    };

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicator, params);
        // Every selected virtual position goes to selectIndicator, which reduces it modulo the dot
        // count.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /** setPages: a new looping adapter over datas, with holders from holderCreator. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.datas = datas;
        CBPageAdapter<T> adapter = new CBPageAdapter<>(holderCreator, datas);
        adapter.setViewPager(viewPager);
        viewPager.setAdapter(adapter);
        if (indicatorRes != null) {
            setPageIndicator(indicatorRes);
        }
        return this;
    }

    /** startTurning every turningTime milliseconds. */
    public ConvenientBanner<T> startTurning(long turningTime) {
        this.turningTime = turningTime;
        // Removing the pending run first keeps repeated calls from stacking several loops that
        // would each advance the page.
        removeCallbacks(turning);
        postDelayed(turning, turningTime);
        return this;
    }

    /** setPageIndicator: one dot per page, drawn with res[0] and, for the current page, res[1]. */
    public ConvenientBanner<T> setPageIndicator(int[] res) {
        indicatorRes = res;
        indicator.removeAllViews();
        // The dot count follows datas. Calling this before setPages leaves the row empty until
        // setPages calls back here with the stored ids.
        for (int i = 0; datas != null && i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 5, 5, 5);
            indicator.addView(dot);
        }
        // Lights the dot for the pager's current position at once, without waiting for a page
        // change.
        selectIndicator(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        // Each rule is set to TRUE for the chosen side and 0 for the others. This clears any
        // earlier alignment, including the CENTER_HORIZONTAL added in the constructor.
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicator.setLayoutParams(params);
        return this;
    }

    private void selectIndicator(int position) {
        int count = indicator.getChildCount();
        // The virtual position modulo the dot count picks the lit dot: with 4 dots, position 1205
        // lights dot 1. With no dots the body never runs, so the modulo never divides by zero.
        for (int i = 0; i < count && indicatorRes != null; i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorRes[i == position % count ? 1 : 0]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the turning loop. Nothing restarts it on a later attach, so startTurning has to be
        // called again.
        removeCallbacks(turning);
    }
}
