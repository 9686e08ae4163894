/*
 * Builds a complete ExcludeInventoryFragment. get() creates it through the no-argument
 * constructor, then hands the view and presenter to BaseFragment_MembersInjector's helpers, in
 * that order. Each get() returns a new fragment and calls both providers again. newInstance skips
 * injection entirely.
 */
package com.welvivex.excludeinventory.ui.screen;

import com.welvivex.base.presentation.mvp.BaseFragment_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ExcludeInventoryFragment_Factory implements Factory<ExcludeInventoryFragment> {
  private final Provider<ExcludeInventoryView> mvpViewProvider;

  private final Provider<ExcludeInventoryPresenter> presenterProvider;

  public ExcludeInventoryFragment_Factory(Provider<ExcludeInventoryView> mvpViewProvider,
      Provider<ExcludeInventoryPresenter> presenterProvider) {
    this.mvpViewProvider = mvpViewProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ExcludeInventoryFragment get() {
    // The object exists before either field is written, so code running in the constructor cannot
    // use the view or presenter.
    ExcludeInventoryFragment instance = newInstance();
    BaseFragment_MembersInjector.injectMvpView(instance, mvpViewProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static ExcludeInventoryFragment_Factory create(
      Provider<ExcludeInventoryView> mvpViewProvider,
      Provider<ExcludeInventoryPresenter> presenterProvider) {
    return new ExcludeInventoryFragment_Factory(mvpViewProvider, presenterProvider);
  }

  public static ExcludeInventoryFragment newInstance() {
    // This is a plain construction with no injection. A caller using it alone must inject the
    // fields separately, as ExcludeInventoryFragment_MembersInjector does.
    return new ExcludeInventoryFragment();
  }
}
