/*
 * Fills the two injectable fields of a BaseActivity, its MVP view and its presenter, from
 * providers. injectMembers resolves the view provider first and then the presenter provider, and
 * assigns each straight into the activity. The two static inject methods can each set one field on
 * its own. The type bounds tie VIEW and PRESENTER to each other and PARAMS to InitialParams, so a
 * view and presenter of mismatched types cannot be injected together.
 */
package com.welvivex.base.presentation.mvp;

import com.welvivex.navigation.presentation.InitialParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> implements MembersInjector<BaseActivity<VIEW, PRESENTER, COMPONENT, PARAMS>> {
  private final Provider<VIEW> mvpViewProvider;

  private final Provider<PRESENTER> presenterProvider;

  public BaseActivity_MembersInjector(Provider<VIEW> mvpViewProvider,
      Provider<PRESENTER> presenterProvider) {
    this.mvpViewProvider = mvpViewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> MembersInjector<BaseActivity<VIEW, PRESENTER, COMPONENT, PARAMS>> create(
      Provider<VIEW> mvpViewProvider, Provider<PRESENTER> presenterProvider) {
    return new BaseActivity_MembersInjector<>(mvpViewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<VIEW, PRESENTER, COMPONENT, PARAMS> instance) {
    injectMvpView(instance, mvpViewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static <VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> void injectMvpView(
      BaseActivity<VIEW, PRESENTER, COMPONENT, PARAMS> instance, VIEW mvpView) {
    // This direct field write compiles only while mvpView stays visible to this class in the same
    // package.
    instance.mvpView = mvpView;
  }

  public static <VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> void injectPresenter(
      BaseActivity<VIEW, PRESENTER, COMPONENT, PARAMS> instance, PRESENTER presenter) {
    // Overwrites any presenter already set; calling injectMembers twice replaces both fields with
    // freshly provided values.
    instance.presenter = presenter;
  }
}
