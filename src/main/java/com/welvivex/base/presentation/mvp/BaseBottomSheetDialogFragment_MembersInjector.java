/*
 * Fills the MVP view and presenter fields of a BaseBottomSheetDialogFragment from two providers.
 * injectMembers asks the view provider first and the presenter provider second, and writes each
 * result directly into the fragment. The static injectMvpView and injectPresenter methods set a
 * single field without touching the other. The generic bounds require the view and presenter types
 * to refer to each other and PARAMS to extend InitialParams.
 */
package com.welvivex.base.presentation.mvp;

import com.welvivex.navigation.presentation.InitialParams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseBottomSheetDialogFragment_MembersInjector<VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> implements MembersInjector<BaseBottomSheetDialogFragment<VIEW, PRESENTER, COMPONENT, PARAMS>> {
  private final Provider<VIEW> mvpViewProvider;

  private final Provider<PRESENTER> presenterProvider;

  public BaseBottomSheetDialogFragment_MembersInjector(Provider<VIEW> mvpViewProvider,
      Provider<PRESENTER> presenterProvider) {
    this.mvpViewProvider = mvpViewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> MembersInjector<BaseBottomSheetDialogFragment<VIEW, PRESENTER, COMPONENT, PARAMS>> create(
      Provider<VIEW> mvpViewProvider, Provider<PRESENTER> presenterProvider) {
    // The type arguments are written out here; they match what the diamond would infer, so the
    // created injector is the same.
    return new BaseBottomSheetDialogFragment_MembersInjector<VIEW, PRESENTER, COMPONENT, PARAMS>(mvpViewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseBottomSheetDialogFragment<VIEW, PRESENTER, COMPONENT, PARAMS> instance) {
    injectMvpView(instance, mvpViewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static <VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> void injectMvpView(
      BaseBottomSheetDialogFragment<VIEW, PRESENTER, COMPONENT, PARAMS> instance, VIEW mvpView) {
    // Plain assignment to a field of the fragment, which must stay accessible from this package
    // for this to compile.
    instance.mvpView = mvpView;
  }

  public static <VIEW extends BaseView<PRESENTER>, PRESENTER extends BasePresenter<VIEW, PARAMS>, COMPONENT, PARAMS extends InitialParams> void injectPresenter(
      BaseBottomSheetDialogFragment<VIEW, PRESENTER, COMPONENT, PARAMS> instance,
      PRESENTER presenter) {
    // Replaces any earlier presenter; no check is made that it is non-null or differs from the
    // current one.
    instance.presenter = presenter;
  }
}
