/*
 * Holds one history row's display values as strings, with nullable weight, volume and state text.
 */
package com.welvivex.profile.ui.screen.progress.model

data class HistoryProgressUiModel(
        val dateAsString:String,
        val weight:String?,
        val volume:String?,
        val stateText:String?,
        val preview:List<PreviewUiModel>,
        val needDivider: Boolean
)
