/*
 * Declares the fasting use cases that another module must supply, with one provider method per use
 * case. The companion extends LazySingletonWithProvider typed to this interface, so the shared
 * instance is reached through the FastingDependencies name itself. How and when that instance is
 * set is handled in the base class.
 */
package com.welvivex.fasting.api

import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.fasting.api.analytics.FastingEventsUseCase
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase
import com.welvivex.fasting.api.history.HistoryGetUseCase
import com.welvivex.fasting.api.messages.FastingMessagesGetUseCase
import com.welvivex.fasting.api.scheme.SchemeGetUseCase
import com.welvivex.fasting.api.scheme.SchemeSetUseCase

interface FastingDependencies {

    companion object : LazySingletonWithProvider<FastingDependencies>()

    fun provideActiveFastingGetUseCase(): ActiveFastingGetUseCase

    fun provideActiveFastingSetUseCase(): ActiveFastingSetUseCase

    fun provideFastingEventsUseCase(): FastingEventsUseCase

    fun provideFastingMessagesGetUseCase(): FastingMessagesGetUseCase

    fun provideHistoryGetUseCase(): HistoryGetUseCase

    fun provideSchemeGetUseCase(): SchemeGetUseCase

    fun provideSchemeSetUseCase(): SchemeSetUseCase
}
