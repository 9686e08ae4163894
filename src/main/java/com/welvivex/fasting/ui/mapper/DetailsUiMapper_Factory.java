/*
 * Supplies DetailsUiMapper objects for Dagger through one shared factory, which the nested holder
 * class creates lazily; get() constructs a new mapper each time.
 */
package com.welvivex.fasting.ui.mapper;

import dagger.internal.Factory;

public final class DetailsUiMapper_Factory implements Factory<DetailsUiMapper> {
    @Override
    public DetailsUiMapper get() {
        return newInstance();
    }

    public static DetailsUiMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DetailsUiMapper newInstance() {
        return new DetailsUiMapper();
    }

    private static final class InstanceHolder {
        private static final DetailsUiMapper_Factory INSTANCE = new DetailsUiMapper_Factory();
    }
}
