package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

// Stand-in for LRecyclerView: a RecyclerView that asks for a refresh when pulled down at the top and for the next page when scrolled to the end.
public class LRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true, loadMoreEnabled = true, noMore, loading;
    private float downY;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
    }

    public void refresh() {
        if (refreshListener == null) return;
        noMore = false;
        loading = true;
        refreshListener.onRefresh();
    }

    public void refreshComplete(int pageSize) {
        loading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getY();
        // This stub draws no refresh header and calls refresh only once the finger lifts after
        // dragging down more than a fifth of the view's height at the top, unlike LRecyclerView,
        // which shows a pull-to-refresh header that follows the drag.
        if (e.getAction() == MotionEvent.ACTION_UP && pullRefreshEnabled && !loading && !canScrollVertically(-1)
                && e.getY() - downY > getHeight() / 5f) refresh();
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadMoreEnabled && !noMore && !loading && loadMoreListener != null
                && !canScrollVertically(1) && canScrollVertically(-1)) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
