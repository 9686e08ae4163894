/*
 * Supplies a ResultActivity with its ResultPresenter: injectMembers takes one presenter from the
 * held Provider and writes it into the activity's presenter field.
 */
package com.welvivex.training.ui.screen.result;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultActivity_MembersInjector implements MembersInjector<ResultActivity> {
  private final Provider<ResultPresenter> presenterProvider;

  public ResultActivity_MembersInjector(Provider<ResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResultActivity> create(Provider<ResultPresenter> presenterProvider) {
    return new ResultActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResultActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ResultActivity instance, ResultPresenter presenter) {
    // Writes the field directly, so presenter must be non-private; any value already there is
    // overwritten.
    instance.presenter = presenter;
  }
}
