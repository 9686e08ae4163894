/*
 * Gives a TrainingSettingsFragment its TrainingSettingsPresenter by setting the fragment's
 * presenter field from a provider on each injectMembers call.
 */
package com.welvivex.settings.ui.gym;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingSettingsFragment_MembersInjector implements MembersInjector<TrainingSettingsFragment> {
  private final Provider<TrainingSettingsPresenter> presenterProvider;

  public TrainingSettingsFragment_MembersInjector(
      Provider<TrainingSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainingSettingsFragment> create(
      Provider<TrainingSettingsPresenter> presenterProvider) {
    return new TrainingSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainingSettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TrainingSettingsFragment instance, TrainingSettingsPresenter presenter) {
    // The field is assigned directly, so renaming it or making it private breaks this injector.
    instance.presenter = presenter;
  }
}
