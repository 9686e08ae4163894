/*
 * Exposes the debug use case; its companion extends LazySingletonWithProvider for this type.
 */
package com.welvivex.debug.presentation.api

import com.welvivex.base.api.LazySingletonWithProvider

interface DebugDependencies {

    fun provideDebugUseCase(): DebugUseCase

    companion object : LazySingletonWithProvider<DebugDependencies>()
}
