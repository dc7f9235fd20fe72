/*
 * Declares a single injection entry point, for LoginActivity only.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.mvp.ui.activity.LoginActivity;

public interface LoginComponent {

    void inject(LoginActivity activity);
}
