/*
 * Supplies FilterPresenter objects to Dagger by keeping one Provider for each of the presenter's
 * six dependencies. Each get() call resolves every provider and passes the results, in constructor
 * order, to newInstance, which builds a new presenter. create is a static wrapper around the
 * constructor, and newInstance builds a presenter directly from dependencies that are already
 * resolved.
 */
package com.welvivex.alternatives.ui.screen.catalog.filter;

import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase;
import com.welvivex.alternatives.api.catalog.CatalogGetUseCase;
import com.welvivex.alternatives.api.filter.FilterGetUseCase;
import com.welvivex.alternatives.api.filter.FilterResetUseCase;
import com.welvivex.alternatives.api.filter.FilterSetUseCase;
import com.welvivex.alternatives.ui.screen.catalog.mapper.FilterUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  /**
   * Providers are stored unresolved, so no dependency is fetched until get() runs.
   */
  private final Provider<CatalogGetUseCase> catalogGetUseCaseProvider;

  private final Provider<FilterGetUseCase> filterGetUseCaseProvider;

  private final Provider<FilterSetUseCase> filterSetUseCaseProvider;

  private final Provider<FilterResetUseCase> filterResetUseCaseProvider;

  private final Provider<FilterUiMapper> filterUiMapperProvider;

  private final Provider<AlternativeEventUseCase> alternativeEventUseCaseProvider;

  public FilterPresenter_Factory(Provider<CatalogGetUseCase> catalogGetUseCaseProvider,
      Provider<FilterGetUseCase> filterGetUseCaseProvider,
      Provider<FilterSetUseCase> filterSetUseCaseProvider,
      Provider<FilterResetUseCase> filterResetUseCaseProvider,
      Provider<FilterUiMapper> filterUiMapperProvider,
      Provider<AlternativeEventUseCase> alternativeEventUseCaseProvider) {
    // Fields are assigned without null checks, so a null provider fails only when get() calls it.
    this.catalogGetUseCaseProvider = catalogGetUseCaseProvider;
    this.filterGetUseCaseProvider = filterGetUseCaseProvider;
    this.filterSetUseCaseProvider = filterSetUseCaseProvider;
    this.filterResetUseCaseProvider = filterResetUseCaseProvider;
    this.filterUiMapperProvider = filterUiMapperProvider;
    this.alternativeEventUseCaseProvider = alternativeEventUseCaseProvider;
  }

  @Override
  public FilterPresenter get() {
    // Argument order must match FilterPresenter's constructor parameters; since all six types
    // differ, a swapped argument fails to compile rather than passing the wrong dependency.
    return newInstance(catalogGetUseCaseProvider.get(), filterGetUseCaseProvider.get(), filterSetUseCaseProvider.get(), filterResetUseCaseProvider.get(), filterUiMapperProvider.get(), alternativeEventUseCaseProvider.get());
  }

  /**
   * Behaves the same as the public constructor, returning a new factory around the given
   * providers.
   */
  public static FilterPresenter_Factory create(
      Provider<CatalogGetUseCase> catalogGetUseCaseProvider,
      Provider<FilterGetUseCase> filterGetUseCaseProvider,
      Provider<FilterSetUseCase> filterSetUseCaseProvider,
      Provider<FilterResetUseCase> filterResetUseCaseProvider,
      Provider<FilterUiMapper> filterUiMapperProvider,
      Provider<AlternativeEventUseCase> alternativeEventUseCaseProvider) {
    return new FilterPresenter_Factory(catalogGetUseCaseProvider, filterGetUseCaseProvider, filterSetUseCaseProvider, filterResetUseCaseProvider, filterUiMapperProvider, alternativeEventUseCaseProvider);
  }

  /**
   * Shared by get() so construction happens in one place, and usable by callers that already hold
   * the resolved dependencies.
   */
  public static FilterPresenter newInstance(CatalogGetUseCase catalogGetUseCase,
      FilterGetUseCase filterGetUseCase, FilterSetUseCase filterSetUseCase,
      FilterResetUseCase filterResetUseCase, FilterUiMapper filterUiMapper,
      AlternativeEventUseCase alternativeEventUseCase) {
    return new FilterPresenter(catalogGetUseCase, filterGetUseCase, filterSetUseCase, filterResetUseCase, filterUiMapper, alternativeEventUseCase);
  }
}
