/*
 * Fills the presenter field of a ContentActivity: create wraps a ContentPresenter provider, and
 * injectMembers takes one presenter from it and passes it to injectPresenter, which assigns the
 * field.
 */
package com.welvivex.blog.ui.screen.content;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentActivity_MembersInjector implements MembersInjector<ContentActivity> {
  private final Provider<ContentPresenter> presenterProvider;

  public ContentActivity_MembersInjector(Provider<ContentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContentActivity> create(
      Provider<ContentPresenter> presenterProvider) {
    return new ContentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContentActivity instance) {
    // One get per call, so injecting the same activity again asks the provider again and replaces
    // the earlier presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ContentActivity instance, ContentPresenter presenter) {
    instance.presenter = presenter;
  }
}
