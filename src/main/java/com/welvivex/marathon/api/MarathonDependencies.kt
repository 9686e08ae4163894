/*
 * Contract exposing the marathon domain: use cases for marathons, content, running and its
 * history, and the form read and write sides, plus three analytics use cases.
 */
package com.welvivex.marathon.api

import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.marathon.api.analytics.FormEventsUseCase
import com.welvivex.marathon.api.analytics.MarathonEventsUseCase
import com.welvivex.marathon.api.analytics.RunningEventsUseCase

interface MarathonDependencies {
    fun provideMarathonUseCase(): MarathonUseCase
    fun provideMarathonBlogUseCase(): MarathonContentUseCase
    fun provideMarathonRunningUseCase(): MarathonRunningUseCase
    fun provideMarathonRunningHistoryUseCase(): MarathonRunningHistoryUseCase
    fun provideFormGetUseCase(): FormGetUseCase
    fun provideFormSetUseCase(): FormSetUseCase

    /**
     * Analytics providers for form, marathon screen and running events, each declared in the
     * analytics subpackage.
     */
    fun provideFormEventsUseCase(): FormEventsUseCase
    fun provideMarathonEventsUseCase(): MarathonEventsUseCase
    fun provideRunningEventsUseCase(): RunningEventsUseCase

    companion object : LazySingletonWithProvider<MarathonDependencies>()
}
