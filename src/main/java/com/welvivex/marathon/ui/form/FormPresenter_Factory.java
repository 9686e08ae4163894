/*
 * Produces FormPresenter objects for Dagger by combining four providers: a getter use case, a
 * setter use case, a UI mapper and a form events use case. The providers are stored at
 * construction and are only resolved inside get. get passes one result from each provider to
 * newInstance, in the constructor's order.
 */
package com.welvivex.marathon.ui.form;

import com.welvivex.marathon.api.FormGetUseCase;
import com.welvivex.marathon.api.FormSetUseCase;
import com.welvivex.marathon.api.analytics.FormEventsUseCase;
import com.welvivex.marathon.ui.form.mapper.FormUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormPresenter_Factory implements Factory<FormPresenter> {
  private final Provider<FormGetUseCase> formGetUseCaseProvider;

  private final Provider<FormSetUseCase> formSetUseCaseProvider;

  private final Provider<FormUiMapper> formUiMapperProvider;

  private final Provider<FormEventsUseCase> formEventsUseCaseProvider;

  public FormPresenter_Factory(Provider<FormGetUseCase> formGetUseCaseProvider,
      Provider<FormSetUseCase> formSetUseCaseProvider,
      Provider<FormUiMapper> formUiMapperProvider,
      Provider<FormEventsUseCase> formEventsUseCaseProvider) {
    this.formGetUseCaseProvider = formGetUseCaseProvider;
    this.formSetUseCaseProvider = formSetUseCaseProvider;
    this.formUiMapperProvider = formUiMapperProvider;
    this.formEventsUseCaseProvider = formEventsUseCaseProvider;
  }

  @Override
  public FormPresenter get() {
    // Arguments are evaluated left to right, so formGetUseCaseProvider is asked first and
    // formEventsUseCaseProvider last. If one of them throws, the later providers are not called
    // and no presenter is created.
    return newInstance(
        formGetUseCaseProvider.get(),
        formSetUseCaseProvider.get(),
        formUiMapperProvider.get(),
        formEventsUseCaseProvider.get());
  }

  public static FormPresenter_Factory create(
      Provider<FormGetUseCase> formGetUseCaseProvider,
      Provider<FormSetUseCase> formSetUseCaseProvider,
      Provider<FormUiMapper> formUiMapperProvider,
      Provider<FormEventsUseCase> formEventsUseCaseProvider) {
    return new FormPresenter_Factory(formGetUseCaseProvider, formSetUseCaseProvider, formUiMapperProvider, formEventsUseCaseProvider);
  }

  /**
   * Direct construction path without providers, for use when the four collaborators are already
   * resolved. It must mirror the parameter order of the FormPresenter constructor.
   */
  public static FormPresenter newInstance(FormGetUseCase formGetUseCase,
      FormSetUseCase formSetUseCase, FormUiMapper formUiMapper,
      FormEventsUseCase formEventsUseCase) {
    return new FormPresenter(formGetUseCase, formSetUseCase, formUiMapper, formEventsUseCase);
  }
}
