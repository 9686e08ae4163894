/*
 * Connects a TrainingDataLoadModule to the Factory interface. get() calls the module's
 * provideDataLoadFlowRepo on every call and does no caching of its own.
 */
package com.welvivex.training.bl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainingDataLoadModule_ProvideDataLoadFlowRepoFactory implements Factory<DataLoadFlowRepo> {
  private final TrainingDataLoadModule module;

  public TrainingDataLoadModule_ProvideDataLoadFlowRepoFactory(TrainingDataLoadModule module) {
    this.module = module;
  }

  @Override
  public DataLoadFlowRepo get() {
    return provideDataLoadFlowRepo(module);
  }

  public static TrainingDataLoadModule_ProvideDataLoadFlowRepoFactory create(
      TrainingDataLoadModule module) {
    return new TrainingDataLoadModule_ProvideDataLoadFlowRepoFactory(module);
  }

  public static DataLoadFlowRepo provideDataLoadFlowRepo(TrainingDataLoadModule instance) {
    // A null from the module is turned into a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDataLoadFlowRepo());
  }
}
