/*
 * Fills two fields on an existing TrainingProgressChangingFragment: injectMembers reads a view
 * from one provider and a presenter from the other and passes each to
 * BaseFragment_MembersInjector, whose static setters do the writes. It defines no setter of its
 * own.
 */
package com.welvivex.trainingprogress.ui.changing;

import com.welvivex.base.presentation.mvp.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingProgressChangingFragment_MembersInjector implements MembersInjector<TrainingProgressChangingFragment> {
  private final Provider<TrainingProgressChangingView> mvpViewProvider;

  private final Provider<TrainingProgressChangingPresenter> presenterProvider;

  public TrainingProgressChangingFragment_MembersInjector(
      Provider<TrainingProgressChangingView> mvpViewProvider,
      Provider<TrainingProgressChangingPresenter> presenterProvider) {
    this.mvpViewProvider = mvpViewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainingProgressChangingFragment> create(
      Provider<TrainingProgressChangingView> mvpViewProvider,
      Provider<TrainingProgressChangingPresenter> presenterProvider) {
    return new TrainingProgressChangingFragment_MembersInjector(mvpViewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TrainingProgressChangingFragment instance) {
    // The view provider is read and applied before the presenter provider is called, so if the
    // presenter provider throws, the view has already been set.
    BaseFragment_MembersInjector.injectMvpView(instance, mvpViewProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
