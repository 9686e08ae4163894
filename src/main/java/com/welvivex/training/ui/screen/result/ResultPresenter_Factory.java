/*
 * Builds ResultPresenter instances for Dagger from nine dependency providers. The providers are
 * stored when the factory is made through create or the constructor. Each get call then asks every
 * provider for a value and passes the nine values, in a fixed order, to newInstance, which calls
 * the ResultPresenter constructor. Whether two presenters share a dependency is decided by what
 * each provider returns, not by this class.
 */
package com.welvivex.training.ui.screen.result;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.training.api.FinishTrainingUseCase;
import com.welvivex.training.api.SpecialTrainingUseCase;
import com.welvivex.training.api.TrainingChangeStateUseCase;
import com.welvivex.training.api.TrainingGetUseCase;
import com.welvivex.training.ui.VideoPlayerManager;
import com.welvivex.training.ui.screen.result.mapper.ResultMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultPresenter_Factory implements Factory<ResultPresenter> {
  /**
   * Each provider field is final and set once in the constructor, so one factory always draws from
   * the same nine sources.
   */
  private final Provider<TrainingGetUseCase> trainingGetUseCaseProvider;

  /**
   * Supplies the VideoPlayerManager passed as the presenter's second constructor argument.
   */
  private final Provider<VideoPlayerManager> resultPlayerManagerProvider;

  private final Provider<TrainingChangeStateUseCase> trainingChangeStateUseCaseProvider;

  private final Provider<ResultMapper> resultMapperProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<SpecialTrainingUseCase> specialTrainingUseCaseProvider;

  private final Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   */
  public ResultPresenter_Factory(Provider<TrainingGetUseCase> trainingGetUseCaseProvider,
      Provider<VideoPlayerManager> resultPlayerManagerProvider,
      Provider<TrainingChangeStateUseCase> trainingChangeStateUseCaseProvider,
      Provider<ResultMapper> resultMapperProvider, Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<SpecialTrainingUseCase> specialTrainingUseCaseProvider,
      Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider) {
    this.trainingGetUseCaseProvider = trainingGetUseCaseProvider;
    this.resultPlayerManagerProvider = resultPlayerManagerProvider;
    this.trainingChangeStateUseCaseProvider = trainingChangeStateUseCaseProvider;
    this.resultMapperProvider = resultMapperProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.specialTrainingUseCaseProvider = specialTrainingUseCaseProvider;
    this.finishTrainingUseCaseProvider = finishTrainingUseCaseProvider;
  }

  @Override
  public ResultPresenter get() {
    // Calls each provider's get once per call, in field order, so a provider that makes a new
    // object on each call gives every presenter its own instance; if any provider throws, the
    // exception propagates and no presenter is built.
    return newInstance(trainingGetUseCaseProvider.get(), resultPlayerManagerProvider.get(), trainingChangeStateUseCaseProvider.get(), resultMapperProvider.get(), dateFormatUtilsProvider.get(), resourceWrapperProvider.get(), analyticsUseCaseProvider.get(), specialTrainingUseCaseProvider.get(), finishTrainingUseCaseProvider.get());
  }

  public static ResultPresenter_Factory create(
      Provider<TrainingGetUseCase> trainingGetUseCaseProvider,
      Provider<VideoPlayerManager> resultPlayerManagerProvider,
      Provider<TrainingChangeStateUseCase> trainingChangeStateUseCaseProvider,
      Provider<ResultMapper> resultMapperProvider, Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<SpecialTrainingUseCase> specialTrainingUseCaseProvider,
      Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider) {
    // Same as calling the constructor directly; it lets callers obtain the factory without naming
    // the constructor.
    return new ResultPresenter_Factory(trainingGetUseCaseProvider, resultPlayerManagerProvider, trainingChangeStateUseCaseProvider, resultMapperProvider, dateFormatUtilsProvider, resourceWrapperProvider, analyticsUseCaseProvider, specialTrainingUseCaseProvider, finishTrainingUseCaseProvider);
  }

  public static ResultPresenter newInstance(TrainingGetUseCase trainingGetUseCase,
      VideoPlayerManager resultPlayerManager, TrainingChangeStateUseCase trainingChangeStateUseCase,
      ResultMapper resultMapper, DateFormatUtils dateFormatUtils,
      ResourceWrapper resourceWrapper, AnalyticsUseCase analyticsUseCase,
      SpecialTrainingUseCase specialTrainingUseCase, FinishTrainingUseCase finishTrainingUseCase) {
    // Lets code that already holds the nine dependencies build a presenter without providers;
    // argument order follows the ResultPresenter constructor.
    return new ResultPresenter(trainingGetUseCase, resultPlayerManager, trainingChangeStateUseCase, resultMapper, dateFormatUtils, resourceWrapper, analyticsUseCase, specialTrainingUseCase, finishTrainingUseCase);
  }
}
