/*
 * Exposes the toggle reader to other features through a lazily provided singleton.
 */
package com.welvivex.toggle.api

import com.welvivex.base.api.LazySingletonWithProvider

interface ToggleDependencies {
    fun provideToggleGetUseCase(): ToggleGetUseCase

    companion object : LazySingletonWithProvider<ToggleDependencies>()
}
