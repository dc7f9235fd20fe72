/*
 * CBPageAdapter calls createView once per page, stores the holder on the view, then calls UpdateUI
 * with the real index and the item.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: creates its view, then fills it with the item at a real position.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
