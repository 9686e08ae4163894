/*
 * Supplies MarathonSharePresenter instances: get() resolves the MarathonUiMapper provider and
 * passes the result to newInstance, which builds a new presenter on every call.
 */
package com.welvivex.marathon.ui.share;

import com.welvivex.marathon.ui.MarathonUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarathonSharePresenter_Factory implements Factory<MarathonSharePresenter> {
  private final Provider<MarathonUiMapper> marathonUiMapperProvider;

  public MarathonSharePresenter_Factory(Provider<MarathonUiMapper> marathonUiMapperProvider) {
    this.marathonUiMapperProvider = marathonUiMapperProvider;
  }

  @Override
  public MarathonSharePresenter get() {
    // The mapper is resolved again on each call, so reuse depends on the provider passed to create
    // or to the constructor.
    return newInstance(marathonUiMapperProvider.get());
  }

  public static MarathonSharePresenter_Factory create(
      Provider<MarathonUiMapper> marathonUiMapperProvider) {
    return new MarathonSharePresenter_Factory(marathonUiMapperProvider);
  }

  public static MarathonSharePresenter newInstance(MarathonUiMapper marathonUiMapper) {
    return new MarathonSharePresenter(marathonUiMapper);
  }
}
