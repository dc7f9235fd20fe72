/*
 * Holds a YikeContract.View passed in at construction and returns it unchanged, and narrows an
 * ApplyModel to the YikeContract.Model type.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.YikeContract;
import com.fentezo.easylife.mvp.model.ApplyModel;

public class ApplyModule {
    private YikeContract.View view;

    public ApplyModule(YikeContract.View view) {
        this.view = view;
    }

    YikeContract.View getView() {
        return view;
    }

    YikeContract.Model provideModel(ApplyModel model) {
        return model;
    }

}
