/*
 * Builds the object graph for the training result screen. A builder collects five dependency
 * interfaces and checks that each was set, then hands them to a component that wraps each needed
 * lookup in a provider. Those providers feed a mapper factory and a presenter factory, and the
 * presenter provider is wrapped so that one presenter is created per component and then reused.
 * Injecting an activity takes that presenter and assigns it to the activity's field. The builder's
 * setters may be called in any order, but build must come after all five.
 */
package com.welvivex.trainingresult.ui;

import android.content.Context;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.MeasurementUnitsConverterUtils_Factory;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.gym.api.GymDependencies;
import com.welvivex.gym.api.GymTrainingGetUseCase;
import com.welvivex.settings.api.SettingsDependencies;
import com.welvivex.settings.api.measurements.SettingsMeasurementsUseCase;
import com.welvivex.training.api.FinishTrainingUseCase;
import com.welvivex.training.api.SpecialTrainingUseCase;
import com.welvivex.training.api.TrainingChangeStateUseCase;
import com.welvivex.training.api.TrainingDependencies;
import com.welvivex.training.api.TrainingGetUseCase;
import com.welvivex.trainingresult.ui.mapper.TrainingResultMapper;
import com.welvivex.trainingresult.ui.mapper.TrainingResultMapper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only way in is builder(); the private constructor keeps this class from being instantiated.
 */
public final class DaggerTrainingResultComponent {
  private DaggerTrainingResultComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the five dependency interfaces until build() runs. Each setter rejects null at once with
   * a NullPointerException, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private CoreDependencies coreDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private TrainingDependencies trainingDependencies;

    private GymDependencies gymDependencies;

    private SettingsDependencies settingsDependencies;

    private Builder() {
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public Builder trainingDependencies(TrainingDependencies trainingDependencies) {
      this.trainingDependencies = Preconditions.checkNotNull(trainingDependencies);
      return this;
    }

    public Builder gymDependencies(GymDependencies gymDependencies) {
      this.gymDependencies = Preconditions.checkNotNull(gymDependencies);
      return this;
    }

    public Builder settingsDependencies(SettingsDependencies settingsDependencies) {
      this.settingsDependencies = Preconditions.checkNotNull(settingsDependencies);
      return this;
    }

    /**
     * Checks run in the order core, analytics, training, gym, settings, and the first unset one
     * throws IllegalStateException naming its type. For example, if only core and analytics were
     * set, the error names TrainingDependencies and the gym and settings checks are never reached.
     */
    public TrainingResultComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(trainingDependencies, TrainingDependencies.class);
      Preconditions.checkBuilderRequirement(gymDependencies, GymDependencies.class);
      Preconditions.checkBuilderRequirement(settingsDependencies, SettingsDependencies.class);
      // Each call to build() returns a new component with its own providers, so two components
      // built from one builder do not share a presenter.
      return new TrainingResultComponentImpl(coreDependencies, analyticsDependencies, trainingDependencies, gymDependencies, settingsDependencies);
    }
  }

  /**
   * Holds one provider per dependency the screen needs. Every field is assigned once in
   * initialize, from the constructor, and is not reassigned afterwards.
   */
  private static final class TrainingResultComponentImpl implements TrainingResultComponent {
    private final TrainingResultComponentImpl trainingResultComponentImpl = this;

    private Provider<TrainingGetUseCase> provideTrainingGetUseCaseProvider;

    private Provider<TrainingChangeStateUseCase> provideTrainingChangeStateUseCaseProvider;

    private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

    private Provider<ResourceWrapper> provideResourceWrapperProvider;

    private Provider<FileUtils> provideFileUtilsProvider;

    private Provider<Context> provideContextProvider;

    private Provider<TrainingResultMapper> trainingResultMapperProvider;

    private Provider<AnalyticsUseCase> provideAnalyticsUseCaseProvider;

    private Provider<SpecialTrainingUseCase> provideSpecialTrainingUseCaseProvider;

    private Provider<FinishTrainingUseCase> provideFinishTrainingUseCaseProvider;

    private Provider<GymTrainingGetUseCase> provideGymTrainingGetUseCaseProvider;

    private Provider<SettingsMeasurementsUseCase> provideSettingsMeasurementsUseCaseProvider;

    /**
     * Scoped provider: the first get() builds the presenter and every later get() on this
     * component returns that same instance.
     */
    private Provider<TrainingResultPresenter> trainingResultPresenterProvider;

    private TrainingResultComponentImpl(CoreDependencies coreDependenciesParam,
        AnalyticsDependencies analyticsDependenciesParam,
        TrainingDependencies trainingDependenciesParam, GymDependencies gymDependenciesParam,
        SettingsDependencies settingsDependenciesParam) {
      initialize(coreDependenciesParam, analyticsDependenciesParam, trainingDependenciesParam, gymDependenciesParam, settingsDependenciesParam);
    }

    private void initialize(final CoreDependencies coreDependenciesParam,
        final AnalyticsDependencies analyticsDependenciesParam,
        final TrainingDependencies trainingDependenciesParam, final GymDependencies gymDependenciesParam,
        final SettingsDependencies settingsDependenciesParam) {
      // These lookup providers only store the dependency interface; the use case itself is not
      // fetched until get() is called.
      this.provideTrainingGetUseCaseProvider = new ProvideTrainingGetUseCaseProvider(trainingDependenciesParam);
      this.provideTrainingChangeStateUseCaseProvider = new ProvideTrainingChangeStateUseCaseProvider(trainingDependenciesParam);
      this.provideDateFormatUtilsProvider = new ProvideDateFormatUtilsProvider(coreDependenciesParam);
      this.provideResourceWrapperProvider = new ProvideResourceWrapperProvider(coreDependenciesParam);
      this.provideFileUtilsProvider = new ProvideFileUtilsProvider(coreDependenciesParam);
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      // The mapper takes the four core-backed providers plus a converter factory whose create()
      // needs no inputs. Unlike the presenter, this provider is not wrapped in DoubleCheck here.
      this.trainingResultMapperProvider = TrainingResultMapper_Factory.create(provideDateFormatUtilsProvider, provideResourceWrapperProvider, provideFileUtilsProvider, provideContextProvider, MeasurementUnitsConverterUtils_Factory.create());
      this.provideAnalyticsUseCaseProvider = new ProvideAnalyticsUseCaseProvider(analyticsDependenciesParam);
      this.provideSpecialTrainingUseCaseProvider = new ProvideSpecialTrainingUseCaseProvider(trainingDependenciesParam);
      this.provideFinishTrainingUseCaseProvider = new ProvideFinishTrainingUseCaseProvider(trainingDependenciesParam);
      this.provideGymTrainingGetUseCaseProvider = new ProvideGymTrainingGetUseCaseProvider(gymDependenciesParam);
      this.provideSettingsMeasurementsUseCaseProvider = new ProvideSettingsMeasurementsUseCaseProvider(settingsDependenciesParam);
      // Arguments are passed in the order of the presenter factory's create signature, and the
      // context provider is the same one the mapper received. DoubleCheck makes the presenter a
      // single instance per component, so every activity injected through this component gets the
      // same presenter.
      this.trainingResultPresenterProvider = DoubleCheck.provider(TrainingResultPresenter_Factory.create(provideTrainingGetUseCaseProvider, provideTrainingChangeStateUseCaseProvider, trainingResultMapperProvider, provideAnalyticsUseCaseProvider, provideSpecialTrainingUseCaseProvider, provideFinishTrainingUseCaseProvider, provideGymTrainingGetUseCaseProvider, provideSettingsMeasurementsUseCaseProvider, provideContextProvider));
    }

    @Override
    public void inject(TrainingResultActivity activity) {
      injectTrainingResultActivity(activity);
    }

    /**
     * Calls get() on the scoped provider, so the presenter, its mapper and every use case lookup
     * are built during the first injection. Later injections reuse that presenter.
     */
    private TrainingResultActivity injectTrainingResultActivity(TrainingResultActivity instance) {
      TrainingResultActivity_MembersInjector.injectPresenter(instance, trainingResultPresenterProvider.get());
      return instance;
    }

    /**
     * Asks the training dependencies for the use case on every get(). A null result raises a
     * NullPointerException here instead of reaching the presenter.
     */
    private static final class ProvideTrainingGetUseCaseProvider implements Provider<TrainingGetUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideTrainingGetUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public TrainingGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideTrainingGetUseCase());
      }
    }

    /**
     * Follows the same pattern as the lookup above. Four of the providers in this component share
     * one TrainingDependencies reference: get, change state, special and finish.
     */
    private static final class ProvideTrainingChangeStateUseCaseProvider implements Provider<TrainingChangeStateUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideTrainingChangeStateUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public TrainingChangeStateUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideTrainingChangeStateUseCase());
      }
    }

    /**
     * The date format, resource, file and context providers all read from the same
     * CoreDependencies reference, and all four feed the mapper.
     */
    private static final class ProvideDateFormatUtilsProvider implements Provider<DateFormatUtils> {
      private final CoreDependencies coreDependencies;

      ProvideDateFormatUtilsProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public DateFormatUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideDateFormatUtils());
      }
    }

    private static final class ProvideResourceWrapperProvider implements Provider<ResourceWrapper> {
      private final CoreDependencies coreDependencies;

      ProvideResourceWrapperProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public ResourceWrapper get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper());
      }
    }

    private static final class ProvideFileUtilsProvider implements Provider<FileUtils> {
      private final CoreDependencies coreDependencies;

      ProvideFileUtilsProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public FileUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideFileUtils());
      }
    }

    /**
     * This Context goes to both the mapper and the presenter, through the same provider instance.
     */
    private static final class ProvideContextProvider implements Provider<Context> {
      private final CoreDependencies coreDependencies;

      ProvideContextProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideContext());
      }
    }

    /**
     * This is the only provider backed by the analytics dependencies, and the presenter is its
     * only consumer.
     */
    private static final class ProvideAnalyticsUseCaseProvider implements Provider<AnalyticsUseCase> {
      private final AnalyticsDependencies analyticsDependencies;

      ProvideAnalyticsUseCaseProvider(AnalyticsDependencies analyticsDependencies) {
        this.analyticsDependencies = analyticsDependencies;
      }

      @Override
      public AnalyticsUseCase get() {
        return Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsUseCase());
      }
    }

    private static final class ProvideSpecialTrainingUseCaseProvider implements Provider<SpecialTrainingUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideSpecialTrainingUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public SpecialTrainingUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideSpecialTrainingUseCase());
      }
    }

    private static final class ProvideFinishTrainingUseCaseProvider implements Provider<FinishTrainingUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideFinishTrainingUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public FinishTrainingUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideFinishTrainingUseCase());
      }
    }

    /**
     * This is the only provider that reads from the gym dependencies.
     */
    private static final class ProvideGymTrainingGetUseCaseProvider implements Provider<GymTrainingGetUseCase> {
      private final GymDependencies gymDependencies;

      ProvideGymTrainingGetUseCaseProvider(GymDependencies gymDependencies) {
        this.gymDependencies = gymDependencies;
      }

      @Override
      public GymTrainingGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(gymDependencies.provideGymTrainingGetUseCase());
      }
    }

    /**
     * This is the only provider backed by the settings dependencies; a null measurements use case
     * fails here on get().
     */
    private static final class ProvideSettingsMeasurementsUseCaseProvider implements Provider<SettingsMeasurementsUseCase> {
      private final SettingsDependencies settingsDependencies;

      ProvideSettingsMeasurementsUseCaseProvider(SettingsDependencies settingsDependencies) {
        this.settingsDependencies = settingsDependencies;
      }

      @Override
      public SettingsMeasurementsUseCase get() {
        return Preconditions.checkNotNullFromComponent(settingsDependencies.provideSettingsMeasurementsUseCase());
      }
    }
  }
}
