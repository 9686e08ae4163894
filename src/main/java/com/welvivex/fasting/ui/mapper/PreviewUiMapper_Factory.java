/*
 * Builds PreviewUiMapper objects for Dagger from a provider of ClockMapper, which is resolved only
 * inside get().
 */
package com.welvivex.fasting.ui.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewUiMapper_Factory implements Factory<PreviewUiMapper> {
    private final Provider<ClockMapper> clockMapperProvider;

    public PreviewUiMapper_Factory(Provider<ClockMapper> clockMapperProvider) {
        this.clockMapperProvider = clockMapperProvider;
    }

    @Override
    public PreviewUiMapper get() {
        // Every call resolves the ClockMapper provider again and wraps the result in a new
        // PreviewUiMapper.
        return newInstance(clockMapperProvider.get());
    }

    public static PreviewUiMapper_Factory create(Provider<ClockMapper> clockMapperProvider) {
        return new PreviewUiMapper_Factory(clockMapperProvider);
    }

    public static PreviewUiMapper newInstance(ClockMapper clockMapper) {
        return new PreviewUiMapper(clockMapper);
    }
}
