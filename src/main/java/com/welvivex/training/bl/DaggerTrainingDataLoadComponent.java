/*
 * Assembles a TrainingDataLoadComponent whose only binding is a DataLoadFlowRepo taken from a
 * TrainingDataLoadModule. Callers either go through builder(), optionally passing their own
 * module, or call create() to get a default module. The builder's constructor is private, so these
 * two methods are the only ways in.
 */
package com.welvivex.training.bl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTrainingDataLoadComponent {
  private DaggerTrainingDataLoadComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static TrainingDataLoadComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private TrainingDataLoadModule trainingDataLoadModule;

    private Builder() {
    }

    public Builder trainingDataLoadModule(TrainingDataLoadModule trainingDataLoadModule) {
      // A null module is rejected here with a NullPointerException, before build() is reached.
      this.trainingDataLoadModule = Preconditions.checkNotNull(trainingDataLoadModule);
      return this;
    }

    public TrainingDataLoadComponent build() {
      // When no module was supplied, a new default one is made here.
      if (trainingDataLoadModule == null) {
        this.trainingDataLoadModule = new TrainingDataLoadModule();
      }
      return new TrainingDataLoadComponentImpl(trainingDataLoadModule);
    }
  }

  private static final class TrainingDataLoadComponentImpl implements TrainingDataLoadComponent {
    private final TrainingDataLoadComponentImpl trainingDataLoadComponentImpl = this;

    private Provider<DataLoadFlowRepo> provideDataLoadFlowRepoProvider;

    private TrainingDataLoadComponentImpl(TrainingDataLoadModule trainingDataLoadModuleParam) {

      initialize(trainingDataLoadModuleParam);

    }

    private void initialize(final TrainingDataLoadModule trainingDataLoadModuleParam) {
      // DoubleCheck memoizes the result, so the module's provideDataLoadFlowRepo runs at most once
      // per component and every later call returns that first object. Two built components hold
      // two separate repos.
      this.provideDataLoadFlowRepoProvider = DoubleCheck.provider(TrainingDataLoadModule_ProvideDataLoadFlowRepoFactory.create(trainingDataLoadModuleParam));

    }

    @Override
    public DataLoadFlowRepo provideDataLoadFlowRepo() {

      return provideDataLoadFlowRepoProvider.get();
    }
  }
}
