/*
 * Creates training result presenters from nine providers. create stores the providers, and each
 * get() asks every provider for a value and passes the results to newInstance, which calls the
 * presenter constructor. The factory itself caches nothing: each get() yields a new presenter, and
 * the component adds single-instance behaviour by wrapping this factory in DoubleCheck.
 * newInstance can also be called directly with ready objects, bypassing the providers.
 */
package com.welvivex.trainingresult.ui;

import android.content.Context;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.gym.api.GymTrainingGetUseCase;
import com.welvivex.settings.api.measurements.SettingsMeasurementsUseCase;
import com.welvivex.training.api.FinishTrainingUseCase;
import com.welvivex.training.api.SpecialTrainingUseCase;
import com.welvivex.training.api.TrainingChangeStateUseCase;
import com.welvivex.training.api.TrainingGetUseCase;
import com.welvivex.trainingresult.ui.mapper.TrainingResultMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingResultPresenter_Factory implements Factory<TrainingResultPresenter> {
  private final Provider<TrainingGetUseCase> trainingGetUseCaseProvider;

  private final Provider<TrainingChangeStateUseCase> trainingChangeStateUseCaseProvider;

  /**
   * The component supplies this provider from the mapper factory, so the mapper is built when
   * get() below runs.
   */
  private final Provider<TrainingResultMapper> resultMapperProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<SpecialTrainingUseCase> specialTrainingUseCaseProvider;

  private final Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider;

  private final Provider<GymTrainingGetUseCase> gymTrainingGetUseCaseProvider;

  private final Provider<SettingsMeasurementsUseCase> settingsMeasurementsUseCaseProvider;

  /**
   * Context comes last; the component passes the same core-backed context provider that it also
   * gives the mapper.
   */
  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; no provider is called until get() runs.
   */
  public TrainingResultPresenter_Factory(
      Provider<TrainingGetUseCase> trainingGetUseCaseProvider,
      Provider<TrainingChangeStateUseCase> trainingChangeStateUseCaseProvider,
      Provider<TrainingResultMapper> resultMapperProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<SpecialTrainingUseCase> specialTrainingUseCaseProvider,
      Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider,
      Provider<GymTrainingGetUseCase> gymTrainingGetUseCaseProvider,
      Provider<SettingsMeasurementsUseCase> settingsMeasurementsUseCaseProvider,
      Provider<Context> contextProvider) {
    this.trainingGetUseCaseProvider = trainingGetUseCaseProvider;
    this.trainingChangeStateUseCaseProvider = trainingChangeStateUseCaseProvider;
    this.resultMapperProvider = resultMapperProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.specialTrainingUseCaseProvider = specialTrainingUseCaseProvider;
    this.finishTrainingUseCaseProvider = finishTrainingUseCaseProvider;
    this.gymTrainingGetUseCaseProvider = gymTrainingGetUseCaseProvider;
    this.settingsMeasurementsUseCaseProvider = settingsMeasurementsUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are read left to right in constructor order. If one of them throws, for example a
   * lookup that returned null, the later providers are not called and no presenter is built.
   */
  @Override
  public TrainingResultPresenter get() {
    return newInstance(trainingGetUseCaseProvider.get(), trainingChangeStateUseCaseProvider.get(), resultMapperProvider.get(), analyticsUseCaseProvider.get(), specialTrainingUseCaseProvider.get(), finishTrainingUseCaseProvider.get(), gymTrainingGetUseCaseProvider.get(), settingsMeasurementsUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Works the same as the constructor; the component uses this method when it assembles the
   * presenter provider.
   */
  public static TrainingResultPresenter_Factory create(
      Provider<TrainingGetUseCase> trainingGetUseCaseProvider,
      Provider<TrainingChangeStateUseCase> trainingChangeStateUseCaseProvider,
      Provider<TrainingResultMapper> resultMapperProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<SpecialTrainingUseCase> specialTrainingUseCaseProvider,
      Provider<FinishTrainingUseCase> finishTrainingUseCaseProvider,
      Provider<GymTrainingGetUseCase> gymTrainingGetUseCaseProvider,
      Provider<SettingsMeasurementsUseCase> settingsMeasurementsUseCaseProvider,
      Provider<Context> contextProvider) {
    return new TrainingResultPresenter_Factory(trainingGetUseCaseProvider, trainingChangeStateUseCaseProvider, resultMapperProvider, analyticsUseCaseProvider, specialTrainingUseCaseProvider, finishTrainingUseCaseProvider, gymTrainingGetUseCaseProvider, settingsMeasurementsUseCaseProvider, contextProvider);
  }

  /**
   * Parameter order matches the presenter constructor exactly, because arguments are passed by
   * position. The mapper is the third argument and the context is the ninth.
   */
  public static TrainingResultPresenter newInstance(TrainingGetUseCase trainingGetUseCase,
      TrainingChangeStateUseCase trainingChangeStateUseCase, TrainingResultMapper resultMapper,
      AnalyticsUseCase analyticsUseCase, SpecialTrainingUseCase specialTrainingUseCase,
      FinishTrainingUseCase finishTrainingUseCase, GymTrainingGetUseCase gymTrainingGetUseCase,
      SettingsMeasurementsUseCase settingsMeasurementsUseCase, Context context) {
    return new TrainingResultPresenter(trainingGetUseCase, trainingChangeStateUseCase, resultMapper, analyticsUseCase, specialTrainingUseCase, finishTrainingUseCase, gymTrainingGetUseCase, settingsMeasurementsUseCase, context);
  }
}
