/*
 * Builds a TrainingProgressChangingFragment with its dependencies: get creates the fragment with
 * newInstance, then asks each provider for a value and sets the view and presenter through
 * BaseFragment_MembersInjector's static methods. Nothing is cached, so each get call returns a new
 * fragment and reads both providers again.
 */
package com.welvivex.trainingprogress.ui.changing;

import com.welvivex.base.presentation.mvp.BaseFragment_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingProgressChangingFragment_Factory implements Factory<TrainingProgressChangingFragment> {
  private final Provider<TrainingProgressChangingView> mvpViewProvider;

  private final Provider<TrainingProgressChangingPresenter> presenterProvider;

  public TrainingProgressChangingFragment_Factory(
      Provider<TrainingProgressChangingView> mvpViewProvider,
      Provider<TrainingProgressChangingPresenter> presenterProvider) {
    this.mvpViewProvider = mvpViewProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TrainingProgressChangingFragment get() {
    // Construction comes first so both setters have an object; the view is set before the
    // presenter, the same order the fragment's members injector uses.
    TrainingProgressChangingFragment instance = newInstance();
    BaseFragment_MembersInjector.injectMvpView(instance, mvpViewProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static TrainingProgressChangingFragment_Factory create(
      Provider<TrainingProgressChangingView> mvpViewProvider,
      Provider<TrainingProgressChangingPresenter> presenterProvider) {
    return new TrainingProgressChangingFragment_Factory(mvpViewProvider, presenterProvider);
  }

  public static TrainingProgressChangingFragment newInstance() {
    return new TrainingProgressChangingFragment();
  }
}
