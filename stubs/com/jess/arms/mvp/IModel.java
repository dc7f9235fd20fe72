package com.jess.arms.mvp;

// Stands in for MVPArms' IModel.

public interface IModel {
    void onDestroy();
}
