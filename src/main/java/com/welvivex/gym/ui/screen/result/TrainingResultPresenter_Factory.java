/*
 * Builds TrainingResultPresenter objects from providers of a gym training get use case, a training
 * program mapper and measurement settings. The three providers are held from creation. get asks
 * each for a value and passes them to newInstance, which calls the presenter constructor in the
 * same order. create and the public constructor are two equivalent ways to obtain the factory.
 */
package com.welvivex.gym.ui.screen.result;

import com.welvivex.gym.api.GymTrainingGetUseCase;
import com.welvivex.gym.ui.mapper.TrainingProgramMapper;
import com.welvivex.settings.api.measurements.SettingsMeasurementsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingResultPresenter_Factory implements Factory<TrainingResultPresenter> {
  private final Provider<GymTrainingGetUseCase> gymTrainingGetUseCaseProvider;

  private final Provider<TrainingProgramMapper> trainingProgramMapperProvider;

  private final Provider<SettingsMeasurementsUseCase> settingsMeasurementsUseCaseProvider;

  public TrainingResultPresenter_Factory(
      Provider<GymTrainingGetUseCase> gymTrainingGetUseCaseProvider,
      Provider<TrainingProgramMapper> trainingProgramMapperProvider,
      Provider<SettingsMeasurementsUseCase> settingsMeasurementsUseCaseProvider) {
    this.gymTrainingGetUseCaseProvider = gymTrainingGetUseCaseProvider;
    this.trainingProgramMapperProvider = trainingProgramMapperProvider;
    this.settingsMeasurementsUseCaseProvider = settingsMeasurementsUseCaseProvider;
  }

  @Override
  public TrainingResultPresenter get() {
    // The providers are called in constructor argument order on every call, so each presenter gets
    // whatever the providers return at that moment, shared or new depending on their scoping.
    return newInstance(gymTrainingGetUseCaseProvider.get(), trainingProgramMapperProvider.get(), settingsMeasurementsUseCaseProvider.get());
  }

  public static TrainingResultPresenter_Factory create(
      Provider<GymTrainingGetUseCase> gymTrainingGetUseCaseProvider,
      Provider<TrainingProgramMapper> trainingProgramMapperProvider,
      Provider<SettingsMeasurementsUseCase> settingsMeasurementsUseCaseProvider) {
    return new TrainingResultPresenter_Factory(gymTrainingGetUseCaseProvider, trainingProgramMapperProvider, settingsMeasurementsUseCaseProvider);
  }

  /**
   * Builds a presenter from values the caller already holds, without going through providers.
   */
  public static TrainingResultPresenter newInstance(GymTrainingGetUseCase gymTrainingGetUseCase,
      TrainingProgramMapper trainingProgramMapper,
      SettingsMeasurementsUseCase settingsMeasurementsUseCase) {
    return new TrainingResultPresenter(gymTrainingGetUseCase, trainingProgramMapper, settingsMeasurementsUseCase);
  }
}
