/*
 * Declares tracking calls for opening, starting and advancing program generation.
 */
package com.welvivex.programgeneration.api

interface ProgramGenerationEventUseCase {
    fun trackProgramGenerateOpen(graph: Boolean)
    fun trackProgramGenerateStart()
    fun trackProgramGenerateNext()
}
