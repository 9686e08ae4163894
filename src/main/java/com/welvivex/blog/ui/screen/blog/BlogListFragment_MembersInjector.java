/*
 * Fills the presenter field of a BlogListFragment: create wraps a BlogListPresenter provider, and
 * injectMembers takes one presenter from it and hands it to injectPresenter, which assigns the
 * field directly.
 */
package com.welvivex.blog.ui.screen.blog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlogListFragment_MembersInjector implements MembersInjector<BlogListFragment> {
  private final Provider<BlogListPresenter> presenterProvider;

  public BlogListFragment_MembersInjector(Provider<BlogListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlogListFragment> create(
      Provider<BlogListPresenter> presenterProvider) {
    return new BlogListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BlogListFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice fetches
    // twice and overwrites the field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BlogListFragment instance, BlogListPresenter presenter) {
    instance.presenter = presenter;
  }
}
