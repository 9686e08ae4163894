/*
 * Builds FastingActivityPresenter objects for Dagger from a provider of ActiveFastingGetUseCase.
 * The use case is resolved only when get() runs, not when the factory is created, so each
 * presenter gets whatever the provider yields at that moment.
 */
package com.welvivex.fasting.ui.screen;

import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingActivityPresenter_Factory implements Factory<FastingActivityPresenter> {
    private final Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider;

    public FastingActivityPresenter_Factory(Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider) {
        this.activeFastingGetUseCaseProvider = activeFastingGetUseCaseProvider;
    }

    @Override
    public FastingActivityPresenter get() {
        // A new presenter is constructed on every call; newInstance is the single place that
        // invokes the constructor.
        return newInstance(activeFastingGetUseCaseProvider.get());
    }

    public static FastingActivityPresenter_Factory create(
            Provider<ActiveFastingGetUseCase> activeFastingGetUseCaseProvider) {
        return new FastingActivityPresenter_Factory(activeFastingGetUseCaseProvider);
    }

    public static FastingActivityPresenter newInstance(ActiveFastingGetUseCase activeFastingGetUseCase) {
        return new FastingActivityPresenter(activeFastingGetUseCase);
    }
}
