/*
 * Builds a MarathonPayWallPresenter from ten providers of its dependencies, covering marathon
 * data, purchases, restores, promo codes, analytics and the session. The constructor and create
 * only store the providers. Each get() resolves every provider and passes the results to
 * newInstance, which calls the presenter constructor. The class keeps no state beyond these final
 * provider fields.
 */
package com.welvivex.marathon.ui.paywall;

import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.marathon.api.MarathonUseCase;
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase;
import com.welvivex.marathon.ui.paywall.utils.ShowPromoLinkUtils;
import com.welvivex.promocodes.api.PromoCodeActivateUseCase;
import com.welvivex.promocodes.api.PromoCodeSaveUseCase;
import com.welvivex.session.api.SessionGetUseCase;
import com.welvivex.subscription.api.SubscriptionsPurchaseUseCase;
import com.welvivex.subscription.api.SubscriptionsRestoringUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so anything holding this factory can ask for a presenter with get()
 * without knowing its ten dependencies.
 */
public final class MarathonPayWallPresenter_Factory implements Factory<MarathonPayWallPresenter> {
  /**
   * Each field holds a provider rather than an instance, so whether get() reuses or rebuilds a
   * dependency is decided by the provider that was supplied.
   */
  private final Provider<MarathonUseCase> marathonUseCaseProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<SubscriptionsPurchaseUseCase> subscriptionsPurchaseUseCaseProvider;

  private final Provider<MarathonPayWallUiMapper> marathonPayWallUiMapperProvider;

  private final Provider<PromoCodeSaveUseCase> promoCodeSaveUseCaseProvider;

  private final Provider<PromoCodeActivateUseCase> promoCodeActivateUseCaseProvider;

  private final Provider<ShowPromoLinkUtils> showPromoLinkUtilsProvider;

  private final Provider<MarathonEventsUseCase> marathonEventsUseCaseProvider;

  private final Provider<SubscriptionsRestoringUseCase> subscriptionsRestoringUseCaseProvider;

  private final Provider<SessionGetUseCase> sessionGetUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory never resolves a dependency
   * and cannot fail on one.
   */
  public MarathonPayWallPresenter_Factory(
      Provider<MarathonUseCase> marathonUseCaseProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<SubscriptionsPurchaseUseCase> subscriptionsPurchaseUseCaseProvider,
      Provider<MarathonPayWallUiMapper> marathonPayWallUiMapperProvider,
      Provider<PromoCodeSaveUseCase> promoCodeSaveUseCaseProvider,
      Provider<PromoCodeActivateUseCase> promoCodeActivateUseCaseProvider,
      Provider<ShowPromoLinkUtils> showPromoLinkUtilsProvider,
      Provider<MarathonEventsUseCase> marathonEventsUseCaseProvider,
      Provider<SubscriptionsRestoringUseCase> subscriptionsRestoringUseCaseProvider,
      Provider<SessionGetUseCase> sessionGetUseCaseProvider) {
    this.marathonUseCaseProvider = marathonUseCaseProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.subscriptionsPurchaseUseCaseProvider = subscriptionsPurchaseUseCaseProvider;
    this.marathonPayWallUiMapperProvider = marathonPayWallUiMapperProvider;
    this.promoCodeSaveUseCaseProvider = promoCodeSaveUseCaseProvider;
    this.promoCodeActivateUseCaseProvider = promoCodeActivateUseCaseProvider;
    this.showPromoLinkUtilsProvider = showPromoLinkUtilsProvider;
    this.marathonEventsUseCaseProvider = marathonEventsUseCaseProvider;
    this.subscriptionsRestoringUseCaseProvider = subscriptionsRestoringUseCaseProvider;
    this.sessionGetUseCaseProvider = sessionGetUseCaseProvider;
  }

  /**
   * Calls each provider's get() once per call, in parameter order, and returns a new presenter
   * every time. The ten dependency types all differ, so passing an argument in the wrong position
   * fails to compile rather than wiring the wrong object.
   */
  @Override
  public MarathonPayWallPresenter get() {
    return newInstance(marathonUseCaseProvider.get(), resourceWrapperProvider.get(), subscriptionsPurchaseUseCaseProvider.get(), marathonPayWallUiMapperProvider.get(), promoCodeSaveUseCaseProvider.get(), promoCodeActivateUseCaseProvider.get(), showPromoLinkUtilsProvider.get(), marathonEventsUseCaseProvider.get(), subscriptionsRestoringUseCaseProvider.get(), sessionGetUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order, kept so callers can obtain
   * the factory without using new.
   */
  public static MarathonPayWallPresenter_Factory create(
      Provider<MarathonUseCase> marathonUseCaseProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<SubscriptionsPurchaseUseCase> subscriptionsPurchaseUseCaseProvider,
      Provider<MarathonPayWallUiMapper> marathonPayWallUiMapperProvider,
      Provider<PromoCodeSaveUseCase> promoCodeSaveUseCaseProvider,
      Provider<PromoCodeActivateUseCase> promoCodeActivateUseCaseProvider,
      Provider<ShowPromoLinkUtils> showPromoLinkUtilsProvider,
      Provider<MarathonEventsUseCase> marathonEventsUseCaseProvider,
      Provider<SubscriptionsRestoringUseCase> subscriptionsRestoringUseCaseProvider,
      Provider<SessionGetUseCase> sessionGetUseCaseProvider) {
    return new MarathonPayWallPresenter_Factory(marathonUseCaseProvider, resourceWrapperProvider, subscriptionsPurchaseUseCaseProvider, marathonPayWallUiMapperProvider, promoCodeSaveUseCaseProvider, promoCodeActivateUseCaseProvider, showPromoLinkUtilsProvider, marathonEventsUseCaseProvider, subscriptionsRestoringUseCaseProvider, sessionGetUseCaseProvider);
  }

  /**
   * Builds a presenter directly from already resolved dependencies with no provider lookup, so a
   * caller that holds the instances can skip the factory.
   */
  public static MarathonPayWallPresenter newInstance(MarathonUseCase marathonUseCase,
      ResourceWrapper resourceWrapper, SubscriptionsPurchaseUseCase subscriptionsPurchaseUseCase,
      MarathonPayWallUiMapper marathonPayWallUiMapper, PromoCodeSaveUseCase promoCodeSaveUseCase,
      PromoCodeActivateUseCase promoCodeActivateUseCase,
      ShowPromoLinkUtils showPromoLinkUtils, MarathonEventsUseCase marathonEventsUseCase,
      SubscriptionsRestoringUseCase subscriptionsRestoringUseCase,
      SessionGetUseCase sessionGetUseCase) {
    // Arguments go in the same order as the presenter constructor's parameters, and this factory's
    // signatures follow that order too.
    return new MarathonPayWallPresenter(marathonUseCase, resourceWrapper, subscriptionsPurchaseUseCase, marathonPayWallUiMapper, promoCodeSaveUseCase, promoCodeActivateUseCase, showPromoLinkUtils, marathonEventsUseCase, subscriptionsRestoringUseCase, sessionGetUseCase);
  }
}
