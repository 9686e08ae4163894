/*
 * Supplies a TrainingPlanningBootReceiver with its TrainingPlanningRepository. The injector keeps
 * a repository provider, and injectMembers reads one value from it and stores it through the
 * static injectRepository. The receiver's repository field stays unset until one of these two
 * methods has run on that instance.
 */
package com.welvivex.history.bl.notification;

import com.welvivex.history.bl.TrainingPlanningRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingPlanningBootReceiver_MembersInjector
    implements MembersInjector<TrainingPlanningBootReceiver> {
  private final Provider<TrainingPlanningRepository> repositoryProvider;

  public TrainingPlanningBootReceiver_MembersInjector(
      Provider<TrainingPlanningRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TrainingPlanningBootReceiver> create(
      Provider<TrainingPlanningRepository> repositoryProvider) {
    return new TrainingPlanningBootReceiver_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(TrainingPlanningBootReceiver instance) {
    // Injecting the same receiver twice queries the provider again and replaces the earlier
    // reference.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(TrainingPlanningBootReceiver instance,
      TrainingPlanningRepository repository) {
    instance.repository = repository;
  }
}
