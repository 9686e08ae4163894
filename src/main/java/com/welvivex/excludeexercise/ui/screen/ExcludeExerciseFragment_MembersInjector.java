/*
 * Supplies an existing ExcludeExerciseFragment with its view and presenter. Both writes go through
 * BaseFragment_MembersInjector's static helpers rather than through any injection method of this
 * class. Each injectMembers call pulls one value from each provider, the view first and then the
 * presenter.
 */
package com.welvivex.excludeexercise.ui.screen;

import com.welvivex.base.presentation.mvp.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ExcludeExerciseFragment_MembersInjector implements MembersInjector<ExcludeExerciseFragment> {
  // The view provider is read on every injectMembers call, not when the injector is built.
  private final Provider<ExcludeExerciseView> mvpViewProvider;

  private final Provider<ExcludeExercisePresenter> presenterProvider;

  public ExcludeExerciseFragment_MembersInjector(Provider<ExcludeExerciseView> mvpViewProvider,
      Provider<ExcludeExercisePresenter> presenterProvider) {
    this.mvpViewProvider = mvpViewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExcludeExerciseFragment> create(
      Provider<ExcludeExerciseView> mvpViewProvider,
      Provider<ExcludeExercisePresenter> presenterProvider) {
    return new ExcludeExerciseFragment_MembersInjector(mvpViewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ExcludeExerciseFragment instance) {
    // The view is set before the presenter is requested. If the presenter provider throws, the
    // fragment is left with only its view injected.
    BaseFragment_MembersInjector.injectMvpView(instance, mvpViewProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
