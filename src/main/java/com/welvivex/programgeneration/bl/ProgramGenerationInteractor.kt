package com.welvivex.programgeneration.bl

import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.programgeneration.api.ProgramGenerationUseCase
import com.welvivex.programgeneration.api.models.ProgramGenerationSummaryModel
import com.welvivex.programgeneration.bl.api.ProgramGenerationService
import com.welvivex.programgeneration.bl.mapper.ProgramGenerationMapper
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class ProgramGenerationInteractor @Inject constructor(
    private val programGenerationService: ProgramGenerationService,
    private val programGenerationMapper: ProgramGenerationMapper,
) : ProgramGenerationUseCase {

    /**
     * Requests the summary from the service and maps the response into
     * ProgramGenerationSummaryModel. Nothing runs until the Single is subscribed, and
     * subscribeOnIo sets the scheduler the request is subscribed on. An error from the service
     * passes through unchanged.
     */
    override fun getProgramSummary(): Single<ProgramGenerationSummaryModel> =
        programGenerationService.getProgramSummary()
            .map(programGenerationMapper::getProgramSummary)
            .subscribeOnIo()
}
