/*
 * NormalDialog calls it from its left or right button.
 */
package com.flyco.dialog.listener;

// Stand-in for FlycoDialog's OnBtnClickL.
public interface OnBtnClickL {
    void onBtnClick();
}
