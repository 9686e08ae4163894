/*
 * Builds SchemeInteractor objects for Dagger from a provider of SchemeRepository, and resolves the
 * repository only when an instance is requested.
 */
package com.welvivex.fasting.bl.scheme;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchemeInteractor_Factory implements Factory<SchemeInteractor> {
    private final Provider<SchemeRepository> schemeRepositoryProvider;

    public SchemeInteractor_Factory(Provider<SchemeRepository> schemeRepositoryProvider) {
        this.schemeRepositoryProvider = schemeRepositoryProvider;
    }

    @Override
    public SchemeInteractor get() {
        // Each call fetches the repository from the provider again and constructs a fresh
        // SchemeInteractor around whatever that provider returns.
        return newInstance(schemeRepositoryProvider.get());
    }

    public static SchemeInteractor_Factory create(Provider<SchemeRepository> schemeRepositoryProvider) {
        return new SchemeInteractor_Factory(schemeRepositoryProvider);
    }

    public static SchemeInteractor newInstance(SchemeRepository schemeRepository) {
        return new SchemeInteractor(schemeRepository);
    }
}
