/*
 * Assigns the given presenter directly into LocationService's package-visible presenter field,
 * with no checks.
 */
package com.fentezo.easylife.app.service;

import com.fentezo.easylife.mvp.presenter.MainPersenter;


public final class LocationService_MembersInjector {
  public static void injectPresenter(LocationService instance, MainPersenter presenter) {
    instance.presenter = presenter;
  }
}
