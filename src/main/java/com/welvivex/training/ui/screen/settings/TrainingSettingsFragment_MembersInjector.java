/*
 * Assigns a SettingsPresenter to a TrainingSettingsFragment: the constructor keeps a provider, and
 * each injectMembers call reads one presenter from it and stores it via injectPresenter.
 */
package com.welvivex.training.ui.screen.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingSettingsFragment_MembersInjector implements MembersInjector<TrainingSettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;

  public TrainingSettingsFragment_MembersInjector(Provider<SettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainingSettingsFragment> create(
      Provider<SettingsPresenter> presenterProvider) {
    return new TrainingSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainingSettingsFragment instance) {
    // An exception thrown by the provider propagates out here and leaves the field unset.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TrainingSettingsFragment instance,
      SettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
