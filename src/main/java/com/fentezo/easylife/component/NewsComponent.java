/*
 * Declares injection for MyNewsActivity and NewsDatailsActivity through two overloads of inject.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.activity.MyNewsActivity;
import com.fentezo.easylife.mvp.ui.activity.NewsDatailsActivity;

public interface NewsComponent {

    void inject(MyNewsActivity activity);
    void inject(NewsDatailsActivity activity);
}
