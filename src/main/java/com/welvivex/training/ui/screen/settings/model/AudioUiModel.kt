/*
 * Holds one volume row: its tag, its label, a rounded percentage volume and a divider flag.
 */
package com.welvivex.training.ui.screen.settings.model

data class AudioUiModel(
    val tag: String,
    val title: String,
    val volume: Int,
    val needDivider: Boolean
)
