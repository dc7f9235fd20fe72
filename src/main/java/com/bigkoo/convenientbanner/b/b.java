package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

/**
 * One banner page: creates its view, then fills it with the item at a real position.
 */
public interface b<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
