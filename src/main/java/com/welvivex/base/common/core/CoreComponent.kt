/*
 * Dagger component that exposes the CoreDependencies accessors from a CoreModule built around the
 * Application. Each build call creates a separate graph with its own singletons.
 */
package com.welvivex.base.common.core

import android.app.Application

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [CoreModule::class])
interface CoreComponent: CoreDependencies {
    companion object {
        fun build(application: Application): CoreComponent {
            return DaggerCoreComponent.builder()
                .coreModule(CoreModule(application))
                .build()
        }
    }
}
