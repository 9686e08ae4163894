/*
 * Builds SchemeCustomDetailsPresenter objects for Dagger from three use-case providers. create
 * wraps the providers in a new factory. Each get call asks every provider for a value and passes
 * the results to newInstance, which calls the presenter constructor. The factory holds only its
 * final provider references, so one factory can serve repeated get calls, and each call yields a
 * distinct presenter.
 */
package com.welvivex.fasting.ui.screen.details;

import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase;
import com.welvivex.fasting.api.scheme.SchemeGetUseCase;
import com.welvivex.fasting.api.scheme.SchemeSetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class SchemeCustomDetailsPresenter_Factory implements Factory<SchemeCustomDetailsPresenter> {
  /**
   * Providers are stored rather than resolved values, so each get call resolves the dependencies
   * again. Whether that gives shared or fresh objects depends on how each provider is bound.
   */
  private final Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider;

  private final Provider<SchemeSetUseCase> schemeSetUseCaseProvider;

  private final Provider<SchemeGetUseCase> schemeGetUseCaseProvider;

  public SchemeCustomDetailsPresenter_Factory(
      Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider,
      Provider<SchemeSetUseCase> schemeSetUseCaseProvider,
      Provider<SchemeGetUseCase> schemeGetUseCaseProvider) {
    this.activeFastingGetUseCaseProvider = activeFastingGetUseCaseProvider;
    this.schemeSetUseCaseProvider = schemeSetUseCaseProvider;
    this.schemeGetUseCaseProvider = schemeGetUseCaseProvider;
  }

  @Override
  public SchemeCustomDetailsPresenter get() {
    // Java evaluates these arguments left to right, so the active-fasting provider is asked first.
    // If it throws, the scheme providers are never called.
    return newInstance(activeFastingGetUseCaseProvider.get(), schemeSetUseCaseProvider.get(), schemeGetUseCaseProvider.get());
  }

  public static SchemeCustomDetailsPresenter_Factory create(
      Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider,
      Provider<SchemeSetUseCase> schemeSetUseCaseProvider,
      Provider<SchemeGetUseCase> schemeGetUseCaseProvider) {
    return new SchemeCustomDetailsPresenter_Factory(activeFastingGetUseCaseProvider, schemeSetUseCaseProvider, schemeGetUseCaseProvider);
  }

  public static SchemeCustomDetailsPresenter newInstance(ActiveFastingGetUseCase afguc,
      SchemeSetUseCase ssuc, SchemeGetUseCase sguc) {
    return new SchemeCustomDetailsPresenter(afguc, ssuc, sguc);
  }
}
