/*
 * Builds SchemeUiMapper objects for Dagger around a ResourceWrapper provider, which is resolved
 * lazily, once per get() call.
 */
package com.welvivex.fasting.ui.mapper;

import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchemeUiMapper_Factory implements Factory<SchemeUiMapper> {
    private final Provider<ResourceWrapper> resourceWrapperProvider;

    public SchemeUiMapper_Factory(Provider<ResourceWrapper> resourceWrapperProvider) {
        this.resourceWrapperProvider = resourceWrapperProvider;
    }

    @Override
    public SchemeUiMapper get() {
        return newInstance(resourceWrapperProvider.get());
    }

    /**
     * Returns a new factory on each call.
     */
    public static SchemeUiMapper_Factory create(Provider<ResourceWrapper> resourceWrapperProvider) {
        return new SchemeUiMapper_Factory(resourceWrapperProvider);
    }

    /**
     * Lets callers that already hold a ResourceWrapper build the mapper without going through a
     * provider.
     */
    public static SchemeUiMapper newInstance(ResourceWrapper resourceWrapper) {
        return new SchemeUiMapper(resourceWrapper);
    }
}
