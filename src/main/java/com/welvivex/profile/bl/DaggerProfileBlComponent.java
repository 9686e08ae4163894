/*
 * Builds the profile business-logic object graph from six required dependency bundles and an
 * optional ProfileApiModule, then hands callers use-case interfaces backed by four interactor
 * types plus an analytics events interactor. The Builder collects the bundles, and build() checks
 * them and creates ProfileBlComponentImpl, whose initialize method wires a chain of Providers:
 * bundle adapters feed Retrofit services, mappers and caches, which feed repository
 * implementations. Every repository is wrapped in DoubleCheck, so each is created once per
 * component and then shared. Interactors are created anew on every use-case request, so any shared
 * state lives in those repository singletons and not in the interactors.
 */
package com.welvivex.profile.bl;

import android.content.Context;

import com.google.gson.Gson;
import com.welvivex.analytics.common.api.AnalyticsDependencies;
import com.welvivex.analytics.common.bl.AnalyticsRepository;
import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.CalendarUtils_Factory;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.cache.CacheManager;
import com.welvivex.base.common.cache.CacheManager_Factory;
import com.welvivex.base.common.cache.Serializer;
import com.welvivex.base.common.cache.Serializer_Factory;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.common.core.network.CoreNetworkDependencies;
import com.welvivex.notification.api.FCMDependencies;
import com.welvivex.notification.api.PushTokenGetUseCase;
import com.welvivex.notification.api.RegisterPushTokenUseCase;
import com.welvivex.notification.api.ResetPushTokenUseCase;
import com.welvivex.profile.api.CommunityUseCase;
import com.welvivex.profile.api.MyDataDeleteUseCase;
import com.welvivex.profile.api.MyDataGetUseCase;
import com.welvivex.profile.api.MyDataSaveUseCase;
import com.welvivex.profile.api.PhotoProgressDeleteUseCase;
import com.welvivex.profile.api.PhotoProgressGetUseCase;
import com.welvivex.profile.api.PhotoProgressMeasurementsClearUseCase;
import com.welvivex.profile.api.PhotoProgressMeasurementsGetUseCase;
import com.welvivex.profile.api.PhotoProgressSaveUseCase;
import com.welvivex.profile.api.PhotoProgressSetBeforeUseCase;
import com.welvivex.profile.api.ProfileGetUseCase;
import com.welvivex.profile.api.ProfileSettingsLogoutUseCase;
import com.welvivex.profile.api.ProfileUseCase;
import com.welvivex.profile.api.RemoveAvatarUseCase;
import com.welvivex.profile.api.UserClearUseCase;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.profile.api.UserSaveUseCase;
import com.welvivex.profile.api.VolumeDeleteUseCase;
import com.welvivex.profile.api.VolumeMeasurementsAddUseCase;
import com.welvivex.profile.api.VolumeMeasurementsGetUseCase;
import com.welvivex.profile.api.VolumeSaveUseCase;
import com.welvivex.profile.api.VolumesGetUseCase;
import com.welvivex.profile.api.analytics.ProfileEventUseCase;
import com.welvivex.profile.bl.analytics.ProfileEventsInteractor;
import com.welvivex.profile.bl.analytics.ProfileEventsInteractor_Factory;
import com.welvivex.profile.bl.analytics.mapper.ProfileAnalyticsMapper_Factory;
import com.welvivex.profile.bl.api.MyDataService;
import com.welvivex.profile.bl.api.PhotoProgressService;
import com.welvivex.profile.bl.api.ProfileApiModule;
import com.welvivex.profile.bl.api.ProfileApiModule_ProvideMyDataServiceFactory;
import com.welvivex.profile.bl.api.ProfileApiModule_ProvidePhotoProgressServiceFactory;
import com.welvivex.profile.bl.api.ProfileApiModule_ProvideProfileServiceFactory;
import com.welvivex.profile.bl.api.ProfileApiModule_ProvideVolumeServiceFactory;
import com.welvivex.profile.bl.api.ProfileService;
import com.welvivex.profile.bl.api.UserDbModule;
import com.welvivex.profile.bl.api.VolumeService;
import com.welvivex.profile.bl.mapper.CommunityMapper;
import com.welvivex.profile.bl.mapper.CommunityMapper_Factory;
import com.welvivex.profile.bl.mapper.GenderMapper_Factory;
import com.welvivex.profile.bl.mapper.MyDataMapper;
import com.welvivex.profile.bl.mapper.MyDataMapper_Factory;
import com.welvivex.profile.bl.mapper.PhotoProgressMapper;
import com.welvivex.profile.bl.mapper.PhotoProgressMapper_Factory;
import com.welvivex.profile.bl.mapper.ProfileMapper;
import com.welvivex.profile.bl.mapper.ProfileMapper_Factory;
import com.welvivex.profile.bl.mapper.UnitMapper_Factory;
import com.welvivex.profile.bl.mapper.UserMapper_Factory;
import com.welvivex.profile.bl.mapper.VolumeMapper;
import com.welvivex.profile.bl.mapper.VolumeMapper_Factory;
import com.welvivex.session.api.SessionClearUseCase;
import com.welvivex.session.api.SessionDependencies;
import com.welvivex.settings.api.SettingsDependencies;
import com.welvivex.settings.api.gym.TrainingSettingsCacheUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Entry point whose only public member is builder(); the private constructor means no instance of
 * this outer class is ever created.
 */
public final class DaggerProfileBlComponent {
  private DaggerProfileBlComponent() {
  }

  /**
   * Each call returns a new Builder, and each component built from it gets its own set of
   * repository singletons, so two components never share cached repositories.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields stay null until their setter runs; every setter rejects null at once through
   * checkNotNull (a NullPointerException), so a missing bundle is caught at the call that passed
   * it, not later inside the graph.
   */
  public static final class Builder {
    /**
     * Optional: if no setter call supplies one, build() substitutes a default ProfileApiModule.
     */
    private ProfileApiModule profileApiModule;

    private CoreDependencies coreDependencies;

    private CoreNetworkDependencies coreNetworkDependencies;

    private FCMDependencies fCMDependencies;

    private SessionDependencies sessionDependencies;

    private SettingsDependencies settingsDependencies;

    private AnalyticsDependencies analyticsDependencies;

    private Builder() {
    }

    public Builder profileApiModule(ProfileApiModule profileApiModule) {
      this.profileApiModule = Preconditions.checkNotNull(profileApiModule);
      return this;
    }

    @Deprecated
    public Builder userDbModule(UserDbModule userDbModule) {
      Preconditions.checkNotNull(userDbModule);
      return this;
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder coreNetworkDependencies(CoreNetworkDependencies coreNetworkDependencies) {
      this.coreNetworkDependencies = Preconditions.checkNotNull(coreNetworkDependencies);
      return this;
    }

    public Builder fCMDependencies(FCMDependencies fCMDependencies) {
      this.fCMDependencies = Preconditions.checkNotNull(fCMDependencies);
      return this;
    }

    public Builder sessionDependencies(SessionDependencies sessionDependencies) {
      this.sessionDependencies = Preconditions.checkNotNull(sessionDependencies);
      return this;
    }

    public Builder settingsDependencies(SettingsDependencies settingsDependencies) {
      this.settingsDependencies = Preconditions.checkNotNull(settingsDependencies);
      return this;
    }

    public Builder analyticsDependencies(AnalyticsDependencies analyticsDependencies) {
      this.analyticsDependencies = Preconditions.checkNotNull(analyticsDependencies);
      return this;
    }

    /**
     * Only ProfileApiModule has a default; each of the other six bundles is required, and
     * checkBuilderRequirement throws an IllegalStateException naming the missing class. All checks
     * run before the constructor call, so a failed build leaves no half-wired component behind.
     */
    public ProfileBlComponent build() {
      if (profileApiModule == null) {
        this.profileApiModule = new ProfileApiModule();
      }
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(coreNetworkDependencies, CoreNetworkDependencies.class);
      Preconditions.checkBuilderRequirement(fCMDependencies, FCMDependencies.class);
      Preconditions.checkBuilderRequirement(sessionDependencies, SessionDependencies.class);
      Preconditions.checkBuilderRequirement(settingsDependencies, SettingsDependencies.class);
      Preconditions.checkBuilderRequirement(analyticsDependencies, AnalyticsDependencies.class);
      return new ProfileBlComponentImpl(profileApiModule, coreDependencies, coreNetworkDependencies, fCMDependencies, sessionDependencies, settingsDependencies, analyticsDependencies);
    }
  }

  /**
   * Holds one Provider per graph node; the constructor wires them all through initialize, but
   * apart from the provider wrappers themselves, no object is created until a use-case method
   * calls get().
   */
  private static final class ProfileBlComponentImpl implements ProfileBlComponent {
    /**
     * Kept as a field because profileEventsInteractor() reads the analytics repository straight
     * from the bundle instead of through provideAnalyticsRepositoryProvider.
     */
    private final AnalyticsDependencies analyticsDependencies;

    private final ProfileBlComponentImpl profileBlComponentImpl = this;

    /**
     * Each Provider field is assigned exactly once in initialize. Those wrapped in DoubleCheck
     * cache their first result; the rest build or fetch a new value on every get().
     */
    private Provider<PushTokenGetUseCase> providePushTokenGetUseCaseProvider;

    private Provider<RegisterPushTokenUseCase> provideRegisterPushTokenUseCaseProvider;

    private Provider<SessionClearUseCase> provideSessionClearUseCaseProvider;

    private Provider<ResetPushTokenUseCase> provideResetPushTokenUseCaseProvider;

    private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ProfileService> provideProfileServiceProvider;

    private Provider<MyDataService> provideMyDataServiceProvider;

    private Provider<VolumeService> provideVolumeServiceProvider;

    private Provider<PhotoProgressService> providePhotoProgressServiceProvider;

    private Provider<Context> provideContextProvider;

    private Provider<CommunityMapper> communityMapperProvider;

    private Provider<CalendarUtils> calendarUtilsProvider;

    private Provider<MyDataMapper> myDataMapperProvider;

    private Provider<VolumeMapper> volumeMapperProvider;

    private Provider<ProfileMapper> profileMapperProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<Serializer> serializerProvider;

    /**
     * Scoped with DoubleCheck, so ProfileRepositoryImpl and every ProfileInteractor receive the
     * same cache instance and see each other's writes.
     */
    private Provider<UserCacheRepositoryImpl> userCacheRepositoryImplProvider;

    private Provider<TrainingSettingsCacheUseCase> provideSettingsGymCacheUseCaseProvider;

    private Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

    private Provider<MyDataRepositoryImpl> myDataRepositoryImplProvider;

    private Provider<VolumeRepositoryImpl> volumeRepositoryImplProvider;

    private Provider<PhotoProgressMapper> photoProgressMapperProvider;

    private Provider<PhotoProgressRepositoryImpl> photoProgressRepositoryImplProvider;

    private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;

    private Provider<ProfileEventsInteractor> profileEventsInteractorProvider;

    private Provider<MyDataMeasurementsRepositoryImpl> myDataMeasurementsRepositoryImplProvider;

    private Provider<VolumeMeasurementsRepositoryImpl> volumeMeasurementsRepositoryImplProvider;

    private Provider<PhotoProgressMeasurementsRepositoryImpl> photoProgressMeasurementsRepositoryImplProvider;

    /**
     * The parameters come from Builder.build() already checked; this constructor does not check
     * them again.
     */
    private ProfileBlComponentImpl(ProfileApiModule profileApiModuleParam,
        CoreDependencies coreDependenciesParam, CoreNetworkDependencies coreNetworkDependenciesParam,
        FCMDependencies fCMDependenciesParam, SessionDependencies sessionDependenciesParam,
        SettingsDependencies settingsDependenciesParam,
        AnalyticsDependencies analyticsDependenciesParam) {

      this.analyticsDependencies = analyticsDependenciesParam;
      // Wiring happens eagerly here, so any bundle method that fails is only called later, when a
      // use case first pulls the provider that needs it.
      initialize(profileApiModuleParam, coreDependenciesParam, coreNetworkDependenciesParam, fCMDependenciesParam, sessionDependenciesParam, settingsDependenciesParam, analyticsDependenciesParam);

    }

    /**
     * A new ProfileInteractor on each call, but its two repositories come from DoubleCheck
     * providers. For example, provideUserGetUseCase() and provideUserSaveUseCase() return two
     * distinct objects that share one ProfileRepositoryImpl and one UserCacheRepositoryImpl.
     */
    private ProfileInteractor profileInteractor() {
      return new ProfileInteractor(profileRepositoryImplProvider.get(), userCacheRepositoryImplProvider.get());
    }

    /**
     * New interactor per call, built over the shared MyData repository and the shared MyData
     * measurements repository.
     */
    private MyDataInteractor myDataInteractor() {
      return new MyDataInteractor(myDataRepositoryImplProvider.get(), myDataMeasurementsRepositoryImplProvider.get());
    }

    /**
     * New interactor per call, built over the shared volume repository and the shared volume
     * measurements repository.
     */
    private VolumeInteractor volumeInteractor() {
      return new VolumeInteractor(volumeRepositoryImplProvider.get(), volumeMeasurementsRepositoryImplProvider.get());
    }

    /**
     * Needs only the photo-progress repository; its measurements repository is reached through
     * that repository, not passed here.
     */
    private PhotoProgressInteractor photoProgressInteractor() {
      return new PhotoProgressInteractor(photoProgressRepositoryImplProvider.get());
    }

    /**
     * Built directly from the analytics bundle, separate from profileEventsInteractorProvider. A
     * null repository from the bundle fails here with a NullPointerException from
     * checkNotNullFromComponent, and each call yields a new interactor.
     */
    private ProfileEventsInteractor profileEventsInteractor() {
      return new ProfileEventsInteractor(Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsRepository()));
    }

    /**
     * Order matters: each factory stores the Provider reference it is given at create time, so a
     * provider must be assigned before any later line passes it on. Moving, for example, the
     * Retrofit line below the service factories would hand them a null provider. The raw casts
     * below are why the unchecked and rawtypes warnings are suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final ProfileApiModule profileApiModuleParam,
        final CoreDependencies coreDependenciesParam,
        final CoreNetworkDependencies coreNetworkDependenciesParam,
        final FCMDependencies fCMDependenciesParam, final SessionDependencies sessionDependenciesParam,
        final SettingsDependencies settingsDependenciesParam,
        final AnalyticsDependencies analyticsDependenciesParam) {
      // Bundle adapters: they hold the bundle and ask it again on each get(), so whether a value
      // is reused depends on the bundle, not on this component.
      this.providePushTokenGetUseCaseProvider = new ProvidePushTokenGetUseCaseProvider(fCMDependenciesParam);
      this.provideRegisterPushTokenUseCaseProvider = new ProvideRegisterPushTokenUseCaseProvider(fCMDependenciesParam);
      this.provideSessionClearUseCaseProvider = new ProvideSessionClearUseCaseProvider(sessionDependenciesParam);
      this.provideResetPushTokenUseCaseProvider = new ProvideResetPushTokenUseCaseProvider(fCMDependenciesParam);
      this.provideDateFormatUtilsProvider = new ProvideDateFormatUtilsProvider(coreDependenciesParam);
      this.provideRetrofitProvider = new ProvideRetrofitProvider(coreNetworkDependenciesParam);
      // The four service providers share one Retrofit provider and are unscoped, so each get()
      // asks the module again. Because the repositories are singletons, in practice a service is
      // fetched once per repository that depends on it.
      this.provideProfileServiceProvider = ProfileApiModule_ProvideProfileServiceFactory.create(profileApiModuleParam, provideRetrofitProvider);
      this.provideMyDataServiceProvider = ProfileApiModule_ProvideMyDataServiceFactory.create(profileApiModuleParam, provideRetrofitProvider);
      this.provideVolumeServiceProvider = ProfileApiModule_ProvideVolumeServiceFactory.create(profileApiModuleParam, provideRetrofitProvider);
      this.providePhotoProgressServiceProvider = ProfileApiModule_ProvidePhotoProgressServiceFactory.create(profileApiModuleParam, provideRetrofitProvider);
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      // Context feeds three consumers: CommunityMapper, CalendarUtils and CacheManager.
      this.communityMapperProvider = CommunityMapper_Factory.create(provideContextProvider);
      this.calendarUtilsProvider = CalendarUtils_Factory.create(provideContextProvider);
      // The mappers are unscoped. Calling UnitMapper_Factory.create() or
      // GenderMapper_Factory.create() several times only yields several factory objects, each
      // producing a new mapper on get().
      this.myDataMapperProvider = MyDataMapper_Factory.create(calendarUtilsProvider, UnitMapper_Factory.create());
      this.volumeMapperProvider = VolumeMapper_Factory.create(calendarUtilsProvider, UnitMapper_Factory.create(), GenderMapper_Factory.create());
      // ProfileMapper builds on the MyData and Volume mappers, which is why those two providers
      // must be assigned first.
      this.profileMapperProvider = ProfileMapper_Factory.create(UnitMapper_Factory.create(), myDataMapperProvider, GenderMapper_Factory.create(), volumeMapperProvider);
      this.cacheManagerProvider = CacheManager_Factory.create(provideContextProvider);
      this.provideGsonProvider = new ProvideGsonProvider(coreDependenciesParam);
      this.serializerProvider = Serializer_Factory.create(provideGsonProvider);
      // The user cache combines UserMapper, GenderMapper, CacheManager and a Gson-backed
      // Serializer; DoubleCheck makes the first get() create it and every later get() return that
      // same object.
      this.userCacheRepositoryImplProvider = DoubleCheck.provider(UserCacheRepositoryImpl_Factory.create(UserMapper_Factory.create(), GenderMapper_Factory.create(), cacheManagerProvider, serializerProvider));
      this.provideSettingsGymCacheUseCaseProvider = new ProvideSettingsGymCacheUseCaseProvider(settingsDependenciesParam);
      // The raw Provider cast lets the Provider<UserCacheRepositoryImpl> pass where the factory's
      // parameter declares another type argument. ProfileRepositoryImpl takes fifteen inputs, from
      // the push-token, session and settings bundles to all four services.
      this.profileRepositoryImplProvider = DoubleCheck.provider(ProfileRepositoryImpl_Factory.create(providePushTokenGetUseCaseProvider, provideRegisterPushTokenUseCaseProvider, provideSessionClearUseCaseProvider, provideResetPushTokenUseCaseProvider, provideDateFormatUtilsProvider, provideProfileServiceProvider, provideMyDataServiceProvider, provideVolumeServiceProvider, providePhotoProgressServiceProvider, communityMapperProvider, profileMapperProvider, (Provider) userCacheRepositoryImplProvider, provideSettingsGymCacheUseCaseProvider, GenderMapper_Factory.create(), UserMapper_Factory.create()));
      this.provideAnalyticsRepositoryProvider = new ProvideAnalyticsRepositoryProvider(analyticsDependenciesParam);
      // Unscoped: each of the MyData, volume and photo-progress repositories gets its own
      // ProfileEventsInteractor instance when it is first created.
      this.profileEventsInteractorProvider = ProfileEventsInteractor_Factory.create(provideAnalyticsRepositoryProvider);
      // Each measurements repository is assigned just before the repository that consumes it; all
      // three depend only on CalendarUtils.
      this.myDataMeasurementsRepositoryImplProvider = DoubleCheck.provider(MyDataMeasurementsRepositoryImpl_Factory.create(calendarUtilsProvider));
      // The MyData repository uses both the MyData service and the profile service, together with
      // analytics events and its measurements store.
      this.myDataRepositoryImplProvider = DoubleCheck.provider(MyDataRepositoryImpl_Factory.create(provideMyDataServiceProvider, provideProfileServiceProvider, myDataMapperProvider, (Provider) profileEventsInteractorProvider, (Provider) myDataMeasurementsRepositoryImplProvider));
      this.volumeMeasurementsRepositoryImplProvider = DoubleCheck.provider(VolumeMeasurementsRepositoryImpl_Factory.create(calendarUtilsProvider));
      // Volume and photo-progress repositories also receive a ProfileAnalyticsMapper, which the
      // MyData repository does not.
      this.volumeRepositoryImplProvider = DoubleCheck.provider(VolumeRepositoryImpl_Factory.create(provideVolumeServiceProvider, volumeMapperProvider, (Provider) profileEventsInteractorProvider, (Provider) volumeMeasurementsRepositoryImplProvider, ProfileAnalyticsMapper_Factory.create()));
      this.photoProgressMapperProvider = PhotoProgressMapper_Factory.create(GenderMapper_Factory.create(), UnitMapper_Factory.create());
      this.photoProgressMeasurementsRepositoryImplProvider = DoubleCheck.provider(PhotoProgressMeasurementsRepositoryImpl_Factory.create(calendarUtilsProvider));
      // Like ProfileRepositoryImpl, the photo-progress repository needs the profile service and
      // DateFormatUtils, in addition to its own service.
      this.photoProgressRepositoryImplProvider = DoubleCheck.provider(PhotoProgressRepositoryImpl_Factory.create(provideProfileServiceProvider, providePhotoProgressServiceProvider, provideDateFormatUtilsProvider, photoProgressMapperProvider, (Provider) profileEventsInteractorProvider, (Provider) photoProgressMeasurementsRepositoryImplProvider, ProfileAnalyticsMapper_Factory.create()));
    }

    /**
     * Use-case accessors return an interactor typed as the requested interface. There is no
     * caching at this level, so every call creates a new interactor.
     */
    @Override
    public ProfileUseCase provideProfileUseCase() {
      return profileInteractor();
    }

    /**
     * Community lookups are served by the same ProfileInteractor type as the profile and user use
     * cases.
     */
    @Override
    public CommunityUseCase provideCommunityUseCase() {
      return profileInteractor();
    }

    @Override
    public ProfileGetUseCase profileGetUseCase() {
      return profileInteractor();
    }

    @Override
    public UserGetUseCase provideUserGetUseCase() {
      return profileInteractor();
    }

    @Override
    public UserClearUseCase provideUserClearUseCase() {
      return profileInteractor();
    }

    @Override
    public UserSaveUseCase provideUserSaveUseCase() {
      return profileInteractor();
    }

    @Override
    public MyDataGetUseCase provideMyDataGetUseCase() {
      return myDataInteractor();
    }

    @Override
    public VolumesGetUseCase provideVolumeGetUseCase() {
      return volumeInteractor();
    }

    @Override
    public PhotoProgressGetUseCase providePhotoProgressGetUseCase() {
      return photoProgressInteractor();
    }

    /**
     * Removing the avatar is handled by ProfileInteractor, not the photo-progress interactor.
     */
    @Override
    public RemoveAvatarUseCase provideRemoveAvatarUseCase() {
      return profileInteractor();
    }

    @Override
    public MyDataDeleteUseCase provideMyDataDeleteUseCase() {
      return myDataInteractor();
    }

    @Override
    public MyDataSaveUseCase provideSaveMyDataUseCase() {
      return myDataInteractor();
    }

    @Override
    public VolumeDeleteUseCase provideVolumeDeleteUseCase() {
      return volumeInteractor();
    }

    @Override
    public VolumeSaveUseCase provideVolumeSaveUseCase() {
      return volumeInteractor();
    }

    @Override
    public PhotoProgressSaveUseCase providePhotoProgressSaveUseCase() {
      return photoProgressInteractor();
    }

    @Override
    public PhotoProgressDeleteUseCase providePhotoProgressDeleteUseCase() {
      return photoProgressInteractor();
    }

    @Override
    public PhotoProgressSetBeforeUseCase providePhotoProgressSetBeforeUseCase() {
      return photoProgressInteractor();
    }

    /**
     * Logout also goes through ProfileInteractor, whose repository holds the session-clear and
     * push-token reset use cases.
     */
    @Override
    public ProfileSettingsLogoutUseCase provideProfileSettingsLogoutUseCase() {
      return profileInteractor();
    }

    /**
     * Returns the interactor built straight from the bundle, not the unscoped provider instance
     * that the repositories hold.
     */
    @Override
    public ProfileEventUseCase provideProfileEventUseCase() {
      return profileEventsInteractor();
    }

    /**
     * Clearing and reading photo measurements both reach the photo-progress repository, which owns
     * the measurements store.
     */
    @Override
    public PhotoProgressMeasurementsClearUseCase providePhotoProgressMeasurementsClearUseCase() {
      return photoProgressInteractor();
    }

    @Override
    public PhotoProgressMeasurementsGetUseCase providePhotoProgressMeasurementsGetUseCase() {
      return photoProgressInteractor();
    }

    /**
     * Adding and reading volume measurements use VolumeInteractor's second repository, the shared
     * volume measurements singleton.
     */
    @Override
    public VolumeMeasurementsAddUseCase provideVolumeMeasurementsAddUseCase() {
      return volumeInteractor();
    }

    @Override
    public VolumeMeasurementsGetUseCase provideVolumeMeasurementsGetUseCase() {
      return volumeInteractor();
    }

    /**
     * Each adapter below calls its bundle method on every get(); checkNotNullFromComponent turns a
     * null result into a NullPointerException instead of passing null into the graph.
     */
    private static final class ProvidePushTokenGetUseCaseProvider implements Provider<PushTokenGetUseCase> {
      private final FCMDependencies fCMDependencies;

      ProvidePushTokenGetUseCaseProvider(FCMDependencies fCMDependencies) {
        this.fCMDependencies = fCMDependencies;
      }

      @Override
      public PushTokenGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(fCMDependencies.providePushTokenGetUseCase());
      }
    }

    private static final class ProvideRegisterPushTokenUseCaseProvider implements Provider<RegisterPushTokenUseCase> {
      private final FCMDependencies fCMDependencies;

      ProvideRegisterPushTokenUseCaseProvider(FCMDependencies fCMDependencies) {
        this.fCMDependencies = fCMDependencies;
      }

      @Override
      public RegisterPushTokenUseCase get() {
        return Preconditions.checkNotNullFromComponent(fCMDependencies.provideRegisterPushTokenUseCase());
      }
    }

    private static final class ProvideSessionClearUseCaseProvider implements Provider<SessionClearUseCase> {
      private final SessionDependencies sessionDependencies;

      ProvideSessionClearUseCaseProvider(SessionDependencies sessionDependencies) {
        this.sessionDependencies = sessionDependencies;
      }

      @Override
      public SessionClearUseCase get() {
        return Preconditions.checkNotNullFromComponent(sessionDependencies.provideSessionClearUseCase());
      }
    }

    private static final class ProvideResetPushTokenUseCaseProvider implements Provider<ResetPushTokenUseCase> {
      private final FCMDependencies fCMDependencies;

      ProvideResetPushTokenUseCaseProvider(FCMDependencies fCMDependencies) {
        this.fCMDependencies = fCMDependencies;
      }

      @Override
      public ResetPushTokenUseCase get() {
        return Preconditions.checkNotNullFromComponent(fCMDependencies.provideResetPushTokenUseCase());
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

    /**
     * Consumed only by the four service factories; a null Retrofit from the bundle fails on the
     * first service creation.
     */
    private static final class ProvideRetrofitProvider implements Provider<Retrofit> {
      private final CoreNetworkDependencies coreNetworkDependencies;

      ProvideRetrofitProvider(CoreNetworkDependencies coreNetworkDependencies) {
        this.coreNetworkDependencies = coreNetworkDependencies;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(coreNetworkDependencies.provideRetrofit());
      }
    }

    /**
     * Its first get() happens when a mapper, CalendarUtils or CacheManager is first built, not at
     * component build time.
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
     * Consumed only by Serializer, which the user cache repository uses.
     */
    private static final class ProvideGsonProvider implements Provider<Gson> {
      private final CoreDependencies coreDependencies;

      ProvideGsonProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideGson());
      }
    }

    /**
     * Feeds only ProfileRepositoryImpl; it is fetched once, when that singleton repository is
     * first created.
     */
    private static final class ProvideSettingsGymCacheUseCaseProvider implements Provider<TrainingSettingsCacheUseCase> {
      private final SettingsDependencies settingsDependencies;

      ProvideSettingsGymCacheUseCaseProvider(SettingsDependencies settingsDependencies) {
        this.settingsDependencies = settingsDependencies;
      }

      @Override
      public TrainingSettingsCacheUseCase get() {
        return Preconditions.checkNotNullFromComponent(settingsDependencies.provideSettingsGymCacheUseCase());
      }
    }

    /**
     * Serves the profileEventsInteractorProvider chain used by the repositories;
     * provideProfileEventUseCase bypasses it and reads the bundle field directly.
     */
    private static final class ProvideAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
      private final AnalyticsDependencies analyticsDependencies;

      ProvideAnalyticsRepositoryProvider(AnalyticsDependencies analyticsDependencies) {
        this.analyticsDependencies = analyticsDependencies;
      }

      @Override
      public AnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(analyticsDependencies.provideAnalyticsRepository());
      }
    }
  }
}
