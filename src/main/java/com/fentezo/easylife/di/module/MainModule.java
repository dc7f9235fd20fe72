/*
 * Stores the account screen's view and exposes MainModel as the AccountContract.Model.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.AccountContract;
import com.fentezo.easylife.mvp.model.MainModel;

public class MainModule {
    // View
    private AccountContract.View view;

    public MainModule(AccountContract.View view){
        this.view =view;
    }


    AccountContract.View getView(){
        return this.view;
    }

    /**
     * Returns the same instance it receives; package-private, so callers must share this package.
     */
    AccountContract.Model provideModel(MainModel model){
        return model;
    }
}
