/*
 * Assigns a FaqArticlePresenter to a FaqArticleActivity that already exists. injectMembers pulls
 * from the provider and delegates to the static injectPresenter, which can also be called with a
 * presenter the caller supplies.
 */
package com.welvivex.faq.ui.screen.article;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FaqArticleActivity_MembersInjector implements MembersInjector<FaqArticleActivity> {
  private final Provider<FaqArticlePresenter> presenterProvider;

  public FaqArticleActivity_MembersInjector(Provider<FaqArticlePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaqArticleActivity> create(
      Provider<FaqArticlePresenter> presenterProvider) {
    return new FaqArticleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FaqArticleActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FaqArticleActivity instance, FaqArticlePresenter presenter) {
    // This is a direct field write, so presenter must not be private, and a null instance throws
    // NullPointerException.
    instance.presenter = presenter;
  }
}
