/*
 * Sets the presenter on an ArticleFragment from a Provider each time injectMembers runs.
 * injectPresenter writes the field directly, and DaggerArticleComponent also calls it on its own,
 * passing its single cached presenter.
 */
package com.welvivex.article.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  private final Provider<ArticlePresenter> presenterProvider;

  public ArticleFragment_MembersInjector(Provider<ArticlePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArticleFragment> create(
      Provider<ArticlePresenter> presenterProvider) {
    return new ArticleFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ArticleFragment instance, ArticlePresenter presenter) {
    instance.presenter = presenter;
  }
}
