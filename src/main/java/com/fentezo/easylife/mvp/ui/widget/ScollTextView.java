/*
 * TextSwitcher that cycles through a list of notices, sliding each new title up into place. One
 * Runnable advances the shared index and reposts itself, and start() is the only place that
 * schedules it. Attaching to a window restarts the cycle, detaching stops it, and setData goes
 * back to the first notice.
 */
package com.fentezo.easylife.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.fentezo.easylife.mvp.model.entity.NoticeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical notice ticker: shows each notice's title in turn, sliding up every 3 seconds while
 * attached. A tap reports the index of the notice shown.
 */
public class ScollTextView extends TextSwitcher {
    private List<NoticeEntity> data = new ArrayList<>();
    private int index;
    private OnItemClickListener onItemClickListener;
    /**
     * Advances the index with wrap-around: with 3 notices, index 2 becomes (2 + 1) % 3 = 0.
     * Reposting itself keeps the cycle going until removeCallbacks stops it.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % data.size();
            setText(data.get(index).getTitle());
            postDelayed(this, 3000);
        }
    };

    public ScollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewSwitcher builds two views from this factory and alternates between them; each shows
        // one line and is cut with an ellipsis at the end.
        setFactory(() -> {
            TextView textView = new TextView(context);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            return textView;
        });
        // The new title enters from one height below, and the old one leaves upward by one height,
        // each in 300 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(v -> {
            if (onItemClickListener != null && !data.isEmpty()) {
                onItemClickListener.onItemClick(index, v);
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    public void setData(List<NoticeEntity> data) {
        // Keeps the caller's list itself, not a copy; data must not be null.
        this.data = data;
        index = 0;
        // setCurrentText shows the first title without the slide animation.
        setCurrentText(data.isEmpty() ? "" : data.get(0).getTitle());
        start();
    }

    private void start() {
        // Removing any pending tick first means repeated calls never leave two ticks queued; with
        // zero or one notice nothing is scheduled.
        removeCallbacks(next);
        if (data.size() > 1) {
            postDelayed(next, 3000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
