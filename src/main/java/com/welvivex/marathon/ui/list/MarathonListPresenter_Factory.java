/*
 * Creates MarathonListPresenter objects for Dagger from five providers covering marathon data, its
 * UI mapper, stories loading, slide submission and toggles. create and the constructor only hold
 * the providers. get resolves each provider once per call and forwards the five results to
 * newInstance, which calls the presenter constructor. This class caches nothing, so each presenter
 * gets whatever instances the providers yield at that moment.
 */
package com.welvivex.marathon.ui.list;

import com.welvivex.marathon.api.MarathonUseCase;
import com.welvivex.marathon.ui.MarathonUiMapper;
import com.welvivex.stories.api.SlideSubmitUseCase;
import com.welvivex.stories.api.StoriesGetUseCase;
import com.welvivex.toggle.api.ToggleGetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarathonListPresenter_Factory implements Factory<MarathonListPresenter> {
  private final Provider<MarathonUseCase> marathonUseCaseProvider;

  private final Provider<MarathonUiMapper> marathonUiMapperProvider;

  private final Provider<StoriesGetUseCase> storiesGetUseCaseProvider;

  private final Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider;

  private final Provider<ToggleGetUseCase> toggleGetUseCaseProvider;

  public MarathonListPresenter_Factory(
      Provider<MarathonUseCase> marathonUseCaseProvider,
      Provider<MarathonUiMapper> marathonUiMapperProvider,
      Provider<StoriesGetUseCase> storiesGetUseCaseProvider,
      Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider,
      Provider<ToggleGetUseCase> toggleGetUseCaseProvider) {
    this.marathonUseCaseProvider = marathonUseCaseProvider;
    this.marathonUiMapperProvider = marathonUiMapperProvider;
    this.storiesGetUseCaseProvider = storiesGetUseCaseProvider;
    this.slideSubmitUseCaseProvider = slideSubmitUseCaseProvider;
    this.toggleGetUseCaseProvider = toggleGetUseCaseProvider;
  }

  @Override
  public MarathonListPresenter get() {
    // Providers are asked in argument order, the marathon use case first and the toggle use case
    // last. An exception from any one of them leaves the rest unqueried and returns no presenter.
    return newInstance(
        marathonUseCaseProvider.get(),
        marathonUiMapperProvider.get(),
        storiesGetUseCaseProvider.get(),
        slideSubmitUseCaseProvider.get(),
        toggleGetUseCaseProvider.get());
  }

  public static MarathonListPresenter_Factory create(
      Provider<MarathonUseCase> marathonUseCaseProvider,
      Provider<MarathonUiMapper> marathonUiMapperProvider,
      Provider<StoriesGetUseCase> storiesGetUseCaseProvider,
      Provider<SlideSubmitUseCase> slideSubmitUseCaseProvider,
      Provider<ToggleGetUseCase> toggleGetUseCaseProvider) {
    return new MarathonListPresenter_Factory(
        marathonUseCaseProvider,
        marathonUiMapperProvider,
        storiesGetUseCaseProvider,
        slideSubmitUseCaseProvider,
        toggleGetUseCaseProvider);
  }

  /**
   * Keeps the presenter constructor's parameter order. All five types differ, so a mismatch
   * between this call and the constructor fails compilation instead of wiring the wrong
   * dependency.
   */
  public static MarathonListPresenter newInstance(MarathonUseCase marathonUseCase,
      MarathonUiMapper marathonUiMapper, StoriesGetUseCase storiesGetUseCase,
      SlideSubmitUseCase slideSubmitUseCase, ToggleGetUseCase toggleGetUseCase) {
    return new MarathonListPresenter(
        marathonUseCase,
        marathonUiMapper,
        storiesGetUseCase,
        slideSubmitUseCase,
        toggleGetUseCase);
  }
}
