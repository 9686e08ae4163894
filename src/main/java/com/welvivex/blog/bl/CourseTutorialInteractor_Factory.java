/*
 * Supplies CourseTutorialInteractor objects to Dagger. get() pulls a repository from the held
 * provider on each call and passes it to newInstance, so each call returns a new interactor.
 * newInstance also lets callers build one directly from an already resolved repository.
 */
package com.welvivex.blog.bl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseTutorialInteractor_Factory implements Factory<CourseTutorialInteractor> {
  private final Provider<CourseTutorialRepository> courseTutorialRepositoryProvider;

  public CourseTutorialInteractor_Factory(
      Provider<CourseTutorialRepository> courseTutorialRepositoryProvider) {
    this.courseTutorialRepositoryProvider = courseTutorialRepositoryProvider;
  }

  @Override
  public CourseTutorialInteractor get() {
    // This factory caches nothing, so any reuse of the repository depends on the provider it was
    // given.
    return newInstance(courseTutorialRepositoryProvider.get());
  }

  public static CourseTutorialInteractor_Factory create(
      Provider<CourseTutorialRepository> courseTutorialRepositoryProvider) {
    return new CourseTutorialInteractor_Factory(courseTutorialRepositoryProvider);
  }

  public static CourseTutorialInteractor newInstance(
      CourseTutorialRepository courseTutorialRepository) {
    return new CourseTutorialInteractor(courseTutorialRepository);
  }
}
