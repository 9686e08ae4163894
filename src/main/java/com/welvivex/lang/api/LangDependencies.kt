/*
 * Hands out the language and language-analytics use cases; LangBlComponent implements this
 * contract.
 */
package com.welvivex.lang.api

import com.welvivex.base.api.LazySingletonWithProvider

interface LangDependencies {
    fun provideLangUseCase(): LangUseCase

    fun provideLangEventsUseCase(): LangEventsUseCase

    companion object : LazySingletonWithProvider<LangDependencies>()
}
