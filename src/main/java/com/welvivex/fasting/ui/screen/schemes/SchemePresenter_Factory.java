/*
 * Builds SchemePresenter objects from four providers: a scheme-fetching use case, a scheme UI
 * mapper, a details-params mapper and an analytics events use case. The providers are fixed at
 * construction or through create. get() resolves each in turn and passes the results to
 * newInstance, which calls the presenter's constructor.
 */
package com.welvivex.fasting.ui.screen.schemes;

import com.welvivex.fasting.api.analytics.FastingEventsUseCase;
import com.welvivex.fasting.api.router.mapper.DetailsParamsMapper;
import com.welvivex.fasting.api.scheme.SchemeGetUseCase;
import com.welvivex.fasting.ui.mapper.SchemeUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchemePresenter_Factory implements Factory<SchemePresenter> {
  /**
   * No provider is read during construction, so a failing binding only shows up the first time
   * get() is called.
   */
  private final Provider<SchemeGetUseCase> schemeGetUseCaseProvider;

  private final Provider<SchemeUiMapper> schemeUiMapperProvider;

  private final Provider<DetailsParamsMapper> detailsParamsMapperProvider;

  private final Provider<FastingEventsUseCase> fastingEventsUseCaseProvider;

  public SchemePresenter_Factory(Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<SchemeUiMapper> schemeUiMapperProvider,
      Provider<DetailsParamsMapper> detailsParamsMapperProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider) {
    this.schemeGetUseCaseProvider = schemeGetUseCaseProvider;
    this.schemeUiMapperProvider = schemeUiMapperProvider;
    this.detailsParamsMapperProvider = detailsParamsMapperProvider;
    this.fastingEventsUseCaseProvider = fastingEventsUseCaseProvider;
  }

  @Override
  public SchemePresenter get() {
    // Builds a new presenter per call. SchemeGetUseCase and FastingEventsUseCase are also inputs
    // to FastingProgressPresenter_Factory, so whether both presenters share those objects depends
    // on their bindings.
    return newInstance(schemeGetUseCaseProvider.get(), schemeUiMapperProvider.get(), detailsParamsMapperProvider.get(), fastingEventsUseCaseProvider.get());
  }

  public static SchemePresenter_Factory create(Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<SchemeUiMapper> schemeUiMapperProvider,
      Provider<DetailsParamsMapper> detailsParamsMapperProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider) {
    return new SchemePresenter_Factory(schemeGetUseCaseProvider, schemeUiMapperProvider, detailsParamsMapperProvider, fastingEventsUseCaseProvider);
  }

  /**
   * Lets callers pass finished objects directly, bypassing the providers; the argument order must
   * match SchemePresenter's constructor.
   */
  public static SchemePresenter newInstance(SchemeGetUseCase schemeGetUseCase,
      SchemeUiMapper schemeUiMapper, DetailsParamsMapper detailsParamsMapper,
      FastingEventsUseCase fastingEventsUseCase) {
    return new SchemePresenter(schemeGetUseCase, schemeUiMapper, detailsParamsMapper, fastingEventsUseCase);
  }
}
