/*
 * Wires the views and presenters of the cardio screens from four dependency interfaces supplied
 * from outside. A caller gets a Builder, sets all four dependency objects and calls build(), which
 * checks that none is missing and constructs CardioComponentImpl; its constructor assembles a
 * graph of Providers once. The inject methods then pull a view and a presenter from that graph and
 * set them on the list fragment, the training bottom-sheet fragment or the finish activity. Views
 * and presenters are held through DoubleCheck, so each is created at most once per component,
 * while the adapter providers call their dependency method again on each get().
 */
package com.welvivex.cardio.ui;

import android.content.Context;

import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.CalendarUtils_Factory;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.NumberFormatUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.presentation.mvp.BaseActivity_MembersInjector;
import com.welvivex.base.presentation.mvp.BaseBottomSheetDialogFragment_MembersInjector;
import com.welvivex.base.presentation.mvp.BaseFragment_MembersInjector;
import com.welvivex.cardio.api.CardioDependencies;
import com.welvivex.cardio.api.CardioUseCase;
import com.welvivex.cardio.api.analytics.CardioEventsUseCase;
import com.welvivex.cardio.ui.finish.CardioFinishActivity;
import com.welvivex.cardio.ui.finish.CardioFinishPresenter;
import com.welvivex.cardio.ui.finish.CardioFinishPresenter_Factory;
import com.welvivex.cardio.ui.finish.CardioFinishView;
import com.welvivex.cardio.ui.finish.CardioFinishView_Factory;
import com.welvivex.cardio.ui.training.CardioFragment;
import com.welvivex.cardio.ui.training.CardioPresenter;
import com.welvivex.cardio.ui.training.CardioPresenter_Factory;
import com.welvivex.cardio.ui.training.CardioUiMapper;
import com.welvivex.cardio.ui.training.CardioUiMapper_Factory;
import com.welvivex.cardio.ui.training.CardioView;
import com.welvivex.cardio.ui.training.CardioView_Factory;
import com.welvivex.profile.api.ProfileDependencies;
import com.welvivex.profile.api.UserGetUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only static entry points; the private constructor blocks instances, so builder() is the
 * way to obtain a component.
 */
public final class DaggerCardioComponent {
  private DaggerCardioComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each Provider field below is assigned once in initialize and afterwards only read by the
   * inject helpers, so together they form a fixed graph for the life of the component.
   */
  private static final class CardioComponentImpl implements CardioComponent {
    private Provider<ResourceWrapper> provideResourceWrapperProvider;

    private Provider<NumberFormatUtils> provideNumberFormatUtilsProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Not wrapped in DoubleCheck here, so any reuse of a CalendarUtils between get() calls depends
     * on CalendarUtils_Factory alone.
     */
    private Provider<CalendarUtils> calendarUtilsProvider;

    private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

    private Provider<FileUtils> provideFileUtilsProvider;

    private Provider<UserGetUseCase> provideUserGetUseCaseProvider;

    /**
     * The list, training and finish presenters all receive their CardioEventsUseCase through this
     * one provider.
     */
    private Provider<CardioEventsUseCase> provideCardioEventsUseCaseProvider;

    private Provider<CardioListView> cardioListViewProvider;

    private Provider<CardioListPresenter> cardioListPresenterProvider;

    private Provider<CardioView> cardioViewProvider;

    private Provider<CardioUseCase> provideCardioUseCaseProvider;

    /**
     * Unlike the view and presenter providers, this one is not wrapped in DoubleCheck, so the
     * component itself does not cache a mapper.
     */
    private Provider<CardioUiMapper> cardioUiMapperProvider;

    private Provider<CardioPresenter> cardioPresenterProvider;

    private Provider<CardioFinishView> cardioFinishViewProvider;

    private Provider<CardioFinishPresenter> cardioFinishPresenterProvider;

    private final CardioComponentImpl cardioComponentImpl = this;

    /**
     * Reached only from Builder.build(), which has already rejected missing dependencies, so
     * initialize can rely on all four being present.
     */
    private CardioComponentImpl(CoreDependencies coreDependenciesParam,
        AnalyticsDependencies analyticsDependenciesParam,
        CardioDependencies cardioDependenciesParam,
        ProfileDependencies profileDependenciesParam) {

      initialize(coreDependenciesParam, analyticsDependenciesParam, cardioDependenciesParam, profileDependenciesParam);

    }
  
    /**
     * Order matters: each create() call captures the current value of the fields it is given.
     * Moving provideContextProvider below calendarUtilsProvider, for example, would hand
     * CalendarUtils_Factory a null provider.
     */
    private void initialize(final CoreDependencies coreDependenciesParam,
      final AnalyticsDependencies analyticsDependenciesParam,
      final CardioDependencies cardioDependenciesParam,
      final ProfileDependencies profileDependenciesParam) {
      // The adapter constructors only store the dependency object; nothing is read from
      // CoreDependencies until a later get() runs.
      this.provideResourceWrapperProvider = new ProvideResourceWrapperProvider(coreDependenciesParam);
      this.provideNumberFormatUtilsProvider = new ProvideNumberFormatUtilsProvider(coreDependenciesParam);
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      this.calendarUtilsProvider = CalendarUtils_Factory.create(provideContextProvider);
      this.provideDateFormatUtilsProvider = new ProvideDateFormatUtilsProvider(coreDependenciesParam);
      this.provideFileUtilsProvider = new ProvideFileUtilsProvider(coreDependenciesParam);
      this.provideUserGetUseCaseProvider = new ProvideUserGetUseCaseProvider(profileDependenciesParam);
      this.provideCardioEventsUseCaseProvider = new ProvideCardioEventsUseCaseProvider(cardioDependenciesParam);
      // DoubleCheck keeps the result of the first get(), giving one CardioListView per component.
      this.cardioListViewProvider = DoubleCheck.provider((Provider) CardioListView_Factory.create());
      // CardioListPresenter_Factory.get() reads the use case once per presenter, and DoubleCheck
      // builds the presenter once, so the list screen calls provideCardioEventsUseCase() a single
      // time per component.
      this.cardioListPresenterProvider = DoubleCheck.provider((Provider) CardioListPresenter_Factory.create(provideCardioEventsUseCaseProvider));
      this.cardioViewProvider = DoubleCheck.provider((Provider) CardioView_Factory.create());
      this.provideCardioUseCaseProvider = new ProvideCardioUseCaseProvider(cardioDependenciesParam);
      // The mapper draws on six providers: five adapters over CoreDependencies plus the
      // CalendarUtils built from the same Context provider. All six must be assigned above this
      // line.
      this.cardioUiMapperProvider = CardioUiMapper_Factory.create(provideResourceWrapperProvider, provideNumberFormatUtilsProvider, calendarUtilsProvider, provideDateFormatUtilsProvider, provideFileUtilsProvider, provideContextProvider);
      // The training presenter is the only consumer of CardioUseCase and UserGetUseCase in this
      // component.
      this.cardioPresenterProvider = DoubleCheck.provider((Provider) CardioPresenter_Factory.create(provideCardioUseCaseProvider, cardioUiMapperProvider, provideUserGetUseCaseProvider, provideCardioEventsUseCaseProvider));
      this.cardioFinishViewProvider = DoubleCheck.provider((Provider) CardioFinishView_Factory.create());
      // Besides the mapper and the shared events use case, the finish presenter takes the Context
      // provider directly.
      this.cardioFinishPresenterProvider = DoubleCheck.provider((Provider) CardioFinishPresenter_Factory.create(provideContextProvider, cardioUiMapperProvider, provideCardioEventsUseCaseProvider));
    }

    /**
     * Each inject override delegates to a helper that sets the MVP view and presenter; injecting a
     * second instance of the same screen hands it the same cached view and presenter.
     */
    @Override
    public void inject(CardioListFragment fragment) {
      injectCardioListFragment(fragment);
    }

    @Override
    public void inject(CardioFragment fragment) {
      injectCardioFragment(fragment);
    }

    @Override
    public void inject(CardioFinishActivity activity) {
      injectCardioFinishActivity(activity);
    }

    /**
     * The first call to these get() methods is what actually builds the list view and presenter.
     * Through the presenter factory it also reaches CardioDependencies, since nothing is created
     * while the component is being constructed.
     */
    private CardioListFragment injectCardioListFragment(CardioListFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, cardioListViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, cardioListPresenterProvider.get());
      return instance;
    }

    /**
     * Building CardioPresenter runs CardioPresenter_Factory with providers for CardioUseCase, the
     * mapper, UserGetUseCase and the events use case, so any of those dependency interfaces may be
     * consulted on the first injection.
     */
    private CardioFragment injectCardioFragment(CardioFragment instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, cardioViewProvider.get());
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, cardioPresenterProvider.get());
      return instance;
    }

    /**
     * The finish view and presenter are cached apart from those of the other screens; with the
     * training presenter they share only the mapper factory and the events use-case provider.
     */
    private CardioFinishActivity injectCardioFinishActivity(CardioFinishActivity instance) {
      BaseActivity_MembersInjector.injectMvpView(instance, cardioFinishViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, cardioFinishPresenterProvider.get());
      return instance;
    }

    /**
     * Adapts CoreDependencies.provideResourceWrapper() to a Provider. Like the other adapters
     * below, it calls the dependency method on every get() and throws NullPointerException if that
     * method returns null.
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
     * Feeds CalendarUtils_Factory, the mapper and the finish presenter, so a null Context from
     * CoreDependencies surfaces in whichever of them asks first.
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
     * The only adapter that reads ProfileDependencies.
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
     * This adapter and ProvideCardioUseCaseProvider are the only readers of CardioDependencies in
     * the component.
     */
    private static final class ProvideCardioEventsUseCaseProvider implements Provider<CardioEventsUseCase> {
      private final CardioDependencies cardioDependencies;

      ProvideCardioEventsUseCaseProvider(CardioDependencies cardioDependencies) {
        this.cardioDependencies = cardioDependencies;
      }

      @Override
      public CardioEventsUseCase get() {
        return Preconditions.checkNotNullFromComponent(cardioDependencies.provideCardioEventsUseCase());
      }
    }

    private static final class ProvideCardioUseCaseProvider implements Provider<CardioUseCase> {
      private final CardioDependencies cardioDependencies;

      ProvideCardioUseCaseProvider(CardioDependencies cardioDependencies) {
        this.cardioDependencies = cardioDependencies;
      }

      @Override
      public CardioUseCase get() {
        return Preconditions.checkNotNullFromComponent(cardioDependencies.provideCardioUseCase());
      }
    }
  }

  /**
   * Collects the four dependency interfaces. Setters may be called in any order and repeated, and
   * the last value set wins.
   */
  public static final class Builder {
    private CoreDependencies coreDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private CardioDependencies cardioDependencies;

    private ProfileDependencies profileDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so a bad argument is reported at the setter
     * rather than inside a later get().
     */
    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    public Builder cardioDependencies(CardioDependencies cardioDependencies) {
      this.cardioDependencies = Preconditions.checkNotNull(cardioDependencies);
      return this;
    }

    public Builder profileDependencies(ProfileDependencies profileDependencies) {
      this.profileDependencies = Preconditions.checkNotNull(profileDependencies);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the first unset dependency,
     * checked in the order core, analytics, cardio, profile.
     */
    public CardioComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(cardioDependencies, CardioDependencies.class);
      Preconditions.checkBuilderRequirement(profileDependencies, ProfileDependencies.class);
      // Each build() creates an independent component with its own DoubleCheck caches, so views
      // and presenters are shared only within one component.
      return new CardioComponentImpl(coreDependencies, analyticsDependencies, cardioDependencies, profileDependencies);
    }
  }
}
