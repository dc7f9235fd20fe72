/*
 * Holds a RegisterContract.View set at construction and returns it as is, and exposes a LoginModel
 * as the RegisterContract.Model type.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.RegisterContract;
import com.fentezo.easylife.mvp.model.LoginModel;

public class LoginModule {
    private RegisterContract.View view;

    public LoginModule(RegisterContract.View view) {
        this.view = view;
    }

    RegisterContract.View getView() {
        return view;
    }

    RegisterContract.Model provideModel(LoginModel model) {
        return model;
    }
}
