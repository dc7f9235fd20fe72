package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.RegisterContract;
import com.fentezo.easylife.mvp.model.LoginModel;

/**
 * Holds the view passed in and binds LoginModel as RegisterContract.Model.
 */
public class LoginModule {
    private RegisterContract.View2 view;

    public LoginModule(RegisterContract.View2 view) {
        this.view = view;
    }

    RegisterContract.View2 getView() {
        return view;
    }

    RegisterContract.Model provideModel(LoginModel model) {
        return model;
    }
}
