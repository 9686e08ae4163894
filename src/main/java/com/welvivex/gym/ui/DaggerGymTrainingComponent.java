/*
 * Assembles the gym training screens' object graph with Dagger: a builder collects eight
 * dependency objects from other modules and creates a component that injects presenters and
 * helpers into the training activity, the program and exercise fragments, and the cancel dialog.
 * Builder setters reject null at once, and build refuses to proceed until every dependency is set.
 * The component wraps dependency accessors in small Provider classes, chains them into factories,
 * and caches the program and exercise presenters so each component instance hands out one of each.
 * The activity and dialog presenters are instead built fresh on every inject call.
 */
package com.welvivex.gym.ui;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.gym.api.GymDependencies;
import com.welvivex.gym.api.GymTrainingChangeStateUseCase;
import com.welvivex.gym.api.GymTrainingGetUseCase;
import com.welvivex.gym.ui.mapper.TrainingProgramMapper;
import com.welvivex.gym.ui.mapper.TrainingProgramMapper_Factory;
import com.welvivex.gym.ui.screen.GymTrainingActivity;
import com.welvivex.gym.ui.screen.GymTrainingActivityPresenter;
import com.welvivex.gym.ui.screen.GymTrainingActivity_MembersInjector;
import com.welvivex.gym.ui.screen.cancel.CancelDialog;
import com.welvivex.gym.ui.screen.cancel.CancelDialogPresenter;
import com.welvivex.gym.ui.screen.cancel.CancelDialog_MembersInjector;
import com.welvivex.gym.ui.screen.exercise.TrainingExerciseFragment;
import com.welvivex.gym.ui.screen.exercise.TrainingExerciseFragment_MembersInjector;
import com.welvivex.gym.ui.screen.exercise.TrainingExercisePresenter;
import com.welvivex.gym.ui.screen.exercise.TrainingExercisePresenter_Factory;
import com.welvivex.gym.ui.screen.program.TrainingProgramFragment;
import com.welvivex.gym.ui.screen.program.TrainingProgramFragment_MembersInjector;
import com.welvivex.gym.ui.screen.program.TrainingProgramPresenter;
import com.welvivex.gym.ui.screen.program.TrainingProgramPresenter_Factory;
import com.welvivex.history.api.HistoryDependencies;
import com.welvivex.history.api.PlanningUseCase;
import com.welvivex.online.api.OnlineDependencies;
import com.welvivex.online.api.OnlineUseCase;
import com.welvivex.settings.api.SettingsDependencies;
import com.welvivex.stories.api.SlideSubmitUseCase;
import com.welvivex.stories.api.StoriesDependencies;
import com.welvivex.stories.api.StoriesGetUseCase;
import com.welvivex.subscription.api.PayWallDependencies;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point holder; the private constructor keeps it from being instantiated, so components are
 * obtained only through builder().
 */
public final class DaggerGymTrainingComponent {
  private DaggerGymTrainingComponent() {
  }

  /**
   * Each call returns a new, empty builder, so separate callers never share partially configured
   * state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every setter wraps its argument in checkNotNull, so passing null throws a NullPointerException
   * at the call rather than at build; calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private CoreDependencies coreDependencies;

    private GymDependencies gymDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private SettingsDependencies settingsDependencies;

    private OnlineDependencies onlineDependencies;

    private HistoryDependencies historyDependencies;

    private PayWallDependencies payWallDependencies;

    private StoriesDependencies storiesDependencies;

    private Builder() {
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder gymDependencies(GymDependencies gymDependencies) {
      this.gymDependencies = Preconditions.checkNotNull(gymDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public Builder settingsDependencies(SettingsDependencies settingsDependencies) {
      this.settingsDependencies = Preconditions.checkNotNull(settingsDependencies);
      return this;
    }

    public Builder onlineDependencies(OnlineDependencies onlineDependencies) {
      this.onlineDependencies = Preconditions.checkNotNull(onlineDependencies);
      return this;
    }

    public Builder historyDependencies(HistoryDependencies historyDependencies) {
      this.historyDependencies = Preconditions.checkNotNull(historyDependencies);
      return this;
    }

    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    public Builder storiesDependencies(StoriesDependencies storiesDependencies) {
      this.storiesDependencies = Preconditions.checkNotNull(storiesDependencies);
      return this;
    }

    /**
     * Checks run in declaration order, so with several dependencies unset the exception names the
     * first missing one, for example CoreDependencies before GymDependencies. Each build call
     * creates an independent component with its own presenter caches.
     */
    public GymTrainingComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(gymDependencies, GymDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(settingsDependencies, SettingsDependencies.class);
      Preconditions.checkBuilderRequirement(onlineDependencies, OnlineDependencies.class);
      Preconditions.checkBuilderRequirement(historyDependencies, HistoryDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      Preconditions.checkBuilderRequirement(storiesDependencies, StoriesDependencies.class);
      return new GymTrainingComponentImpl(coreDependencies, gymDependencies, analyticsDependencies, settingsDependencies, onlineDependencies, historyDependencies, payWallDependencies, storiesDependencies);
    }
  }

  /**
   * Holds the dependency objects and the provider chain for one graph; presenters cached here live
   * as long as this instance.
   */
  private static final class GymTrainingComponentImpl implements GymTrainingComponent {
    private final CoreDependencies coreDependencies;

    private final GymDependencies gymDependencies;

    private final AnalyticsDependencies analyticsDependencies;

    private final OnlineDependencies onlineDependencies;

    private final HistoryDependencies historyDependencies;

    private final PayWallDependencies payWallDependencies;

    private final GymTrainingComponentImpl gymTrainingComponentImpl = this;

    /**
     * These provider fields are assigned only inside initialize, which the constructor calls, so
     * they are populated before any inject method can run.
     */
    private Provider<ResourceWrapper> provideResourceWrapperProvider;

    private Provider<TrainingProgramMapper> trainingProgramMapperProvider;

    private Provider<GymTrainingGetUseCase> provideGymTrainingGetUseCaseProvider;

    private Provider<StoriesGetUseCase> provideStoriesGetUseCaseProvider;

    private Provider<SlideSubmitUseCase> provideSlideSubmitUseCaseProvider;

    /**
     * Wrapped in DoubleCheck, so the first get builds the presenter and every later get on this
     * component returns that same instance.
     */
    private Provider<TrainingProgramPresenter> trainingProgramPresenterProvider;

    private Provider<GymTrainingChangeStateUseCase> provideGymTrainingChangeStateUseCaseProvider;

    private Provider<AnalyticsUseCase> provideAnalyticsUseCaseProvider;

    private Provider<OnlineUseCase> provideUseCaseProvider;

    private Provider<PlanningUseCase> providePlanningUseCaseProvider;

    private Provider<TrainingExercisePresenter> trainingExercisePresenterProvider;

    /**
     * Six dependencies are kept in fields for direct accessor calls; the stories and settings
     * dependencies are passed only to initialize, and the stories one is reached afterwards solely
     * through the providers built there.
     */
    private GymTrainingComponentImpl(CoreDependencies coreDependenciesParam,
        GymDependencies gymDependenciesParam, AnalyticsDependencies analyticsDependenciesParam,
        SettingsDependencies settingsDependenciesParam, OnlineDependencies onlineDependenciesParam,
        HistoryDependencies historyDependenciesParam, PayWallDependencies payWallDependenciesParam,
        StoriesDependencies storiesDependenciesParam) {

      this.coreDependencies = coreDependenciesParam;
      this.analyticsDependencies = analyticsDependenciesParam;
      this.gymDependencies = gymDependenciesParam;
      this.onlineDependencies = onlineDependenciesParam;
      this.historyDependencies = historyDependenciesParam;
      this.payWallDependencies = payWallDependenciesParam;
      // Runs after the fields are assigned, so the component is fully wired once construction
      // returns.
      initialize(coreDependenciesParam, gymDependenciesParam, analyticsDependenciesParam, settingsDependenciesParam, onlineDependenciesParam, historyDependenciesParam, payWallDependenciesParam, storiesDependenciesParam);

    }

    /**
     * Builds a new presenter on every call from seven dependency accessors;
     * checkNotNullFromComponent throws a NullPointerException if any accessor returns null, so a
     * misconfigured dependency fails at injection time.
     */
    private GymTrainingActivityPresenter gymTrainingActivityPresenter() {
      return new GymTrainingActivityPresenter(Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsUseCase()), Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper()), Preconditions.checkNotNullFromComponent(gymDependencies.provideGymTrainingGetUseCase()), Preconditions.checkNotNullFromComponent(gymDependencies.provideGymTrainingChangeStateUseCase()), Preconditions.checkNotNullFromComponent(onlineDependencies.provideUseCase()), Preconditions.checkNotNullFromComponent(historyDependencies.providePlanningUseCase()), Preconditions.checkNotNullFromComponent(payWallDependencies.provideSubscriptionsInfoUseCase()));
    }

    /**
     * Like the activity presenter, a fresh instance per call, needing only the state change and
     * online use cases.
     */
    private CancelDialogPresenter cancelDialogPresenter() {
      return new CancelDialogPresenter(Preconditions.checkNotNullFromComponent(gymDependencies.provideGymTrainingChangeStateUseCase()), Preconditions.checkNotNullFromComponent(onlineDependencies.provideUseCase()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreDependencies coreDependenciesParam,
        final GymDependencies gymDependenciesParam,
        final AnalyticsDependencies analyticsDependenciesParam,
        final SettingsDependencies settingsDependenciesParam,
        final OnlineDependencies onlineDependenciesParam,
        final HistoryDependencies historyDependenciesParam,
        final PayWallDependencies payWallDependenciesParam,
        final StoriesDependencies storiesDependenciesParam) {
      // Created first because the mapper factory and both presenter factories below take this
      // provider as input; reordering would hand them a null provider.
      this.provideResourceWrapperProvider = new ProvideResourceWrapperProvider(coreDependenciesParam);
      // The mapper factory is not wrapped in DoubleCheck here, so caching of the mapper depends on
      // the factory itself rather than this component.
      this.trainingProgramMapperProvider = TrainingProgramMapper_Factory.create(provideResourceWrapperProvider);
      this.provideGymTrainingGetUseCaseProvider = new ProvideGymTrainingGetUseCaseProvider(gymDependenciesParam);
      this.provideStoriesGetUseCaseProvider = new ProvideStoriesGetUseCaseProvider(storiesDependenciesParam);
      this.provideSlideSubmitUseCaseProvider = new ProvideSlideSubmitUseCaseProvider(storiesDependenciesParam);
      // The program presenter reads resources, the mapper, the training getter and both stories
      // use cases through providers; inputs are resolved when the cached instance is first built,
      // not when this line runs.
      this.trainingProgramPresenterProvider = DoubleCheck.provider(TrainingProgramPresenter_Factory.create(provideResourceWrapperProvider, trainingProgramMapperProvider, provideGymTrainingGetUseCaseProvider, provideStoriesGetUseCaseProvider, provideSlideSubmitUseCaseProvider));
      this.provideGymTrainingChangeStateUseCaseProvider = new ProvideGymTrainingChangeStateUseCaseProvider(gymDependenciesParam);
      this.provideAnalyticsUseCaseProvider = new ProvideAnalyticsUseCaseProvider(analyticsDependenciesParam);
      this.provideUseCaseProvider = new ProvideUseCaseProvider(onlineDependenciesParam);
      this.providePlanningUseCaseProvider = new ProvidePlanningUseCaseProvider(historyDependenciesParam);
      // Reuses the providers created above and adds the state change, analytics, online and
      // planning ones, so every provider it takes must already be assigned; this is why it comes
      // last.
      this.trainingExercisePresenterProvider = DoubleCheck.provider(TrainingExercisePresenter_Factory.create(provideResourceWrapperProvider, trainingProgramMapperProvider, provideGymTrainingGetUseCaseProvider, provideGymTrainingChangeStateUseCaseProvider, provideAnalyticsUseCaseProvider, provideUseCaseProvider, providePlanningUseCaseProvider, provideStoriesGetUseCaseProvider, provideSlideSubmitUseCaseProvider));
    }

    /**
     * Each inject overload delegates to a private method that sets the target's fields; the Java
     * overload is chosen by the static type of the argument.
     */
    @Override
    public void inject(GymTrainingActivity activity) {
      injectGymTrainingActivity(activity);
    }

    @Override
    public void inject(TrainingProgramFragment fragment) {
      injectTrainingProgramFragment(fragment);
    }

    @Override
    public void inject(TrainingExerciseFragment fragment) {
      injectTrainingExerciseFragment(fragment);
    }

    @Override
    public void inject(CancelDialog dialog) {
      injectCancelDialog(dialog);
    }

    /**
     * Gives the activity a newly built presenter; two injected activities therefore never share
     * one.
     */
    private GymTrainingActivity injectGymTrainingActivity(GymTrainingActivity instance) {
      GymTrainingActivity_MembersInjector.injectPresenter(instance, gymTrainingActivityPresenter());
      return instance;
    }

    /**
     * The presenter comes from the cached provider, so injecting two program fragments from one
     * component gives both the same presenter object, while the analytics use case and resource
     * wrapper are fetched from the dependency accessors on each injection.
     */
    private TrainingProgramFragment injectTrainingProgramFragment(TrainingProgramFragment instance) {
      TrainingProgramFragment_MembersInjector.injectPresenter(instance, trainingProgramPresenterProvider.get());
      TrainingProgramFragment_MembersInjector.injectAnalyticsUseCase(instance, Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsUseCase()));
      TrainingProgramFragment_MembersInjector.injectResourceWrapper(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper()));
      return instance;
    }

    /**
     * Mirrors the program fragment: a shared cached exercise presenter, plus analytics and
     * resources fetched directly each time.
     */
    private TrainingExerciseFragment injectTrainingExerciseFragment(
        TrainingExerciseFragment instance) {
      TrainingExerciseFragment_MembersInjector.injectPresenter(instance, trainingExercisePresenterProvider.get());
      TrainingExerciseFragment_MembersInjector.injectAnalyticsUseCase(instance, Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsUseCase()));
      TrainingExerciseFragment_MembersInjector.injectResourceWrapper(instance, Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper()));
      return instance;
    }

    /**
     * A new dialog presenter per injection, matching the activity's uncached behaviour.
     */
    private CancelDialog injectCancelDialog(CancelDialog instance) {
      CancelDialog_MembersInjector.injectPresenter(instance, cancelDialogPresenter());
      return instance;
    }

    /**
     * Each provider class below stores one dependency object and calls its accessor on every get,
     * without caching; a null result fails the checkNotNullFromComponent check with a
     * NullPointerException.
     */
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

    /**
     * Feeds both presenter factories with the training getter; the activity presenter calls the
     * accessor directly instead.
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
     * Stories use cases reach the graph only through this provider and the next, since the
     * component keeps no stories field of its own.
     */
    private static final class ProvideStoriesGetUseCaseProvider implements Provider<StoriesGetUseCase> {
      private final StoriesDependencies storiesDependencies;

      ProvideStoriesGetUseCaseProvider(StoriesDependencies storiesDependencies) {
        this.storiesDependencies = storiesDependencies;
      }

      @Override
      public StoriesGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(storiesDependencies.provideStoriesGetUseCase());
      }
    }

    /**
     * Supplies the slide submit use case to both the program and exercise presenter factories.
     */
    private static final class ProvideSlideSubmitUseCaseProvider implements Provider<SlideSubmitUseCase> {
      private final StoriesDependencies storiesDependencies;

      ProvideSlideSubmitUseCaseProvider(StoriesDependencies storiesDependencies) {
        this.storiesDependencies = storiesDependencies;
      }

      @Override
      public SlideSubmitUseCase get() {
        return Preconditions.checkNotNullFromComponent(storiesDependencies.provideSlideSubmitUseCase());
      }
    }

    /**
     * Used only by the exercise presenter factory; the activity and dialog presenters call the
     * same accessor directly.
     */
    private static final class ProvideGymTrainingChangeStateUseCaseProvider implements Provider<GymTrainingChangeStateUseCase> {
      private final GymDependencies gymDependencies;

      ProvideGymTrainingChangeStateUseCaseProvider(GymDependencies gymDependencies) {
        this.gymDependencies = gymDependencies;
      }

      @Override
      public GymTrainingChangeStateUseCase get() {
        return Preconditions.checkNotNullFromComponent(gymDependencies.provideGymTrainingChangeStateUseCase());
      }
    }

    /**
     * Consumed by the exercise presenter factory, while the fragments and the activity presenter
     * obtain the analytics use case by calling the accessor themselves.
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

    /**
     * Adapts the online dependency's provideUseCase accessor into a Provider of OnlineUseCase for
     * the exercise presenter factory.
     */
    private static final class ProvideUseCaseProvider implements Provider<OnlineUseCase> {
      private final OnlineDependencies onlineDependencies;

      ProvideUseCaseProvider(OnlineDependencies onlineDependencies) {
        this.onlineDependencies = onlineDependencies;
      }

      @Override
      public OnlineUseCase get() {
        return Preconditions.checkNotNullFromComponent(onlineDependencies.provideUseCase());
      }
    }

    /**
     * Supplies the planning use case to the exercise presenter factory; the activity presenter
     * gets it straight from the history dependency.
     */
    private static final class ProvidePlanningUseCaseProvider implements Provider<PlanningUseCase> {
      private final HistoryDependencies historyDependencies;

      ProvidePlanningUseCaseProvider(HistoryDependencies historyDependencies) {
        this.historyDependencies = historyDependencies;
      }

      @Override
      public PlanningUseCase get() {
        return Preconditions.checkNotNullFromComponent(historyDependencies.providePlanningUseCase());
      }
    }
  }
}
