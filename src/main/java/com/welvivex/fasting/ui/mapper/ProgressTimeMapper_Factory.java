/*
 * Builds ProgressTimeMapper objects for Dagger from providers of DateFormatUtils, ResourceWrapper
 * and CalendarUtils. The constructor stores the providers untouched. get() resolves all three and
 * passes them through newInstance to the mapper constructor.
 */
package com.welvivex.fasting.ui.mapper;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressTimeMapper_Factory implements Factory<ProgressTimeMapper> {
    private final Provider<DateFormatUtils> dateFormatUtilsProvider;

    private final Provider<ResourceWrapper> resourceWrapperProvider;

    private final Provider<CalendarUtils> calendarUtilsProvider;

    public ProgressTimeMapper_Factory(Provider<DateFormatUtils> dateFormatUtilsProvider,
            Provider<ResourceWrapper> resourceWrapperProvider,
            Provider<CalendarUtils> calendarUtilsProvider) {
        this.dateFormatUtilsProvider = dateFormatUtilsProvider;
        this.resourceWrapperProvider = resourceWrapperProvider;
        this.calendarUtilsProvider = calendarUtilsProvider;
    }

    @Override
    public ProgressTimeMapper get() {
        // Each call resolves the three providers in field order and constructs a separate mapper.
        return newInstance(dateFormatUtilsProvider.get(), resourceWrapperProvider.get(), calendarUtilsProvider.get());
    }

    /**
     * Static wiring entry point that allocates a new factory per call rather than sharing one.
     */
    public static ProgressTimeMapper_Factory create(
            Provider<DateFormatUtils> dateFormatUtilsProvider,
            Provider<ResourceWrapper> resourceWrapperProvider,
            Provider<CalendarUtils> calendarUtilsProvider) {
        return new ProgressTimeMapper_Factory(dateFormatUtilsProvider, resourceWrapperProvider, calendarUtilsProvider);
    }

    /**
     * Constructs the mapper from helpers that are already resolved, skipping the providers; the
     * argument order mirrors the constructor.
     */
    public static ProgressTimeMapper newInstance(DateFormatUtils dateFormatUtils,
            ResourceWrapper resourceWrapper, CalendarUtils calendarUtils) {
        return new ProgressTimeMapper(dateFormatUtils, resourceWrapper, calendarUtils);
    }
}
