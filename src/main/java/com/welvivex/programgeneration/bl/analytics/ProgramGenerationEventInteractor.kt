/*
 * Sends events from the program-generation screens to analytics through the inherited trackEvent
 * helper, which uses the repository handed to the base class. Each use-case method maps to one
 * fixed event name. Only the open event carries a parameter: the graph flag under the "graph" key,
 * as the string "true" or "false".
 */
package com.welvivex.programgeneration.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.programgeneration.api.ProgramGenerationEventUseCase
import javax.inject.Inject

class ProgramGenerationEventInteractor @Inject constructor(analyticsRepository: AnalyticsRepository) :
    BaseAnalyticsInteractor(analyticsRepository), ProgramGenerationEventUseCase {

    // graph tells whether the summary shows the weight chart, i.e. a goal date was worked out.
    override fun trackProgramGenerateOpen(graph: Boolean) {
        trackEvent(PROGRAM_GENERATE_OPEN, mapOf(GRAPH to graph.toString()))
    }

    override fun trackProgramGenerateStart() {
        trackEvent(PROGRAM_GENERATE_START)
    }

    override fun trackProgramGenerateNext() {
        trackEvent(PROGRAM_GENERATE_NEXT)
    }

    companion object {
        private const val GRAPH = "graph"

        private const val PROGRAM_GENERATE_OPEN = "program_generate_open"
        private const val PROGRAM_GENERATE_START = "program_generate_start"
        private const val PROGRAM_GENERATE_NEXT = "program_generate_next"
    }
}
