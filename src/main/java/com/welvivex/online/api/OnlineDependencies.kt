/*
 * Supplies the online use case; the companion is a LazySingletonWithProvider of this type.
 */
package com.welvivex.online.api

import com.welvivex.base.api.LazySingletonWithProvider

interface OnlineDependencies {
    companion object : LazySingletonWithProvider<OnlineDependencies>()

    fun provideUseCase(): OnlineUseCase
}
