/*
 * Builds FinishMapper objects for Dagger from a FileUtils provider and an Android Context
 * provider. get() resolves both and forwards them to newInstance, which calls the constructor.
 */
package com.welvivex.running.ui.screen.finish;

import android.content.Context;

import com.welvivex.base.common.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishMapper_Factory implements Factory<FinishMapper> {
  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<Context> contextProvider;

  public FinishMapper_Factory(Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FinishMapper get() {
    // The file helper is resolved before the Context, matching the constructor's parameter order,
    // and every call makes a new mapper.
    return newInstance(fileUtilsProvider.get(), contextProvider.get());
  }

  public static FinishMapper_Factory create(Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider) {
    return new FinishMapper_Factory(fileUtilsProvider, contextProvider);
  }

  public static FinishMapper newInstance(FileUtils fileUtils, Context context) {
    return new FinishMapper(fileUtils, context);
  }
}
