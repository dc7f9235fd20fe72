package com.jess.arms.mvp;

// Stands in for MVPArms' BasePresenter: holds the model and the view; releases both on destroy.

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    /**
     * This stub only releases the model and the view, unlike MVPArms' BasePresenter, which also
     * unregisters it from EventBus and disposes its Rx subscriptions on destroy.
     */
    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
