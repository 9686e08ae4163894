/*
 * Declares a single operation that returns the program summary as an RxJava Single.
 */
package com.welvivex.programgeneration.api

import com.welvivex.programgeneration.api.models.ProgramGenerationSummaryModel

import io.reactivex.rxjava3.core.Single

interface ProgramGenerationUseCase {
    fun getProgramSummary(): Single<ProgramGenerationSummaryModel>
}
