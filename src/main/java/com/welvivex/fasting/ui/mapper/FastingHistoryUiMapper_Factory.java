/*
 * Builds FastingHistoryUiMapper objects for Dagger from providers of date formatting, resource and
 * calendar helpers. The constructor only stores the providers. get() resolves all three and hands
 * them to newInstance, which calls the mapper constructor with the same argument order.
 */
package com.welvivex.fasting.ui.mapper;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingHistoryUiMapper_Factory implements Factory<FastingHistoryUiMapper> {
    private final Provider<DateFormatUtils> dateFormatUtilsProvider;

    private final Provider<ResourceWrapper> resourceWrapperProvider;

    private final Provider<CalendarUtils> calendarUtilsProvider;

    public FastingHistoryUiMapper_Factory(Provider<DateFormatUtils> dateFormatUtilsProvider,
            Provider<ResourceWrapper> resourceWrapperProvider,
            Provider<CalendarUtils> calendarUtilsProvider) {
        this.dateFormatUtilsProvider = dateFormatUtilsProvider;
        this.resourceWrapperProvider = resourceWrapperProvider;
        this.calendarUtilsProvider = calendarUtilsProvider;
    }

    @Override
    public FastingHistoryUiMapper get() {
        // Providers are resolved in declaration order on each call, and every call yields a new
        // mapper.
        return newInstance(dateFormatUtilsProvider.get(), resourceWrapperProvider.get(), calendarUtilsProvider.get());
    }

    /**
     * Returns a new factory each time; nothing is resolved until get() runs.
     */
    public static FastingHistoryUiMapper_Factory create(
            Provider<DateFormatUtils> dateFormatUtilsProvider,
            Provider<ResourceWrapper> resourceWrapperProvider,
            Provider<CalendarUtils> calendarUtilsProvider) {
        return new FastingHistoryUiMapper_Factory(dateFormatUtilsProvider, resourceWrapperProvider, calendarUtilsProvider);
    }

    /**
     * Takes resolved dependencies directly; the parameter order matches the mapper constructor and
     * must stay in step with get().
     */
    public static FastingHistoryUiMapper newInstance(DateFormatUtils dateFormatUtils,
            ResourceWrapper resourceWrapper, CalendarUtils calendarUtils) {
        return new FastingHistoryUiMapper(dateFormatUtils, resourceWrapper, calendarUtils);
    }
}
