package com.github.jdsjlzx.interfaces;

// Stand-in for LRecyclerView's OnRefreshListener.
public interface OnRefreshListener {
    void onRefresh();
}
