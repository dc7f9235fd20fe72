/*
 * Declares the injection entry points for the two home fragments, one inject overload per target
 * type.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.fragment.HomeFragment;
import com.fentezo.easylife.mvp.ui.fragment.HomeListFragment;

public interface HomeComponent {
    void inject(HomeFragment fragment);

    void inject(HomeListFragment homeListFragment);
}
