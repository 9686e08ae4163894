/*
 * Fills a HistoryActivity's MVP view and presenter by taking one instance from each stored
 * provider and passing it to the matching static injector of the base activity, typed with the
 * history view, presenter, component and initial-params types.
 */
package com.welvivex.history.ui;

import com.welvivex.base.presentation.mvp.BaseActivity_MembersInjector;

import com.welvivex.history.api.router.HistoryActivityInitialParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryActivityView> mvpViewProvider;

  private final Provider<HistoryActivityPresenter> presenterProvider;

  public HistoryActivity_MembersInjector(Provider<HistoryActivityView> mvpViewProvider,
      Provider<HistoryActivityPresenter> presenterProvider) {
    this.mvpViewProvider = mvpViewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryActivityView> mvpViewProvider,
      Provider<HistoryActivityPresenter> presenterProvider) {
    return new HistoryActivity_MembersInjector(mvpViewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // The view is injected before the presenter, and each injectMembers call asks both providers
    // again, so whether the instances are new or shared depends on how those providers are scoped.
    BaseActivity_MembersInjector.<HistoryActivityView, HistoryActivityPresenter, HistoryComponent, HistoryActivityInitialParams>injectMvpView(instance, mvpViewProvider.get());
    BaseActivity_MembersInjector.<HistoryActivityView, HistoryActivityPresenter, HistoryComponent, HistoryActivityInitialParams>injectPresenter(instance, presenterProvider.get());
  }
}
