/*
 * Assembles the running feature's object graph with Dagger. A Builder collects three outside
 * dependency sets, and build checks that all three were supplied before creating the component.
 * The component wires providers that feed the running, history and finish screens. Each screen's
 * view and presenter are memoized per component, so every fragment injected by one component
 * shares them, while the UI mappers and calendar helper are built anew on each request. Values
 * taken from the outside dependency sets are fetched on every request and rejected if null.
 */
package com.welvivex.running.ui;

import android.content.Context;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.CalendarUtils_Factory;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.NumberFormatUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.presentation.mvp.BaseBottomSheetDialogFragment_MembersInjector;
import com.welvivex.base.presentation.mvp.BaseFragment_MembersInjector;
import com.welvivex.marathon.api.MarathonDependencies;
import com.welvivex.marathon.api.MarathonRunningHistoryUseCase;
import com.welvivex.marathon.api.MarathonRunningUseCase;
import com.welvivex.marathon.api.analytics.RunningEventsUseCase;
import com.welvivex.profile.api.ProfileDependencies;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.running.ui.screen.RunningFragment;
import com.welvivex.running.ui.screen.RunningPresenter;
import com.welvivex.running.ui.screen.RunningPresenter_Factory;
import com.welvivex.running.ui.screen.RunningUiMapper;
import com.welvivex.running.ui.screen.RunningUiMapper_Factory;
import com.welvivex.running.ui.screen.RunningView;
import com.welvivex.running.ui.screen.RunningView_Factory;
import com.welvivex.running.ui.screen.finish.FinishMapper;
import com.welvivex.running.ui.screen.finish.FinishMapper_Factory;
import com.welvivex.running.ui.screen.finish.RunningFinishFragment;
import com.welvivex.running.ui.screen.finish.RunningFinishPresenter;
import com.welvivex.running.ui.screen.finish.RunningFinishPresenter_Factory;
import com.welvivex.running.ui.screen.finish.RunningFinishView;
import com.welvivex.running.ui.screen.finish.RunningFinishView_Factory;
import com.welvivex.running.ui.screen.history.RunningHistoryFragment;
import com.welvivex.running.ui.screen.history.RunningHistoryPresenter;
import com.welvivex.running.ui.screen.history.RunningHistoryPresenter_Factory;
import com.welvivex.running.ui.screen.history.RunningHistoryView;
import com.welvivex.running.ui.screen.history.RunningHistoryView_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state and cannot be instantiated; builder() is its only entry point, and each call
 * starts an independent configuration.
 */
public final class DaggerRunningComponent {
  private DaggerRunningComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects a null argument at once with a NullPointerException and returns the same
   * builder for chaining; calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private CoreDependencies coreDependencies;

    private MarathonDependencies marathonDependencies;

    private ProfileDependencies profileDependencies;

    private Builder() {
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder marathonDependencies(MarathonDependencies marathonDependencies) {
      this.marathonDependencies = Preconditions.checkNotNull(marathonDependencies);
      return this;
    }

    public Builder profileDependencies(ProfileDependencies profileDependencies) {
      this.profileDependencies = Preconditions.checkNotNull(profileDependencies);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if any of the three setters was never
     * called, so a half-configured component cannot exist. Each call returns a new component with
     * its own memoized views and presenters, so fragments injected by different components do not
     * share them.
     */
    public RunningComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(marathonDependencies, MarathonDependencies.class);
      Preconditions.checkBuilderRequirement(profileDependencies, ProfileDependencies.class);
      return new RunningComponentImpl(coreDependencies, marathonDependencies, profileDependencies);
    }
  }

  private static final class RunningComponentImpl implements RunningComponent {
    private final RunningComponentImpl runningComponentImpl = this;

    private Provider<RunningView> runningViewProvider;

    private Provider<MarathonRunningUseCase> provideMarathonRunningUseCaseProvider;

    private Provider<ResourceWrapper> provideResourceWrapperProvider;

    private Provider<NumberFormatUtils> provideNumberFormatUtilsProvider;

    private Provider<Context> provideContextProvider;

    private Provider<CalendarUtils> calendarUtilsProvider;

    private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

    private Provider<RunningUiMapper> runningUiMapperProvider;

    private Provider<UserGetUseCase> provideUserGetUseCaseProvider;

    private Provider<RunningEventsUseCase> provideRunningEventsUseCaseProvider;

    private Provider<RunningPresenter> runningPresenterProvider;

    private Provider<RunningHistoryView> runningHistoryViewProvider;

    private Provider<MarathonRunningHistoryUseCase> provideMarathonRunningHistoryUseCaseProvider;

    private Provider<RunningHistoryPresenter> runningHistoryPresenterProvider;

    private Provider<RunningFinishView> runningFinishViewProvider;

    private Provider<FileUtils> provideFileUtilsProvider;

    private Provider<FinishMapper> finishMapperProvider;

    private Provider<RunningFinishPresenter> runningFinishPresenterProvider;

    /**
     * All providers are wired here, but no dependency set is asked for anything until some
     * provider's get runs during injection.
     */
    private RunningComponentImpl(CoreDependencies coreDependencies,
        MarathonDependencies marathonDependencies, ProfileDependencies profileDependencies) {

      initialize(coreDependencies, marathonDependencies, profileDependencies);
    }

    /**
     * Order matters: each factory stores the provider objects it is given at creation, so a
     * provider field must be assigned before any later line passes it on. For example, the context
     * provider is assigned just before CalendarUtils_Factory receives it; swapping those two steps
     * would hand the factory a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoreDependencies coreDependencies,
        final MarathonDependencies marathonDependencies,
        final ProfileDependencies profileDependencies) {
      // DoubleCheck caches the first RunningView it builds and returns that same object on every
      // later get, using locking so concurrent first calls still yield one instance.
      this.runningViewProvider = DoubleCheck.provider(RunningView_Factory.create());
      this.provideMarathonRunningUseCaseProvider = new ProvideMarathonRunningUseCaseProvider(marathonDependencies);
      this.provideResourceWrapperProvider = new ProvideResourceWrapperProvider(coreDependencies);
      this.provideNumberFormatUtilsProvider = new ProvideNumberFormatUtilsProvider(coreDependencies);
      this.provideContextProvider = new ProvideContextProvider(coreDependencies);
      // Left unscoped, so every get creates a fresh CalendarUtils with the context fetched at that
      // moment.
      this.calendarUtilsProvider = CalendarUtils_Factory.create(provideContextProvider);
      this.provideDateFormatUtilsProvider = new ProvideDateFormatUtilsProvider(coreDependencies);
      // Unscoped like the calendar helper; each consumer that asks gets its own mapper built from
      // the four inputs.
      this.runningUiMapperProvider = RunningUiMapper_Factory.create(provideResourceWrapperProvider, provideNumberFormatUtilsProvider, calendarUtilsProvider, provideDateFormatUtilsProvider);
      this.provideUserGetUseCaseProvider = new ProvideUserGetUseCaseProvider(profileDependencies);
      this.provideRunningEventsUseCaseProvider = new ProvideRunningEventsUseCaseProvider(marathonDependencies);
      // The presenter is memoized, so its inputs are drawn only once, when the first
      // RunningFragment is injected; later injections reuse that presenter and its collaborators.
      this.runningPresenterProvider = DoubleCheck.provider(RunningPresenter_Factory.create(provideMarathonRunningUseCaseProvider, runningUiMapperProvider, provideUserGetUseCaseProvider, provideRunningEventsUseCaseProvider, calendarUtilsProvider));
      this.runningHistoryViewProvider = DoubleCheck.provider(RunningHistoryView_Factory.create());
      this.provideMarathonRunningHistoryUseCaseProvider = new ProvideMarathonRunningHistoryUseCaseProvider(marathonDependencies);
      // The same mapper provider is passed into two constructor positions of the history presenter
      // factory; each position is satisfied by its own request to that provider.
      this.runningHistoryPresenterProvider = DoubleCheck.provider(RunningHistoryPresenter_Factory.create(provideMarathonRunningHistoryUseCaseProvider, runningUiMapperProvider, provideUserGetUseCaseProvider, runningUiMapperProvider, provideRunningEventsUseCaseProvider));
      this.runningFinishViewProvider = DoubleCheck.provider(RunningFinishView_Factory.create());
      this.provideFileUtilsProvider = new ProvideFileUtilsProvider(coreDependencies);
      // The finish mapper takes file utilities and a context, both pulled from the core
      // dependencies whenever a mapper is built.
      this.finishMapperProvider = FinishMapper_Factory.create(provideFileUtilsProvider, provideContextProvider);
      // Memoized, so the finish screen keeps one presenter and one mapper for the life of this
      // component.
      this.runningFinishPresenterProvider = DoubleCheck.provider(RunningFinishPresenter_Factory.create(finishMapperProvider, provideRunningEventsUseCaseProvider));
    }

    /**
     * Each inject overload forwards to a helper that sets the view first and then the presenter on
     * the given fragment.
     */
    @Override
    public void inject(RunningFragment runningFragment) {
      injectRunningFragment(runningFragment);
    }

    @Override
    public void inject(RunningHistoryFragment runningHistoryFragment) {
      injectRunningHistoryFragment(runningHistoryFragment);
    }

    @Override
    public void inject(RunningFinishFragment runningFinishFragment) {
      injectRunningFinishFragment(runningFinishFragment);
    }

    /**
     * The running screen is a bottom sheet, so its fields are set through the bottom-sheet base
     * class injector rather than the plain fragment one. The returned instance is ignored by the
     * public inject method.
     */
    private RunningFragment injectRunningFragment(RunningFragment instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, runningViewProvider.get());
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, runningPresenterProvider.get());
      return instance;
    }

    /**
     * Uses the plain fragment base injector; because both providers are memoized, every history
     * fragment injected by this component receives the same view and presenter.
     */
    private RunningHistoryFragment injectRunningHistoryFragment(RunningHistoryFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, runningHistoryViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, runningHistoryPresenterProvider.get());
      return instance;
    }

    /**
     * Same pattern as the history screen, backed by the finish screen's memoized view and
     * presenter.
     */
    private RunningFinishFragment injectRunningFinishFragment(RunningFinishFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, runningFinishViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, runningFinishPresenterProvider.get());
      return instance;
    }

    /**
     * Adapts a method of MarathonDependencies to a Provider. Nothing is cached: each get asks the
     * dependency set again, and checkNotNullFromComponent turns a null result into a
     * NullPointerException instead of letting it reach a screen.
     */
    private static final class ProvideMarathonRunningUseCaseProvider implements Provider<MarathonRunningUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideMarathonRunningUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      @Override
      public MarathonRunningUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideMarathonRunningUseCase());
      }
    }

    /**
     * Same adapter pattern over CoreDependencies for the resource wrapper, which only the running
     * UI mapper consumes.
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
     * Supplies number formatting to the running UI mapper; because that mapper is unscoped, this
     * get may run again each time a mapper is built.
     */
    private static final class ProvideNumberFormatUtilsProvider implements Provider<NumberFormatUtils> {
      private final CoreDependencies coreDependencies;

      ProvideNumberFormatUtilsProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public NumberFormatUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideNumberFormatUtils());
      }
    }

    /**
     * The context feeds both CalendarUtils and FinishMapper, so it is requested once per helper
     * built, not once per component.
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
     * Supplies date formatting, used only by the running UI mapper.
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
     * The only binding drawn from ProfileDependencies, shared by the running and history
     * presenters.
     */
    private static final class ProvideUserGetUseCaseProvider implements Provider<UserGetUseCase> {
      private final ProfileDependencies profileDependencies;

      ProvideUserGetUseCaseProvider(ProfileDependencies profileDependencies) {
        this.profileDependencies = profileDependencies;
      }

      @Override
      public UserGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(profileDependencies.provideUserGetUseCase());
      }
    }

    /**
     * Used by all three presenters, so it is requested once for each memoized presenter when that
     * presenter is first built.
     */
    private static final class ProvideRunningEventsUseCaseProvider implements Provider<RunningEventsUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideRunningEventsUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      @Override
      public RunningEventsUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideRunningEventsUseCase());
      }
    }

    /**
     * Feeds only the history presenter, and is therefore requested just once per component, when
     * the first history fragment is injected.
     */
    private static final class ProvideMarathonRunningHistoryUseCaseProvider implements Provider<MarathonRunningHistoryUseCase> {
      private final MarathonDependencies marathonDependencies;

      ProvideMarathonRunningHistoryUseCaseProvider(MarathonDependencies marathonDependencies) {
        this.marathonDependencies = marathonDependencies;
      }

      @Override
      public MarathonRunningHistoryUseCase get() {
        return Preconditions.checkNotNullFromComponent(marathonDependencies.provideMarathonRunningHistoryUseCase());
      }
    }

    /**
     * Used only by FinishMapper; a null from the core dependencies surfaces here as a
     * NullPointerException when the finish presenter is first built.
     */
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
  }
}
