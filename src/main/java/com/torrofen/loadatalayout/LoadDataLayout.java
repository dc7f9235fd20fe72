/*
 * FrameLayout that switches between its own content children and a status view it creates on first
 * use. setStatus records the state, sets every child's visibility and updates the spinner and
 * message. The click handler reads the current state when tapped, so one listener serves every
 * state.
 */
package com.torrofen.loadatalayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows its content children for SUCCESS and a status view otherwise. Tapping the status view of
 * an empty, error or no-network state calls the reload listener with that state.
 */
public class LoadDataLayout extends FrameLayout {
    public static final int LOADING = 10, SUCCESS = 11, EMPTY = 12, ERROR = 13, NO_NETWORK = 14;

    private int status = SUCCESS;
    private LinearLayout statusView;
    private ProgressBar progressBar;
    private TextView messageView;
    private OnReloadListener onReloadListener;

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // The status view is built on the first setStatus, so until then every child shows, as
        // under SUCCESS.
        if (statusView == null) {
            statusView = new LinearLayout(getContext());
            statusView.setOrientation(LinearLayout.VERTICAL);
            statusView.setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(getContext());
            messageView = new TextView(getContext());
            statusView.addView(progressBar);
            statusView.addView(messageView);
            statusView.setOnClickListener(v -> {
                if (onReloadListener != null && this.status != LOADING) {
                    onReloadListener.onReload(v, this.status);
                }
            });
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content shows only for SUCCESS and the status view only otherwise: under SUCCESS a
            // content child gives false == true, so VISIBLE, while the status view gives true ==
            // true, so GONE.
            child.setVisibility((child == statusView) == (status == SUCCESS) ? GONE : VISIBLE);
        }
        progressBar.setVisibility(status == LOADING ? VISIBLE : GONE);
        // Any state other than LOADING, EMPTY or NO_NETWORK, including ERROR or an unknown value,
        // gets the retry message.
        messageView.setText(status == LOADING ? "加载中..." : status == EMPTY ? "暂无数据"
                : status == NO_NETWORK ? "网络不可用，点击重试" : "加载失败，点击重试");
    }

    public LoadDataLayout setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        return this;
    }

    public interface OnReloadListener {
        void onReload(View v, int status);
    }
}
