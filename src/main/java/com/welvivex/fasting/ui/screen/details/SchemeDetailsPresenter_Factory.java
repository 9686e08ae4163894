/*
 * Assembles SchemeDetailsPresenter objects for Dagger from five providers: an active-fasting
 * reader, a details UI mapper, a scheme setter and getter, and a fasting events use case. create
 * stores the providers in a new factory. Each get call pulls one value from every provider and
 * hands them to newInstance, which invokes the presenter constructor.
 */
package com.welvivex.fasting.ui.screen.details;

import com.welvivex.fasting.api.analytics.FastingEventsUseCase;
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase;
import com.welvivex.fasting.api.scheme.SchemeGetUseCase;
import com.welvivex.fasting.api.scheme.SchemeSetUseCase;
import com.welvivex.fasting.ui.mapper.DetailsUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class SchemeDetailsPresenter_Factory implements Factory<SchemeDetailsPresenter> {
  /**
   * Each field is a Provider rather than a resolved dependency, so resolution waits until get runs
   * and is repeated on every call.
   */
  private final Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider;

  private final Provider<DetailsUiMapper> detailsUiMapperProvider;

  private final Provider<SchemeSetUseCase> schemeSetUseCaseProvider;

  private final Provider<SchemeGetUseCase> schemeGetUseCaseProvider;

  private final Provider<FastingEventsUseCase> fastingEventsUseCaseProvider;

  public SchemeDetailsPresenter_Factory(
      Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider,
      Provider<DetailsUiMapper> detailsUiMapperProvider,
      Provider<SchemeSetUseCase> schemeSetUseCaseProvider,
      Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider) {
    this.activeFastingGetUseCaseProvider = activeFastingGetUseCaseProvider;
    this.detailsUiMapperProvider = detailsUiMapperProvider;
    this.schemeSetUseCaseProvider = schemeSetUseCaseProvider;
    this.schemeGetUseCaseProvider = schemeGetUseCaseProvider;
    this.fastingEventsUseCaseProvider = fastingEventsUseCaseProvider;
  }

  @Override
  public SchemeDetailsPresenter get() {
    // The providers are invoked left to right in the constructor's argument order. Each call
    // builds a new presenter, though the dependencies may be shared, depending on how their
    // providers are bound.
    return newInstance(activeFastingGetUseCaseProvider.get(), detailsUiMapperProvider.get(), schemeSetUseCaseProvider.get(), schemeGetUseCaseProvider.get(), fastingEventsUseCaseProvider.get());
  }

  public static SchemeDetailsPresenter_Factory create(
      Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider,
      Provider<DetailsUiMapper> detailsUiMapperProvider,
      Provider<SchemeSetUseCase> schemeSetUseCaseProvider,
      Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider) {
    return new SchemeDetailsPresenter_Factory(activeFastingGetUseCaseProvider, detailsUiMapperProvider, schemeSetUseCaseProvider, schemeGetUseCaseProvider, fastingEventsUseCaseProvider);
  }

  /**
   * Static entry point that skips the providers, so callers can build a presenter from instances
   * they already hold.
   */
  public static SchemeDetailsPresenter newInstance(ActiveFastingGetUseCase afguc,
      DetailsUiMapper mapper, SchemeSetUseCase ssuc, SchemeGetUseCase sguc,
      FastingEventsUseCase feuc) {
    return new SchemeDetailsPresenter(afguc, mapper, ssuc, sguc, feuc);
  }
}
