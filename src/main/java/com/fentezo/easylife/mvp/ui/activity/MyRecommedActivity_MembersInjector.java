/*
 * Gives a MyRecommedActivity its RxErrorHandler by assigning the instance's rxErrorHandler field
 * in one static method.
 */
package com.fentezo.easylife.mvp.ui.activity;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyRecommedActivity_MembersInjector {

  public MyRecommedActivity_MembersInjector() {

  }

  public static void injectRxErrorHandler(MyRecommedActivity instance, RxErrorHandler rxErrorHandler) {
      instance.rxErrorHandler = rxErrorHandler;
  }
}
