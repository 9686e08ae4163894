/*
 * Sets the presenter of an existing MarathonArticleFragment. injectMembers pulls one presenter
 * from the provider per call and injectPresenter writes it straight into the field, which
 * therefore cannot be private. A null instance ends in a NullPointerException, and repeated
 * injection overwrites the previous presenter.
 */
package com.welvivex.marathon.ui.content.article;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarathonArticleFragment_MembersInjector implements
    MembersInjector<MarathonArticleFragment> {
  private final Provider<MarathonArticlePresenter> presenterProvider;

  public MarathonArticleFragment_MembersInjector(
      Provider<MarathonArticlePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MarathonArticleFragment> create(
      Provider<MarathonArticlePresenter> presenterProvider) {
    return new MarathonArticleFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MarathonArticleFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      MarathonArticleFragment instance, MarathonArticlePresenter presenter) {
    instance.presenter = presenter;
  }
}
