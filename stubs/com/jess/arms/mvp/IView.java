package com.jess.arms.mvp;

// Stands in for MVPArms' IView: what a presenter may ask of its screen.

import android.content.Intent;

public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void launchActivity(Intent intent);

    void killMyself();
}
