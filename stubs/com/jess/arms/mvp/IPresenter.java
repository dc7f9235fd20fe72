package com.jess.arms.mvp;

// Stands in for MVPArms' IPresenter: released by the screens on destroy.

public interface IPresenter {
    void onDestroy();
}
