/*
 * Builds FastingPresenter objects from seven providers: the fasting get, state and settings use
 * cases, an active fasting mapper, subscription info, analytics and date formatting. The providers
 * are stored once at creation. get then asks each one for a value and passes all seven to
 * newInstance, which calls the presenter constructor in the same order. Both create and the public
 * constructor take the providers in that order, so any change to the presenter's parameters must
 * be matched here.
 */
package com.welvivex.fasting.ui.screen;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.fasting.api.FastingGetUseCase;
import com.welvivex.fasting.api.FastingSettingsUseCase;
import com.welvivex.fasting.api.FastingStateUseCase;
import com.welvivex.fasting.ui.screen.mapper.ActiveFastingMapper;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingPresenter_Factory implements Factory<FastingPresenter> {
  private final Provider<FastingGetUseCase> fastingGetUseCaseProvider;

  private final Provider<FastingStateUseCase> fastingStateUseCaseProvider;

  private final Provider<ActiveFastingMapper> activeFastingMapperProvider;

  private final Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider;

  private final Provider<FastingSettingsUseCase> fastingSettingsUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get runs.
   */
  public FastingPresenter_Factory(Provider<FastingGetUseCase> fastingGetUseCaseProvider,
      Provider<FastingStateUseCase> fastingStateUseCaseProvider,
      Provider<ActiveFastingMapper> activeFastingMapperProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<FastingSettingsUseCase> fastingSettingsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider) {
    this.fastingGetUseCaseProvider = fastingGetUseCaseProvider;
    this.fastingStateUseCaseProvider = fastingStateUseCaseProvider;
    this.activeFastingMapperProvider = activeFastingMapperProvider;
    this.subscriptionsInfoUseCaseProvider = subscriptionsInfoUseCaseProvider;
    this.fastingSettingsUseCaseProvider = fastingSettingsUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
  }

  @Override
  public FastingPresenter get() {
    // The providers are called left to right in constructor argument order. A provider that builds
    // its value lazily does so at this point, and any exception it throws stops the presenter from
    // being made.
    return newInstance(fastingGetUseCaseProvider.get(), fastingStateUseCaseProvider.get(), activeFastingMapperProvider.get(), subscriptionsInfoUseCaseProvider.get(), fastingSettingsUseCaseProvider.get(), analyticsUseCaseProvider.get(), dateFormatUtilsProvider.get());
  }

  /**
   * Static entry point that wraps the public constructor and gives one place to obtain the
   * factory.
   */
  public static FastingPresenter_Factory create(
      Provider<FastingGetUseCase> fastingGetUseCaseProvider,
      Provider<FastingStateUseCase> fastingStateUseCaseProvider,
      Provider<ActiveFastingMapper> activeFastingMapperProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<FastingSettingsUseCase> fastingSettingsUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider) {
    return new FastingPresenter_Factory(fastingGetUseCaseProvider, fastingStateUseCaseProvider, activeFastingMapperProvider, subscriptionsInfoUseCaseProvider, fastingSettingsUseCaseProvider, analyticsUseCaseProvider, dateFormatUtilsProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a presenter without providers; the
   * argument order follows the presenter constructor exactly.
   */
  public static FastingPresenter newInstance(FastingGetUseCase fastingGetUseCase,
      FastingStateUseCase fastingStateUseCase, ActiveFastingMapper activeFastingMapper,
      SubscriptionsInfoUseCase subscriptionsInfoUseCase,
      FastingSettingsUseCase fastingSettingsUseCase, AnalyticsUseCase analyticsUseCase,
      DateFormatUtils dateFormatUtils) {
    return new FastingPresenter(fastingGetUseCase, fastingStateUseCase, activeFastingMapper, subscriptionsInfoUseCase, fastingSettingsUseCase, analyticsUseCase, dateFormatUtils);
  }
}
