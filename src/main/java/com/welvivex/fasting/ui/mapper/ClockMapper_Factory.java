/*
 * Builds ClockMapper objects for Dagger, taking a CalendarUtils provider at construction and
 * resolving it only when get() is called.
 */
package com.welvivex.fasting.ui.mapper;

import com.welvivex.base.common.CalendarUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockMapper_Factory implements Factory<ClockMapper> {
    private final Provider<CalendarUtils> calendarUtilsProvider;

    public ClockMapper_Factory(Provider<CalendarUtils> calendarUtilsProvider) {
        this.calendarUtilsProvider = calendarUtilsProvider;
    }

    @Override
    public ClockMapper get() {
        // A fresh ClockMapper is constructed per call; whether the CalendarUtils inside it is
        // shared depends on what the provider returns.
        return newInstance(calendarUtilsProvider.get());
    }

    public static ClockMapper_Factory create(Provider<CalendarUtils> calendarUtilsProvider) {
        return new ClockMapper_Factory(calendarUtilsProvider);
    }

    public static ClockMapper newInstance(CalendarUtils calendarUtils) {
        return new ClockMapper(calendarUtils);
    }
}
