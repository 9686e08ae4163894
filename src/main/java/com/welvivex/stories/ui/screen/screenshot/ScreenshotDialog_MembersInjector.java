/*
 * Fills a ScreenshotDialog's clipboardUtils and storiesEventUseCase fields from two providers.
 * injectMembers takes one value from each provider per call and writes it straight into the
 * dialog, so both fields must be visible from this package. The static inject methods each set one
 * field, for callers that already hold the value.
 */
package com.welvivex.stories.ui.screen.screenshot;

import com.welvivex.base.presentation.utils.ClipboardUtils;
import com.welvivex.stories.api.analytics.StoriesEventUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenshotDialog_MembersInjector implements MembersInjector<ScreenshotDialog> {
  private final Provider<ClipboardUtils> clipboardUtilsProvider;

  private final Provider<StoriesEventUseCase> storiesEventUseCaseProvider;

  public ScreenshotDialog_MembersInjector(Provider<ClipboardUtils> clipboardUtilsProvider,
      Provider<StoriesEventUseCase> storiesEventUseCaseProvider) {
    this.clipboardUtilsProvider = clipboardUtilsProvider;
    this.storiesEventUseCaseProvider = storiesEventUseCaseProvider;
  }

  public static MembersInjector<ScreenshotDialog> create(
      Provider<ClipboardUtils> clipboardUtilsProvider,
      Provider<StoriesEventUseCase> storiesEventUseCaseProvider) {
    return new ScreenshotDialog_MembersInjector(clipboardUtilsProvider, storiesEventUseCaseProvider);
  }

  @Override
  public void injectMembers(ScreenshotDialog instance) {
    // Fields are set in this order, so if the clipboard provider throws, the event use case is
    // left unset.
    injectClipboardUtils(instance, clipboardUtilsProvider.get());
    injectStoriesEventUseCase(instance, storiesEventUseCaseProvider.get());
  }

  public static void injectClipboardUtils(ScreenshotDialog instance,
      ClipboardUtils clipboardUtils) {
    instance.clipboardUtils = clipboardUtils;
  }

  public static void injectStoriesEventUseCase(ScreenshotDialog instance,
      StoriesEventUseCase storiesEventUseCase) {
    instance.storiesEventUseCase = storiesEventUseCase;
  }
}
