/*
 * Declares one injection entry point, for ApplyEasyActivity, that an apply component fills.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.activity.ApplyEasyActivity;

public interface ApplyComponent {
    void inject(ApplyEasyActivity activity);
}
