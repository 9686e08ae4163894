/*
 * Sets a FeedbackDialog's presenter field, either through injectMembers, which takes one presenter
 * from the Provider per call, or through the static injectPresenter that the component calls.
 */
package com.welvivex.feedback.ui.screen.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackDialog_MembersInjector implements MembersInjector<FeedbackDialog> {
  private final Provider<FeedbackPresenter> presenterProvider;

  public FeedbackDialog_MembersInjector(Provider<FeedbackPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackDialog> create(
      Provider<FeedbackPresenter> presenterProvider) {
    return new FeedbackDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedbackDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must stay visible within this package.
   */
  public static void injectPresenter(FeedbackDialog instance,
      FeedbackPresenter presenter) {
    instance.presenter = presenter;
  }
}
