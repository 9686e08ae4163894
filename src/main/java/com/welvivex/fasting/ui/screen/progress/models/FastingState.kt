/*
 * Lists the three phases that both UI state classes can report.
 */
package com.welvivex.fasting.ui.screen.progress.models

enum class FastingState{
    FASTING,
    EATING,
    PLANNING
}
