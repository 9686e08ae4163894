/*
 * Fills the MVP view and presenter fields of a BaseFragment from two providers. injectMembers
 * resolves the view first and the presenter second, and assigns both directly to the fragment.
 * injectMvpView and injectPresenter can each be called alone to set just one field. The bounds on
 * VIEW, PRESENTER and PARAMS make the view and presenter types match each other and keep PARAMS an
 * InitialParams.
 */
package com.welvivex.base.presentation.mvp;

import com.welvivex.navigation.presentation.InitialParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> implements MembersInjector<BaseFragment<VIEW, PRESENTER, COMPONENT, PARAMS>> {
  private final Provider<VIEW> mvpViewProvider;

  private final Provider<PRESENTER> presenterProvider;

  public BaseFragment_MembersInjector(Provider<VIEW> mvpViewProvider,
      Provider<PRESENTER> presenterProvider) {
    this.mvpViewProvider = mvpViewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> MembersInjector<BaseFragment<VIEW, PRESENTER, COMPONENT, PARAMS>> create(
      Provider<VIEW> mvpViewProvider, Provider<PRESENTER> presenterProvider) {
    return new BaseFragment_MembersInjector<>(mvpViewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VIEW, PRESENTER, COMPONENT, PARAMS> instance) {
    injectMvpView(instance, mvpViewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static <VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> void injectMvpView(
      BaseFragment<VIEW, PRESENTER, COMPONENT, PARAMS> instance, VIEW mvpView) {
    // A direct field write, which works only while mvpView remains visible to this class from its
    // package.
    instance.mvpView = mvpView;
  }

  public static <VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> void injectPresenter(
      BaseFragment<VIEW, PRESENTER, COMPONENT, PARAMS> instance, PRESENTER presenter) {
    // Each injectMembers call overwrites this field with whatever the presenter provider returns
    // at that moment.
    instance.presenter = presenter;
  }
}
