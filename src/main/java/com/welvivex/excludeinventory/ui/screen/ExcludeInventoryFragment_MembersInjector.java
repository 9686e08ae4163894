/*
 * Injects the view and presenter into an ExcludeInventoryFragment created elsewhere. It uses the
 * same two base-fragment helpers, in the same order, as ExcludeInventoryFragment_Factory.get().
 * Unlike the factory, it never constructs the fragment. Each injectMembers call takes one fresh
 * value from each provider.
 */
package com.welvivex.excludeinventory.ui.screen;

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
public final class ExcludeInventoryFragment_MembersInjector implements MembersInjector<ExcludeInventoryFragment> {
  private final Provider<ExcludeInventoryView> mvpViewProvider;

  private final Provider<ExcludeInventoryPresenter> presenterProvider;

  public ExcludeInventoryFragment_MembersInjector(Provider<ExcludeInventoryView> mvpViewProvider,
      Provider<ExcludeInventoryPresenter> presenterProvider) {
    this.mvpViewProvider = mvpViewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExcludeInventoryFragment> create(
      Provider<ExcludeInventoryView> mvpViewProvider,
      Provider<ExcludeInventoryPresenter> presenterProvider) {
    return new ExcludeInventoryFragment_MembersInjector(mvpViewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ExcludeInventoryFragment instance) {
    // The view is fetched and handed over before the presenter is requested. A failing presenter
    // provider therefore leaves the view already injected.
    BaseFragment_MembersInjector.injectMvpView(instance, mvpViewProvider.get());
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
