/*
 * Assembles the object graph for the training screens. A Builder collects nine dependency objects
 * from outside, rejects any that are null or missing, and passes them to a private implementation
 * whose initialize method links them into a network of Provider objects. Small delegating
 * providers forward each request to one method on a dependency object and reject a null result.
 * Mapper and player-manager factories combine those providers, and each of the six presenters sits
 * behind a DoubleCheck wrapper, so it is built on first use and then reused. The implementation's
 * six public inject methods each take one presenter from that network and set it on an activity or
 * fragment.
 */
package com.welvivex.training.ui;

import android.content.Context;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.Directory;
import com.welvivex.base.common.Directory_Factory;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.excludeinventory.api.ExcludeInventoryDependencies;
import com.welvivex.excludeinventory.api.ExcludeInventoryEventUseCase;
import com.welvivex.marathon.api.MarathonContentUseCase;
import com.welvivex.marathon.api.MarathonDependencies;
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase;
import com.welvivex.online.api.OnlineDependencies;
import com.welvivex.online.api.OnlineUseCase;
import com.welvivex.settings.api.SettingsDependencies;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;
import com.welvivex.toggle.api.ToggleDependencies;
import com.welvivex.toggle.api.ToggleGetUseCase;
import com.welvivex.training.api.DataGetUseCase;
import com.welvivex.training.api.DataLoadFlowUseCase;
import com.welvivex.training.api.DataLoadUseCase;
import com.welvivex.training.api.FinishTrainingUseCase;
import com.welvivex.training.api.PauseChangeStateUseCase;
import com.welvivex.training.api.PlaylistGetUseCase;
import com.welvivex.training.api.ProgramGetUseCase;
import com.welvivex.training.api.SettingsGetUseCase;
import com.welvivex.training.api.SettingsSetUseCase;
import com.welvivex.training.api.SpecialTrainingUseCase;
import com.welvivex.training.api.TrainingChangeStateUseCase;
import com.welvivex.training.api.TrainingDependencies;
import com.welvivex.training.api.TrainingGetUseCase;
import com.welvivex.training.api.VoiceVolumeGetUseCase;
import com.welvivex.training.ui.mapper.ProgramUiMapper;
import com.welvivex.training.ui.mapper.ProgramUiMapper_Factory;
import com.welvivex.training.ui.screen.exercise.ExerciseActivity;
import com.welvivex.training.ui.screen.exercise.ExerciseActivity_MembersInjector;
import com.welvivex.training.ui.screen.exercise.ExercisePresenter;
import com.welvivex.training.ui.screen.exercise.ExercisePresenter_Factory;
import com.welvivex.training.ui.screen.exercise.mapper.ExerciseUiMapper;
import com.welvivex.training.ui.screen.exercise.mapper.ExerciseUiMapper_Factory;
import com.welvivex.training.ui.screen.pause.PauseActivity;
import com.welvivex.training.ui.screen.pause.PauseActivityPresenter;
import com.welvivex.training.ui.screen.pause.PauseActivityPresenter_Factory;
import com.welvivex.training.ui.screen.pause.PauseActivity_MembersInjector;
import com.welvivex.training.ui.screen.pause.PauseFragment;
import com.welvivex.training.ui.screen.pause.PauseFragment_MembersInjector;
import com.welvivex.training.ui.screen.pause.PausePresenter;
import com.welvivex.training.ui.screen.pause.PausePresenter_Factory;
import com.welvivex.training.ui.screen.program.HomeTrainingProgramPresenter;
import com.welvivex.training.ui.screen.program.HomeTrainingProgramPresenter_Factory;
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity;
import com.welvivex.training.ui.screen.program.HomeTrainingTrainingProgramActivity_MembersInjector;
import com.welvivex.training.ui.screen.program.TrainingProgramFragment;
import com.welvivex.training.ui.screen.program.TrainingProgramFragment_MembersInjector;
import com.welvivex.training.ui.screen.program.TrainingProgramPresenter;
import com.welvivex.training.ui.screen.program.TrainingProgramPresenter_Factory;
import com.welvivex.training.ui.screen.settings.SettingsPresenter;
import com.welvivex.training.ui.screen.settings.SettingsPresenter_Factory;
import com.welvivex.training.ui.screen.settings.TrainingSettingsFragment;
import com.welvivex.training.ui.screen.settings.TrainingSettingsFragment_MembersInjector;
import com.welvivex.training.ui.screen.settings.mapper.SettingsUiMapper;
import com.welvivex.training.ui.screen.settings.mapper.SettingsUiMapper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for the graph. The class cannot be instantiated and exposes only the static
 * builder(), so a component is obtained by calling builder(), then one setter per dependency, then
 * build().
 */
public final class DaggerHomeTrainingComponent {
  /**
   * Private, so no instance of the outer class ever exists; it only holds Builder and the
   * implementation class.
   */
  private DaggerHomeTrainingComponent() {
  }

  /**
   * Returns a new Builder on each call. Builders share no state, so two builds yield two
   * independent components, each with its own presenter caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the nine dependency objects. Setters may be called in any order, and a repeated call
   * replaces the earlier value. build() then checks that every field has been set.
   */
  public static final class Builder {
    /**
     * Each field stays null until its setter runs, and build() relies on that null to detect a
     * setter that was never called.
     */
    private CoreDependencies coreDependencies;

    private TrainingDependencies trainingDependencies;

    private PayWallDependencies payWallDependencies;

    private ToggleDependencies toggleDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private OnlineDependencies onlineDependencies;

    private MarathonDependencies marathonDependencies;

    private ExcludeInventoryDependencies excludeInventoryDependencies;

    private SettingsDependencies settingsDependencies;

    /**
     * Private, so instances come only from the static builder() method.
     */
    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, which throws NullPointerException, so the error
     * surfaces at the caller instead of later in build(). Returns this so the calls can be
     * chained.
     */
    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    /**
     * Same null check and chaining. The training dependencies back most of the delegating
     * providers below, covering programs, exercises, pause state, playlists, voice volume and
     * settings.
     */
    public Builder trainingDependencies(TrainingDependencies trainingDependencies) {
      this.trainingDependencies = Preconditions.checkNotNull(trainingDependencies);
      return this;
    }

    /**
     * Supplies the source of the subscriptions info use case, which only the training program
     * presenter receives.
     */
    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    /**
     * Supplies the source of the toggle getter, which only the training program presenter
     * receives.
     */
    public Builder toggleDependencies(ToggleDependencies toggleDependencies) {
      this.toggleDependencies = Preconditions.checkNotNull(toggleDependencies);
      return this;
    }

    /**
     * Supplies the analytics use case source, shared by the training program, exercise, pause and
     * settings presenters.
     */
    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    /**
     * Supplies the source of the online use case, which the training program and pause presenters
     * receive.
     */
    public Builder onlineDependencies(OnlineDependencies onlineDependencies) {
      this.onlineDependencies = Preconditions.checkNotNull(onlineDependencies);
      return this;
    }

    /**
     * One object serves two providers, one for marathon content and one for marathon events. Both
     * feed the training program and exercise presenters.
     */
    public Builder marathonDependencies(MarathonDependencies marathonDependencies) {
      this.marathonDependencies = Preconditions.checkNotNull(marathonDependencies);
      return this;
    }

    /**
     * Supplies the exclude-inventory event use case source, which only the training program
     * presenter receives.
     */
    public Builder excludeInventoryDependencies(
        ExcludeInventoryDependencies excludeInventoryDependencies) {
      this.excludeInventoryDependencies = Preconditions.checkNotNull(excludeInventoryDependencies);
      return this;
    }

    /**
     * Same null check and chaining as the other setters; build() requires this field like the
     * rest.
     */
    public Builder settingsDependencies(SettingsDependencies settingsDependencies) {
      this.settingsDependencies = Preconditions.checkNotNull(settingsDependencies);
      return this;
    }

    /**
     * Validates all nine fields before constructing anything. checkBuilderRequirement throws an
     * exception naming the missing type. For example, if only coreDependencies and
     * trainingDependencies were set, the third check, for PayWallDependencies, throws and no
     * component is created.
     */
    public HomeTrainingComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(trainingDependencies, TrainingDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      Preconditions.checkBuilderRequirement(toggleDependencies, ToggleDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(onlineDependencies, OnlineDependencies.class);
      Preconditions.checkBuilderRequirement(marathonDependencies, MarathonDependencies.class);
      Preconditions.checkBuilderRequirement(excludeInventoryDependencies, ExcludeInventoryDependencies.class);
      Preconditions.checkBuilderRequirement(settingsDependencies, SettingsDependencies.class);
      // The builder keeps its references after build(), so calling build() again produces a
      // second, independent component that wraps the same dependency objects.
      return new HomeTrainingComponentImpl(coreDependencies, trainingDependencies, payWallDependencies, toggleDependencies, analyticsDependencies, onlineDependencies, marathonDependencies, excludeInventoryDependencies, settingsDependencies);
    }
  }

  /**
   * Owns the provider network for one component instance. Its presenter caches live as long as
   * this object, so every injection through the same component shares those presenters, while a
   * separately built component has its own.
   */
  private static final class HomeTrainingComponentImpl implements HomeTrainingComponent {
    private final HomeTrainingComponentImpl homeTrainingComponentImpl = this;

    /**
     * Not wrapped in DoubleCheck, so this component keeps no cached AudioPlayerManager. An
     * instance stays alive only through the cached presenter that received it.
     */
    private Provider<AudioPlayerManager> audioPlayerManagerProvider;

    /**
     * Forwards to CoreDependencies.provideContext on each get(). Feeds Directory and all four
     * player managers.
     */
    private Provider<Context> provideContextProvider;

    /**
     * Built from the context provider; only the video player manager consumes it.
     */
    private Provider<Directory> directoryProvider;

    /**
     * Forwards to the training dependencies' content getter; only the training program presenter
     * receives it.
     */
    private Provider<DataGetUseCase> provideContentGetUseCaseProvider;

    /**
     * Shared by all three mappers and passed directly to the settings presenter as well.
     */
    private Provider<ResourceWrapper> provideResourceWrapperProvider;

    /**
     * Feeds the program and exercise mappers and is also handed directly to the pause presenter.
     */
    private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

    /**
     * Shared by the video and voice-over player managers.
     */
    private Provider<VoiceVolumeGetUseCase> provideVoiceVolumeGetUseCaseProvider;

    /**
     * Combines directory, voice volume and context. Both the exercise and pause presenters receive
     * it, but they draw from this unscoped provider separately.
     */
    private Provider<VideoPlayerManager> videoPlayerManagerProvider;

    private Provider<TrainingGetUseCase> provideTrainingGetUseCaseProvider;

    /**
     * Used by both the exercise and pause presenters. Like the other mappers, it is not cached by
     * this component.
     */
    private Provider<ExerciseUiMapper> exerciseUiMapperProvider;

    private Provider<TrainingChangeStateUseCase> provideTrainingChangeStateUseCaseProvider;

    private Provider<VoiceOverPlayerManager> voiceOverPlayerManagerProvider;

    private Provider<AnalyticsUseCase> provideAnalyticsUseCaseProvider;

    private Provider<MarathonContentUseCase> provideMarathonBlogUseCaseProvider;

    private Provider<MarathonEventsUseCase> provideMarathonEventsUseCaseProvider;

    private Provider<SpecialTrainingUseCase> provideSpecialTrainingUseCaseProvider;

    private Provider<ProgramGetUseCase> provideProgramGetUseCaseProvider;

    private Provider<ProgramUiMapper> programUiMapperProvider;

    private Provider<SubscriptionsInfoUseCase> provideSubscriptionsInfoUseCaseProvider;

    private Provider<ToggleGetUseCase> provideToggleGetUseCaseProvider;

    private Provider<DataLoadUseCase> provideContentLoadUseCaseProvider;

    private Provider<DataLoadFlowUseCase> provideDataLoadFlowUseCaseProvider;

    private Provider<OnlineUseCase> provideUseCaseProvider;

    private Provider<ExcludeInventoryEventUseCase> provideExcludeInventoryEventUseCaseProvider;

    /**
     * initialize fills this with a DoubleCheck wrapper, so the first get() constructs the
     * presenter and every later call returns that same object.
     */
    private Provider<TrainingProgramPresenter> trainingProgramPresenterProvider;

    private Provider<HomeTrainingProgramPresenter> homeTrainingProgramPresenterProvider;

    private Provider<FinishTrainingUseCase> provideFinishTrainingUseCaseProvider;

    /**
     * Cached like the other presenter providers. The first ExerciseActivity injection constructs
     * the presenter along with the player managers it receives.
     */
    private Provider<ExercisePresenter> exercisePresenterProvider;

    private Provider<PauseChangeStateUseCase> providePauseChangeStateUseCaseProvider;

    private Provider<PlaylistGetUseCase> providePlaylistGetUseCaseProvider;

    private Provider<MusicPlayerManager> musicPlayerManagerProvider;

    private Provider<PausePresenter> pausePresenterProvider;

    private Provider<PauseActivityPresenter> pauseActivityPresenterProvider;

    private Provider<SettingsGetUseCase> provideSettingsGetUseCaseProvider;

    private Provider<SettingsSetUseCase> provideSettingsSetUseCaseProvider;

    private Provider<SettingsUiMapper> settingsUiMapperProvider;

    /**
     * Cached settings presenter; settings fragments injected from one component all share it.
     */
    private Provider<SettingsPresenter> settingsPresenterProvider;

    /**
     * All wiring happens in initialize. The provider fields are assigned there rather than
     * declared final.
     */
    private HomeTrainingComponentImpl(CoreDependencies coreDependencies,
        TrainingDependencies trainingDependenciesParam, PayWallDependencies payWallDependencies,
        ToggleDependencies toggleDependencies, AnalyticsDependencies analyticsDependencies,
        OnlineDependencies onlineDependencies, MarathonDependencies marathonDependencies,
        ExcludeInventoryDependencies excludeInventoryDependencies,
        SettingsDependencies settingsDependenciesParam) {

      initialize(coreDependencies, trainingDependenciesParam, payWallDependencies, toggleDependencies, analyticsDependencies, onlineDependencies, marathonDependencies, excludeInventoryDependencies, settingsDependenciesParam);

    }

    /**
     * Assigns every provider field in dependency order. Each factory call receives the current
     * value of the fields it uses, so a consumer must be created after its inputs or it would
     * capture null. For example, programUiMapperProvider is created only after the resource
     * wrapper and date format providers above it. The delegating providers created here only store
     * their dependency object, so no provide method on any dependency runs during this method.
     */
    private void initialize(final CoreDependencies coreDependencies,
        final TrainingDependencies trainingDependenciesParam,
        final PayWallDependencies payWallDependencies, final ToggleDependencies toggleDependencies,
        final AnalyticsDependencies analyticsDependencies,
        final OnlineDependencies onlineDependencies, final MarathonDependencies marathonDependencies,
        final ExcludeInventoryDependencies excludeInventoryDependencies,
        final SettingsDependencies settingsDependenciesParam) {
      // The delegating providers keep no cache: each get() calls the matching provide method on
      // the dependency object again.
      this.provideSpecialTrainingUseCaseProvider = new ProvideSpecialTrainingUseCaseProvider(trainingDependenciesParam);
      this.provideProgramGetUseCaseProvider = new ProvideProgramGetUseCaseProvider(trainingDependenciesParam);
      this.provideResourceWrapperProvider = new ProvideResourceWrapperProvider(coreDependencies);
      this.provideDateFormatUtilsProvider = new ProvideDateFormatUtilsProvider(coreDependencies);
      // Built from the two core providers assigned just above; reordering those lines below this
      // one would pass null.
      this.programUiMapperProvider = ProgramUiMapper_Factory.create(provideResourceWrapperProvider, provideDateFormatUtilsProvider);
      this.provideSubscriptionsInfoUseCaseProvider = new ProvideSubscriptionsInfoUseCaseProvider(payWallDependencies);
      this.provideToggleGetUseCaseProvider = new ProvideToggleGetUseCaseProvider(toggleDependencies);
      this.provideAnalyticsUseCaseProvider = new ProvideAnalyticsUseCaseProvider(analyticsDependencies);
      this.provideContentGetUseCaseProvider = new ProvideContentGetUseCaseProvider(trainingDependenciesParam);
      this.provideContentLoadUseCaseProvider = new ProvideContentLoadUseCaseProvider(trainingDependenciesParam);
      this.provideDataLoadFlowUseCaseProvider = new ProvideDataLoadFlowUseCaseProvider(trainingDependenciesParam);
      this.provideUseCaseProvider = new ProvideUseCaseProvider(onlineDependencies);
      this.provideMarathonBlogUseCaseProvider = new ProvideMarathonBlogUseCaseProvider(marathonDependencies);
      this.provideExcludeInventoryEventUseCaseProvider = new ProvideExcludeInventoryEventUseCaseProvider(excludeInventoryDependencies);
      this.provideMarathonEventsUseCaseProvider = new ProvideMarathonEventsUseCaseProvider(marathonDependencies);
      // The training program presenter takes twelve providers, all assigned above. The DoubleCheck
      // wrapper means every TrainingProgramFragment injected from this component receives the same
      // presenter.
      this.trainingProgramPresenterProvider = DoubleCheck.provider(TrainingProgramPresenter_Factory.create(provideProgramGetUseCaseProvider, programUiMapperProvider, provideSubscriptionsInfoUseCaseProvider, provideToggleGetUseCaseProvider, provideAnalyticsUseCaseProvider, provideContentGetUseCaseProvider, provideContentLoadUseCaseProvider, provideDataLoadFlowUseCaseProvider, provideUseCaseProvider, provideMarathonBlogUseCaseProvider, provideExcludeInventoryEventUseCaseProvider, provideMarathonEventsUseCaseProvider));
      // Depends only on the special training provider from the first line of this method.
      this.homeTrainingProgramPresenterProvider = DoubleCheck.provider(HomeTrainingProgramPresenter_Factory.create(provideSpecialTrainingUseCaseProvider));
      // This factory takes no providers, but the presenter is still cached per component like the
      // others.
      this.pauseActivityPresenterProvider = DoubleCheck.provider(PauseActivityPresenter_Factory.create());
      this.provideTrainingGetUseCaseProvider = new ProvideTrainingGetUseCaseProvider(trainingDependenciesParam);
      this.exerciseUiMapperProvider = ExerciseUiMapper_Factory.create(provideResourceWrapperProvider, provideDateFormatUtilsProvider);
      this.provideTrainingChangeStateUseCaseProvider = new ProvideTrainingChangeStateUseCaseProvider(trainingDependenciesParam);
      this.provideContextProvider = new ProvideContextProvider(coreDependencies);
      // Directory needs the context provider, so the context provider must be assigned on the line
      // before.
      this.directoryProvider = Directory_Factory.create(provideContextProvider);
      this.provideVoiceVolumeGetUseCaseProvider = new ProvideVoiceVolumeGetUseCaseProvider(trainingDependenciesParam);
      // The video player manager needs the directory, voice volume and context providers, all
      // assigned in the preceding lines.
      this.videoPlayerManagerProvider = VideoPlayerManager_Factory.create(directoryProvider, provideVoiceVolumeGetUseCaseProvider, provideContextProvider);
      // The audio player manager needs only the context provider.
      this.audioPlayerManagerProvider = AudioPlayerManager_Factory.create(provideContextProvider);
      this.providePlaylistGetUseCaseProvider = new ProvidePlaylistGetUseCaseProvider(trainingDependenciesParam);
      // The music player manager combines the playlist provider with the context provider.
      this.musicPlayerManagerProvider = MusicPlayerManager_Factory.create(providePlaylistGetUseCaseProvider, provideContextProvider);
      // Shares the voice-volume provider with the video player manager; only the context is added.
      this.voiceOverPlayerManagerProvider = VoiceOverPlayerManager_Factory.create(provideVoiceVolumeGetUseCaseProvider, provideContextProvider);
      this.provideFinishTrainingUseCaseProvider = new ProvideFinishTrainingUseCaseProvider(trainingDependenciesParam);
      // The exercise presenter receives thirteen providers. The video and audio manager providers
      // each appear twice in the argument list. Neither is wrapped in DoubleCheck, so this
      // component does not itself force the two arguments of the same type to be one object.
      this.exercisePresenterProvider = DoubleCheck.provider(ExercisePresenter_Factory.create(provideTrainingGetUseCaseProvider, exerciseUiMapperProvider, provideTrainingChangeStateUseCaseProvider, videoPlayerManagerProvider, audioPlayerManagerProvider, audioPlayerManagerProvider, videoPlayerManagerProvider, musicPlayerManagerProvider, voiceOverPlayerManagerProvider, provideFinishTrainingUseCaseProvider, provideAnalyticsUseCaseProvider, provideMarathonBlogUseCaseProvider, provideMarathonEventsUseCaseProvider));
      this.providePauseChangeStateUseCaseProvider = new ProvidePauseChangeStateUseCaseProvider(trainingDependenciesParam);
      // The pause presenter reuses several providers from the exercise wiring: training state,
      // training get, video manager, exercise mapper and finish training, plus its own pause-state
      // provider. The two presenters are cached separately, so each holds its own dependencies.
      this.pausePresenterProvider = DoubleCheck.provider(PausePresenter_Factory.create(providePauseChangeStateUseCaseProvider, provideTrainingChangeStateUseCaseProvider, provideTrainingGetUseCaseProvider, videoPlayerManagerProvider, provideDateFormatUtilsProvider, provideFinishTrainingUseCaseProvider, provideAnalyticsUseCaseProvider, exerciseUiMapperProvider, provideUseCaseProvider));
      this.provideSettingsGetUseCaseProvider = new ProvideSettingsGetUseCaseProvider(trainingDependenciesParam);
      this.provideSettingsSetUseCaseProvider = new ProvideSettingsSetUseCaseProvider(trainingDependenciesParam);
      this.settingsUiMapperProvider = SettingsUiMapper_Factory.create(provideResourceWrapperProvider);
      // The resource wrapper reaches the settings presenter twice: directly and inside the
      // settings mapper.
      this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenter_Factory.create(provideSettingsGetUseCaseProvider, provideSettingsSetUseCaseProvider, provideResourceWrapperProvider, settingsUiMapperProvider, provideAnalyticsUseCaseProvider));
    }

    /**
     * Each inject override delegates to a private helper. The helpers return the instance, but the
     * overrides ignore that value.
     */
    @Override
    public void inject(HomeTrainingTrainingProgramActivity activity) {
      injectHomeTrainingTrainingProgramActivity(activity);
    }

    @Override
    public void inject(TrainingProgramFragment fragment) {
      injectTrainingProgramFragment(fragment);
    }

    @Override
    public void inject(PauseActivity activity) {
      injectPauseActivity(activity);
    }

    @Override
    public void inject(ExerciseActivity activity) {
      injectExerciseActivity(activity);
    }

    @Override
    public void inject(PauseFragment fragment) {
      injectPauseFragment(fragment);
    }

    @Override
    public void inject(TrainingSettingsFragment fragment) {
      injectTrainingSettingsFragment(fragment);
    }

    /**
     * The first call builds the home training program presenter and later calls return the cached
     * one. It is then set on the activity through its members injector.
     */
    private HomeTrainingTrainingProgramActivity injectHomeTrainingTrainingProgramActivity(
        HomeTrainingTrainingProgramActivity instance) {
      HomeTrainingTrainingProgramActivity_MembersInjector.injectPresenter(instance, homeTrainingProgramPresenterProvider.get());
      return instance;
    }

    /**
     * The first fragment injected triggers construction of the training program presenter, and
     * with it the first calls into the providers behind it. Later fragments receive the same
     * presenter.
     */
    private TrainingProgramFragment injectTrainingProgramFragment(TrainingProgramFragment instance) {
      TrainingProgramFragment_MembersInjector.injectPresenter(instance, trainingProgramPresenterProvider.get());
      return instance;
    }

    /**
     * Sets the cached pause activity presenter, which has no inputs from the dependency objects.
     */
    private PauseActivity injectPauseActivity(PauseActivity instance) {
      PauseActivity_MembersInjector.injectPresenter(instance, pauseActivityPresenterProvider.get());
      return instance;
    }

    /**
     * The first call constructs the exercise presenter and its player managers; later activities
     * reuse that presenter.
     */
    private ExerciseActivity injectExerciseActivity(ExerciseActivity instance) {
      ExerciseActivity_MembersInjector.injectPresenter(instance, exercisePresenterProvider.get());
      return instance;
    }

    /**
     * Sets the cached pause presenter on the fragment; its first construction pulls a video player
     * manager from the unscoped provider.
     */
    private PauseFragment injectPauseFragment(PauseFragment instance) {
      PauseFragment_MembersInjector.injectPresenter(instance, pausePresenterProvider.get());
      return instance;
    }

    /**
     * Sets the cached settings presenter on the fragment.
     */
    private TrainingSettingsFragment injectTrainingSettingsFragment(TrainingSettingsFragment instance) {
      TrainingSettingsFragment_MembersInjector.injectPresenter(instance, settingsPresenterProvider.get());
      return instance;
    }

    /**
     * Forwards to TrainingDependencies.provideSpecialTrainingUseCase on each get().
     * checkNotNullFromComponent throws NullPointerException if that call returns null, so a null
     * binding fails when the presenter is built instead of surfacing inside it. Only the home
     * training program presenter consumes it.
     */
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

    /**
     * Same forwarding and null check for the program getter, whose only consumer is the training
     * program presenter.
     */
    private static final class ProvideProgramGetUseCaseProvider implements Provider<ProgramGetUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideProgramGetUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public ProgramGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideProgramGetUseCase());
      }
    }

    /**
     * Forwards to CoreDependencies.provideResourceWrapper each time. Because the mappers are not
     * cached, every mapper built triggers a fresh call here.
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
     * Forwards to CoreDependencies.provideDateFormatUtils with the same null check. Serves both
     * mappers and the pause presenter.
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

    /**
     * Forwards to the paywall dependencies; a null subscriptions info use case throws here when
     * the training program presenter is first built.
     */
    private static final class ProvideSubscriptionsInfoUseCaseProvider implements Provider<SubscriptionsInfoUseCase> {
      private final PayWallDependencies payWallDependencies;

      ProvideSubscriptionsInfoUseCaseProvider(PayWallDependencies payWallDependencies) {
        this.payWallDependencies = payWallDependencies;
      }

      @Override
      public SubscriptionsInfoUseCase get() {
        return Preconditions.checkNotNullFromComponent(payWallDependencies.provideSubscriptionsInfoUseCase());
      }
    }

    /**
     * Forwards to the toggle dependencies with the usual null check.
     */
    private static final class ProvideToggleGetUseCaseProvider implements Provider<ToggleGetUseCase> {
      private final ToggleDependencies toggleDependencies;

      ProvideToggleGetUseCaseProvider(ToggleDependencies toggleDependencies) {
        this.toggleDependencies = toggleDependencies;
      }

      @Override
      public ToggleGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(toggleDependencies.provideToggleGetUseCase());
      }
    }

    /**
     * Forwards to the analytics dependencies. Each of the four presenters that use it calls
     * through once when it is first constructed.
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
     * Returns a DataGetUseCase from provideContentGetUseCase on the training dependencies.
     */
    private static final class ProvideContentGetUseCaseProvider implements Provider<DataGetUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideContentGetUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public DataGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideContentGetUseCase());
      }
    }

    /**
     * Returns a DataLoadUseCase from provideContentLoadUseCase on the training dependencies.
     */
    private static final class ProvideContentLoadUseCaseProvider implements Provider<DataLoadUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideContentLoadUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public DataLoadUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideContentLoadUseCase());
      }
    }

    /**
     * Forwards to provideDataLoadFlowUseCase; only the training program presenter receives it.
     */
    private static final class ProvideDataLoadFlowUseCaseProvider implements Provider<DataLoadFlowUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideDataLoadFlowUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public DataLoadFlowUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideDataLoadFlowUseCase());
      }
    }

    /**
     * Returns an OnlineUseCase from the online dependencies' provideUseCase, for the training
     * program and pause presenters.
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
     * Returns a MarathonContentUseCase from provideMarathonBlogUseCase on the marathon
     * dependencies.
     */
    private static final class ProvideMarathonBlogUseCaseProvider implements Provider<MarathonContentUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideMarathonBlogUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      @Override
      public MarathonContentUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideMarathonBlogUseCase());
      }
    }

    /**
     * Forwards to the exclude-inventory dependencies with the usual null check.
     */
    private static final class ProvideExcludeInventoryEventUseCaseProvider implements Provider<ExcludeInventoryEventUseCase> {
      private final ExcludeInventoryDependencies excludeInventoryDependencies;

      ProvideExcludeInventoryEventUseCaseProvider(
          ExcludeInventoryDependencies excludeInventoryDependencies) {
        this.excludeInventoryDependencies = excludeInventoryDependencies;
      }

      @Override
      public ExcludeInventoryEventUseCase get() {
        return Preconditions.checkNotNullFromComponent(excludeInventoryDependencies.provideExcludeInventoryEventUseCase());
      }
    }

    /**
     * Uses the same marathon dependency object as the content provider above, but a different
     * provide method.
     */
    private static final class ProvideMarathonEventsUseCaseProvider implements Provider<MarathonEventsUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideMarathonEventsUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      @Override
      public MarathonEventsUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideMarathonEventsUseCase());
      }
    }

    /**
     * Forwards to provideTrainingGetUseCase; both the exercise and pause presenters receive it.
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
     * Forwards to provideTrainingChangeStateUseCase, which is also shared by the exercise and
     * pause presenters.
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
     * Forwards to CoreDependencies.provideContext. A null context throws here, before any player
     * manager or Directory receives it.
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
     * Forwards to provideVoiceVolumeGetUseCase; both the video and voice-over managers draw from
     * it.
     */
    private static final class ProvideVoiceVolumeGetUseCaseProvider implements Provider<VoiceVolumeGetUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideVoiceVolumeGetUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public VoiceVolumeGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideVoiceVolumeGetUseCase());
      }
    }

    /**
     * Forwards to providePlaylistGetUseCase, whose only consumer is the music player manager.
     */
    private static final class ProvidePlaylistGetUseCaseProvider implements Provider<PlaylistGetUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvidePlaylistGetUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public PlaylistGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.providePlaylistGetUseCase());
      }
    }

    /**
     * Forwards to provideFinishTrainingUseCase, which the exercise and pause presenters receive.
     */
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
     * Forwards to providePauseChangeStateUseCase; only the pause presenter receives it.
     */
    private static final class ProvidePauseChangeStateUseCaseProvider implements Provider<PauseChangeStateUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvidePauseChangeStateUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public PauseChangeStateUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.providePauseChangeStateUseCase());
      }
    }

    /**
     * Forwards to provideSettingsGetUseCase for the settings presenter.
     */
    private static final class ProvideSettingsGetUseCaseProvider implements Provider<SettingsGetUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideSettingsGetUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public SettingsGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideSettingsGetUseCase());
      }
    }

    /**
     * Forwards to provideSettingsSetUseCase. Like its sibling, it is called again on every get(),
     * with no cache in this class.
     */
    private static final class ProvideSettingsSetUseCaseProvider implements Provider<SettingsSetUseCase> {
      private final TrainingDependencies trainingDependencies;

      ProvideSettingsSetUseCaseProvider(TrainingDependencies trainingDependencies) {
        this.trainingDependencies = trainingDependencies;
      }

      @Override
      public SettingsSetUseCase get() {
        return Preconditions.checkNotNullFromComponent(trainingDependencies.provideSettingsSetUseCase());
      }
    }
  }
}
