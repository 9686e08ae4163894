/*
 * Equips a ContentDownloadWorker with four collaborators: a DataMapper, a DataLoadFlowRepo, a
 * ContentService and a Directory. The injector holds only providers, so nothing is resolved until
 * injectMembers runs. Each run takes one value from every provider and writes it into the worker
 * through the static inject methods, which callers can also use one at a time.
 */
package com.welvivex.training.bl;

import com.welvivex.base.common.Directory;
import com.welvivex.training.bl.api.ContentService;
import com.welvivex.training.bl.mapper.DataMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentDownloadWorker_MembersInjector implements MembersInjector<ContentDownloadWorker> {
  private final Provider<DataMapper> dataMapperProvider;

  /**
   * Supplies a DataLoadFlowRepo, which is stored in the worker field named dataLoadFlowUseCase.
   */
  private final Provider<DataLoadFlowRepo> dataLoadFlowUseCaseProvider;

  private final Provider<ContentService> contentServiceProvider;

  private final Provider<Directory> directoryProvider;

  public ContentDownloadWorker_MembersInjector(Provider<DataMapper> dataMapperProvider,
      Provider<DataLoadFlowRepo> dataLoadFlowUseCaseProvider,
      Provider<ContentService> contentServiceProvider, Provider<Directory> directoryProvider) {
    this.dataMapperProvider = dataMapperProvider;
    this.dataLoadFlowUseCaseProvider = dataLoadFlowUseCaseProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.directoryProvider = directoryProvider;
  }

  public static MembersInjector<ContentDownloadWorker> create(
      Provider<DataMapper> dataMapperProvider, Provider<DataLoadFlowRepo> dataLoadFlowUseCaseProvider,
      Provider<ContentService> contentServiceProvider, Provider<Directory> directoryProvider) {
    return new ContentDownloadWorker_MembersInjector(dataMapperProvider, dataLoadFlowUseCaseProvider, contentServiceProvider, directoryProvider);
  }

  @Override
  public void injectMembers(ContentDownloadWorker instance) {
    // Fields are assigned in this order: mapper, flow repo, content service, directory. An
    // exception from one provider leaves the later fields at their previous values.
    injectDataMapper(instance, dataMapperProvider.get());
    injectDataLoadFlowUseCase(instance, dataLoadFlowUseCaseProvider.get());
    injectContentService(instance, contentServiceProvider.get());
    injectDirectory(instance, directoryProvider.get());
  }

  public static void injectDataMapper(ContentDownloadWorker instance, DataMapper dataMapper) {
    instance.dataMapper = dataMapper;
  }

  public static void injectDataLoadFlowUseCase(ContentDownloadWorker instance,
      DataLoadFlowRepo dataLoadFlowUseCase) {
    instance.dataLoadFlowUseCase = dataLoadFlowUseCase;
  }

  public static void injectContentService(ContentDownloadWorker instance,
      ContentService contentService) {
    instance.contentService = contentService;
  }

  /**
   * Overwrites any directory already set on the worker.
   */
  public static void injectDirectory(ContentDownloadWorker instance, Directory directory) {
    instance.directory = directory;
  }
}
