/*
 * Declares inject overloads for MainActivity and LocationService; any implementation must handle
 * both types.
 */
package com.fentezo.easylife.component;

import com.fentezo.easylife.app.service.LocationService;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;

public interface MainComponent {

    void inject(MainActivity activity);
    void inject(LocationService service);
}
